public final class ReturnNv extends QuestAction {
	/**
	 * Snapshot taken at creation; later increments do not move this baseline.
	 */
	private int taskCount = Player.getInstance().taskCount;
	private static int[] flags;
	
	static {
		initFlags();
	}
	
	@Override
	public final void apply(final Player target, final byte first, final byte second) {
		// Applying changes nothing; only check matters.
		return;
	}
	

	@Override
	public final boolean check(final Player target) {
		// true once the player's count has passed the value captured when this action was created
		if (isGreater(target.taskCount, taskCount)) {
			return flags[0] != 0;
		}
		return flags[1] != 0;
	}
	
	@Override
	public final String toString() {
		return "Tr\u1ea3 NV";
	}
	
	// flags[0] is 1, flags[1] is 0
	private static void initFlags() {
		flags = new int[2];
		flags[0] = " ".length();
		flags[1] = ("  ".length() & ~"  ".length());
	}
	
	/**
	 * Strict comparison, so an unchanged count makes check return false.
	 */
	private static boolean isGreater(final int i, final int b) {
		return i > b;
	}
}
