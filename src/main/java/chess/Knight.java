package chess;

/*
 * Knight moves: goodMove takes an on-board target free of own pieces in an L shape, and canMove
 * tries the eight L offsets through isMove.
 */
import java.awt.Toolkit;

public class Knight extends Piece
{
    public Knight(Player p)
    {
		super(p);
		name = "knight";
		imageFile = name + p.toString() + ".PNG";
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
    }
	
	public boolean goodMove(int r, int c, Board board)
	{
		if (r < 0 || r >= board.numAcross() || c < 0 || c >= board.numAcross()) return false;
		Piece p = board.getPiece(r,c);
		if (p != null && p.getColor() == getColor()) return false;

		int rowDiff = Math.abs(row - r);
		int colDiff = Math.abs(col - c);
		// Both distances at least one and summing to three leaves only (1,2) and (2,1), so (0,3)
		// and (3,0) fail.
		return !(rowDiff < 1 || colDiff < 1 || (rowDiff + colDiff) != 3);
	}
	
	/**
	 * test if this piece has any move available for it
	 *
	 * @param board
	 *
	 * @return true if this piece can move
	 */
	protected boolean canMove(Board board)
	{
		int[] dCol = {-2, -2, 2, 2, -1, -1, 1, 1};
		int[] dRow = {-1, 1, -1, 1, -2, 2, -2, 2};
		for (int i = 0; i < dCol.length; i++)
		{
			if (isMove(row + dRow[i], col + dCol[i], board))
			{
				return true;
			}
		}
		return false;
	}
}
