package chess;

/*
 * Pawn moves: one step forward onto an empty square, two from its first row over empty squares, a
 * diagonal step onto an opponent's piece, or a diagonal step behind the opponent's pawn that just
 * advanced two squares beside it (en passant). Forward is down the board when its player is
 * goingDown. After its play it opens en passant for the opponent and is promoted on the last row.
 */
import java.awt.Toolkit;

public class Pawn extends Piece
{
	public Pawn(Player p)
	{
		super(p);
		name = "pawn";
		imageFile = name + p.toString() + ".PNG";
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
	}

	public boolean goodMove(int r, int c, Board board)
	{
		if (!freeTarget(r, c, board))
			return false;
		int dir = player.goingDown() ? 1 : -1;
		int firstRow = player.goingDown() ? 1 : board.numAcross() - 2;
		Piece target = board.getPiece(r, c);
		if (c == col && target == null)
			return r == row + dir
					|| (r == row + 2 * dir && row == firstRow && board.getPiece(row + dir, col) == null);
		if (Math.abs(c - col) == 1 && r == row + dir)
			return target != null || (player.opponentEnPassant() != null && board.getPiece(row, c) == player.opponentEnPassant());
		return false;
	}

	/**
	 * Also lifts the pawn passed en passant for the trial.
	 */
	protected boolean checkSafe(int r, int c, Board b)
	{
		synchronized (b)
		{
			Piece passed = c != col && b.getPiece(r, c) == null ? b.getPiece(row, c) : null;
			if (passed == null)
				return super.checkSafe(r, c, b);
			b.setPiece(row, c, null);
			boolean safe = super.checkSafe(r, c, b);
			b.setPiece(row, c, passed);
			return safe;
		}
	}

	/**
	 * Also takes the pawn passed en passant.
	 */
	public void makePlay(int r, int c, Board b)
	{
		if (c != col && b.getPiece(r, c) == null)
			b.setPiece(row, c, null);
		super.makePlay(r, c, b);
	}

	public void completePlay(int[] play, Board b)
	{
		b.setCounter(0);
		player.announcePlay(play);
		if (Math.abs(play[2] - play[0]) == 2 && (enemyPawn(b, col - 1) || enemyPawn(b, col + 1)))
			player.openEnPassant(this);
		if (row == 0 || row == b.numAcross() - 1)
			player.promote(this);
		player.completeTurn();
	}

	private boolean enemyPawn(Board b, int c)
	{
		if (c < 0 || c >= b.numAcross())
			return false;
		Piece p = b.getPiece(row, c);
		return p instanceof Pawn && p.getColor() != getColor();
	}
}
