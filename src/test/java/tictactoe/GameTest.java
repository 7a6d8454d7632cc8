/*
 * Tests drive a Game through its player threads and Swing mouse events, and check Board's line
 * detection and move checks directly. The threaded tests poll with await until a player's turn, a
 * message or both players' threads ending, then dispose the game. The board tests build positions
 * from row strings and read the outcome after checkGame.
 */
package tictactoe;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GameTest {

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), then asserts once more so that a
     * timeout fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void machineMachinePlaysToAnEnd() throws Exception {
        Game game = new Game("Tic Tac Toe", "machine-machine");
        await(() -> !game.players[0].isAlive() && !game.players[1].isAlive());
        assertTrue(game.isOver());
        String message = game.messageBar.getText();
        assertTrue(message.equals("Player X won.") || message.equals("Player O won.") || message.equals("It's a draw"), message);
        game.dispose();
    }

    void click(Game game, String symbol, int row, int col) throws Exception {
        await(() -> game.getPlayer() != null && game.getPlayer().toString().equals(symbol));
        Board b = game.getBoard();
        Thread.sleep(50); // the player thread reaches its wait for the click
        // Clicks 5 pixels inside the cell's top-left corner; for row 1, col 2 on a 300 by 300
        // board that is x = 205, y = 105.
        SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED,
                0, 0, col * b.getWidth() / 3 + 5, row * b.getHeight() / 3 + 5, 1, false)));
    }

    @Test
    void humanHumanClicksToAWinAndTakenCellsAreRefused() throws Exception {
        Game game = new Game("Tic Tac Toe", "human-human");
        click(game, "X", 0, 0);
        click(game, "O", 1, 1);
        click(game, "X", 1, 1); // taken: X goes on
        click(game, "X", 0, 1);
        click(game, "O", 2, 2);
        click(game, "X", 0, 2);
        // X now holds the whole top row.
        await(() -> game.messageBar.getText().equals("Player X won."));
        await(() -> !game.players[0].isAlive() && !game.players[1].isAlive());
        game.dispose();
    }

    /**
     * Each non-dot character is placed through makeMove and must be accepted, so a bad layout
     * fails here.
     */
    static Board board(String... rows) {
        Board b = new Board(null, 3, 3);
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++)
                if (rows[r].charAt(c) != '.') {
                    Move m = new Move();
                    m.row = r;
                    m.col = c;
                    assertTrue(b.makeMove(m, String.valueOf(rows[r].charAt(c))));
                }
        return b;
    }

    static String result(Board b, String symbol) {
        b.checkGame(symbol);
        // A finished game with a null winner yields "null", which is how the full-board case
        // asserts a draw.
        return b.isOver() ? String.valueOf(b.getWinner()) : "going on";
    }

    @Test
    void checkGameFindsLinesAndDraws() {
        assertEquals("O", result(board("X.X", "OOO", "X.."), "O"));
        assertEquals("X", result(board("OX.", "OX.", ".X."), "X"));
        assertEquals("X", result(board("XO.", "OX.", "..X"), "X"));
        assertEquals("O", result(board("X.O", "XO.", "O.."), "O"));
        assertEquals("going on", result(board("X.O", "XO.", "..."), "X"));
        assertEquals("null", result(board("XOX", "XOO", "OXX"), "X"));
    }

    @Test
    void makeMoveRefusesTakenAndOffBoardCells() {
        Board b = board("X..", "...", "...");
        Move m = new Move();
        assertFalse(b.makeMove(m, "O"));
        // Row 3 lies outside the three rows, so O is refused.
        m.row = 3;
        assertFalse(b.makeMove(m, "O"));
    }
}
