/**
 * 50 ms a frame is 20 frames a second.
 */
public final class Timing {
	// milliseconds per frame of the game loop
	public static int frameTime = 50;
}
