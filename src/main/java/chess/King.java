package chess;

/*
 * King moves: one step in any direction onto a square free of own pieces. The king registers
 * itself with its player, who needs it to tell check.
 */
import java.awt.Toolkit;

public class King extends Piece
{
	public King(Player p)
	{
		super(p);
		name = "king";
		imageFile = name + p.toString() + ".PNG";
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
		p.setKing(this);
	}

	public boolean goodMove(int r, int c, Board board)
	{
		return freeTarget(r, c, board) && Math.max(Math.abs(row - r), Math.abs(col - c)) == 1;
	}
}
