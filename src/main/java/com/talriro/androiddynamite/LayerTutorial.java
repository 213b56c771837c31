/*
 * Reads the tutorial resource once, when constructed, into an array of link objects; getObjects
 * returns that same array rather than a copy.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * The tutorial layer, laid out like the fog of war layer: width, height (two big-endian 32-bit
 * values, not needed here), a two-byte object count, then type-tagged records. Type 0 is a
 * tutorial, in the order the player meets them.
 */
public class LayerTutorial {
	private ObjectLinkTutorial[] mObjects;

	/** Constructor */
	public LayerTutorial(int resID, LevelDataProvider ldp) {
		byte[] dd = ldp.getResourceData(resID);
		// Skips the eight bytes of width and height.
		int pos = 8;
		// The count is big-endian, so the bytes 0x00 0x05 give five records.
		int length = ((dd[pos++] << 8) | (dd[pos++] & 0xFF));
		mObjects = new ObjectLinkTutorial[length];
		// apos passes the read position into the record constructor and back; the loop's update
		// step copies apos[0] into pos before the next type byte is read.
		int[] apos = new int[1];
		for (int i = 0; i < mObjects.length; i++, pos = apos[0]) {
			int type = dd[pos++] & 0xFF;
			apos[0] = pos;
			// Any other type tag leaves its slot null.
			if (type == ObjectLinkTutorial.OBJECT_TYPE_TUTORIAL) {
				mObjects[i] = new ObjectLinkTutorial(new ObjectTutorial(dd, apos));
			}
		}
	}

	public ObjectLinkTutorial[] getObjects() {
		return mObjects;
	}
}
