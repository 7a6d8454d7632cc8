/*
 * Runs a two-way text chat over one TCP connection, either as a server waiting on a port or as a
 * client dialing a host. setup pairs a keyboard-to-socket CommThread with a socket-to-console
 * CommThread, and both share one TurnMonitor.
 */
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Scanner;

class SynChat {
  private CommThread sender;
  private CommThread receiver;
  private ServerSocket serverSocket;
  private Socket clientSocket;

  public SynChat(int port) throws IOException {
    // Blocks in accept until one client connects, then chats over that single socket.
    try (ServerSocket server = new ServerSocket(port)) {
      setup(server.accept());
    }
  }

  public SynChat(String host, int port) throws UnknownHostException, IOException {
    setup(new Socket(host, port));
  }

  public void setup(Socket clientSocket) throws IOException {
    Scanner keyboard = new Scanner(System.in);
    Scanner socketIn = new Scanner(clientSocket.getInputStream()); // Read Bytes From TCP
    
    PrintStream console = new PrintStream(System.out);
    
    // Auto-flush makes each println go out over the socket at once instead of waiting in a buffer.
    PrintStream socketOut = new PrintStream(clientSocket.getOutputStream(), true); // Auto Flush True

    TurnMonitor turnMonitor = new TurnMonitor();

    sender   = new CommThread(keyboard, socketOut, turnMonitor);
    receiver = new CommThread(socketIn, console, turnMonitor);

    sender.start();
    receiver.start();
  }
		
  /**
   * With a host argument the program connects as a client on port 4444; with none it listens on
   * port 4444 as the server.
   */
  public static void main(String[] args) {
    if(args.length > 0 )
    {
      try {
        new SynChat(args[0], 4444);
      } catch (UnknownHostException e) { 
        System.err.println("Can't connect to server " + args[0] + e);
      } catch (IOException e) {
        System.err.println("Could not connect to port 4444 on server: "+args[0]+": "+e);
      } 
    }
    else
    {
      try {
        new SynChat(4444);
      } catch (IOException e) {
        System.err.println("Could not connect to port 4444: " + e);
      }
    }
  }
}
