/**
 * Builds a token array whose length the constructor looks up in a static six-entry table, which
 * the static initializer fills once before any constructor can read it; also returns a worker's
 * thread.
 */
public final class Lookup {
  public Token[] items;
  private static int[] codes;

  static {
    initCodes();
  }

  private static boolean isZero(int number) {
    return number == 0;
  }

  private static boolean isEqual(int num1, int num2) {
    return (num1 == num2);
  }

  /**
   * Sizes 0 to 3 each pick one table entry as the length; any other size leaves items null.
   */
  public Lookup(int size) {
    if (isZero(size)) {
      items = new Token[codes[0]];
    }
    if (isEqual(size, codes[1])) {
      items = new Token[codes[2]];
    }
    if (isEqual(size, codes[3])) {
      items = new Token[codes[4]];
    }
    if (isEqual(size, codes[5])) {
      items = new Token[codes[3]];
    }
  }

  // the thread a worker runs on
  public static Thread find(Worker worker) {
    return worker.thread;
  }

  private static void initCodes() {
    codes = new int[6];
    codes[0] = 60 ^ 52;
    codes[1] = " ".length();
    codes[2] = 76 ^ 94;
    codes[3] = "  ".length();
    codes[4] = 28 ^ 22;
    codes[5] = "   ".length();
  }
}
