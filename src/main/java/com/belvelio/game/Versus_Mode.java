/*
 * Shows the match-type menu of two text items between optional ad slots. On selection it stores
 * the choice in cg.MatchBetween and switches cg to MULTIPLAYER_SCREEN. CurrentItem runs from
 * MinRange to MaxRange, where 0 and MaxItems + 1 are the ad slots, and wraps at both ends. Item 1
 * stores MatchBetween 1, which Play_Mode.Change turns into a second player's turn; item 2 stores
 * 2, which goes straight to the result. Paint needs frameArray from GetImages and MenuItemSpace
 * from AfterGetImages.
 */
package com.belvelio.game;

import Main.Common;
import Main.CustomFonts;

import com.belvelio.essentials.Canvas_Game;
import com.belvelio.essentials.Canvas_Menu;
import com.belvelio.essentials.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Versus_Mode {

    Canvas_Game cg;

    public int CurrentItem = 1;
    /**
     * With two items, the bottom ad slot is CurrentItem 3.
     */
    public int MaxItems = 2;
    public int MinRange;
    public int MaxRange;
    private int MenuItemSpace;

    public String ItemsName[] =
    { "VERSUS FRIEND", "SINGLE PLAYER"};
    public Image[] frameArray = new Image[ItemsName.length];

    public Versus_Mode(Canvas_Game parent) {
        cg = parent;
    }

    public void BeforeGetImages() {
        GetRange();
    }

    /**
     * Same slot rule as Play_Mode: 0 exists only with a top ad and MaxItems + 1 only with a bottom
     * ad, so CurrentItem spans 0 to 3 with both on.
     */
    public void GetRange() {
        if (cg.AdPositionChecker) {
            if (cg.AdOnChecker[0]) {
                MinRange = 0;
            } else {
                MinRange = 1;
            }
            if (cg.AdOnChecker[1]) {
                MaxRange = MaxItems + 1;
            } else {
                MaxRange = MaxItems;
            }
        } else {
            if (cg.AdOnChecker[2]) {
                MinRange = 0;
            } else {
                MinRange = 1;
            }
            if (cg.AdOnChecker[3]) {
                MaxRange = MaxItems + 1;
            } else {
                MaxRange = MaxItems;
            }
        }

    }

    public void GetImages() {
        for (int i = 0; i < ItemsName.length; i++) {

            // Each highlight frame is one glyph wider than its label and two glyphs tall. "VERSUS
            // FRIEND" (13 characters) gets 14 glyph widths.
            frameArray[i] = Common.Resizer(Canvas_Menu.frame, (ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth(), CustomFonts.sprite2.getHeight() * 2);

        }

    }

    public void AfterGetImages() {

        // Row spacing is a tenth of the screen height, so 32 pixels on a 320-pixel screen. Paint
        // and pointerReleased both step by it.
        MenuItemSpace = (int) (Common.DeviceH * 0.1);
    }

    public void Paint(Graphics g) {

        // The first row starts one spacing and one glyph height above mid-screen. With MaxItems 2,
        // this equals the start used in pointerReleased.
        int StartMarkY = (Common.DeviceH / 2) - MenuItemSpace - (CustomFonts.sprite2.getHeight());
        int StartMarkX = Common.DeviceW / 2;

        for (int i = 0; i < MaxItems; i++) {

            // CurrentItem is 1-based for menu rows, so row i is selected when CurrentItem is i +
            // 1. The frame goes behind it and the label is painted with style 2 instead of 3.
            if (CurrentItem - 1 == i) {

                g.drawImage(frameArray[i], StartMarkX, StartMarkY - CustomFonts.Font2_3_CELLW / 2, Graphics.TOP | Graphics.HCENTER);
                cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, 5, 1, 0, 2);

            } else {
                cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY, 5, 1, 0, 3);

            }
            StartMarkY = StartMarkY + (MenuItemSpace);

        }


        if (cg.AdPositionChecker) {
            if (Common.isAdsOn) {
                cg.midlet.ShowAd(g, 0);
                cg.midlet.ShowAd(g, 2);
            }

        }

        paint_AdSelection(g);



    }

    /**
     * paints the ad selection image to the screen
     *
     * @param g the graphics context
     */
    private void paint_AdSelection(Graphics g) {
        if (CurrentItem == 0) {

            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);

        } else if (CurrentItem == MaxItems + 1) {
            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);

        }
    }

    public void key(int keyCode) {
        switch (keyCode) {

            case -1: {//up
                handleUpPressed();
                break;
            }
            case -3: {//left
                handleLeftPressed();
                break;
            }
            case -5: {
                handleOkPressed();
                break;
            }
            case -4: {//right
                handleRightPressed();
                break;
            }
            case -2: {//down
                handleDownPressed();
                break;
            }



            case -7: {//softKey
                handleRightSoftPressed();
                break;
            }
        }

    }

    private void handleOkPressed() {


        // Ad slots 0 and MaxItems + 1 open the ad. Rows 1 and 2 pick the match type and leave for
        // the game screen.
        if (CurrentItem == 0) {
            cg.midlet.ClickAd();
        } else if (CurrentItem == 1) {
            cg.MatchBetween = 1;
            cg.CURRENT_SCREEN = cg.MULTIPLAYER_SCREEN;
        } else if (CurrentItem == 2) {
            cg.MatchBetween = 2;
            cg.CURRENT_SCREEN = cg.MULTIPLAYER_SCREEN;
        } else if (CurrentItem == MaxItems + 1) {
            cg.midlet.ClickAd();
        }

    }

    private void handleLeftPressed() {
    }

    private void handleRightPressed() {
    }

    private void handleRightSoftPressed() {
        cg.midlet.Display_Canvas_Menu();
    }

    private void handleDownPressed() {
        // Wraps past MaxRange back to MinRange, which may be an ad slot.
        CurrentItem += 1;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;

        }
    }

    private void handleUpPressed() {

        CurrentItem -= 1;
        if (CurrentItem < MinRange) {
            CurrentItem = MaxRange;
        }

    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // (MaxItems / 2) is 1 here, so this start matches the one in Paint.
        int StartMarkY = (Common.DeviceH / 2) - MenuItemSpace - ((MaxItems / 2) * (CustomFonts.sprite2.getHeight()));
        int StartMarkX = Common.DeviceW / 2;
        // The back-button corner is tested before the bottom ad bar. Ad taps here open the ad
        // without pausing.
        if (x > Common.DeviceW - cg.midlet.backButton.getWidth() && y > Common.DeviceH - cg.midlet.backButton.getHeight()) {
            handleRightSoftPressed();
        } else if (y < Midlet.AdHeight) {
            cg.midlet.ClickAd();
        } else if (y > Common.DeviceH - Midlet.AdHeight) {
            cg.midlet.ClickAd();
        } else {

            for (int i = 0; i < MaxItems; i++) {
                // Every row uses the width of ItemsName[1] for its hit box, and a height band of
                // one MenuItemSpace from its start. A hit selects the row and acts on it as if OK
                // were pressed.
                if (x > StartMarkX - ItemsName[1].length() * Common.FontLargeW && x < StartMarkX + ItemsName[1].length() * Common.FontLargeW && y >StartMarkY && y < StartMarkY + MenuItemSpace) {
                    CurrentItem = i + 1;
                    handleOkPressed();

                }
                StartMarkY = StartMarkY + MenuItemSpace;
            }

        }
    }

    public void Run() {
    }

}
