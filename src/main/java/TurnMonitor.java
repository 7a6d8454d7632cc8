/**
 * Lets two threads alternate: takeTurn wakes the other waiting thread, then sleeps until that
 * thread calls takeTurn in turn.
 */
class TurnMonitor {
  public synchronized void takeTurn() {
    /* Wake up the other waiting thread. */
    notify();
    try
    {
        /* Put our own thread to sleep until we are notified. */
        wait();
    }
    catch(InterruptedException exception)
    {
        /* Reached only if this thread is interrupted while waiting. */
        System.err.println("Encountering exception" + exception);
    }
  }
}
