package client.visual.terminal.action;

import client.Client;
import client.FTPAction.FTPList;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

public class ListDirectory implements MenuAction {
	public static ListDirectory instance = new ListDirectory();

	public void execute(Terminal terminal) {
		Client client = terminal.getClient();
		FTPList ftp = new FTPList(client);
		// The reply is not checked; the listing comes from getReturnedFiles, null when no listing
		// came, and is printed one entry per line.
		ftp.execute();
		
		if(ftp.getReturnedFiles() != null)
			for(String line : ftp.getReturnedFiles())
				System.out.println(line);
		
		Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
	}
}
