/*
 * Paints one rectangle from the frame's top-left corner; its color follows window focus and its
 * size follows the frame. Window, focus and component listeners update the shared fields and call
 * repaint, and paint reads those fields, so the fields are the only link between events and
 * drawing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ListeningFrame extends JFrame {

    Color shapeColor;
    int x;
    int y;
    int width;
    int height;
    Point location;

    public ListeningFrame(String title) {
        super(title);
        setSize(300, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Width and height start at 0, so nothing is filled until windowOpened copies in the frame
        // size.
        shapeColor = Color.BLACK;
        y = 0;
        x = 0;
        height = 0;
        width = 0;
        location = getLocation();

        addWindowListener(new WindowAdapter () {

            @Override
            public void windowClosing(WindowEvent event) {
                // The modal dialog blocks until dismissed; EXIT_ON_CLOSE ends the program after
                // it.
                JOptionPane.showMessageDialog(ListeningFrame.this, "Bye-Bye");
            }
            
            @Override
            public void windowOpened(WindowEvent event) {
                shapeColor = Color.blue;
                height = getHeight();
                width = getWidth();
                x = 0;
                y = 0;
                repaint();
            }
        });
        
        addWindowFocusListener( new WindowAdapter() {
            public void windowGainedFocus(WindowEvent event) {
                shapeColor = Color.blue;
                repaint();
                
            }
            
            public void windowLostFocus(WindowEvent event) {
                shapeColor = Color.red;
                repaint();
            }
        });
        
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent event) {
                height = getHeight();
                width = getWidth();
                repaint();
            }
            
            @Override
            public void componentMoved(ComponentEvent event) {
                repaint();
            }
        });
        
        // Made visible last, after every listener is registered, so windowOpened and the first
        // focus event reach them.
        this.setVisible(true);
    }
    
    public void paint(Graphics graphics) {
        // Child components paint first, so the rectangle is drawn over them.
        super.paint(graphics);
        graphics.setColor(shapeColor);
        graphics.fillRect(x, y, width, height);
    }
    
    public static void main(String[] args) {
        new ListeningFrame("Lab 7");
    }
}
