/**
 * Decodes a text string into bytes. decode first keeps only the characters that pass range and
 * equality tests against the shared static table. It then sizes the output from the filtered
 * length and any one- or two-character "=" suffix. Finally it walks the filtered text and turns
 * each character found in the 64-symbol alphabet into bits, which are flushed into the array one
 * byte at a time. The static block fills the table before any constructor or decode call reads it.
 */
public class Base64Decoder
{
    public short shortOne;
    
    public boolean flag;
    public String text;
    public short shortTwo;
    // character bounds, padding lengths and bit widths used by decode
    private static int[] table;
    
    public Base64Decoder(final String text, final short one, final short two) {
        // Class initialization runs the static block before any constructor, so table[0] is
        // already set when flag reads it.
        this.flag = (Base64Decoder.table[0] != 0);
        this.shortOne = one;
        this.shortTwo = two;
        this.text = text;
    }
    
    static {
        initTable();
    }
    
    public static byte[] decode(final String s) {
        final StringBuffer sb = new StringBuffer();
        int n = Base64Decoder.table[0];
        while (isLessThan(n, s.length())) {
            char char1;
            // A character is kept if it lies in one of three inclusive ranges (table[1] to
            // table[2], table[3] to table[4], table[5] to table[6]) or equals table[7], table[8]
            // or table[9]; every other character is dropped before sizing.
            if ((isGreaterOrEqual((char1 = s.charAt(n)), Base64Decoder.table[1]) && !isGreaterThan(char1, Base64Decoder.table[2])) || (isGreaterOrEqual(char1, Base64Decoder.table[3]) && !isGreaterThan(char1, Base64Decoder.table[4])) || (isGreaterOrEqual(char1, Base64Decoder.table[5]) && !isGreaterThan(char1, Base64Decoder.table[6])) || !isNotEqual(char1, Base64Decoder.table[7]) || !isNotEqual(char1, Base64Decoder.table[8]) || isEqual(char1, Base64Decoder.table[9])) {
                sb.append(char1);
            }
            ++n;
        }
        final String string = sb.toString();
        int padding = Base64Decoder.table[0];
        // The two-character suffix is tested first because a string ending in "==" also ends in
        // "="; the reverse order would always pick table[11].
        if (string.endsWith("==")) {
            padding = Base64Decoder.table[10];
        }
        else if (string.endsWith("=")) {
            padding = Base64Decoder.table[11];
        }
        final int length2;
        // The multiplication happens before the division, so integer truncation happens only once
        // on the scaled length.
        final byte[] array = new byte[(length2 = string.length()) * Base64Decoder.table[12] / Base64Decoder.table[13] - padding];
        int out = Base64Decoder.table[0];
        int bits = Base64Decoder.table[0];
        int bitCount = Base64Decoder.table[0];
        int j = Base64Decoder.table[0];
        while (isLessThan(j, length2)) {
            final char char2;
            // Decoding stops at the first character equal to table[9], even if alphabet characters
            // follow it.
            if (isEqual((char2 = string.charAt(j)), Base64Decoder.table[9])) {
                break;
            }
            final int index;
            // indexOf returns the symbol's position, 0 to 63, or -1 for a character outside the
            // alphabet, which adds no bits.
            if (isNonNegative(index = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(char2))) {
                // bits is never masked; older bits shifted past the top of the int fall off.
                bits = (bits << Base64Decoder.table[12] | index);
                // bitCount is how many of the bits are not yet written. Each symbol adds 6, and each byte
                // written removes 8.
                bitCount += 6;
                // A symbol writes at most one byte.
                if (isGreaterOrEqual(bitCount, Base64Decoder.table[13])) {
                    bitCount -= 8;
                    // The byte cast keeps only the low eight bits of bits >> bitCount.
                    array[out++] = (byte)(bits >> bitCount);
                }
            }
            ++j;
        }
        // Entries that out never reached stay zero.
        return array;
    }
    
    /**
     * Fills all fourteen entries from constant expressions.
     */
    private static void initTable() {
        Base64Decoder.table = new int[14];
        Base64Decoder.table[0] = ((0x42 ^ 0x19 ^ (0x5f ^ 0xd)) & (0x43 ^ 0x25 ^ (0xd9 ^ 0xb6) ^ -" ".length()));
        Base64Decoder.table[1] = (0x61 ^ 0x4b ^ (0x6c ^ 7));
        Base64Decoder.table[2] = (0xfa ^ 0xa0);
        Base64Decoder.table[3] = (0xb4 ^ 0xa9 ^ (0x67 ^ 0x1b));
        Base64Decoder.table[4] = (0xdd ^ 0xb9 ^ (0x56 ^ 0x48));
        Base64Decoder.table[5] = (0xc3 ^ 0xa1 ^ (0x5f ^ 0xd));
        Base64Decoder.table[6] = (61 + 12 - 40 + 117 ^ 91 + 31 - 114 + 167);
        Base64Decoder.table[7] = (0xb4 ^ 0x9f);
        Base64Decoder.table[8] = (0xbb ^ 0x96 ^ "  ".length());
        Base64Decoder.table[9] = (0x23 ^ 0x1e);
        Base64Decoder.table[10] = "  ".length();
        Base64Decoder.table[11] = " ".length();
        Base64Decoder.table[12] = (12 + 140 - 13 + 10 ^ 121 + 93 - 122 + 55);
        Base64Decoder.table[13] = (0x26 ^ 0x2e);
    }
    
    /**
     * char arguments widen to int, so these helpers compare characters by code value.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
}
