/*
 * Each test builds a small position and checks the rules through the board's own calls. emptyBoard
 * fills every square and every piece slot with blank placeholders. put then creates the named
 * piece at pixel position col*width, row*width and stores it both in its owner's next free slot
 * and on its square. play hands a piece to handleMove the way a drag does. Tests read results back
 * through isMoveValid, status1, the player's specialMove, and the identity of the objects in
 * squares and slots.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the networked chess Board, through its pieces, Player and handleMove, on an empty
 * board with two local players: white (0) at the bottom, black (1) at the top.
 */
class ChessRulesTest {
    Board b;
    /**
     * Holds the next free piece slot for each player, so the first piece put for a side lands in
     * slot 0. JUnit builds a fresh instance for each test, but a test that calls emptyBoard itself
     * must reset these counters too.
     */
    int[] next = new int[2];

    @BeforeEach
    void emptyBoard() {
        // notReady stays raised while the board is rebuilt and is lowered only once every square
        // and slot exists; close raises it again.
        Board.notReady = true;
        b = new Board();
        b.boardRef = b;
        b.set = "realistic/";
        b.players[0] = new Player(0, -1, "White", b);
        b.players[1] = new Player(1, 1, "Black", b);
        b.players[0].setOpponent(b.players[1]);
        b.players[1].setOpponent(b.players[0]);
        // Squares are indexed [col][row], matching the order put and at use.
        for (int row = 0; row < 8; row++)
            for (int col = 0; col < 8; col++)
                b.sq[col][row] = new Square(col, row, b.width);
        // All 16 slots of both sides get a placeholder Pawn built without arguments, so no slot is
        // null; later checks rely on isNull to tell these from real pieces.
        for (int p = 0; p < 2; p++) {
            for (int n = 0; n < 16; n++)
                b.pc[p][n] = new Pawn();
            b.players[p].setPieceArray(b.pc[p]);
        }
        Board.notReady = false;
    }

    @AfterEach
    void close() {
        Board.notReady = true;
        // Disposes every frame the JVM still holds, so windows opened during one test do not carry
        // into the next.
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    Piece put(int player, String type, int col, int row) {
        Player p = b.players[player];
        // The slot number is taken and advanced for this player only; white and black count
        // independently.
        int w = b.width, n = next[player]++;
        Piece piece;
        switch (type) {
            case "K": piece = new King(col * w, row * w, w, p.color, p, n, b.set); break;
            case "Q": piece = new Queen(col * w, row * w, w, p.color, p, n, b.set); break;
            case "R": piece = new Rook(col * w, row * w, w, p.color, p, n, b.set); break;
            case "B": piece = new Bishop(col * w, row * w, w, p.color, p, n, b.set); break;
            case "N": piece = new Knight(col * w, row * w, w, p.color, p, n, b.set); break;
            default: piece = new Pawn(col * w, row * w, w, p.color, p, n, b.set);
        }
        // The piece is registered both in the slot array and on the square, with hasPiece set,
        // since the rules read both.
        b.pc[player][n] = piece;
        b.sq[col][row].contents = piece;
        b.sq[col][row].hasPiece = true;
        return piece;
    }

    /** Plays a move the way a mouse release does. */
    void play(Piece piece, int col, int row) {
        // Setting currentPlayer from the piece's owner lets a test move either side without first
        // passing the turn.
        b.currentPlayer = piece.player.getPlayerNumber();
        b.draggedPiece = piece;
        b.handleMove(col, row);
        // Afterwards the held piece is reset to a blank placeholder.
        b.draggedPiece = new Pawn();
    }

    String at(int col, int row) {
        Square s = b.sq[col][row];
        // Gives "white Rook" style text, or an empty string for an empty square.
        return s.hasPiece ? s.contents.player.getPlayerColor() + " " + s.contents.pieceType() : "";
    }

    @Test
    void piecesRefuseBlockedPathsAndOwnPieces() {
        put(0, "K", 4, 7);
        put(1, "K", 4, 0);
        Piece rook = put(0, "R", 0, 7);
        Piece bishop = put(0, "B", 2, 7);
        Piece queen = put(0, "Q", 3, 7);
        Piece knight = put(0, "N", 1, 7);
        Piece pawn = put(0, "P", 1, 6);
        put(0, "P", 3, 6);
        put(1, "P", 1, 5);
        assertFalse(rook.isMoveValid(0, 7, b), "no move at all");
        assertFalse(rook.isMoveValid(2, 7, b), "own piece on the target");
        assertFalse(rook.isMoveValid(3, 7, b), "path blocked by the knight");
        // The file from (0,6) up to (0,2) is empty, because the white pawn stands on column 1.
        assertTrue(rook.isMoveValid(0, 2, b));
        assertFalse(rook.isMoveValid(1, 6, b), "not straight");
        assertFalse(bishop.isMoveValid(3, 6, b), "own piece on the target");
        assertFalse(bishop.isMoveValid(0, 5, b), "path blocked by its own pawn");
        assertFalse(queen.isMoveValid(3, 5, b), "path blocked");
        assertTrue(queen.isMoveValid(4, 6, b));
        assertFalse(queen.isMoveValid(5, 6, b), "neither straight nor diagonal");
        assertTrue(knight.isMoveValid(2, 5, b), "jumps over the pawns");
        assertFalse(knight.isMoveValid(3, 6, b), "own piece on the target");
        assertFalse(knight.isMoveValid(1, 5, b), "not an L");
        // The black pawn on (1,5) fills the square ahead, so the single push and the double push
        // through it both fail.
        assertFalse(pawn.isMoveValid(1, 5, b), "blocked ahead");
        assertFalse(pawn.isMoveValid(1, 4, b), "double push blocked");
        assertFalse(pawn.isMoveValid(0, 5, b), "diagonal onto an empty square");
        assertFalse(b.players[0].isInCheck());
    }

    @Test
    void aTrialDoesNotUseUpThePawnsDoublePush() {
        // Asking about the single push first must leave the pawn unmoved, so the two-square push
        // that follows is still allowed.
        put(0, "K", 4, 7);
        put(1, "K", 4, 0);
        Piece pawn = put(0, "P", 5, 6);
        assertTrue(pawn.isMoveValid(5, 5, b));
        assertTrue(pawn.isMoveValid(5, 4, b));
    }

    @Test
    void checkAndMovingIntoCheck() {
        // The rook on (4,0) pins the bishop to the king along column 4, and the rook on (3,0)
        // covers column 3.
        Piece king = put(0, "K", 4, 7);
        Piece bishop = put(0, "B", 4, 6);
        put(1, "K", 0, 0);
        Piece rook = put(1, "R", 4, 0);
        put(1, "R", 3, 0);
        assertFalse(bishop.isMoveValid(5, 5, b), "the bishop is pinned");
        b.draggedPiece = king; // as the mouse holds it: King.executeMove places the held piece
        assertFalse(king.isMoveValid(3, 7, b), "into the rook's file");
        assertTrue(king.isMoveValid(5, 7, b));
        assertEquals("white Bishop", at(4, 6), "trials leave the board as it was");
        assertTrue(b.players[1].hasAnyMoves());
        // Capturing the bishop on (4,6) puts the rook next to the white king; the rook is
        // unguarded, so taking it is legal.
        play(rook, 4, 6); // takes the bishop: check
        assertEquals("It is now White's turn.  Check.", b.status1.getText());
        assertTrue(b.players[0].isInCheck());
        b.draggedPiece = king;
        assertFalse(king.isMoveValid(5, 6, b), "along the rook's rank");
        assertTrue(king.isMoveValid(4, 6, b), "takes the rook");
    }

    @Test
    void checkmateAndStalemateEndTheGame() {
        // A back-rank mate: the white pawns on (6,6) and (7,6) block the king's escape, and the
        // rook arriving on row 7 also covers (6,7).
        put(0, "K", 7, 7);
        put(0, "P", 6, 6);
        put(0, "P", 7, 6);
        put(1, "K", 0, 0);
        Piece rook = put(1, "R", 0, 1);
        play(rook, 0, 7);
        assertEquals("It is now White's turn.  Check.  Game Over: Checkmate.", b.status1.getText());

        // The board is rebuilt in the middle of the test, so the slot counters are reset by hand.
        emptyBoard();
        next = new int[2];
        put(0, "K", 0, 0);
        put(1, "K", 2, 1);
        Piece queen = put(1, "Q", 3, 2);
        // With the queen on (1,2), the squares (0,1), (1,0) and (1,1) are all covered by the queen
        // or the black king, yet (0,0) is not attacked: stalemate.
        play(queen, 1, 2);
        assertEquals("It is now White's turn.  Game Over: Stalemate.", b.status1.getText());
    }

    @Test
    void castlingMovesTheRookToo() {
        Piece king = put(0, "K", 4, 7);
        put(0, "R", 7, 7);
        put(0, "R", 0, 7);
        put(1, "K", 4, 0);
        // The bishop on (0,4) sees (3,7) along the diagonal, so queenside castling is refused;
        // kingside castling is not affected.
        put(1, "B", 0, 4);
        b.draggedPiece = king;
        assertFalse(king.isMoveValid(2, 7, b), "the bishop attacks the square the king passes");
        assertEquals("white Rook", at(0, 7));
        play(king, 6, 7);
        assertEquals("white King", at(6, 7));
        assertEquals("white Rook", at(5, 7));
        assertEquals("", at(7, 7));
        assertEquals("", at(4, 7));
        // A successful castle passes the turn to black, player 1.
        assertEquals(1, b.currentPlayer);
    }

    @Test
    void enPassantOnlyRightAfterTheDoublePush() {
        put(0, "K", 4, 7);
        put(1, "K", 4, 0);
        Piece pawn = put(0, "P", 4, 3);
        // Marked as moved so that only the en passant capture is in question.
        pawn.hasBeenMoved = true;
        Piece black = put(1, "P", 3, 1);
        play(black, 3, 3);
        b.moveLog.add("Black Pawn 3 1 3 3 DoublePush"); // as NetPlayer logs the move it receives
        assertTrue(b.players[0].hasAnyMoves());
        assertTrue(pawn.isMoveValid(3, 2, b));
        assertEquals("EnPassant", b.players[0].specialMove);
        assertEquals("black Pawn", at(3, 3), "a trial puts the taken pawn back");
        assertSame(b.sq[3][3].contents, b.pc[1][b.sq[3][3].contents.getPieceNumber()]);
        play(pawn, 3, 2);
        assertEquals("white Pawn", at(3, 2));
        assertEquals("", at(3, 3));
        // The black king took slot 0, so the captured pawn's slot is 1, and after the capture it
        // holds a null piece.
        assertTrue(b.pc[1][1].isNull());

        // A later logged move that is not a double push means the pawn on (5,3) did not just
        // arrive.
        b.moveLog.add("Black King 4 0 4 1 ");
        Piece other = put(0, "P", 6, 3);
        other.hasBeenMoved = true;
        put(1, "P", 5, 3);
        assertFalse(other.isMoveValid(5, 2, b), "the pawn did not just arrive");
    }

    @Test
    void promotionReplacesThePawnInItsOwnSlot() {
        Piece first = put(0, "K", 4, 7);
        put(1, "K", 7, 0);
        Piece pawn = put(0, "P", 0, 1);
        // The promotion choice is arranged before the pawn reaches row 0.
        chess.ChessGameTest.answerDialog("Queen");
        play(pawn, 0, 0);
        assertEquals("white Queen", at(0, 0));
        assertEquals("PromotionQ", b.players[0].specialMove);
        // The queen takes over the pawn's slot 1, while the king keeps slot 0.
        assertSame(b.sq[0][0].contents, b.pc[0][pawn.getPieceNumber()]);
        assertSame(first, b.pc[0][0]);
        for (Piece p : b.players[0].pieces)
            assertFalse(p.pieceType().equals("Pawn") && !p.isNull(), "no ghost pawn is left");
        // The new queen on (0,0) sees the black king on (7,0) along the empty row 0.
        assertEquals("It is now Black's turn.  Check.", b.status1.getText());
    }
}
