/**
 * One flag shared by everything that draws tiles.
 */
public final class TileState {
	// while true, image tiles are not drawn
	public static boolean ready;
}
