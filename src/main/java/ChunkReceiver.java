/*
 * Reads packets from a connection's input stream, one after another, until the connection is
 * marked disconnected. Each packet has an id byte, a length header and a body, and each can be
 * passed through the connection's cipher. Packets whose id matches KEYS[10] carry a new cipher key
 * and are handled here; every other packet goes to the connection's packet handler. The loop also
 * updates the connection's byte counters, traffic text and last-receive time. On any exception it
 * reports a lost connection or a failed connect to the handler.
 */
import java.io.IOException;
import java.util.Arrays;

public final class ChunkReceiver implements Runnable {

	private Connection input;

	public final void run() {
		try {
			// reads one length-prefixed packet per iteration while the connection is up
			while(input.connected) {
				byte id = input.in.readByte();
				if(Connection.isEncrypted(input))
					id = Connection.decrypt(input, id);

				int length;
				// An id equal to KEYS[0] (-32) selects the four-byte length form; otherwise the
				// length is two bytes.
				if(isEqual(id, KEYS[0])) {
					// extended header: the real id followed by a four byte length
					id = input.in.readByte();
					if(Connection.isEncrypted(input))
						id = Connection.decrypt(input, id);
					byte b0 = Connection.decrypt(input, input.in.readByte());
					byte b1 = Connection.decrypt(input, input.in.readByte());
					byte b2 = Connection.decrypt(input, input.in.readByte());
					byte b3 = Connection.decrypt(input, input.in.readByte());
					// Big-endian: the bytes 00 01 00 00 give 65536. If the first byte has its high
					// bit set, the length comes out negative, and the check below rejects it.
					length = (b0 & KEYS[1]) << KEYS[2]
							| (b1 & KEYS[1]) << KEYS[3]
							| (b2 & KEYS[1]) << KEYS[4]
							| b3 & KEYS[1];
					if(("  ".length() & ~"  ".length()) != 0) return;
				}else if(Connection.isEncrypted(input)) {
					// Also big-endian, after each byte is decrypted: 0x01 and 0x2C give 300.
					byte high = input.in.readByte();
					byte low = input.in.readByte();
					length = (Connection.decrypt(input, high) & KEYS[1]) << KEYS[4]
							| Connection.decrypt(input, low) & KEYS[1];
					if(" ".length() == 0) return;
				}else
					length = input.in.readUnsignedShort();

				if(length < 0)
					throw new IOException("Invalid packet length: " + length);

				// the buffer grows with the data actually received, up to the announced length
				byte[] chunk = new byte[Math.min(length, 0xffff)];
				int offset = KEYS[5];
				int count = KEYS[5];
				// Stops when read returns -1 at end of stream or when the body is complete; a
				// zero-length packet does no read at all.
				while(isNotEqual(count, KEYS[6]) && isLessThan(offset, length)) {
					if(offset == chunk.length)
						chunk = Arrays.copyOf(chunk, (int) Math.min((long) length, chunk.length * 2L));
					if(isPositive(count = input.in.read(chunk, offset, chunk.length-offset))) {
						offset += count;
						// Each read adds only its own bytes; the header allowance is added on the first read.
						input.bytesReceived += count + (offset == count ? KEYS[7] : KEYS[5]);
						int total = input.bytesReceived + input.bytesSent;
						// Formats kilobytes with one decimal digit: a total of 1536 gives 1 and
						// 512/102 = 5, so the text is "1.5Kb".
						input.trafficText = new StringBuffer()
								.append(total / KEYS[8])
								.append(".")
								.append(total % KEYS[8] / KEYS[9])
								.append("Kb").toString();
						if("   ".length() > (0xb ^ 0xf)) return;
					}
				}
				// A stream that ended short of the announced length is not dispatched as a packet.
				if(isLessThan(offset, length))
					throw new IOException("Stream ended inside a packet");
				// The body is decrypted only after it has been read in full, one byte at a time in
				// order.
				if(Connection.isEncrypted(input)){
					int k = KEYS[5];
					while(isLessThan(k, chunk.length)) {
						chunk[k] = Connection.decrypt(input, chunk[k]);
						k++;
						if(-" ".length() > " ".length()) return;
					}
				}
				input.lastReceiveTime = System.currentTimeMillis();
				TaggedByte packet;
				// Key packets are used up here and never reach the packet handler.
				if(isEqual((packet = new TaggedByte(id, chunk)).value, KEYS[10])) {
					receive(packet);
					if((0x3c ^ 0x39) <= 0) return;
					continue;
				}
				input.packetHandler.handlePacket(packet);
				if("  ".length() <= " ".length()) return;
			}
			return;
		} catch (Exception e) {
			// Nothing is reported if the connection was already marked disconnected, so a
			// deliberate close ends quietly.
			if(input.connected) {
				if(isNonNull(input.socket))
					input.disconnect();
				if(isNonNull(input.packetHandler)) {
					// More than 500 ms after connecting, the drop counts as a lost connection; at
					// 500 ms or less it counts as a failed connect.
					if(isPositive(compare(System.currentTimeMillis()-Connection.getConnectTime(input), 500L))) {
						input.packetHandler.onConnectionLost();
						return;
					}
					input.packetHandler.onConnectFailed();
				}
			}
			return;
		}
	}
	
	// reads a new cipher key from the packet and hands it to the connection
	private void receive(TaggedByte packet)
	{
		try {
			byte keyLength = packet.dataIn.readByte();
			input.cipherKey = new byte[keyLength];
			int i = KEYS[5];
			while(isLessThan(i, keyLength)) {
				input.cipherKey[i] = packet.dataIn.readByte();
				i++;
				if(((0x94 ^ 0x98) & ~(0xcd ^ 0xc1)) != 0) return;
			}
			int j = KEYS[5];
			// Chains XOR forward so each byte becomes the XOR of itself and all earlier bytes: 1,
			// 2, 4 becomes 1, 3, 7.
			while(isLessThan(j, input.cipherKey.length - KEYS[11])) {
				input.cipherKey[j + KEYS[11]] ^= input.cipherKey[j];
				j++;
				if(null != null) return;
			}
			// The cipher is set up only after the whole key has been transformed.
			Connection.initCipher(input);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
	}
	
	/**
	 * run and receive both read this connection, so it must be set before run is called.
	 */
	ChunkReceiver(Connection i){input=i;}

	private static boolean isPositive(int n) {return n>0;}
	private static boolean isEqual(int n1, int n2) {return n1==n2;}
	private static boolean isNotEqual(int n1, int n2) {return n1!=n2;}
	private static boolean isLessThan(int n1, int n2) {return n1<n2;}
	private static boolean isNonNull(Object o) {return o!=null;}
	private static int compare(long a, long b) {return a<b?-1:(a==b?0:1);}
	
	// Constants used by the packet reader
	private static int KEYS[];
	static {
		initKeys();
	}
	private static void initKeys() {
		KEYS = new int[12];
		KEYS[0] = -32;
		KEYS[1] = 255;
		KEYS[2] = 24;
		KEYS[3] = 16;
		KEYS[4] = 8;
		KEYS[5] = 0;
		KEYS[6] = -1;
		KEYS[7] = 5;
		KEYS[8] = 1024;
		KEYS[9] = 102;
		KEYS[10] = -27;
		KEYS[11] = 1;
	}
	
}
