/*
 * Decodes one level's settings from a byte resource into a mutable object that the rest of the
 * game reads through getters. The constructor fetches the bytes from a LevelDataProvider and walks
 * them once with a single cursor, filling each field in declaration order, so the order of reads
 * is the file format. After the fixed block it reads a layer table and passes each entry to
 * loadLayer, which builds the layer class matching a type code and wraps it in a LayerLink. The
 * other fields have plain getters and setters, while the layer array has only a getter and is set
 * once, during construction.
 */
package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class LevelMine {

    /**
     * Weather codes are a consecutive run, each built by adding one to the one before: no weather
     * 0, light rain 1, heavy rain 2, light snow 3, heavy snow 4. Inserting a constant in the
     * middle renumbers every later one, which changes what a stored weather byte means when
     * compared against them.
     */
    public static final int WEATHER_NO = 0;
    public static final int WEATHER_RAIN_LIGHT = WEATHER_NO+1;
    public static final int WEATHER_RAIN_HEAVY = WEATHER_RAIN_LIGHT+1;
    public static final int WEATHER_SNOW_LIGHT = WEATHER_RAIN_HEAVY+1;
    public static final int WEATHER_SNOW_HEAVY = WEATHER_SNOW_LIGHT+1;

    /**
     * Background codes follow the same +1 chain: forest 0, desert 1, ice 2. Nothing in this class
     * checks mBackground against this range.
     */
    public static final int BACKGROUND_FOREST = 0;
    public static final int BACKGROUND_DESERT = BACKGROUND_FOREST+1;
    public static final int BACKGROUND_ICE = BACKGROUND_DESERT+1;


	/**
	 * Read from the first four bytes of the resource, offsets 0 to 3.
	 */
	private int mDays;

	/**
	 * Two raw bytes copied from offsets 4 and 5. They stay signed Java bytes, so a stored 0xC8
	 * reads back as -56; code that needs 0 to 255 has to mask each one with 0xff.
	 */
	private byte[] mStartLocation;

	/**
	 * Big-endian int at offsets 6 to 9.
	 */
	private int mLevelStartMoney;

	/**
	 * Background and weather are one byte each, at offsets 10 and 11, widened with sign extension.
	 * They can therefore hold -128 to 127, not just the codes defined above.
	 */
	private int mBackground;
	private int mWeather;

	/**
	 * Three ints at offsets 12 to 23, in the order bat amount, initial interval, repeat interval.
	 */
	private int mCreatureBatAmount;
	private int mCreatureCreationInitialTurnInterval;
	private int mCreatureCreationTurnInterval;

	/**
	 * Nineteen turn-cost ints fill offsets 24 to 99, read in exactly the order declared from here
	 * down to mTurnCostUseExplosive. Adding, removing or moving one shifts every field decoded
	 * after it.
	 */
	private int mTurnCostMove;
	private int mTurnCostMoveItems;
	private int mTurnCostLadder;
	private int mTurnCostElevator;
	private int mTurnCostDigGoldTiny;
	private int mTurnCostDigGoldSmall;
	private int mTurnCostDigGoldMedium;
	private int mTurnCostDigGoldModerate;
	private int mTurnCostDigGoldLarge;
	private int mTurnCostDigGoldBig;
	private int mTurnCostDigGoldHuge;

	private int mTurnCostDigDiamondsSmall;
	private int mTurnCostDigDiamondsLarge;
	private int mTurnCostMineRockSmall;
	private int mTurnCostMineRockMedium;
	private int mTurnCostMineRockLarge;
	private int mTurnCostMineRockGravel;
	private int mTurnCostBuyItem;
	private int mTurnCostUseExplosive;

	/**
	 * Four goal ints at offsets 100 to 115, then the surface flag takes a single byte at offset
	 * 116.
	 */
	private int mGoalGoldMilestone1;
	private int mGoalGoldMilestone2;
	private int mGoalGoldMilestone3;
	private int mGoalMineDepth;
	private boolean mGoalReachingSurfaceNeeded;

	/**
	 * Five inventory ints at offsets 117 to 136. Because the flag byte before them is one byte
	 * wide, every int from here on starts at an odd offset; the decoder reads byte by byte, so it
	 * makes no assumption about alignment.
	 */
	private int mInventoryTunnelBlast;
	private int mInventoryMoleBlast;
	private int mInventoryBurrowCharge;
	private int mInventoryTowerCharge;
	private int mInventorySupport;

	/**
	 * Fourteen price and amount pairs, 28 ints, fill offsets 137 to 248. In the bytes each item's
	 * price comes directly before its amount, matching this declaration order.
	 */
	private int mShopTunnelBlastPrice;
	private int mShopTunnelBlastAmount;
	private int mShopMoleBlastPrice;
	private int mShopMoleBlastAmount;
	private int mShopBurrowChargePrice;
	private int mShopBurrowChargeAmount;
	private int mShopTowerChargePrice;
	private int mShopTowerChargeAmount;
	private int mShopProspectorMapPrice;
	private int mShopProspectorMapAmount;
	private int mShopBridgePrice;
	private int mShopBridgeAmount;
	private int mShopDepthMapPrice;
	private int mShopDepthMapAmount;
	private int mShopMechanicalElevatorPrice;
	private int mShopMechanicalElevatorAmount;
	private int mShopSupportPrice;
	private int mShopSupportAmount;
	private int mShopAssistantPrice;
	private int mShopAssistantAmount;
	private int mShopRumorPrice;
	private int mShopRumorAmount;
	private int mShopGoldCartPrice;
	private int mShopGoldCartAmount;
	private int mShopGoldShaftPrice;
	private int mShopGoldShaftAmount;
	private int mShopInsideShopPrice;
	private int mShopInsideShopAmount;

	/**
	 * Thirteen supply ints at offsets 249 to 300. This group has no inside-shop entry, so it is
	 * one shorter than the shop group and the two lists cannot be walked in parallel by index.
	 */
	private int mSupplyTunnelBlastAmount;
	private int mSupplyMoleBlastAmount;
	private int mSupplyBurrowChargeAmount;
	private int mSupplyTowerChargeAmount;
	private int mSupplyProspectorMapAmount;
	private int mSupplyBridgeAmount;
	private int mSupplyDepthMapAmount;
	private int mSupplyMechanicalElevatorAmount;
	private int mSupplySupportAmount;
	private int mSupplyAssistantAmount;
	private int mSupplyRumorAmount;
	private int mSupplyGoldCartAmount;
	private int mSupplyGoldShaftAmount;

	/**
	 * Eight flags at offsets 301 to 308, one byte each. Any nonzero byte counts as true, so 0x01
	 * and 0xFF both give true.
	 */
	private boolean mPandoraboxGoldSense;
	private boolean mPandoraboxTimelyRecovery;
	private boolean mPandoraboxJewel;
	private boolean mPandoraboxSale;
	private boolean mPandoraboxMemoryLapse;
	private boolean mPandoraboxEarthquake;
	private boolean mPandoraboxJinxed;
	private boolean mPandoraboxPriceHike;

	/**
	 * Sized by the count byte at offset 309 and filled only in the constructor. The reference is
	 * final and has no setter, but getLayers hands out the array itself. Slots whose type code
	 * loadLayer does not recognise hold null.
	 */
	private final LayerLink[] mLayers;

    /**
     * Maps a layer type code to a layer class and wraps the result in a LayerLink. Codes 0 and 1
     * also receive the tileManager; codes 3, 6, 7 and 8 get only the resource id and the provider.
     * Any other code, for example 2, 4, 5 or anything above 8, matches no case and returns null
     * without building anything. The method is static and uses no instance state, so it can be
     * called without a LevelMine.
     */
    static public LayerLink loadLayer(int resourceId, int lType, LevelDataProvider provider, TileManager tileManager) {
        // This null is the result for every unmatched type code, because no default branch assigns
        // a layer.
        LayerLink layer =null;
        switch (lType) {
            case 0:
                layer = new LayerLink(new LayerGround(resourceId, provider, tileManager));
                break;
            case 1:
                layer = new LayerLink(new LayerForegroundTiles(resourceId, provider, tileManager));
                break;
            case 3:
                layer = new LayerLink(new LayerCollapses(resourceId, provider));
                break;
            case 6:
                layer = new LayerLink(new LayerFogofwar(resourceId, provider));
                break;
            case 7:
                layer = new LayerLink(new LayerTrappedminers(resourceId, provider));
                break;
            case 8:
                layer = new LayerLink(new LayerTutorial(resourceId, provider));
                break;
        }
        return layer;
    }

   	/**
   	 * Reads the whole byte array for resourceId and decodes it in one forward pass. The fixed
   	 * block takes 310 bytes, and each layer entry adds 5, so three layers need 325 bytes. An array
   	 * shorter than that throws ArrayIndexOutOfBoundsException partway through and no object is
   	 * produced. Bytes past the last layer entry are ignored. Any change to the order of reads must
   	 * match whatever writes these resources.
   	 */
   	public LevelMine(int resourceId, LevelDataProvider provider, TileManager tileManager) {
        byte[] data = provider.getResourceData(resourceId);
        // idx is the only cursor. Each read advances it by exactly the bytes it consumes, so
        // reordering or dropping one read misaligns every field after it.
        int idx=0;

        // Values are stored as big-endian 32-bit ints in field order
        long temp;
        // The top byte is shifted left 24 without masking: the sign bits added when the byte is
        // promoted to int fall off the top, leaving only its 8 bits. The lower three bytes must be
        // masked with 0xff, or their sign extension would overwrite the higher bits. For example,
        // bytes 00 00 01 2C give 0x100 | 0x2C = 300. Bytes FF FF FF FE give 0xFF000000, which is
        // -16777216 as an int; widening to long keeps the sign, and ORing in 0xFF0000, 0xFF00 and
        // 0xFE gives -2.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        // The int cast keeps the low 32 bits, which already hold the assembled value. The long
        // temporary adds no range, and a negative stored value such as -2 comes back unchanged.
        mDays = (int)temp;

        // A new two-element array filled from the data, not a view into it, so later changes to
        // one do not show in the other.
        mStartLocation = new byte[2];
        mStartLocation[0] = data[idx++];
        mStartLocation[1] = data[idx++];

        // Offsets 6 to 9, using the same four-byte big-endian pattern as mDays.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mLevelStartMoney = (int)temp;

        // Each byte is widened with sign extension, so 0x80 to 0xFF become -128 to -1. The layer
        // count and layer type further down are masked instead, so they stay 0 to 255.
        mBackground = (int)data[idx++];
        mWeather = (int)data[idx++];

        // Offset 12, the first of the three creature ints.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mCreatureBatAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mCreatureCreationInitialTurnInterval = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mCreatureCreationTurnInterval = (int)temp;

        // Offset 24, start of the nineteen-int turn-cost block, which ends at offset 99.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostMove = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostMoveItems = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostLadder = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostElevator = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldTiny = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldSmall = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldMedium = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldModerate = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldLarge = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldBig = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigGoldHuge = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigDiamondsSmall = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostDigDiamondsLarge = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostMineRockSmall = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostMineRockMedium = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostMineRockLarge = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostMineRockGravel = (int)temp;

        // The buy-item cost at offsets 92 to 95 and the explosive cost at 96 to 99 close the
        // turn-cost block.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostBuyItem = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mTurnCostUseExplosive = (int)temp;

        // Offset 100, first of the four goal ints, which run to offset 115.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mGoalGoldMilestone1 = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mGoalGoldMilestone2 = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mGoalGoldMilestone3 = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mGoalMineDepth = (int)temp;

        // A single byte at offset 116, not four; any nonzero value is true. Reading four bytes
        // here would shift every later field by three.
        mGoalReachingSurfaceNeeded =(data[idx++]!=0);

        // Offset 117, first of the five inventory ints.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mInventoryTunnelBlast = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mInventoryMoleBlast = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mInventoryBurrowCharge = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mInventoryTowerCharge = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mInventorySupport = (int)temp;

        // Offset 137, start of the shop block. For each item the price is read first and then the
        // amount, eight bytes per item.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopTunnelBlastPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopTunnelBlastAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopMoleBlastPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopMoleBlastAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopBurrowChargePrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopBurrowChargeAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopTowerChargePrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopTowerChargeAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopProspectorMapPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopProspectorMapAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopBridgePrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopBridgeAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopDepthMapPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopDepthMapAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopMechanicalElevatorPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopMechanicalElevatorAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopSupportPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopSupportAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopAssistantPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopAssistantAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopRumorPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopRumorAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopGoldCartPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopGoldCartAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopGoldShaftPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopGoldShaftAmount = (int)temp;

        // The inside-shop pair at offsets 241 to 248 is the last one in the shop block.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopInsideShopPrice = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mShopInsideShopAmount = (int)temp;

        // Offset 249, start of the thirteen supply ints.
        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyTunnelBlastAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyMoleBlastAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyBurrowChargeAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyTowerChargeAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyProspectorMapAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyBridgeAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyDepthMapAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyMechanicalElevatorAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplySupportAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyAssistantAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyRumorAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        mSupplyGoldCartAmount = (int)temp;

        temp = (long) (data[idx++] << 24);
        temp |= (long) ((data[idx++] & 0xff) << 16);
        temp |= (long) ((data[idx++] & 0xff) << 8);
        temp |= (long) ((data[idx++] & 0xff));
        // The gold-shaft supply at offsets 297 to 300 ends the int fields, leaving eight flag
        // bytes before the layer table.
        mSupplyGoldShaftAmount = (int)temp;

        // Offsets 301 to 308, one byte each, in the same order as the field declarations.
        mPandoraboxGoldSense = data[idx++]!=0;
        mPandoraboxTimelyRecovery = data[idx++]!=0;
        mPandoraboxJewel = data[idx++]!=0;
        mPandoraboxSale = data[idx++]!=0;
        mPandoraboxMemoryLapse = data[idx++]!=0;
        mPandoraboxEarthquake = data[idx++]!=0;
        mPandoraboxJinxed = data[idx++]!=0;
        mPandoraboxPriceHike = data[idx++]!=0;

        // Layer count, then per layer a 4-byte resource id and a 1-byte layer type
        mLayers = new LayerLink[(int)data[idx++]&0xff];
        // The count read from offset 309 is masked to 0 to 255, so a stored 0xFF means 255 layers
        // rather than -1. A count of 0 gives an empty array and skips the loop. Entry i occupies
        // the five bytes starting at 310 + 5i.
        for (int i = 0; i < mLayers.length; i++) {
            // The layer's resource id is a four-byte big-endian int decoded the same way as the
            // header fields.
            temp = (long) (data[idx++] << 24);
            temp |= (long) ((data[idx++] & 0xff) << 16);
            temp |= (long) ((data[idx++] & 0xff) << 8);
            temp |= (long) ((data[idx++] & 0xff));
            int layerId =(int)temp;
            // Because the cast is applied before the & mask, the type is masked to 0 to 255. Only
            // the codes handled in loadLayer produce a layer.
            int layerType = (int)data[idx++]&0xff;
            // For an unrecognised type, loadLayer returns null and that null is stored in the
            // slot. The five bytes of the entry are still consumed, so the entries that follow
            // stay aligned.
            mLayers[i]= loadLayer(layerId, layerType, provider, tileManager);
        }
  	}

	/**
	 * Returns the byte decoded at offset 10, or whatever setBackground last stored. Compare it
	 * with the BACKGROUND_ constants; it is not limited to them.
	 */
	public int getBackground() {
		return mBackground;
	}

	public int getCreatureBatAmount() {
		return mCreatureBatAmount;
	}

	public int getCreatureCreationInitialTurnInterval() {
		return mCreatureCreationInitialTurnInterval;
	}

	public int getCreatureCreationTurnInterval() {
		return mCreatureCreationTurnInterval;
	}

	public int getDays() {
		return mDays;
	}

	public int getGoalGoldMilestone1() {
		return mGoalGoldMilestone1;
	}

	public int getGoalGoldMilestone2() {
		return mGoalGoldMilestone2;
	}

	public int getGoalGoldMilestone3() {
		return mGoalGoldMilestone3;
	}

	public int getGoalMineDepth() {
		return mGoalMineDepth;
	}

	/**
	 * True when the byte at offset 116 was nonzero, unless setGoalReachingSurfaceNeeded has
	 * changed it since.
	 */
	public boolean getGoalReachingSurfaceNeeded() {
		return mGoalReachingSurfaceNeeded;
	}

	public int getInventoryBurrowCharge() {
		return mInventoryBurrowCharge;
	}

	public int getInventoryMoleBlast() {
		return mInventoryMoleBlast;
	}

	public int getInventorySupport() {
		return mInventorySupport;
	}

	public int getInventoryTowerCharge() {
		return mInventoryTowerCharge;
	}

	public int getInventoryTunnelBlast() {
		return mInventoryTunnelBlast;
	}

	/**
	 * Returns the internal array itself, not a copy, so assigning to its elements changes this
	 * level's layers. Callers must allow null slots for type codes that loadLayer did not
	 * recognise.
	 */
	public LayerLink[] getLayers() {
		return mLayers;
	}

	public int getLevelStartMoney() {
		return mLevelStartMoney;
	}

	public boolean getPandoraboxEarthquake() {
		return mPandoraboxEarthquake;
	}

	public boolean getPandoraboxGoldSense() {
		return mPandoraboxGoldSense;
	}

	public boolean getPandoraboxJewel() {
		return mPandoraboxJewel;
	}

	public boolean getPandoraboxJinxed() {
		return mPandoraboxJinxed;
	}

	public boolean getPandoraboxMemoryLapse() {
		return mPandoraboxMemoryLapse;
	}

	public boolean getPandoraboxPriceHike() {
		return mPandoraboxPriceHike;
	}

	public boolean getPandoraboxSale() {
		return mPandoraboxSale;
	}

	public boolean getPandoraboxTimelyRecovery() {
		return mPandoraboxTimelyRecovery;
	}

	/**
	 * The shop getters return the price and amount pairs decoded at offsets 137 to 248, or later
	 * setter values.
	 */
	public int getShopAssistantAmount() {
		return mShopAssistantAmount;
	}

	public int getShopAssistantPrice() {
		return mShopAssistantPrice;
	}

	public int getShopBridgeAmount() {
		return mShopBridgeAmount;
	}

	public int getShopBridgePrice() {
		return mShopBridgePrice;
	}

	public int getShopBurrowChargeAmount() {
		return mShopBurrowChargeAmount;
	}

	public int getShopBurrowChargePrice() {
		return mShopBurrowChargePrice;
	}

	public int getShopDepthMapAmount() {
		return mShopDepthMapAmount;
	}

	public int getShopDepthMapPrice() {
		return mShopDepthMapPrice;
	}

	public int getShopGoldCartAmount() {
		return mShopGoldCartAmount;
	}

	public int getShopGoldCartPrice() {
		return mShopGoldCartPrice;
	}

	public int getShopGoldShaftAmount() {
		return mShopGoldShaftAmount;
	}

	public int getShopGoldShaftPrice() {
		return mShopGoldShaftPrice;
	}

	public int getShopInsideShopAmount() {
		return mShopInsideShopAmount;
	}

	public int getShopInsideShopPrice() {
		return mShopInsideShopPrice;
	}

	public int getShopMechanicalElevatorAmount() {
		return mShopMechanicalElevatorAmount;
	}

	public int getShopMechanicalElevatorPrice() {
		return mShopMechanicalElevatorPrice;
	}

	public int getShopMoleBlastAmount() {
		return mShopMoleBlastAmount;
	}

	public int getShopMoleBlastPrice() {
		return mShopMoleBlastPrice;
	}

	public int getShopProspectorMapAmount() {
		return mShopProspectorMapAmount;
	}

	public int getShopProspectorMapPrice() {
		return mShopProspectorMapPrice;
	}

	public int getShopRumorAmount() {
		return mShopRumorAmount;
	}

	public int getShopRumorPrice() {
		return mShopRumorPrice;
	}

	public int getShopSupportAmount() {
		return mShopSupportAmount;
	}

	public int getShopSupportPrice() {
		return mShopSupportPrice;
	}

	public int getShopTowerChargeAmount() {
		return mShopTowerChargeAmount;
	}

	public int getShopTowerChargePrice() {
		return mShopTowerChargePrice;
	}

	public int getShopTunnelBlastAmount() {
		return mShopTunnelBlastAmount;
	}

	public int getShopTunnelBlastPrice() {
		return mShopTunnelBlastPrice;
	}

	/**
	 * Returns the same array the object holds: the two-element array from the constructor, or
	 * whatever setStartLocation stored. Writing into it changes this level's start location.
	 */
	public byte[] getStartLocation() {
		return mStartLocation;
	}

	/**
	 * The supply getters return the thirteen ints from offsets 249 to 300, or later setter values.
	 */
	public int getSupplyAssistantAmount() {
		return mSupplyAssistantAmount;
	}

	public int getSupplyBridgeAmount() {
		return mSupplyBridgeAmount;
	}

	public int getSupplyBurrowChargeAmount() {
		return mSupplyBurrowChargeAmount;
	}

	public int getSupplyDepthMapAmount() {
		return mSupplyDepthMapAmount;
	}

	public int getSupplyGoldCartAmount() {
		return mSupplyGoldCartAmount;
	}

	public int getSupplyGoldShaftAmount() {
		return mSupplyGoldShaftAmount;
	}

	public int getSupplyMechanicalElevatorAmount() {
		return mSupplyMechanicalElevatorAmount;
	}

	public int getSupplyMoleBlastAmount() {
		return mSupplyMoleBlastAmount;
	}

	public int getSupplyProspectorMapAmount() {
		return mSupplyProspectorMapAmount;
	}

	public int getSupplyRumorAmount() {
		return mSupplyRumorAmount;
	}

	public int getSupplySupportAmount() {
		return mSupplySupportAmount;
	}

	public int getSupplyTowerChargeAmount() {
		return mSupplyTowerChargeAmount;
	}

	public int getSupplyTunnelBlastAmount() {
		return mSupplyTunnelBlastAmount;
	}

	/**
	 * The turn-cost getters return the ints decoded at offsets 24 to 99, or later setter values.
	 */
	public int getTurnCostBuyItem() {
		return mTurnCostBuyItem;
	}

	public int getTurnCostDigDiamondsLarge() {
		return mTurnCostDigDiamondsLarge;
	}

	public int getTurnCostDigDiamondsSmall() {
		return mTurnCostDigDiamondsSmall;
	}

	public int getTurnCostDigGoldBig() {
		return mTurnCostDigGoldBig;
	}

	public int getTurnCostDigGoldHuge() {
		return mTurnCostDigGoldHuge;
	}

	public int getTurnCostDigGoldLarge() {
		return mTurnCostDigGoldLarge;
	}

	public int getTurnCostDigGoldMedium() {
		return mTurnCostDigGoldMedium;
	}

	public int getTurnCostDigGoldModerate() {
		return mTurnCostDigGoldModerate;
	}

	public int getTurnCostDigGoldSmall() {
		return mTurnCostDigGoldSmall;
	}

	public int getTurnCostDigGoldTiny() {
		return mTurnCostDigGoldTiny;
	}

	public int getTurnCostElevator() {
		return mTurnCostElevator;
	}

	public int getTurnCostLadder() {
		return mTurnCostLadder;
	}

	public int getTurnCostMineRockGravel() {
		return mTurnCostMineRockGravel;
	}

	public int getTurnCostMineRockLarge() {
		return mTurnCostMineRockLarge;
	}

	public int getTurnCostMineRockMedium() {
		return mTurnCostMineRockMedium;
	}

	public int getTurnCostMineRockSmall() {
		return mTurnCostMineRockSmall;
	}

	public int getTurnCostMove() {
		return mTurnCostMove;
	}

	public int getTurnCostMoveItems() {
		return mTurnCostMoveItems;
	}

	public int getTurnCostUseExplosive() {
		return mTurnCostUseExplosive;
	}

	/**
	 * Returns the signed byte from offset 11, or the last value set. Compare it with the WEATHER_
	 * constants; nothing limits it to them.
	 */
	public int getWeather() {
		return mWeather;
	}

	/**
	 * Stores any int without a range check. No code in this class writes values back into the
	 * resource bytes, so setters affect only this object.
	 */
	public void setBackground(int aBackground) {
		this.mBackground = aBackground;
	}

	public void setCreatureBatAmount(int aCreatureBatAmount) {
		this.mCreatureBatAmount = aCreatureBatAmount;
	}

	public void setCreatureCreationInitialTurnInterval(int aCreatureCreationInitialTurnInterval) {
		this.mCreatureCreationInitialTurnInterval = aCreatureCreationInitialTurnInterval;
	}

	public void setCreatureCreationTurnInterval(int aCreatureCreationTurnInterval) {
		this.mCreatureCreationTurnInterval = aCreatureCreationTurnInterval;
	}

	public void setDays(int aDays) {
		this.mDays = aDays;
	}

	public void setGoalGoldMilestone1(int aGoalGoldMilestone1) {
		this.mGoalGoldMilestone1 = aGoalGoldMilestone1;
	}

	public void setGoalGoldMilestone2(int aGoalGoldMilestone2) {
		this.mGoalGoldMilestone2 = aGoalGoldMilestone2;
	}

	public void setGoalGoldMilestone3(int aGoalGoldMilestone3) {
		this.mGoalGoldMilestone3 = aGoalGoldMilestone3;
	}

	public void setGoalMineDepth(int aGoalMineDepth) {
		this.mGoalMineDepth = aGoalMineDepth;
	}

	/**
	 * Overrides the flag decoded from offset 116 for this object only.
	 */
	public void setGoalReachingSurfaceNeeded(boolean aGoalReachingSurfaceNeeded) {
		this.mGoalReachingSurfaceNeeded = aGoalReachingSurfaceNeeded;
	}

	public void setInventoryBurrowCharge(int aInventoryBurrowCharge) {
		this.mInventoryBurrowCharge = aInventoryBurrowCharge;
	}

	public void setInventoryMoleBlast(int aInventoryMoleBlast) {
		this.mInventoryMoleBlast = aInventoryMoleBlast;
	}

	public void setInventorySupport(int aInventorySupport) {
		this.mInventorySupport = aInventorySupport;
	}

	public void setInventoryTowerCharge(int aInventoryTowerCharge) {
		this.mInventoryTowerCharge = aInventoryTowerCharge;
	}

	public void setInventoryTunnelBlast(int aInventoryTunnelBlast) {
		this.mInventoryTunnelBlast = aInventoryTunnelBlast;
	}

	public void setLevelStartMoney(int aLevelStartMoney) {
		this.mLevelStartMoney = aLevelStartMoney;
	}

	public void setPandoraboxEarthquake(boolean aPandoraboxEarthquake) {
		this.mPandoraboxEarthquake = aPandoraboxEarthquake;
	}

	public void setPandoraboxGoldSense(boolean aPandoraboxGoldSense) {
		this.mPandoraboxGoldSense = aPandoraboxGoldSense;
	}

	public void setPandoraboxJewel(boolean aPandoraboxJewel) {
		this.mPandoraboxJewel = aPandoraboxJewel;
	}

	public void setPandoraboxJinxed(boolean aPandoraboxJinxed) {
		this.mPandoraboxJinxed = aPandoraboxJinxed;
	}

	public void setPandoraboxMemoryLapse(boolean aPandoraboxMemoryLapse) {
		this.mPandoraboxMemoryLapse = aPandoraboxMemoryLapse;
	}

	public void setPandoraboxPriceHike(boolean aPandoraboxPriceHike) {
		this.mPandoraboxPriceHike = aPandoraboxPriceHike;
	}

	public void setPandoraboxSale(boolean aPandoraboxSale) {
		this.mPandoraboxSale = aPandoraboxSale;
	}

	public void setPandoraboxTimelyRecovery(boolean aPandoraboxTimelyRecovery) {
		this.mPandoraboxTimelyRecovery = aPandoraboxTimelyRecovery;
	}

	public void setShopAssistantAmount(int aShopAssistantAmount) {
		this.mShopAssistantAmount = aShopAssistantAmount;
	}

	public void setShopAssistantPrice(int aShopAssistantPrice) {
		this.mShopAssistantPrice = aShopAssistantPrice;
	}

	public void setShopBridgeAmount(int aShopBridgeAmount) {
		this.mShopBridgeAmount = aShopBridgeAmount;
	}

	public void setShopBridgePrice(int aShopBridgePrice) {
		this.mShopBridgePrice = aShopBridgePrice;
	}

	public void setShopBurrowChargeAmount(int aShopBurrowChargeAmount) {
		this.mShopBurrowChargeAmount = aShopBurrowChargeAmount;
	}

	public void setShopBurrowChargePrice(int aShopBurrowChargePrice) {
		this.mShopBurrowChargePrice = aShopBurrowChargePrice;
	}

	public void setShopDepthMapAmount(int aShopDepthMapAmount) {
		this.mShopDepthMapAmount = aShopDepthMapAmount;
	}

	public void setShopDepthMapPrice(int aShopDepthMapPrice) {
		this.mShopDepthMapPrice = aShopDepthMapPrice;
	}

	public void setShopGoldCartAmount(int aShopGoldCartAmount) {
		this.mShopGoldCartAmount = aShopGoldCartAmount;
	}

	public void setShopGoldCartPrice(int aShopGoldCartPrice) {
		this.mShopGoldCartPrice = aShopGoldCartPrice;
	}

	public void setShopGoldShaftAmount(int aShopGoldShaftAmount) {
		this.mShopGoldShaftAmount = aShopGoldShaftAmount;
	}

	public void setShopGoldShaftPrice(int aShopGoldShaftPrice) {
		this.mShopGoldShaftPrice = aShopGoldShaftPrice;
	}

	public void setShopInsideShopAmount(int aShopInsideShopAmount) {
		this.mShopInsideShopAmount = aShopInsideShopAmount;
	}

	public void setShopInsideShopPrice(int aShopInsideShopPrice) {
		this.mShopInsideShopPrice = aShopInsideShopPrice;
	}

	public void setShopMechanicalElevatorAmount(int aShopMechanicalElevatorAmount) {
		this.mShopMechanicalElevatorAmount = aShopMechanicalElevatorAmount;
	}

	public void setShopMechanicalElevatorPrice(int aShopMechanicalElevatorPrice) {
		this.mShopMechanicalElevatorPrice = aShopMechanicalElevatorPrice;
	}

	public void setShopMoleBlastAmount(int aShopMoleBlastAmount) {
		this.mShopMoleBlastAmount = aShopMoleBlastAmount;
	}

	public void setShopMoleBlastPrice(int aShopMoleBlastPrice) {
		this.mShopMoleBlastPrice = aShopMoleBlastPrice;
	}

	public void setShopProspectorMapAmount(int aShopProspectorMapAmount) {
		this.mShopProspectorMapAmount = aShopProspectorMapAmount;
	}

	public void setShopProspectorMapPrice(int aShopProspectorMapPrice) {
		this.mShopProspectorMapPrice = aShopProspectorMapPrice;
	}

	public void setShopRumorAmount(int aShopRumorAmount) {
		this.mShopRumorAmount = aShopRumorAmount;
	}

	public void setShopRumorPrice(int aShopRumorPrice) {
		this.mShopRumorPrice = aShopRumorPrice;
	}

	public void setShopSupportAmount(int aShopSupportAmount) {
		this.mShopSupportAmount = aShopSupportAmount;
	}

	public void setShopSupportPrice(int aShopSupportPrice) {
		this.mShopSupportPrice = aShopSupportPrice;
	}

	public void setShopTowerChargeAmount(int aShopTowerChargeAmount) {
		this.mShopTowerChargeAmount = aShopTowerChargeAmount;
	}

	public void setShopTowerChargePrice(int aShopTowerChargePrice) {
		this.mShopTowerChargePrice = aShopTowerChargePrice;
	}

	public void setShopTunnelBlastAmount(int aShopTunnelBlastAmount) {
		this.mShopTunnelBlastAmount = aShopTunnelBlastAmount;
	}

	public void setShopTunnelBlastPrice(int aShopTunnelBlastPrice) {
		this.mShopTunnelBlastPrice = aShopTunnelBlastPrice;
	}

	/**
	 * Stores the reference as given, with no length or null check. The constructor always creates
	 * two elements, but after this call getStartLocation returns whatever array was passed in, of
	 * any length.
	 */
	public void setStartLocation(byte[] aStartLocation) {
		this.mStartLocation = aStartLocation;
	}

	public void setSupplyAssistantAmount(int aSupplyAssistantAmount) {
		this.mSupplyAssistantAmount = aSupplyAssistantAmount;
	}

	public void setSupplyBridgeAmount(int aSupplyBridgeAmount) {
		this.mSupplyBridgeAmount = aSupplyBridgeAmount;
	}

	public void setSupplyBurrowChargeAmount(int aSupplyBurrowChargeAmount) {
		this.mSupplyBurrowChargeAmount = aSupplyBurrowChargeAmount;
	}

	public void setSupplyDepthMapAmount(int aSupplyDepthMapAmount) {
		this.mSupplyDepthMapAmount = aSupplyDepthMapAmount;
	}

	public void setSupplyGoldCartAmount(int aSupplyGoldCartAmount) {
		this.mSupplyGoldCartAmount = aSupplyGoldCartAmount;
	}

	public void setSupplyGoldShaftAmount(int aSupplyGoldShaftAmount) {
		this.mSupplyGoldShaftAmount = aSupplyGoldShaftAmount;
	}

	public void setSupplyMechanicalElevatorAmount(int aSupplyMechanicalElevatorAmount) {
		this.mSupplyMechanicalElevatorAmount = aSupplyMechanicalElevatorAmount;
	}

	public void setSupplyMoleBlastAmount(int aSupplyMoleBlastAmount) {
		this.mSupplyMoleBlastAmount = aSupplyMoleBlastAmount;
	}

	public void setSupplyProspectorMapAmount(int aSupplyProspectorMapAmount) {
		this.mSupplyProspectorMapAmount = aSupplyProspectorMapAmount;
	}

	public void setSupplyRumorAmount(int aSupplyRumorAmount) {
		this.mSupplyRumorAmount = aSupplyRumorAmount;
	}

	public void setSupplySupportAmount(int aSupplySupportAmount) {
		this.mSupplySupportAmount = aSupplySupportAmount;
	}

	public void setSupplyTowerChargeAmount(int aSupplyTowerChargeAmount) {
		this.mSupplyTowerChargeAmount = aSupplyTowerChargeAmount;
	}

	public void setSupplyTunnelBlastAmount(int aSupplyTunnelBlastAmount) {
		this.mSupplyTunnelBlastAmount = aSupplyTunnelBlastAmount;
	}

	public void setTurnCostBuyItem(int aTurnCostBuyItem) {
		this.mTurnCostBuyItem = aTurnCostBuyItem;
	}

	public void setTurnCostDigDiamondsLarge(int aTurnCostDigDiamondsLarge) {
		this.mTurnCostDigDiamondsLarge = aTurnCostDigDiamondsLarge;
	}

	public void setTurnCostDigDiamondsSmall(int aTurnCostDigDiamondsSmall) {
		this.mTurnCostDigDiamondsSmall = aTurnCostDigDiamondsSmall;
	}

	public void setTurnCostDigGoldBig(int aTurnCostDigGoldBig) {
		this.mTurnCostDigGoldBig = aTurnCostDigGoldBig;
	}

	public void setTurnCostDigGoldHuge(int aTurnCostDigGoldHuge) {
		this.mTurnCostDigGoldHuge = aTurnCostDigGoldHuge;
	}

	public void setTurnCostDigGoldLarge(int aTurnCostDigGoldLarge) {
		this.mTurnCostDigGoldLarge = aTurnCostDigGoldLarge;
	}

	public void setTurnCostDigGoldMedium(int aTurnCostDigGoldMedium) {
		this.mTurnCostDigGoldMedium = aTurnCostDigGoldMedium;
	}

	public void setTurnCostDigGoldModerate(int aTurnCostDigGoldModerate) {
		this.mTurnCostDigGoldModerate = aTurnCostDigGoldModerate;
	}

	public void setTurnCostDigGoldSmall(int aTurnCostDigGoldSmall) {
		this.mTurnCostDigGoldSmall = aTurnCostDigGoldSmall;
	}

	public void setTurnCostDigGoldTiny(int aTurnCostDigGoldTiny) {
		this.mTurnCostDigGoldTiny = aTurnCostDigGoldTiny;
	}

	public void setTurnCostElevator(int aTurnCostElevator) {
		this.mTurnCostElevator = aTurnCostElevator;
	}

	public void setTurnCostLadder(int aTurnCostLadder) {
		this.mTurnCostLadder = aTurnCostLadder;
	}

	public void setTurnCostMineRockGravel(int aTurnCostMineRockGravel) {
		this.mTurnCostMineRockGravel = aTurnCostMineRockGravel;
	}

	public void setTurnCostMineRockLarge(int aTurnCostMineRockLarge) {
		this.mTurnCostMineRockLarge = aTurnCostMineRockLarge;
	}

	public void setTurnCostMineRockMedium(int aTurnCostMineRockMedium) {
		this.mTurnCostMineRockMedium = aTurnCostMineRockMedium;
	}

	public void setTurnCostMineRockSmall(int aTurnCostMineRockSmall) {
		this.mTurnCostMineRockSmall = aTurnCostMineRockSmall;
	}

	public void setTurnCostMove(int aTurnCostMove) {
		this.mTurnCostMove = aTurnCostMove;
	}

	public void setTurnCostMoveItems(int aTurnCostMoveItems) {
		this.mTurnCostMoveItems = aTurnCostMoveItems;
	}

	public void setTurnCostUseExplosive(int aTurnCostUseExplosive) {
		this.mTurnCostUseExplosive = aTurnCostUseExplosive;
	}

	/**
	 * Accepts any int. The constructor only ever produces -128 to 127 here, but this setter is not
	 * limited to that range or to the WEATHER_ codes.
	 */
	public void setWeather(int aWeather) {
		this.mWeather = aWeather;
	}
}
