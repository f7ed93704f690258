/**
 * Holds a list of Entry objects and drives them in passes. Each apply method walks the list in
 * index order and hands the same context and range to every non-null entry. prune resets each
 * entry, drops those still done afterward, and may then empty the list depending on its two
 * arguments.
 */
public class ElementFilter {

    public SyncVector elements = new SyncVector();
    
    public final void applyEntries(Context ctx, int start, int end) {
        int i = 0;
        // The size is re-read on every iteration, so the loop bound follows the list if it changes
        // during the walk.
        while (lessThan(i, elements.size())) {
            Entry e;
            if (isNotNull((e = (Entry) elements.elementAt(i)))) {
                e.process(ctx, start, end);
            }
            ++i;
        }
    }

    /**
     * This is the same walk as applyEntries, but it calls processAlt on each entry.
     */
    public final void applyEntriesAlt(Context ctx, int start, int end) {
        int i = 0;
        while (lessThan(i, elements.size())) {
            Entry e;
            if (isNotNull((e = (Entry) elements.elementAt(i)))) {
                e.processAlt(ctx, start, end);
            }
            ++i;
        }
    }

    public final void prune(byte pruneAll, int flipType) {
        int i = 0;
        while (lessThan(i, elements.size())) {
            Entry e;
            if (isNotNull((e = (Entry) elements.elementAt(i)))) {
                // Reset runs before the done check, so an entry is removed only if done is still
                // true after reset; the next entry then moves into slot i, so i stays.
                e.reset();
                if (e.done) {
                    this.elements.removeElement(e);
                    continue;
                }
            }
            ++i;
        }
        // Two mode/type combinations clear the whole list
        if(isZero(pruneAll) && isEqual(flipType, 0xe)) {
            elements.removeAllElements();
        }
        // For example, pruneAll 1 with flipType 0 clears the list, while pruneAll 1 with flipType
        // 14 keeps the surviving entries.
        if (isEqual(pruneAll, 0x1) && isZero(flipType)) {
            elements.removeAllElements();
        }
    }

    private static boolean lessThan(int j, int size) {
        return j < size;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isZero(int p) {
        return p == 0;
    }

    private static boolean isEqual(int l, int r) {
        return l == r;
    }

    private static int[] constants;
    static {
        constants = new int[0x3];
        constants[0x0] = 0x00000000;
        constants[0x1] = 0x0000000e;
        constants[0x2] = 0x00000001;
    }
}
