/*
 * Drives the real game in the emulator into level 2 and checks walking, digging and tile changes
 * through the keys and touches a player would use. Each test starts a new game with play() and
 * acts through Emulator's keys, taps and pointer events. It then polls the engine's fields, read
 * by reflection, until the player is idle on the expected tile. Every helper follows the same
 * pattern of an action and then a poll of the player's tile and state, so the checks follow the
 * game's own frame timing. refused is the one exception: it gives the game a fixed 600 ms to react
 * before comparing.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Walking and digging in Creek Bed (level 2): shop door (5, 3), a tile of each kind beside it (make_levels.py). */
public class DiggingTest
{
    /** Job 23: one tile a key press, every 5th walk a turn, a ladder in a dug shaft, no going up from the surface. */
    @Test
    public void keysWalkOneTileAStepDigAShaftWithALadderAndClimbItButNotAboveTheSurface() throws Exception
    {
        // Every test builds its own game: Emulator.start deletes the record stores and relaunches
        // the MIDlet, so saved progress from an earlier test does not carry over.
        GameEngine e = play();
        // The turn total before any move: the four steps after it must leave it as it is, and the
        // fifth walk together with the first dig must lower it by two.
        int turns = turns(e);
        step(e, Canvas.RIGHT, 6, 3);
        step(e, Canvas.RIGHT, 7, 3);
        step(e, Canvas.LEFT, 6, 3);
        step(e, Canvas.LEFT, 5, 3);
        assertEquals("four steps cost no turn", turns, turns(e));
        // At the shop door on the surface row, UP neither moves the player nor spends a turn;
        // refused checks both.
        refused(e, Canvas.UP);
        // DOWN into solid ground digs first and then steps in; step waits until the player stands
        // idle on (5, 4).
        step(e, Canvas.DOWN, 5, 4);
        assertEquals("the fifth walk in a row and the dig cost a turn each", turns - 2, turns(e));
        step(e, Canvas.DOWN, 5, 5);
        // isLadder takes a flat tile index, x + y * width, so tile (5, 5) is 5 + 5 *
        // getLevelWidth().
        assertTrue("a ladder forms in the shaft", map(e).isLadder(5 + 5 * map(e).getLevelWidth()));
        step(e, Canvas.UP, 5, 4);
        step(e, Canvas.UP, 5, 3);
        // Back on (5, 3), UP is refused again: the ladder in the shaft does not lift the player
        // above the surface.
        refused(e, Canvas.UP);
    }

    /** Job 24: a tapped tile is dug to, the backpack HUD walks back to the shop, a quick swipe moves one tile.
     *  The soft keys' labels in the bottom corners leave the backpack between them seen and tapped. */
    @Test
    public void touchTapsDigTheWayToATileSwipesMoveOneTileAndTheBackpackWalksToTheShop() throws Exception
    {
        GameEngine e = play();
        // An offscreen image the size of the emulated screen, filled with a known colour, shows
        // which pixels drawSoftKeys paints itself.
        Image screen = Image.createImage(Emulator.WIDTH, Emulator.HEIGHT);
        Graphics g = screen.getGraphics();
        g.setColor(0x123456);
        g.fillRect(0, 0, Emulator.WIDTH, Emulator.HEIGHT);
        Toolkit.drawSoftKeys(g);
        int[] pixel = new int[1];
        // Reads one pixel at (240, 780), the bottom middle that is tapped below as the backpack;
        // the mask drops the alpha byte that getRGB returns.
        screen.getRGB(pixel, 0, 1, Emulator.WIDTH / 2, Emulator.HEIGHT - 20, 1, 1);
        assertEquals("the soft keys leave the bottom's middle as the game drew it", 0x123456, pixel[0] & 0xffffff);
        // tapTile turns tile (5, 5) into screen pixels; the player digs its way there and ends on
        // (5, 4), above the opened tile.
        tapTile(e, 5, 5);
        idleAt(e, 5, 4);
        assertFalse("the tapped tile is dug open", map(e).isSolidTile(5, 5));
        // The same bottom-middle point checked above; tapping it sends the player back to the shop
        // door at (5, 3).
        Emulator.tap(Emulator.WIDTH / 2, Emulator.HEIGHT - 20);
        idleAt(e, 5, 3);
        // a quick swipe to the right, away from the player, moves it one tile that way
        Emulator.displayAccess().pointerPressed(60, 600);
        // Four drags 50 px and 20 ms apart, from 60 to 260 px, keep the gesture short and quick,
        // so it reads as a swipe and not as a tap on a tile.
        for (int x = 110; x <= 260; x += 50)
        {
            Thread.sleep(20);
            Emulator.displayAccess().pointerDragged(x, 600);
        }
        Emulator.displayAccess().pointerReleased(260, 600);
        idleAt(e, 6, 3);
    }

    /** Job 25: gravel, large rock, ice, large diamond (money) and a supply box (its shop), each with one press. */
    @Test
    public void eachKindOfTileDigsAsItShould() throws Exception
    {
        GameEngine e = play();
        // Each press is checked through dig and dug: the listed types are the stages the tile must
        // pass through, in order, before it opens.
        dug("gravel opens in one dig", dig(e, Canvas.DOWN, 5, 4), 30);
        // A single RIGHT press takes the rock through 43, 42 and 41 and then through the gravel
        // (30) left under it.
        dug("a large rock takes three digs, then the gravel under it", dig(e, Canvas.RIGHT, 6, 4), 43, 42, 41, 30);
        dug("ice opens in one dig", dig(e, Canvas.DOWN, 6, 5), 54);
        // Climbs back up out of the ice at (6, 5), so the diamond at (7, 4) is dug sideways from
        // the same row.
        step(e, Canvas.UP, 6, 4);
        dug("a large diamond becomes a small one, then goes", dig(e, Canvas.RIGHT, 7, 4), 40, 39, 30);
        assertEquals("the large diamond pays 2000, then 1000 as a small one", 3000, money(e));
        step(e, Canvas.LEFT, 6, 4);
        step(e, Canvas.LEFT, 5, 4);
        // The supply box at (4, 4) is dug with one LEFT press, and the engine then switches to
        // game state 4; this is why the test waits for that state instead of using step.
        Emulator.action(Canvas.LEFT);
        Emulator.waitFor("the supply box's shop", () -> e.getGameState() == 4);
        assertFalse("the box is gone", map(e).isSolidTile(4, 4));
    }

    /** Job 25 rules: gravel and rock above are not dug, bedrock is refused with a cross. */
    @Test
    public void gravelAndRockDoNotDigUpwardAndBedrockShowsACross() throws Exception
    {
        GameEngine e = play();
        // Goes down the shaft to row 5 and along it, passing under the large rock at (6, 4).
        step(e, Canvas.DOWN, 5, 4);
        step(e, Canvas.DOWN, 5, 5);
        step(e, Canvas.RIGHT, 6, 5);
        // UP from below on the large rock is refused, and the rock's type stays 43.
        refused(e, Canvas.UP);
        assertEquals(43, map(e).getTileType(6, 4));
        step(e, Canvas.RIGHT, 7, 5);
        step(e, Canvas.RIGHT, 8, 5);
        // The gravel at (8, 4) behaves the same way: UP neither digs nor moves, and the tile stays
        // 30.
        refused(e, Canvas.UP);
        assertEquals(30, map(e).getTileType(8, 4));
        Emulator.action(Canvas.RIGHT);
        // The cross is read from the player's private fields; it must mark the bedrock at (9, 5),
        // to the right of the player on (8, 5).
        Emulator.waitFor("the cross on the bedrock", () -> (Integer) Emulator.field(e.mPlayer, "mCrossTileX") == 9);
        assertEquals(5, Emulator.field(e.mPlayer, "mCrossTileY"));
    }

    /** Job 26: a 15-chunk vein fills the backpack, which then refuses gold; the shop door pays 1000 a chunk. */
    @Test
    public void goldFillsTheBackpackWhichThenRefusesGoldAndTheShopPays1000AChunk() throws Exception
    {
        GameEngine e = play();
        step(e, Canvas.DOWN, 5, 4);
        step(e, Canvas.DOWN, 5, 5);
        // One LEFT press mines the gold at (4, 5) through all its stages until it opens, and the
        // player ends up standing in it.
        dug("the vein is mined out", dig(e, Canvas.LEFT, 4, 5), 37, 36, 35, 34, 33, 32, 31, 30);
        // The first entry of MAX_GOLD_CHUNK_IN_BAG is the backpack limit that the vein must reach
        // exactly.
        assertEquals("its 15 chunks fill the backpack", Tuner.MAX_GOLD_CHUNK_IN_BAG[0], e.mPlayer.getNumberOfChunksInBag());
        step(e, Canvas.RIGHT, 5, 5);
        // With the bag full, DOWN onto more gold at (5, 6) is refused: there is no dig, no move
        // and no turn spent.
        refused(e, Canvas.DOWN);
        assertEquals("the gold below is left", 32, map(e).getTileType(5, 6));
        // Gold in the bag is not yet money, so mMoneyToReach stays 0 until the bag is cashed in.
        assertEquals(0, money(e));
        step(e, Canvas.UP, 5, 4);
        step(e, Canvas.UP, 5, 3);
        // Reaching the shop door cashes the bag: 15 chunks at 1000 each give 15000, and the bag
        // empties.
        Emulator.waitFor("the bag cashed at the shop door", () -> money(e) == 15000 && e.mPlayer.getNumberOfChunksInBag() == 0);
    }

    /**
     * Every test starts the game afresh and enters level 2 by way of the main menu and the map.
     */
    private static GameEngine play() throws Exception
    {
        return Emulator.toMine(Emulator.startToMainMenu(), 2);
    }

    private static ScrollingMap map(GameEngine e) throws Exception
    {
        return (ScrollingMap) Emulator.field(e, "mScrollingMap");
    }

    /**
     * Folds days into a single count at 40 each: 5 turns left with 2 days left gives 5 + 80 = 85.
     */
    private static int turns(GameEngine e) throws Exception
    {
        return (Integer) Emulator.field(e, "mTurnsLeft") + 40 * (Integer) Emulator.field(e, "mDaysLeft");
    }

    /**
     * Read straight from the engine's mMoneyToReach, which these tests treat as the money earned
     * so far.
     */
    private static int money(GameEngine e) throws Exception
    {
        return (Integer) Emulator.field(e, "mMoneyToReach");
    }

    /** Waits until the player stands still on the tile, with no touch walk going on. */
    private static void idleAt(GameEngine e, int x, int y) throws Exception
    {
        // Also waits for mWalkingDestinationState to be 0, so a touch walk that only passes
        // through this tile on its way elsewhere does not end the wait early.
        Emulator.waitFor("the player idle at " + x + "," + y, () -> e.mPlayer.getTileX() == x && e.mPlayer.getTileY() == y
                && e.mPlayer.getState() == Player.STATE_IDLE && Emulator.field(e, "mWalkingDestinationState").equals(0));
        // Tiles are 80 px high and the player's y is the bottom pixel row of its tile: row 3 gives
        // 3 * 80 + 79 = 319.
        assertEquals("on the tile grid", y * 80 + 79, e.mPlayer.getY());
    }

    /** One key press, after which the player (walking, or digging its way) stands on the tile. */
    private static void step(GameEngine e, int action, int x, int y) throws Exception
    {
        Emulator.action(action);
        idleAt(e, x, y);
    }

    /** A key press that neither moves nor digs. */
    private static void refused(GameEngine e, int action) throws Exception
    {
        // Position and turns are taken before the press, so the check can show whether a move, a
        // dig or a turn happened.
        int x = e.mPlayer.getTileX(), y = e.mPlayer.getTileY(), turns = turns(e);
        Emulator.action(action);
        // There is no end state to wait for, so a fixed 600 ms gives the game time to act on the
        // press if it is going to.
        Thread.sleep(600);
        assertEquals(Player.STATE_IDLE, e.mPlayer.getState());
        // Position and turns are compared as one string, so a failure shows all three values
        // together.
        assertEquals(x + "," + y + ", " + turns, e.mPlayer.getTileX() + "," + e.mPlayer.getTileY() + ", " + turns(e));
    }

    /** One key press; the tile types seen at x,y until the player, having dug it open, stands on it. */
    private static List<Integer> dig(GameEngine e, int action, int x, int y) throws Exception
    {
        // The list begins with the tile's type before the press, so the first expected stage is
        // the untouched tile.
        List<Integer> seen = new ArrayList<Integer>(Arrays.asList(map(e).getTileType(x, y)));
        Emulator.action(action);
        // A 30 s limit on the whole dig, longer than Emulator's 20 s, because one press can take a
        // tile through several stages.
        long end = System.currentTimeMillis() + 30000;
        while (!(e.mPlayer.getTileX() == x && e.mPlayer.getTileY() == y && e.mPlayer.getState() == Player.STATE_IDLE))
        {
            int type = map(e).getTileType(x, y);
            // Only changes are added, polled every 5 ms, so a stage that lasts over many polls
            // appears once.
            if (type != seen.get(seen.size() - 1))
                seen.add(type);
            assertTrue("digging " + seen, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        return seen;
    }

    /** The tile went through the solid types given, then opened. */
    private static void dug(String what, List<Integer> seen, Integer... solid)
    {
        // Every seen type but the last must match the given stages exactly: a seen list of 43, 42,
        // 41, 30 and then an open type leaves 43, 42, 41, 30.
        assertEquals(what, Arrays.asList(solid), seen.subList(0, seen.size() - 1));
        // Types below 30 count as open, while every solid stage in these tests is 30 or above.
        assertTrue(what + ": open " + seen, seen.get(seen.size() - 1) < 30);
    }

    private static void tapTile(GameEngine e, int x, int y) throws Exception
    {
        // The tile centre in map pixels (80 px tiles, plus 40 to reach the middle) minus the map's
        // scroll gives screen pixels: tile (5, 5) with no scroll is tapped at (440, 440).
        Emulator.tap(x * 80 + 40 - map(e).getScrollingOffsetX(), y * 80 + 40 - map(e).getScrollingOffsetY());
    }
}
