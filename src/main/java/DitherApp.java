/*
 * Loads a PPM image into an int array of red, green and blue values and paints it as a grid of
 * squares. Reading takes two passes over the file. A Scanner pass finds width and height, then a
 * byte pass reads the pixel data, which needs those sizes. The Convert button starts one
 * PixelThread per image row, each given this panel, whose setPixel and getPixel read and write the
 * dithered array that paint draws.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This example takes an image file and dithers it, one PixelThread per row.
 */

class DitherApp extends JPanel
{

    private static final int WIDTH = 1; // constant = the width of the pixel
    /**
     * Raw pixel bytes as read, three per pixel in red, green, blue order.
     */
    private byte[] data;
    /**
     * The same values as data but as 0 to 255 ints; the array that setPixel, getPixel and paint
     * use.
     */
    private int[] dithered;
    private int width;
    private int height;
    /**
     * Set on the first Convert click so later clicks start no more threads.
     */
    private boolean started = false;

    /**
     * The constructor constructs a JFrame and scans in the file of
     * fileNameToScan.
     *
     * @param fileNameToScan : the PPM file to read in.
     */
    public DitherApp(String fileNameToScan)
    {
        super();
        JFrame frame = new JFrame(fileNameToScan);
        scanFile(fileNameToScan);
        // Sized to match data exactly; each byte becomes one int, e.g. byte -1 becomes (-1 + 256)
        // % 256 = 255 and 100 stays 100.
        dithered = new int[data.length];

        //Converts the signed bytes to positive ints and stores it in the dithered array.
        for (int i = 0; i < data.length; i++)
            dithered[i] = (data[i] + 256) % 256;

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLayout(new BorderLayout());
        JButton button = new JButton("Convert");
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                if (!started)
                {
                    started = true;
                    // Thread i receives row index i, so a 200-row image starts 200 threads at
                    // once.
                    for (int i = 0; i < height; i++)
                        new PixelThread(DitherApp.this, i).start();
                }
            }
        });
        // WIDTH is 1, so the panel is exactly one screen pixel per image pixel.
        this.setSize(WIDTH * width, WIDTH * height);
        frame.add(this, BorderLayout.CENTER);
        frame.add(button, BorderLayout.SOUTH);
        // getWidth returns the image width through the override below, and getHeight returns the
        // panel height set just above.
        frame.setSize(this.getWidth() + 10, this.getHeight() + 20);
        frame.setVisible(true);

    }

    /**
     * Sets the three color values of a pixel.
     * @param row The row to set.
     * @param col The column of the pixel.
     */
    public void setPixel(int row, int col, int[] pixel)
    {
        // Copies three ints into the row-major slot of the pixel, e.g. width 4, row 2, col 1
        // starts at index (2 * 4 + 1) * 3 = 27.
        System.arraycopy(pixel, 0, dithered, (row * width + col) * 3, 3);
    }

    /**
     * Gets the three color values of a pixel.
     * @param row The row to get.
     * @param col The column of the pixel.
     */
    public int[] getPixel(int row, int col)
    {
        // Returns a new array, so changing it does not alter the image until setPixel is called.
        int[] pixel = new int[3];
        pixel[0] = dithered[(row * width + col) * 3 + 0];
        pixel[1] = dithered[(row * width + col) * 3 + 1];
        pixel[2] = dithered[(row * width + col) * 3 + 2];
        return pixel;
    }

    public void paint(Graphics g)
    {
        // Paints every pixel on each call, whatever area needs redrawing.
        for (int i = 0; i < height; i++)
            for (int j = 0; j < width; j++)
            {
                ((Graphics2D) g).setPaint(new Color(dithered[(i * width + j) * 3 + 0],
                        dithered[(i * width + j) * 3 + 1],
                        dithered[(i * width + j) * 3 + 2]));
                g.fillRect(j * WIDTH, i * WIDTH, WIDTH, WIDTH);
            } //for
    } //paint()

    /**
     * Overrides JPanel.getWidth to report the image width in pixels rather than the component
     * width.
     */
    public int getWidth()
    { return width; }

    private void scanFile(String fileNameToScan)
    {
        try
        {
            // Header first: scanData sizes its skip and its buffer from width and height.
            scanHeader(fileNameToScan);
            scanData(fileNameToScan);
        }
        catch (IOException e)
        {
            System.err.println(e);
            System.exit(1); // there is no image to show
        }
    }//scanFile()

    private void scanHeader(String fileNameToScan) throws IOException
    {
        try (FileInputStream inFile = new FileInputStream(fileNameToScan))
        {
            Scanner fileScan = new Scanner(inFile);

            fileScan.next(); //skips the magic number
            Pattern commentPatt = Pattern.compile("#.*");

            //If scanned corresponds to the comment pattern, skips the line
            while (fileScan.hasNext(commentPatt))
                fileScan.nextLine();

            // A token starting with # marks a comment, and nextLine drops the rest of that line
            // before the next number is read.
            width = fileScan.nextInt();

            while (fileScan.hasNext(commentPatt))
                fileScan.nextLine();

            height = fileScan.nextInt();
        }
    }//scanHeader()

    private void scanData(String fileNameToScan) throws IOException
    {
        try (DataInputStream file = new DataInputStream(new FileInputStream(fileNameToScan)))
        {
            // The pixel bytes are taken as the last width * height * 3 bytes of the file, so the
            // header length never needs counting; e.g. a 2 by 2 image keeps the final 12 bytes.
            file.skipBytes(
                    file.available() - width * height * 3); //skips past all data except byte data
            data = new byte[width * height * 3];
            file.readFully(data);
        }
    }//scanData()

    public static void main(String[] arg) throws IOException
    {
        if (arg.length < 1)
            System.err.println("Usage: java DitherApp PPMfile");
        else
        {
            new DitherApp(arg[0]);
        }
    }
}//end of class DitherApp
