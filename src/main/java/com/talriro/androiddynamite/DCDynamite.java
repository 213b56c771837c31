/*
 * Drives the app's startup and then hands control to the game's flow processor. The first logic
 * updates run `initialize` one loading step per frame while `doDraw` shows a progress bar. The
 * bar's first half tracks those steps and its second half tracks the flow processor's own loading.
 * Once started, key, pointer and app events go to the current flow processor, but only after
 * loading ends. Changing language rebuilds the soft keys and, when enabled, swaps between
 * graphical and system fonts.
 */
package com.talriro.androiddynamite;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DCDynamite extends DChocMIDlet implements ApplicationControl {
	/**
	 * When true, `setLanguage` checks the selected language against `DISABLE_RENDER_TEXT`; as
	 * declared it is false, so `USE_GRAPHICAL_FONT` starts true.
	 */
	private static boolean	DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS = false;
	
	//Comma separated two-letter codes of the languages that don't use the graphical font
	private static final String DISABLE_RENDER_TEXT = "ru,tr,nl,pl";
	
	public static boolean USE_GRAPHICAL_FONT =  !DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS;
	private static boolean readingDone = false;
	private static String [] langCode = null;
	
	private boolean mInitialized, mSoftKeysInitialized, mLoading;
	private FlowProcessor mCurrentFlowProcessor, mNextFlowProcessor;
	private int mLoadingCounter, mMaxLoadingCount;
	private FlowProcessor mGameFlowProcessor;
	private ImageFont mTextImageFont, mTextImageWhiteFont, mSelectionImageFont, mTitleBarImageFont;
	private Image mPreviewImage, mLetterBoxImage;
	
	boolean loadingCompletedOnce = false;
	
	private static void checkSelectedLang()
	{
		// The list is parsed once into two-letter codes. Each code takes 3 characters with its
		// comma, so "ru,tr,nl,pl" (11 chars) gives (11+1)/3 = 4 entries.
		if (readingDone == false && DISABLE_RENDER_TEXT != null)
		{
			langCode = new String[(DISABLE_RENDER_TEXT.length() + 1)/3];
			int pos = 0, index=0;
			while (pos < DISABLE_RENDER_TEXT.length())
			{
				langCode[index] = DISABLE_RENDER_TEXT.substring(pos,pos+2);
				pos += 3;
				index++;
			}
			readingDone = true;
		}

		// A match turns graphical fonts off; reaching the last entry without a match turns them
		// on.
		for (int i=0;i<langCode.length;i++)
		{
			if (langCode[i].equals(Toolkit.getSelectedLanguageCode()))
			{
				USE_GRAPHICAL_FONT = false;
				break;
			}
			else if (i == langCode.length-1)
				USE_GRAPHICAL_FONT = true;
		}
	}

	private void drawLoadingScreen(Graphics g, int percentage){
		g.setColor(0xffffff);
		g.fillRect(0,0,Toolkit.getScreenWidth(),Toolkit.getScreenHeight());

		// Bar size scales from a 176x208 reference screen. For example, 240x320 gives a 120x12
		// bar, centred because subtraction binds before the shift.
		int loadingWidth = 88*Toolkit.getScreenWidth()/176;
		int loadingHeight = 8*Toolkit.getScreenHeight()/208;
		if (loadingHeight < 5)
		    loadingHeight = 5;
		int loadingX = Toolkit.getScreenWidth()-loadingWidth>>1;
		int loadingY = Toolkit.getScreenHeight()-loadingHeight>>1;

		// The fill leaves a 2px margin inside the outline on each side. At 50% on a 120-wide bar,
		// p = 116*50/100 = 58.
		int p = (loadingWidth-4)*percentage/100;
		g.setColor(0x0);
		g.drawRect(loadingX, loadingY, loadingWidth-1, loadingHeight-1);
		g.fillRect(loadingX+2, loadingY+2, p, loadingHeight-4);
	}

	private void initialize(){
		// The first call only arms loading; each later call runs one step, so the loading bar can
		// redraw between steps. Fonts (step 1) must exist before `Game` is built in step 3.
		if (!mLoading){
			mMaxLoadingCount = 6;
			mLoadingCounter = 0;
			mLoading = true;
		}
		else{
			if (mLoadingCounter < mMaxLoadingCount){
				switch (mLoadingCounter){
					case 0: initializeGraphics(); break;
					case 1: initializeFonts(); break;
					case 2: initializeScrollArrows(); break;
					case 3: mGameFlowProcessor = new FlowProcessor(65536, new Game(this, mTitleBarImageFont, mTextImageFont, mTextImageWhiteFont, mSelectionImageFont)); break;
					case 4: initializeSoftkeys(); break;
					case 5: for (int i=0; i<DavinciUtilities.getAdditionalLoadingCount(); i++) DavinciUtilities.loadNext(); break;
					//Case 6 is considered extra, for initialization after all the actual loading is done
				}
				mLoadingCounter++;
			}
			else{
				// Runs on the call after step 5. `logicUpdate` adopts the game processor on its
				// next pass.
				mInitialized = true;
				mLoading = false;
				mNextFlowProcessor = mGameFlowProcessor;

				resetTimer();
			}
		}
		
		
		
	}

	private void initializeFonts() {
		try
		{
			Font textFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_LARGE);
			Font textFontWhite = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_LARGE);
			Font selectionFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD, Font.SIZE_SMALL);
			Font titlebarFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_LARGE);
			
			// Without graphical fonts, the images and streams are null and each `ImageFont` falls
			// back to the system font and colours given here.
			Image textImage = USE_GRAPHICAL_FONT ? Toolkit.getImage(131080) : null;
			Image textImageWhite = USE_GRAPHICAL_FONT ? Toolkit.getImage(131082) : null;
			Image selectionImage = USE_GRAPHICAL_FONT ? Toolkit.getImage(131078) : null;
			Image titlebarImage = USE_GRAPHICAL_FONT ? Toolkit.getImage(131076) : null;
			
			mTextImageFont = new ImageFont(textImage,USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(131081) : null,
							textFont,
							0x000000,
							-1);

			//Font that is completely white
			mTextImageWhiteFont = new ImageFont(textImageWhite,USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(196608) : null,
							textFontWhite,
							0xffffff,
							-1);


			mSelectionImageFont = new ImageFont(selectionImage,USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(131079) : null,
							selectionFont,
							0xffffff,
							0x000000);

			mTitleBarImageFont = new ImageFont(titlebarImage,USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(131077) : null,
							titlebarFont,
							0xffff00,
							0x000000);

			
			// Menus and soft keys hold these font objects, so rebuilding fonts must re-register
			// them here. An IOException skips any later assignments.
			MenuObject.setDefaultImageFonts(mTitleBarImageFont, mTextImageWhiteFont, mSelectionImageFont);
			Toolkit.setSoftkeyImageFont(mSelectionImageFont);
		}
		catch (IOException e){}
	}

	private void initializeGraphics(){
		DavinciUtilities.initialize();
		//Init the loading background
		Game.mMenuLoadingBackground = new SpriteObject(DavinciUtilities.loadAnimation(458799), false);

		//Init the sin table
		Utils.initSinTable();
	}

	private void initializeScrollArrows(){
		Animation [] upScrollArrows = DavinciUtilities.loadAnimations(new int[]{393238, 393240, 393239});
		Animation [] downScrollArrows = DavinciUtilities.loadAnimations(new int[]{393241, 393243, 393242});
		MenuObject.setScrollArrowsDvc(new SpriteObject(upScrollArrows, true), new SpriteObject(downScrollArrows, true));

		//Horizontal arrows
		Animation [] leftScrollArrows = DavinciUtilities.loadAnimations(new int[]{393244, 393245});
		Animation [] rightScrollArrows = DavinciUtilities.loadAnimations(new int[]{393246, 393247});
		MenuObject.setHorizontalScrollArrows(new SpriteObject(leftScrollArrows, true), new SpriteObject(rightScrollArrows, true));
	}

	private void initializeSoftkeys(){
		if (!mSoftKeysInitialized){
			int offset = 0;
			// Layout: a count byte, then per soft key a key byte, a 4-byte label id, a 4-byte
			// image id and a top-left byte, 10 bytes each.
			byte [] data = Toolkit.getResourceBytes(3407877);
			int count = data[offset++];
			while (count>0){
				//Read the key
				int key = data[offset++];

				//Read the label
				int label = FlowProcessor.loadResourceID(data,offset);
				offset += 4;

				//Is there an image id?
				int image = FlowProcessor.loadResourceID(data,offset);
				offset += 4;

				//Is it tied to the top left?
				byte topLeft = data[offset++];

				//Work out the image
				Image softkeyImage = null;
				// An image id of -1 means a text-only soft key. Otherwise the image is looked up
				// in the Davinci cache first, then through `Toolkit`.
				if (image != -1){
					softkeyImage = DavinciUtilities.getImage(image);
					if (softkeyImage == null)
						softkeyImage = Toolkit.getImage(image);
				}

				//Create the soft key
				Toolkit.createSoftKey(key, label, softkeyImage, topLeft);

				//Decrement the count
				count--;
			}
			mSoftKeysInitialized = true;
		}
	}

	public void appEventOccurred(int type){
		// Events during loading, or before any processor is active, are dropped. Only types 1
		// (pause) and 5 are forwarded.
		if (!mLoading && mCurrentFlowProcessor != null){
			if (type == 1)
				mCurrentFlowProcessor.pause();
			else if (type == 5)
				mCurrentFlowProcessor.licenseManagerActivated();
		}
	}

	public void doDraw(Graphics g){
		// Init steps fill 0–50%; for example, counter 3 of 6 gives 25.
		if (mLoading)
			drawLoadingScreen(g, (mLoadingCounter * 50) / mMaxLoadingCount);
		else if (mCurrentFlowProcessor != null){
			if (mInitialFlowLoadingPercentage != -1){
				// The flow processor's own loading fills the second half; for example, 40% reports
				// as 70.
				drawLoadingScreen(g, 50 + mInitialFlowLoadingPercentage / 2);
			}
			else
				mCurrentFlowProcessor.doDraw(g);
		}
	}

	public void drawLetterBox(Graphics g, int color, int alpha, int screenHeight){}

	/**
	 * Holds -1 once the flow processor's initial load is done, after which polling stops and
	 * normal drawing resumes.
	 */
	private int mInitialFlowLoadingPercentage;

	/**
	 * The table and offset are ignored, and the score is shown as a plain decimal.
	 */
	public String getFormattedScore(int table, int offset, int score){
		return "" + score;
	}

	public String[][] getHighscoreTables(){
		return new String[][] { { Toolkit.getText(52)}};
	}

	public void keyEventOccurred(int type, int data1){
		// Arguments are forwarded in swapped order: data first, then type.
		if (!mLoading && mCurrentFlowProcessor != null)
			mCurrentFlowProcessor.keyEventOccurred(data1, type);
	}

	public void logicUpdate(int deltaFrameTimeMS){
		
		// While width exceeds height, no logic runs at all, including loading.
		if (Toolkit.getScreenWidth() > Toolkit.getScreenHeight()){ //Prevent landscape mode
		}
		else{ //Normal operation
			if (!mInitialized)
				initialize();
			else{
				//Check to make sure we haven't switched flow processors
				if (mNextFlowProcessor != mCurrentFlowProcessor){
					mCurrentFlowProcessor = mNextFlowProcessor;
				}

				if (mCurrentFlowProcessor != null){
					//Update the flow processor
					mCurrentFlowProcessor.logicUpdate(deltaFrameTimeMS);

					//Take the initial loading percentage (if this is already finished this will read -1)
					if (mInitialFlowLoadingPercentage != -1)
						mInitialFlowLoadingPercentage = mCurrentFlowProcessor.getLoadingPercentage();
				}
			}
		}
	}

	public void pointerEventOccurred(int type, int x, int y){
		if (!mLoading && mCurrentFlowProcessor != null)
			mCurrentFlowProcessor.pointerEventOccurred(x, y, type);
	}

	/**
	 * `languageChanged` is called while the previous language is still selected in `Toolkit`.
	 */
	public void setLanguage(int offset){
		//If we're already loaded, we may need to reload some language parts
		if (mInitialized)
			mGameFlowProcessor.languageChanged();

		//Now remember the new language
		Toolkit.setSelectedLanguage(offset);
		
		if (DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS)
		{
			boolean tmpUseGraphicalFont = USE_GRAPHICAL_FONT;
			checkSelectedLang();
			// Fonts are rebuilt only when the graphical/system choice actually flips.
			if (tmpUseGraphicalFont != USE_GRAPHICAL_FONT)
				initializeFonts();
		}
		// Clearing the guard forces soft key labels to be rebuilt in the new language.
		mSoftKeysInitialized = false;
		initializeSoftkeys();
	}

	public void switchFlowProcessor(int offset){
		// The offset is ignored; the game processor is the only target.
		mNextFlowProcessor = mGameFlowProcessor;
	}

}
