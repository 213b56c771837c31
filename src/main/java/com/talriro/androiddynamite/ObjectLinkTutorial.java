/*
 * Wraps an ObjectTutorial with a type tag; the only public constructor sets OBJECT_TYPE_TUTORIAL,
 * so the cast in getObjectTutorial cannot fail.
 */
package com.talriro.androiddynamite;

public class ObjectLinkTutorial 
{	public static final int		OBJECT_TYPE_TUTORIAL		= 0;
	
	private final int   mType;
	private final Object mObject;
	
	private ObjectLinkTutorial(int type,Object objectTutorial)
	{	mType   = type;
		mObject = objectTutorial;
	}
	
	public ObjectLinkTutorial(ObjectTutorial objectTutorial)
	{	this(OBJECT_TYPE_TUTORIAL,objectTutorial);
	}
	
	public ObjectTutorial getObjectTutorial()
	{	return (ObjectTutorial)mObject;
	}
	
	public int getType()
	{	return mType;
	}
}
