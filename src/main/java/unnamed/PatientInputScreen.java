/*
 * Collects a patient info text and an exam date on the main canvas. Keys -2 and -1 move a
 * selection between fields; any other key, or a tap on a field, opens a native Form whose
 * TextField is preloaded from that field. commandAction then returns to MyMidlet.mainCanvas and
 * rebuilds the chosen InputTextBox from the typed string. Confirming checks both fields, saves
 * Info to AppContext.prefs and switches MainCanvas to a new CityListScreen, and the constructor
 * prefills the info field from that same saved Info value.
 */
package unnamed;

import Main.MyMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStoreException;

public final class PatientInputScreen implements CommandListener {
  private int lineHeight = 58;
  /**
   * Tap rectangles by index: 0 is the info field, 1 the date field, 3 confirm and 4 back in
   * handlePointer; this class assigns only 0 and 1.
   */
  HitArea[] regions = new HitArea[20];
  HitArea r;
  /**
   * Keys and taps are handled only while this is 1.
   */
  int state = 1;
  /**
   * Chooses which field showEditor opens and commandAction rebuilds, 0 for info and 1 for date;
   * handleKey can also set it to 2.
   */
  int selected = 0;


  InputTextBox infoField = new InputTextBox();
  InputTextBox dateField = new InputTextBox();

  /**
   * Created by showEditor and read by commandAction, so an editor must have been shown before a
   * command arrives.
   */
  private TextField inputField;
  private Command doneCommand;
  private int pad = 0;

  public PatientInputScreen() {
    infoField = new InputTextBox();
    infoField.setPosition(5, 55);
    infoField.showCaret = true;
    infoField.boxWidth = AppContext.width - 10;


    // regions[0] starts at the box position (5, 55) and is 30 pixels tall.
    r = new HitArea();
    r.left = 5;
    r.right = AppContext.width-10;
    r.top = 55;
    r.bottom = 85;
    regions[0] = r;

    String svInfo = "";
    if (AppContext.prefs.get("Info") != null)
    svInfo = AppContext.prefs.get("Info");
    infoField.displayText = svInfo;

    // The saved string is fed in one character at a time, inserted at caretPos and advancing it
    // only while startNewChar is true, with text and scroll refreshed after each step.
    for (int i = 0; i < svInfo.length(); i++) {
      if (infoField.startNewChar) {
        infoField.textBuffer.insert(infoField.caretPos, svInfo.substring(i, (i + 1)));
        infoField.caretPos++;
      }
      infoField.text = infoField.textBuffer.toString();
      infoField.updateScroll();
      infoField.lastKeyTime = System.currentTimeMillis();
    }

    dateField = new InputTextBox();
    dateField.setPosition(5, 105);
    dateField.boxWidth = AppContext.width - 10;

    r = new HitArea();
    r.left = 5;
    r.right = AppContext.width-10;
    r.top = 105;
    r.bottom = 135;
    regions[1] = r;




  }

  /**
   * Accepts day/month/year with "-" or "/" separators: day 0 to 31, month 0 to 12, year 2012 or
   * later. For example, "15-03-2013" becomes "15/03/2013" and passes, while "32/1/2013" fails on
   * the day. Fewer than three parts or a non-number throws and returns false, and parts after the
   * third are ignored.
   */
  private static boolean isValidDate(String str_date) {

    try {
      str_date = AppContext.replace(str_date, "-", "/");
      String[] s = AppContext.split(str_date, "/");


      if (Integer.parseInt(s[0]) > 31 || Integer.parseInt(s[0]) < 0 ) {
        return false;
      } else if (Integer.parseInt(s[1]) > 12 || Integer.parseInt(s[1]) < 0) {
        return false;
      } else if (Integer.parseInt(s[2]) < 2012) {
        return false;
      }
      return true;

    }
    catch (Exception e) {
      return false;
    }
  }

  private void showEditor() {
    try {
      // One OK command labelled "Xong" serves both fields; any command on the form triggers
      // commandAction.
      doneCommand = new Command("Xong", Command.OK, 2);
      switch (selected) {
        case 0:
          // The info editor allows at most 50 characters and the date editor 100, both with no
          // input constraint.
          inputField = new TextField("Thông tin:", infoField.getText(), 50, TextField.ANY);
          break;
        case 1:
          inputField = new TextField("Ngày khám:", dateField.getText(), 100, TextField.ANY);
          break;
      }

      Form form = new Form("");
      form.append(inputField);
      form.addCommand(doneCommand);
      form.setCommandListener(this);
      // The Form replaces the canvas until its command is pressed.
      Display.getDisplay(AppContext.midlet).setCurrent(form);
    } catch (Exception ex) {
      System.out.println("PatientInputScreen:showEditor:" + ex.toString());
    }
  }

  public final void commandAction(Command c, Displayable s) {
    // Any command goes back to the canvas before the text is copied, so the switch runs whether or
    // not the text changed.
    Display.getDisplay(AppContext.midlet).setCurrent(MyMidlet.mainCanvas);

    switch (selected) {
      case 0:
        // The old box is discarded and a new one is built at the same position and width, so the
        // edited text is replayed character by character as in the constructor; this info box does
        // not get showCaret.
        infoField = new InputTextBox();
        infoField.setPosition(5, 55);
        infoField.boxWidth = AppContext.width - 10;

        infoField.displayText = inputField.getString();

        for (int i = 0; i < inputField.getString().length(); i++) {
          if (infoField.startNewChar) {
            infoField.textBuffer.insert(infoField.caretPos, inputField.getString().substring(i, (i + 1)));
            infoField.caretPos++;
          }
          infoField.text = infoField.textBuffer.toString();
          infoField.updateScroll();
          infoField.lastKeyTime = System.currentTimeMillis();
        }
        break;

      case 1:
        dateField = new InputTextBox();
        dateField.setPosition(5, 105);
        dateField.boxWidth = AppContext.width - 10;

        dateField.displayText = inputField.getString();

        for (int i = 0; i < inputField.getString().length(); i++) {
          if (dateField.startNewChar) {
            dateField.textBuffer.insert(dateField.caretPos, inputField.getString().substring(i, (i + 1)));
            dateField.caretPos++;
          }
          dateField.text = dateField.textBuffer.toString();
          dateField.updateScroll();
          dateField.lastKeyTime = System.currentTimeMillis();
        }
        break;
    }
  }

  /**
   * An empty info field or an invalid date shows a message through SCREEN_DIALOG and stops. Only
   * Info is written to the preferences; the date is checked but not stored.
   */
  private void confirmAndSave() {
    // The checks run in order, so missing info is reported before any date problem and only one
    // message is shown.
    if (infoField.getText().equals("")) {
      AppContext.pushScreen();
      MainCanvas.messageDialog.title = "Bạn chưa nhập thông tin đầy đủ !";
      MainCanvas.screenState = MainCanvas.SCREEN_DIALOG;
      return;
    }
    if (!isValidDate(dateField.getText())) {
      AppContext.pushScreen();
      MainCanvas.messageDialog.title = "Ngày không đúng định dạng !";
      MainCanvas.screenState = MainCanvas.SCREEN_DIALOG;
      return;
    }
    try {

      AppContext.prefs.put("Info", infoField.getText());
      AppContext.prefs.save();
      // Each successful save creates a fresh CityListScreen and switches the canvas to it.
      MainCanvas.cityScreen = new CityListScreen();
      MainCanvas.screenState = MainCanvas.SCREEN_CITY;
      return;
    } catch (RecordStoreException ex) {
      // If the store cannot be written, the error is printed and the screen stays as it is.
      ex.printStackTrace();
    }
  }

  public final void handleKey(int keyCode) {
    if (state != 1) {
      return;
    } else {
      if (keyCode == -2) {
        // cycles through three entries
        if (selected < 4) {
          selected++;
          if (selected == 3) {
            selected = 0;
          }
        }
      } else if (keyCode == -1) {
        // Moves back and wraps below 0 to 2; for example, from 0 the decrement gives -1, which
        // becomes 2.
        selected--;
        if (selected >= 0) {
          return;
        }
        selected = 2;
      } else if (keyCode == -6) {
        confirmAndSave();
      } else if (keyCode == -7) {
        // Leaves for the home screen without validating or saving.
        MainCanvas.screenState = MainCanvas.SCREEN_HOME;
      } else {
        showEditor();
      }
    }
  }

  protected final void handlePointer(int x, int y) {
    try {
      if (state != 1) {
        return;
      }
      // Regions are tested in the order 0, 1, 3, 4 and only the first hit acts.
      if (x >= regions[0].left & x <= regions[0].right && y >= regions[0].top && y <= regions[0].bottom) {
        selected = 0;
        showEditor();
      }
      else if (x >= regions[1].left & x <= regions[1].right && y >= regions[1].top && y <= regions[1].bottom) {
      selected = 1;
      showEditor();
    }
      else if (x >= regions[3].left & x <= regions[3].right && y >= regions[3].top && y <= regions[3].bottom) {
        confirmAndSave();
      }
      else if (x >= regions[4].left & x <= regions[4].right && y >= regions[4].top && y <= regions[4].bottom) {
        MainCanvas.screenState = MainCanvas.SCREEN_HOME;
      }
    } catch (Exception e) {
      // A tap outside regions 0 and 1 reads regions[3] and regions[4]; an unassigned entry throws
      // here and is only printed.
      System.out.println("PatientInputScreen:" + e.toString());
    }
  }
}
