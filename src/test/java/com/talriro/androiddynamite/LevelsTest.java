/*
 * Loads every story mine through the same passes the running game uses, then scans each mine's
 * whole tile map. It checks for exactly one shop, enough vein gold for the first star's goal, and
 * an open tile under the player's start. The engine, the flow handler and Game.smSelectedLevel are
 * shared between mines, so each level's passes run in full and in order before its map is read.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import org.junit.Test;

/** The mines of the map, as the game loads them for play. */
public class LevelsTest
{
    /** Every mine loads in the passes the game runs, with the player on open ground, a shop and gold for the first star. */
    @Test
    public void everyMineLoadsWithAShopAndGoldForItsFirstStar() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu();
        GameEngine engine = Emulator.engine(game);
        Game handler = (Game) Emulator.field(Emulator.field(game, "mCurrentFlowProcessor"), "mFlowHandler");
        // Every loading pass of state group 2 runs once, in order from 0, before any mine is
        // loaded; the pass count comes from ResourceManager, so the loop follows the game's own
        // count.
        for (int pass = 0; pass < ResourceManager.getLoadingCount(2); pass++)
            handler.loadStateGroup(2, pass);
        for (int level = 0; level < Tuner.QUICK_GAME_LEVEL; level++)
        {
            Game.smSelectedLevel = (byte) level;
            // Passes 0 to 7 only load; from pass 8 on, the engine also initialises the level with
            // the pass counted from 0, so pass 17 is the level's pass 9.
            for (int pass = 0; pass < 18; pass++)
            {
                engine.load(pass);
                if (pass >= 8)
                    engine.initLevel(level, pass - 8);
            }
            ScrollingMap map = (ScrollingMap) Emulator.field(engine, "mScrollingMap");
            int shops = 0, gold = 0;
            for (int i = map.getLevelWidth() * map.getLevelHeight() - 1; i >= 0; i--)
            {
                int type = map.getTileType(i);
                shops += type == 12 || type == 27 ? 1 : 0;
                // Type 38 counts as GOLD_IN_A_VEIN[4], and types 31 to 37 index the table from 0:
                // type 33, for example, adds GOLD_IN_A_VEIN[2].
                gold += type == 38 ? Tuner.GOLD_IN_A_VEIN[4] : type >= 31 && type < 38 ? Tuner.GOLD_IN_A_VEIN[type - 31] : 0;
            }
            assertEquals("shops in mine " + level, 1, shops);
            // The vein total is multiplied by 1000 before the comparison, so 5 gold in veins meets
            // a first-star goal of up to 5000.
            assertTrue("gold for a star in mine " + level, gold * 1000 >= GameEngine.smLevel.getGoalGoldMilestone1());
            assertTrue("the player starts on open ground in mine " + level,
                    map.getTileType(engine.mPlayer.getTileX(), engine.mPlayer.getTileY()) < 30);
        }
    }
}
