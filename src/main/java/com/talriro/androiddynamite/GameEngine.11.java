package com.talriro.androiddynamite;

public class GameEngine {
    private Inventory mInventory;
    public Player mPlayer;
    private Dynamite mDynamites;
    private Shop mShop;
    private CharacterInfo mCharacterInfo;
    private LavaIceGas mLavaIceGas;
    private ParticleSystem mParticles;
    public ArtifactScreen mArtifactScreen;
    private MenuObject mInfoBox;
    private MenuObject statusScreenMenu;

    // Gameplay
    private int mGameState;
    private int mWalkingDestinationState;
    public boolean mShowMineStatus;
    private boolean mArtifactFound;

    // Input
    private int mKeys;
    private int mKeyPresses;
    private int mPressedSK = -1;

    // Status
    static public int mMoney;
    static public int mMoneyToReach;
    private int mDaysLeft, mTurnsLeft;
    static public LevelMine smLevel;
    private int mCurrentLevel;

    private SpriteObject mTextbox3Graphics[];
    private boolean mReturningFromPause;

    public void initTextBox3Graphics() {
        // Loads the sprites only once; later calls keep the same array.
        if (mTextbox3Graphics != null) {
            return;
        }
        mTextbox3Graphics = new SpriteObject[]{
                ResourceManager.getAnimation(393223),
                ResourceManager.getAnimation(393224),
                ResourceManager.getAnimation(393225),
                ResourceManager.getAnimation(393219),
                ResourceManager.getAnimation(393220),
                ResourceManager.getAnimation(393218),
                ResourceManager.getAnimation(393221),
                ResourceManager.getAnimation(393217)
        };
    }

    public boolean isArtefactScreenActivated() {
        // False when there is no artifact screen or its phase is 0.
        if (mArtifactScreen != null) {
            if (mArtifactScreen.getArtifactScreenPhase() != 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isCharacterTalking() {
        // Needs load(3) to have run first, since mCharacterInfo is null until then.
        return mCharacterInfo.isCharacterInfoScreenActivated();
    }

    public void keyEventOccurred(int key, int type) {
        Profiler.keyEvent(key);

        // The text box gets keys first; if it consumes one, nothing else sees it.
        if (textBoxKeyEventOccurred(key, type)) {
            return;
        }

        // In state 10, keys are ignored unless the mine status is showing.
        if (mGameState == 10 && !mShowMineStatus) {
            return;
        }

        if (mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.keyEventOccurred(key, type);
        } else if (mGameState == 3 || mGameState == 4) {
            mShop.keyEventOccurred(key, type);
        } else if (mGameState == 12) {
            if (mInfoBox != null) {
                mInfoBox.keyEventOccurred(key, type);
            }
        } else {
            if (mShowMineStatus) {
                if (statusScreenMenu != null) {
                    statusScreenMenu.keyEventOccurred(key, type);
                }
            }
        }

        // Types 0 and 1 are press and release; a key with no mapping leaves keyCode 0, so the
        // masks do not change.
        if (type == 0 || type == 1) {
            int keyCode = 0;

            switch (Toolkit.getToolkitGameAction(key)) {
                case 7:
                    break;
                case 8:
                    // Cheat: add five of each inventory item
                    if (Game.isCheatEnabled()) {
                        mInventory.add(2, 5);
                        mInventory.add(3, 5);
                        mInventory.add(0, 5);
                        mInventory.add(1, 5);
                        resetKeys();
                    }
                    break;
                case 9:
                    keyCode = 4;
                    break;
                case 10:
                    // Cheat: extra turns
                    if (Game.isCheatEnabled()) {
                        mTurnsLeft += 100;
                        resetKeys();
                    }
                    break;
                case 11:
                    keyCode = 1;
                    break;
                case 12:
                    keyCode = 16;
                    break;
                case 13:
                    keyCode = 2;
                    break;
                case 14:
                    // Cheat: fill the gold bag
                    if (Game.isCheatEnabled()) {
                        mPlayer.addGoldInGoldBag();
                        ScrollingMap.mReDrawMap = true;
                        resetKeys();
                    }
                    break;
                case 15:
                    keyCode = 8;
                    break;
                case 16:
                    // Cheat: reach all goals, find the level's artifact and end the level
                    if (Game.isCheatEnabled() && type == 1) {
                        mMoney = 100000;
                        mMoneyToReach = smLevel.getGoalGoldMilestone3();
                        Game.smLevelStars[mCurrentLevel] = 0xFFFFFFFF;

                        // Only the first artifact of this level not yet found is awarded, and the
                        // break stops after it.
                        for (byte i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                            if ((Tuner.ARTIFACT_LEVELS[i] == mCurrentLevel) && Game.smLevelArtifacts[i] == 0) {
                                mArtifactFound = true;
                                bonusGoalAchieved(3);
                                Game.smLevelArtifacts[i] = 1;
                                Game.smArtifactsFound++;
                                removeAllGameInfos();
                                Game.smSaveGameProgress = true;

                                // Once the found count reaches the number of artifact levels,
                                // state 30 is set to 3.
                                if (Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length) {
                                    Game.smLevelStates[30] = 3; // all artifacts found
                                }
                                mArtifactScreen.showArtifactScreen(false);
                                break;
                            }
                        }
                        // Counts each remaining day as 40 turns, so 2 days and 15 turns left gives
                        // 95, using up every turn that remains.
                        decreaseTurnLeft(mDaysLeft * 40 + mTurnsLeft);
                        resetKeys();
                    }
                    break;
                default:
                    break;
            }

            // Accumulate keys (bitmask)
            if (type == 0) {
                mKeys |= keyCode;
                mKeyPresses |= keyCode;
            } else {
                mKeys &= ~keyCode;
            }
        } else if (type == 3 && mWalkingDestinationState != 1) {
            mPressedSK = key;
        }
    }

    public void load(int what) {
        switch (what) {
            case 0:
                // Keeps an existing inventory so its items survive a reload.
                if (mInventory == null) {
                    mInventory = new Inventory();
                }
                break;
            case 1:
                mDynamites = new Dynamite();
                break;
            case 2:
                mShop = new Shop();
                break;
            case 3:
                // Keeps the current CharacterInfo when resuming from pause; otherwise a new one is
                // made.
                if (!mReturningFromPause) {
                    mCharacterInfo = new CharacterInfo();
                }
                break;
            case 4:
                mLavaIceGas = LavaIceGas.getInstance();
                break;
            case 5:
                mParticles = new ParticleSystem(0);
                break;
            case 6:
                initGraphics();
                break;
            default:
                break;
        }
    }

    public void loadTexts() {
        // Does nothing until load(0) has created the inventory.
        if (mInventory != null) {
            mInventory.loadTexts();
        }
    }
}
