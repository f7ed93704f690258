/*
 * Hashtable subclass whose get, put, remove and clear are final and synchronized, each passing
 * straight to the superclass.
 */
import java.util.Hashtable;

public final class SynchronizedTable extends Hashtable {
	public final synchronized Object get(Object key) {
		return super.get(key);
	}

	public final synchronized Object remove(Object key) {
		return super.remove(key);
	}

	public final synchronized void clear() {
		super.clear();
	}

	public final synchronized Object put(Object key, Object value) {
		return super.put(key, value);
	}
}
