/*
 * Runs the game's MIDlet in one MicroEmulator instance and gives tests a player's controls along
 * with reflective access to the game's private state. smCommon is created once and kept, so the
 * device and its JAD properties are set up only at the first start. Later starts stop the running
 * game and delete its record stores, while restart keeps them. Input goes through the emulator's
 * DisplayAccess with short sleeps, so each press and release reaches the game loop, and every wait
 * polls a Condition until it holds or TIMEOUT passes. Flow states, menus and the engine are
 * reached by walking named private fields with field().
 */
package com.talriro.androiddynamite;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Starts the game as its users do, as the MIDlet DCDynamite in MicroEmulator (headless, a
 * 480x800 screen, records in memory), and acts on it as a player would: keys, soft keys and
 * taps through the emulator's display. A restart keeps the records.
 */
class Emulator
{
    /**
     * Matches the --resizableDevice size passed in device(), so tap and image coordinates in the
     * tests are screen pixels.
     */
    static final int WIDTH = 480, HEIGHT = 800;
    /**
     * The limit in milliseconds for every waitFor and for joining the game loop in stop().
     */
    private static final long TIMEOUT = 20000;

    /**
     * The emulator core, taken from a Headless instance by reflection; it is null until device()
     * first runs and is never reset, which is how start() tells a first launch from a later one.
     */
    private static Common smCommon;

    /**
     * Starts the game as on a new device, with no records; properties are JAD attributes, name
     * then value (they are read at the first start of the test class).
     */
    static DCDynamite start(String... properties) throws Exception
    {
        // A game can be running, and records can exist, only after a first launch; the records are
        // deleted so each start looks like a new install.
        if (smCommon != null)
        {
            stop();
            String[] stores = RecordStore.listRecordStores();
            // listRecordStores can return null when no stores exist, hence the null check.
            for (int i = 0; stores != null && i < stores.length; i++)
                RecordStore.deleteRecordStore(stores[i]);
        }
        return launch(properties);
    }

    private static DCDynamite launch(String... properties) throws Exception
    {
        // device() configures only on its first call, so properties passed to later starts are
        // ignored.
        device(properties);
        // a start is a new process on a device: no trial play timer left running (a static) by the game before
        DChocMIDlet.stopDemoTimer();
        // Starts the MIDlet; the game is then reached through DChocMIDlet's static instance.
        smCommon.initMIDlet(true);
        DCDynamite game = (DCDynamite) DChocMIDlet.getInstance();
        // The wait ends when display access exists, or earlier if the game has already asked to
        // exit, so a start that quits at once does not run out the timeout.
        waitFor("the main loop", () -> game.m_exitApplication || displayAccess() != null);
        return game;
    }

    /** Sets up the emulated device (screen, fonts, records) without starting the game. */
    static void device(String... properties) throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        // initParams runs only here, so the screen size and JAD of the first start stay for every
        // later start.
        if (smCommon == null)
        {
            // Headless keeps its Common in a private field named emulator; reading that field
            // gives the emulator core directly.
            Field field = Headless.class.getDeclaredField("emulator");
            field.setAccessible(true);
            smCommon = (Common) field.get(new Headless());
            // Records are kept in memory, classes come from the system class loader, and the
            // screen is WIDTH by HEIGHT pixels.
            List<String> args = new ArrayList<String>(Arrays.asList("--rms", "memory", "--appclassloader", "system",
                    "--resizableDevice", "" + WIDTH, "" + HEIGHT));
            if (properties.length > 0)
            {
                java.io.File jad = java.io.File.createTempFile("game", ".jad");
                jad.deleteOnExit();
                // A JAD with one MIDlet naming the game class, followed by one "name: value" line
                // per pair, so ("Toolkit-Property-16", "on") becomes "Toolkit-Property-16: on"; an
                // odd number of arguments overruns the array at properties[i + 1].
                StringBuilder text = new StringBuilder("MIDlet-1: Game,,com.talriro.androiddynamite.DCDynamite\n");
                for (int i = 0; i < properties.length; i += 2)
                    text.append(properties[i]).append(": ").append(properties[i + 1]).append('\n');
                java.nio.file.Files.write(jad.toPath(), text.toString().getBytes("UTF-8"));
                args.add("--propertiesjad");
                args.add(jad.getPath());
            }
            args.add(DCDynamite.class.getName());
            // Uses MicroEmulator's default device descriptor with the J2SE device class; the game
            // class name, added last to args, is the MIDlet to run.
            smCommon.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        }
    }

    /** Starts the game and takes it to the main menu: English, sound off, past the splash,
     *  the title and the trial notice. */
    static DCDynamite startToMainMenu(String... properties) throws Exception
    {
        // Each key is sent only after waitForState finds the expected flow state settled, so no
        // press is lost while a screen loads.
        DCDynamite game = start(properties);
        waitForState(game, 8);
        action(Canvas.FIRE);
        waitForState(game, 7);
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        waitFor("the title", () -> state(game) == 23);
        action(Canvas.FIRE);
        waitForState(game, 27);
        leftSoftKey();
        waitForState(game, 0);
        return game;
    }

    /** Goes on through the characters' lines and notices (OK) until the key shows on the side. */
    static void okUntil(int side, int key) throws Exception
    {
        okUntil(side, key, () -> true);
    }

    /** Goes on through the characters' lines and notices (OK) until, between two frames, the key shows on the side
     *  and the screen is at rest. */
    private static void okUntil(int side, int key, Condition atRest) throws Exception
    {
        // Read under the frame lock, so the soft key and the at-rest check come from the same
        // frame and no frame can change one between the two reads.
        Condition shown = () -> {
            synchronized (frameLock())
            {
                return Toolkit.getShownSoftKey(side) == key && atRest.holds();
            }
        };
        // Up to 40 rounds of 500 ms, pressing the left soft key whenever it shows OK; waitFor then
        // allows up to TIMEOUT more for the key to appear.
        for (int i = 0; i < 40 && !shown.holds(); i++)
        {
            Thread.sleep(500);
            if (Toolkit.getShownSoftKey(0) == SoftkeyIDs.SK_ID_OK)
                leftSoftKey();
        }
        waitFor("soft key " + key, shown);
    }

    /** Goes on through the map's lines and notices until it shows PLAY with none left to come: the lines of a mine
     *  that opens and the notices of achievements come in over the map after PLAY shows, and take its keys. */
    static void okUntilMapAtRest(DCDynamite game) throws Exception
    {
        // The map screen object, reached through the flow processor and its handler.
        Object map = field(field(field(game, "mCurrentFlowProcessor"), "mFlowHandler"), "mMap");
        okUntil(0, SoftkeyIDs.SK_ID_PLAY, () -> {
            CharacterInfo lines = (CharacterInfo) field(map, "mCharacterInfo");
            // At rest means no text box, no pending achievement notice, and no character line
            // shown or queued.
            return field(map, "mTextBox") == null && !Statistics.getInstance().newAchievementUnlocked()
                    && !lines.isCharacterInfoScreenActivated() && lines.isCharacterInfoScreenStackEmpty();
        });
    }

    /** From the main menu to the map, past the story intro and the opening dialogue of a first visit. */
    static void toMap(DCDynamite game) throws Exception
    {
        // Item 2 of the main menu leads to flow state 38; the right soft key is pressed once Map's
        // state is no longer 0.
        choose(game, 2);
        waitForState(game, 38);
        waitFor("the story intro", () -> Map.getMapState() != 0);
        rightSoftKey();
        okUntilMapAtRest(game);
    }

    /** From the main menu into a mine chosen on the map (opened for the test), past the trial
     *  notice, the briefing and the characters' lines, to play; returns the running engine. The
     *  trial's play timer is stopped, so a slow machine's play is not ended by its 60 s. */
    static GameEngine toMine(DCDynamite game, int level) throws Exception
    {
        toMap(game);
        // The statics are set directly, so any level is open and selected before FIRE on the map
        // enters it, without playing the levels before it.
        Game.smLevelStates[level] = Game.LEVEL_STATE_OPEN;
        Game.smSelectedLevel = (byte) level;
        action(Canvas.FIRE);
        waitForState(game, 32);
        leftSoftKey();
        waitForState(game, 30);
        // Play has begun when the right soft key shows PAUSE; until then, OK presses clear the
        // characters' lines.
        okUntil(1, SoftkeyIDs.SK_ID_PAUSE);
        stopTrialTimer();
        return engine(game);
    }

    /** Stops the trial's play timer between two frames (a frame adds its time to it). */
    static void stopTrialTimer() throws Exception
    {
        synchronized (frameLock())
        {
            DChocMIDlet.stopDemoTimer();
        }
    }

    /** The lock each frame of the game's main loop holds: what a test changes under it is seen whole by the next frame. */
    static Object frameLock() throws Exception
    {
        return field(DChocMIDlet.getInstance(), "mFrameLock");
    }

    static GameEngine engine(DCDynamite game) throws Exception
    {
        return (GameEngine) field(field(field(game, "mCurrentFlowProcessor"), "mFlowHandler"), "mGameEngine");
    }

    /** Ends the running game (as the device does) and starts it again with the same records. */
    static DCDynamite restart() throws Exception
    {
        stop();
        return launch();
    }

    /** Ends the running game and waits for its main loop to end: the loop's last act, notifyDestroyed, starts the
     *  emulator's launcher, which would end a game started before it. */
    private static void stop() throws Exception
    {
        // With no instance, or no loop thread, nothing is running, as at the first start.
        DChocMIDlet game = DChocMIDlet.getInstance();
        Thread loop = game == null ? null : (Thread) field(game, "mThread");
        if (loop != null)
        {
            // The exit flag lets the loop end on its own; join waits at most TIMEOUT, and a loop
            // still alive after that fails the test.
            game.m_exitApplication = true;
            loop.join(TIMEOUT);
            if (loop.isAlive())
                throw new AssertionError("the game's main loop did not end");
        }
    }

    static DisplayAccess displayAccess()
    {
        // Null until a MIDlet is running, which launch() polls for.
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private static Canvas canvas()
    {
        // Takes the current displayable to be a Canvas; key codes come from it, so game actions
        // map the way the device maps them.
        return (Canvas) displayAccess().getCurrent();
    }

    /** Presses and releases the key of a MIDP game action (Canvas.UP, Canvas.FIRE, ...). */
    static void action(int gameAction) throws Exception
    {
        key(canvas().getKeyCode(gameAction));
    }

    static int keyCode(int gameAction)
    {
        return canvas().getKeyCode(gameAction);
    }

    /** Presses and releases a MIDP key code. */
    static void key(int keyCode) throws Exception
    {
        hold(keyCode, 100);
    }

    /** Holds a MIDP key code down for the given time, as a player keeping a key pressed. */
    static void hold(int keyCode, int milliseconds) throws Exception
    {
        displayAccess().keyPressed(keyCode);
        Thread.sleep(milliseconds);
        displayAccess().keyReleased(keyCode);
        // The pause after release lets the game see the key go up before any next press.
        Thread.sleep(100);
    }

    static void leftSoftKey() throws Exception
    {
        key(Statics.KEYCODE_LEFT_SOFTKEY);
    }

    static void rightSoftKey() throws Exception
    {
        key(Statics.KEYCODE_RIGHT_SOFTKEY);
    }

    static void tap(int x, int y) throws Exception
    {
        // Press, 100 ms, then release at the same point, so the game sees a short tap and not a
        // drag.
        displayAccess().pointerPressed(x, y);
        Thread.sleep(100);
        displayAccess().pointerReleased(x, y);
        Thread.sleep(100);
    }

    /** The menu of the state the game shows, or null. */
    static MenuObject menu(DCDynamite game) throws Exception
    {
        return (MenuObject) field(field(game, "mCurrentFlowProcessor"), "mCurrentMenu");
    }

    /** Moves the selection down to the menu's item index by keys, then activates it. */
    static void choose(DCDynamite game, int index) throws Exception
    {
        // Only presses DOWN, at most 20 times; an index not reached by then fails the assertion
        // before FIRE.
        for (int i = 0; i < 20 && menu(game).getSelectedItem() != index; i++)
            action(Canvas.DOWN);
        assertEquals("selected item", index, menu(game).getSelectedItem());
        action(Canvas.FIRE);
    }

    /** Taps the middle of the menu's item index, where the menu was last drawn. */
    static void tapItem(DCDynamite game, int index) throws Exception
    {
        MenuObject menu = menu(game);
        Object item = ((Object[]) field(menu, "mItems"))[index];
        // The item's screen y is the menu's draw y plus its view top and content offset, plus the
        // item's top and half its height: for example 100 + 20 + 0 + 60 + 40 / 2 = 200.
        int y = (Integer) field(menu, "mDrawY") + (Integer) call(menu, "viewTop") + (Integer) call(menu, "contentOffset")
                + (Integer) field(item, "y") + (Integer) field(item, "height") / 2;
        tap(WIDTH / 2, y);
    }

    private static Object call(Object object, String method) throws Exception
    {
        // Looks only in the object's own class, unlike field(), and calls a method that takes no
        // arguments.
        java.lang.reflect.Method m = object.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(object);
    }

    /**
     * A check that may throw, so conditions can read fields by reflection.
     */
    interface Condition
    {
        boolean holds() throws Exception;
    }

    static void waitFor(String what, Condition condition) throws Exception
    {
        // Polls every 50 ms and fails, naming what it waited for, once TIMEOUT has passed.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** The flow state the game shows (FlowProcessor's current state), -1 while there is none. */
    static int state(DCDynamite game) throws Exception
    {
        Object flow = field(game, "mCurrentFlowProcessor");
        return flow == null ? -1 : ((Integer) field(flow, "mCurrentState")).intValue();
    }

    /** Waits until the game shows the given flow state, loaded and with no change pending. */
    static void waitForState(DCDynamite game, int state) throws Exception
    {
        try
        {
            waitFor("state " + state, () -> state(game) == state && settled(game));
        }
        catch (AssertionError e)
        {
            // Adds the current state to the message, to show where the flow stopped.
            throw new AssertionError(e.getMessage() + " (now " + state(game) + ")");
        }
        Thread.sleep(400);
    }

    private static boolean settled(DCDynamite game) throws Exception
    {
        Object flow = field(game, "mCurrentFlowProcessor");
        // Settled means not loading and mNextState equal to the processor's own NO_STATE_CHANGE,
        // which is read by reflection rather than copied here.
        return !((Boolean) field(flow, "mLoading")).booleanValue()
                && ((Integer) field(flow, "mNextState")).intValue() == ((Integer) field(flow, "NO_STATE_CHANGE")).intValue();
    }

    static Object field(Object object, String name) throws Exception
    {
        // Walks from the runtime class up through its superclasses, so inherited private fields
        // are found; the first class that declares the name wins.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
        {
            try
            {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // Primitive fields come back boxed, hence the Integer and Boolean casts at the
                // callers.
                return field.get(object);
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
