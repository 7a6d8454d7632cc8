import java.awt.Graphics;
import java.awt.Point;

public interface Shape {
       public int getArea();
       /**
        * Implementations render themselves with the given graphics context.
        */
       public void draw(Graphics g);
       public boolean contains(Point p);
       public String toString();
}
