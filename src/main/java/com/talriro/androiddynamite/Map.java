/*
 * Runs the level-selection map screen as a state machine kept in the static smMapState. The caller
 * loads it in six steps through load(0..5). After that, each logicUpdate first applies the state
 * queued in mNextMapState and then runs that state's work: intro, fade-in, start, level opening,
 * scrolling, normal, outro or fade-out. Key and pointer handlers only record bit flags in mKeys
 * and a soft key code in mPressedSK, and logicUpdate consumes them later. moveView turns level
 * coordinates into the view offsets that doDraw uses, and the shared Game statics hold the
 * selected level, the level states and the star counts that every part reads and writes.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class Map {

	/**
	 * Size of mMapItems, which is indexed by the three MAP_ITEM_ constants below.
	 */
	private static final int MAP_ITEMS_AMOUNT = 3;

	private static final int MAP_ITEM_CURSOR = 0;
	
	private static final int MAP_ITEM_ARTIFACT = 1;

	private static final int MAP_ITEM_ARTIFACT_EMPTY = 2;

	/**
	 * While in this state, doDraw draws nothing and logicUpdate returns 0 right after applying any
	 * queued state.
	 */
	public static final int MAP_STATE_NONE = -1;

	public static final int MAP_STATE_NORMAL = 0;

	public static final int MAP_STATE_INTRO = 1;

	public static final int MAP_STATE_FADE_IN = 2;

	public static final int MAP_STATE_START_MAP = 3;

	public static final int MAP_STATE_LEVEL_OPENING = 4;

	public static final int MAP_STATE_SCROLLING = 5;
	
	public static final int MAP_STATE_OUTRO = 6;
	
	public static final int MAP_STATE_FADE_OUT = 7;

	/**
	 * Size of mMineGraphics, the mine sprites that several levels share; levels that need their
	 * own animation get separate instances in mMineSpecificGraphics.
	 */
	private static final int MINE_GRAPHICS_AMOUNT = 4;

	private static final int MINE_GRAPHIC_OPEN = 0;

	private static final int MINE_GRAPHIC_COMPLETED = 1;

	private static final int MINE_GRAPHIC_HIDDEN = 2;

	private static final int MINE_GRAPHIC_HIDDEN_LEGENDARY = 3;

	private static final int STAR_RES_STAR_1 = 0;

	private static final int STAR_RES_STAR_2 = 1;

	private static final int STAR_RES_STAR_3 = 2;

	private static final int STAR_RES_AMOUNT = 3;

	/**
	 * Length of one pan between two mines, in the same time units as timeSinceLastUpdate; moveView
	 * interpolates over this span.
	 */
	private static final int MAP_MOVEMENT_TIME = 200;

	/**
	 * How long a locked mine's animation runs after the player tries to select it.
	 */
	private static final int LOCKED_MINE_BLINKING_ANIMATION_TIME = 1500;

	/**
	 * Pause after arriving at a level before a held direction key can scroll again.
	 */
	private static final int LEVEL_SCROLL_PAUSE_TIMER = 100;

	/**
	 * Opening phases are only compared for equality, so their values need to be distinct but not
	 * consecutive.
	 */
	private static final int LEVEL_OPENING_PHASE_NONE = 0;

	private static final int LEVEL_OPENING_PHASE_START_OPENING = 1;

	private static final int LEVEL_OPENING_PHASE_OPEN = 2;

	private static final int LEVEL_OPENING_PHASE_FINISH_OPENING = 4;

	/**
	 * Clip width for the level name, leaving a 4 pixel margin on each side of the screen.
	 */
	private final int smLevelNameAllotedWidth = Toolkit.getScreenWidth() - 8;

	/**
	 * Static, so getMapState can read the state without an instance.
	 */
	private static int smMapState;

	private SpriteObject mMapImage;

	private SpriteObject[] mMapItems;

	private SpriteObject[] mMineGraphics;

	private SpriteObject[] mMineSpecificGraphics;

	private SpriteObject mScrollingArrowLeft;

	private SpriteObject mScrollingArrowRight;

	private SpriteObject mScrollingArrowUp;

	private SpriteObject mScrollingArrowDown;

	/**
	 * Per-level countdown started when a locked mine is chosen; the normal state animates a
	 * state-2 mine while its timer is positive.
	 */
	private int[] mLevelStateTimers;

	private CharacterInfo mCharacterInfo;

	private Intro mIntro;

	/**
	 * Counts down from 6000 during intro and fade-in, swings between 40000 and 0 during the outro,
	 * and counts up to 500 during fade-out; doDraw shows level and score text only when it is 0 or
	 * less.
	 */
	private int mMapIntroAndOutroTimer;

	/**
	 * Requested state; logicUpdate applies it at the start of the next update, so changes made
	 * mid-update take effect one frame later.
	 */
	private int mNextMapState;

	/**
	 * Direction and fire flags: 1 left, 2 right, 4 up, 8 down, 16 (0x10) fire. Set by key and
	 * pointer input, cleared by release or resetKeys.
	 */
	private int mKeys;

	/**
	 * Soft key code from the last event of type 3, or -1 when none is pending.
	 */
	private int mPressedSK = -1;

	/**
	 * One bit per key code 7 to 16, where bit 0 is key code 7.
	 */
	private int mNumKeys;

	/**
	 * Uses the same direction values as mKeys and tells the scrolling state which neighbour to
	 * move to.
	 */
	private int mSelectionMovementDirection;

	private int mMapMovementTimer;

	private SpriteObject[] mStarRes;

	private SpriteObject[] mLevelStarImages;

	/**
	 * Mine positions taken from the map's collision boxes: x at index 2*level and y at 2*level+1,
	 * so the 31 levels need 62 entries.
	 */
	private int[] mMapMineCoordinates;

	/**
	 * Index of the extra level linked above or below the selected level, or -1 when there is none;
	 * checkForExtraLevels computes both.
	 */
	private byte mUpperMineIndex;

	private byte mLowerMineIndex;

	private int mLevelOpeningPhase;

	private int mLevelOpeningFromLevel;

	private int mLevelOpeningToLevel;

	/**
	 * mMapViewX is the map x shown at the left screen edge; mMapViewY is the map y shown at the
	 * vertical screen centre.
	 */
	private int mMapViewX;

	private int mMapViewY;

	private int mLevelScrollPauseTimer;

	private TextBox mTextBox;

	private String[] mLevelNames;

	private String[] mZoneNames;

	private String mTotalScoreString;

	/**
	 * Direction of the outro pan: true while mMapIntroAndOutroTimer counts down.
	 */
	private boolean mOutroScrollingLeft;
	
	private boolean mReturningFromPause;

	/**
	 * State to restore after a pause, or -1 when no restore is pending.
	 */
	private int mReturnToState = -1;

	/**
	 * Finds the extra level paired with the selected level and records it as the upper or lower
	 * neighbour, depending on which of the two is higher on the map.
	 */
	private void checkForExtraLevels() {
		// Both start at -1 so that no up or down arrow shows when the selected level has no pair.
		mLowerMineIndex = mUpperMineIndex = -1;

		// Check for Extra levels
		for (byte j = 0; j < Tuner.LEVELS_WITH_BONUS_LEVEL.length; j += 2) {
			// Tuner.LEVELS_WITH_BONUS_LEVEL holds pairs; this branch handles the selected level
			// matching the first entry of a pair, and the else-if handles it matching the second.
			if (Tuner.LEVELS[Game.smSelectedLevel] == Tuner.LEVELS_WITH_BONUS_LEVEL[j]) {
				// Is right extra level
				byte extraLevelIndex = -1;
				for (byte k = 0; k < Tuner.LEVELS.length; k++) {
					if (Tuner.LEVELS[k] == Tuner.LEVELS_WITH_BONUS_LEVEL[j + 1]) {
						extraLevelIndex = k;
						break;
					}
				}
				// If the partner is not in Tuner.LEVELS, both indices stay -1.
				if (extraLevelIndex == -1) {
					return;
				}
				// A smaller y is higher on the map. For example, selected y 40 and partner y 10
				// make the partner the upper mine.
				if (mMapMineCoordinates[extraLevelIndex * 2 + 1] < mMapMineCoordinates[Game.smSelectedLevel * 2 + 1]) {
					// Extra level is at the top
					mUpperMineIndex = extraLevelIndex;
				} else {
					// extra level is at the bottom
					mLowerMineIndex = extraLevelIndex;
				}
				// Only the first matching pair is used.
				break;
			} else if (Tuner.LEVELS[Game.smSelectedLevel] == Tuner.LEVELS_WITH_BONUS_LEVEL[j+1]) {
				// Is left extra level
				byte extraLevelIndex = -1;
				for (byte k = 0; k < Tuner.LEVELS.length; k++) {
					if (Tuner.LEVELS[k] == Tuner.LEVELS_WITH_BONUS_LEVEL[j]) {
						extraLevelIndex = k;
						break;
					}
				}
				if (extraLevelIndex != -1) {				
					if (mMapMineCoordinates[extraLevelIndex * 2 + 1] < mMapMineCoordinates[Game.smSelectedLevel * 2 + 1]) {
						// Extra level is at the top
						mUpperMineIndex = extraLevelIndex;
					} else {
						// extra level is at the bottom
						mLowerMineIndex = extraLevelIndex;
					}
				}
				break;
			}
		}
	}

	/**
	 * Sizes the box from the screen: on a 240x320 screen it is 192 wide and 160 tall, placed at y
	 * 26.
	 */
	private void createTextBox(int titleTextID, int infoTextID) {
		int width = (Toolkit.getScreenWidth() * 4) / 5;
		int height = (Toolkit.getScreenHeight() * 4) / 8;
		int style = 1;
		int y = Toolkit.getScreenHeight() / 12;
		mTextBox = new TextBox(width, height, style, y, titleTextID, infoTextID, -1, 0, false);
		// Refresh soft keys so the text box's single key replaces the map keys.
		setSoftkeys();
	}

	/**
	 * Draws fade effect to the map.<br>
	 * If a text box is visible or the characterInfo screen is active draw fade also on that screen.<br>
	 * Sets the FlowProcessor's fade alpha value the same as in the current screen...
	 * @param graphics - graphics context to draw the allmighty fade..
	 */
	private void drawFade(Graphics graphics) {
		// The text box takes priority over the character info screen. Its time maps linearly onto
		// alpha, so 300 gives 128 and 150 gives 64.
		if (mTextBox != null) {
			FlowProcessor.smFadeFxAlpha = mTextBox.getTime() * 128 / 300; 
			FlowProcessor.drawFade(graphics);
		} else if (mCharacterInfo.isCharacterInfoScreenActivated()) {
			FlowProcessor.smFadeFxAlpha = mCharacterInfo.getFadeFxAlpha();
			FlowProcessor.drawFade(graphics);
		}
	}

	public static int getMapState() {
		return smMapState;
	}

	/**
	 * When the movement has stopped, this function decides what to do
	 */
	private void levelDestinationReached() {
		// Movement has stopped, set the state to normal state
		mLevelScrollPauseTimer = LEVEL_SCROLL_PAUSE_TIMER;
		// levelDestinationReached runs only when a scroll has arrived, so the state always goes
		// back to normal here.
		mNextMapState = MAP_STATE_NORMAL;
		// Save star amount
		Game.smPreviousStarAmount = Game.smLevelStars[Game.smSelectedLevel];
		// The up and down neighbours depend on the selected level, so they are recomputed for the
		// new one.
		checkForExtraLevels();
	}

	/**
	 * Linearly moves the view from one mine to another over MAP_MOVEMENT_TIME and returns true on
	 * the update that reaches the end.
	 */
	private boolean moveView(int timeSinceLastUpdate, int fromLevel, int toLevel) {
		// The timer accumulates across calls, so only one pan may use it at a time.
		mMapMovementTimer += timeSinceLastUpdate;
		if (mMapMovementTimer >= MAP_MOVEMENT_TIME) {
			mMapMovementTimer = MAP_MOVEMENT_TIME;
		}
		// map x
		mMapViewX = ((mMapMineCoordinates[toLevel * 2] - mMapMineCoordinates[fromLevel * 2]) * mMapMovementTimer / MAP_MOVEMENT_TIME) + (mMapMineCoordinates[fromLevel * 2] - (Toolkit.getScreenWidth() >> 1));
		// Clamped so the view never shows past the map's left or right edge.
		if (mMapViewX < 0) {
			mMapViewX = 0;
		} else if ((mMapViewX + Toolkit.getScreenWidth()) > mMapImage.getWidth()) {
			mMapViewX = mMapImage.getWidth() - Toolkit.getScreenWidth();
		}
		// map y
		if (Toolkit.getScreenHeight() < mMapImage.getHeight()) { // Draw y scrolling only
			// The pivot terms cancel, so this is the y difference scaled by progress plus the
			// start y, clamped below to plus or minus half the map height.
			mMapViewY = (((mMapMineCoordinates[ (toLevel * 2) + 1] + mMapImage.getPivotY()) - (mMapMineCoordinates[ (fromLevel * 2) + 1] + mMapImage.getPivotY())) * mMapMovementTimer / MAP_MOVEMENT_TIME) + mMapMineCoordinates[ (fromLevel * 2) + 1];
			if (mMapViewY > (mMapImage.getHeight() >> 1)) {
				mMapViewY = (mMapImage.getHeight() >> 1);
			} else if (mMapViewY < -(mMapImage.getHeight() >> 1)) {
				mMapViewY = -(mMapImage.getHeight() >> 1);
			}
		} else {
			// The map fits vertically, so it stays centred.
			mMapViewY = 0;
		}
		// Resetting the timer here lets the next pan start from zero. A call with equal levels and
		// a full time step snaps the view and returns true at once.
		if (mMapMovementTimer == MAP_MOVEMENT_TIME) {
			mMapMovementTimer = 0;
			return true;
		}
		return false;
	}

	/**
	 * Clears only the direction, fire and soft key input; mNumKeys is left as it is.
	 */
	private void resetKeys() {
		mPressedSK = -1;
		mKeys = 0;
	}

	private void setSoftkeys() {
		// While a character info screen is up without a text box, its own soft keys are left in
		// place.
		if (mTextBox != null || !mCharacterInfo.isCharacterInfoScreenActivated()) {
			Toolkit.removeAllSoftKeys();
			if (mTextBox != null) {
				Toolkit.setSoftKey(1, 0);
			} else if (smMapState == MAP_STATE_NORMAL) {
				// The action soft key depends on the selected level's state; states 0, 1, 2 and 4
				// each map to a code, state 3 gets none, and code 13 is always added.
				if (Game.smLevelStates[Game.smSelectedLevel] == 1) {
					Toolkit.setSoftKey(39, 0);
				} else if (Game.smLevelStates[Game.smSelectedLevel] == 0) {
					Toolkit.setSoftKey(32, 0);
				} else if (Game.smLevelStates[Game.smSelectedLevel] == 2 || Game.smLevelStates[Game.smSelectedLevel] == 4) {
					Toolkit.setSoftKey(46, 0);
				}
				Toolkit.setSoftKey(13, 0);
			} else if (smMapState == MAP_STATE_INTRO) {
				if (mIntro != null) {
					mIntro.setSoftkeys();
				}
			}
		}
	}

	private void updateTextBox(int timeSinceLastUpdate) {
		// let the textbox show itself, close on own and remove itself
		if (mTextBox != null) {
			mTextBox.logicUpdate(timeSinceLastUpdate);
			// State 0 marks a finished box; it is dropped and the map soft keys come back.
			if (mTextBox.getState() == 0) {
				mTextBox = null;
				setSoftkeys();
			}
		}
	}

	/**
	 * Prepares returning from pause.<br>
	 * Set smMapState -1 to be sure it's not same as previous, so new state is initiated.<br>
	 * Stores the current map state to mReturnToState, it is restored on the next logic update.
	 */
	public void continueGame() {
		mReturningFromPause = true;
		mReturnToState = smMapState;
		smMapState = -1;
		// Clearing both fields means nothing is applied until logicUpdate restores mReturnToState.
		mNextMapState = -1;
	}
	
	public void doDraw(Graphics graphics) {
		if (smMapState == MAP_STATE_NONE) {
			return;
		}
		// The intro draws the whole screen itself.
		if (smMapState == MAP_STATE_INTRO) {
			mIntro.doDraw(graphics);
			return;
		}
		int mapX = -mMapViewX;
		// Centres the view y at the middle of the screen.
		int mapY = (Toolkit.getScreenHeight() >> 1) - mMapViewY;

		// Draw background to areas outside the map (y-centered)
		if ((mMapImage.getHeight() >> 1) < Toolkit.getScreenHeight()) {
			graphics.setColor(5644810);
			graphics.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}

		// Draw map
		mMapImage.draw(graphics, mapX, mapY);
		
		// Draw mines, stars and artifacts
		for (int level = 0; level < 31; level++) {
			int levelX = mMapImage.getCollisionBox(level).getX();
			int levelY = mMapImage.getCollisionBox(level).getY();
			
			mMineSpecificGraphics[level].draw(graphics, mapX + levelX, mapY + levelY);
			// Stars are hidden on state-2 mines and on levels with no stars.
			if (Game.smLevelStars[level] > 0 && Game.smLevelStates[level] != 2 && mLevelStarImages[level] != null) {
				mLevelStarImages[level].draw(graphics, mapX + levelX, mapY + levelY);
			}
		
			// Tuner.ARTIFACT_LEVELS[u] names the level of artifact u, and Game.smLevelArtifacts[u]
			// set to 1 picks the filled icon; it is drawn half a star-image height lower.
			for (byte u = 0; u < Tuner.ARTIFACT_LEVELS.length; u++) {
				if (Tuner.ARTIFACT_LEVELS[u] == level) {
					if (Game.smLevelArtifacts[u] == 1) {
						mMapItems[MAP_ITEM_ARTIFACT].draw(graphics, mapX + levelX, mapY + levelY + mLevelStarImages[level].getHeight() / 2);
					} else {
						mMapItems[MAP_ITEM_ARTIFACT_EMPTY].draw(graphics, mapX + levelX, mapY + levelY + mLevelStarImages[level].getHeight() / 2);
					}
				}
			}
		}

		// draw selected mine and level name
		int selectedLevelX = mMapImage.getCollisionBox(Game.smSelectedLevel).getX();
		int selectedLevelY = mMapImage.getCollisionBox(Game.smSelectedLevel).getY();
		// The cursor and names show only while browsing or scrolling.
		if (smMapState == MAP_STATE_NORMAL || smMapState == MAP_STATE_SCROLLING) {
			mMapItems[MAP_ITEM_CURSOR].draw(graphics, mapX + selectedLevelX, mapY + selectedLevelY);
			if (mMapIntroAndOutroTimer <= 0) {
				// Levels 0-24 form five zones of five, so level 13 is zone 2. Levels 25-30 give
				// zone 5 or 6 and show only the level name, moved up to the title position.
				int zoneIndex = Game.smSelectedLevel / 5;
				if (zoneIndex < 5) {
					// Zone name with the level name below it
					GameEngine.smTitleBarImageFont.drawString(graphics, mZoneNames[zoneIndex], Toolkit.getScreenWidth() >> 1, 11, Graphics.TOP | Graphics.HCENTER);
					GameEngine.smSelectionImageFont.drawStringClipped(graphics, mLevelNames[Game.smSelectedLevel], Toolkit.getScreenWidth() >> 1, GameEngine.smTitleBarImageFont.getHeight() + 11, Graphics.TOP | Graphics.HCENTER, smLevelNameAllotedWidth);
				} else {
					GameEngine.smSelectionImageFont.drawStringClipped(graphics, mLevelNames[Game.smSelectedLevel], Toolkit.getScreenWidth() >> 1, 11, Graphics.TOP | Graphics.HCENTER, smLevelNameAllotedWidth);
				}
				// The score string is built once in load, so it reflects the score at load time.
				GameEngine.smSelectionImageFont.drawString(graphics, mTotalScoreString, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 3), Graphics.BOTTOM | Graphics.HCENTER);
			}
		}

		// Draw scrolling directions
		if (smMapState == MAP_STATE_NORMAL) {
			if (mUpperMineIndex > -1) {
				mScrollingArrowUp.draw(graphics, Toolkit.getScreenWidth() >> 1, 65);
			}
			// A lower neighbour replaces the left and right arrows; levels 0 and 30 have no left
			// and right arrow respectively.
			if (mLowerMineIndex > -1) {
				mScrollingArrowDown.draw(graphics, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight());
			} else {
				if (Game.smSelectedLevel != 0) {
					mScrollingArrowLeft.draw(graphics, 0, Toolkit.getScreenHeight() >> 1);
				}
				if (Game.smSelectedLevel != 30) {
					mScrollingArrowRight.draw(graphics, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() >> 1);
				}
			}
		}

		// Fades the map before the text box and character info are drawn, so those appear above
		// the dimmed map.
		drawFade(graphics);
		
		// Draw the textbox, character info screen and fade
		if (mTextBox != null) {
			mTextBox.doDraw(graphics);
		}
		mCharacterInfo.drawCharacterInfoScreen(graphics);
		if (smMapState == MAP_STATE_FADE_IN || smMapState == MAP_STATE_FADE_OUT) {
			if (smMapState == MAP_STATE_FADE_IN) {
				// Fade-in alpha falls from 128 to 0 as the timer runs from 6000 to 0; fade-out
				// alpha rises from 0 to 128 over 500.
				FlowProcessor.smFadeFxAlpha = mMapIntroAndOutroTimer * 128 / 6000;
			} else {
				FlowProcessor.smFadeFxAlpha = mMapIntroAndOutroTimer * 128 / 500;
			}
			FlowProcessor.drawFade(graphics);
		}
	}

	/**
	 * Number of load steps. Call load(0) to load(5) in order, because later steps use arrays,
	 * coordinates and mCharacterInfo created by earlier ones.
	 */
	public int getLoadingCount() {
		return 6;
	}

	public void keyEventOccurred(int keyCode, int keyEvent) {
		// During the intro, all key input goes to it.
		if (smMapState == MAP_STATE_INTRO) {
			mIntro.keyEventOccurred(keyCode, keyEvent);
			return;
		}

		// The overlays get the event, but the map still records flags below; logicUpdate discards
		// them while an overlay is active.
		if (mCharacterInfo.isCharacterInfoScreenActivated()) {
			mCharacterInfo.keyEventOccurred(keyCode, keyEvent);
		}
		if (mTextBox != null) {
			mTextBox.keyEventOccurred(keyCode, keyEvent);
			// && binds tighter than ||: either event 0 with game action 12, or event 3 with key
			// code 1, closes the box.
			if (keyEvent == 0 && Toolkit.getToolkitGameAction(keyCode) == 12 || keyEvent == 3 && keyCode == 1) {
				mTextBox.close();
			}
		}
		// Only events 0 and 1 change the flags; event 3 stores the soft key for logicUpdate to
		// handle.
		if (keyEvent != 0 && keyEvent != 1) {
			if (keyEvent == 3) {
				mPressedSK = keyCode;
			}
			return;
		}

		// 1 = left, 2 = right, 4 = up, 8 = down, 16 = fire
		int keyFlag = 0;
		switch (Toolkit.getToolkitGameAction(keyCode)) {
			case 9 :
				keyFlag = 4;
				break;
			case 11 :
				keyFlag = 1;
				break;
			case 12 :
				keyFlag = 16;
				break;
			case 13 :
				keyFlag = 2;
				break;
			case 15 :
				keyFlag = 8;
				break;
		}
		// Event 0 sets the flag; event 1 clears it, so held keys stay set until release.
		if (keyEvent == 0) {
			mKeys |= keyFlag;

			/* Number keys */
			if (keyCode >= 7 && keyCode <= 16) {
				// Key code 9, for example, sets bit 2 (value 4).
				mNumKeys |= 1 << keyCode - 7;
			}

			// Cheat: open all levels that are not completed
			if (Game.isCheatEnabled()) {
				// Cheat: key code 16 on the normal map sets every level that is not in state 1 to
				// state 0 and gives it the open graphic.
				if (smMapState == MAP_STATE_NORMAL && keyCode == 16) {
					for (int level = 0; level < 31; level++) {
						if (Game.smLevelStates[level] != 1) {
							Game.smLevelStates[level] = 0;
							mMineSpecificGraphics[level] = mMineGraphics[MINE_GRAPHIC_OPEN];
						}
					}
				}
			}
		} else {
			mKeys &= ~keyFlag;

			/* Number keys */
			if (keyCode >= 7 && keyCode <= 16) {
				mNumKeys &= ~(1 << keyCode - 7);
			}
		}
	}

	public void load(int subIndex) {
		switch (subIndex) {
			case 0 :
				// Step 0 resets timers and allocates the per-level arrays for 31 levels.
				smMapState = MAP_STATE_NONE;
				mSelectionMovementDirection = -1;
				mLevelScrollPauseTimer = 0;
				mMapIntroAndOutroTimer = 0;
				mMineSpecificGraphics = new SpriteObject[31];
				mLevelStateTimers = new int[31];
				mLevelStarImages = new SpriteObject[31];
				mMapMineCoordinates = new int[62];
				mMapItems = new SpriteObject[MAP_ITEMS_AMOUNT];
				// After a pause, the existing character info is kept so that queued screens
				// survive.
				if (!mReturningFromPause) {
					// Create Character info
					mCharacterInfo = new CharacterInfo();
					mCharacterInfo.loadResources();
					mCharacterInfo.uninstallCharacterInfoScreen();
				}
				break;
			case 1 :
				// Anim Map backdrop
				mMapImage = new SpriteObject(DavinciUtilities.loadAnimation(393249), true);

				// Map mine objects
				mMineGraphics = new SpriteObject[MINE_GRAPHICS_AMOUNT];
				mMineGraphics[MINE_GRAPHIC_OPEN] = new SpriteObject(DavinciUtilities.loadAnimation(393411), false);
				// The shared open and completed sprites are held on their last frame, so every
				// mine using them shows the final pose.
				mMineGraphics[MINE_GRAPHIC_OPEN].setAnimationFrame(mMineGraphics[MINE_GRAPHIC_OPEN].getFrameCount() - 1);
				mMineGraphics[MINE_GRAPHIC_COMPLETED] = new SpriteObject(DavinciUtilities.loadAnimation(393409), false);
				mMineGraphics[MINE_GRAPHIC_COMPLETED].setAnimationFrame(mMineGraphics[MINE_GRAPHIC_COMPLETED].getFrameCount() - 1);
				mMineGraphics[MINE_GRAPHIC_HIDDEN] = new SpriteObject(DavinciUtilities.loadAnimation(458791), false);
				mMineGraphics[MINE_GRAPHIC_HIDDEN_LEGENDARY] = new SpriteObject(DavinciUtilities.loadAnimation(458792), false);

				// Set mine coordinates and graphic to collsion 
				for (int level = 0, coordIndex = 0; level < 31; level ++, coordIndex += 2) {
					mMapMineCoordinates[coordIndex] = mMapImage.getCollisionBox(level).getX();
					mMapMineCoordinates[coordIndex + 1] = mMapImage.getCollisionBox(level).getY();
					
					// Picks each mine's graphic from its state: 0 uses the shared open sprite, 1
					// the completed one, 2 its own sprite, 3 its own opening animation at frame 0,
					// and 4 the shared hidden ones.
					switch (Game.smLevelStates[level]) {
						case 0 :
							mMineSpecificGraphics[level] = mMineGraphics[MINE_GRAPHIC_OPEN];
							break;
						case 1 :
							// The selected level gets its own animation when it has new stars to show
							if (level != Game.smSelectedLevel || Game.smPreviousStarAmount >= Game.smLevelStars[Game.smSelectedLevel]) {
								mMineSpecificGraphics[level] = mMineGraphics[MINE_GRAPHIC_COMPLETED];
							} else {
								mMineSpecificGraphics[level] = new SpriteObject(DavinciUtilities.loadAnimation(393409), false);
							}
							break;
						case 2 :
							mMineSpecificGraphics[level] = new SpriteObject(DavinciUtilities.loadAnimation(393410), true);
							break;
						case 3 :
							// Opening mines beyond level 24 use the hidden-style animations, and
							// level 30 uses the legendary one.
							if (level < 25) {
								mMineSpecificGraphics[level] = new SpriteObject(DavinciUtilities.loadAnimation(393411), false);
							} else {
								if (level == 30) {
									mMineSpecificGraphics[level] = new SpriteObject(DavinciUtilities.loadAnimation(458792), false);
								} else {
									mMineSpecificGraphics[level] = new SpriteObject(DavinciUtilities.loadAnimation(458791), false);
								}
							}
							mMineSpecificGraphics[level].setAnimationFrame(0);
							break;
						case 4 :
							if (level == 30) {
								mMineSpecificGraphics[level] = mMineGraphics[MINE_GRAPHIC_HIDDEN_LEGENDARY];
							} else {
								mMineSpecificGraphics[level] = mMineGraphics[MINE_GRAPHIC_HIDDEN];
							}
							break;
					}
				}

				// map items
				mMapItems[MAP_ITEM_CURSOR] = new SpriteObject(DavinciUtilities.loadAnimation(458754), true);
				mMapItems[MAP_ITEM_ARTIFACT] = new SpriteObject(DavinciUtilities.loadAnimation(458759), false);
				mMapItems[MAP_ITEM_ARTIFACT_EMPTY] = new SpriteObject(DavinciUtilities.loadAnimation(458758), false);
				
				// level names
				// setup zone names
				mZoneNames = new String[5];
				mZoneNames[0] = Toolkit.getText(65592);
				mZoneNames[1] = Toolkit.getText(65593);
				mZoneNames[2] = Toolkit.getText(65594);
				mZoneNames[3] = Toolkit.getText(65595);
				mZoneNames[4] = Toolkit.getText(65596);

				mLevelNames = new String[31];
				mLevelNames[0] = Toolkit.getText(65561);
				mLevelNames[1] = Toolkit.getText(65562);
				mLevelNames[2] = Toolkit.getText(65563);
				mLevelNames[3] = Toolkit.getText(65564);
				mLevelNames[4] = Toolkit.getText(65565);
				mLevelNames[5] = Toolkit.getText(65566);
				mLevelNames[6] = Toolkit.getText(65567);
				mLevelNames[7] = Toolkit.getText(65568);
				mLevelNames[8] = Toolkit.getText(65569);
				mLevelNames[9] = Toolkit.getText(65570);
				mLevelNames[10] = Toolkit.getText(65571);
				mLevelNames[11] = Toolkit.getText(65572);
				mLevelNames[12] = Toolkit.getText(65573);
				mLevelNames[13] = Toolkit.getText(65574);
				mLevelNames[14] = Toolkit.getText(65575);
				mLevelNames[15] = Toolkit.getText(65576);
				mLevelNames[16] = Toolkit.getText(65577);
				mLevelNames[17] = Toolkit.getText(65578);
				mLevelNames[18] = Toolkit.getText(65579);
				mLevelNames[19] = Toolkit.getText(65580);
				mLevelNames[20] = Toolkit.getText(65581);
				mLevelNames[21] = Toolkit.getText(65582);
				mLevelNames[22] = Toolkit.getText(65583);
				mLevelNames[23] = Toolkit.getText(65584);
				mLevelNames[24] = Toolkit.getText(65585);
				// Levels 25-30 in state 4 all show one common text instead of their own name.
				mLevelNames[25] = Game.smLevelStates[25] == 4 ? Toolkit.getText(65597) : Toolkit.getText(65586);
				mLevelNames[26] = Game.smLevelStates[26] == 4 ? Toolkit.getText(65597) : Toolkit.getText(65587);
				mLevelNames[27] = Game.smLevelStates[27] == 4 ? Toolkit.getText(65597) : Toolkit.getText(65588);
				mLevelNames[28] = Game.smLevelStates[28] == 4 ? Toolkit.getText(65597) : Toolkit.getText(65589);
				mLevelNames[29] = Game.smLevelStates[29] == 4 ? Toolkit.getText(65597) : Toolkit.getText(65590);
				mLevelNames[30] = Game.smLevelStates[30] == 4 ? Toolkit.getText(65597) : Toolkit.getText(65591);
				mTotalScoreString = Toolkit.replaceParameters(Toolkit.getText(65707), new String[]{Utils.getMoneyToString(Game.getTotalScore())}); 
				break;
			case 2 :
				// This queued state is overwritten by step 4 when the steps run in order.
				mNextMapState = MAP_STATE_SCROLLING;
				// From and to are the same level with a full time step, so the view snaps onto the
				// selected level.
				moveView(MAP_MOVEMENT_TIME, Game.smSelectedLevel, Game.smSelectedLevel);
				mLevelOpeningFromLevel = 0;
				mLevelOpeningToLevel = 0;
				mLevelOpeningPhase = LEVEL_OPENING_PHASE_NONE;
				checkForExtraLevels();
				break;
			case 3:
				mStarRes = new SpriteObject[STAR_RES_AMOUNT];
				mStarRes[STAR_RES_STAR_1] = new SpriteObject(DavinciUtilities.loadAnimation(458755), false);
				mStarRes[STAR_RES_STAR_2] = new SpriteObject(DavinciUtilities.loadAnimation(458756), false);
				mStarRes[STAR_RES_STAR_3] = new SpriteObject(DavinciUtilities.loadAnimation(458757), false);

				byte starAmount;				
				boolean newStar;
				for (byte i = 0; i < 31; i++) {
					newStar = false;
					starAmount = Game.smLevelStars[i];
					// The selected level with new stars starts at the previous count plus one. For
					// example, previous 1 and now 3 shows the 2-star animation from frame 0, and
					// the start state steps on to 3.
					if (i == Game.smSelectedLevel && Game.smPreviousStarAmount < Game.smLevelStars[i]) {
						starAmount = (byte) (Game.smPreviousStarAmount + 1);						
						newStar = true;
					}
					// Counts of 0 or 1 both load the 1-star sprite, but doDraw skips levels with
					// no stars.
					if (starAmount <= 1) {
						mLevelStarImages[i] = new SpriteObject(DavinciUtilities.loadAnimation(458755), false);
					} else if (starAmount == 2) {
						mLevelStarImages[i] = new SpriteObject(DavinciUtilities.loadAnimation(458756), false);
					} else if (starAmount == 3) {
						mLevelStarImages[i] = new SpriteObject(DavinciUtilities.loadAnimation(458757), false);
					} else {
						mLevelStarImages[i] = mStarRes[STAR_RES_STAR_3];
					}
					if (newStar) {
						mLevelStarImages[Game.smSelectedLevel].setAnimationFrame(0);
					} else {
						mLevelStarImages[i].setAnimationFrame(mLevelStarImages[i].getFrameCount() - 1);
					}
				}
				break;
			case 4 :
				// The intro plays only when level 0 is still in state 3 and the map is not
				// resuming from pause.
				if (Game.smLevelStates[0] == 3) {
					if (!mReturningFromPause) {
						mIntro = new Intro(mCharacterInfo);
						for (int i = 0; i < mIntro.getLoadingCount(); i++) {
							mIntro.load(i);
						}
						mNextMapState = MAP_STATE_INTRO;
					} else {
						mNextMapState = MAP_STATE_START_MAP;
					}
				} else {
					mNextMapState = MAP_STATE_START_MAP;
				}
				break;
			case 5 :
				mScrollingArrowLeft = new SpriteObject(DavinciUtilities.loadAnimation(393300));
				mScrollingArrowRight = new SpriteObject(DavinciUtilities.loadAnimation(393301));
				mScrollingArrowUp = new SpriteObject(DavinciUtilities.loadAnimation(393302));
				mScrollingArrowDown = new SpriteObject(DavinciUtilities.loadAnimation(393303));
				break;
		}
	}

	public int logicUpdate(int timeSinceLastUpdate) {
		// Cleared on every map update.
		Game.smDemoTimerEnabled = false;
		// Is called after coming back from pause, resumes to previous map state
		if (mReturningFromPause) {
			// Forcing -1 makes the restored state differ from the current one, so its entry
			// actions below run again.
			smMapState = -1;
			mNextMapState = mReturnToState;
			mReturnToState = -1;
			mReturningFromPause = false;
		}
		// check for state change
		if (mNextMapState != smMapState) {
			if (mNextMapState == MAP_STATE_NORMAL) {
				// Update the total score statistic
				Statistics.getInstance().setMax(0, Game.getTotalScore());
				Game.smSaveGameProgress = true;
			} else if (mNextMapState == MAP_STATE_INTRO) {
				mMapIntroAndOutroTimer = 6000;
				// The intro starts with the view at the map's right edge.
				mMapViewX = mMapImage.getWidth() - Toolkit.getScreenWidth();
			} else if (mNextMapState == MAP_STATE_FADE_IN) {
				Game.smUpdateMusic = true;
				Game.smMusicReset = true;
				// Once fade-in starts, the intro is no longer needed and is unloaded.
				if (mIntro != null) {
					mIntro.unload();
					mIntro = null;
				}
			} else if (mNextMapState == MAP_STATE_LEVEL_OPENING) {
				mLevelOpeningPhase = LEVEL_OPENING_PHASE_START_OPENING;
			} else if (mNextMapState == MAP_STATE_OUTRO) {
				Game.smOutroDisplayed = true;
				Game.smSaveGameProgress = true;
				mMapIntroAndOutroTimer = 40000;
				mOutroScrollingLeft = true;
			}
			smMapState = mNextMapState;
			// setSoftkeys reads smMapState, so it must run after the assignment.
			setSoftkeys();
		}
		// core
		if (smMapState == MAP_STATE_NONE) {
			return 0;
		}
		if (smMapState == MAP_STATE_INTRO) {
			int i = mIntro.logicUpdate(timeSinceLastUpdate);
			// Intro result 2 moves on to fade-in and lets this update continue; any other result
			// is passed to the caller and ends the update.
			if (i == 2) {
				mNextMapState = MAP_STATE_FADE_IN;
			} else {
				return i;
			}
		}
			
		// the character info needs to get all the input in case of character info screen change
		if (mCharacterInfo.isCharacterInfoScreenActivated()) {
			// The character info screen gets the input first, and the clear stops the map from
			// acting on it too.
			mCharacterInfo.updateKeys(mPressedSK, mKeys);
			resetKeys();
		}
		// Don't give any keys to normal state, if there is a text box open
		// User needs to close the textbox first with OK softkey
		if (mTextBox != null) {
			resetKeys();
			// Refresh softkeys as wanted
			setSoftkeys();
		}
		// update map animation
		if (mMapImage != null) {
			mMapImage.logicUpdate(timeSinceLastUpdate);
		}

		// Softkey pressed
		if (mPressedSK != -1) {
			// These are the same codes setSoftkeys assigns to level states. States 2 and 4 cannot
			// be played; the others return 2 to the caller.
			if (mPressedSK == 32 || mPressedSK == 39 || mPressedSK == 46) {
				if (smMapState == MAP_STATE_NORMAL) {
					if (Game.smLevelStates[Game.smSelectedLevel] != 2 && Game.smLevelStates[Game.smSelectedLevel] != 4) {
						resetKeys();
						Toolkit.removeAllSoftKeys();
						return 2;
					}
					// Locked mine: blink it and tell why it can't be played
					mLevelStateTimers[Game.smSelectedLevel] = LOCKED_MINE_BLINKING_ANIMATION_TIME;
					resetKeys();
					if (Game.smSelectedLevel == 30) {
						createTextBox(-1, 65709);
					} else if (Game.smSelectedLevel >= 25) {
						createTextBox(-1, 65708);
					} else {
						createTextBox(-1, 65706);
					}
				} else {
					resetKeys();
				}
			} else if (mPressedSK == 13) {
				resetKeys();
				Toolkit.removeAllSoftKeys();
				return 6;
			}
		} else if ((mKeys & 0x10) != 0) {
			resetKeys();
			if (smMapState == MAP_STATE_NORMAL) {
				if (Game.smLevelStates[Game.smSelectedLevel] != 2 && Game.smLevelStates[Game.smSelectedLevel] != 4) {
					Toolkit.removeAllSoftKeys();
					return 2;
				}
				// Locked mine: blink it and tell why it can't be played
				mLevelStateTimers[Game.smSelectedLevel] = LOCKED_MINE_BLINKING_ANIMATION_TIME;
				if (Game.smSelectedLevel == 30) {
					createTextBox(-1, 65709);
				} else if (Game.smSelectedLevel >= 25) {
					createTextBox(-1, 65708);
				} else {
					createTextBox(-1, 65706);
				}
			}
		} else if ((mKeys & 4) != 0) {
			if (smMapState == MAP_STATE_NORMAL && mUpperMineIndex != -1 && Game.smSelectedLevel != mUpperMineIndex) {
				mSelectionMovementDirection = 4;
				mNextMapState = MAP_STATE_SCROLLING;
			}
		} else if ((mKeys & 8) != 0) {
			if (smMapState == MAP_STATE_NORMAL && mLowerMineIndex != -1 && Game.smSelectedLevel != mLowerMineIndex) {
				mSelectionMovementDirection = 8;
				mNextMapState = MAP_STATE_SCROLLING;
			}
		} else if ((mKeys & 2) != 0) {
			// Right is requested from levels 0-24; level 24 continues to 30, as handled in the
			// scrolling state.
			if (smMapState == MAP_STATE_NORMAL) {
				if (Game.smSelectedLevel + 1 < 25) {
					mSelectionMovementDirection = 2;
					mNextMapState = MAP_STATE_SCROLLING;
				} else if (Game.smSelectedLevel < 25) {
					mSelectionMovementDirection = 2;
					mNextMapState = MAP_STATE_SCROLLING;
				}
			}
		} else if ((mKeys & 1) != 0 && smMapState == MAP_STATE_NORMAL) {
			if (Game.smSelectedLevel < 25) {
				if (Game.smSelectedLevel - 1 >= 0) {
					mSelectionMovementDirection = 1;
					mNextMapState = MAP_STATE_SCROLLING;
				}
			} else if (Game.smSelectedLevel == 30) {
				mSelectionMovementDirection = 1;
				mNextMapState = MAP_STATE_SCROLLING;
			}
		}

		if (smMapState == MAP_STATE_FADE_IN) { // Fade in map
			mMapIntroAndOutroTimer -= timeSinceLastUpdate;
			if (mMapIntroAndOutroTimer < 0) {
				mMapIntroAndOutroTimer = 0;
			}
			// The view pans from the right edge (timer 6000) to the left edge (timer 0), and the
			// state ends once the timer reaches 0.
			mMapViewX = (mMapImage.getWidth() - Toolkit.getScreenWidth()) * mMapIntroAndOutroTimer / 6000;
			mMapIntroAndOutroTimer -= timeSinceLastUpdate;
			if (mMapIntroAndOutroTimer <= 0) {
				mNextMapState = MAP_STATE_START_MAP;
			}
		} else if (smMapState == MAP_STATE_START_MAP) {
			// The start state picks the opening animation for the selected level's state, then
			// queues normal or level opening.
			switch (Game.smLevelStates[Game.smSelectedLevel]) {
				case 0 :
				case 4 :
					mNextMapState = MAP_STATE_NORMAL;
					// Check for the first hidden level to be opened
					for (byte i = Game.smSelectedLevel; i < 31; i++) {
						if (Game.smLevelStates[i] == 3) {
							mLevelOpeningFromLevel = Game.smSelectedLevel;
							mLevelOpeningToLevel = i;
							mNextMapState = MAP_STATE_LEVEL_OPENING;
							break;
						}
					}
					break;
				case 1 :
					// Completing level 2 reveals levels 3 and 4 if they are still in state 2. The
					// state check keeps this from repeating on later updates.
					if (Game.smSelectedLevel == 2) {
						// Reveal the next two hidden mines
						for (byte i = (byte) (Game.smSelectedLevel + 1); i <= Game.smSelectedLevel + 2; i++) {
							if (Game.smLevelStates[i] != 2) {
								continue;
							}
							Game.smLevelStates[i] = 3;
							mMineSpecificGraphics[i] = new SpriteObject(DavinciUtilities.loadAnimation(393411), false);
						}
					} else if (Game.smSelectedLevel > 2) {
						// Reveal two hidden mines, unless an open or opening mine still exists before them
						int hiddenLevel = -1;
						// Scans levels 3-24 in order: an open or opening mine stops the scan, and
						// the first state-2 mine reveals it and the next one. Once set to 3, the
						// next scan stops early, so this runs once.
						for (byte i = 3; i < 25; i++) {
							if (Game.smLevelStates[i] == 0 || Game.smLevelStates[i] == 3) {
								break;
							}
							if (Game.smLevelStates[i] == 2) {
								hiddenLevel = i;
								break;
							}
						}
						if (hiddenLevel > -1) {
							for (byte i = (byte) hiddenLevel; i < hiddenLevel + 2; i++) {
								if (i >= 25) {
									break;
								}
								Game.smLevelStates[i] = 3;
								mMineSpecificGraphics[i] = new SpriteObject(DavinciUtilities.loadAnimation(393411), false);
							}
						}
					}
					// The completed-mine animation plays first; stars and the next target are
					// handled only after it finishes.
					mMineSpecificGraphics[Game.smSelectedLevel].logicUpdate(timeSinceLastUpdate);
					if (mMineSpecificGraphics[Game.smSelectedLevel].isFinishedAnimation()) {
						byte nextHiddenLevel = -1;
						if (Game.smPreviousStarAmount >= Game.smLevelStars[Game.smSelectedLevel]) {
							nextHiddenLevel = -1;
							mNextMapState = MAP_STATE_NORMAL;
							// Check for a hidden level waiting to be opened
							for (byte i = 0; i < 31; i++) {
								if (Game.smLevelStates[i] != 3) {
									continue;
								}
								nextHiddenLevel = i;
								break;
							}
						} else {
							mLevelStarImages[Game.smSelectedLevel].logicUpdate(timeSinceLastUpdate);
							if (mLevelStarImages[Game.smSelectedLevel].isFinishedAnimation()) {
								Game.smPreviousStarAmount++;
								// Star example: previous 0 and 3 earned plays the 1-star, then
								// 2-star, then 3-star animation, incrementing after each until the
								// count matches.
								if (Game.smPreviousStarAmount < Game.smLevelStars[Game.smSelectedLevel]) {
									if (Game.smPreviousStarAmount == 1) {
										mLevelStarImages[Game.smSelectedLevel] = mStarRes[STAR_RES_STAR_2];
									} else if (Game.smPreviousStarAmount == 2) {
										mLevelStarImages[Game.smSelectedLevel] = mStarRes[STAR_RES_STAR_3];
									} else {
										mLevelStarImages[Game.smSelectedLevel] = mStarRes[STAR_RES_STAR_3];
									}
									mLevelStarImages[Game.smSelectedLevel].setAnimationFrame(0);
									nextHiddenLevel = -1;
								} else {
									Game.smPreviousStarAmount = Game.smLevelStars[Game.smSelectedLevel];
									nextHiddenLevel = -1;
									mNextMapState = MAP_STATE_NORMAL;
									// Play the outro once all levels have been completed
									if (!Game.smOutroDisplayed) {
										// The outro needs levels 2-24 and level 30 all in state 1,
										// and it plays only once.
										boolean checkForTheHiddenGiant = true;
										for (byte i = 2; i < 25; i++) {
											if (Game.smLevelStates[i] != 1) {
												checkForTheHiddenGiant = false;
												break;
											}
										}
										if (checkForTheHiddenGiant && Game.smLevelStates[30] == 1) {
											// Tuner.OUTRO_TEXTS holds [character, text id] pairs;
											// the pairs at 4, 8 and 10 get the total score, the
											// spent money, and their difference filled in.
											for (byte i = 0; i < Tuner.OUTRO_TEXTS.length; i += 2) {
												String infoText = null;
												if (i == 4) {
													infoText = Toolkit.replaceParameters(Toolkit.getText(Tuner.OUTRO_TEXTS[i + 1]), new String[]{Utils.getMoneyToString(Game.getTotalScore())});
												} else if (i == 8) {
													infoText = Toolkit.replaceParameters(Toolkit.getText(Tuner.OUTRO_TEXTS[i + 1]), new String[]{Utils.getMoneyToString(Game.smSpendMoney)});
												} else if (i == 10) {
													infoText = Toolkit.replaceParameters(Toolkit.getText(Tuner.OUTRO_TEXTS[i + 1]), new String[]{Utils.getMoneyToString(Game.getTotalScore() - Game.smSpendMoney)});
												} else {
													infoText = Toolkit.getText(Tuner.OUTRO_TEXTS[i + 1]);
												}
												mCharacterInfo.setCharacterInfoScreen(infoText, Tuner.OUTRO_TEXTS[i]);
											}
											mNextMapState = MAP_STATE_OUTRO;
										}
									}
									// Chooses where to pan next. A state-3 level anywhere wins and
									// ends the loop. Otherwise a main level takes an open
									// neighbour at plus or minus 1.
									if (mNextMapState != MAP_STATE_OUTRO) {
										// Check next area
										for (byte i = 0; i < 31; i++) {
											if (Game.smLevelStates[i] == 3) {
												// there is a hidden level
												nextHiddenLevel = i;
												break;
											}
											
											if (Game.smSelectedLevel < 25) {
												// Find an open level next to the selected one
												if (i < 25 && Game.smLevelStates[i] == 0 && (i == Game.smSelectedLevel - 1 || (i < 25 && i == Game.smSelectedLevel + 1))) {
													nextHiddenLevel = i;
												}
											} else {
												// Extra level selected
												if (nextHiddenLevel == -1) {
													// Use the level linked to the selected extra level
													if (mLowerMineIndex > -1) {
														nextHiddenLevel = mLowerMineIndex;
													} else if (mUpperMineIndex > -1) {
														nextHiddenLevel = mUpperMineIndex;
													}
													if (nextHiddenLevel > -1 && nextHiddenLevel < 25 && Game.smLevelStates[nextHiddenLevel] == 1) {
														// If that one is completed, use an open neighbour of it
														if (nextHiddenLevel - 1 >= 0 && Game.smLevelStates[nextHiddenLevel - 1] == 0) {
															nextHiddenLevel -= 1;
														} else if (nextHiddenLevel + 1 < 25 && Game.smLevelStates[nextHiddenLevel + 1] == 0) {
															nextHiddenLevel += 1;
														}
													}
												}
											}
										}
									}
								}
							}
						}
						// The target becomes the selected level and its neighbours are recomputed.
						// If the target is not in state 3, level opening only pans there and ends.
						if (nextHiddenLevel > -1) {
							mLevelOpeningFromLevel = Game.smSelectedLevel;
							mLevelOpeningToLevel = nextHiddenLevel;
							Game.smSelectedLevel = nextHiddenLevel;
							checkForExtraLevels();
							mNextMapState = MAP_STATE_LEVEL_OPENING;
						}

					}
					break;
				case 2 :
					mNextMapState = MAP_STATE_NORMAL;
					break;
				case 3 :
					// level needs to open
					mLevelOpeningFromLevel = Game.smSelectedLevel;
					mLevelOpeningToLevel = Game.smSelectedLevel;
					mNextMapState = MAP_STATE_LEVEL_OPENING;
					break;
			}
		} else if (smMapState == MAP_STATE_LEVEL_OPENING) {
			// Opening has three phases: pan to the target, play its opening animation, then pan
			// back to the selected level.
			if (mLevelOpeningPhase == LEVEL_OPENING_PHASE_START_OPENING) {
				if (moveView(timeSinceLastUpdate, mLevelOpeningFromLevel, mLevelOpeningToLevel)) {
					mLevelOpeningPhase = LEVEL_OPENING_PHASE_OPEN;
				}
			} else if (mLevelOpeningPhase == LEVEL_OPENING_PHASE_OPEN) {
				if (Game.smLevelStates[mLevelOpeningToLevel] == 3) {
					mMineSpecificGraphics[mLevelOpeningToLevel].logicUpdate(timeSinceLastUpdate);
					if (mMineSpecificGraphics[mLevelOpeningToLevel].isFinishedAnimation()) {
						// Show the dialogue of the opened level
						if (mLevelOpeningToLevel < Tuner.MAP_DIALOGUE_CHARACTERS.length) {
							for (byte i = 0; i < Tuner.MAP_DIALOGUE_CHARACTERS[mLevelOpeningToLevel].length; i += 2) {
								mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.MAP_DIALOGUE_CHARACTERS[mLevelOpeningToLevel][i + 1]), Tuner.MAP_DIALOGUE_CHARACTERS[mLevelOpeningToLevel][i]);
							}
						}
						// Set level state to open
						if (Game.smLevelStates[mLevelOpeningToLevel] != 1) {
							Game.smLevelStates[mLevelOpeningToLevel] = 0;
						}
						// Chains further openings. For example, with 7 and 8 in state 3 and 6
						// selected, the view pans 6 to 7, opens 7, pans 7 to 8, opens 8, then pans
						// back to 6.
						mLevelOpeningFromLevel = mLevelOpeningToLevel;
						mLevelOpeningToLevel = Game.smSelectedLevel;
						mLevelOpeningPhase = LEVEL_OPENING_PHASE_FINISH_OPENING;
						for (int i = mLevelOpeningFromLevel + 1; i < 31; i++) {
							if (Game.smLevelStates[i] == 3) {
								mLevelOpeningToLevel = i;
								mLevelOpeningPhase = LEVEL_OPENING_PHASE_START_OPENING;
								break;
							}
						}
					}
				} else {
					// The target is not waiting to open, so the sequence ends at once and progress
					// is saved.
					mLevelOpeningFromLevel = mLevelOpeningToLevel = -1;
					mLevelOpeningPhase = LEVEL_OPENING_PHASE_NONE;
					mNextMapState = MAP_STATE_NORMAL;
					Game.smSaveGameProgress = true;
				}
			} else if (mLevelOpeningPhase == LEVEL_OPENING_PHASE_FINISH_OPENING) {
				if (moveView(timeSinceLastUpdate, mLevelOpeningFromLevel, mLevelOpeningToLevel)) {
					mLevelOpeningFromLevel = mLevelOpeningToLevel = -1;
					mLevelOpeningPhase = LEVEL_OPENING_PHASE_NONE;
					mNextMapState = MAP_STATE_NORMAL;
					Game.smSaveGameProgress = true;
				}
			} else {
				mNextMapState = MAP_STATE_NORMAL;
			}
		} else if (smMapState == MAP_STATE_SCROLLING) {
			// A move begins only after the arrival pause has run out.
			if (mLevelScrollPauseTimer <= 0) {
				if (mSelectionMovementDirection == 2) {
					// From level 24 and above, moving right goes to level 30.
					if (Game.smSelectedLevel + 1 >= 25) {
						if (moveView(timeSinceLastUpdate, Game.smSelectedLevel, 30)) { 
							Game.smSelectedLevel = 30;
							levelDestinationReached();
						}
					} else {
						if (moveView(timeSinceLastUpdate, Game.smSelectedLevel, Game.smSelectedLevel + 1)) {
							Game.smSelectedLevel += 1;
							levelDestinationReached();
						}
					}
				} else if (mSelectionMovementDirection == 1) {
					if (Game.smSelectedLevel == 30) {
						if (moveView(timeSinceLastUpdate, Game.smSelectedLevel, 24)) {
							Game.smSelectedLevel = 24;
							levelDestinationReached();
						}
					} else {
						if (moveView(timeSinceLastUpdate, Game.smSelectedLevel, Game.smSelectedLevel - 1)) {
							Game.smSelectedLevel -= 1;
							levelDestinationReached();
						}
					}
				} else if (mSelectionMovementDirection == 4) {
					if (mUpperMineIndex >= 0) {
						if (moveView(timeSinceLastUpdate, Game.smSelectedLevel, mUpperMineIndex)) {
							Game.smSelectedLevel = mUpperMineIndex;
							levelDestinationReached();
						}
					}
				} else if (mSelectionMovementDirection == 8) {
					if (mLowerMineIndex >= 0) {
						if (moveView(timeSinceLastUpdate, Game.smSelectedLevel, mLowerMineIndex)) {
							Game.smSelectedLevel = mLowerMineIndex;
							levelDestinationReached();
						}
					}
				}
			} else {
				// Math.max keeps the pause from going negative.
				mLevelScrollPauseTimer = Math.max(mLevelScrollPauseTimer - timeSinceLastUpdate, 0);
			}
		} else if (smMapState == MAP_STATE_OUTRO) { 
			// Scroll the map back and forth while the outro texts are shown
			if (mOutroScrollingLeft) {
				mMapIntroAndOutroTimer -= timeSinceLastUpdate;
				if (mMapIntroAndOutroTimer < 0) {
					mMapIntroAndOutroTimer = 0;
					mOutroScrollingLeft = false;
				}
			} else {
				mMapIntroAndOutroTimer += timeSinceLastUpdate;
				if (mMapIntroAndOutroTimer >= 40000) {
					mMapIntroAndOutroTimer = 40000;
					mOutroScrollingLeft = true;
				}
			}
			// Example: a map 960 wide on a 240-wide screen gives a range of 720, so timer 20000
			// puts the view at 360.
			mMapViewX = (mMapImage.getWidth() - Toolkit.getScreenWidth())  * mMapIntroAndOutroTimer / 40000;
			int result = (mCharacterInfo.updateCharacterInfoScreen(timeSinceLastUpdate));
			// The outro ends when the character info update returns 2, and the fade-out timer
			// starts from 0.
			if (result == 2) {
				mNextMapState = MAP_STATE_FADE_OUT;
				mMapIntroAndOutroTimer = 0;
			}
		} else if (smMapState == MAP_STATE_FADE_OUT) {
			mMapIntroAndOutroTimer += timeSinceLastUpdate;
			// Returns 6 after the 500 fade; until then it returns 0, which skips the text box
			// update below.
			if (mMapIntroAndOutroTimer >= 500) {
				return 6;
			}
			return 0;
		} else if (smMapState == MAP_STATE_NORMAL) {
			// All timers count down, but only state-2 mines are animated, and each is reset to
			// frame 0 when its timer runs out.
			for (int i = 0; i < mLevelStateTimers.length; i++) {
				if (mLevelStateTimers[i] > 0) {
					mLevelStateTimers[i] -= timeSinceLastUpdate;
					if (Game.smLevelStates[i] == 2) {
						if (mLevelStateTimers[i] <= 0) {
							mMineSpecificGraphics[i].setAnimationFrame(0);
						} else {
							mMineSpecificGraphics[i].logicUpdate(timeSinceLastUpdate);
						}
					}
				}
			}
			boolean allCharacterInfoUpdated = mCharacterInfo.isCharacterInfoScreenStackEmpty();
			// An unlocked achievement takes priority over queued character screens. Both wait for
			// any open text box, so only one overlay shows at a time.
			if (mTextBox == null && Statistics.getInstance().newAchievementUnlocked()) {
				int index = Statistics.getInstance().getNextAchievementToShow();
				createTextBox(86, Tuner.ACHIEVEMENTS[index][2]);
			} else if (!allCharacterInfoUpdated && mTextBox == null) {
				mCharacterInfo.updateCharacterInfoScreen(timeSinceLastUpdate);
				// After the last queued screen closes, the map soft keys are restored.
				if (mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
					setSoftkeys();
				}
			}
			mMapItems[MAP_ITEM_CURSOR].logicUpdate(timeSinceLastUpdate);
		}

		// Runs for every state that reaches this point, so a text box can close itself in any of
		// them.
		updateTextBox(timeSinceLastUpdate);
		
		return 0;
	}

	public void pointerEventOccurred(int x, int y, int type) {
		if (smMapState == MAP_STATE_INTRO) {
			mIntro.pointerEventOccurred(x, y, type);
			return;
		}
		mCharacterInfo.pointerEventOccurred(x, y, type);
		if (mTextBox != null) {
			mTextBox.pointerEventOccurred(x, y, type);
		}
		// A press (type 0) turns tap areas into the same flags as keys, and a release (type 1)
		// clears them all.
		if (type == 0) {
			// centerHozir holds half the screen height and centerVerti half the width.
			int centerHozir = Toolkit.getScreenHeight() >> 1;
			int centerVerti = Toolkit.getScreenWidth() >> 1;
			int drawArrowBounds = mScrollingArrowLeft.getHeight();
			// Example on 240x320 with 20-pixel arrows: the side band is y 115-205, left when x is
			// at most 45, right when x is at least 195.
			if (y >= centerHozir - drawArrowBounds - 25 && y <= centerHozir + drawArrowBounds + 25) {
				if (x <= mScrollingArrowLeft.getWidth() + 25) {
					mKeys |= 1;
				} else if (x >= Toolkit.getScreenWidth() - mScrollingArrowLeft.getWidth() - 25) {
					mKeys |= 2;
				}
			} else if (x >= centerVerti - drawArrowBounds - 25 && x <= centerVerti + drawArrowBounds + 25) {
				// The up zone reaches arrow height plus 85, so it covers the up arrow drawn at y
				// 65; down starts 25 plus the arrow height above the bottom.
				if (y <= drawArrowBounds + 85) {
					mKeys |= 4;
				} else if (y >= Toolkit.getScreenHeight() - drawArrowBounds - 25) {
					mKeys |= 8;
				}
			}
			// Tapping the selected mine acts as fire
			if (mKeys == 0) {
				int width = mMineGraphics[MINE_GRAPHIC_OPEN].getWidth();
				int height = mMineGraphics[MINE_GRAPHIC_OPEN].getHeight();
				int xx = mMapImage.getCollisionBox(Game.smSelectedLevel).getX() - mMapViewX - (width >> 1);
				int yy = (Toolkit.getScreenHeight() >> 1) - (height >> 1);
				if (x >= xx && x <= xx + width && y >= yy && y <= yy + height) {
					mKeys |= 0x10;
				}
			}
		} else if (type == 1){
			mKeys = 0;
		}
	}

	public void screenSizeChanged() {
		if (smMapState == MAP_STATE_INTRO) {
			mIntro.screenSizeChanged();
		} 
	}

	/**
	 * Frees the map items and the map image and drops the other references. Clearing
	 * mReturningFromPause makes the next load(0) create a new character info.
	 */
	public void unload() {
		if (mMapItems != null) {
			for (int i = mMapItems.length; --i >= 0;) {
				if (mMapItems[i] != null) {
					mMapItems[i].freeResources();
				}
			}
			mMapItems = null;
		}
		if (mMapImage != null) {
			mMapImage.freeResources();
			mMapImage = null;
		}
		mCharacterInfo = null;
		if (mIntro != null) {
			mIntro.unload();
		}
		mScrollingArrowLeft = null;
		mScrollingArrowRight = null;
		mScrollingArrowUp = null;
		mScrollingArrowDown = null;
		mReturningFromPause = false;
	}
}
