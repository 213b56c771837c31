/*
 * Keeps the playing state of one sprite over a shared array of animations: which animation plays,
 * how long it has played and how many plays it gets. logicUpdate advances the clock, and every
 * frame query (size, pivot, collision boxes, drawing) maps that clock to a frame index through
 * frameAt. clone shares the animation array but copies the three state fields, so copies advance
 * on their own. Drawing fills the frame's rectangle in the animation's colour at its pivot and
 * outlines it.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * Plays one of a set of Davinci animations: the current animation, its elapsed time and how
 * many times it plays (-1 for ever; 0 holds the current frame). Drawing puts the current frame's
 * pivot at the given point.
 */
public class SpriteObject
{
    /**
     * Shared by reference with every clone, so all of them read the same Animation objects.
     */
    private Animation[] mAnimations;
    /**
     * Index into mAnimations; it starts at 0, so the first animation plays until setAnimation
     * picks another.
     */
    private int mAnimation;
    /**
     * Time played since the current animation started, in the units logicUpdate is given; when
     * looping it runs past one play and frameAt wraps it.
     */
    private int mElapsedTime;
    /**
     * -1 plays for ever, 0 freezes the clock, and n > 0 stops after n plays; isFinishedAnimation
     * and frameAt both read it.
     */
    private int mLoopCount;

    /** A sprite that plays its first animation once. */
    public SpriteObject(Animation[] animations)
    {
        this(animations, false);
    }

    /** A sprite that plays its first animation for ever when loop is true, else once. */
    public SpriteObject(Animation[] animations, boolean loop)
    {
        mAnimations = animations;
        mLoopCount = loop ? -1 : 1;
    }

    /** A sprite sharing the animations, with its own playing state. */
    public SpriteObject clone()
    {
        // Built with the one-play constructor, but every state field is overwritten next, so that
        // loop setting does not carry over.
        SpriteObject copy = new SpriteObject(mAnimations);
        copy.mAnimation = mAnimation;
        copy.mElapsedTime = mElapsedTime;
        copy.mLoopCount = mLoopCount;
        return copy;
    }

    private Animation current()
    {
        return mAnimations[mAnimation];
    }

    /**
     * Plays animation index loopCount times (-1 for ever, 0 holds its first frame). It starts
     * from its beginning when restart is set, when it is another animation, or when it has
     * finished; otherwise it goes on from where it is.
     */
    public void setAnimation(int index, int loopCount, boolean restart)
    {
        // The finished check uses the old animation and count, so a finished one-shot is rewound
        // even when the same index is asked for without restart.
        if (restart || index != mAnimation || isFinishedAnimation())
            mElapsedTime = 0;
        mAnimation = index;
        mLoopCount = loopCount;
    }

    /** Shows the given frame of the current animation, from its start. */
    public void setAnimationFrame(int frame)
    {
        int time = 0;
        // Sums the durations of the frames before frame: for durations {100, 50, 80} and frame 2
        // the time is 150, the start of the third frame.
        for (int i = 0; i < frame; i++)
            time += current().mDuration[i];
        mElapsedTime = time;
    }

    public void logicUpdate(int elapsedTime)
    {
        // The clock stops at a zero loop count and once a counted play is done, so
        // isFinishedAnimation stays true after it first is.
        if (mLoopCount != 0 && !isFinishedAnimation())
            mElapsedTime += elapsedTime;
    }

    public boolean isFinishedAnimation()
    {
        // Never true for -1 or 0; with 2 plays of an animation of length 300 it turns true once
        // elapsed time reaches 600.
        return mLoopCount > 0 && mElapsedTime >= mLoopCount * getAnimationLength();
    }

    public int getAnimationCount()
    {
        return mAnimations.length;
    }

    public int getCurrentAnimationIndex()
    {
        return mAnimation;
    }

    public Animation getCurrentAnimationData()
    {
        return current();
    }

    public int getAnimationLength()
    {
        return current().getLength();
    }

    public int getFrameCount()
    {
        return current().getFrameCount();
    }

    public int getElapsedTime()
    {
        return mElapsedTime;
    }

    public void setElapsedTime(int elapsedTime)
    {
        mElapsedTime = elapsedTime;
    }

    public int getCurrentFrameIndex()
    {
        return frameAt(mElapsedTime);
    }

    /** The frame shown at the given time: the last one once a counted play has finished. */
    private int frameAt(int time)
    {
        Animation animation = current();
        // Past the end of a counted play the last frame stays shown instead of wrapping back to
        // frame 0.
        if (mLoopCount > 0 && time >= mLoopCount * animation.getLength())
            return animation.getFrameCount() - 1;
        // Wraps looping time into one play, then walks the durations: with durations {100, 50,
        // 80}, a length of 230 and time 390, 390 % 230 is 160, minus 100 leaves 60, minus 50
        // leaves 10, which is under 80, so frame 2.
        time %= animation.getLength();
        int frame = 0;
        while (time >= animation.mDuration[frame])
            time -= animation.mDuration[frame++];
        return frame;
    }

    public int getWidth()
    {
        return current().mWidth[getCurrentFrameIndex()];
    }

    public int getHeight()
    {
        return current().mHeight[getCurrentFrameIndex()];
    }

    public int getPivotX()
    {
        return current().mPivotX[getCurrentFrameIndex()];
    }

    public int getPivotY()
    {
        return current().mPivotY[getCurrentFrameIndex()];
    }

    /** Box i of the current frame, relative to the pivot; null where the frame has none. */
    public CollisionBox getCollisionBox(int i)
    {
        CollisionBox[] boxes = current().mBoxes[getCurrentFrameIndex()];
        // A frame may carry fewer boxes than asked for; indexes past its end give null, which
        // SpriteObjectWrapper turns into 0.
        return i < boxes.length ? boxes[i] : null;
    }

    public void draw(Graphics g, int x, int y)
    {
        drawFrame(g, x, y, getCurrentFrameIndex());
    }

    /** Draws the frame that shows when the animation has played for the given time. */
    public void draw(Graphics g, int x, int y, int time)
    {
        // Negative times are clamped to 0 before the modulo in frameAt; this draws without moving
        // the sprite's own clock.
        drawFrame(g, x, y, frameAt(Math.max(time, 0)));
    }

    private void drawFrame(Graphics g, int x, int y, int frame)
    {
        Animation animation = current();
        int w = animation.mWidth[frame], h = animation.mHeight[frame];
        if (w == 0 || h == 0)
            return;
        // Subtracting the pivot puts the frame's pivot point at (x, y).
        x -= animation.mPivotX[frame];
        y -= animation.mPivotY[frame];
        g.setColor(animation.mColor);
        g.fillRect(x, y, w, h);
        g.setColor(DavinciUtilities.darker(animation.mColor));
        // drawRect covers one pixel more than its width and height, so w - 1 and h - 1 keep the
        // outline inside the filled box.
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** Frees the frames' images; placeholder animations hold none. */
    public void freeResources()
    {
    }

    /** Frees the buffer that colour effects draw through; placeholder art uses none. */
    public static void releaseEffectBuffer()
    {
    }
}
