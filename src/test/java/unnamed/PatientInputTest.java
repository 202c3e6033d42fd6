/*
 * Drives the patient input screen. Confirming with nothing entered shows a missing-information
 * dialog, and month 13 shows a date-format dialog. A valid name and dash-separated date open the
 * city list and store the name in AppContext.prefs and in the "preferences" record store. The next
 * visit prefills the name and leaves the date empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PatientInputTest {
	@Test
	public void checksNameAndDateSavesTheNameAndOpensTheCityList() throws Exception {
		start();
		key(LEFT_SOFT);
		key(LEFT_SOFT); // nothing entered
		assertEquals(MainCanvas.SCREEN_DIALOG, MainCanvas.screenState);
		assertEquals("Bạn chưa nhập thông tin đầy đủ !", MainCanvas.messageDialog.title);
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_INPUT, MainCanvas.screenState);

		// Key 5 opens the native form for the focused field; DOWN moves the focus to the date
		// field.
		key(Canvas.KEY_NUM5);
		typeInForm("Le Van An");
		key(DOWN);
		key(Canvas.KEY_NUM5);
		typeInForm("5/13/2013"); // month 13
		key(LEFT_SOFT);
		assertEquals("Ngày không đúng định dạng !", MainCanvas.messageDialog.title);
		tap(width / 2, height / 2 + 45); // the dialog's "Trở Lại"
		assertEquals(MainCanvas.SCREEN_INPUT, MainCanvas.screenState);

		key(Canvas.KEY_NUM5);
		typeInForm("5-3-2013");
		tap(10, height - 10); // "Lấy Số"
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);
		assertEquals("Le Van An", AppContext.prefs.get("Info"));
		assertEquals("Le Van An", new RecordPreferences("preferences").get("Info"));
		assertEquals(0, stackDepth());

		key(RIGHT_SOFT);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_HOME, MainCanvas.screenState);
		key(LEFT_SOFT); // the next visit starts with the saved name
		assertEquals("Le Van An", MainCanvas.inputScreen.infoField.getText());
		assertEquals("", MainCanvas.inputScreen.dateField.getText());
	}
}
