/*
 * Runs the artifact progress screen as a small phase machine of NONE, PREPARE, NORMAL and END.
 * initialize loads the sprites, and showArtifactScreen builds the progress label and picks the
 * start phase. logicUpdate then advances the phases and animations, and doDraw paints only while
 * the phase is NORMAL. Opened from gameplay, the screen waits a fixed time, plays the newest
 * item's animation and then, if every artifact is found, animates the full background. END drops
 * the sprite references and makes logicUpdate return 2, so initialize must run again before the
 * next show.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class ArtifactScreen
{

	public static final int ARTIFACT_SCREEN_PHASE_NONE        = 0;
	public static final int ARTIFACT_SCREEN_PHASE_PREPARE     = 1;
	public static final int ARTIFACT_SCREEN_PHASE_NORMAL      = 2;
	public static final int ARTIFACT_SCREEN_PHASE_END         = 3;
	/**
	 * Measured in the same units as the timeElapsed passed to logicUpdate.
	 */
	private static final int ARTIFACT_TIMER_TO_SHOW_FULL_SCREEN = 700;


	/**
	 * Must cover every index constant below, from 0 to 10.
	 */
	private static final int ARTIFACT_GRAPHICS_AMOUNT     = 11;
	
	private static final int ARTIFACT_BG_INDEX             = 0;
	private static final int ARTIFACT_FULL_BG_INDEX        = 1;
	private static final int ARTIFACT_ITEM_INDEX           = 2;
	private static final int ARTIFACT_TB_TOP_HEADER        = 3;
	private static final int ARTIFACT_TB_TOPLEFT_HEADER    = 4;
	private static final int ARTIFACT_TB_TOPRIGHT_HEADER   = 5;
	private static final int ARTIFACT_TB_BOTTOM            = 6;
	private static final int ARTIFACT_TB_BOTTOM_LEFT       = 7;
	private static final int ARTIFACT_TB_BOTTOM_RIGHT      = 8;
	private static final int ARTIFACT_TB_LEFT              = 9;
	private static final int ARTIFACT_TB_RIGHT             = 10;

	private SpriteObject[] mArtifactGraphics;
	/**
	 * Built here with its own SpriteObject, so its animation frame is independent of the static
	 * item icon at ARTIFACT_ITEM_INDEX.
	 */
	private SpriteObject mArtifactCurrentItemGraphic;

	private int mArtifactScreenPhase  = ARTIFACT_SCREEN_PHASE_NONE;
	private int mArtifactTimer;

	/**
	 * True when opened from the menu, which skips the wait and the item animation.
	 */
	private boolean mScreenRequestedFromMenu;

	public void initialize()
	{
		mArtifactScreenPhase  = ARTIFACT_SCREEN_PHASE_NONE;
		mArtifactTimer        = 0;
		mArtifactGraphics     = new SpriteObject[ ARTIFACT_GRAPHICS_AMOUNT ];

		mArtifactGraphics[ARTIFACT_BG_INDEX]            = ResourceManager.getAnimation(393236);
		mArtifactGraphics[ARTIFACT_FULL_BG_INDEX]       = ResourceManager.getAnimation(458770);
		mArtifactGraphics[ARTIFACT_ITEM_INDEX]          = ResourceManager.getAnimation(393237);
		// The static item icon is parked on its last frame so it draws as a completed artifact.
		mArtifactGraphics[ARTIFACT_ITEM_INDEX].setAnimationFrame( mArtifactGraphics[ARTIFACT_ITEM_INDEX].getFrameCount() - 1); 
		mArtifactCurrentItemGraphic                     = new SpriteObject( DavinciUtilities.loadAnimation(393237, true));
		mArtifactCurrentItemGraphic.setAnimationFrame( mArtifactCurrentItemGraphic.getFrameCount() - 1);
		mArtifactCurrentItemGraphic.setAnimationFrame( 0 );
		mArtifactGraphics[ARTIFACT_TB_TOP_HEADER]       = ResourceManager.getAnimation(393223);
		mArtifactGraphics[ARTIFACT_TB_TOPLEFT_HEADER]   = ResourceManager.getAnimation(393224);
		mArtifactGraphics[ARTIFACT_TB_TOPRIGHT_HEADER]  = ResourceManager.getAnimation(393225);
		mArtifactGraphics[ARTIFACT_TB_BOTTOM]           = ResourceManager.getAnimation(393219);
		mArtifactGraphics[ARTIFACT_TB_BOTTOM_LEFT]      = ResourceManager.getAnimation(393220);
		mArtifactGraphics[ARTIFACT_TB_BOTTOM_RIGHT]     = ResourceManager.getAnimation(393218);
		mArtifactGraphics[ARTIFACT_TB_LEFT]             = ResourceManager.getAnimation(393221);
		mArtifactGraphics[ARTIFACT_TB_RIGHT]            = ResourceManager.getAnimation(393217);
		
	}
	
	public void showArtifactScreen(boolean inMenu)
	{
	 	// For example, 3 found out of 5 levels substitutes "3" and "5" into text 65711.
	 	Game.smArtifactScreenStrings[1] = Toolkit.replaceParameters( Toolkit.getText(65711), new String[]{""+(int)Game.smArtifactsFound,""+Tuner.ARTIFACT_LEVELS.length} );

		mScreenRequestedFromMenu = inMenu;
		if (mScreenRequestedFromMenu)
		{
			// From the menu nothing animates: the item and, when all are found, the full
			// background jump to their final frames, and the screen starts directly in NORMAL.
			mArtifactCurrentItemGraphic.setAnimationFrame(mArtifactCurrentItemGraphic.getFrameCount() - 1);
			if (Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length )
			{
				mArtifactGraphics[ARTIFACT_FULL_BG_INDEX].setAnimationFrame(mArtifactGraphics[ARTIFACT_FULL_BG_INDEX].getFrameCount() - 1);
			}
			mArtifactScreenPhase = ARTIFACT_SCREEN_PHASE_NORMAL;
		}
		else
		{
			// From gameplay, PREPARE lasts exactly one logicUpdate before NORMAL.
			mArtifactScreenPhase = ARTIFACT_SCREEN_PHASE_PREPARE;
		}
	}

	public int getArtifactScreenPhase()
	{
		return mArtifactScreenPhase;
	}

	public void setArtifactScreenPhase(int phase )
	{
		mArtifactScreenPhase = phase;
	}

	/*
	 * Do the game logic.
	 */
	public int logicUpdate(int timeElapsed)
	{
		// Returns 0 while the screen runs, and 2 only on the update that handles END.
		int result = 0;
		if (mArtifactScreenPhase == ARTIFACT_SCREEN_PHASE_NONE)
		{ 
		} 
		else
		if (mArtifactScreenPhase == ARTIFACT_SCREEN_PHASE_PREPARE)
		{
			mArtifactScreenPhase =  ARTIFACT_SCREEN_PHASE_NORMAL ;

		}
		else  
		if (mArtifactScreenPhase == ARTIFACT_SCREEN_PHASE_NORMAL)
		{
			if (mScreenRequestedFromMenu)
			{
				mArtifactGraphics[ARTIFACT_FULL_BG_INDEX].logicUpdate(timeElapsed);

			}
			else
			if (mArtifactTimer < ARTIFACT_TIMER_TO_SHOW_FULL_SCREEN )
			{
				// mArtifactTimer is reset only in initialize. With 16-unit ticks, the 44th update
				// reaches 704, and the 45th is the first to advance the item animation.
				mArtifactTimer += timeElapsed;
			}
			else
			{
				if ( !  mArtifactCurrentItemGraphic.isFinishedAnimation() )
				{
					mArtifactCurrentItemGraphic.logicUpdate(timeElapsed);
				}
				else
				{
					// Once the item animation finishes, the full background animates only when
					// every artifact level has been found.
					if (Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length)
					{
						mArtifactGraphics[ARTIFACT_FULL_BG_INDEX].logicUpdate(timeElapsed);
					}


				}
			}
		}
		else
		if (mArtifactScreenPhase == ARTIFACT_SCREEN_PHASE_END)
		{
			// After this update the phase is NONE, so doDraw paints nothing and no freed array is
			// touched until initialize reloads it.
			mArtifactCurrentItemGraphic.setAnimationFrame(mArtifactCurrentItemGraphic.getFrameCount() - 1);
			mArtifactScreenPhase = ARTIFACT_SCREEN_PHASE_NONE;


			mArtifactCurrentItemGraphic   = null;
			mArtifactGraphics = null;
			// Tells the caller the screen has closed.
			result = 2;
		}
		return result;
	}

	public void doDraw(Graphics g)
	{
		if (mArtifactScreenPhase == ARTIFACT_SCREEN_PHASE_NORMAL)
		{
			// x and y are the screen centre; the backgrounds and slot icons are placed 110 pixels
			// above it.
			int halfWidth = Toolkit.getScreenWidth() >> 1;
			int halfHeight = Toolkit.getScreenHeight() >> 1;

			int x = halfWidth;
			int y = halfHeight;

	        // Draw main dialogue area.
			g.setColor(0x904C23);
			g.fillRect(GameEngine.smTextAreaX, GameEngine.smTextAreaY, GameEngine.smTextAreaW, GameEngine.smTextAreaH);
	        
	        // Top and bottom border.
	        for(int c = GameEngine.smTextAreaX; c < (GameEngine.smTextAreaX + GameEngine.smTextAreaW); c += mArtifactGraphics[ARTIFACT_TB_TOP_HEADER].getWidth()) 
	        {
	        	mArtifactGraphics[ARTIFACT_TB_TOP_HEADER].draw(g, c, GameEngine.smTextAreaY);
	        	mArtifactGraphics[ARTIFACT_TB_BOTTOM].draw(g, c, (GameEngine.smTextAreaY + GameEngine.smTextAreaH));
	        }

	        // Left and right border.
	        for(int c = GameEngine.smTextAreaY; c < (GameEngine.smTextAreaY + GameEngine.smTextAreaH); c += mArtifactGraphics[ARTIFACT_TB_LEFT].getHeight()) 
	        {
	        	// The side edges are tiled downward in steps of the left piece's height. The last
	        	// tile may run past the text area's bottom, as the top and bottom tiles may past
	        	// its right side.
	        	mArtifactGraphics[ARTIFACT_TB_LEFT].draw(g, GameEngine.smTextAreaX, 	  c);
	        	mArtifactGraphics[ARTIFACT_TB_RIGHT].draw(g, (GameEngine.smTextAreaX + GameEngine.smTextAreaW), c);
	        }

	        // 4 Corners.
	        mArtifactGraphics[ARTIFACT_TB_TOPLEFT_HEADER].draw(g, GameEngine.smTextAreaX, GameEngine.smTextAreaY);
	        // The corners are drawn after the edges, so they paint over the edge tiles where these
	        // meet.
	        mArtifactGraphics[ARTIFACT_TB_TOPRIGHT_HEADER].draw(g, (GameEngine.smTextAreaX + GameEngine.smTextAreaW), GameEngine.smTextAreaY);
	        mArtifactGraphics[ARTIFACT_TB_BOTTOM_LEFT].draw(g, GameEngine.smTextAreaX, (GameEngine.smTextAreaY + GameEngine.smTextAreaH));
	        mArtifactGraphics[ARTIFACT_TB_BOTTOM_RIGHT].draw(g, (GameEngine.smTextAreaX + GameEngine.smTextAreaW), (GameEngine.smTextAreaY + GameEngine.smTextAreaH));

			// Draw bg
			if ( Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length  && mScreenRequestedFromMenu)
			{
				// From the menu with all artifacts found, the completed background replaces the
				// per-slot icons at once.
				mArtifactGraphics[ARTIFACT_FULL_BG_INDEX].draw(g, x,y-110);
			}
			else
			if ( Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length  && mArtifactCurrentItemGraphic.isFinishedAnimation())
			{
				// From gameplay, the completed background appears only after the newest item's
				// animation has finished.
				mArtifactGraphics[ARTIFACT_FULL_BG_INDEX].draw(g, x,y-110);
			}
			else
			{
				mArtifactGraphics[ARTIFACT_BG_INDEX].draw(g, x,y-110);
				// With 3 found this is 2. While animating, slots 0 and 1 show the static icon and
				// slot 2 the animated item. Once finished, slots 0 to 2 are all static.
				int lastArtifactFoundIndex = (Game.smArtifactsFound -1);
				for (int c=0;c<Tuner.ARTIFACT_LEVELS.length;c++)
				{
					// Each slot's position comes from collision box c of the background sprite, so
					// that sprite needs at least ARTIFACT_LEVELS.length boxes.
					int iconX = x+mArtifactGraphics[ARTIFACT_BG_INDEX].getCollisionBox(c).getX();
					int iconY = y - 110 + mArtifactGraphics[ARTIFACT_BG_INDEX].getCollisionBox(c).getY() ;

					if ( mArtifactCurrentItemGraphic.isFinishedAnimation() )
					{
						if (c < Game.smArtifactsFound  ) mArtifactGraphics[ARTIFACT_ITEM_INDEX].draw(g, iconX, iconY);
												   else break;
					}
					else
					{
						if (c < lastArtifactFoundIndex)
						{
							mArtifactGraphics[ARTIFACT_ITEM_INDEX].draw(g, iconX, iconY);
						}
						else
						if (c == lastArtifactFoundIndex)
						{
							mArtifactCurrentItemGraphic.draw(g, iconX, iconY);
							break;
						}
					}

				}

			}

			// Label below the dialogue area.
			int nLabelY = (GameEngine.smTextAreaY + GameEngine.smTextAreaH + (GameEngine.smTitleBarImageFont.getHeight() >> 1));
			// The label sits half a font height below the text area. 33 equals HCENTER | BOTTOM in
			// the MIDP Graphics anchor constants.
			GameEngine.smTitleBarImageFont.drawString(g, Game.smArtifactScreenStrings[1], halfWidth,nLabelY+0, 33 );
		}		  
	}
}
