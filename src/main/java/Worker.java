import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the connection's socket on its own thread, with an Interrupter as its 20 s watchdog.
 */
public final class Worker implements Runnable {
	// active while the socket is still being opened
	public Context context = new Context();
	Thread thread;
	private Connection connection;
	private String url;

	public Worker(Connection connection, String url) {
		this.connection = connection;
		this.url = url;
	}

	public final void run() {
		// Recorded before the watchdog starts, so the Interrupter can reach this thread.
		thread = Thread.currentThread();
		context.active = true;
		new Thread(new Interrupter(null, this)).start();
		try {
			connection.open((SocketConnection) Connector.open(url));
		} catch (Exception e) {
			// Any failure, including a malformed URL, is reported as a failed connect.
			connection.packetHandler.onConnectFailed();
		}
		// Cleared whether the open succeeded or failed.
		context.active = false;
	}
}
