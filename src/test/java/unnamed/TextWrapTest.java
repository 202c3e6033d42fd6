/*
 * Runs each text wrapper with a Graphics that only counts the glyph regions it draws. The checks
 * are that a word longer than a line is split but fully drawn, and that a line overflowing by one
 * pixel at its last character moves to the next line whole.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextWrapTest {
	/** Counts the glyphs a renderer cuts from its sheet, and their widths. */
	private static final class Glyphs extends Graphics {
		/**
		 * count grows by one and width by the region's width for each drawRegion call, so a fresh
		 * instance per run is needed.
		 */
		int count, width;

		public void drawRegion(Image image, int x, int y, int w, int h, int transform, int dx, int dy, int anchor) {
			count++;
			width += w;
		}
	}

	private interface Wrap {
		void draw(String text, Graphics g);
	}

	/**
	 * The timeout ends the test if a wrapper never gets past an unbreakable word.
	 */
	@Test(timeout = 10000)
	public void aWordWiderThanTheLineIsBrokenInsideItAndDrawnWhole() {
		AppContext.width = 240;
		Wrap[] wraps = { (text, g) -> TextRenderer16.drawWrapped(text, 90, 100, 240, g),
				(text, g) -> TextRenderer17.drawWrapped(text, 90, 100, 240, g),
				(text, g) -> VietFont.drawWrappedText(text, 10, 100, 150, g),
				(text, g) -> VietFontRenderer.drawWrappedText(text, 40, 100, 190, g),
				(text, g) -> VietFontRenderer.drawParagraph(text, 10, 100, 150, g) };
		String word = "NguyenThiHongNhungSinhNam1990TaiQuanHoanKiem";
		for (Wrap wrap : wraps) {
			for (String text : new String[] { word, "Le Van An " + word }) {
				Glyphs g = new Glyphs();
				AppContext.contentY = 0;
				wrap.draw(text, g);
				// At least one glyph per non-space character means no part of the long word was
				// dropped.
				assertTrue(text, g.count >= text.replace(" ", "").length());
				// contentY is reset to 0 before each run, and reaching at least 140 shows the
				// wrapper advanced it past more than one line.
				assertTrue(text, AppContext.contentY >= 140);
			}
		}
	}

	@Test
	public void aLineThatOverflowsAtItsLastCharacterBreaksAtItsLastSpace() {
		AppContext.width = 240;
		String text = "Lay so kham";
		Glyphs measured = new Glyphs();
		VietFont.drawText(text, 0, 0, measured);
		Glyphs g = new Glyphs();
		AppContext.contentY = 0;
		// Giving a right edge one pixel short of the measured width makes only the final character
		// overflow.
		VietFont.drawWrappedText(text, 10, 100, 10 + measured.width - 1, g);
		assertEquals(text.length(), g.count);
		assertEquals(120, AppContext.contentY);

		measured = new Glyphs();
		VietFontRenderer.drawText(text, 0, 0, measured);
		g = new Glyphs();
		AppContext.contentY = 0;
		// This renderer is given the overflow through the start x: it starts at 191 minus the
		// measured width, so its text ends one pixel past 190.
		VietFontRenderer.drawWrappedText(text, 191 - measured.width, 100, 0, g);
		assertEquals(text.length(), g.count);
		assertEquals(120, AppContext.contentY);
	}
}
