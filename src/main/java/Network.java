/*
 * Exchanges one greeting line each way over TCP, acting as server or client depending on the
 * command line. The server writes first and then reads, while the client reads first and then
 * writes; if both read first, each would block forever.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Scanner;

class Network {

    private Scanner in;
    private PrintWriter out;

    public Network(int port) throws java.io.IOException {
        // Attempt to create a ServerSocket to receive on the specified port
        ServerSocket serverSocket = new ServerSocket(port);
        // Wait for someone to connect
        Socket clientSocket = serverSocket.accept();
        // Initialize streams
        in = new Scanner(clientSocket.getInputStream());
        // Autoflush makes each println send at once; otherwise the greeting could stay buffered
        // while the peer waits in nextLine.
        out = new PrintWriter(clientSocket.getOutputStream(), true);
        // Send a line to the client
        out.println("Hello, world!");
        // Wait for a line from the client
        String line = in.nextLine();
        // Echo it to the console
        System.out.println("I, the server, just received this from the client: " + line);
    }

    public Network(String server, int port) throws UnknownHostException, IOException {
        // Attempt to open a socket to the specified host and port
        Socket clientSocket = new Socket(server, port);
        // Initialize the streams
        in = new Scanner(clientSocket.getInputStream());
        out = new PrintWriter(clientSocket.getOutputStream(), true);
        // Scan a line from the server and echo it to the console
        System.out.println("I the client just received this from the server: " + in.nextLine());
        // Send a line to the server
        out.println("Hello to you, too");
    }

    public static void main(String[] args) {
        // Any argument is taken as the server host; with none, this process becomes the server.
        if (args.length > 0) {
            try {
                new Network(args[0], 100); // Connect to server at args[0] port 100
            } catch (UnknownHostException e) {
                System.err.println("Can't connect to server " + args[0] + e);
            } catch (IOException e) {
                System.err.println("Could not connect to port 100 on server: " + args[0] + ": " + e);
            }

        } else {
            // Create server on port 100
            try {
                new Network(100);
            } catch (IOException e) {
                System.err.println("Could not connect to port 100: " + e);
            }
        }
    }
}
