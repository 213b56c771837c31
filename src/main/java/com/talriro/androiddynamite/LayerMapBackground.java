/*
 * Loads a map background tile grid from a resource byte block: a big-endian 32-bit width and
 * height, a one-byte tileset count and one ID byte per tileset, resolved via TileManager, then one
 * signed byte for each of the width times height cells. A -1 byte leaves the cell null; any other
 * value is a tile index spanning the listed tilesets in order, mapped to a tile that is loaded
 * from the provider.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class LayerMapBackground {

	private int mWidth;

	private int mHeight;

	private final int mTilewidth;

	private final int mTileheight;

	private Tile[] mTiles;

	/** Constructor */
	public LayerMapBackground(int resID, LevelDataProvider ldp, TileManager mTileManager) {
		byte[] dd = ldp.getResourceData(resID);

		int pos = 0;
		mWidth = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mHeight = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));

		// Load tileset structure
		int length = dd[pos++] & 0xFF;
		TileSet[] tilesets = new TileSet[length];
		for (int i = 0; i < tilesets.length; i++) {
			int tilesetID = dd[pos++] & 0xFF;
			tilesets[i] = mTileManager.getTileSet(tilesetID);
		}

		// The first tileset alone sets the tile size, so the tileset list must not be empty.
		mTilewidth = tilesets[0].getTilewidth();
		mTileheight = tilesets[0].getTileheight();

		// Load tile data; -1 marks an empty cell
		mTiles = new Tile[mWidth * mHeight];
		for (int i = 0; i < mTiles.length; i++) {
			int tile = dd[pos++];
			if (tile != -1) {
				int tilesetIndex = -1;
				int tileIndex = tile;
				TileSet tileset;
				// Finds the owning tileset by subtracting sizes until the index turns negative,
				// then restores the last size; with sizes 10 and 20, tile 9 stays in tileset 0 at
				// index 9.
				do {
					tilesetIndex++;
					tileset = tilesets[tilesetIndex];
					tileIndex -= tileset.size();
				} while (tileIndex >= 0);

				tileIndex += tileset.size();

				Tile t = tileset.getTile(tileIndex);
				t.load(ldp);
				mTiles[i] = t;
			}
		}
	}

	/* Getters */

	public int getHeight() {
		return mHeight;
	}

	public int getTileheight() {
		return mTileheight;
	}

	public Tile[] getTiles() {
		return mTiles;
	}

	public int getTilewidth() {
		return mTilewidth;
	}

	public int getWidth() {
		return mWidth;
	}

	/* Setters */

	public void setHeight(int height) {
		mHeight = height;
	}

	/**
	 * Changes only the stored width; the length of mTiles stays as built.
	 */
	public void setWidth(int width) {
		mWidth = width;
	}

}
