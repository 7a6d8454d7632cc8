/*
 * Runs one side of a two-player networked chess game in a Swing window. main checks the arguments,
 * builds the panel, asks for a piece set, and then has setUpBoard create the players and place 32
 * pieces on an 8x8 grid of squares. Board state lives in sq, indexed [column][row], and in pc,
 * indexed [player][piece number]; each occupied Square holds the same Piece object that pc holds.
 * Mouse events pick up a piece of the player in turn and move it with the pointer. On release,
 * handleMove validates the move, sends it to the opponent and passes the turn. Painting and
 * resizing do nothing until main clears the static notReady flag.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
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

// Chess board panel: sets up the squares and pieces, handles mouse input and draws the board
public class Board extends JPanel implements ComponentListener, ActionListener
{
	// The main data structures representing the state of the board.

	protected Square[][] sq; //array of squares
	/**
	 * First index is the player array index, second the piece number given at creation; setUpBoard
	 * fills all 16 slots per side, numbered in the order its row-by-row scan meets them.
	 */
	protected Piece[][] pc; // array of pieces

	//data for gameplay
	protected Vector<String> moveLog;
	/**
	 * Assigned to this panel in main after the constructor and before setUpBoard; initPlayer hands
	 * it to the players, and paint and the menu actions draw or reset through it.
	 */
	protected Board boardRef;
	/**
	 * A Pawn built with no arguments stands for "nothing held": code tests isNull() rather than
	 * null, and mouseReleased puts a fresh one back after each finished move.
	 */
	protected Piece draggedPiece;
	protected Player[] players;
	/**
	 * Index of the local player: 1 when started as a client with two arguments, 0 as a server;
	 * mouse presses are accepted only while currentPlayer equals it.
	 */
	protected int thisPlayer;
	protected int currentPlayer;// (refers to the player's playernumber matching an index of the array)
	/**
	 * While true, presses are ignored, mouseMoved keeps the held piece under the pointer, and a
	 * release keeps the piece held; handleMove and crownedKing clear it.
	 */
	protected boolean playerIsMidJump;
	/**
	 * Static so main can clear it once setUpBoard has filled sq; until then paint and
	 * componentResized return at once.
	 */
	protected static boolean notReady = true;
	/**
	 * Static, so endGame setting it through boardRef sets it for every Board.
	 */
	protected static boolean gameOver = false;

	// The status message at the bottom of the window

	protected JLabel status1;
	protected JLabel status2;
	protected JLabel status3;

	/**
	 * Keeps the window created in the constructor, whose local variable of the same name is copied
	 * here.
	 */
	protected JFrame frame;

	/**
	 * Player array indices drawn on rows 0-1 (top) and 6-7 (bottom); initPlayer sets them so that
	 * thisPlayer is always the bottom side.
	 */
	protected int topplayer = 1; 
	protected int btmplayer = 0;
	protected Image image;		// off-screen image used for double buffering
    protected Graphics offscreen; // off-screen surface used for double buffering
	/**
	 * Directory prefix such as "realistic/" chosen in promptSet and passed to every piece
	 * constructor.
	 */
	protected String set;	//the name of the chess set prefix
	/**
	 * Side of one square in pixels: the smaller of panel height and width, divided by 8.
	 */
	protected int width;
	
	/**
	 * Builds the frame, adds this panel to it, creates the empty arrays, and registers mouse,
	 * motion and component listeners before building the menu and status label. setUpBoard sizes
	 * every square and piece with the width computed here, because componentResized skips its work
	 * while notReady is set.
	 */
	public Board()
	{
		// Instantiate data structures here
		JFrame frame = new JFrame("Phase 4-CPSC 215");
		frame.setSize(504, 569);
		frame.add(this);
	  frame.setDefaultCloseOperation(frame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		this.frame = frame;
		sq = new Square[8][8];
		pc = new Piece[2][16];
		moveLog = new Vector<String>();
		players = new Player[2];
		// Placeholder meaning no piece is held yet.
		draggedPiece = new Pawn();
	
		// add a Mouse adapter as the mouse listener:
		this.addMouseListener(new DemoAdapter()); 
		this.addMouseMotionListener(new DemoAdapter()); 
		this.addComponentListener(this);
		this.setupMenu(frame);
		this.setupLabel(frame);
		currentPlayer=0;
		playerIsMidJump = false;
	
		// Example: a 480-high, 500-wide panel gives min(480/8, 500/8) = 60 pixels per square.
		width = this.getSize().height<this.getSize().width ? (this.getSize().height/8) : (this.getSize().width/8);
		this.repaint();
		
	}

	/**
	 * Requires boardRef and set to be assigned first, as main does. The outer loop walks rows and
	 * the inner loop walks columns, so pieces are numbered row by row from left to right. The top
	 * side gets back-rank pieces 0-7 and then pawns 8-15. The bottom side gets pawns 0-7 from row
	 * 6, then back-rank pieces 8-15 from row 7.
	 */
	public void setUpBoard(String[] args)
	{
		// Next free piece number for each side; each ends at 16.
		int topPieceLocation = 0;
		int bottomPieceLocation = 0;
		// Must run before any piece is created, because it fixes topplayer and btmplayer and
		// creates the players whose color the piece constructors read.
		this.initPlayer(args);

		//setups the squares for the board. to determine color just put i % 2 == j % 2 schemes will be as follows.
		//x % 2 = 0 for y % 2 = 0 -- light square
				//x % 2 = 1 for y % 2 = 1 -- light square
					//x % 2 = 0 for y % 2 = 1 -- dark square
						//x % 2 = 1 for y % 2 = 0 -- dark square
		for(int i = 0; i < 8; i++)
		{
			for(int j = 0; j<8; j++)
			{
				// in the array, the first index is the column, or 'x', and the second is the row, or 'y'
				sq[j][i] = new Square(j, i, width);

				// Equal parity of row and column gives a light square: (0,0) is light, (1,0) is
				// dark, (1,1) is light.
				if(i % 2 == j % 2)
				{	
					sq[j][i].color = new Color(181, 164, 254);
				}
				else
				{sq[j][i].color = new Color(19, 1, 95);
				}
				if(i == 0 &&  (j == 0 || j== 7))
				{
					// Pixel position is column and row times width; for example, column 7 of row 0
					// with width 60 starts at (420, 0).
					pc[topplayer][topPieceLocation]= new Rook(j*width,i*width, width, players[topplayer].color, players[topplayer], topPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[topplayer][topPieceLocation];
					topPieceLocation++;
				}
				if(i == 0 &&  (j == 1 || j== 6))
				{
					pc[topplayer][topPieceLocation] = new Knight(j*width,i*width, width, players[topplayer].color, players[topplayer],topPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[topplayer][topPieceLocation];
					topPieceLocation++;
				}
				if(i == 0 &&  (j == 2 || j== 5))
				{
					pc[topplayer][topPieceLocation] = new Bishop(j*width,i*width, width, players[topplayer].color, players[topplayer], topPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[topplayer][topPieceLocation];
					topPieceLocation++;
				}
				if(i == 0 &&  (j == 3 ))
				{
					// if the top player is player 1, spawn a queen here. otherwise spawn a king
					if(players[topplayer].playerNumber==1)
					{
						pc[topplayer][topPieceLocation] = new Queen(j*width,i*width, width, players[topplayer].color, players[topplayer], topPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[topplayer][topPieceLocation];
						topPieceLocation++;
					}
					else
					{
						pc[topplayer][topPieceLocation] = new King(j*width,i*width, width, players[topplayer].color, players[topplayer], topPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[topplayer][topPieceLocation];
						topPieceLocation++;
					}
					
				}
				if(i == 0 &&  (j == 4))
				{
					// if the top player is player 1, spawn a king here. otherwise spawn a queen
					if(players[topplayer].playerNumber==1)
					{
						pc[topplayer][topPieceLocation] = new King(j*width,i*width, width, players[topplayer].color, players[topplayer], topPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[topplayer][topPieceLocation];
						topPieceLocation++;
					}
					else
					{
						pc[topplayer][topPieceLocation] = new Queen(j*width,i*width, width, players[topplayer].color, players[topplayer], topPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[topplayer][topPieceLocation];
						topPieceLocation++;
					}
				}
				if(i == 1)
				{
					// Row 1 is scanned after row 0, so the top side's pawns take numbers 8-15.
					pc[topplayer][topPieceLocation] = new Pawn(j*width,i*width, width, players[topplayer].color, players[topplayer],topPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[topplayer][topPieceLocation];
					topPieceLocation++;
				}




				if(i == 7 &&  (j == 0 || j== 7))
				{
					pc[btmplayer][bottomPieceLocation]= new Rook(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
					bottomPieceLocation++;
				}
				if(i == 7 &&  (j == 1 || j== 6))
				{
					pc[btmplayer][bottomPieceLocation] = new Knight(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
					bottomPieceLocation++;
				}
				if(i == 7 &&  (j == 2 || j== 5))
				{
					pc[btmplayer][bottomPieceLocation] = new Bishop(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
					bottomPieceLocation++;
				}
				if(i == 7 &&  j == 3)
				{
					// if the bottom player is player 0, spawn a queen here. otherwise spawn a king
					if(players[btmplayer].playerNumber == 0)
					{
						pc[btmplayer][bottomPieceLocation] = new Queen(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
						bottomPieceLocation++;
					}
					else
					{
						pc[btmplayer][bottomPieceLocation] = new King(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
						bottomPieceLocation++;
					}
				}
				if(i == 7 &&  (j == 4 ))
				{
					// if the bottom player is player 0, spawn a king here. otherwise spawn a queen
					if(players[btmplayer].playerNumber == 0)
					{
						pc[btmplayer][bottomPieceLocation] = new King(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
						bottomPieceLocation++;
					}
					else
					{
						pc[btmplayer][bottomPieceLocation] = new Queen(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
						sq[j][i].hasPiece = true;
						sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
						bottomPieceLocation++;
					}
				}
				if(i == 6)
				{
					// Row 6 is scanned before row 7, so the bottom side's pawns take numbers 0-7.
					pc[btmplayer][bottomPieceLocation] = new Pawn(j*width,i*width, width, players[btmplayer].color, players[btmplayer], bottomPieceLocation, set);
					sq[j][i].hasPiece = true;
					sq[j][i].contents = pc[btmplayer][bottomPieceLocation];
					bottomPieceLocation++;
					this.repaint();
				}
			}
		}
		
		// Each player receives its row of pc, which holds the same Piece objects the squares hold.
		players[0].setPieceArray(pc[0]);
		players[1].setPieceArray(pc[1]);

	    //start threads
		players[0].start();
		players[1].start();

		currentPlayer = 0;
		this.repaint();	
	}

	/**
	 * With two or more arguments the program acts as a client: args[0] is the host, args[1] the
	 * local name, the local player is index 1, and index 0 is a NetPlayer. With one argument it
	 * acts as a server: args[0] is the name and index 1 is the NetPlayer. Each player gets the
	 * other as opponent, which handleMove uses to send moves. A connection failure prints a
	 * message and ends the program.
	 */
	public void initPlayer(String[] args)
	{
		if (args.length > 1) {
			try {
                            btmplayer = 1;
                            topplayer = 0;
				players[0] = new NetPlayer(0, 1, "Light", args[0], this.boardRef);
				players[1] = new Player(1, -1, args[1], this.boardRef);
				thisPlayer = 1;
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			} catch (UnknownHostException e) {
				System.err.println ("Can't connect to server " + args[0] + e);
				System.exit(1);
				} catch (IOException e) {
				System.err.println ("Could not connect to port 4444 on server: " + args[0] + ": "+ e);
				System.exit(1);
			}
		} else {
			try {
                btmplayer = 0;
                topplayer = 1;
				players[0] =
					new Player(0, -1, args[0], this.boardRef);
				players[1] = new NetPlayer(1, 1, "Dark", this.boardRef);
				thisPlayer = 0;
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			} catch (IOException e) {
				System.err.println("Could not connect to port 4444: " + e);
				System.exit(1);
			}
		}
		// currentPlayer is still 0 here, set by the constructor.
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	}

	/**
	 * Draws all 64 squares into a fresh off-screen image of 8 x width pixels per side, then draws
	 * the held piece on top so it shows above the square under it. The finished image is copied to
	 * the panel in one call.
	 */
	public void paint(Graphics g)
	{
		// Draws the squares and the dragged piece off-screen, then copies the image onto the panel
		if (notReady) {
			return;
		}
		image = createImage(width * 8, width * 8);
		offscreen = image.getGraphics( );
		// Lets the panel paint its background into the off-screen surface before the squares cover
		// it.
		super.paint(offscreen);
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				sq[j][i].drawSquare (offscreen, boardRef);
			}
		}
		
		if (!draggedPiece.isNull())
		{
			draggedPiece.drawPiece(offscreen, boardRef);
		}
		g.drawImage(image, 0, 0, this);
	};



	/**
	 * Action that replaces boardRef's square, piece and player arrays with new empty ones, drops
	 * any held piece and gives the turn to index 0.
	 */
	class resetBoard extends AbstractAction
	{
		public resetBoard() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			boardRef.sq = new Square[8][8];
			boardRef.pc = new Piece[2][12];
			boardRef.players = new Player[2];
			boardRef.draggedPiece = new Pawn();
			
			boardRef.currentPlayer = 0;
			boardRef.repaint();
			}
	}

	/**
	 * Exit action that ends the whole process.
	 */
	class closeBoard extends AbstractAction
	{
		public closeBoard() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			System.exit(0);
		}
	}

	/**
	 * Alternative colour action: sets new colours for both players, recolours every square with
	 * the same parity rule setUpBoard uses, refreshes the turn label and repaints.
	 */
	class checkerClemson extends AbstractAction
	{
		public checkerClemson() {
		}
		public void actionPerformed(ActionEvent e) {
			players[0].color = new Color(255, 100, 0);
			players[1].color = new Color(69, 0, 82);
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					if (i % 2 == j % 2) {
						sq[j][i].color = new Color(255, 250, 244); // eggshell white
					} else {
						sq[j][i].color = new Color(123, 87, 101); // dark brown
					}
				}
			}
         status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
			repaint();
		}
	}
	/**
	 * Restores the square colours setUpBoard uses and sets the players to red and black.
	 */
	class checkerNormal extends AbstractAction
	{
		public checkerNormal() {
		}

		public void actionPerformed(ActionEvent e) {
			players[0].color = new Color(255, 0, 0);
			players[1].color = new Color(0, 0, 0);
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					if (i % 2 == j % 2) {
						sq[j][i].color = new Color(181, 164, 254); // light square
					} else {
						sq[j][i].color = new Color(19, 1, 95);		// dark square
					}
				}
			}
         status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
         repaint();
		}
	}

	/**
	 * File holds Exit (Alt+X) and Options holds a Colors submenu with the two scheme items. The
	 * item behaviour comes from the attached actions; the extra listeners call this Board's
	 * actionPerformed, which is empty.
	 */
	public void setupMenu(JFrame f) {
		JMenuBar mb;

		mb = new JMenuBar();

		f.setJMenuBar(mb);

		JMenu menu_file = new JMenu("File");
		menu_file.setMnemonic('F');
		mb.add(menu_file);

		JMenu menu_options = new JMenu("Options");
		menu_options.setMnemonic('O');
		mb.add(menu_options);

		resetBoard actionNew = new resetBoard();
		closeBoard actionClose = new closeBoard();
		JMenuItem exitItem = new JMenuItem();
		checkerNormal actionNormalChecker = new checkerNormal();
		checkerClemson actionClemsonChecker = new checkerClemson();
		exitItem.setAction(actionClose);

		exitItem.setText("Exit");
		exitItem.setMnemonic('X');
		exitItem.setAccelerator(KeyStroke.getKeyStroke('X', Event.ALT_MASK));

		menu_file.addActionListener(this);
		exitItem.addActionListener(this);
		menu_file.addSeparator();

		menu_file.add(exitItem);
		JMenu submenu = new JMenu("Colors");

		JMenuItem subItem = new JMenuItem();
		JMenuItem subItem2 = new JMenuItem();
		subItem.setAction(actionNormalChecker);
		subItem2.setAction(actionClemsonChecker);
		subItem.setText("Normal Scheme");
		subItem2.setText("Clemson Scheme");
		subItem2.setAccelerator(KeyStroke.getKeyStroke('C', Event.ALT_MASK));

		menu_options.addActionListener(this);
		submenu.addActionListener(this);
		subItem.addActionListener(this);
		subItem2.addActionListener(this);

		submenu.setMnemonic('C');
		submenu.add(subItem);
		submenu.add(subItem2);

		menu_options.add(submenu);
	}

	/**
	 * Only status1 reaches the frame, where it sits along the south edge below the board.
	 */
	public void setupLabel(JFrame f) {
		JPanel statuspanelarea = new JPanel(new GridLayout(2, 2, 0, 0));
		status1 = new JLabel("Player 1's turn");
		statuspanelarea.add(status1);
		statuspanelarea.setVisible(true);
		f.add(status1, BorderLayout.SOUTH);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	// Mouse handling: pick up a piece on press, drag it, and try the move on release
	public class DemoAdapter extends MouseAdapter {

		/**
		 * Ignores the press before setup ends, when it is not this side's turn, or while a move is
		 * in progress. Otherwise it picks up the piece on the clicked square if it belongs to the
		 * current player.
		 */
		@Override
		public void mousePressed(MouseEvent e) {

			if(notReady)
			{	return;
			} 
			if (currentPlayer != thisPlayer) { // player isn't in turn 
				return;
			}
			if (playerIsMidJump) {
				// a move is still in progress
				return;// input rejected
			} 
			int col;
			int row;
			// Integer division maps pixels to squares; for example, x = 130 with width 60 gives
			// column 2.
			col = e.getX() / (width);
			row = e.getY() / (width);
			if (row > 7 || col > 7)// clicked outside the board
			{		return;
				
			}

			// Must be checked before the next test, which dereferences contents.
			if (sq[col][row].contents == null) {
				//no piece data on this square
				return;
			}
			// Only the current player's pieces are picked up; otherwise draggedPiece keeps what it
			// held, normally the empty placeholder.
			if (!sq[col][row].contents.isNull() && sq[col][row].contents.player.playerNumber == currentPlayer) { // pick up own piece
			
			
				draggedPiece = sq[col][row].contents;
			}

			if (!draggedPiece.isNull()) {
				// The half-square offset centres the piece on the pointer: with the pointer at 130
				// and width 60, the piece is drawn from 100.
				draggedPiece.setXpos(e.getX() - width/2);
				draggedPiece.setYpos(e.getY() - width/2);
				repaint();
			}	
		}

		// drag all the way until released, but won't move the piece
		@Override
		public void mouseDragged(MouseEvent e) {
			if (!draggedPiece.isNull()) {
				draggedPiece.setXpos(e.getX() - width/2);
				draggedPiece.setYpos(e.getY() - width/2);
				repaint();
			}
		}

		@Override     // follows the pointer while a move is still in progress
		public void mouseMoved(MouseEvent e) {
			if (playerIsMidJump) {
				if (!draggedPiece.isNull()) {
					draggedPiece.setXpos(e.getX() - width/2);
					draggedPiece.setYpos(e.getY() - width/2);
					repaint();
				}
			}
		}



		// after release, try the move if the pointer is on the board, otherwise put the piece back
		@Override
		public void mouseReleased(MouseEvent e) {	
			int row;
			int col;
			row = Math.floorDiv(e.getY(), width);
			col = Math.floorDiv(e.getX(), width);
			
			if(draggedPiece.isNull())
			{
				repaint();
				return;
			}
			if (col > 7 || row > 7 || col < 0 || row < 0 ) {
				resetPiece();
			} else { // check for player clicking in-bounds
				handleMove(col, row);
			} 

			if (!playerIsMidJump) {
				draggedPiece = new Pawn();
			} 
			repaint();
		}
	}
	/**
	 * Validates the move with the held piece against boardRef. A valid move is sent to the
	 * opponent before it is applied locally, along with the piece's starting coordinates, the
	 * check flag and the current player's specialMove. The piece then executes the move, the turn
	 * passes to the index returned by endTurn, and the label is updated. An invalid move only
	 * snaps the piece back.
	 */
	public void handleMove(int col, int row) {
			// initiate movement from piece in the draggedpiece's position directly to within the diagg square.
			if (draggedPiece.isMoveValid(col, row, boardRef)) 
			{
				players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y, col, row, 
																	players[currentPlayer].isInCheck(), players[currentPlayer].specialMove);
				//if this happens to be a pawn promotion, draggedpiece will change to a queen of the same color on this turn instead of pawn. 
				if (players[currentPlayer].specialMove.intern() == "Promotion"){
					draggedPiece = new Queen(draggedPiece);
				}
				draggedPiece.executeMove(col, row, boardRef, players[currentPlayer]);
				playerIsMidJump = false;
				currentPlayer = players[currentPlayer].endTurn();
				this.setLabel();
			} else {
				resetPiece();
			}
	}
	/**
	 * Puts the drawn position back on the piece's own square; for example, column 3 with width 60
	 * gives x = 180.
	 */
	public void resetPiece() {
		draggedPiece.setXpos((draggedPiece.getCol()) * width);
		draggedPiece.setYpos((draggedPiece.getRow()) * width);
	}

	/**
	 * Replaces the piece on the square with a King built from it and writes that King into pc and
	 * into the owner's pieces array at the same piece number, so all three references stay the
	 * same object.
	 */
	public void crownedKing(int col, int row) {
		sq[col][row].contents = new King(sq[col][row].contents);

		pc[sq[col][row].contents.player.getPlayerNumber()][sq[col][row].contents.getPieceNumber()] = sq[col][row].contents;

		sq[col][row].contents.player.pieces[sq[col][row].contents.getPieceNumber()] = sq[col][row].contents;
		playerIsMidJump = false;
	}

	/**
	 * Shows whose turn it now is and appends "Check." when that player is in check.
	 */
	public void setLabel() {
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
		if (players[currentPlayer].isInCheck()) {
			status1.setText(status1.getText() + "  Check.");
		}
	}

	/**
	 * Recomputes width from the new panel size and moves every square and piece to match. Piece
	 * positions come from each piece's own column and row, not from the square's loop index.
	 */
	public void componentResized(ComponentEvent e) {
		if (notReady) return;
		width = this.getSize().height<this.getSize().width ? (this.getSize().height/8) : (this.getSize().width/8);
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				sq[i][j].setWidth(width);
				sq[i][j].setXpos(i * width);
				sq[i][j].setYpos(j * width);

				if (sq[i][j].hasPiece) {
					sq[i][j].contents.setWidth(width);
					sq[i][j].contents.setXpos(sq[i][j].contents.getCol() * width);
					sq[i][j].contents.setYpos(sq[i][j].contents.getRow() * width);
				}
			}
		}
		this.repaint();
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	
	public void endGame()
	{
		boardRef.gameOver = true;
	}

	/**
	 * The three buttons return 0, 1 and 2, which equal YES_OPTION, NO_OPTION and CANCEL_OPTION.
	 * Closing the dialog returns CLOSED_OPTION, which matches no case, so set keeps its earlier
	 * value.
	 */
	public void promptSet(){
		switch(JOptionPane.showOptionDialog(null, "Choose a Chess set", "New Game", 0, JOptionPane.PLAIN_MESSAGE, null, new String[] { "Realistic", "Abstract", "Bunny Ears"}, "Realistic")) {
			case JOptionPane.YES_OPTION:  set = "realistic/";
				break;
			case JOptionPane.NO_OPTION:  set = "freehand/";
				break;
			case JOptionPane.CANCEL_OPTION:  set = "bunnyears/";
				break;
		}
	}

	/**
	 * The order of steps matters: create the window, choose the set, point boardRef at the window,
	 * fill the board, and only then clear notReady so painting and resizing begin.
	 */
	public static void main(String[] args)
	{
		if (args.length > 0) {

		    // Create a Game window
		    Board window = new Board();
		    window.promptSet();
			// Must come before setUpBoard, because initPlayer passes boardRef to the players it
			// creates.
			window.boardRef = window;

		    window.setUpBoard(args);
			notReady = false;
			window.repaint();
		}
		else {
          System.err.println ("Please enter your name if a server or");
	      System.err.println ("a server name and your name if a client.");
        }

	}
}
