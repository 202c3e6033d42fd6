/*
 * Lets the user type a search query, choose one of three search options and browse a list of
 * matching doctors, all driven by the `mode` field: 2 shows the options screen with the search
 * box, 0 shows a wait screen, and 1 shows the doctor list. Each `paint` call rebuilds the touch
 * rectangles in `hitRegions`, and the pointer handlers test presses against those same slots, so a
 * press is matched against the layout of the most recent frame. Text entry goes through a native
 * Form: `showSearchForm` replaces the canvas, and `commandAction` copies the typed text into a
 * fresh InputTextBox and brings the canvas back. Choosing a doctor copies its fields and SMS
 * settings into AppContext, pushes this screen onto the screen stack and switches MainCanvas to
 * the detail screen.
 */
package unnamed;

import Main.MyMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

// Class for the doctor search screen
public final class DoctorSearchScreen implements CommandListener {
    // Screen modes: 0 = waiting, 1 = result list, 2 = search options
    int mode;
    // Hit regions for touch interactions
    private HitArea[] hitRegions;
    // Temporary region for drawing
    private HitArea tempRegion;
    // Array of doctors
    Doctor[] doctors;
    // Search title image
    private Image searchIcon;
    // Search input box
    InputTextBox searchBox;
    // Radio button image
    private Image radioIcon;
    // Radio button checked image
    private Image radioCheckedIcon;
    // Doctor icon image
    private Image doctorIcon;
    // Text field for search input
    private TextField searchField;
    // Command for the text form
    private Command okCommand;

    // Currently selected item index
    private int selectedIndex;
    // Y position of selected item
    private int selectedY;
    // Selected option for options mode
    int selectedOption;
    // Vertical offset for list scrolling
    private int listOffset;
    // Current draw Y position
    private int drawY;
    // Delay for scrolling animation
    private long scrollDelay;
    // Time of last scroll
    private long lastScrollTime;
    // X position for scrolling text
    private int scrollX;

    // Menu items for search options
    private String[] menuItems;
    // Current menu index
    private int menuIndex;

    // Constructor
    public DoctorSearchScreen() {
        // Starting in mode 2 makes the first frame the options screen with the empty search box.
        mode = 2;
        // Slot use in mode 1: 0 header, 1 footer middle, 2 footer right, 6 and up list rows. Slot
        // use in mode 2: 0 and 1 footer buttons, 2 to 4 menu rows, 5 search box.
        hitRegions = new HitArea[150];
        // The box is created before the try block so it exists even if an image load throws; the
        // try block replaces it with a positioned one.
        searchBox = new InputTextBox();
        selectedIndex = 0;
        selectedOption = 0;
        // An offset of 40 puts the first row directly under the 40-pixel list header; `goBack`
        // resets to the same value, and `paint` treats any other value as a scrolled list.
        listOffset = 40;
        scrollDelay = 50L;
        lastScrollTime = 0L;
        // The selected row's address starts near the right edge, for example at 215 on a 240-pixel
        // screen, and then scrolls left.
        scrollX = AppContext.width - 25;
        // `moveDown` and `moveUp` wrap at fixed bounds 0 and 2, which match these three labels.
        menuItems = new String[]{"Tìm theo tên bác sĩ", "Tìm theo chuyên khoa", "Tìm theo địa chỉ"};
        menuIndex = 0;
        
        // Load images
        try {
            // If any load throws, the rest of this block is skipped, so the search box keeps its
            // default setup and slot 5 stays unset.
            radioIcon = Image.createImage("/Images/radio.png");
            searchIcon = Image.createImage("/Images/strSeacrh.png");
         radioCheckedIcon = Image.createImage("/Images/radio-checked.png");
            doctorIcon = Image.createImage("/Images/stsDoctor.png");

            // Initialize search input box
            searchBox = new InputTextBox();
            searchBox.setPosition(5, 30);
            searchBox.showCaret = true;
            // With x at 5, a width of screen minus 10 leaves a 5-pixel margin on each side.
            searchBox.boxWidth = AppContext.width - 10;

            // Initialize hit region for search box
            tempRegion = new HitArea();
            // The rectangle covers the search box, x 5 to width minus 10 and y 30 to 60; slot 5 is
            // set only here, never in `paint`.
            tempRegion.left = 5;
            tempRegion.right = AppContext.width - 10;
            tempRegion.top = 30;
            tempRegion.bottom = 60;
            hitRegions[5] = tempRegion;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Show search form
    private void showSearchForm() {
        try {
            // A new OK command labelled "Xong" is built on every call; any command on the form
            // ends up in `commandAction`.
            okCommand = new Command("Xong", Command.OK, 2);
            
            // Create the text field only for the first index
            switch (selectedIndex) {
                case 0:
                    // The field is prefilled with the current query and accepts up to 50
                    // characters of any kind.
                    searchField = new TextField("Tìm kiếm:", searchBox.getText(), 50, TextField.ANY);
                    break;
                default:
                    break;
            }
            
            Form form = new Form("");
            form.append(searchField);
            form.addCommand(okCommand);
            form.setCommandListener(this);
            // The native form replaces the canvas until commandAction switches back to
            // MyMidlet.mainCanvas.
            Display.getDisplay(AppContext.midlet).setCurrent(form);
        } catch (Exception e) {
            System.out.println("DoctorSearchScreen:showSearchForm:" + e.toString());
        }
    }

    // Handle command actions
    public final void commandAction(Command command, Displayable displayable) {
        // The canvas comes back first, whatever command fired, and only then is the text copied.
        Display.getDisplay(AppContext.midlet).setCurrent(MyMidlet.mainCanvas);
        
        // Copy the entered text into a new search box
        switch (selectedIndex) {
        case 0:
            // A fresh box replaces the old one, so the previous query is discarded rather than
            // appended to.
            searchBox = new InputTextBox();
            searchBox.setPosition(5, 30);
            searchBox.showCaret = true;
            searchBox.boxWidth = AppContext.width - 10;
            
            // Process input characters
            searchBox.displayText = searchField.getString();
            for (int i = 0; i < searchField.getString().length(); i++) {
                // A character is inserted at `caretPos` only while the new box has `startNewChar`
                // set; each insertion moves the caret one place, so the next character lands after
                // it.
                if (searchBox.startNewChar) {
                    searchBox.textBuffer.insert(searchBox.caretPos, 
                        searchField.getString().substring(i, i + 1));
                    searchBox.caretPos++;
                }
                // After each step `text` mirrors the buffer and `lastKeyTime` is refreshed, as if
                // each character had just been typed.
                searchBox.text = searchBox.textBuffer.toString();
                searchBox.updateScroll();
                searchBox.lastKeyTime = System.currentTimeMillis();
            }
            break;
        default:
            break;
        }
    }

    // Move selection down
    private void moveDown() {
        switch (mode) {
            case 1:
                // The list does not wrap: at the last row a further move down does nothing.
                if (selectedIndex < doctors.length - 1) {
                    selectedIndex++;
                    // `selectedY` is the previously selected row's top, taken from the last paint.
                    // For example, with a 320-pixel screen and 50-pixel rows, 230 + 100 = 330 is
                    // at least 300, so the list moves up one row.
                    if (selectedY + (MainCanvas.itemImage.getHeight() << 1) >= AppContext.height - 20) {
                        listOffset -= MainCanvas.itemImage.getHeight();
                    }
                    // Resetting `scrollX` makes the newly selected address start again from the
                    // right.
                    scrollX = AppContext.width - 25;
                }
                break;
            case 2:
                // The options menu wraps, so moving down from the third item returns to the first.
                menuIndex++;
                if (menuIndex == 3) {
                    menuIndex = 0;
                }
                break;
        }
    }

    // Move selection up
    private void moveUp() {
        switch (mode) {
        case 1:
            if (selectedIndex > 0) {
                scrollX = AppContext.width - 25;
                selectedIndex--;
                // This is the top of the row above. For example, with `selectedY` 60 and 50-pixel
                // rows, 10 is less than 40, so the list shifts down one row to keep it below the
                // header.
                int yPos = selectedY - MainCanvas.itemImage.getHeight();
                if (yPos < 40) {
                    listOffset += MainCanvas.itemImage.getHeight();
                }
            }
            break;
        case 2:
            menuIndex--;
            if (menuIndex < 0) {
                menuIndex = 2;
            }
            break;
        }
    }

    // Handle item selection
    private void selectItem() {
        switch (mode) {
        case 1: // List view
            // Create new doctor object with selected data
            AppContext.selectedDoctor = new Doctor();
            AppContext.selectedDoctor.id = doctors[selectedIndex].id;
            AppContext.selectedDoctor.description = doctors[selectedIndex].description;
            AppContext.selectedDoctor.name = doctors[selectedIndex].name;
            AppContext.selectedDoctor.address = doctors[selectedIndex].address;
            AppContext.selectedDoctor.phone = doctors[selectedIndex].phone;
            AppContext.smsText = doctors[selectedIndex].syntax;
            AppContext.smsNumber = doctors[selectedIndex].serviceNumber;
            
            // Navigate to doctor details
            AppContext.pushScreen();
            MainCanvas.screenState = MainCanvas.SCREEN_DOCTOR_DETAIL;
            break;
        case 2: // Options view
            // Selecting only marks the option; the search itself starts from `startSearch`.
            selectedOption = menuIndex;
            break;
        }
    }

    // Handle back navigation
    private void goBack() {
        if (mode == 1) {
            // Return from list to options; the next list starts at its first row, and the search
            // form, which keys on selectedIndex, opens on the search text again.
            mode = 2;
            selectedIndex = 0;
            listOffset = 40;
            return;
        }
        
        if (mode == 2) {
            // Return to previous screen
            AppContext.popScreen();
        }
    }

    // Start search operation
    private void startSearch() {
        // An empty query does not start a search; SCREEN_DIALOG shows the message, with this screen
        // saved on the stack.
        if (!searchBox.getText().equals("")) {
            // The query stays in `searchBox` while the wait screen is shown.
            mode = 0; // Enter waiting state
        } else {
            // Show message that search input is empty
            AppContext.pushScreen();
            MainCanvas.messageDialog.title = "Bạn chưa nhập dữ liệu cần tìm !";
            MainCanvas.screenState = MainCanvas.SCREEN_DIALOG;
        }
    }

    // Handle key presses
    public final void handleKeyPress(int keyCode) {
        // There is no case for mode 0, so keys are ignored while the wait screen shows.
        switch (mode) {
            case 1:
                if (keyCode == -2) { // Down
                    moveDown();
                } else if (keyCode == -1) { // Up
                    moveUp();
                } else if (keyCode == -7) { // Back
                    goBack();
                } else if (keyCode == -5) { // Select
                    selectItem();
                }
                break;
            case 2:
                if (keyCode == -2) { // Down
                    moveDown();
                } else if (keyCode == -1) { // Up
                    moveUp();
                } else if (keyCode == -7) { // Back
                    goBack();
                } else if (keyCode == -5) { // Select
                    selectItem();
                } else if (keyCode == -6) { // Search
                    startSearch();
                } else {
                    // In mode 2, any key not listed above, including digit keys, opens the text
                    // entry form.
                    showSearchForm();
                }
                break;
        }
    }

    // Handle screen tap
    protected final void handleTap(int x, int y) {
        // Only mode 1 reacts to taps. A tap inside header slot 0 or footer slots 1 and 2 does
        // nothing here, since `handlePointerPressed` handles those.
        if (mode == 1) {
            // Check navigation buttons
            boolean upButton = x >= hitRegions[0].left & x <= hitRegions[0].right;
            if (!upButton || y < hitRegions[0].top || y > hitRegions[0].bottom) {
                boolean downButton = x >= hitRegions[1].left & x <= hitRegions[1].right;
                if (!downButton || y < hitRegions[1].top || y > hitRegions[1].bottom) {
                    boolean backButton = x >= hitRegions[2].left & x <= hitRegions[2].right;
                    if (!backButton || y < hitRegions[2].top || y > hitRegions[2].bottom) {
                        // A tap on any row calls `selectItem`, which opens the doctor at
                        // `selectedIndex`; `handlePointerPressed` sets that index to the pressed
                        // row.
                        for (int i = 0; i < doctors.length; i++) {
                            boolean inHitRegion = x >= hitRegions[i + 6].left & x <= hitRegions[i + 6].right;
                            if (inHitRegion && y >= hitRegions[i + 6].top && y <= hitRegions[i + 6].bottom) {
                                selectItem();
                            }
                        }
                    }
                }
            }
        }
    }

    // Handle pointer press events
    protected final void handlePointerPressed(int x, int y) {
        switch (mode) {
            case 1:
                // Check navigation buttons
                boolean upButton = x >= hitRegions[0].left & x <= hitRegions[0].right;
                // In mode 1, slot 0 is the 40-pixel header, so pressing the header moves the
                // selection up.
                if (upButton && y >= hitRegions[0].top && y <= hitRegions[0].bottom) {
                    moveUp();
                    break;
                }
                
                // Slot 1 is the middle of the footer, from x 50 to width minus 70, and moves the
                // selection down.
                boolean downButton = x >= hitRegions[1].left & x <= hitRegions[1].right;
                if (downButton && y >= hitRegions[1].top && y <= hitRegions[1].bottom) {
                    moveDown();
                    break;
                }
                
                // Slot 2 is the right-hand 70 pixels of the footer, under "Trở Lại".
                boolean backButton = x >= hitRegions[2].left & x <= hitRegions[2].right;
                if (backButton && y >= hitRegions[2].top && y <= hitRegions[2].bottom) {
                    goBack();
                } else {
                    // A press on a row only moves the selection; opening the doctor is left to
                    // `handleTap`.
                    for (int i = 0; i < doctors.length; i++) {
                        boolean inItemRegion = x >= hitRegions[i + 6].left & x <= hitRegions[i + 6].right;
                        if (inItemRegion && y >= hitRegions[i + 6].top && y <= hitRegions[i + 6].bottom) {
                            selectedIndex = i;
                        }
                    }
                }
                break;
            case 2:
                // Check search box
                boolean searchRegion = x >= hitRegions[5].left & x <= hitRegions[5].right;
                if (searchRegion && y >= hitRegions[5].top && y <= hitRegions[5].bottom) {
                    showSearchForm();
                    break;
                }
                
                // Check navigation buttons
                boolean searchButton = x >= hitRegions[0].left & x <= hitRegions[0].right;
                // In mode 2, slot 0 is the left footer area under "Tìm", x 0 to 100.
                if (searchButton && y >= hitRegions[0].top && y <= hitRegions[0].bottom) {
                    startSearch();
                    break;
                }
                
                boolean cancelButton = x >= hitRegions[1].left & x <= hitRegions[1].right;
                if (cancelButton && y >= hitRegions[1].top && y <= hitRegions[1].bottom) {
                    goBack();
                } else {
                    // Check menu items
                    for (int i = 0; i < menuItems.length; i++) {
                        // Slots 2 to 4 hold the menu rows. A press sets both the highlight and the
                        // chosen option, while with keys the option changes only on select.
                        boolean inMenuRegion = x >= hitRegions[i + 2].left & x <= hitRegions[i + 2].right;
                        if (inMenuRegion && y >= hitRegions[i + 2].top && y <= hitRegions[i + 2].bottom) {
                            menuIndex = i;
                            selectedOption = i;
                        }
                    }
                }
                break;
        }
    }

    // Draw the screen
    public final void paint(Graphics g) {
        try {
            switch (mode) {
                case 0:
                    // Waiting state
                    RecordPreferences.drawWaitScreen(g);
                    break;
                    
                case 1:
                    // List view
                    drawY = listOffset;
                    
                    // Clear screen
                    g.setColor(16777215);
                    g.fillRect(0, 0, AppContext.width, AppContext.height);
                    
                    if (doctors.length > 0) {
                        // Display doctor list
                        for (int i = 0; i < doctors.length; i++) {
                            // Null entries are skipped without advancing `drawY`, so they leave no
                            // gap.
                            if (doctors[i] != null) {
                                // Draw item background
                                g.drawImage(MainCanvas.itemImage, 0, drawY, 0);
                                
                                if (selectedIndex == i) {
                                    // Recording the selected row's top here gives `moveUp` and
                                    // `moveDown` its position from this frame.
                                    selectedY = drawY;
                                    BitmapFont.drawString(
                                        "Địa chỉ: " + doctors[i].address, 
                                        scrollX, drawY + 30, g);
                                    
                                    // Update scrolling text
                                    long currentTime = System.currentTimeMillis();
                                    // Every 50 ms the address moves 2 pixels left, about 40 pixels
                                    // a second, and jumps back to the right once `scrollX` + 100
                                    // falls below `CompactFontRenderer.lineWidth` as its last draw
                                    // left it.
                                    if (lastScrollTime + scrollDelay < currentTime) {
                                        scrollX -= 2;
                                        if (scrollX + 100 < CompactFontRenderer.lineWidth) {
                                            scrollX = AppContext.width - 25;
                                        }
                                        lastScrollTime = currentTime;
                                    }
                                    
                                    // Draw selection indicator
                                    g.drawRegion(MainCanvas.itemImage, 0, 0, 
                                        40, MainCanvas.itemImage.getHeight(), 0, 0, drawY, 0);
                                } else {
                                    BitmapFont.drawString(
                                        "Địa chỉ: " + doctors[i].address, 
                                        50, drawY + 30, g);
                                }
                                
                                // Draw number
                                String itemNumber = i + 1 < 10 ? 
                                    "0" + Integer.toString(i + 1) : 
                                    Integer.toString(i + 1);
                                DigitRenderer.drawText(itemNumber, 5, drawY + 15, g);
                                
                                // Draw doctor name
                                BitmapFont.drawString("Bác sĩ: ", 50, drawY + 5, g);
                                // The name starts at `AppContext.textEndX`, where the "Bác sĩ: "
                                // label just ended.
                                CompactFontRenderer.drawText(
                                    doctors[i].name, AppContext.textEndX, drawY + 5, g);
                                
                                // Set hit region for this item
                                tempRegion = new HitArea();
                                tempRegion.left = 0;
                                tempRegion.right = AppContext.width;
                                tempRegion.top = drawY;
                                tempRegion.bottom = drawY + MainCanvas.itemImage.getHeight();
                                hitRegions[i + 6] = tempRegion;
                                
                                drawY += MainCanvas.itemImage.getHeight();
                            }
                        }
                    } else {
                        // No doctors found
                        String message = "Không tìm thấy bác sĩ";
                        CompactFontRenderer.drawText(
                            message, 
                            CompactFontRenderer.getCenteredX(message, AppContext.width), 
                            50, g);
                    }
                    
                    // Draw header
                    g.setColor(0x107DB8); // Header color
                    // The header is filled after the rows, so rows scrolled above y 40 are
                    // covered.
                    g.fillRect(0, 0, AppContext.width, 40);

                        // A scrolled list shows the up arrow, which is `upDownImage` flipped by
                        // TRANS_MIRROR_ROT180, and raises the icon to y 3 to make room.
                        if (listOffset != 40) {
                            g.drawRegion(MainCanvas.upDownImage, 0, 0,
                                MainCanvas.upDownImage.getWidth(), 
                                MainCanvas.upDownImage.getHeight(), 
                                Sprite.TRANS_MIRROR_ROT180,
                                AppContext.width/2, 25, 
                                Graphics.TOP | Graphics.HCENTER);
                            
                            g.drawImage(doctorIcon, AppContext.width/2, 3, 
                                Graphics.TOP | Graphics.HCENTER);
                        } else {
                            g.drawImage(doctorIcon, AppContext.width/2, 15, 
                                Graphics.TOP | Graphics.HCENTER);
                        }
                        

                    // Set header hit region
                    tempRegion = new HitArea();
                    tempRegion.left = 0;
                    tempRegion.right = AppContext.width;
                    tempRegion.top = 0;
                    tempRegion.bottom = 40;
                    hitRegions[0] = tempRegion;
                    
                    // Draw footer
                    g.setColor(0);
                    // A 22-pixel outline is drawn, then a 21-pixel fill, leaving a dark line along
                    // the top of the footer.
                    g.drawRect(0, AppContext.height - 22, AppContext.width, 22);
                    g.setColor(0x0A6EAC); // Footer color
                    g.fillRect(0, AppContext.height - 21, AppContext.width, 21);
                    
                    // Draw back button
                    VietFontRenderer.drawText("Trở Lại", AppContext.width - 45, AppContext.height - 18, g);

                    // The down arrow shows when the last row's bottom is lower than 10 pixels
                    // above the screen bottom, meaning more rows lie below.
                    if (drawY > AppContext.height - 10) {
                        g.drawImage(MainCanvas.upDownImage, AppContext.width / 2, AppContext.height - 15, 
                            Graphics.TOP | Graphics.HCENTER);
                    }

                    // Set back button hit region
                    tempRegion = new HitArea();
                    tempRegion.left = 50;
                    tempRegion.right = AppContext.width - 70;
                    tempRegion.top = AppContext.height - 22;
                    tempRegion.bottom = AppContext.height;
                    hitRegions[1] = tempRegion;
                    
                    tempRegion = new HitArea();
                    tempRegion.left = AppContext.width - 70;
                    tempRegion.right = AppContext.width;
                    tempRegion.top = AppContext.height - 22;
                    tempRegion.bottom = AppContext.height;
                    hitRegions[2] = tempRegion;
                    
                    break;
                    
                case 2:
                    // Options view
                    // Clear screen
                    g.setColor(16777215);
                    g.fillRect(0, 0, AppContext.width, AppContext.height);
                    
                    // Draw header
                    g.setColor(0x107DB8); // Header color
                    // The options header is 23 pixels tall, not the 40 pixels of the list header.
                    g.fillRect(0, 0, AppContext.width, 23);
                    
                    // Draw search icon
                    g.drawImage(searchIcon, AppContext.width/2, 3, 
                        Graphics.TOP | Graphics.HCENTER);
                    
                    // Draw search box
                    searchBox.paint(g);
                    
                    // Show placeholder if empty
                    if (searchBox.getText().equals("")) {
                        // The placeholder is drawn over the box only while the query is empty.
                        VietFontRenderer.drawText("Nhập dữ liệu cần tìm", 11, 34, g);
                    }
                    
                    // Draw options menu
                    int yPos = 5 + 60;
                    for (int i = 0; i < menuItems.length; i++) {
                        // Draw selection highlight
                        if (menuIndex == i) {
                            g.setColor(0x107DB8); // Highlight color
                            g.drawRect(5, yPos - 5, 190, 25);
                        }

                        // Draw radio button
                        g.drawImage(radioIcon, 10, yPos, 0);
                        if (selectedOption == i) {
                            // The checked image is drawn over the plain radio image of the chosen
                            // option.
                            g.drawImage(radioCheckedIcon, 10, yPos, 0);
                        }
                        
                        // Draw menu text
                        TextRenderer17.drawText(menuItems[i], 30, yPos, g);
                        
                        // Set option hit region
                        tempRegion = new HitArea();
                        tempRegion.left = 0;
                        tempRegion.right = AppContext.width;
                        tempRegion.top = yPos - 5;
                        tempRegion.bottom = yPos + 20;
                        hitRegions[i + 2] = tempRegion;
                        
                        yPos += 25;
                    }

                    
                    // Draw footer
                    g.setColor(0);
                    g.drawRect(0, AppContext.height - 22, AppContext.width, 22);
                    g.setColor(0x0A6EAC); // Footer color
                    g.fillRect(0, AppContext.height - 21, AppContext.width, 21);
                    
                    // Draw buttons
                    VietFontRenderer.drawText("Tìm", 5, AppContext.height - 18, g);
                    
                    VietFontRenderer.drawText("Trở Lại", AppContext.width - 45, AppContext.height - 18, g);

                    // Mode 2 never updates `drawY`, so this test uses the value left by the last
                    // list paint.
                    if (drawY > AppContext.height - 10) {
                        g.drawImage(MainCanvas.upDownImage, AppContext.width / 2, AppContext.height - 15, 
                            Graphics.TOP | Graphics.HCENTER);
                    }

                    // Set button hit regions
                    tempRegion = new HitArea();
                    tempRegion.left = 0;
                    // The "Tìm" button area covers x 0 to 100 across the footer height.
                    tempRegion.right = 5 + 95;
                    tempRegion.top = AppContext.height - 22;
                    tempRegion.bottom = AppContext.height;
                    hitRegions[0] = tempRegion;
                    
                    tempRegion = new HitArea();
                    tempRegion.left = AppContext.width - 70;
                    tempRegion.right = AppContext.width;
                    tempRegion.top = AppContext.height - 22;
                    tempRegion.bottom = AppContext.height;
                    hitRegions[1] = tempRegion;
                    break;
            }
        } catch (Exception e) {
            // Any exception during drawing is printed, and the rest of the frame is skipped.
            System.out.println("DoctorSearchScreen:paint :" + e.toString());
        }
    }
}
