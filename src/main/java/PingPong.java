/*
    This class coordinates the sequence of ping and pong
  messages. In particular, when one of the communicating
  threads has just put out a ping, it must not be allowed
  to send out another ping until the other thread has sent
  out its pong. 
      Notice that the hit() method assumes that the string
  parameter passed to it is unique, so that the method can
  detect whether the current thread owns the logical "turn"
  for ping or pong.
*/
class PingPong
{
  private String whoseTurn = null;         // null if ping is OK
                                      // else name of thread taking turn
  
  public  synchronized boolean hit(String whoseTurn)
  {
    // The caller is identified by its thread name, so every thread calling hit() needs a distinct
    // name; the parameter names the thread that gets the turn next.
    String name = Thread.currentThread().getName();

    if (this.whoseTurn == null)
    {
          // special case: pinging while not in the middle of game
      this.whoseTurn = name;
      return true;
    }
      
    if (this.whoseTurn.equals("DONE"))
    {
      return false;            // message handoff has stopped
    }
    // Tested only after the field check above, so a second DONE request just returns false without
    // calling notifyAll again.
    if (whoseTurn.equals("DONE"))
    {
      this.whoseTurn = "DONE"; // stop message handoff
      notifyAll();             // unblock all threads for their last hit()
      return false;
    }
    // Only the thread named in the field prints and passes the turn on; e.g. if the field is "A"
    // and thread A calls hit("B"), it prints and the field becomes "B".
    if (name.equals(this.whoseTurn))	
    {
      System.out.println("PING! (" + name + ")");
      this.whoseTurn = whoseTurn;// this thread took the turn
      notify();                 // other thread can wake up now
    }
    else // blocked:
    {
      try 
      { 
        // Waits once, then returns true without rechecking the turn, so callers must call hit()
        // again in a loop.
        wait(); 
      }
      catch (InterruptedException e) 
      {}
    } // blocked:
    return true;
  }
}
