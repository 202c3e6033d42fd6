/*
 * Drives the doctor lookup from the city menu through the phone emulation. An empty query gets a
 * warning dialog, then searches by name, specialty and address are typed, sent and awaited, and
 * the result names are compared in server order. Opening a result fills the selected doctor and
 * SMS fields of AppContext. Backing out of a search with no results returns to the city screen
 * with an empty stack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SearchTest {
	/**
	 * Reads MainCanvas's private static doctorSearchScreen by reflection so the test sees the
	 * object the canvas drives; a renamed field fails the test with an AssertionError.
	 */
	private static DoctorSearchScreen search() {
		try {
			Field field = MainCanvas.class.getDeclaredField("doctorSearchScreen");
			field.setAccessible(true);
			return (DoctorSearchScreen) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Key 2 opens the search form; in the specialty case a tap on the search box does this
	 * instead, so that case calls found directly.
	 */
	private static String names(String query) throws Exception {
		key(Canvas.KEY_NUM2);
		return found(query);
	}

	/** Types the query into the search form now shown, searches and lists the doctors found. */
	private static String found(String query) throws Exception {
		typeInForm(query);
		key(LEFT_SOFT); // "Tìm"
		// The results come from the server, so they are waited for rather than read at once.
		waitFor("results", () -> MainCanvas.screenState == MainCanvas.SCREEN_DOCTOR_LOOKUP && search().mode == 1);
		StringBuilder names = new StringBuilder();
		for (Doctor doctor : search().doctors) {
			// Names are joined with ", " in list order, so no results give "".
			names.append(names.length() == 0 ? "" : ", ").append(doctor.name);
		}
		return names.toString();
	}

	@Test
	public void searchesTheServerByNameSpecialtyAndAddress() throws Exception {
		start();
		openCityList();
		chooseMenuItem(0);
		assertEquals(MainCanvas.SCREEN_DOCTOR_LOOKUP, MainCanvas.screenState);

		key(LEFT_SOFT); // empty query
		assertEquals("Bạn chưa nhập dữ liệu cần tìm !", MainCanvas.messageDialog.title);
		key(FIRE);
		assertEquals(MainCanvas.SCREEN_DOCTOR_LOOKUP, MainCanvas.screenState);

		assertEquals("Nguyen Van Binh, Le Van Cuong, Hoang Van Giang", names("van"));
		key(DOWN); // the second result, then back to the options
		key(RIGHT_SOFT);
		key(DOWN);
		key(FIRE); // by specialty
		tap(50, 45); // the search box opens the form too
		assertEquals("Hoang Van Giang, Bui Thi Lan, Ngo Duc Minh", found("rang ham"));
		key(RIGHT_SOFT);
		key(DOWN);
		key(FIRE); // by address
		assertEquals("Vo Thi Ha, Ngo Duc Minh", names("da nang"));

		key(FIRE); // opens the first result
		assertEquals(MainCanvas.SCREEN_DOCTOR_DETAIL, MainCanvas.screenState);
		assertEquals("Vo Thi Ha", AppContext.selectedDoctor.name);
		assertEquals("Nhi khoa", AppContext.selectedDoctor.description);
		assertEquals("0901000006", AppContext.selectedDoctor.phone);
		assertEquals("LAYSO BSHA $ngay $thongtin", AppContext.smsText);
		assertEquals("6088", AppContext.smsNumber);
		key(RIGHT_SOFT);
		key(RIGHT_SOFT);

		assertEquals("", names("zzz"));
		key(RIGHT_SOFT);
		key(RIGHT_SOFT);
		assertEquals(MainCanvas.SCREEN_CITY, MainCanvas.screenState);
		assertEquals(0, stackDepth());
	}
}
