package checkers;

/*
 * One cell of the checkers board: the constructor turns a column and row into a pixel corner,
 * marks the cell occupiable by parity, and starts it empty. drawSquare paints the cell and then
 * any checker on it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Square
{
	protected Point pos;
	protected Point coord;
	protected int width;
	protected Color color;
	protected boolean isOccupiable;
	protected boolean hasChecker;
	/**
	 * The checker on this square, or null when it is empty.
	 */
	protected Piece contents;

	/*
	 * @param col and row are the column and row (not pixels)
	 * @param width is how wide to draw the square
	 */
	public Square(int col, int row, int width)
	{
		this.width = width;
		coord = new Point(col, row);
		pos = new Point(col * width, row * width);
		// the dark squares, whose column and row differ in parity, are the playable ones
		isOccupiable = (col % 2) != (row % 2);
		hasChecker = false;
		contents = null;
		color = Color.gray;
	}

	public void setXpos(int x)
	{
		pos.x = x;
	}

	public void setYpos(int y)
	{
		pos.y = y;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void drawSquare(Graphics g)
	{
		g.setColor(color);
		g.fillRect(pos.x, pos.y, width, width);
		if (hasChecker)
		{
			contents.drawChecker(g);
		}
	}
}
