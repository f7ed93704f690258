/**
 * Keys are decimal strings such as "12", not Integer objects.
 */
public final class ImageCache {
	// images keyed by their number written as a decimal string
	public static SynchronizedTable cache = new SynchronizedTable();
}
