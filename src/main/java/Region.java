/**
 * Mutable span with start, end and limit; defaults come from a static table.
 */
public final class Region {
	public int limit;
	public int end;
	public int count = flags[0];
	public int start;
	public boolean visible;
	private static int[] flags;

	static {
		initFlags();
	}

	private static void initFlags() {
		flags = new int[2];
		flags[0] = "   ".length();
		flags[1] = (0x8F ^ 0x89 ^ (0xA ^ 0x57)) & (0x51 ^ 0x15 ^ (0x2C ^ 0x33) ^ -" ".length());
	}

	public Region(int first, int second) {
		start = first;
		end = second;
		// limit starts equal to end, so a fresh region spans its whole range.
		limit = second;
		// flags is filled in the static block during class initialization, before any constructor
		// runs.
		visible = flags[1] != 0;
	}
}
