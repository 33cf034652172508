/*
 * Stores labelled actions in a hash map, prints them as a numbered list and reads a number from
 * standard input to pick one, which then runs with the owning terminal. The numbers follow the key
 * set's iteration order, not the order of add calls.
 */
package client.visual.terminal;

import client.visual.terminal.action.MenuAction;

import java.util.HashMap;

import misc.IO;

public class Menu {
	
	protected Terminal terminal;
	protected HashMap<String,MenuAction> options;
	
	public Menu(Terminal terminal) {
		this.options = new HashMap<String,MenuAction>();
		this.terminal = terminal;
	}
	
	public void add(String affiche, MenuAction code) {
		this.options.put(affiche, code);
	}
	
	@Override
	public String toString() {
		String res = "--------------------\n";
		String[] options = this.options.keySet().toArray(new String[0]);
		int compteur = 1;
		for(String name : options) { res += compteur++ + ") " + name + "\n"; }
		return res + "--------------------\n";
	}
	
	public MenuAction getMenuAction(int selection) {
		// Selection is 1-based: 0, negatives and numbers above the option count return null, and
		// run then shows the menu again.
		if(selection > 0 && selection <= this.options.size()) {
			String[] options = this.options.keySet().toArray(new String[0]);
			return this.options.get(options[selection-1]);
		}
		return null;
	}
	
	public MenuAction getSelection() {
		return this.getMenuAction(IO.readInt());
	}
	
	public void run() {
		System.out.println(this.toString());
		System.out.print("Select action : ");
		MenuAction selected = this.getSelection();
		if(selected != null) 
			selected.execute(this.terminal);
		else this.run();
	}
}
