/*
 * Stand-in for the get-more-games links: there is no store or browser here, so its screen says
 * so and ends when the player leaves it.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class GetMoreGamesMultiLink
{
    private static MenuObject smScreen;
    private static boolean smShown;

    public static void initMenus()
    {
        smScreen = LicenseManager.createTextBox(Toolkit.getText(TextIDs.TID_GMG_NOLINK), SoftkeyIDs.SK_ID_BACK);
        smShown = false;
    }

    /** 0 while shown; 2 when left without a browser being launched. */
    public static int logicUpdate(int elapsedTime)
    {
        if (!smShown)
        {
            LicenseManager.showTextBox(smScreen);
            smShown = true;
        }
        return smScreen.logicUpdate(elapsedTime) == null ? 0 : 2;
    }

    public static void doDraw(Graphics g)
    {
        smScreen.doDraw(g);
    }

    public static void keyEventOccurred(int keyCode, int type)
    {
        smScreen.keyEventOccurred(keyCode, type);
    }

    public static void pointerEventOccurred(int x, int y, int type)
    {
        smScreen.pointerEventOccurred(x, y, type);
    }
}
