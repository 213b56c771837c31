/*
 * Holds one animation as parallel per-frame arrays, all sized by the frame count given to the
 * constructor. DavinciUtilities fills them in, and the frame count and play length are read back
 * from the duration array.
 */
package com.talriro.androiddynamite;

/**
 * One Davinci animation: its frames, each with a size, a pivot (the point drawn at the sprite's
 * position, relative to the frame's top left), a duration in milliseconds and collision boxes
 * relative to the pivot. The art is a placeholder: a frame is drawn as a flat rectangle in the
 * animation's colour.
 */
public class Animation
{
    final int[] mWidth, mHeight, mPivotX, mPivotY, mDuration;
    final CollisionBox[][] mBoxes;
    final int mColor;

    Animation(int frameCount, int color)
    {
        mWidth = new int[frameCount];
        mHeight = new int[frameCount];
        mPivotX = new int[frameCount];
        mPivotY = new int[frameCount];
        mDuration = new int[frameCount];
        mBoxes = new CollisionBox[frameCount][];
        mColor = color;
    }

    public int getFrameCount()
    {
        return mDuration.length;
    }

    /** The length of one play in milliseconds. */
    int getLength()
    {
        // Sums the frame durations, so three frames of 100 ms give 300.
        int length = 0;
        for (int i = 0; i < mDuration.length; i++)
            length += mDuration[i];
        return length;
    }
}
