/*
 * Runs a two-player chess board in a Swing window where one side is played at this window and the
 * other through a NetPlayer connection. main builds the Board, points boardRef at it and calls
 * setUpBoard, which calls initPlayer to create the players and then fills the 8x8 Square grid and
 * the per-player Piece arrays. Only after that does main clear the static notReady flag that
 * paint, mouse presses and resizing wait on. The mouse handlers let the local player pick up one
 * of their own pieces on their turn, drag it and drop it; handleMove then validates the move,
 * sends it to the opponent, applies it and passes the turn. All sizes derive from width, the pixel
 * side of one square, which componentResized recomputes and pushes into every square and piece.
 */
import java.awt.BorderLayout;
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
 * Acts as the drawing surface, its own resize listener and the menu ActionListener; all game state
 * lives in its fields and is shared with the inner mouse adapter and menu actions.
 */
public class Board extends JPanel implements ComponentListener, ActionListener {
    
    /**
     * Static, so shared by every Board; stays true until main has finished setUpBoard, and paint,
     * mousePressed and componentResized return at once while it is set.
     */
    protected static boolean notReady = true; // is board ready to draw?
    
    protected static boolean gameOver = false; 
    
    /**
     * Indexed [column][row]; the mouse handlers look squares up as sq[x / width][y / width].
     */
    protected Square[][] sq;
    
    /**
     * Indexed [player number][piece index], with sixteen slots per side, one for each piece
     * setUpBoard creates.
     */
    protected Piece[][] ch;
    
    /**
     * Must point to this board before setUpBoard runs, because initPlayer hands it to the Player
     * constructors and handleMove passes it to the piece's move methods; main sets it.
     */
    protected Board boardRef;
    
    /**
     * The piece following the mouse; when nothing is held it holds a no-argument Pawn, which the
     * handlers test with isNull().
     */
    protected Piece draggedPiece;
    
    protected Player[] players; 
    
    /**
     * Index of the player sitting at this window; mousePressed ignores clicks unless it equals
     * currentPlayer.
     */
    protected int thisPlayer;
    
    /**
     * Index of the player whose turn it is, replaced by the value endTurn returns after each valid
     * move.
     */
    protected int currentPlayer;
    
    /**
     * While true, presses are ignored, the held piece follows plain mouse movement and
     * mouseReleased keeps it held.
     */
    protected boolean playerIsMidJump; 

    /**
     * The only status label placed in the window; it shows whose turn it is.
     */
    protected JLabel status1; 
    
    protected JLabel status2; 
    
    protected JLabel status3; 
    
    protected JFrame frame;
    
    
    /**
     * Indexes into players for the side set up in rows 0 and 1 (top) and rows 6 and 7 (bottom);
     * initPlayer sets them so the local player always sits at the bottom.
     */
    protected int topplayer; 
    protected int btmplayer; 

 

    
    /**
     * Offscreen buffer rebuilt on every paint, sized to the eight-square board and copied to the
     * screen in one drawImage.
     */
    protected Image image;
    
    protected Graphics offscreen;
    
    /**
     * Side of one square in pixels: the smaller panel dimension divided by 8, so the board stays
     * square and fits.
     */
    protected int width;
    

    /**
     * Builds and shows the window, allocates the empty grid, piece and player arrays and wires
     * listeners, menu and status label; the board itself is filled later by setUpBoard.
     */
    public Board() { // constructor
        topplayer = 1; 
        btmplayer = 0; 

        JFrame frame = new JFrame("Phase 4-CPSC 215");
        frame.setSize(504, 569); 
        frame.add(this);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        this.frame = frame; 
        
        sq = new Square[8][8];
        ch = new Piece[2][16];
        players = new Player[2]; 
        
        // Starting with the placeholder lets paint and the handlers call isNull() on draggedPiece
        // without a null check.
        draggedPiece = new Pawn();
        
        // Two adapter instances, one for button events and one for motion; they keep no state of
        // their own and work only on Board fields, so both see the same held piece.
        addMouseListener(new DemoAdapter());
        addMouseMotionListener(new DemoAdapter());


        addComponentListener(this);
        
        setupMenu(frame);
        setupLabel(frame); 
        
        currentPlayer = 0; 
        playerIsMidJump = false; 

        // Example: a 480 by 500 panel gives 480 / 8 = 60 pixels per square.
        width = getSize().height < getSize().width ? getSize().height / 8 : getSize().width / 8; 
        
        repaint();
       
        
    }
    
    
    /**
     * Method that sets up the whole board for play, including the array of squares on the board
     * and formation of the pieces. Also creates the 2 players
     * @param args the player's name if a server, or a server name and the player's name if a client
     */
    public void setUpBoard(String[] args) {

        
        // index1 and index2 count the pieces created for the top and bottom player; each ends at
        // 16, matching the second dimension of ch.
        int index1, index2; 
        index1=0; index2=0; 
        // Must run before the loop, which reads players[topplayer] and players[btmplayer] for
        // color, owner and playerNumber.
        initPlayer (args); 

        
        // The outer loop is the row i and the inner the column j, so the top side numbers its back
        // rank 0-7 left to right and its pawns 8-15, while the bottom side numbers its pawns (row
        // 6) 0-7 before its back rank (row 7) 8-15.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                // Squares whose row and column have equal parity get the light color and the rest
                // the dark one, e.g. (0,0) light and (1,0) dark.
                sq[j][i] = new Square(j, i, width ); 
                if (i % 2 == j % 2)  
                    sq[j][i].color = new Color(181, 164, 254);
                else
                    sq[j][i].color = new Color(19, 1, 95);
               
                
                
                /*
                 * Piece Creation 
                 */

                //TOP PLAYER 
                //for row 0 
                    if(i == 0 && (j == 0 || j == 7)) {
                        // Pieces are inset by width*5/90 and sized width - width*10/90; with width
                        // 60 that is an offset of 3 and a size of 54, so the Rook at column 7 sits
                        // at x = 423, y = 3.
                        ch[topplayer][index1] = new Rook((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                        sq[j][i].hasPiece = true; 
                        sq[j][i].contents = ch[topplayer][index1]; 
                        index1++; 
                    }
                    
                    if(i == 0 && (j == 1 || j == 6)) {
                        ch[topplayer][index1] = new Knight((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                        sq[j][i].hasPiece = true;   
                        sq[j][i].contents = ch[topplayer][index1]; 
                        index1++; 
                    }
                    if(i == 0 && (j == 2 || j == 5)) {
                        ch[topplayer][index1] = new Bishop((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                        sq[j][i].hasPiece = true;   
                        sq[j][i].contents = ch[topplayer][index1]; 
                        index1++; 
                    }
                    if (i == 0 && j == 3) {
                        // Which of columns 3 and 4 holds the queen depends on the top player's
                        // playerNumber: 1 puts the queen on column 3 and the king on column 4, any
                        // other value swaps them.
                        if (players[topplayer].playerNumber == 1) {//QUEEN
                            ch[topplayer][index1] = new Queen((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                            sq[j][i].hasPiece = true;   
                            sq[j][i].contents = ch[topplayer][index1]; 
                            index1++; 
                        }
                         else {//KING
                             ch[topplayer][index1] = new King((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                             sq[j][i].hasPiece = true;    
                             sq[j][i].contents = ch[topplayer][index1]; 
                             index1++; 
                         }
                    }
                   
                    if (i == 0 && j == 4) {
                        if (players[topplayer].playerNumber == 1) {//KING
                            ch[topplayer][index1] = new King((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                            sq[j][i].hasPiece = true;   
                            sq[j][i].contents = ch[topplayer][index1]; 
                            index1++; 
                        }
                         else {// QUEEN
                             ch[topplayer][index1] = new Queen((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                             sq[j][i].hasPiece = true;  
                             sq[j][i].contents = ch[topplayer][index1]; 
                             index1++; 
                         }
                        
                    }
                    
                    if (i == 1) {
                        ch[topplayer][index1] = new Pawn((j*width)+(width*5/90), (i*width)+(width*5/90), (width-(width*10/90)), players[topplayer].color, players[topplayer], index1);
                        sq[j][i].hasPiece = true; 
                        sq[j][i].contents = ch[topplayer][index1];   
                        index1++; 
                    }

               // for row 7 
                    if(i == 7 && (j == 0 || j == 7)) {
                        ch[btmplayer][index2] = new Rook((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                        sq[j][i].hasPiece = true; 
                        sq[j][i].contents = ch[btmplayer][index2]; 
                        index2++; 
                    }
                
                    if(i == 7 && (j == 1 || j == 6)) {
                        ch[btmplayer][index2] = new Knight((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                        sq[j][i].hasPiece = true; 
                        sq[j][i].contents = ch[btmplayer][index2]; 
                        index2++; 
                    }
                    if(i == 7 && (j == 2 || j == 5)) {
                        ch[btmplayer][index2] = new Bishop((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                        sq[j][i].hasPiece = true;  
                        sq[j][i].contents = ch[btmplayer][index2]; 
                        index2++; 
                    }
                    if (i == 7 && j == 3) {
                        // The bottom side uses the opposite test: playerNumber 0 puts its queen on
                        // column 3, anything else puts the king there.
                        if (players[btmplayer].playerNumber == 0) {//QUEEN
                            ch[btmplayer][index2] = new Queen((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                            sq[j][i].hasPiece = true;   
                            sq[j][i].contents = ch[btmplayer][index2]; 
                            index2++; 
                        }
                         else {//KING
                             ch[btmplayer][index2] = new King((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                             sq[j][i].hasPiece = true;  
                             sq[j][i].contents = ch[btmplayer][index2]; 
                             index2++; 
                         }
                    }
                
                    if (i == 7 && j == 4) {
                        if (players[btmplayer].playerNumber == 0) {//KING
                            ch[btmplayer][index2] = new King((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                            sq[j][i].hasPiece = true;   
                            sq[j][i].contents = ch[btmplayer][index2]; 
                            index2++; 
                        }
                         else {// QUEEN
                             ch[btmplayer][index2] = new Queen((j*width)+(width*5/90), (i*width)+(width*5/90),(width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                             sq[j][i].hasPiece = true; 
                             sq[j][i].contents = ch[btmplayer][index2]; 
                             index2++; 
                         }
                        
                    }
                   
                    // The bottom player's pawns fill row 6, one per column, as the top player's
                    // fill row 1.
                    if (i == 6) {  // PAWNS
                        ch[btmplayer][index2] = new Pawn((j*width)+(width*5/90), (i*width)+(width*5/90), (width-(width*10/90)), players[btmplayer].color, players[btmplayer], index2);
                        sq[j][i].hasPiece = true; 
                        sq[j][i].contents = ch[btmplayer][index2]; 
                        index2++; 
                    }
                
                
            } // loops until done w/ all 8x8

        }
       // set piece list in players here 
        players[0].setPieceArray(ch[0]); 
        // Both piece arrays are handed over before start is called on either player.
        players[1].setPieceArray(ch[1]); 
        players[0].start(); 
        players[1].start();
        // The game always opens with player 0's turn.
        currentPlayer = 0; 
        repaint(); 
    }
    
    /**
     * Method that creates 2 players (whether human or NP) and either connect to NP when necessary
     * @param args contains a variable that determines if the player is a host or a client
     */
    public void initPlayer(String[] args) {
        // More than one argument means this instance is a client, with args[0] naming the server
        // and args[1] the local name; with one argument it is the server and args[0] is the local
        // name.
        if(args.length > 1) {
            try { // we are client
                btmplayer = 1; 
                topplayer = 0;
                // Client side: the remote opponent is player 0 and the local player is 1, set up
                // at the bottom.
                players[0] = new NetPlayer(0, 1, "Light", args[0], boardRef);
                players[1] = new Player(1, -1, args[1], boardRef);
                thisPlayer = 1; 
                // Each player holds the other as opponent; handleMove uses this link to send a
                // finished move to the other side.
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]); 
                
            } catch (UnknownHostException e) {
                // Connection failures are printed to standard error and end the program.
                System.err.println("Can't connect to server "+args[0]+e);
                System.exit(1);

            } catch (IOException e) {
                System.err.println("Could not connect to port 4444 on server: "+args[0]+": "+e);
                System.exit(1);
            }
        } else {
            try { // we are server
                btmplayer = 0; 
                topplayer = 1;
                // Server side: the local player is 0 at the bottom and the remote player is 1 at
                // the top.
                players[0] = new Player(0, -1, args[0], boardRef);
                //top 
                players[1] = new NetPlayer(1, 1, "Dark", boardRef);
                thisPlayer = 0; 
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]); 
            } catch (IOException e) {
                System.err.println("Could not connect to port 4444: "+e);
                System.exit(1);
             
            }
        }
        // currentPlayer is still 0 from the constructor, so this names player 0.
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");

    }
    /**
     * Paints the image with a graphics object offscreen and at the end draws the image onto screen.
     */

    public void paint(Graphics g) {

        // Nothing is drawn until main clears notReady, because the Square objects in sq do not
        // exist before setUpBoard.
        if (notReady) {
          return; 
        }
    // make a new offscreen image sized to the current board

      image = createImage( width*8, width*8); 

      // Drawing goes to the buffer first and reaches the screen in a single drawImage at the end,
      // so a half-drawn board is never shown.
      offscreen = image.getGraphics();

      // super.paint draws the panel's own background into the buffer before the squares cover it.
      super.paint(offscreen);
      
    // iterate and repaint squares
      
      for (int i = 0; i < 8; i++) {

          for (int j = 0; j < 8; j++) {
              sq[j][i].drawSquare(offscreen); 
          }
          
      }
      
    // draw dragged piece 
      
      if(!draggedPiece.isNull()) {

          // Drawn after every square so the held piece appears above the board.
          draggedPiece.drawPiece(offscreen);
          
      }

    // blit image to display
      
      g.drawImage(image, 0,0,this);
    }  
    
    // action listener for Reset menu button
    class resetBoard extends AbstractAction {
        public resetBoard() {
        }

        @Override
        public void actionPerformed (ActionEvent e) {
            // Replaces the grid, piece and player arrays with new empty ones and gives the turn
            // back to player 0; no squares or pieces are created here.
            boardRef.sq = new Square[8][8];
            boardRef.ch = new Piece[2][12];
            boardRef.players = new Player[2];
            boardRef.draggedPiece = new Pawn();
            
            boardRef.currentPlayer = 0;
            
            boardRef.repaint();
        }
    }

    // action listener for Close menu button
    class closeBoard extends AbstractAction {
        public closeBoard() {
        }

        @Override
        public void actionPerformed (ActionEvent e) {
            // Ends the whole JVM with status 0, whatever the game state.
            System.exit(0); 
        }
    }

    // action listener for Clemson color scheme menu button
    class checkerClemson extends AbstractAction {
        public checkerClemson() {
        }

        @Override
        public void actionPerformed (ActionEvent e) {
            
            // Changes only the two player colors and the square colors, using the same parity rule
            // as setUpBoard, then repaints.
            players[0].color = new Color(255, 100, 0);
            players[1].color = new Color(69, 0, 82);
            
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    if (i % 2 == j % 2)  
                        sq[j][i].color = new Color(255, 250, 244);
                    else
                        sq[j][i].color = new Color(123, 87, 101);
                   
                }
            }
            
            // The status text is refreshed along with the colors.
            status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
            
            repaint();
        }
    }

    // action listener for Normal color scheme menu button
    class checkerNormal extends AbstractAction {
        public checkerNormal() {
        }

        @Override
        public void actionPerformed (ActionEvent e) {
            
            // Sets the player colors to red and black and gives the squares the two colors
            // setUpBoard assigns.
            players[0].color = new Color(255, 0, 0);
            players[1].color = new Color(0, 0, 0);
            
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    if (i % 2 == j % 2)  
                        sq[j][i].color = new Color(181, 164, 254);
                    else
                        sq[j][i].color = new Color(19, 1, 95);
                }
            }
            status1.setText("It is now " + players[currentPlayer].name + "'s turn.");

            repaint();
        }
    }

    // method for setting up the menu bar
    public void setupMenu(JFrame frame) {

        // The menu bar belongs to the frame, not to this panel.
        JMenuBar menuBar = new JMenuBar();
        frame.setJMenuBar(menuBar);

        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic(KeyEvent.VK_F); 
        menuBar.add(fileMenu);
        
        JMenu optionsMenu = new JMenu("Options"); 
        optionsMenu.setMnemonic(KeyEvent.VK_O); 
        menuBar.add(optionsMenu); 
        
        Action resetAction = new resetBoard();
        Action quitAction = new closeBoard();
        JMenuItem quitButton = new JMenuItem(); 
        
        Action createCheckerTheme = new checkerNormal();
        Action createClemsonTheme = new checkerClemson();
        
        
        // setText comes after setAction because setAction sets the item's text from the action.
        quitButton.setAction(quitAction);
        quitButton.setText("Exit");
        quitButton.setMnemonic(KeyEvent.VK_X);
        // Alt+X triggers Exit from the window even while the menu is closed.
        quitButton.setAccelerator (KeyStroke.getKeyStroke( KeyEvent.VK_X, ActionEvent.ALT_MASK)); 
        
        
        
        
        // These items also report to Board.actionPerformed, which is empty, so the work is done
        // only by each item's Action.
        fileMenu.addActionListener(this);
        quitButton.addActionListener(this); 
        
        fileMenu.addSeparator(); 
        fileMenu.add(quitButton);
        
        
        // Colors is a submenu of Options holding the two scheme items; Alt+C picks the Clemson
        // scheme.
        JMenu colorMenu = new JMenu("Colors"); 
              
        JMenuItem normalButton = new JMenuItem(); 
        JMenuItem clemsonButton = new JMenuItem(); 
        
        
        normalButton.setAction(createCheckerTheme);
        clemsonButton.setAction(createClemsonTheme);
        
        normalButton.setText("Normal Scheme");
        clemsonButton.setText("Clemson Scheme");
        clemsonButton.setAccelerator (KeyStroke.getKeyStroke( KeyEvent.VK_C, ActionEvent.ALT_MASK));
        
        optionsMenu.addActionListener(this);
        colorMenu.addActionListener(this);
        normalButton.addActionListener(this);
        clemsonButton.addActionListener(this);
        
        
        
        colorMenu.setMnemonic(KeyEvent.VK_C); 
        colorMenu.add(normalButton); 
        colorMenu.add(clemsonButton); 
        optionsMenu.add(colorMenu); 
    }


    // if menu bar button has been clicked on
    public void actionPerformed(ActionEvent e) {

    }

    // method for setting up the label at the bottom of the screen
    public void setupLabel(JFrame frame) {
        JPanel panelStatus = new JPanel(new GridLayout(2, 2, 0, 0));

        status1 = new JLabel("Player 1's turn");
        panelStatus.add(status1);
        panelStatus.setVisible(true);
        // Only status1 reaches the window: adding it to the frame's south region takes it out of
        // panelStatus, since a Swing component has a single parent.
        frame.add(status1, BorderLayout.SOUTH);
    }

    /**
     * Picks up, carries and drops the local player's pieces through press, drag, move and release
     * events.
     */
    public class DemoAdapter extends MouseAdapter {
        
        @Override
        public void mousePressed(MouseEvent e) {
            // Presses count only after setup, only on this window's turn, and never during a
            // multi-jump, when the held piece is already chosen.
            if (notReady) {
                return; 
              }
            if (currentPlayer != thisPlayer) {
                return;
            }
            if (playerIsMidJump) {
                return; 
            }
            
            
        int row, col; 

        // Pixel to cell: with width 60, a press at (130, 70) gives col = 2 and row = 1.
        col = e.getX()/width;
        row = e.getY()/width;
            
        if (row > 7 || col > 7) {
            return; 
        }
        // Squares with no piece hold null contents and are ignored.
        if (sq[col][row].contents == null) {
            return; 
        }
            // pick up a piece of the current player
            
            
            if(!sq[col][row].contents.isNull() && 
               sq[col][row].contents.player.playerNumber == currentPlayer)
            draggedPiece = sq[col][row].contents;  
            // When the pressed piece belongs to the opponent draggedPiece is not replaced, so this
            // check sees whatever was held before, normally the placeholder.
            if(!draggedPiece.isNull()) {
                // Adjust to where mouse is 
                
                draggedPiece.setXpos(e.getX()-(width*40/90));
            
                // Both coordinates are offset by width*40/90 (26 when width is 60) so the cursor
                // sits near the middle of the 54-pixel piece.
                draggedPiece.setYpos(e.getY()-(width*40/90));
            
            repaint();

            }
            
        // END CASE MOUSE WAS PRESSED
        
        }
        
        // mousedragged method 
        @Override
        public void mouseDragged(MouseEvent e) {
            
            
            
            // A drag with no piece held changes nothing.
            if(!draggedPiece.isNull()) {
                draggedPiece.setXpos(e.getX()-(width*40/90)); 
                draggedPiece.setYpos(e.getY()-(width*40/90));
                repaint();


           }
            
            
        }
        
        // mousemoved method 
        @Override
        public void mouseMoved(MouseEvent e) {
            // Only during a multi-jump does the held piece follow the cursor with no button
            // pressed.
            if (playerIsMidJump) {
                
                
                if(!draggedPiece.isNull()) {
                    draggedPiece.setXpos(e.getX()-(width*40/90)); 
                    draggedPiece.setYpos(e.getY()-(width*40/90));
                    
                    
                    

                    repaint();


               } 
            }
            
        }
        
        
        // mousereleased method 

        @Override
        public void mouseReleased(MouseEvent e) {
            
            // code for if user drags invalid piece 
            int row = Math.floorDiv(e.getY(), width); 
            // The release point's row and column.
            int col = Math.floorDiv(e.getX(), width);
            
            
            // Releasing without a held piece only repaints.
            if (draggedPiece.isNull()) {
                repaint();
                return;
            }
                        
            
            // A release outside the grid snaps the piece back; division rounds down, so a point a
            // few pixels left of or above the panel maps to -1.
            if(col <= 7 && row <= 7 && col >= 0 && row >= 0)
                handleMove(col, row);
            else {
                resetPiece(); 
            }

            
            // The held piece is kept during a multi-jump so the same piece continues; otherwise
            // the hand is emptied.
            if (!playerIsMidJump) {
                draggedPiece = new Pawn();
            }
            
            repaint();
            
            }
            


        }
    

    
    /**
     * Validates a potential move and if the move is valid, executes it and sends move to other player.
     * 
     * @param col The column the piece is being placed on
     * @param row The row the piece is being placed on
     */
    public void handleMove(int col, int row) {
        // isMoveValid checks the target col and row against this board.
        if(draggedPiece.isMoveValid(col, row, boardRef)) {
            
            
            // The move goes to the current player's opponent before executeMove runs, so the
            // coordinates read from draggedPiece.coord are those held before the move is applied.
            players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y, col, row);
            
            draggedPiece.executeMove(col, row, boardRef); 
            playerIsMidJump = false; 
            // endTurn returns the index of the player who moves next, and the label is updated to
            // match.
            currentPlayer = players[currentPlayer].endTurn(); 
            
            setLabel(); 
        } else {
            // An invalid target returns the piece to its own square.
            resetPiece(); 
        }
    }
    
    /**
     * Sets position of piece back to where it was if piece was moved to invalid spot 
     */
    public void resetPiece() {
        // Back to its square's corner plus the width*5/90 inset: a piece at column 2, row 1 with
        // width 60 goes to (123, 63).
        draggedPiece.setXpos(draggedPiece.getCol()*width+(width*5/90)); 

        draggedPiece.setYpos(draggedPiece.getRow()*width+(width*5/90));

    }
    
    
    /**
     * Replaces the piece on square (x, y) with a King built from it and writes it into the square,
     * into ch and into its owner's pieces array under the same piece number, so all three refer to
     * one object; it also ends any jump in progress.
     */
    public void crownedKing(int x, int y) {
        sq[x][y].contents = new King(sq[x][y].contents);
        ch[sq[x][y].contents.player.getPlayerNumber()][sq[x][y].contents.getPieceNumber()] = sq[x][y].contents;
        sq[x][y].contents.player.pieces[sq[x][y].contents.getPieceNumber()] = sq[x][y].contents;
        
  
        playerIsMidJump = false;

    }
    
    /**
     * Shows whose turn it is in the status label
     */
    public void setLabel() {
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
        
    }
  
    
    // event handler for resizing of frame/window
    public void componentResized(ComponentEvent arg0) {

        // Skipped until setup is done, as the squares do not yet exist.
        if (notReady) {
            return; 
          }
        
        // The square size is recomputed from the new panel size and pushed into every square and
        // piece.
        width = getSize().height < getSize().width ? getSize().height / 8 : getSize().width / 8; 
        
        for(int x = 0; x < 8; x++) {
            for(int y = 0; y < 8; y++) {
                sq[x][y].setWidth(width);
                sq[x][y].setXpos(x*width);
                sq[x][y].setYpos(y*width);
                if (sq[x][y].hasPiece) {
                    // Pieces are sized width*80/90 and offset width*5/90 from the square corner;
                    // with width 60 that is size 53 at offset 3.
                    sq[x][y].contents.setWidth(width * 80 / 90);
                    sq[x][y].contents.setXpos(sq[x][y].contents.getCol()*width+(width*5/90));
                    sq[x][y].contents.setYpos(sq[x][y].contents.getRow()*width+(width*5/90));

                }
                
                
            }
        }
        
        repaint();
    }

    public void componentHidden(ComponentEvent arg0) {
    }

    public void componentMoved(ComponentEvent arg0) {
    }

    public void componentShown(ComponentEvent arg0) {
    }

    /**
     * Sets the static gameOver flag, which is shared by every Board in the JVM.
     */
    public void endGame() {
        
        gameOver = true; 
    }

    
    // main method for game initiation
    public static void main(String[] args) {
        // With no arguments the program prints usage and returns without opening a window.
        if (args.length <= 0) {
            System.err.println("Please enter your name if a server or");
            System.err.println("a server name and your name if a client.");
            return;
          }
        
        Board board = new Board();
        // boardRef has to be set before setUpBoard, which passes it on to the players.
        board.boardRef = board;
        // place method calls to setup other things

        board.setUpBoard(args);
        // set notReady to FALSE because of Board was initialized properly
        notReady = false;
        // notReady is cleared only just before this, after setup, so this repaint is the first
        // that draws the board.
        board.repaint();

    }

}
