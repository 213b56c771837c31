/*
 * Finds cheapest routes over a width-by-height tile grid, where a cell index is y * width + x, and
 * draws and animates each route as a chain of segment sprites. generate must run first. It fills
 * dist with each cell's cost from a start cell and prec with each reached cell's predecessor, then
 * sets generated. isThereAPath, doDraw, getWalkingDestinationDirection and logicUpdate read those
 * arrays and follow prec back from a target cell toward the start. Per-cell timers in mTimer are
 * zeroed by each generate, started and advanced by logicUpdate, and passed to the sprites when
 * drawing.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class ShortPath {

	
    /**
     * Frame numbers returned by getSegmentFrame; each value indexes mSegments, so the order of
     * SEGMENT_RES must match them.
     */
    private static final int SEGMENT_UP         = 0;

    private static final int SEGMENT_UP_LEFT    = 1;

    private static final int SEGMENT_UP_RIGHT   = 2;

    private static final int SEGMENT_DOWN       = 3;

    private static final int SEGMENT_DOWN_LEFT  = 4;

    private static final int SEGMENT_DOWN_RIGHT = 5;

    private static final int SEGMENT_LEFT       = 6;

    private static final int SEGMENT_LEFT_DOWN  = 7;

    private static final int SEGMENT_LEFT_UP    = 8;

    private static final int SEGMENT_RIGHT      = 9;

    private static final int SEGMENT_RIGHT_DOWN = 10;

    private static final int SEGMENT_RIGHT_UP   = 11;

     /**
      * Animation resource ids loaded in the constructor, one per frame constant, at the index
      * equal to that constant.
      */
     static final private int SEGMENT_RES[] = {
        458816, 458817, 458818, 458819,
        458820, 458821, 458822, 458823,
        458824, 458825, 458826, 458827
    };


    /**
     * The search only records a cell whose x and y each differ from the start by less than 50, so
     * routes stay within 49 cells of it on each axis.
     */
    private static final int MAX_MOVE_X = 50;
    private static final int MAX_MOVE_Y = 50;

    
    /**
     * Allocates one slot per grid cell in each per-cell array and loads the twelve segment
     * sprites; no path exists until generate runs, since generated starts false.
     */
    public ShortPath(int width, int height )
    {
		this.width = width;
		this.height = height;
		
		dist = new int[width * height];
		prec = new int[width * height];
		mTimer = new int[width * height];
		visited = new boolean[width * height];
                
        mSegments = new SpriteObject[SEGMENT_RES.length];
        
        for( int i = mSegments.length - 1; i >= 0; --i ) {
            mSegments[i] = ResourceManager.getAnimation( SEGMENT_RES[i] );
        }

        generated = false;
        
        // Fixed capacity of the search queue; generate appends to it without resizing.
        visitList = new int[ VISIT_LIST_MAX_SIZE ];
   
    }

    /**
     * Picks the sprite for a middle cell of the route from its neighbours: before is the cell
     * nearer the start, after the one nearer the target, and larger y is drawn lower. With width
     * 10: before 15 (5,1), current 25 (5,2), after 35 (5,3) share x and y rises, giving
     * SEGMENT_DOWN. Before 24 (4,2), current 25, after 15 (5,1) turns from a +x move into a -y
     * move, giving SEGMENT_LEFT_UP.
     */
    private int getSegmentFrame(int beforeCellPosition, int currentCellPosition, int afterCellPosition) {
        int beforeCellX  = beforeCellPosition % width;
        int beforeCellY  = beforeCellPosition / width;
        
        int currentCellX = currentCellPosition % width;
        int currentCellY = currentCellPosition / width;
        
        int afterCellX   = afterCellPosition % width;
        int afterCellY   = afterCellPosition / width;

        
        int frame = SEGMENT_DOWN;
        
        // After shares the column, so this is either a straight vertical run or a turn from
        // horizontal into vertical.
        if (currentCellX == afterCellX) {
            if (beforeCellX == currentCellX) {
                if( currentCellY > beforeCellY )
                    frame = SEGMENT_DOWN;
                else 
                    frame = SEGMENT_UP;
                
            }
            else {
           
                if( currentCellY > afterCellY ) {        
                     if( currentCellX > beforeCellX )
                        frame = SEGMENT_LEFT_UP;
                     else
                        frame = SEGMENT_RIGHT_UP;
                 } else {
                     if( currentCellX > beforeCellX )
                        frame = SEGMENT_LEFT_DOWN;
                     else
                        frame = SEGMENT_RIGHT_DOWN;               
                }
                
               
            }
            
        }
        
        else if (beforeCellY == currentCellY) {
        
            if( currentCellX < beforeCellX )
                frame = SEGMENT_RIGHT;
            else 
                frame = SEGMENT_LEFT;
        }
        
        else if (currentCellX > afterCellX) {

            if( currentCellY > beforeCellY )
                frame = SEGMENT_DOWN_RIGHT;
            else 
                frame = SEGMENT_UP_RIGHT;
            
        }
        
        else {

            if( currentCellY > beforeCellY )
                frame = SEGMENT_DOWN_LEFT;
            else 
                frame = SEGMENT_UP_LEFT;

        }
       
        
        return frame;
    }


    /**
     * Walks prec back from the mouse cell and draws one sprite per route cell, each placed on an
     * 80-pixel grid and shifted by the level offsets. The mouse cell is skipped, and the loop
     * stops on reaching the start, so neither end is drawn. lastCellPosition trails one step
     * behind, giving getSegmentFrame the cell toward the mouse.
     */
    public void doDraw(Graphics aGraphics, int mousePosition, int levelOffsetX, int levelOffsetY, ScrollingMap mScrollingMap) {


        if (isThereAPath(mousePosition, mScrollingMap)) {
            int cellPosition = mousePosition;
            int lastCellPosition = mousePosition;

            while (cellPosition != mStartIndex) {
                int cellX = cellPosition % width;
                int cellY = cellPosition / width;

                if( cellPosition != mousePosition ) {
                    mSegments[getSegmentFrame(prec[cellPosition],
                            cellPosition, lastCellPosition)].draw(aGraphics,
                            (cellX * 80) - levelOffsetX, (cellY * 80) - levelOffsetY,mTimer[cellPosition]);
                }

                lastCellPosition = cellPosition;
                cellPosition = prec[cellPosition];
            }

        }
    }


    /**
     * Same as the three-argument form with alowFlyover true.
     */
    public void generate(ScrollingMap mScrollingMap, int p) {
        generate(mScrollingMap, p, true);
    }

    // Cheapest-path search from p over the map, with costs depending on tile type and fog of war.
    public void generate(ScrollingMap mScrollingMap, int p, boolean alowFlyover ) {
    
        // Queries report no path until the search completes and sets this true again.
        generated = false;
        
        mStartIndex = p;
        
        int startX = mStartIndex % width;
        int startY = mStartIndex / width;
        
        // Integer.MAX_VALUE in dist marks a cell not reached; isThereAPath and logicUpdate test
        // for it.
        for (int i = 0; i < dist.length; i++) {
            dist[i] = Integer.MAX_VALUE;
            visited[i] = false;
        }

        dist[p] = 0;

        // visitList is a FIFO queue seeded with the start. A cell is appended each time its cost
        // improves, so one cell may be processed several times, and a cost is final only when the
        // queue empties, not on first removal.
        visitList[0] = p;
        visitListSize = 1;
        
        
        int allX[] = new int[4];
        int allY[] = new int[4];
        
        FogOfWar miofow = mScrollingMap.getFogOfWar();
       
        while (visitListSize != 0) {
       
            // Pops the front by shifting the rest down one slot.
            int i = visitList[0];
            for( int x=0; x<visitListSize-1; x++) {
                visitList[x] = visitList[x+1];
            }
            visitListSize--;

            
            
            int xq = i % width;
            int yq = i / width;
            
            visited[i] = true;
         
            
            // Neighbour order is fixed: index 0 is y - 1, 1 is y + 1, 2 is x - 1, 3 is x + 1; the
            // cost rules below test count for the first two.
            allX[0] = xq;
            allX[1] = xq;
            allX[2] = xq - 1;
            allX[3] = xq + 1;
            
            allY[0] = yq - 1;
            allY[1] = yq + 1;
            allY[2] = yq;
            allY[3] = yq;
            for( int count = 0; count < 4; count++ ) {
                int x = allX[count];
                int y = allY[count];
                int pos = y * width + x;
                 if( x < 0 || x >= width )
                    continue;
                
                // Rows 0 to 2 are never entered.
                if( y < 3 || y >= height )
                    continue;
                   
                int mapPos = mScrollingMap.getTileType(pos);
                
               
                boolean hidden = miofow.isTileFullyHidden(pos);
                boolean lazured = miofow.isTileMemoryLased(pos);
               
                
                // A visible tile of type 44 is never entered; a hidden one may be, at the costs
                // below.
                if( !hidden && mapPos == 44 ) {
                    continue;
                    
                }
                
                if( !visited[pos] ) {
                }
                
                visited[pos] = true;
                
                // Each step costs 1 plus a tile charge. From a cell with dist 10, an open tile
                // costs 16, a hidden tile that is not memory-lased costs 31 whatever its type, and
                // a solid type-42 tile costs 71.
                int moveCost = dist[i] + 1;
                if( hidden && !lazured ) {
                    moveCost += 20;
                }
                else if( mScrollingMap.isSolidTile(x, y) ) {
                    int blockID = mScrollingMap.getTileType(pos);
                	switch( blockID ) {
	                    case 42:
	                        moveCost += 60;
	                        break;  
	                                
	                    case 43:
	                        moveCost += 120;
	                        break;               
	                    case 44:
	                    case 56:
	                        moveCost += 9999;
	                        break;
                		default:
                			moveCost += 20;
                	}
                
                	
                	// Entering a solid tile by the y - 1 step adds 99999 unless its type is in
                	// this list; the cost stays finite, so such a route is still recorded when
                	// nothing cheaper exists.
                	if( count == 0 ) {
                		
	                    	if( blockID != 36 &&
	                    	    blockID != 37 &&
	                        	blockID != 35 &&
	                      	    blockID != 38 &&
	                        	blockID != 33 &&
	                       		blockID != 34 &&
	                        	blockID != 32 &&
	                        	blockID != 31 &&
	                        	blockID != 40 &&
	                        	blockID != 39 &&
	                        	blockID != 49 &&
	                        	blockID != 48 &&
	                        	blockID != 50 ) 
	              
	                        	{
	                        		moveCost += 99999;
	                        	}
	                 
                	}
                	
                	
                	// Entering a type-54 tile by the y + 1 step adds 99999 when neither side
                	// neighbour is solid, or when the tile lies in row 4.
                	if (count == 1)
                	{
                		if (blockID  == 54)
                		{
                			boolean unsupported =
                			(!mScrollingMap.isSolidTile(x-1, y) && !mScrollingMap.isSolidTile(x+1, y));
                			
                			if (unsupported)
                			{
                				moveCost += 99999;
                			}
                			else if (y == 4)
                			{
                				moveCost += 99999;
                			}
                			
                		}
                		
                	}
                	
                	// With alowFlyover false, the listed solid types cost 99999 more from any
                	// direction.
                	if (!alowFlyover) {
                	    if (blockID == 36 ||
                	            blockID == 37  ||
                	            blockID == 35  ||
                	            blockID == 38 ||
                	            blockID == 33  ||
                	            blockID == 34  ||
                	            blockID == 32  ||
                	            blockID == 31    ) {

                	        moveCost += 99999;
                	    }
                	}
                    
                }
                else {
                    // Open tiles cost 5 on top of the step.
                    moveCost += 5;

                    // On a y - 1 step from a non-start cell with type 54 below it, the route is
                    // penalised if it reached i by a sideways move and the next cell onward in
                    // that direction is not solid. For example, prec[i] = i - 1 means the move was
                    // +x, so i + 1 is tested.
                    if( count == 0 ) {
                        if (mStartIndex != i && (i + width) < mScrollingMap.getLevelMapLength() && mScrollingMap.getTileType(i + width) == 54 ) {
                            int dstx = prec[i];
                            
                            if( i == dstx + 1 && !mScrollingMap.isSolidTile(i + 1) ) {
                                moveCost +=  99999;
                            }
                            if( i == dstx - 1 && !mScrollingMap.isSolidTile(i - 1) ) {
                                moveCost +=  99999;
                            }
                        }
                    }
                }
                
                
                // Relaxes only on a strictly lower cost and within the MAX_MOVE limits; prec then
                // records i as the predecessor used by every path walk.
                if( dist[pos] > moveCost && Math.abs(x - startX) < MAX_MOVE_X && Math.abs(y - startY) < MAX_MOVE_Y  ) {
                    visitList[visitListSize++] = pos;
                    dist[pos] = moveCost;
                    prec[pos] = i;
                }

            }
            
        }
        
        
        // Zeroes every segment timer so the new route's animations start over.
        for( int x=mTimer.length - 1; x >= 0; --x )
            mTimer[x] = 0;
        
        
       generated = true;
    }
    
    
	
	
    /**
     * Follows prec from the mouse cell until it meets cell (x, y), keeping the cell seen just
     * before, which is the route's next step after (x, y) toward the mouse. Returns 0 if that step
     * lowers y, 2 if it raises y, 3 if it lowers x and 1 if it raises x. Returns -1 with no path,
     * when (x, y) is the mouse cell, or after 300 steps without meeting it.
     */
    public int getWalkingDestinationDirection( int x, int y, int mousePosition, ScrollingMap mScrollingMap ) {
        int direction = -1;

        if( isThereAPath(mousePosition, mScrollingMap) ) {
            int targetPosition = y* width + x;
            
            if( mousePosition == targetPosition ) {
                return -1;
            }

            int cellPosition = mousePosition;
            int lastCellPosition = 0;
            
            int i = 0;
            
            while (cellPosition != targetPosition) {
                lastCellPosition = cellPosition;
                cellPosition = prec[cellPosition];
                
                
                i++;

                // Bounds the walk so a cell not on the route ends with -1.
                if( i > 300 ) {
                    return -1;
                }
            }

            int xd = lastCellPosition % width;
            int yd = lastCellPosition / width;
           
            if( x == xd ) {
                if( y > yd )
                    direction = 0;
                else 
                    direction = 2;
            }
            else {
                if( x > xd )
                    direction = 3;
                else 
                    direction = 1;
            }
        }

        return direction;
    }

    
    /**
     * True only after generate has run and p was reached from the start.
     */
    public boolean isThereAPath(int p, ScrollingMap mScrollingMap) {
        
        if( !generated )
            return false;
        
        if( dist[p] == Integer.MAX_VALUE )
            return false;
                
        return true;
    }    
    /**
     * Advances by elapsed the timer of each route cell between the mouse cell and the start that
     * has already started, clamping at the last frame of the first segment sprite. Nothing happens
     * without a generated route, with clearTimer 0, or if the mouse cell is unreached. With
     * clearTimer 1, aDirection is used as a cell index, and its timer is set to 1 if still zero.
     */
    public void logicUpdate(int elapsed, int mousePosition, boolean mLightUp, int aDirection, int clearTimer ) {

        if( !generated )
            return;

        if( clearTimer == 0 )
            return;

        if( dist[mousePosition] == Integer.MAX_VALUE )
            return;

        int cellPosition = mousePosition;

        while (cellPosition != mStartIndex) {
            int cellX = cellPosition % width;
            int cellY = cellPosition / width;

            if( cellPosition == mousePosition ) {
            }
            else {
                if( mTimer[cellPosition] > 0 ) {
                    mTimer[cellPosition] = Math.min(mTimer[cellPosition] + elapsed, mSegments[0].getAnimationLength() - 1);
                }
            }

            cellPosition = prec[cellPosition];
        }

        if( clearTimer == 1 && mTimer[aDirection] == 0)
            mTimer[aDirection] = 1;

    }

    /**
     * One sprite per frame constant, indexed by getSegmentFrame's result.
     */
    private SpriteObject mSegments[];

    private final static int VISIT_LIST_MAX_SIZE = 5000;

    
    
    
    /**
     * Cell index of the search origin; every path walk stops here.
     */
    private int mStartIndex;
    
    private int width;

    private int height;

    private int dist[];

    /**
     * Predecessor of each reached cell toward the start; meaningful only where dist is finite.
     */
    private int prec[];

    /**
     * Per-cell animation time, where 0 means not yet started.
     */
    private int mTimer[];
    
    private boolean visited[];
    
    /**
     * Set only at the end of generate; each query checks it first.
     */
    private boolean generated;
    
    /**
     * Search queue of cell indices; entries 0 to visitListSize - 1 are live.
     */
    private int visitList[];

    private int visitListSize;



}
