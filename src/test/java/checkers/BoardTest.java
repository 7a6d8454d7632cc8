/*
 * Plays checkers on the board that main builds, dispatching press, drag and release events at
 * square centres on the event thread. Each test starts either from the opening position or from a
 * few checkers placed after clear(). Results are read from the squares, the current player and the
 * status text. Black, player 0, starts on rows 5 to 7 and moves toward row 0; red, player 1,
 * starts on rows 0 to 2.
 */
package checkers;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Checkers played through the board's own mouse handlers, as main builds it. */
class BoardTest {
    Board board;

    @BeforeEach
    void start() throws Exception {
        Board.notReady = true; // as on a fresh start of the program
        Board.main(new String[0]);
        // With the previous test's frames disposed, the visible frame with this title belongs to
        // the new game, and the board is the first child of its content pane.
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getTitle().equals("Phase 2-CPSC 215"))
                board = (Board) ((javax.swing.JFrame) f).getContentPane().getComponent(0);
    }

    @AfterEach
    void close() {
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    void mouse(int id, int col, int row) throws Exception {
        // board.width is used as the side of one square, and the event lands at the square's
        // centre, e.g. column 2 with width 60 gives x = 150.
        int w = board.width;
        SwingUtilities.invokeAndWait(() -> board.dispatchEvent(new MouseEvent(board, id,
                System.currentTimeMillis(), 0, col * w + w / 2, row * w + w / 2, 1, false, MouseEvent.BUTTON1)));
    }

    void drag(int col, int row, int toCol, int toRow) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, col, row);
        mouse(MouseEvent.MOUSE_DRAGGED, toCol, toRow);
        mouse(MouseEvent.MOUSE_RELEASED, toCol, toRow);
    }

    boolean has(int col, int row, int player) {
        Square s = board.sq[col][row];
        // A square without a checker gives false before its contents are read.
        return s.hasChecker && s.contents.player.getPlayerNumber() == player;
    }

    /** Empties the board and marks every checker taken. */
    void clear() {
        for (Square[] column : board.sq)
            for (Square s : column) {
                s.hasChecker = false;
                s.contents = null;
            }
        for (Piece[] side : board.ch)
            for (Piece p : side)
                p.isNull = true;
    }

    /** Puts checker n of the player on the square. */
    void put(int player, int n, int col, int row) {
        int w = board.width;
        // Placed and sized like a drawn checker: with w = 90 it sits 5 pixels in from the square's
        // corner and is 80 pixels across. Player 0 is black and player 1 red.
        Pawn p = new Pawn(col * w + w * 5 / 90, row * w + w * 5 / 90, w - w / 9,
                player == 0 ? Color.black : Color.red, board.players[player], n);
        // The new Pawn takes slot n of that player, replacing the one clear() marked as taken.
        board.ch[player][n] = p;
        board.sq[col][row].hasChecker = true;
        board.sq[col][row].contents = p;
    }

    @Test
    void movesRefusalsAndForcedJumpThroughTheMouse() throws Exception {
        assertEquals("It is now Black's turn.", board.status1.getText());
        drag(2, 5, 3, 4);
        assertTrue(has(3, 4, 0) && !board.sq[2][5].hasChecker);
        assertEquals("It is now Red's turn.", board.status1.getText());
        drag(1, 2, 1, 3); // not diagonal: snaps back
        assertTrue(has(1, 2, 1));
        drag(3, 4, 4, 3); // not red's piece
        assertTrue(has(3, 4, 0));
        // After red's step to (2,3), black's checker on (3,4) can jump it to (1,2), so black must
        // jump.
        drag(1, 2, 2, 3);
        Piece jumped = board.sq[2][3].contents;
        assertEquals("It is now Black's turn.  Must jump.", board.status1.getText());
        drag(6, 5, 7, 4); // a step while a jump is open is refused
        assertTrue(has(6, 5, 0) && !board.sq[7][4].hasChecker);
        // Landing on (1,2) lets red's checker on (0,1) jump it to the emptied (2,3), hence red's
        // "Must jump".
        drag(3, 4, 1, 2);
        assertTrue(has(1, 2, 0));
        assertFalse(board.sq[2][3].hasChecker);
        assertTrue(jumped.isNull(), "the jumped checker is out of play");
        assertEquals("It is now Red's turn.  Must jump.", board.status1.getText());
        assertEquals(1, board.currentPlayer);
    }

    @Test
    void samePieceJumpsAgainThenTheTurnPasses() throws Exception {
        clear();
        put(0, 0, 1, 6);
        put(1, 0, 2, 5);
        put(1, 1, 4, 3);
        // Red keeps a checker on (7,0) that can still move, so the game goes on after the double
        // jump.
        put(1, 2, 7, 0);
        // Black jumps (2,5) to land on (3,4), from which it can also jump (4,3) to (5,2), so the
        // turn stays with black.
        drag(1, 6, 3, 4);
        assertEquals(0, board.currentPlayer, "black goes on jumping");
        assertTrue(board.playerIsMidJump);
        drag(3, 4, 5, 2);
        assertTrue(has(5, 2, 0));
        assertFalse(board.sq[2][5].hasChecker || board.sq[4][3].hasChecker);
        assertEquals(1, board.currentPlayer);
        assertEquals("It is now Red's turn.", board.status1.getText());
    }

    @Test
    void reachingTheFarRowCrownsAndAKingMovesBack() throws Exception {
        clear();
        put(0, 0, 2, 1);
        put(1, 0, 7, 0);
        put(0, 1, 4, 7);
        // Row 0 is black's far row, so the checker is crowned there and stays the same object the
        // player holds in slot 0.
        drag(2, 1, 1, 0);
        assertTrue(board.sq[1][0].contents.isKing());
        assertSame(board.sq[1][0].contents, board.players[0].checkers[0]);
        drag(7, 0, 6, 1);
        // The black king steps back from row 0 to row 1, which the red pawn is refused just after.
        drag(1, 0, 2, 1);
        assertTrue(has(2, 1, 0));
        drag(6, 1, 5, 0); // a red pawn may not move back
        assertTrue(has(6, 1, 1));
    }

    @Test
    void aPlayerWithoutAMoveLoses() throws Exception {
        clear();
        put(0, 0, 3, 4);
        put(1, 0, 2, 3);
        // The jump takes red's only checker, so red cannot move.
        drag(3, 4, 1, 2);
        assertEquals("Game over: Red loses, Black wins!", board.status1.getText());

        clear();
        put(0, 0, 0, 7);
        put(1, 0, 1, 6);
        put(1, 1, 2, 5);
        put(1, 2, 5, 0);
        board.currentPlayer = 1;
        // After red reaches (4,1), black's only checker on (0,7) is boxed in: its step square
        // (1,6) is taken, and so is its landing square (2,5).
        drag(5, 0, 4, 1); // red's step leaves black blocked

        assertEquals("Game over: Black loses, Red wins!", board.status1.getText());
    }

    @Test
    void newGameRestoresTheStart() throws Exception {
        drag(2, 5, 3, 4);
        drag(1, 2, 2, 3);
        // The first item of the first menu starts a new game, which must undo the two moves made
        // before it.
        JMenuItem newGame = (JMenuItem) board.frame.getJMenuBar().getMenu(0).getItem(0);
        SwingUtilities.invokeAndWait(newGame::doClick);
        // Dark squares have col % 2 != row % 2; red fills them on rows 0 to 2 and black on rows 5
        // to 7, e.g. (1,0) red and (0,5) black.
        for (int row = 0; row < 8; row++)
            for (int col = 0; col < 8; col++) {
                boolean dark = col % 2 != row % 2;
                assertEquals(dark && row < 3, has(col, row, 1));
                assertEquals(dark && row > 4, has(col, row, 0));
            }
        assertEquals(0, board.currentPlayer);
        assertEquals("It is now Black's turn.", board.status1.getText());
    }
}
