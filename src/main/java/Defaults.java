/**
 * Tells the user how a request ended, as a line in the chat log.
 */
public final class Defaults {
	private static Defaults defaults = new Defaults();

	public static Defaults getDefaults() {
		return defaults;
	}

	// 88827 and 88828 are SmsUtil.sendSms's success and failure
	public final void handle(int id) {
		// Any other id shows as "#" and the number, e.g. "#5".
		Router.findSource().fetch().addLine(id == 88827 ? "SMS sent" : id == 88828 ? "SMS failed" : "#" + id);
	}
}
