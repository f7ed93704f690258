/**
 * Holds a start/end pair and tests it against the Panel bounds and the shared registry, reading
 * every constant from a static int table that initData fills once per class load.
 */
public final class Limits {
    public int start;
    public int end;
    private static int[] data;
    public static Spec registry;
    /**
     * The static block has already filled the table here, because class initialization finishes
     * before any instance is built.
     */
    public int offset = data[0];

    static {
        initData();
    }


    public Limits(int start, int end) {
        tag = (byte) data[0];
        this.start = start;
        this.end = end;
    }

    private static boolean notEqual(int a, int b) { return a != b; }

    private static boolean lessOrEqual(int a, int b) { return a <= b; }

    private static boolean greaterOrEqual(int a, int b) { return a >= b; }

    // True when start and end lie inside the panel bounds (with extra room below) and the registry is absent or not of kind 8.
    public final boolean isValid() {
        // Each bound check is inclusive, and the upper limit for end adds a table entry on top of
        // the panel height.
        if (greaterOrEqual(this.start, Panel.x)
                && lessOrEqual(this.start, Panel.x + Panel.width)
                && greaterOrEqual(this.end, Panel.y)
                && lessOrEqual(this.end, Panel.y + Panel.height + data[1])
                && (!isPresent(registry) || notEqual(registry.kind, data[2]))) {
            // Both results come from table entries, so they depend on initData.
            return data[3] != 0;
        }
        return data[0] != 0;
    }

    private static void initData() {
        data = new int[4];
        data[0] = (209 ^ 139) & ~(231 ^ 189);
        data[1] = ((47 ^ 99) ^ (43 ^ 121));
        data[2] = 85 ^ 93;
        data[3] = " ".length();
    }

    private static boolean isPresent(Object a) { return a != null; }

    public byte tag;
    public int size;

}
