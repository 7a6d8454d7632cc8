/*
 * Shows a window with Add and Subtract buttons. Every click starts a new Counter thread that adds
 * its own label to the frame and counts up or down on it every tenth of a second. Threads keep
 * separate counts, so several labels may run at once. Each one shows a limit message once its
 * count reaches 100 or -100.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * This is a JFrame that includes two buttons, add and subtract, and a Count class.  Selecting the add button incremnts
 * the counter, selecting the subtract button decrements the counter.  Both, although running concurrently, do not
 * affect each other.  The class also puts limits on the number of times the counter can be incremented and decremented
 */
public class Counters extends JFrame
{
	/**
	 * Constructs the JFrame with two buttons, add and subtract.
	 * @param title the title of the JFrame
	 */
	public Counters(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(300, 600);
		setLayout(new FlowLayout());
		JButton addition = new JButton("Add");
		JButton subtract = new JButton("Subtract");
		add(addition);
		add(subtract);
		addition.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Counters.this is the enclosing frame, passed so the thread can attach its label
				// to it.
				new Counter(true, Counters.this).start();
			}
		});
		subtract.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Counter(false, Counters.this).start();
			}
		});
		setVisible(true);
	}

	public static void main(String[] args)
	{
		new Counters("Counters");
	}

	/**
	 * Continuously increments and decrements the counter
	 */
	class Counter extends Thread
	{
		private JLabel label;
		private JFrame frame;
		private boolean isAddition;

		/**
		 * Constructs the thread to manipulate this counter.
		 * @param isAdd    signals whether or not the counter should be incremented or decremented
		 * @param window   the JFrame that this thread will be placed on
		 */
		public Counter(boolean isAdd, JFrame window)
		{
			super();
			isAddition = isAdd;
			frame = window;
			label = new JLabel("0");
			// The label is placed in the frame when the thread is constructed, before start is
			// called.
			frame.add(label);
			Counters.this.repaint();
		}

		/**
		 * Updates the count every tenth of a second
		 */
		public void run()
		{
			int i = 0;
			try
			{
				while (true)
				{
					if (isAddition)
					{
						// Post-increment shows the old value, so the label runs 0 to 99; after 99
						// is shown, i becomes 100 and the limit message replaces it.
						label.setText(String.valueOf(i++));
						sleep(100);
						if (i == 100)
						{
							label.setText("Opps!  I can't add higher than 100.");
							this.stop();
						}
					}
					if (!isAddition)
					{
						// Likewise the count shown runs from 0 down to -99 before the limit
						// message.
						label.setText(String.valueOf(i--));
						sleep(100);
						if (i == -100)
						{
							label.setText("Opps!  I can't subtract more than 100 times either.");
							this.stop();
						}
					}
					Counters.this.repaint();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

}
