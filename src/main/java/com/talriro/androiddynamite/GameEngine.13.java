package com.talriro.androiddynamite;

// One screen - lots of stuff to draw
public class GameEngine {

    /**
     * Example for 480x800 with a 50 px soft key area: W = 360, X = 60, H = 496 - 50 = 446, Y = 177
     * - 50 + 70 = 197.
     */
    public static int smTextAreaW = (Toolkit.getScreenWidth() * 75) / 100;
    public static int smTextAreaH = (Toolkit.getScreenHeight() * 62) / 100 - Toolkit.getSoftKeyAreaHeight() - 0;
    public static int smTextAreaX = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
    public static int smTextAreaY = (Toolkit.getScreenHeight() - smTextAreaH) / 2 - Toolkit.getSoftKeyAreaHeight() + 40 + 30;
    private static boolean firstPressed = false;
    private static boolean secondPressed = false;
    private static int previousMApDragX = 0;
    private static int previousMApDragY = 0;
    private static long timeSinceMapScrollingState = 0;
    public static ImageFont smTextImageFont; //GAME TEXT
    public static ImageFont smTitleBarImageFont; //TITLE TEXT
    public static ImageFont smSelectionImageFont; //SELECTION TEXT
    // HUD
    //--TOP HUD
    private SpriteObject mHudTurnsMeter;
    private SpriteObject mCamera;
    public boolean mShowMineStatus;
    //--MINI MAP
    private ScrollingMap mScrollingMap;
    public static boolean playerMove = false;
    // GAME MACHINE STATES
    private int mGameState;
    // PLAYER
    public Player mPlayer;
    private int mKeys;
    // MAIN
    private int mTouchNumberPixelsDragged;
    private boolean mTouchDidWeDrag;
    private boolean mTouchPressed;
    private int mDragX;
    private int mDragY;
    // INFORMATION BOX
    private MenuObject mInfoBox;
    // TEXT INFORMATION BOX
    private TextBox mTextBox;
    // INVENTORY
    private Inventory mInventory;
    // PLAYER INFO (C)
    private CharacterInfo mCharacterInfo;
    // SHOP
    private Shop mShop;
    // CHARACTER AND MONSTER MOVEMENT
    private int mWalkingDestinationState;   // 0 = no walking destination, 1 = has walking destination
    // QUICK GAME STUFF
    private boolean mQuickGameIntroShown;
    private SpriteObject mQuickGameScoreIcon;
    // SCROLLING PLAY  (SPRITES)
    private SpriteObject mScrollingArrowLeft;
    private SpriteObject mScrollingArrowRight;
    private SpriteObject mScrollingArrowUp;
    private SpriteObject mScrollingArrowDown;
    public static SpriteObject mHudNumbersBig;
    private int mRevealTileCounter = 0;
    private int mRevealTileTimer = 0;
    private int[] mRevealTileArray = null;
    //Screen shake
    public int mScreenShakeDuration;
    private boolean mUpdateSoftKeys;
    public ArtifactScreen mArtifactScreen;

    // Pointer event types: 0 = pressed, 1 = released, 2 = dragged
    public void pointerEventOccurred(int x, int y, int type) {
        // Order of routing matters: the shop takes events in states 3 and 4 unless character info
        // is open or the shop is in state 1, then character info, then an open info box, then a
        // text box. Only when none claims the event does the map see it.
        if ((mGameState == 3 || mGameState == 4)
                && !(mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated())
                && mShop.getShopState() != 1) {
            mShop.pointerEventOccurred(x, y, type);
            return;
        }
        if (mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.pointerEventOccurred(x, y, type);
            return;
        }
        if (mInfoBox != null) {
            mInfoBox.pointerEventOccurred(x, y, type);
            return;
        }
        if (mTextBox != null) {
            mTextBox.pointerEventOccurred(x, y, type);
            return;
        }
        int screenXSize = Toolkit.getScreenWidth();
        int screenYSize = Toolkit.getScreenHeight();

        // Two-finger drag detection runs only in states 1 and 2; in any other state both flags are
        // dropped, so a stale first press cannot pair with a later one.
        if (getGameState() != 1 && getGameState() != 2) {
            firstPressed = false;
            secondPressed = false;
        } else if (type == 0) {
            // firstPressed is cleared on every release, so a press that finds it still set means a
            // second finger went down while the first is held; that pair starts a map drag.
            if (firstPressed == true) {
                // second press: the user starts dragging the map
                secondPressed = true;
                // Dragging the map must not also leave the player walking to the first touch
                // point.
                if (mWalkingDestinationState != 0) {
                    cancelWalkingDistance();
                }
                previousMApDragX = x;
                previousMApDragY = y;
                mDragX = x;
                mDragY = y;
                return;
            }
            firstPressed = true;
            secondPressed = false;
        } else if (type == 1) {
            //forget about arrows in this position
            resetKeys();
            // Ending a two-finger drag always returns to state 1, and the time is recorded in
            // timeSinceMapScrollingState.
            if (secondPressed == true) { //user has hit twice to drag the map
                secondPressed = false;
                firstPressed = false;
                changeGameState(1);
                timeSinceMapScrollingState = System.currentTimeMillis();
                return;
            }
            firstPressed = false;
            secondPressed = false;
        }

        if (type == 0) {
            mTouchNumberPixelsDragged = 0;
            // A press during a walk only stops the walk; the press is consumed and mTouchPressed
            // stays as it was.
            if (mWalkingDestinationState != 0) {
                cancelWalkingDistance();
                return;
            }

            mTouchPressed = true;       // ignore release events until a press event is seen.
            mTouchDidWeDrag = false;
            mDragX = x;
            mDragY = y;
        }
        if (mTouchPressed) {
            if (type == 1) {
                mTouchPressed = false;
            }

            if (!mPlayer.pointerEventOccurred(x, y, type)) { // <-- the player has purposefully ignored the event. (ie. player has just used (dropped) an item) So shouldn't scroll for next item etc...

                if (mWalkingDestinationState == 1 || mShowMineStatus || !mInventory.isOpen()) {
                    if (getGameState() == 1 && !mShowMineStatus && !mCharacterInfo.isCharacterInfoScreenActivated()) {

                        if (mInventory.isOpen() || x >= 0 + mInventory.getWidth() || y <= (screenYSize - (0 + mInventory.getHeight())) || y >= screenYSize || mInventory.isEmpty() || mShowMineStatus || mArtifactScreen.getArtifactScreenPhase() == 2) {
                            // Not if clicking in inventory area OR off the bottom of the screen AND we have something in our inventory...
                            if (!isQuickGame() && isMouseOverBackpack(x, y)) {
                                if (type == 1) {
                                    goToShop();
                                }
                                return;
                            }
                            //Ignore click on soft key area(OS is handling) and outside of the screen
                            if (x <= 0 || x >= screenXSize || y <= (screenYSize - Toolkit.getSoftKeyAreaHeight()) || y >= screenYSize || type == 1) {
                                setWalkingDestination(type, x, y);
                            }
                        } else {
                            mInventory.showHide(true);
                            return;
                        }
                    } else if (mGameState == 2 || mShop.getShopState() == 1) {
                        if (type == 1) {
                            resetKeys(); //release arows
                        } else if (type == 0) {
                            if (x > -mScrollingArrowLeft.getPivotX() - 10 && x < -mScrollingArrowLeft.getPivotX() + mScrollingArrowLeft.getWidth() + 10 && y > (screenYSize / 2 - mScrollingArrowLeft.getHeight() - 10) && y < (screenYSize / 2 + mScrollingArrowLeft.getHeight() + 10)) {
                                // Arrow bits: 0x01 left, 0x02 right, 0x04 up, 0x08 down. They are
                                // ORed, so a press can set several; a release clears them through
                                // resetKeys. Hit boxes are padded by 10 px, or 20 px for the down
                                // arrow, and the right arrow has no vertical padding.
                                mKeys |= 0x01;
                            }
                            if (x < screenXSize && x > (screenXSize - mScrollingArrowRight.getWidth() - 10) && y > (screenYSize / 2 - mScrollingArrowRight.getHeight()) && y < (screenYSize / 2 + mScrollingArrowRight.getHeight())) {
                                mKeys |= 0x02;
                            }
                            if (x > (screenXSize - mScrollingArrowUp.getWidth()) / 2 - 10 && x < (screenXSize + mScrollingArrowUp.getWidth()) / 2 + 10 && y > -mScrollingArrowUp.getPivotY() - 10 && y < -mScrollingArrowUp.getPivotY() + mScrollingArrowUp.getHeight() + 10) {
                                mKeys |= 0x04;
                            }
                            if (x > (screenXSize - mScrollingArrowDown.getWidth()) / 2 - 20 && x < (screenXSize + mScrollingArrowDown.getWidth()) / 2 + 20 && y < screenYSize && y > screenYSize - mScrollingArrowDown.getHeight() - 20) {
                                mKeys |= 0x08;
                            }
                        }
                    }
                    if (!isQuickGame() && mGameState == 1) {
                        // Camera button: the right-hand strip twice the camera width, starting
                        // below the turns meter plus the big digits and twice the camera height
                        // tall. A press only stops the player; the state switch happens on
                        // release.
                        if (x > screenXSize - mCamera.getWidth() * 2 && x < screenXSize && y > mHudTurnsMeter.getHeight() + mHudNumbersBig.getHeight() && y < mHudTurnsMeter.getHeight() + mHudNumbersBig.getHeight() + mCamera.getHeight() * 2 && !mInventory.isOpen() && (mCharacterInfo == null || !mCharacterInfo.isCharacterInfoScreenActivated()) && !mShowMineStatus && (getGameState() == 1 || getGameState() == 2)) {
                            mPlayer.setState(0);
                            cancelWalkingDistance();
                            if (type == 1) {
                                if (mGameState == 1) {
                                    changeGameState(2);
                                } else {
                                    moveCameraToCenterPlayer();
                                    changeGameState(1);
                                }
                            }
                        }
                    } else if (isQuickGame() && mGameState == 1) {
                        // Same camera button, but placed below the quick game score icon instead
                        // of the turns meter.
                        if (x > screenXSize - mCamera.getWidth() * 2 && x < screenXSize && y > mQuickGameScoreIcon.getHeight() + mHudNumbersBig.getHeight() && y < mQuickGameScoreIcon.getHeight() + mHudNumbersBig.getHeight() + mCamera.getHeight() * 2 && !mInventory.isOpen() && (mCharacterInfo == null || !mCharacterInfo.isCharacterInfoScreenActivated()) && !mShowMineStatus && (getGameState() == 1 || getGameState() == 2)) {
                            mPlayer.setState(0);
                            cancelWalkingDistance();
                            playerMove = true;
                            if (type == 1) {
                                if (mGameState == 1) {
                                    changeGameState(2);
                                } else {
                                    moveCameraToCenterPlayer();
                                    changeGameState(1);
                                }
                            }
                        }
                    }
                } else {
                    int inventoryHit = mInventory.pointerEventOccurred(x, y, type);
                    // A release above the open inventory panel closes it; anything else is passed
                    // on as an item hit.
                    if (type == 1 && y < screenYSize - mInventory.getHeight()) {
                        mInventory.showHide(true);
                    } else {
                        useInventoryItem(inventoryHit);
                    }
                }
            }
        }
    }

    /**
     * @return the mQuickGameIntroShown
     */
    public boolean quickGameIsIntroShown() {
        return mQuickGameIntroShown;
    }

    /**
     * @param pShown the mQuickGameIntroShown to set
     */
    public void quickGameSetIntroShown(boolean pShown) {
        this.mQuickGameIntroShown = pShown;
    }

    public void revealAllProspectorMapTiles() {
        if (mRevealTileArray != null) {
            for (byte i = 0; i < mRevealTileArray.length; i++) {
                // Tile indices are row-major: with a level width of 10, index 23 is column 3, row
                // 2.
                mScrollingMap.revealFogOfWarArea(mRevealTileArray[i] % mScrollingMap.getLevelWidth(), mRevealTileArray[i] / mScrollingMap.getLevelWidth(), 1, 1);
            }
            // Putting the counter past the last index, then clearing the array and timer, leaves
            // no tiles for the timed reveal.
            mRevealTileCounter = mRevealTileArray.length + 1;
            mShop.setBoughtItem(-1);
            mRevealTileTimer = 0;
            mRevealTileArray = null;
        }
    }

    //Screen is resized!!!
    public void screenSizeChanged() {
        // These values differ from the initial ones: height does not subtract the soft key area
        // and Y is plain centring. On 480x800 that gives H = 496, Y = 152.
        smTextAreaW = (Toolkit.getScreenWidth() * 75) / 100;
        smTextAreaH = (Toolkit.getScreenHeight() * 62) / 100;
        smTextAreaX = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
        smTextAreaY = (Toolkit.getScreenHeight() - smTextAreaH) / 2;
    }

    public void showChoiceMenu(int type, int currentGameState) {
        if (mInventory.isOpen()) {
            mInventory.showHide(true);
        }
        mInfoBox = new MenuObject();
        mInfoBox.setScreen(1, 1, 3);
        mInfoBox.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
        mInfoBox.setStyle(8);
        mInfoBox.setItem(0, 1, Game.smChoiceMenuStrings[type], null, -1);
        // The box is 80% of the screen wide and at most 80% of the height above the soft keys; on
        // a 480 px wide screen the width is 384.
        final int pHeight = mInfoBox.getPreferredHeight((8 * Toolkit.getScreenWidth()) / 10, (8 * (Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight())) / 10);
        mInfoBox.setSize((8 * Toolkit.getScreenWidth()) / 10, pHeight);
        mInfoBox.setVisible();
        changeGameState(currentGameState);
        // Clears held scroll arrows so the map does not keep scrolling behind the menu.
        resetKeys();
    }

    public void showMineStatus() {
        closeInventory();
        mShowMineStatus = true;
        countMineStatics();

        // The soft keys must be redrawn for the mine status view.
        mUpdateSoftKeys = true;

        removeAllGameInfos();
    }

    public void startShake(int screenShakeDuration, int vibrationDuration) {
        // A shorter request never cuts a running shake short, but the vibration is started on
        // every call.
        if (screenShakeDuration > this.mScreenShakeDuration) {
            this.mScreenShakeDuration = screenShakeDuration;
        }
        Toolkit.vibrate(vibrationDuration);

    }

    public void zoom(boolean zoomUp) {
    }
}
