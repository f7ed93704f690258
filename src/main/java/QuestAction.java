/**
 * An auto that acts on the player; Session ends it once check is true.
 */
public abstract class QuestAction {
	public abstract void apply(Player target, byte first, byte second);

	/**
	 * Checked after each apply; true ends the session.
	 */
	public abstract boolean check(Player target);
}
