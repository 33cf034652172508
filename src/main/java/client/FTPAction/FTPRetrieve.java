package client.FTPAction;

import client.Client;

import common.DataChannel;

import java.io.OutputStream;

/**
 * An action triggering the RETR FTP command on the server (retrieving a file from the server)
 */
public class FTPRetrieve extends FTPAction {

	/** OutputStream the retrieved file is written into */
	private OutputStream outputStream;
	
	/** File to get from the server */
	private String filename;
	
	/**
	 * Constructor
	 * @param client
	 * 			- The client
	 * @param filename
	 * 			- File to get from the server
	 * @param outputStream
	 * 			- OutputStream to write into
	 */
	public FTPRetrieve(Client client, String filename, OutputStream outputStream) {
		super(client);
		this.outputStream = outputStream;
		this.filename = filename;
	}

	@Override
	public String execute() {
		String result = null;
		DataChannel dc = client.loadDataChannel();
		if (dc != null) {
			// In active mode the client listens before RETR is sent, so the server can connect as
			// soon as it accepts the request.
			if (client.isModeActive()) dc.launch();
			client.sendRequest("RETR " + this.filename);
			// in passive mode, launch the data channel once the request is sent
			if (!client.isModeActive()) dc.launch();
			result = client.waitResponse();
			// Short-circuit order: the file is written to the stream only after 150 on a connected
			// channel. The completion reply is read then, even when the receive fails.
			if (result.substring(0,3).equals("150") && dc.isConnected()) {
				dc.receive(this.outputStream);
				result = client.waitResponse();
			}
			// Runs on every path once a channel is loaded, so the data socket is released even
			// after a refused request.
			client.removeDataChannel();
		}
		return result;
	}
}
