// Stand-in for a phone's SMS, which can't be had here: MicroEmulator opens "sms://..." through this
// class. A message is "sent" by printing its address and text on standard output and, when the system
// property sms.log names a file, appending them to it as a line. An address that is not digits is refused.
package org.microemu.cldc.sms;

import java.io.FileWriter;
import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	public javax.microedition.io.Connection open(String name) throws IOException {
		digits(name);
		return new Connection();
	}

	// the number after "sms://"
	private static String digits(String address) throws IOException {
		String number = address.substring(address.indexOf("//") + 2);
		if (number.length() == 0) {
			throw new IOException("No SMS number in " + address);
		}
		for (int i = 0; i < number.length(); i++) {
			if (!Character.isDigit(number.charAt(i))) {
				throw new IOException("Not an SMS number: " + address);
			}
		}
		return number;
	}

	/**
	 * In this stub any type gives a text message, while JSR 120 throws IllegalArgumentException
	 * for a type it does not define.
	 */
	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		Text text = (Text) message;
		String line = "SMS to " + digits(text.address) + ": " + text.payload;
		System.out.println(line);
		String log = System.getProperty("sms.log");
		if (log != null) {
			FileWriter out = new FileWriter(log, true);
			out.write(line + "\n");
			out.close();
		}
	}

	public void close() {
	}

	private static class Text implements TextMessage {
		String address;
		String payload;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			payload = text;
		}
	}
}
