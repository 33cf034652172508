package client.FTPAction;

import client.Client;

/**
 * Abstract class allowing to implement Actions<br>
 * Each action will have a specific execute() method
 */
public abstract class FTPAction {
	
	/** The client allowing user to connect to the FTP server */
	protected Client client;
	
	/** 
	 * Constructor
	 * @param client
	 * 			- The client
	 */
	public FTPAction (Client client) {
		this.client = client;
	}
	
	/**
	 * Allows to get the current client
	 * @return
	 * 			- The client
	 */
	public Client getClient() {
		return this.client;
	}
	
	/**
	 * Allows to execute the action
	 * @return
	 * 			- The server FTP answer
	 */
	public abstract String execute();

}
