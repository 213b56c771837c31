/*
 * Tags a fog-of-war spot, glitter or lava record with a type code fixed by the constructor
 * overload used, letting mixed records travel as one type.
 */
package com.talriro.androiddynamite;

public class ObjectLinkFogofwar
{
	public static final int OBJECT_TYPE_FOG_OF_WAR_HERE = 0;
	public static final int OBJECT_TYPE_GLITTER = 1;
	public static final int OBJECT_TYPE_LAVA = 2;

	private final int mType;
	private final Object mObject;
	
	private ObjectLinkFogofwar(int _type, Object _object)
	{
		mType = _type;
		mObject = _object;
	}
	
	public ObjectLinkFogofwar(ObjectFogOfWarHere _fogOfWarHere)
	{
		this(OBJECT_TYPE_FOG_OF_WAR_HERE, _fogOfWarHere);
	}
	
	public ObjectLinkFogofwar(ObjectGlitter _glitter)
	{
		this(OBJECT_TYPE_GLITTER, _glitter);
	}
	
	public ObjectLinkFogofwar(ObjectLava _lava)
	{
		this(OBJECT_TYPE_LAVA, _lava);
	}	
	
	/**
	 * The getters only cast, so the one matching getType must be called; getObjectLava on a
	 * glitter wrapper throws ClassCastException.
	 */
	public ObjectFogOfWarHere getObjectFogOfWarHere()
	{
		return (ObjectFogOfWarHere)mObject;
	}
	
	public ObjectGlitter getObjectGlitter()
	{
		return (ObjectGlitter)mObject;
	}
	
	public ObjectLava getObjectLava()
	{
		return (ObjectLava)mObject;
	}	
	
	public int getType()
	{
		return mType;
	}
}
