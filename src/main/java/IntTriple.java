/**
 * Mutable holder for three public int fields that callers read and overwrite directly, with no
 * checks.
 */
public final class IntTriple {

    public int first;
    public int second;
    public int third;

    /**
     * Leaves third at the int default of 0.
     */
    public IntTriple(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    public IntTriple(final int first, final int second, final int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
