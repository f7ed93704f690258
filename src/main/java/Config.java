/**
 * Holds three static integer settings, each zero until some code assigns it.
 */
public final class Config {
	public static int speed;
	public static int mode;
	public static int threshold;
}
