package client;

import common.DataChannel;
import common.DataChannelClient;
import common.DataChannelServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import misc.IO;

/**
 * Instantiable class allowing the user to execute FTP commands on a remote server
 */
public class Client {
	
	/** Socket to the ftp server */
	protected Socket cs;
	
	/** Ftp server IP */
	protected String ip;
	
	/** Ftp server port */
	protected int port;
	
	/** Serves to receive message from the server */
	protected BufferedReader input;
	
	/** Serves to send message to the server */
	protected PrintStream output;
	
	/** Data channel used to send data to the server or to receive from it */
	protected DataChannel dc;
	
	/** Data port used on the client */
	protected int dataPort;
	
	/** Indicates if we want a data channel type A--M */
	protected boolean modeActive;
	
	/** Indicates if the client is connected to the server */
	protected boolean connected;
	
	/**
	 * Constructor
	 * @param ip
	 * 			- The ip of the server to connect to
	 * @param port
	 * 			- The port of the server to connect to
	 */
	public Client(String ip, int port) {
		// The data port defaults to the control port plus one, e.g. 21 gives 22, and later
		// active-mode channels move it upward.
		this.ip = ip;
		this.port = port;
		this.modeActive = false;
		this.dataPort = this.port+1;
		this.dc = null;
		this.connected = false;
	}
	
	/**
	 * Allows to know if the client is connected or not to the FTP server
	 * @return
	 * 			- <b>True</b> if the client is connected, <b>False</b> else
	 */
	public boolean isConnected() {
		return connected;
	}
	
	/**
	 * Allows to load a client to client channel type A--M, or a client to server  channel type A--S
	 * @return
	 * 			- The newly created data channel, <b>null</b> if the loading fails
	 */
	public DataChannel loadDataChannel() {
		// Cleared first so a failed load returns null, not the channel from an earlier command.
		this.dc = null;
		try {
			if (this.isModeActive()) {
				// The port moves on by one before each attempt, and the port sent is the one bound
				// below. When binding throws, the retry below sends PORT again with the next value.
				this.dataPort++;
				// The port is sent as two bytes, high then low: 2122 gives r1 = 8 and r2 = 74,
				// since 8*256 + 74 = 2122.
				int r1 = this.dataPort / 256;
				int r2 = this.dataPort % 256;
				this.sendRequest("PORT 127,0,0,1," + r1 + "," + r2);
				if (this.waitResponse().substring(0, 3).equals("200"))  {
					this.dc = new DataChannelServer(new ServerSocket(this.dataPort), this.dataPort);
				}
				else System.out.println("Error in PORT command");
			}
			else {
				this.sendRequest("PASV");
				// Everything after the first space must be a bare decimal port, as in "227 2122".
				// Any other text makes parseInt fail, and the method then returns null.
				String[] reply = this.waitResponse().split(" ", 2);
				try {
					int port = Integer.parseInt(reply[1]);
					this.dc = new DataChannelClient(this.ip, port);
				} catch (NumberFormatException nfe) {
					System.out.println("Invalid port returned");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Only active mode retries, by calling this method again. In passive mode an
			// IOException just yields null.
			if (this.modeActive) loadDataChannel();
		}
		if(this.dc != null) this.dc.setVerbose(false);
		return this.dc;
	}
	
	/**
	 * Allows to know if the FTP server accepted the client connection
	 * @return
	 * 			- <b>True</b> if the server accepted the connection and is ready, <b>False</b> else
	 */
	public boolean isConnectionAccepted() {
		// Only a 220 greeting counts as accepted. Any other reply closes the control socket and
		// leaves the client disconnected.
		String result = this.waitResponse();
		this.displayResponse(result);
		if (result.startsWith("220")) 
			this.connected = true;
		else {
			try {
				this.cs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.connected = false;
		}
		return this.connected;
	}
	
	/**
	 * Allows to open a connection to the FTP server
	 * @return
	 * 			- <b>True</b> if the connection succeeded, <b>False</b> else
	 */
	public boolean connection() {
		try {
			this.cs = new Socket(this.ip, this.port);
			this.input = new BufferedReader(new InputStreamReader(this.cs.getInputStream()));
			// Auto-flush makes each println go out at once. Without it a request could stay
			// buffered while waitResponse blocks waiting for its answer.
			this.output = new PrintStream (this.cs.getOutputStream(), true);
			return true;
		} catch (UnknownHostException e) {
			System.out.println("Unknown host");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Allows to get a value entered by the user in the standard in
	 * @return
	 * 			- The String the user entered
	 */
	public String getEntry() {
		return IO.readString();
	}
	
	/**
	 * Allows to send a text request to the server
	 * @param request
	 * 			- The request to send
	 */
	public void sendRequest(String request) {
		this.output.println(request);
	}
	
	/**
	 * Allows to know if the client will be in mode active type A--M
	 * @return
	 * 			- <b>True</b> if the client is in mode active, <b>False</b> else
	 */
	public boolean isModeActive() { return this.modeActive; }
	
	/**
	 * Allows to set the client's mode active behavior
	 * @param active
	 * 			- <b>True</b> if the client should be in mode active, <b>False</b> else
	 */
	public void setModeActive(boolean active) { this.modeActive = active; }
	
	/**
	 * Allows to waiting for a response from the server
	 * @return
	 * 			- The answer of the server
	 */
	public String waitResponse() {
		String result = "";
		try {
			String line;
			// A '-' after the three-digit code marks a multi-line reply, so reading goes on until
			// a line without it. Lines are joined with no separator: "220-Hi" then "220 Ready"
			// gives "220-Hi220 Ready", so the first three characters are still the code. When the
			// server has closed the connection, readLine gives null: that reads as a 421 reply, and
			// the client is no longer connected.
			do {
				line = this.input.readLine();
				if (line == null) { this.connected = false; line = "421 Connection closed by the server"; }
				result+=line;
			} while (line.substring(3, 4).equals("-"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Allows to display a response received by the server
	 * @param response
	 * 			- The response to display
	 */
	public void displayResponse(String response) {
		System.out.println(response);
	}
	
	/**
	 * Allows to set the current data channel
	 * @param dc
	 * 			- The data channel to set
	 */
	public void setDataChannel (DataChannel dc) { this.dc = dc; }
	
	/**
	 * Allows to remove the data channel
	 */
	public void removeDataChannel() { 
		// Closes the channel before dropping it, so that a new load does not leave an old socket
		// open.
		if(this.dc != null) dc.close();
		this.dc = null; 
	}
	
	/**
	 * Allows to close all channels<br>
	 * We can use this method to close all sockets
	 */
	public void exit() {
		try {
			System.out.println("Client exiting");
			this.cs.close();
			if(dc != null) dc.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Allows to get the client's current data port
	 * @return
	 * 			- The data port
	 */
	public int getDataPort() {
		return this.dataPort;
	}

}
