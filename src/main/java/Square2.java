/*
 * One cell of the phase 1 board: its column and row, and its size in pixels.
 */
import java.awt.Point;

public class Square2
{
	protected Point coord;
	protected int width;
	protected int height;

	public Square2(int col, int row, int width, int height)
	{
		coord = new Point(col, row);
		this.width = width;
		this.height = height;
	}
}
