package unnamed;

import Main.MyMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

//Main configuration and utility class for the application
public final class AppContext {
	public static int kiemTra = 0;
	// X where the text drawn last by BitmapFont or CompactFontRenderer ended
	public static int textEndX;
	// Currently selected doctor data
	public static Doctor selectedDoctor = new Doctor();
	// Saved screen states
	private static int[] screenStack = new int[20];
	// Current screen stack pointer
	private static int stackTop = -1;
	// SMS template of the chosen doctor
	public static String smsText = "LAYSO BSDEMO $ngay $thongtin";
	// Number the SMS is sent to
	public static String smsNumber = "6055";
	public static String[] jsonStrings;
	// Saved preferences
	public static RecordPreferences prefs;
	// MIDlet instance
	public static MyMidlet midlet;
	public static int unusedCounter = 0;
	// Screen width in pixels
	public static int width = 0;
	// Screen height in pixels
	public static int height = 0;
	// Height of the block drawn by the last wrapping text renderer
	public static int blockHeight = 30;
	// Y of the last line drawn by a wrapping text renderer
	public static int contentY;
	// Filled slots of the doctor list
	public static int listCount;
	// Application version
	public static String version = "1.0";
	// Server URL
	public static String baseUrl = "http://clinic.example";
	// Worker thread
	public static Thread workerThread;
	// Scroll interval for UI animations
	private static long scrollInterval = 200L;
	// Time of last scroll update
	private static long lastScrollTime = 0L;
	// X of the dialog's "<" arrow, which steps outward and back
	public static int leftArrowX = VietFontRenderer.getCenteredX("<", width) - 30;
	// X of the dialog's ">" arrow
	public static int rightArrowX = VietFontRenderer.getCenteredX(">", width) + 30;
	 

	// Splits a string into an array based on a delimiter
	public static String[] split(String text, String delimiter) {
		Vector parts = new Vector();
		// delimiter must be non-empty; an empty one matches at 0 every time and the loop never
		// ends. Empty parts are kept: "a,,b" split on "," gives {"a", "", "b"}, and text with no
		// delimiter gives one element.
		int delimiterIndex = text.indexOf(delimiter);

		while (delimiterIndex >= 0) {
			parts.addElement(text.substring(0, delimiterIndex));
			text = text.substring(delimiterIndex + delimiter.length());
			delimiterIndex = text.indexOf(delimiter);
		}

		parts.addElement(text);
		String[] result = new String[parts.size()];
		if (parts.size() > 0) {
			for (int i = 0; i < parts.size(); i++) {
				result[i] = (String) parts.elementAt(i);
			}
		}
		return result;
	}

	// Pushes current screen state to the screen stack
	public static void pushScreen() {
		// At most 20 states fit, so a deeper push throws. Every push needs a matching popScreen.
		stackTop++;
		screenStack[stackTop] = MainCanvas.screenState;
	}

	// Pops the previous screen state from the screen stack
	public static void popScreen() {
		// Popping with nothing pushed reads index -1 and throws.
		MainCanvas.screenState = screenStack[stackTop];
		stackTop--;
	}

	// Replaces all occurrences of a substring
	public static String replace(String source, String find, String replace) {
		StringBuffer result = new StringBuffer();
		// find must be non-empty for the loop to advance. Matches are replaced left to right
		// without overlap: "aaa" with "aa" replaced by "b" gives "ba".
		int pos = source.indexOf(find);
		int start = 0;
		int findLength = find.length();

		while (pos != -1) {
			result.append(source.substring(start, pos)).append(replace);
			start = pos + findLength;
			pos = source.indexOf(find, start);
		}

		result.append(source.substring(start, source.length()));
		return result.toString();
	}

	// Steps the dialog's arrows outward, or back to their start past the limit
	public static void updateScroll(int screenWidth) {
		long currentTime = System.currentTimeMillis();
		// The arrows step 2 px outward at most every 200 ms. After offsets 0, 2, 4 and 6, the next
		// step reaches 8, past the 6 px limit, and both reset, so one cycle shows four positions.
		if (lastScrollTime + scrollInterval < currentTime) {
			leftArrowX -= 2;
			rightArrowX += 2;
			if (leftArrowX < VietFontRenderer.getCenteredX("<", screenWidth) - 30 - (2 + 4)) {
				// Recomputed from the argument, which also replaces the values set at class load
				// while screenWidth was still 0.
				leftArrowX = VietFontRenderer.getCenteredX("<", screenWidth) - 30;
				rightArrowX = VietFontRenderer.getCenteredX(">", screenWidth) + 30;
			}
			lastScrollTime = currentTime;
		}
	}

	// Scales an image to new dimensions
	public static Image scaleImage(Image sourceImage, int newWidth, int newHeight) {
		int srcWidth = sourceImage.getWidth();
		int srcHeight = sourceImage.getHeight();
		
		// Get RGB data from source image
		int[] sourceRGB = new int[srcWidth * srcHeight];
		int[] targetRGB = new int[newWidth * newHeight];
		sourceImage.getRGB(sourceRGB, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		
		// Simple nearest-neighbor scaling algorithm
		for (int y = 0; y < newHeight; y++) {
			// Nearest neighbour: each target pixel takes the source pixel at the proportional
			// position, so halving a 100 px width maps x 10 to source x 20. Alpha is kept, and the
			// new sizes must be positive.
			int srcY = y * srcHeight / newHeight;
			for (int x = 0; x < newWidth; x++) {
				int srcX = x * srcWidth / newWidth;
				targetRGB[y * newWidth + x] = sourceRGB[srcY * srcWidth + srcX];
			}
		}
		
		// Create new image with RGB data
		return Image.createRGBImage(targetRGB, newWidth, newHeight, true);
	}

	// Fetches content from a URL
	public static String fetchText(String url) {
		System.out.println(url);
		HttpConnection connection = null;
		DataInputStream inputStream = null;
		StringBuffer result = new StringBuffer();
		int charCode;
		
		try {
			// Opened read-write with timeouts requested.
			connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
			connection.setRequestMethod("GET");
			
			// Check if response code is OK
			if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
				inputStream = connection.openDataInputStream();
				// Read data from stream
				InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
				while ((charCode = reader.read()) != -1) {
					result.append((char) charCode);
				}
			}
		} catch (IOException e) {
			// A failed fetch returns its error text in place of any partial content.
			result = new StringBuffer().append("ioe").append(e.toString()).append("/").append(e.getMessage());
		} catch (Exception e) {
			result = new StringBuffer().append("Exception").append(e.getMessage());
		} finally {
			try {
				// The stream is closed before its connection.
				if (inputStream != null) {
					inputStream.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		System.out.println(result.toString());
		return result.toString();
	}
	
}
