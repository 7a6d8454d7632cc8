/*
 * Stores a triangle as three vertices and a color, and computes its area once at construction from
 * the squared side lengths. getArea and toString report that stored whole-number area, and
 * contains tests a point by counting the edges that pass a per-edge check.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

class Triangle implements Shape
{ 
    /*
    Triangle
        - is a Shape
        - takes 3 vertices as Points
        - takes Color
        - must compute and store i.e. the instance variable area
        - and the draw() and contains() methods are required to make Triangle non-abstract and
          instantiatable (i.e. with “new Triangle(…)”).
        - Can instantiate a (red) triangle:
                new Triangle(new Point(20,20), new Point(60,40), new Point(40,60), Color.red);
    */
    private Point[] points;
    private Color color;
    private int area;

    public Triangle(Point p1, Point p2, Point p3, Color color)
    {
        /*create triangle and compute area*/
        points = new Point[] {p1, p2, p3};
        this.color = color;
        computeArea();
    }

    private void computeArea()
    {
        /*heron's formula for computing of a traiangle area from side lengths is:
            1/4 * sqrt (2(a2b2 + b2c2 + c2a2) - (a4+b4+c4)).
        */

        double[] sidesSquared = new double[3];

        // Edge i runs from points[i] to points[(i+1)%3], so the third edge wraps back to the first
        // vertex.
        for(int i = 0; i < 3; i++){
            Point a = points[i];
            Point b = points[(i+1)%3];

            double sideLength =  Math.sqrt(((b.x-a.x)*(b.x-a.x)) + ((b.y-a.y)*(b.y-a.y)));
            sidesSquared[i] = sideLength*sideLength;
        }

        // Example with (20,20), (60,40), (40,60): the squared sides are 2000, 800 and 2000, and
        // the bracket is 14,400,000 - 8,640,000 = 5,760,000, whose root of 2400 times 0.25 gives
        // 600. The cast to int drops any fraction.
        area = (int)(0.25*Math.sqrt(
            2*(sidesSquared[1]*sidesSquared[2]) + 
            2*(sidesSquared[2]*sidesSquared[0]) +
            2*(sidesSquared[0]*sidesSquared[1]) -
            (sidesSquared[0]*sidesSquared[0]) -
            (sidesSquared[1]*sidesSquared[1]) -
            (sidesSquared[2]*sidesSquared[2])
        ));
    }
    public int getArea()
    {
        return area;
    }
    public void draw(Graphics g)
    {
        g.setColor(color);
        g.fillPolygon(new int[] {points[0].x, points[1].x, points[2].x},
                      new int[] {points[0].y, points[1].y, points[2].y}, 3);
    }
    public boolean contains(Point p)
    {
        int leftOf = 0;
        // Counts the edges whose computed point (x, y) lies within that edge's bounding box and
        // strictly left of p.
        for(int i = 0; i < 3; i++){
            Point a = points[i];
            Point b = points[(i+1)%3];

            // (x, y) is where the edge's line meets the horizontal line through p; a horizontal
            // edge gives an infinite or undefined x, which no bounding box holds.
            double x = ((a.x*b.y-a.y*b.x) -(a.x-b.x)*p.y)/(double)(b.y-a.y);
            double y = p.y;
            if (((x<=a.x &&x>=b.x)||(x>=a.x &&x<=b.x)) && ((y<=a.y && y>=b.y)||(y>=a.y && y<=b.y))
                && x<p.x){
                leftOf++;
            }
        }
        // An odd count of qualifying edges means inside; zero or two means outside.
        return leftOf % 2 != 0;

        /*
               Trace a line from the point towards the right. Count the number of segments
               that cross that line. If there is an even number of segments (e.g. 2 or 4),
               the point lies outside polygon and if there is an odd number (e.g. 1 or 3),
               then it lies inside.
               this is a way to tell whether triangle contains x and y coordinates in p
            */
    }
	public String toString(){
		return "Triangle with an are of " + getArea();
    }
}
