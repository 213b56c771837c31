package com.talriro.androiddynamite;

public class GameEngine {

    private int mUpdateTimer;
    private int logicDeltaTime;

    public static LevelMine smLevel;

    private Inventory mInventory;
    private MenuObject mInfoBox;
    private Shop mShop;
    private LavaIceGas mLavaIceGas;
    private Collapses mCollapses;
    private Items mItems;
    public Player mPlayer;

    private CharacterInfo mCharacterInfo;
    public ArtifactScreen mArtifactScreen;
    private Creatures mCreatures;
    private ScrollingMap mScrollingMap;
    private ShortPath mShortPath;
    private ParticleSystem mParticles;
    private int mPandoraType;
    private boolean mShowEndLevelChoice;
    private boolean mSurfaceReached;


    private int mGameState;
    private int mStateTimer;


    public static final int[] tileXValue = {40,  120, 200, 280, 360, 440, 520, 600, 680, 760, 840, 920, 1000, 1080, 1160, 1240, 1320, 1400, 1480, 1560, 1640, 1720, 1800, 1880, 1960, 2040, 2120, 2200, 2280, 3260, 2440};
    private static int playerYvalue = 0;

    public static int newXposition =0;

    private int mNextGameState;


    public boolean mShowMineStatus;


    private boolean mUpdateSoftKeys;


    public int mScreenShakeDuration;
    private int mDaysLeft;
    private int mTurnsLeft;

    private SpriteObject mScrollingArrowUpPressed;
    private SpriteObject mScrollingArrowDownPressed;
    private SpriteObject mScrollingArrowRightPressed;
    private SpriteObject mScrollingArrowLeftPressed;
    private SpriteObject mScrollingArrowUp;
    private SpriteObject mScrollingArrowRight;
    private SpriteObject mScrollingArrowDown;
    private SpriteObject mScrollingArrowLeft;
    private boolean mPressingScrollingArrowUp;
    private boolean mPressingScrollingArrowDown;
    private boolean mPressingScrollingArrowRight;
    private boolean mPressingScrollingArrowLeft;

    private int mSelectedTileX;
    private int mSelectedTileY;


    private int mQuickGameScore;
    public static int mMoneyToReach;
    private int mFadeTimer;
    private int mCharacterInfoNextTid;

    private int[] mTutorialIndex;
    private int mCurrentTutorial;

    private SpriteObject mSupplyBoxFadeInGraphic;
    private SpriteObject mSupplyBoxFadeOutGraphic;
    private byte mSupplyBoxAnimationState;

    private SpriteObject mResultScreenGraphics[];

    private SpriteObject mResultScreenStarGraphic;
    private int mResultScreenStarGraphicTimers[];
    private int mResultScreenTimer;




    private int[][] mLevelGoalValues;
    private byte mLevelStars;
    private int mLevelStarsCounter;
    private int mHudMoneyTimer;

    private int mWalkingDestinationState;
    public static SpriteObject mHudBackpackClose;
    private SpriteObject mHudTurnsMeter;

    private boolean mPlayerHurtThisTurn;

    private int mNumberOfCheckPointsPassed;

    private SpriteObject mSupportPreview;
    private String mLevelGoalGoldString;
    private int mWalkingDestinationX;
    private int mWalkingDestinationY;

    public int levelWidth;

    public int oldLayerWidth;
    public static boolean mAddMoneyInBackPackWhenParticleDies;

    public int logicUpdate(int delta) {
        playerYvalue = mPlayer.getTileY();

        // The reset request is taken once. It stops the player and drops the walking target, then
        // clears the flag.
        if(IconButton.ResetPlayerMovment)
        {
            mPlayer.setState(0);
            GameEngine.this.cancelWalkingDistance();
            IconButton.ResetPlayerMovment = false;

        }

        // align the player's x position with its tile column
        if(mWalkingDestinationState == 0 && mPlayer.getTileX() < 25) {
            // Only while no walking destination is set and the column is below 25. The x is
            // snapped to the table value, each entry 80 apart: column 0 gives 40 and column 3
            // gives 280.
            newXposition = tileXValue[mPlayer.getTileX()];
            if (mPlayer.getX() != newXposition) {
                mPlayer.setPosition(newXposition, mPlayer.getY());
            }
        }

        logicDeltaTime = delta;

        // A pending state change is applied before anything else and ends the frame. mUpdateTimer
        // is not advanced on that frame.
        if (mNextGameState != -1) {
            updateGameState();
            return 0;
        }

        if (mUpdateSoftKeys) {
            updateSoftKeys();
            mUpdateSoftKeys = false;
        }

        mUpdateTimer += delta;

        // Logic runs in steps of at least 16 ms. Smaller deltas are saved up in mUpdateTimer, so
        // three 6 ms calls make the third call run one 18 ms step.
        if (mUpdateTimer < 16) {
            return 0;
        }

        // A long stall is capped at 333 ms per step so timers and movement don't jump. After a
        // 1000 ms pause the logic sees only 333.
        if (mUpdateTimer > 333) {
            mUpdateTimer = 333;
        }

        delta = mUpdateTimer;
        mUpdateTimer = 0;

        updateDemoTimer();

        // While the mine status is shown only keys are handled. mStateTimer and the world stay
        // frozen.
        if (mShowMineStatus) {
            updateKeys(delta);
            return 0;
        }

        mStateTimer += delta;

        if(mGameState == 3 || mGameState == 4) {

            int event = mShop.logicUpdate(delta);
            // HUD money follows the shop balance only in state 3.
            if(mGameState == 3 && mMoneyToReach != mShop.getMoney())
            {
                mHudMoneyTimer = 1;
                mMoneyToReach = mShop.getMoney();
            }
            if(event == 2) {
                changeGameState(1);
            }

            int boughtItem = mShop.getBoughtItem();

            if(boughtItem != -1)
            {
                // This branch returns early, before setBoughtItem(-1). Item 7 stays set, so the
                // prospector map keeps updating every frame while it is set, and the HUD and
                // milestones are skipped.
                if(boughtItem == 7)
                {

                        updateProspectorMap(delta);
                        updateKeys(delta);
                        return 0;

                }
                else if(boughtItem == 8)
                {

                        mScrollingMap.revealFogOfWarArea(mSelectedTileX, mSelectedTileY, 4, 4);

                }
                else if(boughtItem == 9)
                {
                    // Item 9 grants 20 extra turns and restarts the turns meter.
                    mTurnsLeft += 20;
                    mHudTurnsMeter.setAnimation(0, 0, true);
                    mCharacterInfo.setCharacterInfoScreen(mShop.getRumorText(), 1);
                }
                else if(boughtItem == 10) {
                    mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(142), 1);
                }

                mShop.setBoughtItem(-1);
            }

            updateMilestones();
            updateHud(delta);

        } else if(mGameState == 6) {
            if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
                changeGameState(1);
            } else {
                changeGameState(1);
            }
        } else if(mGameState == 12) {
            mInfoBox.logicUpdate(delta);
        } else if(mGameState == 7) {

            if(mResultScreenTimer < 1000)
            {
                mResultScreenTimer += delta;
                // Small gold totals count up one unit per ms and stop at the target. Totals of
                // 1000 or more scale with the timer so they end at 1000 ms. With a target of 5000,
                // 400 ms shows 2000.
                if(mLevelGoalValues[0][2] < 1000)
                {
                    mLevelGoalValues[0][1] += delta;
                }
                else
                {
                    mLevelGoalValues[0][1] = mResultScreenTimer * mLevelGoalValues[0][2] / (1000);
                }
                if(mLevelGoalValues[0][1] > mLevelGoalValues[0][2])
                {
                    mLevelGoalValues[0][1] = mLevelGoalValues[0][2];
                }

                mLevelGoalGoldString = Utils.getMoneyToString(mLevelGoalValues[0][1], true);
                if(mLevelStars > 0)
                {
                    // Stars appear at even steps over one second. With 3 stars the step is 1000 /
                    // 3 = 333, so 700 ms gives a counter of 2. The last delta can push the timer
                    // past 1000, so the counter can go above mLevelStars.
                    mLevelStarsCounter = mResultScreenTimer / (1000 / mLevelStars);
                }
                else if(!isQuickGame())
                {
                    // Inside the timer < 1000 block this only becomes true on the frame that
                    // crosses 1000, so one fail text is queued.
                    if(mResultScreenTimer >= 1000)
                    {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.RESULT_SCREEN_FAIL_TEXTS[Utils.getRandom() % Tuner.RESULT_SCREEN_FAIL_TEXTS.length]), 0);
                    }
                }
            }

            if(mLevelStars > 0)
            {
                mResultScreenGraphics[5].logicUpdate(delta);
                if(mResultScreenGraphics[5].isFinishedAnimation()) {
                    mResultScreenGraphics[5].setAnimationFrame(0);
                }
            }
            else
            {
                mResultScreenGraphics[6].logicUpdate(delta);
                if(mResultScreenGraphics[6].isFinishedAnimation()) {
                    mResultScreenGraphics[6].setAnimationFrame(0);
                }
            }

            // Each star's animation time starts only after the counter reaches that star. It is
            // held at the last frame time, getAnimationLength() - 1.
            for(byte i = 0;i < mResultScreenStarGraphicTimers.length;i++)
            {
                if(i < mLevelStarsCounter)
                {
                    if(mResultScreenStarGraphicTimers[i] < mResultScreenStarGraphic.getAnimationLength() - 1)
                    {
                        mResultScreenStarGraphicTimers[i] += delta;
                        if(mResultScreenStarGraphicTimers[i] > mResultScreenStarGraphic.getAnimationLength() - 1) {
                            mResultScreenStarGraphicTimers[i] = mResultScreenStarGraphic.getAnimationLength() - 1;
                        }
                    }
                }
            }
        } else {
            if(mGameState == 13) {
                updateProspectorMap(delta);
                return 0;
            }

            if(mGameState == 2) {
                mScrollingArrowUp.logicUpdate(delta);
                mScrollingArrowRight.logicUpdate(delta);
                mScrollingArrowDown.logicUpdate(delta);
                mScrollingArrowLeft.logicUpdate(delta);
                if(mPressingScrollingArrowUp) {
                    mScrollingArrowUpPressed.logicUpdate(delta);
                }
                if(mPressingScrollingArrowDown) {
                    mScrollingArrowDownPressed.logicUpdate(delta);
                }
                if(mPressingScrollingArrowRight) {
                    mScrollingArrowRightPressed.logicUpdate(delta);
                }
                if(mPressingScrollingArrowLeft) {
                    mScrollingArrowLeftPressed.logicUpdate(delta);
                }
            } else if(mGameState == 1) {
                if(mPandoraType != -1) {
                    updatePandoraBox(delta);
                }

                cashMoneyFromBackPack();
                updateTrappedMiners(delta);

                if(mPlayer.getMoneyFromDiamonds() > 0) {
                    mMoneyToReach += mPlayer.getMoneyFromDiamonds();
                    mHudMoneyTimer = 1;
                    mPlayer.resetMoneyFromDiamond();
                }

                if(mInventory.isCompletelyOpen()) {
                    //if support is fully opened, update hud touch point
                    mSupportPreview.logicUpdate(delta);
                }
            } else if(mGameState == 8) {
                mFadeTimer += delta;
                // 500 ms of fade-out, then the player is moved and the camera snaps. State 9
                // counts the same timer back down to fade in.
                if(mFadeTimer >= 500) {
                    if(goalExists(4)) {
                        byte[] startLocation = smLevel.getStartLocation();
                        // The start column is shifted by half the change in level width. With
                        // levelWidth 40 and oldLayerWidth 30, the player starts 5 columns to the
                        // right.
                        mPlayer.setInTile(startLocation[0] + (GameEngine.this.levelWidth - oldLayerWidth) / 2,startLocation[1]);
                        mPlayer.setVisible(true);
                    } else {
                        putPlayerInFrontOfShop();
                    }
                    GameEngine.this.moveCameraToCenterPlayerInstant();
                    changeGameState(9);
                }
            } else if(mGameState == 9) {
                mFadeTimer -= delta;
                if(mFadeTimer <= 0) {
                    changeGameState(1);

                    //reveal message as player returns
                    if(mCharacterInfoNextTid == 69) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(mCharacterInfoNextTid), 0);
                    } else {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(mCharacterInfoNextTid), 1);
                    }
                    decreaseTurnLeft(20);

                    //subtract a fixed penalty from the accumulated money
                    mMoneyToReach = Math.max(0, mMoneyToReach - 4000);
                    mHudMoneyTimer = 1;
                    mInventory.setAvailability(true);
                    cashMoneyFromBackPack();
                }
            } else if(mGameState == 10) {
                updatePandoraBox(delta);
            }

            updateZoom(delta);
            updateCamera(delta);
            updateHud(delta);

            //calculate direction and also handle miner interaction(shops, items etc.)
            if(mPlayer.logicUpdate(delta, mParticles, mCreatures) == 101) {
                changeGameState(3);
                return 0;
            }



            int spent = mPlayer.getDiggingCost();
            if(spent > 0) {
                countTurns(spent);
            }

            if(mPlayer.tryToKeepDigging()) {
                //digging in the same direction we walk
                boolean digOrWalk = (mWalkingDestinationX + mWalkingDestinationY * mScrollingMap.getLevelWidth()) == mPlayer.getDiggingTileIndex();
                if(digOrWalk)
                {
                    if(mPlayer.doWeHaveToStopDiggingBecauseWeGotAllTheGold() || ((!isQuickGame()) &&  (!mPlayer.isDiggingTileSolid())))
                    {
                        GameEngine.this.cancelWalkingDistance();
                    }
                    else {
                        doAction(0, mPlayer.getDirection());
                    }
                }
                else
                {
                    doAction(0, mPlayer.getDirection());
                }
            }

            // mSurfaceReached makes bonus goal 4 fire once, the first time the player rises above
            // row 4.
            if(!mSurfaceReached && mPlayer.getTileY() < 4) {
                mShowEndLevelChoice = false;
                mSurfaceReached = true;
                bonusGoalAchieved(4);
            }

            if(mPlayer.hasGoldBagBeenJustTotallyFilled()) {
                mHudBackpackClose.setAnimation(0, 1, true);
            }

            if(mPlayer.needToAddSeconds()) {
                // The bonus grows with checkpoints. After 2 checkpoints it is 3 * 1250 = 3750, and
                // the floating particle shows the same amount.
                mQuickGameScore += (mNumberOfCheckPointsPassed + 1) * 1250;
                mParticles.add(12, mPlayer.getX(), mPlayer.getY() - mPlayer.getHeight() * 3 / 4, (mNumberOfCheckPointsPassed + 1) * 1250);
            }

            boolean arrivedAtDestination = mPlayer.arrivedAtDestination();
            // The bounds check keeps mCurrentTutorial + 1 inside mTutorialIndex. Walking stops on
            // the tile of the next tutorial step.
            if(GameEngine.this.mCurrentTutorial != -1 && GameEngine.this.mCurrentTutorial < GameEngine.this.mTutorialIndex.length - 1 && arrivedAtDestination && mPlayer.getTileIndex() == GameEngine.this.mTutorialIndex[GameEngine.this.mCurrentTutorial + 1]) {
                GameEngine.this.cancelWalkingDistance();
            }

            updateWalkingDestination(delta, arrivedAtDestination);
            mShortPath.logicUpdate(delta, mWalkingDestinationX + mWalkingDestinationY * mScrollingMap.getLevelWidth(), arrivedAtDestination, mPlayer.getTileIndex(), mPlayer.getState());

            if(!isQuickGame()) {
                int tmp_tileInX = mPlayer.getX() / mScrollingMap.getTileWidth();
                int tmp_tileInY = mPlayer.getY() / mScrollingMap.getTileHeight();
                int i = tmp_tileInX;
                int j = tmp_tileInY;
                if(mScrollingMap.getTileType(i, j) == 53) {
                    backToShopFade(69);
                } else if(mScrollingMap.getBackgroundTileType(i + j * mScrollingMap.getLevelWidth()) == 57) {
                    backToShopFade(66);
                }

                boolean updateFullMap = mCreatures.logicUpdate(delta);
                // After a full creature update the player is hit only in state 0. Otherwise the
                // moving check (true) is used, and only while the player is between tiles.
                if(updateFullMap) {
                    if(mPlayer.getState() == 0) {
                        if(mCreatures.isCollisionInTile(mPlayer, false)) {
                            hurtPlayer(1000);
                        }
                    }
                } else if(!arrivedAtDestination) {
                    if(mCreatures.isCollisionInTile(mPlayer, true)) {
                        hurtPlayer(1000);
                    }
                }

                updateCreatureCreationTimer(delta);

                updateFullMap = mLavaIceGas.logicUpdate(delta, mScrollingMap, mParticles);
                if(updateFullMap) {
                    mCreatures.killCreatures(mScrollingMap);
                }

                mItems.logicUpdate(delta);
            }

            centerMap();
            mScrollingMap.logicUpdate(delta, mParticles, mCreatures);

            // Rows 0 to 4 count as surface for particle updates.
            boolean isEarth = mScrollingMap.getTopTileYToShow() <= 4;
            int particleEvent = mParticles.logicUpdate(delta, isEarth);

            if(particleEvent == 15) {
                if(mAddMoneyInBackPackWhenParticleDies) {
                    mPlayer.addGoldInGoldBag();
                }
            }

            updateDiggedTileEvent();

            boolean updateFullMap = mCollapses.logicUpdate(delta, mScrollingMap, mLavaIceGas);
            if((!isQuickGame()) && (updateFullMap)) {
                mCreatures.killCreatures(mScrollingMap);

                // A collapse that fills the player's tile ends the trip with a fade back. The
                // inventory is closed so it doesn't cover the fade.
                if(mScrollingMap.isSolidTile(mPlayer.getTileIndex())) {
                    //show death screen
                    if(goalExists(4)) {
                        backToShopFade(69);
                    } else {
                        backToShopFade(66);
                    }

                    if(mInventory.isOpen()) {
                        mInventory.showHide(true);
                    }
                }
            }

            updateQuickGame(delta, arrivedAtDestination);

            // Fog, depth, lava, tutorial and creature hits are checked once per tile reached.
            // mPlayerHurtThisTurn is reset only here.
            if(arrivedAtDestination) {
                //player arrived at new tile or has not moved from the last time and a new turn has come... update fog of war
                mScrollingMap.setMineDepth(mPlayer.getTileY());
                mScrollingMap.updateFogOfWar(mPlayer.getTileIndex());
                checkLavaCollision();
                startTutorial(mPlayer.getTileIndex());

                if(mCreatures.isCollisionInTile(mPlayer, false)) {
                    hurtPlayer(1000);
                }

                mPlayerHurtThisTurn = false;
            }

            if(mInventory.logicUpdate(delta) == 1) {
                updateSoftKeys();
            }

            updateMilestones();

            //give some time to character info screen to reveal all the non info elements
            if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
                // Supply box steps: 1 plays the fade-in and then opens the shop (state 4), 2 plays
                // the fade-out and then goes back to 0. It waits while any character info screen
                // is queued.
                if(mSupplyBoxAnimationState == 1) {
                    mSupplyBoxFadeInGraphic.logicUpdate(delta);
                    if(mSupplyBoxFadeInGraphic.isFinishedAnimation()) {
                        mSupplyBoxAnimationState = 2;
                        changeGameState(4);
                        mSupplyBoxFadeInGraphic.setAnimationFrame(0);
                    }
                } else if(mSupplyBoxAnimationState == 2) {
                    mSupplyBoxFadeOutGraphic.logicUpdate(delta);
                    if(mSupplyBoxFadeOutGraphic.isFinishedAnimation()) {
                        mSupplyBoxAnimationState = 0;
                        mSupplyBoxFadeOutGraphic.setAnimationFrame(0);
                    }
                }
            }
        }

        updateTutorial(delta);

        if(!mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
            mCharacterInfo.updateCharacterInfoScreen(delta);
            if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
                // The soft keys are refreshed on the next frame, at the top of logicUpdate, once
                // the last info screen closes.
                mUpdateSoftKeys = true;
            }
        } else if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
            if(mArtifactScreen.getArtifactScreenPhase() == 1) {
                mUpdateSoftKeys = true;
            }
            if(mArtifactScreen.logicUpdate(delta) == 2) {
                mUpdateSoftKeys = true;
                Game.smUpdateMusic = true;
                if(Game.smMineStatusInterrutped) {
                    Game.smMineStatusInterrutped = false;
                    Game.smMusicReset = true;
                }
                // Each remaining day counts as 40 turns. When days * 40 + turns reaches 0 or less,
                // the result screen opens, for example with 0 days and 0 turns.
                if(mDaysLeft * 40 + mTurnsLeft <= 0) {
                    changeGameState(7);
                }
            }
        }

        updateGameInfoText(delta);
        updateTextBox(delta);

        if(mCharacterInfo.isCharacterInfoScreenActivated() && mInventory.isOpen()) {
            mInventory.closeQuick();
        }

        // The shake time can go below zero. Only values above 0 mean shaking.
        if(mScreenShakeDuration > 0) {
            mScreenShakeDuration -= delta;
        }

        return updateKeys(delta);
    }

    public void playGame() {
        mUpdateSoftKeys = true;
    }

    /**
     * No bounds check. i must be a valid index into tileXValue, from 0 to 30.
     */
    public int playerPositionUpdate(int i) {
        return tileXValue[i];
    }
}
