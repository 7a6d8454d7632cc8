package tictactoe;

/**
 * Player subclass waiting for cell selections to make moves on the board.
 */
public class HumanPlayer extends Player {
    
    /**
     * One Move object is reused for every turn; selectCell overwrites its fields and makeMove
     * returns this same instance.
     */
    Move move=new Move();
    /**
     * Set by selectCell and cleared when makeMove returns the cell, so a click made before
     * makeMove waits is kept and a wakeup without a click does not return the old move.
     */
    private boolean selected = false;
    
     /**
     *    Creates new <code>HumanPlayer</code> object.
      * @param game The Game object that this player is associated with
      * @param symbol The "X" or "O"
     */
    HumanPlayer(Game game, String symbol) {
        super(game,symbol);
    }
    
    /**
     *    Thread method waiting, and then returning the move.
     */
    public synchronized Move makeMove() {
        try {
                // Blocks on this object's monitor until selectCell has chosen a cell; an interrupt,
                // as Game sends when the game ends, also ends the wait, and the current move is
                // returned.
                while (!selected)
                    wait();
                selected = false;
        }
        catch (InterruptedException e) {
                System.err.println("Exception:  "+e);
        }
        return move;
    } 

    /**
     * Sets up the move to be made depending
     * on what cell of the board is selected by the player.
     * @param row The row of the cell selected.
     * @param col The column of the cell selected.
     */
    public synchronized void selectCell(int row, int col) {
        move.col=col;
        move.row=row;
        selected=true;
        // Both fields are set before notifyAll, under the same lock, so the waiting makeMove sees
        // them together.
        notifyAll();
    }
}
