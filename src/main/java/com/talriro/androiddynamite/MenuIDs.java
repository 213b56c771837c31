/*
 * Defines the integer codes a menu system keys on: positive event codes counted up from 0,
 * negative selection event codes counted down from -256, per-screen menu item positions, state
 * group codes and state codes. Event and menu item values are mostly derived from the constant
 * above them, so inserting, removing or moving a line shifts every later value in that chain. In
 * the menu item block each semicolon opens the following line, so an item added there must follow
 * that layout or the declaration before it is left unterminated. Menu item positions restart for
 * each screen and some slots have no name, e.g. main menu positions 2, 6 and 9, and the
 * instructions items begin at 2. As compile-time constants these values are inlined into the code
 * that uses them, so users must be recompiled after a value changes.
 */
package com.talriro.androiddynamite;

/**
 * An interface holding only constants, so a class can implement it and use every name unqualified.
 */
public interface MenuIDs
{
    /**
     * The positive codes form one chain from this 0: each adds one to the line above, giving 0 to
     * 29 with no gaps and no repeats.
     */
    public static final int EVENT_ACTIVATE_LICENSE_MANAGER = 0;
    
    public static final int EVENT_ACTIVATE_CONTROLLER = EVENT_ACTIVATE_LICENSE_MANAGER + 1;
    
    /**
     * Traced down the chain, EVENT_GMG_FIRST is 2, play game 3 and quick game start 4.
     */
    public static final int EVENT_GMG_FIRST = EVENT_ACTIVATE_CONTROLLER + 1;
    
    public static final int EVENT_PLAY_GAME = EVENT_GMG_FIRST + 1;
    
    public static final int EVENT_START_QUICK_GAME = EVENT_PLAY_GAME + 1;
    
    public static final int EVENT_EXIT_GAME = EVENT_START_QUICK_GAME + 1;
       
    /**
     * Pause comes out at 6 and back to main menu at 7; the high score, end level and end quick
     * game events below take 8 to 10, and mine status takes 11.
     */
    public static final int EVENT_PAUSE_GAME = EVENT_EXIT_GAME + 1;
    
    public static final int EVENT_BACK_TO_MAIN_MENU = EVENT_PAUSE_GAME + 1;
    
    public static final int EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME = EVENT_BACK_TO_MAIN_MENU + 1;
    
    public static final int EVENT_END_LEVEL = EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME + 1;
    
    public static final int EVENT_END_QUICK_GAME = EVENT_END_LEVEL + 1;
    
    public static final int EVENT_MINE_STATUS = EVENT_END_QUICK_GAME + 1;
    
    /**
     * The four EVENT_PAUSE_MENU_ codes take 12 to 15, apart from the settings codes
     * EVENT_SWITCH_SOUND_SETTING through EVENT_SWITCH_CONTROLLER_SETTING at 20 to 23, so a sound,
     * slider, vibra or controller change from the pause menu and the same change from settings
     * never share a value.
     */
    public static final int EVENT_PAUSE_MENU_SWITCH_SOUND = EVENT_MINE_STATUS + 1;
    
    public static final int EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING = EVENT_PAUSE_MENU_SWITCH_SOUND + 1;
    
    public static final int EVENT_PAUSE_MENU_SWITCH_CONTROLLER = EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING + 1;
    
    public static final int EVENT_PAUSE_MENU_SWITCH_VIBRA = EVENT_PAUSE_MENU_SWITCH_CONTROLLER + 1;
    
    /**
     * Continue game is 16 and continue map 17; abandon mine and restart level follow at 18 and 19.
     */
    public static final int EVENT_CONTINUE_GAME = EVENT_PAUSE_MENU_SWITCH_VIBRA + 1;
    
    public static final int EVENT_CONTINUE_MAP = EVENT_CONTINUE_GAME + 1;
    
    public static final int EVENT_ABANDON_MINE = EVENT_CONTINUE_MAP + 1;
    
    public static final int EVENT_RESTART_LEVEL = EVENT_ABANDON_MINE + 1;
    
    public static final int EVENT_SWITCH_SOUND_SETTING = EVENT_RESTART_LEVEL + 1;
    
    public static final int EVENT_SOUND_SLIDER_SETTING = EVENT_SWITCH_SOUND_SETTING + 1;
    
    public static final int EVENT_SWITCH_VIBRA_SETTING = EVENT_SOUND_SLIDER_SETTING + 1;
    
    public static final int EVENT_SWITCH_CONTROLLER_SETTING = EVENT_SWITCH_VIBRA_SETTING + 1;
    
    /**
     * Language selection from settings is 24, while EVENT_LANGUAGE_SELECTED lower down is 28, so
     * the two language events never share a value.
     */
    public static final int EVENT_SETTINGS_LANGUAGE_SELECTED = EVENT_SWITCH_CONTROLLER_SETTING + 1;
    
    public static final int EVENT_RESET_GAME = EVENT_SETTINGS_LANGUAGE_SELECTED + 1;
    
    /**
     * The enable and disable sound choices take 26 and 27, right after reset game at 25.
     */
    public static final int EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH = EVENT_RESET_GAME + 1;
    
    public static final int EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH = EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH + 1;
    
    public static final int EVENT_LANGUAGE_SELECTED = EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH + 1;
    
    /**
     * The last positive code, 29; a code appended after it would take 30, far from the negative
     * selection range.
     */
    public static final int EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU = EVENT_LANGUAGE_SELECTED + 1;
    
    // Selection events count downwards from -256
    public static final int EVENT_AMERICAN_RIVER_SELECTION = -256;
    
    /**
     * Each zone selection code is -256 minus that zone's MENUITEM_ZONES_ position, e.g. Coloma at
     * position 1 gives -257 and the legendary mine at 5 gives -261.
     */
    public static final int EVENT_COLOMA_SELECTION = EVENT_AMERICAN_RIVER_SELECTION - 1;
    
    public static final int EVENT_LAKE_TAHOE_SELECTION = EVENT_COLOMA_SELECTION - 1;
    
    public static final int EVENT_COSNTOCK_LODE_SELECTION = EVENT_LAKE_TAHOE_SELECTION - 1;
    
    public static final int EVENT_SIERRAS_SELECTION = EVENT_COSNTOCK_LODE_SELECTION - 1;
    
    /**
     * -261 closes the zone codes; the American River level codes continue straight on from it.
     */
    public static final int EVENT_LEGENDARY_MINE_SELECTION = EVENT_SIERRAS_SELECTION - 1;
    
    // AR ****************************************
    
    public static final int EVENT_AMERICAN_TUTORIAL_DIGGING_SELECTION = EVENT_LEGENDARY_MINE_SELECTION - 1;
    
    /**
     * American River level codes run -262 to -267, each -262 minus its MENUITEM_AMERICAN_RIVER_
     * position, e.g. the bats level at position 3 gives -265.
     */
    public static final int EVENT_AMERICAN_TUTORIAL_EXPLOSIVE_SELECTION = EVENT_AMERICAN_TUTORIAL_DIGGING_SELECTION - 1;
    
    public static final int EVENT_AMERICAN_FIRST_SELECTION = EVENT_AMERICAN_TUTORIAL_EXPLOSIVE_SELECTION - 1;
    
    public static final int EVENT_AMERICAN_BATS__SELECTION = EVENT_AMERICAN_FIRST_SELECTION - 1;
    
    public static final int EVENT_AMERICAN_ARTIFACT_SELECTION = EVENT_AMERICAN_BATS__SELECTION - 1;
    
    public static final int EVENT_AMERICAN_BONUS_JEWEL_SELECTION = EVENT_AMERICAN_ARTIFACT_SELECTION - 1;
    
    /**
     * EVENT_COPY_1_OF_ takes -268, and the Coloma chain further down hangs off it, starting at
     * -269.
     */
    public static final int EVENT_COPY_1_OF_ = EVENT_AMERICAN_BONUS_JEWEL_SELECTION - 1;
        
    /**
     * Tahoe restarts from a literal rather than the chain: -275 is exactly one below the Coloma
     * bonus volcano code at -274, so one more Coloma code would make the two blocks share a value.
     */
    public static final int EVENT_TAHOE_ROCKSTEADY_SELECTION = -275;
    
    /**
     * Tahoe codes run -275 to -280 in MENUITEM_LAKE_TAHOE_ order, each -275 minus its item
     * position, e.g. batcave at 2 gives -277.
     */
    public static final int EVENT_TAHOE_UNLUCKY_MANDY_SELECTION = EVENT_TAHOE_ROCKSTEADY_SELECTION - 1;	
    
    public static final int EVENT_TAHOE_BATCAVE_SELECTION = EVENT_TAHOE_UNLUCKY_MANDY_SELECTION - 1;
    
    public static final int EVENT_TAHOE_GOT_GAS_SELECTION = EVENT_TAHOE_BATCAVE_SELECTION - 1;
    
    public static final int EVENT_TAHOE_VOLCANO_SELECTION = EVENT_TAHOE_GOT_GAS_SELECTION - 1;
    
    public static final int EVENT_TAHOE_BONUS_PANDORAS_CAVE_SELECTION = EVENT_TAHOE_VOLCANO_SELECTION - 1;
    
    /**
     * Coloma codes fill -269 to -274, the gap left between EVENT_COPY_1_OF_ at -268 and the Tahoe
     * literal.
     */
    public static final int EVENT_COLOMA_UNLUCKY_SELECTION = EVENT_COPY_1_OF_ - 1;
    
    public static final int EVENT_COLOMA_TRAPPED_SELECTION = EVENT_COLOMA_UNLUCKY_SELECTION - 1;
    
    /**
     * Cowards is taken two below trapped, giving -272 and leaving -271 for hot stuff on the next
     * line; this matches the MENUITEM_COLOMA_ order (hot stuff 2, cowards 3), so each Coloma code
     * is -269 minus its item position.
     */
    public static final int EVENT_COLOMA_COWARDS_SELECTION = EVENT_COLOMA_TRAPPED_SELECTION - 2;
    
    public static final int EVENT_COLOMA_HOTSTUFF_SELECTION = EVENT_COLOMA_TRAPPED_SELECTION - 1;

    /**
     * Greed chains off cowards, not hot stuff, giving -273; chained off hot stuff it would be -272
     * and collide with cowards.
     */
    public static final int EVENT_COLOMA_GREED_SELECTION = EVENT_COLOMA_COWARDS_SELECTION - 1;
    
    public static final int EVENT_COLOMA_BONUS_VOLCANO_SELECTION = EVENT_COLOMA_GREED_SELECTION - 1;
    
    /**
     * Comstock codes chain off the Tahoe bonus at -280 and run -281 to -286; with the Sierras
     * block after them, every value from -256 to -292 is used exactly once.
     */
    public static final int EVENT_COMSTOCK_MAZE_SELECTION = EVENT_TAHOE_BONUS_PANDORAS_CAVE_SELECTION - 1;
    
    public static final int EVENT_COMSTOCK_HARD_ROCK_SELECTION = EVENT_COMSTOCK_MAZE_SELECTION - 1;
    
    public static final int EVENT_COMSTOCK_THIRD_THE_CHARM_SELECTION = EVENT_COMSTOCK_HARD_ROCK_SELECTION - 1;
    
    public static final int EVENT_COMSTOCK_WIDE_VALLEY_SELECTION = EVENT_COMSTOCK_THIRD_THE_CHARM_SELECTION - 1;
    
    public static final int EVENT_COMSTOCK_HELP_OUT_SELECTION = EVENT_COMSTOCK_WIDE_VALLEY_SELECTION - 1;
    
    public static final int EVENT_COMSTOCK_BONUS_SELECTION = EVENT_COMSTOCK_HELP_OUT_SELECTION - 1;
    
    /**
     * Sierras codes run -287 to -292, each -287 minus its MENUITEM_SIERRAS_ position, e.g. sub
     * zero at 4 gives -291.
     */
    public static final int EVENT_SIERRAS_DOWN_AND_UP_SELECTION = EVENT_COMSTOCK_BONUS_SELECTION - 1;
    
    public static final int EVENT_SIERRAS_VOLCANICS_SELECTION = EVENT_SIERRAS_DOWN_AND_UP_SELECTION - 1;
    
    public static final int EVENT_SIERRAS_DOWN_UNDER_SELECTION = EVENT_SIERRAS_VOLCANICS_SELECTION - 1;
    
    public static final int EVENT_SIERRAS_COMPLICATED_SELECTION = EVENT_SIERRAS_DOWN_UNDER_SELECTION - 1;
    
    public static final int EVENT_SIERRAS_SUB_ZERO_SELECTION = EVENT_SIERRAS_COMPLICATED_SELECTION - 1;
    
    /**
     * -292 is the lowest selection code, so the next free value below is -293.
     */
    public static final int EVENT_SIERRAS_ROCKSTEADY_TRIO_SELECTION = EVENT_SIERRAS_SUB_ZERO_SELECTION - 1;
    
    /* Menu Item IDs */
    
    public static final int MENUITEM_ABOUT_GAME_NAME                         =0
    ;public static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP =0
    ;public static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM =11
    ;public static final int MENUITEM_MAIN_MENU_GMG_FIRST                    =MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP + 1
       
    ;public static final int MENUITEM_MAIN_MENU_QUICK_GAME                   =MENUITEM_MAIN_MENU_GMG_FIRST + 2
    ;public static final int MENUITEM_MAIN_MENU_PROFILES                     =MENUITEM_MAIN_MENU_QUICK_GAME + 1
    ;public static final int MENUITEM_MAIN_MENU_CONTROLLER                   =MENUITEM_MAIN_MENU_PROFILES + 1
    ;public static final int MENUITEM_MAIN_MENU_GMG_NORMAL                   =MENUITEM_MAIN_MENU_CONTROLLER + 2
    ;public static final int MENUITEM_MAIN_MENU_TAF                          =MENUITEM_MAIN_MENU_GMG_NORMAL + 1
    ;public static final int MENUITEM_MAIN_MENU_ABOUT                        =MENUITEM_MAIN_MENU_TAF + 2
    
    ;public static final int MENUITEM_ZONES_ZONE_AMERICAN_RIVER              =0
    ;public static final int MENUITEM_ZONES_ZONE_COLOMA                      =MENUITEM_ZONES_ZONE_AMERICAN_RIVER + 1
    ;public static final int MENUITEM_ZONES_ZONE_LAKE_TAHOE                  =MENUITEM_ZONES_ZONE_COLOMA + 1
    ;public static final int MENUITEM_ZONES_ZONE_COSNTOCK_LODE               =MENUITEM_ZONES_ZONE_LAKE_TAHOE + 1
    ;public static final int MENUITEM_ZONES_ZONE_SIERRAS                     =MENUITEM_ZONES_ZONE_COSNTOCK_LODE + 1
    ;public static final int MENUITEM_ZONES_ZONE_LEGENDARY_MINE              =MENUITEM_ZONES_ZONE_SIERRAS + 1
    
    ;public static final int MENUITEM_INSTRUCTIONS_SHOP_ITEMS                =2
    ;public static final int MENUITEM_INSTRUCTIONS_MISC_ITEMS                =MENUITEM_INSTRUCTIONS_SHOP_ITEMS + 1
    ;public static final int MENUITEM_INSTRUCTIONS_ENVIRONMENTS              =MENUITEM_INSTRUCTIONS_MISC_ITEMS + 1
    
    ;public static final int MENUITEM_SETTINGS_SOUNDS_SWITCH                 =0
    ;public static final int MENUITEM_SETTINGS_SOUNDS_SLIDER                 =MENUITEM_SETTINGS_SOUNDS_SWITCH + 1
    ;public static final int MENUITEM_SETTINGS_VIBRA                         =MENUITEM_SETTINGS_SOUNDS_SLIDER + 1
    ;public static final int MENUITEM_SETTINGS_CONTROLLER                    =MENUITEM_SETTINGS_VIBRA + 1
    ;public static final int MENUITEM_SETTINGS_LANGUAGE                      =MENUITEM_SETTINGS_CONTROLLER + 1
    ;public static final int MENUITEM_SETTINGS_RESET_GAME                    =MENUITEM_SETTINGS_LANGUAGE + 1
   
    ;public static final int MENUITEM_PROFILE_ARTIFACTS                      =0
    ;public static final int MENUITEM_PROFILE_TRIVIA                         =MENUITEM_PROFILE_ARTIFACTS + 1
    ;public static final int MENUITEM_PROFILE_HIGHSCORES                     =MENUITEM_PROFILE_TRIVIA + 1
    
    ;public static final int MENUITEM_PAUSE_MENU_ABANDON_MINE                =2
    ;public static final int MENUITEM_PAUSE_MENU_MINE_STATUS                 =MENUITEM_PAUSE_MENU_ABANDON_MINE - 1
    ;public static final int MENUITEM_PAUSE_MENU_RESTART_LEVEL               =MENUITEM_PAUSE_MENU_ABANDON_MINE + 1
    ;public static final int MENUITEM_PAUSE_MENU_SOUNDS_SWITCH               =MENUITEM_PAUSE_MENU_RESTART_LEVEL + 1
    ;public static final int MENUITEM_PAUSE_MENU_SOUNDS_SLIDER               =MENUITEM_PAUSE_MENU_SOUNDS_SWITCH + 1
    ;public static final int MENUITEM_PAUSE_MENU_CONTROLLER                  = MENUITEM_PAUSE_MENU_SOUNDS_SLIDER + 1
    ;public static final int MENUITEM_PAUSE_MENU_VIBRA                       = MENUITEM_PAUSE_MENU_CONTROLLER + 1
    ;public static final int MENUITEM_PAUSE_MENU_INSTRUCTIONS                =  MENUITEM_PAUSE_MENU_VIBRA + 1
    
  //American River Selection
    ;public static final int MENUITEM_AMERICAN_RIVER_TUTORIAL_DIGGING        =0
    ;public static final int MENUITEM_AMERICAN_RIVER_TUTORIAL__EXPLOSIVE     =MENUITEM_AMERICAN_RIVER_TUTORIAL_DIGGING	+ 1
    ;public static final int MENUITEM_AMERICAN_RIVER_THE_FIRST               =MENUITEM_AMERICAN_RIVER_TUTORIAL__EXPLOSIVE  + 1
    ;public static final int MENUITEM_AMERICAN_RIVER_BATS                    =MENUITEM_AMERICAN_RIVER_THE_FIRST  + 1
    ;public static final int MENUITEM_AMERICAN_RIVER_ARTIFACT_HUNT           =MENUITEM_AMERICAN_RIVER_BATS  + 1
    ;public static final int MENUITEM_AMERICAN_RIVER_BONUS__JEWELS           =MENUITEM_AMERICAN_RIVER_ARTIFACT_HUNT + 1
    
  //Coloma Selection    
    ;public static final int MENUITEM_COLOMA_THE_UNLUCKY_BROTHERS            =0
    ;public static final int MENUITEM_COLOMA_TRAPPED                         =MENUITEM_COLOMA_THE_UNLUCKY_BROTHERS + 1
    ;public static final int MENUITEM_COLOMA_HOT_STUFF                       = MENUITEM_COLOMA_TRAPPED + 1
    ;public static final int MENUITEM_COLOMA_COWARDS                         = MENUITEM_COLOMA_HOT_STUFF + 1
    ;public static final int MENUITEM_COLOMA_GREED_IS_GOOD                   =  MENUITEM_COLOMA_COWARDS+ 1
    ;public static final int MENUITEM_COLOMA_BONUS_VOLCANO                   =MENUITEM_COLOMA_GREED_IS_GOOD+ 1
    
    
  //Tahoe Selection	    
    ;public static final int MENUITEM_LAKE_TAHOE_ROCKSTEADY                  =0
    ;public static final int MENUITEM_LAKE_TAHOE_UNLUCKY_MANDY               = MENUITEM_LAKE_TAHOE_ROCKSTEADY + 1
    ;public static final int MENUITEM_LAKE_TAHOE_BATCAVE                     = MENUITEM_LAKE_TAHOE_UNLUCKY_MANDY + 1
    ;public static final int MENUITEM_LAKE_TAHOE_GOT_GAS                     = MENUITEM_LAKE_TAHOE_BATCAVE + 1
    ;public static final int MENUITEM_LAKE_TAHOE_VOLCANO                     = MENUITEM_LAKE_TAHOE_GOT_GAS+ 1
    ;public static final int MENUITEM_LAKE_TAHOE_BONUS_PANDORAS_CAVE         =MENUITEM_LAKE_TAHOE_VOLCANO  + 1
    
  //Comstock Lode Selection    
    ;public static final int MENUITEM_COMSTOCK_LODE_THE_MAZE                 =0
    ;public static final int MENUITEM_COMSTOCK_LODE_HARD_ROCK                =MENUITEM_COMSTOCK_LODE_THE_MAZE  + 1
    ;public static final int MENUITEM_COMSTOCK_LODE_THIRD_THE_CHARM          = MENUITEM_COMSTOCK_LODE_HARD_ROCK  + 1
    ;public static final int MENUITEM_COMSTOCK_LODE_WIDE_VALLEY              = MENUITEM_COMSTOCK_LODE_THIRD_THE_CHARM + 1
    ;public static final int MENUITEM_COMSTOCK_LODE_HELP_OUT                 =MENUITEM_COMSTOCK_LODE_WIDE_VALLEY + 1
    ;public static final int MENUITEM_COMSTOCK_LODE_BONUS_BONUS              =MENUITEM_COMSTOCK_LODE_HELP_OUT + 1
    
    
  //Sierras Selection    
    ;public static final int MENUITEM_SIERRAS_DOWN_AND_UP                    =0
    ;public static final int MENUITEM_SIERRAS_VOLCANICS                      = MENUITEM_SIERRAS_DOWN_AND_UP + 1
    ;public static final int MENUITEM_SIERRAS_DOWN_UNDER                     =MENUITEM_SIERRAS_VOLCANICS + 1
    ;public static final int MENUITEM_SIERRAS_COMPLICATED                    =MENUITEM_SIERRAS_DOWN_UNDER + 1
    ;public static final int MENUITEM_SIERRAS_SUB_ZERO                       =MENUITEM_SIERRAS_COMPLICATED  + 1
    ;public static final int MENUITEM_SIERRAS_ROCKSTEADY_TRIO                =MENUITEM_SIERRAS_SUB_ZERO  + 1
    ;
    
    /* State Group IDs */
    
    public static final int STATEGROUP_MAIN_MENUS = 0;
    /**
     * Group codes are literals counting 0 to 5 from STATEGROUP_MAIN_MENUS; they reuse the same
     * small numbers as the state and event codes.
     */
    public static final int STATEGROUP_INSTRUCTIONS = 1;
    public static final int STATEGROUP_GAME_SCREENS = 2;
    public static final int STATEGROUP_STARTUP = 3;
    public static final int STATEGROUP_SPLASH_SCREENS = 4;
    public static final int STATEGROUP_MAP = 5;
    
    /* State IDs */
    
    public static final int STATE_MAIN_MENU = 0;
    /**
     * State codes from STATE_MAIN_MENU at 0 up to 49 are consecutive literals, so a new state in
     * this block takes 50; they overlap event and menu item values, e.g. 4 is both STATE_SETTINGS
     * and EVENT_START_QUICK_GAME, so the kind of code must be known from context.
     */
    public static final int STATE_SHOP_ITEMS = 1;
    public static final int STATE_INSTRUCTIONS = 2;
    public static final int STATE_ABOUT = 3;
    public static final int STATE_SETTINGS = 4;
    public static final int STATE_CONTROLS = 5;
    public static final int STATE_EXIT_CONFIRMATION = 6;
    public static final int STATE_SOUNDS_QUERY = 7;
    public static final int STATE_LANGUAGE_QUERY = 8;
    public static final int STATE_SETTINGS_LANGUAGE = 9;
    public static final int STATE_PAUSE_MENU = 10;
    public static final int STATE_PAUSE_EXIT_CONFIRMATION = 11;
    public static final int STATE_RESET_GAME = 12;
    public static final int STATE_SOUNDS_MUTED_NOTIFICATION = 13;
    public static final int STATE_ENVIRONMENTS = 14;
    public static final int STATE_MISC = 15;
    public static final int STATE_GOALS = 16;
    public static final int STATE_TRIVIA_MILESTONES = 17;
    public static final int STATE_PROFILE = 18;
    public static final int STATE_ARTIFACT = 19;
    public static final int STATE_RESTART_LEVEL_CONFIRMATION = 20;
    public static final int STATE_FINISH_MINE_CONFIRMATION = 21;
    public static final int STATE_SPLASH = 22;
    public static final int STATE_TITLE = 23;
    public static final int STATE_HIGH_SCORE_MANAGER_FROM_MENU = 24;
    public static final int STATE_TELL_A_FRIEND = 25;
    public static final int STATE_GET_MORE_GAMES = 26;
    public static final int STATE_LICENSE_MANAGER_APP_START = 27;
    public static final int STATE_LICENSE_MANAGER_ACTIVATED = 28;
    public static final int STATE_LICENSE_MANAGER_FROM_MENU = 29;
    public static final int STATE_GAME = 30;
    public static final int STATE_HIGH_SCORE_MANAGER_APP_START = 31;
    public static final int STATE_LICENSE_MANAGER_GAME_START = 32;
    public static final int STATE_LICENSE_MANAGER_GAME_END = 33;
    public static final int STATE_HIGH_SCORE_MANAGER_FROM_GAME = 34;
    public static final int STATE_CONTROLLER_APP_START = 35;
    public static final int STATE_CONTROLLER_ACTIVATED = 36;
    public static final int STATE_CONTROLLER_FROM_MENU = 37;
    public static final int STATE_MAP = 38;
    /**
     * The STATE_BRANCH_ codes take 39 to 49, except STATE_BRANCH_FULL_LEVEL_SET, which sits in the
     * high range below.
     */
    public static final int STATE_BRANCH_LANGUAGE_QUERY = 39;
    public static final int STATE_BRANCH_LICENSE_MANAGER_APP_START = 40;
    public static final int STATE_BRANCH_SOUNDS_QUERY = 41;
    public static final int STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START = 42;
    public static final int STATE_BRANCH_LICENSE_MANAGER_GAME_START = 43;
    public static final int STATE_BRANCH_LICENSE_MANAGER_GAME_END = 44;
    public static final int STATE_BRANCH_SOUNDS_MUTED = 45;
    public static final int STATE_BRANCH_CONTROLLER_APP_START = 46;
    public static final int STATE_BRANCH_ARE_WE_ON_MAP = 47;
    public static final int STATE_BRANCH_LEVEL_RESTART_CONF = 48;
    public static final int STATE_BRANCH_MINE_FINISH_CONF = 49;
    
    /**
     * The zone states start a separate range at 65536, far above 0 to 49, and their order differs
     * from the MENUITEM_ZONES_ order, e.g. STATE_SIERRAS is 65538 while Sierras is zone item 4, so
     * a zone state cannot be found by adding an item position.
     */
    public static final int STATE_ZONES = 65536;
    public static final int STATE_AMERICAN_RIVER = 65537;
    public static final int STATE_SIERRAS = 65538;
    public static final int STATE_COLOMA = 65539;
    public static final int STATE_LAKE_TAHOE = 65540;
    public static final int STATE_COMSTOCK_LODE = 65541;
    /**
     * 65542 and 65543 are unassigned, so this code sits three past STATE_COMSTOCK_LODE.
     */
    public static final int STATE_BRANCH_FULL_LEVEL_SET = 65544;
}
