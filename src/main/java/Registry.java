/**
 * Registered interpreter entries and the frames they resolve to.
 */
public final class Registry {
	public static SyncVector entries = new SyncVector();
	private static SynchronizedTable frames = new SynchronizedTable();

	// the frame with this id, made on first use
	public static Frame frameFor(int id) {
		// Boxed so the table keys by value, so equal ids share one frame.
		Integer key = new Integer(id);
		Frame frame = (Frame) frames.get(key);
		if (frame == null) {
			frame = new Frame(id);
			frames.put(key, frame);
		}
		return frame;
	}
}
