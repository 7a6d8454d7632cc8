package chess;

/*
 * Represents one side of the game as a thread that waits for its turn, checks for checkmate or
 * stalemate when the turn arrives, and then waits until a piece move hands the turn on. Two
 * players are linked through next. completeTurn, called from Piece.completePlay, clears this
 * player's turn, wakes its waiting run loop and calls next.setTurn, which wakes the opponent's
 * loop. Check detection scans the board with the goodMove of every opposing piece. The player also
 * holds en passant state: the pawn it exposed, cleared on its next play and read by the opponent
 * through opponentEnPassant.
 */
import java.awt.Color;

import javax.swing.JOptionPane;

public class Player extends Thread
{

   protected Color color;
   /**
    * When true, this player's pawns advance toward higher row indices.
    */
   protected boolean goingDown;
   protected String name;
   /**
    * hasTurn is set by setTurn and cleared by completeTurn and takeTurn; selectable exposes it, so
    * pieces can only be picked up on their owner's turn.
    */
   protected boolean gameEnded, hasTurn;
   protected Chess game;
   /**
    * Must be set with setNext before the game runs, since turn passing, promotion announcements
    * and en passant lookups all go through it.
    */
   protected Player next; // my opponent
   /**
    * Must be set before inCheck is called, since inCheck reads its row and column.
    */
   protected Piece king; // the player's king
   /**
    * Set by Pawn.completePlay after a two-square advance beside a pawn, and cleared in
    * announcePlay on this player's next play.
    */
   protected Pawn enPassantPawn;    // can I be captured en passant?

    /**
     * Creates a new player for the game of chess.
     * precond: game != null; color != null; name != null; and the player's king is set
     * @param color  their color.
     * @param goingDown indicates which way their pawns go.
     * @param name the name of the player's team.
     * @param game the game the player belongs to.
     */
   public Player(Color color, boolean goingDown, String name, Chess game)
   {
      this.color = color;
      this.goingDown = goingDown;
      this.name = name;
      this.game = game;
      gameEnded = false;
      enPassantPawn = null;
   }

    /**
     * Returns the color of the player.
     * @return the color of the player.
     */
    public Color getColor()
    {
        return color;
    }

    /**
     * Sets the player's king.
     * precond: king != null
     * @param king is the player's king.
     */
    public void setKing(King king)
    {
        this.king = king;
    }

    /**
     * Accepts active player's promotion to the next opponent
     * precond: pieceType indicates what the player promoted to.
     * @param pieceType is the type of piece.
     */
    public void announcePromotion(String pieceType)
    {
        // do nothing special
    }

    /**
    * Promotes pawn to four player-chosen options via dialog box.
    * precond: pawn != null
    * @param pawn is the player's pawn
    */
    public void promote(Pawn pawn)
    {
        String [] options = {"Queen","Rook","Bishop","Knight"};
        int choice = JOptionPane.showOptionDialog(game.frame, "What piece do you want?",
                "Promotion", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (choice < 0) // dialog closed: default to the last option
            choice = options.length - 1;
        Piece promotion;
        switch (choice)
        {
            case 0:
                promotion = new Queen(this);
                break;
            case 1:
                promotion = new Rook(this);
                break;
            case 2:
                promotion = new Bishop(this);
                break;
            default:
                promotion = new Knight(this);
        }
        // Uses the possibly adjusted index, so a closed dialog announces the last option's name.
        next.announcePromotion(options[choice]);
        // The new piece replaces the pawn on the pawn's own square.
        game.getBoard().setPiece(pawn.getRow(),pawn.getCol(),promotion);
    }

    /**
     * Returns the player's name.
     */
    public String toString()
    {
        return this.name;
    }

    /**
     * Returns true if there is an opponent's piece that can move to the location
     * of this player's king.
     * @return true iff an opponent's piece can attack the king.
     */
   public boolean inCheck()
   {
       // Uses goodMove rather than isMove, so an attacker counts even if moving it would expose
       // its own king.
       Board board = game.getBoard();
       int kingRow = king.getRow();
       int kingCol = king.getCol();
       // numAcross bounds both dimensions, treating the board as square; the scan returns at the
       // first attacker found.
       for (int r=0; r<board.numAcross(); r++)
           for (int c=0; c<board.numAcross(); c++)
           {
               Piece p = board.getPiece(r,c);
               if (p!= null && p.getColor() != getColor() && p.goodMove(kingRow,kingCol,board))
                   return true;
           }
       return false;
   }

    ////////////////////////////////////
    //  Getters/Setters
    ////////////////////////////////////

    public boolean goingDown()
    {
        return goingDown;
    }

   public void setNext(Player next)
   {
      this.next = next;
   }

    ////////////////////////////////////
    // Synchronized Threaded Methods!
    ////////////////////////////////////

   /** Player is ready to play! */
   public synchronized void setTurn()
   {
      // notify wakes this player's run loop, which waits on the same monitor for hasTurn.
      hasTurn = true;
      notify();
   }

    /**
     * Updates the status of the player while the game runs.
     * Ends the game on checkmate or stalemate.
     */
    public synchronized void run()
    {
        // Runs once per turn: wait for the turn, evaluate the position, then block in takeTurn
        // until a move is made.
        while (!gameEnded)
        {
            // wait releases the monitor, letting setTurn and completeTurn enter from other
            // threads; the loop guards against waking without the turn, and an interrupt ends the
            // thread.
            while (!hasTurn)
            {
                try
                {
                    wait();
                } catch (InterruptedException e)
                {
                    return;
                }
            }

            // The counter is kept by Piece.makePlay and Pawn.makePlay; reaching 50 only changes
            // the banner text.
            if (game.getBoard().getCounter()>=50)   // 50 move rule!
                game.setBanner(name + "'s turn: 50 move rule.");
            else
                game.setBanner(name + "'s turn");

            // Computed once, since canMove tries moves of every piece through checkSafe.
            boolean canMove = canMove();
            // In check with no legal move is checkmate; the opponent's win sets its own gameEnded
            // flag.
            if (inCheck() && !canMove) // lose if in check and cannot move
            {
                // A NetPlayer runs here too, and its pieces are never selectable: its mate is a win
                // for this window.
                game.setBanner(selectable() ? "Checkmate! you lose." : "Checkmate! you win.");
                next.win();
                gameEnded = true;
            }
            else if (!canMove) // tie if not in check and cannot move
            {
                game.setBanner("Stalemate! you tie.");
                next.stalemate();
                gameEnded = true;
            }
            else
            {
                if (inCheck())
                    game.setBanner(game.getBanner()+": in Check!");
                takeTurn();
            }
        }
    }

    /**
     * Forces player to sit and wait for in-game signal.
     */
    protected synchronized void takeTurn()
    {
        try
        {
            // Blocks until the notify in completeTurn, after which hasTurn is cleared here as
            // well.
            wait();
        } catch (InterruptedException e)
        {
            return;
        }
        hasTurn=false;
    }

    /** Can the player's pieces be picked up? */
    public boolean selectable()
    {
        return hasTurn;
    } // don't change flag indicator

    /**
     * Sets the game as over and the player as the winner.
     */
    public void win()
    {
        gameEnded = true;
        interrupt(); // ends the run loop waiting for a turn that will not come
    }

    /**
     * Sets the game as over in a tie.
     */
    public void stalemate()
    {
        gameEnded = true;
        interrupt();
    }

    /**
     * Returns the turn to the player's opponent (and thereby waits).
     */
    protected synchronized void completeTurn()
    {
        // Can enter because run released the monitor in wait; notify wakes takeTurn, then the
        // opponent is given the turn.
        hasTurn = false;
        notify();
        next.setTurn();
    }

    ///////////////////////////////////////////////////////////
    // Methods for enPassant (pawn)
    ///////////////////////////////////////////////////////////

    /**
     * Marks the player's pawn as capturable en passant.
     * precond: pawn != null, and pawn is of the player,
     * @param pawn is the player's pawn that can be captured en passant.
     */
    public void openEnPassant(Pawn pawn)
    {
        enPassantPawn = pawn;
    }

    /**
     * Getter for the enPassant pawn for the player (if any)!
     * @return the player's enPassant pawn.
     */
    public Pawn enPassant()
    {
        return enPassantPawn;
    }

    /**
     * Getter for the opponent's enPassant pawn for the player (if any).
     * @return the opponent's enPassant pawn.
     */
    public Pawn opponentEnPassant()
    {
        // Pawn.goodMove compares this result by reference with the piece beside the capturing
        // pawn.
        return next.enPassant();
    }

    //////////////////////////////////
    // Relative to opponent
    //////////////////////////////////

    /**
     * Tells opponent about the player's play.
     * Clears the en passant pawn unless it is the piece that just moved.
     * precond: play != null, play has valid array with two source locations then two destination locations.
     * @param play the played move.
     */
    public void announcePlay(int[] play)
    {
        // Compares the destination with the registered pawn's current square: if that pawn itself
        // just moved it stays registered, and any other play by this player clears it.
        // Pawn.completePlay registers a new pawn only after this has run.
        if (enPassantPawn != null &&(play[2] != enPassantPawn.row || play[3] != enPassantPawn.col))
            enPassantPawn = null;
        next.acceptOpponentPlay(play);
    }

    /**
     * Does nothing here; subclasses may react to the opponent move.
     * @param play the opponent's play.
     */
    public void acceptOpponentPlay(int[] play)
    {
        // do nothing
    }

    /**
     * Returns whether the player can move at all.
     * @return true iff the player can move somewhere.
     */
    protected boolean canMove()
    {
        Board board = game.getBoard();
        boolean moveExists = false; // assume no move as default
        // The loop conditions stop both scans at the first piece that can move.
        for (int r=0;r<board.numAcross()&&!moveExists;r++)
            for (int c=0;c<board.numAcross()&&!moveExists;c++)
            {
                Piece p = board.getPiece(r,c);
                if (p!=null && p.getColor()==this.color) // never move your opponent's pieces!
                    moveExists = p.canMove(board);
            }

        return moveExists;
    }
} // end class
