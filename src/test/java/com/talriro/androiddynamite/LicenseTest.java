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
        Toolkit.writeRecord("trial", new byte[] { (byte) Statics.DEMO_PLAY_COUNT_LIMIT }, 1);

        // Main menu: licence item, play, quick game
        Emulator.action(Canvas.DOWN);
        Emulator.action(Canvas.DOWN);
        Emulator.action(Canvas.FIRE);
        Emulator.waitForState(game, 32);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 28);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
        assertEquals(Statics.DEMO_PLAY_COUNT_LIMIT, Toolkit.readRecord("trial")[0]);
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
