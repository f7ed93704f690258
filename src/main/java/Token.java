public final class Token {
	/**
	 * Shown after the '#' in the label, either as is or divided by 1000.
	 */
	public int count;
	private static int[] codes;
	public Source src;
	/**
	 * Cached result of build; it stays null until the first call fills it.
	 */
	private String text;
	static {
		Token.initCodes();
	}

	/**
	 * Computes the label once, so later changes to count or src do not alter the returned string.
	 */
	public final String build() {
		if (isNull(this.text)) {
			// For example, name "a" with count 1500 gives "a#1500" here, but "a#1.5" for any of
			// the three codes.
			if (notEqual(this.src.value, codes[0])
					&& notEqual(this.src.value, codes[1])
					&& notEqual(this.src.value, codes[2])) {
				this.text = TextUtils.concat(this.src.name, "#",
						String.valueOf(this.count));
				if ((0xbb ^ 0xc6 ^ (0x4f ^ 0x36)) > (27 + 46 - 38 + 158 ^ 69
						+ 37 - -3 + 88)) {
					return null;
				}
			} else {
				// For these source values the count is shown in thousandths
				float f = this.count / 1000.0f;
				this.text = TextUtils.concat(this.src.name, "#",
						String.valueOf(f));
			}

		}

		return this.text;
	}

	private static boolean notEqual(int a, int b) {
		return a != b;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * Holds the three source values that switch build to thousandths; the static initializer calls
	 * this once.
	 */
	private static void initCodes() {
		codes = new int[] { 47 ^ 17, 37 ^ 101, 67 ^ 5 };
	}
}
