public final class Labels {
	/**
	 * Text of the OK command in the chat box.
	 */
	public static final String OK = "OK";
	// words LineRewriter places: [0] between an item and its count, [1] to [6] one per code
	public static final String[] entries = { "x", ": nh\u1eadn", "t\u1eb7ng", "mua", "b\u00e1n", ": m\u1ea5t", "\u0111\u1ed5i" };
}
