/*
 * Wraps an animation record together with a type tag; the one public constructor always sets the
 * tag to OBJECT_TYPE_ANIMATION and the getter casts back.
 */
package com.talriro.androiddynamite;

public class ObjectLinkAnimations 
{
	public static final int OBJECT_TYPE_ANIMATION = 0;
	
	private final Object mObject;
	private final int mType;
	
	private ObjectLinkAnimations(int _type, Object _object)
	{
		mType = _type;
		mObject = _object;
	}
	
	public ObjectLinkAnimations(ObjectAnimation _objectAnimation)
	{
		this(OBJECT_TYPE_ANIMATION, _objectAnimation);
	}
	
	public ObjectAnimation getObjectAnimation()
	{
		return (ObjectAnimation)mObject;
	}
	
	public int getType()
	{
		return mType;
	}
}
