/*
 * Runs Chat, SynChat and Network over loopback sockets inside one JVM. System.in is fed from a
 * pipe that the test writes to, and System.out is captured in a byte buffer. Each test swaps these
 * streams in before it starts and restores them afterwards, so the programs read the test's typed
 * lines and print where the test can search. The program under test is started on a second thread,
 * and the test keeps retrying the connection until its server socket accepts. Console output is
 * then polled with a timeout, because the programs print from their own threads.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The console network programs over loopback, with the keyboard and console replaced by pipes. */
class NetworkProgramsTest {
    /**
     * Captured when the test instance is created, before replaceConsole runs, so restoreConsole
     * can put back the JVM's original streams.
     */
    private final InputStream oldIn = System.in;
    private final PrintStream oldOut = System.out;
    private PrintStream keyboard;
    private ByteArrayOutputStream console = new ByteArrayOutputStream();

    @BeforeEach
    void replaceConsole() throws Exception {
        PipedInputStream in = new PipedInputStream();
        // Autoflush makes each println reach the pipe at once, so the program reading System.in
        // sees the line without waiting for a buffer to fill.
        keyboard = new PrintStream(new PipedOutputStream(in), true);
        System.setIn(in);
        // Output the programs print from any thread accumulates in console, which awaitConsole
        // searches.
        System.setOut(new PrintStream(console, true));
    }

    @AfterEach
    void restoreConsole() {
        System.setIn(oldIn);
        System.setOut(oldOut);
    }

    static int freePort() throws Exception {
        // Binding port 0 lets the system choose a free port; closing the socket releases it for
        // the server under test to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Starts a server on its own thread, as main does, and connects to it. */
    static Socket startServer(int port, ThrowingIntConsumer server) throws Exception {
        Thread t = new Thread(() -> {
            try {
                server.accept(port);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A daemon thread, so a server that never returns does not keep the JVM alive after the
        // tests.
        t.setDaemon(true);
        t.start();
        // A refused connection is retried every 100 ms until the server listens; the 52nd failure
        // (i = 51) is rethrown, after about five seconds in all.
        for (int i = 0; ; i++) {
            try {
                Socket s = new Socket("localhost", port);
                // Reads through this socket fail after 3 seconds instead of hanging the test.
                s.setSoTimeout(3000);
                return s;
            } catch (java.net.ConnectException e) {
                if (i > 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Lets constructors such as Chat::new, which throw checked exceptions, be passed as the server
     * to start.
     */
    interface ThrowingIntConsumer {
        void accept(int port) throws Exception;
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds; the failure message shows the whole
     * console.
     */
    void awaitConsole(String text) throws InterruptedException {
        for (int i = 0; i < 50 && !console.toString().contains(text); i++)
            Thread.sleep(100);
        assertTrue(console.toString().contains(text), console.toString());
    }

    @Test
    void chatCarriesLinesBothWays() throws Exception {
        Socket peer = startServer(freePort(), Chat::new);
        Scanner fromChat = new Scanner(peer.getInputStream());
        PrintStream toChat = new PrintStream(peer.getOutputStream(), true);
        keyboard.println("typed here");
        assertEquals("typed here", fromChat.nextLine());
        toChat.println("sent from afar");
        awaitConsole("sent from afar");
        peer.close();
    }

    @Test
    void synChatAlternatesSendingAndReceivingUntilBothQuit() throws Exception {
        // Snapshot of the CommThreads already alive, so the later wait can tell SynChat's own
        // threads from any left by earlier tests.
        Set<Thread> others = commThreads();
        Socket peer = startServer(freePort(), SynChat::new);
        Scanner fromChat = new Scanner(peer.getInputStream());
        PrintStream toChat = new PrintStream(peer.getOutputStream(), true);
        keyboard.println("first");
        assertEquals("first", fromChat.nextLine());
        keyboard.println("second");
        // the sender has given the turn away: nothing more goes out until a line comes in
        peer.setSoTimeout(500);
        // The read goes to the raw stream, not the Scanner; a SocketTimeoutException leaves the
        // socket usable, so the later reads still work.
        assertThrows(SocketTimeoutException.class, () -> peer.getInputStream().read());
        toChat.println("reply");
        awaitConsole("reply");
        // Restored before reading the queued "second", which is expected only after the reply has
        // been received.
        peer.setSoTimeout(3000);
        assertEquals("second", fromChat.nextLine());
        toChat.println("QUIT");
        awaitConsole("QUIT");
        keyboard.println("QUIT");
        assertEquals("QUIT", fromChat.nextLine());
        // both sides have typed QUIT: SynChat's threads end, and with them the program
        NetworkedChessTest.await(() -> others.containsAll(commThreads()));
        peer.close();
    }

    static Set<Thread> commThreads() {
        // Copies the live-thread key set, so that removeIf works on a private set.
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(t -> !(t instanceof CommThread));
        return threads;
    }

    @Test
    void networkGreetsBothWays() throws Exception {
        int port = freePort();
        // Unlike startServer, this thread is not a daemon and is joined below, so the server's
        // side of the greeting can finish before the console is read.
        Thread server = new Thread(() -> {
            try {
                new Network(port);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        // Same retry as in startServer: 52 tries at 100 ms before the refusal is rethrown.
        for (int i = 0; ; i++) {
            try {
                new Network("localhost", port);
                break;
            } catch (java.net.ConnectException e) {
                if (i > 50) throw e;
                Thread.sleep(100);
            }
        }
        // Waits up to 3 seconds for the server side to print what it received.
        server.join(3000);
        String out = console.toString();
        assertTrue(out.contains("I the client just received this from the server: Hello, world!"), out);
        assertTrue(out.contains("I, the server, just received this from the client: Hello to you, too"), out);
    }
}
