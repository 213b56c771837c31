/*
 * Plays an intro as a chain of timed chapters. load runs in three steps to build the text menu and
 * five sprites. logicUpdate advances mIntroChapter when the chapter's entry in
 * INTRO_CHAPTER_TIMERS runs out, or when keys or the character info screens ask for it, and doDraw
 * renders from the chapter and timer that logicUpdate leaves. keyEventOccurred only records keys,
 * and updateKeys consumes them at the start of each logicUpdate. logicUpdate returns 2 once the
 * chapters end or are skipped, and 0 otherwise.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class Intro {
    /**
     * Intro graphics.
     */
    private static final int INTRO_GRAPHIC_BACKGROUND = 0;
    private static final int INTRO_GRAPHIC_CLOUDS = 1;
    private static final int INTRO_GRAPHIC_BIRD = 2;
    private static final int INTRO_GRAPHIC_DECOR_LEFT = 3;
    private static final int INTRO_GRAPHIC_DECOR_RIGHT = 4;
    private static final int INTRO_GRAPHICS_AMOUNT = 5;
    /**
     * Intro chapters
     */
    private static final int INTRO_CHAPTER_NONE = 0;
    private static final int INTRO_CHAPTER_FADE_IN = 1;
    private static final int INTRO_CHAPTER_INTRODUCTION = 2;
    private static final int INTRO_CHAPTER_MOVING = 3;
    private static final int INTRO_CHAPTER_WAIT = 4;
    private static final int INTRO_CHAPTER_TALKING = 5;
    private static final int INTRO_CHAPTER_FADE_OUT = 6;
    private static final int INTRO_CHAPTERS = 7;

    private static final int NO_TIMER = -1;
    /**
     * Intro chapter timers.
     */
    private static final int INTRO_CHAPTER_TIMERS[] = {
            0, 1000, NO_TIMER/*INTRODUCTION*/, 3500, 800, NO_TIMER, 500};
    private int mIntroChapter;
    private int mIntroBGX;	
    private int mIntroBGY;	
    private int mIntroCloudBGY;	
    /**
     * Reset on each chapter change and clamped to the chapter length, so the draw fractions built
     * from it never pass 1.
     */
    private int mIntroChapterTimer;
    /**
     * Set by keys, by timers or by a finished character info screen, and consumed by the next
     * logicUpdate.
     */
    private boolean mStartTheNextChapter;
    private SpriteObject mIntroGraphics[];
    MenuObject mTextScreen;
    /**
     * Storing pressed key.
     */
    private int mKeys;
    private int mPressedSK = -1;
    /**
     * Num keys.
     */
    private int mNumKeys;

    private CharacterInfo mCharacterInfo;

    private void resetKeys(){
        mPressedSK = -1;
        mKeys = 0;
    }
    /**
     * Updating common keys routine.
     * important for handling key actions
     */
    private void updateKeys() {
        // The character info screen gets the keys first; the reset then stops the same press from
        // also advancing or skipping the intro below.
        if(mCharacterInfo.isCharacterInfoScreenActivated())
        {
            mCharacterInfo.updateKeys(mPressedSK, mKeys);
            resetKeys();
        }	
    	
    	// While talking, keys cannot advance or skip; that chapter ends only through the character
    	// info result in logicUpdate.
    	if(mIntroChapter == INTRO_CHAPTER_TALKING)
    		return;
    	
        // Soft key 15 or select advances, soft key 14 skips the whole intro
        if ((mPressedSK == 15) || ((mKeys & 0x10) != 0))
        {
        	mStartTheNextChapter = true;
            resetKeys();
        }
        else
        {
            if (mPressedSK == 14)
            {
            	// Setting the chapter to INTRO_CHAPTERS makes logicUpdate's increment pass the
            	// last chapter, so it returns 2 at once.
            	mIntroChapter = INTRO_CHAPTERS;
            	mStartTheNextChapter = true;
                resetKeys();
            }	
        }
    }

    public Intro(CharacterInfo characterInfo){
    	mPressedSK = -1;
        mCharacterInfo = characterInfo;
        mCharacterInfo.loadResources();
        mCharacterInfo.uninstallCharacterInfoScreen();
    }
    
    public void doDraw(Graphics graphics) {
    	final int screenWidth = Toolkit.getScreenWidth();
    	final int halfScreenWidth = screenWidth >> 1;
    	int shift = 0;
    	if(mCharacterInfo.isCurrentCharacteInfoScreenTimerBased()){
    		// A timer-based info screen shakes the background by shift, and the character is moved
    		// by the absolute value of the same offset.
    		shift = -4 + Utils.getRandom() % 4;
    		mCharacterInfo.changeCharacterCoordinates(0,Math.abs(shift));
    	}
    	mIntroGraphics[INTRO_GRAPHIC_BACKGROUND].draw(graphics, mIntroBGX, shift + mIntroBGY);    	
    	switch(mIntroChapter)
        {
	        case INTRO_CHAPTER_FADE_IN:
			case INTRO_CHAPTER_INTRODUCTION:
			case INTRO_CHAPTER_MOVING:
	        {
	        	// Since load sets mIntroBGY to the pivot y, this starts at half the screen height
	        	// and follows the background as MOVING scrolls it; the decor stops drawing once
	        	// its bottom leaves the top.
	        	final int tILE_Y = (Toolkit.getScreenHeight() >> 1) + mIntroBGY - mIntroGraphics[INTRO_GRAPHIC_BACKGROUND].getPivotY();
	        	if(mIntroGraphics[INTRO_GRAPHIC_DECOR_LEFT].getHeight() + tILE_Y > 0)
	        	{
		        	int posX = 2;
		        	mIntroGraphics[INTRO_GRAPHIC_DECOR_LEFT].draw(graphics, posX, tILE_Y);
		        	posX = (screenWidth - 2);
		        	mIntroGraphics[INTRO_GRAPHIC_DECOR_RIGHT].draw(graphics, posX, tILE_Y);
		        			        		
		        	// The menu is sized to two thirds of the screen width, so x = width/6 centres
		        	// it; on a 240 wide screen it spans 40 to 200.
		        	mTextScreen.doDraw(graphics, halfScreenWidth/3, tILE_Y - (mTextScreen.getHeight() >> 1));
	        	}
	        	if(mIntroChapter == INTRO_CHAPTER_MOVING)
	        	{
	        		mIntroGraphics[INTRO_GRAPHIC_CLOUDS].draw(graphics, halfScreenWidth, mIntroCloudBGY);
	        		// The bird crosses the screen in step with the chapter timer; at timer 1750 of
	        		// 3500 on a 240 wide screen it is at x 120.
	        		mIntroGraphics[INTRO_GRAPHIC_BIRD].draw(graphics, screenWidth * mIntroChapterTimer/INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_MOVING], 
	        				mIntroBGY - (mIntroGraphics[INTRO_GRAPHIC_BACKGROUND].getHeight() >> 1));
	        	}
	        }
	            break;
	        default:
	        	break;
        }
    
        mCharacterInfo.drawCharacterInfoScreen(graphics);
        
        if(mIntroChapter == INTRO_CHAPTER_NONE)
        {
        	FlowProcessor.smFadeFxAlpha = 128;
            FlowProcessor.drawFade(graphics);
        }
        else 
        if(mIntroChapter == INTRO_CHAPTER_FADE_IN)
        {
        	// Fades from alpha 128 to 0 over the chapter; at timer 500 of 1000 the alpha is 64.
        	FlowProcessor.smFadeFxAlpha = (INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_FADE_IN] - mIntroChapterTimer) * 128 / INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_FADE_IN];
            FlowProcessor.drawFade(graphics);
        }
        else 
        if(mIntroChapter == INTRO_CHAPTER_FADE_OUT)
        {
        	// The reverse ramp, from 0 to 128 over 500; at timer 250 the alpha is 64.
        	FlowProcessor.smFadeFxAlpha = mIntroChapterTimer * 128 / INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_FADE_OUT];
            FlowProcessor.drawFade(graphics);
        }
    }

    public int getLoadingCount() {
        // Matches the three load steps, 0 to 2.
        return 3;
    }

    public void keyEventOccurred(int keyCode, int eventType) {
    	
    	if(mCharacterInfo.isCharacterInfoScreenActivated())
        	mCharacterInfo.keyEventOccurred(keyCode, eventType);
        else    	
        	mTextScreen.keyEventOccurred(keyCode, eventType);
    	
        // Event types: 0 pressed, 1 released, 3 soft key pressed
        if ((eventType == 0) || (eventType == 1)) {
            int lGA = 0;
            // Maps game actions to bits of mKeys; action 12 gives 16, the 0x10 bit that updateKeys
            // treats as advance.
            switch (Toolkit.getToolkitGameAction(keyCode)) {
                case 9:
                    lGA = 4;
                    break;
                case 11:
                    lGA = 1;
                    break;
                case 12:
                    lGA = 16;
                    break;
                case 13:
                    lGA = 2;
                    break;
                case 15:
                    lGA = 8;
                    break;
				default:
					break;
            }
            if (eventType == 0) {
                mKeys |= lGA;
                // Key codes 7 to 16 map to bits 0 to 9 of mNumKeys, so key 9 sets bit 2.
                if ((keyCode >= 7) && (keyCode <= 16))
                    mNumKeys |= (1 << (keyCode - 7));
                // Pressing key 16 zeroes the first 31 entries of Game.smLevelStates.
                if (keyCode == 16) {
                    for (int i = 0; i < 31; i++)
                        Game.smLevelStates[i] = 0;
                }
            } else {
                // A release clears the same bit that the press set.
                mKeys &= ~lGA;
                if ((keyCode >= 7) && (keyCode <= 16))
                    mNumKeys &= ~(1 << (keyCode - 7));
            }
        }
        else
        if (eventType == 3)
            mPressedSK = keyCode;
    }

    public void load(int step) {
        Toolkit.removeAllSoftKeys();
        switch (step) {
            case 0:
            	mIntroChapterTimer = 0;
                mIntroChapter = INTRO_CHAPTER_NONE;
                // The pending flag makes the first logicUpdate step from NONE into FADE_IN.
                mStartTheNextChapter = true;
                break;
            case 1:
                mTextScreen = new MenuObject();
            	mTextScreen.setScreen(1, 1, 3);
                mTextScreen.setStyle(2);
                mTextScreen.setTextImageFont(GameEngine.smSelectionImageFont);
                mTextScreen.setItem(0, 1, Toolkit.getText(131107), null, -1);
                mTextScreen.setSize(Toolkit.getScreenWidth() - Toolkit.getScreenWidth()/3, Toolkit.getScreenHeight());
                mTextScreen.setVisible();
				break;
			case 2: {
                mIntroGraphics = new SpriteObject[INTRO_GRAPHICS_AMOUNT];
                mIntroGraphics[INTRO_GRAPHIC_BACKGROUND] = new SpriteObject(DavinciUtilities.loadAnimation(458793), true);
            	mIntroGraphics[INTRO_GRAPHIC_CLOUDS] = new SpriteObject(DavinciUtilities.loadAnimation(458797), true);
            	mIntroGraphics[INTRO_GRAPHIC_BIRD] = new SpriteObject(DavinciUtilities.loadAnimation(458796), true);
            	mIntroGraphics[INTRO_GRAPHIC_DECOR_LEFT] = new SpriteObject(DavinciUtilities.loadAnimation(458794), true);
            	mIntroGraphics[INTRO_GRAPHIC_DECOR_RIGHT] = new SpriteObject(DavinciUtilities.loadAnimation(458795), true);
            	mIntroBGX = Toolkit.getScreenWidth() >> 1;
            	// The starting background and cloud y values equal the values the MOVING formulas
            	// give at timer 0.
            	mIntroBGY = mIntroGraphics[INTRO_GRAPHIC_BACKGROUND].getPivotY();
            	mIntroCloudBGY = 	mIntroGraphics[INTRO_GRAPHIC_CLOUDS].getPivotY();
            }
                break;
        }
    }

    public int logicUpdate(int timePased) 
    {
    	updateKeys();
    	
    	if(!mCharacterInfo.isCharacterInfoScreenStackEmpty())
        {
            int lResult = mCharacterInfo.updateCharacterInfoScreen(timePased);
            // Result 2 advances only untimed chapters, and only when no advance is already
            // pending.
            if(lResult == 2 && INTRO_CHAPTER_TIMERS[mIntroChapter] == NO_TIMER && !mStartTheNextChapter)
            	mStartTheNextChapter = true;
        }
    	else
    		mTextScreen.logicUpdate(timePased);
    	
    	if(mStartTheNextChapter)
        {
        	mStartTheNextChapter = false;
        	mIntroChapterTimer = 0;
        	mIntroChapter++;
        	if (mIntroChapter >= INTRO_CHAPTERS) {  	
        		Toolkit.removeAllSoftKeys();
        		// Moving back to a real chapter index keeps later lookups in INTRO_CHAPTER_TIMERS
        		// in range.
        		mIntroChapter = INTRO_CHAPTER_FADE_OUT;
        		return 2;
        	}
        	switch (mIntroChapter)
        	{
				case INTRO_CHAPTER_TALKING:
	        		// INTRO_TEXTS is read in triples, with the text id in the middle, and each
	        		// triple queues one character info screen.
	        		for (byte i = 0; i < Tuner.INTRO_TEXTS.length;i += 3)
	        		{
	        			mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.INTRO_TEXTS[i + 1]),  Tuner.INTRO_TEXTS[i], Tuner.INTRO_TEXTS[i + 2]);
	        		}
	        		break;
	        	default:
        			break;
			}
        	setSoftkeys();
        }
        switch(mIntroChapter)
    	{
    		case INTRO_CHAPTER_MOVING:
    		{
    			
    			// Interpolates from the pivot y at timer 0 to the screen height at the chapter
    			// end; with height 320 and pivot 100, timer 1750 gives -110 + 320 = 210.
    			mIntroBGY = (-Toolkit.getScreenHeight() + mIntroGraphics[INTRO_GRAPHIC_BACKGROUND].getPivotY()) * (INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_MOVING] - mIntroChapterTimer)/INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_MOVING];
    			mIntroBGY += Toolkit.getScreenHeight();
    			// The clouds move from twice their pivot y minus twice the screen height at timer
    			// 0 to minus the screen height at the end.
    			mIntroCloudBGY = (-Toolkit.getScreenHeight() + mIntroGraphics[INTRO_GRAPHIC_CLOUDS].getPivotY() * 2) * (INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_MOVING] - mIntroChapterTimer)/INTRO_CHAPTER_TIMERS[INTRO_CHAPTER_MOVING];
    			mIntroCloudBGY -= Toolkit.getScreenHeight();
    		}
    		break;
    		
    	}
    	
    	if (INTRO_CHAPTER_TIMERS[mIntroChapter] != NO_TIMER)
    	{
    		mIntroChapterTimer += timePased;
    		// Clamping at the chapter length keeps the final frame's fractions exact before the
    		// next update switches chapter.
    		if(mIntroChapterTimer >= INTRO_CHAPTER_TIMERS[mIntroChapter]){
    			mStartTheNextChapter = true;
    			mIntroChapterTimer = INTRO_CHAPTER_TIMERS[mIntroChapter];
    		}
    	}
    	return 0;
    }
    public void pointerEventOccurred(int eventType, int x, int y) {
        // Pointer input goes only to the character info screens.
        mCharacterInfo.pointerEventOccurred(eventType, x, y);
    }

    public void screenSizeChanged() {
    }

    public void setSoftkeys() {
        Toolkit.removeAllSoftKeys();
        switch(mIntroChapter)
        {
		case INTRO_CHAPTER_MOVING:
			// During MOVING only soft key 14, the skip key handled in updateKeys, is offered.
			Toolkit.setSoftKey(14, 3);
			break;
		default:
			Toolkit.setSoftKey(15, 0);
			Toolkit.setSoftKey(14, 0);
			break;
        }
    }

    public void unload() {
        // Drops the sprites and the character info reference, so the Intro cannot be drawn or
        // updated until load runs again.
        mIntroGraphics = null;
        mCharacterInfo = null;
    }

}
