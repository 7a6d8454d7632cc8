/*
 * Runs one side of a networked two-player board game inside a Swing panel. main builds the frame,
 * sets boardRef, calls setUpBoard, then clears notReady so that painting and mouse handling can
 * begin. setUpBoard creates the players through initPlayer, fills the 8x8 grid of squares and the
 * two 16-piece arrays, and starts both players. Mouse handlers drag the local player's pieces, and
 * a release passes the target cell to handleMove, which validates the move, forwards it to the
 * opponent, applies it and advances currentPlayer. Resizing rescales every square and piece, and
 * paint double-buffers the grid and the dragged piece.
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

public class Board extends JPanel implements ComponentListener, ActionListener {
	/**
	 * Squares are indexed [column][row], so sq[i][j] sits at x = i*width, y = j*width; the entries
	 * stay null until setUpBoard runs.
	 */
	protected Square[][] sq; 
	/**
	 * Pieces are stored per player index, and the slot is the piece number given at creation.
	 * Setup scans row by row, so the top player's back row gets 0–7 and its pawns 8–15, while the
	 * bottom player's pawns, met first on row 6, get 0–7.
	 */
	protected Piece[][] pc; 
	protected Vector<String> moveLog; 
	/**
	 * Self-reference set in main; initPlayer and move validation pass it on, so it must be set
	 * before setUpBoard.
	 */
	protected Board boardRef;
	/**
	 * Piece that follows the mouse; it is reset to a fresh no-argument Pawn after each finished
	 * drag, and handlers test isNull() before moving it.
	 */
	protected Piece draggedPiece;
	protected Player[] players;
	/**
	 * Index of the player at this machine; mouse presses are accepted only while currentPlayer
	 * equals it.
	 */
	protected int thisPlayer; 
	protected int currentPlayer; 
	/**
	 * True while a multi-step move keeps the piece held after release; it blocks new presses and
	 * lets the piece follow the cursor without a button held.
	 */
	protected boolean playerIsMidJump;
	/**
	 * Static gate checked by paint, mousePressed and componentResized; main clears it only after
	 * setUpBoard has filled the grid.
	 */
	protected static boolean notReady = true;
	protected static boolean gameOver = false;
	protected JLabel status1;
	protected JLabel status2;
	protected JLabel status3;
	protected JFrame frame;
	/**
	 * Player index drawn on rows 0–1 (top) and on rows 6–7 (bottom); initPlayer sets them so the
	 * local player is always at the bottom.
	 */
	protected int topplayer = 1;
	protected int btmplayer = 0;
	protected Image image;
	protected Graphics offscreen;
	/**
	 * Side of one square in pixels: the smaller of the panel's height and width, divided by 8.
	 */
	protected int width; 
	
	public Board(){
		JFrame frame = new JFrame("Phase 4-CPSC 215");
		frame.setSize(504,569);
		frame.add(this);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.frame=frame;

		sq= new Square[8][8]; 
		pc= new Piece[2][16]; 
		moveLog = new Vector<String>(); 
		players = new Player[2]; 
		draggedPiece = new Pawn(); 

		// Neither adapter keeps state of its own, so registering one instance for press and
		// release and another for drag and move acts like a single adapter.
		addMouseListener( new DemoAdapter() );
		addMouseMotionListener( new DemoAdapter() );
		addComponentListener(this);
		setupMenu(frame);

		setupLabel(frame);

		currentPlayer=0;
		frame.setVisible(true);

		playerIsMidJump=false; 
		// Computed from the panel's size right after the frame is shown; componentResized
		// recomputes it on later size changes.
		width =(this.getSize().height < this.getSize().width ?
				this.getSize().height/8 : this.getSize().width/8);

		this.repaint();

	}

	public void setUpBoard(String[] args){
		int k=0; 
		int m=0;

		// Players must exist before any piece is built, because each piece takes its owner's color
		// and reference.
		initPlayer(args);

		for(int j=0; j < 8; j++){
			for(int i=0; i < 8; i++){
				sq[i][j]=new Square(i,j, width);
				// Squares whose column and row parity match get the light color, for example (0,0)
				// and (1,1); (1,0) is dark.
				if(j%2==i%2){
					sq[i][j].color = new Color(181,164,254);
				}
				else {
					sq[i][j].color = new Color(19,1,95);
				}

				if(j==0 && (i==0 || i==7)){ 
					// Pieces are inset by width*5/90 and sized width-width*10/90. With width 60
					// that gives an inset of 3 and a size of 54, so a piece at column 2 of row 0
					// sits at x=123, y=3.
					pc[topplayer][k]=new Rook(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[topplayer].color, players[topplayer], k);

					sq[i][j].hasPiece = true; 
					sq[i][j].contents = pc[topplayer][k]; 
					k++;			
				}

				if(j==0 && (i==1 || i==6)) {
					pc[topplayer][k]=new Knight(i*width+width*5/90,j*width+width*5/90,width-width*10/90, 
							players[topplayer].color, players[topplayer], k);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;
				}	

				if(j==0 && (i==2 || i==5)){
					pc[topplayer][k]=new Bishop(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[topplayer].color, players[topplayer], k);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;
				}	

				if(j==0 && i==3){ 
					// The queen and king columns depend on the owner's number: top player 1 gets
					// the queen at column 3, while top player 0 gets the king there. The bottom
					// block mirrors this, so both kings stand on the same column in either mode.
					if(players[topplayer].playerNumber==1){
						pc[topplayer][k]=new Queen(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[topplayer].color, players[topplayer], k);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}

					else{
						pc[topplayer][k]=new King(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[topplayer].color, players[topplayer], k);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}
				}		 

				if(j==0 && i==4){
					if(players[topplayer].playerNumber==1){
						pc[topplayer][k]=new King(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[topplayer].color, players[topplayer], k);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}

					else {
						pc[topplayer][k]=new Queen(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[topplayer].color, players[topplayer], k);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[topplayer][k];
						k++;
					}		
				}

				if(j==1){ 
					pc[topplayer][k]=new Pawn(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[topplayer].color, players[topplayer], k);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[topplayer][k];
					k++;				
				}

				if(j==7 && (i==0 || i==7)){
					pc[btmplayer][m]=new Rook(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[btmplayer].color, players[btmplayer], m);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][m];
					m++;
				}	

				if(j==7 && (i==1 || i==6)){
					pc[btmplayer][m]=new Knight(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[btmplayer].color, players[btmplayer], m);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][m];
					m++;
				}	

				if(j==7 && (i==2 || i==5)){
					pc[btmplayer][m]=new Bishop(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[btmplayer].color, players[btmplayer], m);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][m];
					m++;
				}	

				if(j==7 && i==3){
					if(players[btmplayer].playerNumber==0){
						pc[btmplayer][m]=new Queen(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[btmplayer].color, players[btmplayer], m);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][m];
						m++;
					}
					else {
						pc[btmplayer][m]=new King(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[btmplayer].color, players[btmplayer], m);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][m];
						m++;
					}	
				}
				if(j==7 && i==4) {
					if(players[btmplayer].playerNumber==0){
						pc[btmplayer][m]=new King(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[btmplayer].color, players[btmplayer], m);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][m];
						m++;
					}
					else {
						pc[btmplayer][m]=new Queen(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
								players[btmplayer].color, players[btmplayer], m);
						sq[i][j].hasPiece = true;
						sq[i][j].contents = pc[btmplayer][m];
						m++;
					}		
				}

				if(j==6){ 
					pc[btmplayer][m]=new Pawn(i*width+width*5/90,j*width+width*5/90,width-width*10/90,
							players[btmplayer].color, players[btmplayer], m);
					sq[i][j].hasPiece = true;
					sq[i][j].contents = pc[btmplayer][m];
					m++;
				}
			}	
		}

		// Each player receives its own row of pc; crownedKing later updates both pc and the
		// player's pieces by piece number.
		players[0].setPieceArray(pc[0]);
		players[1].setPieceArray(pc[1]);

		// Players are started only after their pieces are attached.
		players[0].start();
		players[1].start();

		currentPlayer =0;

		this.repaint();
	}

	/**
	 * Two or more arguments mean client mode: args[0] is the host, args[1] the local name, the
	 * local side is player 1 and the remote NetPlayer is player 0. One argument means server mode:
	 * args[0] is the local name, the local side is player 0 and the remote side is player 1.
	 */
	public void initPlayer(String[] args){
		if (args.length>1){
			try{
				btmplayer=1;
				topplayer=0;
				players[0]=new NetPlayer(0,1, "Light", args[0], boardRef);
				players[1]= new Player(1,-1, args[1], boardRef);
				thisPlayer=1;
				// Each side is linked to the other so that a move made here can be sent through
				// opponent.sendMove.
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}
			catch (UnknownHostException e) {
				System.err.println("Can't connect to server " + args[0] + e);
				System.exit(1);
			}
			catch (IOException e) {
				System.err.println("Could not connect to port 4444 on server: " + args[0] + ": " + e);
				System.exit(1);
			}  
		}

		else { 
			try {
				btmplayer=0;
				topplayer=1;
				players[0]=new Player(0,-1, args[0], boardRef);
				players[1]=new NetPlayer(1,1, "Dark", boardRef);
				thisPlayer=0;
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}
			catch (IOException e ){ 
				System.err.println("Could not connect to port 4444: " + e);
				System.exit(1);
			}
		}
		// currentPlayer is still 0 here, so the first turn belongs to player 0, the server side.
		status1.setText("It is now " +players[currentPlayer].name + "'s turn.");
	}

	/**
	 * Draws into an offscreen image 8*width pixels square and copies it to the screen with one
	 * drawImage. The dragged piece is drawn after all squares so that it stays on top.
	 */
	public void paint(Graphics g){
		// Squares are null until setup finishes, so nothing is drawn before main clears notReady.
		if(notReady==true) return;
		image = createImage(width*8, width*8);
		offscreen = image.getGraphics();
		super.paint(offscreen);
		for(int j=0; j < 8; j++){
			for(int k=0; k < 8; k++){
				sq[k][j].drawSquare(offscreen); 
			}	
		}
		if(!draggedPiece.isNull()) draggedPiece.drawPiece(offscreen, null);
		g.drawImage(image, 0, 0, this);
	}

	class resetBoard extends AbstractAction{ 		
		public resetBoard(){

		}

		/**
		 * Replaces the board's arrays with new empty ones, gives the turn back to player 0 and
		 * repaints.
		 */
		public void actionPerformed(ActionEvent e){
			boardRef.sq = new Square[8][8];
			boardRef.pc = new Piece[2][12];
			boardRef.players = new Player[2];
			boardRef.draggedPiece = new Pawn();
			boardRef.currentPlayer=0;
			boardRef.repaint();
		}
	}

	class closeBoard extends AbstractAction{ 

		public closeBoard(){

		}

		public void actionPerformed(ActionEvent e){
			System.exit(0);
		}
	}

	class checkerClemson extends AbstractAction{ 
		public checkerClemson(){

		}

		public void actionPerformed(ActionEvent e){
			// Recolors both players and the squares using the same parity rule as setUpBoard, then
			// refreshes the turn label and repaints.
			players[0].color = new Color(255,100,0);
			players[1].color = new Color(69,0,82);

			for(int j=0; j < 8; j++){
				for(int i=0; i < 8; i++){
					if (j%2==i%2) sq[i][j].color = new Color(255,250,244);
					else sq[i][j].color = new Color(123,87,101);
				}
			}

			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
			Board.this.repaint();

		}
	}

	class checkerNormal extends AbstractAction{ 
		public checkerNormal(){

		}

		public void actionPerformed(ActionEvent e){
			// Restores the square colors that setUpBoard uses and sets the player colors to red
			// and black.
			players[0].color = new Color(255,0,0);
			players[1].color = new Color(0,0,0);

			for(int j=0; j < 8; j++){
				for(int i=0; i < 8; i++){
					if (j%2==i%2) sq[i][j].color = new Color(181,164,254);
					else sq[i][j].color = new Color(19,1,95);
				}
			}

			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
			Board.this.repaint();
		}
	}

	/**
	 * Builds a File menu with Exit (Alt+X) and an Options > Colors submenu with two schemes; each
	 * item's behavior comes from the AbstractAction set on it.
	 */
	public void setupMenu(JFrame f){
		JMenuBar jmb = new JMenuBar();
		f.setJMenuBar(jmb);
		JMenu jmFile = new JMenu ("File");
		jmFile.setMnemonic(KeyEvent.VK_F); 
		jmb.add(jmFile);

		JMenu jmOptions = new JMenu("Options");
		jmOptions.setMnemonic(KeyEvent.VK_O);
		jmb.add(jmOptions);

		resetBoard rb = new resetBoard();
		closeBoard cb = new closeBoard();
		JMenuItem jmiClose = new JMenuItem();
		checkerNormal cn = new checkerNormal();
		checkerClemson cc = new checkerClemson();

		jmiClose.setAction(cb);
		// setText after setAction replaces the text the item took from its action.
		jmiClose.setText("Exit");
		jmiClose.setMnemonic(KeyEvent.VK_X);
		jmiClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.ALT_MASK));

		jmFile.addActionListener(this);
		jmiClose.addActionListener(this);
		jmFile.addSeparator();
		jmFile.add(jmiClose);

		JMenu jsmColor = new JMenu("Colors");
		JMenuItem jmiNorm = new JMenuItem();
		JMenuItem jmiClem = new JMenuItem();

		jmiNorm.setAction(cn);
		jmiClem.setAction(cc);

		jmiNorm.setText("Normal Scheme");
		jmiClem.setText("Clemson Scheme");
		jmiClem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_MASK));

		jmOptions.addActionListener(this);
		jsmColor.addActionListener(this);
		jmiNorm.addActionListener(this);
		jmiClem.addActionListener(this);

		jsmColor.setMnemonic(KeyEvent.VK_C);
		jsmColor.add(jmiNorm);
		jsmColor.add(jmiClem);

		jmOptions.add(jsmColor);
	}

	/**
	 * The single status label shows whose turn it is and sits in the frame's south region below
	 * the board.
	 */
	public void setupLabel(JFrame f){
		JPanel jpSouth = new JPanel( new GridLayout(2,2,0,0) );
		status1 = new JLabel("Player 1's turn");
		jpSouth.add(status1);
		jpSouth.setVisible(true);

		f.add(status1, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e){
	}

	public class DemoAdapter extends MouseAdapter {

		/**
		 * A piece is picked up only when setup is done, it is this machine's turn and no
		 * multi-step move is in progress. Pixels map to cells by integer division by width: with
		 * width 60, a press at (130, 70) hits column 2, row 1.
		 */
		public void mousePressed(MouseEvent e){
			if(notReady==true) return;
			if (currentPlayer!=thisPlayer) return;
			if (playerIsMidJump==true) return;

			int col=e.getX()/width;
			int row=e.getY()/width;

			// Presses past the grid, such as in the strip a non-square panel leaves, are ignored.
			if(row>7 || col>7) return;
			if(sq[col][row].contents==null) return;

			// Only the current player's own pieces are picked up; pressing an opponent's piece
			// leaves draggedPiece as it was.
			if(!sq[col][row].contents.isNull() && 
					sq[col][row].contents.player.playerNumber==currentPlayer){	
				draggedPiece=sq[col][row].contents;
			}

			if(!draggedPiece.isNull()){ 
				// The width*40/90 offset places the piece around the cursor; with width 60 its
				// corner sits 26 pixels up and left of the pointer.
				draggedPiece.setXpos(e.getX()-(width*40/90));
				draggedPiece.setYpos(e.getY()-(width*40/90));
				repaint();
			}
		}


		/**
		 * Moves the held piece with the cursor; no turn check is needed because only mousePressed
		 * picks a piece up.
		 */
		public void mouseDragged(MouseEvent e){
			if(!draggedPiece.isNull()){ 
				draggedPiece.setXpos(e.getX()-(width*40/90));
				draggedPiece.setYpos(e.getY()-(width*40/90));
				repaint();
			}

		}

		/**
		 * During a multi-step move the piece follows the cursor even with no button pressed, so it
		 * can be carried to the next square.
		 */
		public void mouseMoved(MouseEvent e){
			if (playerIsMidJump==true){

				if(!draggedPiece.isNull()){
					draggedPiece.setXpos(e.getX()-(width*40/90));
					draggedPiece.setYpos(e.getY()-(width*40/90));
					repaint();
				}
			}
		}

		public void mouseReleased(MouseEvent e){
			// Division rounds down, so a release left of or above the panel maps to column or
			// row -1.
			int row=Math.floorDiv(e.getY(), width);
			int col=Math.floorDiv(e.getX(), width);

			if(draggedPiece.isNull()){
				repaint();
				return;
			}

			if (col>7 || row>7 || col<0 || row <0) resetPiece();
			else handleMove(col,row);

			// The held piece is kept while a multi-step move continues; otherwise draggedPiece
			// becomes a fresh no-argument Pawn.
			if (playerIsMidJump==false) draggedPiece= new Pawn(); 
			repaint();
		}
	}

	/**
	 * Validates against the whole board through boardRef. On success the move is sent to the
	 * opponent first, with the start square read from coord and the player's specialMove flag, and
	 * is then applied here. endTurn returns the index of the next player to move, and an invalid
	 * target snaps the piece back.
	 */
	public void handleMove(int col, int row){
		if (draggedPiece.isMoveValid(col, row, boardRef)){
			players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y,
					col, row, false, players[currentPlayer].specialMove);
			draggedPiece.executeMove(col, row, boardRef, players[currentPlayer]);
			playerIsMidJump=false;
			currentPlayer=players[currentPlayer].endTurn(); 
			setLabel();
		}

		else resetPiece();
	}

	/**
	 * Puts the piece back at its own cell with the setup inset; for example, column 2 with width
	 * 60 gives x=123.
	 */
	public void resetPiece(){
		draggedPiece.setXpos(draggedPiece.getCol()*width+width*5/90);
		draggedPiece.setYpos(draggedPiece.getRow()*width+width*5/90);
	}

	/**
	 * Replaces the piece on the given square with a King built from it and stores the King in
	 * every place that refers to it. These are the square, pc and the owner's pieces array, the
	 * last two indexed by piece number. It also ends any multi-step move.
	 */
	public void crownedKing(int col, int row){
		sq[col][row].contents = new King(sq[col][row].contents);
		pc[sq[col][row].contents.player.getPlayerNumber()][sq[col][row].contents.getPieceNumber()]=sq[col][row].contents;
		sq[col][row].contents.player.pieces[sq[col][row].contents.getPieceNumber()]=sq[col][row].contents;
		playerIsMidJump=false;
	}

	public void setLabel(){
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	}

	/**
	 * Width follows the smaller side: a 504x520 panel gives min(65, 63) = 63. Squares move to
	 * i*width, j*width, and each piece is re-inset from its own column and row and sized
	 * width*80/90, which is 56 for width 63.
	 */
	public void componentResized(ComponentEvent e){
		if(notReady==true) return;
		width = (this.getSize().height < this.getSize().width ?
				this.getSize().height/8 : this.getSize().width/8);
		for(int i=0; i < 8; i++){
			for(int j=0; j < 8;j++){
				sq[i][j].setWidth(width);
				sq[i][j].setXpos(i*width);
				sq[i][j].setYpos(j*width);
				if (sq[i][j].hasPiece==true){
					sq[i][j].contents.setWidth(width*80/90);
					sq[i][j].contents.setXpos(sq[i][j].contents.getCol()*width+width*5/90);
					sq[i][j].contents.setYpos(sq[i][j].contents.getRow()*width+width*5/90);
				}
			}
		}
		repaint();
	}

	public void componentHidden(ComponentEvent e){
	}

	public void componentMoved(ComponentEvent e){
	}

	public void componentShown(ComponentEvent e){
	}

	public void endGame(){
		// The flag is static, so it is shared by every Board in the process.
		gameOver=true;
	}

	/**
	 * At least one argument is required. Construction, setting boardRef, setUpBoard and clearing
	 * notReady must happen in this order, because setup uses boardRef and painting needs the
	 * filled grid.
	 */
	public static void main(String[] args) {
		if(args.length > 0) {
			Board brd = new Board();
			brd.boardRef=brd;
			brd.setUpBoard(args);
			notReady = false;
			brd.repaint();
		}
		else {
			System.err.println("Please enter your name if a server or");
			System.err.println("a server name and your name if a client.");
			return; 
		}
	}

}
