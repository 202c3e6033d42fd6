package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas text field with multi-tap digit-key entry, an insertion caret, horizontal scrolling and a
 * blinking caret.
 */
public final class InputTextBox extends Canvas implements CommandListener {

    protected int boxWidth = 160;
    private int boxX, boxY;

    protected StringBuffer textBuffer = new StringBuffer();
    protected String text = new String();
    protected boolean showCaret = false;
        // Chế độ nhập: 0 = bảng multi-tap, 1 = tên phím, 2 = tên phím (phím số dùng bảng multi-tap)
    private int inputMode;
    /**
     * Integer.MIN_VALUE means no key has been pressed yet, so the first key never counts as a
     * repeat.
     */
    private int lastKeyCode = Integer.MIN_VALUE;   // Mã phím gần nhất (Integer.MIN_VALUE nghĩa là chưa có)
    private int repeatCount = 0;               // Số lần lặp cho cùng một phím
    private Font font = null;                  // Font mặc định (small)
    private int screenWidth = 0;
    private int scrollX = 0;                   // Offset cuộn ngang nếu text dài hơn không gian
    protected long lastKeyTime = 0;
    private long multiTapTimeout = 500;
    /**
     * The caret ranges from 0 to textBuffer.length(). Characters are inserted at caretPos and
     * deleted at caretPos - 1.
     */
    protected int caretPos = 0;               // Vị trí caret trong chuỗi nhập (ý nghĩa từ 0..text.length())
    private int caretX = 5;                    // Vị trí pixel X để vẽ con trỏ (tính theo chuỗi từ đầu đến caret)
    private boolean cursorBlink = true;
    private long blinkInterval = 500;
    private long lastBlinkTime = 0;
    /**
     * When true, the next key inserts a new character. When false, a repeat of the same key
     * replaces the character just before the caret.
     */
    protected boolean startNewChar = true;

    // Các mảng ký tự cho từng phím (bao gồm phiên bản chữ hoa/thường khi cần)
    private static char[] punctuationKeys = {'1', '.', '?', '!'};
    private static char[] key2Chars = {'2', 'a', 'b', 'c', 'A', 'B', 'C'};
    private static char[] key3Chars = {'3', 'd', 'e', 'f', 'D', 'E', 'F'};
    private static char[] key4Chars = {'4', 'g', 'h', 'i', 'G', 'H', 'I'};
    private static char[] key5Chars = {'5', 'j', 'k', 'l', 'J', 'K', 'L'};
    private static char[] key6Chars = {'6', 'm', 'n', 'o', 'M', 'N', 'O'};
    private static char[] key7Chars = {'7', 'p', 'q', 'r', 's', 'P', 'Q', 'R', 'S'};
    private static char[] key8Chars = {'8', 't', 'u', 'v', 'T', 'U', 'V'};
    private static char[] key9Chars = {'9', 'w', 'x', 'y', 'z', 'W', 'X', 'Y', 'Z'};
    private static char[] key0Chars = {'0', ' '};
    
    private static int[] fontStyles = {Font.STYLE_PLAIN, Font.STYLE_BOLD, Font.STYLE_ITALIC};
    private static int[] fontSizes = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
    private static int[] fontFaces = {Font.FACE_SYSTEM, Font.FACE_PROPORTIONAL, Font.FACE_MONOSPACE};

    private int maxLength = 255;  // Giới hạn số ký tự tối đa cho text
    
    /** Chuỗi cần hiển thị (có thể đã cắt bớt để fit) */
    protected String displayText = "";

    /** Font hiện tại dùng để vẽ chuỗi */
    private Font currentFont = null;

    /**
     * Uses the small plain system font and starts in input mode 2, where digit keys use the
     * multi-tap tables.
     */
    public InputTextBox() {
        // Nhãn các phím (không được dùng)
        String[] keyLabels = {"1.?!", "2abc", "3def", "X\u00f3a", "4ghi", "5jkl", "6mno", "Xong", "7pqrs", "8tuv", "9wxyz", "0"};
        Font.getFont(fontFaces[2], fontStyles[2], fontSizes[2]);
        font = Font.getFont(fontFaces[0], fontStyles[0], fontSizes[0]);
        screenWidth = this.getWidth();

        font.getHeight();

        setCommandListener(this);
        setInputMode(2);
    }

    // Đặt vị trí Y của hộp nhập (X luôn là 5)
    public final void setPosition(int x, int y) {
    	// The x argument is ignored, so the box always sits at x = 5.
    	this.boxX = 5;
    	this.boxY = y;
    }
    
    public final void commandAction(Command cmd, Displayable d) {
    }

    /**
     * Returns null for any key other than 0-9. Callers skip input when the result is null.
     */
    private static char[] keyChars(int keyCode){
    	char[] chars = null;
        switch (keyCode) {
            case Canvas.KEY_NUM1: chars = punctuationKeys; break;
            case Canvas.KEY_NUM2: chars = key2Chars; break;
            case Canvas.KEY_NUM3: chars = key3Chars; break;
            case Canvas.KEY_NUM4: chars = key4Chars; break;
            case Canvas.KEY_NUM5: chars = key5Chars; break;
            case Canvas.KEY_NUM6: chars = key6Chars; break;
            case Canvas.KEY_NUM7: chars = key7Chars; break;
            case Canvas.KEY_NUM8: chars = key8Chars; break;
            case Canvas.KEY_NUM9: chars = key9Chars; break;
            case Canvas.KEY_NUM0: chars = key0Chars; break;
        }
        return chars;
    }
    
    /**
     * Re-decodes the key name as UTF-8 from its default-encoding bytes. Returns null if UTF-8 is
     * unsupported.
     */
    private String keyName(int keyCode) {
    	try {
    		return new String(getKeyName(keyCode).getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

	/**
     * Đặt chế độ nhập: 0 = bảng multi-tap, 1 = tên phím, 2 = tên phím (phím số dùng bảng multi-tap).
     */
    private void setInputMode(int mode) {
        inputMode = mode;
    }

    /**
     * Cập nhật caretX và scrollX dựa trên caretPos.
     */
	protected final void updateScroll() {
        // The +4 matches the text offset used by drawString in paint. scrollX is adjusted so
        // caretX + scrollX stays within 0..screenWidth.
        caretX = font.substringWidth(text, 0, caretPos) + 4;
        if (caretX + scrollX < 0) {
            scrollX = -caretX;
        } else if (caretX + scrollX > screenWidth) {
            scrollX = screenWidth - caretX;
        }
    }

    /**
     * Xử lý khi người dùng nhấn phím.
     * Cần xử lý các trường hợp soft key và phím số.
     */
    public final void keyPressed(int keyCode) {
        // Codes -7, -16 and 8 are all treated as backspace, before any other check.
        int gameAction = getGameAction(keyCode);

        // Nút xóa (Backspace): mã -7, -16 hoặc 8
        if (keyCode == -7
        	|| keyCode == -16
        	|| keyCode == 8) {
        	// Deletes the character before the caret. Nothing happens when the caret is at 0.
        	if (textBuffer.length() > 0 && caretPos > 0) {
        		caretPos--;
                textBuffer.deleteCharAt(caretPos);
                text = textBuffer.toString();
            }
            updateScroll();
            startNewChar = true;

        } else if (keyCode > 0) {
            // Xử lý phím ký tự: tránh vượt giới hạn
            if (text.length() < maxLength) {
            	// Once text reaches maxLength (255), no key is processed, including a multi-tap
            	// repeat that would only replace a character.
            	triggerInput(keyCode);
            }
        
        } else if (gameAction == Canvas.LEFT) {
            if (caretPos > 0) {
                caretPos--;
                updateScroll();
            	startNewChar = true;
            }

        } else if (gameAction == Canvas.RIGHT) {
            if (caretPos < textBuffer.length()) {
                // During a multi-tap the caret already sits after the pending character, so RIGHT
                // only commits it without moving.
                if (startNewChar) {
                    caretPos++;
                }
                updateScroll();
            	startNewChar = true;
            }
        }
        displayText = this.text; // Chuỗi hiển thị
        
        // currentFont stays null until the first paint, so no truncation happens before then.
        if (currentFont != null ) {
        	int strWidth = currentFont.substringWidth(displayText, 0, displayText.length());
        	
            // When the text is wider than boxWidth - 20, the start is moved left character by
            // character so that only the tail of the text, about boxWidth - 20 wide, is shown.
            int startCut = displayText.length() - 1;
            if (strWidth > (boxWidth - 20)) {
               do {
                 startCut --;
                 displayText = text.substring(startCut, text.length()); // Cắt đoạn cuối
               } while ( ((strWidth = currentFont.substringWidth(
            		   	displayText, 0, displayText.length())) < boxWidth - 20) 
          				&& (startCut > 0));
            }
        }
    }

    /**
     * Xử lý ký tự khi người dùng nhấn phím có mã dương.
     * Cân chỉnh logic cho multi-tap, ghi chèn tại caretPos và tăng caretPos.
     */
    private void triggerInput(int keyCode) {
        char[] chars;

        // A repeat counts only for the same key while the multi-tap is still open. Any other key
        // starts a new character.
        if (!startNewChar && keyCode == lastKeyCode) {
            repeatCount++;
        } else {
            startNewChar = true;
            lastKeyCode = keyCode;
            repeatCount = 0;
        }

        chars = null;    
        switch (inputMode) {
            case 0:
            	chars = keyChars(keyCode);
                break;
            case 1:
            	chars = keyName(keyCode).toCharArray();
            	break;
            case 2:
            	String keyname = keyName(keyCode);
                chars = keyname.toCharArray();
                // Keys named 0-9, * or # use the multi-tap tables. keyChars returns null for * and
                // #, so they insert nothing.
                boolean numeric = keyname.equals("1") 
            		|| keyname.equals("2") 
            		|| keyname.equals("3") 
            		|| keyname.equals("4") 
            		|| keyname.equals("5")
                    || keyname.equals("6")
                    || keyname.equals("7")
                    || keyname.equals("8") 
                    || keyname.equals("9")
                    || keyname.equals("0") 
                    || keyname.equals("*") 
                    || keyname.equals("#");
                if (numeric) {
                	chars = keyChars(keyCode);
                }
                break;
            default:
                chars = null;
        }
        if (chars != null) {
            int count = chars.length;
            // A single wrap is enough because repeatCount grows by one per press. For example, key
            // 2 has 7 characters, so the 8th press (count 7) wraps to 0 and gives '2'.
            if (repeatCount >= count) {
                repeatCount -= count;
            }
            if (startNewChar) {
                // Chèn ký tự mới tại vị trí caretPos
                textBuffer.insert(caretPos, chars[repeatCount]);
                caretPos++;
            } else {
                // Sửa ký tự ở vị trí caretPos-1
                textBuffer.setCharAt(caretPos - 1, chars[repeatCount]);
            }
            text = textBuffer.toString();
            updateScroll();
            // This timestamp drives the 500 ms multi-tap timeout checked in paint.
            lastKeyTime = System.currentTimeMillis();
            startNewChar = false;
        }
    }

    /**
     * Hàm vẽ toàn bộ textBox ra Graphics.
     */
    public final void paint(Graphics g) {
    	// The font the text is drawn with is recorded here and later used by keyPressed to
    	// measure truncation.
    	if (currentFont == null) {
    		currentFont = font;
    	}
        long now = System.currentTimeMillis();
        // Cập nhật trạng thái nhấp nháy của cursor
        if (lastBlinkTime + blinkInterval < now) {
            cursorBlink = !cursorBlink;
            lastBlinkTime = now;
        }
        
        // Nếu đã nhập ký tự mới nhưng quá thời gian multi-tap, reset
        if (!startNewChar && (lastKeyTime + multiTapTimeout < now)) {
            startNewChar = true;
        }

        // Vẽ nền hộp nhập
        g.setColor(0x107DB8);  // xanh dương
        g.fillRoundRect(boxX + 1, boxY + 1, boxWidth - 1, 19, 5, 5);

        g.setColor(0xFFFFFF);
        g.setFont(this.font);
        // Vẽ chuỗi hiển thị
        g.drawString(displayText, boxX + 4, 
        		(AppContext.width == 360 && AppContext.height == 640) ? boxY - 1 : boxY + 3,
        		Graphics.TOP | Graphics.LEFT);
        
        // Vẽ con trỏ (caret) nếu hiện và nhấp nháy bật
        if (showCaret && cursorBlink && startNewChar) {
            g.setColor(0xFFFFFF);
            // caretX counts from the start of text; the part cut off before displayText is taken
            // away so the caret stands in the shown tail.
            g.fillRect(boxX + caretX - font.substringWidth(text, 0, text.length() - displayText.length()), boxY + 2, 1, 17);
        }
    }

    protected final void pointerReleased(int x, int y) {
    }
    
    
    public final void setShowCaret(boolean set){
    	showCaret = set;
    }
    
    public final String getText() {
    	return this.text;
    }
}
