/*
 * Drives one digger on an 80-pixel tile grid: a request to step in a direction (move) looks at the
 * target tile and either starts a walk, starts a dig with a set number of cracks, shows a
 * can't-dig cross, or refuses, returning an action code. logicUpdate must then run every frame: it
 * advances the current sprite, the shop button and the cross, applies cracks and their rewards
 * through updateDig, promotes the queued mNextState when an animation finishes, and interpolates
 * walks over TIME_TO_MOVE_ONE_TILE. setState resets the state timer, picks the sprite and starts
 * or stops the gold sense overlay. doDraw renders the digger, the shop button while standing on
 * shop tiles, the cross and the gold sense. Several getters (arrivedAtDestination, getDiggingCost,
 * needToAddSeconds, hasGoldBagBeenJustTotallyFilled) clear their flag when read, so each result is
 * reported once.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class Player
{
		/**
		 * Negative codes that move() returns besides -1 and the tile action codes of
		 * getActionFromTileType: DONT_COUNT_TURNS while an ongoing dig is kept, FORCE_WALK when
		 * the walk target tile has gas, GOLD_BAG_FULL when a gold tile is refused for lack of
		 * room.
		 */
		public static final int ACTION_DONT_COUNT_TURNS = -4;
	   public static final int ACTION_FORCE_WALK_TO_LOOSE_A_TURN = -3;
	   public static final int ACTION_GOLD_BAG_FULL = -2;
		/**
		 * The constructor gives the shop button this id, and logicUpdate returns it as soon as the
		 * button reports it.
		 */
		public static final int EVENT_BUTTON_SHOP_CLICKED = 101;

		// ---------------
		// ANIMATIONS
		public static final int ANIMATION_IDLE_LEFT  = 0;
	   /**
	    * Each ANIMATION value indexes both RES_IDS and mSprites, so this order must stay aligned
	    * with the resource table below.
	    */
	   public static final int ANIMATION_IDLE_RIGHT = 1;
	   public static final int ANIMATION_WALK_LEFT = 2;
	   public static final int ANIMATION_WALK_RIGHT = 3;
	   public static final int ANIMATION_CLIMB_UP = 4;
	   public static final int ANIMATION_CLIMB_DOWN = 5;
	   public static final int ANIMATION_DIG_LEFT = 6;
	   public static final int ANIMATION_DIG_RIGHT = 7;
	   public static final int ANIMATION_TURN_LEFT = 8;
	   public static final int ANIMATION_TURN_RIGHT = 9;
	   public static final int ANIMATION_STOP_LEFT = 10;
	   public static final int ANIMATION_STOP_RIGHT = 11;
	   public static final int ANIMATION_DIG_UP = 12;
	   public static final int ANIMATION_DIG_DOWN = 13;
	   public static final int ANIMATION_SLIDE_LEFT = 14;
	   public static final int ANIMATION_SLIDE_RIGHT = 15;
	   public static final int ANIMATION_HURT_LEFT = 16;
	   public static final int ANIMATION_HURT_RIGHT = 17;
		public static final int ANIMATION_HAPPY_LEFT  = 18;
	   public static final int ANIMATION_HAPPY_RIGHT = 19;

		// ---------------
		// STATE
		public static final int STATE_NONE = -1;
	   /**
	    * Code that stores "no queued state" in mNextState writes the literal -1, the same value as
	    * STATE_NONE.
	    */
	   public static final int STATE_IDLE = 0;
	   public static final int STATE_WALK = 1;
	   public static final int STATE_DIG = 2; 
	   public static final int STATE_STOPPING = 3;
	   public static final int STATE_TURNING = 4;
	   public static final int STATE_EXPLODED = 5;
	   public static final int STATE_HURT = 6;
	   public static final int STATE_HAPPY = 7;
	   
	   private final int CROSS_RENDER_TIME = 800;

	   /**
	    * A walk step interpolates position as mStateTimer climbs from 0 to this value; on ice the
	    * timer gains time twice per update, so a step takes 250, and in gas it loses half, so a
	    * step takes about 1000, in the units of logicUpdate's time.
	    */
	   private static final int TIME_TO_MOVE_ONE_TILE = 500;

	   // animation timer
	   private int mTimeToShowCurrentAnimation;
	    
	   /**
	    * mStateTimer is zeroed by setState and grows by each logicUpdate's time; walk
	    * interpolation and the gold sense delay read it.
	    */
	   private int mState;
	   private int mStateTimer;
	   /**
	    * Applied by logicUpdate once the current sprite animation finishes, then set back to -1;
	    * this chains TURNING into the requested state and STOPPING into IDLE.
	    */
	   private int mNextState;

	   /**
	    * Raised when a walk step ends or a queued state is applied, and cleared by
	    * arrivedAtDestination, which reports it once.
	    */
	   private boolean mArrivedAtDestination;

	   private ScrollingMap mScrollingMap;
	   private boolean mIsQuickGame;
	   /**
	    * Counted in chunks; isSpaceInGoldBag compares it with Tuner.MAX_GOLD_CHUNK_IN_BAG for the
	    * current backpack type.
	    */
	   private int mNumberGoldInBag;

	   /**
	    * Grows by 1000 or 2000 on the last crack of tile types 39 and 40 and stays until
	    * resetMoneyFromDiamond.
	    */
	   private int mDiamondsMoneyCollected;
	   /**
	    * Pixels subtracted from the draw Y; walking toward grass raises it by one per update up to
	    * GRASS_OFFSET_Y, walking elsewhere lowers it by one down to 0.
	    */
	   private int mGrassTileOffsetY;
	    
	   /**
	    * Pixel position: X at the horizontal centre of a tile and Y at its bottom pixel row when
	    * placed by setInTile, so dividing by the tile size gives the tile.
	    */
	   private int mPosX;
	   private int mPosY;
	   /**
	    * Start of the current walk step; interpolation runs from here toward mDestX/mDestY, and
	    * hurt picks its escape tiles around the tile of this point.
	    */
	   private int mOriginalPosX;
	   private int mOriginalPosY;
	   private int mDestX, mDestY;
	   
	   private boolean mVisible;
	    
	   /**
	    * mShopArrowPositionX holds the level pixel X of the button, -1 until doDraw finds the
	    * shop's left end on a visit.
	    */
	   private IButton mShopButton;
		private SpriteObject mShopButtonAppear;
		private SpriteObject mShopButtonDisappear;
		private SpriteObject mShopArrow;
		private boolean mShopButtonShow;
		private int mShopArrowPositionX;
	   
	   private boolean mShowCrossSimple;
	   /**
	    * mCrossTileX of -1 means no cross is shown; otherwise the cross animation plays at
	    * mCrossTileX/mCrossTileY until it finishes.
	    */
	   private int mCrossTileX, mCrossTileY,mCrossRenderTimer;
	   private boolean mGoldBagHasJustBeenTotallyFileld;
	   /**
	    * While true, move refuses every gold tile with ACTION_GOLD_BAG_FULL; emptyGoldBag and
	    * removeGoldFromGoldBag clear it.
	    */
	   private boolean mBackPackFull;
	    
	   /**
	    * Tile and direction of the current dig; direction codes are 0 up, 1 right, 2 down, 3 left,
	    * and walk steps also store their direction here.
	    */
	   private int mDiggingTileX, mDiggingTileY, mDiggingDirection;
	   /**
	    * Raised by setState(STATE_DIG) and each time the sprite animation wraps, and lowered by
	    * each crack attempt, so at most one attempt happens per loop.
	    */
	   private boolean mCanDigTheTile;
	   /**
	    * Hits left before the tile is done: move sets 4 for types 30, 54 and 57 and 1 otherwise;
	    * each crack in updateDig calls digThisTile once and lowers it.
	    */
	   private int mNumberOfCracksLeft;
		/**
		 * Sampled once when a dig starts; doWeHaveToStopDiggingBecauseWeGotAllTheGold reads it.
		 */
		private boolean mTileBeingDiggedHadGold;
		/**
		 * True from the first dig update until move cancels the dig, hurt moves the player, or
		 * tryToKeepDigging reports a dig that ended otherwise.
		 */
		private boolean mBeingDigging;
		/**
		 * Raised by any dig update that skips the crack block, so a crack also needs one such
		 * update since the previous attempt.
		 */
		private boolean mNeedToDigForThisAnimation;
		private boolean mCanStillCancelDigging;
		/**
		 * The sign carries the state: setDiggingCost stores the cost negated (pending), updateDig
		 * flips it positive (collectable) at its crack points, and getDiggingCost hands it out
		 * once.
		 */
		private int mDiggingCost;
		
		// quick game: seconds to add after digging gold
		private boolean mAddSeconds;
		
		/**
		 * Returned and cleared at the end of each logicUpdate that does not return early for the
		 * shop button.
		 */
		private int mEvent;
		
		// gold tip variables
		private boolean mGoldSenseHasBeenDrawn;
	   private boolean mShowGoldSense;
	   private int mGoldSenseValue;
		private SpriteObject mGoldSenseLeftAppear;
		private SpriteObject mGoldSenseLeftDisappear;
		private SpriteObject mGoldSenseRightAppear;
		private SpriteObject mGoldSenseRightDisappear;
		private SpriteObject mGoldSenseAppear;
		private SpriteObject mGoldSenseDisappear;
		
		/**
		 * Facing, used to pick left or right sprites; horizontal walks and digs update it, and a
		 * TURNING step is inserted when a walk goes against it.
		 */
		private boolean mLookingRight;
		
		private SpriteObject mCrossCantDig;
		private SpriteObject mCrossCantDigExceptExplosive;
		
		/**
		 * Set by showHappy and consumed by the next walk step that ends without sliding, which
		 * then plays HAPPY instead of STOPPING.
		 */
		private boolean mShowHappyWhenStops;
		
		private static final int GRASS_OFFSET_Y = 10;
	    
		/**
		 * Idle time the state timer must reach before the gold sense is drawn; its appear
		 * animations advance only once the timer is strictly past it.
		 */
		private static final int GOLD_SENSE_TIME_BEFORE_STARTING = 150;
		
	   // one resource per animation index
	   public static final int RES_IDS[] = 
		{
		 393363, // idle left
		 393364, // idle right
		 393365, // walk left
		 393366, // walk right
		 393367, // climb up
		 393368, // climb down
		 393369, // dig left
		 393370, // dig right
		 393371, // turn left
		 393372, // turn right
		 393373, // stop left
		 393374, // stop right
		 393375, // dig up
		 393376, // dig down
		 393377, // slide left
		 393378, // slide right
		 393379, // hurt left
		 393380, // hurt right
		 393381, // happy left
		 393382, // happy right
		};

		// animations indexes
		private int mCurrentSpriteIndex;

	   /*
	    * Sprites used to animate
	    */
	   SpriteObject mSprites[];

	   /**
	    * Asks the map about the tile of the current or last dig.
	    */
	   public boolean isDiggingTileSolid() 
	   {
	       return mScrollingMap.isSolidTile( mDiggingTileX, mDiggingTileY );
	   }
	    
	   /**
	    * Maps a tile type to the action code move returns after starting a dig; for types 30, 31
	    * to 37, 39 to 43 and 57 the code equals the Tuner.TURNS_TIME index setTimeToSeeAnimation
	    * picks, so 33 gives 6 in both. Unlisted types give -1.
	    */
	   private int getActionFromTileType( int type )
	   {
	       int action = -1;
	        
	       switch ( type )
	       {
		        case 30:
		        case 54:
		        case 57: action = 16; break;
		        
		        case 31: action = 4; break;
		        
		        case 32: action = 5; break;
		        
		        case 33: action = 6; break;
		        
		        case 34: action = 7; break;
		        
		        case 35:
		        case 38: action = 8; break;
		        
		        case 36: action = 9; break;
		        
		        case 37: action = 10; break;
		        
		        case 39:
		        case 48:
		        case 49:
		        case 50: action = 11; break;
		        
		        case 40: action = 12; break;
		        
		        case 41:
		        case 58: action = 13; break;
		        
		        case 42:
		        case 53: action = 14; break;
		        
		        case 43: action = 15; break;
		        
		     default:
		            break;
	       }
	        
	       return action;
	   }
	    
	   /**
	    * Horizontal centre of the tile: tile 3 gives 3 * 80 + 40 = 280.
	    */
	   public int getPosXFromTileX( int tilex )
	   {
	      return tilex * 80 + ( 80 >> 1 );
	   }
	    
	   /**
	    * Bottom pixel row of the tile: tile 3 gives 4 * 80 - 1 = 319, and 319 / 80 is 3 again, so
	    * getTileY stays on the same row.
	    */
	   public int getPosYFromTileY( int tiley )
	   {
	      return ( tiley + 1 ) * 80 - 1;
	   }

	   /*
	    * Constructor.
	    */
	   public Player( ScrollingMap scrollingMap, boolean quickGame )
	   {
			// The map is stored and loadResources runs before reset, because reset calls setState,
			// which selects a sprite from mSprites, starts the gold sense sprites and asks the map
			// for the level size.
			mScrollingMap = scrollingMap;
		     
		   	mIsQuickGame = quickGame;
		   	
		   	loadResources();
		   	
			int itemsIM[] = { 458838, 458839 };
	   	// Created off screen at -100, -100; doDraw moves it above the player while standing on
	   	// shop tiles.
	   	mShopButton = new IconButton( -100 , -100, itemsIM, EVENT_BUTTON_SHOP_CLICKED, 0, 0 );
		   reset();
	   }
	   
	   /**
	    * Loads one sprite per RES_IDS entry at the same index, so mCurrentSpriteIndex can address
	    * both arrays, followed by the cross, gold sense and shop sprites.
	    */
	   private void loadResources()
	   {
	   	// load the player animations
			mSprites = new SpriteObject[RES_IDS.length];
			
	   	for ( int i = RES_IDS.length - 1; i >= 0 ; i--  )
	   	{
	   		mSprites[i] = ResourceManager.getAnimation( RES_IDS[i] );
	   	}
	   	
	   	mCrossCantDig = ResourceManager.getAnimation( 393384 );
	   	mCrossCantDigExceptExplosive = ResourceManager.getAnimation( 393385 );
	   	
	   	// create gold sense sprites
	   	mGoldSenseLeftAppear = ResourceManager.getAnimation( 393386 );
	   	mGoldSenseLeftDisappear = ResourceManager.getAnimation( 393387 );
	   	mGoldSenseAppear = ResourceManager.getAnimation( 393389 );
	   	mGoldSenseDisappear = ResourceManager.getAnimation( 393388 );
	   	mGoldSenseRightAppear = ResourceManager.getAnimation( 393390 );
	   	mGoldSenseRightDisappear = ResourceManager.getAnimation( 393391 );
	   	
	   	// load shop sprites
	   	mShopButtonAppear = ResourceManager.getAnimation( 458841 );
	   	// The appear animation is armed to play once; doDraw re-arms it whenever the player is
	   	// away from the shop.
	   	mShopButtonAppear.setAnimation( 0, 1, true );
	   	mShopButtonDisappear = ResourceManager.getAnimation( 458840 );
	   }
	   
	   /**
	    * Restores the starting values; setState(STATE_IDLE) here also starts the gold sense for
	    * the first idle period.
	    */
	   private void reset()
	   {
	   	mLookingRight = true;
	   	mShopArrowPositionX = -1;
	   	mShopButtonShow = false;
	   	mShowHappyWhenStops = false;
	   	
	      mBackPackFull = false;
	       
	      // -1 keeps logicUpdate's dig-time countdown switched off until a dig sets a time.
	      mTimeToShowCurrentAnimation = -1;
	      mCurrentSpriteIndex = 0;
	        
	      setState( STATE_IDLE );
	      mStateTimer = 0;
	        
	      setVisible( true );
	        
	      mArrivedAtDestination = false;
	      mNumberGoldInBag = 0;
	      mDiamondsMoneyCollected = 0;
	      mNextState = -1;
	      mGrassTileOffsetY = 0;
	      mEvent = -1;
	      
		   mDiggingCost = -1;
	      
	      // cross
	      mCrossTileX = -1;
	      // Only mCrossTileX decides whether a cross shows, so -1 here hides any cross.
	      mCrossRenderTimer = -1;
	      
	      mAddSeconds = false;
	      
	      // gold bag
	      mGoldBagHasJustBeenTotallyFileld = false;
	      
	      mBeingDigging = false;
	   }

	   /**
	    * Chooses mCurrentSpriteIndex for the new mState from facing, dig direction or walk target;
	    * states with no case here, such as HURT, keep the previous sprite.
	    */
	   private void setCurrentSpriteIndex()
	   {
	       switch ( mState )
	       {
		        
		        case STATE_IDLE:
		        {
		           if ( mLookingRight )
		               mCurrentSpriteIndex = ANIMATION_IDLE_RIGHT;
		           else
		               mCurrentSpriteIndex = ANIMATION_IDLE_LEFT;
		        }
		        break;
		        
		        case STATE_DIG:
		        {
		           // digging up
		           if ( mDiggingDirection == 0 )
		           {
		               mCurrentSpriteIndex = ANIMATION_DIG_UP;
		           }
		           else
		           // digging down
		           if ( mDiggingDirection == 2 )
		           {
		               mCurrentSpriteIndex = ANIMATION_DIG_DOWN;
		           }
		           else
		           if ( mLookingRight )
		           {
		               mCurrentSpriteIndex = ANIMATION_DIG_RIGHT;
		           }
		           else
		           {
		               mCurrentSpriteIndex = ANIMATION_DIG_LEFT;
		           }
		            
		           // find the number of animation loop we have time to play given the digging time
		           int numberTimeToPlayAnimationTime =  mTimeToShowCurrentAnimation / mSprites[mCurrentSpriteIndex].getAnimationLength();

		           // for animation with only 2 frames, just play once
		           if ( mSprites[mCurrentSpriteIndex].getFrameCount() < 3 ) 
		           {
		               numberTimeToPlayAnimationTime = 1;   
		           }
		            
		           // For DIG, the loop count is the dig time divided by one loop's length, and the
		           // dig time is then rounded down to whole loops: 1000 with a 300-long loop gives
		           // 3 loops and 900. Sprites with fewer than 3 frames play a single loop whatever
		           // the time.
		           mSprites[mCurrentSpriteIndex].setAnimation( 0, numberTimeToPlayAnimationTime, false );
		            
		           // this is the amount of time we will be digging
		           mTimeToShowCurrentAnimation = numberTimeToPlayAnimationTime * mSprites[mCurrentSpriteIndex].getAnimationLength();
		            
		        }
		        break;
		        
		        case STATE_HAPPY:
		        {
		        	if ( mLookingRight )
		           {
		               mCurrentSpriteIndex = ANIMATION_HAPPY_RIGHT;
		           }
		           else
		           {
		               mCurrentSpriteIndex = ANIMATION_HAPPY_LEFT;
		           }
		        	
		        	mSprites[mCurrentSpriteIndex].setAnimation( 0, 1, true );
		        }
		        break;
		        
		        case STATE_STOPPING:
		        case STATE_TURNING:
		        {
		        	if ( mState == STATE_STOPPING )
		        	{
			           if ( mLookingRight )
			           {
			               mCurrentSpriteIndex = ANIMATION_STOP_RIGHT;
			           }
			           else
			           {
			               mCurrentSpriteIndex = ANIMATION_STOP_LEFT;
			           }
		        	}
		        	else
		        	{
			           if ( mLookingRight )
			           {
			               mCurrentSpriteIndex = ANIMATION_TURN_RIGHT;
			           }
			           else
			           {
			               mCurrentSpriteIndex = ANIMATION_TURN_LEFT;
			           }
		        	}
		        	mSprites[mCurrentSpriteIndex].setAnimation( 0, 1, true );
		        }
		        break;
		        
		        // Horizontal movement wins over vertical and also sets facing; a vertical step
		        // keeps the facing and uses the climb sprites; a target equal to the position
		        // leaves the sprite as it was.
		        case STATE_WALK:
		        {		        	
		           if ( mDestX > mPosX )
		           {
		               mLookingRight = true;
		               mCurrentSpriteIndex = ANIMATION_WALK_RIGHT;
		           }
		           else
		           if ( mDestX < mPosX )
		           {
		               mLookingRight = false;
		               mCurrentSpriteIndex = ANIMATION_WALK_LEFT;
		           }
		           else
		           if ( mDestY > mPosY )
		           {
		               mCurrentSpriteIndex = ANIMATION_CLIMB_DOWN;
		           }
		           else
		           if ( mDestY < mPosY )
		           {
		               mCurrentSpriteIndex = ANIMATION_CLIMB_UP;
		           }
		        }
		        break;
	       }
	   }

	   /**
	    * Direction 3 (left) while facing right, or 1 (right) while facing left, first plays
	    * TURNING and queues the requested state for when the turn animation ends.
	    */
	   private void setStateAndChangeDirection( int state, int stateDirection )
	   {
	   	// turn first when going left while looking right, or right while looking left
	   	if ( ( stateDirection == 3 && mLookingRight ) ||
	   	     ( stateDirection == 1 && !mLookingRight ) )
	   	{
	   		setStateAndNextState( STATE_TURNING, state );
	   	}
	   	else
	   	{
	   		setState( state );
	   	}
	   }
	   
	   // return true if we have dig, false if we have not
	   private boolean dig( int tilex, int tiley, int tileType, int direction )
	   {
	   	// digging left
	   	if ( direction == 3 )
            mLookingRight = false;
         else
            mLookingRight = true;
            
	      // remember parameter
	      mDiggingTileX = tilex;
	      // Stored before the state change so setCurrentSpriteIndex can pick the up or down dig
	      // sprite and updateDig works on this tile.
	      mDiggingTileY = tiley;
	      mDiggingDirection = direction;

	      // adjust animation time to digging time to get a good
	      // animation timing
		   setTimeToSeeAnimation( tileType );

	      // Facing was set from the direction above (left only for 3), so this never inserts a
	      // TURNING step for a dig; setTimeToSeeAnimation has to run first because
	      // setState(STATE_DIG) sizes the dig animation from mTimeToShowCurrentAnimation.
	      setStateAndChangeDirection( STATE_DIG, direction );
			         
	      return true;
	   }
	   
	   /**
	    * The sense value is the Items intuition for the current tile minus 5; only a positive
	    * value is drawn, as a bar of value / 5 pixels capped at 40, so 105 gives value 100 and a
	    * 20-pixel bar.
	    */
	   private void startGoldSense()
	   {
	   	// get gold sense value
	   	mGoldSenseValue = Items.getInstance().getWomanIntuition( getTileX(), getTileY(), mScrollingMap.getLevelWidth(), mScrollingMap.getLevelHeight() ) - 5;
			// start animation
			
			// left
			mGoldSenseLeftAppear.setAnimation( 0, 1, true );
			
			// middle
			mGoldSenseAppear.setAnimation( 0, 1, true );
			
			// right
			mGoldSenseRightAppear.setAnimation( 0, 1, true );
			
			// Cleared so stopGoldSense can tell whether this idle period ever reached the draw
			// delay.
			mGoldSenseHasBeenDrawn = false;
		}
		
		/**
		 * Leaving idle either starts the disappear animations for a bar that was shown, or zeroes
		 * the value so drawGoldSense draws nothing afterwards.
		 */
		private void stopGoldSense()
		{
			// check if anything was displayed
			if ( mGoldSenseHasBeenDrawn )
			{
				mGoldSenseLeftDisappear.setAnimation( 0, 1, true );
				mGoldSenseDisappear.setAnimation( 0, 1, true );
				mGoldSenseRightDisappear.setAnimation( 0, 1, true );
			}
			else
			{
				mGoldSenseValue = 0;
			}
		}
	   
	   /**
	    * Draws the bar centred on the player's X at foot level: a left cap, middle pieces stepping
	    * by the middle sprite's width while the next piece still fits, and a right cap where the
	    * loop stopped. With a 20-pixel bar and 8-pixel pieces, middles go at 0 and 8 and the right
	    * cap at 16 from the start.
	    */
	   private void drawGoldSense( Graphics g, int translationX, int translationY )
	   {
	   	if ( mShowGoldSense && mGoldSenseValue > 0 )
	   	{
	   		if ( getState() == STATE_IDLE )
	   		{
	   			if ( mStateTimer >= GOLD_SENSE_TIME_BEFORE_STARTING )
	   			{
		   			mGoldSenseHasBeenDrawn = true;
		   			
		   			int pixelWidth = Math.min( mGoldSenseValue * 1 / 5, 40 );
		   			int spriteWidth = mGoldSenseAppear.getWidth();
		   			int goldSenseX = mPosX - translationX - pixelWidth / 2;
		   			int goldSenseY = mPosY - translationY;
		   			// left
		   			mGoldSenseLeftAppear.draw( g, goldSenseX, goldSenseY );
		   			
		   			int x;
		   			for ( x = goldSenseX; x + spriteWidth < goldSenseX + pixelWidth; x += spriteWidth )
		   			{
		   				// middle
		   				mGoldSenseAppear.draw( g, x, goldSenseY );
		   			}
		   			
		   			// right
		   			mGoldSenseRightAppear.draw( g, x, goldSenseY );
	   			}
	   		}
	   		else
	   		{
	   			// Outside idle the disappearing pieces are drawn until the left piece's animation
	   			// finishes; stopGoldSense starts all three together.
	   			if ( false == mGoldSenseLeftDisappear.isFinishedAnimation() )
	   			{
		   			int pixelWidth = Math.min( mGoldSenseValue * 1 / 5, 40 );
		   			int spriteWidth = mGoldSenseAppear.getWidth();
		   			int goldSenseX = mPosX - translationX - pixelWidth / 2;
		   			int goldSenseY = mPosY - translationY;
		   			// left
		   			mGoldSenseLeftDisappear.draw( g, goldSenseX, goldSenseY );
		   			
		   			int x;
		   			for ( x = goldSenseX; x + spriteWidth < goldSenseX + pixelWidth; x += spriteWidth )
		   			{
		   				// middle
		   				mGoldSenseDisappear.draw( g, x, goldSenseY );
		   			}
		   			
		   			// right
		   			mGoldSenseRightDisappear.draw( g, x, goldSenseY );
	   			}
	   		}
	   	}
	   }
	   
	   /**
	    * Adds one chunk only if there is room and steps the HUD backpack frame, wrapping to frame
	    * 0 after the last; reaching capacity raises the just-filled flag. With no room nothing
	    * changes.
	    */
	   public void addGoldInGoldBag()
	   {
	   	// increase gold
	       if ( isSpaceInGoldBag() )
	       {
	           mNumberGoldInBag++;
	           
	           GameEngine.mHudBackpackGold.setAnimationFrame( ( GameEngine.mHudBackpackGold.getCurrentFrameIndex() + 1 ) % 
	           																	   GameEngine.mHudBackpackGold.getFrameCount() );
	           
	           if ( !isSpaceInGoldBag() )
	           {
	           	mGoldBagHasJustBeenTotallyFileld = true;
	           }
	       }
	   }
	    
	   /**
	    * Takes effect when the current walk step ends.
	    */
	   public void showHappy()
	   {
	   	mShowHappyWhenStops = true;
	   }
	   
	   /**
	    * Picks the dig duration from Tuner.TURNS_TIME by tile type: 31 to 37 map to indices 4 to
	    * 10, 39 and 40 to 11 and 12, 41 to 43 to 13 to 15, 48 to 50 to 12, and anything else,
	    * including 30 and 57, to 16; type 35 uses index 8.
	    */
	   public void setTimeToSeeAnimation( int tileType )
	   {
	   	// set animation time
		   if ( tileType == 30 || tileType == 57 )
		   {
		   	mTimeToShowCurrentAnimation = Tuner.TURNS_TIME[ 16 ];
		   }
		   else
		   if ( tileType >= 41 && tileType <= 43 )
		   {
		   	mTimeToShowCurrentAnimation = Tuner.TURNS_TIME[ 13 + ( tileType - 41 ) ]; 
		   }
		   else
		   if ( tileType >= 31 && tileType <= 37 )
		   {
		   	mTimeToShowCurrentAnimation = Tuner.TURNS_TIME[ 4 + ( tileType - 31 ) ];
		   }
		   else
		   if ( tileType >= 39 && tileType <= 40 )
		   {
		   	mTimeToShowCurrentAnimation = Tuner.TURNS_TIME[ 11 + ( tileType - 39 ) ];
		   }
		   else
		   if ( tileType == 49 ||
		   	 tileType == 48 ||	
		   	 tileType == 50 )
		   {
		   	mTimeToShowCurrentAnimation = Tuner.TURNS_TIME[ 12 ];
		   }
		   else
		   {
		   	mTimeToShowCurrentAnimation = Tuner.TURNS_TIME[ 16 ];
		   }
	   }

	   /**
	    * Snaps to the tile, raises the sprite fully if that tile is grass (otherwise the offset
	    * stays as it was) and clears any walk target.
	    */
	   public void setInTile( int tilex, int tiley )
	   {
	      mPosX = getPosXFromTileX( tilex );
	      mPosY = getPosYFromTileY( tiley );
		   
		   // get the grass for animation if necessary
		   if ( mScrollingMap.isGrass( getTileIndex() ) )
		   	mGrassTileOffsetY = GRASS_OFFSET_Y;
		   
		   noDestination();
	   }
	   
	   /**
	    * Moves the player without touching the walk start or target.
	    */
	   public void setPosition( int posx, int posy )
	   {
	      mPosX = posx;
	      mPosY = posy;
	   }

	   /**
	    * Start and target equal the position, so walk interpolation has no distance to cover.
	    */
	   public void noDestination()
	   {
	      mOriginalPosX = mDestX = mPosX;
	      mOriginalPosY = mDestY = mPosY;
	   }
	   
	   /*
	    * Set new drawing position.
	    */
	   public void setDestination( int posx, int posy )
	   {
	       // The walk interpolates from the position at the moment of this call.
	       mOriginalPosX = mPosX;
	       mOriginalPosY = mPosY;
	       
	       // get dest
	      mDestX = posx;
	      mDestY = posy;
	   }	   

	   /**
	    * Works only in STATE_DIG: decides whether this update delivers a crack, pays out on the
	    * last crack, sprays particles and reacts to the opened tile.
	    */
	   private void updateDig( ParticleSystem particleSystem, Creatures creatures )
	   {
	   	// check if we are still digging
	   	if ( getState() == STATE_DIG )
	   	{
	   		// if we just arrive in digging state
	   		if ( false == mBeingDigging )
	   		{
	   			// Sampled on the first dig update only, before any crack can remove the gold.
	   			if ( Items.getInstance().getGold( mDiggingTileX + mDiggingTileY * mScrollingMap.getLevelWidth() ) > 0 )
	   			{
	   				mTileBeingDiggedHadGold = true;
	   			}
	   			else
	   			{
	   				mTileBeingDiggedHadGold = false;
	   			}
	   			
	   			mBeingDigging = true;
	   		}
	   		
		   	// A crack attempt needs a sprite loop since the last attempt and the current sprite
		   	// reporting collision box 0; any update that misses either raises
		   	// mNeedToDigForThisAnimation in the else branch.
		   	if ( mCanDigTheTile && mSprites[mCurrentSpriteIndex].getCollisionBox( 0 ) != null )
		   	{
		    		// disable flag
		    		mCanDigTheTile = false;
		    		{		    		    		
		    				// find the number of animation loop we have time to play given the digging time
		    			SpriteObject sprite = mSprites[mCurrentSpriteIndex];
		    				
		    			int time = sprite.getAnimationLength();
		    			
		    			// check if we got an animation to dig for this tick
		   				// if there is no full loop left, the animation is too fast:
		   				// we will just crack at the first animation time
		   				boolean timeToCrack = false;
		    				
		   				// Loops still playable in the remaining dig time set the pace. With no
		   				// full loop left, any remaining crack fires; otherwise a crack fires only
		   				// while more than one remains and half the loops left is below the cracks
		   				// left. 3 loops and 4 cracks: 3 / 2 = 1 < 4, so it cracks; 3 loops and 1
		   				// crack waits for the time to run out.
		   				int numberTimeToPlayAnimationLeft = mTimeToShowCurrentAnimation / time;
		    				
		   				if ( numberTimeToPlayAnimationLeft < 1 )
		   				{
		   					if ( mNumberOfCracksLeft >= 1 )
			   					timeToCrack = true;
		   				}
		   				else
		   				{
		   					// if we have time to play more time that we have cracks, allow
		   					// crack
		   					if ( mNumberOfCracksLeft > 1 && ( numberTimeToPlayAnimationLeft / 2 ) < mNumberOfCracksLeft )
		   						timeToCrack = true;
		   				}
		   					
		   				// if we have animation with less than 3 frame, we want to do something different
		   				if ( sprite.getFrameCount() < 3 )
		   				{
		   					// if we are at the last animation frame, do the crack
		   					if ( sprite.getCurrentFrameIndex() == sprite.getFrameCount() - 1 )
		   					{
		   						// Sprites with fewer than 3 frames crack on their last frame
		   						// whatever the pacing, and this also releases a pending digging
		   						// cost.
		   						timeToCrack = true;
		   						mNeedToDigForThisAnimation = true;
									
		   						if ( mDiggingCost < 0 )
		   							// make the digging cost collectable
		   							mDiggingCost = -mDiggingCost;
		   					}
		   				}
		   				
		   				// get current tile
		   				int tileType;
		   				// upTile is the tile beyond the dug one in the dig direction, and
		   				// sideTile1/sideTile2 flank it crosswise; with a level width of 20 and a
		   				// right dig at index 45, upTile is 46 and the sides are 26 and 66.
		   				int currentTile = mDiggingTileX + mDiggingTileY * mScrollingMap.getLevelWidth();
		   				int upTile = currentTile;
		   				int sideTile1 = 0;
		   				int sideTile2 = 0;
		   				boolean upTileVisible;
		   				boolean sideTile1Visible;
		   				boolean sideTile2Visible;
		   				
		   				tileType = mScrollingMap.getTileType( currentTile );
		   				
		   				// digging right
		   				if ( mDiggingDirection == 1 )
							{
								upTile++;
							}
		   				else
		   				// digging left
		   				if ( mDiggingDirection == 3 )
		   				{
		   					upTile--;
		   				}
		   				else
		   				// digging up
		   				if ( mDiggingDirection == 0 )
		   				{
		   					upTile -= mScrollingMap.getLevelWidth();
		   				}
		   				else
		   				// digging down
		   				if ( mDiggingDirection == 2 )
		   				{
		   					upTile += mScrollingMap.getLevelWidth();
		   				}
		   				
		   				if ( mDiggingDirection == 1 || mDiggingDirection == 3 )
		   				{
								sideTile1 = upTile - mScrollingMap.getLevelWidth();
								sideTile2 = upTile + mScrollingMap.getLevelWidth();
		   				}
		   				else
		   				{
		   					sideTile1 = upTile - 1;
								sideTile2 = upTile + 1;
		   				}
		   				
		   				// Visibility is read before digThisTile runs below, so the HAPPY check at
		   				// the end uses the state from before this crack.
		   				upTileVisible = mScrollingMap.isVisibleTile( upTile );
		   				sideTile1Visible = mScrollingMap.isVisibleTile( sideTile1 );
		   				sideTile2Visible = mScrollingMap.isVisibleTile( sideTile2 );
		   				
		   				Debugger.verbose( "numberTimeToPlayAnimationLeft " + numberTimeToPlayAnimationLeft + " mNumberOfCracksLeft " + mNumberOfCracksLeft + " timeToCrack " + timeToCrack );		
							Debugger.verbose( "timeToCrack " + timeToCrack + " mNeedToDigForThisAnimation " + mNeedToDigForThisAnimation );		   				
		   				// A crack is applied only when the pacing allows it and an update without
		   				// a crack attempt has happened since the previous one.
		   				if ( timeToCrack && mNeedToDigForThisAnimation )
		   				{
		   					Debugger.verbose( "diggingIndex " + currentTile + " mScrollingMap.isThereGold( diggingIndex ) " + mScrollingMap.isThereGold( currentTile ) );
		   					// check if we are on the last crack, to add money
		   					if ( mNumberOfCracksLeft == 1 )
		   					{
		   						Debugger.verbose ( "last crack----" );

		   						// On the last crack the payout depends on the tile: gold goes
		   						// toward the bag, or extra seconds in a quick game, while types 39
		   						// and 40 pay 1000 and 2000 at once.
		   						mCanStillCancelDigging = false;
		   						
	   							if ( mDiggingCost < 0 )
		   							// make the digging cost collectable
		   							mDiggingCost = -mDiggingCost;
	   							
		   						if ( mScrollingMap.isThereGold( currentTile ) )
		   						{
		   							mCanStillCancelDigging = true;

									// take gold from level
	   						   Items.getInstance().removeMoneyForGoldVein( currentTile, getTileIndex(), mDiggingDirection );
	   						   
	   						   if ( mIsQuickGame )
	   						   {
	   						   	mAddSeconds = true;
	   						   }
	   						   else
	   						   {
			   						// The gold particle flies from the tile centre toward the
			   						// horizontal middle of the screen, half the backpack HUD
			   						// height above the bottom edge.
			   						int bagHeight = GameEngine.mHudBackpack.getHeight();
			   	                  						   						   
			   						GameEngine.mAddMoneyInBackPackWhenParticleDies = true;
			   						
			   						// check if the bag is now full
			   						if ( getNumberOfChunksInBag() == ( Tuner.MAX_GOLD_CHUNK_IN_BAG[GameEngine.smBackpackType] - 1 ) )
			   						{ 	
			   							// Compared with capacity minus one because
			   							// mNumberGoldInBag does not include this chunk yet; with
			   							// capacity 5 and 4 chunks the bag is marked full and later
			   							// gold tiles are refused.
			   							mGoldBagHasJustBeenTotallyFileld = true;
		   	                  
			   							mBackPackFull = true;
			   						}
			   							  
			   						// gold flying to the backpack
			   	               particleSystem.add( 
			   	               						  15, 
			   	                                        ( mDiggingTileX * 80 ) + 40,
			   	                                        ( mDiggingTileY * 80 ) + 40,
			   	                                        Toolkit.getScreenWidth() >> 1, Integer.MIN_VALUE,  Toolkit.getScreenHeight() - ( bagHeight >> 1 ) );
	   						   }
		   	               }
		   					else
		   					if ( tileType == 39 )
		   					{
		   						mCanStillCancelDigging = true;
		   						
		   						// money from diamond
		   						particleSystem.add( 12, 
				 								getX(), getY() - getHeight() / 2, 1000 );
		   						// Diamond money is paid as a particle and also added to
		   						// mDiamondsMoneyCollected for the caller to read.
		   						mDiamondsMoneyCollected += 1000;
		   					}
		   					else
		   					if ( tileType == 40 )
		   					{
		   						mCanStillCancelDigging = true;
		   						
		   						// generate money
		   						particleSystem.add( 12, 
				 								getX(), getY() - getHeight() / 2, 2000 );
		   						
		   						mDiamondsMoneyCollected += 2000;
		   					}
		   					}
		   				
		   					// reduce number of digging left
		   					--mNumberOfCracksLeft;
		                  
		   					// Each crack calls digThisTile once on the dug tile.
		   					mScrollingMap.digThisTile( mDiggingTileX, mDiggingTileY, particleSystem );
		                  
								// check if we not enought time to do a colapse, remove tile now
								if ( numberTimeToPlayAnimationLeft == 0 )
								{
									// When no full loop was left, the remaining cracks are applied
									// in this same update: with 4 cracks, one above and three more
									// here.
									while ( mNumberOfCracksLeft > 0 )
									{
										--mNumberOfCracksLeft;
										mScrollingMap.digThisTile( mDiggingTileX, mDiggingTileY, particleSystem );
									}
								}
		   				}
								
		   				// Particles start from the sprite's collision box 0, offset from the
		   				// player's position.
		   				if ( mNeedToDigForThisAnimation )
		   				{
		   					// adjust rock position to tile position
			   				int x = mDiggingTileX * 80;
		               if ( mDiggingDirection == 3 )
		               {
		                   x += 80;
		               }
			
		               int sprayX = mPosX + mSprites[mCurrentSpriteIndex].getCollisionBox(0).getX();
		               int sprayY = mPosY + mSprites[mCurrentSpriteIndex].getCollisionBox(0).getY();
		                  
			 					// A tile still holding gold sprays a gold particle on every crack.
			 					if ( mScrollingMap.isThereGold( currentTile ) )
			 					{
			 						particleSystem.add( 4, 
					                        		  	sprayX, sprayY,
					                        		  	0, Integer.MAX_VALUE, 0 );
			 					}
		   				
		                  // Last crack done: a sleeping creature in the tile is killed for 500
		                  // money instead of debris; otherwise types 30 and 57 throw rocks from
		                  // the tile centre and other types throw three debris particles, six for
		                  // type 43.
		                  if ( mNumberOfCracksLeft == 0 )
		                  {		                      
		                      	if ( false == mScrollingMap.isThereGold( currentTile ) &&
		                      		  tileType != 39 && tileType == 40 )
		                      	{
		                      		mCanStillCancelDigging = false;
		                      	}
		                      	
	   							if ( mDiggingCost < 0 )
		   							// make the digging cost collectable
		   							mDiggingCost = -mDiggingCost;
		                      	
                        	  	boolean noCollateral = true;
	   							// check if we hitted a sleeping creature and kill it in this tile
	   							if ( creatures.isSleepingCreatureInTile( mDiggingTileX, mDiggingTileY ) )
	   							{
	   								noCollateral = false;
	   								
	   								creatures.killCreatureInTile( mDiggingTileX, mDiggingTileY, getTileX() );
	   								
	   								// give money
	   								particleSystem.add( 12, 
				 								getX(), getY() - getHeight() / 2, 500 );
	   								
	   								GameEngine.mMoneyToReach += 500;
	   							}
	   							
		   						if ( noCollateral )
		   						{
		                              	if ( tileType == 30 || tileType == 57 )
		                              	{
		                              		int x1 = mDiggingTileX * 80 + 80 / 2;
		                              		int y1 = mDiggingTileY * 80 + 80 / 2;

		                              		particleSystem.addRocks( x1, y1 );
		                              	}
		                              	else
		                              	{
		                              		// Horizontal speed is 20 to 99 for a non-negative
		                              		// random value and is negated for a right dig; the
		                              		// last argument differs per particle.
		                              		int speed = Utils.getRandom() % 80 + 20;
		                 							
			                 						// digging right
			                 						if ( mDiggingDirection == 1 )
			                 						{
		                                            speed = -speed; 
			                 						}
			             
			                                    particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
			                                                      sprayX, sprayY,
			                                                      speed, Integer.MIN_VALUE, -200 );
			             
			                                    particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
		                                                           sprayX, sprayY,
		                                                           speed, Integer.MIN_VALUE, -100 );

			                                    particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
		                                                           sprayX, sprayY,
		                                                           speed, Integer.MIN_VALUE, -50 );
			                 							
			                 							if ( tileType == 43 )
			                 							{
			                                                particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
		                                                                                               sprayX, sprayY,
		                                                                                               speed, Integer.MIN_VALUE, -250 );
			                 								
			                                                particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
		                                                                                               sprayX, sprayY,
		                                                                                               speed, Integer.MIN_VALUE, -150 );
			                 								
			                                                particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
		                                                                                               sprayX, sprayY,
		                                                                                               speed, Integer.MIN_VALUE, -75 );
			                 							}
		                              	}
		                       	   }
		                              
								// the tile is open now: show happy when a hidden tile of type 36 or 37
								// lies ahead or on either side
								if ( !mScrollingMap.isSolidTile( currentTile ) )
								{		
									if ( ( upTileVisible == false && ( mScrollingMap.getTileType( upTile ) == 36 || mScrollingMap.getTileType( upTile ) == 37 ) ) ||
											 ( sideTile1Visible == false && ( mScrollingMap.getTileType( sideTile1 ) == 36 || mScrollingMap.getTileType( sideTile1 ) == 37 ) ) ||
											 ( sideTile2Visible == false && ( mScrollingMap.getTileType( sideTile2 ) == 36 || mScrollingMap.getTileType( sideTile2 ) == 37 ) ) )
									{
										setState( STATE_HAPPY );
									}
								}
		                  }
		                  else
		                  {
		                  	// Cracks that are not the last only spray three debris particles.
		                  	int speed = Utils.getRandom() % 80 + 20;

		                  	// digging right
		                  	if ( mDiggingDirection == 1 )
		                  	{
			                      speed = -speed; 
		                  	}

		                      particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
                                                        sprayX, sprayY,
                                                        speed, Integer.MIN_VALUE, -200 );

		                      particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
                                                        sprayX, sprayY,
                                                        speed, Integer.MIN_VALUE, -100 );

		                      particleSystem.add( 0 + ( Utils.getRandom() % 4 ), 
                                                        sprayX, sprayY,
                                                        speed, Integer.MIN_VALUE, -50 );
		                  }
		   				}
		   				
		   				// Cleared after every crack attempt, whether or not it cracked.
		   				mNeedToDigForThisAnimation = false;
		    		}
				}
				else
				{
					// Re-arms the crack for the next attempt.
					mNeedToDigForThisAnimation = true;
				}
	   		}
	   }
	   
	   /**
	    * Advances the appear pieces after the idle delay, or the disappear pieces until they
	    * finish in any other state.
	    */
	   private void updateGoldSense( int time )
	   {
	   	if ( getState() == STATE_IDLE )
	   	{
	   		// check if we just started
	   		if ( mStateTimer > GOLD_SENSE_TIME_BEFORE_STARTING )
	   		{
	   			// logic update left
	   			mGoldSenseLeftAppear.logicUpdate( time );
	   			
	   			// middle
	   			mGoldSenseAppear.logicUpdate( time );
	   			
	   			// right 
	   			mGoldSenseRightAppear.logicUpdate( time );
	   		}
	   	}
	   	else
	   	{
	   		// check if the disappearing is still running
	   		if ( false == mGoldSenseLeftDisappear.isFinishedAnimation() )		
	   		{
	   			// logic update left
	   			mGoldSenseLeftDisappear.logicUpdate( time );
	   			
	   			// middle
	   			mGoldSenseDisappear.logicUpdate( time );
	   			
	   			// right 
	   			mGoldSenseRightDisappear.logicUpdate( time );
	   		}
	   	}
	   }
	   
	   /*
	    * Update the entity logic.
	    */
	   public int logicUpdate( int time, ParticleSystem particleSystem, Creatures creatures )
	   {			
	   	// A frame index lower than before the update means the animation wrapped, e.g. from frame
	   	// 5 back to 0, which unlocks the next crack attempt.
	   	int oldFrameIndex = mSprites[mCurrentSpriteIndex].getCurrentFrameIndex();
	       mSprites[mCurrentSpriteIndex].logicUpdate( time );

	       // if the animation just looped, we can now apply rocks
	       if ( oldFrameIndex > mSprites[mCurrentSpriteIndex].getCurrentFrameIndex() )
	       {
	           mCanDigTheTile = true;
	       }
			
	       if ( mShopButtonShow )
	       {
		   	// A shop click returns at once, skipping the dig, state, walk and countdown work for
		   	// this update.
		   	int event[] = mShopButton.logicUpdate( time );
		   	if ( event != null && event[ 0 ] == EVENT_BUTTON_SHOP_CLICKED )
		   	{		   		
		   		return EVENT_BUTTON_SHOP_CLICKED;
		   	}
		   	
		   	mShopButtonAppear.logicUpdate( time );
		   	mShopButtonDisappear.logicUpdate( time );
	       }
	       
	       // deal with cross
			if ( mCrossTileX != -1 )
			{
				// The cross stays until its one-shot animation finishes.
				if ( mShowCrossSimple )
				{
			   	mCrossCantDig.logicUpdate( time );
			   	if ( mCrossCantDig.isFinishedAnimation() )
			   	{
			   		mCrossTileX = -1;
			   	}
				}
				else
				{
			   	mCrossCantDigExceptExplosive.logicUpdate( time );
			   	if ( mCrossCantDigExceptExplosive.isFinishedAnimation() )
			   	{
			   		mCrossTileX = -1;
			   	}
				}
			}
			
			// deal with digging
			updateDig( particleSystem, creatures );
			
	       // move to next state
	       if ( mSprites[mCurrentSpriteIndex].isFinishedAnimation() && mNextState != -1 )
	       {
	           // Promotes the queued state once the current sprite finishes, such as STOPPING to
	           // IDLE or TURNING to WALK, and reports it as an arrival; updateDig above has
	           // already run with the old sprite.
	           setState( mNextState );
	           mNextState = -1;
	           mArrivedAtDestination = true;
	       }
	       
	       // Added after any state change above, so a state set here starts this update at time
	       // rather than at 0.
	       mStateTimer += time;
	       
	       // walking state
	       if ( mState == STATE_WALK )
	       {
	           int tilex = mPosX / mScrollingMap.getTileWidth();
	           int tiley = mPosY / mScrollingMap.getTileHeight();
	           int posX = mPosX;
	           // The tile below decides ice sliding, which applies only to horizontal steps where
	           // mPosY equals mDestY.
	           int adjacentTile = mScrollingMap.getTileType( tilex, tiley + 1 );
	           
	           boolean slideOnIce = adjacentTile == 54;
	           
	           // check if we are on a sliding tile
	           if ( mPosY == mDestY && slideOnIce )
	           {
	           	// sliding goes twice as fast
	           	mStateTimer += time;
	           	
	           	if ( mLookingRight )
	           		mCurrentSpriteIndex = ANIMATION_SLIDE_RIGHT;
	           	else
	           		mCurrentSpriteIndex = ANIMATION_SLIDE_LEFT;
	           }
	           
	           // gas slows the walk down
	           if ( LavaIceGas.getInstance().isGas( tilex + tiley * mScrollingMap.getLevelWidth() ) )
	           	mStateTimer -= time / 2;
	           
	           // Linear interpolation: start 280, target 360, timer 250 gives 280 - (-80 * 250 /
	           // 500) = 320.
	           mPosX = mOriginalPosX - ( ( mOriginalPosX - mDestX ) * mStateTimer / TIME_TO_MOVE_ONE_TILE );
	           mPosY = mOriginalPosY - ( ( mOriginalPosY - mDestY ) * mStateTimer / TIME_TO_MOVE_ONE_TILE );
	           
	           // do we need to add grass
	           if ( mScrollingMap.isGrass( getDestinationTileIndex() ) )
	           	mGrassTileOffsetY = Math.min( GRASS_OFFSET_Y, mGrassTileOffsetY + 1 );
	           else
	           	mGrassTileOffsetY = Math.max( 0, mGrassTileOffsetY - 1 );
	           
	           // if arrived at dest
	           if ( mStateTimer >= TIME_TO_MOVE_ONE_TILE )
	           {
	               // Snap to the target; tilex is then moved one tile in the direction of travel
	               // so the slide check looks at the next tile along.
	               mPosX = mDestX;
	               mPosY = mDestY;
	               
	               if ( posX > mPosX )
	               {
	               	--tilex;
	               }
	               else
	               {
	               	++tilex;
	               }
	               
	               // keep sliding while the next tile is free
	               if ( posX != mPosX && slideOnIce && 
	               		 !mScrollingMap.isSolidTile( tilex, tiley ) )
	               {	               	
	               	// Sliding goes on as a new one-tile step from here, with the timer restarted.
	               	if ( posX > mPosX )
	               	{
	               		mStateTimer = 0;
	               		setDestination( mPosX - 80, mPosY );
	               	}
	               	else
	               	{
	               		mStateTimer = 0;
	               		setDestination( mPosX + 80, mPosY );
	               	}
	               }
	               else
	               {
                   // Otherwise the step ends: HAPPY if it was requested, else STOPPING followed by
                   // IDLE.
                   if ( mShowHappyWhenStops )
                   {
                   	mShowHappyWhenStops = false;
                   	setState( STATE_HAPPY );
                   }
                   else
                   {
                	  setStateAndNextState( STATE_STOPPING, STATE_IDLE );
                   }
	               
	               mArrivedAtDestination = true;
	               
	               // realign our destination on the tile grid
	               if ( ( mPosY % 80 ) != 0 )
	               {
	                   setDestination( mPosX, ( mPosY / 80 ) * 80 );
	               }
	               }
	           }
	       }

	       if ( mState == STATE_IDLE )
	       {
	    	 		if ( getTileTypeWereStandingOn() == 23 )
	    	 		{
	    	 		}
	       }
	       else
	       if ( mState == STATE_HAPPY )
	       {
	       	// HAPPY goes back to IDLE when its one-shot animation ends.
	       	if ( mSprites[mCurrentSpriteIndex].isFinishedAnimation() )
	       	{
	       		setState( STATE_IDLE );
	       	}
	       }
	       
	       // check if we need to cancel action on last animation if it has finished playing
	       if ( mTimeToShowCurrentAnimation >= 0 )
	       {
	       	// Dig countdown: while non-negative it shrinks by time, and once the sprite has
	       	// finished with no time left the player goes STOPPING then IDLE; below zero the check
	       	// stays off until a new dig time is set.
	       	mTimeToShowCurrentAnimation -= time;
              
	       	// check if we need to stop playing with this animation
	       	if ( mSprites[mCurrentSpriteIndex].isFinishedAnimation() && 
	       		  mTimeToShowCurrentAnimation <= 0 )
	       	{
		        setStateAndNextState( STATE_STOPPING, STATE_IDLE );
	       	}	
	       }
	       
	       // update gold sense
	       updateGoldSense( time );

	       // Returns the pending event once and clears it.
	       int event = mEvent;
	       mEvent = -1;
	       return event;
	   }

	   public void setVisible( boolean visible )
	   {
	       mVisible = visible;
	   }

	   /**
	    * Read together with resetMoneyFromDiamond to take the collected diamond money.
	    */
	   public int getMoneyFromDiamonds()
	   {
	   	return mDiamondsMoneyCollected;
	   }
	   
	   public void resetMoneyFromDiamond()
	   {
	   	mDiamondsMoneyCollected = 0;
	   }
	   
	   /**
	    * Row-major index: tile (3, 2) in a level 20 wide gives 43.
	    */
	   public int getTileIndex()
	   {
	      return getTileX() + ( getTileY() * mScrollingMap.getLevelWidth() );
	   }
	   
	   public int getNumberOfChunksInBag()
	   {
	      return mNumberGoldInBag;
	   }

	   /**
	    * Emptying also lifts the full-bag refusal in move.
	    */
	   public void emptyGoldBag()
	   {
	       mNumberGoldInBag = 0;
	       mBackPackFull = false;
	   }

	   // the amount of gold in the bag never goes below zero
	   public void removeGoldFromGoldBag( int howMuch )
	   {
	   	mBackPackFull = false;
	       // Clamped at zero: 3 chunks minus 5 gives 0.
	       mNumberGoldInBag = Math.max( 0, mNumberGoldInBag - howMuch );
	   }

	   public int getTileX()
	   {
	       // Uses the map's tile size, while most other conversions here use 80 directly; both
	       // must agree.
	       return mPosX / mScrollingMap.getTileWidth();
	   }
	   
	   public int getWidth()
	   {
		   return mSprites[mCurrentSpriteIndex].getWidth();
	   }
	   
	   public int getHeight()
	   {
		   return mSprites[mCurrentSpriteIndex].getHeight();
	   }

	   public int getTileY()
	   {
	       return mPosY / mScrollingMap.getTileHeight();
	   }
	   
	   public int getState()
	   {
	       return mState;
	   }
	   
	   public int getX()
	   {
	       return mPosX;
	   }
	   
	   public int getY()
	   {
	       return mPosY;
	   }
	   
	   public int getTileTypeWereStandingOn()
	   {
	       int tilex = mPosX / mScrollingMap.getTileWidth();
	       int tiley = mPosY / mScrollingMap.getTileHeight();
	       
	       // -1 when the player is outside the level.
	       int type = -1;
	       if ( tilex >= 0 && tilex < mScrollingMap.getLevelWidth()
	            && tiley >= 0 && tiley < mScrollingMap.getLevelHeight() )
	       {
	           type = mScrollingMap.getTileType( tilex, tiley );
	       }
	        
	       return type;
	   }

	   public int getTileTypeWereStandingBelow()
	   {
	       int tilex = mPosX / mScrollingMap.getTileWidth();
	       int tiley = ( mPosY / mScrollingMap.getTileHeight() ) + 1;
	       
	       // Same lookup one row lower; -1 when that row is outside the level.
	       int type = -1;
	       if ( tilex >= 0 && tilex < mScrollingMap.getLevelWidth()
	            && tiley >= 0 && tiley < mScrollingMap.getLevelHeight() )
	       {
	           type = mScrollingMap.getTileType( tilex, tiley );
	       }
	        
	       return type;
	   }
	   
	   public void setState( int state )
	   {
	   	Debugger.verbose( "SET STATE " + state );
	   	
	   	// Entering IDLE starts a new gold sense; entering DIG re-arms crack attempts.
	   	if ( state == Player.STATE_IDLE )
	   	{
	   		startGoldSense();
	   	}
	   	else
	   	if ( state == Player.STATE_DIG )
	   	{
	   		mCanStillCancelDigging = true;
	   		mCanDigTheTile = true;
	   	}
	   	
	   	// The old state is still in mState here, so leaving IDLE stops the gold sense before the
	   	// new state is stored.
	   	if ( mState == STATE_IDLE )
	   	{
	   		stopGoldSense();
	   	}
	   	
	       mState = state;

	       // set the good sprite ( direction )
	       setCurrentSpriteIndex();
	       
	       // Each state change restarts the timer that walks and the gold sense delay measure
	       // from.
	       mStateTimer = 0;
	   }
	   
	   public void setStateAndNextState( int state, int nextState )
	   {
	   	Debugger.verbose( "SET STATE " + state + " NEXT STATE " + nextState );
	   	// logicUpdate applies the queued state when the animation of the state set here finishes.
	   	mNextState = nextState;
	   	setState( state );
	   }
	   
	   // move one tile in the given direction, return the resulting action
	   public int move( int direction, Creatures creatures )
	   {	   	
	   	int actionToDo = -1;
	      // While digging, -1 or the direction opposite to the dig cancels it; any other direction
	      // keeps it.
	      if ( mState == STATE_DIG )
	      {
	       	// cancel dig when stopping or going the opposite way
	       	if ( direction == -1 || 
	       		  ( mDiggingDirection == 1 && direction == 3 ) ||
	       		  ( mDiggingDirection == 3 && direction == 1 ) ||
	       		  ( mDiggingDirection == 0 && direction == 2 ) ||
	       		  ( mDiggingDirection == 2 && direction == 0 ) )
	       	{
	       		mBeingDigging = false;
			       setState( STATE_IDLE );
	       	}
	       	else
	       	{
	       		// Any other key leaves the dig going. The -1 this returned made
	       		// GameEngine.doAction cancel the dig on the next frame a key was held.
	       		actionToDo = ACTION_DONT_COUNT_TURNS;
	       	}
	      }
	      else
	      // Not while walking: a held key re-aimed the walk from mid-tile on every frame, which left
	      // the player off the tile grid and counted a walk (and its turn cost) per frame.
	      if ( mState == STATE_IDLE || mState == STATE_STOPPING )
	      {
	          // This overload starts steps only from IDLE or STOPPING and only while visible; the
	          // target is one tile away from the current pixel position, and up is refused with -1
	          // while above ground.
	          if ( mVisible )
	          {
	              int destx = mPosX;
	              int desty = mPosY;
	              
	              // right
	              if ( direction == 1 )
	                  destx += mScrollingMap.getTileWidth();
	              else
	              // left
	              if ( direction == 3 )
	                  destx -= mScrollingMap.getTileWidth();
	              else
	              // up
	              if ( direction == 0 )
	              {
	                  desty -= mScrollingMap.getTileHeight();
	                  
	                  if ( areWeAboveTheGround() )
	                  {
	                      return actionToDo;
	                  }
	              }
	              else
	              // down
	              if ( direction == 2 )
	              {
	                  desty += mScrollingMap.getTileHeight();
	              }
	              
	              // The tile at the target decides whether this walks, digs, shows a cross or does
	              // nothing.
	              actionToDo = move( direction, destx, desty, creatures );
	          }
	      }
	      
	      return actionToDo;
	   }
	   
	   public boolean tryToKeepDigging()
	   {
	   	// True once after a dig ended without move or hurt clearing mBeingDigging; the flag is
	   	// cleared so the next call returns false.
	   	boolean retval = false;
	   	if ( getState() != STATE_DIG && mBeingDigging )
	   	{
	   		mBeingDigging = false;
	   		
	   		retval = true;
	   	}
	   	
	   	return retval;
	   }

	   // move towards the given position, walking or digging depending on the tile there
	   public int move( int direction, int x, int y, Creatures creatures )
	   {
	   	// The target pixel position is turned into a tile; x >= 0 is tested because integer
	   	// division rounds toward zero, so x = -40 would otherwise give tile 0. Outside the level
	   	// nothing happens and -1 is returned.
	   	int actionToDo = -1;
	   	int tilex = x / mScrollingMap.getTileWidth();
	   	int tiley = y / mScrollingMap.getTileHeight();
	       
	       if ( x >= 0 && tilex >= 0 && tilex < mScrollingMap.getLevelWidth()
	              && tiley >= 0 && tiley < mScrollingMap.getLevelHeight() )
	       {
	      	 // check that we are not hitting a creature
	      	if ( creatures.isSleepingCreatureInTile( tilex, tiley ) )
	      	{
	      		// A sleeping creature is dug with the timing of tile type 30 instead of being
	      		// walked into; its one hit kills it (updateDig kills it when the count reaches 0).
	      		mNumberOfCracksLeft = 1;
	      		// The creature tile is dug as a one-crack dig with action 0.
	      		dig( tilex, tiley, 30, direction );
	              actionToDo = 0;
	      	}
	      	else
	      	{	      	
		          Debugger.verbose( "mScrollingMap.getTileType( tilex, tiley ) " + mScrollingMap.getTileType( tilex, tiley ) );
		          // Walkable types walk, dig types start a dig and return getActionFromTileType,
		          // types 44 and 56 show a cross and return -1, and other types return -1.
		          int tileType = mScrollingMap.getTileType( tilex, tiley );
		          switch ( tileType )
	             {
	                 case 0:
	                 case 1:
	                 case 2:
	                 case 3:
	                 case 4:
	                 case 5:
	                 case 6:
	                 case 7:
	                 case 8:
	                 case 9:
	                 case 10:
	                 case 11:
	                 case 12:
	                 case 13:
	                 case 14:
	                 case 15:
	                 case 16:
	                 case 19:
	                 case 20:
	                 case 21:
	                 case 22:
	                 case 23:
	                 case 26:
	                 case 27:
	                 case 28:
	                 case 29:
	                 case 51:
	                     // The target is set before setStateAndChangeDirection so the walk sprite
	                     // is chosen from it; the result is 0, or FORCE_WALK when the target tile
	                     // has gas.
	                     mDiggingDirection = direction; // remember direction
	                     setDestination( x, y ); // we aren't digging, so walk there
	                     setStateAndChangeDirection( STATE_WALK, direction );
	                     
	                     // walking in gas costs a turn
	                     if ( LavaIceGas.getInstance().isGas( tilex + tiley * mScrollingMap.getLevelWidth() ) )
	                     {
	                     	actionToDo = ACTION_FORCE_WALK_TO_LOOSE_A_TURN;
	                     }
	                     else
	                     {
	                     	actionToDo = 0;
	                     }
	                     break;
	                     
	                 // These cannot be dug upward; an up request returns -1 without digging.
	                 case 30:
	                 case 41:
	                 case 42:
	                 case 43:
	                 case 53:
	                 case 54:
	                 case 57:
	                 case 58:
	               { 
	                  Debugger.verbose( "GRAVEL or ROCK" );

	                  // these can only be dug left, right or down
	                  if ( direction == 3 ||
	                       direction == 1
	                       || direction == 2 )
	                  {
	                      if ( tileType == 30 ||
	                      	 tileType == 57 ||
	                      	 tileType == 54 )
	                      {
	                      	mNumberOfCracksLeft = 4; // has to hit so many times
	                      }
	                      else
	                      {
	                      	mNumberOfCracksLeft = 1;
	                      }
	                      
	                      dig( tilex, tiley, tileType, direction );
	                      actionToDo = getActionFromTileType( tileType );
	                  }
		                break;
		             }	

	                 case 31:
	                 case 32:
	                 case 33:
	                 case 34:
	                 case 35:
	                 case 36:
	                 case 37:
	                 case 38:
	               {
	                  Debugger.verbose( "GOLD" );
	                  
	                  // Gold tiles are refused with GOLD_BAG_FULL when the bag is flagged full or
	                  // has no room, and with -1 when digging down while the tile above the target
	                  // is grass.
	                  if ( mBackPackFull )
	                  {
	                  	return ACTION_GOLD_BAG_FULL;
	                  }
	                  
	                  if ( !isSpaceInGoldBag() )
	                  {
	                  	return ACTION_GOLD_BAG_FULL;
	                  }
	                  
	                  // no digging down from under grass
	                  if ( direction == 2 && mScrollingMap.isGrass( tilex, tiley - 1 ) )
	                  {
	                  	return -1;
	                  }
	                  
	                  mNumberOfCracksLeft = 1;
	                  dig( tilex, tiley, tileType, direction );
	                  actionToDo = getActionFromTileType( tileType );
	                  break;
	               }
	                 
	                 case 39:
	                 case 40:
	               {
	                  // Types 39 and 40 can be dug in any direction, including up.
	                  mNumberOfCracksLeft = 1;
	                  dig( tilex, tiley, tileType, direction );
	                  actionToDo = getActionFromTileType( tileType );
	                  break;
	               }
	                 
	                 case 44:
	                  // Type 44 shows the simple cross and type 56 the other one; neither moves
	                  // the player.
	                  showCross( tilex, tiley, true );
	                  actionToDo = -1;
	                  break;
	                 
	                 case 48:
	                 case 49:
	                 case 50:
	               {
	                  Debugger.verbose( "DIAMOND" );
	                  mNumberOfCracksLeft = 1;
	                  dig( tilex, tiley, tileType, direction );
	                  actionToDo = getActionFromTileType( tileType );
	                  break;
	               }
	                 
	                 case 56:
	                  showCross( tilex, tiley, false );
	                  actionToDo = -1;
	                  break;

	                 default:
	                    break;
			       }
	      	}
	       }
	       
	       return actionToDo;
	   }
	   
	   /*
	    * Get the index of the tile of the destination.
	    */
	   public int getDestinationTileIndex()
	   {
	   	// Tile under the walk target, with 80 as the tile size.
	   	int destX = mDestX / 80;
	    	int destY = mDestY / 80; 
	    	
	    	return destX + destY * mScrollingMap.getLevelWidth();
	   }
	   
	   /*
	    * Return the tile position from the origin, useful to check direction when traveling.
	    */
	   public int getOriginTileX()
	   {
	    	// Tile where the current walk step started.
	    	return mOriginalPosX / 80;
	   }
	   
	   public int getOriginTileY()
	   {
	    	return mOriginalPosY / 80;
	   }
	   
	   /*
	    * Return true if we arrived to destination
	    */
	   public boolean arrivedAtDestination()
	   {
	   	// Reports an arrival once and clears it.
	   	boolean ret = false;
	   	if ( mArrivedAtDestination )
	   	{
	   		mArrivedAtDestination = false;
	   		ret = true;
	   	}
	   	
	   	return ret;
	   }
	   
	   public boolean areWeAboveTheGround()
	   {
	   	// Tile rows 0 to 3 count as above ground.
	   	return getTileY() < 4;
	   }
	    
	   public int getDiggingTileIndex()
	   {
	       return mDiggingTileX + mDiggingTileY * mScrollingMap.getLevelWidth();
	   }

	   /**
	    * Last dig or walk direction, using the 0 to 3 codes.
	    */
	   public int getDirection()
	   {
	       return mDiggingDirection;
	   }
	   
	   public boolean doWeHaveToStopDiggingBecauseWeGotAllTheGold()
	   {
	   	boolean ret = false;
	   	
	   	// True when the tile had gold when the dig started and is now type 30.
	   	if ( mTileBeingDiggedHadGold && ( mScrollingMap.getTileType( mDiggingTileX, mDiggingTileY ) == 30 ) )
	   	{
	   		ret = true;
	   	}
	   	
	   	return ret;
	   }
	   
	   /*
	    * Draw the entity.
	    */
	   public void doDraw( Graphics g, int x, int y )
	   {
	   	// Nothing is drawn while invisible.
	   	if ( mVisible )
	   	{
		       // The shop button is handled only in these states; in others, such as DIG, its
		       // animations keep their current state.
		       if ( mState == Player.STATE_IDLE || mState == Player.STATE_STOPPING || mState == Player.STATE_WALK || mState == Player.STATE_HAPPY
		       	  || mState == Player.STATE_TURNING )
		       {
		       	int type = getTileTypeWereStandingOn();
		       	
		       	// the shop button is only shown while standing on the shop tiles
		       	if ( type != 12 &&  
		       		  type != 13 &&
		       		  type != 14 &&
		       		  type != 26  &&
		       		  type != 27 && 
		       		  type != 28 )
		       	{
				       // Away from the shop: once the disappear animation has finished, or the
				       // button was not shown, the appear animation is re-armed and the button
				       // hidden; until then the disappear animation is drawn at the last button
				       // position.
				       if ( mShopButtonShow == false ||
				       	 mShopButtonDisappear.isFinishedAnimation() )
				       {
				       	mShopButtonAppear.setAnimation( 0, 1, true );
				       	mShopButtonShow = false;
				       	mShopArrowPositionX = -1;
				       }
				       else
				       {
				           int posx = mShopArrowPositionX - x;
				           posx += mShopButton.getWidth() >> 1;
				           
				           // Two tile rows above the player's row, in screen coordinates.
				           int posy = ( ( getTileY() - 2 ) * 80 ) - y;
				           posy += mShopButton.getHeight() >> 1;
				           
				           mShopButtonDisappear.draw( g, posx, posy );
				       }
			    	}
			    	else
			    	{
			    		// The button X is found once per visit: scan left to a tile of type 13 or
			    		// 26, then add 120 for tiles 12 to 14 or 80 for tiles 26 to 28, so a left
			    		// end at tile 5 gives 520 or 480.
			    		if ( mShopArrowPositionX == -1 )
			    		{
				    		int x1 = getTileX();
				    		
				    		// find the left end of the shop
				    		while ( ( mScrollingMap.getTileType( x1, getTileY() ) != 13 ) &&
				    				  ( mScrollingMap.getTileType( x1, getTileY() ) != 26 ) )
				    		{
				    			x1--;
				    		}
				    		
				    		if ( type != 26 && type != 27 && type != 28 )
			    			{
				    			mShopArrowPositionX = x1 * 80 + 160 - 40;
			    			}
			    			else
			    			{
			    				mShopArrowPositionX = x1 * 80 + 160 - 80;
			    			}
			    		}
			    		
						int posx = mShopArrowPositionX - x;
		        
		        		int posy = ( ( getTileY() - 2 ) * 80 ) - y;
		        		
		        		mShopButton.setPosition( posx, posy );
		        		// The button itself is drawn only after the appear animation finishes;
		        		// before that the appear animation is drawn, offset by half the button
		        		// size.
		        		if ( mShopButtonAppear.isFinishedAnimation() )
		        		{
			        		mShopButton.doDraw( g );
		        		}
		        		else
		        		{
		      			int posx_a = posx + ( mShopButton.getWidth() >> 1 );
		      			
		      			int posy_a = ( ( getTileY() - 2 ) * 80 ) - y;
		      			posy_a += mShopButton.getHeight() >> 1;
		      				
		      			mShopButtonAppear.draw( g, posx_a, posy_a );
		        		}
		        		
			        	// Re-armed every frame on the shop so that leaving plays the disappear
			        	// animation from its start.
			        	mShopButtonDisappear.setAnimation( 0, 1, true );
				       mShopButtonShow = true;
			    	}	
		       }
		       	   		
				// draw the player
				mSprites[mCurrentSpriteIndex].draw( g, mPosX - x, mPosY - y - mGrassTileOffsetY );
				
				// The cross is drawn at the tile's top-left corner in screen coordinates.
				if ( mCrossTileX != -1 )
				{
					if ( mShowCrossSimple )
					{
						mCrossCantDig.draw( g, mCrossTileX * 80 - x,
									mCrossTileY * 80 - y );
					}
					else
					{
						mCrossCantDigExceptExplosive.draw( g, mCrossTileX * 80 - x,
							mCrossTileY * 80 - y );
					}
				}
				
				// gold sense
				drawGoldSense( g, x, y );
	   	}
	   }
	   
	   public int getDiggingCost()
	   {
	   	// setDiggingCost(30) stores -30, the last crack flips it to 30, and the first call returns
	   	// 30 and stores Integer.MIN_VALUE. Negating MIN_VALUE overflows back to MIN_VALUE, so
	   	// later flips leave it negative and calls return -1 until the next setDiggingCost.
	   	int cost = -1;
	   	
	   	// a negative cost is still pending
	   	if ( mDiggingCost >= 0 )
	   	{
	   		cost = mDiggingCost; // return the cost
	   		mDiggingCost = Integer.MIN_VALUE;
	   	}
	   	
	   	return cost;
	   }
	   
	   public boolean needToAddSeconds()
		{
			// True once after gold was dug in a quick game.
			boolean retval = mAddSeconds;
			mAddSeconds = false;
			return retval;
		}
		
		public void setDiggingCost( int cost )
	   {
	   	// Stored negative so getDiggingCost withholds it until updateDig makes it positive.
	   	mDiggingCost = -cost;
	   }
		
		public boolean pointerEventOccurred( int x, int y, int event )
		{
	   	// Touches reach the button only while it is shown and GameEngine.draw_message is false.
	   	boolean result = mShopButtonShow && !GameEngine.draw_message;
	   	if ( result )
	   	{
		   	result = mShopButton.pointerEventOccurred( x, y, event );
			}
	   	
	   	return result;
		}
		
		/*
		 * Show the cross on a tile.
		 */
		public void showCross( int tilex, int tiley, boolean simple )
		{
			// Both cross animations are restarted; mShowCrossSimple decides which one logicUpdate
			// and doDraw use.
			mCrossTileX = tilex;
			
			if ( mCrossTileX != -1 )
			{				
			}
			
			mCrossTileY = tiley;
			mShowCrossSimple = simple;
			
			mCrossCantDigExceptExplosive.setAnimation( 0, 1, true );
	    	mCrossCantDig.setAnimation( 0, 1, true );
		}
	   
	   /*
	    * Return true once after the gold bag has just been filled.
	    */
	   public boolean hasGoldBagBeenJustTotallyFilled()
	   {
	   	// Raised by addGoldInGoldBag or by the last crack of a gold dig that fills the bag.
	   	boolean ret = mGoldBagHasJustBeenTotallyFileld;
	   	mGoldBagHasJustBeenTotallyFileld = false;
	   	
	   	return ret;
	   }
	   
	   /*
	    * Return true if we are sliding on ice.
	    */
	   public boolean isSlidingOnIce()
	   {
	   	// Based on the sprite the walk update picks on ice, so it stays true until another sprite
	   	// is selected.
	   	return mCurrentSpriteIndex == Player.ANIMATION_SLIDE_LEFT || mCurrentSpriteIndex == Player.ANIMATION_SLIDE_RIGHT;
	   }
	   
	   /*
	    * Return true if there is still room in the gold bag.
	    */
	    public boolean isSpaceInGoldBag()
	    {
	    	// Capacity depends on GameEngine.smBackpackType.
	    	return getNumberOfChunksInBag() < Tuner.MAX_GOLD_CHUNK_IN_BAG[GameEngine.smBackpackType];
	    }

	   	public boolean isHurt()
		{
	    	// True while a hurt sprite is shown; hurt sets it and the next sprite selection
	    	// replaces it.
	    	return mCurrentSpriteIndex == Player.ANIMATION_HURT_LEFT || mCurrentSpriteIndex == Player.ANIMATION_HURT_RIGHT;
	   }
	   
	   /*
	    * The player gets hurt by moving to a free adjacent tile; returns false if there is none.
	    */
	   public boolean hurt( Creatures creatures )
	   {
	   	// Candidate tiles are tried in the order left, right, up, down of the walk start tile; the
	   	// first one that is not solid, has no creature and has no creature heading into it wins.
	   	boolean hurted = false;
	   	
	   	int originTileX = mOriginalPosX / 80;
	   	int originTileY = mOriginalPosY / 80;
	   	
	   	// the player can move one tile left or right, or above or below
			int posArrayX[] = { getPosXFromTileX( originTileX - 1 ), getPosXFromTileX( originTileX + 1 ), mPosX, mPosX };
			// Left and right keep the start Y, up and down keep the current X; for start tile (5,
			// 6) the X candidates are 360 and 520 and the Y candidates 479 and 639.
			int posArrayY[] = { mOriginalPosY, mOriginalPosY, getPosYFromTileY( originTileY -1 ), getPosYFromTileY( originTileY + 1 ) };
			
			int i = 0;
	   	// If no tile is free, i ends at 4 and nothing changes.
	   	for ( i = 0 ; i < 4 ; i++ )
	   	{
	   		int tx = posArrayX[i] / 80;
	   		int ty = posArrayY[i] / 80;
	   		
	   		// find a free tile
	   		if ( ( mScrollingMap.isSolidTile( tx, ty ) == false ) &&
	   			   ( creatures.isCreatureInTile( tx, ty ) == false ) &&
	   			   ( creatures.isCreatureGoingInTile( tx, ty ) == false ) )
	   		{
	   			hurted = true;
	   			break;
	   		}
	   	}
	   	
	   	if ( hurted )
	   	{
	   		// move and hurt state
	   		setState( STATE_WALK );
				// Starts a walk to the chosen tile shown with a hurt sprite; clearing the digging
				// flag keeps tryToKeepDigging from reporting this dig.
				mBeingDigging = false;
				
	   		// Moving left (i = 0) uses HURT_RIGHT; any other move uses HURT_LEFT.
	   		if ( i == 0 )
	   			mCurrentSpriteIndex = Player.ANIMATION_HURT_RIGHT;
	   		else
	   			mCurrentSpriteIndex = Player.ANIMATION_HURT_LEFT;

	   		// The target is snapped to the chosen tile's centre and bottom row.
	   		setDestination( getPosXFromTileX( posArrayX[i] / 80 ),
	   							 getPosYFromTileY( posArrayY[i] / 80 ) );
	   	}
	   	
	   	return hurted;
	   }
	   
	   /*
	    * The gold sense is displayed from level 2 on
	    */
	   public void setGoldSenseLevel( int level )
	   {
	   	// Only drawGoldSense reads this flag; the sense value and its animations are still updated
	   	// below level 2.
	   	if ( level >= 2 )
	   	{
	   		mShowGoldSense = true;
	   	}
	   	else
	   	{
	   		mShowGoldSense = false;
	   	}
	   }
}
