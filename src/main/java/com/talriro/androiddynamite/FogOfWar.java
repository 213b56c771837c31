package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class FogOfWar
{

  private ScrollingMap mMap; // scrolling map manipulated by the fog of war

  private int mFog[]; // array containing fog texture id and modes

  private final static int MAX_INFOS = 40; // maximum number of infos (glittering)

  // fog map values

  public static final int TYPE_HIDDEN = 127; // tile hidden at 100%

  public static final int TYPE_HIDDEN_UP = 2; // tile hidden at top

  public static final int TYPE_HIDDEN_UP_LEFT = 1; // tile hidden at top left

  public static final int TYPE_HIDDEN_UP_RIGHT = 3; // tile hidden at top right

  public static final int TYPE_HIDDEN_LEFT = 8; // tile hidden at left

  public static final int TYPE_HIDDEN_RIGHT = 4; // tile hidden at right

  public static final int TYPE_HIDDEN_BOTTOM = 6; // tile hidden at bottom

  public static final int TYPE_HIDDEN_BOTTOM_LEFT = 7; // tile hidden at bottom
                                                       // left

  public static final int TYPE_HIDDEN_BOTTOM_RIGHT = 5; // tile hidden at bottom
                                                        // right

  public static final int TYPE_HIDDEN_BORDER = -2; // tile partly hidden (border
                                                   // type)

  public static final int TYPE_REVEALED = -1; // tile fully revealed

  public static final int TYPE_RESET = -3; // reset

  public static final int TYPE_MEMORY_LAPSE = 128; // tile hidden again
                                                   // (memory lapse)

  // infos values (glitter)

  private static final int INFOS_GLIMMERING = 0; // glittering sprite

  private static final int INFOS_LAVA = 1; // lava sprite

  private int mWidth, mHeight; // map resolution

  // ressources (fog)

  private static final int RES[] =
  {
      393394, 393395, 393396, 393397, 393398, 393399, 393400, 393401, 393402
  };

  private static final int RES_INFOS[] =
  {
      393392, 393393
  };

  private SpriteObject mSprites[] = new SpriteObject[RES.length]; // fog sprites

  // infos

  private int mInfosSprite[]; // type of the infos
  private int mInfosPosition[]; // position of the infos

  private int mInfosNumber = 0; // number of infos (glitterings/lava)

  private int mInfosTimer[]; // infos timers

  private SpriteObject mInfos[]; // infos

  // / disappearing fog

  private int mDisappearingFogNumber; // nb of dissapearing fogs

  private int mDisappearingFogIndex[]; // disappearing fogs index

  private int mDisappearingFogType[]; // disappearing fogs type

  private int mDisappearingFogTime[]; // disappearing fogs timer

  private static final int DISAPPEARING_FOX_MAX_NUMBER = 50; // maximum of
                                                             // disappearing
                                                             // fogs

  public FogOfWar()
  {
    int i;

    // load fog sprites
    for ( i = RES.length - 1; i >= 0; i-- )
    {
      mSprites[i] = ResourceManager.getAnimation( RES[i] );
      mSprites[i].setAnimation( 0 , 1 , false );
    }

    // infos (glittering/lava)
    mInfosSprite = new int[MAX_INFOS];
    mInfosPosition = new int[MAX_INFOS];

    // load infos sprites
    mInfos = new SpriteObject[RES_INFOS.length];
    for ( i = RES_INFOS.length - 1; i >= 0; i-- )
    {
      mInfos[i] = ResourceManager.getAnimation( RES_INFOS[i] );
      mInfos[i].setAnimation( 0 , -1 , false );
    }

    disappearingFogInit();
  }

  /**
   * Queues a fading-fog animation for one tile. Values of TYPE_MEMORY_LAPSE and above fade like
   * TYPE_HIDDEN and use sprite 0; values 1..8 are used directly as the sprite index into RES.
   * Negative values (revealed or border) are never queued, and entries beyond
   * DISAPPEARING_FOX_MAX_NUMBER are dropped without notice.
   */
  private void disappearingFogAdd( int index , int resetType )
  {
    int type = mFog[index];

    mMap.getLevelWidth();
    mMap.getLevelHeight();

    // borders do not disappear
    if ( type != TYPE_HIDDEN_BORDER )
    {
      // memory lapsed tiles disappear like hidden ones
      if ( type >= TYPE_MEMORY_LAPSE )
      {
        type = TYPE_HIDDEN;
      }

      if ( type >= 0 && mDisappearingFogNumber < DISAPPEARING_FOX_MAX_NUMBER )
      {
        mDisappearingFogIndex[mDisappearingFogNumber] = index;

        // fully hidden tiles use the first sprite
        if ( type == TYPE_HIDDEN )
        {
          mDisappearingFogType[mDisappearingFogNumber] = 0;
        }
        else
        {
          mDisappearingFogType[mDisappearingFogNumber] = type;
        }

        mDisappearingFogTime[mDisappearingFogNumber] = 0;
        mDisappearingFogNumber++;
      }
    }
  }

  private void disappearingFogInit()
  {
    mDisappearingFogNumber = 0;
    mDisappearingFogIndex = new int[DISAPPEARING_FOX_MAX_NUMBER];
    mDisappearingFogType = new int[DISAPPEARING_FOX_MAX_NUMBER];
    mDisappearingFogTime = new int[DISAPPEARING_FOX_MAX_NUMBER];
  }

  /**
   * When MAX_INFOS entries are already stored, the info is dropped and only logged.
   */
  public void add( int type , int index )
  {
    if ( mInfosNumber < MAX_INFOS )
    {
      mInfosSprite[mInfosNumber] = type;
      mInfosPosition[mInfosNumber] = index;
      mInfosNumber++;
    }
    else
    {
      Debugger.verbose( "------------------- FogOfWar::MAX_INFOS too small ------------------" );
    }
  }

  /**
   * Return true if the player can see the tile at index
   * 
   * @param tileIndex
   * @return true if the tile can be seen
   */
  public boolean canWeSeeThisTile( int tileIndex )
  {
    int tileType;

    // get tile type
    tileType = mMap.getTileType( tileIndex );

    // Tile types at or below 29 count as see-through.
    return tileType <= 29;
  }

  public void create( ScrollingMap map , ObjectLinkFogofwar fog[] , int playerIndex , int parallaxFactor )
  {

    int i;
    byte area[];

    // store map pointer
    mMap = map;

    // store map dimension
    mFog = new int[map.getLevelWidth() * map.getLevelHeight()];

    // set fog everywhere

    mInfosNumber = 0;
    for ( i = mFog.length - 1; i >= 0; i-- )
    {
      mFog[i] = TYPE_HIDDEN;
    }

    // these are infos sprite pointer (glitterings, lava, etc.)
    mInfosNumber = 0;
    if ( fog != null )
    {
      // fog.length must not exceed MAX_INFOS, since each entry writes the info slot with the same
      // index. Type 0 entries also count toward mInfosNumber.
      mInfosNumber = fog.length;
    }

    for ( i = 0; i < mInfosNumber; i++ )
    {
      // glittering (track fog position and remove the fog)
      if ( fog[i].getType() == 1 )
      {
        // area
        area = fog[i].getObjectGlitter().getArea();

        // reveal fog
        mInfosSprite[i] = INFOS_GLIMMERING;
        // Positions are row-major: x + parallaxFactor + y * levelWidth. For example, area {3, 2},
        // parallax 0 and width 10 give 23.
        mInfosPosition[i] = ( ( area[0] ) + parallaxFactor ) + ( ( area[1] ) * mMap.getLevelWidth() );

        Debugger.verbose( "add glitter " + area[0] + "," + area[1] );
      }

      // lava (track lava position and remove the fog)
      else if ( fog[i].getType() == 2 )
      {
        area = fog[i].getObjectLava().getArea();

        // reveal fog
        mInfosSprite[i] = INFOS_LAVA;
        mInfosPosition[i] = ( ( area[0] ) + parallaxFactor ) + ( ( area[1] ) * mMap.getLevelWidth() );

        Debugger.verbose( "add glitter " + area[0] + "," + area[1] );
      }

      // other
      else if ( fog[i].getType() == 0 )
      { // fog of war area: force the fog there

        // area
        area = fog[i].getObjectFogOfWarHere().getArea();

        for ( int index = area[1]; index < ( area[1] + area[3] ); index++ )
        {
          for ( int indexx = ( area[0] + parallaxFactor ); indexx < ( area[0] + parallaxFactor + area[2] ); indexx++ )
          {
            Debugger.verbose( "FORCE FOG y " + index + " x " + indexx );
            // Writes one row above the area's y. For example, area {2, 5, 3, 2}, parallax 0 and
            // width 10 mark indices 42..44 and 52..54.
            mFog[( index - 1 ) * mMap.getLevelWidth() + indexx] = TYPE_MEMORY_LAPSE;
          }
        }
      }
    }

    // update the fog regarding the player position
    updateFogShape( playerIndex , map );

    // hide ceiling first
    int actualIndex = mMap.getLevelWidth() * 4;
    for ( i = 0; i < actualIndex; i++ )
    {
      mFog[i] = TYPE_REVEALED;
    }

    // mettre le fog visible juste en dessous
    for ( i = actualIndex; i < actualIndex + mMap.getLevelWidth(); i++ )
    {
      mFog[i] = TYPE_HIDDEN_BORDER;
    }

    // no disappearing fog
    mDisappearingFogNumber = 0;
  }

  public void disappearingFogDraw( Graphics g , int layerOffsetX , int screenOffsetY )
  {
    int i, x, y;

    int offsetX = mMap.getScrollingOffsetX();
    int offsetY = mMap.getScrollingOffsetY();
    int lvlWidth = mMap.getLevelWidth();

    // draw fog animation over the fog
    for ( i = 0; i < mDisappearingFogNumber; i++ )
    {

      // tile position
      x = mDisappearingFogIndex[i] % lvlWidth;
      y = mDisappearingFogIndex[i] / lvlWidth;

      // Tiles are drawn on an 80-pixel grid here, not from getTileWidth().
      mSprites[mDisappearingFogType[i]].draw( g , x * 80 - offsetX , y * 80 - offsetY , mDisappearingFogTime[i] );

      // reset the shared sprite animation frame
      mSprites[mDisappearingFogType[i]].setAnimationFrame( 0 );
    }
  }

  public void disappearingLogicUpdate( int deltaTime )
  {
    // update animation
    for ( int i = 0; i < mDisappearingFogNumber; i++ )
    {
      // update time
      mDisappearingFogTime[i] += deltaTime;

      // this fog map should disappear ?
      if ( mDisappearingFogTime[i] >= mSprites[0].getAnimationLength() )
      {
        disappearingRemove( i );
        // Removal shifts the later entries down one slot, so the same i must be checked again.
        i--;
      }
    }
  }

  public void disappearingRemove( int index )
  {
    int i;

    // move all value by one position before
    // change fog values
    for ( i = index; i < DISAPPEARING_FOX_MAX_NUMBER - 1; i++ )
    {
      mDisappearingFogType[i] = mDisappearingFogType[i + 1];
      mDisappearingFogIndex[i] = mDisappearingFogIndex[i + 1];
      mDisappearingFogTime[i] = mDisappearingFogTime[i + 1];
    }

    // fog disappeared
    mDisappearingFogNumber--;
  }

  /**
   * Border tiles stack one edge sprite for each fully hidden side, plus corner pieces where a
   * diagonal is hidden and both orthogonal neighbours between it and this tile are borders. The
   * left, right and upper neighbours are read unchecked, so index needs an entry on each side.
   */
  public void drawFogTile( Graphics g , int index , int screenX , int screenY )
  {

    // dimension
    int lvlWidth = mMap.getLevelWidth();
    int lvlHeight = mMap.getLevelHeight();

    // HIDDEN/TYPE_MEMORY_LAPSE
    if ( mFog[index] >= TYPE_HIDDEN )
    {
      mSprites[0].draw( g , screenX , screenY );
    }

    // border
    else if ( mFog[index] == -2 )
    {
      // hidden left/right ?

      // left
      if ( mFog[index - 1] >= TYPE_HIDDEN )
      {
        mSprites[TYPE_HIDDEN_LEFT].draw( g , screenX , screenY );
      }

      // right
      if ( mFog[index + 1] >= TYPE_HIDDEN )
      {
        mSprites[TYPE_HIDDEN_RIGHT].draw( g , screenX , screenY );
      }

      // hidden up/down ?

      // up
      if ( mFog[index - lvlWidth] >= TYPE_HIDDEN )
      {
        // A hidden tile above draws the piece at index TYPE_HIDDEN_BOTTOM; the constants are used
        // here as sprite indices.
        mSprites[TYPE_HIDDEN_BOTTOM].draw( g , screenX , screenY );
      }
      // down
      if ( index + lvlWidth < ( lvlWidth * lvlHeight ) )
      {
        if ( mFog[index + lvlWidth] >= TYPE_HIDDEN )
        {
          mSprites[TYPE_HIDDEN_UP].draw( g , screenX , screenY );
        }
      }

      // hole edge

      // up right
      if ( index + lvlWidth < ( lvlWidth * lvlHeight ) )
      {
        if ( mFog[index + 1] == -2 && mFog[index + lvlWidth] == -2 )
        {
          if ( ( mFog[index + 1 + lvlWidth] ) >= TYPE_HIDDEN )
          {
            mSprites[TYPE_HIDDEN_UP_LEFT].draw( g , screenX , screenY );
          }
        }
      }

      // up left
      if ( index + lvlWidth < ( lvlHeight * lvlWidth ) )
      {
        if ( mFog[index - 1] == -2 && mFog[index + lvlWidth] == -2 )
        {
          if ( ( mFog[index - 1 + lvlWidth] ) >= TYPE_HIDDEN )
          {
            mSprites[TYPE_HIDDEN_UP_RIGHT].draw( g , screenX , screenY );
          }
        }
      }

      // down right
      if ( mFog[index + 1] == -2 && mFog[index - lvlWidth] == -2 )
      {
        if ( ( mFog[index + 1 - lvlWidth] ) >= TYPE_HIDDEN )
        {
          mSprites[TYPE_HIDDEN_BOTTOM_LEFT].draw( g , screenX , screenY );
        }
      }

      // down left
      if ( mFog[index - 1] == -2 && mFog[index - lvlWidth] == -2 )
      {
        if ( ( mFog[index - 1 - lvlWidth] ) >= TYPE_HIDDEN )
        {
          mSprites[TYPE_HIDDEN_BOTTOM_RIGHT].draw( g , screenX , screenY );
        }
      }
    }
  }

  public void drawGlitterings( Graphics g )
  {

    int i, j;
    int offsetX = mMap.getScrollingOffsetX();
    int offsetY = mMap.getScrollingOffsetY();

    // tiles to show
    int maxLX = mMap.getLevelWidth();
    int maxLY = mMap.getLevelHeight();

    // tile dimension
    int tileSizeX = mMap.getTileWidth();
    int tileSizeY = mMap.getTileHeight();

    // first tiles to show
    int lx = mMap.getTopTileXToShow();
    int ly = mMap.getTopTileYToShow();

    // last tiles to show
    maxLX = Math.min( maxLX , lx + ( Toolkit.getScreenWidth() / tileSizeX ) + 1 );
    maxLY = Math.min( maxLY , ly + ( Toolkit.getScreenHeight() / tileSizeY ) + 1 );

    // parse tiles to show
    int startX = lx;
    for ( j = ly; j < maxLY; j++ )
    {

      // tile counter
      i = j * mMap.getLevelWidth() + startX;

      for ( lx = startX; lx < maxLX; lx++ )
      {

        // Infos are drawn only over fully hidden tiles.
        if ( mFog[i] >= TYPE_HIDDEN )
        {
          // find glitter sprite id
          int info;

          info = findType( i );
          if ( info != -1 )
          {
            mInfos[mInfosSprite[info]].draw( g , ( lx * tileSizeX ) - offsetX , ( j * tileSizeY ) - offsetY );
          }
        }

        // increment tile pointer
        i++;
      }
    }
  }

  /**
   * Searches from the last added entry, so with duplicate positions the newest one wins. Returns
   * -1 when nothing matches.
   */
  public int findType( int index )
  {

    int i;

    // find position
    for ( i = mInfosNumber - 1; i >= 0; i-- )
    {
      if ( mInfosPosition[i] == index )
      {
        return i;
      }
    }

    // not found
    return -1;
  }

  /**
   * Only the upper bound is checked; a negative index throws.
   */
  public void hideTile( int index )
  {
    if ( index < mFog.length )
    {
      mFog[index] = TYPE_MEMORY_LAPSE;
    }
  }

  /**
   * Memory-lapsed tiles count as fully hidden as well.
   */
  public boolean isTileFullyHidden( int position )
  {

    if ( mFog[position] >= TYPE_HIDDEN )
    {
      return true;
    }

    // tile is not hidden
    else
    {
      return false;
    }
  }

  public boolean isTileMemoryLased( int position )
  {

    if ( mFog[position] >= TYPE_MEMORY_LAPSE )
    {
      return true;
    }

    // tile is not hidden
    else
    {
      return false;
    }
  }

  /**
   * Border and reset values (-2, -3) count as revealed too.
   */
  public boolean isTileRevealed( int position )
  {

    if ( mFog[position] <= TYPE_REVEALED )
    {
      return true;
    }

    // tile is not revealed
    else
    {
      return false;
    }
  }

  public int logicUpdate( int deltaTime )
  {

    int i;

    // update sprite
    for ( i = mInfos.length - 1; i >= 0; i-- )
    {
      mInfos[i].logicUpdate( deltaTime );
    }

    // update disappearing fog
    disappearingLogicUpdate( deltaTime );

    // Always returns -1.
    return -1;
  }

  /**
   * Re-hides everything below the first 4 rows, then opens the area around position. Because the
   * neighbours are now memory lapsed, this also queues their fade animations.
   */
  public void memoryLapse( int position )
  {

    int i;

    int lw = mMap.getLevelWidth();

    // force fog below the first 4 lines
    for ( i = mFog.length - 1; i >= lw * 4; i-- )
    {
      mFog[i] = TYPE_MEMORY_LAPSE;
    }

    // reset fog at picture position
    resetAroundIndex( position );
  }

  /**
   * Shifts the whole info array, not only the used part. An unknown position does nothing.
   */
  public void removeInfo( int position )
  {
    int info;

    // find position
    info = findType( position );

    if ( info != -1 )
    {

      // remove info
      for ( int i = info; i < MAX_INFOS - 1; i++ )
      {
        mInfosSprite[i] = mInfosSprite[i + 1];
        mInfosPosition[i] = mInfosPosition[i + 1];
      }

      // info removed
      mInfosNumber--;
    }
  }

  /**
   * Reveal the tile at index and turn the memory lapsed neighbours into borders
   */
  public void resetAroundIndex( int index )
  {

    if ( index < 0 )
    {
      return;
    }

    int ly = mMap.getLevelWidth();
    int lx = mMap.getLevelHeight();
    int finalPositionX = index % ly;
    int finalPositionY = index / ly;

    // disappearingFogAdd reads mFog[index] to choose the sprite, so it must run before the tile is
    // overwritten; once it holds TYPE_HIDDEN_BORDER (-2) it would no longer be queued.
    mFog[index] = TYPE_REVEALED;

    // left hidden ?
    if ( ( mFog[index - 1] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index - 1 , TYPE_HIDDEN );

      mFog[index - 1] = TYPE_HIDDEN_BORDER;
    }

    // right hidden ?
    if ( ( mFog[index + 1] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index + 1 , TYPE_HIDDEN );

      mFog[index + 1] = TYPE_HIDDEN_BORDER;
    }

    // top left hidden ?
    if ( ( mFog[index - ly - 1] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index - ly - 1 , TYPE_HIDDEN );

      mFog[index - ly - 1] = TYPE_HIDDEN_BORDER;
    }

    // top hidden ?
    if ( ( mFog[index - ly] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index - ly , TYPE_HIDDEN );

      mFog[index - ly] = TYPE_HIDDEN_BORDER;
    }

    // top right hidden ?
    if ( ( mFog[index - ly + 1] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index - ly + 1 , TYPE_HIDDEN );

      mFog[index - ly + 1] = TYPE_HIDDEN_BORDER;
    }

    // bottom left hidden ?
    if ( ( mFog[index + ly - 1] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index + ly - 1 , TYPE_HIDDEN );

      mFog[index + ly - 1] = TYPE_HIDDEN_BORDER;
    }

    // bottom hidden ?
    if ( ( mFog[index + ly] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index + ly , TYPE_HIDDEN );

      mFog[index + ly] = TYPE_HIDDEN_BORDER;
    }

    // bottom right hidden ?
    if ( ( mFog[index + ly + 1] >= TYPE_MEMORY_LAPSE ) )
    {
      ScrollingMap.mReDrawMap = true;

      // index position, reset type
      disappearingFogAdd( index + ly + 1 , TYPE_HIDDEN );

      mFog[ly + index + 1] = TYPE_HIDDEN_BORDER;
    }
  }

  /**
   * The tile is revealed, then demoted to a border if any in-bounds orthogonal neighbour is not
   * exactly TYPE_REVEALED. Border neighbours (-2) also cause this.
   */
  public void revealTile( int index )
  {

    int ly = mMap.getLevelWidth();
    int lx = mMap.getLevelHeight();
    int finalPositionX = index % ly;
    int finalPositionY = index / ly;

    mFog[index] = TYPE_REVEALED;

    // top hidden ?
    if ( ( finalPositionY > 0 ) && ( mFog[index - ly] != TYPE_REVEALED ) )
    {
      // index position, reset type
      mFog[index] = TYPE_HIDDEN_BORDER;
    }

    // bottom hidden ?
    if ( ( finalPositionY < lx - 1 ) && ( mFog[index + ly] != TYPE_REVEALED ) )
    {
      // index position, reset type
      mFog[index] = TYPE_HIDDEN_BORDER;
    }

    // left hidden ?
    if ( ( finalPositionX > 0 ) && ( mFog[index - 1] != TYPE_REVEALED ) )
    {
      // index position, reset type
      mFog[index] = TYPE_HIDDEN_BORDER;
    }

    // right hidden ?
    if ( ( finalPositionX < ly - 1 ) && ( mFog[index + 1] != TYPE_REVEALED ) )
    {
      // index position, reset type
      mFog[index] = TYPE_HIDDEN_BORDER;
    }
  }

  public void setInfos()
  {
  }

  /**
   * Update fog regarding the player position
   * 
   * @param index
   */
  public void updateFogShape( int index , ScrollingMap map )
  {

    int i, j;
    int tileIndex;

    int ly = mMap.getLevelWidth();
    int lx = mMap.getLevelHeight();

    // reveal the fog around the player
    resetAroundIndex( index );

    tileIndex = 4 * ly;

    // fog initialisation (for all tiles below the first 4 lines)
    for ( j = 4; j < lx; j++ )
    {

      for ( i = 0; i < ly; i++ )
      {

        // fog is not (already revealed or fully visible but not seen yet), we
        // can see it
        if ( ( mFog[tileIndex] < TYPE_MEMORY_LAPSE ) && ( canWeSeeThisTile( tileIndex ) ) )
        {

          // the tile is now revealed, so we add it to the
          // disappearingFog list
          disappearingFogAdd( tileIndex , mFog[tileIndex] );

          // reveal this tile
          mFog[tileIndex] = TYPE_REVEALED;

          // top tile
          if ( j > 0 )
          {
            // adjust adjacent fogs
            // top left
            if ( ( i > 0 ) && ( mFog[tileIndex - ly - 1] != TYPE_REVEALED ) && ( mFog[tileIndex - ly - 1] < TYPE_MEMORY_LAPSE ) )
            {
              disappearingFogAdd( tileIndex - ly - 1 , TYPE_HIDDEN );
              mFog[tileIndex - ly - 1] = TYPE_HIDDEN_BORDER;
            }
            // top center
            if ( ( mFog[tileIndex - ly] != TYPE_REVEALED ) && ( mFog[tileIndex - ly] < TYPE_MEMORY_LAPSE ) )
            {
              disappearingFogAdd( tileIndex - ly , TYPE_HIDDEN );
              mFog[tileIndex - ly] = TYPE_HIDDEN_BORDER;
            }
            // top right
            if ( ( i < ly - 1 ) && ( mFog[tileIndex - ly + 1] != TYPE_REVEALED ) && ( mFog[tileIndex - ly + 1] < TYPE_MEMORY_LAPSE ) )
            {
              disappearingFogAdd( tileIndex - ly + 1 , TYPE_HIDDEN );
              mFog[tileIndex - ly + 1] = TYPE_HIDDEN_BORDER;
            }
          }

          // adjust left tile
          if ( ( i > 0 ) && ( mFog[tileIndex - 1] != TYPE_REVEALED ) && ( mFog[tileIndex - 1] < TYPE_MEMORY_LAPSE ) )
          {
            disappearingFogAdd( tileIndex - 1 , TYPE_HIDDEN );
            mFog[tileIndex - 1] = TYPE_HIDDEN_BORDER;
          }

          // adjust right tile
          if ( ( i < ly - 1 ) && ( mFog[tileIndex + 1] != TYPE_REVEALED && mFog[tileIndex + 1] < TYPE_MEMORY_LAPSE ) )
          {
            disappearingFogAdd( tileIndex + 1 , TYPE_HIDDEN );
            mFog[tileIndex + 1] = TYPE_HIDDEN_BORDER;
          }

          // bottom tiles
          if ( j < lx - 1 )
          {
            // adjust adjacent fogs
            // bottom left
            if ( ( i > 0 ) && ( mFog[tileIndex + ly - 1] != TYPE_REVEALED ) && ( mFog[tileIndex + ly - 1] < TYPE_MEMORY_LAPSE ) )
            {
              disappearingFogAdd( tileIndex + ly - 1 , TYPE_HIDDEN );
              mFog[tileIndex + ly - 1] = TYPE_HIDDEN_BORDER;
            }
            // bottom center
            if ( ( mFog[tileIndex + ly] != TYPE_REVEALED ) && ( mFog[tileIndex + ly] < TYPE_MEMORY_LAPSE ) )
            {
              disappearingFogAdd( tileIndex + ly , TYPE_HIDDEN );
              mFog[tileIndex + ly] = TYPE_HIDDEN_BORDER;
            }
            // bottom right
            if ( ( i < ly - 1 ) && ( mFog[tileIndex + ly + 1] != TYPE_REVEALED ) && ( mFog[tileIndex + ly + 1] < TYPE_MEMORY_LAPSE ) )
            {
              disappearingFogAdd( tileIndex + ly + 1 , TYPE_HIDDEN );
              mFog[tileIndex + ly + 1] = TYPE_HIDDEN_BORDER;
            }
          }
        }

        // adjust fog for glitterings
        if ( mFog[tileIndex] < TYPE_HIDDEN )
        {
          // find glitter
          int info;

          info = findType( tileIndex );
          if ( info != -1 )
          {
            // remove
            mInfosPosition[info] = -1;
          }
        }

        // next tile
        tileIndex++;
      }
    }
  }
}
