/*
 * Timer task whose every run calls the game canvas's refreshScreen on the java.util.Timer thread.
 */
package com.belvelio.essentials;

import java.util.TimerTask;

class Canvas_GameTimer extends TimerTask {

    Canvas_Game cg;
    public int GameOverMinCount = 0;
    public int GameOverMaxCount = 4;

    Canvas_GameTimer(Canvas_Game cg) {
        this.cg = cg;
    }

    public void run() {
        cg.refreshScreen();
    }
}
