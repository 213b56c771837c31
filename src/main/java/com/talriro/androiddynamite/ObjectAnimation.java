/*
 * Reads one animation record from levelData at the cursor in iOffset[0]: two location bytes, then
 * a four-byte big-endian resource ID.
 */
package com.talriro.androiddynamite;

public class ObjectAnimation 
{
	private byte[] mLocation;
	private int mDavinciResourceId;

	public ObjectAnimation(byte[] levelData, int[] iOffset)
	{
		int position = 0;
		mLocation = new byte[] { levelData[iOffset[0] + position++], levelData[iOffset[0] + position++] };
		// big-endian 32-bit resource id
		mDavinciResourceId = levelData[iOffset[0] + position++] << 24
			| (levelData[iOffset[0] + position++] & 0xff) << 16
			| (levelData[iOffset[0] + position++] & 0xff) << 8
			| levelData[iOffset[0] + position++] & 0xff;
		
		// Writing back through the one-element array tells the caller where the next record
		// starts, e.g. offset 10 becomes 16.
		iOffset[0] += position;
	}

	public int getDavinciResourceId()
	{
		return mDavinciResourceId;
	}

	public byte[] getLocation() 
	{
		return mLocation;
	}

	public void setDavinciResourceId(int davinciResourceId) 
	{
		mDavinciResourceId = davinciResourceId;
	}

	public void setLocation(byte[] location) 
	{
		mLocation = location;
	}
}
