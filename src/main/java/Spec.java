/**
 * The spec Limits checks against; kind 8 makes every bound invalid.
 */
public final class Spec {
	/**
	 * Read by Limits; 8 is the value that invalidates every bound.
	 */
	public int kind;
}
