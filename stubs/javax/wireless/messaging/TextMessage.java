// Stand-in for the phone's JSR 120 Wireless Messaging API, which no registry serves: only the
// members the app calls. The phone supplies the real one, so it stays out of the app's jar.
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String text);
}
