// Stand-in for the phone network's SMS service: MicroEmulator has none. Connector.open("sms://N")
// loads this class by its name. Each message sent is appended to the outbox file named by the
// system property "sms.outbox" as one line, number TAB text, and printed.
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	static class Text implements TextMessage {
		String address;
		String text;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}

	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	/**
	 * The type is ignored and a text message always comes back, where JSR 120 rejects unknown
	 * types.
	 */
	public Message newMessage(String type) {
		Text message = new Text();
		message.address = address;
		return message;
	}

	public void send(Message message) throws IOException {
		Text text = (Text) message;
		String number = text.address.substring(text.address.indexOf("://") + 3);
		String line = number + "\t" + text.text;
		System.out.println("SMS to " + line);
		String outbox = System.getProperty("sms.outbox");
		if (outbox != null) {
			Writer writer = new OutputStreamWriter(new FileOutputStream(outbox, true), "UTF-8");
			try {
				writer.write(line + "\n");
			} finally {
				writer.close();
			}
		}
	}

	public void close() {
	}
}
