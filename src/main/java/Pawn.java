/*
 * Builds a pawn with its board position and image, and decides whether a target square is a legal
 * pawn move. isMoveValid tries the double push, en passant, single push and diagonal capture in
 * turn, and records the kind of move in the shared player.specialMove before handing it to
 * tryMove. A later matching case overwrites the earlier result and tag.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * pawn piece
 *
 */
public class Pawn extends Piece {

    public Pawn(final int x, final int y, final int w, final Color c, final Player p, final int num,
            final String set) {
        this.color = c;
        this.pos = new Point(x, y);
        this.width = w;
        // Board coordinates are pixel position divided by square width, e.g. x=150 with w=50 gives
        // column 3.
        this.coord = new Point(x / width, y / width);
        this.player = p;
        this.pieceNumber = num;
        this.isNull = false;
        this.hasBeenMoved = false;
        fullPath = imagePath + set + this.player.getPlayerColor() + "pawn.png";
        img = Toolkit.getDefaultToolkit().getImage(fullPath);
    }

    /**
     * Empty placeholder flagged isNull with off-board coordinates and no player, which isMoveValid
     * always rejects.
     */
    public Pawn() {
        this.color = new Color(0, 0, 0);
        this.pos = new Point(-1, -1);
        this.coord = new Point(-1, -1);
        this.hasBeenMoved = true;
        this.player = null;
        this.isNull = true;
    }

    public Pawn(final Piece p) {
        this.color = p.color;
        this.pos = new Point(p.pos.x, p.pos.y);
        this.width = p.width;
        this.coord = new Point(p.coord.x, p.coord.y);
        this.player = p.player;
        this.pieceNumber = p.pieceNumber;
        this.isNull = p.isNull;
        this.hasBeenMoved = p.hasBeenMoved;
        // The image set is read through p.player, so copying a piece whose player is null fails
        // here.
        fullPath = imagePath + p.player.b.set + this.player.getPlayerColor() + "pawn.png";
        img = Toolkit.getDefaultToolkit().getImage(fullPath);
    }

    @Override
    public boolean isMoveValid(final int col, final int row, final Board b) {
        boolean rtnValue = false;
        if (this.isNull()) {
            return false;
        }
        // Cleared first so a tag left by an earlier check does not carry into this one.
        player.specialMove = "";

        if (!this.hasBeenMoved) {
            if (row == this.getRow() + 2 * player.direction && col == this.getCol()) {
                // both the square passed and the target must be empty
                if (!b.sq[col][row].hasPiece && !b.sq[col][row - player.direction].hasPiece) {
                    player.specialMove = "DoublePush";
                    rtnValue = tryMove(col, row, b, player);
                }
            }
        }

        int pushedCol; // column read from the last entry of the move log
        int pushedRow; // row read from the last entry of the move log

        // The last log entry is split on spaces: field 6 is that move's tag, fields 4 and 5 its
        // destination column and row.
        if (b.moveLog.size() != 0) {
            String[] moveParts = b.moveLog.get(b.moveLog.size() - 1).split(" ");

            if (moveParts.length > 6) {
                if (moveParts[6].intern() == "DoublePush") {
                    pushedCol = Integer.parseInt(moveParts[4]);
                    pushedRow = Integer.parseInt(moveParts[5]);

                    // The target must be the square just past the double-pushed pawn, with this
                    // pawn on an adjacent column; e.g. a pushed pawn at (4,3) with direction -1
                    // gives target (4,2) for a pawn on row 3, column 3 or 5.
                    if (pushedCol == col && pushedRow + player.direction == row) {
                        if (row == this.getRow() + player.direction) {
                            if (Math.abs(this.getCol() - pushedCol) == 1) {
                                player.specialMove = "EnPassant";
                                rtnValue = tryMove(col, row, b, player);
                            }
                        }
                    }
                }
            }
        }

        if (row == this.getRow() + player.direction) {
            if (col == this.getCol()) {
                if (!b.sq[col][row].hasPiece) {
                    if (row == 0 || row == 7) {
                        player.specialMove = "Promotion";
                    }
                    rtnValue = tryMove(col, row, b, player);
                }
            }
        }

        if (row == this.getRow() + player.direction) {
            if (col == this.getCol() + 1 || col == this.getCol() - 1) {
                if (b.sq[col][row].hasPiece) {
                    if (b.sq[col][row].contents.player == player.opponent) {
                        // A diagonal onto the opponent king's square counts as valid without
                        // calling tryMove.
                        if (player.opponent.myKing.getCol() == col && player.opponent.myKing.getRow() == row) {
                            rtnValue = true;
                        } else {
                            if (row == 0 || row == 7) {
                                player.specialMove = "Promotion";
                            }
                            rtnValue = tryMove(col, row, b, player);
                        }
                    }
                }
            }
        }

        // An invalid move leaves no tag behind.
        if (!rtnValue) {
            player.specialMove = "";
        }
        return rtnValue;

    }

    @Override
    public String pieceType() {
        return "Pawn";
    }

    @Override
    public int pieceTypeID() {
        return 1;
    }

}
