/*
 * Vibrates the phone through the MIDlet's Display, and skips the call whenever
 * SettingsManager.vibrateOn is false at the moment of the call.
 */
package com.lolzstudio.resource_manager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Phone feedback that follows the player's settings.
 */
public class SoundManager {

    private final Display display;

    public SoundManager(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }

    public void vibrate(int ms) {
        if (SettingsManager.vibrateOn) {
            display.vibrate(ms);
        }
    }
}
