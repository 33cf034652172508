/*
 * Runs the client's FTP actions against a real FtpServer, started once on a free local port over a
 * temporary folder that holds a docs subfolder. Each test opens its own Client and control
 * connection, so tests share only the server and its folder. Files stored by one test stay there
 * for the others. Checks read the three-digit reply code at the start of what execute returns.
 */
package client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import client.FTPAction.FTPChangeDirectory;
import client.FTPAction.FTPConnection;
import client.FTPAction.FTPList;
import client.FTPAction.FTPLogin;
import client.FTPAction.FTPPrintDirectory;
import client.FTPAction.FTPQuit;
import client.FTPAction.FTPRetrieve;
import client.FTPAction.FTPStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import server.FtpServer;

/**
 * Drives the FTP actions with a real Client against the stand-in server, as the menus do
 */
public class FTPActionsTest {

	/**
	 * Caps each test at 30 seconds, so a data connection that never opens fails the test instead
	 * of blocking the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(30);

	private static Path root;
	private static FtpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		root = Files.createTempDirectory("ftp-root");
		Files.createDirectory(root.resolve("docs"));
		// Port 0 lets the system pick a free port, which getPort reads back.
		server = new FtpServer(0, root, "alice", "secret");
		Thread serving = new Thread(server::serve);
		// The serve loop never returns by itself, so a daemon thread keeps it from holding the JVM
		// open.
		serving.setDaemon(true);
		serving.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Closing the listener makes the pending accept throw, so serve's loop sees the closed
		// socket and ends.
		server.close();
	}

	private static Client loggedIn() {
		Client client = new Client("localhost", server.getPort());
		assertEquals("220", new FTPConnection(client).execute());
		assertTrue(new FTPLogin(client, "alice", "secret").execute().startsWith("230"));
		return client;
	}

	@Test
	public void connectionAndLogin() {
		Client client = new Client("localhost", server.getPort());
		assertEquals("220", new FTPConnection(client).execute());
		assertTrue(client.isConnected());
		// PASS checks the user and the password together, so the wrong password gets 530.
		assertNotEquals("230", new FTPLogin(client, "alice", "wrong").execute().substring(0, 3));
		assertEquals("230", new FTPLogin(client, "alice", "secret").execute().substring(0, 3));
	}

	@Test
	public void printAndChangeDirectory() {
		Client client = loggedIn();
		FTPPrintDirectory pwd = new FTPPrintDirectory(client);
		pwd.execute();
		assertEquals("/", pwd.getDirectory().trim());
		assertEquals("250", new FTPChangeDirectory(client, "docs").execute().substring(0, 3));
		pwd.execute();
		assertEquals("/docs", pwd.getDirectory().trim());
		// missing is not a folder under /docs, and ../.. normalizes above the served root, so
		// inside returns null. Both get 550.
		assertNotEquals("250", new FTPChangeDirectory(client, "missing").execute().substring(0, 3));
		assertNotEquals("250", new FTPChangeDirectory(client, "../..").execute().substring(0, 3));
	}

	@Test
	public void transfersInPassiveMode() throws Exception {
		transfers(false, "passive.bin");
	}

	@Test
	public void transfersInActiveMode() throws Exception {
		transfers(true, "active.bin");
	}

	/** STOR then LIST then RETR of the same bytes */
	private static void transfers(boolean active, String name) throws Exception {
		Client client = loggedIn();
		client.setModeActive(active);
		// Each byte is i*31 cut to a byte. For example, index 9 gives 279, stored as 23, so the
		// content is not uniform.
		byte[] bytes = new byte[70000];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);

		String stored = new FTPStore(client, name, new ByteArrayInputStream(bytes)).execute();
		assertEquals("226", stored.substring(0, 3));
		assertArrayEquals(bytes, Files.readAllBytes(root.resolve(name)));

		FTPList list = new FTPList(client);
		assertEquals("226", list.execute().substring(0, 3));
		// Uses containsAll rather than equality, since other tests may already have stored files
		// in the shared folder.
		assertTrue(Arrays.asList(list.getReturnedFiles()).containsAll(Arrays.asList("docs", name)));

		ByteArrayOutputStream got = new ByteArrayOutputStream();
		assertEquals("226", new FTPRetrieve(client, name, got).execute().substring(0, 3));
		assertArrayEquals(bytes, got.toByteArray());
	}

	@Test
	public void retrieveOfMissingFileIsRefused() {
		Client client = loggedIn();
		// The server answers 550 for RETR of a file that is not a regular file, before it opens
		// any data connection.
		String reply = new FTPRetrieve(client, "nothing.txt", new ByteArrayOutputStream()).execute();
		assertEquals("550", reply.substring(0, 3));
	}

	@Test
	public void quitClosesTheControlConnection() {
		Client client = loggedIn();
		new FTPQuit(client).execute();
		assertTrue(client.cs.isClosed());
	}

	@Test
	public void commandAfterTheServerClosedTheConnectionFails() {
		Client client = loggedIn();
		// QUIT is sent raw, so the server closes its side while the Client's socket stays open.
		// The next action must fail and leave the client unconnected.
		client.sendRequest("QUIT");
		assertEquals("221", client.waitResponse().substring(0, 3));
		assertNotEquals("250", new FTPChangeDirectory(client, "docs").execute().substring(0, 3));
		assertFalse(client.isConnected());
	}
}
