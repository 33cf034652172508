package misc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads what the user types on the standard input<br>
 * One reader serves the whole run, so that piped input is not lost between calls
 */
public class IO {

	/** The only reader over the standard input */
	private static final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

	/**
	 * Allows to read the next line typed by the user<br>
	 * When the standard input has ended there is nothing more to choose, so the program ends
	 * @return
	 * 			- The line, without its end of line
	 */
	public static String readString() {
		String line = null;
		try {
			line = in.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (line == null) System.exit(0);
		return line;
	}

	/**
	 * Allows to read a whole number typed by the user
	 * @return
	 * 			- The number, or -1 when the line is not a whole number
	 */
	public static int readInt() {
		try {
			return Integer.parseInt(readString().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
