import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import org.microemu.app.Headless;

/**
 * Starts the game server stand-in and, in MicroEmulator, the MIDlet, once per test JVM.
 */
final class Emulator {
	static synchronized void start() throws Exception {
		// Only the first caller starts the server and the MIDlet; later callers just wait.
		if (Midlet.app == null) {
			// The game reads the server address from this property when it is made.
			System.setProperty("server", "localhost:" + GameServer.start(0));
			System.setProperty("sms.log", "target/sms.log");
			Headless.main(new String[] { "--usesystemclassloader", "Midlet" });
		}
		await(() -> Game.connection != null && Connection.isEncrypted(Game.connection));
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times every 10 ms, about 5 seconds, then fails the test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static SyncVector chat() {
		return Router.findSource().fetch().items;
	}

	// the chat log as one text, line prefixes dropped, wrapped lines joined by a space
	static String log() {
		StringBuffer text = new StringBuffer();
		SyncVector lines = chat();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			// Drops a "c" plus digit colour prefix.
			text.append(' ').append(line.matches("c\\d.*") ? line.substring(2) : line);
		}
		return text.toString();
	}

	static boolean logged(String text) {
		return log().indexOf(text) >= 0;
	}

	// waits until the server has answered a request: "request <id> #<n>: <args>"
	static void awaitAnswer(int id, String args) throws InterruptedException {
		await(() -> answered(id, args));
	}

	static boolean answered(int id, String args) {
		// the log drops a line's trailing spaces
		String tail = (": " + args).trim();
		// The match must end the line or be followed by " @".
		return Pattern.compile("request " + id + " #\\d+" + Pattern.quote(tail) + "( @|$)").matcher(log()).find();
	}

	// sends a last request and waits for its answer, so every earlier request has been answered
	static void drain() throws InterruptedException {
		// nanoTime keeps each mark unique.
		String mark = "mark" + System.nanoTime();
		Game.request(1, mark);
		awaitAnswer(1, mark);
	}
}
