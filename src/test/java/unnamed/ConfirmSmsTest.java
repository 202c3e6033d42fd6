package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

public class ConfirmSmsTest {
	@Test
	public void confirmSendsTheFilledTemplateToTheDoctorsNumber() throws Exception {
		start();
		openCityList();
		key(FIRE);
		waitFor("specialty list", () -> MainCanvas.specialtyScreen.state == 1);
		key(FIRE);
		waitFor("doctor list", () -> MainCanvas.doctorListScreen.state == 1);
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_DOCTOR_DETAIL, MainCanvas.screenState);

		key(LEFT_SOFT);
		waitFor("message", () -> MainCanvas.screenState == MainCanvas.SCREEN_DIALOG);
		assertEquals("6055\tLAYSO BSDEMO 01/11/2026 Le Van An\n", outboxText());
		assertEquals("Vui lòng thoát ứng dụng và kiểm tra tin nhắn !", MainCanvas.menuScreen.title);

		key(FIRE);
		assertEquals(MainCanvas.SCREEN_DOCTOR_DETAIL, MainCanvas.screenState);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_LIST, MainCanvas.screenState);
		assertEquals(0, stackDepth());
	}
}
