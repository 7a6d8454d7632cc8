/*
 * Describes a circle given by its radius, its center and a color. It computes its area, fills
 * itself on a Graphics context and tests whether a point lies strictly inside.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

class Circle implements Shape
{
	private int radius;
	private Point center;
	private Color color;

	public Circle(int radius, Point center, Color color)
	{
		this.radius = radius;
		this.center = center;
		this.color = color;
	}

	public int getArea()
	{
		return (int) (Math.PI * radius * radius);
	}

	public void draw(Graphics g)
	{
		g.setColor(this.color);
		g.fillOval(center.x - radius, center.y - radius, 2 * radius, 2 * radius);
	}

	public boolean contains(Point p)
	{
		// Points on the edge count as outside, as for Rectangle.
		return center.distanceSq(p) < radius * radius;
	}

	public String toString()
	{
		return "Circle with an area of " + getArea();
	}
}
