/*
 * Asks the server for the current working directory through FTPPrintDirectory, prints it, and
 * returns to the FTP_COMMANDS menu.
 */
package client.visual.terminal.action;

import client.FTPAction.FTPPrintDirectory;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

public class PrintDirectory implements MenuAction {
	public static PrintDirectory instance = new PrintDirectory();

	public void execute(Terminal terminal) {
		FTPPrintDirectory ftp = new FTPPrintDirectory(terminal.getClient());
		ftp.execute();
		// getDirectory is read only after execute has run the exchange.
		String currentDirectory = ftp.getDirectory();
		System.out.println("Current directory is " + currentDirectory);
		Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
	}
}
