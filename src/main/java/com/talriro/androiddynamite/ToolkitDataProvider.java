/*
 * Serves level data to the level loaders by passing each resource id to Toolkit.getResourceBytes
 * and returning the bytes it gives.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * Hands the level loaders their resources from the game's assets.
 */
public class ToolkitDataProvider implements LevelDataProvider
{
    public byte[] getResourceData(int resourceId)
    {
        return Toolkit.getResourceBytes(resourceId);
    }
}
