/*
 * Abstract base for chess pieces that keeps each piece's board square and pixel position and
 * handles moving, capturing, trial moves and drawing. Subclasses supply isMoveValid, pieceType and
 * the numeric pieceTypeID that tryMove uses to rebuild a captured piece. executeMove keeps three
 * things in step: the board squares, the board table b.pc, and the owning player's piece array.
 * tryMove runs executeMove, asks the owner whether it is in check, then reverses the move and puts
 * back any captured piece. A static block fixes the images folder once, when the class loads.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.io.File;

public abstract class Piece
{
	/**
	 * Pixel position of the upper-left corner; executeMove sets it to coord times the board width.
	 */
	protected Point pos; 
	/**
	 * Board square, with the column in x and the row in y.
	 */
	protected Point coord; 
	protected int width; 
	protected Color color; 
        protected Player player;  
	/**
	 * Index of this piece within its owner's row of b.pc.
	 */
	protected int pieceNumber; 
	/**
	 * Set once the piece is captured; drawPiece then skips it, and hasBeenTaken will not act on it
	 * again.
	 */
	protected boolean isNull;
	protected boolean hasBeenMoved;	
	protected static String imagePath;
    protected Image img; 
	protected String fullPath; 

	public int getXpos(){
		return pos.x;
	}
	public void setXpos(int x){
		pos.x = x;
	}
	public int getYpos(){
		return pos.y;
	}
	public void setYpos(int y){
		pos.y = y;
	}
	public Color getColor(){
		return color;
	}
	public void setColor(Color color){
		this.color = color;
	}
	public int getCol(){
		return coord.x;
	}
	public void setCol(int x){
		coord.x = x;
	}
	public int getRow(){
		return coord.y;
	}
	public void setRow(int y){
		coord.y = y;
	}
	public int getWidth(){
		return width;
	}
	public void setWidth(int wid){
		width = wid;
	}
	public abstract boolean isMoveValid(int col, int row, Board b);
	/**
	 * Acts only when the square holds a piece and this piece is not yet captured. It replaces this
	 * piece's slot in the board table with a no-argument Pawn, hands that row to the owner,
	 * empties the square and moves this piece to the origin.
	 */
	public void hasBeenTaken(Square square){
		if (square.getHasPiece() == true && this.isNull == false ){
			this.player.b.pc[this.player.getPlayerNumber()][this.pieceNumber] = new Pawn();	
			this.player.setPieceArray(player.b.pc[this.player.getPlayerNumber()]);  
			square.contents = new Pawn(); 
			this.color = new Color(0, 0, 0); 
			this.pos = new Point(0, 0);
			this.coord = new Point(0, 0);
			this.isNull = true;
			square.setHasPiece(false); 
		}
	}

	public int getPieceNumber(){
		return this.pieceNumber;
	}

	public void setPieceNumber(int num){
		this.pieceNumber = num;  
	}
	
	public boolean isNull(){
		return this.isNull; 
	}
	
	public abstract String pieceType();  

	public abstract int pieceTypeID();  

	/**
	 * Any capture runs before this piece's coordinates change. For example, a move to column 3,
	 * row 4 with a board width of 60 gives a pixel position of (180, 240).
	 */
	public void executeMove(int col, int row, Board b, Player p){
		this.hasBeenMoved = true; 
		b.sq[this.getCol()][this.getRow()].hasPiece = false; // set current square to have no piece 
		b.sq[this.getCol()][this.getRow()].contents = new Pawn(); // place a Null Obj (pawn) in its place 
		// if EnPassant, then it will look behind the toSquare, and 'hasBeenTaken' the piece there 
		if (p.specialMove.intern() == "EnPassant") {
			// En passant takes the piece one step back along the mover's direction, not the piece
			// on the target square.
			b.sq[col][row - p.direction].contents.hasBeenTaken(b.sq[col][row-p.direction]); 
		}
		else if (b.sq[col][row].hasPiece == true){
			b.sq[col][row].contents.hasBeenTaken(b.sq[col][row]); 
		}
		// update location of this piece  
		this.setCol(col); this.setRow(row); 
		this.setXpos(col * b.width); // reset the pixel location too, as this is what the paint method uses
		this.setYpos(row * b.width); 
		// mark the new square as having this piece 
		b.sq[this.getCol()][this.getRow()].hasPiece = true; 
		b.sq[this.getCol()][this.getRow()].contents = this;  
		b.pc[p.getPlayerNumber()][this.getPieceNumber()] = this; 
		b.players[p.getPlayerNumber()].setPieceArray(b.pc[p.getPlayerNumber()]); 
	}
	
	/**
	 * Returns true only if the owner is not in check after the move. The board is restored
	 * afterward, so callers can test a move without making it.
	 */
	public boolean tryMove(int col, int row, Board b, Player p){
		System.out.println("col = " + col + " " + "row = " + row); 
		int oldcol = this.getCol(); 
		int oldrow = this.getRow(); 
		System.out.println("old col = " + oldcol + " " + "old row = " + oldrow);  
		// this will create a duplicate of the piece about to be captured  
		Piece pdummy;
		int dummycol;
		int dummyrow;
		int pdummynumber; 
		int pdummyid; 
		boolean pdummymoved;
		// assign variables, p(dummy)number, & p(dummy)id dependent upon whether there is the normal capture / or EnPassant   
		if (p.specialMove.intern() == "EnPassant") {
				dummycol = col;
				dummyrow = row - p.direction;
				pdummynumber = b.sq[col][row-p.direction].contents.getPieceNumber();
				pdummyid = b.sq[col][row-p.direction].contents.pieceTypeID();
				pdummymoved = b.sq[col][row-p.direction].contents.hasBeenMoved;   
		}
		else {
				dummycol = col;
				dummyrow = row;
				pdummynumber = b.sq[col][row].contents.getPieceNumber();
				pdummyid = b.sq[col][row].contents.pieceTypeID();
				pdummymoved = b.sq[col][row].contents.hasBeenMoved;  
		}
		// When no piece is taken, the square holds only the empty-square marker, so id 0 falls to the
		// default branch, and nothing is placed back after the trial.
		if (b.sq[dummycol][dummyrow].contents.isNull == true){
				pdummyid = 0;
		}
		switch (pdummyid)
		{
				case 1: 
						pdummy = new Pawn(dummycol * b.width, dummyrow * b.width, b.width, p.opponent.color, p.opponent, 
								pdummynumber, b.set); break;
				case 2: 
						pdummy = new Knight(dummycol * b.width, dummyrow * b.width, b.width, p.opponent.color, p.opponent,
								pdummynumber, b.set); break;
				case 3: 
						pdummy = new Bishop(dummycol * b.width, dummyrow * b.width, b.width, p.opponent.color, p.opponent,
								pdummynumber, b.set); break;
				case 4: 
						pdummy = new Rook(dummycol * b.width, dummyrow * b.width, b.width, p.opponent.color, p.opponent,
								pdummynumber, b.set); break;
				case 5: 
						pdummy = new Queen(dummycol * b.width, dummyrow * b.width, b.width, p.opponent.color, p.opponent,
								pdummynumber, b.set); break;
				case 6: 
						pdummy = new King(dummycol * b.width, dummyrow * b.width, b.width, p.opponent.color, p.opponent,
								pdummynumber, b.set); 
						// The opponent's myKing must point to the rebuilt King, or later check
						// tests would read the captured object.
						p.opponent.myKing = (King)pdummy;break;
				default : 
						pdummy = new Pawn(); break;
		}
		// The rebuilt piece keeps the moved flag of the piece it replaces.
		pdummy.hasBeenMoved = pdummymoved; 
		// a trial does not count as this piece's move
		boolean wasMoved = this.hasBeenMoved;
		
		// execute the move  
			this.executeMove(col, row, b, p); 
		// check if in check, then undo the last move 
		boolean moveAgainstCheck = true; 
		// The check test asks this piece's own player, while the board updates use the player p.
		boolean isPlayerInCheck = this.player.isInCheck();
		if (isPlayerInCheck == true){
			moveAgainstCheck = false; 
		}	
		// now undo the move, without executing special moves such as EnPassant 
		String stringHolder = p.specialMove; 
		// Clearing specialMove sends the reverse call down the plain branch, so it does not
		// capture again behind the old square. The saved value is restored afterward.
		p.specialMove = ""; 
		// reverse the move (by executing regular moves) 
		this.executeMove(oldcol, oldrow, b, p); 
		p.specialMove = stringHolder; 
		this.hasBeenMoved = wasMoved;
		if (pdummy.isNull() == false) { // if dummy piece is not null, place it back where it belongs 
			// The rebuilt piece goes back on the square it was taken from and into its old slot in
			// the opponent's table.
			b.sq[dummycol][dummyrow].contents = pdummy; 	
			b.sq[dummycol][dummyrow].setHasPiece(true);	
			b.pc[p.opponent.getPlayerNumber()][pdummynumber] = pdummy; 
			p.opponent.setPieceArray(b.pc[p.opponent.getPlayerNumber()]); 
		}
       	return moveAgainstCheck; 
	}
				
 	public void drawPiece(Graphics g, Board b){
		if (isNull()) return; 
		Graphics2D g2 = (Graphics2D) g;
		// draw the image, with the upper-left-hand corner set at xpos, ypos 
		// the owner's board width is used as both width and height  
		g2.drawImage(img, getXpos(), getYpos(), player.b.width, player.b.width , null); 
        }
	static {
		// Builds the canonical working directory plus "/images/". If that fails, the error is
		// printed and imagePath stays empty.
		File f = new File("."); 
	        imagePath = "";
        	try{ imagePath +=  f.getCanonicalPath() + "/images/";  }
	        catch (Exception e) {System.err.println(e);} 
	}
	

}// end of Piece class
