/*
 * Plays mines from the briefing to the result screen and back to the main menu, checking the
 * camera, the pause menu, each way a mine can end, and the stars and progress stored afterwards.
 * Tests reach a mine through Emulator.toMine or the map, press keys through the emulator and poll
 * with waitFor and waitForState until the expected state is reached; private fields are read by
 * reflection. The helpers pauseItem, goTo and continueToMainMenu hold the key sequences the tests
 * share.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** A mine from its briefing to its result: camera, pause menu, the ways a mine ends, stars and the progress they bring. */
public class LevelResultTest
{
    /**
     * Compared with Toolkit.getShownSoftKey(0) for the left soft key and getShownSoftKey(1) for
     * the right.
     */
    private static final int OK = SoftkeyIDs.SK_ID_OK, PAUSE = SoftkeyIDs.SK_ID_PAUSE;

    /** The briefing shows the gold goals and the bonus goals of the mine; OK starts play. */
    @Test
    public void briefingShowsTheGoalsAndOkStartsPlay() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.toMap(game);
        // Mine 5 is opened and selected directly, so FIRE on the map enters it without playing the
        // mines before it.
        Game.smLevelStates[5] = Game.LEVEL_STATE_OPEN;
        Game.smSelectedLevel = 5;
        Emulator.action(Canvas.FIRE);
        Emulator.waitForState(game, 32);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
        GameEngine e = Emulator.engine(game);
        assertEquals("the briefing", 5, e.getGameState());
        assertEquals(OK, Toolkit.getShownSoftKey(0));
        // The briefing's third milestone must be the level's third gold goal formatted the same
        // way.
        assertEquals(Utils.getMoneyToString(GameEngine.smLevel.getGoalGoldMilestone3(), true), Emulator.field(e, "mMilestone3String"));
        assertEquals("Rescue trapped miners: 3", Game.smLevelBriefingStrings[3]);
        Emulator.leftSoftKey();
        Emulator.waitFor("play", () -> e.getGameState() == 1);
        Emulator.okUntil(1, PAUSE);
    }

    /** The camera button under the turn meter lets the arrows scroll the mine; BACK brings the camera back. */
    @Test
    public void cameraButtonScrollsTheMineAndBackRecentres() throws Exception
    {
        GameEngine e = Emulator.toMine(Emulator.startToMainMenu(), 2);
        // The camera position is kept as boxed values and compared with equals after BACK, so it
        // must come back exactly.
        Object x = Emulator.field(e, "mCameraX"), y = Emulator.field(e, "mCameraY");
        int size = ((SpriteObject) Emulator.field(e, "mCamera")).getWidth();
        // The tap falls on the camera button: its size in from the right edge, and down from the
        // top the turn meter's height, the big numbers' height and one more button size.
        Emulator.tap(Emulator.WIDTH - size, ((SpriteObject) Emulator.field(e, "mHudTurnsMeter")).getHeight()
                + ((SpriteObject) Emulator.field(e, "mHudNumbersBig")).getHeight() + size);
        Emulator.waitFor("the camera mode", () -> e.getGameState() == 2 && Toolkit.getShownSoftKey(1) == SoftkeyIDs.SK_ID_BACK);
        // Holding down for 800 ms scrolls the camera while the player stays on row 3.
        Emulator.hold(Emulator.keyCode(Canvas.DOWN), 800);
        assertTrue("down scrolls", (Integer) Emulator.field(e, "mCameraY") > (Integer) y);
        assertEquals("the player stays", 3, e.mPlayer.getTileY());
        Emulator.rightSoftKey();
        Emulator.waitFor("the camera back", () -> e.getGameState() == 1 && x.equals(Emulator.field(e, "mCameraX")) && y.equals(Emulator.field(e, "mCameraY")));
    }

    /** Digging on the last day (set by reflection, two turns left) uses it up: its warning, then the result. */
    @Test
    public void runningOutOfDaysOpensTheResult() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 2);
        // Both counters are set by reflection, day 0 with 2 turns left, so a few digs use up the
        // last day.
        for (String name : new String[] { "mDaysLeft", "mTurnsLeft" })
        {
            java.lang.reflect.Field field = GameEngine.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(e, name.equals("mDaysLeft") ? 0 : 2);
        }
        // Each down press digs, waits 600 ms and dismisses any OK line, such as the warning, until
        // the engine reaches state 7, at most 20 presses.
        for (int i = 0; i < 20 && e.getGameState() != 7; i++)
        {
            Emulator.action(Canvas.DOWN);
            Thread.sleep(600);
            if (Toolkit.getShownSoftKey(0) == OK)
                Emulator.leftSoftKey();
        }
        assertTrue("the last day's warning", Game.smLastDayWarningDisplayed);
        continueToMainMenu(game, e);
    }

    /** Pause item 1 shows the mine status; OK closes it. */
    @Test
    public void mineStatusOpensFromThePauseMenuAndOkClosesIt() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 2);
        pauseItem(game, 1);
        Emulator.waitForState(game, 30);
        Emulator.waitFor("the status", () -> (Boolean) Emulator.field(e, "mShowMineStatus") && Toolkit.getShownSoftKey(0) == OK);
        // The status shows the first gold goal as its target.
        assertEquals(Utils.getMoneyToString(GameEngine.smLevel.getGoalGoldMilestone1(), true), Emulator.field(e, "mLevelGoalGoldTargetString"));
        Emulator.leftSoftKey();
        Emulator.waitFor("play", () -> !(Boolean) Emulator.field(e, "mShowMineStatus") && Toolkit.getShownSoftKey(1) == PAUSE);
    }

    /** The pause menu: continue, the sound switch, the instructions and back, and BACK to the same mine. */
    @Test
    public void pauseMenuContinuesSwitchesSoundAndShowsInstructions() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 2);
        // Item 0 goes straight back into play.
        pauseItem(game, 0);
        Emulator.waitForState(game, 30);
        Emulator.waitFor("play", () -> Toolkit.getShownSoftKey(1) == PAUSE);
        // Item 4 switches the sound, and the music volume must come to 3.
        pauseItem(game, 4);
        Emulator.waitFor("sound on", () -> Toolkit.getMusicVolume() == 3);
        // Item 8 opens state 2; each right soft key then steps back, to the pause menu (10) and to
        // play (30).
        Emulator.choose(game, 8);
        Emulator.waitForState(game, 2);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 10);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 30);
        Emulator.waitFor("play", () -> Toolkit.getShownSoftKey(1) == PAUSE && e.getGameState() == 1);
    }

    /** Pause item 3 loads the mine again from scratch, as a new play of the trial. */
    @Test
    public void restartReloadsTheMineFromScratch() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 2);
        // Digging through to 5,5 changes the mine so a reload can be told from a resume.
        goTo(e, 5, 5);
        pauseItem(game, 3);
        Emulator.waitForState(game, 32);
        // The first value of the trial record counts plays and must now be 2.
        assertEquals("a second play", 2, Toolkit.readRecord("trial")[0]);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 30);
        assertEquals("the briefing", 5, e.getGameState());
        Emulator.okUntil(1, PAUSE);
        // After the reload the gravel at 5,4 is back (30), the player is on row 3 and 40 turns are
        // left.
        assertEquals("the dug gravel is back", 30, ((ScrollingMap) Emulator.field(e, "mScrollingMap")).getTileType(5, 4));
        assertEquals(3, e.mPlayer.getTileY());
        assertEquals(40, Emulator.field(e, "mTurnsLeft"));
    }

    /** Pause item 2 abandons the mine: no stars, a fail line, no stored best lowered; CONTINUE ends the play. */
    @Test
    public void abandoningTheMineGivesAResultWithNoStars() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 2);
        // A stored best of two stars and 20000 is set first, so the test can see that abandoning
        // leaves it as it was.
        Game.smLevelStates[2] = Game.LEVEL_STATE_COMPLETED;
        Game.smLevelStars[2] = 2;
        Game.smLevelScore[2] = 20000;
        pauseItem(game, 2);
        Emulator.waitForState(game, 30);
        Emulator.waitFor("a fail line", () -> e.getGameState() == 7 && Toolkit.getShownSoftKey(0) == OK);
        assertEquals(0, ((Number) Emulator.field(e, "mLevelStars")).intValue());
        continueToMainMenu(game, e);
        assertEquals(Game.LEVEL_STATE_COMPLETED, Game.smLevelStates[2]);
        assertEquals(2, Game.smLevelStars[2]);
        assertEquals(20000, Game.smLevelScore[2]);
    }

    /** Gold of mine 2 dug and cashed past its first goal, then the shop's finish-mine: a star and the score, shown on the
     *  map that opens mines 3 and 4, all kept over a restart. */
    @Test
    public void aStarFromDugGoldOpensTheNextMinesAndIsSaved() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 2);
        // the huge vein beside the shaft fills the backpack (15 chunks), then the small and the medium vein below (2 + 3)
        int[][] route = { { 5, 5 }, { 4, 5 }, { 5, 5 }, { 5, 3 }, { 5, 7 }, { 4, 7 }, { 5, 7 }, { 5, 3 } };
        // At 5,3 the bag is cashed, so the route waits there for an empty bag before going on.
        for (int[] tile : route)
        {
            goTo(e, tile[0], tile[1]);
            if (tile[0] == 5 && tile[1] == 3)
                Emulator.waitFor("the bag cashed", () -> e.mPlayer.getNumberOfChunksInBag() == 0);
        }
        Emulator.waitFor("the gold cashed", () -> GameEngine.mMoney >= GameEngine.smLevel.getGoalGoldMilestone1()
                && e.mPlayer.getNumberOfChunksInBag() == 0);
        // Taken after all the gold is cashed; the stored score must equal it.
        int money = GameEngine.mMoney;
        Emulator.action(Canvas.FIRE);
        // FIRE, then OK presses until PURCHASE shows on the left soft key.
        Emulator.okUntil(0, SoftkeyIDs.SK_ID_PURCHASE);
        Object shop = Emulator.field(e, "mShop");
        // Right steps the shop's selection until the item at the selected index is 6, at most 12
        // steps 400 ms apart; buying it brings up the leave-mine YES choice.
        for (int i = 0; i < 12 && ((int[]) Emulator.field(shop, "mAvailableShopItems"))[(Integer) Emulator.field(shop, "mSelectedAvailableItemIndex")] != 6; i++)
        {
            Emulator.action(Canvas.RIGHT);
            Thread.sleep(400);
        }
        Emulator.leftSoftKey();
        Emulator.waitFor("the leave-mine choice", () -> e.getGameState() == 14 && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_YES);
        Emulator.leftSoftKey();
        Emulator.waitFor("the result's star", () -> e.getGameState() == 7 && ((Number) Emulator.field(e, "mLevelStarsCounter")).intValue() == 1);
        assertEquals(1, Game.smLevelStars[2]);
        assertEquals(money, Game.smLevelScore[2]);
        continueToMainMenu(game, e);

        // Main menu item 2 opens state 38, and the map is let come to rest before its states are
        // read.
        Emulator.choose(game, 2);
        Emulator.waitForState(game, 38);
        Emulator.okUntilMapAtRest(game);
        // One star on mine 2 opens mines 3 and 4 but not 5.
        assertEquals(Game.LEVEL_STATE_OPEN, Game.smLevelStates[3]);
        assertEquals(Game.LEVEL_STATE_OPEN, Game.smLevelStates[4]);
        assertEquals(Game.LEVEL_STATE_LOCKED, Game.smLevelStates[5]);
        assertEquals("the star shown", 1, Game.smPreviousStarAmount);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 0);

        // The progress is wiped in memory before the restart, so the values read after it must
        // come from the saved record.
        Game.smLevelStars[2] = Game.smLevelStates[2] = 0;
        Game.smLevelStates[4] = Game.LEVEL_STATE_LOCKED;
        Game.smLevelScore[2] = 0;
        Emulator.waitForState(Emulator.restart(), 7);
        assertEquals(1, Game.smLevelStars[2]);
        assertEquals(Game.LEVEL_STATE_COMPLETED, Game.smLevelStates[2]);
        assertEquals(money, Game.smLevelScore[2]);
        assertEquals(Game.LEVEL_STATE_OPEN, Game.smLevelStates[4]);
    }

    /** Pauses the mine and picks the pause menu's item by keys. */
    private static void pauseItem(DCDynamite game, int item) throws Exception
    {
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 10);
        // Up is pressed while the selection is past the wanted item, at most 10 times, then
        // Emulator.choose picks it.
        for (int i = 0; i < 10 && Emulator.menu(game).getSelectedItem() > item; i++)
            Emulator.action(Canvas.UP);
        Emulator.choose(game, item);
    }

    /** Walks or digs in a straight line to the tile, one short arrow press a tile, as a player taps them. */
    private static void goTo(GameEngine e, int x, int y) throws Exception
    {
        // At most 60 steps; each moves one tile, along the row first and then along the column.
        for (int i = 0; i < 60 && (e.mPlayer.getTileX() != x || e.mPlayer.getTileY() != y); i++)
        {
            int px = e.mPlayer.getTileX(), py = e.mPlayer.getTileY();
            int key = Emulator.keyCode(x < px ? Canvas.LEFT : x > px ? Canvas.RIGHT : y < py ? Canvas.UP : Canvas.DOWN);
            Emulator.displayAccess().keyPressed(key);
            Thread.sleep(30);
            // While the player digs in place the key stays held, up to 25 polls of 20 ms, before
            // it is released.
            for (int k = 0; k < 25 && e.mPlayer.getState() == Player.STATE_DIG && e.mPlayer.getTileX() == px && e.mPlayer.getTileY() == py; k++)
                Thread.sleep(20);
            Emulator.displayAccess().keyReleased(key);
            Thread.sleep(60);
            // Between steps the player must be standing (0) or digging.
            Emulator.waitFor("the player", () -> e.mPlayer.getState() == 0 || e.mPlayer.getState() == Player.STATE_DIG);
        }
        Emulator.waitFor("the player on " + x + "," + y, () -> e.mPlayer.getState() == 0 && e.mPlayer.getTileX() == x && e.mPlayer.getTileY() == y);
    }

    /** From the result screen (after its lines) by CONTINUE through the trial's end notice to the main menu. */
    private static void continueToMainMenu(DCDynamite game, GameEngine e) throws Exception
    {
        Emulator.waitFor("the result", () -> e.getGameState() == 7);
        // Waits 1.2 s, then presses OK through the result's lines until CONTINUE shows.
        Thread.sleep(1200);
        Emulator.okUntil(0, SoftkeyIDs.SK_ID_CONTINUE);
        Emulator.leftSoftKey();
        // CONTINUE leads to state 33, whose left soft key returns to the main menu (0).
        Emulator.waitForState(game, 33);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
    }
}
