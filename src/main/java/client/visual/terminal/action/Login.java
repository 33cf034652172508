/*
 * Reads a login and password and, when both are non-empty, authenticates the terminal's client
 * through FTPLogin. A reply starting with 230 opens FTP_COMMANDS; otherwise a failure is printed
 * and LOGIN runs again.
 */
package client.visual.terminal.action;

import client.FTPAction.FTPLogin;
import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

import misc.IO;

public class Login implements MenuAction {
	public static Login instance = new Login();

	public void execute(Terminal terminal) {
		System.out.print("Your login : ");
		String login = IO.readString();
		System.out.print("Your password : ");
		String password = IO.readString();
		
		if(login.length() > 0 && password.length() > 0) {
			FTPLogin ftp = new FTPLogin(terminal.getClient(), login, password);
			String res = ftp.execute();
			// The null test comes first, so a missing reply counts as failure rather than reaching
			// startsWith.
			if(res != null && res.startsWith("230"))
				Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
			else {
				System.out.println("Authentification failed");
				Terminal.MENUS.get(MenuName.LOGIN).run();
			}
		}
	}
}
