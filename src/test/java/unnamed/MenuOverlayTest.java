/*
 * Checks the city list's menu overlay. While open it takes the arrow keys instead of the list, and
 * right soft closes it. The selection stops at the last item, the data update item shows a success
 * dialog, and the menu rows respond to taps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

public class MenuOverlayTest {
	@Test
	public void opensTakesTheKeysClosesAndChoosesAnItem() throws Exception {
		start();
		openCityList();
		key(LEFT_SOFT);
		key(DOWN); // moves the menu, not the list
		assertEquals(0, MainCanvas.cityScreen.selectedIndex);
		key(RIGHT_SOFT); // closes the menu
		key(DOWN);
		assertEquals(1, MainCanvas.cityScreen.selectedIndex);
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);

		key(LEFT_SOFT);
		key(DOWN);
		key(DOWN);
		key(DOWN); // stays on the last item
		key(UP);
		key(FIRE); // "Cập Nhập Dữ Liệu"
		waitFor("update message", () -> MainCanvas.screenState == MainCanvas.SCREEN_DIALOG);
		assertEquals("Cập nhập dữ liệu thành công!", MainCanvas.messageDialog.title);
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);

		tap(10, height - 10); // "Menu"
		// Three 26-pixel steps above the bottom, where the test expects the search item.
		tap(60, height - 26 * 3 - 2); // "Tìm Kiếm"
		assertEquals(MainCanvas.SCREEN_DOCTOR_LOOKUP, MainCanvas.screenState);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);
		assertEquals(0, stackDepth());
	}
}
