/*
 * Contract of a drawable, positionable button that takes pointer events and reports its firing
 * through logicUpdate's returned pair.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * An on-screen button; logicUpdate returns {eventId, value} when the button fires.
 */
public interface IButton
{
    void doDraw(Graphics g);

    int getHeight();

    int getWidth();

    int[] logicUpdate(int elapsedTime);

    boolean pointerEventOccurred(int x, int y, int type);

    void setPosition(int x, int y);
}
