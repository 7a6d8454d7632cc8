/*
 * Plays a chess opponent over a TCP socket on a fixed port, with one constructor listening for a
 * single peer and the other connecting to a server. Once connected, run swaps names and then calls
 * waitForTurn for as long as the peer keeps sending lines. Local moves go out through sendMove
 * with coordinates mirrored for the peer's side of the board. Incoming move lines rebuild the
 * piece, apply it to the shared Board and append to its moveLog, while a line reading "end" passes
 * the turn back to the local player.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Scanner;

class NetPlayer extends Player {
	private Scanner in;
	private PrintWriter out;
	/**
	 * Shared by both constructors, so the hosting and joining sides must use the same port.
	 */
	private static int port=4444;
	private ServerSocket serverSocket;
	private Socket clientSocket;
	
	/**
	 * Blocks in accept until one peer connects; the listener is then closed, so no second
	 * connection is taken.
	 */
	public NetPlayer(int pNum, int direction, String n, Board boardRef) throws IOException{
		super(pNum, direction, n, boardRef);
		serverSocket = new ServerSocket(port);
		clientSocket = serverSocket.accept();
		serverSocket.close();
		in = new Scanner(clientSocket.getInputStream());
		out = new PrintWriter(clientSocket.getOutputStream(), true);
	}
	public NetPlayer(int pNum, int direction, String n, String server, Board boardRef) throws UnknownHostException, IOException{
		super(pNum, direction, n, boardRef);
		clientSocket = new Socket(server, port);
		in = new Scanner(clientSocket.getInputStream());
		out = new PrintWriter(clientSocket.getOutputStream(), true);
	}
	public void sendMyName(String n){
		out.println(n);
	}
	public String getOpponentName(){
		// Interned so the result can be compared with string literals using ==.
		return in.nextLine().intern();
	}
	public int playerType(){
		return 1;
	}
	
	public int endTurn(){
		isMyTurn=false;
		// Returns the opponent's player number, which is the side now to move.
		return opponent.setTurn();
	}

	/**
	 * Called when the local player finishes; sending "end" tells the peer its turn has begun.
	 */
	public int setTurn(){
		isMyTurn=true;
		out.println("end");
		return getPlayerNumber();
	}
	
	public void sendMove(int col1, int row1, int col2, int row2, String moveType){
		// For a castling move whose destination holds a King, the entry is inserted before the
		// current last log entry rather than appended.
		if(moveType.intern()=="Castling" && b.sq[col2][row2].contents.pieceType()=="King"){
			b.moveLog.add(b.moveLog.size()-1, opponent.name+" "+b.sq[col1][row1].contents.pieceType()+" "+col1+" "+row1+" "+col2+" "+row2+" "+moveType);
		}
		else{
			b.moveLog.addElement(opponent.name+" "+b.sq[col1][row1].contents.pieceType()+" "+col1+" "+row1+" "+col2+" "+row2+" "+moveType);
		}
		System.out.println(b.moveLog.get(b.moveLog.size()-1));
		//mirror the move for the opponent's side of the board and send it
		out.println(7-col1+" "+(7-row1)+" "+(7-col2)+" "+(7-row2)+" "+moveType);
	}
	public synchronized void waitForTurn(Board b){
		String line="";
		int lineCount=0;
		//keep repainting the board, injecting paint events in the event queue until you get "end"
		while(line!="end"){
			b.repaint();
			if(in.hasNextLine()){
				line = in.nextLine().intern();
				lineCount++;
				// An "end" arriving as the very first line of this call, with no move before it,
				// is taken as a win.
				if(line=="end" && lineCount==1){
		    		hasWon=true;
		    		b.gameOver=true;
				}
				else if(line!="end"){
					String[] parts = line.split(" ");
					// Lines with fewer than four fields, or with squares outside the board, are
					// skipped.
					if(parts.length<4){
						continue;
					}
					int col1 = Integer.parseInt(parts[0]);
					int row1 = Integer.parseInt(parts[1]);
					int col2 = Integer.parseInt(parts[2]);
					int row2 = Integer.parseInt(parts[3]);
					if(!onBoard(b, col1, row1) || !onBoard(b, col2, row2)){
						continue;
					}
					String special;
					if(parts.length>4){
						special=parts[4];
					}
					else{
						special="";
					}
					// The replacement piece keeps the number and type of whatever stands on the
					// source square.
					int pieceNumber = b.sq[col1][row1].contents.getPieceNumber();
					int pieceTypeID = b.sq[col1][row1].contents.pieceTypeID();
					this.specialMove = special;
					Piece piece;
					switch(pieceTypeID){
						case 1: piece = new Pawn(col1*b.width, row1*b.width, b.width, color, this, pieceNumber, b.set);
								break;
				        case 2: piece = new Knight(col1*b.width, row1*b.width, b.width, color, this, pieceNumber, b.set);
					        	break;
				        case 3: piece = new Bishop(col1*b.width, row1*b.width, b.width, color, this, pieceNumber, b.set);
					        	break;
				        case 4: piece = new Rook(col1*b.width, row1*b.width, b.width, color, this, pieceNumber, b.set);
					        	break;
				        case 5: piece = new Queen(col1*b.width, row1*b.width, b.width, color, this, pieceNumber, b.set);
					        	break;
				        case 6: piece = new King(col1*b.width, row1*b.width, b.width, color, this, pieceNumber, b.set);
				        		this.myKing = (King) piece;
					        	break;
				        default:piece = new Pawn();
				        		break;
					}
					// A promotion code wraps the rebuilt piece in the chosen type.
					if(special.intern()=="PromotionB"){
						piece = new Bishop(piece);
					}
					if(special.intern()=="PromotionK"){
						piece = new Knight(piece);
					}
					else if(special.intern()=="PromotionR"){
						piece = new Rook(piece);
					}
					else if(special.intern()=="PromotionQ"){
						piece = new Queen(piece);
					}
					
					//add the opponent's move to the move log and print it
					b.moveLog.addElement(this.name+" "+piece.pieceType()+" "+col1+" "+row1+" "+col2+" "+row2+" "+special);
					System.out.println(b.moveLog.get(b.moveLog.size()-1));
					
					piece.executeMove(col2, row2, b, this);
					b.sq[col2][row2].contents = piece;
					//update b.pc to show new piece/square
					b.pc[this.getPlayerNumber()][pieceNumber] = piece;
					this.setPieceArray(b.pc[this.getPlayerNumber()]);
					//en passant: also take the pawn that was passed
					if(special.intern()=="EnPassant" && onBoard(b, col2, row2-direction) && onBoard(b, col2, row2+direction)){
						b.sq[col2][row2-direction].contents.hasBeenTaken(b.sq[col2][row2+direction]);
					}
					b.repaint();
				}if(line=="end" && lineCount>1){
					b.currentPlayer=b.players[b.thisPlayer].setTurn();
					b.setLabel();
					b.repaint();
				}
			}
			else return; //the opponent has closed the connection
		}
	}
	private static boolean onBoard(Board b, int col, int row){
		// Checks that the indices fall within the board's square array.
		return col>=0 && col<b.sq.length && row>=0 && row<b.sq[col].length;
	}
	public synchronized void run() {
		// Sends the local player's name, then takes the peer's reply as this player's name.
		sendMyName(opponent.name);
		if(!in.hasNextLine()) return;
			name = getOpponentName();
			b.setLabel();
		do{
			waitForTurn(b);
		}while(in.hasNextLine());
	}
}
