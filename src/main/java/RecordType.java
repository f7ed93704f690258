/**
 * A record type, registered in RecordRegistry under its id.
 */
public final class RecordType {
	/**
	 * Holds the card type number from packet 33.
	 */
	public short id;
}
