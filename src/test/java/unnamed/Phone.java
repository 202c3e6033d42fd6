package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import clinicserver.ClinicServer;

/**
 * Test helper: starts the clinic server stand-in and the real MIDlet in MicroEmulator's headless
 * mode (memory record stores, system class loader so the tests see the MIDlet's statics), and
 * presses keys and taps the screen through the emulator's display as a user would.
 */
final class Phone {
	/**
	 * These codes match the ones the screens test in keyPressed.
	 */
	static final int FIRE = -5, UP = -1, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static int width = 360, height = 640;
	static ClinicServer server;
	static File outbox;

	private Phone() {
	}

	/** Starts a 360 x 640 phone once per JVM and waits for the home screen. */
	static void start() throws Exception {
		start(360, 640);
	}

	/**
	 * Synchronized and run once per JVM. Later calls, even with another size, only return.
	 */
	static synchronized void start(int screenWidth, int screenHeight) throws Exception {
		if (server != null) {
			return;
		}
		width = screenWidth;
		height = screenHeight;
		// Port 0 lets the server pick a free port, which is read back through server.port().
		server = new ClinicServer(0, "stubs/clinicserver/doctors.tsv");
		outbox = File.createTempFile("outbox", ".txt");
		// The proxy properties send the MIDlet's HTTP requests to the local ClinicServer.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// Sent SMS text is appended to this file, which outboxText reads.
		System.setProperty("sms.outbox", outbox.getPath());
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "" + width, "" + height, "Main.MyMidlet" });
		waitFor("home screen", () -> MainCanvas.screenState == MainCanvas.SCREEN_HOME);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void key(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		settle();
	}

	static void tap(int x, int y) {
		// Settling between press and release lets a repaint rebuild hit areas after the press
		// changes the screen.
		display().pointerPressed(x, y);
		settle();
		display().pointerReleased(x, y);
		settle();
	}

	/** Screens saved on AppContext's stack. */
	static int stackDepth() throws Exception {
		java.lang.reflect.Field top = AppContext.class.getDeclaredField("stackTop");
		top.setAccessible(true);
		// stackTop is -1 when empty, so the depth is 0.
		return top.getInt(null) + 1;
	}

	/** Lets the worker thread and a few paints run, so hit areas match the screen shown. */
	static void settle() {
		try {
			Thread.sleep(150);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Fails after 10 seconds and reports the current screen state.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (screen " + MainCanvas.screenState + ")");
			}
			settle();
		}
		// One more settle after the condition holds, so the new screen has been painted before the
		// caller taps.
		settle();
	}

	/** Types text into the native form now shown and presses its "Xong" command. */
	static void typeInForm(String text) {
		waitFor("native form", () -> display().getCurrent() instanceof Form);
		Form form = (Form) display().getCurrent();
		((TextField) form.get(0)).setString(text);
		display().commandAction(new Command("Xong", Command.OK, 2), form);
		// Waits until the canvas is shown again, so the next key reaches it.
		waitFor("canvas back", () -> display().getCurrent() == Main.MyMidlet.mainCanvas);
	}

	/** Home -> input screen -> name and date typed in, then confirmed with the left soft key. */
	static void enterPatient(String name, String date) {
		key(LEFT_SOFT);
		waitFor("input screen", () -> MainCanvas.screenState == MainCanvas.SCREEN_INPUT);
		key(Canvas.KEY_NUM1);
		typeInForm(name);
		key(DOWN);
		key(Canvas.KEY_NUM1);
		typeInForm(date);
		key(LEFT_SOFT);
	}

	/** From home: a valid patient, then the city list loaded. */
	static void openCityList() {
		enterPatient("Le Van An", "01-11-2026");
		waitFor("city list", () -> MainCanvas.screenState == MainCanvas.SCREEN_CITY && MainCanvas.cityScreen.state == 1);
	}

	/** From the city list: the menu overlay's item at index. */
	static void chooseMenuItem(int index) {
		key(LEFT_SOFT);
		for (int i = 0; i < index; i++) {
			key(DOWN);
		}
		key(FIRE);
	}

	static String outboxText() throws Exception {
		return new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8);
	}
}
