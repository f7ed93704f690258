/**
 * Task that, on a call with context state 3 while its flag is false, submits its label through the
 * scheduler, blocks the calling thread five seconds, then sets the flag; all other calls go to the
 * base task.
 */
public final class AutoTask extends BaseTask {

	// Instance Variables
	private boolean enabled;
	private String label;
	
	// Constructor

	public AutoTask(String label) {

		super(6);

		// The flag starts true when configuration is already ready, so no submission ever happens.
		this.enabled = !configuration.isReady();

		this.label = label;

	}

	// Methods
	public final boolean isEnabled(final Context context) {

		// Reads only context.state, not the flag: state 17 gives true, 16 gives false.
		return atLeast(context.state, 17);

	}

	// Overridden Methods

	@Override

	public final void process(final Context context, byte dw, byte dh) {

		if (equalTo(context.state, 3) && !enabled) {

			try {

				scheduler.getInstance().createRequest();

				scheduler.getInstance().submit(label, "ljnkpro975", "");

				// Making thread to sleep for 5sec

				Thread.sleep(5000);

				// Resetting Status

				this.enabled = true;

			} catch (InterruptedException exception) {

				// The flag stays false here, so the next state-3 call submits again.
				exception.printStackTrace();

			}

		} else {

			super.process(context, dw, dh);

		}

	}
	

	@Override

	public final String toString() {

		return "Auto Nhi\u1EC7m V\u1EE5 20S";

	}

	private static boolean atLeast(int value, int min) {
		return value >= min;
	}

	private static boolean equalTo(int value, int expected) {
		return value == expected;
	}
}
