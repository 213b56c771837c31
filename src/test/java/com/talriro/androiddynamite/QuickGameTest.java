/*
 * Plays the quick game, main menu item 3, from its start past the trial notice. The tests dig by
 * held keys, shorten the game's clock through its private field, and read the high score manager's
 * table. A random seed set between frames fixes the mine, and the trial timer is stopped so that
 * only the quick game's own clock ends play. The tests cover scoring and a checkpoint, entry into
 * the high scores, pausing by the host, and REPLAY after a score too low for the table.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The quick game: main menu item 3, the generated deep mine against the clock, its score in the high scores. */
public class QuickGameTest
{
    /** From the main menu into the quick game's mine (level 31), past the trial notice and its lines, to play. */
    private static GameEngine toQuickGame(DCDynamite game) throws Exception
    {
        Emulator.choose(game, 3);
        Emulator.waitForState(game, 32);
        // The mine's rows are drawn at random as it loads: a fixed seed, set between frames, gives the same mine
        // every run, with dirt and veins straight down past the first checkpoint
        synchronized (Emulator.frameLock())
        {
            Utils.setSeed(1);
        }
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
        Emulator.okUntil(1, SoftkeyIDs.SK_ID_PAUSE);
        // The trial's 60 s of play would end the game before its own clock (60 s and more)
        Emulator.stopTrialTimer();
        // The game's flag and the engine's level field confirm that the quick game, not a story
        // mine, was loaded.
        GameEngine engine = Emulator.engine(game);
        assertTrue(Game.smQuickGameActivated);
        assertEquals(Tuner.QUICK_GAME_LEVEL, ((Integer) Emulator.field(engine, "mCurrentLevel")).intValue());
        return engine;
    }

    /**
     * Time left on the quick game's clock, read from the engine's private field.
     */
    private static int clock(GameEngine engine) throws Exception
    {
        return ((Integer) Emulator.field(engine, "mQuickGameTime")).intValue();
    }

    /** Sets the quick game's clock, so its time runs out soon instead of after a minute. */
    private static void setClock(GameEngine engine, int milliseconds) throws Exception
    {
        // The private field is set directly through reflection.
        java.lang.reflect.Field field = GameEngine.class.getDeclaredField("mQuickGameTime");
        field.setAccessible(true);
        field.setInt(engine, milliseconds);
    }

    /**
     * The first table of the high score manager, the one the assertions below find the quick
     * game's score in.
     */
    private static int[] table() throws Exception
    {
        return ((int[][]) Emulator.field(Toolkit.getHighScoreManager(), "mScores"))[0];
    }

    /** Digging down scores veins and passes the first checkpoint (more time); when time runs out the score
     *  enters the high scores once (state 34), and Profile → Highscores shows it again. */
    @Test
    public void quickGameScoresPassesACheckpointAndItsScoreEntersTheHighScoresWhenTimeRunsOut() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine engine = toQuickGame(game);
        boolean timeAdded = false;
        // Digs until a checkpoint has been passed and some score made, at most 60 rounds; the
        // checkpoint count is read as an Integer and compared with 0.
        for (int i = 0; i < 60 && (Emulator.field(engine, "mNumberOfCheckPointsPassed").equals(0) || engine.getQuickGameScore() == 0); i++)
        {
            int y = engine.mPlayer.getTileY(), time = clock(engine);
            Emulator.hold(Emulator.keyCode(Canvas.DOWN), 600);
            Thread.sleep(600);
            if (engine.mPlayer.getTileY() == y)
                Emulator.action(i % 4 < 2 ? Canvas.RIGHT : Canvas.LEFT);
            // A clock that is higher after a round than before it is taken as time added by the
            // checkpoint.
            timeAdded |= clock(engine) > time;
        }
        assertEquals("the checkpoint 10 rows down is passed", 1, Emulator.field(engine, "mNumberOfCheckPointsPassed"));
        assertTrue("the checkpoint adds time", timeAdded);
        assertTrue("dug veins score", engine.getQuickGameScore() > 0);

        // With one second left, the game runs out of time soon and ends on the current score.
        setClock(engine, 1000);
        Emulator.waitForState(game, 34);
        int score = engine.getQuickGameScore();
        // The score fills slot 0 and the other four slots stay 0; the same check after the result
        // screen shows it was not entered twice.
        assertArrayEquals("the score enters the table once", new int[] { score, 0, 0, 0, 0 }, table());
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
        assertEquals(GameEngine.GS_RESULT_SCREEN, engine.getGameState());
        assertEquals(SoftkeyIDs.SK_ID_REPLAY, Toolkit.getShownSoftKey(0));
        assertArrayEquals(new int[] { score, 0, 0, 0, 0 }, table());

        // MENU ends the quick game through the trial's end notice
        Emulator.rightSoftKey();
        // Leaving goes through the trial's end notice, state 33, before the main menu.
        Emulator.waitForState(game, 33);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
        Emulator.choose(game, 4);
        Emulator.waitForState(game, 18);
        Emulator.choose(game, 2);
        Emulator.waitForState(game, 24);
        Object[] items = (Object[]) Emulator.field(Emulator.field(Toolkit.getHighScoreManager(), "mScreen"), "mItems");
        // Item 1 of the high score screen reads "1. " followed by the score.
        assertEquals("1. " + score, Emulator.field(items[1], "text"));
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 18);
    }

    /** Hidden and shown again (minimised and restored, MicroEmulator pauses and starts the MIDlet again), the
     *  game shows its pause menu, which answers: Continue plays on where it was. */
    @Test
    public void hiddenAndShownAgainThePauseMenuContinuesPlay() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine engine = toQuickGame(game);
        // MicroEmulator's MIDlet access lets the test pause and start the app as the host would.
        org.microemu.MIDletAccess host = org.microemu.MIDletBridge.getMIDletAccess();
        host.pauseApp();
        Emulator.waitForState(game, 10);
        host.startApp();
        Thread.sleep(500);
        // The clock is read while the pause menu shows, so a lower value after Continue shows that
        // play has resumed.
        int time = clock(engine);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 30);
        Emulator.waitFor("the clock to run on", () -> clock(engine) < time);
    }

    /** A score that beats nothing in the table shows the result without the high score screen; REPLAY starts
     *  a new quick game. */
    @Test
    public void scoreBelowTheTableSkipsTheHighScoresAndReplayStartsAfresh() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine engine = toQuickGame(game);
        // At 0 the game ends at once with a score of 0, which the wait expects not to be saved as
        // a high score.
        setClock(engine, 0);
        Emulator.waitFor("the result", () -> engine.getGameState() == GameEngine.GS_RESULT_SCREEN && !Game.smSaveQuickGameHighscore);
        Emulator.waitFor("REPLAY", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_REPLAY);
        // State 30 is still current, so the result shows within play with no high score state in
        // between.
        Emulator.waitForState(game, 30);

        Emulator.leftSoftKey();
        Emulator.waitFor("a new game", () -> engine.getGameState() == GameEngine.GS_PLAY_MOVE_CHARACTER);
        assertEquals(30, Emulator.state(game));
        assertEquals(0, engine.getQuickGameScore());
        // A new game has more than 50000 ms on its clock, a score of 0 and the player back on row
        // 3.
        assertTrue("a new clock", clock(engine) > 50000);
        assertEquals(3, engine.mPlayer.getTileY());
    }
}
