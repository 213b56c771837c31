/*
 * Reads a fog-of-war layer from a resource byte block: a big-endian 32-bit width and height, a
 * two-byte object count, then type-tagged object records. The constructor reads each type byte
 * itself and passes a one-element cursor array to loadObject, whose chosen object constructor
 * reads the record body; the loop then resumes from that cursor.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class LayerFogofwar {

	private int mWidth;

	private int mHeight;

	private ObjectLinkFogofwar[] mObjects;

	/** Constructor */
	public LayerFogofwar(int resID, LevelDataProvider ldp) {
		byte[] dd = ldp.getResourceData(resID);

		int pos = 0;
		mWidth = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		mHeight = ((dd[pos++] << 24) | ((dd[pos++] & 0xFF) << 16)
				| ((dd[pos++] & 0xFF) << 8) | (dd[pos++] & 0xFF));
		int length = ((dd[pos++] << 8) | (dd[pos++] & 0xFF));
		mObjects = new ObjectLinkFogofwar[length];
		int[] apos = new int[1];
		for (int i = 0; i < mObjects.length; i++, pos = apos[0]) {
			int type = dd[pos++] & 0xFF;
			apos[0] = pos;
			mObjects[i] = LayerFogofwar.loadObject(type, dd, apos);
		}
	}

	/**
	 * Types 0, 1 and 2 select ObjectFogOfWarHere, ObjectGlitter and ObjectLava; any other type
	 * gives a null entry and leaves apos unchanged.
	 */
	private static ObjectLinkFogofwar loadObject(int type, byte[] dd,
			int[] apos) {
		ObjectLinkFogofwar object = null;

		switch (type) {
		case 0:
			object = new ObjectLinkFogofwar(new ObjectFogOfWarHere(dd, apos));
			break;
		case 1:
			object = new ObjectLinkFogofwar(new ObjectGlitter(dd, apos));
			break;
		case 2:
			object = new ObjectLinkFogofwar(new ObjectLava(dd, apos));
			break;
		default:
			break;
		}
		return object;
	}

	/* Getters */

	public int getHeight() {
		return mHeight;
	}

	public ObjectLinkFogofwar[] getObjects() {
		return mObjects;
	}

	public int getWidth() {
		return mWidth;
	}

	/* Setters */

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

}
