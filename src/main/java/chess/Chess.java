package chess;

/*
 * Builds the window, theme menu and board, connects to the opponent over the network and starts
 * play. With no server address the constructor hosts, blocking inside the NetPlayer constructor
 * until a client connects. Otherwise it joins a host. The remote side is always the NetPlayer
 * placed at the top, with the local Player at the bottom. setOutPieces places both armies, links
 * the players to each other, starts them and gives the first turn to the side with the light
 * pieces. Other classes report back through setBanner and setPieceInfo.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Plays chess between two players
 */
public class Chess
{
	protected Board board;	// the board
	protected int squareWidth = 60;	// how many pixels wide is a single square
	protected int numAcross = 8;	// how many squares across?
	protected JLabel messageBar;
	protected JLabel pieceInfo;
	protected JFrame frame;

	/**
	 * Create a game of chess. creates the frame, board, message bar, and players
	 *  
	 * @param port used for network
	 * @param server IP address of the host
	 */
	public Chess(int port, String server)
	{
		// make the whole window
		int width = numAcross * squareWidth + 20;
		// Extra height leaves room for the menu and both status labels: 8 squares of 60 give a 500
		// by 545 frame.
		int height = numAcross * squareWidth + 45 + 20;
		frame = new JFrame("Chess");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		menuSetup();
		// make the board
		board = new Board(squareWidth, numAcross, this);
		frame.setSize(width, height);

		// make the messages
		messageBar = new JLabel("Waiting for client . . .");
		pieceInfo = new JLabel("Piece information");

		// layout and show the frame
		frame.setLayout(new BorderLayout());
		JPanel infoBar = new JPanel();
		infoBar.setLayout(new BoxLayout(infoBar, BoxLayout.PAGE_AXIS));
		infoBar.add(pieceInfo);
		infoBar.add(messageBar);
		frame.add(infoBar, BorderLayout.SOUTH);
		frame.add(board, BorderLayout.CENTER);
	
		frame.setVisible(true);
		// ready. Make players and play
		NetPlayer netPlayer;
		Player localPlayer;
		// With no address this side hosts and plays white against a remote black. Otherwise it
		// connects and plays black against a remote white.
		if (server == null)
		{
			netPlayer = new NetPlayer(Color.black, true, "Black", this, port);
			localPlayer = new Player(Color.white, false, "White", this);
		}
		else
		{
			netPlayer = new NetPlayer(Color.white, true, "White", this, port, server);
			localPlayer = new Player(Color.black, false, "Black", this);
		}
		// The NetPlayer is always the top player, and its light flag decides the king and queen
		// columns and who moves first.
		setOutPieces(netPlayer, localPlayer, netPlayer.isLight());	// play a game of chess
	}//constructor	
	
	/**
	 * Sets up the menu at the top of the GUI
	 */
	public void menuSetup()
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu piecesMenu = new JMenu("Themes");
		JMenuItem menuItems[] = new JMenuItem[11];
		int c;
		menuItems[c = 0] = new JMenuItem("abstract");
		menuItems[++c] = new JMenuItem("bunnyears");
		menuItems[++c] = new JMenuItem("freehand");
		menuItems[++c] = new JMenuItem("narrow");
		menuItems[++c] = new JMenuItem("realistic");
		menuItems[++c] = new JMenuItem("velvarex");
		menuItems[++c] = new JMenuItem("simple");
		menuItems[++c] = new JMenuItem("simple3D");
		menuItems[++c] = new JMenuItem("spongebob");
		menuItems[++c] = new JMenuItem("starwars");
		menuBar.add(piecesMenu);
		
		ActionListener pieceListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JMenuItem source = (JMenuItem)(e.getSource());
				// The item's text is used as the theme name. The reload flag makes the next paint
				// fetch every piece image again.
				Piece.setPieceType(source.getText());
				board.reloadImages();
				board.repaint();
			}
		};
		
		for(int i = 0; i < 10; i++)
		{
			menuItems[i].addActionListener(pieceListener);
			piecesMenu.add(menuItems[i]);
		}
		frame.setJMenuBar(menuBar);
	}

	/**
	 * Produces a game of Chess on the initialized board.
	 *  
	 * @param top player placed at the top of the board
	 * @param bottom player placed at the bottom of the board
	 * @param topIsLight true if the top player plays the light pieces and moves first
	 */
	protected void setOutPieces(Player top, Player bottom, boolean topIsLight)
	{
		// When the top player is light, king and queen swap columns, so each side's view is the
		// other's turned 180 degrees, matching the mirroring NetPlayer applies to received moves.
		if (topIsLight)
		{
			board.setPiece(0, 3, new King(top));
			board.setPiece(0, 4, new Queen(top));
		}
		else
		{
			board.setPiece(0, 4, new King(top));
			board.setPiece(0, 3, new Queen(top));
		}
		board.setPiece(0, 0, new Rook(top));
		board.setPiece(0, board.numAcross() - 1, new Rook(top));
		board.setPiece(0, 1, new Knight(top));
		board.setPiece(0, board.numAcross() - 2, new Knight(top));
		board.setPiece(0, 2, new Bishop(top));
		board.setPiece(0, board.numAcross() - 3, new Bishop(top));
		
		for (int c = 0; c < board.numAcross(); c++)
		{
			board.setPiece(1, c, new Pawn(top));
		}

		if (topIsLight)
		{
			board.setPiece(board.numAcross() - 1, 3, new King(bottom));
			board.setPiece(board.numAcross() - 1, 4, new Queen(bottom));
		}
		else
		{
			board.setPiece(board.numAcross() - 1, 4, new King(bottom));
			board.setPiece(board.numAcross() - 1, 3, new Queen(bottom));
		}

		board.setPiece(board.numAcross() - 1, 0, new Rook(bottom));
		board.setPiece(board.numAcross() - 1, board.numAcross() - 1, new Rook(bottom));
		board.setPiece(board.numAcross() - 1, 1, new Knight(bottom));
		board.setPiece(board.numAcross() - 1, board.numAcross() - 2, new Knight(bottom));
		board.setPiece(board.numAcross() - 1, 2, new Bishop(bottom));
		board.setPiece(board.numAcross() - 1, board.numAcross() - 3, new Bishop(bottom));
		for (int c = 0; c < board.numAcross(); c++)
		{
			board.setPiece(board.numAcross() - 2, c, new Pawn(bottom));
		}

		messageBar.setText("Game Begin");
		board.repaint();
		// Keeps the set-up board on screen for a second before any turn starts. An interrupt only
		// ends the pause early.
		try { Thread.sleep(1000);} catch (InterruptedException e) { }

		// Each player's next points at the other, so finishing a turn can hand control across.
		top.setNext(bottom);
		bottom.setNext(top);
		top.start();
		bottom.start();

		// The light side always moves first: the top player when it is light, otherwise the bottom
		// one.
		if (topIsLight)
			top.setTurn();
		else
			bottom.setTurn();
	}

	public Board getBoard()
	{
		return board;
	}

	/**
	 * displays status message on the message bar
	 *  
	 * @param s message to be displayed
	 */
	public void setBanner(String s)
	{
		messageBar.setText(s);
	}

	/**
	 * displays the piece's information to the user
	 *  
	 * @param p piece's information
	 */
	public void setPieceInfo(String p)
	{
		pieceInfo.setText("Piece: " + p);
	}

	/**
	 * displays the current status of the game
	 *  
	 * @return current status of the game
	 */
	public String getBanner()
	{
		return messageBar.getText();
	}

	/**
	 * Creates the game of Chess
	 *
	 * @param args to decide which player is server
	 */
	public static void main(String[] args)
	{
		// Any first argument is taken as the host address and makes this instance the client. With
		// none, it hosts on NetPlayer.PORT.
		if(args.length > 0)
			new Chess(NetPlayer.PORT, args[0]);
		else
			new Chess(NetPlayer.PORT, null);
	}
}
