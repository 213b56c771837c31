/*
 * Holds a cursor image and the hot-spot offset within it, set only at construction and returned by
 * getters as the same references passed in.
 */
package com.talriro.androiddynamite;

public class MouseCursor
{
    private DChocImage cursorImage = null;

    private int hotSpotX = 0;
    private int hotSpotY = 0;

    public MouseCursor(DChocImage cursorImage, int hotSpotX, int hotSpotY)
    {
        this.cursorImage = cursorImage;
        this.hotSpotX = hotSpotX;
        this.hotSpotY = hotSpotY;
    }

    public int getHotSpotX()
    {
        return hotSpotX;
    }

    public int getHotSpotY()
    {
        return hotSpotY;
    }

    public DChocImage getImage()
    {
        return cursorImage;
    }

}
