/*
 * Plays real mines in the emulator to check tutorials, gold milestones, bonus goals, character
 * lines and cheat keys, reading the engine's private fields to see each result. Every test starts
 * through start(), which puts the cheat property into the JAD. cheatsOff clears Game's static
 * cheat flag after each test, so a code entered in one test does not carry into the next. Movement
 * goes through step and walk, which retry a direction key and clear OK prompts until the player
 * rests on the wanted tile, because tutorials can pause play or block keys along the way.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/** A mine's tutorials, gold and bonus goals, the characters' lines and the developer cheats. */
public class GoalsTest
{
    /**
     * Short names for the game actions used in the long walk() lists.
     */
    private static final int R = Canvas.RIGHT, L = Canvas.LEFT, U = Canvas.UP, D = Canvas.DOWN;

    /** Level 0: each tutorial waits for the one before it and lets only its keys through; the last ends the mine. */
    @Test
    public void tutorialsRunInOrderWithTheirKeysAndTheLastEndsTheMine() throws Exception
    {
        GameEngine e = Emulator.toMine(start(), 0);
        assertEquals(0, tutorial(e));
        // Keys are tried only once the tutorial's pause has ended, when mTutorialPausePlayer is
        // below 0.
        waitForTutorialPause(e);
        int turns = (Integer) Emulator.field(e, "mTurnsLeft");
        // Holding DOWN for 600 ms during the walking tutorial must not dig, so the turn count
        // stays the same.
        Emulator.hold(Emulator.keyCode(D), 600);
        assertEquals("walk keys only: no dig", turns, Emulator.field(e, "mTurnsLeft"));
        step(e, R, 3, 3);
        // One step is not enough: tutorial 1 starts only after the walk to (5, 3).
        assertEquals("later steps on this tile wait their turn", 0, tutorial(e));
        walk(e, R, 4, 3, R, 5, 3);
        assertEquals(1, tutorial(e));
        waitForTutorialPause(e);
        // During tutorial 1, LEFT is ignored, and 700 ms later the player is still on column 5.
        Emulator.action(L);
        Thread.sleep(700);
        assertEquals("dig key only: no step left", 5, e.mPlayer.getTileX());
        // A long route of direction and tile triples that brings the tutorial counter up to 12.
        walk(e, D, 5, 4, D, 5, 5, D, 5, 6, R, 6, 6, L, 5, 6, U, 5, 3, L, 4, 3, L, 3, 3, L, 2, 3, L, 1, 3, R, 2, 3,
                R, 3, 3, R, 4, 3, R, 5, 3, D, 5, 6, D, 5, 7, L, 4, 7, R, 5, 7, U, 5, 3, L, 4, 3, L, 3, 3);
        assertEquals(12, tutorial(e));
        // This last step ends the mine, and game state 7, the result screen, is then awaited.
        step(e, L, 2, 3);
        Emulator.waitFor("the result screen", () -> e.getGameState() == 7);
        assertEquals("the end-of-level tutorial", 13, tutorial(e));
        // The saved record appears only after the result, so this polls for it.
        Emulator.waitFor("the result saved", () -> Toolkit.readRecord("gamedata") != null);
    }

    /** Three full backpacks cashed in light the three stars; the third offers to leave, and YES shows the result. */
    @Test
    public void goldGoalsLightTheStarsAndTheThirdOffersToLeaveTheMine() throws Exception
    {
        DCDynamite game = start();
        // Cheats are needed here because KEY_NUM7 adds gold, which fills the bag quickly.
        enterCheatCode();
        GameEngine e = Emulator.toMine(game, 1);
        // The first milestone's amount fills the parameter of text 62, and the info stack must
        // show that banner first.
        int[] goals = (int[]) Emulator.field(e, "mGoldMilestoneValues");
        String banner = Toolkit.replaceParameters(Toolkit.getText(62), new String[] { Utils.getMoneyToString(goals[0]) });
        assertEquals(banner, ((String[]) Emulator.field(e, "mGameInfoStack"))[0]);
        for (int stars = 1; stars <= 3; stars++)
        {
            int x = e.mPlayer.getTileX();
            walk(e, R, x + 1, 3, R, x + 2, 3);
            // Each NUM7 press adds gold until the bag is full; the 20-press cap keeps the loop
            // bounded.
            for (int i = 0; i < 20 && e.mPlayer.isSpaceInGoldBag(); i++)
                Emulator.key(Canvas.KEY_NUM7);
            Emulator.action(L); // onto the shop's end: the cash-in (and the third star's choice) stops play mid-step
            // A final copy of stars for the lambda.
            int counted = stars;
            Emulator.waitFor(stars + " stars", () -> ((Integer) Emulator.field(e, "mCurrentGoldMilestone")) == counted);
            if (stars < 3)
            {
                // Before the third star the engine stays in game state 1, and the player steps
                // back to the column it started the round from.
                assertEquals("no choice before the third star", 1, e.getGameState());
                step(e, L, x, 3);
            }
        }
        // After the third star the engine moves to state 12, with YES on the left soft key and NO
        // on the right.
        Emulator.waitFor("the choice to leave", () -> e.getGameState() == 12);
        assertEquals(SoftkeyIDs.SK_ID_YES, Toolkit.getShownSoftKey(0));
        assertEquals(SoftkeyIDs.SK_ID_NO, Toolkit.getShownSoftKey(1));
        Emulator.leftSoftKey();
        Emulator.waitFor("the result screen", () -> e.getGameState() == 7);
        assertEquals(3, Game.smLevelStars[1]);
    }

    /** The Relic Mine's trail: its tutorials in order, the boxes' forced lines, and the artifact box as a bonus goal. */
    @Test
    public void artifactBoxAtTheEndOfTheRelicMineTrailIsABonusGoal() throws Exception
    {
        GameEngine e = Emulator.toMine(start(), 4);
        step(e, R, 3, 3);
        assertEquals("the first step is on the way", 0, tutorial(e));
        walk(e, R, 4, 3, R, 5, 3);
        assertEquals(1, tutorial(e));
        walk(e, D, 5, 4, D, 5, 5, D, 5, 6);
        assertEquals(2, tutorial(e));
        // The queue array is fetched once and read again in the waits below, so the test relies on
        // the game updating this same array, with slot 0 holding the line now shown.
        String[] lines = (String[]) Emulator.field(Emulator.field(e, "mCharacterInfo"), "mCharacterInfoTextStack");
        Emulator.waitFor("the mystery box line", () -> Toolkit.getText(65556).equals(lines[0]));
        walk(e, D, 5, 7, D, 5, 8, L, 4, 8, L, 3, 8, D, 3, 9);
        assertEquals(4, tutorial(e));
        assertTrue((Boolean) Emulator.field(e, "mArtifactFound"));
        assertEquals(1, Game.smLevelArtifacts[0]);
        assertEquals("artifact 1000 + bonus goal 2000", 3000, Emulator.field(e, "mMoneyToReach"));
    }

    /** The briefing's three lines are queued; OK brings the next, SKIP drops the rest and play goes on. */
    @Test
    public void charactersLinesQueueOkAdvancesAndSkipDropsTheRest() throws Exception
    {
        DCDynamite game = start();
        Emulator.toMap(game);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 32);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
        GameEngine e = Emulator.engine(game);
        // The briefing shows in engine state 5 with OK on the left; pressing OK brings on the
        // characters' lines.
        Emulator.waitFor("the briefing", () -> e.getGameState() == 5 && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK);
        Emulator.leftSoftKey();
        String[] queue = (String[]) Emulator.field(Emulator.field(e, "mCharacterInfo"), "mCharacterInfoTextStack");
        Emulator.waitFor("the first line, to OK", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK);
        // Three lines are queued: text 65604 is shown first, and 65606 still waits in slot 2.
        assertEquals(Toolkit.getText(65604), queue[0]);
        assertEquals(Toolkit.getText(65606), queue[2]);
        Emulator.leftSoftKey();
        Emulator.waitFor("the second line", () -> Toolkit.getText(65605).equals(queue[0]));
        Emulator.waitFor("the skip key", () -> Toolkit.getShownSoftKey(1) == SoftkeyIDs.SK_ID_SKIP);
        // SKIP on the right soft key drops the queued third line; play resumes once PAUSE shows.
        Emulator.rightSoftKey();
        Emulator.waitFor("play", () -> Toolkit.getShownSoftKey(1) == SoftkeyIDs.SK_ID_PAUSE);
        assertNull("the third line is dropped", queue[0]);
    }

    /** With toolkit property 16, the main menu's code turns on the cheat keys in a mine, and no progress is saved. */
    @Test
    public void cheatCodeTurnsOnTheCheatKeysAndNothingIsSaved() throws Exception
    {
        DCDynamite game = start();
        enterCheatCode();
        Object menus = Emulator.field(Emulator.field(game, "mCurrentFlowProcessor"), "mFlowHandler");
        // The menu handler's mCheatBox holds the notice while it shows and becomes null when it
        // ends.
        assertNotNull("the notice", Emulator.field(menus, "mCheatBox"));
        Emulator.waitFor("the notice's end", () -> Emulator.field(menus, "mCheatBox") == null);
        // The save as it stands before play, compared at the end of the test.
        byte[] saved = Toolkit.readRecord("gamedata");
        GameEngine e = Emulator.toMine(game, 4);
        int[] items = (int[]) Emulator.field(Emulator.field(e, "mInventory"), "mObjectsNumber");
        // Counts taken before the cheat keys: explosives from slot 1 of the inventory, turns left,
        // and chunks in the bag.
        int moles = items[1], turns = (Integer) Emulator.field(e, "mTurnsLeft"), gold = e.mPlayer.getNumberOfChunksInBag();
        // NUM1, NUM3 and NUM7 must add at least 5 explosives, 100 turns and some gold, as the
        // asserts below check.
        Emulator.key(Canvas.KEY_NUM1);
        Emulator.key(Canvas.KEY_NUM3);
        Emulator.key(Canvas.KEY_NUM7);
        assertTrue("explosives", items[1] >= moles + 5);
        assertTrue("turns", (Integer) Emulator.field(e, "mTurnsLeft") >= turns + 100);
        assertTrue("gold", e.mPlayer.getNumberOfChunksInBag() > gold);
        // NUM9 ends the mine; after the OK prompts, CONTINUE shows in game state 7.
        Emulator.key(Canvas.KEY_NUM9);
        Emulator.okUntil(0, SoftkeyIDs.SK_ID_CONTINUE);
        assertEquals(7, e.getGameState());
        assertEquals("artifact", 1, Game.smLevelArtifacts[0]);
        assertEquals("stars", 3, Game.smLevelStars[4]);
        Emulator.leftSoftKey();
        // The left soft key, pressed twice, leads through state 33 back to the main menu.
        Emulator.waitForState(game, 33);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
        Emulator.toMap(game);
        // On the map, NUM9 is the map cheat, and level 24 must be open afterwards.
        Emulator.key(Canvas.KEY_NUM9);
        assertEquals("map cheat", Game.LEVEL_STATE_OPEN, Game.smLevelStates[24]);
        // The record must match byte for byte what it was before the mine, despite the stars, the
        // artifact and the opened levels.
        assertArrayEquals("no progress saved", saved, Toolkit.readRecord("gamedata"));
    }

    @After
    public void cheatsOff() throws Exception
    {
        // The flag is a static on Game and outlives a restart in the same JVM, so it is cleared by
        // reflection after each test, whether it passed or failed.
        Field cheats = Game.class.getDeclaredField("mCheatsEnabled");
        cheats.setAccessible(true);
        cheats.setBoolean(null, false);
    }

    /** The JAD is read once per test class, so every test starts with the cheat property. */
    private static DCDynamite start() throws Exception
    {
        // Sets property 16 to "on" in the JAD.
        return Emulator.startToMainMenu("Toolkit-Property-16", "on");
    }

    private static void enterCheatCode() throws Exception
    {
        // Keys 7, 8, 7, 4, typed on the main menu.
        int[] code = { Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM7, Canvas.KEY_NUM4 };
        for (int i = 0; i < code.length; i++)
            Emulator.key(code[i]);
        Emulator.waitFor("the cheat code", Game::isCheatEnabled);
    }

    private static int tutorial(GameEngine e) throws Exception
    {
        return (Integer) Emulator.field(e, "mCurrentTutorial");
    }

    private static void waitForTutorialPause(GameEngine e) throws Exception
    {
        Emulator.waitFor("the tutorial's pause", () -> (Integer) Emulator.field(e, "mTutorialPausePlayer") < 0);
    }

    /** Steps along (direction, x, y) triples. */
    private static void walk(GameEngine e, int... steps) throws Exception
    {
        for (int i = 0; i < steps.length; i += 3)
            step(e, steps[i], steps[i + 1], steps[i + 2]);
    }

    /** Taps the direction key, letting each step end (tutorials fire on stops), until the player is on x, y. */
    private static void step(GameEngine e, int action, int x, int y) throws Exception
    {
        // Up to 25 rounds of 600 ms; each round waits out a tutorial pause, then clears an OK
        // prompt or presses the direction, so a line that appears mid-walk does not stall the
        // walk.
        for (int i = 0; i < 25 && !at(e, x, y); i++)
        {
            waitForTutorialPause(e);
            if (Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK)
                Emulator.leftSoftKey();
            else
                Emulator.action(action);
            Thread.sleep(600);
        }
        assertTrue("at " + x + "," + y, at(e, x, y));
        Thread.sleep(100); // the frame that ends a step starts its tutorial after the player's update
    }

    /** On x, y and at rest: the tile changes mid-step, tutorials fire when the step ends. */
    private static boolean at(GameEngine e, int x, int y)
    {
        int state = e.mPlayer.getState();
        // Any state other than walking or digging counts as at rest.
        return e.mPlayer.getTileX() == x && e.mPlayer.getTileY() == y && state != Player.STATE_WALK && state != Player.STATE_DIG;
    }
}
