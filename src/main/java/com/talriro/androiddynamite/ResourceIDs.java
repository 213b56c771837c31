/*
 * Defines the numeric IDs and build flags for the game's resources as compile-time constants,
 * grouped into standard resources, layers, palettes, animations, tile stamps, collision boxes,
 * images and sprites. Code reaches them by implementing ResourceIDs or by writing
 * ResourceIDs.NAME. Each value is a constant expression, so javac copies it into every class that
 * uses it, and a changed ID takes effect only after those classes are recompiled. Many names share
 * the value -1 with RID_INVALID. Numeric order often differs from declaration order and section,
 * so each ID must be taken from its own name and never computed from another.
 */
package com.talriro.androiddynamite;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers below
 * change nothing. No methods are declared, so implementing this interface adds names to a class
 * but no behaviour.
 */
public interface ResourceIDs
{
/***************************************************************************
 * List the various platform options used to build this resource file.
 **************************************************************************/
public static final boolean ALPHA_FRAMES = true;
/**
 * A literal true, so a guard such as if (ANIMATION_LONG_COORDINATES_USED) is a constant condition;
 * the same holds for each flag set to true here. Because the value is copied into callers at
 * compile time, flipping a flag changes their behaviour only once they are rebuilt, and a branch
 * guarded by a false constant may be left out of the compiled class altogether.
 */
public static final boolean ANIMATION_LONG_COORDINATES_USED = true;
public static final boolean ANIMATION_TIMELINE_USED = true;
/**
 * Nothing in this interface links this flag to the PIXELDATA_ constants further down: setting it
 * to false leaves those IDs defined and usable, and editing those IDs leaves the flag as it is.
 */
public static final boolean COLLISION_BOX_USED = true;
/**
 * (0==1) is false, and since both operands are int literals it is still a constant expression, so
 * in an if test this flag behaves exactly like a literal false. The doubled parentheses do not
 * change the result.
 */
public static final boolean PIXEL_FORMAT = ((0==1));
public static final boolean RENDERABLE_CLIP_RECT_USED = true;
public static final boolean RENDERABLE_DRAW_RECT_USED = true;
/**
 * 0 & 128 is 0, which is not 128, so this flag is false. The expression tests whether the 128 bit
 * is set in its left operand: a left operand of 128 or 192 would make it true, while 64 would
 * still give false because 64 & 128 is 0.
 */
public static final boolean RENDERABLE_ELLIPSE_USED = ((0 & 128) == 128);
/**
 * 0 & 64 is 0, not 64, so this is false as well. It tests a different bit from the ellipse flag
 * above: a left operand of 64 makes this flag true and that one false, while 192 makes both true,
 * since 192 & 64 is 64 and 192 & 128 is 128.
 */
public static final boolean RENDERABLE_FILLED_PATH_USED = ((0 & 64) == 64);
public static final boolean RENDERABLE_FILLED_RECT_USED = true;
public static final boolean RENDERABLE_LINE_USED = true;
public static final boolean RENDERABLE_NESTED_ANIMATION_USED = true;
/**
 * 0 & 4 is 0, so this flag is false, and RESOURCE_BINARY_FILE on the next line depends on it. A
 * left operand of 4, 5, 6 or 7 would make it true, as each has the 4 bit set; 8 would not, because
 * 8 & 4 is 0.
 */
public static final boolean USE_UNPACKED_RESOURCES = ((0 & 4) == 4);
/**
 * The ternary takes its branch from USE_UNPACKED_RESOURCES; with that flag false it yields "r".
 * Both branches are literals and the condition is a constant, so the whole expression is a String
 * constant: it is interned and copied into referencing classes at compile time, and callers keep
 * the old path until they are recompiled.
 */
public static final String RESOURCE_BINARY_FILE = (USE_UNPACKED_RESOURCES ? "" : "r"); // relative file path to the resource binary data

// Resource counts
public static final int NUMBER_OF_IMAGES = 27;
/**
 * NUMBER_OF_IMAGES and NUMBER_OF_RESOURCES are plain literals, 27 and 1711; nothing here derives
 * them from the IDs below, so adding, removing or renumbering an ID leaves both totals unchanged
 * unless they are edited by hand.
 */
public static final int NUMBER_OF_RESOURCES = 1711;


// Standard Resources
public static final int RID_GFX_DCHOC = -1;
/**
 * Each font has a RID_GFX_FONT_ ID here and a RID_DAT_FONT_ ID further down. For HEADLINES, HEAVY
 * and LIGHT the data ID is the graphic ID plus one (131076 and 131077, 131078 and 131079, 131080
 * and 131081), so the pairs look derivable, but LIGHT_WHITE breaks the pattern.
 */
public static final int RID_GFX_FONT_HEADLINES = 131076;
public static final int RID_GFX_FONT_HEAVY = 131078;
public static final int RID_GFX_FONT_LIGHT = 131080;
public static final int RID_GFX_FONT_LIGHT_WHITE = 131082;
/**
 * SOFTKEY is -1 for both its graphic ID and its data ID, so a font built from this pair has
 * RID_INVALID's value under both names; one comparison against RID_INVALID before the lookup
 * covers either of them.
 */
public static final int RID_GFX_FONT_SOFTKEY = -1;
public static final int RID_GFX_FREE_TRIAL_LOGO = -1;
/**
 * The RID_GFX_GMG_ images are declared BLOX, GOLF99, ROLLER_REVOLUTION_99 but numbered 327683,
 * 327685, 327684, so declaration order is not value order; code that walks them as a group must
 * name each one rather than step from the first value.
 */
public static final int RID_GFX_GMG_BLOX = 327683;
public static final int RID_GFX_GMG_GOLF99 = 327685;
public static final int RID_GFX_GMG_ROLLER_REVOLUTION_99 = 327684;
/**
 * LEFT_ARROW and RIGHT_ARROW are 327680 and 327681, and RID_GMG_BINARY_RESOURCE fills 327682
 * before the GMG images at 327683, even though it is declared among the data IDs below; neighbours
 * in value can sit far apart in this list.
 */
public static final int RID_GFX_LEFT_ARROW = 327680;
public static final int RID_GFX_LETTERBOX_TILE = -1;
/**
 * RID_MENU_FLOW, RID_GFX_TITLE and RID_GFX_LOGO hold 65536, 65537 and 65538, and RID_IPHONE_PAUSE
 * and RID_IPHONE_BACK continue the run with 65539 and 65540, though they are declared last in this
 * section.
 */
public static final int RID_GFX_LOGO = 65538;
public static final int RID_GFX_MOUSE_POINTER_IMAGE = -1;
public static final int RID_GFX_PREVIEW_TAG = -1;
public static final int RID_GFX_RIGHT_ARROW = 327681;
public static final int RID_GFX_SOFTKEY_RETURN = -1;
public static final int RID_GFX_TITLE = 65537;
public static final int RID_GFX_VIRTUAL_KEY_PAD = -1;
public static final int RID_MENU_FLOW = 65536;
public static final int RID_DAT_FONT_HEADLINES = 131077;
public static final int RID_DAT_FONT_HEAVY = 131079;
public static final int RID_DAT_FONT_LIGHT = 131081;
/**
 * 196608 is not 131082 + 1: the LIGHT_WHITE font data does not follow its graphic at 131082, and
 * RID_SND_EFFECT_VOLUME_CHANGED takes 196609 right after it. Fonts must therefore be resolved
 * through both of their names, never by adding one to the graphic ID.
 */
public static final int RID_DAT_FONT_LIGHT_WHITE = 196608;
public static final int RID_DAT_FONT_SOFTKEY = -1;
public static final int RID_GMG_BINARY_RESOURCE = 327682;
/**
 * RID_SND_EMPTY and RID_SND_SHOP are -1, while RID_SND_MINE has 262144 and
 * RID_SND_EFFECT_VOLUME_CHANGED 196609; of the sound names here only those two differ from
 * RID_INVALID, so a sound requested by one of the others should be checked before use.
 */
public static final int RID_SND_EMPTY = -1;
public static final int RID_SND_MINE = 262144;
public static final int RID_SND_SHOP = -1;
public static final int RID_SND_EFFECT_VOLUME_CHANGED = 196609;
/**
 * Every -1 name in this interface repeats the literal -1 rather than referring to RID_INVALID, so
 * the two stay equal only while both are left unchanged. Every other ID value here is at least
 * 65536, so for these constants a test of id < 0 picks out the same names as id == RID_INVALID.
 */
public static final int RID_INVALID = -1;
/**
 * RID_SOFTKEYS and RID_LOCALIZATION_MAPPING, 3407877 and 3407878, are the two largest values in
 * the interface and directly follow PALETTE_LEVELFACTORY_10 at 3407876, so by value they extend
 * the palette run although they are declared among the standard resources.
 */
public static final int RID_SOFTKEYS = 3407877;
public static final int RID_TEXTURE_IDS = -1;
public static final int RID_LOCALIZATION_MAPPING = 3407878;
/**
 * RID_IPHONE_SKIP to RID_IPHONE_GET_IT run 131072 to 131075 in declaration order and lead straight
 * into the font graphics at 131076, whereas PAUSE and BACK belong to the 65536 run; the shared
 * prefix does not mean a shared range.
 */
public static final int RID_IPHONE_SKIP = 131072;
public static final int RID_IPHONE_YES = 131073;
public static final int RID_IPHONE_QUEST = 131074;
public static final int RID_IPHONE_GET_IT = 131075;
public static final int RID_IPHONE_PAUSE = 65539;
public static final int RID_IPHONE_BACK = 65540;

// Gfx Layers
public static final int LF_PROJECT = 2162691;
/**
 * LEVEL_00 is 2162692, one after LF_PROJECT, and its three layers follow at 2162693 to 2162695, so
 * LEVEL_01 lands at 2162696. Where no break intervenes, each LEVEL_ ID is followed directly by its
 * own layers, and the next level starts one past the last of them.
 */
public static final int LEVEL_00 = 2162692;
public static final int LAYER_LEVEL_00_GROUND = 2162693;
public static final int LAYER_LEVEL_00_FOREGROUND = 2162694;
public static final int LAYER_LEVEL_00_COLLAPSE = 2162695;
/**
 * LEVEL_01 has GROUND, FOREGROUND and TUTO, while LEVEL_02 adds COLLAPSES and FOG to its own TUTO.
 * Because layer counts differ, LEVEL_02 sits 4 past LEVEL_01 (2162700 - 2162696) but LEVEL_03 sits
 * 6 past LEVEL_02 (2162706 - 2162700), so a level's ID cannot be computed from its number.
 */
public static final int LEVEL_01 = 2162696;
public static final int LAYER_LEVEL_01_GROUND = 2162697;
public static final int LAYER_LEVEL_01_FOREGROUND = 2162698;
public static final int LAYER_LEVEL_01_TUTO = 2162699;
public static final int LEVEL_02 = 2162700;
public static final int LAYER_LEVEL_02_GROUND = 2162701;
public static final int LAYER_LEVEL_02_FOREGROUND = 2162702;
public static final int LAYER_LEVEL_02_COLLAPSES = 2162703;
public static final int LAYER_LEVEL_02_FOG = 2162704;
public static final int LAYER_LEVEL_02_TUTO = 2162705;
/**
 * LEVEL_03 declares FOG before COLLAPSES, the reverse of LEVEL_02, and the values follow the
 * declaration (FOG 2162709, COLLAPSES 2162710). A layer's position within its level therefore
 * varies from level to level, and each layer must be fetched by its full name.
 */
public static final int LEVEL_03 = 2162706;
public static final int LAYER_LEVEL_03_GROUND = 2162707;
public static final int LAYER_LEVEL_03_FOREGROUND = 2162708;
public static final int LAYER_LEVEL_03_FOG = 2162709;
public static final int LAYER_LEVEL_03_COLLAPSES = 2162710;
public static final int LEVEL_04 = 2162711;
public static final int LAYER_LEVEL_04_GROUND = 2162712;
public static final int LAYER_LEVEL_04_FOREGROUND = 2162713;
public static final int LAYER_LEVEL_04_COLLAPSES = 2162714;
public static final int LAYER_LEVEL_04_FOG = 2162715;
/**
 * LEVEL_04, LEVEL_05 and LEVEL_101 call this layer TUTORIAL while LEVEL_01 and LEVEL_02 use TUTO,
 * and COLLAPSE (LEVEL_00, LEVEL_07, LEVEL_14 and others) stands beside COLLAPSES; code that builds
 * names or keys from a pattern has to allow for both spellings.
 */
public static final int LAYER_LEVEL_04_TUTORIAL = 2162716;
public static final int LEVEL_05 = 2162717;
public static final int LAYER_LEVEL_05_GROUND = 2162718;
public static final int LAYER_LEVEL_05_FOREGROUND = 2162719;
public static final int LAYER_LEVEL_05_COLLAPSES = 2162720;
public static final int LAYER_LEVEL_05_FOG = 2162721;
public static final int LAYER_LEVEL_05_TUTORIAL = 2162722;
public static final int LEVEL_06 = 2162723;
public static final int LAYER_LEVEL_06_GROUND = 2162724;
/**
 * LAYER_LEVEL_06_FOREGROUND is 2228224, not LAYER_LEVEL_06_GROUND + 1 = 2162725. The break falls
 * between two layers of the same level, so even within one level consecutive layers need not have
 * consecutive values.
 */
public static final int LAYER_LEVEL_06_FOREGROUND = 2228224;
public static final int LAYER_LEVEL_06_COLLAPSES = 2228225;
public static final int LAYER_LEVEL_06_FOG = 2228226;
/**
 * A TRAPPED layer exists only for levels 06, 07, 12, 18, 20, 23 and 25; the other levels have no
 * TRAPPED constant at all, so code that expects that layer for an arbitrary level has no name to
 * use for most of them.
 */
public static final int LAYER_LEVEL_06_TRAPPED = 2228227;
public static final int LEVEL_07 = 2228228;
public static final int LAYER_LEVEL_07_GROUND = 2228229;
public static final int LAYER_LEVEL_07_FOREGROUND = 2228230;
public static final int LAYER_LEVEL_07_TRAPPED = 2228231;
public static final int LAYER_LEVEL_07_FOG = 2228232;
public static final int LAYER_LEVEL_07_COLLAPSE = 2228233;
public static final int LEVEL_08 = 2228234;
public static final int LAYER_LEVEL_08_GROUND = 2228235;
public static final int LAYER_LEVEL_08_FOREGROUND = 2228236;
public static final int LAYER_LEVEL_08_COLLAPSES = 2228237;
public static final int LAYER_LEVEL_08_FOG = 2228238;
/**
 * From LEVEL_08 to LEVEL_11 every level has the same four layers, so these level IDs step by
 * exactly five: 2228234, 2228239, 2228244, 2228249, with LEVEL_12 at 2228254. The pattern stops
 * there: LEVEL_12 adds TRAPPED, which puts LEVEL_13 six further on, at 2228260.
 */
public static final int LEVEL_09 = 2228239;
public static final int LAYER_LEVEL_09_GROUND = 2228240;
public static final int LAYER_LEVEL_09_FOREGROUND = 2228241;
public static final int LAYER_LEVEL_09_COLLAPSES = 2228242;
public static final int LAYER_LEVEL_09_FOG = 2228243;
public static final int LEVEL_10 = 2228244;
public static final int LAYER_LEVEL_10_GROUND = 2228245;
public static final int LAYER_LEVEL_10_FOREGROUND = 2228246;
public static final int LAYER_LEVEL_10_COLLAPSES = 2228247;
public static final int LAYER_LEVEL_10_FOG = 2228248;
public static final int LEVEL_11 = 2228249;
public static final int LAYER_LEVEL_11_GROUND = 2228250;
public static final int LAYER_LEVEL_11_FOREGROUND = 2228251;
public static final int LAYER_LEVEL_11_COLLAPSES = 2228252;
public static final int LAYER_LEVEL_11_FOG = 2228253;
public static final int LEVEL_12 = 2228254;
public static final int LAYER_LEVEL_12_GROUND = 2228255;
public static final int LAYER_LEVEL_12_FOREGROUND = 2228256;
public static final int LAYER_LEVEL_12_COLLAPSES = 2228257;
public static final int LAYER_LEVEL_12_TRAPPED = 2228258;
public static final int LAYER_LEVEL_12_FOG = 2228259;
public static final int LEVEL_13 = 2228260;
public static final int LAYER_LEVEL_13_GROUND = 2228261;
public static final int LAYER_LEVEL_13_FOREGROUND = 2228262;
public static final int LAYER_LEVEL_13_COLLAPSES = 2228263;
public static final int LAYER_LEVEL_13_FOG = 2228264;
public static final int LEVEL_14 = 2228265;
public static final int LAYER_LEVEL_14_GROUND = 2228266;
public static final int LAYER_LEVEL_14_FOREGROUND = 2228267;
public static final int LAYER_LEVEL_14_FOG = 2228268;
public static final int LAYER_LEVEL_14_COLLAPSE = 2228269;
public static final int LEVEL_15 = 2228270;
public static final int LAYER_LEVEL_15_GROUND = 2228271;
public static final int LAYER_LEVEL_15_FOREGROUND = 2228272;
public static final int LAYER_LEVEL_15_COLLAPSES = 2228273;
public static final int LAYER_LEVEL_15_FOG = 2228274;
public static final int LEVEL_16 = 2228275;
public static final int LAYER_LEVEL_16_GROUND = 2228276;
public static final int LAYER_LEVEL_16_FOREGROUND = 2228277;
public static final int LAYER_LEVEL_16_COLLAPSES = 2228278;
public static final int LAYER_LEVEL_16_FOG = 2228279;
public static final int LEVEL_17 = 2228280;
public static final int LAYER_LEVEL_17_GROUND = 2228281;
public static final int LAYER_LEVEL_17_FOREGROUND = 2228282;
public static final int LAYER_LEVEL_17_COLLAPSES = 2228283;
public static final int LAYER_LEVEL_17_FOG = 2228284;
public static final int LEVEL_18 = 2228285;
public static final int LAYER_LEVEL_18_GROUND = 2228286;
public static final int LAYER_LEVEL_18_FOREGROUND = 2228287;
public static final int LAYER_LEVEL_18_TRAPPED = 2228288;
public static final int LAYER_LEVEL_18_COLLAPSES = 2228289;
public static final int LAYER_LEVEL_18_FOG = 2228290;
public static final int LEVEL_19 = 2228291;
public static final int LAYER_LEVEL_19_GROUND = 2228292;
public static final int LAYER_LEVEL_19_FOREGROUND = 2228293;
public static final int LAYER_LEVEL_19_COLLAPSES = 2228294;
public static final int LAYER_LEVEL_19_FOG = 2228295;
public static final int LEVEL_20 = 2228296;
public static final int LAYER_LEVEL_20_GROUND = 2228297;
public static final int LAYER_LEVEL_20_FOREGROUND = 2228298;
public static final int LAYER_LEVEL_20_TRAPPED = 2228299;
public static final int LAYER_LEVEL_20_COLLAPSES = 2228300;
public static final int LAYER_LEVEL_20_FOG = 2228301;
public static final int LEVEL_21 = 2228302;
public static final int LAYER_LEVEL_21_GROUND = 2228303;
public static final int LAYER_LEVEL_21_FOREGROUND = 2228304;
public static final int LAYER_LEVEL_21_COLLAPSES = 2228305;
public static final int LAYER_LEVEL_21_FOG = 2228306;
public static final int LEVEL_22 = 2228307;
public static final int LAYER_LEVEL_22_GROUND = 2228308;
public static final int LAYER_LEVEL_22_FOREGROUND = 2228309;
public static final int LAYER_LEVEL_22_COLLAPSES = 2228310;
public static final int LAYER_LEVEL_22_FOG = 2228311;
public static final int LEVEL_23 = 2228312;
/**
 * LEVEL_23 is 2228312 but its GROUND layer is 2293760 rather than 2228313; as with LEVEL_06, a
 * level ID and its layers can fall on opposite sides of a break, so LEVEL_23 + 1 does not reach
 * its first layer.
 */
public static final int LAYER_LEVEL_23_GROUND = 2293760;
public static final int LAYER_LEVEL_23_FOREGROUND = 2293761;
public static final int LAYER_LEVEL_23_TRAPPED = 2293762;
public static final int LAYER_LEVEL_23_COLLAPSE = 2293763;
public static final int LAYER_LEVEL_23_FOG = 2293764;
public static final int LEVEL_24 = 2293765;
public static final int LAYER_LEVEL_24_GROUND = 2293766;
public static final int LAYER_LEVEL_24_FOREGROUND = 2293767;
public static final int LAYER_LEVEL_24_COLLAPSES = 2293768;
public static final int LAYER_LEVEL_24_FOG = 2293769;
public static final int LEVEL_25 = 2293770;
public static final int LAYER_LEVEL_25_GROUND = 2293771;
public static final int LAYER_LEVEL_25_FOREGROUND = 2293772;
public static final int LAYER_LEVEL_25_COLLAPSE = 2293773;
public static final int LAYER_LEVEL_25_FOG = 2293774;
public static final int LAYER_LEVEL_25_TRAPPED = 2293775;
/**
 * The names jump from 25 to 96, but the values do not: LEVEL_96 at 2293776 is one past
 * LAYER_LEVEL_25_TRAPPED at 2293775. The digits in a LEVEL_ name are labels, not offsets, so
 * mapping a level index to its constant needs an explicit table.
 */
public static final int LEVEL_96 = 2293776;
public static final int LAYER_LEVEL_96_GROUND = 2293777;
public static final int LAYER_LEVEL_96_FOREGROUND = 2293778;
public static final int LAYER_LEVEL_96_COLLAPSES = 2293779;
public static final int LAYER_LEVEL_96_FOG = 2293780;
public static final int LEVEL_97 = 2293781;
public static final int LAYER_LEVEL_97_GROUND = 2293782;
public static final int LAYER_LEVEL_97_FOREGROUND = 2293783;
public static final int LAYER_LEVEL_97_COLLAPSES = 2293784;
public static final int LAYER_LEVEL_97_FOG = 2293785;
public static final int LEVEL_98 = 2293786;
public static final int LAYER_LEVEL_98_GROUND = 2293787;
public static final int LAYER_LEVEL_98_FOREGROUND = 2293788;
public static final int LAYER_LEVEL_98_COLLAPSES = 2293789;
public static final int LAYER_LEVEL_98_FOG = 2293790;
/**
 * LEVEL_99 and LEVEL_100 each have three layers and no FOG, and LEVEL_99 calls its third layer
 * COLLAPSE while LEVEL_100 uses COLLAPSES; a request for the FOG layer of either level has no
 * constant to resolve to.
 */
public static final int LEVEL_99 = 2293791;
public static final int LAYER_LEVEL_99_GROUND = 2293792;
public static final int LAYER_LEVEL_99_FOREGROUND = 2293793;
public static final int LAYER_LEVEL_99_COLLAPSE = 2293794;
public static final int LEVEL_100 = 2293795;
public static final int LAYER_LEVEL_100_GROUND = 2293796;
public static final int LAYER_LEVEL_100_FOREGROUND = 2293797;
public static final int LAYER_LEVEL_100_COLLAPSES = 2293798;
public static final int LEVEL_101 = 2293799;
public static final int LAYER_LEVEL_101_GROUND = 2293800;
public static final int LAYER_LEVEL_101_FOREGROUND = 2293801;
public static final int LAYER_LEVEL_101_COLLAPSE = 2293802;
public static final int LAYER_LEVEL_101_FOG = 2293803;
public static final int LAYER_LEVEL_101_TUTORIAL = 2293804;
/**
 * LEVEL_QUICKGAME has only GROUND and FOREGROUND, fewer layers than any other level here. The
 * layer constants from LF_PROJECT to LAYER_LEVEL_QUICKGAME_FOREGROUND span 2162691 to 2293807, no
 * constant of any other section falls in that range, and unnamed gaps such as the one after
 * 2162724 lie inside it.
 */
public static final int LEVEL_QUICKGAME = 2293805;
public static final int LAYER_LEVEL_QUICKGAME_GROUND = 2293806;
public static final int LAYER_LEVEL_QUICKGAME_FOREGROUND = 2293807;
/**
 * TILES is 2293808 and is declared with the layers, but the next value, 2293809, is
 * TILE_GRAVEL01_0, which opens the stamp, image and collision IDs that follow.
 */
public static final int TILES = 2293808;

// Palettes
public static final int PALETTE_IDS = 3342346;
/**
 * The eleven PALETTE_LEVELFACTORY_ names follow PALETTE_IDS (3342346), and for index n from 0 to 5
 * the value is PALETTE_IDS + 1 + n; for example n = 5 gives 3342352, matching
 * PALETTE_LEVELFACTORY_5.
 */
public static final int PALETTE_LEVELFACTORY_0 = 3342347;
public static final int PALETTE_LEVELFACTORY_1 = 3342348;
public static final int PALETTE_LEVELFACTORY_2 = 3342349;
public static final int PALETTE_LEVELFACTORY_3 = 3342350;
public static final int PALETTE_LEVELFACTORY_4 = 3342351;
public static final int PALETTE_LEVELFACTORY_5 = 3342352;
/**
 * From PALETTE_LEVELFACTORY_6 on the values restart at 3407872, so PALETTE_IDS + 7 = 3342353 is
 * not palette 6; mapping an index to a palette must go through the named constants or a table
 * built from them.
 */
public static final int PALETTE_LEVELFACTORY_6 = 3407872;
public static final int PALETTE_LEVELFACTORY_7 = 3407873;
public static final int PALETTE_LEVELFACTORY_8 = 3407874;
public static final int PALETTE_LEVELFACTORY_9 = 3407875;
public static final int PALETTE_LEVELFACTORY_10 = 3407876;

// Gfx Animations
public static final int ANM_DCHOC_SPLASH = 393248;
/**
 * TEXTBOX2 and TEXTBOX3 both declare their pieces TOP, TOPRIGHT, RIGHT, BOTTOMRIGHT, BOTTOM,
 * BOTTOMLEFT, LEFT, TOPLEFT, clockwise around the box; for TEXTBOX2 the values 327710 to 327717
 * follow that order one step at a time.
 */
public static final int ANM_TEXTBOX2_TOP = 327710;
public static final int ANM_TEXTBOX2_TOPRIGHT = 327711;
public static final int ANM_TEXTBOX2_RIGHT = 327712;
public static final int ANM_TEXTBOX2_BOTTOMRIGHT = 327713;
public static final int ANM_TEXTBOX2_BOTTOM = 327714;
public static final int ANM_TEXTBOX2_BOTTOMLEFT = 327715;
public static final int ANM_TEXTBOX2_LEFT = 327716;
public static final int ANM_TEXTBOX2_TOPLEFT = 327717;
public static final int ANM_TEXTBOX3_TOP = 327718;
/**
 * ANM_TEXTBOX3_TOP is 327718 but TEXTBOX3_TOPRIGHT is 393216, so although the pieces are in the
 * same order as TEXTBOX2, computing TOPRIGHT as TOP + 1 would give 327719, a value no constant
 * here holds.
 */
public static final int ANM_TEXTBOX3_TOPRIGHT = 393216;
public static final int ANM_TEXTBOX3_RIGHT = 393217;
public static final int ANM_TEXTBOX3_BOTTOMRIGHT = 393218;
public static final int ANM_TEXTBOX3_BOTTOM = 393219;
public static final int ANM_TEXTBOX3_BOTTOMLEFT = 393220;
public static final int ANM_TEXTBOX3_LEFT = 393221;
public static final int ANM_TEXTBOX3_TOPLEFT = 393222;
/**
 * The three _HEADER variants come after the eight plain TEXTBOX3 pieces, at 393223 to 393225, and
 * cover only the top edge (TOP, TOPLEFT, TOPRIGHT); no header versions of the other edges are
 * declared.
 */
public static final int ANM_TEXTBOX3_TOP_HEADER = 393223;
public static final int ANM_TEXTBOX3_TOPLEFT_HEADER = 393224;
public static final int ANM_TEXTBOX3_TOPRIGHT_HEADER = 393225;
/**
 * The plain TEXTBOX_ pieces do not follow the border order used by TEXTBOX2 and TEXTBOX3: TOP is
 * 393226, BOTTOMLEFT 393227, TOPLEFT 393228 and so on, so one offset table shared by all three box
 * styles would pick wrong pieces for this one. TAIL and TAIL_LEFT have no counterpart in the other
 * styles.
 */
public static final int ANM_TEXTBOX_TOP = 393226;
public static final int ANM_TEXTBOX_BOTTOMLEFT = 393227;
public static final int ANM_TEXTBOX_TOPLEFT = 393228;
public static final int ANM_TEXTBOX_BOTTOM = 393229;
public static final int ANM_TEXTBOX_BOTTOMRIGHT = 393230;
public static final int ANM_TEXTBOX_TOPRIGHT = 393231;
public static final int ANM_TEXTBOX_RIGHT = 393232;
public static final int ANM_TEXTBOX_LEFT = 393233;
public static final int ANM_TEXTBOX_TAIL = 393234;
public static final int ANM_TEXTBOX_TAIL_LEFT = 393235;
/**
 * ARTIFACT_BACKGROUND and ARTIFACT_APPEAR (393236, 393237) have _FLASH counterparts declared much
 * later at 458770 and 458771; the two pairs sit on opposite sides of a break, so neither form can
 * be derived from the other by an offset.
 */
public static final int ANM_ARTIFACT_BACKGROUND = 393236;
public static final int ANM_ARTIFACT_APPEAR = 393237;
/**
 * UP and DOWN each come in three forms (plain, PRESSED, CLICK) and LEFT and RIGHT in two (plain,
 * CLICK), so UP to DOWN_CLICK fill 393238 to 393243 in steps of three per direction while LEFT to
 * RIGHT_CLICK fill 393244 to 393247 in steps of two; no PRESSED name exists for LEFT or RIGHT.
 */
public static final int ANM_MENU_SCROLL_ARROW_UP = 393238;
public static final int ANM_MENU_SCROLL_ARROW_UP_PRESSED = 393239;
public static final int ANM_MENU_SCROLL_ARROW_UP_CLICK = 393240;
public static final int ANM_MENU_SCROLL_ARROW_DOWN = 393241;
public static final int ANM_MENU_SCROLL_ARROW_DOWN_PRESSED = 393242;
public static final int ANM_MENU_SCROLL_ARROW_DOWN_CLICK = 393243;
public static final int ANM_MENU_SCROLL_ARROW_LEFT = 393244;
public static final int ANM_MENU_SCROLL_ARROW_LEFT_CLICK = 393245;
public static final int ANM_MENU_SCROLL_ARROW_RIGHT = 393246;
public static final int ANM_MENU_SCROLL_ARROW_RIGHT_CLICK = 393247;
/**
 * ANM_MAP_BACKGROUND01 is 393249, one past ANM_DCHOC_SPLASH at 393248, which is declared first in
 * this section; by value the splash sits after the scroll arrows, so the first declared animation
 * is not the lowest animation ID.
 */
public static final int ANM_MAP_BACKGROUND01 = 393249;
/**
 * The portrait textboxes run 393250 to 393256, but TRAPPED_MINER_FLIPPED is declared and numbered
 * after the three MAGNATE entries, so it is 393256 and not TRAPPED_MINER + 1, which is 393253,
 * ANM_TEXTBOX_MAGNATE.
 */
public static final int ANM_TEXTBOX_MANDY = 393250;
public static final int ANM_TEXTBOX_SHOPKEEPER = 393251;
public static final int ANM_TEXTBOX_TRAPPED_MINER = 393252;
public static final int ANM_TEXTBOX_MAGNATE = 393253;
public static final int ANM_TEXTBOX_MAGNATE_ANGRY = 393254;
public static final int ANM_TEXTBOX_MAGNATE_SHOCKED = 393255;
public static final int ANM_TEXTBOX_TRAPPED_MINER_FLIPPED = 393256;
public static final int ANM_SHOP_ARROW_LEFT = 393257;
public static final int ANM_SHOP_ARROW_RIGHT = 393258;
public static final int ANM_SHOP_ITEM = 393259;
public static final int ANM_SHOP_ITEM_BOUGHT = 393260;
public static final int ANM_SHOP_NUMBER_BGR = 393261;
public static final int ANM_SHOP_SELECTION_SPOT = 393262;
public static final int ANM_SHOP_HEADER_LEFT = 393263;
public static final int ANM_SHOP_HEADER_TILE = 393264;
public static final int ANM_SHOP_HEADER_RIGHT = 393265;
public static final int ANM_SUPPLYBOX_DARK = 393266;
/**
 * ANM_OBJECT_ comes in three runs: plain (eleven names, 393267 to 393277), _SEL (393278 to 393283)
 * and _DIS (393284 to 393293). The runs differ in length and membership, so the gap between a
 * plain form and its _SEL form varies: TUNNEL_BLAST goes 393267 to 393278 (+11) but FINISH goes
 * 393273 to 393283 (+10).
 */
public static final int ANM_OBJECT_TUNNEL_BLAST = 393267;
public static final int ANM_OBJECT_MOLE_BLAST = 393268;
public static final int ANM_OBJECT_BURROW_CHARGE = 393269;
public static final int ANM_OBJECT_TOWER_CHARGE = 393270;
public static final int ANM_OBJECT_SUPPORT = 393271;
public static final int ANM_OBJECT_SHORTCUT = 393272;
public static final int ANM_OBJECT_FINISH = 393273;
public static final int ANM_OBJECT_PROSPECTOR_MAP = 393274;
public static final int ANM_OBJECT_DEPTH_MAP = 393275;
public static final int ANM_OBJECT_RUMOR = 393276;
public static final int ANM_OBJECT_BAG = 393277;
public static final int ANM_OBJECT_TUNNEL_BLAST_SEL = 393278;
public static final int ANM_OBJECT_MOLE_BLAST_SEL = 393279;
public static final int ANM_OBJECT_BURROW_CHARGE_SEL = 393280;
public static final int ANM_OBJECT_TOWER_CHARGE_SEL = 393281;
public static final int ANM_OBJECT_SUPPORT_SEL = 393282;
public static final int ANM_OBJECT_FINISH_SEL = 393283;
/**
 * The _DIS run holds every plain object except SHORTCUT, so it is ten long. PROSPECTOR_MAP and
 * DEPTH_MAP have _DIS values here (393290, 393291) while their _SEL values come much later, at
 * 458829 and 458830, and SHORTCUT's _SEL and _DIS names are -1.
 */
public static final int ANM_OBJECT_TUNNEL_BLAST_DIS = 393284;
public static final int ANM_OBJECT_MOLE_BLAST_DIS = 393285;
public static final int ANM_OBJECT_BURROW_CHARGE_DIS = 393286;
public static final int ANM_OBJECT_TOWER_CHARGE_DIS = 393287;
public static final int ANM_OBJECT_SUPPORT_DIS = 393288;
public static final int ANM_OBJECT_FINISH_DIS = 393289;
public static final int ANM_OBJECT_PROSPECTOR_MAP_DIS = 393290;
public static final int ANM_OBJECT_DEPTH_MAP_DIS = 393291;
public static final int ANM_OBJECT_RUMOR_DIS = 393292;
public static final int ANM_OBJECT_BAG_DIS = 393293;
public static final int ANM_HUD_INVENTORY_CURSOR = 393294;
public static final int ANM_HUD_INVENTORY_CURSOR_STATIC = 393295;
public static final int ANM_HUD_INVENTORY_PANEL_LEFT = 393296;
public static final int ANM_HUD_INVENTORY_ITEM_SLOT = 393297;
public static final int ANM_HUD_INVENTORY_PANEL_TILE = 393298;
public static final int ANM_HUD_INVENTORY = 393299;
/**
 * The four ANM_ARROW_ directions are declared LEFT, RIGHT, UP, DOWN at 393300 to 393303 and their
 * _PRESSED forms follow in the same order at 393304 to 393307, so within this block the pressed
 * form is the plain form plus 4 for all four directions.
 */
public static final int ANM_ARROW_LEFT = 393300;
public static final int ANM_ARROW_RIGHT = 393301;
public static final int ANM_ARROW_UP = 393302;
public static final int ANM_ARROW_DOWN = 393303;
public static final int ANM_ARROW_LEFT_PRESSED = 393304;
public static final int ANM_ARROW_RIGHT_PRESSED = 393305;
public static final int ANM_ARROW_UP_PRESSED = 393306;
public static final int ANM_ARROW_DOWN_PRESSED = 393307;
public static final int ANM_SUPPORT_HIGHLIGHT = 393308;
public static final int ANM_HUD_STAMINA_METER = 393309;
public static final int ANM_HUD_STAMINA_METER_FILLED = 393310;
public static final int ANM_HUD_BACKPACK = 393311;
public static final int ANM_HUD_BACKPACK_GOLD = 393312;
public static final int ANM_HUD_BACKPACK_MASK = 393313;
public static final int ANM_HUD_BACKPACK_CLOSE = 393314;
public static final int ANM_HUD_BACKPACK_FULL = 393315;
public static final int ANM_HUD_BACKPACK_OPEN = 393316;
public static final int ANM_HUD_MONEY_BAR = 393317;
public static final int ANM_HUD_MONEY_BAR_FILLED = 393318;
public static final int ANM_HUD_MONEY_BAR_EXPENCES = 393319;
/**
 * ANM_HUD_NUMBERS_BIG, BIG_RED and SMALL are consecutive (393320 to 393322), but a fourth digit
 * set, ANM_HUD_NUMBERS_MULTIPLIER, is declared far below at 458800, so not every number set can be
 * reached by stepping from BIG.
 */
public static final int ANM_HUD_NUMBERS_BIG = 393320;
public static final int ANM_HUD_NUMBERS_BIG_RED = 393321;
public static final int ANM_HUD_NUMBERS_SMALL = 393322;
public static final int ANM_PANDORA_OPEN_GOOD = 393323;
public static final int ANM_PANDORA_OPEN_BAD = 393324;
public static final int ANM_HUD_MESSAGE_PANEL_OPEN = 393325;
public static final int ANM_HUD_MESSAGE_PANEL_CLOSE = 393326;
public static final int ANM_TRAPPED_MINER = 393327;
public static final int ANM_SUPPLYBOX = 393328;
public static final int ANM_SUPPLYBOX_DISAPPEAR = 393329;
public static final int ANM_LINE_LEFT = 393330;
public static final int ANM_LINE_TILE = 393331;
public static final int ANM_LINE_RIGHT = 393332;
public static final int ANM_RESULT_BGR_1 = 393333;
public static final int ANM_RESULT_BGR_2 = 393334;
public static final int ANM_MANDY_FAILURE = 393335;
public static final int ANM_RESULT_STAR = 393336;
public static final int ANM_SHOP_BACKGROUND = 393337;
public static final int ANM_BRIEFING_STAR = 393338;
public static final int ANM_TUTORIAL_ARROW = 393339;
public static final int ANM_EFFECT_GROUND_PARTICLE_01 = 393340;
public static final int ANM_EFFECT_GROUND_PARTICLE_02 = 393341;
public static final int ANM_EFFECT_GROUND_PARTICLE_03 = 393342;
public static final int ANM_EFFECT_GROUND_PARTICLE_04 = 393343;
public static final int ANM_EFFECT_DIG_GOLD = 393344;
public static final int ANM_BG01_RAINDROP = 393345;
public static final int ANM_BG01_SNOWFLAKE1 = 393346;
public static final int ANM_BG01_SNOWFLAKE2 = 393347;
public static final int ANM_BG01_SNOWFLAKE3 = 393348;
public static final int ANM_EFFECT_EXPLOSION_01 = 393349;
public static final int ANM_EFFECT_EXPLOSION_02 = 393350;
public static final int ANM_OBJECT_GOLD_CHUNK = 393351;
/**
 * The ground particles 01 to 04 are consecutive (393340 to 393343), but of the grass particles
 * only 01 and 02 have values (393352, 393353); GRASS_03 and GRASS_04 are -1, so choosing a grass
 * particle by an index from 1 to 4 reaches RID_INVALID's value half the time.
 */
public static final int ANM_EFFECT_GROUND_PARTICLE_GRASS_01 = 393352;
public static final int ANM_EFFECT_GROUND_PARTICLE_GRASS_02 = 393353;
public static final int ANM_EFFECT_GROUND_PARTICLE_GRASS_03 = -1;
public static final int ANM_EFFECT_GROUND_PARTICLE_GRASS_04 = -1;
public static final int ANM_TILE_GRASS_LEFT = 393354;
public static final int ANM_TILE_GRASS_RIGHT = 393355;
public static final int ANM_TILE_GRASS_BASE01 = 393356;
public static final int ANM_TILE_GRASS_MIDDLE = 393357;
public static final int ANM_TILE_GRASS_ENTRANCE = 393358;
public static final int ANM_TILE_GRASS_SHOP = 393359;
public static final int ANM_TILE_DANGERCOLLAPSE01 = 393360;
public static final int ANM_TILE_DANGERCOLLAPSE02 = 393361;
public static final int ANM_TILE_COLLAPSE01 = 393362;
/**
 * Most ANM_MANDY_ movements come as LEFT/RIGHT pairs adjacent in value (IDLE 393363 and 393364,
 * WALK 393365 and 393366), but TURN is declared RIGHT then LEFT (393371, 393372) and CLIMB, DIG_UP
 * and DIG_DOWN are vertical, so the right-facing form is not always the left form plus one.
 */
public static final int ANM_MANDY_IDLE_LEFT = 393363;
public static final int ANM_MANDY_IDLE_RIGHT = 393364;
public static final int ANM_MANDY_WALK_LEFT = 393365;
public static final int ANM_MANDY_WALK_RIGHT = 393366;
public static final int ANM_MANDY_CLIMB_UP = 393367;
public static final int ANM_MANDY_CLIMB_DOWN = 393368;
public static final int ANM_MANDY_DIG_LEFT = 393369;
public static final int ANM_MANDY_DIG_RIGHT = 393370;
public static final int ANM_MANDY_TURN_RIGHT = 393371;
public static final int ANM_MANDY_TURN_LEFT = 393372;
public static final int ANM_MANDY_STOP_LEFT = 393373;
public static final int ANM_MANDY_STOP_RIGHT = 393374;
public static final int ANM_MANDY_DIG_UP = 393375;
public static final int ANM_MANDY_DIG_DOWN = 393376;
public static final int ANM_MANDY_SLIDE_LEFT = 393377;
public static final int ANM_MANDY_SLIDE_RIGHT = 393378;
public static final int ANM_MANDY_HURT_LEFT = 393379;
public static final int ANM_MANDY_HURT_RIGHT = 393380;
public static final int ANM_MANDY_HAPPY_LEFT = 393381;
public static final int ANM_MANDY_HAPPY_RIGHT = 393382;
public static final int ANM_TILE_SHOP_ARROW = 393383;
public static final int ANM_CROSS_HIGHLIGHT = 393384;
public static final int ANM_DYNAMITE_HIGHLIGHT = 393385;
/**
 * The six ANM_HUD_SENSE_ pieces do not keep one order: LEFT and RIGHT go APPEAR then DISAPPEAR,
 * but TILE goes DISAPPEAR then APPEAR (393388, 393389), so finding the partner of a piece by
 * adding one gives the wrong state for TILE.
 */
public static final int ANM_HUD_SENSE_LEFT_APPEAR = 393386;
public static final int ANM_HUD_SENSE_LEFT_DISAPPEAR = 393387;
public static final int ANM_HUD_SENSE_TILE_DISAPPEAR = 393388;
public static final int ANM_HUD_SENSE_TILE_APPEAR = 393389;
public static final int ANM_HUD_SENSE_RIGHT_APPEAR = 393390;
public static final int ANM_HUD_SENSE_RIGHT_DISAPPEAR = 393391;
public static final int ANM_TILE_EFFECT_GLITTER = 393392;
public static final int ANM_TILE_EFFECT_LAVA = 393393;
/**
 * ANM_FOGOFWAR_TILE_01 (393394) is followed by eight edge pieces declared clockwise from UPLEFT
 * through UP, UPRIGHT, RIGHT, DOWNRIGHT, DOWN, DOWNLEFT and LEFT, at 393395 to 393402; these
 * animations hold assigned values, whereas every TILE_FOGOFWAR01_ stamp below is -1.
 */
public static final int ANM_FOGOFWAR_TILE_01 = 393394;
public static final int ANM_FOGOFWAR_TILE_UPLEFT = 393395;
public static final int ANM_FOGOFWAR_TILE_UP = 393396;
public static final int ANM_FOGOFWAR_TILE_UPRIGHT = 393397;
public static final int ANM_FOGOFWAR_TILE_RIGHT = 393398;
public static final int ANM_FOGOFWAR_TILE_DOWNRIGHT = 393399;
public static final int ANM_FOGOFWAR_TILE_DOWN = 393400;
public static final int ANM_FOGOFWAR_TILE_DOWNLEFT = 393401;
public static final int ANM_FOGOFWAR_TILE_LEFT = 393402;
public static final int ANM_TILE_GAS = 393403;
public static final int ANM_TILE_GAS_SPREAD = 393404;
public static final int ANM_TILE_LAVA_SPREAD = 393405;
public static final int ANM_TILE_LAVA_HARDEN = 393406;
public static final int ANM_HUD_SCORE_GRADIENT = 393407;
public static final int ANM_TILE_LAVA = 393408;
public static final int ANM_MAP_ICON_MINE_COMPLETED = 393409;
public static final int ANM_MAP_ICON_MINE_LOCKED = 393410;
public static final int ANM_MAP_ICON_MINE = 393411;
public static final int ANM_BG01_BACK = 393412;
public static final int ANM_BG01_FRONT = 393413;
public static final int ANM_TILE_ICE = 393414;
/**
 * The bat animations are declared IDLE, LAND_LEFT, DROP_RIGHT, LAND_RIGHT, DROP_LEFT, FLIGHT_LEFT,
 * DEATH, FLIGHT_RIGHT with map-background entries among them, so directional partners are not
 * adjacent: LAND_LEFT is 393418 and LAND_RIGHT 393420, and DEATH at 393423 sits between
 * FLIGHT_LEFT and FLIGHT_RIGHT.
 */
public static final int ANM_BAT_IDLE = 393415;
public static final int ANM_MAP_BACKGROUND01_CANDLE = 393416;
public static final int ANM_MAP_BACKGROUND01_PAPER = 393417;
public static final int ANM_BAT_LAND_LEFT = 393418;
public static final int ANM_BAT_DROP_RIGHT = 393419;
public static final int ANM_BAT_LAND_RIGHT = 393420;
public static final int ANM_BAT_DROP_LEFT = 393421;
public static final int ANM_BAT_FLIGHT_LEFT = 393422;
public static final int ANM_BAT_DEATH = 393423;
public static final int ANM_BAT_FLIGHT_RIGHT = 393424;
public static final int ANM_MAP_BACKGROUND01_ZONE01 = 393425;
public static final int ANM_MAP_BACKGROUND01_ZONE02 = 393426;
/**
 * ZONE01 and ZONE02 are 393425 and 393426 and ZONE03 jumps to 458752, so the four zones are not
 * four consecutive values; 393427, the value after ZONE02, is held by no constant in this
 * interface.
 */
public static final int ANM_MAP_BACKGROUND01_ZONE03 = 458752;
public static final int ANM_MAP_BACKGROUND01_ZONE04 = 458753;
/**
 * ANM_MAP_BACKGROUND01_PATH and ANM_RESULT_STARS_3 are -1 among assigned neighbours, and
 * ANM_MAP_CURSOR takes 458754 directly after ZONE04 at 458753, so a -1 name takes no place in the
 * numbering.
 */
public static final int ANM_MAP_BACKGROUND01_PATH = -1;
public static final int ANM_RESULT_STARS_3 = -1;
public static final int ANM_MAP_CURSOR = 458754;
public static final int ANM_MAP_ICON_STAR1 = 458755;
public static final int ANM_MAP_ICON_STAR2 = 458756;
public static final int ANM_MAP_ICON_STAR3 = 458757;
public static final int ANM_MAP_ICON_ARTIFACT_EMPTY = 458758;
public static final int ANM_MAP_ICON_ARTIFACT = 458759;
public static final int ANM_HUD_MONEY_STAR_OFF = 458760;
public static final int ANM_HUD_MONEY_STAR_ON = 458761;
public static final int ANM_HUD_CHECKPOINT_ACTIVATED = 458762;
public static final int ANM_HUD_CHECKPOINT = 458763;
public static final int ANM_HUD_CHECKPOINT_TILE = 458764;
public static final int ANM_BG01_BACK_MIDDLE = 458765;
public static final int ANM_TILE_ARTIFACT = 458766;
public static final int ANM_TILE_PANDORASBOX = 458767;
public static final int ANM_TILE_EFFECT_GLITTER_DIAMOND = 458768;
public static final int ANM_TILE_EFFECT_GLITTER_GOLD = 458769;
public static final int ANM_ARTIFACT_BACKGROUND_FLASH = 458770;
public static final int ANM_ARTIFACT_APPEAR_FLASH = 458771;
/**
 * IMG_SOFTKEY_EMPTY carries the IMG_ prefix but is declared among the animations and numbered
 * inside their run (458772, between ANM_ARTIFACT_APPEAR_FLASH 458771 and ANM_ACHIEVEMENT_EMPTY
 * 458773); the prefix does not tell which range an ID falls in.
 */
public static final int IMG_SOFTKEY_EMPTY = 458772;
public static final int ANM_ACHIEVEMENT_EMPTY = 458773;
public static final int ANM_ACHIEVEMENT_GAINED = 458774;
public static final int ANM_TILE_SUPPORT = 458775;
public static final int ANM_HUD_SCORE = 458776;
public static final int ANM_HUD_TIME = 458777;
public static final int ANM_TILE_EFFECT_GLITTER_ICE = 458778;
/**
 * ANM_ICON_GLITTER is 458782, while ANM_TILE_EFFECT_GLITTER_ICE is 458778; the values between,
 * 458779 to 458781, belong to SPR_MENU_ICON_ARTIFACT, FINISH and PROFILE, and QUICK_GAME and
 * TRIVIA take 458783 and 458784. Animation and sprite values interleave here, so a range test
 * cannot tell the two kinds apart.
 */
public static final int ANM_ICON_GLITTER = 458782;
/**
 * From here to ANM_LOADING, declaration order differs from value order: INTRO_BACKGROUND (458793),
 * INTRO_DECOR_RIGHT (458795) and LOADING_SPARKLES (458798) come first, while the BG02 and BG03
 * backgrounds declared next are lower (458785 to 458790). Each value from 458785 to 458799 is held
 * by exactly one name in this stretch.
 */
public static final int ANM_INTRO_BACKGROUND = 458793;
public static final int ANM_INTRO_DECOR_RIGHT = 458795;
public static final int ANM_LOADING_SPARKLES = 458798;
/**
 * ANM_BG02_BACK (458788) is above ANM_BG02_FRONT (458787), while for BG03 BACK (458785) is below
 * FRONT (458786); pairing BACK and FRONT by one fixed offset gives the wrong layer for one of the
 * two sets.
 */
public static final int ANM_BG02_BACK = 458788;
public static final int ANM_BG02_FRONT = 458787;
public static final int ANM_BG03_BACK = 458785;
public static final int ANM_BG03_FRONT = 458786;
public static final int ANM_BG01_BACK_O = -1;
public static final int ANM_BG01_BACKO2 = -1;
public static final int ANM_BG02_BACK_MIDDLE = 458789;
public static final int ANM_BG03_BACK_MIDDLE = 458790;
public static final int ANM_MAP_ICON_BONUS_MINE = 458791;
public static final int ANM_MAP_ICON_LEGENDARY_MINE = 458792;
public static final int ANM_INTRO_DECOR_LEFT = 458794;
public static final int ANM_INTRO_BIRD = 458796;
public static final int ANM_INTRO_CLOUDS = 458797;
public static final int ANM_LOADING = 458799;
public static final int ANM_HUD_NUMBERS_MULTIPLIER = 458800;
public static final int ANM_HUD_SCORE_MULTIPLIER = 458801;
/**
 * ANM_ARTIFACT_SCROLL_MOVE is declared first but holds 458803, one above ANM_ARTIFACT_SCROLL at
 * 458802.
 */
public static final int ANM_ARTIFACT_SCROLL_MOVE = 458803;
public static final int ANM_ARTIFACT_SCROLL = 458802;
public static final int ANM_HUD_CAMERA = 458804;
public static final int ANM_PATH_TARGET = 458805;
public static final int ANM_PATH_TARGET_APPROVED = 458806;
public static final int ANM_PATH_TARGET_DISAPPEAR = 458807;
public static final int ANM_PATH_TARGET_SCALE = 458808;
public static final int ANM_PATH_TARGET_FRAME_FADES = 458809;
public static final int ANM_PATH_TARGET_FRAME_SCALE = 458810;
public static final int ANM_PATH_TARGET_CROSS_SCALE = 458811;
public static final int ANM_PATH_TARGET_CROSS_FADES = 458812;
public static final int ANM_PATH_TARGET_FRAME_FADES2 = 458813;
public static final int ANM_PATH_TARGET_CROSS_GLOW = 458814;
public static final int ANM_PATH_TARGET_CROSS_FADEOUT = 458815;
/**
 * The twelve ANM_PATH_ direction pieces run 458816 to 458827: UP, UP_LEFT, UP_RIGHT, DOWN,
 * DOWN_LEFT, DOWN_RIGHT, then LEFT, LEFT_DOWN, LEFT_UP, RIGHT, RIGHT_DOWN, RIGHT_UP. The vertical
 * groups list LEFT before RIGHT but the horizontal groups list DOWN before UP, so index arithmetic
 * over these pieces must follow that exact order.
 */
public static final int ANM_PATH_UP = 458816;
public static final int ANM_PATH_UP_LEFT = 458817;
public static final int ANM_PATH_UP_RIGHT = 458818;
public static final int ANM_PATH_DOWN = 458819;
public static final int ANM_PATH_DOWN_LEFT = 458820;
public static final int ANM_PATH_DOWN_RIGHT = 458821;
public static final int ANM_PATH_LEFT = 458822;
public static final int ANM_PATH_LEFT_DOWN = 458823;
public static final int ANM_PATH_LEFT_UP = 458824;
public static final int ANM_PATH_RIGHT = 458825;
public static final int ANM_PATH_RIGHT_DOWN = 458826;
public static final int ANM_PATH_RIGHT_UP = 458827;
public static final int ANM_OBJECT_FINISH_HIGHLIGHT = 458828;
public static final int ANM_OBJECT_SHORTCUT_SEL = -1;
public static final int ANM_OBJECT_SHORTCUT_DIS = -1;
/**
 * PROSPECTOR_MAP_SEL and DEPTH_MAP_SEL take 458829 and 458830 directly after
 * ANM_OBJECT_FINISH_HIGHLIGHT at 458828; the two -1 SHORTCUT names between them in the
 * declarations take no value.
 */
public static final int ANM_OBJECT_PROSPECTOR_MAP_SEL = 458829;
public static final int ANM_OBJECT_DEPTH_MAP_SEL = 458830;
public static final int ANM_HUD_INVENTORY_ITEM_SLOT_SELECTED = 458831;
public static final int ANM_HUD_INVENTORY_CLOSED = 458832;
public static final int ANM_HUD_INVENTORY_ARROW_UP = 458833;
public static final int ANM_HUD_INVENTORY_ARROW_DOWN = 458834;
public static final int ANM_HUD_INVENTORY_TIP_LEFT = 458835;
public static final int ANM_HUD_INVENTORY_TIP_TILE = 458836;
public static final int ANM_HUD_INVENTORY_TIP_RIGHT = 458837;
/**
 * ANM_BUTTON_SHOP's four states are declared plain, HIGHLIGHT, DISAPPEAR, APPEAR at 458838 to
 * 458841; APPEAR is the highest animation value, and the next value, 458842, is
 * PIXELDATA_0_DEFAULT_0, the first collision box.
 */
public static final int ANM_BUTTON_SHOP = 458838;
public static final int ANM_BUTTON_SHOP_HIGHLIGHT = 458839;
public static final int ANM_BUTTON_SHOP_DISAPPEAR = 458840;
public static final int ANM_BUTTON_SHOP_APPEAR = 458841;
/**
 * From here through ANM_TILE_UNDERGROUNDSHOP03 every name is -1, RID_INVALID's value; any of them
 * passed on as an ID carries that value rather than an animation.
 */
public static final int ANM_SHOP_ITEM_SELECTED = -1;
public static final int ANM_EXPLOSION_HIGHLIGHT = -1;
public static final int ANM_SHORTCUT_HIGHLIGHT = -1;
public static final int ANM_CROSS2_HIGHLIGHT = -1;
public static final int ANM_RESULT_STARS_2 = -1;
public static final int ANM_BRIEFING_STARS_2 = -1;
public static final int ANM_BRIEFING_STARS_3 = -1;
public static final int ANM_TEXTBOX_PANDORASBOX = -1;
public static final int ANM_IPHONE_TEXT_BOX = -1;
public static final int ANM_IPHONE_TEXT_SCROLLING_ICON = -1;
public static final int ANM_IPHONE_TEXT_SCREEN_LAYOUT = -1;
public static final int ANM_IPHONE_TEXT_SCREEN_CURSOR_IDLE = -1;
public static final int ANM_IPHONE_MENU_BUTTON_IDLE = -1;
public static final int ANM_IPHONE_MENU_BUTTON_HIGHLIGHT = -1;
public static final int ANM_IPHONE_MAIN_MENU_LAYOUT = -1;
public static final int ANM_HUD_HEALTH = -1;
public static final int ANM_TILE_UNDERGROUNDSHOP01 = -1;
public static final int ANM_TILE_UNDERGROUNDSHOP02 = -1;
public static final int ANM_TILE_UNDERGROUNDSHOP03 = -1;
/**
 * ANM_IPHONE_BUTTON_SHOP_GLOW1 and _DOOR are 327686 and 327687, the lowest animation values,
 * between RID_GFX_GMG_GOLF99 (327685) and IMG_SOUND_ICON (327688); though declared last here, they
 * belong to the low run shared with standard resources, images and sprites.
 */
public static final int ANM_IPHONE_BUTTON_SHOP_GLOW1 = 327686;
public static final int ANM_IPHONE_BUTTON_SHOP_DOOR = 327687;

// TileStamps
public static final int TILE_DIAMONDS01_0 = 2818063;
/**
 * TILE_DIAMONDS01_1 is TILE_DIAMONDS01_0 + 3 (2818063, 2818066). A stamp that also has IMG_TILE_
 * and PIXELDATA_TILE_ constants is usually followed by them in that order, so DIAMONDS01_0 uses
 * 2818063, 2818064 and 2818065 and the next stamp sits three further on.
 */
public static final int TILE_DIAMONDS01_1 = 2818066;
/**
 * GOLD_MASK shows that rule breaking: TILE_GOLD_MASK_0 is 3145738 and its image 3145739, but
 * PIXELDATA_TILE_GOLD_MASK_0 is 3211264, not 3145740, and TILE_GOLD_MASK_1 then follows at
 * 3211265. After a break the remaining members continue from the new value, so only the named
 * constants give the right IDs.
 */
public static final int TILE_GOLD_MASK_0 = 3145738;
public static final int TILE_GOLD_MASK_1 = 3211265;
public static final int TILE_GOLD_MASK_2 = 3211268;
public static final int TILE_GOLD_MASK_3 = 3211271;
public static final int TILE_GOLD_MASK_4 = 3211274;
public static final int TILE_GOLD_MASK_5 = 3276801;
public static final int TILE_GOLD_MASK_6 = 3276804;
public static final int TILE_GOLD_MASK_7 = 3276807;
public static final int TILE_GOLD_MASK_8 = 3276810;
/**
 * By value the stamp sets are packed end to end in an order unlike this alphabetical listing:
 * GRAVEL01, ROCK01, ROCK02, TUNNELS, TUNNELS_OBJECTS, SHOP01, DIAMONDS01, PANDORA, GOLD_NUGGETS01,
 * GRASS01, SPECIAL, ROCK03, GOLD_MASK, UNDERGROUND_SHPO; TILE_GOLD_NUGGETS01_0 (2883588) directly
 * follows PIXELDATA_TILE_PANDORA_2 (2883587).
 */
public static final int TILE_GOLD_NUGGETS01_0 = 2883588;
public static final int TILE_GOLD_NUGGETS01_1 = 2883591;
public static final int TILE_GOLD_NUGGETS01_2 = 2883594;
public static final int TILE_GOLD_NUGGETS01_3 = 2949121;
public static final int TILE_GOLD_NUGGETS01_4 = 2949124;
public static final int TILE_GOLD_NUGGETS01_5 = 2949127;
public static final int TILE_GOLD_NUGGETS01_6 = 2949130;
/**
 * The TILE_GRASS01_ stamps take single consecutive values 3014657 to 3014661, and no
 * IMG_TILE_GRASS01_ or PIXELDATA_TILE_GRASS01_ constants exist in this interface, so the
 * three-value spacing of other stamps does not apply; TILE_SPECIAL_0 follows at 3014662.
 */
public static final int TILE_GRASS01_0 = 3014657;
public static final int TILE_GRASS01_1 = 3014658;
public static final int TILE_GRASS01_2 = 3014659;
public static final int TILE_GRASS01_3 = 3014660;
public static final int TILE_GRASS01_4 = 3014661;
/**
 * TILE_GRAVEL01_0 is 2293809, the lowest stamp value, one past TILES. This set has a break inside
 * a triple: TILE_GRAVEL01_1 is 2293812 and its image 2293813, but PIXELDATA_TILE_GRAVEL01_1 is
 * 2359296, and TILE_GRAVEL01_2 continues at 2359297.
 */
public static final int TILE_GRAVEL01_0 = 2293809;
public static final int TILE_GRAVEL01_1 = 2293812;
public static final int TILE_GRAVEL01_2 = 2359297;
public static final int TILE_GRAVEL01_3 = 2359300;
public static final int TILE_GRAVEL01_4 = 2359303;
public static final int TILE_GRAVEL01_5 = 2359306;
public static final int TILE_GRAVEL01_6 = 2424833;
/**
 * TILE_PANDORA_0 and _1 (2818069, 2818072) are three apart, but TILE_PANDORA_2 is 2883585, because
 * PIXELDATA_TILE_PANDORA_1 sits after a break at 2883584.
 */
public static final int TILE_PANDORA_0 = 2818069;
public static final int TILE_PANDORA_1 = 2818072;
public static final int TILE_PANDORA_2 = 2883585;
/**
 * ROCK01 has stamps 0 to 5 and ROCK02 has 0 to 6, so the sets differ in size; TILE_ROCK02_0
 * (2490378) comes straight after PIXELDATA_TILE_ROCK01_5 (2490377), and the first ROCK02 collision
 * box is already past a break, at 2555904.
 */
public static final int TILE_ROCK01_0 = 2424836;
public static final int TILE_ROCK01_1 = 2424839;
public static final int TILE_ROCK01_2 = 2424842;
public static final int TILE_ROCK01_3 = 2490369;
public static final int TILE_ROCK01_4 = 2490372;
public static final int TILE_ROCK01_5 = 2490375;
public static final int TILE_ROCK02_0 = 2490378;
public static final int TILE_ROCK02_1 = 2555905;
public static final int TILE_ROCK02_2 = 2555908;
public static final int TILE_ROCK02_3 = 2555911;
public static final int TILE_ROCK02_4 = 2555914;
public static final int TILE_ROCK02_5 = 2621441;
public static final int TILE_ROCK02_6 = 2621444;
public static final int TILE_ROCK03_0 = 3014671;
public static final int TILE_ROCK03_1 = 3080193;
public static final int TILE_ROCK03_2 = 3080196;
public static final int TILE_ROCK03_3 = 3080199;
public static final int TILE_ROCK03_4 = 3080202;
public static final int TILE_ROCK03_5 = 3145729;
public static final int TILE_ROCK03_6 = 3145732;
/**
 * ROCK03 has assigned stamps for 0 to 6 and for 9, while 7, 8 and 10 are -1 and declared further
 * down; the suffix is a name, not a dense index, so an array indexed 0 to 10 built from these
 * names would hold RID_INVALID's value at three positions.
 */
public static final int TILE_ROCK03_9 = 3145735;
public static final int TILE_SPECIAL_0 = 3014662;
public static final int TILE_SPECIAL_1 = 3014665;
public static final int TILE_SPECIAL_2 = 3014668;
/**
 * The TUNNELS set crosses two breaks: PIXELDATA_TILE_TUNNELS_0 is 2686976 and
 * PIXELDATA_TILE_TUNNELS_2 is 2752512, so TILE_TUNNELS_1 is 2686977 and TILE_TUNNELS_3 is 2752513,
 * not the 2621450 and 2621456 that steps of three from TUNNELS_0 would give.
 */
public static final int TILE_TUNNELS_0 = 2621447;
public static final int TILE_TUNNELS_1 = 2686977;
public static final int TILE_TUNNELS_2 = 2686980;
public static final int TILE_TUNNELS_3 = 2752513;
/**
 * TILE_TUNNELS_OBJECTS_2 is 2752522 and its image 2752523, while its collision box moves past a
 * break to 2818048; TILE_SHOP01_0 then follows at 2818049.
 */
public static final int TILE_TUNNELS_OBJECTS_0 = 2752516;
public static final int TILE_TUNNELS_OBJECTS_1 = 2752519;
public static final int TILE_TUNNELS_OBJECTS_2 = 2752522;
public static final int TILE_ROCK03_10 = -1;
public static final int TILE_ROCK03_7 = -1;
public static final int TILE_ROCK03_8 = -1;
/**
 * All nine TILE_FOGOFWAR01_ stamps and, below them, all four TILE_SKY01_ stamps are -1, so neither
 * set has a stamp with an assigned value here.
 */
public static final int TILE_FOGOFWAR01_0 = -1;
public static final int TILE_FOGOFWAR01_1 = -1;
public static final int TILE_FOGOFWAR01_2 = -1;
public static final int TILE_FOGOFWAR01_3 = -1;
public static final int TILE_FOGOFWAR01_4 = -1;
public static final int TILE_FOGOFWAR01_5 = -1;
public static final int TILE_FOGOFWAR01_6 = -1;
public static final int TILE_FOGOFWAR01_7 = -1;
public static final int TILE_FOGOFWAR01_8 = -1;
public static final int TILE_SKY01_0 = -1;
public static final int TILE_SKY01_1 = -1;
public static final int TILE_SKY01_2 = -1;
public static final int TILE_SKY01_3 = -1;
/**
 * TILE_SHOP01_ stamps take single consecutive values 2818049 to 2818062 with no image or collision
 * constants, and number 4 is skipped: _3 is 2818052 and _5 is 2818053. So TILE_SHOP01_0 + k gives
 * stamp k only for k up to 3; for stamp 5 onward the value is TILE_SHOP01_0 + k - 1, e.g. _14 is
 * 2818062.
 */
public static final int TILE_SHOP01_0 = 2818049;
public static final int TILE_SHOP01_1 = 2818050;
public static final int TILE_SHOP01_2 = 2818051;
public static final int TILE_SHOP01_3 = 2818052;
public static final int TILE_SHOP01_5 = 2818053;
public static final int TILE_SHOP01_6 = 2818054;
public static final int TILE_SHOP01_7 = 2818055;
public static final int TILE_SHOP01_8 = 2818056;
public static final int TILE_SHOP01_9 = 2818057;
public static final int TILE_SHOP01_10 = 2818058;
public static final int TILE_SHOP01_11 = 2818059;
public static final int TILE_SHOP01_12 = 2818060;
public static final int TILE_SHOP01_13 = 2818061;
public static final int TILE_SHOP01_14 = 2818062;
/**
 * TILE_UNDERGROUND_SHPO_0 to _2 (3342337, 3342340, 3342343) are the highest stamp values, each
 * followed by its image and collision box; PIXELDATA_TILE_UNDERGROUND_SHPO_2 at 3342345 is
 * followed directly by PALETTE_IDS at 3342346.
 */
public static final int TILE_UNDERGROUND_SHPO_0 = 3342337;
public static final int TILE_UNDERGROUND_SHPO_1 = 3342340;
public static final int TILE_UNDERGROUND_SHPO_2 = 3342343;
/**
 * Declared after the FOG and SKY stamps rather than between _3 and _5; its -1 is the hole in the 0
 * to 14 shop numbering.
 */
public static final int TILE_SHOP01_4 = -1;

// Collision Boxes
public static final int PIXELDATA_0_DEFAULT_0 = 458842;
/**
 * The PIXELDATA_n_ names run n = 0 to 977 in declaration order with rising values, starting at
 * 458842, one past ANM_BUTTON_SHOP_APPEAR. The word and number after n do not affect the
 * numbering: PIXELDATA_26_DEFAULT_0 and PIXELDATA_27_DEFAULT_4 are 524303 and 524304, adjacent as
 * their n values are.
 */
public static final int PIXELDATA_1_DEFAULT_0 = 458843;
public static final int PIXELDATA_2_DEFAULT_0 = 458844;
public static final int PIXELDATA_3_DEFAULT_0 = 458845;
public static final int PIXELDATA_4_DEFAULT_0 = 458846;
public static final int PIXELDATA_5_DEFAULT_0 = 458847;
public static final int PIXELDATA_6_DEFAULT_0 = 458848;
public static final int PIXELDATA_7_DEFAULT_0 = 458849;
public static final int PIXELDATA_8_DEFAULT_0 = 458850;
public static final int PIXELDATA_9_DEFAULT_0 = 458851;
public static final int PIXELDATA_10_DEFAULT_0 = 458852;
/**
 * PIXELDATA_11_DEFAULT_0 is 524288 rather than PIXELDATA_10_DEFAULT_0 + 1 = 458853, so
 * PIXELDATA_0_DEFAULT_0 + n gives the right ID only for n from 0 to 10; for n = 11 it gives
 * 458853, a value no constant in this interface holds.
 */
public static final int PIXELDATA_11_DEFAULT_0 = 524288;
public static final int PIXELDATA_12_DEFAULT_0 = 524289;
public static final int PIXELDATA_13_DEFAULT_0 = 524290;
public static final int PIXELDATA_14_DEFAULT_0 = 524291;
public static final int PIXELDATA_15_DEFAULT_0 = 524292;
public static final int PIXELDATA_16_DEFAULT_0 = 524293;
public static final int PIXELDATA_17_DEFAULT_0 = 524294;
public static final int PIXELDATA_18_DEFAULT_0 = 524295;
public static final int PIXELDATA_19_DEFAULT_0 = 524296;
public static final int PIXELDATA_20_DEFAULT_0 = 524297;
public static final int PIXELDATA_21_DEFAULT_0 = 524298;
public static final int PIXELDATA_22_DEFAULT_0 = 524299;
public static final int PIXELDATA_23_DEFAULT_0 = 524300;
public static final int PIXELDATA_24_DEFAULT_0 = 524301;
public static final int PIXELDATA_25_DEFAULT_0 = 524302;
public static final int PIXELDATA_26_DEFAULT_0 = 524303;
public static final int PIXELDATA_27_DEFAULT_4 = 524304;
public static final int PIXELDATA_28_DEFAULT_4 = 524305;
public static final int PIXELDATA_29_DEFAULT_4 = 524306;
public static final int PIXELDATA_30_DEFAULT_0 = 524307;
public static final int PIXELDATA_31_DEFAULT_0 = 524308;
public static final int PIXELDATA_32_DEFAULT_0 = 524309;
public static final int PIXELDATA_33_DEFAULT_0 = 524310;
public static final int PIXELDATA_34_DEFAULT_0 = 524311;
public static final int PIXELDATA_35_DEFAULT_4 = 524312;
public static final int PIXELDATA_36_DEFAULT_4 = 524313;
public static final int PIXELDATA_37_DEFAULT_4 = 524314;
public static final int PIXELDATA_38_DEFAULT_0 = 524315;
public static final int PIXELDATA_39_DEFAULT_0 = 524316;
public static final int PIXELDATA_40_DEFAULT_0 = 524317;
public static final int PIXELDATA_41_DEFAULT_0 = 524318;
public static final int PIXELDATA_42_DEFAULT_0 = 524319;
public static final int PIXELDATA_43_DEFAULT_0 = 524320;
public static final int PIXELDATA_44_DEFAULT_4 = 524321;
public static final int PIXELDATA_45_DEFAULT_0 = 524322;
public static final int PIXELDATA_46_DEFAULT_0 = 524323;
public static final int PIXELDATA_47_DEFAULT_0 = 524324;
public static final int PIXELDATA_48_DEFAULT_0 = 524325;
public static final int PIXELDATA_49_DEFAULT_4 = 524326;
public static final int PIXELDATA_50_DEFAULT_4 = 524327;
public static final int PIXELDATA_51_DEFAULT_4 = 524328;
public static final int PIXELDATA_52_DEFAULT_0 = 524329;
public static final int PIXELDATA_53_DEFAULT_4 = 524330;
public static final int PIXELDATA_54_DEFAULT_0 = 524331;
public static final int PIXELDATA_55_DEFAULT_0 = 524332;
public static final int PIXELDATA_56_DEFAULT_0 = 524333;
/**
 * Another break: PIXELDATA_56 is 524333 and PIXELDATA_57 is 589824. Runs between breaks have their
 * own lengths, 11 entries for n = 0 to 10, 46 for 11 to 56, 23 for 57 to 79, 12 for 80 to 91, so
 * an index-to-ID mapping has to record every run.
 */
public static final int PIXELDATA_57_DEFAULT_0 = 589824;
public static final int PIXELDATA_58_DEFAULT_0 = 589825;
public static final int PIXELDATA_59_DEFAULT_0 = 589826;
public static final int PIXELDATA_60_DEFAULT_0 = 589827;
public static final int PIXELDATA_61_DEFAULT_0 = 589828;
public static final int PIXELDATA_62_DEFAULT_0 = 589829;
public static final int PIXELDATA_63_DEFAULT_0 = 589830;
public static final int PIXELDATA_64_DEFAULT_0 = 589831;
public static final int PIXELDATA_65_DEFAULT_0 = 589832;
public static final int PIXELDATA_66_DEFAULT_0 = 589833;
public static final int PIXELDATA_67_DEFAULT_0 = 589834;
public static final int PIXELDATA_68_DEFAULT_0 = 589835;
public static final int PIXELDATA_69_DEFAULT_0 = 589836;
public static final int PIXELDATA_70_DEFAULT_0 = 589837;
public static final int PIXELDATA_71_DEFAULT_0 = 589838;
public static final int PIXELDATA_72_DEFAULT_0 = 589839;
public static final int PIXELDATA_73_DEFAULT_0 = 589840;
public static final int PIXELDATA_74_DEFAULT_0 = 589841;
public static final int PIXELDATA_75_DEFAULT_0 = 589842;
public static final int PIXELDATA_76_DEFAULT_0 = 589843;
public static final int PIXELDATA_77_DEFAULT_0 = 589844;
public static final int PIXELDATA_78_DEFAULT_0 = 589845;
public static final int PIXELDATA_79_DEFAULT_0 = 589846;
public static final int PIXELDATA_80_DEFAULT_0 = 655360;
public static final int PIXELDATA_81_DEFAULT_0 = 655361;
public static final int PIXELDATA_82_DEFAULT_0 = 655362;
public static final int PIXELDATA_83_DEFAULT_0 = 655363;
public static final int PIXELDATA_84_DEFAULT_0 = 655364;
public static final int PIXELDATA_85_DEFAULT_0 = 655365;
public static final int PIXELDATA_86_DEFAULT_0 = 655366;
public static final int PIXELDATA_87_DEFAULT_0 = 655367;
public static final int PIXELDATA_88_DEFAULT_0 = 655368;
public static final int PIXELDATA_89_DEFAULT_0 = 655369;
public static final int PIXELDATA_90_DEFAULT_0 = 655370;
public static final int PIXELDATA_91_DEFAULT_0 = 655371;
public static final int PIXELDATA_92_DEFAULT_0 = 720896;
public static final int PIXELDATA_93_DEFAULT_0 = 720897;
public static final int PIXELDATA_94_DEFAULT_4 = 720898;
public static final int PIXELDATA_95_DEFAULT_4 = 720899;
public static final int PIXELDATA_96_DEFAULT_4 = 720900;
public static final int PIXELDATA_97_DEFAULT_4 = 720901;
public static final int PIXELDATA_98_DEFAULT_0 = 720902;
public static final int PIXELDATA_99_DEFAULT_4 = 720903;
public static final int PIXELDATA_100_DEFAULT_4 = 720904;
public static final int PIXELDATA_101_DEFAULT_0 = 720905;
public static final int PIXELDATA_102_DEFAULT_0 = 720906;
public static final int PIXELDATA_103_DEFAULT_4 = 720907;
public static final int PIXELDATA_104_DEFAULT_4 = 720908;
public static final int PIXELDATA_105_DEFAULT_0 = 720909;
public static final int PIXELDATA_106_DEFAULT_12 = 720910;
public static final int PIXELDATA_107_DEFAULT_0 = 720911;
public static final int PIXELDATA_108_DEFAULT_12 = 720912;
public static final int PIXELDATA_109_DEFAULT_8 = 720913;
public static final int PIXELDATA_110_DEFAULT_4 = 720914;
public static final int PIXELDATA_111_DEFAULT_0 = 720915;
public static final int PIXELDATA_112_DEFAULT_4 = 720916;
public static final int PIXELDATA_113_DEFAULT_0 = 720917;
public static final int PIXELDATA_114_DEFAULT_8 = 720918;
public static final int PIXELDATA_115_DEFAULT_0 = 720919;
public static final int PIXELDATA_116_DEFAULT_4 = 720920;
public static final int PIXELDATA_117_DEFAULT_12 = 720921;
public static final int PIXELDATA_118_DEFAULT_0 = 720922;
public static final int PIXELDATA_119_DEFAULT_4 = 720923;
/**
 * PIXELDATA_120 to PIXELDATA_125 carry DARK, and later groups carry DISABLED, BRIGHT, RED, GRASS,
 * FILLED or EXPENCES in place of DEFAULT; in each case the value simply continues from the
 * previous n, here 720924 after PIXELDATA_119 at 720923.
 */
public static final int PIXELDATA_120_DARK_0 = 720924;
public static final int PIXELDATA_121_DARK_0 = 720925;
public static final int PIXELDATA_122_DARK_0 = 720926;
public static final int PIXELDATA_123_DARK_0 = 720927;
public static final int PIXELDATA_124_DARK_0 = 720928;
public static final int PIXELDATA_125_DARK_0 = 720929;
public static final int PIXELDATA_126_DEFAULT_0 = 720930;
public static final int PIXELDATA_127_DEFAULT_0 = 720931;
public static final int PIXELDATA_128_DEFAULT_0 = 720932;
public static final int PIXELDATA_129_DEFAULT_8 = 720933;
public static final int PIXELDATA_130_DEFAULT_0 = 720934;
/**
 * PIXELDATA_131 starts a new run at 786432 that lasts to PIXELDATA_209 at 786510, 79 entries, so
 * inside it value = 786432 + (n - 131); n = 150 gives 786451, matching PIXELDATA_150_DISABLED_0.
 */
public static final int PIXELDATA_131_DEFAULT_4 = 786432;
public static final int PIXELDATA_132_DEFAULT_0 = 786433;
public static final int PIXELDATA_133_DEFAULT_0 = 786434;
public static final int PIXELDATA_134_DEFAULT_0 = 786435;
public static final int PIXELDATA_135_DEFAULT_0 = 786436;
public static final int PIXELDATA_136_DEFAULT_0 = 786437;
public static final int PIXELDATA_137_DEFAULT_0 = 786438;
public static final int PIXELDATA_138_DEFAULT_0 = 786439;
public static final int PIXELDATA_139_DEFAULT_12 = 786440;
public static final int PIXELDATA_140_DEFAULT_8 = 786441;
public static final int PIXELDATA_141_DEFAULT_4 = 786442;
public static final int PIXELDATA_142_DEFAULT_0 = 786443;
public static final int PIXELDATA_143_DEFAULT_0 = 786444;
public static final int PIXELDATA_144_DEFAULT_0 = 786445;
public static final int PIXELDATA_145_DEFAULT_0 = 786446;
public static final int PIXELDATA_146_DEFAULT_0 = 786447;
public static final int PIXELDATA_147_DEFAULT_0 = 786448;
public static final int PIXELDATA_148_DISABLED_0 = 786449;
public static final int PIXELDATA_149_DISABLED_0 = 786450;
public static final int PIXELDATA_150_DISABLED_0 = 786451;
public static final int PIXELDATA_151_DISABLED_8 = 786452;
public static final int PIXELDATA_152_DISABLED_0 = 786453;
public static final int PIXELDATA_153_DISABLED_0 = 786454;
public static final int PIXELDATA_154_DISABLED_0 = 786455;
public static final int PIXELDATA_155_DISABLED_0 = 786456;
public static final int PIXELDATA_156_DISABLED_0 = 786457;
public static final int PIXELDATA_157_DISABLED_0 = 786458;
public static final int PIXELDATA_158_DEFAULT_0 = 786459;
public static final int PIXELDATA_159_DEFAULT_0 = 786460;
public static final int PIXELDATA_160_DEFAULT_0 = 786461;
public static final int PIXELDATA_161_DEFAULT_4 = 786462;
public static final int PIXELDATA_162_DEFAULT_4 = 786463;
public static final int PIXELDATA_163_DEFAULT_0 = 786464;
public static final int PIXELDATA_164_DEFAULT_4 = 786465;
public static final int PIXELDATA_165_DEFAULT_0 = 786466;
public static final int PIXELDATA_166_DEFAULT_4 = 786467;
public static final int PIXELDATA_167_DEFAULT_0 = 786468;
public static final int PIXELDATA_168_DEFAULT_0 = 786469;
public static final int PIXELDATA_169_DEFAULT_0 = 786470;
public static final int PIXELDATA_170_DEFAULT_4 = 786471;
public static final int PIXELDATA_171_DEFAULT_8 = 786472;
public static final int PIXELDATA_172_DEFAULT_12 = 786473;
public static final int PIXELDATA_173_DEFAULT_0 = 786474;
public static final int PIXELDATA_174_DEFAULT_0 = 786475;
public static final int PIXELDATA_175_DEFAULT_0 = 786476;
public static final int PIXELDATA_176_DEFAULT_4 = 786477;
public static final int PIXELDATA_177_DEFAULT_0 = 786478;
public static final int PIXELDATA_178_DEFAULT_0 = 786479;
public static final int PIXELDATA_179_BRIGHT_0 = 786480;
public static final int PIXELDATA_180_BRIGHT_4 = 786481;
public static final int PIXELDATA_181_BRIGHT_0 = 786482;
public static final int PIXELDATA_182_BRIGHT_0 = 786483;
public static final int PIXELDATA_183_DEFAULT_0 = 786484;
public static final int PIXELDATA_184_DEFAULT_0 = 786485;
public static final int PIXELDATA_185_DEFAULT_4 = 786486;
public static final int PIXELDATA_186_DEFAULT_4 = 786487;
public static final int PIXELDATA_187_DEFAULT_0 = 786488;
/**
 * PIXELDATA_188 to PIXELDATA_192 carry a digit where others carry a word, in the order 2, 1, 0, 3,
 * 4, yet their values 786489 to 786493 follow n; sorting these names by that digit would not sort
 * them by value.
 */
public static final int PIXELDATA_188_2_0 = 786489;
public static final int PIXELDATA_189_1_0 = 786490;
public static final int PIXELDATA_190_0_0 = 786491;
public static final int PIXELDATA_191_3_0 = 786492;
public static final int PIXELDATA_192_4_0 = 786493;
public static final int PIXELDATA_193_DEFAULT_0 = 786494;
public static final int PIXELDATA_194_DEFAULT_0 = 786495;
public static final int PIXELDATA_195_DEFAULT_4 = 786496;
public static final int PIXELDATA_196_DEFAULT_0 = 786497;
public static final int PIXELDATA_197_DEFAULT_0 = 786498;
public static final int PIXELDATA_198_DEFAULT_4 = 786499;
public static final int PIXELDATA_199_DEFAULT_4 = 786500;
public static final int PIXELDATA_200_DEFAULT_4 = 786501;
public static final int PIXELDATA_201_DEFAULT_0 = 786502;
public static final int PIXELDATA_202_DEFAULT_4 = 786503;
public static final int PIXELDATA_203_DEFAULT_0 = 786504;
public static final int PIXELDATA_204_DEFAULT_0 = 786505;
public static final int PIXELDATA_205_DEFAULT_4 = 786506;
public static final int PIXELDATA_206_DEFAULT_4 = 786507;
public static final int PIXELDATA_207_DEFAULT_0 = 786508;
public static final int PIXELDATA_208_DEFAULT_4 = 786509;
public static final int PIXELDATA_209_DEFAULT_0 = 786510;
public static final int PIXELDATA_210_DEFAULT_0 = 851968;
public static final int PIXELDATA_211_DEFAULT_4 = 851969;
public static final int PIXELDATA_212_DEFAULT_0 = 851970;
public static final int PIXELDATA_213_DEFAULT_0 = 851971;
public static final int PIXELDATA_214_FILLED_0 = 851972;
public static final int PIXELDATA_215_EXPENCES_0 = 851973;
public static final int PIXELDATA_216_DEFAULT_0 = 851974;
public static final int PIXELDATA_217_DEFAULT_0 = 851975;
public static final int PIXELDATA_218_DEFAULT_0 = 851976;
public static final int PIXELDATA_219_DEFAULT_0 = 851977;
public static final int PIXELDATA_220_DEFAULT_0 = 851978;
public static final int PIXELDATA_221_DEFAULT_0 = 851979;
public static final int PIXELDATA_222_DEFAULT_0 = 851980;
public static final int PIXELDATA_223_DEFAULT_0 = 851981;
public static final int PIXELDATA_224_DEFAULT_0 = 851982;
public static final int PIXELDATA_225_DEFAULT_0 = 851983;
public static final int PIXELDATA_226_DEFAULT_0 = 851984;
public static final int PIXELDATA_227_DEFAULT_0 = 851985;
public static final int PIXELDATA_228_DEFAULT_0 = 851986;
public static final int PIXELDATA_229_DEFAULT_0 = 851987;
/**
 * PIXELDATA_230 to PIXELDATA_243 share RED and are fourteen consecutive values, 851988 to 852001,
 * continuing from PIXELDATA_229 at 851987 with no break at either end.
 */
public static final int PIXELDATA_230_RED_0 = 851988;
public static final int PIXELDATA_231_RED_0 = 851989;
public static final int PIXELDATA_232_RED_0 = 851990;
public static final int PIXELDATA_233_RED_0 = 851991;
public static final int PIXELDATA_234_RED_0 = 851992;
public static final int PIXELDATA_235_RED_0 = 851993;
public static final int PIXELDATA_236_RED_0 = 851994;
public static final int PIXELDATA_237_RED_0 = 851995;
public static final int PIXELDATA_238_RED_0 = 851996;
public static final int PIXELDATA_239_RED_0 = 851997;
public static final int PIXELDATA_240_RED_0 = 851998;
public static final int PIXELDATA_241_RED_0 = 851999;
public static final int PIXELDATA_242_RED_0 = 852000;
public static final int PIXELDATA_243_RED_0 = 852001;
public static final int PIXELDATA_244_DEFAULT_0 = 852002;
public static final int PIXELDATA_245_DEFAULT_0 = 852003;
public static final int PIXELDATA_246_DEFAULT_0 = 852004;
public static final int PIXELDATA_247_DEFAULT_0 = 852005;
public static final int PIXELDATA_248_DEFAULT_0 = 852006;
public static final int PIXELDATA_249_DEFAULT_0 = 852007;
public static final int PIXELDATA_250_DEFAULT_0 = 852008;
public static final int PIXELDATA_251_DEFAULT_0 = 852009;
public static final int PIXELDATA_252_DEFAULT_0 = 852010;
public static final int PIXELDATA_253_DEFAULT_0 = 852011;
public static final int PIXELDATA_254_DEFAULT_0 = 852012;
public static final int PIXELDATA_255_DEFAULT_0 = 852013;
public static final int PIXELDATA_256_DEFAULT_0 = 852014;
public static final int PIXELDATA_257_DEFAULT_0 = 852015;
public static final int PIXELDATA_258_DEFAULT_0 = 852016;
public static final int PIXELDATA_259_DEFAULT_0 = 852017;
public static final int PIXELDATA_260_DEFAULT_0 = 852018;
public static final int PIXELDATA_261_DEFAULT_0 = 852019;
public static final int PIXELDATA_262_DEFAULT_0 = 852020;
public static final int PIXELDATA_263_DEFAULT_0 = 852021;
public static final int PIXELDATA_264_DEFAULT_0 = 852022;
public static final int PIXELDATA_265_DEFAULT_0 = 852023;
public static final int PIXELDATA_266_DEFAULT_0 = 852024;
public static final int PIXELDATA_267_DEFAULT_4 = 852025;
public static final int PIXELDATA_268_DEFAULT_0 = 852026;
public static final int PIXELDATA_269_DEFAULT_0 = 852027;
public static final int PIXELDATA_270_DEFAULT_0 = 852028;
public static final int PIXELDATA_271_DEFAULT_0 = 852029;
public static final int PIXELDATA_272_DEFAULT_0 = 852030;
public static final int PIXELDATA_273_DEFAULT_0 = 917504;
public static final int PIXELDATA_274_DEFAULT_0 = 917505;
public static final int PIXELDATA_275_DEFAULT_0 = 917506;
public static final int PIXELDATA_276_DEFAULT_0 = 917507;
public static final int PIXELDATA_277_DEFAULT_0 = 917508;
public static final int PIXELDATA_278_DEFAULT_0 = 917509;
public static final int PIXELDATA_279_DEFAULT_0 = 917510;
public static final int PIXELDATA_280_DEFAULT_0 = 917511;
public static final int PIXELDATA_281_DEFAULT_0 = 917512;
public static final int PIXELDATA_282_DEFAULT_0 = 917513;
public static final int PIXELDATA_283_DEFAULT_0 = 917514;
public static final int PIXELDATA_284_DEFAULT_0 = 917515;
public static final int PIXELDATA_285_DEFAULT_4 = 917516;
public static final int PIXELDATA_286_DEFAULT_8 = 917517;
public static final int PIXELDATA_287_DEFAULT_0 = 917518;
public static final int PIXELDATA_288_DEFAULT_4 = 917519;
public static final int PIXELDATA_289_DEFAULT_8 = 917520;
public static final int PIXELDATA_290_DEFAULT_0 = 917521;
public static final int PIXELDATA_291_DEFAULT_12 = 917522;
public static final int PIXELDATA_292_DEFAULT_4 = 917523;
public static final int PIXELDATA_293_DEFAULT_8 = 917524;
public static final int PIXELDATA_294_DEFAULT_0 = 917525;
public static final int PIXELDATA_295_DEFAULT_4 = 917526;
public static final int PIXELDATA_296_DEFAULT_12 = 917527;
public static final int PIXELDATA_297_DEFAULT_0 = 917528;
public static final int PIXELDATA_298_DEFAULT_4 = 917529;
public static final int PIXELDATA_299_DEFAULT_0 = 917530;
public static final int PIXELDATA_300_DEFAULT_0 = 917531;
public static final int PIXELDATA_301_DEFAULT_0 = 917532;
public static final int PIXELDATA_302_DEFAULT_8 = 917533;
public static final int PIXELDATA_303_DEFAULT_0 = 917534;
public static final int PIXELDATA_304_DEFAULT_0 = 917535;
public static final int PIXELDATA_305_DEFAULT_0 = 917536;
public static final int PIXELDATA_306_DEFAULT_0 = 917537;
public static final int PIXELDATA_307_DEFAULT_0 = 917538;
public static final int PIXELDATA_308_DEFAULT_0 = 917539;
public static final int PIXELDATA_309_DEFAULT_0 = 917540;
public static final int PIXELDATA_310_DEFAULT_0 = 917541;
public static final int PIXELDATA_311_DEFAULT_0 = 917542;
public static final int PIXELDATA_312_DEFAULT_0 = 917543;
public static final int PIXELDATA_313_DEFAULT_0 = 917544;
public static final int PIXELDATA_314_DEFAULT_0 = 917545;
public static final int PIXELDATA_315_DEFAULT_0 = 917546;
public static final int PIXELDATA_316_DEFAULT_4 = 917547;
public static final int PIXELDATA_317_DEFAULT_0 = 917548;
public static final int PIXELDATA_318_DEFAULT_4 = 917549;
public static final int PIXELDATA_319_DEFAULT_0 = 917550;
public static final int PIXELDATA_320_DEFAULT_0 = 917551;
public static final int PIXELDATA_321_DEFAULT_0 = 917552;
public static final int PIXELDATA_322_DEFAULT_0 = 917553;
public static final int PIXELDATA_323_DEFAULT_0 = 917554;
public static final int PIXELDATA_324_DEFAULT_4 = 917555;
public static final int PIXELDATA_325_DEFAULT_4 = 917556;
public static final int PIXELDATA_326_DEFAULT_4 = 917557;
public static final int PIXELDATA_327_DEFAULT_4 = 917558;
public static final int PIXELDATA_328_DEFAULT_4 = 917559;
public static final int PIXELDATA_329_DEFAULT_0 = 917560;
public static final int PIXELDATA_330_DEFAULT_0 = 917561;
public static final int PIXELDATA_331_DEFAULT_0 = 917562;
public static final int PIXELDATA_332_DEFAULT_0 = 917563;
public static final int PIXELDATA_333_DEFAULT_0 = 917564;
public static final int PIXELDATA_334_DEFAULT_0 = 917565;
public static final int PIXELDATA_335_DEFAULT_0 = 917566;
public static final int PIXELDATA_336_DEFAULT_0 = 983040;
public static final int PIXELDATA_337_DEFAULT_0 = 983041;
public static final int PIXELDATA_338_DEFAULT_0 = 983042;
public static final int PIXELDATA_339_DEFAULT_0 = 983043;
public static final int PIXELDATA_340_DEFAULT_0 = 983044;
public static final int PIXELDATA_341_DEFAULT_0 = 983045;
public static final int PIXELDATA_342_DEFAULT_4 = 983046;
public static final int PIXELDATA_343_DEFAULT_4 = 983047;
public static final int PIXELDATA_344_DEFAULT_4 = 983048;
public static final int PIXELDATA_345_DEFAULT_4 = 983049;
public static final int PIXELDATA_346_DEFAULT_4 = 983050;
public static final int PIXELDATA_347_DEFAULT_4 = 983051;
public static final int PIXELDATA_348_DEFAULT_4 = 983052;
public static final int PIXELDATA_349_DEFAULT_4 = 983053;
public static final int PIXELDATA_350_DEFAULT_4 = 983054;
public static final int PIXELDATA_351_DEFAULT_4 = 983055;
public static final int PIXELDATA_352_DEFAULT_0 = 983056;
public static final int PIXELDATA_353_GRASS_0 = 983057;
public static final int PIXELDATA_354_GRASS_0 = 983058;
public static final int PIXELDATA_355_DEFAULT_0 = 983059;
public static final int PIXELDATA_356_DEFAULT_0 = 983060;
public static final int PIXELDATA_357_DEFAULT_0 = 983061;
public static final int PIXELDATA_358_DEFAULT_0 = 983062;
public static final int PIXELDATA_359_DEFAULT_0 = 983063;
public static final int PIXELDATA_360_DEFAULT_0 = 983064;
public static final int PIXELDATA_361_DEFAULT_0 = 983065;
public static final int PIXELDATA_362_DEFAULT_0 = 983066;
public static final int PIXELDATA_363_DEFAULT_0 = 983067;
public static final int PIXELDATA_364_DEFAULT_0 = 983068;
public static final int PIXELDATA_365_DEFAULT_0 = 983069;
public static final int PIXELDATA_366_DEFAULT_0 = 983070;
public static final int PIXELDATA_367_DEFAULT_0 = 983071;
public static final int PIXELDATA_368_DEFAULT_0 = 983072;
public static final int PIXELDATA_369_DEFAULT_0 = 983073;
public static final int PIXELDATA_370_DEFAULT_0 = 983074;
public static final int PIXELDATA_371_DEFAULT_0 = 1048576;
public static final int PIXELDATA_372_DEFAULT_0 = 1048577;
public static final int PIXELDATA_373_DEFAULT_0 = 1048578;
public static final int PIXELDATA_374_DEFAULT_0 = 1048579;
public static final int PIXELDATA_375_DEFAULT_0 = 1048580;
public static final int PIXELDATA_376_DEFAULT_0 = 1048581;
public static final int PIXELDATA_377_DEFAULT_0 = 1048582;
public static final int PIXELDATA_378_DEFAULT_0 = 1048583;
public static final int PIXELDATA_379_DEFAULT_0 = 1048584;
public static final int PIXELDATA_380_DEFAULT_0 = 1048585;
public static final int PIXELDATA_381_DEFAULT_0 = 1048586;
public static final int PIXELDATA_382_DEFAULT_0 = 1048587;
public static final int PIXELDATA_383_DEFAULT_0 = 1048588;
public static final int PIXELDATA_384_DEFAULT_0 = 1048589;
public static final int PIXELDATA_385_DEFAULT_0 = 1048590;
public static final int PIXELDATA_386_DEFAULT_0 = 1048591;
public static final int PIXELDATA_387_DEFAULT_0 = 1048592;
public static final int PIXELDATA_388_DEFAULT_0 = 1048593;
public static final int PIXELDATA_389_DEFAULT_0 = 1048594;
public static final int PIXELDATA_390_DEFAULT_0 = 1048595;
public static final int PIXELDATA_391_DEFAULT_0 = 1048596;
public static final int PIXELDATA_392_DEFAULT_0 = 1048597;
public static final int PIXELDATA_393_DEFAULT_0 = 1048598;
public static final int PIXELDATA_394_DEFAULT_0 = 1048599;
public static final int PIXELDATA_395_DEFAULT_0 = 1048600;
public static final int PIXELDATA_396_DEFAULT_0 = 1048601;
public static final int PIXELDATA_397_DEFAULT_0 = 1048602;
public static final int PIXELDATA_398_DEFAULT_0 = 1048603;
public static final int PIXELDATA_399_DEFAULT_0 = 1048604;
public static final int PIXELDATA_400_DEFAULT_0 = 1048605;
public static final int PIXELDATA_401_DEFAULT_0 = 1048606;
public static final int PIXELDATA_402_DEFAULT_0 = 1048607;
public static final int PIXELDATA_403_DEFAULT_0 = 1048608;
public static final int PIXELDATA_404_DEFAULT_4 = 1048609;
public static final int PIXELDATA_405_DEFAULT_0 = 1048610;
public static final int PIXELDATA_406_DEFAULT_4 = 1048611;
public static final int PIXELDATA_407_DEFAULT_4 = 1048612;
public static final int PIXELDATA_408_DEFAULT_4 = 1048613;
public static final int PIXELDATA_409_DEFAULT_4 = 1048614;
public static final int PIXELDATA_410_DEFAULT_4 = 1048615;
public static final int PIXELDATA_411_DEFAULT_4 = 1048616;
public static final int PIXELDATA_412_DEFAULT_4 = 1048617;
public static final int PIXELDATA_413_DEFAULT_4 = 1048618;
public static final int PIXELDATA_414_DEFAULT_0 = 1048619;
public static final int PIXELDATA_415_DEFAULT_4 = 1048620;
public static final int PIXELDATA_416_DEFAULT_0 = 1048621;
public static final int PIXELDATA_417_DEFAULT_0 = 1114112;
public static final int PIXELDATA_418_DEFAULT_0 = 1114113;
public static final int PIXELDATA_419_DEFAULT_0 = 1114114;
public static final int PIXELDATA_420_DEFAULT_0 = 1114115;
public static final int PIXELDATA_421_DEFAULT_0 = 1114116;
public static final int PIXELDATA_422_DEFAULT_4 = 1114117;
public static final int PIXELDATA_423_DEFAULT_4 = 1114118;
public static final int PIXELDATA_424_DEFAULT_4 = 1114119;
public static final int PIXELDATA_425_DEFAULT_4 = 1114120;
public static final int PIXELDATA_426_DEFAULT_4 = 1114121;
public static final int PIXELDATA_427_DEFAULT_4 = 1114122;
public static final int PIXELDATA_428_DEFAULT_0 = 1114123;
public static final int PIXELDATA_429_DEFAULT_0 = 1114124;
public static final int PIXELDATA_430_DEFAULT_0 = 1114125;
public static final int PIXELDATA_431_DEFAULT_0 = 1114126;
public static final int PIXELDATA_432_DEFAULT_0 = 1114127;
public static final int PIXELDATA_433_DEFAULT_0 = 1114128;
public static final int PIXELDATA_434_DEFAULT_0 = 1114129;
public static final int PIXELDATA_435_DEFAULT_0 = 1114130;
public static final int PIXELDATA_436_DEFAULT_0 = 1114131;
public static final int PIXELDATA_437_DEFAULT_0 = 1114132;
public static final int PIXELDATA_438_DEFAULT_0 = 1114133;
public static final int PIXELDATA_439_DEFAULT_0 = 1114134;
public static final int PIXELDATA_440_DEFAULT_0 = 1114135;
public static final int PIXELDATA_441_DEFAULT_0 = 1114136;
public static final int PIXELDATA_442_DEFAULT_0 = 1114137;
public static final int PIXELDATA_443_DEFAULT_0 = 1114138;
public static final int PIXELDATA_444_DEFAULT_0 = 1114139;
public static final int PIXELDATA_445_DEFAULT_0 = 1114140;
public static final int PIXELDATA_446_DEFAULT_4 = 1114141;
public static final int PIXELDATA_447_DEFAULT_4 = 1114142;
public static final int PIXELDATA_448_DEFAULT_4 = 1114143;
public static final int PIXELDATA_449_DEFAULT_4 = 1114144;
public static final int PIXELDATA_450_DEFAULT_4 = 1114145;
public static final int PIXELDATA_451_DEFAULT_4 = 1114146;
public static final int PIXELDATA_452_DEFAULT_4 = 1114147;
public static final int PIXELDATA_453_DEFAULT_4 = 1114148;
public static final int PIXELDATA_454_DEFAULT_4 = 1114149;
public static final int PIXELDATA_455_DEFAULT_0 = 1114150;
public static final int PIXELDATA_456_DEFAULT_0 = 1179648;
public static final int PIXELDATA_457_DEFAULT_0 = 1179649;
public static final int PIXELDATA_458_DEFAULT_0 = 1179650;
public static final int PIXELDATA_459_DEFAULT_4 = 1179651;
public static final int PIXELDATA_460_DEFAULT_4 = 1179652;
public static final int PIXELDATA_461_DEFAULT_0 = 1179653;
public static final int PIXELDATA_462_DEFAULT_4 = 1179654;
public static final int PIXELDATA_463_DEFAULT_0 = 1179655;
public static final int PIXELDATA_464_DEFAULT_0 = 1179656;
public static final int PIXELDATA_465_DEFAULT_0 = 1179657;
public static final int PIXELDATA_466_DEFAULT_0 = 1179658;
public static final int PIXELDATA_467_DEFAULT_0 = 1179659;
public static final int PIXELDATA_468_DEFAULT_0 = 1179660;
public static final int PIXELDATA_469_DEFAULT_0 = 1179661;
public static final int PIXELDATA_470_DEFAULT_0 = 1179662;
public static final int PIXELDATA_471_DEFAULT_0 = 1179663;
public static final int PIXELDATA_472_DEFAULT_0 = 1179664;
public static final int PIXELDATA_473_DEFAULT_0 = 1179665;
public static final int PIXELDATA_474_DEFAULT_0 = 1179666;
public static final int PIXELDATA_475_DEFAULT_0 = 1179667;
public static final int PIXELDATA_476_DEFAULT_8 = 1179668;
public static final int PIXELDATA_477_DEFAULT_0 = 1179669;
public static final int PIXELDATA_478_DEFAULT_0 = 1179670;
public static final int PIXELDATA_479_DEFAULT_0 = 1179671;
public static final int PIXELDATA_480_DEFAULT_0 = 1179672;
public static final int PIXELDATA_481_DEFAULT_0 = 1179673;
public static final int PIXELDATA_482_DEFAULT_0 = 1179674;
public static final int PIXELDATA_483_DEFAULT_0 = 1179675;
public static final int PIXELDATA_484_DEFAULT_0 = 1179676;
public static final int PIXELDATA_485_DEFAULT_4 = 1179677;
public static final int PIXELDATA_486_DEFAULT_4 = 1179678;
public static final int PIXELDATA_487_DEFAULT_4 = 1179679;
public static final int PIXELDATA_488_DEFAULT_4 = 1179680;
public static final int PIXELDATA_489_DEFAULT_4 = 1179681;
public static final int PIXELDATA_490_DEFAULT_12 = 1179682;
public static final int PIXELDATA_491_DEFAULT_4 = 1179683;
public static final int PIXELDATA_492_DEFAULT_4 = 1179684;
public static final int PIXELDATA_493_DEFAULT_4 = 1179685;
public static final int PIXELDATA_494_DEFAULT_4 = 1179686;
public static final int PIXELDATA_495_DEFAULT_0 = 1179687;
public static final int PIXELDATA_496_DEFAULT_0 = 1179688;
/**
 * PIXELDATA_497 (1245184) to PIXELDATA_577 (1245264) is the longest unbroken run in this section,
 * 81 entries, so inside it value = 1245184 + (n - 497); n = 530 gives 1245217, matching
 * PIXELDATA_530_DEFAULT_0.
 */
public static final int PIXELDATA_497_DEFAULT_0 = 1245184;
public static final int PIXELDATA_498_DEFAULT_0 = 1245185;
public static final int PIXELDATA_499_DEFAULT_0 = 1245186;
public static final int PIXELDATA_500_DEFAULT_4 = 1245187;
public static final int PIXELDATA_501_DEFAULT_4 = 1245188;
public static final int PIXELDATA_502_DEFAULT_4 = 1245189;
public static final int PIXELDATA_503_DEFAULT_4 = 1245190;
public static final int PIXELDATA_504_DEFAULT_4 = 1245191;
public static final int PIXELDATA_505_DEFAULT_4 = 1245192;
public static final int PIXELDATA_506_DEFAULT_0 = 1245193;
public static final int PIXELDATA_507_DEFAULT_0 = 1245194;
public static final int PIXELDATA_508_DEFAULT_0 = 1245195;
public static final int PIXELDATA_509_DEFAULT_0 = 1245196;
public static final int PIXELDATA_510_DEFAULT_0 = 1245197;
public static final int PIXELDATA_511_DEFAULT_0 = 1245198;
public static final int PIXELDATA_512_DEFAULT_0 = 1245199;
public static final int PIXELDATA_513_DEFAULT_0 = 1245200;
public static final int PIXELDATA_514_DEFAULT_8 = 1245201;
public static final int PIXELDATA_515_DEFAULT_0 = 1245202;
public static final int PIXELDATA_516_DEFAULT_4 = 1245203;
public static final int PIXELDATA_517_DEFAULT_12 = 1245204;
public static final int PIXELDATA_518_DEFAULT_0 = 1245205;
public static final int PIXELDATA_519_DEFAULT_12 = 1245206;
public static final int PIXELDATA_520_DEFAULT_0 = 1245207;
public static final int PIXELDATA_521_DEFAULT_0 = 1245208;
public static final int PIXELDATA_522_DEFAULT_0 = 1245209;
public static final int PIXELDATA_523_DEFAULT_0 = 1245210;
public static final int PIXELDATA_524_DEFAULT_0 = 1245211;
public static final int PIXELDATA_525_DEFAULT_0 = 1245212;
public static final int PIXELDATA_526_DEFAULT_0 = 1245213;
public static final int PIXELDATA_527_DEFAULT_0 = 1245214;
public static final int PIXELDATA_528_DEFAULT_0 = 1245215;
public static final int PIXELDATA_529_DEFAULT_0 = 1245216;
public static final int PIXELDATA_530_DEFAULT_0 = 1245217;
public static final int PIXELDATA_531_DEFAULT_0 = 1245218;
public static final int PIXELDATA_532_DEFAULT_0 = 1245219;
public static final int PIXELDATA_533_DEFAULT_0 = 1245220;
public static final int PIXELDATA_534_DEFAULT_0 = 1245221;
public static final int PIXELDATA_535_DEFAULT_0 = 1245222;
public static final int PIXELDATA_536_DEFAULT_0 = 1245223;
public static final int PIXELDATA_537_DEFAULT_0 = 1245224;
public static final int PIXELDATA_538_DEFAULT_0 = 1245225;
public static final int PIXELDATA_539_DEFAULT_0 = 1245226;
public static final int PIXELDATA_540_DEFAULT_0 = 1245227;
public static final int PIXELDATA_541_DEFAULT_0 = 1245228;
public static final int PIXELDATA_542_DEFAULT_0 = 1245229;
public static final int PIXELDATA_543_DEFAULT_0 = 1245230;
public static final int PIXELDATA_544_DEFAULT_0 = 1245231;
public static final int PIXELDATA_545_DEFAULT_0 = 1245232;
public static final int PIXELDATA_546_DEFAULT_0 = 1245233;
public static final int PIXELDATA_547_DEFAULT_0 = 1245234;
public static final int PIXELDATA_548_DEFAULT_0 = 1245235;
public static final int PIXELDATA_549_DEFAULT_0 = 1245236;
public static final int PIXELDATA_550_DEFAULT_0 = 1245237;
public static final int PIXELDATA_551_DEFAULT_0 = 1245238;
public static final int PIXELDATA_552_DEFAULT_0 = 1245239;
public static final int PIXELDATA_553_DEFAULT_0 = 1245240;
public static final int PIXELDATA_554_DEFAULT_0 = 1245241;
public static final int PIXELDATA_555_DEFAULT_0 = 1245242;
public static final int PIXELDATA_556_DEFAULT_0 = 1245243;
public static final int PIXELDATA_557_DEFAULT_0 = 1245244;
public static final int PIXELDATA_558_DEFAULT_0 = 1245245;
public static final int PIXELDATA_559_DEFAULT_0 = 1245246;
public static final int PIXELDATA_560_DEFAULT_0 = 1245247;
public static final int PIXELDATA_561_DEFAULT_0 = 1245248;
public static final int PIXELDATA_562_DEFAULT_0 = 1245249;
public static final int PIXELDATA_563_DEFAULT_0 = 1245250;
public static final int PIXELDATA_564_DEFAULT_0 = 1245251;
public static final int PIXELDATA_565_DEFAULT_0 = 1245252;
public static final int PIXELDATA_566_DEFAULT_0 = 1245253;
public static final int PIXELDATA_567_DEFAULT_0 = 1245254;
public static final int PIXELDATA_568_DEFAULT_0 = 1245255;
public static final int PIXELDATA_569_DEFAULT_0 = 1245256;
public static final int PIXELDATA_570_DEFAULT_0 = 1245257;
public static final int PIXELDATA_571_DEFAULT_0 = 1245258;
public static final int PIXELDATA_572_DEFAULT_0 = 1245259;
public static final int PIXELDATA_573_DEFAULT_0 = 1245260;
public static final int PIXELDATA_574_DEFAULT_0 = 1245261;
public static final int PIXELDATA_575_DEFAULT_0 = 1245262;
public static final int PIXELDATA_576_DEFAULT_0 = 1245263;
public static final int PIXELDATA_577_DEFAULT_0 = 1245264;
public static final int PIXELDATA_578_DEFAULT_0 = 1310720;
public static final int PIXELDATA_579_DEFAULT_0 = 1310721;
public static final int PIXELDATA_580_DEFAULT_0 = 1310722;
public static final int PIXELDATA_581_DEFAULT_0 = 1310723;
public static final int PIXELDATA_582_DEFAULT_0 = 1310724;
public static final int PIXELDATA_583_DEFAULT_0 = 1310725;
public static final int PIXELDATA_584_DEFAULT_0 = 1310726;
public static final int PIXELDATA_585_DEFAULT_0 = 1310727;
public static final int PIXELDATA_586_DEFAULT_0 = 1310728;
public static final int PIXELDATA_587_DEFAULT_0 = 1310729;
public static final int PIXELDATA_588_DEFAULT_0 = 1310730;
public static final int PIXELDATA_589_DEFAULT_0 = 1310731;
public static final int PIXELDATA_590_DEFAULT_0 = 1310732;
public static final int PIXELDATA_591_DEFAULT_0 = 1310733;
public static final int PIXELDATA_592_DEFAULT_0 = 1310734;
public static final int PIXELDATA_593_DEFAULT_0 = 1310735;
public static final int PIXELDATA_594_DEFAULT_0 = 1310736;
public static final int PIXELDATA_595_DEFAULT_0 = 1310737;
public static final int PIXELDATA_596_DEFAULT_0 = 1310738;
public static final int PIXELDATA_597_DEFAULT_0 = 1310739;
public static final int PIXELDATA_598_DEFAULT_8 = 1310740;
public static final int PIXELDATA_599_DEFAULT_0 = 1310741;
public static final int PIXELDATA_600_DEFAULT_0 = 1310742;
public static final int PIXELDATA_601_DEFAULT_0 = 1310743;
public static final int PIXELDATA_602_DEFAULT_0 = 1310744;
public static final int PIXELDATA_603_DEFAULT_0 = 1310745;
public static final int PIXELDATA_604_DEFAULT_0 = 1310746;
public static final int PIXELDATA_605_DEFAULT_0 = 1310747;
public static final int PIXELDATA_606_DEFAULT_0 = 1310748;
public static final int PIXELDATA_607_DEFAULT_0 = 1310749;
public static final int PIXELDATA_608_DEFAULT_0 = 1310750;
public static final int PIXELDATA_609_DEFAULT_0 = 1310751;
public static final int PIXELDATA_610_DEFAULT_0 = 1310752;
public static final int PIXELDATA_611_DEFAULT_0 = 1310753;
public static final int PIXELDATA_612_DEFAULT_0 = 1310754;
public static final int PIXELDATA_613_DEFAULT_0 = 1376256;
public static final int PIXELDATA_614_DEFAULT_0 = 1376257;
public static final int PIXELDATA_615_DEFAULT_0 = 1376258;
public static final int PIXELDATA_616_DEFAULT_0 = 1376259;
public static final int PIXELDATA_617_DEFAULT_4 = 1376260;
public static final int PIXELDATA_618_DEFAULT_0 = 1376261;
public static final int PIXELDATA_619_DEFAULT_4 = 1376262;
public static final int PIXELDATA_620_DEFAULT_0 = 1376263;
public static final int PIXELDATA_621_DEFAULT_4 = 1376264;
public static final int PIXELDATA_622_DEFAULT_0 = 1376265;
public static final int PIXELDATA_623_DEFAULT_4 = 1376266;
public static final int PIXELDATA_624_DEFAULT_0 = 1376267;
public static final int PIXELDATA_625_DEFAULT_0 = 1376268;
public static final int PIXELDATA_626_DEFAULT_0 = 1376269;
public static final int PIXELDATA_627_DEFAULT_4 = 1376270;
public static final int PIXELDATA_628_DEFAULT_0 = 1376271;
public static final int PIXELDATA_629_DEFAULT_4 = 1376272;
public static final int PIXELDATA_630_DEFAULT_0 = 1376273;
public static final int PIXELDATA_631_DEFAULT_0 = 1376274;
public static final int PIXELDATA_632_DEFAULT_0 = 1376275;
public static final int PIXELDATA_633_DEFAULT_0 = 1376276;
public static final int PIXELDATA_634_DEFAULT_0 = 1376277;
public static final int PIXELDATA_635_DEFAULT_0 = 1376278;
public static final int PIXELDATA_636_DEFAULT_0 = 1376279;
public static final int PIXELDATA_637_DEFAULT_0 = 1376280;
public static final int PIXELDATA_638_DEFAULT_0 = 1376281;
public static final int PIXELDATA_639_DEFAULT_0 = 1376282;
public static final int PIXELDATA_640_DEFAULT_0 = 1376283;
public static final int PIXELDATA_641_DEFAULT_0 = 1376284;
public static final int PIXELDATA_642_DEFAULT_0 = 1376285;
public static final int PIXELDATA_643_DEFAULT_0 = 1376286;
public static final int PIXELDATA_644_DEFAULT_0 = 1376287;
public static final int PIXELDATA_645_DEFAULT_12 = 1376288;
public static final int PIXELDATA_646_DEFAULT_8 = 1376289;
public static final int PIXELDATA_647_DEFAULT_4 = 1376290;
public static final int PIXELDATA_648_DEFAULT_0 = 1376291;
public static final int PIXELDATA_649_DEFAULT_4 = 1376292;
public static final int PIXELDATA_650_DEFAULT_0 = 1376293;
public static final int PIXELDATA_651_DEFAULT_4 = 1376294;
public static final int PIXELDATA_652_DEFAULT_4 = 1376295;
public static final int PIXELDATA_653_DEFAULT_0 = 1376296;
public static final int PIXELDATA_654_DEFAULT_0 = 1376297;
public static final int PIXELDATA_655_DEFAULT_4 = 1376298;
public static final int PIXELDATA_656_DEFAULT_0 = 1376299;
public static final int PIXELDATA_657_DEFAULT_4 = 1376300;
public static final int PIXELDATA_658_DEFAULT_0 = 1376301;
public static final int PIXELDATA_659_DEFAULT_0 = 1376302;
public static final int PIXELDATA_660_DEFAULT_4 = 1376303;
public static final int PIXELDATA_661_DEFAULT_0 = 1441792;
public static final int PIXELDATA_662_DEFAULT_0 = 1441793;
public static final int PIXELDATA_663_DEFAULT_0 = 1441794;
public static final int PIXELDATA_664_DEFAULT_0 = 1441795;
public static final int PIXELDATA_665_DEFAULT_0 = 1441796;
public static final int PIXELDATA_666_DEFAULT_0 = 1441797;
public static final int PIXELDATA_667_DEFAULT_0 = 1441798;
public static final int PIXELDATA_668_DEFAULT_0 = 1441799;
public static final int PIXELDATA_669_DEFAULT_0 = 1441800;
/**
 * PIXELDATA_670 to 674 is a run of only five (1507328 to 1507332), and the run before it, 661 to
 * 669, has nine, so breaks can come close together; a lookup that assumes long runs between breaks
 * would place entries here wrongly.
 */
public static final int PIXELDATA_670_DEFAULT_0 = 1507328;
public static final int PIXELDATA_671_DEFAULT_0 = 1507329;
public static final int PIXELDATA_672_DEFAULT_0 = 1507330;
public static final int PIXELDATA_673_DEFAULT_4 = 1507331;
public static final int PIXELDATA_674_DEFAULT_4 = 1507332;
public static final int PIXELDATA_675_DEFAULT_4 = 1572864;
public static final int PIXELDATA_676_DEFAULT_4 = 1572865;
public static final int PIXELDATA_677_DEFAULT_0 = 1572866;
public static final int PIXELDATA_678_DEFAULT_0 = 1572867;
public static final int PIXELDATA_679_DEFAULT_0 = 1572868;
public static final int PIXELDATA_680_DEFAULT_0 = 1572869;
public static final int PIXELDATA_681_DEFAULT_4 = 1572870;
public static final int PIXELDATA_682_DEFAULT_0 = 1572871;
public static final int PIXELDATA_683_DEFAULT_4 = 1572872;
public static final int PIXELDATA_684_DEFAULT_0 = 1572873;
public static final int PIXELDATA_685_DEFAULT_4 = 1572874;
public static final int PIXELDATA_686_DEFAULT_0 = 1572875;
public static final int PIXELDATA_687_DEFAULT_4 = 1638400;
public static final int PIXELDATA_688_DEFAULT_8 = 1638401;
public static final int PIXELDATA_689_DEFAULT_12 = 1638402;
public static final int PIXELDATA_690_DEFAULT_4 = 1638403;
public static final int PIXELDATA_691_DEFAULT_0 = 1638404;
public static final int PIXELDATA_692_DEFAULT_0 = 1638405;
public static final int PIXELDATA_693_DEFAULT_0 = 1638406;
public static final int PIXELDATA_694_DEFAULT_0 = 1638407;
public static final int PIXELDATA_695_DEFAULT_0 = 1638408;
public static final int PIXELDATA_696_DEFAULT_0 = 1638409;
public static final int PIXELDATA_697_DEFAULT_0 = 1638410;
public static final int PIXELDATA_698_DEFAULT_0 = 1638411;
public static final int PIXELDATA_699_DEFAULT_0 = 1638412;
public static final int PIXELDATA_700_DEFAULT_4 = 1638413;
public static final int PIXELDATA_701_DEFAULT_4 = 1638414;
public static final int PIXELDATA_702_DEFAULT_4 = 1638415;
public static final int PIXELDATA_703_DEFAULT_4 = 1638416;
public static final int PIXELDATA_704_DEFAULT_4 = 1638417;
public static final int PIXELDATA_705_DEFAULT_4 = 1638418;
public static final int PIXELDATA_706_DEFAULT_4 = 1638419;
public static final int PIXELDATA_707_DEFAULT_4 = 1638420;
public static final int PIXELDATA_708_DEFAULT_0 = 1638421;
public static final int PIXELDATA_709_DEFAULT_0 = 1638422;
public static final int PIXELDATA_710_DEFAULT_0 = 1638423;
public static final int PIXELDATA_711_DEFAULT_0 = 1638424;
public static final int PIXELDATA_712_DEFAULT_0 = 1638425;
public static final int PIXELDATA_713_DEFAULT_0 = 1638426;
public static final int PIXELDATA_714_DEFAULT_0 = 1638427;
public static final int PIXELDATA_715_DEFAULT_4 = 1638428;
public static final int PIXELDATA_716_DEFAULT_4 = 1638429;
public static final int PIXELDATA_717_DEFAULT_4 = 1638430;
public static final int PIXELDATA_718_DEFAULT_4 = 1638431;
public static final int PIXELDATA_719_DEFAULT_4 = 1638432;
public static final int PIXELDATA_720_DEFAULT_4 = 1638433;
public static final int PIXELDATA_721_DEFAULT_0 = 1638434;
public static final int PIXELDATA_722_DEFAULT_0 = 1638435;
public static final int PIXELDATA_723_DEFAULT_0 = 1638436;
public static final int PIXELDATA_724_DEFAULT_0 = 1638437;
public static final int PIXELDATA_725_DEFAULT_0 = 1638438;
public static final int PIXELDATA_726_DEFAULT_0 = 1638439;
public static final int PIXELDATA_727_DEFAULT_0 = 1638440;
public static final int PIXELDATA_728_DEFAULT_0 = 1638441;
public static final int PIXELDATA_729_DEFAULT_0 = 1638442;
public static final int PIXELDATA_730_DEFAULT_0 = 1638443;
public static final int PIXELDATA_731_DEFAULT_0 = 1638444;
public static final int PIXELDATA_732_DEFAULT_0 = 1638445;
public static final int PIXELDATA_733_DEFAULT_0 = 1638446;
public static final int PIXELDATA_734_DEFAULT_4 = 1638447;
public static final int PIXELDATA_735_DEFAULT_4 = 1638448;
public static final int PIXELDATA_736_DEFAULT_0 = 1638449;
public static final int PIXELDATA_737_DEFAULT_0 = 1638450;
public static final int PIXELDATA_738_DEFAULT_0 = 1638451;
public static final int PIXELDATA_739_DEFAULT_4 = 1638452;
public static final int PIXELDATA_740_DEFAULT_0 = 1638453;
public static final int PIXELDATA_741_DEFAULT_0 = 1638454;
public static final int PIXELDATA_742_DEFAULT_0 = 1638455;
public static final int PIXELDATA_743_DEFAULT_0 = 1638456;
public static final int PIXELDATA_744_DEFAULT_0 = 1638457;
public static final int PIXELDATA_745_DEFAULT_0 = 1638458;
public static final int PIXELDATA_746_DEFAULT_0 = 1638459;
public static final int PIXELDATA_747_DEFAULT_0 = 1638460;
public static final int PIXELDATA_748_DEFAULT_0 = 1638461;
public static final int PIXELDATA_749_DEFAULT_0 = 1638462;
public static final int PIXELDATA_750_DEFAULT_0 = 1638463;
public static final int PIXELDATA_751_DEFAULT_0 = 1638464;
public static final int PIXELDATA_752_DEFAULT_0 = 1638465;
public static final int PIXELDATA_753_DEFAULT_0 = 1638466;
public static final int PIXELDATA_754_DEFAULT_0 = 1638467;
public static final int PIXELDATA_755_DEFAULT_0 = 1638468;
public static final int PIXELDATA_756_DEFAULT_0 = 1638469;
public static final int PIXELDATA_757_DEFAULT_0 = 1638470;
public static final int PIXELDATA_758_DEFAULT_0 = 1638471;
public static final int PIXELDATA_759_DEFAULT_0 = 1638472;
public static final int PIXELDATA_760_DEFAULT_0 = 1703936;
public static final int PIXELDATA_761_DEFAULT_0 = 1703937;
public static final int PIXELDATA_762_DEFAULT_0 = 1703938;
public static final int PIXELDATA_763_DEFAULT_0 = 1703939;
public static final int PIXELDATA_764_DEFAULT_0 = 1703940;
public static final int PIXELDATA_765_DEFAULT_0 = 1703941;
public static final int PIXELDATA_766_DEFAULT_0 = 1703942;
public static final int PIXELDATA_767_DEFAULT_0 = 1703943;
public static final int PIXELDATA_768_DEFAULT_0 = 1703944;
public static final int PIXELDATA_769_DEFAULT_0 = 1703945;
public static final int PIXELDATA_770_DEFAULT_0 = 1703946;
public static final int PIXELDATA_771_DEFAULT_0 = 1703947;
public static final int PIXELDATA_772_DEFAULT_0 = 1703948;
public static final int PIXELDATA_773_DEFAULT_0 = 1703949;
public static final int PIXELDATA_774_DEFAULT_0 = 1703950;
public static final int PIXELDATA_775_DEFAULT_0 = 1703951;
public static final int PIXELDATA_776_DEFAULT_0 = 1703952;
public static final int PIXELDATA_777_DEFAULT_0 = 1703953;
public static final int PIXELDATA_778_DEFAULT_4 = 1703954;
public static final int PIXELDATA_779_DEFAULT_4 = 1703955;
public static final int PIXELDATA_780_DEFAULT_4 = 1703956;
public static final int PIXELDATA_781_DEFAULT_0 = 1703957;
public static final int PIXELDATA_782_DEFAULT_0 = 1703958;
public static final int PIXELDATA_783_DEFAULT_0 = 1703959;
public static final int PIXELDATA_784_DEFAULT_0 = 1703960;
public static final int PIXELDATA_785_DEFAULT_0 = 1703961;
public static final int PIXELDATA_786_DEFAULT_0 = 1703962;
public static final int PIXELDATA_787_DEFAULT_4 = 1703963;
public static final int PIXELDATA_788_DEFAULT_0 = 1703964;
public static final int PIXELDATA_789_DEFAULT_0 = 1703965;
public static final int PIXELDATA_790_DEFAULT_4 = 1703966;
public static final int PIXELDATA_791_DEFAULT_4 = 1703967;
public static final int PIXELDATA_792_DEFAULT_4 = 1703968;
public static final int PIXELDATA_793_DEFAULT_0 = 1703969;
public static final int PIXELDATA_794_DEFAULT_0 = 1703970;
public static final int PIXELDATA_795_DEFAULT_0 = 1703971;
public static final int PIXELDATA_796_DEFAULT_0 = 1703972;
public static final int PIXELDATA_797_DEFAULT_0 = 1703973;
public static final int PIXELDATA_798_DEFAULT_0 = 1703974;
public static final int PIXELDATA_799_DEFAULT_0 = 1703975;
public static final int PIXELDATA_800_DEFAULT_0 = 1703976;
public static final int PIXELDATA_801_DEFAULT_4 = 1703977;
public static final int PIXELDATA_802_DEFAULT_4 = 1703978;
public static final int PIXELDATA_803_DEFAULT_4 = 1703979;
public static final int PIXELDATA_804_DEFAULT_0 = 1703980;
public static final int PIXELDATA_805_DEFAULT_4 = 1703981;
public static final int PIXELDATA_806_DEFAULT_0 = 1703982;
public static final int PIXELDATA_807_DEFAULT_0 = 1703983;
public static final int PIXELDATA_808_DEFAULT_0 = 1703984;
public static final int PIXELDATA_809_DEFAULT_0 = 1703985;
public static final int PIXELDATA_810_DEFAULT_0 = 1703986;
public static final int PIXELDATA_811_DEFAULT_0 = 1703987;
public static final int PIXELDATA_812_DEFAULT_0 = 1703988;
public static final int PIXELDATA_813_DEFAULT_0 = 1703989;
public static final int PIXELDATA_814_DEFAULT_0 = 1703990;
public static final int PIXELDATA_815_DEFAULT_0 = 1703991;
public static final int PIXELDATA_816_DEFAULT_0 = 1703992;
public static final int PIXELDATA_817_DEFAULT_0 = 1703993;
public static final int PIXELDATA_818_DEFAULT_0 = 1703994;
public static final int PIXELDATA_819_DEFAULT_0 = 1703995;
public static final int PIXELDATA_820_DEFAULT_0 = 1703996;
public static final int PIXELDATA_821_DEFAULT_0 = 1703997;
public static final int PIXELDATA_822_DEFAULT_0 = 1703998;
public static final int PIXELDATA_823_DEFAULT_0 = 1769472;
public static final int PIXELDATA_824_DEFAULT_0 = 1769473;
public static final int PIXELDATA_825_DEFAULT_0 = 1769474;
public static final int PIXELDATA_826_DEFAULT_0 = 1769475;
public static final int PIXELDATA_827_DEFAULT_0 = 1769476;
public static final int PIXELDATA_828_DEFAULT_0 = 1769477;
public static final int PIXELDATA_829_DEFAULT_0 = 1769478;
public static final int PIXELDATA_830_DEFAULT_0 = 1769479;
public static final int PIXELDATA_831_DEFAULT_0 = 1769480;
public static final int PIXELDATA_832_DEFAULT_0 = 1769481;
public static final int PIXELDATA_833_DEFAULT_0 = 1769482;
public static final int PIXELDATA_834_DEFAULT_0 = 1769483;
public static final int PIXELDATA_835_DEFAULT_0 = 1769484;
public static final int PIXELDATA_836_DEFAULT_0 = 1769485;
public static final int PIXELDATA_837_DEFAULT_0 = 1769486;
public static final int PIXELDATA_838_DEFAULT_0 = 1769487;
public static final int PIXELDATA_839_DEFAULT_0 = 1769488;
public static final int PIXELDATA_840_DEFAULT_0 = 1769489;
public static final int PIXELDATA_841_DEFAULT_0 = 1769490;
public static final int PIXELDATA_842_DEFAULT_0 = 1769491;
public static final int PIXELDATA_843_DEFAULT_0 = 1769492;
public static final int PIXELDATA_844_DEFAULT_0 = 1769493;
public static final int PIXELDATA_845_DEFAULT_0 = 1769494;
public static final int PIXELDATA_846_DEFAULT_0 = 1769495;
public static final int PIXELDATA_847_DEFAULT_0 = 1769496;
public static final int PIXELDATA_848_DEFAULT_0 = 1769497;
public static final int PIXELDATA_849_DEFAULT_0 = 1769498;
public static final int PIXELDATA_850_DEFAULT_0 = 1769499;
public static final int PIXELDATA_851_DEFAULT_0 = 1769500;
public static final int PIXELDATA_852_DEFAULT_0 = 1769501;
public static final int PIXELDATA_853_DEFAULT_0 = 1769502;
public static final int PIXELDATA_854_DEFAULT_0 = 1769503;
public static final int PIXELDATA_855_DEFAULT_0 = 1769504;
public static final int PIXELDATA_856_DEFAULT_0 = 1769505;
public static final int PIXELDATA_857_DEFAULT_0 = 1835008;
public static final int PIXELDATA_858_DEFAULT_0 = 1835009;
public static final int PIXELDATA_859_DEFAULT_0 = 1835010;
public static final int PIXELDATA_860_DEFAULT_0 = 1835011;
public static final int PIXELDATA_861_DEFAULT_0 = 1835012;
public static final int PIXELDATA_862_DEFAULT_0 = 1835013;
public static final int PIXELDATA_863_DEFAULT_0 = 1835014;
public static final int PIXELDATA_864_DEFAULT_0 = 1835015;
public static final int PIXELDATA_865_DEFAULT_0 = 1835016;
public static final int PIXELDATA_866_DEFAULT_0 = 1835017;
public static final int PIXELDATA_867_DEFAULT_0 = 1835018;
public static final int PIXELDATA_868_DEFAULT_4 = 1835019;
public static final int PIXELDATA_869_DEFAULT_0 = 1835020;
public static final int PIXELDATA_870_DEFAULT_0 = 1835021;
public static final int PIXELDATA_871_DEFAULT_0 = 1835022;
public static final int PIXELDATA_872_DEFAULT_0 = 1835023;
public static final int PIXELDATA_873_DEFAULT_0 = 1835024;
public static final int PIXELDATA_874_DEFAULT_0 = 1835025;
public static final int PIXELDATA_875_DEFAULT_0 = 1835026;
public static final int PIXELDATA_876_DEFAULT_0 = 1835027;
public static final int PIXELDATA_877_DEFAULT_0 = 1835028;
public static final int PIXELDATA_878_DEFAULT_0 = 1835029;
public static final int PIXELDATA_879_DEFAULT_0 = 1835030;
public static final int PIXELDATA_880_DEFAULT_0 = 1835031;
public static final int PIXELDATA_881_DEFAULT_0 = 1835032;
public static final int PIXELDATA_882_DEFAULT_0 = 1835033;
public static final int PIXELDATA_883_DEFAULT_0 = 1835034;
public static final int PIXELDATA_884_DEFAULT_4 = 1835035;
public static final int PIXELDATA_885_DEFAULT_0 = 1835036;
public static final int PIXELDATA_886_DEFAULT_8 = 1835037;
public static final int PIXELDATA_887_DEFAULT_4 = 1835038;
public static final int PIXELDATA_888_DEFAULT_12 = 1835039;
public static final int PIXELDATA_889_DEFAULT_0 = 1900544;
public static final int PIXELDATA_890_DEFAULT_0 = 1900545;
public static final int PIXELDATA_891_DEFAULT_4 = 1900546;
public static final int PIXELDATA_892_DEFAULT_0 = 1900547;
public static final int PIXELDATA_893_DEFAULT_0 = 1900548;
public static final int PIXELDATA_894_DEFAULT_4 = 1900549;
public static final int PIXELDATA_895_DEFAULT_0 = 1900550;
public static final int PIXELDATA_896_DEFAULT_0 = 1900551;
public static final int PIXELDATA_897_DEFAULT_0 = 1900552;
public static final int PIXELDATA_898_DEFAULT_0 = 1900553;
public static final int PIXELDATA_899_DEFAULT_0 = 1900554;
public static final int PIXELDATA_900_DEFAULT_0 = 1900555;
public static final int PIXELDATA_901_DEFAULT_0 = 1900556;
public static final int PIXELDATA_902_DEFAULT_0 = 1900557;
public static final int PIXELDATA_903_DEFAULT_0 = 1900558;
public static final int PIXELDATA_904_DEFAULT_0 = 1900559;
public static final int PIXELDATA_905_DEFAULT_0 = 1900560;
public static final int PIXELDATA_906_DEFAULT_0 = 1900561;
public static final int PIXELDATA_907_DEFAULT_0 = 1900562;
public static final int PIXELDATA_908_DEFAULT_0 = 1900563;
public static final int PIXELDATA_909_DEFAULT_0 = 1900564;
public static final int PIXELDATA_910_DEFAULT_0 = 1900565;
public static final int PIXELDATA_911_DEFAULT_0 = 1900566;
public static final int PIXELDATA_912_DEFAULT_0 = 1900567;
public static final int PIXELDATA_913_DEFAULT_0 = 1900568;
public static final int PIXELDATA_914_DEFAULT_0 = 1900569;
public static final int PIXELDATA_915_DEFAULT_0 = 1900570;
public static final int PIXELDATA_916_DEFAULT_0 = 1900571;
public static final int PIXELDATA_917_DEFAULT_0 = 1900572;
public static final int PIXELDATA_918_DEFAULT_0 = 1900573;
public static final int PIXELDATA_919_DEFAULT_0 = 1900574;
public static final int PIXELDATA_920_DEFAULT_0 = 1966080;
public static final int PIXELDATA_921_DEFAULT_0 = 1966081;
public static final int PIXELDATA_922_DEFAULT_0 = 1966082;
public static final int PIXELDATA_923_DEFAULT_0 = 1966083;
public static final int PIXELDATA_924_DEFAULT_0 = 1966084;
public static final int PIXELDATA_925_DEFAULT_0 = 1966085;
public static final int PIXELDATA_926_DEFAULT_0 = 1966086;
public static final int PIXELDATA_927_DEFAULT_0 = 1966087;
public static final int PIXELDATA_928_DEFAULT_0 = 1966088;
public static final int PIXELDATA_929_DEFAULT_4 = 1966089;
public static final int PIXELDATA_930_DEFAULT_4 = 1966090;
public static final int PIXELDATA_931_DEFAULT_4 = 1966091;
public static final int PIXELDATA_932_DEFAULT_8 = 1966092;
public static final int PIXELDATA_933_DEFAULT_8 = 1966093;
public static final int PIXELDATA_934_DEFAULT_8 = 1966094;
public static final int PIXELDATA_935_DEFAULT_8 = 1966095;
public static final int PIXELDATA_936_DEFAULT_8 = 1966096;
public static final int PIXELDATA_937_DEFAULT_8 = 1966097;
public static final int PIXELDATA_938_DEFAULT_12 = 1966098;
public static final int PIXELDATA_939_DEFAULT_12 = 1966099;
public static final int PIXELDATA_940_DEFAULT_12 = 1966100;
public static final int PIXELDATA_941_DEFAULT_0 = 1966101;
public static final int PIXELDATA_942_DEFAULT_0 = 1966102;
public static final int PIXELDATA_943_DEFAULT_0 = 1966103;
public static final int PIXELDATA_944_DEFAULT_4 = 1966104;
public static final int PIXELDATA_945_DEFAULT_4 = 1966105;
public static final int PIXELDATA_946_DEFAULT_4 = 1966106;
public static final int PIXELDATA_947_DEFAULT_0 = 1966107;
public static final int PIXELDATA_948_DEFAULT_0 = 1966108;
public static final int PIXELDATA_949_DEFAULT_0 = 1966109;
public static final int PIXELDATA_950_DEFAULT_0 = 1966110;
public static final int PIXELDATA_951_DEFAULT_0 = 1966111;
public static final int PIXELDATA_952_DEFAULT_0 = 1966112;
public static final int PIXELDATA_953_DEFAULT_0 = 1966113;
public static final int PIXELDATA_954_DEFAULT_0 = 1966114;
public static final int PIXELDATA_955_DEFAULT_0 = 1966115;
public static final int PIXELDATA_956_DEFAULT_0 = 1966116;
public static final int PIXELDATA_957_DEFAULT_0 = 1966117;
public static final int PIXELDATA_958_DEFAULT_4 = 2031616;
public static final int PIXELDATA_959_DEFAULT_0 = 2031617;
public static final int PIXELDATA_960_DEFAULT_4 = 2031618;
public static final int PIXELDATA_961_DEFAULT_0 = 2031619;
public static final int PIXELDATA_962_DEFAULT_0 = 2031620;
public static final int PIXELDATA_963_DEFAULT_0 = 2031621;
public static final int PIXELDATA_964_DEFAULT_0 = 2031622;
public static final int PIXELDATA_965_DEFAULT_8 = 2031623;
public static final int PIXELDATA_966_DEFAULT_8 = 2031624;
public static final int PIXELDATA_967_DEFAULT_0 = 2031625;
public static final int PIXELDATA_968_DEFAULT_0 = 2031626;
public static final int PIXELDATA_969_DEFAULT_0 = 2031627;
public static final int PIXELDATA_970_DEFAULT_0 = 2031628;
public static final int PIXELDATA_971_DEFAULT_0 = 2031629;
/**
 * PIXELDATA_972 to 974 and 975 to 977 are runs of three each, 2097152 to 2097154 and 2162688 to
 * 2162690.
 */
public static final int PIXELDATA_972_DEFAULT_0 = 2097152;
public static final int PIXELDATA_973_DEFAULT_0 = 2097153;
public static final int PIXELDATA_974_DEFAULT_0 = 2097154;
public static final int PIXELDATA_975_DEFAULT_0 = 2162688;
public static final int PIXELDATA_976_DEFAULT_0 = 2162689;
/**
 * PIXELDATA_977_DEFAULT_0, 2162690, is the highest collision box value and is followed by
 * LF_PROJECT at 2162691. No constant from another section lies between PIXELDATA_0 (458842) and
 * this value, so a bounds test on the two accepts every one of the 978 PIXELDATA_n IDs, but also
 * unnamed values inside the gaps, such as 458853.
 */
public static final int PIXELDATA_977_DEFAULT_0 = 2162690;

// Tile collision boxes
public static final int PIXELDATA_TILE_GRAVEL01_0 = 2293811;
/**
 * Each PIXELDATA_TILE_ value belongs to a stamp triple above and sits two past its TILE_ stamp
 * when no break intervenes, as PIXELDATA_TILE_GRAVEL01_0 (2293811) does for TILE_GRAVEL01_0
 * (2293809). This one is the first exception: 2359296 instead of 2293814.
 */
public static final int PIXELDATA_TILE_GRAVEL01_1 = 2359296;
public static final int PIXELDATA_TILE_GRAVEL01_2 = 2359299;
public static final int PIXELDATA_TILE_GRAVEL01_3 = 2359302;
public static final int PIXELDATA_TILE_GRAVEL01_4 = 2359305;
public static final int PIXELDATA_TILE_GRAVEL01_5 = 2424832;
public static final int PIXELDATA_TILE_GRAVEL01_6 = 2424835;
public static final int PIXELDATA_TILE_PANDORA_0 = 2818071;
public static final int PIXELDATA_TILE_PANDORA_1 = 2883584;
public static final int PIXELDATA_TILE_PANDORA_2 = 2883587;
public static final int PIXELDATA_TILE_ROCK01_0 = 2424838;
public static final int PIXELDATA_TILE_ROCK01_1 = 2424841;
public static final int PIXELDATA_TILE_ROCK01_2 = 2490368;
public static final int PIXELDATA_TILE_ROCK01_3 = 2490371;
public static final int PIXELDATA_TILE_ROCK01_4 = 2490374;
public static final int PIXELDATA_TILE_ROCK01_5 = 2490377;
/**
 * PIXELDATA_TILE_ROCK02_0 is 2555904 while its stamp and image are 2490378 and 2490379, so a
 * collision box can fall past a break even for the first stamp of a set.
 */
public static final int PIXELDATA_TILE_ROCK02_0 = 2555904;
public static final int PIXELDATA_TILE_ROCK02_1 = 2555907;
public static final int PIXELDATA_TILE_ROCK02_2 = 2555910;
public static final int PIXELDATA_TILE_ROCK02_3 = 2555913;
public static final int PIXELDATA_TILE_ROCK02_4 = 2621440;
public static final int PIXELDATA_TILE_ROCK02_5 = 2621443;
public static final int PIXELDATA_TILE_ROCK02_6 = 2621446;
public static final int PIXELDATA_TILE_ROCK03_0 = 3080192;
public static final int PIXELDATA_TILE_ROCK03_1 = 3080195;
public static final int PIXELDATA_TILE_ROCK03_2 = 3080198;
public static final int PIXELDATA_TILE_ROCK03_3 = 3080201;
public static final int PIXELDATA_TILE_ROCK03_4 = 3145728;
public static final int PIXELDATA_TILE_ROCK03_5 = 3145731;
public static final int PIXELDATA_TILE_ROCK03_6 = 3145734;
public static final int PIXELDATA_TILE_ROCK03_9 = 3145737;
/**
 * The GOLD_MASK collision boxes cross three breaks: _0 at 3211264, _4 at 3276800 and _8 at 3342336
 * each start a new run, and every other GOLD_MASK box sits two past its stamp.
 */
public static final int PIXELDATA_TILE_GOLD_MASK_0 = 3211264;
public static final int PIXELDATA_TILE_GOLD_MASK_1 = 3211267;
public static final int PIXELDATA_TILE_GOLD_MASK_2 = 3211270;
public static final int PIXELDATA_TILE_GOLD_MASK_3 = 3211273;
public static final int PIXELDATA_TILE_GOLD_MASK_4 = 3276800;
public static final int PIXELDATA_TILE_GOLD_MASK_5 = 3276803;
public static final int PIXELDATA_TILE_GOLD_MASK_6 = 3276806;
public static final int PIXELDATA_TILE_GOLD_MASK_7 = 3276809;
public static final int PIXELDATA_TILE_GOLD_MASK_8 = 3342336;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_0 = 2883590;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_1 = 2883593;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_2 = 2949120;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_3 = 2949123;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_4 = 2949126;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_5 = 2949129;
public static final int PIXELDATA_TILE_GOLD_NUGGETS01_6 = 3014656;
public static final int PIXELDATA_TILE_DIAMONDS01_0 = 2818065;
public static final int PIXELDATA_TILE_DIAMONDS01_1 = 2818068;
public static final int PIXELDATA_TILE_UNDERGROUND_SHPO_0 = 3342339;
public static final int PIXELDATA_TILE_UNDERGROUND_SHPO_1 = 3342342;
public static final int PIXELDATA_TILE_UNDERGROUND_SHPO_2 = 3342345;
/**
 * PIXELDATA_TILE_TUNNELS_0 at 2686976 and PIXELDATA_TILE_TUNNELS_2 at 2752512 are the two breaks
 * inside the tunnel set; the boxes for _1 and _3 follow their stamps at the usual distance of two.
 */
public static final int PIXELDATA_TILE_TUNNELS_0 = 2686976;
public static final int PIXELDATA_TILE_TUNNELS_1 = 2686979;
public static final int PIXELDATA_TILE_TUNNELS_2 = 2752512;
public static final int PIXELDATA_TILE_TUNNELS_3 = 2752515;
public static final int PIXELDATA_TILE_TUNNELS_OBJECTS_0 = 2752518;
public static final int PIXELDATA_TILE_TUNNELS_OBJECTS_1 = 2752521;
/**
 * PIXELDATA_TILE_TUNNELS_OBJECTS_2 at 2818048 is one below TILE_SHOP01_0 at 2818049, so the shop
 * stamps continue straight on from this box.
 */
public static final int PIXELDATA_TILE_TUNNELS_OBJECTS_2 = 2818048;
public static final int PIXELDATA_TILE_SPECIAL_0 = 3014664;
public static final int PIXELDATA_TILE_SPECIAL_1 = 3014667;
public static final int PIXELDATA_TILE_SPECIAL_2 = 3014670;

// Images
public static final int IMG_TILE_GRAVEL01_0 = 2293810;
/**
 * Every IMG_TILE_ constant here equals its TILE_ stamp plus one, even where the matching collision
 * box has moved past a break: IMG_TILE_GRAVEL01_1 is 2293813, TILE_GRAVEL01_1 + 1, although
 * PIXELDATA_TILE_GRAVEL01_1 is 2359296.
 */
public static final int IMG_TILE_GRAVEL01_1 = 2293813;
public static final int IMG_TILE_GRAVEL01_2 = 2359298;
public static final int IMG_TILE_GRAVEL01_3 = 2359301;
public static final int IMG_TILE_GRAVEL01_4 = 2359304;
public static final int IMG_TILE_GRAVEL01_5 = 2359307;
public static final int IMG_TILE_GRAVEL01_6 = 2424834;
public static final int IMG_TILE_PANDORA_0 = 2818070;
public static final int IMG_TILE_PANDORA_1 = 2818073;
public static final int IMG_TILE_PANDORA_2 = 2883586;
public static final int IMG_TILE_ROCK01_0 = 2424837;
public static final int IMG_TILE_ROCK01_1 = 2424840;
public static final int IMG_TILE_ROCK01_2 = 2424843;
public static final int IMG_TILE_ROCK01_3 = 2490370;
public static final int IMG_TILE_ROCK01_4 = 2490373;
public static final int IMG_TILE_ROCK01_5 = 2490376;
public static final int IMG_TILE_ROCK02_0 = 2490379;
public static final int IMG_TILE_ROCK02_1 = 2555906;
public static final int IMG_TILE_ROCK02_2 = 2555909;
public static final int IMG_TILE_ROCK02_3 = 2555912;
public static final int IMG_TILE_ROCK02_4 = 2555915;
public static final int IMG_TILE_ROCK02_5 = 2621442;
public static final int IMG_TILE_ROCK02_6 = 2621445;
public static final int IMG_TILE_ROCK03_0 = 3014672;
public static final int IMG_TILE_ROCK03_1 = 3080194;
public static final int IMG_TILE_ROCK03_2 = 3080197;
public static final int IMG_TILE_ROCK03_3 = 3080200;
public static final int IMG_TILE_ROCK03_4 = 3080203;
public static final int IMG_TILE_ROCK03_5 = 3145730;
public static final int IMG_TILE_ROCK03_6 = 3145733;
public static final int IMG_TILE_ROCK03_9 = 3145736;
public static final int IMG_TILE_GOLD_MASK_0 = 3145739;
public static final int IMG_TILE_GOLD_MASK_1 = 3211266;
public static final int IMG_TILE_GOLD_MASK_2 = 3211269;
public static final int IMG_TILE_GOLD_MASK_3 = 3211272;
public static final int IMG_TILE_GOLD_MASK_4 = 3211275;
public static final int IMG_TILE_GOLD_MASK_5 = 3276802;
public static final int IMG_TILE_GOLD_MASK_6 = 3276805;
public static final int IMG_TILE_GOLD_MASK_7 = 3276808;
public static final int IMG_TILE_GOLD_MASK_8 = 3276811;
public static final int IMG_TILE_GOLD_NUGGETS01_0 = 2883589;
public static final int IMG_TILE_GOLD_NUGGETS01_1 = 2883592;
public static final int IMG_TILE_GOLD_NUGGETS01_2 = 2883595;
public static final int IMG_TILE_GOLD_NUGGETS01_3 = 2949122;
public static final int IMG_TILE_GOLD_NUGGETS01_4 = 2949125;
public static final int IMG_TILE_GOLD_NUGGETS01_5 = 2949128;
public static final int IMG_TILE_GOLD_NUGGETS01_6 = 2949131;
public static final int IMG_TILE_DIAMONDS01_0 = 2818064;
public static final int IMG_TILE_DIAMONDS01_1 = 2818067;
public static final int IMG_TILE_UNDERGROUND_SHPO_0 = 3342338;
public static final int IMG_TILE_UNDERGROUND_SHPO_1 = 3342341;
public static final int IMG_TILE_UNDERGROUND_SHPO_2 = 3342344;
public static final int IMG_TILE_TUNNELS_0 = 2621448;
public static final int IMG_TILE_TUNNELS_1 = 2686978;
public static final int IMG_TILE_TUNNELS_2 = 2686981;
public static final int IMG_TILE_TUNNELS_3 = 2752514;
public static final int IMG_TILE_TUNNELS_OBJECTS_0 = 2752517;
public static final int IMG_TILE_TUNNELS_OBJECTS_1 = 2752520;
public static final int IMG_TILE_TUNNELS_OBJECTS_2 = 2752523;
public static final int IMG_TILE_SPECIAL_0 = 3014663;
public static final int IMG_TILE_SPECIAL_1 = 3014666;
public static final int IMG_TILE_SPECIAL_2 = 3014669;
/**
 * IMG_SOUND_ICON (327688) and IMG_SOFTKEY_ICON (327690) have no TILE_ stamp and sit in the low run
 * beside the sprites, with SPR_SOUND_MUTE_ICON taking 327689 between them; IMG_SUMEA is -1.
 */
public static final int IMG_SOUND_ICON = 327688;
public static final int IMG_SUMEA = -1;
public static final int IMG_SOFTKEY_ICON = 327690;

// Sprites
public static final int SPR_MENU_ICON_MAIN_MENU = 327703;
/**
 * The SPR_MENU_ICON_ values are declared in no numeric order: MAIN_MENU (327703) and CANCEL
 * (327708) come first, then ABOUT down to GET_MORE_GAMES count down from 327696 to 327691, so a
 * menu ordered by value lists icons differently from this declaration.
 */
public static final int SPR_MENU_ICON_CANCEL = 327708;
public static final int SPR_MENU_ICON_ABOUT = 327696;
public static final int SPR_MENU_ICON_INSTRUCTIONS = 327695;
public static final int SPR_MENU_ICON_SETTINGS = 327694;
public static final int SPR_MENU_ICON_MOBILE_LEAGUE = 327693;
public static final int SPR_MENU_ICON_PLAY = 327692;
public static final int SPR_MENU_ICON_GET_MORE_GAMES = 327691;
public static final int SPR_SOUND_MUTE_ICON = 327689;
/**
 * CONTINUE follows MAIN_MENU by value (327704), and RESTART, LANGUAGE, RESET, CANCEL and
 * GET_THE_GAME fill 327705 to 327709, a block made of names scattered through this list.
 */
public static final int SPR_MENU_ICON_CONTINUE = 327704;
public static final int SPR_MENU_ICON_RESTART = 327705;
public static final int SPR_MENU_ICON_GET_THE_GAME = 327709;
public static final int SPR_MENU_ICON_LANGUAGE = 327706;
public static final int SPR_MENU_ICON_RESET = 327707;
/**
 * VIBRATION, CONTROLLER, ACCELOMETER and SOUND_EFFECTS and their _OFF partners are all -1, so code
 * that swaps an icon for its _OFF form finds assigned values only for the MUSIC pair.
 */
public static final int SPR_MENU_ICON_VIBRATION_OFF = -1;
public static final int SPR_MENU_ICON_VIBRATION = -1;
public static final int SPR_MENU_ICON_CONTROLLER = -1;
public static final int SPR_MENU_ICON_CONTROLLER_OFF = -1;
public static final int SPR_MENU_ICON_ACCELOMETER = -1;
public static final int SPR_MENU_ICON_ACCELOMETER_OFF = -1;
public static final int SPR_MENU_ICON_SOUND_EFFECTS = -1;
public static final int SPR_MENU_ICON_SOUND_EFFECTS_OFF = -1;
/**
 * MUSIC and MUSIC_OFF are 327701 and 327702, so for this pair the _OFF form is the plain form plus
 * one.
 */
public static final int SPR_MENU_ICON_MUSIC = 327701;
public static final int SPR_MENU_ICON_MUSIC_OFF = 327702;
/**
 * STAR, LOCK, MULTIPLAYER and SINGLEPLAYER hold 327699, 327700, 327698 and 327697, and with them
 * every value from 327691 to 327709 is held by exactly one SPR_MENU_ICON_ name.
 */
public static final int SPR_MENU_ICON_STAR = 327699;
public static final int SPR_MENU_ICON_LOCK = 327700;
public static final int SPR_MENU_ICON_MULTIPLAYER = 327698;
public static final int SPR_MENU_ICON_SINGLEPLAYER = 327697;
public static final int SPR_MENU_ICON_TELL_A_FRIEND = -1;
/**
 * ARTIFACT, FINISH, PROFILE, QUICK_GAME and TRIVIA are the only sprite values above 327709: 458779
 * to 458781, then 458783 and 458784 around ANM_ICON_GLITTER at 458782, with ANM_BG03_BACK
 * continuing at 458785.
 */
public static final int SPR_MENU_ICON_ARTIFACT = 458779;
public static final int SPR_MENU_ICON_FINISH = 458780;
public static final int SPR_MENU_ICON_PROFILE = 458781;
public static final int SPR_MENU_ICON_QUICK_GAME = 458783;
public static final int SPR_MENU_ICON_TRIVIA = 458784;
}
