/*
 * An immutable rectangle given as x, y, width and height, where x and y are offsets from a frame's
 * pivot; a box at minus the pivot starts at the frame's top left.
 */
package com.talriro.androiddynamite;

/**
 * A rectangle of an animation frame, relative to the frame's pivot.
 */
public class CollisionBox
{
    private final int mX, mY, mWidth, mHeight;

    public CollisionBox(int x, int y, int width, int height)
    {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public int getX()
    {
        return mX;
    }

    public int getY()
    {
        return mY;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }
}
