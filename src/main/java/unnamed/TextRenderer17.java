/*
 * Draws strings onto a MIDP Graphics by copying 17-pixel-tall strips from one shared glyph sheet,
 * picking each strip by the character's position in charset and the matching glyphTable entry.
 * drawText places glyphs side by side at their table widths. drawWrapped adds those same widths to
 * find break points and hands each line to drawText. When a line would begin with a space,
 * drawWrapped drops that space before drawing. Every field is static, so glyphSheet must be set
 * first, and each wrapped call leaves AppContext.blockHeight and AppContext.contentY updated.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer17 {
    /**
     * Shared source image; it must be assigned before any drawing and be at least 17 pixels tall
     * and wide enough for every sourceX plus width, since drawRegion refuses a region that leaves
     * the image.
     */
    public static Image glyphSheet;
    /**
     * Running total of the widths drawn by the most recent drawText call; it starts at zero on
     * each call, so after drawWrapped it reflects only the final line.
     */
    private static int drawnWidth;
    /**
     * Position i here selects glyphTable[i]. For a character that occurs twice, indexOf stops at
     * the first occurrence, so that earlier entry's region is the one drawn.
     */
    private static String charset = " 1234567890:;\u201d\u201d\u2019\u2019\u201b\u2019`\u201c\u201d\u00ab\u00bb\u2039\u203a<,>.?/!@#$%^&*()-_=+|\\[]{}~`abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u0111\u00e1\u00e0\u1ea3\u00e3\u1ea1\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u00e9\u00e8\u1ebb\u1ebd\u1eb9\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u00ed\u00ec\u1ec9\u0129\u1ecb\u00f3\u00f2\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00fa\u00f9\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1\u00fd\u1ef3\u1ef7\u1ef9\u1ef5\u0110\u00c1\u00c0\u1ea2\u00c3\u1ea0\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00c9\u00c8\u1eba\u1ebc\u1eb8\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u00cd\u00cc\u1ec8\u0128\u1eca\u00d3\u00d2\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00da\u00d9\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0\u00dd\u1ef2\u1ef6\u1ef8\u1ef4";
    /**
     * The widths and offsets differ from the 16-pixel renderer, so the two tables are not
     * interchangeable: here '1' is (6,6), not (5,6). Entry i must describe charset position i. Any
     * insertion or removal in either list shifts every later lookup, and a position past the
     * table's end throws ArrayIndexOutOfBoundsException.
     */
    private static GlyphRegion[] glyphTable = new GlyphRegion[] {
                                            new GlyphRegion(0,4), new GlyphRegion(6,6), new GlyphRegion(13,7), new GlyphRegion(21,7),
                                            new GlyphRegion(29,9), new GlyphRegion(39,7), new GlyphRegion(47,8), new GlyphRegion(56,7),
                                            new GlyphRegion(64,8), new GlyphRegion(73,8), new GlyphRegion(82,8), new GlyphRegion(91,3),
                                            new GlyphRegion(95,4), new GlyphRegion(100,7), new GlyphRegion(108,7), new GlyphRegion(116,5),
                                            new GlyphRegion(122,5), new GlyphRegion(128,5), new GlyphRegion(134,5), new GlyphRegion(140,4),
                                            new GlyphRegion(145,7), new GlyphRegion(153,7), new GlyphRegion(161,7), new GlyphRegion(169,7),
                                            new GlyphRegion(177,4), new GlyphRegion(182,4), new GlyphRegion(187,8), new GlyphRegion(196,5),
                                            new GlyphRegion(202,8), new GlyphRegion(211,3), new GlyphRegion(215,6), new GlyphRegion(222,8),
                                            new GlyphRegion(231,3), new GlyphRegion(235,12), new GlyphRegion(248,9), new GlyphRegion(258,8),
                                            new GlyphRegion(267,13), new GlyphRegion(281,9), new GlyphRegion(291,11), new GlyphRegion(303,8),
                                            new GlyphRegion(312,6), new GlyphRegion(319,5), new GlyphRegion(325,5), new GlyphRegion(331,10),
                                            new GlyphRegion(342,9), new GlyphRegion(352,10), new GlyphRegion(363,3), new GlyphRegion(367,7),
                                            new GlyphRegion(375,6), new GlyphRegion(382,5), new GlyphRegion(388,8), new GlyphRegion(397,8),
                                            new GlyphRegion(406,10), new GlyphRegion(417,4), new GlyphRegion(422,7), new GlyphRegion(430,8),
                                            new GlyphRegion(439,7), new GlyphRegion(448,8), new GlyphRegion(457,8), new GlyphRegion(466,6),
                                            new GlyphRegion(473,8), new GlyphRegion(482,7), new GlyphRegion(490,3), new GlyphRegion(494,5),
                                            new GlyphRegion(500,8), new GlyphRegion(509,3), new GlyphRegion(513,11), new GlyphRegion(525,6),
                                            new GlyphRegion(533,8), new GlyphRegion(542,8), new GlyphRegion(551,8), new GlyphRegion(560,5),
                                            new GlyphRegion(567,7), new GlyphRegion(575,5), new GlyphRegion(582,7), new GlyphRegion(590,7),
                                            new GlyphRegion(599,11), new GlyphRegion(611,8), new GlyphRegion(620,7), new GlyphRegion(629,7),
                                            new GlyphRegion(637,9), new GlyphRegion(648,8), new GlyphRegion(657,9), new GlyphRegion(667,9),
                                            new GlyphRegion(677,8), new GlyphRegion(686,7), new GlyphRegion(695,10), new GlyphRegion(706,9),
                                            new GlyphRegion(716,6), new GlyphRegion(723,6), new GlyphRegion(730,9), new GlyphRegion(740,7),
                                            new GlyphRegion(749,10), new GlyphRegion(760,9), new GlyphRegion(770,10), new GlyphRegion(781,8),
                                            new GlyphRegion(790,10), new GlyphRegion(802,9), new GlyphRegion(813,9), new GlyphRegion(823,7),
                                            new GlyphRegion(832,9), new GlyphRegion(842,9), new GlyphRegion(853,13), new GlyphRegion(867,9),
                                            new GlyphRegion(877,10), new GlyphRegion(888,8), new GlyphRegion(897,8), new GlyphRegion(908,7),
                                            new GlyphRegion(916,7), new GlyphRegion(924,7), new GlyphRegion(932,7), new GlyphRegion(940,7),
                                            new GlyphRegion(948,7), new GlyphRegion(956,7), new GlyphRegion(964,7), new GlyphRegion(972,7),
                                            new GlyphRegion(980,7), new GlyphRegion(988,7), new GlyphRegion(996,7), new GlyphRegion(1004,7),
                                            new GlyphRegion(1014,7), new GlyphRegion(1022,9), new GlyphRegion(1032,7), new GlyphRegion(1040,7),
                                            new GlyphRegion(1048,8), new GlyphRegion(1057,8), new GlyphRegion(1066,8), new GlyphRegion(1075,8),
                                            new GlyphRegion(1084,8), new GlyphRegion(1093,8), new GlyphRegion(1102,9), new GlyphRegion(1113,8),
                                            new GlyphRegion(1122,9), new GlyphRegion(1132,8), new GlyphRegion(1141,8), new GlyphRegion(1150,3),
                                            new GlyphRegion(1156,3), new GlyphRegion(1162,4), new GlyphRegion(1167,3), new GlyphRegion(1174,3),
                                            new GlyphRegion(1178,8), new GlyphRegion(1187,8), new GlyphRegion(1196,8), new GlyphRegion(1205,8),
                                            new GlyphRegion(1214,8), new GlyphRegion(1223,8), new GlyphRegion(1232,8), new GlyphRegion(1242,8),
                                            new GlyphRegion(1251,9), new GlyphRegion(1261,8), new GlyphRegion(1270,8), new GlyphRegion(1279,9),
                                            new GlyphRegion(1289,9), new GlyphRegion(1299,9), new GlyphRegion(1309,9), new GlyphRegion(1319,9),
                                            new GlyphRegion(1329,9), new GlyphRegion(1339,7), new GlyphRegion(1347,7), new GlyphRegion(1355,7),
                                            new GlyphRegion(1363,7), new GlyphRegion(1371,7), new GlyphRegion(1379,8), new GlyphRegion(1389,9),
                                            new GlyphRegion(1399,9), new GlyphRegion(1409,9), new GlyphRegion(1419,9), new GlyphRegion(1429,9),
                                            new GlyphRegion(1439,8), new GlyphRegion(1448,8), new GlyphRegion(1457,8), new GlyphRegion(1466,8),
                                            new GlyphRegion(1475,9), new GlyphRegion(1485,9), new GlyphRegion(1496,10), new GlyphRegion(1507,10),
                                            new GlyphRegion(1518,9), new GlyphRegion(1528,10), new GlyphRegion(1539,10),
                                            new GlyphRegion(1550,10), new GlyphRegion(1561,10), new GlyphRegion(1572,10),
                                            new GlyphRegion(1583,10), new GlyphRegion(1594,10), new GlyphRegion(1605,10),
                                            new GlyphRegion(1616,9), new GlyphRegion(1626,10), new GlyphRegion(1637,10),
                                            new GlyphRegion(1648,10), new GlyphRegion(1659,10), new GlyphRegion(1670,9),
                                            new GlyphRegion(1680,8), new GlyphRegion(1689,8), new GlyphRegion(1698,8),
                                            new GlyphRegion(1707,8), new GlyphRegion(1716,8), new GlyphRegion(1725,8),
                                            new GlyphRegion(1734,9), new GlyphRegion(1744,9), new GlyphRegion(1754,9),
                                            new GlyphRegion(1764,8), new GlyphRegion(1773,8), new GlyphRegion(1782,6),
                                            new GlyphRegion(1789,6), new GlyphRegion(1796,5), new GlyphRegion(1802,6),
                                            new GlyphRegion(1809,6), new GlyphRegion(1816,10), new GlyphRegion(1827,10),
                                            new GlyphRegion(1838,10), new GlyphRegion(1849,10), new GlyphRegion(1860,9),
                                            new GlyphRegion(1870,10), new GlyphRegion(1881,10), new GlyphRegion(1892,10),
                                            new GlyphRegion(1903,10), new GlyphRegion(1914,10), new GlyphRegion(1925,9),
                                            new GlyphRegion(1935,11), new GlyphRegion(1947,11), new GlyphRegion(1959,11),
                                            new GlyphRegion(1971,11), new GlyphRegion(1983,11), new GlyphRegion(1995,11),
                                            new GlyphRegion(2007,9), new GlyphRegion(2017,9), new GlyphRegion(2027,9),
                                            new GlyphRegion(2037,9), new GlyphRegion(2047,9), new GlyphRegion(2057,11),
                                            new GlyphRegion(2069,11), new GlyphRegion(2081,11), new GlyphRegion(2093,11),
                                            new GlyphRegion(2105,11), new GlyphRegion(2117,11), new GlyphRegion(2129,10),
                                            new GlyphRegion(2140,10), new GlyphRegion(2151,9), new GlyphRegion(2161,10),
                                            new GlyphRegion(2172,10)
                                            };

    static {
        // Digit glyph regions, built but never used
        GlyphRegion[] TTJGlyphRegion = new GlyphRegion[]{
                                                new GlyphRegion(10,12),new GlyphRegion(23,7),
                                                new GlyphRegion(29,12),new GlyphRegion(42,11),new GlyphRegion(52,13),
                                                new GlyphRegion(64,11),new GlyphRegion(75,12),new GlyphRegion(65,11),
                                                new GlyphRegion(97,11),new GlyphRegion(107,12)
                                                };
    }

    /**
     * Draws text on a single row from (x, y), advancing x by each glyph's width; text must not be
     * null. Example: "11" draws the strip at 6, width 6, at x and again at x+6, ending with
     * drawnWidth 12.
     */
    public static void drawText(String text, int x, int y, Graphics g) {
        drawnWidth = 0;
        char[] charArray = text.toCharArray();
        int index;
        for (int i = 0; i<charArray.length; i++) {
            // Characters not found in charset fall back to position 0 and draw as a 4-pixel space,
            // keeping the row's width consistent with drawWrapped's measurement.
            if ((index = charset.indexOf(charArray[i]))==-1) index = 0;
            // Copies a 17-pixel-tall strip from row 0 of the sheet with no transform; anchor 0
            // counts as top-left in MIDP, so (x, y) is the glyph's upper-left corner.
            g.drawRegion(glyphSheet,glyphTable[index].sourceX,0,glyphTable[index].width,17,0,x,y,0);
            x += glyphTable[index].width;
            drawnWidth += glyphTable[index].width;
        }
    }

    // Draws text broken into lines 20 px apart once x passes maxWidth, skipping a leading space per line
    public static void drawWrapped(String text, int x, int y, int maxWidth, Graphics g) {
        // Holds the current line's right edge as a screen x, so maxWidth is compared as an
        // absolute right limit, not as room measured from x.
        int lx = x;
        // Start index in text of the line being built.
        int ln = 0;
        // Starts at 30 for the first line on each call and rises by 20 at every break; two breaks
        // give 70.
        AppContext.blockHeight = 30;
        char[] charArray = text.toCharArray();
        int index;
        for (int i = 0; i<charArray.length; i++) {
            int j = 1;
            if ((index = charset.indexOf(charArray[i]))==-1) index = 0;
            lx += glyphTable[index].width;
            // Only a strict overflow breaks, so glyphs ending exactly at maxWidth stay on the
            // current line.
            if (lx > maxWidth) {
                if (text.charAt(i) != ' ') {
                    // step back to the last space and break the line there; a word with no space
                    // after the line start is cut before the overflowing character instead
                    int end = i;
                    // Moves i backwards from the overflowing character until a space or the line
                    // start stops it; j is the stop flag.
                    while (j == 1) {
                        if (text.charAt(i) == ' ' || i == ln) {
                            // With no space to break at, the line ends before the overflowing
                            // glyph, or after it when that glyph is the line's first.
                            if (i == ln) i = Math.max(end, ln + 1);
                            // Skips one space at the line start, as left by breaking at a space.
                            // The ln < length-1 test keeps substring(ln, ln+1) inside the string.
                            if (((ln<(text.length()-1))) && (text.substring(ln,ln+1).equals(" "))) ln = ln+1;
                            // Draws the line up to, but not including, the break space.
                            drawText(text.substring(ln,i), x, y, g);
                            j = 0;
                            AppContext.blockHeight += 20;
                        }
                        // Executed even after drawing, so on exit i sits one before the break.
                        // That puts ln on the break and lets the for loop's i++ re-measure from
                        // there.
                        i--;
                    }
                } else {
                    // When the overflowing character is a space, it is drawn as the last glyph of
                    // this line, and the next line begins after it.
                    drawText(text.substring(ln,i+1),x,y,g);
                    AppContext.blockHeight += 20;
                }
                // Lines are 20 pixels apart, and lx returns to x because every character from ln
                // on is measured again.
                ln = i+1;
                lx = x;
                y += 20;
            }
        }
        // Drops a space left at the start of the last line. The ln < length-1 test leaves a lone
        // space at the final index in place, so it is drawn.
        if (((ln<(text.length()-1))) && (text.substring(ln,ln+1).equals(" "))) ln = ln+1;
        // Draws the remaining tail. Empty text draws nothing with blockHeight still 30; text
        // breaking at its very last character draws an empty string one line lower.
        drawText(text.substring(ln,text.length()),x,y,g);
        // Set to the top y of the last line, so the text's bottom edge is this value plus 17.
        AppContext.contentY = y;
    }
}
