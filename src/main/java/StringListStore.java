/*
 * Keeps a list of strings in memory and mirrors it to persistent storage under one key. The static
 * initializer loads the list once, when the class is first used. Each change through addEntry,
 * removeEntry or clear rewrites the whole list through save. The stored form is an int count
 * followed by each string as modified UTF-8.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringListStore {
    private static SyncVector entries;
    private static int[] startIndex;
    
    static {
        // This must run before the loading loop reads startIndex[0]; the element evaluates to 0,
        // so every loop starts at the first entry.
        StringListStore.initStartIndex();
        StringListStore.entries = new SyncVector();
        StringListStore.entries.removeAllElements();
        try {
            // Stored layout: entry count followed by each entry as UTF
            final ByteArrayInputStream bis = new ByteArrayInputStream(Storage.read("V6PKS"));
            final DataInputStream dis = new DataInputStream(bis);
            final int count = dis.readInt();
            int i = StringListStore.startIndex[0];
            // If reading fails partway, the exception is only printed and the strings already read
            // stay in the list.
            while (isLessThan(i, count)) {
                StringListStore.entries.addElement(dis.readUTF());
                ++i;
            }
            dis.close();
            bis.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Storage is rewritten only when the string was present.
     */
    public static void removeEntry(final String s) {
        if (StringListStore.entries.contains(s)) {
            StringListStore.entries.removeElement(s);
            save();
        }
    }
    
    /**
     * A string already present is ignored without saving, so this method adds no duplicates.
     */
    public static void addEntry(final String s) {
        if (!StringListStore.entries.contains(s)) {
            StringListStore.entries.addElement(s);
            save();
        }
    }
    
    /**
     * Prefixes each entry with its zero-based position, e.g. entries [a, b] give "0. a" and "1.
     * b".
     */
    public static SyncVector numberedEntries() {
        final SyncVector list = new SyncVector();
        int i = StringListStore.startIndex[0];
        while (isLessThan(i, StringListStore.entries.size())) {
            list.addElement(i + ". " + StringListStore.entries.elementAt(i));
            ++i;
            // Both XOR pairs are equal, so the mask is zero and this branch never fires.
            if (((0x1A ^ 0x3E) & ~(0xD ^ 0x29)) != 0x0) {
                return null;
            }
        }
        return list;
    }
    
    private static void initStartIndex() {
        (StringListStore.startIndex = new int[1])[0] = ((0xa3 ^ 0x8a) & ~(0x3d ^ 0x14));
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Persists an empty list, stored as a count of 0 with no strings.
     */
    public static void clear() {
        StringListStore.entries.removeAllElements();
        save();
    }
    
    public static boolean containsEntry(final String s) {
        return StringListStore.entries.contains(s);
    }
    
    /**
     * Writes the count before the strings, the order the static initializer reads them; errors are
     * only printed, so memory may hold a change storage lacks.
     */
    private static void save() {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeInt(StringListStore.entries.size());
            int i = StringListStore.startIndex[0];
            while (isLessThan(i, StringListStore.entries.size())) {
                dos.writeUTF((String)StringListStore.entries.elementAt(i));
                ++i;
            }
            dos.flush();
            bos.flush();
            Storage.write("V6PKS", bos.toByteArray());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
