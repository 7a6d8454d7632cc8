package tictactoe;

import java.util.Random;

/**
 * A player that picks a cell at random; the board refuses taken cells, so it ends on a free one.
 */
public class MachinePlayer extends Player {
    private Random random = new Random();

    MachinePlayer(Game game, String symbol) {
        super(game, symbol);
    }

    public Move makeMove() {
        Move move = new Move();
        move.row = random.nextInt(3);
        move.col = random.nextInt(3);
        return move;
    }
}
