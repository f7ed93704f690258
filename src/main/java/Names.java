/**
 * Resolves a name into the lines it takes at a width in pixels.
 */
public final class Names {
	public static Names resolver = new Names();

	public final String[] resolve(String name, int width) {
		SyncVector lines = TextLayout.instance.split(name, width);
		String[] result = new String[lines.size()];
		// split never returns an empty list, so there is always at least one line, possibly empty.
		lines.copyInto(result);
		return result;
	}
}
