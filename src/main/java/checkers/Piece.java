package checkers;

/*
 * A checker: its pixel position, its square, its size, colour and owner, and its number in the
 * owner's checkers array. isMoveValid checks a step or a jump without changing anything;
 * executeMove carries it out on the board. Black (player 0) moves toward lower rows, red
 * (player 1) toward higher rows, and a king both ways.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public abstract class Piece
{
	/**
	 * Pixel position of the upper-left corner.
	 */
	protected Point pos = new Point();
	/**
	 * Board square, with the column in x and the row in y.
	 */
	protected Point coord = new Point();
	protected int width;
	protected Color color;
	protected Player player;
	protected int checkerNumber;
	/**
	 * True for the empty placeholder, and for a checker once it has been jumped.
	 */
	protected boolean isNull;

	public boolean isNull()
	{
		return isNull;
	}

	public abstract boolean isKing();

	public int getCheckerNumber()
	{
		return checkerNumber;
	}

	public void setXpos(int x)
	{
		pos.x = x;
	}

	public void setYpos(int y)
	{
		pos.y = y;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getCol()
	{
		return coord.x;
	}

	public int getRow()
	{
		return coord.y;
	}

	public void drawChecker(Graphics g)
	{
		g.setColor(color);
		g.fillOval(pos.x, pos.y, width, width);
	}

	/**
	 * A move is valid onto an empty playable square one diagonal step forward (either way for a
	 * king), or two steps over an opponent's checker.
	 */
	public boolean isMoveValid(boolean occupiable, boolean hasChecker, int col, int row, Board b)
	{
		if (!occupiable || hasChecker)
			return false;
		int dc = col - getCol();
		int dr = row - getRow();
		int forward = (player.getPlayerNumber() == 0) ? -1 : 1;
		if (Math.abs(dc) != Math.abs(dr) || dr == 0 || Math.abs(dr) > 2)
			return false;
		if (!isKing() && Integer.signum(dr) != forward)
			return false;
		if (Math.abs(dr) == 1)
			return true;
		Square over = b.sq[getCol() + dc / 2][getRow() + dr / 2];
		return over.hasChecker && over.contents.player != player;
	}

	/**
	 * Moves this checker to the square, taking a jumped checker off the board.
	 */
	public void executeMove(int col, int row, Board b)
	{
		Square from = b.sq[getCol()][getRow()];
		from.hasChecker = false;
		from.contents = null;
		if (Math.abs(col - getCol()) == 2)
		{
			Square over = b.sq[(col + getCol()) / 2][(row + getRow()) / 2];
			over.contents.isNull = true;
			over.hasChecker = false;
			over.contents = null;
		}
		coord.setLocation(col, row);
		pos.setLocation(col * b.width + b.width * 5/90, row * b.width + b.width * 5/90);
		b.sq[col][row].hasChecker = true;
		b.sq[col][row].contents = this;
	}
}
