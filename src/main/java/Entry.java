public final class Entry {

    public int tag;
    public String label;
    public short size;
    public int offset;
    public String prefix;
    public String[] names;

    static {
        // Fills the table before any constructor reads it; the later declaration has no
        // initializer, so it keeps these values.
        initTable();
    }

    public Entry(int aTag, String aLabel, String aName, short aSize, int aOffset, String aPrefix) {

        tag = aTag;
        label = aLabel;
        size = aSize;
        offset = aOffset;
        prefix = aPrefix;

        // Uses the default prefix index unless the mode differs from table[1] or the threshold is
        // at most table[2]; then the fallback index applies.
        int defPrefixIndex = table[0];
        if (notEquals(Config.mode, table[1])
                || lessOrEqual(Config.threshold, table[2])) {
            defPrefixIndex = table[3];
        }

        names = Names.resolver.resolve(aName, defPrefixIndex);
    }

    private static boolean notEquals(int left, int right) {

        return (left != right);
    }

    private static boolean lessOrEqual(int left, int right) {

        return (left <= right);
    }

    private static void initTable() {
        table = new int[4];
        table[0] = 176;
        table[1] = 128;
        table[2] = 208;
        table[3] = 100;
    }

    // [0] default index, [1] and [2] limits checked in the constructor, [3] fallback index
    private static int[] table;
}
