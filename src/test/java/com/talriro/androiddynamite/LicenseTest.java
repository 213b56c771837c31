/*
 * Drives the trial licence screens from the main menu, and checks which flow state and notice text
 * follow. The tests that start a play first write the stored play count into the "trial" record,
 * then press through to the start. Three cases are covered: a used-up trial, the last play, and
 * the licence item.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LicenseTest
{
    @Test
    public void usedUpTrialShowsItsEndAndStartsNoPlay() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        // The record's first byte holds the count of plays used; writing the limit there marks
        // every play as used.
        Toolkit.writeRecord("trial", new byte[] { (byte) Statics.DEMO_PLAY_COUNT_LIMIT }, 1);

        // Main menu: licence item, play, quick game
        Emulator.action(Canvas.DOWN);
        Emulator.action(Canvas.DOWN);
        Emulator.action(Canvas.FIRE);
        // the refused start tells the trial's end once, as the flow's notice (28), with no key at its start (32)
        Emulator.waitForState(game, 28);
        assertEquals(Toolkit.getText(TextIDs.TID_DEMO_EXPIRED_MSG), notice());
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
        // The refused start leaves the stored count at the limit instead of adding one.
        assertEquals(Statics.DEMO_PLAY_COUNT_LIMIT, Toolkit.readRecord("trial")[0]);
    }

    @Test
    public void lastPlayStartsWithNoPlaysLeftInItsNotice() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        // One below the limit, so this start uses the last play and the notice reports 0 plays
        // left.
        Toolkit.writeRecord("trial", new byte[] { (byte) (Statics.DEMO_PLAY_COUNT_LIMIT - 1) }, 1);
        Emulator.choose(game, 3);
        Emulator.waitForState(game, 32);
        assertTrue(notice(), notice().endsWith(Toolkit.replaceParameters(Toolkit.getText(TextIDs.TID_DEMO_PLAY_COUNT), new String[] { "0" })));
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
    }

    private static String notice() throws Exception
    {
        // The notice text is read from the licence manager's private mText field.
        return (String) Emulator.field(Toolkit.getLicenseManager(), "mText");
    }

    @Test
    public void licenceItemOnMainMenuShowsTheTrialAndGoesBack() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.action(Canvas.FIRE);
        Emulator.waitForState(game, 29);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
    }
}
