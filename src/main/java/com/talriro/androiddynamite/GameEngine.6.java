package com.talriro.androiddynamite;

/**
 * Runs one level: map, player, creatures, camera, touch walking, tutorials and the info text
 * queue.
 */
public class GameEngine {

    static int walkingDestinationPressTileX;
    static int walkingDestinationPressTileY;
    static long walkingDestinationPressTime;
    private int mPressedSK = -1;
    public static int mMoney;
    public static boolean mAddMoneyInBackPackWhenParticleDies;
    public static LevelMine smLevel;
    private SpriteObject mQuickGameCheckPointActivated;
    private SpriteObject mQuickGameCheckPointTile;
    private SpriteObject mQuickGameCheckPointUnActivated;
    private SpriteObject mQuickGameMultiplier;
    private SpriteObject mQuickGameMultiplierFont;
    private SpriteObject mQuickGameScoreIcon;
    private SpriteObject mQuickGameTimeIcon;
    public static int mMoneyToReach;
    public static ImageFont smTitleBarImageFont;
    public static ImageFont smTextImageFont;
    public static ImageFont smAdditionalTextImageFont;
    public static ImageFont smSelectionImageFont;
    public static ImageFont smSimpleImageFont;
    private boolean mShowGoldMilestone;
    private int[] mGoldMilestoneValues = new int[3];
    private int[] mGoldMilestoneStarTime = new int[3];
    /**
     * Queue of up to 3 pending info texts, front at index 0, filled without gaps.
     */
    private static String[] mGameInfoStack = new String[3];

    private void newDay() {
        this.mTurnsLeft += 40;
        // The check runs before the decrement, so state 7 is entered on the call that finds zero
        // days, and mDaysLeft then goes to -1.
        if (this.mDaysLeft == 0 && this.mArtifactScreen.getArtifactScreenPhase() == 0) {
            changeGameState(7);
        }
        this.mDaysLeft--;
    }

    public static int playerCurrentYPosition() {
        return playerYvalue;
    }

    private void putPlayerInFrontOfShop() {
        int mapLength = this.mScrollingMap.getLevelMapLength();
        for (int i = 0; i < mapLength; i++) {
            if (this.mScrollingMap.getTileType(i) == 12) {
                this.mPlayer.setVisible(true);
                // Index is row-major: with width 10, index 23 gives tile (3, 2). With no tile of
                // type 12 the player is left as is.
                this.mPlayer.setInTile(i % this.mScrollingMap.getLevelWidth(), i / this.mScrollingMap.getLevelWidth());
                return;
            }
        }
    }

    private void quickGameInit() {
        // Outside a quick game these sprites stay null.
        if (isQuickGame()) {
            this.mQuickGameCheckPointActivated = new SpriteObject(DavinciUtilities.loadAnimation(458762), true);
            this.mQuickGameCheckPointUnActivated = new SpriteObject(DavinciUtilities.loadAnimation(458763), true);
            this.mQuickGameCheckPointTile = new SpriteObject(DavinciUtilities.loadAnimation(458764), true);
            this.mQuickGameScoreIcon = new SpriteObject(DavinciUtilities.loadAnimation(458776), true);
            this.mQuickGameTimeIcon = new SpriteObject(DavinciUtilities.loadAnimation(458777), true);
            this.mQuickGameMultiplier = new SpriteObject(DavinciUtilities.loadAnimation(458801), true);
            this.mQuickGameMultiplierFont = new SpriteObject(DavinciUtilities.loadAnimation(458800), true);
        }
    }

    private void removeAllGameInfos() {
        for (byte i = 0; i < mGameInfoStack.length; i = (byte) (i + 1)) {
            mGameInfoStack[i] = null;
        }
        mGameInfoText = null;
    }

    private void removeCurrentGameInfoText() {
        // Only acts when a text is shown; the rest move forward until the first empty slot,
        // keeping the queue contiguous from index 0.
        if (mGameInfoStack[0] != null) {
            mGameInfoStack[0] = null;
            mGameInfoText = null;
            // shift the queued info texts one place forward
            byte i = 1;
            while (i < mGameInfoStack.length && mGameInfoStack[i] != null) {
                mGameInfoStack[i - 1] = mGameInfoStack[i];
                mGameInfoStack[i] = null;
                i = (byte) (i + 1);
            }
        }
    }

    private int replayQuickGame() {
        // Returns 4 only for a quick game in state 7, otherwise -1.
        if (!isQuickGame() || getGameState() != 7) {
            return -1;
        }
        this.mInfoBox = null;
        return 4;
    }

    private void reset() {
        // Runs first and reads smLevel and mTrappedMiners, so both must be set for the new level
        // before reset.
        setLevelValues();
        mHudTurnsMeter.setAnimation(0, 0, true);
        mShowGoldMilestone = false;
        this.mPandoraType = -1;
        this.starString = null;
        this.mShopSalesTurnsLeft = 0;
        this.mCharacterInfoNextTid = -1;
        this.mNumberOfWalksInARow = 0;
        this.mPlayerHurtThisTurn = false;
        this.mTouchPressed = false;
        this.mTouchDidWeDrag = false;
        this.mWalkingDestinationState = 0;
        this.mWalkingDestinationY = 0;
        this.mWalkingDestinationX = 0;
        this.mForceOkTextBox = false;
        mAddMoneyInBackPackWhenParticleDies = true;
        this.mOneBatHasAlreadyBeenCreated = false;
        for (int i = 0; i < 3; i++) {
            mGoldMilestoneStarTime[i] = 0;
        }
        this.mShowEndLevelChoice = true;
        this.mNumberOfCheckPointsPassed = 0;
        this.mQuickGameTime = 60000;
        this.mQuickGameScore = 0;
        this.mQuickGameBestScore = false;
        this.mQuickGameScoreMultiplierShowTime = -1;
        this.mTutorialPausePlayer = -1;
        this.mPandoraJinxedTurnsLeft = 0;
    }

    private void resetKeys() {
        // -1 means no soft key is held.
        this.mPressedSK = -1;
        this.mKeys = 0;
        this.mKeyPresses = 0;
    }

    private int mPandoraType;
    private static int playerYvalue;

    private void scrollTheMap(int visualTimerDelta) {
        // one pixel of scrolling for every 5 units of the state timer
        int scrollingSpeed = 0;
        // The timer is used up in steps of 5 and the remainder is kept, e.g. 13 gives 2 pixels and
        // leaves 3.
        while (this.mStateTimer >= 5) {
            this.mStateTimer -= 5;
            scrollingSpeed++;
        }
        if ((this.mKeys & 2) != 0 || (this.mKeyPresses & 2) != 0) {
            // -3 is ~2, so this clears only the one-shot right press; the other masks below do the
            // same for bits 1, 4 and 8.
            this.mKeyPresses &= -3;
            this.mPressingScrollingArrowRight = true;
            this.mCameraX = Math.min(this.mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth(), this.mCameraX + scrollingSpeed);
        } else {
            this.mPressingScrollingArrowRight = false;
        }
        if ((this.mKeys & 1) != 0 || (this.mKeyPresses & 1) != 0) {
            this.mKeyPresses &= -2;
            this.mPressingScrollingArrowLeft = true;
            // Left is applied after right, so holding both moves the camera right, then back left.
            this.mCameraX = Math.max(0, this.mCameraX - scrollingSpeed);
        } else {
            this.mPressingScrollingArrowLeft = false;
        }
        if ((this.mKeys & 4) != 0 || (this.mKeyPresses & 4) != 0) {
            this.mKeyPresses &= -5;
            this.mPressingScrollingArrowUp = true;
            this.mCameraY = Math.max(0, this.mCameraY - scrollingSpeed);
        } else {
            this.mPressingScrollingArrowUp = false;
        }
        if ((this.mKeys & 8) != 0 || (this.mKeyPresses & 8) != 0) {
            this.mKeyPresses &= -9;
            this.mPressingScrollingArrowDown = true;
            this.mCameraY = Math.min(this.mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight(), this.mCameraY + scrollingSpeed);
        } else {
            this.mPressingScrollingArrowDown = false;
        }
        if (!this.mPressingScrollingArrowLeft && !this.mPressingScrollingArrowRight && !this.mPressingScrollingArrowUp && !this.mPressingScrollingArrowDown) {
            // With no arrow held the timer restarts at 0, so a new press does not jump by time
            // that built up while idle.
            this.mStateTimer = 0;
        }
    }

    public static void setGameInfoText(String infoMessage) {
        // When all 3 slots are taken the new message is dropped.
        for (byte i = 0; i < mGameInfoStack.length; i = (byte) (i + 1)) {
            if (mGameInfoStack[i] == null) {
                mGameInfoStack[i] = infoMessage;
                return;
            }
        }
    }

    public static void setImageFonts(ImageFont TitleRevFnt, ImageFont BodyBlackFnt, ImageFont TitleBlackFnt, ImageFont TitleBlackSelectFnt, ImageFont TitleWhiteFnt) {
        smTitleBarImageFont = TitleRevFnt;
        smTextImageFont = BodyBlackFnt;
        smAdditionalTextImageFont = TitleBlackFnt;
        smSelectionImageFont = TitleBlackSelectFnt;
        smSimpleImageFont = TitleWhiteFnt;
    }

    private void setItems() {
        for (int mapindex = this.mScrollingMap.getLevelMapLength() - 1; mapindex >= 0; mapindex--) {
            int tile = this.mScrollingMap.getTileType(mapindex);
            // Tiles 31 to 37 map to GOLD_IN_A_VEIN[0] to [6]; tile 38 reuses entry 4, the same as
            // tile 35.
            if (tile >= 31 && tile <= 37) {
                this.mItems.add(mapindex, -2, Tuner.GOLD_IN_A_VEIN[tile - 31]);
            } else if (tile == 38) {
                this.mItems.add(mapindex, -2, Tuner.GOLD_IN_A_VEIN[4]);
            } else if (tile == 51) {
                this.mLavaIceGas.add(mapindex, 10, this.mScrollingMap.getLevelWidth());
            } else if (tile == 24) {
                // Tiles 24 and 7 are replaced in the map before their object is registered at the
                // same index.
                this.mScrollingMap.replaceTile(mapindex, -99, -98);
                this.mLavaIceGas.add(mapindex, 0, this.mScrollingMap.getLevelWidth());
            } else if (tile == 7) {
                this.mScrollingMap.replaceTile(mapindex, -99, -98);
                this.mItems.add(mapindex, 0, 0);
            }
        }
    }

    private void setLevelValues() {
        mMoneyToReach = smLevel.getLevelStartMoney();
        mMoney = mMoneyToReach;
        // Rows set to -1 are unused goals; an active row holds its own index in column 0 and its
        // target in column 3. Row 0 is always active.
        for (byte i = 0; i < this.mLevelGoalValues.length; i = (byte) (i + 1)) {
            this.mLevelGoalValues[i][0] = -1;
        }
        this.mLevelGoalValues[0][0] = 0;
        // A quick game keeps whatever milestone values were set before.
        if (!isQuickGame()) {
            this.mGoldMilestoneValues[0] = smLevel.getGoalGoldMilestone1();
            this.mGoldMilestoneValues[1] = smLevel.getGoalGoldMilestone2();
            this.mGoldMilestoneValues[2] = smLevel.getGoalGoldMilestone3();
        }
        if (smLevel.getGoalMineDepth() > 0) {
            this.mLevelGoalValues[1][0] = 1;
            // The depth target is 4 less than the level value, e.g. depth 20 gives 16.
            this.mLevelGoalValues[1][3] = smLevel.getGoalMineDepth() - 4;
        }
        if (this.mTrappedMiners.length > 0) {
            this.mLevelGoalValues[2][0] = 2;
            this.mLevelGoalValues[2][3] = this.mTrappedMiners.length;
        }
        if (Game.smLevelArtifacts != null) {
            byte artifactIndex = 0;
            while (true) {
                if (artifactIndex >= Tuner.ARTIFACT_LEVELS.length) {
                    break;
                } else if (Tuner.ARTIFACT_LEVELS[artifactIndex] != this.mCurrentLevel) {
                    artifactIndex = (byte) (artifactIndex + 1);
                } else if (Game.smLevelArtifacts[artifactIndex] != 1) {
                    this.mLevelGoalValues[3][0] = 3;
                    this.mLevelGoalValues[3][3] = 1;
                    break;
                } else {
                    // artifact already found: remove its tile from the map
                    for (int mapIndex = this.mScrollingMap.getLevelMapLength() - 1; mapIndex >= 0; mapIndex--) {
                        if (this.mScrollingMap.getTileType(mapIndex) == 49) {
                            this.mScrollingMap.replaceTile(mapIndex, -99, -98, true, false);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        if (smLevel.getGoalReachingSurfaceNeeded()) {
            this.mSurfaceReached = false;
            this.mLevelGoalValues[4][0] = 4;
            this.mLevelGoalValues[4][3] = 1;
            return;
        }
        // A level without the surface goal counts the surface as already reached.
        this.mSurfaceReached = true;
    }

    private void setSelectedTile() {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        // Tiles are 80 pixels. With a 480-pixel-wide screen the half screen is 3 tiles, the lowest
        // camera X is -80, and the selected X there is -80/80 - 2 + 3 = 0.
        this.mCameraDepthMapX = Math.max(this.mCameraDepthMapX, (-(((screenWidth / 2) / 80) - 2)) * 80);
        this.mCameraDepthMapX = Math.min(this.mCameraDepthMapX, (this.mScrollingMap.getWidthInPixels() - (screenWidth / 2)) - 160);
        this.mCameraDepthMapY = Math.max(this.mCameraDepthMapY, (-(((screenHeight / 2) / 80) - 2)) * 80);
        this.mCameraDepthMapY = Math.min(this.mCameraDepthMapY, ((this.mScrollingMap.getHeightInPixels() - (screenHeight / 2)) - 160) - 80);
        // Java division truncates toward zero, so a negative camera offset smaller than one tile
        // counts as tile 0.
        this.mSelectedTileX = ((this.mCameraDepthMapX / 80) - 2) + ((screenWidth / 2) / 80);
        this.mSelectedTileY = ((this.mCameraDepthMapY / 80) - 2) + ((screenHeight / 2) / 80);
        this.mSelectedTileX = Math.max(0, this.mSelectedTileX);
        // The selected tile stays in 0 to width-4 and 0 to height-4.
        this.mSelectedTileX = Math.min(this.mScrollingMap.getLevelWidth() - 4, this.mSelectedTileX);
        this.mSelectedTileY = Math.max(0, this.mSelectedTileY);
        this.mSelectedTileY = Math.min(this.mScrollingMap.getLevelHeight() - 4, this.mSelectedTileY);
    }

    private void setWalkingDestination(int touchDragUp, int screenPointerPosX, int screenPointerPosY) {
        char crossType;
        boolean updateDestination = true;
        if (this.mPlayer.getState() == 0) {
            // State 0 waits for a press, 1 tracks the pointer, 2 keeps the chosen tile until
            // release, 3 means walking has started; other states ignore input.
            switch (this.mWalkingDestinationState) {
                case 0:
                    // Only a press (touchDragUp 0) starts a selection; a move or release without
                    // one is ignored.
                    if (touchDragUp != 0) {
                        return;
                    }
                    this.mWalkingDestinationState = 1;
                    this.mWalkingDestinationSprite.setAnimation(0, 1, true);
                    // The path table is rebuilt from the player's tile on every new press, so
                    // isThereAPath answers for the current position.
                    this.mShortPath.generate(this.mScrollingMap, this.mPlayer.getTileIndex());
                    this.mWalkingDestinationSpriteDisappear.setAnimation(0, 1, true);
                    walkingDestinationPressTime = System.currentTimeMillis();
                    walkingDestinationPressTileX = ((this.mScrollingMap.getScrollingOffsetX() + screenPointerPosX) / 80);
                    walkingDestinationPressTileY = ((this.mScrollingMap.getScrollingOffsetY() + screenPointerPosY) / 80);
                    break;
                case 1:
                    break;
                case 2:
                    // destination already chosen, only the confirmation is left
                    updateDestination = false;
                    break;
                default:
                    return;
            }
            if (updateDestination) {
                int pointerTileX = (this.mScrollingMap.getScrollingOffsetX() + screenPointerPosX) / 80;
                int rawTileY = (this.mScrollingMap.getScrollingOffsetY() + screenPointerPosY) / 80;
                // Rows above 3 can never be chosen as a destination; the swipe branch below keeps
                // the same floor.
                int pointerTileY = rawTileY < 3 ? 3 : rawTileY;
                int tileIndex = (this.mScrollingMap.getLevelWidth() * pointerTileY) + pointerTileX;
                boolean isThereAPath = this.mShortPath.isThereAPath(tileIndex, this.mScrollingMap);
                boolean isTileType44 = this.mScrollingMap.getTileType(tileIndex) == 44;
                boolean isTileType56 = this.mScrollingMap.getTileType(tileIndex) == 56;
                // An unreachable tile of type 44 or 56 cancels the selection at once and shows a
                // cross there.
                if (!isThereAPath && (isTileType44 || isTileType56)) {
                    this.mWalkingDestinationState = (byte) 0;
                    this.mPlayer.showCross(pointerTileX, pointerTileY, true);
                } else if (isThereAPath && !this.mTouchDidWeDrag) {
                    this.mWalkingDestinationX = pointerTileX;
                    this.mWalkingDestinationY = pointerTileY;
                } else if (isThereAPath && this.mTouchDidWeDrag && System.currentTimeMillis() > walkingDestinationPressTime + 300) {
                    this.mWalkingDestinationX = pointerTileX;
                    this.mWalkingDestinationY = pointerTileY;
                } else if (this.mTouchDidWeDrag && System.currentTimeMillis() < walkingDestinationPressTime + 300) {
                    // a quick swipe moves the destination one tile in the swipe direction
                    int distanceX = Math.abs(walkingDestinationPressTileX - pointerTileX);
                    int distanceY = Math.abs(walkingDestinationPressTileY - pointerTileY);
                    this.mWalkingDestinationX = this.mPlayer.getTileX();
                    this.mWalkingDestinationY = this.mPlayer.getTileY();
                    // Equal distances fall through to a vertical step.
                    if (distanceX > distanceY) {
                        if (pointerTileX > walkingDestinationPressTileX) {
                            this.mWalkingDestinationX++;
                        } else {
                            this.mWalkingDestinationX--;
                        }
                    } else if (pointerTileY > walkingDestinationPressTileY) {
                        this.mWalkingDestinationY++;
                    } else if (this.mWalkingDestinationY > 3) {
                        this.mWalkingDestinationY--;
                    }
                }
                if (touchDragUp == 1) {
                    this.mWalkingDestinationState = 2;
                }
            }
        } else {
            return;
        }
        if (touchDragUp == 1) {
            this.mWalkingDestinationSpriteConfirm.setAnimation(0, 1, true);
            if (this.mPlayer.getTileX() != this.mWalkingDestinationX || this.mPlayer.getTileY() != this.mWalkingDestinationY) {
                int destinationTileIndex = this.mWalkingDestinationX + (this.mWalkingDestinationY * this.mScrollingMap.getLevelWidth());
                // Only a neighbouring tile that cannot be reached shows a cross: filled for type
                // 44, not filled for type 56.
                if (Math.abs(this.mPlayer.getTileX() - this.mWalkingDestinationX) + Math.abs(this.mPlayer.getTileY() - this.mWalkingDestinationY) == 1 && !this.mShortPath.isThereAPath(destinationTileIndex, this.mScrollingMap)) {
                    int tileType = this.mScrollingMap.getTileType(destinationTileIndex);
                    if (tileType == 44) {
                        crossType = 1;
                    } else if (tileType == 56) {
                        crossType = 2;
                    } else {
                        crossType = 0;
                    }
                    if (crossType == 1) {
                        this.mPlayer.showCross(this.mWalkingDestinationX, this.mWalkingDestinationY, true);
                    } else if (crossType == 2) {
                        this.mPlayer.showCross(this.mWalkingDestinationX, this.mWalkingDestinationY, false);
                    }
                }
                doAction(0, this.mShortPath.getWalkingDestinationDirection(this.mPlayer.getTileX(), this.mPlayer.getTileY(), destinationTileIndex, this.mScrollingMap));
                this.mWalkingDestinationState = 3;
                return;
            }
            // Releasing on the player's own tile walks nowhere and returns to state 0.
            this.mWalkingDestinationState = 0;
        }
    }

    private void startTutorial(int id) {
        if (this.mTutorialIndex != null) {
            for (int i = 0; i < this.mTutorialIndex.length; i++) {
                // Tutorials start in order: only the first one, or the entry right after the
                // current one, can match; a started or skipped entry is set to -1 so it never
                // fires again.
                if (this.mTutorialIndex[i] == id && (this.mCurrentTutorial == -1 || i == this.mCurrentTutorial + 1)) {
                    if (this.mTutorialType[i] == 2) {
                        int j = 0;
                        while (true) {
                            if (j >= Tuner.ARTIFACT_LEVELS.length) {
                                break;
                            }
                            // A type 2 tutorial is dropped when this level's artifact is already
                            // marked 1.
                            if (Tuner.ARTIFACT_LEVELS[j] == this.mCurrentLevel && Game.smLevelArtifacts[j] == 1) {
                                this.mTutorialIndex[i] = -1;
                                return;
                            }
                            j = (byte) (j + 1);
                        }
                    }
                    if (this.mTutorialType[i] == 3 || this.mTutorialType[i] == 2) {
                        this.mForceOkTextBox = true;
                    }
                    this.mTutorialPausePlayer = 0;
                    this.mCurrentTutorial = i;
                    this.mTutorialIndex[i] = -1;
                    if (this.mTutorialType[i] == 1) {
                        // Total turns left with 40 per day, e.g. 2 days and 15 turns give 95; the
                        // whole remainder is passed to decreaseTurnLeft.
                        int allTurns = (this.mDaysLeft * 40) + this.mTurnsLeft;
                        decreaseTurnLeft(allTurns);
                    }
                    setGameInfoText(this.mTutorialStrings[i]);
                    return;
                }
            }
        }
    }

    private boolean mTouchPressed;
    private boolean mForceOkTextBox;
    private TextBox mTextBox;

    private boolean textBoxKeyEventOccurred(int key, int action) {
        if (this.mTextBox == null) {
            return false;
        }
        boolean isPressingOK = false;
        boolean closeTextBox = false;
        if (action == 0 && Toolkit.getToolkitGameAction(key) == 12) {
            isPressingOK = true;
        }
        // OK is game action 12 on action 0; action 3 with key 1 also closes. The key reaches the
        // box before it is closed.
        if (isPressingOK || (action == 3 && key == 1)) {
            closeTextBox = true;
        }
        this.mTextBox.keyEventOccurred(key, action);
        if (closeTextBox) {
            this.mTextBox.close();
        }
        // While a text box exists every key is consumed here.
        return true;
    }

    private void unlockNewLevels() {
    }

    private void updateCamera(int delta) {
        // -1 means no target, so -1 itself can never be a camera target.
        if (this.mCameraDestX != -1) {
            if (this.mCameraDestX > this.mCameraX) {
                // Moves 1 pixel per unit of delta and stops exactly on the target, never past it.
                this.mCameraX = Math.min(this.mCameraDestX, this.mCameraX + (1 * delta));
            } else if (this.mCameraDestX < this.mCameraX) {
                this.mCameraX = Math.max(this.mCameraDestX, this.mCameraX - (1 * delta));
            }
            if (this.mCameraX == this.mCameraDestX) {
                this.mCameraDestX = -1;
            }
        }
        if (this.mCameraDestY != -1) {
            if (this.mCameraDestY > this.mCameraY) {
                this.mCameraY = Math.min(this.mCameraDestY, this.mCameraY + (1 * delta));
            } else if (this.mCameraDestY < this.mCameraY) {
                this.mCameraY = Math.max(this.mCameraDestY, this.mCameraY - (1 * delta));
            }
            if (this.mCameraY == this.mCameraDestY) {
                this.mCameraDestY = -1;
            }
        }
    }

    private void updateCreatureCreationTimer(int iTimeDelta) {
        // A timer of -1 skips this update.
        if (this.mCreatureCreationTimer > -1) {
            boolean createCreatureNow = false;
            // After the first creature, a timer past either the regular or the initial interval
            // creates one, so the smaller of the two applies.
            if (this.mOneBatHasAlreadyBeenCreated && this.mCreatureCreationTimer >= smLevel.getCreatureCreationTurnInterval()) {
                createCreatureNow = true;
            }
            if (!createCreatureNow && this.mCreatureCreationTimer >= smLevel.getCreatureCreationInitialTurnInterval()) {
                createCreatureNow = true;
            }
            if (createCreatureNow) {
                this.mOneBatHasAlreadyBeenCreated = true;
                // up to 3 random tries to find a tunnel tile away from the player
                byte attempt = 0;
                // If none of the 3 random tiles is a tunnel tile away from the player, no creature
                // is made this time, but the timer still restarts below.
                while (attempt < 3) {
                    int startingX = Utils.getRandom() % this.mScrollingMap.getLevelWidth();
                    int startingY = Utils.getRandom() % this.mScrollingMap.getLevelHeight();
                    if ((this.mPlayer.getTileX() != startingX || this.mPlayer.getTileY() != startingY) && this.mScrollingMap.isTunnelTile(startingX, startingY)) {
                        if (!this.mCreatures.createCreature(0, startingX, startingY)) {
                            this.mCreatureCreationTimer = -1;
                        }
                        break;
                    } else {
                        attempt = (byte) (attempt + 1);
                    }
                }
                this.mCreatureCreationTimer = 0;
            }
        }
    }

    private void updateDemoTimer() {
        // The demo timer runs only from level 2 on, in states 1 or 2, and not while the mine
        // status is shown.
        if (this.mCurrentLevel < 2) {
            Game.smDemoTimerEnabled = false;
        } else if (this.mGameState != 1 && this.mGameState != 2) {
            Game.smDemoTimerEnabled = false;
        } else if (this.mShowMineStatus) {
            Game.smDemoTimerEnabled = false;
        } else {
            Game.smDemoTimerEnabled = true;
        }
    }

    private int[][] mLevelGoalValues;
    private int mTurnsLeft;
    private int mDaysLeft;
    private boolean mShowEndLevelChoice;
    private Items mItems;
    private LavaIceGas mLavaIceGas;
    private boolean mPlayerHurtThisTurn;
    private boolean mOneBatHasAlreadyBeenCreated;
    private int mShopSalesTurnsLeft;
    private Creatures mCreatures;
    private int mTutorialPausePlayer;
    private int mGameState;
    private int mStateTimer;
    private int mCurrentLevel;
    public boolean mShowMineStatus;
    public Player mPlayer;
    private ShortPath mShortPath;
    private ScrollingMap mScrollingMap;
    private int[][] mTrappedMiners;
    private int mCharacterInfoNextTid;
    private int mKeys;
    private int mKeyPresses;
    private int mCameraX;
    private int mCameraY;
    private int mCameraDestX;
    private int mCameraDestY;
    private int mCameraDepthMapX;
    private int mCameraDepthMapY;
    private int mSelectedTileX;
    private int mSelectedTileY;
    private boolean mSurfaceReached;
    public ArtifactScreen mArtifactScreen;
    private int mCreatureCreationTimer;
    private int mNumberOfWalksInARow;
    private MenuObject mInfoBox;
    private MenuObject mGameInfoText;
    private SpriteObject mWalkingDestinationSprite;
    private SpriteObject mWalkingDestinationSpriteConfirm;
    private SpriteObject mWalkingDestinationSpriteDisappear;
    private SpriteObject mHudTurnsMeter;
    private int mWalkingDestinationState;
    private int mWalkingDestinationX;
    private int mWalkingDestinationY;
    private boolean mPressingScrollingArrowRight;
    private boolean mPressingScrollingArrowLeft;
    private boolean mPressingScrollingArrowUp;
    private boolean mPressingScrollingArrowDown;
    private boolean mTouchDidWeDrag;
    private int mQuickGameTime;
    private int mQuickGameScore;
    private boolean mQuickGameBestScore;
    private int mQuickGameScoreMultiplierShowTime;
    private int mNumberOfCheckPointsPassed;
    private int mPandoraJinxedTurnsLeft;
    private int mCurrentTutorial;
    private int[] mTutorialIndex;
    private String[] mTutorialStrings;
    private int[] mTutorialType;
    private String[] starString;
}
