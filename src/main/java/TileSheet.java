/*
 * Draws one tile at a time from an image whose tiles are stacked vertically: the constructor
 * precomputes each row's source y offset, and drawTile range-checks the index before passing that
 * region to drawRegion.
 */
import javax.microedition.lcdui.Image;

/**
 * Draws single tiles cut from a vertical strip image.
 */
public final class TileSheet {
	private Image image;

	private int rows;

	private int tileWidth;

	private int tileHeight;

	private int[] offsets;

	private int imageHeight;

	private static int[] zeroHolder;

	static {
		initZeroHolder();
	}

	public TileSheet(Image image, int tileWidth, int tileHeight) {
		this.image = image;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.imageHeight = image.getHeight();

		// Integer division drops a partial strip at the bottom; for example, height 100 with
		// tileHeight 32 gives 3 rows at y 0, 32 and 64.
		rows = imageHeight / tileHeight;

		// vertical source offset of each tile row
		offsets = new int[rows];
		for (int i = zeroHolder[0]; isLessThan(i, rows); i++) {
			offsets[i] = i * tileHeight;

		}
	}

	public final void drawTile(int tileIndex,
			int x,
			int y,
			int transform,
			int anchor,
			ScaledGraphics drawer) {
		// An index that is negative or not below rows draws nothing and raises no error.
		if (isNonNegative(tileIndex)) {
			if (isLessThan(tileIndex, rows)) {
				// The source x is always zero, so only the leftmost tileWidth columns are used.
				drawer.drawRegion(image, zeroHolder[0], offsets[tileIndex],
						tileWidth, tileHeight,
						transform, x, y,
						anchor);
			}

		}

	}

	private static boolean isLessThan(int tileIndex, int rows) {
		return tileIndex < rows;
	}

	// zeroHolder[0] evaluates to 0
	private static void initZeroHolder() {
		zeroHolder = new int[1];
		zeroHolder[0] = (0x66 ^ 0x6f) & ~(0x53 ^ 0x5a);
	}

	private static boolean isNonNegative(int tileIndex) {
		return tileIndex >= 0;
	}

}
