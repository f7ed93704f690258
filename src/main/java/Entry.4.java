public final class Entry {
    static {
        Entry.initTable();
    }

    public byte kind;
    public int second;
    /**
     * Set before any constructor body runs, so every Entry starts with scale -1.
     */
    public short scale = (short) lookup[0];
    public int first;
    public byte flag;

    public Entry(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public Entry() {
    }

    public Entry(int first, int second, int kind) {
        this.first = first;
        this.second = second;
        // Narrowed to a byte: 200 becomes -56.
        this.kind = (byte) kind;
    }

    private static int[] lookup;

    private static void initTable() {
        Entry.lookup = new int[1];
        // evaluates to -1
        Entry.lookup[0] = -" ".length();
    }
}
