/*
 * Shows the doctors of the chosen city and specialty as a scrolling list. Keys and pointer events
 * either move selectedIndex, shift scrollY by one item height, open the overlay menu or change
 * MainCanvas.screenState. paint redraws every row from scrollY on each frame and rebuilds
 * hitAreas: slot 0 is the header, 1 to 3 the footer and 4 onward one per row. The pointer handlers
 * test against the areas set by the last paint. paint also records the selected row's y in
 * selectedY, and the scroll methods compare it with the screen edges, so scrolling depends on a
 * paint since the last move.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * SCREEN_LIST: the doctors of the chosen city and specialty. State 0 shows the wait screen while
 * MainCanvas.run() filters the list, state 1 the list. Only the first AppContext.listCount slots of
 * doctors are filled.
 */
public final class DoctorListScreen {
   int state;
   // 0: header, 1-3: bottom bar buttons, 4 and up: list items
   private HitArea[] hitAreas;
   private HitArea area;
   /**
    * Only indices below AppContext.listCount are read, by paint and openDoctor.
    */
   Doctor[] doctors;
   private Image titleImage;
   private MainMenu overlay;
   /**
    * Index of the highlighted row; the scroll methods keep it between 0 and listCount - 1.
    */
   private int selectedIndex;
   /**
    * Screen y of the selected row as of the last paint.
    */
   private int selectedY;
   /**
    * y of the first row; it moves by one item height for each scroll step.
    */
   private int scrollY;
   /**
    * Running y while paint lays out rows; after the loop it is the bottom of the last row, which
    * decides whether the down arrow shows.
    */
   private int drawY;

   public DoctorListScreen() {
      this.state = 0;
      this.hitAreas = new HitArea[100];
      this.overlay = new MainMenu();
      this.selectedIndex = 0;
      // 40 is the header height; any other scrollY means the list has been scrolled.
      this.scrollY = 40;

      try {
         this.titleImage = Image.createImage("/Images/stsDoctor.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Moves the selection down one row and scrolls when the row below the old selection would reach
    * into the bottom 20 pixels. For example, with item height 50 and screen height 320, selectedY
    * 200 gives 200 + 100 >= 300, so scrollY drops by 50.
    */
   private void scrollDown() {
      if(this.selectedIndex < AppContext.listCount - 1) {
         ++this.selectedIndex;
         if(this.selectedY + (MainCanvas.itemImage.getHeight() << 1) >= AppContext.height - 20) {
            this.scrollY -= MainCanvas.itemImage.getHeight();
         }
      }

   }

   /**
    * Moves the selection up one row and scrolls when the new row would start under the 40-pixel
    * header. For example, with item height 50, selectedY 60 gives 10 < 40, so scrollY grows by 50.
    */
   private void scrollUp() {
      if(this.selectedIndex > 0) {
         --this.selectedIndex;
         if(this.selectedY - MainCanvas.itemImage.getHeight() < 40) {
            this.scrollY += MainCanvas.itemImage.getHeight();
         }
      }

   }

   private void showOverlay() {
      this.overlay.menuOpen = true;
   }

   /**
    * Copies the selected doctor for the detail screen and the SMS, then opens SCREEN_DOCTOR_DETAIL
    * with this screen saved on the stack. Nothing happens when the list is empty.
    */
   private void openDoctor() {
      if(this.selectedIndex < AppContext.listCount) {
         Doctor doctor = this.doctors[this.selectedIndex];
         // A fresh Doctor holds only the four fields the detail page shows; the SMS template and
         // number go to their own AppContext fields.
         AppContext.selectedDoctor = new Doctor();
         AppContext.selectedDoctor.name = doctor.name;
         AppContext.selectedDoctor.description = doctor.description;
         AppContext.selectedDoctor.phone = doctor.phone;
         AppContext.selectedDoctor.address = doctor.address;
         AppContext.smsText = doctor.syntax;
         AppContext.smsNumber = doctor.serviceNumber;
         AppContext.pushScreen();
         MainCanvas.screenState = MainCanvas.SCREEN_DOCTOR_DETAIL;
      }
   }

   /**
    * Key codes are -1 up, -2 down, -5 fire, -6 left soft and -7 right soft. While the overlay is
    * open it gets every key. Right soft sets SCREEN_SPECIALTY directly.
    */
   public final void handleKey(int key) {
      if(this.overlay.menuOpen) {
         this.overlay.handleKey(key);
      } else if(key == -2) {
         this.scrollDown();
      } else if(key == -1) {
         this.scrollUp();
      } else if(key == -7) {
         MainCanvas.screenState = MainCanvas.SCREEN_SPECIALTY;
      } else if(key == -5) {
         this.openDoctor();
      } else if(key == -6) {
         this.showOverlay();
      }
   }

   /**
    * Edges are inclusive, so a point on a shared border, such as x 70 in the footer, matches both
    * areas.
    */
   private boolean inArea(int slot, int x, int y) {
      return x >= this.hitAreas[slot].left && x <= this.hitAreas[slot].right && y >= this.hitAreas[slot].top && y <= this.hitAreas[slot].bottom;
   }

   // Canvas release: a row opens the selected doctor.
   protected final void handleRelease(int x, int y) {
      // The header and footer are checked first, so a row drawn beneath them does not open. A row
      // hit opens the current selectedIndex, not the row under the pointer; handlePress has
      // already set it to that row.
      if(this.state == 1) {
         if(this.overlay.menuOpen) {
            this.overlay.onPointerReleased(x, y);
         } else if(!this.inArea(0, x, y) && !this.inArea(1, x, y) && !this.inArea(2, x, y) && !this.inArea(3, x, y)) {
            for(int i = 0; i < AppContext.listCount; ++i) {
               if(this.inArea(i + 4, x, y)) {
                  this.openDoctor();
               }
            }
         }
      }
   }

   // Canvas press: moves the selection or acts on the header and footer.
   protected final void handlePress(int x, int y) {
      if(this.state == 1) {
         if(this.overlay.menuOpen) {
            this.overlay.onPointerPressed(x, y);
         } else if(this.inArea(0, x, y)) {
            this.scrollUp();
         } else if(this.inArea(1, x, y)) {
            this.scrollDown();
         } else if(this.inArea(2, x, y)) {
            MainCanvas.screenState = MainCanvas.SCREEN_SPECIALTY;
         } else if(this.inArea(3, x, y)) {
            this.showOverlay();
         } else {
            // If several row areas contained the point, the last one would win.
            for(int i = 0; i < AppContext.listCount; ++i) {
               if(this.inArea(i + 4, x, y)) {
                  this.selectedIndex = i;
               }
            }
         }
      }
   }

   public final void paint(Graphics g) {
      try {
         switch(this.state) {
         case 0:
            RecordPreferences.drawWaitScreen(g);
            break;
         case 1:
            // Rows restart at scrollY on every frame.
            this.drawY = this.scrollY;
            g.setColor(16777215);
            g.fillRect(0, 0, AppContext.width, AppContext.height);
            // With no doctors only this message is drawn; the row loop below does not run.
            if(AppContext.listCount == 0) {
               String message = "Không tìm thấy bác sĩ";
               CompactFontRenderer.drawText(message, CompactFontRenderer.getCenteredX(message, AppContext.width), 50, g);
            }

            for(int i = 0; i < AppContext.listCount; ++i) {
               g.drawImage(MainCanvas.itemImage, 0, this.drawY, 0);
               if(this.selectedIndex == i) {
                  this.selectedY = this.drawY;
                  g.drawRegion(MainCanvas.itemImage, 0, 0, 40, MainCanvas.itemImage.getHeight(), 0, 0, this.drawY, 0);
               }

               // Numbers are 1-based and zero-padded to two digits.
               DigitRenderer.drawText(i + 1 < 10 ? "0" + (i + 1) : Integer.toString(i + 1), 5, this.drawY + 15, g);
               BitmapFont.drawString("Bác sĩ: ", 50, this.drawY + 5, g);
               CompactFontRenderer.drawText(this.doctors[i].name, AppContext.textEndX, this.drawY + 5, g);
               BitmapFont.drawString("Địa chỉ: " + this.doctors[i].address, 50, this.drawY + 30, g);
               this.area = new HitArea();
               this.area.left = 0;
               this.area.right = AppContext.width;
               this.area.top = this.drawY;
               this.area.bottom = this.drawY + MainCanvas.itemImage.getHeight();
               // Row i takes slot i + 4, after the header and the three footer slots.
               this.hitAreas[i + 4] = this.area;
               this.drawY += MainCanvas.itemImage.getHeight();
            }

            // The header is painted after the rows, so rows scrolled above y 40 are covered.
            g.setColor(1080760);
            g.fillRect(0, 0, AppContext.width, 40);
            g.drawImage(this.titleImage, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
            // The up arrow shows only when the list has been scrolled.
            if(this.scrollY != 40) {
               g.drawRegion(MainCanvas.upDownImage, 0, 0, MainCanvas.upDownImage.getWidth(), MainCanvas.upDownImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, AppContext.width / 2, 25, Graphics.TOP | Graphics.HCENTER);
            }

            // left and top stay 0, so the header area spans the full width from y 0 to 40.
            this.area = new HitArea();
            this.area.right = AppContext.width;
            this.area.bottom = 40;
            this.hitAreas[0] = this.area;
            // The overlay is drawn over the rows and header, but the footer comes after it and
            // stays visible.
            if(this.overlay.menuOpen) {
               this.overlay.paintMenu(g);
            }

            g.setColor(0);
            g.drawRect(0, AppContext.height - 22, AppContext.width, 22);
            g.setColor(683692);
            g.fillRect(0, AppContext.height - 21, AppContext.width, 21);
            // The right label reads "Bỏ qua" while the overlay is open, since right soft then goes
            // to the overlay.
            VietFont.drawText(this.overlay.menuOpen ? "B\u1ecf qua" : "Tr\u1edf l\u1ea1i", AppContext.width - 45, AppContext.height - 18, g);
            // The down arrow shows only when the last row ends below height - 10, meaning more
            // rows lie below.
            if(this.drawY > AppContext.height - 10) {
               g.drawImage(MainCanvas.upDownImage, AppContext.width / 2, AppContext.height - 15, Graphics.TOP | Graphics.HCENTER);
            }

            VietFont.drawText("Menu", 5, AppContext.height - 18, g);
            // Footer: left "Menu" x 0 to 70 (slot 3), middle x 70 to width - 70 (slot 1), right
            // "Trở lại" (slot 2).
            this.area = new HitArea();
            this.area.right = 70;
            this.area.top = AppContext.height - 22;
            this.area.bottom = AppContext.height;
            this.hitAreas[3] = this.area;
            this.area = new HitArea();
            this.area.left = 70;
            this.area.right = AppContext.width - 70;
            this.area.top = AppContext.height - 22;
            this.area.bottom = AppContext.height;
            this.hitAreas[1] = this.area;
            this.area = new HitArea();
            this.area.left = AppContext.width - 70;
            this.area.right = AppContext.width;
            this.area.top = AppContext.height - 22;
            this.area.bottom = AppContext.height;
            this.hitAreas[2] = this.area;
         }
      } catch (Exception e) {
         System.out.println("DoctorListScreen:paint :" + e.toString());
      }

   }
}
