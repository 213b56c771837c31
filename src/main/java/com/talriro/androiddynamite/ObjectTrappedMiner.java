/*
 * Holds a two-byte location that the constructor reads from a data buffer.
 */
package com.talriro.androiddynamite;

public class ObjectTrappedMiner 
{	
	private byte[] 	mLocation;

	/**
	 * Advances index[0] by two, leaving the caller's shared cursor just past this record.
	 */
	public ObjectTrappedMiner(byte[] data,int index[])
	{	byte[]loc = new byte[2];
		loc[0] = data[index[0]++];
		loc[1] = data[index[0]++];
		mLocation = loc;
	}
	
	public byte[] getLocation()
	{	return mLocation;
	}

	public void setLocation(byte[] location) 
	{
		this.mLocation = location;
	}
}
