package checkers;

/*
 * A Swing checkers game with an 8x8 grid of squares, 24 pieces, a File menu and a status label.
 * The constructor builds the frame, menu and listeners; main then calls setUpBoard, sets boardRef
 * and clears notReady, and only then do painting and resizing act. A press picks up a
 * current-player piece into draggedPiece, and drags move it. A release checks the move with
 * isMoveValid and playerMustJump, then executes it, kings it and either keeps it for a further
 * jump or passes the turn. All geometry comes from width, and sq is indexed [column][row].
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
	 * Indexed [column][row]. A square marks a piece with hasChecker and contents.
	 */
	protected Square [][] sq;
	/**
	 * Indexed [player number][checker number]. Players share these arrays through
	 * setCheckersArray.
	 */
	protected Piece [][] ch;
	protected Board boardRef;
	protected int width;
	/**
	 * A no-argument Pawn, tested with isNull(), stands for "nothing dragged", so this field is
	 * never null.
	 */
	protected Piece draggedPiece;
	protected Player [] players;
	protected int currentPlayer;
	protected boolean playerIsMidJump;
	/**
	 * Static and shared. It stays true until main has built the board, so paint and
	 * componentResized do not read the empty sq array before then.
	 */
	protected static boolean notReady = true;
	protected JLabel status1;
	protected JLabel status2;
	protected JLabel status3;
	protected Color p1c;
	protected Color p1s;
	protected Color p2c;
	protected Color p2s;
	protected JFrame frame;
	

	public Board()
	{
		
		JFrame f = new JFrame("Phase 2-CPSC 215");
		f.setSize(504, 569);
		f.add(this);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
		frame = f;
		
		//Instantiating variables here to ensure all classes are created before setUpBoard() gets called
		sq = new Square [8] [8];
		ch = new Piece [2][12];
		players = new Player [2]; //Player array to be used to determine current player's number for color
		draggedPiece = new Pawn();
		addMouseListener(new DemoAdapter());
		addMouseMotionListener(new DemoAdapter());
		addComponentListener(this);
		setupMenu(f);
		setupLabel(f);
		
		playerIsMidJump = false;
		// One eighth of the panel's shorter side. For example, a 488x511 panel gives 488/8 = 61
		// pixels per square.
		width = (this.getSize().height < this.getSize().width) ? this.getSize().height/8 : this.getSize().width/8;
		this.repaint();

	}
	
	public void setUpBoard()
	{
		int aside = 0;
		int bside = 0;
		players[0] = new Player(0);
		// Player(0) builds its own opponent, so both players come from one constructor call.
		players[1] = players[0].opponent;
		// currentPlayer starts at 0 here by default, and resetBoard sets it back to 0.
		status1.setText("It is now " + (players[currentPlayer]).name + "'s turn.");

		for (int b = 0; b < 8; b++) 								
		{
			for (int c = 0; c < 8; c++)
			{
				sq[c][b] = new Square(c, b, width);
				// Squares whose column and row have equal parity get the light colour.
				if (b % 2 == c % 2)
				{
					sq[c][b].color = new Color(181, 164, 254);
				}
				else
				{
					sq[c][b].color = new Color(19,1,95);
				}

				//Red checkers fill the first three rows, black checkers the last three
				if (sq[c][b].isOccupiable && b < 3)
				{
					// Red pieces on rows 0 to 2 belong to players[1]. Each is inset width*5/90 and
					// sized width - width/9. With width 60 that is an inset of 300/90 = 3 and a
					// size of 60 - 6 = 54. aside gives each piece its checker number.
					ch[1][aside] = new Pawn(c * width + width * 5/90, b * width + width * 5/90, width - width * 1/9, Color.red, players[1], aside);
					sq[c][b].hasChecker = true;
					sq[c][b].contents = ch[1][aside];
					aside++;
					
				}
				else if (sq[c][b].isOccupiable && b > 4)
				{
					ch[0][bside] = new Pawn(c * width  + width * 5/90, b * width + width * 5/90, width - width * 1/9, Color.black, players[0], bside);
					sq[c][b].hasChecker = true;
					sq[c][b].contents = ch[0][bside];
					bside++;
				}
				else
				{
					sq[c][b].hasChecker = false;
				}
			}
		}
		players[0].setCheckersArray(ch[0]);
		players[1].setCheckersArray(ch[1]);
		this.repaint();
	}

	public void paint(Graphics j)
	{
		
		if (notReady) return; //Nothing to draw until the board has been set up
		super.paint(j);

		for (int b = 0; b < 8; b++) //loop to tile the board
		{
			for(int c = 0; c < 8; c++)
			{
				sq[c][b].drawSquare(j);
			}
		}
		if (!draggedPiece.isNull()) //have to make sure I'm not looking for null.color!
		{
			
			draggedPiece.drawChecker(j);
			
		}	
	}
	
	/**
	 * Rebuilds every array and re-runs setUpBoard with the current width. It reaches the board
	 * through boardRef, which main sets only after the first setup.
	 */
	class resetBoard extends AbstractAction
	{
		public resetBoard()
		{

		}
		
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			boardRef.sq = new Square [8] [8];
			boardRef.ch = new Piece [2][12];
			boardRef.players = new Player [2]; 
			boardRef.draggedPiece = new Pawn();
			boardRef.playerIsMidJump = false;
			boardRef.currentPlayer = 0;
			boardRef.setUpBoard();
			boardRef.repaint();
		}
	}
	
	class closeBoard extends AbstractAction
	{
		public closeBoard()
		{
			
		}
		
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			System.exit(0);
		};
	}
	
	public void setupMenu(JFrame f) 
	{
		JMenuBar menuBar = new JMenuBar();
		f.setJMenuBar(menuBar);
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		menuBar.add(fileMenu);
		resetBoard RB = new resetBoard();
		closeBoard CB = new closeBoard();
		JMenuItem newGameItem = new JMenuItem();
		JMenuItem exitItem = new JMenuItem();
		newGameItem.setAction(RB);
		newGameItem.setText("New Game");
		newGameItem.setMnemonic('N');
		exitItem.setAction(CB);
		exitItem.setText("Exit");
		exitItem.setMnemonic('X');
		
		// Alt+N starts a new game and Alt+X exits, matching the mnemonics.
		newGameItem.setAccelerator(KeyStroke.getKeyStroke('N', InputEvent.ALT_MASK));
		exitItem.setAccelerator(KeyStroke.getKeyStroke('X', InputEvent.ALT_MASK));
		fileMenu.addActionListener(this);
		newGameItem.addActionListener(this);
		exitItem.addActionListener(this);
		fileMenu.add(newGameItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);
		
	}
	public void setupLabel(JFrame f)
	{
		JPanel panel = new JPanel(new GridLayout(2,2,0,0));
		status1 = new JLabel("Player 1's turn");
		panel.add(status1);
		panel.setVisible(true);
		f.add(status1, BorderLayout.SOUTH);
	}
	
	
	/**
	 * Menu items also notify this listener, but their work is done by the resetBoard and
	 * closeBoard actions.
	 */
	public void actionPerformed(ActionEvent e) 
	{

		
	}
	
	public class DemoAdapter extends MouseAdapter 
	{
		public void mousePressed(MouseEvent e)
		{ //picks up one of the current player's checkers
			// Pixel coordinates become cells by integer division. With width 60, x = 130 gives
			// column 2.
			int x = (e.getX())/width;
			int y = (e.getY())/width;
			if (y > 7 || x > 7) return;
			if (sq[x][y].contents == null) return;
			if (sq[x][y].contents != null) 
			{
				// Only a piece owned by currentPlayer is taken. Otherwise draggedPiece keeps its
				// old value, which during a multi-jump is still the jumping piece.
				if (!sq[x][y].contents.isNull() && sq[x][y].contents.player.playerNumber == currentPlayer) 
				{
					draggedPiece = sq[x][y].contents; 
				}
				if (!draggedPiece.isNull()) 
				{
					// The offset 4*width/9 centres the piece on the pointer. With width 54, 4*54/9
					// = 24, which is half the 48-pixel piece.
					draggedPiece.setXpos((e.getX() - 4 * width/9));
					draggedPiece.setYpos((e.getY() - 4 * width/9));
					repaint();
				}
			}
		}
		
		public void mouseDragged(MouseEvent e)
		{ //the dragged checker follows the mouse
			if (!draggedPiece.isNull())
			{
				draggedPiece.setXpos((e.getX() - 4 * width/9));
				draggedPiece.setYpos((e.getY() - 4 * width/9));
				repaint();
			}
		}
		
		public void mouseMoved(MouseEvent e)
		{ //during a multi-jump the checker follows the mouse without a button held
			// Mid-jump, draggedPiece stays set after the release, so the piece follows the pointer
			// with no button held.
			if (playerIsMidJump)
			{
				if (!draggedPiece.isNull())
				{
					draggedPiece.setXpos((e.getX() - 4 * width/9));
					draggedPiece.setYpos((e.getY() - 4 * width/9));
					repaint();
				}
			}
		}
		
		public void mouseReleased(MouseEvent e)
		{
			int mouseX = Math.floorDiv(e.getX(), width);
			int mouseY = Math.floorDiv(e.getY(), width);
			if (draggedPiece.isNull()) //Nothing is being dragged.
			{
				repaint();
				return;
			}
			else if (mouseX > 7 || mouseY > 7 || mouseX < 0 || mouseY < 0) 
			{
				
				// A drop outside the board snaps the piece back to the pixel origin of its own
				// column and row.
				draggedPiece.setXpos(draggedPiece.getCol() * width + width * 5/90);
				draggedPiece.setYpos(draggedPiece.getRow() * width + width * 5/90);
			}
			else
			{
				// validMove asks whether the target is legal for this piece. mustJump asks whether
				// any jump is compulsory for the player. isJump asks whether the move spans two
				// columns, meaning it is a jump. A move is accepted when it is legal and either no
				// jump is required or the move is itself a jump.
				boolean validMove = draggedPiece.isMoveValid(sq[mouseX][mouseY].isOccupiable, sq[mouseX][mouseY].hasChecker, mouseX, mouseY, boardRef);
				boolean mustJump = players[currentPlayer].playerMustJump(boardRef);
				boolean isJump = Math.abs(mouseX - draggedPiece.getCol()) == 2;
				if (validMove && (!mustJump || (mustJump && isJump)))
				{
					
					if (Math.abs(mouseX - draggedPiece.getCol()) == 2)
					{
						// A jump may let the same piece continue, so the turn is held open until
						// the check below.
						playerIsMidJump = true;
					}
					draggedPiece.executeMove(mouseX, mouseY, boardRef);
					
					//check if piece needs to be kinged, change variables if so.
					if (mouseY == 7 || mouseY == 0)
					{
						if (!sq[mouseX][mouseY].contents.isKing()) 
						{
							// The King wraps the piece and replaces it in the square, in ch and in
							// the player's checkers at the same checker number, so all three stay
							// in step. Kinging clears playerIsMidJump, which ends the turn.
							sq[mouseX][mouseY].contents = new King(sq[mouseX][mouseY].contents);
							ch[sq[mouseX][mouseY].contents.player.getPlayerNumber()][sq[mouseX][mouseY].contents.getCheckerNumber()] = sq[mouseX][mouseY].contents;
							sq[mouseX][mouseY].contents.player.checkers[sq[mouseX][mouseY].contents.getCheckerNumber()] = sq[mouseX][mouseY].contents;
							playerIsMidJump = false;
						}
						
						// The turn continues only while mid-jump and while this same piece, picked
						// out by its checker number, still has a jump. Otherwise endTurn returns
						// the next player's index.
						if (!players[currentPlayer].playerMustJump(boardRef, draggedPiece.getCheckerNumber()) || !playerIsMidJump)
						{
							
							playerIsMidJump = false;
							currentPlayer = players[currentPlayer].endTurn();
							if (!players[currentPlayer].mayMove(boardRef))
							{
								// currentPlayer has already switched, so the named loser is the
								// player left with no legal move.
								status1.setText("Game over: " + players[currentPlayer].name + " loses, " 
							+ players[currentPlayer].opponent.name + " wins!");
							}
							else
							{

								boolean mustJumpNext = players[currentPlayer].playerMustJump(boardRef);
								status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
								if (mustJumpNext) status1.setText(status1.getText() + "  Must jump.");
							}
						}
					}
					else
					{
						if (!players[currentPlayer].playerMustJump(boardRef, draggedPiece.getCheckerNumber()) || !playerIsMidJump)
						{
							
							playerIsMidJump = false;
							currentPlayer = players[currentPlayer].endTurn();
							if (!players[currentPlayer].mayMove(boardRef))
							{
								status1.setText("Game over: " + players[currentPlayer].name + " loses, " 
							+ players[currentPlayer].opponent.name + " wins!");
							}
							else
							{

								boolean mustJumpNext = players[currentPlayer].playerMustJump(boardRef);
								status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
								if (mustJumpNext) status1.setText(status1.getText() + "  Must jump.");
							}
						}
						
						
					}
					
				}
				else
				{
					
					draggedPiece.setXpos(draggedPiece.getCol() * width + width * 5/90);
					draggedPiece.setYpos(draggedPiece.getRow() * width + width * 5/90);
				}
				
				
			}
			
			// During a multi-jump the piece stays attached to the pointer. Otherwise the empty
			// Pawn marks that nothing is held.
			if (!playerIsMidJump)
			{
				draggedPiece = new Pawn();
			}
			repaint();
			
			
		}
	}
	
	
	
	
	public void componentResized(ComponentEvent e)
	{//recalibrate sizes of Checkers, Squares, and all Draggable regions
		// Resize events can arrive while the constructor shows the frame, before the squares
		// exist.
		if (notReady) return;
		width = (this.getSize().height < this.getSize().width) ? this.getSize().height/8 : this.getSize().width/8;
		for(int b = 0; b < 8; b++)
		{
			for(int c = 0; c < 8; c++)
			{
				// Here b is the column and c the row, so each square's pixel origin is (b*width,
				// c*width). Each piece is re-placed from its own column and row.
				sq[b][c].setWidth(width);
				sq[b][c].setXpos(b * width); //each square must know where to draw itself
				sq[b][c].setYpos(c * width);
				
				if (sq[b][c].hasChecker)
				{
					sq[b][c].contents.setWidth(width*8/9);
					sq[b][c].contents.setXpos(sq[b][c].contents.getCol() * width + width * 5/90); //And each checker needs to know where to draw
					sq[b][c].contents.setYpos(sq[b][c].contents.getRow() * width + width * 5/90);
				}
			}
		}
		this.repaint();
	}

	//These methods for ComponentListener are needed for completing the interface only.  
	public void componentHidden(ComponentEvent e) 
	{
		

	}

	public void componentMoved(ComponentEvent e)
	{
		

	}

	public void componentShown(ComponentEvent e) 
	{
		
		
	}

	
	
	public static void main(String [] args) 
	{
		Board g = new Board();
		g.setUpBoard();
		// The menu actions and the mouse adapter reach the board through boardRef.
		g.boardRef = g; 
		// This must come after setUpBoard and the boardRef assignment, because paint, resizing and
		// the mouse handlers all depend on both.
		notReady = false;
		g.repaint();
	}

}
