package client.FTPAction;

import client.Client;

/**
 * An action that disconnect the client from the server
 */
public class FTPQuit extends FTPAction {

	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 */
	public FTPQuit(Client client) {
		super(client);
	}

	@Override
	public String execute() {
		// The QUIT reply is never read; the sockets close right after sending. Returns null.
		this.client.sendRequest("QUIT");
		this.client.exit();
		return null;
	}

}
