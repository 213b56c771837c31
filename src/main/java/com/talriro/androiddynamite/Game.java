/*
 * Drives the game's screens as a FlowHandler: a state-machine framework passes numeric state and
 * event IDs, and this class routes loading passes, logic ticks, drawing, key and pointer input and
 * menu building to the game engine, the level map, the high-score and license managers, or its own
 * logo, title and loading screens. Progress sits in public static arrays and flags shared with
 * other classes, and loadGame and saveGame serialize them in one fixed byte order. saveSettings
 * keeps the language and a visited flag in a four-byte record. Other code raises
 * smSaveGameProgress or smSaveQuickGameHighscore, and logicUpdate does the write on its next tick.
 */
package com.talriro.androiddynamite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game implements FlowHandler {
	
	/**
	 * When true, loadSettings applies bytes 0 and 3 of the settings record and saveSettings fills
	 * those same two bytes; bytes 1 and 2 are written as zero either way.
	 */
	private static final boolean SAVING_SETTINGS_REQUIRED = true;
	
	private static final boolean USE_VOLUME_SLIDERS = false;
	
	/**
	 * Record store names for progress and settings; the load and save methods pass these same
	 * names as literal strings, so both places must change together.
	 */
	private static final String RECORD_STORE_NAME = "gamedata";
	private static final String RECORD_STORE_NAME_SETTINGS = "settings";
	
    /**
     * Marks that no language has been chosen; mSelectedLanguage starts at this value, and both
     * isMenuNeeded for state 8 and branch 39 in evaluateBranchCondition test it to decide whether
     * the language menu appears.
     */
    private static final int LANGUAGE_UNDEFINED = -1;
	
	/**
	 * Optional animation shared with other classes; drawLoadingScreen draws it only when non-null,
	 * picks its frame from the load percentage, and places the tip and text relative to its first
	 * collision box.
	 */
	public static SpriteObject mMenuLoadingBackground;
	public static SpriteObject mMenuSelectedItemSprite;
	
	public static boolean mSkipSoundQuery;
	
	/**
	 * Star sprites for achievement pages; loadMenuResources creates them and
	 * menuUpdateSeeAchievementsScreen creates fresh instances each time the achievements menu is
	 * built.
	 */
	private SpriteObject mAchievementEmpty;
	private SpriteObject mAchievementGained;

	/**
	 * Tile drawn across the whole screen behind menus once mMenuResourcesLoaded is true.
	 */
	private SpriteObject mMenuBackground;

	/**
	 * Logo animation for state 22; it is created on group 4 loading pass 0 and nulled when group 4
	 * unloads, so input and drawing for state 22 depend on that group being loaded.
	 */
	private SpriteObject mDChocLogo;
	private Image mDchocLogoImage;
	
	/**
	 * Title image for state 23; loadTitleScreen fills it only while it is null and unloading group
	 * 4 clears it, so each group 4 load fetches it at most once.
	 */
	private Image mTitleLogo;
	
	/**
	 * Set by loadMenuResources and not cleared here; it chooses between the tiled and the
	 * flat-color menu background and adds one pass to group 0's loading count while false.
	 */
	private boolean mMenuResourcesLoaded;
	
	private MenuMap mMenuMap;

	// Mine background scaling
	private static final int MINE_BACKGROUND_ADD_DOOR_TIME = 200;
	private static final int MINE_BACKGROUND_END_COLOR = 3148551;
	private static final int MINE_BACKGROUND_INCREASE_EVERY_X_MS = 30;
	private static final int MINE_BACKGROUND_INCREASE_HOW_MUCH = 3;
	private static final int MINE_BACKGROUND_NUMBER_OF_DOORS = 20;
	private static final int MINE_BACKGROUND_REDUCTION_HEIGHT = 20;
	private static final int MINE_BACKGROUND_REDUCTION_WIDTH = 20;
	private static final int MINE_BACKGROUND_START_COLOR = 14904064;
	private int mMineBackgroundColor [];
	private int mMineBackgroundTime;
	private int mMineBackgroundOffsetX;
	private int mMineBackgroundOffsetY;
	private int mMineBackgroundToOffsetX;
	private int mMineBackgroundToOffsetY;
	private int mMineBackgroundAddDoorTimer;
	private int mMineBackgroundX [];
	private int mMineBackgroundY [];
	private int mMineBackgroundWidth [];
	private int mMineBackgroundBiggestDoorIndex;

	/**
	 * Indices into smGeneralStrings, filled with texts 10 and 11 by loadTexts.
	 */
	public static final int STRING_ID_YES = 0;
	public static final int STRING_ID_NO = 1;

	/**
	 * Indices into smLevelBriefingStrings, which loadTexts sizes with LEVEL_BRIEFING_STRING_AMOUNT
	 * and fills from the text table.
	 */
	public static final int STRING_ID_LEVEL_BRIEFING_TITLE = 0;
	public static final int STRING_ID_LEVEL_BRIEFING_BONUS_TITLE = 1;
	public static final int STRING_ID_LEVEL_BRIEFING_GOAL_DEPTH = 2;
	public static final int STRING_ID_LEVEL_BRIEFING_GOAL_MINERS = 3;
	public static final int STRING_ID_LEVEL_BRIEFING_GOAL_ARTIFACT = 4;
	public static final int STRING_ID_LEVEL_BRIEFING_GOAL_SURFACE = 5;
	public static final int LEVEL_BRIEFING_STRING_AMOUNT = 6;
	/**
	 * The public static string tables here are replaced by fresh arrays on every loadTexts call,
	 * so code that kept a reference to an old array keeps the previous language's texts.
	 */
	public static String smLevelBriefingStrings[];
	
	/**
	 * Indices into smArtifactScreenStrings.
	 */
	public static final int STRING_ID_ARTIFACT_TITLE = 0;
	public static final int STRING_ID_ARTIFACT_AMOUNT = 1;
	public static final int ARTIFACT_SCREEN_STRING_AMOUNT = 2;
	public static String smArtifactScreenStrings[];
	
	/**
	 * Indices into smGameInfoStrings; each maps to one Toolkit.getText lookup in loadTexts.
	 */
	public static final int STRING_ID_GAME_INFO_MILESTONE = 0;
	public static final int STRING_ID_GAME_INFO_DAYS_LEFT = 1;
	public static final int STRING_ID_GAME_INFO_GOAL_ARTIFACT = 2;
	public static final int STRING_ID_GAME_INFO_GOAL_DEPTH = 3;
	public static final int STRING_ID_GAME_INFO_GOAL_MINERS = 4;
	public static final int STRING_ID_GAME_INFO_GOAL_SURFACE = 5;
	public static final int GAME_INFO_STRING_AMOUNT = 6;
	public static String smGameInfoStrings[];
	
	/**
	 * Byte indices into smResultScreenStrings; RESULT_SCREEN_STRING_AMOUNT must stay one past the
	 * highest index, 16, so the array built in loadTexts has room for all of them.
	 */
	public static final byte STRING_ID_RESULT_COMPLETE = 0;
	public static final byte STRING_ID_RESULT_INCOMPLETE = 1;
	public static final byte STRING_ID_RESULT_GOLD_MINED = 2;
	public static final byte STRING_ID_RESULT_GOLD_TARGET = 3;
	public static final byte STRING_ID_RESULT_MINERS_RESCUED = 4;
	public static final byte STRING_ID_RESULT_MINE_DEPTH = 5;
	public static final byte STRING_ID_RESULT_ARTIFACT = 6;
	public static final byte STRING_ID_RESULT_SURFACE = 7;
	public static final byte STRING_ID_RESULT_RANK_1 = 8;
	public static final byte STRING_ID_RESULT_RANK_2 = 9;
	public static final byte STRING_ID_RESULT_RANK_3 = 10;
	public static final byte STRING_ID_RESULT_RANK_4 = 11;
	public static final byte STRING_ID_RESULT_QUICK_TITLE = 12;
	public static final byte STRING_ID_RESULT_CHECKPOINT_GOLD = 13;
	public static final byte STRING_ID_RESULT_TOTAL_GOLD = 14;
	public static final byte STRING_ID_RESULT_METERS = 15;
	public static final byte STRING_ID_RESULT_NEW_HIGHSCORE = 16;
	
	public static final byte RESULT_SCREEN_STRING_AMOUNT = 17;
	public static String smResultScreenStrings[];
	/**
	 * Title text loaded together with the result strings in loadTexts.
	 */
	public static String smStatusScreenTitle;

	
	/**
	 * Indices into smChoiceMenuStrings.
	 */
	public static final int STRING_ID_MILESTONE_REACHED = 0;
	public static final int STRING_ID_QUIT_CONFIRM = 1;
	public static final int CHOICE_MENU_STRING_AMOUNT = 2;
	public static String smChoiceMenuStrings[];
	
	
	/**
	 * Number of rumor texts; loadTexts fills slots 0 to 8 from text IDs 150 to 158 in order.
	 */
	public static final int RUMOR_STRING_AMOUNT = 9;
	public static String smRumorStrings[];
	public static String smBonusMineString;
	public static String smBonusMineUnlockedString;
	
	/**
	 * Sized from Tuner.PANDORA_TIDS and filled in the same order, so index i holds the text for
	 * PANDORA_TIDS[i].
	 */
	public static String smPandoraStrings[];
	
	/**
	 * Size of smGeneralStrings, matching STRING_ID_YES and STRING_ID_NO.
	 */
	public static final int GENERAL_STRING_AMOUNT = 2;
	public static String smGeneralStrings[];
	
	/**
	 * Separator and currency texts, reloaded whenever the language changes.
	 */
	public static String smNumberSeparatorText;
	public static String smCurrencyText;
	
	// Informs that shop has been visited
	public static boolean smShopVisited;
	/**
	 * Persisted progress flags: saveGame writes each one as a byte (1 for true, 0 for false) right
	 * after the selected level, and loadGame treats only the value 1 as true.
	 */
	public static boolean smSupplyVisited;
	public static boolean smLastDayWarningDisplayed;
	public static boolean smOutroDisplayed;

	// Start game in quick game mode
	public static boolean smQuickGameActivated;

	/**
	 * Index of the level to play, 0 to 30; it is stored as the first byte of the game record and
	 * loadGame uses it to index smLevelStars, so a value outside 0..30 throws during load.
	 */
	public static byte smSelectedLevel;
	
	public static final byte LEVEL_STATE_OPEN = 0;
	public static final byte LEVEL_STATE_COMPLETED = 1;
	public static final byte LEVEL_STATE_LOCKED = 2;
	public static final byte LEVEL_STATE_OPENING = 3;
	public static final byte LEVEL_STATE_HIDDEN = 4;
	public static final byte LEVEL_STATE_AMOUNT = 4;
	/**
	 * One state byte for each of 31 levels; a new player gets levels 0-24 locked and 25-30 hidden,
	 * and then levels 0, 1 and 2 set to opening.
	 */
	public static byte smLevelStates[];
	
	public static final int MAP_STARS_MAX_AMOUNT = 3;	
	/**
	 * Star count per level, 0 to MAP_STARS_MAX_AMOUNT; loadGame replaces negative stored bytes
	 * with 0.
	 */
	public static byte smLevelStars[];
	
	/**
	 * Stars the selected level had when progress was last loaded; resetGame sets it back to 0.
	 */
	public static int smPreviousStarAmount;
	
	/**
	 * Score per level, summed by getTotalScore and written as four-byte ints.
	 */
	public static int smLevelScore[];
	
	/**
	 * One byte per entry of Tuner.ARTIFACT_LEVELS; a value of 1 counts as found, and loadGame adds
	 * each such entry to smArtifactsFound.
	 */
	public static byte smLevelArtifacts[];
	public static byte smArtifactsFound;
	
	/**
	 * Best quick game depth, kept in the game record after the backpack type.
	 */
	public static int smQuickGameBestDepth; 

	/**
	 * Money spent, stored as an int after the four flag bytes.
	 */
	public static int smSpendMoney;
	
	/**
	 * Requests raised elsewhere and served by logicUpdate: the first triggers saveGame and the
	 * second inserts the quick game score. Both are cleared after use, so each request acts once.
	 */
	public static boolean smSaveGameProgress;
	public static boolean smSaveQuickGameHighscore;
	
	/**
	 * When set, the next key or pointer callback runs updateMusic for its state and clears the
	 * flag; logicUpdate sets it when it handles a scheduled pause.
	 */
	public static boolean smUpdateMusic;
	public static boolean smUpdateMusicAfterKeyPress;
	public static boolean smMineStatusInterrutped;
	public static boolean smMusicReset;
	/**
	 * While false, logicUpdate calls DChocMIDlet.skipTimer on every tick; switchState clears it on
	 * entering states 0, 4, 10 and 38, and nothing here sets it.
	 */
	public static boolean smDemoTimerEnabled;
	
	private static final boolean DEBUG_QUERY_BRANCH_VALUES = false;
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== Cheat codes =========================================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	private static final int CHEAT_CODE[] = new int[] {14, 15, 14, 11};
	/**
	 * Static, so it outlives a Game instance; once the key sequence in CHEAT_CODE is typed on
	 * state 0 it stays true, and from then on saveGame writes nothing.
	 */
	private static boolean mCheatsEnabled = false;
	/**
	 * Milliseconds the cheat confirmation box stays up; logicUpdate counts mCheatBoxTimer down
	 * from this value.
	 */
	private static final int CHEAT_BOX_DURATION = 2000;
	/**
	 * Ring buffer of the last CHEAT_CODE.length game actions, allocated on the first key press in
	 * state 0; the index only grows and is taken modulo the code length.
	 */
	private int mCheatCodeInputBuffer[];
	private int mCheatCodeInputBufferIndex;


	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== Class members  ======================================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	private MenuObject mCurrentMenu;
	private IController mController;
	private boolean mControllerActivated;
	private boolean mControllerAppStarted;

	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== Class members - States, Display and User Intput =========================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	private int mLogoCounter = 5000;
	// Level must be initialized during the next game loading
	private boolean mLoadLevel;
	/**
	 * System monospace font wrapped as an ImageFont; processMenu gives it to the menus of states 7
	 * and 8, and GameEngine receives it as its simple font.
	 */
	private ImageFont mSimpleFont;

	/**
	 * Confirmation box shown over the state 0 menu after cheats are enabled; freeCheatBox releases
	 * it when mCheatBoxTimer runs out.
	 */
	private MenuObject mCheatBox;
	private int mCheatBoxTimer; 
	
	/**
	 * Builds shared state in a fixed order: arrays and defaults first, then loadGame overwrites
	 * them from the record, loadSettings picks and applies the language, and loadTexts reads the
	 * strings in that language. mGameEngine must exist before loadTexts, which forwards to it.
	 */
	public Game(ApplicationControl applicationControl, ImageFont titleImageFont,
			ImageFont textImageFont,ImageFont selectionImageFont,
			ImageFont titleBarImageFont )
	{
		mApplicationControl = applicationControl;
		
		mMap = new Map();
		mAreWeOnMap = false;
		
		mGameEngine = new GameEngine();		

		smSaveGameProgress = false;
		smSaveQuickGameHighscore = false;
		smSelectedLevel = 0;
		smQuickGameActivated = false;
		
		// Fixed at 31 levels; loadGame, saveGame, resetGame and getTotalScore all loop to 31, so
		// the count must change in all of them together.
		smLevelStates = new byte[31];
		smLevelStars = new byte[31];
		smLevelScore = new int[31];
		smLevelArtifacts = new byte[Tuner.ARTIFACT_LEVELS.length];
		smArtifactsFound  = 0;
		smPreviousStarAmount = 0;
		smSpendMoney = 0;
		
		resetMineBackground();
		
		// Set level states to correct starting values ( new player )
		for( byte i=0; i< 31; i++ )
		{
			// Pandora levels must be hidden on first app execution 
			if (i < 25)
				smLevelStates[i] = LEVEL_STATE_LOCKED;
			else
				smLevelStates[i] = LEVEL_STATE_HIDDEN;
			
			// Scores start at zero; stars need no loop because a new byte array already holds
			// zeros.
			smLevelScore[i] = 0;
		}
		
		// Artifacts start as not found; only the value 1 counts as found.
		for( byte i=0; i< smLevelArtifacts.length; i++ )
			smLevelArtifacts[i] = 0;
		
		// Open first level
		smLevelStates[0] = LEVEL_STATE_OPENING;

		// Open two next levels
		for( byte i=1; i<=2 ; i++ )
			smLevelStates[i] = LEVEL_STATE_OPENING;
		
		// Visit and display flags start false for a new player; loadGame may overwrite them.
		smShopVisited = false;
		smSupplyVisited = false;
		smLastDayWarningDisplayed = false;
		smOutroDisplayed = false;

		// Image fonts
		mTitleFont = titleImageFont;
		
		mEnableTellAFriend = false;
		// Get more games entries are enabled only when toolkit property 5 is non-null;
		// isMenuItemVisible reads this flag for main menu items 1 and 7.
		mEnableGetMoreGames =  (Toolkit.getToolkitProperty( 5 ) != null);	
		
		// Get Highscore manager
		mHighScore = Toolkit.getHighScoreManager();

		// Get license manager
		mLicenseManager = Toolkit.getLicenseManager();

		// Detect freetrial mode
		mFreeTrialMode = mLicenseManager.getLicenseMode() == 4;
		
		// Get simple font
		try {
			// If this throws IOException, the catch leaves mSimpleFont null, and that null is what
			// GameEngine and the state 7 and 8 menus receive.
			mSimpleFont = new ImageFont(null, null, Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE), 0, 0xffffffff);
		} catch (IOException e) { }
		
		GameEngine.setImageFonts(titleImageFont, textImageFont, 
				selectionImageFont, titleBarImageFont, mSimpleFont );

		// Runs after the arrays are allocated, because it writes into them instead of creating new
		// ones.
		loadGame();

		// -1 matches no track, so the first updateMusic call starts music.
		mCurrentMusic = -1;

		// Must run before loadTexts because it may call setLanguage with the stored language.
		loadSettings();
		
		loadTexts();
		
		smUpdateMusic = false;
        smMineStatusInterrutped = false;
       	smMusicReset = false;
	}
	
	
    /**
     * Sums all 31 level scores; for example, scores of 100 and 250 on levels 0 and 1 with zeros
     * elsewhere give 350.
     */
    public static int getTotalScore() 
	{
    	int temp = 0;
 
		for( byte i=0; i< 31; i++ )
			temp += smLevelScore[i];
		
		return temp;
	}

	/**
	 * Reads the game record in exactly the order saveGame writes it; with no record the
	 * constructor defaults stay. An IOException part way through leaves the fields read so far
	 * updated and the rest at their previous values.
	 */
	private void loadGame()
	{
		DChocMIDlet.skipManualPause();
		
		byte data[];
		data = Toolkit.readRecord("gamedata");

		if( data != null )
		{
			try
			{
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				
				// Single bytes; each of the four flags below counts as true only when its byte is
				// 1.
				smSelectedLevel = dis.readByte();
				smShopVisited = (dis.readByte() == 1);
				smSupplyVisited = (dis.readByte() == 1);
				smLastDayWarningDisplayed = (dis.readByte() == 1);
				smOutroDisplayed = (dis.readByte() == 1);
				smSpendMoney = dis.readInt();
				
				for( byte i=0; i< 31; i++ )
				{
					smLevelStates[i] = dis.readByte();
                    // A negative stored state byte is treated as locked rather than kept.
                    if (smLevelStates[i]<0) smLevelStates[i] = LEVEL_STATE_LOCKED;
					smLevelStars[i] = dis.readByte();
					if ( smLevelStars[i] < 0) smLevelStars[i] = 0;
					smLevelScore[i] = dis.readInt();
				}

				for( byte i=0; i< smLevelArtifacts.length; i++ )
				{
					// smArtifactsFound is not reset here, so the count adds to its current value;
					// the constructor sets it to 0 first.
					smLevelArtifacts[i] = dis.readByte();
					
					// Count artifacts
					if( smLevelArtifacts[i] == 1 )
						smArtifactsFound++;
				}
				
				// The backpack type lives in GameEngine but is stored in this record between the
				// artifacts and the quick game depth.
				GameEngine.smBackpackType = dis.readByte();
				smQuickGameBestDepth = dis.readInt();
	
				// smSelectedLevel comes from the same record; an index outside 0..30 throws
				// ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
				if ( smLevelStars[smSelectedLevel] >= 0) 
					smPreviousStarAmount = smLevelStars[smSelectedLevel]; 
				else
					smPreviousStarAmount = 0;
				
				// Load statistics
				Statistics.getInstance().load(dis);
			}
			catch( java.io.IOException e )
			{
			}
		}
	}
	
	/**
	 * Writes progress unless cheats are on, in this layout: level byte, four flag bytes, spent
	 * money int, then 31 entries of state byte, stars byte and score int, one byte per artifact,
	 * backpack byte, quick game depth int, then the Statistics data. With N artifacts that is 9 +
	 * 186 + N + 5 = 200 + N bytes before the statistics.
	 */
	private void saveGame()
	{
		if ( !isCheatEnabled() )
		{
			// Save game 
			DChocMIDlet.skipManualPause();
			
			// Create stream to save data to
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			// Open stream for writing
			DataOutputStream dos = new DataOutputStream(baos);
			
			try
			{
				// Field order here must match loadGame byte for byte; inserting a field in only
				// one of the two methods shifts every later value on load.
				dos.writeByte(smSelectedLevel);
				if (smShopVisited) 	dos.writeByte(1);
				else dos.writeByte(0);
				if (smSupplyVisited) 	dos.writeByte(1);
				else dos.writeByte(0);
				if (smLastDayWarningDisplayed) 	dos.writeByte(1);
				else dos.writeByte(0);
				if (smOutroDisplayed) 	dos.writeByte(1);
				else dos.writeByte(0);
				dos.writeInt(smSpendMoney);

				// Level states
				for( byte i=0; i < 31; i++ )
				{
					dos.writeByte( smLevelStates[i] );		
					dos.writeByte( smLevelStars[i] );
					dos.writeInt(  smLevelScore[i] );
				}

				// Level artifacts
				for( byte i=0; i< smLevelArtifacts.length; i++ )
					dos.writeByte( smLevelArtifacts[i] );		

				dos.writeByte( GameEngine.smBackpackType );
				dos.writeInt( smQuickGameBestDepth ); 
				
				// Save statistics
				Statistics.getInstance().save(dos);
				
				// Closing flushes the DataOutputStream into baos before its bytes are taken.
				dos.close();
				
				// If a stream step throws IOException first, the catch skips this write and the
				// stored record keeps its earlier contents.
				Toolkit.writeRecord("gamedata",baos.toByteArray(),0);
			}
			catch( java.io.IOException e )
			{
			}
		}
	}
	
	/**
	 * Wipes stored progress and high scores, then restores the same defaults the constructor sets
	 * for a new player and resets Statistics.
	 */
	private void resetGame()
	{
		// Delete saved data
		Toolkit.writeRecord("gamedata", null, 1);
		// Clears the high score tables as well as the game record.
		mHighScore.clearScores();
		
		// Restore default land data
		smSelectedLevel = 0;
		GameEngine.smBackpackType = 0;
		smQuickGameActivated = false;
		GameEngine.remove_skip = false;
		smShopVisited = false;
		smSupplyVisited = false;
		smLastDayWarningDisplayed = false;
		smOutroDisplayed = false;
		// States and stars get new arrays, so any reference to the old arrays held elsewhere stops
		// seeing changes; scores and artifacts are zeroed in place.
		smLevelStates = new byte[31];
		smLevelStars = new byte[31];
		smPreviousStarAmount =  0;
		
		for( byte i=0; i< 31; i++ )
		{
            // Same split as the constructor: levels 0-24 locked and 25-30 hidden before the first
            // three levels are opened.
            if (i < 25)
                smLevelStates[i] = LEVEL_STATE_LOCKED;
            else
                smLevelStates[i] = LEVEL_STATE_HIDDEN;
            
			smLevelScore[i] = 0;
		}

		for( byte i=0; i< smLevelArtifacts.length; i++ )
			smLevelArtifacts[i] = 0;

		smArtifactsFound  = 0;
		
		// Just initialize variable. Quick game best depth is updated after
		// level is finished.
		smQuickGameBestDepth = 0;

		smSpendMoney = 0;
		
		// Open first level
		smLevelStates[0] = LEVEL_STATE_OPENING;

		// Open two next levels
		for( byte i=1; i<=2 ; i++ )
			smLevelStates[i] = LEVEL_STATE_OPENING;

		// Statistics are reset in memory here and reach the record only on the next saveGame.
		Statistics.getInstance().reset();	
	}
	
	/**
	 * Reloads every shared string table for the current language. It is called from the
	 * constructor and after a language change in eventOccurred, builds new arrays each time, and
	 * finally refreshes GameEngine's own texts.
	 */
	private void loadTexts()
	{
		// Text shown by drawLoadingScreen in both font modes.
		mLoadingText = Toolkit.getText(95);
		
		smLevelBriefingStrings = new String [ LEVEL_BRIEFING_STRING_AMOUNT ];	
		smLevelBriefingStrings[ STRING_ID_LEVEL_BRIEFING_TITLE		  ] = Toolkit.getText( 65598 );
		smLevelBriefingStrings[ STRING_ID_LEVEL_BRIEFING_BONUS_TITLE  ] = Toolkit.getText( 65599 );
		smLevelBriefingStrings[ STRING_ID_LEVEL_BRIEFING_GOAL_ARTIFACT] = Toolkit.getText( 65602 );
		smLevelBriefingStrings[ STRING_ID_LEVEL_BRIEFING_GOAL_SURFACE ] = Toolkit.getText( 65603 );
		
		smArtifactScreenStrings = new String [ ARTIFACT_SCREEN_STRING_AMOUNT ];	
		smArtifactScreenStrings[ STRING_ID_ARTIFACT_TITLE  ] = Toolkit.getText( 65710 );
		
		smGameInfoStrings = new String [ GAME_INFO_STRING_AMOUNT ];	
		smGameInfoStrings[ STRING_ID_GAME_INFO_MILESTONE 	 ] = Toolkit.getText( 62 );
		smGameInfoStrings[ STRING_ID_GAME_INFO_DAYS_LEFT 	 ] = Toolkit.getText( 64 );
		smGameInfoStrings[ STRING_ID_GAME_INFO_GOAL_ARTIFACT ] = Toolkit.getText( 91 );
		smGameInfoStrings[ STRING_ID_GAME_INFO_GOAL_DEPTH 	 ] = Toolkit.getText( 93 );
		smGameInfoStrings[ STRING_ID_GAME_INFO_GOAL_MINERS 	 ] = Toolkit.getText( 92 );
		smGameInfoStrings[ STRING_ID_GAME_INFO_GOAL_SURFACE  ] = Toolkit.getText( 94 );
		
		// Built from Tuner.PANDORA_TIDS, so its length follows that table.
		smPandoraStrings = new String [ Tuner.PANDORA_TIDS.length ];
		
		for( byte i=0; i< Tuner.PANDORA_TIDS.length; i++ )
			smPandoraStrings[i] = Toolkit.getText( Tuner.PANDORA_TIDS[i] );
		
		smResultScreenStrings = new String [ RESULT_SCREEN_STRING_AMOUNT ];	
		smResultScreenStrings[ STRING_ID_RESULT_COMPLETE	] = Toolkit.getText( 65682 );
		smResultScreenStrings[ STRING_ID_RESULT_INCOMPLETE	] = Toolkit.getText( 65683 );
		smResultScreenStrings[ STRING_ID_RESULT_GOLD_MINED	] = Toolkit.getText( 65685 );
		smResultScreenStrings[ STRING_ID_RESULT_GOLD_TARGET	] = Toolkit.getText( 65686 );
		smResultScreenStrings[ STRING_ID_RESULT_MINERS_RESCUED	] = Toolkit.getText( 65687 );
		smResultScreenStrings[ STRING_ID_RESULT_MINE_DEPTH	] = Toolkit.getText( 65688 );
		smResultScreenStrings[ STRING_ID_RESULT_ARTIFACT	] = Toolkit.getText( 65689 );
		smResultScreenStrings[ STRING_ID_RESULT_SURFACE		] = Toolkit.getText( 65690 );
		smResultScreenStrings[ STRING_ID_RESULT_RANK_1		] = Toolkit.getText( 65691 );
		smResultScreenStrings[ STRING_ID_RESULT_RANK_2		] = Toolkit.getText( 65692 );
		smResultScreenStrings[ STRING_ID_RESULT_RANK_3		] = Toolkit.getText( 65693 );
		smResultScreenStrings[ STRING_ID_RESULT_RANK_4		] = Toolkit.getText( 65694 );
		smResultScreenStrings[ STRING_ID_RESULT_QUICK_TITLE ] = Toolkit.getText( 65701 );
		smResultScreenStrings[ STRING_ID_RESULT_CHECKPOINT_GOLD ] = Toolkit.getText( 65702 );
		smResultScreenStrings[ STRING_ID_RESULT_TOTAL_GOLD	] = Toolkit.getText( 65703 );
		smResultScreenStrings[ STRING_ID_RESULT_METERS	]     = Toolkit.getText( 65704 );
		smResultScreenStrings[ STRING_ID_RESULT_NEW_HIGHSCORE	] = Toolkit.getText( 65705 );
		
		smStatusScreenTitle = Toolkit.getText( 65684 );
		
		smChoiceMenuStrings = new String[CHOICE_MENU_STRING_AMOUNT];
		smChoiceMenuStrings[ STRING_ID_MILESTONE_REACHED ] = Toolkit.getText( 88 );
		smChoiceMenuStrings[ STRING_ID_QUIT_CONFIRM ] = Toolkit.getText( 163 );
		
		smRumorStrings = new String[RUMOR_STRING_AMOUNT];	
		smRumorStrings[0] = Toolkit.getText( 150 );
		smRumorStrings[1] = Toolkit.getText( 151 );
		smRumorStrings[2] = Toolkit.getText( 152 );
		smRumorStrings[3] = Toolkit.getText( 153 );
		smRumorStrings[4] = Toolkit.getText( 154 );
		smRumorStrings[5] = Toolkit.getText( 155 );
		smRumorStrings[6] = Toolkit.getText( 156 );
		smRumorStrings[7] = Toolkit.getText( 157 );
		smRumorStrings[8] = Toolkit.getText( 158 );
		
		smBonusMineString = Toolkit.getText( 159 );
		smBonusMineUnlockedString = Toolkit.getText( 160 );
		smGeneralStrings = new String[GENERAL_STRING_AMOUNT];	
		smGeneralStrings[STRING_ID_YES] = Toolkit.getText( 10 );
		smGeneralStrings[STRING_ID_NO] = Toolkit.getText( 11 );
		
		smNumberSeparatorText = Toolkit.getText( 96 );
		smCurrencyText = Toolkit.getText( 97 );
		
		
		// GameEngine keeps its own texts and is told to reload them after the shared tables.
		if (mGameEngine != null)
			mGameEngine.loadTexts();
	}

	/**
	 * Loads the title image only if it is not held yet; group 4 calls this on pass 1.
	 */
	private void loadTitleScreen()
	{
		DChocMIDlet.skipManualPause();		
		if ( mTitleLogo == null )
			mTitleLogo = Toolkit.getImage( 65537 );
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== Resource management  ================================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	private void loadMenuResources()
	{		
        // Runs on group 0 pass 0 only while mMenuResourcesLoaded is false, so these sprites are
        // created once per Game until that flag changes.
        mMenuBackground = new SpriteObject( DavinciUtilities.loadAnimation( 393337 ), false );   

        	mAchievementEmpty = new SpriteObject( DavinciUtilities.loadAnimation( 458773 ), false );
        	mAchievementGained = new SpriteObject( DavinciUtilities.loadAnimation( 458774 ), false );
			
        mMenuResourcesLoaded = true;		
	}
	
	/**
	 * Releases nothing, so after group 0 unloads the sprites and mMenuResourcesLoaded stay, and
	 * the next group 0 load skips loadMenuResources.
	 */
	private void freeMenuResources() { }
	
    /**
     * Chooses the language in this order: the toolkit's selected index when property 7 exists,
     * index 0 when only one language exists, otherwise LANGUAGE_UNDEFINED; a stored settings
     * record then overrides it. For example, two languages, no property 7 and no record leave -1,
     * so the language menu is shown.
     */
    private void loadSettings()
    {
		DChocMIDlet.skipManualPause();	
		
		// Load data from store
		if (Toolkit.getToolkitProperty(7) != null)
			mSelectedLanguage = Toolkit.getSelectedLanguageIndex();
		else if (Toolkit.getLanguageDescriptions().length == 1)
			mSelectedLanguage = 0;
		
    	byte data[]  = Toolkit.readRecord("settings");
    	
    	if( data != null )
    	{
    		if ( SAVING_SETTINGS_REQUIRED )
    		{
    			// Byte 0 is sign-extended, so a stored -1 reads back as LANGUAGE_UNDEFINED;
    			// setLanguage is applied right away so the constructor's loadTexts uses it.
    			mSelectedLanguage = data [0];
    			mApplicationControl.setLanguage(mSelectedLanguage);
        		// Byte 3 holds the visited flag; saveSettings writes four bytes, so index 3 exists
        		// in every record it wrote.
        		mGMGVisited = ( data[3] == 1 );
    		}
    	}    	
    }
    
    /**
     * Writes a four-byte settings record: byte 0 is the language index cast to byte, byte 3 the
     * visited flag, and bytes 1 and 2 are zero. Language -1 becomes byte 0xFF and reads back as
     * -1.
     */
    private void saveSettings()
    {
		DChocMIDlet.skipManualPause();
    	
    	byte data[]  = new byte[ 4 ];
    	
    	if ( SAVING_SETTINGS_REQUIRED )
    	{
        	data[ 0 ] = (byte) mSelectedLanguage;    		
    		data[ 3 ] = mGMGVisited ? (byte) 1 : (byte) 0;
    	}
    	
    	Toolkit.writeRecord( "settings", data, 1 );
    }	
	
	/**
	 * Display load screen if needed
	 */
	public void drawLoadingScreen( Graphics g, int loadedPercentage, int pass )
	{
		// Drawn on each frame while the framework loads: clears the screen, shows the loading
		// sprite, an optional tip box for the map and the loading text.
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();
		
		// First clear screen with background color
        g.setColor( 0x422222 );
        g.fillRect( 0, 0, screenWidth, screenHeight );
		
		Debugger.verbose("load "+ loadedPercentage);
		// Soft keys are removed on every loading frame so none show during the load.
		Toolkit.removeAllSoftKeys();
		
		// Centered geometry: on a 240x320 screen the width is 120, the height max(5, 5) = 5, x =
		// 60 and y = 157; y is used by the system font text below.
		int width = screenWidth >> 1;
		int height = Math.max( screenHeight >> 6, 5);
		int x = (screenWidth - width) >> 1;
		int y = (screenHeight - height) >> 1;
		
		int barEnd = ((width-4) * loadedPercentage / 100);
		
		if (mMenuLoadingBackground != null)
        {
        	// The frame index scales with progress: with 11 frames at 50 percent it is 10 * 50 /
        	// 100 = 5, and 100 percent reaches the last frame.
        	mMenuLoadingBackground.setAnimationFrame((mMenuLoadingBackground.getCurrentAnimationData().getFrameCount() - 1) * loadedPercentage / 100);
        	// Anchored at the screen center, 100 pixels lower.
        	mMenuLoadingBackground.draw(g, screenWidth >> 1, (screenHeight >> 1) + 100);
        }
		
    	// needs to be drawn before text
		if (mCurrentState == 38 && pass == 30)
		{
			// Only the map state on pass 30 shows a tip; the box is built once and reused until
			// unloadState sets mLoadingMenu to null, so each load shows one tip.
			if (mLoadingMenu == null)
			{
				// Picks a random tip; on screens both narrower and lower than 240 pixels, tip 4 is
				// replaced by tip 5.
				int random = (Utils.getRandom() % Tuner.LOADING_TIPS.length);
				if (Toolkit.getScreenWidth() < 240
						&&	Toolkit.getScreenHeight() < 240
						&&	random == 4)
					random++;

				mLoadingMenu = new MenuObject();
				mLoadingMenu.setScreen(1, 1, 1);
				mLoadingMenu.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
				mLoadingMenu.setStyle(8);
				mLoadingMenu.setItem(0, 1, Toolkit.getText(Tuner.LOADING_TIPS[random]), null, -1);
				// The box is 90 percent of the screen width, its height is capped at three
				// quarters of the screen, and it is centered vertically unless the loading sprite
				// is present.
				int menuWidth = screenWidth * 90 / 100;
				// Calculate menu layout
				int menuHeight = mLoadingMenu.getPreferredHeight(menuWidth, screenHeight * 3 / 4);
				int menuY =  (screenHeight / 2) - (menuHeight / 2);
				
				// Place the tip above the loading background
				if (mMenuLoadingBackground != null)
					menuY = ((screenHeight / 2) + 100 - mMenuLoadingBackground.getCollisionBox(0).getHeight()) / 2 - menuHeight / 2;
				
				// Horizontally centered: on a 240 wide screen the 216 wide box starts at x = 12.
				mLoadingMenu.setBounds((screenWidth / 2) - (menuWidth / 2), menuY, menuWidth, menuHeight);
				mLoadingMenu.setVisible();
			}
			
			mLoadingMenu.doDraw(g);
		}

		// draw loading text
		if ( DCDynamite.USE_GRAPHICAL_FONT )
		{
			// Without the sprite, the text bottom sits at 70 percent of the height, for example
			// 224 on a 320 high screen; with the sprite, the text moves up to just above the
			// sprite's center line.
			int textTop = (screenHeight * 7) / 10;
			
			// if background will be visible then adjust textTop to only display below background
			if (mMenuLoadingBackground != null)
				textTop = (screenHeight / 2) + 100 - mMenuLoadingBackground.getCollisionBox(0).getHeight() / 2;
			
			// Splits the text into lines that fit the screen width; each extra line moves down by
			// the font height plus 8 pixels.
			String[] text = MenuObject.splitString(mLoadingText, GameEngine.smTitleBarImageFont, screenWidth);			
			if (text.length == 1)
				GameEngine.smTitleBarImageFont.drawString(g, text[0], screenWidth >> 1, textTop, Graphics.BOTTOM | Graphics.HCENTER);
			else
			{
				for (int i = 0; i < text.length; i++)
				{
					GameEngine.smTitleBarImageFont.drawString(g, text[i], screenWidth >> 1, textTop, Graphics.BOTTOM | Graphics.HCENTER);
					textTop += GameEngine.smTitleBarImageFont.getHeight() + 8;
				}
			}
		}
		else
		{
			// Display load screen text
			g.setColor( 0xFBB117 );
			// The system font fallback draws one line with its bottom 5 pixels below the y
			// computed above.
			g.drawString(mLoadingText, screenWidth>>1, y + 5, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== DaVinci event handling methods ======================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	public void eventOccurred( int state, int eventID ) 
	{
		
		// Handles menu events: the negative IDs choose one of the hidden levels 25 to 30 before
		// play, and the others start games, toggle sound, reset progress, continue play or apply a
		// language.
		switch( eventID )
		{
			case -292:
				smSelectedLevel = 29;
				break;
			case -286:
				smSelectedLevel = 28;
				break;
			case -280:
				smSelectedLevel = 27;
				break;
			case -274:
				smSelectedLevel = 26;
				break;
			case -267:
				smSelectedLevel = 25;
				break;				
            case -261:
                smSelectedLevel = 30;
                break;
			// Marks get more games as visited and saves it at once, which swaps main menu item 1
			// for item 7 the next time that menu is built.
			case 2:
				mGMGVisited = true;
				saveSettings();
			break;
			// Normal play; loadState for state 30 then initializes smSelectedLevel.
			case 3:
				smQuickGameActivated = false;
				mGameEngine.playGame();
				break;
			// Quick game: loadState will initialize Tuner.QUICK_GAME_LEVEL, and the intro is set
			// to show again.
			case 4:
				smQuickGameActivated = true;
				mGameEngine.quickGameSetIntroShown( false );
				break;
			// Sets the MIDlet's exit flag.
			case 5:
				DChocMIDlet.getInstance().m_exitApplication = true;
				break;
            case 11:
                mGameEngine.showMineStatus();
                break;
			// Two sound switches: event 20 reads item 0 (the state 4 menu) and event 12 reads item
			// 4 (the state 10 menu), the same items processMenu fills with the current sound
			// state.
			case 12:
            case 20:
            {
                int index = (eventID == 20) ? 0 : 4;
                boolean selected = (mCurrentMenu.getItemIntValue(index) != 0);
                setSoundsEnabled(selected);
    			Toolkit.playMusic(196609, 1);
            }
				break;
			// All these events wipe progress through resetGame.
			case 13:				
			case 14:
			case 15:
			case 21:
			case 22:
			case 23:
			case 25:
				resetGame();
				break;
			case 16:				
				mGameEngine.continueGame();
				break;
			// Continues either the engine's game or the map, depending on which event was raised.
			case 17:
				mMap.continueGame();
				break;
			case 18:
				mGameEngine.changeGameState( 7 );
				break;
			// Forces level initialization on the next state 30 load.
			case 19:
				mLoadLevel = true;
				break;
			// Event 24 comes from the state 9 language list built in menuSetScreen; it applies and
			// saves the choice only when it differs from the toolkit's current language.
			case 24:
                // set selected language
                mSelectedLanguage = mCurrentMenu.getSelectedItem(); 				
				
				// update only if different than saved
				if (mSelectedLanguage != Toolkit.getSelectedLanguageIndex())
				{
	                // update language
					mApplicationControl.setLanguage(mSelectedLanguage);
					
	                // load texts
					loadTexts();				
				
					// and save settings
					saveSettings();
				}
				break;
			case 26:
				setSoundsEnabled(true);
				break;
			case 27:
				setSoundsEnabled(false);
				break;
			// Event 28 comes from the state 8 list and applies and saves the choice
			// unconditionally.
			case 28:
				mSelectedLanguage = mCurrentMenu.getSelectedItem();
				mApplicationControl.setLanguage(mSelectedLanguage);
				loadTexts();
				
				saveSettings();
				break;
		}
	}

	/**
	 * Maps on and off to music volume 3 and 0; processMenu treats any nonzero volume as on, so 3
	 * shows as on.
	 */
	private void setSoundsEnabled( boolean enabled ) 
	{
		int musicVolume = Toolkit.getMusicVolume();
		
		if ( enabled ) musicVolume = 3;
		else musicVolume = 0;
		
		Toolkit.setMusicVolume( musicVolume );
	}
	
	public void licenseManagerActivated() {
		mLicenseManagerActivated = true;
	}
	
    public void controllerActivated() {
    }
    
    /**
     * Only records the pause; logicUpdate handles it on the next tick. Setting mCurrentMusic to -1
     * makes the next updateMusic call start the track again, since -1 matches no track.
     */
    public void pauseGame()
    {
    	mPauseEventScheduled = true;
    	mCurrentMusic = -1;
    }

	/**
	 * Event 1 assigns the simple font to the menus of states 7 and 8; event 2 syncs the sound
	 * switches with the current volume and removes items that do not apply.
	 */
	public void processMenu( int state, MenuObject menu, int processEvent ) 
	{
		if (processEvent == 1)
		{
			// Some manual items refer to custom fonts
			switch ( state )
			{
				case 7:
					menu.setImageFonts(null, mSimpleFont, mSimpleFont);
					break;
				case 8:
					menu.setImageFonts(null, mSimpleFont, mSimpleFont);

					break;
			}
		}
		else if (processEvent == 2) 
		{
			// 1 when the music volume is nonzero, matching the switch values read back in
			// eventOccurred.
			int soundOn = ( Toolkit.getMusicVolume() == 0 ) ? 0 : 1;

			switch ( state )
			{
				case 4:
				{
					menu.setItemIntValue(0, soundOn);
				}	
				break;
				
				case 10:
					menu.setItemIntValue(4, soundOn);
					
					// When the menu is opened from the map, items 1 to 3 are removed before the
					// layout is recalculated.
					if ( mAreWeOnMap )
					{
						// Menu opened from the map
						menu.destroyItem(1);
						menu.destroyItem(2);
						menu.destroyItem(3);
						menu.calculateItemLayout(false);
					}
					
					if ( mGameEngine != null )
					{
						// No continue option during in-game result menus
						if ( mGameEngine.getGameState() == 3 ||
								mGameEngine.getGameState() == 4 )
						{
							// While the engine is in result state 3 or 4, item 1 is removed.
							menu.destroyItem(1);
						}
						
						menu.calculateItemLayout(false);						
					}
					
					break;
				case 17:
					// State 17 builds one achievement page per Tuner.ACHIEVEMENTS entry.
					menuUpdateSeeAchievementsScreen(menu);
					break;
				case 19:
					// State 19 prepares the artifact screen that drawMenu draws on top of the
					// menu.
					mGameEngine.mArtifactScreen.initialize();
					mGameEngine.mArtifactScreen.showArtifactScreen(true);
					break;					
			}		
		}
	}

	/**
	 * Returns false only for listed items; any other menu or item is visible, and items that
	 * return false are never created by the menuSet methods. For menus 65536 to 65541, item 5
	 * appears only once level 30, 25, 29, 26, 27 or 28 respectively is opening or completed; a new
	 * player's level 25 is hidden, so menu 65537 hides item 5.
	 */
	private boolean isMenuItemVisible( int id_menu, int id_submenu_item )
	{
		// All items are visible by default
		//
		// set return value to false for item that must be invisible
		switch ( id_menu )
		{
			case 0:
				switch ( id_submenu_item )
				{
					case 8:
						return false;
					// Items 1 and 7 are alternatives: item 1 before the visit, item 7 after it,
					// and neither when mEnableGetMoreGames is false.
					case 1:
                        // don't display if we are not enabled or if we have visited menu
						return mEnableGetMoreGames && (!mGMGVisited);
					case 7:
						return mEnableGetMoreGames && mGMGVisited;
					case 0:
						// Shown only when the license manager supplies a label, the same label
						// processText returns for this item.
						return mLicenseManager.getLicenseManagerMenuItemLabel() != null;
					case 11:
						return false;
					case 5:
						return false;
					case 3:
					case 4:
					case 10:
						return true;
				}
				break;
			case 2:
				switch ( id_submenu_item )
				{
					case 4:
					case 2:
						return true;
				}
				break;
			case 4:
				switch ( id_submenu_item )
				{
					case 0:
						return true;
					case 1:
					case 2:
						return false;
					case 4:
						// The language option shows only when more than one language exists.
						return Toolkit.getLanguageDescriptions().length > 1;
					case 3:
						return false;
				}
				break;
			case 10:
				switch ( id_submenu_item )
				{
					case 4:
						return true;
					case 5:
					case 7:
					case 6:
						return false;
					case 2:
						// Hidden while the quick game level is being played.
						return mGameEngine.getCurrentLevel() != Tuner.QUICK_GAME_LEVEL;
				}
				break;
			case 18:
				switch ( id_submenu_item )
				{
					case 0:
					case 1:
					case 2:
						return true;
				}
				break;
			case 65536:
				if ( id_submenu_item == 5 )
					return (smLevelStates[ 30 ] == LEVEL_STATE_OPENING) || 
							(smLevelStates[ 30 ] == LEVEL_STATE_COMPLETED);
				break;
			case 65537:
				if ( id_submenu_item == 5 )
					return (smLevelStates[ 25 ] == LEVEL_STATE_OPENING) || 
							(smLevelStates[ 25 ] == LEVEL_STATE_COMPLETED);
				break;
			case 65538:
				if ( id_submenu_item == 5 )
					return (smLevelStates[ 29 ] == LEVEL_STATE_OPENING) || 
							(smLevelStates[ 29 ] == LEVEL_STATE_COMPLETED);
				break;
			case 65539:
				if ( id_submenu_item == 5 )
					return (smLevelStates[ 26 ] == LEVEL_STATE_OPENING) || 
							(smLevelStates[ 26 ] == LEVEL_STATE_COMPLETED);
				break;
			case 65540:
				if ( id_submenu_item == 5 )
					return (smLevelStates[ 27 ] == LEVEL_STATE_OPENING) || 
							(smLevelStates[ 27 ] == LEVEL_STATE_COMPLETED);
				break;
			case 65541:
				if ( id_submenu_item == 5 )
					return (smLevelStates[ 28 ] == LEVEL_STATE_OPENING) || 
							(smLevelStates[ 28 ] == LEVEL_STATE_COMPLETED);
				break;
		}
		
		return true;
	}
	
	/**
	 * Creates the item only if isMenuItemVisible allows it, preferring the sprite variant when a
	 * sprite is given; main menu item 1 also gets a blink pattern.
	 */
	public void menuSetItem(int state, MenuObject menu, int itemID, int itemType, String text, SpriteObject sprite, Image[] images,
			int useCurrentTranslator)
	{
		if ( isMenuItemVisible ( state, itemID ) )
		{
			if (sprite != null)
				menu.setItemDvc(itemID, itemType, text, sprite, useCurrentTranslator);
			else
				menu.setItem(itemID, itemType, text, images, useCurrentTranslator);
			
			if (state == 0 && itemID == 1)
				menu.setItemBlink(itemID, new int[] {300, 300, 300, 300, 1000, 300});
		}
	}

	public void menuSetTitleBar(int state, MenuObject menu, String text, Image image,
			int useCurrentTranslator)
	{
		// The text is dropped whenever an image is given, so the image replaces the title text.
		menu.setTitleBar(image == null ? text : null, image, useCurrentTranslator);
	}
	
	public void menuSetTitleBarDvc(int state, MenuObject menu, String text, SpriteObject sprite,
			int useCurrentTranslator)
	{		
		menu.setTitleBarDvc(sprite == null ? text : null, sprite, useCurrentTranslator);
	}	
	
	/**
	 * Input items are created without the visibility check the other item types use.
	 */
	public void menuSetInputItem(int state, MenuObject menu, int itemID, int type, String text, String infoText, SpriteObject sprite, Image[] images,
			int contraints, int maximumLength)
	{
		if (sprite != null)
			menu.setInputItemDvc(itemID, type, text, infoText, sprite, contraints, maximumLength);
		else
			menu.setInputItem(itemID, type, text, infoText, images, contraints, maximumLength);
	}
	
    public void menuSetSliderItem(int state, MenuObject menu, int itemID, String text, SpriteObject sprite, Image[] images, int min,
            int max, int initialValue)
    {
		if ( isMenuItemVisible ( state, itemID ) )
		{
			if (sprite != null)
				menu.setSliderItemDvc(itemID, text, sprite, min, max, initialValue);
			else
				menu.setSliderItem(itemID, text, images, min, max, initialValue);
		}		
    }
    
	public void menuSetSwitchItem(int state, MenuObject menu, int itemID, String text, SpriteObject onSprite, Image[] onImages,
			String[] switchText, SpriteObject offSprite, Image[] offImages, int initialValue)
	{
		if ( isMenuItemVisible ( state, itemID ) )
		{
			// The sprite variant is used if either switch state has a sprite.
			if (onSprite != null|| offSprite != null)
				menu.setSwitchItemDvc(itemID, text, onSprite, switchText, offSprite, initialValue);
			else
				menu.setSwitchItem(itemID, text, onImages, switchText, offImages, initialValue);
		}
	}
	
	/**
	 * Language states 8 and 9 ignore the given count and build one item per language, tagged with
	 * event 28 or 24 so eventOccurred knows which rule applies; state 17 uses layout 3 with one
	 * item per achievement plus one.
	 */
	public void menuSetScreen(int state, MenuObject menu, int layout, int numOfItems, int scrollType)
	{
		if ( (state == 9) 
			 || (state == 8) )
		{
			String[][] languages = Toolkit.getLanguageDescriptions();
			menu.setScreen(layout, languages.length, scrollType);			

			int itemOption = (state == 8) 
					? 28
					: 24;			

			for (int i = 0; i < languages.length; i++)
				menu.setItem(i, 0, languages[i][0], null, itemOption);		
		}
		else if ( (state == 17 ) ) 
		{
			menu.setScreen(3, Tuner.ACHIEVEMENTS.length + 1, scrollType);			
		}
		else
		{
			menu.setScreen(layout, numOfItems, scrollType);
		}		
	}

	/**
	 * Menus fill the screen except text boxes (style 4 or 5). Example: a 240x320 screen with a 40
	 * pixel soft key area and a preferred size of 200x100 gives free height 280, x = 20 and y =
	 * 90.
	 */
	public void menuSetSize(int state, MenuObject menu) 
	{
		// By default menu will take whole screen
		int x = 0;
		int y = 0;
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();
		int width = screenWidth;
		int height = screenHeight;
		
		// Text boxes take their preferred size and are centered above the soft keys
		if (isTextBox ( menu ))
		{
			int freeHeight = screenHeight - Toolkit.getSoftKeyAreaHeight();
			width    = menu.getPreferredWidth( screenWidth );
			
			// Calculate menu layout
			height = menu.getPreferredHeight( width, freeHeight );

			x = (screenWidth - width) >> 1;
			y = (freeHeight - height) >> 1;
		}

		menu.setBounds(x, y, width, height);
	}
	
	public void menuSetSoftkey(int state, MenuObject menu, int key, int label)
	{
		menu.setSoftkey(key, label);	     
	}
	
	public void menuSetStyle(int state, MenuObject menu, int style)
	{
		menu.setStyle(style);
	}
	
	/**
	 * Returns the label to show, or null for none. Menu 3 item 0 uses text 21 in free trial mode;
	 * main menu item 0 takes the license manager's label; items 11 and 5 of menu 0, and text ID -2
	 * on menu 4 item 3 or menu 10 item 6, give null.
	 */
	public String processText(int id_menu, int id_text, int id_item)
	{
		if ( id_menu == 3 )
		{
			id_text = (id_item == 0 && mFreeTrialMode) ? 21 : id_text;
		}
		else if ( id_menu == 0 )
		{
			if ( id_item == 0 )
			{
				return mLicenseManager.getLicenseManagerMenuItemLabel();
			}
			else if ( id_item == 11 )
			{
				return null;
			}
			else if ( id_item == 5 )
			{
				return null;
			}
		}
		else if ( id_text == -2 && ( (id_menu == 4 && id_item == 3) || (id_menu == 10 && id_item == 6) ) )
		{
			return null;
		}
		
		return Toolkit.getText(id_text);
	}
	
	/**
	 * Rebuilds the menus of the helper that owns the current state, then tells the engine and the
	 * map about the new size in every case.
	 */
	public void screenSizeChanged()
	{
		if (      mCurrentState == 23) 				;
		else if ( mCurrentState == 24 			||
		     	  mCurrentState == 34				||
                  mCurrentState == 31  		) mHighScore.initMenus();
        else if ( mCurrentState == 25				) ;
        else if ( mCurrentState == 26			) GetMoreGamesMultiLink.initMenus();
        else if ( mCurrentState == 29 		||
        		  mCurrentState == 27				||               		  
                  mCurrentState == 32	||
                  mCurrentState == 33		||
                  mCurrentState == 28			) mLicenseManager.initMenus();

        mGameEngine.screenSizeChanged();
        mMap.screenSizeChanged();
	}
	
	/**
	 * Group 1 is the parent of groups 0 and 2; no other pairs are reported.
	 */
	public boolean isChildGroup(int groupID, int parentGroupID)
	{
		if ( parentGroupID == 1 )
			return groupID == 0 || groupID == 2;
		
		return false;
	}
	
	/**
	 * Language menus are skipped when only one language exists; state 8 is also skipped once any
	 * language is set.
	 */
	public boolean isMenuNeeded(int state)
	{
		// Language menus are skipped when there is nothing to choose
		if ( state == 8 || state == 9 )
		{
			if ( state == 8 && mSelectedLanguage != LANGUAGE_UNDEFINED )
				return false;
			
			if ( Toolkit.getLanguageDescriptions().length == 1 )
				return false;
		}
		
		return true;
	}
	
	/**
	 * States 7, 8, 22 and 23 are not added to the framework's state history.
	 */
	public boolean shouldStoreStateToHistory(int state)
	{
		switch ( state )
		{
			case 7:
			case 8:
			case 22:
			case 23:
				return false;
		}
		
		return true;
	}
	
	/**
	 * Routes key events by state and then runs any pending music update. skipPressed is true for a
	 * press (event 0) of game action 12, or for event 3 on a soft key of type 0.
	 */
	public void keyEventOccurred(int state, int keyCode, int keyEvent)
	{
		int gameAction = Toolkit.getToolkitGameAction(keyCode);
		boolean skipPressed = ( keyEvent == 0 && gameAction == 12 ) ||
							  ( keyEvent == 3 && Toolkit.getSoftKeyType(keyCode) == 0 );
		
		switch ( state )
		{
			case 0:
				// Cheat code input
				if ( keyEvent == 0 && Toolkit.getToolkitProperty(16) != null )
				{
					// The buffer is created lazily; cheat input is read only when toolkit property
					// 16 exists.
					if ( mCheatCodeInputBuffer == null )
						mCheatCodeInputBuffer = new int[ CHEAT_CODE.length ];
					
					// Writes at index mod length, then compares starting one slot past it, so the
					// oldest entry is checked first. With length 4, presses a, b, c, d at indices
					// 0-3 compare slots 0, 1, 2, 3; press e at index 4 overwrites slot 0 and
					// compares slots 1, 2, 3, 0 as b, c, d, e.
					mCheatCodeInputBuffer[ mCheatCodeInputBufferIndex % CHEAT_CODE.length ] = gameAction;
					
					// Compare the latest keys with the cheat code
					boolean mismatch = false;
					for ( int i = 0; i < CHEAT_CODE.length && !mismatch; i++ )
					{
						if ( mCheatCodeInputBuffer[ (mCheatCodeInputBufferIndex + i + 1) % CHEAT_CODE.length ] != CHEAT_CODE[i] )
							mismatch = true;
					}
					
					if ( !mismatch )
					{
						// Sets the static flag, tells the engine, and shows the timed confirmation
						// box.
						mCheatsEnabled = true;
						mGameEngine.enableCheats();
						createCheatBox();
					}
					
					mCheatCodeInputBufferIndex++;
				}
				break;
			case 8:
				// In the state 8 language list, moving with action 9 or 15 relabels soft key 0
				// with column 1 of the highlighted language's description.
				if ( keyEvent == 0 && ( gameAction == 9 || gameAction == 15 ) )
				{
					int selectedItem = mCurrentMenu.getSelectedItem();
					Toolkit.setSoftKeyLabel(0, Toolkit.getLanguageDescriptions()[selectedItem][1]);
				}
				break;
			case 22:
				// Skipping jumps the logo to its last frame; the fall through into case 23 changes
				// nothing more for state 22 because of the state test there.
				if ( skipPressed )
					mDChocLogo.setAnimationFrame(mDChocLogo.getFrameCount() - 1);
				// fall through
			case 23:
				// A title screen skip zeroes mLogoCounter, so the next logic tick with nonzero
				// elapsed time drops it below zero and returns -2.
				if ( state == 23 && skipPressed )
					mLogoCounter = 0;
				break;
			case 24:
			case 31:
			case 34:
				mHighScore.keyEventOccurred(keyCode, keyEvent);
				break;
			case 25:
			case 26:
				GetMoreGamesMultiLink.keyEventOccurred(keyCode, keyEvent);
				break;
			case 27:
			case 28:
			case 29:
			case 32:
			case 33:
				mLicenseManager.keyEventOccurred(keyCode, keyEvent);
				break;
			case 30:
			case 35:
			case 36:
			case 37:
				mGameEngine.keyEventOccurred(keyCode, keyEvent);
				break;
			case 38:
				mMap.keyEventOccurred(keyCode, keyEvent);
				break;
		}
		
		// The handlers above may set smUpdateMusic, so the music check runs after dispatch.
		if ( smUpdateMusic )
		{
			updateMusic( state );
			smUpdateMusic = false;
		}
	}
	
	/**
	 * Same routing for pointer input; any pointer event skips the logo in state 22, but only event
	 * 0 skips the title in state 23.
	 */
	public void pointerEventOccurred(int state, int x, int y, int pointerEvent)
	{
		switch ( state )
		{
			case 8:
				if ( pointerEvent == 0 )
				{
					int selectedItem = mCurrentMenu.getSelectedItem();
					Toolkit.setSoftKeyLabel(0, Toolkit.getLanguageDescriptions()[selectedItem][1]);
				}
				break;
			case 22:
				mDChocLogo.setAnimationFrame(mDChocLogo.getFrameCount() - 1);
				break;
			case 23:
				if ( pointerEvent == 0 )
					mLogoCounter = 0;
				break;
			case 24:
			case 31:
			case 34:
				mHighScore.pointerEventOccurred(x, y, pointerEvent);
				break;
			case 25:
			case 26:
				GetMoreGamesMultiLink.pointerEventOccurred(x, y, pointerEvent);
				break;
			case 27:
			case 28:
			case 29:
			case 32:
			case 33:
				mLicenseManager.pointerEventOccurred(x, y, pointerEvent);
				break;
			case 30:
				mGameEngine.pointerEventOccurred(x, y, pointerEvent);
				break;
			case 38:
				mMap.pointerEventOccurred(x, y, pointerEvent);
				break;
		}
		
		if ( smUpdateMusic )
		{
			updateMusic( state );
			smUpdateMusic = false;
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== DaVinci framework callback methods ==================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	public int logicUpdate(int state, int elapsedTime)
	{		
		// Runs on each tick; -1 keeps the current state and other values go back to the framework.
		// Pending saves and high score work come first, then license activation (0) and a
		// scheduled pause (6) can end the tick before the per-state update, and the cheat box
		// timer runs last.
		if ( smSaveGameProgress )
		{
			saveGame();
			smSaveGameProgress = false;
		}
		
		if ( smSaveQuickGameHighscore )
		{            
			// Inserts the quick game score into table 0; the flag is cleared before setState(1),
			// so a later tick cannot insert the same score again, and a true result returns 8.
			mHighScore.insertScore( 0, new int[] { mGameEngine.getQuickGameScore() }, null);
			// Game was ended by gameover. It is not allowed to
			// save score again for this game
			smSaveQuickGameHighscore = false;
			
			// Display input screen if we have new highscores
			if ( mHighScore.setState(1) )              
				return 8;
		}
		
		if ( smUpdateMusic )
		{
		}
		
		// Demo timer skipping runs on every tick while smDemoTimerEnabled is false.
		if ( !smDemoTimerEnabled )
			DChocMIDlet.skipTimer();
		
		if ( mLicenseManagerActivated ) 
		{
			// Cleared before returning, so the activation result 0 is reported once.
			mLicenseManagerActivated = false;
			return 0;
		}
		
		// Pause event was scheduled
		if ( mPauseEventScheduled )
		{
			mPauseEventScheduled = false;			
			// The music is refreshed by the next key or pointer event.
			smUpdateMusic = true;
			
			
			if ( mGameEngine.getGameState() != 5 &&
				 !mGameEngine.mShowMineStatus			 &&
			     !mGameEngine.isCharacterTalking()           &&
			  	  mGameEngine.isArtefactScreenActivated()    
			 	 );		
			
			// Returns 6 only while playing (state 30) when the engine is not in states 3, 4, 5, 7,
			// 11, 12 or 14, no character is talking, and neither the artifact screen nor the mine
			// status is up; otherwise the pause is consumed without a state change.
			if (    ( state == 30 )
			&& ( mGameEngine.getGameState() != 3 ) &&
				( mGameEngine.getGameState() != 4 ) &&
				( mGameEngine.getGameState() != 7 ) &&
				( mGameEngine.getGameState() != 11 ) &&
			       !mGameEngine.isCharacterTalking()           &&
			       !mGameEngine.isArtefactScreenActivated()    &&
			    ( mGameEngine.getGameState() != 5 ) &&
			       !mGameEngine.mShowMineStatus                &&
			    ( mGameEngine.getGameState() != 14 ) &&
			    ( mGameEngine.getGameState() != 12 ) )
				return 6;
		}
		
		switch( state )
		{
			// The artifact screen animates in states 19 and 35 to 37.
			case 19:
			case 35:
			case 36:
			case 37:
				mGameEngine.mArtifactScreen.logicUpdate(elapsedTime);
				break;
			case 22:
		        // Checked before the update, so the tick after the animation finishes returns -2.
		        if (mDChocLogo.isFinishedAnimation()) return -2;                
		
		        mDChocLogo.logicUpdate(elapsedTime);
		        break;
				
			case 23:				
	            // mLogoCounter starts at 5000; with 50 ms ticks it reaches 0 after 100 ticks and
	            // goes below zero on the 101st, which returns -2. It is not reset here.
	            mLogoCounter -= elapsedTime;
	            if (mLogoCounter < 0) return -2;
				break;
			case 24:
				if ( mHighScore.logicUpdate( elapsedTime ) != 0 ) 
                return -3;
				break;
			case 25:				
			case 26:
			{	
				// A nonzero result leaves the state with -3; result 1 records that the browser was
				// started, which switchState and updateMusic use to leave the music alone around
				// state 26.
				int result = GetMoreGamesMultiLink.logicUpdate( elapsedTime );
		
				if (result != 0)
				{
					mGMGBrowserStarted = (result == 1);
					return -3;
				}
			}
				break;
	    	case 27:
	    	case 28:	    	
	    	case 29:
	    	case 32:	    
	    	case 33:   	
			{
				int result = mLicenseManager.logicUpdate( elapsedTime );
				
				if ( result != 0 ) 
				{
					// freetrial can be be removed after purchase of full version
					mFreeTrialMode = result == 4;

					// State 29 leaves with -3 and the other license states with -2, after
					// mFreeTrialMode is recomputed from the result.
					return (( state == 29 ) ? -3 : -2);
				}
				break;
			}
            case 30:
            {
				Profiler.start(2);
				int result = mGameEngine.logicUpdate( elapsedTime );
				Profiler.stop(2);
				
				ImageFont.updateTimer(elapsedTime);

				// Engine result 1 returns 6; result 2 returns 9 when the engine is in state 6 or 7
				// and -2 otherwise; result 4 requests level initialization and returns 16; result
				// 3 returns 10.
				if ( result == 1 ) return 6;
				else if ( result == 2 ) 
					return ( mGameEngine.getGameState() != 7 && mGameEngine.getGameState() != 6 ) ? -2 : 9;
				else if ( result == 4 ) 
				{
					mLoadLevel = true;
					return 16;
				}
				else if ( result == 3 ) return 10;
		        
		    	break;
            }
			case 31:
			case 34:
				if ( mHighScore.logicUpdate( elapsedTime ) != 0 ) 
					return -2;
				break;
            case 38:				
            	int mapResult = mMap.logicUpdate( elapsedTime );
    				
    			ImageFont.updateTimer(elapsedTime);

    			// Map results 2, 1 and 6 return -2, 6 and 7; any other result stays in the state.
    			if      ( mapResult == 2 ) return -2;
    			else if ( mapResult == 1 ) return 6;
    			else if ( mapResult == 6 ) return 7;				 
            	break;
		}
		
		updateMindeBackground( elapsedTime );
		
		// Counts the 2000 ms box lifetime down by the elapsed time and frees the box at or below
		// zero.
		if (mCheatBoxTimer > 0)
		{
			mCheatBoxTimer -= elapsedTime;
			
			if (mCheatBoxTimer <= 0)
				freeCheatBox();
		}
		
		return -1;
	}
	
	
	private void drawMineBackground( Graphics g )
	{
	}

	/**
	 * Clears to white and centers mTitleLogo, so loadTitleScreen must have run first.
	 */
	private void drawTitleScreen( Graphics g )
	{
		// Clear background
		g.setColor( 0xffffff );
		g.fillRect( 0 , 0 , Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		
		g.drawImage(mTitleLogo, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1, Graphics.VCENTER | Graphics.HCENTER);
	}

	/**
	 * Draws full-screen states; menu states are drawn through drawMenu instead.
	 */
	public void doDraw(int state, Graphics g)
	{
		switch ( state )
		{
    		case 22:
				g.setColor(0xffffff);
				g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				
				mDChocLogo.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
				break;
			case 23:
				drawTitleScreen(g);
				break;
            case 24:						
            case 31:
            case 34:
            	drawMenuBackground(g, state);
				mHighScore.doDraw(g);
				break;				
        	case 25:
            case 26:
            	drawMenuBackground(g, state);
				GetMoreGamesMultiLink.doDraw(g);
				break;
        	case 27:						
        	case 28:
			case 29:        	
			case 32:
			case 33:
				drawMenuBackground(g, state);
				mLicenseManager.doDraw(g);
        		break;            
            case 30:
		    	Profiler.start(3);
				mGameEngine.doDraw(g);
		    	Profiler.stop(3);
		    	// The profiler report is drawn over the game frame.
		    	Profiler.drawReport(g);
		    	
				break;				
            case 38:
            	mMap.doDraw(g);
				break;
		}
	}

	/**
	 * Text boxes get a white backdrop and other menus the tiled background; the cheat box is drawn
	 * over the state 0 menu and the artifact screen over state 19.
	 */
	public void drawMenu(int state, Graphics g, MenuObject menu)
	{
		if (isTextBox ( menu ))
		{
			// Clear background
			g.setColor( 0xFFFFFF );
			g.fillRect( 0 , 0 , Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );        
		}
		else
		{
			drawMenuBackground(g, state);
		}

		menu.doDraw(g);
		
		if (state == 0 && mCheatBox != null)
			mCheatBox.doDraw(g);
		
		if ( state == 19 )
			mGameEngine.mArtifactScreen.doDraw(g);		
	}

	/**
	 * Tiles the background from the top left; on a 240 wide screen with a 64 wide tile, x takes 0,
	 * 64, 128 and 192, and the last tile is cut at the edge.
	 */
	private void drawMenuBackground(Graphics g, int state)
	{
		if (mMenuResourcesLoaded)
		{
        	for (int y = 0; y < Toolkit.getScreenHeight(); y += mMenuBackground.getHeight())
        	{
        		for (int x = 0; x < Toolkit.getScreenWidth(); x += mMenuBackground.getWidth())
        		{
        			mMenuBackground.draw(g, x, y);
        		}
        	}			
		}
		else
		{
	        g.setColor(0xBA6C48);
	        g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
	}	
	
	/**
	 * Same value for every state.
	 */
	public int getDavinciLoadingPercentage(int state)
	{
		return 75;		
	}

	/**
	 * Passes each group needs: group 0 adds one for menu sprites only while they are not loaded,
	 * group 3 has a fixed 6, and group 4 adds two for the logo and title on top of resource set 0.
	 */
	public int getStateGroupLoadingCount(int groupID)
	{
	    switch( groupID )
	    {
		    case 0:
		    {		    	
		    	return (mMenuResourcesLoaded) 
		    		? ResourceManager.getLoadingCount(1)
		    		: ResourceManager.getLoadingCount(1) + 1;
		    }
		    case 2:				
		    	return ResourceManager.getLoadingCount( 2 );
		    case 3:
		    	return 6;	
		    case 4:
		    	return ResourceManager.getLoadingCount(0) + 2;
	    }
	    
	    return 0;
	}

	/**
	 * Per-state pass counts; the engine and the map report their own, and the listed helper states
	 * use 100.
	 */
	public int getStateLoadingCount(int state)
	{
	    switch( state )
	    {
	    	case 30:
	    		return mGameEngine.getLoadingCount();
	    	case 38:
	    		return mMap.getLoadingCount();	
			case 24:
			case 25:
		    case 26:
			case 29:
			case 34:
		    case 37:		        
		    	return 100;
	    }		
		
		return 0;
	}
	

	/**
	 * Runs one pass of a group load. Group 4 loads the logo on pass 0, the title on pass 1, then
	 * resource set 0 from pass 2; group 0 loads menu sprites on pass 0, then set 1; group 2 loads
	 * set 2 for the current level; group 3 starts the license and high score helpers on passes 0
	 * and 2 and builds their menus on passes 1 and 3 only if they started.
	 */
	public void loadStateGroup(int groupID, int pass)
	{
		DChocMIDlet.skipManualPause();
		
		GameEngine.smLoadingOver = false;
		Debugger.verbose("loadStateGroup group " + groupID + " step "+ pass);
			
		switch ( groupID )
		{
		    case 4:
                if ( pass == 0 ) 
                {	
                	mDChocLogo = new SpriteObject( DavinciUtilities.loadAnimation(393248), false );
                }
                else if (pass == 1)
                {
                	loadTitleScreen();
                }
                else 
                {
                    ResourceManager.doLoadingStep( 0, pass - 2, 0 );
                }
                
				break;
		    case 2:
		    	Profiler.start(18);
		        ResourceManager.doLoadingStep( 2, pass, mGameEngine.getCurrentLevel() );
		    	Profiler.start(18);
		    	break;
		    case 0:
	        	if ( pass == 0 )
	        	{
	        		if ( !mMenuResourcesLoaded ) loadMenuResources();
	        	}
	        	else
	        	{
	        		ResourceManager.doLoadingStep( 1, pass - 1, 0 );
	        	}
		    	
		    	break;
			case 3:
				
				// load license manager archive
				if ( pass == 0 )				
					mLicenseManagerAppStarted = mLicenseManager.setState( 2 );
				// init menus
				else if ( pass == 1 )
				{
					if ( mLicenseManagerAppStarted )
						mLicenseManager.initMenus();
				}
				// load HS archive
				else if ( pass == 2 )
					mHighScoreManagerAppStarted =  mHighScore.setState(2);
				// init HS menus
				else if ( pass == 3 )
				{
					if ( mHighScoreManagerAppStarted )
						mHighScore.initMenus();
				}				


				break;
		}
	}

    /**
     * Group 4 frees the logo, the title and resource set 0, which is why loadTitleScreen checks
     * for null before reloading; group 2 frees the engine's menus and set 2.
     */
    public void unloadStateGroup(int groupID, int pass)
    {    	
        switch ( groupID )
        {            
    	    case 2:
                mGameEngine.freeMenuResources();
            	ResourceManager.freeResources( 2 );
    	    	break;
    	    case 0:
    	    	freeMenuResources();
    	    	break;            
            case 4:                
                mDChocLogo.freeResources();
                mDChocLogo = null;
                mDchocLogoImage = null;
                SpriteObject.releaseEffectBuffer();
                mTitleLogo = null;
            	ResourceManager.freeResources(0);
			break;				
        }
    }

	/**
	 * State 30 forwards every pass to the engine and, while mLoadLevel is set, runs level
	 * initialization from pass 8 with step pass - 8; pass 10 gives step 2, and the flag clears at
	 * pass 17 (step 9) so later loads skip initialization.
	 */
	public void loadState(int state, int pass)
	{
		DChocMIDlet.skipManualPause();
		
	    switch( state )
	    {
	    	case 24:
	    		if ( pass == 1 )
	    		{
	    			mHighScore.setState(0);
	    			mHighScore.initMenus();
	    		}
	    		break;
	    	case 26:
	    		if ( pass == 1 )
	    			GetMoreGamesMultiLink.initMenus();
	    		break;
	    	case 34:
	    		if ( pass == 1 )
	    			mHighScore.initMenus();
	    		break;
	    	case 29:
	    		if ( pass == 1 )
	    		{
	    			mLicenseManager.setState(4);
	    			mLicenseManager.initMenus();
	    		}
	    		break;
	    	case 30:
				mGameEngine.load( pass );
				
				// Level initialization starts after the game engine loading steps
				if ( pass >= 8 && mLoadLevel )
				{
					if ( smQuickGameActivated )
						mGameEngine.initLevel( Tuner.QUICK_GAME_LEVEL, pass - 8 );
					else
						mGameEngine.initLevel( smSelectedLevel, pass - 8 );
					
					if ( pass >= 17 )
						mLoadLevel = false;
				}
				
				break;
            case 38:
            	mMap.load( pass );
	            break;
	    }
	}

	/**
	 * The map unloads on every pass except 10, and the cached loading tip is dropped after any
	 * state unload so the next load picks a new one.
	 */
	public void unloadState(int state, int pass)
	{
	    switch( state )
	    {
            case 38:
                if( pass != 10 ) mMap.unload();
                break;	
	    }
	    mLoadingMenu = null;
	}

	/**
	 * Stops the music when loading starts and forgets the current track so updateMusic starts it
	 * again afterwards; the MIDlet timer resets when loading ends.
	 */
	public void setLoading(int state, boolean loading)
	{
		if ( loading )
		{
			Toolkit.stopMusic();
			
			mCurrentMusic = -1;
		}
		else
		{
	        DChocMIDlet.getInstance().resetTimer();
		}
	}

	/**
	 * Adjusts flags for the new state, saves settings when leaving sound menus 4 or 10, sets
	 * mPreviousState before updateMusic reads it, and only then stores the new menu and state that
	 * the other callbacks read.
	 */
	public void switchState(int currentState, int newState, MenuObject menu)
	{
		switch ( newState )
		{
			case 0:
				smDemoTimerEnabled = false;
				if ( currentState == 26 )
					menu.setSelectedItem(7);
				mLoadLevel = true;
				break;
			case 4:
			case 10:
				smDemoTimerEnabled = false;
				break;
			case 30:
				mAreWeOnMap = false;
				break;
            case 38:
            	smDemoTimerEnabled = false;
            	mAreWeOnMap = true;
            	mLoadLevel  = true;
            	break;
			case 65536:
				mLoadLevel = true;
				break;		
		}
		
		// Save settings after leaving the menus with sound options
		if ( currentState == 4 || currentState == 10 )
			saveSettings();
		
		mPreviousState = currentState;
	
		// Leaving state 26 after the browser was started keeps the music unchanged.
		if ( !mGMGBrowserStarted || currentState != 26  )
			updateMusic( newState );
		
		mCurrentMenu 				= menu;
		mCurrentState 				= newState;
	}
	
	/**
	 * Because && binds tighter than ||, the test reads: browser not started, or neither the new
	 * nor the previous state is 26. Listed states map to track 262144 and all others stop the
	 * music; playMusic runs only when the track changes, so repeated calls do not restart it.
	 */
	private void updateMusic( int newState ) 
	{
		if ( !mGMGBrowserStarted || newState != 26 && mPreviousState != 26 )
		{
			int tempMusic;
			
			switch ( newState )
			{
    		case 0:
    		case 1:
    		case 2:
    		case 3:
    		case 5:
    		case 14:
    		case 15:
    		case 16:
    		case 17:
    		case 18:
    		case 19:
    		case 23:
    		case 24:
    		case 34:
    			tempMusic = 262144;	    				
            	break;
			case 30:
				switch ( mGameEngine.getGameState() )
				{
    			case 3:
			        tempMusic = 262144;	    				
    				break;	
    			default:        				
                	tempMusic = 262144;
                	break;
    			}
    			break;
			case 38:
			case 65536:
			case 65537:
			case 65538:
			case 65539:
			case 65540:
			case 65541:
				tempMusic = 262144;
				break;
			default:
				tempMusic = -1;
				break;
			}
		
			if ( tempMusic == -1 ) 
			{
				Toolkit.stopMusic();
			}
			else if ( tempMusic != mCurrentMusic )
			{
				Toolkit.playMusic( tempMusic, -1 );
			}
			
			mCurrentMusic = tempMusic;
		}
	}	
	
	/**
	 * Answers the framework's branch tests: 39 asks whether no language is set, 40 and 42 whether
	 * the helpers started during group 3 loading, and 43 and 44 return the license manager's
	 * setState results.
	 */
	public boolean evaluateBranchCondition(int branchID)
	{
		switch ( branchID )
    	{
        	case 39:
	        	return mSelectedLanguage == LANGUAGE_UNDEFINED;
        	case 40:
        		return mLicenseManagerAppStarted;
    		case 41:
    			return true;
            case 42:
                return mHighScoreManagerAppStarted;
        	case 43:
        		return mLicenseManager.setState(3);
        	case 44:
        		return mLicenseManager.setState(5);
        	case 45:
        		return false;
        	case 46:
        		return false;
        	case 47:
        		return mAreWeOnMap;
        	case 48:
        	case 49:
        		return false;
        	case 65544:
        		return true;
        }
		
		return false;
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== Class private members  ==============================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	private void menuUpdateSeeAchievementsScreen( MenuObject menu )
	{
		// Display achievements
		MenuObject[] achivementPages = new MenuObject[ Tuner.ACHIEVEMENTS.length ];
		// Builds one page per achievement: the title from column 2, then a gained star and the
		// column 3 text if completed, otherwise an empty item 1, an empty star and text 87 with
		// column 1 formatted as money. The pages become sub-menu items 0 to n-1 of the menu.
		Statistics statistics = Statistics.getInstance();

		// These sprites are recreated each time this menu is built.
		mAchievementEmpty = new SpriteObject( DavinciUtilities.loadAnimation( 458773 ), false );
		mAchievementGained = new SpriteObject( DavinciUtilities.loadAnimation( 458774 ), false );
		
		for (int i = 0; i < Tuner.ACHIEVEMENTS.length; i++)
		{
			achivementPages[i] = new MenuObject();
			achivementPages[i].setScreen(1, 6, 3);
			achivementPages[i].setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smAdditionalTextImageFont, GameEngine.smTextImageFont);
	    	achivementPages[i].setItem(0, 1, Toolkit.getText( Tuner.ACHIEVEMENTS[i][2] ), null, -1);
	    	// Show unlocked and locked star
	    	if( statistics.achievementCompleted(i) ) 
	    		achivementPages[i].setItemDvc(2, 1, null, mAchievementGained, -1);
	    	else
	    	{
	    		achivementPages[i].setItem(1, 1, "", null, -1);
	    		achivementPages[i].setItemDvc(2, 1, null, mAchievementEmpty, -1);
	    	}	    		
	
	    	// Show score text if achievement is not completed
	    	String achivmentDescription = "";
	    	if( statistics.achievementCompleted(i) ) achivmentDescription = Toolkit.getText( Tuner.ACHIEVEMENTS[i][3] );
	    	else 
	    	{
	    		String[] replacements = new String[1];
	    		replacements[0] = Utils.getMoneyToString(Tuner.ACHIEVEMENTS[i][1]);
	    		achivmentDescription = Toolkit.replaceParameters( Toolkit.getText( 87 ), replacements); 
	    	}
	    	achivementPages[i].setItem(4, 1, achivmentDescription , null, -1);
	    	
	    	// Set controls
			achivementPages[i].setSoftkey(5, 1);
			// Each page is three quarters of the screen width and half its height.
			achivementPages[i].setSize(Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2), Toolkit.getScreenHeight() / 2);
		}
    	
    	for ( int i = 0; i < Tuner.ACHIEVEMENTS.length; i++ )
    	{
    		menu.setSubMenuItem(i, achivementPages[i]);
    	}
		menu.setSelectedItem(0);
		menu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}	
	
	/**
	 * Styles 4 and 5 count as text boxes, which menuSetSize and drawMenu lay out and draw
	 * differently.
	 */
	private boolean isTextBox ( MenuObject menu )
	{
		return menu.getStyle() == 4 || menu.getStyle() == 5;
	}

	private void resetMineBackground( )
	{
	}
	
	private void updateMindeBackground( int elapsedTime )
	{
	}
	
	private void updateMineBackgroundColor()
	{
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// ===== Class members ========================================================================================================
	// ---------------------------------------------------------------------------------------------------------------------------
	private Map mMap;
	/**
	 * -1 means no track is known to be playing, which makes the next updateMusic call start one.
	 */
	private int mCurrentMusic = -1;
	private int mSelectedLanguage = -1;
	/**
	 * Set by switchState; drawLoadingScreen and screenSizeChanged read it.
	 */
	private int mCurrentState;
	private GameEngine mGameEngine;
	private boolean mPauseEventScheduled;
	/**
	 * True after entering the map state 38 and false after entering play state 30; processMenu for
	 * menu 10 and branch 47 read it.
	 */
	private boolean mAreWeOnMap;
	private int mPreviousState;
	

	private IHighScore mHighScore;
	private MenuObject mLoadingMenu;
	private boolean mEnableTellAFriend;
	private ILicenseManager mLicenseManager;
	private boolean mLicenseManagerActivated;
	private boolean mLicenseManagerAppStarted;
	private boolean mHighScoreManagerAppStarted;
	private String mLoadingText;
	private boolean mFreeTrialMode = false;
	private ApplicationControl mApplicationControl;
	private ImageFont mTitleFont;
	private String [] mTitleText;
	/**
	 * Persisted in byte 3 of the settings record.
	 */
	private boolean mGMGVisited;
	/**
	 * Set from the get more games helper's result; keeps the music steady when leaving state 26.
	 */
	private boolean mGMGBrowserStarted;
	private boolean mEnableGetMoreGames;
	

	boolean resumeMusic = false;
	
	/**
	 * Reports the static cheat flag that blocks saveGame.
	 */
	public static boolean isCheatEnabled()
	{
		return mCheatsEnabled;
	}
	
	
	// CHEAT BOX ///////////////////////////////////////////////
	
	private void createCheatBox()
	{
		// The box is three quarters of the screen wide and three quarters high minus the soft key
		// area, centered; on 240x320 with a 40 pixel soft key area it is 180x200 at x = 30, y =
		// 60.
		int width = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
		int height = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2) - Toolkit.getSoftKeyAreaHeight();
		int x = (Toolkit.getScreenWidth() - width) >> 1;
		int y = (Toolkit.getScreenHeight() - height) >> 1;
		mCheatBoxTimer = CHEAT_BOX_DURATION;
		
		mCheatBox = new MenuObject();
		mCheatBox.setScreen(1, 1, 3);
		mCheatBox.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
		mCheatBox.setItem(0, 1, Toolkit.getText(23), null, -1);
		mCheatBox.setSoftkey(1, 0);
		mCheatBox.setStyle(4);
		mCheatBox.setBounds(x, y, width, height);
	}
	
	/**
	 * Does nothing when no box exists, so the timer path and a repeat call are both harmless.
	 */
	private void freeCheatBox()
	{
		if (mCheatBox != null)
		{
			mCheatBox.releaseScreen();
			mCheatBox = null;
		}
	}
}
