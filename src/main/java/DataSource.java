/*
 * Wraps one DataInputStream, held in a public field that starts null.
 */
import java.io.DataInputStream;

public final class DataSource {
	public DataInputStream input;
}
