/*
 * Models one cell of a board grid: the constructor turns a column and row into a pixel corner,
 * marks the cell occupiable by parity, and starts it with no piece. Other code changes its state
 * through the accessors, and drawSquare paints the cell and then any piece.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Square   
{	
	// all of your instace variables and their getters and setters

	protected Point pos;
	protected Point coord;
	protected int width;
	protected Color color;
	protected boolean isOccupiable;
	protected boolean hasPiece;
	/**
	 * Drawn only while hasPiece is true, so a square can hold a Pawn object yet show nothing.
	 */
	protected Piece contents;
	
	/*
	 * The only one Constructor for Square 
	 * @param x and y which represent the column and row (not pixels)
	 * @param sqWidth is how wide to draw the square
	 */
	public Square(int x, int y, int sqWidth)
	{
		/* Init value should 
		 * 1. Store the square width
		 * 2. position translation, (from x,y) to coord)
		 * 3. Squares whose row and col have different parity are occupiable
		 * 4. No other squares are occupiable
		 * 5. No pieces on board at the start
		 * 6. color the square gray
		 * 7. default chess_piece (not Color) is a Pawn
		 * */
		width = sqWidth;
		coord = new Point(x, y);
		// Pixel corner from grid position: column 3, row 2 and width 50 give (150, 100); setRow,
		// setCol and setWidth later leave this corner unchanged.
		pos = new Point(x*width, y*width);
		// Parity test: (1, 0) gives 1 != 0, so it is occupiable; (1, 1) gives 1 == 1, so it is
		// not.
		isOccupiable = (x%2) != (y%2);
		hasPiece = false;
		color = Color.gray;
		contents = new Pawn();
	}
	
	/*getters & setters */
	
	public int getRow()
	{
		return this.coord.y;
	}
	
	public void setRow(int value)
	{
		this.coord.y = value;
	}
	
	public int getCol()
	{
		return this.coord.x;
	}
	
	public void setCol(int value)
	{
		this.coord.x = value;
	}
	
	public int getXpos()
	{
		return this.pos.x;
	}
	
	public void setXpos(int value)
	{
		this.pos.x = value;
	}
	
	public int getYpos()
	{
		return this.pos.y;
	}
	
	public void setYpos(int value)
	{
		this.pos.y = value;
	}
	
	public int getWidth()
	{
		return this.width;
	}
	
	public void setWidth(int value)
	{
		this.width = value;
	}
	
	public Color getColor()
	{
		return this.color;
	}
	
	public void setColor(Color value)
	{
		this.color = value;
	}
	
	public boolean getIsOccupiable()
	{
		return this.isOccupiable;
	}
	
	public void setIsOccupiable(boolean value)
	{
		this.isOccupiable = value;
	}
	
	public boolean getHasPiece()
	{
		return this.hasPiece;
	}
	
	public void setHasPiece(boolean value)
	{
		this.hasPiece = value;
	}
	/*
	 * All this method does is draw a square (which is colored based on the color associated 
	 * with the square). If it contains a piece, that also gets drawn.
	 * @param g is the graphical object to do the drawing on
	 * @param board is passed on to the piece when it is drawn
	 */
	public void drawSquare(Graphics g, Board board)
	{
		/* Change the color with setColor()*/
		g.setColor(color);
		/* Fill the Square with its color */
		g.fillRect(pos.x, pos.y, width, width);

		/* Draw contents if this square holds a piece*/
		if (hasPiece) {
			// Runs after fillRect so the piece lands on top of the square's fill rather than being
			// covered by it.
			contents.drawPiece(g, board);
		}
		
		
	}

}
