package com.talriro.androiddynamite;

public class GameEngine {
	public boolean mShowMineStatus;
	private CharacterInfo mCharacterInfo;
	public Player mPlayer;
	private int[] mTutorialKeys;
	public static boolean playerMove = false;
	private boolean mUpdateSoftKeys;
	private boolean mUpdateBackground;
	private int mKeys;
	private int mKeyPresses;
	private ScrollingMap mScrollingMap;
	private Collapses mCollapses;
	private ParticleSystem mParticles;
	private Inventory mInventory;
	private Shop mShop;
	private int mGameState;
	private int mCurrentTutorial;
	public ArtifactScreen mArtifactScreen;
	public static int mMoney;
	public static int mMoneyToReach;
	private int mDaysLeft;
	private int mPressedSK = -1;
	private MenuObject mInfoBox;
	private int mStateTimer;
	private int mCameraDestX, mCameraDestY;
	private int mCameraX, mCameraY;
	private SpriteObject mPandoraBoxPanelOpen;
	private int mPandoraType;
	private SpriteObject mPandoraBoxPanelClose;
	private int mPandoraJinxedTurnsLeft;
	private SpriteObject mPandoraBoxGood;
	private SpriteObject mPandoraBoxBad;
	private int mSelectedTileX, mSelectedTileY;
	private int mSelectedTileFPX, mSelectedTileFPY;
	private int[] mGoldMilestoneValues = new int[3];
	private int[] mGoldMilestoneStarTime = new int[3];
	private int mCurrentGoldMilestone;
	private int mTutorialPausePlayer;
	private int mHudMoneyTimer;
	private int mQuickGameTime;
	private int mQuickGameScore;
	private int mNumberOfCheckPointsPassed;
	private int mQuickGameScoreMultiplierShowTime;
	private boolean mQuickGameBestScore;
	private SpriteObject mQuickGameCheckPointUnActivated;
	private SpriteObject mQuickGameCheckPointActivated;
	private int mRevealTileCounter = 0;
	private int mRevealTileTimer = 0;
	private int[] mRevealTileArray = null;
	
	/**
	 * Returns 0 to keep playing, 1 for soft key 9, and 2 for soft key 15 or a failed replay. It
	 * returns 3 to leave a finished quick game, or any other non -1 value from replayQuickGame.
	 */
	private int updateKeys(int eventTime) {
		int ret = 0;
		// While the tutorial pauses the player, every input is ignored.
		if (mTutorialPausePlayer >= 0) {
			return ret;
		}
		if (mCharacterInfo.isCharacterInfoScreenActivated()) {
			mCharacterInfo.updateKeys(mPressedSK, mKeys);
			resetKeys();
			return 0;
		}

		if (mGameState != 3 && mGameState != 4) {
			if (mInventory.isOpen()) {
				useInventoryItem(mInventory.updateKeys(mKeys, mPressedSK));
				resetKeys();
				return 0;
			}
		} else {
			// In shop states the shop sees the keys first. Keys it handled are reset; the rest
			// fall through to soft key handling.
			boolean keysHandledByShop = mShop.updateKeys(mKeys, mKeyPresses,
					mPressedSK);
			if (mShop.getShopState() == 1) {
				int halfScreenW = Toolkit.getScreenWidth() >> 1;
				int halfScreenH = Toolkit.getScreenHeight() >> 1;

				// keys: 1 left, 2 right, 4 up, 8 down
				if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0) {
					mSelectedTileFPX += eventTime * 40;
					mKeyPresses &= ~2;
				}
				if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0) {
					mSelectedTileFPX -= eventTime * 40;
					mKeyPresses &= ~1;
				}
				if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0) {
					mSelectedTileFPY -= eventTime * 40;
					mKeyPresses &= ~4;
				}
				if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0) {
					mSelectedTileFPY += eventTime * 40;
					mKeyPresses &= ~8;
				}
				// The tile cursor is fixed point with 7 fraction bits. At 50 ms a frame it moves
				// 2000 units, which is 15 pixels.
				mSelectedTileX = (mSelectedTileFPX >> 7)
						/ mScrollingMap.getTileWidth();
				mSelectedTileY = (mSelectedTileFPY >> 7)
						/ mScrollingMap.getTileHeight();
				// Clamped so the 4-tile area starting at the cursor stays inside the level. The
				// last allowed start is the level size minus 4.
				if (mSelectedTileX < 0) {
					mSelectedTileX = 0;
					mSelectedTileFPX = 0;
				} else if (mSelectedTileX + 4 >= mScrollingMap
						.getLevelWidth()) {
					mSelectedTileX = mScrollingMap.getLevelWidth()
							- 4;
					mSelectedTileFPX = (mSelectedTileX * mScrollingMap
							.getTileWidth()) << 7;
				}
				if (mSelectedTileY < 0) {
					mSelectedTileY = 0;
					mSelectedTileFPY = 0;
				} else if (mSelectedTileY + 4 >= mScrollingMap
						.getLevelHeight()) {
					mSelectedTileY = mScrollingMap.getLevelHeight()
							- 4;
					mSelectedTileFPY = (mSelectedTileY * mScrollingMap
							.getTileHeight()) << 7;
				}
				// The camera centres on the middle of the 4x4 area, two tiles past the cursor, and
				// is then held inside the map.
				mCameraX = Math.max(0, (mSelectedTileFPX >> 7)
						+ mScrollingMap.getTileWidth()
						* 2
						- halfScreenW);
				if (mCameraX > mScrollingMap.getWidthInPixels()
						- Toolkit.getScreenWidth()) {
					mCameraX = mScrollingMap.getWidthInPixels()
							- Toolkit.getScreenWidth();
				}
				mCameraY = Math.max(0, (mSelectedTileFPY >> 7)
						+ mScrollingMap.getTileHeight()
						* 2
						- halfScreenH);
				if (mCameraY > mScrollingMap.getHeightInPixels()
						- Toolkit.getScreenHeight()) {
					mCameraY = mScrollingMap.getHeightInPixels()
							- Toolkit.getScreenHeight();
				}
			}
			if (keysHandledByShop) {
				resetKeys();
			}
		}

		if (mPressedSK != -1) {
			// Kept before resetKeys so the soft key can still be acted on.
			int tmpSK = mPressedSK;
			resetKeys();
			if (tmpSK == 9) {
				return 1;
			} else if (tmpSK == 5) {
				mPlayer.setState(0);
				if (mGameState == 2) {
					moveCameraToCenterPlayer();
					changeGameState(1);
				}
				playerMove = false;
			} else if (tmpSK == 15) {
				return 2;
			} else if (tmpSK == 42) {
				if (!mCharacterInfo.isCharacterInfoScreenActivated()) {
					mInventory.showHide(true);
				}
			} else if (tmpSK == 39) {
				ret = replayQuickGame();
				// A -1 result means no replay. The key is dropped and state handling continues.
				if (ret != -1) {
					return ret;
				}
			} else if (tmpSK == 13) {
				if (isQuickGame()) {
					if (getGameState() == 7) {
						mInfoBox = null;
						return 3;
					}
				}
			} else if (tmpSK == 43
					|| tmpSK == 2) {
				mInfoBox = null;
				changeGameState(7);
			} else if (tmpSK == 44
					|| tmpSK == 7) {
				mInfoBox = null;
				changeGameState(1);
			} else if (tmpSK == 1) {
				if (mArtifactScreen.getArtifactScreenPhase() == 2) {
					mArtifactScreen
							.setArtifactScreenPhase(3);
				}
				if (mShowMineStatus) {
					closeMineStatus();
					mUpdateSoftKeys = true;
				}
				if (mGameState == 5) {
					changeGameState(6);
				}
			}
		}

		switch (mGameState) {
		case 1:
		case 10:
			if (mShowMineStatus) {
				if ((mKeys & 0x10) != 0
						|| (mKeyPresses & 0x10) != 0
					) {
					mKeyPresses &= ~0x10;
					
					closeMineStatus();
					mUpdateSoftKeys = true;
					Game.smDemoTimerEnabled = true;
				}
				resetKeys();
				return 0;
			}
			if (mCurrentTutorial != -1) {
				// During a tutorial, only the keys allowed for that step get through.
				mKeys &= mTutorialKeys[mCurrentTutorial];
				mKeyPresses &= mTutorialKeys[mCurrentTutorial];
			}
			//player movement with key presses
			if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0) {
				mKeyPresses &= ~2;
				doAction(0, 1);
			}
			if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0) {
				mKeyPresses &= ~1;
				doAction(0, 3);
			}
			if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0) {
				mKeyPresses &= ~4;
				doAction(0, 0);
			}
			if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0) {
				mKeyPresses &= ~8;
				doAction(0, 2);
			}
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;
				if (mArtifactScreen.getArtifactScreenPhase() == 2) {
					mArtifactScreen
							.setArtifactScreenPhase(3);
				} else {
					if (mPlayer.getState() == 2) {
						mPlayer.move(-1, null);
					} else {
						// standing on a shop tile enters the shop
						int tileType = mPlayer.getTileTypeWereStandingOn();
						if (tileType == 12
								|| tileType == 13
								|| tileType == 14
								|| tileType == 26
								|| tileType == 27
								|| tileType == 28) {
							changeGameState(3);
						}
					}
				}
				// Cleared so a held fire key does not repeat the action on the next update.
				mKeys = 0;
			}
			break;
		case 2:
			if (mShowMineStatus) {
				if ((mKeys & 0x10) != 0
						|| (mKeyPresses & 2) != 0
					) {
					mKeyPresses &= ~0x10;
					
					closeMineStatus();
					mUpdateSoftKeys = true;
					Game.smDemoTimerEnabled = true;
				}
				resetKeys();
				return 0;
			}
			scrollTheMap(eventTime);
			break;
		case 5: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;
				changeGameState(6);
			}
		}
			break;
		case 7: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;
				ret = replayQuickGame();
				// With no replay possible, -1 becomes 2, the same value soft key 15 returns.
				if (ret == -1) {
					ret = 2;
				}
				return ret;
			}
		}
			break;
		case 12: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;

				mInfoBox = null;
				changeGameState(1);
			}
		}
			break;
		case 14: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;

				mInfoBox = null;
				changeGameState(7);
			}
		}
			break;
		default:
			if (mShowMineStatus) {
				if ((mKeys & 0x10) != 0
						|| (mKeyPresses & 0x10) != 0
					) {
					mKeyPresses &= ~0x10;
					
					closeMineStatus();
					mUpdateSoftKeys = true;
					Game.smDemoTimerEnabled = true;
				}
				resetKeys();
				return 0;
			}
		}
		return 0;
	}
	
	private void updateMilestones() {
		if (isQuickGame()) {
			return;
		}
		// At most one milestone is dropped per call when mMoneyToReach falls below it, and its
		// star time is reset to -1.
		if (mCurrentGoldMilestone > 0
				&& mGoldMilestoneValues[mCurrentGoldMilestone - 1] > mMoneyToReach) {
			mCurrentGoldMilestone--;
			mGoldMilestoneStarTime[mCurrentGoldMilestone] = -1;
		} else if (mCurrentGoldMilestone < mGoldMilestoneValues.length
				&& mGoldMilestoneValues[mCurrentGoldMilestone] <= mMoneyToReach) {
			// Only the first milestone reached gets a star time. Further milestones already
			// covered by mMoney are skipped without one.
			mGoldMilestoneStarTime[mCurrentGoldMilestone] = 1;
			mCurrentGoldMilestone++;
			while (mCurrentGoldMilestone < mGoldMilestoneValues.length
					&& mGoldMilestoneValues[mCurrentGoldMilestone] <= mMoney) {
				mCurrentGoldMilestone++;
			}
		}
	}

	private void updatePandoraBox(int eventTime) {
		mPandoraBoxGood.logicUpdate(eventTime);
		mPandoraBoxBad.logicUpdate(eventTime);
		if (mPandoraBoxGood.isFinishedAnimation()) {
			if (mPandoraType != -1) {
				//apply pandora powers here
				switch (mPandoraType) {
				case 0: {
					startShake(3000, 1000);
					mCollapses.checkNewCollapses(
								mScrollingMap,
								30,
								mPlayer.getTileX(),
								mPlayer.getTileY(),
								mPandoraJinxedTurnsLeft > 0
							);
					} break;
				case 1: {
					mScrollingMap.memoryLapse(mPlayer.getTileIndex());
					} break;
				case 2: {
					if (getGameState() == 1) {
						mPandoraType = -1;
						changeGameState(13);
						return;
					}
					} break;
				case 3: {
					mParticles.add(
								12,
								mPlayer.getX(),
								mPlayer.getY() - mPlayer.getHeight() / 2,
								5000
							);
					mMoneyToReach += 5000;
					mHudMoneyTimer = 1;
					} break;
				case 5: {
					mParticles.add(
								13,
								mPlayer.getX(),
								mPlayer.getY() - mPlayer.getHeight() * 3 / 4,
								40
							);
					mDaysLeft++;
					} break;
				default: break;
				}
				// Type 2 stays pending while the state is not 1, so it is retried on each later
				// update. All other types are applied once.
				if (mPandoraType != 2) {
					mPandoraType = -1;
				}
			}
			mPandoraBoxPanelOpen.logicUpdate(eventTime);
			// mStateTimer is held at 0 while the open panel is still animating.
			if (!mPandoraBoxPanelOpen.isFinishedAnimation()) {
				mStateTimer = 0;
			}
			if (mStateTimer < 0) {
				// Pinned once it goes negative. The close panel then plays, and the game returns
				// to state 1 when it finishes.
				mStateTimer = Integer.MIN_VALUE;
				mPandoraBoxPanelClose.logicUpdate(eventTime);
				if (mPandoraBoxPanelClose.isFinishedAnimation()) {
					changeGameState(1);
				}
			}
		}
	}

	private void updateProspectorMap(int eventTime) {
		//mRevealTileCounter counts the revealed tiles;
		//once it is larger than the mRevealTileArray length the camera returns to the player
		if (mRevealTileArray == null) {
			mRevealTileCounter = 0;
			mRevealTileTimer = 0;
			// State 13 reveals 3 tiles; any other state reveals 12. Each entry is a tile index: x
			// is the index modulo the level width, y is the index divided by it. With width 20,
			// index 47 is tile (7, 2). Entries of -1 or less mean no tile.
			mRevealTileArray = new int[getGameState() == 13 ? 3
					: 12];
			for (byte i = 0; i < mRevealTileArray.length; i++) {
				mRevealTileArray[i] = mScrollingMap
						.getProspectorMapTile(
								getGameState() == 13,
								mPlayer.getTileX(), mPlayer.getTileY());
				mScrollingMap
						.revealFogOfWarArea(mRevealTileArray[i]
								% mScrollingMap.getLevelWidth(),
								mRevealTileArray[i]
										/ mScrollingMap.getLevelWidth(), 1, 1);
			}
			// Every pick was revealed as soon as it was chosen and is hidden again here, so the
			// tiles appear one at a time below.
			for (byte i = 0; i < mRevealTileArray.length; i++) {
				mScrollingMap
						.hideFogOfWarArea(mRevealTileArray[i]
								% mScrollingMap.getLevelWidth(),
								mRevealTileArray[i]
										/ mScrollingMap.getLevelWidth(), 1, 1);
			}
			// A first entry of -1 or less means nothing was found. The bought item is cleared and
			// the array dropped without moving the camera.
			if (mRevealTileArray[0] > -1) {
				int destX = mRevealTileArray[mRevealTileCounter]
						% mScrollingMap.getLevelWidth()
						* mScrollingMap.getTileHeight()
						- (Toolkit.getScreenWidth() >> 1);
				int destY = mRevealTileArray[mRevealTileCounter]
						/ mScrollingMap.getLevelWidth()
						* mScrollingMap.getTileWidth()
						- (Toolkit.getScreenHeight() >> 1);
				if (destX < 0) {
					destX = 0;
				} else
					if (destX > mScrollingMap.getWidthInPixels()
							- Toolkit.getScreenWidth()) {
						destX = mScrollingMap.getWidthInPixels()
								- Toolkit.getScreenWidth();
					}
				if (destY < 0) {
					destY = 0;
				} else
					if (destY > mScrollingMap.getHeightInPixels()
							- Toolkit.getScreenHeight()) {
						destY = mScrollingMap.getHeightInPixels()
								- Toolkit.getScreenHeight();
					}
				moveCameraTo(destX, destY);
			} else {
				mShop.setBoughtItem(-1);
				mRevealTileArray = null;
			}
		} else {
			// Each reveal is followed by a 200 ms pause, and nothing else happens until it has run
			// out.
			if (mRevealTileTimer > 0) {
				mRevealTileTimer -= eventTime;
				if (mRevealTileTimer < 0) {
					mRevealTileTimer = 0;
				} else { //don't allow movement and scroll before time is up
					return;
				}
			}
			// The counter only goes past the length through the marker set below, so the array
			// index in the other branch stays in range.
			if (mRevealTileCounter > mRevealTileArray.length) {
				//revealing tiles cycle completed, move camera back to player
				if (mCameraDestX == -1 && mCameraDestY == -1) {
					if (getGameState() == 13) {
						changeGameState(1);
					} else {
						mShop.setBoughtItem(-1);
						mRevealTileCounter = 0;
					}
					mRevealTileArray = null;
				} else {
					updateCamera(eventTime);
				}
			} else {
				// Both camera destinations at -1 is taken here as the camera having arrived.
				if (mCameraDestX == -1 && mCameraDestY == -1) {
					int x = mRevealTileArray[mRevealTileCounter]
							% mScrollingMap.getLevelWidth();
					int y = mRevealTileArray[mRevealTileCounter]
							/ mScrollingMap.getLevelWidth();
					mScrollingMap.revealFogOfWarArea(x, y, 1, 1);
					mRevealTileTimer = 200;
					mRevealTileCounter++;
					if (mRevealTileCounter >= mRevealTileArray.length
							|| mRevealTileArray[mRevealTileCounter] <= -1) {
						// Length + 1 marks the cycle as finished, and the camera heads back to the
						// player's tile position times 80.
						mRevealTileCounter = mRevealTileArray.length + 1;
						moveCameraTo(
									mPlayer.getTileX()
											* 80,
									mPlayer.getTileY()
											* 80
								);
					} else {
						int destX = mRevealTileArray[mRevealTileCounter]
								% mScrollingMap.getLevelWidth()
								* mScrollingMap.getTileHeight()
								- (Toolkit.getScreenWidth() >> 1);
						int destY = mRevealTileArray[mRevealTileCounter]
								/ mScrollingMap.getLevelWidth()
								* mScrollingMap.getTileWidth()
								- (Toolkit.getScreenHeight() >> 1);
						if (destX < 0) {
							destX = 0;
						} else
							if (destX > mScrollingMap.getWidthInPixels()
									- Toolkit.getScreenWidth()) {
								destX = mScrollingMap.getWidthInPixels()
										- Toolkit.getScreenWidth();
							}
						if (destY < 0) {
							destY = 0;
						} else
							if (destY > mScrollingMap.getHeightInPixels()
									- Toolkit.getScreenHeight()) {
								destY = mScrollingMap.getHeightInPixels()
										- Toolkit.getScreenHeight();
							}
						moveCameraTo(destX, destY);
					}
				} else {
					updateCamera(eventTime);
				}
			}
		}
	}

	private void updateQuickGame(int eventTime, boolean calculateCheckPoint) {
		if (isQuickGame() && getGameState() != 11) {
			// Quick game time runs only while no inventory, character info or mine status is open
			// and the state is not 5 or 7.
			if (!mInventory.isOpen()
					&& (mCharacterInfo == null || !mCharacterInfo
							.isCharacterInfoScreenActivated())
					&& getGameState() != 5
					&& getGameState() != 7
					&& !mShowMineStatus) {
				mQuickGameTime -= eventTime;
			}
			// -1 means the multiplier is hidden. Otherwise the value counts the time shown and
			// hides the multiplier after 3000 ms.
			if (mQuickGameScoreMultiplierShowTime >= 0) {
				mQuickGameScoreMultiplierShowTime += eventTime;
				if (mQuickGameScoreMultiplierShowTime > 3000) {
					mQuickGameScoreMultiplierShowTime = -1;
				}
			}
			mQuickGameCheckPointUnActivated.logicUpdate(eventTime);
			mQuickGameCheckPointActivated.logicUpdate(eventTime);
			// a check point every 10 levels of depth
			if (calculateCheckPoint
					&& getQuickGameMapDepth() == ((mNumberOfCheckPointsPassed + 1) * 10) + 1) {
				// Each checkpoint pays 1500 less than the one before: 25000, 23500, 22000 and so
				// on. From the 18th checkpoint on the reward is zero or below, and no time is
				// added.
				int reward = 25000
						- (mNumberOfCheckPointsPassed * 1500);
				mNumberOfCheckPointsPassed++;
				mQuickGameScoreMultiplierShowTime = 0;
				if (reward > 0) {
					mQuickGameTime += reward;
					// The particle value is the reward in thousands; 25000 shows as 25.
					mParticles.add(
								16,
								mPlayer.getX(),
								mPlayer.getY() - mPlayer.getHeight() / 2,
								reward / 1000
							);
				}
			}
			// When time runs out the inventory is cleared, a new best depth is recorded, and the
			// game moves to state 7.
			if (mQuickGameTime <= 0) {
				mInventory.reset();
				if (mQuickGameScore > Game.smQuickGameBestDepth) {
					Game.smQuickGameBestDepth = mQuickGameScore;
					mQuickGameBestScore = true;
				}
				changeGameState(7);
			}
		}
	}

	private void updateSoftKeys() {
		// All soft keys are cleared first, so only those for the current state remain.
		Toolkit.removeAllSoftKeys();
		switch (mGameState) {
		case 0:
		case 2:
			if (mShowMineStatus) {
				Toolkit.setSoftKey(1, 0);
			} else {
				Toolkit.setSoftKey(5, 3);
			}
			break;
		case 1:
			if (mArtifactScreen.getArtifactScreenPhase() == 2) {
				Toolkit.setSoftKey(1, 1);
				break;
			}
			if (mShowMineStatus) {
				Toolkit.setSoftKey(1, 0);
			} else {
				Toolkit.setSoftKey(9, 0);
				// The inventory key appears only when there is something to use.
				if (!mInventory.isEmpty()) {
					Toolkit.setSoftKey(42, 0);
				}
			}
			break;
		case 3:
		case 4:
			mShop.setSoftKeys();
			break;
		case 5:
			Toolkit.setSoftKey(1, 0);
			break;
		case 6:
			break;
		case 7:
			if (isQuickGame()) {
				Toolkit.setSoftKey(39, 0);
				Toolkit.setSoftKey(13, 0);
			} else {
				Toolkit.setSoftKey(15, 0);
			}
			break;
		case 11:
		case 12:
		case 14:
			Toolkit.setSoftKey(2, 0);
			Toolkit.setSoftKey(7, 0);
			break;
		default:
			if (mShowMineStatus) {
				Toolkit.setSoftKey(1, 0);
			}
		}
		// Character info soft keys are set last, after those of the state.
		if (mCharacterInfo != null) {
			mCharacterInfo.setSoftKeys();
		}
		mUpdateBackground = true;
	}
}
