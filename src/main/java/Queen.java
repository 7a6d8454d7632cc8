/*
 * Defines a queen chess piece that loads its image from a set directory and checks whether a move
 * is allowed. isMoveValid reduces the move to a unit direction vector and accepts it only if it is
 * purely orthogonal or exactly diagonal. It then walks the squares between start and target to
 * reject blocked paths and rejects landing on the mover's own piece. Reaching the opponent king's
 * square returns true at once; any other move is decided by tryMove.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;

public class Queen extends Piece
{
	// constructor for new creation
	public Queen(int x, int y, int size, Color c, Player p, int pNum, String setDirectory)
	{
		color = c;
		pos = new Point(x, y);
		width = size;
		// coord divides the pixel position by the square size; e.g. pos (150, 75) with width 75
		// gives coord (2, 1).
		coord = new Point(x/width, y/width);  // for 2D position element
		player = p;
		pieceNumber = pNum;
		isNull = false;
		hasBeenMoved = false;
		fullPath = (imagePath + setDirectory + player.getPlayerColor() + "queen.png");
		img = Toolkit.getDefaultToolkit().getImage(fullPath);
	}
	
	/**
	 * Copy constructor that gives the copy its own Point objects for pos and coord, and rebuilds
	 * the image path from p.player.b.set.
	 */
	public Queen(Piece p)
	{
		color = p.color;
		pos = new Point(p.pos.x, p.pos.y);
		width = p.width;
		coord = new Point(p.coord.x, p.coord.y);
		player = p.player;
		pieceNumber = p.pieceNumber;
		isNull = p.isNull;
		hasBeenMoved = p.hasBeenMoved;
		fullPath = (imagePath + p.player.b.set + player.getPlayerColor() + "queen.png");
		img = Toolkit.getDefaultToolkit().getImage(fullPath);
	}
	
	public boolean isMoveValid(int moveToColumn, int moveToRow, Board board)
	{
		boolean valid = false;
		Point moveVector = new Point(0, 0);
		Point boardPos = new Point(0, 0);
		boolean squareIsDiagonal = false;
		
		// Cleared on every call, so no value from an earlier check survives.
		player.specialMove = "";
		
		// first detect if move is diagonal or orthagonal
		moveVector.x = moveToColumn-getCol();
		moveVector.y = moveToRow-getRow();
		
		// Diagonal only when both offsets have the same nonzero magnitude; e.g. (3, -3) is
		// diagonal, while (2, 1) is not.
		if (Math.abs(moveVector.x) == Math.abs(moveVector.y) && moveVector.x != 0) squareIsDiagonal = true;
		
					// Each offset is reduced to -1, 0 or 1; e.g. (3, -3) becomes (1, -1) and (0,
					// 4) becomes (0, 1), which is the step used to walk the path.
					if (moveVector.x != 0) moveVector.x = moveVector.x / Math.abs(moveVector.x);
					if (moveVector.y != 0) moveVector.y = moveVector.y / Math.abs(moveVector.y);
						
					// there must be a different final board position for move to be valid
					if (moveVector.x == 0 && moveVector.y == 0) valid = false;	
					
						// orhtagonal case
							else if (((Math.abs(moveVector.x) == 1) && (Math.abs(moveVector.y) == 0)) || ((Math.abs(moveVector.x) == 0) && (Math.abs(moveVector.y) == 1)))
							{
									// The walk starts one step from the queen and stops before the
									// target, so only squares in between count as obstructions;
									// board.sq is indexed [column][row].
									boardPos.x = getCol() + moveVector.x;
									boardPos.y = getRow() + moveVector.y;
										while (boardPos.x != moveToColumn || boardPos.y != moveToRow)
										{
												// slide down the vector path, checking for pieces (obstructions) in the way	
  												if (board.sq[boardPos.x][boardPos.y].hasPiece) return false;
  												boardPos.x += moveVector.x;
												boardPos.y += moveVector.y;
												continue;
										}	
											// a piece of the same player in the final square cannot be taken
											if (board.sq[moveToColumn][moveToRow].hasPiece && board.sq[moveToColumn][moveToRow].contents.player == player) return false;
											
											// reaching the opponent's king is always allowed
											if (player.opponent.myKing.getCol() == moveToColumn && player.opponent.myKing.getRow() == moveToRow) return true;
											
											// A move that passes every check above still gets its
											// final verdict from tryMove with this board and
											// player.
											valid=tryMove(moveToColumn, moveToRow, board,player);
							}	
							// diagonal case
							else if(squareIsDiagonal)
							{
									// Same walk as the orthogonal branch, but both coordinates
									// step together.
									boardPos.x = getCol() + moveVector.x;
									boardPos.y = getRow() + moveVector.y;
										while (boardPos.x != moveToColumn || boardPos.y != moveToRow)
										{
												// slide down the vector path, checking for pieces (obstructions) in the way	
  												if (board.sq[boardPos.x][boardPos.y].hasPiece) return false;
  												boardPos.x += moveVector.x;
												boardPos.y += moveVector.y;
												continue;
										}	
											// a piece of the same player in the final square cannot be taken
											if (board.sq[moveToColumn][moveToRow].hasPiece && board.sq[moveToColumn][moveToRow].contents.player == player) return false;
											
											// reaching the opponent's king is always allowed
											if (player.opponent.myKing.getCol() == moveToColumn && player.opponent.myKing.getRow() == moveToRow) return true;
											
											valid=tryMove(moveToColumn, moveToRow, board,player);
							}
							else
							{
								// Reached for offsets such as (2, 1), which normalise to (1, 1)
								// but fail the equal-magnitude test.
								valid = false;
							}
	
		return valid;
	}	
	
	public String pieceType()
	{
		return  "Queen";
	}
	
	public int pieceTypeID()
	{
		return 5;
	}	
}
