/*
 * Models a rook piece that loads its image and checks its own moves on a board grid. Both
 * constructors record the pixel position, the square size and the grid coordinate, and build the
 * image path from a style and the owning player's colour. isMoveValid clears the player's
 * specialMove, turns the move into a one-square step and walks the squares in between looking for
 * blockers. It then judges the destination square: an own piece refuses the move, and otherwise
 * the decision is handed to tryMove unless the target is the opponent king's square.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;

public class Rook extends Piece {
	public Rook(int x,int y, int size, Color color, Player player, int num, String pieceStyle) {
		this.color = color;
		pos = new Point (x,y);
		this.width = size;
		// The grid coordinate is the pixel position divided by the square size, so x=120 with size
		// 60 gives column 2.
		this.coord = new Point(x / this.width, y / this.width);
		this.player = player;
		this.pieceNumber = num;
		isNull = false;
		hasBeenMoved = false;
		fullPath = imagePath + pieceStyle + this.player.getPlayerColor() + "rook.png";
		img = Toolkit.getDefaultToolkit().getImage(fullPath);
	}//End of Rook constructor

    public Rook(Piece another) {
    	this.color = another.color;
    	this.pos = new Point(another.pos.x, another.pos.y);
    	this.width = another.width;
    	this.coord = new Point(another.coord.x, another.coord.y);
    	this.player = another.player;
    	this.pieceNumber = another.pieceNumber;
    	this.isNull = another.isNull;
    	this.hasBeenMoved = another.hasBeenMoved;
    	// The style comes from another.player.b.set rather than from a parameter, so the copy
    	// takes the style its player's b currently holds.
    	this.fullPath = imagePath + another.player.b.set +  this.player.getPlayerColor() + "rook.png";
    	this.img = Toolkit.getDefaultToolkit().getImage(this.fullPath);
    }//End of Rook copy constructor

    @Override
    public boolean isMoveValid(int x, int y, Board grid) {
    	boolean validMove = false;//Assume the move is invalid
    	Point step = new Point(0,0);
        Point square = new Point(0,0);
    	// Cleared first so no special-move marker from an earlier check survives this one.
    	this.player.specialMove = "";
    	step.x = x - this.getCol();
        step.y = y - this.getRow();
          
        // Dividing by the absolute value reduces each delta to -1, 0 or 1; a move from row 0 to
        // row 5 gives step.y = 5/5 = 1.
        if ( step.x != 0)
            step.x = step.x / Math.abs(step.x);
          
        if ( step.y != 0)
            step.y = step.y / Math.abs(step.y);
          
        //Not moving at all is not a valid move
        if (step.x == 0 && step.y == 0) {
            return false;
        }
        //If you're moving vertically or horizontally, it's a valid move
        if ( (Math.abs(step.x) == 1 && Math.abs(step.y) == 0)||(Math.abs(step.x) == 0 && Math.abs(step.y) == 1) ) {
        	square.x = this.getCol() + step.x;
            square.y = this.getRow() + step.y;
            // Visits every square strictly between start and destination, e.g. rows 1 to 4 for a
            // move from row 0 to row 5.
            while ( ((square.x) != x) || ((square.y) != y) ) {//Stay in the loop until you've reached your destination
            	if (grid.sq[square.x][square.y].hasPiece) {//If any piece is between the current position and your destination
                	return false;
                }
                square.x += step.x;
                square.y += step.y;
            }
            if (grid.sq[x][y].hasPiece) {
        		if (grid.sq[x][y].contents.player == this.player) {
                	validMove = false;
                }
                else {
                	// Landing on the opponent king's square returns true at once, without calling
                	// tryMove.
                	if (this.player.opponent.myKing.getCol() == x && this.player.opponent.myKing.getRow() == y) {
                		return true;
                	}
                	else {
                		return tryMove(x, y, grid, this.player);
                	}
                }//End of else
        	}//end of if real piece
            else {
            	if (this.player.opponent.myKing.getCol() == x && this.player.opponent.myKing.getRow() == y) {
            		return true;
            	}
            	else {
            		return tryMove(x, y, grid, this.player);
            	}
            		
            }
        }//End of valid move check
    	return validMove;
    }//End of Rook.isMoveValid method

    @Override
    public String pieceType() {
        return "Rook";
    }

    @Override
    public int pieceTypeID() {
        return 4;
    }
}//End of Rook Class
