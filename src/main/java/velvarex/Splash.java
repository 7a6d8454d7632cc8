/*
 * Declares a JFrame subclass whose constructor and methods each throw an Error as soon as they
 * run, so no instance can be built.
 */
package velvarex;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.image.ImageObserver;

import javax.swing.JFrame;

public class Splash extends JFrame{
    JFrame splashFrame;

    public Splash() {
        super((GraphicsConfiguration)null);
        throw new Error("Unresolved compilation problem: \n\tThe declared package \"\" does not match the expected package \"velvarex\"\n");
    }

    /**
     * Because of the extra ImageObserver parameter, this overloads rather than overrides
     * paint(Graphics).
     */
    public void paint(Graphics screenImage, ImageObserver observer) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public synchronized void run() {
        throw new Error("Unresolved compilation problem: \n");
    }
}
