/*
 * Keeps a scrolling tile map of a mine: two parallel Tile arrays, background and foreground,
 * indexed by row * width + column, plus scroll offsets, a FogOfWar and the state of a dynamite
 * blast in progress. drawMap calls drawScrollingMap, which draws the revealed tiles, glitter
 * effects and the parallax surface layers; the fog is drawn over them. Digging, blasting and fog
 * changes all write tiles through replaceTile, which looks up a Tile of the wanted type in the
 * TileManager, and most of them then call checkLaddersAndTunnels to re-derive ladder tiles. The
 * map size, both tile arrays and the TileManager must be set before endCreation builds the fog and
 * per-tile timers. After that, logicUpdate drives animations, glitters and the timed steps of a
 * blast.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every instance shares mReDrawMap, because it is static; anything that changes tiles or fog here
 * sets it to true, and nothing in this class sets it back to false.
 */
public class ScrollingMap
	{

	private static final boolean	USE_ANIMATED_TILES							= true;

	/**
	 * Capacity of the per-animation arrays declared further down; each setTileAnim call fills the
	 * next slot, counting from 0.
	 */
	public static final int			MAX_ANIMATED_TILES							= 32;

	// Don't use buffer. Instead draw entire map
	private static final boolean	USE_BUFFER									= false;

	private static final boolean	USE_BUGFIX									= false;

	/** Keep the current tile. */
	public static final int			DONT_REPLACE								= -99;

	/** Set the tile to null. */
	public static final int			SET_TO_NULL									= -98;

	/**
	 * Pixel width of one map cell; column x covers pixels x * 80 to x * 80 + 79, so a scroll
	 * offset of 250 puts column 3 at the left edge.
	 */
	public static final int			TILE_WIDTH									= 80;

	/**
	 * Pixel height of one map cell; the same division by 80 turns a vertical pixel offset into a
	 * row.
	 */
	public static final int			TILE_HEIGHT									= 80;

	/** Number of rows on top of the map that are not part of the mine. */
	public static final int			BACKGROUND_HEIGHT							= 4;

	/**
	 * One animation resource per ANIMATED_TILES_INDEX_* slot, in the same order; the constructor
	 * loads every entry, including the first three that hold -1.
	 */
	private static final int[]		ANIMATED_TILES_RES							= { -1, -1, -1, 393408, 393414, 458775, 393403, 393404,
			393405, 393406, 458766, 458767											};

	/**
	 * mAnimatedTiles slots below this value are drawn in place of the background layer, and slots
	 * at or above it are drawn in place of the foreground layer.
	 */
	private static final int		ANIMATED_TILES_BACKGROUND_NUMBER			= 3;

	private static final int		ANIMATED_TILES_FOREGROUND_NUMBER			= 10;

	/**
	 * Slots into mAnimatedTiles. getAnimatedTileIndex maps foreground tile types to slots 3 to 11
	 * only, so slots 0 to 2 are never returned by it.
	 */
	private static final int		ANIMATED_TILES_INDEX_UNDERGROUND_SHOP_LEFT	= 0;

	private static final int		ANIMATED_TILES_INDEX_UNDERGROUND_SHOP_MIDDLE	= 1;

	private static final int		ANIMATED_TILES_INDEX_UNDERGROUND_SHOP_RIGHT	= 2;

	private static final int		ANIMATED_TILES_INDEX_LAVA					= 3;

	private static final int		ANIMATED_TILES_INDEX_ICE					= 4;

	private static final int		ANIMATED_TILES_INDEX_LAMP					= 5;

	private static final int		ANIMATED_TILES_INDEX_GAS					= 6;

	private static final int		ANIMATED_TILES_INDEX_GAS_SPREAD				= 7;

	private static final int		ANIMATED_TILES_INDEX_LAVA_SPREAD			= 8;

	private static final int		ANIMATED_TILES_INDEX_LAVA_HARDEN			= 9;

	private static final int		ANIMATED_TILES_INDEX_ARTEFACT				= 10;

	private static final int		ANIMATED_TILES_INDEX_PANDORA				= 11;

	// Backgrounds
	private final int[]				BACKGROUND_COLOR							= { 7582968, 16765286, 11380223 };

	/** The background numbers. */
	private static final int[]		BACKGROUND_RES								= { 393412, 458788, 458785 };

	/** The middle background numbers. */
	private static final int[]		BACKGROUND_MIDDLE							= { 458765, 458789, 458790 };

	/** The front background numbers. */
	private static final int[]		BACKGROUND_FRONT							= { 393413, 458787, 458786 };

	/** Defines where we are in the animation frame */
	private int						mAnimatedTilesTimer[];

	/**
	 * Indices into mShopAndGrass. On the surface row, a background tile of type 19 + i draws
	 * mShopAndGrass[i]; for example type 21 draws GRASS_MIDDLE.
	 */
	private static final int		GRASS_LEFT									= 0;

	private static final int		GRASS_RIGHT									= 1;

	private static final int		GRASS_MIDDLE								= 2;

	private static final int		GRASS_BASE01								= 3;

	private static final int		GRASS_ENTRANCE								= 4;

	private static final int		GRASS_SHOP									= 5;

	/**
	 * Animation ids for mShopAndGrass, in GRASS_* order; the constructor fetches them through
	 * ResourceManager.getAnimation.
	 */
	private static final int[]		SHOP_AND_GRASS_RES							= { 393354, 393355, 393356, 393357, 393358, 393359 };

	/**
	 * Static redraw flag shared by all maps. replaceTile, setMap, setMapSize, digThisTile and the
	 * fog reveal and hide methods set it to true.
	 */
	public static boolean			mReDrawMap									= true;

	/**
	 * Map size in tiles; every flat index in this class is row * mMapWidth + column.
	 */
	private int						mMapWidth;

	private int						mMapHeight;

	/**
	 * Raw tile bytes; getTile masks them with 0xff, so entries read as 0 to 255.
	 */
	private byte					mMap[];

	private Image					mTiles;

	/**
	 * Scroll offsets in pixels. setScrollingOffsets clamps them to the map, and every draw
	 * subtracts them to turn map pixels into screen pixels.
	 */
	private int						mScrollingOffsetX;

	private int						mScrollingOffsetY;

	private int						mMapXPos;

	private int						mMapYPos;

	/**
	 * Deepest mine row reached, as worked out by setMineDepth. It only grows, and endCreation
	 * resets it to 0.
	 */
	private int						mMineDepth;

	/**
	 * -1 means no event is pending. replaceTile stores 0, 1 or 2 when it clears a foreground of
	 * type 48, 49 or 50, and getNextDiggedTileEvent hands each value out once.
	 */
	private int						mDiggedTileEvent;

	private int						mBackGroundColor;

	/**
	 * Milliseconds between blast steps; logicUpdate adds frame time and calls dynamiteExplode each
	 * time the sum reaches 200.
	 */
	private static final int		DYNAMITE_TIME_BETWEEN_EXPLOSIONS			= 200;

	/**
	 * Column of the main blast front, or -1 once that front has stopped; it advances one tile per
	 * step.
	 */
	private int						mDynamiteX;

	private int						mDynamiteY;

	/**
	 * Steps left in the blast. endCreation sets it to -1. logicUpdate only steps the blast while
	 * it is above 1, and any value of 1 or less makes the next dynamiteExplode call start a new
	 * blast.
	 */
	private int						mDynamitePower;

	/**
	 * Column of the second front of a horizontal blast that splits both ways, or -1 when there is
	 * none; it moves opposite to mDynamiteX.
	 */
	private int						mDynamiteXOtherDirection;

	private int						mDynamiteTimer;

	/**
	 * Direction code read by dynamiteExplode: 0 gives dy = -1, 1 gives dx = +1, 2 gives dy = +1
	 * and 3 gives dx = -1.
	 */
	private int						mDynamiteDirection;

	/**
	 * Source of Tile objects. replaceTile searches its tile sets for the first tile with the
	 * wanted type.
	 */
	private TileManager				mTileManager;

	/**
	 * Foreground tile for each map index, where null means that layer is empty. getTileType
	 * reports this layer first and falls back to the background.
	 */
	private Tile					mLevelFactoryTilesForeground[];

	private Tile					mLevelFactoryTilesBackground[];

	/**
	 * Window size stored by setupBackBuffer and zeroed by freeBackBuffer. drawMap and
	 * setScrollingOffsets use it to size and clamp the view.
	 */
	private int						mWindowWidth;

	private int						mWindowHeight;

	private int						mBackBufferWidth;

	private int						mBackBufferHeight;

	private static int				mBackBufferOffsets[];

	private static Image			mBackBuffers[];

	/**
	 * Target image for drawTileArea and setTile; tiles land in it at positions taken modulo
	 * mBackBufferWidth and mBackBufferHeight, so it wraps like a ring of tiles.
	 */
	private Image					mBackBuffer;

	/**
	 * Created with the map, but endCreation must call its create method before fog queries have
	 * map data.
	 */
	private FogOfWar				mFogOfWar									= new FogOfWar();

	/* Sprites */
	private SpriteObject			mBackgroundBack;

	private SpriteObject			mBackgroundBackMiddle;

	private SpriteObject			mBackgroundFront;

	/**
	 * Fixed-point scroll of the far background with 7 fraction bits. logicUpdate adds time * 2,
	 * which is time / 64 pixels; for example 32 ms adds 64 units, or half a pixel.
	 */
	private int						mbackgroundBackScrollingFPX;

	/**
	 * One sprite per animated-tile slot. It is drawn with the frame timer that mAnimatedTilesTimer
	 * keeps for each map index.
	 */
	private SpriteObject			mAnimatedTiles[];

	private SpriteObject			mShopAndGrass[];

	// Glitter effect
	private SpriteObject[][]		mEffectGlittersGraphic;

	public static final int			EFFECT_GLITTER_AMOUNT_IN_TILE				= 4;

	/**
	 * Per map index, EFFECT_GLITTER_AMOUNT_IN_TILE groups of CELL_AMOUNT ints: glitter n keeps its
	 * pause at n * 3, its x offset at n * 3 + 1 and its y offset at n * 3 + 2, so glitter 2's y is
	 * element 8. A pause of -1 means no glitter, 0 means it is animating, and a larger value is
	 * milliseconds left to wait.
	 */
	private int[][]					mEffectGlittersInfo;

	private static final int		CELL_PAUSE_TIMER							= 0;

	private static final int		CELL_X										= 1;

	private static final int		CELL_Y										= 2;

	/**
	 * Ints per glitter in mEffectGlittersInfo, matching the CELL_* offsets above.
	 */
	private static final int		CELL_AMOUNT									= 3;

	// Animated tiles
	private byte					mNumAnimatedTiles							= 0;

	/**
	 * Frame lists per registered animation slot; setTileAnim fills slot mNumAnimatedTiles with the
	 * arrays it is given.
	 */
	private byte					mTileFrames[][]								= new byte[MAX_ANIMATED_TILES][];

	private int						mTileFrameTimes[][]							= new int[MAX_ANIMATED_TILES][];

	private int						mTileAnimationTime[]						= new int[MAX_ANIMATED_TILES];

	private byte					mTileCurrentFrame[]							= new byte[MAX_ANIMATED_TILES];

	/**
	 * Per tile number of the tile sheet: 0 means not animated, otherwise the animation slot plus
	 * one. setMap sizes it to the number of 80 x 80 cells in the sheet.
	 */
	private byte					mTileAnimation[];

	/**
	 * theme picks one entry from each of the three-entry background arrays, so only 0, 1 and 2 are
	 * valid. No map data exists yet; setMap or setMapSize, both tile arrays, setTileManager and
	 * endCreation must follow before drawing or digging.
	 */
	public ScrollingMap( int theme )
		{
		// Tiles

		mBackgroundBack = new SpriteObject( DavinciUtilities.loadAnimation( BACKGROUND_RES[theme] ), true );
		mBackgroundBackMiddle = new SpriteObject( DavinciUtilities.loadAnimation( BACKGROUND_MIDDLE[theme] ), true );
		mBackgroundFront = new SpriteObject( DavinciUtilities.loadAnimation( BACKGROUND_FRONT[theme] ), true );

		mAnimatedTiles = new SpriteObject[ANIMATED_TILES_RES.length];
		for( int i = ANIMATED_TILES_RES.length - 1; i >= 0; i-- )
			{
			mAnimatedTiles[i] = new SpriteObject( DavinciUtilities.loadAnimation( ANIMATED_TILES_RES[i] ), true );
			mAnimatedTiles[i].setAnimation( 0, -1, false );
			}

		mShopAndGrass = new SpriteObject[SHOP_AND_GRASS_RES.length];
		for( int i = SHOP_AND_GRASS_RES.length - 1; i >= 0; i-- )
			{
			mShopAndGrass[i] = ResourceManager.getAnimation( SHOP_AND_GRASS_RES[i] );
			}

		}

	/**
	 * Draws glitters over the tiles on screen. It walks from the top-left tile given by the scroll
	 * offsets across one more column and row than fit on the screen, clamped to the map, and draws
	 * only revealed tiles whose glitter pause is exactly 0. Each glitter is placed at its tile's
	 * pixel position minus the scroll, plus the glitter's own offset.
	 */
	private void drawEffectGlittering( Graphics g )
		{
		// The glitter arrays exist only after the first setEffectGlittering call, so nothing is
		// drawn before then.
		if( mEffectGlittersGraphic != null )
			{
			int initialX = getTopTileXToShow();
			int y = getTopTileYToShow();
			// The extra column covers a partly shown tile when the offset is not a multiple of 80;
			// for example a 240 px screen gives 240 / 80 + 1 = 4 columns.
			int lastX = Math.min( getLevelWidth(), initialX + ( Toolkit.getScreenWidth() / TILE_WIDTH ) + 1 );
			int lastY = Math.min( getLevelHeight(), y + ( Toolkit.getScreenHeight() / TILE_HEIGHT ) + 1 );

			int x;

			while( y < lastY )
				{
				x = initialX;
				while( x < lastX )
					{
					int index = ( y * mMapWidth ) + x;

					if( isVisibleTile( index ) )
						{
						for( int n = 0; n < EFFECT_GLITTER_AMOUNT_IN_TILE; n++ )
							{
							if( mEffectGlittersGraphic[index][n] != null )
								{
								// Only glitters whose pause has run down to 0 are animating; -1
								// means no glitter and larger values are still waiting.
								if( mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] == 0 )
									{
									mEffectGlittersGraphic[index][n].draw( g, ( x * TILE_WIDTH )
											- getScrollingOffsetX() + mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_X], ( y * TILE_HEIGHT )
											- getScrollingOffsetY() + mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_Y] );
									}

								}
							}

						} // end isVisibleTile

					x++;
					}// end while
				y++;
				}// end while
			}

		}

	/**
	 * Draw the map screen.
	 */
	private void drawScrollingMap( Graphics g, int x, int y, int windowwidth, int windowheight, int scrollX, int scrollY )
		{

		// Tiles go first, then glitters over them, then the surface band clipped to what is left
		// of the top BACKGROUND_HEIGHT rows.
		int mapX = scrollX / TILE_WIDTH;
		int mapY = scrollY / TILE_HEIGHT;

		int columnsFront = mapX - mMapXPos;
		int rowsFront = mapY - mMapYPos;
		// Negated vertical scroll: 0 at the top of the map, more negative as the view moves down.
		int scrolly = -mScrollingOffsetY;

		Items items = Items.getInstance();

		// Tile layers, items and the fog squares are drawn first, so the surface band below paints
		// over the map only in the clipped top rows.
		drawWithoutBuffer( g, x, y, windowwidth, windowheight, scrollX, scrollY );

		drawEffectGlittering( g );

		// Draw the background only while it is still visible
		if( scrolly >= -TILE_HEIGHT * BACKGROUND_HEIGHT )
			{
			// Pixel height of the surface band, 4 * 80 = 320.
			final int yRes = TILE_HEIGHT * BACKGROUND_HEIGHT;
			// Clips drawing to the part of the band still on screen; for example a scroll of 100
			// leaves a clip height of -100 + 320 = 220.
			g.setClip( x, y, windowwidth, scrolly + yRes );

			// Background back
			final int backStart = x + ( -mScrollingOffsetX / 4 );
			// The far layer moves at a quarter of the horizontal scroll plus its timed drift from
			// mbackgroundBackScrollingFPX. The first loop repeats it rightwards to the screen
			// edge, and the loop after it fills leftwards down to backStart. Its vertical position
			// follows scrolly but subtracts scrolly / 16, so it lags slightly; for example scrolly
			// -160 gives y + 320 - 160 + 10.
			int p = backStart + (mbackgroundBackScrollingFPX >> 7);
			while( p < Toolkit.getScreenWidth() )
				{
				mBackgroundBack.draw( g, p, y + yRes + scrolly - (scrolly / 16) );

				p += mBackgroundBack.getWidth();
				}

			// Starts again from the drifted position to fill the gap that the drift opens on the
			// left.
			p = backStart + (mbackgroundBackScrollingFPX >> 7);
			while( p > backStart )
				{
				p -= mBackgroundBack.getWidth();
				mBackgroundBack.draw( g, p, y + yRes + scrolly - (scrolly / 16) );
				}

			// Background Middle
			p = backStart;
			// The middle layer uses the same quarter-speed start but no drift.
			while( p < Toolkit.getScreenWidth() )
				{
				mBackgroundBackMiddle.draw( g, p, y + yRes + scrolly - (scrolly / 16) );
				p += mBackgroundBackMiddle.getWidth();
				}

			// Background front
			p = ( x + ( -mScrollingOffsetX / 2 ) );
			// The front layer moves at half the scroll speed, so it slides faster than the two
			// layers behind it.
			while( p < Toolkit.getScreenWidth() )
				{
				mBackgroundFront.draw( g, p, y + yRes + scrolly - (scrolly / 16) );
				p += mBackgroundFront.getWidth();
				}

			// Grass and shops on the surface row
			int leftmost = mScrollingOffsetX / TILE_WIDTH;
			// Columns from the first visible one to one past the window width; leftmost is the
			// scroll offset divided by 80.
			int rightmost = ( windowwidth / TILE_WIDTH ) + leftmost + 1;

			// Top pixel of map row 3, the last surface row, shifted by the scroll.
			int grassY = scrolly + TILE_HEIGHT * 3;

			int offsetX = -mScrollingOffsetX;
			// Flat index of the first tile in row 3.
			int rowStart = 3 * mMapWidth;

			// This pass walks columns 0 to rightmost with offsetX starting at minus the scroll, so
			// each shop tile of foreground type 13 lands at its own screen position.
			for( int drawX = 0; drawX <= rightmost; drawX++ )
				{
				Tile tile = mLevelFactoryTilesForeground[rowStart + drawX];
				if( tile != null && tile.getType() == 13 )
					{
					// Animated shop.
					mShopAndGrass[GRASS_SHOP].draw( g, x + offsetX, y + grassY );
					}

				offsetX += TILE_WIDTH;
				}

			// Screen x of the first visible column; for example a scroll of 250 gives leftmost 3
			// and drawX = 240 - 250 = -10.
			int drawX = ( leftmost * TILE_WIDTH ) - mScrollingOffsetX;
			int drawTileX = leftmost;

			while( drawTileX <= rightmost )
				{
				// Draw background tiles
				Tile tiles = mLevelFactoryTilesBackground[rowStart + drawTileX];

				if( tiles != null )
					{
					// Background tile types from 19 on map to the grass sprites
					int tileType = tiles.getType() - 19;

					// Only background types 19 to 24 have a matching surface sprite; other types
					// draw no sprite here.
					if( tileType >= 0 && tileType < mShopAndGrass.length )
						{
						mShopAndGrass[tileType].draw( g, x + drawX, y + grassY );
						}
					}

				// Items on the surface row are drawn for every visible column, whether or not it
				// has a background tile.
				items.drawItem( g, rowStart + drawTileX, x + drawX, y + grassY );

				drawX += TILE_WIDTH;
				drawTileX++;
				}

			// Restores the full window clip so drawing that follows is not limited to the surface
			// band.
			g.setClip( x, y, windowwidth, windowheight );
			} // end scrolly

		}

	/**
	 * Draws the tiles of a source rectangle into mBackBuffer. Destination cells come from the
	 * scroll's first column and row, taken modulo the back-buffer size; for example with
	 * mBackBufferWidth 4, column 6 lands at x = 2 * 80 = 160. Per tile it uses the same layer
	 * order as drawWithoutBuffer, and rows in the surface band are skipped.
	 */
	private void drawTileArea( int scrollX, int scrollY, int srcX1, int srcY1, int areaWidth, int areaHeight )
		{

		int startColumn = scrollX / TILE_WIDTH;
		int tempy = scrollY / TILE_HEIGHT;

		if( srcX1 < 0 )
			srcX1 = 0;
		if( srcY1 < 0 )
			srcY1 = 0;

		// Trims the area at the map edge; for example srcX1 8 and areaWidth 5 on a 10-wide map
		// gives 2 columns.
		int srcX2 = ( srcX1 + areaWidth > mMapWidth ) ? mMapWidth - srcX1 : areaWidth;
		int srcY2 = ( srcY1 + areaHeight > mMapHeight ) ? mMapHeight - srcY1 : areaHeight;

		int rowIndex = srcX1 + srcY1 * mMapWidth;

		Items items = Items.getInstance();

		Graphics g = mBackBuffer.getGraphics();

		int destX, destY;

		for( int y = 0; y < srcY2; y++ )
			{
			int index = rowIndex;
			int destX1 = startColumn;

			for( int x = 0; x < srcX2; x++ )
				{
				// The destination wraps at the back-buffer width and height, so an old cell is
				// reused for a new tile.
				destX = ( ( destX1 % mBackBufferWidth ) * TILE_WIDTH );
				destY = ( ( tempy % mBackBufferHeight ) * TILE_HEIGHT );

				// Indices inside the first BACKGROUND_HEIGHT rows are left to the surface drawing
				// in drawScrollingMap.
				if( index >= mMapWidth * ( BACKGROUND_HEIGHT ) )
					{
					if( !mFogOfWar.isTileFullyHidden( index ) )
						{
						int tile = getAnimatedTileIndex( index );
						boolean backgroundTileAnimated = tile >= 0 && tile < ANIMATED_TILES_BACKGROUND_NUMBER;
						boolean foregroundTileAnimated = tile >= 0 && tile >= ANIMATED_TILES_BACKGROUND_NUMBER;

						if( backgroundTileAnimated )
							{
							mAnimatedTiles[tile].draw( g, destX, destY, mAnimatedTilesTimer[index] );
							}
						else if( mLevelFactoryTilesBackground[index] != null )
							{
							g.drawImage( mLevelFactoryTilesBackground[index].getImage(), destX, destY, Graphics.TOP | Graphics.LEFT );
							} // end if

						if( foregroundTileAnimated )
							{
							mAnimatedTiles[tile].draw( g, destX, destY, mAnimatedTilesTimer[index] );
							}
						else if( mLevelFactoryTilesForeground[index] != null )
							{
							Image image = mLevelFactoryTilesForeground[index].getImage();

							if( image != null )
								g.drawImage( image, destX, destY, Graphics.TOP | Graphics.LEFT );
							} // end if

						items.drawItem( g, index, destX, destY );
						} // end if

					// Fog is drawn on every mine tile, including fully hidden ones whose content
					// was skipped.
					mFogOfWar.drawFogTile( g, index, destX, destY );
					} // end if

				index++;
				destX1++;

				} // end for

			tempy++;
			rowIndex += mMapWidth;
			} // end for

		}

	/**
	 * Draws mine tiles straight to g. srcX1 and srcY1 pick the first source tile, clamped at 0,
	 * and the count is trimmed at the map edge. Row y2 is placed at -scrollY + y2 * 80 and column
	 * x2 at -scrollX + x2 * 80. Rows and columns wholly off the canvas are skipped, and so is the
	 * surface band.
	 */
	private void drawWithoutBuffer( Graphics g, int x, int y, int windowwidth, int windowheight, int scrollX, int scrollY )
		{

		int srcX1 = x;
		int srcY1 = y;

		if( srcX1 < 0 )
			srcX1 = 0;
		if( srcY1 < 0 )
			srcY1 = 0;

		// Trims the counts so the loops never read past the map's last column or row.
		int srcX2 = ( srcX1 + windowwidth > mMapWidth ) ? mMapWidth - srcX1 : windowwidth;
		int srcY2 = ( srcY1 + windowheight > mMapHeight ) ? mMapHeight - srcY1 : windowheight;

		int rowIndex = srcX1 + srcY1 * mMapWidth;

		Items items = Items.getInstance();

		int destX, destY;

		int canvasWidth = Toolkit.getScreenWidth();
		int canvasHeight = Toolkit.getScreenHeight();

		for( int y2 = 0; y2 < srcY2; y2++ )
			{
			// For example scrollY 250 puts row 2 at -90, which fails the test below, and row 3 at
			// -10, which is drawn.
			destY = -scrollY + y2 * TILE_HEIGHT;

			// A tile is kept while any of its 80 px overlap the canvas.
			if( destY + TILE_HEIGHT >= 0 && destY < canvasHeight )
				{
				int index = rowIndex;

				for( int x2 = 0; x2 < srcX2; x2++ )
					{
					destX = -scrollX + x2 * TILE_WIDTH;

					// clip destination coordinates to the viewport
					if( destX + TILE_WIDTH >= 0 && destX < canvasWidth && index >= mMapWidth * ( BACKGROUND_HEIGHT ) )
						{
						// A fully hidden tile shows only its fog, so its layers and items are not
						// drawn.
						if( !mFogOfWar.isTileFullyHidden( index ) )
							{
							// A slot below ANIMATED_TILES_BACKGROUND_NUMBER replaces the
							// background image and a higher slot replaces the foreground image; -1
							// draws the plain images.
							int tile = getAnimatedTileIndex( index );
							boolean backgroundTileAnimated = tile >= 0 && tile < ANIMATED_TILES_BACKGROUND_NUMBER;
							boolean foregroundTileAnimated = tile >= 0 && tile >= ANIMATED_TILES_BACKGROUND_NUMBER;

							if( backgroundTileAnimated )
								{
								mAnimatedTiles[tile].draw( g, destX, destY, mAnimatedTilesTimer[index] );
								}
							else if( mLevelFactoryTilesBackground[index] != null )
								{
								g.drawImage( mLevelFactoryTilesBackground[index].getImage(), destX, destY, Graphics.TOP | Graphics.LEFT );
								} // end if

							if( foregroundTileAnimated )
								{
								mAnimatedTiles[tile].draw( g, destX, destY, mAnimatedTilesTimer[index] );
								}
							else if( mLevelFactoryTilesForeground[index] != null )
								{
								Image image = mLevelFactoryTilesForeground[index].getImage();

								if( image != null )
									g.drawImage( image, destX, destY, Graphics.TOP | Graphics.LEFT );
								} // end if

							// Items go over both layers and under the fog.
							items.drawItem( g, index, destX, destY );
							} // end if

						// Fog is drawn last, even on tiles whose content was skipped.
						mFogOfWar.drawFogTile( g, index, destX, destY );
						}// end if

					index++;

					} // end for

				}// end if

			rowIndex += mMapWidth;
			} // end for

		}

	/**
	 * Explode any grass in this tile and fix up the grass tiles beside it.
	 * 
	 * @return true if there was ground to explode
	 */
	private boolean explodeGround( int index, ParticleSystem particles )
		{
		// Acts only on tiles that isGround accepts, types 19 to 23. It gives the tile background
		// 23, keeps its foreground, sprays particles at the tile centre and rewrites the
		// neighbours on the same row to match.
		boolean explode = false;
		if( isGround( index ) )
			{
			Debugger.verbose( "***  explodeGround ***" );

			int x = index % getLevelWidth();

			particles.addGrassParticles( ( x * TILE_WIDTH ) + (TILE_WIDTH / 2), ( ( index / getLevelWidth() ) * TILE_HEIGHT ) + (TILE_WIDTH / 2) );

			// DONT_REPLACE keeps whatever foreground the tile already has.
			replaceTile( index, 23, DONT_REPLACE );

			// The column check stops the tile at column 0 from touching the last tile of the row
			// above. On the left, types 21 and 14 become 20 and type 19 becomes 22.
			if( x > 0 )
				{
				int tileType = getTileType( index - 1 );

				if( tileType == 21 || tileType == 14 )
					{
					replaceTile( index - 1, 20, DONT_REPLACE );
					}
				else if( tileType == 19 )
					{
					replaceTile( index - 1, 22, DONT_REPLACE );
					}

				}

			// On the right, types 21 and 13 become 19 and type 20 becomes 22; the last column has
			// no right neighbour.
			if( x < getLevelWidth() - 1 )
				{
				int tileType = getTileType( index + 1 );

				if( tileType == 21 || tileType == 13 )
					{
					replaceTile( index + 1, 19, DONT_REPLACE );
					}
				else if( tileType == 20 )
					{
					replaceTile( index + 1, 22, DONT_REPLACE );
					}

				}

			explode = true;
			}

		return explode;
		}

	/**
	 * Explode a single tile.
	 * 
	 * @return true if the explosion can go on past this tile
	 */
	private boolean explodeTile( int tilex, int tiley, int type, boolean verticalPosition, ParticleSystem particles, Creatures creatures )
		{
		// Returns whether the blast may go on past this tile. Creatures in the tile are killed
		// first. Grass tiles are handled apart from other tiles, a type 23 tile stops the blast,
		// and any other tile goes through LavaIceGas and then the foreground rules below.
		boolean getTileBelow = false;
		int index = ( tiley * mMapWidth ) + tilex;

		creatures.killCreatureInTile( tilex, tiley );

		// A vertical blast explodes grass and stops, because getTileBelow stays false. A
		// horizontal blast passes through grass without changing it.
		if( isGrass( index ) )
			{
			if( verticalPosition )
				{
				explodeGround( ( tiley * mMapWidth ) + tilex, particles );
				}
			else
				{
				getTileBelow = true;
				}
			}
		else if( getTileType( index ) == 23 )
			{
			// Nothing to explode
			}
		else
			{
			Debugger.verbose( "***** explodeTileexplodeTile ****" );
			// Every tile that reaches this point is passed to LavaIceGas before its foreground is
			// looked at.
			LavaIceGas.getInstance().explodeTile( index );

			// Check to see if the tile has something in it.
			if( mLevelFactoryTilesForeground[index] != null )
				{
				Debugger.verbose( "foreground " + mLevelFactoryTilesForeground[index] );

				// Types 19 to 22 explode as ground and stop; 23, 29, 44, 51 and 48 to 50 stop
				// untouched; 32 to 38 share their gold with neighbours and are cleared; any other
				// foreground is removed.
				switch( mLevelFactoryTilesForeground[index].getType() )
					{
					case 19 :
					case 20 :
					case 21 :
					case 22 :
						explodeGround( index, particles );
						return false;

					case 23 :
					case 29 :
					case 44 :
					case 51 :
						return false;

					case 32 :
					case 33 :
					case 34 :
					case 35 :
					case 36 :
					case 37 :
					case 38 :
						// Dynamite can get money
						Items items = Items.getInstance();
						Debugger.verbose( "Explode tile Gold----------- items.getGold( mapIndex ) " + items.getGold( index ) );
						// Reduce the gold in the current vein
						items.reduceMoneyFromGoldVein( index );
						// Any gold left?
						int gold = items.getGold( index );

						// The gold goes to the tiles beside the explosion
						int mapIndex1 = -1;
						int mapIndex2 = -1;
						// A vertical blast moves gold sideways to the left and right tiles; a
						// horizontal blast moves it to the tiles above and below. The checks
						// against the map edges leave an index at -1 when there is no neighbour on
						// that side.
						if( verticalPosition )
							{
							Debugger.verbose( "explode vertical" );
							if( tilex > 0 )
								mapIndex1 = index - 1;

							if( tilex < getLevelWidth() - 1 )
								mapIndex2 = index + 1;
							}
						else
							{
							Debugger.verbose( "explode horizontal" );
							if( tiley > 0 )
								mapIndex1 = index - getLevelWidth();

							if( tiley < getLevelHeight() - 1 )
								mapIndex2 = getLevelWidth() + index;
							}

						Debugger.verbose( "mapIndex1 " + mapIndex1 + "," + mapIndex2 + " gold " + gold );
						boolean canWeAddGoldIntoVein1 = false;
						boolean canWeAddGoldIntoVein2 = false;
						// A neighbour can take gold when its background is type 30 and its
						// foreground is empty or already holds gold of types 31 to 38.
						if( mapIndex1 != -1 && mLevelFactoryTilesBackground[mapIndex1].getType() == 30 )
							{
							// Nothing else in the way, or gold already there
							if( mLevelFactoryTilesForeground[mapIndex1] == null || isThereGold( mapIndex1 ) )
								{
								Debugger.verbose( "add 1" );
								canWeAddGoldIntoVein1 = true;
								}
							}

						if( mapIndex2 != -1 && mLevelFactoryTilesBackground[mapIndex2].getType() == 30 )
							{
							// Nothing else in the way, or gold already there
							if( mLevelFactoryTilesForeground[mapIndex2] == null || isThereGold( mapIndex2 ) )
								{
								Debugger.verbose( "add 2" );
								canWeAddGoldIntoVein2 = true;
								}
							}

						// With no neighbour able to take it, 9999 is removed from this vein.
						if( !canWeAddGoldIntoVein1 && !canWeAddGoldIntoVein2 )
							{
							Debugger.verbose( "no place to add gold" );

							// Remove all the gold from this gold vein.
							items.removeMoneyForGoldVein( index, 9999 );
							}
						else
							{
							// Split the gold
							if( canWeAddGoldIntoVein1 && canWeAddGoldIntoVein2 )
								{
								// A single gold can't be split, it all goes to the second vein
								if( gold == 1 )
									canWeAddGoldIntoVein1 = false;

								// Integer halving: for example 7 gold gives 3 to each neighbour.
								gold /= 2;
								}

							if( canWeAddGoldIntoVein1 )
								{
								Debugger.verbose( "add to 1 gold " + gold );

								items.addMoneyToGoldVein( mapIndex1, gold );
								// The neighbour's foreground is set to match its new vein total,
								// by way of getGoldTileTypeFromMoney.
								replaceTile( mapIndex1, DONT_REPLACE, getGoldTileTypeFromMoney( items.getGold( mapIndex1 ) ) );
								}

							if( canWeAddGoldIntoVein2 )
								{
								Debugger.verbose( "add to 2 gold " + gold );

								items.addMoneyToGoldVein( mapIndex2, gold );
								replaceTile( mapIndex2, DONT_REPLACE, getGoldTileTypeFromMoney( items.getGold( mapIndex2 ) ) );
								}

							}

						// Clears the gold tile and gives it background 9, so the check below lets
						// the blast go on.
						replaceTile( index, 9, SET_TO_NULL );
						break;

					case 48 :
					case 49 :
					case 50 :
						return false;

					// Other foregrounds are dropped by direct assignment, so no digged event is
					// reported and the fog is not updated.
					default :
						mLevelFactoryTilesForeground[index] = null;
					}

				// Rebuilds the glitters for this tile to match what it now shows.
				setEffectGlittering( index );
				} // check there is nothing in the foreground

			// An emptied tile becomes background 9 with foreground type, which is 4 on the first
			// step of a vertical blast and DONT_REPLACE otherwise, and the blast may go on.
			if( mLevelFactoryTilesForeground[index] == null && mLevelFactoryTilesBackground[index] != null )
				{
				replaceTile( index, 9, type );
				getTileBelow = true;
				}
			else
				{
				getTileBelow = false;
				}

			}

		return getTileBelow;

		}

	/**
	 * Advances glitters over the same visible rectangle that drawEffectGlittering uses, but
	 * without the fog check. A glitter paused at 0 runs its animation. When the animation ends it
	 * gets a new pause from getRandom() % 3000 and new offsets of (getRandom() % 40) + 10, which
	 * is 10 to 49 px for a non-negative random value. A pause above 0 counts down.
	 */
	private void updateEffectGlittering( int time )
		{
		if( mEffectGlittersGraphic != null )
			{
			int mapWidth = getLevelWidth();
			int initialX = getTopTileXToShow();
			int y = getTopTileYToShow();
			int lastX = Math.min( mapWidth, initialX + ( Toolkit.getScreenWidth() / TILE_WIDTH ) + 1 );
			int lastY = Math.min( getLevelHeight(), y + ( Toolkit.getScreenHeight() / TILE_HEIGHT ) + 1 );

			int x, n;
			int index;

			while( y < lastY )
				{
				x = initialX;
				// The index is computed once per row and then increases with x.
				index = (y * mapWidth) + x;
				while( x < lastX )
					{
					for( n = 0; n < EFFECT_GLITTER_AMOUNT_IN_TILE; n++ )
						{

						// Slots with pause -1 hold no glitter and are skipped.
						if( mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] >= 0 )
							{
							if( mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] == 0 )
								{
								if( mEffectGlittersGraphic[index][n] != null )
									{
									mEffectGlittersGraphic[index][n].logicUpdate( time );

									if( mEffectGlittersGraphic[index][n].isFinishedAnimation() )
										{
										mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] = Utils.getRandom() % 3000;
										mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_X] = ( Utils.getRandom() % (TILE_WIDTH / 2) )
												+ (TILE_WIDTH / 8);
										mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_Y] = ( Utils.getRandom() % (TILE_WIDTH / 2) )
												+ (TILE_WIDTH / 8);

										mEffectGlittersGraphic[index][n].setAnimationFrame( 0 );
										}
									}
								}
							else
								{
								// Counts down by the frame time and stops at 0; for example a
								// pause of 150 with a 200 ms frame becomes 0 and the glitter
								// starts animating next frame.
								mEffectGlittersInfo[index][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] = Math.max( mEffectGlittersInfo[index][( n * CELL_AMOUNT )
										+ CELL_PAUSE_TIMER]
										- time, 0 );
								}
							}
						}

					x++;
					index++;
					}
				y++;
				}
			}

		}

	/**
	 * Re-derives ladder and tunnel tiles from how tunnel tiles, types 0 to 9 and 26 to 28, touch
	 * each other. Row 0 and the first and last columns are never changed. Every replaceTile call
	 * here skips the fog update but still reports digged events, and tiles with a shop background
	 * are left as they are by replaceTile.
	 */
	public void checkLaddersAndTunnels()
		{
		int mapWidth = getLevelWidth();
		final int mapHeight = getLevelHeight();
		boolean neighbourLeft;
		boolean neighbourBelow;
		boolean neighbourRight;
		boolean neighbourAbove;

		int i;
		int row = 1;

		while( row < mapHeight )
			{

			// Starts at column 1 of each row, so i - 1 and i + 1 stay on the same row.
			i = (row * mapWidth) + 1;
			int col = 1;
			while( col < mapWidth - 1 )
				{

				if( isTunnel( i ) )
					{
					neighbourLeft = isTunnel( i - 1 );
					neighbourRight = isTunnel( i + 1 );
					neighbourAbove = isTunnel( i - mapWidth );
					neighbourBelow = isTunnel( i + mapWidth );

					// With a tunnel above: a vertical-only run, with tunnels above and below and
					// none at the sides, gets background 8 and foreground 4. A tunnel above
					// combined with a side opening or no tunnel below gets foreground 6.
					if( neighbourAbove )
						{
						if( neighbourBelow )
							{
							if( !neighbourLeft && !neighbourRight )
								{
								if( isLadder( i - mapWidth ) && getTileType( i - mapWidth ) != 6 )
									{
									replaceTile( i, 8, 4, false, true );
									}
								else
									{
									replaceTile( i, 8, 4, false, true );
									}
								}
							else
								{
								replaceTile( i, 8, 6, false, true );
								}
							}
						else
							{
							replaceTile( i, 8, 6, false, true );
							}
						}
					else if( getTileType( i - mapWidth ) == 23 )
						{
						// A tile under a type 23 tile also gets foreground 4.
						replaceTile( i, 8, 4, false, true );
						}
					else if( neighbourBelow )
						{
						// A tunnel with open tunnel only below gets background 1 and an empty
						// foreground. A tile with no tunnel above or below is left unchanged.
						replaceTile( i, 1, SET_TO_NULL, false, true );
						}

					}// end if isTunnel

				col++;
				i++;
				}// end while
			row++;
			}// end while

		}

	/**
	 * Digs the tile.
	 * 
	 * @param tilex
	 *          In tile X numbers
	 * @param tiley
	 *          In Tile Y numbers
	 */
	public void digThisTile( int tilex, int tiley, ParticleSystem particles )
		{
		// Does one dig on the tile. Several types need more than one dig: foreground 43 goes to
		// 42, then 41, then empty, and background 53 goes to 58, then 30, then 9.
		int index = (tiley * mMapWidth) + tilex;

		if( mLevelFactoryTilesForeground[index] != null )
			{

			int type = mLevelFactoryTilesForeground[index].getType();
			switch( type )
				{
				// Types 31 and 39 are dropped directly, so no fog update or digged event happens.
				case 31 :
				case 39 :
					mLevelFactoryTilesForeground[index] = null;
					break;
				// Gold stays while its vein holds any. The tile is set back to the type that
				// matches the remaining total, which is SET_TO_NULL only at 0.
				case 32 :
				case 33 :
				case 34 :
				case 35 :
				case 36 :
				case 37 :
				case 38 :
					replaceTile( index, DONT_REPLACE, getGoldTileTypeFromMoney( Items.getInstance().getGold( index ) ) );
					break;
				case 40 :
					replaceTile( index, DONT_REPLACE, type - 1 );
					break;
				case 41 :
					replaceTile( index, DONT_REPLACE, SET_TO_NULL );
					break;
				// Types 42 and 43 step down one type per dig.
				case 42 :
					replaceTile( index, DONT_REPLACE, 41 );
					break;
				case 43 :
					replaceTile( index, DONT_REPLACE, 42 );
					break;
				case 48 :
				case 49 :
				case 50 :
					replaceTile( index, DONT_REPLACE, SET_TO_NULL );
					break;
				// Opens the tile as background 9 and explodes the tile above when it is a ground
				// type.
				case 54 :
					replaceTile( index, 9, SET_TO_NULL );
					explodeGround( ( ( tiley - 1 ) * mMapWidth ) + tilex, particles );
					break;
				}

			setEffectGlittering( index );
			}
		else
			{

			// With no foreground, a background tile must be present here. Types 30 and 57 open at
			// once, and other background types not listed stay as they are.
			switch( mLevelFactoryTilesBackground[index].getType() )
				{
				case 30 :
				case 57 :
					Debugger.verbose( "digThisTile TYPE_TILE_GRAVEL" );
					replaceTile( index, 9, SET_TO_NULL );
					explodeGround( ( ( tiley - 1 ) * mMapWidth ) + tilex, particles );
					break;

				case 53 :
					replaceTile( index, 58, SET_TO_NULL );
					break;

				case 58 :
					replaceTile( index, 30, SET_TO_NULL );
					break;

				} // end inner switch statement
			} // end if

		// Each dig can open or close a tunnel, so ladders are re-derived across the whole map.
		checkLaddersAndTunnels();

		// Tell the system we have to re-draw the screen!!
		mReDrawMap = true;

		}

	/**
	 * Draws the map, the fog of war and its glitterings.
	 * 
	 * @param g
	 */
	public void drawMap( Graphics g, int x, int y )
		{
		// Tiles and the surface band are drawn with the stored window size and scroll offsets; the
		// fog effects that follow paint over them.
		drawScrollingMap( g, x, y, mWindowWidth, mWindowHeight, mScrollingOffsetX, mScrollingOffsetY );
		mFogOfWar.disappearingFogDraw( g, x, y );
		mFogOfWar.drawGlitterings( g );
		}

	/**
	 * Runs one step of a blast. The first call, made while mDynamitePower is 1 or less, stores the
	 * origin, power and direction. Later calls come from logicUpdate with zeros and lower the
	 * power by one each time. For example, power 3 gives steps at 0, 200 and 400 ms; the step that
	 * leaves power at 1 is the last. Each step moves every active front one tile and explodes it.
	 */
	public void dynamiteExplode( int tilex, int tiley, int direction, int power, ParticleSystem particles, Creatures creatures )
		{
		Debugger.verbose( "dynamiteExplode x,y " + tilex + "," + tiley );

		// Once both fronts have stopped, a zero-power call ends the blast by setting the power to
		// 0.
		if( power == 0 && mDynamiteX == -1 && mDynamiteXOtherDirection == -1 )
			{
			// Nothing left to explode
			mDynamitePower = 0;

			}
		else
			{

			boolean explode = false;
			if( mDynamitePower <= 1 )
				{
				Debugger.verbose( "NEW EXPLOSION" );

				// We have just started!!
				mDynamiteX = tilex;
				mDynamiteY = tiley;
				mDynamitePower = power;
				mDynamiteDirection = direction;

				// Kill any creatures currently there
				creatures.killCreatureInTile( mDynamiteX, mDynamiteY );

				// A new blast starts with one front; the split below may add a second.
				mDynamiteXOtherDirection = -1;

				// Check see if we are blowing up horizontal
				if( direction == 3 )
					{
					// When the left share differs from the total, a share of 0 sends the whole
					// blast right, and any other share makes two fronts with that share as their
					// step count. For example, power 4 split evenly gives 2 steps each way.
					int power_temp = getLeftPowerOfHorizontalExplosion( tilex, tiley, power );

					if( power_temp != power )
						{
						if( power_temp == 0 )
							{
							// Whole explosion goes in the other direction
							mDynamiteDirection = 1;
							}
						else
							{
							// Explode in both directions
							mDynamiteXOtherDirection = tilex;
							mDynamitePower = power_temp;
							}

						}

					}

				explode = true;
				// Resets the timer so the first follow-up step comes a full 200 ms after the
				// start.
				mDynamiteTimer = 0;
				}
			else
				{
				Debugger.verbose( "EXPLOSION mDynamitePower " + mDynamitePower );

				// A zero-power call with a front still active ends up here and uses up one step.
				mDynamitePower--;
				}

			int dx = 0;
			int dy = 0;
			int explodeTile = 0;

			switch( mDynamiteDirection )
				{
				case 0 :
					dy = -1;
					break;
				case 1 :
					dx = 1;
					break;
				case 2 :
					dy = 1;
					break;
				case 3 :
					dx = -1;
					break;
				}

			// Only the first step of a vertical blast explodes the ground at the origin and asks
			// explodeTile to place foreground type 4.
			if( explode && dy != 0 )
				{
				// Initial vertical explosion
				explodeGround( ( mDynamiteY * mMapWidth ) + mDynamiteX, particles );
				explodeTile = 4;
				}
			else
				{
				explodeTile = DONT_REPLACE;
				}

			// The particle image alternates between 10 and 9 as the power's lowest bit changes
			// with each step.
			int particleImageId = 0;

			// Set the explosion image animation
			if( ( mDynamitePower & 01 ) == 0 )
				{
				particleImageId = 10;
				}
			else
				{
				particleImageId = 9;
				}

			// Needs an active front and a next row inside the map.
			if( ( mDynamiteX >= 0 || mDynamiteXOtherDirection >= 0 ) && mDynamiteY >= 0 && mDynamiteY + dy < getLevelHeight() )
				{

				if( mDynamiteX != -1 )
					{
					// The front moves before exploding, so the origin tile itself is never passed
					// to explodeTile.
					mDynamiteX += dx;
					mDynamiteY += dy;

					Debugger.verbose( "explodeTile x,y " + mDynamiteX + "," + mDynamiteY );

					particles.add( particleImageId, (mDynamiteX * TILE_WIDTH) + (TILE_WIDTH / 2), ( ( mDynamiteY * TILE_HEIGHT ) + (TILE_HEIGHT / 2) ), 0, Integer.MAX_VALUE, 0 );

					if( explodeTile( mDynamiteX, mDynamiteY, explodeTile, dy != 0, particles, creatures ) )
						{
						particles.addRocks( ( mDynamiteX * TILE_WIDTH ) + (TILE_WIDTH / 2), ( ( mDynamiteY * TILE_HEIGHT ) + (TILE_HEIGHT / 2) ) );
						}
					else
						{
						// A front that hits a stopping tile is marked -1 and does not move again.
						mDynamiteX = -1;
						}

					} // end if

				// The second front steps by -dx, so while the main front goes left it goes right,
				// and both stop after the same number of steps.
				if( mDynamiteXOtherDirection != -1 )
					{
					// The other direction moves the opposite way
					mDynamiteXOtherDirection -= dx;

					particles.add( particleImageId, ( mDynamiteXOtherDirection * TILE_WIDTH ) + (TILE_WIDTH / 2),
							( ( mDynamiteY * TILE_HEIGHT ) + (TILE_HEIGHT / 2) ), 0, Integer.MAX_VALUE, 0 );

					if( explodeTile( mDynamiteXOtherDirection, mDynamiteY, explodeTile, dy != 0, particles, creatures ) )
						{
						particles.addRocks( ( mDynamiteXOtherDirection * TILE_WIDTH ) + (TILE_WIDTH / 2),
								( ( mDynamiteY * TILE_HEIGHT ) + (TILE_HEIGHT / 2) ) );
						}
					else
						{
						mDynamiteXOtherDirection = -1;
						}
					}

				} // end outer if
			// Each step may open tunnels, so ladders are re-derived after it.
			checkLaddersAndTunnels();
			} // end Power

		}

	/**
	 * Finishes building a level and must follow setMap or setMapSize, both tile setters and
	 * setTileManager. Ladders are settled before the fog is built, so the fog sees the final
	 * tiles. The per-index animation timers start at zero, the blast state is set idle, the event
	 * is cleared and the depth is reset.
	 */
	public void endCreation( ObjectLinkFogofwar fog[], int drillX, int drillY )
		{

		checkLaddersAndTunnels();

		mFogOfWar.create( this, fog, drillX, drillY );

		mAnimatedTilesTimer = new int[getLevelWidth() * getLevelHeight()];

		mDynamitePower = -1;

		mDiggedTileEvent = -1;

		mMineDepth = 0;
		}

	/**
	 * Only zeroes the stored window size, so the next setupBackBuffer call with a non-zero size
	 * stores its values again.
	 */
	public void freeBackBuffer()
		{
		mWindowWidth = 0;
		mWindowHeight = 0;
		}

	/**
	 * Get the animated tile sprite index for the tile at this index.
	 * 
	 * @param index
	 * @return the animated tile index, or -1 if the tile isn't animated
	 */
	public int getAnimatedTileIndex( int index )
		{
		// Returns -1 for a negative index, an empty foreground or any type not listed; the
		// background layer is never checked.
		int tile = -1;

		if( index < 0 )
			return tile;

		if( mLevelFactoryTilesForeground[index] != null )
			{
			switch( mLevelFactoryTilesForeground[index].getType() )
				{
				case 54 :
					tile = ANIMATED_TILES_INDEX_ICE;
					break;

				case 51 :
					tile = ANIMATED_TILES_INDEX_LAVA;
					break;

				case 7 :
					tile = ANIMATED_TILES_INDEX_LAMP;
					break;

				case 24 :
					tile = ANIMATED_TILES_INDEX_GAS;
					break;

				case 25 :
					tile = ANIMATED_TILES_INDEX_GAS_SPREAD;
					break;

				case 52 :
					tile = ANIMATED_TILES_INDEX_LAVA_SPREAD;
					break;

				case 53 :
					tile = ANIMATED_TILES_INDEX_LAVA_HARDEN;
					break;

				case 49 :
					tile = ANIMATED_TILES_INDEX_ARTEFACT;
					break;

				case 48 :
					tile = ANIMATED_TILES_INDEX_PANDORA;
					break;
				}// end switch
			}

		return tile;
		}

	public int getBackgroundTileType( int index )
		{
		// -1 when the index has no background tile.
		return mLevelFactoryTilesBackground[index] != null ? mLevelFactoryTilesBackground[index].getType() : -1;
		}

	/**
	 * Turns a screen pixel into map coordinates by adding the scroll; for example a click at (30,
	 * 100) with scroll (250, 0) lands at pixel 280, which is column 3, row 1.
	 */
	public int getClickedTileType( int x, int y )
		{
		x += getScrollingOffsetX();
		y += getScrollingOffsetY();

		return getTileType( x / TILE_WIDTH, y / TILE_HEIGHT );

		}

	public FogOfWar getFogOfWar()
		{
		return mFogOfWar;
		}

	/**
	 * 0 gold gives SET_TO_NULL. Otherwise the first threshold i in Tuner.GOLD_IN_A_VEIN that the
	 * amount does not exceed gives type 31 + i, and amounts above every threshold give the last
	 * type, 31 + length - 1.
	 */
	public int getGoldTileTypeFromMoney( int gold )
		{

		// If there is no more gold left, remove it.
		if( gold == 0 )
			return SET_TO_NULL;

		// The thresholds are tested in order, so they must rise for the lowest matching type to be
		// found.
		for( int i = 0; i < Tuner.GOLD_IN_A_VEIN.length; i++ )
			{
			if( gold <= Tuner.GOLD_IN_A_VEIN[i] )
				return i + 31;
			}

		return Tuner.GOLD_IN_A_VEIN.length + 31 - 1;
		}

	/**
	 * Get the height of the map in pixels.
	 * 
	 * @return
	 */
	public int getHeightInPixels()
		{
		return mMapHeight * TILE_HEIGHT;
		}

	/**
	 * Returns the part of totalPower that goes left; dynamiteExplode treats 0 as all right,
	 * totalPower as all left and anything else as an even split. Neighbours of type 44, 48, 49 or
	 * 50 decide first, and only then solid neighbours.
	 */
	public int getLeftPowerOfHorizontalExplosion( int tilex, int tiley, int totalPower )
		{
		int power;
		int tileLeft = getTileType( ( tilex - 1 ), tiley );
		int tileRight = getTileType( ( tilex + 1 ), tiley );

		boolean leftTunnelledAlready = tileLeft == 44 || tileLeft == 50 || tileLeft == 48 || tileLeft == 49;

		boolean rightTunnelledAlready = tileRight == 44 || tileRight == 50 || tileRight == 48 || tileRight == 49;

		boolean isLeftOfMapSolidTile = ( ( tilex > 0 ) && isSolidTile( ( tilex - 1 ), tiley ) );

		boolean isRightOfMapSolidTile = ( ( tilex < getLevelWidth() - 1 ) && isSolidTile( ( tilex + 1 ), tiley ) );

		// For example, with both sides solid or both open and totalPower 5, the result is 5 / 2 =
		// 2.
		if( leftTunnelledAlready && !rightTunnelledAlready )
			{
			// Whole dynamite charge should go right
			power = 0;
			}
		else if( !leftTunnelledAlready && rightTunnelledAlready )
			{
			// Whole dynamite charge should go left
			power = totalPower;
			}
		else if( isLeftOfMapSolidTile && !isRightOfMapSolidTile )
			{
			power = totalPower;
			}
		else if( ( isRightOfMapSolidTile && !isLeftOfMapSolidTile ) )
			{
			power = 0;
			}
		else
			{
			// Split the dynamite charges evenly
			power = totalPower / 2;
			}

		return power;
		}

	/**
	 * Gives the leftmost column a horizontal blast reaches. A solid tile only on the left gives
	 * tilex - power, clamped at 0. A solid tile only on the right gives tilex + 1. Otherwise it
	 * gives tilex - power / 2; for example tilex 6 with power 5 gives 4.
	 */
	public int getLeftTileOfHorizontalExplosion( int tilex, int tiley, int totalPower )
		{
		int dynamiteTileXPosition;

		boolean replaceTileXPosLeftWithTunnel = ( ( tilex > 0 ) && isSolidTile( ( tilex - 1 ), tiley ) );

		boolean replaceTileXPosRightWithTunnel = ( ( tilex < getLevelWidth() - 1 ) && isSolidTile( ( tilex + 1 ), tiley ) );

		if( replaceTileXPosLeftWithTunnel && !replaceTileXPosRightWithTunnel )
			{
			dynamiteTileXPosition = Math.max( 0, tilex - totalPower );
			}
		else if( replaceTileXPosRightWithTunnel && !replaceTileXPosLeftWithTunnel )
			{
			dynamiteTileXPosition = Math.min( getLevelWidth() - 1, tilex + 1 );
			}
		else
			{
			dynamiteTileXPosition = Math.max( 0, tilex - (totalPower / 2) );
			}

		return dynamiteTileXPosition;
		}

	public int getLevelHeight()
		{
		return mMapHeight;
		}

	public int getLevelMapLength()
		{
		return mMapWidth * mMapHeight;
		}

	public int getLevelWidth()
		{
		return mMapWidth;
		}

	public int getMineDepth()
		{
		return mMineDepth;
		}

	/**
	 * Read-and-clear: each event is returned once, and later calls give -1 until replaceTile
	 * records another.
	 */
	public int getNextDiggedTileEvent()
		{
		int tempEvent = mDiggedTileEvent;
		mDiggedTileEvent = -1;

		return tempEvent;
		}

	/**
	 * Returns a random hidden underground tile to show on the prospector map,
	 * preferring some tile types.
	 * 
	 * @return index, or -1 if there is none
	 */
	public int getProspectorMapTile( boolean equalProbabilities, int mapTileX, int mapTileY )
		{
		// Counts the candidates stored so far in prospecorMapPossibles.
		int numPossibles = 0;

		// Picks the preferred kind: below 14 is gold, below 28 is lava, below 42 is ice, and
		// anything higher prefers nothing, so every candidate is equally likely.
		int randomNumber = Utils.getRandom() % 100;
		boolean prefer_ice;
		boolean prefer_lava;
		boolean prefer_gold;

		// With equal probabilities, gold is preferred and the search is limited to a 15 x 15
		// square around the given tile.
		if( equalProbabilities )
			{
			prefer_ice = false;
			prefer_lava = false;
			prefer_gold = true;
			}
		else if( randomNumber < 42 )
			{
			if( randomNumber < 14 )
				{
				prefer_ice = false;
				prefer_lava = false;
				prefer_gold = true;
				}
			else if( randomNumber < 28 )
				{
				prefer_ice = false;
				prefer_lava = true;
				prefer_gold = false;
				}
			else
				{
				prefer_ice = true;
				prefer_lava = false;
				prefer_gold = false;
				}
			}
		else
			{
			prefer_ice = false;
			prefer_lava = false;
			prefer_gold = false;
			}

		// Create array of possibles
		int[] prospecorMapPossibles = new int[mMapWidth * mMapHeight];

		// The scan runs from the last index down and returns the first preferred match, so a
		// preferred tile found is the highest-index one rather than a random one.
		for( int i = prospecorMapPossibles.length - 1; i >= 0; i-- )
			{
			int currentX = i % mMapWidth;
			int currentY = i / mMapWidth;

			// Without equal probabilities the whole map is scanned.
			if( !equalProbabilities || ( Math.abs( currentX - mapTileX ) <= 7 && Math.abs( currentY - mapTileY ) <= 7 ) )
				{
				boolean isTileRevealed = mFogOfWar.isTileRevealed( i );

				// Hidden underground tiles away from the map edges
				if( isUnderGround( currentX, currentY ) && !isTileRevealed && currentX > 1 && currentX < mMapWidth - 1 && currentY < mMapHeight - 2 )
					{
					// Candidates must be hidden tiles that isUnderGround accepts, in columns 2 to
					// width - 2 and above the last two rows.
					int underGroundTileType = getTileType( i );

					if( prefer_gold )
						{
						if( underGroundTileType == 31 || underGroundTileType == 32 || underGroundTileType == 33 || underGroundTileType == 34
								|| underGroundTileType == 35 || underGroundTileType == 38 || underGroundTileType == 36 || underGroundTileType == 37
								|| underGroundTileType == 39 || underGroundTileType == 40 )
							{
							return i;
							}
						}
					else if( prefer_lava )
						{
						if( underGroundTileType == 51 || underGroundTileType == 53 || underGroundTileType == 58 || underGroundTileType == 52 )
							{
							return i;
							}
						}
					else if( prefer_ice && ( underGroundTileType == 54 || underGroundTileType == 55 ) )
						{
						return i;
						}

					// Every candidate that is not returned early is kept for the random fallback.
					prospecorMapPossibles[numPossibles++] = i;

					}
				}
			}

		// Nothing preferred found, pick any of the possibles
		return numPossibles > 0 ? prospecorMapPossibles[Utils.getRandom() % numPossibles] : -1;
		}

	public int getScrollingOffsetX()
		{

		return mScrollingOffsetX;
		}

	public int getScrollingOffsetY()
		{

		return mScrollingOffsetY;
		}

	public int getTile( int x, int y )
		{

		// The mask turns the signed byte into 0 to 255; for example a byte of -1 reads as 255.
		return ( mMap[(mMapWidth * y) + x] & 0xff );
		}

	/**
	 * Gets the tile height in pixels.
	 * 
	 * @return
	 */
	public int getTileHeight()
		{
		return TILE_HEIGHT;
		}

	/**
	 * The foreground type wins, then the background type, and -1 when both layers are empty.
	 */
	public int getTileType( int index )
		{
		return mLevelFactoryTilesForeground[index] != null ? mLevelFactoryTilesForeground[index].getType()
				: mLevelFactoryTilesBackground[index] != null ? mLevelFactoryTilesBackground[index].getType() : -1;
		}

	public int getTileType( int tilex, int tiley )
		{
		return getTileType( (mMapWidth * tiley) + tilex );
		}

	/**
	 * Gets the tile width in pixels.
	 * 
	 * @return
	 */
	public int getTileWidth()
		{
		return TILE_WIDTH;
		}

	public int getTopTileXToShow()
		{
		// A negative offset counts as column 0; otherwise it is the offset divided by 80, so 250
		// gives 3.
		return mScrollingOffsetX < 0 ? 0 : mScrollingOffsetX / TILE_WIDTH;
		}

	public int getTopTileYToShow()
		{
		return mScrollingOffsetY < 0 ? 0 : mScrollingOffsetY / TILE_HEIGHT;
		}

	public int getWidthInPixels()
		{
		return mMapWidth * TILE_WIDTH;
		}

	/**
	 * maxXX and maxYY are sizes, not end coordinates, and cells outside the map are skipped; for
	 * example minX -1 with maxXX 3 hides only columns 0 and 1.
	 */
	public void hideFogOfWarArea( int minX, int minY, int maxXX, int maxYY )
		{
		for( int y = minY; y < minY + maxYY; y++ )
			{
			if( y >= 0 && y < getLevelHeight() )
				{
				for( int x = minX; x < minX + maxXX; x++ )
					{
					if( x >= 0 && x < getLevelWidth() )
						{
						mFogOfWar.hideTile( (getLevelWidth() * y) + x );
						}
					}
				}
			}

		// Tell the renderer to redraw
		mReDrawMap = true;
		}

	/**
	 * Hidden tiles always allow a blast. A revealed tile refuses it when its foreground is type
	 * 29, 44, 48, 49 or 50, or when both of its layers are empty.
	 */
	public boolean isExplosableTile( int index, boolean checkShop )
		{
		// Tiles under the fog of war are always allowed
		boolean allow = true;
		if( mFogOfWar.isTileRevealed( index ) )
			{
			if( mLevelFactoryTilesForeground[index] != null )
				{
				switch( mLevelFactoryTilesForeground[index].getType() )
					{
					case 44 :
					case 29 :
					case 48 :
					case 50 :
					case 49 :
						allow = false;
						break;
					}

				}
			else if( mLevelFactoryTilesBackground[index] == null )
				{
				allow = false;
				}

			}

		return allow;
		}

	/**
	 * Tests the type getTileType reports, so a foreground tile hides a grass background; the
	 * accepted types are 10 to 16 and 19 to 22.
	 */
	public boolean isGrass( int index )
		{
		int tile = getTileType( index );
		return tile == 19 || tile == 20 || tile == 21 || tile == 13 || tile == 14 || tile == 15 || tile == 16 || tile == 12 || tile == 11
				|| tile == 22 || tile == 10;
		}

	public boolean isGrass( int mapTileX, int mapTileY )
		{
		return isGrass( getLevelWidth() * mapTileY + mapTileX );
		}

	/**
	 * The types explodeGround acts on, 19 to 23.
	 */
	public boolean isGround( int index )
		{
		int tile = getTileType( index );
		return tile == 19 || tile == 20 || tile == 21 || tile == 23 || tile == 22;
		}

	public boolean isInsideShopTile( int mapTileX, int mapTileY )
		{
		int tileType = getTileType( mapTileX, mapTileY );
		return tileType == 26 || tileType == 27 || tileType == 28;
		}

	public boolean isLadder( int index )
		{
		if( index < 0 || index >= getLevelHeight() * getLevelWidth() )
			return false;

		int tile = getTileType( index );

		return tile == 4 || tile == 5 || tile == 6;
		}

	/**
	 * Compares its argument directly with type numbers, so callers pass a tile type, not a map
	 * index.
	 */
	public boolean isShopTile( int index )
		{
		return index == 12 || index == 13 || index == 14 || index == 26 || index == 27 || index == 28;
		}

	/** Something solid! No ladder */
	public boolean isSolidTile( int index )
		{
		// Splits the index into column and row with the current map width.
		return isSolidTile( index % getLevelWidth(), index / getLevelWidth() );
		}

	/**
	 * Only types above 29 count as solid, so the empty value -1 is not solid; positions left of,
	 * right of or below the map give false.
	 */
	public boolean isSolidTile( int x, int y )
		{
		return x >= 0 && x < getLevelWidth() && y < getLevelHeight() ? getTileType( x, y ) > 29 : false;
		}

	public boolean isSolidTileOrTopLadder( int index )
		{
		return isSolidTileOrTopLadder( index % getLevelWidth(), index / getLevelWidth() );
		}

	/**
	 * Like isSolidTile, but type 5 also counts, so something can stand on that tile.
	 */
	public boolean isSolidTileOrTopLadder( int x, int y )
		{
		if( x < 0 || x >= getLevelWidth() || y >= getLevelHeight() )
			return false;

		int tile = getTileType( x, y );

		return tile == 5 || tile > 29;
		}

	public boolean isThereGold( int index )
		{
		// Gold tiles are foreground types 31 to 38; an empty foreground means no gold.
		return mLevelFactoryTilesForeground[index] == null ? false : mLevelFactoryTilesForeground[index].getType() >= 31
				&& mLevelFactoryTilesForeground[index].getType() <= 38;
		}

	/** Checks if the tile to the left, right, above or below is of this type */
	public boolean isTileTypeAround( int index, int type )
		{
		// Checks left, right, above and below in that order and returns true at the first match.
		return getTileType( index - 1 ) == type ? true : getTileType( index + 1 ) == type ? true : getTileType( index - getLevelWidth() ) == type ? true
				: getTileType( getLevelWidth() + index ) == type;
		}

	/**
	 * Goes through coordinates, so any index outside the map gives false: either the remainder or
	 * the quotient falls out of range.
	 */
	public boolean isTunnel( int index )
		{
		return isTunnelTile( index % getLevelWidth(), index / getLevelWidth() );
		}

	/**
	 * Verifies if the tile is a tunnel with solid tiles above and below it.
	 * 
	 * @param index
	 *          The index position of the tile to check.
	 * @return True if the tile above and below is solid.
	 */
	public boolean isTunnelOneTileHeight( int index )
		{
		// Indices at or past the map length give false.
		return index >= getLevelMapLength() ? false : isTunnel( index ) && isSolidTile( index - getLevelWidth() ) && isSolidTile( getLevelWidth() + index );
		}

	/**
	 * Tunnel types are 0 to 9 plus 26 to 28.
	 */
	public boolean isTunnelTile( int x, int y )
		{
		if( x < 0 || x >= getLevelWidth() || y < 0 || y >= getLevelHeight() )
			return false;

		int tile = getTileType( x, y );

		return tile >= 0 && tile <= 9 || tile == 26 || tile == 27 || tile == 28;
		}

	/**
	 * Row 0 and column 0 are never underground. An empty tile, type -1, counts as underground
	 * because it matches none of the excluded types.
	 */
	public boolean isUnderGround( int x, int y )
		{
		if( x > 0 && x < getLevelWidth() && y > 0 && y < getLevelHeight() )
			{

			final int tile = getTileType( x, y );

			return tile != 12 && tile != 13 && tile != 14 && tile != 15 && tile != 16 && tile != 17 && tile != 18 && tile != 21 && tile != 19
					&& tile != 20 && tile != 23 && tile != 22 && tile != 29;

			}

		return false;
		}

	public boolean isVisibleTile( int index )
		{
		return mFogOfWar.isTileRevealed( index );
		}

	/**
	 * Walkable is the complement of solid: any type of 29 or less, including -1 for an empty tile.
	 */
	public boolean isWalkable( int index )
		{
		return getTileType( index ) <= 29;
		}

	/**
	 * Runs once per frame with the elapsed time: sprite animations, glitters, background drift,
	 * then fog, then any pending blast step.
	 */
	public void logicUpdate( int time, ParticleSystem particles, Creatures creatures )
		{

		mShopAndGrass[GRASS_SHOP].logicUpdate( time );
		updateTileAnimations( time );

		updateEffectGlittering( time );

		mBackgroundBack.logicUpdate( time );
		mBackgroundBackMiddle.logicUpdate( time );
		mBackgroundFront.logicUpdate( time );
		// time << 1 adds time / 64 pixels once the 7 fraction bits are removed.
		mbackgroundBackScrollingFPX += ( time << 1 );

		// Keeps the drift within one sprite width; for example with a 200 px sprite, 201 px of
		// drift drops back to 1 px.
		while( mbackgroundBackScrollingFPX >> 7 > mBackgroundBack.getWidth() )
			{
			mbackgroundBackScrollingFPX -= mBackgroundBack.getWidth() << 7;
			}

		mFogOfWar.logicUpdate( time );

		// Steps are only taken while more than one is left, which also keeps an idle blast with
		// power -1 or 0 from stepping.
		if( mDynamitePower > 1 )
			{

			mDynamiteTimer += time;
			if( mDynamiteTimer >= DYNAMITE_TIME_BETWEEN_EXPLOSIONS )
				{
				mDynamiteTimer = 0;

				dynamiteExplode( 0, 0, 0, 0, particles, creatures );
				}

			}

		}

	public void memoryLapse( int ammount )
		{
		mFogOfWar.memoryLapse( ammount );
		}

	public void redrawTile( int tilex, int tiley )
		{
		}

	/**
	 * Updates the fog and reports digged events by default.
	 */
	public void replaceTile( int index, int background, int foreground )
		{

		replaceTile( index, background, foreground, true, true );

		}

	/**
	 * Replace the tile. If we wish to set to null set the foreground to
	 * SET_TO_NULL, to keep a layer use DONT_REPLACE.
	 * 
	 * @param index
	 * @param background
	 * @param foreground
	 * @param updateFog
	 *          update the fog of war shape
	 * @param reportDiggedEvent
	 *          report removing special items as digged tile events
	 */
	public void replaceTile( int index, int background, int foreground, boolean updateFog, boolean reportDiggedEvent )
		{
		// Set even when a shop background makes the method return early.
		mReDrawMap = true;

		// Clearing happens before the shop check, so a shop tile can still lose its foreground.
		// The value is then turned into DONT_REPLACE so the search skips the foreground.
		if( foreground == SET_TO_NULL )
			{
			if( reportDiggedEvent && mLevelFactoryTilesForeground[index] != null )
				{
				if( mLevelFactoryTilesForeground[index].getType() == 48 )
					{
					mDiggedTileEvent = 0;
					}
				else if( mLevelFactoryTilesForeground[index].getType() == 49 )
					{
					mDiggedTileEvent = 1;
					}
				else if( mLevelFactoryTilesForeground[index].getType() == 50 )
					{
					mDiggedTileEvent = 2;
					}
				}

			// Remove the tile
			mLevelFactoryTilesForeground[index] = null;

			foreground = DONT_REPLACE;
			}

		// Tiles with background type 26, 27 or 28 never get a new layer.
		if( mLevelFactoryTilesBackground[index] != null )
			{

			switch( mLevelFactoryTilesBackground[index].getType() )
				{
				case 26 :
				case 27 :
				case 28 :
					// Shop tiles are never replaced
					return;
				}

			} // end if

		// Tile sets and their tiles are searched from last to first, so the last matching tile in
		// the last set that has one is used. A type with no tile, or a foreground tile without an
		// image, leaves that layer as it was.
		for( int i = mTileManager.getNumberOfTileSets() - 1; i >= 0; i-- )
			{
			final TileSet tileSet = mTileManager.getTileSet( i );

			for( int j = tileSet.size() - 1; j >= 0; j-- )
				{

				Tile tile = tileSet.getTile( j );

				if( tile != null )
					{

					if( background != DONT_REPLACE && tile.getType() == background )
						{
						mLevelFactoryTilesBackground[index] = tile;

						if( updateFog )
							{
							mFogOfWar.updateFogShape( index, this );
							}

						background = DONT_REPLACE;
						}

					// The foreground only updates the fog shape when the fog says the tile can be
					// seen; the background updates it whenever updateFog is set.
					if( foreground != DONT_REPLACE && tile.getType() == foreground && tile.getImage() != null )
						{
						mLevelFactoryTilesForeground[index] = tile;
						if( updateFog && mFogOfWar.canWeSeeThisTile( index ) )
							{
							mFogOfWar.updateFogShape( index, this );
							}

						foreground = DONT_REPLACE;
						}

					}
				} // end for loop

			// Each request is set to DONT_REPLACE once filled, so the search stops after both
			// layers are done.
			if( background == DONT_REPLACE && foreground == DONT_REPLACE )
				break;
			} // end top loop

		}

	/**
	 * Uses the same sizes and clipping as hideFogOfWarArea, but reveals the cells.
	 */
	public void revealFogOfWarArea( int minX, int minY, int maxXX, int maxYY )
		{
		for( int y = minY; y < minY + maxYY; y++ )
			{
			if( y >= 0 && y < getLevelHeight() )
				{
				for( int x = minX; x < minX + maxXX; x++ )
					{
					if( x >= 0 && x < getLevelWidth() )
						{
						mFogOfWar.revealTile( (getLevelWidth() * y) + x );
						}
					}
				}
			}

		// Tell the renderer to redraw
		mReDrawMap = true;
		}

	/**
	 * Sets up the glitters of the tile at this index, or of all tiles if the
	 * index is negative.
	 */
	public void setEffectGlittering( int index )
		{
		// Must start from null
		if( mEffectGlittersGraphic == null )
			{
			// Built on the first call and sized from the map at that time, so the map size must be
			// final before any glitter is set.
			mEffectGlittersGraphic = new SpriteObject[mMapWidth * mMapHeight][EFFECT_GLITTER_AMOUNT_IN_TILE];
			mEffectGlittersInfo = new int[mEffectGlittersGraphic.length][EFFECT_GLITTER_AMOUNT_IN_TILE * CELL_AMOUNT];
			}

		if( index <= mEffectGlittersGraphic.length )
			{

			for( int i = 0; i < mEffectGlittersGraphic.length; i++ )
				{
				// A non-negative index makes the loop handle only that tile and then break; -1
				// rebuilds every tile.
				if( index > -1 )
					i = index;

				for( int n = 0; n < EFFECT_GLITTER_AMOUNT_IN_TILE; n++ )
					{
					mEffectGlittersGraphic[i][n] = null;
					}

				int tileType = getTileType( i );

				boolean isTileGasTile = tileType == 54;
				boolean isTileGasLeakTile = tileType == 55;

				int glittersNumber = 0;

				// Types 31 and 32 get one glitter; 33, 34, 39, 54 and 55 get two; 35 to 38 and 40
				// get four.
				if( tileType == 31 || tileType == 32 )
					{
					glittersNumber = 1;
					}
				else if( tileType == 33 || tileType == 34 || tileType == 39 || isTileGasTile || isTileGasLeakTile )
					{
					glittersNumber = 2;
					}
				else if( tileType == 35 || tileType == 38 || tileType == 36 || tileType == 37 || tileType == 40 )
					{
					glittersNumber = EFFECT_GLITTER_AMOUNT_IN_TILE;
					}

				// Tiles with no glitter get pause -1 in every slot, so updating and drawing skip
				// them.
				if( glittersNumber == 0 )
					{
					for( int n = 0; n < EFFECT_GLITTER_AMOUNT_IN_TILE; n++ )
						{
						mEffectGlittersInfo[i][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] = -1;
						}
					}
				else
					{
					for( int n = 0; n < glittersNumber; n++ )
						{

						// Types 39 and 40 use one animation, 54 and 55 another, and the other gold
						// types a third.
						if( tileType != 39 && tileType != 40 )
							{
							if( !isTileGasTile && !isTileGasLeakTile )
								{
								mEffectGlittersGraphic[i][n] = new SpriteObject( DavinciUtilities.loadAnimation( 458769 ), false );
								}
							else
								{
								mEffectGlittersGraphic[i][n] = new SpriteObject( DavinciUtilities.loadAnimation( 458778 ), false );
								}

							}
						else
							{
							mEffectGlittersGraphic[i][n] = new SpriteObject( DavinciUtilities.loadAnimation( 458768 ), false );
							}

						// A random start pause keeps glitters on the same tile from flashing
						// together.
						mEffectGlittersInfo[i][( n * CELL_AMOUNT ) + CELL_PAUSE_TIMER] = Utils.getRandom() % 3000;
						mEffectGlittersInfo[i][( n * CELL_AMOUNT ) + CELL_X] = ( Utils.getRandom() % (TILE_WIDTH / 2) ) + (TILE_WIDTH / 8);
						mEffectGlittersInfo[i][( n * CELL_AMOUNT ) + CELL_Y] = ( Utils.getRandom() % (TILE_WIDTH / 2) ) + (TILE_WIDTH / 8);

						}
					}

				if( index > -1 )
					break;
				}

			}
		}

	/**
	 * Set the map array, the width, the height and the tileset
	 * 
	 * @param width
	 * @param height
	 * @param map
	 * @param tiles
	 */
	public void setMap( int width, int height, byte[] map, Image tiles )
		{

		mMapWidth = width;
		mMapHeight = height;
		mMap = map;
		mTiles = tiles;

		// One entry per 80 x 80 cell of the tile sheet; for example a 400 x 160 sheet gives 5 * 2
		// = 10 entries.
		mTileAnimation = new byte[( mTiles.getWidth() / TILE_WIDTH ) * ( mTiles.getHeight() / TILE_HEIGHT )];

		// Earlier animation registrations are dropped, so setTileAnim calls must come after
		// setMap.
		mNumAnimatedTiles = 0;

		mReDrawMap = true;

		}

	/**
	 * Changes only the dimensions; arrays built from the old size keep their length.
	 */
	public void setMapSize( int mMapWidth, int mMapHeight )
		{
		this.mMapWidth = mMapWidth;
		this.mMapHeight = mMapHeight;

		mReDrawMap = true;

		}

	public void setMineDepth( int newMineDepth )
		{
		// Turns a row into a depth counted from the first mine row: row 4 gives 1 and row 10 gives
		// 7. A smaller result never lowers mMineDepth.
		newMineDepth = ( newMineDepth - 4 ) + 1;

		if( newMineDepth > mMineDepth )
			{
			mMineDepth = newMineDepth;
			}
		}

	/**
	 * Clamps the view to the map; for example a 20-column map is 1600 px wide, so with a 240 px
	 * window a request of 1500 becomes 1360. When the map is narrower than the window, a positive
	 * request ends up negative.
	 */
	public void setScrollingOffsets( int offsetX, int offsetY )
		{
		mScrollingOffsetX = offsetX;
		mScrollingOffsetY = offsetY;

		int width = mWindowWidth;
		int height = mWindowHeight;

		if( mScrollingOffsetX < 0 )
			{
			mScrollingOffsetX = 0;
			}
		else if( (width + mScrollingOffsetX) > (mMapWidth * TILE_WIDTH) )
			{
			mScrollingOffsetX = (mMapWidth * TILE_WIDTH) - mWindowWidth;
			}

		if( mScrollingOffsetY < 0 )
			{
			mScrollingOffsetY = 0;
			}
		else if( (mScrollingOffsetY + height) > (mMapHeight * TILE_HEIGHT) )
			{
			mScrollingOffsetY = (mMapHeight * TILE_HEIGHT) - mWindowHeight;
			}

		}

	/**
	 * Writes a byte into mMap. When the cell falls in the region that mMapXPos, mMapYPos and the
	 * back-buffer size cover, it also redraws that cell in mBackBuffer at the wrapped position,
	 * using the tile number as the index into both layer arrays.
	 */
	public void setTile( int x, int y, byte tile )
		{
		if( getTile( x, y ) == tile )
			{
			return;
			}

		if( x < 0 || x >= mMapWidth || y < 0 || y >= mMapHeight )
			{
			return;
			}

		// put new tile into map area
		mMap[(mMapWidth * y) + x] = tile;

		// should we update the backbuffer?
		if( x >= mMapXPos && x < mMapXPos + mBackBufferWidth && y >= mMapYPos && y < mMapYPos + mBackBufferHeight )
			{
			int newTile = tile & 0xff;

			// update screen
			int destX = ( x % mBackBufferWidth ) * TILE_WIDTH;
			// Same modular placement as drawTileArea.
			int destY = ( y % mBackBufferHeight ) * TILE_HEIGHT;

			Graphics g = mBackBuffer.getGraphics();

			g.drawImage( mLevelFactoryTilesBackground[newTile].getImage(), destX, destY, Graphics.TOP | Graphics.LEFT );

			if( mLevelFactoryTilesForeground[newTile] != null )
				{

				g.drawImage( mLevelFactoryTilesForeground[newTile].getImage(), destX, destY, Graphics.TOP | Graphics.LEFT );
				} // end if
			} // end if
		}

	/**
	 * Registers an animation in the next free slot; for example the first call with tileNum 7
	 * stores 1 at mTileAnimation[7] and fills slot 0.
	 */
	public void setTileAnim( byte tileNum, byte[] animFrames, int[] animFrameTime )
		{
		// Slot plus one, so 0 can mean not animated.
		mTileAnimation[tileNum & 0xff] = (byte)(mNumAnimatedTiles + 1);
		mTileFrames[mNumAnimatedTiles] = animFrames;
		mTileFrameTimes[mNumAnimatedTiles] = animFrameTime;
		mTileCurrentFrame[mNumAnimatedTiles] = 0;
		mTileAnimationTime[mNumAnimatedTiles] = 0;

		mNumAnimatedTiles++;
		}

	public void setTileManager( TileManager levelFactoryTiles )
		{
		mTileManager = levelFactoryTiles;
		}

	/**
	 * Stored as given; replaceTile and the dig and blast code write into this same array.
	 */
	public void setTilesBackground( Tile[] levelFactoryTilesBackground )
		{
		this.mLevelFactoryTilesBackground = levelFactoryTilesBackground;
		}

	public void setTilesForeground( Tile[] levelFactoryTilesForeground )
		{
		this.mLevelFactoryTilesForeground = levelFactoryTilesForeground;
		}

	/**
	 * Stores the window size that drawMap and setScrollingOffsets use; equal sizes leave the
	 * fields as they are.
	 */
	public void setupBackBuffer( int windowwidth, int windowheight )
		{
		if( mWindowWidth != windowwidth || mWindowHeight != windowheight )
			{
			mWindowWidth = windowwidth;
			mWindowHeight = windowheight;
			} // end if

		}// end method

	public void updateFogOfWar( int index )
		{
		mFogOfWar.updateFogShape( index, this );
		}

	public void updateTileAnimations( int time )
		{
		}

	}
