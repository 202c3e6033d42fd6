package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.Test;

public class UpdateDataTest {
	@Test
	public void storesTheServersListUsesItAndReadsItAtTheNextStart() throws Exception {
		start();
		openCityList();
		chooseMenuItem(1);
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
