/*
 * The one operation each menu entry performs, given the terminal whose client and menus it uses.
 */
package client.visual.terminal.action;

import client.visual.terminal.Terminal;

public interface MenuAction {
	void execute(Terminal terminal);
}
