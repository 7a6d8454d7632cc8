/*
 * Relays text lines between the console and one TCP peer. With a host argument it connects as a
 * client to port 4444; otherwise it listens on 4444 and accepts a single connection. Once
 * connected, setup starts two CommThread objects, one carrying console input to the socket and one
 * carrying socket input to the console, so typing and receiving run at the same time.
 */
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Scanner;

class Chat {
    private CommThread sender;
    private CommThread receiver;
    private ServerSocket serverSocket;
    private Socket clientSocket;
    
    // constructor creates a server  
    public Chat( int portNum ) throws IOException {
	ServerSocket serverSocket = new ServerSocket( portNum );
	// accept blocks until a client connects, and only that one connection is served.
	Socket clientSocket = serverSocket.accept();
	serverSocket.close();
	setup( clientSocket );
    }
    
    // constructor creates a client 
    public Chat( String host, int portNum )
	throws UnknownHostException, IOException {
	Socket clientSocket = new Socket( host, portNum );
	setup( clientSocket );
    }

    public void setup( Socket clientSocket ) throws IOException {
	Scanner  scanIn = new Scanner (System.in);
	// use a scanner to read input from the socket
	Scanner  sockIn = 
	    new Scanner(clientSocket.getInputStream());
	PrintStream out = new PrintStream(System.out);
	PrintStream sockOut = 
	    new PrintStream(clientSocket.getOutputStream(), true);
	sender = new CommThread(scanIn, sockOut);
	receiver = new CommThread(sockIn, out);
	// The constructor returns once both threads are running, and the conversation continues on
	// those threads.
	sender.start();
	receiver.start();
    }

    public static void main( String args[] ) {
	// if there is an argument, it's the server to connect to 
	// as a client.  Otherwise, set up a server
	if ( args.length > 0) {
	    try {
		new Chat( args[0], 4444 );
	    } 
	    catch (UnknownHostException e) {
		System.err.println("Can't connect to server " + args[0] + e);
	    } 
	    catch (IOException e) {
		System.err.println ("Could not connect to port 4444 " +
				    "on server: " + args[0] + ": " + e);
	    }
	}
	else {
	    try {    
		new Chat( 4444 );
	    } 
	    catch (IOException e) {
		System.err.println("Could not connect to port 4444: " + e); 
	    }
	}    
    }
}
