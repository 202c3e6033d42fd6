/*
 * Checks the data update from the city menu. While the HTTP proxy points at a server that sends
 * half a chunked list and hangs up, nothing is stored and the update screen stays. Once the proxy
 * is back on the test server, the full list is stored in the record store and used by the
 * specialty and doctor list screens. It is read back when the midlet starts again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class UpdateDataTest {
	/** Answers each request with the first part of a chunked list, then drops the connection. */
	private static ServerSocket droppingServer(AtomicInteger answered) throws IOException {
		// Port 0 lets the system pick a free port, read back through getLocalPort.
		ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (!listener.isClosed()) {
				try (Socket client = listener.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
					String line;
					// The request headers are read up to the blank line before the answer is
					// written.
					while ((line = request.readLine()) != null && !line.isEmpty()) {
					}
					// The body stops inside the second object and no closing zero-size chunk is
					// sent; leaving the try closes the socket mid-transfer.
					String part = "{\"listBS\":[{\"id\":\"1\",\"name\":\"Nguyen Van Binh\"},{\"id\":\"2\"";
					client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
							+ Integer.toHexString(part.length()) + "\r\n" + part + "\r\n").getBytes(StandardCharsets.UTF_8));
					answered.incrementAndGet();
				} catch (IOException closed) {
				}
			}
		});
		// A daemon thread does not keep the JVM alive if accept is still blocking.
		thread.setDaemon(true);
		thread.start();
		return listener;
	}

	@Test
	public void storesTheServersListUsesItAndReadsItAtTheNextStart() throws Exception {
		start();
		openCityList();
		// A download cut off halfway is neither stored nor reported as done.
		AtomicInteger answered = new AtomicInteger();
		try (ServerSocket dropping = droppingServer(answered)) {
			System.setProperty("http.proxyPort", String.valueOf(dropping.getLocalPort()));
			chooseMenuItem(1);
			// Two answered requests show the cut-off download was tried again rather than
			// accepted.
			waitFor("two cut-off downloads", () -> answered.get() >= 2);
			assertEquals(MainCanvas.SCREEN_DATA_UPDATE, MainCanvas.screenState);
			assertNull(new RecordPreferences("preferences").get("listBS"));
		} finally {
			// Restored in finally so later requests, and other tests, go to the test server again.
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		waitFor("update message", () -> MainCanvas.screenState == MainCanvas.SCREEN_DIALOG);
		key(FIRE);
		String stored = new RecordPreferences("preferences").get("listBS");
		assertTrue(stored.startsWith("[{") && stored.endsWith("}]"));
		assertEquals(9, new JsonArray(stored).length());

		key(FIRE); // Ha Noi
		waitFor("specialty list", () -> MainCanvas.specialtyScreen.state == 1);
		key(FIRE); // Noi khoa
		waitFor("doctor list", () -> MainCanvas.doctorListScreen.state == 1);
		assertEquals(3, AppContext.listCount);
		assertEquals("Dang Quoc Khanh", MainCanvas.doctorListScreen.doctors[2].name);

		// Started again: the list comes from the record store, not from the bundled file.
		AppContext.jsonStrings = null;
		MainCanvas.screenState = MainCanvas.SCREEN_NONE;
		AppContext.midlet.startApp();
		assertEquals(stored, AppContext.jsonStrings[2]);
	}
}
