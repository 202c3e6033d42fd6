/*
 * Goes from patient entry to the first doctor's detail page and sends the booking SMS twice, first
 * by left soft and then by a tap. Each send adds one outbox line: the number, a tab, then the
 * template with the date, its dashes turned to slashes, and the name filled in. The long name
 * checks that wrapping on the page leaves the SMS text whole.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

public class ConfirmSmsTest {
	@Test
	public void confirmSendsTheFilledTemplateToTheDoctorsNumber() throws Exception {
		start();
		// A name typed without spaces, wider than its line on the doctor's page.
		String name = "NguyenThiHongNhungSinhNam1990TaiQuanHoanKiem";
		enterPatient(name, "01-11-2026");
		waitFor("city list", () -> MainCanvas.screenState == MainCanvas.SCREEN_CITY && MainCanvas.cityScreen.state == 1);
		key(FIRE);
		waitFor("specialty list", () -> MainCanvas.specialtyScreen.state == 1);
		key(FIRE);
		waitFor("doctor list", () -> MainCanvas.doctorListScreen.state == 1);
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_DOCTOR_DETAIL, MainCanvas.screenState);

		// Left soft on the detail page sends the SMS and shows a dialog.
		key(LEFT_SOFT);
		waitFor("message", () -> MainCanvas.screenState == MainCanvas.SCREEN_DIALOG);
		String sms = "6055\tLAYSO BSDEMO 01/11/2026 " + name + "\n";
		assertEquals(sms, outboxText());
		assertEquals("Vui lòng thoát ứng dụng và kiểm tra tin nhắn !", MainCanvas.messageDialog.title);

		key(FIRE);
		assertEquals(MainCanvas.SCREEN_DOCTOR_DETAIL, MainCanvas.screenState);
		tap(10, height - 10); // "Lấy số" on the page as drawn
		waitFor("message", () -> MainCanvas.screenState == MainCanvas.SCREEN_DIALOG);
		assertEquals(sms + sms, outboxText());
		key(FIRE);
		// After the dialog closes, right soft leaves the detail page for the list and empties the
		// screen stack.
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_LIST, MainCanvas.screenState);
		assertEquals(0, stackDepth());
	}
}
