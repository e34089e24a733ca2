package com.belvelio.essentials;

import java.util.TimerTask;

/**
 * Timer task whose every run redraws the main menu through Canvas_Menu.refreshScreen.
 */
class Canvas_MenuTimer extends TimerTask {

    Canvas_Menu cm;

    Canvas_MenuTimer(Canvas_Menu cm) {
        this.cm = cm;
    }

    public void run() {
        cm.refreshScreen();
    }
}
