/*
 * Draws and drives the main menu. The constructor stores the device size in Common before
 * computing the selectable range and loading images, since both use it; After_GetImages then sets
 * row spacing and starts a 500 ms repaint timer. CurrentItem holds the selection for keys and
 * touch alike: 0 is the top ad, 1 to 4 the text items, 5 the vibration toggle, 6 the sound toggle,
 * 7 the bottom ad. Taps set it, then call the same handleOkPressed as the OK key. CURRENT_SCREEN
 * switches painting and input between the menu and the Options screen.
 */
package com.belvelio.essentials;

import Main.Common;
import Main.CustomFonts;

import com.lolzstudio.resource_manager.SettingsManager;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_Menu extends Canvas {

    public Midlet midlet; //this is object of midlet
    public static int CURRENT_SCREEN; //represents current screen of app
    public static int MENU_SCREEN = 1,
            OPTION_SCREEN = 2;  //SCREEN IDS (CURRENT SCREEN VALUES)

    /**
     * MaxItems 6 counts four text items and two toggles; MenuItemSpace is the row pitch set in
     * After_GetImages.
     */
    public int CurrentItem = 1, MaxItems = 6, MinRange, MaxRange, MenuItemSpace;
    public int AppTimerSpeed = 500; // MILISECONDS 
    /**
     * Entry 0 lets the selection reach the top ad slot, entry 1 the bottom; GetRange clears both
     * when ads are off.
     */
    public boolean AdOnChecker[] = {true, true}; //TOP & BOTTOM ADS
    
    /**
     * Static and screen-sized; Canvas_Game also paints it as its background.
     */
    public static Image background;

    public static Image frame;
    /**
     * One frame image per text item, each scaled to that item's label width.
     */
    public static Image[] frameArray = new Image[4];
    /**
     * profile is an eight-frame sprite, 4 columns by 2 rows, holding the normal and selected, on
     * and off looks of the vibration and sound toggles.
     */
    public static Sprite InHouseAd, profile;

    public String ItemsName[] = {"PLAY", "INFO", "EXIT","POLICY"};
    public Timer refreshScreenTimer;

    private final Options OScreen;

    protected void sizeChanged(int w, int h) {
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }

    public Canvas_Menu(Midlet parent) {
        super();
        setFullScreenMode(true);
        midlet = parent;
        OScreen = new Options(this);
        Before_GetImages();
    }

    private void Before_GetImages() {

        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        GetRange();
        GetImages();
    }

    /**
     * AdHeight is 35 on screens under 240 pixels high, else 50. With ads on the range is 0..7, so
     * the selection can reach both ad slots; with ads off it is 1..6.
     */
    public void GetRange() {
        if (Common.DeviceH < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }
        if (!Common.isAdsOn) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        if (AdOnChecker[0]) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }
        if (AdOnChecker[1] == true) {
            MaxRange = MaxItems + 1;
        } else {
            MaxRange = MaxItems;
        }
    }

    public void GetImages() {
        try {
            // Resized to the whole screen so paint can centre it with no gaps.
            background = Common.Resizer(Image.createImage("/images/essentials/background.png"), Common.DeviceW, Common.DeviceH);
            frame = Image.createImage("/images/essentials/frame.png");
            // Frame width is label length plus one glyph, height two glyphs: PLAY (4 letters) gets
            // a frame 5 sprite2 glyphs wide and 2 tall.
            for (int i = 0; i < 4; i++) {
                frameArray[i] = Common.Resizer(frame, (ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth(), CustomFonts.sprite2.getHeight() * 2);
            }
            // The in-house ad fills one ad slot: full width, AdHeight tall.
            Image temp = Common.Resizer(Image.createImage("/images/essentials/inHouseAd.png"), Common.DeviceW, Midlet.AdHeight);
            InHouseAd = new Sprite(temp);
            int profileW = 0;
            int profileH = 0;
            if (Common.DeviceW < Common.DeviceH) {
                profileW = (int) (Common.DeviceW * 0.8);
                profileH = (int) (Common.DeviceW * 0.4);
            } else {
                profileW = (int) (Common.DeviceW * 0.8);
                profileH = (int) (Common.DeviceW * 0.4);
            }
            //WHOLE FRAMES: 4 COLUMNS WIDE, 2 ROWS HIGH
            if (profileW % 4 != 0) {
                profileW = profileW - (profileW % 4);
            }
            if (profileH % 2 != 0) {
                profileH = profileH - (profileH % 2);
            }

            // Worked example: a 212-pixel-wide screen gives 169 x 84, trimmed to 168 x 84, so each
            // of the 4 x 2 frames is 42 x 42.
            temp = Common.Resizer(Image.createImage("/images/menu/profile.png"), profileW, profileH);
            profile = new Sprite(temp,temp.getWidth() / 4,temp.getHeight() / 2);
        } catch (IOException ex) {
            // Only IOException is caught here; a failed load leaves the images after it unset.
            System.out.println("CANVAS MENU IMAGE ERROR");
        }

    }

    /**
     * Row spacing is a tenth of the height, 32 pixels on a 320-high screen; the menu opens with
     * PLAY selected.
     */
    public void After_GetImages() {
        CurrentItem = 1;
        CURRENT_SCREEN = MENU_SCREEN;
        MenuItemSpace = (int) (0.1 * Common.DeviceH);
        startRefreshScreen();
    }

    public void startRefreshScreen() {
        // Guarded so repeated calls keep a single Timer; endRefreshScreen clears the field so a
        // new one can start.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            /*
             * 50 is the initial delay, after the first frame the screen is
             * refreshed every AppTimerSpeed milliseconds.
             */
            refreshScreenTimer.schedule(new Canvas_MenuTimer(this), 50, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    /**
     * Ads are drawn after the menu or options so they sit on top; the back button appears only on
     * the options screen.
     */
    protected void paint(Graphics g) {
        paint_DefaultBackground(g);
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN == MENU_SCREEN) {
                paint_Menu(g);
            }
            if (CURRENT_SCREEN == OPTION_SCREEN) {
                OScreen.paint(g);
            }
            if (Common.isAdsOn) {
                paint_Ads_Vertical(g);
            }
            if (CURRENT_SCREEN == OPTION_SCREEN) {
                paint_Back(g);
            }
        } else {
            midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2 - Common.FontLargeH, 5, 1, 0, 2);
            midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, getHeight() / 2 + Common.FontLargeH, 5, 1, 0, 2);
        }

    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (Common.isScreenSizeSupported) {
            g.drawImage(background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    private void paint_Menu(Graphics g) { // MENU START DRAWING
        // With a 320-high screen, 32-pixel spacing and 16-pixel glyphs, StartMarkY starts at 160 -
        // 32 - 32 = 96 and the later rows follow at 128, 160 and 192; the loop covers the MaxItems
        // - 2 = 4 text items.
        int StartMarkY = Common.DeviceH / 2 - MenuItemSpace - 2 * CustomFonts.sprite2.getHeight();
        int StartMarkX = Common.DeviceW / 2;
        for (int i = 0; i < MaxItems - 2; i++) {
            // The selected row gets its frame behind the label, raised by half of Font2_3_CELLW.
            if (CurrentItem - 1 == i) {
                g.drawImage(frameArray[i], StartMarkX, StartMarkY - CustomFonts.Font2_3_CELLW / 2, Graphics.TOP | Graphics.HCENTER);
                midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, 5, 1, 0, 2);
            } else {
                midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, 5, 1, 0, 3);
            }
            StartMarkY += MenuItemSpace;
        }

        // drawing profiles (music and vibration control)
        for (int i = MaxItems - 2; i < MaxItems; i++) {
            // One sprite is reused: pass i = 4 sets a vibration frame and draws it at the left
            // edge just above the centre line, pass i = 5 a sound frame just below; frames 2/3 and
            // 6/7 are the selected looks of 0/1 and 4/5.
            if (CurrentItem == 5 && i == MaxItems - 2) {
                if (SettingsManager.vibrateOn) {
                    profile.setFrame(2);
                } else {
                    profile.setFrame(3);
                }
            } else if (CurrentItem != 5 && i == MaxItems - 2) {
                if (SettingsManager.vibrateOn) {
                    profile.setFrame(0);
                } else {
                    profile.setFrame(1);
                }
            }
            if (CurrentItem == 6 && i == MaxItems - 1) {
                if (SettingsManager.soundOn) {
                    profile.setFrame(6);
                } else {
                    profile.setFrame(7);
                }
            } else if (CurrentItem != 6 && i == MaxItems - 1) {
                if (SettingsManager.soundOn) {
                    profile.setFrame(4);
                } else {
                    profile.setFrame(5);
                }
            }
            if (i == MaxItems - 2) {
                profile.setPosition(0, Common.DeviceH / 2 - profile.getHeight());
            } else {
                profile.setPosition(0, Common.DeviceH / 2);
            }
            profile.paint(g);
        }
    }

    /**
     * Slot ids 0 and 2 go to midlet.ShowAd for the top and bottom; the adSelected marker is drawn
     * under the top slot when CurrentItem is 0 and above the bottom slot when it is MaxItems + 1.
     */
    private void paint_Ads_Vertical(Graphics g) { //vertical ads
        if (AdOnChecker[0] == true) {
            midlet.ShowAd(g, 0);
        }
        if (AdOnChecker[1] == true) {
            midlet.ShowAd(g, 2);
        }
        if (AdOnChecker[0] == true) {
            if (CurrentItem == 0) {
                g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
        if (AdOnChecker[1] == true) {
            if (CurrentItem == MaxItems + 1) {
                g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    private void paint_Back(Graphics g) {
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN == MENU_SCREEN) {
                key(keyCode);
            } else if (CURRENT_SCREEN == OPTION_SCREEN) {
                OScreen.OptionkeyPressed(keyCode);
            }
        }
    }

    /**
     * Only OK, up and down change anything; the left, right and right soft key handlers are empty.
     */
    private void key(int key) {

        switch (key) {

            case -7:
                rightSoftKeyPressed();
                break;

            case -5:
                handleOkPressed();
                break;

            case -4:
                handleRightPressed();
                break;

            case -3:
                handleLeftPressed();
                break;

            case -2:
                handleDownPressed();
                break;

            case -1:
                handleUpPressed();
                break;
            default:
                break;

        }
    }

    /*  OK / MID PRESSED  */
    private void handleOkPressed() {
        // 0 and MaxItems + 1 open the ad, 1 starts the game canvas, 2 resets Options, switches to
        // it and shows a billboard, 3 exits, 4 opens the policy page, and 5 and 6 flip the
        // vibration and sound settings that paint_Menu reads.
        if (CurrentItem == 0) {
            midlet.ClickAd();
        } else if (CurrentItem == 1) {
            midlet.Display_Canvas_Game();
        } else if (CurrentItem == 2) {
            OScreen.reset();
            CURRENT_SCREEN = OPTION_SCREEN;
            midlet.showMidBillboard();
        } else if (CurrentItem == 3) {
            midlet.exitApp();
        }else if(CurrentItem == 4){
            policyView();
        } 
        else if (CurrentItem == 5) {
            // vibrate
            SettingsManager.toggleVibrateOn();
        } else if (CurrentItem == 6) {
            // music
            SettingsManager.toggleSoundOn();
        }else if (CurrentItem == MaxItems + 1) {
            midlet.ClickAd();
        }

    }

    /* LEFT KEY  */
    private void handleLeftPressed() {
    }

    /* RIGHT KEY  */
    private void handleRightPressed() {
    }
    
    /**
     * platformRequest hands the page to the platform; if no handler is found the exception is
     * swallowed and the menu stays as it was.
     */
    private void policyView(){
    try {
                midlet.platformRequest("http://www.gamemaker.example/privacy-policy.html");
            } catch (ConnectionNotFoundException e) {
                }
    }

    /* DOWN / SELECT NEXT  */
    private void handleDownPressed() {
        // Wraps past the last slot: with ads off, 6 + 1 = 7 exceeds MaxRange 6, so the selection
        // returns to 1.
        CurrentItem++;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;
        }
    }

    /* UP / SELECT PREVIOUS  */
    private void handleUpPressed() {
        // With ads on, 0 - 1 = -1 is below MinRange 0, so the selection jumps to the bottom ad, 7.
        CurrentItem--;
        if (CurrentItem < MinRange) {
            CurrentItem = MaxRange;
        }
    }

    /* RIGHT SOFT KEY PRESSED  */
    private void rightSoftKeyPressed() {
    }

    //######################POINTER EVENTS########################
    protected void pointerPressed(int x, int y) {
        // Menu presses are ignored, since menu selection happens on release; the screen is
        // refreshed even when the size is unsupported.
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN != MENU_SCREEN) {
                if (CURRENT_SCREEN == OPTION_SCREEN) {
                    OScreen.pointerPressed(x, y);
                }
            }
        }
        refreshScreen();
    }

    protected void pointerReleased(int x, int y) {
        if (Common.isScreenSizeSupported) {

            if (CURRENT_SCREEN == MENU_SCREEN) {
                // Taps in the top or bottom AdHeight band open the ad whatever AdOnChecker holds,
                // and menutouch still runs for the same point.
                if (y < Midlet.AdHeight) {
                    midlet.ClickAd();  //TOP AD
                } else if (y > Common.DeviceH - Midlet.AdHeight) { // BOTTOM AD
                    midlet.ClickAd();
                }
                menutouch(x, y);
            } else if (CURRENT_SCREEN == OPTION_SCREEN) {
                OScreen.pointerReleased(x, y);
            }
            refreshScreen();
        }
    }

    /**
     * Toggle zones are the sprite's cells at the left edge: vibration reaches one sprite height up
     * from the centre line, and sound one height down. Text rows share one horizontal band sized
     * from POLICY, the longest label, centred on the screen: with a 240-wide screen and FontLargeW
     * 12, x must lie between 84 and 156.
     */
    void menutouch(int x, int y) {

        int StartMarkY = Common.DeviceH / 2 - MenuItemSpace - 2 * CustomFonts.sprite2.getHeight();
        int StartMarkX = Common.DeviceW / 2;
        if (x < profile.getWidth() && y > Common.DeviceH / 2 - profile.getHeight() && y <= Common.DeviceH / 2) {
            //vibration
            CurrentItem = 5;
            handleOkPressed();
        } else if (x < profile.getWidth() && y <= Common.DeviceH / 2 + profile.getHeight() && y > Common.DeviceH / 2) {
            //music
            CurrentItem = 6;
            handleOkPressed();
        } else {
            for (int i = 0; i < MaxItems - 2; i++) {

                if (x > StartMarkX - ItemsName[3].length() * Common.FontLargeW / 2 && x < StartMarkX + ItemsName[3].length() * Common.FontLargeW / 2) {
                    // Rows are open intervals from StartMarkY to StartMarkY + MenuItemSpace, so a
                    // tap exactly on a boundary selects nothing; a hit sets CurrentItem to i + 1
                    // and activates it.
                    if (y > StartMarkY && y < StartMarkY + MenuItemSpace) {
                        CurrentItem = i + 1;
                        handleOkPressed();
                    }
                }
                StartMarkY += MenuItemSpace;
            }
        }


    }

    protected void hideNotify() {
        super.hideNotify();
    }

    /**
     * Called by the timer and after pointer events; serviceRepaints blocks until the pending paint
     * is done.
     */
    public void refreshScreen() {
        repaint();
        serviceRepaints();
    }
}
