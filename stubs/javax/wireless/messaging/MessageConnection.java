// Stand-in for the phone's JSR 120 Wireless Messaging API, which no registry serves: only the
// members the app calls. The phone supplies the real one, so it stays out of the app's jar.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	Message newMessage(String type);

	void send(Message message) throws IOException;
}
