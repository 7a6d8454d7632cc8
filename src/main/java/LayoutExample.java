/*
 * Builds a two-pane window: the left column of buttons picks a layout manager, and the right panel
 * p2 is torn down and rebuilt to show that layout. Every click and every Enter press in a text
 * field goes to actionPerformed, which matches the event source against the button fields by
 * identity and rebuilds p2. itemStateChanged flips cards, but only after the Card Layout view has
 * built them. The button fields are shared state: each rebuild assigns new OK and other buttons,
 * so the identity checks always refer to the components currently shown.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class LayoutExample extends JFrame implements ActionListener, ItemListener {

    /**
     * Never reassigned, so the constructor's close handler always takes the dispose branch.
     */
    private boolean inAnApplet = true;
    JButton border;
    JButton flow;
    JButton panel;
    JButton card;
    JButton grid;
    JButton gridBag;
    JButton OK;
    JButton cancel;
    JButton reset;
    JButton two;
    JButton three;
    JButton four;
    JPanel p1;
    JPanel p2;
    JPanel p3;
    JPanel p4;
    JPanel cards;
    JTextField tfield;

    public LayoutExample() {
        getContentPane().setLayout(new GridLayout(1, 2));
        setFont(new Font("Helvetica", Font.PLAIN, 14));
        p1 = new JPanel();
        // Eight fixed rows for five buttons leave each button one eighth of the column height,
        // with the bottom three cells empty.
        p1.setLayout(new GridLayout(8, 1));
        p2 = new JPanel();
        p1.setBackground(Color.gray);
        p2.setBackground(Color.white);
        getContentPane().add(p1);
        getContentPane().add(p2);
        border = new JButton("Border Layout");
        flow = new JButton("Flow Layout");
        card = new JButton("Card Layout");
        grid = new JButton("Grid Layout");
        gridBag = new JButton("GridBag Layout");
        border.addActionListener(this);
        flow.addActionListener(this);
        card.addActionListener(this);
        grid.addActionListener(this);
        gridBag.addActionListener(this);
        p1.add(border);
        p1.add(flow);
        p1.add(card);
        p1.add(grid);
        p1.add(gridBag);
        p2.add(new JLabel("<--  Select a layout to view ..."));
        // Fires when the user closes the window; main registers a second closing handler that
        // exits, and both run.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                if (inAnApplet) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        });
    }

    public void gridBag() {
        // One constraints object is reused for every component; setConstraints stores a copy, so
        // each later change affects only components registered after it.
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gridbag = new GridBagLayout();
        p2.setLayout(gridbag);

        // constraints which are the same
        // for all components can be set directly

        // throughout the code:
        c.fill = GridBagConstraints.BOTH;

        // A weight of 1.0 on every cell lets the columns share spare horizontal space instead of
        // clustering in the centre.
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        JLabel top = new JLabel("GridBag Layout");
        top.setHorizontalAlignment(JLabel.CENTER);
        gridbag.setConstraints(top, c);
        p2.add(top);
        // RELATIVE makes Name the next-to-last cell, so the following REMAINDER Address field ends
        // the same row, and Name and Address share row two.
        c.gridwidth = GridBagConstraints.RELATIVE;
        JTextField name = new JTextField("Name:", 25);
        gridbag.setConstraints(name, c);
        p2.add(name);
        c.gridwidth = GridBagConstraints.REMAINDER;
        JTextField addr = new JTextField("Address:", 25);
        gridbag.setConstraints(addr, c);
        p2.add(addr);
        // The gridwidth is still REMAINDER from the Address field, so the comments area takes a
        // whole row by itself.
        JTextArea comments = new JTextArea(3, 25);
        comments.setEditable(true);
        comments.setText("Comments:");
        gridbag.setConstraints(comments, c);
        p2.add(comments);

        // A 15-pixel top inset separates the buttons from the text fields, and fill NONE keeps the
        // buttons at their preferred size instead of stretching them.
        c.insets = new Insets(15, 0, 0, 0);
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = GridBagConstraints.RELATIVE;
        OK = new JButton("OK");
        gridbag.setConstraints(OK, c);
        p2.add(OK);
        // gridheight is already 1 by default, so Cancel gets the same constraints as OK: RELATIVE,
        // with the inset.
        c.gridheight = 1;
        cancel = new JButton("Cancel");
        gridbag.setConstraints(cancel, c);
        p2.add(cancel);
        OK.addActionListener(this);
        cancel.addActionListener(this);
        name.addActionListener(this);
        addr.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event) {

        // These are independent ifs, not else-if. border, flow, card, grid and gridBag are never
        // reassigned, and every other field is only ever set to a new component, so one event
        // matches at most one branch.
        Object source = event.getSource();

        if (source == OK) {
            // Each branch clears p2 first so the new layout starts empty; validate then lays out
            // the added components and repaint redraws them, since adding to a visible container
            // does neither on its own.
            p2.removeAll();
            p2.setLayout(new FlowLayout());
            p2.add(new JLabel("<--  Select a layout to view ..."));
            p2.validate();
            p2.repaint();
        }

        if (source == cancel) {
            p2.removeAll();
            gridBag();
            p2.validate();
            p2.repaint();
        }

        if (source == two) {
            p2.removeAll();
            // With zero rows, GridLayout derives the row count: four components in two columns
            // give two rows, and in three columns (next branch) they give two rows with two cells
            // empty.
            p2.setLayout(new GridLayout(0, 2));
            // The two, three and four buttons are reused, but OK is recreated each time, so it
            // needs its listener again.
            OK = new JButton("OK");
            p2.add(two);
            p2.add(three);
            p2.add(four);
            p2.add(OK);
            OK.addActionListener(this);
            p2.validate();
            p2.repaint();
        }

        if (source == three) {
            p2.removeAll();
            p2.setLayout(new GridLayout(0, 3));
            OK = new JButton("OK");
            p2.add(two);
            p2.add(three);
            p2.add(four);
            p2.add(OK);
            OK.addActionListener(this);
            p2.validate();
            p2.repaint();
        }

        if (source == four) {
            p2.removeAll();
            p2.setLayout(new GridLayout(0, 4));
            OK = new JButton("OK");
            p2.add(two);
            p2.add(three);
            p2.add(four);
            p2.add(OK);
            OK.addActionListener(this);
            p2.validate();
            p2.repaint();
        }

        if (source == tfield) {
            p2.removeAll();
            p2.setLayout(new FlowLayout());
            p2.add(new JLabel("<--  Select a layout to view ..."));
            p2.validate();
            p2.repaint();
        }

        if (source == border) {
            p2.removeAll();
            p2.setLayout(new BorderLayout());
            JLabel dialogLabel = new JLabel();
            dialogLabel.setHorizontalAlignment(JLabel.CENTER);
            dialogLabel.setText("Border Layout");
            // The centre region holds the list and takes all the space left between the north
            // label and the south OK button.
            String[] data = {"Apple tree", "Orange tree", "Pear tree", "Peach tree", "Cherry tree", "Apricot tree"};
            JList items = new JList(data);
            OK = new JButton("OK");
            p2.add(BorderLayout.NORTH, dialogLabel);
            p2.add(BorderLayout.SOUTH, OK);
            p2.add(BorderLayout.CENTER, items);
            OK.addActionListener(this);
            p2.validate();
            p2.repaint();
        }

        if (source == flow) {
            p2.removeAll();
            p2.setLayout(new FlowLayout());
            p2.add(new JLabel("Flow Layout"));
            OK = new JButton("OK");
            p2.add(new JButton("An extremely long name"));
            p2.add(new JButton("Short"));
            p2.add(new JButton("Medium Length"));
            p2.add(OK);
            // FlowLayout places these at their preferred sizes in rows, wrapping to a new row when
            // p2's width runs out.
            p2.add(new JScrollBar(JScrollBar.HORIZONTAL));
            OK.addActionListener(this);
            p2.validate();
            p2.repaint();
        }

        if (source == card) {
            p2.removeAll();

            // These strings are both the Choice entries and the CardLayout card names, which lets
            // itemStateChanged show a card directly from the selected item.
            final String BUTTONPANEL = "Show panel with Buttons";
            final String TEXTPANEL = "Show panel with TextField";
            p2.setLayout(new BorderLayout());
            JPanel c2 = new JPanel();
            c2.setBackground(Color.white);
            Choice c = new Choice();
            c.add(BUTTONPANEL);
            c.add(TEXTPANEL);
            c2.add(c);
            JLabel cardLabel = new JLabel("Card Layout");
            cardLabel.setHorizontalAlignment(JLabel.CENTER);
            p2.add(BorderLayout.NORTH, cardLabel);
            p2.add(BorderLayout.CENTER, c2);

            // Kept in a field for itemStateChanged. The first card added, the buttons panel, is
            // shown first, which matches the Choice's initial selection.
            cards = new JPanel();
            cards.setLayout(new CardLayout());
            p3 = new JPanel();
            p3.setBackground(Color.white);
            p4 = new JPanel();
            p4.setBackground(Color.white);
            OK = new JButton("OK");
            JButton quit = new JButton("Quit");
            reset = new JButton("Reset");
            p3.add(OK);
            p3.add(quit);
            p3.add(reset);
            tfield = new JTextField("Enter name:", 20);
            p4.add(tfield);
            cards.add(BUTTONPANEL, p3);
            cards.add(TEXTPANEL, p4);
            p2.add(BorderLayout.SOUTH, cards);
            OK.addActionListener(this);
            c.addItemListener(this);
            tfield.addActionListener(this);
            p2.validate();
            p2.repaint();
        }

        if (source == grid) {
            p2.removeAll();
            // Five rows and one column: the label, the three column buttons and OK, one per row.
            p2.setLayout(new GridLayout(5, 1));
            // two, three and four are created only here, so the column branches can match only
            // after this view has been shown.
            two = new JButton("2 cols.");
            three = new JButton("3 cols.");
            four = new JButton("4 cols.");
            OK = new JButton("OK");
            OK.addActionListener(this);
            two.addActionListener(this);
            three.addActionListener(this);
            four.addActionListener(this);
            p2.add(new JLabel("Grid Layout    1 col."));
            p2.add(two);
            p2.add(three);
            p2.add(four);
            p2.add(OK);
            p2.validate();
            p2.repaint();
        }

        if (source == gridBag) {
            p2.removeAll();
            gridBag();
            p2.validate();
            p2.repaint();
        }
    }

    public void itemStateChanged(ItemEvent event) {
        // cards is never null here: the only Choice with this listener is built in the card
        // branch, which assigns cards before registering it.
        CardLayout cl = (CardLayout) cards.getLayout();
        cl.show(cards, (String) event.getItem());
    }

    public static void main(String[] args) {
        // set look-and-feel to be same across all platforms:
        try {
            // Set before the frame is built so that its components use this look and feel; on
            // failure the default one stays.
            UIManager.setLookAndFeel(
                    UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            System.err.println("Couldn't use the cross-platform"
                    + "look and feel: " + e);
        }

        JFrame frame = new LayoutExample();
        WindowListener l = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        };
        frame.addWindowListener(l);
        // pack sizes the frame from the preferred sizes of the two panels before it is shown.
        frame.pack();
        frame.setVisible(true);
    }
}
