/**
 * Mutable holder for handlers, entries and codes, plus a counter and its creation time in
 * milliseconds.
 */
public final class Catalog {

    public long counter = 0;
    public long startedAt = System.currentTimeMillis();

    public Callback[] handlers;
    public Entry[] entries;
    public short[] codes;
}
