/*
 * Bishop is a chess piece with a pixel position, a grid coordinate and an image chosen by set and
 * player colour. isMoveValid accepts only diagonal moves whose intermediate squares are empty and
 * whose target does not hold one of the player's own pieces. A move onto the opposing king's
 * square is accepted outright. Any other move is settled by tryMove.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;

public class Bishop extends Piece {

    public Bishop(int xPos, int yPos, int width, Color color, Player player, int pieceNumber, String set) {
        this.color = color;
        pos = new Point(xPos,yPos);
        this.width = width;
        // Integer division maps pixels to a grid cell, e.g. xPos 130 with width 60 gives column 2.
        coord = new Point(xPos / this.width , yPos / this.width);
        this.player = player;
        this.pieceNumber = pieceNumber;
        isNull = false;
        hasBeenMoved = false;
        //path to image of piece
        fullPath = imagePath + set + this.player.getPlayerColor() + "bishop.png";
        img = Toolkit.getDefaultToolkit().getImage(fullPath);
    }

    public Bishop(Piece piece) {
        this.color = piece.color;
        pos = new Point(piece.pos.x,piece.pos.y);
        this.width = piece.width;
        coord = new Point(piece.coord.x,piece.coord.y);
        this.player = piece.player;
        this.pieceNumber = piece.pieceNumber;
        isNull = piece.isNull;
        hasBeenMoved = piece.hasBeenMoved;
        // The set is read from the source piece's player board, not passed in.
        fullPath = imagePath + piece.player.b.set + player.getPlayerColor() + "bishop.png";
        img = Toolkit.getDefaultToolkit().getImage(fullPath);
    }

    @Override
    public boolean isMoveValid(int col, int row, Board board) {
        boolean result = false;
        Point move = new Point(0,0);
        Point slider = new Point(0,0);
        player.specialMove = "";
        move.x = col-getCol();
        move.y = row-getRow();
        //flag to tell if the player is trying to move diagonally
        boolean diagonal = false;
        // A move from (2,0) to (5,3) gives deltas (3,3), which counts as diagonal; (0,0) does not.
        if (Math.abs(move.x)==Math.abs(move.y) && move.x!=0) {
            diagonal = true;
        }
        // Each delta is reduced to a unit step, so (3,3) becomes (1,1) and slider advances one
        // square at a time.
        if(move.x != 0) {
            move.x = move.x / Math.abs(move.x);
        }
        if(move.y != 0) {
            move.y = move.y / Math.abs(move.y);
        }
        if (move.x==0 && move.y==0) {
            return result;
        }
        if (diagonal){
            slider.x = getCol() + move.x;
            slider.y = getRow() + move.y;
            // Only squares strictly between start and target are checked here; the target itself
            // is checked below.
            while (slider.x != col || slider.y != row) {
                if (board.sq[slider.x][slider.y].hasPiece) {
                    return false;
                }
                slider.x += move.x;
                slider.y += move.y;
            }
        } else {
            return false;
        }
        if (board.sq[col][row].hasPiece && board.sq[col][row].contents.player == player) {
            return false;
        }
        if (player.opponent.myKing.getCol()==col && player.opponent.myKing.getRow()==row) {
            return true;
        }
        if (tryMove(col,row,board,this.player)) {
            return true;
        }
        return false;
    }

    @Override
    public String pieceType(){
        return "Bishop";
    }

    @Override
    public int pieceTypeID() {
        return 3;
    }

}
