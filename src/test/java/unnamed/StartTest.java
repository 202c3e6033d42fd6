/*
 * Starts the emulated phone and checks that the intro holds for at least three seconds before
 * home, that three JSON strings are loaded and that the main canvas is showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Main.MyMidlet;

public class StartTest {
	@Test
	public void showsTheIntroThenHomeAfterThreeSeconds() throws Exception {
		long started = System.currentTimeMillis();
		Phone.start();
		assertTrue(System.currentTimeMillis() - started >= 3000);
		assertEquals(MainCanvas.SCREEN_HOME, MainCanvas.screenState);
		assertEquals(3, AppContext.jsonStrings.length);
		assertEquals(Phone.width, AppContext.width);
		assertTrue(Phone.display().getCurrent() == MyMidlet.mainCanvas);
	}
}
