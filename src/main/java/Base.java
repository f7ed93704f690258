/**
 * An auto that plays one step at a time; its game actions are requests to the server.
 */
public abstract class Base {
	public abstract void play();

	// makes the shared deck the auto plays on
	protected final void setup() {
		Deck.create();
	}

	// asks to be revived (true) or only reports the state (false)
	public static void check(boolean revive) {
		// Request 2 carries "1" to ask for a revive and "0" to only report the state.
		Game.request(2, revive ? "1" : "0");
	}

	protected final void reveal(int screen, int x, int y, int z) {
		// Arguments go as one space-separated text, in the order screen, x, y, z.
		Game.request(3, screen + " " + x + " " + y + " " + z);
	}

	protected final void discard(int card, int target) {
		Game.request(4, card + " " + target);
	}

	protected final void shuffle(int count) {
		Game.request(5, String.valueOf(count));
	}
}
