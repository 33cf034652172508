package client.FTPAction;

import client.Client;

import common.DataChannel;

import java.io.InputStream;

/**
 * An action triggering the STOR FTP command on the server (storing a file in the server)
 */
public class FTPStore extends FTPAction {

	/** Stream of the file to send to the server */
	private InputStream dataInputStream;
	
	/** File to send to the server */
	private String filename;
	
	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 * @param filename
	 * 			- File to send to the server
	 * @param data
	 * 			- InputStream to read
	 */
	public FTPStore(Client client, String filename, InputStream data) {
		super(client);
		this.dataInputStream = data;
		this.filename = filename;
	}

	@Override
	public String execute() {
		String result = null;
		DataChannel dc = client.loadDataChannel();
		if (dc != null) {
			// In active mode the client listens before STOR is sent, so the server can connect as
			// soon as it accepts the request.
			if (client.isModeActive()) dc.launch();
			client.sendRequest("STOR " + this.filename);
			// in passive mode, launch the data channel once the request is sent
			if (!client.isModeActive()) dc.launch();
			result = client.waitResponse();
			// The stream is sent only after 150 on a connected channel. The completion reply is
			// read then, even when the send fails.
			if (result.substring(0,3).equals("150") && dc.isConnected()) {
				dc.send(this.dataInputStream);
				result = client.waitResponse();
			}
			client.removeDataChannel();
		}
		return result;
	}

}
