/**
 * Bounds of the panel on show, in game units.
 */
public final class Panel {
	/**
	 * Static, so there is one set of panel bounds at a time.
	 */
	public static int x;
	public static int y;
	public static int width;
	public static int height;
}
