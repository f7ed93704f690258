import javax.microedition.lcdui.Font;

/**
 * Breaks text into lines that fit a width in pixels of the default font.
 */
public final class TextLayout {
	public static TextLayout instance = new TextLayout();

	public final SyncVector split(String s, int width) {
		Font font = Font.getDefaultFont();
		SyncVector lines = new SyncVector();
		String line = "";
		int start = 0;
		while (start < s.length()) {
			int end = s.indexOf(' ', start);
			if (end < 0) {
				end = s.length();
			}
			String word = s.substring(start, end);
			// Skips the space, so two spaces in a row give an empty word.
			start = end + 1;
			String joined = line.length() == 0 ? word : line + " " + word;
			if (font.stringWidth(joined) <= width) {
				line = joined;
				continue;
			}
			if (line.length() > 0) {
				lines.addElement(line);
			}
			// a word wider than the line is cut where it stops fitting
			while (word.length() > 1 && font.stringWidth(word) > width) {
				int cut = word.length() - 1;
				// Keeps at least one character per piece, so each pass shortens the word.
				while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
					cut--;
				}
				lines.addElement(word.substring(0, cut));
				word = word.substring(cut);
			}
			line = word;
		}
		// Empty text still yields one empty line.
		if (line.length() > 0 || lines.size() == 0) {
			lines.addElement(line);
		}
		return lines;
	}
}
