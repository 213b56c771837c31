/*
 * Wraps one of three collapse records with a type tag chosen by which constructor overload is
 * called, so mixed collapses can be held as one type; callers read getType first, then call the
 * matching getter.
 */
package com.talriro.androiddynamite;

public class ObjectLinkCollapses 
{
	public static final int OBJECT_TYPE_COLLAPSE_SHALLOW = 0;
	public static final int OBJECT_TYPE_COLLAPSE_MEDIUM = 1;
	public static final int OBJECT_TYPE_COLLAPSE_DEEP = 2;
	
	private final Object mObject;
	private final int mType;
	
	private ObjectLinkCollapses( int _type, Object _object )
	{
		mType = _type;
		mObject = _object;
	}
	
	public ObjectLinkCollapses( ObjectCollapseShallow _objectCollapseShallow )
	{
		this( OBJECT_TYPE_COLLAPSE_SHALLOW, _objectCollapseShallow );
	}
	
	public ObjectLinkCollapses( ObjectCollapseMedium _objectCollapseMedium )
	{
		this( OBJECT_TYPE_COLLAPSE_MEDIUM, _objectCollapseMedium );
	}
	
	public ObjectLinkCollapses( ObjectCollapseDeep _objectCollapseDeep )
	{
		this( OBJECT_TYPE_COLLAPSE_DEEP, _objectCollapseDeep );
	}

	/**
	 * Each getter only casts the stored object, so calling one that does not match getType, e.g.
	 * getObjectCollapseShallow on a wrapper built from a deep record, throws ClassCastException.
	 */
	public ObjectCollapseShallow getObjectCollapseShallow()
	{
		return (ObjectCollapseShallow)mObject;
	}
	
	public ObjectCollapseMedium getObjectCollapseMedium()
	{
		return (ObjectCollapseMedium)mObject;
	}
	
	public ObjectCollapseDeep getObjectCollapseDeep()
	{
		return (ObjectCollapseDeep)mObject;
	}

	public int getType()
	{
		return mType;
	}	
}
