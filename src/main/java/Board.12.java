/*
 * Runs one two-player networked chess game in a Swing window: the panel owns an 8x8 grid of
 * squares and a per-player piece table, draws them through an offscreen image and lets the local
 * player drag pieces with the mouse. The required order is set by main: the constructor builds the
 * frame, menu and status label; promptSet picks the image folder; boardRef is pointed at the
 * board; setUpBoard creates both players and places all 32 pieces; and only then is the static
 * notReady flag cleared. Until that happens, painting, mouse presses and resizes return early. A
 * released drag goes to handleMove, which asks the piece whether the move is valid, passes the
 * move to the opponent player object, applies it and hands the turn over.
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
import java.awt.event.InputEvent;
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

////////////////////////////////////////////////////////////////////////
//  This class represents the board for a chess game.  The board will
//  facilitate the movement of pieces and set the rules for movement of
//  each piece.
////////////////////////////////////////////////////////////////////////

public class Board extends JPanel implements ComponentListener, ActionListener
{
	/**
	 * Indexed [column][row], so sq[i][j] has i as the x tile and j as the y tile; each Square
	 * records hasPiece and contents.
	 */
	protected Square[][] sq;
	/**
	 * pc[p][k] is piece number k of player index p, where k is the number passed to the piece
	 * constructor; setUpBoard fills 16 per side.
	 */
	protected Piece[][] pc;
	protected Vector<String> moveLog;
	/**
	 * Set by main to this same board after construction; setUpBoard, paint and handleMove pass it
	 * to players, squares and pieces, so it must be assigned before setUpBoard runs.
	 */
	protected Board boardRef;
	/**
	 * Never null: an empty Pawn from the no-argument constructor stands for "nothing dragged", and
	 * every handler tests it with isNull().
	 */
	protected Piece draggedPiece;
	protected Player[] players;
	/**
	 * Index of the local player; mousePressed ignores clicks unless currentPlayer equals it.
	 */
	protected int thisPlayer;
	protected int currentPlayer;
	/**
	 * While true, mousePressed ignores presses, mouseMoved keeps the dragged piece under the
	 * cursor and mouseReleased keeps draggedPiece selected; handleMove and crownedKing set it back
	 * to false.
	 */
	protected boolean playerIsMidJump;
	/**
	 * Static, and true until main finishes setUpBoard; paint, mousePressed and componentResized
	 * return early while it holds, because sq and players are still empty.
	 */
	protected static boolean notReady = true;
	protected static boolean gameOver = false; 
	protected JLabel status1;
	protected JLabel status2;
	protected JLabel status3;
	protected JFrame frame;
	/**
	 * Player index drawn on rows 0–1 (topplayer) and rows 6–7 (btmplayer); initPlayer sets
	 * btmplayer to thisPlayer, so the local side is always at the bottom.
	 */
	protected int topplayer = 1;
	protected int btmplayer = 0;
	/**
	 * Offscreen buffer and its Graphics, recreated on every paint.
	 */
	protected Image image;
	protected Graphics offscreen;
	/**
	 * Image folder prefix chosen in promptSet and handed to every piece constructor; it stays null
	 * if that dialog is closed without a choice.
	 */
	protected String set;
	/**
	 * Side of one square in pixels: the smaller of the panel's height and width divided by 8.
	 */
	protected int width;

	//--------------------------------------------------------------------
	// constructor Board()
	//
	// purpose: initializes the board and its array
	//--------------------------------------------------------------------
	public Board()
	{
		JFrame frame = new JFrame("Phase 4-CPSC 215");
		frame.setSize(504,569);
		frame.add(this);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		// The local variable above shadows this field, so the field is assigned here to refer to
		// the same window.
		this.frame=frame;
		sq = new Square[8][8];
		pc = new Piece[2][16];
		moveLog = new Vector<String>();
		players = new Player[2];
		// Placeholder so later isNull() checks never meet a null reference.
		draggedPiece = new Pawn();  // Temp object

		// Two separate DemoAdapter instances serve press and motion events; they share state only
		// through the board's fields such as draggedPiece.
		addMouseListener(new DemoAdapter());
		addMouseMotionListener(new DemoAdapter());
		addComponentListener(this);
		setupMenu(frame);
		setupLabel(frame);
		currentPlayer = 0;
		playerIsMidJump = false;
		// Integer division leaves any remainder unused: a 480-wide, 460-high panel gives 460/8 =
		// 57, so the grid covers 456x456 pixels.
		if(getSize().height < getSize().width)
			width = getSize().height/8;
		else
			width = getSize().width/8;
		// paint returns at once while notReady is true, so nothing is drawn yet.
		repaint();
	}

	//----------------------------------------------------------------------
	// method setupBoard(String [] networkArgs)
	//
	// purpose:  Initialize and display the board, clearing any pieces left
	// on it.  If networkArgs holds a server name and a name then it is a
	// client, otherwise it is a server.
	//----------------------------------------------------------------------
	public void setUpBoard(String[] networkArgs){
		// k and l count the pieces placed for the top and bottom player; each count is the next
		// piece number and array index and ends at 16.
		int k=0;//top array counter
		int l=0;//bottom array counter

		// Must come first: it decides topplayer and btmplayer and creates the players whose color
		// and reference every piece constructor reads.
		initPlayer(networkArgs);//set up the players

		//Intialize the piece and set the 2D arrays.
		for(int j=0;j<8;j++){  //row
			// Rows are the outer loop, so top pieces are numbered along row 0 (k 0–7) then row 1
			// pawns (k 8–15), while bottom pawns on row 6 get l 0–7 before the back rank on row 7
			// gets l 8–15.
			for(int i=0;i<8;i++){  //column

				//-----------Deine the Squares:----------------------------------------------------
				sq[i][j] = new Square(i,j, width);

				//-----------Color the Squares:----------------------------------------------------

				// If the column + row is even
				if(((j % 2)) == (i % 2))
					sq[i][j].color = new Color(181,164, 254);
				else
					sq[i][j].color = new Color( 19,  1,  95);

				//-----------------------------Top Pieces------------------
				//-----------Define the Rooks------------------------------
				if(j == 0 && (i == 0 || i == 7)){
					// Pixel position is the tile times width: with width 60, the rook at i = 7, j
					// = 0 starts at x = 420, y = 0.
					pc[topplayer][k] = new Rook(i*width,j*width,width,players[topplayer].color, players[topplayer],k,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;
				}
				//----------------------------------------------------------
				//----------Define the Knights------------------------------
				if(j == 0 && (i == 1 || i == 6)){
					pc[topplayer][k] = new Knight(i*width,j*width,width,players[topplayer].color, players[topplayer],k,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;
				}
				//----------------------------------------------------------
				//----------Define the Bishops------------------------------
				if(j == 0 && (i == 2 || i == 5)){
					pc[topplayer][k] = new Bishop(i*width,j*width,width,players[topplayer].color, players[topplayer],k,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;
				}
				//----------------------------------------------------------
				//----------Define the Queen or King------------------------
				if(j == 0 && (i == 3)){
					// Top player index 1 gets the queen on column 3 and the king on column 4; when
					// the top is player 0 (client layout) they swap. The bottom rule below mirrors
					// this, so both kings always share a column.
					if (players[topplayer].playerNumber == 1)  {
						pc[topplayer][k] = new Queen(i*width,j*width,width,players[topplayer].color,players[topplayer],k,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}
					else {
						pc[topplayer][k] = new King(i*width,j*width,width,players[topplayer].color,players[topplayer],k,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}						
				}
				//----------------------------------------------------------
				//----------Define the King or Queen------------------------
				if(j == 0 && (i == 4)){
					if (players[topplayer].playerNumber == 1) {
						pc[topplayer][k] = new King(i*width,j*width,width,players[topplayer].color,players[topplayer],k,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}
					else {
						pc[topplayer][k] = new Queen(i*width,j*width,width,players[topplayer].color,players[topplayer],k,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}
				}
				//----------------------------------------------------------
				//----------Define the Pawns--------------------------------
				if(j == 1){
					pc[topplayer][k] = new Pawn(i*width,j*width,width,players[topplayer].color, players[topplayer],k,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;
				}
				//------------------------------------------------------------



				//----------------------Bottom Pieces--------------------------
				//-----------Define the Rooks----------------------------------
				if(j == 7 && (i == 0 || i == 7)){
					pc[btmplayer][l] = new Rook(i*width,j*width,width,players[btmplayer].color, players[btmplayer],l,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][l];
					l++;
				}
				//----------------------------------------------------------
				//----------Define the Knights--------------------------------
				if(j == 7 && (i == 1 || i == 6)){
					pc[btmplayer][l] = new Knight(i*width,j*width,width,players[btmplayer].color, players[btmplayer],l,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][l];
					l++;
				}
				//-----------------------------------------------------------
				//----------Define the Bishops-------------------------------
				if(j == 7 && (i == 2 || i == 5)){
					pc[btmplayer][l] = new Bishop(i*width,j*width,width,players[btmplayer].color, players[btmplayer],l,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][l];
					l++;
				}
				//----------------------------------------------------------
				//----------Define the Queen or King------------------------
				if(j == 7 && (i == 3)){
					if (players[btmplayer].playerNumber == 0) {
						pc[btmplayer][l] = new Queen(i*width,j*width,width,players[btmplayer].color,players[btmplayer],l,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][l];
						l++;
					}
					else {
						pc[btmplayer][l] = new King(i*width,j*width,width,players[btmplayer].color,players[btmplayer],l,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][l];
						l++;
					}
				}
				//----------------------------------------------------------
				//----------Define the King or Queen-------------------------
				if(j == 7 && (i == 4)){
					if (players[btmplayer].playerNumber == 0) {
						pc[btmplayer][l] = new King(i*width,j*width,width,players[btmplayer].color,players[btmplayer],l,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][l];
						l++;
					}
					else {
						pc[btmplayer][l] = new Queen(i*width,j*width,width,players[btmplayer].color,players[btmplayer],l,set);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][l];
						l++;
					}
				}

				//----------------------------------------------------------
				//----------Define the Pawns---------------------------------
				if(j == 6){
					pc[btmplayer][l] = new Pawn(i*width,j*width,width,players[btmplayer].color, players[btmplayer],l,set);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][l];
					l++;
				}
				//------------------------------------------------------------


			}
		}
		// The piece arrays are handed over only after all 32 pieces exist, and start is called
		// only after that.
		players[0].setPieceArray(pc[0]);
		players[1].setPieceArray(pc[1]);
		players[0].start();
		players[1].start();
		currentPlayer = 0;
		try { synchronized(this) { wait(3000); } }
		catch(Exception e){}
		repaint();
	}

///////////////////////////////////////////////////////////

	public void initPlayer(String[] netArgs) {
		// More than one argument means client mode: netArgs[0] is the server host and netArgs[1]
		// the local name. With one argument this is the server and netArgs[0] is the local name.
		if (netArgs.length > 1) { // client
			try { // Light, top
				btmplayer = 1;
				topplayer = 0; 
				// The remote side is index 0, named "Light", reached through host netArgs[0]; the
				// local player is index 1.
				players[0] = new NetPlayer(0,  1, "Light", netArgs[0], boardRef);
				players[1] = new       Player(1, -1, netArgs[1],       boardRef);
				thisPlayer = 1;
				// Each player keeps the other as opponent; handleMove sends every local move
				// through players[currentPlayer].opponent.
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}
			catch (UnknownHostException e) {
				System.err.println("Can't connect to server "+netArgs[0] + e);
				System.exit(1);
			} catch (IOException e)  {
				System.err.println("Could not connect to port 4444 on server: "+
						netArgs[0]+": "+e);
				System.exit(1);
			}
		} else {  // server
			// Now let's set up the server side
			try{
				btmplayer = 0;
				topplayer = 1;
				players[0] = new       Player(0, -1, netArgs[0],       boardRef);  
				// On the server the remote side is index 1, named "Dark", and the local player is
				// index 0.
				players[1] = new    NetPlayer(1,  1, "Dark",           boardRef);
				thisPlayer = 0;
				players[0].setOpponent(players[1]);	
				players[1].setOpponent(players[0]);
			}
			catch (IOException  e) {
				System.err.println("Could not connect to port 4444: "+e);
				System.exit(1);
			}
		}

		// status1 already exists because the constructor calls setupLabel; currentPlayer is still
		// 0 here, so the label names players[0].
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	}

	//----------------------------------------------------------------------
	// method paint(Graphics g)
	//
	// purpose: draws the board and current pieces on it
	//----------------------------------------------------------------------
	public void paint(Graphics g){
		// Nothing is drawn before setup finishes, since the squares are still null.
		if (notReady) return; // We are not set up yet

		// create ofscreen graphics dedice image of width*8 x width*8
		image = createImage(width*8,width*8);
		offscreen=image.getGraphics();
		// call infrastruture's repaint to clear image for us
		super.paint(offscreen);
		// draw squares and pieces (easier than conditional on
		// draggedPiece)
		for(int j=0;j<8;j++)
			for(int i=0;i<8;i++){
				// Each square draws itself onto the buffer, given the board reference.
				sq[i][j].drawSquare(offscreen,boardRef);
			}
		// draw dragged piece on top of squares (if any)
		if(!draggedPiece.isNull()){
			draggedPiece.drawPiece(offscreen,boardRef);
		}
		// Copying the finished buffer in one call shows the whole frame at once instead of its
		// steps.
		g.drawImage(image,0,0,this);
	}	

	//----------------------------------------------------------------------
	// class resetBoard
	//
	// purpose: allows the board to clear array and return it's original state
	//----------------------------------------------------------------------
	class resetBoard extends AbstractAction 
	{
		public resetBoard(){}

		/**
		 * Replaces the board's arrays with new empty ones, puts the placeholder back in
		 * draggedPiece, gives the turn to player 0 and repaints.
		 */
		public void actionPerformed(ActionEvent evt)   
		{
			boardRef.sq = new Square[8][8];
			boardRef.pc = new Piece[2][12];
			boardRef.players= new Player[2];
			boardRef.draggedPiece = new Pawn();  // Temp object
			boardRef.currentPlayer = 0;
			boardRef.repaint();
		}
	}

	//----------------------------------------------------------------------
	// class closeBoard
	//
	// purpose: allows the board to close upon request
	//----------------------------------------------------------------------
	class closeBoard extends AbstractAction
	{
		public closeBoard(){}

		public void actionPerformed(ActionEvent evt)
		{
			// Ends the program, the same as closing the frame.
			System.exit(0);
		}
	}

	//----------------------------------------------------------------------
	// class checkerClemson
	//
	// purpose: allows the board to change it's colors to clemson's color scheme
	//----------------------------------------------------------------------
	class checkerClemson  extends AbstractAction 
	{
		public checkerClemson(){}

		public void actionPerformed(ActionEvent evt) 
		{
			// Sets both player colors and recolors the squares with the same parity rule as
			// setUpBoard.
			players[0].color = new Color(255,100,0);
			players[1].color = new Color(69,0,82);
			for(int j=0;j<8;j++)
				for(int i=0;i<8;i++)
				{
					// If the column + row is even
					if(((j % 2)) == (i % 2))
						sq[i][j].color = new Color(255,250,244);
					else
						sq[i][j].color = new Color(123,87,101);
				}
			// Rewriting the label drops any "Check." or "Game Over" suffix that setLabel had
			// added.
			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");			
			repaint();
		}
	}

	//----------------------------------------------------------------------
	// class checkerNormal
	//
	// purpose: allows the board to change it's colors to nornal color scheme
	//----------------------------------------------------------------------
	class checkerNormal extends AbstractAction 
	{
		public checkerNormal(){}

		public void actionPerformed(ActionEvent evt) 
		{
			// The square colors match the ones setUpBoard uses, restoring the starting look.
			players[0].color = new Color(255,0,0);
			players[1].color = new Color(0,0,0);
			for(int j=0;j<8;j++)
				for(int i=0;i<8;i++)
				{
					// If the column + row is even
					if(((j % 2)) == (i % 2))
						sq[i][j].color = new Color(181,164, 254);
					else
						sq[i][j].color = new Color(19,  1,  95);
				}
			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");			
			repaint();
		}
	}

	//----------------------------------------------------------------------
	// method SetupMenu(JFrame frame)
	//
	// purpose:  Sets up the Menubar by taking the existing 
	// parent frame and adding onto it with the largest parent
	// component, the menuBar.  Then works it's way down to the options
	// below.  The final component listeners are added to the 
	// menu items
	//----------------------------------------------------------------------

	public void setupMenu( JFrame frame){

		//Put the Menu Bar on top of the frame.
		JMenuBar menuBar=new JMenuBar();
		frame.setJMenuBar(menuBar);

		// Creating the File menu
		JMenu fileMenu = new JMenu( "File" );  // This is located on the far left corner of the frame
		fileMenu.setMnemonic( 'F' );  // Invokes fileMenu as alt+f
		menuBar.add( fileMenu );

		// Creating the Options menu
		JMenu optionMenu = new JMenu( "Options" );  // This is located next to "File" on the frame
		optionMenu.setMnemonic( 'O' );  // Invokes optionMenu as alt+o
		menuBar.add( optionMenu );

		//----------------------File Options----------------------------------------------------
		JMenuItem    exitItem;
		resetBoard   actionNew    = new resetBoard();
		closeBoard   actionClose  = new closeBoard();
		exitItem = new JMenuItem();
		checkerNormal  actionNormal = new checkerNormal();
		checkerClemson actionClemson = new checkerClemson();

		//---------Setting the options within the "File" menuItem and adding action listener------
		exitItem.setAction(actionClose);
		exitItem.setText("Exit");
		exitItem.setMnemonic('X');
		// Alt+X runs the close action without opening the menu.
		exitItem.setAccelerator(KeyStroke.getKeyStroke('X', InputEvent.ALT_MASK));
		// The board's own actionPerformed is empty, so these listeners do nothing; each item's
		// work comes from the Action set on it.
		fileMenu.addActionListener(this);;  // Listens for anything in the fileMenu
		exitItem.addActionListener(this);

		//----------Adding all the contents to the fileMenu item within the main menuBar-------
		fileMenu.addSeparator(); //Adds a line to separate the option
		fileMenu.add(exitItem);

		//----------Set up for the main color JMenu on optionMenu------------------------
		JMenu colorMenu = new JMenu("Colors");
		JMenuItem normalItem = new JMenuItem();
		JMenuItem clemsonItem = new JMenuItem();

		//---------Setting the names of the constructed menu items within colorMenu-------
		normalItem.setAction( actionNormal);
		clemsonItem.setAction( actionClemson);
		normalItem.setText("Normal Scheme");
		clemsonItem.setText("Clemson Scheme");

		//---------Setting an Accelerator and ActionListener within the Checkered option-------
		clemsonItem.setAccelerator(KeyStroke.getKeyStroke('C', InputEvent.ALT_MASK));
		optionMenu.addActionListener(this);;  // Listens for anything in the optionMenu
		colorMenu.addActionListener(this);;   // Listens for anything in the colorMenu
		normalItem.addActionListener(this);
		clemsonItem.addActionListener(this);

		//-----------Adding all the contents to the colorMenu item within the optionMenu-----------
		colorMenu.setMnemonic('C');  // Invokes colorMenu as alt+c
		colorMenu.add(normalItem);
		colorMenu.add(clemsonItem);

		//----------Adding all the contents to the colorMenu within the optionMenu--------------
		optionMenu.add(colorMenu);

	}

	/////////////////////////////////////////////////////////
	public void setupLabel(final JFrame frame){
		JPanel panel = new JPanel(new GridLayout(2,2,0,0));
		// This starting text is replaced when initPlayer runs.
		status1 = new JLabel("Player 1's turn");
		panel.add(status1);
		panel.setVisible(true);
		// The frame's content area uses BorderLayout; the board went to the center in the
		// constructor, so the label sits below it.
		frame.add(status1,BorderLayout.SOUTH);

	}


	//-----------------------------------------------------------------------------------------------
	// Unused method but has to be added because it is a actionPerformed Listener.
	//-----------------------------------------------------------------------------------------------

	public void actionPerformed(ActionEvent e) {
	}

	//-----------------------------------------------------------------------------------------------    
	// IAT to handle mouse events for dragging pieces
	//-----------------------------------------------------------------------------------------------

	public class DemoAdapter extends MouseAdapter {
		//-------------------------------------------------------------------------------------------
		// method mousePressed(MouseEvent e)
		//
		// purpose: handles mouse clicks on the board allowing the user to move pieces from square
		// to another.Provides the rules for the game as this method prevents invalid moves from
		// being inputed. 
		//-------------------------------------------------------------------------------------------
		public void mousePressed(MouseEvent e){

			////////////////////////////////////////////////////////////
			//  Initialization error checks
			////////////////////////////////////////////////////////////
			if (notReady) return;
			//Stops the program from running if multiple clicks are made
			if(currentPlayer != thisPlayer) return;
			// During a jump the piece stays attached to the cursor, so new presses are ignored.
			if ( playerIsMidJump ) return;
			// Pixels map to tiles by integer division: with width 60, a press at (130, 75) is tile
			// (2, 1).
			int tilex = e.getX()/width;
			int tiley = e.getY()/width;
			if(tiley > 7 || tilex > 7) return; // off of board

			// Squares that never held a piece have null contents.
			if(sq[tilex][tiley].contents==null) return; // empty square
			//If it is the first click
			if(!sq[tilex][tiley].contents.isNull()){
				// if right color
				if(sq[tilex][tiley].contents.player.playerNumber==currentPlayer){
					//Store the movable piece
					draggedPiece = sq[tilex][tiley].contents;
				}
			}
			if(!draggedPiece.isNull()){

				//Center the piece on the mouse
				draggedPiece.setXpos(e.getX()-width/2);
				draggedPiece.setYpos(e.getY()-width/2);

				repaint();
			}  // end if
		}

		//-------------------------------------------------------------------------------------------
		// method mouseDragged(MouseEvent e)
		//
		// purpose: Allows the movement of the dragged piece to follow the mouse on the board, aids 
		// in visual indication piece being moved and where the user is attempting to be move it too. 
		//-------------------------------------------------------------------------------------------
		public void mouseDragged(MouseEvent e){
			// There is no turn check here; only a piece picked up by mousePressed, or kept during
			// a jump, moves.
			if(!draggedPiece.isNull()){
				draggedPiece.setXpos(e.getX()-width/2);
				draggedPiece.setYpos(e.getY()-width/2);
				repaint();
			}
		}
		//-------------------------------------------------------------------------------------------
		// method mouseMoved(MouseEvent e)
		//
		// purpose: sets piece position to follow mouse setting whenever the mouse is moved
		//-------------------------------------------------------------------------------------------
		public void mouseMoved(MouseEvent e){
			// Ignored unless jumping
			if ( ! playerIsMidJump ) return;

			// Reached only while a jump is in progress.


			if(!draggedPiece.isNull()){
				draggedPiece.setXpos(e.getX()-width/2);
				draggedPiece.setYpos(e.getY()-width/2);
				repaint();
			}  // end if	
		}
		//-------------------------------------------------------------------------------------------
		// method mouseReleased(MouseEvent e)
		//
		// purpose: "drops" piece on square user has moved their mouse to. If the move is invalid 
		// piece returns to its original space. 
		//-------------------------------------------------------------------------------------------

		public void mouseReleased(MouseEvent e){
			// Row comes from y and column from x, the reverse order of the tile variables in
			// mousePressed.
			int row = Math.floorDiv(e.getY(), width);
			int col = Math.floorDiv(e.getX(), width);

			if(draggedPiece.isNull()){ // nothing is being dragged
				repaint();
				return;
			}
			// if position is off board
			if(col > 7 || row > 7 || col < 0 || row < 0)
				resetPiece();
			else
				handleMove(col,row);

			// After a move, or a return to the start square, selection is cleared unless a jump is
			// in progress, in which case the piece stays with the cursor.
			if ( ! playerIsMidJump )
				draggedPiece = new Pawn();
			repaint();
		}
	}

	public void handleMove(int col, int row) {
		int promo;
		/////////////////////////////////////////////////////////////
		//  Checks to see if the move was valid before it is performed
		/////////////////////////////////////////////////////////////

		if(draggedPiece.isMoveValid(col,row,boardRef)){

			//Promotion:
			if ( players[currentPlayer].specialMove.intern() == "Promotion" ) {
				String[] choices = {"Bishop", "Knight", "Rook", "Queen"};
				// The dialog returns the chosen index 0–3, or -1 if it is closed, which promotes to
				// a queen.
				promo = JOptionPane.showOptionDialog (null, "Choose a piece to promote to.", 
						"Promotion", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
						null, choices, "Bishop");
				switch ( promo ) {
				case 0:
					// The new piece is built from the old one, and the player records a one-letter
					// code: B, K for knight, R or Q.
					draggedPiece = new Bishop(draggedPiece);
					players[currentPlayer].setPromotion("B");
					break;
				case 1:
					draggedPiece = new Knight(draggedPiece);
					players[currentPlayer].setPromotion("K");
					break;
				case 2:
					draggedPiece = new Rook(draggedPiece);
					players[currentPlayer].setPromotion("R");
					break;
				case 3:
				default:
					draggedPiece = new Queen(draggedPiece);
					players[currentPlayer].setPromotion("Q");
					break;
				}
			}
			// The move is sent before executeMove, so coord still holds the origin square; whether
			// the mover is in check and its specialMove travel with it.
			players[currentPlayer].opponent.sendMove(draggedPiece.coord.x , draggedPiece.coord.y,
					col,row,players[currentPlayer].isInCheck(),
					players[currentPlayer].specialMove );
			draggedPiece.executeMove(col,row,boardRef,players[currentPlayer]);
			playerIsMidJump = false;
			// endTurn returns the index of the next player, and setLabel then reports on that
			// player.
			currentPlayer = players[currentPlayer].endTurn();
			setLabel();
		}
		else{
			// An invalid move snaps the piece back to its own square.
			resetPiece();
		}
	}  // 	handleMove


	/////////////////////////////////////////////////////////
	public void resetPiece() {
		// Pixel position comes from the piece's own column and row: column 3 with width 60 gives x
		// = 180.
		draggedPiece.setXpos(draggedPiece.getCol()*width);
		draggedPiece.setYpos(draggedPiece.getRow()*width);
	}


	///////////////////////////////////////////////////////////
	public void crownedKing(int col,int row) {
		// Wraps the piece on the square in a King, then stores that King in pc and in the owner's
		// pieces array under the same piece number, so all three references agree.
		sq[col][row].contents=new King(sq[col][row].contents);
		pc[sq[col][row].contents.player.getPlayerNumber()]
		   [sq[col][row].contents.getPieceNumber()]=sq[col][row].contents;
		sq[col][row].contents.player.pieces[sq[col][row].contents.getPieceNumber()]=
			sq[col][row].contents;
		playerIsMidJump = false;
	}


	/////////////////////////////////////////////////////////
	public void setLabel() {
		// The text is rebuilt from scratch on every call.
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
		boolean check = players[ currentPlayer ].isInCheck();
		boolean play  = players[ currentPlayer ].hasAnyMoves();
		if ( check )
			status1.setText(status1.getText()+"  Check.");
		// No moves left means checkmate if in check and stalemate otherwise, e.g. "It is now X's
		// turn.  Check.  Game Over: Checkmate."
		if ( ! play )
			if ( check )
				status1.setText(status1.getText()+"  Game Over: Checkmate.");
			else
				status1.setText(status1.getText()+"  Game Over: Stalemate.");
	}

	///////////////////////////////////////////////////////////
	// Methods to process window events
	///////////////////////////////////////////////////////////    

	public void componentResized(ComponentEvent e) {
		// Resizes before setup are ignored because the squares do not exist yet.
		if(notReady) return;

		if(getSize().height < getSize().width)
			width = getSize().height/8;
		else
			width = getSize().width/8;
		// A 640x560 panel gives width 70; every square moves to its tile times 70, and each piece
		// is placed from its own column and row.
		for(int i=0;i<8;i++)
			for(int j=0;j<8;j++){
				sq[i][j].setWidth(width);
				sq[i][j].setXpos(i*width);
				sq[i][j].setYpos(j*width);
				if(sq[i][j].hasPiece){
					sq[i][j].contents.setWidth(width);
					sq[i][j].contents.setXpos(sq[i][j].contents.getCol()*width);
					sq[i][j].contents.setYpos(sq[i][j].contents.getRow()*width);
				}
			}

		repaint();
	}    
	public void componentShown(ComponentEvent e) {}
	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}

	public void endGame() {
		// Static flag, shared by every board.
		gameOver = true;
	}

	public void promptSet() {
		// Maps the three choices to image folder prefixes; it must run before setUpBoard, which
		// passes set to every piece.
		String[] gameOptions = {"Realistic", "Abstract", "Bunny Ears"};
		int setChoice = JOptionPane.showOptionDialog (null, "Choose a Chess set", "New Game",
				JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
				null, gameOptions, "Realistic");
		switch (setChoice) {
		case 0: set = "realistic/";
		break;
		case 1: set = "freehand/";
		break;
		case 2: set = "bunnyears/";
		break;
		}
	}

	//*******************************************************************************************
	// main method of main class
	//
	// purpose: creates a new board and repaints it
	//*******************************************************************************************

	public static void main(String[] args){
		// At least one argument, the local name, is required for either mode.
		if(args.length <=0){
			System.err.println("Please enter your name if a server or");
			System.err.println("a server name and your name if a client.");
			return;
		}
		Board board = new Board();
		board.promptSet();
		// Assigned before setUpBoard, which passes boardRef to players and pieces.
		board.boardRef=board;
		board.setUpBoard(args);
		// Cleared only after setup, so the handlers that check notReady start working now and this
		// repaint draws the first full board.
		notReady=false;
		board.repaint();

	}
}
