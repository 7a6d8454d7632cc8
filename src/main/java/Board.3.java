/*
 * Draws an eight-by-eight checkers board in a Swing window and lets the local player drag pieces,
 * while the other side is played through a NetPlayer. main builds the Board, points boardRef at
 * itself and calls setUpBoard, which creates the players through initPlayer, fills the squares and
 * checkers, and starts both players. Only then is the static notReady flag cleared, so painting
 * and mouse handling begin. A press picks up a piece, drags move it, and a release goes to
 * handleMove, which validates the move, sends it to the opponent, executes it, crowns if needed,
 * and either continues a multi-jump or ends the turn.
 */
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/* This is the Board class */

public class Board extends JPanel implements ComponentListener, ActionListener
{
	/**
	 * Indexed [x][y]: the first index is the horizontal cell (pixel x divided by width) and the
	 * second the vertical one.
	 */
	protected Square[][] sq;
	/**
	 * Indexed [player number][checker number], twelve per side; crownedKing replaces entries here
	 * so they match the pieces on the squares.
	 */
	protected Piece[][] ch;
	/**
	 * Passed to players and pieces; main sets it before setUpBoard, so the players created in
	 * initPlayer receive a non-null board.
	 */
	protected Board boardRef;
	/**
	 * Never null: the no-arg Pawn stands in when nothing is dragged, which is why callers test
	 * isNull rather than comparing to null.
	 */
	protected Piece draggedPiece;
	protected Player[] players;
	/**
	 * Index of the player at this window; presses are ignored unless it equals currentPlayer.
	 */
	protected int thisPlayer;
	protected int currentPlayer;
	/**
	 * True while a jumping piece must keep jumping; the piece then stays attached to the mouse and
	 * new presses are ignored.
	 */
	protected boolean playerIsMidJump;
	/**
	 * Static, so paint and the mouse handlers can test it before any board exists; main clears it
	 * after setUpBoard.
	 */
	protected static boolean notReady = true;
	protected static boolean gameOver = false;
	protected JLabel status1, status2, status3;
	protected JFrame frame;
	/**
	 * Which player index starts on the three top rows (second index below 3) and which on the
	 * three bottom rows; initPlayer swaps them for a client.
	 */
	protected int topplayer = 1;
	protected int btmplayer = 0;
	protected Image image;
	protected Graphics offscreen;
	/**
	 * Side of one square in pixels: the smaller of panel height and width, divided by eight, and
	 * recomputed on resize.
	 */
	protected int width;

  	/**
  	 * Builds the frame, the empty arrays and the listeners; the menu and label must exist before
  	 * setUpBoard because initPlayer writes status1.
  	 */
  	public Board ()
  	{
		String title = "Phase 3-CPSC 215";
		int frameWidth = 504;
		int frameHeight = 569;
		JFrame frame = new JFrame(title);
		frame.setSize(frameWidth, frameHeight);
    	frame.add(this);
    	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	frame.setVisible(true);
    	this.frame = frame;
    	sq = new Square[8][8];
    	ch = new Piece[2][12];
    	players = new Player[2];
		draggedPiece = new Pawn();
    	// One adapter class serves presses and releases and, as a motion listener, drags and
    	// mid-jump moves.
    	this.addMouseListener(new DemoAdapter());
    	this.addMouseMotionListener(new DemoAdapter());
		addComponentListener(this);
		
		setupMenu(frame);  //sets up the menu
		setupLabel(frame); //sets up the label
		
		currentPlayer = 0;
		playerIsMidJump = false;
		// Example: a panel 480 wide and 500 high gives 480/8 = 60 pixels per square.
		width = (getSize().height < getSize().width)? getSize().height/8 : getSize().width/8;

		repaint();
    }

	/**
	 * Expects args as main receives them: one entry (this player's name) or two (server name, then
	 * name).
	 */
	public void setUpBoard (String[] args)
	{
		int checkIndex1 = 0;
		int checkIndex2 = 0;
		
		initPlayer(args); //create player objects
		for (int column = 0; column < 8; column++)
		{
			for (int row = 0; row < 8; row++)
			{
				sq[row][column] = new Square(row, column, width);
				// Squares whose two indices have equal parity get the first color and the others
				// the second, which gives the alternating pattern.
				if (column%2 == row%2)
					sq[row][column].color = new Color(181,164,254);
				else
					sq[row][column].color = new Color(19,1,95);

				if (sq[row][column].isOccupiable && column < 3)
				{ //builds top player's checkers
					// Each piece is inset by width*5/90 and shrunk by twice that: at width 60 that
					// is a 3-pixel inset and a 54-pixel piece. checkIndex1 counts pieces as they
					// are placed and becomes the checker number.
					ch[topplayer][checkIndex1] = new Pawn(
							row*width+width*5/90, //Xpos
							column*width+width*5/90, //Ypos
							width - (width*10/90), //width 
							players[topplayer].color, //color
							players[topplayer], //player
							checkIndex1); //checker number
			
					sq[row][column].hasChecker = true;
					sq[row][column].contents =  ch[topplayer][checkIndex1];
					checkIndex1++;
				}//end if occupiable square
				else if (sq[row][column].isOccupiable && column > 4)
				{ //builds bottom players checkers
					ch[btmplayer][checkIndex2] = new Pawn(
							row*width+width*5/90, //Xpos
							column*width+width*5/90, //Ypos
							width - (width*10/90), //width 
							players[btmplayer].color, //color
							players[btmplayer], //player
							checkIndex2); //checker number
			
					sq[row][column].hasChecker = true;
					sq[row][column].contents = ch[btmplayer][checkIndex2];
					checkIndex2++;
				}//end if occupiable square
				else
				{ //creates empty squares
					sq[row][column].hasChecker = false;
				}
			}//end inner for loop
		}//end outer for loop
		
		// Players receive their checkers only after the loop has filled both rows of ch, and start
		// follows, so each player begins with a full set.
		players[0].setCheckersArray(ch[0]);  //pass array to player objects
		players[1].setCheckersArray(ch[1]);
		players[0].start();
		players[1].start();
		currentPlayer = 0;
		repaint();
	}//end setUpBoard

	/**
	 * A second name makes this window a client: the remote side is player 0 and the local player
	 * is 1, on the bottom. With one name the local player is 0, on the bottom, and player 1 is the
	 * NetPlayer.
	 */
	public void initPlayer(String[] names)
	{
		if(names.length > 1)
		{
			try
			{
				btmplayer = 1;
				topplayer = 0;
				players[0] = new NetPlayer(0,1,"Dark",names[0],boardRef);
				players[1] = new Player(1,-1,names[1],boardRef);
				thisPlayer = 1; //your a client thus player 1
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}//end try
			catch(UnknownHostException e) 
				{
					// On a failed connection the message is printed and the program ends, as no
					// opponent can play.
					System.err.println("Can't connect to server " + names[0] + e);
					System.exit(1);
				}//end try
			catch(IOException e)
				{
					System.err.println("Could not connect to port 4444 on server: " + names[0] + ": " + e);
					System.exit(1);
				}//end try
		}//is a net player
		else
		{
			try
			{
				btmplayer = 0;
				topplayer = 1;
				players[0] = new Player(0, -1, names[0], boardRef);
				players[1] = new NetPlayer(1,1,"Light", boardRef);
				thisPlayer = 0; //your not a client thus not player 1
				players[0].setOpponent(players[1]);
				players[1].setOpponent(players[0]);
			}//end try
			catch(IOException e)
			{
				System.err.println("Could not connect to port 4444: " + e);
				System.exit(1);
			}//end try
		}//is not a net player
		status1.setText("It is now " + players[currentPlayer].name + "'s turn.");  //sets the label to show which players turn it is
	}//end initPlayer

	/**
	 * Draws into an offscreen image and copies it in one call, so squares and the dragged piece
	 * appear together; the dragged piece is drawn last so it sits above the squares.
	 */
	public void paint(Graphics g)
	{
  	if (notReady) 
    	return;    //don't draw anything
	//initalize offscreen buffer
	image = createImage(width*8, width*8);
	offscreen = image.getGraphics();
  	super.paint(offscreen);    //clear the panel

  	for (int column = 0; column < 8; column++)
  	{
    	for (int row = 0; row < 8; row++)
        	sq[row][column].drawSquare(offscreen);
  	}
  	if (!this.draggedPiece.isNull())
    	this.draggedPiece.drawChecker(offscreen);	
  	g.drawImage(image, 0, 0, this);
	}//end paint
	
	  /*
	  Handles the various actions when users select
	  various menu items.
	  */
	class resetBoard extends AbstractAction
	{
		public resetBoard()
		{
		}

	 	/**
	 	 * Swaps in fresh, empty square, checker and player arrays, a placeholder dragged piece and
	 	 * player 0's turn, then repaints; setUpBoard is not called from here.
	 	 */
	 	public void actionPerformed(ActionEvent e)
	   	{
			boardRef.sq = new Square[8][8];
			boardRef.ch = new Piece[2][12];
			boardRef.players = new Player[2];
			boardRef.draggedPiece = new Pawn();
			boardRef.currentPlayer = 0;
			boardRef.repaint();
		}
	}//end class reset board

	class closeBoard extends AbstractAction
	{				
		public closeBoard()
		{
		}	

	   	public void actionPerformed(ActionEvent e) 
	   	{    
			System.exit(0);
	   	}
	}//end class closeBoard

 	class checkerClemson extends AbstractAction
 	{
    	public checkerClemson()
    	{
    	}

	 	/**
	 	 * Sets new player colors and recolors the squares with the same parity rule as setUpBoard,
	 	 * then rewrites the turn label and repaints.
	 	 */
	 	public void actionPerformed(ActionEvent e) 
	 	{    
			players[0].color = new Color(69,0,82);  //sets the colors 
			players[1].color = new Color(255,100,0);
			for (int column = 0; column < 8; column++)
			{
				for (int row = 0; row < 8; row++)
				{
 		  			if (column%2 == row%2)
						sq[row][column].color = new Color(255,250,244);
					else
						sq[row][column].color = new Color(123,87,101);
		  		}
 			}
			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
 	  		repaint();
		}
	}//end class  checkerclemson

 	class checkerNormal extends AbstractAction
 	{
		public checkerNormal()
		{
		}

		/**
		 * Restores the player and square colors used at setup.
		 */
		public void actionPerformed(ActionEvent e) 
		{    	
	    	players[0].color = new Color(0,0,0);  //sets the colors
	    	players[1].color = new Color(255,0,0);
			for (int column = 0; column < 8; column++)
			{
				for (int row = 0; row < 8; row++)
				{
					if (column%2 == row%2)
						sq[row][column].color = new Color(181,164,254);
					else
						sq[row][column].color = new Color(19,1,95);
				}
			} 
			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
			repaint();
		}
	}

  	/**
  	 * Each item's work is done by its Action; the Board is also registered as a listener, but its
  	 * own actionPerformed is empty.
  	 */
  	public void setupMenu(JFrame frame)
  	{
		JMenuBar menuBar = new JMenuBar (); //create bar to hold menu(s)
		frame.setJMenuBar(menuBar); 
		JMenu fileMenu = new JMenu ("File");
		fileMenu.setMnemonic (KeyEvent.VK_F);  //set allias to F
		menuBar.add (fileMenu);
		JMenu optionsMenu = new JMenu ("Options");
		optionsMenu.setMnemonic (KeyEvent.VK_O); //set allias to O
		menuBar.add (optionsMenu);
	   	resetBoard startAction = new resetBoard();
	   	closeBoard closeAction = new closeBoard();
		JMenuItem exitMenu = new JMenuItem (); 
	   	checkerNormal normalColorScheme = new checkerNormal ();
	   	checkerClemson clemsonColorScheme = new checkerClemson ();
	   	exitMenu.setAction (closeAction); 
		exitMenu.setText("Exit"); 
	   	exitMenu.setMnemonic (KeyEvent.VK_X); //set alias to X
	   	// Alt+X triggers Exit even with the menu closed; Alt+C does the same for the second color
	   	// scheme.
	   	exitMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,ActionEvent.ALT_MASK));
	   	fileMenu.addActionListener (this); //adds action listener
	 	exitMenu.addActionListener (this);
		fileMenu.addSeparator();  //add seperator
	   	fileMenu.add (exitMenu);  //add to file menu
	   	
		JMenu colorScheme = new JMenu ("Colors");
	   	JMenuItem normalColor = new JMenuItem();
	   	JMenuItem clemsonColor = new JMenuItem();
	   	normalColor.setAction(normalColorScheme);
	   	clemsonColor.setAction(clemsonColorScheme);
	   	normalColor.setText("Normal Scheme");
	   	clemsonColor.setText("Clemson Scheme");
	   	clemsonColor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,ActionEvent.ALT_MASK));
	   	optionsMenu.addActionListener (this);
	   	colorScheme.addActionListener(this);
		normalColor.addActionListener(this);
	   	clemsonColor.addActionListener(this);
	   	colorScheme.setMnemonic (KeyEvent.VK_C); //set alias to C
	   	colorScheme.add(normalColor); 
		colorScheme.add(clemsonColor);
	   	optionsMenu.add(colorScheme); //adds color scheme to option menu option
 	}

   	/**
   	 * status1 ends up in the frame's South region below the board; setLabel and the color actions
   	 * later rewrite its text.
   	 */
   	public void setupLabel(JFrame frame)
   	{	  
		JPanel statusLabelTop = new JPanel(new GridLayout(2,2,0,0));
     	status1 = new JLabel("Player 1's turn");
		statusLabelTop.add(status1);
		statusLabelTop.setVisible(true);
	   	frame.add(status1,"South");  //puts label on "bottom" of board
   	}
   	
//	public action performed that is blank.
    public void actionPerformed (ActionEvent e)
    {
	}

	public class DemoAdapter extends MouseAdapter 
	{
    	public void mousePressed(MouseEvent e) 
    	{
	  		if (notReady) return;
	  		if (currentPlayer != thisPlayer) return;
	  		if (playerIsMidJump) return; 
	  		// Cells come from dividing pixel position by width: at width 60 a click at (130, 70)
	  		// maps to sq[2][1].
	  		int xpos = e.getX()/width;
	  		int ypos = e.getY()/width;
			
			if (ypos > 7 || xpos > 7)
			{}
			else if (sq[xpos][ypos].contents == null)
			{
				return;
			}
			else
	  		{
	  			// A piece is picked up only if it is a real piece of the player whose turn it is;
	  			// otherwise draggedPiece keeps its current value, usually the placeholder.
	  			if (!((sq[xpos][ypos].contents.isNull() == true)) && (sq[xpos][ypos].contents.player.playerNumber == currentPlayer))
				{
					//checks to make sure user has not selected an empty square and matches the current players turn.
	    			draggedPiece = sq[xpos][ypos].contents;
				}
	  			if (! draggedPiece.isNull()) 
				{
	   	 			// The piece's corner is placed width*40/90 pixels up and left of the cursor
	   	 			// (26 at width 60), which roughly centers the piece under it.
	   	 			draggedPiece.setXpos (e.getX () - (width*40/90));
	    			draggedPiece.setYpos (e.getY () - (width*40/90));
		    		repaint ();
	  			}
	  		}
		}

    	public void mouseDragged(MouseEvent e) 
    	{
	  		if (! draggedPiece.isNull()) 
			{
	    		draggedPiece.setXpos (e.getX () - (width*40/90));
	    		draggedPiece.setYpos (e.getY () - (width*40/90));
	    		repaint ();
	   		}
      	}

		/**
		 * After a jump that must continue, no button is held, so the piece is moved here instead
		 * of in mouseDragged.
		 */
		public void mouseMoved(MouseEvent e)
		{
			//while mid jump the piece follows the mouse without a button pressed
			if(playerIsMidJump == true)
			{
				if (! draggedPiece.isNull()) 
				{
					draggedPiece.setXpos (e.getX () - (width*40/90));
		    		draggedPiece.setYpos (e.getY () - (width*40/90));
		    		repaint ();
		   		}
			}//end mid jump 
		}

    	public void mouseReleased(MouseEvent e)
    	{ 
			// toCol is the horizontal cell and toRow the vertical one, matching the [x][y]
			// indexing of sq.
			int toRow = Math.floorDiv(e.getY(), width);
			int toCol = Math.floorDiv(e.getX(), width);
  			if (draggedPiece.isNull())
			{
    			repaint();
    			return;
   			}
   
     		// A drop outside the eight cells snaps the piece back to the square it came from.
     		if (toCol > 7 || toRow > 7 || toCol < 0 || toRow < 0)
			{ //if the out of bounds then we need to reset the checker to its original position
      			resetPiece();
    		}
			else
			{
					handleMove(toCol, toRow); //if on the board then handle the move
			}
   
  			// During a continuing jump the piece stays in draggedPiece, so mouseMoved keeps moving
  			// it and the next release drops it again.
  			if (!playerIsMidJump) 
			{
				draggedPiece = new Pawn(); //resets the dragged piece to a null one
			}//end if
			repaint ();
    	}//end mouse released

	} //end class DemoAdapter

	/**
	 * Order matters: the move is checked before execution, sent to the opponent with the piece's
	 * starting coordinates before executeMove changes them, and the crown check runs only after
	 * the piece has landed.
	 */
	public void handleMove(int toCol, int toRow)
	{
		boolean isValidMove = draggedPiece.isMoveValid(
										sq[toCol][toRow].isOccupiable, sq[toCol][toRow].hasChecker, toCol, toRow, boardRef);
		boolean jump = players[currentPlayer].playerMustJump(boardRef);
		// A column distance of 2 marks a jump: a piece at column 2 dropped on column 4 is jumping,
		// and one dropped on column 3 is not.
		boolean isJumping = Math.abs(toCol - draggedPiece.getCol()) == 2;
		// If this player has any jump available, a plain step is refused even when isMoveValid
		// accepts it.
		if (!isValidMove || (jump && !isJumping))
		{ 
			resetPiece(); //if not a valid move or if the player need to jump and the desire is not the jump, then move invalid
		}
		else
		{
			if (Math.abs(toCol - draggedPiece.getCol()) == 2)
			{ //if jumping then turn is about to end
				playerIsMidJump = true;
			}
			players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y, toCol, toRow);
			draggedPiece.executeMove(toCol, toRow, boardRef); //when valid move then execute it
			crownCheck(toCol, toRow);
			// The turn continues only if the move was a jump and the same checker can jump again.
			// A step, or a jump with no follow-up, clears the flag and passes the turn; endTurn
			// returns the next player's index.
			if (!(players[currentPlayer].playerMustJump(boardRef, draggedPiece.getCheckerNumber())) || !playerIsMidJump)
			{ //if player not jumping or the player already just jumped, set the playerIsMidJump to false.
				playerIsMidJump = false;
				currentPlayer = players[currentPlayer].endTurn(); //end players turn and swap
				setLabel();
			}
		}//end else
	}//end handleMove

	/**
	 * Returns the dragged piece to its own square's pixel position, using the same 5/90 inset as
	 * setup.
	 */
	public void resetPiece()
	{
		draggedPiece.setXpos((draggedPiece.getCol()*width+width*5/90));
		draggedPiece.setYpos((draggedPiece.getRow()*width+width*5/90));
	}//end resetPiece
	
	public void crownCheck(int toCol, int toRow)
	{
		// Rows 0 and 7 are the two edges; a piece reaching either one that is not already a king
		// is crowned.
		if (toRow == 7 || toRow == 0)
		{ //if the checker is going to be crowned... then crown it
			if (!sq[toCol][toRow].contents.isKing())
			{//if checker is not a king then supply crownedKing method with the target column and row
				crownedKing(toCol, toRow);
			}
		}//end if to crown King
	}//end crownCheck
	
	/**
	 * Wraps the piece in a King and stores the new object on the square, in ch and in the owner's
	 * checkers array, so all three refer to the same piece.
	 */
	public void crownedKing(int toCol, int toRow)
	{ //creates the King...
		sq[toCol][toRow].contents = new King(sq[toCol][toRow].contents);
		ch[sq[toCol][toRow].contents.player.getPlayerNumber()][sq[toCol][toRow].contents.getCheckerNumber()] = sq[toCol][toRow].contents;
		sq[toCol][toRow].contents.player.checkers[sq[toCol][toRow].contents.getCheckerNumber()] = sq[toCol][toRow].contents;
		// Clearing the flag makes handleMove end the turn, so crowning stops a jump chain.
		playerIsMidJump = false;
	}//end crownedKing

	/**
	 * A player with no legal move at the start of their turn loses; otherwise the label names them
	 * and adds a note when a jump is compulsory.
	 */
	public void setLabel()
	{
		if (!players[currentPlayer].mayMove(boardRef))
		{ //end game show who won the game
			status1.setText("Game over: " + players[currentPlayer].name +
					" loses, " +players[currentPlayer].opponent.name +" wins!");
			gameOver = true;
		}
		else
		{
			status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
			if (players[currentPlayer].playerMustJump(boardRef))
				status1.setText(status1.getText() + "  Must jump.");	
		}//end if
	}

	  public void componentResized(ComponentEvent e) 
	  {
		// Ignored until setup is done, because sq is empty before then.
		if (notReady) return;
		width = (getSize().height < getSize().width)? getSize().height/8 : getSize().width/8;
    	// Every square and piece is laid out again from its stored column and row, so no other
    	// code has to track pixel positions.
    	for (int column = 0; column < 8; column++)
    	{
      		for (int row = 0; row < 8; row++)
      		{
        		sq[row][column].setWidth(width);
        		sq[row][column].setXpos(row*width); 
				sq[row][column].setYpos(column*width);
			if (sq[row][column].hasChecker == true)
			{
	  			// Pieces are resized to 80/90 of the square: 53 pixels at width 60.
	  			sq[row][column].contents.setWidth(width*80/90);
	  			sq[row][column].contents.setXpos(sq[row][column].contents.getCol()*width+width*5/90);
	  			sq[row][column].contents.setYpos(sq[row][column].contents.getRow()*width+width*5/90); 
			}//end inner if	
			}//end inner  for
    	}//end outer for
		repaint();
	}//end resize

	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}

	public void endGame() 
	{
		// Only sets the static gameOver flag.
		gameOver = true;
	}//end endGame	

	public static void main(String arg[])
	{ //parses the arguments for the class name and the server name.
		// With no arguments only a usage message is printed and no window is built.
		if (arg.length <= 0)
		{
			System.err.println("Please enter your name if a server or");
			System.err.println("a server name and your name if a client.");
		}//end if
		else
		{
			Board boardRef = new Board();
			boardRef.boardRef = boardRef;
			boardRef.setUpBoard(arg);
			// Cleared after setUpBoard, so painting and the mouse handlers wait until the squares
			// and pieces exist.
			notReady = false;
			boardRef.repaint();
		}//end else
	}//end main
}	//end Board Class
