/*
 * Checks that a tap on the back-button corner at the bottom right wins over the bottom ad band on
 * every screen. It also checks that OrientationChecker accepts any size while no size is stored.
 */
package com.belvelio.essentials;

import static com.belvelio.essentials.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Main.Common;

import org.junit.Test;

/**
 * The rules of the screens' touch and size handling.
 */
public class ScreenRulesTest {

    @Test
    public void theBackButtonCornerWinsOverTheBottomAdBand() {
        requests.clear();
        Canvas_Menu menu = menu();
        Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.OPTION_SCREEN;
        // (1, H-1) lies only in the bottom ad band, while (W-1, H-1) also lies on the back button;
        // each left-hand tap is one ad click, five in all.
        menu.pointerReleased(1, H - 1);
        menu.pointerReleased(W - 1, H - 1);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);

        Canvas_Game game = play();
        game.pointerReleased(1, H - 1);
        assertEquals(Canvas_Game.VERSUS_SCREEN, Canvas_Game.CURRENT_SCREEN);
        game.pointerReleased(W - 1, H - 1);
        waitFor("the main menu", () -> current() instanceof Canvas_Menu);

        game = play();
        choose(game, 1);
        game.pointerReleased(1, H - 1);
        assertEquals(Canvas_Game.MULTIPLAYER_SCREEN, Canvas_Game.CURRENT_SCREEN);
        game.pointerReleased(W - 1, H - 1);
        assertEquals(Canvas_Game.VERSUS_SCREEN, Canvas_Game.CURRENT_SCREEN);

        choose(game, 1);
        choose(game, 1);
        game.pointerReleased(1, H - 1); // the ad pauses play
        assertTrue(game.isGamePaused);
        game.pointerReleased(W - 1, H - 1); // a tap while paused only goes on
        assertEquals(Canvas_Game.PLAY_SCREEN, Canvas_Game.CURRENT_SCREEN);
        game.pointerReleased(W - 1, H - 1);
        assertEquals(Canvas_Game.VERSUS_SCREEN, Canvas_Game.CURRENT_SCREEN);

        // The result screen is entered by setting the static directly, without playing a match.
        Canvas_Game.CURRENT_SCREEN = Canvas_Game.RESULT_SCREEN;
        game.pointerReleased(1, H - 1);
        game.pointerReleased(W - 1, H - 1);
        waitFor("the main menu", () -> current() instanceof Canvas_Menu);
        waitFor("a click on the ad from each screen", () -> requests.size() == 5);
    }

    @Test
    public void everySizeIsSupportedBeforeTheFirstIsStored() {
        Canvas_Menu menu = menu();
        // Both stored sizes at 0 means no size is stored yet, so the swapped size counts as
        // supported; finally restores the phone's size and its support flag.
        Common.DeviceW = Common.DeviceH = 0;
        try {
            menu.sizeChanged(H, W);
            assertTrue(Common.isScreenSizeSupported);
        } finally {
            Common.DeviceW = W;
            Common.DeviceH = H;
            menu.sizeChanged(W, H);
        }
    }
}
