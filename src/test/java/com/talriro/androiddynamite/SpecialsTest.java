/*
 * Plays the game through the Emulator helper to check the mine specials end to end: fog, glitter,
 * the shop's maps, trapped miners, artifacts and pandora boxes. Each test starts at the main menu,
 * enters a mine whose tile layout the coordinates assume, and moves the player with goTo. It then
 * reads the engine's private fields by name through Emulator.field. The helpers at, revealed and
 * money turn that state into numbers: a fog index, a count of revealed tiles and the money total.
 * The artifact tests write Game's static fields directly before digging, so the find counts as a
 * later one.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Mine specials: fog of war, trapped miners, artifacts and pandora boxes, reached by walking and digging. */
public class SpecialsTest
{
    /** Fog hides the mine until walked; glitter marks hidden gold; the shop's depth and prospector maps reveal. */
    @Test
    public void fogHidesTheMineUntilWalkedAndTheShopsMapsRevealIt() throws Exception
    {
        GameEngine e = Emulator.toMine(Emulator.startToMainMenu(), 21);
        FogOfWar fog = map(e).getFogOfWar();
        assertTrue(fog.isTileRevealed(at(e, 3, 3)) && fog.isTileFullyHidden(at(e, 2, 5)));
        // Glitter is checked as a tile that is still fully hidden but for which the fog already
        // reports a type (findType is not -1).
        assertTrue("glitter", fog.isTileFullyHidden(at(e, 8, 6)) && fog.findType(at(e, 8, 6)) != -1);
        goTo(e, 2, 5);
        goTo(e, 1, 5);
        // Walking down to 2,5 and left to 1,5 reveals 2,6, which the player never stood on, so the
        // fog also lifts beside the path.
        assertTrue(fog.isTileRevealed(at(e, 2, 6)));
        goTo(e, 3, 3);
        // Back on the start tile the gold is cashed: five chunks give 5000, 1000 each.
        Emulator.waitFor("5 chunks cashed", () -> money(e) == 5000);

        Emulator.action(Canvas.FIRE);
        // Fire opens the menu, then OK is pressed until soft key 0 offers SK_ID_PURCHASE, which
        // leads into the shop.
        Emulator.okUntil(0, SoftkeyIDs.SK_ID_PURCHASE);
        Shop shop = (Shop) Emulator.field(e, "mShop");
        select(shop, 8);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the depth map's area", () -> shop.getShopState() == 1);
        // Holding DOWN moves the map's target, whose tile the engine keeps in mSelectedTileX and
        // mSelectedTileY.
        Emulator.hold(Emulator.keyCode(Canvas.DOWN), 2500);
        int x = number(e, "mSelectedTileX"), y = number(e, "mSelectedTileY");
        // The 4x4 block from the target tile is fully hidden before confirming and fully revealed
        // after it, and the money drops from 5000 to 3500, so this map costs 1500.
        assertEquals(0, revealed(e, x, y, 4, 4));
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the shop", () -> shop.getShopState() == 0);
        assertEquals(16, revealed(e, x, y, 4, 4));
        assertEquals(3500, shop.getMoney());

        // The count over the 15x30 area from the origin goes up by exactly 12 with the prospector
        // map, which costs 2500 (3500 to 1000).
        int seen = revealed(e, 0, 0, 15, 30);
        select(shop, 7);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the prospector map", () -> shop.getShopState() == 2);
        // Shop state 2 ends without any key, so the prospector map plays out by itself.
        Emulator.waitFor("the shop", () -> shop.getShopState() == 0);
        assertEquals(seen + 12, revealed(e, 0, 0, 15, 30));
        assertEquals(1000, shop.getMoney());
    }

    /** Standing on a trapped miner frees him: after his line 2000 and the fog around lift; all three is the bonus goal. */
    @Test
    public void trappedMinersAreFreedByStandingOnThem() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = Emulator.toMine(game, 5);
        // at lists the miners' tiles in visit order; each row of mTrappedMiners gets a 1 in slot 2
        // once its miner is freed (checked below).
        int[][] miners = (int[][]) Emulator.field(e, "mTrappedMiners"), at = { { 7, 11 }, { 10, 12 }, { 5, 14 } };
        assertEquals(3, miners.length);
        for (int m = 0; m < 3; m++)
        {
            goTo(e, at[m][0], at[m][1]);
            // Soft key 0 showing SK_ID_OK means the miner's line is on screen.
            Emulator.waitFor("the miner's line", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK);
            int money = money(e);
            Thread.sleep(500);
            assertEquals("the reward waits for the line", money, money(e));
            Emulator.leftSoftKey();
            Emulator.waitFor("the reward", () -> money(e) > money);
            Thread.sleep(300);
            // The first two miners pay 2000 each; the third pays 4000, so the bonus for all three
            // adds another 2000 (m = 2 gives money + 4000).
            assertEquals(money + (m < 2 ? 2000 : 4000), money(e));
            assertEquals(30, revealed(e, at[m][0] - 3, at[m][1] - 3, 5, 6)); // 6x6, one miner is by the wall
        }
        // Freeing all three pushes string 4 of smGameInfoStrings onto the info stack.
        assertTrue(Arrays.asList((String[]) Emulator.field(e, "mGameInfoStack")).contains(Game.smGameInfoStrings[4]));
        for (int[] miner : miners)
            assertEquals(1, miner[2]);

        Emulator.rightSoftKey();
        // The right soft key leads to state 10, where item 1 leads to state 30, where the mine
        // status shows the miner goal.
        Emulator.waitForState(game, 10);
        Emulator.choose(game, 1);
        Emulator.waitForState(game, 30);
        assertTrue(e.mShowMineStatus);
        assertEquals("3 / 3", Emulator.field(e, "mLevelGoalMinersString"));
    }

    /** An artifact mine's box: its line and screen, the find counted and saved, and listed in Profile, Artifacts. */
    @Test
    public void anArtifactIsDugUpShownCountedAndListedInTheProfile() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine e = digArtifact(game);
        // The find's line is text 79 with its one parameter filled with "4".
        assertEquals(Toolkit.replaceParameters(Toolkit.getText(79), new String[] { "4" }), line(e));
        Emulator.leftSoftKey();
        Emulator.waitFor("the artifact screen", () -> e.mArtifactScreen.getArtifactScreenPhase() == 2
                && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK);
        // The mine-4 artifact is slot 0 of smLevelArtifacts, and the global count goes to 1.
        assertEquals(1, Game.smLevelArtifacts[0]);
        assertEquals(1, Game.smArtifactsFound);
        assertEquals("1000 and the bonus goal", 3000, money(e));
        // The find writes the "gamedata" record; this waits for it before the screen is left.
        Emulator.waitFor("the save", () -> Toolkit.readRecord("gamedata") != null);
        Emulator.leftSoftKey();
        Emulator.waitFor("play", () -> e.mArtifactScreen.getArtifactScreenPhase() == 0);

        // This menu path goes through states 10, 11, 33, 0, 18 and 19 and reaches the screen that
        // builds smArtifactScreenStrings.
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 10);
        Emulator.choose(game, 9);
        Emulator.waitForState(game, 11);
        Emulator.choose(game, 1);
        Emulator.waitForState(game, 33);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);
        Emulator.choose(game, 4);
        Emulator.waitForState(game, 18);
        Emulator.choose(game, 0);
        Emulator.waitForState(game, 19);
        assertEquals("1 of 5 found", Game.smArtifactScreenStrings[1]);
    }

    /** The last of the five artifacts opens the legendary mine 30. */
    @Test
    public void theLastArtifactOpensTheLegendaryMine() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        // Marks slots 1 to 4 as found (the fill's end index, 5, is exclusive) and sets the count
        // to 4, so the dig in mine 4 finds the fifth artifact.
        Arrays.fill(Game.smLevelArtifacts, 1, 5, (byte) 1);
        Game.smArtifactsFound = 4;
        GameEngine e = digArtifact(game);
        // The last find shows text 80 instead of text 79.
        assertEquals(Toolkit.getText(80), line(e));
        assertEquals(5, Game.smArtifactsFound);
        assertEquals(Game.LEVEL_STATE_OPENING, Game.smLevelStates[30]);
    }

    /** A pandora box draws an effect the mine allows, shows its banner while keys wait, and applies it; gold sense that finds nothing ends. */
    @Test
    public void aPandoraBoxAppliesOneOfTheMinesEffects() throws Exception
    {
        GameEngine e = Emulator.toMine(Emulator.startToMainMenu(), 4);
        goTo(e, 5, 6);
        closeTutorialLine(e);
        FogOfWar fog = map(e).getFogOfWar();
        // far counts the revealed tiles of the 11x18 area outside the 4x3 block around the box's
        // path, so walking cannot raise it; only an effect that reveals far tiles can.
        int money = money(e), days = number(e, "mDaysLeft"), far = revealed(e, 0, 0, 11, 18) - revealed(e, 4, 5, 4, 3);
        // Tile 5,4 is revealed here so that the memory-lapse case can see it hidden again.
        assertTrue(fog.isTileRevealed(at(e, 5, 4)));
        Emulator.hold(Emulator.keyCode(Canvas.RIGHT), 600);
        // Game state 10 is the banner of the box at 6,6.
        Emulator.waitFor("the box at 6,6", () -> e.getGameState() == 10);
        // The effect is found by matching mPandoraString against smPandoraStrings;
        // mPandoraAllowedEffects holds the mine's flags, indexed the same way.
        int type = Arrays.asList(Game.smPandoraStrings).indexOf(Emulator.field(e, "mPandoraString"));
        assertTrue("allowed in mine 4", type >= 0 && ((boolean[]) Emulator.field(e, "mPandoraAllowedEffects"))[type]);
        assertEquals(Toolkit.getText(Tuner.PANDORA_TIDS[type]), Game.smPandoraStrings[type]);
        Emulator.waitFor("the step into the box's tile", () -> e.mPlayer.getState() == 0 && e.mPlayer.getTileX() == 6);
        int x = e.mPlayer.getX();
        Emulator.action(Canvas.LEFT);
        Thread.sleep(500);
        // LEFT is pressed once the player stands idle on column 6; after 500 ms he has not moved
        // and state 10 remains, so keys wait while the banner shows.
        assertEquals("keys wait for the banner", x, e.mPlayer.getX());
        assertEquals("the banner still shows", 10, e.getGameState());
        // Play is back when the state is 1 and both mPandoraType and mNextGameState are reset to
        // -1.
        Emulator.waitFor("play", () -> e.getGameState() == 1 && number(e, "mPandoraType") == -1 && number(e, "mNextGameState") == -1);
        switch (type)
        {
        case 1: assertTrue("memory lapse", fog.isTileFullyHidden(at(e, 5, 4))); break;
        case 2: assertTrue("gold sense", revealed(e, 0, 0, 11, 18) - revealed(e, 4, 5, 4, 3) > far); break;
        case 3: assertEquals("jewel", money + 5000, money(e)); break;
        // The sale effect sets the shop's mSalePercentage to -50.
        case 4: assertEquals("sale", -50, Emulator.field(Emulator.field(e, "mShop"), "mSalePercentage")); break;
        case 5: assertEquals("timely recovery", days + 1, number(e, "mDaysLeft")); break;
        default: fail("effect " + type);
        }

        // Gold sense with nothing hidden within its reach finds no tile, and play goes on
        synchronized (Emulator.frameLock())
        {
            // Both steps run under the frame lock, so no frame runs between them: the whole map is
            // revealed first, then state 13 starts with nothing left hidden.
            map(e).revealFogOfWarArea(0, 0, map(e).getLevelWidth(), map(e).getLevelHeight());
            e.changeGameState(13);
        }
        Emulator.waitFor("play after gold sense", () -> e.getGameState() == 1 && number(e, "mNextGameState") == -1);
    }

    /** Into mine 4, onto its artifact box at 3,9 from above, until the find's line shows. */
    private static GameEngine digArtifact(DCDynamite game) throws Exception
    {
        // Tuner.ARTIFACT_LEVELS[0] is the mine the artifact tests dig in, mine 4 in the tests'
        // tile positions.
        GameEngine e = Emulator.toMine(game, Tuner.ARTIFACT_LEVELS[0]);
        goTo(e, 3, 8);
        closeTutorialLine(e);
        // Holding DOWN from 3,8 digs into the box below.
        Emulator.hold(Emulator.keyCode(Canvas.DOWN), 600);
        // Phase 1 of the artifact screen, with a line and soft key 0 on OK, is the find's line
        // before the screen opens.
        Emulator.waitFor("the find's line", () -> e.mArtifactScreen.getArtifactScreenPhase() == 1 && line(e) != null
                && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK);
        return e;
    }

    /** Waits out the pause of a tutorial started here (mine 4 has them by its boxes) and closes its line. */
    private static void closeTutorialLine(GameEngine e) throws Exception
    {
        // A negative mTutorialPausePlayer means the tutorial no longer holds the player.
        Emulator.waitFor("the tutorial's pause", () -> number(e, "mTutorialPausePlayer") < 0);
        // OK is pressed until soft key 1 shows SK_ID_PAUSE again.
        Emulator.okUntil(1, SoftkeyIDs.SK_ID_PAUSE);
    }

    private static String line(GameEngine e) throws Exception
    {
        // Slot 0 of the character's text stack is the line shown; digArtifact waits while it is
        // null.
        return ((String[]) Emulator.field(Emulator.field(e, "mCharacterInfo"), "mCharacterInfoTextStack"))[0];
    }

    private static ScrollingMap map(GameEngine e) throws Exception
    {
        return (ScrollingMap) Emulator.field(e, "mScrollingMap");
    }

    private static int at(GameEngine e, int x, int y) throws Exception
    {
        // Fog tiles are indexed row by row: with a level width of 15, tile 8,6 is 6 * 15 + 8 = 98.
        return y * map(e).getLevelWidth() + x;
    }

    private static int number(GameEngine e, String name) throws Exception
    {
        return (Integer) Emulator.field(e, name);
    }

    private static int money(GameEngine e) throws Exception
    {
        return number(e, "mMoneyToReach");
    }

    private static int revealed(GameEngine e, int x, int y, int w, int h) throws Exception
    {
        // Scans the w by h block row by row: with w = 4, i = 5 is column 1 of row 1.
        int n = 0;
        for (int i = 0; i < w * h; i++)
            n += map(e).getFogOfWar().isTileRevealed(at(e, x + i % w, y + i / w)) ? 1 : 0;
        return n;
    }

    private static void select(Shop shop, int item) throws Exception
    {
        // At most 12 presses, 300 ms apart, so that each one registers before the selection is
        // read again.
        for (int i = 0; i < 12 && shop.getSelectedItem() != item; i++)
        {
            Emulator.action(Canvas.RIGHT);
            Thread.sleep(300);
        }
        assertEquals(item, shop.getSelectedItem());
    }

    /** Walks and digs to the tile by tapping it, or the nearest tile on the screen; closes lines on the way. */
    private static void goTo(GameEngine e, int tx, int ty) throws Exception
    {
        // At most 40 taps; each one ends at the target or at the edge of the screen.
        for (int i = 0; i < 40 && (e.mPlayer.getTileX() != tx || e.mPlayer.getTileY() != ty); i++)
        {
            // A line on screen blocks walking, so it is closed with OK first.
            if (Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK)
            {
                Emulator.leftSoftKey();
                Thread.sleep(500);
                continue;
            }
            // Tiles are 80 pixels; 40 aims at the tile's centre on screen. Targets off screen are
            // clamped to x 40..440 and y 200..600: tx = 7 with no scroll gives 600, so the tap
            // goes to 440 and the loop taps again after the walk.
            int x = Math.max(40, Math.min(440, tx * 80 + 40 - map(e).getScrollingOffsetX()));
            int y = Math.max(200, Math.min(600, ty * 80 + 40 - map(e).getScrollingOffsetY()));
            if (x > 320 && y > 260 && y < 440)
                y = y < 350 ? 240 : 460; // not on the camera button
            Emulator.tap(x, y);
            Thread.sleep(200);
            // Waits until the walk has ended and the player is idle before the next tap or the
            // check.
            Emulator.waitFor("the walk", () -> number(e, "mWalkingDestinationState") == 0 && e.mPlayer.getState() == 0);
        }
        // One check covers both coordinates as tx * 100 + ty, which holds while ty stays under
        // 100; the message shows the target.
        assertEquals(tx + "," + ty, tx * 100 + ty, e.mPlayer.getTileX() * 100 + e.mPlayer.getTileY());
    }
}
