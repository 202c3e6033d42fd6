package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Same glyph scheme as VietFontRenderer, with a smaller set of letters and Vietnamese letters.
 * Digits and punctuation fall back to glyph 0, the space.
 */
public final class CompactFontRenderer {
	public static Image fontImage;
	public static int lineWidth;
	/**
	 * Index in this string equals index in glyphTable. Entries after the lowercase Vietnamese
	 * letters are the uppercase forms in the same order as the string.
	 */
	private static String charMap = " abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+"\u0111\u00e1\u00e0\u1ea3\u00e3\u1ea1\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u00e9\u00e8\u1ebb\u1ebd\u1eb9\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u00ed\u00ec\u1ec9\u0129\u1ecb\u00f3\u00f2\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00fa\u00f9\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1\u00fd\u1ef3\u1ef7\u1ef9\u1ef5\u0110\u00c1\u00c0\u1ea2\u00c3\u1ea0\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00c9\u00c8\u1eba\u1ebc\u1eb8\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u00cd\u00cc\u1ec8\u0128\u1eca\u00d3\u00d2\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00da\u00d9\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0\u00dd\u1ef2\u1ef6\u1ef8\u1ef4";

	private static GlyphRegion[] glyphTable = {
		new GlyphRegion(0, 5), // <space>
		new GlyphRegion(7, 8), // a
		new GlyphRegion(17, 8), // b
		new GlyphRegion(27, 7), // c
		new GlyphRegion(36, 8), // d
		new GlyphRegion(46, 8), // e
		new GlyphRegion(56, 6), // f
		new GlyphRegion(64, 8), // g
		new GlyphRegion(74, 8), // h
		new GlyphRegion(84, 4), // i
		new GlyphRegion(90, 6), // j
		new GlyphRegion(98, 8), // k
		new GlyphRegion(108, 4), // l
		new GlyphRegion(114, 11), // m
		new GlyphRegion(127, 8), // n
		new GlyphRegion(137, 8), // o
		new GlyphRegion(147, 8), // p
		new GlyphRegion(157, 8), // q
		new GlyphRegion(167, 6), // r
		new GlyphRegion(175, 7), // s
		new GlyphRegion(184, 6), // t
		new GlyphRegion(192, 8), // u
		new GlyphRegion(202, 8), // v
		new GlyphRegion(212, 12), // w
		new GlyphRegion(226, 10), // x
		new GlyphRegion(238, 7), // y
		new GlyphRegion(249, 7), // z
		new GlyphRegion(258, 9), // A
		new GlyphRegion(271, 8), // B
		new GlyphRegion(281, 8), // C
		new GlyphRegion(291, 9), // D
		new GlyphRegion(302, 7), // E
		new GlyphRegion(311, 7), // F
		new GlyphRegion(320, 9), // G
		new GlyphRegion(331, 9), // H
		new GlyphRegion(342, 6), // I
		new GlyphRegion(350, 7), // J
		new GlyphRegion(359, 9), // K
		new GlyphRegion(370, 7), // L
		new GlyphRegion(379, 10), // M
		new GlyphRegion(391, 9), // N
		new GlyphRegion(402, 10), // O
		new GlyphRegion(414, 8), // P
		new GlyphRegion(424, 10), // Q
		new GlyphRegion(436, 10), // R
		new GlyphRegion(448, 8), // S
		new GlyphRegion(459, 8), // T
		new GlyphRegion(469, 9), // U
		new GlyphRegion(480, 8), // V
		new GlyphRegion(493, 14), // W
		new GlyphRegion(509, 9), // X
		new GlyphRegion(522, 8), // Y
		new GlyphRegion(535, 8), // Z
		new GlyphRegion(545, 8), // đ
		new GlyphRegion(555, 8), // á
		new GlyphRegion(565, 8), // à
		new GlyphRegion(575, 8), // ả
		new GlyphRegion(585, 8), // ã
		new GlyphRegion(595, 8), // ạ
		new GlyphRegion(605, 8), // ă
		new GlyphRegion(615, 8), // ắ
		new GlyphRegion(625, 8), // ằ
		new GlyphRegion(635, 8), // ẳ
		new GlyphRegion(645, 8), // ẵ
		new GlyphRegion(655, 8), // ặ
		new GlyphRegion(665, 8), // â
		new GlyphRegion(675, 9), // ấ
		new GlyphRegion(686, 8), // ầ
		new GlyphRegion(698, 8), // ẩ
		new GlyphRegion(708, 8), // ẫ
		new GlyphRegion(718, 8), // ậ
		new GlyphRegion(728, 8), // é
		new GlyphRegion(738, 8), // è
		new GlyphRegion(748, 8), // ẻ
		new GlyphRegion(758, 8), // ẽ
		new GlyphRegion(768, 8), // ẹ
		new GlyphRegion(778, 8), // ê
		new GlyphRegion(788, 10), // ế
		new GlyphRegion(800, 10), // ề
		new GlyphRegion(812, 9), // ể
		new GlyphRegion(823, 8), // ễ
		new GlyphRegion(833, 8), // ệ
		new GlyphRegion(843, 5), // í
		new GlyphRegion(850, 4), // ì
		new GlyphRegion(857, 4), // ỉ
		new GlyphRegion(863, 5), // ĩ
		new GlyphRegion(870, 4), // ị
		new GlyphRegion(876, 8), // ó
		new GlyphRegion(886, 8), // ò
		new GlyphRegion(896, 8), // ỏ
		new GlyphRegion(906, 8), // õ
		new GlyphRegion(916, 8), // ọ
		new GlyphRegion(926, 8), // ô
		new GlyphRegion(936, 10), // ố
		new GlyphRegion(948, 9), // ồ
		new GlyphRegion(960, 8), // ổ
		new GlyphRegion(970, 8), // ỗ
		new GlyphRegion(980, 8), // ộ
		new GlyphRegion(990, 8), // ơ
		new GlyphRegion(1000, 8), // ớ
		new GlyphRegion(1010, 8), // ờ
		new GlyphRegion(1020, 8), // ở
		new GlyphRegion(1030, 8), // ỡ
		new GlyphRegion(1040, 8), // ợ
		new GlyphRegion(1050, 8), // ú
		new GlyphRegion(1060, 8), // ù
		new GlyphRegion(1070, 8), // ủ
		new GlyphRegion(1080, 8), // ũ
		new GlyphRegion(1090, 8), // ụ
		new GlyphRegion(1100, 9), // ư
		new GlyphRegion(1111, 9), // ứ
		new GlyphRegion(1122, 9), // ừ
		new GlyphRegion(1133, 9), // ử
		new GlyphRegion(1144, 9), // ữ
		new GlyphRegion(1155, 9), // ự
		new GlyphRegion(1166, 9), // ý
		new GlyphRegion(1177, 9), // ỳ
		new GlyphRegion(1188, 9), // ỷ
		new GlyphRegion(1199, 8), // ỹ
		new GlyphRegion(1209, 9), // ỵ
		new GlyphRegion(1220, 10),
		new GlyphRegion(1232, 11),
		new GlyphRegion(1245, 11),
		new GlyphRegion(1258, 10),
		new GlyphRegion(1270, 10),
		new GlyphRegion(1282, 11),
		new GlyphRegion(1295, 11),
		new GlyphRegion(1308, 11),
		new GlyphRegion(1321, 11),
		new GlyphRegion(1334, 10),
		new GlyphRegion(1346, 11),
		new GlyphRegion(1359, 11),
		new GlyphRegion(1372, 10),
		new GlyphRegion(1384, 10),
		new GlyphRegion(1396, 10),
		new GlyphRegion(1408, 10),
		new GlyphRegion(1420, 11),
		new GlyphRegion(1433, 9), 
		new GlyphRegion(1444, 7),
		new GlyphRegion(1453, 7),
		new GlyphRegion(1462, 7),
		new GlyphRegion(1471, 7),
		new GlyphRegion(1480, 7),
		new GlyphRegion(1489, 7),
		new GlyphRegion(1498, 9),
		new GlyphRegion(1509, 9),
		new GlyphRegion(1520, 9),
		new GlyphRegion(1531, 7),
		new GlyphRegion(1540, 7),
		new GlyphRegion(1549, 6),
		new GlyphRegion(1557, 6),
		new GlyphRegion(1565, 6),
		new GlyphRegion(1573, 6),
		new GlyphRegion(1581, 6),
		new GlyphRegion(1589, 10),
		new GlyphRegion(1601, 10),
		new GlyphRegion(1613, 10),
		new GlyphRegion(1625, 10),
		new GlyphRegion(1637, 10),
		new GlyphRegion(1649, 10),
		new GlyphRegion(1661, 10),
		new GlyphRegion(1673, 11),
		new GlyphRegion(1686, 10),
		new GlyphRegion(1698, 10),
		new GlyphRegion(1710, 10),
		new GlyphRegion(1722, 11),
		new GlyphRegion(1735, 11),
		new GlyphRegion(1748, 11),
		new GlyphRegion(1761, 11),
		new GlyphRegion(1774, 11),
		new GlyphRegion(1787, 11),
		new GlyphRegion(1800, 9),
		new GlyphRegion(1811, 9),
		new GlyphRegion(1822, 9),
		new GlyphRegion(1833, 9),
		new GlyphRegion(1844, 9),
		new GlyphRegion(1855, 10),
		new GlyphRegion(1867, 10),
		new GlyphRegion(1879, 10),
		new GlyphRegion(1891, 10),
		new GlyphRegion(1903, 10),
		new GlyphRegion(1915, 10),
		new GlyphRegion(1927, 11),
		new GlyphRegion(1940, 11),
		new GlyphRegion(1953, 11),
		new GlyphRegion(1966, 10),
		new GlyphRegion(1978, 11),
	};
	static {
		// unused glyph regions
		GlyphRegion[] glyphTable2 = {
			new GlyphRegion(10, 12),
			new GlyphRegion(23, 7),
			new GlyphRegion(29, 12),
			new GlyphRegion(42, 11),
			new GlyphRegion(52, 13),
			new GlyphRegion(64, 11),
			new GlyphRegion(75, 12),
			new GlyphRegion(65, 11),
			new GlyphRegion(97, 11),
			new GlyphRegion(107, 12),
		};
	}

	/**
	 * Draws each glyph 17 px tall. After each glyph it updates AppContext.textEndX to the next pen
	 * position, so after the call that field holds the x just past the text. lineWidth is the
	 * total drawn width. Null or failed input is caught and printed, and AppContext.textEndX then
	 * keeps its earlier value.
	 */
	public static void drawText(String text, int x, int y, Graphics g) {
		try {
			int glyphIndex = 0;
			lineWidth = 0;
			char[] chars = text.toCharArray();
			int i = 0;
			while (i < chars.length) {
				glyphIndex = charMap.indexOf(chars[i]);
				if (glyphIndex == -1)
					glyphIndex = 0;
				g.drawRegion(fontImage, glyphTable[glyphIndex].sourceX, 0,
						glyphTable[glyphIndex].width, 17, 0, x, y, 0); // draw
				x += glyphTable[glyphIndex].width;
				AppContext.textEndX = x;
				lineWidth += glyphTable[glyphIndex].width;
				i++;
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
	/**
	 * Returns (width - textWidth) / 2, using integer division that truncates toward zero. For
	 * example, width = 240 with text 50 wide gives 95. If the text is wider than width, the result
	 * is negative.
	 */
	public static int getCenteredX(String text, int width) {
    	int glyphIndex = 0;					
    	int textWidth=0;
		char[] chars=text.toCharArray();
		int i=0;
		
		while(i<chars.length){
				glyphIndex=charMap.indexOf(chars[i]);
				if (glyphIndex==-1) glyphIndex=0;
				textWidth += glyphTable[glyphIndex].width;
				i++;
		}
		
		return (width-textWidth)/2;
	}
}
