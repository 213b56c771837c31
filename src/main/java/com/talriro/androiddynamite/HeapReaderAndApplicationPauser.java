/*
 * Holds the pause flag that the canvas sets when hidden and clears when shown.
 */
package com.talriro.androiddynamite;

/**
 * Tells whether the application is paused: from the moment the canvas is hidden until it is
 * shown again.
 */
public class HeapReaderAndApplicationPauser
{
    static boolean smPaused;

    public static boolean isPaused()
    {
        return smPaused;
    }
}
