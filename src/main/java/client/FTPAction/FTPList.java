package client.FTPAction;

import client.Client;

import common.DataChannel;

/**
 * An action triggering the LIST FTP command on the server (listing files in the current directory)
 */
public class FTPList extends FTPAction {

	/** The list of the files in the current directory on the server */
	private String[] content = null;
	
	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 */
	public FTPList(Client client) {
		super(client);
	}

	@Override
	public String execute() {
		String result = null;
		DataChannel dc = client.loadDataChannel();
		if (dc != null) {
			// Order matters. In active mode the client must be listening before LIST. In passive
			// mode it connects only after the request is sent.
			if (client.isModeActive()) dc.launch();
			client.sendRequest("LIST");
			if (!client.isModeActive()) dc.launch();
			result = client.waitResponse();
			// Data is read only after a 150 reply. The second waitResponse then reads the
			// completion reply that follows the transfer.
			if (result.substring(0,3).equals("150") && dc.isConnected()) {
				treatFiles(dc.receive()); 
				result = client.waitResponse();
			} 
			client.removeDataChannel();
		}
		return result;
	}
	
	/**
	 * Allows to treat the data received after a LIST command<br>
	 * The data is split into one entry per line in the content field
	 * @param listed
	 * 			- The data received in the data channel
	 */
	private void treatFiles(String listed) {
		// Splits on "\n" only, so a "\r" stays at the end of CRLF lines. Empty data gives a single
		// empty entry.
		content = listed.split("\n");
	}
	
	/**
	 * Allows to get the received files from the last list command on the ftp server
	 * @return
	 * 			- The files received
	 */
	public String[] getReturnedFiles() {
		return content;
	}

}
