/*
 * Copies four area bytes from levelData at iOffset[0] and advances that shared cursor by four for
 * the next record's reader.
 */
package com.talriro.androiddynamite;

public class ObjectGlitter
{
	private byte[] mArea;
	
	public ObjectGlitter(byte[] levelData, int[] iOffset)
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
