/*
 * Opens the display and adds a red circle and two blue rectangles given by point pairs; the
 * rectangles share the point (350, 350).
 */
import java.awt.Color;
import java.awt.Point;

/**
 * Creates shapes and adds them to a display.
 */

class ShapeMaker {
        public static void main(String args[]) {
               ShapeDisplay d = new ShapeDisplay();
               d.addShape(new Circle(100, new Point(150, 150), Color.RED));
               d.addShape(new Rectangle(new Point(250, 250), new Point(350, 350), Color.BLUE));
               d.addShape(new Rectangle(new Point(350, 350), new Point(550, 550), Color.BLUE));

        }
}
