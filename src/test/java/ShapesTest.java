/*
 * Checks the areas of Rectangle, Triangle and Circle on small integer figures, and checks that
 * contains accepts only points strictly inside, so points on an edge or on the rim count as
 * outside.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;

import org.junit.jupiter.api.Test;

class ShapesTest {

    @Test
    void areas() {
        // Corners may be given in either order: (40-10) × (60-20) = 1200.
        assertEquals(1200, new Rectangle(new Point(40, 60), new Point(10, 20), Color.BLUE).getArea());
        // Shoelace formula: |20(40-60) + 60(60-20) + 40(20-40)| / 2 = |-400 + 2400 - 800| / 2 =
        // 600. The circle gives π·100 ≈ 314.16, expected as 314.
        assertEquals(600, new Triangle(new Point(20, 20), new Point(60, 40), new Point(40, 60), Color.RED).getArea());
        assertEquals(314, new Circle(10, new Point(0, 0), Color.RED).getArea());
    }

    @Test
    void containsOnlyPointsStrictlyInside() {
        Shape rectangle = new Rectangle(new Point(10, 20), new Point(40, 60), Color.BLUE);
        assertTrue(rectangle.contains(new Point(11, 59)));
        assertFalse(rectangle.contains(new Point(10, 30)));
        assertFalse(rectangle.contains(new Point(20, 60)));

        Shape circle = new Circle(10, new Point(50, 50), Color.RED);
        // Squared distances from (50,50): (57,57) gives 98 < 100; (60,50) gives 100, on the rim;
        // (58,58) gives 128.
        assertTrue(circle.contains(new Point(57, 57)));
        assertFalse(circle.contains(new Point(60, 50)));
        assertFalse(circle.contains(new Point(58, 58)));

        Shape triangle = new Triangle(new Point(20, 20), new Point(60, 40), new Point(40, 60), Color.RED);
        assertTrue(triangle.contains(new Point(40, 40)));
        // (50,30) lies off the edge from (20,20) to (60,40), which passes y = 35 at x = 50, on the
        // side away from (40,60).
        assertFalse(triangle.contains(new Point(50, 30)));
        assertFalse(triangle.contains(new Point(70, 70)));

        Shape flat = new Triangle(new Point(-20, 10), new Point(40, 10), new Point(-20, 50), Color.RED);
        // The long edge runs from (40,10) to (-20,50). At x = 15 it is at y ≈ 26.7, so y = 25 lies
        // between it and the edge at y = 10. At x = 0 it is at ≈ 36.7, and at x = 20 at ≈ 23.3,
        // below 30.
        assertTrue(flat.contains(new Point(15, 25)));
        assertTrue(flat.contains(new Point(0, 30)));
        assertFalse(flat.contains(new Point(20, 30)));
    }
}
