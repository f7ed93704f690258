/*
 * Unit tests of the MIDlet's helper classes, run once the emulator is up: text decoding and
 * formatting, a line rewriter, token and record registries, interpreter frame binding, an element
 * filter, entry wrapping and bounds checks, and drawing through ScaledGraphics. Several tests set
 * static fields such as Panel, Config, Limits.registry, TileState.ready and ScaledGraphics.scale,
 * and these keep their values for the tests that run after them. The drawing tests paint onto an
 * 80 by 80 black image and read single pixels back, so any pixel that stays black means nothing
 * was drawn there.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelperTest {
	@BeforeClass
	public static void start() throws Exception {
		// Runs once for the class, before any test; the other test classes make the same call.
		Emulator.start();
	}

	@Test
	public void base64DecodesEachPaddingFormAndSkipsForeignCharacters() {
		// Covers input with no padding, a newline inside the text, a space and a '*' that are
		// skipped (leaving "aGk="), and a double pad that yields a single byte.
		assertEquals("hello!", new String(Base64Decoder.decode("aGVsbG8h")));
		assertEquals("hello", new String(Base64Decoder.decode("aGVs\nbG8=")));
		assertEquals("hi", new String(Base64Decoder.decode("a G*k=")));
		assertEquals("h", new String(Base64Decoder.decode("aA==")));
	}

	@Test
	public void smsUtilFormatsAndSplitsText() {
		// Two separators in a row keep an empty field between them, so the result has three parts
		// and not two.
		assertArrayEquals(new String[] { "a", "", "b" }, SmsUtil.split("a,,b", ","));
		// 90000 s is 25 hours, shown as days and hours; 3725 s is 1 h 2 min 5 s, where the seconds
		// are dropped; counts under an hour come out as zero-padded minutes:seconds.
		assertEquals("1d1h", SmsUtil.formatDuration(90000));
		assertEquals("1h2'", SmsUtil.formatDuration(3725));
		assertEquals("02:05", SmsUtil.formatDuration(125));
		assertEquals("10:10", SmsUtil.formatDuration(610));
		// Digits are grouped in threes from the right with dots and the sign stays in front; three
		// digits or an empty string pass through unchanged.
		assertEquals("-1.234.567", SmsUtil.formatNumber("-1234567"));
		assertEquals("123", SmsUtil.formatNumber("123"));
		assertEquals("", SmsUtil.formatNumber(""));
		assertEquals("a+b+c", SmsUtil.replaceAll("a--b--c", "--", "+"));
		// Each call draws a new value, so 200 rounds check that nextRandomInt stays within 0..8
		// and randomRange within -7..6.
		for (int i = 0; i < 200; i++) {
			assertTrue(SmsUtil.nextRandomInt() >= 0 && SmsUtil.nextRandomInt() < 9);
			assertTrue(SmsUtil.randomRange() >= -7 && SmsUtil.randomRange() <= 6);
		}
	}

	@Test
	public void lineRewriterBuildsEachCodeAndDropsMalformedLines() {
		LineRewriter rewriter = new LineRewriter();
		// Expected: the blank line, the line with code "x" and the two-field "k,5" line produce
		// nothing. Code n is written with Labels.entries[n + 1] and one of the prefixes c0, c1 or
		// c2. Code 9 leaves only the key and a line end.
		rewriter.process("k,0,t,v\n k,1,t,v\n\nk,2,t,v\nk,x,t,v\nk,3,t,v\nk,4,t,v\nk,5\nk,5,t,v\nk,9,t,v");
		String[] e = Labels.entries;
		// Every kept line ends the same way: the third field in brackets, entries[0], then the
		// fourth field.
		String rest = " [t] " + e[0] + " v\n";
		assertEquals("c0k" + e[1] + rest + "c1k " + e[2] + rest + "c2k " + e[3] + rest + "c1k " + e[4] + rest
				+ "c1k" + e[5] + rest + "c2k " + e[6] + rest + "k\n", rewriter.output);
	}

	@Test
	public void tokensAndRegistriesWorkOverSourceRecords() {
		// The value here is 47 ^ 17 = 62. The gold token shows its count 1500 as "1.5", while the
		// gem, with value 9, shows the same count whole.
		Source gold = source("gold", 47 ^ 17, 1, 11);
		Token token = new Token();
		token.src = gold;
		token.count = 1500;
		assertEquals("gold#1.5", token.build());
		token = new Token();
		token.src = source("gem", 9, 2, 12);
		token.count = 1500;
		assertEquals("gem#1500", token.build());

		// Lookup and codeOf go by the source's code; codeOf returns mappedCode (11 for gold).
		// search matches the name; "gold" is found with its own value 62 but not with 5, while
		// "gem" is found with 5.
		TokenRegistry.register(gold);
		TokenRegistry.register(source("gem", 2, 3, 13));
		assertSame(gold, TokenRegistry.lookup((short) 1));
		assertEquals(11, TokenRegistry.codeOf((short) 1));
		assertEquals("gem", TokenRegistry.search("gem", (byte) 5).name);
		assertSame(gold, TokenRegistry.search("gold", (byte) (47 ^ 17)));
		assertNull(TokenRegistry.search("gold", (byte) 5));

		RecordType type = new RecordType();
		type.id = 21;
		RecordRegistry.register(type);
		// The record type is looked up again by the id it was registered with.
		assertSame(type, RecordRegistry.lookup((short) 21));
	}

	/**
	 * Builds a source that has only the fields tokens and registries read; the code and the mapped
	 * code are narrowed to short.
	 */
	private static Source source(String name, int value, int code, int mappedCode) {
		Source source = new Source();
		source.name = name;
		source.value = value;
		source.code = (short) code;
		source.mappedCode = (short) mappedCode;
		return source;
	}

	@Test
	public void interpretersTakeTheCurrentFrameOrResolveTheirs() {
		// The interpreter built with the current frame's id takes Frame.current() itself; the two
		// built with id 5 resolve their frame by that id.
		Interpreter current = new Interpreter(Frame.current().id, (byte) 0, "a", true);
		Interpreter first = new Interpreter(5, (byte) 1, "b", true);
		Interpreter second = new Interpreter(5, (byte) 2, "c", true);
		assertSame(Frame.current(), current.frame);
		assertEquals(5, first.frame.id);
		Registry.entries.addElement(current);
		Registry.entries.addElement(first);
		Registry.entries.addElement(second);

		// Releasing id 5 clears only the first interpreter with that id; the second keeps
		// Registry.frameFor(5). refreshFrames then fills the cleared frame again and leaves the
		// current-frame interpreter as it was.
		Interpreter.releaseFrame(5);
		assertNull(first.frame);
		assertSame(Registry.frameFor(5), second.frame);
		Interpreter.refreshFrames();
		assertSame(Registry.frameFor(5), first.frame);
		assertSame(Frame.current(), current.frame);
	}

	@Test
	public void elementFilterRunsEntriesAndPrunesThoseStillDone() {
		// The entries built with first value 5, including the flagged one, are expected to end
		// done, and the one built with 50 is not.
		ElementFilter filter = new ElementFilter();
		Entry inside = new Entry(5, 50);
		Entry alsoInside = new Entry(6, 50);
		Entry outside = new Entry(50, 5);
		Entry flagged = new Entry(5, 5);
		flagged.flag = 1;
		filter.elements.addElement(inside);
		filter.elements.addElement(alsoInside);
		filter.elements.addElement(outside);
		filter.elements.addElement(flagged);
		filter.applyEntries(new Context(), 0, 10);
		assertTrue(inside.done && !outside.done && flagged.done);
		// Pruning with 1 and 1 removes the two entries made with second value 50 and keeps outside
		// and flagged; the alternate apply then runs outside.
		filter.prune((byte) 1, 1);
		assertEquals(2, filter.elements.size());
		assertFalse(filter.elements.contains(inside) || filter.elements.contains(alsoInside));
		filter.applyEntriesAlt(new Context(), 0, 10);
		assertTrue(outside.done);

		// The mask 0xe empties the list, and a default-built entry is dropped even with mask 0.
		filter.prune((byte) 0, 0xe);
		assertEquals(0, filter.elements.size());
		filter.elements.addElement(new Entry());
		filter.prune((byte) 1, 0);
		assertEquals(0, filter.elements.size());
	}

	@Test
	public void entryTakesItsNamesWrappedToTheWidthTheScreenModeGives() {
		// Mode 0 gives the narrow width; mode 128 with threshold 209 gives a wider one, so the
		// same name wraps into fewer lines.
		Config.mode = 0;
		String name = "a name long enough to need more lines at the narrow width";
		int narrow = new Entry(1, "l", name, (short) 0, 0, "p").names.length;
		Config.mode = 128;
		Config.threshold = 209;
		int wide = new Entry(1, "l", name, (short) 0, 0, "p").names.length;
		assertTrue(narrow > wide);
		// Entry(1, 2, 200) is expected to give scale -1 and kind -56.
		assertEquals(-1, new Entry(1, 2, 200).scale);
		assertEquals(-56, new Entry(1, 2, 200).kind);
	}

	@Test
	public void limitsSettingsAndLookupFollowTheirBounds() {
		// The panel runs from x 10 to 110. The checks hit both x edges (10 and 110 are valid, 9
		// and 111 are not) and the second value's edge (100 is valid, 101 is not).
		Panel.x = 10;
		Panel.y = 20;
		Panel.width = 100;
		Panel.height = 50;
		assertTrue(new Limits(10, 20).isValid());
		assertTrue(new Limits(110, 100).isValid());
		assertFalse(new Limits(9, 20).isValid());
		assertFalse(new Limits(111, 20).isValid());
		assertFalse(new Limits(10, 101).isValid());
		// A registry of kind 8 makes even an in-bounds point invalid; the field is reset to null
		// so later tests get the plain bounds check.
		Limits.registry = new Spec();
		Limits.registry.kind = 8;
		assertFalse(new Limits(10, 20).isValid());
		Limits.registry = null;

		// Groups 0 to 15 are active and 16 is not; 23 and 25 are ready, while 22, 26 and -1 fail.
		assertTrue(settings(0).isActive() && settings(15).isActive() && !settings(16).isActive());
		assertTrue(settings(23).isReady() && settings(25).isReady() && !settings(22).isReady());
		assertFalse(settings(26).isReady() || settings(-1).isActive());

		// 60 ^ 52 is 8 items for Lookup(0); Lookup(3) has 2, and Lookup(4) leaves items null.
		assertEquals(60 ^ 52, new Lookup(0).items.length);
		assertEquals(2, new Lookup(3).items.length);
		assertNull(new Lookup(4).items);
	}

	/**
	 * Only the group varies; every other argument is zero, empty or false.
	 */
	private static Settings settings(int group) {
		return new Settings((short) 0, (byte) group, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
	}

	/**
	 * Masks off the alpha byte so the value compares as plain 0xRRGGBB.
	 */
	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	private static Image black() {
		Image image = Image.createImage(80, 80);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 80, 80);
		return image;
	}

	@Test
	public void tallyEffectsPlayThroughTheirFramesByKindAndStepEveryOrEverySecondCall() {
		// For each kind, the pixel that must turn white on every frame when the effect is drawn at
		// (5, 6).
		int[][] drawnAt = { { 5, 6 }, { 5, 5 }, { 26, 10 }, { 25, 10 }, { 25, 10 }, { 25, 10 } };
		// an effect of each kind plays through every frame of its sheet
		for (int kind = 0; kind < 6; kind++) {
			// advance is the only thing that moves frame forward, so a kind from 0 to 5 that never
			// stepped would keep this loop running forever.
			for (Tally effect = new Tally(5, 6, kind); effect.frame < SpriteSheets.FRAMES; effect.advance()) {
				Image image = black();
				effect.draw(new ScaledGraphics(image.getGraphics()));
				assertEquals("kind " + kind, 0xffffff, pixel(image, drawnAt[kind][0], drawnAt[kind][1]));
			}
		}
		Image image = black();
		// Kind 6 draws nothing at its anchor.
		new Tally(5, 6, 6).draw(new ScaledGraphics(image.getGraphics()));
		assertEquals(0, pixel(image, 5, 6));

		Tally every = new Tally(0, 0, 0);
		Tally second = new Tally(0, 0, 3);
		Tally never = new Tally(0, 0, 9);
		// After four calls, kind 0 has stepped every time, kind 3 every second time, and kind 9
		// not at all.
		for (int i = 0; i < 4; i++) {
			every.advance();
			second.advance();
			never.advance();
		}
		assertArrayEquals(new int[] { 4, 2, 0 }, new int[] { every.frame, second.frame, never.frame });
	}

	@Test
	public void tilesAndScaledDrawingLandWhereTheirOffsetsSay() {
		Image image = black();
		ScaledGraphics g = new ScaledGraphics(image.getGraphics());
		// A mutable MIDP image starts out white, so this 4 by 8 sheet holds two white 4 by 4
		// tiles.
		Image tile = Image.createImage(4, 8);
		TileSheet sheet = new TileSheet(tile, 4, 4);
		// Tile 1 is the lower one; drawn at (2, 3) it covers x 2..5 and y 3..6, which whitens (5,
		// 6). Tiles 2 and -1 lie outside the sheet and leave (40, 40) black.
		sheet.drawTile(1, 2, 3, 0, Graphics.TOP | Graphics.LEFT, g);
		sheet.drawTile(2, 40, 40, 0, Graphics.TOP | Graphics.LEFT, g);
		sheet.drawTile(-1, 40, 40, 0, Graphics.TOP | Graphics.LEFT, g);
		assertEquals(0xffffff, pixel(image, 5, 6));
		assertEquals(0, pixel(image, 40, 40));

		// The tile is cached under "7", matching the flags; it is drawn only while TileState.ready
		// is false.
		ImageCache.cache.put("7", tile);
		ImageTile imageTile = new ImageTile(2, 1);
		imageTile.flags = 7;
		TileState.ready = true;
		imageTile.draw(g);
		assertEquals(0, pixel(image, 60, 50));
		TileState.ready = false;
		imageTile.draw(g);
		assertEquals(0xffffff, pixel(image, 60, 50));

		// Scale 2 doubles both position and size, so the 2 by 2 fill covers 60..63 and (64, 64)
		// stays black. The static scale is reset in finally so later tests draw at scale 1.
		ScaledGraphics.scale = 2;
		try {
			g.setColor(0xff0000);
			g.fillRect(30, 30, 2, 2);
			assertEquals(0xff0000, pixel(image, 63, 63));
			assertEquals(0, pixel(image, 64, 64));
		} finally {
			ScaledGraphics.scale = 1;
		}
	}
}
