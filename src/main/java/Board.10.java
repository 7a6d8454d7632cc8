/*
 * Runs a two-player networked chess board in a Swing window. main builds the Board and asks for a
 * piece set, stores the self reference in boardRef, then calls setUpBoard, which creates the
 * players through initPlayer and fills the 8x8 squares and both piece arrays. Only after that does
 * main clear notReady, which gates painting, mouse handling and resizing. A press on one of the
 * local player's pieces during that player's turn puts it in draggedPiece; drags move it, and the
 * release either snaps it back or passes it to handleMove, which validates the move, sends it to
 * the opponent and executes it locally. paint redraws everything into an off-screen image,
 * componentResized rescales squares and pieces, and menu actions exit or recolor the board.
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
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/* Board.java
    
    Purpose:  Main class, holds all the piece info and others things to
	resemble a Chess Board.
*/

public class Board extends JPanel implements ComponentListener, ActionListener  {

	/**
	 * Indexed [column][row], matching k = x / width and j = y / width in the mouse handlers, so
	 * sq[3][7] is the fourth column of the bottom row.
	 */
	protected Square [][] sq;			// Chess Board Squares
	/**
	 * Indexed [player number][piece index]; each player's 16 indices are handed out in the order
	 * setUpBoard scans the board.
	 */
	protected Piece[][] pc;    // Array of Pieces
	protected Vector<String> moveLog;		// Move Log
	/**
	 * Set by main to this same Board before setUpBoard runs; the piece, square and player calls
	 * that take a Board are given this reference.
	 */
	protected Board boardRef;
		
	/**
	 * A Pawn built with no arguments is the placeholder stored whenever nothing is held; the drag
	 * and paint code checks it with isNull().
	 */
	protected Piece draggedPiece;
	protected Player [] players;

	/**
	 * Index of the player at this keyboard, set by initPlayer; mouse presses are ignored unless it
	 * equals currentPlayer.
	 */
	protected int thisPlayer;
	protected int currentPlayer;
	protected boolean playerIsMidJump;
	/**
	 * Static, so shared by every Board; it stays true until main has finished setUpBoard, keeping
	 * paint, the mouse handlers and componentResized away from squares that are still null.
	 */
	protected static boolean notReady = true;
	protected static boolean gameOver = false;
	protected JLabel status1, status2, status3;
	protected JFrame frame;
	/**
	 * topplayer owns rows 0 and 1 and btmplayer owns rows 6 and 7; initPlayer swaps them so the
	 * local player is always at the bottom.
	 */
	protected int topplayer = 1;
	protected int btmplayer = 0;
	/**
	 * Back buffer that paint recreates at width*8 pixels square on every call, together with its
	 * Graphics in offscreen.
	 */
	protected Image image;
	protected Graphics offscreen;
	/**
	 * Chosen by promptSet and passed to every piece constructor in setUpBoard.
	 */
	protected String set;

	/**
	 * Side of one square in pixels: the smaller panel dimension divided by 8, so the whole grid
	 * fits as squares.
	 */
	protected int width;

	// Constructor	
	public Board()
	{
		super();
		// The frame's content pane uses BorderLayout by default, so this board goes to the centre
		// and setupLabel's status label to the south.
		JFrame frame = new JFrame("Phase 4-CPSC 215");	// This stuff sets up the JFrame and the 
		frame.setSize(504, 569);	// board initially.
		frame.add(this);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		this.frame = frame;
		sq = new Square [8][8];
		pc = new Piece[2][16];
		moveLog = new Vector<String>();
		players = new Player[2];
		// Starts with the placeholder so the isNull() checks in paint and the mouse handlers hold
		// before anything is picked up.
		draggedPiece = new Pawn();

		// Two separate adapter instances handle presses and motion, but both work on the single
		// draggedPiece field of this Board.
		addMouseListener(new DemoAdapter());
		addMouseMotionListener(new DemoAdapter());
		addComponentListener(this);

		// setupLabel must run before initPlayer, because initPlayer writes the turn message into
		// status1.
		setupMenu(frame);
		setupLabel(frame);

		currentPlayer = 0;
		playerIsMidJump = false;

		// For a 504 by 480 panel this gives 480 / 8 = 60, and componentResized recomputes it the
		// same way later.
		width = getSize().height < getSize().width ? getSize().height/8  : getSize().width/8;

		repaint();
	}


             //////////////////////////////////////////////////////
            //// METHOD: setUpBoard  /////////////////////////////
           //                                                  //
          //     Return Type:       			        void     //
         // Parameters: 		                              String[] //
        //                                                    //
       //     Description: Creates the board and populates the//
      // Squares with chess pieces ready for a new game.     //
     //__________________________________________________________

	public void setUpBoard(String[] args)
	{
		// Each counter gives the next free index in its player's row of pc, so every player
		// receives indices 0 to 15 with no gaps.
		int topind = 0;
		int btmind = 0;

		// Must come first: the loop below reads players[...] and the topplayer and btmplayer
		// choice that initPlayer makes.
		initPlayer(args);

		// Rows are the outer loop, so the top player's back rank gets indices 0 to 7 and its pawns
		// 8 to 15, while the bottom player's pawns on row 6 come before its back rank on row 7 and
		// get 0 to 7.
		for (int j = 0; j < 8; j++) {
  			for (int k = 0; k < 8; k++)
  			{
				// Every square is rebuilt here, including the empty middle rows, whose hasPiece is
				// left at its default and contents at null.
				sq[k][j] = new Square(k, j, width);
	
				// Equal parities give the light colour, so corner (0,0) is light and its neighbour
				// (1,0) is dark.
				if (j % 2 == k % 2)
					sq[k][j].color = new Color(181, 164, 254);
				else
					sq[k][j].color = new Color(19, 1, 95);

				if ((j == 0) && ((k == 0) || (k == 7)))
				{
		  			// Pixel position is column and row times width; with width 60 the rook at
		  			// column 7 starts at x = 420, y = 0.
		  			pc[topplayer][topind] = new Rook(k*width, j*width, width,
				      			players[topplayer].color, players[topplayer], topind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[topplayer][topind];
		  			topind++;
				}
				if ((j == 0) && ((k == 1) || (k == 6)))
				{
		  			pc[topplayer][topind] = new Knight(k*width, j*width, width,
				      			players[topplayer].color, players[topplayer], topind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[topplayer][topind];
		  			topind++;
				}
				if ((j == 0) && ((k == 2) || (k == 5)))
				{
		  			pc[topplayer][topind] = new Bishop(k*width, j*width, width,
				      			players[topplayer].color, players[topplayer], topind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[topplayer][topind];
		  			topind++;
				}
				if ((j == 0) && (k == 3))
				{
					// The player numbered 1 gets the queen on column 3 and the king on column 4;
					// otherwise the two swap, and the bottom rank applies the same rule for player
					// number 0.
					if (players[topplayer].playerNumber == 1)
					{
		  				pc[topplayer][topind] = new Queen(k*width, j*width, width,
				      				players[topplayer].color, players[topplayer], topind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[topplayer][topind];
		  				topind++;
					}
					else
					{
		  				pc[topplayer][topind] = new King(k*width, j*width, width,
				      				players[topplayer].color, players[topplayer], topind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[topplayer][topind];
		  				topind++;
					}
				}
				if ((j == 0) && (k == 4))
				{
					if (players[topplayer].playerNumber == 1)
					{
		  				pc[topplayer][topind] = new King(k*width, j*width, width,
				      				players[topplayer].color, players[topplayer], topind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[topplayer][topind];
		  				topind++;
					}
					else
					{
		  				pc[topplayer][topind] = new Queen(k*width, j*width, width,
				      				players[topplayer].color, players[topplayer], topind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[topplayer][topind];
		  				topind++;
					}
				}

				// Every column of row 1 gets a pawn, so this branch runs eight times for the top
				// player.
				if (j == 1)
				{
		  			pc[topplayer][topind] = new Pawn(k*width, j*width, width,
				      			players[topplayer].color, players[topplayer], topind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[topplayer][topind];
		  			topind++;
				}

				if ((j == 7) && ((k == 0) || (k == 7)))
				{
		  			pc[btmplayer][btmind] = new Rook(k*width, j*width, width,
				      			players[btmplayer].color, players[btmplayer], btmind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[btmplayer][btmind];
		  			btmind++;
				}
				if ((j == 7) && ((k == 1) || (k == 6)))
				{
		  			pc[btmplayer][btmind] = new Knight(k*width, j*width, width,
				      			players[btmplayer].color, players[btmplayer], btmind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[btmplayer][btmind];
		  			btmind++;
				}
				if ((j == 7) && ((k == 2) || (k == 5)))
				{
		  			pc[btmplayer][btmind] = new Bishop(k*width, j*width, width,
				      			players[btmplayer].color, players[btmplayer], btmind, set);
		  			sq[k][j].hasPiece = true;
		  			sq[k][j].contents = pc[btmplayer][btmind];
		  			btmind++;
				}
				if ((j == 7) && (k == 3))
				{
					if (players[btmplayer].playerNumber == 0)
					{
		  				pc[btmplayer][btmind] = new Queen(k*width, j*width, width,
				      				players[btmplayer].color, players[btmplayer], btmind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[btmplayer][btmind];
		  				btmind++;
					}
					else
					{
		  				pc[btmplayer][btmind] = new King(k*width, j*width, width,
				     				players[btmplayer].color, players[btmplayer], btmind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[btmplayer][btmind];
		  				btmind++;
					}
				}
				if ((j == 7) && (k == 4))
				{
					if (players[btmplayer].playerNumber == 0)
					{
		  				pc[btmplayer][btmind] = new King(k*width, j*width, width,
				      				players[btmplayer].color, players[btmplayer], btmind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[btmplayer][btmind];
		  				btmind++;
					}
					else
					{
		  				pc[btmplayer][btmind] = new Queen(k*width, j*width, width,
				      				players[btmplayer].color, players[btmplayer], btmind, set);
		  				sq[k][j].hasPiece = true;
		  				sq[k][j].contents = pc[btmplayer][btmind];
		  				btmind++;
					}
				}
				// Row 6 is scanned before row 7, so these pawns take the bottom player's first
				// eight indices.
				if (j == 6)
				{
					pc[btmplayer][btmind] = new Pawn(k*width, j*width, width,
				      		players[btmplayer].color, players[btmplayer], btmind, set);
					sq[k][j].hasPiece = true;
					sq[k][j].contents = pc[btmplayer][btmind];
					btmind++;
				}
			}
		}
		// Each player receives its own row of pc, the same array that crownedKing later updates.
		players[0].setPieceArray(pc[0]);
		players[1].setPieceArray(pc[1]);
		// The players are started only after both piece arrays are complete.
		players[0].start();
		players[1].start();
  		// Turns always begin with player 0, whichever side of the board that player sits on.
  		currentPlayer = 0;
		repaint();
	}

		
             //////////////////////////////////////////////////////
            //// METHOD: initPlayer  /////////////////////////////
           //                                                  //
          //     Return Type:                           void   //
         // Parameters: 	                 		  String[]//
        //                                                    //
       //     Description: Decide if we are a client or server//
      // and sets up the players.                            //
     //__________________________________________________________

	public void initPlayer(String [] args) 
	{
	// Act as server unless a second argument is given
		if (args.length > 1) 
		{
    		// Client mode: args[0] is the host and args[1] the local name. The remote side is
    		// players[0], the local player is players[1] and is placed at the bottom.
    		try {
				btmplayer = 1;
				topplayer =0;
				players[0] = new NetPlayer(0, 1, "Light", args[0], boardRef);
				players[1] = new Player(1, -1, args[1], boardRef);
	      		thisPlayer = 1;
				// The links are mutual so that handleMove can reach the remote side through the
				// current player's opponent.
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
    		} 
			catch (UnknownHostException e) 
			{
    	  		System.err.println("Can't connect to server " + args[0] + e);
    	  		System.exit(1);
    		} 
			catch (IOException e) 
			{
	      		System.err.println("Could not connect to port 4444 on server: " + args[0] + ": " + e);
	      		System.exit(1);
    		}
  		} 
		else 
		{
    		// Server mode: args[0] is the local name. The local player is players[0] at the bottom
    		// and players[1] is the network side.
    		try {
				btmplayer = 0;
				topplayer =1;
				players[0] = new Player(0, -1, args[0], boardRef);
      			players[1] = new NetPlayer(1, 1, "Dark", boardRef);
				thisPlayer = 0;
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
    		} 
			catch (IOException e) 
			{
	      		System.err.println("Could not connect to port 4444: " + e);
	      		System.exit(1);
    		}
  		}
  		// Reads players[currentPlayer], which is 0 here, so it names player 0 in both modes.
  		status1.setText("It is now "+ players[currentPlayer].name + "'s turn.");
	}
	

             //////////////////////////////////////////////////////
            //// METHOD: paint  //////////////////////////////////
           //                                                  //
          //     Return Type:                           void   //
         // Parameters: 	             		     Graphics   //
        //                                                    //
       //     Description: Paints the board and the pieces.   //
      //                                                     //
     //__________________________________________________________

	public void paint(Graphics g)
	{
		// Before setup finishes, sq holds nulls, so nothing is drawn at all.
		if (!notReady)
		{
			// Rebuilt on every call at the current width; after a resize to width 75 the buffer is
			// 600 by 600.
			image = createImage((width * 8), (width * 8));
			offscreen = image.getGraphics();
			// Lets the panel clear the buffer with its background before the squares are drawn
			// over it.
			super.paint(offscreen);

			// Squares go first and the held piece last, so a dragged piece always appears above
			// every square, including the one it left.
			for (int j = 0; j < 8; j++)
	  			for (int k = 0; k < 8; k++)
					sq[k][j].drawSquare(offscreen, boardRef);

			if (!draggedPiece.isNull())
				draggedPiece.drawPiece(offscreen, boardRef);

			// Copying the finished buffer in one call keeps a partly drawn board from showing
			// during a drag.
			g.drawImage(image, 0, 0, this);
		}
	
	}
	

        //////////////////////////////////////////////////////////
       //// INNER CLASS:  resetBoard  ///////////////////////////
      //                                                      //
     //        Class Type:         		  AbstractAction    //
    //                                                        //
   //         Description:   Clears the current game        //
  //                                                         //
 //_________________________________________________________________

	class resetBoard extends AbstractAction
	{
		public resetBoard()
  		{

  		}


             //////////////////////////////////////////////////////
            //// METHOD: actionPerformed  ////////////////////////
           //                                                  //
          //     Return Type:             		   void    //
         // Parameters:                      ActionEvent //
        //                                                    //
       //     Description: Clears the current board state.    //
      //                                                     //
     //__________________________________________________________

		public void actionPerformed(ActionEvent e)
		{
			// Replaces the board, piece and player arrays with new empty ones and hands the turn
			// back to player 0; nothing is filled in again here.
			boardRef.sq = new Square [8][8];
			boardRef.pc = new Piece[2][12];
			boardRef.players = new Player[2];
			boardRef.draggedPiece = new Pawn();
			boardRef.currentPlayer = 0;

			boardRef.repaint();
		}
	}


        //////////////////////////////////////////////////////////
       //// INNER CLASS:  closeBoard  ///////////////////////////
      //                                                      //
     //        Class Type:         		  AbstractAction    //
    //                                                        //
   //         Description:   Exits the program               //
  //                                                         //
 //_________________________________________________________________


	class closeBoard extends AbstractAction
	{
		public closeBoard()
		{  

		}


             //////////////////////////////////////////////////////
            //// METHOD: actionPerformed  ////////////////////////
           //                                                  //
          //     Return Type:             		   void    //
         // Parameters:                      ActionEvent //
        //                                                    //
       //     Description: Exits the program.                 //
      //                                                     //
     //__________________________________________________________
  
		public void actionPerformed(ActionEvent e)
		{  
			// Ends the whole JVM, including any network player that is still running.
			System.exit(0);
		}
	}


        //////////////////////////////////////////////////////////
       //// INNER CLASS:  checkerClemson  ///////////////////////////
      //                                                      //
     //        Class Type:         		  AbstractAction    //
    //                                                        //
   //         Description:   Switches to the Clemson colors  //
  //                                                         //
 //_________________________________________________________________


	class checkerClemson extends AbstractAction
	{

		public checkerClemson()
		{

		}

             //////////////////////////////////////////////////////
            //// METHOD: actionPerformed ////////////////////////
           //                                                  //
          //     Return Type:             		   void    //
         // Parameters:                      ActionEvent //
        //                                                    //
       //     Description: Recolors the players and squares   //
      // with the Clemson scheme.                            //
     //__________________________________________________________


		public void actionPerformed(ActionEvent e)
		{
	    	// Player colours change first, then every square is recoloured with the same parity
	    	// rule as setUpBoard.
	    	players[0].color = new Color(255, 100, 0);
  			players[1].color = new Color(69, 0, 82);
	    	for (int j = 0; j < 8; j++)
	       		for (int k = 0; k < 8; k++)
  	    		{
	    			if (j % 2 == k % 2)
	   				sq[k][j].color = new Color(255, 250, 244);
	    			else
	   				sq[k][j].color = new Color(123, 87, 101);
	    		}
  			// The label is rewritten and the board repainted so that the new colours show at once.
  			status1.setText("It is now "+ players[currentPlayer].name + "'s turn.");
			repaint();
		}
	}

        //////////////////////////////////////////////////////////
       //// INNER CLASS:  checkerNormal  ///////////////////////////
      //                                                      //
     //        Class Type:         		  AbstractAction    //
    //                                                        //
   //         Description:   Switches to the normal colors   //
  //                                                         //
 //_____________________________________ ____________________________


	class checkerNormal extends AbstractAction
	{
		public checkerNormal()
		{

		}

             //////////////////////////////////////////////////////
            //// METHOD: actionPerformed	 ////////////////////////
           //                                                  //
          //     Return Type:             		   void    //
         // Parameters:                      ActionEvent //
        //                                                    //
       //     Description: Recolors the players and squares   //
      // with the normal scheme.                             //
     //__________________________________________________________


		public void actionPerformed(ActionEvent e)
		{
	    	// Puts back the same square colours that setUpBoard uses, and fixed colours for the
	    	// two players.
	    	players[0].color = new Color(255, 0, 0);
  			players[1].color = new Color(0, 0, 0);
	    	for (int j = 0; j < 8; j++)
	       		for (int k = 0; k < 8; k++)
  	    		{
	    			if (j % 2 == k % 2)
	    				sq[k][j].color = new Color(181, 164, 254);
	    			else
	    				sq[k][j].color = new Color(19, 1, 95);
	    		}
  			status1.setText("It is now "+ players[currentPlayer].name + "'s turn.");
			repaint();
		}
	}

	/**
	 * Receives events from the menus and items registered in setupMenu; each item's real work is
	 * done by the Action set on it.
	 */
	public void actionPerformed(ActionEvent e)
	{

	}


           //////////////////////////////////////////////////////
          //// METHOD: setupMenu ///////////////////////////////
         //                                                  //
        //     Return Type:         		      void   //
       // Parameters:                              JFrame //
      //                                                    //
     //     Description: Sets up the menu options          //
    //______________________________________________________ //////

	public void setupMenu(JFrame frame)
	{
		JMenuBar mb = new JMenuBar();
		frame.setJMenuBar(mb);
		JMenu menu = new JMenu("File");
		menu.setMnemonic('F');
		mb.add(menu);

		JMenu option_menu = new JMenu("Options");
		option_menu.setMnemonic('O');
		mb.add(option_menu);

		// The object created here is not stored anywhere, so no menu item uses it.
		new resetBoard();
		closeBoard closeAction = new closeBoard();
		JMenuItem exitItem = new JMenuItem();

		checkerNormal normalAction = new checkerNormal();
		checkerClemson clemsonAction = new checkerClemson();

		// setAction copies the action's properties onto the item, so the text, mnemonic and
		// accelerator are set after it or they would be replaced.
		exitItem.setAction(closeAction);
		exitItem.setText("Exit");
		exitItem.setMnemonic('X');
		// Alt+X exits through closeBoard, just like choosing the item.
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));

		menu.addActionListener(this);
		exitItem.addActionListener(this);

		menu.addSeparator();
		menu.add(exitItem);

		JMenu option_menu2 = new JMenu("Colors");
		JMenuItem normal = new JMenuItem();
		JMenuItem clemson = new JMenuItem();

		normal.setAction(normalAction);
		clemson.setAction(clemsonAction);

		normal.setText("Normal Scheme");
		clemson.setText("Clemson Scheme");
		// Only the alternate scheme has a shortcut, Alt+C; Normal Scheme is reached through the
		// menu alone.
		clemson.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));

		option_menu.addActionListener(this);
		option_menu2.addActionListener(this);
		normal.addActionListener(this);
		clemson.addActionListener(this);

		option_menu2.setMnemonic('C');
		option_menu2.add(normal);
		option_menu2.add(clemson);
		// Colors is nested inside Options, giving the path Options > Colors > scheme.
		option_menu.add(option_menu2);
	}
		

           //////////////////////////////////////////////////////
          //// METHOD: setupLabel ///////////////////////////////
         //                                                  //
        //     Return Type:           		     void   //
       // Parameters:                                JFrame //
      //                                                    //
     //     Description: Sets up the labels to display      //
    // messages while the game is in progress.             //
     //                                                   //////

	public void setupLabel(JFrame frame)
	{
		// A component can have only one parent, so when status1 is added to the frame below it
		// leaves this panel, and only the label itself appears at the bottom of the window.
		JPanel panel = new JPanel(new GridLayout(2, 2, 0, 0));
		status1 = new JLabel("Player 1's turn");
		panel.add(status1);
		panel.setVisible(true);
		frame.add(status1, BorderLayout.SOUTH);
	}



  public class DemoAdapter extends MouseAdapter
	{	

             //////////////////////////////////////////////////////
            //// METHOD: mousePressed   	////////////////////////
           //                                                  //
          //     Return Type:         		     void    //
         // Parameters:                      MouseEvent  //
        //                                                    //
       //     Description: Selects pieces for movement.       //
      //                                                     //
     //__________________________________________________________

    public void mousePressed(MouseEvent e)
    {
		// Presses are ignored until setup finishes, while it is the other player's turn, and while
		// a jump is in progress.
		if (notReady) return;

		if (currentPlayer != thisPlayer) return;
		if (playerIsMidJump) return;

      		int k = 0, j = 0;
  			    	
      		// Integer division maps pixels to a square; with width 60, a press at (130, 425)
      		// selects column 2, row 7.
      		k = e.getX()/width;
		    j = e.getY()/width;

  			// A press in the extra space beyond the 8x8 grid, such as below it when the panel is
  			// taller than wide, gives an index over 7 and is ignored.
  			if (j > 7 || k > 7) 
				return;

       		if (sq[k][j].contents == null) 
				return;
  
			// Only a piece that belongs to the player whose turn it is gets picked up; otherwise
			// draggedPiece keeps the placeholder and nothing moves.
			if ((!sq[k][j].contents.isNull()) && 
					sq[k][j].contents.player.playerNumber == currentPlayer)
  			//We did pick up some piece
			    draggedPiece = sq[k][j].contents;
	
    	    if (!draggedPiece.isNull())
    	    {
			    //Move the piece to the mouse pointer
        		draggedPiece.setXpos(e.getX() - (width/2));
		        // Subtracting half a square centres the piece on the pointer: with width 60, x =
		        // 200 puts its left edge at 170.
		        draggedPiece.setYpos(e.getY() - (width/2));
    			repaint();
			}
	}

		/**
		 * Follows the pointer while the button is held; the k and j computed here are not used.
		 */
		public void mouseDragged(MouseEvent e)
		{
    	    if (!draggedPiece.isNull())
    	    {
			    //Move the piece to the mouse pointer
        		draggedPiece.setXpos(e.getX() - (width/2));
		        draggedPiece.setYpos(e.getY() - (width/2));
    			repaint();
			}
	       
		}

		/**
		 * Without a button held, the piece follows the pointer only while a jump is in progress.
		 */
		public void mouseMoved(MouseEvent e)
		{
			if (playerIsMidJump)
			{
    	    	if (!draggedPiece.isNull())
    	    	{
			    	//Move the piece to the mouse pointer
        			draggedPiece.setXpos(e.getX() - (width/2));
		    	    draggedPiece.setYpos(e.getY() - (width/2));
    				repaint();
				}
	       }    
		}

		public void mouseReleased(MouseEvent e)
		{
			int j, k;

			j = Math.floorDiv(e.getY(), width);
			k = Math.floorDiv(e.getX(), width);

			// Releasing without a held piece only repaints, so a release on an empty or opposing
			// square changes nothing.
			if (draggedPiece.isNull()) {
				repaint();
				return;
			}

    	    // Dropped off the board, set the piece back to it's original position
			if (k > 7 || j > 7 || k < 0 || j < 0)
				resetPiece();
			else
				handleMove(k, j);

			// During a jump the piece stays held so that mouseMoved can keep moving it; otherwise
			// the placeholder is put back.
			if (!playerIsMidJump)
		    	draggedPiece = new Pawn();
			
			repaint();
		}
	}

	/**
	 * Called only from mouseReleased with indices inside the board. A move that fails isMoveValid
	 * sends nothing, and the piece snaps back to its square.
	 */
	public void handleMove(int k, int j)
	{
		if (draggedPiece.isMoveValid(k, j, boardRef))
		{
			// The source coordinates are read from the piece before executeMove runs, and the move
			// goes to the opponent before it is applied on this board.
			players[currentPlayer].opponent.sendMove(draggedPiece.coord.x,
					draggedPiece.coord.y, k, j, false,
					players[currentPlayer].specialMove); 
			draggedPiece.executeMove(k, j, boardRef, players[currentPlayer]);
  			playerIsMidJump = false;
			// endTurn's return value becomes the new currentPlayer, which from now on blocks
			// presses until the opponent has moved.
			currentPlayer = players[currentPlayer].endTurn();
			setLabel();
	    }
		else
			resetPiece();
	}


           //////////////////////////////////////////////////////
          //// METHOD: resetPiece //////////////////////////////
         //                                                  //
        //     Return Type:           		      void   //
       // Parameters:                                 ---   //
      //                                                    //
     //     Description: Resets the dragged piece to its    //
    // original position.                                  //
     //__________________________________________________________

    public void resetPiece()
    {
        // Pixel position is taken back from the piece's own column and row; a piece at column 4,
        // row 6 with width 60 returns to (240, 360).
        draggedPiece.setXpos((draggedPiece.getCol() * width));
		draggedPiece.setYpos((draggedPiece.getRow() * width));
    }

           //////////////////////////////////////////////////////
          //// METHOD: crownedKing /////////////////////////////
         //                                                  //
        //     Return Type:         		     void    //
       // Parameters:                              int int    //
      //                                                    //
     //     Description: Contains the board code to crown   //
    // a pawn that makes it to the other end of the board. //
     //__________________________________________________________

	public void crownedKing(int k, int j)
	{
		// Wraps the piece already on the square in a new King, then stores that same object in pc
		// and in the owner's pieces array at the old piece number, so all three places keep
		// pointing to one piece.
		sq[k][j].contents = new King(sq[k][j].contents);
		pc[sq[k][j].contents.player.getPlayerNumber()][sq[k][j].contents.getPieceNumber()] = sq[k][j].contents;
		sq[k][j].contents.player.pieces[sq[k][j].contents.getPieceNumber()] = sq[k][j].contents;
  		playerIsMidJump = false;
	}

	public void setLabel()
	{
  		status1.setText("It is now "+ players[currentPlayer].name + "'s turn.");

		// Appends "  Check." after the turn message when isInCheck reports true for the player
		// about to move.
		if (players[currentPlayer].isInCheck())
  		    status1.setText(status1.getText() + "  Check.");	
	}


             //////////////////////////////////////////////////////
            //// METHOD: componentResized ////////////////////////
           //                                                  //
          //     Return Type:         		     void    //
         // Parameters:                      ComponentEvent //
        //                                                    //
       //     Description: Handles resizing.                  //
      //                                                     //
     //__________________________________________________________

	public void componentResized(ComponentEvent e)
	{
		// Resizes that arrive before setup are skipped, because the squares do not exist yet.
		if (notReady) return;
		// Going to 640 by 600 gives width 600 / 8 = 75, so square (2,6) moves to (150, 450).
		width = getSize().height < getSize().width ? getSize().height/8  : getSize().width/8;

		for (int k=0;k<8;k++)
		{
  			for (int j=0;j<8;j++) 
    		{
				sq[k][j].setWidth(width);
				sq[k][j].setXpos(k * width);
				sq[k][j].setYpos(j * width);

  				// Pieces are placed from their own column and row rather than from k and j, but
  				// they are reached only through squares that have hasPiece set.
  				if (sq[k][j].hasPiece)
				{
			  		sq[k][j].contents.setWidth(width);
          			sq[k][j].contents.setXpos((sq[k][j].contents.getCol() * width));
          			sq[k][j].contents.setYpos((sq[k][j].contents.getRow() * width));
				}
    		}
		}
		repaint();
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void endGame()
	{
		// Static, so setting it marks the game over for every Board in this JVM.
		gameOver = true;
	}

	public void promptSet()
	{
		String[] choices = { "Realistic", "Abstract", "Bunny Ears" };
		String choice = "Realistic";

		// Returns the index of the chosen button; closing the dialog returns a value no case
		// matches, which leaves set as it was.
		int i = JOptionPane.showOptionDialog(null, "Choose a Chess set",
			"New Game", JOptionPane.YES_NO_OPTION,
			JOptionPane.PLAIN_MESSAGE, null, choices, choice);

		switch (i) {
			case 0:
				set = "realistic/";
				break;
			case 1:
				set = "freehand/";
				break;
			case 2:
				set = "bunnyears/";
				break;
		}
	}


   //////////////////////////////////////////////////////////
  //// METHOD: main ////////////////////////////////////////
 //                                                      //
//     Return Type:         		         void        //
// Parameters:                           String[]       //
//                                                      //
//     Description: Main driver.                        //
//                                                      //
///////////////////////////////////////////////////////////


	public static void main(String [] args) 
	{
		// At least one argument is needed: one name runs as the server, while a host plus a name
		// runs as a client.
		if (args.length <= 0) {
			System.err.println("Please enter your name if a server or");
			System.err.println("a server name and your name if a client.");
			return;
		}
		Board b = new Board();
		// The order matters: set must be chosen before pieces are built, and boardRef must be set
		// before setUpBoard passes it to the players.
		b.promptSet();
		b.boardRef = b;
		b.setUpBoard(args);
		// Clearing the static flag only after setUpBoard returns enables painting, mouse handling
		// and resizing on a fully built board.
		notReady = false;
		b.repaint();
	}
}   // EOF
