/*
 * Keeps the local score tables in memory, reads them lazily from the record and writes them back
 * whole after every score that enters a table. It also builds the screen that lists one table.
 * insertScore and setState choose the table and whether a new entry blinks, and initMenus turns
 * that into a MenuObject. logicUpdate, the event methods and doDraw then run that screen until
 * logicUpdate returns non-zero.
 */
package com.talriro.androiddynamite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * The local high score tables, one per row of the application's getHighscoreTables(), each of
 * Statics.MAX_NUMBER_OF_SCORES scores, highest first (Statics.LOWEST_SCORE_IS_THE_BEST is
 * false), kept in the "highscores" record; and the screen that shows a table.
 */
public class HighScoreManager implements IHighScore
{
    private static final String RECORD = "highscores";

    /**
     * Cached tables, null until the first read and again after clearScores.
     */
    private int[][] mScores;
    /**
     * The table that initMenus shows: insertScore sets it and setState(0) resets it to 0.
     */
    private int mTable;
    /** Where the last inserted score entered its table, -1 when it did not. */
    private int mInsertedRank = -1;
    private int mState;
    private MenuObject mScreen;
    /**
     * False until the first logicUpdate after initMenus has shown the screen.
     */
    private boolean mShown;

    private int[][] getScores()
    {
        // The table count comes from the application, and each int in the record fills the next
        // slot, table by table. The record therefore holds tables times MAX_NUMBER_OF_SCORES
        // big-endian ints, and with no record every score is 0.
        if (mScores == null)
        {
            mScores = new int[DChocMIDlet.getInstance().getHighscoreTables().length][Statics.MAX_NUMBER_OF_SCORES];
            byte[] data = Toolkit.readRecord(RECORD);
            if (data != null)
            {
                try
                {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                    for (int t = 0; t < mScores.length; t++)
                        for (int i = 0; i < mScores[t].length; i++)
                            mScores[t][i] = in.readInt();
                }
                catch (IOException e)
                {
                    // A shorter record leaves the remaining scores at 0
                }
            }
        }
        return mScores;
    }

    private void save()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int t = 0; t < mScores.length; t++)
                for (int i = 0; i < mScores[t].length; i++)
                    out.writeInt(mScores[t][i]);
            // The whole set is rewritten in the same order that getScores reads it.
            Toolkit.writeRecord(RECORD, bytes.toByteArray(), 0);
        }
        catch (IOException e)
        {
        }
    }

    public void clearScores()
    {
        // Dropping the cache makes the next read go back to the record.
        mScores = null;
        Toolkit.writeRecord(RECORD, null, 1);
    }

    /** Enters score[0] into the table when it beats one of its scores. */
    public void insertScore(int table, int[] score, Object details)
    {
        int[] scores = getScores()[table];
        mTable = table;
        mInsertedRank = -1;
        for (int i = 0; i < scores.length; i++)
        {
            // The comparison is strict, so a tie ranks below the older score; an empty slot holds
            // 0, so only positive scores enter. With 500, 300, 100 and a new 300, i reaches 2, the
            // tail shifts down and drops the last score, and the table becomes 500, 300, 300 with
            // rank 2.
            if (score[0] > scores[i])
            {
                System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
                scores[i] = score[0];
                mInsertedRank = i;
                save();
                break;
            }
        }
    }

    /**
     * 0: the table is to be shown from the menu. 1: after an insert; true when the score entered
     * the table, which is then shown. 2: at start-up, where there is nothing to show.
     */
    public boolean setState(int state)
    {
        mState = state;
        switch (state)
        {
            case 0:
                mTable = 0;
                return true;
            case 1:
                return mInsertedRank >= 0;
            default:
                return false;
        }
    }

    /** The table's screen: its title and each rank with its score. */
    public void initMenus()
    {
        int[] scores = getScores()[mTable];
        mScreen = new MenuObject();
        // One row for the title and one row per rank.
        mScreen.setScreen(1, scores.length + 1, 3);
        mScreen.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
        mScreen.setItem(0, 1, DChocMIDlet.getInstance().getHighscoreTables()[mTable][0], null, -1);
        for (int i = 0; i < scores.length; i++)
            mScreen.setItem(i + 1, 1, (i + 1) + ". " + DChocMIDlet.getInstance().getFormattedScore(mTable, i, scores[i]), null, -1);
        // The blinking row is the new rank plus one, because row 0 is the title.
        if (mState == 1)
            mScreen.setItemBlink(mInsertedRank + 1, new int[] { 500, 500 });
        mScreen.setSoftkey(mState == 1 ? SoftkeyIDs.SK_ID_OK : SoftkeyIDs.SK_ID_BACK, 0);
        // The screen stops above the soft key area.
        mScreen.setBounds(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight());
        mShown = false;
    }

    /** Non-zero once the player leaves the screen. */
    public int logicUpdate(int elapsedTime)
    {
        if (!mShown)
        {
            // Soft keys are cleared and the screen is made visible on the first update rather than
            // in initMenus.
            Toolkit.removeAllSoftKeys();
            mScreen.setVisible();
            mShown = true;
        }
        // Any non-null result from the menu counts as leaving the screen.
        return mScreen.logicUpdate(elapsedTime) == null ? 0 : 1;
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
