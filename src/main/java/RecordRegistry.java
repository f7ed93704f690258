/**
 * Record types
 */
public final class RecordRegistry {

  private static SynchronizedTable registry = new SynchronizedTable();

  public static void register(RecordType type) {
    // Keyed by the type's id boxed as a Short, matching how lookup builds its key.
    registry.put(new Short(type.id),
        type);
  }

  public static RecordType lookup(short key) {
    return (RecordType) registry.get(new Short(key));
  }

}
