/**
 * A frame known only by its id; shown starts as frame 0.
 */
public final class Frame {
	// the frame on show
	public static Frame shown = new Frame(0);
	public int id;

	public Frame(int id) {
		this.id = id;
	}

	public static Frame current() {
		return shown;
	}
}
