/*
 * Runs the app's single full-screen Canvas: the static screenState picks which screen paints and
 * which handler receives key and pointer input. A worker thread runs run(), which repaints in a
 * loop and does any slow work the current screen is waiting on: parsing cached JSON lists,
 * fetching from the server or sending an SMS. Screens signal "work pending" with a state field of
 * 0, and run moves them on by setting it to 1 or 2. Paint draws each screen and rebuilds that
 * screen's HitArea rectangles, and the pointer handlers test taps against those rectangles later,
 * so a tap only hits what the last paint laid out.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Implements Runnable so the same object is both the drawing surface and the body of the worker
 * thread started in the constructor. That thread and the UI event callbacks share screenState and
 * the static screen objects.
 */
public final class MainCanvas extends Canvas implements Runnable
{
	// Screen navigation states.
	public static final int SCREEN_NONE = 0;
	public static final int SCREEN_HOME = 1;
	public static final int SCREEN_LIST = 2;
	public static final int SCREEN_INPUT = 3;
	public static final int SCREEN_SPECIALTY = 4;
	public static final int SCREEN_DOCTOR_LOOKUP = 5;
	public static final int SCREEN_CITY = 6;
	public static final int SCREEN_DOCTOR_DETAIL = 7;
	public static final int SCREEN_DATA_UPDATE = 8;
	/**
	 * Values need only be distinct, because every use in this class compares screenState against
	 * these constants in a switch.
	 */
	public static final int SCREEN_ABOUT = 14;
	public static final int SCREEN_DIALOG = 17;

	// Screens drawn and driven by this canvas.
	private Timer introScreen;
	public static DialogBox messageDialog;
	public static HomeScreen homeScreen;
	private static AboutScreen aboutScreen;
	public static DoctorListScreen doctorListScreen;
	public static PatientInputScreen inputScreen;
	public static SpecialtyListScreen specialtyScreen;
	public static CityListScreen cityScreen;
	private static DoctorSearchScreen doctorSearchScreen;
	private static ConfirmScreen doctorInfoScreen;
	/**
	 * Its value field acts as the data update screen's state: 0 means the download is still
	 * pending and the wait screen is shown, and run sets it to 1 once the new list is saved.
	 */
	public static IntHolder updateScreen;

	/**
	 * Volatile because the worker thread in run and the UI event thread both read and write it,
	 * and each must see the other's screen changes.
	 */
	public static volatile int screenState = SCREEN_NONE;
	public static Image backgroundImage;
	public static Image upDownImage;
	public static Image bgImage;
	public static Image themeImage;
	public static Image itemImage;
	public static Image splashImage;
	/**
	 * Opened afresh for each message in sendSms and closed after a successful send.
	 */
	private MessageConnection smsConnection;

	/**
	 * Builds every screen object before the worker thread starts, because run and paint
	 * dereference them on their first pass. Any exception in the try only prints, and skips the
	 * image loads that follow it.
	 */
	public MainCanvas()
	{
		try
		{
			// Cache current device size.
			AppContext.width = getWidth();
			// Cached before full-screen mode is set; paint re-reads the size on every call, so
			// this first value only serves code that runs before the first paint.
			AppContext.height = getHeight();

			setFullScreenMode(true);

			// Create navigation screens shown by the canvas.
			doctorInfoScreen = new ConfirmScreen();
			cityScreen = new CityListScreen();
			introScreen = new Timer();
			messageDialog = new DialogBox();
			homeScreen = new HomeScreen();
			inputScreen = new PatientInputScreen();
			aboutScreen = new AboutScreen();
			specialtyScreen = new SpecialtyListScreen();
			doctorSearchScreen = new DoctorSearchScreen();
			doctorListScreen = new DoctorListScreen();

			// Background worker: loads lists and sends SMS in run().
			AppContext.workerThread = new Thread(this);
			AppContext.workerThread.start();
			if (this.hasPointerEvents() && this.hasPointerMotionEvents())
			{
			}

			// Scaled so it covers the whole canvas. The home screen draws it at the origin.
			bgImage = Image.createImage("/Images/bg.png");
			// Scaled to the canvas size with full-screen mode already set.
			bgImage = AppContext.scaleImage(bgImage, getWidth(), getHeight());

			// Load font sheets and shared UI images.
			TextRenderer17.glyphSheet = Image.createImage("/Images/font9_black.png");
			VietFontRenderer.fontImage = Image.createImage("/Images/font9.png");
			Image.createImage("/Images/font9_2.png");
			GlyphFont.glyphImage = Image.createImage("/Images/font10_bold.png");
			VietFont.fontImage = Image.createImage("/Images/font10_bold1.png");
			Image.createImage("/Images/font22blue.png");
			BitmapFont.image = Image.createImage("/Images/font9_green.png");
			DigitRenderer.glyphImage = Image.createImage("/Images/Fontnumber.png");
			TextRenderer16.glyphSheet = Image.createImage("/Images/font10_bold_black.png");
			CompactFontRenderer.fontImage = Image.createImage("/Images/FontXanhDam.png");
			splashImage = Image.createImage("/Images/splashscreen.png");
			themeImage = Image.createImage("/Images/theme.png");
			// Scaled to the full canvas size; the home screen draws it anchored to the bottom edge
			// using its scaled height.
			themeImage = AppContext.scaleImage(themeImage, getWidth(), getHeight());
			Image.createImage("/Images/bg-textbox.png");
			itemImage = Image.createImage("/Images/item.png");
			backgroundImage = Image.createImage("/Images/backround.png");
			upDownImage = Image.createImage("/Images/updown.png");

		} catch (Exception e)
		{
			System.out.println(e.toString());
		}

	}

	protected final void keyRepeated(int keyCode)
	{
	}

	protected final void pointerDragged(int x, int y)
	{
	}

	/**
	 * Press and release are split per screen: some screens act on release and others on press.
	 */
	protected final void pointerReleased(int x, int y)
	{
		// Screens not listed here ignore pointer releases.
		switch (screenState)
		{
		case SCREEN_LIST:
			doctorListScreen.handleRelease(x, y);
			break;
		case SCREEN_INPUT:
		default:
			break;
		case SCREEN_SPECIALTY:
			specialtyScreen.pointerReleased(x, y);
			break;
		case SCREEN_DOCTOR_LOOKUP:
			doctorSearchScreen.handleTap(x, y);
			break;
		case SCREEN_CITY:
			cityScreen.handleRelease(x, y);
			break;
		case SCREEN_DIALOG:
			// items[0] is rebuilt by each dialog paint. A release before the first dialog paint
			// reads whatever rectangle the DialogBox already holds.
			DialogBox dialog = messageDialog;
			// Only the dialog's single "Trở Lại" strip, set up in paint(), is checked; a tap there
			// returns to the screen that showed the dialog. The bitwise & evaluates both sides, which
			// gives the same result here as &&.
			if ((x >= dialog.items[0].left & x <= dialog.items[0].right) && y >= dialog.items[0].top
					&& y <= dialog.items[0].bottom)
			{
				AppContext.popScreen();
			}
		}

		// Repaints after every release so a screen change or a selection change shows at once.
		this.repaint();
	}

	protected final void pointerPressed(int x, int y)
	{
		// SCREEN_NONE, SCREEN_DATA_UPDATE and SCREEN_DIALOG take no action on press. Dialog taps
		// are handled on release.
		switch (screenState)
		{
		case SCREEN_LIST:
			doctorListScreen.handlePress(x, y);
			break;
		case SCREEN_HOME:
			HomeScreen home = homeScreen;

			try
			{
				// Only state 1 has its buttons laid out by paint, so taps while the wait screen
				// shows are ignored.
				if (home.state == 1)
				{
					// buttons[0] is the left half of the bottom bar ("Lấy số") and buttons[1] the
					// right half ("Thoát"), both set in the home paint.
					if ((x >= home.buttons[0].left & x <= home.buttons[0].right) && y >= home.buttons[0].top
							&& y <= home.buttons[0].bottom)
					{
						screenState = SCREEN_INPUT;
						// A new instance so the input screen starts from its initial field values
						// instead of keeping the previous entry.
						inputScreen = new PatientInputScreen();
					} else if ((x >= home.buttons[1].left & x <= home.buttons[1].right) && y >= home.buttons[1].top
							&& y <= home.buttons[1].bottom)
					{
						// Asks the platform to end the MIDlet at once.
						AppContext.midlet.notifyDestroyed();
					}
				}
			} catch (Exception e)
			{
				System.out.println("MainCanvas:pointerPressed:" + e.toString());
			}
			break;
		case SCREEN_INPUT:
			inputScreen.handlePointer(x, y);
			break;
		case SCREEN_SPECIALTY:
			specialtyScreen.pointerPressed(x, y);
			break;
		case SCREEN_DOCTOR_LOOKUP:
			doctorSearchScreen.handlePointerPressed(x, y);
			break;
		case SCREEN_CITY:
			cityScreen.handlePress(x, y);
			break;
		case SCREEN_DOCTOR_DETAIL:
			doctorInfoScreen.pointerPressed(x, y);
			break;
		case SCREEN_ABOUT:
			aboutScreen.handlePointer(x, y);
			break;
		case SCREEN_DIALOG:
		}

		this.repaint();
	}

	public final void keyPressed(int keyCode)
	{
		// SCREEN_NONE and SCREEN_DATA_UPDATE ignore keys; every other screen gets the raw key
		// code.
		switch (screenState)
		{
		case SCREEN_HOME:
			homeScreen.handleKey(keyCode);
			break;
		case SCREEN_LIST:
			doctorListScreen.handleKey(keyCode);
			break;
		case SCREEN_INPUT:
			inputScreen.handleKey(keyCode);
			break; 
		case SCREEN_SPECIALTY:
			specialtyScreen.keyPressed(keyCode);
			break;
		case SCREEN_DOCTOR_LOOKUP:
			doctorSearchScreen.handleKeyPress(keyCode);
			break;
		case SCREEN_CITY:
			cityScreen.handleKey(keyCode);
			break;
		case SCREEN_DOCTOR_DETAIL:
			doctorInfoScreen.keyPressed(keyCode);
			break;
		case SCREEN_ABOUT:
			aboutScreen.handleKey(keyCode);
			break;
		case SCREEN_DIALOG:
			// -5 is treated as the select/fire key, which returns to the screen that showed the dialog.
			if (keyCode == -5)
			{
				AppContext.popScreen();
			}
			break;

		}

		this.repaint();
	}

	/**
	 * Called only from run, so the blocking open and send happen on the worker thread rather than
	 * the UI event thread. On success it sets inputScreen.state to 1, so run's SCREEN_INPUT check
	 * does not send the same message again. On both success and failure it switches to the dialog
	 * with a matching title, which stops run from re-entering the sending case on later passes.
	 */
	private void sendSms(String text, String number, String successMessage)
	{
		try
		{
			this.smsConnection = (MessageConnection) Connector.open("sms://" + number);
			System.out.println(number + " " + text);
			TextMessage message = (TextMessage) this.smsConnection.newMessage("text");
			message.setAddress("sms://" + number);
			message.setPayloadText(text);
			this.smsConnection.send(message);
			this.smsConnection.close();
			messageDialog.title = successMessage;
			inputScreen.state = 1;
			screenState = SCREEN_DIALOG;
		} catch (Exception e)
		{
			messageDialog.title = "Gửi SMS thất bại . Vui lòng thử lại !";
			screenState = SCREEN_DIALOG;
			return;
		}

	}

	public final void run()
	{
		// Loops forever, repainting and doing whatever work the current screen is waiting on; the
		// pass ends when a screen's state leaves 0. Each pass waits for its repaint to be served, so
		// repaint requests never pile up. Any exception that escapes the inner catches ends the
		// thread for good.
		while (true)
		{
			try
			{
				this.repaint();
				this.serviceRepaints();
				// Exceptions in the loading cases are caught per case and leave that screen's
				// state at 0, so the same work is tried again on the next pass.
				switch (screenState)
				{
				case SCREEN_SPECIALTY:
					// Builds the specialty list from the cached JSON in jsonStrings[1], reusing
					// Doctor objects that carry only specialtyId and name.
					if (specialtyScreen.state == 0)
					{
						try
						{
							specialtyScreen.itemImage = Image.createImage("/Images/item.png");
							specialtyScreen.itemImage = AppContext.scaleImage(specialtyScreen.itemImage, AppContext.width, 30);
							String json = AppContext.jsonStrings[1];
							JsonArray list = new JsonArray(json);
							specialtyScreen.items = new Doctor[list.length()];

							for (int i = 0; i < list.length(); ++i)
							{
								JsonObject item = (JsonObject) list.get(i);
								Doctor specialty = new Doctor();
								specialty.specialtyId = item.get("id");
								// Hyphens in names become spaces, so "Noi-khoa" is shown as "Noi
								// khoa".
								specialty.name = AppContext.replace(item.get("name"), "-", " ");
								specialtyScreen.items[i] = specialty;
							}

							// Set only after the whole array is filled, so the screen never paints
							// a partly built list.
							specialtyScreen.state = 1;
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					break;
				case SCREEN_DIALOG:
					break;
				case SCREEN_LIST:
					if (doctorListScreen.state == 0)
					{
						try
						{
							// Reset first, so a failed parse leaves a count of 0 rather than the
							// count from an earlier list.
							AppContext.listCount = 0;
							int count = 0;
							String json = AppContext.jsonStrings[2];
							JsonArray list = new JsonArray(json);
							// Sized to the full JSON list, but only matching doctors are stored
							// from index 0 up. With 10 entries of which 3 match, slots 0 to 2 hold
							// doctors, 3 to 9 stay null, and listCount becomes 3.
							doctorListScreen.doctors = new Doctor[list.length()];

							for (int i = 0; i < list.length(); ++i)
							{
								JsonObject item = (JsonObject) list.get(i);
								// A doctor matches only when both its city_id and its chuyenkhoa
								// equal the ids of the city and the specialty currently selected
								// on their screens.
								if (item.get("city_id").equals(cityScreen.cityList[cityScreen.selectedIndex].id)
										&& item.get("chuyenkhoa").equals(specialtyScreen.items[specialtyScreen.selectedIndex].specialtyId))
								{
									Doctor doctor = new Doctor();
									item.get("id");
									doctor.syntax = item.get("syntax");
									doctor.serviceNumber = item.get("SERVICENUMBER");
									doctor.name = item.get("name");
									doctor.description = item.get("description");
									doctor.address = item.get("address");
									doctor.phone = item.get("phone");
									doctorListScreen.doctors[count] = doctor;
									++count;
								}
							}

							AppContext.listCount = count;
							doctorListScreen.state = 1;
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					break;
				case SCREEN_CITY:
					if (cityScreen.state == 0)
					{
						try
						{
							// The shared item image is scaled to a full-width 30-pixel row for
							// each city entry.
							cityScreen.itemBackground = AppContext.scaleImage(itemImage, AppContext.width, 30);
							cityScreen.selectedBackground = Image.createImage("/Images/item_hv.png");
							// The city list comes from jsonStrings[0]. Names get the same
							// hyphen-to-space rewrite as specialties.
							String json = AppContext.jsonStrings[0];
							JsonArray list = new JsonArray(json);
							cityScreen.cityList = new Doctor[list.length()];

							for (int i = 0; i < list.length(); ++i)
							{
								JsonObject item = (JsonObject) list.get(i);
								Doctor city = new Doctor();
								city.id = item.get("id");
								city.name = AppContext.replace(item.get("name"), "-", " ");
								cityScreen.cityList[i] = city;
							}

							cityScreen.state = 1;
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					break;
				case SCREEN_DATA_UPDATE:
					// Downloads up to 500 doctors in one request and stores the list for the
					// offline list screen.
					if (updateScreen.value == 0)
					{
						try
						{
							String response = AppContext.fetchText(AppContext.baseUrl + "/bacsi/api.php?mod=getListBS&page=1&limit=500");
							// Keeps the text from the first '[' up to, but not including, the last
							// character. For a response {"listBS":[...]} this leaves just [...],
							// the array form that the SCREEN_LIST case parses.
							AppContext.prefs.put("listBS", response.substring(response.indexOf("["), response.length() - 1));
							AppContext.prefs.save();
							// Read back from the saved preferences, so the list screen filters
							// against exactly what was stored.
							AppContext.jsonStrings[2] = AppContext.prefs.get("listBS");
							updateScreen.value = 1;
							// The fall-through below still runs in this same pass, so a pending SMS
							// from inputScreen can also be sent here.
							screenState = SCREEN_DIALOG;
							messageDialog.title = "Cập nhập dữ liệu thành công!";
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					// Falls through: the input screen's pending SMS check runs as well.
				case SCREEN_INPUT:
					// State 0 means the patient form was submitted and its SMS is not yet sent.
					// sendSms sets it to 1 on success.
					if (inputScreen.state == 0)
					{
						// AppContext.smsText is rewritten in place, so the $thongtin and $ngay
						// placeholders are replaced by the first substitution and are no longer in
						// the text on later passes.
						AppContext.smsText = AppContext.replace(AppContext.smsText, "$thongtin", inputScreen.infoField.getText());
						if (inputScreen.dateField.getText().length() > 0)
						{
							AppContext.smsText = AppContext.replace(AppContext.smsText, "$ngay", inputScreen.dateField.getText());
						} else
						{
							// An empty date field still removes the $ngay placeholder, leaving
							// nothing in its place.
							AppContext.smsText = AppContext.replace(AppContext.smsText, "$ngay", "");
						}

						// Applies to the whole message, not just the date: "01.11.2012" and
						// "01-11-2012" both become "01/11/2012", and any '.' or '-' in the patient
						// text becomes '/' too.
						AppContext.smsText = AppContext.replace(AppContext.smsText, ".", "/");
						AppContext.smsText = AppContext.replace(AppContext.smsText, "-", "/");
						System.out.println(AppContext.smsText);
						this.sendSms(AppContext.smsText, AppContext.smsNumber, "Vui lòng thoát ứng dụng và kiểm tra tin nhắn !");
					}
					break;
				case SCREEN_DOCTOR_LOOKUP:
					// Mode 0 means a search is pending. The typed text is sent with spaces encoded
					// as %20, and the query key depends on selectedOption: 0 searches by name
					// (ten), 1 by specialty name (ckname), 2 by address. Any other option leaves
					// the response empty.
					if (doctorSearchScreen.mode == 0)
					{
						try
						{
							String response = "";
							switch (doctorSearchScreen.selectedOption)
							{
							case 0:
								response = AppContext.fetchText(AppContext.baseUrl + "/bacsi/api.php?mod=getListBS&ten=" + AppContext.replace(doctorSearchScreen.searchBox.getText(), " ", "%20") + "&page=1&limit=50");
								break;
							case 1:
								response = AppContext.fetchText(AppContext.baseUrl + "/bacsi/api.php?mod=getListBS&ckname=" + AppContext.replace(doctorSearchScreen.searchBox.getText(), " ", "%20") + "&page=1&limit=50");
								break;
							case 2:
								response = AppContext.fetchText(AppContext.baseUrl + "/bacsi/api.php?mod=getListBS&address=" + AppContext.replace(doctorSearchScreen.searchBox.getText(), " ", "%20") + "&page=1&limit=50");
							}

							JsonObject result = new JsonObject(response);
							// The server response wraps the array under the "listBS" key, unlike
							// the bare array the SCREEN_LIST case reads. Every returned doctor is
							// kept, with no city or specialty filter.
							JsonArray list = new JsonArray(result.get("listBS"));
							doctorSearchScreen.doctors = new Doctor[list.length()];

							for (int i = 0; i < list.length(); ++i)
							{
								JsonObject item = (JsonObject) list.get(i);
								Doctor doctor = new Doctor();
								item.get("id");
								doctor.syntax = item.get("syntax");
								doctor.serviceNumber = item.get("SERVICENUMBER");
								doctor.name = item.get("name");
								doctor.description = item.get("description");
								doctor.address = item.get("address");
								doctor.phone = item.get("phone");
								doctorSearchScreen.doctors[i] = doctor;
							}

							// Set only after all results are stored, so the search screen shows
							// its list only once it is complete.
							doctorSearchScreen.mode = 1;
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					// Falls through: the doctor detail screen's pending SMS check runs as well.
				case SCREEN_DOCTOR_DETAIL:
					// Uses the same template substitution as the input case, taking the patient
					// text and date from inputScreen's fields.
					if (doctorInfoScreen.state == 0)
					{
						AppContext.smsText = AppContext.replace(AppContext.smsText, "$thongtin", inputScreen.infoField.getText());
						if (inputScreen.dateField.getText().length() > 0)
						{
							AppContext.smsText = AppContext.replace(AppContext.smsText, "$ngay", inputScreen.dateField.getText());
						} else
						{
							AppContext.smsText = AppContext.replace(AppContext.smsText, "$ngay", "");
						}

						AppContext.smsText = AppContext.replace(AppContext.smsText, ".", "/");
						AppContext.smsText = AppContext.replace(AppContext.smsText, "-", "/");
						this.sendSms(AppContext.smsText, AppContext.smsNumber, "Vui lòng thoát ứng dụng và kiểm tra tin nhắn !");
						// Set to 2 whether the send succeeded or failed. sendSms has already
						// switched the screen to the dialog either way.
						doctorInfoScreen.state = 2;
					}
				}
			} catch (Exception e)
			{
				return;
			}
		}
	}

	/**
	 * Each screen case both draws and rebuilds the hit rectangles its pointer handler reads, and
	 * each has its own try, so a failure on one screen only logs.
	 */
	protected final void paint(Graphics graphics)
	{
		try
		{
			// Refresh cached screen size.
			AppContext.width = getWidth();
			AppContext.height = getHeight();
			switch (screenState)
			{
			case SCREEN_NONE:
			{
				Timer intro = this.introScreen;

				try
				{
					graphics.setColor(16777215);
					graphics.fillRect(0, 0, AppContext.width, AppContext.height);
					graphics.drawRegion(backgroundImage, 0, 0, 115, 94, 0, AppContext.width / 2, AppContext.height / 2, Graphics.HCENTER | Graphics.VCENTER);
					// run's repaint loop calls paint again and again, so this check is what ends
					// the intro once timeout milliseconds have passed since startTime. A fresh
					// HomeScreen is then shown.
					if (System.currentTimeMillis() - intro.startTime > intro.timeout)
					{
						screenState = SCREEN_HOME;
						homeScreen = new HomeScreen();
					}
				} catch (Exception e)
				{
					System.out.println("paint:" + e.getMessage() + "/" + e.toString());
				}
				break;
			}
			case SCREEN_HOME:
			{
				HomeScreen home = homeScreen;

				try
				{
					// State 0 shows the shared wait screen; state 1 draws the menu and sets both
					// bottom-bar buttons.
					switch (home.state)
					{
					case 0:
						RecordPreferences.drawWaitScreen(graphics);
						break;
					case 1:
						graphics.setColor(16777215);
						graphics.fillRect(0, 0, AppContext.width, AppContext.height);
						graphics.setColor(16777215);
						graphics.fillRect(0, 0, AppContext.width, 57);

						graphics.drawImage(bgImage, 0, 0, 0);
						VietFont.drawWrappedText("HỆ THỐNG QUẢN LÝ LẤY SỐ THỨ TỰ KHÁM BỆNH QUA TIN NHẮN SMS", 10, 15, AppContext.width - 50, graphics);
						graphics.drawImage(themeImage, 0, AppContext.height - themeImage.getHeight(), 0);
						graphics.drawRegion(backgroundImage, 0, 140, 185, 170, 0, AppContext.width / 2, AppContext.height - 170, Graphics.TOP | Graphics.HCENTER);
						graphics.drawImage(home.logoImage, AppContext.width / 2, AppContext.contentY + 10, Graphics.TOP | Graphics.HCENTER);
						graphics.setColor(0);
						graphics.drawRect(0, AppContext.height - 22, AppContext.width, 22);
						graphics.setColor(683692);
						graphics.fillRect(0, AppContext.height - 21, AppContext.width, 21);
						VietFont.drawText("Lấy số", 5, AppContext.height - 18, graphics);
						VietFont.drawText("Thoát", AppContext.width - 45, AppContext.height - 18, graphics);
						// The two buttons split the width at its middle and start 30 pixels above
						// the bottom, slightly taller than the 22-pixel bar. On a 240x320 canvas,
						// buttons[0] spans x 0 to 120 and buttons[1] x 120 to 240, both y 290 to
						// 320.
						home.currentArea = new HitArea();
						home.currentArea.left = 0;
						home.currentArea.right = AppContext.width / 2;
						home.currentArea.top = AppContext.height - 30;
						home.currentArea.bottom = AppContext.height;
						home.buttons[0] = home.currentArea;
						home.currentArea = new HitArea();
						home.currentArea.left = AppContext.width / 2;
						home.currentArea.right = AppContext.width;
						home.currentArea.top = AppContext.height - 30;
						home.currentArea.bottom = AppContext.height;
						home.buttons[1] = home.currentArea;
						break;
					}
				} catch (Exception e)
				{
					System.out.println("MainCanvas:paint :" + e.toString() + "/" + 0);
				}
				break;
			}
			case SCREEN_LIST:
				doctorListScreen.paint(graphics);
				break;
			case SCREEN_INPUT:
			{
				PatientInputScreen input = inputScreen;

				try
				{
					switch (input.state)
					{
					case 0:
						RecordPreferences.drawWaitScreen(graphics);
						break;
					case 1:
						graphics.setColor(16777215);
						graphics.fillRect(0, 0, AppContext.width, AppContext.height);
						graphics.setColor(1080760);
						graphics.fillRect(0, 0, AppContext.width, 25);
						graphics.drawRegion(backgroundImage, 0, 380, 180, 22, 0, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
						graphics.drawRegion(backgroundImage, 0, 402, 100, 18, 0, 5, 35, 0);

						input.infoField.paint(graphics);
						// The sample text shows only while the field is empty, as a hint of the
						// expected format.
						if (input.infoField.getText().equals(""))
						{
							VietFont.drawText("VD: Le Van An", 10, 58, graphics);
						}

						graphics.drawRegion(backgroundImage, 0, 420, 100, 20, 0, 7, 85, 0);

						input.dateField.paint(graphics);
						if (input.dateField.getText().equals(""))
						{
							VietFont.drawText("VD: 01/11/2012", 10, 108, graphics);
						}

						// selected 0 shows the caret in the info field and 1 in the date field.
						// Any other value, such as a button being selected, hides both carets.
						if (input.selected == 0)
						{
							input.infoField.setShowCaret(true);
							input.dateField.setShowCaret(false);
						} else if (input.selected == 1)
						{
							input.infoField.setShowCaret(false);
							input.dateField.setShowCaret(true);
						} else
						{
							input.infoField.setShowCaret(false);
							input.dateField.setShowCaret(false);
						}

						graphics.setColor(0);
						graphics.drawRect(0, AppContext.height - 22, AppContext.width, 22);
						graphics.setColor(683692);
						graphics.fillRect(0, AppContext.height - 21, AppContext.width, 21);
						VietFont.drawText("Lấy Số", 5, AppContext.height - 18, graphics);
						// Only regions[3] and regions[4] are set here: the 70-pixel strips at the
						// left and right of the bottom bar, for "Lấy Số" and "Trở Lại".
						input.r = new HitArea();
						input.r.left = 0;
						input.r.right = 70;
						input.r.top = AppContext.height - 30;
						input.r.bottom = AppContext.height;
						input.regions[3] = input.r;
						VietFont.drawText("Trở Lại", AppContext.width - 45, AppContext.height - 18, graphics);
						input.r = new HitArea();
						input.r.left = AppContext.width - 70;
						input.r.right = AppContext.width;
						input.r.top = AppContext.height - 30;
						input.r.bottom = AppContext.height;
						input.regions[4] = input.r;
						break;
					}
				} catch (Exception e)
				{
					System.out.println("MainCanvas:paint :" + e.toString() + "/" + 0);
				}
				break;
			}
			case SCREEN_SPECIALTY:
				specialtyScreen.paint(graphics);
				break;
			case SCREEN_DOCTOR_LOOKUP:
				doctorSearchScreen.paint(graphics);
				break;
			case SCREEN_CITY:
				cityScreen.paint(graphics);
				break;
			case SCREEN_DOCTOR_DETAIL:
			{
				ConfirmScreen confirm = doctorInfoScreen;

				try
				{
					// States 0 and 3 show the wait screen. State 1 and any unlisted state draw
					// nothing here, and the layout below is drawn only in state 2.
					switch (confirm.state)
					{
					case 0:
					case 3:
						RecordPreferences.drawWaitScreen(graphics);
						break;
					case 1:
					default:
						break;
					case 2:
						graphics.setColor(16777215);
						graphics.fillRect(0, 0, AppContext.width, AppContext.height);
						// Text placed at offsetY moves as the screen scrolls. The header bar is
						// drawn after it so that scrolled text does not show over the title.
						CompactFontRenderer.drawText("Thông tin bác sĩ", 10, confirm.offsetY, graphics);
						TextRenderer17.drawText("Tên BS:", 10, confirm.offsetY + 22, graphics);
						TextRenderer17.drawText(AppContext.selectedDoctor.name, 90, confirm.offsetY + 22, graphics);
						TextRenderer17.drawText("Khoa:", 10, confirm.offsetY + 44, graphics);
						TextRenderer17.drawText(AppContext.selectedDoctor.description, 90, confirm.offsetY + 44, graphics);
						TextRenderer17.drawText("Điện thoại:", 10, confirm.offsetY + 66, graphics);
						TextRenderer17.drawText(AppContext.selectedDoctor.phone, 90, confirm.offsetY + 66, graphics);
						TextRenderer17.drawText("Mô tả:", 10, confirm.offsetY + 88, graphics);
						TextRenderer17.drawWrapped(AppContext.selectedDoctor.address, 90, confirm.offsetY + 88, AppContext.width, graphics);
						CompactFontRenderer.drawText("Thông tin bệnh nhân", 10, AppContext.contentY + 22, graphics);
						TextRenderer17.drawText("Thông tin:", 10, AppContext.contentY + 44, graphics);
						TextRenderer17.drawWrapped(inputScreen.infoField.getText(), 90, AppContext.contentY + 44, AppContext.width, graphics);
						TextRenderer17.drawText("Ngày khám:", 10, AppContext.contentY + 22, graphics);
						TextRenderer17.drawText(inputScreen.dateField.getText(), 90, AppContext.contentY + 22, graphics);
						VietFontRenderer.drawParagraph("Bấm nút XÁC NHẬN LẤY SỐ để tiến hành gửi tin nhắn SMS đến phòng khám của bác sĩ", 10, AppContext.contentY + 44, AppContext.width, graphics);
						VietFontRenderer.drawParagraph("Xin lưu ý rằng bác sĩ có thể thay đổi lịch khám vì những lý do riêng, vì vậy theo dõi thường xuyên thông báo của bác sĩ", 10, AppContext.contentY + 22, AppContext.width, graphics);
						graphics.setColor(1080760);
						graphics.fillRect(0, 0, AppContext.width, 40);
						graphics.drawImage(confirm.confirmImage, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
						// The up arrow appears whenever offsetY is anything but 50, the position
						// where the header section is drawn when not scrolled.
						if (confirm.offsetY != 50)
						{
							graphics.drawRegion(upDownImage, 0, 0, upDownImage.getWidth(), upDownImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, AppContext.width / 2, 25, Graphics.TOP | Graphics.HCENTER);
						}

						// bounds[0] is the 40-pixel header strip. bounds[3], [1] and [2] split the
						// bottom bar into left, middle and right. On a 240-wide canvas they span x
						// 0 to 70, 70 to 170 and 170 to 240.
						confirm.tmpBounds = new HitArea();
						confirm.tmpBounds.left = 0;
						confirm.tmpBounds.right = AppContext.width;
						confirm.tmpBounds.top = 0;
						confirm.tmpBounds.bottom = 40;
						confirm.bounds[0] = confirm.tmpBounds;
						graphics.setColor(0);
						graphics.drawRect(0, AppContext.height - 22, AppContext.width, 22);
						graphics.setColor(683692);
						graphics.fillRect(0, AppContext.height - 21, AppContext.width, 21);
						VietFont.drawText("Trở Lại", AppContext.width - 45, AppContext.height - 18, graphics);
						// The down arrow shows when contentY + 30 passes height - 30.
						if (AppContext.contentY + 30 > AppContext.height - 30)
						{
							graphics.drawImage(upDownImage, AppContext.width / 2, AppContext.height - 15, Graphics.TOP | Graphics.HCENTER);
						}

						VietFont.drawText("Lấy số", 5, AppContext.height - 18, graphics);
						confirm.tmpBounds = new HitArea();
						confirm.tmpBounds.left = 0;
						confirm.tmpBounds.right = 70;
						confirm.tmpBounds.top = AppContext.height - 22;
						confirm.tmpBounds.bottom = AppContext.height;
						confirm.bounds[3] = confirm.tmpBounds;
						confirm.tmpBounds = new HitArea();
						// The middle area spans from x=70 to width-70, clear of the left button's
						// 0 to 70 range.
						confirm.tmpBounds.left = 70;
						confirm.tmpBounds.right = AppContext.width - 70;
						confirm.tmpBounds.top = AppContext.height - 22;
						confirm.tmpBounds.bottom = AppContext.height;
						confirm.bounds[1] = confirm.tmpBounds;
						confirm.tmpBounds = new HitArea();
						confirm.tmpBounds.left = AppContext.width - 70;
						confirm.tmpBounds.right = AppContext.width;
						confirm.tmpBounds.top = AppContext.height - 22;
						confirm.tmpBounds.bottom = AppContext.height;
						confirm.bounds[2] = confirm.tmpBounds;
						break;
					}
				} catch (Exception e)
				{
					System.out.println("MainCanvas:paint :" + e.toString());
				}
				break;
			}
			case SCREEN_DATA_UPDATE:
			{

				try
				{
					// Only value 0 draws here, as the wait screen. Other values draw nothing in
					// this case, since run switches to the dialog when the update succeeds.
					switch (updateScreen.value)
					{
					case 0:
						RecordPreferences.drawWaitScreen(graphics);
						break;
					}
				} catch (Exception e)
				{
					System.out.println("MainCanvas:paint :" + e.toString());
				}
				break;
			}
			case SCREEN_ABOUT:
			{
				AboutScreen about = aboutScreen;

				try
				{
					// Only state 1 draws. Text lines step down 22 pixels from scrollY, so changing
					// scrollY scrolls the whole block.
					switch (about.state)
					{
					case 1:
						graphics.setColor(16777215);
						graphics.fillRect(0, 0, AppContext.width, AppContext.height);
						graphics.setColor(1080760);
						graphics.fillRect(0, 0, AppContext.width, 40);
						graphics.drawRegion(backgroundImage, 190, 470, 100, 22, 0, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
						GlyphFont.drawText("Lấy số khám bệnh - Bác sĩ", about.textX, about.scrollY, graphics);
						TextRenderer17.drawText("Phiên bản " + AppContext.version, about.textX, about.scrollY + 22, graphics);
						TextRenderer17.drawText("Cung cấp bởi ", about.textX, about.scrollY + 44, graphics);
						TextRenderer16.drawText("Example Studio", 100, about.scrollY + 45, graphics);
						TextRenderer17.drawText("Email hỗ trợ ", about.textX, about.scrollY + 66, graphics);
						VietFontRenderer.drawText("support@company.example", 100, about.scrollY + 66, graphics);
						TextRenderer17.drawText("Hotline ", about.textX, about.scrollY + 88, graphics);
						VietFontRenderer.drawText("1900 0000 00", 100, about.scrollY + 88, graphics);
						VietFontRenderer.drawText("Tương thích", about.textX, about.scrollY + 110, graphics);
						TextRenderer17.drawText("IPHONE, IPAD, ANDROID,JAVA", about.textX, about.scrollY + 132, graphics);
						VietFontRenderer.drawText("Thông tin ứng dụng", about.textX, about.scrollY + 154, graphics);
						TextRenderer17.drawWrapped("SQS System là ứng dụng giúp người bệnh lấy số khám bệnh từ xa thông qua tin nhắn SMS. Ngoài ra SQS System còn giúp các bác sĩ theo dõi danh sách người bệnh đăng ký khám bệnh, đăng thông báo đến bệnh nhân khi có công việc đột xuất, giúp bệnh nhân tiết kiệm thời gian nhiều hơn.", about.textX, about.scrollY + 176, AppContext.width - 10, graphics);
						TextRenderer17.drawWrapped("Nếu bác sĩ muốn đăng ký dịch vụ này cho khách hàng của mình, vui lòng liên hệ với chúng tôi.", about.textX, AppContext.contentY + 30, AppContext.width - 10, graphics);
						TextRenderer16.drawWrapped("Example Company Ltd.", about.textX, AppContext.contentY + 30, AppContext.width - 10, graphics);
						TextRenderer17.drawWrapped("1 Example Street, Example City", about.textX, AppContext.contentY + 20, AppContext.width - 10, graphics);
						TextRenderer17.drawText("Website: ", about.textX, AppContext.contentY + 20, graphics);
						VietFontRenderer.drawText("http://www.app.example", 70, AppContext.contentY + 20, graphics);
						graphics.setColor(1080760);
						graphics.fillRect(0, 0, AppContext.width, 40);
						graphics.drawRegion(backgroundImage, 190, 470, 100, 22, 0, AppContext.width / 2, 3, Graphics.TOP | Graphics.HCENTER);
						// As on the detail screen, the up arrow shows whenever scrollY is anything
						// but 50.
						if (about.scrollY != 50)
						{
							graphics.drawRegion(upDownImage, 0, 0, upDownImage.getWidth(), upDownImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, AppContext.width / 2, 25, Graphics.TOP | Graphics.HCENTER);
						}

						about.region = new HitArea();
						about.region.left = 0;
						about.region.right = AppContext.width;
						about.region.top = 0;
						about.region.bottom = 40;
						about.regions[0] = about.region;
						graphics.setColor(0);
						graphics.drawRect(0, AppContext.height - 22, AppContext.width, 22);
						graphics.setColor(683692);
						graphics.fillRect(0, AppContext.height - 21, AppContext.width, 21);
						VietFont.drawText("Trở Lại", AppContext.width - 45, AppContext.height - 18, graphics);
						if (AppContext.contentY + 30 > AppContext.height - 30)
						{
							graphics.drawImage(upDownImage, AppContext.width / 2, AppContext.height - 15, Graphics.TOP | Graphics.HCENTER);
						}

						// regions[0] is the header, regions[1] runs from x 50 to width - 70, and
						// regions[2] is the right 70 pixels holding "Trở Lại".
						about.region = new HitArea();
						about.region.left = 50;
						about.region.right = AppContext.width - 70;
						about.region.top = AppContext.height - 22;
						about.region.bottom = AppContext.height;
						about.regions[1] = about.region;
						about.region = new HitArea();
						about.region.left = AppContext.width - 70;
						about.region.right = AppContext.width;
						about.region.top = AppContext.height - 22;
						about.region.bottom = AppContext.height;
						about.regions[2] = about.region;
					}
				} catch (Exception e)
				{
					System.out.println("MainCanvas:paint :" + e.toString());
				}
				break;
			}
			case SCREEN_DIALOG:
			{
				DialogBox dialog = messageDialog;

				try
				{
					graphics.setColor(16777215);
					graphics.fillRect(0, 0, AppContext.width, AppContext.height);
					graphics.drawImage(dialog.icon, AppContext.width / 2, AppContext.height / 2, Graphics.HCENTER | Graphics.VCENTER);
					// The x argument works out to 40 for any width, because width - (width - 80)
					// is 80. The title wraps at 190 pixels and starts 20 pixels above the middle.
					VietFontRenderer.drawWrappedText(dialog.title, (AppContext.width - (AppContext.width - 80)) / 2, AppContext.height / 2 - 20, 190, graphics);
					VietFont.drawText("Trở Lại", VietFontRenderer.getCenteredX("Trở Lại", AppContext.width), AppContext.height / 2 + 43, graphics);
					VietFont.drawText("<", AppContext.leftArrowX, AppContext.height / 2 + 43, graphics);
					VietFont.drawText(">", AppContext.rightArrowX, AppContext.height / 2 + 43, graphics);
					AppContext.updateScroll(AppContext.width);
					// The hit strip spans the full width, from height/2 + 30 to height/2 + 80,
					// covering the "Trở Lại" label and arrows. On a 320-pixel canvas that is y 190
					// to 240. pointerReleased checks this rectangle.
					dialog.selectedItem = new HitArea();
					dialog.selectedItem.left = 0;
					dialog.selectedItem.right = AppContext.width;
					dialog.selectedItem.top = AppContext.height / 2 + 30;
					dialog.selectedItem.bottom = AppContext.height / 2 + 80;
					dialog.items[0] = dialog.selectedItem;
				} catch (Exception e)
				{
					System.out.println("MenuMain paint: " + e.getMessage());
				}
				break;
			}
			}
		} catch (Exception e)
		{
			// An exception outside the per-screen tries ends this frame quietly. The next repaint
			// tries again.
			return;
		}
	}
}
