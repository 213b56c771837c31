/*
 * Copies the four area bytes found at iOffset[0] and advances that shared cursor four places, so
 * consecutive records read back to back.
 */
package com.talriro.androiddynamite;

public class ObjectFogOfWarHere
{
	private byte[] mArea;
	
	public ObjectFogOfWarHere(byte[] levelData, int[] iOffset)
	{
		int position = 0;
		mArea = new byte[] {
			levelData[iOffset[0] + position++],
			levelData[iOffset[0] + position++],
			levelData[iOffset[0] + position++],
			levelData[iOffset[0] + position++]
		};
		
		iOffset[0] += position;
	}
	
	public byte[] getArea()
	{
		return mArea;
	}

	public void setArea(byte[] area)
	{
		mArea = area;
	}
}
