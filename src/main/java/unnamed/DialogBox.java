/*
 * Holds a dialog's title, icon, selected item and up to 15 hit areas; the constructor loads the
 * icon image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class DialogBox {

	HitArea[] items = new HitArea[15];
	HitArea selectedItem;
	
	String title = "";
	Image icon;
	
	public DialogBox() {
		try {
			// init icon
			icon = Image.createImage("/Images/dialog.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
