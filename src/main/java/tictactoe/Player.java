package tictactoe;

/**
 * A player thread: it waits for its turn, asks makeMove for a move until the board accepts one,
 * then hands the turn to the next player. It ends when interrupted or when the game is over.
 */
public abstract class Player extends Thread {
    protected Game game;
    protected String symbol;
    protected Player next;
    private boolean myTurn = false;

    public Player(Game game, String symbol) {
        this.game = game;
        this.symbol = symbol;
    }

    /**
     * Returns the symbol, "X" or "O".
     */
    public String toString() {
        return symbol;
    }

    public void setNext(Player next) {
        this.next = next;
    }

    /**
     * Gives this player the turn and wakes its thread.
     */
    public synchronized void turn() {
        game.turn = this;
        myTurn = true;
        notifyAll();
    }

    /**
     * Returns the move this player wants to make.
     */
    public abstract Move makeMove();

    public void run() {
        try {
            while (!game.isOver()) {
                synchronized (this) {
                    while (!myTurn)
                        wait();
                    myTurn = false;
                }
                Move move = makeMove();
                // a refused move: the same player moves again
                while (!isInterrupted() && !game.makeMove(move))
                    move = makeMove();
                if (isInterrupted() || game.isOver())
                    return;
                next.turn();
            }
        }
        catch (InterruptedException e) {
            // the game is over
        }
    }
}
