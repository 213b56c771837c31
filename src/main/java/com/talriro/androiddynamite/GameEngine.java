/*
 * Runs one mine level. initLevel builds the map, player, items, creatures and goal tables in
 * numbered steps. After that, logicUpdate is called every frame with the elapsed milliseconds and
 * doDraw paints whatever the current game state shows. Key, soft key and pointer callbacks mostly
 * just record bit masks, a pressed soft key or a touch position; updateKeys applies them at the
 * end of each logicUpdate. A state change is only a request stored by changeGameState, and the
 * next logicUpdate applies it in updateGameState before anything else runs that frame. Turns are
 * counted as days of 40 turns, and the HUD money mMoney is animated towards the real total
 * mMoneyToReach. Static fields share fonts, HUD digit sprites, the loaded level and the queued
 * info messages with other classes.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameEngine
{ 
    /**
     * How long a game info banner stays fully shown. updateGameInfoText compares against the
     * literal 5000 rather than this constant, so the literal is the value that takes effect.
     */
    private final static int GAME_INFO_TIME                            = 5000; // 5 seconds
    /**
     * Left margin of the info banner. drawGameInfo passes the literal 8, which matches this value.
     */
    private final static int GAME_INFO_BOX_X                        = 8;    
    /**
     * Base part of the banner slide speed. updateGameInfoText adds the literal 30 to a term that
     * grows with the number of text lines.
     */
    private final static int GAME_INFO_BASIC_SPEED                  = 30;
    /**
     * Length of the HUD money count-up. updateHud and drawMoneyBar use the literal 500 for the
     * same span, so changing this constant alone changes nothing.
     */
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
     * MIDP font for the quick game score and time text, used only when
     * DCDynamite.USE_GRAPHICAL_FONT is false.
     */
    private static final Font sm_defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Font that drawNumber sets on the Graphics when the graphical digit font is switched off.
     */
    private static final Font sm_newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /**
     * Cleared by the constructor and set only at the end of initLevel step 6, so other code can
     * tell when a level has finished loading.
     */
    public static boolean smLoadingOver = false;
    
    /**
     * Index into Tuner.MAX_GOLD_CHUNK_IN_BAG that gives the bag capacity used to scale the HUD
     * backpack gold. The constructor resets it to the first size.
     */
    public static int                        smBackpackType = GameEngine.BACKPACK_SMALL;
    /**
     * Marks a change of backpack size. Nothing in this class sets or reads it.
     */
    public static boolean                    smBackPackChanged = false;
    
    /**
     * Money spent in the shop during this level. initLevel step 5 resets it to 0. On the result
     * screen it is added to Game.smSpendMoney, but only when the level score is equal to or better
     * than the stored best.
     */
    public static int                        smSpendMoneyInShop = 0;
    
    // Options screen - text area size / margin
    public static int                        smTextAreaW  = Toolkit.getScreenWidth() * 75 / 100;
    /**
     * Java runs static initializers in the order they are written, so smTextAreaX and smTextAreaY
     * must stay below smTextAreaW and smTextAreaH. Moved above them, they would read 0. All four
     * are computed once when the class loads, from the screen size Toolkit reports at that moment.
     * Example: a 480x800 screen with a 60 pixel soft key area gives H = 496 - 60 = 436.
     */
    public static int                        smTextAreaH  = Toolkit.getScreenHeight() * 62 / 100  - Toolkit.getSoftKeyAreaHeight();
    /**
     * Centres the text area horizontally. Example: a 480 wide screen gives W = 360 and X = (480 -
     * 360) / 2 = 60.
     */
    public static int                        smTextAreaX  = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
    /**
     * Centres the text area vertically, then moves it up by the soft key height and down by 70
     * pixels. With the 480x800 example, H = 436 and Y = (800 - 436) / 2 - 60 + 70 = 192.
     * screenSizeChanged recomputes Y without the soft key and 70 pixel terms.
     */
    public static int                        smTextAreaY  = (Toolkit.getScreenHeight() - smTextAreaH) / 2
                                                            - Toolkit.getSoftKeyAreaHeight() + 40 + 30;
    
    /**
     * The level data loaded in initLevel step 2. It supplies goals, milestones, turn costs,
     * starting inventory, day count and creature settings to nearly every method here.
     */
    public static LevelMine smLevel;
    
    /**
     * HUD digit sprites are static so that the static drawNumber can compare the passed sprite
     * against them to choose the thousands separator frame (16 for the small set, 12 for both big
     * sets).
     */
    public static SpriteObject mHudNumbersBig = null;
    public static SpriteObject mHudNumbersBigRed = null;
    public static SpriteObject mHudNumbersSmall = null;
    
    /**
     * Backpack HUD sprites. drawHud chooses between them each frame from the cash animation, the
     * free bag space and the full-bag animation.
     */
    public static SpriteObject mHudBackpack = null;
    public static SpriteObject mHudBackpackClose = null;
    public static SpriteObject mHudBackpackOpen = null;
    public static SpriteObject mHudBackpackFull = null;
    /**
     * Drawn over the backpack gold sprite. drawHud moves the gold up or down by the bag fill, so
     * this sprite shapes which part of the gold shows.
     */
    public static SpriteObject mHudBackpackMask = null;
    public static SpriteObject mHudBackpackGold = null;
    
    // Used when Dynamite bumps into Mandy, then the gold will be transfered
    // from backpack to money
    public static boolean mAddMoneyInBackPackWhenParticleDies = false;
    /**
     * Money shown on the HUD. It only catches up with mMoneyToReach when drawMoneyBar finds
     * mHudMoneyTimer at 0, or when a shop state is entered.
     */
    public static int mMoney = 0;
    /**
     * The real money total, including gold already cashed, rewards and penalties. Milestones and
     * star counts are judged against this value, not mMoney.
     */
    public static int mMoneyToReach;

    // Game info messages
    private static String[] mGameInfoStack = new String[3];

    /**
     * Width of the foreground layer as it was authored, before widening to fill the screen.
     * (levelWidth - oldLayerWidth) / 2 is the column offset added to every authored position.
     * Example: a 480 pixel screen forces at least 480 / 80 + 1 = 7 columns, so an authored width
     * of 5 gets an offset of 1.
     */
    public int oldLayerWidth;

    /**
     * The same shift of 7 (a factor of 128) that the fixed point fields mSelectedTileFPX,
     * mSelectedTileFPY and mGameInfoTextFPY use, although those lines write the literal 7.
     */
    public final static int MOVEMENT_SHIFT = 7;

    // Actions
    public final static int ACTION_NUMBER                     = 19;
    /**
     * Action ids index mActionsTurnCost, which initLevel step 6 fills from the level data.
     * Player.move returns one of these ids as the cost index of the step it took, and doAction
     * reads the cost with it.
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
     * Direction ids passed to doAction and Player.move. updateKeys maps the right key to 1, left
     * to 3, up to 0 and down to 2.
     */
    public final static int DIRECTION_UP         = 0;
    public final static int DIRECTION_RIGHT     = 1;
    public final static int DIRECTION_DOWN         = 2;
    public final static int DIRECTION_LEFT         = 3;

    // Backpack sizes
    public final static int BACKPACK_SMALL      = 0;
    /**
     * Backpack sizes index Tuner.MAX_GOLD_CHUNK_IN_BAG through smBackpackType.
     */
    public final static int BACKPACK_MEDIUM     = 1;
    public final static int BACKPACK_BIG        = 2;
    public final static int BACKPACK_HUGE       = 3;

    // Preview tiles
    private final static int PREVIEW_TILES_MAX_SIZE    = 20;
    
    public final static int OBJECT_AMOUNT                     = 15;
    
    // Objects
    public final static int OBJECT_TUNNEL_BLAST             = 0;
    /**
     * Item ids shared with the inventory and the shop. useInventoryItem treats 0 to 3 as
     * explosives, 4 as a support and 6 as the leave-level choice. The shop's bought item uses 7 to
     * 10 for the prospector map, depth map, rumor and backpack improvement.
     */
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
    public final static int OBJECT_NO_ITEM                     = -1;
    
    // Camera and zoom
    private static final int CAMERA_SPEED     = 1;
    private static final int ZOOM_VALUE         = 250;
    private static final int ZOOM_TIME         = 500;
    private static final boolean USE_LEVEL_ZOOM = false;
    private boolean mZoomIn;
    private int mZoomTimer;
    
    /**
     * Map size in tiles after widening. The quick game makes the level 20 times taller, and narrow
     * mines are widened so the map at least fills the screen width.
     */
    public int levelWidth = 0;
    public int levelHeight = 0;

    // Game states
    public final static int GS_NONE                                 = -1;
    /**
     * Values held in mGameState and mNextGameState. The methods compare against the literals: 1 is
     * walking play, 2 free map scrolling, 3 the shop, 4 the supply box shop, 7 the result screen,
     * 8 and 9 the fade out and fade in after an accident, 10 the Pandora box, 13 gold sense.
     */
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
    /**
     * Return codes of logicUpdate, produced by updateKeys. Soft key 9 returns 1, soft key 15 and
     * the result screen return 2, quitting the quick game returns 3 and replaying it returns 4.
     */
    public final static int EVENT_PAUSED                = 1;
    public final static int EVENT_COMPLETED             = 2;
    public final static int EVENT_QUIT_QUICK_GAME       = 3;
    public final static int EVENT_REPLAY_QUICK_GAME     = 4;
    public final static int EVENT_SKIP                  = 5;
    public final static int EVENT_BACK_TO_MAIN_MENU     = 6;

    // Random event types
    public final static int EVENT_PANDORA_BOX           = 0;
    /**
     * Event codes returned by ScrollingMap.getNextDiggedTileEvent, which updateDiggedTileEvent
     * handles: 0 Pandora box, 1 artifact, 2 supply box.
     */
    public final static int EVENT_ARTIFACT              = 1;
    public final static int EVENT_SUPPLY_BOX            = 2;

    // Key masks
    public final static int KEY_LEFT_MASK             = 1;
    /**
     * Bits of mKeys and mKeyPresses. keyEventOccurred sets them from game actions and from the
     * on-screen scroll arrows, and updateKeys, scrollTheMap and the shop read them.
     */
    public final static int KEY_RIGHT_MASK             = 1 << 1;
    public final static int KEY_UP_MASK             = 1 << 2;
    public final static int KEY_DOWN_MASK             = 1 << 3;
    public final static int KEY_ACTION_MASK         = 1 << 4;
    
    // Fading
    private final static int FADING_DURATION         = 500;
    /**
     * Runs from 0 up to 500 in state 8 and back down to 0 in state 9. doDraw turns it into a fade
     * alpha of 255 * mFadeTimer / 500.
     */
    private int mFadeTimer;

    // Update stuff
    private int mUpdateTimer                          = 0;
    /**
     * Frame batching limits. logicUpdate uses the literals 16 and 333 to skip work until at least
     * 16 ms have piled up and to cap one step at 333 ms.
     */
    private final static int MIN_UPDATE_TIME         = 16;
    private  final static int  MAX_UPDATE_TIME                         = 333; 
    private final static int SELECTED_TILE_SPEED     = 40;
    private final static int TICKER_SPEED             = 80;
    /**
     * Scroll rate of the free map view. scrollTheMap uses the literal 5 to move one pixel for
     * every 5 ms.
     */
    public final static int SCROLL_MAP_PIXELS         = 1;
    public final static int SCROLL_MAP_EVERY_MS     = 5;
    /**
     * Set by updateSoftKeys and continueGame. Nothing in this class reads it.
     */
    private boolean mUpdateBackground;
    private int logicDeltaTime;
    /**
     * Zeroed on every applied state change and increased by the frame time. scrollTheMap turns it
     * into scroll pixels, and the Pandora panel ticker uses it as the text scroll time.
     */
    private int mStateTimer;

    private boolean mCheatsEnabled = false;

    /**
     * Tile manager and data provider live only during initLevel. Step 6 drops both once the level
     * is built.
     */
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
    /**
     * When set, the next queued info message opens the character info screen and waits for the
     * player to press OK, instead of showing the sliding banner. Tutorial types 2 and 3 set it,
     * and updateGameInfoText clears it after use.
     */
    private boolean mForceOkTextBox;

    // Other mine contents
    private Dynamite mDynamites;
    private Collapses mCollapses;
    private Creatures mCreatures;
    /**
     * Chooses which interval updateCreatureCreationTimer waits for: the level's initial interval
     * before the first creature, and the regular interval after it.
     */
    private boolean mOneBatHasAlreadyBeenCreated;

    // Index saying what state we are in
    private int mGameState                = GS_GAME;
    /**
     * Pending state, or -1 when none is pending. Only changeGameState, continueGame and
     * updateGameState write it.
     */
    private int mNextGameState;

    // Create an A* object
    private ShortPath mShortPath = null;

    // Random events
    private SpriteObject mPandoraBoxGood;
    private SpriteObject mPandoraBoxBad;
    private SpriteObject mPandoraBoxPanelOpen;
    private SpriteObject mPandoraBoxPanelClose;
    /**
     * reset() sets it to true. When the third milestone star has finished appearing, updateHud
     * shows the end-of-level choice once and clears the flag. Reaching the surface also clears it.
     */
    private boolean mShowEndLevelChoice = false;
    private boolean mIsPandoraGood;
    /**
     * Pandora effect being played, or -1. updatePandoraBox resets it after applying the effect,
     * except gold sense (2), which is kept until the gold sense state can start.
     */
    private int mPandoraType;
    private String mPandoraString;

    // Pandora box effects
    public final static int PANDORA_BOX_EARTQUAKE = 0;
    /**
     * Effect numbers index Game.smPandoraStrings and mPandoraAllowedEffects and are the values
     * updatePandoraBox switches on.
     */
    public final static int PANDORA_BOX_MEMORY_LAPSE = 1;
    public final static int PANDORA_BOX_GOLD_SENSE = 2;
    public final static int PANDORA_BOX_JEWEL = 3;
    public final static int PANDORA_BOX_SHOP_SALES = 4;
    public final static int PANDORA_BOX_FREE_DAY = 5;
    public final static int PANDORA_BOX_SHOP_PRICE_HIKE = 6;
    public final static int PANDORA_BOX_SHOP_JINXED = 7;
    public final static int PANDORA_NUMBER_EVENTS = 8;

    // Keypresses
    private int mKeyPresses = 0;
    /**
     * Keys currently held down. A release clears the bit here but not in mKeyPresses, so a tap
     * shorter than one frame still reaches updateKeys.
     */
    private int mKeys = 0;
    
    // Creating preview objects
    private boolean mTouchPressed = false;
    /**
     * Top-left tile of the 4x4 area picked with the depth map. It is kept at least 4 tiles from
     * the right and bottom edges so the whole area stays on the map.
     */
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
     * Tile and time of the press that started choosing a walking destination.
     * setWalkingDestination uses them to tell a swipe within 300 ms from a held drag.
     */
    static int walkingDestinationPressTileX = 0;
    static int walkingDestinationPressTileY = 0;        
    static long walkingDestinationPressTime = 0;
    private int mWalkingDestinationX = 0;
    private int mWalkingDestinationY = 0;    
    /**
     * 0 no destination, 1 the destination follows the finger, 2 chosen and waiting to be
     * confirmed, 3 the player is walking to it.
     */
    private int mWalkingDestinationState = 0;
    private final static int WALKING_STATE_NONE = 0;
    private final static int WALKING_STATE_MOVE_DESTINATION = 1;
    private final static int WALKING_STATE_DESTINATION_CHOSEN = 2;
    private final static int WALKING_STATE_GO_TO_DESTINATION = 3;
    /**
     * Consecutive paid moves. doAction charges a single turn for every fifth one and then restarts
     * the count.
     */
    private int mNumberOfWalksInARow = 0;
    private final static int NUMBER_OF_WALKS_IN_A_ROW_TO_TAKE_A_TURN = 5;

    /**
     * True once a touch has moved more than 80 pixels in total since its press.
     */
    private boolean mTouchDidWeDrag = false;        
    private int mTouchNumberPixelsDragged;

    // Touch scrolling of the map
    private static boolean firstPressed = false;
    /**
     * Pointer flags used to detect a second press while the first one is still down, which starts
     * dragging the map.
     */
    private static boolean secondPressed = false;
    private static boolean scrollingTheMap = false;
    private static int previousMapDragX = 0;
    private static int previousMapDragY = 0;
    private static int mapScrollingTreshold = 100;
    private static long timeSinceMapScrollingState = 0L;

    private CharacterInfo mCharacterInfo;
    /**
     * Text id shown by the character info screen when the fade back from an accident (state 9)
     * ends. reset() sets it to -1.
     */
    private int mCharacterInfoNextTid;

    private int mCameraX = 0;
    private int mCameraY = 0;
    
    /**
     * Camera target for smooth movement. -1 on an axis means no target, and updateCamera clears
     * each axis to -1 when the camera reaches it.
     */
    private int mCameraDestX = 0;
    private int mCameraDestY = 0;

    /**
     * Last pointer position. dragMap moves the camera by the difference from it.
     */
    private int mDragX = 0;
    private int mDragY = 0;

    // Lava/ice/gas stuff
    private LavaIceGas mLavaIceGas;

    // Each level has its own depth
    private int mCameraDepthMapX = 0;
    private int mCameraDepthMapY = 0;
    
    // Structure for global effects
    private ParticleSystem mParticles;
    
    /**
     * Turns counted since the last creature was created, increased in decreaseTurnLeft. -1 stops
     * both the counting and creature creation.
     */
    private int mCreatureCreationTimer;

    public  final static  int GAME_ENGINE_LOADING_COUNT_INIT_LEVEL = 10;
    public   final static  int GAME_ENGINE_LOADING_COUNT = 8;

    private int[] mPreviewTiles;
    private int mPreviewTilesNumber = 0;

    /**
     * Indexed by Pandora effect number, filled from the level in initLevel step 5.
     * updateDiggedTileEvent uses it to choose a random effect.
     */
    private boolean[] mPandoraAllowedEffects;
    ObjectLinkFogofwar[] fogOfWarInfos;
    /**
     * Turns left of a Pandora shop sale or price hike. decreaseTurnLeft resets the shop's sales to
     * 0 when it runs out.
     */
    private int mShopSalesTurnsLeft = 0;
    private int mShopTimeToShowDepthMapRevealed = 0;
    /**
     * Turns left of the jinx effect. While it is positive, collapse checks are passed true.
     */
    private int mPandoraJinxedTurnsLeft = 0;

    /**
     * Allows only one hit per turn. It is cleared when the player arrives on a tile in
     * logicUpdate.
     */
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
    /**
     * Soft key id pressed since the last updateKeys, or -1.
     */
    private int     mPressedSK      = -1;

    // Tutorial
    private final static int TUTORIAL_TYPE_INFINTE = 0;
    private final static int TUTORIAL_TYPE_END_AFTER_ACTION = 1;
    private final static int TUTORIAL_TYPE_END_LEVEL = 2;
    /**
     * Map tile index of each tutorial trigger. An entry becomes -1 once its tutorial has started,
     * so it cannot start again.
     */
    private int[] mTutorialIndex;
    private MenuObject mInfoBox;    
    private SpriteObject mTutorialMarker;
    private int[] mTutorialKeys;
    private int[] mTutorialType;
    private String[] mTutorialStrings;    
    private boolean[] mTutorialStayOnScreen;
    /**
     * -1 when idle. Otherwise it counts milliseconds up to 2000 after a tutorial starts, and
     * updateKeys ignores input during that time.
     */
    private int mTutorialPausePlayer;

    // Gold milestones
    private final static int MILESTONES_NUMBER = 3;
    /**
     * Money needed for each of the three stars. Quick games leave them at 0, which makes
     * drawMoneyBar skip the money bar.
     */
    private int[] mGoldMilestoneValues = new int[3];
    /**
     * Star animation time per milestone. A positive value plays the appear animation up to its
     * length, a negative value plays the disappear animation with its magnitude, and 0 shows the
     * first appear frame.
     */
    private int[] mGoldMilestoneStarTime = new int[3];
    /**
     * Number of milestones counted as reached so far. It is also the index of the next milestone
     * to reach.
     */
    private int mCurrentGoldMilestone;
    private boolean mShowGoldMilestone;
    private int previousMilestone;
    private String milestoneString;
    private String mMilestone1String;
    private String mMilestone2String;
    private String mMilestone3String;

    /**
     * Starts at the number of stamina warning thresholds and drops by one per warning shown, so
     * each threshold warns at most once.
     */
    private int mStaminaWarningCounter = 0;

    // Level goals
    private static final byte LEVEL_GOAL_AMOUNT = 8;
    private static final byte LEVEL_GOAL_CELL_AMOUNT = 4;
    private static final byte LEVEL_GOAL_ARRAY_CELL_TYPE = 0;
    private static final byte LEVEL_GOAL_ARRAY_CELL_COUNTER = 1;
    private static final byte LEVEL_GOAL_ARRAY_CELL_ACHIEVED = 2;
    private static final byte LEVEL_GOAL_ARRAY_CELL_GOAL = 3;
    private static final byte LEVEL_GOAL_TYPE_NONE = -1;
    private static final byte LEVEL_GOAL_TYPE_GOLD = 0;
    private static final byte LEVEL_GOAL_TYPE_DEPTH = 1;
    private static final byte LEVEL_GOAL_TYPE_MINERS = 2;
    private static final byte LEVEL_GOAL_TYPE_ARTIFACT = 3;
    private static final byte LEVEL_GOAL_TYPE_REACH_SURFACE = 4;
    private static final byte LEVEL_GOAL_TYPE_CHECK_POINT_GOLD = 5;
    private static final byte LEVEL_GOAL_TYPE_TOTAL_GOLD = 6;
    private static final byte LEVEL_GOAL_TYPE_QUICK_GAME_DEPTH = 7;
    /**
     * One row per goal type: row 0 gold, 1 depth, 2 miners, 3 artifact (in the quick game, the
     * reached depth), 4 surface. Cell 0 holds the goal type or -1, cell 1 the displayed count,
     * cell 2 the achieved value and cell 3 the target.
     */
    private int[][] mLevelGoalValues = new int[8][4]; 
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
    private static final byte TRAPPED_MINER_CELL_AMOUNT = 3;
    private SpriteObject mTrappedMinerSprite;
    private int[][] mTrappedMiners;
    /**
     * Index of a miner just found, or -1. updateTrappedMiners pays the reward on a later call,
     * once the character info queue is empty.
     */
    private int mRescuedTrappedMinerIndex;

    public static int newXposition = 0;
    public static boolean playerMove = false;
    public static boolean remove_skip = false;
    /**
     * Set while doDraw draws the briefing or the status screen, and cleared otherwise.
     */
    public static boolean draw_message = false;
    // Pixel x positions of the tile columns
    public static final int[] tileXValue = {40, 120, 200, 280, 360, 440, 520, 600, 680, 760, 840, 920, 1000, 1080, 1160,
            1240, 1320, 1400, 1480, 1560, 1640, 1720, 1800, 1880, 1960, 2040, 2120, 2200, 2280, 2360, 2440};
    /**
     * Selected tile position in pixels times 128. The fraction lets slow key movement build up
     * over several frames.
     */
    private int mSelectedTileFPX;
    private int mSelectedTileFPY;
    private int mGameInfoTimer;
    /**
     * Vertical offset of the info banner times 128. It is negative while sliding in or out, and 0
     * when fully shown.
     */
    private int mGameInfoTextFPY;
    /**
     * Slide speed in 1/128 pixels per ms. It is set from the banner height when the banner is
     * built.
     */
    private int mGameInfoSpeed;
    private MenuObject mGameInfoText;
    /**
     * Player's tile row, copied at the start of each logicUpdate so the static
     * playerCurrentYPosition can return it.
     */
    static private int playerYvalue;
    public int mScreenShakeDuration;
    private int xPos;
    private int mMenuY;

    // Level state
    private int mCurrentLevel;
    /**
     * Total turns remaining are mDaysLeft * 40 + mTurnsLeft. Each day holds 40 turns.
     */
    private int mDaysLeft;
    private int mTurnsLeft;
    /**
     * Set by continueGame so the next initGraphics, load(3) and initLevel keep the existing
     * character info instead of rebuilding it. initLevel clears it at the end.
     */
    private boolean mReturningFromPause;
    public boolean mShowMineStatus;
    /**
     * Turn cost per action id. Allocated once with 19 entries and refilled from each level in
     * initLevel step 6.
     */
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
     * Indices into mTextbox3Graphics: top edge, two top corners, bottom edge, two bottom corners,
     * left and right edges, matching the load order in initTextBox3Graphics.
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
    /**
     * 0 when idle. Setting it to 1 starts a 500 ms count-up of the HUD money, which updateHud
     * advances and drawMoneyBar interpolates.
     */
    private int mHudMoneyTimer;
    /**
     * Time gathered towards the next gold chunk flying from the backpack to the money bar.
     */
    private int mMoneyToHudTimer;    
    /**
     * Chunks being cashed in the current animation. While it is non-zero, cashMoneyFromBackPack
     * will not start another one.
     */
    private int mHudNumberOfGoldChunksToCash;

    // Quick game
    private static final int QUICK_GAME_HUD_Y = 5;
    /**
     * updateQuickGame hides the multiplier after the literal 3000 ms, which has the same value.
     */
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
    /**
     * -1 hides the score multiplier. Otherwise it holds the ms since the last checkpoint, which
     * drawQuickGameHud uses to blink the display.
     */
    private int mQuickGameScoreMultiplierShowTime;
    /**
     * Quick game time left in ms. reset() starts it at 60000, and checkpoints add to it.
     */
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
    /**
     * How many result screen stars have started their animation, from the time since the result
     * screen opened.
     */
    private int mLevelStarsCounter;
    private int[] mStarCoordinates;
    private int mStarWidth;
    private String[] starString;

    // Revealing tiles
    private int mRevealTileCounter = 0;
    private int mRevealTileTimer = 0;
    /**
     * Tiles being revealed one by one by the prospector map or gold sense. null when no reveal is
     * running.
     */
    private int[] mRevealTileArray = null;

    private String mLevelGoalMinersString = "";
    private String mLevelGoalDepthString = "";
    private String mLevelGoalTotalGoldString = "";
    private String mLevelGoalCheckPointGoldString = "";
    private String mLevelGoalGoldString = "";
    private String mLevelGoalGoldTargetString = "";
    
    private final int RESULT_STAR_1 = 0, RESULT_STAR_2 = 1, RESULT_STAR_3 = 2;
    /**
     * Number of result screen stars. It sizes mResultScreenStarGraphicTimers.
     */
    private final int STAR_COUNT = 3;

    private int previousGoldCount = -1; // the number of gold pieces that player has in backpack
    private int previoushealth =-1;  //the health count of player

    /**
     * Index of the tutorial started last, or -1. Only the next index may start after it, and its
     * stay-on-screen flag controls the banner.
     */
    private int mCurrentTutorial = -1;

    private int counterTime = 0;
    
    public ArtifactScreen mArtifactScreen;

    /**
     * Only resets the static loading flag and backpack size and creates the artifact screen. The
     * other parts are created by load(0..6), and the level itself by initLevel.
     */
    public GameEngine()
    {
        smLoadingOver = false;
        mArtifactScreen = new ArtifactScreen();
        smBackpackType = 0;
    }

    /**
     * Runs everything a spent turn triggers, in this order: creatures move, the turn budget
     * shrinks (which may start a new day), a tutorial on the player's tile may start, collapses
     * are checked and can shake the screen, lava, ice and gas spread, and when the player is in
     * state 0 the new spread is checked against the player's tile.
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

    /**
     * Charges turns to the level budget and runs everything that depends on the budget: the turn
     * particle, the creature timer, the jinx and sale counters, stamina warnings and new days.
     * Quick games skip all of it because they run on time instead.
     */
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
            
        // The creature timer counts turns rather than milliseconds, and only while creation is
        // enabled.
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

        // Percentage of turns left out of the level's whole budget of (days + 1) * 40. Example:
        // getDays 3, mDaysLeft 1 and mTurnsLeft 20 give (40 + 20) * 100 / 160 = 37.
        int stamina = ((mDaysLeft * 40) + mTurnsLeft) * 100 / ((smLevel.getDays() * 40) + 40);

        if ( stamina < 15 ) // Turns meter blinking effect when less than 15%
        {        
            if ( mHudTurnsMeter.isFinishedAnimation() ) // Only restart animation start when it's finished
            {
                mHudTurnsMeter.setAnimation(0, -1, true);
            }
        }
                
        // Finds the first threshold the stamina has fallen to that has not warned yet.
        // mStaminaWarningCounter counts down from the array length, so threshold i can warn only
        // while the counter is still above i, and the break limits it to one warning per call.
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
            // A sale or price hike ends when its turns run out, and the shop goes back to normal
            // prices.
            mShopSalesTurnsLeft -= turnsSpent;
            if ( mShopSalesTurnsLeft <= 0 )
            {
                mShop.setSales( 0 );
            }
        }

        // A loop rather than a single check, because one charge can be larger than 40 turns.
        // Example: 10 turns left and 55 spent leaves -45. The first newDay makes it -5, the second
        // makes it 35, and two days are used.
        while ( mTurnsLeft <= 0 )
        {
            newDay();
        }
    }
    
    private void createTextBox(String message)
    {
    }
    
    /**
     * Every bonus goal is worth 2000 on the real money total. Types 3 (artifact), 1 (depth), 2
     * (miners) and 4 (surface) also queue their own info message.
     */
    private void bonusGoalAchieved( int goalType )
    {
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
    
    /**
     * Cashes the gold bag only while no cash animation is running (both the chunk counter and the
     * HUD timer are 0), the bag is not empty, and the player stands on one of the listed tile
     * types. Each chunk is worth 1000.
     */
    private void cashMoneyFromBackPack()
    {
        if ( mHudNumberOfGoldChunksToCash == 0 && mHudMoneyTimer == 0 && mPlayer.getNumberOfChunksInBag() > 0 )
        {
            int tileType = mPlayer.getTileTypeWereStandingOn();
            
            // Gold can be cashed only while standing on one of these tiles
            if ( tileType == 13 || tileType == 14 || tileType == 11 
            ||   tileType == 12 || tileType == 26 || tileType == 27 
            ||   tileType == 28 )
            {
                // A full bag plays the opening animation, which drawHud shows during the count-up.
                if ( !mPlayer.isSpaceInGoldBag() )
                {
                    mHudBackpackOpen.setAnimation(0, 1, true);
                }
                
                mMoneyToReach += mPlayer.getNumberOfChunksInBag() * 1000;
                // Starting the HUD timer hands over to updateHud, which removes the chunks one by
                // one over 500 ms and sends each as a particle to the money bar.
                mHudMoneyTimer = 1;
                mMoneyToHudTimer = 0;
                mHudNumberOfGoldChunksToCash = mPlayer.getNumberOfChunksInBag();
                // Particle type 12 shows the total gained above the player. Example: 3 chunks show
                // 3000.
                mParticles.add( 12, 
                                mPlayer.getX(), 
                                mPlayer.getY() - mPlayer.getHeight() / 2, 
                                mHudNumberOfGoldChunksToCash * 1000 );
            }
        }
    }
    
    /**
     * Applies an action only when no artifact screen or status screen is up and a direction is
     * given (-1 means none). Moves (action 0) ask Player.move for the result. Explosives (action
     * 18) blow up at the player's tile and charge their own cost.
     */
    private void doAction( int action, int direction )
    {
        if ( mArtifactScreen.getArtifactScreenPhase() == 0 && !mShowMineStatus && direction != -1 )
        {
            // Default cost for the action. The move branch replaces it with the cost of what the
            // step actually did.
            int turnCost = mActionsTurnCost[ action ];
            boolean spendTurns;
            
            switch ( action )
            {
                case 0:
                {
                    int move = mPlayer.move( direction, mCreatures );
                    mScrollingMap.updateFogOfWar( mPlayer.getDestinationTileIndex() );
                    
                    // -3 sets the walk counter to 5 and turns the result into a plain move. The
                    // counter then reaches 6, so the else branch below charges exactly 1 turn for
                    // this step.
                    if ( move == -3 )
                    {
                        mNumberOfWalksInARow = 5;
                        move = 0;
                    }
                    
                    // Mining rock or gravel (13 to 16) hands the cost to the player, who reports
                    // it back through getDiggingCost. logicUpdate then charges it with countTurns,
                    // so no turns are spent here.
                    if ( move == 16 || move == 13 || move == 14 || move == 15 )
                    {
                        // Digging, the cost is spent by the player
                        mPlayer.setDiggingCost( mActionsTurnCost[ move ] );
                        spendTurns = false;
                    }
                    else if ( move < 0 )
                    {
                        // -2 means the backpack is full and -1 that the step was refused. Both
                        // stop any walk to a destination.
                        if ( move == -2 ) // Backpack full
                        {
                            mHudBackpackFull.setAnimation(0, 1, true);
                            cancelWalkingDistance();
                        }
                        else if ( move == -1 )
                        {
                            cancelWalkingDistance();
                        }
                        
                        // Clearing held keys stops a held key from repeating the refused move
                        // every frame.
                        if ( mPlayer.getState() == 0 || mPlayer.getState() == 3 )
                        {
                            mKeys = 0;
                        }
                        spendTurns = false;
                    }
                    else
                    {
                        turnCost = mActionsTurnCost[ move ];
                        mNumberOfWalksInARow++;
                        // Every fifth paid move in a row costs a single turn. Example: with a move
                        // cost of 2, moves one to four cost 2 each, the fifth costs 1 and the
                        // count restarts.
                        if ( mNumberOfWalksInARow >= 5 )
                        {
                            mNumberOfWalksInARow = 0;
                            turnCost = 1;
                        }
                        spendTurns = true;
                    }
                    break;
                }
                
                case 18:
                    startShake( 1000, 1000 );
                    // Blowing up on lava, ice or gas type 12 sends the player back to the shop
                    // with text 68, but the blast itself still happens.
                    if ( mLavaIceGas.getType( mPlayer.getTileIndex() ) == 12 )
                    {
                        backToShopFade( 68 );
                    }
                    // The blast uses the direction and power of the dynamite type that
                    // useInventoryItem placed just before calling this method.
                    mScrollingMap.dynamiteExplode( mPlayer.getTileX(), mPlayer.getTileY(), 
                                                   Dynamite.getExplosionDirectionFromType( mDynamites.getType() ), 
                                                   Tuner.DYNAMITE_POWER[ mDynamites.getType() ], mParticles, mCreatures );
                    mDynamites.reset();
                    // After resetting the dynamite, the camera moves back to the player, and the
                    // code falls through so the explosive's cost is charged.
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
    
    /**
     * Forwards to the full version with tile selection off, so the camera is clamped to the map.
     */
    private void dragMap( int x, int y, int unused )
    {
        dragMap( x, y, unused, false );
    }
    
    /**
     * Moves the camera against the pointer movement, so the map follows the finger. Example: a
     * drag 30 pixels to the right lowers mCameraX by 30.
     */
    private void dragMap( int x, int y, int unused, boolean selectTile )
    {
        mCameraX += mDragX - x;
        mCameraY += mDragY - y;
        mDragX = x;
        mDragY = y;
        
        if ( selectTile )
        {
            // With tile selection, the tile near the screen centre is picked instead of clamping
            // the camera. Example: mCameraX 400 on a 480 wide screen gives a first column of 400 /
            // 80 - 2 = 3 and a selected column of 3 + 240 / 80 = 6.
            final int WIDTH = Toolkit.getScreenWidth();
            final int HEIGHT = Toolkit.getScreenHeight();
            
            // Select the tile in the middle of the screen
            int firstTileX = mCameraX / 80 - 2;
            mSelectedTileX = WIDTH / 2 / 80 + firstTileX;
            mSelectedTileY = mCameraY / 80 - 2 + 1 + HEIGHT / 2 / 80;
            
            // Keeps the 4x4 selection inside the map by stopping 4 tiles before the right and
            // bottom edges.
            mSelectedTileX = Math.max( 0, mSelectedTileX );
            mSelectedTileX = Math.min( mScrollingMap.getLevelWidth() - 4, mSelectedTileX );
            mSelectedTileY = Math.max( 0, mSelectedTileY );
            mSelectedTileY = Math.min( mScrollingMap.getLevelHeight() - 4, mSelectedTileY );
        }
        else
        {
            // Keep the camera inside the map
            mCameraX = Math.max( 0, mCameraX );
            // The camera can go at most one screen short of the map's far edge.
            mCameraX = Math.min( mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth(), mCameraX );
            mCameraY = Math.max( 0, mCameraY );
            mCameraY = Math.min( mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight(), mCameraY );
        }
    }

    /**
     * Draws the quick game HUD in quick games. Otherwise, except while scrolling the map, it draws
     * the money bar, the turns meter filled by turns left, the turn count, the camera icon and the
     * backpack in its current look.
     */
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
                final int HEIGHT = Toolkit.getScreenHeight();

                // Draw money bar
                drawMoneyBar( g, 0 );

                // Draw turn meter
                mHudTurnsMeter.draw(g, WIDTH, 0);

                // Draw Movements left Text on the left of the number movements
                mCamera.draw(g, WIDTH - mCamera.getWidth(), mHudTurnsMeter.getHeight() + mHudNumbersBig.getHeight() + ((mCamera.getHeight() * 3) / 4) );
                
                // Turns left in total, across all remaining days.
                int num = (mDaysLeft * 40) + mTurnsLeft;

                // Draw filled turn meter
                CollisionBox hudTurnsMeterBox = mHudTurnsMeter.getCollisionBox(1);
                
                final int hudTurnsMeterHeight = hudTurnsMeterBox.getHeight();
                // The filled part of the meter is proportional to the turns left out of (days + 1)
                // * 40. Example: a 100 pixel meter, 3 days and 80 turns left give 100 * 80 / 160 =
                // 50 pixels.
                final int height = (hudTurnsMeterHeight * num) / ((smLevel.getDays()+1)*40);

                // Clipping keeps only the bottom height pixels of the filled sprite, so the meter
                // empties from the top. The next line but one restores the full-screen clip.
                g.setClip( 0, hudTurnsMeterHeight - height + hudTurnsMeterBox.getY(), WIDTH,  height );
                mHudTurnsMeterFilled.draw( g, hudTurnsMeterBox.getX() + WIDTH, hudTurnsMeterBox.getY() );
                g.setClip(0, 0, WIDTH, HEIGHT);
                
                // Draw turns
                drawNumber( g, mHudNumbersBig, num, WIDTH + mHudTurnsMeter.getCollisionBox(0).getX(), mHudTurnsMeter.getCollisionBox(0).getY(), Graphics.TOP | Graphics.HCENTER );        

                // Backpack
                // Calculate gold filling...
                CollisionBox backpackBox = mHudBackpack.getCollisionBox(0);
                final int backpackHeight = backpackBox.getHeight();
                // Gold height in the backpack, proportional to the chunks out of the bag capacity.
                // Example: 40 pixels, 3 of 6 chunks gives 20.
                final int backpackMaskHeight = (mPlayer.getNumberOfChunksInBag() * backpackHeight) / Tuner.MAX_GOLD_CHUNK_IN_BAG[smBackpackType];

                // While cash is being counted up and the open animation runs, that animation is
                // shown. Otherwise a bag with space shows its gold level, and a full bag plays its
                // full animation and then stays closed.
                if ( ( mHudMoneyTimer > 0  && mHudMoneyTimer < 500 ) && 
                     !mHudBackpackOpen.isFinishedAnimation() )
                {
                    mHudBackpackOpen.draw( g, WIDTH >> 1, HEIGHT );                  
                }
                else if ( mPlayer.isSpaceInGoldBag() ) // Normal backpack
                {
                    mHudBackpack.draw( g, WIDTH >> 1, HEIGHT );
                    // The gold sprite is drawn lower the emptier the bag is, and the mask drawn
                    // next covers the part that falls below the backpack.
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
    
    /**
     * Repeats the gradient sprite across the full screen width at the top.
     */
    private void drawHudGradient( Graphics g )
    {
        Utils.drawLineWithSprite(g, mHudGradient, 0, 0, Toolkit.getScreenWidth());
    }

    /**
     * Only works from walking play or map scrolling. It hides the player, stores the text to show
     * after the fade, starts state 8 with the timer at 0, locks the inventory and vibrates for a
     * second. logicUpdate later moves the player, fades back in through state 9 and applies the
     * penalty.
     */
    private void backToShopFade(int nextTid)
    {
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
    
    /**
     * Hurts the player standing in lava, ice or gas types 2, 11 or 3. If the hit is refused, the
     * player is sent back to the shop with text 67.
     */
    private void checkLavaCollision()
    {
        int type = mLavaIceGas.getType( mPlayer.getTileIndex() );        

        if ( type == 2 
        ||   type == 11 
        ||   type == 3 )
        {
            if ( !hurtPlayer(1000) )
            {
                backToShopFade(67);
            }
        }
        
        // Above ground and off the grass, the tile below the player (one map width further on) is
        // checked as well, but there a refused hit has no further effect.
        if (mPlayer.areWeAboveTheGround() && !mScrollingMap.isGrass(mPlayer.getTileIndex()))
        {
            int type2 = mLavaIceGas.getType( mPlayer.getTileIndex() + mScrollingMap.getLevelWidth() );
            if ( type2 == 2 
            ||   type2 == 11 
            ||   type2 == 3 )
            {
                hurtPlayer(1000);
            }
        }
    }

    /**
     * Re-centres on the player only in walking play or the Pandora box state, while the camera has
     * no horizontal target and the inventory is closed, so a running camera move is not restarted
     * every frame.
     */
    private void centerMap()
    {                
        final int WIDTH = Toolkit.getScreenWidth() >> 1;
        final int HEIGHT = Toolkit.getScreenHeight() >> 1;
        
        if ( (mGameState == 1 ||
              mGameState == 10) &&
             mCameraDestX == -1 && !mInventory.isOpen() )
        {        
            moveCameraToCenterPlayer();
        }
    }
    
    /**
     * Draws the banner with its top starting 40 pixels above the bottom of the money bar's
     * collision box 1, shifted by the slide offset (stored times 128). It is hidden while the map
     * is scrolled.
     */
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
    
    /**
     * The music flags are raised only if the status screen was actually showing. The flag itself
     * is cleared in every case, so calling this is harmless when nothing is open.
     */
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

    /**
     * Prepares the status or result screen. It resets the goal counters, counts stars from the
     * real money against the three milestones, sets up the star animation timers and fills the
     * goal values and strings that drawStatusScreen and initStatusScreenMenuObject display.
     */
    private void countMineStatics()
    {
        // Count goal values
        for( byte i = 0; i < mLevelGoalValues.length; i++)
        {
            mLevelGoalValues[i][1] = 0;
            mLevelGoalValues[i][2] = 0;
        }
        
        // Get number of stars
        int levelStarNumber = 0;
        // Stars are nested thresholds. Example: milestones 1000, 2000 and 3000 with 2500 money
        // give 2 stars.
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
            // The mid-level status screen shows reached stars at their last frame straight away.
            // The result screen starts every star at 0, and logicUpdate animates them.
            if (mShowMineStatus)
            {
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
        
        // Only a failed level shows the gold needed for the first star.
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
                // Gold is written to the count cell on the status screen, so it shows at once. On
                // the result screen it goes to the achieved cell, and logicUpdate counts the shown
                // value up to it over a second.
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
                    // Depth shown as reached / goal, capped at the goal. Example: goal 20 and
                    // depth 25 show "20 / 20".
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
                    // Counts found miners into the achieved cell, which was reset at the top of
                    // this method so calling it again does not double the count.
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
        
        // Uses cell 1 after the loop. On the result screen that cell still holds the count-up
        // value rather than the final amount.
        mLevelGoalGoldString = Utils.getMoneyToString( mLevelGoalValues[0][1], true );
    }

    /**
     * Dims the game behind an overlay. Only the first matching overlay sets the alpha: a text box,
     * a character info screen, the info box, status or briefing screens, or artifact screen phase
     * 2.
     */
    private void drawFade(Graphics g)
    {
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



    private void drawLevelBriefing(Graphics graphics) {
        // Draws the briefing inside the framed text area. Three milestone rows carry one, two and
        // three star icons on the right, and the bonus goals follow when any exist. height is the
        // running line position.
        int screenWidth = Toolkit.getScreenWidth();
        drawTextBox3(graphics, smTextAreaX, smTextAreaY, smTextAreaW, smTextAreaH);
        // Anchor 33 is Graphics.BOTTOM | HCENTER, which places the title centred on the top frame.
        // Anchor 20, used below, is TOP | LEFT.
        smTitleBarImageFont.drawString(graphics, Game.smLevelBriefingStrings[0], screenWidth >> 1, smTextAreaY - (mTextbox3Graphics[1].getHeight() >> 2) + 10, 33);
        int height = smTextAreaY + 3;
        // Right edge for the icons, kept inside the end piece of the separator line.
        int width = (smTextAreaX + smTextAreaW) - mResultScreenGraphics[2].getWidth();
        // First milestone: one icon
        smSelectionImageFont.drawString(graphics, this.mMilestone1String, smTextAreaX, height, 20);
        mBriefingScreenGraphics[0].draw(graphics, width, height + 3);
        height += smSelectionImageFont.getHeight() + 6;
        drawTextBoxLine(graphics, height);
        height += 3;
        // Second milestone: two icons
        smSelectionImageFont.drawString(graphics, this.mMilestone2String, smTextAreaX, height, 20);
        mBriefingScreenGraphics[0].draw(graphics, width, height + 3);
        // Each further icon sits one icon width plus 3 pixels left of the one before.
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
        // The bonus section appears only when updateGameState found at least one bonus goal for
        // this level when entering the briefing.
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
                // The artifact line is shown when this level is an artifact level whose artifact
                // has not been found yet.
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
     * Draws num with the HUD digit sprite image, where frames 0 to 9 are the digits. It first adds
     * up the width of all glyphs to apply the anchor, then draws the sign, an optional leading
     * currency glyph, the digits with thousands separators, and a suffix chosen by ch ('$', 'T',
     * 'S' or 'D'). It returns the x after the last glyph, or the left edge for a RIGHT anchor.
     * digits >= 0 forces that many digits with leading zeros.
     */
    public static int drawNumber(Graphics graphics, SpriteObject image, int num, int digits, char ch, boolean negativeSign, int x, int y, int z, int anchor) {
        // Without the graphical font, the value is drawn as text with a MIDP font. The code below
        // still runs, but it only draws sprites where it is not tied to USE_GRAPHICAL_FONT.
        if (!DCDynamite.USE_GRAPHICAL_FONT) {
            graphics.setFont(sm_newFont);
            if (ch == '$') {
                if (num > 0) {
                    graphics.setColor(16494871);
                    graphics.drawString("+" + ch, x - 20, y, anchor);
                    graphics.setColor(16777215);
                    graphics.drawString("" + num, x, y, anchor);
                } else {
                    graphics.setColor(16494871);
                    graphics.drawString("-" + ch, x - 20, y, anchor);
                    graphics.setColor(16777215);
                    graphics.drawString("" + Math.abs(num), x, y, anchor);
                }
            } else {
                graphics.setColor(16777215);
                graphics.drawString("" + num, x, y, anchor);
            }
        }
        int width;
        // Frame of the thousands separator, -1 when the sprite has none
        int separatorFrame = -1;
        // Only the three HUD digit sprites have a separator frame. A separator text starting with
        // "," selects the next frame.
        if (image == mHudNumbersSmall) {
            separatorFrame = 16;
        }
        if (image == mHudNumbersBig || image == mHudNumbersBigRed) {
            separatorFrame = 12;
        }
        if (!(separatorFrame == -1 || !Game.smNumberSeparatorText.startsWith(","))) {
            separatorFrame++;
        }
        String valueStr = String.valueOf(Math.abs(num));
        int len = valueStr.length();
        int totalWidth = 0;
        int digitsLeft = len;
        while (true) {
            int digitIndex = digitsLeft - 1;
            if (digitsLeft <= 0) {
                break;
            }
            // Subtracting '0' maps the characters '0'-'9' to frames 0-9.
            image.setAnimationFrame(valueStr.charAt(digitIndex) - '0');
            totalWidth += image.getCollisionBox(0).getWidth();
            digitsLeft = digitIndex;
        }
        // Reserves one separator per full group of three digits. Example: 1234567 has 7 digits and
        // 2 separators, drawn as 1,234,567.
        if (!(separatorFrame == -1 || len <= 3)) {
            image.setAnimationFrame(separatorFrame);
            width = (len / 3) * image.getCollisionBox(0).getWidth();
            totalWidth = width + totalWidth;
        }
        if (ch == '$') {
            image.setAnimationFrame(10);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + totalWidth;
        } else if (ch == 'T') {
            image.setAnimationFrame(13);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + totalWidth;
        } else if (ch == 'S') {
            image.setAnimationFrame(14);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + totalWidth;
        } else if (ch == 'D') {
            image.setAnimationFrame(15);
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + totalWidth;
        }
        // Frame 11 is used for values of 0 and above and frame 12 for negative ones.
        if (negativeSign) {
            if (num >= 0) {
                image.setAnimationFrame(11);
            } else {
                image.setAnimationFrame(12);
            }
            width = image.getCollisionBox(0).getWidth();
            totalWidth = width + totalWidth;
        }
        int newX = -1;
        // A LEFT anchor needs no shift.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= totalWidth >> 1;
        } else {
            newX = -1;
            if ((anchor & Graphics.RIGHT) != 0) {
                newX = x - totalWidth;
                x = newX;
            }
        }
        // TOP moves y down by the full sprite height, and VCENTER by half of it.
        if ((anchor & Graphics.TOP) != 0) {
            y += image.getHeight();
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y += image.getHeight() >> 1;
        }
        if (negativeSign) {
            if (num >= 0) {
                image.setAnimationFrame(11);
            } else {
                image.setAnimationFrame(12);
            }
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x, y);
            }
            x += image.getCollisionBox(0).getWidth();
        }
        int absNumber = Math.abs(num);
        int c = 1;
        // A fixed digit count sets the divisor to 10^(digits - 1), so 7 with 3 digits prints as
        // 007. Without one, the divisor grows to the largest power of ten not above the value.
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
        // A currency text that starts with "$" puts the glyph in front. ch then becomes a space so
        // the suffix below is skipped.
        if (ch == '$' && Game.smCurrencyText.startsWith("$")) {
            image.setAnimationFrame(10);
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x, y);
            }
            x += image.getCollisionBox(0).getWidth();
            ch = ' ';
        }
        // Takes digits from the most significant one down. Example: 305 with divisor 100 gives 3,
        // remainder 5, then 0 with divisor 10 and 5 with divisor 1.
        while (c != 0) {
            int digit = absNumber / c;
            image.setAnimationFrame(digit);
            width = image.getCollisionBox(0).getWidth();
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x, y);
            }
            x += width;
            absNumber -= digit * c;
            // A separator follows each digit after which the remaining digit count is one more
            // than a multiple of three, and only for numbers longer than 3 digits.
            if (!(separatorFrame == -1 || len <= 3 || len % 3 != 1)) {
                image.setAnimationFrame(separatorFrame);
                width = image.getCollisionBox(0).getWidth();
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
            // In text mode the suffix sprite is drawn 10 pixels right of the running x, and 0 is
            // returned.
            if (!DCDynamite.USE_GRAPHICAL_FONT) {
                image.draw(graphics, x + 10, y);
                x = 0;
                return x;
            }
            image.draw(graphics, x, y);
            x += image.getCollisionBox(0).getWidth();
        }
        if (newX != -1) {
            x = newX;
        }
        return x;
    }

    /**
     * Counts the digits of num and draws it without a sign or suffix. Example: 4520 lifts the
     * divisor to 1000, giving 4 digits. Zero and negative values count as one digit.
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
     * Forwards with no suffix and no sign, keeping the caller's digit count.
     */
    public static int drawNumber(Graphics graphics, SpriteObject image, int num, int digits, int x, int y, int z, int anchor) {
        return drawNumber(graphics, image, num, digits, ' ', false, x, y, z, anchor);
    }

    /**
     * While the box animation runs, the good or bad box is drawn at the screen centre. The good
     * box sprite decides when it has finished in both cases. After that, the open panel scrolls
     * the effect text while mStateTimer is 0 or more, and the closed panel is shown once the timer
     * is negative.
     */
    private void drawPandoraBox(Graphics graphics) {
        int w = Toolkit.getScreenWidth();
        int h = Toolkit.getScreenHeight();
        if (!this.mPandoraBoxGood.isFinishedAnimation()) {
            if (this.mIsPandoraGood) {
                this.mPandoraBoxGood.draw(graphics, w >> 1, h >> 1);
            } else {
                this.mPandoraBoxBad.draw(graphics, w >> 1, h >> 1);
            }
        } else if (this.mStateTimer >= 0) {
            Utils.drawLineWithSprite(graphics, this.mPandoraBoxPanelOpen, 0, (h * 8) / 10, w);
            // The text enters from the right edge and moves 80 pixels per second. Example: a 480
            // wide screen at 2000 ms puts its left end at 480 - 160 = 320. Anchor 36 is BOTTOM |
            // LEFT.
            smTextImageFont.drawString(graphics, this.mPandoraString, w - ((this.mStateTimer * 80) / 1000), (((h * 8) / 10) + ((smTextImageFont.getHeight() - this.mPandoraBoxPanelOpen.getHeight()) >> 1)), 36);
            // Once the whole string has left the screen, the timer is made negative.
            // updatePandoraBox then plays the closing panel.
            if (smTextImageFont.stringWidth(this.mPandoraString) + (w - ((this.mStateTimer * 80) / 1000)) < 0) {
                this.mStateTimer = Integer.MIN_VALUE;
            }
        } else {
            Utils.drawLineWithSprite(graphics, this.mPandoraBoxPanelClose, 0, (h * 8) / 10, w);
        }
    }

    /**
     * Draws a checkpoint line every 10 tile rows in quick games. Lines for checkpoints already
     * passed use the activated sprite, and the first line (index 0) is never drawn.
     */
    private void drawQuickGame(Graphics graphics, int screenX, int screenY) {
        if (isQuickGame()) {
            int i;
            int w = Toolkit.getScreenWidth();
            int h = Toolkit.getScreenHeight();
            // Round up to the next checkpoint row (every 10 tiles)
            for (i = this.mScrollingMap.getTopTileYToShow() - 10; i % 10 != 0; i++) {
            }
            // Starts 10 rows above the top visible row, rounded up to a multiple of 10. Example:
            // top row 27 starts at 17, rounded to 20, which is checkpoint 2.
            int cpIdx = i / 10;
            int y = (i + 4) * 80;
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

    /**
     * Draws the score on the left and the remaining time as minutes:seconds on the right. Digits
     * are drawn right to left with anchor 8 (RIGHT), and each call returns the left edge used by
     * the next glyph.
     */
    private void drawQuickGameHud(Graphics graphics) {
        int w = Toolkit.getScreenWidth();
        int h = Toolkit.getScreenHeight();
        drawHudGradient(graphics);
        this.mQuickGameScoreIcon.draw(graphics, 0, 0);
        CollisionBox collisionBox = this.mQuickGameScoreIcon.getCollisionBox(0);
        if (DCDynamite.USE_GRAPHICAL_FONT) {
            drawNumber(graphics, mHudNumbersBig, this.mQuickGameScore, collisionBox.getX(), collisionBox.getY() + mHudNumbersBig.getHeight(), 0);
        } else {
            graphics.setColor(16777215);
            graphics.setFont(sm_defaultFont);
            graphics.drawString("" + this.mQuickGameScore, collisionBox.getX(), collisionBox.getY() + mHudNumbersBig.getHeight(), 20);
        }
        this.mQuickGameTimeIcon.draw(graphics, w, 0);
        int x = this.mQuickGameTimeIcon.getCollisionBox(0).getX() + w;
        int y = this.mQuickGameTimeIcon.getCollisionBox(0).getY() + mHudNumbersBig.getHeight();
        // Seconds below 10 get a 0 drawn in front. Example: 65000 ms shows 1:05. Frame 11 of the
        // big digits is drawn between the seconds and the minutes.
        if ((this.mQuickGameTime / 1000) % 60 < 10) {
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                x = drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) % 60, x, y, 8);
                x = drawNumber(graphics, mHudNumbersBig, 0, x, y, 8) - mHudNumbersBig.getCollisionBox(0).getWidth();
                mHudNumbersBig.setAnimationFrame(11);
                mHudNumbersBig.draw(graphics, x, y);
                drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) / 60, x, y, 8);
            } else {
                graphics.setColor(16777215);
                graphics.setFont(sm_defaultFont);
                graphics.drawString(((this.mQuickGameTime / 1000) / 60) + ":0" + ((this.mQuickGameTime / 1000) % 60), x, y, 24);
            }
        } else if (DCDynamite.USE_GRAPHICAL_FONT) {
            x = drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) % 60, x, y, 8) - mHudNumbersBig.getCollisionBox(0).getWidth();
            mHudNumbersBig.setAnimationFrame(11);
            mHudNumbersBig.draw(graphics, x, y);
            drawNumber(graphics, mHudNumbersBig, (this.mQuickGameTime / 1000) / 60, x, y, 8);
        } else {
            graphics.setColor(16777215);
            graphics.setFont(sm_defaultFont);
            graphics.drawString(((this.mQuickGameTime / 1000) / 60) + ":" + ((this.mQuickGameTime / 1000) % 60), x, y, 24);
        }
        // The multiplier blinks, visible for the first 400 ms of every 800 ms while its show time
        // is 0 or more. It shows checkpoints passed + 1.
        if (this.mQuickGameScoreMultiplierShowTime >= 0 && this.mQuickGameScoreMultiplierShowTime % 800 < 400) {
            if (DCDynamite.USE_GRAPHICAL_FONT) {
                this.mQuickGameMultiplier.draw(graphics, w / 2, h);
                collisionBox = this.mQuickGameMultiplier.getCollisionBox(0);
                drawNumber(graphics, this.mQuickGameMultiplierFont, this.mNumberOfCheckPointsPassed + 1, (w / 2) + collisionBox.getX(), (((collisionBox.getHeight() / 2) + (collisionBox.getY() + h)) + (this.mQuickGameMultiplierFont.getHeight() / 2)), 4);
            } else {
                collisionBox = this.mQuickGameMultiplier.getCollisionBox(0);
                graphics.setColor(16777215);
                graphics.setFont(sm_defaultFont);
                graphics.drawString("$ x " + (this.mNumberOfCheckPointsPassed + 1), (w / 2) + collisionBox.getX(), (((collisionBox.getY() + h) + (collisionBox.getHeight() / 2)) + (this.mQuickGameMultiplierFont.getHeight() / 2)), 20);
            }
        }
        if (this.mGameState != 2) {
            // The camera icon, which pointerEventOccurred also uses as a button, is hidden while
            // the map is being scrolled.
            this.mCamera.draw(graphics, w - this.mCamera.getWidth(), ((this.mQuickGameTimeIcon.getHeight() + mHudNumbersBig.getHeight()) + ((this.mCamera.getHeight() * 3) / 4)));
        }
    }

    private void drawScrollingArrows(Graphics graphics) {
        // Arrows only appear in map scrolling and the two shop states, and each one only while the
        // camera can still move that way.
        if (this.mGameState == 2 || this.mGameState == 3 || this.mGameState == 4) {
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
                    this.mScrollingArrowDownPressed.draw(graphics, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight());
                } else {
                    this.mScrollingArrowDown.draw(graphics, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight());
                }
            }
        }
    }

    /** Tutorial marker. */

    /** Destination image */

    /* INDEXES
     * 0: left
     * 1: middle (full)
     * 2: right
     * 3, 5: success
     * 4, 6: failure
     */




    /**
     * Result screen strings.
     */

    private void goToShop() {
        // Does nothing while the player is already walking to a destination. Otherwise it builds
        // paths from the player's tile before searching for a target.
        if (mWalkingDestinationState != 3) {
            // Calculate path to shop
            mShortPath.generate(mScrollingMap, mPlayer.getTileIndex(), false);
            // Try to place the mWalkingDestination at the highest shop tile
            int shopLookedAt = mScrollingMap.getLevelWidth() * 5;
            // Scans backwards from index 5 * width, so it covers the first five rows and finds the
            // shop tile with the highest index there. Index 0 is never tested and counts as not
            // found.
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
            // Turns the tile index into coordinates. Example: width 20 and index 87 give x 7, y 4.
            // State 3 then makes updateWalkingDestination walk there.
            mWalkingDestinationY = shopLookedAt / mScrollingMap.getLevelWidth();
            mWalkingDestinationState = 3;
        }
    }

    /**
     * True when any goal row has this type. Rows unused by the level hold -1.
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
     * Draws each miner not yet found, only when its tile is visible through the fog and is a
     * tunnel. The sprite goes at the bottom centre of the tile, offset by the map scroll.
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
     * The path and marker appear after a press has been held for 300 ms, or at once while walking
     * (state 3), so a quick tap does not flash them.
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
            int dy = mWalkingDestinationY * 80
                    - mScrollingMap.getScrollingOffsetY();
            // The marker is never drawn lower than y 640, even when the destination is further
            // down.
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
                    mWalkingDestinationSpriteDisappear.draw(g, dx, dy);
                } else {
                    mWalkingDestinationSpriteConfirm.draw(g, dx, dy);
                }
            }
        }
    }

    /**
     * Draws the result screen (state 7, over a tiled background) and the mid-level status overlay.
     * It shows a title picked from the mode and outcome, one line per goal with its value
     * right-aligned, the success or failure graphic, and then stars and a closing text where there
     * is room.
     */
    private void drawStatusScreen(Graphics g) {
            int screenW = Toolkit.getScreenWidth();
            int screenH = Toolkit.getScreenHeight();

            if (mGameState == 7) {
                for (int y = 0; y < Toolkit.getScreenHeight(); y += mGraphicalBackground
                        .getHeight()) {
                    for (int x = 0; x < Toolkit.getScreenWidth(); x += mGraphicalBackground
                            .getWidth()) {
                        mGraphicalBackground.draw(g, x, y);
                    }
                }
            }

        drawTextBox3(g, smTextAreaX, smTextAreaY, smTextAreaW, smTextAreaH);

        // Title
        int width = screenW >> 1;
        int height = smTextAreaY
                - (mTextbox3Graphics[1].getHeight() >> 2) + 10;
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

        int drawY = smTextAreaY + 3;

        // The quick game reuses goal row 3 for the depth reached, shown with type 7.
        if (isQuickGame()) {
            for (byte i = 0; i < mLevelGoalValues.length; i++) {
            }
            // Depth
            mLevelGoalValues[3][0] = 7; // goal #3 (4th goal)
            mLevelGoalValues[3][1] = getQuickGameMapDepth();
        }

        // Goals
        for (byte i = 0; i < mLevelGoalValues.length; i++) {
            // Each label is clipped so it does not run into the value drawn right-aligned on the
            // same line.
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
                    // A failed level adds a second line with the gold needed for the first star.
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
            drawY += (smSelectionImageFont.getHeight() + 3);
            drawTextBoxLine(g, drawY);
        }

        int graphicTop;

        // Failure graphic or success graphic?
        if (drawY < screenH >> 1) {
            graphicTop = (screenH >> 1)
                    + mResultScreenGraphics[3].getPivotY();
        } else {
            graphicTop = drawY + mResultScreenGraphics[3].getPivotY();
        }
        // Mine failed
        if (!isQuickGame() && mLevelStars <= 0) {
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
                int graphicLeft = (screenW >> 1)
                        - ((mResultScreenStarGraphic.getWidth() * 3) >> 1)
                        + mResultScreenStarGraphic.getPivotX();
                for (byte i = 0; i < 3; i++) {
                    // Converts each star's timer in ms to a frame. Example: a 600 ms animation
                    // with 6 frames gives 100 ms per frame, so a timer of 250 shows frame 2.
                    mResultScreenStarGraphic
                            .setAnimationFrame(mResultScreenStarGraphicTimers[i]
                                    / (mResultScreenStarGraphic
                                    .getAnimationLength() / mResultScreenStarGraphic
                                    .getFrameCount()));
                    mResultScreenStarGraphic.draw(g, graphicLeft,
                            graphicTop);
                    // Stars are spaced one width plus an eighth of a width apart.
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
     * Tiles the middle piece between the two end pieces, then draws the ends over both edges of
     * the text area.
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
     * Marks the tile of the next tutorial (index mCurrentTutorial + 1) once a tutorial has
     * started, except while its 2000 ms pause runs.
     */
    private void drawTutorial(Graphics g, int inScrollingMapOffX,
                              int inScrollingMapOffY) {
        if (mCurrentTutorial != -1
                && mCurrentTutorial < mTutorialIndex.length - 1
                && mTutorialPausePlayer == -1) {
            int currentTutorial = mTutorialIndex[mCurrentTutorial + 1];
            int x = (currentTutorial % mScrollingMap.getLevelWidth())
                    * 80;
            int y = (currentTutorial / mScrollingMap.getLevelWidth())
                    * 80;
            // Marker on the tile of the next tutorial
            mTutorialMarker.draw(g, x + 80
                    - inScrollingMapOffX, y + 80
                    - inScrollingMapOffY);
        }
    }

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
        // One extra column and row cover partly visible tiles at the screen edges.
        int endX = Math.min(mScrollingMap.getLevelWidth(), (Toolkit
                .getScreenWidth()
                / tileW + startX) + 1);
        int endY = Math.min(mScrollingMap.getLevelHeight(), (Toolkit.getScreenHeight()
                / tileH + startY) + 1);
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                if (mScrollingMap.isTunnelTile(x, y)) {
                    int itemSelected = mShop.getBoughtItem();
                    if (getGameState() == 13) {
                        itemSelected = 7;
                    }
                    boolean draw = false;
                    boolean green = false;
                    switch (itemSelected) {
                        // Each case decides from the neighbouring tiles whether the item fits.
                        // Cases 4, 11 and 14 look at the tile above, cases 12 and 13 at the tile
                        // below, and case 15 needs tunnel below and on both sides.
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
                // With the depth map (item 8) selected, the chosen 4x4 area is outlined in yellow.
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
        // The arrows are hidden in shop state 2.
        if (mShop.getShopState() != 2) {
            drawScrollingArrows(g);
        }
    }

    /**
     * Quick game depth is the tile row minus 3. Example: row 14 is depth 11, the depth at which
     * updateQuickGame counts the first checkpoint.
     */
    private int getQuickGameMapDepth() {
        return mPlayer.getTileY() - 4 + 1;
    }

    private void drawTextBox(Graphics g) {
        if (mTextBox != null) {
            mTextBox.doDraw(g);
        }
    }

	//=================================================================================================
	// GLOBAL VARIABLES 
	//-------------------------------------------------------------------------------------------------
	// graphics and levels

	//=================================================================================================
	// MEMBER VARIABLES (SORTED BY CLASSNAME)
	//-------------------------------------------------------------------------------------------------

	/// The instance of the player.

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
					mParticles.add(12, mPlayer.getX(), mPlayer.getY() - (mPlayer.getHeight() / 2), -damage);
					
					// Only one chunk is lost per hit, whatever the damage is. damage only sets the
					// negative amount the particle shows.
					mPlayer.removeGoldFromGoldBag(1);
				}
				// true is also returned when the hit is skipped because the player was already
				// hurt this turn or is invincible. Only a refusal from mPlayer.hurt gives false,
				// which checkLavaCollision turns into a fade back to the shop.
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
		// Loads every sprite the running game draws. It is called through load(6) before
		// initLevel, because the HUD, the arrows and the result screen all use these fields.
		mScrollingArrowRight  			= ResourceManager.getAnimation(393301);
		mScrollingArrowUp  				= ResourceManager.getAnimation(393302);
		mScrollingArrowDown  			= ResourceManager.getAnimation(393303);
		mScrollingArrowLeftPressed  	= ResourceManager.getAnimation(393304);
		mScrollingArrowRightPressed 	= ResourceManager.getAnimation(393305);
		mScrollingArrowUpPressed		= ResourceManager.getAnimation(393306);
		mScrollingArrowDownPressed 		= ResourceManager.getAnimation(393307);
		
		// Clears the pressed-arrow flags so no arrow is drawn as held after a reload.
		mPressingScrollingArrowLeft  = false;
		mPressingScrollingArrowRight = false;
		mPressingScrollingArrowUp    = false;
		mPressingScrollingArrowDown  = false;		
		
		// Returning from pause keeps the character info and its resources, so they are not loaded
		// twice.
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
		// Rewinds the turns meter animation to its first frame. decreaseTurnLeft restarts it when
		// stamina drops below 15 percent.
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
		// The full and open backpack animations start idle, so drawHud's isFinishedAnimation
		// checks pick the normal look until something triggers them.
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
		// Loads the frame pieces only once, because initTextBox3Graphics returns early when they
		// exist.
		initTextBox3Graphics();
	}

	/** 
	 * This method creates a menu obect, based on the level and the bonus goals achieved. */
	private void initLevelBriefingMenuObject() 
	{
		// Builds a menu version of the briefing, using the same strings and the same bonus goal
		// tests as drawLevelBriefing. Rows 8 to 12 are set only for the bonus goals that apply.
		briefLevelMenu= new MenuObject();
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
				for (byte j = 0; j < Tuner.ARTIFACT_LEVELS.length; j++)
					if (Tuner.ARTIFACT_LEVELS[j] == mCurrentLevel && Game.smLevelArtifacts[j] == 0)
						briefLevelMenu.setItem(11, 1, Game.smLevelBriefingStrings[4], null, -1);
			}
			if (smLevel.getGoalReachingSurfaceNeeded())
				briefLevelMenu.setItem(12, 1, Game.smLevelBriefingStrings[5], null, -1);
		} 
		
        // Takes 4/5 of the screen width and 4/5 of the height above the soft keys. Example:
        // 480x800 with a 60 pixel soft key area gives 384 x 592. The next lines centre it.
        briefLevelMenu.setSize((Toolkit.getScreenWidth() << 2) / 5, (((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) << 2) / 5));
        briefLevelMenu.setVisible();
        //center the menu on the screen
        xPos= (Toolkit.getScreenWidth() - briefLevelMenu.getWidth()) >> 1;
        mMenuY = (Toolkit.getScreenHeight() - briefLevelMenu.getHeight()) >> 1;
	}
	
	/** 
	 * Initializes all the necessary graphics for the result screen */
	private void initResultScreenGraphics()
	{
		// Order matters: indices 0 to 6 match the RESULT_SCREEN_* constants, and drawTextBoxLine,
		// drawStatusScreen and logicUpdate read them by those numbers.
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
		// Loads the strings once. reset() clears them to null, so the next call after a new level
		// loads them again.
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
		// Builds a menu version of the status or result screen. Each goal type has fixed rows
		// (gold 2 to 5, checkpoint gold 6 and 7, total 8 and 9, quick depth 10 and 11, depth 12
		// and 13, miners 14 and 15, artifact 16 and 17, surface 18 and 19), followed by the
		// graphic, stars and text in rows 20 to 22.
		statusScreenMenu= new MenuObject();
		statusScreenMenu.setScreen(1, 23, 3);
		statusScreenMenu.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
		statusScreenMenu.setStyle(8);
		
		if (isQuickGame())
		{
			if (mShowMineStatus)
			{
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
			// As in drawStatusScreen, the quick game puts its reached depth in goal row 3.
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
        
        statusScreenMenu.setSize(Toolkit.getScreenWidth() * 9 / 10, ((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) << 2) / 5);
        statusScreenMenu.setVisible();
        //center the menu on the screen
        xPos= (Toolkit.getScreenWidth() - statusScreenMenu.getWidth()) >> 1;
        mMenuY = (Toolkit.getScreenHeight() - statusScreenMenu.getHeight()) >> 1;
	}

	/**
	 * This method creates a TextBox.
	 * @param textId the text the TextBox shows.
	 */
	private void initTextBox(int textId)
	{
		// The box takes 70% of the width and 45% of the height, at y 1/12 of the height. A 320
		// high screen gives y 26, since the division truncates.
		int width = (Toolkit.getScreenWidth() * 7) / 10;
		int height = (Toolkit.getScreenHeight() * 45) / 100;

		int y = Toolkit.getScreenHeight() / 12;
		int style = 0;

		// The box stays in mTextBox until updateTextBox sees its state reach 0. While it exists,
		// it takes every key and pointer event first.
		mTextBox = new TextBox(width, height, style, y, textId, 0);
		mTextBox.setSoftkey(1, 0);
	}
	
	/** 
	 * Initializes the tutorials */
	private void initTutorials()
	{
		// Clearing the index array turns off startTutorial and drawTutorial until a tutorial layer
		// is loaded.
		mTutorialMarker = ResourceManager.getAnimation(393339);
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
		// Arrays are sized for every entry, but only entries of type 0 are filled. The others keep
		// the array defaults.
		mTutorialType = new int[nTutorials];
		mTutorialStrings = new String[nTutorials];
		mTutorialKeys = new int[nTutorials];
		mTutorialStayOnScreen = new boolean[nTutorials];
		// Maps the tutorial's key option to the key mask it allows: left, right, left and right,
		// up, down, up and down, or all five keys (31).
		int[] keyValues = {
				1, 2, 3, 4,
				8, 12, 31
		};

		// tutorial info
		int index;
		for (int i = 0; i < nTutorials; i++)
		{
			if (tuts[i].getType() == 0)
			{
				ObjectTutorial tutorial = tuts[i].getObjectTutorial();

				byte area[] = tutorial.getArea();
				// The trigger tile is the authored position shifted right by the widening offset.
				// Example: area (2, 3), offset 1 and width 10 give 2 + 1 + 30 = 33.
				index = area[0] + offsetX + area[1] * mScrollingMap.getLevelWidth();

				mTutorialType[i] = tutorial.getType();
				mTutorialIndex[i] = index;
				mTutorialStrings[i] = Toolkit.getText(tutorial.getTextResourceId());
				mTutorialKeys[i] = keyValues[tutorial.getKeys()];

				// A stay-on-screen value of 0 means the banner remains until another message is
				// queued.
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
		// The backpack is drawn at the bottom centre of the screen, so its pivot gives the area it
		// covers. Touches inside that area start the walk to the shop.
		int screenW = Toolkit.getScreenWidth();
		int screenH = Toolkit.getScreenHeight();
		
		return   mouseX >= (screenW / 2) - mHudBackpack.getPivotX()
			  && mouseX <= (screenW / 2) + mHudBackpack.getWidth() - mHudBackpack.getPivotX()
			  && mouseY < screenH
			  && mouseY > screenH - mHudBackpack.getPivotY();
	}

	/** 
	 * This method returns true, in case the current level is the quick game level. */
	private boolean isQuickGame()
	{
		// The quick game is one level number from Tuner. Many methods switch between the turns
		// budget and the timer on this test.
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
		// Checks the four neighbours of the player's tile for a creature present or arriving,
		// lava, ice or gas of types 0, 1, 2 or 11, or a collapse.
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
			
			// Neighbours are turned into map indices without bounds checks, so tiles outside the
			// map are left to the called methods.
			int index = x + y * mScrollingMap.getLevelWidth();
			
			//if there is hot bubbling lava -> the player should be alerted
			int type = mLavaIceGas.getType(index);
			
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
		// Only stores the target. updateCamera moves the camera towards it by one pixel per ms.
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
		// Sets the same target as moveCameraToCenterPlayer, then jumps there. It is used after the
		// fade teleport so the camera does not slide across the map.
		moveCameraToCenterPoint(mPlayer.getX(), mPlayer.getY());
		mCameraX = mCameraDestX;
		mCameraY = mCameraDestY;
	}
	
	/** 
	 * Moves the camera in order to center the specified coordinates on the screen with a smooth movement 
	 * @param x the X coordinate that will be centered
	 * @param y the Y coordinate that will be centered */
	private void moveCameraToCenterPoint(int x, int y)
	{
		// Only the lower bound is clamped here. doDraw limits the drawn offset at the map's far
		// edge.
		moveCameraTo(
				Math.max(0, x - (Toolkit.getScreenWidth() / 2)),
				Math.max(0, y - (Toolkit.getScreenHeight() / 2)));
	}


    /**
     * Adds another 40 turns. The result screen is requested when days were already at 0 before the
     * decrement, that is when the last day runs out, unless an artifact screen is showing.
     * logicUpdate then requests it once that screen closes.
     */
    private void newDay() {
        this.mTurnsLeft += 40;
        if (this.mDaysLeft == 0 && this.mArtifactScreen.getArtifactScreenPhase() == 0) {
            changeGameState(7);
        }
        this.mDaysLeft--;
    }

    /**
     * Returns the row stored at the start of the current logicUpdate, so static callers see the
     * player's row without an engine instance.
     */
    public static int playerCurrentYPosition() {
        return playerYvalue;
    }

    private void putPlayerInFrontOfShop() {
        // Places the player on the first shop tile in map order, which means the topmost row and
        // then the leftmost column. If there is none, the player stays hidden where it was.
        int mapLength = this.mScrollingMap.getLevelMapLength();
        for (int i = 0; i < mapLength; i++) {
            if (this.mScrollingMap.getTileType(i) == 12) {
                this.mPlayer.setVisible(true);
                this.mPlayer.setInTile(i % this.mScrollingMap.getLevelWidth(), i / this.mScrollingMap.getLevelWidth());
                return;
            }
        }
    }

    private void quickGameInit() {
        // Quick game sprites are loaded only for the quick game level, from initLevel step 6.
        if (isQuickGame()) {
            this.mQuickGameCheckPointActivated = new SpriteObject(DavinciUtilities.loadAnimation(458762), true);
            this.mQuickGameCheckPointUnActivated = new SpriteObject(DavinciUtilities.loadAnimation(458763), true);
            this.mQuickGameCheckPointTile = new SpriteObject(DavinciUtilities.loadAnimation(458764), true);
            this.mQuickGameScoreIcon = new SpriteObject(DavinciUtilities.loadAnimation(458776), true);
            this.mQuickGameTimeIcon = new SpriteObject(DavinciUtilities.loadAnimation(458777), true);
            this.mQuickGameMultiplier = new SpriteObject(DavinciUtilities.loadAnimation(458801), true);
            this.mQuickGameMultiplierFont = new SpriteObject(DavinciUtilities.loadAnimation(458800), true);
        }
    }

    private void removeAllGameInfos() {
        // Drops every queued message and the banner being shown, which ends any slide at once.
        for (byte i = 0; i < mGameInfoStack.length; i = (byte) (i + 1)) {
            mGameInfoStack[i] = null;
        }
        mGameInfoText = null;
    }

    private void removeCurrentGameInfoText() {
        // Removes the front message and moves the rest up. Example: [A, B, C] becomes [B, C,
        // null]. Clearing mGameInfoText lets updateGameInfoText build the next banner.
        if (mGameInfoStack[0] != null) {
            mGameInfoStack[0] = null;
            mGameInfoText = null;
            // shift the queued info texts one place forward
            byte i = 1;
            while (i < mGameInfoStack.length && mGameInfoStack[i] != null) {
                mGameInfoStack[i - 1] = mGameInfoStack[i];
                mGameInfoStack[i] = null;
                i = (byte) (i + 1);
            }
        }
    }

    private int replayQuickGame() {
        // Returns the replay code 4 only on the quick game result screen, and -1 everywhere else,
        // so callers can fall back to another code.
        if (!isQuickGame() || getGameState() != 7) {
            return -1;
        }
        this.mInfoBox = null;
        return 4;
    }

    private void reset() {
        // Resets the per-level play state. setLevelValues runs first because it sets the money and
        // goal rows, which the HUD reset after it depends on.
        setLevelValues();
        mHudTurnsMeter.setAnimation(0, 0, true);
        mShowGoldMilestone = false;
        this.mPandoraType = -1;
        this.starString = null;
        this.mShopSalesTurnsLeft = 0;
        this.mCharacterInfoNextTid = -1;
        this.mNumberOfWalksInARow = 0;
        this.mPlayerHurtThisTurn = false;
        this.mTouchPressed = false;
        this.mTouchDidWeDrag = false;
        this.mWalkingDestinationState = 0;
        this.mWalkingDestinationY = 0;
        this.mWalkingDestinationX = 0;
        this.mForceOkTextBox = false;
        // True means particles that reach the backpack add gold to it. updateHud turns this off
        // while cashing and back on afterwards.
        mAddMoneyInBackPackWhenParticleDies = true;
        this.mOneBatHasAlreadyBeenCreated = false;
        for (int i = 0; i < 3; i++) {
            mGoldMilestoneStarTime[i] = 0;
        }
        // Allows the end-of-level choice once again when all three stars are reached.
        this.mShowEndLevelChoice = true;
        this.mNumberOfCheckPointsPassed = 0;
        // The quick game starts with 60000 ms, one minute.
        this.mQuickGameTime = 60000;
        this.mQuickGameScore = 0;
        this.mQuickGameBestScore = false;
        this.mQuickGameScoreMultiplierShowTime = -1;
        this.mTutorialPausePlayer = -1;
        this.mPandoraJinxedTurnsLeft = 0;
    }

    private void resetKeys() {
        // Clears the soft key, the held keys and the latched presses together, so nothing carries
        // over into the next state.
        this.mPressedSK = -1;
        this.mKeys = 0;
        this.mKeyPresses = 0;
    }

    /**
     * Spends the state timer in 5 ms steps, one pixel each, and keeps the remainder for the next
     * frame. Example: 23 ms moves 4 pixels and leaves 3.
     */
    private void scrollTheMap(int visualTimerDelta) {
        // one pixel of scrolling for every 5 units of the state timer
        int scrollingSpeed = 0;
        while (this.mStateTimer >= 5) {
            this.mStateTimer -= 5;
            scrollingSpeed++;
        }
        // -3 is ~2, so this clears only the latched right press. The other directions clear their
        // own bit the same way.
        if ((this.mKeys & 2) != 0 || (this.mKeyPresses & 2) != 0) {
            this.mKeyPresses &= -3;
            this.mPressingScrollingArrowRight = true;
            this.mCameraX = Math.min(this.mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth(), this.mCameraX + scrollingSpeed);
        } else {
            this.mPressingScrollingArrowRight = false;
        }
        if ((this.mKeys & 1) != 0 || (this.mKeyPresses & 1) != 0) {
            this.mKeyPresses &= -2;
            this.mPressingScrollingArrowLeft = true;
            this.mCameraX = Math.max(0, this.mCameraX - scrollingSpeed);
        } else {
            this.mPressingScrollingArrowLeft = false;
        }
        if ((this.mKeys & 4) != 0 || (this.mKeyPresses & 4) != 0) {
            this.mKeyPresses &= -5;
            this.mPressingScrollingArrowUp = true;
            this.mCameraY = Math.max(0, this.mCameraY - scrollingSpeed);
        } else {
            this.mPressingScrollingArrowUp = false;
        }
        if ((this.mKeys & 8) != 0 || (this.mKeyPresses & 8) != 0) {
            this.mKeyPresses &= -9;
            this.mPressingScrollingArrowDown = true;
            this.mCameraY = Math.min(this.mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight(), this.mCameraY + scrollingSpeed);
        } else {
            this.mPressingScrollingArrowDown = false;
        }
        // With no arrow held, the timer is reset so idle time does not turn into a jump when an
        // arrow is pressed next.
        if (!this.mPressingScrollingArrowLeft && !this.mPressingScrollingArrowRight && !this.mPressingScrollingArrowUp && !this.mPressingScrollingArrowDown) {
            this.mStateTimer = 0;
        }
    }

    /**
     * Queues a message in the first free slot of three. When all three are taken, the message is
     * dropped.
     */
    public static void setGameInfoText(String infoMessage) {
        for (byte i = 0; i < mGameInfoStack.length; i = (byte) (i + 1)) {
            if (mGameInfoStack[i] == null) {
                mGameInfoStack[i] = infoMessage;
                return;
            }
        }
    }

    /**
     * Stores the five fonts shared by every menu and screen. It has to be called before anything
     * here draws text.
     */
    public static void setImageFonts(ImageFont TitleRevFnt, ImageFont BodyBlackFnt, ImageFont TitleBlackFnt, ImageFont TitleBlackSelectFnt, ImageFont TitleWhiteFnt) {
        smTitleBarImageFont = TitleRevFnt;
        smTextImageFont = BodyBlackFnt;
        smAdditionalTextImageFont = TitleBlackFnt;
        smSelectionImageFont = TitleBlackSelectFnt;
        smSimpleImageFont = TitleWhiteFnt;
    }

    /**
     * Builds items and lava, ice and gas from marker tiles. Gold vein tiles 31 to 37 become items
     * holding Tuner.GOLD_IN_A_VEIN[tile - 31], and tile 38 uses entry 4. Tile 51 adds type 10.
     * Tiles 24 and 7 are cleared from the map and replaced by type 0 lava, ice or gas and by item
     * 0.
     */
    private void setItems() {
        for (int mapindex = this.mScrollingMap.getLevelMapLength() - 1; mapindex >= 0; mapindex--) {
            int tile = this.mScrollingMap.getTileType(mapindex);
            if (tile >= 31 && tile <= 37) {
                this.mItems.add(mapindex, -2, Tuner.GOLD_IN_A_VEIN[tile - 31]);
            } else if (tile == 38) {
                this.mItems.add(mapindex, -2, Tuner.GOLD_IN_A_VEIN[4]);
            } else if (tile == 51) {
                this.mLavaIceGas.add(mapindex, 10, this.mScrollingMap.getLevelWidth());
            } else if (tile == 24) {
                this.mScrollingMap.replaceTile(mapindex, ScrollingMap.DONT_REPLACE, ScrollingMap.SET_TO_NULL);
                this.mLavaIceGas.add(mapindex, 0, this.mScrollingMap.getLevelWidth());
            } else if (tile == 7) {
                this.mScrollingMap.replaceTile(mapindex, ScrollingMap.DONT_REPLACE, ScrollingMap.SET_TO_NULL);
                this.mItems.add(mapindex, 0, 0);
            }
        }
    }

    private void setLevelValues() {
        mMoneyToReach = smLevel.getLevelStartMoney();
        mMoney = mMoneyToReach;
        for (byte i = 0; i < this.mLevelGoalValues.length; i = (byte) (i + 1)) {
            // Every goal row starts unused. The gold row is always active, and the others are
            // switched on only when the level defines them.
            this.mLevelGoalValues[i][0] = -1;
        }
        this.mLevelGoalValues[0][0] = 0;
        if (!isQuickGame()) {
            this.mGoldMilestoneValues[0] = smLevel.getGoalGoldMilestone1();
            this.mGoldMilestoneValues[1] = smLevel.getGoalGoldMilestone2();
            this.mGoldMilestoneValues[2] = smLevel.getGoalGoldMilestone3();
        }
        if (smLevel.getGoalMineDepth() > 0) {
            this.mLevelGoalValues[1][0] = 1;
            // The depth goal is stored minus 4, the same offset updateDiggedTileEvent and the
            // briefing text subtract.
            this.mLevelGoalValues[1][3] = smLevel.getGoalMineDepth() - 4;
        }
        if (this.mTrappedMiners.length > 0) {
            this.mLevelGoalValues[2][0] = 2;
            this.mLevelGoalValues[2][3] = this.mTrappedMiners.length;
        }
        if (Game.smLevelArtifacts != null) {
            byte artifactIndex = 0;
            // Looks for this level in the artifact list. An artifact not yet found becomes goal
            // row 3. If it was already found, the first artifact tile (type 49) from the end of
            // the map is removed so it cannot be dug again.
            while (true) {
                if (artifactIndex >= Tuner.ARTIFACT_LEVELS.length) {
                    break;
                } else if (Tuner.ARTIFACT_LEVELS[artifactIndex] != this.mCurrentLevel) {
                    artifactIndex = (byte) (artifactIndex + 1);
                } else if (Game.smLevelArtifacts[artifactIndex] != 1) {
                    this.mLevelGoalValues[3][0] = 3;
                    this.mLevelGoalValues[3][3] = 1;
                    break;
                } else {
                    // artifact already found: remove its tile from the map
                    for (int mapIndex = this.mScrollingMap.getLevelMapLength() - 1; mapIndex >= 0; mapIndex--) {
                        if (this.mScrollingMap.getTileType(mapIndex) == 49) {
                            this.mScrollingMap.replaceTile(mapIndex, ScrollingMap.DONT_REPLACE, ScrollingMap.SET_TO_NULL, true, false);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // Without a surface goal, the surface counts as reached, so logicUpdate never pays that
        // bonus.
        if (smLevel.getGoalReachingSurfaceNeeded()) {
            this.mSurfaceReached = false;
            this.mLevelGoalValues[4][0] = 4;
            this.mLevelGoalValues[4][3] = 1;
            return;
        }
        this.mSurfaceReached = true;
    }

    /**
     * Keeps the depth-map camera within a range that lets the 4x4 selection reach every map edge,
     * then derives the selected tile from it and clamps it like dragMap. Example: a 480 wide
     * screen lets the camera go down to -(240 / 80 - 2) * 80 = -80.
     */
    private void setSelectedTile() {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        this.mCameraDepthMapX = Math.max(this.mCameraDepthMapX, (-(((screenWidth / 2) / 80) - 2)) * 80);
        this.mCameraDepthMapX = Math.min(this.mCameraDepthMapX, (this.mScrollingMap.getWidthInPixels() - (screenWidth / 2)) - 160);
        this.mCameraDepthMapY = Math.max(this.mCameraDepthMapY, (-(((screenHeight / 2) / 80) - 2)) * 80);
        this.mCameraDepthMapY = Math.min(this.mCameraDepthMapY, ((this.mScrollingMap.getHeightInPixels() - (screenHeight / 2)) - 160) - 80);
        this.mSelectedTileX = ((this.mCameraDepthMapX / 80) - 2) + ((screenWidth / 2) / 80);
        this.mSelectedTileY = ((this.mCameraDepthMapY / 80) - 2) + ((screenHeight / 2) / 80);
        this.mSelectedTileX = Math.max(0, this.mSelectedTileX);
        this.mSelectedTileX = Math.min(this.mScrollingMap.getLevelWidth() - 4, this.mSelectedTileX);
        this.mSelectedTileY = Math.max(0, this.mSelectedTileY);
        this.mSelectedTileY = Math.min(this.mScrollingMap.getLevelHeight() - 4, this.mSelectedTileY);
    }

    /**
     * Handles touch walking while the player is idle (state 0). touchDragUp is the pointer type: 0
     * press, 1 release, 2 drag. A press starts choosing, drags move the destination, and a release
     * confirms it and takes the first step.
     */
    private void setWalkingDestination(int touchDragUp, int screenPointerPosX, int screenPointerPosY) {
        char crossType;
        boolean updateDestination = true;
        if (this.mPlayer.getState() == 0) {
            switch (this.mWalkingDestinationState) {
                case 0:
                    if (touchDragUp != 0) {
                        return;
                    }
                    this.mWalkingDestinationState = 1;
                    this.mWalkingDestinationSprite.setAnimation(0, 1, true);
                    // Builds the path data from the player's tile, which isThereAPath and the
                    // drawn path use until the walk ends.
                    this.mShortPath.generate(this.mScrollingMap, this.mPlayer.getTileIndex());
                    this.mWalkingDestinationSpriteDisappear.setAnimation(0, 1, true);
                    walkingDestinationPressTime = System.currentTimeMillis();
                    walkingDestinationPressTileX = ((this.mScrollingMap.getScrollingOffsetX() + screenPointerPosX) / 80);
                    walkingDestinationPressTileY = ((this.mScrollingMap.getScrollingOffsetY() + screenPointerPosY) / 80);
                    break;
                case 1:
                    break;
                case 2:
                    // destination already chosen, only the confirmation is left
                    updateDestination = false;
                    break;
                default:
                    return;
            }
            if (updateDestination) {
                int pointerTileX = (this.mScrollingMap.getScrollingOffsetX() + screenPointerPosX) / 80;
                int rawTileY = (this.mScrollingMap.getScrollingOffsetY() + screenPointerPosY) / 80;
                // Touches above row 3 are treated as row 3.
                int pointerTileY = rawTileY < 3 ? 3 : rawTileY;
                int tileIndex = (this.mScrollingMap.getLevelWidth() * pointerTileY) + pointerTileX;
                boolean isThereAPath = this.mShortPath.isThereAPath(tileIndex, this.mScrollingMap);
                boolean isTileType44 = this.mScrollingMap.getTileType(tileIndex) == 44;
                boolean isTileType56 = this.mScrollingMap.getTileType(tileIndex) == 56;
                // An unreachable tile of type 44 or 56 cancels the choice and shows a cross there.
                if (!isThereAPath && (isTileType44 || isTileType56)) {
                    this.mWalkingDestinationState = (byte) 0;
                    this.mPlayer.showCross(pointerTileX, pointerTileY, true);
                } else if (isThereAPath && !this.mTouchDidWeDrag) {
                    this.mWalkingDestinationX = pointerTileX;
                    this.mWalkingDestinationY = pointerTileY;
                } else if (isThereAPath && this.mTouchDidWeDrag && System.currentTimeMillis() > walkingDestinationPressTime + 300) {
                    this.mWalkingDestinationX = pointerTileX;
                    this.mWalkingDestinationY = pointerTileY;
                } else if (this.mTouchDidWeDrag && System.currentTimeMillis() < walkingDestinationPressTime + 300) {
                    // a quick swipe moves the destination one tile in the swipe direction
                    int distanceX = Math.abs(walkingDestinationPressTileX - pointerTileX);
                    int distanceY = Math.abs(walkingDestinationPressTileY - pointerTileY);
                    this.mWalkingDestinationX = this.mPlayer.getTileX();
                    this.mWalkingDestinationY = this.mPlayer.getTileY();
                    if (distanceX > distanceY) {
                        if (pointerTileX > walkingDestinationPressTileX) {
                            this.mWalkingDestinationX++;
                        } else {
                            this.mWalkingDestinationX--;
                        }
                    } else if (pointerTileY > walkingDestinationPressTileY) {
                        this.mWalkingDestinationY++;
                    } else if (this.mWalkingDestinationY > 3) {
                        this.mWalkingDestinationY--;
                    }
                }
                if (touchDragUp == 1) {
                    this.mWalkingDestinationState = 2;
                }
            }
        } else {
            return;
        }
        // On release, a destination different from the player's tile takes the first step and
        // enters state 3. A neighbour that cannot be reached shows a cross, true for type 44 and
        // false for type 56. Releasing on the player's own tile just ends the choice.
        if (touchDragUp == 1) {
            this.mWalkingDestinationSpriteConfirm.setAnimation(0, 1, true);
            if (this.mPlayer.getTileX() != this.mWalkingDestinationX || this.mPlayer.getTileY() != this.mWalkingDestinationY) {
                int destinationTileIndex = this.mWalkingDestinationX + (this.mWalkingDestinationY * this.mScrollingMap.getLevelWidth());
                if (Math.abs(this.mPlayer.getTileX() - this.mWalkingDestinationX) + Math.abs(this.mPlayer.getTileY() - this.mWalkingDestinationY) == 1 && !this.mShortPath.isThereAPath(destinationTileIndex, this.mScrollingMap)) {
                    int tileType = this.mScrollingMap.getTileType(destinationTileIndex);
                    if (tileType == 44) {
                        crossType = 1;
                    } else if (tileType == 56) {
                        crossType = 2;
                    } else {
                        crossType = 0;
                    }
                    if (crossType == 1) {
                        this.mPlayer.showCross(this.mWalkingDestinationX, this.mWalkingDestinationY, true);
                    } else if (crossType == 2) {
                        this.mPlayer.showCross(this.mWalkingDestinationX, this.mWalkingDestinationY, false);
                    }
                }
                doAction(0, this.mShortPath.getWalkingDestinationDirection(this.mPlayer.getTileX(), this.mPlayer.getTileY(), destinationTileIndex, this.mScrollingMap));
                this.mWalkingDestinationState = 3;
                return;
            }
            this.mWalkingDestinationState = 0;
        }
    }

    /**
     * Starts the tutorial whose trigger tile is id, provided it is the first one or directly
     * follows the last started one, so tutorials run in order. Its text goes to the message queue
     * and the player is paused for 2000 ms.
     */
    private void startTutorial(int id) {
        if (this.mTutorialIndex != null) {
            for (int i = 0; i < this.mTutorialIndex.length; i++) {
                if (this.mTutorialIndex[i] == id && (this.mCurrentTutorial == -1 || i == this.mCurrentTutorial + 1)) {
                    // A type 2 tutorial is dropped on levels whose artifact has already been
                    // found.
                    if (this.mTutorialType[i] == 2) {
                        int j = 0;
                        while (true) {
                            if (j >= Tuner.ARTIFACT_LEVELS.length) {
                                break;
                            }
                            if (Tuner.ARTIFACT_LEVELS[j] == this.mCurrentLevel && Game.smLevelArtifacts[j] == 1) {
                                this.mTutorialIndex[i] = -1;
                                return;
                            }
                            j = (byte) (j + 1);
                        }
                    }
                    if (this.mTutorialType[i] == 3 || this.mTutorialType[i] == 2) {
                        this.mForceOkTextBox = true;
                    }
                    this.mTutorialPausePlayer = 0;
                    this.mCurrentTutorial = i;
                    this.mTutorialIndex[i] = -1;
                    // A type 1 tutorial spends every remaining turn. Example: 2 days and 30 turns
                    // charge 110, and the newDay loop reaches the last day and requests the result
                    // screen.
                    if (this.mTutorialType[i] == 1) {
                        int allTurns = (this.mDaysLeft * 40) + this.mTurnsLeft;
                        decreaseTurnLeft(allTurns);
                    }
                    setGameInfoText(this.mTutorialStrings[i]);
                    return;
                }
            }
        }
    }

    /**
     * While a text box exists, it takes every key. Pressing the game action 12 key, or soft key 1
     * (action 3 is a soft key event), also closes it after it has seen the key.
     */
    private boolean textBoxKeyEventOccurred(int key, int action) {
        if (this.mTextBox == null) {
            return false;
        }
        boolean isPressingOK = false;
        boolean closeTextBox = false;
        if (action == 0 && Toolkit.getToolkitGameAction(key) == 12) {
            isPressingOK = true;
        }
        if (isPressingOK || (action == 3 && key == 1)) {
            closeTextBox = true;
        }
        this.mTextBox.keyEventOccurred(key, action);
        if (closeTextBox) {
            this.mTextBox.close();
        }
        return true;
    }

    private void unlockNewLevels() {
    }

    /**
     * Moves each axis one pixel per ms towards its target without passing it, then clears the
     * target. Example: camera 100, target 130, delta 16 gives 116, and the next frame reaches 130
     * and clears the target.
     */
    private void updateCamera(int delta) {
        if (this.mCameraDestX != -1) {
            if (this.mCameraDestX > this.mCameraX) {
                this.mCameraX = Math.min(this.mCameraDestX, this.mCameraX + (1 * delta));
            } else if (this.mCameraDestX < this.mCameraX) {
                this.mCameraX = Math.max(this.mCameraDestX, this.mCameraX - (1 * delta));
            }
            if (this.mCameraX == this.mCameraDestX) {
                this.mCameraDestX = -1;
            }
        }
        if (this.mCameraDestY != -1) {
            if (this.mCameraDestY > this.mCameraY) {
                this.mCameraY = Math.min(this.mCameraDestY, this.mCameraY + (1 * delta));
            } else if (this.mCameraDestY < this.mCameraY) {
                this.mCameraY = Math.max(this.mCameraDestY, this.mCameraY - (1 * delta));
            }
            if (this.mCameraY == this.mCameraDestY) {
                this.mCameraDestY = -1;
            }
        }
    }

    /**
     * Creates a creature once the turn count reaches the level interval: the initial interval for
     * the first one, then the regular interval.
     */
    private void updateCreatureCreationTimer(int iTimeDelta) {
        if (this.mCreatureCreationTimer > -1) {
            boolean createCreatureNow = false;
            if (this.mOneBatHasAlreadyBeenCreated && this.mCreatureCreationTimer >= smLevel.getCreatureCreationTurnInterval()) {
                createCreatureNow = true;
            }
            if (!createCreatureNow && this.mCreatureCreationTimer >= smLevel.getCreatureCreationInitialTurnInterval()) {
                createCreatureNow = true;
            }
            if (createCreatureNow) {
                this.mOneBatHasAlreadyBeenCreated = true;
                // up to 3 random tries to find a tunnel tile away from the player
                byte attempt = 0;
                // Up to three random tiles are tried. A tile qualifies if it is a tunnel and is
                // not the player's tile.
                while (attempt < 3) {
                    int startingX = Utils.getRandom() % this.mScrollingMap.getLevelWidth();
                    int startingY = Utils.getRandom() % this.mScrollingMap.getLevelHeight();
                    if ((this.mPlayer.getTileX() != startingX || this.mPlayer.getTileY() != startingY) && this.mScrollingMap.isTunnelTile(startingX, startingY)) {
                        if (!this.mCreatures.createCreature(0, startingX, startingY)) {
                            this.mCreatureCreationTimer = -1;
                        }
                        break;
                    } else {
                        attempt = (byte) (attempt + 1);
                    }
                }
                // The count restarts after a creation attempt, even when all three tries missed.
                this.mCreatureCreationTimer = 0;
            }
        }
    }

    /**
     * The demo timer runs only from level 2 on, during walking play or map scrolling, and while
     * the status screen is closed.
     */
    private void updateDemoTimer() {
        if (this.mCurrentLevel < 2) {
            Game.smDemoTimerEnabled = false;
        } else if (this.mGameState != 1 && this.mGameState != 2) {
            Game.smDemoTimerEnabled = false;
        } else if (this.mShowMineStatus) {
            Game.smDemoTimerEnabled = false;
        } else {
            Game.smDemoTimerEnabled = true;
        }
    }

    /**
     * Updates the action when a tile is dug in the scrollingMap (checks if it triggered an artifact, pandora box or supply box).
     */
    private void updateDiggedTileEvent() {
        // Handles the event of the tile just dug. An artifact gives a reward and screens, a
        // Pandora box picks and opens an effect, and a supply box opens the supply shop. After
        // that it checks the depth goal.
        int event = mScrollingMap.getNextDiggedTileEvent();
        if (event == 1) {
            mArtifactFound = true;

            // Bonus goals
            bonusGoalAchieved(3);

            // Records the find in the global progress for this level, so other levels and later
            // visits see it.
            for (byte i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                if (Tuner.ARTIFACT_LEVELS[i] == mCurrentLevel) {
                    Game.smLevelArtifacts[i] = 1;
                    Game.smArtifactsFound++;
                    break;
                }
            }
            // The last artifact gets its own text and sets entry 30 of the level states.
            if (Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length) {
                mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(80), 0);
                Game.smLevelStates[30] = 3;
            } else {
                mCharacterInfo.setCharacterInfoScreen(Toolkit.replaceParameters(Toolkit.getText(79), new String[]{Integer.toString(Tuner.ARTIFACT_LEVELS.length - Game.smArtifactsFound)}), 0);
            }

            // The artifact is worth 1000 more, on top of the 2000 from the bonus goal.
            mMoneyToReach += 1000;
            mHudMoneyTimer = 1;
            removeAllGameInfos();

            mArtifactScreen.showArtifactScreen(false);
            Game.smSaveGameProgress = true;

        } else if (event == 0) {

            // Draws random effects until an allowed one comes up, at most 10 times. The tenth draw
            // is kept whether it is allowed or not.
            byte count = 10;
            do {
                mPandoraType = Utils.getRandom() % 8;
            } while (--count > 0 && !mPandoraAllowedEffects[mPandoraType]);
            mIsPandoraGood = false;

            mPandoraBoxBad.setAnimation(0, 1, true);
            mPandoraBoxGood.setAnimation(0, 1, true);
            mPandoraBoxPanelOpen.setAnimation(0, 1, true);
            mPandoraBoxPanelClose.setAnimation(0, 1, true);

            mPandoraString = Game.smPandoraStrings[mPandoraType];

            // Gold sense, jewel, free day and sale count as good. The sale takes 50 percent off
            // and the price hike adds 25, each for 40 turns, and the jinx also lasts 40 turns.
            switch (mPandoraType) {
                case 2:
                    mIsPandoraGood = true;
                    break;
                case 3:
                case 5:
                    mIsPandoraGood = true;
                    break;
                case 4:
                    mIsPandoraGood = true;
                    mShopSalesTurnsLeft = 40;
                    mShop.setSales(-50);
                    break;
                case 6:
                    mShopSalesTurnsLeft = 40;
                    mShop.setSales(25);
                    break;
                case 7:
                    mPandoraJinxedTurnsLeft = 40;
                    break;
                default:
                    break;
            }
            changeGameState(10);
        } else if (event == 2) {
            // In the quick game the supply box gives one item of type 2 at once. Otherwise it
            // starts the fade animation that logicUpdate runs into the supply shop.
            if (isQuickGame()) {
                mInventory.add(2, 1);
                updateSoftKeys();
                mParticles.add(17, mPlayer.getX(), mPlayer.getY() - mPlayer.getHeight() / 2, 1);
            } else {
                mSupplyBoxAnimationState = 1;
            }
        }
        // The depth goal is met once the mine depth reaches the goal minus 4, and it pays out
        // once.
        if (!mMineDepthReached && smLevel.getGoalMineDepth() > 0 && mScrollingMap.getMineDepth() >= smLevel.getGoalMineDepth() - 4) {
            mMineDepthReached = true;

            bonusGoalAchieved(1);
        }
    }

    /**
     * Updates the game info text.
     *
     * @param time Time
     */
    private void updateGameInfoText(int time) {
        // Runs the info banner. A shown banner slides in, stays 5000 ms and slides out. With
        // nothing shown, the front queued message becomes a banner, or a character info screen
        // when an OK box is forced. Nothing changes while the map is being scrolled.
        if (getGameState() != 2) {
            if (mGameInfoText != null) { // There is a text currently visible
                if (mGameInfoTimer < 5000) {
                    if (mGameInfoTextFPY < 0) { // Entering animation
                        // The offset is stored times 128 and climbs to 0. Example: a 60 pixel
                        // banner starts at -7680, and with 20 pixel text the speed is (60 / 20 <<
                        // 2) + 30 = 42, so it slides in within about 183 ms.
                        mGameInfoTextFPY += mGameInfoSpeed * time;
                        if (mGameInfoTextFPY >= 0) {
                            mGameInfoTextFPY = 0;
                        }
                    } else {
                        mGameInfoTimer += time;
                        // During a tutorial, a second queued message ends the current banner at
                        // once, and a stay-on-screen tutorial holds its timer at 0 so it does not
                        // leave.
                        if (mCurrentTutorial != -1) {
                            if (mGameInfoStack[1] != null) {
                                mGameInfoTimer = 5000;
                            } else if (mTutorialStayOnScreen[mCurrentTutorial]) {
                                mGameInfoTimer = 0;
                            }
                        }
                    }
                } else { // Leaving animation
                    // The banner slides out by the same speed and is removed once it is a full
                    // banner height above its place.
                    mGameInfoTextFPY -= mGameInfoSpeed * time;
                    if (mGameInfoTextFPY < -(mGameInfoText.getHeight() << 7)) {
                        removeCurrentGameInfoText();
                    }
                }
            } else { // There is no text visible at the moment
                if (mGameInfoStack[0] != null) {
                    boolean isTextBoxNeeded = !mCharacterInfo.isCharacterInfoScreenStackEmpty();
                    // A new banner waits while an artifact screen shows or character info screens
                    // are queued, so the two do not overlap.
                    if (mArtifactScreen.getArtifactScreenPhase() == 0 && !isTextBoxNeeded) {
                        if (!mForceOkTextBox) {
                            mShowGoldMilestone = false;
                            mGameInfoText = new MenuObject();
                            mGameInfoText.setScreen(1, 1, 1);
                            mGameInfoText.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
                            mGameInfoText.setStyle(0x08);
                            mGameInfoText.setItem(0, 1, mGameInfoStack[0], null, -1);

                            int width = mHudTurnsMeter.getWidth();
                            // The banner is at least half the screen wide, and wider when the
                            // turns meter leaves more room.
                            int preferredWidth = Math.max(mHudTurnsMeter.getPivotY() + Toolkit.getScreenWidth() - width * 3 / 2, Toolkit.getScreenWidth() / 2);
                            int preferredHeight = mGameInfoText.getPreferredHeight(preferredWidth, Toolkit.getScreenHeight() / 2);
                            mGameInfoText.setSize(preferredWidth, preferredHeight);
                            mGameInfoText.setVisible();
                            mGameInfoTimer = 0;
                            mGameInfoTextFPY = -(mGameInfoText.getHeight() << 7);
                            mGameInfoSpeed = (mGameInfoText.getHeight() / smTextImageFont.getHeight() << 2) + 30;
                            mUpdateSoftKeys = true;
                        } else {
                            remove_skip = false;
                            mCharacterInfo.setCharacterInfoScreen(mGameInfoStack[0], 0);
                            mForceOkTextBox = false;
                            removeCurrentGameInfoText();
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the changes in the game state.
     */
    private void updateGameState() {
        // Applies the pending state. Each case prepares its screen: zoom flags for play and
        // scrolling, the shop or supply shop, the briefing data, and the score and stars for the
        // result screen.
        switch (mNextGameState) {
            case 1:
                if (getGameState() == 3 || getGameState() == 14) {
                    Game.smUpdateMusic = true;
                }
                mZoomIn = true;
                zoom(mZoomIn);
                break;
            case 2:
                mZoomIn = false;
                zoom(mZoomIn);
                break;
            case 3:
                Game.smUpdateMusic = true;
            // Case 3 falls through after requesting music, so the shop and the supply shop share
            // the same setup.
            case 4:
                // Updates the shop menu
                removeAllGameInfos();
                // Any money still animating is settled before the shop opens, and the backpack,
                // cash animation and particles are cleared with it.
                if (mMoney != mMoneyToReach) {
                    mMoney = mMoneyToReach;
                    mPlayer.emptyGoldBag();
                    mAddMoneyInBackPackWhenParticleDies = true;
                    mHudMoneyTimer = 0; // Make money back pack disappear
                    mHudNumberOfGoldChunksToCash = 0;
                    mParticles.resetAll();
                }
                if (mNextGameState == 3) {
                    mShop.initialize(0, mMoney, mPlayer.getNumberOfChunksInBag() * 1000, mCurrentLevel, mInventory, this);
                } else {
                    mShop.initialize(1, mMoney, mPlayer.getNumberOfChunksInBag() * 1000, mCurrentLevel, mInventory, this);
                }

                // The depth-map selection starts two tiles up and left of the player, in pixels
                // times 128. Example: player (10, 8) with 80 pixel tiles gives mSelectedTileFPX
                // 640 << 7 and selected column 8.
                mSelectedTileFPX = mScrollingMap.getTileWidth() * (mPlayer.getTileX() - 2) << 7;
                mSelectedTileFPY = mScrollingMap.getTileHeight() * (mPlayer.getTileY() - 2) << 7;
                mSelectedTileX = (mSelectedTileFPX >> 7) / mScrollingMap.getTileWidth();
                mSelectedTileY = (mSelectedTileFPY >> 7) / mScrollingMap.getTileHeight();

                // Show Shop character info text
                if (mNextGameState == 3) {
                    if (!Game.smShopVisited) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(120), 1);
                        Game.smShopVisited = true;
                        Game.smSaveGameProgress = true;
                    }
                    mShop.setSoftKeys();
                } else {
                    if (!Game.smSupplyVisited) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(121), 0);
                        Game.smSupplyVisited = true;
                        Game.smSaveGameProgress = true;

                    }
                }
                break;
            case 5:
                Game.smUpdateMusic = true;
                mMilestone1String = Utils.getMoneyToString(smLevel.getGoalGoldMilestone1(), true);
                mMilestone2String = Utils.getMoneyToString(smLevel.getGoalGoldMilestone2(), true);
                mMilestone3String = Utils.getMoneyToString(smLevel.getGoalGoldMilestone3(), true);
                // The briefing graphics exist only while the briefing is up. They are dropped when
                // leaving the startup screen below.
                mBriefingScreenGraphics = new SpriteObject[4];
                mBriefingScreenGraphics[0] = ResourceManager.getAnimation(393338);
                mBriefingScreenGraphics[1] = ResourceManager.getAnimation(393330);
                mBriefingScreenGraphics[2] = ResourceManager.getAnimation(393331);
                mBriefingScreenGraphics[3] = ResourceManager.getAnimation(393332);
                mBonusGoalsFoundDepth = false;
                mBonusGoalsFoundMiners = false;
                mBonusGoalsFoundArtifact = false;
                mBonusGoalsFoundSurface = false;
                if (smLevel.getGoalMineDepth() > 0) {
                    mBonusGoalsFoundDepth = true;
                    Game.smLevelBriefingStrings[2] = Toolkit.replaceParameters(Toolkit.getText(65600), new String[]{Integer.toString(smLevel.getGoalMineDepth() - 4)});
                }
                if (mTrappedMiners.length > 0) {
                    mBonusGoalsFoundMiners = true;
                    Game.smLevelBriefingStrings[3] = Toolkit.replaceParameters(Toolkit.getText(65601), new String[]{Integer.toString(mTrappedMiners.length)});
                }
                if (Game.smLevelArtifacts != null) {
                    for (byte i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                        if (Tuner.ARTIFACT_LEVELS[i] == mCurrentLevel && Game.smLevelArtifacts[i] == 0) {
                            mBonusGoalsFoundArtifact = true;
                            break;
                        }
                    }
                }
                if (smLevel.getGoalReachingSurfaceNeeded()) {
                    mBonusGoalsFoundSurface = true;
                }
                break;
            case 7:
                Game.smUpdateMusic = true;
                mCharacterInfo.uninstallCharacterInfoScreen();
                removeAllGameInfos();
                mInventory.closeQuick();
                mResultScreenTimer = 0;

                if (Game.smQuickGameActivated) {
                    Game.smSaveGameProgress = true;
                    Game.smSaveQuickGameHighscore = true;
                    countMineStatics();
                } else {
                    // The level score and the money spent in the shop are stored only when this
                    // run equals or beats the stored score.
                    if (mMoneyToReach >= Game.smLevelScore[mCurrentLevel]) {
                        Game.smLevelScore[mCurrentLevel] = mMoneyToReach;
                        Game.smSpendMoney += smSpendMoneyInShop;
                    }
                    countMineStatics();
                    Game.smPreviousStarAmount = Game.smLevelStars[mCurrentLevel] >= 0 ? Game.smLevelStars[mCurrentLevel] : 0;
                    // More stars than before raise the stored stars and the level state.
                    if (mLevelStars > Game.smPreviousStarAmount) {
                        Game.smLevelStars[mCurrentLevel] = mLevelStars;
                        Game.smLevelStates[mCurrentLevel] = 1;
                        unlockNewLevels();
                    }
                    Game.smSaveGameProgress = true;
                }

                break;
            default:
                break;
        }
        // Runs once when leaving the startup screen. It queues the level's briefing character
        // screens from Tuner pairs of (character, text id), showing the quick game intro only
        // once, then queues the first milestone message, or the first tutorial on level 0.
        if (mGameState == 6 && mNextGameState != 6 && mNextGameState != -1) { // Switched from briefing screen to game screen
            // Show briefing characters
            if (mCurrentLevel < Tuner.LEVEL_BRIEFING_CHARACTERS.length) {
                boolean showBriefing = true;
                if (mCurrentLevel == Tuner.QUICK_GAME_LEVEL) {
                    if (quickGameIsIntroShown()) {
                        showBriefing = false;
                    } else {
                        quickGameSetIntroShown(true);
                    }
                }
                if (showBriefing) {
                    for (byte i = 0; i < Tuner.LEVEL_BRIEFING_CHARACTERS[mCurrentLevel].length; i += 2) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.LEVEL_BRIEFING_CHARACTERS[mCurrentLevel][i + 1]), Tuner.LEVEL_BRIEFING_CHARACTERS[mCurrentLevel][i]);
                    }
                }
            }
            // Show game info screen
            if (!isQuickGame()) {
                mCurrentGoldMilestone = 0;
                if (mCurrentLevel != 0) { // Special case for first level where tutorial is used instead
                    mShowGoldMilestone = true;
                    GameEngine.setGameInfoText(Toolkit.replaceParameters(Game.smGameInfoStrings[0], new String[]{Utils.getMoneyToString(mGoldMilestoneValues[mCurrentGoldMilestone])}));
                } else { // Tutorial for the first level
                    startTutorial(mPlayer.getTileIndex());
                }

                mBriefingScreenGraphics = null;
            }
        }
        // The order matters: the new state is set before the pending value is cleared, the state
        // timer restarts, and the status screen and keys are cleared so nothing carries into the
        // new state.
        mGameState = mNextGameState;
        mNextGameState = -1;
        mStateTimer = 0;
        closeMineStatus();
        resetKeys();
        if (mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
            updateSoftKeys();
        }
    }

    /**
     * Updates the hud display.
     *
     * @param time Time
     */
    private void updateHud(int time) {
        // Advances the cash count-up, sends chunks flying to the money bar, updates the HUD
        // animations and the milestone stars, and opens the end-level choice once all three stars
        // have appeared. Quick games skip all of it.
        if (!isQuickGame()) {
            if (mHudMoneyTimer > 0) { // Update HUD money
                mHudMoneyTimer += time;
                // After 500 ms the count-up ends. If chunks were being cashed, the bag is emptied
                // and arriving particles stop adding gold, so nothing is counted twice.
                if (mHudMoneyTimer >= 500) {
                    mHudMoneyTimer = 0;
                    if (mHudNumberOfGoldChunksToCash > 0) {
                        mPlayer.emptyGoldBag();
                        mAddMoneyInBackPackWhenParticleDies = false;
                    } else {
                        mAddMoneyInBackPackWhenParticleDies = true;
                    }
                    mHudNumberOfGoldChunksToCash = 0;
                }
            }
            if (mHudNumberOfGoldChunksToCash > 0 && mMoneyToReach > mMoney && mHudMoneyTimer > 0 && mHudMoneyTimer < 500) { // Adding money to HUD money
                Debugger.verbose("mHudNumberOfGoldChunksToCash " + mHudNumberOfGoldChunksToCash);
                mMoneyToHudTimer += time;
                int height = mHudBackpack.getCollisionBox(0).getHeight();
                // Spreads the chunk removals evenly over the 500 ms. Example: 4 chunks leave one
                // every 125 ms. Each one starts at the backpack in map coordinates (screen bottom
                // centre plus the camera) and flies to box 2 of the money bar.
                while (mMoneyToHudTimer > 500 / (mHudNumberOfGoldChunksToCash)) {
                    mMoneyToHudTimer -= 500 / mHudNumberOfGoldChunksToCash;
                    mPlayer.removeGoldFromGoldBag(1);
                    CollisionBox box = mHudMoneyBar.getCollisionBox(2);
                    int targetX = box.getX();
                    int targetY = box.getY();
                    mParticles.add(15, (Toolkit.getScreenWidth() >> 1) + mCameraX, Toolkit.getScreenHeight() - height / 2 + mCameraY, targetX, Integer.MIN_VALUE, targetY);
                }
            }

            // Update HUD graphics
            mHudTurnsMeter.logicUpdate(time);
            mHudTurnsMeterFilled.logicUpdate(time);
            mHudBackpackClose.logicUpdate(time);
            mHudBackpackFull.logicUpdate(time);
            mHudBackpackOpen.logicUpdate(time);

            // Update stars
            for (int i = 0; i < 3; i++) {
                if (mGoldMilestoneStarTime[i] > 0) {
                    mGoldMilestoneStarTime[i] = Math.min(mHudGoalAppear.getAnimationLength(), mGoldMilestoneStarTime[i] + time);
                } else if (mGoldMilestoneStarTime[i] < 0) {
                    mGoldMilestoneStarTime[i] = Math.max(-mHudGoalDisappear.getAnimationLength(), mGoldMilestoneStarTime[i] - time);
                }
            }
            // Three stars count as reached when the third star's appear animation has run to its
            // full length.
            boolean terminate3stars = mGoldMilestoneStarTime[2] == mHudGoalAppear.getAnimationLength();

            if (mShowEndLevelChoice && terminate3stars) {
                mShowEndLevelChoice = false;
                showChoiceMenu(0, 12);
            }
        }
    }

	/**
	 * Turns the recorded input into actions and returns an event code for the caller: 0 none, 1
	 * pause, 2 leave, 3 quit the quick game, 4 replay. Overlays take the input first, then soft
	 * keys, then the current state's keys.
	 */
	private int updateKeys(int eventTime) {
		int ret = 0;
		// During the tutorial pause, input is neither used nor cleared, so it applies once the
		// pause ends.
		if (mTutorialPausePlayer >= 0) {
			return ret;
		}
		if (mCharacterInfo.isCharacterInfoScreenActivated()) {
			mCharacterInfo.updateKeys(mPressedSK, mKeys);
			resetKeys();
			return 0;
		}

		if (mGameState != 3 && mGameState != 4) {
			if (mInventory.isOpen()) {
				useInventoryItem(mInventory.updateKeys(mKeys, mPressedSK));
				resetKeys();
				return 0;
			}
		} else {
			boolean keysHandledByShop = mShop.updateKeys(mKeys, mKeyPresses,
					mPressedSK);
			// Shop state 1 is picking the depth map area. Keys move the selection by 40 units per
			// ms in 1/128 pixels. Example: 16 ms moves 640 units, which is 5 pixels.
			if (mShop.getShopState() == 1) {
				int halfScreenW = Toolkit.getScreenWidth() >> 1;
				int halfScreenH = Toolkit.getScreenHeight() >> 1;

				// keys: 1 left, 2 right, 4 up, 8 down
				if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0) {
					mSelectedTileFPX += eventTime * 40;
					mKeyPresses &= ~2;
				}
				if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0) {
					mSelectedTileFPX -= eventTime * 40;
					mKeyPresses &= ~1;
				}
				if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0) {
					mSelectedTileFPY -= eventTime * 40;
					mKeyPresses &= ~4;
				}
				if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0) {
					mSelectedTileFPY += eventTime * 40;
					mKeyPresses &= ~8;
				}
				mSelectedTileX = (mSelectedTileFPX >> 7)
						/ mScrollingMap.getTileWidth();
				mSelectedTileY = (mSelectedTileFPY >> 7)
						/ mScrollingMap.getTileHeight();
				// Clamps the selection so the 4x4 area stays on the map, and resets the fixed
				// point value with it so it does not drift past the edge.
				if (mSelectedTileX < 0) {
					mSelectedTileX = 0;
					mSelectedTileFPX = 0;
				} else if (mSelectedTileX + 4 >= mScrollingMap
						.getLevelWidth()) {
					mSelectedTileX = mScrollingMap.getLevelWidth()
							- 4;
					mSelectedTileFPX = (mSelectedTileX * mScrollingMap
							.getTileWidth()) << 7;
				}
				if (mSelectedTileY < 0) {
					mSelectedTileY = 0;
					mSelectedTileFPY = 0;
				} else if (mSelectedTileY + 4 >= mScrollingMap
						.getLevelHeight()) {
					mSelectedTileY = mScrollingMap.getLevelHeight()
							- 4;
					mSelectedTileFPY = (mSelectedTileY * mScrollingMap
							.getTileHeight()) << 7;
				}
				// Centres the camera on the 4x4 area (the selected tile plus two tiles) and keeps
				// it within the map.
				mCameraX = Math.max(0, (mSelectedTileFPX >> 7)
						+ mScrollingMap.getTileWidth()
						* 2
						- halfScreenW);
				if (mCameraX > mScrollingMap.getWidthInPixels()
						- Toolkit.getScreenWidth()) {
					mCameraX = mScrollingMap.getWidthInPixels()
							- Toolkit.getScreenWidth();
				}
				mCameraY = Math.max(0, (mSelectedTileFPY >> 7)
						+ mScrollingMap.getTileHeight()
						* 2
						- halfScreenH);
				if (mCameraY > mScrollingMap.getHeightInPixels()
						- Toolkit.getScreenHeight()) {
					mCameraY = mScrollingMap.getHeightInPixels()
							- Toolkit.getScreenHeight();
				}
			}
			if (keysHandledByShop) {
				resetKeys();
			}
		}

		// Soft keys are read once and cleared. 9 pauses, 5 stops the player and leaves scrolling,
		// 15 leaves the level, 42 opens the inventory, 39 and 13 replay or quit the quick game, 43
		// and 2 confirm the result screen, 44 and 7 go back to play, and 1 closes overlays.
		if (mPressedSK != -1) {
			int tmpSK = mPressedSK;
			resetKeys();
			if (tmpSK == 9) {
				return 1;
			} else if (tmpSK == 5) {
				mPlayer.setState(0);
				if (mGameState == 2) {
					moveCameraToCenterPlayer();
					changeGameState(1);
				}
				playerMove = false;
			} else if (tmpSK == 15) {
				return 2;
			} else if (tmpSK == 42) {
				if (!mCharacterInfo.isCharacterInfoScreenActivated()) {
					mInventory.showHide(true);
				}
			} else if (tmpSK == 39) {
				ret = replayQuickGame();
				if (ret != -1) {
					return ret;
				}
			} else if (tmpSK == 13) {
				if (isQuickGame()) {
					if (getGameState() == 7) {
						mInfoBox = null;
						return 3;
					}
				}
			} else if (tmpSK == 43
					|| tmpSK == 2) {
				mInfoBox = null;
				changeGameState(7);
			} else if (tmpSK == 44
					|| tmpSK == 7) {
				mInfoBox = null;
				changeGameState(1);
			} else if (tmpSK == 1) {
				if (mArtifactScreen.getArtifactScreenPhase() == 2) {
					mArtifactScreen
							.setArtifactScreenPhase(3);
				}
				if (mShowMineStatus) {
					closeMineStatus();
					mUpdateSoftKeys = true;
				}
				if (mGameState == 5) {
					changeGameState(6);
				}
			}
		}

		switch (mGameState) {
		case 1:
		case 10:
			if (mShowMineStatus) {
				if ((mKeys & 0x10) != 0
						|| (mKeyPresses & 0x10) != 0
					) {
					mKeyPresses &= ~0x10;
					
					closeMineStatus();
					mUpdateSoftKeys = true;
					Game.smDemoTimerEnabled = true;
				}
				resetKeys();
				return 0;
			}
			// While a tutorial runs, only the keys it allows get through.
			if (mCurrentTutorial != -1) {
				mKeys &= mTutorialKeys[mCurrentTutorial];
				mKeyPresses &= mTutorialKeys[mCurrentTutorial];
			}
			//player movement with key presses
			if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0) {
				mKeyPresses &= ~2;
				doAction(0, 1);
			}
			if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0) {
				mKeyPresses &= ~1;
				doAction(0, 3);
			}
			if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0) {
				mKeyPresses &= ~4;
				doAction(0, 0);
			}
			if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0) {
				mKeyPresses &= ~8;
				doAction(0, 2);
			}
			// The action key moves the artifact screen on, stops the player in state 2, or enters
			// the shop on a shop tile.
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;
				if (mArtifactScreen.getArtifactScreenPhase() == 2) {
					mArtifactScreen
							.setArtifactScreenPhase(3);
				} else {
					if (mPlayer.getState() == 2) {
						mPlayer.move(-1, null);
					} else {
						// standing on a shop tile enters the shop
						int tileType = mPlayer.getTileTypeWereStandingOn();
						if (tileType == 12
								|| tileType == 13
								|| tileType == 14
								|| tileType == 26
								|| tileType == 27
								|| tileType == 28) {
							changeGameState(3);
						}
					}
				}
				mKeys = 0;
			}
			break;
		case 2:
			if (mShowMineStatus) {
				if ((mKeys & 0x10) != 0
						|| (mKeyPresses & 0x10) != 0
					) {
					mKeyPresses &= ~0x10;
					
					closeMineStatus();
					mUpdateSoftKeys = true;
					Game.smDemoTimerEnabled = true;
				}
				resetKeys();
				return 0;
			}
			scrollTheMap(eventTime);
			break;
		case 5: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;
				changeGameState(6);
			}
		}
			break;
		// On the result screen, the action key replays the quick game or returns 2 to leave.
		case 7: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;
				ret = replayQuickGame();
				if (ret == -1) {
					ret = 2;
				}
				return ret;
			}
		}
			break;
		// State 12 continues playing and state 14 goes to the result screen. Both close the choice
		// box.
		case 12: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;

				mInfoBox = null;
				changeGameState(1);
			}
		}
			break;
		case 14: {
			if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {
				mKeyPresses &= ~0x10;

				mInfoBox = null;
				changeGameState(7);
			}
		}
			break;
		default:
			if (mShowMineStatus) {
				if ((mKeys & 0x10) != 0
						|| (mKeyPresses & 0x10) != 0
					) {
					mKeyPresses &= ~0x10;
					
					closeMineStatus();
					mUpdateSoftKeys = true;
					Game.smDemoTimerEnabled = true;
				}
				resetKeys();
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Moves the milestone count by one step per call: back one if the money fell below the last
	 * reached milestone (disappear animation), or forward if the next one is reached (appear
	 * animation). Further milestones already covered by mMoney are then skipped without an
	 * animation.
	 */
	private void updateMilestones() {
		if (isQuickGame()) {
			return;
		}
		if (mCurrentGoldMilestone > 0
				&& mGoldMilestoneValues[mCurrentGoldMilestone - 1] > mMoneyToReach) {
			mCurrentGoldMilestone--;
			mGoldMilestoneStarTime[mCurrentGoldMilestone] = -1;
		} else if (mCurrentGoldMilestone < mGoldMilestoneValues.length
				&& mGoldMilestoneValues[mCurrentGoldMilestone] <= mMoneyToReach) {
			mGoldMilestoneStarTime[mCurrentGoldMilestone] = 1;
			mCurrentGoldMilestone++;
			while (mCurrentGoldMilestone < mGoldMilestoneValues.length
					&& mGoldMilestoneValues[mCurrentGoldMilestone] <= mMoney) {
				mCurrentGoldMilestone++;
			}
		}
	}

	/**
	 * Once the box animation ends, applies the chosen effect once and then runs the text panel and
	 * its closing. When the closing animation finishes, play resumes.
	 */
	private void updatePandoraBox(int eventTime) {
		mPandoraBoxGood.logicUpdate(eventTime);
		mPandoraBoxBad.logicUpdate(eventTime);
		if (mPandoraBoxGood.isFinishedAnimation()) {
			if (mPandoraType != -1) {
				//apply pandora powers here
				switch (mPandoraType) {
				case 0: {
					startShake(3000, 1000);
					mCollapses.checkNewCollapses(
								mScrollingMap,
								30,
								mPlayer.getTileX(),
								mPlayer.getTileY(),
								mPandoraJinxedTurnsLeft > 0
							);
					} break;
				case 1: {
					mScrollingMap.memoryLapse(mPlayer.getTileIndex());
					} break;
				// Gold sense starts only from walking play. In state 10 the type stays 2, and
				// logicUpdate keeps calling this method in state 1 while the type is not -1, so
				// gold sense starts once play resumes.
				case 2: {
					if (getGameState() == 1) {
						mPandoraType = -1;
						changeGameState(13);
						return;
					}
					} break;
				// The jewel is worth 5000, shown as a particle and counted up on the HUD.
				case 3: {
					mParticles.add(
								12,
								mPlayer.getX(),
								mPlayer.getY() - mPlayer.getHeight() / 2,
								5000
							);
					mMoneyToReach += 5000;
					mHudMoneyTimer = 1;
					} break;
				// A free day adds a whole day, shown as 40 turns.
				case 5: {
					mParticles.add(
								13,
								mPlayer.getX(),
								mPlayer.getY() - mPlayer.getHeight() * 3 / 4,
								40
							);
					mDaysLeft++;
					} break;
				default: break;
				}
				if (mPandoraType != 2) {
					mPandoraType = -1;
				}
			}
			mPandoraBoxPanelOpen.logicUpdate(eventTime);
			// The ticker time is held at 0 until the panel has opened, so the text starts at the
			// right edge.
			if (!mPandoraBoxPanelOpen.isFinishedAnimation()) {
				mStateTimer = 0;
			}
			// drawPandoraBox makes the timer negative once the text has gone. It is then pinned at
			// the minimum so it cannot count back up past 0 while the closing panel plays.
			if (mStateTimer < 0) {
				mStateTimer = Integer.MIN_VALUE;
				mPandoraBoxPanelClose.logicUpdate(eventTime);
				if (mPandoraBoxPanelClose.isFinishedAnimation()) {
					changeGameState(1);
				}
			}
		}
	}

	/**
	 * Reveals hidden tiles one at a time: 12 for the prospector map, 3 for gold sense. The camera
	 * visits each tile, waits 200 ms between reveals and finally returns to the player. The first
	 * call picks the tiles, and later calls step through them.
	 */
	private void updateProspectorMap(int eventTime) {
		//mRevealTileCounter counts the revealed tiles;
		//once it is larger than the mRevealTileArray length the camera returns to the player
		if (mRevealTileArray == null) {
			mRevealTileCounter = 0;
			mRevealTileTimer = 0;
			mRevealTileArray = new int[getGameState() == 13 ? 3
					: 12];
			// Each picked tile is revealed and then hidden again, which leaves them covered so the
			// later steps can uncover them one by one.
			for (byte i = 0; i < mRevealTileArray.length; i++) {
				mRevealTileArray[i] = mScrollingMap
						.getProspectorMapTile(
								getGameState() == 13,
								mPlayer.getTileX(), mPlayer.getTileY());
				mScrollingMap
						.revealFogOfWarArea(mRevealTileArray[i]
								% mScrollingMap.getLevelWidth(),
								mRevealTileArray[i]
										/ mScrollingMap.getLevelWidth(), 1, 1);
			}
			for (byte i = 0; i < mRevealTileArray.length; i++) {
				mScrollingMap
						.hideFogOfWarArea(mRevealTileArray[i]
								% mScrollingMap.getLevelWidth(),
								mRevealTileArray[i]
										/ mScrollingMap.getLevelWidth(), 1, 1);
			}
			// When the first pick is -1, no tile was found, and the reveal ends at once.
			if (mRevealTileArray[0] > -1) {
				int destX = mRevealTileArray[mRevealTileCounter]
						% mScrollingMap.getLevelWidth()
						* mScrollingMap.getTileHeight()
						- (Toolkit.getScreenWidth() >> 1);
				int destY = mRevealTileArray[mRevealTileCounter]
						/ mScrollingMap.getLevelWidth()
						* mScrollingMap.getTileWidth()
						- (Toolkit.getScreenHeight() >> 1);
				if (destX < 0) {
					destX = 0;
				} else
					if (destX > mScrollingMap.getWidthInPixels()
							- Toolkit.getScreenWidth()) {
						destX = mScrollingMap.getWidthInPixels()
								- Toolkit.getScreenWidth();
					}
				if (destY < 0) {
					destY = 0;
				} else
					if (destY > mScrollingMap.getHeightInPixels()
							- Toolkit.getScreenHeight()) {
						destY = mScrollingMap.getHeightInPixels()
								- Toolkit.getScreenHeight();
					}
				moveCameraTo(destX, destY);
			} else {
				mShop.setBoughtItem(-1);
				mRevealTileArray = null;
				if (getGameState() == 13) {
					changeGameState(1);
				}
			}
		} else {
			if (mRevealTileTimer > 0) {
				mRevealTileTimer -= eventTime;
				if (mRevealTileTimer < 0) {
					mRevealTileTimer = 0;
				} else { //don't allow movement and scroll before time is up
					return;
				}
			}
			// After the last tile, the counter is past the array length. Once the camera is back
			// with the player, the reveal ends and gold sense returns to play.
			if (mRevealTileCounter > mRevealTileArray.length) {
				//revealing tiles cycle completed, move camera back to player
				if (mCameraDestX == -1 && mCameraDestY == -1) {
					if (getGameState() == 13) {
						changeGameState(1);
					} else {
						mShop.setBoughtItem(-1);
						mRevealTileCounter = 0;
					}
					mRevealTileArray = null;
				} else {
					updateCamera(eventTime);
				}
			} else {
				if (mCameraDestX == -1 && mCameraDestY == -1) {
					int x = mRevealTileArray[mRevealTileCounter]
							% mScrollingMap.getLevelWidth();
					int y = mRevealTileArray[mRevealTileCounter]
							/ mScrollingMap.getLevelWidth();
					mScrollingMap.revealFogOfWarArea(x, y, 1, 1);
					mRevealTileTimer = 200;
					mRevealTileCounter++;
					// An index of -1 or the end of the array ends the sequence, and the camera
					// target becomes the player's tile.
					if (mRevealTileCounter >= mRevealTileArray.length
							|| mRevealTileArray[mRevealTileCounter] <= -1) {
						mRevealTileCounter = mRevealTileArray.length + 1;
						moveCameraTo(
									mPlayer.getTileX()
											* 80,
									mPlayer.getTileY()
											* 80
								);
					} else {
						int destX = mRevealTileArray[mRevealTileCounter]
								% mScrollingMap.getLevelWidth()
								* mScrollingMap.getTileHeight()
								- (Toolkit.getScreenWidth() >> 1);
						int destY = mRevealTileArray[mRevealTileCounter]
								/ mScrollingMap.getLevelWidth()
								* mScrollingMap.getTileWidth()
								- (Toolkit.getScreenHeight() >> 1);
						if (destX < 0) {
							destX = 0;
						} else
							if (destX > mScrollingMap.getWidthInPixels()
									- Toolkit.getScreenWidth()) {
								destX = mScrollingMap.getWidthInPixels()
										- Toolkit.getScreenWidth();
							}
						if (destY < 0) {
							destY = 0;
						} else
							if (destY > mScrollingMap.getHeightInPixels()
									- Toolkit.getScreenHeight()) {
								destY = mScrollingMap.getHeightInPixels()
										- Toolkit.getScreenHeight();
							}
						moveCameraTo(destX, destY);
					}
				} else {
					updateCamera(eventTime);
				}
			}
		}
	}

	/**
	 * Counts down the quick game time when no overlay or inventory is open, blinks the multiplier
	 * and rewards checkpoints. When the time runs out it records the best score and requests the
	 * result screen.
	 */
	private void updateQuickGame(int eventTime, boolean calculateCheckPoint) {
		if (isQuickGame() && getGameState() != 11) {
			if (!mInventory.isOpen()
					&& (mCharacterInfo == null || !mCharacterInfo
							.isCharacterInfoScreenActivated())
					&& getGameState() != 5
					&& getGameState() != 7
					&& !mShowMineStatus) {
				mQuickGameTime -= eventTime;
			}
			if (mQuickGameScoreMultiplierShowTime >= 0) {
				mQuickGameScoreMultiplierShowTime += eventTime;
				if (mQuickGameScoreMultiplierShowTime > 3000) {
					mQuickGameScoreMultiplierShowTime = -1;
				}
			}
			mQuickGameCheckPointUnActivated.logicUpdate(eventTime);
			mQuickGameCheckPointActivated.logicUpdate(eventTime);
			// a check point every 10 levels of depth
			if (calculateCheckPoint
					&& getQuickGameMapDepth() == ((mNumberOfCheckPointsPassed + 1) * 10) + 1) {
				int reward = 25000
						- (mNumberOfCheckPointsPassed * 1500);
				mNumberOfCheckPointsPassed++;
				mQuickGameScoreMultiplierShowTime = 0;
				if (reward > 0) {
					mQuickGameTime += reward;
					mParticles.add(
								16,
								mPlayer.getX(),
								mPlayer.getY() - mPlayer.getHeight() / 2,
								reward / 1000
							);
				}
			}
			if (mQuickGameTime <= 0) {
				mInventory.reset();
				if (mQuickGameScore > Game.smQuickGameBestDepth) {
					Game.smQuickGameBestDepth = mQuickGameScore;
					mQuickGameBestScore = true;
				}
				changeGameState(7);
			}
		}
	}

	/**
	 * Rebuilds the soft keys for the current state. The character info screen sets its own keys
	 * afterwards, so they win while it shows.
	 */
	private void updateSoftKeys() {
		Toolkit.removeAllSoftKeys();
		switch (mGameState) {
		case 0:
		case 2:
			if (mShowMineStatus) {
				Toolkit.setSoftKey(1, 0);
			} else {
				Toolkit.setSoftKey(5, 3);
			}
			break;
		case 1:
			if (mArtifactScreen.getArtifactScreenPhase() == 2) {
				Toolkit.setSoftKey(1, 1);
				break;
			}
			if (mShowMineStatus) {
				Toolkit.setSoftKey(1, 0);
			} else {
				Toolkit.setSoftKey(9, 0);
				if (!mInventory.isEmpty()) {
					Toolkit.setSoftKey(42, 0);
				}
			}
			break;
		case 3:
		case 4:
			mShop.setSoftKeys();
			break;
		case 5:
			Toolkit.setSoftKey(1, 0);
			break;
		case 6:
			break;
		case 7:
			if (isQuickGame()) {
				Toolkit.setSoftKey(39, 0);
				Toolkit.setSoftKey(13, 0);
			} else {
				Toolkit.setSoftKey(15, 0);
			}
			break;
		case 11:
		case 12:
		case 14:
			Toolkit.setSoftKey(2, 0);
			Toolkit.setSoftKey(7, 0);
			break;
		default:
			if (mShowMineStatus) {
				Toolkit.setSoftKey(1, 0);
			}
		}
		if (mCharacterInfo != null) {
			mCharacterInfo.setSoftKeys();
		}
		mUpdateBackground = true;
	}

	// quick game

	// trapped miners

	// screen shake and camera

	// supply box animation

	// walking destination

	private void updateTextBox(int updateTimer) {
		// Drops the box once its state reaches 0, and refreshes the soft keys on every call while
		// a box exists.
		if (mTextBox != null) {
			mTextBox.logicUpdate(updateTimer);

			if (mTextBox.getState() == 0) {
				mTextBox = null;
			}
			updateSoftKeys();
		}
	}

	/**
	 * Waits until no character info screen is queued, so a rescue reward follows the dialog that
	 * announced it. It then pays the reward, pays the bonus once the last miner is found, and
	 * looks for a miner on the player's tile.
	 */
	private void updateTrappedMiners(int updateTimer) {
		if (mTrappedMiners.length == 0 || !mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
			return;
		}

		boolean playerNearMiner = false;

		if (mRescuedTrappedMinerIndex > -1) {
			mMoneyToReach += 2000;
			mHudMoneyTimer = 1;

			// A rescue reveals the area starting 3 tiles up and left of the player, 6 tiles wide
			// and 6 tiles high.
			mScrollingMap.revealFogOfWarArea(mPlayer.getTileX() - 3, mPlayer.getTileY() - 3, 6, 6);

			mRescuedTrappedMinerIndex = -1;

			mParticles.add(12, mPlayer.getX(), mPlayer.getY() - mPlayer.getHeight() / 2, 2000);

			// true while at least one miner is still trapped
			boolean isAllRescued = false;
			for (int i = 0; i < mTrappedMiners.length; i++) {
				if (mTrappedMiners[i][2] == 0) {
					isAllRescued = true;
					playerNearMiner = true;
					break;
				}
			}

			if (!isAllRescued) {
				bonusGoalAchieved(2);
			}

		}

		// Finding a miner only marks it and opens its dialog. The reward is paid on a later call,
		// once that dialog has closed.
		for (byte i = 0; i < mTrappedMiners.length; i++) {
			if (mTrappedMiners[i][2] == 0) {
				playerNearMiner = true;
				if (mPlayer.getTileX() == mTrappedMiners[i][0] && mPlayer.getTileY() == mTrappedMiners[i][1]) {
					mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(78), 2);
					mTrappedMiners[i][2] = 1;
					mRescuedTrappedMinerIndex = i;
					break;
				}
			}
		}

		if (playerNearMiner) {
			mTrappedMinerSprite.logicUpdate(updateTimer);
		}

	}

	/**
	 * Advances the marker animation and ends the tutorial pause after 2000 ms.
	 */
	private void updateTutorial(int updateTimer) {
		if (mTutorialIndex != null) {
			mTutorialMarker.logicUpdate(updateTimer);

			if (mTutorialPausePlayer >= 0) {
				mTutorialPausePlayer += updateTimer;
				if (mTutorialPausePlayer >= 2000) {
					mTutorialPausePlayer = -1;
				}
			}
		}
	}

	/**
	 * Drops the briefing and status menus and the second star graphic set so their memory can be
	 * freed.
	 */
	public void freeMenuResources() {
		briefLevelMenu = null;
		statusScreenMenu = null;
		mResultScreenStar2Graphic = null;
	}

	/**
	 * Advances the marker sprites and keeps a confirmed walk (state 3) going one step at a time
	 * while the player is idle, or when the player has just arrived and is not in state 2. The
	 * walk ends on the destination tile or when no direction is left.
	 */
	private void updateWalkingDestination(int updateTimer, boolean drawCursor) {

		if (mWalkingDestinationState >= 1) {
			mWalkingDestinationSprite.logicUpdate(updateTimer);
			mWalkingDestinationSpriteConfirm.logicUpdate(updateTimer);
			if (mPlayer.getDiggingTileIndex() == mWalkingDestinationX + mWalkingDestinationY * mScrollingMap.getLevelWidth()) {
				mWalkingDestinationSpriteDisappear.logicUpdate(updateTimer);
			}
		}

		if (mWalkingDestinationState >= 3 && ((drawCursor && mPlayer.getState() != 2) || mPlayer.getState() == 0)) {

			if (mPlayer.getTileX() == mWalkingDestinationX && mPlayer.getTileY() == mWalkingDestinationY) {
				mWalkingDestinationState = 0;
			} else {

				int dir = mShortPath.getWalkingDestinationDirection(mPlayer.getTileX(), mPlayer.getTileY(), mWalkingDestinationX + mScrollingMap.getLevelWidth()
						* mWalkingDestinationY, mScrollingMap);

				if (dir == -1) {
					mWalkingDestinationState = 0;
				} else {

					doAction(0, dir);
				}
			}
		}
	}

	private void updateZoom(int updateTimer) {

	}

	/**
	 * Uses the item picked in the inventory. -1 means none.
	 */
	private void useInventoryItem(int selected) {

		if (selected != -1) {
			// Items 0 to 3 are explosives, placed on the player's tile and blown up straight away.
			// Item 3 does nothing above row 4, the same limit drawInventoryPreview applies.
			if (selected <= 3) {
				if (selected == 3 && playerCurrentYPosition() < 4) {
				} else {

					mDynamites.add(selected, mPlayer.getTileX(), mPlayer.getTileY());
					doAction(18, 1);
				}
			} else if (selected == 4) {

				// A support goes on the left, the player's own and the right tile where each is a
				// tunnel, not inside the shop, not a ladder and not already supported, and it
				// removes any pending collapse there.
				int tileIndex = mPlayer.getTileIndex();
				int tileXleft = tileIndex % mScrollingMap.getLevelWidth();
				int tileY = tileIndex / mScrollingMap.getLevelWidth();

				boolean add = false;

				if (mScrollingMap.isTunnel(tileIndex - 1) && !mScrollingMap.isInsideShopTile(tileXleft - 1, tileY) && !mScrollingMap.isLadder(tileIndex - 1)
						&& mItems.getType(tileIndex - 1) != 0) {

					mItems.add(tileIndex - 1, 0, 0);

					mCollapses.remove(tileIndex - 1);
					add = true;

				}

				if (mScrollingMap.isTunnel(tileIndex) && !mScrollingMap.isInsideShopTile(tileXleft, tileY) && !mScrollingMap.isLadder(tileIndex)
						&& mItems.getType(tileIndex) != 0) {

					mItems.add(tileIndex, 0, 0);
					mCollapses.remove(tileIndex);
					add = true;

				}

				if (mScrollingMap.isTunnel(tileIndex + 1) && !mScrollingMap.isInsideShopTile(tileXleft + 1, tileY) && !mScrollingMap.isLadder(tileIndex + 1)
						&& mItems.getType(tileIndex + 1) != 0) {

					mItems.add(tileIndex + 1, 0, 0);
					mCollapses.remove(tileIndex + 1);
					add = true;

				}

				// nothing could be supported: give the item back
				if (!add) {
					mInventory.add(4, 1);
				}

			} else if (selected == 6) {
				// Item 6 asks whether to leave the level. The answer is handled in state 14.
				showChoiceMenu(1, 14);
			}
		}

	}

	/**
	 * Does nothing in player state 7. Otherwise it drops the destination, and a player walking in
	 * state 2 is stopped with a move of -1.
	 */
	public void cancelWalkingDistance() {
		if (mPlayer.getState() != 7) {
			mWalkingDestinationState = 0;

			if (mPlayer.getState() == 2) {
				mPlayer.move(-1, mCreatures);
			}
		}
	}

	/**
	 * Only records the request, which the next logicUpdate applies. For the result screen the
	 * current state becomes -1 at once, so doDraw paints black instead of the game until then.
	 */
	public void changeGameState(int type) {
		mNextGameState = type;

		if (mNextGameState == 7) {
			mGameState = -1;
		}
	}

	public void closeInventory() {
		if (mInventory.isOpen()) {
			mInventory.closeQuick();
		}
	}

	/**
	 * Called after a pause. A shop that was open is requested again so updateGameState rebuilds
	 * it, and the soft keys and background are refreshed.
	 */
	public void continueGame() {
		if (mGameState == 3) {
			Game.smUpdateMusic = true;
			mGameState = -1;
			mNextGameState = 3;
		}

		resetKeys();

		mUpdateSoftKeys = true;

		mUpdateBackground = true;

		mReturningFromPause = true;

	}

	/**
	 * Paints one frame. State -1 is black, the shops and gold sense draw the shop views, and the
	 * result screen draws the status screen. Every other state draws the map and its layers in
	 * order, with the HUD after them. Overlays, dimming and the fade transition come last, so they
	 * cover everything.
	 */
	public void doDraw(Graphics g) {
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();

		int shakeX = 0;
		int shakeY = 0;

		// While the shake lasts, the drawn offset is jittered by a small random amount each frame.
		if (mScreenShakeDuration > 0) {
			shakeX = Utils.getRandom() % 4 - 2;
			shakeY = Utils.getRandom() % 4 - 2;
		}

		if (mGameState == -1) {
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);

		} else {
			if (mGameState == 3 || mGameState == 4) {

				if (mShop.getShopState() == 1 || mShop.getShopState() == 2) {
					drawShopMineUpgrade(g);
				}

				mShop.doDraw(g);

			} else if (mGameState == 13) {

				drawShopMineUpgrade(g);

			} else if (mGameState == 7) {
				drawStatusScreen(g);
			} else {

				// Only the far edge is clamped here, so a shake at the far edge cannot show past
				// the map.
				int minX = mCameraX + shakeX;
				if (minX >= mScrollingMap.getWidthInPixels() - screenWidth) {
					minX = mScrollingMap.getWidthInPixels() - screenWidth;
				}

				int minY = mCameraY + shakeY;
				if (minY >= mScrollingMap.getHeightInPixels() - screenHeight) {
					minY = mScrollingMap.getHeightInPixels() - screenHeight;
				}

				mScrollingMap.setScrollingOffsets(minX, minY);
				mScrollingMap.drawMap(g, 0, 0);

				drawInventoryPreview(g, minX, minY);

				mDynamites.doDraw(g, mScrollingMap);

				if (!isQuickGame()) {
					mLavaIceGas.doDraw(g, minX, minY, mScrollingMap, mScrollingMap.getFogOfWar());
				}

				drawWalkingDestination(g);

				mPlayer.doDraw(g, minX, minY);

				if (!isQuickGame()) {
					mCollapses.doDraw(g, mScrollingMap);
					drawTrappedMiners(g, minX, minY);
					mCreatures.doDraw(g, minX, minY);
				}

				drawQuickGame(g, minX, minY);
				drawTutorial(g, minX, minY);

				drawHud(g);

				mParticles.doDraw(g, minX, minY);

				drawScrollingArrows(g);

				boolean charInfoClosed = !mCharacterInfo.isCharacterInfoScreenActivated();

				// The inventory bar is hidden while scrolling, on the briefing and result screens,
				// under the choice box and during character dialogs.
				if (mGameState != 2
						&& mGameState != 5
						&& mGameState != 7 && mInfoBox == null
						&& charInfoClosed) {
					mInventory.doDraw(g);
				}

				if (mGameState == 10) {
					drawPandoraBox(g);
				}

				if (mSupplyBoxAnimationState == 1) {
					mSupplyBoxFadeInGraphic.draw(g, screenWidth >> 1, screenHeight >> 1);
				} else if (mSupplyBoxAnimationState == 2) {
					mSupplyBoxFadeOutGraphic.draw(g, screenWidth >> 1, screenHeight >> 1);
				}

			}

			drawFade(g);

			drawTextBox(g);

			if (mGameState == 5) {
				draw_message = true;
				drawLevelBriefing(g);
			} else {
				draw_message = false;
			}

			if (mInfoBox != null) {
				mInfoBox.doDraw(g, (screenWidth - mInfoBox.getWidth()) >> 1, (screenHeight - mInfoBox.getHeight()) >> 1);
			}

			if (mArtifactScreen.getArtifactScreenPhase() == 2) {
				mArtifactScreen.doDraw(g);
			}
			if (mShowMineStatus) {
				draw_message = true;

				drawStatusScreen(g);
			}

			mCharacterInfo.drawCharacterInfoScreen(g);

			drawGameInfo(g);

			if (mGameState == 9
					|| mGameState == 8) {
				// The fade transition covers the screen with an alpha from 0 up to 255 over 500
				// ms, drawn last.
				FlowProcessor.smFadeFxAlpha = (255 * mFadeTimer) / 500;
				FlowProcessor.drawFade(g);
			}
		}

	}

	/**
	 * Previews the selected inventory item around the player once the inventory is fully open. For
	 * explosives it walks the blast tiles as the explosion would and marks each explosive tile
	 * with a red circle. For a support it marks the tiles where one can go. It also moves the
	 * camera to frame the blast.
	 */
	public void drawInventoryPreview(Graphics g, int cameraX, int cameraY) {

		if (mInventory.isCompletelyOpen() && mInventory.getSelectedItem() != -1) {
			int tileSize = 80;
			int xPos = mPlayer.getTileX() * tileSize - cameraX;
			int yPos = mPlayer.getTileY() * tileSize - cameraY;

			// Item 3 gets no preview above row 4, matching useInventoryItem.
			if (mInventory.getSelectedItem() == 3 && playerCurrentYPosition() < 4) {

			} else {

				if (mInventory.getSelectedItem() <= 3) {

					int direction = Dynamite.getExplosionDirectionFromType(mInventory.getSelectedItem());

					int powerToExplode = Tuner.DYNAMITE_POWER[mInventory.getSelectedItem()];
					int tileIndex = mPlayer.getTileIndex();
					boolean down = true;

					int powerToExplodeLeftLeft = 0;

					int currentX = xPos;
					int currentY = yPos;

					// Downward blasts centre the camera (power / 2 + 1) tiles below the player,
					// and upward blasts centre it above the player.
					if (direction == 2) {
						moveCameraToCenterPoint(currentX + cameraX, currentY + ((powerToExplode / 2) + 1) * tileSize + cameraY);
					} else if (direction == 0) {
						moveCameraToCenterPoint(currentX + cameraX, currentY - ((powerToExplode / 2) - 1) * tileSize + cameraY);
					} else if (direction == 3) {
						// Horizontal blasts ask the map how much of the power reaches left. If all
						// of it does, the walk starts one tile left. If none does, the whole blast
						// goes right with one more tile.
						powerToExplodeLeftLeft = mScrollingMap.getLeftPowerOfHorizontalExplosion(mPlayer.getTileX(), mPlayer.getTileY(), powerToExplode);

						Debugger.verbose("powerToExplodeLeftLeft " + powerToExplodeLeftLeft + " power " + powerToExplode);

						int offsetLeft = 0;

						if (powerToExplodeLeftLeft == powerToExplode) {
							offsetLeft = -((powerToExplodeLeftLeft / 2) - 1) * tileSize;

							if (direction == 3) {
								currentX -= tileSize;
								tileIndex--;
							}
						}

						// nothing to blow on the left: the explosion goes right only
						if (powerToExplodeLeftLeft == 0) {
							powerToExplode++;
							offsetLeft = (powerToExplode / 2) * tileSize;
							direction = 1;
						}

						moveCameraToCenterPoint(currentX + offsetLeft + cameraX, currentY + cameraY);

						down = false;
					}

					if (direction == 2) {
						currentY += tileSize;
						tileIndex += mScrollingMap.getLevelWidth();
					} else if (direction == 0) {
						currentY -= tileSize;
						tileIndex -= mScrollingMap.getLevelWidth();
					}

					// Marks one tile per unit of power. The player's own tile is not drawn.
					for (int i = powerToExplode - 1; i >= 0; i--) {

						boolean explosable = mScrollingMap.isExplosableTile(tileIndex, down);

						if (explosable) {

							if (tileIndex != mPlayer.getTileIndex()) {
								g.setColor(255, 0, 0);
								g.fillArc(currentX, currentY, tileSize, tileSize, 0, 800);
							}

							switch (direction) {
							case 2:
								currentY += tileSize;
								tileIndex += mScrollingMap.getLevelWidth();

								break;
							case 0:
								currentY -= tileSize;
								tileIndex -= mScrollingMap.getLevelWidth();
								break;
							// Walking left uses up the left power. When it runs out, the walk
							// jumps to the tile right of the player and continues right.
							case 3:
								currentX -= tileSize;
								tileIndex -= 1;

								powerToExplodeLeftLeft--;

								// left part done: continue right of the player
								if (powerToExplodeLeftLeft < 0) {
									currentX = (mPlayer.getTileX() + 1) * tileSize - cameraX;
									tileIndex = mPlayer.getTileIndex() + 1;
									direction = 1;
								}

								break;
							case 1:
								currentX += tileSize;
								tileIndex += 1;
								break;
							}

							// Stops at the end of the map.
							if (tileIndex >= mScrollingMap.getLevelMapLength()) {
								break;
							}

						} else {
							// A blocked tile on the left skips the rest of the left power and
							// continues right of the player. In the other directions a blocked
							// tile ends the preview.
							if (direction == 3) {

								// blocked on the left: spend the remaining left power and continue right of the player
								while (powerToExplodeLeftLeft > 0) {
									powerToExplodeLeftLeft--;
									i--;
								}

								direction = 1;
								currentX = (mPlayer.getTileX() + 1) * tileSize - cameraX;
								tileIndex = mPlayer.getTileIndex() + 1;

							} else {
								break;
							}
						}
					}

				} else {
					// Support
					if (mInventory.getSelectedItem() == 5) {
					}

					// Applies the same test as useInventoryItem to the three tiles, so the preview
					// matches where a support will go.
					int tileIndex = mPlayer.getTileIndex();
					int tileXleft = tileIndex % mScrollingMap.getLevelWidth();
					int tileY = tileIndex / mScrollingMap.getLevelWidth();

					for (int i = -1; i <= 1; i++) {
						if (mScrollingMap.isTunnel(tileIndex + i) && !mScrollingMap.isInsideShopTile(tileXleft + i, tileY) && !mScrollingMap.isLadder(tileIndex + i)
								&& mItems.getType(tileIndex + i) != 0) {
							mSupportPreview.draw(g, xPos + i * tileSize, yPos);
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the framed text area 10 pixels below y: a filled background, the top and bottom edges
	 * and the sides tiled across it, and the four corners on top.
	 */
	public void drawTextBox3(Graphics g, int x, int y, int width, int height) {
		y += 10;

		g.setColor(0x904C23);
		g.fillRect(x, y, width, height);

		for (int i = x; i < x + width; i += mTextbox3Graphics[0].getWidth()) {
			mTextbox3Graphics[0].draw(g, i, y);
		}

		for (int i = x; i < x + width; i += mTextbox3Graphics[3].getWidth()) {
			mTextbox3Graphics[3].draw(g, i, y + height);
		}

		for (int i = y; i < y + height; i += mTextbox3Graphics[6].getHeight()) {
			mTextbox3Graphics[6].draw(g, x, i);
			mTextbox3Graphics[7].draw(g, x + width, i);
		}

		mTextbox3Graphics[1].draw(g, x, y);
		mTextbox3Graphics[2].draw(g, x + width, y);
		mTextbox3Graphics[4].draw(g, x, y + height);
		mTextbox3Graphics[5].draw(g, x + width, y + height);

	}

	/**
	 * Draws the money bar with the shown money counting towards the real total, the filled part
	 * scaled to the third milestone, an optional highlight for the last moneyDelta, and the three
	 * milestone stars. The scale divides by the third milestone, so nothing is drawn while it is
	 * 0, as in quick games.
	 */
	public void drawMoneyBar(Graphics g, int moneyDelta) {
		drawHudGradient(g);
		int targetMoney = -1;
		if (mGoldMilestoneValues[2] > 0) {
			targetMoney = mMoney;

			// animate the displayed money towards the target
			if (mMoney != mMoneyToReach) {
				if (mHudMoneyTimer == 0) {
					targetMoney = mMoney = mMoneyToReach;
				} else {
					// Interpolates while the count-up runs. Example: 1000 shown, 3000 real and the
					// timer at 250 give 1000 + 2000 * 250 / 500 = 2000. When the timer is back at
					// 0, mMoney takes the real value.
					targetMoney = mMoney + (mMoneyToReach - mMoney) * (mHudMoneyTimer) / 500;
					targetMoney = Math.min(mMoneyToReach, targetMoney);
				}
			}

			mHudMoneyBar.draw(g, 0, 0);
			drawNumber(g, mHudNumbersBig, targetMoney, mHudMoneyBar.getCollisionBox(1).getX(), mHudMoneyBar.getCollisionBox(1).getY(), 20);

			int left = mHudMoneyBar.getCollisionBox(0).getX();
			int top = mHudMoneyBar.getCollisionBox(0).getY();
			int width = mHudMoneyBar.getCollisionBox(0).getWidth();

			// The filled width is proportional to the shown money. Example: a 200 pixel bar, 1500
			// money and a 3000 third milestone give 100 pixels.
			g.setClip(left, top, width * targetMoney / mGoldMilestoneValues[2], Toolkit.getScreenHeight());
			mHudMoneyBarFilled.draw(g, left, top);
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

			if (moneyDelta > 0) {
				int filledWidth = width * targetMoney / mGoldMilestoneValues[2];
				int clipWidth;
				int clipLeft;

				// The highlight covers the last moneyDelta of the filled part, or the whole filled
				// part when the delta is larger than the money.
				if (targetMoney - moneyDelta > 0) {
					clipWidth = width * moneyDelta / mGoldMilestoneValues[2];
					clipLeft = filledWidth - clipWidth + left;
				} else {
					clipWidth = filledWidth;
					clipLeft = left;
				}

				g.setClip(clipLeft, top, clipWidth, Toolkit.getScreenHeight());
				mHudMoneyBarExpences.draw(g, left, top);
				g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			}

			// Stars sit at each milestone's place along the bar, so the third one is at the right
			// end.
			int yGoals = (top + mHudMoneyBar.getCollisionBox(0).getHeight()) >> 1;
			for (int i = 0; i < 3; i++) {
				if (mGoldMilestoneStarTime[i] >= 0) {
					mHudGoalAppear.draw(g, mGoldMilestoneValues[i] * width / mGoldMilestoneValues[2] + left, yGoals,
							mGoldMilestoneStarTime[i]);
				} else {
					mHudGoalDisappear.draw(g, mGoldMilestoneValues[i] * width / mGoldMilestoneValues[2] + left, yGoals,
							-mGoldMilestoneStarTime[i]);
				}
			}

		}
	}

	public int getCurrentLevel() {
		return mCurrentLevel;
	}

	public int getQuickGameScore() {
		return mQuickGameScore;
	}

	public int getGameState() {
		return mGameState;
	}

	public int getLoadingCount() {
		int loadingCount = 18;
		return loadingCount;
	}

	public void enableCheats() {
		mCheatsEnabled = true;

	}

    /**
     * Builds a level in steps 0 to 6, which must be called in order. Step 0 sets the level and the
     * first state, 1 and 2 load the tile manager and level data, 3 loads the tiles, 4 makes the
     * map, 5 reads the layers and 6 sets up items, turns, inventory, player, camera and creatures.
     */
    public void initLevel(final int level, int step)  {

		if (step == 0) {
			Profiler.start(4);
			fogOfWarInfos = null;
			// State -1 draws black while loading, and the briefing or, for the quick game, the
			// startup screen is already requested.
			mGameState = -1;

			Debugger.verbose("*** initLevel ***");

			mCurrentLevel = level;

            mShowMineStatus = false;

            if(isQuickGame()) {
                changeGameState(6);
            } else {
                changeGameState(5);
            }

			dataProvider = new ToolkitDataProvider();
			Profiler.start(4);
			Profiler.start(12);
		} else if (step == 1) {
			tileManager = new TileManager(2293808, dataProvider);
			Profiler.start(12);
			Profiler.start(13);
		} else if (step == 2) {
			// Load the minemap.
			smLevel = new LevelMine(Tuner.LEVELS[level], dataProvider, tileManager);
		} else if (step == 3) {
			Profiler.start(13);
			Profiler.start(5);

			// Load every tile of every tile set.
			for (int i = tileManager.getNumberOfTileSets() - 1; i >= 0; i--) {
				TileSet ts = tileManager.getTileSet(i);

				for (int j = ts.size() - 1; j >= 0; j--) {
					Tile obj = ts.getTile(j);
					if (obj != null) {
						obj.load(dataProvider);
					}
				}
			}

			Profiler.start(5);
			Profiler.start(6);

		} else if (step == 4) {
            int bkg;

            if (isQuickGame()) {
                // The quick game picks one of three backgrounds at random. Other levels use their
                // own.
                bkg = Utils.getRandom() % 3;
            } else {
                bkg = smLevel.getBackground();
            }

            mScrollingMap = new ScrollingMap(bkg);

            int screenWidth = Toolkit.getScreenWidth();
            int screenHeight = Toolkit.getScreenHeight();

            mScrollingMap.setupBackBuffer(screenWidth, screenHeight);

			mScrollingMap.setTileManager(tileManager);

		} else if (step == 5) {
            mCameraX = 0;
            mCameraY = 0;
            moveCameraTo(-1, -1);

			Profiler.start(6);
			Profiler.start(7);

            mPandoraAllowedEffects = new boolean[8];
            // Effect numbers match the PANDORA_BOX_* constants, for example earthquake 0, free day
            // 5 and sale 4.
            mPandoraAllowedEffects[0] = smLevel.getPandoraboxEarthquake();
            mPandoraAllowedEffects[5] = smLevel.getPandoraboxTimelyRecovery();
            mPandoraAllowedEffects[2] = smLevel.getPandoraboxGoldSense();
            mPandoraAllowedEffects[3] = smLevel.getPandoraboxJewel();
            mPandoraAllowedEffects[1] = smLevel.getPandoraboxMemoryLapse();
            mPandoraAllowedEffects[7] = smLevel.getPandoraboxJinxed();
            mPandoraAllowedEffects[6] = smLevel.getPandoraboxPriceHike();
            mPandoraAllowedEffects[4] = smLevel.getPandoraboxSale();

            LayerLink[] layers = smLevel.getLayers();

			levelWidth = 0;
			levelHeight = 0;

            // get foreground dimensions as those are the original, valid dimensions
            for(int l = 0; l < layers.length; l++) {

				// Size comes from the foreground layer. When several exist, the last one wins.
				LayerLink current = layers[l];
				if(current != null && current.getType() == 1) {
					LayerForegroundTiles ft = current.getLayerForegroundTiles();
					levelWidth = ft.getWidth();
					levelHeight = ft.getHeight();
				}
            }

            oldLayerWidth = levelWidth;

            // if it is quick game, get it 20 times deeper, but not wider
            if(isQuickGame()) {
                // Only the quick game grows, 20 times deeper but not wider.
                levelHeight *= 20;
            }

            // If narrow mine set min width in order to take full screen w
            if(levelWidth * 80 < Toolkit.getScreenWidth()) {
                // Narrow mines are widened to one column more than fits on the screen. Example: a
                // 480 pixel screen needs 7 columns.
                levelWidth = Toolkit.getScreenWidth() / 80 + 1;
            }
            
			smSpendMoneyInShop = 0;
			mScrollingMap.setMapSize(levelWidth, levelHeight);

			mItems = Items.getInstance();
            mItems.init(mScrollingMap);

            mCollapses = null;

            // dummy non-null instance
            mTrappedMiners = new int[0][0];

            mArtifactFound = false;
            mMineDepthReached = false;

			mArtifactScreen.setArtifactScreenPhase(0);

            // Fill artifact screen data
            for(byte m = 0; m < Tuner.ARTIFACT_LEVELS.length; m++) {
                if(Tuner.ARTIFACT_LEVELS[m] == mCurrentLevel) {
                    mArtifactScreen.initialize();
                    break;
                }
            }

            mSupplyBoxAnimationState = 0;

            initTutorials();

			Profiler.start(7);
			Profiler.start(8);

			// Now load all Layers. The order can be arbitrary.
            for(int l = 0; l < layers.length; l++) {

				LayerLink current = layers[l];

				if(current == null)
					continue;

				switch(current.getType()) {
				case 1: {
					LayerForegroundTiles curLayer = current.getLayerForegroundTiles();
					Tile[] foregroundTiles = curLayer.getTiles();
					int w = curLayer.getWidth();
					int h = curLayer.getHeight();

                    if(isQuickGame()) {

                        // if the original width is smaller than new width, extend it
                        if(oldLayerWidth != levelWidth) {
                            // Widening centres the authored columns and fills the margins on both
                            // sides with the first tile of the same row. Example: 5 columns
                            // widened to 7 put the original in columns 1 to 5 and copies in 0 and
                            // 6.
                            Tile[] oldTiles = foregroundTiles;
                            foregroundTiles = new Tile[levelWidth * levelHeight];

                            for(int y = 0; y < h; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    foregroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                        }
                        w = levelWidth;

                        // load tiles only for the special width and 20 times height
                        Tile[] largeForegroundTiles = new Tile[w * h * 20];

                        // copy predefined free space at the top
                        for(int y = 0; y < h; y++) {
                            for (int x = 0; x < w; x++) {
                                largeForegroundTiles[y * w + x] = foregroundTiles[y * w + x];
                            }
                        }

                        // fill the rest with copies of the second-to-last row
                        for(int y = h; y < h * 20; y++) {
                            for (int x = 0; x < w; x++) {
                                largeForegroundTiles[y * w + x] = foregroundTiles[(h-2) * w + x];
                            }
                        }

                        // disregard the normal layer rules. We want to generate it randomly
                        for (int y = h; y < h * 20; y+=5) {

                            // keep number of pieces that exists in this stratum
                            int[] arrTypeCount = new int[8];
                            // Every 5 rows form a stratum. The Tuner table gives, per stratum, how
                            // many pieces of each kind k to place.
                            int stratumNum = (y - h) / 5;

                            for(int k = 0; k < Tuner.QUICK_GAME_ROCK_NUMBER_IN_ZONES[stratumNum].length; k++) {

                                // put f.e. all necessary boulders
                                while(arrTypeCount[k] < Tuner.QUICK_GAME_ROCK_NUMBER_IN_ZONES[stratumNum][k]) {
                                    // Picks a random column from 1 to width - 2 and a random row
                                    // inside the stratum. Picks past the map end still count, so
                                    // the loop always ends.
                                    int placeToPut = (Utils.getRandom() % (levelWidth - 2)) + 1 + (y +
                                            (Utils.getRandom() % 5)) * w;

                                    if(placeToPut >= largeForegroundTiles.length) {
                                        arrTypeCount[k]++;
                                        continue;
                                    }

                                    // horizontal rows of boulders
                                    if(k == 4 || k == 7) {

                                        // Kinds 4 and 7 place a row of 2 to 5 tiles going left,
                                        // moved so it fits inside the authored columns, and each
                                        // of its tiles is cleared from the foreground. Kind 7 then
                                        // puts a tile copied from authored row 2 at its left end.
                                        int length = Math.max(Utils.getRandom() % 6, 2);
                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep the whole row inside the original mine area
                                        while(bottomLeftX - length < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX + length >= (levelWidth - oldLayerWidth) / 2
                                                + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }

                                        for(; length > 0 && bottomLeftX > (levelWidth - oldLayerWidth) / 2; length--) {
                                            mScrollingMap.replaceTile(placeToPut, 8, ScrollingMap.DONT_REPLACE, false, false);
                                            largeForegroundTiles[placeToPut] = null;
                                            placeToPut--;
                                        }

                                        if(k == 7) {
                                            largeForegroundTiles[placeToPut + 1]
                                                    = foregroundTiles[(levelWidth - oldLayerWidth) / 2 + 1
                                                    + (2 * levelWidth)];
                                        }
                                    }
                                    // vertical columns of boulders
                                    else if(k == 5) {

                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep inside the original mine area
                                        while(bottomLeftX < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX >= (levelWidth - oldLayerWidth) / 2 + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }

                                        // Kind 5 clears a column of 2 to 5 tiles going up from the
                                        // picked tile.
                                        for(int height = Math.max(Utils.getRandom() % 6, 2); height > 0; height--) {
                                            mScrollingMap.replaceTile(placeToPut, 8, ScrollingMap.DONT_REPLACE, false, false);
                                            largeForegroundTiles[placeToPut] = null;
                                            placeToPut -= w;
                                        }
                                    }
                                    // relict
                                    else if(k == 6) {

                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep inside the original mine area
                                        while(bottomLeftX < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX >= (levelWidth - oldLayerWidth) / 2 + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }
                                        // Kind 6 is placed only where the background tile is type
                                        // 30, copied from authored row 2.
                                        if(mScrollingMap.getBackgroundTileType(placeToPut) == 30) {
                                            // place just in the line of dirt layer
                                            largeForegroundTiles[placeToPut]
                                                    = foregroundTiles[(levelWidth - oldLayerWidth) / 2
                                                    + (2 * levelWidth)];
                                        }
                                    }
                                    // everything else on foreground
                                    else {

                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep inside the original mine area
                                        while(bottomLeftX < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX >= (levelWidth - oldLayerWidth) / 2 + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }

                                        // Any other kind copies the tile at column offset + k from
                                        // authored row 0 or 1, chosen at random.
                                        largeForegroundTiles[placeToPut]
                                                = foregroundTiles[(levelWidth - oldLayerWidth) / 2 + k
                                                + (Utils.getRandom() % 2) * levelWidth];
                                    }
                                    arrTypeCount[k]++;
                                }
                            }
                        }

                        mScrollingMap.setTilesForeground(largeForegroundTiles);
                    } else {
                        // is the original width is less than area size, extend it also in the original maps
                        if(foregroundTiles.length < levelWidth * levelHeight) {
                            Tile[] oldTiles = foregroundTiles;
                            foregroundTiles = new Tile[levelWidth*levelHeight];

                            for(int y = 0; y < levelHeight; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    foregroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                        }
                        mScrollingMap.setTilesForeground(foregroundTiles);
                    }
				}
				break;

				case 0: {
					LayerGround curLayer = current.getLayerGround();
					Tile[] backgroundTiles = curLayer.getTiles();
					int w = curLayer.getWidth();
					int h = curLayer.getHeight();

                    if(isQuickGame()) {

                        // if the original width is smaller than new width, extend it
                        if(oldLayerWidth != levelWidth) {
                            Tile[] oldTiles = backgroundTiles;
                            backgroundTiles = new Tile[levelWidth * levelHeight];

                            for(int y = 0; y < h; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    backgroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                            w = levelWidth;
                        }

                        // load tiles only for the special width and 20 times height
                        Tile[] largeBackgroundTiles = new Tile[w * h * 20];

                        // copy predefined at the top
                        for(int y = 0; y < h; y++) {
                            for (int x = 0; x < w; x++) {
                                largeBackgroundTiles[y * w + x] = backgroundTiles[y * w + x];
                            }
                        }

                        // fill the rest with copies of the second-to-last row
                        for(int y = h; y < h * 20; y++) {
                            for(int x = 0; x < w; x++) {
                                largeBackgroundTiles[y * w + x] = backgroundTiles[(h-2) * w + x];
                            }
                        }

                        mScrollingMap.setTilesBackground(largeBackgroundTiles);
                    } else {
                        if(backgroundTiles.length < levelWidth * levelHeight) {
                            Tile[] oldTiles = backgroundTiles;
                            backgroundTiles = new Tile[levelWidth*levelHeight];

                            for(int y = 0; y < levelHeight; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    backgroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                        }

                        mScrollingMap.setTilesBackground(backgroundTiles);
                    }
                }
				break;

				case 3: {
					LayerCollapses tmpLayerCollapses = current.getLayerCollapses();
					// Authored collapse data is shifted by the same column offset as the widened
					// map.
					mCollapses = new Collapses(levelWidth, levelHeight, tmpLayerCollapses.getObjects(),
							tmpLayerCollapses.getShallowGravelTunnel(), tmpLayerCollapses.getMediumGravelTunnel(),
							tmpLayerCollapses.getDeepGravelTunnel(), tmpLayerCollapses.getLightRockAboveTunnel(),
							tmpLayerCollapses.getMediumRockAboveTunnel(), tmpLayerCollapses.getHeavyRockAboveTunnel(), (levelWidth - oldLayerWidth) / 2);
				}
				break;

				case 6: {
					Debugger.verbose("============ LAYER_TYPE_FOGOFWAR ==========");
					fogOfWarInfos = current.getLayerFogofwar().getObjects();
				}
				break;

				case 7: {
					mRescuedTrappedMinerIndex = -1;
					ObjectLinkTrappedminers[] trappedMiners = current.getLayerTrappedminers().getObjects();
					if (trappedMiners != null) {
						mTrappedMiners = new int[trappedMiners.length][3];
						for (byte i = 0; i < mTrappedMiners.length; i++) {
							byte[] location = trappedMiners[i].getObjectTrappedMiner().getLocation();
							// Miner positions are shifted by the widening offset and all start as
							// not found.
							mTrappedMiners[i][0] = location[0] + (levelWidth - oldLayerWidth) / 2;
							mTrappedMiners[i][1] = location[1];
							mTrappedMiners[i][2] = 0;
						}
					}
				}
				break;

				case 8: {
					Debugger.verbose("============ LAYER_TYPE_TUTORIAL ==========");
					ObjectLinkTutorial[] tutorials = current.getLayerTutorial().getObjects();
					initTutorials(tutorials, (levelWidth - oldLayerWidth) / 2);
				}
				break;

				default:
				break;
				}
			}

			Profiler.start(8);
			Profiler.start(9);
		} else if (step == 6) {
			// Levels without a collapses layer get an empty set, because logicUpdate and the
			// drawing use mCollapses every frame.
			if (mCollapses == null) {
				mCollapses = new Collapses(levelWidth, levelHeight, null, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, 0);
			}

			mLavaIceGas.reset();

            setItems();

            quickGameInit();

            mDaysLeft = smLevel.getDays();

            // The first day starts full with 40 turns.
            mTurnsLeft = 40;
            mStaminaWarningCounter = Tuner.STAMINA_WARNING_PERCENTAGES.length;

			// The actions turn cost is reloaded from the level data every time a map loads.

			if (mActionsTurnCost == null) {
				mActionsTurnCost = new int[19];
			}
			
            mActionsTurnCost[0] = smLevel.getTurnCostMove();
            mActionsTurnCost[1] = smLevel.getTurnCostMoveItems();
            mActionsTurnCost[2] = smLevel.getTurnCostLadder();
            mActionsTurnCost[3] = smLevel.getTurnCostElevator();
            mActionsTurnCost[4] = smLevel.getTurnCostDigGoldTiny();
            mActionsTurnCost[5] = smLevel.getTurnCostDigGoldSmall();
            mActionsTurnCost[6] = smLevel.getTurnCostDigGoldMedium();
            mActionsTurnCost[7] = smLevel.getTurnCostDigGoldModerate();
            mActionsTurnCost[8] = smLevel.getTurnCostDigGoldLarge();
            mActionsTurnCost[9] = smLevel.getTurnCostDigGoldBig();
            mActionsTurnCost[10] = smLevel.getTurnCostDigGoldHuge();
            mActionsTurnCost[11] = smLevel.getTurnCostDigDiamondsSmall();
            mActionsTurnCost[12] = smLevel.getTurnCostDigDiamondsLarge();
            mActionsTurnCost[13] = smLevel.getTurnCostMineRockSmall();
            mActionsTurnCost[14] = smLevel.getTurnCostMineRockMedium();
            mActionsTurnCost[15] = smLevel.getTurnCostMineRockLarge();
            mActionsTurnCost[16] = smLevel.getTurnCostMineRockGravel();
            mActionsTurnCost[17] = smLevel.getTurnCostBuyItem();
            mActionsTurnCost[18] = smLevel.getTurnCostUseExplosive();

			// define inventory
			mInventory.reset();

			Profiler.start(9);
			Profiler.start(10);

            // The quick game starts with three items of type 2, and items 1 and 0 are added with a
            // count of 0.
            if(isQuickGame()) {
                mInventory.add(2, 3);
                mInventory.add(1, 0);
                mInventory.add(0, 0);
            } else {
                mInventory.add(2, smLevel.getInventoryBurrowCharge());
                mInventory.add(3, smLevel.getInventoryTowerCharge());
                mInventory.add(1, smLevel.getInventoryMoleBlast());
                mInventory.add(4, smLevel.getInventorySupport());
                mInventory.add(0, smLevel.getInventoryTunnelBlast());
            }
            
            mPlayer = new Player(mScrollingMap, isQuickGame());
            mPlayer.setGoldSenseLevel(mCurrentLevel);

            // player starting location
            byte[] location = smLevel.getStartLocation();
            // The start tile is shifted by the widening offset like every other authored position.
            mPlayer.setInTile(location[0] + (levelWidth - oldLayerWidth) / 2, location[1]);

            mParticles.resetAll();

            mParticles.setWindowSize(0, 0, Toolkit.getScreenWidth()*4, 320);

			Profiler.start(10);
			Profiler.start(11);

			// finish map creation with the fog of war data
			mScrollingMap.endCreation(fogOfWarInfos, mPlayer.getTileIndex(), (levelWidth - oldLayerWidth) / 2);

			Profiler.start(11);
			Profiler.start(12);

            // cover everything below row 10 with fog of war
            if(isQuickGame()) {
                // In the quick game everything from row 10 down starts hidden, and then the area
                // around the player is opened.
                mScrollingMap.hideFogOfWarArea(0, 10, levelWidth, levelHeight);
                mScrollingMap.updateFogOfWar(mPlayer.getTileIndex());
            }

            mShortPath = new ShortPath(levelWidth, levelHeight);
            // Centres the camera on the player within the map before the first frame.
            if(mPlayer.getX() > Toolkit.getScreenWidth() >> 1) {
                mCameraX = Math.min(mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth(),
                        mPlayer.getX() - (Toolkit.getScreenWidth() >> 1));
            }
            else if(mPlayer.getX() < Toolkit.getScreenWidth() >> 1) {
                mCameraX = Math.max(0, mPlayer.getX() - (Toolkit.getScreenWidth() >> 1));
            }

			if(mPlayer.getY() > Toolkit.getScreenHeight() >> 1) {
                mCameraY = Math.min(mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight(),
                        mPlayer.getY() - (Toolkit.getScreenHeight() >> 1));
            }
            else if(mPlayer.getY() < Toolkit.getScreenHeight() >> 1) {
                mCameraY = Math.max(0, mPlayer.getY() - (Toolkit.getScreenHeight() >> 1));
            }

            mCreatures = new Creatures(smLevel.getCreatureBatAmount(), mScrollingMap);
			mCreatureCreationTimer = 0;

            removeAllGameInfos();
            if (!mReturningFromPause) {
                mCharacterInfo.uninstallCharacterInfoScreen();
            }

            if(!isQuickGame()) {
                mScrollingMap.setEffectGlittering(-1);
            }
            // reset() runs last because it reads smLevel and mTrappedMiners, which were set in the
            // steps before.
            reset();
            Profiler.start(12);
            mReturningFromPause = false;

			// Marks loading as done and drops the loaders, which are only needed while building.
			smLoadingOver = true;
			dataProvider = null;
			tileManager = null;
		}
    }

    // Gameplay

    // Input

    // Status

    public void initTextBox3Graphics() {
        // Loads the frame pieces once. The order matches the TEXTBOX3_* indices that drawTextBox3
        // uses.
        if (mTextbox3Graphics != null) {
            return;
        }
        mTextbox3Graphics = new SpriteObject[]{
                ResourceManager.getAnimation(393223),
                ResourceManager.getAnimation(393224),
                ResourceManager.getAnimation(393225),
                ResourceManager.getAnimation(393219),
                ResourceManager.getAnimation(393220),
                ResourceManager.getAnimation(393218),
                ResourceManager.getAnimation(393221),
                ResourceManager.getAnimation(393217)
        };
    }

    public boolean isArtefactScreenActivated() {
        // Any phase other than 0 means the artifact screen is in use.
        if (mArtifactScreen != null) {
            if (mArtifactScreen.getArtifactScreenPhase() != 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isCharacterTalking() {
        return mCharacterInfo.isCharacterInfoScreenActivated();
    }

    /**
     * Gives the key to the first overlay that wants it, then turns game actions into key mask
     * bits. Type 0 is a press, 1 a release and 3 a soft key. During the Pandora box keys are
     * ignored, unless the status screen is open.
     */
    public void keyEventOccurred(int key, int type) {
        Profiler.keyEvent(key);

        if (textBoxKeyEventOccurred(key, type)) {
            return;
        }

        if (mGameState == 10 && !mShowMineStatus) {
            return;
        }

        if (mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.keyEventOccurred(key, type);
        } else if (mGameState == 3 || mGameState == 4) {
            mShop.keyEventOccurred(key, type);
        } else if (mGameState == 12) {
            if (mInfoBox != null) {
                mInfoBox.keyEventOccurred(key, type);
            }
        } else {
            if (mShowMineStatus) {
                if (statusScreenMenu != null) {
                    statusScreenMenu.keyEventOccurred(key, type);
                }
            }
        }

        if (type == 0 || type == 1) {
            int keyCode = 0;

            // Game actions 9, 11, 13 and 15 become up, left, right and down, and 12 becomes the
            // action key. 8, 10, 14 and 16 are cheats that only work when cheats are enabled.
            switch (Toolkit.getToolkitGameAction(key)) {
                case 7:
                    break;
                case 8:
                    // Cheat: add five of each inventory item
                    if (Game.isCheatEnabled()) {
                        mInventory.add(2, 5);
                        mInventory.add(3, 5);
                        mInventory.add(0, 5);
                        mInventory.add(1, 5);
                        resetKeys();
                    }
                    break;
                case 9:
                    keyCode = 4;
                    break;
                case 10:
                    // Cheat: extra turns
                    if (Game.isCheatEnabled()) {
                        mTurnsLeft += 100;
                        resetKeys();
                    }
                    break;
                case 11:
                    keyCode = 1;
                    break;
                case 12:
                    keyCode = 16;
                    break;
                case 13:
                    keyCode = 2;
                    break;
                case 14:
                    // Cheat: fill the gold bag
                    if (Game.isCheatEnabled()) {
                        mPlayer.addGoldInGoldBag();
                        ScrollingMap.mReDrawMap = true;
                        resetKeys();
                    }
                    break;
                case 15:
                    keyCode = 8;
                    break;
                // The cheat sets the real money to the third milestone, finds this level's
                // artifact if it has not been found yet, and spends every remaining turn, which
                // ends the level.
                case 16:
                    // Cheat: reach all goals, find the level's artifact and end the level
                    if (Game.isCheatEnabled() && type == 1) {
                        mMoney = 100000;
                        mMoneyToReach = smLevel.getGoalGoldMilestone3();
                        Game.smLevelStars[mCurrentLevel] = 0xFFFFFFFF;

                        for (byte i = 0; i < Tuner.ARTIFACT_LEVELS.length; i++) {
                            if ((Tuner.ARTIFACT_LEVELS[i] == mCurrentLevel) && Game.smLevelArtifacts[i] == 0) {
                                mArtifactFound = true;
                                bonusGoalAchieved(3);
                                Game.smLevelArtifacts[i] = 1;
                                Game.smArtifactsFound++;
                                removeAllGameInfos();
                                Game.smSaveGameProgress = true;

                                if (Game.smArtifactsFound >= Tuner.ARTIFACT_LEVELS.length) {
                                    Game.smLevelStates[30] = 3; // all artifacts found
                                }
                                mArtifactScreen.showArtifactScreen(false);
                                break;
                            }
                        }
                        decreaseTurnLeft(mDaysLeft * 40 + mTurnsLeft);
                        resetKeys();
                    }
                    break;
                default:
                    break;
            }

            // Accumulate keys (bitmask)
            if (type == 0) {
                mKeys |= keyCode;
                mKeyPresses |= keyCode;
            } else {
                mKeys &= ~keyCode;
            }
        } else if (type == 3 && mWalkingDestinationState != 1) {
            mPressedSK = key;
        }
    }

    /**
     * Creates one engine part per call. The inventory is created only once, and the character info
     * is kept on return from pause, so their state survives.
     */
    public void load(int what) {
        switch (what) {
            case 0:
                if (mInventory == null) {
                    mInventory = new Inventory();
                }
                break;
            case 1:
                mDynamites = new Dynamite();
                break;
            case 2:
                mShop = new Shop();
                break;
            case 3:
                if (!mReturningFromPause) {
                    mCharacterInfo = new CharacterInfo();
                }
                break;
            case 4:
                mLavaIceGas = LavaIceGas.getInstance();
                break;
            case 5:
                mParticles = new ParticleSystem(0);
                break;
            case 6:
                initGraphics();
                break;
            default:
                break;
        }
    }

    public void loadTexts() {
        if (mInventory != null) {
            mInventory.loadTexts();
        }
    }

    public int logicUpdate(int delta) {
        // Saved first so playerCurrentYPosition is current for everything this frame does.
        playerYvalue = mPlayer.getTileY();

        // Another class asked for player movement to be reset. The flag is cleared once it has
        // been handled.
        if(IconButton.ResetPlayerMovment)
        {
            mPlayer.setState(0);
            GameEngine.this.cancelWalkingDistance();
            IconButton.ResetPlayerMovment = false;

        }

        // align the player's x position with its tile column
        if(mWalkingDestinationState == 0 && mPlayer.getState() != Player.STATE_WALK && mPlayer.getTileX() < 25) {
            // Only while no walking destination is set, the player is not under way (the walk
            // tells its direction from its x before the frame) and the column is below 25. The x is
            // snapped to the table value, each entry 80 apart: column 0 gives 40 and column 3
            // gives 280.
            newXposition = tileXValue[mPlayer.getTileX()];
            if (mPlayer.getX() != newXposition) {
                mPlayer.setPosition(newXposition, mPlayer.getY());
            }
        }

        logicDeltaTime = delta;

        // A pending state change is the only thing done on that frame, so the new state starts
        // clean on the next frame.
        if (mNextGameState != -1) {
            updateGameState();
            return 0;
        }

        if (mUpdateSoftKeys) {
            updateSoftKeys();
            mUpdateSoftKeys = false;
        }

        // Short frames are added together until 16 ms have passed, and one step is capped at 333
        // ms. Example: three calls of 10 ms return twice, then run once with 30.
        mUpdateTimer += delta;

        if (mUpdateTimer < 16) {
            return 0;
        }

        if (mUpdateTimer > 333) {
            mUpdateTimer = 333;
        }

        delta = mUpdateTimer;
        mUpdateTimer = 0;

        updateDemoTimer();

        // With the status screen open, only input is handled and the game is paused.
        if (mShowMineStatus) {
            updateKeys(delta);
            return 0;
        }

        mStateTimer += delta;

        if(mGameState == 3 || mGameState == 4) {

            int event = mShop.logicUpdate(delta);
            // In the shop, the real money follows the shop's money so purchases show on the HUD.
            if(mGameState == 3 && mMoneyToReach != mShop.getMoney())
            {
                mHudMoneyTimer = 1;
                mMoneyToReach = mShop.getMoney();
            }
            if(event == 2) {
                changeGameState(1);
            }

            int boughtItem = mShop.getBoughtItem();

            if(boughtItem != -1)
            {
                // The prospector map runs on its own until done, with only input handled besides
                // it.
                if(boughtItem == 7)
                {

                        updateProspectorMap(delta);
                        updateKeys(delta);
                        return 0;

                }
                else if(boughtItem == 8)
                {

                        // The depth map reveals the chosen 4x4 area at once.
                        mScrollingMap.revealFogOfWarArea(mSelectedTileX, mSelectedTileY, 4, 4);

                }
                else if(boughtItem == 9)
                {
                    // A rumor adds 20 turns and shows the rumor text.
                    mTurnsLeft += 20;
                    mHudTurnsMeter.setAnimation(0, 0, true);
                    mCharacterInfo.setCharacterInfoScreen(mShop.getRumorText(), 1);
                }
                else if(boughtItem == 10) {
                    mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(142), 1);
                }

                mShop.setBoughtItem(-1);
            }

            updateMilestones();
            updateHud(delta);

        } else if(mGameState == 6) {
            if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
                changeGameState(1);
            } else {
                changeGameState(1);
            }
        } else if(mGameState == 12) {
            mInfoBox.logicUpdate(delta);
        } else if(mGameState == 7) {

            // Counts the gold on the result screen up over 1000 ms. Totals under 1000 rise by one
            // per ms. Larger ones rise in proportion. Example: 5000 at 400 ms shows 2000.
            if(mResultScreenTimer < 1000)
            {
                mResultScreenTimer += delta;
                if(mLevelGoalValues[0][2] < 1000)
                {
                    mLevelGoalValues[0][1] += delta;
                }
                else
                {
                    mLevelGoalValues[0][1] = mResultScreenTimer * mLevelGoalValues[0][2] / (1000);
                }
                if(mLevelGoalValues[0][1] > mLevelGoalValues[0][2])
                {
                    mLevelGoalValues[0][1] = mLevelGoalValues[0][2];
                }

                mLevelGoalGoldString = Utils.getMoneyToString(mLevelGoalValues[0][1], true);
                if(mLevelStars > 0)
                {
                    // Stars start at even steps over the second. Example: 3 stars start one every
                    // 333 ms.
                    mLevelStarsCounter = mResultScreenTimer / (1000 / mLevelStars);
                }
                else if(!isQuickGame())
                {
                    // A failed level shows a random failure text on the frame the count-up timer
                    // reaches 1000.
                    if(mResultScreenTimer >= 1000)
                    {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.RESULT_SCREEN_FAIL_TEXTS[Utils.getRandom() % Tuner.RESULT_SCREEN_FAIL_TEXTS.length]), 0);
                    }
                }
            }

            if(mLevelStars > 0)
            {
                mResultScreenGraphics[5].logicUpdate(delta);
                if(mResultScreenGraphics[5].isFinishedAnimation()) {
                    mResultScreenGraphics[5].setAnimationFrame(0);
                }
            }
            else
            {
                mResultScreenGraphics[6].logicUpdate(delta);
                if(mResultScreenGraphics[6].isFinishedAnimation()) {
                    mResultScreenGraphics[6].setAnimationFrame(0);
                }
            }

            // Each started star animates up to its last frame and stays there.
            for(byte i = 0;i < mResultScreenStarGraphicTimers.length;i++)
            {
                if(i < mLevelStarsCounter)
                {
                    if(mResultScreenStarGraphicTimers[i] < mResultScreenStarGraphic.getAnimationLength() - 1)
                    {
                        mResultScreenStarGraphicTimers[i] += delta;
                        if(mResultScreenStarGraphicTimers[i] > mResultScreenStarGraphic.getAnimationLength() - 1) {
                            mResultScreenStarGraphicTimers[i] = mResultScreenStarGraphic.getAnimationLength() - 1;
                        }
                    }
                }
            }
        } else {
            if(mGameState == 13) {
                updateProspectorMap(delta);
                return 0;
            }

            if(mGameState == 2) {
                mScrollingArrowUp.logicUpdate(delta);
                mScrollingArrowRight.logicUpdate(delta);
                mScrollingArrowDown.logicUpdate(delta);
                mScrollingArrowLeft.logicUpdate(delta);
                if(mPressingScrollingArrowUp) {
                    mScrollingArrowUpPressed.logicUpdate(delta);
                }
                if(mPressingScrollingArrowDown) {
                    mScrollingArrowDownPressed.logicUpdate(delta);
                }
                if(mPressingScrollingArrowRight) {
                    mScrollingArrowRightPressed.logicUpdate(delta);
                }
                if(mPressingScrollingArrowLeft) {
                    mScrollingArrowLeftPressed.logicUpdate(delta);
                }
            } else if(mGameState == 1) {
                if(mPandoraType != -1) {
                    updatePandoraBox(delta);
                }

                cashMoneyFromBackPack();
                updateTrappedMiners(delta);

                if(mPlayer.getMoneyFromDiamonds() > 0) {
                    mMoneyToReach += mPlayer.getMoneyFromDiamonds();
                    mHudMoneyTimer = 1;
                    mPlayer.resetMoneyFromDiamond();
                }

                if(mInventory.isCompletelyOpen()) {
                    //if support is fully opened, update hud touch point
                    mSupportPreview.logicUpdate(delta);
                }
            } else if(mGameState == 8) {
                mFadeTimer += delta;
                if(mFadeTimer >= 500) {
                    if(goalExists(4)) {
                        byte[] startLocation = smLevel.getStartLocation();
                        mPlayer.setInTile(startLocation[0] + (GameEngine.this.levelWidth - oldLayerWidth) / 2,startLocation[1]);
                        mPlayer.setVisible(true);
                    } else {
                        putPlayerInFrontOfShop();
                    }
                    GameEngine.this.moveCameraToCenterPlayerInstant();
                    changeGameState(9);
                }
            } else if(mGameState == 9) {
                mFadeTimer -= delta;
                if(mFadeTimer <= 0) {
                    changeGameState(1);

                    //reveal message as player returns
                    if(mCharacterInfoNextTid == 69) {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(mCharacterInfoNextTid), 0);
                    } else {
                        mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(mCharacterInfoNextTid), 1);
                    }
                    decreaseTurnLeft(20);

                    //subtract a fixed penalty from the accumulated money
                    mMoneyToReach = Math.max(0, mMoneyToReach - 4000);
                    mHudMoneyTimer = 1;
                    mInventory.setAvailability(true);
                    cashMoneyFromBackPack();
                }
            } else if(mGameState == 10) {
                updatePandoraBox(delta);
            }

            // Updates shared by all play states. The player's update returns 101 to enter the
            // shop, which ends the frame.
            updateZoom(delta);
            updateCamera(delta);
            updateHud(delta);

            //calculate direction and also handle miner interaction(shops, items etc.)
            if(mPlayer.logicUpdate(delta, mParticles, mCreatures) == 101) {
                changeGameState(3);
                return 0;
            }

            // Digging costs reported by the player are charged here, which is how doAction's
            // digging moves get counted.
            int spent = mPlayer.getDiggingCost();
            if(spent > 0) {
                countTurns(spent);
            }

            // When the player keeps digging the walking destination tile, it stops once all the
            // gold is out, or (outside the quick game) once the tile is no longer solid. Otherwise
            // it keeps stepping in its direction.
            if(mPlayer.tryToKeepDigging()) {
                //digging in the same direction we walk
                boolean digOrWalk = (mWalkingDestinationX + mWalkingDestinationY * mScrollingMap.getLevelWidth()) == mPlayer.getDiggingTileIndex();
                if(digOrWalk)
                {
                    if(mPlayer.doWeHaveToStopDiggingBecauseWeGotAllTheGold() || ((!isQuickGame()) &&  (!mPlayer.isDiggingTileSolid())))
                    {
                        GameEngine.this.cancelWalkingDistance();
                    }
                    else {
                        doAction(0, mPlayer.getDirection());
                    }
                }
                else
                {
                    doAction(0, mPlayer.getDirection());
                }
            }

            // Reaching a row above 4 pays the surface bonus once and also cancels the end-level
            // choice.
            if(!mSurfaceReached && mPlayer.getTileY() < 4) {
                mShowEndLevelChoice = false;
                mSurfaceReached = true;
                bonusGoalAchieved(4);
            }

            if(mPlayer.hasGoldBagBeenJustTotallyFilled()) {
                mHudBackpackClose.setAnimation(0, 1, true);
            }

            // Each quick game reward is 1250 times (checkpoints passed + 1). Example: after 2
            // checkpoints it is 3750.
            if(mPlayer.needToAddSeconds()) {
                mQuickGameScore += (mNumberOfCheckPointsPassed + 1) * 1250;
                mParticles.add(12, mPlayer.getX(), mPlayer.getY() - mPlayer.getHeight() * 3 / 4, (mNumberOfCheckPointsPassed + 1) * 1250);
            }

            boolean arrivedAtDestination = mPlayer.arrivedAtDestination();
            // The walk stops on the next tutorial's tile so the tutorial can start there.
            if(GameEngine.this.mCurrentTutorial != -1 && GameEngine.this.mCurrentTutorial < GameEngine.this.mTutorialIndex.length - 1 && arrivedAtDestination && mPlayer.getTileIndex() == GameEngine.this.mTutorialIndex[GameEngine.this.mCurrentTutorial + 1]) {
                GameEngine.this.cancelWalkingDistance();
            }

            updateWalkingDestination(delta, arrivedAtDestination);
            mShortPath.logicUpdate(delta, mWalkingDestinationX + mWalkingDestinationY * mScrollingMap.getLevelWidth(), arrivedAtDestination, mPlayer.getTileIndex(), mPlayer.getState());

            if(!isQuickGame()) {
                // The tile under the player's point is checked: type 53 leads to the accident fade
                // with text 69, and background type 57 with text 66.
                int tmp_tileInX = mPlayer.getX() / mScrollingMap.getTileWidth();
                int tmp_tileInY = mPlayer.getY() / mScrollingMap.getTileHeight();
                int i = tmp_tileInX;
                int j = tmp_tileInY;
                if(mScrollingMap.getTileType(i, j) == 53) {
                    backToShopFade(69);
                } else if(mScrollingMap.getBackgroundTileType(i + j * mScrollingMap.getLevelWidth()) == 57) {
                    backToShopFade(66);
                }

                // Creature collisions are checked against the whole tile after a full map update
                // while the player is idle. Otherwise they are checked during the move.
                boolean updateFullMap = mCreatures.logicUpdate(delta);
                if(updateFullMap) {
                    if(mPlayer.getState() == 0) {
                        if(mCreatures.isCollisionInTile(mPlayer, false)) {
                            hurtPlayer(1000);
                        }
                    }
                } else if(!arrivedAtDestination) {
                    if(mCreatures.isCollisionInTile(mPlayer, true)) {
                        hurtPlayer(1000);
                    }
                }

                updateCreatureCreationTimer(delta);

                updateFullMap = mLavaIceGas.logicUpdate(delta, mScrollingMap, mParticles);
                if(updateFullMap) {
                    mCreatures.killCreatures(mScrollingMap);
                }

                mItems.logicUpdate(delta);
            }

            centerMap();
            mScrollingMap.logicUpdate(delta, mParticles, mCreatures);

            // The particle system is told whether the top visible row is still at the surface.
            boolean isEarth = mScrollingMap.getTopTileYToShow() <= 4;
            int particleEvent = mParticles.logicUpdate(delta, isEarth);

            // A gold particle that reached the backpack adds a chunk, unless cashing has turned
            // that off.
            if(particleEvent == 15) {
                if(mAddMoneyInBackPackWhenParticleDies) {
                    mPlayer.addGoldInGoldBag();
                }
            }

            updateDiggedTileEvent();

            // A collapse that leaves the player inside solid rock starts the accident fade and
            // closes the inventory.
            boolean updateFullMap = mCollapses.logicUpdate(delta, mScrollingMap, mLavaIceGas);
            if((!isQuickGame()) && (updateFullMap)) {
                mCreatures.killCreatures(mScrollingMap);

                if(mScrollingMap.isSolidTile(mPlayer.getTileIndex())) {
                    //show death screen
                    if(goalExists(4)) {
                        backToShopFade(69);
                    } else {
                        backToShopFade(66);
                    }

                    if(mInventory.isOpen()) {
                        mInventory.showHide(true);
                    }
                }
            }

            updateQuickGame(delta, arrivedAtDestination);

            // Arriving on a tile is one turn of position checks: depth, fog, lava, tutorials and
            // creatures. After them the one-hit-per-turn guard is cleared.
            if(arrivedAtDestination) {
                //player arrived at new tile or has not moved from the last time and a new turn has come... update fog of war
                mScrollingMap.setMineDepth(mPlayer.getTileY());
                mScrollingMap.updateFogOfWar(mPlayer.getTileIndex());
                checkLavaCollision();
                startTutorial(mPlayer.getTileIndex());

                if(mCreatures.isCollisionInTile(mPlayer, false)) {
                    hurtPlayer(1000);
                }

                mPlayerHurtThisTurn = false;
            }

            if(mInventory.logicUpdate(delta) == 1) {
                updateSoftKeys();
            }

            updateMilestones();

            //give some time to character info screen to reveal all the non info elements
            if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
                if(mSupplyBoxAnimationState == 1) {
                    mSupplyBoxFadeInGraphic.logicUpdate(delta);
                    if(mSupplyBoxFadeInGraphic.isFinishedAnimation()) {
                        mSupplyBoxAnimationState = 2;
                        changeGameState(4);
                        mSupplyBoxFadeInGraphic.setAnimationFrame(0);
                    }
                } else if(mSupplyBoxAnimationState == 2) {
                    mSupplyBoxFadeOutGraphic.logicUpdate(delta);
                    if(mSupplyBoxFadeOutGraphic.isFinishedAnimation()) {
                        mSupplyBoxAnimationState = 0;
                        mSupplyBoxFadeOutGraphic.setAnimationFrame(0);
                    }
                }
            }
        }

        updateTutorial(delta);

        // Queued character info screens update before the artifact screen, which only runs once
        // the queue is empty.
        if(!mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
            mCharacterInfo.updateCharacterInfoScreen(delta);
            if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
                mUpdateSoftKeys = true;
            }
        } else if(mCharacterInfo.isCharacterInfoScreenStackEmpty()) {
            if(mArtifactScreen.getArtifactScreenPhase() == 1) {
                mUpdateSoftKeys = true;
            }
            if(mArtifactScreen.logicUpdate(delta) == 2) {
                mUpdateSoftKeys = true;
                Game.smUpdateMusic = true;
                if(Game.smMineStatusInterrutped) {
                    Game.smMineStatusInterrutped = false;
                    Game.smMusicReset = true;
                }
                // The result screen is requested here when the turns ran out while the artifact
                // screen was showing, since newDay skips it during that time.
                if(mDaysLeft * 40 + mTurnsLeft <= 0) {
                    changeGameState(7);
                }
            }
        }

        updateGameInfoText(delta);
        updateTextBox(delta);

        // A character dialog closes an open inventory.
        if(mCharacterInfo.isCharacterInfoScreenActivated() && mInventory.isOpen()) {
            mInventory.closeQuick();
        }

        if(mScreenShakeDuration > 0) {
            mScreenShakeDuration -= delta;
        }

        // Input is handled last, on the state this frame produced, and its event code is what the
        // caller receives.
        return updateKeys(delta);
    }

    public void playGame() {
        mUpdateSoftKeys = true;
    }

    /**
     * Returns the pixel x of column i from tileXValue, which is 40 + 80 * i.
     */
    public int playerPositionUpdate(int i) {
        return tileXValue[i];
    }


    // HUD
    //--TOP HUD

    //--MINI MAP

    // GAME MACHINE STATES

    // PLAYER

    // MAIN

    // INFORMATION BOX

    // TEXT INFORMATION BOX

    // INVENTORY

    // PLAYER INFO (C)

    // SHOP

    // CHARACTER AND MONSTER MOVEMENT

    // QUICK GAME STUFF

    // SCROLLING PLAY  (SPRITES)

    //Screen shake

    // Pointer event types: 0 = pressed, 1 = released, 2 = dragged
    public void pointerEventOccurred(int x, int y, int type) {
        // Pointer events go to the first layer that wants them: the shop (except while picking the
        // depth map area), a character dialog, the choice box and then a text box. Only after
        // those does the game handle the touch.
        if ((mGameState == 3 || mGameState == 4)
                && !(mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated())
                && mShop.getShopState() != 1) {
            mShop.pointerEventOccurred(x, y, type);
            return;
        }
        if (mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.pointerEventOccurred(x, y, type);
            return;
        }
        if (mInfoBox != null) {
            mInfoBox.pointerEventOccurred(x, y, type);
            return;
        }
        if (mTextBox != null) {
            mTextBox.pointerEventOccurred(x, y, type);
            return;
        }
        int screenXSize = Toolkit.getScreenWidth();
        int screenYSize = Toolkit.getScreenHeight();

        // A press while another press is still down starts dragging the map. Releasing after such
        // a drag requests walking play and records the time.
        if (getGameState() != 1 && getGameState() != 2) {
            firstPressed = false;
            secondPressed = false;
        } else if (type == 0) {
            if (firstPressed == true) {
                // second press: the user starts dragging the map
                secondPressed = true;
                if (mWalkingDestinationState != 0) {
                    cancelWalkingDistance();
                }
                previousMapDragX = x;
                previousMapDragY = y;
                mDragX = x;
                mDragY = y;
                return;
            }
            firstPressed = true;
            secondPressed = false;
        } else if (type == 1) {
            //forget about arrows in this position
            resetKeys();
            if (secondPressed == true) { //user has hit twice to drag the map
                secondPressed = false;
                firstPressed = false;
                changeGameState(1);
                timeSinceMapScrollingState = System.currentTimeMillis();
                return;
            }
            firstPressed = false;
            secondPressed = false;
        }

        if (type == 0) {
            // A press while a walking destination is set only cancels it.
            mTouchNumberPixelsDragged = 0;
            if (mWalkingDestinationState != 0) {
                cancelWalkingDistance();
                return;
            }

            mTouchPressed = true;       // ignore release events until a press event is seen.
            mTouchDidWeDrag = false;
            mDragX = x;
            mDragY = y;
        }
        if (mTouchPressed) {
            if (type == 1) {
                mTouchPressed = false;
            } else if (type == 2) {
                // Counts the pixels dragged since the press; past a tile's width the touch is a
                // drag (or, within 300 ms, a swipe) for setWalkingDestination.
                mTouchNumberPixelsDragged += Math.abs(x - mDragX) + Math.abs(y - mDragY);
                mDragX = x;
                mDragY = y;
                mTouchDidWeDrag = mTouchNumberPixelsDragged > 80;
            }

            if (!mPlayer.pointerEventOccurred(x, y, type)) { // <-- the player has purposefully ignored the event. (ie. player has just used (dropped) an item) So shouldn't scroll for next item etc...

                if (mWalkingDestinationState == 1 || mShowMineStatus || !mInventory.isOpen()) {
                    if (getGameState() == 1 && !mShowMineStatus && !mCharacterInfo.isCharacterInfoScreenActivated()) {

                        // A touch outside the inventory button area, or any touch while the
                        // inventory is open or empty, goes to the map. Otherwise it opens the
                        // inventory.
                        if (mInventory.isOpen() || x >= 0 + mInventory.getWidth() || y <= (screenYSize - (0 + mInventory.getHeight())) || y >= screenYSize || mInventory.isEmpty() || mShowMineStatus || mArtifactScreen.getArtifactScreenPhase() == 2) {
                            // Not if clicking in inventory area OR off the bottom of the screen AND we have something in our inventory...
                            if (!isQuickGame() && isMouseOverBackpack(x, y)) {
                                if (type == 1) {
                                    goToShop();
                                }
                                return;
                            }
                            //Ignore click on soft key area(OS is handling) and outside of the screen
                            if (x <= 0 || x >= screenXSize || y <= (screenYSize - Toolkit.getSoftKeyAreaHeight()) || y >= screenYSize || type == 1) {
                                setWalkingDestination(type, x, y);
                            }
                        } else {
                            mInventory.showHide(true);
                            return;
                        }
                    } else if (mGameState == 2 || mShop.getShopState() == 1) {
                        if (type == 1) {
                            resetKeys(); //release arows
                        } else if (type == 0) {
                            // In map scrolling or depth map picking, a press on an arrow, with a
                            // margin of 10 to 20 pixels, sets its key bit, and a release clears
                            // all of them.
                            if (x > -mScrollingArrowLeft.getPivotX() - 10 && x < -mScrollingArrowLeft.getPivotX() + mScrollingArrowLeft.getWidth() + 10 && y > (screenYSize / 2 - mScrollingArrowLeft.getHeight() - 10) && y < (screenYSize / 2 + mScrollingArrowLeft.getHeight() + 10)) {
                                mKeys |= 0x01;
                            }
                            if (x < screenXSize && x > (screenXSize - mScrollingArrowRight.getWidth() - 10) && y > (screenYSize / 2 - mScrollingArrowRight.getHeight()) && y < (screenYSize / 2 + mScrollingArrowRight.getHeight())) {
                                mKeys |= 0x02;
                            }
                            if (x > (screenXSize - mScrollingArrowUp.getWidth()) / 2 - 10 && x < (screenXSize + mScrollingArrowUp.getWidth()) / 2 + 10 && y > -mScrollingArrowUp.getPivotY() - 10 && y < -mScrollingArrowUp.getPivotY() + mScrollingArrowUp.getHeight() + 10) {
                                mKeys |= 0x04;
                            }
                            if (x > (screenXSize - mScrollingArrowDown.getWidth()) / 2 - 20 && x < (screenXSize + mScrollingArrowDown.getWidth()) / 2 + 20 && y < screenYSize && y > screenYSize - mScrollingArrowDown.getHeight() - 20) {
                                mKeys |= 0x08;
                            }
                        }
                    }
                    if (!isQuickGame() && mGameState == 1) {
                        // Tapping the camera icon below the turns meter stops the player and, on
                        // release, switches between walking play and map scrolling.
                        if (x > screenXSize - mCamera.getWidth() * 2 && x < screenXSize && y > mHudTurnsMeter.getHeight() + mHudNumbersBig.getHeight() && y < mHudTurnsMeter.getHeight() + mHudNumbersBig.getHeight() + mCamera.getHeight() * 2 && !mInventory.isOpen() && (mCharacterInfo == null || !mCharacterInfo.isCharacterInfoScreenActivated()) && !mShowMineStatus && (getGameState() == 1 || getGameState() == 2)) {
                            mPlayer.setState(0);
                            cancelWalkingDistance();
                            if (type == 1) {
                                if (mGameState == 1) {
                                    changeGameState(2);
                                } else {
                                    moveCameraToCenterPlayer();
                                    changeGameState(1);
                                }
                            }
                        }
                    } else if (isQuickGame() && mGameState == 1) {
                        // The quick game places the camera icon below the score icon.
                        if (x > screenXSize - mCamera.getWidth() * 2 && x < screenXSize && y > mQuickGameScoreIcon.getHeight() + mHudNumbersBig.getHeight() && y < mQuickGameScoreIcon.getHeight() + mHudNumbersBig.getHeight() + mCamera.getHeight() * 2 && !mInventory.isOpen() && (mCharacterInfo == null || !mCharacterInfo.isCharacterInfoScreenActivated()) && !mShowMineStatus && (getGameState() == 1 || getGameState() == 2)) {
                            mPlayer.setState(0);
                            cancelWalkingDistance();
                            playerMove = true;
                            if (type == 1) {
                                if (mGameState == 1) {
                                    changeGameState(2);
                                } else {
                                    moveCameraToCenterPlayer();
                                    changeGameState(1);
                                }
                            }
                        }
                    }
                } else {
                    int inventoryHit = mInventory.pointerEventOccurred(x, y, type);
                    // With the inventory open, a release above the inventory closes it. Other
                    // touches use the item the inventory reports.
                    if (type == 1 && y < screenYSize - mInventory.getHeight()) {
                        mInventory.showHide(true);
                    } else {
                        useInventoryItem(inventoryHit);
                    }
                }
            }
        }
    }

    /**
     * @return the mQuickGameIntroShown
     */
    public boolean quickGameIsIntroShown() {
        return mQuickGameIntroShown;
    }

    /**
     * @param pShown the mQuickGameIntroShown to set
     */
    public void quickGameSetIntroShown(boolean pShown) {
        this.mQuickGameIntroShown = pShown;
    }

    public void revealAllProspectorMapTiles() {
        // Ends a running reveal at once: every picked tile is uncovered and the reveal state is
        // cleared.
        if (mRevealTileArray != null) {
            for (byte i = 0; i < mRevealTileArray.length; i++) {
                mScrollingMap.revealFogOfWarArea(mRevealTileArray[i] % mScrollingMap.getLevelWidth(), mRevealTileArray[i] / mScrollingMap.getLevelWidth(), 1, 1);
            }
            mRevealTileCounter = mRevealTileArray.length + 1;
            mShop.setBoughtItem(-1);
            mRevealTileTimer = 0;
            mRevealTileArray = null;
        }
    }

    //Screen is resized!!!
    public void screenSizeChanged() {
        // Recomputes the text area from the new screen size. Unlike the field initializers, Y is
        // left centred without the soft key and 70 pixel shift.
        smTextAreaW = (Toolkit.getScreenWidth() * 75) / 100;
        smTextAreaH = (Toolkit.getScreenHeight() * 62) / 100;
        smTextAreaX = (Toolkit.getScreenWidth() - smTextAreaW) / 2;
        smTextAreaY = (Toolkit.getScreenHeight() - smTextAreaH) / 2;
    }

    /**
     * Opens a one-line choice box with string type, 80 percent of the screen wide, and switches to
     * the given state, whose keys then answer it.
     */
    public void showChoiceMenu(int type, int currentGameState) {
        if (mInventory.isOpen()) {
            mInventory.showHide(true);
        }
        mInfoBox = new MenuObject();
        mInfoBox.setScreen(1, 1, 3);
        mInfoBox.setImageFonts(smTitleBarImageFont, smTextImageFont, smSelectionImageFont);
        mInfoBox.setStyle(8);
        mInfoBox.setItem(0, 1, Game.smChoiceMenuStrings[type], null, -1);
        final int pHeight = mInfoBox.getPreferredHeight((8 * Toolkit.getScreenWidth()) / 10, (8 * (Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight())) / 10);
        mInfoBox.setSize((8 * Toolkit.getScreenWidth()) / 10, pHeight);
        mInfoBox.setVisible();
        changeGameState(currentGameState);
        resetKeys();
    }

    /**
     * Opens the mid-level status overlay. countMineStatics fills it, and the queued banners are
     * dropped so they do not show over it.
     */
    public void showMineStatus() {
        closeInventory();
        mShowMineStatus = true;
        countMineStatics();

        mUpdateSoftKeys = true;

        removeAllGameInfos();
    }

    /**
     * Keeps the longer of the running and the new shake. Example: 800 ms left and a new 1000 gives
     * 1000, while a new 500 leaves 800. The vibration is started in both cases.
     */
    public void startShake(int screenShakeDuration, int vibrationDuration) {
        if (screenShakeDuration > this.mScreenShakeDuration) {
            this.mScreenShakeDuration = screenShakeDuration;
        }
        Toolkit.vibrate(vibrationDuration);

    }

    public void zoom(boolean zoomUp) {
    }
}
