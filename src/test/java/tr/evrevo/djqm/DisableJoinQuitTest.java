/*
 * Boots the plugin inside the stub server for each test, captures standard output, and compares
 * the printed text for startup, joins, quits, commands, tab completion and shutdown.
 */
package tr.evrevo.djqm;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.*;

public class DisableJoinQuitTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void enable() throws Exception {
		// Set before the server is built, because its constructor enables the plugin and the
		// startup text must reach the buffer.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server();
	}

	private String run(String... lines) throws Exception {
		// Clearing first makes the result hold only what these lines print; greetsWithVersion
		// calls no run, so it still sees the startup text.
		out.reset();
		for (String line : lines) server.handle(line);
		return out.toString(UTF_8);
	}

	@Test
	public void greetsWithVersion() {
		assertTrue(out.toString(UTF_8).contains("§bPlugin version: §61.0\n"));
	}

	@Test
	public void joinReachesEveryPlayer() throws Exception {
		run("join Al");
		assertEquals("[Al] §a+ Bo\n[Bo] §a+ Bo\n", run("join Bo"));
	}

	@Test
	public void quitHidesVanillaMessage() throws Exception {
		run("join Al", "join Bo");
		assertEquals("[Al] §c- Bo\n[Bo] §c- Bo\n", run("quit Bo"));
	}

	@Test
	public void commandAnswers() throws Exception {
		assertEquals("§e/dj reload\n§aReloaded.\n§aReloaded.\n", run("console disablejoinquit", "console disablejoinquit reload", "console dj reload"));
		run("join Al");
		assertEquals("[Al] §cNo permission.\n", run("Al dj"));
	}

	@Test
	public void tabCompletesReload() throws Exception {
		assertEquals("[reload]\n[]\n", run("console tab dj re", "console tab dj x"));
	}

	@Test
	public void disableSaysBye() {
		server.plugin.onDisable();
		assertTrue(out.toString(UTF_8).endsWith("§cBye...\n"));
	}
}
