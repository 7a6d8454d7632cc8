package chess;

/*
 * Rook moves: any distance along a rank or file, over empty squares only.
 */
import java.awt.Toolkit;

public class Rook extends Piece
{
	public Rook(Player p)
	{
		super(p);
		name = "rook";
		imageFile = name + p.toString() + ".PNG";
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
	}

	public boolean goodMove(int r, int c, Board board)
	{
		return freeTarget(r, c, board) && (row == r) != (col == c) && clearPath(r, c, board);
	}
}
