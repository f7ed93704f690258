import javax.microedition.lcdui.Image;

/**
 * Holds an image together with a counter, a flag and two timestamps.
 */
public final class SheetState {
	public byte flag;

	public Image image = null;

	public int count;

	/**
	 * Taken at construction; lastTime stays 0 until assigned.
	 */
	public long startTime = System.currentTimeMillis();

	public long lastTime = 0;

}
