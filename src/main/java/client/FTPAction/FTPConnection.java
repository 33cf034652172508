package client.FTPAction;

import client.Client;

/**
 * An action connecting the client to the server
 */
public class FTPConnection extends FTPAction {

	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 */
	public FTPConnection(Client client) {
		super(client);
	}

	@Override
	public String execute() {
		// Returns a fixed "220" only when the socket opened and the server greeted with 220,
		// otherwise "500".
		if (this.client.connection()) {
			if (this.client.isConnectionAccepted())
				return "220";
		}
		return "500";
	}

}
