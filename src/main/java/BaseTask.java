/**
 * A task that Session runs step by step; each step is a request to the server and moves the
 * context to its next state.
 */
public class BaseTask {
	// the settings the tasks run under; ready when its group is 23 to 25
	public static Settings configuration = new Settings((short) 0, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
	protected Game scheduler = Game.getInstance();
	private int id;

	public BaseTask(int id) {
		this.id = id;
	}

	public void process(Context context, byte dw, byte dh) {
		// The state is sent before it is bumped, so the first step reports state 0.
		Game.request(7, id + " " + context.state + " " + dw + " " + dh);
		context.state++;
	}
}
