/*
 * Walks the map screen, flow state 38, by keys, taps and soft keys. The tests read the map
 * object's private fields through the flow handler to know when a scroll, a message or an intro
 * step has finished. One test steps right onto a locked mine and back to an open one, then starts
 * that mine by a tap. The other follows the story intro on the first visit and checks that the
 * second visit has none.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The map: its story intro, choosing a mine. */
public class MapTest
{
    @Test
    public void lockedMineIsRefusedWithItsMessageAndAnOpenOneStartsByTap() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.toMap(game);
        Object map = Emulator.field(Emulator.field(Emulator.field(game, "mCurrentFlowProcessor"), "mFlowHandler"), "mMap");

        // Each RIGHT moves the selection one mine, starting from wherever it already is; the
        // second between presses lets the scroll settle.
        for (int level = Game.smSelectedLevel; level < 3; level++)
        {
            Emulator.action(Canvas.RIGHT);
            Thread.sleep(1000);
        }
        assertEquals(3, Game.smSelectedLevel);
        assertEquals(Game.LEVEL_STATE_LOCKED, Game.smLevelStates[3]);
        // A locked mine shows the question-mark soft key, so FIRE is pressed only once that key
        // appears.
        Emulator.waitFor("the locked mine's key", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_QUESTION_MARK);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the locked message", () -> Emulator.field(map, "mTextBox") != null);
        Emulator.leftSoftKey();
        Emulator.waitFor("the message closed", () -> Emulator.field(map, "mTextBox") == null);
        // Once the message closes, the game stays on the map instead of starting the locked mine.
        assertEquals(38, Emulator.state(game));

        Emulator.action(Canvas.LEFT);
        // Map state 0 is taken as the map at rest after the scroll back to mine 2.
        Emulator.waitFor("mine 2", () -> Game.smSelectedLevel == 2 && Map.getMapState() == 0);
        Thread.sleep(500);
        CollisionBox mine = ((SpriteObject) Emulator.field(map, "mMapImage")).getCollisionBox(2);
        // The tap's x is the mine's collision box x minus the map's view offset, which makes it a
        // screen position; y is the middle of the screen.
        Emulator.tap(mine.getX() - (Integer) Emulator.field(map, "mMapViewX"), Emulator.HEIGHT / 2);
        Emulator.waitForState(game, 32);
    }

    /** The story intro runs on the first visit: CONTINUE moves on, SKIP ends it; MENU leaves the map, the next visit has none. */
    @Test
    public void storyIntroRunsOnTheFirstMapVisitOnly() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.choose(game, 2);
        Emulator.waitForState(game, 38);
        Emulator.waitFor("the introduction", () -> Map.getMapState() == Map.MAP_STATE_INTRO && chapter(game) == 2);
        assertEquals(SoftkeyIDs.SK_ID_SKIP, Toolkit.getShownSoftKey(1));
        // With no key pressed for 1.5 s the chapter stays at 2, so the intro moves on only by a
        // key.
        Thread.sleep(1500);
        assertEquals("the introduction waits", 2, chapter(game));
        Emulator.leftSoftKey();
        Emulator.waitFor("the next chapter", () -> chapter(game) == 3);
        Emulator.rightSoftKey();
        Emulator.waitFor("the map", () -> Map.getMapState() != Map.MAP_STATE_INTRO);
        Emulator.okUntilMapAtRest(game);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 0);
        Emulator.choose(game, 2);
        Emulator.waitForState(game, 38);
        // PLAY on the left soft key shows the map itself, not the intro, on the second visit.
        Emulator.waitFor("the map with no intro", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_PLAY);
    }

    /**
     * Reads the intro's current chapter through the flow handler's map and intro objects.
     */
    private static int chapter(DCDynamite game) throws Exception
    {
        Object flow = Emulator.field(Emulator.field(game, "mCurrentFlowProcessor"), "mFlowHandler");
        return (Integer) Emulator.field(Emulator.field(Emulator.field(flow, "mMap"), "mIntro"), "mIntroChapter");
    }
}
