/**
 * A route through its points; step is the point reached.
 */
public final class Route {
	public int step;
	public Pipeline[] points = { new Pipeline("", 0) };

	public final Pipeline fetch() {
		// step must be below points.length, and an entry may be null after packet 32.
		return points[step];
	}
}
