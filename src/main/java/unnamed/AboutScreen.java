package unnamed;

public final class AboutScreen
{
	int state;
	HitArea[] regions = new HitArea[100];
	HitArea region;
	public AboutScreen()
	{
		state = 1;
		// scrollDown stops only when scrollY equals 50, so it must start at 50 and change only in
		// steps of 30.
		scrollY = 50;
	}

	int scrollY;
	int textX = 10;

	/**
	 * Shifts content up 30 pixels only while AppContext.contentY + 30 lies past
	 * AppContext.height - 30, meaning text still runs below the view.
	 */
	private void scrollUp(){
		if (AppContext.contentY + 30 > AppContext.height - 30) {
			scrollY -= 30;
		}
	}

	/**
	 * Shifts back 30 pixels until scrollY returns to its starting 50. Since every step is 30, it
	 * lands on exactly 50.
	 */
	private void scrollDown(){
		if (scrollY != 50) {
			scrollY += 30;
		}
	}

	public final void handleKey(int keyCode) {
			if (keyCode == -2) {// scroll up
				scrollUp();
			} else if (keyCode == -1) {// scroll down
				scrollDown();
			}
			else if (keyCode == -7) {

				AppContext.popScreen();
			}
	}
	/**
	 * The first matching region wins, so where regions overlap, the lower slot takes the tap.
	 */
	protected final void handlePointer(int x, int y) {
		// Expects regions 0 to 2 to be filled before any tap arrives.
		if (x >= regions[0].left & x <= regions[0].right & y >= regions[0].top & y <= regions[0].bottom) {// scroll down
			scrollDown();
			return;
		}
		if (x >= regions[1].left & x <= regions[1].right & y >= regions[1].top & y <= regions[1].bottom) {//scroll up
			scrollUp();
			return;
		}
		if (x >= regions[2].left & x <= regions[2].right & y >= regions[2].top & y <= regions[2].bottom) {//back
			AppContext.popScreen();
		}
	}
}
