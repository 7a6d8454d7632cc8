/*
 * Checks chess rules on boards built piece by piece, swapped into the host game from one connected
 * pair that all tests share. Each test starts from a fresh Board of 8 squares at 60 pixels and two
 * new Players linked to each other, then places pieces with put. goodMove is tested for shape,
 * path and target only, and isMove also for leaving one's own king in check. Moves are played by
 * calling makePlay directly, with no turn order imposed by the test. Rows run from 0 on black's
 * side to 7 on white's, so a white pawn advances toward row 0.
 */
package chess;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules on an empty board of a connected Chess, with two local players: white at the bottom,
 * black (going down) at the top.
 */
class ChessRulesTest {
    /**
     * Shared by every test; each test replaces its board and players but keeps the game.
     */
    static Chess game;
    Board b;
    Player white, black;

    @BeforeAll
    static void connect() throws Exception {
        // The host, element 0 of the connected pair.
        game = ChessGameTest.connect()[0];
        // the host's players have looked at the opening board and wait, before a test swaps it
        ChessGameTest.await(() -> game.getBanner().equals("White's turn") && Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> t instanceof Player && ((Player) t).game == game && t.getState() != Thread.State.WAITING));
    }

    @AfterAll
    static void close() {
        ChessGameTest.close();
    }

    @BeforeEach
    void emptyBoard() {
        // 60 × 8 = 480, the size of the images that paint() renders.
        b = game.board = new Board(60, 8, game);
        white = new Player(Color.white, false, "White", game);
        black = new Player(Color.black, true, "Black", game);
        white.setNext(black);
        black.setNext(white);
    }

    <P extends Piece> P put(int r, int c, P piece) {
        // Returns the piece with its own type, so a test can keep it as a Rook or a Pawn.
        b.setPiece(r, c, piece);
        return piece;
    }

    @Test
    void goodMoveFollowsShapesPathsAndTargets() {
        put(7, 4, new King(white));
        put(0, 4, new King(black));
        Rook rook = put(7, 0, new Rook(white));
        Bishop bishop = put(7, 2, new Bishop(white));
        Queen queen = put(7, 3, new Queen(white));
        Knight knight = put(7, 1, new Knight(white));
        Pawn pawn = put(6, 1, new Pawn(white));
        Pawn other = put(6, 3, new Pawn(white));
        put(4, 3, new Pawn(black));
        put(5, 1, new Pawn(black));
        assertFalse(rook.goodMove(7, 2, b), "own piece on the target");
        // Rook on (7,0): (7,3) lies past the bishop on (7,2), while (1,0) is reached over the
        // empty (6,0) to (2,0).
        assertFalse(rook.goodMove(7, 3, b), "blocked by the bishop");
        assertTrue(rook.goodMove(1, 0, b));
        assertFalse(rook.goodMove(6, 1, b), "not straight");
        // The bishop's diagonal to (5,0) crosses (6,1), and the queen's file to (5,3) crosses
        // (6,3), both held by white pawns; the queen's diagonal to (4,6) crosses the empty (6,4)
        // and (5,5).
        assertFalse(bishop.goodMove(5, 0, b), "blocked by its pawn");
        assertFalse(queen.goodMove(5, 3, b), "blocked by its pawn");
        assertTrue(queen.goodMove(4, 6, b));
        assertFalse(queen.goodMove(5, 4, b), "neither straight nor diagonal");
        // The knight's jump from (7,1) to (5,2) ignores the pieces in between.
        assertTrue(knight.goodMove(5, 2, b), "jumps");
        assertFalse(knight.goodMove(6, 3, b), "own piece on the target");
        assertFalse(knight.isMove(8, 2, b), "off the board");
        // The black pawn on (5,1) blocks both the single and the double step of the pawn on (6,1).
        assertFalse(pawn.goodMove(5, 1, b), "blocked ahead");
        assertFalse(pawn.goodMove(4, 1, b), "cannot pass the blocker");
        assertFalse(other.goodMove(4, 3, b), "a pawn does not take straight ahead");
        assertTrue(other.goodMove(5, 3, b));
        // A diagonal pawn step needs an opponent's piece on the target: (5,2) is empty, and (5,0)
        // is given a black rook next.
        assertFalse(other.goodMove(5, 2, b), "diagonal onto an empty square");
        put(5, 0, new Rook(black));
        assertTrue(pawn.goodMove(5, 0, b), "diagonal capture");
    }

    @Test
    void isMoveRefusesMovesIntoCheck() {
        King king = put(7, 4, new King(white));
        Bishop bishop = put(6, 4, new Bishop(white));
        put(0, 0, new King(black));
        put(0, 4, new Rook(black));
        put(0, 3, new Rook(black));
        // goodMove ignores check; isMove also refuses the bishop, because leaving (6,4) opens
        // column 4 between the rook on (0,4) and the king on (7,4).
        assertTrue(bishop.goodMove(5, 5, b));
        assertFalse(bishop.isMove(5, 5, b), "the bishop is pinned");
        // The rook on (0,3) covers column 3, while nothing attacks (7,5).
        assertFalse(king.isMove(7, 3, b), "into the rook's file");
        assertTrue(king.isMove(7, 5, b));
        assertFalse(white.inCheck());
        assertSame(bishop, b.getPiece(6, 4), "trials leave the board as it was");
        b.setPiece(6, 4, null);
        // With the bishop gone, the rook on (0,4) attacks the king down the open column.
        assertTrue(white.inCheck());
    }

    @Test
    void checkmateAndStalemateEndTheGame() throws Exception {
        // Back-rank mate: the rook on (7,0) checks along row 7, the king's own pawns hold (6,6)
        // and (6,7), and (7,6) is on the rook's row.
        put(7, 7, new King(white));
        put(6, 6, new Pawn(white));
        put(6, 7, new Pawn(white));
        put(0, 0, new King(black));
        put(7, 0, new Rook(black));
        assertTrue(white.inCheck());
        assertFalse(white.canMove());
        // The player runs as a thread once started, so the outcome is awaited through the game's
        // banner.
        white.start();
        white.setTurn();
        ChessGameTest.await(() -> game.getBanner().equals("Checkmate! you lose."));

        emptyBoard();
        // Stalemate: the king on (0,0) is not attacked, but the queen on (1,2) covers (0,1), (1,0)
        // and (1,1), its only squares.
        put(0, 0, new King(white));
        put(1, 2, new Queen(black));
        put(2, 1, new King(black));
        assertFalse(white.inCheck());
        white.start();
        white.setTurn();
        ChessGameTest.await(() -> game.getBanner().equals("Stalemate! you tie."));
    }

    @Test
    void enPassantOnlyRightAfterTheTwoSquareAdvance() {
        put(7, 4, new King(white));
        put(0, 4, new King(black));
        Pawn pawn = put(3, 4, new Pawn(white));
        Pawn passed = put(1, 3, new Pawn(black));
        Pawn later = put(1, 5, new Pawn(black));
        Rook rook = put(0, 0, new Rook(black));
        // The black pawn's double step from (1,3) to (3,3) lands beside the white pawn on (3,4),
        // which may take it by moving to (2,3), the square it passed over.
        passed.makePlay(3, 3, b);
        assertSame(passed, white.opponentEnPassant());
        assertTrue(pawn.isMove(2, 3, b));
        pawn.makePlay(2, 3, b);
        assertNull(b.getPiece(3, 3), "the passed pawn is taken");
        assertSame(pawn, b.getPiece(2, 3));

        later.makePlay(3, 5, b);
        rook.makePlay(0, 1, b); // black plays on: the chance is gone
        // The rook move came after the double step to (3,5), so the white pawn now beside it on
        // (3,6) finds no en passant target.
        Pawn beside = put(3, 6, new Pawn(white));
        assertNull(white.opponentEnPassant());
        assertFalse(beside.isMove(2, 5, b));
    }

    @Test
    void enPassantIsRefusedWhenItUncoversCheck() {
        put(3, 0, new King(white));
        put(0, 4, new King(black));
        Pawn pawn = put(3, 4, new Pawn(white));
        Pawn passed = put(1, 3, new Pawn(black));
        put(3, 7, new Rook(black));
        passed.makePlay(3, 3, b);
        // After the capture, row 3 between the king on (3,0) and the rook on (3,7) would be empty,
        // since both the passed pawn on (3,3) and the capturing pawn on (3,4) leave it.
        assertFalse(pawn.isMove(2, 3, b), "both pawns leave the rook's rank");
        assertSame(passed, b.getPiece(3, 3), "the trial puts the passed pawn back");
    }

    @Test
    void aPaintDuringATrialShowsTheBoardAsItStands() throws Exception {
        // Slot 0 holds the paint made before the trial, slot 1 the one made from another thread
        // during it.
        BufferedImage[] painted = new BufferedImage[2];
        Thread painter = new Thread(() -> painted[1] = paint());
        Player trying = new Player(Color.white, false, "White", game) {
            public boolean inCheck() { // the paint is asked for in the middle of the trial
                painter.start();
                try {
                    // The wait is bounded, so a paint that must wait for the trial to end cannot
                    // stall it; in either case the painted board must match the one before.
                    painter.join(500);
                } catch (InterruptedException e) {
                }
                return false;
            }
        };
        trying.setNext(black);
        King king = put(7, 4, new King(trying));
        put(0, 4, new King(black));
        new ImageIcon(king.image); // loaded, so every paint draws it
        painted[0] = paint();
        assertTrue(king.isMove(6, 4, b));
        // The painter is joined fully before the two images are compared.
        painter.join();
        assertArrayEquals(pixels(painted[0]), pixels(painted[1]));
    }

    BufferedImage paint() {
        BufferedImage image = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        b.paintComponent(image.getGraphics());
        return image;
    }

    static int[] pixels(BufferedImage image) {
        // Reads all 480 × 480 pixels into one array, row by row with a scan width of 480.
        return image.getRGB(0, 0, 480, 480, null, 0, 480);
    }

    @Test
    void promotionReplacesThePawn() {
        put(7, 4, new King(white));
        put(0, 7, new King(black));
        Pawn pawn = put(1, 0, new Pawn(white));
        // Started first, so the thread is already looking for the choice dialog when the pawn
        // reaches row 0.
        ChessGameTest.answerDialog("Rook");
        pawn.makePlay(0, 0, b);
        assertTrue(b.getPiece(0, 0) instanceof Rook);
        assertSame(white, b.getPiece(0, 0).player);
    }

    @Test
    void theCounterRestartsOnCapturesAndPawnMoves() {
        put(7, 4, new King(white));
        put(0, 4, new King(black));
        Knight knight = put(7, 1, new Knight(white));
        Pawn pawn = put(6, 7, new Pawn(white));
        put(3, 2, new Pawn(black));
        // Two quiet knight moves raise the counter to 2; the move onto (3,2) takes the black pawn
        // and resets it, and after one more knight move the pawn's step resets it again.
        knight.makePlay(5, 2, b);
        knight.makePlay(3, 3, b);
        assertEquals(2, b.getCounter());
        knight.makePlay(5, 2, b);
        knight.makePlay(3, 2, b);
        assertEquals(0, b.getCounter(), "a capture");
        knight.makePlay(5, 1, b);
        pawn.makePlay(5, 7, b);
        assertEquals(0, b.getCounter(), "a pawn move");
    }
}
