/*
 * Draws strings onto a MIDP Graphics by copying 16-pixel-tall strips out of one shared glyph sheet
 * image. Each strip is chosen by the character's position in charset and sized by the matching
 * glyphTable entry. drawText lays glyphs left to right with no spacing beyond each strip's own
 * width. drawWrapped adds the same widths to decide where lines break, then calls drawText once
 * per line. All state is static, so glyphSheet must be assigned before either method runs;
 * drawWrapped also leaves AppContext.blockHeight and AppContext.contentY set when it returns.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer16 {
    /**
     * Source image for every glyph. It must be assigned before drawing, be at least 16 pixels tall
     * and reach past the furthest sourceX plus width, because drawRegion rejects any region that
     * falls outside the image.
     */
    public static Image glyphSheet;
    /**
     * Sum of the widths drawn by the latest drawText call, reset to zero at its start; when
     * drawWrapped runs, each per-line call overwrites it, so it ends up holding the last line's
     * width.
     */
    private static int drawnWidth;
    /**
     * Lookup order for glyphs: the character at position i is drawn from glyphTable[i]. indexOf
     * returns the first match, so a character listed twice always uses the region at its earlier
     * position.
     */
    private static String charset = " 1234567890:;\u201d\u201d\u2019\u2019\u201b\u2019`\u201c\u201d\u00ab\u00bb\u2039\u203a<,>.?/!@#$%^&*()-_=+|\\[]{}~`abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u0111\u00e1\u00e0\u1ea3\u00e3\u1ea1\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u00e9\u00e8\u1ebb\u1ebd\u1eb9\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u00ed\u00ec\u1ec9\u0129\u1ecb\u00f3\u00f2\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00fa\u00f9\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1\u00fd\u1ef3\u1ef7\u1ef9\u1ef5\u0110\u00c1\u00c0\u1ea2\u00c3\u1ea0\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00c9\u00c8\u1eba\u1ebc\u1eb8\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u00cd\u00cc\u1ec8\u0128\u1eca\u00d3\u00d2\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00da\u00d9\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0\u00dd\u1ef2\u1ef6\u1ef8\u1ef4";
    /**
     * Entry i gives the horizontal strip in glyphSheet for charset position i. Adding, removing or
     * reordering a character in one therefore needs the same edit in the other; otherwise lookups
     * shift, and an index past the end throws ArrayIndexOutOfBoundsException. Strips mostly sit
     * one pixel apart: (0,4) covers columns 0 to 3 and the next strip starts at 5.
     */
    private static GlyphRegion[] glyphTable = new GlyphRegion[] {
                                            new GlyphRegion(0, 4), new GlyphRegion(5, 6), new GlyphRegion(12, 7), new GlyphRegion(20, 7),
                                            new GlyphRegion(28, 7), new GlyphRegion(36, 8), new GlyphRegion(45, 7), new GlyphRegion(53, 7),
                                            new GlyphRegion(61, 7), new GlyphRegion(69, 7), new GlyphRegion(77, 7), new GlyphRegion(85, 3),
                                            new GlyphRegion(89, 5), new GlyphRegion(95, 7), new GlyphRegion(103, 7), new GlyphRegion(111, 5),
                                            new GlyphRegion(117, 5), new GlyphRegion(123, 5), new GlyphRegion(129, 5), new GlyphRegion(135, 5),
                                            new GlyphRegion(141, 7), new GlyphRegion(149, 7), new GlyphRegion(157, 7), new GlyphRegion(165, 7),
                                            new GlyphRegion(173, 4), new GlyphRegion(178, 4), new GlyphRegion(183, 8), new GlyphRegion(192, 5),
                                            new GlyphRegion(198, 8), new GlyphRegion(207, 3), new GlyphRegion(211, 6), new GlyphRegion(218, 7),
                                            new GlyphRegion(226, 3), new GlyphRegion(230, 9), new GlyphRegion(240, 9), new GlyphRegion(250, 8),
                                            new GlyphRegion(259, 13), new GlyphRegion(273, 9), new GlyphRegion(283, 10), new GlyphRegion(294, 8),
                                            new GlyphRegion(303, 6), new GlyphRegion(310, 6), new GlyphRegion(317, 4), new GlyphRegion(322, 8),
                                            new GlyphRegion(331, 7), new GlyphRegion(339, 8), new GlyphRegion(348, 3), new GlyphRegion(352, 6),
                                            new GlyphRegion(359, 5), new GlyphRegion(365, 5), new GlyphRegion(371, 7), new GlyphRegion(379, 7),
                                            new GlyphRegion(387, 9), new GlyphRegion(397, 5), new GlyphRegion(403, 7), new GlyphRegion(411, 7),
                                            new GlyphRegion(419, 6), new GlyphRegion(426, 7), new GlyphRegion(434, 7), new GlyphRegion(442, 6),
                                            new GlyphRegion(449, 7), new GlyphRegion(457, 7), new GlyphRegion(465, 3), new GlyphRegion(469, 5),
                                            new GlyphRegion(475, 7), new GlyphRegion(483, 3), new GlyphRegion(487, 9), new GlyphRegion(498, 7),
                                            new GlyphRegion(506, 7), new GlyphRegion(514, 7), new GlyphRegion(522, 7), new GlyphRegion(530, 5),
                                            new GlyphRegion(536, 6), new GlyphRegion(543, 5), new GlyphRegion(549, 7), new GlyphRegion(557, 6),
                                            new GlyphRegion(566, 11), new GlyphRegion(578, 7), new GlyphRegion(588, 6), new GlyphRegion(598, 6),
                                            new GlyphRegion(605, 7), new GlyphRegion(616, 7), new GlyphRegion(624, 8), new GlyphRegion(633, 8),
                                            new GlyphRegion(642, 7), new GlyphRegion(650, 7), new GlyphRegion(658, 8), new GlyphRegion(667, 8),
                                            new GlyphRegion(676, 5), new GlyphRegion(682, 6), new GlyphRegion(689, 8), new GlyphRegion(698, 6),
                                            new GlyphRegion(706, 9), new GlyphRegion(716, 8), new GlyphRegion(725, 9), new GlyphRegion(735, 7),
                                            new GlyphRegion(743, 9), new GlyphRegion(753, 8), new GlyphRegion(763, 7), new GlyphRegion(771, 7),
                                            new GlyphRegion(780, 8), new GlyphRegion(789, 7), new GlyphRegion(800, 12), new GlyphRegion(813, 7),
                                            new GlyphRegion(824, 9), new GlyphRegion(834, 7), new GlyphRegion(842, 7), new GlyphRegion(850, 7),
                                            new GlyphRegion(858, 7), new GlyphRegion(866, 7), new GlyphRegion(874, 7), new GlyphRegion(882, 7),
                                            new GlyphRegion(890, 7), new GlyphRegion(898, 7), new GlyphRegion(906, 7), new GlyphRegion(914, 7),
                                            new GlyphRegion(922, 7), new GlyphRegion(930, 7), new GlyphRegion(938, 7), new GlyphRegion(946, 7),
                                            new GlyphRegion(956, 7), new GlyphRegion(966, 7), new GlyphRegion(974, 7), new GlyphRegion(982, 7),
                                            new GlyphRegion(990, 7), new GlyphRegion(998, 7), new GlyphRegion(1006, 7), new GlyphRegion(1014, 7),
                                            new GlyphRegion(1022, 7), new GlyphRegion(1030, 7), new GlyphRegion(1038, 7), new GlyphRegion(1048, 7),
                                            new GlyphRegion(1057, 8), new GlyphRegion(1066, 7), new GlyphRegion(1074, 7), new GlyphRegion(1082, 3),
                                            new GlyphRegion(1088, 3), new GlyphRegion(1094, 3), new GlyphRegion(1098, 5), new GlyphRegion(1104, 3),
                                            new GlyphRegion(1108, 7), new GlyphRegion(1116, 7), new GlyphRegion(1124, 7), new GlyphRegion(1132, 7),
                                            new GlyphRegion(1140, 8), new GlyphRegion(1149, 7), new GlyphRegion(1157, 7), new GlyphRegion(1167, 8),
                                            new GlyphRegion(1176, 8), new GlyphRegion(1185, 7), new GlyphRegion(1193, 7), new GlyphRegion(1202, 8),
                                            new GlyphRegion(1211, 8), new GlyphRegion(1220, 8), new GlyphRegion(1229, 8), new GlyphRegion(1238, 8),
                                            new GlyphRegion(1247, 8), new GlyphRegion(1256, 7), new GlyphRegion(1264, 7), new GlyphRegion(1272, 7),
                                            new GlyphRegion(1280, 7), new GlyphRegion(1288, 7), new GlyphRegion(1296, 8), new GlyphRegion(1306, 9),
                                            new GlyphRegion(1316, 8), new GlyphRegion(1326, 9), new GlyphRegion(1336, 9), new GlyphRegion(1346, 9),
                                            new GlyphRegion(1356, 9), new GlyphRegion(1366, 9), new GlyphRegion(1376, 8), new GlyphRegion(1385, 8),
                                            new GlyphRegion(1394, 8), new GlyphRegion(1403, 9), new GlyphRegion(1413, 7), new GlyphRegion(1424, 7),
                                            new GlyphRegion(1435, 7), new GlyphRegion(1445, 9), new GlyphRegion(1455, 7), new GlyphRegion(1465, 7),
                                            new GlyphRegion(1476, 10), new GlyphRegion(1487, 7), new GlyphRegion(1498, 9), new GlyphRegion(1508, 10),
                                            new GlyphRegion(1519, 9), new GlyphRegion(1529, 9), new GlyphRegion(1539, 8), new GlyphRegion(1550, 10),
                                            new GlyphRegion(1561, 10), new GlyphRegion(1572, 10), new GlyphRegion(1583, 9), new GlyphRegion(1593, 7),
                                            new GlyphRegion(1601, 7), new GlyphRegion(1609, 7), new GlyphRegion(1617, 7), new GlyphRegion(1625, 7),
                                            new GlyphRegion(1633, 7), new GlyphRegion(1641, 8), new GlyphRegion(1650, 9), new GlyphRegion(1660, 8),
                                            new GlyphRegion(1669, 7), new GlyphRegion(1677, 7), new GlyphRegion(1685, 5), new GlyphRegion(1691, 5),
                                            new GlyphRegion(1697, 5), new GlyphRegion(1703, 5), new GlyphRegion(1709, 5), new GlyphRegion(1715, 9),
                                            new GlyphRegion(1725, 9), new GlyphRegion(1735, 9), new GlyphRegion(1745, 9), new GlyphRegion(1755, 9),
                                            new GlyphRegion(1765, 9), new GlyphRegion(1775, 10), new GlyphRegion(1786, 9), new GlyphRegion(1797, 9),
                                            new GlyphRegion(1807, 9), new GlyphRegion(1817, 9), new GlyphRegion(1827, 10), new GlyphRegion(1838, 10),
                                            new GlyphRegion(1849, 10), new GlyphRegion(1860, 10), new GlyphRegion(1871, 10), new GlyphRegion(1882, 10),
                                            new GlyphRegion(1893, 8), new GlyphRegion(1902, 8), new GlyphRegion(1911, 8), new GlyphRegion(1920, 8),
                                            new GlyphRegion(1929, 8), new GlyphRegion(1938, 9), new GlyphRegion(1949, 10), new GlyphRegion(1960, 10),
                                            new GlyphRegion(1971, 10), new GlyphRegion(1982, 10), new GlyphRegion(1993, 10), new GlyphRegion(2004, 9),
                                            new GlyphRegion(2014, 9), new GlyphRegion(2024, 9), new GlyphRegion(2034, 9), new GlyphRegion(2044, 9)
                                            };

    static {
        // Digit glyph regions, built but never used
        GlyphRegion[] TTJGlyphRegion = new GlyphRegion[]{
                                               new GlyphRegion(10, 12), new GlyphRegion(23, 7),
                                               new GlyphRegion(29, 12), new GlyphRegion(42, 11), new GlyphRegion(52, 13),
                                               new GlyphRegion(64, 11), new GlyphRegion(75, 12), new GlyphRegion(65, 11),
                                               new GlyphRegion(97, 11), new GlyphRegion(107, 12)
                                               };
    }

    /**
     * Draws text in one row, starting at (x, y), with each glyph placed right after the previous
     * one; text must not be null. Example: "1 " draws the strip at 5, width 6, at x, then the
     * space strip at 0, width 4, at x+6, leaving drawnWidth at 10.
     */
    public static void drawText(String text, int x, int y, Graphics g) {
        drawnWidth = 0;
        char[] charArray = text.toCharArray();
        int index;
        for (int i = 0; i<charArray.length; i++) {
            // A character missing from charset is drawn as position 0, the space glyph, rather
            // than skipped, so the row still advances by 4 pixels for it.
            if ((index = charset.indexOf(charArray[i]))==-1) index = 0;
            // Transform 0 copies the strip unrotated and unmirrored, and anchor 0 is treated by
            // MIDP as top-left, so (x, y) becomes the glyph's top-left corner.
            g.drawRegion(glyphSheet,glyphTable[index].sourceX,0,glyphTable[index].width,16,0,x,y,0);
            x += glyphTable[index].width;
            drawnWidth += glyphTable[index].width;
        }
    }

    // Draws text broken into lines 20 px apart once x passes maxWidth
    public static void drawWrapped(String text, int x, int y, int maxWidth, Graphics g) {
        // lx tracks the right edge of the current line in screen coordinates because it starts at
        // x, so maxWidth acts as an absolute x limit rather than a width measured from x.
        int lx = x;
        // Index in text where the current line begins; each substring drawn for a line starts
        // here.
        int ln = 0;
        // Reset on every call: 30 covers the first line, and each line break adds 20 below, so
        // three drawn lines leave 70.
        AppContext.blockHeight = 30;
        char[] charArray = text.toCharArray();
        int index;
        // Example with x 0, maxWidth 10 and text "1 1": lx reaches 6, then 10 (not over), then 16
        // at i=2. The scan back finds the space at 1 and draws "1". Then ln becomes 1, and the
        // loop re-measures from the space, giving lx 4 and then 10. The final call draws " 1" at
        // y+20.
        for (int i = 0; i<charArray.length; i++) {
            int j = 1;
            if ((index = charset.indexOf(charArray[i]))==-1) index = 0;
            lx += glyphTable[index].width;
            // The test is strictly greater, so a line whose glyphs end exactly at maxWidth stays
            // whole.
            if (lx > maxWidth) {
                if (text.charAt(i) != ' ') {
                    // step back to the last space and break the line there; a word with no space
                    // after the line start is cut before the overflowing character instead
                    int end = i;
                    // Walks i backwards from the overflowing character until it finds a space or
                    // reaches the line start; j only flags when to stop.
                    while (j == 1) {
                        if (text.charAt(i) == ' ' || i == ln) {
                            // With no space to break at, the line ends before the overflowing
                            // glyph, or after it when that glyph is the line's first.
                            if (i == ln) i = Math.max(end, ln + 1);
                            // Draws the line without the break space. Because ln is later set to
                            // that space's index, the space opens the next line, where it is drawn
                            // and its width counted.
                            drawText(text.substring(ln,i), x, y, g);
                            j = 0;
                            AppContext.blockHeight += 20;
                        }
                        // This step also runs after the draw, leaving i one before the break
                        // point. Then ln = i+1 lands on the break, and the for loop's i++ resumes
                        // measuring there.
                        i--;
                    }
                } else {
                    // The overflowing character is itself a space, so it stays at the end of this
                    // line, even though it pushed lx past maxWidth, and the next line starts right
                    // after it.
                    drawText(text.substring(ln,i+1),x,y,g);
                    AppContext.blockHeight += 20;
                }
                // The characters from ln onward are measured again from x, which is why lx resets
                // here and not to the width already counted.
                ln = i+1;
                lx = x;
                y += 20;
            }
        }
        // Draws whatever follows the last break. Empty text draws nothing and leaves blockHeight
        // at 30; text that breaks at its very last character draws an empty string one line lower.
        drawText(text.substring(ln,text.length()),x,y,g);
        // Receives the top y of the last line drawn, not its bottom edge.
        AppContext.contentY = y;
    }
}
