/*
 * Runs a two-player networked checkers game in a Swing window, drawing an 8x8 grid of Square
 * objects that hold Piece objects and moving pieces by mouse drag. The constructor builds the
 * frame, menu and status label. main then sets boardRef and calls setUpBoard, which creates the
 * two players and places the checkers. Only after that does it clear the static notReady flag,
 * which paint, the mouse handlers and resizing all check. handleMove validates a drop, sends it to
 * the opponent, applies it, handles crowning and multi-jumps, and passes the turn.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class Board extends JPanel implements ComponentListener, ActionListener
{
	/**
	 * Indexed [col][row] everywhere, so sq[x][y] is column x, row y.
	 */
	protected Square[][] sq;
	/**
	 * One row of up to 12 checkers per player number, kept in step with each Player's own checkers
	 * array.
	 */
	protected Piece[][] ch;
	protected Board boardRef;
	protected Piece draggedPiece;
	
	protected Player[] players;
	/**
	 * Mouse input is accepted only while currentPlayer equals this value, so a client can move
	 * only on its own turn.
	 */
	protected int thisPlayer;//pointer to this client, 1 for the connecting client
	protected int currentPlayer;
	/**
	 * While true, the same dragged piece stays selected after a jump so the player can keep
	 * jumping with it; presses are ignored meanwhile.
	 */
	protected boolean playerIsMidJump;
	protected static boolean notReady = true;
	protected static boolean gameOver = false;

	protected JLabel status1;//your current status
	protected JLabel status2;//available commands, win/loss tallies
	protected JLabel status3;//the latest chat message
	
	protected Color player1Checker;
	protected Color player1Square;
	protected Color player2Checker;
	protected Color player2Square;
	
	protected JFrame frame;
	
	/**
	 * Player number whose checkers start in rows 0-2; initPlayer swaps these two so the local
	 * player is always at the bottom.
	 */
	protected int topplayer = 1;
	protected int btmplayer = 0;
	
	/**
	 * Side length of one square in pixels: the smaller of panel height and width divided by 8.
	 */
	protected int width;
	
	public Board()
	{
		JFrame window = new JFrame("Phase 2-CPSC 215");
		window.setSize(504,569);
		window.add(this);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
		frame = window;
		
		sq = new Square[8][8];
		ch = new Piece[2][12];
		players = new Player[2];
		// Starts as a Pawn for which isNull() is checked as "nothing selected"; the handlers reset
		// it to a new Pawn() after each drop.
		draggedPiece = new Pawn();
		
		addMouseListener(new DemoAdapter());
		addMouseMotionListener(new DemoAdapter());
		addComponentListener(this); 
		
		//GUI COMPONENT
		//1) a File menu with New Game and Exit items
		//2) Status label displays: current player's turn; game over
		setupMenu(window);
		setupLabel(window);
		
		currentPlayer = 0;
		playerIsMidJump = false; //init. players will NOT jump.
		width = (this.getSize().height < this.getSize().width
			? this.getSize().height/8 : this.getSize().width/8);
		repaint();
	}
	public void setUpBoard(String[] args)
	{
		int index1, index2//for the checker arrays.
			, row, col;//for the square array.
		index1 = index2 = row = col = 0;
		
		initPlayer(args);
		
		//initialize the board with the appropriate Square array.
		//initialization via nested for loops (rows and columns)
		for(row = 0; row < 8; row++)
		{
			for(col = 0; col < 8; col++)
			{	
				// Light color where row and column parity match, dark otherwise.
				sq[col][row] = new Square(col, row, width);
				if(row % 2 == col % 2) {sq[col][row].color = new Color(181, 164, 254);}
				else {sq[col][row].color = new Color(19, 1, 95);}
				
				if(sq[col][row].isOccupiable && row < 3)//top player
				{
					// With width 90 the checker sits 5 pixels in from the square's corner and is
					// 90 - 10 = 80 across; index1 counts this player's checkers in placement
					// order.
					ch[topplayer][index1] = new Pawn(col * width + (width*5)/90, row * width + (width*5)/90
						, width - ((width*10)/90)
						, players[topplayer].color, players[topplayer], index1);
					sq[col][row].hasChecker = true;
					sq[col][row].contents = ch[topplayer][index1++];
				}
				else if(sq[col][row].isOccupiable && row > 4)//bottom player
				{
					ch[btmplayer][index2] = new Pawn(col * width + (width*5)/90, row*width + (width*5)/90
						, width - ((width*10)/90)
						, players[btmplayer].color, players[btmplayer], index2);
					sq[col][row].hasChecker = true;
					sq[col][row].contents = ch[btmplayer][index2++];
				}
				else {sq[col][row].hasChecker = false;}
			}
		}
		// Handed over only after the loops, when both arrays are full.
		players[0].setCheckersArray(ch[0]);
		players[1].setCheckersArray(ch[1]);
		players[0].start(); players[1].start();
		currentPlayer = 0;
		repaint();
	}
	public void initPlayer(String[] args)
	{
		if(args.length>0)
		{
			//then this client is player 2. 
			//try to connect to server. 
			try
			{
				// With an argument this client connects to args[0]; it plays as player 1, so
				// player 1's pieces go to the bottom rows.
				btmplayer = 1; topplayer = 0;
				players[0] = new NetPlayer(0, 1, "Dark", args[0], this.boardRef);
				players[1] = new Player(1, -1, "Light", this.boardRef);
				//set references b/t players
				thisPlayer = 1; //you are the client.
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}
			catch(UnknownHostException e)
			{System.err.println("Can't connect to server " + args[0] + e); System.exit(1);}
			catch(IOException e)
			{System.err.println("Could not connect to port 4444 on server: " 
			+ args[0] + ": " + e); System.exit(1);}
		}
		else
		{
			try
			{
				// Without arguments this client is player 0 and the opponent is reached through
				// the NetPlayer for slot 1.
				btmplayer = 0; topplayer = 1;
				players[0] = new Player(0, -1, "Dark", this.boardRef);
				players[1] = new NetPlayer(1, 1, "Light", this.boardRef);
				//set references b/t players
				thisPlayer = 0; //you are the server.
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}
			catch(IOException e)
			{System.err.println("Could not connect to port 4444: " + e); System.exit(1);}
		}
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
	}
	public void paint(Graphics g)
	{
		// Nothing is drawn until main has finished setting up the board.
		if(notReady)	return;
		super.paint(g);
		for(int i = 0; i < 8; i++)
		{
			for(int j = 0; j < 8; j++)
			{
				sq[j][i].drawSquare(g);
			}
		}
		// Drawn last, so a piece being dragged appears above every square.
		if(!draggedPiece.isNull()) draggedPiece.drawChecker(g);
	}
	class resetBoard extends AbstractAction
	{
		public resetBoard(){}
		public void actionPerformed(ActionEvent e)
		{
			
		}
	}
	class closeBoard extends AbstractAction
	{
		public closeBoard()	{}
		public void actionPerformed(ActionEvent e)
		{
			System.exit(0);
		}
	}
	public void setupMenu(JFrame frame)
	{
		JMenuBar mb = new JMenuBar();
		frame.setJMenuBar(mb);
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		mb.add(fileMenu);

		resetBoard newB = new resetBoard();
		closeBoard closeB = new closeBoard();
		JMenuItem newGame = new JMenuItem();
		JMenuItem exit = new JMenuItem();
		
		// New Game and Exit get mnemonics plus Alt+N and Alt+X accelerators; clicks go to the
		// item's Action and to this class's actionPerformed.
		newGame.setAction(newB);
		newGame.setText("New Game");
		newGame.setMnemonic(KeyEvent.VK_N);
		exit.setAction(closeB);
		exit.setText("Exit");
		exit.setMnemonic(KeyEvent.VK_X);
		newGame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.ALT_MASK));
		exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		
		fileMenu.addActionListener(this);
		newGame.addActionListener(this);
		exit.addActionListener(this);
		
		fileMenu.add(newGame);
		fileMenu.addSeparator();
		fileMenu.add(exit);
		
	}
	public void setupLabel(JFrame frame)
	{

		JPanel statusPanel = new JPanel(new GridLayout(2, 2, 0, 0));	
		status1 = new JLabel("Player 1's turn");
		statusPanel.add(status1);
		statusPanel.setVisible(true);
		// status1 goes straight onto the frame's south edge; statusPanel is never added to the
		// frame.
		frame.add(status1, BorderLayout.SOUTH);

	}
	public void actionPerformed(ActionEvent e)
	{
		
	}
	public class DemoAdapter extends MouseAdapter
	{
		public void mousePressed(MouseEvent e)
		{
			if(notReady)		return;
			if(currentPlayer!=thisPlayer)		return;//yes, that is a requirement.
			if(playerIsMidJump) return;//user no longer allowed to move piece.
			
			int row = 0, col = 0;
			// Pixel position over width gives the cell; with width 60 a click at (130, 70) is
			// column 2, row 1.
			col = e.getX()/width;
			row = e.getY()/width;
			
			//test for in bounds
			if(row <= 7 && col <= 7) ;//click inside grid
			else return;//click is outside of the grid, don't do jack!
			
			//test for clicking a cell without a checker in it
			if(sq[col][row].contents == null) return;
			
			//test for pointer
			if(!sq[col][row].contents.isNull()//test on the contents
				&& sq[col][row].contents.player.playerNumber == currentPlayer)//then only if it's the current player's turn
			{
				//so, player clicks a piece.
				draggedPiece = sq[col][row].contents;
				
			}
			
			if(!draggedPiece.isNull())
			{
				// Offset of 40/90 of a square centers the checker on the cursor: with width 90 the
				// 80-pixel checker is shifted 40 left and up.
				draggedPiece.setXpos(e.getX() - (width*40)/90);
				draggedPiece.setYpos(e.getY() - (width*40)/90);
				repaint();
			}
		}
		public void mouseDragged(MouseEvent e)
		{
			//if user has selected a checker
			
			if(!draggedPiece.isNull())
			{
				draggedPiece.setXpos(e.getX() - (width*40)/90);
				draggedPiece.setYpos(e.getY() - (width*40)/90);
				repaint();
			}

		}
		
		public void mouseMoved(MouseEvent e)
		{
			// During a multi-jump the button is not held down, so the selected piece follows plain
			// mouse movement instead of drags.
			if(playerIsMidJump)
			{
				if(!draggedPiece.isNull())
				{
					draggedPiece.setXpos(e.getX() - (width*40)/90);
					draggedPiece.setYpos(e.getY() - (width*40)/90);
					repaint();
				}
			}
		}
		public void mouseReleased(MouseEvent e)
		{
			int row = Math.floorDiv(e.getY(), width);
			int col = Math.floorDiv(e.getX(), width);
			
			if(draggedPiece.isNull())
			{
				repaint();
				return;
			}
				//out of bounds
			if(col > 7 || row > 7 || col < 0 || row < 0) 
			{
				resetPiece();
			}
			else
			{
				handleMove(col, row);
			}//end else
			// Mid-jump, the piece stays selected so the next release continues the sequence with
			// the same checker.
			if(!playerIsMidJump) draggedPiece = new Pawn();
			repaint();
		}
	}
	public void handleMove(int col, int row)
	{
		// Validity comes from the piece and the target square. If the player must jump, any move
		// that does not cover two columns is rejected and the piece snaps back.
		boolean validMove = draggedPiece.isMoveValid(sq[col][row].isOccupiable, sq[col][row].hasChecker, col, row, this.boardRef);
		boolean mustJump = players[currentPlayer].playerMustJump(this.boardRef);
		boolean isJump = Math.abs(col - draggedPiece.getCol()) == 2;
		if(!validMove ||
			(mustJump && !isJump))	{ resetPiece(); return;}
		if(Math.abs(col - draggedPiece.getCol()) == 2) playerIsMidJump = true;
		// The opponent is sent the piece's coord before executeMove runs, so these values are read
		// before the move is applied.
		players[currentPlayer].opponent.sendMove(draggedPiece.coord.x
			, draggedPiece.coord.y, col, row);//send move coordinates
		draggedPiece.executeMove(col, row, this.boardRef);//move is now set.
		
		crownCheck(col, row);
		// The turn passes unless the move was a jump and the same checker (by checker number) can
		// jump again. Crowning clears playerIsMidJump, so a crowned piece always ends the turn.
		if(!players[currentPlayer].playerMustJump(this.boardRef, draggedPiece.getCheckerNumber()) || !playerIsMidJump)
		{
			playerIsMidJump = false;
			currentPlayer = players[currentPlayer].endTurn();
			setLabel(); 
		}
	}
	public void resetPiece()
	{
		// Puts the piece back in its own cell, using the same 5/90 inset as at setup.
		draggedPiece.setXpos((draggedPiece.getCol()*width + (5*width)/90));
		draggedPiece.setYpos((draggedPiece.getRow()*width + (5*width)/90));
	}
	public void crownCheck(int col, int row)
	{
		// Any piece landing on row 0 or 7 is crowned if it is not already a king, whichever side
		// it came from.
		if(row == 7 || row == 0)
		{
			if(!sq[col][row].contents.isKing()) crownedKing(col, row);
		}
	}
	public void crownedKing(int col, int row)
	{
		
		// The King is built from the old piece and then written into the square, into ch and into
		// the owner's checkers array under the same checker number, so all three references agree.
		sq[col][row].contents = new King(sq[col][row].contents);
		ch[sq[col][row].contents.player.getPlayerNumber()][sq[col][row].contents.getCheckerNumber()] = sq[col][row].contents;
		sq[col][row].contents.player.checkers[sq[col][row].contents.getCheckerNumber()]=sq[col][row].contents;
		playerIsMidJump = false;
	}
	public void setLabel()
	{
		// Runs after currentPlayer has switched: if the player now to move cannot move, that
		// player loses and gameOver is set.
		if(!players[currentPlayer].mayMove(this.boardRef)) //if not allowed to move, player loses!
		{
			status1.setText("Game over: " + players[currentPlayer].name + " loses, " 
				+ players[currentPlayer].opponent.name + " wins!");
			gameOver = true;
		}
		else
		{
			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
			if(players[currentPlayer].playerMustJump(this.boardRef))
			{
				status1.setText(status1.getText() + "  Must jump.");
			}
		}
	}
	public void componentResized(ComponentEvent e)
	{
		if(notReady) return;
		//change width as appropriate & distances for objects within this Component
		width = (this.getSize().height < this.getSize().width
		? this.getSize().height/8 : this.getSize().width/8);
		
		int x = 0, y = 0;
		for(x = 0; x < 8; x++)
		{
			for(y = 0; y < 8; y++)
			{
				sq[x][y].setWidth(width);
				sq[x][y].setXpos(x * width);
				sq[x][y].setYpos(y * width);
				//if has checker, ...
				if(sq[x][y].hasChecker)
				{
					// Checkers are 80/90 of a square, matching the setup size of width minus
					// 10/90.
					sq[x][y].contents.setWidth(width * 80/90);
					sq[x][y].contents.setXpos(sq[x][y].contents.getCol()
						* width + (width * 5)/90);
					sq[x][y].contents.setYpos(sq[x][y].contents.getRow()
						* width + (width * 5 )/ 90);
				}
			}
		}
		repaint();
	}
	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}
	public void endGame() {gameOver = true;}
	public static void main(String[] args)
	{
		//keep this simple!
		Board b = new Board();
		// boardRef must be set before setUpBoard, because the players and the move checks are
		// handed this.boardRef.
		b.boardRef = b;
		b.setUpBoard(args);
		// Cleared only after setup, so no event handler or paint call sees an empty grid.
		notReady = false;
		b.repaint();
	}

}
