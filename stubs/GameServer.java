// Stand-in for the game's server, which is not part of this source: a plain Java program on a port of
// this machine. It sends each client a cipher key (packet -27) first, then reads the client's requests
// (id, two-byte length, a UTF text; XORed with the key like the client does) and answers each with a
// packet of the same id whose text is made from the request: its id, its number on the connection and
// its text. No game rules: each line typed on its standard input, "<id> <text>", goes to every
// connected client as a packet of that id and text; that is how a person gives the game state.
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;

public final class GameServer implements Runnable {
	// the clients that have their key
	private static final Vector<GameServer> clients = new Vector<GameServer>();
	private final Socket socket;
	private DataOutputStream out;
	private final byte[] key = new byte[8];
	// next key index for [0] received and [1] sent bytes
	private final int[] keyIndex = new int[2];

	private GameServer(Socket socket) {
		this.socket = socket;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Game server stand-in listening on port " + start(Integer.parseInt(args[0])));
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = lines.readLine()) != null;) {
			try {
				broadcast(line);
			} catch (NumberFormatException e) {
				System.out.println("a line is <id> <text>, the id a number from -128 to 127");
			}
		}
	}

	// sends "<id> <text>" to every client that has its key, as a packet of that id and text
	public static void broadcast(String line) {
		int space = line.indexOf(' ');
		byte id = Byte.parseByte(space < 0 ? line : line.substring(0, space));
		String text = space < 0 ? "" : line.substring(space + 1);
		synchronized (clients) {
			for (GameServer client : clients) {
				try {
					client.answer(id, text);
				} catch (IOException e) {
				}
			}
		}
	}

	// listens on the loopback address (port 0: any free port) and returns the port
	public static int start(int port) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						new Thread(new GameServer(server.accept())).start();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		return server.getLocalPort();
	}

	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			new Random().nextBytes(key);
			// the key packet goes out in plain: its length, then the key
			out.writeByte(-27);
			out.writeShort(key.length + 1);
			out.writeByte(key.length);
			out.write(key);
			out.flush();
			// the client runs an XOR over the key, each byte taking the updated one before it
			for (int i = 1; i < key.length; i++) {
				key[i] ^= key[i - 1];
			}
			clients.add(this);
			for (int count = 1;; count++) {
				byte id = cipher(in.readByte(), 0);
				int length = (cipher(in.readByte(), 0) & 255) << 8 | cipher(in.readByte(), 0) & 255;
				byte[] payload = new byte[length];
				in.readFully(payload);
				for (int i = 0; i < length; i++) {
					payload[i] = cipher(payload[i], 0);
				}
				String text = new DataInputStream(new ByteArrayInputStream(payload)).readUTF();
				System.out.println("request " + id + ": " + text);
				answer(id, "request " + id + " #" + count + ": " + text);
			}
		} catch (IOException e) {
			clients.remove(this);
			try {
				socket.close();
			} catch (IOException f) {
			}
		}
	}

	private byte cipher(byte b, int way) {
		int i = keyIndex[way];
		keyIndex[way] = (i + 1) % key.length;
		return (byte) (b ^ key[i]);
	}

	private synchronized void answer(byte id, String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(text);
		byte[] payload = bytes.toByteArray();
		byte[] packet = new byte[payload.length + 3];
		packet[0] = id;
		packet[1] = (byte) (payload.length >> 8);
		packet[2] = (byte) payload.length;
		System.arraycopy(payload, 0, packet, 3, payload.length);
		for (int i = 0; i < packet.length; i++) {
			packet[i] = cipher(packet[i], 1);
		}
		out.write(packet);
		out.flush();
	}
}
