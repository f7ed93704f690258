/**
 * Plain holder pairing a token array with a size count and label.
 */
public final class Group {
	public Token[] items;
	public int size;
	public String label;
}
