package client.FTPAction;

import client.Client;

/**
 * An action triggering the CWD FTP command on the server (changing the current directory)
 */
public class FTPChangeDirectory extends FTPAction {
	
	/** The directory to go to */
	private String directory;
	
	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 * @param directory
	 * 			- The directory to go to
	 */
	public FTPChangeDirectory(Client client, String directory) {
		super(client);
		this.directory = directory;
	}

	@Override
	public String execute() {
		// The directory is sent exactly as given. The reply is returned unparsed, so the caller
		// checks its code.
		this.client.sendRequest("CWD " + this.directory);
		return this.client.waitResponse();
	}

}
