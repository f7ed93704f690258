/**
 * Holds six public ints; presetValue and the no-argument constructor copy one static slot filled
 * at class load, while the other constructor sets firstValue and secondValue directly.
 */
public final class ValueHolder {
    public int extraValue;
    public int firstValue;
    /**
     * The slot is already filled here, because the static block runs before any instance exists.
     */
    public int presetValue = sharedValues[0];
    public int spareValue;
    public int reserveValue;
    public int secondValue;
    private static int[] sharedValues;

    static {
        initSharedValues();
    }

    public ValueHolder(int first, int second) {
        firstValue = first;
        secondValue = second;
    }

    private static void initSharedValues() {
        sharedValues = new int[1];
        // Evaluates to 0
        sharedValues[0] = (9 ^ 64) & ~(198 ^ 143);
    }

    public ValueHolder() {
        firstValue = sharedValues[0];
        secondValue = sharedValues[0];
    }
}
