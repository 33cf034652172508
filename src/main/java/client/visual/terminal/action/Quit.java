package client.visual.terminal.action;

import client.FTPAction.FTPQuit;
import client.visual.terminal.Terminal;

public class Quit implements MenuAction {
	public static Quit instance = new Quit();

	public void execute(Terminal terminal) {
		FTPQuit ftp = new FTPQuit(terminal.getClient());
		// Printed before QUIT is sent; the process then ends, so no menu follows.
		System.out.println("Bye bye");
		// QUIT goes only through a connected client: there is none at start or after Disconnect.
		if(terminal.getClient() != null && terminal.getClient().isConnected())
			ftp.execute();
		
		System.exit(0);
	}
}
