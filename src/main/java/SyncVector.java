/*
 * Extends Vector, overriding its add, insert, remove and lookup methods as final and synchronized
 * on the vector itself, so these calls from different threads run one at a time.
 */
import java.util.Vector;

public final class SyncVector extends Vector {
    public final synchronized void addElement(Object o) {
        super.addElement(o);
    }

    public final synchronized Object elementAt(int i) {
        return super.elementAt(i);
    }

    public final synchronized void insertElementAt(Object o, int i) {
        super.insertElementAt(o, i);
    }

    public final synchronized boolean removeElement(Object o) {
        return super.removeElement(o);
    }

    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    public final synchronized void removeElementAt(int i) {
        super.removeElementAt(i);
    }
}
