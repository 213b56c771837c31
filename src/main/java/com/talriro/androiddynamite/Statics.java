/*
 * Holds the game's build-wide settings as public static final constants. These include feature
 * switches, numbered id sets with the id chosen from each, key codes, colours, font parameters,
 * layout offsets, and build and packaging strings. The class has no methods and no mutable state.
 * Every initializer is a literal or a reference to another constant here, so each is a
 * compile-time constant that javac copies into any class reading it, and a changed value only
 * takes effect after those classes are recompiled as well. A test on a false boolean here lets
 * javac leave the guarded branch out of the compiled class, so flipping a flag can add or remove
 * code, not only change behaviour.
 */
package com.talriro.androiddynamite;

public final class Statics {
	
	/**
	 * The debug switches are independent constants, and none is computed from DEBUG. DEBUG is
	 * false while DEBUG_VERBOSE, DEBUG_ASSERTIONS and DEBUG_EXCEPTIONS are true, so a test on one
	 * of these sees its own value whatever DEBUG holds.
	 */
	public static final boolean DEBUG_VERBOSE = true;
	public static final boolean DEBUG_PROFILER = false;
	public static final boolean DEBUG_ASSERTIONS = true;
	public static final boolean DEBUG_EXCEPTIONS = true;
	public static final boolean DEBUG_USE_RECORD_STORE = false;
	  
	public static final boolean DEBUG = false;
	  
	public static final boolean DEBUG_TOOLKIT = true;
	
	/**
	 * Stays false here together with the "none" implementation name just below.
	 * ON_BACKLIGHT_WITH_EVERY_LOOP further down is true, but its own documentation ties it to this
	 * switch.
	 */
	public static final boolean USE_BACKLIGHT = false; //false

	public static final String USED_BACKLIGHT_IMPLEMENTATION = "none";
	 
	/**
	 * Available virtual key pads
	 */
	public static final int VIRTUAL_KEYPAD_NONE = 0;
	/**
	 * Ids 0 to 2 form one set. USED_VIRTUAL_KEYPAD_IMPLEMENTATION and USED_DEVICE_VIRTUAL_KEY_PAD
	 * both pick NONE by referring to the constant rather than a literal, so renumbering this set
	 * keeps both choices on NONE. A second set, VIRTUAL_KEYPAD_IMPLEMENTATION_*, near the end
	 * reuses the numbers 0 to 2 under different names.
	 */
	public static final int VIRTUAL_KEYPAD_FULL = 1;
	public static final int VIRTUAL_KEYPAD_NAVIGATIONKEY = 2;
	 
	/**
	 * Virtual key pad which will be used	
	 */
	public static final int USED_VIRTUAL_KEYPAD_IMPLEMENTATION = VIRTUAL_KEYPAD_NONE;
	 
	//no device specific len & rig keys for Android
	public static final int KEYCODE_GREEN_DIAL_KEY = -11111;
	/**
	 * All four codes share the value -11111, so an equality test cannot tell one of these keys
	 * from another. A switch statement with two of them as case labels would not compile, because
	 * the labels would be duplicates. -11111 differs from every other key code in this class,
	 * positive or negative.
	 */
	public static final int KEYCODE_RED_DIAL_KEY = -11111;
	public static final int KEYCODE_KEY_BACK = -11111;
	public static final int KEYCODE_KEY_CLEAR = -11111;
	  
	/**
	 * The path begins and ends with a slash, so a file name can be appended directly. For example,
	 * RESOURCE_PATH + MIDLET_ICON_FILE_NAME gives "/assets/icon.png", and that concatenation is
	 * itself a compile-time constant.
	 */
	public static final String RESOURCE_PATH = "/assets/";

	/**
	 * Defines the sound type
	 */
	public static final int SOUND_MIDI   = 1;	//only midi
	/**
	 * The sound format ids run from 1 to 12 with no gap and no repeat. SOUND_FORMAT below selects
	 * SOUND_MIDI, value 1, which is a different id from SOUND_MIDI_1, value 10.
	 */
	public static final int SOUND_MIDI_4 = 2;	//4 midis
	public static final int SOUND_OTT    = 3;
	public static final int SOUND_MMF    = 4;
	public static final int SOUND_SPF    = 5;	 
	public static final int SOUND_WAV    = 6;
	public static final int SOUND_MIDI_WAV    = 7;
	public static final int SOUND_MIDI_AMR    = 8;
	public static final int SOUND_MIDI_OTT    = 9;
	public static final int SOUND_MIDI_1    	= 10;
	public static final int SOUND_MP3    		= 11;
	public static final int SOUND_MIDI_MP3    = 12;
	 
	/**
	 * General sound flag. 
	 */
	public static final boolean USE_SOUND = true;	 
	 
	/**
	 * Defines which sound format is supported by the device. 
	 */ 
	public static final int SOUND_FORMAT    = SOUND_MIDI; 
	 
	public static final boolean USE_SE_RETURN_KEY = false;
	 
	public static final boolean REMOVE_SELECT_SOFTKEY = false;
	 
	/**
	 * PLAY_SIMULTANEOUS_SOUND_EFFECTS and SKIP_SIMULTANEOUS_SOUND_EFFECTS are separate flags, both
	 * false, as is PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY below. USE_SOUND_EFFECTS near the end is
	 * also false while USE_SOUND above is true, and no constant here is derived from another among
	 * them.
	 */
	public static final boolean PLAY_SIMULTANEOUS_SOUND_EFFECTS = false;
	 
	public static final boolean SKIP_SIMULTANEOUS_SOUND_EFFECTS = false;

	/**
	 * Specifies whether music and sound effects should play simultaneously
	 */
	public static final boolean PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY = false;

	/**
	 * Specifies whether to use the volume control (via up and down keys)
	 */
	public static final boolean USE_VOLUME_CONTROL_KEYS = false;
	 
	 
	public static final int DEFAULT_SOUND_VOLUME = 50;
	  
	public static final boolean SOUND_LOOPING_BUG = false;

	public static final boolean USE_MULTIPLE_AUDIO_TRACKS = false;
	 
	public static final boolean PRELOAD_SOUNDS = false;

	public static final boolean USE_CUSTOM_DATA_INPUT_STREAM = false;
	 
	public static final boolean USE_ALA_CARTE_RESOURCE_LOADING = false;

	public static final boolean PREFETCH_SOUNDS_ON_LOADING = false;
	 
	public static final boolean USE_SOUND_DURATION_FOR_LOOPING = true;
	 
	/**
	 * If true, won't play sounds until the first key press is detected
	 */
	public static final boolean SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS = false;
	   
	public static final boolean PLAY_EMPTY_SOUND_TO_STOP = false;
	   
	/** 
	 * The used 3D API.
	 */
	public static final int USED_3D_API     = 0;
	/**
	 * USED_3D_API above is set with the literal 0, which equals NO_3D rather than referring to it,
	 * so renumbering NO_3D would not move that choice. Setting it to 2 would select the M3G id.
	 * PERFORMANCE_3D is also 0. RENDERING_PLATFORM_M3G further down is 4, a different number in a
	 * different set.
	 */
	public static final int M3G = 2;
	public static final int NO_3D = 0;
	    
	public static final int PERFORMANCE_3D  = 0; //3D
	    
	public static final boolean REMOVE_TRACKBALL = false;    
	    
	public static final int MOUSE_NONE = 0;
	/**
	 * Mouse ids are 0 and 1. USED_MOUSE_IMPLEMENTATION refers to MOUSE_NONE by name, so it follows
	 * that constant if it is renumbered.
	 */
	public static final int MOUSE_DCHOC = 1;
	    
	public static final int USED_MOUSE_IMPLEMENTATION = MOUSE_NONE;
	    
	public static final boolean USE_MOUSE_WHEEL_EVENTS = false;	    
	    
	public static final boolean USE_MOUSE_POINTER_IMAGE = false;
	    
	public static final boolean DISABLE_MAIN_LOOP_PAUSING = false;
	    
	   
	public static final boolean USE_SYSTEM_INPUT = false;
	    
	//used if back key should be used in game
	public static final boolean USE_BACK_KEY_FUNCTIONALITY = false;
	    
	/**
	 * Both this clear-key switch and USE_BACK_KEY_FUNCTIONALITY above are false. The matching
	 * KEYCODE_KEY_BACK and KEYCODE_KEY_CLEAR at the top hold the shared value -11111.
	 */
	public static final boolean USE_CLEAR_KEY_FUNCTIONALITY = false;
	     
	public static final boolean USE_INGAME_ADVERTISING = false;    
	        
	/**
	 * Switches the use of a camera.
	 */
	public static final boolean USE_CAMERA  = true;
	/**
	 * If USE_BACKLIGHT is also true the device backlight is set on every gameloop run.
	 */
	public static final boolean ON_BACKLIGHT_WITH_EVERY_LOOP = true;

	public static final boolean KEYPRESS_STARVATION_FIX  = false;
    
	public static final boolean MUSIC_RESUME_FIX  = false;
    
	public static final boolean FIX_BROKEN_CLOCK_ON_MANUAL_PAUSE  = false;
    
	public static final boolean SOFTKEY_REMOVAL_FIX  = false;

	public static final boolean FIX_MBX_CHIP_3D_HEAP_BUG = false;
	
	public static final boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS  = false;
    
	/**
	 * Language codes here are separated by commas with no spaces. BUILD_LANGUAGES further down
	 * separates its codes with hyphens, so code splitting one string must not reuse the other's
	 * separator. None of the four codes here occurs in BUILD_LANGUAGES, and
	 * DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS just above is false.
	 */
	public static final String DISABLE_GRAPHICAL_FONT_FROM_LANGS  = "ru,tr,nl,pl"; //names of languages which should disable graphical font
	    
	public static final boolean USE_BUTTON_FOR_SOFTKEYS  = false;	    
	 
	public static final boolean PREVENT_PARTIALLY_VISIBLE_LINES = true;
	 
	public static final boolean USE_GROUPING_3D = true;
	 
	public static final boolean CALL_GET_DURATION_WHILE_PLAYING_MUSIC = false;
	 
	public static final boolean STOP_SCROLLING_EVENT = false;
	 
	public static final int PRELOAD_HEAP_SIZE = 0;
	   
	public static final boolean PRELOAD_MULTIPLE_PLAYERS = false;

	public static final int USED_DEVICE_VIRTUAL_KEY_PAD = VIRTUAL_KEYPAD_NONE;
	 
	public static final boolean MANDY_FIX = false;
	 
	public static final boolean FIX_MIDP2_GETRGB_BUG = false;
	 
	public static final boolean CLOSE_MAIN_LOOP_ON_PAUSE = false; 	 
	 
	/**
	 * LANDSCAPE_MODE_NOT_SUPPORTED is true while PORTRAIT_MODE_NOT_SUPPORTED further down is
	 * false. Of the two, only the landscape restriction is switched on.
	 */
	public static final boolean LANDSCAPE_MODE_NOT_SUPPORTED = true;
	 
	/**
	 * Implementation choices in this class come in two forms: int ids such as
	 * USED_RENDERING_PLATFORM, or names held in strings such as this one, USED_KEY_IMPLEMENTATION
	 * and USED_SOUND_IMPLEMENTATION. The strings are plain text, so a misspelt name compiles
	 * without complaint.
	 */
	public static final String USED_CANVAS_IMPLEMENTATION = "FullTouchScreenCanvas";
	 
	public static final int USED_HTTP_CONNECTION = 0;
	 
	public static final boolean STOP_SOUND_ON_PAUSE = true;
	 
	/**
	 * STOP_SOUND_ON_PAUSE and this switch are both true, while STOP_SOUND_ON_RESUME and
	 * DELAY_SOUNDS_ON_RESUME below are false. Each is its own constant, and none is computed from
	 * another.
	 */
	public static final boolean STOP_SOUND_INSTEAD_OF_PAUSE_SOUND = true;
	 
	public static final boolean STOP_SOUND_ON_RESUME = false;
	 
	public static final boolean DELAY_SOUNDS_ON_RESUME = false;
	 	 
	public static final boolean REVERSE_BRACKETS_IN_ARABIC_STRINGS = false;
	 
	public static final boolean REVERSE_DIGITS_IN_ARABIC_STRINGS = false;
	 
	public static final boolean REMOVE_RETURNKEY_FROM_SOUND_SELECTION = false;

	public static final boolean REVERSE_PARENTHESES_IN_ARABIC_STRINGS = false;
	 
	public static final boolean PORTRAIT_MODE_NOT_SUPPORTED = false;  
	 
	public static final boolean EXIT_WITHOUT_CONFIRMATION = false;
	 
	/**
	 * EXIT_WITHOUT_CONFIRMATION false and USE_EXIT_CONFIRMATION true are two separate constants
	 * that agree here. Nothing in this class ties one to the other, so changing one leaves the
	 * other as it was.
	 */
	public static final boolean USE_EXIT_CONFIRMATION = true;
	 
	public static final boolean USE_MULTI_TEXTURE_3D = false;
	 
	public static final boolean USE_AFFINE_TEXTURE_3D = false;
	 
	public static final boolean ENABLE_SLIDER_ITEMS = false;
	 
	public static final boolean USE_OPTIMIZED_TEXT_PACKING = false; 
	 
	public static final boolean ENABLE_USER_NAME_INPUT = false;
	 
	public static final boolean USE_TITLE_FONT_FOR_LANG_SETTING = false;
	 
	public static final boolean ENABLE_LG_TNB_WRAPPER = false;
	 
	public static final boolean HEAP_CHECKER  = false;	
	 
	public static final boolean ENABLE_TABLE_ITEMS = false;
	 
	public static final boolean ENABLE_DAVINCI_SCROLL_ARROWS  = true;	
	 
	public static final boolean ENABLE_SETTING_RECORD_STORE_READ_ONLY  = true;
	 
	public static final boolean DISABLE_FREE_IMAGE_RESOURCES  = false; //for turning off free resource images
	 
	public static final boolean USE_ALPHA_IMAGES  = true;
	 
	public static final boolean DELAY_ON_SETTING_SOFTKEYS  = true;
	 
	public static final boolean BUFFER_KEY_AND_APP_EVENTS  = true;
	 
	public static final boolean SUPPORTS_BLUETOOTH = false;
	 
	public static final boolean LOWEST_SCORE_IS_THE_BEST = false; 
	 
	public static final boolean ENABLE_IMAGE_ICONS = true;
	 
	public static final boolean SYNCHRONIZED_CALL_SERIALLY = true;
	 
	public static final boolean SHOW_SOUND_QUERY_ONCE = false;
	 
	public static final boolean DO_GC_IN_EVERY_LOOP = false;
	 
	public static final boolean REMOVE_DISPLAYABLE_FULLY = false;
	 
	public static final boolean REMOVE_DISPLAYABLE_IN_NETWORK_COMMUNICATIONS = false;
	 
	/**
	 * Defines which keypad types are available.
	 */
	public static final int KEYPAD_STANDARD = 1;
	/**
	 * Keypad type ids run from 1 to 7. KEYPAD_TYPE further down is the literal 1, the value of
	 * KEYPAD_STANDARD, not a reference to it, and USED_KEY_IMPLEMENTATION names "StandardKeypad".
	 */
	public static final int KEYPAD_3650 = 2;
	public static final int KEYPAD_7600 = 3;
	public static final int KEYPAD_NO_NUMBERS = 4;
	public static final int KEYPAD_BLACKBERRY = 5;
	public static final int KEYPAD_NO_NAVIGATION = 6;
	public static final int KEYPAD_QWERTY = 7;
	    
	/***
	 * Defines the Rendering Platform.
	 */
	public static final int RENDERING_PLATFORM_SIMPLE   = 0;
	/**
	 * Rendering platform ids run from 0 to 4, and USED_RENDERING_PLATFORM picks MIDP2 by name.
	 * MIDP2 here is value 1, which is not the same id as USE_MIDP2, a separate boolean near the
	 * end.
	 */
	public static final int RENDERING_PLATFORM_MIDP2    = 1; // default rendering using MIDP graphics
	public static final int RENDERING_PLATFORM_DCHOC    = 2; 
	public static final int RENDERING_PLATFORM_OPENGL   = 3; 
	public static final int RENDERING_PLATFORM_M3G      = 4;

	/**
	 * The used key set implementation.
	 */
	public static final String USED_KEY_IMPLEMENTATION = "StandardKeypad";
	/** 
	 * Defines the rendering platform used.
	 */
	public static final int USED_RENDERING_PLATFORM = RENDERING_PLATFORM_MIDP2;
	    
	    
	/**
	 * Object used for performing vibration.
	 */
	public static final String USED_VIBRA_IMPLEMENTATION = "MIDP2Vibra";
    
    
	/**
	 * Use of graphics resource caching.
	 */
	public static final boolean RESOURCE_CACHING = false;

	/**
	 * Use of text resource caching.
	 */
	public static final boolean TEXT_CACHING = false;
    
	/**
	 * Interruption sleep time.
	 */
	public static final int INTERRUPTION_SLEEP_TIME  = 1;
  
	/**
	 * Defines that short SoftKey label texts are used.
	 */
	public static final boolean USE_SHORT_SOFTKEY_LABELS  = false;
  
	public static final int SCREEN_RATIO = 2;
  
	public static final int REAL_SCREEN_HEIGHT = 100;
  
	public static final int REAL_SCREEN_WIDTH = 100;
  
	public static final int WCRM_PROJECT_ID = 0;
    
	public static final boolean USE_CALL_SERIALLY = false;

	public static final boolean USE_INPUT_FIELD  = false;
	 
	public static final boolean SOFTKEY_EVENT_ON_KEY_RELEASED = false;
	 
	public static final String MIDLET_ICON_FILE_NAME = "icon.png";
	 
	public static final int MAX_RESOURCE_PACK_SIZE = 30;
	 
	/**
	 * Defined as MAX_RESOURCE_PACK_SIZE, so both read 30, and changing that constant moves both
	 * limits together. To set the text limit apart, this line needs its own literal.
	 */
	public static final int MAX_TEXT_PACK_SIZE = MAX_RESOURCE_PACK_SIZE;
	 
	public static final boolean USE_PACKAGER_DROPPABLE_CONTENT = false;
	 
	public static final boolean SUPPORTS_ACCELEROMETER = false;

	public static final boolean SUPPORTS_MMS_MESSAGES = false;
	 
	public static final boolean SUPPORTS_FULL_TOUCH = true;
	  
	public static final boolean USE_LOADING_BAR_FOR_RECORD_STORE = false;
	 
	public static final boolean USE_ROTATING_SCREEN = false;
	 
	public static final boolean PASSIVE_MATRIX_DISPLAY = false;
	 
	public static final boolean USE_NOKIA_UI_API = false;
	 
	public static final boolean ENABLE_SUB_MENUS = true;
	 
	public static final int SOFTKEY_ADJUSTMENT_ACCORDING_TO_DEVICE = 0;
	 
	public static final boolean USE_DISABLING_SOFTKEY_DRAWING = false;	 
	 
	public static final boolean VOLUME_CONTROL_PROBLEMS = true;
	 
	public static final String USED_RESOURCE_IMPLEMENTATION = "Resource";
	  
	public static final int USED_HIGH_SCORE_MANAGER = 2;
	 
	public static final boolean USE_MENU_ITEM_FOR_HIGH_SCORE_MANAGER = true;
	 
	public static final boolean HIDE_CANVAS_ON_PLATFORM_REQUEST = false;
	 
	public static final boolean PAUSE_ON_PLATFORM_REQUEST = false;
	 
	public static final boolean IGNORE_END_OF_MEDIA_EVENTS = false;
	 
	public static final boolean FORCE_RESUMING_ON_SHOW_NOTIFY = false;
	   
	public static final boolean USE_MAP = true;
	public static final boolean USE_OUTRO = true;
	public static final boolean USE_CUTSCENES = true;
	 
	public static final boolean SKIP_LOOP_AFTER_KEY_EVENT = false;
	 
	public static final boolean SKIP_FIRST_HIDE_NOTIFY_PAUSE = false;
	 
	public static final boolean PAUSE_ON_SHOW_NOTIFY = false;
	 
	public static final boolean DRAW_DESTINATION_SPRITE = true;
	 
	public static final boolean MINIMIZE_ON_SYS_NOTIFICATION = false;
	 
	public static final boolean USE_TUTORIAL = true;
	public static final boolean USE_TUTORIAL_OK_TEXT_BOX = false;
	  
	public static final boolean FIX_FREE_3D_WORLD = false;
	  
	public static final boolean USE_WEATHER = false;
	 
	public static final boolean HAS_SPRITE_BUG_3D = false;
	 
	public static final boolean RESOURCE_STREAM_MEMORY_LEAK = false;
	 
	public static final int OFFSET_X_ASPECT_NOT_SUPPORTED = 0;

	public static final boolean HIDE_CANVAS_IN_MOBILE_LEAGUE = false;
	 
	public static final boolean USE_BACKGROUND_GRAPHICS = true;
	 

	public static final int USED_CONTROLLER = 0;

	public static final boolean USE_MOBILE_LEAGUE = false;

	/**
	 * USE_TOUCH_SCREEN and SUPPORTS_FULL_TOUCH above are both true, and the canvas name chosen
	 * above is "FullTouchScreenCanvas". These are still three independent constants, so none
	 * follows a change to another.
	 */
	public static final boolean USE_TOUCH_SCREEN = true;
	   
	public static final boolean ENABLE_ITEM_SCROLLING = true;
    
	public static final boolean USE_MANUAL_PAUSE = true;    
	 
	public static final boolean ENABLE_TITLE_BARS = true;
	 
	public static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS = false;

	public static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS = false;
	 
	public static final boolean ENABLE_NUMERIC_INPUT = false;
	 
	public static final boolean ENABLE_PHONENUMBER_INPUT = false;
	 
	public static final boolean USE_MINIMUM_LEVELS = false;
	  
	public static final boolean USE_SOUND_RATE_CONTROL = false;
	 	 
	public static final boolean USE_SOUND_MASTER_VOLUME_CONTROL = false;
	 
	public static final boolean USE_SOUND_CHANNEL_VOLUME_CONTROL = false;
	 
	public static final boolean USE_MENU_ITEM_FOR_LICENSE_MANAGER = true;
	 
	public static final boolean USE_LICENSE_MANAGER = true;
	 
	public static final boolean USE_NOKIA_DISCLAIMER = false;

	/**
	 * Orientation ids run from 0 to 2. MIDLET_APP_ORIENATION further down holds 2, but so do
	 * PORTRAIT and TOP among the layout constants, so the number alone does not tie it to one set.
	 */
	public static final int APP_ORIENTATION_BOTH_LANDSCAPE_AND_PORTRAIT = 0;//Both supported
	public static final int APP_ORIENTATION_LANDSCAPE_ONLY = 1; //e.g. 320 x 240
	public static final int APP_ORIENTATION_PORTRAIT_ONLY =2; //e.g. 240 x 320
	 
	public static final boolean USE_LETTER_BOX = false;
	 
	public static final boolean USE_VODAFONE_TRIAL = false;
             
	public static final boolean USE_3UK_HIGHSCORES_WRAPPER = false;
	   
	/**
	 * Colours in this block are written as hex with the top byte zero. Several decimal colour
	 * constants further down equal them: COLOR_BLANK_BACKGROUND, FONT_COLOR_SELECTION and
	 * INPUT_BOX_ACTIVE_BACKGROUND_COLOR are all 16777215, which is 0x00FFFFFF, the same value as
	 * SOFTKEY_COLOR.
	 */
	public static final int SOFTKEY_AREA_BACKGROUND_COLOR = 0x00FFFFFF;//White
	public static final int SOFTKEY_COLOR = 0x00FFFFFF;//White
	public static final int SOFTKEY_OUTLINE_COLOR = 0x00000000;//Black

	public static final boolean ENABLE_RIM_APP_WORLD_IMPL = false;
	   
	public static final boolean LICENSE_MANAGER_MENU_ITEM_ON_TOP = true;
	   
	public static final int INCREASE_TOUCH_SOFTKEY_AREA = 0;
	  
	public static final int MANUAL_PAUSE_TIME = 2000;
	  
	public static final int MAX_NUMBER_OF_SCORES = 5;
	  
	public static final boolean DCHOC_LOGO_IMAGE = false;

	public static final boolean USE_SUMEA_LOGO = false;
	    
	/**
	 * USE_ANDROID is true alongside USE_MIDP2 further down, while USE_J2SE is false. The platform
	 * switches are independent booleans, so this class does not stop two of them from being true
	 * at once.
	 */
	public static final boolean USE_ANDROID  = true;
	   
	public static final boolean USE_SOUND_QUERY_ICON = true;	

	public static final int IMAGE_SCALE_FACTOR = 2;
	  
	public static final boolean USE_THREAD_FOR_SMS = false;

	public static final boolean USE_THREAD_FOR_MMS = false;
	   
	/**
	 * Held as the String "4", not an int. A comparison needs equals rather than ==, and
	 * Integer.parseInt(APPLICATION_ID) yields 4.
	 */
	public static final String APPLICATION_ID = "4";
	   
	public static final boolean DYNAMIC_APP_NAME_AND_ID = false;

	public static final boolean USE_CHANGING_SCREEN_SIZE = false;
	   
	public static final boolean USE_HYBRID_HIGHSCORES = true;
	public static final int USED_WCRM_CLIENT = 0;
	   
	public static final int GRASS_OFFSET_Y = 10;
	   
	public static final boolean USE_FREE_TRIAL  = true;

	public static final boolean ENABLE_CAMERA_ICON  = true;
	  
	public static final boolean USE_BLACK_BACKGROUND_DURING_TEXT_BOXES  =true;
	         
	public static final boolean USE_ANDROID_SOUNDFIX  =true;
	    
	public static final boolean TRIVIAL_RECORDSTORE_ACT  =false;
	    
	public static final boolean USE_SCROLLING_BUFFER  = false;
	    
	public static final boolean USE_NETWORK_USAGE_TERMS  = false;
	    
	public static final boolean USE_CHOCOLATE_CLUB  = false;
	    
	public static final boolean USE_LINK_IMAGES_IN_GMG  = true;
		
	public static final boolean IMAGE_CACHING = false;

	public static final boolean REAL_WIDTH_HEIGHT_AT_PORTRAITSCREEN  = false;
	public static final boolean NEGATIVE_SOFTKEY_NOT_VISIBLE  = false;
		  
	public static final int SOFTKEY_POSITION = 1;
		  
	public static final boolean USE_LEFT_SK_AS_DEFAULT = true;

	/**
	 * From here on the constants are ordered by name rather than grouped by feature, so related
	 * values sit far apart. For example, KEYCODE_LEFT_SOFTKEY, KEY_CODE_LEFT_SOFTKEY and
	 * ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY are all -6 but appear in three places. Several entries
	 * overlap settings above, such as the SUPPORTS_SOUND_* flags next to the USE_SOUND_* ones.
	 */
	public static final int ABSOLUTE_JAR_SIZE_LIMIT = 51591967;
	public static final int ACCELEROMETER_ANALOG_RANGE_ANGLE = 45;
	/**
	 * The two control scheme ids are 0 and 1. USED_ACCELEROMETER_CONTROL_SCHEME is the literal 0,
	 * the analog directions id, while USE_ACCELEROMETER and SUPPORTS_ACCELEROMETER are both false.
	 */
	public static final int ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS = 0;
	public static final int ACCELEROMETER_CONTROL_SCHEME_RAW_DATA = 1;
	public static final int ACCELEROMETER_DEVICE_MAX_ANGLE_VALUE = -1;
	public static final int ACCELEROMETER_ZERO_Y_ANGLE = 0;
	/**
	 * Several string settings hold the four-letter text "null" rather than a null reference. For
	 * them s == null is false, so a test for an unset value has to use "null".equals(s). The same
	 * holds for "none" in names such as USED_FONT_IMPLEMENTATION and COMPRESSOR.
	 */
	public static final String ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU = "null";
	public static final String ADDITIONAL_SOURCE_FILE_FOLDER = "Additional_files/Android";
	public static final int ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY = -6;
	public static final int ALTERNATIVE_KEY_CODE_RIGHT_SOFTKEY = -7;
	public static final int ARTIFACT_AMOUNT_Y_OFFSET = 0;
	public static final int ARTIFACT_BACKGROUND_BOX_HEIGHT = 0;
	public static final int ARTIFACT_BACKGROUND_Y_OFFSET = 0;
	public static final int ARTIFACT_TITLE_X_OFFSET = 0;
	public static final int ARTIFACT_TITLE_Y_OFFSET = 0;
	public static final int ARTIFACT_Y_OFFSET = 110;
	public static final int BACKGROUND_COLOR = 13434828;
	public static final int BACKGROUND_GRADIENT_COLOR = 10092441;
	public static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 2;
	public static final int BACKPACK_Y_OFFSET = 0;
	public static final int BORDER_COLOR = 255;
	/**
	 * BOTTOM 1, TOP 2, RIGHT 3, LEFT 4 and CENTER 5 use the same numbers as HIGH_PORTRAIT 1,
	 * PORTRAIT 2, SQUARE 3, LANDSCAPE 4 and WIDE_LANDSCAPE 5. LEFT == LANDSCAPE is therefore true,
	 * and the compiler will not reject a value from one set used where the other is expected.
	 */
	public static final int BOTTOM = 1;
	/**
	 * Class path entries are separated by semicolons, here and in CLASSPATH below; splitting
	 * CLASSPATH on ';' gives five jar names.
	 */
	public static final String BOT_CLASSPATH = "j2me2android.jar;android.jar";
	/**
	 * Seven codes joined by hyphens: splitting on '-' gives en, fr, it, de, es, pt and el, in that
	 * order.
	 */
	public static final String BUILD_LANGUAGES = "en-fr-it-de-es-pt-el";
	public static final String BUILD_OPTIONS = "null";
	public static final String BUILD_TARGET = "1.4";
	public static final int CENTER = 5;
	public static final String CLASSPATH = "cldcapi10.jar;midpapi20.jar;mmapi.jar;wma11.jar;jsr184.jar";
	public static final String CLDC_PROFILE = "CLDC-1.1";
	public static final int COLOR_BLANK_BACKGROUND = 16777215;
	public static final int COLOR_BLANK_SELECTED_TEXT_BACKGROUND = 9486550;
	public static final int COLOR_BLANK_TEXT = 0;
	public static final String COMPRESSOR = "none";
	public static final boolean CONNECTION_KEEPALIVE = false;
	public static final int CONTROLLER_THRESHOLD_OFF = 200;
	public static final int CONTROLLER_THRESHOLD_ON = 200;
	public static final int CURRENT_YEAR = 2010;
	public static final int CUSTOM_SOFTKEY_AREA_HEIGHT = 0;
	public static final String DAVINCI_COLOR_CORRECTION = "null";
	public static final boolean DAVINCI_HEAP_LOADING = true;
	public static final boolean DAVINCI_PACK_IMAGES = true;
	public static final String DAVINCI_REDUCED_COLORS_FOLDER = "null";
	public static final int DCHOC_PERFORMANCE = 24;
	public static final int DEFAULT_MENU_SCREEN_ALIGNMENT = 0;
	public static final int DEFAULT_TEXT_SCREEN_ALIGNMENT = 0;
	public static final int DEFAULT_TITLE_BAR_ALIGNMENT = 1;
	/**
	 * DEMO_PLAY_COUNT_LIMIT 5 and DEMO_TIME_LIMIT 60 repeat the numbers of LG_TNB_DEMO_COUNT and
	 * LG_TNB_DEMO_TIME further down. They are separate literals, so changing one pair leaves the
	 * other unchanged.
	 */
	public static final int DEMO_PLAY_COUNT_LIMIT = 5;
	public static final int DEMO_TIME_LIMIT = 60;
	public static final int DESTINATION_DISAPPEAR_DELAY = 0;
	public static final int DEVICE_ID = 0;
	public static final boolean DISABLE_DRAWING_OUTSIDE_VIEWPORT = false;
	public static final boolean DISABLE_HIDE_NOTIFY_PAUSE = false;
	public static final int DISCLAIMER_DISPLAY_TIME = 10000;
	public static final int DOLLER_SYMBOL_XOFFSET = 0;
	public static final boolean DRAW_SOFTKEY_ICON = false;
	public static final boolean ENABLE_BACKGROUND_GRADIENT = true;
	public static final boolean ENABLE_CLASS_INLINING = false;
	public static final boolean ENABLE_DAVINCI_ICONS = true;
	public static final boolean ENABLE_INPUT_ITEMS = false;
	public static final boolean ENABLE_ITEM_BLINK = true;
	public static final boolean ENABLE_LOCALIZED_TEXT_INPUT = false;
	public static final boolean ENABLE_SMOOTH_TEXT_SCROLLING = true;
	public static final boolean ENABLE_TEXT_INPUT = false;
	public static final boolean EXIT_ON_PLATFORM_REQUEST = false;
	public static final int FACEBOOK_CONNECTION_DCHOC = 1;
	public static final int FACEBOOK_CONNECTION_EMPTY = 0;
	public static final boolean FIX_SK_PLACEMENT_USING_EMPTY_SK = false;
	public static final int FONT_COLOR_BORDERS = 0;
	public static final int FONT_COLOR_LOADING_SCREEN = 16777215;
	public static final int FONT_COLOR_SELECTION = 16777215;
	public static final int FONT_COLOR_TEXT = 0;
	public static final int FONT_COLOR_TITLEBAR = 16776960;
	/**
	 * The font face, size and style values equal the MIDP javax.microedition.lcdui.Font constants.
	 * The faces are SYSTEM 0, MONOSPACE 32 and PROPORTIONAL 64; the sizes are SMALL 8, MEDIUM 0
	 * and LARGE 16; the styles are PLAIN 0 and BOLD 1. Because SYSTEM, MEDIUM and PLAIN are all 0,
	 * a zero field is a valid choice and not a sign that nothing was set.
	 */
	public static final int FONT_FACE_MONOSPACE = 32;
	public static final int FONT_FACE_PROPORTIONAL = 64;
	public static final int FONT_FACE_SYSTEM = 0;
	public static final int FONT_SIZE_LARGE = 16;
	/**
	 * MEDIUM is 0, below SMALL 8 and LARGE 16 in number though between them in meaning. Comparing
	 * sizes with < or > does not find the larger font.
	 */
	public static final int FONT_SIZE_MEDIUM = 0;
	public static final int FONT_SIZE_SMALL = 8;
	public static final int FONT_STYLE_BOLD = 1;
	public static final int FONT_STYLE_PLAIN = 0;
	public static final boolean FORCE_GRAPHICAL_FONT = false;
	public static final boolean FORCE_REDRAW = false;
	public static final boolean FREE_MENUS_IN_NETWORK_COMPONENTS = true;
	public static final int GAME_INFO_TEXTBOX_Y_OFFSET = 40;
	public static final int HEAP_LIMIT = 100000;
	public static final int HIGH_PORTRAIT = 1;
	public static final int INITIAL_DELTA_TIME = 40;
	public static final int INPUT_BOX_ACTIVE_BACKGROUND_COLOR = 16777215;
	public static final int INPUT_BOX_ACTIVE_BORDER_COLOR = 10485760;
	public static final int INPUT_BOX_ACTIVE_INNER_BORDER_COLOR = 16748544;
	public static final int INPUT_BOX_INACTIVE_BACKGROUND_COLOR = 11579568;
	public static final int INPUT_BOX_INACTIVE_BORDER_COLOR = 16777215;
	public static final int INPUT_BOX_INACTIVE_INNER_BORDER_COLOR = 3355443;
	public static final boolean INVENTORY_ICON_ON_RIGHTSIDE = false;
	public static final int INVENTORY_TOUCH_AREA = 0;
	public static final int INVENTORY_Y_OFFSET = 0;
	public static final int INVETORY_ITEM_RIGHT = 0;
	public static final int ITEM_INFO_YOFFSET = 0;
	public static final int ITEM_PRICE_YOFFSET = 0;
	public static final int ITEM_X_MARGIN = 8;
	public static final int ITEM_Y_MARGIN = 8;
	public static final int JAR_SIZE_LIMIT = 10000;
	public static final boolean KEEP_IMAGE_FILE_EXTENSIONS = false;
	public static final boolean KEEP_SOUND_FILE_EXTENSIONS = false;
	/**
	 * KEYCODE_KEY_* values follow the android.view.KeyEvent numbering. Digits 0 to 9 are 7 to 16,
	 * star is 17 and pound is 18. The directional pad up, down, left, right and centre are 19, 20,
	 * 21, 22 and 23, so KEYCODE_ACTION_KEY matches the pad centre.
	 */
	public static final int KEYCODE_ACTION_KEY = 23;
	public static final int KEYCODE_KEY_0 = 7;
	public static final int KEYCODE_KEY_1 = 8;
	public static final int KEYCODE_KEY_2 = 9;
	public static final int KEYCODE_KEY_3 = 10;
	public static final int KEYCODE_KEY_4 = 11;
	public static final int KEYCODE_KEY_5 = 12;
	public static final int KEYCODE_KEY_6 = 13;
	public static final int KEYCODE_KEY_7 = 14;
	public static final int KEYCODE_KEY_8 = 15;
	public static final int KEYCODE_KEY_9 = 16;
	/**
	 * Letter group names reuse the digit codes: ABC is 9 like KEY_2, DEF is 10 like KEY_3, and so
	 * on up to WXYZ 16 like KEY_9. Also WHITESPACE 7 equals KEY_0, SYMBOL 17 equals STAR, and
	 * UPPER_CASE 18 equals POUND. A switch cannot list both names of such a pair as separate
	 * cases.
	 */
	public static final int KEYCODE_KEY_ABC = 9;
	public static final int KEYCODE_KEY_DEF = 10;
	public static final int KEYCODE_KEY_DOWN = 20;
	public static final int KEYCODE_KEY_GHI = 11;
	public static final int KEYCODE_KEY_JKL = 12;
	public static final int KEYCODE_KEY_LEFT = 21;
	public static final int KEYCODE_KEY_MNO = 13;
	public static final int KEYCODE_KEY_POUND = 18;
	public static final int KEYCODE_KEY_PQRS = 14;
	public static final int KEYCODE_KEY_RIGHT = 22;
	public static final int KEYCODE_KEY_STAR = 17;
	public static final int KEYCODE_KEY_SYMBOL = 17;
	public static final int KEYCODE_KEY_TUV = 15;
	public static final int KEYCODE_KEY_UP = 19;
	public static final int KEYCODE_KEY_UPPER_CASE = 18;
	public static final int KEYCODE_KEY_WHITESPACE = 7;
	public static final int KEYCODE_KEY_WXYZ = 16;
	/**
	 * Soft key codes are negative, apart from the positive KEYCODE_KEY_* range, so they cannot
	 * clash with those. The same -6 and -7 appear again as KEY_CODE_LEFT_SOFTKEY and
	 * KEY_CODE_RIGHT_SOFTKEY and as the ALTERNATIVE_ pair.
	 */
	public static final int KEYCODE_LEFT_SOFTKEY = -6;
	public static final int KEYCODE_RIGHT_SOFTKEY = -7;
	public static final int KEYPAD_TYPE = 1;
	/**
	 * The KEY_CODE_* family uses a different numbering from KEYCODE_KEY_*. KEY_CODE_WHITESPACE is
	 * 48 and KEY_CODE_SYMBOL is 49, equal to MIDP_KEY_CODE_NUM0 and MIDP_KEY_CODE_NUM1, whereas
	 * KEYCODE_KEY_WHITESPACE is 7 and KEYCODE_KEY_SYMBOL is 17. Matching a key against the wrong
	 * family gives a silent mismatch.
	 */
	public static final int KEY_CODE_BACK_KEY = -11;
	public static final int KEY_CODE_ERASE_KEY = -8;
	public static final int KEY_CODE_LEFT_SOFTKEY = -6;
	public static final int KEY_CODE_MIDDLE_SOFTKEY = -5;
	public static final int KEY_CODE_RIGHT_SOFTKEY = -7;
	public static final int KEY_CODE_SYMBOL = 49;
	/**
	 * Both volume key codes are 0, so they cannot be told apart by value. USE_VOLUME_CONTROL_KEYS
	 * near the top is false.
	 */
	public static final int KEY_CODE_VOLUME_DOWN = 0;
	public static final int KEY_CODE_VOLUME_UP = 0;
	public static final int KEY_CODE_WHITESPACE = 48;
	public static final int LANDSCAPE = 4;
	public static final int LANDSCAPE_WIDTH_PERCENTAGE = 75;
	public static final int LEFT = 4;
	public static final int LETTERBOX_SCREEN_HORIZONTAL_POSITION = 5;
	public static final int LETTERBOX_SCREEN_VERTICAL_POSITION = 5;
	public static final int LETTER_BOX_SCREEN_HEIGHT = 100;
	public static final int LETTER_BOX_SCREEN_WIDTH = 100;
	public static final int LEVEL_BRIEFING_ITEMS_YOFFSET = 0;
	public static final int LEVEL_BRIEFING_STAR_YOFFSET = 0;
	public static final int LG_TNB_DEMO_COUNT = 5;
	public static final int LG_TNB_DEMO_TIME = 60;
	public static final int M3G_DEPTH_OFFSET_3D = 3;
	public static final int MAP_DOWN_ARROW_YOFFSET = 0;
	public static final int MASCOT = 1;
	public static final String MASTER_PROFILE = "null";
	public static final int MAX_IMAGE_HEIGHT = -1;
	public static final int MAX_IMAGE_WIDTH = -1;
	/**
	 * With the MIDP values listed above, menu text uses face 32 (monospace), size 16 (large) and
	 * style 0 (plain). The menu title differs only in style 1 (bold). The soft key font further
	 * down uses face 32, size 8 (small) and style 1 (bold).
	 */
	public static final int MENU_TEXT_FONT_FACE = 32;
	public static final int MENU_TEXT_FONT_SIZE = 16;
	public static final int MENU_TEXT_FONT_STYLE = 0;
	public static final int MENU_TITLE_FONT_FACE = 32;
	public static final int MENU_TITLE_FONT_SIZE = 16;
	public static final int MENU_TITLE_FONT_STYLE = 1;
	public static final int MIDLET_APP_ORIENATION = 2;
	public static final String MIDLET_ICON = "64x64x12";
	/**
	 * These equal the MIDP Canvas constants KEY_NUM0, KEY_NUM1, KEY_POUND and KEY_STAR, which are
	 * the character codes of '0', '1', '#' and '*': 48, 49, 35 and 42.
	 */
	public static final int MIDP_KEY_CODE_NUM0 = 48;
	public static final int MIDP_KEY_CODE_NUM1 = 49;
	public static final int MIDP_KEY_CODE_POUND = 35;
	public static final int MIDP_KEY_CODE_STAR = 42;
	public static final String MIDP_PROFILE = "MIDP-2.0";
	public static final int MINIMUM_LOADING_TIME = 50;
	public static final int MONEY_TEXT_Y_OFFSET = 0;
	public static final boolean NO_ABOUT_SCREEN = false;
	public static final String OBFUSCATOR = "proguard";
	public static final String OBFUSCATOR_OPTIONS = "-keepclasseswithmembers public class * extends DChocMIDlet; -overloadaggressively; -dontusemixedcaseclassnames; -allowaccessmodification; -defaultpackage";
	public static final String PACKAGER_PROFILE = "Acer_liquid";
	public static final boolean PACK_MIDLET_SUITE = true;
	public static final boolean PAD_SOFTKEY_WITH_BLANK = false;
	public static final int PANDORA_STRING_YOFFSET = 0;
	public static final int PAYMENT_MANAGER_APPLE_APP_STORE = 1;
	/**
	 * USED_PAYMENT_MANAGER further down is the literal 0, equal to PAYMENT_MANAGER_NONE, rather
	 * than a reference to it. The three product type ids run from 1 to 3.
	 */
	public static final int PAYMENT_MANAGER_NONE = 0;
	public static final int PAYMENT_PRODUCT_CONSUMABLE = 2;
	public static final int PAYMENT_PRODUCT_NONCONSUMABLE = 3;
	public static final int PAYMENT_PRODUCT_SUBSCRIPTION = 1;
	public static final int PERFORMANCE_FLOAT = 4329;
	public static final int PIXEL_COUNT = 384000;
	public static final boolean PLAY_EMPTY_MIDI_AT_PAUSE = false;
	public static final int PORTRAIT = 2;
	public static final boolean PP_DEBUG_VERBOSE = true;
	public static final boolean PREVIEW = false;
	public static final String PROGUARD_DCHOC_OPTIONS = "null";
	public static final int QUICKGAME_SCORE_YOFFSET = 0;
	public static final int QUICKGAME_SCORE_YOFFSET_NON_GRAPHICAL_FONT = 0;
	public static final boolean REMOVE_USE_SOFTKEY_FROM_INVENTORY = false;
	/**
	 * Two numbers joined by a comma with no space; splitting on ',' and parsing gives 120 and 130.
	 */
	public static final String RESOLUTION = "120,130";
	public static final int RESULT_SCREEN_STAR_Y_OFFSET = 0;
	public static final boolean REVERSE_SOFTKEYS_IN_SYSTEM_COMPONENTS = false;
	public static final int RIGHT = 3;
	public static final int SCORE_Y_OFFSET = 0;
	public static final int SCREEN_X_MARGIN = 18;
	public static final int SCREEN_Y_MARGIN = 22;
	public static final int SELECTED_BACKGROUND_COLOR = 15416576;
	public static final boolean SET_FULL_SCREEN_CLIP = false;
	public static final boolean SET_SOUND_CONTROLS_ON_EVERY_LOOP = false;
	public static final int SHOP_AMOUNT_YOFFSET = -10;
	public static final int SHOP_ITEM_INFO_HEIGHT = 0;
	public static final int SHOP_ITEM_YOFFSET = 0;
	public static final int SHOP_TEXTBOX_HEIGHT = 0;
	public static final int SHOP_TEXTBOX_WIDTH = 0;
	public static final boolean SHOP_TITLEBAR_REMOVE = false;
	public static final int SHOP_TITLEBAR_Y_OFFSET = 0;
	public static final int SHOP_Y_OFFSET = 0;
	public static final boolean SHOW_FPS = false;
	public static final boolean SHOW_ONSCREEN_HEAP_USAGE = false;
	public static final boolean SKIP_OBFUSCATION = false;
	/**
	 * 65535 is 0xFFFF, the largest value a Java char or an unsigned 16-bit field can hold. It is
	 * stored in an int here and fits a char without loss.
	 */
	public static final int SK_ID_EMPTY = 65535;
	public static final boolean SLEEP_AFTER_PLATFORM_REQUEST = false;
	public static final boolean SLEEP_IN_ML_LOGIC_UPDATE = false;
	public static final int SLEEP_TIME_AFTER_PLATFORM_REQUEST = 300;
	public static final int SLIDER_ACTIVE_COLOR = 16773632;
	public static final int SLIDER_INACTIVE_COLOR = 0;
	public static final int SLIDER_SECTION_WIDTH = 6;
	public static final boolean SLOW_RECORD_STORE_HANDLING = false;
	public static final int SOFT_KEY_FONT_FACE = 32;
	public static final int SOFT_KEY_FONT_SIZE = 8;
	public static final int SOFT_KEY_FONT_STYLE = 1;
	public static final int SOFT_KEY_MARGIN = 2;
	public static final int SPACE_BTN_MENU_ITEM_YOFFSET = 5;
	public static final int SPLASH_SCREEN_XOFFSET = 0;
	public static final int SQUARE = 3;
	public static final int STAMINA_ICON_Y_OFFSET = 0;
	public static final int STATUS_SCREEN_STATICS_YOFFSET = 0;
	public static final int STATUS_SCREEN_TEXTBOX_YOFFSET = 0;
	public static final boolean STOP_ON_EVENT = false;
	/**
	 * These three SUPPORTS_ flags are true, while USE_SOUND_RATE_CONTROL,
	 * USE_SOUND_MASTER_VOLUME_CONTROL and USE_SOUND_CHANNEL_VOLUME_CONTROL above are false. The
	 * two groups are separate constants, and this class does not combine them.
	 */
	public static final boolean SUPPORTS_SOUND_CHANNEL_VOLUME_CONTROL = true;
	public static final boolean SUPPORTS_SOUND_MASTER_VOLUME_CONTROL = true;
	public static final boolean SUPPORTS_SOUND_RATE_CONTROL = true;
	public static final boolean SWIPE_TOUCH_MENU_SELECTION = false;
	public static final int SYSTEM_COMPONENT_SLEEP_TIME = 0;
	public static final int TABLE_CELL_X_BORDER = 2;
	public static final int TEXTBOX_AREA_HEIGHT_OFFSET = 0;
	public static final int TEXTBOX_Y_OFFSET = 40;
	public static final int TEXT_LINE_Y_MARGIN = 8;
	public static final int TILE_HEIGHT = 80;
	public static final int TILE_WIDTH = 80;
	public static final int TIME_BEFORE_INTERRUPT = 0;
	public static final int TITLE_BAR_COLOR = 13421823;
	public static final int TITLE_BAR_GRADIENT_COLOR = 10066431;
	public static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 2;
	public static final int TITLE_BAR_XOFFSET = 0;
	public static final int TITLE_DURATION = 5000;
	public static final int TOP = 2;
	public static final boolean UNPACK_ALL_RESOURCES = false;
	public static final int USED_ACCELEROMETER_CONTROL_SCHEME = 0;
	public static final int USED_FACEBOOK_CONNECTION = 0;
	public static final String USED_FONT_IMPLEMENTATION = "none";
	public static final String USED_GRAPHICS_IMPLEMENTATION = "none";
	public static final int USED_LICENSE_MANAGER = 100;
	public static final int USED_PAYMENT_MANAGER = 0;
	public static final String USED_RECORDSTORE_IMPLEMENTATION = "FileSystem";
	public static final int USED_SERVER_SOCKET_CONNECTION = 0;
	public static final String USED_SOUND_IMPLEMENTATION = "MMAPISound";
	public static final int USED_TWITTER_CONNECTION = 0;
	public static final boolean USE_16BIT_M3G_RESOURCES = false;
	public static final boolean USE_ACCELEROMETER = false;
	public static final boolean USE_ACHIEVEMENTS = true;
	public static final boolean USE_ACHIEVEMENTS_ICON = true;
	public static final boolean USE_ALPHA = true;
	public static final boolean USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER = false;
	public static final boolean USE_ANIMATED_TILES = true;
	public static final boolean USE_ARTIFACT = true;
	public static final boolean USE_BLACKBERRY_PHONE_LISTENER = false;
	public static final boolean USE_BLOCK_GAME_EVENTS_DURING_INFO_TEXT = false;
	public static final boolean USE_CHEAT_CODE = true;
	public static final boolean USE_COLLAPSES = true;
	public static final boolean USE_CONTROLLER = false;
	public static final boolean USE_CREATURES = true;
	public static final String USE_DAVINCI_IMAGE_FORMAT = "PNG";
	public static final boolean USE_DAVINCI_PNG_FORMAT = false;
	public static final boolean USE_DOJA_API = false;
	public static final boolean USE_DOUBLE_BUFFERING = false;
	public static final boolean USE_DRAW_TO_IMAGE = true;
	public static final boolean USE_DYNAMIC_LANGUAGE_CHANGE = true;
	public static final boolean USE_EFFECT_GLITTER = true;
	public static final boolean USE_FADE_EFFECTS = true;
	public static final boolean USE_FOG_OF_WAR = true;
	public static final boolean USE_FOG_OF_WAR_GLITTER_ANIM_DIFFERENT_START = false;
	public static final boolean USE_FULL_LEVEL_SET = true;
	public static final boolean USE_FUN_DELIVERY_WITH_GMG = false;
	public static final boolean USE_GAME_COMMUNITY_BLOCKING_CALLS = true;
	public static final boolean USE_GAME_SERVER = false;
	public static final boolean USE_GET_MORE_GAMES = false;
	public static final boolean USE_GMG_LINK_ASSETS = true;
	public static final boolean USE_GMG_MULTI_LINK_FLOW = true;
	public static final boolean USE_GRADIENT = true;
	public static final boolean USE_GRAPHICAL_BACKPACK = true;
	public static final boolean USE_GRAPHICAL_CROSS = true;
	public static final boolean USE_GRAPHICAL_EXPLOSION_PREVIEW = false;
	public static final boolean USE_GRAPHICAL_FONT = true;
	public static final boolean USE_GRAPHICAL_FONT_FOR_SOFTKEYS = true;
	public static final boolean USE_GRAPHICAL_HUD = true;
	public static final boolean USE_GRAPHICAL_INVENTORY = true;
	public static final boolean USE_GRAPHICAL_MENU_BACKGROUND = true;
	public static final boolean USE_GRAPHICAL_RESULT_SCREEN = true;
	public static final boolean USE_GRAPHICAL_SHOP_BACKGROUND = true;
	public static final boolean USE_GRAPHICAL_TEXTBOX = true;
	public static final boolean USE_GRASS = true;
	public static final boolean USE_HAPPY_ANIMATION = true;
	public static final boolean USE_HIGH_SCORE_MANAGER = true;
	public static final boolean USE_HORIZONTAL_SCROLL_ARROWS = true;
	public static final boolean USE_HUD_SENSE_EFFECT = true;
	public static final boolean USE_HYBRID_FREE_TRIAL = true;
	public static final boolean USE_ICE = true;
	public static final boolean USE_INGAME_VOLUME_CONTROL = false;
	public static final boolean USE_INTRO = true;
	public static final boolean USE_IPHONE = false;
	public static final boolean USE_J2SE = false;
	public static final boolean USE_LAVA_GAS = true;
	public static final boolean USE_LEVEL_ZOOM = false;
	public static final boolean USE_LINEAR_FILTERING_3D = false;
	public static final boolean USE_LOADING_PICTURE = true;
	public static final boolean USE_LOADING_TIPS = true;
	public static final boolean USE_MAIN_MENU_ITEM_FOR_CONTROLLER = false;
	public static final boolean USE_MASSIVE_INVENTORY = true;
	public static final boolean USE_MENUOBJECT_LEVELBRIEFING_STATUSSCREEN = false;
	public static final boolean USE_MENU_GLITTER = false;
	public static final boolean USE_MENU_TUNNEL = false;
	public static final boolean USE_MIDDLE_SOFTKEY = false;
	public static final boolean USE_MIDP2 = true;
	public static final boolean USE_MMS_MESSAGES = false;
	public static final boolean USE_NETWORK = true;
	public static final boolean USE_ONLY_FREE_TRIAL = false;
	public static final boolean USE_PANDORA_BOX = true;
	public static final boolean USE_PARALLAX_BACKGROUND = true;
	public static final boolean USE_PARTICLES = true;
	public static final boolean USE_PLATFORM_REQUEST = true;
	public static final boolean USE_PORTRAIT_IMAGES = true;
	public static final boolean USE_QUICK_GAME = true;
	public static final boolean USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES = true;
	public static final boolean USE_REAL_SCREEN_SIZE = false;
	public static final boolean USE_SAMSUNG_SMS = false;
	public static final boolean USE_SETTINGS_MENU_SWITCH_ITEM_FOR_CONTROLLER = false;
	public static final boolean USE_SET_CLIP = true;
	public static final boolean USE_SHOP = true;
	public static final boolean USE_SHOP_BUTTON_ANIMATION = true;
	public static final boolean USE_SHORT_SK_GREEK_AS_ENGLISH = false;
	public static final boolean USE_SHORT_SMS_MESSAGE = false;
	public static final boolean USE_SIEMENS_SMS = false;
	public static final boolean USE_SK_BUTTONS = false;
	public static final boolean USE_SONYERICSSON_EMBED = false;
	public static final boolean USE_SOUND_EFFECTS = false;
	public static final boolean USE_SOUND_MUTED_NOTIFICATION_SCREEN = false;
	public static final boolean USE_SPRINT_API = false;
	public static final boolean USE_SPRINT_HIGHSCORES = false;
	public static final boolean USE_TELL_A_FRIEND = false;
	public static final boolean USE_THREAD_FOR_PLATFORM_REQUEST = false;
	public static final boolean USE_TIMER_FOR_LICENSE_MANAGER = true;
	public static final boolean USE_TITLE_LOGO = true;
	public static final boolean USE_TRAPPED_MINERS = true;
	public static final boolean USE_TRUE_3D_BACKGROUND = false;
	public static final boolean USE_UNDERGROUND_SHOP = false;
	public static final boolean USE_UNLOCKABLE_TRIAL = false;
	public static final boolean USE_VIBRA = false;
	public static final boolean USE_VIRTUAL_KEYPAD = false;
	public static final boolean USE_YIELD_TO_INTERRUPT = false;
	public static final boolean USE_ZEEMOTE = false;
	/**
	 * VIBRA_ENABLED_DURATION is 200 and USED_VIBRA_IMPLEMENTATION above names "MIDP2Vibra", while
	 * USE_VIBRA just above is false. The three are set independently.
	 */
	public static final int VIBRA_ENABLED_DURATION = 200;
	/**
	 * Uses the same 0 to 2 numbering as VIRTUAL_KEYPAD_NONE, FULL and NAVIGATIONKEY at the top,
	 * but the names for 1 and 2 differ. A value taken from one set therefore carries a different
	 * name in the other, and USE_VIRTUAL_KEYPAD just above is false.
	 */
	public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID = 2;
	public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_DCHOC = 1;
	public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_NONE = 0;
	public static final int VIRTUAL_KEY_ICON_HEIGHT = 0;
	public static final int VIRTUAL_KEY_ICON_WIDTH = 0;
	public static final boolean WAIT_ON_UPDATE = false;
	public static final int WIDE_LANDSCAPE = 5;
	public static final int YOFFSET_NON_GRAPHICAL_FONT = 0;
}
