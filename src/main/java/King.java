/*
 * Chess king that places itself from pixel coordinates or copies another piece, loads its image
 * from a path built from the board set and the player's colour, validates one-square steps and
 * castling, and applies moves to the board's squares and piece arrays. When isMoveValid accepts a
 * castling move, it moves the rook itself and sends that rook move to the opponent, all before
 * tryMove handles the king. executeMove places b.draggedPiece rather than this, so callers must
 * set draggedPiece to the piece being moved first.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;

public class King extends Piece
{
	
	/**
	 * Constructor for the King piece
	 * 
	 * @param int x coordinate 
	 * @param int y coordinate 
	 * @param int width of Square upon Board at time of creation
	 * @param Color of the Piece
	 * @param The player who contolls this Piece
	 * @param The number assigned to this piece upon creation of its player
	 * @param Name of board set that pieces are using
	 */
	
	public King(int x, int y, int width, Color c, Player player, int pieceNumber, String set)
	{
		super();
		color = c;
		pos = new Point(x, y);
		this.width = width;
		// Board coordinates come from integer division of pixels by square width; for example, x =
		// 150 with width 50 gives column 3.
		coord = new Point (x / this.width, y / this.width);
		this.player = player;
		this.pieceNumber = pieceNumber;
		isNull = false;
		hasBeenMoved = false;
		// Registering as the player's king lets the player reach this piece through myKing.
		this.player.myKing = this;
		fullPath = (imagePath + set + (this.player.getPlayerColor()) + ("king.png"));
		img = Toolkit.getDefaultToolkit().getImage(fullPath);
	}
	
	/**
	 * Copy constructor for King piece
	 * 
	 * @param The Piece that needs to be copied
	 */
	
	public King(Piece p)
	{
		super();
		color = p.color;
		pos = new Point(p.pos.x, p.pos.y);
		width = p.width;
		coord = new Point(p.coord.x, p.coord.y);
		player = p.player;
		pieceNumber = p.pieceNumber;
		isNull = p.isNull;
		hasBeenMoved = p.hasBeenMoved;
		// The image set name is read from the player's board rather than passed in.
		fullPath = (imagePath + p.player.b.set + (player.getPlayerColor()) + ("king.png"));
		img = Toolkit.getDefaultToolkit().getImage(fullPath);
	}
	
	/**
	 * Checks to see if a move is valid. For a valid castling move the player's specialMove is set to "Castling",
	 * the rook is moved and the rook move is sent to the opponent.
	 * 
	 * @param int representing the column of where the player would like to move to
	 * @param int representing the row of where the player would like to move to
	 * @param Board that the game is being played on
	 * 
	 * @return boolean whether move is valid or not for this piece
	 */
	
	public boolean isMoveValid(int col, int row, Board b)
	{
		boolean valid = false;
		// side is +1 for player 1 and -1 otherwise, so the castling column offsets mirror for each
		// side.
		int side = 0;
		if(player.getPlayerNumber() == 1)
			side = 1;
		else
			side = -1;
		
		Point p = new Point(0, 0);
		// Resetting first means a rejected move never leaves "Castling" from an earlier check.
		player.specialMove = "";
		p.x = col - this.getCol();
		p.y = row - this.getRow();
		
		if(Math.abs(p.x) == 2 && Math.abs(p.y) == 0)
		{
			// Queen-side style case: the rook must sit one column past the target, and the target
			// and the square the king passes must be empty. For player 1 with the king on column
			// 4, the target is 2, the rook is on 1, and the rook ends on 3.
			if(!hasBeenMoved && p.x == -2*side && b.sq[col - 1*side][row].contents.pieceType() == "Rook" && !b.sq[col - 1*side][row].contents.hasBeenMoved && !player.isInCheck()
					&& b.sq[col][row].getHasPiece() == false && b.sq[col + 1*side][row].getHasPiece() == false)
			{
				 //If any piece of the opposing Player can move to a square the King passes over
				 //then castling is not valid
				 
				 for(Piece z: player.opponent.pieces)
				 {
					 // Any opponent piece able to reach the target or the passed square rejects
					 // castling at once.
					 if(z.isMoveValid(col,  row,  b))
						 return false;
					 if(z.isMoveValid(col + 1*side,  row,  b))
						 return false;				 
				 }
				
				
				if(player.isInCheck())
					return false;
				player.specialMove = "Castling";
								
			    // executeMove places b.draggedPiece, so the rook is swapped in temporarily and the
			    // caller's piece is restored afterwards.
			    Piece hold = b.draggedPiece;
			    b.draggedPiece = b.sq[col - 1*side][row].contents;

			    
				b.sq[col - 1*side][row].contents.executeMove(col + 1*side, row , b, player);
				player.opponent.sendMove(col - 1*side, row, col + 1*side, row, player.specialMove);
				b.draggedPiece = hold;
				valid = tryMove(col, row, b, player);
			}
			
			// Mirror case: the rook sits two columns beyond the target and ends on the square the
			// king passes.
			if(!hasBeenMoved && p.x == 2*side && b.sq[col + 2*side][row].contents.pieceType() == "Rook" && !b.sq[col + 2*side][row].contents.hasBeenMoved && b.sq[col][row].getHasPiece() == false
					&& b.sq[col + 1][row].getHasPiece() == false && b.sq[col - 1][row].getHasPiece() == false)
			{
			     for(Piece z: player.opponent.pieces)
				 {
					 if(z.isMoveValid(col,  row,  b))
						 return false;
					 if(z.isMoveValid(col - 1*side,  row,  b))
						 return false;
				}
				
			    
				if(player.isInCheck())
					return false;
				
				player.specialMove = "Castling";

				Piece hold = b.draggedPiece;
			    b.draggedPiece = b.sq[col + 2*side][row].contents;
				b.sq[col + 2*side][row].contents.executeMove(col - 1*side, row, b, player);
				player.opponent.sendMove(col + 2*side, row, col - 1*side, row, player.specialMove);
				b.draggedPiece = hold;
				valid = tryMove(col, row, b, player);
			}
			
		}
	
		// A successful castling skips the checks below, because a two-column step matches none of
		// them, and keeps valid from tryMove.
		if(p.x == 0 && p.y == 0)
			return false;
	
		if((Math.abs(p.x) == 1 && Math.abs(p.y) == 0) || (Math.abs(p.x) == 0 && Math.abs(p.y) == 1) || (Math.abs(p.x) == 1 && Math.abs(p.y) == 1))        
		{
			// Only the player's own pieces block; an opponent's piece on the square is left to
			// tryMove as a capture.
			if(b.sq[col][row].hasPiece == true && b.sq[col][row].contents.player == player)
				return false;
			
			valid = tryMove(col, row, b, player);
		}
		if(!valid)
			player.specialMove = "";
		return valid;

	}
	
	/**
	 * @return int value representing the piece type where King pieces are 6
	 */
	
	public int pieceTypeID()
	{
		return 6;
	}
	
	/**
	 * @return String representing the type of Piece
	 */
	
	public String pieceType()
	{
		return "King";
	}
	
	/**
	 * Executes the move assuming it is valid
	 * 
	 * @param int representing the column that the piece is moving to
	 * @param int representing the row that the piece is moving to
	 * @param Board that the game is being play on
	 * @param Player that controls the King piece
	 */
	
	public void executeMove(int col, int row, Board b, Player p)
	{
		hasBeenMoved = true;
		b.sq[this.getCol()][this.getRow()].hasPiece = false;							//Take away the dragged piece from its present location on the Board and leave that sq empty
		// The vacated square gets a placeholder Pawn, and hasPiece = false is what marks it empty.
		b.sq[this.getCol()][this.getRow()].contents = new Pawn();
		
		// The captured piece is notified before the king's coordinates change.
		if(b.sq[col][row].hasPiece)
			b.sq[col][row].contents.hasBeenTaken(b.sq[col][row]);
		this.setCol(col);
		this.setRow(row);
				
		// Pixel position is column times square width; for example, column 3 with width 50 gives
		// 150.
		this.setXpos(col * b.width);    												// Give the Piece its pixel coordinates on the new square
		this.setYpos(row * b.width);


		b.sq[this.getCol()][this.getRow()].hasPiece = true;
		b.sq[this.getCol()][this.getRow()].contents = b.draggedPiece;

		
		// The piece table is indexed by player number and pieceNumber, then copied into the
		// player's own array.
		b.pc[p.getPlayerNumber()][this.getPieceNumber()] = b.draggedPiece;
		b.players[p.getPlayerNumber()].setPieceArray(b.pc[p.getPlayerNumber()]);
		p.myKing = this;

	}

}
