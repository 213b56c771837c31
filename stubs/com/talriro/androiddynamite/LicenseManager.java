/*
 * Stand-in for the licence server, which cannot be had here: it never licenses the copy. The
 * game runs as the free trial that Statics sets: Statics.DEMO_PLAY_COUNT_LIMIT plays, counted in
 * the "trial" record, each of at most Statics.DEMO_TIME_LIMIT seconds of play (DChocMIDlet's demo
 * timer). Once the plays are used up, no further play starts; no key, setting, date or restart
 * gives them back.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class LicenseManager implements ILicenseManager
{
    /** getLicenseMode(): the copy is a free trial. */
    private static final int MODE_FREE_TRIAL = 4;

    private MenuObject mScreen;
    private boolean mShown;
    private String mText;
    private boolean mBlockPlay;

    public int getLicenseMode()
    {
        return MODE_FREE_TRIAL;
    }

    public String getLicenseManagerMenuItemLabel()
    {
        return Toolkit.getText(TextIDs.TID_DEMO_GET_THE_GAME);
    }

    /**
     * 2 app start, 3 a game's start (counts a play and starts its timer), 4 from the menu, 5 a
     * game's end. Each shows what the trial allows, so each answers true.
     */
    public boolean setState(int state)
    {
        int playsLeft = getPlaysLeft();
        mBlockPlay = false;
        switch (state)
        {
            case 3:
                if (playsLeft > 0)
                {
                    playsLeft--;
                    Toolkit.writeRecord("trial", new byte[] { (byte) (Statics.DEMO_PLAY_COUNT_LIMIT - playsLeft) }, 1);
                    DChocMIDlet.startDemoTimer();
                }
                else
                    mBlockPlay = true;
                break;
            case 5:
                DChocMIDlet.stopDemoTimer();
                break;
        }
        String text = playsLeft > 0 || state == 3 && !mBlockPlay ? Toolkit.getText(TextIDs.TID_DEMO_START_MSG) + "\n"
                + Toolkit.replaceParameters(Toolkit.getText(TextIDs.TID_DEMO_PLAY_COUNT), new String[] { "" + playsLeft })
                : Toolkit.getText(TextIDs.TID_DEMO_EXPIRED_MSG);
        if (state == 4)
            text += "\n" + Toolkit.getText(TextIDs.TID_DEMO_NO_BROWSER);
        mText = text;
        initMenus();
        return true;
    }

    private static int getPlaysLeft()
    {
        byte[] record = Toolkit.readRecord("trial");
        return Statics.DEMO_PLAY_COUNT_LIMIT - (record == null ? 0 : record[0]);
    }

    public void initMenus()
    {
        mScreen = createTextBox(mText, SoftkeyIDs.SK_ID_OK);
        mShown = false;
    }

    /**
     * A text box over the screen's middle with one soft key, like the game's own notices. Its
     * soft key shows when the screen is first updated (showTextBox), after the flow has set up
     * the state that shows it.
     */
    static MenuObject createTextBox(String text, int softKey)
    {
        int width = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
        int height = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2) - Toolkit.getSoftKeyAreaHeight();
        MenuObject box = new MenuObject();
        box.setScreen(1, 1, 3);
        box.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
        box.setItem(0, 1, text, null, -1);
        box.setSoftkey(softKey, 0);
        box.setStyle(4);
        box.setBounds((Toolkit.getScreenWidth() - width) >> 1, (Toolkit.getScreenHeight() - height) >> 1, width, height);
        return box;
    }

    static void showTextBox(MenuObject box)
    {
        Toolkit.removeAllSoftKeys();
        box.setVisible();
    }

    /**
     * Non-zero (the licence mode) when the screen is left. A game's start with no play left
     * activates the licence manager at once instead, so the flow shows its screen (the trial's end)
     * and no play starts; after any screen, what stays prepared is the notice that a play's time
     * is up.
     */
    public int logicUpdate(int elapsedTime)
    {
        if (mBlockPlay)
        {
            mBlockPlay = false;
            DChocMIDlet.getInstance().appEventOccurred(5);
            return 0;
        }
        if (!mShown)
        {
            showTextBox(mScreen);
            mShown = true;
        }
        if (mScreen.logicUpdate(elapsedTime) == null)
            return 0;
        mText = Toolkit.getText(TextIDs.TID_DEMO_END_MSG);
        initMenus();
        return MODE_FREE_TRIAL;
    }

    public void doDraw(Graphics g)
    {
        mScreen.doDraw(g);
    }

    public void keyEventOccurred(int keyCode, int type)
    {
        mScreen.keyEventOccurred(keyCode, type);
    }

    public void pointerEventOccurred(int x, int y, int type)
    {
        mScreen.pointerEventOccurred(x, y, type);
    }
}
