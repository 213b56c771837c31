/*
 * Plays mines 6, 13 and 22 and checks the hazards each one sets up: sleeping bats that wake and
 * knock gold from the bag, cave-ins that supports hold back, and lava, ice and gas. Each test
 * first calls mine, which keeps the engine in e. Every key goes through press, which waits until
 * the miner stands still and meanwhile records into the fields the first hit, every tile seen in
 * danger and the turn count at an accident. The game's private state is read by reflection through
 * Emulator.field, and every write into it is made under the emulator's frame lock.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Hazards placed by the start of mines 6, 13 and 22: bats, collapses, lava, ice and gas, and the rescue. */
public class HazardTest
{
    /**
     * The engine of the mine the current test plays; set by mine and read by every helper.
     */
    private GameEngine e;
    /**
     * Filled in by press, with -1 meaning not seen yet, so each keeps only the first hit and the
     * first accident; JUnit makes a fresh instance for each test, so they start unset in every
     * test, and mBagAfterHit means something only once mHitAt is set.
     */
    private int mHitAt = -1, mKnockedTo = -1, mBagAfterHit, mTurnsAtAccident = -1;
    /**
     * Every tile index press has seen among the collapses, kept even after that collapse has
     * ended; it also picks up -1 from free collapse slots.
     */
    private final java.util.Set<Integer> mDanger = new java.util.HashSet<Integer>();

    /** The mine's bats come after its first turn, each asleep on a tunnel tile away from the player. */
    @Test
    public void batsComeAfterATurnAsleepOnATunnelAwayFromThePlayer() throws Exception
    {
        mine(6);
        assertEquals("no bat before a turn", -1, firstBat());
        // each turn the mine tries three tiles drawn at random, one in seven a tunnel: a bat comes within a few
        int way = Canvas.RIGHT;
        // pace keeps the player walking between columns 3 and 4 so turns pass; the loop stops as
        // soon as a bat is in the table, or after 60 presses.
        for (int i = 0; i < 60 && firstBat() == -1; i++)
            press(way = pace(way, 3, 4));
        // In a creature row, index 1 is the state (0 asleep) and indices 4 and 5 are the tile
        // column and row, as letABatOut also uses them.
        int[] bat = creatures()[firstBat()];
        assertEquals("asleep", 0, bat[1]);
        assertTrue("on a tunnel", map().isTunnelTile(bat[4], bat[5]));
        assertFalse("away from the player", bat[4] == x() && bat[5] == y());
    }

    /** A bat wakes after five turns, flies at the player and knocks him aside for a chunk of gold; a sleeping one dug dies for 500. */
    @Test
    public void aBatFliesAtThePlayerAndKnocksHimAsideForAChunkOfGold() throws Exception
    {
        mine(6);
        // The mine's random bats are stopped so that only the bats this test lets out can chase
        // the player or be counted.
        onlyTheTestsBats();
        // Two steps right, then down to row 5 and left until three chunks are in the bag, so that
        // a hit has gold to take.
        press(Canvas.RIGHT, Canvas.RIGHT);
        for (int i = 0; i < 3 && y() < 5; i++)
            press(Canvas.DOWN);
        for (int i = 0; i < 6 && bag() < 3; i++)
            press(Canvas.LEFT);
        assertEquals(3, bag());
        for (int i = 0; i < 8 && y() < 9; i++)
            press(Canvas.DOWN);
        assertEquals("down in the hall", 9, y());

        // The row array for the bat let out at column 8 of the hall is kept, and the waits below
        // read its state as the game changes it.
        int[] chaser = creatures()[letABatOut(8, 9)];
        int way = Canvas.LEFT;
        // Pacing between columns 2 and 3 passes turns until press records the first loss of gold,
        // at most 40 presses.
        for (int i = 0; i < 40 && mHitAt == -1; i++)
            press(way = pace(way, 2, 3));
        assertEquals("one chunk lost", 2, mBagAfterHit);
        // mKnockedTo is the tile where the player rested after the key that cost the gold, so it
        // must differ from where the gold was lost.
        assertTrue("knocked aside", mKnockedTo != mHitAt);
        assertFalse("to a free tile", map().isSolidTile(mKnockedTo));

        // once the bat has flown its turns it sleeps: one let out beside the player is dug
        for (int i = 0; i < 10 && chaser[1] != 0 && chaser[1] != 3; i++)
            press(way = pace(way, 2, 3));
        // The pacing above stops at state 0 or 3; only sleep (0) lets the test go on.
        Emulator.waitFor("the bat asleep", () -> chaser[1] == 0);
        // The money is taken just before the dig, so the difference afterwards is the bat's 500
        // alone.
        int money = GameEngine.mMoneyToReach;
        // Right is tried first, then left; 0 means neither neighbour is a free tunnel tile.
        int side = free(x() + 1) ? 1 : free(x() - 1) ? -1 : 0;
        assertTrue("a free tile beside", side != 0);
        // The bat is let out asleep next to the player, and the single press toward it digs it.
        int bat = letABatOut(x() + side, y());
        press(side > 0 ? Canvas.RIGHT : Canvas.LEFT);
        assertEquals("a sleeping bat dug pays", money + 500, GameEngine.mMoneyToReach);
        // The bat's state may already read as 4 or as -1 by the time it is checked.
        assertTrue("and falls", creatures()[bat][1] == 4 || creatures()[bat][1] == -1);
    }

    /** A tunnel blast kills the sleeping bat it reaches in the hall. */
    @Test
    public void aTunnelBlastKillsTheBatItReaches() throws Exception
    {
        mine(6);
        onlyTheTestsBats();
        press(Canvas.RIGHT, Canvas.RIGHT);
        for (int i = 0; i < 11 && y() < 9; i++)
            press(Canvas.DOWN);
        assertEquals("down in the hall", 9, y());
        // in the open hall the blast's power (3) splits, one tile each way
        int bat = letABatOut(x() + 1, y());
        // The inventory is read once and polled until fully open; the first left soft key opens
        // it, the second uses the selected item, asserted to be index 0.
        Inventory inventory = (Inventory) Emulator.field(e, "mInventory");
        Emulator.leftSoftKey();
        Emulator.waitFor("the inventory", () -> inventory.isCompletelyOpen());
        assertEquals("the Tunnel Blast", 0, inventory.getSelectedItem());
        Emulator.leftSoftKey();
        // The creature table is read once, and the wait polls the bat's state in it.
        int[][] bats = creatures();
        Emulator.waitFor("the bat killed", () -> bats[bat][1] == 4 || bats[bat][1] == -1);
    }

    /** Tunnel tiles under rock come into danger and collapse into pits; tiles with a support never do. */
    @Test
    public void collapsesTurnDangerIntoPitsButNotWhereSupported() throws Exception
    {
        mine(22);
        for (int i = 0; i < 4 && y() < 5; i++)
            press(Canvas.DOWN);
        assertEquals("in the low tunnel", 5, y());
        // The first left soft key opens the inventory with item 4 selected, the second places it.
        Emulator.leftSoftKey();
        Object inventory = Emulator.field(e, "mInventory");
        Emulator.waitFor("the inventory", () -> ((Inventory) inventory).isCompletelyOpen());
        assertEquals("support chosen", 4, Emulator.field(inventory, "mSelectedItem"));
        Emulator.leftSoftKey();
        int w = map().getLevelWidth();
        // Tile indices are x + y * width, so 3 + 5 * w is column 3 of row 5; a support there shows
        // as item type 0.
        Emulator.waitFor("a support beside", () -> Items.getInstance().getType(3 + 5 * w) == 0);
        // Row 5 is recorded tile by tile: which hold a support and which are already pits
        // (background 57), so only new pits count below.
        boolean[] supported = new boolean[w], pitBefore = new boolean[w];
        for (int x = 0; x < w; x++)
        {
            supported[x] = Items.getInstance().getType(x + 5 * w) == 0;
            pitBefore[x] = map().getBackgroundTileType(x + 5 * w) == 57;
        }
        // Danger seen while placing the support is dropped, so only what appears during the pacing
        // is checked.
        mDanger.clear();

        int pit = -1, way = Canvas.RIGHT;
        for (int i = 0; i < 80 && pit == -1; i++)
        {
            // Pacing between columns 5 and 7 passes turns; after each press columns 5 to 8 are
            // scanned for a pit that was not there before, at most 80 presses.
            press(way = pace(way, 5, 7));
            for (int x = 5; x < 9; x++)
                if (!pitBefore[x] && map().getBackgroundTileType(x + 5 * w) == 57)
                    pit = x;
        }
        assertTrue("a tile collapsed into a pit", pit != -1);
        // The new pit's tile must already have been recorded among the collapses by press, that
        // is, it was in danger first.
        assertTrue("after danger", mDanger.contains(pit + 5 * w));
        // No supported tile of row 5 may ever have been in danger or turned into a pit.
        for (int x = 0; x < w; x++)
            assertFalse("supported", supported[x] && (mDanger.contains(x + 5 * w) || map().getBackgroundTileType(x + 5 * w) == 57));
    }

    /** Buried by a cave-in, the player is dug out to the shop with text 66 for 20 turns and $4000 (not below 0); his bag is cashed. */
    @Test
    public void aBuriedPlayerIsRescuedToTheShopForTurnsAndMoney() throws Exception
    {
        mine(22);
        for (int i = 0; i < 4 && y() < 5; i++)
            press(Canvas.DOWN);
        // Three chunks in the bag with $0 reached let the rescue's charge and the cashed bag be
        // told apart in the final money.
        for (int i = 0; i < 6 && bag() < 3; i++)
            press(Canvas.LEFT);
        assertEquals(3, bag());
        assertEquals(0, GameEngine.mMoneyToReach);

        int way = Canvas.RIGHT;
        // Each turn the player paces between columns 2 and 7, but turns toward any collapse with
        // status 19 or more one tile index away, walking into it to be buried; at most 100
        // presses.
        for (int i = 0; i < 100 && mTurnsAtAccident == -1; i++)
        {
            way = pace(way, 2, 7);
            int[][] c = collapses();
            for (int j = 0; j < c[0].length; j++)
                if (c[1][j] >= 19 && Math.abs(c[0][j] - e.mPlayer.getTileIndex()) == 1)
                    way = c[0][j] > e.mPlayer.getTileIndex() ? Canvas.RIGHT : Canvas.LEFT;
            press(way);
        }
        assertTrue("buried", mTurnsAtAccident != -1);
        // The fade to the shop is over when the game state is back to 1 and the bag has been
        // emptied.
        Emulator.waitFor("back in play, the bag cashed", () -> (Integer) Emulator.field(e, "mGameState") == 1 && bag() == 0);
        assertEquals("text 66", Toolkit.getText(66), ((String[]) Emulator.field(Emulator.field(e, "mCharacterInfo"), "mCharacterInfoTextStack"))[0]);
        assertEquals("at the shop", 12, map().getTileType(e.mPlayer.getTileIndex()));
        // turns counts days times 40 plus turns left, so 20 fewer than at the accident means the
        // rescue cost 20 turns.
        assertEquals("20 turns", mTurnsAtAccident - 20, turns());
        // The $4000 charge taken from $0 is held at 0, so only the three cashed chunks remain,
        // 3000.
        assertEquals("$4000 from 0 stays 0, then 3 chunks", 3000, GameEngine.mMoneyToReach);
    }

    /** Lava sleeps in rock until a side opens, then spreads; walked into with no way out it burns the player back to the shop (67); it hardens, and so does a spreading tile left alone. */
    @Test
    public void lavaWakesWhenOpenedSpreadsBurnsAndHardens() throws Exception
    {
        mine(13);
        LavaIceGas lava = LavaIceGas.getInstance();
        int w = map().getLevelWidth();
        // Columns 1 to 3 of row 6 start as sleeping lava.
        for (int x = 1; x <= 3; x++)
            assertEquals("sleeping", LavaIceGas.SLEEPING_LAVA, lava.getType(x + 6 * w));
        // Going left to column 2 and pressing down three times brings the player onto the lava at
        // column 2, row 6, which wakes it.
        while (x() > 2)
            press(Canvas.LEFT);
        press(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN);
        assertEquals("awake", LavaIceGas.LAVA, lava.getType(2 + 6 * w));
        assertTrue("spread up", lava.getType(2 + 5 * w) != -1);
        // With no way out the burn counts as an accident, so press has recorded the turns at it.
        assertTrue("burned", mTurnsAtAccident != -1);
        assertEquals("text 67", 67, Emulator.field(e, "mCharacterInfoNextTid"));
        Emulator.waitFor("back in play", () -> (Integer) Emulator.field(e, "mGameState") == 1);
        // Stepping left and right passes turns until the lava at column 2, row 6 is gone, at most
        // 12 presses; it and the tile it spread to above both become tile 53.
        for (int i = 0; i < 12 && lava.getType(2 + 6 * w) != -1; i++)
            press(i % 2 == 0 ? Canvas.LEFT : Canvas.RIGHT);
        assertEquals("hardened", 53, map().getTileType(2, 6));
        assertEquals("hardened", 53, map().getTileType(2, 5));

        // A spreading tile with no lava left beside it spreads no further and hardens, and play goes on
        int alone = (w - 2) + 3 * w;
        // alone is the second-to-last column of row 3; the spreading tile is added there under the
        // frame lock so the write falls between frames.
        synchronized (Emulator.frameLock())
        {
            lava.add(alone, LavaIceGas.LAVA_SPREAD, w);
        }
        // A step passes a turn; left unless the player is at column 2 or less.
        press(x() > 2 ? Canvas.LEFT : Canvas.RIGHT);
        Emulator.waitFor("it hardens", () -> lava.getType(alone) != LavaIceGas.LAVA_SPREAD);
        // A further step checks that play still takes keys after the tile hardened.
        press(x() > 2 ? Canvas.LEFT : Canvas.RIGHT);
    }

    /** A step onto ice slides the player over it; ice is dug in four hits, like gravel; gas spreads down and a tunnel blast ignites it all. */
    @Test
    public void iceSlidesThePlayerIsDugInFourHitsAndGasIgnitesInABlast() throws Exception
    {
        mine(13);
        LavaIceGas gas = LavaIceGas.getInstance();
        int w = map().getLevelWidth();
        // Gas starts at column 8, row 6, with none yet below it.
        assertEquals(LavaIceGas.GAS, gas.getType(8 + 6 * w));
        assertEquals(-1, gas.getType(8 + 7 * w));
        press(Canvas.RIGHT);
        assertEquals("beside the ice", 7, x());
        // From column 7 a single press right ends on column 11, beyond the ice.
        press(Canvas.RIGHT);
        assertEquals("one step onto the ice slides over it to the ground beyond", 11, x());

        // Two down presses must leave the tile at 11,5 no longer ice (54) and the player's crack
        // counter at 3.
        press(Canvas.DOWN, Canvas.DOWN);
        assertFalse("ice dug", map().getTileType(11, 5) == 54);
        assertEquals("four hits", 3, Emulator.field(e.mPlayer, "mNumberOfCracksLeft"));
        for (int i = 0; i < 3 && y() < 6; i++)
            press(Canvas.DOWN);
        assertEquals(6, y());
        // The turns spent digging have let the gas spread from row 6 into row 7.
        assertEquals("spread down", LavaIceGas.GAS, gas.getType(8 + 7 * w));

        Emulator.leftSoftKey();
        Emulator.waitFor("the inventory", () -> ((Inventory) Emulator.field(e, "mInventory")).isCompletelyOpen());
        // The second left soft key uses the item selected when the inventory opens; ignition must
        // clear both gas tiles of row 6 and the one below, and the blast must open column 10, row
        // 6.
        Emulator.leftSoftKey();
        Emulator.waitFor("the gas ignited", () -> gas.getType(8 + 6 * w) == -1 && gas.getType(9 + 6 * w) == -1 && gas.getType(8 + 7 * w) == -1);
        assertFalse("blasted through", map().isSolidTile(10, 6));
    }

    /**
     * Goes from start-up through the main menu into the given mine and keeps its engine in e.
     */
    private void mine(int level) throws Exception
    {
        e = Emulator.toMine(Emulator.startToMainMenu(), level);
    }

    private ScrollingMap map() throws Exception
    {
        return (ScrollingMap) Emulator.field(e, "mScrollingMap");
    }

    private int x()
    {
        return e.mPlayer.getTileX();
    }

    private int y()
    {
        return e.mPlayer.getTileY();
    }

    private int bag()
    {
        return e.mPlayer.getNumberOfChunksInBag();
    }

    /**
     * Turns left as one count, 40 a day: 2 days and 5 turns left give 85.
     */
    private int turns() throws Exception
    {
        return (Integer) Emulator.field(e, "mDaysLeft") * 40 + (Integer) Emulator.field(e, "mTurnsLeft");
    }

    /** Presses each key as a player does and waits until the miner stands still, taking lines with OK;
     *  notes the tiles in danger of collapse, where the player stood when he first lost gold and where
     *  he came to rest, and the turns when an accident starts the fade to the shop. */
    private void press(int... actions) throws Exception
    {
        for (int action : actions)
        {
            // The bag is read before the key, so any drop while this key plays out counts as a
            // hit.
            int bag = bag();
            Emulator.action(action);
            // Each key gets 20 s to settle; the assertion in the loop fails the test after that.
            long end = System.currentTimeMillis() + 20000;
            // The miner counts as still after 300 ms in a row in state 0 and not hurt, polled
            // every 20 ms; any movement or hurt resets the count.
            for (int still = 0; still < 300; Thread.sleep(20))
            {
                still = e.mPlayer.getState() == 0 && !e.mPlayer.isHurt() ? still + 20 : 0;
                if (bag() < bag && mHitAt == -1)
                {
                    mHitAt = e.mPlayer.getTileIndex();
                    mBagAfterHit = bag();
                }
                for (int index : collapses()[0])
                    mDanger.add(index);
                // Game state 8 marks the start of the accident; only the first one is recorded.
                if (mTurnsAtAccident == -1 && (Integer) Emulator.field(e, "mGameState") == 8)
                    mTurnsAtAccident = turns();
                // Any line shown with OK is dismissed so the miner can keep moving.
                if (Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK)
                    Emulator.leftSoftKey();
                assertTrue("the miner stands still again", System.currentTimeMillis() < end);
            }
            // The tile the player rests on after the key that cost gold is taken as where he was
            // knocked to; set once.
            if (mHitAt != -1 && mKnockedTo == -1)
                mKnockedTo = e.mPlayer.getTileIndex();
        }
    }

    /** The key that walks to and fro between two columns (in mine 6's hall, away from the vein beyond its wall). */
    private int pace(int way, int left, int right)
    {
        // At or left of left gives RIGHT, at or right of right gives LEFT, otherwise the way is
        // kept: pace(LEFT, 2, 3) at column 2 gives RIGHT.
        return x() <= left ? Canvas.RIGHT : x() >= right ? Canvas.LEFT : way;
    }

    /** Ends the mine's own bats, which come on tiles drawn at random (its timer at -1, as when all are out). */
    private void onlyTheTestsBats() throws Exception
    {
        // The private timer is made accessible, then set to -1 under the frame lock so the write
        // falls between frames.
        java.lang.reflect.Field timer = GameEngine.class.getDeclaredField("mCreatureCreationTimer");
        timer.setAccessible(true);
        synchronized (Emulator.frameLock())
        {
            timer.setInt(e, -1);
        }
    }

    /** Lets a bat out on the tile as the mine does, asleep; returns its row in the creature table. */
    private int letABatOut(int x, int y) throws Exception
    {
        synchronized (Emulator.frameLock())
        {
            // The bat is created under the frame lock so no frame runs while it is added.
            assertTrue("a bat out", ((Creatures) Emulator.field(e, "mCreatures")).createCreature(Creatures.CREATURE_TYPE_BAT, x, y));
        }
        int[][] c = creatures();
        // The table is searched from its last row back, so the newest bat on that tile is found
        // even if an older one is there.
        for (int i = c.length - 1; i >= 0; i--)
            if (c[i][0] == Creatures.CREATURE_TYPE_BAT && c[i][4] == x && c[i][5] == y)
                return i;
        return -1;
    }

    /** A tunnel tile in the player's row with no creature in it or flying into it. */
    private boolean free(int x) throws Exception
    {
        Creatures creatures = (Creatures) Emulator.field(e, "mCreatures");
        // A free tile must be tunnel, hold no creature and have none on its way into it.
        return map().isTunnelTile(x, y()) && !creatures.isCreatureInTile(x, y()) && !creatures.isCreatureGoingInTile(x, y());
    }

    /** The level's creatures, a row each: type, state, position, tile, direction, timer, turns. */
    private int[][] creatures() throws Exception
    {
        return (int[][]) Emulator.field(Emulator.field(e, "mCreatures"), "mLevelCreatures");
    }

    /** The row of the mine's first bat, or -1. */
    private int firstBat() throws Exception
    {
        // The first bat in table order, which need not be the oldest.
        int[][] c = creatures();
        for (int i = 0; i < c.length; i++)
            if (c[i][0] == Creatures.CREATURE_TYPE_BAT)
                return i;
        return -1;
    }

    /** The collapses under way: their tile indices (-1 free) and their statuses. */
    private int[][] collapses() throws Exception
    {
        Object c = Emulator.field(e, "mCollapses");
        // Both arrays are returned together, indices in [0] and statuses in [1], so the same
        // position pairs a tile with its status.
        return new int[][] { (int[]) Emulator.field(c, "mCollapseIndex"), (int[]) Emulator.field(c, "mCollapseStatus") };
    }
}
