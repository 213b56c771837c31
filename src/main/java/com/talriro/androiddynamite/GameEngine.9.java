package com.talriro.androiddynamite;
import javax.microedition.lcdui.Graphics;

public class GameEngine {
	public static int mMoney;
	public static int mMoneyToReach;
	public static SpriteObject mHudNumbersBig;
	public Player mPlayer;
	private Inventory mInventory;
	private Dynamite mDynamites;
	private ScrollingMap mScrollingMap;
	private ShortPath mShortPath;
	private Items mItems;
	private Shop mShop;
	private Creatures mCreatures;
	private TextBox mTextBox;
	private MenuObject mInfoBox;
	private MenuObject briefLevelMenu;
	private ParticleSystem mParticles;
	private Collapses mCollapses;
	private LavaIceGas mLavaIceGas;
	private CharacterInfo mCharacterInfo;

	private int mGameState;
	private int mFadeTimer;
	private int mCurrentLevel;

	private boolean mUpdateSoftKeys;
	private boolean mCheatsEnabled;

	private int mTutorialPausePlayer;
	private int[] mTutorialIndex;
	private SpriteObject mTutorialMarker;

	private SpriteObject mTextbox3Graphics[];

	public static boolean draw_message = false;
	private MenuObject statusScreenMenu;
	private SpriteObject[] mResultScreenStar2Graphic;
	private int[] mGoldMilestoneValues = new int[3];
	private int[] mGoldMilestoneStarTime = new int[3];
	private SpriteObject mHudMoneyBar;
	private SpriteObject mHudMoneyBarFilled;
	private SpriteObject mHudMoneyBarExpences;
	private SpriteObject mHudGoalAppear;
	private SpriteObject mHudGoalDisappear;
	private int mHudMoneyTimer;

	public ArtifactScreen mArtifactScreen;
	private boolean mReturningFromPause;
	public boolean mShowMineStatus;
	private boolean mUpdateBackground;

	// quick game
	private int mQuickGameScore;

	// trapped miners
	private SpriteObject mTrappedMinerSprite;
	private int[][] mTrappedMiners;// x, y, state (1 = rescued)
	private int mRescuedTrappedMinerIndex;

	// screen shake and camera
	public int mScreenShakeDuration = 0;
	private int mCameraX;
	private int mCameraY;

	// supply box animation
	private SpriteObject mSupplyBoxFadeInGraphic;
	private SpriteObject mSupplyBoxFadeOutGraphic;
	private byte mSupplyBoxAnimationState;

	// walking destination
	private SpriteObject mWalkingDestinationSprite;
	private SpriteObject mWalkingDestinationSpriteConfirm;
	private SpriteObject mWalkingDestinationSpriteDisappear;
	private int mWalkingDestinationX;
	private int mWalkingDestinationY;
	private int mWalkingDestinationState;
	private int mNextGameState;
	private SpriteObject mSupportPreview;

	private void updateTextBox(int updateTimer) {
		if (mTextBox != null) {
			mTextBox.logicUpdate(updateTimer);

			if (mTextBox.getState() == 0) {
				// The text box is released once its state reaches 0. Soft keys are refreshed on
				// every update while a box exists.
				mTextBox = null;
			}
			updateSoftKeys();
		}
	}

	private void updateTrappedMiners(int updateTimer) {
		if (mTrappedMiners.length == 0 || !mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
			return;
		}

		boolean playerNearMiner = false;

		// The reward for a rescue is applied on a later update than the one that found it. The
		// early return above skips this while the character info screen opened at the rescue is
		// still showing, so the money, fog reveal and particles wait until that screen is closed.
		if (mRescuedTrappedMinerIndex > -1) {
			// A nonzero mHudMoneyTimer makes drawMoneyBar animate towards the new total instead of
			// jumping to it.
			mMoneyToReach += 2000;
			mHudMoneyTimer = 1;

			// Clears the fog in a 6x6 tile block starting three tiles left of and above the
			// player.
			mScrollingMap.revealFogOfWarArea(mPlayer.getTileX() - 3, mPlayer.getTileY() - 3, 6, 6);

			mRescuedTrappedMinerIndex = -1;

			mParticles.add(12, mPlayer.getX(), mPlayer.getY() - mPlayer.getHeight() / 2, 2000);

			// true while at least one miner is still trapped
			boolean isAllRescued = false;
			for (int i = 0; i < mTrappedMiners.length; i++) {
				if (mTrappedMiners[i][2] == 0) {
					isAllRescued = true;
					// playerNearMiner ends up true whenever any miner is still trapped, whatever
					// the distance. The sprite below animates only in that case.
					playerNearMiner = true;
					break;
				}
			}

			if (!isAllRescued) {
				// Reached only on the update after the last trapped miner is freed, and only once,
				// because the index is reset to -1 above.
				bonusGoalAchieved(2);
			}

		}

		for (byte i = 0; i < mTrappedMiners.length; i++) {
			if (mTrappedMiners[i][2] == 0) {
				playerNearMiner = true;
				// A miner is freed by standing on its tile. The break limits this to one rescue
				// per update, matching the single mRescuedTrappedMinerIndex.
				if (mPlayer.getTileX() == mTrappedMiners[i][0] && mPlayer.getTileY() == mTrappedMiners[i][1]) {
					mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(78), 2);
					mTrappedMiners[i][2] = 1;
					mRescuedTrappedMinerIndex = i;
					break;
				}
			}
		}

		if (playerNearMiner) {
			mTrappedMinerSprite.logicUpdate(updateTimer);
		}

	}

	private void updateTutorial(int updateTimer) {
		if (mTutorialIndex != null) {
			mTutorialMarker.logicUpdate(updateTimer);

			// A negative value means no tutorial pause. The pause counts up to 2000 and then
			// switches off.
			if (mTutorialPausePlayer >= 0) {
				mTutorialPausePlayer += updateTimer;
				if (mTutorialPausePlayer >= 2000) {
					mTutorialPausePlayer = -1;
				}
			}
		}
	}

	public void freeMenuResources() {
		briefLevelMenu = null;
		statusScreenMenu = null;
		mResultScreenStar2Graphic = null;
	}

	private void updateWalkingDestination(int updateTimer, boolean drawCursor) {

		if (mWalkingDestinationState >= 1) {
			mWalkingDestinationSprite.logicUpdate(updateTimer);
			mWalkingDestinationSpriteConfirm.logicUpdate(updateTimer);
			// Tile indices are row-major: x + y * level width.
			if (mPlayer.getDiggingTileIndex() == mWalkingDestinationX + mWalkingDestinationY * mScrollingMap.getLevelWidth()) {
				mWalkingDestinationSpriteDisappear.logicUpdate(updateTimer);
			}
		}

		// Each call issues at most one step towards the destination. Walking ends when the tile is
		// reached or no path direction is found.
		if (mWalkingDestinationState >= 3 && ((drawCursor && mPlayer.getState() != 2) || mPlayer.getState() == 0)) {

			if (mPlayer.getTileX() == mWalkingDestinationX && mPlayer.getTileY() == mWalkingDestinationY) {
				mWalkingDestinationState = 0;
			} else {

				int dir = mShortPath.getWalkingDestinationDirection(mPlayer.getTileX(), mPlayer.getTileY(), mWalkingDestinationX + mScrollingMap.getLevelWidth()
						* mWalkingDestinationY, mScrollingMap);

				if (dir == -1) {
					mWalkingDestinationState = 0;
				} else {

					doAction(0, dir);
				}
			}
		}
	}

	private void updateZoom(int updateTimer) {

	}

	private void useInventoryItem(int selected) {

		if (selected != -1) {
			if (selected <= 3) {
				// Item 3 is not placed while the player is in the top four rows. The preview below
				// follows the same rule.
				if (selected == 3 && playerCurrentYPosition() < 4) {
				} else {

					mDynamites.add(selected, mPlayer.getTileX(), mPlayer.getTileY());
					doAction(18, 1);
				}
			} else if (selected == 4) {

				int tileIndex = mPlayer.getTileIndex();
				int tileXleft = tileIndex % mScrollingMap.getLevelWidth();
				int tileY = tileIndex / mScrollingMap.getLevelWidth();

				boolean add = false;

				// These three checks must stay identical to the support preview loop in
				// drawInventoryPreview, or the preview will show tiles that do not get supports.
				if (mScrollingMap.isTunnel(tileIndex - 1) && !mScrollingMap.isInsideShopTile(tileXleft - 1, tileY) && !mScrollingMap.isLadder(tileIndex - 1)
						&& mItems.getType(tileIndex - 1) != 0) {

					mItems.add(tileIndex - 1, 0, 0);

					mCollapses.remove(tileIndex - 1);
					add = true;

				}

				if (mScrollingMap.isTunnel(tileIndex) && !mScrollingMap.isInsideShopTile(tileXleft, tileY) && !mScrollingMap.isLadder(tileIndex)
						&& mItems.getType(tileIndex) != 0) {

					mItems.add(tileIndex, 0, 0);
					mCollapses.remove(tileIndex);
					add = true;

				}

				if (mScrollingMap.isTunnel(tileIndex + 1) && !mScrollingMap.isInsideShopTile(tileXleft + 1, tileY) && !mScrollingMap.isLadder(tileIndex + 1)
						&& mItems.getType(tileIndex + 1) != 0) {

					mItems.add(tileIndex + 1, 0, 0);
					mCollapses.remove(tileIndex + 1);
					add = true;

				}

				// nothing could be supported: give the item back
				if (!add) {
					mInventory.add(4, 1);
				}

			} else if (selected == 6) {
				showChoiceMenu(1, 14);
			}
		}

	}

	public void cancelWalkingDistance() {
		// Requests are ignored while the player is in state 7. In state 2 the ongoing move is
		// stopped.
		if (mPlayer.getState() != 7) {
			mWalkingDestinationState = 0;

			if (mPlayer.getState() == 2) {
				mPlayer.move(-1, mCreatures);
			}
		}
	}

	public void changeGameState(int type) {
		mNextGameState = type;

		if (mNextGameState == 7) {
			// Only state 7 blanks the screen at once through -1. Other requests leave mGameState
			// unchanged here.
			mGameState = -1;
		}
	}

	public void closeInventory() {
		if (mInventory.isOpen()) {
			mInventory.closeQuick();
		}
	}

	public void continueGame() {
		if (mGameState == 3) {
			Game.smUpdateMusic = true;
			mGameState = -1;
			mNextGameState = 3;
		}

		resetKeys();

		mUpdateSoftKeys = true;

		mUpdateBackground = true;

		mReturningFromPause = true;

	}

	public void doDraw(Graphics g) {
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();

		int shakeX = 0;
		int shakeY = 0;

		if (mScreenShakeDuration > 0) {
			shakeX = Utils.getRandom() % 4 - 2;
			shakeY = Utils.getRandom() % 4 - 2;
		}

		// State -1 is the transition state set by changeGameState and continueGame, and it draws
		// only black.
		if (mGameState == -1) {
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);

		} else {
			if (mGameState == 3 || mGameState == 4) {

				if (mShop.getShopState() == 1 || mShop.getShopState() == 2) {
					drawShopMineUpgrade(g);
				}

				mShop.doDraw(g);

			} else if (mGameState == 13) {

				drawShopMineUpgrade(g);

			} else if (mGameState == 7) {
				drawStatusScreen(g);
			} else {

				int minX = mCameraX + shakeX;
				// Clamps the view so it never goes past the right or bottom edge of the map. Only
				// the upper bound is clamped.
				if (minX >= mScrollingMap.getWidthInPixels() - screenWidth) {
					minX = mScrollingMap.getWidthInPixels() - screenWidth;
				}

				int minY = mCameraY + shakeY;
				if (minY >= mScrollingMap.getHeightInPixels() - screenHeight) {
					minY = mScrollingMap.getHeightInPixels() - screenHeight;
				}

				mScrollingMap.setScrollingOffsets(minX, minY);
				mScrollingMap.drawMap(g, 0, 0);

				drawInventoryPreview(g, minX, minY);

				mDynamites.doDraw(g, mScrollingMap);

				if (!isQuickGame()) {
					mLavaIceGas.doDraw(g, minX, minY, mScrollingMap, mScrollingMap.getFogOfWar());
				}

				drawWalkingDestination(g);

				mPlayer.doDraw(g, minX, minY);

				if (!isQuickGame()) {
					mCollapses.doDraw(g, mScrollingMap);
					drawTrappedMiners(g, minX, minY);
					mCreatures.doDraw(g, minX, minY);
				}

				drawQuickGame(g, minX, minY);
				drawTutorial(g, minX, minY);

				drawHud(g);

				mParticles.doDraw(g, minX, minY);

				drawScrollingArrows(g);

				boolean charInfoClosed = !mCharacterInfo.isCharacterInfoScreenActivated();

				// The inventory stays hidden in states 2, 5 and 7, and while an info box or
				// character info screen is open.
				if (mGameState != 2
						&& mGameState != 5
						&& mGameState != 7 && mInfoBox == null
						&& charInfoClosed) {
					mInventory.doDraw(g);
				}

				if (mGameState == 10) {
					drawPandoraBox(g);
				}

				if (mSupplyBoxAnimationState == 1) {
					mSupplyBoxFadeInGraphic.draw(g, screenWidth >> 1, screenHeight >> 1);
				} else if (mSupplyBoxAnimationState == 2) {
					mSupplyBoxFadeOutGraphic.draw(g, screenWidth >> 1, screenHeight >> 1);
				}

			}

			drawFade(g);

			drawTextBox(g);

			if (mGameState == 5) {
				// draw_message is static and stays true while the briefing or the mine status is
				// drawn.
				draw_message = true;
				drawLevelBriefing(g);
			} else {
				draw_message = false;
			}

			if (mInfoBox != null) {
				mInfoBox.doDraw(g, (screenWidth - mInfoBox.getWidth()) >> 1, (screenHeight - mInfoBox.getHeight()) >> 1);
			}

			if (mArtifactScreen.getArtifactScreenPhase() == 2) {
				mArtifactScreen.doDraw(g);
			}
			if (mShowMineStatus) {
				draw_message = true;

				drawStatusScreen(g);
			}

			mCharacterInfo.drawCharacterInfoScreen(g);

			drawGameInfo(g);

			if (mGameState == 9
					|| mGameState == 8) {
				// Alpha grows with the fade timer. 250 gives 127, and 500 gives full 255.
				FlowProcessor.smFadeFxAlpha = (255 * mFadeTimer) / 500;
				FlowProcessor.drawFade(g);
			}
		}

	}

	public void drawInventoryPreview(Graphics g, int cameraX, int cameraY) {

		if (mInventory.isCompletelyOpen() && mInventory.getSelectedItem() != -1) {
			int tileSize = 80;
			int xPos = mPlayer.getTileX() * tileSize - cameraX;
			int yPos = mPlayer.getTileY() * tileSize - cameraY;

			if (mInventory.getSelectedItem() == 3 && playerCurrentYPosition() < 4) {

			} else {

				if (mInventory.getSelectedItem() <= 3) {

					int direction = Dynamite.getExplosionDirectionFromType(mInventory.getSelectedItem());

					int powerToExplode = Tuner.DYNAMITE_POWER[mInventory.getSelectedItem()];
					int tileIndex = mPlayer.getTileIndex();
					boolean down = true;

					int powerToExplodeLeftLeft = 0;

					int currentX = xPos;
					int currentY = yPos;

					if (direction == 2) {
						// Centres the camera on the middle of the blast. Example: power 4
						// downwards puts the centre 3 tiles below the player.
						moveCameraToCenterPoint(currentX + cameraX, currentY + ((powerToExplode / 2) + 1) * tileSize + cameraY);
					} else if (direction == 0) {
						moveCameraToCenterPoint(currentX + cameraX, currentY - ((powerToExplode / 2) - 1) * tileSize + cameraY);
					} else if (direction == 3) {
						powerToExplodeLeftLeft = mScrollingMap.getLeftPowerOfHorizontalExplosion(mPlayer.getTileX(), mPlayer.getTileY(), powerToExplode);

						Debugger.verbose("powerToExplodeLeftLeft " + powerToExplodeLeftLeft + " power " + powerToExplode);

						int offsetLeft = 0;

						// With the full power available on the left, the preview starts one tile
						// left of the player.
						if (powerToExplodeLeftLeft == powerToExplode) {
							offsetLeft = -((powerToExplodeLeftLeft / 2) - 1) * tileSize;

							if (direction == 3) {
								currentX -= tileSize;
								tileIndex--;
							}
						}

						// nothing to blow on the left: the explosion goes right only
						if (powerToExplodeLeftLeft == 0) {
							powerToExplode++;
							offsetLeft = (powerToExplode / 2) * tileSize;
							direction = 1;
						}

						moveCameraToCenterPoint(currentX + offsetLeft + cameraX, currentY + cameraY);

						down = false;
					}

					if (direction == 2) {
						currentY += tileSize;
						tileIndex += mScrollingMap.getLevelWidth();
					} else if (direction == 0) {
						currentY -= tileSize;
						tileIndex -= mScrollingMap.getLevelWidth();
					}

					for (int i = powerToExplode - 1; i >= 0; i--) {

						boolean explosable = mScrollingMap.isExplosableTile(tileIndex, down);

						if (explosable) {

							// The player's own tile is never marked.
							if (tileIndex != mPlayer.getTileIndex()) {
								g.setColor(255, 0, 0);
								// An arc of 800 degrees covers more than the full circle, so a
								// filled disc is drawn.
								g.fillArc(currentX, currentY, tileSize, tileSize, 0, 800);
							}

							switch (direction) {
							case 2:
								currentY += tileSize;
								tileIndex += mScrollingMap.getLevelWidth();

								break;
							case 0:
								currentY -= tileSize;
								tileIndex -= mScrollingMap.getLevelWidth();
								break;
							case 3:
								currentX -= tileSize;
								tileIndex -= 1;

								powerToExplodeLeftLeft--;

								// left part done: continue right of the player
								if (powerToExplodeLeftLeft < 0) {
									currentX = (mPlayer.getTileX() + 1) * tileSize - cameraX;
									tileIndex = mPlayer.getTileIndex() + 1;
									direction = 1;
								}

								break;
							case 1:
								currentX += tileSize;
								tileIndex += 1;
								break;
							}

							// Stops once the index runs past the end of the map.
							if (tileIndex >= mScrollingMap.getLevelMapLength()) {
								break;
							}

						} else {
							if (direction == 3) {

								// blocked on the left: spend the remaining left power and continue right of the player
								while (powerToExplodeLeftLeft > 0) {
									powerToExplodeLeftLeft--;
									// Lowering i spends the unused left power out of the loop
									// count, so the right leg gets only what remains.
									i--;
								}

								direction = 1;
								currentX = (mPlayer.getTileX() + 1) * tileSize - cameraX;
								tileIndex = mPlayer.getTileIndex() + 1;

							} else {
								break;
							}
						}
					}

				} else {
					// Support
					if (mInventory.getSelectedItem() == 5) {
					}

					int tileIndex = mPlayer.getTileIndex();
					int tileXleft = tileIndex % mScrollingMap.getLevelWidth();
					int tileY = tileIndex / mScrollingMap.getLevelWidth();

					for (int i = -1; i <= 1; i++) {
						if (mScrollingMap.isTunnel(tileIndex + i) && !mScrollingMap.isInsideShopTile(tileXleft + i, tileY) && !mScrollingMap.isLadder(tileIndex + i)
								&& mItems.getType(tileIndex + i) != 0) {
							mSupportPreview.draw(g, xPos + i * tileSize, yPos);
						}
					}
				}
			}
		}
	}

	public void drawTextBox3(Graphics g, int x, int y, int width, int height) {
		y += 10;

		g.setColor(0x904C23);
		g.fillRect(x, y, width, height);

		// Frame pieces: 0 is the top edge, 3 the bottom edge, 6 and 7 the left and right edges,
		// and 1, 2, 4 and 5 the corners. Corners are drawn last so they cover the edge tiles.
		for (int i = x; i < x + width; i += mTextbox3Graphics[0].getWidth()) {
			mTextbox3Graphics[0].draw(g, i, y);
		}

		for (int i = x; i < x + width; i += mTextbox3Graphics[3].getWidth()) {
			mTextbox3Graphics[3].draw(g, i, y + height);
		}

		for (int i = y; i < y + height; i += mTextbox3Graphics[6].getHeight()) {
			mTextbox3Graphics[6].draw(g, x, i);
			mTextbox3Graphics[7].draw(g, x + width, i);
		}

		mTextbox3Graphics[1].draw(g, x, y);
		mTextbox3Graphics[2].draw(g, x + width, y);
		mTextbox3Graphics[4].draw(g, x, y + height);
		mTextbox3Graphics[5].draw(g, x + width, y + height);

	}

	public void drawMoneyBar(Graphics g, int moneyDelta) {
		drawHudGradient(g);
		int targetMoney = -1;
		if (mGoldMilestoneValues[2] > 0) {
			targetMoney = mMoney;

			// animate the displayed money towards the target
			if (mMoney != mMoneyToReach) {
				if (mHudMoneyTimer == 0) {
					targetMoney = mMoney = mMoneyToReach;
				} else {
					// Moves linearly with the timer over 500. Example: mMoney 1000, mMoneyToReach
					// 3000, timer 250 gives 2000. The min stops it from overshooting.
					targetMoney = mMoney + (mMoneyToReach - mMoney) * (mHudMoneyTimer) / 500;
					targetMoney = Math.min(mMoneyToReach, targetMoney);
				}
			}

			mHudMoneyBar.draw(g, 0, 0);
			drawNumber(g, mHudNumbersBig, targetMoney, mHudMoneyBar.getCollisionBox(1).getX(), mHudMoneyBar.getCollisionBox(1).getY() + 0, 20);

			int left = mHudMoneyBar.getCollisionBox(0).getX();
			int top = mHudMoneyBar.getCollisionBox(0).getY();
			int width = mHudMoneyBar.getCollisionBox(0).getWidth();

			// Only reached when mGoldMilestoneValues[2] is positive, so the division is defined.
			// Example: bar width 200, money 500, top milestone 1000 gives a 100 pixel filled part.
			g.setClip(left, top, width * targetMoney / mGoldMilestoneValues[2], Toolkit.getScreenHeight());
			mHudMoneyBarFilled.draw(g, left, top);
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

			if (moneyDelta > 0) {
				int filledWidth = width * targetMoney / mGoldMilestoneValues[2];
				int clipWidth;
				int clipLeft;

				// The expense strip covers the last moneyDelta share of the filled part and ends
				// at its edge. Example: width 200, top 1000, money 600, delta 100 gives filled
				// 120, strip 20 wide starting at left+100. If the delta reaches the whole amount,
				// the strip covers the full filled part.
				if (targetMoney - moneyDelta > 0) {
					clipWidth = width * moneyDelta / mGoldMilestoneValues[2];
					clipLeft = filledWidth - clipWidth + left;
				} else {
					clipWidth = filledWidth;
					clipLeft = left;
				}

				g.setClip(clipLeft, top, clipWidth, Toolkit.getScreenHeight());
				mHudMoneyBarExpences.draw(g, left, top);
				g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			}

			int yGoals = (top + mHudMoneyBar.getCollisionBox(0).getHeight()) >> 1;
			for (int i = 0; i < 3; i++) {
				// The sign of the star time selects the animation. Values of zero or more play the
				// appear animation, and negative values play the disappear animation at the
				// negated time.
				if (mGoldMilestoneStarTime[i] >= 0) {
					mHudGoalAppear.draw(g, mGoldMilestoneValues[i] * width / mGoldMilestoneValues[2] + left, yGoals,
							mGoldMilestoneStarTime[i]);
				} else {
					mHudGoalDisappear.draw(g, mGoldMilestoneValues[i] * width / mGoldMilestoneValues[2] + left, yGoals,
							-mGoldMilestoneStarTime[i]);
				}
			}

		}
	}

	public int getCurrentLevel() {
		return mCurrentLevel;
	}

	public int getQuickGameScore() {
		return mQuickGameScore;
	}

	public int getGameState() {
		return mGameState;
	}

	public int getLoadingCount() {
		int loadingCount = 18;
		return loadingCount;
	}

	public void enableCheats() {
		mCheatsEnabled = true;

	}

}
