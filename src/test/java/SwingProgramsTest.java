/*
 * Opens Swing programs in one JVM and drives them through their own listeners: synthetic mouse
 * events, doClick on buttons, and direct calls to window-focus listeners. Components are found by
 * a depth-first walk of each Frame's component tree. Results are read from label text, public
 * fields or an offscreen paint. Events go through invokeAndWait so the handlers have run before
 * the assertions, and timed work is awaited by polling. Every frame is disposed after each test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The window programs, driven through their own listeners (run under xvfb-run). */
class SwingProgramsTest {

    @AfterEach
    void closeWindows() {
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    /**
     * Depth-first, each parent before its own children, so get(0) is the first match in that
     * order.
     */
    static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(find((Container) c, type));
        }
        return found;
    }

    /**
     * Returns the first match in the first frame that has one; otherwise the test fails.
     */
    static <T> T findIn(Class<T> type) {
        for (Frame f : Frame.getFrames())
            for (T t : find(f, type))
                return t;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : find(root, AbstractButton.class))
            if (b.getText().equals(text)) return b;
        throw new AssertionError("no button " + text);
    }

    /**
     * Polls 20 times a second for the given number of seconds.
     */
    static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    static void mouse(Component c, int id, int x, int y) throws Exception {
        // invokeAndWait returns after the listener has run on the event thread, so the caller can
        // assert on its effect.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    static BufferedImage paint(Component c) {
        // Paints at the component's current size; a width or height of 0 makes the BufferedImage
        // constructor throw, which is why the tests first wait for a laid-out size.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        return img;
    }

    @Test
    void shapeMakerShowsTheDescriptionOfThePressedShape() throws Exception {
        ShapeMaker.main(new String[0]);
        ShapeDisplay display = findIn(ShapeDisplay.class);
        JLabel bar = find(SwingUtilities.getWindowAncestor(display), JLabel.class).get(0);
        mouse(display, MouseEvent.MOUSE_PRESSED, 150, 150);
        // Each press replaces the label text, so the third press must clear what the second wrote.
        assertEquals("Circle with an area of 31415", bar.getText());
        mouse(display, MouseEvent.MOUSE_PRESSED, 400, 400);
        assertEquals("Rectangle with an area of 40000", bar.getText());
        mouse(display, MouseEvent.MOUSE_PRESSED, 350, 350); // a corner of both rectangles
        assertEquals("", bar.getText());
        await(() -> display.getWidth() > 500, 5);
        BufferedImage img = paint(display);
        // The sampled pixels show a red fill at (150,150), where the circle was reported, and blue
        // at (300,300).
        assertEquals(Color.RED.getRGB(), img.getRGB(150, 150));
        assertEquals(Color.BLUE.getRGB(), img.getRGB(300, 300));
    }

    @Test
    void drawStoresTheDraggedRectangle() throws Exception {
        Draw.main(new String[0]);
        Draw draw = findIn(Draw.class);
        // validate lays the window out, so the panel gets a real size before it is painted.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(draw).validate());
        await(() -> draw.getWidth() > 300, 5);
        mouse(draw, MouseEvent.MOUSE_PRESSED, 120, 150);
        mouse(draw, MouseEvent.MOUSE_DRAGGED, 80, 100);
        // The drag runs up and to the left, so the rectangle spans (40,50) to (120,150): (60,80)
        // is inside, and (130,160) is past its far corner.
        mouse(draw, MouseEvent.MOUSE_RELEASED, 40, 50);
        mouse(draw, MouseEvent.MOUSE_PRESSED, 10, 10); // a new press does not lose it
        BufferedImage img = paint(draw);
        assertEquals(Color.BLUE.getRGB(), img.getRGB(60, 80));
        assertNotEquals(Color.BLUE.getRGB(), img.getRGB(130, 160));
    }

    @Test
    void layoutExampleButtonsRebuildTheRightPanel() throws Exception {
        LayoutExample frame = new LayoutExample();
        // Each click runs with invokeAndWait, so the panel's rebuild has finished before it is
        // read.
        SwingUtilities.invokeAndWait(() -> frame.grid.doClick());
        assertEquals("Grid Layout    1 col.", ((JLabel) frame.p2.getComponent(0)).getText());
        SwingUtilities.invokeAndWait(() -> frame.three.doClick());
        assertEquals(3, ((GridLayout) frame.p2.getLayout()).getColumns());
        assertEquals(4, frame.p2.getComponentCount());
        SwingUtilities.invokeAndWait(() -> frame.OK.doClick());
        assertEquals("<--  Select a layout to view ...", ((JLabel) frame.p2.getComponent(0)).getText());
    }

    @Test
    void countersCountToTheirLimitsAndCounters2CountsOn() throws Exception {
        Counters counters = new Counters("Counters");
        // The counters go on by themselves after the clicks; the waits first see 5 and -5, then
        // the limit messages, with 20 seconds allowed for the adding side.
        button(counters, "Add").doClick();
        button(counters, "Subtract").doClick();
        // Labels are picked by position in the depth-first order: the first belongs to the adding
        // counter, the second to the subtracting one.
        JLabel up = find(counters, JLabel.class).get(0);
        JLabel down = find(counters, JLabel.class).get(1);
        await(() -> up.getText().equals("5"), 5);
        await(() -> down.getText().equals("-5"), 5);
        await(() -> up.getText().equals("Opps!  I can't add higher than 100."), 20);
        await(() -> down.getText().equals("Opps!  I can't subtract more than 100 times either."), 5);

        Counters2 counters2 = new Counters2("Counters");
        button(counters2, "COUNT").doClick();
        JLabel label = find(counters2, JLabel.class).get(0);
        await(() -> label.getText().equals("2"), 5);
    }

    @Test
    void listeningFrameFollowsSizeAndFocus() throws Exception {
        ListeningFrame frame = new ListeningFrame("Lab 7");
        // The size fields are set by the frame's own listeners, so they are polled; 300 is the
        // width the frame opens at.
        await(() -> frame.width == 300, 5);
        SwingUtilities.invokeAndWait(() -> frame.setSize(400, 250));
        await(() -> frame.width == 400 && frame.height == 250, 5);
        // Every registered focus listener is called directly with a synthetic event instead of
        // moving the real focus: losing focus must make the shape red, and gaining it blue.
        for (java.awt.event.WindowFocusListener l : frame.getWindowFocusListeners())
            l.windowLostFocus(new WindowEvent(frame, WindowEvent.WINDOW_LOST_FOCUS));
        assertEquals(Color.red, frame.shapeColor);
        for (java.awt.event.WindowFocusListener l : frame.getWindowFocusListeners())
            l.windowGainedFocus(new WindowEvent(frame, WindowEvent.WINDOW_GAINED_FOCUS));
        assertEquals(Color.blue, frame.shapeColor);
    }

    @Test
    void phaseOneWindowsOpen() throws Exception {
        CheckerFrame.main(new String[0]);
        Board2.main(new String[0]);
        List<String> titles = new ArrayList<>();
        for (Frame f : Frame.getFrames())
            if (f.isVisible()) titles.add(f.getTitle());
        // Both main methods must leave a visible frame, told apart by title.
        assertTrue(titles.contains("Phase 1") && titles.contains("Phase 1-CPSC 215"), titles.toString());
        Board2 board = findIn(Board2.class);
        assertEquals(new java.awt.Point(7, 3), board.sq[7][3].coord);
    }

    @Test
    void ditherAppThresholdsEachRow(@TempDir Path dir) throws Exception {
        Path ppm = dir.resolve("tiny.ppm");
        // A binary PPM header: magic P6, width 2, height 2, maximum value 255, followed by 12
        // bytes of RGB, three per pixel, row by row.
        byte[] header = "P6\n2 2\n255\n".getBytes();
        byte[] file = new byte[header.length + 12];
        System.arraycopy(header, 0, file, 0, header.length);
        // row 0: (120,120,120) (200,200,200); row 1: (60,60,60) (20,20,20)
        int[] values = {120, 200, 60, 20};
        // Each pixel is grey, so all three channels take the same value.
        for (int p = 0; p < 4; p++)
            for (int i = 0; i < 3; i++)
                file[header.length + p * 3 + i] = (byte) values[p];
        Files.write(ppm, file);

        DitherApp.main(new String[] {ppm.toString()});
        DitherApp app = findIn(DitherApp.class);
        // getPixel takes (row, column): (0,1) is row 0's second pixel, 200, before the conversion.
        assertArrayEquals(new int[] {200, 200, 200}, app.getPixel(0, 1));
        SwingUtilities.invokeAndWait(() -> button(SwingUtilities.getWindowAncestor(app), "Convert").doClick());
        // The last pixel changing from 20 is taken as the conversion reaching the end; the short
        // sleep gives the other updates a margin.
        await(() -> app.getPixel(1, 1)[0] != 20, 5);
        Thread.sleep(200);
        // thresholds: row 0 is 178.5, 229.5; row 1 is 51.0, 25.5
        assertArrayEquals(new int[] {0, 0, 0}, app.getPixel(0, 0));
        assertArrayEquals(new int[] {0, 0, 0}, app.getPixel(0, 1));
        assertArrayEquals(new int[] {255, 255, 255}, app.getPixel(1, 0));
        assertArrayEquals(new int[] {0, 0, 0}, app.getPixel(1, 1));
    }
}
