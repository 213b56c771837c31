/*
 * Adapts the sprite calls the buttons make to SpriteObject: it builds a looping or one-shot sprite
 * from animation ids, maps the -2 loop code onto a loop that does not restart, and reads collision
 * box fields by number.
 */
package com.talriro.androiddynamite;

/**
 * Helpers for sprites made of several animations, as the buttons use them.
 */
public class SpriteObjectWrapper
{
    /** A sprite with one animation per id. */
    public static SpriteObject loadSpriteObject(int[] animationIds, boolean loop)
    {
        return new SpriteObject(DavinciUtilities.loadAnimations(animationIds), loop);
    }

    /**
     * Plays animation index loopCount times (-1 for ever, 0 holding its first frame); -2 switches
     * to it looping without restarting it when it is already playing.
     */
    public static void setAnimation(SpriteObject sprite, int index, int loopCount)
    {
        // Any count other than -2 restarts the animation even when it is the one already playing.
        sprite.setAnimation(index, loopCount == -2 ? -1 : loopCount, loopCount != -2);
    }

    /** Value 0 x, 1 y, 2 width or 3 height of collision box box; 0 where there is no such box. */
    public static int getCollisionBoxValue(SpriteObject sprite, int box, int value)
    {
        CollisionBox collisionBox = sprite.getCollisionBox(box);
        if (collisionBox == null)
            return 0;
        // Any value other than 0, 1 or 2 also returns the height.
        switch (value)
        {
            case 0: return collisionBox.getX();
            case 1: return collisionBox.getY();
            case 2: return collisionBox.getWidth();
            default: return collisionBox.getHeight();
        }
    }
}
