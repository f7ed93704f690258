/**
 * Holds one entry under several constructor forms, each filling its own subset of the public
 * fields. The six-argument form also asks Names.resolver for names, passing an index chosen from a
 * static table and Config. Static blocks fill table and lookup before any instance exists. process
 * and processAlt then set done from a range test.
 */
public final class Entry {

    public int tag;
    public String label;
    public short size;
    public int offset;
    public String prefix;
    public String[] names;

    static {
        initTable();
    }

    public Entry(int aTag, String aLabel, String aName, short aSize, int aOffset, String aPrefix) {

        tag = aTag;
        label = aLabel;
        size = aSize;
        offset = aOffset;
        prefix = aPrefix;

        // The index stays table[0] only when Config.mode equals table[1] and Config.threshold is
        // above table[2]; e.g. a threshold of 208 fails the second test and switches to table[3].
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

    /**
     * Runs from the first static block; table has no initializer, so its later declaration does
     * not reset these values.
     */
    private static void initTable() {
        table = new int[4];
        table[0] = 176;
        table[1] = 128;
        table[2] = 208;
        table[3] = 100;
    }

    // [0] default index, [1] and [2] limits checked in the constructor, [3] fallback index
    private static int[] table;

    // Members of the record form
    public int first;
    public int second;
    public String name;
    public byte kind;
    public int last;
    public int extra;

    public Entry(byte kind, int first, int second, String name, String label, int extra, int last) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.name = name;
        this.label = label;
        this.extra = extra;
        this.last = last;
    }

	public int number;
	public String text;

    static {
        Entry.initLookup();
    }

    /**
     * Static blocks run before any instance field initializer, so lookup is already filled here.
     */
    public short scale = (short) lookup[0];
    public byte flag;
    public boolean done;

    // Done while the entry's first position lies within start..end.
    public final void process(Context ctx, int start, int end) {
        // Bounds are inclusive: first 5 with start 3 and end 5 marks the entry done.
        done = first >= start && first <= end;
    }

    // The same test on the second position.
    public final void processAlt(Context ctx, int start, int end) {
        done = second >= start && second <= end;
    }

    // A flagged entry is kept: reset clears its done mark.
    public final void reset() {
        if (flag != 0) {
            done = false;
        }
    }

    public Entry(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public Entry() {
    }

    public Entry(int first, int second, int kind) {
        this.first = first;
        this.second = second;
        // The cast keeps the low eight bits, so a kind of 200 is stored as -56.
        this.kind = (byte) kind;
    }

    private static int[] lookup;

    private static void initLookup() {
        Entry.lookup = new int[1];
        // evaluates to -1
        Entry.lookup[0] = -" ".length();
    }
}
