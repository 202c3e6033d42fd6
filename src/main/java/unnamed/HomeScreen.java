/*
 * Holds the home screen's scroll and selection state and reacts to keys while state is 1. Up moves
 * the selection back one entry and the list down 60 pixels, -7 ends the MIDlet, and -6 opens a new
 * patient input screen. -2 and -5 are ignored.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class HomeScreen {
   private int scrollY;
   HitArea[] buttons;
   HitArea currentArea;
   int state;
   private int selection;
   Image logoImage;
   private int frameCount;
   private int tickCount;

   public HomeScreen() {
      this.scrollY = 58;
      this.buttons = new HitArea[20];
      this.state = 1;
      this.selection = 0;
      this.frameCount = 0;
      this.tickCount = 0;

      try {
         this.logoImage = Image.createImage("/Images/logo.png");
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   public final void handleKey(int key) {
      // Every key is dropped in any state other than 1.
      if(this.state == 1 && key != -2) {
         if(key == -1) {
            if(this.selection > 0) {
               --this.selection;
               this.scrollY += 60;
            }
         } else if(key != -5) {
            if(key == -7) {
               AppContext.midlet.notifyDestroyed();
            } else if(key == -6) {
               MainCanvas.screenState = MainCanvas.SCREEN_INPUT;
               MainCanvas.inputScreen = new PatientInputScreen();
            }
         }
      }
   }
}
