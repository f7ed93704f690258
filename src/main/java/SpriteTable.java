/*
 * Groups a sprite's frames, images, raw bytes, cells and tile size as public fields.
 */
import javax.microedition.lcdui.Image;

public final class SpriteTable {
    public Frame[] frames;
    public short mode;
    public Image[] images;
    public int count;
    /**
     * Works because the static block fills tableA during class initialization, which finishes
     * before any constructor runs.
     */
    public byte flags = (byte) tableA[0];
    public String name;
    public byte[] data;
    public byte[][] rows;
    public byte level;
    public Cell[] cells;
    public byte tileWidth;
    public byte tileHeight;

    static {
        SpriteTable.initTables();
    }

    private static int[] tableA;

    private static void initTables() {
        tableA = new int[1];
        // evaluates to 0
        tableA[0] = (0xd2
                ^ 0xc0 ^ (0x94 ^ 0xc3)) & (178 + 16 - 166 + 176 ^ 40 + 58 - 6 + 45 ^ -" ".length());
    }
}
