/*
 * Shows a list of items by name as full-width rows, one of them highlighted, under a header bar
 * and above a footer bar; while state is 0 only the wait screen is drawn. Each state-1 paint
 * records the highlighted row's y and rebuilds the hit areas in bounds, and the key and pointer
 * handlers rely on both for scrolling and taps. While the MainMenu overlay is open it takes all
 * input. Picking a row opens a new DoctorListScreen, and going back switches MainCanvas to
 * SCREEN_CITY.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpecialtyListScreen {

    /**
     * 0 shows the wait screen and 1 shows the list; any other value paints nothing.
     */
    int state = 0;
    /**
     * Rebuilt by each state-1 paint: 0 is the header, 1 the footer middle, 2 the footer right, 3
     * the footer left, and 4 + i is row i. The pointer handlers read them, so a tap before the
     * first list paint finds null entries; 100 slots leave room for 96 rows.
     */
    private HitArea[] bounds = new HitArea[100];
    private HitArea tmpBounds;
    Doctor[] items;

    private Image titleImage;
    private MainMenu overlay = new MainMenu();

    int selectedIndex = 0;

    /**
     * y of the highlighted row as of the last paint; the scroll checks read it before the next
     * paint, so they see the previously highlighted row's position.
     */
    private int selectedY;
    /**
     * Top of the first row; 40 is the header height, so 40 means not scrolled and any smaller
     * value means rows are hidden above the header.
     */
    private int scrollY = 40;
    private int drawY;
    public Image itemImage;
    private Image selectedImage;

    private void showOverlay() {
        overlay.menuOpen = true;
    }

    public SpecialtyListScreen() {
        try {
            selectedImage = Image.createImage("/Images/item_hv.png");
            titleImage = Image.createImage("/Images/strKhoa.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Moves the highlight one row down, stopping at the last item. If the previously highlighted
     * row plus two row heights reaches height - 20, the list scrolls one row: with height 320 and
     * rows 30 tall, selectedY 250 gives 250 + 60 = 310 >= 300, so scrollY drops by 30.
     */
    private void scrollDown() {

        if (selectedIndex < items.length - 1) {
            selectedIndex++;
            if (selectedY + (selectedImage.getHeight() << 1) >= AppContext.height - 20) {
                scrollY -= selectedImage.getHeight();
            }
        }
    }

    /**
     * Stops at index 0. If the row above would start above y 40, under the header, the list
     * scrolls back one row: selectedY 55 with rows 30 tall gives 25 < 40, so scrollY grows by 30.
     */
    private void scrollUp() {
        if (selectedIndex > 0) {
            selectedIndex--;
            if (selectedY - selectedImage.getHeight() < 40) {
                scrollY += selectedImage.getHeight();
            }
        }
    }

    public final void keyPressed(int key) {
        // While the overlay menu is open, every key goes to it and the list stays put.
        if (overlay.menuOpen) {
            overlay.handleKey(key);
        } else if (key == -2) {
            scrollDown();
        } else if (key == -1) {
            scrollUp();
        } else if (key == -7) {
            MainCanvas.screenState = MainCanvas.SCREEN_CITY;
        } else if (key == -6) {
            showOverlay();
        } else if (key == -5) {
            openSelected();
        } 

    }

    /**
     * Passes no item to the new screen; the choice stays in selectedIndex.
     */
    private static void openSelected() {
        MainCanvas.doctorListScreen = new DoctorListScreen();
        MainCanvas.screenState = MainCanvas.SCREEN_LIST;
    }

    protected final void pointerReleased(int x, int y) {
        // header and footer taps are handled on press
        if (overlay.menuOpen) {
            overlay.onPointerReleased(x, y);
        } else if ((x >= bounds[0].left & x <= bounds[0].right) && (y >= bounds[0].top && y <= bounds[0].bottom)) {

        } else if ((x >= bounds[1].left & x <= bounds[1].right) && (y >= bounds[1].top && y <= bounds[1].bottom)) {

        } else if ((x >= bounds[2].left & x <= bounds[2].right) && (y >= bounds[2].top && y <= bounds[2].bottom)) {

        } else if ((x >= bounds[3].left & x <= bounds[3].right) && (y >= bounds[3].top && y <= bounds[3].bottom)) {

        } else {
            // The empty branches above keep a release over the header or footer from reaching this
            // loop, since rows scrolled under those bars still have hit areas there.
            for (int i = 0; i < items.length; i++) {
                if ((x >= bounds[4 + i].left & x <= bounds[4 + i].right) && (y >= bounds[4 + i].top && y <= bounds[4 + i].bottom)) {
                    openSelected();

                }
            }

        }
    }

    protected final void pointerPressed(int x, int y) {
        if (overlay.menuOpen) {
            overlay.onPointerPressed(x, y);
            return;
        }
        // Header and footer areas are tested before rows, so they take taps that land on rows
        // partly hidden beneath them.
        if ((x >= bounds[0].left & x <= bounds[0].right) && (y >= bounds[0].top && y <= bounds[0].bottom)) {
            scrollUp();
        } else if ((x >= bounds[1].left & x <= bounds[1].right) && (y >= bounds[1].top && y <= bounds[1].bottom)) {
            scrollDown();
        } else if ((x >= bounds[2].left & x <= bounds[2].right) && (y >= bounds[2].top && y <= bounds[2].bottom)) {
            MainCanvas.screenState = MainCanvas.SCREEN_CITY;
        } else if ((x >= bounds[3].left & x <= bounds[3].right) && (y >= bounds[3].top && y <= bounds[3].bottom)) {
            showOverlay();
        } else {
            // A press only moves the highlight; the release on the row is what opens it.
            for (int i = 0; i < items.length; i++) {
                if ((x >= bounds[4 + i].left & x <= bounds[4 + i].right) && (y >= bounds[4 + i].top && y <= bounds[4 + i].bottom)) {
                    selectedIndex = i;
                }
            }
        }
    }

    public final void paint(Graphics g) {
        try {

            switch (state) {
                case 0: {
                    RecordPreferences.drawWaitScreen(g);
                    break;
                }

                case 1: {

                    // drawY walks down from scrollY by one itemImage height per row; after the
                    // loop it marks the bottom of the list, which the footer arrow test uses.
                    drawY = scrollY;
                    g.setColor(0xffffff);
                    g.fillRect(0, 0, AppContext.width, AppContext.height);

                    for (int i = 0; i < items.length; i++) {
                        if (selectedIndex == i) {
                            selectedY = drawY;
                            g.drawImage(selectedImage, 0, drawY, 0);
                        } else {

                            g.drawImage(itemImage, 0, drawY, 0);
                        }
                        // A new HitArea per entry, because bounds keeps references and a reused
                        // object would give every entry the last coordinates. The tappable height
                        // comes from selectedImage, while rows advance by itemImage height.
                        tmpBounds = new HitArea();
                        tmpBounds.left = 0;
                        tmpBounds.right = AppContext.width;
                        tmpBounds.top = drawY;
                        tmpBounds.bottom = drawY + selectedImage.getHeight();

                        bounds[4 + i] = tmpBounds;
                        CompactFontRenderer.drawText(items[i].name, 10, drawY + 8, g);
                        drawY += itemImage.getHeight();

                    }
                    //draw header 

                    g.setColor(0x107DB8);
                    // Painted after the rows so it covers any row scrolled above y 40.
                    g.fillRect(0, 0, AppContext.width, 40);

                    g.drawImage(titleImage, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);

                    // The top arrow appears only once scrollY has moved from 40;
                    // TRANS_MIRROR_ROT180 flips the arrow image vertically.
                    if (scrollY != 40) {
                        g.drawRegion(MainCanvas.upDownImage, 0, 0, MainCanvas.upDownImage.getWidth(), MainCanvas.upDownImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, AppContext.width / 2, 25, Graphics.TOP | Graphics.HCENTER);
                    }

                    tmpBounds = new HitArea();
                    tmpBounds.left = 0;
                    tmpBounds.right = AppContext.width;
                    tmpBounds.top = 0;
                    tmpBounds.bottom = 0 + 40;
                    bounds[0] = tmpBounds;

                    //draw footer 
                     {
                        // The overlay is painted before the footer, so the footer bar stays on top
                        // of it.
                        if (overlay.menuOpen) {
                            overlay.paintMenu(g);
                        }
                        g.setColor(0x000000);
                        g.drawRect(0, AppContext.height - 22, AppContext.width, 22);

                        g.setColor(0x0A6EAC);
                        g.fillRect(0, AppContext.height - 21, AppContext.width, 21);
                        VietFont.drawText(overlay.menuOpen ? "Bỏ qua" : "Trở lại", AppContext.width - 45, AppContext.height - 18, g);
                        // The bottom arrow appears when the list ends below height - 10, meaning
                        // rows continue under the footer.
                        if (drawY > AppContext.height - 10) {
                            g.drawImage(MainCanvas.upDownImage, AppContext.width / 2, AppContext.height - 15, Graphics.HCENTER | Graphics.TOP);
                        }

                        VietFont.drawText("Menu", 5, AppContext.height - 18, g);

                        tmpBounds = new HitArea();
                        tmpBounds.left = 0;
                        tmpBounds.right = 70;
                        tmpBounds.top = AppContext.height - 22;
                        tmpBounds.bottom = AppContext.height;
                        // The footer is split into three areas: left 0 to 70 opens the menu, the
                        // middle 70 to width - 70 scrolls, and the right 70 pixels go back.
                        bounds[3] = tmpBounds;

                        tmpBounds = new HitArea();

                        tmpBounds = new HitArea();
                        // This area starts where the left "Menu" area ends, since it is tested
                        // first on press.
                        tmpBounds.left = 70;
                        tmpBounds.right = AppContext.width - 70;
                        tmpBounds.top = AppContext.height - 22;
                        tmpBounds.bottom = AppContext.height;
                        bounds[1] = tmpBounds;

                        tmpBounds = new HitArea();
                        tmpBounds.left = AppContext.width - 70;
                        tmpBounds.right = AppContext.width;
                        tmpBounds.top = AppContext.height - 22;
                        tmpBounds.bottom = AppContext.height;
                        bounds[2] = tmpBounds;

                    }
                    break;
                }
            }

        } catch (Exception ex) {
            // Any exception, such as items being null in state 1, is printed and the rest of the
            // frame is skipped.
            System.out.println("SpecialtyListScreen:paint :" + ex.toString());
        }

    }
}
