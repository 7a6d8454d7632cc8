package chess;

/*
 * Base of the chess pieces: owner, board square and image. goodMove, written by each piece, judges
 * the shape of a move, its path and its target; isMove adds that the move must not leave the
 * mover's own king in check. makePlay carries a move out and completePlay hands the turn on. The
 * image is read from imagePath + type + imageFile, where type is the theme folder the Themes menu
 * chooses.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.File;

public abstract class Piece
{
	protected Player player;
	protected String name;	// e.g. "knight"
	protected String imageFile;	// e.g. "knightWhite.PNG"
	protected Image image;
	protected int row, col;
	/**
	 * The images folder of the working directory.
	 */
	protected static String imagePath = new File("images").getAbsolutePath() + File.separator;
	/**
	 * The theme folder, e.g. "realistic/".
	 */
	protected static String type = "realistic/";
	private static int squareWidth = 0;

	public Piece(Player p)
	{
		player = p;
	}

	/**
	 * Chooses the theme whose images the pieces load from now on.
	 */
	public static void setPieceType(String theme)
	{
		type = theme + "/";
	}

	public static void setSquareWidth(int w)
	{
		squareWidth = w;
	}

	/**
	 * Whether the move has this piece's shape, a free path and no own piece on the target. It does
	 * not ask whether the own king is left in check.
	 */
	public abstract boolean goodMove(int r, int c, Board b);

	/**
	 * Whether the move is legal: on the board, a goodMove, and the own king is not in check after.
	 */
	public boolean isMove(int r, int c, Board b)
	{
		if (r < 0 || r >= b.numAcross() || c < 0 || c >= b.numAcross())
			return false;
		return goodMove(r, c, b) && checkSafe(r, c, b);
	}

	/**
	 * Tries the move on the board, asks whether the own king is in check, and takes it back. The
	 * trial holds the board's lock, so no paint shows it.
	 */
	protected boolean checkSafe(int r, int c, Board b)
	{
		synchronized (b)
		{
			Piece taken = b.getPiece(r, c);
			int fromRow = row, fromCol = col;
			b.setPiece(fromRow, fromCol, null);
			b.setPiece(r, c, this);
			boolean safe = !player.inCheck();
			b.setPiece(r, c, taken);
			b.setPiece(fromRow, fromCol, this);
			return safe;
		}
	}

	/**
	 * Whether this piece has any legal move.
	 */
	protected boolean canMove(Board b)
	{
		for (int r = 0; r < b.numAcross(); r++)
			for (int c = 0; c < b.numAcross(); c++)
				if (isMove(r, c, b))
					return true;
		return false;
	}

	/**
	 * Whether the squares strictly between this piece and (r, c), on one rank, file or diagonal,
	 * are empty.
	 */
	protected boolean clearPath(int r, int c, Board b)
	{
		int dr = Integer.signum(r - row), dc = Integer.signum(c - col);
		for (int i = row + dr, k = col + dc; i != r || k != c; i += dr, k += dc)
			if (b.getPiece(i, k) != null)
				return false;
		return true;
	}

	/**
	 * Whether (r, c) is on the board and free of this player's pieces.
	 */
	protected boolean freeTarget(int r, int c, Board b)
	{
		if (r < 0 || r >= b.numAcross() || c < 0 || c >= b.numAcross())
			return false;
		Piece p = b.getPiece(r, c);
		return p == null || p.getColor() != getColor();
	}

	public Color getColor()
	{
		return player.getColor();
	}

	public int getRow()
	{
		return row;
	}

	public int getCol()
	{
		return col;
	}

	public void setLocation(int r, int c)
	{
		row = r;
		col = c;
	}

	public void reloadImage()
	{
		image = Toolkit.getDefaultToolkit().getImage(imagePath + type + imageFile);
	}

	public void draw(Graphics g, ImageObserver o)
	{
		g.drawImage(image, col * squareWidth, row * squareWidth, squareWidth, squareWidth, o);
	}

	/**
	 * Moves this piece to (r, c), taking what stands there, and completes the play. The board's
	 * counter counts the plays since the last capture or pawn move.
	 */
	public void makePlay(int r, int c, Board b)
	{
		int[] play = {row, col, r, c};
		b.setCounter(b.getPiece(r, c) == null ? b.getCounter() + 1 : 0);
		b.setPiece(row, col, null);
		b.setPiece(r, c, this);
		completePlay(play, b);
	}

	/**
	 * Tells the opponent about the play and ends the turn.
	 */
	public void completePlay(int[] play, Board b)
	{
		player.announcePlay(play);
		player.completeTurn();
	}

	public String toString()
	{
		return player + " " + name;
	}
}
