/*
 * Wraps an LCDUI Graphics so callers work in logical units. Each coordinate, size and translation
 * is multiplied by the shared static scale before it reaches g, and image sizes and the current
 * translation are divided by it on the way back. g must be set, by constructor or directly, before
 * any instance method runs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
	private static int arcAngles[];

	public static int scale;
	public static int divisor;
	public static int spare;

	static {
		// initArcs must run first, because the assignments below read arcAngles.
		initArcs();
		// With the value 1 from initArcs, every multiplication and division by scale leaves values
		// unchanged.
		scale = arcAngles[2];
		divisor = arcAngles[2];
		spare = arcAngles[3];
	}

	// Start and extent of a full circle, followed by the values for scale and spare
	private static void initArcs() {
		arcAngles = new int[4];
		arcAngles[0] = 0;
		arcAngles[1] = 360;
		arcAngles[2] = 1;
		arcAngles[3] = 2;
	}

	public Graphics g;

	public ScaledGraphics() {}

	public ScaledGraphics(Graphics g) {
		this.g = g;
	}

	public static int imageWidth(Image image) {
		// Integer division truncates: with scale 2, a 15-pixel-wide image reports 7.
		return image.getWidth() / scale;
	}

	public static int imageHeight(Image image) {
		return image.getHeight() / scale;
	}

	public final void translate(int x, int y) {
		g.translate(x * scale, y * scale);
	}

	public final int translationX() {
		// A translation that is not a multiple of scale loses its remainder here.
		return g.getTranslateX() / scale;
	}

	public final int translationY() {
		return g.getTranslateY() / scale;
	}

	public final void setClip(int x, int y, int width, int height) {
		g.setClip(x * scale, y * scale, width * scale, height * scale);
	}

	public final void drawImage(Image image, int tX, int tY, int anchor) {
		g.drawImage(image, tX * scale, tY * scale, anchor);
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
	}

	// Draws the outline of a full ellipse inside the given bounds
	public final void drawArc(int x, int y, int width, int height) {
		// Angles are not coordinates, so start 0 and extent 360 are passed unscaled.
		g.drawArc(x * scale,
						y * scale,
						width * scale,
						height * scale,
						arcAngles[0],
						arcAngles[1]);
	}

	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int archHeight) {
		g.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, archHeight * scale);
	}

	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		g.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
	}

	public final void drawRect(int x, int y, int width, int height) {
		g.drawRect(x * scale, y * scale, width * scale, height * scale);
	}

	public final void fillRect(int x, int y, int width, int height) {
		g.fillRect(x * scale, y * scale, width * scale, height * scale);
	}

	public final void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int trans, int xDest, int yDest, int anchor) {
		// The source region is scaled too, so xSrc and ySrc use the same logical units as
		// imageWidth and imageHeight.
		g.drawRegion(image, xSrc * scale, ySrc * scale, width * scale, height * scale, trans, xDest * scale, yDest * scale, anchor);
	}

	public final void setColor(int rgb) {
		g.setColor(rgb);
	}

}
