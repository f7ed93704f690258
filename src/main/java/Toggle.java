/**
 * Flag holder whose count and enabled defaults are read from a static table filled at class
 * initialization.
 */
public final class Toggle {
	public boolean ready;
	private static int[] flags;
	public int count = flags[0];
	public boolean enabled = flags[1] != 0;

	static {
		initFlags();
	}

	private static void initFlags() {
		flags = new int[2];
		flags[0] = -" ".length();
		flags[1] = (0xBE ^ 0x80) & ~(0x13 ^ 0x2D);
	}
}
