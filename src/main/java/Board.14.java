/*
 * Runs a two-player networked chess game in a Swing window. main checks the arguments, builds the
 * board and its frame, asks for a piece set, then setUpBoard creates the local Player and a
 * NetPlayer, places 32 pieces on an 8x8 grid and starts both players. The static notReady flag
 * keeps painting, mouse handling and resizing idle until that setup finishes. A mouse press puts
 * one of the current player's pieces into draggedPiece, which follows the cursor; on release,
 * handleMove validates the move, sends it to the opponent, executes it and passes the turn.
 * Painting is double-buffered, and resizing rescales every square and piece to the new square
 * width.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The panel is both the drawing surface and the holder of all game state; the inner actions and
 * the mouse adapter read and write these fields directly.
 */
public class Board extends JPanel implements ComponentListener,ActionListener{

    /**
     * Indexed [column][row]: the first index comes from the x pixel and the second from the y
     * pixel, each divided by width.
     */
    protected Square sq[][];
    /**
     * Indexed [player][piece number], 16 slots per player, filled in setUpBoard's scan order.
     */
    protected Piece pc[][];
    protected Vector<String> moveLog;
    /**
     * Self-reference that main assigns before setUpBoard; initPlayer hands it to each Player, so
     * it must not be null when setup runs.
     */
    protected Board boardRef;
    /**
     * Never left null: a Pawn made with no arguments is used as the empty marker, and every use
     * first tests isNull().
     */
    protected Piece draggedPiece;
    protected Player players[];
    /**
     * Index of the player at this keyboard; a mouse press is ignored unless currentPlayer equals
     * it.
     */
    protected int thisPlayer;
    protected int currentPlayer;
    /**
     * While set, a press does nothing, plain mouse motion moves draggedPiece and a release keeps
     * it held.
     */
    protected boolean playerIsMidJump;
    /**
     * Static and true until main finishes setUpBoard; paint, mousePressed and componentResized
     * return at once while it is set.
     */
    protected static boolean notReady = true;
    protected static boolean gameOver = false;
    protected JLabel status1,status2,status3;
    protected JFrame frame;
    /**
     * Index of the player whose pieces fill rows 0 and 1; initPlayer swaps it with btmplayer in
     * client mode so the local player is always at the bottom.
     */
    protected int topplayer = 1;
    protected int btmplayer = 0;
    /**
     * Back buffer for paint, recreated at 8*width square on every call.
     */
    protected Image image;
    protected Graphics offscreen;
    /**
     * Folder-style prefix chosen in promptSet and passed to every piece constructor; it stays null
     * if that dialog is closed.
     */
    protected String set;
    protected int width;

    //////////////
    /// Constructor.
    //////////////

    public Board(){
        // Builds and shows the frame before any game data exists, so paint returns early on
        // notReady until main completes setup.
        JFrame frame = new JFrame("Phase 4-CPSC 215");
        frame.setSize(504, 569);
        frame.add(this);
        // The value 3 is JFrame.EXIT_ON_CLOSE, so closing the window ends the process.
        frame.setDefaultCloseOperation(3);
        frame.setVisible(true);
        this.frame = frame;
        sq = new Square[8][8];
        pc = new Piece[2][16];
        moveLog = new Vector<>();
        players = new Player[2];
        draggedPiece = new Pawn();
        // Two separate adapter instances are registered: one receives press and release, the other
        // drag and move. They share nothing but this Board's fields.
        addMouseListener(new DemoAdapter());
        addMouseMotionListener(new DemoAdapter());
        addComponentListener(this);
        // The status label must exist before initPlayer writes the first turn message into it.
        setupMenu(frame);
        setupLabel(frame);
        currentPlayer=0;
        playerIsMidJump =false;
        // Square side is one eighth of the shorter panel edge, e.g. a 488 wide by 480 high panel
        // gives 480/8 = 60 pixels.
        width= this.getSize().height<this.getSize().width?this.getSize().height/8:this.getSize().width/8;
        this.repaint();
    }

    /**
     * Requires boardRef, set and width to be ready. Pieces are numbered by scan order: row 0 left
     * to right gets top numbers 0 to 7 and row 1 pawns 8 to 15, while bottom pawns on row 6 get 0
     * to 7 because row 6 is reached before row 7, whose pieces get 8 to 15.
     */
    public void setUpBoard(String arg[]){
        int ptop =0;
        int pbottom = 0;
        initPlayer(arg);
        for (int j=0;j<8;j++)
        for(int i=0;i<8;i++){
            sq[i][j]= new Square(i,j,width);
            // Squares whose column and row share parity get the light colour, so (0,0) and (7,7)
            // are light.
            if (j % 2 == i % 2) sq[i][j].color = new Color(181,164,254);
            else                sq[i][j].color = new Color(19,1,95);
            /* Now assign all of the pieces. */
            if (j == 0 && (i == 0 || i == 7)) {
                //Rook
                pc[topplayer][ptop] = new Rook(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop]; ptop++;
            }
            if (j == 0 && ( i == 1 || i == 6)){
                //Knight
                pc[topplayer][ptop] = new Knight(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop]; ptop++;
            }
            if (j == 0 && (i == 2 || i == 5) ){
                //Bishop
                pc[topplayer][ptop] = new Bishop(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop];
                ptop++;
            }
            if (j == 0 && i == 3) {
                // Column 3 gets the queen only when the top player's playerNumber is 1. If
                // playerNumbers match array indices, the default mode puts the queen on column 3
                // and the king on column 4 for both sides, while client mode (top player 0) swaps
                // them, giving the flipped view.
                if(players[topplayer].playerNumber==1) {
                    //Queen
                    pc[topplayer][ptop] = new Queen(i * width, j * width, width, players[topplayer].color,players[topplayer],ptop,set);
                    sq[i][j].hasPiece = true;
                    sq[i][j].contents = pc[topplayer][ptop];
                    ptop++;
                }
                else{
                    //King
                    pc[topplayer][ptop] = new King(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop];ptop++;
                }
            }
            if (j == 0 && i == 4) {
                if(players[topplayer].playerNumber==1) {
                    //King
                    pc[topplayer][ptop] = new King(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop];ptop++;
                }
                else{
                    //Queen
                    pc[topplayer][ptop] = new Queen(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop];ptop++;
                }
            }
            if (j== 1){
                //Pawn
                pc[topplayer][ptop] = new Pawn(i*width,j*width,width, players[topplayer].color,players[topplayer],ptop,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[topplayer][ptop]; ptop++;
            }

            if (j == 7 && (i == 0 || i == 7)) {
                //Rook
                pc[btmplayer][pbottom] = new Rook(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
            }
            if (j == 7 && ( i == 1 || i == 6)){
                //Knight
                pc[btmplayer][pbottom] = new Knight(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
            }
            if (j == 7 && (i == 2 || i == 5) ){
                //Bishop
                pc[btmplayer][pbottom] = new Bishop(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
            }
            if (j == 7 && i == 3) {
                // Mirror of the top-row rule: the bottom player gets the queen on column 3 only
                // when its playerNumber is 0.
                if(players[btmplayer].playerNumber==0) {
                    //Queen
                    pc[btmplayer][pbottom] = new Queen(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
                }
                else{
                    //King
                    pc[btmplayer][pbottom] = new King(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
                }
            }
            if (j == 7 && i == 4) {
                if(players[btmplayer].playerNumber==0) {
                    //King
                    pc[btmplayer][pbottom] = new King(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
                }
                else{
                    //Queen
                    pc[btmplayer][pbottom] = new Queen(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                    sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom]; pbottom++;
                }
            }
            if (j== 6){
                //Pawn
                pc[btmplayer][pbottom] = new Pawn(i*width,j*width,width, players[btmplayer].color,players[btmplayer],pbottom,set);
                sq[i][j].hasPiece=true; sq[i][j].contents= pc[btmplayer][pbottom];pbottom++;
            }
        }
        // Players receive the same arrays stored in pc, so later replacements in pc (see
        // crownedKing) must also be written into the player's pieces array.
        players[0].setPieceArray(pc[0]);
        players[1].setPieceArray(pc[1]);

        players[0].start();
        players[1].start();
        currentPlayer = 0;
        try{synchronized(this){wait(3000);}}
        catch(Exception e){}
        // The first visible paint happens only after main clears notReady and repaints again.
        this.repaint();
    }

    /**
     * With two or more arguments this side is the client: players[0] is a NetPlayer built from
     * arg[0] and the local player, named arg[1], is players[1]. With one argument the local player
     * 0 is named arg[0] and players[1] is a NetPlayer. A connection failure is printed and ends
     * the program.
     */
    public void initPlayer(String arg[]){
        if (arg.length>1){
            try {
                btmplayer = 1;
                topplayer = 0;
                players[0] = new NetPlayer(0, 1,"Light",arg[0],boardRef);
                players[1] = new Player(1,-1,arg[1],boardRef);
                thisPlayer=1;
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]);
            } catch (UnknownHostException e) {
                System.err.println("Can't connect to server " + arg[0]+e);
                System.exit(1);
            } catch (IOException e) {
                System.err.println("Could not connect to port 4444 on server: " +arg[0]+": " + e);
                System.exit(1);
            }
        }
        else {
            try {
                btmplayer = 0;
                topplayer = 1;
                players[0] = new Player(0, -1,arg[0],boardRef);
                players[1] = new NetPlayer(1, 1,"Dark",boardRef);
                thisPlayer=0;
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]);
            } catch (IOException e) {
                System.err.println("Could not connect to port 4444: " + e);
                System.exit(1);
            }
        }
        // currentPlayer is still 0 here, so the label names players[0] in both modes.
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
        }

    ////////////
    /// Paint.
    ////////////

    @Override
    public void paint(Graphics g) {
        if (notReady) return;
        /* First, create blank offscreen image. */
        image = createImage(8*width, 8*width);
        offscreen = image.getGraphics();
        // The inherited panel painting is sent to the buffer, not to g, so the whole frame reaches
        // the screen in one drawImage.
        super.paint(offscreen);
        /* Now, draw all squares, and pieces, onto offscreen image. */
        for (int j = 0; j < 8; j++)
            for(int i = 0; i < 8; i++)
                sq[i][j].drawSquare(offscreen,boardRef);

        // The dragged piece is drawn after all squares so it shows on top of whatever it passes
        // over.
        if (!draggedPiece.isNull()){
            draggedPiece.drawPiece(offscreen,boardRef);
        }
        /* Now, draw the offscreen image onto the visible window. */
        g.drawImage(image,0,0,this);
    }


    class resetBoard extends AbstractAction{
        public resetBoard(){

        }
        @Override
        public void actionPerformed(ActionEvent ev){
            // Replaces the board arrays, players and dragged piece with fresh ones and gives the
            // turn back to player 0.
            boardRef.sq = new Square[8][8];
            boardRef.pc = new Piece[2][12];
            boardRef.players= new Player[2];
            boardRef.draggedPiece = new Pawn();
            boardRef.currentPlayer=0;
            boardRef.repaint();
        }
    }
    class closeBoard extends AbstractAction{
        public closeBoard(){

        }
        @Override
        public void actionPerformed(ActionEvent ev){
            System.exit(0);
        }
    }
    class checkerClemson extends AbstractAction{
        public checkerClemson(){

        }
        @Override
        public void actionPerformed(ActionEvent ev){
            // Recolours both players and every square, using the same parity rule as setUpBoard,
            // then refreshes the turn text.
            players[0].color = new Color(255,100,0);
            players[1].color = new Color(69,0,82);
            for(int j=0;j<8;j++)
                for(int i=0;i<8;i++) {
                    if (j % 2 == i % 2) {
                        sq[i][j].color = new Color(255,250,244);
                    }
                    else{
                        sq[i][j].color = new Color(123,87,101);
                    }
                }
            status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
            Board.this.repaint();
        }
    }
    class checkerNormal extends AbstractAction{
        public checkerNormal(){

        }
        @Override
        public void actionPerformed(ActionEvent ev){
            // Restores the player colours and the square colours that setUpBoard first applies.
            players[0].color = new Color(255,0,0);
            players[1].color = new Color(0,0,0);
            for(int j=0;j<8;j++)
                for(int i=0;i<8;i++) {
                    if (j % 2 == i % 2) sq[i][j].color = new Color(181,164,254);
                    else                sq[i][j].color = new Color(19,1,95);
                }
            status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
            Board.this.repaint();

        }
    }
    /**
     * Each menu item gets its behaviour from the Action set on it. The Board listeners added below
     * reach actionPerformed, whose body is empty.
     */
    public void setupMenu(JFrame f){
        JMenuBar menuBar = new JMenuBar();
        f.setJMenuBar(menuBar);
        /* Create menus. */
        JMenu menu = new JMenu("File");
        menu.setMnemonic(KeyEvent.VK_F);
        menuBar.add(menu);
        JMenu menu2 = new JMenu("Options");
        menu2.setMnemonic(KeyEvent.VK_O);
        menuBar.add(menu2);
        /* Create a menu item inside the "File" menu. */
        /* We'll create a subclass of AbstractAction for the "exit" program action. */
        resetBoard resetBoardObject = new resetBoard();
        closeBoard closeBoardObject = new closeBoard();
        JMenuItem menuItem = new JMenuItem();
        checkerNormal normalObject = new checkerNormal();
        checkerClemson clemObject = new checkerClemson();
        menuItem.setAction(closeBoardObject);
        menuItem.setText("Exit");
        menuItem.setMnemonic(KeyEvent.VK_X);
        // Ctrl+X triggers Exit without opening the menu; Ctrl+C does the same for the second
        // colour scheme.
        KeyStroke exitKeystroke = KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK);
        menuItem.setAccelerator(exitKeystroke);
        menu.addActionListener(this);
        menuItem.addActionListener(this);
        menu.addSeparator();
        menu.add(menuItem);
        JMenu colorMenu = new JMenu("Colors");
        JMenuItem menuItemnorm = new JMenuItem();
        JMenuItem menuItemclem = new JMenuItem();
        menuItemnorm.setAction(normalObject);
        menuItemclem.setAction(clemObject);
        menuItemnorm.setText("Normal Scheme");
        menuItemclem.setText("Clemson Scheme");
        KeyStroke changeKeystroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK);
        menuItemclem.setAccelerator(changeKeystroke);
        menu2.addActionListener(this);
        colorMenu.addActionListener(this);
        menuItemnorm.addActionListener(this);
        menuItemclem.addActionListener(this);
        colorMenu.setMnemonic(KeyEvent.VK_C);

        colorMenu.add(menuItemnorm);
        colorMenu.add(menuItemclem);
        menu2.add(colorMenu);
    }

    public void setupLabel(JFrame f){
        JPanel c = new JPanel(new GridLayout(2,2,0,0));
        status1 = new JLabel("Player 1's turn");
        c.add(status1);
        c.setVisible(true);
        f.add(status1,"South");
    }
    @Override
    public void actionPerformed (ActionEvent ev){

    }

    ///////////////////////////////////
    /// Mouse Listener Demo Adapter.
    ///////////////////////////////////

    public class DemoAdapter extends MouseAdapter {
        public void mousePressed(MouseEvent me) {



            if (notReady) return;
            if (currentPlayer!=thisPlayer) return;
            if (playerIsMidJump) return;
            // Pixel to grid: with width 60, a press at x=130, y=70 gives column 2, row 1.
            int x=0,y=0,i=me.getX()/width, j=me.getY()/width;

            if(j>7 || i>7) return;
                else if (sq[i][j].contents==null) return;
                else if (!sq[i][j].contents.isNull()) {
                    // Only a piece owned by the player whose turn it is can be picked up;
                    // otherwise draggedPiece stays as it was.
                    if (sq[i][j].contents.player.playerNumber==currentPlayer) {
                        draggedPiece = sq[i][j].contents;
                    }
                }

            if (!draggedPiece.isNull()) {
                // Offsetting by half a square centres the piece under the cursor.
                draggedPiece.setXpos(me.getX()-width/2); draggedPiece.setYpos(me.getY()-width/2);
                Board.this.repaint();
            }
        }

        public void mouseDragged(MouseEvent me){
            if (!draggedPiece.isNull()) {
                draggedPiece.setXpos(me.getX()-width/2); draggedPiece.setYpos(me.getY()-width/2);
                Board.this.repaint();
            }
        }

        /**
         * Without a button held, the piece follows the cursor only while a jump is in progress.
         */
        public void mouseMoved(MouseEvent me){
            if (playerIsMidJump) {
                if (!draggedPiece.isNull()) {
                    draggedPiece.setXpos(me.getX()-width/2); draggedPiece.setYpos(me.getY()-width/2);
                    Board.this.repaint();
                }
            }
        }

        /**
         * Coordinates beyond the grid send the piece back to its own square; otherwise the drop is
         * judged by handleMove. The piece is cleared afterwards unless a jump is still in
         * progress, so it stays in hand.
         */
        public void mouseReleased(MouseEvent me) {
            int j=Math.floorDiv(me.getY(), width),i=Math.floorDiv(me.getX(), width);


            if (draggedPiece.isNull()) {Board.this.repaint(); return;}
            /* Check boundaries. */
            if (i>7 || j>7 || i<0 || j<0)
                resetPiece();
                /* We know the location is good, so handle the rest. */
            else
                handleMove(i,j);
            /* Clean up by deleting dragged piece. */
            if (!playerIsMidJump)
                draggedPiece = new Pawn();
            /* Finally, repaint everything. */
            Board.this.repaint();
        }

    }

    /**
     * x is the target column and y the target row. The promotion choice is made before sendMove,
     * so the opponent receives the promotion recorded by setPromotion together with the move.
     */
    public void handleMove(int x, int y) {
        /* Check validity of the move. */
        if (draggedPiece.isMoveValid(x,y,boardRef)) {
            /* Check for promotion. */
            if (players[currentPlayer].specialMove.intern()=="Promotion"){
                // Options map by index: 0 Bishop "B", 1 Knight "K", 2 Rook "R", 3 Queen "Q".
                // Closing the dialog returns -1, which promotes to a queen.
                int n = JOptionPane.showOptionDialog(null, "Choose a piece to promote to.",
                        "Promotion", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,null,new String[] { "Bishop",  "Knight", "Rook", "Queen"},"Bishop");
                switch (n) {
                    case 0:
                        // Bishop call.
                        draggedPiece = new Bishop(draggedPiece);
                        players[currentPlayer].setPromotion("B");
                        break;
                    case 1:
                        // Knight call.
                        draggedPiece = new Knight(draggedPiece);
                        players[currentPlayer].setPromotion("K");
                        break;
                    case 2:
                        // Rook call.
                        draggedPiece = new Rook(draggedPiece);
                        players[currentPlayer].setPromotion("R");
                        break;
                    case 3:
                    default:
                        // Queen call.
                        draggedPiece = new Queen(draggedPiece);
                        players[currentPlayer].setPromotion("Q");
                        break;
                }
            }

            // The starting square is read from draggedPiece.coord before executeMove is called.
            players[currentPlayer].opponent.sendMove(draggedPiece.coord.x,draggedPiece.coord.y,x,y, players[currentPlayer].specialMove);
            draggedPiece.executeMove(x,y,boardRef,players[currentPlayer]);
            playerIsMidJump = false;
            // endTurn's return value becomes the new currentPlayer, and setLabel then reports
            // check or the game's end for that player.
            currentPlayer = players[currentPlayer].endTurn();
            setLabel();
        }
        /* The draggedPiece.isMoveValid returned false, so reset the location of the dragged piece. */
        else
            resetPiece();
    }
    /**
     * Snaps the piece's pixel position back to its grid square, e.g. column 3 and row 6 with width
     * 60 give (180, 360).
     */
    public void resetPiece(){
        draggedPiece.setXpos(draggedPiece.getCol()*width);
        draggedPiece.setYpos(draggedPiece.getRow()*width);
    }
    /*
     * Function: crownedKing
     * This function replaces the piece on the given square with a King.
     * @param i, the column number.
     * @param j, the row number.
     */
    public void crownedKing (int i, int j){
        // The King is built from the existing piece, and the next two lines store it under the
        // same piece number in pc and in the owner's pieces array, so all three references agree.
        sq[i][j].contents = new King(sq[i][j].contents);
        pc[sq[i][j].contents.player.getPlayerNumber()][sq[i][j].contents.getPieceNumber()] = sq[i][j].contents;
        sq[i][j].contents.player.pieces[sq[i][j].contents.getPieceNumber()] = sq[i][j].contents;
        playerIsMidJump = false;
    }

    /* At the conclusion of the previous turn, a different current player's turn starts.
     * This changes the status bar label to the correct phase.
     */
    public void setLabel () {
        status1.setText("It is now " + players[currentPlayer].name + "'s turn.");
        // Check with no moves ends as checkmate, no check with no moves as stalemate; e.g. a
        // player named N in checkmate sees "It is now N's turn.  Check.  Game Over: Checkmate."
        boolean inCheck=players[currentPlayer].isInCheck(),hasMoves=players[currentPlayer].hasAnyMoves();
        if (inCheck) status1.setText(status1.getText()+"  Check.");
        if (!hasMoves) {
            if (inCheck) {
                status1.setText(status1.getText()+"  Game Over: Checkmate.");
                players[currentPlayer].endTurn();
            }
            else {
                status1.setText(status1.getText()+"  Game Over: Stalemate.");
                players[currentPlayer].endTurn();
            }
        }
    }

    ///////////////////////////////
    /// Component Listener.
    ///////////////////////////////

    public void componentResized (ComponentEvent ev) {
        if (notReady) return;
        // Same shorter-edge rule as the constructor. Squares are placed by grid index, and pieces
        // by their own row and column, so every position scales with the new width.
        width= this.getSize().height<this.getSize().width?this.getSize().height/8:this.getSize().width/8;
        for (int i=0;i<8;i++)
            for(int j=0;j<8;j++) {
                sq[i][j].setWidth(width);
                sq[i][j].setXpos(width*i);
                sq[i][j].setYpos(width*j);
                // Only squares flagged hasPiece have their contents rescaled.
                if (sq[i][j].hasPiece) {
                    sq[i][j].contents.setWidth(width);
                    sq[i][j].contents.setXpos(sq[i][j].contents.getCol()*width);
                    sq[i][j].contents.setYpos(sq[i][j].contents.getRow()*width);
                }
            }
        this.repaint();
    }
    public void componentHidden(ComponentEvent ev){}
    public void componentMoved(ComponentEvent ev){
    }
    public void componentShown(ComponentEvent ev){}


    /////////////////////////////
    /// Program Termination.
    /////////////////////////////
    /*
     * Function: endGame
     * Sets the flag gameOver to true.
     */
    public void endGame (){
        // Static, so the flag is shared by every Board instance.
        gameOver = true;
    }

    ///////////////////////////////
    ////  Select Chess set.
    ///////////////////////////////

    public void promptSet(){
        int n = JOptionPane.showOptionDialog(null, "Choose a Chess set",
                "New Game", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,null,
                new String[] { "Realistic",  "Abstract", "Bunny Ears"},"Realistic");
        // Any option other than the three listed, such as -1 from closing the dialog, leaves set
        // unchanged.
        switch (n) {
            case 0:
                set = "realistic/";
                break;
            case 1:
                set = "freehand/";
                break;
            case 2:
                set = "bunnyears/";
                break;
            default:
                break;
        }
    }

    ///////////////////////////////
    /// Main Method
    ///////////////////////////////

    public static void main(String[] args) {

        // A name alone starts the local side as player 0; a server name followed by a name starts
        // it as player 1 (see initPlayer).
        if (args.length <= 0) {
            System.err.println("Please enter your name if a server or");
            System.err.println("a server name and your name if a client.");
            return;
        }

        Board b = new Board();
        // Order matters: the set must be chosen and boardRef assigned before setUpBoard builds
        // pieces and players, and notReady is cleared last so no event sees a half-built board.
        b.promptSet();
        b.boardRef = b;
        b.setUpBoard(args);
        notReady=false;
        b.repaint();
    }
}
