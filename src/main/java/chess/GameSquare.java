package chess;

/*
 * One board cell, which keeps its grid position, the piece on it and a background color or image.
 * It draws both at a pixel position derived from the width that all squares share.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

public class GameSquare
{
    private Color bgcolor;	// background color for this square
    private int row, col;
    private Piece piece;	// piece in this square
    /**
     * Shared by every square, and Board sets it at construction and on each resize.
     */
    private static int width = 0;	// the width in pixels of a square
    protected Image image;
    
    /**
     * Creates a new GameSquare object with a Color for the background
     */
    public GameSquare(Color c, int r, int k)
    {
	bgcolor = c;
	row = r;
	col = k;
	piece = null;
	image = null;
    }

    /**
     * Creates a new GameSquare object with an Image for the background
     */
    public GameSquare(Image i, int r, int k)
    {
	row = r;
	col = k;
	image = i;
	piece = null;
    }
    
    /**
     * Place a Piece in the GameSquare
     */
    public void setPiece(Piece p)
    {
	piece = p;
	// Keeps the piece's own row and column in step with the square that holds it.
	if (p != null) p.setLocation(row,col);
    }
    
    public Piece getPiece()
    {
	return piece;
    }
    
    /**
     * Draws the GameSquare background and piece on the Graphics object
     */
    public void draw(Graphics og, ImageObserver is, boolean changeImages)
    {
    Graphics2D g = (Graphics2D)og;
	if (bgcolor != null) // draw background color
	{
		g.setPaint(bgcolor);
		// The pixel origin is column times width by row times width: with width 60, row 1 column 2
		// starts at (120, 60).
		g.fill(new Rectangle2D.Double(col * width,row * width,width, width));
	}
	else	// draw image background
	{
		g.drawImage(image, col * width , row * width, width, width, is);
	}
	if (piece != null) // draw piece image
	{
		// When a reload is requested, the piece fetches its image before drawing, so a theme
		// change shows at once.
		if(changeImages) piece.reloadImage();
		piece.draw(og, is);
	}
    }
    
    /**
     * Sets the width for all GameSquares as well as for their Pieces
     * 
     * @param w Used to set the width
     */
    public static void setWidth(int w)
    {
	width = w;
	Piece.setSquareWidth(w);
    }

} // class GameSquare
