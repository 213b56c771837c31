/*
 * Reads a layer of animated objects from a level resource: a big-endian width and height, a
 * two-byte object count, then for each object a type byte followed by that object's data.
 * ObjectAnimation reads its own data, so the read position is shared through a one-element array
 * that it advances.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class LayerAnimations {

	private int mWidth;
	private int mHeight;
	private ObjectLinkAnimations mObjects[];

	public LayerAnimations(int resId, LevelDataProvider provider) {

		byte[] data = provider.getResourceData(resId);
		int i = 0;

		mWidth = data[i++] << 24 | (data[i++] & 0xFF) << 16
				| (data[i++] & 0xFF) << 8 | (data[i++] & 0xFF);
		mHeight = data[i++] << 24 | (data[i++] & 0xFF) << 16
				| (data[i++] & 0xFF) << 8 | (data[i++] & 0xFF);

		int counter = (data[i++] << 8) | (data[i++] & 0xFF);
		mObjects = new ObjectLinkAnimations[counter];

		for (int c = 0; c < mObjects.length; c++) {
			counter = data[i++] & 0xFF;

			// The one-element array lets loadObject's callee move the read offset, which is copied
			// back afterwards.
			int[] tmp = { i };
			mObjects[c] = loadObject(counter, data, tmp);
			i = tmp[0];
		}
	}

	private static ObjectLinkAnimations loadObject(int type, byte[] data,
			int[] offset) {
		ObjectLinkAnimations obj;
		// Only type 0 builds an object; any other type leaves a null entry in the array.
		switch (type) {
		case 0:
			obj = new ObjectLinkAnimations(new ObjectAnimation(data, offset));
			break;
		default:
			obj = null;
			break;
		}
		return obj;
	}

	public int getHeight() {
		return mHeight;
	}

	public ObjectLinkAnimations[] getObjects() {
		return mObjects;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

}
