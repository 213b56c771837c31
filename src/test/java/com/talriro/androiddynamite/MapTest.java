package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Choosing a mine on the map. */
public class MapTest
{
    @Test
    public void lockedMineIsRefusedWithItsMessageAndAnOpenOneStartsByTap() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.toMap(game);
        Object map = Emulator.field(Emulator.field(Emulator.field(game, "mCurrentFlowProcessor"), "mFlowHandler"), "mMap");

        for (int level = Game.smSelectedLevel; level < 3; level++)
        {
            Emulator.action(Canvas.RIGHT);
            Thread.sleep(1000);
        }
        assertEquals(3, Game.smSelectedLevel);
        assertEquals(Game.LEVEL_STATE_LOCKED, Game.smLevelStates[3]);
        Emulator.waitFor("the locked mine's key", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_QUESTION_MARK);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the locked message", () -> Emulator.field(map, "mTextBox") != null);
        Emulator.leftSoftKey();
        Emulator.waitFor("the message closed", () -> Emulator.field(map, "mTextBox") == null);
        assertEquals(38, Emulator.state(game));

        Emulator.action(Canvas.LEFT);
        Emulator.waitFor("mine 2", () -> Game.smSelectedLevel == 2 && Map.getMapState() == 0);
        Thread.sleep(500);
        CollisionBox mine = ((SpriteObject) Emulator.field(map, "mMapImage")).getCollisionBox(2);
        Emulator.tap(mine.getX() - (Integer) Emulator.field(map, "mMapViewX"), Emulator.HEIGHT / 2);
        Emulator.waitForState(game, 32);
    }
}
