package client.FTPAction;

import client.Client;

/**
 * An action triggering the PWD FTP command on the server (printing the current directory on the server)
 */
public class FTPPrintDirectory extends FTPAction {
	
	/** The current directory on the server */
	private String directory;
	
	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 */
	public FTPPrintDirectory(Client client) {
		super(client);
		// Starts empty. It keeps its previous value when a reply has three characters or fewer.
		this.directory = "";
	}

	@Override
	public String execute() {
		this.client.sendRequest("PWD");
		String result = this.client.waitResponse();
		if (result != null && result.length() > 3)
			this.directory = result.substring(3, result.length());
		return result;
	}
	
	/**
	 * Allows to get the received current directory
	 * @return
	 * 			- The current directory on the server
	 */
	public String getDirectory() {
		return this.directory;
	}

}
