/*
 * Holds a single short setting read from a level resource at construction, which can then be read
 * or overwritten through the getter and setter.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class ProjectAttributes {

    private short mShortFusing;
   

    public ProjectAttributes(int attributesRes, LevelDataProvider ldp)
    {
        // The resource needs at least two bytes; the first is the high byte and may make the value
        // negative, so bytes 0x01 0x2C give 300.
        byte[] tmpData = ldp.getResourceData(attributesRes);
        int offset = 0;
        
        // Big-endian 16-bit value
        mShortFusing = (short)((tmpData[offset++]<<8) | (tmpData[offset++] & 0xFF));

    }

    public short getShortFusing()
    {
        return mShortFusing;
    }

    public void setShortFusing(short shortFusing)
    {
        mShortFusing = shortFusing;
    }
}
