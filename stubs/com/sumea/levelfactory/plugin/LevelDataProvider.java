/*
 * Stand-in for Sumea Level Factory's plug-in interface, which no package registry serves.
 * The level loaders (TileManager, ProjectAttributes, LevelMine and the Layer* classes) read
 * their resources through it; ToolkitDataProvider supplies them from the game's assets.
 */
package com.sumea.levelfactory.plugin;

public interface LevelDataProvider
{
    /** The bytes of the level resource with the given id, or null where there is none. */
    byte[] getResourceData(int resourceId);
}
