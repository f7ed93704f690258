/**
 * Runs the chosen auto on its own thread, one step a second, until reset.
 */
public final class Session implements Runnable {
	/**
	 * Volatile so a reset from the UI thread is seen by the looping thread.
	 */
	static volatile Session running;
	private final Object auto;
	private final Context context = new Context();

	private Session(Object auto) {
		this.auto = auto;
	}

	public static void start(Object auto) {
		running = new Session(auto);
		new Thread(running).start();
	}

	// ends the running auto after its current step
	public static void reset() {
		running = null;
	}

	public final void run() {
		// A new start replaces running, so an older thread stops after its current step.
		while (running == this) {
			if (auto instanceof Base) {
				((Base) auto).play();
			} else if (auto instanceof BaseTask) {
				((BaseTask) auto).process(context, (byte) 0, (byte) 0);
			} else {
				QuestAction action = (QuestAction) auto;
				action.apply(Player.getInstance(), (byte) 0, (byte) 0);
				if (action.check(Player.getInstance())) {
					reset();
				}
			}
			try {
				// One step a second; an interrupt ends this thread at once.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
