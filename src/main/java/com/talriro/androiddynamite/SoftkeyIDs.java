/*
 * Integer ids for softkey labels and actions, available as constants to any class that implements
 * or refers to this interface. Values 0 to 15 run without gaps. The later ids are 32, then 39 to
 * 46, and nothing here is defined for 16 to 31 or 33 to 38, so a new id must not reuse any value
 * already listed.
 */
package com.talriro.androiddynamite;

public interface SoftkeyIDs {
	public static final int SK_ID_SELECT		= 0;	 
	public static final int SK_ID_OK			= 1;	 
	public static final int SK_ID_YES			= 2;	 
	public static final int SK_ID_EDIT			= 3;	 
	public static final int SK_ID_CHANGE		= 4;	 
	public static final int SK_ID_BACK			= 5;	 
	public static final int SK_ID_EXIT			= 6;	 
	public static final int SK_ID_NO			= 7;	 
	public static final int SK_ID_ERASE			= 8;	 
	public static final int SK_ID_PAUSE			= 9;
	public static final int SK_ID_DONE			= 10;	 
	public static final int SK_ID_CANCEL		= 11;	 
	public static final int SK_ID_NEXT			= 12;		 
	public static final int SK_ID_MENU			= 13;	 
	public static final int SK_ID_SKIP			= 14;	 
	public static final int SK_ID_CONTINUE		= 15;	 
	
	public final static int SK_ID_PLAY					= 32;
	public final static int SK_ID_REPLAY				= 39;

	public final static int SK_ID_PURCHASE				= 40;
	public final static int SK_ID_USE					= 41;
	
	public final static int SK_ID_INVENTORY				= 42;
	public final static int SK_ID_MAP					= 43;
	
	public final static int SK_ID_EXPLORE				= 44;
	public final static int SK_ID_TAKE					= 45;
	
	public final static int SK_ID_QUESTION_MARK			= 46;		
}
