/*
 * Menu action that only opens the menu stored under its MenuName in Terminal.MENUS.
 */
package client.visual.terminal.action;

import client.visual.terminal.Terminal;
import client.visual.terminal.Terminal.MenuName;

public class ChangeMenu implements MenuAction {
	protected MenuName name;
	
	public ChangeMenu(MenuName name) {
		this.name = name;
	}
	
	public void execute(Terminal terminal) {
		Terminal.MENUS.get(name).run();
	}
}
