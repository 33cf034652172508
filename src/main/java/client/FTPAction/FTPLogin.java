package client.FTPAction;

import client.Client;

/**
 * An action triggering the USER and PASS FTP commands on the server (providing authentication to the server)
 */
public class FTPLogin extends FTPAction {
	
	/** The user's login */
	private String user;
	
	/** The user's password */
	private String pass;
	
	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 * @param user
	 * 			- User's login
	 * @param pass
	 * 			- User's password
	 */
	public FTPLogin(Client client, String user, String pass) {
		super(client);
		this.user = user;
		this.pass = pass;
	}

	@Override
	public String execute() {
		String result = null;
		// Returns null without sending anything when not connected.
		if (client.isConnected()) {
			client.sendRequest("USER " + this.user);
			result = client.waitResponse();
			// PASS is sent only after 331. Any other reply to USER is returned as it is, without
			// sending the password.
			if (result != null && result.substring(0, 3).equals("331")) {
				client.sendRequest("PASS " + this.pass);
				result = client.waitResponse();
			}
		}
		return result;
	}

}
