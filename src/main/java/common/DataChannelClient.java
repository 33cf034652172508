package common;

import java.io.IOException;
import java.net.Socket;

/**
 * A data channel that connects to a listening peer
 */
public class DataChannelClient extends DataChannel {

	/** The peer's ip */
	private String ip;

	/** The peer's data port */
	private int port;

	/**
	 * Constructor
	 * @param ip
	 * 			- The ip to connect to
	 * @param port
	 * 			- The port to connect to
	 */
	public DataChannelClient(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	/**
	 * Makes one attempt to connect; a refused attempt leaves the channel unconnected
	 */
	@Override
	public void launch() {
		try {
			this.connected(new Socket(this.ip, this.port));
		} catch (IOException e) {
			if (this.verbose) System.out.println("No data connection to " + this.ip + ":" + this.port);
		}
	}
}
