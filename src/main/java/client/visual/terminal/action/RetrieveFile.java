/*
 * Downloads a server file into a local file of the same name. It reads both names, opens a
 * FileOutputStream on the local path and hands it to FTPRetrieve with the terminal's client. An
 * empty server name is refused, and FTP_COMMANDS runs afterwards in every case.
 */
package client.visual.terminal.action;

import client.FTPAction.FTPRetrieve;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import misc.IO;

public class RetrieveFile implements MenuAction {
	public static RetrieveFile instance = new RetrieveFile();

	public void execute(Terminal terminal) {
		System.out.print("Distant filename to retrieve : ");
		String distantFilename = IO.readString();
		System.out.print("Local path where you want to put the file : ");
		String localPath = IO.readString();

		if(distantFilename.length() > 0) {
			// An empty local path puts the file in the working directory. Otherwise a separator is
			// added, so downloads plus report.txt gives downloads/report.txt.
			if(localPath.length() > 0)
				localPath += "/";
			
			try {
				File file = new File(localPath + distantFilename);
				// Opening the stream creates or truncates the local file before any transfer; a
				// path that cannot be opened raises FileNotFoundException.
				FileOutputStream stream = new FileOutputStream(file);
				
				FTPRetrieve ftp = new FTPRetrieve(terminal.getClient(), distantFilename, stream);
				ftp.execute();
			} catch(FileNotFoundException e) {
				System.out.println("Please specify a valid name of your local disk");
			}
		} else System.out.println("Please specify a valid name of a file presents on server");
		
		Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
	}
}
