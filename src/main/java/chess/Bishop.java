package chess;

/*
 * Bishop moves: any distance along a diagonal, over empty squares only.
 */
import java.awt.Toolkit;

public class Bishop extends Piece
{
	public Bishop(Player p)
	{
		super(p);
		name = "bishop";
		imageFile = name + p.toString() + ".PNG";
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
	}

	public boolean goodMove(int r, int c, Board board)
	{
		int rowDiff = Math.abs(row - r), colDiff = Math.abs(col - c);
		return freeTarget(r, c, board) && rowDiff == colDiff && rowDiff > 0 && clearPath(r, c, board);
	}
}
