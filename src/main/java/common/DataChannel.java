package common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A data connection, used to carry a listing or a file beside the control connection<br>
 * Subclasses tell how the connection is opened
 */
public abstract class DataChannel {

	/** The data connection, null until it is opened */
	protected Socket socket;

	/** Indicates if the channel tells when it connects and closes */
	protected boolean verbose = true;

	/**
	 * Allows to set whether the channel tells when it connects and closes
	 * @param verbose
	 * 			- <b>True</b> to print a line on connect and on close, <b>False</b> else
	 */
	public void setVerbose(boolean verbose) { this.verbose = verbose; }

	/**
	 * Allows to open the data connection
	 */
	public abstract void launch();

	/**
	 * Allows to know if the data connection is open
	 * @return
	 * 			- <b>True</b> if it is open, <b>False</b> else
	 */
	public boolean isConnected() {
		return this.socket != null && this.socket.isConnected() && !this.socket.isClosed();
	}

	/**
	 * Allows to keep the connection once it is open
	 * @param socket
	 * 			- The open data connection
	 */
	protected void connected(Socket socket) {
		this.socket = socket;
		if (this.verbose) System.out.println("Data channel connected to " + socket.getRemoteSocketAddress());
	}

	/**
	 * Allows to receive every byte up to the end of the stream as text
	 * @return
	 * 			- The text received
	 */
	public String receive() {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		this.receive(data);
		return data.toString();
	}

	/**
	 * Allows to copy every byte up to the end of the stream into an OutputStream
	 * @param out
	 * 			- Where the bytes are written
	 * @return
	 * 			- <b>True</b> if the whole stream came through, <b>False</b> else
	 */
	public boolean receive(OutputStream out) {
		if (!this.isConnected()) return false;
		try {
			this.socket.getInputStream().transferTo(out);
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Allows to send a whole stream, then to close the connection so the peer sees its end
	 * @param in
	 * 			- The bytes to send
	 * @return
	 * 			- <b>True</b> if all of it was sent, <b>False</b> else
	 */
	public boolean send(InputStream in) {
		if (!this.isConnected()) return false;
		try {
			OutputStream out = this.socket.getOutputStream();
			in.transferTo(out);
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			this.close();
		}
	}

	/**
	 * Allows to close the data connection
	 */
	public void close() {
		if (this.socket == null || this.socket.isClosed()) return;
		try {
			this.socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (this.verbose) System.out.println("Data channel closed");
	}
}
