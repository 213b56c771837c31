/*
 * Runs the shop and supply box screens: it builds a carousel of items from the level's stock and
 * prices, lets the player scroll it with keys, soft keys or touches, and handles purchases against
 * money and stock. The owner calls initialize with the type, money, level, inventory and engine,
 * then drives each frame through logicUpdate and doDraw and forwards input through updateKeys,
 * keyEventOccurred and pointerEventOccurred. State changes are requested by writing mNextShopState
 * and only take effect at the start of the next logicUpdate, which runs the entry action and
 * returns 2 once the exit state is entered. Inventory items go straight into the Inventory, while
 * other bought items are stored through setBoughtItem for the engine to read with getBoughtItem. A
 * signed movement timer animates each slide, and updateKeys ignores input while a text box or map
 * insert is active.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * Most state is per instance, but backpack type, money spent, level stock and level states are
 * written to static fields of GameEngine and Game, so purchases outlive this object.
 */
public class Shop{
    
    //general info
    public static final byte SHOP_STATE_LIST = 0;
    public static final byte SHOP_STATE_MINE_UPGRADE = 1;
    public static final byte SHOP_STATE_MINE_AUTO_UPGRADE = 2;
    public static final byte SHOP_STATE_EXIT_SHOP = 3;
    /**
     * The paid shop checks and deducts mMoney and uses shop amounts; the supply box never charges
     * and uses supply amounts.
     */
    public static final int SHOP_TYPE_SHOP = 0;
    public static final int SHOP_TYPE_SUPPLY = 1;
    /**
     * Second argument of buyItem: PREPARE runs the money and stock checks and may branch to
     * another screen, BUY commits the purchase straight away.
     */
    private static final byte MARKET_STATE_PREPARE = 0;
    private static final byte MARKET_STATE_BUY = 1;
    /**
     * A change is requested in mNextShopState; logicUpdate copies it here, resets the soft keys
     * and runs the entry action, so the new state is seen one update later.
     */
    private byte mShopState;
    private byte mNextShopState;
    private int mShopType;
    /**
     * Milliseconds left of an arrow press animation; set to the sprite's full animation length on
     * each move and counted down in updateGraphicAnimations.
     */
    private int mUpdateLeftArrowGraphicsTimer;
    private int mUpdateRightArrowGraphicsTimer;
    /**
     * Indexed by the ANIMATION_* constants, so the array needs ANIMATION_RESOURCE_AMOUNT entries.
     */
    private SpriteObject[] mSprites;
    private SpriteObject mShopBackground;
    /**
     * Slot id holds the icon drawn when itemAvailable accepts the item, slot id + 15 the one drawn
     * when it rejects it.
     */
    private SpriteObject[] mShopItemsGraphics;
    private SpriteObject mSupplyBoxDarkGraphic;
    private Inventory mInventory;
    private GameEngine mGameEngine;
    
    //item info
    private static final int ITEM_INFO_CELL_PRICE = 0;
    private static final int ITEM_INFO_CELL_AMOUNT = 1;
    private static final int ITEM_INFO_CELL_TYPE = 2;
    private static final int ITEM_INFO_CELLS = 3;
    /**
     * Picks the buyItem path: inventory and rumor items are bought at once, a backpack also raises
     * the backpack type, manual map items open the mine upgrade screen, automatic map items open
     * the auto upgrade screen and finishing the mine opens a choice menu.
     */
    private static final int ITEM_TYPE_INVENTORY = 0;
    private static final int ITEM_TYPE_SET_TO_MINE_MANUALLY = 1;
    private static final int ITEM_TYPE_SET_TO_MINE_AUTOMATICALLY = 2;
    private static final int ITEM_TYPE_RUMOR = 3;
    private static final int ITEM_TYPE_BACKPACK = 4;
    private static final int ITEM_TYPE_FINISH_MINE = 5;    
    /**
     * Duration in milliseconds of one carousel slide; the sign of mItemMovementTimer gives its
     * direction.
     */
    private static final int ITEM_MOVEMENT_TIME = 200;
    /**
     * Marks an empty slot in mAvailableShopItems, a sold-out amount in mShopItemInfo and no
     * pending bought item.
     */
    private static final byte NO_MORE_ITEMS = -1;
    /**
     * Next free slot in mAvailableShopItems while setAvailableItems fills it.
     */
    private int mAvailableItemCounter;
    /**
     * 15 rows by item id, each holding price, amount and type.
     */
    private int[][] mShopItemInfo;
    /**
     * Item ids in display order, packed from index 0 with NO_MORE_ITEMS after the last one;
     * mSelectedAvailableItemIndex indexes this array, not the item ids.
     */
    private int[] mAvailableShopItems;
    /**
     * Positive after a move to the right, negative after a move to the left, zero when idle;
     * logicUpdate walks it back to zero and doDraw uses it to offset the centre item.
     */
    private int mItemMovementTimer;
    /**
     * Text ids indexed by item id, filled by setItemToShop and resolved with Toolkit.getText when
     * an item becomes selected.
     */
    private int mItemNameTextIdArray[] = new int[15];
    private int mItemInfoTextIdArray[] = new int[15];
    private int mSelectedAvailableItemIndex;
    /**
     * Title shown in the header; refreshed on the first update of each slide and in initialize.
     */
    private String mSelectedItemName;
    /**
     * Scrollable description of the selected item; recreated on each initialize and fed by
     * setShopItemSelectedItemInfo.
     */
    private MenuObject mSelectedItemInfo;
    /**
     * Owned-count text drawn under the price of inventory items; rebuilt on selection and after
     * each inventory purchase.
     */
    private String mInventoryString;

    //shop items
    public static final int DEPTH_MAP_REVEAL_AREA_SIZE = 4;

    
    //market
    private int mSelectedItemY;
    /**
     * Money plus bonus from initialize, reduced by each shop purchase and read back through
     * getMoney.
     */
    private int mMoney;
    /**
     * Id of the last item bought that doesn't go into the inventory, or NO_MORE_ITEMS; the engine
     * reads it through getBoughtItem.
     */
    private int mInsertMapItem;
    /**
     * Counts down from INSERT_MAP_DURATION after a manual map item is bought; while positive soft
     * keys are removed and updateKeys ignores input, and at zero the list state is requested.
     */
    private int mInsertMapItemTimer;
    /**
     * Elapsed time of the bought animation; doDraw turns it into a frame index.
     */
    private int mShopItemBoughtTimer = 0;
    private boolean mUpdateBuyingAnimation;
    /**
     * Prompt drawn on the mine upgrade screen, set on entering that state.
     */
    private String mMineUpgradeString;
    /**
     * Set through setSales before initialize; a negative value lowers prices, a positive one
     * raises them, and the shop shows a matching info text.
     */
    private int mSalePercentage;
    /**
     * Index into Game.smRumorStrings; getRumorText advances it before reading, cycling through 1
     * to 8 and then 0.
     */
    private int mRumorCounter;
    
    //animation ids    
    private static final byte ANIMATION_SHOP_ARROW_LEFT = 0;
    private static final byte ANIMATION_SHOP_ARROW_RIGHT = 1;
    private static final byte ANIMATION_SHOP_ITEM = 2;
    private static final byte ANIMATION_SHOP_ITEM_BOUGHT = 3;
    private static final byte ANIMATION_SHOP_NUMBER_BGR = 4;
    private static final byte ANIMATION_SHOP_SELECTION_SPOT = 5;
    private static final byte ANIMATION_SHOP_HEADER_LEFT = 6;
    private static final byte ANIMATION_SHOP_HEADER_RIGHT = 8;
    private static final byte ANIMATION_SHOP_HEADER_TILE = 7;
    
    private static final byte ANIMATION_RESOURCE_AMOUNT = 9;
    
    //time
    private static final int INSERT_MAP_DURATION = 1000;
    /**
     * Used only in the supply box: set to twice ITEM_MOVEMENT_TIME, so 400 ms, when no taken item
     * can be followed by another; logicUpdate counts it down and then requests the exit state.
     */
    private int mLeaveSupplyBoxTimer;

    //text box
    private TextBox mTextBox;

    //global
    private boolean mNoScreenDraw;

    

    //CONSTRUCTOR//
    public Shop(){
        // Rows are addressed by item id, so every id passed to setItemToShop must be below 15.
        mShopItemInfo = new int[15][ITEM_INFO_CELLS];
        mAvailableShopItems = new int[15];

        // Resources are loaded here and again in initialize, because entering the exit state drops
        // the sprite references.
        loadResources();
        
        mRumorCounter = 0;
        
      
    }
    
    
    // PRIVATE METHODS//
    private void buyItem(int aItemToBuy, byte aSkippedStartScreenState){
        // Cleared by every prepare branch that stops the purchase; the supply box's move to the
        // next item below only runs while it is still true.
        boolean bought = true;
        
        // With an empty slot selected nothing happens.
        if(aItemToBuy != NO_MORE_ITEMS){
            if(aSkippedStartScreenState == MARKET_STATE_PREPARE){//prepare state checks money and amount, some item types skip directly to buying
                //check items cost
                if(mShopType == SHOP_TYPE_SHOP && mMoney < mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_PRICE]){
                    
                    // Shop only: when the price exceeds mMoney a message box opens and nothing is
                    // bought; the supply box skips this check.
                    initTextBox(146);
                    bought = false;
                    
                }else if(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT] < 1){

                    //if shop doesn't have enough items inform user
                    if(mShopType == SHOP_TYPE_SHOP){
                        // A sold-out item shows a shop or supply message depending on the type.
                        initTextBox(147);
                    }
                    if(mShopType == SHOP_TYPE_SUPPLY){
                        initTextBox(148);
                    }
                    bought = false;
                    
                }else if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_SET_TO_MINE_MANUALLY){
                    mNextShopState = SHOP_STATE_MINE_UPGRADE;
                    bought = false;
                    
                }else if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_SET_TO_MINE_AUTOMATICALLY){
                    // The auto upgrade state's entry action in logicUpdate calls buyItem with BUY,
                    // so this item is charged as soon as the state switches.
                    mNextShopState = SHOP_STATE_MINE_AUTO_UPGRADE;
                    bought = false;
                    
                }else if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_INVENTORY || mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_RUMOR){
                    //skip buy screen
                    aSkippedStartScreenState = MARKET_STATE_BUY;                    
                    
                }else if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_BACKPACK){
                    //skip buy screen
                    GameEngine.smBackpackType++;                    
                    // The backpack upgrade goes into the engine's static state at once, before the
                    // shared buy step below charges for it.
                    GameEngine.smBackPackChanged = true;                    
                    aSkippedStartScreenState = MARKET_STATE_BUY;                    
                    
                }else if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_FINISH_MINE){
                    // Finishing the mine charges nothing here; the engine's choice menu takes over
                    // and the purchase stops.
                    mGameEngine.showChoiceMenu(1, 14);
                    bought = false;                    
                }
            }

            // Reached directly when called with BUY, or from PREPARE when an inventory, rumor or
            // backpack item passed the checks.
            if(aSkippedStartScreenState == MARKET_STATE_BUY){
                //item bought
                if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_INVENTORY){
                    // Inventory items go into the player's inventory one at a time and the owned
                    // count shown under the price is rebuilt.
                    mInventory.add(mAvailableShopItems[mSelectedAvailableItemIndex], 1);

                    //update inventory string
                    mInventoryString = Toolkit.getText(58) + ": " + mInventory.getItemAmount(mAvailableShopItems[mSelectedAvailableItemIndex]);
                    
                }else{                    
                    //remember bought item
                    setBoughtItem(aItemToBuy);                    
                }

                // Starts the bought animation that doDraw plays over the selection spot.
                mUpdateBuyingAnimation = true;

                //take money away
                if(mShopType == SHOP_TYPE_SHOP){
                    // Shop only; the same price is also added to the engine's running total of
                    // money spent.
                    mMoney -= mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_PRICE];

                    GameEngine.smSpendMoneyInShop += mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_PRICE];
                }

                // Example: stock 1 drops to 0 and is then set to NO_MORE_ITEMS below, so
                // drawItemPriceAndAmount shows 0 and itemAvailable returns false.
                mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]--;

                

                //check for end of amount
                if(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT] <= 0 ){

                    //remove the item
                    mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT] = NO_MORE_ITEMS;

                    //if showing supplies, set next selected item
                    if(mShopType == SHOP_TYPE_SUPPLY && mShopState == SHOP_STATE_LIST && bought == true){

                        //look for value in 15 length array on right side
                        int availableItemIndex = NO_MORE_ITEMS;
                        // Searches right of the selection first, then left, for a slot that still
                        // has stock; with items A, B, C and B taken, C is chosen with a rightward
                        // slide.
                        for(int i = mSelectedAvailableItemIndex+1; i < 15; i++){
                            if(mAvailableShopItems[i]!= NO_MORE_ITEMS && mShopItemInfo[mAvailableShopItems[i]][ITEM_INFO_CELL_AMOUNT] > 0){
                                availableItemIndex = i;
                                break;
                            }
                        }

                        //if nothing there check on left side
                        if(availableItemIndex == NO_MORE_ITEMS){
                            for(int i = mSelectedAvailableItemIndex - 1; i >= 0; i--){
                                if(mAvailableShopItems[i]!= NO_MORE_ITEMS && mShopItemInfo[mAvailableShopItems[i]][ITEM_INFO_CELL_AMOUNT] > 0){
                                    availableItemIndex = i;
                                    break;
                                }
                            }
                        }

                        // If no slot has stock left, or a rightward slide is still running, the
                        // leave timer starts instead and the supply box closes 400 ms later.
                        if(availableItemIndex != NO_MORE_ITEMS && mItemMovementTimer <= 0){
                            if(availableItemIndex < mSelectedAvailableItemIndex){                                
                                // The arrow on the side of the chosen slot plays and the slide
                                // direction matches, so the chosen item glides in from that side.
                                mUpdateLeftArrowGraphicsTimer = mSprites[ANIMATION_SHOP_ARROW_LEFT].getAnimationLength();
                                mItemMovementTimer = -ITEM_MOVEMENT_TIME;
                                
                            }else{                                
                                mUpdateRightArrowGraphicsTimer = mSprites[ANIMATION_SHOP_ARROW_RIGHT].getAnimationLength();
                                mItemMovementTimer = ITEM_MOVEMENT_TIME;
                            }
                            mSelectedAvailableItemIndex = availableItemIndex;
                        }else{
                            mLeaveSupplyBoxTimer = ITEM_MOVEMENT_TIME * 2;
                        }
                    }
                }

                //update the number of left items
                if(mShopType == SHOP_TYPE_SHOP){
                    // In the shop the level keeps the stock between visits, so each id read from
                    // it in setAvailableItems is written back with its new amount, which is
                    // NO_MORE_ITEMS once sold out.
                    if(aItemToBuy == 0)
                        GameEngine.smLevel.setShopTunnelBlastAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 1)
                        GameEngine.smLevel.setShopMoleBlastAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 2)
                        GameEngine.smLevel.setShopBurrowChargeAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 3)
                        GameEngine.smLevel.setShopTowerChargeAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 4)
                        GameEngine.smLevel.setShopSupportAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 8)
                        GameEngine.smLevel.setShopDepthMapAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 7)
                        GameEngine.smLevel.setShopProspectorMapAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 9)
                        GameEngine.smLevel.setShopRumorAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                    else if(aItemToBuy == 5)
                        GameEngine.smLevel.setShopInsideShopAmount(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_AMOUNT]);
                }

                //go to item insert
                if(mShopItemInfo[aItemToBuy][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_SET_TO_MINE_MANUALLY){
                    // Starts the insert phase; updateInsertMap blocks keys until it runs out and
                    // then returns to the list.
                    mInsertMapItemTimer = INSERT_MAP_DURATION;
                }                
            }
        }
    }//method buy
    
    /**
     * Draws the stock count on the number background and, in the shop, the price and owned count,
     * positioned relative to aItemY of the selection spot.
     */
    private void drawItemPriceAndAmount(Graphics aGraphics, int aItemY){
        int screenWidthHalf = Toolkit.getScreenWidth() >> 1;
        
        //draw amount of selected item 
        int amount = mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_AMOUNT];
        // Sold-out stock is stored as NO_MORE_ITEMS and shown as 0.
        if(amount == NO_MORE_ITEMS)
            amount = 0;
        GameEngine.smSelectionImageFont.drawString(aGraphics, "" + amount, mSprites[ANIMATION_SHOP_NUMBER_BGR].getCollisionBox(0).getX() + screenWidthHalf + (mSprites[ANIMATION_SHOP_NUMBER_BGR].getCollisionBox(0).getWidth() >> 1), 
                                                                           mSprites[ANIMATION_SHOP_NUMBER_BGR].getCollisionBox(0).getY() + aItemY  + 10, Graphics.HCENTER | Graphics.TOP);
        
        //draw price of selected item
        int itemHeight = mSprites[ANIMATION_SHOP_SELECTION_SPOT].getHeight();
        // The price is anchored at the middle of the selection spot; a spot 40 high at aItemY 100
        // puts its bottom at 120.
        aItemY = aItemY  + (itemHeight >> 1);
        if(mShopType == SHOP_TYPE_SHOP){
            // Items itemAvailable accepts use the normal digits, items with stock that it rejects,
            // such as ones costing more than mMoney, use the red digits, and sold-out items show
            // no price.
            if(itemAvailable(mAvailableShopItems[mSelectedAvailableItemIndex]) == true)
                GameEngine.drawNumber(aGraphics,GameEngine.mHudNumbersBig, mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_PRICE], -1, '$', false, screenWidthHalf, aItemY  , 0, Graphics.BOTTOM | Graphics.HCENTER);
            else if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_AMOUNT] > 0)
                GameEngine.drawNumber(aGraphics,GameEngine.mHudNumbersBigRed, mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_PRICE], -1, '$', false, screenWidthHalf, aItemY  , 0, Graphics.BOTTOM | Graphics.HCENTER);

            
            // The owned count is drawn just below the price line, only for inventory items.
            if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_INVENTORY){
                GameEngine.smSelectionImageFont.drawString(aGraphics, mInventoryString , screenWidthHalf     , aItemY , Graphics.HCENTER | Graphics.TOP);
            }
        }
    }//method drawItemPriceAndAmount
    
    /**
     * Draws the icon for item id aAvailableItemIndex, taking the version 15 slots later when
     * itemAvailable rejects it; any exception while drawing is printed and swallowed so the rest
     * of the frame still draws.
     */
    private void drawShopObject(Graphics aGraphics, int aAvailableItemIndex, int aXPosition, int aYPosition){
        try{
            //draw item
            if(itemAvailable(aAvailableItemIndex) == true){
                mShopItemsGraphics[aAvailableItemIndex].draw(aGraphics, aXPosition, aYPosition); 
                    
            }else{
                
                //situation where equipment is not available
                if(aAvailableItemIndex != 20){
                    // Example: a rejected item 3 is drawn from slot 18.
                    mShopItemsGraphics[aAvailableItemIndex+ 15].draw(aGraphics, aXPosition, aYPosition); 
                }
            }
                        
        }catch(Exception e){
            e.printStackTrace();
        }  
    }//method drawShopObject
    
    /**
     * Draws the message box on top of the carousel while one is open.
     */
    private void drawTextBox(Graphics aGraphics){
        if(mTextBox != null){
            mTextBox.doDraw(aGraphics);
        }
    }//method drawTextBox

    private void initTextBox(int aTextId){
        // Example: on a 240x320 screen the box is 168 wide and 160 high, with y at 80.
        int boxWidth = Toolkit.getScreenWidth() * 7/10;
        int boxY = Toolkit.getScreenHeight() >> 2;
        int boxHeight = Toolkit.getScreenHeight() >> 1;

        // While mTextBox is set, key and pointer events go to it and updateKeys ignores input,
        // until updateTextBox drops it.
        mTextBox = new TextBox(boxWidth, boxHeight, 0, boxY, aTextId, 0);
        mTextBox.setSoftkey(1, 0);
    }

    /**
     * Tells whether an item id can be bought now: false for id 5, an empty slot, a shop item
     * costing more than mMoney, or an item without stock.
     */
    private boolean itemAvailable(int aAvailableItemIndex){
        if(aAvailableItemIndex == 5){
            return false;
            
        }else if(aAvailableItemIndex == NO_MORE_ITEMS){
            return false;
            
        }else if(mShopType == Shop.SHOP_TYPE_SHOP && mMoney < mShopItemInfo[aAvailableItemIndex][ITEM_INFO_CELL_PRICE]){
            //if market or player doesn't have enough money
            return false;
            
        }else if(mShopItemInfo[aAvailableItemIndex][ITEM_INFO_CELL_AMOUNT] < 1){
            return false;
        }
        return true;
    }
    
    /**
     * Fills mSprites, the background, the supply box graphic and the item icon slots; called from
     * the constructor and from initialize.
     */
    private void loadResources(){
        mSprites = new SpriteObject[ANIMATION_RESOURCE_AMOUNT];

        mSprites[ANIMATION_SHOP_ARROW_LEFT] = ResourceManager.getAnimation(393257);
        mSprites[ANIMATION_SHOP_ARROW_RIGHT] = ResourceManager.getAnimation(393258);
        mSprites[ANIMATION_SHOP_ITEM] = ResourceManager.getAnimation(393259);
        mSprites[ANIMATION_SHOP_ITEM_BOUGHT] = ResourceManager.getAnimation(393260);
        mSprites[ANIMATION_SHOP_NUMBER_BGR] = ResourceManager.getAnimation(393261);
        mSprites[ANIMATION_SHOP_SELECTION_SPOT] = ResourceManager.getAnimation(393262);
        mSprites[ANIMATION_SHOP_HEADER_LEFT] = ResourceManager.getAnimation(393263);
        mSprites[ANIMATION_SHOP_HEADER_TILE] = ResourceManager.getAnimation(393264);
        mSprites[ANIMATION_SHOP_HEADER_RIGHT] = ResourceManager.getAnimation(393265);
        mShopBackground = ResourceManager.getAnimation(393337);
        mSupplyBoxDarkGraphic = ResourceManager.getAnimation(393266);
        
        mShopItemsGraphics = new SpriteObject[30];
        //first 15 are available items, next 15 are the unavailable versions
        mShopItemsGraphics[0] = ResourceManager.getAnimation(393267);
        mShopItemsGraphics[1] = ResourceManager.getAnimation(393268);
        mShopItemsGraphics[2] = ResourceManager.getAnimation(393269);
        mShopItemsGraphics[3] = ResourceManager.getAnimation(393270);
        mShopItemsGraphics[4] = ResourceManager.getAnimation(393271);
        mShopItemsGraphics[5] = ResourceManager.getAnimation(393272);
        mShopItemsGraphics[6] = ResourceManager.getAnimation(393273);
        mShopItemsGraphics[7] = ResourceManager.getAnimation(393274);
        mShopItemsGraphics[8] = ResourceManager.getAnimation(393275);
        mShopItemsGraphics[9] = ResourceManager.getAnimation(393276);
        mShopItemsGraphics[10] = ResourceManager.getAnimation(393277);

        mShopItemsGraphics[15] = ResourceManager.getAnimation(393284);
        mShopItemsGraphics[16] = ResourceManager.getAnimation(393285);
        mShopItemsGraphics[17] = ResourceManager.getAnimation(393286);
        mShopItemsGraphics[18] = ResourceManager.getAnimation(393287);
        mShopItemsGraphics[19] = ResourceManager.getAnimation(393288);
        mShopItemsGraphics[20] = ResourceManager.getAnimation(-1);//there is no animation for this one
        mShopItemsGraphics[21] = ResourceManager.getAnimation(393289);
        mShopItemsGraphics[22] = ResourceManager.getAnimation(393290);
        mShopItemsGraphics[23] = ResourceManager.getAnimation(393291);
        mShopItemsGraphics[24] = ResourceManager.getAnimation(393292);
        mShopItemsGraphics[25] = ResourceManager.getAnimation(393293);
    }//method loadResources
    
    /**
     * The arrow animates on every call, but the selection only moves when it isn't at index 0 and
     * no rightward slide is running; the negative timer makes the new item slide in from the left.
     */
    private void moveLeft(){
        mUpdateLeftArrowGraphicsTimer = mSprites[ANIMATION_SHOP_ARROW_LEFT].getAnimationLength();
        if(mSelectedAvailableItemIndex > 0 && mItemMovementTimer <= 0){
            mSelectedAvailableItemIndex--;
            mItemMovementTimer = -ITEM_MOVEMENT_TIME;
        }
    }//method moveLeft
    
    /**
     * Stops at index 14 or at the first empty slot, which works because the list is packed from
     * the front; blocked while a leftward slide runs.
     */
    private void moveRight(){
        mUpdateRightArrowGraphicsTimer = mSprites[ANIMATION_SHOP_ARROW_RIGHT].getAnimationLength();
        if(mSelectedAvailableItemIndex < 14 && mAvailableShopItems[mSelectedAvailableItemIndex+1]!= NO_MORE_ITEMS && mItemMovementTimer >= 0){
            mSelectedAvailableItemIndex++;
            mItemMovementTimer = ITEM_MOVEMENT_TIME;
        }
    }//method moveRight
    
    /**
     * Rebuilds the list for one visit: all 15 slots are cleared, then items are offered in fixed
     * order, so the display order is ids 0, 1, 2, 3, 4, 8, 7, 9, then backpack 10 and finish mine
     * 6, keeping only those setItemToShop accepts.
     */
    private void setAvailableItems(int aLevel){
        //set part 1 items
        mAvailableItemCounter = 0;
        
        //initialize available shop items array
        for(byte i = 0; i < mAvailableShopItems.length; i++){
            mAvailableShopItems[i] = NO_MORE_ITEMS;
        }                
        
        // Each call passes both the shop and the supply amount; setItemToShop picks one by
        // mShopType.
        setItemToShop(0, GameEngine.smLevel.getShopTunnelBlastAmount(), GameEngine.smLevel.getSupplyTunnelBlastAmount(), GameEngine.smLevel.getShopTunnelBlastPrice(), 123, 131, ITEM_TYPE_INVENTORY);
        setItemToShop(1, GameEngine.smLevel.getShopMoleBlastAmount(), GameEngine.smLevel.getSupplyMoleBlastAmount(), GameEngine.smLevel.getShopMoleBlastPrice(), 124, 132, ITEM_TYPE_INVENTORY);
        setItemToShop(2, GameEngine.smLevel.getShopBurrowChargeAmount(), GameEngine.smLevel.getSupplyBurrowChargeAmount(), GameEngine.smLevel.getShopBurrowChargePrice(), 125, 133, ITEM_TYPE_INVENTORY);
        setItemToShop(3, GameEngine.smLevel.getShopTowerChargeAmount(), GameEngine.smLevel.getSupplyTowerChargeAmount(), GameEngine.smLevel.getShopTowerChargePrice(), 126, 134, ITEM_TYPE_INVENTORY);
        setItemToShop(4, GameEngine.smLevel.getShopSupportAmount(), GameEngine.smLevel.getSupplySupportAmount(), GameEngine.smLevel.getShopSupportPrice(), 128, 136, ITEM_TYPE_INVENTORY);
        setItemToShop(8, GameEngine.smLevel.getShopDepthMapAmount(), GameEngine.smLevel.getSupplyDepthMapAmount(), GameEngine.smLevel.getShopDepthMapPrice(), 129, 137, ITEM_TYPE_SET_TO_MINE_MANUALLY);
        setItemToShop(7, GameEngine.smLevel.getShopProspectorMapAmount(), GameEngine.smLevel.getSupplyProspectorMapAmount(), GameEngine.smLevel.getShopProspectorMapPrice(), 127, 135, ITEM_TYPE_SET_TO_MINE_AUTOMATICALLY);
        setItemToShop(9, GameEngine.smLevel.getShopRumorAmount(), GameEngine.smLevel.getSupplyRumorAmount(), GameEngine.smLevel.getShopRumorPrice(), 130, 138, ITEM_TYPE_RUMOR);

        //set part 2 items (backpack, finish mine)
        int newBackpackType = GameEngine.smBackpackType;
        // A backpack upgrade is offered only in the shop, while the current type still has a price
        // entry, the level has reached that type's appearance level and is below 25; it comes as a
        // single unit at the Tuner price.
        if(mShopType == SHOP_TYPE_SHOP && newBackpackType < Tuner.BACKPACK_PRICE.length && Tuner.BACKPACK_LEVEL_APPARITION[newBackpackType] <= aLevel && aLevel < 25){
            setItemToShop(10, 1, 0, Tuner.BACKPACK_PRICE[newBackpackType], Tuner.BACKPACK_TIDS_NAME[newBackpackType], Tuner.BACKPACK_TIDS_INFO[newBackpackType],ITEM_TYPE_BACKPACK);
        }

        // Shop amount 1 and price 0 make this always the last entry in the shop; in the supply box
        // its amount is 0, so setItemToShop leaves it out.
        setItemToShop(6, 1, 0, 0 , 165, 164, ITEM_TYPE_FINISH_MINE);

    }//method setAvailableItems

    /**
     * An item is listed only if its amount for this type is positive or NO_MORE_ITEMS; a zero
     * amount keeps it out of the list and leaves its row untouched.
     */
    private void setItemToShop(int id, int aAmount, int aSupplyAmount, int aPrice, int aNameTextId, int aInfoTextId, int aType){
        //check for amount
        if(mShopType == SHOP_TYPE_SHOP){
            mShopItemInfo[id][ITEM_INFO_CELL_AMOUNT] = aAmount;
        }else{
            mShopItemInfo[id][ITEM_INFO_CELL_AMOUNT] = aSupplyAmount;
        }


        //invalid amount check will capture amounts of -1
        if(mShopItemInfo[id][ITEM_INFO_CELL_AMOUNT]> 0 || mShopItemInfo[id][ITEM_INFO_CELL_AMOUNT] == NO_MORE_ITEMS){

            // NO_MORE_ITEMS, which buyItem writes back to the level on selling out, is listed as 0
            // stock, so the item stays visible but itemAvailable rejects it.
            if( mShopItemInfo[id][ITEM_INFO_CELL_AMOUNT] == NO_MORE_ITEMS){
                mShopItemInfo[id][ITEM_INFO_CELL_AMOUNT] = 0;
            }

            //set info strings
            mItemNameTextIdArray[id] = aNameTextId;
            mItemInfoTextIdArray[id] = aInfoTextId;

            //store price
            mShopItemInfo[id][ITEM_INFO_CELL_PRICE] = aPrice;

            //set type, only used for buying special items
            mShopItemInfo[id][ITEM_INFO_CELL_TYPE] = aType;

            //set available shop items
            mAvailableShopItems[mAvailableItemCounter] = id;
            // The fixed calls in setAvailableItems add at most 10 entries, within the 15 slots.
            mAvailableItemCounter++;
        }
    }//method setItemToShop
    
    /**
     * Loads the description for aItem into the info menu at full width and a third of the screen
     * height, then refreshes the soft keys because the finish mine item uses another buy key.
     */
    private void setShopItemSelectedItemInfo(int aItem){
        if(aItem != NO_MORE_ITEMS){
            mSelectedItemInfo.setItem(0, 1, Toolkit.getText(mItemInfoTextIdArray[aItem]), null, -1);
            mSelectedItemInfo.setSize(Toolkit.getScreenWidth(), ((Toolkit.getScreenHeight())/3) + (0));
            mSelectedItemInfo.setVisible();
            mSelectedItemInfo.setTextImageFont(GameEngine.smAdditionalTextImageFont);

            // Reads the selected slot rather than aItem; every caller passes the selected item, so
            // both agree.
            if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] == ITEM_TYPE_INVENTORY) {
                //initialize inventory string, only used in shop state list, when for example one blast is in shop 
                mInventoryString = Toolkit.getText(58) + ": " + mInventory.getItemAmount(mAvailableShopItems[mSelectedAvailableItemIndex]);
            }

            setSoftKeys();
        }
    }//method setShopItemSelectedItemInfo
    
    private void updateGraphicAnimations(int aTimeSinceLastLogicUpdate){
        
        //update buying animation
        if(mUpdateBuyingAnimation == true){
            mShopItemBoughtTimer += aTimeSinceLastLogicUpdate;
            
            // The bought animation ends after its length or as soon as a slide starts; resetting
            // to frame 0 makes doDraw show the item icon again.
            if(mShopItemBoughtTimer >= mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getAnimationLength() - 1 || mItemMovementTimer != 0){
                mShopItemBoughtTimer = 0;
                mSprites[ANIMATION_SHOP_ITEM_BOUGHT].setAnimationFrame(0);
                mUpdateBuyingAnimation = false;
            } 
        }
        
        // Each arrow animates only while its timer runs and snaps back to frame 0 when it expires.
        if(mUpdateRightArrowGraphicsTimer > 0){
            mUpdateRightArrowGraphicsTimer -= aTimeSinceLastLogicUpdate;
            mSprites[ANIMATION_SHOP_ARROW_RIGHT].logicUpdate(aTimeSinceLastLogicUpdate);
            if(mUpdateRightArrowGraphicsTimer <= 0){
                mSprites[ANIMATION_SHOP_ARROW_RIGHT].setAnimationFrame(0);
            }
        }
        
        if(mUpdateLeftArrowGraphicsTimer > 0){
            mUpdateLeftArrowGraphicsTimer -= aTimeSinceLastLogicUpdate;
            mSprites[ANIMATION_SHOP_ARROW_LEFT].logicUpdate(aTimeSinceLastLogicUpdate);
            if(mUpdateLeftArrowGraphicsTimer <= 0){
                mSprites[ANIMATION_SHOP_ARROW_LEFT].setAnimationFrame(0);
            }
        }
    }//method updateGraphicAnimations
    
    private void updateInsertMap(int aTimeSinceLastLogicUpdate){
        if(mInsertMapItemTimer > 0){
            // Soft keys are removed on every update of the insert so none can be used until it
            // ends.
            Toolkit.removeAllSoftKeys();
            mInsertMapItemTimer -= aTimeSinceLastLogicUpdate;
            if(mInsertMapItemTimer <= 0){
                mNextShopState = SHOP_STATE_LIST;
                mInsertMapItemTimer = 0;
            }
        }
        
        // The auto upgrade screen closes by itself once getBoughtItem reports NO_MORE_ITEMS, that
        // is after setBoughtItem(NO_MORE_ITEMS) is called.
        if(mShopState == SHOP_STATE_MINE_AUTO_UPGRADE && getBoughtItem() == NO_MORE_ITEMS){
            mNextShopState = SHOP_STATE_LIST;
        }
    }//method updateInsertMap
    
    private void updateTextBox(int aTimeSinceLastLogicUpdate){
        if(mTextBox != null){
            mTextBox.logicUpdate(aTimeSinceLastLogicUpdate);
            // A box reporting state 0 is dropped, which reopens input to the carousel.
            if(mTextBox.getState() == 0){
                mTextBox = null;
                // Re-requesting the current state makes logicUpdate's change check run again, so
                // setSoftKeys restores the keys the text box replaced.
                mNextShopState = mShopState;
                mShopState = -1;//forces a state refresh on the next logic update
            }
         }
    }//method updateTextBox
    
    
    //GENERAL METHODS
    public void doDraw(Graphics aGraphics){
        // Nothing is drawn while initialize runs or after the exit state has dropped the sprites.
        if(mNoScreenDraw == false){
            int screenWidth = Toolkit.getScreenWidth();
            int screenHeight = Toolkit.getScreenHeight();
    
            int baseScreenCenterX = screenWidth >> 1;
            int baseScreenCenterY = screenHeight >> 1;

            // Only the list and the mine upgrade states draw here; the auto upgrade and exit
            // states draw nothing.
            if(mShopState == SHOP_STATE_LIST){
                
                //draw background
                for(int yPosition = 0; yPosition < Toolkit.getScreenHeight() ; yPosition+= mShopBackground.getHeight()){
                    // Tiles fill the screen from the top left; 64-pixel tiles on a 240x320 screen
                    // give 4 columns, the last one clipped, and 5 rows.
                    for(int xPosition = 0; xPosition < Toolkit.getScreenWidth(); xPosition+= mShopBackground.getWidth()){
                        mShopBackground.draw(aGraphics, xPosition, yPosition);
                    }
                }

                //draw supply box
                if(mShopType == SHOP_TYPE_SUPPLY){
                    mSupplyBoxDarkGraphic.draw(aGraphics, baseScreenCenterX,baseScreenCenterY);
                }
                
                //game engine draw money bar
                if(mShopType == SHOP_TYPE_SHOP){
                    // The money bar gets the selected item's price, or 0 when it is sold out.
                    int moneyToDraw = mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_PRICE];
                    if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_AMOUNT] <= 0){
                        moneyToDraw = 0;
                    }
                    mGameEngine.drawMoneyBar(aGraphics, moneyToDraw);
                }
                
                //animation item with money spot
                int itemScreenXSpacing = (mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getWidth()) + ((mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getWidth())>>1);
                // Items sit 1.5 bought-sprite widths apart, so width 40 gives 60 pixels; the
                // vertical spacing term stays 0.
                int itemScreenYSpacing = 0;
                int selectedItemXPosition = 0;
                int selectedItemYPosition = baseScreenCenterY - mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getPivotY() + itemScreenYSpacing;

                //position
                if(mItemMovementTimer != 0){
                    // During a slide the selected item is drawn shifted back toward where it came
                    // from; timer -100 with spacing 60 puts it 30 pixels left of centre, reaching
                    // the centre as the timer reaches 0.
                    selectedItemXPosition = baseScreenCenterX + ((mItemMovementTimer * itemScreenXSpacing) / ITEM_MOVEMENT_TIME);
                }else{
                    selectedItemXPosition = baseScreenCenterX;
                }
                
                //draw head line, done like this cause it is situational screen size that determines how many times tile is drawn
                for(int headerPieceXPosition = mSprites[ANIMATION_SHOP_HEADER_LEFT].getWidth(); headerPieceXPosition < screenWidth - mSprites[ANIMATION_SHOP_HEADER_RIGHT].getWidth(); headerPieceXPosition += mSprites[ANIMATION_SHOP_HEADER_TILE].getWidth()){
                    // Header tiles repeat between the left and right caps a quarter screen above
                    // the items, so wider screens draw more tiles.
                    mSprites[ANIMATION_SHOP_HEADER_TILE].draw(aGraphics, headerPieceXPosition, selectedItemYPosition - (screenHeight>>2) + mSprites[ANIMATION_SHOP_HEADER_TILE].getHeight() -(0));
                }
                mSprites[ANIMATION_SHOP_HEADER_LEFT].draw(aGraphics, 0, selectedItemYPosition - (screenHeight>>2) + mSprites[ANIMATION_SHOP_HEADER_TILE].getHeight() -(0));
                mSprites[ANIMATION_SHOP_HEADER_RIGHT].draw(aGraphics, screenWidth, selectedItemYPosition - (screenHeight>>2) + mSprites[ANIMATION_SHOP_HEADER_TILE].getHeight() -(0));
                
                //draw title in header line
                GameEngine.smTitleBarImageFont.drawString(aGraphics, mSelectedItemName,  baseScreenCenterX,  selectedItemYPosition - (0) - (screenHeight>>2), Graphics.TOP | Graphics.HCENTER);
                
                mSprites[ANIMATION_SHOP_SELECTION_SPOT].draw(aGraphics, baseScreenCenterX, selectedItemYPosition);
                mSprites[ANIMATION_SHOP_NUMBER_BGR].draw(aGraphics, baseScreenCenterX, selectedItemYPosition);
                
                //draw item
                mSprites[ANIMATION_SHOP_ITEM_BOUGHT].setAnimationFrame((mShopItemBoughtTimer/(mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getAnimationLength()/mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getFrameCount())));
                // The frame is elapsed bought time over the per-frame time; a 500 ms animation of
                // 5 frames at 250 ms elapsed shows frame 2.
                mSprites[ANIMATION_SHOP_ITEM_BOUGHT].draw(aGraphics, selectedItemXPosition, selectedItemYPosition);
                
                // An empty list, such as an empty supply box, draws only the frame, with no items,
                // text or message box.
                if(mAvailableShopItems[0] != NO_MORE_ITEMS){
                    
                    //draw text info
                    if(mItemMovementTimer == 0){
                        
                        //draw item amount and price
                        this.mSelectedItemY = selectedItemYPosition ;
                        // The finish mine item shows no stock or price.
                        if(mShopItemInfo[mAvailableShopItems[mSelectedAvailableItemIndex]][ITEM_INFO_CELL_TYPE] != ITEM_TYPE_FINISH_MINE){
                            drawItemPriceAndAmount(aGraphics, selectedItemYPosition);
                        }
                        
                        //draw description
                        mSelectedItemInfo.doDraw(aGraphics,18, (mSprites[ANIMATION_SHOP_SELECTION_SPOT].getHeight()>>1) + selectedItemYPosition + GameEngine.smAdditionalTextImageFont.getHeight() );
                    }

                    //draw selected item
                    if(mSprites[ANIMATION_SHOP_ITEM_BOUGHT].getCurrentFrameIndex() == 0){
                        // The icon is hidden while the bought animation is past frame 0, so the
                        // animation replaces it.
                        drawShopObject(aGraphics, mAvailableShopItems[mSelectedAvailableItemIndex], selectedItemXPosition, selectedItemYPosition);
                    }
                    
                    //draw rest
                    int spotCounter = 1;
                    // Neighbours are drawn outward on both sides at each spacing step until past
                    // the screen width; an arrow is drawn only on a side that still has a
                    // neighbour.
                    for(int i = itemScreenXSpacing; i < screenWidth; i += itemScreenXSpacing){

                        if(mSelectedAvailableItemIndex - spotCounter >= 0){
                            //left
                            mSprites[ANIMATION_SHOP_ITEM].draw(aGraphics, selectedItemXPosition - i, selectedItemYPosition);
                            drawShopObject(aGraphics, mAvailableShopItems[mSelectedAvailableItemIndex - spotCounter], selectedItemXPosition - i, selectedItemYPosition);
                            mSprites[ANIMATION_SHOP_ARROW_LEFT].draw(aGraphics, baseScreenCenterX, selectedItemYPosition );
                        }

                        // Stops at the first empty slot, matching the packed list and moveRight's
                        // limit.
                        if(mSelectedAvailableItemIndex + spotCounter < 15 && mAvailableShopItems[mSelectedAvailableItemIndex + spotCounter]!= NO_MORE_ITEMS){
                            //right
                            mSprites[ANIMATION_SHOP_ITEM].draw(aGraphics, selectedItemXPosition + i, selectedItemYPosition);
                            drawShopObject(aGraphics, mAvailableShopItems[mSelectedAvailableItemIndex + spotCounter], selectedItemXPosition +i, selectedItemYPosition);
                            mSprites[ANIMATION_SHOP_ARROW_RIGHT].draw(aGraphics, baseScreenCenterX, selectedItemYPosition );
                        }
                        spotCounter++;
                    }
                    // Drawn last so the message box covers the carousel.
                    drawTextBox(aGraphics);
                }
                
            }else if(mShopState == SHOP_STATE_MINE_UPGRADE){
                // The mine upgrade screen draws only its prompt at the top.
                GameEngine.smTitleBarImageFont.drawString(aGraphics, mMineUpgradeString, baseScreenCenterX, 32, Graphics.HCENTER | Graphics.TOP);            
            }
        }

    }//method doDraw

    public int getBoughtItem(){
        return mInsertMapItem;
    }//method getBoughtItem

    public int getMoney(){
        return mMoney;
    }//method getMoney

    /**
     * Either unlocks the bonus level tied to the current level and returns the bonus text, or
     * returns the next rumor string.
     */
    public String getRumorText(){
        
        //roll for a bonus level
        byte index = -1;
        // Tuner.LEVELS_WITH_BONUS_LEVEL is read as pairs: a level, then the level whose index in
        // Tuner.LEVELS is looked up as its bonus.
        for(byte i = 0; i < Tuner.LEVELS_WITH_BONUS_LEVEL.length; i+=2){
            if(Tuner.LEVELS_WITH_BONUS_LEVEL[i] == Tuner.LEVELS[Game.smSelectedLevel]){
                for(byte j = 0; j < Tuner.LEVELS.length; j++){
                    if(Tuner.LEVELS[j] == Tuner.LEVELS_WITH_BONUS_LEVEL[i+1]){
                        index = j;
                        break;
                    }
                }
                
                //check if bonus level is already found
                if(Game.smLevelStates[index] != 4){
                    // Only a bonus level in state 4 can be unlocked; any other state cancels the
                    // roll.
                    index = -1;
                }
                break;
            }
        }
        
        //if bonus level is still inactive
        String sideQuestString = null;
        // The unlock needs a found index below 31 and a random remainder by 100 below 80.
        if(index > -1 && index < 31 && Utils.getRandom() % 100 < 80){//chance
            
            //unlock the bonus level
            Game.smLevelStates[index] = 3;
            
            GameEngine.setGameInfoText(Game.smBonusMineUnlockedString);
            sideQuestString = Toolkit.replaceParameters(Game.smBonusMineString,new String[]{"20"});
            
        }else{
            // The counter advances before reading, so the first rumor shown is index 1 and index 0
            // follows index 8.
            if(mRumorCounter < 8){
                mRumorCounter++;
            }else{
                mRumorCounter = 0;
            }
            sideQuestString = Toolkit.replaceParameters(Game.smRumorStrings[mRumorCounter], new String[]{"20"});
        }
        
        return sideQuestString;
    }//method getRumorText
    
    /**
     * Returns an item id, or NO_MORE_ITEMS when the list is empty.
     */
    public int getSelectedItem(){
        return mAvailableShopItems[mSelectedAvailableItemIndex];
    }//method getSelectedItem

    public byte getShopState(){
        return mShopState;
    }
    
    /**
     * Must run before every visit; drawing stays off while resources reload, the list is rebuilt,
     * the sale is applied, the first item is filled in and the bought item is reset.
     */
    public void initialize(int aType, int aMoney, int aBonusMoney, int aLevel, Inventory aInventory, GameEngine aGameEngine){
        
        mShopType = aType;
        
        //initialize global vars
        mNoScreenDraw = true;

        //load images
        this.loadResources();
        
        // The bonus is merged into one balance, so getMoney returns both minus what was spent.
        mMoney = aMoney + aBonusMoney;       
        
        //set inventory pointer        
        mInventory = aInventory;

        //set game engine, needed for mine upgrades
        mGameEngine = aGameEngine;

        //ask player what he wants to buy
        mShopState = SHOP_STATE_LIST;
        // Current and next state match, so the first logicUpdate runs no entry action.
        mNextShopState = mShopState;
        
        //set available items as they can change
        setAvailableItems(aLevel);
                
        //set sale
        if(mSalePercentage != 0){
            for(int i = 0; i < 15; i++){
                // Integer percent change: price 150 at -10 becomes 150 + (-1500)/100 = 135, with
                // division truncating toward zero.
                mShopItemInfo[i][ITEM_INFO_CELL_PRICE] += (mShopItemInfo[i][ITEM_INFO_CELL_PRICE] * mSalePercentage)/100;
            }
        }
        
        //set selected item info
        mSelectedAvailableItemIndex = 0;
        mSelectedItemName = "";
        
        // A fresh info menu each visit; it is laid out and filled only when the list has a first
        // item.
        mSelectedItemInfo = new MenuObject();                    
        
        if(mAvailableShopItems[mSelectedAvailableItemIndex] != NO_MORE_ITEMS){
            
            //name
            mSelectedItemName = Toolkit.getText(mItemNameTextIdArray[mAvailableShopItems[mSelectedAvailableItemIndex]]);
                    
            //set layout of info menu
            mSelectedItemInfo.setScreen(1, 1, 1);
            mSelectedItemInfo.setStyle(2);                
            
            //fill in data first time
            setShopItemSelectedItemInfo(mAvailableShopItems[mSelectedAvailableItemIndex]);
        }
        
        //initialize item buy value
        setBoughtItem(NO_MORE_ITEMS);
        
        
        //global enable drawing
        mNoScreenDraw = false;
        
        //info text, applies to shop only
        if(mShopType == SHOP_TYPE_SHOP){
            // Only the shop announces a sale; a negative percentage and a positive one show
            // different texts.
            if(mSalePercentage < 0){
                GameEngine.setGameInfoText(Toolkit.getText(162));
            }else if(mSalePercentage > 0){
                GameEngine.setGameInfoText(Toolkit.getText(161));
            }
        }
        
        //set timer for shop leave
        if(mShopType == SHOP_TYPE_SUPPLY){
            // The leave timer starts idle; buyItem sets it when the last supply item is taken.
            mLeaveSupplyBoxTimer = 0;
        }
        
        // Soft keys depend on the first selected item, so they are set after it is known.
        setSoftKeys();
    }//method initialize
    
    /**
     * Raw key events go to an open message box, otherwise to the info menu; event type 0 with game
     * action 12, or event type 3, refills the selected item's description.
     */
    public void keyEventOccurred(int aKeyCode, int aEventType){        
        if(mTextBox != null){
            mTextBox.keyEventOccurred(aKeyCode, aEventType);
            
        }else{
            //when leave supply box, this is not needed
            if(mAvailableShopItems[mSelectedAvailableItemIndex] != NO_MORE_ITEMS){
                
                //check item info menu
                mSelectedItemInfo.keyEventOccurred(aKeyCode, aEventType);

                //refresh the selected item info on these key events
                if(aEventType == 0 && Toolkit.getToolkitGameAction(aKeyCode) == 12 || aEventType == 3){
                    setShopItemSelectedItemInfo(mAvailableShopItems[mSelectedAvailableItemIndex]);
                }
            }
        }
    }//method keyEventOccurred
    
    
    // returns the event id of what happened
    public int logicUpdate(int aTimeSinceLastLogicUpdate){
        
        //state change check
        if(mShopState != mNextShopState){
            // The entry action below runs once per change, after setSoftKeys has set the keys of
            // the new state.
            mShopState = mNextShopState;

            setSoftKeys();
            
            if(mShopState == SHOP_STATE_MINE_UPGRADE){
                // An empty slot gets an empty prompt.
                if(mAvailableShopItems[mSelectedAvailableItemIndex] == NO_MORE_ITEMS){
                    mMineUpgradeString = "";
                }else{
                    mMineUpgradeString = Toolkit.getText(122);
                }
                
            }else if(mShopState == SHOP_STATE_MINE_AUTO_UPGRADE){                

                //buy item
                buyItem(mAvailableShopItems[mSelectedAvailableItemIndex], MARKET_STATE_BUY);

            }else if(mShopState == SHOP_STATE_EXIT_SHOP){
                // Leaving disables drawing and drops the sprite references, and 2 tells the caller
                // to close the screen; initialize reloads them for the next visit.
                mNoScreenDraw = true;
                mSprites = null;
                mShopBackground = null;
                mShopItemsGraphics = null;
                mSupplyBoxDarkGraphic = null;
                
                return 2;
            }
        }


        //update item movement
        if(mItemMovementTimer > 0){            
            
            // Name and description switch only on the first update of a slide, while the timer
            // still holds exactly ITEM_MOVEMENT_TIME.
            if(mItemMovementTimer == ITEM_MOVEMENT_TIME){
                mSelectedItemName = Toolkit.getText(mItemNameTextIdArray[mAvailableShopItems[mSelectedAvailableItemIndex]]);                
                setShopItemSelectedItemInfo(mAvailableShopItems[mSelectedAvailableItemIndex]);
            }
            
            // Clamped at zero; with 200 and 33 ms updates the timer goes 167, 134 and so on,
            // ending at 0 rather than below it.
            mItemMovementTimer -= aTimeSinceLastLogicUpdate;
            if(mItemMovementTimer < 0){
                mItemMovementTimer = 0;
            }
            
        }else if(mItemMovementTimer < 0){
            
            if(mItemMovementTimer == -ITEM_MOVEMENT_TIME){
                mSelectedItemName = Toolkit.getText(mItemNameTextIdArray[mAvailableShopItems[mSelectedAvailableItemIndex]]);
                setShopItemSelectedItemInfo(mAvailableShopItems[mSelectedAvailableItemIndex]);
            }
            
            mItemMovementTimer += aTimeSinceLastLogicUpdate;
            if(mItemMovementTimer > 0){
                mItemMovementTimer = 0;
            }
        
        }else{
            // The info menu only scrolls while the carousel is at rest.
            mSelectedItemInfo.logicUpdate(aTimeSinceLastLogicUpdate);
        }
        
        //supply check
        if(mShopType == SHOP_TYPE_SUPPLY){           
            if(mLeaveSupplyBoxTimer > 0){
                mLeaveSupplyBoxTimer -= aTimeSinceLastLogicUpdate;
                if(mLeaveSupplyBoxTimer <= 0){
                    mNextShopState = SHOP_STATE_EXIT_SHOP;
                    // Returns 0 now; the exit state is entered and 2 returned on the next update.
                    return 0;
                }
            }
        }
        
        // The insert timer and message box are handled before animations, so a box closing here
        // triggers the state refresh on the next update.
        updateInsertMap(aTimeSinceLastLogicUpdate);
        updateTextBox(aTimeSinceLastLogicUpdate);

        if(mNoScreenDraw == false){
            updateGraphicAnimations(aTimeSinceLastLogicUpdate);
        }        
        
        return 0;
    }//method logicUpdate
    
    public void pointerEventOccurred(int aX, int aY, int aType){
        if(mTextBox != null){
            mTextBox.pointerEventOccurred(aX, aY, aType);
            
        }else{
            //when leave supply box, this is not needed
            if(mAvailableShopItems[mSelectedAvailableItemIndex] != NO_MORE_ITEMS){
                
                //check item info menu
                mSelectedItemInfo.pointerEventOccurred(aX, aY, aType);

                // Taps are ignored only while a rightward slide runs.
                if(mItemMovementTimer <= 0){
                    if(aType == 1){
                        int selectionSpotWidth = mSprites[ANIMATION_SHOP_SELECTION_SPOT].getWidth();
                        int selectionSpotHeight = mSprites[ANIMATION_SHOP_SELECTION_SPOT].getHeight();

                        //check screen position
                        if(aY >= mSelectedItemY - (selectionSpotHeight/2) && aY < mSelectedItemY + (selectionSpotHeight/2)){
                            // A tap must fall in the row of the selection spot; left of it moves
                            // left, right of it moves right, on it buys. A 240-wide screen with a
                            // 60-wide spot gives x below 90 left, above 150 right.
                            if(aX < (Toolkit.getScreenWidth()/2) - (selectionSpotWidth/2)){
                                moveLeft();

                            }else if(aX > (Toolkit.getScreenWidth()/2) + (selectionSpotWidth/2)){

                                moveRight();
                            }else{
                                buyItem(mAvailableShopItems[mSelectedAvailableItemIndex], MARKET_STATE_PREPARE);
                            }
                        }                
                    }
                }
            }
        }
    }//method pointerEventOccurred
    
    public void setBoughtItem(int aItem){        
        mInsertMapItem = aItem;
    }
    
    /**
     * Takes effect at the next initialize, which applies it to the prices.
     */
    public void setSales(int aSalePercentValue){
        mSalePercentage = aSalePercentValue;
    }

    /**
     * Clears all soft keys, then sets those of the current state; updateKeys answers the same ids.
     */
    public void setSoftKeys(){
        Toolkit.removeAllSoftKeys();
        if(mShopState == SHOP_STATE_LIST){
            if(mShopType == SHOP_TYPE_SHOP){
                // The finish mine item gets soft key 0 instead of the shop's usual buy key 40; the
                // supply box uses 45.
                if(mAvailableShopItems[mSelectedAvailableItemIndex] == 6){
                    Toolkit.setSoftKey(0, 0);
                }else{
                    Toolkit.setSoftKey(40, 0);
                }
            }else{
                Toolkit.setSoftKey(45, 0);
            }
            Toolkit.setSoftKey(5, 0);

        }else if(mShopState == SHOP_STATE_MINE_UPGRADE){
            Toolkit.setSoftKey(10, 0);
            Toolkit.setSoftKey(11, 0);

        }else if(mShopState == SHOP_STATE_MINE_AUTO_UPGRADE){
            Toolkit.setSoftKey(14, 0);
        }
    }//method setSoftKeys

    /**
     * Returns true whenever input is blocked or handled; returns false only in the mine upgrade
     * state when the select bit isn't set.
     */
    public boolean updateKeys(int aState, int aPressedKeys, int aSoftKey){
        
        if(mTextBox != null){
            //keys are blocked while a text box is shown
            
        }else if(mInsertMapItemTimer > 0){
            //keys are blocked while a map item is inserted
            
        } else{
            // -1 means no soft key was pressed this call.
            if(aSoftKey != -1){
                if(mShopState == SHOP_STATE_LIST){
                    // Any of the three buy keys runs the prepare checks, so the supply box and the
                    // finish mine item take the same path.
                    if(aSoftKey == 40 || aSoftKey == 45 || aSoftKey == 0){
                        buyItem(mAvailableShopItems[mSelectedAvailableItemIndex], MARKET_STATE_PREPARE);
                        return true;

                    }else if(aSoftKey == 5){                        
                        mNextShopState = SHOP_STATE_EXIT_SHOP;
                        return true;
                    }
                    
                }else if(mShopState == SHOP_STATE_MINE_UPGRADE){
                    // Soft key 10 confirms the manual map purchase and 11 cancels back to the list
                    // without buying.
                    if(aSoftKey == 10){
                        //init buy
                        buyItem(mAvailableShopItems[mSelectedAvailableItemIndex], MARKET_STATE_BUY);

                    }else if(aSoftKey == 11){
                        //cancel
                        mNextShopState = SHOP_STATE_LIST;
                        
                    }

                }else if(mShopState == SHOP_STATE_MINE_AUTO_UPGRADE){
                    if(aSoftKey == 14){
                        // Confirming reveals every prospector tile at once; the item was already
                        // charged when the state was entered.
                        mGameEngine.revealAllProspectorMapTiles();
                        mNextShopState = SHOP_STATE_LIST;
                    }    
                }

                //a handled softkey clears the held key state
                aState = 0;
            }
            
            // Bit 2 moves right, bit 1 left and bit 0x10 buys, tested in that order so one action
            // runs per call, from either held or newly pressed keys.
            if(mShopState == SHOP_STATE_LIST){
                if((aState & 2) != 0 || (aPressedKeys & 2) != 0){
                    moveRight();

                }else if((aState & 1) != 0 || (aPressedKeys & 1) != 0){
                    moveLeft();

                }else if((aState & 0x10) != 0 || (aPressedKeys & 0x10) != 0){
                    // Buying is blocked while a rightward slide runs.
                    if(mItemMovementTimer <= 0){
                    buyItem(mAvailableShopItems[mSelectedAvailableItemIndex], MARKET_STATE_PREPARE);
                    }
                }
                
            }else if(mShopState == SHOP_STATE_MINE_UPGRADE){
                //buy item
                if((aState & 0x10) != 0 || (aPressedKeys & 0x10) != 0){
                    // In the upgrade screen the select key confirms the purchase like soft key 10.
                    buyItem(mAvailableShopItems[mSelectedAvailableItemIndex], MARKET_STATE_BUY);
                }else{
                    return false;
                }
            }
            return true;
        }

        return true;
    }//method updateKeys
}
