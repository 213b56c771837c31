/*
 * Provides tell-a-friend hooks that do nothing: every drawing, input and message setter has an
 * empty body, and logicUpdate always returns STATE_CANCELLED, so a caller polling it ends on its
 * first update.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class TellAFriend {

	static public final int STATE_DONE = 1;
	static public final int STATE_NOT_FINISHED = 0;
	static public final int STATE_CANCELLED = 2;
	
	static public void doDraw (Graphics g) {}

	public static void initMenus() {}

	public static void keyEventOccurred (int keyCode, int type) {}

	static public int logicUpdate(int time) 
	{
		return STATE_CANCELLED;
	}

	public static void pointerEventOccurred(int x, int y, int type) {}

	public static void setConfirmationMessage(String text) {}

	public static void setMMSMessage(String link,
			byte[] imageData,
			String imageType,
			int imageId,
			int messageId) {}

	public static void setSMSMessage(String text) {}

}
