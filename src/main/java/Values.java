/**
 * Stores three ints narrowed to short, with mask copied from a one-entry static table filled when
 * the class initializes.
 */
public final class Values {
    public short first,
            second,
            third;
    public byte  flag;
    /**
     * The static block runs before any constructor, so table is already filled here.
     */
    public byte  mask = (byte) table[0];
    private static int[] table;
    public Values(int first, int second, int third) {
        this.third = (short) third;
        this.first = (short) first;
        this.second = (short) second;
    }
    static {
        initTable();
    }

    private static void initTable() {
        table = new int[1];
        // Both XOR terms equal 0x5a, so this evaluates to 0
        table[0] = ((0x65 ^ 0x3f) & ~(0x23 ^ 0x79));
    }
}
