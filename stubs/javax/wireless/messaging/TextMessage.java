// Stand-in for the JSR 120 messaging API (not served by any registry): only the members the game calls.
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String text);
}
