/*
 * Holds the game's tuning data as public static final constants and tables: character ids, level
 * identifiers, timings, prices, hazard and power-up values, quick-game generation counts and
 * scripted dialogue lists. The class has no methods or mutable fields, so every value is fixed
 * when the class loads. Several tables must stay the same length as others. LEVELS has 32 entries
 * and LEVEL_BRIEFING_CHARACTERS has one row per entry, while MAP_DIALOGUE_CHARACTERS has
 * NORMAL_LEVEL_AMOUNT rows. The dialogue tables store flat pairs of a CHARACTER_ id followed by a
 * number, so changing a table's length means checking the tables that mirror it.
 */
package com.talriro.androiddynamite;

public class Tuner {
    /**
     * Character ids run from 0 to 6 with no gaps, so they can index arrays of CHARACTER_AMOUNT
     * entries; the dialogue tables below store them as int values.
     */
    public static final byte CHARACTER_MANDY = 0;
    public static final byte CHARACTER_SHOPKEEPER = 1;
    public static final byte CHARACTER_TRAPPED_MINER = 2;
    public static final byte CHARACTER_MAGNATE = 3;
    public static final byte CHARACTER_MAGNATE_ANGRY = 4;
    public static final byte CHARACTER_MAGNATE_SHOCKED = 5;
    public static final byte CHARACTER_TRAPPED_MINER_FLIPPED = 6;

    /**
     * Equals the count of CHARACTER_ ids (0 to 6); adding a character means adding an id and
     * raising this count.
     */
    public static final byte CHARACTER_AMOUNT = 7;

    public static final int LEVEL_AMOUNT = 31;
    /**
     * Covers LEVELS indices 0 to 24; MAP_DIALOGUE_CHARACTERS has exactly this many rows, and
     * LEVELS[25] to LEVELS[29] are the second values of the LEVELS_WITH_BONUS_LEVEL pairs.
     */
    public static final int NORMAL_LEVEL_AMOUNT = 25;
    /**
     * Opaque level identifiers in ascending order. Other constants here refer to a level either by
     * index into this array (LAST_TUTORIAL_LEVEL_INDEX, LEGENDARY_MINE_LEVEL_INDEX,
     * QUICK_GAME_LEVEL) or by one of these values (LEVELS_WITH_BONUS_LEVEL, LEGENDARY_MINE_LEVEL).
     */
    public static final int[] LEVELS = {
        2162696, 2162700, 2162706, 2162711, 2162717,
        2162723, 2228228, 2228234, 2228239, 2228244,
        2228249, 2228254, 2228260, 2228265, 2228270,
        2228275, 2228280, 2228285, 2228291, 2228296,
        2228302, 2228307, 2228312, 2293765, 2293770,
        2293776, 2293781, 2293786, 2293791, 2293795,
        2293799, 2293805
    };

    /**
     * Laid out as five pairs. Each first value is a LEVELS entry below NORMAL_LEVEL_AMOUNT
     * (indices 4, 9, 13, 19, 21), and each second value is the next of LEVELS[25] to LEVELS[29].
     * For example, 2162717 (LEVELS[4]) is followed by 2293776 (LEVELS[25]). Every value here also
     * appears in LEVELS.
     */
    public static final int[] LEVELS_WITH_BONUS_LEVEL = {
        2162717,
        2293776,
        2228244,
        2293781,
        2228265,
        2293786,
        2228296,
        2293791,
        2228307,
        2293795
    };

    /**
     * An index into LEVELS, so LEVELS[0] through LEVELS[2] lie at or before it.
     */
    public static final int LAST_TUTORIAL_LEVEL_INDEX = 2;
    /**
     * LEVELS[30] is 2293799, the same value as LEGENDARY_MINE_LEVEL, so this index and that value
     * have to be changed together.
     */
    public static final int LEGENDARY_MINE_LEVEL_INDEX = 30;

    public static final int LEGENDARY_MINE_LEVEL = 2293799;
    public static final int[] GOLD_IN_A_VEIN = { 1, 2, 3, 5, 6, 8, 15 };

    public static final int[] DYNAMITE_POWER = { 3, 5, 5, 5 };
    public static final int[] TURNS_TIME = { 0, 0, 0, 0, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1500, 1800, 800, 0, 0 };

    public static final int NUMBER_OF_TURNS_PER_DAY = 40;
    public static final int REST_AND_CHAT_STAMINA = 20;
    public static final int BACKGROUND_SCROLLING_SPEED = 2;
    public static final int BACKGROUND_NUMBER = 3;

    public static final int TILES_NUMBER_OF_ROCK_VARIATIONS = 2;
    public static final int ZONES_AMOUNT = 5;
    public static final int FADE_ALPHA = 128;
    public static final int TOUCH_SCREEN_INGAME_AREA = 80;
    public static final int TOUCH_SCREEN_MINIMUM_PIXEL_MOVE_TO_ACTIVATE_DRAG = 10;
    /**
     * Packed as 0xRRGGBB, the 24-bit layout that Utils.interpolateRGB splits into channels;
     * 0xffff00 is full red plus full green, which is yellow.
     */
    public static final int STAR_COLOR = 0xffff00;
    public static final int SUPPLY_BOX_LEAVING_TIMER = 400;
    public static final int SHOP_NUMBER_OF_TILES_WIDTH = 4;
    public static final int SHOP_NUMBER_OF_TILES_X_TO_DOOR = 2;
    public static final int SHOP_NUMBER_OF_TILES_Y_TO_DOOR = 1;

    public static final int MONEY_FOR_DIAMOND_SMALL = 1000;
    public static final int MONEY_FOR_DIAMOND_LARGE = 2000;
    public static final int GOLD_IN_A_CHUNK = 1000;
    /**
     * Evaluates to 1000 * 39 + 999 = 39999, one below 40 * GOLD_IN_A_CHUNK, and it follows
     * GOLD_IN_A_CHUNK if that value changes.
     */
    public static final int MAX_GOLD_IN_A_CHUNK = GOLD_IN_A_CHUNK * 39 + 999;
    /**
     * Has four entries against three in each BACKPACK_ table below, so it has one more step than
     * there are backpack entries.
     */
    public static final int[] MAX_GOLD_CHUNK_IN_BAG = { 15, 20, 25, 30 };
    /**
     * BACKPACK_PRICE, BACKPACK_LEVEL_APPARITION, BACKPACK_TIDS_NAME and BACKPACK_TIDS_INFO are
     * parallel three-entry arrays that share one index, so they must keep equal length and order.
     */
    public static final int BACKPACK_PRICE[] = { 5000, 5000, 5000 };
    /**
     * Ascends in steps of six: 5, 11, 17.
     */
    public static final int BACKPACK_LEVEL_APPARITION[] = { 5, 11, 17 };
    public static final int BACKPACK_TIDS_NAME[] = { 143, 144, 145 };
    public static final int BACKPACK_TIDS_INFO[] = { 139, 140, 141 };

    public static final int DEPTH_MAP_TIME_TO_SHOW_REVEALED = 2000;
    public static final int SHOP_SALES_PERCENTAGE = -50;
    public static final int SHOP_PRICE_HIKE_PERCENTAGE = 25;
    public static final int CREATURE_MONEY_LOST_WHEN_HIT_BY = 1000;
    public static final int CREATURE_MONEY_GAINED_WHEN_KILL = 500;
    public static final int CREATURE_CREATION_INTERVAL = 30;
    public static final int LAVA_MONEY_LOST_WHEN_HIT_BY = 1000;
    public static final int LAVA_MAX_GROW = 30;
    public static final int GAS_EXPAND_EVERY_X_TURNS = 3;
    public static final int LAVA_EXPANSION_EACH_TURN = 1;
    public static final int TRAPPED_MINER_RESCUE_MONEY = 2000;
    public static final int TRAPPED_MINER_RESCUE_REVEAL_AREA_SIZE = 3;
    /**
     * Each MIN_TURNS is no larger than its MAX_TURNS: light runs 2 to 3 and heavy runs 1 to 2.
     * Keep that ordering when retuning.
     */
    public static final int COLLAPSE_LIGHT_DANGER_MIN_TURNS = 2;
    public static final int COLLAPSE_LIGHT_DANGER_MAX_TURNS = 3;
    public static final int COLLAPSE_HEAVY_DANGER_MIN_TURNS = 1;
    public static final int COLLAPSE_HEAVY_DANGER_MAX_TURNS = 2;
    /**
     * On the per-1000 scale that Utils.isRandomInProbability takes, 500 would succeed for 501 of
     * the 1000 possible remainders.
     */
    public static final int COLLAPSE_PROBABILITY_TO_EXPAND = 500;
    public static final int COLLAPSE_NUMBER_OF_TILES_TO_EXPAND = 2;
    public static final int COLLAPSE_MONEY_LOST = 4000;
    public static final int COLLAPSE_TURNS_LOST = 20;
    public static final int COLLAPSE_VIBRATION_RANGE = 3;
    public static final int EXPLODE_GOLD_VEIN_REDUCTION_PERCENTAGE = 25;
    /**
     * Holds each number from 70 to 77 exactly once, in an unsorted order; position matters, so
     * reordering changes which number sits at each index.
     */
    public static final int PANDORA_TIDS[] = { 75, 74, 70, 72, 73, 71,77,76 };
    public static final int PANDORA_JINXED_ADD_PERCENTAGE = 25;
    public static final int PANDORA_JINXED_RANGE_IN_TILES = 5;
    /**
     * Set to 40, equal to NUMBER_OF_TURNS_PER_DAY, as are the two shop durations below; they are
     * separate literals and do not follow that constant.
     */
    public static final int PANDORA_JINXED_NUMBER_OF_TURNS = 40;
    public static final int PANDORA_GOLD_SENSE_NUMBER_OF_TILES = 3;
    public static final int PANDORA_GOLD_SENSE_RANGE_IN_TILES = 7;
    public static final int PANDORA_EARTQUAKE_ADD_COLLAPSE_PERCENTAGE = 30;
    public static final int PANDORA_SHOP_SALES_NUMBER_OF_TURNS = 40;
    public static final int PANDORA_SHOP_PRICE_HIKE_NUMBER_OF_TURNS = 40;
    public static final int PANDORA_JEWELL_MONEY = 5000;

    public static final int BONUS_MINE_ODDS_PERCENTAGE = 80;
    public static final int BONUS_GOAL_MONEY_REWARD = 2000;
    public static final int BONUS_LEVEL_AMOUNT = 6;
    /**
     * The three PROSPECTOR_MAP_SHOW_ percentages below are 14 each, 42 in total.
     */
    public static final int PROSPECTOR_MAP_RANDOM_TILE_AMOUNT = 12;
    public static final int PROSPECTOR_MAP_REVEAL_INTERVAL = 200;
    public static final int PROSPECTOR_MAP_SHOW_VALUABLE_TILE_PERCENTAGE = 14;
    public static final int PROSPECTOR_MAP_SHOW_LAVA_TILE_PERCENTAGE = 14;
    public static final int PROSPECTOR_MAP_SHOW_ICE_TILE_PERCENTAGE = 14;
    public static final int EFFECT_GLITTER_AMOUNT_IN_TILE = 4;
    public static final int EFFECT_GLITTER_PAUSE_TIMER = 3000;
    public static final int ARTIFACT_REWARD_MONEY = 1000;
    public static final int ARTIFACT_SCREEN_PAUSE_TIME = 700;

    /**
     * Uses the same 0xRRGGBB packing as STAR_COLOR.
     */
    public static final int TEXTBOX_LINE_COLOR = 0x5d2619;
    public static final int TEXTBOX3_BGCOLOR = 0x904c23;
    public static final int GOLD_SENSE_FIRST_LEVEL_TO_HAVE_IT = 2;
    public static final int GOLD_SENSE_RANGE = 3;
    public static final int GOLD_SENSE_MAX_WIDTH_IN_PIXELS = 40;
    public static final int GOLD_SENSE_WIDTH_IN_PIXELS_FOR_A_SET = 1;
    public static final int GOLD_SENSE_HOW_MANY_POINTS_FOR_A_SET = 5;
    public static final int GOLD_SENSE_DONT_SHOW_VALUES_SMALLER_THAN = 5;
    public static final int OUTRO_TEXT_TOTAL_SCORE_INDEX = 2;
    public static final int OUTRO_TEXT_SPEND_MONEY_INDEX = 4;
    public static final int OUTRO_TEXT_FINAL_GOLD_INDEX = 5;
    public static final int TILES_IN_BOTTOM_BEDROCK_BORDER = 2;
    public static final int TILES_IN_SIDE_BEDROCK_BORDER = 1;
    /**
     * STATISTICS_TOTAL_SCORE = 0 is the only index below this count of 1.
     */
    public static final int NUMBER_OF_STATISTICS = 1;
    public static final int STATISTICS_TOTAL_SCORE = 0;
    public static final int TUTORIAL_PAUSE = 2000;
    public static final int MAP_SCROLL_IN_INTRO_TIME = 6000;

    public static final int RESULT_SCREEN_GOLD_COUNTER_TIME = 1000;
    public static final int MAP_SCROLL_IN_OUTRO_TIME = 40000;
    /**
     * LEVELS.length - 1 = 31, so this selects the last LEVELS entry, 2293805, and moves with the
     * table if entries are appended.
     */
    public static final int QUICK_GAME_LEVEL = LEVELS.length - 1;
    /**
     * Written as 1000 * 25 = 25000, with 1000 * 60 = 60000 for the start value;
     * QUICK_GAME_CHECKPOINT_TIME_DECREASE is 1500 in the same unit.
     */
    public static final int QUICK_GAME_CHECKPOINT_TIME = 1000 * 25;
    public static final int QUICK_GAME_START_TIME = 1000 * 60;
    public static final int QUICK_GAME_CHECKPOINT_TIME_DECREASE = 1500;
    public static final int QUICK_GAME_CHECKPOINT_MONEY = 25000;
    public static final int QUICK_GAME_GOLD_MONEY = 1250;
    public static final int QUICK_GAME_INITIAL_NUMBER_BURROW_CHARGE = 3;
    public static final int QUICK_GAME_INITIAL_NUMBER_TUNNEL_BLAST = 0;
    public static final int QUICK_GAME_INITIAL_NUMBER_MOLE_BLAST = 0;
    /**
     * Quick-game tile kinds 0 to 7 without gaps; these values line up with the eight columns of
     * each QUICK_GAME_ROCK_NUMBER_IN_ZONES row.
     */
    public static final int QUICK_GAME_ROCK_LIGHT = 0;
    public static final int QUICK_GAME_ROCK_MEDIUM = 1;
    public static final int QUICK_GAME_ROCK_HEAVY = 2;
    public static final int QUICK_GAME_BED_ROCK = 3;
    public static final int QUICK_GAME_TUNNEL_HORIZONTAL = 4;
    public static final int QUICK_GAME_TUNNEL_VERTICAL = 5;
    public static final int QUICK_GAME_GOLD = 6;
    public static final int QUICK_GAME_TUNNEL_HORIZONTAL_WITH_ITEM_BOX = 7;
    public static final int QUICK_GAME_ZONE_HEIGHT = 5;
    public static final int QUICK_GAME_MULTIPLY = 20;
    public static final int QUICK_GAME_CHECKPOINT_EVERY_X_TILES = 10;
    public static final int QUICK_GAME_TUNNEL_HORIZONTAL_LENGTH = 6;
    /**
     * For both tunnel directions, MIN_LENGTH 2 stays below LENGTH 6.
     */
    public static final int QUICK_GAME_TUNNEL_HORIZONTAL_MIN_LENGTH = 2;
    public static final int QUICK_GAME_TUNNEL_VERTICAL_LENGTH = 6;
    public static final int QUICK_GAME_TUNNEL_VERTICAL_MIN_LENGTH = 2;
    public static final int LEVELS_OPENING_AT_ONCE = 2;


    public static final int HUD_TURN_METER_ANIM_WHEN_X_PERCENT_LEFT = 15;
    public static final int MAP_FADE_OUT_TIME = 500;
    /**
     * Six consecutive numbers, 65695 to 65700.
     */
    public static final int RESULT_SCREEN_FAIL_TEXTS[] = {
        65695,
        65696,
        65697,
        65698,
        65699,
        65700
    };

    /**
     * Column positions within each ACHIEVEMENTS row: ACHIEVEMENT_TYPE_INDEX 0,
     * ACHIEVEMENT_NB_INDEX 1, ACHIEVEMENT_TEXT_ID 2, ACHIEVEMENT_DESC_TEXT_ID 3. They are declared
     * out of column order.
     */
    public static final int ACHIEVEMENT_TYPE_INDEX = 0;
    public static final int ACHIEVEMENT_TEXT_ID = 2;
    public static final int ACHIEVEMENT_DESC_TEXT_ID = 3;
    public static final int ACHIEVEMENT_NB_INDEX = 1;
    /**
     * Twenty-two rows of four ints. Column 0 is 0 in every row, and column 1 rises from 17000 to
     * 2000000, so the rows are sorted by it. For example, ACHIEVEMENTS[5][ACHIEVEMENT_NB_INDEX] is
     * 100000.
     */
    public static final int ACHIEVEMENTS[][] = {
        { 0, 17000, 65725, 65726 },
        { 0, 45000, 65727, 65728 },
        { 0, 50000, 65729, 65730 },
        { 0, 65000, 65731, 65732 },
        { 0, 80000, 65733, 131072 },
        { 0, 100000, 131073, 131074 },
        { 0, 120000, 131075, 131076 },
        { 0, 150000, 131077, 131078 },
        { 0, 200000, 131079, 131080 },
        { 0, 250000, 131081, 131082 },
        { 0, 350000, 131083, 131084 },
        { 0, 500000, 131085, 131086 },
        { 0, 700000, 131087, 131088 },
        { 0, 800000, 131089, 131090 },
        { 0, 900000, 131092, 131091 },
        { 0, 1100000, 131093, 131094 },
        { 0, 1200000, 131095, 131096 },
        { 0, 1400000, 131097, 131098 },
        { 0, 1600000, 131099, 131100 },
        { 0, 1800000, 131101, 131102 },
        { 0, 1900000, 131103, 131104 },
        { 0, 2000000, 131105, 131106 }
    };

    /**
     * Five ascending values, all below NORMAL_LEVEL_AMOUNT, so they stay within the range of the
     * normal LEVELS indices.
     */
    public static final int ARTIFACT_LEVELS[] = {
        4,
        7,
        14,
        16,
        21
    };

    /**
     * Eight counts per row, aligned with QUICK_GAME_ROCK_LIGHT (0) through
     * QUICK_GAME_TUNNEL_HORIZONTAL_WITH_ITEM_BOX (7). Column 6, aligned with QUICK_GAME_GOLD, is
     * 15 in every row. Over the first 32 rows, column 0 climbs to 17, then drops to 0 and ends at
     * 6, while column 2 climbs from 2 to 20. From index 33 onward, every row is 10, 10, 10, 10, 0,
     * 0, 15 followed by 0, 1 or 2.
     */
    public static final int QUICK_GAME_ROCK_NUMBER_IN_ZONES[][] = {
        { 8, 2, 2, 2, 0, 0, 15, 0 },
        { 8, 3, 2, 2, 0, 0, 15, 0 },
        { 9, 5, 2, 2, 3, 0, 15, 1 },
        { 9, 5, 2, 2, 0, 1, 15, 0 },
        { 10, 6, 2, 2, 0, 0, 15, 0 },
        { 12, 6, 3, 3, 0, 0, 15, 1 },
        { 13, 7, 3, 3, 1, 0, 15, 0 },
        { 14, 7, 3, 3, 0, 0, 15, 0 },
        { 16, 8, 4, 3, 2, 0, 15, 2 },
        { 17, 9, 4, 3, 2, 1, 15, 0 },
        { 17, 10, 5, 3, 2, 0, 15, 2 },
        { 16, 11, 5, 3, 0, 0, 15, 0 },
        { 15, 12, 6, 3, 2, 1, 15, 1 },
        { 14, 13, 6, 3, 0, 2, 15, 2 },
        { 13, 14, 7, 3, 2, 4, 15, 0 },
        { 12, 15, 7, 4, 0, 0, 15, 1 },
        { 11, 16, 8, 4, 2, 0, 15, 0 },
        { 10, 17, 8, 5, 0, 0, 15, 0 },
        { 9, 18, 9, 5, 0, 0, 15, 0 },
        { 8, 17, 10, 5, 1, 3, 15, 2 },
        { 7, 16, 11, 6, 0, 0, 15, 1 },
        { 6, 15, 12, 7, 2, 2, 15, 0 },
        { 5, 14, 13, 8, 0, 0, 15, 0 },
        { 4, 13, 14, 9, 0, 2, 15, 2 },
        { 3, 12, 15, 10, 2, 2, 15, 0 },
        { 2, 11, 16, 11, 0, 0, 15, 1 },
        { 1, 10, 16, 11, 0, 2, 15, 1 },
        { 0, 9, 16, 11, 0, 2, 15, 0 },
        { 0, 8, 17, 12, 0, 0, 15, 1 },
        { 0, 6, 18, 12, 2, 2, 15, 0 },
        { 4, 5, 19, 13, 0, 0, 15, 0 },
        { 6, 4, 20, 13, 2, 2, 15, 1 },
        { 9, 9, 12, 10, 0, 2, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 1 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 0 },
        { 10, 10, 10, 10, 0, 0, 15, 2 }
    };

    /**
     * Thirteen consecutive numbers, 65712 to 65724, in ascending order.
     */
    public static final int[] LOADING_TIPS = {
        65712,
        65713,
        65714,
        65715,
        65716,
        65717,
        65718,
        65719,
        65720,
        65721,
        65722,
        65723,
        65724
    };

    /**
     * Ascending thresholds 10, 20, 30 and 50.
     */
    public static final int[] STAMINA_WARNING_PERCENTAGES = {
        10,
        20,
        30,
        50
    };

    /**
     * Each row is a flat list of (CHARACTER_ id, number) pairs, so every row has even length, and
     * an empty row holds no pairs. There are 25 rows, matching NORMAL_LEVEL_AMOUNT. For example,
     * row 3 is the single pair {CHARACTER_SHOPKEEPER, 170}, and row 10 holds three pairs.
     */
    public static final int[][] MAP_DIALOGUE_CHARACTERS = {
        { CHARACTER_MANDY, 166,
          CHARACTER_MANDY, 167,
          CHARACTER_MAGNATE, 168,
          CHARACTER_MAGNATE, 169,
        },
        {},
        {},
        { CHARACTER_SHOPKEEPER, 170 },
        {},
        {},
        {},
        {},
        {},
        {},
        {
            CHARACTER_SHOPKEEPER, 171,
            CHARACTER_SHOPKEEPER, 172,
            CHARACTER_MANDY, 173
        },
        {},
        {},
        {},
        {},
        {
            CHARACTER_SHOPKEEPER, 174
        },
        {},
        {},
        {},
        {},
        {
            CHARACTER_MANDY, 175,
            CHARACTER_SHOPKEEPER, 176
        },
        {},
        {},
        {},
        {}
    };

    /**
     * Uses the same pair layout as MAP_DIALOGUE_CHARACTERS but has 32 rows, matching
     * LEVELS.length, and no empty rows. Each row holds one to four pairs; the last row is the
     * single pair {CHARACTER_MANDY, 65681}.
     */
    public static final int[][] LEVEL_BRIEFING_CHARACTERS = {
        { CHARACTER_MANDY, 65604,
          CHARACTER_MANDY, 65605,
          CHARACTER_MANDY, 65606,
        },
        { CHARACTER_SHOPKEEPER, 65609,
          CHARACTER_SHOPKEEPER, 65610,
          CHARACTER_SHOPKEEPER, 65611,
        },
        { CHARACTER_MANDY, 65607,
          CHARACTER_MANDY, 65608,
        },
        { CHARACTER_MANDY, 65612,
          CHARACTER_SHOPKEEPER, 65613,
          CHARACTER_SHOPKEEPER, 65614,
        },
        { CHARACTER_SHOPKEEPER, 65615,
          CHARACTER_SHOPKEEPER, 65616
        },
        { CHARACTER_TRAPPED_MINER, 65617,
          CHARACTER_MANDY, 65618,
          CHARACTER_TRAPPED_MINER, 65619,
        },
        { CHARACTER_MANDY, 65627,
          CHARACTER_MANDY, 65628
        },

        { CHARACTER_MANDY, 65620,
          CHARACTER_SHOPKEEPER, 65621,
          CHARACTER_MANDY, 65622,
        },
        { CHARACTER_SHOPKEEPER, 65623,
          CHARACTER_MANDY, 65624,
          CHARACTER_SHOPKEEPER, 65625,
          CHARACTER_MANDY, 65626,
        },
        {
            CHARACTER_SHOPKEEPER, 65629,
            CHARACTER_MANDY, 65630,
            CHARACTER_SHOPKEEPER, 65631
        },
        { CHARACTER_MANDY, 65632,
          CHARACTER_SHOPKEEPER, 65633
        },
        {
            CHARACTER_MANDY, 65634,
            CHARACTER_MANDY, 65635
        },
        { CHARACTER_SHOPKEEPER, 65636,
          CHARACTER_MANDY, 65637
        },
        { CHARACTER_SHOPKEEPER, 65638,
          CHARACTER_MANDY, 65639,
          CHARACTER_SHOPKEEPER, 65640
        },
        { CHARACTER_TRAPPED_MINER, 65641,
          CHARACTER_SHOPKEEPER, 65642,
          CHARACTER_MANDY, 65643,
        },
        { CHARACTER_SHOPKEEPER, 65644,
          CHARACTER_MANDY, 65645
        },
        { CHARACTER_MANDY, 65646,
          CHARACTER_SHOPKEEPER, 65647
        },
        { CHARACTER_MANDY, 65648,
          CHARACTER_MANDY, 65649
        },
        { CHARACTER_TRAPPED_MINER, 65650,
          CHARACTER_MANDY, 65651,
        },
        {
            CHARACTER_TRAPPED_MINER, 65652,
            CHARACTER_TRAPPED_MINER, 65653,
            CHARACTER_MANDY, 65654,
            CHARACTER_TRAPPED_MINER, 65655
        }, { CHARACTER_MANDY, 65656,
             CHARACTER_SHOPKEEPER, 65657,
             CHARACTER_MANDY, 65658
        },
        { CHARACTER_MANDY, 65659,
          CHARACTER_SHOPKEEPER, 65660
        },
        { CHARACTER_MANDY, 65661,
          CHARACTER_MANDY, 65662
        },
        { CHARACTER_MANDY, 65663
        },
        {
            CHARACTER_MANDY, 65664,
            CHARACTER_SHOPKEEPER, 65665,
            CHARACTER_MANDY, 65666,
            CHARACTER_TRAPPED_MINER, 65667
        },
        {
            CHARACTER_MANDY, 65668
        },
        { CHARACTER_MANDY, 65669,
          CHARACTER_SHOPKEEPER, 65670
        }, { CHARACTER_MANDY, 65671
             },
        { CHARACTER_MANDY, 65672,
          CHARACTER_MANDY, 65673
        }, {
            CHARACTER_MANDY, 65674,
            CHARACTER_MANDY, 65675,
            CHARACTER_SHOPKEEPER, 65676
        },
        {
            CHARACTER_MAGNATE, 65677,
            CHARACTER_SHOPKEEPER, 65678,
            CHARACTER_MAGNATE, 65679,
            CHARACTER_MANDY, 65680
        },
        { CHARACTER_MANDY, 65681 }
    };

    /**
     * Nine (CHARACTER_ id, number) pairs in one flat array, so pair k sits at indices 2k and 2k +
     * 1.
     */
    public static final int[] OUTRO_TEXTS = {
        CHARACTER_MANDY, 131116,
        CHARACTER_MAGNATE, 131117,
        CHARACTER_MAGNATE, 131118,
        CHARACTER_MANDY, 131119,
        CHARACTER_MAGNATE, 131120,
        CHARACTER_MAGNATE, 131121,
        CHARACTER_MAGNATE, 131122,
        CHARACTER_MAGNATE, 131123,
        CHARACTER_MANDY, 131124
    };

    /**
     * Not a pair table: most groups are two numbers followed by a CHARACTER_ id, but one group
     * carries -1 and 2000 before its id. Group boundaries therefore do not fall at fixed multiples
     * across the 27 values.
     */
    public static final int INTRO_TEXTS[] = {
        4, 131108, CHARACTER_MANDY,
        6, 131109, CHARACTER_MANDY,
        4, 131110, CHARACTER_MANDY,
        5, -1, 2000, CHARACTER_MANDY,
        131111, CHARACTER_MANDY,
        6, 131112, CHARACTER_MANDY,
        3, 131113, CHARACTER_MANDY,
        3, 131114, CHARACTER_MANDY,
        0, 131115, CHARACTER_MANDY
    };
}
