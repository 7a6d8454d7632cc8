package checkers;

/**
 * One side: Black (player 0) builds its opponent, Red (player 1), and the two are linked. It tells
 * whether one of its checkers must jump and whether it has a move at all.
 */
public class Player
{
	protected String name;
	protected int playerNumber;
	protected Player opponent;
	protected Piece[] checkers;

	public Player(int n)
	{
		playerNumber = n;
		name = (n == 0) ? "Black" : "Red";
		if (n == 0)
		{
			opponent = new Player(1);
			opponent.opponent = this;
		}
	}

	public int getPlayerNumber()
	{
		return playerNumber;
	}

	public void setCheckersArray(Piece[] checkers)
	{
		this.checkers = checkers;
	}

	/**
	 * Whether some checker of this player can jump.
	 */
	public boolean playerMustJump(Board b)
	{
		for (int n = 0; n < checkers.length; n++)
			if (playerMustJump(b, n))
				return true;
		return false;
	}

	/**
	 * Whether the checker with this number can jump.
	 */
	public boolean playerMustJump(Board b, int checkerNumber)
	{
		return canMove(b, checkers[checkerNumber], 2);
	}

	/**
	 * Whether this player has any move left.
	 */
	public boolean mayMove(Board b)
	{
		for (Piece p : checkers)
			if (canMove(b, p, 1) || canMove(b, p, 2))
				return true;
		return false;
	}

	private boolean canMove(Board b, Piece p, int distance)
	{
		if (p.isNull())
			return false;
		for (int dc = -distance; dc <= distance; dc += 2 * distance)
			for (int dr = -distance; dr <= distance; dr += 2 * distance)
			{
				int col = p.getCol() + dc, row = p.getRow() + dr;
				if (col >= 0 && col < 8 && row >= 0 && row < 8
						&& p.isMoveValid(b.sq[col][row].isOccupiable, b.sq[col][row].hasChecker, col, row, b))
					return true;
			}
		return false;
	}

	/**
	 * Ends this player's turn and returns the number of the player who moves next.
	 */
	public int endTurn()
	{
		return opponent.playerNumber;
	}
}
