public final class Player {
	private static Player instance;
	// quests handed in so far
	public int taskCount;

	/**
	 * Returns the same instance on every call, made on first use.
	 */
	public static Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}
}
