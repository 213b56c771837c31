package com.talriro.androiddynamite;
import javax.microedition.lcdui.Graphics;

public class GameEngine {
    public Player mPlayer;

    private ShortPath mShortPath;

    private ScrollingMap mScrollingMap;

    /** Tutorial marker. */
    private SpriteObject mTutorialMarker;
    /** Destination image */
    private SpriteObject mWalkingDestinationSprite;
    private SpriteObject mWalkingDestinationSpriteConfirm;
    private SpriteObject mWalkingDestinationSpriteDisappear;
    private SpriteObject mTrappedMinerSprite;
    private SpriteObject mGraphicalBackground;
    /* INDEXES
     * 0: left
     * 1: middle (full)
     * 2: right
     * 3, 5: success
     * 4, 6: failure
     */
    private SpriteObject[] mResultScreenGraphics;
    private SpriteObject mResultScreenStarGraphic;
    private int[] mResultScreenStarGraphicTimers;
    public static ImageFont smTitleBarImageFont;
    public static ImageFont smSelectionImageFont;

    private TextBox mTextBox;

    /**
     * The text area is 75% of the screen width. A 480-pixel screen gives 360, and smTextAreaX then
     * centres it at 60.
     */
    public static int smTextAreaW = Toolkit.getScreenWidth() * 75 / 100;
    /**
     * The height is 62% of the screen minus the soft key bar. An 800-pixel screen with a 60-pixel
     * bar gives 496 - 60 = 436.
     */
    public static int smTextAreaH = Toolkit.getScreenHeight() * 62 / 100 - Toolkit.getSoftKeyAreaHeight() - 0;
    public static int smTextAreaX = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
    /**
     * The area is centred vertically, then raised by the soft key bar and lowered by 70. With the
     * numbers above this gives (800 - 436) / 2 - 60 + 70 = 192. These statics are computed once,
     * when the class loads.
     */
    public static int smTextAreaY = (Toolkit.getScreenHeight() - smTextAreaH) / 2
            - Toolkit.getSoftKeyAreaHeight() + 40 + 30;

    private int mCurrentTutorial;
    private int mTutorialPausePlayer;

    private int mSelectedTileX, mSelectedTileY;

    private int mCameraX;
    private int mCameraY;

    private int[][] mLevelGoalValues;

    /**
     * Result screen strings.
     */
    private String mLevelGoalMinersString;
    private String mLevelGoalDepthString;
    private String mLevelGoalTotalGoldString;
    private String mLevelGoalCheckPointGoldString;
    private String mLevelGoalGoldString;
    private String mLevelGoalGoldTargetString;

    private Shop mShop;

    static long walkingDestinationPressTime;
    private int mWalkingDestinationState = 0;

    private int mWalkingDestinationX;
    private int mWalkingDestinationY;

    private int[][] mTrappedMiners;

    private SpriteObject[] mTextbox3Graphics;

    private int[] mTutorialIndex;

    private int mGameState;
    private boolean mQuickGameBestScore;
    private byte mLevelStars;

    public boolean mShowMineStatus;

    /**
     * Sets up a walk to the shop. The path is generated from the player's tile first, because
     * isThereAPath below reads that result. State 3 marks an active shop walk, so a call made
     * while one is set does nothing. When no shop or no path is found, the state and the
     * destination stay as they were.
     */
    private void goToShop() {
        if (mWalkingDestinationState != 3) {
            // Calculate path to shop
            mShortPath.generate(mScrollingMap, mPlayer.getTileIndex(), false);
            // Try to place the mWalkingDestination at the highest shop tile
            int shopLookedAt = mScrollingMap.getLevelWidth() * 5;
            // The scan runs from index levelWidth * 5 down to 1 and stops at the first tile of
            // type 12, which is the largest such index not above the start. Index 0 is never
            // tested, so reaching 0 is treated as "no shop".
            while (shopLookedAt > 0) {
                if (mScrollingMap.getTileType(shopLookedAt) == 12) {
                    break;
                }
                shopLookedAt--;
            }
            // If there is no shop tile, or there's no way to walk to
            // the mWalkingDestination...
            if (shopLookedAt == 0
                    || !mShortPath
                    .isThereAPath(shopLookedAt, mScrollingMap)) {
                return;
            }
            // Place mWalkingDestination
            mWalkingDestinationX = shopLookedAt % mScrollingMap.getLevelWidth();
            // Converts the index to tile coordinates. With a level width of 10, index 37 gives X 7
            // and Y 3.
            mWalkingDestinationY = shopLookedAt / mScrollingMap.getLevelWidth();
            mWalkingDestinationState = 3;
        }
    }

    /**
     * Returns true if any goal row holds inGoalType in column 0. An empty goal table gives false.
     */
    private boolean goalExists(int inGoalType) {
        for (byte i = 0; i < mLevelGoalValues.length; i++) {
            if (mLevelGoalValues[i][0] == inGoalType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each miner row is {tileX, tileY, found}. Only miners not yet found, on a visible tunnel
     * tile, are drawn. The sprite is anchored at the horizontal centre and bottom edge of the
     * tile. With 80-pixel tiles, a miner at (2, 3) lands at (200 - offX, 320 - offY).
     */
    private void drawTrappedMiners(Graphics g, int inScrollingMapOffX,
                                   int inScrollingMapOffY) {
        for (byte i = 0; i < mTrappedMiners.length; i++) {
            // If that miner was already found, ignore
            if (mTrappedMiners[i][2] != 0) {
                continue;
            }
            if (mScrollingMap.isVisibleTile(mTrappedMiners[i][1]
                    * mScrollingMap.getLevelWidth() + mTrappedMiners[i][0])
                    && mScrollingMap.isTunnelTile(mTrappedMiners[i][0],
                    mTrappedMiners[i][1])) {
                mTrappedMinerSprite.draw(
                        g,
                        mTrappedMiners[i][0] * mScrollingMap.getTileWidth()
                                + (mScrollingMap.getTileWidth() >> 1)
                                - inScrollingMapOffX,
                        mTrappedMiners[i][1] * mScrollingMap.getTileHeight()
                                + mScrollingMap.getTileHeight()
                                - inScrollingMapOffY);
            }
        }
    }

    /**
     * Nothing is drawn in state 0. States 1 and 2 appear only 300 ms after
     * walkingDestinationPressTime, so a short press shows no path. State 3 is drawn at once.
     */
    private void drawWalkingDestination(Graphics g) {
        // Draw path
        if (mWalkingDestinationState >= 1
                && (System.currentTimeMillis() > walkingDestinationPressTime
                    + 300L || mWalkingDestinationState == 3)) {
            mShortPath.doDraw(
                    g,
                    mWalkingDestinationY * mScrollingMap.getLevelWidth()
                            + mWalkingDestinationX,
                    mScrollingMap.getScrollingOffsetX(),
                    mScrollingMap.getScrollingOffsetY(), mScrollingMap);

            // Draw mWalkingDestination sprite
            int dx = mWalkingDestinationX * 80
                    - mScrollingMap.getScrollingOffsetX();
            // The screen position uses a fixed 80-pixel tile. y is capped at 640: row 10 with
            // offset 100 gives 700, which is drawn at 640.
            int dy = mWalkingDestinationY * 80
                    - mScrollingMap.getScrollingOffsetY();
            if (dy > 640) {
                dy = 640;
            }
            if (mWalkingDestinationState == 1) {
                mWalkingDestinationSprite.draw(g, dx, dy);
            } else if (mWalkingDestinationState == 2
                    || mWalkingDestinationState == 3) {
                // If the mWalkingDestination is the current digging tile,
                // animate differently
                if (mPlayer.getDiggingTileIndex() == mWalkingDestinationX
                        + mWalkingDestinationY * mScrollingMap.getLevelWidth()) {
                    // When the player is already digging the destination tile, the disappear
                    // animation replaces the confirm one.
                    mWalkingDestinationSpriteDisappear.draw(g, dx, dy);
                } else {
                    mWalkingDestinationSpriteConfirm.draw(g, dx, dy);
                }
            }
        }
    }

    /**
     * Draws the result or status panel in this order: optional tiled background, title, one line
     * per goal, a success or failure graphic, then stars and a closing line outside quick games.
     * Every position below the goals chains off drawY, so adding goal lines pushes the lower items
     * down.
     */
    private void drawStatusScreen(Graphics g) {
            int screenW = Toolkit.getScreenWidth();
            int screenH = Toolkit.getScreenHeight();

            // The tiled background is drawn only in state 7.
            if (mGameState == 7) {
                for (int y = 0; y < Toolkit.getScreenHeight(); y += mGraphicalBackground
                        .getHeight()) {
                    for (int x = 0; x < Toolkit.getScreenWidth(); x += mGraphicalBackground
                            .getWidth()) {
                        mGraphicalBackground.draw(g, x, y);
                    }
                }
            }

        drawTextBox3(g, smTextAreaX, smTextAreaY - 0, smTextAreaW, smTextAreaH);

        // Title
        int width = screenW >> 1;
        // The title's bottom edge sits a quarter of text box piece 1's height above the text area,
        // then moves down 10.
        int height = smTextAreaY
                - (mTextbox3Graphics[1].getHeight() >> 2) + 10 - 0;
        // Title priority: the quick game result, then mine status, then success or failure by star
        // count.
        if (isQuickGame() && !mShowMineStatus) {
            smTitleBarImageFont.drawStringClipped(g,
                    Game.smResultScreenStrings[12],
                    width, height,
                    Graphics.BOTTOM | Graphics.HCENTER, smTextAreaW);
        } else if (mShowMineStatus){
            smTitleBarImageFont.drawStringClipped(g, Game.smStatusScreenTitle,
                    width, height,
                    Graphics.BOTTOM | Graphics.HCENTER, smTextAreaW);
        } else if (mLevelStars > 0) {
            smTitleBarImageFont.drawStringClipped(g,
                    Game.smResultScreenStrings[0], width,
                    height,
                    Graphics.BOTTOM | Graphics.HCENTER, smTextAreaW);
        } else {
            smTitleBarImageFont.drawStringClipped(g,
                    Game.smResultScreenStrings[1], width,
                    height,
                    Graphics.BOTTOM | Graphics.HCENTER, smTextAreaW);
        }

        int drawY = smTextAreaY + 3 + 0;

        if (isQuickGame()) {
            for (byte i = 0; i < mLevelGoalValues.length; i++) {
            }
            // Depth
            mLevelGoalValues[3][0] = 7; // goal #3 (4th goal)
            // In quick games, goal row 3 is overwritten on every draw with type 7 and the current
            // depth. The table therefore needs at least four rows, and whatever that row held
            // before is lost.
            mLevelGoalValues[3][1] = getQuickGameMapDepth();
        }

        // Goals
        for (byte i = 0; i < mLevelGoalValues.length; i++) {
            switch (mLevelGoalValues[i][0]) {
                case 0:
                    // Minimum gold to collect
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[14],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(mLevelGoalGoldString));
                    smSelectionImageFont.drawString(g, mLevelGoalGoldString,
                            smTextAreaX + smTextAreaW, drawY, Graphics.TOP
                            | Graphics.RIGHT);
                    // A failed non-quick level also shows the gold target on a second line.
                    if (mLevelStars <= 0 && !isQuickGame()) {
                        drawY += (smSelectionImageFont
                                .getHeight() + 3);
                        smSelectionImageFont
                                .drawStringClipped(
                                        g,
                                        Game.smResultScreenStrings[3],
                                        smTextAreaX,
                                        drawY,
                                        Graphics.TOP
                                                | Graphics.LEFT,
                                        smTextAreaW
                                                - smSelectionImageFont
                                                .stringWidth(mLevelGoalGoldTargetString));
                        smSelectionImageFont
                                .drawString(g, mLevelGoalGoldTargetString,
                                        smTextAreaX + smTextAreaW, drawY,
                                        Graphics.TOP | Graphics.RIGHT);
                    }
                    break;
                case 1:
                    // Depth
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[5],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(mLevelGoalDepthString));
                    smSelectionImageFont.drawString(g, mLevelGoalDepthString,
                            smTextAreaX + smTextAreaW, drawY, Graphics.TOP
                            | Graphics.RIGHT);
                    break;
                case 2:
                    // Rescue all miners
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[4],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(mLevelGoalMinersString));
                    smSelectionImageFont.drawString(g, mLevelGoalMinersString,
                            smTextAreaX + smTextAreaW, drawY, Graphics.TOP
                            | Graphics.RIGHT);
                    break;
                case 3:
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[6],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(Game.smGeneralStrings[0]));
                    // Column 2 equal to 1 picks general string 0; any other value picks string 1.
                    smSelectionImageFont
                            .drawString(
                                    g,
                                    (mLevelGoalValues[i][2] == 1 ? Game.smGeneralStrings[0]
                                            : Game.smGeneralStrings[1]),
                                    smTextAreaX + smTextAreaW, drawY, Graphics.TOP
                                    | Graphics.RIGHT);
                    break;
                case 4:
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[7],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(Game.smGeneralStrings[0]));
                    smSelectionImageFont
                            .drawString(
                                    g,
                                    (mLevelGoalValues[i][2] == 1 ? Game.smGeneralStrings[0]
                                            : Game.smGeneralStrings[1]),
                                    smTextAreaX + smTextAreaW, drawY, Graphics.TOP
                                    | Graphics.RIGHT);
                    break;
                case 5:
                    // Minimum gold to collect for checkpoint awarding
                    smSelectionImageFont
                            .drawStringClipped(
                                    g,
                                    Game.smResultScreenStrings[13],
                                    smTextAreaX, drawY, Graphics.TOP
                                    | Graphics.LEFT,
                                    smTextAreaW
                                            - smSelectionImageFont
                                            .stringWidth(mLevelGoalCheckPointGoldString));
                    smSelectionImageFont.drawString(g,
                            mLevelGoalCheckPointGoldString, smTextAreaX
                                    + smTextAreaW, drawY, Graphics.TOP
                            | Graphics.RIGHT);
                    break;
                case 6:
                    // Total gold
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[14],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(mLevelGoalTotalGoldString));
                    smSelectionImageFont.drawString(g, mLevelGoalTotalGoldString,
                            smTextAreaX + smTextAreaW, drawY, Graphics.TOP
                            | Graphics.RIGHT);
                    break;
                case 7:
                    // The depth from column 1 fills the parameter of result string 15.
                    String temp = Toolkit
                            .replaceParameters(
                                    Game.smResultScreenStrings[15],
                                    new String[] { ""
                                            + mLevelGoalValues[i][1] });
                    // Reach a certain depth (Quick Game)
                    smSelectionImageFont.drawStringClipped(g,
                            Game.smResultScreenStrings[5],
                            smTextAreaX, drawY, Graphics.TOP
                            | Graphics.LEFT,
                            smTextAreaW
                                    - smSelectionImageFont
                                    .stringWidth(temp));
                    smSelectionImageFont.drawString(g, temp, smTextAreaX
                            + smTextAreaW, drawY, Graphics.TOP
                            | Graphics.RIGHT);
                    break;
                default:
                    // Unknown goals get no line
                    continue;
            }
            // Only recognised goal types reach this point, so unknown types add neither spacing
            // nor a divider. Each line advances by the font height plus 3.
            drawY += (smSelectionImageFont.getHeight() + 3);
            drawTextBoxLine(g, drawY);
        }

        int graphicTop;

        // Failure graphic or success graphic?
        if (drawY < screenH >> 1) {
            // The result graphic is placed no higher than mid-screen, and lower if the goal lines
            // run past it. The pivot of graphic 3 sets the offset for both the success and the
            // failure pair.
            graphicTop = (screenH >> 1)
                    + mResultScreenGraphics[3].getPivotY();
        } else {
            graphicTop = drawY + mResultScreenGraphics[3].getPivotY();
        }
        // Mine failed
        if (!isQuickGame() && mLevelStars <= 0) {
            // Failure is drawn as two graphics layered at the same point. Quick games always take
            // the success pair.
            mResultScreenGraphics[4].draw(g, screenW >> 1, graphicTop);
            mResultScreenGraphics[6].draw(g, screenW >> 1, graphicTop);
        } else {
            // Mine completed
            mResultScreenGraphics[3].draw(g, screenW >> 1, graphicTop);
            mResultScreenGraphics[5].draw(g, screenW >> 1, graphicTop);
        }

        // Stars
        if (isQuickGame()) {
            // Best depth
            if (mQuickGameBestScore) {
                // Moves below the result graphic by its height minus the pivot already added.
                graphicTop = graphicTop
                        + (mResultScreenGraphics[3].getHeight() - mResultScreenGraphics[3]
                        .getPivotY());
                smTitleBarImageFont
                        .drawString(
                                g,
                                Game.smResultScreenStrings[16],
                                screenW >> 1, graphicTop, Graphics.TOP
                                        | Graphics.HCENTER);
            }
        } else {
            graphicTop = graphicTop
                    + (mResultScreenGraphics[3].getHeight() - mResultScreenGraphics[3]
                    .getPivotY());
            // Don't draw stars if there is no more room
            if (graphicTop < smTextAreaY + smTextAreaH) {
                // Centres the three stars by starting half of three star widths left of centre,
                // plus the pivot.
                int graphicLeft = (screenW >> 1)
                        - ((mResultScreenStarGraphic.getWidth() * 3) >> 1)
                        + mResultScreenStarGraphic.getPivotX();
                for (byte i = 0; i < 3; i++) {
                    // The frame is the timer divided by the time per frame. A length of 600 over 6
                    // frames is 100 per frame, so a timer of 250 shows frame 2.
                    mResultScreenStarGraphic
                            .setAnimationFrame(mResultScreenStarGraphicTimers[i]
                                    / (mResultScreenStarGraphic
                                    .getAnimationLength() / mResultScreenStarGraphic
                                    .getFrameCount()));
                    mResultScreenStarGraphic.draw(g, graphicLeft,
                            graphicTop - 0);
                    // The step is one star width plus an eighth, so a 32-pixel star steps 36.
                    graphicLeft += mResultScreenStarGraphic.getWidth()
                            + (mResultScreenStarGraphic.getWidth() >> 3);
                }
                graphicTop = graphicTop + mResultScreenStarGraphic.getHeight();
            }
            // Draw congratulatory text
            // Only if there is still room for it
            if (mGameState == 7
                    && (graphicTop + smTitleBarImageFont.getHeight()) < (smTextAreaY + smTextAreaH + (smTitleBarImageFont
                    .getHeight() >> 1))) {
                // Strings from index 8 on are picked by star count. The text is drawn only in
                // state 7, and only when it ends within half a line below the text area.
                smTitleBarImageFont
                        .drawString(
                                g,
                                Game.smResultScreenStrings[mLevelStars + 8],
                                screenW >> 1, graphicTop, Graphics.TOP
                                        | Graphics.HCENTER);
            }
        }
    }

    /**
     * Draws a divider across the text area. Middle pieces are tiled from the end of the left cap
     * up to the right cap's width before the edge. The caps are drawn last so they cover any
     * middle piece that runs past.
     */
    private void drawTextBoxLine(Graphics g, int inY) {
        for (int i = smTextAreaX + mResultScreenGraphics[0].getWidth(); i < smTextAreaX
                + smTextAreaW - mResultScreenGraphics[2].getWidth(); i += mResultScreenGraphics[1]
                .getWidth()) {
            mResultScreenGraphics[1].draw(g, i, inY);
        }
        mResultScreenGraphics[0].draw(g, smTextAreaX, inY);
        mResultScreenGraphics[2].draw(g, smTextAreaX + smTextAreaW, inY);
    }

    /**
     * Marks the tile of the next tutorial, mTutorialIndex[mCurrentTutorial + 1]. Nothing is shown
     * when mCurrentTutorial is -1, on the last entry, or while mTutorialPausePlayer is not -1.
     */
    private void drawTutorial(Graphics g, int inScrollingMapOffX,
                              int inScrollingMapOffY) {
        if (mCurrentTutorial != -1
                && mCurrentTutorial < mTutorialIndex.length - 1
                && mTutorialPausePlayer == -1) {
            int currentTutorial = mTutorialIndex[mCurrentTutorial + 1];
            int x = (currentTutorial % mScrollingMap.getLevelWidth())
                    * 80;
            // With a level width of 12, index 30 gives column 6, row 2. The marker goes at the
            // tile's lower-right corner, (560 - offX, 240 - offY).
            int y = (currentTutorial / mScrollingMap.getLevelWidth())
                    * 80;
            // Marker on the tile of the next tutorial
            mTutorialMarker.draw(g, x + 80
                    - inScrollingMapOffX, y + 80
                    - inScrollingMapOffY);
        }
    }

    /**
     * The camera offsets are applied before drawing the map and miners, so the overlays below use
     * the same offsets.
     */
    private void drawShopMineUpgrade(Graphics g) {

        mScrollingMap.setScrollingOffsets(mCameraX, mCameraY);
        mScrollingMap.drawMap(g, 0, 0);
        drawTrappedMiners(g, mScrollingMap.getScrollingOffsetX(),
                mScrollingMap.getScrollingOffsetY());

        // Mark the tunnel tiles where the bought item can or cannot be used
        int tileW = mScrollingMap.getTileWidth();
        int tileH = mScrollingMap.getTileHeight();
        int startX = mScrollingMap.getTopTileXToShow(), startY = mScrollingMap
                .getTopTileYToShow();
        // This is the visible tile range, with the end exclusive. The +1 covers a partly shown
        // tile, and the level size caps the result. A 480-pixel screen with 80-pixel tiles and
        // start 3 gives min(width, 10).
        int endX = Math.min(mScrollingMap.getLevelWidth(), (Toolkit
                .getScreenWidth()
                / tileW + startX) + 1);
        int endY = Math.min(mScrollingMap.getLevelHeight(), (Toolkit.getScreenHeight()
                / tileH + startY) + 1);
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                // Only tunnel tiles get an item overlay.
                if (mScrollingMap.isTunnelTile(x, y)) {
                    int itemSelected = mShop.getBoughtItem();
                    // State 13 treats the item as 7, which marks no tiles.
                    if (getGameState() == 13) {
                        itemSelected = 7;
                    }
                    boolean draw = false;
                    boolean green = false;
                    switch (itemSelected) {
                        // Items 4 and 11/14 use opposite rules. Under solid underground, 4 is
                        // green while 11 and 14 are red.
                        case 4:
                            // Depends on the tile above
                            if (mScrollingMap.isUnderGround(x, y - 1)
                                    && !mScrollingMap.isTunnelTile(x, y - 1)) {
                                draw = true;
                                green = true;
                            } else {
                                draw = true;
                                green = false;
                            }
                            break;
                        case 7:
                        case 8:
                            draw = false;
                            green = true;
                            break;
                        case 9:
                            draw = true;
                            green = false;
                            break;
                        case 11:
                        case 14:
                            // Depends on the tile above
                            if (mScrollingMap.isUnderGround(x, y - 1)
                                    && !mScrollingMap.isTunnelTile(x, y - 1)) {
                                draw = true;
                                green = false;
                            } else {
                                draw = true;
                                green = true;
                            }
                            break;
                        case 12:
                        case 13:
                            // Only valid if there's no tunnel below
                            if (!mScrollingMap.isTunnelTile(x, y + 1)) {
                                draw = true;
                                green = true;
                            } else {
                                draw = true;
                                green = false;
                            }
                            break;
                        case 15:
                            // Only valid if there's tunnel at the
                            // bottom AND the two sides
                            if (mScrollingMap.isTunnelTile(x, y + 1)
                                    && mScrollingMap.isTunnelTile(x - 1, y)
                                    && mScrollingMap.isTunnelTile(x + 1, y)) {
                                draw = true;
                                green = true;
                            } else {
                                draw = true;
                                green = false;
                            }
                            break;
                    }

                    if (draw) {
                        if (green) {
                            g.setColor(0x00ff00);
                        } else {
                            g.setColor(0xff0000);
                        }

                        // Draw symbol.
                        for (int j = 0; j < tileH; j += 2) {
                            g.drawLine(x
                                            * tileW
                                            - mScrollingMap.getScrollingOffsetX(),
                                    y * tileH
                                            - mScrollingMap.getScrollingOffsetY()
                                            + j, x * tileW
                                            - mScrollingMap.getScrollingOffsetX()
                                            + tileW, y * tileH
                                            - mScrollingMap.getScrollingOffsetY()
                                            + j);
                        }
                    }
                }
                // The yellow rectangle on the selected tile appears only for selected item 8.
                if (y == mSelectedTileY && x == mSelectedTileX) {
                    g.setColor(0xffff00);
                    if (mShop.getSelectedItem() == 8) {
                        g.drawRect(x * tileW
                                        - mScrollingMap.getScrollingOffsetX(), y
                                        * tileH
                                        - mScrollingMap.getScrollingOffsetY(),
                                4 * tileW, 4 * tileW);
                    }
                }
            }
        }
        // Scroll arrows are hidden in shop state 2.
        if (mShop.getShopState() != 2) {
            drawScrollingArrows(g);
        }
    }

    private int getQuickGameMapDepth() {
        // Tile row 4 counts as depth 1, so row 10 gives depth 7.
        return mPlayer.getTileY() - 4 + 1;
    }

    /**
     * Nothing is drawn while no text box exists.
     */
    private void drawTextBox(Graphics g) {
        if (mTextBox != null) {
            mTextBox.doDraw(g);
        }
    }
}
