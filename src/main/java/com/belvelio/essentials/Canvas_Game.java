/*
 * Hosts the game's screens on one full-screen canvas. The constructor builds the result, play,
 * versus and multiplayer screen objects, then runs each one's BeforeGetImages and GetImages phases
 * in that order. AfterGetImages resets them and the shared static match state, and starts on the
 * versus screen. The static CURRENT_SCREEN picks which screen object gets each paint, key and
 * pointer event. A java.util.Timer, started by startRefreshScreen, calls refreshScreen on its own
 * thread, and isGamePaused (set by hideNotify, showNotify and callFullScreenAdd) decides whether
 * that call advances the play screen.
 */
package com.belvelio.essentials;

import Main.Common;

import com.belvelio.game.Game_Result;
import com.belvelio.game.MultiPlayere_Mode;
import com.belvelio.game.Play_Mode;
import com.belvelio.game.Versus_Mode;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class Canvas_Game extends Canvas implements CommandListener {

    public Midlet midlet; //this is object of midlet
    /**
     * Static, so every instance and the screen objects see one value; with any value other than
     * the codes below, paint draws only the background and back button, and input just repaints.
     */
    public static int CURRENT_SCREEN; //represents current screen of app
    //SCREEN IDS (CURRENT SCREEN VALUES)
    public static int VERSUS_SCREEN = 1, MULTIPLAYER_SCREEN = 3, SINGLEPLAYER_SCREEN = 4, PLAY_SCREEN = 5, RESULT_SCREEN = 6;

    /**
     * MinRange and MaxRange are written only by GetRange, from MaxItems and the ad flags.
     */
    public int CurrentItem = 1, MaxItems = 1, MinRange, MaxRange;
    /**
     * Two pairs of ad flags: GetRange reads entries 0 and 1 when AdPositionChecker is true and
     * entries 2 and 3 otherwise, and clears all four when ads are off.
     */
    public boolean AdOnChecker[] = {true, true, true, true};
    public boolean AdPositionChecker = true;
    public boolean isGamePaused;

    /**
     * Match state is static, so the screen objects can reach it through the class; AfterGetImages
     * zeroes turn, both Score entries, Range and MatchBetween.
     */
    public static int turn = 0;
    public static int Score[] = {0, 0};
    public static int Range = 0, MatchBetween = 0;

    /**
     * Period of the refresh timer in milliseconds; 10 allows up to 100 game steps a second.
     */
    public static int AppTimerSpeed = 10;

    protected void sizeChanged(int w, int h) {
        Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
    }

    /**
     * The screen objects are built before BeforeGetImages because it calls into each of them.
     */
    public Canvas_Game(Midlet parent) {
        super();
        setFullScreenMode(true);
        midlet = parent;
        game_Result = new Game_Result(this);
        pm = new Play_Mode(this);
        vm = new Versus_Mode(this);
        mpm = new MultiPlayere_Mode(this);
        BeforeGetImages();
    }

    private void BeforeGetImages() {
        game_Result.BeforeGetImages();
        pm.BeforeGetImages();
        vm.BeforeGetImages();
        mpm.BeforeGetImages();
        GetRange();
        GetImages();
    }

    /**
     * Example with MaxItems 1: with ads on and the first pair chosen, MinRange 0 and MaxRange 2
     * leave an ad slot at each end of the selection; with ads off the range shrinks to 1..1.
     */
    public void GetRange() {
        if (!Common.isAdsOn) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
            AdOnChecker[2] = false;
            AdOnChecker[3] = false;
        }
        if (AdPositionChecker) {
            if (AdOnChecker[0] == true) {
                MinRange = 0;
            } else {
                MinRange = 1;
            }
            if (AdOnChecker[1] == true) {
                MaxRange = MaxItems + 1;
            } else {
                MaxRange = MaxItems;
            }
        } else {
            if (AdOnChecker[2] == true) {
                MinRange = 0;
            } else {
                MinRange = 1;
            }
            if (AdOnChecker[3] == true) {
                MaxRange = MaxItems + 1;
            } else {
                MaxRange = MaxItems;
            }
        }
    }

    public Game_Result game_Result;

    public Play_Mode pm;
    public Versus_Mode vm;
    public MultiPlayere_Mode mpm;

    public Timer refreshScreenTimer;

    /**
     * The null check keeps a second Timer from starting; the first run comes 10 ms after
     * scheduling, then one every AppTimerSpeed ms.
     */
    public void startRefreshScreen() {
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Canvas_GameTimer(this), 10, AppTimerSpeed);
        }
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the field is cleared and the next
     * startRefreshScreen makes a fresh one.
     */
    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    /**
     * All four loads share one try, so an exception in one skips the loads after it and only
     * prints a message.
     */
    public void GetImages() {
        try {
            game_Result.GetImages();
            pm.GetImages();
            vm.GetImages();
            mpm.GetImages();
        } catch (Exception ex) {
            System.out.println("CAvas Game Get image error");
        }
    }

    /**
     * Each screen's own reset runs before the shared match state is cleared, and the versus screen
     * becomes current, so a new match starts from zero.
     */
    public void AfterGetImages() {
        isGamePaused = false;
        CURRENT_SCREEN = VERSUS_SCREEN;
        game_Result.AfterGetImages();
        pm.AfterGetImages();
        vm.AfterGetImages();
        mpm.AfterGetImages();
        Range = 0;
        MatchBetween = 0;
        turn = 0;
        Score[0] = 0;
        Score[1] = 0;
    }

    /**
     * The background is the static image Canvas_Menu loads, so that menu's images must be loaded
     * before this canvas paints.
     */
    protected void paint(Graphics g) {
        paint_DefaultBackground(g);
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN == VERSUS_SCREEN) {
                vm.Paint(g);
            }
            if (CURRENT_SCREEN == MULTIPLAYER_SCREEN) {
                mpm.Paint(g);
            }
            if (CURRENT_SCREEN == PLAY_SCREEN) {
                pm.Paint(g);
            }
            if (CURRENT_SCREEN == RESULT_SCREEN) {
                game_Result.Paint(g);
            }

            //paint back button last after all other elements 
            drawBackButton(g);
        } else {
            // Shown instead of any screen when Common reports an unsupported size; the two lines
            // sit one large-font height above and below the centre.
            midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2 - Common.FontLargeH, 5, 1, 0, 2);
            midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2, getHeight() / 2 + Common.FontLargeH, 5, 1, 0, 2);
        }

    }

    private void drawPausedState(Graphics g) {
        midlet.customFonts.paint(g, "GAME PAUSED", Common.DeviceW / 2, Common.DeviceH / 2, 5, 6, 0, 2);

    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void paint_Game(Graphics g) {
        pm.Paint(g);
    }

    public void drawBackButton(Graphics g) {
        g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Dispatches to the current screen only; a repaint is requested even if that screen ignored
     * the key.
     */
    protected synchronized void keyPressed(int keyCode) {
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN == VERSUS_SCREEN) {
                vm.key(keyCode);
            } else if (CURRENT_SCREEN == MULTIPLAYER_SCREEN) {
                mpm.key(keyCode);
            } else if (CURRENT_SCREEN == PLAY_SCREEN) {
                pm.key(keyCode);
            } else if (CURRENT_SCREEN == RESULT_SCREEN) {
                game_Result.key(keyCode);
            }
            repaint();
        }
    }

    /**
     * Each listed code goes to the handler named for it and any other code is ignored; of these
     * handlers only the right soft key acts, returning to the menu.
     */
    private void key(int key) {

        switch (key) {

            case -7:
                handleRightSoftPressed();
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

    private void handleOkPressed() {
    }

    /**
     * Pause is set before the billboard is shown so the timer stops advancing the play screen
     * while it is up; showNotify clears the flag when this canvas is shown again.
     */
    void callFullScreenAdd() {
        isGamePaused = true;
        midlet.showMidBillboard();
    }

    private void handleLeftPressed() {
    }

    private void handleRightPressed() {
    }

    private void handleRightSoftPressed() {
        midlet.Display_Canvas_Menu();
    }

    private void handleDownPressed() {
    }

    private void handleUpPressed() {
    }

    protected synchronized void pointerPressed(int x, int y) {
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN == VERSUS_SCREEN) {
                vm.pointerPressed(x, y);
            } else if (CURRENT_SCREEN == PLAY_SCREEN) {
                pm.pointerPressed(x, y);
            } else if (CURRENT_SCREEN == RESULT_SCREEN) {
                game_Result.pointerPressed(x, y);
            }
            repaint();
        }
    }

    /**
     * Releases, unlike presses, also reach the multiplayer screen.
     */
    protected synchronized void pointerReleased(int x, int y) {
        if (Common.isScreenSizeSupported) {
            if (CURRENT_SCREEN == VERSUS_SCREEN) {
                vm.pointerReleased(x, y);
            } else if (CURRENT_SCREEN == PLAY_SCREEN) {
                pm.pointerReleased(x, y);
            } else if (CURRENT_SCREEN == MULTIPLAYER_SCREEN) {
                mpm.pointerReleased(x, y);
            } else if (CURRENT_SCREEN == RESULT_SCREEN) {
                game_Result.pointerReleased(x, y);
            }
            repaint();
        }
    }

    void gametouch(int x, int y) {
    }


    /**
     * While hidden, the timer keeps repainting but no longer steps the play screen, until
     * showNotify clears the flag.
     */
    protected void hideNotify() {
        isGamePaused = true;
        super.hideNotify();
    }

    protected void showNotify() {
        isGamePaused = false;
        super.showNotify();
    }

    /**
     * Called from the timer thread. The game step holds the canvas's lock, as the input handlers
     * do, so that the two never interleave. Pause stops only pm.RefreshScreen; repainting still
     * happens. serviceRepaints waits until paint has finished.
     */
    public void refreshScreen() {
        synchronized (this) {
            if (!isGamePaused) {
                pm.RefreshScreen();
            }
        }
        // Requested after the lock is released, so input handlers are not held up while this
        // thread waits for paint.
        repaint();
        serviceRepaints();
    }

    /**
     * Empty: a command reaching this listener has no effect.
     */
    public void commandAction(Command c, Displayable d) {
    }
}
