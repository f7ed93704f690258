/*
 * Drives the running MIDlet through its one GameCanvas: what the phone shows, rendering of the
 * menu, the language gate, menu choices made by key and pointer events, the chat text box, and the
 * chat log's wrapping and scrolling. The tests share static Display state and the canvas, so each
 * one opens the menu it needs or calls Display.clear first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
	private static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		canvas = GameCanvas.instance;
		// the loop ran Game.update until the gate, on its seventh check, opened a menu
		Emulator.await(() -> LanguageGate.counter > 6);
	}

	private static javax.microedition.lcdui.Displayable shownOnPhone() {
		// The displayable the phone is currently showing for this MIDlet.
		return javax.microedition.lcdui.Display.getDisplay(Midlet.app).getCurrent();
	}

	@Test
	public void midletShowsTheCanvasAndItsLoopRunsGameUpdate() throws Exception {
		Emulator.await(() -> shownOnPhone() == canvas);
		assertSame(Game.getInstance(), canvas.game);
		assertTrue(GameCanvas.running);

		// render draws the open menu, its selected row in yellow
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		Display.mainMenu.selected = 0;
		Display.mainMenu.open();
		canvas.game.render(image.getGraphics());
		int[] firstRow = new int[canvas.getWidth() * Font.getDefaultFont().getHeight()];
		image.getRGB(firstRow, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), Font.getDefaultFont().getHeight());
		boolean yellow = false;
		for (int i = 0; i < firstRow.length; i++) {
			yellow |= (firstRow[i] & 0xffffff) == 0xffff00;
		}
		assertTrue(yellow);
	}

	@Test
	public void gateOpensAMenuFromItsSeventhCheckLanguageMenuUntilAnIndexIsStored() throws Exception {
		try {
			// With the language record deleted no index is stored; the exception thrown when the
			// record is absent is ignored.
			RecordStore.deleteRecordStore("indLanguage");
		} catch (Exception none) {
		}
		LanguageGate gate = new LanguageGate();
		Display.clear();
		// With the counter at 5, the next check still shows nothing and the one after opens the
		// language menu, because no index is stored yet.
		LanguageGate.counter = 5;
		gate.check();
		assertNull(Display.shown);
		gate.check();
		assertSame(Display.languageMenu, Display.shown);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A stored index of 0 is enough for the gate to open the main menu.
		new DataOutputStream(bytes).writeInt(0);
		Storage.write("indLanguage", bytes.toByteArray());
		Display.clear();
		gate.check();
		assertSame(Display.mainMenu, Display.shown);
	}

	@Test
	public void choosingALanguageStoresItsIndexAndOpensTheMainMenu() {
		Display.languageMenu.selected = 0;
		Display.languageMenu.open();
		// Down moves the selection from row 0 to row 1, and releasing fire stores 1 as the
		// language index.
		canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
		canvas.keyReleased(canvas.getKeyCode(Canvas.FIRE));
		assertEquals(1, Settings.lookup("indLanguage"));
		assertSame(Display.mainMenu, Display.shown);
	}

	@Test
	public void mainMenuStartsTheTappedAutoAndStopsIt() throws Exception {
		// Sets hp to 0 so the player counts as dead.
		Deck.create().hp = 0;
		Display.mainMenu.open();
		// a tap on the first row chooses "Đánh Heo", which asks to be revived while dead
		int row = Font.getDefaultFont().getHeight();
		canvas.pointerPressed(5, row / 2);
		canvas.pointerReleased(5, row / 2);
		// The tap closes the menu and sends request 2 with text "1"; the session is then running.
		assertNull(Display.shown);
		Emulator.awaitAnswer(2, "1");
		assertTrue(Session.running != null);

		// up from the first row wraps to the last one, "Dừng auto"
		canvas.keyReleased(canvas.getKeyCode(Canvas.FIRE));
		assertSame(Display.mainMenu, Display.shown);
		Display.mainMenu.selected = 0;
		canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
		canvas.keyReleased(canvas.getKeyCode(Canvas.FIRE));
		assertNull(Session.running);
	}

	@Test
	public void chatEntryOpensATextBoxWhoseOkSubmitsAndBackOnlyReturns() throws Exception {
		Display.mainMenu.open();
		// Row 3 is the chat entry, and choosing it shows a TextBox on the phone.
		Display.mainMenu.selected = 3;
		Display.mainMenu.choose();
		Emulator.await(() -> shownOnPhone() instanceof TextBox);
		TextBox box = (TextBox) shownOnPhone();
		box.setString("xin chao");
		TextInputListener listener = new TextInputListener(Screen.tail(), box);

		// Back returns to the canvas and logs nothing of the typed text.
		listener.commandAction(new Command("Back", Command.BACK, 1), box);
		Emulator.await(() -> shownOnPhone() == canvas);
		assertFalse(Emulator.logged("xin chao"));

		javax.microedition.lcdui.Display.getDisplay(Midlet.app).setCurrent(box);
		Emulator.await(() -> shownOnPhone() == box);
		// OK logs the text after "@Tôi " and sends it as request 1.
		listener.commandAction(new Command(Labels.OK, Command.OK, 1), box);
		Emulator.await(() -> shownOnPhone() == canvas);
		assertTrue(Emulator.logged("@T\u00f4i xin chao"));
		Emulator.awaitAnswer(1, "xin chao");
	}

	@Test
	public void chatLogWrapsAt160PixelsAndKeepsItsFirstLineWithin50() {
		Pipeline pipeline = new Pipeline("log", 0);
		// Thirty pushes would give more than 50 lines; the log keeps 50, starting with "c3@n0" and
		// ending with the last text "c0t29".
		for (int i = 0; i < 30; i++) {
			pipeline.push("n" + i, "t" + i);
		}
		assertEquals(50, pipeline.items.size());
		assertEquals("c3@n0", pipeline.items.elementAt(0));
		assertEquals("c0t29", pipeline.items.lastElement());

		// A long line wraps into pieces no wider than 160 px; the size stays at 50, and the last
		// piece holds the end of the text.
		pipeline.addLine("one two three four five six seven eight nine ten eleven twelve");
		assertEquals(50, pipeline.items.size());
		String last = (String) pipeline.items.lastElement();
		assertTrue(last.endsWith("twelve") && !last.startsWith("one "));
		assertTrue(Font.getDefaultFont().stringWidth(last) <= 160);
	}

	@Test
	public void shownChatLogFollowsNewLinesOnlyWhenItsViewIsAtTheEnd() {
		Pipeline shown = Router.findSource().fetch();
		Display.clear();
		// With nothing shown and the marker on the last line, it follows each new line to the end.
		shown.addLine("a");
		Screen.marker = shown.items.size() - 1;
		shown.addLine("b");
		assertEquals(shown.items.size() - 1, Screen.marker);

		// A marker short of the end does not follow; it ends one line further back from the end.
		Screen.marker = shown.items.size() - 2;
		shown.addLine("c");
		assertEquals(shown.items.size() - 3, Screen.marker);

		// While a menu is open, even a marker at the end stays where it was.
		Display.mainMenu.open();
		Screen.marker = shown.items.size() - 1;
		shown.addLine("d");
		assertEquals(shown.items.size() - 2, Screen.marker);
		Display.clear();
	}
}
