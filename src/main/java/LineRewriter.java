/**
 * Rewrites comma-separated text one line at a time. process splits the input into lines and skips
 * blank ones. For each remaining line it uses the integer in the second column to choose a tag and
 * a Labels entry, builds a new line from them, and appends it to output. A static index table,
 * filled once when the class loads, supplies every column, label and comparison index that process
 * reads.
 */
public final class LineRewriter
{
  public String pending;
  public String trailer;
  public int value1;
  public int value2;
  public int value3;
  public String prefix = "";
  public String output;
  public Segment[] segments;
  public String temp;
  public int value4;
  public int value6;
  public int value8;
  public int value11;
  public int value12;
  public int value13;
  public int value14;

  /**
   * Shared by all instances and holds seven slots. Slots 1 to 3 are 1, 2 and 3, taken from string
   * lengths.
   */
  private static int[] indexTable;

  static
  {
    initIndexTable();
  }

  // Rebuilds output from the non-empty comma-separated lines of the input.
  public void process(String text)
  {
    String[] lines = SmsUtil.split(text, "\n");
    // Reset at the start of each call, so a second call does not keep earlier lines. If no line
    // produces a result, output stays empty.
    output = "";

    try
    {
      // indexTable[0] is 0, so this starts at the first line.
      for (int i = indexTable[0]; lessThan(i, lines.length); i++)
      {
        String line;
        if (!(line = lines[i].trim()).equals(""))
        {
          try
          {
            // Column 0 is the key, 1 the selector, 2 the wrapped text and 3 the trailing value. A
            // line with too few columns for its branch throws, and the inner catch skips only that
            // line.
            String[] columns = SmsUtil.split(line, ",");

            String baseKey = columns[indexTable[0]];
            // A missing or non-numeric second column throws here, which also drops just this line.
            int fromValue = Integer.parseInt(columns[indexTable[1]]);

            // For example, with abc,1,x,y the value 1 equals indexTable[1]. That gives c1abc, then
            // Labels.entries[2], TextUtils.wrap of x, Labels.entries[0] and y, separated by
            // spaces.
            if (isZero(fromValue))
            {
              baseKey = new StringBuffer().append("c0").append(baseKey).append(Labels.entries[indexTable[1]]).append(" ").append(TextUtils.wrap(columns[indexTable[2]])).append(" ").append(Labels.entries[indexTable[0]]).append(" ").append(columns[indexTable[3]]).toString();
            }
            else if (equalTo(fromValue, indexTable[1]))
            {
              baseKey = new StringBuffer().append("c1").append(baseKey).append(" ").append(Labels.entries[indexTable[2]]).append(" ").append(TextUtils.wrap(columns[indexTable[2]])).append(" ").append(Labels.entries[indexTable[0]]).append(" ").append(columns[indexTable[3]]).toString();
            }
            else if (equalTo(fromValue, indexTable[2]))
            {
              baseKey = new StringBuffer().append("c2").append(baseKey).append(" ").append(Labels.entries[indexTable[3]]).append(" ").append(TextUtils.wrap(columns[indexTable[2]])).append(" ").append(Labels.entries[indexTable[0]]).append(" ").append(columns[indexTable[3]]).toString();
            }
            else if (equalTo(fromValue, indexTable[3]))
            {
              baseKey = new StringBuffer().append("c1").append(baseKey).append(" ").append(Labels.entries[indexTable[4]]).append(" ").append(TextUtils.wrap(columns[indexTable[2]])).append(" ").append(Labels.entries[indexTable[0]]).append(" ").append(columns[indexTable[3]]).toString();
            }
            else if (equalTo(fromValue, indexTable[4]))
            {
              baseKey = new StringBuffer().append("c1").append(baseKey).append(Labels.entries[indexTable[5]]).append(" ").append(TextUtils.wrap(columns[indexTable[2]])).append(" ").append(Labels.entries[indexTable[0]]).append(" ").append(columns[indexTable[3]]).toString();
            }
            else if (equalTo(fromValue, indexTable[5]))
            {
              baseKey = new StringBuffer().append("c2").append(baseKey).append(" ").append(Labels.entries[indexTable[6]]).append(" ").append(TextUtils.wrap(columns[indexTable[2]])).append(" ").append(Labels.entries[indexTable[0]]).append(" ").append(columns[indexTable[3]]).toString();
            }

            // If the selector matches no branch, baseKey is still the raw first column, so the
            // line is kept in its original form.
            output = new StringBuffer().append(output).append(baseKey).append("\n").toString();
          }
          catch (Exception localException)
          {
            // malformed line: skip it
          }
        }
      }
    }
    catch (Exception localException)
    {
      // stop processing on any other failure
    }
  }

  private static boolean lessThan(int anInt, int anotherInt)
  {
    return anInt < anotherInt;
  }

  public LineRewriter()
  {
    temp = "";
    pending = "";
    output = "";
    trailer = "";
    // The new Registry is not stored, so only its constructor runs.
    new Registry();
  }

  /**
   * Called once from the static block. process reads up to slot 6, so the array must keep at least
   * seven entries.
   */
  private static void initIndexTable()
  {
    indexTable = new int[7];
    indexTable[0] = (0x49 ^ 0x1E) & (0xEA ^ 0xBD ^ 0xFF);
    indexTable[1] = " ".length();
    indexTable[2] = "  ".length();
    indexTable[3] = "   ".length();
    indexTable[4] = (0x16 ^ 0x12);
    indexTable[5] = (0x31 ^ 0x1 ^ 0x44 ^ 0x71);
    indexTable[6] = (26 + 17 - 5 + 153 ^ 112 + 3 - -37 + 33);
  }

  private static boolean isZero(int anInt)
  {
    return anInt == 0;
  }

  private static boolean equalTo(int anInt, int anotherInt)
  {
    return anInt == anotherInt;
  }
}
