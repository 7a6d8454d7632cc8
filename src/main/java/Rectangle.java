/*
 * Describes an axis-aligned rectangle given by two corner points. It computes its area from the
 * corner differences, fills it on a Graphics context and tests whether a point lies strictly
 * inside.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
The Rectangle class describes Rectangle objects that implement the shape interface.
It supports boolean-valued contains(Point p) shape specific methods.
It also handles local private data to define the Rectangle.
It also implements draw, getArea and toString.
*/
class Rectangle implements Shape
{
	private Point upperLeft;
	private Point lowerRight;
	private Color color;
	
	public Rectangle(Point upperLeft, Point lowerRight, Color color )
	{
		this.upperLeft = upperLeft;
		this.lowerRight = lowerRight;
		this.color = color;
	}
	
	public int getArea()
	{
		// The absolute values make the area independent of corner order; e.g. corners (10, 20) and
		// (40, 60) give 30 * 40 = 1200.
		return Math.abs(this.upperLeft.x - this.lowerRight.x) * Math.abs(this.upperLeft.y - this.lowerRight.y);
	}
	
	public void draw(Graphics g)
	{
		int width = Math.abs(this.upperLeft.x - this.lowerRight.x);
		int height = Math.abs(this.upperLeft.y - this.lowerRight.y);
		
		g.setColor(this.color);
		// The fill is anchored at upperLeft, so it covers the right area only when upperLeft
		// really holds the smaller coordinates.
		g.fillRect(this.upperLeft.x, this.upperLeft.y, width, height);
	}
	
	public boolean contains(Point p)
	{
		// is the point strictly between the two corners horizontally?
		if (p.x > this.upperLeft.x && p.x < this.lowerRight.x)
		{	
			// Points on an edge count as outside; unlike getArea, this test needs upperLeft to
			// hold the smaller coordinates.
			if (p.y > this.upperLeft.y && p.y < this.lowerRight.y)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	public String toString()
	{
		return "Rectangle with an area of " + getArea();
	}
}
