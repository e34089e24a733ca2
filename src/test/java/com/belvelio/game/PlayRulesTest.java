/*
 * Tests Play_Mode, Game_Result and the screens' key handlers directly, calling their methods and
 * setting their fields instead of pressing through the screens. @Before opens a new match with
 * play() and then returns to the menu, and Display_Canvas_Menu ends the game canvas's refresh
 * timer. Quadrants, ranges and scores can then be set by hand without the timer moving them.
 * Shared statics such as isAdsOn are restored in finally.
 */
package com.belvelio.game;

import static com.belvelio.essentials.Phone.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Main.Common;

import com.belvelio.essentials.Canvas_Game;
import com.belvelio.essentials.Midlet;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the matches rest on, on a new match of the game canvas, hidden and with its timer
 * stopped.
 */
public class PlayRulesTest {

    private Canvas_Game game;

    @Before
    public void newMatch() {
        game = play();
        menu();
    }

    @Test
    public void theArrowsQuadrantAndFrameGiveTheNumber() {
        // Each case is quadrant, frame and expected number. Quadrant 2 starts at 1, 3 at 10, 4 at
        // 19 and 1 at 28, and the frame is added, so quadrant 3 frame 8 gives 10 + 8 = 18.
        int[][] cases = {{2, 0, 1}, {2, 8, 9}, {3, 0, 10}, {3, 8, 18}, {4, 0, 19}, {4, 8, 27}, {1, 0, 28}, {1, 8, 36}};
        Play_Mode pm = game.pm;
        for (int[] c : cases) {
            pm.ArrowQuadrant = c[0];
            pm.arrow.setFrame(c[1]);
            pm.StopSpin();
            assertEquals("quadrant " + c[0] + " frame " + c[1], c[2], pm.CurrentNumber);
        }
        // the last frame of the last quadrant turns on to the first of the first
        pm.ArrowQuadrant = 4;
        pm.arrow.setFrame(8);
        // Setting Spin makes a single RefreshScreen call move the arrow, which is what the wrap
        // check needs.
        pm.Spin = true;
        pm.RefreshScreen();
        assertEquals(1, pm.ArrowQuadrant);
        assertEquals(0, pm.arrow.getFrame());
    }

    @Test
    public void aPlayerScoresOnlyWhenTheNumberLiesInTheChosenRange() {
        for (int turn = 0; turn < 2; turn++) {
            Canvas_Game.turn = turn;
            for (int range = 1; range <= 4; range++) {
                Canvas_Game.Range = range;
                for (int number = 1; number <= 36; number++) {
                    game.pm.CurrentNumber = number;
                    game.pm.WinChecker();
                    // Range r covers 9r-8 to 9r, and (number - 1) / 9 + 1 finds that range; for
                    // example 18 gives 17 / 9 + 1 = 2.
                    int expected = (number - 1) / 9 + 1 == range ? 1 : 0;
                    assertEquals("range " + range + " number " + number, expected, Canvas_Game.Score[turn]);
                }
            }
        }
    }

    @Test
    public void theResultHeadingFollowsTheScoresAndTheMatch() {
        // Each case is player one's score, player two's score, MatchBetween and the heading lines
        // above RESTART and MENU. With MatchBetween 2, player one alone is named with WINS or
        // LOSE; with 1, the two scores are compared.
        Object[][] cases = {
            {1, 0, 2, asList("PLAYER ONE", "WINS")}, {0, 0, 2, asList("PLAYER ONE", "LOSE")},
            {1, 0, 1, asList("PLAYER ONE", "WINS")}, {0, 1, 1, asList("PLAYER TWO", "WINS")},
            {0, 0, 1, asList("MATCH DRAW")}, {1, 1, 1, asList("MATCH DRAW")}};
        for (Object[] c : cases) {
            Canvas_Game.Score[0] = (Integer) c[0];
            Canvas_Game.Score[1] = (Integer) c[1];
            Canvas_Game.MatchBetween = (Integer) c[2];
            List<String> lines = text(game.game_Result::Paint);
            assertEquals(asList("RESTART", "MENU"), lines.subList(lines.size() - 2, lines.size()));
            assertEquals(asList(c).toString(), c[3], lines.subList(0, lines.size() - 2));
        }
    }

    @Test
    public void eachScreensSelectionWrapsThroughItsAdSlots() {
        // All four selections start at item 1, so each follows the same pattern in wraps.
        game.vm.CurrentItem = game.mpm.CurrentItem = game.pm.CurrentItem = game.game_Result.CurrentItem = 1;
        wraps(game.vm::key, () -> game.vm.CurrentItem, 2);
        wraps(game.mpm::key, () -> game.mpm.CurrentItem, 4);
        wraps(game.pm::key, () -> game.pm.CurrentItem, 1);
        wraps(game.game_Result::key, () -> game.game_Result.CurrentItem, 2);
    }

    @Test
    public void withTheAdsOffOnlyTheItemsAreSelectedAndUsed() {
        // With ads off, GetRange recomputes the selection bounds. UP and DOWN on play then keep
        // item 1 and unpause, the selected-ad image is absent just above the bottom band, and OK
        // still spins. Finally restores the ads, AdOnChecker and the bounds.
        Common.isAdsOn = false;
        try {
            game.GetRange();
            game.vm.GetRange();
            game.pm.GetRange();
            for (int key : new int[] {UP, DOWN}) {
                game.isGamePaused = true;
                game.pm.key(key);
                assertEquals(1, game.pm.CurrentItem);
                assertFalse(game.isGamePaused);
            }
            game.vm.CurrentItem = 2;
            int adSelected = pixel(game.midlet.adSelected, 0, 0);
            assertNotEquals(adSelected, pixel(shot(game.vm::Paint), 2, H - Midlet.AdHeight - 1));
            assertNotEquals(adSelected, pixel(shot(game.pm::Paint), 2, H - Midlet.AdHeight - 1));
            game.pm.key(OK);
            assertTrue(game.pm.AnimateSpin);
        } finally {
            Common.isAdsOn = true;
            Arrays.fill(game.AdOnChecker, true);
            game.GetRange();
            game.vm.GetRange();
            game.pm.GetRange();
        }
    }

    /**
     * items is the number of real items: UP goes to ad slot 0 and wraps to items + 1, for example
     * 5 on the range screen with its 4 items, then DOWN returns to 0 and to 1.
     */
    private static void wraps(IntConsumer key, IntSupplier item, int items) {
        int[] steps = {UP, UP, DOWN, DOWN};
        int[] expected = {0, items + 1, 0, 1};
        for (int i = 0; i < steps.length; i++) {
            key.accept(steps[i]);
            assertEquals(expected[i], item.getAsInt());
        }
    }
}
