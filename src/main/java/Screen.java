/**
 * The chat screen: which game screen the player is on, whether the chat log is on show and the
 * last line in view.
 */
public final class Screen {
	// number of the game screen the player is on
	public static int current;
	public static boolean isOpen;
	// index of the last line in view; -1 before any line
	public static int marker = -1;
	private static Screen chat = new Screen();
	public boolean enabled = true;

	public static Screen tail() {
		return chat;
	}

	// moves the view to the shown pipeline's last line
	public final void flush() {
		// Becomes -1 when the log is empty.
		marker = Router.findSource().fetch().items.size() - 1;
	}

	// a chat line typed by the player: shown in the log and sent to the server
	public final void submit(String text) {
		// Shown in the log before sending, so it appears even if the request is never answered.
		Router.findSource().fetch().push("T\u00f4i", text);
		Game.request(1, text);
	}
}
