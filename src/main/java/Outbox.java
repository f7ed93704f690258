/**
 * Holds two public arrays of Callback objects and an int count.
 */
public final class Outbox {

    public Callback[] callbacks;
    public Callback[] pending;
    public int count;
}
