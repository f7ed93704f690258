/**
 * Record types
 */
public final class RecordRegistry {

  private static SynchronizedTable registry = new SynchronizedTable();

  /**
   * Entries are keyed by the record's id boxed as a Short, the same key lookup builds.
   */
  public static void register(RecordType ii) {
    registry.put(new Short(ii.id),
        ii);
  }

  public static RecordType lookup(short key) {
    return (RecordType) registry.get(new Short(key));
  }

}
