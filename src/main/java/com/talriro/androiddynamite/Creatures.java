package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * Manages the level's creatures as rows of a flat int table. Each row holds the cells named by
 * LEVEL_CREATURE_CELL_*, and the same index selects the creature's sprite in mCreatureSprites.
 */
public class Creatures
{
    //creature type defines
    public static final int CREATURE_TYPE_NONE = -1;
    public static final int CREATURE_TYPE_BAT = 0;
    public static final int CREATURE_TYPE_RAT = 1;

    //animation defines
    public static final int ANIMATION_BAT_DEATH = 0;
    public static final int ANIMATION_BAT_DROP_LEFT = 1;
    public static final int ANIMATION_BAT_DROP_RIGHT = 2;
    public static final int ANIMATION_BAT_IDLE = 3;
    public static final int ANIMATION_BAT_FLIGHT_LEFT = 4;
    public static final int ANIMATION_BAT_FLIGHT_RIGHT = 5;
    public static final int ANIMATION_BAT_LAND_LEFT = 6;
    public static final int ANIMATION_BAT_LAND_RIGHT = 7;

    //creature state
    private static final int CREATURE_STATE_NONE = -1;
    private static final int CREATURE_STATE_IDLE = 0;
    private static final int CREATURE_STATE_START_MOVE = 1;
    private static final int CREATURE_STATE_MOVE = 2;
    private static final int CREATURE_STATE_STOP_MOVE = 3;
    private static final int CREATURE_STATE_DYING = 4;
    private static final int CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING = 5;

    //bat: turns to move and idle turns before moving again
    private static final int BAT_TURNS_AMOUNT = 3;
    /**
     * An idle bat counts up to this value in its turn counter before it picks a direction.
     */
    private static final int BAT_STOP_TURNS_AMOUNT = 5;

    //used to determine the next position to go
    private static int[][] smDirectionCoordinates;
    /**
     * Milliseconds a move takes to cross one tile. logicUpdate interpolates the pixel position
     * over this time.
     */
    private static final int BAT_MOVEMENT_TIME = 500;


    //array with all level creatures
/*
    0:creature type
    1:CREATURE_STATE(see defines)
    2:x
    3:y
    4:tileX
    5:tileY
    6:DIRECTION(see defines)
    7:movementTimer
    8:turn counter <= 0 means that creature is not moving
*/
    private static final int LEVEL_CREATURE_CELL_TYPE = 0;
    private static final int LEVEL_CREATURE_CELL_STATE = 1;
    private static final int LEVEL_CREATURE_CELL_X = 2;
    private static final int LEVEL_CREATURE_CELL_Y = 3;
    private static final int LEVEL_CREATURE_CELL_TILE_X = 4;
    private static final int LEVEL_CREATURE_CELL_TILE_Y = 5;
    private static final int LEVEL_CREATURE_CELL_DIRECTION = 6;
    private static final int LEVEL_CREATURE_CELL_TIMER = 7;
    private static final int LEVEL_CREATURE_CELL_TURN_COUNTER = 8;
    private static final int LEVEL_CREATURE_CELLS_AMOUNT = 9;

    //level enemy
    private int[][] mLevelCreatures;

    //enemy sprites
    private SpriteObject[] mCreatureSprites; //one per level creature

    //enemy sprites resources
    private SpriteObject[] mSprites;
    /**
     * Indexed by the ANIMATION_BAT_* values, so the order of these IDs must match those constants.
     */
    public static final int[] RES_IDS =
    {
        393423,
        393421,
        393419,
        393415,
        393422,
        393424,
        393418,
        393420,
    };

    private ScrollingMap mScrollingMap;

    //constructor
    public Creatures(int creaturesAmount, ScrollingMap scrollingMap)
    {
        //create level creature array
        mLevelCreatures = new int[creaturesAmount][LEVEL_CREATURE_CELLS_AMOUNT];

        //no creatures in level
        if (creaturesAmount == 0)
        {
            return;
        }

        //create sprite objects arrays
        mCreatureSprites = new SpriteObject[creaturesAmount];
        
        //no creature created in current level
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            // Only the type cell is reset here. The state cell keeps Java's default 0, which
            // equals CREATURE_STATE_IDLE, so an unused slot is told apart by CREATURE_TYPE_NONE,
            // not by its state.
            mLevelCreatures[i][LEVEL_CREATURE_CELL_TYPE] = CREATURE_TYPE_NONE;
        }

        //store manager
        mScrollingMap = scrollingMap;

        //init directions
        smDirectionCoordinates = new int[4][2];
        // Direction index 0..3 means up, right, down and left, clockwise. Other methods test
        // direction values against these numbers, so the order must not change.
        smDirectionCoordinates[0][ 0] = 0;
        smDirectionCoordinates[0][ 1] = -1;

        smDirectionCoordinates[1][ 0] = 1;
        smDirectionCoordinates[1][ 1] = 0;

        smDirectionCoordinates[2][ 0] = 0;
        smDirectionCoordinates[2][ 1] = 1;

        smDirectionCoordinates[3][ 0] = -1;
        smDirectionCoordinates[3][ 1] = 0;

        //load resources
        loadResources();
    }

    /**
     * The drop and land animations end their states through isFinishedAnimation in logicUpdate,
     * and they are the ones built with false. The others are built with true.
     */
    private void loadResources()
    {
        //create sprite objects
        mSprites = new SpriteObject[RES_IDS.length];
        
        //for each objects loads resources and creates sprites
        for (int i = RES_IDS.length - 1; i >= 0; i--)
        {
            //load spriteGroup
            if (i == ANIMATION_BAT_LAND_RIGHT || i == ANIMATION_BAT_LAND_LEFT || i == ANIMATION_BAT_DROP_LEFT || i == ANIMATION_BAT_DROP_RIGHT)
            {
                mSprites[i] = new SpriteObject(DavinciUtilities.loadAnimation(RES_IDS[i]), false);
            }
            else
            {
                mSprites[i] = new SpriteObject(DavinciUtilities.loadAnimation(RES_IDS[i]), true);
            }
        }
    }

    /**
     * Picks the next tile for the creature. The direction toward the player is tried first, then
     * the other three in random order, and the first tunnel tile without an item of type 1 wins.
     * It is called only for idle or waiting creatures.
     */
    private void setCreatureMovementDirection(int creatureIndex, Player player)
    {
        //creature doesn't exist
        if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_NONE)
        {
            return;
        }

        //set turn number
        int turnsAmount = 0;
        if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
        {
            turnsAmount = BAT_TURNS_AMOUNT;
        }

        //creature only restarted but still not moving
        if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TURN_COUNTER] <= 0)
        {
            // The turn counter also counts idle turns up to BAT_STOP_TURNS_AMOUNT, so a bat woken
            // from idle keeps that value (5) as its remaining moves. The reset here applies only
            // when the counter is zero or below.
            mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TURN_COUNTER] = turnsAmount;
        }
        
        //bat: check direction to the player
        int directions[] = new int[smDirectionCoordinates.length];

        //no possible valid direction
        for (byte i = 0; i < directions.length; i++)
        {
            // -1 marks an unfilled slot. It never matches a direction, so the duplicate check
            // below only sees directions already chosen.
            directions[i] = -1;
        }

        //get the first direction: towards the player
            {
            //the same creature tile as player tile
            if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TILE_X] == player.getTileX())
            {
                //player above than creature
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TILE_Y] > player.getTileY())
                {
                    // Same column means a vertical move. When the rows are equal too, the creature
                    // goes down (2).
                    directions[0] = 0;
                }
                //player is below creature
                else
                {
                    directions[0] = 2;
                }
            }
            else
            {
                //player left than creature
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TILE_X] > player.getTileX())
                {
                   // The horizontal move wins whenever the columns differ, even if the player is
                   // also above or below.
                   directions[0] = 3;
                }
                //player is on the right
                else
                {
                    directions[0] = 1;
                }
            }
        }

        //prepare other creature directions
        for (byte i = 1; i < directions.length; i++)
        {
            //get random number
            int rndDirection = Utils.getRandom() % smDirectionCoordinates.length;

            //check if not already added

            boolean directionIsValid = true;
            for (byte j = 0; j < directions.length; j++)
            {
                //already added
                if (directions[j] == rndDirection)
                {
                    directionIsValid = false;
                    break;
                }
            }

            //add direction
            if (directionIsValid)
            {
                directions[i] = rndDirection;
            }
            //directions already added
            else
            {
                // Retry this slot with a new random number. The loop ends only once all four
                // directions appear, which needs the random source to yield each value 0-3.
                i--;
            }
        }
        
        //check for valid directions
        boolean directionFound = false;
        
        //check for each direction if valid
        for (byte i = 0; i < directions.length; i++)
        {
            //get destination
            int destTileX = mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TILE_X] + smDirectionCoordinates[directions[i]][0];
            // The Items index is x + y * level width, the same row-major layout used in doDraw and
            // killCreatures.
            int destTileY = mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TILE_Y] + smDirectionCoordinates[directions[i]][1];

            //tile is valid for enemy
            if (mScrollingMap.isTunnelTile(destTileX, destTileY) && Items.getInstance().getType(destTileX + (destTileY * mScrollingMap.getLevelWidth())) != 1)
            {
                directionFound = true;
                mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] = directions[i];  //store enemy new direction

                //continue move
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_MOVE || mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING)
                {
                    // A creature already flying goes straight to MOVE without replaying the drop
                    // animation.
                    setCreatureState(creatureIndex, CREATURE_STATE_MOVE);
                }
                else
                {
                    setCreatureState(creatureIndex, CREATURE_STATE_START_MOVE);
                }
                break;
            }
        }

        //valid direction not found
        if (!directionFound)
        {
            //stop creature
            if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_STATE] != CREATURE_STATE_IDLE)
            {
                // An idle creature with no exit stays idle with its counter unchanged, so it
                // retries on the next activation.
                setCreatureState(creatureIndex, CREATURE_STATE_STOP_MOVE);
            }
        }
    }

    /**
     * Each state change replaces the creature's sprite with a clone of the shared resource sprite.
     * Rats get no sprite here, and CREATURE_STATE_NONE leaves the sprite as it is.
     */
    private void setCreatureState(int creatureIndex, int creatureNewState)
    {
        //set new state
        mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_STATE] = creatureNewState;

        //change creature sprite
        switch (creatureNewState)
        {
            case CREATURE_STATE_IDLE:
            {
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
                {
                    mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_IDLE].clone();
                }
            }
            break;

            case CREATURE_STATE_START_MOVE:
            {
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
                {
                    // The left-facing animation is used for directions 3 (left) and 2 (down), and
                    // the right-facing one for 0 (up) and 1 (right). MOVE and STOP_MOVE follow the
                    // same rule.
                    if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] == 3 || mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] == 2)
                    {
                        mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_DROP_LEFT].clone();
                    }
                    else
                    {
                        mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_DROP_RIGHT].clone();
                    }
                }
            }
            break;

            case CREATURE_STATE_MOVE:
            {
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
                {
                    if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] == 3 || mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] == 2)
                    {
                        mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_FLIGHT_LEFT].clone();
                    }
                    else
                    {
                        mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_FLIGHT_RIGHT].clone();
                    }
                }
            }
            break;

            case CREATURE_STATE_STOP_MOVE:
            {
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
                {
                    if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] == 3 || mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_DIRECTION] == 2)
                    {
                        mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_LAND_LEFT].clone();
                    }
                    else
                    {
                        mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_LAND_RIGHT].clone();
                    }
                }
            }
            break;

            case CREATURE_STATE_DYING:
            {
                if (mLevelCreatures[creatureIndex][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
                {
                    mCreatureSprites[creatureIndex] = mSprites[ANIMATION_BAT_DEATH].clone();
                }
            }
            break;

        }
    }


    private void unloadResources()
    {
        //unloads resources
        mSprites = null;
        mCreatureSprites = null;
    }

    /**
     * Advances the turn-based part of creature logic. Idle bats count rest turns and then take
     * off, and waiting creatures pick their next tile. Only idle creatures of type
     * CREATURE_TYPE_BAT act in the first branch, which also keeps unused slots (state 0, type
     * NONE) out.
     */
    public void activateCreatureMovement(Player player)
    {
        //start or restart creatures movement
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_IDLE)
            {
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_BAT)
                {
                    //bat: is not moving for some turn: start moving towards the player
                    if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TURN_COUNTER] < BAT_STOP_TURNS_AMOUNT)
                    {
                        // Calls with counter 0 to 4 raise it to 5, so the sixth call takes off.
                        mLevelCreatures[i][LEVEL_CREATURE_CELL_TURN_COUNTER]++;
                    }
                    else
                    {
                        setCreatureMovementDirection(i, player);
                    }
                }
            }
            //creature already moving: check for valid directions
            else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING)
            {
                setCreatureMovementDirection(i, player);
            }
        }
    }

    /**
     * Fills the first slot whose type is CREATURE_TYPE_NONE and returns false when every slot has
     * a type. A dead creature keeps its type, so its slot is never reused.
     */
    public boolean createCreature(int creatureType, int tileX, int tileY)
    {
        //scan level creatures  array
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //slot already used by a creature
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TYPE] != CREATURE_TYPE_NONE)
            {
                //get next creature
                continue;
            }

            //set creature type
            mLevelCreatures[i][LEVEL_CREATURE_CELL_TYPE] = creatureType;

            //sub-pixel coordinates
            mLevelCreatures[i][LEVEL_CREATURE_CELL_X] = (mScrollingMap.getTileWidth() * tileX) << 7;
            mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] = (mScrollingMap.getTileHeight() * tileY) << 7;

            //pixel coordinates
            mLevelCreatures[i][LEVEL_CREATURE_CELL_X] = (mScrollingMap.getTileWidth() * tileX);
            // These plain pixel values replace the shifted ones just written. logicUpdate and
            // doDraw work in pixels.
            mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] = (mScrollingMap.getTileHeight() * tileY);

            //tile coordinates
            mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] = tileX;
            mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] = tileY;

            //movement data
            mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] = 0;
            // A counter of 0 makes a bat rest BAT_STOP_TURNS_AMOUNT turns before its first move.
            mLevelCreatures[i][LEVEL_CREATURE_CELL_TURN_COUNTER] = 0;
            // The idle sprite does not depend on this value, but killCreatures uses it to pick the
            // fall side.
            mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] = (Utils.getRandom() % smDirectionCoordinates.length);

            //creature created: start creature animation
            setCreatureState(i, CREATURE_STATE_IDLE);

            //creature created successfully
            return true;
        }

        //creature not created
        return false;
    }

    public void doDraw(Graphics g, int tx, int ty)
    {
        //draw enemy
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //sprite not set: get next sprite
            if (mCreatureSprites[i] == null)
            {
                continue;
            }

            //creature type not set
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TYPE] == CREATURE_TYPE_NONE)
            {
                continue;
            }

            //creature is falling
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_DYING)
            {
                //creature position
                int sx = (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] * 80) + mLevelCreatures[i][LEVEL_CREATURE_CELL_X] - tx;
                // While dying, X and Y hold an offset from the tile, not a world position, so the
                // tile coordinates scaled by 80 are added back. A falling creature is drawn even
                // when its tile is not visible.
                int sy = (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] * 80) + mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] - ty;

                //draw creature
                mCreatureSprites[i].draw(g, sx, sy);
            }
            else
            {
                //creature created
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] != CREATURE_STATE_NONE)
                {
                    //creature tile is visible
                    if (mScrollingMap.isVisibleTile(mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] * mScrollingMap.getLevelWidth() + mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X]))
                    {
                        //creature position
                        int sx = mLevelCreatures[i][LEVEL_CREATURE_CELL_X] - tx;
                        int sy = mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] - ty;

                        //draw creature
                        mCreatureSprites[i].draw(g, sx, sy);
                    }
                }
            }
        }
    }

    /**
     * Reports whether the player touches a creature. When attacking, only MOVE or STOP_MOVE
     * creatures facing the player head-on count. Otherwise any MOVE, STOP_MOVE or waiting creature
     * on the player's tile counts. Idle creatures never collide here.
     */
    public boolean isCollisionInTile(Player player, boolean isPlayerAttacking)
    {
        //player data
        int direction = player.getDirection();
        int tileX = player.getTileX();
        int tileY = player.getTileY();
        int x = player.getX();
        int y = player.getY();
        int width = player.getWidth();
        int height = player.getHeight();
        int previousTileX = player.getOriginTileX();
        int previousTileY = player.getOriginTileY();

        //player is hurting or player is hurt
        if (player.getState() == 1 && player.isHurt())
        {
        }
                
        //check for each enemy
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //enemy state
            int creatureState = mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE];

            //player is attacking creature
            if (isPlayerAttacking && (creatureState == CREATURE_STATE_MOVE || creatureState == CREATURE_STATE_STOP_MOVE))
            {
                //player is attacking creature
                int tx2 = 0;
                int ty2 = 0;

                //creature direction matches the player direction
                if ((mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 0 && direction == 2))
                {
                    // tx2 only flags a match. Each pair is a creature direction with the opposite
                    // value: 0-2, 1-3, 2-0 and 3-1.
                    tx2 = 1;
                    ty2 = 0;
                }
                else if ((mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 1 && direction == 3))
                {
                    tx2 = 1;
                    ty2 = 0;
                }
                else if ((mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 2 && direction == 0))
                {
                    // For a creature heading down (2), the tile below its own is compared with the
                    // player's tile.
                    tx2 = 1;
                    ty2 = 1;
                }
                else if ((mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 3 && direction == 1))
                {
                    tx2 = 1;
                    ty2 = 0;
                }

                int enemyTileX = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X];
                int enemyTileY = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] + ty2;

                //check if player and enemy have the same tiles
                if (tx2 != 0 && enemyTileX == tileX && enemyTileY == tileY)
                {
                    Debugger.verbose("=============================== tileX " + tileX + "," + tileY + " previousTileX " + tileX + "," + tileY);
                    //creature collision with player is found: return true
                    return true;
                }
            }
            //player is not attacking creature
            else if (!isPlayerAttacking)
            {
                //check if enemy is on the same tile of the player
                if (creatureState == CREATURE_STATE_MOVE || creatureState == CREATURE_STATE_STOP_MOVE || creatureState == CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING)
                {
                    //player and enemy on the same tile
                    if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] == tileX && mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] == tileY)
                    {
                        //creature and player collision: return true
                        return true;
                    }
                }
            }
        }

        //creature collision not found
        return false;
    }

    /**
     * Uses the creature's current direction even in the STOP_MOVE and waiting states, where the
     * tile step is already done, so it reports the tile one further along.
     */
    public boolean isCreatureGoingInTile(int tileX, int tileY)
    {
        //check for each enemy
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //get creature state
            int creatureState = mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE];

            //creature movement is going towards new tile
            if (creatureState == CREATURE_STATE_MOVE || creatureState == CREATURE_STATE_STOP_MOVE || creatureState == CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING)
            {
                //creature movement offset
                int tx2 = 0;
                int ty2 = 0;

                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 0)
                {
                    //creature is moving up
                    tx2 = 0;
                    ty2 = -1;
                }
                else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 1)
                {
                    //creature is moving right
                    tx2 = 1;
                    ty2 = 0;
                }
                else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 2)
                {
                    //creature is moving down
                    tx2 = 0;
                    ty2 = 1;
                }
                else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 3)
                {
                    //creature is moving left
                    tx2 = -1;
                    ty2 = 0;
                }

                //destination enemy tile
                int enemyTileX = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] + tx2;
                int enemyTileY = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] + ty2;

                //destination tile is the given tile
                if (enemyTileX == tileX && enemyTileY == tileY)
                {
                    return true;
                }
            }
        }

        //no creature is going to the destination tile
        return false;
    }

    /**
     * Idle creatures count here, unlike in isCollisionInTile.
     */
    public boolean isCreatureInTile(int tileX, int tileY)
    {
        //check for each enemy if is in the same tile
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //enemy state
            int creatureState = mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE];

            //enemy is alive
            if (creatureState == CREATURE_STATE_MOVE || creatureState == CREATURE_STATE_STOP_MOVE || creatureState == CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING || creatureState == CREATURE_STATE_IDLE)
            {
                //enemy is on the given tile
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] == tileX && mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] == tileY)
                {
                    //tile is occupied by a enemy
                    return true;
                }
            }
        }

        //creature is not in tile
        return false;
    }

    /**
     * STOP_MOVE counts as sleeping because landing leads straight to IDLE.
     */
    public boolean isSleepingCreatureInTile(int tileX, int tileY)
    {
        //check for each enemy if is in the same tile
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //enemy is idle or landing
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_IDLE || mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_STOP_MOVE)
            {
                //enemy is on the given tile
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] == tileX && mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] == tileY)
                {
                    //tile is occupied by a enemy
                    return true;
                }
            }
        }

        //creature is not in tile
        return false;
    }

    public void killCreatureInTile(int tileX, int tileY)
    {
        // Passing tileX as the origin makes the fall side random.
        killCreatureInTile(tileX, tileY, tileX);
    }
    
    public void killCreatureInTile(int tileX, int tileY, int originTileX)
    {
        //is there a creature in given tile
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            // break creatureLoop skips to the next creature. The plain break below leaves the for
            // loop, so at most one creature dies per call.
            creatureLoop:
            {
                //enemy is not created or already dying
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_NONE || mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_DYING)
                {
                    //check next creature
                    break creatureLoop;
                }

                //creature is not on the given tile
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] != tileX || mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] != tileY)
                {
                    //check for next enemy
                    break creatureLoop;
                }

                //creature death: reset movement timer
                int deltaTime = 0; 
                // The dying state reuses the timer as elapsed fall time, so it must start at 0.
                // The fall direction can be set after setCreatureState because the death sprite
                // does not depend on it.
                mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] = deltaTime;

                //change creature state and sprite
                setCreatureState(i, CREATURE_STATE_DYING);

                //set directions on where to bat must fall
                if (originTileX < tileX)
                {
                    //fall to the right
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] = 1;
                }
                else if (originTileX == tileX)
                {
                    //random side
                    if (Utils.getRandom() % 2 == 0)
                    {
                        //fall to the right
                        mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] = 1;
                    }
                    else
                    {
                        //fall to the left
                        mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] = 3;
                    }
                }
                else
                {
                    //fall to the left
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] = 3;
                }

                //maximum 1 creature
                break;
            }
        }
    }

    /**
     * Kills every creature standing on a solid tile, a lava-ice-gas cell of type 12, or a map tile
     * of type 51. The direction is left as it was, so the creature falls left only if it last
     * moved left (3).
     */
    public void killCreatures(ScrollingMap mapManager)
    {
        //get lava-ice-gas manager
        LavaIceGas  mapLavaIceGas  = LavaIceGas.getInstance();

        //check for each enemy if is on a deadly tile
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //enemy not created or dying
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_NONE || mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_DYING)
            {
                //get next enemy
                continue;
            }

            //get creature tile
            int tileX = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X];
            int tileY = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y];


            //lava-ice-gas type on creature tile
            int tileGasID = (mapLavaIceGas.getType(tileY * mapManager.getLevelWidth() + tileX));

            //check if current lava-ice-gas tile kills the creature
            boolean isMapTileValid = false;
            
            if (tileGasID == 12)
            {
                isMapTileValid = true;
            }

            //map tile type on creature tile
            int backgroundTileID = (mapManager.getTileType(tileX, tileY));

            //check if current map tile kills the creature
            boolean isForegroundTileValid = false;
            if (backgroundTileID == 51)
            {
                isForegroundTileValid = true;
            }

            //creature is inside a solid or deadly tile
            if (mapManager.isSolidTile(tileX, tileY) || isMapTileValid || isForegroundTileValid)
            {
                //creature death: reset movement timer
                mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] = 0;

                //change creature sprite
                setCreatureState(i, CREATURE_STATE_DYING);
            }
        }
    }
    
    /**
     * Advances animations and real-time movement. Returns true when at least one creature finished
     * a one-tile step in this call, whether it then stops or waits.
     */
    public boolean logicUpdate(int deltaTime)
    {
        //no enemy to update
        if (mLevelCreatures.length == 0)
        {
            return false;
        }

        boolean newPlayerManager = false;
        
        //updates enemy realtime
        for (int i = 0; i < mLevelCreatures.length; i++)
        {
            //enemy not created: get next enemy
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_NONE)
            {
                //creature not created
                continue;
            }

            //sprite not created: get next sprite
            if (mCreatureSprites[i] == null)
            {
                //sprite not created
                continue;
            }

            //execute logic update
            mCreatureSprites[i].logicUpdate(deltaTime);

            //creature is starting moving
            if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_START_MOVE)
            {
                //animation finished
                if (mCreatureSprites[i].isFinishedAnimation())
                {
                    //start moving
                    setCreatureState(i, CREATURE_STATE_MOVE);
                }
            }
            //creature is moving
            else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_MOVE)
            {
                //get creature direction
                int tx = 0;
                int ty = 0;
                int tileWidth = mScrollingMap.getTileWidth();
                int tileHeight = mScrollingMap.getTileHeight();

                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 0)
                {
                    //creature is moving up
                    tx = 0;
                    ty = -1;
                }
                else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 1)
                {
                    //creature is moving right
                    tx = 1;
                    ty = 0;
                }
                else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 2)
                {
                    //creature is moving down
                    tx = 0;
                    ty = 1;
                }
                else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 3)
                {
                    //creature is moving left
                    tx = -1;
                    ty = 0;
                }

                //set pixel coordinates from movement progress
                mLevelCreatures[i][LEVEL_CREATURE_CELL_X] = (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] * mScrollingMap.getTileWidth()) + ((mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] * tileWidth / BAT_MOVEMENT_TIME) * tx);
                // Both coordinates use the timer before this update's delta is added, so the
                // position lags one update. Multiplying before dividing keeps precision. Example:
                // tile width 80, timer 250 and tx 1 give 250*80/500 = 40 pixels right of the
                // tile's edge.
                mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] = (mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] * mScrollingMap.getTileHeight()) + ((mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] * tileHeight / BAT_MOVEMENT_TIME) * ty);

                //update movement time
                mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] += deltaTime;

                //creature movement finished
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] > BAT_MOVEMENT_TIME)
                {
                    //decrease turns counter
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_TURN_COUNTER]--;

                    //update tile coordinates
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] += tx;
                    // Any time past BAT_MOVEMENT_TIME is dropped. The creature snaps to the new
                    // tile and the timer restarts at 0.
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] += ty;

                    //set pixel coordinates
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_X] = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_X] * mScrollingMap.getTileWidth();
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] = mLevelCreatures[i][LEVEL_CREATURE_CELL_TILE_Y] * mScrollingMap.getTileHeight();

                    //reset timer
                    mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] = 0;

                    //no turns left
                    if (mLevelCreatures[i][LEVEL_CREATURE_CELL_TURN_COUNTER] <= 0)
                    {
                        //set creature state
                        setCreatureState(i, CREATURE_STATE_STOP_MOVE);
                        newPlayerManager = true;
                    }
                    //force bat moving until he has no turns
                    else
                    {
                        //continue bat movement
                        setCreatureState(i, CREATURE_STATE_WAIT_PLAYER_TO_MOVE_TO_CONTINUE_MOVING);
                        // A waiting creature does not move again until activateCreatureMovement
                        // picks a new direction.
                        newPlayerManager = true;
                    }
                }
            }
            //creature is stopping moving
            else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_STOP_MOVE)
            {
                //animation finished
                if (mCreatureSprites[i].isFinishedAnimation())
                {
                    //set creature to idle state
                    setCreatureState(i, CREATURE_STATE_IDLE);
                }
            }
            //creature is dying
            else if (mLevelCreatures[i][LEVEL_CREATURE_CELL_STATE] == CREATURE_STATE_DYING)
            {
                //update creature falling time
                mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER] += deltaTime;

                //get current fall distance
                int ty = 1;
                // Builds ty = 1 + timer*(timer+1)/2 by summing, one iteration per elapsed
                // millisecond. Example: timer 100 gives 5051, so fallTime is 5. The sum stays
                // within int only while the timer is below about 65536.
                for (int j=1; j <= mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER];j++)
                {
                    ty += j;
                }

                int fallTime = ty / 1000;

                //creature is falling right or left
                int tx = 100;

                //creature is falling to the left
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_DIRECTION] == 3)
                {
                    tx = -tx;
                }

                //update creature offset from its tile
                mLevelCreatures[i][LEVEL_CREATURE_CELL_X] = (tx * mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER]) / 1000;
                // Y rises first and then falls: an upward term of -(screenHeight/10)*timer/100
                // plus the quadratic fallTime. With a 320-pixel screen, timer 1181 gives -377 +
                // 697 = 320 and timer 1182 gives -378 + 699 = 321, the first value above the
                // screen height, so the creature is removed then. X drifts by 100*timer/1000, for
                // example 50 pixels at timer 500. The check compares the offset, not the drawn
                // position. After CREATURE_STATE_NONE the creature is skipped by logic and
                // drawing, but its type stays set.
                mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] = (-(Toolkit.getScreenHeight() / 10) * mLevelCreatures[i][LEVEL_CREATURE_CELL_TIMER])/ 100 + (fallTime * 1);

                //creature is still falling at screen
                if (mLevelCreatures[i][LEVEL_CREATURE_CELL_Y] <= Toolkit.getScreenHeight())
                {
                    //creature is still falling
                    continue;
                }

                //creature is off screen
                setCreatureState(i, CREATURE_STATE_NONE);
            }
        }

        return newPlayerManager;
    }
}
