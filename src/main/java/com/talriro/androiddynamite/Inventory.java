/*
 * Keeps a count for each of seven item kinds and draws them in a HUD panel that slides up from the
 * bottom of the screen as a carousel centred on the selected item. showHide starts opening or
 * closing, and logicUpdate moves mTimer between -1 (closed) and SHOW_TIME (fully open) while also
 * advancing the carousel slide in mRotationTime. doDraw sizes the visible panel from mTimer and
 * lays item slots out on both sides of the selected item. updateKeys and pointerEventOccurred act
 * only when the panel is fully open, and return the index of the item used or -1.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class Inventory {
	public static final int 			NOT_CLICKED_ON_INVENTORY 	= -99;
	public static final int 			TOTAL_MAX_ITEMS 			= 4;
	public static final int 			INITIAL_MAX_ITEMS 			= 4;
	public static final int 			NUMBER_OF_OBJECTS 			= 7;
	private static final int 			SPACE_BETWEEN_ICONS 		= 5;
	private static final int 			ROTATION_ANIMTATION_TIME 	= 300;
	/**
	 * Length of the open and close slide, in the same time units passed to logicUpdate; mTimer
	 * counts from 0 up to this value.
	 */
	private static final int 			SHOW_TIME 					= 12 * 25;
	/**
	 * Static, so each new Inventory replaces the sprites that getSprite returns; the first
	 * NUMBER_OF_OBJECTS entries are plain icons and the second half are the selected-state icons
	 * at index + NUMBER_OF_OBJECTS.
	 */
	private static SpriteObject[] 		mObjectsSprite;
	private SpriteObject 				mHudPanelTop;
	private SpriteObject 				mHudPanelTile;
	private SpriteObject 				mHudPanelLeft;
	private SpriteObject 				mHudItemSlot;
	private SpriteObject 				mHudCursor;
	private SpriteObject 				mHudCursorSingle;
	/**
	 * Only increaseSize changes this, and because the initial and total limits are both 4 it stays
	 * at 4.
	 */
	private int 						mMaxNumberObjects 			= INITIAL_MAX_ITEMS;
	private int[] 						mObjectsNumber 				= new int[ NUMBER_OF_OBJECTS ];
	/**
	 * -1 means closed; 0 to SHOW_TIME is how far the panel has slid open.
	 */
	private int 						mTimer;
	/**
	 * Direction of the slide: true grows mTimer in logicUpdate, false shrinks it.
	 */
	private boolean 					show;
	private boolean 					mIsAvailable;
	private boolean 					mRotateLeft;
	/**
	 * Set by scrolling and opening, and cleared when newItemSelected reads it.
	 */
	private boolean 					mJustSelectedANewItem;
	private int 						mSelectedItem;
	/**
	 * Item that was centred before the latest scroll; a left slide draws from it, and logicUpdate
	 * makes it equal mSelectedItem when the slide ends.
	 */
	private int 						mOldSelecteditem;
	/**
	 * -1 when no slide is running, otherwise the time elapsed in the slide, up to
	 * ROTATION_ANIMTATION_TIME.
	 */
	private int 						mRotationTime;
	private String[] 					mNames;
	private final int 					HUD_ITEM_SLOT_MINIMUM_WIDTH 		= 20;
	private static final int 			ITEM_NUMBER_OFFSET_X 				= -5;
	private static final int 			ITEM_NUMBER_OFFSET_X1 				= -3;
	private static final int 			ITEM_NUMBER_OFFSET_Y 				= -1;
	int 								playerCrrentYPosition;
	/**
	 * Stored by doDraw, so a pointer hit test uses the centre slot position from the last drawn
	 * frame.
	 */
	private int 						mCenterItemSlotX;

	public Inventory() {
		// reset touches only counts and flags, so it can run before any sprite is loaded.
		reset();

		mObjectsSprite = new SpriteObject[ NUMBER_OF_OBJECTS * 2 ];

		mObjectsSprite[ 0 ]  = ResourceManager.getAnimation( 393267 );
		mObjectsSprite[ 1 ]  = ResourceManager.getAnimation( 393268 );
		mObjectsSprite[ 2 ]  = ResourceManager.getAnimation( 393269 );
		mObjectsSprite[ 3 ]  = ResourceManager.getAnimation( 393270 );
		mObjectsSprite[ 4 ]  = ResourceManager.getAnimation( 393271 );
		mObjectsSprite[ 5 ]  = ResourceManager.getAnimation( 393272 );
		mObjectsSprite[ 6 ]  = ResourceManager.getAnimation( 393273 );
		mObjectsSprite[ 7 ]  = ResourceManager.getAnimation( 393278 );
		mObjectsSprite[ 8 ]  = ResourceManager.getAnimation( 393279 );
		mObjectsSprite[ 9 ]  = ResourceManager.getAnimation( 393280 );
		mObjectsSprite[ 10 ] = ResourceManager.getAnimation( 393281 );
		mObjectsSprite[ 11 ] = ResourceManager.getAnimation( 393282 );
		mObjectsSprite[ 12 ] = ResourceManager.getAnimation( -1 );
		mObjectsSprite[ 13 ] = ResourceManager.getAnimation( 393283 );

		mHudCursor 			= ResourceManager.getAnimation( 393294 );
		mHudCursorSingle 	= ResourceManager.getAnimation( 393295 );
		mHudPanelLeft 		= ResourceManager.getAnimation( 393296 );
		mHudItemSlot 		= ResourceManager.getAnimation( 393297 );
		mHudPanelTile 		= ResourceManager.getAnimation( 393298 );
		mHudPanelTop 		= ResourceManager.getAnimation( 393299 );

		mTimer = -1;
		show = false;

		loadTexts();
	}

	/**
	 * Slot top equals the screen bottom minus the visible panel height, plus half the gap between
	 * tile and slot heights; e.g. screen 320, tile 40, slot 30, mTimer 150 gives 320 - 20 + 5 =
	 * 305.
	 */
	private int getItemSlotY() {
		int HUD_ITEM_SLOT_HEIGHT = mHudItemSlot.getHeight();
		return Toolkit.getScreenHeight() - mTimer * mHudPanelTile.getHeight() / SHOW_TIME + ( mHudPanelTile.getHeight() - HUD_ITEM_SLOT_HEIGHT ) / 2;
	}

	public static SpriteObject getSprite( int index ) {
		return mObjectsSprite[ index ];
	}

	/**
	 * Steps left and wraps from 0 to the last index, skipping items whose count is 0; callers only
	 * scroll when more than one item has a count, so the loop finds one.
	 */
	private void scrollItemsLeft() {
		do {
			mSelectedItem--;
			
			if( mSelectedItem == -1 )
				mSelectedItem = NUMBER_OF_OBJECTS - 1;

		} while ( mObjectsNumber[ mSelectedItem ] == 0 );

		mJustSelectedANewItem = true;
		mRotationTime = 0;
		mRotateLeft = true;
	}

	/**
	 * Same as scrolling left but moves forward with modulo wrap; setting mRotateLeft false makes
	 * doDraw slide the new item in from the right.
	 */
	private void scrollItemsRight() {
		do {
			mSelectedItem = ( mSelectedItem + 1 ) % NUMBER_OF_OBJECTS;
		} while ( mObjectsNumber[ mSelectedItem ] == 0 );

		mJustSelectedANewItem = true;
		mRotationTime = 0;
		mRotateLeft = false;
	}

	/**
	 * No upper limit is applied to the count.
	 */
	public void add( int item, int amount ) {
		mObjectsNumber[ item ] += amount;
	}

	/**
	 * Jumps straight to closed with no slide, and leaves show and the soft keys as they are.
	 */
	public void closeQuick() {
		mTimer = -1;
	}

	/**
	 * Draws nothing unless the inventory holds something or is open, and draws only the top strip
	 * while mTimer is -1.
	 */
	public void doDraw( Graphics g ) {
		if( !isEmpty() || isOpen() ) {
			if( isAvailable() ) {
				int scrWidth = Toolkit.getScreenWidth();
				int scrHeight = Toolkit.getScreenHeight();
				int yOff = 0;
				int auxY;
				int iconX;
				int clipX;
				int slotX;
				int c;
				int auxOffset = 0;
				int i = 1;
				int itemCount;
				int rotationTime;

				//Height of the visible part of the inventory panel
				yOff = mTimer * mHudPanelTile.getHeight() / SHOW_TIME;

				//Draw the first panel top
				mHudPanelTop.draw(
						g,
						0,
						0 + scrHeight - yOff
				);
				if( mTimer != -1 ) {
					//Draw the panel left
					mHudPanelLeft.draw(
							g,
							0,
							scrHeight - yOff
					);

					//Draw the panel starting from the panel left to the end of the screen
					Utils.drawLineWithSprite(
							g,
							mHudPanelTile,
							mHudPanelLeft.getWidth(),
							scrHeight - yOff,
							scrWidth - mHudPanelLeft.getWidth()
					);

					if( ( itemCount = getNumberOfAvailableItems() ) != 0 ) {
						// Left edge of the centre slot; the cursor and the name stay anchored here
						// while items slide.
						iconX = ( scrWidth >> 1 ) - ( mHudItemSlot.getWidth() >> 1 );
						rotationTime = 0;
						//Calculate the position of the first item to draw
						if( ( itemCount & 0x01 ) == 1 ) {
							// Clip starts one slot step left for each item drawn left of centre;
							// with 3 items, slot 30 and gap 5 it is iconX - 35, and 4 items also
							// give iconX - 35 because the extra one goes on the right.
							clipX = iconX - ( mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS ) * ( itemCount - 1 ) / 2;
						} else {
							clipX = iconX - ( mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS ) * ( itemCount - 2 ) / 2;
						}

						auxY = getItemSlotY();

						if( mRotationTime == -1 ) {
							rotationTime = 0;
						} else {
							// Converts elapsed slide time into pixels; with a 35 pixel step, 150
							// of 300 time units gives an offset of 17.
							rotationTime = mRotationTime * ( mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS ) / ROTATION_ANIMTATION_TIME;
						}

						g.setClip( clipX, 0, ( mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS ) * itemCount, scrHeight );

						//Put the auxiliar selected item to its position
						auxOffset = mSelectedItem;

						// A left slide starts from the old item and moves right by the offset; a
						// right slide starts one step right and closes in to 0. In both cases i =
						// 1 draws one extra slot on the left to fill the gap during the slide.
						if( mRotationTime >= 0 ) {
							if( mRotateLeft ) {
								i = 1;
								auxOffset = mOldSelecteditem;
							} else {
								i = 1;
								rotationTime = -rotationTime + ( mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS );
							}
						} else {
							i = 0;
						}

						//Draw the item slots on the left of the selected one, one more while rotating
						c = ( ( itemCount - 1 ) / 2 ) + i;
						slotX = iconX + rotationTime;

						// Walks backwards with wrap, skipping zero counts, and counts only the
						// slots it actually draws.
						for( i = 0; i < c; ) {
							auxOffset--;
							if( auxOffset < 0 ) {
								auxOffset += NUMBER_OF_OBJECTS;
							}
							if( mObjectsNumber[ auxOffset ] > 0 ) {
								slotX -= mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS;
								drawItemSlot( g, slotX, auxY, auxOffset );
								i++;
							}
						}
						//Return to the selected item
						slotX = iconX + rotationTime;
						if( mRotationTime >= 0 && mRotateLeft ) {
							auxOffset = mOldSelecteditem;
						} else {
							auxOffset = mSelectedItem;
						}
						//Draw the selected item
						mCenterItemSlotX = slotX;
						drawItemSlot( g, slotX, auxY, auxOffset );

						//Draw the item slots on the right of the selected one
						c = itemCount / 2;
						i = 0;
						while( i < c ) {
							auxOffset++;
							auxOffset %= NUMBER_OF_OBJECTS;
							if( mObjectsNumber[ auxOffset ] > 0 ) {
								slotX += mHudItemSlot.getWidth() + SPACE_BETWEEN_ICONS;
								drawItemSlot( g, slotX, auxY, auxOffset );
								i++;
							}
						}

						//This part of the code is to set the game to its default clip 
						g.setClip( 0, 0, scrWidth, scrHeight );
						//Draw hud cursor
						if( itemCount == 1 ) {
							mHudCursorSingle.draw( g, iconX, auxY );
						} else {
							mHudCursor.draw( g, iconX, auxY );
						}

						//Draw the name selected
						GameEngine.smSelectionImageFont.drawString(
							g,
							mNames[ mSelectedItem ],
							iconX + ( mHudItemSlot.getWidth() >> 1 ),
							scrHeight - yOff,
							Graphics.BOTTOM | Graphics.HCENTER
						);
					}
				}
			}
		}
	}

	/**
	 * The item equal to mSelectedItem takes its sprite from the selected half of the array; during
	 * a slide the old centre item is drawn with its plain sprite.
	 */
	public void drawItemSlot( Graphics g, int x, int y, int index ) {
		int w = mHudItemSlot.getWidth();
		int h = mHudItemSlot.getHeight();
		int auxIndex = 0;
		//Draw the hud_item_slot
		mHudItemSlot.draw( g, x, y );
		if( index == mSelectedItem ) {
			auxIndex = NUMBER_OF_OBJECTS;
		}

		//The sixth object is never drawn
		if( index + auxIndex != 12 &&
				index + auxIndex != 5 ) {
			//Draw the object
			mObjectsSprite[ auxIndex + index ].draw( g, x + ( w >> 1 ), y + ( h >> 1 ) );
		}
		//Write object number
		if( w <= HUD_ITEM_SLOT_MINIMUM_WIDTH ) {
			GameEngine.smSelectionImageFont.drawString(
					g,
					"" + mObjectsNumber[ index ],
					x + w + ITEM_NUMBER_OFFSET_X1,
					y + h + ITEM_NUMBER_OFFSET_Y,
					Graphics.BOTTOM | Graphics.RIGHT
			);
		} else {
			GameEngine.smSelectionImageFont.drawString(
					g,
					"x" + mObjectsNumber[ index ],
					x + w + ITEM_NUMBER_OFFSET_X,
					y + h + ITEM_NUMBER_OFFSET_Y,
					Graphics.BOTTOM | Graphics.RIGHT
			);
		}
	}

	//---------Get functions--------------------------------
	public int getHeight() {
		// The extra left-panel height is reported only when fully open, not during the slide.
		if( isCompletelyOpen() ) {
			return mHudPanelLeft.getHeight() + mHudPanelTop.getHeight();
		} else {
			return mHudPanelTop.getHeight();
		}
	}

	public int getItemAmount( int item ) {
		return mObjectsNumber[ item ];
	}

	/**
	 * Counts entries greater than zero, while isEmpty treats any non-zero value as present.
	 */
	public int getNumberOfAvailableItems() {
		int numberOfItems = 0;
		for( int i = 0; i < NUMBER_OF_OBJECTS; i++ ) {
			if( mObjectsNumber[ i ] > 0 ) {
				numberOfItems++;
			}
		}
		return numberOfItems;
	}

	public int getSelectedItem() {
		return mSelectedItem;
	}

	public int getWidth() {
		return mHudPanelTop.getWidth();
	}

	public void increaseSize() {
		if( mMaxNumberObjects != TOTAL_MAX_ITEMS )
			mMaxNumberObjects++;
	}

	public boolean isAvailable() {
		return mIsAvailable;
	}

	//-----------Check functions---------------------------
	public boolean isCompletelyOpen() {
		// Exact equality works because logicUpdate clamps mTimer to SHOW_TIME.
		return mTimer == SHOW_TIME;
	}

	public boolean isEmpty() {
		for( int i = 0; i < NUMBER_OF_OBJECTS; i++ ) {
			if( mObjectsNumber[ i ] != 0 ) {
				return false;
			}
		}
		return true;
	}

	public boolean isOpen() {
		return mTimer != -1;
	}

	/**
	 * Names use the same index as mObjectsNumber, and doDraw shows the one at mSelectedItem.
	 */
	public void loadTexts() {
		mNames = new String[ NUMBER_OF_OBJECTS ];

		mNames[ 0 ] = Toolkit.getText( 123 );
		mNames[ 1 ] = Toolkit.getText( 124 );
		mNames[ 2 ] = Toolkit.getText( 125 );
		mNames[ 3 ] = Toolkit.getText( 126 );
		mNames[ 4 ] = Toolkit.getText( 128 );
		mNames[ 5 ] = Toolkit.getText( -2 );
		mNames[ 6 ] = Toolkit.getText( 61 );
	}

	/**
	 * Returns 1 only on the update in which closing reaches -1; in every other case it returns -1,
	 * and it does nothing while closed.
	 */
	public int logicUpdate( int time ) {
		int aux = -1;
		if( mTimer == -1 ) {
			return -1;
		}

		//Update sprites
		mHudCursor.logicUpdate( time );

		//Update the rotation animation time
		if( mRotationTime >= 0 ) {
			// When the slide ends, the old item catches up to the new one, so the next left slide
			// starts from the right item.
			mRotationTime += time;
			if( mRotationTime >= ROTATION_ANIMTATION_TIME ) {
				mRotationTime = -1;
				mOldSelecteditem = mSelectedItem;
			}
		}

		// Animates only the selected-state sprites, indices 13 down to 7, skipping 12.
		for( aux = NUMBER_OF_OBJECTS * 2 - 1; aux >= NUMBER_OF_OBJECTS; aux-- ) {
			if( aux != 12 &&
					aux != 5 ) {
				mObjectsSprite[ aux ].logicUpdate( time );
			}
		}

		if( show ) {
			//Change position
			mTimer = Math.min( SHOW_TIME, mTimer + time );
			if( mTimer == SHOW_TIME ) {
				// Key codes 5 and 41 are the ones updateKeys handles as close and use-item.
				Toolkit.removeAllSoftKeys();
				Toolkit.setSoftKey( 5, 0 );
				Toolkit.setSoftKey( 41, 0 );
			}
		} else {
			// The previous value is kept so 1 is reported only on the transition into closed, not
			// on every later update.
			aux = mTimer;
			mTimer = Math.max( -1, mTimer - time );
			//Return that is the end of the animation
			if( mTimer == -1 && aux >= 0 ) {
				return 1;
			}
		}

		return -1;
	}

	/**
	 * Reads the flag and clears it, so each selection change is reported once.
	 */
	public boolean newItemSelected() {
		boolean newItemSelected = mJustSelectedANewItem;
		mJustSelectedANewItem = false;
		return newItemSelected;
	}

	/**
	 * Only pointer type 1 while fully open is handled: a tap inside the centre slot closes the
	 * panel and uses the item, and a tap elsewhere in the slot row scrolls toward the side it hit.
	 */
	public int pointerEventOccurred( int x, int y, int type ) {
		if( type != 1 || !isCompletelyOpen() ) {
			return -1;
		}

		int itemY = getItemSlotY();
		int h = mHudItemSlot.getHeight();
		int w = mHudItemSlot.getWidth();

		if( y > itemY && y < itemY + h ) {
			if( x > mCenterItemSlotX && x < mCenterItemSlotX + w ) {
				//Selected the centered item
				showHide( false );
				if( isEmpty() ) {
					return -1;
				}
				// Item 3 is returned without being used up while the player's Y position is below
				// 4.
				if( mSelectedItem == 3 && GameEngine.playerCurrentYPosition() < 4 ) {
					return mSelectedItem;
				}
				remove( mSelectedItem );
				return mSelectedItem;
			}

			if( !isEmpty() ) {
				if( getNumberOfAvailableItems() > 1 ) {
					if( x < mCenterItemSlotX ) {
						scrollItemsLeft();
					} else {
						scrollItemsRight();
					}
				}
			}
		}

		return -1;
	}

	public void remove( int item ) {
		//Item 6 is never used up
		if( item != 6 ) {
			mObjectsNumber[ item ]--;
		}
	}

	/**
	 * Leaves mTimer, the selection and the loaded sprites unchanged.
	 */
	public void reset() {
		for( int i = 0; i < NUMBER_OF_OBJECTS; i++ ) {
			mObjectsNumber[ i ] = 0;
		}
		mJustSelectedANewItem = false;
		mRotationTime = -1;
		mIsAvailable = true;
	}

	/**
	 * If the panel is open but not fully open, showHide does nothing, so it keeps sliding until
	 * its animation finishes.
	 */
	public void setAvailability( boolean isVisible ) {
		if( !isVisible && isOpen() ) {
			showHide( true );
		}

		mIsAvailable = isVisible;
	}

	/**
	 * Calls made during a slide are ignored. Opening searches forward starting at index 1 and
	 * checks 0 last, so if only item 0 has a count it becomes selected; an empty inventory keeps
	 * selection 0.
	 */
	public void showHide( boolean quick ) {
		if( isAvailable() ) {
			if( mTimer == -1 ) {
				mTimer = 0;
				show = true;
				//Select first valid item to the right
				mSelectedItem = 0;
				mJustSelectedANewItem = true;
				if( !isEmpty() ) {
					do {
						mSelectedItem = ( mSelectedItem + 1 ) % NUMBER_OF_OBJECTS;
					} while ( mObjectsNumber[ mSelectedItem ] == 0 );
				}
				mOldSelecteditem = mSelectedItem;
			} else if( mTimer == SHOW_TIME ) {
				Toolkit.removeAllSoftKeys();
				show = false;
			}
		}
	}

	/**
	 * A released code of 41 uses the selected item and 5 closes; the held bitmask scrolls right on
	 * 2, left on 1 and uses the item on 0x10. Any release clears held, so no scroll or second use
	 * happens in the same call.
	 */
	public int updateKeys( int held, int released ) {
		if( !isCompletelyOpen() ) {
			return -1;
		}

		if( released != -1 ) {
			if( released == 41 ) {
				//Selected item
				showHide( false );
				if( !isEmpty() ) {
					remove( mSelectedItem );
					return mSelectedItem;
				}
			} else if( released == 5 ) {
				showHide( false );
			}

			held = 0;
		}

		if( !isEmpty() ) {
			if( getNumberOfAvailableItems() > 1 ) {
				if( ( held & 2 ) != 0 ) {
					scrollItemsRight();
				} else if( ( held & 1 ) != 0 ) {
					scrollItemsLeft();
				}

			}

			if( ( held & 0x10 ) != 0 ) {
				//Selected item
				showHide( false );
				remove( mSelectedItem );
				return mSelectedItem;
			}
		}

		return -1;
	}
}
