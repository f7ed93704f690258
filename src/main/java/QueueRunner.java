/**
 * Drains queued TaggedByte items into a Connection in the order they were added, but only while
 * the connection is connected and encrypted. Callers add items with enqueue or discard them with
 * clear, and the run loop empties the same SyncVector. An interrupt ends the loop without any
 * error being raised.
 */
public final class QueueRunner implements Runnable {
    private static boolean isPositive(int i) {
        return i > 0;
    }

    SyncVector queue;
    Connection sink;

    // Hands queued items to the sink while it runs, polling every 10 ms.
    @Override
    public final void run() {
        try {
            while (sink.connected) {

                if (Connection.isEncrypted(sink)) {
                    // Items added before encryption wait here. Each pass takes and removes the
                    // head, so the items are delivered in the order they were queued.
                    while (isPositive(queue.size())) {
                        TaggedByte item = (TaggedByte) queue.elementAt(zeroIndex[0]);
                        queue.removeElementAt(zeroIndex[0]);
                        Connection.deliver(sink, item);
                    }
                }
                Thread.sleep(10);
            }
        } catch (InterruptedException ie) {
        }
    }

    public final void enqueue(TaggedByte entry) {
        queue.addElement(entry);
    }

    private static int[] zeroIndex;
    static {
        zeroIndex = new int[1];
        // Both XORs give 0x3A, and x & ~x is 0, so the stored index is 0, the head of the queue.
        zeroIndex[0] = (0xA2 ^ 0x98) & ~(0x81 ^ 0xBB);
    }

    public final void clear() {
        queue.removeAllElements();
    }

    public QueueRunner(Connection newSink) {
        sink = newSink;
        queue = new SyncVector();
    }
}
