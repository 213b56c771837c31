/*
 * Implements a button whose width can stretch: a single tile sprite provides a left cap, a middle
 * segment that repeats as needed, and a right cap. A label is drawn over the tiles, and an
 * optional switch value is shown at the right, either as a frame of a second sprite or as one of
 * several strings. Pointer events only record a pending state in mNextState. logicUpdate applies
 * that state on the next tick, and when the state is selected it returns the event data and moves
 * the switch on. The constructor reads the tile metrics from the sprite's collision boxes, then
 * calls setSize, which calls setPosition.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class ScalingButton implements IButton {
	public static final int SHRINK_TO_FIT = -1;
	public static final int SWITCH_NOT_USED = -1;
	public static final int STATE_NONE = -1;
	private static final int TEXT_XMARGIN = 3;
	private static final int TEXT_YMARGIN = 3;

	private static final int SWITCH_MARGIN = 30;
	private static final int INDEX_X_LEFT = 0;
	private static final int INDEX_Y_LEFT = 1;
	private static final int INDEX_X_RIGHT = 2;
	private static final int INDEX_Y_RIGHT = 3;
	private static final int INDEX_TILE_X = 4;
	private static final int INDEX_TILE_WIDTH = 5;
	
	/**
	 * State values also index mButtonTextPosition rows, mFonts and the tile animations, so each
	 * value used needs a font and a row.
	 */
	public static final int BUTTON_IDLE = 0;
	public static final int BUTTON_HIGHLIGHTED = 1;
	public static final int BUTTON_SELECTED = 2;
	public static final int BUTTON_LOCKED_IDLE = 3;
	public static final int BUTTON_LOCKED_HIGHLIGHTED = 4;
	public static final int BUTTON_LOCKED_SELECTED = 5;
	public static final int BUTTON_DISPATCH_EVENT = 6;

	public static final int EVENT_DATA_EVENT_ID = 0;
	public static final int EVENT_DATA_EVENT_TYPE = 1;

	public static final int ALIGNMENT_LEFT = Graphics.LEFT;
	public static final int ALIGNMENT_RIGHT = Graphics.RIGHT;
	public static final int ALIGNMENT_BOTTOM = Graphics.BOTTOM;
	public static final int ALIGNMENT_TOP = Graphics.TOP;
	public static final int ALIGNMENT_VCENTER = 66;
	public static final int ALIGNMENT_HCENTER = Graphics.HCENTER;
	public static final int ALIGNMENT_CENTER = 67;

	private static final int COLLISION_BOX_AREA_RIGHT = 1;
	private static final int COLLISION_BOX_AREA_LEFT = 0;
	
	private static final int COLLISION_BOX_MARGIN = 2;

	/**
	 * Freed by destroy but never assigned anything other than null.
	 */
	private SpriteObject mButtonIcon;
	private SpriteObject mButtonTiles;
	/**
	 * Returned as the same instance from every selecting logicUpdate, so anything a caller writes
	 * into it changes later events.
	 */
	private int[] mEvent = new int[2];
	/**
	 * Pending state set by pointer input; STATE_NONE means nothing is pending.
	 */
	private int mNextState = STATE_NONE;
	private String mLabel;
	private int mAlignment;
	private int mTextAlignment;
	private int mButtonX;
	private int mButtonY;
	private int mButtonWidth;
	private int mButtonHeight;
	private ImageFont[] mFonts;
	private int mState;
	/**
	 * One row per state holding text-area offsets. Only entries 0 to 2 are overwritten from
	 * collision box 2; the defaults are the margins of 3.
	 */
	private int[][] mButtonTextPosition = new int[][] { { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 }, 
			{ TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 }, { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
			{ TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 }, { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
			{ TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 } };
	private SpriteObject mSwitchGraphics;
	/**
	 * Stays at SWITCH_NOT_USED with mSwitchValueCount at 0 when the button has no switch, and that
	 * zero count turns off switch drawing and advancing.
	 */
	private int mSwitchState = SWITCH_NOT_USED;
	private int mSwitchValueCount;
	private int mMiddleTileStart;
	private int mMiddleTileWidth;
	private int mRightTileWidth;
	private int mLeftTileStart;
	private String[] mSwitchTexts;
	private int mButtonTextAreaWidth;
	private int mButtonTextAreaHeight;
	private int mButtonCollisionXOffset;
	private int mButtonCollisionYOffset;

	public ScalingButton(int x, int y, int width, int height, int alignment, int textAlignment, String text, int[] buttonTiles, int eventId,
			int eventType, int initialState, ImageFont[] fonts, int switchId, String[] switchTexts) {
		mButtonIcon = null;

		mButtonX = x;
		mButtonY = y;
		mAlignment = alignment;
		mTextAlignment = textAlignment;
		mLabel = text;
		// When both are given, switch graphics take precedence over switch texts, and the value
		// count comes from the number of animations.
		if (switchId != SWITCH_NOT_USED) {
			mSwitchGraphics = SpriteObjectWrapper.loadSpriteObject(new int[] { switchId }, true);
			mSwitchState = 0;
			mSwitchValueCount = mSwitchGraphics.getAnimationCount();
		} else if (switchTexts != null) {
			mSwitchTexts = switchTexts;
			mSwitchState = 0;
			mSwitchValueCount = switchTexts.length;
		}

		mEvent[EVENT_DATA_EVENT_ID] = eventId;
		mEvent[EVENT_DATA_EVENT_TYPE] = eventType;

		mState = initialState;
		mFonts = fonts;
		int numFrames = 0;
		mButtonTiles = SpriteObjectWrapper.loadSpriteObject(buttonTiles, true);

		// The middle segment starts where collision box 0 ends (its field 0 plus field 2) and runs
		// up to the start of box 1. Box 1's field 2 gives the width of the right cap.
		mMiddleTileStart = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, INDEX_X_RIGHT)
				+ SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, COLLISION_BOX_AREA_LEFT);
		mMiddleTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 1, COLLISION_BOX_AREA_LEFT) - mMiddleTileStart;
		mRightTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 1, INDEX_X_RIGHT);
		mLeftTileStart = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, COLLISION_BOX_AREA_LEFT);
		mButtonCollisionXOffset = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, COLLISION_BOX_AREA_LEFT);
		mButtonCollisionYOffset = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, INDEX_Y_LEFT);

		numFrames = mButtonTiles.getAnimationCount();
		// Each tile animation provides the text origin for its state from box 2. The right inset
		// is measured from the start of box 1 plus the right cap width.
		for (int imgCount = 0; imgCount < numFrames; imgCount++) {
			SpriteObjectWrapper.setAnimation(mButtonTiles, imgCount, 0);
			mButtonTextPosition[imgCount][0] = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 2, COLLISION_BOX_AREA_LEFT);
			mButtonTextPosition[imgCount][1] = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 2, INDEX_Y_LEFT);
			mButtonTextPosition[imgCount][2] = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 1, COLLISION_BOX_AREA_LEFT)
					+ mRightTileWidth - SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 2, COLLISION_BOX_AREA_LEFT)
					- SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 2, INDEX_X_RIGHT);
		}

		SpriteObjectWrapper.setAnimation(mButtonTiles, mState, -2);

		setSize(width, height);
	}

	public void destroy() {
		if (mButtonTiles != null) {
			mButtonTiles.freeResources();
			mButtonTiles = null;
		}

		if (mButtonIcon != null) {
			mButtonIcon.freeResources();
			mButtonIcon = null;
		}

		if (mSwitchGraphics != null) {
			mSwitchGraphics.freeResources();
			mSwitchGraphics = null;
		}
	}

	public void doDraw(Graphics g) {
		// Worked example with middle start 10, middle width 25, right cap 10 and width 100: middle
		// copies are placed at offsets 10, 35, 60 and 85. The last one is clipped to min(25, 90 -
		// 85) = 5 pixels.
		int xPosition = mButtonX + mMiddleTileStart;
		g.setClip(mButtonX - mButtonTiles.getPivotX(), 0, xPosition - mButtonX + mButtonTiles.getPivotX(), Toolkit.getScreenHeight());
		mButtonTiles.draw(g, mButtonX, mButtonY);

		while (xPosition < mButtonX + mButtonWidth - mRightTileWidth) {
			g.setClip(xPosition, 0, Math.min(mMiddleTileWidth, mButtonX + mButtonWidth - mRightTileWidth - xPosition), Toolkit.getScreenHeight());
			// Moving the draw back by mMiddleTileStart puts the sprite's middle region at
			// xPosition.
			mButtonTiles.draw(g, xPosition - mMiddleTileStart, mButtonY);
			xPosition += mMiddleTileWidth;
		}

		g.setClip(mButtonX + mButtonWidth - mRightTileWidth, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		// The offset puts the start of the sprite's box 1 exactly at the right-cap edge of the
		// button.
		mButtonTiles.draw(g, mButtonX + mButtonWidth - mRightTileWidth - mMiddleTileStart - mMiddleTileWidth, mButtonY);
		// The clip is restored to the full screen so that later drawing is not cut off.
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

		int drawX = mButtonX + mButtonTextPosition[mState][0];
		int drawY = mButtonY + mButtonTextPosition[mState][1];
		int textAlignment = Graphics.LEFT;
		if ((mTextAlignment & Graphics.HCENTER) != 0) {
			drawX += mButtonTextAreaWidth >> 1;
			textAlignment = Graphics.HCENTER;
		}
		// Centres the font vertically inside the text-area height taken from box 2.
		drawY += (mButtonTextAreaHeight - mFonts[mState].getHeight()) >> 1;
		mFonts[mState].drawString(g, mLabel, drawX, drawY, textAlignment | Graphics.TOP);

		if (mSwitchValueCount > 0) {
			if (mSwitchGraphics != null) {
				mSwitchGraphics.draw(g, mButtonX + mButtonTextAreaWidth, drawY);
			} else {
				// The switch text is right-aligned to the right edge of the text area.
				mFonts[mState].drawString(g, mSwitchTexts[mSwitchState], mButtonX + mButtonTextPosition[mState][0] + mButtonTextAreaWidth, drawY, Graphics.RIGHT | Graphics.TOP);
			}
		}
	}

	public int getHeight() {
		return mButtonHeight;
	}

	public int getPivotX() {
		return 0;
	}

	public int getPivotY() {
		return 0;
	}

	public int getSwitchValue() {
		return mSwitchState;
	}

	public int getWidth() {
		return mButtonWidth;
	}

	public int getX() {
		return mButtonX;
	}

	public int getY() {
		return mButtonY;
	}

	/**
	 * The pending state is applied first, so a release recorded by pointerEventOccurred is
	 * reported on this same call. Tile metrics are recalculated only when the state has its own
	 * animation.
	 */
	public int[] logicUpdate(int deltaTime) {
		if (mNextState != STATE_NONE) {
			mState = mNextState;
			if (mButtonTiles.getAnimationCount() > mNextState) {
				SpriteObjectWrapper.setAnimation(mButtonTiles, mNextState, -1);
				mMiddleTileStart = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, INDEX_X_RIGHT)
						+ SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, COLLISION_BOX_AREA_LEFT);
				mMiddleTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 1, COLLISION_BOX_AREA_LEFT) - mMiddleTileStart;
				mRightTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 1, INDEX_X_RIGHT);
			}

			mNextState = STATE_NONE;
		}

		// Selection lasts for one tick. The button goes back to idle and the switch value wraps
		// around, so with 3 values it goes 0, 1, 2, 0.
		if (mState == BUTTON_SELECTED) {
			mState = BUTTON_IDLE;
			SpriteObjectWrapper.setAnimation(mButtonTiles, mState, -2);

			if (mSwitchValueCount > 0) {
				mSwitchState++;
				if (mSwitchState >= mSwitchValueCount) {
					mSwitchState = 0;
				}
			}

			return mEvent;
		} else {
			mButtonTiles.logicUpdate(deltaTime);
		}

		return null;
	}

	/**
	 * The hit test includes its edges and is shifted by box 0's offsets. It returns true only when
	 * the point lies inside the button.
	 */
	public boolean pointerEventOccurred(int x, int y, int event) {
		System.out.println("pointerEventOccurred----ScallingButton");
		boolean handledEvent = false;
		if (x >= mButtonX + mButtonCollisionXOffset && x <= mButtonX + mButtonCollisionXOffset + mButtonWidth
				&& y >= mButtonY + mButtonCollisionYOffset && y <= mButtonY + mButtonCollisionYOffset + mButtonHeight) {
			handledEvent = true;
		}

		// event 1 is the pointer release
		if (event == 1 && handledEvent) {
			mNextState = BUTTON_SELECTED;
		} else if (event != 1 && handledEvent) {
			if (mState != BUTTON_HIGHLIGHTED) {
				mNextState = BUTTON_HIGHLIGHTED;
			}
		} else if (mState != BUTTON_IDLE) {
			mNextState = BUTTON_IDLE;
		}

		return handledEvent;
	}

	/**
	 * Drops any pending input so that a queued select does not fire.
	 */
	public void resetState() {
		mNextState = STATE_NONE;
		mState = BUTTON_IDLE;
		SpriteObjectWrapper.setAnimation(mButtonTiles, mState, -2);
	}

	public void setAlignment(int alignment) {
		mAlignment = alignment;
		setPosition(mButtonX, mButtonY);
	}

	/**
	 * x and y are anchor points. BOTTOM is checked before the vertical centre flag and RIGHT
	 * before HCENTER, so width 60 with HCENTER moves x left by 30.
	 */
	public void setPosition(int x, int y) {
		mButtonX = x;
		mButtonY = y;
		if ((mAlignment & Graphics.BOTTOM) != 0) {
			mButtonY -= mButtonHeight;
		} else if ((mAlignment & ALIGNMENT_VCENTER) != 0) {
			mButtonY -= mButtonHeight >> 1;
		}

		if ((mAlignment & Graphics.RIGHT) != 0) {
			mButtonX -= mButtonWidth;
		} else if ((mAlignment & Graphics.HCENTER) != 0) {
			mButtonX -= mButtonWidth >> 1;
		}
	}


	/**
	 * The minimum width is the sum of field 2 of boxes 0 and 1, widened if needed so the widest
	 * label in any font fits with row 0's insets.
	 */
	public void setSize(int width, int height) {
		int minWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, 2)
			+ SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 1, 2);

		int minHeight = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 0, 3);
		int switchWidth = 0;
		int switchHeight = 0;
		if (mSwitchGraphics != null) {
			int numFrames = mSwitchValueCount;
			for (int imgCount = 0; imgCount < numFrames; imgCount++) {
				SpriteObjectWrapper.setAnimation(mSwitchGraphics, imgCount, -1);
				switchHeight = Math.max(switchHeight, mSwitchGraphics.getHeight());
				// Each switch frame or string reserves its width plus SWITCH_MARGIN, and the
				// widest one is used.
				switchWidth = Math.max(switchWidth, mSwitchGraphics.getWidth() + SWITCH_MARGIN);
			}
		}

		int numFount = mFonts.length;
		for (int fontCount = 0; fontCount < numFount; fontCount++) {
			if (mSwitchGraphics == null) {
				for (int imgCount = 0; imgCount < mSwitchValueCount; imgCount++) {
					switchWidth = Math.max(switchWidth, mFonts[fontCount].stringWidth(mSwitchTexts[imgCount]) + SWITCH_MARGIN);
				}
			}

			minWidth = Math.max(minWidth, mFonts[fontCount].stringWidth(mLabel) + mButtonTextPosition[0][0] + mButtonTextPosition[0][2]);
		}

		mButtonWidth = minWidth + switchWidth;
		mButtonHeight = minHeight + switchHeight;

		// An explicit size replaces the shrink-to-fit result and does not add switch space. With a
		// minimum of 40 and a switch of 50, SHRINK_TO_FIT gives 90, but a width of 60 gives 60.
		if (width != SHRINK_TO_FIT) {
			mButtonWidth = Math.max(minWidth, width);
		}

		if (height != SHRINK_TO_FIT) {
			mButtonHeight = Math.max(minHeight, height);
		}

		// The text area uses the row for the current state, so it is computed again only when
		// setSize runs.
		mButtonTextAreaWidth = mButtonWidth - mButtonTextPosition[mState][INDEX_X_LEFT] - mButtonTextPosition[mState][INDEX_X_RIGHT];
		mButtonTextAreaHeight = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, 2, 3);

		// Re-anchors the button because the new size changes the alignment offsets.
		setPosition(mButtonX, mButtonY);
	}

	public void setSwitchValue(int switchValue) {
		// Values outside the range of the active switch source are ignored without any error.
		if (mSwitchGraphics != null && switchValue >= 0 && switchValue < mSwitchGraphics.getAnimationCount()) {
			mSwitchState = switchValue;
		} else if (mSwitchGraphics == null && mSwitchTexts != null && switchValue >= 0 && switchValue < mSwitchTexts.length) {
			mSwitchState = switchValue;
		}

	}
}
