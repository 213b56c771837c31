package com.talriro.androiddynamite;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameEngine {
    public static SpriteObject mHudNumbersBig;
    public static SpriteObject mHudNumbersBigRed;
    public static SpriteObject mHudNumbersSmall;
    public static LevelMine smLevel;
    public static ImageFont smSelectionImageFont;
    public static ImageFont smTextImageFont;
    public static ImageFont smTitleBarImageFont;
    /**
     * The layout is computed once, at class load, from the screen size at that time. The area is
     * 75% of the width, centred, by 62% of the height less the soft key area. E.g. a 240x320
     * screen with 20-pixel soft keys gives 180x178 at x 30, y 121.
     */
    public static int smTextAreaW = Toolkit.getScreenWidth() * 75 / 100;
    public static int smTextAreaH = ((Toolkit.getScreenHeight() * 62) / 100) - Toolkit.getSoftKeyAreaHeight();
    public static int smTextAreaX = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
    public static int smTextAreaY = (((Toolkit.getScreenHeight() - smTextAreaH) / 2) - Toolkit.getSoftKeyAreaHeight()) + 40 + 30;
    /**
     * Font.getFont(0, 1, 0) is the system face, bold, medium size. sm_newFont is the same in the
     * plain style.
     */
    private static final Font sm_defaultFont = Font.getFont(0, 1, 0);
    private static final Font sm_newFont = Font.getFont(0, 0, 0);
    private boolean mBonusGoalsFoundArtifact;
    private boolean mBonusGoalsFoundDepth;
    private boolean mBonusGoalsFoundMiners;
    private boolean mBonusGoalsFoundSurface;
    private SpriteObject[] mBriefingScreenGraphics;
    private SpriteObject mCamera;
    private int mCameraX;
    private int mCameraY;
    private int mCurrentLevel;
    private int mGameState;
    private boolean mIsPandoraGood;
    private String mMilestone1String;
    private String mMilestone2String;
    private String mMilestone3String;
    private int mNumberOfCheckPointsPassed;
    private SpriteObject mPandoraBoxBad;
    private SpriteObject mPandoraBoxGood;
    private SpriteObject mPandoraBoxPanelClose;
    private SpriteObject mPandoraBoxPanelOpen;
    private String mPandoraString;
    private boolean mPressingScrollingArrowDown;
    private boolean mPressingScrollingArrowLeft;
    private boolean mPressingScrollingArrowRight;
    private boolean mPressingScrollingArrowUp;
    private SpriteObject mQuickGameCheckPointActivated;
    private SpriteObject mQuickGameCheckPointTile;
    private SpriteObject mQuickGameCheckPointUnActivated;
    private SpriteObject mQuickGameMultiplier;
    private SpriteObject mQuickGameMultiplierFont;
    private int mQuickGameScore;
    private SpriteObject mQuickGameScoreIcon;
    private int mQuickGameScoreMultiplierShowTime;
    private int mQuickGameTime;
    private SpriteObject mQuickGameTimeIcon;
    private SpriteObject[] mResultScreenGraphics;
    private SpriteObject mScrollingArrowDown;
    private SpriteObject mScrollingArrowDownPressed;
    private SpriteObject mScrollingArrowLeft;
    private SpriteObject mScrollingArrowLeftPressed;
    private SpriteObject mScrollingArrowRight;
    private SpriteObject mScrollingArrowRightPressed;
    private SpriteObject mScrollingArrowUp;
    private SpriteObject mScrollingArrowUpPressed;
    private ScrollingMap mScrollingMap;
    private int mStateTimer;
    private SpriteObject[] mTextbox3Graphics;
    private int[][] mTrappedMiners;

    private void drawLevelBriefing(Graphics graphics) {
        int screenWidth = Toolkit.getScreenWidth();
        drawTextBox3(graphics, smTextAreaX, smTextAreaY, smTextAreaW, smTextAreaH);
        // Anchor 33 is BOTTOM|HCENTER. The title is centred above the box, raised by a quarter of
        // the box graphic's height less 10.
        smTitleBarImageFont.drawString(graphics, Game.smLevelBriefingStrings[0], screenWidth >> 1, smTextAreaY - (mTextbox3Graphics[1].getHeight() >> 2) + 10, 33);
        int height = smTextAreaY + 3;
        // Milestone icons line up leftwards from this x, 3 pixels apart.
        int width = (smTextAreaX + smTextAreaW) - mResultScreenGraphics[2].getWidth();
        // First milestone: one icon
        smSelectionImageFont.drawString(graphics, this.mMilestone1String, smTextAreaX, height, 20);
        mBriefingScreenGraphics[0].draw(graphics, width, height + 3);
        // Each row advances by the font height plus 6, then a divider, then 3 more.
        height += smSelectionImageFont.getHeight() + 6;
        drawTextBoxLine(graphics, height);
        height += 3;
        // Second milestone: two icons
        smSelectionImageFont.drawString(graphics, this.mMilestone2String, smTextAreaX, height, 20);
        mBriefingScreenGraphics[0].draw(graphics, width, height + 3);
        mBriefingScreenGraphics[0].draw(graphics, width - 3 - mBriefingScreenGraphics[0].getWidth(), height + 3);
        height += smSelectionImageFont.getHeight() + 6;
        drawTextBoxLine(graphics, height);
        height += 3;
        // Third milestone: three icons
        smSelectionImageFont.drawString(graphics, this.mMilestone3String, smTextAreaX, height, 20);
        mBriefingScreenGraphics[0].draw(graphics, width, height + 3);
        mBriefingScreenGraphics[0].draw(graphics, width - 3 - mBriefingScreenGraphics[0].getWidth(), height + 3);
        mBriefingScreenGraphics[0].draw(graphics, width - 6 - (mBriefingScreenGraphics[0].getWidth() * 2), height + 3);
        height += smSelectionImageFont.getHeight() + 6;
        drawTextBoxLine(graphics, height);
        height += 3;
        // The bonus header appears if any bonus flag is set. Each goal line below depends on the
        // level data, not on these flags.
        if (this.mBonusGoalsFoundDepth || this.mBonusGoalsFoundMiners || this.mBonusGoalsFoundArtifact || this.mBonusGoalsFoundSurface) {
            smSelectionImageFont.drawString(graphics, Game.smLevelBriefingStrings[1], smTextAreaX, height, 20);
            height += smSelectionImageFont.getHeight() + 3;
            if (smLevel.getGoalMineDepth() > 0) {
                smSelectionImageFont.drawStringClipped(graphics, Game.smLevelBriefingStrings[2], smTextAreaX, height, 20, smTextAreaW);
                height += smSelectionImageFont.getHeight() + 3;
            }
            if (this.mTrappedMiners.length > 0) {
                smSelectionImageFont.drawString(graphics, Game.smLevelBriefingStrings[3], smTextAreaX, height, 20);
                height += smSelectionImageFont.getHeight() + 3;
            }
            if (Game.smLevelArtifacts != null) {
                // A line is added for every artifact entry tied to this level whose artifact is
                // still 0, so two such entries give two lines.
                for (int i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                    if (Tuner.ARTIFACT_LEVELS[i] == this.mCurrentLevel && Game.smLevelArtifacts[i] == 0) {
                        smSelectionImageFont.drawString(graphics, Game.smLevelBriefingStrings[4], smTextAreaX, height, 20);
                        height += smSelectionImageFont.getHeight() + 3;
                    }
                }
            }
            if (smLevel.getGoalReachingSurfaceNeeded()) {
                smSelectionImageFont.drawString(graphics, Game.smLevelBriefingStrings[5], smTextAreaX, height, 20);
                height += smSelectionImageFont.getHeight() + 3;
            }
        }
    }

    /**
     * Lays the value out in two passes: the first adds up glyph widths so the anchor can be
     * applied, the second draws. Frames 0-9 are digits, 10 is the '$' glyph, 13-15 are the 'T',
     * 'S' and 'D' suffixes, and 11 or 12 is the sign for a non-negative or negative value. With
     * the RIGHT anchor the return is the left edge of the text, so callers can chain numbers
     * leftwards. Otherwise it is the x just past the last glyph.
     */
    public static int drawNumber(Graphics graphics, SpriteObject image, int num, int digits, char ch, boolean negativeSign, int x, int y, int z, int anchor) {
        // Without the graphical font the number is drawn as system text here. The rest still runs
        // to measure, and only the sprite draws are skipped.
        if (!DCDynamite.USE_GRAPHICAL_FONT) {
            graphics.setFont(sm_newFont);
            if (ch == '$') {
                if (num > 0) {
                    graphics.setColor(16494871);
                    graphics.drawString("+" + ch, x - 20, y + 0, anchor);
                    // 16777215 is 0xFFFFFF, white.
                    graphics.setColor(16777215);
                    graphics.drawString("" + num, x, y + 0, anchor);
                } else {
                    graphics.setColor(16494871);
                    graphics.drawString("-" + ch, x - 20, y + 0, anchor);
                    graphics.setColor(16777215);
                    graphics.drawString("" + Math.abs(num), x, y + 0, anchor);
                }
            } else {
                graphics.setColor(16777215);
                graphics.drawString("" + num, x, y + 0, anchor);
            }
        }
        int width;
        // Frame of the thousands separator, -1 when the sprite has none
        int separatorFrame = -1;
        if (image == mHudNumbersSmall) {
            separatorFrame = 16;
        }
        if (image == mHudNumbersBig || image == mHudNumbersBigRed) {
            separatorFrame = 12;
        }
        // The frame after the separator frame is used when the separator text begins with a comma.
        if (!(separatorFrame == -1 || !Game.smNumberSeparatorText.startsWith(","))) {
            separatorFrame++;
        }
        String valueStr = new String("" + Math.abs(num));
        int len = valueStr.length();
        int totalWidth = 0;
        int i3 = len;
        while (true) {
            int i4 = i3 - 1;
            if (i3 <= 0) {
                break;
            }
            // Subtracting 48 maps the characters '0'-'9' to frames 0-9.
            image.setAnimationFrame(valueStr.charAt(i4) - 48);
            totalWidth += image.getCollisionBox(0).getWidth() + 0;
            i3 = i4;
        }
        if (!(separatorFrame == -1 || len <= 3)) {
            image.setAnimationFrame(separatorFrame);
            // Reserves room for len / 3 separators, e.g. 4 digits gives 1 and 7 digits gives 2.
            width = (len / 3) * image.getCollisionBox(0).getWidth();
            totalWidth = width + 0 + totalWidth;
        }
        if (ch == '$') {
            image.setAnimationFrame(10);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + 0 + totalWidth;
        } else if (ch == 'T') {
            image.setAnimationFrame(13);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + 0 + totalWidth;
        } else if (ch == 'S') {
            image.setAnimationFrame(14);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + 0 + totalWidth;
        } else if (ch == 'D') {
            image.setAnimationFrame(15);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + 0 + totalWidth;
        }
        if (negativeSign) {
            if (num >= 0) {
                image.setAnimationFrame(11);
            } else {
                image.setAnimationFrame(12);
            }
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + 0 + totalWidth;
        }
        int newX = -1;
        // In the anchor flags, 1 is HCENTER and 8 is RIGHT. A LEFT anchor needs no shift.
        if ((anchor & 1) != 0) {
            x -= totalWidth >> 1;
        } else {
            newX = -1;
            if ((anchor & 8) != 0) {
                newX = x - totalWidth;
                x = newX;
            }
        }
        // TOP (16) moves y down by the full sprite height, and VCENTER (2) by half of it.
        if ((anchor & 16) != 0) {
            y += image.getHeight();
        } else if ((anchor & 2) != 0) {
            y += image.getHeight() >> 1;
        }
        image.getHeight();
        if (negativeSign) {
            if (num >= 0) {
                image.setAnimationFrame(11);
            } else {
                image.setAnimationFrame(12);
            }
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x, y);
            }
            x += image.getCollisionBox(0).getWidth() + 0;
        }
        int absNumber = Math.abs(num);
        int c = 1;
        // c becomes the place value of the leading digit. A non-negative digits gives
        // 10^(digits-1), so digits 3 and num 7 draw 007, and digits 0 gives 1. A negative digits
        // sizes c to the value, e.g. 4521 gives 1000.
        if (digits >= 0) {
            digits--;
            while (digits > 0) {
                c *= 10;
                digits--;
            }
        } else {
            while (c * 10 <= absNumber) {
                c *= 10;
            }
        }
        // When the currency text begins with "$" the glyph is drawn as a prefix. ch is then
        // cleared so the suffix step below does not draw it again; otherwise the glyph trails the
        // digits.
        if (ch == '$' && Game.smCurrencyText.startsWith("$")) {
            image.setAnimationFrame(10);
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x, y);
            }
            x += image.getCollisionBox(0).getWidth() + 0;
            ch = ' ';
        }
        while (c != 0) {
            int digit = absNumber / c;
            image.setAnimationFrame(digit);
            width = image.getCollisionBox(0).getWidth() + 0;
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x, y);
            }
            x += width;
            absNumber -= digit * c;
            // A separator follows the digit whose remaining length is 4, 7 and so on, so 1234567
            // draws as 1,234,567.
            if (!(separatorFrame == -1 || len <= 3 || len % 3 != 1)) {
                image.setAnimationFrame(separatorFrame);
                width = image.getCollisionBox(0).getWidth() + 0;
                if (DCDynamite.USE_GRAPHICAL_FONT) {
                    image.draw(graphics, x, y);
                }
                x += width;
            }
            c /= 10;
            len--;
        }
        if (ch != ' ') {
            if (ch == '$') {
                image.setAnimationFrame(10);
            } else if (ch == 'T') {
                image.setAnimationFrame(13);
            } else if (ch == 'S') {
                image.setAnimationFrame(14);
            } else if (ch == 'D') {
                image.setAnimationFrame(15);
            }
            // Without the graphical font the suffix sprite is still drawn, 10 pixels past x, and
            // the method returns 0.
            if (!DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x + 10, y + 0);
                x = 0;
                return x;
            }
            image.draw(graphics, x, y);
            x += image.getCollisionBox(0).getWidth() + 0;
        }
        // For a RIGHT anchor this restores the left edge, so that edge becomes the return value.
        if (newX != -1) {
            x = newX;
        }
        return x;
    }

    /**
     * Counts the digits so no leading zeros are drawn, e.g. 4521 gives 4. Zero or a negative num
     * gives 1.
     */
    public static int drawNumber(Graphics graphics, SpriteObject image, int num, int x, int y, int anchor) {
        int divisorLen = 1;
        int len = 1;
        while (divisorLen * 10 <= num) {
            divisorLen *= 10;
            len++;
        }
        return drawNumber(graphics, image, num, len, ' ', false, x, y, 0, anchor);
    }

    /**
     * Same as the full form, with no suffix and no sign.
     */
    public static int drawNumber(Graphics graphics, SpriteObject image, int num, int digits, int x, int y, int z, int anchor) {
        return drawNumber(graphics, image, num, digits, ' ', false, x, y, z, anchor);
    }

    private void drawPandoraBox(Graphics graphics) {
        int w = Toolkit.getScreenWidth();
        int h = Toolkit.getScreenHeight();
        // The good box's animation decides when the box gives way to the panel, whichever box is
        // drawn.
        if (!this.mPandoraBoxGood.isFinishedAnimation()) {
            if (this.mIsPandoraGood) {
                this.mPandoraBoxGood.draw(graphics, w >> 1, h >> 1);
            } else {
                this.mPandoraBoxBad.draw(graphics, w >> 1, h >> 1);
            }
        } else if (this.mStateTimer >= 0) {
            Utils.drawLineWithSprite(graphics, this.mPandoraBoxPanelOpen, 0, (h * 8) / 10, w);
            // The message scrolls left from the right edge at 80 pixels per 1000 timer units, e.g.
            // timer 2500 gives w - 200. Anchor 36 is BOTTOM|LEFT.
            smTextImageFont.drawString(graphics, this.mPandoraString, w - ((this.mStateTimer * 80) / 1000), ((((h * 8) / 10) + ((smTextImageFont.getHeight() - this.mPandoraBoxPanelOpen.getHeight()) >> 1)) - 0), 36);
            // Once the whole string has passed the left edge the timer is set negative. That
            // selects the closed panel on later frames.
            if (smTextImageFont.stringWidth(this.mPandoraString) + (w - ((this.mStateTimer * 80) / 1000)) < 0) {
                this.mStateTimer = Integer.MIN_VALUE;
            }
        } else {
            Utils.drawLineWithSprite(graphics, this.mPandoraBoxPanelClose, 0, (h * 8) / 10, w);
        }
    }

    private void drawQuickGame(Graphics graphics, int screenX, int screenY) {
        if (isQuickGame()) {
            int i;
            int w = Toolkit.getScreenWidth();
            int h = Toolkit.getScreenHeight();
            // Round up to the next checkpoint row (every 10 tiles)
            for (i = this.mScrollingMap.getTopTileYToShow() - 10; i % 10 != 0; i++) {
            }
            int cpIdx = i / 10;
            // Checkpoints are 10 rows of 80 pixels apart, 800 pixels in all, and the line sits 4
            // rows below its checkpoint row.
            int y = (i + 4) * 80;
            // Draws h/80/10 + 2 lines, e.g. h 640 gives 2. Index 0 gets no line, and indices up to
            // the number passed show as activated.
            for (i = 0; i < ((h / 80) / 10) + 2; i++) {
                if (cpIdx != 0) {
                    if (cpIdx > this.mNumberOfCheckPointsPassed) {
                        this.mQuickGameCheckPointUnActivated.draw(graphics, 0, y - screenY);
                    } else {
                        this.mQuickGameCheckPointActivated.draw(graphics, 0, y - screenY);
                    }
                    int x = this.mQuickGameCheckPointActivated.getCollisionBox(0).getWidth();
                    Utils.drawLineWithSprite(graphics, this.mQuickGameCheckPointTile, x, y - screenY, w - x);
                }
                y += 800;
                cpIdx++;
            }
        }
    }

    private void drawQuickGameHud(Graphics graphics) {
        int w = Toolkit.getScreenWidth();
        int h = Toolkit.getScreenHeight();
        drawHudGradient(graphics);
        this.mQuickGameScoreIcon.draw(graphics, 0, 0);
        CollisionBox collisionBox = this.mQuickGameScoreIcon.getCollisionBox(0);
        if (DCDynamite.USE_GRAPHICAL_FONT) {
            drawNumber(graphics, mHudNumbersBig, this.mQuickGameScore, collisionBox.getX(), (collisionBox.getY() + mHudNumbersBig.getHeight()) - 0, 0);
        } else {
            graphics.setColor(16777215);
            graphics.setFont(sm_defaultFont);
            graphics.drawString("" + this.mQuickGameScore, collisionBox.getX(), (collisionBox.getY() + mHudNumbersBig.getHeight()) - 0, 20);
        }
        this.mQuickGameTimeIcon.draw(graphics, w, 0);
        int x = this.mQuickGameTimeIcon.getCollisionBox(0).getX() + w;
        int y = (this.mQuickGameTimeIcon.getCollisionBox(0).getY() + mHudNumbersBig.getHeight()) - 0;
        // The time is divided by 1000 into whole seconds and shown as minutes:seconds, e.g. 65000
        // gives 1:05. Seconds under 10 get an explicit leading 0.
        if ((this.mQuickGameTime / 1000) % 60 < 10) {
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                // Parts are drawn right to left from the icon's edge. Each right-anchored call
                // returns its left edge, which becomes the right edge of the next part.
                x = drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) % 60, x, y, 8);
                // Steps left by the width of the frame last set, a digit, and draws frame 11 there
                // between minutes and seconds.
                x = drawNumber(graphics, mHudNumbersBig, 0, x, y, 8) - (mHudNumbersBig.getCollisionBox(0).getWidth() + 0);
                mHudNumbersBig.setAnimationFrame(11);
                mHudNumbersBig.draw(graphics, x, y);
                drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) / 60, x, y, 8);
            } else {
                graphics.setColor(16777215);
                graphics.setFont(sm_defaultFont);
                // Anchor 24 is TOP|RIGHT, matching the right-anchored sprite path.
                graphics.drawString(((this.mQuickGameTime / 1000) / 60) + ":0" + ((this.mQuickGameTime / 1000) % 60), x, y - 0, 24);
            }
        } else if (DCDynamite.USE_GRAPHICAL_FONT) {
            x = drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) % 60, x, y, 8) - (mHudNumbersBig.getCollisionBox(0).getWidth() + 0);
            mHudNumbersBig.setAnimationFrame(11);
            mHudNumbersBig.draw(graphics, x, y);
            drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) / 60, x, y, 8);
        } else {
            graphics.setColor(16777215);
            graphics.setFont(sm_defaultFont);
            graphics.drawString(((this.mQuickGameTime / 1000) / 60) + ":" + ((this.mQuickGameTime / 1000) % 60), x, y - 0, 24);
        }
        // The multiplier flashes while the show time is non-negative, visible for 400 of every 800
        // units. The value shown is checkpoints passed plus one.
        if (this.mQuickGameScoreMultiplierShowTime >= 0 && this.mQuickGameScoreMultiplierShowTime % 800 < 400) {
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                this.mQuickGameMultiplier.draw(graphics, w / 2, h);
                collisionBox = this.mQuickGameMultiplier.getCollisionBox(0);
                drawNumber(graphics, this.mQuickGameMultiplierFont, this.mNumberOfCheckPointsPassed + 1, (w / 2) + collisionBox.getX(), (((collisionBox.getHeight() / 2) + (collisionBox.getY() + h)) + (this.mQuickGameMultiplierFont.getHeight() / 2)), 4);
            } else {
                collisionBox = this.mQuickGameMultiplier.getCollisionBox(0);
                graphics.setColor(16777215);
                graphics.setFont(sm_defaultFont);
                graphics.drawString("$ x " + (this.mNumberOfCheckPointsPassed + 1), (w / 2) + collisionBox.getX() - 0, (((collisionBox.getY() + h) + (collisionBox.getHeight() / 2)) + (this.mQuickGameMultiplierFont.getHeight() / 2)), 20);
            }
        }
        if (this.mGameState != 2) {
            this.mCamera.draw(graphics, w - this.mCamera.getWidth(), ((this.mQuickGameTimeIcon.getHeight() + mHudNumbersBig.getHeight()) + ((this.mCamera.getHeight() * 3) / 4)));
        }
    }

    private void drawScrollingArrows(Graphics graphics) {
        if (this.mGameState == 2 || this.mGameState == 3 || this.mGameState == 4) {
            // In states 2 to 4 an arrow shows only where the camera can still move: left and up
            // while above 0, right and down while below map size minus screen size. The pressed
            // sprite shows while the matching key is held.
            if (this.mCameraX != 0) {
                if (this.mPressingScrollingArrowLeft) {
                    this.mScrollingArrowLeftPressed.draw(graphics, 0, Toolkit.getScreenHeight() >> 1);
                } else {
                    this.mScrollingArrowLeft.draw(graphics, 0, Toolkit.getScreenHeight() >> 1);
                }
            }
            if (this.mCameraX < this.mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth()) {
                if (this.mPressingScrollingArrowRight) {
                    this.mScrollingArrowRightPressed.draw(graphics, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() >> 1);
                } else {
                    this.mScrollingArrowRight.draw(graphics, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() >> 1);
                }
            }
            if (this.mCameraY != 0) {
                if (this.mPressingScrollingArrowUp) {
                    this.mScrollingArrowUpPressed.draw(graphics, Toolkit.getScreenWidth() >> 1, 0);
                } else {
                    this.mScrollingArrowUp.draw(graphics, Toolkit.getScreenWidth() >> 1, 0);
                }
            }
            if (this.mCameraY < this.mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight()) {
                if (this.mPressingScrollingArrowDown) {
                    this.mScrollingArrowDownPressed.draw(graphics, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() - 0);
                } else {
                    this.mScrollingArrowDown.draw(graphics, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() - 0);
                }
            }
        }
    }
}
