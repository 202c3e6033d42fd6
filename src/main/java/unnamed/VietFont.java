package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VietFont
{
	/**
	 * Shared by every draw call; drawRegion needs it to be non-null.
	 */
	public static Image fontImage;
	/**
	 * Sum of the widths drawn by the most recent drawText call, reset at its start.
	 */
	private static int textWidth;
	/**
	 * A character's index here is its index into glyphs. indexOf returns the first match, so a
	 * character listed more than once always uses its earliest position.
	 */
	private static String charset = " 1234567890:;””’’‛’`“”«»‹›<,>.?/!@#$%^&*()-_=+|\\[]{}~`abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZđáàảãạăắằẳẵặâấầẩẫậéèẻẽẹêếềểễệíìỉĩịóòỏõọôốồổỗộơớờởỡợúùủũụưứừửữựýỳỷỹỵĐÁÀẢÃẠÂẤẦẨẪẬĂẮẰẲẴẶÉÈẺẼẸÊẾỀỂỄỆÍÌỈĨỊÓÒỎÕỌÔỐỒỔỖỘƠỚỜỞỠỢÚÙỦŨỤƯỨỪỬỮỰÝỲỶỸỴ";

	/**
	 * One entry per charset position, in the same order: sourceX is the left edge of the cell in
	 * fontImage, and width is both the pixels copied and the advance to the next character.
	 */
	private static GlyphRegion[] glyphs = {
			new GlyphRegion(0, 4), new GlyphRegion(5, 6), new GlyphRegion(12, 7), new GlyphRegion(20, 7), new GlyphRegion(28, 7), new GlyphRegion(36, 8), new GlyphRegion(45, 7),
			new GlyphRegion(53, 7), new GlyphRegion(61, 7), new GlyphRegion(69, 7), new GlyphRegion(77, 7), new GlyphRegion(85, 3), new GlyphRegion(89, 5),
			new GlyphRegion(95, 7), new GlyphRegion(103, 7), new GlyphRegion(111, 5), new GlyphRegion(117, 5), new GlyphRegion(123, 5), new GlyphRegion(129, 5),
			new GlyphRegion(135, 5), new GlyphRegion(141, 7), new GlyphRegion(149, 7), new GlyphRegion(157, 7), new GlyphRegion(165, 7), new GlyphRegion(173, 4),
			new GlyphRegion(178, 4), new GlyphRegion(183, 8), new GlyphRegion(192, 5), new GlyphRegion(198, 8), new GlyphRegion(207, 3), new GlyphRegion(211, 6),
			new GlyphRegion(218, 7), new GlyphRegion(226, 3), new GlyphRegion(230, 9), new GlyphRegion(240, 9), new GlyphRegion(250, 8), new GlyphRegion(259, 13),
			new GlyphRegion(273, 9), new GlyphRegion(283, 10), new GlyphRegion(294, 8), new GlyphRegion(303, 6), new GlyphRegion(310, 6), new GlyphRegion(317, 4),
			new GlyphRegion(322, 8), new GlyphRegion(331, 7), new GlyphRegion(339, 8), new GlyphRegion(348, 3), new GlyphRegion(352, 6), new GlyphRegion(359, 5),
			new GlyphRegion(365, 5), new GlyphRegion(371, 7), new GlyphRegion(379, 7), new GlyphRegion(387, 9), new GlyphRegion(397, 5), new GlyphRegion(403, 7),
			new GlyphRegion(411, 7), new GlyphRegion(419, 6), new GlyphRegion(426, 7), new GlyphRegion(434, 7), new GlyphRegion(442, 6), new GlyphRegion(449, 7),
			new GlyphRegion(457, 7), new GlyphRegion(465, 3), new GlyphRegion(469, 5), new GlyphRegion(475, 7), new GlyphRegion(483, 3), new GlyphRegion(487, 9),
			new GlyphRegion(498, 7), new GlyphRegion(506, 7), new GlyphRegion(514, 7), new GlyphRegion(522, 7), new GlyphRegion(530, 5), new GlyphRegion(536, 6),
			new GlyphRegion(543, 5), new GlyphRegion(549, 7), new GlyphRegion(557, 6), new GlyphRegion(566, 11), new GlyphRegion(578, 7), new GlyphRegion(588, 6),
			new GlyphRegion(598, 6), new GlyphRegion(605, 7), new GlyphRegion(616, 7), new GlyphRegion(624, 8), new GlyphRegion(633, 8), new GlyphRegion(642, 7),
			new GlyphRegion(650, 7), new GlyphRegion(658, 8), new GlyphRegion(667, 8), new GlyphRegion(676, 5), new GlyphRegion(682, 6), new GlyphRegion(689, 8),
			new GlyphRegion(698, 6), new GlyphRegion(706, 9), new GlyphRegion(716, 8), new GlyphRegion(725, 9), new GlyphRegion(735, 7), new GlyphRegion(743, 9),
			new GlyphRegion(753, 8), new GlyphRegion(763, 7), new GlyphRegion(771, 7), new GlyphRegion(780, 8), new GlyphRegion(789, 7), new GlyphRegion(800, 12),
			new GlyphRegion(813, 7), new GlyphRegion(824, 9), new GlyphRegion(834, 7), new GlyphRegion(842, 7), new GlyphRegion(850, 7), new GlyphRegion(858, 7),
			new GlyphRegion(866, 7), new GlyphRegion(874, 7), new GlyphRegion(882, 7), new GlyphRegion(890, 7), new GlyphRegion(898, 7), new GlyphRegion(906, 7),
			new GlyphRegion(914, 7), new GlyphRegion(922, 7), new GlyphRegion(930, 7), new GlyphRegion(938, 7), new GlyphRegion(946, 7), new GlyphRegion(956, 7),
			new GlyphRegion(966, 7), new GlyphRegion(974, 7), new GlyphRegion(982, 7), new GlyphRegion(990, 7), new GlyphRegion(998, 7), new GlyphRegion(1006, 7),
			new GlyphRegion(1014, 7), new GlyphRegion(1022, 7), new GlyphRegion(1030, 7), new GlyphRegion(1038, 7), new GlyphRegion(1048, 7), new GlyphRegion(1057, 8),
			new GlyphRegion(1066, 7), new GlyphRegion(1074, 7), new GlyphRegion(1082, 3), new GlyphRegion(1088, 3), new GlyphRegion(1094, 3), new GlyphRegion(1098, 5),
			new GlyphRegion(1104, 3), new GlyphRegion(1108, 7), new GlyphRegion(1116, 7), new GlyphRegion(1124, 7), new GlyphRegion(1132, 7), new GlyphRegion(1140, 8),
			new GlyphRegion(1149, 7), new GlyphRegion(1157, 7), new GlyphRegion(1167, 8), new GlyphRegion(1176, 8), new GlyphRegion(1185, 7), new GlyphRegion(1193, 7),
			new GlyphRegion(1202, 8), new GlyphRegion(1211, 8), new GlyphRegion(1220, 8), new GlyphRegion(1229, 8), new GlyphRegion(1238, 8), new GlyphRegion(1247, 8),
			new GlyphRegion(1256, 7), new GlyphRegion(1264, 7), new GlyphRegion(1272, 7), new GlyphRegion(1280, 7), new GlyphRegion(1288, 7), new GlyphRegion(1296, 8),
			new GlyphRegion(1306, 9), new GlyphRegion(1316, 8), new GlyphRegion(1326, 9), new GlyphRegion(1336, 9), new GlyphRegion(1346, 9), new GlyphRegion(1356, 9),
			new GlyphRegion(1366, 9), new GlyphRegion(1376, 8), new GlyphRegion(1385, 8), new GlyphRegion(1394, 8), new GlyphRegion(1403, 9), new GlyphRegion(1413, 7),
			new GlyphRegion(1424, 7), new GlyphRegion(1435, 7), new GlyphRegion(1445, 9), new GlyphRegion(1455, 7), new GlyphRegion(1465, 7), new GlyphRegion(1476, 10),
			new GlyphRegion(1487, 7), new GlyphRegion(1498, 9), new GlyphRegion(1508, 10), new GlyphRegion(1519, 9), new GlyphRegion(1529, 9), new GlyphRegion(1539, 8),
			new GlyphRegion(1550, 10), new GlyphRegion(1561, 10), new GlyphRegion(1572, 10), new GlyphRegion(1583, 9), new GlyphRegion(1593, 7), new GlyphRegion(1601, 7),
			new GlyphRegion(1609, 7), new GlyphRegion(1617, 7), new GlyphRegion(1625, 7), new GlyphRegion(1633, 7), new GlyphRegion(1641, 8), new GlyphRegion(1650, 9),
			new GlyphRegion(1660, 8), new GlyphRegion(1669, 7), new GlyphRegion(1677, 7), new GlyphRegion(1685, 5), new GlyphRegion(1691, 5), new GlyphRegion(1697, 5),
			new GlyphRegion(1703, 5), new GlyphRegion(1709, 5), new GlyphRegion(1715, 9), new GlyphRegion(1725, 9), new GlyphRegion(1735, 9), new GlyphRegion(1745, 9),
			new GlyphRegion(1755, 9), new GlyphRegion(1765, 9), new GlyphRegion(1775, 10), new GlyphRegion(1786, 9), new GlyphRegion(1797, 9), new GlyphRegion(1807, 9),
			new GlyphRegion(1817, 9), new GlyphRegion(1827, 10), new GlyphRegion(1838, 10), new GlyphRegion(1849, 10), new GlyphRegion(1860, 10), new GlyphRegion(1871, 10),
			new GlyphRegion(1882, 10), new GlyphRegion(1893, 8), new GlyphRegion(1902, 8), new GlyphRegion(1911, 8), new GlyphRegion(1920, 8), new GlyphRegion(1929, 8),
			new GlyphRegion(1938, 9), new GlyphRegion(1949, 10), new GlyphRegion(1960, 10), new GlyphRegion(1971, 10), new GlyphRegion(1982, 10), new GlyphRegion(1993, 10),
			new GlyphRegion(2004, 9), new GlyphRegion(2014, 9), new GlyphRegion(2024, 9), new GlyphRegion(2034, 9), new GlyphRegion(2044, 9)};

	/**
	 * Glyph index of the last character processed by drawWrappedText, printed when wrapping
	 * throws.
	 */
	private static int lastIndex;

	static {
		GlyphRegion[] glyphExtras = {new GlyphRegion(10, 12),
				new GlyphRegion(23, 7), new GlyphRegion(29, 12),
				new GlyphRegion(42, 11), new GlyphRegion(52, 13),
				new GlyphRegion(64, 11), new GlyphRegion(75, 12),
				new GlyphRegion(65, 11), new GlyphRegion(97, 11),
				new GlyphRegion(107, 12)};
		lastIndex = 0;
	}

	/**
	 * Each glyph is copied at y with no transform and anchor 0, which acts as top-left, and x
	 * advances by its width. For example, glyphs 7 and 5 wide drawn from x 10 land at 10 and 17,
	 * and the next one would start at 22.
	 */
	public final static void drawText(String text, int x, int y, Graphics g)
	{
		textWidth = 0;
		char[] chars = text.toCharArray();
		for(int i=0;i<chars.length;i++){
			int index = charset.indexOf(chars[i]);
			// A character missing from charset falls back to index 0, the first charset entry.
			if (index == -1) index=0;
			g.drawRegion(fontImage, glyphs[index].sourceX, 0, glyphs[index].width, 16, 0, x, y, 0);
			x+= glyphs[index].width;
			textWidth += glyphs[index].width;
		}
	}

	/**
	 * Wraps text at maxWidth, counting from an initial 10. Each line is centred on the screen width,
	 * so x is not used. Lines are 20 pixels apart, AppContext.blockHeight restarts at 30 and grows by
	 * 20 per break, and AppContext.contentY ends at the y of the last line.
	 */
	public final static void drawWrappedText(String text, int x, int y, int maxWidth,Graphics g)
	{
		// count starts at 10, so a line holds at most maxWidth - 10 pixels of glyphs; for example,
		// maxWidth 100 allows 90.
		try{int count = 10;
		int startIndex = 0;
		// Starts at 30 on every call, so the value reflects only the text drawn by this call.
		AppContext.blockHeight = 30;
		char[] chars = text.toCharArray();
		for(int i=0;i<chars.length;i++){
			boolean scanning =true;
			int index = charset.indexOf(chars[i]);
			if (index == -1) index=0;
			count+= glyphs[index].width;
			if (count > maxWidth){
				// If the next character is a space, the break goes right after the current one.
				// Otherwise, also at the last character, the loop walks back to the last space
				// and breaks before it; a word with no space after the line start is cut before
				// the overflowing character instead.
				if(i+1==text.length() || text.charAt(i+1)!=' ') {
					// back up to the last space before breaking the line
					int end = i;
					while (scanning ==true){
						if (text.charAt(i) ==' ' || i==startIndex){
							// When the walk back reaches startIndex without finding a space, the
							// cut goes at end but never at startIndex itself, so every line takes
							// at least one character and the loop always advances; for example,
							// startIndex 0 and end 0 give a cut at 1.
							if (i==startIndex) i = Math.max(end, startIndex+1);
							drawText(text.substring(startIndex,i),centerX(text.substring(startIndex,i),AppContext.width),y,g);
							scanning=false;
							AppContext.blockHeight += 20;
						}
						// Runs once more after drawing, leaving i one below the cut, so startIndex
						// = i + 1 lands exactly on the cut.
						i = i-1;
					}
				}
				else {
					// The next character is a space, so this line keeps the overflowing character
					// and the space becomes the first character of the next line.
					drawText(text.substring(startIndex,i+1),centerX(text.substring(startIndex,i+1),AppContext.width),y,g);
					AppContext.blockHeight += 20;
				}
				// The for loop's increment makes i equal startIndex, so the carried characters are
				// measured again from count 10. For example, an overflow at i 12 with the last
				// space at 8 draws [startIndex, 8), sets startIndex to 8, and resumes measuring at
				// 8 with the space.
				startIndex = i+1;
				count = 10;
				y += 20;
			}
			lastIndex = index;
		}
		// The rest of the text is always drawn after the loop, so text that fits draws one centred
		// line at the given y.
		drawText(text.substring(startIndex,text.length()),centerX(text.substring(startIndex,text.length()),AppContext.width),y,g);
		// contentY is the y of the last line drawn, which AboutScreen.scrollUp compares with the
		// screen height to decide whether it may scroll.
		AppContext.contentY = y;}
		catch (Exception ex){
			// Any exception stops drawing; lines already drawn stay, blockHeight keeps its partial
			// count and contentY keeps its previous value.
			System.out.println("vitrichar:" + lastIndex);
		}
	}

	/**
	 * Returns (width - text width) / 2; for example, width 240 and text 100 wide give 70. Text wider
	 * than width gives a negative start.
	 */
	private static int centerX(String text, int width ){
		int count =0;
		char[] chars = text.toCharArray();
		for(int i=0;i<chars.length;i++){
			int index = charset.indexOf(chars[i]);
			// Uses the same fallback to index 0 as drawText, so the measured width matches what is
			// drawn.
			if (index == -1) index=0;
			count+= glyphs[index].width;
		}
		return (width-count)/2;


	}
}
