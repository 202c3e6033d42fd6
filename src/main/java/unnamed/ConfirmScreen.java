/*
 * Handles input for a confirmation step that is active only while state is 2; once confirmed,
 * state becomes 0 and every key and tap is ignored because no case handles that value. Confirming
 * calls AppContext.pushScreen, cancelling calls AppContext.popScreen, and the two move actions
 * shift offsetY in 30-pixel steps. Taps are matched against bounds[0] to bounds[3], which must be
 * filled before the first tap.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ConfirmScreen {

    int state = 2;
    HitArea[] bounds = new HitArea[100];
    HitArea tmpBounds;
    Image confirmImage;

    private int topY = 40;

    /**
     * Starts at 50 and changes only in steps of 30, so moveDown's check for 50 stops it exactly at
     * its start: 50 → 20 → -10, then back to 20 and 50.
     */
    int offsetY = 50;

    private void confirm() {
        switch (state) {
            case 2:
                // state changes before pushScreen, so this instance ignores all later input.
                state = 0;
                AppContext.pushScreen();
                break;
        }
    }

    public ConfirmScreen() {
        try {
            // If loading fails, the trace is printed and confirmImage stays null.
            confirmImage = Image.createImage("/Images/strXacNhan.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void moveUp() {

        switch (state) {

            case 2:
                // Shifts only while contentY + 30 is past height - 30; with a height of 320 that
                // needs contentY above 260.
                if (AppContext.contentY + 30 > AppContext.height - 30) {
                    offsetY -= 30;
                }
                break;
        }

    }

    private void moveDown() {
        switch (state) {

            case 2:
                if (offsetY != 50) {
                    offsetY += 30;

                }
                break;
        }

    }

    private void cancel() {
        switch (state) {
            case 2:
                AppContext.popScreen();
                break;
        }
    }

    public final void keyPressed(int key) {
        switch (state) {
            case 2:
                if (key == -2) {
                    moveUp();
                } else if (key == -1) {
                    moveDown();
                } else if (key == -7) {
                    cancel();
                } else if (key == -6) {
                    confirm();
                }
                break;
        }
    }

    protected final void pointerPressed(int x, int y) {
        switch (state) {
            case 2:
                // Areas are tested in order 0 to 3, so where they overlap the lower index wins.
                if ((x >= bounds[0].left & x <= bounds[0].right) && (y >= bounds[0].top && y <= bounds[0].bottom)) {
                    moveDown();
                } else if ((x >= bounds[1].left & x <= bounds[1].right) && (y >= bounds[1].top && y <= bounds[1].bottom)) {
                    moveUp();
                } else if ((x >= bounds[2].left & x <= bounds[2].right) && (y >= bounds[2].top && y <= bounds[2].bottom)) {
                    cancel();
                } else if ((x >= bounds[3].left & x <= bounds[3].right) && (y >= bounds[3].top && y <= bounds[3].bottom)) {
                    confirm();
                }
                break;
        }

    }
}
