/*
 * Runs small console programs and threads and compares what they print with exact text. captureOut
 * replaces System.out with a buffer, restores it in finally even if the task throws, and drops
 * carriage returns so that expected strings can use "\n" on any platform.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsoleProgramsTest {

    /** Runs the task with System.out captured and returns what it printed. */
    static String captureOut(ThrowingRunnable task) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            task.run();
        } finally {
            System.setOut(old);
        }
        return buffer.toString().replace("\r", "");
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void driversPrintPersonsAndStudents() throws Exception {
        assertEquals("male named John Smith\nfemale named Jane Doe\n",
                captureOut(() -> Driver.main(new String[0])));
        assertEquals("female named Sarah\nmale named Josh\n"
                + "female named Yvonne is a sophomore with a gpa of 4.0\n"
                + "male named Larry is a senior with a gpa of 3.74\n",
                captureOut(() -> testDriver.main(new String[0])));
    }

    @Test
    void commThreadEchoesUntilQuit() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Run is called directly on the test thread, not started. The output must stop at QUIT, so
        // the line after it is never echoed.
        CommThread thread = new CommThread(new Scanner("hello\nQUIT\nafter\n"), new PrintStream(buffer, true));
        thread.run();
        assertEquals("hello\nQUIT\n", buffer.toString().replace("\r", ""));
    }

    @Test
    void pingPongThreadsTakeTurnsAndStopOnDone() throws Exception {
        PingPong game = new PingPong();
        // Each thread keeps hitting until hit returns false. A starts 100 ms before B, so the
        // first line comes from A.
        Thread a = new Thread(() -> { while (game.hit("B")) { } }, "A");
        Thread b = new Thread(() -> { while (game.hit("A")) { } }, "B");
        String out = captureOut(() -> {
            a.start();
            Thread.sleep(100);
            b.start();
            Thread.sleep(300);
            game.hit("DONE");
            // The joins time out after two seconds, so a thread that never stops fails the test
            // rather than hanging it.
            a.join(2000);
            b.join(2000);
        });
        assertFalse(a.isAlive() || b.isAlive(), "threads stop on DONE");
        String[] lines = out.split("\n");
        // At least four lines means at least two full rounds of alternation.
        assertTrue(lines.length >= 4, out);
        for (int i = 0; i < lines.length; i++)
            assertEquals(i % 2 == 0 ? "PING! (A)" : "PING! (B)", lines[i]);
    }

    @Test
    void grayscaleWritesWeightedPgm(@TempDir Path dir) throws Exception {
        Path in = dir.resolve("in.ppm");
        Path out = dir.resolve("out.pgm");
        byte[] header = "P6\n# two pixels\n2 1\n255\n".getBytes();
        byte[] pixels = {(byte) 200, 100, 50, (byte) 255, (byte) 255, (byte) 255};
        byte[] file = Arrays.copyOf(header, header.length + pixels.length);
        System.arraycopy(pixels, 0, file, header.length, pixels.length);
        Files.write(in, file);

        Grayscale.main(new String[] {in.toString(), out.toString()});

        // The header "P5\n2 1\n255\n" is 11 bytes long, so the two placeholder bytes at 11 and 12
        // are the pixels, and the trailing newline is expected too. The first pixel holds 124, so
        // the fraction is dropped.
        byte[] expected = "P5\n2 1\n255\n__\n".getBytes();
        expected[11] = (byte) 124; // 200*.3 + 100*.59 + 50*.11 = 124.5
        expected[12] = (byte) 255; // white stays white
        assertArrayEquals(expected, Files.readAllBytes(out));
    }
}
