package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import javax.microedition.lcdui.Font;

/**
 * Holds the game's engine state as fields: constants for actions, objects, states and events, and
 * the per-level, HUD, touch and screen data. The static fields are shared by every GameEngine
 * instance.
 */
public class GameEngine
{ 
    /**
     * Timings in this class are in milliseconds, as this 5000 = 5 seconds shows.
     */
    private final static int GAME_INFO_TIME                            = 5000; // 5 seconds
    private final static int GAME_INFO_BOX_X                        = 8;    
    private final static int GAME_INFO_BASIC_SPEED                  = 30;
    private final static int HUD_MONEY_ANIMATION_TIME                = 500; 

    // Font used in the additional text - like depth map, etc
    public static        ImageFont             smAdditionalTextImageFont;
    // Font used in the title bar - like Shop, Pandora box, etc
    public static        ImageFont             smTitleBarImageFont;    
    // Font used in different menues / selection etc.
    public static        ImageFont             smSelectionImageFont;
    // All menues etc. are using this one
    public static        ImageFont             smTextImageFont;
    // Simple is used for the message box including softkeys
    public static       ImageFont             smSimpleImageFont;

    /**
     * This font is bold and the next one is plain. Both are system medium size and are fetched
     * once when the class loads.
     */
    private static final Font sm_defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private static final Font sm_newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /**
     * Static, so the value carries over between GameEngine instances.
     */
    public static boolean smLoadingOver = false;
    
    /**
     * Starts at the smallest size. Being static, it is shared by all instances.
     */
    public static int                        smBackpackType = GameEngine.BACKPACK_SMALL;
    public static boolean                    smBackPackChanged = false;
    
    public static int                        smSpendMoneyInShop = 0;
    
    // Options screen - text area size / margin
    public static int                        smTextAreaW  = Toolkit.getScreenWidth() * 75 / 100;
    /**
     * Java runs static initializers in the order they are written, so smTextAreaX and smTextAreaY
     * must stay below smTextAreaW and smTextAreaH. Moved above them, they would read 0. All four
     * are computed once when the class loads, from the screen size Toolkit reports at that moment.
     * Example: a 480x800 screen with a 60 pixel soft key area gives H = 496 - 60 = 436 (the "- 0"
     * changes nothing).
     */
    public static int                        smTextAreaH  = Toolkit.getScreenHeight() * 62 / 100  - Toolkit.getSoftKeyAreaHeight() - 0;
    /**
     * Centres the area horizontally. Example: width 480 gives W = 360, so X = (480 - 360) / 2 =
     * 60.
     */
    public static int                        smTextAreaX  = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
    /**
     * Centres vertically, then moves up by the soft key height and down by 70. Example: 800 high
     * with H = 436 and soft keys 60 gives (800 - 436) / 2 - 60 + 70 = 192.
     */
    public static int                        smTextAreaY  = (Toolkit.getScreenHeight() - smTextAreaH) / 2
                                                            - Toolkit.getSoftKeyAreaHeight() + 40 + 30;
    
    /**
     * Static: a single level object is shared by all engines.
     */
    public static LevelMine smLevel;
    
    public static SpriteObject mHudNumbersBig = null;
    public static SpriteObject mHudNumbersBigRed = null;
    public static SpriteObject mHudNumbersSmall = null;
    
    public static SpriteObject mHudBackpack = null;
    public static SpriteObject mHudBackpackClose = null;
    public static SpriteObject mHudBackpackOpen = null;
    public static SpriteObject mHudBackpackFull = null;
    public static SpriteObject mHudBackpackMask = null;
    public static SpriteObject mHudBackpackGold = null;
    
    // Used when Dynamite bumps into Mandy, then the gold will be transfered
    // from backpack to money
    public static boolean mAddMoneyInBackPackWhenParticleDies = false;
    /**
     * mMoneyToReach has no initializer, so it starts at 0 like mMoney.
     */
    public static int mMoney = 0;
    public static int mMoneyToReach;

    // Game info messages
    private static String[] mGameInfoStack = new String[3];

    public int oldLayerWidth;

    /**
     * Shifting by 7 scales by 128. For example, 3 << 7 = 384 and 384 >> 7 = 3.
     */
    public final static int MOVEMENT_SHIFT = 7;

    // Actions
    public final static int ACTION_NUMBER                     = 19;
    /**
     * Action indices run without gaps from 0 to 18, and ACTION_NUMBER above is their count (19). A
     * new action should take the next index, 19, and ACTION_NUMBER should rise with it.
     */
    public final static int ACTION_MOVE                          = 0;
    public final static int ACTION_MOVE_COST_PER_ITEM_IN_INVENTORY  = 1;        
    public final static int ACTION_CLIMB_ROPE                      = 2;        
    public final static int ACTION_USE_ELEVATOR                      = 3;
    public final static int ACTION_DIGG_VEIN_TINY                  = 4;
    public final static int ACTION_DIGG_VEIN_SMALL                  = 5;
    public final static int ACTION_DIGG_VEIN_MEDIUM                  = 6;
    public final static int ACTION_DIGG_VEIN_MODERATE              = 7;
    public final static int ACTION_DIGG_VEIN_LARGE                  = 8;
    public final static int ACTION_DIGG_VEIN_BIG                      = 9;
    public final static int ACTION_DIGG_VEIN_HUGE                  = 10;
    public final static int ACTION_DIGG_DIAMONDS_SMALL              = 11;
    public final static int ACTION_DIGG_DIAMONDS_LARGE              = 12;
    public final static int ACTION_MINING_ROCK_SMALL              = 13;        
    public final static int ACTION_MINING_ROCK_MEDIUM              = 14;        
    public final static int ACTION_MINING_ROCK_LARGE              = 15;
    public final static int ACTION_MINING_GRAVEL              = 16;
    public final static int ACTION_PURCHASE_ITEM              = 17;
    public final static int ACTION_USE_EXPLOSIVE            = 18;
    
    /**
     * The directions are numbered clockwise. Adding 1 (mod 4) turns right, and adding 2 (mod 4)
     * gives the opposite direction, e.g. UP 0 becomes DOWN 2.
     */
    public final static int DIRECTION_UP         = 0;
    public final static int DIRECTION_RIGHT     = 1;
    public final static int DIRECTION_DOWN         = 2;
    public final static int DIRECTION_LEFT         = 3;

    // Backpack sizes
    public final static int BACKPACK_SMALL      = 0;
    /**
     * The sizes are numbered in increasing order, so a larger value means a larger backpack.
     */
    public final static int BACKPACK_MEDIUM     = 1;
    public final static int BACKPACK_BIG        = 2;
    public final static int BACKPACK_HUGE       = 3;

    // Preview tiles
    private final static int PREVIEW_TILES_MAX_SIZE    = 20;
    
    public final static int OBJECT_AMOUNT                     = 15;
    
    // Objects
    public final static int OBJECT_TUNNEL_BLAST             = 0;
    public final static int OBJECT_MOLE_BLAST                = 1;
    public final static int OBJECT_BURROW_CHARGE            = 2;
    public final static int OBJECT_TOWER_CHARGE             = 3;
    public final static int OBJECT_SUPPORT                     = 4;
    public final static int OBJECT_INSIDE_SHOP                 = 5;
    public final static int OBJECT_EXIT_LEVEL                 = 6;
    public final static int OBJECT_PROSPECTOR_MAP             = 7;
    public final static int OBJECT_DEPTH_MAP                 = 8;
    public final static int OBJECT_RUMOR                     = 9;
    public final static int OBJECT_BACKPACK_IMPROVEMENT     = 10;
    public final static int OBJECT_MECHANICAL_ELEVATOR         = 11; 
    public final static int OBJECT_ASSISTANT                 = 12;    
    public final static int OBJECT_GOLD_CART                 = 13;    
    public final static int OBJECT_GOLD_SHAFT                 = 14;
    public final static int OBJECT_BRIDGE                     = 15;
    /**
     * -1 lies outside the object indices 0 to 15, so it can mark "no object" without clashing with
     * a real one.
     */
    public final static int OBJECT_NO_ITEM                     = -1;
    
    // Camera and zoom
    private static final int CAMERA_SPEED     = 1;
    /**
     * The zoom amount and its duration in milliseconds.
     */
    private static final int ZOOM_VALUE         = 250;
    private static final int ZOOM_TIME         = 500;
    /**
     * Declared final and false, so code under this flag is fixed off unless the constant is
     * changed.
     */
    private static final boolean USE_LEVEL_ZOOM = false;
    private boolean mZoomIn;
    private int mZoomTimer;
    
    public int levelWidth = 0;
    public int levelHeight = 0;

    // Game states
    public final static int GS_NONE                                 = -1;
    public final static int GS_GAME                                 = 0;
    public final static int GS_PLAY_MOVE_CHARACTER                 = 1;
    public final static int GS_PLAY_SCROLL                         = 2;
    public final static int GS_SHOP                                 = 3;
    public final static int GS_SUPPLY                                 = 4;
    public final static int GS_LEVEL_BRIEFING_SCREEN                 = 5;
    public final static int GS_STARTUP_SCREEN                         = 6;
    public final static int GS_RESULT_SCREEN                         = 7;
    public final static int GS_BACK_TO_SHOP_FADE_OUT                 = 8;
    public final static int GS_BACK_TO_SHOP_FADE_IN                 = 9;
    public final static int GS_PANDORA_BOX_PANEL                     = 10;
    public final static int GS_QUICK_GAME_OVER                        = 11;
    public final static int GS_ASK_IF_PLAYER_WANNA_LEAVE_LEVEL      = 12;
    public final static int GS_PANDORA_BOX_GOLD_SENSE               = 13;
    public final static int GS_ASK_IF_PLAYER_WANNA_LEAVE_LEVEL_WITH_YES_NO_KEYS     = 14;

    // Events
    public final static int EVENT_NONE                  = 0;
    public final static int EVENT_PAUSED                = 1;
    public final static int EVENT_COMPLETED             = 2;
    public final static int EVENT_QUIT_QUICK_GAME       = 3;
    public final static int EVENT_REPLAY_QUICK_GAME     = 4;
    public final static int EVENT_SKIP                  = 5;
    public final static int EVENT_BACK_TO_MAIN_MENU     = 6;

    // Random event types
    public final static int EVENT_PANDORA_BOX           = 0;
    public final static int EVENT_ARTIFACT              = 1;
    public final static int EVENT_SUPPLY_BOX            = 2;

    // Key masks
    public final static int KEY_LEFT_MASK             = 1;
    public final static int KEY_RIGHT_MASK             = 1 << 1;
    public final static int KEY_UP_MASK             = 1 << 2;
    public final static int KEY_DOWN_MASK             = 1 << 3;
    public final static int KEY_ACTION_MASK         = 1 << 4;
    
    // Fading
    private final static int FADING_DURATION         = 500;
    private int mFadeTimer;

    // Update stuff
    private int mUpdateTimer                          = 0;
    /**
     * With the millisecond timings used here, 16 ms is about 60 updates per second and 333 ms
     * about 3.
     */
    private final static int MIN_UPDATE_TIME         = 16;
    private  final static int  MAX_UPDATE_TIME                         = 333; 
    private final static int SELECTED_TILE_SPEED     = 40;
    private final static int TICKER_SPEED             = 80;
    /**
     * Going by their names, these give 1 pixel every 5 ms, which is 200 pixels per second.
     */
    public final static int SCROLL_MAP_PIXELS         = 1;
    public final static int SCROLL_MAP_EVERY_MS     = 5;
    private boolean mUpdateBackground;
    private int logicDeltaTime;
    private int mStateTimer;

    private boolean mCheatsEnabled = false;

    TileManager tileManager;
    LevelDataProvider dataProvider;

    private final static int TEXT_AREA_MARGIN = 3;
    private final static int TEXT_BOX_APPEAR_DURATION = 1000;
    private final static int MARGIN_BETWEEN_NUMBERS = 0;

    // Screen shake / earthquake
    public final static int SHAKE_X = 4;
    public final static int SHAKE_Y = 4;
    public final static int SHAKE_DURATION_EXPLODE = 1000;
    public final static int SHAKE_DURATION_COLLAPSE = 1000;
    public final static int SHAKE_DURATION_VIBRATION_EXPLODE = 1000;
    public final static int SHAKE_DURATION_VIBRATION_COLLAPSE = 1000;
    public final static int EARTHQUAKE_DURATION = 3000;
    public final static int EARTHQUAKE_VIBRATION_DURATION = 1000;
    
    // Structure for camera
    private SpriteObject mCamera;
    
    // Our player / sprite
    public Player mPlayer;

    // Structure for Inventory / Items
    private Inventory mInventory;
    private Items mItems;


    // Structure for Shop 
    private Shop mShop;
    private boolean mForceOkTextBox;

    // Other mine contents
    private Dynamite mDynamites;
    private Collapses mCollapses;
    private Creatures mCreatures;
    private boolean mOneBatHasAlreadyBeenCreated;


    // Index saying what state we are in
    private int mGameState                = GS_GAME;
    private int mNextGameState;

    // Create an A* object
    private ShortPath mShortPath = null;

    // Random events
    private SpriteObject mPandoraBoxGood;
    private SpriteObject mPandoraBoxBad;
    private SpriteObject mPandoraBoxPanelOpen;
    private SpriteObject mPandoraBoxPanelClose;
    private boolean mShowEndLevelChoice = false;
    private boolean mIsPandoraGood;
    private int mPandoraType;
    private String mPandoraString;

    // Pandora box effects
    public final static int PANDORA_BOX_EARTQUAKE = 0;
    public final static int PANDORA_BOX_MEMORY_LAPSE = 1;
    public final static int PANDORA_BOX_GOLD_SENSE = 2;
    public final static int PANDORA_BOX_JEWEL = 3;
    public final static int PANDORA_BOX_SHOP_SALES = 4;
    public final static int PANDORA_BOX_FREE_DAY = 5;
    public final static int PANDORA_BOX_SHOP_PRICE_HIKE = 6;
    public final static int PANDORA_BOX_SHOP_JINXED = 7;
    /**
     * This count equals the number of effect codes 0 to 7 above. A new effect should take code 8
     * and raise this value to match.
     */
    public final static int PANDORA_NUMBER_EVENTS = 8;

    // Keypresses
    private int mKeyPresses = 0;
    private int mKeys = 0;
    
    // Creating preview objects
    private boolean mTouchPressed = false;
    private int  mSelectedTileX = 0;
    private int  mSelectedTileY = 0;
    private SpriteObject mCantBuildPreview;
    private SpriteObject mExplosionPreview;
    private SpriteObject mSupportPreview;
    private SpriteObject mInsideShopPreview;    

    // Stuff for touch based walking
    private SpriteObject mWalkingDestinationSprite = null;
    private SpriteObject mWalkingDestinationSpriteConfirm = null;
    private SpriteObject mWalkingDestinationSpriteDisappear = null;
    /**
     * Package-private and static, so other classes in the package share these values.
     */
    static int walkingDestinationPressTileX = 0;
    static int walkingDestinationPressTileY = 0;        
    static long walkingDestinationPressTime = 0;
    private int mWalkingDestinationX = 0;
    private int mWalkingDestinationY = 0;    
    /**
     * Holds one of the WALKING_STATE_* values below, starting at WALKING_STATE_NONE (0).
     */
    private int mWalkingDestinationState = 0;
    private final static int WALKING_STATE_NONE = 0;
    private final static int WALKING_STATE_MOVE_DESTINATION = 1;
    private final static int WALKING_STATE_DESTINATION_CHOSEN = 2;
    private final static int WALKING_STATE_GO_TO_DESTINATION = 3;
    private int mNumberOfWalksInARow = 0;
    private final static int NUMBER_OF_WALKS_IN_A_ROW_TO_TAKE_A_TURN = 5;

    private boolean mTouchDidWeDrag = false;        
    private int mTouchNumberPixelsDragged;

    // Touch scrolling of the map
    private static boolean firstPressed = false;
    private static boolean secondPressed = false;
    private static boolean scrollingTheMap = false;
    private static int previousMApDragX = 0;
    private static int previousMApDragY = 0;
    /**
     * Not final, so other code in this class may change it.
     */
    private static int mapScrollingTreshold = 100;
    private static long timeSinceMapScrollingState = 0L;

    private CharacterInfo mCharacterInfo;
    private int mCharacterInfoNextTid;


    private int mCameraX = 0;
    private int mCameraY = 0;
    
    private int mCameraDestX = 0;
    private int mCameraDestY = 0;

    private int mDragX = 0;
    private int mDragY = 0;

    // Lava/ice/gas stuff
    private LavaIceGas mLavaIceGas;

    // Each level has its own depth
    private int mCameraDepthMapX = 0;
    private int mCameraDepthMapY = 0;
    
    // Structure for global effects
    private ParticleSystem mParticles;
    
    private int mCreatureCreationTimer;

    /**
     * Separate loading counts are kept for the level-start load and for the regular load.
     */
    public  final static  int GAME_ENGINE_LOADING_COUNT_INIT_LEVEL = 10;
    public   final static  int GAME_ENGINE_LOADING_COUNT = 8;

    private int[] mPreviewTiles;
    private int mPreviewTilesNumber = 0;

    private boolean[] mPandoraAllowedEffects;
    ObjectLinkFogofwar[] fogOfWarInfos;
    private int mShopSalesTurnsLeft = 0;
    private int mShopTimeToShowDepthMapRevealed = 0;
    private int mPandoraJinxedTurnsLeft = 0;

    private boolean mPlayerHurtThisTurn = false;

    private SpriteObject mScrollingArrowUp;
    private SpriteObject mScrollingArrowDown;
    private SpriteObject mScrollingArrowLeft;
    private SpriteObject mScrollingArrowRight;
    
    private SpriteObject mScrollingArrowUpPressed;
    private SpriteObject mScrollingArrowDownPressed;
    private SpriteObject mScrollingArrowLeftPressed;
    private SpriteObject mScrollingArrowRightPressed;
    
    private boolean mPressingScrollingArrowUp = false;
    private boolean mPressingScrollingArrowDown = false;
    private boolean mPressingScrollingArrowLeft = false;
    private boolean mPressingScrollingArrowRight = false;
    
    private ScrollingMap mScrollingMap;
    private boolean mUpdateSoftKeys;
    private int     mPressedSK      = -1;

    // Tutorial
    private final static int TUTORIAL_TYPE_INFINTE = 0;
    private final static int TUTORIAL_TYPE_END_AFTER_ACTION = 1;
    private final static int TUTORIAL_TYPE_END_LEVEL = 2;
    private int[] mTutorialIndex;
    private MenuObject mInfoBox;    
    private SpriteObject mTutorialMarker;
    private int[] mTutorialKeys;
    private int[] mTutorialType;
    private String[] mTutorialStrings;    
    private boolean[] mTutorialStayOnScreen;
    private int mTutorialPausePlayer;

    // Gold milestones
    private final static int MILESTONES_NUMBER = 3;
    /**
     * These arrays are sized with the literal 3, not MILESTONES_NUMBER. Changing the constant
     * alone leaves them at three entries.
     */
    private int[] mGoldMilestoneValues = new int[3];
    private int[] mGoldMilestoneStarTime = new int[3];
    private int mCurrentGoldMilestone;
    private boolean mShowGoldMilestone;
    private int previousMilestone;
    private String milestoneString;
    private String mMilestone1String;
    private String mMilestone2String;
    private String mMilestone3String;

    private int mStaminaWarningCounter = 0;

    // Level goals
    private static final byte LEVEL_GOAL_AMOUNT = 8;
    /**
     * Each goal entry has four cells, indexed 0 to 3 by the LEVEL_GOAL_ARRAY_CELL_* constants
     * below: type, counter, achieved and goal.
     */
    private static final byte LEVEL_GOAL_CELL_AMOUNT = 4;
    private static final byte LEVEL_GOAL_ARRAY_CELL_TYPE = 0;
    private static final byte LEVEL_GOAL_ARRAY_CELL_COUNTER = 1;
    private static final byte LEVEL_GOAL_ARRAY_CELL_ACHIEVED = 2;
    private static final byte LEVEL_GOAL_ARRAY_CELL_GOAL = 3;
    /**
     * -1 lies outside the type codes 0 to 7 and marks an unused goal slot.
     */
    private static final byte LEVEL_GOAL_TYPE_NONE = -1;
    private static final byte LEVEL_GOAL_TYPE_GOLD = 0;
    private static final byte LEVEL_GOAL_TYPE_DEPTH = 1;
    private static final byte LEVEL_GOAL_TYPE_MINERS = 2;
    private static final byte LEVEL_GOAL_TYPE_ARTIFACT = 3;
    private static final byte LEVEL_GOAL_TYPE_REACH_SURFACE = 4;
    private static final byte LEVEL_GOAL_TYPE_CHECK_POINT_GOLD = 5;
    private static final byte LEVEL_GOAL_TYPE_TOTAL_GOLD = 6;
    private static final byte LEVEL_GOAL_TYPE_QUICK_GAME_DEPTH = 7;
    private int[][] mLevelGoalValues; 
    private boolean mArtifactFound;
    private boolean mMineDepthReached;
    private boolean mSurfaceReached;
    private boolean mBonusGoalsFoundArtifact;
    private boolean mBonusGoalsFoundDepth;
    private boolean mBonusGoalsFoundMiners;
    private boolean mBonusGoalsFoundSurface;

    // Trapped miners
    private static final byte TRAPPED_MINER_CELL_X = 0;
    private static final byte TRAPPED_MINER_CELL_Y = 1;
    private static final byte TRAPPED_MINER_CELL_FOUND = 2;
    /**
     * The number of cells per trapped miner, indexed 0 to 2 by the X, Y and FOUND constants above.
     */
    private static final byte TRAPPED_MINER_CELL_AMOUNT = 3;
    private SpriteObject mTrappedMinerSprite;
    private int[][] mTrappedMiners;
    private int mRescuedTrappedMinerIndex;

    public static int newXposition = 0;
    public static boolean playerMove = false;
    public static boolean remove_skip = false;
    public static boolean draw_message = false;
    // Pixel x positions of the tile columns
    public static final int[] tileXValue = {40, 120, 200, 280, 360, 440, 520, 600, 680, 760, 840, 920, 1000, 1080, 1160,
            1240, 1320, 1400, 1480, 1560, 1640, 1720, 1800, 1880, 1960, 2040, 2120, 2200, 2280, 2360, 2440};
    private int mSelectedTileFPX;
    private int mSelectedTileFPY;
    private int mGameInfoTimer;
    private int mGameInfoTextFPY;
    private int mGameInfoSpeed;
    private MenuObject mGameInfoText;
    static private int playerYvalue;
    public int mScreenShakeDuration;
    private int xPos;
    private int yPOs;

    // Level state
    private int mCurrentLevel;
    private int mDaysLeft;
    private int mTurnsLeft;
    private boolean mReturningFromPause;
    public boolean mShowMineStatus;
    private int[] mActionsTurnCost;
    private String goldCountString;
    private String healthStr;
    private MenuObject briefLevelMenu;
    private MenuObject statusScreenMenu;

    // Background
    private SpriteObject mGraphicalBackground;
    private GraphicsBuffer mGraphicsBuffer;

    // Text box
    private TextBox mTextBox;
    private int mTextBoxTimer;
    /**
     * Indices 0 to 7 into mTextbox3Graphics, one for each border piece.
     */
    private static final byte TEXTBOX3_TOP_HEADER = 0;
    private static final byte TEXTBOX3_TOPLEFT_HEADER = 1;
    private static final byte TEXTBOX3_TOPRIGHT_HEADER = 2;
    private static final byte TEXTBOX3_BOTTOM = 3;
    private static final byte TEXTBOX3_BOTTOMLEFT = 4;
    private static final byte TEXTBOX3_BOTTOMRIGHT = 5;
    private static final byte TEXTBOX3_LEFT = 6;
    private static final byte TEXTBOX3_RIGHT = 7;
    private SpriteObject[] mTextbox3Graphics;

    // HUD
    private SpriteObject mHudGoalAppear;
    private SpriteObject mHudGoalDisappear;
    private SpriteObject mHudGradient;
    private SpriteObject mHudHealthIcon;
    private SpriteObject mHudMoneyBar;
    private SpriteObject mHudMoneyBarExpences;
    private SpriteObject mHudMoneyBarFilled;
    private SpriteObject mHudTurnsMeter;
    private SpriteObject mHudTurnsMeterFilled;
    private int mHudMoneyTimer;
    private int mMoneyToHudTimer;    
    private int mHudNumberOfGoldChunksToCash;

    // Quick game
    private static final int QUICK_GAME_HUD_Y = 5;
    private static final int QUICK_GAME_SCORE_MULTIPLIER_SHOW_TIME = 3000;
    private SpriteObject mQuickGameCheckPointActivated;
    private SpriteObject mQuickGameCheckPointTile;
    private SpriteObject mQuickGameCheckPointUnActivated;
    private SpriteObject mQuickGameMultiplier;
    private SpriteObject mQuickGameMultiplierFont;
    private SpriteObject mQuickGameScoreIcon;
    private SpriteObject mQuickGameTimeIcon;
    private boolean mQuickGameBestScore;
    private boolean mQuickGameIntroShown;
    private int mQuickGameScore;
    private int mQuickGameScoreMultiplierShowTime;
    private int mQuickGameTime;
    private int mNumberOfCheckPointsPassed;

    // Supply box
    private static final byte SUPPLY_BOX_ANIMATION_NONE = 0;
    private static final byte SUPPLY_BOX_ANIMATION_FADE_IN = 1;
    private static final byte SUPPLY_BOX_ANIMATION_FADE_OUT = 2;
    private byte mSupplyBoxAnimationState;
    private SpriteObject mSupplyBoxFadeInGraphic;
    private SpriteObject mSupplyBoxFadeOutGraphic;

    // Briefing screen
    private static final byte BRIEFING_SCREEN_STAR = 0;
    private static final byte BRIEFING_SCREEN_LINE_LEFT = 1;
    private static final byte BRIEFING_SCREEN_LINE_TILE = 2;
    private static final byte BRIEFING_SCREEN_LINE_RIGHT = 3;
    /**
     * These are a separate index set from the four above. They reuse the values 0 to 2, so each
     * set belongs with its own array.
     */
    private static final byte BRIEFING_SCREEN_STARS_1 = 0;
    private static final byte BRIEFING_SCREEN_STARS_2 = 1;
    private static final byte BRIEFING_SCREEN_STARS_3 = 2;
    private SpriteObject[] mBriefingScreenGraphics;

    // Result screen
    private static final byte RESULT_SCREEN_LINE_LEFT = 0;
    private static final byte RESULT_SCREEN_LINE_TILE = 1;
    private static final byte RESULT_SCREEN_LINE_RIGHT = 2;
    private static final byte RESULT_SCREEN_RESULT_BGR_1 = 3;
    private static final byte RESULT_SCREEN_RESULT_BGR_2 = 4;
    private static final byte RESULT_SCREEN_MANDY_HAPPY_RIGHT = 5;
    private static final byte RESULT_SCREEN_MANDY_FAILURE = 6;
    private SpriteObject[] mResultScreenGraphics;
    private SpriteObject[] mResultScreenStar2Graphic;
    private SpriteObject mResultScreenStarGraphic;
    private int[] mResultScreenStarGraphicTimers;
    private int mResultScreenTimer;

    // Level stars
    private byte mLevelStars;
    private int mLevelStarsCounter;
    private int[] mStarCoordinates;
    private int mStarWidth;
    private String[] starString;

    // Revealing tiles
    private int mRevealTileCounter = 0;
    private int mRevealTileTimer = 0;
    private int[] mRevealTileArray = null;

}
