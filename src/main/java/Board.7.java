/*
 * Runs a two-player networked chess board in a Swing window. main builds the panel, points
 * boardRef at it and calls setUpBoard, which creates the local and network players and places 32
 * pieces on an 8 by 8 grid of squares; only then does it clear notReady, so painting and mouse
 * input begin. The mouse handlers drag a piece over the squares, and on release handleMove asks
 * the piece to check the target, sends the move to the opponent, applies it and passes the turn.
 * The square size, width, is shared by drawing, hit-testing and resizing, so every pixel position
 * is derived from it.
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
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Serves as its own ComponentListener for resizes and as an ActionListener whose handler is empty,
 * so menu items get their behaviour only from their actions.
 */
public class Board extends JPanel implements ComponentListener, ActionListener
{
    /**
     * Squares are indexed [col][row], so sq[3][0] is column 3 of the top row; every loop in this
     * class keeps that order.
     */
    protected Square[][] sq;
    /**
     * Pieces are stored by [player index][piece number], sixteen per side; a piece's number is
     * also its slot in its player's own array, which crownedKing relies on.
     */
    protected Piece [][] pc;
    protected Vector<String> moveLog;
    /**
     * Points at this same board; main sets it and initPlayer hands it to the players, so it must
     * be assigned before setUpBoard runs.
     */
    protected Board boardRef;
    /**
     * Never null: a no-argument Pawn, tested with isNull, stands for holding nothing, so the
     * handlers can call methods on it without null checks.
     */
    protected Piece draggedPiece;
    protected Player[] players;
    /**
     * Index of the player at this machine; presses are ignored unless it equals currentPlayer.
     */
    protected int thisPlayer;
    protected int currentPlayer;
    /**
     * While true, presses are refused and the held piece follows the mouse even with no button
     * down; handleMove and crownedKing clear it.
     */
    protected boolean playerIsMidJump;
    /**
     * Static and true until main finishes setUpBoard; paint, mousePressed and componentResized
     * return early before then, because sq still holds nulls.
     */
    protected static boolean notReady=true;
    protected static boolean gameOver=false;
    protected JLabel status1, status2, status3;
    protected JFrame frame;
    /**
     * Which player index is drawn on rows 0 and 1 (top) and on rows 6 and 7 (bottom); initPlayer
     * swaps them so the local player is always at the bottom.
     */
    protected int topplayer=1, btmplayer=0;

    /**
     * Off-screen buffer and its graphics, recreated on every paint.
     */
    protected Image image;
    protected Graphics offscreen;
    /**
     * Side of one square in pixels, the shorter panel side divided by eight; a 488 by 511 panel
     * gives 488/8 = 61.
     */
    protected int width;

    public Board ()
    {
        JFrame frame = new JFrame("Phase 4-CPSC 215");
        frame.setSize(504, 569);
        frame.add(this);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.frame = frame; //so this can be accessed later
        // Only the arrays are allocated here; setUpBoard fills in the squares, pieces and players,
        // which is why notReady starts true.
        sq = new Square[8][8];
        pc = new Piece[2][16];
        moveLog = new Vector<String>();
        players = new Player[2];
        draggedPiece = new Pawn();
        // Two separate adapter instances handle presses and drags; they share state only through
        // this board's fields, such as draggedPiece.
        addMouseListener (new DemoAdapter());
        addMouseMotionListener (new DemoAdapter());
        addComponentListener(this);
        setupMenu(frame);
        setupLabel(frame);
        currentPlayer = 0;
        frame.setVisible(true);
        playerIsMidJump = false;
        // Read after the frame is shown, so the panel has a real size; componentResized recomputes
        // it on every later resize.
        width = (getSize().height<getSize().width) ? getSize().height/8 : getSize().width/8;
        repaint();
    }

    /**
     * Creates the players, then walks the board row by row from the top, making each square and
     * any starting piece, and finally gives each player its piece array. Pieces are numbered in
     * the order they are visited: the top side gets its back rank as 0 to 7 and its pawns as 8 to
     * 15, while the bottom side, reached at row 6 first, gets its pawns as 0 to 7 and its back
     * rank as 8 to 15.
     */
    public void setUpBoard (String[] args)
    {
        int topcount = 0;
        int btmcount = 0;
        // Must come first, because the piece constructors below read players[...].color and take
        // the player objects.
        initPlayer(args);
        for (int row =0; row<8; ++row)
        {
            for (int col=0; col<8; ++col)
            {   
                sq[col][row] = new Square(col, row, width);

                // Squares whose row and column share parity, such as (0,0) and (1,1), get the
                // first colour and the rest get the second, which gives the alternating pattern.
                if ((row % 2) == (col % 2))
                {
                    sq[col][row].color = new Color(181, 164,254);
                }
                else
                {
                    sq[col][row].color = new Color(19, 1, 95);
                }
                if(row==0 && (col==0 || col==7)){
                    // Each piece is inset by width*5/90 on every side and sized width-width*10/90;
                    // with width 60 that is 3 pixels in and 54 pixels across.
                    pc[topplayer][topcount] = new Rook(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[topplayer][topcount];
                    ++topcount;
                }
                if(row==0 && (col==1 || col==6)){
                    pc[topplayer][topcount] = new Knight(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[topplayer][topcount];
                    ++topcount;
                }
                if(row==0 && (col==2 || col==5)){
                    pc[topplayer][topcount] = new Bishop(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[topplayer][topcount];
                    ++topcount;
                }
                if(row==0 && (col==3)){
                    // Player 1 on top gets the queen in column 3 and the king in column 4, and
                    // player 0 on top gets them the other way round. Combined with the bottom
                    // rules below, both queens share one column and both kings the other: the
                    // server's layout puts the queens in column 3, the client's puts them in
                    // column 4.
                    if(players[topplayer].playerNumber==1){
                        pc[topplayer][topcount] = new Queen(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[topplayer][topcount];
                        ++topcount;
                    }
                    else{
                        pc[topplayer][topcount] = new King(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[topplayer][topcount];
                        ++topcount;
                    }
                }
                if(row==0 && (col==4)){
                    if(players[topplayer].playerNumber==1){
                        pc[topplayer][topcount] = new King(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[topplayer][topcount];
                        ++topcount;
                    }
                    else{
                        pc[topplayer][topcount] = new Queen(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[topplayer][topcount];
                        ++topcount;
                    }
                }
                if(row==1){
                    pc[topplayer][topcount] = new Pawn(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[topplayer].color, players[topplayer], topcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[topplayer][topcount];
                    ++topcount;
                }
                if(row==7 && (col==0 || col==7)){
                    pc[btmplayer][btmcount] = new Rook(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[btmplayer][btmcount];
                    ++btmcount;
                }
                if(row==7 && (col==1 || col==6)){
                    pc[btmplayer][btmcount] = new Knight(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[btmplayer][btmcount];
                    ++btmcount;
                }
                if(row==7 && (col==2 || col==5)){
                    pc[btmplayer][btmcount] = new Bishop(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[btmplayer][btmcount];
                    ++btmcount;
                }
                if(row==7 && col==3){
                    // The bottom side mirrors the top: player 0 (the server's own side) gets the
                    // queen here, and player 1 (the client's own side) gets the king.
                    if(players[btmplayer].playerNumber==0){
                        pc[btmplayer][btmcount] = new Queen(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[btmplayer][btmcount];
                        ++btmcount;
                    }
                    else{
                        pc[btmplayer][btmcount] = new King(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[btmplayer][btmcount];
                        ++btmcount;
                    }
                }
                if(row==7 && col==4){
                    if(players[btmplayer].playerNumber==0){
                        pc[btmplayer][btmcount] = new King(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[btmplayer][btmcount];
                        ++btmcount;
                    }
                    else{
                        pc[btmplayer][btmcount] = new Queen(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                        sq[col][row].hasPiece=true;
                        sq[col][row].contents=pc[btmplayer][btmcount];
                        ++btmcount;
                    }
                }
                if(row==6){
                    pc[btmplayer][btmcount] = new Pawn(col*width+(width*5/90), row*width+(width*5/90), width-(width*10/90), players[btmplayer].color, players[btmplayer], btmcount);
                    sq[col][row].hasPiece=true;
                    sq[col][row].contents=pc[btmplayer][btmcount];
                    ++btmcount;
                }   
            }
        }
        // Done after the loop, once all sixteen slots per side are filled.
        players[0].setPieceArray(pc[0]);
        players[1].setPieceArray(pc[1]);
        players[0].start();
        players[1].start();
        // Player 0 always moves first, whichever machine it is on.
        currentPlayer = 0;
        repaint();
    }

    /**
     * Two or more arguments mean this side connects to a server: args[0] is the host, args[1] is
     * this player's name, and the local player is index 1, drawn at the bottom. With a single
     * argument this side waits as index 0 and args[0] is its name. Connection exceptions are
     * printed to standard error and end the program.
     */
    public void initPlayer(String[] args) {
        if (args.length>1)  { //then 1st argument is the server name
            // start client

            try {
                btmplayer=1;
                topplayer=0;
                // The remote side is a NetPlayer and the local side a plain Player; each is told
                // of the other, so a move can be passed on through opponent.sendMove.
                players[0] = new NetPlayer(0, 1, "Light", args[0], boardRef);
                players[1] = new Player(1, -1, args[1], boardRef);
                thisPlayer = 1;
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]);
            }
            catch (UnknownHostException e) {
                System.err.println("Can't connect to server "+args[0] + e);
                System.exit(1);
            }
            catch  (IOException e) { 
                System.err.println("Could not connect to port 4444 on server: "+ args[0] + ": " + e); 
                System.exit(1);
            }                    

        }
        else { // else this guy is the server
            try {
                btmplayer=0;
                topplayer=1;
                players[0] = new Player(0, -1, args[0], boardRef);
                players[1] = new NetPlayer(1, 1, "Dark", boardRef);
                thisPlayer = 0;
                players[0].setOpponent(players[1]);
                players[1].setOpponent(players[0]);
            }
            catch  (IOException e) { 
                System.err.println("Could not connect to port 4444: " + e); 
                System.exit(1);
            }
        }
        // Relies on setupLabel having created status1 in the constructor.
        status1.setText("It is now " +players[currentPlayer].name +"'s turn.");
    }

    /**
     * Draws into an off-screen image 8*width pixels square and copies it to the screen in one
     * drawImage call, so the squares and the dragged piece appear together.
     */
    public void paint(Graphics g)
    {
        if (notReady)
            return;
        image = createImage(width*8, width*8);
        offscreen = image.getGraphics();
        // Lets the panel paint its background into the buffer before the squares are drawn over
        // it.
        super.paint(offscreen);
        for(int row = 0; row<8; row++){
            for (int col = 0; col<8; col++){
                sq[col][row].drawSquare(offscreen);
            }
        }
        // Drawn after all squares, so the held piece shows above whatever square it is over.
        if(!draggedPiece.isNull()){
            draggedPiece.drawPiece(offscreen);

        }
        g.drawImage(image, 0, 0, this);
    }

    /**
     * Replaces the board's arrays with empty ones, swaps in the empty Pawn and resets the turn to
     * player 0; it builds no squares or pieces.
     */
    class resetBoard extends AbstractAction{                   
        public resetBoard(){

        }
        public void actionPerformed(ActionEvent e){
            boardRef.sq = new Square[8][8];
            boardRef.pc = new Piece [2][12];
            boardRef.players = new Player[2];
            boardRef.draggedPiece = new Pawn();
            boardRef.currentPlayer = 0;

            boardRef.repaint();
        }    
    }

    class closeBoard extends AbstractAction{
        public closeBoard(){
        }
        public void actionPerformed(ActionEvent e){
            System.exit(0);
        }
    }

    /**
     * Switches both players' colours and the square pattern to the alternate scheme, using the
     * same parity rule as setUpBoard, then refreshes the turn label and repaints.
     */
    class checkerClemson extends AbstractAction{
        public checkerClemson(){
        }
        public void actionPerformed(ActionEvent e){
            players[0].color=new Color(255,100,0);
            players[1].color=new Color(69,0,82);

            for (int row =0; row<8; ++row)
            {
                for (int col=0; col<8; ++col)
                {
                    if ((row % 2) == (col % 2))
                    {
                        sq[col][row].color = new Color(255,250,244);
                    }
                    else
                    {
                        sq[col][row].color = new Color(123,87,101);
                    }
                }
            }
            status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
            repaint();
        }
    }

    /**
     * Restores the square colours that setUpBoard uses, sets fixed player colours and refreshes
     * the label.
     */
    class checkerNormal extends AbstractAction{
        public checkerNormal(){
        }
        public void actionPerformed(ActionEvent e){
            players[0].color=new Color(255,0,0);
            players[1].color=new Color(0,0,0);

            for (int row =0; row<8; ++row)
            {
                for (int col=0; col<8; ++col)
                {
                    if ((row % 2) == (col % 2))
                    {
                        sq[col][row].color = new Color(181, 164, 254);
                    }
                    else
                    {
                        sq[col][row].color = new Color(19, 1, 95);
                    }
                }

            }
            status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
            repaint();
        } 
    }

    /**
     * Builds a File menu holding Exit and an Options menu with a Colors submenu holding the two
     * schemes. Each item takes its behaviour from setAction, and the setText call made afterwards
     * supplies the visible label. The board is also added as a listener, but its actionPerformed
     * is empty.
     */
    public void setupMenu(JFrame f){
        JMenuBar jmb = new JMenuBar();
        f.setJMenuBar(jmb);                             

        JMenu file = new JMenu ("File");
        file.setMnemonic(KeyEvent.VK_F);
        jmb.add(file);

        JMenu options = new JMenu ("Options");
        options.setMnemonic(KeyEvent.VK_O);
        jmb.add(options);

        new resetBoard();
        Action exit = new closeBoard();
        JMenuItem close = new JMenuItem();
        Action normalColor = new checkerNormal();
        Action clemsonColor = new checkerClemson();

        close.setAction(exit);
        close.setText("Exit");
        close.setMnemonic(KeyEvent.VK_X);
        // Alt+X quits through closeBoard, which calls System.exit.
        close.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));

        file.addActionListener(this);
        close.addActionListener(this);

        file.addSeparator();
        file.add(close);

        JMenu color = new JMenu("Colors");
        JMenuItem normColor = new JMenuItem();
        JMenuItem clemColor = new JMenuItem();
        normColor.setAction(normalColor);
        clemColor.setAction(clemsonColor);
        normColor.setText("Normal Scheme");
        clemColor.setText("Clemson Scheme");
        // Only the second scheme has an accelerator, Alt+C; the normal scheme is reached through
        // the menu alone.
        clemColor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));

        options.addActionListener(this);
        color.addActionListener(this);
        normColor.addActionListener(this);
        clemColor.addActionListener(this);

        color.setMnemonic(KeyEvent.VK_C);
        color.add(normColor);
        color.add(clemColor);
        options.add(color);
    }

    /**
     * Puts the turn label at the bottom of the frame. The label is first added to a grid panel and
     * then to the frame; a Swing component has a single parent, so it ends up in the frame, and
     * the panel itself is never added anywhere.
     */
    public void setupLabel(JFrame f){
        JPanel panel = new JPanel(new GridLayout(2, 2, 0, 0));
        status1 = new JLabel("Player 1's turn");
        panel.add(status1);
        panel.setVisible(true);
        f.add(status1, BorderLayout.SOUTH);
    }

    public void actionPerformed (ActionEvent e){

    }

    /**
     * Turns mouse input into drags: a press picks up a piece of the side to move, dragging (and,
     * during a jump, plain movement) makes it follow the cursor, and a release sends the target
     * square to handleMove or snaps the piece back.
     */
    public class DemoAdapter extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            if (notReady)
                return;
            if (currentPlayer != thisPlayer) 
                return; //don't let this player make a move - can't click the other guy to make a move
            if (playerIsMidJump) //this is for jumps, so you can't click another piece to move, just the same one.
                return;
            int row=0;
            int col=0;
            // Converts pixels to a square by integer division; x=130 with width 60 gives column 2.
            col = (e.getX()/width);
            row = (e.getY()/width);
            // Presses outside the 8 by 8 area, such as below the board when the panel is taller
            // than it is wide, give an index of 8 or more and are ignored.
            if(!(row<=7 && col<=7))
                return;   
            else if (sq[col][row].contents==null){
                return;
            }
            // Only a piece of the side to move is picked up; otherwise draggedPiece stays as it
            // was, normally the empty Pawn.
            if(!sq[col][row].contents.isNull() && sq[col][row].contents.player.playerNumber==currentPlayer){
                draggedPiece = sq[col][row].contents;
            }
            if(!draggedPiece.isNull()){
                // Offset by width*40/90 (26 for width 60), so the 54-pixel piece sits roughly
                // centred under the cursor.
                draggedPiece.setXpos(e.getX()-(width*40/90));
                draggedPiece.setYpos(e.getY()-(width*40/90));
                repaint();
            }
        }//end mousePressed
        public void mouseDragged(MouseEvent e)
        {
            if(!draggedPiece.isNull()){
                draggedPiece.setXpos(e.getX()-(width*40/90));
                draggedPiece.setYpos(e.getY()-(width*40/90));
                repaint();
            }
        }// end mouseDragged

        public void mouseMoved(MouseEvent e) {
            if (playerIsMidJump) { // the piece keeps following the mouse during a jump
                if(!draggedPiece.isNull()){
                    draggedPiece.setXpos(e.getX()-(width*40/90));
                    draggedPiece.setYpos(e.getY()-(width*40/90));
                    repaint();

                }
            }
        } // end mouseMoved

        /**
         * The release decides the outcome: with no held piece it only repaints, a point off the
         * board snaps the piece back, and anything else goes to handleMove.
         */
        public void mouseReleased(MouseEvent e){
            int row = Math.floorDiv(e.getY(), width);
            int col = Math.floorDiv(e.getX(), width);
            if(draggedPiece.isNull()){
                repaint();
                return;
            }
            else if(col>7 || row>7 || col<0 || row<0){//the mouse was released from a draging piece off the board
                resetPiece();
            }
            else
                handleMove (col, row);

            // The held piece is kept while a jump is in progress, so the same piece continues the
            // turn.
            if (!playerIsMidJump) //then the piece had finished its move
                draggedPiece = new Pawn(); //then reset dragged piece to a Null-Pawn.
            repaint();
        } // end mouseReleased
    } //end demoAdapter

    /**
     * Checks the target with isMoveValid, then sends the move to the opponent before applying it
     * locally; the from-square is read from draggedPiece.coord before executeMove runs. On success
     * it clears the jump flag, takes the next player index from endTurn and updates the label, and
     * an invalid target only snaps the piece back.
     */
    public void handleMove(int col, int row) {
        boolean validMove = draggedPiece.isMoveValid (col, row, boardRef); //doesn't actually make the move 
        if (validMove) { //send to the opponent
            players[currentPlayer].opponent.sendMove(draggedPiece.coord.x, draggedPiece.coord.y, col, row, false, players[currentPlayer].specialMove); 
            draggedPiece.executeMove(col, row, boardRef, players[currentPlayer]);
            playerIsMidJump = false;
            currentPlayer=players[currentPlayer].endTurn();
            setLabel();
        } else
            resetPiece (); //put the piece back where it originated from
    } //end of handleMove
    
    /**
     * Moves the piece's drawing position back to its own square with the same 5/90 inset as
     * setUpBoard; with width 60, a piece in column 2 returns to x = 120+3 = 123.
     */
    public void resetPiece(){
        draggedPiece.setXpos(draggedPiece.getCol()*width+(width*5/90));
        draggedPiece.setYpos(draggedPiece.getRow()*width+(width*5/90));
    }       

    /**
     * Wraps the piece on the square in a new King and stores that King in all three places that
     * hold it: the square, the pc table and the owner's pieces array. It uses the same piece
     * number throughout, so every lookup sees the crowned piece.
     */
    public void crownedKing(int col, int row){
        sq[col][row].contents = new King(sq[col][row].contents); //turn this piece into a king
        pc[sq[col][row].contents.player.getPlayerNumber()][sq[col][row].contents.getPieceNumber()] = sq[col][row].contents;
        sq[col][row].contents.player.pieces[sq[col][row].contents.getPieceNumber()]=sq[col][row].contents;
        playerIsMidJump = false;
    }

    public void setLabel(){
        status1.setText("It is now "+players[currentPlayer].name+"'s turn.");
    }

    /**
     * Recomputes width, moves every square and every piece standing on a square to match, then
     * repaints. Pieces are resized to width*80/90, which is 53 for width 60, and are placed from
     * their stored column and row.
     */
    public void componentResized(ComponentEvent e){
        if (notReady)
            return;
        width = (getSize().height<getSize().width) ? getSize().height/8 : getSize().width/8;
        for (int col =0; col<8; ++col)
        {
            for (int row =0; row<8; ++row)
            {
                sq[col][row].setWidth(width);
                sq[col][row].setXpos(col*width);
                sq[col][row].setYpos(row*width);

                if(sq[col][row].hasPiece){
                    sq[col][row].contents.setWidth(width*80/90);
                    sq[col][row].contents.setXpos(sq[col][row].contents.getCol()*width+(width*5/90));
                    sq[col][row].contents.setYpos(sq[col][row].contents.getRow()*width+(width*5/90));
                }
            }

        }
        repaint();
    }
    public void componentHidden(ComponentEvent e){
    }
    public void componentMoved(ComponentEvent e){
    }
    public void componentShown(ComponentEvent e){
    }

    /**
     * gameOver is static, so it is shared by every Board in the process.
     */
    public void endGame(){
        gameOver=true;
    }

    /**
     * Needs at least one argument: a name when acting as server, or a server host and a name when
     * acting as client.
     */
    public static void main (String[] args){
        if(args.length<=0){
            System.err.println("Please enter your name if a server or");
            System.err.println("a server name and your name if a client.");
            return;
        }
        Board b = new Board();
        // Must be set before setUpBoard passes boardRef to the players.
        b.boardRef=b;
        b.setUpBoard(args);
        // Cleared only once the squares and pieces exist; the explicit repaint that follows then
        // draws the first full board.
        notReady=false;
        b.repaint();
    }
}
