/*
 * Runs a two-player chess board in a Swing window, where one side is played locally with the mouse
 * and the other through a NetPlayer. main builds the Board, asks for a piece set, points boardRef
 * at the board and calls setUpBoard. setUpBoard creates the players, squares and pieces, and then
 * notReady is cleared. Until then paint, the mouse handlers and componentResized return at once. A
 * drag lifts one of the current player's pieces into draggedPiece, and the release either snaps it
 * back or goes through handleMove, which sends the move to the opponent, applies it, passes the
 * turn and refreshes the status label.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class Board extends JPanel 
    implements ComponentListener, ActionListener
{
    /**
     * Indexed [column][row], so sq[j][i] is the square at pixel (j*width, i*width).
     */
    protected Square[][] sq;
    /**
     * Indexed [player index][piece number]; each player has 16 pieces, numbered in the order
     * setUpBoard visits their squares.
     */
    protected Piece[][] pc;
    protected Vector<String> moveLog;
    /**
     * Points at this same board and is set in main before setUpBoard; the players, the pieces and
     * the painting code all receive the board through it.
     */
    protected Board boardRef;
    /**
     * Holds the piece the mouse is carrying; between drags it holds a default-constructed Pawn,
     * and the isNull() tests decide whether anything is held.
     */
    protected Piece draggedPiece;
    protected Player[] players;
    /**
     * Index in players of the side played at this window; mouse presses are ignored unless it
     * equals currentPlayer.
     */
    protected int thisPlayer;
    /**
     * Index in players of the side to move; it starts at 0 and changes only through the value
     * endTurn returns in handleMove.
     */
    protected int currentPlayer;
    protected boolean playerIsMidJump;
    /**
     * Static, so it is shared by every Board; main clears it only after setUpBoard has filled sq,
     * pc and players.
     */
    protected static boolean notReady = true;
    protected static boolean gameOver = false;
    protected JLabel status1;
    protected JLabel status2;
    protected JLabel status3;

    protected JFrame frame;

    /**
     * Player indices drawn on rows 0–1 and on rows 6–7; initPlayer swaps them so the local
     * player's pieces are always on rows 6–7.
     */
    protected int topplayer = 1;
    protected int btmplayer = 0;
    /**
     * Off-screen buffer rebuilt on every paint and copied to the panel in one drawImage call.
     */
    protected Image image;
    protected Graphics offscreen;

    /**
     * Piece-set prefix chosen in promptSet and passed to every piece constructor; it stays null if
     * the dialog is closed.
     */
    protected String set;
    /**
     * Side of one square in pixels: the smaller panel dimension divided by 8.
     */
    protected int width;

    public Board()
    {
        // A local frame is built and shown before it is stored in the field, so getSize() below
        // already returns the laid-out panel size.
        JFrame frame = new JFrame("Phase 4-CPSC 215");
        frame.setSize(504,569);
        frame.add(this);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        this.frame=frame;

        // Only the arrays are allocated here; squares, pieces and players are created later by
        // setUpBoard.
        sq = new Square[8][8];
        pc = new Piece [2][16];
        moveLog = new Vector<String>();
        players = new Player[2];
        draggedPiece = new Pawn();
        // Two separate DemoAdapter instances are created, one for clicks and one for motion, and
        // they share state only through the Board's fields.
        addMouseListener(new DemoAdapter());
        addMouseMotionListener(new DemoAdapter());
        addComponentListener( this );
        
        setupMenu(frame);
        setupLabel(frame);
        
        currentPlayer = 0;
        playerIsMidJump = false;
        // Worked example: a panel 488 wide and 480 tall gives width 480/8 = 60.
        width = getSize().height < getSize().width ? getSize().height /8 :
            getSize().width /8;
        repaint();
    }

// Sets up the board with the initial layout of pieces
   public void setUpBoard(String[] args)
   {
        // topNumber and bottomNumber are running piece numbers for the top and bottom player.
        int i=0, j=0, topNumber=0, bottomNumber=0;

        // Must run before the loop, because initPieces reads players[k].color and passes
        // players[k] to every piece.
        initPlayer(args);
    
        // i walks the rows (y) and j the columns (x), so pieces are numbered left to right, row by
        // row.
        for(i=0; i<8; i++){
            for(j=0; j<8; j++){
                sq[j][i] = new Square(j, i, width);
                // Squares with equal row and column parity get the light color; for example (0,0)
                // is light and (1,0) is dark.
                if(i%2 == j%2)
                    sq[j][i].color = new Color(181, 164, 254);
                else
                    sq[j][i].color = new Color(19, 1, 95);

                // Rows 0 and 1 hold 16 squares, so the top player's pieces get numbers 0–15, back
                // rank first: row 0 gives 0–7 and row 1 gives 8–15.
                if(i == 0 || i == 1){
                   initPieces(j,i,topplayer,topNumber);
                   sq[j][i].hasPiece = true;
                   sq[j][i].contents = pc[topplayer][topNumber];
                   topNumber++;
                }    

                // For the bottom player the pawn row comes first, so row 6 gives pieces 0–7 and
                // row 7 gives 8–15.
                if(i == 6 || i == 7){
                   initPieces(j,i,btmplayer,bottomNumber);
                   sq[j][i].hasPiece = true;
                   sq[j][i].contents = pc[btmplayer][bottomNumber];
                   bottomNumber++;
                }    
            }
        }
        
// Set each player's piece array with the array newly created.
        players[0].setPieceArray(pc[0]);
        // The players are started only after their piece arrays are set.
        players[1].setPieceArray(pc[1]);

        players[0].start();
        players[1].start();

        currentPlayer = 0;
        repaint();
    }

    /**
     * Creates piece number l for player index k at column j, row i, placed at pixel (j*width,
     * i*width); at most one branch matches, and rows 2–5 create nothing.
     */
    public void initPieces(int j, int i, int k, int l)
    {
        if (i==0 && (j==0 || j==7)) 
            pc[k][l] = new Rook(j*width,i*width,width,players[k].color,
                                players[k],l,set);
        
        if (i==0 && (j==1 || j==6)) 
            pc[k][l] = new Knight(j*width,i*width,width,players[k].color,
                                  players[k],l,set);

        if (i==0 && (j==2 || j==5)) 
            pc[k][l] = new Bishop(j*width,i*width,width,players[k].color,
                                  players[k],l,set);

        // On row 0, player number 1 gets its queen on column 3 and king on column 4, and any other
        // number gets them the other way round; row 7 mirrors this for player number 0.
        if (i==0 && j==3) 
        {
            if (players[k].playerNumber==1)
                pc[k][l] = new Queen(j*width,i*width,width,players[k].color,
                                     players[k],l,set);
            else
                pc[k][l] = new King(j*width,i*width,width,players[k].color,
                                    players[k],l,set);
        }

        if (i==0 && j==4)
        {
            if (players[k].playerNumber==1)
                pc[k][l] = new King(j*width,i*width,width,players[k].color,
                                    players[k],l,set);
            else
                pc[k][l] = new Queen(j*width,i*width,width,players[k].color,
                                     players[k],l,set);
        }

        // Pawns are placed by row alone, so every column of rows 1 and 6 receives one.
        if (i==1)
            pc[k][l] = new Pawn(j*width,i*width,width,players[k].color,
                                players[k],l,set);

        if (i==7 && (j==0 || j==7)) 
            pc[k][l] = new Rook(j*width,i*width,width,players[k].color,
                                  players[k],l,set);

        if (i==7 && (j==1 || j==6)) 
            pc[k][l] = new Knight(j*width,i*width,width,players[k].color,
                                  players[k],l,set);

        if (i==7 && (j ==2 || j==5)) 
            pc[k][l] = new Bishop(j*width,i*width,width,players[k].color,
                                  players[k],l,set);
        if (i==7 && j==3)
        {
            if (players[k].playerNumber==0)
                pc[k][l] = new Queen(j*width,i*width,width,players[k].color, 
                                     players[k],l,set);
            else
                pc[k][l] = new King(j*width,i*width,width,players[k].color, 
                                   players[k],l,set);
        }

        if (i==7 && j==4)
        {
            if (players[k].playerNumber==0)
                pc[k][l] = new King(j*width,i*width,width,players[k].color, 
                                    players[k],l,set);
            else
                pc[k][l] = new Queen(j*width,i*width,width,players[k].color, 
                                     players[k],l,set);
        }

        if (i==6)
            pc[k][l] = new Pawn(j*width,i*width,width,players[k].color,
                                players[k],l,set);
    }

// Initializes the local player and the network player, and decides which
// index in Player[] players plays the top and which the bottom of the board.
   public void initPlayer(String[] args)
   {
        // Two arguments (server name, then own name) select the client setup, and one argument
        // (own name) selects the server setup.
        if(args.length>1){
            try{
               // In the client setup the local player is players[1], so index 1 goes to the bottom
               // rows and the remote players[0], who moves first, goes to the top.
               btmplayer=1;
               topplayer=0;

// Client: the top board player is the NetPlayer connected to the server
// named in args[0]; the bottom board player is local with the name args[1].
               players[0] = new NetPlayer(0, 1, "Light", args[0], boardRef);
               // Local players get -1 as their second constructor argument, while NetPlayers get
               // 1.
               players[1] = new Player(1,-1,args[1],boardRef);

               // Mouse input acts only when currentPlayer equals 1 here, so the client waits for
               // the server side's first move.
               thisPlayer=1;
               
// Sets each player their opponent
               players[0].setOpponent(players[1]);
               players[1].setOpponent(players[0]);
            }catch(UnknownHostException e){
                System.err.println("Can't connect to server " +
                                    args[0] + e);
                System.exit(1);
            }catch(IOException e){
                System.err.println("Could not connect to port 4444 on server: "+
                                   args[0]+": "+e);
                System.exit(1);
            }
        }
        else{
            try{
               // In the server setup the local player is players[0]: it sits at the bottom and,
               // since currentPlayer starts at 0, it moves first.
               btmplayer=0;
               topplayer=1;

// Instantiates the bottom board player with the name  string and the 
// top board player.
               players[0] = new Player(0,-1,args[0],boardRef);
               players[1] = new NetPlayer(1, 1, "Dark",boardRef);

               thisPlayer=0;
               
// Sets each player their opponent
               players[0].setOpponent(players[1]);
               players[1].setOpponent(players[0]);

            }catch(IOException e){
                 System.err.println("Could not connect to port 4444: "+e);
                 System.exit(1);
            }
        }
        // currentPlayer is still 0 here, so the label names the player who moves first.
        status1.setText("It is now " + players[currentPlayer].name + 
                       "'s turn.");
    }

   public void paint(Graphics g)
   {
// Do not attempt to paint the Board if the Players array have not
// been instantiated correctly.
      if( notReady ) return;

        // The buffer is exactly 8×width square, so any panel area outside the board is not covered
        // by the copied image.
        image = createImage(this.width*8,this.width*8);
        offscreen = image.getGraphics();
        
// Sets the rendering to antialiasing for better graphic quality.
        RenderingHints renderQuality = 
            new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                               RenderingHints.VALUE_ANTIALIAS_ON);
        renderQuality.put(RenderingHints.KEY_RENDERING,
                          RenderingHints.VALUE_RENDER_QUALITY);
        ((Graphics2D)offscreen).setRenderingHints(renderQuality);

      // The panel's own painting goes into the buffer first, and the squares are drawn over it.
      super.paint(offscreen);

// Draw each square
      for(int i=0;i<8;i++){
          for(int j=0;j<8;j++){
              // Squares draw their own contents; draggedPiece is drawn afterwards so the carried
              // piece appears above every square.
              sq[j][i].drawSquare(offscreen,boardRef);
          }
      }

// Draw the Piece that the Mouse is holding
      if(!draggedPiece.isNull())
      {
         draggedPiece.drawPiece(offscreen,boardRef);
      }
      // Copying the finished buffer in one call shows each frame whole instead of square by
      // square.
      g.drawImage(image,0,0,this);
   }
// Clears the board state; it is not attached to any menu item.
      class resetBoard extends AbstractAction
      {
         public resetBoard()
         {
         }

         public void actionPerformed(ActionEvent a)
         {
            // Replaces the board arrays with fresh empty ones and gives the turn back to player 0.
            boardRef.sq = new Square[8][8];
            boardRef.pc = new Piece [2][12];
            boardRef.players = new Player[2];
            boardRef.draggedPiece = new Pawn();

            boardRef.currentPlayer = 0;
            boardRef.repaint();
         }//actionPerformed
      }//resetBoard

// Listens for an action on the "Exit" JMenuItem
      class closeBoard extends AbstractAction
      {
          public closeBoard() {}
          
          public void actionPerformed(ActionEvent a)
          {
              System.exit(0);
          }
      }

// Listens for an action on the "Clemson" JMenuItem
      class checkerClemson extends AbstractAction
      {
          public checkerClemson() {}
          
          public void actionPerformed(ActionEvent a)
          {
              // Recolors both players and all squares with the same parity rule as setUpBoard,
              // then rewrites the turn label and repaints.
              players[0].color = new Color(255,100,0);
              players[1].color = new Color(69,0,82);
              
              for(int i=0;i<8;i++){
                  for(int j=0;j<8;j++){
                      if(i%2 == j%2)
                          sq[j][i].color = new Color(255,250,244);
                      else
                          sq[j][i].color = new Color(123,87,101);
                  }
              }
              status1.setText("It is now " + players[currentPlayer].name + 
                              "'s turn.");
              repaint();		
          }
      }
      
// Listens for an action on the "Normal" JMenuItem
      class checkerNormal extends AbstractAction
      {
          public checkerNormal() {}
          
          public void actionPerformed(ActionEvent a)
          {
              // Restores the player colors and the square colors that setUpBoard uses.
              players[0].color = new Color(255,0,0);
              players[1].color = new Color(0,0,0);
              
              for(int i=0;i<8;i++){
                  for(int j=0;j<8;j++){
                      if(i%2 == j%2)
                          sq[j][i].color = new Color(181, 164, 254);
                      else
                          sq[j][i].color = new Color(19, 1, 95);
                  }
              }
              status1.setText("It is now " + players[currentPlayer].name + 
                              "'s turn.");
              repaint();		
          }
      }

      public void setupMenu(JFrame frame)
      {
         JMenuBar menubar = new JMenuBar();
         frame.setJMenuBar(menubar);
         JMenu fileMenu = new JMenu("File");
         fileMenu.setMnemonic(KeyEvent.VK_F);
         menubar.add(fileMenu);

         JMenu optionsMenu = new JMenu("Options");
         optionsMenu.setMnemonic(KeyEvent.VK_O);
         menubar.add(optionsMenu);
         
         resetBoard resetBoardAction = new resetBoard();
         closeBoard closeBoardAction = new closeBoard();

// Creates the "Exit" JMenuItem, bound to the closeBoard action.
         JMenuItem exitMenuItem = new JMenuItem();
         checkerNormal normalScheme = new checkerNormal();
         checkerClemson clemsonScheme = new checkerClemson();
         
         // setAction makes closeBoard handle the item; setText afterwards replaces the action's
         // empty name, and Alt+X triggers the item as well.
         exitMenuItem.setAction(closeBoardAction);  
         exitMenuItem.setText("Exit");
         exitMenuItem.setMnemonic(KeyEvent.VK_X);
         exitMenuItem.setAccelerator
            (KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
         // Board's own actionPerformed has an empty body, so these extra registrations have no
         // effect; the bound Actions do the work.
         fileMenu.addActionListener(this);
         exitMenuItem.addActionListener(this);

         fileMenu.addSeparator();
         fileMenu.add(exitMenuItem);

         JMenu color = new JMenu("Colors");
         JMenuItem nScheme = new JMenuItem();
         JMenuItem cScheme = new JMenuItem();
         // Each color item runs its scheme Action; Alt+C triggers the scheme in cScheme.
         nScheme.setAction(normalScheme);
         cScheme.setAction(clemsonScheme);
         nScheme.setText("Normal Scheme");
         cScheme.setText("Clemson Scheme");
         cScheme.setAccelerator
            (KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));
         optionsMenu.addActionListener(this);
         color.addActionListener(this);
         nScheme.addActionListener(this);
         cScheme.addActionListener(this);

         color.setMnemonic(KeyEvent.VK_C);
         color.add(nScheme);
         color.add(cScheme);
         optionsMenu.add(color);
      }

      public void setupLabel(JFrame frame)
      {
         // status1 ends up in the frame's SOUTH region; adding it to the frame takes it out of
         // the panel, since a Swing component can have only one parent.
         JPanel panel = new JPanel(new GridLayout(2,2,0,0));
         status1 = new JLabel("Player 1's turn");
      panel.add(status1);

      panel.setVisible(true);
      
      frame.add(status1,BorderLayout.SOUTH);	
   }
   
   public void actionPerformed(ActionEvent event)
   {

   }
   /**
    * Turns mouse input into moves: press picks up, drag and move follow the cursor, and release
    * either applies the move or snaps the piece back.
    */
   public class DemoAdapter extends MouseAdapter
   {
      public void mousePressed(MouseEvent e)
      {
// Do not attempt to process the Mouse Event if the Board isn't 
// fully instantiated
         if( notReady ) return;

// Return if a player tries to grab a piece when it isn't their turn.
         if( currentPlayer != thisPlayer) return;

// Return if a player tries to grab a piece when hes midJump.
         if( playerIsMidJump ) return;

         // Pixels are converted to a board cell by integer division; for example, with width 60,
         // the point (130, 400) is column 2, row 6.
         int i = e.getX()/width;
         int j = e.getY()/width;

         if(!(i>7 || j>7))
         {

   // If the square is empty just return.
            if( sq[i][j].contents == null ) return;
            
// If a piece has been grabbed, make sure it is valid for the current player
// to grab it.
            if(!sq[i][j].contents.isNull() &&
                sq[i][j].contents.player.playerNumber ==
                currentPlayer){
               // The held piece is the same object that stays in the square, so moving it changes
               // where that square's piece is drawn.
               draggedPiece = sq[i][j].contents;
            }
           
            if(!draggedPiece.isNull())
            {
               // The offset of half a square centers the piece on the cursor.
               draggedPiece.setXpos(e.getX()-width/2);
               draggedPiece.setYpos(e.getY()-width/2);
               repaint();
            }else return;
         }
      }//mousePressed()

      public void mouseDragged(MouseEvent e){

          if(!draggedPiece.isNull()){
              // The piece follows the cursor only while something is held.
              draggedPiece.setXpos(e.getX()-width/2);
              draggedPiece.setYpos(e.getY()-width/2);
              repaint();
          }
      }//mouseDragged()//-----------------------------------------------------
     //
    //  mouseDragged() captures the Mouse event when the Mouse is Dragged
   //-----------------------------------------------------

    public void mouseMoved(MouseEvent e)
    {
        // While playerIsMidJump is set, the piece follows the cursor even with no button pressed,
        // and mousePressed refuses to pick up another piece.
        if(playerIsMidJump)
        {
            if(!draggedPiece.isNull())
            {
                draggedPiece.setXpos(e.getX()-width/2);
                draggedPiece.setYpos(e.getY()-width/2);
                repaint();
            }
        }
    }//mouseMoved()//-----------------------------------------------------
     //
    //  mouseMoved() captures the Mouse event when the Mouse is Moved.
   //       This method only matters when the player is mid-jump.
   //-----------------------------------------------------

      public void mouseReleased(MouseEvent e)
      {    
// The board square under the mouse
          int j=Math.floorDiv(e.getY(), width);
          // Drags can carry the cursor outside the panel, so these values can be negative or above
          // 7; division rounds down, so a release left of or above the board maps to cell -1.
          int i=Math.floorDiv(e.getX(), width);
 
          if(draggedPiece.isNull())
          {
              repaint();
              return;
          }

// Test to see if the user released the mouse in a valid part of the board.
          if((i>7 || j>7) || (i<0 || j<0))
          {
              // A drop off the board puts the piece back at the pixel position of its own column
              // and row.
              resetPiece();
            }else{
                handleMove(i,j);
            }
            
// Drops the held piece only when the player isn't jumping.
            if( playerIsMidJump )      {
            
            }else{
                // The real piece stays referenced by its square and its player; only the held
                // reference goes back to the default Pawn.
                draggedPiece = new Pawn();
            }
            repaint();
        }//mouseReleased()
    }

    /**
     * Applies a drop of draggedPiece on column i, row j; validity is decided by the piece's own
     * isMoveValid against the whole board.
     */
    public void handleMove(int i, int j)
    {
            // If the move was valid
            if(draggedPiece.isMoveValid(i,j, boardRef))
            {
                //check to see if the pawn is being promoted
                if(players[currentPlayer].specialMove.intern()=="Promotion")
                {
                    // The option index maps to 0 Bishop, 1 Knight, 2 Rook, 3 Queen; closing the
                    // dialog returns -1, which promotes to a queen.
                    int choice = JOptionPane.showOptionDialog(null, 
                                                          "Choose a piece to promote to.",
                                                          "Promotion",
                                                          JOptionPane.YES_NO_OPTION,
                                                          JOptionPane.PLAIN_MESSAGE,
                                                          null,
                                                          new String[] {"Bishop","Knight","Rook","Queen"},
                                                          "Bishop");
                                                          
                    switch( choice )
                    {
                        case 3: //queen
                        default: //dialog closed
                            draggedPiece = new Queen(draggedPiece);
                            players[currentPlayer].setPromotion("Q");
                            break;
                        case 2: //rook
                            draggedPiece = new Rook(draggedPiece);
                            players[currentPlayer].setPromotion("R");
                            break;
                        case 1: //knight
                            draggedPiece = new Knight(draggedPiece);
                            // The knight is recorded as "K" here, the same letter style the other
                            // promotion cases pass to setPromotion.
                            players[currentPlayer].setPromotion("K");
                            break;
                        case 0: //bishop
                            draggedPiece = new Bishop(draggedPiece);
                            players[currentPlayer].setPromotion("B");
                            break;
                    }
                }//endif - promotion
                // sendMove runs before executeMove, so it reads draggedPiece.coord and specialMove
                // as they stand before the move is applied to this board.
                players[currentPlayer].opponent.sendMove(
                        draggedPiece.coord.x,draggedPiece.coord.y,i, j,
                        players[currentPlayer].specialMove
                        );
                draggedPiece.executeMove(i,j,boardRef,
                                         players[currentPlayer]);
                playerIsMidJump = false;
                // endTurn returns the index of the next player to move, and setLabel then reports
                // check, checkmate or stalemate for that player.
                currentPlayer = players[currentPlayer].endTurn();
                setLabel();
      }else{
          // A rejected move puts the piece back on its square.
          resetPiece();
      }
   }
   
    public void resetPiece()
    {
        // Converts the grid position back to pixels; for example, column 3 with width 60 gives x =
        // 180.
        draggedPiece.setXpos(draggedPiece.getCol()*width);
        draggedPiece.setYpos(draggedPiece.getRow()*width);
    }        

// Replaces the piece on square (i, j) with a King in the
// appropriate data structures
      public void crownedKing(int i, int j)
      {
         // The new King is built from the old piece, so it keeps the same player and piece number
         // used for the two lookups below.
         sq[i][j].contents = new King(sq[i][j].contents);
         // All three references — the square, pc and the player's pieces array — must point at the
         // new King, or later lookups would still reach the old piece.
         pc[sq[i][j].contents.player.getPlayerNumber()][
                 sq[i][j].contents.getPieceNumber() ]
                 = sq[i][j].contents;
         sq[i][j].contents.player.pieces[sq[i][j].contents.getPieceNumber()]
                 =sq[i][j].contents;
         playerIsMidJump = false;
      }

    public void setLabel()
    {
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");

        // Both results are taken once for the player now to move; inCheck serves both the Check
        // note and the choice between checkmate and stalemate.
        boolean inCheck = players[currentPlayer].isInCheck();
        boolean hasMoves = players[currentPlayer].hasAnyMoves();
        
        if( inCheck ) //is in Check
        {
            status1.setText( status1.getText() + "  Check." );
        }
        // Example label for checkmate: "It is now X's turn.  Check.  Game Over: Checkmate."
        if( !hasMoves ) //no possible moves
        {
            if( inCheck ) //no moves and is in check
            {
                status1.setText( status1.getText() + "  Game Over: Checkmate." );
                // The index endTurn returns is discarded here, so currentPlayer stays on the
                // player who cannot move.
                players[currentPlayer].endTurn();
                
            }else{ //no moves but not in check
               status1.setText( status1.getText() + "  Game Over: Stalemate." );
               players[currentPlayer].endTurn();
            }
        }
    }
// Listens for a ComponentEvent generated when the JFrame is resized.  Keeps all
// of the squares and pieces properly positioned when the screen is resized.
   public void componentResized(ComponentEvent e)
   {
       // sq is filled only in setUpBoard, so a resize event before then must not touch it.
       if( notReady ) return;

       // Example: a panel 500 wide and 460 tall gives width 460/8 = 57, since the half pixel is
       // truncated.
       width = getSize().height < getSize().width ? getSize().height /8 :
           getSize().width /8;
       for(int i=0;i<8;i++){
           for(int j=0;j<8;j++){
               sq[j][i].setWidth(width);
               sq[j][i].setXpos(j*width);
               sq[j][i].setYpos(i*width);
               if(sq[j][i].hasPiece){
                   sq[j][i].contents.setWidth(width);
                   // Pieces are repositioned from their grid column and row, so a resize never
                   // changes which square a piece is on.
                   sq[j][i].contents.setXpos(sq[j][i].contents.getCol()*width);
                   sq[j][i].contents.setYpos(sq[j][i].contents.getRow()*width);
               }
           }
       }
       repaint();
   }

   public void componentHidden(ComponentEvent e){}
   public void componentMoved(ComponentEvent e){}
   public void componentShown(ComponentEvent e){}

    public void endGame() {
        // Sets the static flag, which every Board shares.
        gameOver = true;
    }

    public void promptSet()
    {
        String prompt = "Choose a Chess set";
        String title = "New Game";
        int type = JOptionPane.YES_NO_OPTION;
        int messageType = JOptionPane.PLAIN_MESSAGE;
        Icon icon = null;
        // The option index picks the set prefix: 0 realistic/, 1 freehand/, 2 bunnyears/.
        String[] options = { "Realistic", "Abstract", "Bunny Ears"};
        String initialValue = options[0];
        int choice = 
            JOptionPane.showOptionDialog(null,prompt,title,type,
                                         messageType,icon,options,initialValue);
        
        switch(choice)
        {
        case 0: //Realistic
            set = "realistic/";
            break;
        case 1: //Abstract
            set = "freehand/";
            break;
        case 2: //Bunny Ears
            set = "bunnyears/";
            break;
        default:
            break;
        }
    }
    
    public static void main(String[] args)
    {
        // At least one argument, the player's name, is required; a second argument switches
        // initPlayer to the client setup.
        if(args.length >0){
            Board board = new Board();
            
            // The set must be chosen before setUpBoard, since every piece constructor receives it.
            board.promptSet();
            
            // boardRef must be set before setUpBoard, because initPlayer passes it to the players.
            board.boardRef =  board;
            board.setUpBoard(args);
            
            // Painting, mouse handling and resizing stay disabled until this point, once all board
            // arrays are filled.
            notReady = false;
            board.repaint();
        }else{
            System.err.println("Please enter your name if a server or");
            System.err.println("a server name and your name if a client.");
        }
    }

}
