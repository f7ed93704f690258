/**
 * Performs one pass of a routine over the state returned by Deck.create(), using a fixed table of
 * integer constants. It exits when hp is not positive, and resets the Session when the map id is
 * 20 or the route step has reached its last point. Otherwise it calls reveal when Screen.current
 * is not 74, or else runs discard and shuffle and then the score calls that depend on hp.
 */
public final class DanhHeo extends Base {
	private static int[] table;

	static
	{
	    // Constants read only by play; table[0] is 1, table[3] is -2 and table[4] is -1, taken
	    // from string lengths.
	    table = new int[14];
	    table[0] = " ".length();
	    table[1] = 20;
	    table[2] = 74;
	    table[3] = -"  ".length();
	    table[4] = -" ".length();
	    table[5] = 69;
	    table[6] = 221;
	    table[7] = "  ".length();
	    table[8] = 17;
	    table[9] = "   ".length();
	    table[10] = 4;
	    table[11] = 0;
	    table[12] = 21;
	    table[13] = 16;
	}

	@Override
	public final String toString() {
		return "\u0110\u00e1nh Heo";
	}

	@Override
	public final void play() {
		Deck deck;

		if (isNotPositive((deck = Deck.create()).hp)) {
			Base.check(table[0] != 0);
			return;
		}
		if (isNotEqual(deck.mapId, table[1])
				&& isLess(deck.route.step, deck.route.points.length - table[0])) {
			if (isNotEqual(Screen.current, table[2])) {
				reveal(table[2], table[3], table[4], table[4]);
				return;
			}

			discard(table[5], table[4]);

			shuffle(table[6]);

			// Integer halving: with maxHp 101 and table[7] at 2, score(17) runs when hp is below
			// 50.
			if (isLess(Deck.create().hp, Deck.create().maxHp / table[7])) {
				Deck.create().score(table[8]);
			}
			// Three quarters of baseHp via 3 and 4; baseHp 100 gives a threshold of 75, and
			// integer division drops any remainder.
			if (isLess(Deck.create().hp, Deck.create().baseHp * table[9] / table[10])) {
				int when = (int) (System.currentTimeMillis() / 1000L);
				for (
					int pass = table[11];
					isLess(pass, Deck.create().hand.size());
					pass++
				) {
					Card card;
					// stop if this effect is already running with at least 2 seconds left
					if (isEqual((card = (Card) Deck.create().hand.elementAt(pass)).info.id, table[12])
							&& isAtLeast(card.duration - (when - card.startTime), table[7]))
						return;
				}

				// Reached only when no hand entry with id 21 has 2 or more seconds left.
				Deck.create().score(table[13]);
				return;
			}
		} else {
			Session.reset();
		}
	}

	private static boolean isNotEqual(int a, int b) {
		return a != b;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}
	
	private static boolean isNotPositive(int a) {
		return a <= 0;
	}	
	
	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	public DanhHeo() {
		this.setup();
	}

}
