package tictactoe;

/*
 * Runs a Tic Tac Toe window with a 3 by 3 Board in the center and a message label below. The mode
 * string chooses human or machine players for X and O. Each player is a thread that is started and
 * linked to the other as its next player before X is given the first turn. makeMove applies a move
 * to the board with the symbol of the current turn and checks for a win or draw. When the game
 * ends it reports the result and interrupts both player threads.
 */
import java.awt.BorderLayout;
import java.awt.Label;

import javax.swing.JFrame;

/**
 * The GUI version of the Board class.  The program is a game of Tic Tac Toe and
 * can be played in three modes - M-M, H-H and H-M. The first player (X) takes the
 * first turn.
 */

public class Game extends JFrame {
    /**
     * The Player objects
     */
    protected Player[] players = new Player[2];

    /**
     * The Player whose current turn it is.
     */
    protected Player turn;

    /**
     * The Board object
     */
    protected Board board = new Board(this,3,3);

    /**
     * The MessageBar object
     */
    protected Label messageBar = new Label("Game begin.");

    /**
     * Constructs the Game object with the designated title and sets up the board.
     * @param title      the title of this game
     * @param mode       signals which type of game this will be.
     */
    public Game(String title, String mode) {
        // Field initialisers have already built the board, with a reference to this frame, before
        // this body runs.
        super(title);
        setLayout(new BorderLayout());
        add("Center", board);
        add("South", messageBar);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(200,275);
        setVisible(true);
        // Play starts only after the frame is visible and the board is in place.
        startPlay(mode);
    }

    /**
     * Constructs human and machine players and starts the threads.
     * @param mode       sets up which type of game will be prepared.
     */
    public void startPlay(String mode) {
        // Initialize players
        if (mode.equals("human-human")) {
            players[0] = new HumanPlayer(this, "X");
            players[1] = new HumanPlayer(this, "O");
        }
        else if (mode.equals("machine-machine")) {
            players[0] = new MachinePlayer(this, "X");
            players[1] = new MachinePlayer(this, "O");
        }
        else {
            // Any other mode, including the empty string main passes with no argument, gives a
            // human X against a machine O.
            players[0] = new HumanPlayer(this, "X");
            players[1] = new MachinePlayer(this, "O");
        }
        players[0].start();  // Start the first Player's thread
        players[1].start();  // Start the second Player's thread
        // Threads are started before the links are set, and both links are in place before the
        // first turn is given.
        players[0].setNext(players[1]);  // Player[0]'s next is Player[1]
        players[1].setNext(players[0]);  // Player[1]'s next is Player[0]
        players[0].turn();  // Player[0] moves first
    }

    /**
     * Makes the move on the board for the current Player and checks whether the game is over.
     * @param move      contains the coordinates of the cell selected
     * @return          whether the board accepted the move
     */
    public boolean makeMove(Move move) {
        // turn.toString() supplies the symbol that the board records and checks, so turn must
        // already be set when this runs.
        if (board.makeMove(move, turn.toString())) {
            board.checkGame(turn.toString());
            if (isOver()) {
                // A null winner after the game is over means a draw.
                String winner = board.getWinner();
                if (winner !=null)
                    displayMessage("Player " + winner + " won.");
                else
                    displayMessage("It's a draw");
                for (int i=0; i<players.length; i++)
                    players[i].interrupt();  // Interrupt the threads otherwise they keep on waiting forever
            }
            // Returns true for any accepted move, including the one that ends the game; false
            // means the board refused it.
            return true;
        }
        else return false;
    }

    /**
     * Returns the reference to the Player that has the current turn.
     */
    public Player getPlayer()
    {
        return turn;
    }

    /**
     * Returns the reference to the Board object
     */
    public Board getBoard()
    {
        return board;
    }

    /**
     * Gets the status of the game.
      * @return      signals if the game has ended
     */
    public boolean isOver()
    {
        return board.isOver();
    }

    /**
     * Displays a message to the user
      * @param message   the String message to display
     */
    public void displayMessage(String message)
    {
        messageBar.setText(message);
    }

    /**
     * The program starts here
     * @param args   the game mode, optionally as the first argument
     */
    public static void main(String[] args)
    {
        // The first argument, if any, is the mode.
        if (args.length > 0)
            new Game("Tic Tac Toe", args[0]);
        else
            new Game("Tic Tac Toe", "");
    }
}
