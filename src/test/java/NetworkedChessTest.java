/*
 * Starts two networked chess Boards in one JVM, a host named Alice and a client named Bob, and
 * drives moves through synthetic mouse drags. Boards are found by window title and by the name of
 * each board's own player. The setup dialogs are answered by ChessGameTest.answerDialog threads,
 * each started before the main call it answers. A second test plays the host with a bare
 * ServerSocket that sends a name and hangs up, and checks that the board's player thread stops.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The networked chess Board: a game over loopback, and the NetPlayer once the opponent leaves. */
class NetworkedChessTest {

    @AfterEach
    void close() {
        // Board.notReady is static, so it is reset to its starting value for the next test, and
        // every frame is closed.
        Board.notReady = true;
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    static Board boardOf(String name) {
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getTitle().equals("Phase 4-CPSC 215")) {
                Board b = (Board) ((javax.swing.JFrame) f).getContentPane().getComponent(0);
                if (b.players[b.thisPlayer] != null && b.players[b.thisPlayer].name.equals(name))
                    return b;
            }
        return null;
    }

    static void drag(Board b, int col, int row, int toCol, int toRow) throws Exception {
        // b.width is used as the side of a square, and each event lands at a square's centre, e.g.
        // column 3 with width 60 gives x = 210; invokeAndWait keeps press, drag and release in
        // order.
        int w = b.width;
        for (int[] e : new int[][] {{MouseEvent.MOUSE_PRESSED, col, row}, {MouseEvent.MOUSE_DRAGGED, toCol, toRow},
                {MouseEvent.MOUSE_RELEASED, toCol, toRow}})
            SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, e[0], 0, 0,
                    e[1] * w + w / 2, e[2] * w + w / 2, 1, false, MouseEvent.BUTTON1)));
    }

    static String type(Board b, int col, int row) {
        return b.sq[col][row].hasPiece ? b.sq[col][row].contents.pieceType() : "";
    }

    @Test
    void hostAndClientPlayOverLoopback() throws Exception {
        chess.ChessGameTest.answerDialog("Realistic");
        Thread host = new Thread(() -> Board.main(new String[] {"Alice"}));
        host.setDaemon(true);
        host.start();
        // The host thread leaves RUNNABLE once it blocks, which the test takes as the host waiting
        // for its client.
        await(() -> Window.getWindows().length > 0 && !host.getState().equals(Thread.State.RUNNABLE));
        Thread.sleep(500); // the host listens
        // Queued before the client starts, so the client's dialog gets a different piece set,
        // checked through bob.set.
        chess.ChessGameTest.answerDialog("Bunny Ears");
        Thread client = new Thread(() -> Board.main(new String[] {"localhost", "Bob"}));
        client.setDaemon(true);
        client.start();
        await(() -> boardOf("Alice") != null && boardOf("Bob") != null && !Board.notReady);
        Board alice = boardOf("Alice"), bob = boardOf("Bob");
        await(() -> alice.players[1].name.equals("Bob") && bob.players[0].name.equals("Alice"));
        assertEquals("bunnyears/", bob.set);

        drag(bob, 3, 6, 3, 4); // not Bob's turn
        assertEquals("Pawn", type(bob, 3, 6));
        drag(alice, 4, 6, 4, 4);
        // Bob's view is turned around: Alice's move from (4,6) to (4,4) shows on Bob's board at
        // (7-4, 7-4) = (3,3), and (7-4, 7-6) = (3,1) empties.
        await(() -> type(bob, 3, 3).equals("Pawn"));
        assertEquals("", type(bob, 3, 1));
        await(() -> bob.currentPlayer == 1);
        assertEquals("It is now Bob's turn.", alice.status1.getText());
        drag(bob, 3, 6, 3, 4);
        // Bob's pawn move from (3,6) to (3,4) appears on Alice's board at (7-3, 7-4) = (4,3).
        await(() -> type(alice, 4, 3).equals("Pawn") && alice.currentPlayer == 0);
        assertEquals("It is now Alice's turn.", bob.status1.getText());
    }

    @Test
    void theNetPlayerStopsWhenTheOpponentLeaves() throws Exception {
        // The test listens on 4444 itself and plays the host; setUpBoard, given a host name,
        // connects to it as a client.
        try (java.net.ServerSocket host = new java.net.ServerSocket(4444)) {
            Board b = new Board();
            b.boardRef = b;
            b.set = "realistic/";
            b.setUpBoard(new String[] {"localhost", "Bob"});
            try (java.net.Socket s = host.accept()) {
                // Sends the host's name, then closes the socket as the try block ends, so the
                // opponent leaves right away.
                s.getOutputStream().write("Alice\n".getBytes());
            }
            // Slot 0 holds a thread, and its end shows that it stopped; it keeps the name it was
            // sent.
            await(() -> !b.players[0].isAlive());
            assertEquals("Alice", b.players[0].name);
        }
    }
}
