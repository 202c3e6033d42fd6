/*
 * Walks city, specialty, doctor list and detail page with the server's doctors.tsv data. It checks
 * the two doctors for the first city and specialty and the fields copied for the second. Each
 * right soft press then backs out one screen, down to the input screen with the name kept. A
 * second pass picks a city and specialty with no doctors and checks that fire on the empty list
 * stays put.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class PickDoctorTest {
	/**
	 * start runs once per JVM, so this class may reuse a phone that another test class started.
	 */
	@BeforeClass
	public static void startPhone() throws Exception {
		start();
	}

	@Test
	public void cityThenSpecialtyThenTheirDoctorsThenDetailAndBackEachLevel() {
		openCityList();
		key(FIRE); // Ha Noi
		waitFor("specialty list", () -> MainCanvas.specialtyScreen.state == 1);
		assertEquals(MainCanvas.SCREEN_SPECIALTY, MainCanvas.screenState);
		key(FIRE); // Noi khoa
		waitFor("doctor list", () -> MainCanvas.doctorListScreen.state == 1);
		assertEquals(MainCanvas.SCREEN_LIST, MainCanvas.screenState);
		assertEquals(2, AppContext.listCount);
		assertEquals("Nguyen Van Binh", MainCanvas.doctorListScreen.doctors[0].name);
		assertEquals("Tran Thi An", MainCanvas.doctorListScreen.doctors[1].name);

		key(DOWN);
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_DOCTOR_DETAIL, MainCanvas.screenState);
		assertEquals("Tran Thi An", AppContext.selectedDoctor.name);
		assertEquals("Noi khoa", AppContext.selectedDoctor.description);
		assertEquals("0901000002", AppContext.selectedDoctor.phone);
		assertEquals("5 Hang Bai, Ha Noi", AppContext.selectedDoctor.address);
		assertEquals("LAYSO BSAN $ngay $thongtin", AppContext.smsText);
		assertEquals("6055", AppContext.smsNumber);

		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_LIST, MainCanvas.screenState);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_SPECIALTY, MainCanvas.screenState);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_INPUT, MainCanvas.screenState);
		assertEquals("Le Van An", MainCanvas.inputScreen.infoField.getText());

		// A city and specialty with no doctor: an empty list, where fire opens nothing.
		key(LEFT_SOFT);
		waitFor("city list", () -> MainCanvas.screenState == MainCanvas.SCREEN_CITY && MainCanvas.cityScreen.state == 1);
		key(DOWN);
		key(DOWN); // Da Nang
		key(FIRE);
		waitFor("specialty list", () -> MainCanvas.specialtyScreen.state == 1);
		// Specialty rows start at y 40 and are 30 pixels tall, so y 115 falls in the middle of the
		// third row, index 2.
		tap(100, 40 + 2 * 30 + 15); // the last row, Rang Ham Mat
		waitFor("doctor list", () -> MainCanvas.screenState == MainCanvas.SCREEN_LIST && MainCanvas.doctorListScreen.state == 1);
		assertEquals(2, MainCanvas.specialtyScreen.selectedIndex);
		assertEquals(0, AppContext.listCount);
		// openDoctor does nothing when listCount is 0, so the screen stays SCREEN_LIST.
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_LIST, MainCanvas.screenState);
	}
}
