package checkers;

import java.awt.Color;
import java.awt.Point;

/**
 * An uncrowned checker; the no-argument Pawn is the empty placeholder.
 */
public class Pawn extends Piece
{
	public Pawn()
	{
		isNull = true;
	}

	/**
	 * @param x and y are the pixel corner, inset width/18 of a square into it
	 * @param w is the checker's size, eight ninths of a square
	 */
	public Pawn(int x, int y, int w, Color c, Player p, int n)
	{
		pos = new Point(x, y);
		width = w;
		color = c;
		player = p;
		checkerNumber = n;
		isNull = false;
		// the checker's centre lies half a square into its square, which is w * 9/8 wide
		coord = new Point((2 * x + w) * 4 / (9 * w), (2 * y + w) * 4 / (9 * w));
	}

	public boolean isKing()
	{
		return false;
	}
}
