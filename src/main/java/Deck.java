/**
 * The player's side of the game that the autos read: hit points, map, route and cards in hand.
 */
public final class Deck {
	private static Deck shared;
	public int hp;
	public int maxHp;
	public int baseHp;
	public int mapId;
	public Route route = new Route();
	// Card objects
	public SyncVector hand = new SyncVector();

	/**
	 * Every call returns the same deck, made on the first call.
	 */
	public static Deck create() {
		if (shared == null) {
			shared = new Deck();
		}
		return shared;
	}

	// uses the item with this number
	public final void score(int item) {
		// Request 6 carries the item number as text.
		Game.request(6, String.valueOf(item));
	}
}
