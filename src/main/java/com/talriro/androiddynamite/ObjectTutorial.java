/*
 * Holds one tutorial text box read from a data buffer: a four-byte area, a type, a key set, a
 * stay-on-screen mode and a text resource id. The constructor parses these fields, and the getters
 * and setters then expose them without checks.
 */
package com.talriro.androiddynamite;

public class ObjectTutorial 
{	public static final int			STAY_ON_SCREEN_UNTIL_NEXT_TEXTBOX	= 0;
	public static final int			STAY_ON_SCREEN_FIXED_TIME			= 1;
	
	public static final int			TYPE_NORMAL							= 0;
	public static final int			TYPE_END_LEVEL						= 1;
	public static final int			TYPE_ARTIFACT						= 2;
	public static final int			TYPE_PANDORA						= 3;
	
	public static final int			KEYS_LEFT							= 0;
	public static final int			KEYS_RIGHT							= 1;
	public static final int			KEYS_LEFT_RIGHT						= 2;
	public static final int			KEYS_UP								= 3;
	public static final int			KEYS_DOWN							= 4;
	public static final int			KEYS_UP_DOWN						= 5;
	public static final int			KEYS_LEFT_RIGHT_UP_DOWN				= 6;
	
	
	private byte[] 	mArea;
	private int    	mType;
	private int    	mKeys;
	private int    	mStayOnScreen;
	private int    	mTextResourceId;

	/**
	 * Consumes 11 bytes from data, starting at index[0], and leaves index[0] just past them, so
	 * consecutive records can be read from one buffer with a shared cursor.
	 */
	public ObjectTutorial(byte[] data,int index[])
	{	byte[]area = new byte[4];
		area[0] = data[index[0]++];
		area[1] = data[index[0]++];
		area[2] = data[index[0]++];
		area[3] = data[index[0]++];
		mArea = area;					   
		// Single bytes are sign-extended, so a byte of 0x80 or above gives a negative value.
		mType = data[index[0]++];
		mKeys = data[index[0]++];
		mStayOnScreen = data[index[0]++];
		// 32-bit big-endian resource id
		mTextResourceId = (data[index[0]++] << 24) | ((data[index[0]++]& 0xFF) << 16) | ((data[index[0]++]& 0xFF) << 8)|(data[index[0]++]& 0xFF);
	}
	
	public byte[] getArea()
	{	return mArea;
	}
	
	public int getKeys() 
	{	return mKeys;
	}

	public int getStayOnScreen() 
	{	return mStayOnScreen;
	}

	public int getTextResourceId() 
	{	return mTextResourceId;
	}

	public int getType() 
	{	return mType;
	}

	public void setArea(byte[] area) 
	{	this.mArea = area;
	}

	public void setKeys(int keys) 
	{	this.mKeys = keys;
	}

	public void setStayOnScreen(int stayOnScreen) 
	{	this.mStayOnScreen = stayOnScreen;
	}

	public void setTextResourceId(int textResourceId) 
	{	this.mTextResourceId = textResourceId;
	}

	public void setType(int type) 
	{	this.mType = type;
	}
}
