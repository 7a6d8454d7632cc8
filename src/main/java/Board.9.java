/*
 * Runs a two-player chess game in a Swing window, where one player sits at this window and the
 * other is reached over the network. main builds the Board, stores its self-reference in boardRef
 * and calls setUpBoard; only after that does it clear notReady, which every paint and mouse
 * handler checks first. setUpBoard creates the players through initPlayer, fills the 8x8 sq grid
 * and the pc piece arrays, hands each player its pieces and starts them. The mouse adapter lets
 * the local player drag one of their own pieces, but only on their turn. On release, handleMove
 * checks the drop, sends it to the opponent, executes it and passes the turn, while paint, the
 * resize handler and the colour actions all read the shared grid and the square size in width.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class Board extends JPanel implements ComponentListener, ActionListener {
    /**
     * Indexed [column][row]; each Square records in hasPiece and contents whether it holds a piece
     * and which one.
     */
    protected Square[][] sq;            // 8x8 grid of squares
    /**
     * Indexed [player number][piece number]; the piece number given to each piece at construction
     * equals its second index, which crownedKing relies on to replace the entry.
     */
    protected Piece[][] pc;            // 2 arrays of 16 pieces. The drawn pieces are only copies of these
    protected Vector<String> moveLog;            // Move history
    /**
     * Set by main before setUpBoard, because players, squares and pieces receive it as their link
     * back to the board.
     */
    protected Board boardRef;            // Reference to this board

    protected Piece draggedPiece;            // Stores piece being dragged by the mouse
    protected Player[] players;            // Array of 2 players. After they are created, each is started with start()
    /**
     * 0 when running as the server and 1 when connected as a client; mousePressed compares it with
     * currentPlayer so only the local side can pick up pieces.
     */
    protected int thisPlayer;    //stores the number of this player
    protected int currentPlayer;            // 0 or 1, index of players array.
    protected boolean playerIsMidJump;        // Stores whether a player is in the middle of jumping more than one piece
    /**
     * Static, so every Board shares it; paint, mousePressed and componentResized all return early
     * while it is true.
     */
    protected static boolean notReady = true;    // Note the board is not ready until setup has finished.
    protected static boolean gameOver = false;        // Set by endGame()
    protected JLabel status1, status2, status3;
    protected JFrame frame;
    /**
     * topplayer is the player index drawn on rows 0-1 and btmplayer the one on rows 6-7;
     * initPlayer swaps them in client mode so the local player is always drawn at the bottom.
     */
    protected int topplayer = 1, btmplayer = 0;        // To show differences between server and client

    // For dynamic drawing
    protected Image image;
    /**
     * Back buffer, rebuilt on every paint as a square of width*8 pixels.
     */
    protected Graphics offscreen;
    /**
     * Side of one square in pixels: the smaller panel dimension divided by 8.
     */
    protected int width;


    /**
     * Builds the window, the empty data structures and the listeners, but no players or pieces.
     * setupLabel runs here so that status1 already exists when initPlayer later writes to it.
     */
    public Board() {
        JFrame frame = new JFrame("Phase 4-CPSC 215");
        frame.setSize(504, 569);
        frame.add(this);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        this.frame = frame;
        sq = new Square[8][8];
        pc = new Piece[2][16];
        moveLog = new Vector<String>();
        players = new Player[2];
        // A no-argument Pawn serves as the empty marker: the code tests draggedPiece.isNull()
        // rather than comparing with null, so draggedPiece itself is never null.
        draggedPiece = new Pawn();        // Initially set to a null piece
        addMouseListener(new DemoAdapter());
        // A second adapter instance handles motion events; both instances act only on the Board's
        // shared fields.
        addMouseMotionListener(new DemoAdapter());
        addComponentListener(this);
        setupMenu(frame);
        setupLabel(frame);
        currentPlayer = 0;
        playerIsMidJump = false;
        // Integer division truncates; for example, a 480x500 panel gives 480/8 = 60.
        // componentResized recomputes this value whenever the panel changes size.
        width = (getSize().height < getSize().width) ? (getSize().height / 8) : (getSize().width / 8);
    }

    //*********************************************************************************
    //                                 setUpBoard
    //*********************************************************************************
    // Sets up the board. Controls colours of squares and the starting positions of
    // each player's pieces.
    public void setUpBoard(String[] args) {
        // close counts the top player's pieces and far counts the bottom player's, and each count
        // becomes both the array index and the piece number. The top side fills row 0 left to
        // right (0-7) and then its pawns on row 1 (8-15). The bottom side reaches its pawns on row
        // 6 first (0-7) and then row 7 (8-15).
        int close = 0, far = 0;
        // Must run first, because every piece constructor below reads players[topplayer] or
        // players[btmplayer].
        initPlayer(args);

        for (int j = 0; j < 8; j++) {
            for (int k = 0; k < 8; k++) {
                // Squares are stored at [k][j], that is [column][row], and placed at column*width,
                // row*width; a square whose row and column share parity gets the lighter colour.
                sq[k][j] = new Square(k, j, width);
                if (j % 2 == k % 2)
                    sq[k][j].color = new Color(0xb5a4fe);
                else
                    sq[k][j].color = new Color(0x13015F);

                // Each piece starts at the same pixel position as its square and is linked from
                // that square through hasPiece and contents.
                if (j == 0 && (k == 0 || k == 7)) // Setup Far Rook
                {
                    pc[topplayer][close] = new Rook(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[topplayer][close];
                    close++;
                }

                if (j == 0 && (k == 1 || k == 6)) // Setup Far Knight
                {
                    pc[topplayer][close] = new Knight(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[topplayer][close];
                    close++;
                }

                if (j == 0 && (k == 2 || k == 5)) // Setup Far Bishop
                {
                    pc[topplayer][close] = new Bishop(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[topplayer][close];
                    close++;
                }

                // Queen and king swap columns depending on who is on top. With player 1 on top,
                // the queen goes in column 3 and the king in column 4; with player 0 on top (the
                // client view) they are reversed, which matches a board rotated by 180 degrees.
                if (j == 0 && k == 3) {
                    if (players[topplayer].playerNumber == 1) // Setup Far Queen
                    {
                        pc[topplayer][close] = new Queen(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[topplayer][close];
                        close++;
                    } else // Setup Far King
                    {
                        pc[topplayer][close] = new King(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[topplayer][close];
                        close++;
                    }
                }

                if (j == 0 && k == 4) {
                    if (players[topplayer].playerNumber == 1) // Setup Far King
                    {
                        pc[topplayer][close] = new King(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[topplayer][close];
                        close++;
                    } else // Setup Far Queen
                    {
                        pc[topplayer][close] = new Queen(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[topplayer][close];
                        close++;
                    }
                }

                if (j == 1) // Setup far pawns
                {
                    pc[topplayer][close] = new Pawn(k * width, j * width, width, players[topplayer].color, players[topplayer], close);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[topplayer][close];
                    close++;
                }

                if (j == 7 && (k == 0 || k == 7)) // Setup close rook
                {
                    pc[btmplayer][far] = new Rook(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[btmplayer][far];
                    far++;
                }

                if (j == 7 && (k == 1 || k == 6)) // Setup close knight
                {
                    pc[btmplayer][far] = new Knight(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[btmplayer][far];
                    far++;
                }

                if (j == 7 && (k == 2 || k == 5)) // Setup close Bishop
                {
                    pc[btmplayer][far] = new Bishop(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[btmplayer][far];
                    far++;
                }

                // Mirror of the rule above for the bottom side: player 0 at the bottom gets the
                // queen in column 3, and player 1 at the bottom gets the king there.
                if (j == 7 && k == 3) {
                    if (players[btmplayer].playerNumber == 0) // Setup close Queen
                    {
                        pc[btmplayer][far] = new Queen(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[btmplayer][far];
                        far++;
                    } else // Setup close King
                    {
                        pc[btmplayer][far] = new King(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[btmplayer][far];
                        far++;
                    }
                }

                if (j == 7 && k == 4) {
                    if (players[btmplayer].playerNumber == 0) // Setup close King
                    {
                        pc[btmplayer][far] = new King(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[btmplayer][far];
                        far++;
                    } else // Setup close Queen
                    {
                        pc[btmplayer][far] = new Queen(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                        sq[k][j].hasPiece = true;
                        sq[k][j].contents = pc[btmplayer][far];
                        far++;
                    }
                }

                if (j == 6) // Setup close pawns
                {
                    pc[btmplayer][far] = new Pawn(k * width, j * width, width, players[btmplayer].color, players[btmplayer], far);
                    sq[k][j].hasPiece = true;
                    sq[k][j].contents = pc[btmplayer][far];
                    far++;
                }
            }
        }

        // Piece arrays are handed over before start() so that each player already owns its pieces
        // when it begins running.
        players[0].setPieceArray(pc[0]);
        players[1].setPieceArray(pc[1]);
        players[0].start();
        players[1].start();
        // Player 0 always moves first, whichever side is local.
        currentPlayer = 0;
    }

    /**
     * Two or more arguments mean client mode: args[0] is the server host, args[1] is the local
     * name, the remote player 0 is named Light and the local player 1 is drawn at the bottom. A
     * single argument means server mode: args[0] is the local name and the remote player 1 is
     * named Dark.
     */
    public void initPlayer(String[] args) {
        if (args.length > 1)                    // If multiple arguments, connect to a server
        {
            try {
                btmplayer = 1;
                topplayer = 0;
                players[0] = new NetPlayer(0, 1, "Light", args[0], boardRef);
                players[1] = new Player(1, -1, args[1], boardRef);
                thisPlayer = 1;
                // Opponents are linked both ways, and handleMove sends each local move through the
                // local player's opponent.
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]);
            } catch (UnknownHostException e) {
                System.err.println("Can't connect to server " + args[0] + e);
                System.exit(1);
            } catch (IOException e) {
                System.err.println("Could not connect to port 4444 on server: " + args[0] + ": " + e);
                System.exit(1);
            }
        } else                                // Otherwise do stuff for server
        {
            try {
                btmplayer = 0;
                topplayer = 1;
                players[0] = new Player(0, -1, args[0], boardRef);
                players[1] = new NetPlayer(1, 1, "Dark", boardRef);
                thisPlayer = 0;
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]);
            } catch (IOException e) {
                System.err.println("Could not connect to port 4444: " + e);
                System.exit(1);
            }
        }
        // currentPlayer is still 0 here, so this line names whoever moves first.
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
    }

    //*********************************************************************************
    //                                    paint
    //*********************************************************************************
    // Paints the checkerboard and all the pieces. Paint is occasionally called by swing,
    // but it is usually better to force a type of update by calling repaint();
    public void paint(Graphics g) {
        // Skipping paint until setup has finished keeps it from reading an unfilled sq grid.
        if (notReady) return; // Return if not ready
        // Everything is drawn into an offscreen image and then copied to the screen in one
        // drawImage call, so a dragged piece does not flicker.
        image = createImage(width * 8, width * 8);
        offscreen = image.getGraphics();
        super.paint(offscreen);

        for (int j = 0; j < 8; j++) {
            // Each square draws itself; all squares are drawn before the dragged piece so that the
            // piece stays on top of the board.
            for (int k = 0; k < 8; k++)
                sq[k][j].drawSquare(offscreen, boardRef);
        }

        if (!draggedPiece.isNull())            // draggedPiece is never null, only a null piece
            draggedPiece.drawPiece(offscreen, boardRef);
        g.drawImage(image, 0, 0, this);
    }

    // Clears the board state
    class resetBoard extends AbstractAction {
        public resetBoard() {
        }

        public void actionPerformed(ActionEvent arg0) {
            // Replaces the grid, the piece arrays and the players with new empty arrays, gives the
            // turn back to player 0 and repaints.
            boardRef.sq = new Square[8][8];
            boardRef.pc = new Piece[2][12];
            boardRef.players = new Player[2];
            boardRef.draggedPiece = new Pawn();
            boardRef.currentPlayer = 0;
            boardRef.repaint();
        }
    }

    class closeBoard extends AbstractAction {
        public closeBoard() {
        }

        public void actionPerformed(ActionEvent e) {
            // Ends the whole JVM with status 0, the same effect as closing the frame under
            // EXIT_ON_CLOSE.
            System.exit(0);
        }
    }

    class checkerClemson extends AbstractAction {
        public checkerClemson() {
        }

        public void actionPerformed(ActionEvent e) {
            // Recolours the players, and the squares by the same parity rule as setUpBoard, then
            // rewrites the status text and repaints so the change shows at once.
            players[0].color = (new Color(0xFF6400));
            players[1].color = (new Color(0x450052));
            for (int j = 0; j < 8; j++)
                for (int k = 0; k < 8; k++) {
                    if (j % 2 == k % 2)
                        sq[k][j].color = new Color(0xfffaf4);
                    else
                        sq[k][j].color = new Color(0x7b5765);
                }
            status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
            repaint();
        }
    }

    // Default colour scheme
    class checkerNormal extends AbstractAction {
        public checkerNormal() {
        }

        public void actionPerformed(ActionEvent e) {
            // Restores the startup player colours; the square colours match the ones chosen in
            // setUpBoard.
            players[0].color = (new Color(0xFF0000));
            players[1].color = (new Color(0x000000));
            for (int j = 0; j < 8; j++)
                for (int k = 0; k < 8; k++) {
                    if (j % 2 == k % 2)
                        sq[k][j].color = new Color(0xb5a4fe);
                    else
                        sq[k][j].color = new Color(0x13015F);
                }

            status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
            repaint();
        }
    }

    /**
     * Menu behaviour comes from the Action objects set on each item. setText is called after
     * setAction because these actions carry no name, so the item text would otherwise stay empty.
     */
    public void setupMenu(JFrame frame) {
        JMenuBar menuBar = new JMenuBar();
        frame.setJMenuBar(menuBar);

        JMenu file = new JMenu("File");
        file.setMnemonic(KeyEvent.VK_F);
        menuBar.add(file);

        JMenu options = new JMenu("Options");
        options.setMnemonic(KeyEvent.VK_O);
        menuBar.add(options);

        resetBoard resetboard = new resetBoard();
        closeBoard closeboard = new closeBoard();

        JMenuItem exit = new JMenuItem();
        checkerNormal normal = new checkerNormal();
        checkerClemson clemson = new checkerClemson();

        exit.setAction(closeboard);
        exit.setText("Exit");
        exit.setMnemonic(KeyEvent.VK_X);
        // The Alt+X accelerator runs the exit action from anywhere in the window, whereas the
        // mnemonic works only while the File menu is open.
        exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
        file.addActionListener(this);
        exit.addActionListener(this);

        file.addSeparator();
        file.add(exit);

        JMenu colorMenu = new JMenu("Colors");
        JMenuItem standardColors = new JMenuItem();
        JMenuItem cuColors = new JMenuItem();

        standardColors.setAction(normal);
        cuColors.setAction(clemson);

        standardColors.setText("Normal Scheme");
        cuColors.setText("Clemson Scheme");
        // Only checkerClemson gets an accelerator (Alt+C); the normal scheme is reached only
        // through the menu.
        cuColors.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));

        options.addActionListener(this);
        colorMenu.addActionListener(this);
        standardColors.addActionListener(this);
        cuColors.addActionListener(this);

        colorMenu.setMnemonic(KeyEvent.VK_C);
        colorMenu.add(standardColors);
        colorMenu.add(cuColors);

        options.add(colorMenu);
    }

    /**
     * Required by ActionListener; the menu items run their own Action classes instead.
     */
    public void actionPerformed(ActionEvent e) {
    }

    //*********************************************************************************
    //                                 setupLabel
    //*********************************************************************************
    // Just sets up the area that displays whose turn it is at the moment.
    public void setupLabel(JFrame frame) {
        // status1 is placed directly at the frame's south edge, below the board panel. initPlayer,
        // setLabel and both colour actions rewrite its text.
        JPanel panel = new JPanel(new GridLayout(2, 2, 0, 0));
        status1 = new JLabel("Player 1's turn");
        panel.add(status1);
        panel.setVisible(true);
        frame.add(status1, BorderLayout.SOUTH);
    }

    //*********************************************************************************
    //                                 DemoAdapter
    //*********************************************************************************
    // Handles picking up, dragging and dropping pieces with the mouse.
    public class DemoAdapter extends MouseAdapter {
        /**
         * The guards run in this order: setup has finished, it is the local player's turn, no
         * multi-jump is in progress, the click is on the board, and the square is occupied.
         */
        public void mousePressed(MouseEvent ev) {
            if (notReady) return;                // Not ready to allow drawing or repainting yet.
            if (currentPlayer != thisPlayer)
                return;            // Move only when it's your turn
            if (playerIsMidJump) return;                // Wait until your mid jump
            // Converts pixels to a cell by integer division; for example, a click at (130, 70)
            // with width 60 gives column 2, row 1.
            int x = ev.getX() / width, y = ev.getY() / width;
            if (y > 7 || x > 7)
                return;            // Return if mouse not on actual board

            if (sq[x][y].contents == null)
                return;                                            // If mouse is on a square without a piece, return. Note that
            // an array bounds exception will never be generated because x,y will be in valid ranges.
            if (!sq[x][y].contents.isNull() && (sq[x][y].contents.player.playerNumber == currentPlayer))
                draggedPiece = sq[x][y].contents;            // Set as dragged piece if the player can move that piece.

            // A piece owned by the other side leaves draggedPiece as the empty marker, so nothing
            // is picked up. A piece that is picked up is centred on the cursor by subtracting half
            // a square from the mouse position.
            if (!draggedPiece.isNull()) {
                draggedPiece.setXpos(ev.getX() - width / 2);    // Set coordinates and repaint
                draggedPiece.setYpos(ev.getY() - width / 2);
                repaint();
            }
        }

        /**
         * No turn checks are needed here, because draggedPiece stops being the empty marker only
         * after mousePressed has accepted the pick-up.
         */
        public void mouseDragged(MouseEvent ev) {
            if (!draggedPiece.isNull())
                // if it's not already null, this command should only be executed in the cases already described above.
            {
                draggedPiece.setXpos(ev.getX() - width / 2);    // Set coordinates and repaint
                draggedPiece.setYpos(ev.getY() - width / 2);
                repaint();
            }
        }

        public void mouseMoved(MouseEvent ev)            // In case player is jumping more than one piece
        {
            // While a multi-jump is in progress, the piece stays attached to the cursor even with
            // no mouse button held.
            if (!playerIsMidJump) return;
            if (!draggedPiece.isNull())
            // if it's not already null, this command should only be executed in the cases already described above.
            {
                draggedPiece.setXpos(ev.getX() - width / 2);    // Set coordinates and repaint
                draggedPiece.setYpos(ev.getY() - width / 2);
                repaint();
            }
        }

        //*********************************************************************************
        //                                 MouseReleased
        //*********************************************************************************
        // Detects whether a move is valid or not. Also make sure it is null after it's
        // already been moved. Then set current player to the other player.
        public void mouseReleased(MouseEvent ev) {
            // A drop at (200, 430) with width 60, for example, lands on column 3, row 7.
            int col, row;
            row = Math.floorDiv(ev.getY(), width);
            col = Math.floorDiv(ev.getX(), width);
            if (draggedPiece.isNull()) {
                repaint();
                return;                        // No piece is being dragged
            }
            if (col > 7 || row > 7 || col < 0 || row < 0)    // Dropped off the board: put the piece back
                resetPiece();

            else
                handleMove(col, row);

            // During a multi-jump the piece stays as draggedPiece, so mouseMoved keeps it under
            // the cursor until the jump sequence ends.
            if (!playerIsMidJump)                        // Nullify the piece, as long as they're not in the middle of a jump
                draggedPiece = new Pawn();

            repaint();
        }
    }

    /**
     * isMoveValid judges the drop against the current board. On success, sendMove reads
     * draggedPiece.coord before executeMove applies the move locally, and setLabel then reports
     * whose turn it is. An invalid drop snaps the piece back to its own square.
     */
    public void handleMove(int col, int row) {
        if (draggedPiece.isMoveValid(col, row, boardRef))        // Check for valid move
        {
            //now it checks for valid move, sends the move to the server/client and proceeds as normal

            players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y, col, row, false, players[currentPlayer].specialMove);
            draggedPiece.executeMove(col, row, boardRef, players[currentPlayer]);    // Execute the move

            playerIsMidJump = false;                    // Reset boolean
            // endTurn's return value becomes the new currentPlayer, so mousePressed ignores local
            // input until currentPlayer equals thisPlayer again.
            currentPlayer = players[currentPlayer].endTurn();    // Set to other player
            setLabel();
        } else {
            resetPiece();


        }

    }

    //resets a piece when the user drops a piece that isnt able to be in that spot
    public void resetPiece() {
        // Snaps the pixel position back to the piece's own cell; for example, column 3 with width
        // 60 gives x = 180.
        draggedPiece.setXpos(draggedPiece.getCol() * width);
        draggedPiece.setYpos(draggedPiece.getRow() * width);
    }

    /**
     * Builds a King from the piece on the given square and stores it in all three places that
     * refer to that piece: the square's contents, pc, and the owning player's pieces array. All
     * three use the same piece number, so they stay in step. Also ends any multi-jump.
     */
    public void crownedKing(int col, int row) {
        sq[col][row].contents = new King(sq[col][row].contents);
        pc[sq[col][row].contents.player.getPlayerNumber()][sq[col][row].contents.getPieceNumber()] = sq[col][row].contents;
        sq[col][row].contents.player.pieces[sq[col][row].contents.getPieceNumber()] = sq[col][row].contents;
        playerIsMidJump = false;
    }

    /**
     * Rebuilds the text from the new currentPlayer and appends " Check." when that player's
     * isInCheck reports true.
     */
    public void setLabel() {
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
        if (players[currentPlayer].isInCheck())
            status1.setText(status1.getText() + "  Check.");
    }

    //*********************************************************************************
    //                                 componentResized
    //*********************************************************************************
    // Makes it so the window is resizable. All images and squares are resized by doing this.
    public void componentResized(ComponentEvent ev) {
        // Recomputes the square size (a 640x600 panel gives width 75) and then moves every square
        // and piece to its cell times width. Pieces are placed from their own getCol and getRow,
        // so a piece at column 2, row 6 goes to (150, 450).
        if (notReady) return; // Not ready
        width = (getSize().height < getSize().width) ? (getSize().height / 8) : (getSize().width / 8);
        for (int k = 0; k < 8; k++) {
            for (int j = 0; j < 8; j++) {
                sq[k][j].setWidth(width);
                sq[k][j].setXpos(k * width);
                sq[k][j].setYpos(j * width);
                if (sq[k][j].hasPiece) {
                    sq[k][j].contents.setWidth(width);
                    sq[k][j].contents.setXpos(sq[k][j].contents.getCol() * width);
                    sq[k][j].contents.setYpos(sq[k][j].contents.getRow() * width);
                }
            }
        }
        repaint();
    }

    /**
     * This callback and the next two are required by ComponentListener and do nothing.
     */
    public void componentHidden(ComponentEvent ev) {
    }

    public void componentMoved(ComponentEvent ev) {
    }

    public void componentShown(ComponentEvent ev) {
    }

    /**
     * Sets the static gameOver flag, which every Board shares.
     */
    public void endGame() {
        gameOver = true;
    }

    public static void main(String[] args) {
        // At least one argument is needed: one argument selects server mode, and two or more
        // select client mode.
        if (args.length <= 0)                // Check for proper arguments
        {
            System.err.println("Please enter your name if a server or");
            System.err.println("a server name and your name if a client.");
            return;
        }
        Board b = new Board();                // Initialize a board and its self-reference
        // boardRef must be set before setUpBoard, because initPlayer hands it to the players.
        b.boardRef = b;
        b.setUpBoard(args);
        // Cleared only after setup, so paint and the mouse handlers ignore anything that arrives
        // while the window is visible but still empty.
        notReady = false;                // Enable movement now
        b.repaint();
    }
}//end board
