/*
 * Declares only constants: int IDs for each displayable text, plus a text count, a single-letter
 * file name, a multi-language flag and two negative marker values. Real IDs fall in three blocks,
 * 0–189, 65536–65733 and 131072–131148, so they are not one dense index. Each block starts its low
 * 16 bits again at zero, e.g. 65561 is (1 << 16) + 25. There is no shared mutable state and no
 * call order, since an interface can hold only static final fields here. Classes either implement
 * this interface to use the names unqualified or write TextIDs.NAME.
 */
package com.talriro.androiddynamite;

public interface TextIDs
{
	/**
	 * A one-character String constant; nothing in this interface reads it. Because it is a
	 * compile-time constant, Java copies the value into every class that uses it, so changing it
	 * means rebuilding those classes too.
	 */
	public static final String LANGUAGE_BINARY_FILE = "l";
	/**
	 * Equals the combined width of the three ID blocks: 0–189 is 190 values, 65536–65733 is 198,
	 * 131072–131148 is 77, and 190 + 198 + 77 = 465. Adding a text to any block without raising
	 * this count, or the reverse, breaks that equality.
	 */
	public static final int TEXT_COUNT = 465;
	/**
	 * A constant boolean, so any if on it is fixed when the using class is built; flipping it has
	 * effect only after those classes are rebuilt.
	 */
	public static final boolean MULTI_LANGUAGE_BUILD = true;
	/**
	 * Holds -2, the same value as TID_INVALID_TEXT_NOT_INCLUDED and every constant in the
	 * not-included group, so it compares equal to all of them.
	 */
	public static final int ENCODING_MAP = -2;
	/**
	 * IDs 0 and 1 open the first block; every later ID in this block counts up from here.
	 */
	public static final int TID_LANGUAGE_NAME = 0;
	public static final int TID_LANGUAGE_CODE = 1;
	/**
	 * Names with the GEN_SK prefix are not one unbroken run: 8 and 9 belong to the key-navigation
	 * texts between them. A loop from TID_GEN_SK_OK to TID_GEN_SK_CONTINUE (2 to 17) would
	 * therefore also visit those two.
	 */
	public static final int TID_GEN_SK_OK = 2;
	public static final int TID_GEN_SK_SELECT = 3;
	public static final int TID_GEN_SK_EXIT = 4;
	public static final int TID_GEN_SK_BACK = 5;
	public static final int TID_GEN_SK_MENU = 6;
	public static final int TID_GEN_SK_GET_IT_BROWSE = 7;
	public static final int TID_KEY_NAVIGATION_CONTROLS = 8;
	public static final int TID_KEY_NAVIGATION_CONTROLS_SENTENCE = 9;
	public static final int TID_GEN_SK_YES = 10;
	public static final int TID_GEN_SK_NO = 11;
	public static final int TID_GEN_SK_CANCEL = 12;
	public static final int TID_GEN_SK_NEXT = 13;
	public static final int TID_GEN_SK_CHANGE = 14;
	public static final int TID_GEN_SK_DONE = 15;
	public static final int TID_GEN_SK_PAUSE = 16;
	public static final int TID_GEN_SK_CONTINUE = 17;
	/**
	 * The first block keeps counting by one through these general menu texts; the value, not the
	 * name's prefix, fixes each text's slot.
	 */
	public static final int TID_PURCHASE = 18;
	public static final int TID_GEN_EXIT_CONFIRMATION = 19;
	public static final int TID_GEN_ABOUT_TEXT = 20;
	public static final int TID_GEN_ABOUT_TEXT_FREE_TRIAL = 21;
	public static final int TID_GEN_LOCKED = 22;
	public static final int TID_GEN_CHEATS_ENABLED = 23;
	public static final int TID_GEN_PLEASE_CONFIRM = 24;
	public static final int TID_GEN_ABOUT_TEXT_2 = 25;
	public static final int TID_GEN_ABOUT_TEXT_2_DC = 26;
	public static final int TID_GEN_PLAY = 27;
	public static final int TID_GEN_CONTINUE = 28;
	public static final int TID_GEN_SETTINGS = 29;
	public static final int TID_GEN_SOUND = 30;
	public static final int TID_GEN_ON = 31;
	public static final int TID_GEN_OFF = 32;
	public static final int TID_GEN_LANGUAGE = 33;
	public static final int TID_GEN_RESET_GAME = 34;
	public static final int TID_GEN_RESET_GAME_CONFIRMATION = 35;
	public static final int TID_GEN_INSTRUCTIONS = 36;
	public static final int TID_GEN_CONTROLS = 37;
	public static final int TID_GEN_GAME_RULES = 38;
	public static final int TID_GEN_ABOUT = 39;
	public static final int TID_GEN_PAUSE = 40;
	public static final int TID_GEN_ENABLE_SOUNDS = 41;
	public static final int TID_HS_HIGH_SCORES = 42;
	public static final int TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION = 43;
	public static final int TID_GEN_MINE_STATUS = 44;
	public static final int TID_GEN_RESTART_TEXT = 45;
	public static final int TID_DEMO_GET_THE_GAME = 46;
	public static final int TID_GMG_GET_MORE_GAMES = 47;
	public static final int TID_GMG_DCHOC_GENERIC_TEXT = 48;
	public static final int TID_GMG_MULTI_LINK_CONFIRMATION = 49;
	public static final int TID_GAME_TITLE = 50;
	public static final int TID_MENU_STORY_MODE = 51;
	public static final int TID_GAME_HIGH_SCORE_TABLE = 52;
	
	/**
	 * A blank line in the file does not reset the count: 53 follows 52 directly.
	 */
	public static final int TID_SKIP = 53;
	public static final int TID_USE = 54;
	public static final int TID_PLAY = 55;
	public static final int TID_PROFILE = 56;
	public static final int TID_REPLAY = 57;
	public static final int TID_INVENTORY = 58;
	public static final int TID_SK_QUESTION_MARK = 59;
	public static final int TID_ARTIFACTS = 60;
	public static final int TID_GAME_LEAVE_MINE = 61;
	public static final int TID_GAME_MILESTONE = 62;
	public static final int TID_GAME_MILESTONE_REACHED = 63;
	public static final int TID_GAME_DAYS_LEFT = 64;
	public static final int TID_GAME_LAST_DAY = 65;
	public static final int TID_COLLAPSE_BURIED = 66;

	/**
	 * Values 67 to 77 are all present, but the next three Pandora lines are written in reverse:
	 * JEWEL is 72, SALE 73 and MEMORY_LAPSE 74, so declaration order is not value order.
	 */
	public static final int TID_LAVA_BURNED = 67;
	public static final int TID_GAS_EXPLOSION = 68;
	public static final int TID_TRAPPED_MANDY = 69;
	public static final int TID_PANDORA_GOLD_SENSE = 70;
	public static final int TID_PANDORA_TIMELY_RECOVERY = 71;
	public static final int TID_PANDORA_MEMORY_LAPSE = 74;
	public static final int TID_PANDORA_SALE = 73;
	public static final int TID_PANDORA_JEWEL = 72;
	public static final int TID_PANDORA_EARTHQUAKE = 75;
	public static final int TID_PANDORA_JINXED = 76;
	public static final int TID_PANDORA_PRICE_HIKE = 77;
	public static final int TID_TRAPPED_MINER_RESCUE = 78;
	public static final int TID_ARTEFACT_FOUND = 79;
	public static final int TID_ARTEFACT_LAST_FOUND = 80;
	/**
	 * QUICK_GAME (82) is declared before RESTART (81); code that needs them in order should sort
	 * by value.
	 */
	public static final int TID_QUICK_GAME = 82;
	public static final int TID_RESTART = 81;
	public static final int TID_REPLAY_QUICK_GAME = 83;

	public static final int TID_MAP = 84;
	public static final int TID_ACHIEVEMENT_TITLE = 85;
	public static final int TID_ACHIEVEMENT_UNLOCKED = 86;
	public static final int TID_ACHIEVEMENT_GOLD_NEEDED = 87;
	public static final int TID_MILESTONE_REACHED = 88;
	public static final int TID_MILESTONE_REACHED_EXPLORE = 89;
	public static final int TID_MILESTONE_REACHED_MAP = 90;
	public static final int TID_BONUS_GOAL_ARTIFACT = 91;
	public static final int TID_BONUS_GOAL_MINERS = 92;
	public static final int TID_BONUS_GOAL_DEPTH = 93;
	public static final int TID_BONUS_GOAL_SURFACE = 94;
	public static final int TID_LOADING = 95;
	public static final int TID_NUMBER_SEPARATOR = 96;
	public static final int TID_CURRENCY = 97;	
	/**
	 * The three star texts are consecutive, so TID_1_STAR + (stars - 1) picks the right one for 1
	 * to 3 stars, e.g. 3 stars gives 98 + 2 = 100. A value of 0 or 4 stars would land on 97 or
	 * 101, which are other texts.
	 */
	public static final int TID_1_STAR = 98;
	public static final int TID_2_STARS = 99;
	public static final int TID_3_STARS = 100;
	public static final int TID_INSTRUCTIONS_SHOP_ITEMS_TITLE = 101;
	public static final int TID_INSTRUCTIONS_SHOP_ITEMS = 102;
	public static final int TID_INSTRUCTIONS_GOALS_TITLE = 103;
	public static final int TID_INSTRUCTIONS_GOALS = 104;
	public static final int TID_INSTRUNCTIONS_HUD = 105;
	public static final int TID_INSTRUCTIONS_QUICKGAME = 106;
	public static final int TID_INSTRUCTIONS_LEGENDARY_MINE = 107;
	public static final int TID_INSTRUCTIONS_CONTROLS = 108;
	public static final int TID_INSTRUCTIONS_INVENTORY_USE = 109;
	public static final int TID_INSTRUCTIONS_CAMERA = 110;
	public static final int TID_INSTRUNCTIONS_SHOP_INVENTORY = 111;
	public static final int TID_INSTRUCTIONS_MISC_TITLE = 112;
	public static final int TID_INSTRUCTIONS_MISC = 113;
	public static final int TID_INSTRUCTIONS_PANDORA = 114;
	public static final int TID_INSTRUCTIONS_ENVIRONMENTS_TITLE = 115;
	public static final int TID_INSTRUCTIONS_ENVIRONMENTS = 116;
	public static final int TID_INSTRUCTIONS_ENVIRONMENTS_LAVA = 117;
	public static final int TID_INSTRUCTIONS_ENVIRONMENTS_ICE = 118;
	public static final int TID_INSTRUCTIONS_ENVIRONMENTS_GAS = 119;
	/**
	 * From here to 158 every value is used once, in declaration order, with no gaps.
	 */
	public static final int TID_BRIEFING_SHOP = 120;
	public static final int TID_BRIEFING_SUPPLY = 121;
	public static final int TID_SHOP_MINE_UPGRADE_TITLE = 122;
	public static final int TID_SHOP_TUNNEL_BLAST = 123;
	public static final int	TID_SHOP_MOLE_BLAST = 124;
	public static final int TID_SHOP_BURROW_CHARGE = 125;
	public static final int	TID_SHOP_TOWER_CHARGE = 126;
	public static final int TID_SHOP_PROSPECTOR_MAP = 127;
	public static final int TID_SHOP_SUPPORT = 128;
	public static final int TID_SHOP_DEPTH_MAP = 129;
	public static final int TID_SHOP_RUMOR = 130;
	/**
	 * The info texts (131–138) follow the item names (123–130) in the same item order, so an
	 * item's info ID is its name ID plus 8, e.g. TID_SHOP_SUPPORT 128 + 8 = 136.
	 */
	public static final int TID_SHOP_INFO_TUNNEL_BLAST = 131;
	public static final int	TID_SHOP_INFO_MOLE_BLAST = 132;
	public static final int	TID_SHOP_INFO_BURROW_CHARGE = 133;
	public static final int	TID_SHOP_INFO_TOWER_CHARGE = 134;
	public static final int	TID_SHOP_INFO_PROSPECTOR_MAP = 135;
	public static final int	TID_SHOP_INFO_SUPPORT = 136;
	public static final int	TID_SHOP_INFO_DEPTH_MAP = 137;
	public static final int	TID_SHOP_INFO_RUMOR = 138;
	/**
	 * The backpack info texts (139–141) come before the backpack names (143–145), with
	 * TID_SHOP_BACKPACK_IMPROVEMENT (142) between them, so the offset from name to info is -4
	 * here, not the +8 used for the items above.
	 */
	public static final int	TID_SHOP_INFO_BACKPACK_1 = 139;
	public static final int	TID_SHOP_INFO_BACKPACK_2 = 140;
	public static final int	TID_SHOP_INFO_BACKPACK_3 = 141;
	public static final int TID_SHOP_BACKPACK_IMPROVEMENT = 142;
	public static final int	TID_SHOP_BACKPACK_1 = 143;
	public static final int	TID_SHOP_BACKPACK_2 = 144;
	public static final int	TID_SHOP_BACKPACK_3 = 145;
	public static final int	TID_SHOP_NO_MONEY = 146;
	public static final int	TID_SHOP_NO_ITEMS = 147;
	public static final int	TID_SUPPLY_SHOP_NO_ITEMS = 148;
	public static final int	TID_TAKE = 149;
	/**
	 * The nine hints run 150 to 158, so hint n is 149 + n for n from 1 to 9, e.g. hint 9 is 158.
	 */
	public static final int	TID_HINT_1 = 150;
	public static final int	TID_HINT_2 = 151;
	public static final int TID_HINT_3 = 152;
	public static final int TID_HINT_4 = 153;
	public static final int TID_HINT_5 = 154;
	public static final int TID_HINT_6 = 155;
	public static final int TID_HINT_7 = 156;
	public static final int TID_HINT_8 = 157;
	public static final int TID_HINT_9 = 158;

	/**
	 * The first block continues without a break: 159 follows 158.
	 */
	public static final int TID_BONUS_MINE	= 159;
	public static final int TID_BONUS_MINE_UNLOCKED	= 160;
	public static final int TID_SHOP_PRICE_HIKE	= 161;
	public static final int TID_SHOP_SALES	= 162;
	public static final int TID_INVENTORY_QUIT_CONFIRM = 163;
	public static final int TID_SHOP_QUIT_DESCRIPTION = 164;
	public static final int TID_SHOP_QUIT = 165;
	
	//CAMPAIGN :: 
	public static final int TID_BRIEFING_ZONE_1a = 166;		//zone select level 1
	public static final int TID_BRIEFING_ZONE_1aa = 167;	//zone select level 1
	public static final int TID_BRIEFING_ZONE_1b = 168;		//zone select level 1
	public static final int TID_BRIEFING_ZONE_1c = 169;		//zone select level 1
	public static final int TID_BRIEFING_ZONE_6a = 170;		//zone select level 6
	public static final int TID_BRIEFING_ZONE_11a = 171;	//zone select level 11 
	public static final int TID_BRIEFING_ZONE_11b = 172;	//zone select level 11
	public static final int TID_BRIEFING_ZONE_11c = 173;	//zone select level 11
	public static final int TID_BRIEFING_ZONE_16a = 174;	//zone select level 16
	public static final int TID_BRIEFING_ZONE_21a = 175;	//zone select level 21
	public static final int TID_BRIEFING_ZONE_21b = 176;	//zone select level 21

	/**
	 * The tutorial texts end the first block at 189, its 190th value, counting from 0.
	 */
	public static final int TID_TUTORIAL_1 = 177;
	public static final int TID_TUTORIAL_2 = 178;
	public static final int TID_TUTORIAL_2b = 179;
	public static final int TID_TUTORIAL_2c = 180;
	public static final int TID_TUTORIAL_2d = 181;
	public static final int TID_TUTORIAL_3 = 182;
	public static final int TID_TUTORIAL_3b = 183;
	public static final int TID_TUTORIAL_4 = 184;
	public static final int TID_TUTORIAL_5 = 185;
	public static final int TID_TUTORIAL_6 = 186;
	public static final int TID_TUTORIAL_6b = 187;
	public static final int TID_TUTORIAL_7 = 188;
	public static final int TID_TUTORIAL_8 = 189;

	/**
	 * The numbering jumps here from 189 to 65536, which is 1 << 16, and the low 16 bits start
	 * again at 0. Any arithmetic that assumes IDs below TEXT_COUNT fails from this point on.
	 */
	public static final int TID_TUTORIAL_11 = 65536;
	public static final int TID_TUTORIAL_12 = 65537;
	public static final int TID_TUTORIAL_12b = 65538;
	public static final int TID_TUTORIAL_13 = 65539;
	public static final int TID_TUTORIAL_14 = 65540;
	public static final int TID_TUTORIAL_14b = 65541;
	public static final int TID_TUTORIAL_15 = 65542;
	public static final int TID_TUTORIAL_16b = 65543;
	/**
	 * After 65545 the next two values, 65546 and 65547, are declared near the end of the file as
	 * TID_TUTORIAL_2_6 and 2_6b, so 65548 below does not leave a gap.
	 */
	public static final int TID_TUTORIAL_2_3 = 65544;
	public static final int TID_TUTORIAL_2_4 = 65545;
	public static final int TID_TUTORIAL_2_7a = 65548;
	public static final int TID_TUTORIAL_2_7b = 65549;
	/**
	 * Here too the written order is not the value order: 2_7cc is 65550 and 2_7c is 65551.
	 */
	public static final int TID_TUTORIAL_2_7cc = 65550;
	public static final int TID_TUTORIAL_2_7c = 65551;
	public static final int TID_TUTORIAL_2_8 = 65552;
	public static final int TID_TUTORIAL_2_8b = 65553;
	public static final int TID_TUTORIAL_2_9 = 65554;
	public static final int TID_TUTORIAL_2_10 = 65555;
	public static final int TID_TUTORIAL_PANDORA = 65556;
	public static final int TID_TUTORIAL_ARTIFACT = 65557;
	public static final int TID_TUTORIAL_ARTIFACT_ENTRY = 65558;
	public static final int TID_TUTORIAL_KEEP_DIGGING = 65559;
	public static final int TID_TUTORIAL_CANCELLATION = 65560;

	//OTHER STATIC
	public static final int TID_LEVEL1_NAME = 65561;
	public static final int TID_LEVEL2_NAME = 65562;
	public static final int TID_LEVEL3_NAME = 65563;
	public static final int TID_LEVEL4_NAME = 65564;
	public static final int TID_LEVEL5_NAME = 65565;
	public static final int TID_LEVEL6_NAME = 65566;
	public static final int TID_LEVEL7_NAME = 65567;
	public static final int TID_LEVEL8_NAME = 65568;
	public static final int TID_LEVEL9_NAME = 65569;
	public static final int TID_LEVEL10_NAME = 65570;
	public static final int TID_LEVEL11_NAME = 65571;
	public static final int TID_LEVEL12_NAME = 65572;
	public static final int TID_LEVEL13_NAME = 65573;
	public static final int TID_LEVEL14_NAME = 65574;
	public static final int TID_LEVEL15_NAME = 65575;
	public static final int TID_LEVEL16_NAME = 65576;
	public static final int TID_LEVEL17_NAME = 65577;
	public static final int TID_LEVEL18_NAME = 65578;
	public static final int TID_LEVEL19_NAME = 65579;
	public static final int TID_LEVEL20_NAME = 65580;
	public static final int TID_LEVEL21_NAME = 65581;
	public static final int TID_LEVEL22_NAME = 65582;
	public static final int TID_LEVEL23_NAME = 65583;
	public static final int TID_LEVEL24_NAME = 65584;
	public static final int TID_LEVEL25_NAME = 65585;
	
	/**
	 * Bonus names 1 to 5 are 65585 + n, e.g. bonus 5 is 65590, directly after the last level name.
	 */
	public static final int TID_BONUS1_NAME = 65586;
	public static final int TID_BONUS2_NAME = 65587;
	public static final int TID_BONUS3_NAME = 65588;
	public static final int TID_BONUS4_NAME = 65589;
	public static final int TID_BONUS5_NAME = 65590;
	
	public static final int TID_LEGENDARY_NAME = 65591;
	
	/**
	 * Zone names 1 to 5 are 65591 + n; 65591 itself belongs to TID_LEGENDARY_NAME, so n = 0 does
	 * not give a zone.
	 */
	public static final int TID_ZONE1_NAME = 65592;
	public static final int TID_ZONE2_NAME = 65593;
	public static final int TID_ZONE3_NAME = 65594;
	public static final int TID_ZONE4_NAME = 65595;
	public static final int TID_ZONE5_NAME = 65596;
	
	public static final int TID_HIDDEN_LEVEL_NAME = 65597;
	
	/**
	 * The four goal texts are consecutive (65600–65603) in the order depth, miners, artefact,
	 * surface, the same order as the TID_BONUS_GOAL texts 93–96.
	 */
	public static final int TID_LEVEL_BRIEFING_TITLE = 65598;
	public static final int TID_LEVEL_BRIEFING_BONUS_TITLE = 65599;
	public static final int TID_LEVEL_BRIEFING_GOAL_DEPTH = 65600;
	public static final int TID_LEVEL_BRIEFING_GOAL_MINERS = 65601;
	public static final int TID_LEVEL_BRIEFING_GOAL_ARTEFACT = 65602;
	public static final int TID_LEVEL_BRIEFING_GOAL_SURFACE = 65603;	
	
	/**
	 * Briefing texts are numbered one by one in the order written, but the suffixes are uneven:
	 * some levels have a to d, some a bare number, and some skip letters, e.g. 3a then 3c. A
	 * level's briefing ID cannot be computed from its level number, so each must be named
	 * directly.
	 */
	public static final int TID_BRIEFING_MINE_1a = 65604;
	public static final int TID_BRIEFING_MINE_1b = 65605;
	public static final int TID_BRIEFING_MINE_1c = 65606;
	public static final int TID_BRIEFING_MINE_2a = 65607;
	public static final int TID_BRIEFING_MINE_2b = 65608;	
	public static final int TID_BRIEFING_MINE_3a = 65609;
	public static final int TID_BRIEFING_MINE_3c = 65610;
	public static final int TID_BRIEFING_MINE_3d = 65611;
	public static final int TID_BRIEFING_MINE_4b = 65612;
	public static final int TID_BRIEFING_MINE_4c = 65613;
	public static final int TID_BRIEFING_MINE_4d = 65614;
	public static final int TID_BRIEFING_MINE_5 = 65615;
	public static final int TID_BRIEFING_MINE_5b = 65616;	
	public static final int TID_BRIEFING_MINE_6a = 65617;
	public static final int TID_BRIEFING_MINE_6b = 65618;
	public static final int TID_BRIEFING_MINE_6c = 65619;
	public static final int TID_BRIEFING_MINE_7a = 65620;
	public static final int TID_BRIEFING_MINE_7b = 65621;
	public static final int TID_BRIEFING_MINE_7c = 65622;
	public static final int TID_BRIEFING_MINE_8a = 65623;
	public static final int TID_BRIEFING_MINE_8b = 65624;
	public static final int TID_BRIEFING_MINE_8c = 65625;
	public static final int TID_BRIEFING_MINE_8d = 65626;
	public static final int TID_BRIEFING_MINE_9 = 65627;
	public static final int TID_BRIEFING_MINE_9b = 65628;	
	public static final int TID_BRIEFING_MINE_10a = 65629;	
	public static final int TID_BRIEFING_MINE_10b = 65630;	
	public static final int TID_BRIEFING_MINE_10c = 65631;	
	public static final int TID_BRIEFING_MINE_11 = 65632;	
	public static final int TID_BRIEFING_MINE_11b = 65633;
	public static final int TID_BRIEFING_MINE_12a = 65634;
	public static final int TID_BRIEFING_MINE_12b = 65635;
	public static final int TID_BRIEFING_MINE_13a = 65636;
	public static final int TID_BRIEFING_MINE_13b = 65637;
	public static final int TID_BRIEFING_MINE_14a = 65638;
	public static final int TID_BRIEFING_MINE_14b = 65639;
	public static final int TID_BRIEFING_MINE_14c = 65640;
	public static final int TID_BRIEFING_MINE_15a = 65641;
	public static final int TID_BRIEFING_MINE_15b = 65642;
	public static final int TID_BRIEFING_MINE_15c = 65643;
	public static final int TID_BRIEFING_MINE_16a = 65644;
	public static final int TID_BRIEFING_MINE_16b = 65645;
	public static final int TID_BRIEFING_MINE_17a = 65646;
	public static final int TID_BRIEFING_MINE_17b = 65647;
	public static final int TID_BRIEFING_MINE_18a = 65648;
	public static final int TID_BRIEFING_MINE_18b = 65649;
	public static final int TID_BRIEFING_MINE_19a = 65650;
	public static final int TID_BRIEFING_MINE_19b = 65651;
	public static final int TID_BRIEFING_MINE_20 = 65652;
	public static final int TID_BRIEFING_MINE_20b = 65653;
	public static final int TID_BRIEFING_MINE_20c = 65654;
	public static final int TID_BRIEFING_MINE_20d = 65655;
	public static final int TID_BRIEFING_MINE_21a = 65656;
	public static final int TID_BRIEFING_MINE_21b = 65657;
	public static final int TID_BRIEFING_MINE_21c = 65658;
	public static final int TID_BRIEFING_MINE_22a = 65659;
	public static final int TID_BRIEFING_MINE_22b = 65660;
	public static final int TID_BRIEFING_MINE_23 = 65661;
	public static final int TID_BRIEFING_MINE_23b = 65662;
	public static final int TID_BRIEFING_MINE_24 = 65663;
	public static final int TID_BRIEFING_MINE_25a = 65664;
	public static final int TID_BRIEFING_MINE_25b = 65665;
	public static final int TID_BRIEFING_MINE_25c = 65666;
	public static final int TID_BRIEFING_MINE_25d = 65667;
	/**
	 * The run continues into the 96–101 mines and the time-attack briefing without a gap, ending
	 * at 65681.
	 */
	public static final int TID_BRIEFING_MINE_96 = 65668;
	public static final int TID_BRIEFING_MINE_97 = 65669;
	public static final int TID_BRIEFING_MINE_97b = 65670;
	public static final int TID_BRIEFING_MINE_98 = 65671;
	public static final int TID_BRIEFING_MINE_99a = 65672;
	public static final int TID_BRIEFING_MINE_99b = 65673;
	public static final int TID_BRIEFING_MINE_100a = 65674;
	public static final int TID_BRIEFING_MINE_100b = 65675;
	public static final int TID_BRIEFING_MINE_100c = 65676;
	public static final int TID_BRIEFING_MINE_101 = 65677;
	public static final int TID_BRIEFING_MINE_101b = 65678;
	public static final int TID_BRIEFING_MINE_101c = 65679;
	public static final int TID_BRIEFING_MINE_101d = 65680;
	public static final int TID_BRIEFING_MINE_TIMEATTACK = 65681;	

	/**
	 * Result texts continue directly at 65682 after the last briefing.
	 */
	public static final int TID_RESULT_MINE_COMPLETED = 65682;
	public static final int TID_RESULT_MINE_FAILED = 65683;
	public static final int TID_RESULT_MINE_STATUS = 65684;
	public static final int TID_RESULT_GOLD_MINED = 65685;
	public static final int TID_RESULT_MINIMUM_GOAL = 65686;
	public static final int TID_RESULT_MINERS_RESCUED = 65687;
	public static final int TID_RESULT_MINE_DEPTH = 65688;	
	public static final int TID_RESULT_ARTIFACT = 65689;	
	public static final int TID_RESULT_SURFACE = 65690;	
	/**
	 * Rank texts 1 to 4 are 65690 + n and fail texts 1 to 6 are 65694 + n, e.g. fail 6 is 65700;
	 * the two runs touch, so rank 5 or fail 0 would both read 65695.
	 */
	public static final int TID_RESULT_RANK_1 = 65691;	
	public static final int TID_RESULT_RANK_2 = 65692;	
	public static final int TID_RESULT_RANK_3 = 65693;	
	public static final int TID_RESULT_RANK_4 = 65694;	
	public static final int TID_RESULT_FAIL_1 = 65695;	
	public static final int TID_RESULT_FAIL_2 = 65696;	
	public static final int TID_RESULT_FAIL_3 = 65697;	
	public static final int TID_RESULT_FAIL_4 = 65698;
	public static final int TID_RESULT_FAIL_5 = 65699;
	public static final int TID_RESULT_FAIL_6 = 65700;
	public static final int TID_RESULT_QUICK_TITLE = 65701;
	public static final int TID_RESULT_CHECKPOINT_GOLD = 65702;
	public static final int TID_RESULT_TOTAL_GOLD = 65703;
	public static final int TID_RESULT_METERS = 65704;
	public static final int TID_RESULT_NEW_HIGHSCORE = 65705;
	public static final int TID_MINE_LOCKED = 65706;
	public static final int TID_TOTAL_SCORE = 65707;
	public static final int TID_BONUS_LOCKED = 65708;
	public static final int TID_LEGENDARY_LOCKED = 65709;
	
	public static final int TID_ARTIFACT_TITLE = 65710;
	public static final int TID_ARTIFACT_AMOUNT = 65711;	

	//loading screen tips
	public static final int TID_LOADING_TIP_01 = 65712;
	public static final int TID_LOADING_TIP_02 = 65713;
	public static final int TID_LOADING_TIP_03 = 65714;
	public static final int TID_LOADING_TIP_04 = 65715;
	public static final int TID_LOADING_TIP_05 = 65716;
	public static final int TID_LOADING_TIP_06 = 65717;
	public static final int TID_LOADING_TIP_07 = 65718;
	public static final int TID_LOADING_TIP_08 = 65719;
	public static final int TID_LOADING_TIP_09 = 65720;
	public static final int TID_LOADING_TIP_10 = 65721;
	public static final int TID_LOADING_TIP_11 = 65722;
	public static final int TID_LOADING_TIP_12 = 65723;
	public static final int TID_LOADING_TIP_13 = 65724;
	
	////////////////////////////////////////////////////////////////////////////////
	///ACHIEVEMENTS
	////////////////////////////////////////////////////////////////////////////////
	
	public static final int TID_ACHIEVEMENT_1_TITLE = 65725;	
	public static final int TID_ACHIEVEMENT_1 = 65726;

	public static final int TID_ACHIEVEMENT_2_TITLE = 65727;
	public static final int TID_ACHIEVEMENT_2 = 65728;
	public static final int TID_ACHIEVEMENT_3_TITLE = 65729;
	public static final int TID_ACHIEVEMENT_3 = 65730;
	public static final int TID_ACHIEVEMENT_4_TITLE = 65731;
	public static final int TID_ACHIEVEMENT_4 = 65732;
	/**
	 * Pair 5 crosses into the third block: its title is 65733, the last value of the second block,
	 * but its description is 131072 (2 << 16), not 65734, so title + 1 does not work here.
	 */
	public static final int TID_ACHIEVEMENT_5_TITLE = 65733;
	public static final int TID_ACHIEVEMENT_5 = 131072;
	public static final int TID_ACHIEVEMENT_6_TITLE = 131073;
	public static final int TID_ACHIEVEMENT_6 = 131074;
	public static final int TID_ACHIEVEMENT_7_TITLE = 131075;
	public static final int TID_ACHIEVEMENT_7 = 131076;
	public static final int TID_ACHIEVEMENT_8_TITLE = 131077;
	public static final int TID_ACHIEVEMENT_8 = 131078;
	public static final int TID_ACHIEVEMENT_9_TITLE = 131079;
	public static final int TID_ACHIEVEMENT_9 = 131080;
	public static final int TID_ACHIEVEMENT_10_TITLE = 131081;
	public static final int TID_ACHIEVEMENT_10 = 131082;	
	public static final int TID_ACHIEVEMENT_11_TITLE = 131083;
	public static final int TID_ACHIEVEMENT_11 = 131084;
	public static final int TID_ACHIEVEMENT_12_TITLE = 131085;
	public static final int TID_ACHIEVEMENT_12 = 131086;	
	public static final int TID_ACHIEVEMENT_13_TITLE = 131087;
	public static final int TID_ACHIEVEMENT_13 = 131088;
	public static final int TID_ACHIEVEMENT_14_TITLE = 131089;
	public static final int TID_ACHIEVEMENT_14 = 131090;
	/**
	 * Pair 15 is reversed: the description is 131091 and the title 131092. Title + 1 here gives
	 * 131093, which is TID_ACHIEVEMENT_16_TITLE.
	 */
	public static final int TID_ACHIEVEMENT_15b_TITLE = 131092;
	public static final int TID_ACHIEVEMENT_15 = 131091;
	/**
	 * From pair 16 on, the title + 1 rule holds again through pair 22, ending at 131106.
	 */
	public static final int TID_ACHIEVEMENT_16_TITLE = 131093;
	public static final int TID_ACHIEVEMENT_16 = 131094;
	public static final int TID_ACHIEVEMENT_17_TITLE = 131095;
	public static final int TID_ACHIEVEMENT_17 = 131096;
	public static final int TID_ACHIEVEMENT_18_TITLE = 131097;
	public static final int TID_ACHIEVEMENT_18 = 131098;
	public static final int TID_ACHIEVEMENT_19_TITLE = 131099;
	public static final int TID_ACHIEVEMENT_19 = 131100;	
	public static final int TID_ACHIEVEMENT_20_TITLE = 131101;
	public static final int TID_ACHIEVEMENT_20 = 131102;	
	public static final int TID_ACHIEVEMENT_21_TITLE = 131103;
	public static final int TID_ACHIEVEMENT_21 = 131104;	
	public static final int TID_ACHIEVEMENT_22_TITLE = 131105;
	public static final int TID_ACHIEVEMENT_22 = 131106;		
	
	//introduction
	public static final int TID_INTRO_TEXT = 131107;
	public static final int TID_INTRO_TEXT1 = 131108;
	public static final int TID_INTRO_TEXT2 = 131109;
	public static final int TID_INTRO_TEXT3 = 131110;
	public static final int TID_INTRO_TEXT4 = 131111;
	public static final int TID_INTRO_TEXT5 = 131112;
	public static final int TID_INTRO_TEXT6 = 131113;
	public static final int TID_INTRO_TEXT7 = 131114;
	public static final int TID_INTRO_TEXT8 = 131115;
	
	//outro
	public static final int TID_OUTRO_TEXT1 = 131116;
	public static final int TID_OUTRO_TEXT2 = 131117;
	public static final int TID_OUTRO_TEXT3 = 131118;
	public static final int TID_OUTRO_TEXT4 = 131119;
	public static final int TID_OUTRO_TEXT5 = 131120;
	public static final int TID_OUTRO_TEXT6 = 131121;
	public static final int TID_OUTRO_TEXT7 = 131122;
	public static final int TID_OUTRO_TEXT7b = 131123;
	public static final int TID_OUTRO_TEXT8 = 131124;
	
	//gmg
	public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_STANDARD_CHARGE = 131125;
	public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_THREE_UK_IT = 131126;
	public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_O2_UK = 131127;	
	
	//demo
	public static final int TID_DEMO_START_MSG = 131133;
	public static final int TID_DEMO_PLAY_COUNT = 131134;
	public static final int TID_DEMO_EXPIRED_MSG = 131135;
	public static final int TID_DEMO_END_MSG = 131136;
	
	public static final int TID_GEN_SK_GET_IT = 131137;	
	public static final int TID_DEMO_BROWSER = 131138;
	public static final int TID_DEMO_BROWSER_GET_THE_GAME = 131139;
	public static final int TID_DEMO_NO_BROWSER = 131140;
	public static final int TID_DEMO_DEMO = 131141;

	/**
	 * Fills 131128, the value skipped between the network-term texts above and the demo texts.
	 */
	public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_VODAFONE_DE = 131128;

	/**
	 * 131131 and 131132 complete the gap before TID_DEMO_START_MSG (131133).
	 */
	public static final int TID_GMG_NOLINK = 131131;
	public static final int TID_GMG_ERROR = 131132;
	/**
	 * These take 131129 and 131130, the last two open values in that gap, although they are
	 * written after the values that follow them.
	 */
	public static final int TID_GEN_NUMBER_THOUSANDS_SEPARATOR = 131129;
	public static final int TID_ML_GMG_LANGUAGE_COUNTRY_CODE = 131130;
	
	/**
	 * These seven values, 131142 to 131148, close the third block; 131148 is 131072 + 76, its 77th
	 * value.
	 */
	public static final int TID_GMG_BLOX_TEXT = 131142;
	public static final int TID_GMG_BLOX_TITLE = 131143;
	public static final int TID_GMG_ROLLER_REVOLUTION_99 = 131144;
	public static final int TID_GMG_ROLLER_REVOLUTION_99_TITLE = 131145;
	public static final int TID_GMG_GOLF99_TEXT = 131146;
	public static final int TID_GMG_GOLF99_TITLE = 131147;
	public static final int TID_GMG_DCHOC_GENERIC_TITLE = 131148;
	
	//texts not included in this build
	public static final int TID_LEVEL_SELECT = -2;
	public static final int TID_ZONE_SELECT = -2;
	public static final int TID_GEN_SOUNDS_MUTED = -2;
	public static final int TID_GEN_VIBRATION = -2;
	public static final int TID_GEN_VOLUME = -2;
	public static final int TID_GEN_SK_EDIT = -2;
	public static final int TID_GEN_SK_ERASE = -2;
	public static final int TID_GEN_ACCELEROMETER_LABEL_TEXT = -2;
	public static final int TID_GEN_INVALID_ASPECT_RATIO = -2;
	
	public static final int TID_GEN_NOKIA_DISCLAIMER_SCREEN = -2;
	public static final int TID_GEN_NOKIA_DISCLAIMER_SK_SKIP = -2;
	
	//next milestone
	public static final int TID_GAME_NEXT_MILESTONE = -2;
	
	//shop menu and message box localisation
	public static final int TID_SHOP_REST_AND_CHAT_NOT_AVAILABLE = -2;
	/**
	 * All three shop texts share -2 with the not-included marker, so none of them can pick a
	 * distinct string.
	 */
	public static final int TID_SHOP_INSIDE_SHOP = -2;
	public static final int TID_SHOP_INFO_INSIDE_SHOP = -2;
	
	/**
	 * The network-term texts in this group all hold -2, unlike the three GET_MORE_GAMES queries,
	 * which have real values in the third block.
	 */
	public static final int TID_NETWORK_TERM_FREE_CHARGE = -2;
	public static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_STANDARD_CHARGE = -2;
	public static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_THREE_UK_IT = -2;
	public static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_O2_UK = -2;
	public static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_STANDARD_CHARGE = -2;
	public static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_THREE_UK_IT = -2;
	
	/**
	 * Both holding -2, these two equal every other not-included constant.
	 */
	public static final int TID_TAF_MESSAGE = -2;
	public static final int TID_TAF_TELL_A_FRIEND = -2;
	
	/**
	 * These two fill 65546 and 65547 in the second block, between TID_TUTORIAL_2_4 (65545) and
	 * TID_TUTORIAL_2_7a (65548), though they are written here.
	 */
	public static final int TID_TUTORIAL_2_6	= 65546;
	public static final int TID_TUTORIAL_2_6b	= 65547;
	
	/**
	 * -1 is distinct from the -2 used for texts left out, so a test against one of these values
	 * does not catch the other.
	 */
	public static final int TID_INVALID			= -1;
	///marks texts that are not included in this build
	public static final int TID_INVALID_TEXT_NOT_INCLUDED = -2;
	
}
