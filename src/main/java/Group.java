/**
 * Plain data holder; nothing here ties size to the length of items.
 */
public final class Group {
	public Item[] items;
	public int size;
	public String label;
}
