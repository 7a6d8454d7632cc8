/*
 * Shows an eight-by-eight chess board in a Swing window for a two-player game where one side plays
 * locally and the other through a NetPlayer. main builds the Board, points boardRef at it, then
 * calls setUpBoard, which creates both players in initPlayer, places 16 pieces per side into the
 * square grid sq and the per-player arrays pc, and starts the players. Only after that does main
 * clear notReady, which is what lets painting, resizing and mouse input run. DemoAdapter lets the
 * local player drag one of their own pieces, and a release is passed to handleMove, which checks
 * the move, sends it to the opponent, performs it and hands the turn over. The square size width,
 * currentPlayer, draggedPiece and playerIsMidJump are shared by all of these handlers.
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
import javax.swing.JPanel;
import javax.swing.KeyStroke;

//=====================================================================
// File:   Board.java
//=====================================================================

public class Board
	extends JPanel

	implements ComponentListener, ActionListener 

{
	// Member variables
	protected Square [][] sq;
	/**
	 * Indexed [player number][piece number]. The same Piece objects are referenced from
	 * Square.contents and from each player's piece array, so replacing a piece means updating all
	 * three, as crownedKing does.
	 */
	protected Piece [][] pc;
	protected Vector<String> moveLog;
	/**
	 * Set by main to this board itself. It is passed to players and to piece move methods, so it
	 * must be assigned before setUpBoard runs.
	 */
	protected Board boardRef;
	/**
	 * A Pawn made with no arguments marks "no piece held". The handlers test isNull() on it
	 * instead of comparing with null.
	 */
	protected Piece draggedPiece;
	protected Player [] players;
	// Flags indicating player's turn
	protected int thisPlayer;
	/**
	 * Index of the player to move. Presses are accepted only when it equals thisPlayer, the local
	 * player's index.
	 */
	protected int currentPlayer;
	/**
	 * While true, presses are ignored, the held piece follows the cursor in mouseMoved, and a
	 * release keeps the piece held. It is cleared by a completed handleMove and by crownedKing.
	 */
	protected boolean playerIsMidJump;
	/**
	 * Until main clears this, paint, componentResized and mousePressed return at once, because the
	 * sq entries are still null.
	 */
	protected static boolean notReady = true;
	/**
	 * Set here only by endGame.
	 */
	protected static boolean gameOver = false;
	// Labels for status panel at bottom
	protected JLabel status1;
	protected JLabel status2;
	protected JLabel status3;
	// Enclosing window
	protected JFrame frame;
	// Board orientation = bottom player
	protected int topplayer = 1;
	/**
	 * Player index drawn on row 0 and on row 7. initPlayer sets them so that the local player is
	 * always the bottom side.
	 */
	protected int btmplayer = 0;
	// Double buffered painting
	protected Image image;  
	protected Graphics offscreen;
	/**
	 * Side of one square in pixels: the smaller panel dimension divided by 8.
	 */
	protected int width;

	//===============================================================
	//	Default Constructor
	//===============================================================

	public Board()
	{
		final JFrame frame = new JFrame("Phase 4-CPSC 215");
		frame.setSize(504, 569);
		frame.add(this);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The frame is shown before the arrays below exist, so early paint calls rely on the
		// notReady guard.
		frame.setVisible(true);
		this.frame = frame;

		// Indexed [column][row] throughout this class.
		sq = new Square[8][8];
		// 16 slots per side, matching the 8 back-rank pieces and 8 pawns placed in setUpBoard.
		pc = new Piece[2][16];
		moveLog = new Vector<String>();
		players = new Player[2];
		draggedPiece = new Pawn();

		// Set up listeners on the board panel
		this.addMouseListener(new DemoAdapter());
		this.addMouseMotionListener(new DemoAdapter());
		this.addComponentListener(this);
		setupMenu(frame);
		setupLabel(frame);

		currentPlayer = 0;
		playerIsMidJump = false;
		// Derived from the panel size at this moment. componentResized recomputes it every time
		// the panel changes size.
		width = (getSize().height < getSize().width ? 
				getSize().height/8 : getSize().width/8);
		repaint();
	}

	//===============================================================
	// Set up the game board with starting pieces.
	//===============================================================

	public void setUpBoard( String [] args )
	{
		// Each counter gives the next piece both its slot in pc and its piece number, and ends at
		// 16 for each side.
		int topcount = 0;
		int btmcount = 0;

		// Initialize players
		initPlayer( args );

		// Rows are the outer loop, so numbering follows reading order. The top side gets rook 0 at
		// column 0 through rook 7 at column 7, then pawns 8 to 15 on row 1. The bottom side
		// reaches row 6 first, so its pawns are 0 to 7 and its back rank is 8 to 15.
		for ( int j = 0; j < 8; ++j)
		{
			for ( int i = 0; i < 8; ++i)
			{
				sq[i][j] = new Square(i, j, width);

				// Alternate the square colors
				if ( j % 2 == i % 2 ) 
				{
					sq[i][j].color = new Color(181, 164, 254);//DEFAULT COLORS
				} 
				else {sq[i][j].color = new Color(19,1,95);}
				// Initialize top player
				if ( j == 0 && ( i == 0 || i == 7 ) ) 
				{	

					// Pixel position is column times width and row times width. With width 60,
					// column 7 on row 0 starts at x 420, y 0.
					pc[topplayer][topcount] = new Rook( i*width, j*width, width,
								players[topplayer].color, players[topplayer],
								topcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				}

				if ( j == 0 && ( i == 1 || i == 6 ) ) 
				{
					pc[topplayer][topcount] = new Knight( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				}

				if ( j == 0 && ( i == 2 || i == 5 )) 
				{
					pc[topplayer][topcount] = new Bishop( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				}

				if ( j == 0 && i == 3 ) 
				{
				    // Queen and king columns depend on which player is on top. When the host is
				    // bottom, both kings sit in column 4. When the joining side is bottom (top is
				    // player 0), both kings sit in column 3. This keeps the kings facing each
				    // other on a board drawn mirrored for that side.
				    if( players[topplayer].playerNumber == 1){
					pc[topplayer][topcount] = new Queen( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				    }
				    else{
					pc[topplayer][topcount] = new King( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;	
					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				    }
				}

				if ( j == 0 && i == 4 ) 
				{

				    if( players[topplayer].playerNumber == 1){
					pc[topplayer][topcount] = new King( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;	
					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				    }
				    else{
					pc[topplayer][topcount] = new Queen( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;	
					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;
				    }
				}

				if ( j == 1) 
				{
					pc[topplayer][topcount] = new Pawn( i*width, j*width, width, players[topplayer].color, players[topplayer], topcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[topplayer][topcount];
					topcount++;

				}

				// Initialize bottom player
				if ( j == 7 && ( i == 0 || i == 7 ) ) 
				{
					pc[btmplayer][btmcount] = new Rook( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				}

				if ( j == 7 && ( i == 1 || i == 6 ) ) 
				{
					pc[btmplayer][btmcount] = new Knight( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				}

				if ( j == 7 && ( i == 2 || i == 5 ) ) 
				{	
					pc[btmplayer][btmcount] = new Bishop( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				}

				if ( j == 7 && i == 3 ) 
				{	
				    if( players[btmplayer].playerNumber == 0){
					pc[btmplayer][btmcount] = new Queen( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				    }
				    else{
					pc[btmplayer][btmcount] = new King( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				    }

				}

				if ( j == 7 && i == 4 ) 
				{	
				    if( players[btmplayer].playerNumber == 0){
					pc[btmplayer][btmcount] = new King( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				    }
				    else{
					pc[btmplayer][btmcount] = new Queen( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				    }
				}

				if ( j == 6) 
				{	
					pc[btmplayer][btmcount] = new Pawn( i*width, j*width, width, players[btmplayer].color, players[btmplayer], btmcount );
					sq[i][j].hasPiece = true;

					sq[i][j].contents = pc[btmplayer][btmcount];
					btmcount++;
				}
			}
		}

		// Initialize the piece array for each player
		players[0].setPieceArray( pc[0] );
		players[1].setPieceArray( pc[1] );
		// The piece arrays are handed over before start(), so they are in place once the players
		// run.
		players[0].start();    // start Player to listen for moves.
		players[1].start();
		currentPlayer = 0;
		repaint();  // activates the painting!
	}

	//---------------------------------------------------------------
	//  Creates the players from command line arguments.
	//---------------------------------------------------------------

	public void initPlayer( String [] args ){
	        
		// With a server name and a player name, connect as client;
		// otherwise act as server.
		if ( args.length > 1) {
		    // Two arguments means joining: args[0] is the server name and args[1] is the local
		    // player's name. The local player is index 1 and is drawn at the bottom, and the
		    // remote side is a NetPlayer for index 0.
		    try{

			btmplayer = 1;
			topplayer = 0;

			players[0] = new NetPlayer(0,1, "Light", args[0], boardRef);
			players[1] = new Player(1, -1, args[1], boardRef);
			thisPlayer = 1;
			players[0].setOpponent( players[1] );
			players[1].setOpponent( players[0] );

		    }catch( UnknownHostException ue ){
			// A connection failure is reported and ends the program, since no opponent can play.
			System.err.println( "Can't connect to server "+args[0]+ue );
			System.exit(1);
		    }catch( IOException e ){
			System.err.println("Could not connect to port 4444 on server: "+args[0]+": "+e);
			System.exit(1);
		    }
		}    
		else
		{  	
		    // One argument means hosting: args[0] is the local player's name as index 0, and the
		    // remote side is a NetPlayer for index 1.
		    try{
			btmplayer = 0;
			topplayer = 1;
			players[0] = new Player(0, -1, args[0], boardRef);
			players[1] = new NetPlayer(1,1,"Dark", boardRef);
			thisPlayer = 0;
			players[0].setOpponent( players[1] );
			players[1].setOpponent( players[0] );
		    }
		    catch( IOException e ){
			System.err.println("Could not connect to port 4444: "+e );
			System.exit(1);
		    }
		}
		// Set label in status bar
		status1.setText( "It is now "+players[currentPlayer].name +"'s turn.");
	}

	//---------------------------------------------------------------
	// Method: paint
	//---------------------------------------------------------------

	public void paint(Graphics g) 
	{ 
		// Skips painting until setup has filled sq.
		if ( notReady ) return;

		// double-buffer using images to avoid annoying flicker
		image = createImage(width*8, width*8);
		// The buffer covers only the 8-by-8 board area, and a new one is created on every paint.
		offscreen = image.getGraphics();

		// Delete old image
		super.paint(offscreen);

		// Draw the squares
		for (int i=0; i<8; ++i)
			for (int j=0; j<8; ++j)
				sq[j][i].drawSquare( offscreen );

		// If a piece is being dragged, draw it last (so that it
		// appears on top of the others
		if ( !draggedPiece.isNull() )
			draggedPiece.drawPiece( offscreen );

		// Draw new image
		g.drawImage(image, 0, 0, this);
	}

	//---------------------------------------------------------------
	//  Clears the board state
	//---------------------------------------------------------------

	class resetBoard extends AbstractAction
	{
		public resetBoard(){}
		public void actionPerformed( ActionEvent e)
		{
			// Replaces the board's arrays with new, empty ones. Every square entry and player slot
			// becomes null.
			boardRef.sq = new Square[8][8];
			boardRef.pc = new Piece[2][12];
			boardRef.players = new Player[2];
			boardRef.draggedPiece = new Pawn();
			boardRef.currentPlayer = 0;
			boardRef.repaint();
		}
	}

	//close (exit) menu item
	class closeBoard extends AbstractAction
	{
		public closeBoard(){}
		public void actionPerformed( ActionEvent e)
		{
			// Ends the whole process at once with status 0.
			System.exit(0);
		}
	}

	//orange and purple color scheme
	class checkerClemson extends AbstractAction
	{
		public checkerClemson(){}
		public void actionPerformed( ActionEvent e)
		{
			// Assigns new player colors and recolors all 64 squares, using the same parity rule as
			// setUpBoard.
			players[0].color = new Color(255, 100, 0);
		 	players[1].color = new Color(69,0,82);
		 	for (int j=0; j<8; ++j)
			for (int i=0; i<8; ++i){
				if ( j % 2 == i % 2 ) //changing color of board
				{
					sq[i][j].color = new Color(255,250,244);
				} 
				else 
				{sq[i][j].color = new Color(123,87,101);}
			}

			// Rewrites the status line, which also removes any "Check." suffix that setLabel had
			// added.
			status1.setText( "It is now "+players[currentPlayer].name +"'s turn.");
			repaint();
		}
	}

	//default color scheme: red and black pieces, light purple and dark blue squares
	class checkerNormal extends AbstractAction
	{
		public checkerNormal(){}
		public void actionPerformed( ActionEvent e)
		{
			// Changing Piece Colors
			players[0].color = new Color(255, 0, 0);
		 	players[1].color = new Color(0, 0, 0);
			for (int j=0; j<8; ++j)
			for (int i=0; i<8; ++i)
			{
				if ( j % 2 == i % 2 ) 
				{
					sq[i][j].color = new Color(181,164,254);
				} 
				else {sq[i][j].color = new Color(19,1,95);}
			}

			status1.setText( "It is now "+players[currentPlayer].name +"'s turn.");
			repaint();
		}
	}

	//---------------------------------------------------------------
	// Method: setupMenu
	//	Set-up menu bar at top of window
	//---------------------------------------------------------------

	public void setupMenu(JFrame frame) 
	{
		JMenuBar menubar = new JMenuBar();
		frame.setJMenuBar(menubar);

		// ===========================
		// File Menu
		// ===========================
		JMenu filemenu = new JMenu("File"); 

		filemenu.setMnemonic(KeyEvent.VK_F);
		menubar.add(filemenu);


		// ===========================
		// Options Menu
		// ===========================
		JMenu options = new JMenu("Options");
		options.setMnemonic(KeyEvent.VK_O);
		menubar.add(options);

		// new menu
		
		resetBoard drawboard = new resetBoard();

		// close menu
		closeBoard closeB = new closeBoard();
		JMenuItem close = new JMenuItem();
		checkerNormal normal = new checkerNormal();
		checkerClemson clemson = new checkerClemson();

		// setAction copies the action's properties to the item, so setText is called afterwards
		// for its text to be the one shown.
		close.setAction(closeB);
		close.setText("Exit");
		close.setMnemonic(KeyEvent.VK_X); 
		// Alt+X triggers the exit action.
		close.setAccelerator(KeyStroke.getKeyStroke('X', ActionEvent.ALT_MASK));
		// Board's own actionPerformed does nothing, so the menu's work is done only by the
		// attached actions.
		filemenu.addActionListener(this);
		close.addActionListener(this);
		filemenu.addSeparator();
		filemenu.add( close );



		// Colors Menu
		JMenu color = new JMenu("Colors");

		JMenuItem color1 = new JMenuItem();
		JMenuItem color2 = new JMenuItem();

		color1.setAction(normal);
		color2.setAction(clemson);

		color1.setText("Normal Scheme");
		color2.setText("Clemson Scheme");
		// Alt+C selects the second color scheme. The first scheme has no accelerator.
		color2.setAccelerator(KeyStroke.getKeyStroke('C', ActionEvent.ALT_MASK));

		options.addActionListener(this);
		color.addActionListener(this);
		// Add the listener to the jmenuitem
		color1.addActionListener(this);
		color2.addActionListener(this);
		// Add the mnemonic
		color.setMnemonic(KeyEvent.VK_C);
		// Add the items to the menu
		color.add(color1);
		color.add(color2);
		// Add the colors menu to the options menu
		options.add(color);
	}

	//---------------------------------------------------------------
	//	The label for whose turn it is.
	//---------------------------------------------------------------

	public void setupLabel( JFrame frame ) 
	{
		// Create the board label area
		JPanel gridPanel = new JPanel( new GridLayout(2, 2, 0, 0) );

		// A Swing component can have only one parent, so adding status1 to the frame's south area
		// takes it out of gridPanel again.
		status1 = new JLabel("Player 1's turn");
		gridPanel.add(status1);
		gridPanel.setVisible(true);
		frame.add(status1, BorderLayout.SOUTH);
	}

	//---------------------------------------------------------------
	//	Menu events are handled by the menu actions.
	//---------------------------------------------------------------

	public void actionPerformed(java.awt.event.ActionEvent evt) 
	{
	}

	//===============================================================
	//  Class: DemoAdapter
	//===============================================================

	public class DemoAdapter extends MouseAdapter 
	{
		public void mousePressed(MouseEvent evt) 
		{
			// Picking up is refused before setup, on the opponent's turn, and while a jump is in
			// progress.
			if ( notReady ) return;

			if(currentPlayer != thisPlayer)
				return;

			if(playerIsMidJump){
			    return;
			}

			int rr = 0;
			int cc = 0;

			// Pixel to square: with width 60, a press at (130, 400) gives column 2, row 6.
			cc = evt.getX()/width;
			rr = evt.getY()/width;

			// Only the upper bounds are checked here. mouseReleased checks both sides.
			if ( rr > 7 || cc > 7 ) return; // not a valid square
			if ( sq[cc][rr].contents == null ) return; //nothing there

			// Grab it if there's a piece
			if ( ! sq[cc][rr].contents.isNull() )
				if( sq[cc][rr].contents.player.playerNumber ==  currentPlayer )
					draggedPiece = sq[cc][rr].contents;

			// If dragging, draw the piece
			if ( ! draggedPiece.isNull() ) 
			{
				// Subtracting half a square centers the piece under the cursor.
				draggedPiece.setXpos( evt.getX() - width/2 );
				draggedPiece.setYpos( evt.getY() - width/2 );
				repaint();
			}
		}

		//-----------------------------------------------------------

		public void mouseDragged(MouseEvent evt) 
		{
			if ( ! draggedPiece.isNull() ) 
			{
				// Moves the held piece with the cursor while the button is down.
				draggedPiece.setXpos( evt.getX() - width/2 );
				draggedPiece.setYpos( evt.getY() - width/2 );
				repaint();
			}
		}

		public void mouseMoved(MouseEvent evt)
		{
			// During a jump the held piece follows the cursor even with no button pressed.
			if( playerIsMidJump ){
			    if ( ! draggedPiece.isNull() ) 
			    {
				    draggedPiece.setXpos( evt.getX() - width/2 );
				    draggedPiece.setYpos( evt.getY() - width/2 );
				    repaint();
			    }

			}
		}

		//-----------------------------------------------------------

		public void mouseReleased(MouseEvent evt) 
		{	
			int rr = Math.floorDiv(evt.getY(), width);
			int cc = Math.floorDiv(evt.getX(), width);

			// Nothing is held, so there is nothing to drop or snap back.
			if(draggedPiece.isNull()){
				repaint();
				return;
			}
			// A drop inside the 8-by-8 area is tried as a move. A drop outside it returns the
			// piece to its square.
			if ( !((cc > 7 || rr > 7) || (cc < 0 || rr < 0))) 
			{
				handleMove(cc,rr);
			}
			else{
				resetPiece();
			} 
			
			// During a jump the piece stays held, so the next step continues from it.
			if( !playerIsMidJump )
			   draggedPiece = new Pawn();
			repaint();
		}
	}

	//---------------------------------------------------------------
	//  This moves the piece and and tells the player to send
	//  a move to the opponent.
	//---------------------------------------------------------------

	public void handleMove( int cc, int rr )
	{
		//	Test to see if the move is valid
		if ( draggedPiece.isMoveValid( cc, rr, boardRef ) ) 
		{
		    	// Send the move to the opponent
			players[currentPlayer].opponent.sendMove(
			    draggedPiece.coord.x, draggedPiece.coord.y,
			    cc, rr, false, players[currentPlayer].specialMove);
				
			// Move (drop) piece where they released it
			draggedPiece.executeMove( cc, rr, boardRef, players[currentPlayer] );
			
		    // Now it's other person's turn
			playerIsMidJump = false;
			// endTurn supplies the index of the next player to move, and the status line is then
			// refreshed for that player.
			currentPlayer = players[currentPlayer].endTurn();
			setLabel();
		} 

		else  // if move is invalid return piece to original place
		{
			resetPiece();
		}
	}
	
	//------------------------------------------------------------

	//  Piece will revert to starting position if move is invalid

	public void resetPiece()
	{
		// Snaps the piece back to the pixel corner of its square. For column 3, row 7 and width
		// 60, that is (180, 420).
		draggedPiece.setXpos( draggedPiece.getCol() * width );
		draggedPiece.setYpos( draggedPiece.getRow() * width );
	}

	//----------------------------------------------------------------------------------

	//  Replaces the piece on the given square with a King

	public void crownedKing(int rr, int cc){
		
        // The first argument indexes the column dimension of sq. The King is built from the old
        // piece and then stored at the same piece number in pc and in the owner's pieces array, so
        // all three references match.
        sq[rr][cc].contents = new King(sq[rr][cc].contents);
		pc[sq[rr][cc].contents.player.getPlayerNumber()][sq[rr][cc].contents.getPieceNumber()] = sq[rr][cc].contents;
		sq[rr][cc].contents.player.pieces[sq[rr][cc].contents.getPieceNumber()] = sq[rr][cc].contents;

        playerIsMidJump = false;
	}

	//------------------------------------------------------------

        //  Change the status bar at the bottom of the screen, to indicate any changes

	public void setLabel() 
	{
		// Set turns
		status1.setText( "It is now "+players[currentPlayer].name +"'s turn.");
		
		// The label gains "Check." when the player now to move reports being in check.
		if ( players[currentPlayer].isInCheck() ) 
		{
			status1.setText( status1.getText() + "  Check.");
		}
	}

	//------------------------------------------------------------
	//  Resizes the squares and pieces to fit the panel
	//------------------------------------------------------------

	public void componentResized( ComponentEvent evt ) 
	{
		if ( notReady ) return;

		// Example: a 504 by 500 panel gives min(500, 504) / 8 = 62 pixels per square.
		width = (getSize().height < getSize().width ? 
				getSize().height/8 : getSize().width/8);

		// Reset the size of each square and piece
		for (int i=0; i<8; ++i)
			for (int j=0; j<8; ++j)
			{
				sq[i][j].setWidth ( width );
				sq[i][j].setXpos( i*width );
				sq[i][j].setYpos( j*width );
				// Pieces are repositioned from their own column and row, not from the loop
				// indices.
				if ( sq[i][j].hasPiece )
				{
					sq[i][j].contents.setWidth( width ); 
					sq[i][j].contents.setXpos( sq[i][j].contents.getCol()*width );
					sq[i][j].contents.setYpos( sq[i][j].contents.getRow()*width );
				}
			}
		repaint();
	}

	public void componentHidden( ComponentEvent e) {}
	public void componentMoved( ComponentEvent e) {}
	public void componentShown( ComponentEvent e) {}

	//------------------------------------------------------------
	//  Marks the game as over.
	//------------------------------------------------------------

	public void endGame(){
		// Sets the shared static flag.
		gameOver = true;
	}

	//------------------------------------------------------------
	//  Main Method
	//------------------------------------------------------------

	public static void main( String [] args )
	{
		// With no arguments there is no player name, so the program prints usage and stops.
		if ( args.length <= 0 ) {
			System.err.println( "Please enter your name if a server or" );
			System.err.println( "a server name and your name if a client." );
			return;
		}

		Board board = new Board();
		// Must come before setUpBoard, because initPlayer passes boardRef to the players it
		// creates.
		board.boardRef = board;
		board.setUpBoard( args );
		// Cleared only after every square and piece exists, so the guarded handlers can now use
		// sq.
		notReady = false;  // tell paint it's ok to paint!

		board.repaint();
	}
}
