/*
 * Builds a small flow resource byte by byte and writes it where Toolkit loads resources. A real
 * FlowProcessor is then run over it with direct key events and 50 ms logic frames. The event table
 * turns events from GOTO upward into state changes, and each state gets a record; only states 18
 * and 6 get real menus. The test checks selection by keys, item events changing state, the
 * selection that BACK restores, and the state history pointer.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/**
 * MenuObject through FlowProcessor, on a small flow the test builds: the profile menu (state 18)
 * whose items lead to the exit confirmation (state 6), whose "no" item goes back.
 */
public class MenuFlowTest
{
    /**
     * Resource id of the built flow, written as 900000.bin.
     */
    private static final int FLOW_ID = 900000;
    /**
     * 50 events in all, of which the last 20, from GOTO, are state changes.
     */
    private static final int EVENT_COUNT = 50, GOTO = 30;

    /**
     * Writes one five-byte image entry: the int -1 and one zero byte.
     */
    private static void image(DataOutputStream out) throws Exception
    {
        out.writeInt(-1);
        out.writeByte(0);
    }

    /**
     * Writes one menu item: kind byte 0, the text id, three image entries and the event byte.
     */
    private static void item(DataOutputStream out, int textId, int event) throws Exception
    {
        out.writeByte(0);
        out.writeInt(textId);
        for (int i = 0; i < 3; i++)
            image(out);
        out.writeByte(event);
    }

    /**
     * Writes a menu record: the item count, three fixed bytes, the title text id, one image entry,
     * the soft key block, then the items.
     */
    private static byte[] menu(int titleId, int[][] items) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(items.length);
        out.write(new byte[] { 1, 1, 0 });
        out.writeInt(titleId);
        image(out);
        // SELECT and BACK fill the soft key slots, each followed by 0xFF; the test later finds
        // BACK shown as soft key 1.
        out.write(new byte[] { 0, SoftkeyIDs.SK_ID_SELECT, (byte) 0xFF, SoftkeyIDs.SK_ID_BACK, (byte) 0xFF });
        for (int i = 0; i < items.length; i++)
        {
            // An event of -2 marks a title row, written as kind 4 with its text and one image but
            // no event byte; the test later finds this row skipped by the selection.
            if (items[i][1] == -2)
            {
                out.writeByte(4);
                out.writeInt(items[i][0]);
                image(out);
            }
            else
                item(out, items[i][0], items[i][1]);
        }
        return bytes.toByteArray();
    }

    /** Writes the flow where Toolkit finds resource FLOW_ID. */
    private static void writeFlow() throws Exception
    {
        byte[][] records = new byte[50][];
        // All three items of state 18 send event GOTO + 6, which leads to state 6.
        records[18] = menu(TextIDs.TID_PROFILE, new int[][] { { 60, GOTO + 6 }, { 85, GOTO + 6 }, { 42, GOTO + 6 } });
        // State 6 has title text 19, item 10 with event 0xFF, and item 11 with event GOTO + 18,
        // which leads back to state 18.
        records[6] = menu(-1, new int[][] { { 19, -2 }, { 10, 0xFF }, { 11, GOTO + 18 } });
        byte[] gameScreen = { 0 }, branch = { (byte) 0xFF, (byte) 0xFF };

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(EVENT_COUNT);
        out.writeByte(0);
        for (int e = 0; e < EVENT_COUNT; e++)
            out.writeShort(e >= GOTO ? e - GOTO : -1);
        out.write(new byte[] { 6, 22, 17, 11 });
        for (int s = 0; s < 50; s++)
            out.writeByte(-1);
        // The header before the record bodies is 2 + 100 + 4 + 50 + 100 + 1 = 257 bytes, so the
        // first offset is 257 and each later one adds the lengths of the records before it.
        int offset = 2 + 2 * EVENT_COUNT + 4 + 50 + 100 + 1;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int s = 0; s < 50; s++)
        {
            // States 39 and up get the two 0xFF bytes, states 22 to 38 a single zero byte, and
            // other states without a menu an empty menu record.
            byte[] record = s >= 39 ? branch : s >= 22 ? gameScreen : records[s] != null ? records[s] : menu(-1, new int[0][]);
            out.writeShort(offset + body.size());
            body.write(record);
        }
        // This byte follows the offset table and comes before the bodies; the flow's first state
        // is later found to be 18.
        out.writeByte(18);
        out.write(body.toByteArray());

        // The file goes under the test classpath root, in assets, named by the id; the directory
        // is created if needed and an earlier file is overwritten.
        File assets = new File(new File(MenuFlowTest.class.getResource("/").toURI()), "assets");
        assets.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(assets, FLOW_ID + ".bin")))
        {
            file.write(bytes.toByteArray());
        }
    }

    /**
     * Each frame passes 50 as the elapsed time, so 20 frames give 1000.
     */
    private static void run(FlowProcessor flow, int frames)
    {
        for (int i = 0; i < frames; i++)
            flow.logicUpdate(50);
    }

    private static int state(FlowProcessor flow) throws Exception
    {
        return (Integer) Emulator.field(flow, "mCurrentState");
    }

    private static MenuObject menu(FlowProcessor flow) throws Exception
    {
        return (MenuObject) Emulator.field(flow, "mCurrentMenu");
    }

    @Test
    public void menuSelectsByKeysItemEventChangesStateAndBackRestoresSelection() throws Exception
    {
        Emulator.device();
        writeFlow();
        // Toolkit is initialised and the two soft keys the menus name are created before the
        // processor loads the flow.
        Toolkit.initialize(null, Emulator.WIDTH, Emulator.HEIGHT);
        Toolkit.createSoftKey(SoftkeyIDs.SK_ID_SELECT, TextIDs.TID_GEN_SK_SELECT, null, (byte) 1);
        Toolkit.createSoftKey(SoftkeyIDs.SK_ID_BACK, TextIDs.TID_GEN_SK_BACK, null, (byte) 0);
        // One image font built from the default font fills every font slot of the menus and the
        // game.
        ImageFont font = new ImageFont(null, null, Font.getDefaultFont(), 0, -1);
        MenuObject.setDefaultImageFonts(font, font, font);
        Game game = new Game(new DCDynamite(), font, font, font, font);
        FlowProcessor flow = new FlowProcessor(FLOW_ID, game);

        run(flow, 20);
        assertEquals(18, state(flow));
        assertEquals(0, menu(flow).getSelectedItem());
        assertEquals("the menu shows its soft keys", SoftkeyIDs.SK_ID_BACK, Toolkit.getShownSoftKey(1));

        // Both DOWNs take effect by the next frame, moving the selection from item 0 to item 2.
        flow.keyEventOccurred(Statics.KEYCODE_KEY_DOWN, 0);
        flow.keyEventOccurred(Statics.KEYCODE_KEY_DOWN, 0);
        run(flow, 1);
        assertEquals(2, menu(flow).getSelectedItem());
        flow.keyEventOccurred(Statics.KEYCODE_KEY_UP, 0);
        // UP returns to item 1, and the action key fires its event 36, leading to state 6.
        flow.keyEventOccurred(Statics.KEYCODE_ACTION_KEY, 0);
        run(flow, 20);
        assertEquals(6, state(flow));
        assertEquals("the title item is not selectable", 1, menu(flow).getSelectedItem());

        // Soft key events pass the soft key id with 3 as the second argument; key codes pass 0.
        flow.keyEventOccurred(SoftkeyIDs.SK_ID_BACK, 3);
        run(flow, 20);
        assertEquals(18, state(flow));
        assertEquals("back restores the selection", 1, menu(flow).getSelectedItem());

        // The "no" item leads back the same way, by its event
        flow.keyEventOccurred(Statics.KEYCODE_ACTION_KEY, 0);
        run(flow, 20);
        flow.keyEventOccurred(Statics.KEYCODE_KEY_DOWN, 0);
        // DOWN moves from item 1 to item 2, whose event 48 leads to state 18, and SELECT fires it.
        flow.keyEventOccurred(SoftkeyIDs.SK_ID_SELECT, 3);
        run(flow, 20);
        assertEquals(18, state(flow));
        // Reaching state 18 by this event leaves the history pointer back at 0, as BACK did.
        assertEquals("the history is empty again", 0, ((Integer) Emulator.field(flow, "mStateHistoryPointer")).intValue());

        // Back with no history stays, and the next step forward is stored as before
        flow.keyEventOccurred(SoftkeyIDs.SK_ID_BACK, 3);
        run(flow, 20);
        assertEquals(18, state(flow));
        flow.keyEventOccurred(Statics.KEYCODE_ACTION_KEY, 0);
        run(flow, 20);
        assertEquals(6, state(flow));
        // One step forward stores exactly one history entry.
        assertEquals(1, ((Integer) Emulator.field(flow, "mStateHistoryPointer")).intValue());
    }
}
