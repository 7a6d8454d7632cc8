package chess;

/*
 * The board panel: a square grid of GameSquares holding the pieces. A click on one of the pieces
 * of the player in turn selects it and shows it in the info bar; a click on a square it can move
 * to plays the move. The board also keeps the count of plays since the last capture or pawn move
 * for the 50 move rule, and asks for every piece image to be read again after a theme change.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class Board extends JPanel
{
	private GameSquare[][] squares;
	private int numAcross;
	private int squareWidth;
	private Chess game;
	private int counter = 0;
	private boolean changeImages = false;
	private Piece selected = null;

	public Board(int squareWidth, int numAcross, Chess game)
	{
		this.numAcross = numAcross;
		this.squareWidth = squareWidth;
		this.game = game;
		squares = new GameSquare[numAcross][numAcross];
		for (int r = 0; r < numAcross; r++)
			for (int c = 0; c < numAcross; c++)
				squares[r][c] = new GameSquare((r + c) % 2 == 0 ? new Color(240, 217, 181) : new Color(181, 136, 99), r, c);
		GameSquare.setWidth(squareWidth);
		setPreferredSize(new Dimension(squareWidth * numAcross, squareWidth * numAcross));

		addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				Board.this.squareWidth = Math.max(1, Math.min(getWidth(), getHeight()) / Board.this.numAcross);
				GameSquare.setWidth(Board.this.squareWidth);
				repaint();
			}
		});
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				select(e.getY() / Board.this.squareWidth, e.getX() / Board.this.squareWidth);
			}
		});
	}

	/**
	 * A click on (r, c): picks up a piece of the player in turn, or plays the picked piece there.
	 */
	private void select(int r, int c)
	{
		if (r < 0 || r >= numAcross || c < 0 || c >= numAcross)
			return;
		Piece p = getPiece(r, c);
		if (p != null && p.player.selectable())
		{
			selected = p;
			game.setPieceInfo(p.toString());
		}
		else if (selected != null && selected.player.selectable() && selected.isMove(r, c, this))
		{
			Piece mover = selected;
			selected = null;
			mover.makePlay(r, c, this);
		}
		repaint();
	}

	public int numAcross()
	{
		return numAcross;
	}

	public Piece getPiece(int r, int c)
	{
		return squares[r][c].getPiece();
	}

	/**
	 * Puts the piece on (r, c); null empties the square.
	 */
	public void setPiece(int r, int c, Piece p)
	{
		squares[r][c].setPiece(p);
	}

	/**
	 * The number of plays since the last capture or pawn move.
	 */
	public int getCounter()
	{
		return counter;
	}

	public void setCounter(int counter)
	{
		this.counter = counter;
	}

	/**
	 * The next paint reads every piece image again, from the theme now chosen.
	 */
	public void reloadImages()
	{
		changeImages = true;
	}

	/**
	 * Holds the board's lock, which move trials hold too, so a paint shows no trial position.
	 */
	protected synchronized void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		boolean reload = changeImages;
		changeImages = false;
		for (int r = 0; r < numAcross; r++)
			for (int c = 0; c < numAcross; c++)
				squares[r][c].draw(g, this, reload);
		if (selected != null)
		{
			g.setColor(Color.green);
			g.drawRect(selected.getCol() * squareWidth, selected.getRow() * squareWidth, squareWidth - 1, squareWidth - 1);
		}
	}
}
