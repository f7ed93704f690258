/*
 * Sends a text message through the Wireless Messaging API on its own thread, then reports the
 * outcome through one of two Reporter callbacks. sendAsync builds a sender and starts the thread.
 * run opens a message connection at the address, sends the text there, and logs either success or
 * failure.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final String recipient;
    private final Reporter reporter;
    private final Reporter errorReporter;

    private SmsSender(final String address, final String text, final String recipient,
                      final Reporter reporter, final Reporter errorReporter) {
        this.address = address;
        this.text = text;
        this.recipient = recipient;
        this.reporter = reporter;
        this.errorReporter = errorReporter;
    }

    public static void sendAsync(final String text, final String address, final Reporter reporter,
                                 final Reporter errorReporter) {
        // The address is passed as both the connection target and the recipient, so the printed
        // recipient is always the address.
        new Thread(new SmsSender(address, text, address, reporter, errorReporter)).start();
    }

    public final void run() {
        MessageConnection mConnection = null;
        try {
            mConnection = (MessageConnection) Connector.open(address);
            TextMessage mTextMessage = (TextMessage) mConnection.newMessage(MessageConnection.TEXT_MESSAGE);
            mTextMessage.setAddress(address);
            mTextMessage.setPayloadText(text);
            mConnection.send(mTextMessage);
            System.out.println("SMS data: " + text + ", to: " + recipient);
            reporter.log();
        } catch (Exception ex) {
            // Any exception in the try, including one thrown by the success reporter, leads to the
            // error report.
            errorReporter.log();
        } finally {
            // The connection is closed after a send, or a failed one, that opened it.
            try {
                // Errors from closing are dropped, so they cannot follow a report already made.
                if (mConnection != null) mConnection.close();
            } catch (Exception ignored) {}
        }
    }
}
