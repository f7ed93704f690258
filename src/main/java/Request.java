/**
 * A request whose outcome is reported to its listener by the request's id.
 */
public final class Request implements Reporter {
	private Defaults listener;
	private int id;

	/**
	 * Only the listener and the id are kept; name and data are not stored.
	 */
	public Request(String name, Defaults listener, int id, Object data) {
		this.listener = listener;
		this.id = id;
	}

	public final void log() {
		listener.handle(id);
	}
}
