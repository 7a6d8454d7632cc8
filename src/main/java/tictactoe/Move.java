package tictactoe;

/**
 * Holds a grid position as a public row and column pair.
 */
public class Move {

    public int row;
    public int col;
}
