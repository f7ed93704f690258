import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The packet connection to the game server. A packet is an id, a length and a payload; once the
 * server's key is in, every byte both ways is XORed with the key bytes in turn.
 */
public final class Connection {
	public boolean connected;
	public DataInputStream in;
	private DataOutputStream out;
	public SocketConnection socket;
	public byte[] cipherKey;
	private boolean encrypted;
	// next key index for [0] received and [1] sent bytes
	private int[] keyIndex = new int[2];
	public int bytesReceived;
	public int bytesSent;
	public String trafficText = "0.0Kb";
	public long lastReceiveTime;
	private long connectTime;
	public Game packetHandler;
	private QueueRunner runner = new QueueRunner(this);

	public Connection(Game packetHandler) {
		this.packetHandler = packetHandler;
	}

	public final void connect(String host, int port) {
		new Thread(new Worker(this, "socket://" + host + ":" + port)).start();
	}

	// called by the Worker once the socket is open: starts the sending and the receiving thread
	final void open(SocketConnection socket) throws IOException {
		this.socket = socket;
		in = socket.openDataInputStream();
		out = socket.openDataOutputStream();
		// connected is set only after both streams are open.
		connectTime = System.currentTimeMillis();
		connected = true;
		// The sender and the receiver start only after the streams exist, since both use them.
		new Thread(runner).start();
		new Thread(new ChunkReceiver(this)).start();
	}

	// queues a message; it is sent once the connection is up and encrypted
	public final void send(TaggedByte message) {
		runner.enqueue(message);
	}

	public final void disconnect() {
		connected = false;
		encrypted = false;
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	public static boolean isEncrypted(Connection c) {
		return c.encrypted;
	}

	public static byte decrypt(Connection c, byte b) {
		return cipher(c, b, 0);
	}

	private static byte cipher(Connection c, byte b, int way) {
		// Before initCipher, bytes pass unchanged and the key indexes do not move.
		if (!c.encrypted) {
			return b;
		}
		int i = c.keyIndex[way];
		// Wraps to 0 after the last key byte, so a 4-byte key is used at 0, 1, 2, 3, 0, and so on.
		c.keyIndex[way] = (i + 1) % c.cipherKey.length;
		return (byte) (b ^ c.cipherKey[i]);
	}

	public static void initCipher(Connection c) {
		// Both directions restart at key byte 0 when encryption begins, so both sides count from
		// the first key byte.
		c.keyIndex = new int[2];
		c.encrypted = true;
	}

	public static long getConnectTime(Connection c) {
		return c.connectTime;
	}

	// writes the message as ChunkReceiver reads it: id, two-byte length, payload
	public static void deliver(Connection c, TaggedByte message) {
		byte[] payload = message.out.toByteArray();
		byte[] packet = new byte[payload.length + 3];
		packet[0] = message.value;
		// The length is two big-endian bytes, so a payload must fit in 65535 bytes.
		packet[1] = (byte) (payload.length >> 8);
		packet[2] = (byte) payload.length;
		System.arraycopy(payload, 0, packet, 3, payload.length);
		// The id and length bytes are encrypted too, in the same key sequence as the payload.
		for (int i = 0; i < packet.length; i++) {
			packet[i] = cipher(c, packet[i], 1);
		}
		try {
			c.out.write(packet);
			c.out.flush();
			// Counts the bytes only after the write and the flush both succeed.
			c.bytesSent += packet.length;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
