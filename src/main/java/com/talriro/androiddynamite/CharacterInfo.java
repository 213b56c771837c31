/*
 * Queues up to ten lines of character dialogue and shows the front one as a character sprite that
 * slides in from a screen edge, with a tiled speech bubble above it. Callers add entries with
 * setCharacterInfoScreen and then call updateCharacterInfoScreen each frame. That call starts the
 * slide-in, counts down timed entries, runs the slide-out and returns 2 once the queue has
 * drained. Three parallel arrays hold the text, character id and duration for each slot; slot 0 is
 * the one on screen, null text with id -1 marks a free slot, and queued entries stay packed at the
 * front. A single timer running from 0 to 300 drives both the sprite position and the fade alpha,
 * and loadResources must run first because it creates the sprites and the arrays.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class CharacterInfo {
    /**
     * Length of a slide in or out, in the same units as the deltaTime passed to
     * updateCharacterInfoScreen; mCharacterInfoScreenTimer moves between 0 and this value.
     */
    private static final int CHARACTER_INFO_SCREEN_MOVEMENT_TIME = 300;
    /**
     * Queue capacity; setCharacterInfoScreen drops an entry without notice when all ten slots are
     * taken.
     */
    private static final byte CHARACTER_INFO_STACK_SIZE = 10;
    /**
     * Indices into mSpeechBubbleResources. Several of them also serve elsewhere as plain numbers:
     * TOPLEFT as slot 0, TOP as 1 and as a loop step, LEFT as 6 in the sprite-height check, and
     * BOTTOMLEFT, BOTTOM and BOTTOMRIGHT as character ids 3 to 5.
     */
    private static final byte SPEECHBUBBLE_BOTTOM = 4;
    private static final byte SPEECHBUBBLE_BOTTOMLEFT = 3;
    private static final byte SPEECHBUBBLE_BOTTOMRIGHT = 5;
    private static final byte SPEECHBUBBLE_GRAPHICS_AMOUNT = 10;
    private static final byte SPEECHBUBBLE_LEFT = 6;
    private static final byte SPEECHBUBBLE_RIGHT = 7;
    private static final byte SPEECHBUBBLE_TAIL = 8;
    private static final byte SPEECHBUBBLE_TAIL_LEFT = 9;
    private static final byte SPEECHBUBBLE_TOP = 1;
    private static final byte SPEECHBUBBLE_TOPLEFT = 0;
    private static final byte SPEECHBUBBLE_TOPRIGHT = 2;
    public static final int SPEECHBUBBLE_X = 36;
    public static final int SPEECHBUBBLE_Y = 44;
    /**
     * Leaves 36 px on each side, matching SPEECHBUBBLE_X; for example, a 240-wide screen gives
     * 168. The value is fixed when the class initialises.
     */
    public static final int SPEECHBUBBLE_W = Toolkit.getScreenWidth() - 72;
    /**
     * Integer division, so a 320-high screen gives 17.
     */
    public static final int SPEECHBUBBLE_MARGIN = Toolkit.getScreenHeight() / 18;
    /**
     * Offsets set by changeCharacterCoordinates and added to the sprite position on every draw.
     */
    private int mAdditionalCharacterX;
    private int mAdditionalCharacterY;
    /**
     * True for characters 0 and 6, which enter from the right and use the TAIL sprite; all other
     * characters enter from the left and use TAIL_LEFT.
     */
    private boolean mCharacterFromRight;
    private int[] mCharacterInfoCharacterStack;
    /**
     * Timer direction: true counts down to 0 (slide in), false counts up past 300 (slide out).
     */
    private boolean mCharacterInfoScreenCharacterComing;
    private SpriteObject[] mCharacterInfoScreenCharacterGraphics;
    /**
     * Non-null while an entry is shown; it is null between entries and after the last one, which
     * is what isCharacterInfoScreenActivated tests.
     */
    private MenuObject mCharacterInfoScreenInfo;
    /**
     * 0 means the character has settled; 300 means it is fully off screen.
     */
    private int mCharacterInfoScreenTimer;
    private String[] mCharacterInfoTextStack;
    private int[] mCharacterInfoTimerStack;
    /**
     * Extra downward shift for sprites at least 60% of the screen height.
     */
    private int mCharacterOffsetY;
    private boolean mShowSpeechBubble;
    /**
     * Interior bubble height, measured between the top and bottom edge sprites.
     */
    private int mSpeechBubbleH;
    private SpriteObject[] mSpeechBubbleResources;

    /**
     * Builds the menu that holds slot 0's text and sizes the bubble to fit between SPEECHBUBBLE_Y
     * and the top of the character sprite.
     */
    private void createCharacterSpeechBubble() {
        this.mCharacterInfoScreenInfo = new MenuObject();
        this.mCharacterOffsetY = 0;
        // Null text was stored as "", so such an entry shows only the character, with no bubble.
        if (this.mCharacterInfoTextStack[0].equals("")) {
            this.mShowSpeechBubble = false;
        } else {
            this.mShowSpeechBubble = true;
        }
        this.mCharacterInfoScreenInfo.setScreen(1, 1, 1);
        this.mCharacterInfoScreenInfo.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
        this.mCharacterInfoScreenInfo.setStyle((byte) 2);
        this.mCharacterInfoScreenInfo.setItem(SPEECHBUBBLE_TOPLEFT, (byte) 1, this.mCharacterInfoTextStack[SPEECHBUBBLE_TOPLEFT], null, -1);
        // Space above the sprite is the screen height minus the sprite height, the bubble top and
        // one margin.
        this.mSpeechBubbleH = (Toolkit.getScreenHeight() - this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].getHeight()) - SPEECHBUBBLE_Y;
        this.mSpeechBubbleH -= SPEECHBUBBLE_MARGIN;
        // Worked example with a 320-high screen (margin 17) and a 200-high sprite: 200 ≥ 192, so
        // the offset is 200 − 160 = 40. The space is 320 − 200 − 44 = 76, minus 17 gives 59, plus
        // 40 gives 99, before the bottom edge height is taken off. The sprite is pushed down by
        // the same 40 it gains here.
        if (this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].getHeight() >= (Toolkit.getScreenHeight() * SPEECHBUBBLE_LEFT) / 10) {
            this.mCharacterOffsetY = this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].getHeight() - ((Toolkit.getScreenHeight() * 5) / 10);
        }
        this.mSpeechBubbleH += this.mCharacterOffsetY;
        this.mSpeechBubbleH -= this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].getHeight();
        // The computed space is replaced by the MenuObject's preferred height for the bubble
        // width, with the space plus two margins passed as the second argument.
        this.mSpeechBubbleH = this.mCharacterInfoScreenInfo.getPreferredHeight(SPEECHBUBBLE_W, (this.mSpeechBubbleH + SPEECHBUBBLE_MARGIN) + SPEECHBUBBLE_MARGIN);
        if (this.mSpeechBubbleH > (this.mSpeechBubbleH + SPEECHBUBBLE_MARGIN) + SPEECHBUBBLE_MARGIN) {
            this.mSpeechBubbleH += SPEECHBUBBLE_MARGIN + SPEECHBUBBLE_MARGIN;
        }
        this.mCharacterInfoScreenInfo.setSize(SPEECHBUBBLE_W, this.mSpeechBubbleH);
        // The menu size includes a margin on both sides while the bubble interior excludes them;
        // the result is then floored at one title-font line.
        this.mSpeechBubbleH -= SPEECHBUBBLE_MARGIN + SPEECHBUBBLE_MARGIN;
        if (this.mSpeechBubbleH < GameEngine.smTitleBarImageFont.getHeight()) {
            this.mSpeechBubbleH = GameEngine.smTitleBarImageFont.getHeight();
        }
        this.mCharacterInfoScreenInfo.setVisible();
        // setSoftKeys adds keys only when the timer is 0, so no soft keys show during the
        // slide-in.
        Toolkit.removeAllSoftKeys();
        setSoftKeys();
    }

    /**
     * Acts only when the entry has no remaining duration and the character has settled, so input
     * during a slide or a timed entry is ignored.
     */
    private void endCharacterSession() {
        if (this.mCharacterInfoTimerStack[SPEECHBUBBLE_TOPLEFT] == 0 && this.mCharacterInfoScreenTimer == 0) {
            // Same speaker: every slot moves one place forward, overwriting slot 0, and the bubble
            // is rebuilt in place without sliding. The direction is kept, which still fits because
            // equal ids share a side and ids 3 to 5 all enter from the left.
            if (isNextCharacterSame()) {
                for (int i = SPEECHBUBBLE_TOP; i < this.mCharacterInfoTextStack.length; i += SPEECHBUBBLE_TOP) {
                    switchCharacterScreenValues(i, i - 1);
                }
                createCharacterSpeechBubble();
            } else {
                // A value of 1 rather than 0 sends updateCharacterInfoScreen into its slide
                // branch, and a false flag makes it count up, sliding the character out.
                this.mCharacterInfoScreenTimer = SPEECHBUBBLE_TOP;
                this.mCharacterInfoScreenCharacterComing = false;
                // Once the speaker leaves, the interrupted flag on Game is cleared and a music
                // update and reset are requested.
                if (Game.smMineStatusInterrutped) {
                    Game.smUpdateMusic = true;
                    Game.smMineStatusInterrutped = false;
                    Game.smMusicReset = true;
                }
            }
            // After an in-place rebuild the timer is still 0, so the keys come back; after a
            // slide-out starts, the timer is 1, so all keys are removed and none are added.
            setSoftKeys();
        }
    }

    /**
     * Compares slots 0 and 1, treating ids 3, 4 and 5 as one speaker. An empty slot 1 (-1) never
     * matches an id on screen.
     */
    private boolean isNextCharacterSame() {
        if (this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOP]) {
            return true;
        }
        if ((this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == SPEECHBUBBLE_BOTTOMLEFT || this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == SPEECHBUBBLE_BOTTOM || this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == SPEECHBUBBLE_BOTTOMRIGHT) && (this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOP] == SPEECHBUBBLE_BOTTOMLEFT || this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOP] == SPEECHBUBBLE_BOTTOM || this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOP] == SPEECHBUBBLE_BOTTOMRIGHT)) {
            return true;
        }
        return false;
    }

    /**
     * Moves all three values of a slot together and marks the source slot free, keeping the arrays
     * in step.
     */
    private void switchCharacterScreenValues(int originalIndex, int targetIndex) {
        this.mCharacterInfoTextStack[targetIndex] = this.mCharacterInfoTextStack[originalIndex];
        this.mCharacterInfoCharacterStack[targetIndex] = this.mCharacterInfoCharacterStack[originalIndex];
        this.mCharacterInfoTimerStack[targetIndex] = this.mCharacterInfoTimerStack[originalIndex];
        this.mCharacterInfoTextStack[originalIndex] = null;
        this.mCharacterInfoCharacterStack[originalIndex] = -1;
        this.mCharacterInfoTimerStack[originalIndex] = 0;
    }

    public void changeCharacterCoordinates(int x, int y) {
        this.mAdditionalCharacterX = x;
        this.mAdditionalCharacterY = y;
    }

    /**
     * Draws nothing until the bubble menu exists and slot 0 is filled.
     */
    public void drawCharacterInfoScreen(Graphics g) {
        if (this.mCharacterInfoScreenInfo != null && !isCharacterInfoScreenStackEmpty()) {
            int startX;
            int width = Toolkit.getScreenWidth();
            int height = Toolkit.getScreenHeight();
            int endX = width + this.mCharacterInfoScreenTimer;
            // X follows the timer linearly. From the right it goes from width + sprite width at
            // 300 to width at 0; from the left it goes from −w to 0. For example, with w = 120 and
            // timer 150 from the left: −120 + 150·120/300 = −60.
            if (this.mCharacterFromRight) {
                startX = width + ((this.mCharacterInfoScreenTimer * this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].getWidth()) / CHARACTER_INFO_SCREEN_MOVEMENT_TIME);
            } else {
                startX = (-this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].getWidth()) + (((CHARACTER_INFO_SCREEN_MOVEMENT_TIME - this.mCharacterInfoScreenTimer) * this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].getWidth()) / CHARACTER_INFO_SCREEN_MOVEMENT_TIME);
            }
            this.mCharacterInfoScreenCharacterGraphics[this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT]].draw(g, startX + this.mAdditionalCharacterX, (height + this.mAdditionalCharacterY) + this.mCharacterOffsetY);
            // The bubble appears only once the character has settled and the entry has text.
            if (this.mCharacterInfoScreenTimer == 0 && this.mShowSpeechBubble) {
                g.setColor(16777215);
                g.fillRect(SPEECHBUBBLE_X, SPEECHBUBBLE_Y, SPEECHBUBBLE_W, this.mSpeechBubbleH);
                // Clips to the bubble width so the last top and bottom tiles are cut off before
                // the right corner; the clip height includes the bottom edge.
                g.setClip(0, 0, SPEECHBUBBLE_W + SPEECHBUBBLE_X, (SPEECHBUBBLE_Y + this.mSpeechBubbleH) + this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].getHeight());
                // Tiles the top and bottom edges across the width, stepping by the top sprite's
                // width.
                for (int i = SPEECHBUBBLE_X; i < SPEECHBUBBLE_X + SPEECHBUBBLE_W; i += this.mSpeechBubbleResources[SPEECHBUBBLE_TOP].getWidth()) {
                    this.mSpeechBubbleResources[SPEECHBUBBLE_TOP].draw(g, i, SPEECHBUBBLE_Y);
                    this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].draw(g, i, SPEECHBUBBLE_Y + this.mSpeechBubbleH);
                }
                // Clips the side edges to the interior height so they stop above the bottom
                // corners.
                g.setClip(0, 0, (SPEECHBUBBLE_W + SPEECHBUBBLE_X) + this.mSpeechBubbleResources[SPEECHBUBBLE_RIGHT].getWidth(), SPEECHBUBBLE_Y + this.mSpeechBubbleH);
                for (int j = SPEECHBUBBLE_Y; j < SPEECHBUBBLE_Y + this.mSpeechBubbleH; j += this.mSpeechBubbleResources[SPEECHBUBBLE_LEFT].getHeight()) {
                    this.mSpeechBubbleResources[SPEECHBUBBLE_LEFT].draw(g, SPEECHBUBBLE_X, j);
                    this.mSpeechBubbleResources[SPEECHBUBBLE_RIGHT].draw(g, SPEECHBUBBLE_X + SPEECHBUBBLE_W, j);
                }
                // Restores the full-screen clip before drawing the corners, the tail and the text.
                g.setClip(0, 0, width, height);
                this.mSpeechBubbleResources[SPEECHBUBBLE_TOPLEFT].draw(g, SPEECHBUBBLE_X, SPEECHBUBBLE_Y);
                this.mSpeechBubbleResources[SPEECHBUBBLE_TOPRIGHT].draw(g, SPEECHBUBBLE_X + SPEECHBUBBLE_W, SPEECHBUBBLE_Y);
                this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMLEFT].draw(g, SPEECHBUBBLE_X, SPEECHBUBBLE_Y + this.mSpeechBubbleH);
                this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMRIGHT].draw(g, SPEECHBUBBLE_X + SPEECHBUBBLE_W, SPEECHBUBBLE_Y + this.mSpeechBubbleH);
                // The tail hangs below the centre of the bottom edge; the variant depends on which
                // side the speaker came from.
                if (this.mCharacterFromRight) {
                    this.mSpeechBubbleResources[SPEECHBUBBLE_TAIL].draw(g, (SPEECHBUBBLE_W / 2) + SPEECHBUBBLE_X, (SPEECHBUBBLE_Y + this.mSpeechBubbleH) + this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].getHeight());
                } else {
                    this.mSpeechBubbleResources[SPEECHBUBBLE_TAIL_LEFT].draw(g, (SPEECHBUBBLE_W / 2) + SPEECHBUBBLE_X, (SPEECHBUBBLE_Y + this.mSpeechBubbleH) + this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].getHeight());
                }
                // The text starts one margin above the bubble top.
                this.mCharacterInfoScreenInfo.doDraw(g, SPEECHBUBBLE_X, SPEECHBUBBLE_Y - SPEECHBUBBLE_MARGIN);
            }
        }
    }

    public int getFadeFxAlpha() {
        // Returns 128 when settled; otherwise it ramps with the timer, so 300 gives 0 and 150
        // gives 64. During the slide-out the timer grows, so the alpha falls.
        return this.mCharacterInfoScreenTimer == 0 ? 128 : ((CHARACTER_INFO_SCREEN_MOVEMENT_TIME - this.mCharacterInfoScreenTimer) * 128) / CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
    }

    public boolean isCharacterInfoScreenActivated() {
        return this.mCharacterInfoScreenInfo != null;
    }

    public boolean isCharacterInfoScreenStackEmpty() {
        // Empty when slot 0 has no text or its id is -1.
        return this.mCharacterInfoTextStack[SPEECHBUBBLE_TOPLEFT] == null || this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == -1;
    }

    public boolean isCurrentCharacteInfoScreenTimerBased() {
        // True only for a shown entry with time left; such entries end by countdown, since
        // endCharacterSession ignores them.
        return isCharacterInfoScreenActivated() ? this.mCharacterInfoTimerStack[SPEECHBUBBLE_TOPLEFT] > 0 : false;
    }

    public void keyEventOccurred(int keyCode, int gameAction) {
        if (isCharacterInfoScreenActivated()) {
            this.mCharacterInfoScreenInfo.keyEventOccurred(keyCode, gameAction);
        }
    }

    /**
     * The sprite index equals the character id (0 to 6). This call must come before any other,
     * because it also creates and clears the queue arrays.
     */
    public void loadResources() {
        this.mCharacterInfoScreenCharacterGraphics = new SpriteObject[7];
        this.mCharacterInfoScreenCharacterGraphics[0] = ResourceManager.getAnimation(393250);
        this.mCharacterInfoScreenCharacterGraphics[1] = ResourceManager.getAnimation(393251);
        this.mCharacterInfoScreenCharacterGraphics[2] = ResourceManager.getAnimation(393252);
        this.mCharacterInfoScreenCharacterGraphics[3] = ResourceManager.getAnimation(393253);
        this.mCharacterInfoScreenCharacterGraphics[3] = ResourceManager.getAnimation(393253);
        this.mCharacterInfoScreenCharacterGraphics[4] = ResourceManager.getAnimation(393254);
        this.mCharacterInfoScreenCharacterGraphics[5] = ResourceManager.getAnimation(393255);
        this.mCharacterInfoScreenCharacterGraphics[6] = ResourceManager.getAnimation(393256);
        this.mSpeechBubbleResources = new SpriteObject[SPEECHBUBBLE_GRAPHICS_AMOUNT];
        this.mSpeechBubbleResources[SPEECHBUBBLE_TOPLEFT] = ResourceManager.getAnimation(393228);
        this.mSpeechBubbleResources[SPEECHBUBBLE_TOP] = ResourceManager.getAnimation(393226);
        this.mSpeechBubbleResources[SPEECHBUBBLE_TOPRIGHT] = ResourceManager.getAnimation(393231);
        this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMLEFT] = ResourceManager.getAnimation(393227);
        this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM] = ResourceManager.getAnimation(393229);
        this.mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMRIGHT] = ResourceManager.getAnimation(393230);
        this.mSpeechBubbleResources[SPEECHBUBBLE_LEFT] = ResourceManager.getAnimation(393233);
        this.mSpeechBubbleResources[SPEECHBUBBLE_RIGHT] = ResourceManager.getAnimation(393232);
        this.mSpeechBubbleResources[SPEECHBUBBLE_TAIL] = ResourceManager.getAnimation(393234);
        this.mSpeechBubbleResources[SPEECHBUBBLE_TAIL_LEFT] = ResourceManager.getAnimation(393235);
        this.mCharacterInfoTextStack = new String[CHARACTER_INFO_STACK_SIZE];
        this.mCharacterInfoCharacterStack = new int[CHARACTER_INFO_STACK_SIZE];
        this.mCharacterInfoTimerStack = new int[CHARACTER_INFO_STACK_SIZE];
        // Null text, id -1 and duration 0 are the free-slot markers tested by the other methods.
        for (int i = SPEECHBUBBLE_TOPLEFT; i < this.mCharacterInfoTextStack.length; i += SPEECHBUBBLE_TOP) {
            this.mCharacterInfoTextStack[i] = null;
            this.mCharacterInfoCharacterStack[i] = -1;
            this.mCharacterInfoTimerStack[i] = 0;
        }
    }

    public void pointerEventOccurred(int pointerType, int x, int y) {
        if (isCharacterInfoScreenActivated()) {
            this.mCharacterInfoScreenInfo.pointerEventOccurred(pointerType, x, y);
        }
    }

    /**
     * A zero duration makes the entry wait for a key in updateKeys.
     */
    public void setCharacterInfoScreen(String text, int character) {
        setCharacterInfoScreen(text, character, 0);
    }

    /**
     * Appends to the first free slot; display starts on the next updateCharacterInfoScreen. The
     * direction is set here only for slot 0; later entries get theirs when they move to the front.
     */
    public void setCharacterInfoScreen(String text, int character, int durationMS) {
        for (int i = SPEECHBUBBLE_TOPLEFT; i < this.mCharacterInfoTextStack.length; i += SPEECHBUBBLE_TOP) {
            if (this.mCharacterInfoTextStack[i] == null) {
                boolean z;
                if (text == null) {
                    z = false;
                } else {
                    z = true;
                }
                // createCharacterSpeechBubble recomputes this flag from slot 0's text.
                this.mShowSpeechBubble = z;
                if (text == null) {
                    text = "";
                }
                this.mCharacterInfoTextStack[i] = text;
                this.mCharacterInfoCharacterStack[i] = character;
                this.mCharacterInfoTimerStack[i] = durationMS;
                if (i == 0) {
                    if (character == 0 || character == 6) {
                        this.mCharacterFromRight = true;
                    } else {
                        this.mCharacterFromRight = false;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * When settled, sets key 15 on map state 1 and key 1 otherwise; updateKeys treats both as
     * "continue". Key 14 (skip) is added unless remove_skip is set. While sliding, every key is
     * removed and none is added.
     */
    public void setSoftKeys() {
        if (!isCharacterInfoScreenStackEmpty()) {
            Toolkit.removeAllSoftKeys();
            if (this.mCharacterInfoScreenTimer == 0) {
                if (Map.getMapState() == 1) {
                    Toolkit.setSoftKey(15, 0);
                } else {
                    Toolkit.setSoftKey(1, 0);
                }
                if (!GameEngine.remove_skip) {
                    Toolkit.setSoftKey(14, 0);
                }
            }
        }
    }

    /**
     * Drops every entry at once, with no slide-out and the soft keys left unchanged.
     */
    public void uninstallCharacterInfoScreen() {
        this.mCharacterInfoScreenInfo = null;
        for (int i = SPEECHBUBBLE_TOPLEFT; i < this.mCharacterInfoTextStack.length; i += SPEECHBUBBLE_TOP) {
            this.mCharacterInfoTextStack[i] = null;
            this.mCharacterInfoCharacterStack[i] = -1;
            this.mCharacterInfoTimerStack[i] = 0;
        }
    }

    /**
     * The queue arrays are kept; loadResources is needed again before drawing or showing a new
     * entry.
     */
    public void unloadResources() {
        this.mSpeechBubbleResources = null;
        this.mCharacterInfoScreenCharacterGraphics = null;
    }

    /**
     * Returns 2 only when the slide-out of the last entry finishes, and 0 otherwise. With no menu
     * and a queued entry, it starts the slide-in; with a settled character, it counts down a timed
     * entry.
     */
    public int updateCharacterInfoScreen(int deltaTime) {
        if (isCharacterInfoScreenActivated()) {
            this.mCharacterInfoScreenInfo.logicUpdate(deltaTime);
            Debugger.verbose("mCharacterInfoScreenTimer " + this.mCharacterInfoScreenTimer);
            if (this.mCharacterInfoScreenTimer > 0) {
                // Damping makes the slide-in fast at first and slow at the end, and the slide-out
                // the reverse. With deltaTime 50: at timer 300, damp = 20 and the step is 60; at
                // timer 30, damp = −70 and the step is 15; at timer 1, damp = −80 and the step is
                // 10. Each step is at least 1.
                int damp = ((this.mCharacterInfoScreenTimer * 100) / CHARACTER_INFO_SCREEN_MOVEMENT_TIME) - 80;
                if (this.mCharacterInfoScreenCharacterComing) {
                    this.mCharacterInfoScreenTimer -= Math.max(((damp * deltaTime) / 100) + deltaTime, SPEECHBUBBLE_TOP);
                    // Clamped so that 0 is reached exactly, since the settled checks compare with
                    // 0.
                    if (this.mCharacterInfoScreenTimer < 0) {
                        this.mCharacterInfoScreenTimer = 0;
                    }
                    if (this.mCharacterInfoScreenTimer == 0) {
                        setSoftKeys();
                    }
                } else {
                    this.mCharacterInfoScreenTimer += Math.max(((damp * deltaTime) / 100) + deltaTime, SPEECHBUBBLE_TOP);
                    // Slide-out done: frees slot 0 and shifts the packed entries forward, stopping
                    // at the first free slot.
                    if (this.mCharacterInfoScreenTimer > CHARACTER_INFO_SCREEN_MOVEMENT_TIME) {
                        this.mCharacterInfoScreenInfo = null;
                        this.mCharacterInfoTextStack[0] = null;
                        this.mCharacterInfoCharacterStack[0] = -1;
                        for (int i = SPEECHBUBBLE_TOP; i < this.mCharacterInfoTextStack.length && this.mCharacterInfoTextStack[i] != null; i += SPEECHBUBBLE_TOP) {
                            switchCharacterScreenValues(i, i - 1);
                        }
                        if (this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == -1) {
                            return 2;
                        }
                        // Sets the direction for the new front entry; because the menu is now
                        // null, the next call starts its slide-in.
                        if (this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == 0 || this.mCharacterInfoCharacterStack[SPEECHBUBBLE_TOPLEFT] == 6) {
                            this.mCharacterFromRight = true;
                        } else {
                            this.mCharacterFromRight = false;
                        }
                        if (this.mCharacterInfoTimerStack[SPEECHBUBBLE_TOPLEFT] > 0) {
                            Toolkit.removeAllSoftKeys();
                        }
                    }
                }
            } else if (this.mCharacterInfoTimerStack[SPEECHBUBBLE_TOPLEFT] > 0) {
                int[] iArr = this.mCharacterInfoTimerStack;
                iArr[SPEECHBUBBLE_TOPLEFT] = iArr[SPEECHBUBBLE_TOPLEFT] - deltaTime;
                if (this.mCharacterInfoTimerStack[SPEECHBUBBLE_TOPLEFT] <= 0) {
                    this.mCharacterInfoTimerStack[SPEECHBUBBLE_TOPLEFT] = 0;
                    endCharacterSession();
                }
            }
            return SPEECHBUBBLE_TOPLEFT;
        } else if (isCharacterInfoScreenStackEmpty()) {
            return SPEECHBUBBLE_TOPLEFT;
        } else {
            // Starts the slide-in from fully off screen and builds the bubble, which is drawn only
            // once the timer reaches 0.
            this.mCharacterInfoScreenTimer = CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
            this.mCharacterInfoScreenCharacterComing = true;
            createCharacterSpeechBubble();
            return SPEECHBUBBLE_TOPLEFT;
        }
    }

    /**
     * Keys 1 and 15, or a game action with bit 0x10, advance the entry; key 14 also clears the
     * rest of the queue; other keys are ignored. Both routes go through endCharacterSession, so
     * they have no effect during a slide or a timed entry.
     */
    public void updateKeys(int keyCode, int gameAction) {
        if (keyCode != 1 && keyCode != 15 && (gameAction & 0x10) == 0) {
            if (keyCode == 14) {
                // Skip: drop every queued entry after the current one
                for (int i = SPEECHBUBBLE_TOP; i < this.mCharacterInfoTextStack.length; i += SPEECHBUBBLE_TOP) {
                    this.mCharacterInfoTextStack[i] = null;
                    this.mCharacterInfoCharacterStack[i] = -1;
                    this.mCharacterInfoTimerStack[i] = 0;
                }
                // With slot 1 now empty, the next character never matches, so the current one
                // slides out and the update returns 2.
                endCharacterSession();
            }
        } else {
            endCharacterSession();
        }
    }
}
