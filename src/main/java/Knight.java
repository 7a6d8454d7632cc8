/*
 * Knight is a chess piece with a pixel position, a grid coordinate and an image chosen by set and
 * player colour. isMoveValid accepts only L-shaped steps, over any pieces, whose target does not
 * hold one of the player's own pieces. A move onto the opposing king's square is accepted
 * outright. Any other move is settled by tryMove.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;

public class Knight extends Piece {

    public Knight(int xPos, int yPos, int width, Color color, Player player, int pieceNumber, String set) {
        this.color = color;
        pos = new Point(xPos,yPos);
        this.width = width;
        coord = new Point(xPos / this.width , yPos / this.width);
        this.player = player;
        this.pieceNumber = pieceNumber;
        isNull = false;
        hasBeenMoved = false;
        //path to image of piece
        fullPath = imagePath + set + this.player.getPlayerColor() + "knight.png";
        img = Toolkit.getDefaultToolkit().getImage(fullPath);
    }

    public Knight(Piece piece) {
        this.color = piece.color;
        pos = new Point(piece.pos.x,piece.pos.y);
        this.width = piece.width;
        coord = new Point(piece.coord.x,piece.coord.y);
        this.player = piece.player;
        this.pieceNumber = piece.pieceNumber;
        isNull = piece.isNull;
        hasBeenMoved = piece.hasBeenMoved;
        fullPath = imagePath + piece.player.b.set + player.getPlayerColor() + "knight.png";
        img = Toolkit.getDefaultToolkit().getImage(fullPath);
    }

    @Override
    public boolean isMoveValid(int col, int row, Board board) {
        player.specialMove = "";
        int dx = Math.abs(col-getCol());
        int dy = Math.abs(row-getRow());
        if (!((dx==1 && dy==2) || (dx==2 && dy==1))) {
            return false;
        }
        if (board.sq[col][row].hasPiece && board.sq[col][row].contents.player == player) {
            return false;
        }
        if (player.opponent.myKing.getCol()==col && player.opponent.myKing.getRow()==row) {
            return true;
        }
        return tryMove(col,row,board,this.player);
    }

    @Override
    public String pieceType(){
        return "Knight";
    }

    @Override
    public int pieceTypeID() {
        return 2;
    }

}
