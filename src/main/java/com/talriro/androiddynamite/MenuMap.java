/*
 * Turns a zone index plus a level number into one running level ID, counting five levels for each
 * earlier zone; zone 2, level 3 gives 13.
 */
package com.talriro.androiddynamite;

public class MenuMap 
{
	private int mZone;
	
	
	
	public int getLevelID(int numLevel)
	{
		return getLevelsTillZone(mZone) + numLevel;		
	}
	
	public int getLevelID(int numLevel, int nextZone)
	{
		return getLevelsTillZone(nextZone) + numLevel;		
	}
	
	public int getLevelsTillZone(int requestedZone)
	{
		int levels = 0; 
		
		for (int i = 0; i < requestedZone; i++) 
		{
			levels += 5;
		}
		
		return levels;
	}
	
	public int getZone() {
		return mZone;
	}
	public void setZone(int mZone) {
		this.mZone = mZone;
	}
}
