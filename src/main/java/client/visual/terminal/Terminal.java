/*
 * Builds four terminal menus once into a static map keyed by menu name, then starts the
 * interaction from the constructor by running the open-connection menu, so creating a Terminal
 * blocks inside that menu. Menu actions receive the terminal and can reach the client through
 * getClient, which stays null until setClient is called.
 */
package client.visual.terminal;

import client.Client;
import client.visual.terminal.action.ChangeDirectory;
import client.visual.terminal.action.ChangeMenu;
import client.visual.terminal.action.ChangeOption;
import client.visual.terminal.action.Connection;
import client.visual.terminal.action.Disconnect;
import client.visual.terminal.action.ListDirectory;
import client.visual.terminal.action.Login;
import client.visual.terminal.action.PrintDirectory;
import client.visual.terminal.action.Quit;
import client.visual.terminal.action.RetrieveFile;
import client.visual.terminal.action.StoreFile;

import java.util.HashMap;

public class Terminal {
	
	public static enum MenuName {
		OPEN_CONNECTION,
		LOGIN,
		FTP_COMMANDS,
		CLIENT_OPTIONS
	}
	
	/**
	 * Shared by every Terminal instance; each Menu keeps the terminal that built it, so a later
	 * Terminal reuses menus bound to the first one.
	 */
	public static HashMap<MenuName,Menu> MENUS = new HashMap<MenuName,Menu>();
	protected Client client = null;
	
	public Terminal() {
		this.loadAllMenus();
		MENUS.get(MenuName.OPEN_CONNECTION).run();
	}
	
	public void setClient(Client client) {
		this.client = client;
	}
	
	public void loadAllMenus() {
		// The size check makes loading happen only once: a map that is not empty is left as is,
		// even if some entries are missing.
		if(MENUS.size() == 0) {
			Menu login = new Menu(this);
			login.add("Login",Login.instance);
			login.add("Quit",Quit.instance);
			MENUS.put(MenuName.LOGIN, login);
			
			Menu connection = new Menu(this);
			connection.add("Open connection to ftp server", Connection.instance);
			connection.add("Quit",Quit.instance);
			MENUS.put(MenuName.OPEN_CONNECTION, connection);
			
			Menu ftpCommands = new Menu(this);
			ftpCommands.add("Print current directory",PrintDirectory.instance);
			ftpCommands.add("Change directory",ChangeDirectory.instance);
			ftpCommands.add("List files in current directory",ListDirectory.instance);
			ftpCommands.add("Send a file",StoreFile.instance);
			ftpCommands.add("Get a file",RetrieveFile.instance);
			// The configuration menu and the FTP command menu lead to each other through these
			// ChangeMenu entries.
			ftpCommands.add("Configure client", new ChangeMenu(MenuName.CLIENT_OPTIONS));
			ftpCommands.add("Disconnect",Disconnect.instance);
			ftpCommands.add("Quit",Quit.instance);
			MENUS.put(MenuName.FTP_COMMANDS, ftpCommands);
			
			Menu configuration = new Menu(this);
			configuration.add("Set client to passive mode", new ChangeOption("modeActive","false"));
			configuration.add("Set client to active mode", new ChangeOption("modeActive","true"));
			configuration.add("Return to ftp commands", new ChangeMenu(MenuName.FTP_COMMANDS));
			MENUS.put(MenuName.CLIENT_OPTIONS, configuration);
		}
	}
	
	public Client getClient() {
		return this.client;
	}
	
	public static void main(String[] args) {
		new Terminal();
		
	}
	
}
