/*
 * Models one checker piece: its pixel position, the board square it sits on, its color and whether
 * it is crowned. The square is derived from the pixel position at construction. isMoveValid both
 * checks a proposed move and applies its effects: it removes a jumped opponent through isJumped
 * and crowns the piece on reaching the far row. Red pieces move toward higher rows and black
 * toward lower ones, while crowned pieces may use either direction.
 */
import java.awt.Color;

public class Checker
{
	private int xpos;
	private int ypos;
	private int row;
	private int col;
	private int width;
	/**
	 * Starts as white, but the constructor always replaces it with the given color.
	 */
	private Color color = new Color(255, 255, 255);
	private boolean crowned;

	public Checker(int xpos, int ypos, int width, Color color)
	{
		this.xpos = xpos;
		this.ypos = ypos;
		this.color = color;
		this.width = width;
		// Row and column are the pixel position divided by the square width, e.g. xpos 150, ypos
		// 250, width 50 gives row 5, col 3.
		this.row = ypos / this.width;
		this.col = xpos / this.width;
	}

	public int getXpos()
	{
		return xpos;
	} // returns x coordinate

	/**
	 * Each setter stores the value and returns that same value.
	 */
	public int setXpos(int xpos)
	{
		this.xpos = xpos;
		return xpos;
	} // sets x coordinate

	public int getYpos()
	{
		return ypos;
	} // returns y coordinate

	public int setYpos(int ypos)
	{
		this.ypos = ypos;
		return ypos;
	} // to set y coordinate

	public Color getColor()
	{
		return color;
	} // returns the color of checker

	public Color setColor(Color color)
	{
		this.color = color;
		return color;
	} // sets the color of checker

	public int getCol()
	{
		return col;
	} // returns column of square

	public int setCol(int col)
	{
		this.col = col;
		return col;
	} // set column of square

	public int getRow()
	{
		return row;
	} // returns row of square

	public int setRow(int row)
	{
		this.row = row;
		return row;
	} // sets row of square

	public int getWidth()
	{
		return width;
	} // returns width of square--> for box

	public int setWidth(int width)
	{
		this.width = width;
		return width;
	}

	public boolean isCrowned()
	{
		return crowned;
	}

	public boolean isMoveValid(boolean isBlackSquare, boolean isNotEmpty, int targetCol, int targetRow,Checker[][] checkers,Square[][] squares)
	{
		// Side and opponentSide pick which first index of checkers holds this piece's team and
		// which holds the opponents; both stay -1 unless color is the same object as the Color.red
		// or Color.black constant.
		int side = -1;
		int opponentSide = -1;

		// validation that determines direction based on color

		if (color == Color.red)
		{
			side = 0;
			opponentSide = 1;
		}
		if (color == Color.black)
		{
			side = 1;
			opponentSide = 0;
		}

		// ***parts for red checker to go down------ Player 1
		if (isBlackSquare && !isNotEmpty && (side == 0 || crowned)) {
			// normal move
			if ((targetRow == row + 1) && (targetCol == col - 1 || targetCol == col + 1)) {
				// Reaching row 7 by a plain step crowns the piece here, during validation, so a
				// true result already carries the crown.
				if (row + 1 == 7) crowned = true;
				return true;
			}

			// jumping moves
			if (targetRow == row + 2) {

				// check left
				if (targetCol == col - 2) {
					// Scans all 12 opponent pieces for one on the diagonal square between here and
					// the target; only a move that finds one is accepted as a jump.
					for (int k = 0; k < 12; k++) {
						if (checkers[opponentSide][k].getCol() == col - 1
								&& checkers[opponentSide][k].getRow() == row + 1) {

							// The captured piece is sent off the board and its square marked empty
							// before true is returned.
							checkers[opponentSide][k].isJumped(squares[col - 1][row + 1]);
							if (row +2 == 7) crowned = true;
							return true;
						}
					}
				}

				// check right
				if (targetCol == col + 2) {
					for (int k = 0; k < 12; k++) {
						if (checkers[opponentSide][k].getCol() == col + 1
								&& checkers[opponentSide][k].getRow() == row + 1) {

							checkers[opponentSide][k].isJumped(squares[col + 1][row + 1]);
							if (row + 2 == 7) crowned = true;
							return true;
						}
					}
				}
			}
		}

		// ***parts for black checkers to go up------ player 2
		if (isBlackSquare && (!isNotEmpty) && (side == 1 || crowned)) {
			// normal moves
			if ((targetRow == row - 1) && (targetCol == col - 1 || targetCol == col + 1)) {
				// For pieces moving up, row 0 is the crowning row.
				if (row -1 == 0) crowned = true;
				return true;
			}

			// jumping moves
			if (targetRow == row - 2) {

				// left
				if (targetCol == col - 2) {
					for (int k = 0; k < 12; k++) {
						if(checkers[opponentSide][k].getCol() == col - 1 && checkers[opponentSide][k].getRow() == row - 1) {

							checkers[opponentSide][k].isJumped(squares[col - 1][row - 1]);
							if (row - 2 == 0) crowned = true;
							return true;
						}
					}
				}

				// right
				if (targetCol == col + 2) {
					for (int k = 0; k < 12; k++) {
						if (checkers[opponentSide][k].getCol() == col + 1
								&& checkers[opponentSide][k].getRow() == row - 1) {

							checkers[opponentSide][k].isJumped(squares[col + 1][row - 1]);
							if (row - 2 == 0) crowned = true;
							return true;
						}
					}
				}
			}
		}
		// Reached when no branch matched: a white or occupied target, a wrong distance or
		// direction, or a jump with no opponent in between.
		return false;
	}

	public void isJumped(Square square)
	{
		 // Moves the piece to pixel position minus one width and to row and column -1, then clears
		 // the hasChecker flag of the square passed in.
		 setXpos(-getWidth());
		 setYpos(-getWidth());
		 setCol(-1);
		 setRow(-1);
		 square.setHasChecker(false);
	}
}
