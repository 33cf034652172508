/*
 * Checks that a Menu numbers its entries from 1. Numbers 1 and 2 give back the two added actions,
 * compared as sets so their order is free, and 0 or 3 give null.
 */
package client.visual.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import client.visual.terminal.action.Login;
import client.visual.terminal.action.MenuAction;
import client.visual.terminal.action.Quit;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class MenuTest {

	@Test
	public void numbersFromOneToTheLastGiveActionsAndOthersNone() {
		Menu menu = new Menu(null);
		menu.add("Login", Login.instance);
		menu.add("Quit", Quit.instance);
		assertEquals(new HashSet<MenuAction>(Arrays.asList(Login.instance, Quit.instance)),
				new HashSet<MenuAction>(Arrays.asList(menu.getMenuAction(1), menu.getMenuAction(2))));
		assertNull(menu.getMenuAction(0));
		assertNull(menu.getMenuAction(3));
	}
}
