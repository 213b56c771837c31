/*
 * Contract of the licence manager: it reports the licence mode and the main menu label. It runs
 * its screens through the same setState, initMenus, per-frame update, event and draw members that
 * IHighScore uses.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * The licence manager: the copy's licence mode and the screens that tell of it. Events come in
 * Game's order: keys (keyCode, type), pointers (x, y, type).
 */
public interface ILicenseManager
{
    void doDraw(Graphics g);

    /** The main menu's label for the licence item, or null where there is none. */
    String getLicenseManagerMenuItemLabel();

    int getLicenseMode();

    void initMenus();

    void keyEventOccurred(int keyCode, int type);

    /** Non-zero when the screen is done. */
    int logicUpdate(int elapsedTime);

    void pointerEventOccurred(int x, int y, int type);

    boolean setState(int state);
}
