/*
 * Plays chosen mines by game action keys and soft keys, reading the engine, map, inventory and
 * shop through their getters and private fields to see when each press has taken effect. The
 * fields e and inventory belong to the mine last loaded by mine(), which every test calls first
 * and may call again. go(), use() and take() each end with the player or the shop ready again, so
 * steps can follow one another. ready() and listed() poll with ok(), which clears any line that
 * waits for OK on the way.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Playing a mine by keys: the inventory, the explosives, supports, the shop and the supply box. */
public class ShopTest
{
    /**
     * Engine of the mine last loaded; the helpers read the player and the map through it.
     */
    private GameEngine e;
    /**
     * That engine's inventory, read once per mine from its private field.
     */
    private Inventory inventory;

    /** INVENTORY opens the panel, left and right browse, BACK closes it and USE uses the chosen item. */
    @Test
    public void inventoryOpensBrowsesClosesAndUsesTheChosenItem() throws Exception
    {
        mine(1);
        // Opening needs INVENTORY on the left soft key; while the panel is open, the right soft
        // key shows BACK.
        show();
        assertEquals(SoftkeyIDs.SK_ID_BACK, Toolkit.getShownSoftKey(1));
        int first = inventory.getSelectedItem();
        Emulator.action(Canvas.RIGHT);
        // Moves are awaited by polling, since a press takes effect on a later frame.
        Emulator.waitFor("the next item", () -> inventory.getSelectedItem() != first);
        Emulator.action(Canvas.LEFT);
        Emulator.waitFor("the first item", () -> inventory.getSelectedItem() == first);
        Emulator.rightSoftKey();
        Emulator.waitFor("INVENTORY again", () -> !inventory.isOpen() && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_INVENTORY);
        use(2);
        // counts() joins the amounts with a trailing space, hence "0 ".
        assertEquals("the Burrow Charge used", "0 ", counts(2));
        Emulator.waitFor("the shaft it blasts", () -> open(2, 4) && open(2, 5));
    }

    /** Each explosive opens the tiles its way: Tunnel and Mole Blast to the sides (bedrock stops them),
     *  Tower Charge up to the shop, Burrow Charge down. */
    @Test
    public void eachExplosiveBlastsItsWayAndStopsAtBedrock() throws Exception
    {
        mine(1);
        // Digging down to (2,6) gives the side blasts room on row 6.
        go(Canvas.DOWN, 2, 6);
        use(0);
        Emulator.waitFor("a tunnel both sides", () -> open(1, 6) && open(3, 6));
        go(Canvas.RIGHT, 3, 6);
        use(3);
        Emulator.waitFor("a shaft up", () -> open(3, 5) && open(3, 4));
        // The upward shaft reaches rows 5 and 4, while (3,3) keeps type 14.
        assertEquals("the shop stands", 14, map().getTileType(3, 3));
        use(2);
        // The downward blast opens the five tiles from row 7 to row 11.
        Emulator.waitFor("a shaft down", () -> open(3, 7) && open(3, 8) && open(3, 9) && open(3, 10) && open(3, 11));

        // In mine 3, item 1's longer tunnel reaches (4,6), but the type-44 tile at (0,6) stays.
        mine(3);
        go(Canvas.DOWN, 2, 6);
        use(1);
        Emulator.waitFor("a long tunnel", () -> open(1, 6) && open(3, 6) && open(4, 6));
        assertEquals("bedrock stops the blast", 44, map().getTileType(0, 6));
    }

    /** A support goes on the tunnel beside the player, not on a ladder; with no tunnel it is given back. */
    @Test
    public void supportsGoOnTheTunnelBesideThePlayer() throws Exception
    {
        mine(1);
        // Used at the start, with no tunnel beside the player, the support goes back to the
        // inventory and its count stays at 1.
        use(4);
        assertEquals("no tunnel: the support comes back", "1 ", counts(4));
        go(Canvas.DOWN, 2, 6);
        use(0);
        Emulator.waitFor("a tunnel both sides", () -> open(1, 6) && open(3, 6));
        use(4);
        assertEquals("0 ", counts(4));
        // Items are indexed by map tile, so at - 1 and at + 1 are the tiles left and right of the
        // player on the same row.
        int at = e.mPlayer.getTileIndex();
        Items items = Items.getInstance();
        // Type 0 shows a support on each side, and -1 shows no item where the player stands.
        assertEquals("supports left, on the ladder, right", "0 -1 0", items.getType(at - 1) + " " + items.getType(at) + " " + items.getType(at + 1));
    }

    /** Fire on the shop enters it, BACK leaves; for dug gold each kind of item is bought and takes effect,
     *  with texts for sold out (147) and no money (146); finish mine ends the mine. */
    @Test
    public void theShopSellsEachKindOfItemForDugGold() throws Exception
    {
        mine(21);
        // Mine 21 starts the player at the shop, so FIRE enters it at once.
        Emulator.action(Canvas.FIRE);
        Shop shop = greeted();
        take(shop, 0);
        assertEquals("no money yet", Toolkit.getText(146), text(shop));
        // listed() takes in the message; BACK then leaves, and ready() waits for play.
        listed(shop);
        Emulator.rightSoftKey();
        ready();

        // The route digs and carries gold, then climbs back to the shop tile on row 3, where the
        // 13 chunks carried are cashed at 1000 each.
        go(Canvas.DOWN, 3, 5);
        go(Canvas.LEFT, 1, 5);
        go(Canvas.RIGHT, 2, 5);
        go(Canvas.DOWN, 2, 6);
        go(Canvas.RIGHT, 8, 6);
        go(Canvas.LEFT, 3, 6);
        go(Canvas.UP, 3, 3);
        assertEquals("13 chunks cashed", 13000, GameEngine.mMoneyToReach);
        Emulator.action(Canvas.FIRE);
        // State 3 is the shop, entered by FIRE.
        Emulator.waitFor("the shop", () -> e.getGameState() == 3);

        // The first backpack purchase raises the type to 1; buying item 10 again gets text 147.
        take(shop, 10);
        Emulator.waitFor("a bigger backpack", () -> GameEngine.smBackpackType == 1 && talking());
        take(shop, 10);
        assertEquals(Toolkit.getText(147), text(shop));
        // Turns are read before item 9 so that the 20 it adds can be checked.
        int turns = (Integer) Emulator.field(e, "mTurnsLeft");
        take(shop, 9);
        Emulator.waitFor("the rumor", () -> talking());
        assertEquals("rest", turns + 20, Emulator.field(e, "mTurnsLeft"));
        // Unrevealed tiles in the 15 by 28 area at the top left are counted before item 7, so a
        // drop afterwards shows it revealed some.
        int hidden = hidden(0, 0, 15, 28);
        take(shop, 7);
        // SKIP cuts the reveal short, and the item list returns.
        Emulator.waitFor("SKIP", () -> Toolkit.getShownSoftKey(1) == SoftkeyIDs.SK_ID_SKIP);
        Emulator.rightSoftKey();
        listed(shop);
        assertTrue("the prospector map reveals", hidden(0, 0, 15, 28) < hidden);
        take(shop, 8);
        Emulator.waitFor("DONE", () -> Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_DONE);
        // Holding DOWN for 3 s moves the depth map's chosen tile; the assert checks that the 4 by
        // 4 area there still has hidden tiles before DONE.
        Emulator.hold(Emulator.keyCode(Canvas.DOWN), 3000);
        int x = (Integer) Emulator.field(e, "mSelectedTileX"), y = (Integer) Emulator.field(e, "mSelectedTileY");
        assertTrue("a hidden area chosen", hidden(x, y, 4, 4) > 0);
        Emulator.leftSoftKey();
        Emulator.waitFor("the depth map revealing it", () -> hidden(x, y, 4, 4) == 0);
        // Buying item 4 and then item 0 leaves counts of 2 and 1 and money of 500, and a further
        // item 0 is refused with text 146.
        take(shop, 4);
        take(shop, 0);
        assertEquals("2 1 ", counts(0, 4));
        assertEquals(500, shop.getMoney());
        take(shop, 0);
        assertEquals(Toolkit.getText(146), text(shop));
        // Item 6 asks in state 14 with YES; confirming reaches state 7, the result.
        take(shop, 6);
        Emulator.waitFor("YES", () -> e.getGameState() == 14 && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_YES);
        Emulator.leftSoftKey();
        Emulator.waitFor("the result", () -> e.getGameState() == 7);
    }

    /** A dug supply box gives each item free by TAKE, says when one is gone (148) and closes when empty. */
    @Test
    public void aSupplyBoxGivesItsItemsFreeUntilEmpty() throws Exception
    {
        mine(3);
        // The dig to (2,7), right to (3,7) and then down opens the supply box, state 4.
        go(Canvas.DOWN, 2, 7);
        go(Canvas.RIGHT, 3, 7);
        Emulator.action(Canvas.DOWN);
        Emulator.waitFor("the supply box", () -> e.getGameState() == 4);
        Shop box = greeted();
        // The first take of item 0 succeeds; the second finds it gone and shows text 148.
        take(box, 0);
        take(box, 0);
        assertEquals(Toolkit.getText(148), text(box));
        for (int item : new int[] { 1, 2, 4 })
            take(box, item);
        // Taking the last items closes the box and returns to play, state 1, and the counts show
        // what the box added.
        Emulator.waitFor("the box closed", () -> e.getGameState() == 1);
        assertEquals("2 2 1 0 1 ", counts(0, 1, 2, 3, 4));
    }

    private void mine(int level) throws Exception
    {
        // Each mine begins from a new start at the main menu and ends with a wait for a ready
        // player.
        e = Emulator.toMine(Emulator.startToMainMenu(), level);
        inventory = (Inventory) Emulator.field(e, "mInventory");
        ready();
    }

    private ScrollingMap map() throws Exception
    {
        return (ScrollingMap) Emulator.field(e, "mScrollingMap");
    }

    private boolean open(int x, int y) throws Exception
    {
        // Open means not solid, whether the tile was dug or blasted.
        return !map().isSolidTile(x, y);
    }

    /**
     * Counts unrevealed tiles in a w by h rectangle from (x,y); the fog is indexed by row, so tile
     * (i,j) is j * width + i, for example (2,1) on a map 15 wide is 17.
     */
    private int hidden(int x, int y, int w, int h) throws Exception
    {
        int n = 0;
        for (int j = y; j < y + h; j++)
            for (int i = x; i < x + w; i++)
                n += map().getFogOfWar().isTileRevealed(j * map().getLevelWidth() + i) ? 0 : 1;
        return n;
    }

    /**
     * Joins the amounts in argument order, each followed by a space: amounts 2 and 1 give "2 1 ".
     */
    private String counts(int... items)
    {
        String text = "";
        for (int item : items)
            text += inventory.getItemAmount(item) + " ";
        return text;
    }

    /** Presses OK when shown (a character's line, a message); true, for use in waits. */
    private static boolean ok() throws Exception
    {
        // As the first term of a wait's && chain it runs on every poll and clears one OK each
        // time, before the other terms are tested.
        if (Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK)
            Emulator.leftSoftKey();
        return true;
    }

    private boolean talking() throws Exception
    {
        // An active character screen is what these tests call talking.
        return ((CharacterInfo) Emulator.field(e, "mCharacterInfo")).isCharacterInfoScreenActivated();
    }

    /** Waits until the player can act: idle, no tutorial pause, blast or talk. */
    private void ready() throws Exception
    {
        // mTutorialPausePlayer below 0 and mDynamitePower at most 1 are the values at which this
        // wait treats the tutorial pause and the blast as over.
        Emulator.waitFor("the player ready", () -> ok() && e.getGameState() == 1 && e.mPlayer.getState() == 0 && !talking()
                && (Integer) Emulator.field(e, "mTutorialPausePlayer") < 0 && (Integer) Emulator.field(map(), "mDynamitePower") <= 1);
    }

    /** Walks or digs by the game action key, a press at a time, until the player stands on the tile. */
    private void go(int action, int x, int y) throws Exception
    {
        // Unit step of the action, for example LEFT gives dx -1 and dy 0; seen() uses it to watch
        // the tile ahead.
        int dx = action == Canvas.LEFT ? -1 : action == Canvas.RIGHT ? 1 : 0, dy = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
        // At most 40 presses; the loop stops once the player stands on (x,y), and the assert
        // reports the tile reached otherwise.
        for (int i = 0; i < 40 && !(e.mPlayer.getTileX() == x && e.mPlayer.getTileY() == y); i++)
        {
            String before = seen(dx, dy);
            Emulator.action(action);
            // Waits up to 1 s, 20 polls of 50 ms, for any change a press may bring; a press that
            // changes nothing still moves on.
            for (int t = 0; t < 20 && seen(dx, dy).equals(before); t++)
                Thread.sleep(50);
            // Each press ends with ready(), which also clears any OK line the move brought up.
            ready();
        }
        assertEquals("column, row", x + "," + y, e.mPlayer.getTileX() + "," + e.mPlayer.getTileY());
    }

    /** What a press may change: the player's tile, state and gold, the tile ahead. */
    private String seen(int dx, int dy) throws Exception
    {
        // Joined into one string, so that two snapshots compare with equals.
        return e.mPlayer.getTileIndex() + " " + e.mPlayer.getState() + " " + e.mPlayer.getNumberOfChunksInBag() + " "
                + map().getTileType(e.mPlayer.getTileX() + dx, e.mPlayer.getTileY() + dy);
    }

    private void show() throws Exception
    {
        // The panel can open only while INVENTORY is on the left soft key.
        assertEquals(SoftkeyIDs.SK_ID_INVENTORY, Toolkit.getShownSoftKey(0));
        Emulator.leftSoftKey();
        Emulator.waitFor("the open inventory", () -> inventory.isCompletelyOpen() && Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_USE);
    }

    /** Opens the inventory, browses left to the item and uses it. */
    private void use(int item) throws Exception
    {
        show();
        // Up to 7 LEFT presses, 400 ms apart, until the wanted item is selected.
        for (int i = 0; i < 7 && inventory.getSelectedItem() != item; i++)
        {
            Emulator.action(Canvas.LEFT);
            Thread.sleep(400);
        }
        assertEquals("chosen item", item, inventory.getSelectedItem());
        Emulator.leftSoftKey();
        Emulator.waitFor("the closed inventory", () -> !inventory.isOpen());
        // The short pause lets the use begin before ready() checks for a blast under way.
        Thread.sleep(300);
        ready();
    }

    /** Waits for the first visit's greeting in the shop or a supply box; returns the shop. */
    private Shop greeted() throws Exception
    {
        Emulator.waitFor("the greeting", () -> talking());
        return (Shop) Emulator.field(e, "mShop");
    }

    /** Waits for the shop's (or box's) item list, taking in any line or message with OK. */
    private void listed(Shop shop) throws Exception
    {
        Emulator.waitFor("the item list", () -> ok() && Toolkit.getShownSoftKey(1) == SoftkeyIDs.SK_ID_BACK && text(shop) == null
                && (Integer) Emulator.field(shop, "mItemMovementTimer") == 0 && !talking());
    }

    /** Browses the shop (or box) to the item and buys (takes) it by the left soft key. */
    private void take(Shop shop, int item) throws Exception
    {
        listed(shop);
        // The item's position in the shop's current list decides which way to browse.
        int[] items = (int[]) Emulator.field(shop, "mAvailableShopItems");
        int index = 0;
        while (items[index] != item)
            index++;
        for (int i = 0; i < 12 && shop.getSelectedItem() != item; i++)
        {
            // Moves right when the target lies after the selected index, else left; listed() waits
            // out each move.
            Emulator.action(index > (Integer) Emulator.field(shop, "mSelectedAvailableItemIndex") ? Canvas.RIGHT : Canvas.LEFT);
            listed(shop);
        }
        assertEquals("selected", item, shop.getSelectedItem());
        Emulator.leftSoftKey();
        // The purchase itself is not awaited; the next listed() or check sees its result.
        Thread.sleep(300);
    }

    /** The text of the shop's message box, or null. */
    private static String text(Shop shop) throws Exception
    {
        Object box = Emulator.field(shop, "mTextBox");
        // The message is the text of the first item of the box's menu.
        return box == null ? null : (String) Emulator.field(((Object[]) Emulator.field(Emulator.field(box, "mMenu"), "mItems"))[0], "text");
    }
}
