package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class GameEngine
{
    public static LevelMine smLevel;
    
    private boolean mSurfaceReached;
    
    private ParticleSystem mParticles;
    private LavaIceGas mLavaIceGas;
    private Collapses mCollapses;
    private Creatures mCreatures;
    private Dynamite mDynamites;
    
    public Player mPlayer;
    public static boolean smLoadingOver;
    
    private Inventory mInventory;

    private ScrollingMap mScrollingMap;

    
    private int[] mActionsTurnCost;
    private int mNumberOfWalksInARow; // Number of walks in a row
    private int mDaysLeft;
    private int mTurnsLeft;
    private SpriteObject mCamera;
    private MenuObject mInfoBox;
    private boolean mArtifactFound; // Flag to check if mine's artifact was found this level
    private int mSelectedTileX, mSelectedTileY;
    private int mCreatureCreationTimer; // Creature creation timer, -1 while it is not running
    
    private int mCameraDestX; // The destination X coordinate of camera (for camera smooth movement)
 
    private int mCameraX, mCameraY;
    private int mDragX, mDragY;
    
    public static SpriteObject mHudNumbersBig;
	public static SpriteObject mHudBackpack;
	public static SpriteObject mHudBackpackMask;
	public static SpriteObject mHudBackpackFull;
	public static SpriteObject mHudBackpackClose;
	private SpriteObject mHudMoneyBar;
	public static SpriteObject mHudBackpackGold;
	public static SpriteObject mHudBackpackOpen;
    private SpriteObject mHudGradient;
    private SpriteObject mHudTurnsMeter;
    private SpriteObject mHudTurnsMeterFilled;

    
    private int mGameState;
    private int mMoneyToHudTimer;

    private int mHudMoneyTimer;

    public static int mMoneyToReach;
    
    public static int smBackpackType;
    
    private int mHudNumberOfGoldChunksToCash;

    private MenuObject mGameInfoText;
    private int mGameInfoTextFPY; // Fixpoint move

    private int mKeys;
    private boolean mShowGoldMilestone;

    private TextBox mTextBox;
    
    private int mStaminaWarningCounter;
    
    private int mFadeTimer;
    private CharacterInfo mCharacterInfo;
    private int mCharacterInfoNextTid;
    private Shop mShop;
    
    public boolean mShowMineStatus;
    
    private SpriteObject mResultScreenStarGraphic;
    private int[] mResultScreenStarGraphicTimers;
    
    private int mLevelStarsCounter;
    private byte mLevelStars;
    
    private SpriteObject[] mResultScreenGraphics;
    
    private int mPandoraJinxedTurnsLeft;
    private int mShopSalesTurnsLeft;
    
    private int[][] mLevelGoalValues = new int[8][4];
    
    private String mLevelGoalMinersString = "";
    private String mLevelGoalDepthString = "";
    private String mLevelGoalTotalGoldString = "";
    private String mLevelGoalCheckPointGoldString = "";
    private String mLevelGoalGoldString = "";
    private String mLevelGoalGoldTargetString = "";
    
    private final int RESULT_STAR_1 = 0, RESULT_STAR_2 = 1, RESULT_STAR_3 = 2;
    private final int STAR_COUNT = 3;
    
    
    private int[][] mTrappedMiners;
    
    private int mQuickGameScore;
    
    private int previousGoldCount = -1; // the number of gold pieces that player has in backpack
    private int previoushealth =-1;  //the health count of player

    private int mCurrentTutorial = -1;

    private int counterTime = 0;
    
    public ArtifactScreen mArtifactScreen;


    public GameEngine()
    {
        // These fields are static and outlive each engine, so a new engine resets them.
        smLoadingOver = false;
        mArtifactScreen = new ArtifactScreen();
        smBackpackType = 0;
    }
    
    
    /**
     * Hazards spread after creatures move and turns are charged, and the lava check runs last, so
     * the player is tested against the tiles as they are after spreading.
     */
    private void countTurns( int turnsSpent )
    {
        // Creatures
        mCreatures.activateCreatureMovement( mPlayer );
        decreaseTurnLeft( turnsSpent );
        
        // Create tutorial window
        if ( mPlayer.getState() != 1 )
        {
            startTutorial( mPlayer.getTileIndex() );
        }

        // Collapses
        if ( mCollapses.check( mScrollingMap, mPlayer.getTileX(), mPlayer.getTileY(), mPandoraJinxedTurnsLeft > 0 ) )
        {
            startShake( 1000, 1000 );
        }
            
        // Lava, ice
        mLavaIceGas.spread( mScrollingMap );
        
        // Check if we're on gas/ice/lava
        if ( mPlayer.getState() == 0 )
        {
            checkLavaCollision();
        }
    }
    
    
    private void decreaseTurnLeft( int turnsSpent )
    {
        // Quick game doesn't count turns
        if ( isQuickGame() )
        {
            return;
        }
        
        // Spawn turn remove fx
        if (turnsSpent > 0 ) // When falling, player has move got 0 turns to spent. Don't spawn any fx for falling steps
        {
            mParticles.add( 13, 
                            mPlayer.getX(), 
                            mPlayer.getY() - ((mPlayer.getHeight() * 3) / 4), 
                            -turnsSpent ); 
        }
            
        // -1 means the timer is stopped, so it only advances while running.
        if (mCreatureCreationTimer > -1)
        {
            mCreatureCreationTimer += turnsSpent;
        }
        

        mTurnsLeft -= turnsSpent;

        // Jinx
        if ( mPandoraJinxedTurnsLeft > 0 )
        {
            mPandoraJinxedTurnsLeft -= turnsSpent;
        }

                
        // Stamina as a whole percent of the level's full allowance, 40 turns per day plus one
        // extra day. Integer division rounds down. With getDays() 3, one day left and 20 turns
        // left: (40 + 20) * 100 / 160 = 37.
        int stamina = ((mDaysLeft * 40) + mTurnsLeft) * 100 / ((smLevel.getDays() * 40) + 40);

        if ( stamina < 15 ) // Turns meter blinking effect when less than 15%
        {        
            if ( mHudTurnsMeter.isFinishedAnimation() ) // Only restart animation start when it's finished
            {
                mHudTurnsMeter.setAnimation(0, -1, true);
            }
        }
                
        // At most one warning fires per call because of the break. Each warning lowers
        // mStaminaWarningCounter, so the threshold at index i can fire only while the counter is
        // still above i.
        for( int i = 0; i < Tuner.STAMINA_WARNING_PERCENTAGES.length; i++ )
        {
            if( stamina <= Tuner.STAMINA_WARNING_PERCENTAGES[i] &&
                mStaminaWarningCounter > i )
            {
                // Low on turns warning
                if ( Game.smLastDayWarningDisplayed == false && i == 0 ) 
                {
                    // Show last day warning
                    mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(65), 0);
                    Game.smLastDayWarningDisplayed = true;
                } 
                else                 
                {
                    mShowGoldMilestone = true;                            
                    setGameInfoText( Toolkit.replaceParameters( Game.smGameInfoStrings[1], 
                                                                new String[]{""+stamina} ) );
                }
                                    
                mStaminaWarningCounter--;
                
                break;
            }
        }
        
        
        // Decrease shop sales
        if ( mShopSalesTurnsLeft > 0 )
        {
            mShopSalesTurnsLeft -= turnsSpent;
            if ( mShopSalesTurnsLeft <= 0 )
            {
                mShop.setSales( 0 );
            }
        }
                
        
        // A single action can cost more turns than are left, so keep rolling over days until the
        // count is positive again. Each newDay call must raise mTurnsLeft, or this loop never
        // ends.
        while ( mTurnsLeft <= 0 )
        {
            newDay();
        }
    }
    
    private void createTextBox(String message)
    {
    }
    
    private void bonusGoalAchieved( int goalType )
    {
        // Every bonus goal adds 2000 whatever its type. Types other than 1 to 4 show no text.
        mMoneyToReach += 2000;
        
        if ( goalType == 3 )
        {
            setGameInfoText( Game.smGameInfoStrings[2] );
        }
        else if ( goalType == 1 )
        {
            setGameInfoText( Game.smGameInfoStrings[3] );
        }
        else if ( goalType == 2 )
        {
            setGameInfoText( Game.smGameInfoStrings[4] );
        }
        else if ( goalType == 4 )
        {
            setGameInfoText( Game.smGameInfoStrings[5] );
        }
    }
    
    private void cashMoneyFromBackPack()
    {
        // Cashing starts only when no earlier cashing is still counting down and the bag holds
        // gold, so the same chunks are never added twice.
        if ( mHudNumberOfGoldChunksToCash == 0 && mHudMoneyTimer == 0 && mPlayer.getNumberOfChunksInBag() > 0 )
        {
            int tileType = mPlayer.getTileTypeWereStandingOn();
            
            // Gold can be cashed only while standing on one of these tiles
            if ( tileType == 13 || tileType == 14 || tileType == 11 
            ||   tileType == 12 || tileType == 26 || tileType == 27 
            ||   tileType == 28 )
            {
                if ( !mPlayer.isSpaceInGoldBag() )
                {
                    mHudBackpackOpen.setAnimation(0, 1, true);
                }
                
                // Each chunk is worth 1000, so 3 chunks add 3000 to the money target.
                mMoneyToReach += mPlayer.getNumberOfChunksInBag() * 1000;
                mHudMoneyTimer = 1;
                mMoneyToHudTimer = 0;
                mHudNumberOfGoldChunksToCash = mPlayer.getNumberOfChunksInBag();
                mParticles.add( 12, 
                                mPlayer.getX(), 
                                mPlayer.getY() - mPlayer.getHeight() / 2, 
                                mHudNumberOfGoldChunksToCash * 1000 );
            }
        }
    }
    
    private void doAction( int action, int direction )
    {
        // Actions are ignored while the artifact screen or mine status is up, or when there is no
        // direction.
        if ( mArtifactScreen.getArtifactScreenPhase() == 0 && !mShowMineStatus && direction != -1 )
        {
            int turnCost = mActionsTurnCost[ action ];
            boolean spendTurns;
            
            switch ( action )
            {
                case 0:
                {
                    int move = mPlayer.move( direction, mCreatures );
                    mScrollingMap.updateFogOfWar( mPlayer.getDestinationTileIndex() );
                    
                    // This result restarts the walk streak. Setting the count to 5 makes the else
                    // branch below push it past 5, reset it to 0 and charge exactly 1 turn for
                    // this step.
                    if ( move == -3 )
                    {
                        mNumberOfWalksInARow = 5;
                        move = 0;
                    }
                    
                    if ( move == 16 || move == 13 || move == 14 || move == 15 )
                    {
                        // Digging, the cost is spent by the player
                        mPlayer.setDiggingCost( mActionsTurnCost[ move ] );
                        // The player spends the digging cost itself, so turns are not counted here
                        // as well.
                        spendTurns = false;
                    }
                    else if ( move < 0 )
                    {
                        if ( move == -2 ) // Backpack full
                        {
                            mHudBackpackFull.setAnimation(0, 1, true);
                            cancelWalkingDistance();
                        }
                        else if ( move == -1 )
                        {
                            cancelWalkingDistance();
                        }
                        
                        if ( mPlayer.getState() == 0 || mPlayer.getState() == 3 )
                        {
                            mKeys = 0;
                        }
                        spendTurns = false;
                    }
                    else
                    {
                        // The move result doubles as an index into mActionsTurnCost, so every
                        // non-negative move value must be a valid index.
                        turnCost = mActionsTurnCost[ move ];
                        mNumberOfWalksInARow++;
                        // Every fifth walk in a row costs 1 turn instead of its table cost.
                        // Starting from 0, walks one to four count up, and the fifth resets the
                        // count and is charged 1.
                        if ( mNumberOfWalksInARow >= 5 )
                        {
                            mNumberOfWalksInARow = 0;
                            turnCost = 1;
                        }
                        spendTurns = true;
                    }
                    break;
                }
                
                // The lava type under the player is read before the explosion changes the map. The
                // case then falls through so the dynamite's own turn cost is spent.
                case 18:
                    startShake( 1000, 1000 );
                    if ( mLavaIceGas.getType( mPlayer.getTileIndex() ) == 12 )
                    {
                        backToShopFade( 68 );
                    }
                    mScrollingMap.dynamiteExplode( mPlayer.getTileX(), mPlayer.getTileY(), 
                                                   Dynamite.getExplosionDirectionFromType( mDynamites.getType() ), 
                                                   Tuner.DYNAMITE_POWER[ mDynamites.getType() ], mParticles, mCreatures );
                    mDynamites.reset();
                    moveCameraToCenterPlayer();
                    // falls through
                default:
                    spendTurns = true;
                    break;
            }
            
            if ( spendTurns )
            {
                countTurns( turnCost );
            }
        }
    }
    
    private void dragMap( int x, int y, int unused )
    {
        dragMap( x, y, unused, false );
    }
    
    private void dragMap( int x, int y, int unused, boolean selectTile )
    {
        // The camera moves opposite to the drag, so the map follows the finger.
        mCameraX += mDragX - x;
        mCameraY += mDragY - y;
        mDragX = x;
        mDragY = y;
        
        // When selecting a tile the camera itself is not clamped; only the selected tile is.
        if ( selectTile )
        {
            final int WIDTH = Toolkit.getScreenWidth();
            final int HEIGHT = Toolkit.getScreenHeight();
            
            // Select the tile in the middle of the screen
            int firstTileX = mCameraX / 80 - 2;
            mSelectedTileX = WIDTH / 2 / 80 + firstTileX;
            mSelectedTileY = mCameraY / 80 - 2 + 1 + HEIGHT / 2 / 80;
            
            mSelectedTileX = Math.max( 0, mSelectedTileX );
            mSelectedTileX = Math.min( mScrollingMap.getLevelWidth() - 4, mSelectedTileX );
            mSelectedTileY = Math.max( 0, mSelectedTileY );
            mSelectedTileY = Math.min( mScrollingMap.getLevelHeight() - 4, mSelectedTileY );
        }
        else
        {
            // Keep the camera inside the map
            mCameraX = Math.max( 0, mCameraX );
            // The max is applied before the min, so on a map narrower than the screen the min wins
            // and the camera goes negative.
            mCameraX = Math.min( mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth(), mCameraX );
            mCameraY = Math.max( 0, mCameraY );
            mCameraY = Math.min( mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight(), mCameraY );
        }
    }
       
    
    private void drawHud( Graphics g )
    {
        if ( isQuickGame() )
        {
            drawQuickGameHud( g );
        }
        else
        {
            if ( getGameState() != 2 )
            { 
                
                final int WIDTH = Toolkit.getScreenWidth();
                final int HEIGHT = Toolkit.getScreenHeight() - 0;


                // Draw money bar
                drawMoneyBar( g, 0 );

                // Draw turn meter
                mHudTurnsMeter.draw(g, WIDTH, 0);

                // Draw Movements left Text on the left of the number movements
                mCamera.draw(g, WIDTH - mCamera.getWidth(), mHudTurnsMeter.getHeight() + mHudNumbersBig.getHeight() + ((mCamera.getHeight() * 3) / 4) );
                
                int num = (mDaysLeft * 40) + mTurnsLeft;

                // Draw filled turn meter
                CollisionBox hudTurnsMeterBox = mHudTurnsMeter.getCollisionBox(1);
                
                final int hudTurnsMeterHeight = hudTurnsMeterBox.getHeight();
                // The meter's full height stands for (days + 1) * 40 turns. With a 100 px box, 60
                // turns left and 3 days: 100 * 60 / 160 = 37 px filled.
                final int height = (hudTurnsMeterHeight * num) / ((smLevel.getDays()+1)*40);

                // The clip reveals only the bottom part of the filled sprite. The clip is reset
                // right after so later HUD drawing is not cut off.
                g.setClip( 0, hudTurnsMeterHeight - height + hudTurnsMeterBox.getY(), WIDTH,  height );
                mHudTurnsMeterFilled.draw( g, hudTurnsMeterBox.getX() + WIDTH, hudTurnsMeterBox.getY() );
                g.setClip(0, 0, WIDTH, HEIGHT + 0);
                
                // Draw turns
                drawNumber( g, mHudNumbersBig, num, WIDTH + mHudTurnsMeter.getCollisionBox(0).getX(), mHudTurnsMeter.getCollisionBox(0).getY(), Graphics.TOP | Graphics.HCENTER );        

                // Backpack
                // Calculate gold filling...
                CollisionBox backpackBox = mHudBackpack.getCollisionBox(0);
                final int backpackHeight = backpackBox.getHeight();
                // The gold fill is proportional to the bag. With a 50 px box, 4 chunks and a bag
                // of 10: 4 * 50 / 10 = 20 px.
                final int backpackMaskHeight = (mPlayer.getNumberOfChunksInBag() * backpackHeight) / Tuner.MAX_GOLD_CHUNK_IN_BAG[smBackpackType];

                // The open-bag animation has priority while a cashing count is between 1 and 499
                // and the animation is still playing.
                if ( ( mHudMoneyTimer > 0  && mHudMoneyTimer < 500 ) && 
                     !mHudBackpackOpen.isFinishedAnimation() )
                {
                    mHudBackpackOpen.draw( g, WIDTH >> 1, HEIGHT );                  
                }
                else if ( mPlayer.isSpaceInGoldBag() ) // Normal backpack
                {
                    mHudBackpack.draw( g, WIDTH >> 1, HEIGHT );
                    // The gold is drawn lower by the empty height. The mask drawn after it hides
                    // everything outside the backpack shape.
                    mHudBackpackGold.draw( g, WIDTH >> 1, backpackBox.getY() + HEIGHT + backpackHeight - backpackMaskHeight );
                    mHudBackpackMask.draw( g, WIDTH >> 1, HEIGHT );
                }
                else if ( mHudBackpackFull.isFinishedAnimation() )
                {
                    mHudBackpackClose.draw( g, WIDTH >> 1, HEIGHT );
                }
                else
                {
                    mHudBackpackFull.draw( g, WIDTH >> 1, HEIGHT );
                }
                
            }
        }
    }
    
    private void drawHudGradient( Graphics g )
    {
        Utils.drawLineWithSprite(g, mHudGradient, 0, 0, Toolkit.getScreenWidth());
    }
    
    
    private void backToShopFade(int nextTid)
    {
        // Only states 1 and 2 can start the fade, so a second call during the fade does not
        // restart it or overwrite the next text id.
        if (getGameState() == 1 || getGameState() == 2)
        {
            mPlayer.setVisible(false);
            mCharacterInfoNextTid = nextTid;
            changeGameState(8);
            mFadeTimer = 0;
            mInventory.setAvailability(false);
            Toolkit.vibrate(1000);
        }
    }
    
    private void checkLavaCollision()
    {
        int type = mLavaIceGas.getType( mPlayer.getTileIndex() );        

        if ( type == 2 
        ||   type == 11 
        ||   type == 3 )
        {
            // When hurtPlayer returns false the player is sent back to the shop with text id 67.
            if ( !hurtPlayer(1000) )
            {
                backToShopFade(67);
            }
        }
        
        if (mPlayer.areWeAboveTheGround() && !mScrollingMap.isGrass(mPlayer.getTileIndex()))
        {
            // Adding the level width gives the tile directly below in a row-major map. A hit here
            // cannot start the fade, and the player can be hurt twice in one call.
            int type2 = mLavaIceGas.getType( mPlayer.getTileIndex() + mScrollingMap.getLevelWidth() );
            if ( type2 == 2 
            ||   type2 == 11 
            ||   type2 == 3 )
            {
                hurtPlayer(1000);
            }
        }
    }

    private void centerMap()
    {                
        final int WIDTH = Toolkit.getScreenWidth() >> 1;
        final int HEIGHT = Toolkit.getScreenHeight() >> 1;
        
        // Recentering waits while a smooth camera move is pending (mCameraDestX not -1) or the
        // inventory is open.
        if ( (mGameState == 1 ||
              mGameState == 10) &&
             mCameraDestX == -1 && !mInventory.isOpen() )
        {        
            moveCameraToCenterPlayer();
        }
    }
    
    private void drawGameInfo(Graphics g)
    {
        if (mGameInfoText != null)
        {
            if ( getGameState() != 2 )
            {
                final CollisionBox moneyBar = mHudMoneyBar.getCollisionBox(1);
                final int startY = moneyBar.getY();
                final int height = moneyBar.getHeight() + startY;                
                // Paragraph starts 40 px above money bar bottom
                mGameInfoText.doDraw( g, 8, height - 40 + (mGameInfoTextFPY >> 7) );
            }
        }
    }
    
    private void closeMineStatus()
    {
        if ( mShowMineStatus )
        {
            Game.smUpdateMusic = true;
            
            if ( Game.smMineStatusInterrutped )
            {
                Game.smMineStatusInterrutped = false;
                Game.smMusicReset = true;
            }
        }
        mShowMineStatus = false;
    }

    private void countMineStatics()
    {
        // Count goal values
        for( byte i = 0; i < mLevelGoalValues.length; i++)
        {
            // Only the value columns are cleared, so counts such as miners restart from zero on
            // every call, while columns 0 and 3 are kept.
            mLevelGoalValues[i][1] = 0;
            mLevelGoalValues[i][2] = 0;
        }
        
        // Get number of stars
        int levelStarNumber = 0;
        // The milestones are nested, so a higher star counts only when every lower one is reached.
        if ( mMoneyToReach >= smLevel.getGoalGoldMilestone1() )
        {
            levelStarNumber = 1;
            if ( mMoneyToReach >= smLevel.getGoalGoldMilestone2() )
            {
                levelStarNumber = 2;
                if ( mMoneyToReach >= smLevel.getGoalGoldMilestone3() )
                {
                    levelStarNumber = 3;
                }
            }
        }
        
        mLevelStars = (byte)levelStarNumber;
        mLevelStarsCounter = 0;
        mResultScreenStarGraphicTimers = new int[ STAR_COUNT ];
        
        for( byte i = 0; i < mResultScreenStarGraphicTimers.length; i++)
        {
            if (mShowMineStatus)
            {
                // On the mine status screen the earned stars start on their last frame, so they
                // appear already shown instead of animating.
                if ( i < levelStarNumber )   
                {
                    mResultScreenStarGraphicTimers[ i ] = mResultScreenStarGraphic.getAnimationLength()-1;
                }
                else
                {
                    mResultScreenStarGraphicTimers[ i ] = 0;
                }      
            }
            else
            {
                mResultScreenStarGraphicTimers[ i ] = 0;
            }
        }
        
        if (levelStarNumber <= 0 && isQuickGame() == false)
        {
           mLevelGoalGoldTargetString = Utils.getMoneyToString( smLevel.getGoalGoldMilestone1(), true );
        }
        mResultScreenGraphics[5].setAnimationFrame(0);
        mResultScreenGraphics[6].setAnimationFrame(0);
        
        for( byte i = 0; i < mLevelGoalValues.length; i++)
        {
            switch( mLevelGoalValues[i][0] )
            {
                case 0: // Gold
                    
                    if (isQuickGame())
                    {
                        if (mShowMineStatus)
                        {
                            mLevelGoalValues[0][1] = mQuickGameScore;
                        }
                        else
                        {
                            mLevelGoalValues[0][2] = mQuickGameScore;
                        }
                    }
                    else
                    {
                        if (mShowMineStatus)
                        {
                            mLevelGoalValues[0][1] = mMoneyToReach;
                        }
                        else
                        {
                            mLevelGoalValues[0][2] = mMoneyToReach;
                        }
                    }                    
                    break;

                case 1: // Depth    
                    mLevelGoalValues[1][2] = mScrollingMap.getMineDepth();
                    // Depth is shown capped at the target: depth 12 with target 10 reads "10 /
                    // 10".
                    if (mLevelGoalValues[1][2] > mLevelGoalValues[1][3])
                    {
                        mLevelGoalDepthString = mLevelGoalValues[1][3] + " / " + mLevelGoalValues[1][3];
                    }
                    else
                    {
                        mLevelGoalDepthString = mLevelGoalValues[1][2] + " / " + mLevelGoalValues[1][3];
                    }
                    break;

                case 2: // Miners
                    for( byte m = 0; m < mTrappedMiners.length; m++)
                    {
                        if ( mTrappedMiners[m][2] == 1 )
                        {
                            mLevelGoalValues[2][2]++;
                        }
                    }
                    mLevelGoalMinersString = mLevelGoalValues[2][2] + " / " + mLevelGoalValues[2][3];
                    break;

                case 3: // Artifact                    
                    if (mArtifactFound)
                    {
                        mLevelGoalValues[3][2] = 1;
                    }                    
                    break;

                case 4: // Surface                    
                    if (mSurfaceReached)
                    {
                        mLevelGoalValues[4][2] = 1;
                    }                    
                    break;
                    
                case 5: // Checkpoint gold
                    mLevelGoalCheckPointGoldString = Utils.getMoneyToString( mLevelGoalValues[5][1], true );
                    break;
                
                case 6: // Total gold
                    mLevelGoalTotalGoldString = Utils.getMoneyToString( mLevelGoalValues[6][1], true );
                    break;
                
                default:
                    break;
            }
        }
        
        mLevelGoalGoldString = Utils.getMoneyToString( mLevelGoalValues[0][1], true );
    }
 
    
    private void drawFade(Graphics g)
    {
        // Only one fade is drawn, and the text box takes priority over the character info, then
        // plain overlays, then the artifact screen.
        if ( mTextBox != null )
        {
            // Fade alpha follows the text box time
            FlowProcessor.smFadeFxAlpha = ( mTextBox.getTime() * 128 ) / 300;
            
            FlowProcessor.drawFade( g );
        }
        else
        if ( mCharacterInfo.isCharacterInfoScreenActivated() )
        {
            FlowProcessor.smFadeFxAlpha = mCharacterInfo.getFadeFxAlpha();
            FlowProcessor.drawFade( g );
        }
        else
        if ( mInfoBox != null 
        || mShowMineStatus 
        || mGameState == 5 
        )
        {
            FlowProcessor.smFadeFxAlpha = 128;
            FlowProcessor.drawFade( g );
        }
        else 
        if ( mArtifactScreen.getArtifactScreenPhase() == 2 )
        {
            FlowProcessor.smFadeFxAlpha = 128;
            FlowProcessor.drawFade( g );
        }

    }

}
