public final class Tally {
    private int y;
    private int kind;
    private int ticks;
    private static int[] table;
    private int x;
    /**
     * Reading table[0] here works because the static block fills the table before any instance is
     * created.
     */
    public int frame = table[0];
    
    static {
        // This must run before anything else, since the frame initializer and every method index
        // into the table.
        Tally.initTable();
    }
    
    // Fills the constant table with 0, 1, 2, 3, 4, 5, 20, 33, 15, 14 and 8.
    private static void initTable() {
        table = new int[11];
        Tally.table[0] = (15 + 41 - 35 + 143 ^ 161 + 64 - 197 + 163) & (0x5c ^ 0x24 ^ (0x7b ^ 0x18) ^ -" ".length());
        Tally.table[1] = " ".length();
        Tally.table[2] = " ".length() << " ".length();
        Tally.table[3] = "   ".length();
        Tally.table[4] = (0x26 ^ 0x32 ^ (0x63 ^ 0x73));
        Tally.table[5] = (0x40 ^ 0x36 ^ (0xf4 ^ 0x87));
        Tally.table[6] = 52 + 134 - 160 + 134 ^ 47 + 155 - 34 + 12;
        Tally.table[7] = (0x54 ^ 0x27 ^ (0xc6 ^ 0x94));
        Tally.table[8] = (0x88 ^ 0x87);
        Tally.table[9] = (0xab ^ 0xbf ^ (0xb7 ^ 0xad));
        Tally.table[10] = 60 + 40 - -19 + 44 ^ 92 + 124 - 49 + 4;
    }
    
    private static boolean differs(final int n, final int n2) {
        return n != n2;
    }
    
    // Kind 0 steps the frame on every call; kinds 1 to 5 step it on every second call.
    public final void advance() {
        if (equal(this.kind, Tally.table[1])) {
            this.ticks += Tally.table[1];
            // Since table[2] is 2, the frame steps when ticks is even. On overflow, ticks wraps
            // from Integer.MAX_VALUE (odd) to Integer.MIN_VALUE (even), so the alternation
            // continues.
            if (isZero(this.ticks % Tally.table[2])) {
                this.frame += Tally.table[1];
                return;
            }
        }
        else {
            if (isZero(this.kind)) {
                this.frame += Tally.table[1];
                return;
            }
            // Each test here is an equality check, so any other kind leaves ticks and frame
            // unchanged.
            if (!differs(this.kind, Tally.table[2]) || !differs(this.kind, Tally.table[3]) || !differs(this.kind, Tally.table[4]) || equal(this.kind, Tally.table[5])) {
                this.ticks += Tally.table[1];
                if (isZero(this.ticks % Tally.table[2])) {
                    this.frame += Tally.table[1];
                }
            }
        }
    }
    
    private static boolean equal(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * The source y is frame times the frame height, and frame is never reset or wrapped in this
     * class.
     */
    public final void draw(final ScaledGraphics renderer) {
        if (isZero(this.kind)) {
            // Kind 0 uses 3 by 3 frames, so frame 4 reads from y 12.
            renderer.drawRegion(SpriteSheets.TINY, Tally.table[0], this.frame * Tally.table[3], Tally.table[3], Tally.table[3], Tally.table[0], this.x, this.y, Tally.table[0]);
            return;
        }
        if (equal(this.kind, Tally.table[1])) {
            renderer.drawRegion(SpriteSheets.LARGE, Tally.table[0], this.frame * Tally.table[6], Tally.table[6], Tally.table[6], Tally.table[0], this.x, this.y, Tally.table[7]);
            return;
        }
        if (equal(this.kind, Tally.table[2])) {
            renderer.drawRegion(SpriteSheets.TALL, Tally.table[0], this.frame * Tally.table[8], Tally.table[9], Tally.table[8], Tally.table[0], this.x + Tally.table[6], this.y + Tally.table[4], Tally.table[6]);
            return;
        }
        if (equal(this.kind, Tally.table[3])) {
            // Shifting by table[3], which is 3, gives frame times 8, so frame 2 reads from y 16.
            renderer.drawRegion(SpriteSheets.SMALL, Tally.table[0], this.frame << Tally.table[3], Tally.table[10], Tally.table[10], Tally.table[0], this.x + Tally.table[6], this.y + Tally.table[4], Tally.table[6]);
            return;
        }
        if (equal(this.kind, Tally.table[4])) {
            renderer.drawRegion(SpriteSheets.SMALL_ALT, Tally.table[0], this.frame << Tally.table[3], Tally.table[10], Tally.table[10], Tally.table[0], this.x + Tally.table[6], this.y + Tally.table[4], Tally.table[6]);
            return;
        }
        // Any other kind draws nothing.
        if (!equal(this.kind, Tally.table[5])) {
            return;
        }
        renderer.drawRegion(SpriteSheets.MEDIUM, Tally.table[0], this.frame * Tally.table[9], Tally.table[9], Tally.table[9], Tally.table[0], this.x + Tally.table[6], this.y + Tally.table[4], Tally.table[6]);
    }
    
    public Tally(final int x, final int y, final int kind) {
        this.frame = Tally.table[0];
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
