import javax.microedition.lcdui.Image;

public final class ImageTile {

  //this control's X position
  private int offsetX;
  //this control's Y position
  private int offsetY;
  //which image to draw
  public int flags;
  //look-up table
  private static int[] table;

  static {
    // Fills the table before any constructor runs, since the offsets below read from it.
    initTable();
  }

  private static boolean isNotNull(Object o) {
    return o != null;
  }
  
  private static void initTable() {
    table = new int[4];
    table[0] = 0x20 ^ 0x38;
    table[1] = ' ' + 119 - 108 + 92 ^ 128 + 52 - 143 + 102 ;
    table[2] = "   ".length();
    table[3] = 0x31 ^ 0x10;//3=0x21
  }

  //create the object
  public ImageTile(int x, int y) {
	// Offsets come out as x*24+12 and y*24+27; for example, tile (2,1) lands at (60,51).
	offsetX = x * table[0] + table[1];
	offsetY = (y * table[0] + table[0]) + table[2];
  }

  //draw the thing
  public final void draw(ScaledGraphics g) {
    // Draws only while TileState.ready is false and the cache holds an image.
    if (!TileState.ready && isNotNull(getImage())) {
      g.drawImage((Image) getImage(), offsetX, offsetY, table[3]);
    }
  }

  private Object getImage() {
    // The cache key is flags written as a decimal string.
    return ImageCache.cache.get(String.valueOf(flags));
  }
}
