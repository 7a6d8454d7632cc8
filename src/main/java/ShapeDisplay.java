import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a window holding this panel above a message bar and keeps a list of shapes. Each shape
 * added is drawn on every repaint. A mouse press lists the description of a shape under the cursor
 * in the bar.
 */
public class ShapeDisplay extends JPanel {

        private Vector<Shape> shapes = new Vector<Shape>();
        private JLabel messageBar;

        public ShapeDisplay() {

               JFrame window = new JFrame("Shapes");
               window.setLayout(new BorderLayout());
               this.messageBar = new JLabel("Welcome to the Shape Display");
               window.setSize(600, 600);
               window.add(this);
               window.add(messageBar, BorderLayout.SOUTH);
               window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
               window.setVisible(true);

               this.addMouseListener(new MouseAdapter() {

                       // The bar is emptied first, and the loop does not stop at a match. When
                       // shapes overlap, the text of the last matching shape in insertion order is
                       // the one left showing.
                       public void mousePressed(MouseEvent evt) {
                              // Code responding to mouse "clicks" goes here.
                              // This is the response to a mouse button press.
                              // Check whether the mouse point is in one of the shapes.
                              messageBar.setText("");
                              for (Shape sh : shapes) {
                                      if (sh.contains(evt.getPoint())) {
                                              messageBar.setText(sh.toString() );
                                      }
                              }
                       }
               });
        }

        public void addShape(Shape shape) {

               shapes.add(shape);
               // The repaint makes the new shape appear without waiting for another paint event.
               this.repaint();

        }

        public void paint(Graphics g) {

               // Painting the panel background first clears earlier drawings, then shapes are
               // drawn in insertion order so later ones cover earlier ones.
               super.paint(g);

               for (Shape s : shapes) {
                       s.draw(g);
               }

        }
}
