package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * Tracks up to MAX_COLLAPSES collapsing tunnel tiles by tile index (x + y * level width). check()
 * starts and advances them, logicUpdate() animates them and turns finished ones into pit tiles,
 * and doDraw() shows those on screen.
 */
public class Collapses {
	/**
	 * Fixed slot count. Once every slot is taken, add() drops new collapses without notice.
	 */
	private static final int MAX_COLLAPSES 			= 20;
	
	// Status of the collapse. Light Danger collapses only have small, poppy rocks falling.
	// Heavy Danger have big rocks falling making holes through the floor.
	private static final int STATUS_NO_DANGER 	= 0;
	private static final int STATUS_LIGHT_DANGER_FIRST 	= 1;
	private static final int STATUS_LIGHT_DANGER_01 	= STATUS_LIGHT_DANGER_FIRST + 0;
	private static final int STATUS_LIGHT_DANGER_02 	= STATUS_LIGHT_DANGER_FIRST + 1;
	private static final int STATUS_LIGHT_DANGER_03 	= STATUS_LIGHT_DANGER_FIRST + 2;
	private static final int STATUS_LIGHT_DANGER_04 	= STATUS_LIGHT_DANGER_FIRST + 3;
	private static final int STATUS_LIGHT_DANGER_05 	= STATUS_LIGHT_DANGER_FIRST + 4;
	private static final int STATUS_LIGHT_DANGER_06 	= STATUS_LIGHT_DANGER_FIRST + 5;
	private static final int STATUS_LIGHT_DANGER_07 	= STATUS_LIGHT_DANGER_FIRST + 6;
	private static final int STATUS_LIGHT_DANGER_08 	= STATUS_LIGHT_DANGER_FIRST + 7;
	private static final int STATUS_LIGHT_DANGER_09 	= STATUS_LIGHT_DANGER_FIRST + 8;
	private static final int STATUS_LIGHT_DANGER_10 	= STATUS_LIGHT_DANGER_FIRST + 9;
	private static final int STATUS_LIGHT_DANGER_LAST 	= STATUS_LIGHT_DANGER_FIRST + 9;
	
	/**
	 * Must stay equal to STATUS_LIGHT_DANGER_LAST + 1. updateExistingCollapses() steps the status
	 * by one and detects the move from light to heavy danger when it hits this value.
	 */
	private static final int STATUS_HEAVY_DANGER_FIRST 	= 11;
	private static final int STATUS_HEAVY_DANGER_01 	= STATUS_HEAVY_DANGER_FIRST + 0;
	private static final int STATUS_HEAVY_DANGER_02 	= STATUS_HEAVY_DANGER_FIRST + 1;
	private static final int STATUS_HEAVY_DANGER_03 	= STATUS_HEAVY_DANGER_FIRST + 2;
	private static final int STATUS_HEAVY_DANGER_04 	= STATUS_HEAVY_DANGER_FIRST + 3;
	private static final int STATUS_HEAVY_DANGER_05 	= STATUS_HEAVY_DANGER_FIRST + 4;
	private static final int STATUS_HEAVY_DANGER_06 	= STATUS_HEAVY_DANGER_FIRST + 5;
	private static final int STATUS_HEAVY_DANGER_07 	= STATUS_HEAVY_DANGER_FIRST + 6;
	private static final int STATUS_HEAVY_DANGER_08 	= STATUS_HEAVY_DANGER_FIRST + 7;
	private static final int STATUS_HEAVY_DANGER_09 	= STATUS_HEAVY_DANGER_FIRST + 8;
	private static final int STATUS_HEAVY_DANGER_10 	= STATUS_HEAVY_DANGER_FIRST + 9;
	private static final int STATUS_HEAVY_DANGER_LAST 	= STATUS_HEAVY_DANGER_FIRST + 9;
	
	/**
	 * Lies outside both danger ranges, so the "< STATUS_HEAVY_DANGER_LAST" step in
	 * updateExistingCollapses() never advances it, and doDraw() draws it with the cloud.
	 */
	private static final int STATUS_COLLAPSING 	= 30;
		
	// -------------------------------------- Area collapses --------------------------------------
	// We get this information from the collapse area objects. The collapse area objects say
	// where the top-left corner of the collapse area is and how wide and high the area is.
	
	private static final int AREA_TYPE_SHALLOW 	= 0;
	private static final int AREA_TYPE_MEDIUM 	= 1;
	private static final int AREA_TYPE_DEEP 	= 2;
	
	private int[]				mCollapseAreaTopLeft;
	private int[]				mCollapseAreaBottomRight;
	private int[]				mCollapseAreaType;	// When calculating probabilities of collapse apply additional parameters (ie. Depth and type)
	
	
	// --------------------------------------- Probabilities --------------------------------------
	// Probability that a collapse will happen on each tile that is inside the AreaTopLeft and
	// AreaBottomRight coordinates of any of the collapse areas.
	// It is necessary that the tile is part of a tunnels so that the collapse makes sense.
	// We have different probabilities according to the type of collapse we have and the type
	// of rock above the tile.
	
	private int					mProbaShallowGravelTunnel;
	private int					mProbaMediumGravelTunnel;
	private int					mProbaDeepGravelTunnel;
	
	private int					mProbaLightRockAbove;
	private int					mProbaMediumRockAbove;
	private int					mProbaHeavyRockAbove;
	
	
	
	// ----------------------------------------- Collapses ----------------------------------------
	// Collapses are either falling rocks, or broken floor where the player can jump in and die.
	
	private int					mCollapseTimer[];
	private int					mCollapseIndex[];		// -1 if free. tile index if collapsing rocks
	private int					mCollapseStatus[];		// Current status of the collapse
	
	
	// ----------------------------------------- Animations ---------------------------------------
	// We will have a few images that we combine to get the desired effect
	
	SpriteObject				mCollapseSmall;
	SpriteObject				mCollapseBig;
	SpriteObject				mCollapseCloud;
	
	public Collapses( int pLevelWidth, int pLevelHeight, ObjectLinkCollapses[] pCollapseAreas, 
			int pProbaShallowGravelTunnel, int pProbaMediumGravelTunnel, int pProbaDeepGravelTunnel,
			int pProbaLightRockAbove, int pProbaMediumRockAbove, int pProbaHeavyRockAbove, int pOffset ) {
		
		// Remember these values for later use
		mProbaShallowGravelTunnel 	= pProbaShallowGravelTunnel;
		mProbaMediumGravelTunnel 	= pProbaMediumGravelTunnel;
		mProbaDeepGravelTunnel 		= pProbaDeepGravelTunnel;
		mProbaLightRockAbove 		= pProbaLightRockAbove;
		mProbaMediumRockAbove 		= pProbaMediumRockAbove;
		mProbaHeavyRockAbove 		= pProbaHeavyRockAbove;
		
		mCollapseSmall 	= ResourceManager.getAnimation( 393360 );
		mCollapseSmall.setAnimation( 0, 1, false );
		
		mCollapseBig 	= ResourceManager.getAnimation( 393361 );
		mCollapseBig.setAnimation( 0, 1, false );

		
		mCollapseCloud 	= ResourceManager.getAnimation( 393362 );
		mCollapseCloud.setAnimation( 0, 1, false );

		
		// Parse the list of collapse Objects in the level and prepare the arrays with the top left 
		// and bottom right coordinates of each collapse object.
		int numAreas = 0;
		// A null area list leaves zero areas, so checkNewCollapses() never starts a collapse.
		if ( pCollapseAreas != null ) {
			numAreas = pCollapseAreas.length;
		}

		
		mCollapseAreaTopLeft 	= new int[numAreas];
		mCollapseAreaBottomRight= new int[numAreas];
		mCollapseAreaType		= new int[numAreas];
		
		int i;
		for ( i = 0; i < numAreas; i++ ) {
			Debugger.verbose( i + " type " + pCollapseAreas[i].getType() );
			byte[] area;
			// Type 0 is shallow, 1 is medium, and any other value is deep.
			if ( pCollapseAreas[i].getType() == 0 ) {			// Shallow collapse object
				area 				= pCollapseAreas[i].getObjectCollapseShallow().getArea();
				mCollapseAreaType[i] = AREA_TYPE_SHALLOW;
			} else if ( pCollapseAreas[i].getType() == 1 ) {	// Medium collapse object
				area 				= pCollapseAreas[i].getObjectCollapseMedium().getArea();
				mCollapseAreaType[i] = AREA_TYPE_MEDIUM;
			} else {	// Deep collapse object
				area 				= pCollapseAreas[i].getObjectCollapseDeep().getArea();
				mCollapseAreaType[i] = AREA_TYPE_DEEP;
			}
			
			Debugger.verbose( "area[ 0 ] " + area[0] + "," + area[1] + "," + area[2] + "," + area[3] + " w=" + pLevelWidth );
			
			// area: top left corner.x, top left corner.y, width of area in tiles, height of area in tiles
			mCollapseAreaTopLeft[i] 	= area[0] + pOffset + area[1] * pLevelWidth;
			// Careful if width is as wide as the level
			if ( area[2] == pLevelWidth ) {
				area[2]--;
			}
			
			// Continuing the example: width 5 and height 4 give 43 + 5 + 4*20 = 128, i.e. (8,6).
			// The exclusive loops in checkNewCollapses() then cover columns 3..7 and rows 2..5.
			mCollapseAreaBottomRight[i] = ( mCollapseAreaTopLeft[i] + area[2] ) + area[3] * pLevelWidth;
			
		}

		// Create collapsing areas
		{
			// Slots must start at -1 because the default 0 is a valid tile index.
			mCollapseIndex 		= new int[ MAX_COLLAPSES ];
			mCollapseStatus 	= new int[ MAX_COLLAPSES ];
			mCollapseTimer 		= new int[ MAX_COLLAPSES ];
			
			for ( i = 0; i < MAX_COLLAPSES; i++ ) {
				mCollapseIndex[i] = -1;
			}
		}

	}
	
	////////////////////////////////////////
	// private void add( int pIndex );
	// private void add( int pIndex, int pStatus );
	//
	// Adds a new collapse on the position 
	// specified by [pIndex], the tile index
	// on the map, if there is none there yet
	// and a free slot is left.
	//
	// @param pIndex - Index of the tile
	// @param pStatus - Status for the collapse to be at when created
	//
	///////////////////////////////////////
	private void add( int pIndex ) { add( pIndex, -1 ); }
	/**
	 * A collapse is refused on a tile that already has one or whose item type is 0, matching
	 * checkNewCollapses(). A pStatus of -1 selects the default start status.
	 */
	private void add( int pIndex, int pStatus ) {
		// Add only if we don't have it yet already on the list
		// and the item type at the tile is not 0
		if ( isThereACollapse( pIndex ) ||
			    Items.getInstance().getType( pIndex ) == 0 ) {
			return;
		}
		
		int i;
		for ( i = 0; i < MAX_COLLAPSES; i++ ) {
			if ( mCollapseIndex[i] == -1 ) {
				mCollapseIndex[i] = pIndex;
				if ( pStatus == -1 ) {
					// Utils.getRandom() % 1 is always 0, so a new collapse starts at light danger
					// 8. check() adds before it updates, so the status is already 9 after that
					// call. Later calls take it to 10, then 11 becomes 19, then 20
					// (STATUS_HEAVY_DANGER_LAST).
					mCollapseStatus[i] = 8 - (Utils.getRandom() % 1); // Just partially broken when start to create
				} else {
					mCollapseStatus[i] = pStatus; // Will be at the status specified
				}
				mCollapseTimer[i] = 0;
				break;
			}
		}
	}
	
	///////////////////////////////////////////
	// public boolean check( ScrollingMap 	 pMap, int pPlayerX, int pPlayerY, boolean pAttack );
	//
	//  Check all the tiles that have probability to explode and explode them. Also check
	// for animation changes of the on-going exploding map tiles.
	//
	// @param pMap - 	 Scrolling map
	// @param pPlayerX - Player position
	// @param pPlayerY - Player position
	// @param pAttack -  Whether or not to attack the player nearby from 
	// 					 imminent collapsing rock 
	// @return true if the player just died.
	//////////////////////////////////////////
	public boolean check( ScrollingMap pMap, int pPlayerX, int pPlayerY, boolean pAttack ) {
		// Before updating the collapsing areas, check if possibly add any.
		checkNewCollapses( pMap, 0, pPlayerX, pPlayerY, pAttack );
		
		// Now update the collapsing areas
		return updateExistingCollapses( pMap, pPlayerX, pPlayerY );
	}
	
	
	///////////////////////////////////////////
	// public boolean checkNewCollapses( ScrollingMap pMap, int pAdditionalProba, int pPlayerX, int pPlayerY, boolean pAttack );
	// 
	// Check all the tiles inside the collapse areas and randomly start new collapses on them.
	//
	// @param pMap - 				Scrolling map
	// @param pAdditionalProba - 	Probability that we add to the internal tile list built in. Useful
	//									to make it more interesting when we want imminent collapses somewhere.
	// @param pPlayerX, pPlayerY - 		Position of player
	// @param pAttack - 			Whether or not attack the player nearby from imminent collapsing rock
	// @return true if we added any collapse
	///////////////////////////////////////////
	public boolean checkNewCollapses( ScrollingMap pMap, int pAdditionalProba, int pPlayerX, int pPlayerY, boolean pAttack ) {
		boolean tAddedSomething = false;
		
		Items tItems = Items.getInstance();
		
		// Check all areas specified by the collapse objects
		int levelWidth 		= pMap.getLevelWidth();
		int levelHeight		= pMap.getLevelHeight();
		int x,y,i;
		for ( i = mCollapseAreaTopLeft.length-1; i >= 0; --i ) {
			int startX 			= mCollapseAreaTopLeft[i] % levelWidth;
			// Skipping row 0 also matters because every test below reads the tile above (y - 1),
			// whose index would be negative there.
			int startY 			= Math.max( 1, mCollapseAreaTopLeft[i] / levelWidth ); // Never collapse in first row
			int endX 			= mCollapseAreaBottomRight[i] % levelWidth;
			int endY 			= mCollapseAreaBottomRight[i] / levelWidth;
			
			// offsetWidth tracks y * level width for the fog-of-war lookups and is advanced after
			// each row.
			int offsetWidth 	= pMap.getLevelWidth() * startY;

			for ( y = startY; y < endY; y++ ) {
				for ( x = startX; x < endX; x++ ) {
					// Don't check tile if it is not revealed or tile above is not revealed
					if ( !pMap.getFogOfWar().isTileRevealed(offsetWidth + x)
					||   !pMap.getFogOfWar().isTileRevealed(offsetWidth + x - pMap.getLevelWidth()) ) {
						continue;
					}
					
					// Collapse only if...
					//		- tile is a tunnel tile
					//		- next to tunnel tile position is solid rock on top and bottom
					//		- not an inside shop tile
					//		- not already collapsing
					//		- the item type at the tile is not 0
					if ( pMap.isTunnelTile( x, y )
					&&   pMap.isSolidTile( x, y - 1 )
					&&   pMap.isSolidTile( x, y + 1 ) 
					&&   !pMap.isInsideShopTile( x, y )
					&&   !isThereACollapse((y * levelWidth) + x)
					&&   tItems.getType(y * levelWidth + x) != 0 ) {
						// Sum of the area-type, rock-above and extra probabilities. A tile
						// collapses only when the total is above 0.
						int tProb = 0;
						// Apply proba according to type of collapse we have
						if ( mCollapseAreaType[i] == AREA_TYPE_SHALLOW ) {
							tProb += mProbaShallowGravelTunnel;
						} else if ( mCollapseAreaType[i] == AREA_TYPE_MEDIUM ) {
							tProb += mProbaMediumGravelTunnel;
						} else if ( mCollapseAreaType[i] == AREA_TYPE_DEEP ) {
							tProb += mProbaDeepGravelTunnel;
						}
						
						// Apply type of rock above (light, medium, heavy rock tile types)
						int rockAbove = pMap.getTileType((y-1) * levelWidth + x);
						// 41, 42 and 43 are the light, medium and heavy rock tile types. Any other
						// tile above adds nothing.
						if ( rockAbove == 41 ) {
							tProb += mProbaLightRockAbove;
						} else if ( rockAbove == 42 ) {
							tProb += mProbaMediumRockAbove;
						} else if ( rockAbove == 43 ) {
							tProb += mProbaHeavyRockAbove;
						}
						
						tProb += pAdditionalProba;

						// If we want the rocks to attack us try to at least create rocks that fall near us.
						if ( pAttack ) {
							if ( tProb > 0 ) { 	// Avoid calls to rand with dividers as 0
								// The +25 bonus applies only within 4 tiles on both axes, and only
								// to tiles that already have a positive probability. Attack mode
								// therefore never makes a zero-probability tile collapse.
								if ( Math.abs(x-pPlayerX) < 5 && Math.abs(y-pPlayerY) < 5 ) {
									tProb += 25; 	// Add proba to create falling rocks near player
								}
							}
						}
						
						if ( tProb > 0 && Utils.isRandomInProbability(tProb) ) {
							add( y * levelWidth + x );
							tAddedSomething = true;
						}
					}
					
				}
				// Increase index for the next row
				offsetWidth += pMap.getLevelWidth();
			}		
		}		

		return tAddedSomething;

	}
	
	///////////////////////////////
	// public void doDraw( Graphics gfx , ScrollingMap map );
	//
	// Draw all collapsing tiles that are on screen
	// 
	// @param gfx Graphics object to use
	// @param map ScrollingMap to use
	////////////////////////////////
	public void doDraw( Graphics gfx, ScrollingMap map ) {
		int scrollOffsetX 	= map.getScrollingOffsetX();
		int scrollOffsetY 	= map.getScrollingOffsetY();
		int levelWidth 		= map.getLevelWidth();
		int levelHeight 	= map.getLevelHeight();
		int tileWidth 		= map.getTileWidth();
		int tileHeight 		= map.getTileHeight();
		
		int startX 			= map.getTopTileXToShow();
		int startY 			= map.getTopTileYToShow();
		// The +1 covers the partly visible extra tile when the view sits between tiles. For
		// example, 240 px / 16 px tiles gives 16 columns.
		int endX 			= Math.min(levelWidth, startX + (Toolkit.getScreenWidth() / tileWidth) + 1);
		int endY 			= Math.min(levelHeight, startY + (Toolkit.getScreenHeight() / tileHeight) + 1);
		
		int tIndex;
		int x,y;
		for ( int i = 0; i < MAX_COLLAPSES; ++i ) {
			if ( mCollapseIndex[i] == -1 ) {
				continue;
			}
			
			tIndex 	= mCollapseIndex[i];
			x 		= (tIndex % levelWidth);
			y 		= (tIndex / levelWidth);
			// Make sure tile is inside the area visible to the player
			if ( x < startX || x >= endX || y < startY || y >= endY ) {
				continue;
			}
			
			// Light statuses 1..10 draw the small animation and heavy statuses 11..20 the big one.
			// Anything else (STATUS_COLLAPSING) draws big plus cloud. The collapse timer serves as
			// animation time.
			if ( ( mCollapseStatus[i] >= STATUS_LIGHT_DANGER_FIRST ) 
			&&   ( mCollapseStatus[i] <= STATUS_LIGHT_DANGER_LAST )) {
				// Normal poppy explosion
				mCollapseSmall.draw( gfx, (x * tileWidth) - scrollOffsetX, (y * tileHeight) - scrollOffsetY, 
						mCollapseTimer[i] );
				
			} else if ( ( mCollapseStatus[i] >= STATUS_HEAVY_DANGER_FIRST )
			&&          ( mCollapseStatus[i] <= STATUS_HEAVY_DANGER_LAST )) {
				// Big explosions
				mCollapseBig.draw( gfx, (x * tileWidth) - scrollOffsetX, (y * tileHeight) - scrollOffsetY, 
						mCollapseTimer[i] );
			}
			else {
				// Both explosions + cloud
				mCollapseBig.draw( gfx, (x * tileWidth) - scrollOffsetX, (y * tileHeight) - scrollOffsetY, 
						mCollapseTimer[i] );
				mCollapseCloud.draw( gfx, (x * tileWidth) - scrollOffsetX, (y * tileHeight) - scrollOffsetY, 
						mCollapseTimer[i] );
			}
		}
	}
	
	
	
	/////////////////////////
	// public boolean isThereACollapse( int pIndex );
	// 
	// Returns true if the tile is already part of one collapsing tile
	// 
	// @param pIndex The tile index
	////////////////////////////////
	public boolean isThereACollapse( int pIndex ) {
		// Free slots hold -1, so a call with -1 returns true whenever any slot is free.
		for ( int i = 0; i < MAX_COLLAPSES; ++i ) {
			if ( mCollapseIndex[i] == pIndex ) {
				return true;
			}
		}
		return false;
	}
	
	/////////////////////////
	// public boolean logicUpdate( int pDeltaTime, ScrollingMap pMap, LavaIceGas pLavaIceGas );
	//
	// Update all the exploding map tiles and replace the collapsed tiles
	// on the map.
	//
	// @param pDeltaTime - Delta time parameter (time elapsed since last update)
	// @param pMap - The scrolling map to use
	// @param pLavaIceGas - The object that controls status of Lava and Ice
	// @return true if any tile was replaced on the map
	////////////////////////////////
	public boolean logicUpdate( int pDeltaTime, ScrollingMap pMap, LavaIceGas pLavaIceGas ) {
		boolean tTileReplaced = false;
		
		int i;
		
		for ( i = 0; i < MAX_COLLAPSES; ++i ) {
			if ( mCollapseIndex[i] == -1 ) {
				continue;
			}
			
			// Light statuses and heavy statuses below the last loop their animation through the
			// modulo. Only STATUS_HEAVY_DANGER_LAST and STATUS_COLLAPSING let the timer run out.
			if ( ( mCollapseStatus[i] >= STATUS_LIGHT_DANGER_FIRST ) 
			&&   ( mCollapseStatus[i] <= STATUS_LIGHT_DANGER_LAST )) {
				// Normal poppy explosion
				mCollapseTimer[i] = ( mCollapseTimer[i] + pDeltaTime ) % mCollapseSmall.getAnimationLength();
				
			} else if ( mCollapseStatus[i] == STATUS_COLLAPSING ) {
				// The floor is currently collapsing at this point. Keep animating
				mCollapseTimer[i] += pDeltaTime;
				// The timer has already been advanced, so this fires on the frame it crosses
				// 500. With 100 per frame it fires when the timer reads 500. The else-if
				// keeps the slot from being freed on that same frame.
				if (     ( mCollapseTimer[i] >= 500 )
					   && (( mCollapseTimer[i] - pDeltaTime ) < 500 )) {
					// The third argument to replaceTile is the tile type above if it is one of the
					// rock types 41..43, otherwise SET_TO_NULL.
					int tIndex = pMap.getTileType( mCollapseIndex[i] - pMap.getLevelWidth());
					
					// Keep the type of the tile above only if it is one of the rock types
					if ( tIndex == 41
					||   tIndex == 42
					||   tIndex == 43 ) {
					} else {
						tIndex = ScrollingMap.SET_TO_NULL;
					}
					
					// Turn the tile into a pit tile
					pMap.replaceTile( mCollapseIndex[i], 
							57, 
							tIndex );
					tIndex = pLavaIceGas.getType( mCollapseIndex[i] ); 
					
					// Only remove entries of type 0 or 1
					if (      tIndex == 0 
							|| tIndex == 1 ) {
						pLavaIceGas.remove(pLavaIceGas.find(mCollapseIndex[i]));
					}
					tTileReplaced = true;

				} else if ( mCollapseTimer[i] >= mCollapseBig.getAnimationLength() ) { 
					// Remove these collapsing tiles from the internal array once they are finished
					mCollapseIndex[i] = -1;
				}
			} else if ( mCollapseStatus[i] == STATUS_HEAVY_DANGER_LAST ) {
				
				// As soon as the animation is finished on the top tile we set the status to
				// STATUS_COLLAPSING 
				mCollapseTimer[i] += pDeltaTime;
				// Switching to STATUS_COLLAPSING with a fresh timer starts the countdown to the
				// pit replacement.
				if ( mCollapseTimer[i] >= mCollapseBig.getAnimationLength() ) {
					mCollapseTimer[i] = 0;
					mCollapseStatus[i] = STATUS_COLLAPSING;
				
					// Spread the collapse to neighbouring tiles of one-tile-high tunnels
					for ( int j = 1; j <= 2; ++j ) {
						if ( Utils.isRandomInProbability(500/j) && pMap.isTunnelOneTileHeight(mCollapseIndex[i] - j )) {
							add(mCollapseIndex[i]-j, STATUS_COLLAPSING);
						} else {
							break; // Stop collapsing tiles next to this one
						}
					}
					
					for ( int j = 1; j <= 2; ++j ) {
						if ( Utils.isRandomInProbability(500/j) && pMap.isTunnelOneTileHeight(mCollapseIndex[i] + j )) {
							add(mCollapseIndex[i]+j, STATUS_COLLAPSING);
						} else {
							break; // Stop collapsing tiles next to this one
						}
					}
				}
				
			} else { 
				// Heavy statuses 11..19 loop the big animation until updateExistingCollapses()
				// reaches STATUS_HEAVY_DANGER_LAST.
				mCollapseTimer[i] = ( mCollapseTimer[i] + pDeltaTime ) % mCollapseBig.getAnimationLength();
			}
		}
		

			
		return tTileReplaced;
	}
	
	
	/////////////////////////
	// public void remove( int pIndex )
	// 
	// Remove any collapsing area at the specified index
	// 
	// @param pIndex The tile index
	////////////////////////////////
	public void remove( int pIndex ) {
		for ( int i = 0; i < MAX_COLLAPSES; ++i ) {
			// Clears every matching slot, although add() keeps at most one per tile.
			if ( mCollapseIndex[i] == pIndex ) {
				mCollapseIndex[i] = -1;
			}
		}
	}
	
	
	///////////////////////////////////////////
	// public boolean updateExistingCollapses( ScrollingMap pMap, int pPlayerX, int pPlayerY );
	//
	// Update any existing exploding tile (drop invalid ones and advance their status).
	//
	// @param pMap - Scrolling map
	// @param pPlayerX - Player position
	// @param pPlayerY - Player position
	// @return true if the player just died.
	///////////////////////////////////////////
	public boolean updateExistingCollapses( ScrollingMap pMap, int pPlayerX, int pPlayerY ) {
		boolean tPlayerJustDied = false;
		int levelWidth 		= pMap.getLevelWidth();
		int levelHeight		= pMap.getLevelHeight();
		
		for ( int i = 0; i < MAX_COLLAPSES; ++i ) {
			if ( mCollapseIndex[i] == -1 ) {
				continue;
			}
			
			int x = mCollapseIndex[i] % levelWidth;
			int y = mCollapseIndex[i] / levelWidth;

			// Drop a collapse that is no longer in a tunnel or whose item type is 0
			if (      !pMap.isTunnelTile( x, y )
					||   !pMap.isSolidTile( x, y - 1 )
					||   !pMap.isSolidTile( x, y + 1 )
					|| Items.getInstance().getType(mCollapseIndex[i]) == 0
					) {

				// The status steps below still run on the freed slot. add() overwrites status and
				// timer when the slot is reused.
				mCollapseIndex[i] = -1;
			}
			
			// Only statuses below STATUS_HEAVY_DANGER_LAST advance here; from there logicUpdate()
			// takes over.
			if ( mCollapseStatus[i] < STATUS_HEAVY_DANGER_LAST ) {
				// NOTE: At no point this status is equal to STATUS_COLLAPSING. Instead it goes up to
				// STATUS_HEAVY_DANGER_LAST and then logicUpdate() will be responsible
				// of creating the surrounding collapses and set the status to STATUS_COLLAPSING.
				mCollapseStatus[i]++;
				
				// Reached when light danger 10 is stepped. The status jumps to 19, so the next
				// call puts the collapse at STATUS_HEAVY_DANGER_LAST.
				if ( mCollapseStatus[i] == STATUS_HEAVY_DANGER_FIRST ) {
					// Just partially broken when start to create
					mCollapseStatus[i] = (STATUS_HEAVY_DANGER_LAST - 1) - (Utils.getRandom() % 1); 
				} 
			}
			

			if ( mCollapseStatus[i] == STATUS_COLLAPSING ) {
				// Attack player if player is nearby
				if ( Math.abs(x - pPlayerX) < 3 && Math.abs(y - pPlayerY) < 3 ) {
					tPlayerJustDied = true;
				}
			}
		}
			
		return tPlayerJustDied;
	}
	
}
