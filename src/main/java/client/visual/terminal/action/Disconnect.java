package client.visual.terminal.action;

import client.FTPAction.FTPQuit;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

public class Disconnect implements MenuAction {
	public static Disconnect instance = new Disconnect();

	public void execute(Terminal terminal) {
		System.out.println("You are no longer authentified on this server");
		// QUIT is sent and the connection closed before the client is dropped.
		new FTPQuit(terminal.getClient()).execute();
		// Cleared before the connection menu reopens, so the next connection sets a new client.
		terminal.setClient(null);
		Terminal.MENUS.get(MenuName.OPEN_CONNECTION).run();
	
	}
}
