/*
 * Uploads a local file to the server under its own name. It reads a directory and a filename,
 * checks the file exists, opens it as a FileInputStream and passes it to FTPStore with the
 * terminal's client, then returns to FTP_COMMANDS.
 */
package client.visual.terminal.action;

import client.FTPAction.FTPStore;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import misc.IO;

public class StoreFile implements MenuAction {
	public static StoreFile instance = new StoreFile();

	public void execute(Terminal terminal) {
		System.out.print("Local path where file is located : ");
		String localPath = IO.readString() + "/";
		System.out.print("Local filename to send : ");
		String filename = IO.readString();

		File file = new File(localPath + "/" + filename);
		
		// The exists check screens out missing files; the catch still covers paths that exist but
		// cannot be opened, such as a directory.
		if(file.exists()) {
			try {
				FileInputStream stream = new FileInputStream(file);
				// Only filename, not the local path, is given as the server-side name.
				FTPStore ftp = new FTPStore(terminal.getClient(), filename, stream);
				ftp.execute();
			} catch(FileNotFoundException e) {
				System.out.println("File was not found in your local system");
			}
		} else System.out.println("Please specify a valid name of a file present in your local system");
		
		Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
	}
}
