package com.belvelio.essentials;

import static org.junit.Assert.assertTrue;

import Main.CustomFonts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDevice;

/**
 * The game running in MicroEmulator inside the test JVM, with what a user would see of it: the
 * screen, the text drawn, the addresses handed to the phone and its vibrations.
 */
public class Phone {

    public static final int UP = -1, DOWN = -2, OK = -5, SOFT = -7, W = 176, H = 220;
    public static final String AD_LINK = "http://www.gamemaker.example/games.html";
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    public static volatile int vibrations;
    private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";

    /** The emulator's default device, counting vibrations. */
    public static class CountingDevice extends J2SEDevice {
        public boolean vibrate(int duration) {
            vibrations++;
            return true;
        }
    }

    static {
        Message.addListener((level, title, text, error) -> {
            if (text.startsWith(REQUEST)) {
                requests.add(text.substring(REQUEST.length()));
            }
        });
    }

    /** The running MIDlet, started (again, after EXIT) when there is none. */
    public static synchronized Midlet midlet() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof Midlet)) {
            Headless.main(new String[] {"--device", CountingDevice.class.getName(), "--appclassloader", "system", Midlet.class.getName()});
            waitFor("the main menu", () -> MIDletBridge.getCurrentMIDlet() instanceof Midlet && current() instanceof Canvas_Menu);
        }
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Shows the main menu, after any billboard has gone. */
    public static Canvas_Menu menu() {
        settle();
        midlet().Display_Canvas_Menu();
        waitFor("the main menu", () -> current() instanceof Canvas_Menu);
        return (Canvas_Menu) current();
    }

    /** PLAY from the main menu: the game canvas on the versus screen. */
    public static Canvas_Game play() {
        Canvas_Menu menu = menu();
        menu.keyPressed(OK);
        waitFor("the game", () -> current() instanceof Canvas_Game);
        return (Canvas_Game) current();
    }

    public static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** Waits for the display's pending events, then for a billboard to go. */
    public static void settle() {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet()).callSerially(done::countDown);
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitFor("the billboard to go", () -> current() instanceof Canvas_Menu || current() instanceof Canvas_Game);
    }

    /** On the play screen: spins, and waits until the arrow has stopped and the turn is handed on. */
    public static int spin(Canvas_Game game) {
        game.keyPressed(OK);
        waitFor("the arrow to stop", () -> game.pm.Wait);
        int number = game.pm.CurrentNumber;
        assertTrue(text(game::paint).contains("YOUR SPIN " + number));
        waitFor("the turn to end", () -> Canvas_Game.CURRENT_SCREEN != Canvas_Game.PLAY_SCREEN);
        settle();
        return number;
    }

    /** On the game canvas: moves the selection down to the item and picks it with OK. */
    public static void choose(Canvas_Game game, int item) {
        while (selected(game) != item) {
            game.keyPressed(DOWN);
        }
        game.keyPressed(OK);
    }

    private static int selected(Canvas_Game game) {
        if (Canvas_Game.CURRENT_SCREEN == Canvas_Game.VERSUS_SCREEN) {
            return game.vm.CurrentItem;
        } else if (Canvas_Game.CURRENT_SCREEN == Canvas_Game.MULTIPLAYER_SCREEN) {
            return game.mpm.CurrentItem;
        }
        return game.game_Result.CurrentItem;
    }

    /** Paints the screen into an image of the phone's size. */
    public static Image shot(Consumer<Graphics> painter) {
        Image image = Image.createImage(W, H);
        painter.accept(image.getGraphics());
        return image;
    }

    public static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    /** The text lines that one paint draws. */
    public static List<String> text(Consumer<Graphics> paint) {
        return record(Thread.currentThread(), lines -> shot(paint));
    }

    /** Waits until the phone redraws its screen by itself, on its timer. */
    public static void awaitRedraw() {
        record(null, lines -> waitFor("a redraw", () -> !lines.isEmpty()));
    }

    /** Fonts that note the text they are given instead of drawing it; made once, as making loads the sheets. */
    private static class Recorder extends CustomFonts {
        volatile Thread painter;
        volatile List<String> lines;

        public void paint(Graphics g, String text, int x, int y, int i1, int i2, int i3, int font) {
            if (painter == null || Thread.currentThread() == painter) {
                lines.add(text);
            }
        }
    }

    private static Recorder recorder;

    /** The text that the painter thread (any, for null) draws while the action runs. */
    private static synchronized List<String> record(Thread painter, Consumer<List<String>> action) {
        Midlet midlet = midlet();
        if (recorder == null) {
            recorder = new Recorder();
        }
        recorder.painter = painter;
        recorder.lines = new CopyOnWriteArrayList<>();
        CustomFonts fonts = midlet.customFonts;
        midlet.customFonts = recorder;
        try {
            action.accept(recorder.lines);
        } finally {
            midlet.customFonts = fonts;
        }
        return recorder.lines;
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
