/**
 * Builds entries that carry an id, a short code picked from a fixed static table by a type index,
 * a label, and either a flag or an offset/limit pair, plus a frame reference. The first
 * constructor binds the frame at once, taking the current frame when the id matches it and asking
 * Registry otherwise. The static methods walk Registry.entries to rebind or clear those frames.
 */
public final class Interpreter {

    public int pc;

    /**
     * Set to table[type] for a type of 0 to 6; any other type leaves it at 0.
     */
    public short opcode;

    public int offset;

    public String label;

    public boolean flag;

    public int limit;

    public Frame frame;

    public Interpreter(int pc, byte type, String label, boolean flag) {
        this.pc = pc;
        this.flag = flag;
        // Case k copies table[k] narrowed to short, so type 3 stores table[3].
        switch (type) {
        case 0:
            this.opcode = (short) table[0];
            break;
        case 1:
            this.opcode = (short) table[1];
            break;
        case 2:
            this.opcode = (short) table[2];
            break;
        case 3:
            this.opcode = (short) table[3];
            break;
        case 4:
            this.opcode = (short) table[4];
            break;
        case 5:
            this.opcode = (short) table[5];
            break;
        case 6:
            this.opcode = (short) table[6];
            break;
        default:
            break;
        }
        this.label = label;
        // The current frame is shared directly; any other id is resolved through the registry.
        if (isEqual(pc, Frame.current().id)) {
            this.frame = Frame.current();
            return;
        }
        this.frame = Registry.frameFor(pc);
    }

    /**
     * Neither pc nor frame is set here, so pc stays 0 and frame stays null after construction.
     */
    public Interpreter(byte type, int offset, String label, int limit) {
        switch (type) {
        case 0:
            this.opcode = (short) table[0];
            break;
        case 1:
            this.opcode = (short) table[1];
            break;
        case 2:
            this.opcode = (short) table[2];
            break;
        case 3:
            this.opcode = (short) table[3];
            break;
        case 4:
            this.opcode = (short) table[4];
            break;
        case 5:
            this.opcode = (short) table[5];
            break;
        case 6:
            this.opcode = (short) table[6];
            break;
        default:
            break;
        }
        this.label = label;
        this.offset = offset;
        this.limit = limit;
    }

    // Re-resolves the frame of every registered entry that does not belong to the current frame.
    public static void refreshFrames() {
        // Each element is cast to Interpreter, so any other element type throws ClassCastException
        // and stops the walk.
        for (int i = 0; isLess(i, Registry.entries.size()); i++) {
            Interpreter entry = (Interpreter) Registry.entries.elementAt(i);
            // Entries whose pc equals the current frame's id keep whatever frame they already
            // hold.
            if (isNotEqual(entry.pc, Frame.current().id)) {
                entry.frame = Registry.frameFor(entry.pc);
            }
        }
    }

    // Drops the frame reference of the first registered entry with the given id.
    public static void releaseFrame(int pc) {
        for (int i = 0; isLess(i, Registry.entries.size()); i++) {
            Interpreter entry = (Interpreter) Registry.entries.elementAt(i);
            // Only the first match is cleared; a later entry with the same pc keeps its frame.
            if (isEqual(entry.pc, pc)) {
                entry.frame = null;
                return;
            }
        }
    }

    private static boolean isEqual(int i1, int i2) {
        return i1 == i2;
    }

    private static boolean isNotEqual(int i1, int i2) {
        return i1 != i2;
    }

    private static boolean isLess(int i1, int i2) {
        return i1 < i2;
    }

    /**
     * Filled by the static initializer, which runs before either constructor can index it.
     */
    private static int[] table;

    private static void initTable() {
        table = new int[] { 647, 1182, 1181, 643, 645, 676, 1119, };
    }

    static {
        initTable();
    }

}
