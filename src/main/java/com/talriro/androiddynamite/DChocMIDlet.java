/*
 * Runs the game as a MIDlet: one thread loops at a fixed frame time, drains the events that canvas
 * callbacks queue, advances the application's logic by a clamped elapsed time, and repaints. Frame
 * work and painting hold the same lock, so logic and drawing never overlap. The pause flag, a hold
 * after resuming and a free-trial play clock decide whether logic runs and when app event 5 fires.
 * Input on a shown soft key becomes a soft key event before any other mapping.
 */
package com.talriro.androiddynamite;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet base of the application: a full-screen canvas and a main loop thread. Each frame it
 * hands the canvas's key, pointer and pause events to the application, then calls
 * logicUpdate(elapsed ms) and paints through doDraw with the soft keys on top.
 *
 * Events reach the application type first: keyEventOccurred(type, key) with 0 press, 1 release
 * and 3 soft key (key = the soft key id); pointerEventOccurred(type, x, y) with 0 press,
 * 1 release, 2 drag; appEventOccurred(1) when the canvas is hidden and (5) when the free trial's
 * play time of a play is used up.
 */
public abstract class DChocMIDlet extends MIDlet implements Runnable
{
    /**
     * Target length of one frame in ms; the loop sleeps off whatever the frame did not use.
     */
    private static final int FRAME_TIME = 40;
    /**
     * The largest elapsed time that one logic update is given, in ms.
     */
    private static final int MAX_FRAME_STEP = 200;

    private static DChocMIDlet smInstance;
    private static boolean smSkipTimer;
    /**
     * Logic is held while the clock is before this time; 0 means no hold.
     */
    private static long smManualPauseEnd;
    /**
     * Play time counted in ms, or -1 while the trial clock is off.
     */
    private static int smDemoTime = -1;

    public boolean m_exitApplication;

    private final GameCanvas mCanvas = new GameCanvas();
    /**
     * Queue of int arrays, filled on the UI thread and drained by the loop thread; the first
     * element picks a key, pointer or app event.
     */
    private final Vector mEvents = new Vector();
    /**
     * Held by frame and by paint, so neither runs while the other does.
     */
    private final Object mFrameLock = new Object();
    private Thread mThread;
    private long mLastFrameTime;

    public DChocMIDlet()
    {
        smInstance = this;
    }

    public static DChocMIDlet getInstance()
    {
        return smInstance;
    }

    public abstract void logicUpdate(int elapsedTime);

    public abstract void doDraw(Graphics g);

    public abstract void keyEventOccurred(int type, int key);

    public abstract void pointerEventOccurred(int type, int x, int y);

    public abstract void appEventOccurred(int type);

    public abstract String[][] getHighscoreTables();

    public abstract String getFormattedScore(int table, int offset, int score);

    /** This frame's time does not count towards the free trial's play time. */
    public static void skipTimer()
    {
        smSkipTimer = true;
    }

    /** The next frame counts its time from now, so long work (loading) does not leap the game. */
    public void resetTimer()
    {
        mLastFrameTime = System.currentTimeMillis();
    }

    /**
     * Ends the hold that follows a return from pause (Statics.MANUAL_PAUSE_TIME) at once: the
     * caller is doing work that must not wait.
     */
    public static void skipManualPause()
    {
        smManualPauseEnd = 0;
    }

    protected void startApp()
    {
        // Setup runs on the first start only; a later start after a pause reuses the canvas and
        // the thread.
        if (mThread == null)
        {
            mCanvas.setFullScreenMode(true);
            Toolkit.initialize(this, mCanvas.getWidth(), mCanvas.getHeight());
            mThread = new Thread(this);
        }
        // Set again, the current canvas would get showNotify and then a late hideNotify (paused for good)
        if (Display.getDisplay(this).getCurrent() != mCanvas)
            Display.getDisplay(this).setCurrent(mCanvas);
        resetTimer();
        if (!mThread.isAlive())
            mThread.start();
    }

    protected void pauseApp()
    {
        // Reaches the application as app event 1, the same as a hidden canvas, and is delivered in
        // the next frame.
        postEvent(new int[] { 2, 1 });
    }

    protected void destroyApp(boolean unconditional)
    {
        // Only raises the flag: the loop finishes its frame, calls this again and then
        // notifyDestroyed.
        m_exitApplication = true;
        Toolkit.stopMusic();
    }

    public void run()
    {
        while (!m_exitApplication)
        {
            long start = System.currentTimeMillis();
            synchronized (mFrameLock)
            {
                frame(start);
            }
            mCanvas.repaint();
            mCanvas.serviceRepaints();
            // A frame that took 15 ms sleeps 25 ms; one that took over 40 ms still sleeps 1 ms.
            long wait = FRAME_TIME - (System.currentTimeMillis() - start);
            try
            {
                Thread.sleep(wait > 0 ? wait : 1);
            }
            catch (InterruptedException e)
            {
            }
        }
        destroyApp(true);
        notifyDestroyed();
    }

    private void frame(long now)
    {
        // A 1000 ms stall gives 200, and a clock that ran backwards gives 0. The last frame time
        // moves on even when logic is skipped below, so a pause never piles up elapsed time.
        int elapsed = (int) Math.min(Math.max(now - mLastFrameTime, 0), MAX_FRAME_STEP);
        mLastFrameTime = now;

        // Events are delivered first, even while paused or held, so the application hears of
        // pauses and input in arrival order.
        while (!mEvents.isEmpty())
        {
            int[] event = (int[]) mEvents.elementAt(0);
            mEvents.removeElementAt(0);
            if (event[0] == 0)
                keyEventOccurred(event[1], event[2]);
            else if (event[0] == 1)
                pointerEventOccurred(event[1], event[2], event[3]);
            else
                appEventOccurred(event[1]);
        }
        // While paused or inside the resume hold, neither the logic nor the trial clock advances.
        if (HeapReaderAndApplicationPauser.isPaused() || now < smManualPauseEnd)
            return;

        // Cleared before logicUpdate, so only a skipTimer call made during this update keeps its
        // time off the trial clock.
        smSkipTimer = false;
        logicUpdate(elapsed);
        if (!smSkipTimer && smDemoTime >= 0)
        {
            smDemoTime += elapsed;
            if (smDemoTime >= Statics.DEMO_TIME_LIMIT * 1000)
            {
                // The clock switches itself off before the event, so event 5 fires once per
                // startDemoTimer.
                smDemoTime = -1;
                appEventOccurred(5);
            }
        }
    }

    /**
     * Starts the free trial's play timer from zero: frames that do not skipTimer() count, and
     * at Statics.DEMO_TIME_LIMIT seconds the application gets app event 5.
     */
    static void startDemoTimer()
    {
        smDemoTime = 0;
    }

    static void stopDemoTimer()
    {
        smDemoTime = -1;
    }

    private void postEvent(int[] event)
    {
        mEvents.addElement(event);
    }

    private void postKey(int type, int midpKeyCode)
    {
        int softKey = -1;
        // A result other than -1 marks a soft key. Only its press is posted, as type 3 with the
        // soft key id, and its release is dropped.
        if (midpKeyCode == Statics.KEYCODE_LEFT_SOFTKEY)
            softKey = Toolkit.getShownSoftKey(0);
        else if (midpKeyCode == Statics.KEYCODE_RIGHT_SOFTKEY)
            softKey = Toolkit.getShownSoftKey(1);
        if (softKey != -1)
        {
            if (type == 0)
                postEvent(new int[] { 0, 3, softKey });
            return;
        }
        // Keys the game lacks map to 0 and are not posted.
        int key = toolkitKeyCode(midpKeyCode);
        if (key != 0)
            postEvent(new int[] { 0, type, key });
    }

    /** The toolkit code (Statics.KEYCODE_*) of a MIDP key code, 0 for keys the game lacks. */
    private int toolkitKeyCode(int midpKeyCode)
    {
        // Relies on Statics.KEYCODE_KEY_0 to KEY_9 being consecutive: KEY_NUM5 maps to
        // KEYCODE_KEY_0 plus 5.
        if (midpKeyCode >= Canvas.KEY_NUM0 && midpKeyCode <= Canvas.KEY_NUM9)
            return Statics.KEYCODE_KEY_0 + midpKeyCode - Canvas.KEY_NUM0;
        if (midpKeyCode == Canvas.KEY_STAR)
            return Statics.KEYCODE_KEY_STAR;
        if (midpKeyCode == Canvas.KEY_POUND)
            return Statics.KEYCODE_KEY_POUND;
        int action;
        try
        {
            // getGameAction throws IllegalArgumentException for an invalid key code, and such keys
            // map to 0.
            action = mCanvas.getGameAction(midpKeyCode);
        }
        catch (IllegalArgumentException e)
        {
            return 0;
        }
        switch (action)
        {
            case Canvas.UP: return Statics.KEYCODE_KEY_UP;
            case Canvas.DOWN: return Statics.KEYCODE_KEY_DOWN;
            case Canvas.LEFT: return Statics.KEYCODE_KEY_LEFT;
            case Canvas.RIGHT: return Statics.KEYCODE_KEY_RIGHT;
            case Canvas.FIRE: return Statics.KEYCODE_ACTION_KEY;
            default: return 0;
        }
    }

    private void postPointer(int type, int x, int y)
    {
        // Follows the soft key rule of postKey, so drags and releases on a soft key are dropped.
        int softKey = Toolkit.getSoftKeyAt(x, y);
        if (softKey != -1)
        {
            if (type == 0)
                postEvent(new int[] { 0, 3, softKey });
            return;
        }
        postEvent(new int[] { 1, type, x, y });
    }

    private class GameCanvas extends Canvas
    {
        protected void paint(Graphics g)
        {
            synchronized (mFrameLock)
            {
                doDraw(g);
                Toolkit.drawSoftKeys(g);
            }
        }

        protected void sizeChanged(int w, int h)
        {
            Toolkit.setScreenSize(w, h);
        }

        protected void keyPressed(int keyCode)
        {
            postKey(0, keyCode);
        }

        protected void keyReleased(int keyCode)
        {
            postKey(1, keyCode);
        }

        protected void pointerPressed(int x, int y)
        {
            postPointer(0, x, y);
        }

        protected void pointerReleased(int x, int y)
        {
            postPointer(1, x, y);
        }

        protected void pointerDragged(int x, int y)
        {
            postPointer(2, x, y);
        }

        protected void hideNotify()
        {
            // The flag is set at once on the UI thread, so logic stops from the next frame while
            // the app event waits in the queue.
            HeapReaderAndApplicationPauser.smPaused = true;
            postEvent(new int[] { 2, 1 });
        }

        protected void showNotify()
        {
            // A resume from a real pause starts the hold when manual pause is on, and the timer
            // reset keeps the hidden time out of the next elapsed value.
            if (HeapReaderAndApplicationPauser.smPaused && Statics.USE_MANUAL_PAUSE)
                smManualPauseEnd = System.currentTimeMillis() + Statics.MANUAL_PAUSE_TIME;
            HeapReaderAndApplicationPauser.smPaused = false;
            resetTimer();
        }
    }
}
