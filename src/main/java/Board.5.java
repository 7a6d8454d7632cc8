/*
 * Draws an 8×8 checkers board in a Swing window and lets the local player drag pieces with the
 * mouse against an opponent represented by a NetPlayer. main builds the Board, stores it in
 * boardRef, and calls setUpBoard; setUpBoard calls initPlayer to create the two players, then
 * fills the grid and the piece arrays. main then clears notReady so painting and input can begin.
 * A drop goes through handleMove, which checks the move, sends it to the opponent, executes it,
 * crowns if needed, and ends the turn unless a multi-jump continues. The grid, pieces,
 * draggedPiece, currentPlayer and playerIsMidJump are shared by the mouse handlers, painting and
 * resizing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.UnknownHostException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Also listens to its own component events, so a resize rescales every square and piece.
 */
public class Board extends JPanel implements ComponentListener, ActionListener{

   /**
    * Indexed [col][row], so x comes first everywhere.
    */
   protected Square[][] sq;  //the squares themselves
   /**
    * Indexed [playerNumber][checkerNumber]; crownedKing overwrites an entry with the King that
    * wraps it.
    */
   protected Piece[][] ch;  //the checker pieces held by each player
   /**
    * Stays null until main assigns it after construction; initPlayer hands it to each Player, so
    * it must be set before setUpBoard runs.
    */
   protected Board boardRef;
   /**
    * When no piece is held this holds a no-argument Pawn, and the code tests isNull() on it rather
    * than comparing with null.
    */
   protected Piece draggedPiece;
   protected Player[] players;
   protected int thisPlayer; //who is the player of this software (0 or 1)
   protected int currentPlayer;
   /**
    * While true, new presses are ignored and mouseMoved keeps the held piece under the cursor
    * until the jump sequence finishes.
    */
   protected boolean playerIsMidJump;
   /**
    * paint, mousePressed and componentResized return at once while this is true, because sq is
    * still empty during construction.
    */
   protected static boolean notReady = true; //set to false when first game is ready to be played

   protected static boolean gameOver = false;
   protected JLabel status1;
   protected JLabel status2;
   protected JLabel status3;
   protected JFrame frame;
   /**
    * Player index that starts on rows 0–2; initPlayer swaps this with btmplayer when running as a
    * client.
    */
   protected int topplayer = 1;
   protected int btmplayer = 0;
   protected Image image;
   protected Graphics offscreen;
   /**
    * Side length of one square in pixels, taken from the smaller panel dimension divided by 8.
    */
   protected int width; //the width (and height) of a square


   public Board() {
      //JFrame setup
      JFrame frame = new JFrame("Phase 3-CPSC 215");
      frame.setSize(504, 569);
      frame.add(this);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      // The frame is shown before the grid exists, which is why notReady must block painting.
      frame.setVisible(true);
      this.frame = frame;

      //instantiating and beginning
      sq = new Square [8][8];
      ch = new Piece [2][12];
      players = new Player [2];
      draggedPiece = new Pawn();
      //defining the various listener adapters
      addMouseListener(new DemoAdapter());
      addMouseMotionListener(new DemoAdapter());
      addComponentListener(this);

      //Sets up menu and label
      setupMenu(frame);
      setupLabel(frame);

      //player 1 is currentPlayer
      currentPlayer = 0;
      playerIsMidJump = false;
      // Uses the shorter side so the board stays square, e.g. a 500×480 panel gives width 60.
      width = (getSize().height<getSize().width) ? getSize().height/8 :getSize().width/8;
      repaint();
   }


   public void setUpBoard(String[] args) {
      //checker piece placement : row - 0 to 7, col - 0 to 7
      int topcount = 0;
      int btmcount = 0;

      initPlayer(args);

      for (int row = 0; row < 8; row++) {
         for (int col = 0; col < 8; col++) {
            // Every square is rebuilt here, and contents is set only where a checker is placed, so
            // empty squares keep null contents.
            sq[col][row] = new Square(col,row,width);

            //checkerboard pattern...simpler implementation
            if (row%2 == col%2) {
               sq[col][row].color = new Color(181,164,254); //Default Board Color
            }
            else {
               sq[col][row].color = new Color(19,1,95 ); //Default Board Color
            }
            // Rows 0–2 go to the top player and rows 5–7 to the bottom player; rows 3 and 4 stay
            // empty.
            if (sq[col][row].isOccupiable && row<3) {
                //top player gets the top rows, 12 checkers
               ch[topplayer][topcount] = new Pawn(col*width+width*5/90, row*width+width*5/90,width-width*10/90,
                  players[topplayer].color, players[topplayer], topcount);
               sq[col][row].hasChecker = true;
               sq[col][row].contents = ch[topplayer][topcount];
               topcount++;
            }
            else if (sq[col][row].isOccupiable && row>4) {
                //bottom player gets the bottom rows, 12 checkers
               ch[btmplayer][btmcount] = new Pawn(col*width+width*5/90, row*width+width*5/90,width-width*10/90,
                     players[btmplayer].color, players[btmplayer], btmcount);
                  sq[col][row].hasChecker = true;
                  sq[col][row].contents = ch[btmplayer][btmcount];
                  btmcount++;
            }
            else {
               sq[col][row].hasChecker = false;
            }
         } //this.forloop.end;

      } //this.forloop.end
      // The arrays are handed over only after the loops finish, so every slot the loops reached is
      // filled before start() runs.
      players[0].setCheckersArray(ch[0]);
      players[1].setCheckersArray(ch[1]);
      players[0].start();
      players[1].start();
      currentPlayer = 0;

      repaint();

   }
   /**
    * Two or more arguments mean client mode: args[0] is the server and args[1] the local name,
    * with the local player as player 1 at the bottom. One argument means the local player is
    * player 0 and the NetPlayer is player 1.
    */
   public void initPlayer(String[] args)
   {
      //read in Names from commandLine, create NetPlayer to represent opponent player if there is a server name on the command line.
      if (args.length > 1) {
         try {
            btmplayer = 1;
            topplayer = 0;
            // p0 NetPlayer
            players[0] =  new NetPlayer(0, 1, "Dark", args[0], boardRef);
            // p1 local player
            players[1] =  new Player(1, -1, args[1], boardRef);
            thisPlayer = 1;
            players[0].setOpponent(players[1]);
            players[1].setOpponent(players[0]);
         } catch (UnknownHostException e) {
            System.err.println("Can't connect to server " + args[0] + e);
            System.exit(1);
         }
      catch (IOException e) {
            System.err.println("Could not connect to port 4444 on server: "
                  + args[0] + ": " + e);
            System.exit(1);
         }
      }else{

         try {
            btmplayer = 0;
            topplayer = 1;
            // p0 local player
            players[0] =  new Player(0, -1, args[0], boardRef);
            // p1 NetPlayer
            players[1] =  new NetPlayer(1, 1, "Light", boardRef);
            thisPlayer = 0;
            players[0].setOpponent(players[1]);
            players[1].setOpponent(players[0]);
         }
         catch (IOException e) {
            System.err.println("Could not connect to port 4444: " + e);
            System.exit(1);
         }
      }
      // status1 already exists because the constructor calls setupLabel before main calls
      // setUpBoard.
      status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
   }
   /**
    * Double-buffers the board: everything is drawn onto an offscreen image that is then copied to
    * the panel in one call.
    */
   public void paint (Graphics g) {

      //offscreen graphics
      if (notReady) {
         return;
      }
      // The image is recreated each time, so its size always follows the current width.
      image = createImage(width*8, width*8);
      offscreen = image.getGraphics();
      super.paint(offscreen);

      for (int row = 0; row < 8; row++) {
         for (int col = 0; col < 8; col++) {
            sq[col][row].drawSquare(offscreen);
         }
      }
      // The held piece is drawn after every square so it appears above the board while it is
      // dragged.
      if (!draggedPiece.isNull()) {//draws draggedPiece last, on top
         draggedPiece.drawChecker(offscreen);
      }
      g.drawImage(image,0,0,this);
   }
         //JMenu methods
      class resetBoard extends AbstractAction {
          public resetBoard () {
          }
          public void actionPerformed (ActionEvent e) {
             boardRef.sq = new Square [8][8];
             boardRef.ch = new Piece [2][12];
             boardRef.players = new Player [2];
             boardRef.draggedPiece = new Pawn();
             boardRef.currentPlayer = 0;
             boardRef.repaint();
          }
      }
      class closeBoard extends AbstractAction {
          public closeBoard () {
          }
          public void actionPerformed (ActionEvent e) {
             System.exit(0);
          }

      }
      class checkerClemson extends AbstractAction {
         /**
          * Declared with a return type, so this is a plain method and the default constructor is
          * what runs.
          */
         public checkerClemson () {
         }
         public void actionPerformed (ActionEvent e) {
            // Changes only the players' colors; pieces read their color as the Pieces class
            // decides.
            players[0].color = new Color (69,0,82);
            players[1].color = new Color (255,100,0);

            for (int row = 0; row < 8; row++) {
               for (int col = 0; col < 8; col++) {
                  if (row%2 == col%2) {
                     sq[col][row].color = new Color(255,250,244);
                  }
                  else {
                     sq[col][row].color = new Color(123,87,101);
                  }
               }
            }
            status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
            repaint();
         }
      }
      class checkerNormal extends AbstractAction {
         public checkerNormal () {
         }
         public void actionPerformed (ActionEvent e) {
            players[0].color = new Color (0,0,0);
            players[1].color = new Color (255,0,0);
            for (int row = 0; row < 8; row++) {
               for (int col = 0; col < 8; col++) {
                  if (row%2 == col%2) {
                     sq[col][row].color = new Color(181,164,254);
                  }
                  else {
                     sq[col][row].color = new Color(19,1,95);
                  }
               }
            }
            status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
            repaint();
         }
      }
   /**
    * Builds File→Exit (Alt+X) and Options→Colors with Normal and Clemson schemes; only the Clemson
    * item has an accelerator.
    */
   public void setupMenu(JFrame frame) {

      //creates the JMenu
      JMenuBar jmb = new JMenuBar();
      frame.setJMenuBar(jmb);

      //creates the submenu...file & exit
      JMenu file = new JMenu ("File");
      file.setMnemonic(KeyEvent.VK_F);
      jmb.add(file);

      //creates another submenu...
      JMenu options = new JMenu("Options");
      options.setMnemonic(KeyEvent.VK_O);
      jmb.add(options);

      //creates the reset action (not attached to any menu item)
      new resetBoard();


      //creates close JMenuItem

      Action exit = new closeBoard();
      JMenuItem close = new JMenuItem();

      //declare normalColor and clemson action
      Action normalColor = new checkerNormal();
      Action clemsonColor = new checkerClemson();

      // setAction comes first because it would otherwise reset the item text from the action,
      // which has no name here.
      close.setAction(exit);
      close.setText("Exit");
      close.setMnemonic(KeyEvent.VK_X);

      //change exit action accelerator use alt+X
      close.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));

      //adds close functionality
      file.addActionListener(this);
      // Board.actionPerformed is empty, so the real work for each item is done by the Action
      // attached to it.
      close.addActionListener(this);

      //adds separator before close
      file.addSeparator();
      file.add(close);

      //creates a Submenu
      JMenu color = new JMenu("Colors");
      JMenuItem normColor = new JMenuItem();
      JMenuItem clemColor = new JMenuItem();
      normColor.setAction(normalColor);
      clemColor.setAction(clemsonColor);
      normColor.setText("Normal Scheme");
      clemColor.setText("Clemson Scheme");

      //gives JMenuItem accelerators
      clemColor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));

      //adds color functionality
      options.addActionListener(this);
      color.addActionListener(this);
      normColor.addActionListener(this);
      clemColor.addActionListener(this);

      //adds mnemonic to color
      color.setMnemonic(KeyEvent.VK_C);

      //adds clemson JMenuItems to color submenu
      color.add(normColor);
      color.add(clemColor);
      options.add(color);

   }
   public void setupLabel(JFrame frame) {
      JPanel panel = new JPanel(new GridLayout(2, 2,0,0));
      status1 = new JLabel("Player 1's turn");
      panel.add(status1);
      panel.setVisible(true);

      // Goes to the frame's south edge, below the board panel, which was added to the frame's
      // default center area.
      frame.add(status1, "South");
   }

   //for JMenu buttons
   public void actionPerformed (ActionEvent e){
   }

   /**
    * Turns mouse input into piece moves: press picks up, drag and (mid-jump) move follow the
    * cursor, release drops.
    */
   public class DemoAdapter extends MouseAdapter {

      public void mousePressed(MouseEvent e) {
         int row;
         int col;
         if (notReady) {
            return;
         }
         // Input is accepted only on the local player's turn.
         if (currentPlayer != thisPlayer) {
            return;
         }
         if (playerIsMidJump) {
            return;
         }
         row = 0;
         col = 0;
         // Integer division maps pixels to squares, e.g. x=130 with width 60 gives column 2.
         col = e.getX()/width;
         row = e.getY()/width;
         // Presses below or to the right of the board are ignored.
         if (row <= 7 && col <= 7){ //the board
            if (sq[col][row].contents == null) {
               return;
            }
            // Only the current player's own pieces can be picked up; otherwise draggedPiece is
            // left unchanged.
            if (!sq[col][row].contents.isNull() && sq[col][row].contents.player.playerNumber == currentPlayer) {
               draggedPiece = sq[col][row].contents;
            }
            if (!draggedPiece.isNull()) {
               //expanding the dragged piece out of its small corner
               draggedPiece.setXpos(e.getX() - width*40/90);
               draggedPiece.setYpos(e.getY() - width*40/90);
               repaint();
            }
         }
      }
      public void mouseDragged(MouseEvent e) {
         if (!draggedPiece.isNull()) {
            draggedPiece.setXpos(e.getX() - width*40/90);
            draggedPiece.setYpos(e.getY() - width*40/90);
            repaint();
         }
      }
      /**
       * During a multi-jump the button has been released, so plain movement must drag the piece.
       */
      public void mouseMoved(MouseEvent e) {
         if (playerIsMidJump == true) {
            if (!draggedPiece.isNull()) {
               draggedPiece.setXpos(e.getX() - width*40/90);
               draggedPiece.setYpos(e.getY() - width*40/90);
               repaint();
            }
         }
      }

      public void mouseReleased( MouseEvent e) {
         int row;
         int col;
         row = Math.floorDiv(e.getY(), width);
         col = Math.floorDiv(e.getX(), width);
         if (draggedPiece.isNull()) {//releasing mouse with no checker being dragged
            repaint();
            return;
         }
         // Drops off the board snap the piece back instead of being treated as a move.
         if (col <= 7 && row <= 7 && col >= 0 && row >= 0) { //the board
            handleMove(col,row);
         }
         else { //the off-board
            //resets the checkers location back to their square's coords
            resetPiece();
         }
         // Mid-jump the same piece stays held so only it can continue jumping.
         if (playerIsMidJump == false) {
            draggedPiece = new Pawn();
         }
         repaint();
      }
   }
   /**
    * Order matters: the origin coordinates are sent to the opponent before executeMove changes
    * them, and crowning is checked before deciding whether the turn ends.
    */
   public void handleMove(int col, int row) {
      boolean validMove = draggedPiece.isMoveValid(sq[col][row].isOccupiable, sq[col][row].hasChecker,col,row,boardRef);
      boolean mustJump = players[currentPlayer].playerMustJump(boardRef);
      // A jump is recognised by a two-column move, e.g. from column 2 to column 4.
      boolean doesJump = (Math.abs(col-draggedPiece.getCol()) ==2);
      // A move is accepted if it is valid and either no jump is forced or this move is itself a
      // jump.
      if (validMove && (!mustJump || mustJump && doesJump)) { //move checker
         if (Math.abs(col - draggedPiece.getCol()) == 2) {
            playerIsMidJump = true;
         }
         //send to the other player
         players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y,col,row);
         //actually move checker
         draggedPiece.executeMove(col,row, boardRef);
         //check to see if piece needs to be crowned king
         crownCheck(col,row);

         //to see if mustjump and wasjust jumped
         mustJump = players[currentPlayer].playerMustJump(boardRef, draggedPiece.getCheckerNumber());

         //ends turn if not in middle jump.
         if (!mustJump || !playerIsMidJump) {
            playerIsMidJump = false;
            currentPlayer = players[currentPlayer].endTurn();
            setLabel();
         }
      }
      else { //invalid move. checker reset
         resetPiece();
      }
   }

      //resets the checkers location back to their square's coords
   public void resetPiece() {
      draggedPiece.setXpos(draggedPiece.getCol()*width+width*5/90);
      draggedPiece.setYpos(draggedPiece.getRow()*width+width*5/90);
   }

   public void crownCheck(int col, int row) {
      // Either edge row crowns, whatever the piece's direction; pieces that are already kings are
      // left alone.
      if ((row == 7 || row == 0) && !sq[col][row].contents.isKing()) {
         crownedKing(col,row);
      }
   }

   /**
    * The King keeps the same checker number, so all three references (square, ch and the player's
    * checkers array) must be replaced or they would disagree.
    */
   public void crownedKing(int col,int row) {
      sq[col][row].contents = new King(sq[col][row].contents);
      ch[sq[col][row].contents.player.getPlayerNumber()][sq[col][row].contents.getCheckerNumber()] = sq[col][row].contents;
      sq[col][row].contents.player.checkers[sq[col][row].contents.getCheckerNumber()] = sq[col][row].contents;

      playerIsMidJump = false;
   }
   public void setLabel() {
      //changes the label to "so and so's turn"
      //if there are no more possible moves for the currentplayer, declares the other player the winner

      if (!players[currentPlayer].mayMove(boardRef)) {
         status1.setText("Game over: "+players[currentPlayer].name + " loses, " +
             players[currentPlayer].opponent.name + " wins!");
         gameOver = true;
      }
      else {status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
      if (players[currentPlayer].playerMustJump(boardRef)) {
         status1.setText(status1.getText()+"  Must jump.");
      }}
   }
      public void componentResized(ComponentEvent e){
      if(notReady) return;
      // Rescales with the same shorter-side rule as the constructor and then moves each square and
      // piece to match.
      width = (getSize().height<getSize().width) ? getSize().height/8 :getSize().width/8;

      for (int col = 0; col < 8; col++) {
         for (int row = 0; row < 8; row++) {
            sq[col][row].setWidth(width);
            sq[col][row].setXpos(col*width);
            sq[col][row].setYpos(row*width);
            if (sq[col][row].hasChecker) {
               // Pieces are sized to 80/90 of a square and placed from their own col and row with
               // the 5/90 inset.
               sq[col][row].contents.setWidth(width*80/90);
               sq[col][row].contents.setXpos(sq[col][row].contents.getCol()*width+width*5/90);
               sq[col][row].contents.setYpos(sq[col][row].contents.getRow()*width+width*5/90);
            }
         }
      }
      repaint();

   }
   public void componentHidden(ComponentEvent e)  {
   }
   public void componentMoved(ComponentEvent e)   {
   }
   public void componentShown(ComponentEvent e)   {
   }

   public void endGame() {
      // gameOver is static, so this sets it for every Board.
      this.gameOver = true;
   }

   public static void main(String[] args) {
      // With no arguments, only the usage message is printed and no window is created.
      if (args.length > 0) {
      //create and run the checkerboard
         Board board = new Board();
         // Must come before setUpBoard so that the players receive a non-null board.
         board.boardRef = board;
      //sets up player information and players
         board.setUpBoard(args);
         // Cleared only after setup, so painting and input never see an unfilled grid.
         notReady = false; //allows to draw

         board.repaint();
      }
      else {
         System.err.println("Please enter your name if a server or");
         System.err.println("a server name and your name if a client.");
      }
   }

}
