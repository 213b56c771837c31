/*
 * Holds one dynamite placement: a type and a map cell. Type -1 marks an empty slot, set by the
 * constructor and reset(), and add() fills the slot. doDraw() and logicUpdate() act only while the
 * slot is filled and skip type 5, using the sprite that Inventory returns for the type.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * Class which represents dynamite - basic position and type of dynamite.
 */
public class Dynamite {

    /**
     * Type 2 gives 2, type 3 gives 0, and any other type, including -1, gives 3.
     */
    public static int getExplosionDirectionFromType(int type) {
        int ret = 3;
        switch (type) {
            case 2:
                ret = 2;
                break;
            case 3:
                ret = 0;
                break;
        }

        return ret;
    }
    private int mType;
    private int mCellx;
    private int mCelly;

    public Dynamite() {
        reset();
    }

    public void add(int type, int cellx, int celly) {
        mType = type;
        mCellx = cellx;
        mCelly = celly;
    }

    public void doDraw(Graphics g, ScrollingMap scrollingMap) {
        if (mType != -1) {
            int tileWidth = scrollingMap.getTileWidth();
            int tileHeight = scrollingMap.getTileHeight();
            int offsetx = scrollingMap.getScrollingOffsetX();
            int offsety = scrollingMap.getScrollingOffsetY();

            //draw sprite which represents dynamite
            if (mType != 5) {
                // The point passed is the cell's horizontal centre and its bottom edge, shifted by
                // the scroll offsets; e.g. tile width 16, cell x 3, offset 10 gives 48+8-10 = 46.
                Inventory.getSprite(mType).draw(g, mCellx * tileWidth + (tileWidth >> 1) - offsetx,
                        (mCelly + 1) * tileHeight - offsety);
            }
        }
    }

    //get mType of dynamite in this place
    public int getType() {
        return mType;
    }

    public int getX() {
        return mCellx;
    }

    public int getY() {
        return mCelly;
    }

    /**
     * Advances the type's sprite animation and always returns -1.
     */
    public int logicUpdate(int delta) {
        if ((mType != -1) && (mType != 5)) {
            Inventory.getSprite(mType).logicUpdate(delta);
        }

        return -1;
    }

    public void reset() {
        mType = -1;
    }
}
