import java.util.Enumeration;

public final class TokenRegistry {
  private static int[] bound;
  public static SynchronizedTable table;

  static {
    // search reads bound[0], so bound is filled in when the class initializes.
    initBound();
    table = new SynchronizedTable();
  }

  private static boolean isEqual(int a,
      int b) {
    return a == b;
  }

  public static Source lookup(short s) { return (Source) table.get(new Short(s)); }

  public static void register(Source source) {
    // Keyed by the boxed short code, the same key type that lookup builds.
    table.put(new Short(source.code), source);
  }

  public static short codeOf(short cid) { return lookup(cid).mappedCode; }

  // Finds the source with the given name whose value is either the default bound or the given byte.
  public static Source search(String s, byte b) {
    Enumeration enumeration = table.elements();
    while (enumeration.hasMoreElements()) {
      Source source = (Source) enumeration.nextElement();
      // A source with value 2 (bound[0]) matches for any b; the first match in enumeration order
      // wins, and null is returned if none match.
      if (source.name.equals(s) &&
          (!notEqual(source.value, bound[0]) || isEqual(source.value, b))) {
        return source;
      }
    }
    return null;
  }

  private static void initBound() { bound = new int[]{0x2}; }

  private static boolean isZero(int i) {
    return i == 0;
  }

  private static boolean notEqual(int i,
      int i1) {
    return i != i1;
  }
}
