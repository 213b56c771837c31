package com.talriro.androiddynamite;

public class GameEngine {

    public static boolean remove_skip = false;
    private static String mGameInfoStack[] = new String[3];
    public static LevelMine smLevel = null;
    public static int mMoney = 0;
    public static int mMoneyToReach = 0;
    public static ImageFont smTitleBarImageFont = null;
    public static ImageFont smSelectionImageFont = null;
    public static ImageFont smTextImageFont = null;
    public Player mPlayer;
    private int mPandoraType;
    private String mPandoraString;
    private boolean mIsPandoraGood;
    private int mNextGameState;
    private int mGameState;
    private int mStateTimer;
    private int mCurrentLevel;
    private CharacterInfo mCharacterInfo;
    private ScrollingMap mScrollingMap;
    private ParticleSystem mParticles;
    private int mCameraX;
    private int mCameraY;
    public static SpriteObject mHudBackpack;
    public static SpriteObject mHudBackpackClose;
    public static SpriteObject mHudBackpackOpen;
    public static SpriteObject mHudBackpackFull;
    private SpriteObject mHudTurnsMeter;
    private SpriteObject mHudTurnsMeterFilled;
    private SpriteObject mHudMoneyBar;
    private int mHudMoneyTimer;
    private int mMoneyToHudTimer;
    private int mHudNumberOfGoldChunksToCash;
    private boolean mZoomIn;
    private int mSelectedTileX;
    private int mSelectedTileY;
    private int mSelectedTileFPX;
    private int mSelectedTileFPY;
    private Inventory mInventory;
    private Shop mShop;
    private MenuObject mGameInfoText;
    private SpriteObject mHudGoalAppear;
    private SpriteObject mHudGoalDisappear;
    private int mGameInfoTextFPY;
    private int mGameInfoTimer;
    private int mGameInfoSpeed;
    private boolean mForceOkTextBox;
    private SpriteObject mPandoraBoxBad;
    private SpriteObject mPandoraBoxGood;
    private SpriteObject mPandoraBoxPanelOpen;
    private SpriteObject mPandoraBoxPanelClose;
    private boolean[] mPandoraAllowedEffects;
    private int mShopSalesTurnsLeft;
    private boolean mUpdateSoftKeys;
    private int mResultScreenTimer;
    private int[] mGoldMilestoneValues = new int[3];
    private int[] mGoldMilestoneStarTime = new int[3];
    private int mCurrentGoldMilestone;
    private boolean mShowGoldMilestone;
    private String mMilestone1String;
    private String mMilestone2String;
    private String mMilestone3String;
    private int mPandoraJinxedTurnsLeft;
    private byte mSupplyBoxAnimationState;
    private SpriteObject mBriefingScreenGraphics[];
    private boolean mTutorialStayOnScreen[];
    private boolean mShowEndLevelChoice;
    private int[][] mTrappedMiners;
    private boolean mBonusGoalsFoundDepth;
    private boolean mBonusGoalsFoundMiners;
    private boolean mBonusGoalsFoundArtifact;
    private boolean mBonusGoalsFoundSurface;
    public static int smSpendMoneyInShop;
    private byte mLevelStars;
    private boolean mMineDepthReached;
    public static boolean mAddMoneyInBackPackWhenParticleDies;
    private int mCurrentTutorial;
    private boolean mArtifactFound;
    public ArtifactScreen mArtifactScreen;

    /**
     * Updates the action when a tile is dug in the scrollingMap (checks if it triggered an artifact, pandora box or supply box).
     */
    private void updateDiggedTileEvent() {
        int event = mScrollingMap.getNextDiggedTileEvent();
        if (event == 1) {
            mArtifactFound = true;

            // Bonus goals
            bonusGoalAchieved(3);

            // Only the first table entry for this level is marked.
            for (byte i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                if (Tuner.ARTIFACT_LEVELS[i] == mCurrentLevel) {
                    Game.smLevelArtifacts[i] = 1;
                    Game.smArtifactsFound++;
                    break;
                }
            }
            // Once every artifact is found, the completion text is shown instead of the count of
            // artifacts left.
            if (Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length) {
                mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(80), 0);
                Game.smLevelStates[30] = 3;
            } else {
                mCharacterInfo.setCharacterInfoScreen(Toolkit.replaceParameters(Toolkit.getText(79), new String[]{Integer.toString(Tuner.ARTIFACT_LEVELS.length - Game.smArtifactsFound)}), 0);
            }

            // An artifact is worth 1000. A timer of 1 starts the HUD money display, because any
            // positive value counts as running.
            mMoneyToReach += 1000;
            mHudMoneyTimer = 1;
            removeAllGameInfos();

            mArtifactScreen.showArtifactScreen(false);
            Game.smSaveGameProgress = true;

        } else if (event == 0) {

            byte count = 10;
            // At most ten draws are made, and the tenth value is kept even if its effect is not
            // allowed.
            do {
                mPandoraType = Utils.getRandom() % 8;
            } while (--count > 0 && !mPandoraAllowedEffects[mPandoraType]);
            mIsPandoraGood = false;

            mPandoraBoxBad.setAnimation(0, 1, true);
            mPandoraBoxGood.setAnimation(0, 1, true);
            mPandoraBoxPanelOpen.setAnimation(0, 1, true);
            mPandoraBoxPanelClose.setAnimation(0, 1, true);

            // The string index must match the type drawn above.
            mPandoraString = Game.smPandoraStrings[mPandoraType];

            switch (mPandoraType) {
                case 2:
                    mIsPandoraGood = true;
                    break;
                case 3:
                case 5:
                    mIsPandoraGood = true;
                    break;
                case 4:
                    mIsPandoraGood = true;
                    // Sales and jinx effects last 40 turns.
                    mShopSalesTurnsLeft = 40;
                    mShop.setSales(-50);
                    break;
                case 6:
                    mShopSalesTurnsLeft = 40;
                    mShop.setSales(25);
                    break;
                case 7:
                    mPandoraJinxedTurnsLeft = 40;
                    break;
                default:
                    break;
            }
            changeGameState(10);
        } else if (event == 2) {
            // In a quick game the supply box goes straight into the inventory. Otherwise its
            // animation starts.
            if (isQuickGame()) {
                mInventory.add(2, 1);
                updateSoftKeys();
                mParticles.add(17, mPlayer.getX(), mPlayer.getY() - mPlayer.getHeight() / 2, 1);
            } else {
                mSupplyBoxAnimationState = 1;
            }
        }
        // The depth goal counts as reached 4 tiles short of the stored goal, matching the briefing
        // text. A goal of 20 is met at depth 16.
        if (!mMineDepthReached && smLevel.getGoalMineDepth() > 0 && mScrollingMap.getMineDepth() >= smLevel.getGoalMineDepth() - 4) {
            mMineDepthReached = true;

            bonusGoalAchieved(1);
        }
    }


    /**
     * Updates the game info text.
     *
     * @param time Time
     */
    private void updateGameInfoText(int time) {
        // Banner timing is frozen in state 2.
        if (getGameState() != 2) {
            if (mGameInfoText != null) { // There is a text currently visible
                if (mGameInfoTimer < 5000) {
                    if (mGameInfoTextFPY < 0) { // Entering animation
                        mGameInfoTextFPY += mGameInfoSpeed * time;
                        if (mGameInfoTextFPY >= 0) {
                            mGameInfoTextFPY = 0;
                        }
                    } else {
                        mGameInfoTimer += time;
                        // During a tutorial, a queued text forces the current one to leave at
                        // once. Otherwise a stay-on-screen tutorial keeps its timer at 0 and never
                        // times out.
                        if (mCurrentTutorial != -1) {
                            if (mGameInfoStack[1] != null) {
                                mGameInfoTimer = 5000;
                            } else if (mTutorialStayOnScreen[mCurrentTutorial]) {
                                mGameInfoTimer = 0;
                            }
                        }
                    }
                } else { // Leaving animation
                    mGameInfoTextFPY -= mGameInfoSpeed * time;
                    // The text is dropped only after it has moved fully off the top.
                    if (mGameInfoTextFPY < -(mGameInfoText.getHeight() << 7)) {
                        removeCurrentGameInfoText();
                    }
                }
            } else { // There is no text visible at the moment
                if (mGameInfoStack[0] != null) {
                    boolean isTextBoxNeeded = !mCharacterInfo.isCharacterInfoScreenStackEmpty();
                    // A new banner waits while the artifact screen is active or any character info
                    // screen is pending.
                    if (mArtifactScreen.getArtifactScreenPhase() == 0 && !isTextBoxNeeded) {
                        if (!mForceOkTextBox) {
                            mShowGoldMilestone = false;
                            mGameInfoText = new MenuObject();
                            mGameInfoText.setScreen(1, 1, 1);
                            mGameInfoText.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
                            mGameInfoText.setStyle(0x08);
                            mGameInfoText.setItem(0, 1, mGameInfoStack[0], null, -1);

                            int width = mHudTurnsMeter.getWidth();
                            // The banner is at least half the screen wide.
                            int preferredWidth = Math.max(mHudTurnsMeter.getPivotY() + Toolkit.getScreenWidth() - width * 3 / 2, Toolkit.getScreenWidth() / 2);
                            int preferredHeight = mGameInfoText.getPreferredHeight(preferredWidth, Toolkit.getScreenHeight() / 2);
                            mGameInfoText.setSize(preferredWidth, preferredHeight);
                            mGameInfoText.setVisible();
                            mGameInfoTimer = 0;
                            // Positions are fixed point with 7 fractional bits (128 units per
                            // pixel). The text starts exactly its own height above the top, so a
                            // 40 px box starts at -5120.
                            mGameInfoTextFPY = -(mGameInfoText.getHeight() << 7);
                            // Division binds before the shift, so this is (text height / font
                            // height) * 4 + 30. For example, height 40 with a font of 10 gives 16
                            // + 30 = 46 fixed-point units per ms.
                            mGameInfoSpeed = (mGameInfoText.getHeight() / smTextImageFont.getHeight() << 2) + 30;
                            mUpdateSoftKeys = true;
                        } else {
                            // A forced OK text is shown as a character info screen instead of the
                            // sliding banner, then popped from the stack.
                            remove_skip = false;
                            mCharacterInfo.setCharacterInfoScreen(mGameInfoStack[0], 0);
                            mForceOkTextBox = false;
                            removeCurrentGameInfoText();
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the changes in the game state.
     */
    private void updateGameState() {
        switch (mNextGameState) {
            case 1:
                if (getGameState() == 3 || getGameState() == 14) {
                    Game.smUpdateMusic = true;
                }
                mZoomIn = true;
                zoom(mZoomIn);
                break;
            case 2:
                mZoomIn = false;
                zoom(mZoomIn);
                break;
            case 3:
                // Falls through on purpose, so the shop (3) and the supply (4) share the setup
                // below; only the shop restarts music.
                Game.smUpdateMusic = true;
            case 4:
                // Updates the shop menu
                removeAllGameInfos();
                // Cashes the whole target balance before the shop opens, so the shop is
                // initialized with the final amount. Pending particles are dropped so no flying
                // chunk adds money afterwards.
                if (mMoney != mMoneyToReach) {
                    mMoney = mMoneyToReach;
                    mPlayer.emptyGoldBag();
                    mAddMoneyInBackPackWhenParticleDies = true;
                    mHudMoneyTimer = 0; // Make money back pack disappear
                    mHudNumberOfGoldChunksToCash = 0;
                    mParticles.resetAll();
                }
                if (mNextGameState == 3) {
                    mShop.initialize(0, mMoney, mPlayer.getNumberOfChunksInBag() * 1000, mCurrentLevel, mInventory, this);
                } else {
                    mShop.initialize(1, mMoney, mPlayer.getNumberOfChunksInBag() * 1000, mCurrentLevel, mInventory, this);
                }

                // Places the selection 2 tiles left of and above the player, in fixed point. With
                // 16 px tiles and player tile 5, FPX = 48 << 7 = 6144, and the next lines turn
                // that back into tile 3.
                mSelectedTileFPX = mScrollingMap.getTileWidth() * (mPlayer.getTileX() - 2) << 7;
                mSelectedTileFPY = mScrollingMap.getTileHeight() * (mPlayer.getTileY() - 2) << 7;
                mSelectedTileX = (mSelectedTileFPX >> 7) / mScrollingMap.getTileWidth();
                mSelectedTileY = (mSelectedTileFPY >> 7) / mScrollingMap.getTileHeight();

                // Show Shop character info text
                if (mNextGameState == 3) {
                    if (!Game.smShopVisited) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(120), 1);
                        Game.smShopVisited = true;
                        Game.smSaveGameProgress = true;
                    }
                    mShop.setSoftKeys();
                } else {
                    if (!Game.smSupplyVisited) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(121), 0);
                        Game.smSupplyVisited = true;
                        Game.smSaveGameProgress = true;

                    }
                }
                break;
            case 5:
                Game.smUpdateMusic = true;
                mMilestone1String = Utils.getMoneyToString(smLevel.getGoalGoldMilestone1(), true);
                mMilestone2String = Utils.getMoneyToString(smLevel.getGoalGoldMilestone2(), true);
                mMilestone3String = Utils.getMoneyToString(smLevel.getGoalGoldMilestone3(), true);
                mBriefingScreenGraphics = new SpriteObject[4];
                mBriefingScreenGraphics[0] = ResourceManager.getAnimation(393338);
                mBriefingScreenGraphics[1] = ResourceManager.getAnimation(393330);
                mBriefingScreenGraphics[2] = ResourceManager.getAnimation(393331);
                mBriefingScreenGraphics[3] = ResourceManager.getAnimation(393332);
                mBonusGoalsFoundDepth = false;
                mBonusGoalsFoundMiners = false;
                mBonusGoalsFoundArtifact = false;
                mBonusGoalsFoundSurface = false;
                if (smLevel.getGoalMineDepth() > 0) {
                    mBonusGoalsFoundDepth = true;
                    Game.smLevelBriefingStrings[2] = Toolkit.replaceParameters(Toolkit.getText(65600), new String[]{Integer.toString(smLevel.getGoalMineDepth() - 4)});
                }
                if (mTrappedMiners.length > 0) {
                    mBonusGoalsFoundMiners = true;
                    Game.smLevelBriefingStrings[3] = Toolkit.replaceParameters(Toolkit.getText(65601), new String[]{Integer.toString(mTrappedMiners.length)});
                }
                if (Game.smLevelArtifacts != null) {
                    for (byte i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                        if (Tuner.ARTIFACT_LEVELS[i] == mCurrentLevel && Game.smLevelArtifacts[i] == 0) {
                            mBonusGoalsFoundArtifact = true;
                            break;
                        }
                    }
                }
                if (smLevel.getGoalReachingSurfaceNeeded()) {
                    mBonusGoalsFoundSurface = true;
                }
                break;
            case 7:
                Game.smUpdateMusic = true;
                mCharacterInfo.uninstallCharacterInfoScreen();
                removeAllGameInfos();
                mInventory.closeQuick();
                mResultScreenTimer = 0;

                if (Game.smQuickGameActivated) {
                    Game.smSaveGameProgress = true;
                    Game.smSaveQuickGameHighscore = true;
                    countMineStatics();
                } else {
                    // Score and shop spending are recorded only when the level's stored score is
                    // matched or beaten.
                    if (mMoneyToReach >= Game.smLevelScore[mCurrentLevel]) {
                        Game.smLevelScore[mCurrentLevel] = mMoneyToReach;
                        Game.smSpendMoney += smSpendMoneyInShop;
                    }
                    countMineStatics();
                    // A negative stored star count is treated as 0, so any earned star unlocks
                    // further levels.
                    Game.smPreviousStarAmount = Game.smLevelStars[mCurrentLevel] >= 0 ? Game.smLevelStars[mCurrentLevel] : 0;
                    if (mLevelStars > Game.smPreviousStarAmount) {
                        Game.smLevelStars[mCurrentLevel] = mLevelStars;
                        Game.smLevelStates[mCurrentLevel] = 1;
                        unlockNewLevels();
                    }
                    Game.smSaveGameProgress = true;
                }

                break;
            default:
                break;
        }
        // -1 means no pending change, so this runs only on a real transition out of state 6.
        if (mGameState == 6 && mNextGameState != 6 && mNextGameState != -1) { // Switched from briefing screen to game screen
            // Show briefing characters
            if (mCurrentLevel < Tuner.LEVEL_BRIEFING_CHARACTERS.length) {
                boolean showBriefing = true;
                // The quick game level shows its intro characters only the first time.
                if (mCurrentLevel == Tuner.QUICK_GAME_LEVEL) {
                    if (quickGameIsIntroShown()) {
                        showBriefing = false;
                    } else {
                        quickGameSetIntroShown(true);
                    }
                }
                if (showBriefing) {
                    // Each row holds pairs of character id and text id, hence the step of 2.
                    for (byte i = 0; i < Tuner.LEVEL_BRIEFING_CHARACTERS[mCurrentLevel].length; i += 2) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.LEVEL_BRIEFING_CHARACTERS[mCurrentLevel][i + 1]), Tuner.LEVEL_BRIEFING_CHARACTERS[mCurrentLevel][i]);
                    }
                }
            }
            // Show game info screen
            if (!isQuickGame()) {
                mCurrentGoldMilestone = 0;
                // Level 0 uses the tutorial instead of the first milestone banner.
                if (mCurrentLevel != 0) { // Special case for first level where tutorial is used instead
                    mShowGoldMilestone = true;
                    GameEngine.setGameInfoText(Toolkit.replaceParameters(Game.smGameInfoStrings[0], new String[]{Utils.getMoneyToString(mGoldMilestoneValues[mCurrentGoldMilestone])}));
                } else { // Tutorial for the first level
                    startTutorial(mPlayer.getTileIndex());
                }

                mBriefingScreenGraphics = null;
            }
        }
        // Commits the pending state and clears the marker so this runs once per change. The state
        // timer restarts at 0.
        mGameState = mNextGameState;
        mNextGameState = -1;
        mStateTimer = 0;
        closeMineStatus();
        resetKeys();
        // Soft keys are left alone while a character info screen is showing.
        if (mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
            updateSoftKeys();
        }
    }

    /**
     * Updates the hud display.
     *
     * @param time Time
     */
    private void updateHud(int time) {
        if (!isQuickGame()) {
            if (mHudMoneyTimer > 0) { // Update HUD money
                mHudMoneyTimer += time;
                // After 500 ms the money display closes. Chunks still uncounted are removed from
                // the bag in one step.
                if (mHudMoneyTimer >= 500) {
                    mHudMoneyTimer = 0;
                    if (mHudNumberOfGoldChunksToCash > 0) {
                        mPlayer.emptyGoldBag();
                        mAddMoneyInBackPackWhenParticleDies = false;
                    } else {
                        mAddMoneyInBackPackWhenParticleDies = true;
                    }
                    mHudNumberOfGoldChunksToCash = 0;
                }
            }
            if (mHudNumberOfGoldChunksToCash > 0 && mMoneyToReach > mMoney && mHudMoneyTimer > 0 && mHudMoneyTimer < 500) { // Adding money to HUD money
                Debugger.verbose("mHudNumberOfGoldChunksToCash " + mHudNumberOfGoldChunksToCash);
                mMoneyToHudTimer += time;
                int height = mHudBackpack.getCollisionBox(0).getHeight();
                // The 500 ms cash-in window is split evenly across the chunks, so 4 chunks send
                // one particle every 125 ms. The check above keeps the chunk count above zero, so
                // this division never divides by zero.
                while (mMoneyToHudTimer > 500 / (mHudNumberOfGoldChunksToCash)) {
                    mMoneyToHudTimer -= 500 / mHudNumberOfGoldChunksToCash;
                    mPlayer.removeGoldFromGoldBag(1);
                    CollisionBox box = mHudMoneyBar.getCollisionBox(2);
                    int targetX = box.getX();
                    int targetY = box.getY();
                    mParticles.add(15, (Toolkit.getScreenWidth() >> 1) + mCameraX, Toolkit.getScreenHeight() - height / 2 + mCameraY, targetX, Integer.MIN_VALUE, targetY);
                }
            }

            // Update HUD graphics
            mHudTurnsMeter.logicUpdate(time);
            mHudTurnsMeterFilled.logicUpdate(time);
            mHudBackpackClose.logicUpdate(time);
            mHudBackpackFull.logicUpdate(time);
            mHudBackpackOpen.logicUpdate(time);

            // Update stars
            for (int i = 0; i < 3; i++) {
                // Positive star timers count up through the appear animation and negative ones
                // count down through the disappear animation, each clamped to its animation
                // length. Zero means idle.
                if (mGoldMilestoneStarTime[i] > 0) {
                    mGoldMilestoneStarTime[i] = Math.min(mHudGoalAppear.getAnimationLength(), mGoldMilestoneStarTime[i] + time);
                } else if (mGoldMilestoneStarTime[i] < 0) {
                    mGoldMilestoneStarTime[i] = Math.max(-mHudGoalDisappear.getAnimationLength(), mGoldMilestoneStarTime[i] - time);
                }
            }
            // The end-level choice opens only once the third star has fully appeared.
            boolean terminate3stars = mGoldMilestoneStarTime[2] == mHudGoalAppear.getAnimationLength();

            if (mShowEndLevelChoice && terminate3stars) {
                mShowEndLevelChoice = false;
                showChoiceMenu(0, 12);
            }
        }
    }
}
