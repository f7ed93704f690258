/*
 * Holds one entry's nine public fields, all set by the constructor, and tests group against ranges
 * from a static table filled once at class load; the static lookup reads an int from bytes fetched
 * through Storage.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Holds a set of codes, labels and flags; the group value decides whether
 * the entry counts as active or ready.
 */
public final class Settings {
    public short code;
    public String label;
    private static int[] constants;
    public boolean enabled;
    public short weight;
    public byte kind;
    public byte mode;
    public byte group;
    public String name;
    public short level;

    static {
        // Runs at class load, before any instance exists, so isActive and isReady never read a
        // null table.
        initConstants();
    }

    public final boolean isActive() {
        // The byte group widens to a signed int, and both bounds are inclusive, so a group equal
        // to constants[0] still takes this branch.
        if (isNonNegative(group) && isAtMost(group, constants[0])){
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    private static boolean isNonNegative(int n){
        return n >= 0;
    }

    private static boolean isAtMost(int n, int bound){
        return n <= bound;
    }

    private static boolean isAtLeast(int n, int bound){
        return n >= bound;
    }

    // Table of values: 15, 1, 0, 23, 25
    private static void initConstants() {
        constants = new int[5];
        constants[0] = 82 ^ 93;
        constants[1] = " ".length();
        constants[2] = (13 + 126 - 44 + 43 ^ 136 + 80 - 140 + 84) & (63 ^ 118 ^ (67 ^ 32) ^ -" ".length());
        constants[3] = 11 + 172 - 32 + 59 ^ 42 + 111 - 39 + 83;
        constants[4] = 89 ^ 64;
    }

    public Settings(short weight, byte group, byte kind, String label, String name, byte mode, short level, short code, boolean enabled) {
        this.weight = weight;
        this.group = group;
        this.kind = kind;
        this.label = label;
        this.name = name;
        this.mode = mode;
        this.level = level;
        this.code = code;
        this.enabled = enabled;
    }

    // The int stored under key through Storage, -1 when none.
    public static int lookup(String key) {
        try {
            // readInt takes the first four bytes as a big-endian int; fewer than four bytes throw
            // EOFException, which, like any other failure, yields -1, so a stored -1 looks the
            // same as a failure.
            return new DataInputStream(new ByteArrayInputStream(Storage.read(key))).readInt();
        } catch (Exception e) {
            return -1;
        }
    }

    public final boolean isReady() {
        // Same shape as isActive, but the inclusive range runs from constants[3] to constants[4].
        if (isAtLeast(group, constants[3]) && isAtMost(group, constants[4])) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }
}
