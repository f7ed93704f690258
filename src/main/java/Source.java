/**
 * A source record: its name and value, and the code it is registered under with the code it maps
 * to.
 */
public final class Source {
	/**
	 * Plain holder; nothing here checks the code pairs.
	 */
	public String name;
	public int value;
	public short code;
	public short mappedCode;
}
