/*
 * Reads a server address and port, makes a Client for them the terminal's client, and sends the
 * opening exchange through FTPConnection. A reply starting with 220 leads to the LOGIN menu. A
 * failed reply, an empty address or a port of zero or less prints a message instead.
 */
package client.visual.terminal.action;

import client.Client;
import client.FTPAction.FTPConnection;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

import misc.IO;

public class Connection implements MenuAction {
	public static Connection instance = new Connection();

	public void execute(Terminal terminal) {
		System.out.print("Specify server address : ");
		String address = IO.readString();
		System.out.print("Port : ");
		int port = IO.readInt();
		
		if(address.length() > 0 && port > 0) {
			Client client = new Client(address, port);
			// The client is stored before connecting, so it stays set even when the greeting
			// fails.
			terminal.setClient(client);
			
			FTPConnection ftp = new FTPConnection(client);
			String res = ftp.execute();
			
			if(res.startsWith("220"))
				Terminal.MENUS.get(MenuName.LOGIN).run();
			else System.out.println("Connection to server failed");
		} else System.out.println("Please specify a valid address");
		
		// Also reached when the LOGIN menu's run returns.
		Terminal.MENUS.get(MenuName.OPEN_CONNECTION).run();
	}
}
