/*
 * Opens the About screen from the city list's menu and checks that each down or up key moves
 * AboutScreen.scrollY by 30, never above the starting 50. Right soft then returns to the city list
 * with an empty screen stack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class AboutTest {
	/**
	 * Reads the private static aboutScreen field through reflection.
	 */
	private static int scrollY() throws Exception {
		Field field = MainCanvas.class.getDeclaredField("aboutScreen");
		field.setAccessible(true);
		return ((AboutScreen) field.get(null)).scrollY;
	}

	@Test
	public void scrollsDownAndUpThenGoesBack() throws Exception {
		// start sets the size only if no earlier test in the same JVM has started the phone.
		start(240, 320); // a screen the About text runs past
		openCityList();
		chooseMenuItem(2);
		assertEquals(MainCanvas.SCREEN_ABOUT, MainCanvas.screenState);
		assertEquals(50, scrollY());
		key(DOWN);
		key(DOWN);
		assertEquals(-10, scrollY());
		key(UP);
		key(UP);
		key(UP); // already at the top
		assertEquals(50, scrollY());
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);
		assertEquals(0, stackDepth());
	}
}
