package common;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * A data channel that waits for the peer to connect to it
 */
public class DataChannelServer extends DataChannel {

	/** How long an accept waits for the peer, in milliseconds */
	private static final int ACCEPT_TIMEOUT = 10000;

	/** The socket listening for the peer */
	private ServerSocket serverSocket;

	/** The port it listens on */
	private int port;

	/** The accept in progress, null before launch */
	private Thread accepting;

	/**
	 * Constructor
	 * @param serverSocket
	 * 			- The socket listening for the peer
	 * @param port
	 * 			- The port it listens on
	 */
	public DataChannelServer(ServerSocket serverSocket, int port) {
		this.serverSocket = serverSocket;
		this.port = port;
	}

	/**
	 * Accepts the one incoming connection in the background, so that the command making the peer
	 * connect can be sent meanwhile
	 */
	@Override
	public void launch() {
		this.accepting = new Thread(() -> {
			try {
				this.serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
				this.connected(this.serverSocket.accept());
			} catch (IOException e) {
				if (this.verbose) System.out.println("No data connection on port " + this.port);
			}
		});
		this.accepting.start();
	}

	/**
	 * Waits for a launched accept to finish, then tells if the connection is open
	 */
	@Override
	public boolean isConnected() {
		if (this.accepting != null) {
			try {
				this.accepting.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return super.isConnected();
	}

	/**
	 * Closes the connection and the listening socket
	 */
	@Override
	public void close() {
		super.close();
		try {
			this.serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
