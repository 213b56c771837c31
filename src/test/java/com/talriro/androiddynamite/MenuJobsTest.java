/*
 * Runs the main menu's jobs as a player would: keys and taps through the game's real flow, waiting
 * on flow state numbers. Settings changes are read back from Toolkit, the static progress fields
 * and the stored records. Each test starts again from the main menu and leaves every screen by its
 * right soft key or a tap.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import org.junit.Test;

/** The jobs reached through the menus, from the main menu (state 0) as a player reaches them. */
public class MenuJobsTest
{
    /**
     * Reads the text of the current menu's item at the index, from its private mItems array.
     */
    private static String itemText(DCDynamite game, int index) throws Exception
    {
        return (String) Emulator.field(((Object[]) Emulator.field(Emulator.menu(game), "mItems"))[index], "text");
    }

    /**
     * Leaves the screen by the right soft key, then waits for the state it should return to.
     */
    private static void back(DCDynamite game, int to) throws Exception
    {
        Emulator.rightSoftKey();
        Emulator.waitForState(game, to);
    }

    @Test
    public void mainMenuScreensOpenByKeysAndTapsAndGoBack() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.choose(game, 4);
        Emulator.waitForState(game, 18);
        back(game, 0);

        // Settings is opened here by a tap on item 6; the settings test below chooses it by key.
        Emulator.tapItem(game, 6);
        Emulator.waitForState(game, 4);
        // A tap 20 px from the right edge and 10 px from the bottom leaves settings for the main
        // menu.
        Emulator.tap(Emulator.WIDTH - 20, Emulator.HEIGHT - 10);
        Emulator.waitForState(game, 0);

        Emulator.choose(game, 9);
        Emulator.waitForState(game, 2);
        // Flow states of the five pages under main menu item 9, in item order: item 0 opens state
        // 16 and item 4 opens state 14.
        int[] pages = { 16, 5, 1, 15, 14 };
        for (int i = 0; i < pages.length; i++)
        {
            Emulator.choose(game, i);
            Emulator.waitForState(game, pages[i]);
            back(game, 2);
        }
        back(game, 0);

        Emulator.choose(game, 10);
        Emulator.waitForState(game, 3);
        assertEquals("the about screen tells of the free trial", Toolkit.getText(TextIDs.TID_GEN_ABOUT_TEXT_FREE_TRIAL), itemText(game, 0));
        back(game, 0);
    }

    @Test
    public void settingsSwitchSoundChangeLanguageAndResetGame() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.choose(game, 6);
        Emulator.waitForState(game, 4);
        // Music starts at volume 0; choosing item 0 sets it to 3 and the item's value to 1.
        assertEquals(0, Toolkit.getMusicVolume());
        Emulator.choose(game, 0);
        Emulator.waitFor("sound on", () -> Toolkit.getMusicVolume() == 3);
        assertEquals(1, Emulator.menu(game).getItemIntValue(0));

        // Item 4 opens the language list in state 9; its item 1 chooses Dutch, which is stored as
        // 1 in the first byte of the settings record.
        Emulator.choose(game, 4);
        Emulator.waitForState(game, 9);
        Emulator.choose(game, 1);
        Emulator.waitForState(game, 4);
        assertEquals("nl", Toolkit.getSelectedLanguageCode());
        assertEquals("Nederlands", Toolkit.getText(TextIDs.TID_LANGUAGE_NAME));
        assertEquals(1, Toolkit.readRecord("settings")[0]);

        // Stars, a mine's state, the backpack and a high score are set by hand so that the reset
        // has something to clear.
        Game.smLevelStars[0] = 3;
        Game.smLevelStates[3] = 0;
        GameEngine.smBackpackType = 2;
        Toolkit.getHighScoreManager().insertScore(0, new int[] { 500 }, null);
        // Item 5 asks in state 12; item 2 declines and item 1 confirms, and both return to
        // settings.
        Emulator.choose(game, 5);
        Emulator.waitForState(game, 12);
        Emulator.choose(game, 2);
        Emulator.waitForState(game, 4);
        assertEquals("no keeps the progress", 3, Game.smLevelStars[0]);
        Emulator.choose(game, 5);
        Emulator.waitForState(game, 12);
        Emulator.choose(game, 1);
        Emulator.waitForState(game, 4);
        // The confirmed reset clears the stars, locks mine 3 again, restores backpack type 0 and
        // deletes both the gamedata and highscores records.
        assertEquals(0, Game.smLevelStars[0]);
        assertEquals(Game.LEVEL_STATE_LOCKED, Game.smLevelStates[3]);
        assertEquals(0, GameEngine.smBackpackType);
        assertNull(Toolkit.readRecord("gamedata"));
        assertNull(Toolkit.readRecord("highscores"));
    }

    @Test
    public void profileShowsArtifactsTriviaAndHighScores() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        Emulator.choose(game, 4);
        Emulator.waitForState(game, 18);
        int[] screens = { 19, 17, 24 };
        for (int i = 0; i < screens.length; i++)
        {
            Emulator.choose(game, i);
            Emulator.waitForState(game, screens[i]);
            back(game, 18);
        }
    }

    @Test
    public void exitAsksThenEndsTheProgram() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        // Item 12 asks in state 6: item 2 returns to the main menu, and item 1 ends the game's
        // main loop thread.
        Emulator.choose(game, 12);
        Emulator.waitForState(game, 6);
        Emulator.choose(game, 2);
        Emulator.waitForState(game, 0);
        Emulator.choose(game, 12);
        Emulator.waitForState(game, 6);
        Emulator.choose(game, 1);
        Emulator.waitFor("the end of the main loop", () -> !((Thread) Emulator.field(game, "mThread")).isAlive());
    }

    @Test
    public void progressIsSavedAndReadAtTheNextStart() throws Exception
    {
        Emulator.startToMainMenu();
        Game.smLevelStars[2] = 2;
        Game.smLevelScore[2] = 1234;
        GameEngine.smBackpackType = 1;
        // The flag makes the running game write its progress, which shows as the gamedata record
        // appearing.
        Game.smSaveGameProgress = true;
        Emulator.waitFor("the save", () -> Toolkit.readRecord("gamedata") != null);
        // The fields are cleared so that the values checked after the restart can only come from
        // the record.
        Game.smLevelStars[2] = 0;
        Game.smLevelScore[2] = 0;

        // By the time the restarted flow reaches state 7, the saved stars, score and backpack are
        // back in the fields.
        DCDynamite game = Emulator.restart();
        Emulator.waitForState(game, 7);
        assertEquals(2, Game.smLevelStars[2]);
        assertEquals(1234, Game.smLevelScore[2]);
        assertEquals(1, GameEngine.smBackpackType);
    }
}
