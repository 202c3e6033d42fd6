/*
 * Shows a scrollable list of cities under a fixed 40-pixel header, with a bottom bar holding Menu
 * and back buttons and an overlay menu that takes every key and pointer event while it is open.
 * State 0 paints a wait screen and state 1 paints the list, and the pointer handlers act only in
 * state 1. Each list paint rebuilds the hitAreas rectangles that handlePress and handleRelease
 * test. It also records selectedY, which the scroll methods read, so a paint must come before
 * pointer input, and scrolling works from the previous frame's layout. Presses select rows or
 * press bar buttons, and a release over a row opens the specialty list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CityListScreen {
   /**
    * 0 paints the wait screen and 1 the list; the pointer handlers ignore any other value.
    */
   int state;
   // 0: header, 1-3: bottom bar buttons, 4 and up: list items
   private HitArea[] hitAreas;
   private HitArea area;
   /**
    * Only each element's name is drawn; the list must be set before state 1 is painted or a
    * navigation key arrives.
    */
   Doctor[] cityList;
   private Image cityImage;
   private MainMenu overlay;
   /**
    * The scroll methods keep this within 0 to cityList.length - 1, and a press on a row sets it
    * directly.
    */
   int selectedIndex;
   /**
    * Top y of the highlighted row as of the last paint, in screen coordinates.
    */
   private int selectedY;
   /**
    * Screen y of the first row: 40 puts it just below the header, and lower values mean the list
    * has scrolled up.
    */
   private int scrollY;
   /**
    * Running y while rows are painted; after the loop it is the bottom of the last row, which
    * decides whether the down arrow shows.
    */
   private int drawY;
   /**
    * The constructor doesn't load this, so it has to be assigned before the list is painted; its
    * height spaces the rows.
    */
   public Image itemBackground;
   public Image selectedBackground;

   public CityListScreen() {
      this.state = 0;
      this.hitAreas = new HitArea[100];
      this.overlay = new MainMenu();
      this.selectedIndex = 0;
      this.scrollY = 40;

      try {
         this.selectedBackground = Image.createImage("/Images/item_hv.png");
         this.cityImage = Image.createImage("/Images/strCity.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void scrollDown() {
      if(this.selectedIndex < this.cityList.length - 1) {
         ++this.selectedIndex;
         // selectedY still holds the old row, so old top plus two row heights is the new row's
         // bottom; e.g. height 320, rows 30 high, selectedY 250: 250+60=310 >= 300, so the list
         // shifts up 30.
         if(this.selectedY + (this.selectedBackground.getHeight() << 1) >= AppContext.height - 20) {
            this.scrollY -= this.selectedBackground.getHeight();
         }
      }

   }

   private void scrollUp() {
      if(this.selectedIndex > 0) {
         --this.selectedIndex;
         // The new row's top is selectedY minus one row; e.g. selectedY 50 with rows 30 high gives
         // 20 < 40, so the list shifts down to bring that row out from under the header.
         if(this.selectedY - this.selectedBackground.getHeight() < 40) {
            this.scrollY += this.selectedBackground.getHeight();
         }
      }

   }

   private void showOverlay() {
      this.overlay.menuOpen = true;
   }

   public final void handleKey(int key) {
      // While the overlay is open it takes every key, so navigation keys don't move the list
      // behind it.
      if(this.overlay.menuOpen) {
         this.overlay.handleKey(key);
      } else if(key == -2) {
         this.scrollDown();
      } else if(key == -1) {
         this.scrollUp();
      } else if(key == -7) {
    	  MainCanvas.screenState = MainCanvas.SCREEN_INPUT;
      } else if(key == -5) {
         openPlayScreen();
      } else if(key == -6) {
         this.showOverlay();
      }
   }

   /**
    * Each call builds a fresh SpecialtyListScreen and passes it nothing from this screen.
    */
   private static void openPlayScreen() {
      MainCanvas.specialtyScreen = new SpecialtyListScreen();
      MainCanvas.screenState = MainCanvas.SCREEN_SPECIALTY;
   }

   protected final void handleRelease(int x, int y) {
      switch(this.state) {
      case 1:
         if(this.overlay.menuOpen) {
            this.overlay.onPointerReleased(x, y);
         } else if((x < this.hitAreas[0].left | x > this.hitAreas[0].right) || y < this.hitAreas[0].top || y > this.hitAreas[0].bottom) {
            if((x < this.hitAreas[1].left | x > this.hitAreas[1].right) || y < this.hitAreas[1].top || y > this.hitAreas[1].bottom) {
               if((x < this.hitAreas[2].left | x > this.hitAreas[2].right) || y < this.hitAreas[2].top || y > this.hitAreas[2].bottom) {
                  if((x < this.hitAreas[3].left | x > this.hitAreas[3].right) || y < this.hitAreas[3].top || y > this.hitAreas[3].bottom) {
                     // Row slots start at 4, and a release on any row opens the specialty list.
                     for(int i = 0; i < this.cityList.length; ++i) {
                        if(!(x < this.hitAreas[i + 4].left | x > this.hitAreas[i + 4].right) && y >= this.hitAreas[i + 4].top && y <= this.hitAreas[i + 4].bottom) {
                           openPlayScreen();
                        }
                     }
                  }
               }
            }
         }
      }
   }

   protected final void handlePress(int x, int y) {
      switch(this.state) {
      case 1:
         if(this.overlay.menuOpen) {
            this.overlay.onPointerPressed(x, y);
         } else if((x < this.hitAreas[0].left | x > this.hitAreas[0].right) || y < this.hitAreas[0].top || y > this.hitAreas[0].bottom) {
            if((x < this.hitAreas[1].left | x > this.hitAreas[1].right) || y < this.hitAreas[1].top || y > this.hitAreas[1].bottom) {
               if((x < this.hitAreas[2].left | x > this.hitAreas[2].right) || y < this.hitAreas[2].top || y > this.hitAreas[2].bottom) {
                  if((x < this.hitAreas[3].left | x > this.hitAreas[3].right) || y < this.hitAreas[3].top || y > this.hitAreas[3].bottom) {
                     for(int i = 0; i < this.cityList.length; ++i) {
                        if(!(x < this.hitAreas[i + 4].left | x > this.hitAreas[i + 4].right) && y >= this.hitAreas[i + 4].top && y <= this.hitAreas[i + 4].bottom) {
                           // A press on a row only moves the selection. Opening the row happens
                           // on release.
                           this.selectedIndex = i;
                        }
                     }
                  } else {
                     this.showOverlay();
                  }
               } else {
                  MainCanvas.screenState = MainCanvas.SCREEN_INPUT;
               }
            } else {
               this.scrollDown();
            }
         } else {
            this.scrollUp();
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
            // drawY restarts at scrollY each frame; rows above y 40 are still drawn but the header
            // covers them later.
            this.drawY = this.scrollY;
            g.setColor(16777215);
            g.fillRect(0, 0, AppContext.width, AppContext.height);

            int i;
            for(i = 0; i < this.cityList.length; ++i) {
               if(this.selectedIndex == i) {
                  this.selectedY = this.drawY;
                  g.drawImage(this.selectedBackground, 0, this.drawY, 0);
               } else {
                  g.drawImage(this.itemBackground, 0, this.drawY, 0);
               }

               this.area = new HitArea();
               this.area.left = 0;
               this.area.right = AppContext.width;
               this.area.top = this.drawY;
               // Both bounds are inclusive in the hit tests, so a y on the edge shared by two rows
               // matches both; for a press the later row wins.
               this.area.bottom = this.drawY + this.selectedBackground.getHeight();
               this.hitAreas[i + 4] = this.area;
               CompactFontRenderer.drawText(this.cityList[i].name, 10, this.drawY + 8, g);
               this.drawY += this.itemBackground.getHeight();
            }

            // The header is filled after the rows, so any row scrolled above y 40 is hidden.
            g.setColor(1080760);
            g.fillRect(0, 0, AppContext.width, 40);
            g.drawImage(this.cityImage, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
            // scrollY leaves 40 only after scrolling down, so this flipped arrow marks rows hidden
            // above.
            if(this.scrollY != 40) {
               g.drawRegion(MainCanvas.upDownImage, 0, 0, MainCanvas.upDownImage.getWidth(), MainCanvas.upDownImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, AppContext.width / 2, 25, Graphics.TOP | Graphics.HCENTER);
            }

            this.area = new HitArea();
            this.area.left = 0;
            this.area.right = AppContext.width;
            this.area.top = 0;
            this.area.bottom = 40;
            this.hitAreas[0] = this.area;
            // The overlay is drawn over the list and header but under the bottom bar, which stays
            // visible and swaps its right label.
            if(this.overlay.menuOpen) {
               this.overlay.paintMenu(g);
            }

            g.setColor(0);
            g.drawRect(0, AppContext.height - 22, AppContext.width, 22);
            g.setColor(683692);
            g.fillRect(0, AppContext.height - 21, AppContext.width, 21);
            String label;
            if(this.overlay.menuOpen) {
               label = "B\u1ecf qua";
            } else {
               label = "Tr\u1edf l\u1ea1i";
            }

            VietFont.drawText(label, AppContext.width - 45, AppContext.height - 18, g);
            // The down arrow shows while the last row's bottom lies more than 10 pixels past the
            // screen bottom's edge minus 10, that is, while rows remain below.
            if(this.drawY > AppContext.height - 10) {
               g.drawImage(MainCanvas.upDownImage, AppContext.width / 2, AppContext.height - 15, Graphics.TOP | Graphics.HCENTER);
            }

            VietFont.drawText("Menu", 5, AppContext.height - 18, g);
            this.area = new HitArea();
            this.area.left = 0;
            this.area.right = 70;
            this.area.top = AppContext.height - 22;
            this.area.bottom = AppContext.height;
            // The left 70 pixels of the bar, under the Menu label, open the overlay.
            this.hitAreas[3] = this.area;
            this.area = new HitArea();
            // The middle starts where "Menu" ends, since slot 1 is tested before slot 3.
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
            // Right 70 pixels, under the back label; at x = width - 70 slot 1 is tested first and
            // takes the hit.
            this.hitAreas[2] = this.area;
         }
      } catch (Exception e) {
         // A failure such as a null image is only printed, and the frame stays partly drawn.
         System.out.println("CityListScreen:paint :" + e.toString());
      }

   }
}
