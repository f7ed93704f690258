/**
 * A check that the game loop runs on every update.
 */
public abstract class ScheduledCheck {
	/**
	 * Subclasses do their work here, once per update.
	 */
	public abstract void check();
}
