// Image-dithering algorithm logic thread.
// PixelThreads are created by the DitherApp applet
// and are given a row number to process.
class PixelThread extends Thread
{
  private int row;
  private DitherApp app;
  /**
   * A 3x3 dither matrix; a pixel's row and column modulo 3 pick the cutoff that each colour
   * channel is compared against.
   */
  private static double threshold[][] =
  {
    { 178.5, 229.5, 127.5 },
    { 51.0, 25.5, 102.0 },
    { 153.0, 76.5, 204.0 }
  };
  
  public PixelThread(DitherApp d, int rowNumber)
  {
    row = rowNumber;
    app = d;
  }
  
  public void run()
  { 
    // do one row per instance
    for (int col = 0; col < app.getWidth(); col++)
    {
      int rgb[] = app.getPixel(row,col);
      for (int i = 0; i < 3; i++)
      {
        // E.g. row 4, column 2 uses threshold[1][2] = 102.0, so a channel of 120 becomes 255 and
        // one of 90 becomes 0.
        rgb[i] = rgb[i] > threshold[row % 3][col % 3] ? 255 : 0;
      }
      app.setPixel(row, col, rgb);
      
      // repaint after each pixel so the progress shows up on the screen
      try { sleep(50); } catch(InterruptedException e) { System.err.println(e); }
      app.repaint();
    }
  }

}
