/*
 * Pairs a tile array with the tile width and height of its set; the constructor keeps the given
 * array itself, so setTile writes into the caller's array, and slots may be null.
 */
package com.talriro.androiddynamite;

public class TileSet {
	private final Tile[] mTiles;
	private final int mTilewidth;
	private final int mTileheight;
	
	public TileSet(Tile[] tiles, int tileWidth, int tileHeight) {
		mTiles = tiles;
		mTilewidth = tileWidth;
		mTileheight = tileHeight;
	}
	public Tile getTile(int index) {
		return mTiles[index];
	}

	public int getTileheight() {
		return mTileheight;
	}

	public int getTilewidth() {
		return mTilewidth;
	}
	
	public void setTile(Tile tile, int index) {
		mTiles[index] = tile;
	}
	
	public int size() {
		return mTiles.length;
	}
	
}
