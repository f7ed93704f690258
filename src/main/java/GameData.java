/**
 * Holds shared game state; the grid's row count and the enabled flag come from a static settings
 * table built once at class load.
 */
public final class GameData {
  private static int[] settings;
  /**
   * Runs before any constructor reads settings.
   */
  static
  {
    initTables();
  }
  public int position;
  public byte[] table;
  public GameHelper helper = new GameHelper();
  public byte[] mask;
  public boolean enabled;
  public byte[][] grid;
  public Screen[] screens;
  public int count;
  
  public GameData()
  {
    new GameHelper();
    // Only the outer array is sized; each row stays null.
    grid = new byte[settings[0]][];
    enabled = (settings[1] != 0);
  }
  
  private static void initTables()
  {
    settings = new int[2];
    settings[0] = (0xAD ^ 0xA9);
    settings[1] = ((0x7A ^ 0x4D) & ~(0x7F ^ 0x48) ^ 0x0);
  }
}
