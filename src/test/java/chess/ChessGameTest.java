/*
 * Connects a host and a client Chess in one JVM over loopback and plays a full game by dispatching
 * mouse presses on each board. connect builds the host on a thread of its own and the client on
 * the test thread, then joins the host thread, so both constructors run at the same time. play
 * clicks a move, then waits until the opponent's board, which shows the position turned around,
 * has the same piece on the mirrored square. answerDialog and press are also used by the other
 * chess tests to answer modal dialogs from a background thread.
 */
package chess;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A game between a host and a client Chess over loopback, played with clicks. */
public class ChessGameTest {

    /**
     * Polls up to 200 times at 50 ms, about ten seconds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    /** Starts a host and a client as main does, on a free port; returns {host, client}. */
    static Chess[] connect() throws Exception {
        int port;
        // Port 0 makes the system pick a free port, which is released again before the host binds
        // it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Chess[] games = new Chess[2];
        // The array element is written on the host thread; the join below makes it visible to the
        // test thread.
        Thread host = new Thread(() -> games[0] = new Chess(port, null));
        host.start();
        // A margin for the host to start listening before the client connects.
        Thread.sleep(500);
        games[1] = new Chess(port, "localhost");
        host.join(5000);
        return games;
    }

    @AfterAll
    static void close() {
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    static void click(Chess game, int row, int col) throws Exception {
        Board b = game.getBoard();
        // Square side in pixels: a 480-pixel board with 8 across gives 60, so row 6, column 4 is
        // pressed at (270, 390).
        int w = b.getWidth() / b.numAcross();
        SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0,
                col * w + w / 2, row * w + w / 2, 1, false, MouseEvent.BUTTON1)));
    }

    static void play(Chess game, Chess other, int r1, int c1, int r2, int c2) throws Exception {
        click(game, r1, c1);
        click(game, r2, c2);
        // The other side sees the board turned half round, so square (r, c) appears there as (7 -
        // r, 7 - c); e.g. black's move to (4,3) shows on white's board at (3,4).
        await(() -> other.getBoard().getPiece(7 - r2, 7 - c2) != null
                && other.getBoard().getPiece(7 - r2, 7 - c2).name.equals(game.getBoard().getPiece(r2, c2).name));
    }

    @Test
    void hostAndClientPlayToCheckmate() throws Exception {
        Chess[] games = connect();
        Chess white = games[0], black = games[1];
        await(() -> white.getBanner().equals("White's turn") && black.getBanner().equals("White's turn"));

        click(black, 6, 3); // not black's turn: nothing is picked up
        assertEquals("Piece information", black.pieceInfo.getText());
        click(white, 6, 4);
        assertEquals("Piece: White pawn", white.pieceInfo.getText());
        click(white, 4, 4);
        // White's pawn move from (6,4) to (4,4) appears on black's board at (3,3), and (1,3)
        // empties.
        await(() -> black.getBoard().getPiece(3, 3) != null);
        assertNull(black.getBoard().getPiece(1, 3));
        assertEquals("pawnWhite.PNG", black.getBoard().getPiece(3, 3).imageFile);
        await(() -> black.getBanner().equals("Black's turn") && white.getBanner().equals("Black's turn"));

        // In white's coordinates this is 1.e4 e5 2.Bc4 Nc6 3.Qh5 Nf6 4.Qxf7 mate; each black move
        // is given in black's own, turned view.
        play(black, white, 6, 3, 4, 3);
        play(white, black, 7, 5, 4, 2);
        play(black, white, 7, 6, 5, 5);
        play(white, black, 7, 3, 3, 7);
        play(black, white, 7, 1, 5, 2);
        play(white, black, 3, 7, 1, 5);
        await(() -> black.getBanner().equals("Checkmate! you lose."));
        await(() -> white.getBanner().equals("Checkmate! you win."));
    }

    /** Answers the next modal option dialog with the named button, as a user would. */
    public static void answerDialog(String choice) {
        // Polls every 50 ms, up to 200 times, for a visible dialog holding the button. It is
        // started before the code that opens the dialog, because a modal dialog blocks its caller
        // until it is answered.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isVisible() && press((JDialog) w, choice))
                        return;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon, so if no dialog ever appears, the thread does not hold the JVM open.
        t.setDaemon(true);
        t.start();
    }

    static boolean press(Container root, String text) {
        for (Component c : root.getComponents())
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) {
                // The click is handed to the event thread instead of being made from this polling
                // thread.
                SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
                return true;
            } else if (c instanceof Container && press((Container) c, text))
                return true;
        return false;
    }
}
