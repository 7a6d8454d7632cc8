/*
 * Shows a window with one COUNT button; each click starts a Counter thread that adds a fresh label
 * to the frame and counts upward on it every half second without end.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Counters2 extends JFrame
{
	public Counters2(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(300, 400);
		setLayout(new FlowLayout());
		JButton count = new JButton("COUNT");
		add(count);
		count.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Counter(Counters2.this).start();
			}
		});
		setVisible(true);
	}

	public static void main(String[] args)
	{
		new Counters2("Counters");
	}

	class Counter extends Thread
	{
		private JLabel label;
		private JFrame frame;

		public Counter(JFrame window)
		{
			super();
			frame = window;
			label = new JLabel("0");
			frame.add(label);
			Counters2.this.repaint();
		}

		public void run()
		{
			int i = 0;
			try
			{
				while (true)
				{
					// Pre-increment means the first value shown is 1, replacing the initial 0 at
					// once.
					label.setText(String.valueOf(++i));
					sleep(500);
					Counters2.this.repaint();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

}
