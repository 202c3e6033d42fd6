/*
 * Checks that RecordPreferences entries come back from a fresh instance with the same name: a
 * second save of a key replaces its value, a null value reads back as the empty string, an unknown
 * key gives null, and three keys leave three records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RecordPreferencesTest {
	@Test
	public void savedEntriesLoadBackWhole() throws Exception {
		Phone.start();
		RecordPreferences prefs = new RecordPreferences("test");
		prefs.put("Info", "Le Van An");
		prefs.put("listBS", "[{\"a\":\"x|y\"}]");
		prefs.put("empty", null);
		prefs.save();
		prefs.put("Info", "Tran Thi An");
		prefs.save();

		RecordPreferences loaded = new RecordPreferences("test");
		assertEquals("Tran Thi An", loaded.get("Info"));
		assertEquals("[{\"a\":\"x|y\"}]", loaded.get("listBS"));
		assertEquals("", loaded.get("empty"));
		assertNull(loaded.get("missing"));
		assertEquals(3, javax.microedition.rms.RecordStore.openRecordStore("test", false).getNumRecords());
	}
}
