/*
 * An on-screen sprite button that turns pointer input inside its collision box into state changes
 * and, on release, an event. pointerEventOccurred only records a pending state; logicUpdate
 * applies it on the next tick, switching animation, and a released state returns the stored event
 * once before falling back to 0.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class IconButton implements IButton
{
    /**
     * mButtonX/Y mark the hit area's top-left corner; the draw position is shifted by the sprite's
     * collision box offset.
     */
    private int mButtonX, mButtonY, mButtonDrawX, mButtonDrawY;
    private int mButtonPivotX, mButtonPivotY;
    private int mButtonCollisionWidth, mButtonCollisionHeight;
    private int mState;
    /**
     * Pending state that logicUpdate applies; -1 means nothing pending.
     */
    private int mNextState;
    /**
     * Event code then value, returned as this same array on every release.
     */
    private int[] mEvent = new int[2];
    
    /**
     * Static flag shared by all buttons, set on any release; this class never clears it.
     */
    public static boolean ResetPlayerMovment = false;
    
    private SpriteObject mButtonGraphics;
    
    public IconButton(int buttonX, int buttonY, int[] buttonSprite, int onEvent, int eventValue, int defaultState)
    {
        mButtonGraphics = SpriteObjectWrapper.loadSpriteObject(buttonSprite, true);
        mEvent[0] = onEvent;
        mEvent[1] = eventValue;
        setPosition(buttonX, buttonY);
        calculateDimensions();
        // collision box values: 0 = x, 1 = y, 2 = width, 3 = height
        mButtonCollisionHeight = SpriteObjectWrapper.getCollisionBoxValue(mButtonGraphics, 0, 3);
        mButtonCollisionWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonGraphics, 0, 2);
        mState = defaultState;
        mButtonPivotX = mButtonGraphics.getPivotX();
        mButtonPivotY = mButtonGraphics.getPivotY();
    }
    
    private void calculateDimensions()
    {
        // Measuring switches the sprite to animation 0, so the current animation and elapsed time
        // are saved here and restored after.
        int currState = mButtonGraphics.getCurrentAnimationIndex();
        int elapsedTime = mButtonGraphics.getElapsedTime();
        SpriteObjectWrapper.setAnimation(mButtonGraphics, 0, -2);
        // Example: a button at (100,50) whose box origin is (4,6) draws at (96,44), putting the
        // box corner on (100,50).
        mButtonDrawX = mButtonX - SpriteObjectWrapper.getCollisionBoxValue(mButtonGraphics, 0, 0);
        mButtonDrawY = mButtonY - SpriteObjectWrapper.getCollisionBoxValue(mButtonGraphics, 0, 1);
        SpriteObjectWrapper.setAnimation(mButtonGraphics, currState, -2);
        mButtonGraphics.setElapsedTime(elapsedTime);
    }
    
    public void destroy()
    {
        mButtonGraphics.freeResources();
        mButtonGraphics = null;
    }
    
    public void doDraw(Graphics g)
    {
        mButtonGraphics.draw(g, mButtonDrawX, mButtonDrawY);
    }
    
    public int getHeight()
    {
        return mButtonCollisionHeight;
    }
    
    public int getPivotX()
    {
        return 0;
    }
    
    public int getPivotY()
    {
        return 0;
    }
    
    public int getWidth()
    {
        return mButtonCollisionWidth;
    }
    
    public int getX()
    {
        return mButtonX;
    }

    public int getY()
    {
        return mButtonY;
    }
    
    public int[] logicUpdate(int elapsedTime)
    {
        int[] event = null;
        if (mNextState != -1)
        {
            mState = mNextState;
            // The state changes even when the sprite has no animation for it.
            if(mButtonGraphics.getAnimationCount() > mNextState)
            {
                SpriteObjectWrapper.setAnimation(mButtonGraphics, mNextState, -1);
                mButtonPivotX = mButtonGraphics.getPivotX();
                mButtonPivotY = mButtonGraphics.getPivotY();
            }
            mNextState = -1;
        }
        // A released state lasts one tick: it reverts to 0 and fires the event without advancing
        // the sprite.
        if (mState == 2)
        {
            mState = 0;
            SpriteObjectWrapper.setAnimation(mButtonGraphics, mState, -2);
            event = mEvent;
        }
        else
        {
            mButtonGraphics.logicUpdate(elapsedTime);
        }
        return event;
    }
    
    public boolean pointerEventOccurred(int x, int y, int pType)
    {
        boolean canSelect = false;
        // Bounds are inclusive, so the hit area is one pixel wider and taller than the box.
        if (x >= mButtonX && x <= (mButtonX + mButtonCollisionWidth) && y >= mButtonY && y <= (mButtonY + mButtonCollisionHeight))
        {
            canSelect = true;
        }
        // pointer type 1 is a release
        if (pType == 1 && canSelect)
        {
            mNextState = 2;
            ResetPlayerMovment = true;
        }
        else if (pType != 1 && canSelect)
        {
            if (mState != 1)
                mNextState = 1;
        }
        else
        {
            if (mState != 0)
                mNextState = 0;
        }
        // Reports a hit for any pointer type.
        return canSelect;
    }
    
    public void resetState()
    {
        mState = 0;
        SpriteObjectWrapper.setAnimation(mButtonGraphics, mState, -2);
    }
    
    public void setPosition(int x, int y)
    {
        mButtonX = x;
        mButtonY = y;
        calculateDimensions();
    }
    
    public void setSize(int width, int height)
    {
        // Size comes only from the collision box, so this is ignored.
        return;
    }
}
