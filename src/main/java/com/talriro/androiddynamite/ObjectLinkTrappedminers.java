/*
 * Wraps an ObjectTrappedMiner with a type tag; the only public constructor sets
 * OBJECT_TYPE_TRAPPED_MINER, so the cast in getObjectTrappedMiner cannot fail.
 */
package com.talriro.androiddynamite;

public class ObjectLinkTrappedminers 
{	public static final int		OBJECT_TYPE_TRAPPED_MINER		= 0;
	
	private final int   mType;
	private final Object mObject;
	
	
	private ObjectLinkTrappedminers(int type,Object objectTrappedMiner)
	{	mType   = type;
		mObject = objectTrappedMiner;
	}
	
	public ObjectLinkTrappedminers(ObjectTrappedMiner objectTrappedMiner)
	{	this(OBJECT_TYPE_TRAPPED_MINER,objectTrappedMiner);
	}
	
	public ObjectTrappedMiner getObjectTrappedMiner()
	{	return (ObjectTrappedMiner)mObject;
	}
	
	public int getType()
	{	return mType;
	}
}
