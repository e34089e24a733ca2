/*
 * Runs one spin-the-arrow round. A square wheel image carries an arrow sprite that sweeps one
 * quarter of the wheel per 9 frames, and a six-frame spin button sits at the right edge. OK on
 * item 1, or a tap on the button, sets AnimateSpin. RefreshScreen then plays the button animation,
 * sets Spin, steps the arrow each tick until a random stop, and turns its position into a number
 * from 1 to 36. After a 300-tick Wait it scores the turn and moves cg to the next screen.
 * CurrentItem can also move onto ad slots above and below, which pauses cg. GetImages must run
 * before AfterGetImages and Paint, since they read the sprite sizes.
 */
package com.belvelio.game;

import Main.Common;
import Main.CustomFonts;

import com.belvelio.essentials.Canvas_Game;
import com.belvelio.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Play_Mode {

    public Canvas_Game cg;
    public Image Wheel;
    public Sprite arrow;
    public Sprite spriteSpin;
    /**
     * The wheel's centre. AfterGetImages places it one arrow frame (half a wheel) in from the left
     * and below the top ad bar, so the wheel's left edge sits at x = 0.
     */
    public int MidPointOfWheelX;
    public int MidPointOfWheelY;
    /**
     * Result of the last StopSpin, from 1 to 36, or 0 before any spin. Paint shows it while Wait
     * is set.
     */
    public int CurrentNumber;
    /**
     * The arrow steps once every ModValue refreshes. ModValue is set to 1 in AfterGetImages, so it
     * steps on each refresh.
     */
    public int RefreshCount;
    public int ModValue;
    public int maxArrowRow = 3;
    public int maxArrowCol = 3;
    /**
     * The nine cells of the 3×3 arrow sheet, one quadrant's sweep. Its length is the block size in
     * StopSpin and sets the end-of-quadrant test in RefreshScreen.
     */
    public int MaxArrowSeq[] = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * As placed in Paint: 1 is top-left, 2 top-right, 3 bottom-right and 4 bottom-left, so
     * counting up moves the arrow clockwise.
     */
    public int ArrowQuadrant = 1;
    public boolean arrowSpeedIncrease;
    /**
     * True while the arrow is moving. Set when the button animation ends, and cleared by StopSpin.
     */
    public boolean Spin;
    /**
     * True while the spin button plays its 36-entry sequence. New spins are refused while this or
     * Spin or Wait is active.
     */
    public boolean AnimateSpin = false;
    /**
     * True from StopSpin until the wait ends. It blocks key input and switches the bottom text to
     * the spin result.
     */
    public boolean Wait;
    /**
     * 0 selects the top ad slot, 1 the spin item, and MaxItems + 1 (here 2) the bottom ad slot.
     */
    public int CurrentItem = 1;
    public int MaxItems = 1;
    public int MinRange;
    public int MaxRange;
    /**
     * Counts refreshes during Wait. Starting from 1, it reaches WaitCount after 299 increments,
     * and then Change runs.
     */
    private int WaitCounter = 1;
    private int WaitCount = 300;
    private int MenuItemSpace;
    /**
     * Frames 0–2 held for 12, 10 and 14 ticks. Used while an ad slot is selected; spriteSpinSeq2
     * holds frames 3–5 with the same timing.
     */
    private int spriteSpinSeq1[] =
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,1,1,1,1,1,1,1,1,1,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2};
    private int spriteSpinSeq2[] =
            {3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,4,4,4,4,4,4,4,4,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5};

    /**
     * Indexed by Canvas_Game.turn for the name shown at the bottom.
     */
    private String CurrentPlayer[] =
    { "PLAYER ONE", "PLAYER TWO"};
    /**
     * Labels for the four number blocks that WinChecker matches against Canvas_Game.Range 1 to 4.
     */
    public String ItemsName[] =
    { "1 TO 9", "10 TO 18", "19 TO 27", "28 TO 36"};

    public Play_Mode(Canvas_Game parent) {
        cg = parent;
    }

    public void BeforeGetImages() {
        GetRange();
    }

    /**
     * MinRange is 0 only if the top ad slot is on, and MaxRange is MaxItems + 1 only if the bottom
     * slot is on. Which AdOnChecker pair is read depends on AdPositionChecker. With both slots on,
     * CurrentItem cycles 0, 1, 2.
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

        try {
            int tempsize;

            // Takes the smaller of the width and the height left between two ad bars, then uses
            // three quarters of it as the wheel side.
            if (Common.DeviceW < Common.DeviceH - (2 * Midlet.AdHeight))
            {
                tempsize = Common.DeviceW*3/ 4;
            }
            else
            {
                tempsize = (Common.DeviceH - 2*Midlet.AdHeight)*3/4;
            }

            // Because % and * bind left to right, this is (tempsize % 2) * 3. An odd side drops by
            // 3 to an even one (181 becomes 178), and an even side is kept.
            if((tempsize%2*maxArrowCol)!=0)
            {
                tempsize=tempsize-(tempsize%2*maxArrowCol);
            }
            
             Wheel = Common.Resizer(Image.createImage("/images/game/wheel.png"),
                 tempsize, tempsize);

            // The sheet is 3 × 3 cells, each half the wheel side. For side 178 the sheet is 267 ×
            // 267 with 89-pixel frames, so one frame covers one quadrant.
            Image temp = Common.Resizer(Image.createImage("/images/game/arrow.png"), maxArrowCol * tempsize / 2, maxArrowRow * tempsize / 2);
            arrow = new Sprite(temp, temp.getWidth() / maxArrowCol, temp.getHeight() / maxArrowRow);
            arrow.setFrameSequence(MaxArrowSeq);


            // The spin button uses half the smaller dimension as its height. Each of its 6 frames
            // is half that wide.
            if (Common.DeviceW < Common.DeviceH - (2 * Midlet.AdHeight))
            {
                tempsize = Common.DeviceW/2;
            }
            else
            {
                tempsize = (Common.DeviceH - 2*Midlet.AdHeight)/2;
            }


            temp = Common.Resizer(Image.createImage("/images/game/spin.png"), (tempsize/2)*6, tempsize);
            spriteSpin = new Sprite(temp, temp.getWidth()/6, temp.getHeight());
            spriteSpin.setFrameSequence(spriteSpinSeq2);

        } catch (IOException ex) {
            System.out.println("Arrow IMAGE eRRoR");
        }
    }

    public void AfterGetImages() {
        ArrowQuadrant = 2;
        RefreshCount = 1;
        ModValue = 1;
        Spin = false;
        CurrentNumber = 0;
        arrowSpeedIncrease = true;
        AnimateSpin = false;
        // Reads the frame sizes, so GetImages must have run first.
        MidPointOfWheelX=  arrow.getWidth();
        MidPointOfWheelY = Midlet.AdHeight+arrow.getHeight();
        WaitCounter = 1;
        Wait = false;
    }

    public void Paint(Graphics g) {
        g.drawImage(Wheel, MidPointOfWheelX, MidPointOfWheelY, Graphics.VCENTER | Graphics.HCENTER);
        // The same quarter-wheel frame is rotated to match the quadrant and placed against the
        // centre, so it covers that quarter of the wheel.
        if (ArrowQuadrant == 1) {
            arrow.setTransform(Sprite.TRANS_NONE);
            arrow.setPosition(MidPointOfWheelX- arrow.getWidth(), MidPointOfWheelY- arrow.getHeight());
        } else if (ArrowQuadrant == 2) {
            arrow.setTransform(Sprite.TRANS_ROT90);
            arrow.setPosition(MidPointOfWheelX, MidPointOfWheelY - arrow.getHeight());
        } else if (ArrowQuadrant == 3) {
            arrow.setTransform(Sprite.TRANS_ROT180);
            arrow.setPosition(MidPointOfWheelX, MidPointOfWheelY);
        } else if (ArrowQuadrant == 4) {
            arrow.setTransform(Sprite.TRANS_ROT270);
            arrow.setPosition(MidPointOfWheelX - arrow.getWidth(), MidPointOfWheelY);
        }

        arrow.paint(g);


       // Right-aligned and vertically centred. pointerReleased tests the same box.
       spriteSpin.setPosition(Common.DeviceW-spriteSpin.getWidth(), (Common.DeviceH-spriteSpin.getHeight())/2);
        spriteSpin.paint(g);



        if (!Wait) {



            if (Canvas_Game.turn == 0) {
                cg.midlet.customFonts.paint(g, CurrentPlayer[0], Common.DeviceW / 2, Common.DeviceH-Midlet.AdHeight-CustomFonts.Font2_3_CELLH, 5, 1, 0, 2);
            }
            if (Canvas_Game.turn == 1) {
                cg.midlet.customFonts.paint(g, CurrentPlayer[1], Common.DeviceW / 2, Common.DeviceH-Midlet.AdHeight-CustomFonts.Font2_3_CELLH, 5, 1, 0, 2);
            }

        }else
        {
             cg.midlet.customFonts.paint(g, "YOUR SPIN "+CurrentNumber, Common.DeviceW / 2, Common.DeviceH-Midlet.AdHeight-CustomFonts.Font2_3_CELLH, 5, 1, 0, 2);

        }

        // Ads are drawn only in this layout and only when ads are on. paint_AdSelection still
        // marks a selected slot either way.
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
        // Marks the top ad slot when CurrentItem is 0 and the bottom slot when it is MaxItems + 1;
        // other items draw nothing here.
        if (CurrentItem == 0) {

            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);

        } else if (CurrentItem == MaxItems + 1) {
            g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH- Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);

        }
    }

    public void key(int keyCode) {
      // While a result is on show, every key is ignored until RefreshScreen clears Wait.
      if (!Wait) {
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
    }

    private void handleOkPressed() {
        // Both ad slots open the ad and pause cg. Item 1 starts the button animation only when no
        // spin, animation or wait is running.
        if (CurrentItem == 0) {
            cg.midlet.ClickAd();
            cg.isGamePaused = true;

        } else if (CurrentItem == 1) {

            if (!Spin && !Wait) {
                AnimateSpin = true;
                cg.midlet.sound.vibrate(20);
            }


        } else if (CurrentItem == MaxItems + 1) {

            cg.midlet.ClickAd();
            cg.isGamePaused = true;
        }

    }

    private void handleLeftPressed() {
    }

    private void handleRightPressed() {
    }

    private void handleRightSoftPressed()
    {

        cg.AfterGetImages();
    }

    private void handleDownPressed() {
        // Wraps from MaxRange to MinRange. Landing on an ad slot pauses cg and switches the button
        // to frames 0–2; landing on item 1 unpauses it and restores frames 3–5.
        CurrentItem += 1;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;

        }

        if (CurrentItem == 0) {

            cg.isGamePaused = true;
            spriteSpin.setFrameSequence(spriteSpinSeq1);
        } else if (CurrentItem == MaxItems + 1) {
            cg.isGamePaused = true;
            spriteSpin.setFrameSequence(spriteSpinSeq1);
        } else {

            cg.isGamePaused = false;
            spriteSpin.setFrameSequence(spriteSpinSeq2);
        }

    }

    private void handleUpPressed() {

        // Mirror of handleDownPressed: wraps from MinRange to MaxRange, with the same pause and
        // frame rules.
        CurrentItem -= 1;
        if (CurrentItem < MinRange) {
            CurrentItem = MaxRange;
        }

        if (CurrentItem == 0) {

            cg.isGamePaused = true;
            spriteSpin.setFrameSequence(spriteSpinSeq1);
        } else if (CurrentItem == MaxItems + 1) {
            cg.isGamePaused = true;
            spriteSpin.setFrameSequence(spriteSpinSeq1);
        } else {

            cg.isGamePaused = false;
            spriteSpin.setFrameSequence(spriteSpinSeq2);
        }

    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // While paused or waiting, a tap only unpauses and does nothing else.
        if (cg.isGamePaused|| Wait) {
            cg.isGamePaused = false;
        } else {
            // The back-button corner is tested before the bottom ad bar, so a tap there never
            // counts as an ad click.
            if (x > Common.DeviceW - cg.midlet.backButton.getWidth() && y > Common.DeviceH - cg.midlet.backButton.getHeight()) {
                handleRightSoftPressed();
            } else if (y < Midlet.AdHeight) {
                cg.midlet.ClickAd();
                cg.isGamePaused = true;
            } else if (y > Common.DeviceH - Midlet.AdHeight) {
                cg.midlet.ClickAd();
                cg.isGamePaused = true;
            } else if (x >Common.DeviceW -spriteSpin.getWidth()&&y>(Common.DeviceH-spriteSpin.getHeight())/2&&y<(Common.DeviceH+spriteSpin.getHeight())/2) {

                if(!Spin&&!Wait)
                {
                 AnimateSpin=true;
                }
                
            }
        }
    }

    public void Run() {
    }

    public void RefreshScreen() {
        // On the step after the last frame (index 8), the quadrant moves on and nextFrame wraps to
        // 0. For example, quadrant 2 on frame 8 becomes quadrant 3 on frame 0.
        if (Spin) {
            if (RefreshCount % ModValue == 0) {
                if (arrow.getFrame() > MaxArrowSeq.length - 2) {
                    if (ArrowQuadrant < 4) {
                        ArrowQuadrant++;

                    } else {
                        ArrowQuadrant = 1;
                    }

                }

                arrow.nextFrame();


                RefreshCount = 1;
            } else {
                RefreshCount++;
            }

            // The spin stops at random, on the first refresh where generateRandom(0, 300) returns
            // 50.
            if (Common.generateRandom(0, 300) == 50) {
                StopSpin();

            }
        }

        if (AnimateSpin) {
            // From index 0 of a 36-entry sequence this takes 35 refreshes. The arrow then starts
            // and the button goes back to frames 3–5.
            if(spriteSpin.getFrame()<spriteSpin.getFrameSequenceLength()-1)
            {
               spriteSpin.nextFrame();           
            }
            else
            {
                Spin=true;
                AnimateSpin=false;
                spriteSpin.setFrameSequence(spriteSpinSeq2);
            }
        }

        if (Wait) {
            if (WaitCounter % WaitCount == 0) {
                WaitCounter = 1;
                Wait = false;
                Change();
            } else {
                WaitCounter++;
            }
        }
    }

    void Change() {
        // After the first player's spin, MatchBetween 1 hands the turn to player two via
        // MULTIPLAYER_SCREEN, and MatchBetween 2 goes straight to the result. After player two,
        // the result always follows.
        if (Canvas_Game.turn == 0) {

            WinChecker();


            if (Canvas_Game.MatchBetween == 1) {

                Canvas_Game.turn = 1;
                cg.CURRENT_SCREEN = Canvas_Game.MULTIPLAYER_SCREEN;
            } else if (Canvas_Game.MatchBetween == 2) {
                cg.CURRENT_SCREEN = Canvas_Game.RESULT_SCREEN;
                RandomBillboard();
            }
        } else if (Canvas_Game.turn == 1) {
            WinChecker();
            cg.CURRENT_SCREEN = Canvas_Game.RESULT_SCREEN;
            RandomBillboard();
        }

    }

    void RandomBillboard() {
        // Shows the billboard only when generateRandom(0, 3) returns 2.
        if (Common.generateRandom(0, 3) == 2) {
            cg.midlet.showMidBillboard();
        }
    }

    /**
     * Ends the spin and turns the arrow's quadrant and frame into a number from 1 to 36. With 9
     * frames per quadrant, each quadrant owns one block of 9: ArrowQuadrant 2 gives 1–9, 3 gives
     * 10–18, 4 gives 19–27 and 1 gives 28–36. For example, ArrowQuadrant 3 on frame 4 gives 1*9 + 4
     * + 1 = 14. These blocks must stay in line with WinChecker and ItemsName.
     */
    void StopSpin() {

        Spin = false;
        // the number comes from the arrow's quadrant and its frame within it
        if (ArrowQuadrant == 1) {
            CurrentNumber = (3) * arrow.getFrameSequenceLength() + arrow.getFrame() + 1;

        } else if (ArrowQuadrant == 2) {
            CurrentNumber = arrow.getFrame() + 1;


        } else if (ArrowQuadrant == 3) {
            CurrentNumber = (1) * arrow.getFrameSequenceLength() + arrow.getFrame() + 1;

        } else if (ArrowQuadrant == 4) {
            CurrentNumber = (2) * arrow.getFrameSequenceLength() + arrow.getFrame() + 1;


        }


        Wait = true;
    }

    /**
     * Writes 1 to Score for the current turn if CurrentNumber lies in the block chosen by Range
     * (for example 14 with Range 2), and 0 otherwise, including for any Range outside 1–4.
     */
    void WinChecker() {

        if (CurrentNumber >= 1 && CurrentNumber <= 9 && Canvas_Game.Range == 1) {
            Canvas_Game.Score[Canvas_Game.turn] = 1;
        } else if (CurrentNumber >= 10 && CurrentNumber <= 18 && Canvas_Game.Range == 2) {
            Canvas_Game.Score[Canvas_Game.turn] = 1;
        } else if (CurrentNumber >= 19 && CurrentNumber <= 27 && Canvas_Game.Range == 3) {
            Canvas_Game.Score[Canvas_Game.turn] = 1;
        } else if (CurrentNumber >= 28 && CurrentNumber <= 36 && Canvas_Game.Range == 4) {
            Canvas_Game.Score[Canvas_Game.turn] = 1;
        } else {
            Canvas_Game.Score[Canvas_Game.turn] = 0;
        }

    }
}
