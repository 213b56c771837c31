/*
 * Static helpers that print to standard output only when the matching Statics switch is on. A
 * failed assertion prints one line and returns without throwing.
 */
package com.talriro.androiddynamite;

/**
 * Debug output and assertions, switched by Statics.DEBUG_VERBOSE and Statics.DEBUG_ASSERTIONS.
 */
public class Debugger
{
    public static void verbose(String message)
    {
        if (Statics.DEBUG_VERBOSE)
            System.out.println(message);
    }

    /** Reports the message when the condition is false; the game goes on. */
    public static void doAssert(boolean condition, String message)
    {
        if (Statics.DEBUG_ASSERTIONS && !condition)
            System.out.println("Assertion failed: " + message);
    }
}
