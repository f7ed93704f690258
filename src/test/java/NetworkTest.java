/*
 * Tests the game's connection: the key exchange at start, requests going out encrypted, and
 * ChunkReceiver reading packets from plain streams or from a local socket. A packet is an id byte
 * and a two-byte length, or -32 followed by the id and a four-byte length, then a UTF text; packet
 * -27 carries the cipher key. Results are read from the chat log through Emulator.log(), which
 * each test starts empty.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Before
	public void clearChat() {
		// Empties the log so it holds only lines from the test about to run.
		Emulator.chat().removeAllElements();
	}

	// a connection that reads the given bytes, handled by the running game
	private static Connection reading(InputStream bytes) {
		// The receiver reads from connection.in; connected is set as if the connection had been
		// opened.
		Connection connection = new Connection(Game.getInstance());
		connection.in = new DataInputStream(bytes);
		connection.connected = true;
		return connection;
	}

	/**
	 * The length written is text.length() + 2 to count writeUTF's own two-byte prefix, which
	 * matches the byte count only for ASCII text.
	 */
	private static byte[] packet(int id, String text, boolean extended) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(extended ? -32 : id);
		if (extended) {
			out.writeByte(id);
			out.writeInt(text.length() + 2);
		} else {
			out.writeShort(text.length() + 2);
		}
		out.writeUTF(text);
		return bytes.toByteArray();
	}

	@Test
	public void gameConnectsAtStartAndTakesTheServersKey() {
		// The game opened this connection when it started; the key length 8 matches what the game
		// server sends.
		Connection connection = Game.connection;
		assertTrue(connection.connected);
		assertTrue(Connection.isEncrypted(connection));
		assertEquals(8, connection.cipherKey.length);
	}

	@Test
	public void requestsAreSentEncryptedAndTheAnswerShowsInTheChatLog() throws Exception {
		// The counter is read before the request so the check below measures this request alone;
		// awaitAnswer waits for the server's reply.
		int sent = Game.connection.bytesSent;
		Game.request(1, "ping");
		Emulator.awaitAnswer(1, "ping");
		// id, two length bytes, then the UTF text with its own two length bytes
		assertEquals(sent + 3 + 2 + 4, Game.connection.bytesSent);
		// Traffic is shown in kilobytes with one decimal, such as "0.1Kb".
		assertTrue(Game.connection.trafficText.matches("\\d+\\.\\dKb"));
	}

	@Test
	public void messagesWaitInTheQueueUntilTheKeyIsInThenGoOutEncrypted() throws Exception {
		// The test acts as the server itself so it decides when the key arrives; port 0 takes any
		// free port.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Connection connection = new Connection(Game.getInstance());
		connection.open((SocketConnection) Connector.open("socket://localhost:" + server.getLocalPort()));
		try (Socket peer = server.accept()) {
			connection.send(new TaggedByte((byte) 9));
			Thread.sleep(100);
			// With no key yet, the message stays queued and nothing reaches the peer within 100
			// ms.
			assertEquals(0, peer.getInputStream().available());
			connection.cipherKey = new byte[] { 1 };
			// A one-byte key XORs every byte with 1: id 9 becomes 9 ^ 1 and both zero length bytes
			// become 1, so this frame has no payload.
			Connection.initCipher(connection);
			byte[] framed = new byte[3];
			new DataInputStream(peer.getInputStream()).readFully(framed);
			assertArrayEquals(new byte[] { 9 ^ 1, 1, 1 }, framed);
		}
		server.close();
	}

	@Test
	public void bothHeaderFormsReachTheGameThenTheEndOfTheStreamIsALostConnection() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(packet(5, "short form", false));
		bytes.write(packet(6, "long form", true));
		// run reads until the stream ends; each text is logged after " @Server ", and the end of
		// the stream logs " Connection lost".
		new ChunkReceiver(reading(new ByteArrayInputStream(bytes.toByteArray()))).run();
		assertEquals(" @Server short form @Server long form Connection lost", Emulator.log());
	}

	@Test
	public void keyPacketChainsItsBytesAndEncryptsWhatFollows() throws Exception {
		byte[] key = { 1, 3, 7 };
		byte[] plain = packet(5, "secret", false);
		byte[] stream = new byte[7 + plain.length];
		// Key packet -27 with length 4, a count of 3, then 1, 2, 4. Chained, each byte XORed with
		// the one before, these become 1, 3, 7; the bytes that follow are XORed with that key in
		// turn, index i % 3.
		System.arraycopy(new byte[] { -27, 0, 4, 3, 1, 2, 4 }, 0, stream, 0, 7);
		for (int i = 0; i < plain.length; i++) {
			stream[7 + i] = (byte) (plain[i] ^ key[i % 3]);
		}
		Connection connection = reading(new ByteArrayInputStream(stream));
		new ChunkReceiver(connection).run();
		assertArrayEquals(key, connection.cipherKey);
		assertTrue(Connection.isEncrypted(connection));
		assertEquals(" @Server secret Connection lost", Emulator.log());
	}

	@Test
	public void packetArrivingInPiecesIsCountedOnce() throws Exception {
		// The stream gives at most one byte per read, so the header and payload each arrive in
		// pieces.
		final ByteArrayInputStream whole = new ByteArrayInputStream(packet(5, "pieces", false));
		InputStream byteByByte = new InputStream() {
			public int read() {
				return whole.read();
			}

			public int read(byte[] b, int off, int len) {
				return whole.read(b, off, Math.min(len, 1));
			}
		};
		Connection connection = reading(byteByByte);
		new ChunkReceiver(connection).run();
		// the payload once, with the reader's five-byte allowance for the header
		assertEquals(8 + 5, connection.bytesReceived);
		assertTrue(Emulator.logged("pieces"));
	}

	@Test
	public void negativeLongLengthIsAnErrorAndNothingAfterItIsRead() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// -32, id 6, then a length with the top bit set, which is negative as an int; the packet
		// after it must never be reached.
		bytes.write(new byte[] { -32, 6, (byte) 0x80, 0, 0, 0 });
		bytes.write(packet(5, "never", false));
		new ChunkReceiver(reading(new ByteArrayInputStream(bytes.toByteArray()))).run();
		assertEquals(" Connection lost", Emulator.log());
	}

	@Test
	public void streamBreakingWithinHalfASecondIsAFailedConnectLaterALostOne() throws Exception {
		// A server that closes at once gives "Connect failed"; one that holds the socket for 700
		// ms gives "Connection lost".
		assertEquals(" Connect failed", breakAfter(0));
		Emulator.chat().removeAllElements();
		assertEquals(" Connection lost", breakAfter(700));
	}

	// opens a connection to a server that closes it after the given time, and returns the log
	private static String breakAfter(final long millis) throws Exception {
		// A thread accepts one client, holds the socket for the given time, then closes it through
		// try-with-resources.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (Socket socket = server.accept()) {
				Thread.sleep(millis);
			} catch (Exception e) {
			}
		}).start();
		Connection connection = new Connection(Game.getInstance());
		connection.open((SocketConnection) Connector.open("socket://localhost:" + server.getLocalPort()));
		// Waits until something is logged, then closes the listening socket.
		Emulator.await(() -> Emulator.log().length() > 0);
		server.close();
		return Emulator.log();
	}

	@Test
	public void watchdogInterruptsOnlyAWorkerStillConnecting() throws Exception {
		for (boolean connecting : new boolean[] { true, false }) {
			Worker worker = new Worker(Game.connection, "socket://localhost:1");
			// The worker's thread sleeps 2 s so that an interrupt can be seen in the flag; the
			// flag must be set only when the worker's context is still active.
			worker.context.active = connecting;
			final boolean[] interrupted = new boolean[1];
			worker.thread = new Thread(() -> {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					interrupted[0] = true;
				}
			});
			worker.thread.start();
			Thread watchdog = new Thread(new Interrupter(null, worker));
			watchdog.start();
			// cuts the watchdog's 20 s wait short
			watchdog.interrupt();
			watchdog.join();
			worker.thread.join();
			assertEquals(connecting, interrupted[0]);
		}
	}
}
