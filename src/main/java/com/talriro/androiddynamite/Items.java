/*
 * Keeps the item on each tile of the level map in parallel arrays, sized by init to the map
 * length, with a type, a subtype and an animation timer per tile. For a gold vein the type is
 * ITEM_MONEY_IN_GOLD_VEIN and the subtype holds the money left, which the vein methods add to,
 * scale down or remove. Other types draw the sprite at type + subtype, using the tile's timer to
 * pick the frame. logicUpdate advances every timer and asks the map to redraw revealed tiles that
 * hold an item. A single shared instance comes from getInstance, and init must run before the
 * arrays are used.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class Items {
	public static final int			ITEM_NONE 						= -1;
	public static final int 		ITEM_SUPPORT					= 0;
	public static final int 		ITEM_TRAPPED_MINER 				= 1;
	public static final int 		ITEM_ITEM_BOX 					= 2;
	public static final int 		ITEM_INSIDE_SHOP				= 3;
	public static final int 		ITEM_MONEY_IN_GOLD_VEIN			= -2;

	/**
	 * Only one animation is loaded, so type + subtype must be 0 for any item that is drawn.
	 */
	private static final int[] RES = new int[] {
		458775
	};

	private static Items				instance 		= null;

	private ScrollingMap mMap;
	private SpriteObject[] 			mSprites 			= new SpriteObject[ RES.length ];

	private int[] 					mType;
	private int[] 					mSubType;
	private int[]					mTimer;

	public static Items getInstance() {
		if( instance == null ) {
			instance = new Items();
		}
		return instance;
	}

	/**
	 * Protected so that getInstance controls creation of the shared instance.
	 */
	protected Items() {
		for( int i = RES.length - 1; i >= 0 ; i-- ) {
			mSprites[ i ] = new SpriteObject( DavinciUtilities.loadAnimation( RES[i] ), true );
			mSprites[ i ].setAnimation( 0, 1, false );
		}
	}

	/**
	 * Other items get a random starting frame so items placed together do not animate in step;
	 * gold veins keep their current timer.
	 */
	public void add( int mapIndex, int itemType, int subType ) {
		ScrollingMap.mReDrawMap = true;
		if( itemType == ITEM_MONEY_IN_GOLD_VEIN ) {
			mType		[mapIndex] = itemType;
			mSubType	[mapIndex] = subType;
		} else {
			mType		[mapIndex]	= itemType;
			mSubType	[mapIndex]	= subType;
			mTimer		[mapIndex] 	= Utils.getRandom() % mSprites[ mType[mapIndex] + mSubType[mapIndex] ].getAnimationLength();
		}
	}
	
	/**
	 * Money adds up in the subtype, and an empty tile becomes a vein; any other type is left alone
	 * and only logged.
	 */
	public void addMoneyToGoldVein( int mapIndex, int moneyAmmount ) {
		if( mType[ mapIndex ] == ITEM_MONEY_IN_GOLD_VEIN || mType[ mapIndex ] == ITEM_NONE ) {
			mType[ mapIndex ] = ITEM_MONEY_IN_GOLD_VEIN;
			mSubType[ mapIndex ] += moneyAmmount;
		} else {
			Debugger.verbose( "ERROR!!!! Should be a ITEM_MONEY_IN_GOLD_VEIN or NONE type in addMoneyToGoldVein" );
		}
	}

	/**
	 * Only non-negative types are drawn, so empty tiles and gold veins draw nothing here.
	 */
	public void drawItem( Graphics g, int mapIndex, int x, int y ) {
		SpriteObject sprObject;

		if( mType[ mapIndex ] > -1 ) {
			sprObject = mSprites[ mType[ mapIndex ] + mSubType[mapIndex] ];
			sprObject.draw( g, x, y, mTimer[ mapIndex ] % sprObject.getAnimationLength() );
		}
	}

	public int getGold( int mapIndex ) {
		return ( mType[ mapIndex ] == ITEM_MONEY_IN_GOLD_VEIN ) ? mSubType[ mapIndex ] : 0;
	}

	public int getType( int mapIndex ) {
		return mType[ mapIndex ];
	}

	/**
	 * Sums vein money within a 7 by 7 square clamped to the map, weighted by 6 minus the Manhattan
	 * distance; a vein of 100 at dx 1, dy 2 adds 300, and the corners, at distance 6, add nothing.
	 */
	public int getWomanIntuition( int posX, int posY, int mapWidth, int mapHeight ) {
		int auxX;
		int auxY;
		int startX = Math.max( 0, posX - 3 );
		int startY = Math.max( 0, posY - 3 );
		int endX = Math.min( mapWidth - 1, posX + 3 );
		int endY = Math.min( mapHeight - 1, posY + 3 );
		int mapIndex;
		int woman_intuition = 0;

		for( auxY = startY; auxY <= endY; auxY++ ) {
			for( auxX = startX; auxX <= endX; auxX++) {
				mapIndex = mapWidth * auxY + auxX;
				if( mType[ mapIndex ] == ITEM_MONEY_IN_GOLD_VEIN ) {
					woman_intuition += ( 6 - Math.abs( auxX - posX ) - Math.abs( auxY - posY ) ) * mSubType[ mapIndex ];
				}
			}
		}

		return woman_intuition;
	}

	public void init( ScrollingMap levelMap ) {
		mMap = levelMap;

		mType		= new int[ mMap.getLevelMapLength() ];
		mSubType	= new int[ mMap.getLevelMapLength() ];
		mTimer		= new int[ mMap.getLevelMapLength() ];

		reset();
	}

	public int logicUpdate( int delta ) {
		FogOfWar fogOfWar = mMap.getFogOfWar();

		for( int i = mType.length - 1; i >= 0; i-- ) {
			// The cap keeps a long-running timer from overflowing int.
			mTimer[ i ] = Math.min( mTimer[ i ] + delta, 9999999 );

			if( mType[ i ] != ITEM_NONE && fogOfWar.isTileRevealed( i ) ) {
				// A tile index maps to column index % width and row index / width.
				mMap.redrawTile( i % mMap.getLevelWidth(), i / mMap.getLevelWidth() );
			}
		}

		return -1;
	}

	/**
	 * Integer division rounds the cut down; 10 becomes 8, and 3 stays 3 because 3 * 25 / 100 is 0.
	 */
	public void reduceMoneyFromGoldVein( int index ) {
		if( mType[ index ] == ITEM_MONEY_IN_GOLD_VEIN ) {
			if( mSubType[ index ] > 0 ) {
				//reduce value by 25%
				mSubType[ index ] = mSubType[ index ] - ( ( mSubType[ index ] * 25 ) / 100 );
			}
		} else {
			Debugger.verbose( "ERROR!!!! Should be a ITEM_MONEY_IN_GOLD_VEIN type in reduceMoneyFromGoldVein" );
		}
	}

	public void remove( int mapIndex ) {
		mType[ mapIndex ] = ITEM_NONE;
	}

	/**
	 * Clamped at 0, and a vein that runs out becomes ITEM_NONE, so getGold then returns 0.
	 */
	public void removeMoneyForGoldVein( int index, int mineQuantityRate ) {
		if( mType[ index ] == ITEM_MONEY_IN_GOLD_VEIN ) {
			//Reduce the amount of money left in the vein
			mSubType[ index ] = Math.max( 0, mSubType[ index ] - mineQuantityRate );
			if( mSubType[ index ] == 0 ) {
				mType[ index ] = ITEM_NONE;
			}
		}
	}

	/**
	 * Removes one unit of money at the position; the floor level and tile size play no part.
	 */
	public void removeMoneyForGoldVein( int position, int floorLevel, int tileSize ) {
		Debugger.verbose( "removeMoneyForGoldVein mType " + mType[ position ] + " mSubType[ mapIndex ] " + mSubType[ position ] );
		if( mType[ position ] == ITEM_MONEY_IN_GOLD_VEIN ) {
			removeMoneyForGoldVein( position, 1 );
		}
	}

	/**
	 * Timers are not cleared; add sets a new one for each placed item.
	 */
	public void reset() {
		for( int i = mType.length - 1; i >= 0 ; i-- ) {
			mType[ i ] = ITEM_NONE;
			mSubType[ i ] = 0;
		}
	}
}
