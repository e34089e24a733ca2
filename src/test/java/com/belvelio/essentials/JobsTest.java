/*
 * Drives the running MIDlet the way a user would, through Phone's helpers: menu() and play() bring
 * up a canvas, keyPressed and pointerReleased act on it, and text, shot and pixel read what one
 * paint draws. All tests share one MIDlet and the static screen state of Canvas_Menu and
 * Canvas_Game, so each one begins with menu() or play() to show a known canvas. Tests that change
 * shared statics put them back in finally. Work done on timers and on the display thread is
 * awaited with waitFor and settle.
 */
package com.belvelio.essentials;

import static com.belvelio.essentials.Phone.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Main.Common;

import com.lolzstudio.resource_manager.SettingsManager;

import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test a job of shared/JOBS.md, each through the running MIDlet as a user drives it.
 */
public class JobsTest {

    @Test
    public void startOpensTheMainMenu() {
        // Exiting first makes midlet() start a new MIDlet once the bridge no longer reports one,
        // so startApp's one-time build runs under this test.
        midlet().exitApp();
        Midlet midlet = midlet(); // started anew
        Canvas_Menu menu = (Canvas_Menu) current();
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        // On a new menu item 1, PLAY, is selected, and the paint lists the four rows in order.
        assertEquals(1, menu.CurrentItem);
        assertEquals(asList("PLAY", "INFO", "EXIT", "POLICY"), text(menu::paint));
        assertSame(midlet, menu.midlet);
        // GetImages is rebuilt at width 128 and then, in finally, at W, so even a failure at the
        // narrow width leaves images sized for the other tests.
        Common.DeviceW = 128; // the icon sheet still splits into whole frames
        try {
            menu.GetImages();
        } finally {
            Common.DeviceW = W;
            menu.GetImages();
        }
    }

    @Test
    public void upAndDownWrapThroughTheAdSlotsAndATapPicksARow() {
        Canvas_Menu menu = menu();
        // Menu items run from 0 to 7, with the ad slots at 0 and 7: UP from 0 wraps to 7, and DOWN
        // from 7 wraps to 0.
        menu.keyPressed(UP);
        assertEquals(0, menu.CurrentItem);
        // Between the presses, this confirms that the menu's timer is repainting by itself.
        awaitRedraw();
        menu.keyPressed(UP);
        assertEquals(7, menu.CurrentItem);
        menu.keyPressed(DOWN);
        assertEquals(0, menu.CurrentItem);
        // On the 176 x 220 phone, y 140 falls in the POLICY row, so the tap selects item 4.
        menu.pointerReleased(W / 2, 140); // the POLICY row
        assertEquals(4, menu.CurrentItem);
    }

    @Test
    public void infoShowsTheBillboardThenTheInfoScreenUntilTheSoftKey() {
        Canvas_Menu menu = menu();
        menu.keyPressed(DOWN);
        // With INFO (item 2) selected, OK shows the billboard first; settle then waits for the
        // menu to come back after BillboardTime.
        menu.keyPressed(OK);
        waitFor("the billboard", () -> !(current() instanceof Canvas_Menu));
        settle();
        assertSame(menu, current());
        assertEquals(Canvas_Menu.OPTION_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        assertEquals("HOW TO PLAY", text(menu::paint).get(0));
        // SOFT is key code -7, which Options.OptionkeyPressed maps back to the menu screen.
        menu.keyPressed(SOFT);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
    }

    @Test
    public void exitEndsTheMidlet() {
        Canvas_Menu menu = menu();
        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        menu.keyPressed(OK);
        // EXIT ends the MIDlet, and by then the menu's timer field is expected to be cleared by
        // destroyApp's endRefreshScreen.
        waitFor("the end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof Midlet));
        assertNull(menu.refreshScreenTimer);
    }

    @Test
    public void policyHandsItsAddressToThePhoneAndTheMenuStays() {
        Canvas_Menu menu = menu();
        // requests collects each address the emulator reports from platformRequest, so clearing it
        // first leaves only this test's addresses.
        requests.clear();
        for (int i = 0; i < 3; i++) {
            menu.keyPressed(DOWN);
        }
        menu.keyPressed(OK);
        // POLICY is item 4, three DOWN presses from PLAY; unlike INFO, it leaves the menu on
        // MENU_SCREEN.
        waitFor("the policy's address", () -> requests.contains("http://www.gamemaker.example/privacy-policy.html"));
        assertSame(menu, current());
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
    }

    @Test
    public void vibrateTogglesAndASpinVibratesOnlyWhileItIsOn() {
        // Runs twice, so the spin is checked once with vibrate off and once with it on; a second
        // OK corrects the setting when the first toggle left it wrong.
        for (boolean on : new boolean[] {false, true}) {
            Canvas_Menu menu = menu();
            // Item 5 is the vibrate icon; DOWN wraps through the ad slots, so the loop ends from
            // any starting item.
            while (menu.CurrentItem != 5) {
                menu.keyPressed(DOWN);
            }
            boolean was = SettingsManager.vibrateOn;
            menu.keyPressed(OK);
            assertEquals(!was, SettingsManager.vibrateOn);
            if (SettingsManager.vibrateOn != on) {
                menu.keyPressed(OK);
            }
            Canvas_Game game = play();
            choose(game, 2); // SINGLE PLAYER
            choose(game, 1); // 1 TO 9
            // vibrations counts the calls that reach CountingDevice.vibrate, so a spin adds
            // exactly one when vibrate is on and none when it is off.
            int before = vibrations;
            game.keyPressed(OK);
            assertEquals(on ? before + 1 : before, vibrations);
        }
    }

    @Test
    public void aTapOnTheSoundIconTogglesSound() {
        Canvas_Menu menu = menu();
        boolean was = SettingsManager.soundOn;
        // x 10 at mid-height lands on the sound icon, item 6, and the tap both selects it and
        // toggles sound.
        menu.pointerReleased(10, H / 2 + 10);
        assertEquals(6, menu.CurrentItem);
        assertEquals(!was, SettingsManager.soundOn);
    }

    @Test
    public void adBannersShowInBothBandsAndOpenTheAdsLink() throws Exception {
        Canvas_Menu menu = menu();
        // The ad image's top-left pixel is the reference; the centre column at y 2 and at H-2 must
        // show it on the menu and on each of the three game screens.
        int ad = pixel(Image.createImage("/images/essentials/inHouseAd.png"), 0, 0);
        Image shot = shot(menu::paint);
        assertEquals(ad, pixel(shot, W / 2, 2));
        assertEquals(ad, pixel(shot, W / 2, H - 2));
        requests.clear();
        // UP from PLAY selects ad slot 0 and OK clicks it, giving the first AD_LINK; the tap at y
        // 2 on the play screen gives the second.
        menu.keyPressed(UP);
        menu.keyPressed(OK);
        Canvas_Game game = play();
        for (int screen = 0; screen < 3; screen++) { // versus, range and play
            if (screen > 0) {
                choose(game, 1);
            }
            shot = shot(game::paint);
            assertEquals(ad, pixel(shot, W / 2, 2));
            assertEquals(ad, pixel(shot, W / 2, H - 2));
        }
        assertEquals(Canvas_Game.PLAY_SCREEN, Canvas_Game.CURRENT_SCREEN);
        game.pointerReleased(W / 2, 2);
        waitFor("two clicks on the ad", () -> requests.equals(asList(AD_LINK, AD_LINK)));
    }

    @Test
    public void singlePlayerWinsWhenTheSpinLiesInTheRange() {
        Canvas_Game game = play();
        choose(game, 2); // SINGLE PLAYER
        // The tap picks range 1 and opens play, as the asserts below check.
        game.pointerReleased(W / 2, 91); // 1 TO 9, under its text and inside its frame
        assertEquals(1, Canvas_Game.Range);
        assertEquals(Canvas_Game.PLAY_SCREEN, Canvas_Game.CURRENT_SCREEN);
        int number = spin(game);
        assertEquals(Canvas_Game.RESULT_SCREEN, Canvas_Game.CURRENT_SCREEN);
        List<String> heading = text(game::paint).subList(0, 2);
        // Range 1 covers 1 to 9, so a spin of 7 gives WINS and a spin of 12 gives LOSE.
        assertEquals(asList("PLAYER ONE", number <= 9 ? "WINS" : "LOSE"), heading);
    }

    @Test
    public void versusFriendGivesEachPlayerASpinThenTheResult() {
        Canvas_Game game = play();
        choose(game, 1); // VERSUS FRIEND
        choose(game, 1); // 1 TO 9
        // Player one's outcome is fixed here with range 1; player two then picks range 2, 10 to
        // 18. Equal outcomes give MATCH DRAW, otherwise the winner's name heads the result.
        boolean one = spin(game) <= 9;
        assertEquals(Canvas_Game.MULTIPLAYER_SCREEN, Canvas_Game.CURRENT_SCREEN);
        assertEquals("PLAYER TWO", text(game::paint).get(0));
        choose(game, 2); // 10 TO 18
        int number = spin(game);
        boolean two = number >= 10 && number <= 18;
        assertEquals(Canvas_Game.RESULT_SCREEN, Canvas_Game.CURRENT_SCREEN);
        String heading = one == two ? "MATCH DRAW" : one ? "PLAYER ONE" : "PLAYER TWO";
        assertEquals(heading, text(game::paint).get(0));
    }

    @Test
    public void restartStartsANewMatchAndMenuGoesBack() {
        Canvas_Game game = play();
        choose(game, 2);
        choose(game, 1);
        spin(game);
        // From a single-player result, item 1 RESTART returns to the versus screen with both
        // scores at zero, and item 2 MENU returns to the main menu.
        choose(game, 1); // RESTART
        assertEquals(Canvas_Game.VERSUS_SCREEN, Canvas_Game.CURRENT_SCREEN);
        assertEquals(0, Canvas_Game.Score[0] + Canvas_Game.Score[1]);
        choose(game, 2);
        choose(game, 1);
        spin(game);
        choose(game, 2); // MENU
        waitFor("the main menu", () -> current() instanceof Canvas_Menu);
    }

    @Test
    public void theSoftKeyGoesBackFromEachScreen() {
        // SOFT goes back one step: from versus to the main menu, from the range screen to versus,
        // and from play, even mid-spin, to versus with the spin stopped.
        play().keyPressed(SOFT);
        waitFor("the main menu", () -> current() instanceof Canvas_Menu);
        Canvas_Game game = play();
        choose(game, 2);
        game.keyPressed(SOFT);
        assertEquals(Canvas_Game.VERSUS_SCREEN, Canvas_Game.CURRENT_SCREEN);
        choose(game, 2);
        choose(game, 1);
        game.keyPressed(OK); // the spin starts, and back ends it with the match
        game.keyPressed(SOFT);
        assertEquals(Canvas_Game.VERSUS_SCREEN, Canvas_Game.CURRENT_SCREEN);
        assertFalse(game.pm.AnimateSpin);
        choose(game, 2);
        choose(game, 1);
        spin(game);
        game.keyPressed(SOFT);
        waitFor("the main menu", () -> current() instanceof Canvas_Menu);
    }

    @Test
    public void playWaitsWhileTheGameIsHidden() throws Exception {
        Canvas_Game game = play();
        choose(game, 2);
        choose(game, 1);
        game.keyPressed(OK);
        waitFor("the arrow to turn", () -> !game.pm.AnimateSpin);
        // With the refresh timer stopped, a key press must leave the state unchanged. After the
        // billboard hides the game, the state must also stay still for 300 ms while paused, and it
        // must change again once settle brings the game back.
        game.endRefreshScreen(); // with the timer stopped, a key only redraws
        Thread.sleep(50);
        String stopped = state(game);
        game.keyPressed(-3);
        assertEquals(stopped, state(game));
        game.startRefreshScreen();
        game.midlet.showMidBillboard();
        waitFor("the pause", () -> game.isGamePaused);
        Thread.sleep(50);
        String hidden = state(game);
        Thread.sleep(300);
        assertEquals(hidden, state(game));
        settle();
        waitFor("play to go on", () -> !hidden.equals(state(game)));
    }

    private static String state(Canvas_Game game) {
        // Joins the quadrant, the arrow frame, the Wait flag and the screen, so any step of the
        // arrow or change of turn alters the string.
        return game.pm.ArrowQuadrant + " " + game.pm.arrow.getFrame() + " " + game.pm.Wait + " " + Canvas_Game.CURRENT_SCREEN;
    }

    @Test
    public void aNewSizeIsUnsupportedUntilTheFirstReturns() {
        Canvas_Menu menu = menu();
        try {
            // Swapping width and height gives a size other than the stored one, so paint shows
            // SIZE NOT SUPPORTED and DOWN is ignored. Once W x H is restored in finally, DOWN
            // moves the selection from 1 to 2.
            menu.sizeChanged(H, W);
            assertEquals(asList("SIZE", "NOT SUPPORTED"), text(menu::paint));
            menu.keyPressed(DOWN);
            assertEquals(1, menu.CurrentItem);
        } finally {
            menu.sizeChanged(W, H);
        }
        menu.keyPressed(DOWN);
        assertEquals(2, menu.CurrentItem);
    }
}
