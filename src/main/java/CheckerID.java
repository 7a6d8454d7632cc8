/**
 * Holds a side index and a checker number as public fields set by the constructor.
 */
public class CheckerID
{
	public int side, checkerNumber;

	public CheckerID(int side, int checkerNumber)
	{
		this.side = side;
		this.checkerNumber = checkerNumber;
	}
}
