/*
 * Stand-in for the FTP server that the client talks to: not a real FTP server, only the commands
 * and the replies that the client reads (USER, PASS, PWD, CWD, PASV, PORT, LIST, RETR, STOR, QUIT)
 * over one folder, for trying and testing the client on this machine.
 */
package server;

import common.DataChannel;
import common.DataChannelClient;
import common.DataChannelServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves one folder; each control connection is served on its own thread
 */
public class FtpServer {

	/** Socket accepting control connections */
	private final ServerSocket listener;

	/** The folder served, shown to the client as "/" */
	private final Path root;

	/** The only user accepted */
	private final String user;

	/** That user's password */
	private final String password;

	public FtpServer(int port, Path root, String user, String password) throws IOException {
		this.listener = new ServerSocket(port);
		this.root = root.toAbsolutePath().normalize();
		this.user = user;
		this.password = password;
	}

	public int getPort() { return this.listener.getLocalPort(); }

	/**
	 * Accepts control connections until the server is closed
	 */
	public void serve() {
		while (!this.listener.isClosed()) {
			try {
				Socket control = this.listener.accept();
				new Thread(() -> new Session(control).run()).start();
			} catch (IOException e) {
				if (!this.listener.isClosed()) e.printStackTrace();
			}
		}
	}

	public void close() throws IOException { this.listener.close(); }

	/** Usage: FtpServer PORT ROOT USER PASSWORD */
	public static void main(String[] args) throws IOException {
		FtpServer server = new FtpServer(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3]);
		System.out.println("Serving " + server.root + " on port " + server.getPort());
		server.serve();
	}

	/**
	 * One control connection
	 */
	private class Session {
		private final Socket control;
		private PrintStream out;
		private String givenUser;
		private boolean loggedIn = false;
		private Path cwd = root;
		/** The data channel set by the last PASV or PORT, null when there is none */
		private DataChannel data;

		Session(Socket control) { this.control = control; }

		void run() {
			try (Socket socket = this.control) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				this.out = new PrintStream(socket.getOutputStream(), true);
				this.reply("220 Service ready");
				String line;
				while ((line = in.readLine()) != null) {
					String[] parts = line.split(" ", 2);
					String command = parts[0].toUpperCase();
					String arg = parts.length > 1 ? parts[1] : "";
					if (command.equals("QUIT")) {
						this.reply("221 Goodbye");
						break;
					}
					this.handle(command, arg);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				this.dropData();
			}
		}

		private void handle(String command, String arg) throws IOException {
			if (command.equals("USER")) {
				this.givenUser = arg;
				this.loggedIn = false;
				this.reply("331 Password required");
			} else if (command.equals("PASS")) {
				this.loggedIn = user.equals(this.givenUser) && password.equals(arg);
				this.reply(this.loggedIn ? "230 Logged in" : "530 Login incorrect");
			} else if (!this.loggedIn) {
				this.reply("530 Not logged in");
			} else if (command.equals("PWD")) {
				this.reply("257 /" + root.relativize(this.cwd).toString().replace('\\', '/'));
			} else if (command.equals("CWD")) {
				Path target = this.inside(arg);
				if (target != null && Files.isDirectory(target)) {
					this.cwd = target;
					this.reply("250 Directory changed");
				} else this.reply("550 No such directory");
			} else if (command.equals("PASV")) {
				this.dropData();
				ServerSocket socket = new ServerSocket(0);
				this.data = new DataChannelServer(socket, socket.getLocalPort());
				this.data.setVerbose(false);
				this.reply("227 " + socket.getLocalPort());
			} else if (command.equals("PORT")) {
				this.dropData();
				String[] n = arg.split(",");
				int port = Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim());
				this.data = new DataChannelClient(n[0] + "." + n[1] + "." + n[2] + "." + n[3], port);
				this.data.setVerbose(false);
				this.reply("200 PORT command successful");
			} else if (command.equals("LIST") || command.equals("RETR") || command.equals("STOR")) {
				this.transfer(command, arg);
			} else this.reply("502 Command not implemented");
		}

		/**
		 * Opens the data connection, sends the listing or the file or writes the file, then closes it
		 */
		private void transfer(String command, String arg) throws IOException {
			if (this.data == null) {
				this.reply("425 Use PASV or PORT first");
				return;
			}
			Path file = command.equals("LIST") ? this.cwd : this.inside(arg);
			// The data channel stays open here: a passive client connects to it before it reads this.
			if (file == null || (command.equals("RETR") && !Files.isRegularFile(file))) {
				this.reply("550 No such file");
				return;
			}
			this.data.launch();
			if (!this.data.isConnected()) {
				this.dropData();
				this.reply("425 Cannot open data connection");
				return;
			}
			this.reply("150 Opening data connection");
			boolean done;
			if (command.equals("STOR")) {
				try (OutputStream out = Files.newOutputStream(file)) { done = this.data.receive(out); }
			} else {
				try (InputStream in = command.equals("LIST") ? this.listing() : Files.newInputStream(file)) {
					done = this.data.send(in);
				}
			}
			this.dropData();
			this.reply(done ? "226 Transfer complete" : "426 Transfer aborted");
		}

		/** The names in the current folder, one a line */
		private InputStream listing() throws IOException {
			try (Stream<Path> files = Files.list(this.cwd)) {
				String names = files.map(p -> p.getFileName().toString()).sorted().collect(Collectors.joining("\n"));
				return new ByteArrayInputStream(names.getBytes());
			}
		}

		/** A name resolved from the current folder, or null when it leaves the served folder */
		private Path inside(String name) {
			if (name.isEmpty()) return null;
			Path path = this.cwd.resolve(name).normalize();
			return path.startsWith(root) ? path : null;
		}

		private void dropData() {
			if (this.data != null) this.data.close();
			this.data = null;
		}

		private void reply(String text) { this.out.println(text); }
	}
}
