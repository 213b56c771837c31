/*
 * Plays the first mine end to end from the main menu, waiting on flow state numbers between the
 * steps. The test enters the mine from the map past the trial notice, digs down by held keys while
 * reading the player's tile from the engine, and pauses and resumes. It then leaves through the
 * pause menu and the trial's end notice.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Playing a mine: from the main menu to the map, into the first mine and its pause menu. */
public class PlayTest
{
    @Test
    public void firstMineLoadsFromTheMapAfterTheTrialNoticeDigsPausesAndEndsThroughItsEndNotice() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.toMap(game);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 32);
        // After this first start the stored count is 1, so the plays left, the limit minus the
        // count, are one fewer than the limit.
        assertEquals(Statics.DEMO_PLAY_COUNT_LIMIT - 1, Statics.DEMO_PLAY_COUNT_LIMIT - Toolkit.readRecord("trial")[0]);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
        assertEquals(0, Game.smSelectedLevel);
        assertNotNull(GameEngine.smLevel);

        // OK is pressed until soft key 1 shows PAUSE, the point at which the digging below begins.
        Emulator.okUntil(1, SoftkeyIDs.SK_ID_PAUSE);

        // The engine is reached through the flow handler's private field so that the player's tile
        // can be read.
        GameEngine engine = (GameEngine) Emulator.field(Emulator.field(Emulator.field(game, "mCurrentFlowProcessor"), "mFlowHandler"), "mGameEngine");
        int startY = engine.mPlayer.getTileY();
        // Down, held as a player holds it, digs where the tutorial's trail allows; else a step right
        for (int i = 0; i < 12 && engine.mPlayer.getTileY() < startY + 2; i++)
        {
            int y = engine.mPlayer.getTileY();
            Emulator.hold(Emulator.keyCode(Canvas.DOWN), 600);
            Thread.sleep(1000);
            // If the hold did not move the player down, a step right tries the next column.
            if (engine.mPlayer.getTileY() == y)
                Emulator.action(Canvas.RIGHT);
            Thread.sleep(500);
            // Any line showing OK is dismissed before the next try, so it cannot hold up play.
            if (Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK)
                Emulator.leftSoftKey();
        }
        assertTrue("digging down by keys takes the player two tiles deeper", engine.mPlayer.getTileY() >= startY + 2);
        // The right soft key pauses the game in state 10, and pressing it again returns to play in
        // state 30.
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 10);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 30);

        // Leaving the mine for the main menu ends the play through the trial's notice
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 10);
        // Pause item 9 asks to leave in state 11, and its item 1 confirms.
        Emulator.choose(game, 9);
        Emulator.waitForState(game, 11);
        Emulator.choose(game, 1);
        Emulator.waitForState(game, 33);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
    }
}
