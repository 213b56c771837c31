/*
 * Reads a tile-set table from one level resource and builds TileSets of unloaded Tiles; preload or
 * preloadTileSet then calls load on each tile to fetch its record and image. Empty slots stay null
 * and are skipped when loading.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class TileManager {
	
	private final TileSet[] mTileSets;
	
    public TileManager(int tileSetRid, LevelDataProvider levelDataProvider) {
    	byte[] data = levelDataProvider.getResourceData(tileSetRid);
    	int idx = 0;
    	// Table layout: a set count byte, then per set a tile count, tile width and tile height
    	// byte followed by a four-byte big-endian rid for each tile; counts and sizes are
    	// unsigned, 0..255.
    	int size = data[idx++] & 0xff;
		mTileSets = new TileSet[size];
		for (int tileSetIndex = 0; tileSetIndex < size; tileSetIndex++) {
			int tilesSize = data[idx++] & 0xff;
			int tileWidth = data[idx++] & 0xff;
			int tileHeight = data[idx++] & 0xff;
			Tile[] tiles = new Tile[tilesSize];
			for (int tileIndex = 0; tileIndex < tilesSize; tileIndex++) {
				int rid = (data[idx++]<<24 & 0xff000000) |
	    			      (data[idx++]<<16 & 0x00ff0000) |
	    			      (data[idx++]<<8  & 0x0000ff00) |
	    			      (data[idx++]     & 0x000000ff);
				// A rid of -1 leaves that slot null.
				if (rid != -1) {
					Tile tile = new Tile(rid);
					tiles[tileIndex] = tile; 
				}
			}
			TileSet tileSet = new TileSet(tiles, tileWidth, tileHeight);
			mTileSets[tileSetIndex] = tileSet;
		}
    }
    public int getNumberOfTileSets() {
    	return mTileSets.length;
    }
    
    public TileSet getTileSet(int index) {
    	return mTileSets[index];
    }
    
    public void preload(LevelDataProvider levelDataProvider) {
    	for (int tileSetIndex = 0; tileSetIndex < mTileSets.length; tileSetIndex++) {
    		TileSet tileSet = mTileSets[tileSetIndex];
    		preloadTileSet(tileSet, levelDataProvider);
    	}
    }
    
    public void preloadTileSet(TileSet tileSet, LevelDataProvider levelDataProvider) {
    	for (int tileIndex = 0; tileIndex < tileSet.size(); tileIndex++) {
    		Tile tile = tileSet.getTile(tileIndex);
    		if (tile != null) {
    			tile.load(levelDataProvider);
    		}
    	}
    }
    
}
