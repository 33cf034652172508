/*
 * Asks for a directory name and sends it to the server through FTPChangeDirectory, using the
 * terminal's current client, then returns to the FTP_COMMANDS menu whatever the outcome.
 */
package client.visual.terminal.action;

import client.FTPAction.FTPChangeDirectory;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

import misc.IO;

public class ChangeDirectory implements MenuAction {
	public static ChangeDirectory instance = new ChangeDirectory();

	public void execute(Terminal terminal) {
		System.out.print("Directory : ");
		String directory = IO.readString();
		// An empty name is refused without contacting the server.
		if(directory.length() > 0) {
			FTPChangeDirectory ftp = new FTPChangeDirectory(terminal.getClient(), directory);
			String res = ftp.execute();
			// Only a reply code of 250 counts as success.
			if(!res.substring(0, 3).equals("250"))
				System.out.println("Change directory failed");
		} else 
			System.out.println("Please specify a valid directory");
		Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
	}
}
