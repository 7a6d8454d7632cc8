/*
 * Runs the window and board panel for a two-player chess game where one player is local and the
 * other is reached over the network. The constructor builds the frame, menu and status label. main
 * then sets boardRef, calls setUpBoard to create the players, squares and pieces, and only then
 * clears notReady; painting and mouse handling do nothing until that happens. The local player
 * drags a piece with the mouse. On release, handleMove checks the move, sends it to the opponent
 * object, applies it and hands the turn on. The sq grid, the pc table, currentPlayer and
 * draggedPiece are shared by all of these handlers.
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
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * This class is responsible for drawing the board, pieces, and setting up the menu.
 *
 */
public class Board extends JPanel implements ComponentListener, ActionListener
{
	/**
	 * Board squares indexed as [column][row], each 0 to 7.
	 */
	protected Square[][] sq;
	/**
	 * Pieces indexed as [player number][piece index], with 16 slots per player filled by
	 * setUpBoard.
	 */
	protected Piece[][] pc;
    protected Vector<String> moveLog;
	protected Board boardRef;
	protected Piece draggedPiece;
	/**
	 * Indexed by player number; filled by initPlayer, with one local Player and one NetPlayer.
	 */
	protected Player[] players;
	/**
	 * Player number of the local side; mousePressed ignores input unless it equals currentPlayer.
	 */
	protected int thisPlayer;
	protected int currentPlayer;
	/**
	 * While true, mousePressed is ignored, mouseMoved keeps the dragged piece under the cursor,
	 * and mouseReleased keeps draggedPiece instead of clearing it.
	 */
	protected boolean playerIsMidJump;
	/**
	 * Static, so it is shared across instances; main clears it only after setUpBoard has filled
	 * sq, since paint and the mouse handlers read sq.
	 */
	protected static boolean notReady=true;
	protected static boolean gameOver=false;
	protected JLabel status1,status2,status3;
	protected JFrame frame;
	/**
	 * Player numbers placed on rows 0–1 (top) and rows 6–7 (bottom); initPlayer swaps them so the
	 * local player is always at the bottom.
	 */
	protected int topplayer=1;
	protected int btmplayer=0;

	/**
	 * Off-screen buffer that paint rebuilds on every call.
	 */
	protected Image image;
	protected Graphics offscreen;
	/**
	 * Side of one square in pixels, taken from the smaller panel dimension divided by 8.
	 */
	protected int width;
	
	/**
	 * Constructs a board object.
	 * It creates the squares and pieces arrays. It then creates the actual board, its menu, and sets up panel labels.
	 * 
	 */
	public Board()
	{
		super();
		
	    // The frame is created and shown here, so the panel already sits in a visible window when
	    // its size is read further down.
	    JFrame f = new JFrame("Phase 4-CPSC 215");
        f.setSize(504,569);
        f.add(this);
        f.setDefaultCloseOperation(f.EXIT_ON_CLOSE);
        f.setVisible(true);
        frame=f;

		sq=new Square[8][8];
		pc=new Piece[2][16];
		moveLog = new Vector<String>();
		players=new Player[2];
		// A fresh Pawn() is the "nothing dragged" value; the handlers test it with isNull before
		// moving or drawing it.
		draggedPiece=new Pawn();
		// Two separate adapter instances handle clicks and motion; they share state only through
		// Board's fields.
		addMouseListener(new DemoAdapter());
		addMouseMotionListener(new DemoAdapter());
		addComponentListener(this);
		setupMenu(f);
		// status1 is created here, and initPlayer relies on it already existing when it sets the
		// turn text.
		setupLabel(f);
		currentPlayer = 0;
		playerIsMidJump = false;
		// Uses the smaller dimension so all eight squares fit both ways; for a 504×500 panel,
		// width = 500/8 = 62.
		if(getSize().height<getSize().width){
			width=getSize().height/8;
		}
		else{
			width=getSize().width/8;
		}
		repaint();
	}
	
	/**
	 * This method sets up a board, the players and their pieces.
	 * 
	 * @param args The names of the players.
	 */
	public void setUpBoard(String[] args){
		// Separate running piece indices for the top (ri) and bottom (bi) players; each reaches 16
		// after the scan.
		int ri=0;
		int bi=0;
		// Must run first: players[topplayer] and players[btmplayer] and their colors are read by
		// every placement below.
		initPlayer(args);
		for(int r=0;r<8;r++)
		{
			for(int c=0;c<8;c++)
			{
				// Squares are filled in row-major order. Top indices therefore run 0–7 for row 0
				// and 8–15 for the row-1 pawns, while the bottom player's row-6 pawns take 0–7 and
				// its row-7 pieces take 8–15.
				sq[c][r]=new Square(c,r,width);
				// Cells whose row and column share parity, such as (0,0), get the first color.
				if(r%2==c%2){
					sq[c][r].color = new Color(181,164,254);
				}
				else{
					sq[c][r].color = new Color(19,1,95);
				}
				
				//Place player pieces
				if(r==0 && (c==0||c==7)){
					// Pieces are inset by width*5/90 on each side; with width 62 that is 3 pixels,
					// giving an offset of c*62+3 and a size of 62-6 = 56.
					pc[topplayer][ri]=new Rook(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[topplayer][ri];
					ri++;
				}
				if(r==0 && (c==1||c==6)){
					pc[topplayer][ri]=new Knight(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[topplayer][ri];
					ri++;
				}
				if(r==0 && (c==2||c==5)){
					pc[topplayer][ri]=new Bishop(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[topplayer][ri];
					ri++;
				}
				if(r==0 && (c==3)){
					// Player number 1 at the top gets the queen in column 3 and the king in column
					// 4; otherwise the order is reversed.
					if(players[topplayer].playerNumber==1){
						pc[topplayer][ri]=new Queen(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[topplayer][ri];
						ri++;
					}
					else{
						pc[topplayer][ri]=new King(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[topplayer][ri];
						ri++;
					}
				}
				if(r==0 && (c==4)){
					if(players[topplayer].playerNumber==1){
						pc[topplayer][ri]=new King(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[topplayer][ri];
						ri++;
					}
					else{
						pc[topplayer][ri]=new Queen(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[topplayer][ri];
						ri++;
					}
				}
				//Row of pawns
				if(r==1){
					pc[topplayer][ri]=new Pawn(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[topplayer].color, players[topplayer], ri);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[topplayer][ri];
					ri++;
				}


				if(r==7 && (c==0||c==7)){
					pc[btmplayer][bi]=new Rook(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[btmplayer][bi];
					bi++;
				}
				if(r==7 && (c==1||c==6)){
					pc[btmplayer][bi]=new Knight(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[btmplayer][bi];
					bi++;
				}
				if(r==7 && (c==2||c==5)){
					pc[btmplayer][bi]=new Bishop(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[btmplayer][bi];
					bi++;
				}
				if(r==7 && (c==3)){
					// Player number 0 at the bottom gets the queen in column 3 and the king in
					// column 4; otherwise the order is reversed.
					if(players[btmplayer].playerNumber==0){
						pc[btmplayer][bi]=new Queen(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[btmplayer][bi];
						bi++;
					}
					else{
						pc[btmplayer][bi]=new King(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[btmplayer][bi];
						bi++;
					}
				}
				if(r==7 && (c==4)){
					if(players[btmplayer].playerNumber==0){
						pc[btmplayer][bi]=new King(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[btmplayer][bi];
						bi++;
					}
					else{
						pc[btmplayer][bi]=new Queen(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
						sq[c][r].hasPiece=true;
						sq[c][r].contents=pc[btmplayer][bi];
						bi++;
					}
				}
				//Row of pawns
				if(r==6){
					pc[btmplayer][bi]=new Pawn(c*width+width*5/90, r*width+width*5/90, width-width*10/90, players[btmplayer].color, players[btmplayer], bi);
					sq[c][r].hasPiece=true;
					sq[c][r].contents=pc[btmplayer][bi];
					bi++;
				}
			}
		}

		// Hands each player its own row of the shared pc table.
		players[0].setPieceArray(pc[0]);
		players[1].setPieceArray(pc[1]);
		
		// Players are started only after their piece arrays are set.
		players[0].start();
		players[1].start();
		currentPlayer = 0;
		repaint();
	}
	
	/**
	 * This method creates the local player and the network player.
	 * With two arguments this side is the client and the remote player is named "Light";
	 * with one argument this side is the server and the remote player is named "Dark".
	 * 
	 * @param args The names of the players.
	 */
	public void initPlayer(String[] args)
	{
		// Two arguments make this side the client: args[0] names the server host and args[1] the
		// local player, who is player 1 and is placed at the bottom.
		if (args.length > 1) {
			try {
				btmplayer=1;
				topplayer=0;
				// boardRef must already be set by main, because it is passed on to both players
				// here.
				players[0] = new NetPlayer(0, 1, "Light", args[0], boardRef);
				players[1] = new Player(1, -1, args[1], boardRef);
				thisPlayer = 1;
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}
			catch (UnknownHostException e) {
				 System.err.println("Can't connect to server " + args[0] + e);
				 System.exit(1);
			} catch (IOException e) {
				System.err.println("Could not connect to port 4444 on server: "
						+args[0] + ": " + e);
				System.exit(1);
			}
		}
		else 
			try {
				topplayer=1;
				btmplayer=0;
				players[0] = new Player(0, -1, args[0], boardRef);
				players[1] = new NetPlayer(1, 1, "Dark", boardRef);
				thisPlayer = 0;
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);

			} catch (IOException e) {
				System.err.println("Could not connect to port 4444: " + e);
				System.exit(1);
			}
		status1.setText("It is now "+players[currentPlayer].name + "'s turn.");
	}
	
	/**
	 *The paint method paints the pieces and the squares.
	 *
	 *@param g the Graphics object to repaint with.
	 */
	public void paint(Graphics g)
	{
		// Skips painting until main has finished setUpBoard, so the squares are never read while
		// still null.
		if (notReady) return;
		  
		// Paints into an off-screen image and copies it to the screen in one step; the image is
		// 8*width square and placed at the top-left corner.
		image = createImage(width*8,width*8);
		offscreen = image.getGraphics();

	    super.paint(offscreen);

		for(int r=0;r<8;r++)
		{
			for(int c=0;c<8;c++)
			{
				sq[c][r].drawSquare(offscreen);
			}
		}
	    // The dragged piece is drawn after every square so it stays on top while moving.
	    if(!draggedPiece.isNull()){
	    	draggedPiece.drawPiece(offscreen);
		}
		g.drawImage(image,0,0,this);
	}
	
	/**
	 * This inner class will reset the board.
	 *
	 */
	class resetBoard extends AbstractAction
	   {
		  public resetBoard() { }
	      public void actionPerformed(ActionEvent event)
	      {
	    	 // Swaps in new empty arrays and resets the turn to player 0, then repaints.
	    	 boardRef.sq=new Square[8][8];
	    	 boardRef.pc=new Piece[2][12];
	    	 boardRef.players=new Player[2];
	    	 boardRef.draggedPiece=new Pawn();
	    	 boardRef.currentPlayer = 0;
	    	 boardRef.repaint();
	      }
	   }
	 /**
	  * This inner class will close the gui.
	  */
	class closeBoard extends AbstractAction
	{
		  public closeBoard() { }
	      public void actionPerformed(ActionEvent event)
	      {
	    	 System.exit(0);
	      }
	}
	
	/**
	 * This inner class will change the color of the squares and pieces to the Clemson scheme.
	 *
	 */
	class checkerClemson extends AbstractAction
	   {
		  public checkerClemson() { }
	      public void actionPerformed(ActionEvent event)
	      {
	    	// Changes both players' colors and all square colors, then refreshes the turn label
	    	// and repaints.
	    	players[0].color = new Color(255, 100, 0);
	    	players[1].color = new Color(69,0,82);

	    	for(int r=0;r<8;r++)
	        {
	        	for(int c=0;c<8;c++)
	        	{
	        		if(r%2==c%2){
	        			sq[c][r].color = new Color(255,250,244);
	        		}
	        		else{
	        			sq[c][r].color = new Color(123,87,101);
	        		}
	        	}
	        }
	    	status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	    	repaint();
	      }
	   }
	
	/**
	 * This inner class will set the board and pieces to normal.
	 *
	 */
	class checkerNormal extends AbstractAction
	   {
		  public checkerNormal() { }
	      public void actionPerformed(ActionEvent event)
	      {
	      	// Restores the player colors and the square colors used by setUpBoard.
	      	players[0].color = new Color(255, 0, 0);
		    players[1].color = new Color(0,0,0);

	    	for(int r=0;r<8;r++)
	        {
	        	for(int c=0;c<8;c++)
	        	{
	        		if(r%2==c%2){
	        			sq[c][r].color=new Color(181,164,254);
	        		}
	        		else{
	        			sq[c][r].color=new Color(19,1,95);
	        		}
	        	}
	        }
	    	status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	    	repaint();
	      }	   
	  }
	
	/**
	 * This method sets up the menu items,
	 * such as Exit, Normal Scheme, Clemson Scheme, Options.
	 * 
	 * @param f The window to set the menu on.
	 */
	public void setupMenu(JFrame f){
	      // Builds a File menu holding Exit (Alt+X) and an Options menu holding a Colors submenu
	      // with the two scheme actions. The work is done by the attached Action objects, because
	      // Board's own actionPerformed is empty.
	      JMenuBar menuBar = new JMenuBar();
	      f.setJMenuBar(menuBar);
	      JMenu fileMenu = new JMenu("File");
	      fileMenu.setMnemonic('F');
	      menuBar.add(fileMenu);
	      JMenu options=new JMenu("Options");
	      options.setMnemonic('O');
	      menuBar.add(options);
		  resetBoard restartAction = new resetBoard();
		  closeBoard exitAction = new closeBoard();
		  JMenuItem exit=new JMenuItem();
		  checkerNormal normScheme=new checkerNormal();
		  checkerClemson clemsonScheme=new checkerClemson();
		  exit.setAction(exitAction);
		  exit.setText("Exit");
		  exit.setMnemonic('X');
		  exit.setAccelerator(KeyStroke.getKeyStroke('X', InputEvent.ALT_MASK));
		  fileMenu.addActionListener(this);
		  exit.addActionListener(this);
		  fileMenu.addSeparator();
		  fileMenu.add(exit);
		  JMenu colors=new JMenu("Colors");
		  JMenuItem ns=new JMenuItem();
		  JMenuItem cs=new JMenuItem();
		  ns.setAction(normScheme);
		  cs.setAction(clemsonScheme);
		  ns.setText("Normal Scheme");
		  cs.setText("Clemson Scheme");
		  cs.setAccelerator(KeyStroke.getKeyStroke('C', InputEvent.ALT_MASK));
		  options.addActionListener(this);
		  colors.addActionListener(this);
		  ns.addActionListener(this);
		  cs.addActionListener(this);
		  colors.setMnemonic('C');
		  colors.add(ns);
		  colors.add(cs);
		  options.add(colors);
	}
	
	/**
	 * Sets up the status panel 
	 * which has the name of the player that's currently playing on it.
	 * 
	 * @param f The window to add the panel to.
	 */
	public void setupLabel(JFrame f){
		// Only status1 is added to the frame, at the south edge, below the board.
		JPanel statusPanel = new JPanel(new GridLayout(2,2,0,0));
		status1 = new JLabel("Player 1's turn");
		statusPanel.add(status1);
		statusPanel.setVisible(true);
		f.add(status1,BorderLayout.SOUTH);
	}
	
	/**
	 * Registered as a listener on several menu items but does nothing; the menu behavior comes
	 * from the Actions.
	 */
	public void actionPerformed(ActionEvent ae) {
		
	}
	
	/**
	 * Turns mouse input into piece drags; pixel positions map to cells by integer division by
	 * width.
	 */
	public class DemoAdapter extends MouseAdapter
	{
		public void mousePressed(MouseEvent me)
		{
			if(notReady) return;
			// Only the local player may start a drag, and only on their own turn.
			if(currentPlayer != thisPlayer) return;
			if(playerIsMidJump) return;
	        int c = me.getX()/width;
	        int r = me.getY()/width;
	        // Clicks below or right of the grid fall outside 0–7 and are ignored.
	        if(r>7 || c>7) return;
	        if(sq[c][r].contents==null) return;
	        // Only a piece of the current player is picked up; otherwise draggedPiece stays the
	        // empty placeholder.
	        if(!sq[c][r].contents.isNull() && sq[c][r].contents.player.playerNumber == currentPlayer){
	        	draggedPiece=sq[c][r].contents;
	        }
	        if(!draggedPiece.isNull()){
	        	// A piece is about 80/90 of a square wide, so subtracting 40*width/90 puts the
	        	// cursor near its center; with width 62 the offset is 2480/90 = 27 pixels.
	        	draggedPiece.setXpos(me.getX()-40*width/90);
	            draggedPiece.setYpos(me.getY()-40*width/90);
	            repaint();
        	}
		}
		
		public void mouseDragged(MouseEvent me)
		{
		    if(!draggedPiece.isNull()){
		        draggedPiece.setXpos(me.getX()-40*width/90);
		        draggedPiece.setYpos(me.getY()-40*width/90);
		        repaint();
	        }
		}
		
		public void mouseMoved(MouseEvent me)
		{
			// During a multi-step move the piece keeps following the cursor with no button held.
			if(playerIsMidJump){
			    if(!draggedPiece.isNull()){
			        draggedPiece.setXpos(me.getX()-40*width/90);
			        draggedPiece.setYpos(me.getY()-40*width/90);
			        repaint();
		        }
			}
		}
		
		public void mouseReleased(MouseEvent me)
		{
	 		// Division rounds down, so a release left of or above the panel maps to row or
	 		// column -1.
	 		int r = Math.floorDiv(me.getY(), width);
	 		int c = Math.floorDiv(me.getX(), width);
	 		if(draggedPiece.isNull()){
	 			repaint();
	 			return;
	 		}
	        if(c<=7 && r<=7 && c>=0 && r>=0){
	        	handleMove(c,r);
	        }
	        else{
	        	resetPiece();
	        }
	        // During a multi-step move the piece stays selected so the next release continues from
	        // it.
	        if(!playerIsMidJump) draggedPiece=new Pawn();
	        repaint();
		}

	}

	/**
	 * This method handles the moving of pieces,
	 * ie checks if the move was valid, if it was then call executeMove, else resetPiece and don't call executeMove
	 * 
	 * @param c The x position of the square to move the piece to.
	 * @param r The y position of the square to move the piece to.
	 */
	public void handleMove(int c, int r)
	{
        // The move is sent to the opponent with the piece's current coord as the origin before
        // executeMove runs. endTurn then returns the number of the player to move next.
        if(draggedPiece.isMoveValid(c,r,boardRef)){
        	players[currentPlayer].opponent.sendMove(draggedPiece.coord.x,draggedPiece.coord.y,c,r,false,players[currentPlayer].specialMove);
        	draggedPiece.executeMove(c,r,boardRef);
        	playerIsMidJump = false;
			currentPlayer=players[currentPlayer].endTurn();
			setLabel();
        }
        else{
        	resetPiece();
        }
	}

	/**
	 * This method resets the position of the piece that the user is dragging.
	 */
	public void resetPiece(){
		// Puts the piece back on its own square, using the same inset as setUpBoard.
		draggedPiece.setXpos(draggedPiece.getCol()*width+width*5/90);
        draggedPiece.setYpos(draggedPiece.getRow()*width+width*5/90);
	}
	
	/**
	 * Crown the piece for the user at the given position.
	 * 
	 * @param c The x position of the piece to crown.
	 * @param r The y position of the piece to crown.
	 */
	public void crownedKing(int c, int r){
		// Wraps the piece in a King and stores it under the same piece number in the square, the
		// pc table and the owner's pieces array, so all three stay in step.
		sq[c][r].contents = new King(sq[c][r].contents);
		pc[sq[c][r].contents.player.getPlayerNumber()][sq[c][r].contents.getPieceNumber()]=sq[c][r].contents;
		sq[c][r].contents.player.pieces[sq[c][r].contents.getPieceNumber()]=sq[c][r].contents;
		playerIsMidJump = false;
	}
	
	
	/**
	 * Sets the text for the label, 
	 * so the player can see whose turn it is.
	 * 
	 */
	public void setLabel(){
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	}
	
	public void componentResized(ComponentEvent ce)
    {
		if(notReady) return;
		// Recomputes the square size from the new panel size, then repositions every square and
		// piece. Pieces get 80*width/90 as their size and the usual width*5/90 inset.
		if(getSize().height < getSize().width) width=getSize().height/8;
	    else width=getSize().width/8;
	    
	    for(int c=0;c<8;c++)
	    {
	    	for(int r=0;r<8;r++)
	    	{
	    		sq[c][r].setWidth(width);
	    		sq[c][r].setXpos(c*width);
	    		sq[c][r].setYpos(r*width);
	    		if(sq[c][r].hasPiece){
	    			sq[c][r].contents.setWidth(80*width/90);
	    			sq[c][r].contents.setXpos(sq[c][r].contents.getCol()*width+width*5/90);
	    			sq[c][r].contents.setYpos(sq[c][r].contents.getRow()*width+width*5/90);
	    		}    		
	    	}
	    }
	    repaint();
    }

	public void componentHidden(ComponentEvent ce) { }

    public void componentMoved(ComponentEvent ce) { }

    public void componentShown(ComponentEvent ce) { }
    
    public void endGame(){
    	// gameOver is static, so this ends the game for every Board instance.
    	gameOver=true;
    }

    /**
     * Main method to make a board.
     * 
     * @param args The names of the players.
     */
    public static void main(String[] args) 
    {
    	Board main;	
    	
    	// With no arguments, prints the usage text and never creates the window.
    	if (args.length <= 0) {
    		System.err.println("Please enter your name if a server or");
    		System.err.println("a server name and your name if a client.");
    	} 
    	else {		
    		main=new Board();
    		// boardRef must be set before setUpBoard, because initPlayer passes it to the players.
    		main.boardRef=main;
    		main.setUpBoard(args);
    		// Cleared only after setup, which enables painting, resizing and mouse input.
    		notReady = false;
    		main.repaint();
    	}
    }
}
