package chess;

/*
 * The player across the network, always at the top of this board. The local player's plays and
 * promotions are sent to it; on its turn it reads the remote play, turns it 180 degrees into this
 * board's coordinates and makes it here, which hands the turn back. Its pieces are never picked
 * up on this board.
 */
import java.awt.Color;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Scanner;

public class NetPlayer extends Player
{
	public static final int PORT = 4444;
	private Scanner in;
	private PrintStream out;

	/**
	 * Hosts: listens on the port and waits for the other side to connect.
	 */
	public NetPlayer(Color color, boolean goingDown, String name, Chess game, int port)
	{
		super(color, goingDown, name, game);
		try (ServerSocket server = new ServerSocket(port))
		{
			connect(server.accept());
		} catch (IOException e)
		{
			throw new UncheckedIOException("Could not host on port " + port, e);
		}
	}

	/**
	 * Joins the host at the server address.
	 */
	public NetPlayer(Color color, boolean goingDown, String name, Chess game, int port, String server)
	{
		super(color, goingDown, name, game);
		try
		{
			connect(new Socket(server, port));
		} catch (IOException e)
		{
			throw new UncheckedIOException("Could not connect to " + server + " on port " + port, e);
		}
	}

	private void connect(Socket socket) throws IOException
	{
		in = new Scanner(socket.getInputStream());
		out = new PrintStream(socket.getOutputStream(), true);
	}

	/**
	 * Whether this side plays the light pieces, which move first.
	 */
	public boolean isLight()
	{
		return color == Color.white;
	}

	/**
	 * Sends the local player's play.
	 */
	public void acceptOpponentPlay(int[] play)
	{
		out.println(play[0] + " " + play[1] + " " + play[2] + " " + play[3]);
	}

	/**
	 * Sends the piece the local player promoted to.
	 */
	public void announcePromotion(String pieceType)
	{
		out.println(pieceType);
	}

	/**
	 * Reads the remote play and makes it on this board, turned 180 degrees.
	 */
	protected synchronized void takeTurn()
	{
		Board board = game.getBoard();
		int last = board.numAcross() - 1;
		int[] play = new int[4];
		for (int i = 0; i < play.length; i++)
			play[i] = last - in.nextInt();
		in.nextLine();
		board.getPiece(play[0], play[1]).makePlay(play[2], play[3], board);
		board.repaint();
	}

	/**
	 * Promotes the pawn to the piece the remote player chose.
	 */
	public void promote(Pawn pawn)
	{
		String choice = in.nextLine();
		Piece promotion;
		if (choice.equals("Queen"))
			promotion = new Queen(this);
		else if (choice.equals("Rook"))
			promotion = new Rook(this);
		else if (choice.equals("Bishop"))
			promotion = new Bishop(this);
		else
			promotion = new Knight(this);
		game.getBoard().setPiece(pawn.getRow(), pawn.getCol(), promotion);
	}

	public boolean selectable()
	{
		return false;
	}
}
