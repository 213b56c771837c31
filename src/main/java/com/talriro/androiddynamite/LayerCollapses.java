/*
 * Reads a collapses layer from a resource byte block. The block holds nine big-endian 32-bit
 * values in field order (width, height, then the seven tunnel and support values), a two-byte
 * object count, and one type-tagged record per object. The constructor moves through the bytes
 * with a local cursor and hands a shared cursor to loadObject. loadObject picks the object class
 * from the type byte and lets that object's constructor read the record.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class LayerCollapses {

	private int mWidth;

	private int mHeight;

	private int mShallowGravelTunnel;

	private int mMediumGravelTunnel;

	private int mDeepGravelTunnel;

	private int mLightRockAboveTunnel;

	private int mMediumRockAboveTunnel;

	private int mHeavyRockAboveTunnel;

	private int mSupportInTunnel;

	/**
	 * Holds one entry per record, in file order; an entry is null when its type byte is not 0, 1
	 * or 2.
	 */
	private ObjectLinkCollapses[] mObjects;

	/** Constructor */
	public LayerCollapses(int resID, LevelDataProvider ldp) {
		byte[] dd = ldp.getResourceData(resID);

		int pos = 0;
		// Big-endian 32-bit read: only the lower three bytes are masked with 0xFF, because the
		// 24-bit shift pushes the top byte's sign bits out; bytes 00 00 01 2C give 300.
		mWidth = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mHeight = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mShallowGravelTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mMediumGravelTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mDeepGravelTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mLightRockAboveTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mMediumRockAboveTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mHeavyRockAboveTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mSupportInTunnel = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		// The object count is two bytes, big-endian; 00 03 gives 3.
		int length = ((dd[pos++] << 8) | (dd[pos++] & 0xFF));
		mObjects = new ObjectLinkCollapses[length];
		// A single-slot array serves as a cursor shared with the object constructors; the loop
		// copies it back into pos after each record, so each record has to leave apos[0] on the
		// byte after itself.
		int[] apos = new int[1];
		for (int i = 0; i < mObjects.length; i++, pos = apos[0]) {
			// pos is moved past the unsigned type byte before it is copied into apos, so the
			// record body is read starting after the tag.
			int type = dd[pos++] & 0xFF;
			apos[0] = pos;
			mObjects[i] = LayerCollapses.loadObject(type, dd, apos);
		}
	}

	/**
	 * Types 0, 1 and 2 select ObjectCollapseShallow, ObjectCollapseMedium and ObjectCollapseDeep,
	 * each wrapped in an ObjectLinkCollapses; any other type returns null without moving apos.
	 */
	private static ObjectLinkCollapses loadObject(int type, byte[] dd, int[] apos) {
		ObjectLinkCollapses object = null;

		switch (type) {
		case 0:
			object = new ObjectLinkCollapses(new ObjectCollapseShallow(dd, apos));
			break;
		case 1:
			object = new ObjectLinkCollapses(new ObjectCollapseMedium(dd, apos));
			break;
		case 2:
			object = new ObjectLinkCollapses(new ObjectCollapseDeep(dd, apos));
			break;
		default:
			break;
		}
		return object;
	}

	/* Getters */
	public int getDeepGravelTunnel() {
		return mDeepGravelTunnel;
	}

	public int getHeavyRockAboveTunnel() {
		return mHeavyRockAboveTunnel;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getLightRockAboveTunnel() {
		return mLightRockAboveTunnel;
	}

	public int getMediumGravelTunnel() {
		return mMediumGravelTunnel;
	}

	public int getMediumRockAboveTunnel() {
		return mMediumRockAboveTunnel;
	}

	/**
	 * Returns the internal array, not a copy.
	 */
	public ObjectLinkCollapses[] getObjects() {
		return mObjects;
	}

	public int getShallowGravelTunnel() {
		return mShallowGravelTunnel;
	}

	public int getSupportInTunnel() {
		return mSupportInTunnel;
	}

	public int getWidth() {
		return mWidth;
	}

	/* Setters */
	public void setDeepGravelTunnel(int deepGravelTunnel) {
		mDeepGravelTunnel = deepGravelTunnel;
	}

	public void setHeavyRockAboveTunnel(int heavyRockAboveTunnel) {
		mHeavyRockAboveTunnel = heavyRockAboveTunnel;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setLightRockAboveTunnel(int lightRockAboveTunnel) {
		mLightRockAboveTunnel = lightRockAboveTunnel;
	}

	public void setMediumGravelTunnel(int mediumGravelTunnel) {
		mMediumGravelTunnel = mediumGravelTunnel;
	}

	public void setMediumRockAboveTunnel(int mediumRockAboveTunnel) {
		mMediumRockAboveTunnel = mediumRockAboveTunnel;
	}

	public void setShallowGravelTunnel(int shallowGravelTunnel) {
		mShallowGravelTunnel = shallowGravelTunnel;
	}

	public void setSupportInTunnel(int supportInTunnel) {
		mSupportInTunnel = supportInTunnel;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

}
