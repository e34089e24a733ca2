package com.belvelio.essentials;

import Main.Common;
import Main.CustomFonts;

import javax.microedition.lcdui.Graphics;

/**
 * The INFO screen: how the game is played. The right soft key or the back button returns to the
 * menu.
 */
public class Options {

    private final Canvas_Menu cm;
    private final String Lines[] = {"HOW TO PLAY", "", "PLAY VERSUS A FRIEND", "OR SINGLE PLAYER", "",
        "PICK A RANGE OF NINE", "NUMBERS AND SPIN", "", "THE ARROW STOPS ON", "A NUMBER FROM 1 TO 36",
        "IN YOUR RANGE YOU WIN"};

    public Options(Canvas_Menu parent) {
        cm = parent;
    }

    /**
     * The screen keeps nothing between visits, so it always opens as it was first drawn.
     */
    public void reset() {
    }

    public void paint(Graphics g) {
        int lineSpace = CustomFonts.Font2_3_CELLH + 2;
        int StartMarkY = (Common.DeviceH - Lines.length * lineSpace) / 2;
        for (int i = 0; i < Lines.length; i++) {
            cm.midlet.customFonts.paint(g, Lines[i], Common.DeviceW / 2, StartMarkY + i * lineSpace, 5, 1, 0, i == 0 ? 2 : 3);
        }
    }

    public void OptionkeyPressed(int keyCode) {
        if (keyCode == -7) {
            Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.MENU_SCREEN;
        }
    }

    public void pointerPressed(int x, int y) {
    }

    /**
     * The back button corner is checked before the ad bands because it lies inside the bottom band.
     */
    public void pointerReleased(int x, int y) {
        if (x > Common.DeviceW - cm.midlet.backButton.getWidth() && y > Common.DeviceH - cm.midlet.backButton.getHeight()) {
            Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.MENU_SCREEN;
        } else if (y < Midlet.AdHeight || y > Common.DeviceH - Midlet.AdHeight) {
            cm.midlet.ClickAd();
        }
    }
}
