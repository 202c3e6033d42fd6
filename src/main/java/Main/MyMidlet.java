/*
 * Starts the application when the platform calls startApp. It loads AppContext.prefs from the
 * record store named "preferences", reads the bundled LISTDOCTOR.txt resource into one string and
 * splits it on "<br />" into AppContext.jsonStrings, where a saved listBS preference can replace
 * entry 2. It then stores itself in AppContext.midlet and shows a new MainCanvas; any exception is
 * printed and the remaining steps are skipped.
 */
package Main;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppContext;
import unnamed.MainCanvas;
import unnamed.RecordPreferences;

public class MyMidlet extends MIDlet {
	public static MainCanvas mainCanvas;

	public void startApp() {
		try {
			AppContext.prefs = new RecordPreferences("preferences");
			InputStream inputStream = getClass().getResourceAsStream("/Class/LISTDOCTOR.txt");
			StringBuffer stringBuffer = new StringBuffer();
			int ch;
			// Each byte read becomes one char with a value from 0 to 255; no character encoding is
			// applied.
			while ((ch = inputStream.read()) != -1) {
				stringBuffer.append((char) ch);
			}
			inputStream.close();
			AppContext.jsonStrings = AppContext.split(stringBuffer.toString(), "<br />");
			if (AppContext.prefs.get("listBS") != null) {
				// Index 2 is the third piece, so the resource must split into at least three
				// pieces or this assignment throws and startup stops.
				AppContext.jsonStrings[2] = AppContext.prefs.get("listBS");
				System.out.println(AppContext.jsonStrings[2]);
				System.out.println(AppContext.prefs.get("listBS"));
			}

			AppContext.midlet = this;
			mainCanvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(mainCanvas);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
