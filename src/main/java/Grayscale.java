/*
 * Converts a binary PPM color image into a binary PGM grayscale image. scanHeader reads width and
 * height into static fields. scanData uses them to pull the last width * height * 3 bytes, and
 * grayscale collapses each red, green, blue triple into one weighted byte. main then writes a P5
 * header followed by those bytes. Because the sizes live in static fields, scanHeader must run
 * before scanData and before main writes the header.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * This program converts an rgb file into a grayscale one by weighting the r, g and b values of each pixel with
 * certain constants and summing them into a single gray value per pixel.
 */
class Grayscale
{
    /**
     * Shared by scanData and main, set only by scanHeader.
     */
    private static int width;
    private static int height;

    /**
     * Parses header and data of fileToScan
     * @pre fileToScan exists
     * @param fileToScan : the PPM file to read in.
     */
    public static byte[] scanFile(String fileToScan) throws IOException
    {
        scanHeader(fileToScan);
        return scanData(fileToScan);
    }//scanFile()

    public static void scanHeader(String fileToScan) throws IOException
    {
        try (FileInputStream inFile = new FileInputStream(fileToScan))
        {
            Scanner fileScan = new Scanner(inFile);

            fileScan.next(); //skips the magic number
            Pattern commentPatt = Pattern.compile("#.*");

            //If scanned corresponds to the comment pattern, skips the line
            while (fileScan.hasNext(commentPatt))
                fileScan.nextLine();

            width = fileScan.nextInt();

            while (fileScan.hasNext(commentPatt))
                fileScan.nextLine();

            height = fileScan.nextInt();
        }
    }//scanHeader()

    public static byte[] scanData(String fileToScan) throws IOException
    {
        try (DataInputStream file = new DataInputStream(new FileInputStream(fileToScan)))
        {
            // Pixels are the final width * height * 3 bytes of the file, so the header length
            // never has to be measured.
            file.skipBytes(
                    file.available() - width * height * 3); //skips past all data except byte data
            byte[] data = new byte[width * height * 3];
            file.readFully(data);
            return data;
        }
    }//scanData()

    /**
     * Converts the data into grayscale.
     */
    public static byte[] grayscale(byte[] data)
    {
        //data is exactly 3 times greater than grayData; three consecutive values of data
        // correspond to a single value in grayData
        byte[] gData = new byte[data.length / 3];

        // The weights .3, .59 and .11 sum to 1, so the result stays within 0 to 255.
        for (int i = 0; i < data.length / 3; i++)
        {
            // E.g. r 200, g 100, b 50 gives 60 + 59 + 5.5 = 124.5, stored as byte 124; sums above
            // 127 become negative bytes but are written out as the same 0 to 255 value.
            double sum = 0;

            //sum = weighted r + g + b; the signed bytes are converted to positive ints first
            sum += (data[3 * i + 0] + 256) % 256 * .3;
            //"R"
            sum += (data[3 * i + 1] + 256) % 256 * .59;
            //"G"
            sum += (data[3 * i + 2] + 256) % 256 * .11; // "B"

            //set the single gray value of the pixel
            gData[i] = (byte) sum;
        } //for
        return gData;
    }

    /**
     * args[i] is a file name
     * @param args the input file name and the output file name.
     */
    public static void main(String[] args) throws IOException, FileNotFoundException
    {
        if (args.length < 2)
            System.err.println("Usage: java lab8 file_name1 file_name2");
        else
        {
            byte[] data = scanFile(args[0]);
            PrintStream out = new PrintStream(args[1]);
            // P5 marks a binary graymap, followed by width, height and a maximum gray value of
            // 255.
            out.print("P5\n" + width + " " + height + "\n255\n"); //header
            out.write(grayscale(data)); //data
            // Adds a newline after the raw pixel bytes.
            out.println();
            out.close();
        }
    }//main
}
