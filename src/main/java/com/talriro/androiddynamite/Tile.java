/*
 * Holds one tile's type, collision mode and image, read lazily from a level data record by
 * resource id. load reads the record once: a type byte, a collision byte and a four-byte
 * big-endian image resource id, where -1 means no image. freeResources drops the image and clears
 * the loaded flag, so a later load reads the record again. setType and setCollision overwrite the
 * loaded values until such a reload.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import javax.microedition.lcdui.Image;

public class Tile {
	
	/**
	 * Type and collision codes compared against the values load reads; the type codes lie between
	 * 0 and 58.
	 */
	public static final int TYPE_TILE_CRACKED_MEDIUM = 46;
	public static final int COLLISION_NONE = 0;
	public static final int TYPE_TILE_BEDROCK = 44;
	public static final int TYPE_TILE_CRACKED_LARGE = 47;
	public static final int TYPE_TILE_GAS_SPREAD = 25;
	public static final int TYPE_TILE_GAS = 24;
	public static final int TYPE_TILE_DIAMOND_SMALL = 39;
	public static final int TYPE_TILE_CRACKED_SMALL = 45;
	public static final int TYPE_TILE_LAVA_SPREAD = 52;
	public static final int TYPE_TILE_ROCK_CANT_BE_DIGGED = 56;
	public static final int TYPE_TILE_ICE_MELT = 55;
	public static final int TYPE_TILE_ICE = 54;
	public static final int TYPE_TILE_LAVA_HARDEN = 53;
	public static final int TYPE_TILE_SUPPLY_BOX = 50;
	public static final int TYPE_TILE_LAVA = 51;
	public static final int COLLISION_TOP = 2;
	public static final int TYPE_TILE_LAVA_HARDEN_CRACKED = 58;
	public static final int TYPE_TILE_INSIDE_SHOP_MIDDLE = 27;
	public static final int TYPE_TILE_GRAVEL_COLLAPSED = 57;
	public static final int TYPE_TILE_INSIDE_SHOP_LEFT = 26;
	public static final int TYPE_TILE_SHOP_LEFT_GRASS = 15;
	public static final int TYPE_TILE_SHOP_RIGHT_GRASS = 16;
	public static final int TYPE_TILE_INSIDE_SHOP_RIGHT = 28;
	public static final int TYPE_TILE_TUNNEL = 9;
	public static final int COLLISION_ALL = 1;
	public static final int TYPE_TILE_TUNNEL_END_BOTTOM = 3;
	public static final int TYPE_TILE_SKY_LOW_LEVEL = 18;
	public static final int TYPE_TILE_TUNNEL_END_LEFT = 1;
	public static final int TYPE_TILE_TUNNEL_END_LEFT_AND_RIGHT = 0;
	public static final int TYPE_TILE_TUNNEL_END_RIGHT = 2;
	public static final int TYPE_TILE_TUNNEL_LADDER_BOTTOM = 6;
	public static final int TYPE_TILE_TUNNEL_LADDER_TOP = 5;
	public static final int TYPE_TILE_TUNNEL_LADDER = 4;
	public static final int TYPE_TILE_TUNNEL_LIGHT = 7;
	public static final int TYPE_TILE_TUNNEL_SHAFT = 8;
	public static final int TYPE_TILE_SHOP = 12;
	public static final int TYPE_TILE_SHOP_BUCKET = 10;
	public static final int TYPE_TILE_SHOP_LEFT = 13;
	public static final int TYPE_TILE_SHOP_RIGHT = 14;
	public static final int TYPE_TILE_SHOP_BOTTOM = 11;
	public static final int TYPE_TILE_GRAVEL = 30;
	public static final int TYPE_TILE_EMPTY = 29;
	public static final int TYPE_TILE_GOLD_VEIN_SMALL = 32;
	public static final int TYPE_TILE_GOLD_VEIN_TINY = 31;
	public static final int TYPE_TILE_GOLD_VEIN_MODERATE = 34;
	public static final int TYPE_TILE_GOLD_VEIN_MEDIUM = 33;
	public static final int TYPE_TILE_GOLD_VEIN_LARGE_SPECIAL = 38;
	public static final int TYPE_TILE_GOLD_VEIN_LARGE = 35;
	public static final int TYPE_TILE_GOLD_VEIN_HUGE = 37;
	public static final int TYPE_TILE_SKY = 17;
	public static final int TYPE_TILE_GOLD_VEIN_BIG = 36;
	public static final int TYPE_TILE_GROUND_RIGHT = 20;
	public static final int TYPE_TILE_ROCK_MEDIUM = 42;
	public static final int TYPE_TILE_GROUND_MIDDLE = 21;
	public static final int TYPE_TILE_PANDORA_BOX = 48;
	public static final int TYPE_TILE_DIAMOND_LARGE = 40;
	public static final int TYPE_TILE_GROUND_LEFT = 19;
	public static final int TYPE_TILE_ROCK_LARGE = 43;
	public static final int TYPE_TILE_ROCK_SMALL = 41;
	public static final int TYPE_TILE_GROUND_OPEN = 23;
	public static final int TYPE_TILE_ARTEFACT = 49;
	public static final int TYPE_TILE_GROUND_SINGLE = 22;

	/**
	 * Resource id of the tile's data record, fixed at construction.
	 */
	private final int mTileRid;

	private int mType;
	private int mCollision;
	private Image mImage;
	/**
	 * Set by load and cleared by freeResources; stops the record from being read twice.
	 */
	private boolean mLoaded;
	
	public Tile(int tileRid) {
		mTileRid = tileRid;
	}
	
	public void freeResources() {
		mImage = null;
		mLoaded = false;
	}
	
	public int getCollision() {
		return mCollision;
	}
	
	public Image getImage() {
		return mImage;
	}
	
	public int getType() {
		return mType;
	}
	
    public void load(LevelDataProvider levelDataProvider) {
    	// The record is read once until the resources are freed.
    	if (mLoaded) {
    		return;
    	}
    	// Record layout: byte 0 is the type, byte 1 the collision mode, bytes 2 to 5 the image id.
    	byte[] data = levelDataProvider.getResourceData(mTileRid);
    	int idx = 0;
    	// Type and collision are taken as signed bytes, so stored values lie in -128..127.
    	mType = data[idx++];
    	mCollision = data[idx++];
    	// Each byte is shifted into place and masked to drop Java's sign extension: bytes 0x00
    	// 0x01 0x80 0x02 give 0x00018002, and four 0xFF bytes give -1.
    	int imageRid = (data[idx++]<<24 & 0xff000000) |
    			       (data[idx++]<<16 & 0x00ff0000) |
    			       (data[idx++]<<8  & 0x0000ff00) |
    			       (data[idx++]     & 0x000000ff);
    	// An id of -1 leaves mImage as it was, which is null after construction or freeResources.
    	if (imageRid != -1) {
    		mImage = DavinciUtilities.getImage(imageRid, 0, 1024);
    	}
    	mLoaded = true;
    }
	
	public void setCollision(int collision) {
		mCollision = collision;
	}
	
	public void setType(int type) {
		mType = type;
	}
}
