package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Lớp hỗ trợ menu cho ứng dụng J2ME.
 * Bao gồm xử lý input, vẽ giao diện và quản lý trạng thái menu.
 */
public final class MainMenu {

    /** Mảng các mục tiêu menu */
    private String[] menuLabels = {
        "T\u00ecm Ki\u1ebfm",
        "C\u1eadp Nh\u1eadp D\u1eef Li\u1ec7u",
        "Th\u00f4ng Tin"
    };
    
    /** Trạng thái đang mở menu hay không */
    boolean menuOpen = false;
    /** Chỉ số mục đang chọn trong menu */
    private int selectedIndex = 0;
    /**
     * Fixed slots: 25 is the right soft key, 26 is "Menu", and 51 onward are the menu items. They
     * are filled only by paintMenu, so they are null before the first paint.
     */
    private HitArea[] hitAreas = new HitArea[100];
    private HitArea tmpArea;
    
    /**
     * Kích hoạt mục lệnh hiện tại.
     * Mục 0: màn hình 5; mục 1: tạo màn hình cập nhật, màn hình 8; mục khác: màn hình 14.
     */
    private void activateSelection() {
        // Thực hiện hành động tương ứng
    	AppContext.pushScreen();
        // Runs after AppContext.pushScreen(). It acts on selectedIndex and then closes the menu.
        switch (selectedIndex) {
            case 0:
                MainCanvas.screenState = MainCanvas.SCREEN_DOCTOR_LOOKUP;
                break;
                
            case 1:
            	MainCanvas.updateScreen = new IntHolder();
                MainCanvas.screenState = MainCanvas.SCREEN_DATA_UPDATE;
                break;
                
            default:
                MainCanvas.screenState = MainCanvas.SCREEN_ABOUT;
                break;
        }
        menuOpen = false;
    }

    /**
     * Đóng menu nếu đang mở.
     */
    private void closeMenu() {
        if (menuOpen) {
        	menuOpen = false;
        }
    }
    
    /**
     * Xử lý khi mouse/touch được thả ở tọa độ (x,y).
     * Nếu chạm vào mục menu, kích hoạt lệnh tương ứng.
     */
    protected final void onPointerReleased(int x, int y) {
    	if (menuOpen) {
	        for (int i = 0; i < menuLabels.length; i++) {
	            // Any hit triggers the current selectedIndex, which is not necessarily item i,
	            // since selection changes only in onPointerPressed.
	            if (x >= hitAreas[i+51].left & x <= hitAreas[i+51].right
	                    && y >= hitAreas[i+51].top && y <= hitAreas[i+51].bottom) {
	
	            	activateSelection();
	            }
	        }
    	}
    }
    
    /**
     * Xử lý khi user chọn (mouse/touch) trên menu.
     * Nếu chọn soft key right, đóng menu.
     * Nếu chọn mục menu, đổi selectedIndex.
     */
    protected final void onPointerPressed(int x, int y) {
    	// The right soft key is checked even when the menu is closed. If it is hit, the item loop
    	// is skipped.
    	if (x >= hitAreas[25].left & x <= hitAreas[25].right
                && y >= hitAreas[25].top && y <= hitAreas[25].bottom) {
            closeMenu();
            return;
        }
        if (menuOpen) {
            for (int i = 0; i < menuLabels.length; i++) {
                if (x >= hitAreas[i+51].left & x <= hitAreas[i+51].right
                    && y >= hitAreas[i+51].top && y <= hitAreas[i+51].bottom) {
                    if (i != selectedIndex) {
                        selectedIndex = i;
                    }
                }
            }
        }
    	
    }
    
    /**
     * Xử lý phím điều hướng menu.
     * - -2 (xuống): tăng index nếu có thể.
     * - -1 (lên): giảm index nếu có thể.
     * - -5, -6: kích hoạt mục hiện tại.
     * - -7: đóng menu.
     */
    public final void handleKey(int keyCode) {
        // -1 and -2 move the selection without wrapping at the ends. -5 and -6 both activate. -7
        // closes.
        if (keyCode == -2) {
            if (selectedIndex < menuLabels.length - 1) {
                selectedIndex++;
            }
        } else if (keyCode == -1) {
            if (selectedIndex > 0) {
                selectedIndex--;
            }
        } else if (keyCode == -5) {
            activateSelection();
        
        } else if (keyCode == -6) {
            activateSelection();
        
        } else if (keyCode == -7) {
            closeMenu();
        }
    }
    
    /**
     * Vẽ menu (soft key và danh sách mục) lên đối tượng Graphics.
     * Nếu menu mở, vẽ backdrop và các mục menu với highlight mục được chọn.
     */
    public final void paintMenu (Graphics g) {
    	try {
    		GlyphFont.drawText(
    				((menuOpen) ? "B\u1ecf qua" : "Tr\u1edf L\u1ea1i"),
    				AppContext.width - 45, AppContext.height - 20, g);
            tmpArea = new HitArea();
            tmpArea.left = AppContext.width - 50;
            tmpArea.right = AppContext.width;
            tmpArea.top = AppContext.height - 30;
            tmpArea.bottom = AppContext.height;
            hitAreas[25] = tmpArea;
            
            GlyphFont.drawText("Menu", 5, AppContext.height - 20, g);
            tmpArea = new HitArea();
            tmpArea.left = 0;
            tmpArea.right = 100;
            tmpArea.top = AppContext.height - 30;
            tmpArea.bottom = AppContext.height;
            hitAreas[26] = tmpArea;
            
            // Vẽ menu mobile nếu open
            if (menuOpen) {
                g.setColor(0xA6EAC);  // màu nền menu
                // The box height is 26 px per item minus 3. For example, with 3 items on a 640 px
                // screen it starts at y = 549 and is 75 px tall.
                g.fillRect(0, AppContext.height - 26 * menuLabels.length - 13,
                		120, menuLabels.length * 26 - 3 );
                g.setColor(0);   // màu viền menu
                g.drawRect(0, AppContext.height - 26 * menuLabels.length - 13,
                		120, menuLabels.length * 26 - 3);
                
                // Vẽ từng mục trong menu
                int iy = AppContext.height - 26 * menuLabels.length - 10;
                for (int i = 0; i < menuLabels.length; i++) {
                    if (selectedIndex == i) {
                        g.setColor(0x89C969);  // màu nổi bật mục đang chọn
                        g.fillRect(1, iy - 2, 119, 22);
                    }
                    
                    VietFont.drawText(menuLabels[i], 10, iy, g);
                    tmpArea = new HitArea();
                    tmpArea.left = 0;
                    tmpArea.right = AppContext.width;
                    tmpArea.top = iy;
                    tmpArea.bottom = iy + 20;
                    // Item hit areas span the full screen width, although the box is only 120 px
                    // wide.
                    hitAreas[i+51] = tmpArea;
                    
                    iy += 23;
                }
            }
    	
        } catch (Exception e) {
            // Any paint error is only printed, and drawing resumes on the next paint.
            System.out.println("MenuMain paint: " + e.getMessage());
        }
    }//end paintMenu
}
