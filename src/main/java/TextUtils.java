public final class TextUtils {
	// marks an item name inside a line
	public static String wrap(String s) {
		return "[" + s + "]";
	}

	public static String concat(String a, String b, String c) {
		// Joins the three in order, e.g. "a", "b", "c" gives "abc".
		return new StringBuffer(a).append(b).append(c).toString();
	}
}
