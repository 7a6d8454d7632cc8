/*
 * Opens a 160 by 160 window titled Phase 1 that ends the program when closed.
 */
import javax.swing.JFrame;

public class CheckerFrame extends JFrame
{
	public CheckerFrame()
	{
		super("Phase 1");
		setSize(160, 160);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
	}

	public static void main(String[] args)
	{
		new CheckerFrame();
	}

}
