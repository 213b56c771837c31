package com.talriro.androiddynamite;

/**
 * The game engine.
 */
public class GameEngine
{
	//=================================================================================================
	// GLOBAL VARIABLES 
	//-------------------------------------------------------------------------------------------------
	// graphics and levels
	public static LevelMine smLevel;
	
	public static ImageFont smTitleBarImageFont;
	public static ImageFont smTextImageFont;
	public static ImageFont smSelectionImageFont;
	
	public static SpriteObject mHudBackpack;
	public static SpriteObject mHudBackpackFull;
	public static SpriteObject mHudBackpackOpen;
	public static SpriteObject mHudBackpackGold;
	public static SpriteObject mHudBackpackMask;
	public static SpriteObject mHudBackpackClose;
	
	public static SpriteObject mHudNumbersSmall;
	public static SpriteObject mHudNumbersBig;
	public static SpriteObject mHudNumbersBigRed;
	
	//=================================================================================================
	// MEMBER VARIABLES (SORTED BY CLASSNAME)
	//-------------------------------------------------------------------------------------------------
	private CharacterInfo mCharacterInfo;
	
	private Collapses mCollapses;
	private Creatures mCreatures;
	
	private LavaIceGas mLavaIceGas;
	
	private ParticleSystem mParticles;
	
	private ScrollingMap mScrollingMap;
	
	/// The instance of the player.
	public Player mPlayer;
	
	private SpriteObject mCamera;
	private SpriteObject mGraphicalBackground;
	
	private SpriteObject mHudGradient;
	private SpriteObject mHudTurnsMeter;
	private SpriteObject mHudTurnsMeterFilled;
	private SpriteObject mHudGoalDisappear;
	private SpriteObject mHudGoalAppear;
	private SpriteObject mHudMoneyBar;
	private SpriteObject mHudMoneyBarFilled;
	private SpriteObject mHudMoneyBarExpences;
	
	private SpriteObject mPandoraBoxBad;
	private SpriteObject mPandoraBoxGood;
	
	private SpriteObject mPandoraBoxPanelClose;
	private SpriteObject mPandoraBoxPanelOpen;
	
	private SpriteObject mResultScreenStarGraphic;
	
	private SpriteObject mScrollingArrowLeft;
	private SpriteObject mScrollingArrowRight;
	private SpriteObject mScrollingArrowUp;
	private SpriteObject mScrollingArrowDown;
	private SpriteObject mScrollingArrowLeftPressed;
	private SpriteObject mScrollingArrowRightPressed;
	private SpriteObject mScrollingArrowUpPressed;
	private SpriteObject mScrollingArrowDownPressed;
	
	private SpriteObject mSupportPreview;
	private SpriteObject mSupplyBoxFadeInGraphic;
	private SpriteObject mSupplyBoxFadeOutGraphic;
	
	private SpriteObject mTrappedMinerSprite;
	private SpriteObject mTutorialMarker;
	
	private SpriteObject mWalkingDestinationSprite;
	private SpriteObject mWalkingDestinationSpriteConfirm;
	private SpriteObject mWalkingDestinationSpriteDisappear;
	
	private SpriteObject[] mBriefingScreenGraphics;
	private SpriteObject[] mResultScreenGraphics;
	private SpriteObject[] mResultScreenStar2Graphic;
	
	private MenuObject briefLevelMenu;
	private MenuObject statusScreenMenu;
	
	private TextBox mTextBox;
	
	private String[] starString;

	private String mMilestone1String;
	private String mMilestone2String;
	private String mMilestone3String;
	
	private boolean mBonusGoalsFoundArtifact;
	private boolean mBonusGoalsFoundDepth;
	private boolean mBonusGoalsFoundMiners;
	private boolean mBonusGoalsFoundSurface;
	private boolean mPressingScrollingArrowDown;
	private boolean mPressingScrollingArrowLeft;
	private boolean mPressingScrollingArrowRight;
	private boolean mPressingScrollingArrowUp;
	private boolean mPlayerHurtThisTurn;
	private boolean mQuickGameBestScore;
	private boolean mReturningFromPause;
	public boolean mShowMineStatus;
	
	private byte mLevelStars;
	
	private int mCameraDestX;
	private int mCameraDestY;
	private int mCameraX;
	private int mCameraY;
	private int mCurrentLevel;
	private int mGameState;
	
	private int[]   mTutorialIndex;
	private int[]   mTutorialKeys;
	
	private int[][] mTrappedMiners;
	
	private int[][] mLevelGoalValues;
	
	private int mCurrentTutorial;

	private int xPos;
	private int yPOs;
	
	private boolean[] mTutorialStayOnScreen;

	private int[] mTutorialType;

	private String[] mTutorialStrings;

	private String mLevelGoalCheckPointGoldString;
	private String mLevelGoalDepthString;
	private String mLevelGoalGoldString;
	private String mLevelGoalGoldTargetString;
	private String mLevelGoalMinersString;
	private String mLevelGoalTotalGoldString;

	
	//=================================================================================================
	// IMPLEMENTATION
	//-------------------------------------------------------------------------------------------------
	/** 
	 * Checks if the player is allowed to be hurt this turn.
	 * If the player is allowed, he/she looses one bag of gold and other stuff here.
	 * @param damage how much damage the player receives
	 * @return false if the player could not be hurt, else true */
	private boolean hurtPlayer(int damage)
	{
		/* No more than one infringement per turn is allowed. And don't damage the player if he's in invincibility mode */
		if (mPlayerHurtThisTurn || mPlayer.isHurt())
			return true;
		else
			if (mPlayer.hurt(mCreatures)) //damage the player
			{
				mPlayerHurtThisTurn = true; //set a marker so the player won't receive double damage
				
				cancelWalkingDistance(); //Stop the player from walking
				
				Toolkit.vibrate(1000); //Vibrate the device
				
				if (mPlayer.getNumberOfChunksInBag() > 0) //If the player has gold, let the gold fly out from the player
				{
					// Add some gold particle effects in the middle of the player's tile (tiles are 80 pixels wide)
					mParticles.addGold(	(mPlayer.getTileX() * 80) + 80 / 2,
										(mPlayer.getTileY() * 80) + 80 / 2);
					// The particle is placed half the player's height above getY(), and it carries
					// the negated damage value.
					mParticles.add(12, mPlayer.getX(), mPlayer.getY() - (mPlayer.getHeight() / 2), -damage);
					
					// Only one chunk is lost per hit, and only when the bag holds at least one.
					mPlayer.removeGoldFromGoldBag(1);
				}
				// Damage was applied here. The early return above also gives true, so false only
				// means that mPlayer.hurt declined the hit.
				return true;
			}
			else
				return false;
	}

	/** 
	 * Loads all the graphics needed in the game. */
	private void initGraphics()
	{
		// Load scrolling arrows
		mScrollingArrowLeft  			= ResourceManager.getAnimation(393300);
		mScrollingArrowRight  			= ResourceManager.getAnimation(393301);
		mScrollingArrowUp  				= ResourceManager.getAnimation(393302);
		mScrollingArrowDown  			= ResourceManager.getAnimation(393303);
		mScrollingArrowLeftPressed  	= ResourceManager.getAnimation(393304);
		mScrollingArrowRightPressed 	= ResourceManager.getAnimation(393305);
		mScrollingArrowUpPressed		= ResourceManager.getAnimation(393306);
		mScrollingArrowDownPressed 		= ResourceManager.getAnimation(393307);
		
		// Clearing the pressed flags keeps an arrow from staying pressed after the graphics are
		// reloaded.
		mPressingScrollingArrowLeft  = false;
		mPressingScrollingArrowRight = false;
		mPressingScrollingArrowUp    = false;
		mPressingScrollingArrowDown  = false;		
		
		// Character resources are reloaded only on a fresh start, not when coming back from pause.
		if (!mReturningFromPause) 
		// Load the character options helmet, clothes etc?
		{
			mCharacterInfo.loadResources();
		}
		
		mSupportPreview			= ResourceManager.getAnimation(393308);
		mWalkingDestinationSprite = ResourceManager.getAnimation(458805);
		mWalkingDestinationSpriteConfirm = ResourceManager.getAnimation(458806);
		mWalkingDestinationSpriteDisappear = ResourceManager.getAnimation(458807);
		
		mHudGradient	= ResourceManager.getAnimation(393407);
		
		mHudTurnsMeter 			= ResourceManager.getAnimation(393309);
		mHudTurnsMeterFilled 	= ResourceManager.getAnimation(393310);
		mHudTurnsMeter.setAnimation(0, 0, true);
		
		mHudGoalAppear		= ResourceManager.getAnimation(458761);
		mHudGoalAppear.setAnimation(0, 1, false);
		
		mHudGoalDisappear	= ResourceManager.getAnimation(458760);
		mHudGoalDisappear.setAnimation(0, 1, false);
		
		mHudMoneyBar		 	= ResourceManager.getAnimation(393317);
		mHudMoneyBarFilled 		= ResourceManager.getAnimation(393318);
		mHudMoneyBarExpences 	= ResourceManager.getAnimation(393319);
		
		mHudNumbersBig			= ResourceManager.getAnimation(393320);
		mHudNumbersBigRed		= ResourceManager.getAnimation(393321);
		mHudNumbersSmall		= ResourceManager.getAnimation(393322);
		
		mHudBackpack  	 		= ResourceManager.getAnimation(393311);
		mHudBackpackGold   	 	= ResourceManager.getAnimation(393312);
		mHudBackpackMask  	 	= ResourceManager.getAnimation(393313);
		mHudBackpackClose  	 	= ResourceManager.getAnimation(393314);
		mHudBackpackFull  	 	= ResourceManager.getAnimation(393315);
		mHudBackpackFull.setAnimation(0, 0, true);
		mHudBackpackOpen  	 	= ResourceManager.getAnimation(393316);
		mHudBackpackOpen.setAnimation(0, 0, true);
		
		mPandoraBoxGood 		= ResourceManager.getAnimation(393323);
		mPandoraBoxBad			= ResourceManager.getAnimation(393324);
		mPandoraBoxPanelOpen	= ResourceManager.getAnimation(393325);
		mPandoraBoxPanelClose	= ResourceManager.getAnimation(393326);
		
		mTrappedMinerSprite = ResourceManager.getAnimation(393327);
		
		mSupplyBoxFadeInGraphic = new SpriteObject(DavinciUtilities.loadAnimation(393328, false));
		mSupplyBoxFadeOutGraphic = new SpriteObject(DavinciUtilities.loadAnimation(393329, false));
		
		mCamera = new SpriteObject(DavinciUtilities.loadAnimation(458804));
		
		// result screen graphics
		initResultScreenGraphics();
		initTextBox3Graphics();
	}

	/** 
	 * This method creates a menu obect, based on the level and the bonus goals achieved. */
	private void initLevelBriefingMenuObject() 
	{
		briefLevelMenu= new MenuObject();
		// Slots 0..12 are used below. Slots 3, 5 and 7 need mBriefingScreenGraphics to hold at
		// least three entries.
		briefLevelMenu.setScreen(1, 13, 3);
		briefLevelMenu.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
		briefLevelMenu.setStyle(8);
		
		briefLevelMenu.setItem(0, 1, Game.smLevelBriefingStrings[0], null, -1);
		briefLevelMenu.setItem(1, 1, "", null, -1);
		briefLevelMenu.setItem(2, 1, mMilestone1String, null, -1);
		briefLevelMenu.setItemDvc(3, 1, null, mBriefingScreenGraphics[0], -1);
		briefLevelMenu.setItem(4, 1, mMilestone2String, null, -1);
		briefLevelMenu.setItemDvc(5, 1, null, mBriefingScreenGraphics[1], -1);
		briefLevelMenu.setItem(6, 1, mMilestone3String, null, -1);
		briefLevelMenu.setItemDvc(7, 1, null, mBriefingScreenGraphics[2], -1);
		
		if (mBonusGoalsFoundDepth || mBonusGoalsFoundMiners || mBonusGoalsFoundArtifact || mBonusGoalsFoundSurface)
		{
			briefLevelMenu.setItem(8, 1, Game.smLevelBriefingStrings[1], null, -1);
			
			if (smLevel.getGoalMineDepth() > 0)
				briefLevelMenu.setItem(9, 1, Game.smLevelBriefingStrings[2], null, -1);
			if (mTrappedMiners.length > 0)
				briefLevelMenu.setItem(10, 1, Game.smLevelBriefingStrings[3], null, -1);
			if (Game.smLevelArtifacts != null)
			{
				// Several matching entries would just set slot 11 again with the same string.
				for (byte j = 0; j < Tuner.ARTIFACT_LEVELS.length; j++)
					if (Tuner.ARTIFACT_LEVELS[j] == mCurrentLevel && Game.smLevelArtifacts[j] == 0)
						briefLevelMenu.setItem(11, 1, Game.smLevelBriefingStrings[4], null, -1);
			}
			if (smLevel.getGoalReachingSurfaceNeeded())
				briefLevelMenu.setItem(12, 1, Game.smLevelBriefingStrings[5], null, -1);
		} 
		
        // The menu is sized to 4/5 of the screen width and 4/5 of the height above the soft keys.
        // For example, a 240 wide screen gives a width of 192.
        briefLevelMenu.setSize((Toolkit.getScreenWidth() << 2) / 5, (((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) << 2) / 5));
        briefLevelMenu.setVisible();
        //center the menu on the screen
        xPos= (Toolkit.getScreenWidth() - briefLevelMenu.getWidth()) >> 1;
        yPOs= (Toolkit.getScreenHeight() - briefLevelMenu.getHeight()) >> 1;
	}
	
	/** 
	 * Initializes all the necessary graphics for the result screen */
	private void initResultScreenGraphics()
	{
		// The order matters: the status screen uses index 5 for a passed level or quick game and
		// index 6 for a failed level.
		mResultScreenGraphics = new SpriteObject[] {
			ResourceManager.getAnimation(393330),
			ResourceManager.getAnimation(393331),
			ResourceManager.getAnimation(393332),
			ResourceManager.getAnimation(393333),
			ResourceManager.getAnimation(393334),
			ResourceManager.getAnimation(393382),
			ResourceManager.getAnimation(393335)};
		
		mResultScreenStarGraphic = ResourceManager.getAnimation(393336);
		mGraphicalBackground = ResourceManager.getAnimation(393337);
	}
	
	/** 
	 * Loads the star strings. */
	private void initStarStrings()
	{
		// The strings are loaded once, and later calls keep the first ones.
		if((starString == null))
		{
			starString = new String[3];
			starString[0] = Toolkit.getText(98);
			starString[1] = Toolkit.getText(99);
			starString[2] = Toolkit.getText(100);
		}
	}
	
	/** 
	 * This method creates a menu object for the first status screen. */
	private void initStatusScreenMenuObject() 
	{
		statusScreenMenu= new MenuObject();
		// Slots 0..22 are available, and the goal cases below write into fixed slots. Case 0 and
		// case 6 both use result string 14 as their label.
		statusScreenMenu.setScreen(1, 23, 3);
		statusScreenMenu.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
		statusScreenMenu.setStyle(8);
		
		if (isQuickGame())
		{
			if (mShowMineStatus)
			{
				// In a quick game the gold string comes from column 1 while showing mine status,
				// and from column 2 otherwise. Outside quick games, the mine-status view leaves
				// mLevelGoalGoldString as it was.
				mLevelGoalGoldString = Utils.getMoneyToString(mLevelGoalValues[0][1], true);
				statusScreenMenu.setItem(0, 1, Game.smStatusScreenTitle, null, -1);
			}
			else
			{
				mLevelGoalGoldString = Utils.getMoneyToString(mLevelGoalValues[0][2], true);
				statusScreenMenu.setItem(0, 1, Game.smResultScreenStrings[12], null, -1);	
			}
		}
		else
		{
			if (mShowMineStatus)
			{
				statusScreenMenu.setItem(0, 1, Game.smStatusScreenTitle, null, -1);
			}
			else
			{
				mLevelGoalGoldString = Utils.getMoneyToString(mLevelGoalValues[0][2], true);
				if (mLevelStars > 0) 
					statusScreenMenu.setItem(0, 1, Game.smResultScreenStrings[0], null, -1);
				else
					statusScreenMenu.setItem(0, 1, Game.smResultScreenStrings[1], null, -1);
			}
		}
		statusScreenMenu.setItem(1, 1, "", null, -1);
		
		//special case if this is a quick game -> get the level's maxDepth
		if (isQuickGame())
		{
			// Quick games overwrite row 3 with goal type 7 and the map depth. That replaces
			// whatever goal row 3 held, and it needs mLevelGoalValues to have at least four rows.
			// The loop below then shows it through case 7.
			mLevelGoalValues[3][0]= 7;
			mLevelGoalValues[3][1]= getQuickGameMapDepth();
		}
		
		for (byte i = 0; i < mLevelGoalValues.length; i++)
		{
			switch (mLevelGoalValues[i][0])
			{
					case 0:
						statusScreenMenu.setItem(2, 1, Game.smResultScreenStrings[14], null, -1);
						statusScreenMenu.setItem(3, 1, mLevelGoalGoldString, null, -1);
						
						// The gold target is listed only for a failed level that is not a quick
						// game.
						if (mLevelStars > 0 || isQuickGame()) break;
						statusScreenMenu.setItem(4, 1, Game.smResultScreenStrings[3], null, -1);
						statusScreenMenu.setItem(5, 1, mLevelGoalGoldTargetString, null, -1);
						break;
					case 1:
						statusScreenMenu.setItem(12, 1, Game.smResultScreenStrings[5], null, -1);
						statusScreenMenu.setItem(13, 1, mLevelGoalDepthString, null, -1);
						break;
					case 2:
						statusScreenMenu.setItem(14, 1, Game.smResultScreenStrings[4], null, -1);
						statusScreenMenu.setItem(15, 1, mLevelGoalMinersString, null, -1);
						break;
					case 3:
						statusScreenMenu.setItem(16, 1, Game.smResultScreenStrings[6], null, -1);
						// A value of 1 in column 2 selects general string 0, and any other value
						// selects string 1.
						statusScreenMenu.setItem(17, 1, mLevelGoalValues[i][2] == 1 ? Game.smGeneralStrings[0] : Game.smGeneralStrings[1], null, -1);
						break;
					case 4:
						statusScreenMenu.setItem(18, 1, Game.smResultScreenStrings[7], null, -1);
						statusScreenMenu.setItem(19, 1, mLevelGoalValues[i][2] == 1 ? Game.smGeneralStrings[0] : Game.smGeneralStrings[1], null, -1);
						break;
					case 5:
						statusScreenMenu.setItem(6, 1, Game.smResultScreenStrings[13], null, -1);
						statusScreenMenu.setItem(7, 1, mLevelGoalCheckPointGoldString, null, -1);
						break;
					case 6:
						statusScreenMenu.setItem(8, 1, Game.smResultScreenStrings[14], null, -1);
						statusScreenMenu.setItem(9, 1, mLevelGoalTotalGoldString, null, -1);
						break;
					case 7:
						String maxDepth = Toolkit.replaceParameters(Game.smResultScreenStrings[15], new String[] { "" + mLevelGoalValues[i][1] });
						statusScreenMenu.setItem(10, 1, Game.smResultScreenStrings[5], null, -1);
						statusScreenMenu.setItem(11, 1, maxDepth, null, -1);
						break;
			}
		}
		
		//if the level was failed, display this graphic
        if (!isQuickGame() && mLevelStars <= 0)
        	statusScreenMenu.setItemDvc(20, 1, null, mResultScreenGraphics[6], -1);
        else
        	statusScreenMenu.setItemDvc(20, 1, null, mResultScreenGraphics[5], -1);
        
		//show the stars
        if (isQuickGame())
        {
	        if (mQuickGameBestScore)
	        	statusScreenMenu.setItem(21, 1, Game.smResultScreenStrings[16], null, -1);
        }
        else
        {
        	if (mLevelStars > 0)
        		statusScreenMenu.setItemDvc(21, 1, null, mResultScreenStar2Graphic[mLevelStars-1], -1);
            if (mGameState == 7)
            	statusScreenMenu.setItem(22, 1, Game.smResultScreenStrings[8+mLevelStars], null, -1);
        }
        
        // A wider box than the briefing menu: 9/10 of the width, so 240 gives 216.
        statusScreenMenu.setSize(Toolkit.getScreenWidth() * 9 / 10, ((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) << 2) / 5);
        statusScreenMenu.setVisible();
        //center the menu on the screen
        xPos= (Toolkit.getScreenWidth() - statusScreenMenu.getWidth()) >> 1;
        yPOs= (Toolkit.getScreenHeight() - statusScreenMenu.getHeight()) >> 1;
	}

	/**
	 * This method creates a TextBox.
	 * @param type the type of TextBox to be created.
	 */
	private void initTextBox(int type)
	{
		// The box takes 70% of the width and 45% of the height, with a line spacing of 1/12 of the
		// height. A 320 high screen gives a spacing of 26, since the division truncates.
		int width = (Toolkit.getScreenWidth() * 7) / 10;
		int height = (Toolkit.getScreenHeight() * 45) / 100;

		int lineSpace = Toolkit.getScreenHeight() / 12;
		int angle = 0;

		// Any previous box is replaced, and isThereATextBox reports true from here on.
		mTextBox = new TextBox(width, height, angle, lineSpace, type, 0);
		mTextBox.setSoftkey(1, 0);
	}
	
	/** 
	 * Initializes the tutorials */
	private void initTutorials()
	{
		mTutorialMarker = ResourceManager.getAnimation(393339);
		// -1 means that no tutorial is active, and a null index array means the level has no
		// tutorials loaded.
		mCurrentTutorial = -1;
		mTutorialIndex = null;
	}

	/** 
	 * This method creates a tutorial for a specific level. It extracts its area, its type and its text.
	 * 
	 * @param tuts The tutorial data.
	 * @param offsetX The horizontal tile offset added to each tutorial's area.
	 */
	private void initTutorials(ObjectLinkTutorial[] tuts, int offsetX)
	{
		// find out number of tutorials for this level
		int nTutorials = tuts.length;

		// create variables
		mTutorialIndex = new int[nTutorials];
		mTutorialType = new int[nTutorials];
		mTutorialStrings = new String[nTutorials];
		mTutorialKeys = new int[nTutorials];
		mTutorialStayOnScreen = new boolean[nTutorials];
		int[] keyValues = {
				1, 2, 3, 4,
				8, 12, 31
		};

		// tutorial info
		int index;
		for (int i = 0; i < nTutorials; i++)
		{
			// Entries of any other type keep the array defaults: index 0, type 0, key 0, a null
			// string and false.
			if (tuts[i].getType() == 0)
			{
				ObjectTutorial tutorial = tuts[i].getObjectTutorial();

				byte area[] = tutorial.getArea();
				// Tiles are indexed row by row, and offsetX shifts only the column. For example,
				// area (3,2) with offsetX 10 on a map 20 wide gives 3 + 10 + 2 * 20 = 53.
				index = area[0] + offsetX + area[1] * mScrollingMap.getLevelWidth();

				mTutorialType[i] = tutorial.getType();
				mTutorialIndex[i] = index;
				mTutorialStrings[i] = Toolkit.getText(tutorial.getTextResourceId());
				// getKeys() is used as an index into keyValues, so it must lie in 0..6.
				mTutorialKeys[i] = keyValues[tutorial.getKeys()];

				// The flag is inverted: a stored 0 means the tutorial stays on screen.
				if (tutorial.getStayOnScreen() == 0) mTutorialStayOnScreen[i] = true;
				else mTutorialStayOnScreen[i] = false;
			}
		}
	}
	
	
	/**
	 * Determines if a given point (in screen coordinates) is over the backpack.
	 * 
	 * @param mouseX	The mouse X position.
	 * @param mouseY	The mouse Y position.
	 * @return			<true> if player input is over the backpack.
	 */
	private boolean isMouseOverBackpack(int mouseX, int mouseY)
	{
		int screenW = Toolkit.getScreenWidth();
		int screenH = Toolkit.getScreenHeight();
		
		// The backpack sits at the horizontal centre of the bottom edge. For example, with screenW
		// 240, pivotX 30 and width 60, the hit area spans x 90..150. Vertically only the pivotY
		// strip above the bottom edge counts, with both ends excluded.
		return   mouseX >= (screenW / 2) - mHudBackpack.getPivotX()
			  && mouseX <= (screenW / 2) + mHudBackpack.getWidth() - mHudBackpack.getPivotX()
			  && mouseY < screenH
			  && mouseY > screenH - mHudBackpack.getPivotY();
	}

	/** 
	 * This method returns true, in case the current level is the quick game level. */
	private boolean isQuickGame()
	{
		// A quick game is recognised only by its level number.
		return mCurrentLevel == Tuner.QUICK_GAME_LEVEL;
	}
	
	/** 
	 * This method returns true, in case the game has a TextBox that is on the screen currently. */
	private boolean isThereATextBox()
	{
		return (mTextBox != null);
	}
	
	/** 
	 * Checks if there is a fatal danger around the player. This includes hot lava, wild creatures, or collapsing walls.
	 * @return true if there is any danger */
	private boolean isThereDangerAround()
	{
		// Only the four orthogonal neighbours are checked, not the diagonals and not the player's
		// own tile.
		int[] tx=new int[4], ty=new int[4];
		int i, x, y;
		
		int tileX = mPlayer.getTileX();
		int tileY = mPlayer.getTileY();
		
		tx[0]=tileX-1;		ty[0]=tileY;
		tx[1]=tileX+1;		ty[1]=tileY;
		tx[2]=tileX;		ty[2]=tileY-1;
		tx[3]=tileX;		ty[3]=tileY+1;
		
		for (i = 0; i < 4; i++)
		{
			x = tx[i];
			y = ty[i];
			
			//if a creature is around, the player should be alerted
			if (mCreatures.isCreatureInTile(x, y))
				return true;
			if (mCreatures.isCreatureGoingInTile(x, y))
				return true;
			
			int index = x + y * mScrollingMap.getLevelWidth();
			
			//if there is hot bubbling lava -> the player should be alerted
			int type = mLavaIceGas.getType(index);
			
			// Lava/ice/gas types 11, 2, 0 and 1 all count as danger, and any other type falls
			// through to the collapse check.
			if (type == 11)
				return true;
			if (type == 2)
				return true;
			if (type == 11)
				return true;
			if (type == 0)
				return true;
			if (type == 0)
				return true;
			if (type == 1)
				return true;
			
			// Checked last, so a creature or a matching type on the same tile returns first.
			if (mCollapses.isThereACollapse(index))
				return true;
		}
		
		return false;
	}
	
	/** 
	 * Moves the camera to the specified destination.
	 * @param toX the X coordinate of the destination
	 * @param toY the Y coordinate of the destination */
	private void moveCameraTo(int toX, int toY)
	{
		// Only the target is set. mCameraX and mCameraY are left alone, so the view moves toward
		// the target over later updates.
		mCameraDestX = toX;
		mCameraDestY = toY;
	}
	
	/** 
	 * Moves the camera in order to center the player in the screen.  */
	private void moveCameraToCenterPlayer()
	{
		moveCameraToCenterPoint(mPlayer.getX(), mPlayer.getY());
	}
	
	/** 
	 * Instantly moves the camera in order to center the player in the screen. The normal method of moving the camera  
	 * would make a smooth movement, but this one is a sudden one instead. */
	private void moveCameraToCenterPlayerInstant()
	{
		moveCameraToCenterPoint(mPlayer.getX(), mPlayer.getY());
		// Copying the target straight into the current position skips the smooth movement.
		mCameraX = mCameraDestX;
		mCameraY = mCameraDestY;
	}
	
	/** 
	 * Moves the camera in order to center the specified coordinates on the screen with a smooth movement 
	 * @param x the X coordinate that will be centered
	 * @param y the Y coordinate that will be centered */
	private void moveCameraToCenterPoint(int x, int y)
	{
		// The target is clamped at 0 so the view never starts left of or above the map. The far
		// edges are not clamped here. For example, x 100 on a 240 wide screen gives max(0, -20) =
		// 0.
		moveCameraTo(
				Math.max(0, x - (Toolkit.getScreenWidth() / 2)),
				Math.max(0, y - (Toolkit.getScreenHeight() / 2)));
	}
}
