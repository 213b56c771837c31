/*
 * Contract that HighScoreManager fulfils. Its implementation needs setState before initMenus,
 * because initMenus reads the chosen mode and table. After that, logicUpdate, the event methods
 * and doDraw run the screen each frame until logicUpdate returns non-zero.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * The high score manager: a local score table and its screen. Events come in Game's order:
 * keys (keyCode, type), pointers (x, y, type).
 */
public interface IHighScore
{
    void clearScores();

    void doDraw(Graphics g);

    void initMenus();

    /** Enters score[0] into the given table; details is extra data kept with the score. */
    void insertScore(int table, int[] score, Object details);

    void keyEventOccurred(int keyCode, int type);

    /** Non-zero when the screen is done. */
    int logicUpdate(int elapsedTime);

    void pointerEventOccurred(int x, int y, int type);

    /** 0 shown from the menu, 1 after an insert (true when the score entered the table), 2 at start-up. */
    boolean setState(int state);
}
