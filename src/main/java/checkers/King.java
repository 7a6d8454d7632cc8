package checkers;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A crowned checker, which moves both ways.
 */
public class King extends Piece
{
	public King(Piece p)
	{
		pos = new Point(p.pos);
		coord = new Point(p.coord);
		width = p.width;
		color = p.color;
		player = p.player;
		checkerNumber = p.checkerNumber;
		isNull = p.isNull;
	}

	public boolean isKing()
	{
		return true;
	}

	public void drawChecker(Graphics g)
	{
		super.drawChecker(g);
		// a yellow ring marks the crown
		g.setColor(Color.yellow);
		g.drawOval(pos.x + width / 4, pos.y + width / 4, width / 2, width / 2);
	}
}
