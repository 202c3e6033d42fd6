/*
 * Pins down AppContext.split and replace. split keeps empty pieces between and after delimiters,
 * matches multi-character delimiters and returns the whole string when none occurs. replace scans
 * left to right without overlap, so "aaa" with "aa" gives "ba".
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppContextTest {
	@Test
	public void splitKeepsEmptyPartsAndTakesLongDelimiters() {
		assertArrayEquals(new String[] { "a", "", "b" }, AppContext.split("a,,b", ","));
		assertArrayEquals(new String[] { "[1]", "[2]", "" }, AppContext.split("[1]<br />[2]<br />", "<br />"));
		assertArrayEquals(new String[] { "abc" }, AppContext.split("abc", "/"));
	}

	@Test
	public void replaceReplacesEveryMatchLeftToRightWithoutOverlap() {
		assertEquals("ba", AppContext.replace("aaa", "aa", "b"));
		assertEquals("LAYSO 01/11/2026 Le Van An", AppContext.replace(AppContext.replace("LAYSO 01-11-2026 $thongtin", "$thongtin", "Le Van An"), "-", "/"));
		assertEquals("no match", AppContext.replace("no match", "$ngay", "x"));
	}
}
