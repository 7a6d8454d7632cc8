/*
 * Echoes every line read from a Scanner to a PrintStream on its own thread, stopping after the
 * line QUIT.
 */
import java.io.PrintStream;
import java.util.Scanner;

// The CommThread class

class CommThread extends Thread
{
	private Scanner in; // input stream
	private PrintStream out; // output stream
	private boolean keepGoing; // loop control
	private TurnMonitor monitor; // null when sending and receiving need not alternate

	// CommThread:
	// constructor
	public CommThread(Scanner in, PrintStream out)
	{
		this.in = in;
		this.out = out;
		keepGoing = true;
	} // CommThread()

	// with a monitor, the thread gives the turn away after each line it echoes, QUIT aside
	public CommThread(Scanner in, PrintStream out, TurnMonitor monitor)
	{
		this(in, out);
		this.monitor = monitor;
	} // CommThread()

	// run:
	// continually gets a String from the input stream and displays
	// it on the output stream until a QUIT string is seen
	public void run()
	{
		String s; // to hold the line of text
		while (keepGoing)
		{
			s = in.nextLine();
			out.println(s); // echo it

			// QUIT itself is printed before the loop ends, since the check comes after the echo.
			keepGoing = !s.equals("QUIT");
			if (monitor != null && keepGoing)
				monitor.takeTurn();
			else if (monitor != null) // after QUIT, release the other thread instead of waiting
				synchronized (monitor)
				{
					monitor.notify();
				}
		} // while
	} // run()

} // class CommThread
