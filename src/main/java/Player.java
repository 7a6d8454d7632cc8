/*
 * One side of the networked chess Board. The local player sits at the bottom (direction -1) and is
 * moved with the mouse; NetPlayer extends it for the side across the network (direction +1). It
 * keeps its pieces, its king and the special move of its last checked move, and tells whether it
 * is in check and whether it has any legal move left.
 */
import java.awt.Color;

public class Player extends Thread
{
	protected int playerNumber;
	/**
	 * Row step of this side's pawns: -1 up the board, +1 down.
	 */
	protected int direction;
	protected String name;
	protected Color color;
	protected Board b;
	protected Player opponent;
	protected King myKing;
	/**
	 * The board's row of pc for this player; captured pieces stand there as empty Pawns.
	 */
	protected Piece[] pieces;
	/**
	 * Tag of the move last checked: "", "DoublePush", "EnPassant", "Castling", "Promotion" or
	 * "Promotion" with the letter of the piece chosen.
	 */
	protected String specialMove = "";
	protected boolean isMyTurn = false;
	protected boolean hasWon = false;

	public Player(int pNum, int direction, String n, Board boardRef)
	{
		playerNumber = pNum;
		this.direction = direction;
		name = n;
		b = boardRef;
		// the colours of the Normal scheme
		color = (pNum == 0) ? new Color(255, 0, 0) : new Color(0, 0, 0);
	}

	public int getPlayerNumber()
	{
		return playerNumber;
	}

	/**
	 * The prefix of this side's image names.
	 */
	public String getPlayerColor()
	{
		return (playerNumber == 0) ? "white" : "black";
	}

	public void setPieceArray(Piece[] pieces)
	{
		this.pieces = pieces;
	}

	public void setOpponent(Player opponent)
	{
		this.opponent = opponent;
	}

	public void setPromotion(String s)
	{
		specialMove = "Promotion" + s;
	}

	/**
	 * Whether a live opponent piece can reach this player's king.
	 */
	public boolean isInCheck()
	{
		String saved = opponent.specialMove;
		boolean check = false;
		for (int n = 0; n < opponent.pieces.length && !check; n++)
		{
			Piece z = opponent.pieces[n];
			if (z.isNull())
				continue;
			// the enemy king's isMoveValid would try castling: test its reach directly
			if (z instanceof King)
				check = Math.abs(z.getCol() - myKing.getCol()) <= 1 && Math.abs(z.getRow() - myKing.getRow()) <= 1;
			else
				check = z.isMoveValid(myKing.getCol(), myKing.getRow(), b);
		}
		opponent.specialMove = saved;
		return check;
	}

	/**
	 * Whether a live piece of this player has a legal move. Each trial leaves the board, the held
	 * piece and the special move as they were.
	 */
	public boolean hasAnyMoves()
	{
		Piece held = b.draggedPiece;
		String saved = specialMove;
		boolean found = false;
		for (int n = 0; n < pieces.length && !found; n++)
		{
			Piece z = pieces[n];
			if (z.isNull())
				continue;
			// King.executeMove places the held piece; castling is never the only move a king has
			b.draggedPiece = z;
			int reach = (z instanceof King) ? 1 : 7;
			for (int col = 0; col < 8 && !found; col++)
				for (int row = 0; row < 8 && !found; row++)
					if (Math.abs(col - z.getCol()) <= reach && Math.abs(row - z.getRow()) <= reach)
						found = z.isMoveValid(col, row, b);
		}
		b.draggedPiece = held;
		specialMove = saved;
		return found;
	}

	/**
	 * Gives this player the turn and returns its number.
	 */
	public int setTurn()
	{
		isMyTurn = true;
		return playerNumber;
	}

	/**
	 * Ends this player's turn and returns the number of the player who moves next.
	 */
	public int endTurn()
	{
		isMyTurn = false;
		return opponent.setTurn();
	}

	/**
	 * A local player has nothing to send; NetPlayer sends the move across.
	 */
	public void sendMove(int col1, int row1, int col2, int row2, String moveType)
	{
	}

	/**
	 * 0 for a local player, 1 for a NetPlayer.
	 */
	public int playerType()
	{
		return 0;
	}

	/**
	 * A local player moves through the board's mouse handling, so its thread has nothing to do.
	 */
	public void run()
	{
	}
}
