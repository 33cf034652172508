/*
 * Applies an option chosen from a menu to the terminal's client, then returns to the FTP_COMMANDS
 * menu.
 */
package client.visual.terminal.action;

import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

public class ChangeOption implements MenuAction {
	protected String attrName;
	protected String value;
	
	public ChangeOption(String attrName, String value) {
		this.attrName = attrName;
		this.value = value;
	}
	
	public void execute(Terminal terminal) {
		// Only modeActive is handled; any other attrName changes nothing.
		if(attrName.equals("modeActive")) {
			// Any value other than exactly true, such as TRUE or false, selects passive mode.
			if(value.equals("true")) {
				terminal.getClient().setModeActive(true);
				System.out.println("Client set to active mode");
			} else {
				terminal.getClient().setModeActive(false);
				System.out.println("Client set to passive mode");
			}		
		}
		
		Terminal.MENUS.get(MenuName.FTP_COMMANDS).run();
	}
}
