package com.talriro.androiddynamite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FlowProcessor
{
	// Debugs
	private static final boolean DEBUG_FLOW					= false;

	
	
	// Loading definitions
	public static final int NO_LOADING						= -1;

	// Private definitions
	private static final int FADE_DURATION					= 250;
	private static final int FADE_TILE_SIZE					= 32;
	private static final int NO_STATE_CHANGE				= -1;

	
	
	// Fade parameters
	public static int smFadeFxColor							= 0;
	public static int smFadeFxAlpha							= 0;

	
	
	// Internal data members
	
	// Flow data
	private FlowHandler mFlowHandler			= null;
	private byte[] mFlowBinary					= null;
	private int mWildEventCount					= 0;
	private short[] mEventTargets				= null;
	private byte[] mStateGroups					= null;
	private short[] mStateOffsets				= null;
	private boolean[] mStateGroupInMemory		= null;
	private int mMenuScreenCount				= 0;
	private int mGameScreenStartIndex			= 0;
	private int mGameScreenCount				= 0;
	private int mBranchStartIndex				= 0;
	private int mBranchCount					= 0;
	private short[] mStateHistory				= null;
	private int mStateHistoryPointer			= 0;

	// Current state handling
	private int mCurrentState					= NO_STATE_CHANGE;
	private MenuObject mCurrentMenu				= null;
	private short[] mCurrentGameScreen			= null;
	private short[] mCurrentBranch				= null;
	
	// State changes
	private boolean mGoingForward				= false;
	private int mNextState						= NO_STATE_CHANGE;
	private MenuObject[] mLoadedMenus			= null;
	private short[][] mMenuSoftkeyEvents		= null;
	private short[][] mLoadedGameScreens		= null;
	private short[][] mLoadedBranches			= null;
	private boolean mStoreStateToHistory		= false;
	private byte[] mMenuSelectedItems			= null;
	
	// State loading
	private boolean mLoading					= false;
	private int mMaxLoadingCount				= 0;
	private short[] mMenusToLoad				= null;
	private int mStateGroupLoadingCount			= 0;
	private int mStateLoadingCount				= 0;
	private int mLoadingCounter					= 0;
	private boolean mDavinciLoading				= false;
	private int mDavinciLoadingPercentage		= 0;

	// Fade handling
	private int mFadeOutTimer					= -1;
	private int mFadeInTimer					= 0;

	// Fade fx
	private static int[] mFadeGraphics			= null;

	
	
	// Fade overriding
	private boolean mStartFadeIn				= false;

	
	
	// Constructor method
	public FlowProcessor(int binaryResourceID, FlowHandler flowHandler)
	{
		// Initialize the flow
		initializeFlow(binaryResourceID, flowHandler);
		
		
		
		// Initialize fade
		initializeFadeGraphics();
	}

	
	
	// Private methods
	private void activateGameScreen(int state)
	{
		// Check if the state is not in the cache
		if (mLoadedGameScreens[state - mGameScreenStartIndex] == null)
		{
			// Load the game screen
			loadGameScreen(state);
		}

		
		
		// Set the current array of game screen events
		mCurrentGameScreen = mLoadedGameScreens[state - mGameScreenStartIndex];

		
		
		// Check if we should store the state in the history
		mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(state);
	}

	private void activateMenuScreen(int state)
	{
		// Set the current menu
		mCurrentMenu = mLoadedMenus[state];
		
		
		
		// Set the keyboard focus
		if (mGoingForward)
		{
			// Moving forward always focuses the first item. Going back restores the item saved
			// when the state was left.
			mCurrentMenu.setSelectedItem(0);
		}
		else
		{
			// mCurrentState already equals state here, since changeState sets it before
			// activateState. The stored byte is masked with 0xFF so selections 128-255 read back
			// unsigned.
			mCurrentMenu.setSelectedItem(mMenuSelectedItems[mCurrentState] & 0xFF);
		}
		
		
		
		// Notify the flow handler before the menu is shown
		mFlowHandler.processMenu(state, mCurrentMenu, 2);

		
		
		// Show the current menu
		mCurrentMenu.setVisible();


		
		// Notify the flow handler after the menu is shown
		mFlowHandler.processMenu(state, mCurrentMenu, 3);
	
	
		
		// Check if we should store the state in the history
		mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(state);
	}
	
	
	
	private void activateBranch(int state)
	{
		// Check if the state is not in the cache
		if (mLoadedBranches[state - mBranchStartIndex] == null)
		{
			// Load the branch
			loadBranch(state);
		}

		
		
		// Set the current array of branch events
		mCurrentBranch = mLoadedBranches[state - mBranchStartIndex];
		
		
		
		// Don't store branch in history
		mStoreStateToHistory = false;
	}

	private void activateState(int state)
	{
		// Check if we should start a fade fx
		if (isFadeInState(state))
		{
			mStartFadeIn = true;
		}
		
		
		// Activate the new menu if needed!
		if (state < mMenuScreenCount)
		{
			activateMenuScreen(state);
		}
		else if (state < mMenuScreenCount + mGameScreenCount)
		{
			activateGameScreen(state);
		}
		else
		{
			activateBranch(state);
		}
	}
		
	/**
	 * Runs pending state changes until none is left, but returns early while loading, so
	 * logicUpdate calls it again on later frames. A branch state sets mNextState again when
	 * activated, so a chain of branches resolves within one call.
	 */
	private void changeState()
	{
		// Make sure the previous timer is skipped, as we might be loading things for long periods of time
		DChocMIDlet.skipTimer();
		
		while (mNextState != NO_STATE_CHANGE)
		{
			// Check if we are loading
			if (!mLoading)
			{
				// Store the current group
				byte currentGroup = -1;
				if (mCurrentState != NO_STATE_CHANGE)
				{
					currentGroup = mStateGroups[mCurrentState];
				}
				
				
				
				// Get the new group
				byte newGroup = mStateGroups[mNextState];
				
				
				
				// Check if there is an old state active
				if (mCurrentState != NO_STATE_CHANGE)
				{
					// Deactivate the old state
					
					// Check whether old group is valid and belongs to a group
					if (currentGroup != -1)
					{
						// Check if the next state's group is different and is not a child of the current state's group
						if (currentGroup != newGroup && !mFlowHandler.isChildGroup(currentGroup, newGroup))
						{
							// Unload all older group and menus
							for (int i = mStateGroupInMemory.length; --i >= 0;)
							{
								// Leaving for a group that is neither the same nor a child of the
								// current group releases every other loaded group and the menus in
								// it. The new group is kept if already loaded.
								if (mStateGroupInMemory[i] && i != newGroup)
								{
									// Unload the group
									mFlowHandler.unloadStateGroup(i, newGroup);
									
									
									
									// Remove old menus in the group
									for (int j = mStateGroups.length; --j >= 0;)
									{
										if (mStateGroups[j] == i && isMenuState(j))
										{
											if (mLoadedMenus[j] != null)
											{
											}
											removeFromMenuCache(j);
										}
									}
									
									
									
									// Mark that the group is no longer in the memory
									mStateGroupInMemory[i] = false;
								}
							}
						}
					}
					else if (isMenuState(mCurrentState))
					{
						if (mLoadedMenus[mCurrentState] != null)
						{
						}
						
						// Remove the menu from the cache
						removeFromMenuCache(mCurrentState);
					}
					
					
					
					// Unload old state
					
					// Notify the flow handler that state is being unloaded
					mFlowHandler.unloadState(mCurrentState, mNextState);
					
					
					
					// Deactivate the older state
					deactivateState();
				}

				
				
				// Load the new group
				mStateGroupLoadingCount = 0;
				if (newGroup != -1 && newGroup != currentGroup)
				{
					// Group load work is counted only when the new group is not a child of the old
					// one, but its missing menus are queued either way.
					if (!mFlowHandler.isChildGroup(newGroup, currentGroup))
					{
						mStateGroupLoadingCount = mFlowHandler.getStateGroupLoadingCount(newGroup);
					}
					
					
					
					// Get the required events to load
					int menuCount = 0;
					for (int i = 0; i < mStateGroups.length; ++i)
					{
						if (mStateGroups[i] == newGroup &&
							isMenuState(i) &&
							mLoadedMenus[i] == null)
						{
							++menuCount;
						}
					}
					mMenusToLoad = new short[menuCount];
					int index = 0;
					for (int i = 0; i < mStateGroups.length; ++i)
					{
						if (mStateGroups[i] == newGroup &&
							isMenuState(i) &&
							mLoadedMenus[i] == null)
						{
							mMenusToLoad[index++] = (short)i;
						}
					}
				}
				else
				{
					// Get the required event to load
					if (isMenuState(mNextState) && mLoadedMenus[mNextState] == null)
					{
						mMenusToLoad = new short[1];
						mMenusToLoad[0] = (short)mNextState;
					}
					else
					{
						mMenusToLoad = new short[0];
					}
				}
				
				
				
				// Get loading logic state count
				mStateLoadingCount = mFlowHandler.getStateLoadingCount(mNextState);
				
				
				
				// Get the loading count
				mMaxLoadingCount = mStateGroupLoadingCount + mStateLoadingCount + mMenusToLoad.length;
				
				
				
				// Get the Davinci loading percentage
				mDavinciLoadingPercentage = mFlowHandler.getDavinciLoadingPercentage(mNextState);
				
				
				
				// Check we have any loading to do
				if (mMaxLoadingCount > 0)
				{
					// Notify the flow handler that a state is being loaded
					mFlowHandler.setLoading(mNextState, true);
	
					// Setup loading parameters
					mLoadingCounter = 0;
					mLoading = true;
					mDavinciLoading = false;
					
					
					
					// Remove all softkeys
					Toolkit.removeAllSoftKeys();
					
					
					
					// Return as we need to keep on loading until everything is loaded
					return;
				}
			}
			else
			{
				// Do some loading
				if (mLoadingCounter < mMaxLoadingCount)
				{
					// Each call loads for a slice of about 50 ms. Because this is a do-while, at
					// least one item is loaded per call, even if that item alone takes longer than
					// the slice.
					int timeOut = 50;
					int drawTime;
					long time1;

					
					time1 = System.currentTimeMillis();
					do
					{
						// Check loading stage
						if (mDavinciLoading)
						{
							// Load Davinci textures etc. here...
							DavinciUtilities.loadNext();
						}
						else if (mLoadingCounter < mStateGroupLoadingCount)
						{
							byte newGroup = mStateGroups[mNextState];
							
							
							
							// Load state group
							mFlowHandler.loadStateGroup(newGroup, mLoadingCounter);
						}
						else if (mLoadingCounter - mStateGroupLoadingCount < mStateLoadingCount)
						{
							// Load state
							mFlowHandler.loadState(mNextState, mLoadingCounter - mStateGroupLoadingCount);
						}
						else
						{
							// The loading counter runs through group items, then state items, then
							// menus. With 2 group items, 3 state items and 4 menus, counters 0-1
							// load the group, 2-4 load the state, and 5-8 load mMenusToLoad[0..3].
							int index = mLoadingCounter - mStateGroupLoadingCount - mStateLoadingCount;
							
							
							
							loadMenu(mMenusToLoad[index]);
						}
						
						
						
						// Update
						mLoadingCounter++;

						// See if we've exceeded our time slot. 
						drawTime = (int)(System.currentTimeMillis() - time1);
					}
					while (mLoadingCounter < mMaxLoadingCount && drawTime < timeOut);
	
					
					
					// Return immediately as we're still busy loading
					return;
				}
				else
				{
					// Null the current loading state
					if (!mDavinciLoading)
					{
						// Start Davinci texture loading
						mMaxLoadingCount = DavinciUtilities.getAdditionalLoadingCount();
						// The Davinci pass reuses mLoadingCounter and mMaxLoadingCount. It runs
						// only once per change, because mDavinciLoading stays true until mLoading
						// is cleared.
						if (mMaxLoadingCount > 0)
						{
							// Reset loading variables
							mLoadingCounter = 0;
							mDavinciLoading = true;
							
							
							
							// Return immediately as we need to load additional Davinci textures/animations
							return;
						}
					}
					
					
					
					// Check if we need to mark the group as loaded
					byte newGroup = mStateGroups[mNextState];
					if (newGroup != -1)
					{
						mStateGroupInMemory[newGroup] = true;
					}
					
					
					
					// Mark the new state as loaded
					mFlowHandler.setLoading(mNextState, false);

					// Finished with the loading
					mLoading = false;
				}
			}

			
			
			// Set the new state and null next state
			int oldState = mCurrentState;
			mCurrentState = mNextState;
			mNextState = NO_STATE_CHANGE;

			
			
			// Check history
			if (mStateHistoryPointer > 0)
			{
				// If the state just entered is already in the history, the history is cut back to
				// that entry. This drops it and everything pushed after it, so revisiting a state
				// never stacks duplicates.
				for (int i = mStateHistoryPointer; --i >= 0;)
				{
					if (mStateHistory[i] == mCurrentState)
					{
						mStateHistoryPointer = i;
						break;
					}
				}
			}

			
			
			// Activate the new state
			activateState(mCurrentState);

			
			
			// Notify the flow handler that we have changed state
			mFlowHandler.switchState(oldState, mCurrentState, mCurrentMenu);

			
			
			// Check if the new current event is a branch
			if (mCurrentBranch != null)
			{
				// Process the branch event
				processBranch(mCurrentState);
			}
		}
	}
	
	private void deactivateState()
	{
		// Clear the menu stack
		mCurrentMenu = null;
		mCurrentGameScreen = null;
		mCurrentBranch = null;
		
	
		
		// Remove all softkeys
		Toolkit.removeAllSoftKeys();
	}
	
	
	
	/**
	 * The same three states fade in on entry and fade out on exit.
	 */
	private boolean isFadeInState(int state)
	{
		return (state == 30 || state == 23 || state == 38);
	}
	
	private boolean isFadeOutState(int state)
	{
		return (state == 30 || state == 23 || state == 38);
	}
	
	private boolean isGameState(int state)
	{
		return (state >= mGameScreenStartIndex && state < mGameScreenStartIndex + mGameScreenCount);
	}
	
	private boolean isMenuState(int state)
	{
		return (state < mMenuScreenCount);
	}
		

	
	/**
	 * Layout: two event bytes. processBranch uses the first when the condition holds and the
	 * second otherwise.
	 */
	private void loadBranch(int eventID)
	{
		byte[] buffer = mFlowBinary;

		
		
		// Position on relevant data
		int pos = mStateOffsets[mMenuScreenCount + mGameScreenCount + (eventID - mBranchStartIndex)];
		
		
		
		// Read branch events
		short[] branchEvents =
		{
			loadEvent(buffer[pos]),
			loadEvent(buffer[pos + 1]),
		};
		
		
		
		// Add branch to cache
		mLoadedBranches[eventID - mBranchStartIndex] = branchEvents;
	}

	/**
	 * Turns a stored event byte into 0..254, mapping 0xFF to -1.
	 */
	private static short loadEvent(byte eventID)
	{
		short value = (short)(eventID & 0xFF);
		
		
		// 0xFF means no event
		if (value == 0xFF)
		{
			value = -1;
		}
		
		
		return value;
	}

	/**
	 * Layout: one count byte followed by that many event bytes. Entry 0 is the event re-dispatched
	 * for -2.
	 */
	private void loadGameScreen(int state)
	{
		byte[] buffer = mFlowBinary;
		
		

		// Position on relevant data
		int pos = mStateOffsets[mMenuScreenCount + (state - mGameScreenStartIndex)];
		

		
		// Get the size of the event table
		int size = buffer[pos++] & 0xFF;
		short[] eventTable = new short[size];
		for (int i = 0; i < size; ++i)
		{
			eventTable[i] = loadEvent(buffer[pos++]);
		}
		

		
		// Add events to cache
		mLoadedGameScreens[state - mGameScreenStartIndex] = eventTable;
	}

	/**
	 * Each entry is a 4-byte resource id followed by a 1-byte type, so count 3 advances pos by 15.
	 * If any entry has type 2 or 3, the whole set becomes one SpriteObject and imageArray[0] stays
	 * null. If every id is -1, both outputs stay null.
	 */
	private static int loadImagesOrAnimations(byte[] buffer, int pos, int count, Image[][] imageArray, SpriteObject[] animation)
	{
		// Clear the out parameters
		imageArray[0] = null;
		animation[0] = null;
		
		
		// Read images
		int[] imageOrAnimationIDs = new int[count];
		byte[] imageOrAnimationTypes = new byte[count];
		boolean hasImage = false;
		boolean hasAnimation = false;

		for (int i = 0; i < count; ++i)
		{
			imageOrAnimationIDs[i] = loadResourceID(buffer, pos);
			pos += 4;
			
			
			
			// A single id other than -1 is enough to trigger loading for the whole set.
			if (hasImage || imageOrAnimationIDs[i] != -1)
			{
				hasImage = true;
			}
			
			
			
			imageOrAnimationTypes[i] = buffer[pos++];
			if (hasAnimation || imageOrAnimationTypes[i] == 2 || imageOrAnimationTypes[i] == 3)
			{
				hasAnimation = true;
			}
		}
		

		
		// Load the images/davinci animations if needed
		if (hasImage)
		{
			if (hasAnimation)
			{
				// Load the Davinci animations
				animation[0] = new SpriteObject(DavinciUtilities.loadAnimations(imageOrAnimationIDs), true);
			}
			else
			{
				// Load the images
				imageArray[0] = new Image[count];
				for (int i = 0; i < count; ++i)
				{
					Image image = null;
					
					
					
					if (imageOrAnimationTypes[i] == 0)
					{
						image = Toolkit.getImage(imageOrAnimationIDs[i]);
					}
					else if (imageOrAnimationTypes[i] == 1)
					{
						image = DavinciUtilities.getImage(imageOrAnimationIDs[i]);
					}
					

					
					// Save image
					imageArray[0][i] = image;
				}
			}
		}
		
	
		
		// Position just past the entries, whether or not anything was loaded.
		return pos;
	}
	
	private void loadMenu(int state)
	{
		// A menu the handler does not need is never cached, so its mLoadedMenus slot stays null.
		if (mFlowHandler.isMenuNeeded(state))
		{
			byte[] buffer = mFlowBinary;
			
			

			// Position on relevant data
			int pos = mStateOffsets[state];
			
			
			
			// Read header
			byte itemCount = buffer[pos++];
			// Collected as flat pairs of softkey type and event id, which logicUpdate walks two at
			// a time.
			Vector softKeyEvents = new Vector();
			Image[][] images = new Image[1][];
			SpriteObject[] animation = new SpriteObject[1];
			
			
			
			// The menu
			MenuObject menu = null;

		
			
			// Read menu data
			byte itemIndex = buffer[pos++];
			byte columnCount = buffer[pos++];
			menu = new MenuObject();
			mFlowHandler.processMenu(state, menu, 0);
			mFlowHandler.menuSetScreen(state, menu, itemIndex, itemCount, columnCount);
			
			
			
			// Read menu style
			byte style = buffer[pos++];
			mFlowHandler.menuSetStyle(state, menu, style);
			
			
			
			// Read title bar
			int titleStringID = loadResourceID(buffer, pos);
			String titleString = mFlowHandler.processText(state, titleStringID, -1);
			pos += 4;
			
			
			
			pos = loadImagesOrAnimations(buffer, pos, 1, images, animation);
			Image titleImage = (images[0] == null ? null : images[0][0]);
			SpriteObject titleAnimation = animation[0];
			
			
			
			byte titleBarPosition = buffer[pos++];
			if ((titleString != null && titleString.length() != 0) || titleAnimation != null || titleImage != null)
			{
				if (titleAnimation != null)
				{
					mFlowHandler.menuSetTitleBarDvc(state, menu, titleString, titleAnimation, titleBarPosition);
				}
				else
				{
					mFlowHandler.menuSetTitleBar(state, menu, titleString, titleImage, titleBarPosition);
				}
			}
			
	
			
			// Read softkeys
			byte softKeyType = buffer[pos++];
			// The header reads item count, a starting item index, column count, style, title id,
			// one title image entry, title bar position, and two softkey type/event pairs,
			// followed by the items.
			short eventID = (short)(buffer[pos++] & 0xFF);
			if (eventID != 0xFF ) // 0xFF = no event
			{
				softKeyEvents.addElement(new Integer(softKeyType));
				softKeyEvents.addElement(new Integer(eventID));
			}
			mFlowHandler.menuSetSoftkey(state, menu, softKeyType, 0);

			softKeyType = buffer[pos++];
			eventID = (short)(buffer[pos++] & 0xFF);
			if (eventID != 0xFF) // 0xFF = no event
			{
				softKeyEvents.addElement(new Integer(softKeyType));
				softKeyEvents.addElement(new Integer(eventID));
			}
			mFlowHandler.menuSetSoftkey(state, menu, softKeyType, 1);
			

			
			// Read menu items
			for (itemIndex = 0; itemIndex < itemCount; ++itemIndex)
			{
				// Read the item type
				byte itemType = buffer[pos++];
	
				
				
				// Read item data
				switch (itemType)
				{
					case 0: // Normal item
					{
						// Read data
						int textStringID = loadResourceID(buffer, pos);
						pos += 4;
						String textString = mFlowHandler.processText(state, textStringID, itemIndex);
						
						
						
						pos = loadImagesOrAnimations(buffer, pos, 3, images, animation);
						Image[] textImages = images[0];
						SpriteObject textAnimation = animation[0];
			
						
						
						eventID = loadEvent(buffer[pos++]);
						
						
						
						mFlowHandler.menuSetItem(state, menu, itemIndex, itemType, textString, textAnimation, textImages, eventID);
						break;
					}
					
					case 1: // Switch item
					{
						// Read data
						int textStringID = loadResourceID(buffer, pos);
						pos += 4;
						String textString = mFlowHandler.processText(state, textStringID, itemIndex);
						
						
						
						pos = loadImagesOrAnimations(buffer, pos, 4, images, animation);
						Image[] textImages = images[0];
						SpriteObject textAnimation = animation[0];
			
						
						
						int count = buffer[pos++];
						String[] optionStrings = new String[count];
						for (int i = 0; i < count; ++i)
						{
							int optionStringID = loadResourceID(buffer, pos);
							pos += 4;
							optionStrings[i] = mFlowHandler.processText(state, optionStringID, itemIndex);
						}

						
						
						pos = loadImagesOrAnimations(buffer, pos, count, images, animation);
						Image[] optionImages = images[0];
						SpriteObject optionAnimation = animation[0];
						
						
						
						eventID = loadEvent(buffer[pos++]);
						
						
						
						mFlowHandler.menuSetSwitchItem(state, menu, itemIndex, textString, textAnimation, textImages, optionStrings, optionAnimation, optionImages, eventID);
						break;
					}
					
					case 2: // Custom item
					{
						int index = 4;
						// Custom items skip a 4-byte field, 4 image entries (20 bytes) and 3
						// trailing bytes. Nothing is passed to the handler, so the item slot is
						// left unset.
						pos = loadImagesOrAnimations(buffer, pos + index, 4, images, animation) + 3;
						break;
					}
					
					case 3: // Data General item
					{
						int index = 9;
						// Data items skip 9 bytes, 3 image entries (15 bytes) and 2 trailing
						// bytes, again without notifying the handler.
						pos = loadImagesOrAnimations(buffer, pos + index, 3, images, animation) + 2;
						break;
					}

					case 4: // Title item
					{
						// Read data
						int textStringID = loadResourceID(buffer, pos);
						pos += 4;
						String textString = mFlowHandler.processText(state, textStringID, itemIndex);
						
						
						
						pos = loadImagesOrAnimations(buffer, pos, 1, images, animation);
						Image[] textImages = images[0];
						SpriteObject textAnimation = animation[0];
			
						
						
						// Title items are passed on with item type 1 and event -1, so selecting
						// them triggers no event.
						mFlowHandler.menuSetItem(state, menu, itemIndex, 1, textString, textAnimation, textImages, -1);
						break;
					}
					
					default:
					{
						break;
					}
				}			
			}

		
			
			// Notify the flow handler that the menu has been loaded
			mFlowHandler.processMenu(state, menu, 1);
			
			
			
			// Check for screen size
			mFlowHandler.menuSetSize(state, menu);
			
			
			
			menu.setSelectedItem(0);
			
			
			
			// Add menu to cache
			mLoadedMenus[state] = menu;

			
			
			// Add the softkeys to the cache
			if (softKeyEvents.size() > 0)
			{
				short[] softkeyArray = new short[softKeyEvents.size()];
				for (int i = 0; i < softKeyEvents.size(); ++i)
				{
					softkeyArray[i] = (short)((Integer)softKeyEvents.elementAt(i)).intValue();
				}
				mMenuSoftkeyEvents[state] = softkeyArray;
			}
		}
	}

	public static int loadResourceID(byte[] buffer, int pos)
	{
		// Reads a 32-bit big-endian int. The first byte is left unmasked because its sign bits are
		// shifted out past bit 31. For example, bytes FF FF FF FF give -1, which
		// loadImagesOrAnimations treats as no resource.
		return (((buffer[pos++] << 24)) | ((buffer[pos++] & 0xFF) << 16) | ((buffer[pos++] & 0xFF) << 8) | (buffer[pos++] & 0xFF));
	}
	
	private void processBranch(int state)
	{
		if (mFlowHandler.evaluateBranchCondition(state))
		{
			processEvent(mCurrentBranch[0]);
		}
		else
		{
			processEvent(mCurrentBranch[1]);
		}
	}

	/**
	 * Event ids: -1 means no event, -2 re-dispatches the game screen's first event, -3 goes back,
	 * and 0 or more index mEventTargets. A target of -1 changes no state, but the handler is still
	 * told the event occurred.
	 */
	private void processEvent(int eventID)
	{
		// Get the last state
		short lastState = -1;
		if (mStateHistoryPointer > 0)
		{
			lastState = mStateHistory[mStateHistoryPointer - 1];
		}

		
		
		// Process event
		if (eventID != -1)
		{
			if (eventID == -2)
			{
				// Validate
				if (mCurrentGameScreen != null && mCurrentGameScreen.length > 0)
				{
					// Process onEnterFrame() event
					processEvent(mCurrentGameScreen[0]);
				}
			}
			else if (eventID == -3)
			{
				// Process onBack() event
				mGoingForward = false;
				mNextState = lastState;
				// With an empty history lastState is -1, which equals NO_STATE_CHANGE, so a back
				// event then requests no state change.
				if (mStateHistoryPointer > 0)
				{
					--mStateHistoryPointer;
				}
			}
			else if (eventID >= 0)
			{
				// Set the next state
				int newState = mEventTargets[eventID];
				if (newState != -1)
				{
					// Set that we're going forward
					mGoingForward = true;
					
					
					
					// Set the new state
					mNextState = newState;
					
					
					
					// Store the current menu item
					if (isMenuState(mCurrentState))
					{
						// Stored as a byte and read back with & 0xFF, so selection indices 0..255
						// round-trip.
						mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
					}
					
					
					
					// Check if new state is the same as last
					if (lastState == newState)
					{
						// Step back on last action
						mGoingForward = false;
						// Going to the state on top of the history counts as a back step: the
						// entry is popped instead of the current state being pushed.
						--mStateHistoryPointer;
					}
					else
					{
						// Store previous state to history
						if (mStoreStateToHistory)
						{
							// Only states whose handler approved history storage at activation are
							// pushed. Branches are never pushed.
							mStateHistory[mStateHistoryPointer++] = (short)mCurrentState;
						}
					}
				}


				
				// Notify flow handler that an event has been processed
				mFlowHandler.eventOccurred(mCurrentState, eventID);
			}
		}
	}
	
	private void processSoftkeyEvent(int eventID)
	{
		if (eventID != -1)
		{
			// Check if we need to process the event
			int softkeyType = Toolkit.getSoftKeyType(eventID);
			switch (softkeyType)
			{
				case 2: // Back
					// Go back in the flow
					processEvent(-3);
					break;
			}
		}
	}
	
	private void removeFromMenuCache(int state)
	{
		if (mLoadedMenus[state] != null)
		{
			// Release the objects for the screen
			mLoadedMenus[state].releaseScreen();
			
			
			
			// Remove from the cache
			mLoadedMenus[state] = null;
		}
	}
	
	

	
	// Fade methods
	private static void initializeFadeGraphics()
	{
		// Create int array needed for the RGB image
		mFadeGraphics = new int[FADE_TILE_SIZE * FADE_TILE_SIZE];
	}
	
	public static final void setFade(int alpha, int color)
	{
		for (int i = 0; i < mFadeGraphics.length; ++i)
		{
			// Builds an ARGB pixel, so color is expected in the low 24 bits.
			mFadeGraphics[i] = alpha<<24 | color;
		}
	}
	
	public static void drawFade(Graphics g)
	{
		// The fade alpha is consumed once per frame: it is clamped to 255, drawn, then reset, so
		// callers must set it again every frame.
		if (smFadeFxAlpha > 0)
		{
			smFadeFxAlpha = Math.min(0xFF, smFadeFxAlpha);

			setFade(smFadeFxAlpha, smFadeFxColor);
			// Covers the screen with 32x32 tiles. The last row and column may extend past the
			// edge.
			for (int x = 0; x < Toolkit.getScreenWidth(); x += FADE_TILE_SIZE)
			{
				for (int y = 0; y < Toolkit.getScreenHeight(); y += FADE_TILE_SIZE)
				{
					g.drawRGB(mFadeGraphics, 0, FADE_TILE_SIZE, x, y, FADE_TILE_SIZE, FADE_TILE_SIZE, true);
				}
			}
			
			smFadeFxAlpha = 0;
		}
	}
	
	
	

	// Flow methods
	private void initializeFlow(int binaryResourceID, FlowHandler flowHandler)
	{
		int count;

		
		
		// Set the flow handler
		mFlowHandler = flowHandler;
		
		
		
		// Load the flow binary resource
		byte[] buffer = Toolkit.getResourceBytes(binaryResourceID);
		mFlowBinary = buffer;
			
		
		
		// Position to beginning of data
		int pos = 0;
		
		
		
		// State data
		int totalStateCount = 0;

		
		
		// Load flow data header
		count = buffer[pos++] & 0xFF;
		mWildEventCount = buffer[pos++] & 0xFF;
		mEventTargets = new short[count];
		for (int i = 0; i < count; ++i)
		{
			// Event targets are 16-bit big-endian state indices. The same encoding is used for
			// state offsets below.
			mEventTargets[i] = (short)(((buffer[pos++] & 0xFF) << 8) | (buffer[pos++] & 0xFF));
		}

		
		
		// Load GroupID
		mStateGroupInMemory = new boolean[buffer[pos++] & 0xFF];

		
		
		// Load state indexes
		mMenuScreenCount = buffer[pos++] & 0xFF;
		// States are numbered menus first, then game screens, then branches. With 10 menus, 3 game
		// screens and 2 branches, game screens are 10..12 and branches are 13..14. mStateGroups
		// and mStateOffsets use the same order.
		mGameScreenStartIndex = mMenuScreenCount;
		mGameScreenCount = buffer[pos++] & 0xFF;
		mBranchStartIndex = mGameScreenStartIndex + mGameScreenCount;
		mBranchCount = buffer[pos++] & 0xFF;
		
		
		
		totalStateCount = mMenuScreenCount + mGameScreenCount + mBranchCount;
		
		
		
		// Load group IDs
		mStateGroups = new byte[totalStateCount];
		for (int i = 0; i < totalStateCount; ++i)
		{
			mStateGroups[i] = buffer[pos++];
		}

		// Read state offsets
		mStateOffsets = new short[totalStateCount];
		for (int i = 0; i < totalStateCount; ++i)
		{
			mStateOffsets[i] = (short)(((buffer[pos++] & 0xFF) << 8) | (buffer[pos++] & 0xFF));
		}
			
		
		
		// Read next state
		mNextState = buffer[pos++] & 0xFF;

	
		
		// Initialize menu cache
		mLoadedMenus = new MenuObject[mMenuScreenCount];
		mMenuSoftkeyEvents = new short[mMenuScreenCount][];
		
		
		
		// Initialize game screen cache
		mLoadedGameScreens = new short[mGameScreenCount][];
		
		
		
		// Initialize branch cache
		mLoadedBranches = new short[mBranchCount][];

		
		
		// Allocate the menu selected items
		mMenuSelectedItems = new byte[mMenuScreenCount];
		
		
		
		// Load game screens and branches
		int state = mMenuScreenCount;
		for (int i = 0; i < mGameScreenCount; ++i)
		{
			// Game screens and branches are parsed once here. Menus are built lazily during state
			// changes and can be released again.
			loadGameScreen(state++);
		}
		for (int i = 0; i < mBranchCount; ++i)
		{
			loadBranch(state++);
		}
		
		
		
			
		// Initialize state array
		mStateHistory = new short[mMenuScreenCount + mBranchCount + mGameScreenCount];
		mStateHistoryPointer = 0;
		mStoreStateToHistory = false;
	}
	
	

	
	// Public methods
	public void controllerActivated()
	{
		mFlowHandler.controllerActivated();
	}

	public void doDraw(Graphics g)
	{
		// Check if we are loading
		if (mLoading)
		{
			mFlowHandler.drawLoadingScreen(g, getLoadingPercentage(), mNextState);
		}
		else
		{
			if (HeapReaderAndApplicationPauser.isPaused())
			{
			}
			
			
			
			// Render state
			mFlowHandler.doDraw(mCurrentState, g);
			
			
			
			// Render menu
			if (mCurrentMenu != null)
			{
				mFlowHandler.drawMenu(mCurrentState, g, mCurrentMenu);
			}
			
			
			
			if (mFadeOutTimer >= 0 || mFadeInTimer > 0)
			{
				// Draw fade in fx
				smFadeFxColor = 0x030303;
				if (mFadeOutTimer >= 0)
				{
					// The fade-out timer counts down from 250, so alpha rises from 0 to 255. At
					// 125 ms left, alpha is 125 * 255 / 250 = 127.
					smFadeFxAlpha = (FADE_DURATION - mFadeOutTimer) * 0xFF / FADE_DURATION;
				}
				else
				{
					// The fade-in timer counts down from 250, so alpha falls from 255 toward 0.
					smFadeFxAlpha = mFadeInTimer * 0xFF / FADE_DURATION;
				}
			}
			drawFade(g);
		}
	}
	
	public int getLoadingPercentage()
	{
		int percentage = -1;
		
		
		
		if (mLoading)
		{
			// The regular pass fills 0 to (100 - Davinci share), and the Davinci pass fills the
			// rest. With a 20% share and 5 regular items, counter 2 gives 2 * 80 / 5 = 32. In the
			// Davinci pass, 3 of 6 items gives 80 + 3 * 20 / 6 = 90. Returns -1 when not loading.
			percentage = 100 - mDavinciLoadingPercentage;
			
			
			
			if (mDavinciLoading)
			{
				percentage += (mLoadingCounter * mDavinciLoadingPercentage) / mMaxLoadingCount;
			}
			else
			{
				// mMaxLoadingCount is above 0 here, because loading is only entered with work to
				// do.
				percentage = (mLoadingCounter * percentage) / mMaxLoadingCount;
				
				
				
				// Report completion when no additional Davinci loading follows
				if (mLoadingCounter == mMaxLoadingCount && DavinciUtilities.getAdditionalLoadingCount() == 0)
				{
					percentage = 100;
				}
			}
		}
		
		
		
		return percentage;
	}
	
	public void keyEventOccurred(int key, int type)
	{
		// Input is dropped while loading and during either fade, so menus cannot act on a screen
		// in transition.
		if (!mLoading && mFadeOutTimer < 0 && mFadeInTimer <= 0)
		{
			// Pass event to the menu
			if (mCurrentMenu != null)
			{
				mCurrentMenu.keyEventOccurred(key, type);
			}

			
			
			// Pass event to the flow handler
			if (mFlowHandler != null)
			{
				mFlowHandler.keyEventOccurred(mCurrentState, key, type);
			}
		}
	}
	
	public void languageChanged()
	{
		// Clear menu cache
		clearMenuCache();
	}

	public void licenseManagerActivated()
	{
		mFlowHandler.licenseManagerActivated();
	}
	
	public void logicUpdate(int deltaTime)
	{
		if (mFadeOutTimer > 0)
		{
			mFadeOutTimer -= deltaTime;
			mFadeOutTimer = Math.max(mFadeOutTimer, 0);
		}
		else if (mFadeInTimer > 0)
		{
			mFadeInTimer -= deltaTime;
			mFadeInTimer = Math.max(mFadeInTimer, 0);
		}
		else if (mNextState != NO_STATE_CHANGE)
		{
			// A pending change in a fade-out state first runs a fade-out. Once that timer reaches
			// 0 it is no longer -1, so the change proceeds. During loading, changeState keeps
			// being called on each update.
			if (mFadeOutTimer != -1 || mLoading || !isFadeOutState(mCurrentState))
			{
				changeState();
				// Reset after every call, including calls that return mid-load. mStartFadeIn is
				// set only when a state is activated, so the fade-in starts on the update that
				// finishes activation.
				mFadeOutTimer = -1;
				if (mStartFadeIn)
				{
					mFadeInTimer = FADE_DURATION;
					mStartFadeIn = false;
				}
				else
				{
					mFadeInTimer = -1;
				}
			}
			else
			{
				mFadeOutTimer = FADE_DURATION;
			}
		}
		else
		{
			// Process logic event for contained state
			int logicEvent = mFlowHandler.logicUpdate(mCurrentState, deltaTime);
			processEvent(logicEvent);

			
			
			// Update currently active menu
			if (mCurrentMenu != null)
			{
				// Update the menu
				int[] menuAction = mCurrentMenu.logicUpdate(deltaTime);
				

		
				// Store the current menu item
				mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
				
				
				
				if (menuAction != null)
				{
					// Action kind 1 carries an item event id. Kind 0 carries a softkey id, matched
					// against this menu's cached pairs first and then handled generically.
					if (menuAction[0] == 1)
					{
						// Process menu event
						processEvent(menuAction[1]);
					}
					else if (menuAction[0] == 0)
					{

						// Check if we have any softkey events for the current menu
						boolean processedSoftkeyEvent = false;
						short[] softkeyEvents = mMenuSoftkeyEvents[mCurrentState];
						if (softkeyEvents != null)
						{
							// Every matching pair is processed, not just the first.
							for (int i = 0; i < softkeyEvents.length; )
							{
								int softkeyID = softkeyEvents[i++];
								int eventID = softkeyEvents[i++];

								if (softkeyID == menuAction[1])
								{
									processEvent(eventID);
									processedSoftkeyEvent = true;
								}
							}
						}
						
						
						
						// Process the softkey event
						if (!processedSoftkeyEvent)
						{
							processSoftkeyEvent(menuAction[1]);
						}
					}
				}
			}
		}
	}

	public void pause()
	{
		if (!mLoading)
		{
			mFlowHandler.pauseGame();
		}
	}
	
	public void pointerEventOccurred(int x, int y, int type)
	{
		if (!mLoading)
		{
			// Pass event to the menu
			if (mCurrentMenu != null)
			{
				mCurrentMenu.pointerEventOccurred(x, y, type);
			}

			
			
			// Pass event to the flow handler
			if (mFlowHandler != null)
			{
				mFlowHandler.pointerEventOccurred(mCurrentState, x, y, type);
			}
		}
	}
	
	
	
	public void screenSizeChanged()
	{
		// Clear menu cache
		clearMenuCache();		
		
		
		
		// Pass on event to the flow handler
		mFlowHandler.screenSizeChanged();
	}
	
	private void clearMenuCache()
	{
		// Process all menus
		for (int i = mMenuScreenCount; --i >= 0;)
		{
			// Remove and release the menu in the cache
			removeFromMenuCache(i);
		}
		
		
		
		// We need to load the current menu again
		if (mNextState == NO_STATE_CHANGE)
		{
			// An already pending change is kept rather than replaced by a reload of the current
			// menu.
			mNextState = mCurrentState;
		}
		// Clearing the current state makes the next changeState skip unloading and rebuild the
		// menu from scratch. mNextState must be captured from it first.
		mCurrentState = NO_STATE_CHANGE;
		mCurrentMenu = null;
		
		
		
		// Mark loading as false
		mLoading = false;
	}
}
