/*
 * Lets the user drag out filled blue rectangles on a panel. A mouse press records the start
 * corner, and dragging moves the end corner and repaints, so paint outlines the rectangle in
 * progress. Release turns the span from press to release into a stored Rectangle. The shapes
 * vector and the start and end points are shared between the listener and paint.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This creates a JFrame that opens up to a blank paint screen on which rectangles can be drawn.
 * @see MouseAdapter
 */

class Draw extends JPanel
{
	/**
	 * Finished rectangles, filled in the order they were added.
	 */
	private Vector<Shape> shapes;
	private Point start;
	private Point end;

	/**
	 * Constructs a default frame.
	 */
	public Draw()
	{
		JFrame frame = new JFrame("Draw");
		frame.setSize(400, 600);
		frame.add(this);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		shapes = new Vector<>();
		DrawAdapter adapter = new DrawAdapter();
		this.addMouseListener(adapter);
		this.addMouseMotionListener(adapter);
		// Both corners start at the origin, so the first paint outlines an empty rectangle at 0,0.
		start = new Point(0, 0);
		end = new Point(0, 0);
		// shown only now, so the first paint finds the shapes and both corners
		frame.setVisible(true);
	}

	/**
	 * Paints the shapes and draws the rectangle in this thread.
	 * @param g   the Graphics object that this is drawn on.
	 */
	public void paint(Graphics g)
	{
		// super.paint clears the background before the stored shapes are drawn over it.
		super.paint(g);
		g.setColor(Color.blue);
		for (Shape shape : shapes)
			((Graphics2D) g).fill(shape);
		// Corners are normalised because drawRect takes a top-left point and positive sizes: start
		// 50,80 and end 20,30 give x 20, y 30, width 30, height 50.
		int width = Math.abs(start.x - end.x);
		int length = Math.abs(start.y - end.y);
		int xStart, yStart;
		if (start.x < end.x)
			xStart = start.x;
		else
			xStart = end.x;
		if (start.y < end.y)
			yStart = start.y;
		else
			yStart = end.y;
		g.drawRect(xStart, yStart, width, length);
	}

	/**
	 * An inner class that deals with the mouse events for a JPanel object.  This implements the click and drag mouse
	 * events, and also makes a rectangle (a dynamic animation) that appears depending on where the mouse is in
	 * reference to when it was first selected.
	 */
	class DrawAdapter extends MouseAdapter
	{
		/**
		 * This signals that the user started holding the mouse down here.
		 * @param me the MouseEvent object, which can access the spot at which this event triggered.
		 */
		public void mousePressed(MouseEvent me)
		{
			start = new Point(me.getX(), me.getY());
			end = start; // no outline is left from an earlier drag
		}

		/**
		 * If the user releases the mouse, the rectangle spanned since the press is added to the shapes.
		 * @param me   the MouseEvent object, which can access the spot at which this event triggered.
		 */
		public void mouseReleased(MouseEvent me)
		{
			// Uses the release point instead of end, so the stored rectangle ends where the button
			// was let go even if no drag event came at that spot.
			int xStart, yStart, width, length;
			if (start.x < me.getX())
				xStart = start.x;
			else
				xStart = me.getX();
			if (start.y < me.getY())
				yStart = start.y;
			else
				yStart = me.getY();
			width = Math.abs(start.x - me.getX());
			length = Math.abs(start.y - me.getY());
			System.out.println("x " + xStart + " y " + yStart + " w " + width + " h " + length);
			Rectangle rectangle = new Rectangle(xStart, yStart, width, length);
			shapes.add(rectangle);
			Draw.this.repaint();
		}

		/**
		 * This signals the dragging motion.
		 * @param me   the MouseEvent object, which can access the spot at which this event triggered.
		 */
		public void mouseDragged(MouseEvent me)
		{
			// Only end changes while dragging; start stays at the press point.
			Draw.this.end = new Point(me.getX(), me.getY());
			Draw.this.repaint();
		}
	}

	/**
	 * Creates this.
	 * @param args the command line arguments (unused).
	 */
	public static void main(String[] args)
	{
		new Draw();
	}

}
