/**
 * State handed to tasks and entries: a state number and whether work is still under way.
 */
public final class Context {
	/**
	 * BaseTask.process adds one per step; it starts at 0.
	 */
	public int state;
	public boolean active;
}
