/**
 * Public unchecked fields; they start as 0 or null.
 */
public final class Entry {
	public int number;
	public String label;
	public String text;
}
