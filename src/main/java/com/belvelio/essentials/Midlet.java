package com.belvelio.essentials;

import Main.Common;
import Main.CustomFonts;

import com.lolzstudio.resource_manager.SoundManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The start of the game: builds the canvases and switches between them. The ads are in-house,
 * with no ad network: a placeholder banner, billboard and link.
 */
public class Midlet extends MIDlet {

    public static int AdHeight; // set by Canvas_Menu.GetRange
    public CustomFonts customFonts;
    public Image backButton, adSelected;
    public SoundManager sound;

    private Display display;
    private Canvas_Menu canvas_Menu;
    private Canvas_Game canvas_Game;
    private Canvas billboard;
    private Image billboardImage;
    private Timer billboardTimer;
    private final int BillboardTime = 3000; // MILISECONDS
    private final String AdLink = "http://www.gamemaker.example/games.html";

    /**
     * Builds once, in the order the canvases read each other's statics: the fonts, then the menu
     * (it stores the screen size and AdHeight and loads the shared images), then the game.
     */
    protected void startApp() {
        if (canvas_Menu == null) {
            display = Display.getDisplay(this);
            customFonts = new CustomFonts();
            sound = new SoundManager(this);
            canvas_Menu = new Canvas_Menu(this);
            canvas_Game = new Canvas_Game(this);
            try {
                backButton = Image.createImage("/images/essentials/back.png");
                adSelected = Image.createImage("/images/essentials/adSelected.png");
                billboardImage = Common.Resizer(Image.createImage("/images/essentials/inHouseAd.png"), Common.DeviceW, Common.DeviceH);
            } catch (IOException ex) {
                System.out.println("MIDLET IMAGE ERROR");
            }
            billboard = new Canvas() {
                protected void paint(Graphics g) {
                    g.drawImage(billboardImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
            };
            billboard.setFullScreenMode(true);
            billboardTimer = new Timer();
            Display_Canvas_Menu();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        canvas_Menu.endRefreshScreen();
        canvas_Game.endRefreshScreen();
        billboardTimer.cancel();
    }

    public void Display_Canvas_Menu() {
        canvas_Game.endRefreshScreen();
        canvas_Menu.After_GetImages();
        display.setCurrent(canvas_Menu);
    }

    public void Display_Canvas_Game() {
        canvas_Menu.endRefreshScreen();
        canvas_Game.AfterGetImages();
        canvas_Game.startRefreshScreen();
        display.setCurrent(canvas_Game);
    }

    public void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Draws the banner in the top band (position 0) or the bottom band (position 2).
     */
    public void ShowAd(Graphics g, int position) {
        Canvas_Menu.InHouseAd.setPosition(0, position == 0 ? 0 : Common.DeviceH - AdHeight);
        Canvas_Menu.InHouseAd.paint(g);
    }

    public void ClickAd() {
        try {
            platformRequest(AdLink);
        } catch (ConnectionNotFoundException e) {
        }
    }

    /**
     * Covers the screen with the billboard for BillboardTime, then shows again what was showing.
     */
    public void showMidBillboard() {
        final Displayable shown = display.getCurrent();
        display.setCurrent(billboard);
        billboardTimer.schedule(new TimerTask() {
            public void run() {
                display.setCurrent(shown);
            }
        }, BillboardTime);
    }
}
