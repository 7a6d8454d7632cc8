package chess;

/*
 * Queen moves: any distance along a rank, file or diagonal, over empty squares only.
 */
import java.awt.Toolkit;

public class Queen extends Piece
{
	public Queen(Player p)
	{
		super(p);
		name = "queen";
		imageFile = name + p.toString() + ".PNG";
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
	}

	public boolean goodMove(int r, int c, Board board)
	{
		int rowDiff = Math.abs(row - r), colDiff = Math.abs(col - c);
		return freeTarget(r, c, board) && (rowDiff == 0 || colDiff == 0 || rowDiff == colDiff)
				&& rowDiff + colDiff > 0 && clearPath(r, c, board);
	}
}
