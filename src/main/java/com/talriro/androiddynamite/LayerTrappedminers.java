/*
 * Reads the trapped miners resource once, when constructed, into an array of link objects;
 * getObjects returns that same array rather than a copy.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * The trapped miners layer, laid out like the fog of war layer: width, height (two big-endian
 * 32-bit values, not needed here), a two-byte object count, then type-tagged records. Type 0 is
 * a trapped miner.
 */
public class LayerTrappedminers {
	private ObjectLinkTrappedminers[] mObjects;

	/** Constructor */
	public LayerTrappedminers(int resID, LevelDataProvider ldp) {
		byte[] dd = ldp.getResourceData(resID);
		// Skips the eight bytes of width and height.
		int pos = 8;
		// The count is big-endian, so the bytes 0x01 0x02 give 258 records.
		int length = ((dd[pos++] << 8) | (dd[pos++] & 0xFF));
		mObjects = new ObjectLinkTrappedminers[length];
		// apos carries the read position into the record constructor and back out; the loop's
		// update step copies apos[0] into pos, so the next type byte is read from wherever the
		// record left it.
		int[] apos = new int[1];
		for (int i = 0; i < mObjects.length; i++, pos = apos[0]) {
			int type = dd[pos++] & 0xFF;
			apos[0] = pos;
			// Any other type tag leaves its slot null.
			if (type == ObjectLinkTrappedminers.OBJECT_TYPE_TRAPPED_MINER) {
				mObjects[i] = new ObjectLinkTrappedminers(new ObjectTrappedMiner(dd, apos));
			}
		}
	}

	public ObjectLinkTrappedminers[] getObjects() {
		return mObjects;
	}
}
