import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Joins the parts: runs the LanguageGate until a menu opens, draws the open menu or else the chat
 * log, turns keys and taps into menu moves, and shows in the log what the server sends.
 */
public final class Game {
	public static Connection connection;
	private LanguageGate gate = new LanguageGate();
	private boolean started;
	// colours of the line prefixes c0 to c3
	private static final int[] COLOURS = { 0xffffff, 0xffff00, 0x00ff00, 0x00ffff };

	// connects to the server named by the system property "server" (host:port)
	public Game() {
		String server = System.getProperty("server");
		if (server == null) {
			// Used when the server property is not set.
			server = "localhost:7777";
		}
		// The address must contain a colon and a numeric port, or the lines below throw.
		int colon = server.indexOf(':');
		connection = new Connection(this);
		connection.connect(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
	}

	public static Game getInstance() {
		return GameCanvas.getInstance().game;
	}

	// queues a request to the server: its id and its arguments as text
	public static void request(int id, String args) {
		TaggedByte message = new TaggedByte((byte) id);
		try {
			message.dataOut.writeUTF(args);
		} catch (IOException e) {
		}
		connection.send(message);
	}

	public final void createRequest() {
		request(8, "");
	}

	public final void submit(String label, String key, String extra) {
		request(9, label + " " + key + " " + extra);
	}

	public final void update() {
		if (!started) {
			gate.check();
			// The gate runs only until a menu first opens; after that it is never checked again.
			started = Display.shown != null;
		}
		GameCanvas.instance.repaint();
	}

	public final void render(Graphics g) {
		int width = GameCanvas.instance.getWidth();
		int height = GameCanvas.instance.getHeight();
		Font font = Font.getDefaultFont();
		g.setFont(font);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		if (Display.shown != null) {
			Display.shown.paint(g, font.getHeight());
			return;
		}
		// the lines up to the marker, the last at the bottom, below the traffic line
		SyncVector lines = Router.findSource().fetch().items;
		int y = height;
		// Stops when fewer than two font lines remain above, which leaves the top row for the
		// traffic text.
		for (int i = Math.min(Screen.marker, lines.size() - 1); i >= 0 && y >= 2 * font.getHeight(); i--) {
			String line = (String) lines.elementAt(i);
			int colour = 0;
			// A "c" plus digit prefix picks the colour; digits above 3 wrap, so "c5" is drawn
			// yellow (5 % 4 = 1).
			if (line.length() > 1 && line.charAt(0) == 'c' && Character.isDigit(line.charAt(1))) {
				colour = (line.charAt(1) - '0') % COLOURS.length;
				line = line.substring(2);
			}
			y -= font.getHeight();
			g.setColor(COLOURS[colour]);
			g.drawString(line, 0, y, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0x808080);
		g.drawString(connection.trafficText, width, 0, Graphics.TOP | Graphics.RIGHT);
	}

	// up and down move through the menu, or scroll the chat log
	public final void onKeyPressed(int key) {
		int action = GameCanvas.instance.getGameAction(key);
		int step = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
		if (Display.shown != null) {
			Display.shown.move(step);
			return;
		}
		// Clamps the marker to the range 0 to the last line; with an empty log it becomes -1.
		Screen.marker = Math.min(Math.max(Screen.marker + step, 0), Router.findSource().fetch().items.size() - 1);
	}

	// fire chooses the selected item, or opens the main menu from the chat log
	public final void onKeyReleased(int key) {
		if (GameCanvas.instance.getGameAction(key) == Canvas.FIRE) {
			choose();
		}
	}

	public final void onPointerPressed(int x, int y) {
		point(y);
	}

	public final void onPointerDragged(int x, int y) {
		point(y);
	}

	public final void onPointerReleased(int x, int y) {
		choose();
	}

	private void point(int y) {
		if (Display.shown != null) {
			// The row is y divided by the font height, e.g. y 35 with 16-pixel lines is row 2.
			Display.shown.select(y / Font.getDefaultFont().getHeight());
		}
	}

	private void choose() {
		if (Display.shown != null) {
			Display.shown.choose();
			return;
		}
		Display.mainMenu.open();
	}

	public final void handlePacket(TaggedByte packet) {
		String text;
		try {
			text = packet.dataIn.readUTF();
		} catch (IOException e) {
			// An unreadable payload is logged as "#" and the packet id.
			text = "#" + packet.value;
		}
		// State packets are consumed without a log line; anything else goes to the chat log as the
		// server's.
		if (!applyState(packet.value, text)) {
			Router.findSource().fetch().push("Server", text);
		}
	}

	// The game state the autos read, sent by the server as numbers in text: 30 hp maxHp baseHp,
	// 31 map, 32 route step and number of points, 33 the hand (a type and seconds for each card,
	// each starting now), 34 screen, 35 task count, 36 configuration group. Other packets, and
	// state packets whose text is not those numbers, are not state.
	private static boolean applyState(int id, String text) {
		if (id < 30 || id > 36) {
			return false;
		}
		// An empty text gives no numbers, so a packet that needs one fails below and is logged
		// instead.
		String[] words = text.length() == 0 ? new String[0] : SmsUtil.split(text, " ");
		int[] n = new int[words.length];
		Deck deck = Deck.create();
		try {
			// Every word is parsed before any field is set, so one bad word leaves the state
			// untouched.
			for (int i = 0; i < words.length; i++) {
				n[i] = Integer.parseInt(words[i]);
			}
			if (id == 30) {
				// n[2] is read first, so a packet with fewer than three numbers throws before any
				// field changes.
				deck.baseHp = n[2];
				deck.maxHp = n[1];
				deck.hp = n[0];
			} else if (id == 31) {
				deck.mapId = n[0];
			} else if (id == 32) {
				// Makes n[1] empty points and sets the step, e.g. "32 1 4" gives four points at
				// step 1.
				deck.route.points = new Pipeline[n[1]];
				deck.route.step = n[0];
			} else if (id == 33) {
				SyncVector hand = new SyncVector();
				// Every card shares one start second, the time the packet arrived.
				int now = (int) (System.currentTimeMillis() / 1000L);
				// Numbers are taken in pairs of type and seconds; an odd last number is ignored.
				for (int i = 0; i + 1 < n.length; i += 2) {
					Card card = new Card();
					card.info = new RecordType();
					card.info.id = (short) n[i];
					card.duration = n[i + 1];
					card.startTime = now;
					hand.addElement(card);
				}
				// The hand is swapped whole, so readers see either the old hand or the complete
				// new one.
				deck.hand = hand;
			} else if (id == 34) {
				Screen.current = n[0];
			} else if (id == 35) {
				Player.getInstance().taskCount = n[0];
			} else {
				// Narrowed to a byte, so values above 127 wrap.
				BaseTask.configuration.group = (byte) n[0];
			}
		} catch (RuntimeException e) {
			// Parse errors and missing numbers both end here, leaving the packet to be logged.
			return false;
		}
		return true;
	}

	public final void onConnectionLost() {
		Router.findSource().fetch().addLine("Connection lost");
	}

	public final void onConnectFailed() {
		Router.findSource().fetch().addLine("Connect failed");
	}
}
