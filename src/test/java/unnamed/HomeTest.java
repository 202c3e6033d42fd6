/*
 * From home, a tap at the bottom left opens patient input and right soft returns. A tap at the
 * bottom right ends the MIDlet, seen when MIDletBridge no longer holds a MyMidlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import Main.MyMidlet;

public class HomeTest {
	@Test
	public void takeNumberOpensTheInputScreenAndExitEndsTheMidlet() throws Exception {
		start();
		tap(10, height - 10); // "Lấy số"
		assertEquals(MainCanvas.SCREEN_INPUT, MainCanvas.screenState);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_HOME, MainCanvas.screenState);
		tap(width - 10, height - 10); // "Thoát"
		waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof MyMidlet));
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MyMidlet);
	}
}
