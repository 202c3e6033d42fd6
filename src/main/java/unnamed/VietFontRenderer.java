package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VietFontRenderer {
	public static Image fontImage;
	private static int lineWidth;
	
	/**
	 * The position of each character in this string is its index into glyphTable, so both must
	 * stay in the same order and length. Some characters appear more than once, and indexOf
	 * returns the first match, so later duplicate entries in glyphTable are never used.
	 */
	private static String charMap=" 1234567890:;\u201d\u201d\u2019\u2019\u201b\u2019`\u201c\u201d\u00ab\u00bb\u2039\u203a<,>.?/!@#$%^&*()-_=+|\\[]{}~`abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u0111\u00e1\u00e0\u1ea3\u00e3\u1ea1\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u00e9\u00e8\u1ebb\u1ebd\u1eb9\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u00ed\u00ec\u1ec9\u0129\u1ecb\u00f3\u00f2\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00fa\u00f9\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1\u00fd\u1ef3\u1ef7\u1ef9\u1ef5\u0110\u00c1\u00c0\u1ea2\u00c3\u1ea0\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00c9\u00c8\u1eba\u1ebc\u1eb8\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u00cd\u00cc\u1ec8\u0128\u1eca\u00d3\u00d2\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00da\u00d9\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0\u00dd\u1ef2\u1ef6\u1ef8\u1ef4";
    /**
     * Each entry gives the source x and width of one glyph in fontImage. Offsets increase with
     * gaps of 1 to 2 px between glyphs, so moving an entry shifts which glyph a character shows.
     */
    private static GlyphRegion[] glyphTable={
    	new GlyphRegion(0,4), 
		new GlyphRegion(6,6), 
		new GlyphRegion(13,7), 
		new GlyphRegion(21,7), 
		new GlyphRegion(29,9),
		new GlyphRegion(39,7), 
		new GlyphRegion(47,8), 
		new GlyphRegion(56,7), 
		new GlyphRegion(64,8), 
		new GlyphRegion(73,8), 
		new GlyphRegion(82,8), 
		new GlyphRegion(91,3), 
		new GlyphRegion(95,4), 
		new GlyphRegion(100,7), 
		new GlyphRegion(108,7), 
		new GlyphRegion(116,5), 
		new GlyphRegion(122,5), 
		new GlyphRegion(128,5), 
		new GlyphRegion(134,5), 
		new GlyphRegion(140,4), 
		new GlyphRegion(145,7), 
		new GlyphRegion(153,7), 
		new GlyphRegion(161,7),
		new GlyphRegion(169,7),
		new GlyphRegion(177,4),
		new GlyphRegion(182,4),
		new GlyphRegion(187,8), 				//<
		new GlyphRegion(196,5),
		new GlyphRegion(202,8), 				//>
		new GlyphRegion(211,3),
		new GlyphRegion(215,6),
		new GlyphRegion(222,5),
		new GlyphRegion(231,3),
		new GlyphRegion(235,12),
		new GlyphRegion(248,9),
		new GlyphRegion(258,8),
		new GlyphRegion(267,13),
		new GlyphRegion(281,9),
		new GlyphRegion(291,11),
		new GlyphRegion(303,8),
		new GlyphRegion(312,6),
		new GlyphRegion(319,5),
		new GlyphRegion(325,5),
		new GlyphRegion(331,10),
		new GlyphRegion(342,9),
		new GlyphRegion(352,10),
		new GlyphRegion(363,3),
		new GlyphRegion(367,7),
		new GlyphRegion(375,6),
		new GlyphRegion(382,5),
		new GlyphRegion(388,8),
		new GlyphRegion(397,8),
		new GlyphRegion(406,10),
		new GlyphRegion(417,4),
		new GlyphRegion(422,7),
		new GlyphRegion(430,8),
		new GlyphRegion(439,7),
		new GlyphRegion(448,8),
		new GlyphRegion(457,8),
		new GlyphRegion(466,6),
		new GlyphRegion(473,8),
		new GlyphRegion(482,7),
		new GlyphRegion(490,3),
		new GlyphRegion(494,5),
		new GlyphRegion(500,8),
		new GlyphRegion(509,3),
		new GlyphRegion(513,11),
		new GlyphRegion(525,6),
		new GlyphRegion(533,8),
		new GlyphRegion(542,8),
		new GlyphRegion(551,8),
		new GlyphRegion(560,5),
		new GlyphRegion(567,7),
		new GlyphRegion(575,5),
		new GlyphRegion(582,7),
		new GlyphRegion(590,7),
		new GlyphRegion(599,11),
		new GlyphRegion(611,8),
		new GlyphRegion(620,7),
		new GlyphRegion(629,7),
		new GlyphRegion(637,9),
		new GlyphRegion(648,8),
		new GlyphRegion(657,9),
		new GlyphRegion(667,9),
		new GlyphRegion(677,8),
		new GlyphRegion(686,7),
		new GlyphRegion(695,10),
		new GlyphRegion(706,9),
		new GlyphRegion(716,6),
		new GlyphRegion(723,6),
		new GlyphRegion(730,9),
		new GlyphRegion(740,7),
		new GlyphRegion(749,10),
		new GlyphRegion(760,9),
		new GlyphRegion(770,10),
		new GlyphRegion(781,8),
		new GlyphRegion(790,10),
		new GlyphRegion(802,9),
		new GlyphRegion(813,9),
		new GlyphRegion(823,7),
		new GlyphRegion(832,9),
		new GlyphRegion(842,9),
		new GlyphRegion(853,13),
		new GlyphRegion(867,9),
		new GlyphRegion(877,10),
		new GlyphRegion(888,8), 				
		new GlyphRegion(897,8), 				
		new GlyphRegion(908,7), 				
		new GlyphRegion(916,7),
		new GlyphRegion(924,7),
		new GlyphRegion(932,7),
		new GlyphRegion(940,7),
		new GlyphRegion(948,7),
		new GlyphRegion(956,7),
		new GlyphRegion(964,7),
		new GlyphRegion(972,7),
		new GlyphRegion(980,7),
		new GlyphRegion(988,7),
		new GlyphRegion(996,7),
		new GlyphRegion(1004,7),
		new GlyphRegion(1014,7),
		new GlyphRegion(1022,9),
		new GlyphRegion(1032,7),
		new GlyphRegion(1040,7),
		new GlyphRegion(1048,8),
		new GlyphRegion(1057,8),
		new GlyphRegion(1066,8),
		new GlyphRegion(1075,8),
		new GlyphRegion(1084,8),
		new GlyphRegion(1093,8),
		new GlyphRegion(1102,9),
		new GlyphRegion(1113,8),
		new GlyphRegion(1122,9),
		new GlyphRegion(1132,8),
		new GlyphRegion(1141,8),
		new GlyphRegion(1150,3),
		new GlyphRegion(1156,3),
		new GlyphRegion(1162,4),
		new GlyphRegion(1167,3),
		new GlyphRegion(1174,3),
		new GlyphRegion(1178,8),
		new GlyphRegion(1187,8),			
		new GlyphRegion(1196,8),
		new GlyphRegion(1205,8),
		new GlyphRegion(1214,8),
		new GlyphRegion(1223,8),
		new GlyphRegion(1232,8),
		new GlyphRegion(1242,8),
		new GlyphRegion(1251,9),
		new GlyphRegion(1261,8),
		new GlyphRegion(1270,8),
		new GlyphRegion(1279,9),
		new GlyphRegion(1289,9),
		new GlyphRegion(1299,9),
		new GlyphRegion(1309,9),
		new GlyphRegion(1319,9),
		new GlyphRegion(1329,9),
		new GlyphRegion(1339,7),
		new GlyphRegion(1347,7),
		new GlyphRegion(1355,7),
		new GlyphRegion(1363,7),
		new GlyphRegion(1371,7),
		new GlyphRegion(1379,8),						
		new GlyphRegion(1389,9),
		new GlyphRegion(1399,9),
		new GlyphRegion(1409,9),
		new GlyphRegion(1419,9),
		new GlyphRegion(1429,9),
		new GlyphRegion(1439,8),
		new GlyphRegion(1448,8),
		new GlyphRegion(1457,8),
		new GlyphRegion(1466,8),
		new GlyphRegion(1475,9),
		new GlyphRegion(1485,9),
		new GlyphRegion(1496,10),
		new GlyphRegion(1507,10),
		new GlyphRegion(1518,9),
		new GlyphRegion(1528,10),
		new GlyphRegion(1539,10),
		new GlyphRegion(1550,10),
		new GlyphRegion(1561,10),
		new GlyphRegion(1572,10),
		new GlyphRegion(1583,10),
		new GlyphRegion(1594,10),
		new GlyphRegion(1605,10),
		new GlyphRegion(1616,9),
		new GlyphRegion(1626,10),
		new GlyphRegion(1637,10),
		new GlyphRegion(1648,10),
		new GlyphRegion(1659,10),
		new GlyphRegion(1670,9),
		new GlyphRegion(1680,8),				
		new GlyphRegion(1689,8),				
		new GlyphRegion(1698,8),				
		new GlyphRegion(1707,8),				
		new GlyphRegion(1716,8),				
		new GlyphRegion(1725,8),				
		new GlyphRegion(1734,9),
		new GlyphRegion(1744,9),
		new GlyphRegion(1754,9),
		new GlyphRegion(1764,8),
		new GlyphRegion(1773,8),
		new GlyphRegion(1782,6),
		new GlyphRegion(1789,6),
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
		new GlyphRegion(2172,10),
 	};
	
	static {
		// unused glyph regions
		GlyphRegion[] glyphTable2={
	    	new GlyphRegion(10,12),
			new GlyphRegion(23,7),
			new GlyphRegion(29,12),
			new GlyphRegion(42,11),
			new GlyphRegion(52,13),
			new GlyphRegion(64,11),
			new GlyphRegion(75,12),
			new GlyphRegion(65,11),
			new GlyphRegion(97,11),
			new GlyphRegion(107,12),
		};
	}
 	
	private static int lastCharIndex=0;
	/**
	 * Draws a string one glyph at a time from fontImage. Each glyph is cut 17 px tall at sourceX
	 * and placed left to right from x. Characters not found in charMap use glyph 0, the space.
	 * lineWidth ends as the total width drawn, and is reset even if drawing fails.
	 */
	public static void drawText(String text,int x,int y,Graphics g){
		 try{
			 char[] chars=null;	 
			 int glyphIndex=0,i=0;
			 lineWidth=0;
				try {
					chars=text.toCharArray();
				} catch (Exception e) {
					System.out.println("chars:"+e.toString());
				}
				// A null input makes toCharArray fail above, which leaves chars null. That throws
				// here and is caught by the outer handler, so nothing is drawn.
				while(i<chars.length){
					try {
						glyphIndex=charMap.indexOf(chars[i]);
					} catch (Exception e) {
						System.out.println("position:"+e.toString());
					}
					 if (glyphIndex==-1) glyphIndex=0;
					 g.drawRegion(fontImage, glyphTable[glyphIndex].sourceX, 0, glyphTable[glyphIndex].width, 17, 0, x, y, 0);	//draw				   
		 			 x += glyphTable[glyphIndex].width;
		 			lineWidth+=glyphTable[glyphIndex].width;
		 			i++;
				 }
		}catch (Exception e) {
			System.out.println("Font9:"+e.toString());
		}
	}
	/**
	 * Breaks a string into lines whose pen position passes 190, draws each line centred by
	 * getCenteredX, and advances y by 20 per line. The wrapwidth parameter is never read, and the
	 * 190 limit is measured from the starting penX. Any exception is caught, and only lastCharIndex
	 * is printed.
	 */
	public static void drawWrappedText(String text, int penX, int y, int wrapwidth, Graphics g) {
	    try {
	        int startX = penX;
	        int glyphIndex = 0, i = 0, cut = 0;
	        // Each call resets the shared block height to 30 and adds 20 for every wrapped line.
	        // For example, three drawn lines give 30 + 20 + 20 = 70, because the final line adds
	        // nothing.
	        AppContext.blockHeight = 30;
	        char[] chars = text.toCharArray();

	        while (i < chars.length) {
	            glyphIndex = charMap.indexOf(chars[i]);
	            if (glyphIndex == -1) glyphIndex = 0;
	            penX += glyphTable[glyphIndex].width;

	            // The total is checked after the glyph width is added, so a character that only
	            // partly crosses 190 still forces the break.
	            if (penX > 190) {
	                // When the overflowing character is not followed by a space, or is the last
	                // one, the loop below steps i back to the nearest space and breaks there. A
	                // word with no space after the line start is cut before the overflowing
	                // character instead.
	                if (i + 1 == text.length() || text.charAt(i + 1) != ' ') {
	                    boolean scanning = true;
	                    int end = i;
	                    while (scanning) {
	                        if (text.charAt(i) == ' ' || i == cut) {
	                            if (i == cut) i = Math.max(end, cut + 1);
	                            // The line drawn is cut up to but not including the space at i.
	                            // Its centre is computed from AppContext.width, not from penX.
	                            drawText(text.substring(cut, i), getCenteredX(text.substring(cut, i), AppContext.width), y, g);
	                            scanning = false;
	                            AppContext.blockHeight += 20;
	                        }
	                        // This runs once more after the space is found, so i ends one before
	                        // the space. After cut = i + 1 and the i++ at the bottom, scanning
	                        // resumes at the space itself, which is why the next line can start
	                        // with a blank.
	                        i = i - 1;
	                    }
	                } else {
	                    drawText(text.substring(cut, i + 1), getCenteredX(text.substring(cut, i + 1), AppContext.width), y, g);
	                    AppContext.blockHeight += 20;
	                }

	                cut = i + 1;
	                penX = startX;
	                y += 20;
	            }

	            // This keeps the glyph index of the last measured character so the catch block can
	            // report it.
	            lastCharIndex = glyphIndex;
	            i++;
	        }

	        drawText(text.substring(cut, text.length()), getCenteredX(text.substring(cut, text.length()), AppContext.width), y, g);
	        // Records the y of the last line drawn so callers can place content below the block.
	        AppContext.contentY = y;
	    } catch (Exception e) {
	        System.out.println("vitrichar:" + lastCharIndex);
	    }
	}

	/**
	 * Returns half the difference between width and the text width. This is the left edge only when
	 * width is twice the centre, such as a full width from 0. For example, text 40 wide with
	 * width = 240 gives 100.
	 */
	public static int getCenteredX(String text, int width) {
	    int textWidth = 0;
	    char[] chars = text.toCharArray();
	    
	    for (int i = 0; i < chars.length; i++) {
	        int glyphIndex = charMap.indexOf(chars[i]);

	        // Kiểm tra nếu ký tự không có trong bảng charMap
	        if (glyphIndex == -1) {
	            glyphIndex = 0;
	        }
	        
	        // Cộng dồn chiều rộng của các ký tự
	        textWidth += glyphTable[glyphIndex].width;
	    }

	    // Tính tọa độ X để căn giữa
	    return (width - textWidth) / 2;
	}

	/**
	 * Left-aligned version of drawWrappedText. Lines start at x = 10 and break once the running
	 * width, which starts at 10, exceeds wrapwidth. The x parameter is never read, and y advances
	 * by 20 per line.
	 */
	public static void drawParagraph(String text, int x, int y, int wrapwidth, Graphics g) {
		int leftEdge = 10;
		int curLinePos = leftEdge;
		int cut = 0;

		AppContext.blockHeight = 30;
    	int glyphIndex = 0;
		char[] chars = text.toCharArray();
		
    	for (int i = 0; i < chars.length; i++) {
    		boolean scanning = true;
			glyphIndex = charMap.indexOf(chars[i]);
			if (glyphIndex == -1) glyphIndex = 0;
			
			curLinePos += glyphTable[glyphIndex].width;
			
			// have to put into new line
	    	if (curLinePos > wrapwidth) {
	    		// The break falls inside a word, so the scan walks i back to the previous space
	    		// and draws up to it. With no space after cut, the word is cut before the
	    		// overflowing character instead.
	    		if (text.charAt(i) != ' ') {
	    			int end = i;
	    			// tim kiem ngược chuỗi cho tới khi gặp dấu cách, thì kết thúc 
	    			while (scanning) {
		    			if (text.charAt(i) == ' ' || i == cut) {
		    				if (i == cut) i = Math.max(end, cut + 1);
		    				// Skips one leading space left over from the previous break so the new
		    				// line does not start indented.
		    				if ((cut < (text.length() - 1)) && text.substring(cut, cut + 1).equals(" ")) {
		    					cut++;
		    				}
				        	drawText(text.substring(cut, i), leftEdge, y, g);
				        	scanning = false;
				        	AppContext.blockHeight += 20;
				        } 
		    			// As in drawWrappedText, this ends one before the space, so the next line
		    			// starts at the space and the check above removes it.
		    			i--;
	    			}
	    		} else {
	    			// The overflowing character is itself a space, so the line is drawn up to and
	    			// including it.
	    			drawText(text.substring(cut, i + 1), leftEdge, y, g);
	    			AppContext.blockHeight += 20;
	    		}
	    		
	    		// when a line ends and run to new line
	    		cut = i + 1;
	    		// Resetting to 10 rather than 0 keeps the measured width aligned with the x = 10
	    		// where every line is drawn.
	    		curLinePos = leftEdge;
	    		y += 20;
	    	}
    	}
		
		// Drops one leading space from the remaining text. The check needs at least two characters
		// left, so a lone trailing space is still drawn.
		if (cut < (text.length() - 1) && text.substring(cut, cut + 1).equals(" ")) {
			cut++;
		}
        drawText(text.substring(cut, text.length()), leftEdge, y, g);
		AppContext.contentY = y;
	} 
}
