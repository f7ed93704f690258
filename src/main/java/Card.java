/**
 * A card in the hand: its type, how many seconds it lasts and when it started (seconds since the
 * epoch).
 */
public final class Card {
	public RecordType info;
	public int duration;
	/**
	 * Seconds, not milliseconds: compare with currentTimeMillis() / 1000.
	 */
	public int startTime;
}
