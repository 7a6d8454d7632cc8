package tictactoe;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The grid of cells. It records the symbols played, paints them, passes a click on a cell to the
 * human player in turn and tells when the game is won or drawn.
 */
public class Board extends JPanel {
    private Game game;
    private int rows;
    private int cols;
    private String[][] cells;
    private String winner = null;
    private boolean over = false;

    public Board(Game game, int rows, int cols) {
        this.game = game;
        this.rows = rows;
        this.cols = cols;
        cells = new String[rows][cols];
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Player player = Board.this.game.getPlayer();
                if (player instanceof HumanPlayer)
                    ((HumanPlayer) player).selectCell(e.getY() * Board.this.rows / getHeight(),
                            e.getX() * Board.this.cols / getWidth());
            }
        });
    }

    /**
     * Records the symbol on the cell of the move.
     * @return false for a taken or off-board cell
     */
    public synchronized boolean makeMove(Move move, String symbol) {
        if (over || move.row < 0 || move.row >= rows || move.col < 0 || move.col >= cols
                || cells[move.row][move.col] != null)
            return false;
        cells[move.row][move.col] = symbol;
        repaint();
        return true;
    }

    /**
     * Ends the game when the symbol fills a row, a column or a diagonal, or when the board is full.
     */
    public synchronized void checkGame(String symbol) {
        boolean diagonal = rows == cols, antiDiagonal = rows == cols, full = true;
        for (int r = 0; r < rows; r++) {
            boolean row = true;
            for (int c = 0; c < cols; c++) {
                row &= symbol.equals(cells[r][c]);
                full &= cells[r][c] != null;
            }
            if (row) winner = symbol;
        }
        for (int c = 0; c < cols; c++) {
            boolean col = true;
            for (int r = 0; r < rows; r++)
                col &= symbol.equals(cells[r][c]);
            if (col) winner = symbol;
        }
        for (int i = 0; i < rows && rows == cols; i++) {
            diagonal &= symbol.equals(cells[i][i]);
            antiDiagonal &= symbol.equals(cells[i][cols - 1 - i]);
        }
        if (diagonal || antiDiagonal) winner = symbol;
        over = winner != null || full;
    }

    /**
     * Returns the winning symbol, or null for a draw or a game still going on.
     */
    public String getWinner() {
        return winner;
    }

    public boolean isOver() {
        return over;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth() / cols, h = getHeight() / rows;
        g.setColor(Color.BLACK);
        for (int i = 1; i < cols; i++)
            g.drawLine(i * w, 0, i * w, getHeight());
        for (int i = 1; i < rows; i++)
            g.drawLine(0, i * h, getWidth(), i * h);
        g.setFont(new Font("SansSerif", Font.BOLD, Math.min(w, h) * 2 / 3));
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                if (cells[r][c] != null)
                    g.drawString(cells[r][c], c * w + w / 4, r * h + h * 3 / 4);
    }
}
