/*
 * Draws a string with glyphs cut from one image strip that is 23 pixels high, moving x right by
 * each glyph's width. A character other than 0 to 9 is drawn with the first glyph, '1'.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DigitRenderer {
   private static int textWidth;
   public static Image glyphImage;
   private static String glyphChars = "1234567890";
   /**
    * Each region starts where the previous one ends, so the glyphs sit side by side in glyphChars
    * order; e.g. "10" spans 17+18=35 pixels.
    */
   private static GlyphRegion[] glyphRegions = new GlyphRegion[]{new GlyphRegion(0, 17), new GlyphRegion(17, 19), new GlyphRegion(36, 19), new GlyphRegion(55, 21), new GlyphRegion(76, 19), new GlyphRegion(95, 20), new GlyphRegion(115, 19), new GlyphRegion(134, 21), new GlyphRegion(155, 20), new GlyphRegion(175, 18)};

   public static void drawText(String text, int x, int y, Graphics g) {
      // Reset on each call, so after the loop it holds the width of this string alone.
      textWidth = 0;
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int index;
         if((index = glyphChars.indexOf(chars[i])) == -1) {
            index = 0;
         }

         g.drawRegion(glyphImage, glyphRegions[index].sourceX, 0, glyphRegions[index].width, 23, 0, x, y, 0);
         x += glyphRegions[index].width;
         textWidth += glyphRegions[index].width;
      }

   }
}
