/*
 * Draws text with a bitmap font cut from one wide strip image: each character is looked up in
 * charset, and its position there picks the GlyphRegion in glyphs that gives the glyph's source x
 * and width inside the strip. drawString copies each glyph's 17-pixel-tall block to the screen and
 * advances x by that width, with no extra spacing between glyphs. Two pieces of static state,
 * lastWidth and AppContext.textEndX, are overwritten by every call, so they describe only the most
 * recent string drawn. image must be assigned before the first drawString call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {

    /**
     * Strip holding every glyph side by side; each glyph is read from row 0 down 17 pixels at the
     * x offset of its GlyphRegion, so the strip must be at least 17 pixels tall and reach at least
     * to x 2182, the right edge of the last region (2172 + 10).
     */
    public static Image image;
    /**
     * Sum of the widths drawn by the latest drawString call; it is reset to 0 at the start of each
     * call, so an empty string leaves it at 0, and "1:" leaves it at 6 + 3 = 9.
     */
    private static int lastWidth;

    /**
     * A character's index here is the index of its region in glyphs, so the two must stay in the
     * same order and a new character needs its region inserted at the matching slot. Index 0, the
     * space, doubles as the fallback for characters not listed. Lookup uses indexOf, which returns
     * the first matching position.
     */
    private static String charset = " 1234567890:;””’’‛’`“”«»‹›<,>.?/!@#$%^&*()-_=+|\\[]{}~`abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZđáàảãạăắằẳẵặâấầẩẫậéèẻẽẹêếềểễệíìỉĩịóòỏõọôốồổỗộơớờởỡợúùủũụưứừửữựýỳỷỹỵĐÁÀẢÃẠÂẤẦẨẪẬĂẮẰẲẴẶÉÈẺẼẸÊẾỀỂỄỆÍÌỈĨỊÓÒỎÕỌÔỐỒỔỖỘƠỚỜỞỠỢÚÙỦŨỤƯỨỪỬỮỰÝỲỶỸỴ";

    // one region per character of charset, in the same order
    private static GlyphRegion glyphs[] = {
        
      new GlyphRegion(0, 4),          // space
      
       new GlyphRegion(6, 6),
       new GlyphRegion(13, 7),
       new GlyphRegion(21, 7),
       new GlyphRegion(29, 9),
       new GlyphRegion(39, 7),
       new GlyphRegion(47, 8),
       new GlyphRegion(56, 7),
       new GlyphRegion(64, 8),
       new GlyphRegion(73, 8),
       new GlyphRegion(82, 8),
       new GlyphRegion(91, 3),
       new GlyphRegion(95, 4),
       
       new GlyphRegion(100, 7),
       new GlyphRegion(108, 7),
      
      new GlyphRegion(116, 5),
      new GlyphRegion(122, 5),
      new GlyphRegion(128, 5),
      new GlyphRegion(134, 5),
      new GlyphRegion(140, 4),
      
      new GlyphRegion(145, 7),
      new GlyphRegion(153, 7),
      new GlyphRegion(161, 7),
      new GlyphRegion(169, 7),
      new GlyphRegion(177, 4),
      new GlyphRegion(182, 4),
      new GlyphRegion(187, 8),
     
     
      new GlyphRegion(196, 5),
      new GlyphRegion(202, 8),
      new GlyphRegion(211, 3),
      new GlyphRegion(215, 6),
      new GlyphRegion(222, 4),
      new GlyphRegion(231, 3),
      new GlyphRegion(235, 12),
      
      new GlyphRegion(248, 9),
      new GlyphRegion(258, 8),
      new GlyphRegion(267, 13),
      new GlyphRegion(281, 9),
      new GlyphRegion(291, 11),
      new GlyphRegion(303, 8),
      new GlyphRegion(312, 6),
      new GlyphRegion(319, 5),
      new GlyphRegion(325, 5),
      new GlyphRegion(331, 10),
      new GlyphRegion(342, 9),
      new GlyphRegion(352, 10),
      new GlyphRegion(363, 3),
      
      new GlyphRegion(367, 7),
      new GlyphRegion(375, 6),
      new GlyphRegion(382, 5),
      new GlyphRegion(388, 8),
      new GlyphRegion(397, 8),
      new GlyphRegion(406, 10),
      new GlyphRegion(417, 4),
      new GlyphRegion(422, 7),
      new GlyphRegion(430, 8),
      new GlyphRegion(439, 7),
      new GlyphRegion(448, 8),
      new GlyphRegion(457, 8),
      new GlyphRegion(466, 6),
      
      new GlyphRegion(473, 8),
      new GlyphRegion(482, 7),
      new GlyphRegion(490, 3),
      new GlyphRegion(494, 5),
      new GlyphRegion(500, 8),
      new GlyphRegion(509, 3),
      new GlyphRegion(513, 11),
      new GlyphRegion(525, 6),
      new GlyphRegion(533, 8),
      new GlyphRegion(542, 8),
      new GlyphRegion(551, 8),
      new GlyphRegion(560, 5),
      new GlyphRegion(567, 7),
      
      new GlyphRegion(575, 5),
      new GlyphRegion(582, 7),
      new GlyphRegion(590, 7),
      new GlyphRegion(599, 11),
     
      
      new GlyphRegion(611, 8),
      new GlyphRegion(620, 7),
      new GlyphRegion(629, 7),
      new GlyphRegion(637, 9),
      new GlyphRegion(648, 8),
      new GlyphRegion(657, 9),
      new GlyphRegion(667, 9),
      new GlyphRegion(677, 8),
      new GlyphRegion(686, 7),
      
      new GlyphRegion(695, 10),
      new GlyphRegion(706, 9),
      new GlyphRegion(716, 6),
      new GlyphRegion(723, 6),
      new GlyphRegion(730, 9),
      new GlyphRegion(740, 7),
      new GlyphRegion(749, 10),
      
      new GlyphRegion(760, 9),
      new GlyphRegion(770, 10),
      new GlyphRegion(781, 8),
      new GlyphRegion(790, 10),
      new GlyphRegion(802, 9),
      new GlyphRegion(813, 9),
      new GlyphRegion(823, 7),
      new GlyphRegion(832, 9),
      
      new GlyphRegion(842, 9),
      new GlyphRegion(853, 13),
      new GlyphRegion(867, 9),
      new GlyphRegion(877, 10),
      new GlyphRegion(888, 8),
      new GlyphRegion(897, 8),
      new GlyphRegion(908, 7),
      new GlyphRegion(916, 7),
      new GlyphRegion(924, 7),
      new GlyphRegion(932, 7),
      new GlyphRegion(940, 7),
      new GlyphRegion(948, 7),
      new GlyphRegion(956, 7),
      new GlyphRegion(964, 7),
      
      new GlyphRegion(972, 7),
      new GlyphRegion(980, 7),
      new GlyphRegion(988, 7),
      new GlyphRegion(996, 7),
      new GlyphRegion(1004, 7),
      new GlyphRegion(1014, 7),
      new GlyphRegion(1022, 9),
      new GlyphRegion(1032, 7),
      new GlyphRegion(1040, 7),
      new GlyphRegion(1048, 8),
      new GlyphRegion(1057, 8),
      new GlyphRegion(1066, 8),
      new GlyphRegion(1075, 8),
      new GlyphRegion(1084, 8),
      
      new GlyphRegion(1093, 8),
      new GlyphRegion(1102, 9),
      new GlyphRegion(1113, 8),
      new GlyphRegion(1122, 9),
      new GlyphRegion(1132, 8),
      new GlyphRegion(1141, 8),
      new GlyphRegion(1150, 3),
      new GlyphRegion(1156, 3),
      new GlyphRegion(1162, 4),
      new GlyphRegion(1167, 3),
      new GlyphRegion(1174, 3),
      new GlyphRegion(1178, 8),
      new GlyphRegion(1187, 8),
      new GlyphRegion(1196, 8),
      
      new GlyphRegion(1205, 8),
      new GlyphRegion(1214, 8),
      new GlyphRegion(1223, 8),
      new GlyphRegion(1232, 8),
      new GlyphRegion(1242, 8),
      new GlyphRegion(1251, 9),
      new GlyphRegion(1261, 8),
      new GlyphRegion(1270, 8),
      new GlyphRegion(1279, 9),
      new GlyphRegion(1289, 9),
      new GlyphRegion(1299, 9),
      new GlyphRegion(1309, 9),
      new GlyphRegion(1319, 9),
      new GlyphRegion(1329, 9),
      
      new GlyphRegion(1339, 7),
      new GlyphRegion(1347, 7),
      new GlyphRegion(1355, 7),
      new GlyphRegion(1363, 7),
      new GlyphRegion(1371, 7),
      new GlyphRegion(1379, 8),
      new GlyphRegion(1389, 9),
      new GlyphRegion(1399, 9),
      new GlyphRegion(1409, 9),
      new GlyphRegion(1419, 9),
      new GlyphRegion(1429, 9),
      new GlyphRegion(1439, 8),
      new GlyphRegion(1448, 8),
      new GlyphRegion(1457, 8),
      
      new GlyphRegion(1466, 8),
      new GlyphRegion(1475, 9),
      new GlyphRegion(1485, 9),
      new GlyphRegion(1496, 10),
      new GlyphRegion(1507, 10),
      new GlyphRegion(1518, 9),
      new GlyphRegion(1528, 10),
      new GlyphRegion(1539, 10),
      new GlyphRegion(1550, 10),
      new GlyphRegion(1561, 10),
      new GlyphRegion(1572, 10),
      new GlyphRegion(1583, 10),
      new GlyphRegion(1594, 10),
      new GlyphRegion(1605, 10),
       
     new GlyphRegion(1616, 9),
     new GlyphRegion(1626, 10),
     new GlyphRegion(1637, 10),
     new GlyphRegion(1648, 10),
     new GlyphRegion(1659, 10),
     new GlyphRegion(1670, 9),
     new GlyphRegion(1680, 8),
     new GlyphRegion(1689, 8),
     
     new GlyphRegion(1698, 8),
     new GlyphRegion(1707, 8),
     new GlyphRegion(1716, 8),
     new GlyphRegion(1725, 8),
     new GlyphRegion(1734, 9),
     new GlyphRegion(1744, 9),
     new GlyphRegion(1754, 9),
     new GlyphRegion(1764, 8),
     new GlyphRegion(1773, 8),
     
     new GlyphRegion(1782, 6),
     new GlyphRegion(1789, 6),
     new GlyphRegion(1796,5),
     new GlyphRegion(1802,6),
     new GlyphRegion(1809,6),
     
     new GlyphRegion(1816,10),
     new GlyphRegion(1827,10),
     new GlyphRegion(1838,10),
     new GlyphRegion(1849,10),
     new GlyphRegion(1860,9),
     new GlyphRegion(1870,10),
     new GlyphRegion(1881,10),
     new GlyphRegion(1892,10),
     
     new GlyphRegion(1903,10),
     new GlyphRegion(1914,10),
     new GlyphRegion(1925,9),
     new GlyphRegion(1935,11),
     new GlyphRegion(1947,11),
     new GlyphRegion(1959,11),
     new GlyphRegion(1971,11),
     new GlyphRegion(1983,11),
     
     new GlyphRegion(1995,11),
     new GlyphRegion(2007,9),
     new GlyphRegion(2017,9),
     new GlyphRegion(2027,9),
     new GlyphRegion(2037,9),
     new GlyphRegion(2047,9),
             
     new GlyphRegion(2057,11),
     new GlyphRegion(2069,11),
     
     new GlyphRegion(2081,11),
     new GlyphRegion(2093,11),
     new GlyphRegion(2105,11),
     new GlyphRegion(2117,11),
     new GlyphRegion(2129,10),
     
     new GlyphRegion(2140,10),
     new GlyphRegion(2151,9),
     new GlyphRegion(2161,10),
     new GlyphRegion(2172,10)
    
    
    };

    static {
        GlyphRegion a_hat[] = {
             new GlyphRegion(10, 12),
             new GlyphRegion(23, 7),
             new GlyphRegion(29, 12),
             new GlyphRegion(42, 11),
             new GlyphRegion(52, 13),
             new GlyphRegion(64, 11),
            
            new GlyphRegion(75, 12),
            new GlyphRegion(65, 11),
            new GlyphRegion(97, 11),
            new GlyphRegion(107, 12)
          
             
        };

    }

    /**
     * Draws str with the first glyph's top-left corner at (x, y), with no wrapping or clipping of
     * its own; a null str fails at toCharArray. Each glyph starts where the previous one ended, so
     * the text spans exactly lastWidth pixels.
     */
    public static void drawString(String str, int x, int y, Graphics g) {
        lastWidth = 0;
        int glyphIndex;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Maps the character to its glyph slot, e.g. '1' is at index 1, giving region (6, 6),
            // and ':' is at index 11, giving (91, 3).
            if ((glyphIndex = charset.indexOf(chars[i])) == -1) {
                // A character missing from charset is drawn as the space region, 4 pixels wide, so
                // unsupported text still advances instead of throwing.
                glyphIndex = 0;
            }

            // Copies a width-by-17 block from the strip with transform 0, meaning no rotation or
            // mirroring; MIDP treats an anchor of 0 as TOP | LEFT, so (x, y) is the glyph's
            // top-left corner.
            g.drawRegion(
                    image,                     // source image
                    glyphs[glyphIndex].sourceX, 0, // x, y position of the region in the source image
                    glyphs[glyphIndex].width, 17,      // width, height of the region
                    0,                                // transform
                    x, y,                             // position to draw the region
                    0);// anchor
            // Leaves AppContext.textEndX at the right edge of the last glyph so callers can continue
            // drawing after it; for an empty string it is left unchanged.
            AppContext.textEndX = x = x + glyphs[glyphIndex].width;

            // Example: drawing "1:" at x = 10 puts '1' at 10 and ':' at 16, leaving textEndX at 19
            // and lastWidth at 9.
            lastWidth += glyphs[glyphIndex].width;
        }
    }

}
