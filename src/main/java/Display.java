import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The game's menus, drawn on the canvas: a list of items, one of them selected.
 */
public final class Display {
	private static final String CHAT = "Chat";
	private static final String STOP = "D\u1eebng auto";
	private static final String TASK = "20S";
	// the menu on show, null while the chat log is
	public static Display shown;
	public static Display languageMenu = new Display(new Object[] { "Ti\u1ebfng Vi\u1ec7t", "English" });
	// the autos, listed by their toString()
	public static Display mainMenu = new Display(new Object[] { new DanhHeo(), new AutoTask(TASK), new ReturnNv(), CHAT, STOP });
	private Object[] items;
	public int selected;

	private Display(Object[] items) {
		this.items = items;
	}

	public static void clear() {
		shown = null;
		// isOpen is true exactly while no menu is shown and the chat log is on show.
		Screen.isOpen = true;
	}

	public final void open() {
		shown = this;
		Screen.isOpen = false;
	}

	public final void move(int step) {
		// Adding items.length keeps the sum non-negative, so -1 from row 0 wraps to the last row.
		selected = (selected + step + items.length) % items.length;
	}

	public final void select(int row) {
		// Out-of-range rows, such as a tap below the list, leave the selection as it is.
		if (row >= 0 && row < items.length) {
			selected = row;
		}
	}

	// the language menu stores its choice; the main menu starts or stops an auto, or opens the chat box
	public final void choose() {
		if (this == languageMenu) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				// The selected row, 0 or 1, is stored as a four-byte int.
				new DataOutputStream(bytes).writeInt(selected);
			} catch (IOException e) {
			}
			Storage.write("indLanguage", bytes.toByteArray());
			mainMenu.open();
			return;
		}
		// The menu closes before acting, so the log shows while the auto runs.
		clear();
		Object item = items[selected];
		// Compared by identity, since the items hold these exact constants.
		if (item == STOP) {
			Session.reset();
		} else if (item == CHAT) {
			// Chat text is capped at 100 characters.
			TextBox box = new TextBox(CHAT, "", 100, TextField.ANY);
			box.addCommand(new Command(Labels.OK, Command.OK, 1));
			box.addCommand(new Command("Back", Command.BACK, 1));
			box.setCommandListener(new TextInputListener(Screen.tail(), box));
			javax.microedition.lcdui.Display.getDisplay(Midlet.app).setCurrent(box);
		} else if (item instanceof DanhHeo) {
			// each choice starts a new instance, so it takes the game state as it stands now
			Session.start(new DanhHeo());
		} else if (item instanceof AutoTask) {
			Session.start(new AutoTask(TASK));
		} else {
			Session.start(new ReturnNv());
		}
	}

	public final void paint(Graphics g, int rowHeight) {
		for (int i = 0; i < items.length; i++) {
			g.setColor(i == selected ? 0xffff00 : 0xffffff);
			g.drawString(items[i].toString(), 2, i * rowHeight, Graphics.TOP | Graphics.LEFT);
		}
	}
}
