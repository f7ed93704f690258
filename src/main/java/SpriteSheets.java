import javax.microedition.lcdui.Image;

/**
 * The sprite sheets Tally cuts its frames from. The art is not part of the source, so each sheet is
 * a blank placeholder: a strip of FRAMES frames of the size Tally cuts, stacked by source y.
 */
public final class SpriteSheets {
	public static final int FRAMES = 5;
	/**
	 * Each sheet is one frame wide and FRAMES frames tall, e.g. LARGE is 20 by 100 pixels.
	 */
	public static final Image TINY = Image.createImage(3, 3 * FRAMES);
	public static final Image LARGE = Image.createImage(20, 20 * FRAMES);
	/**
	 * TALL frames are 14 wide by 15 high, so they are not square.
	 */
	public static final Image TALL = Image.createImage(14, 15 * FRAMES);
	public static final Image SMALL = Image.createImage(8, 8 * FRAMES);
	public static final Image SMALL_ALT = Image.createImage(8, 8 * FRAMES);
	public static final Image MEDIUM = Image.createImage(14, 14 * FRAMES);
}
