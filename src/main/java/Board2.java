/*
 * Opens a 750-pixel frame and fills an 8x8 grid of Square2 objects, each given its column, its row
 * and a 90-pixel size.
 */
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Board2 extends JPanel {
	protected Square2[][] sq;				
	public Board2(){
		JFrame frame=new JFrame("Phase 1-CPSC 215");
		frame.setSize(750,750);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.add(this);
		
		// The grid cells stay null until drawBoard runs.
		sq = new Square2[8][8];
	}
	
	public void drawBoard(){
		for (int x=0; x<8; x++){
			for (int y=0; y<8; y++){
				sq[x][y]=new Square2(x,y, 90, 90);
			} 
		}
	}
	public static void main(String[] args){
		Board2 brd= new Board2();
		brd.drawBoard();
	}
}
