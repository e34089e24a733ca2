package com.lolzstudio.resource_manager;

/**
 * The player's vibrate and sound settings, flipped from the main menu's profile icons.
 */
public class SettingsManager {

    public static boolean vibrateOn = true;
    public static boolean soundOn = true;

    public static void toggleVibrateOn() {
        vibrateOn = !vibrateOn;
    }

    public static void toggleSoundOn() {
        soundOn = !soundOn;
    }
}
