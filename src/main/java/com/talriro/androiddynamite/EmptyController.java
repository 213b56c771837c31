/*
 * No-op IController: each method does nothing or returns null, false or 0, so setState always
 * refuses. The static getUsedController() returns null rather than an instance, so callers must
 * handle that.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class EmptyController implements IController {

	
	public void doDraw(Graphics g) {

	}

	public String getControllerAboutText() {
		
		return null;
	}

	
	public String getControllerMenuItemLabel() {
		
		return null;
	}
	
	public boolean setState(int state) {
	  return false;
	}

	public static IController getUsedController()
	{
		return null;
	}

	public void initMenus() {

	}

	public boolean isControllerEnabled() {
		
		return false;
	}

	public boolean isControllerSupported() {
		
		return false;
	}

	public void keyEventOccurred(int eventType, int keyCode) {

	}

	public int logicUpdate(int delta) {
		
		return 0;
	}

	public void pointerEventOccurred(int eventType, int x, int y) {
		
	}
}
