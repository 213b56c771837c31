package com.talriro.androiddynamite;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class GameEngine {

    public boolean mShowMineStatus;

    public static LevelMine smLevel;
    public static int smSpendMoneyInShop;
    public static boolean smLoadingOver;

    private LavaIceGas mLavaIceGas;
    private ScrollingMap mScrollingMap;
    private Items mItems;
    private Collapses mCollapses;
    private boolean mArtifactFound;
    private boolean mMineDepthReached;
    private int mRescuedTrappedMinerIndex;
    private int[][] mTrappedMiners;
    private boolean[] mPandoraAllowedEffects;
    private CharacterInfo mCharacterInfo;
    public Player mPlayer;
    private Creatures mCreatures;
    private ParticleSystem mParticles;
    private int mCreatureCreationTimer;
    private int mCameraX;
    private int mCameraY;
    public int levelWidth;
    public int levelHeight;
    public int oldLayerWidth;
    private int mTurnsLeft;
    private int mDaysLeft;
    private int mCurrentLevel;
    private int mGameState;
    private int mStaminaWarningCounter;
    private byte mSupplyBoxAnimationState;
    private ShortPath mShortPath;

    public ArtifactScreen mArtifactScreen;

    private Inventory mInventory;
    
    private boolean mReturningFromPause;

	private int[]		mActionsTurnCost;

	LevelDataProvider dataProvider;
	TileManager tileManager;
	ObjectLinkFogofwar[] fogOfWarInfos;

    /**
     * Builds one level over seven calls, one step per call with step 0 to 6; any other step value
     * does nothing. Steps must run in order because each reads fields set by earlier ones:
     * dataProvider from step 0, tileManager from step 1, smLevel from step 2, mScrollingMap from
     * step 4, and the layer data and mCollapses from step 5.
     */
    public void initLevel(final int level, int step)  {

		if (step == 0) {
			Profiler.start(4);
			// Cleared so that a level without a fog-of-war layer passes null to endCreation
			// instead of the previous level's data.
			fogOfWarInfos = null;
			mGameState = -1;

			Debugger.verbose("*** initLevel ***");

			mCurrentLevel = level;

            mShowMineStatus = false;

            if(isQuickGame()) {
                changeGameState(6);
            } else {
                changeGameState(5);
            }


			dataProvider = new ToolkitDataProvider();
			Profiler.start(4);
			Profiler.start(12);
		} else if (step == 1) {
			tileManager = new TileManager(2293808, dataProvider);
			Profiler.start(12);
			Profiler.start(13);
		} else if (step == 2) {
			// Load the minemap.
			smLevel = new LevelMine(Tuner.LEVELS[level], dataProvider, tileManager);
		} else if (step == 3) {
			Profiler.start(13);
			Profiler.start(5);

			// Load every tile of every tile set.
			for (int i = tileManager.getNumberOfTileSets() - 1; i >= 0; i--) {
				TileSet ts = tileManager.getTileSet(i);

				for (int j = ts.size() - 1; j >= 0; j--) {
					Tile obj = ts.getTile(j);
					if (obj != null) {
						obj.load(dataProvider);
					}
				}
			}

			Profiler.start(5);
			Profiler.start(6);

		} else if (step == 4) {
            int bkg;

            if (isQuickGame()) {
                // Quick games pick the background from getRandom() % 3 rather than from the level
                // data.
                bkg = Utils.getRandom() % 3;
            } else {
                bkg = smLevel.getBackground();
            }

            mScrollingMap = new ScrollingMap(bkg);

            int screenWidth = Toolkit.getScreenWidth();
            int screenHeight = Toolkit.getScreenHeight();

            mScrollingMap.setupBackBuffer(screenWidth, screenHeight);

			mScrollingMap.setTileManager(tileManager);

		} else if (step == 5) {
            mCameraX = 0;
            mCameraY = 0;
            moveCameraTo(-1, -1);

			Profiler.start(6);
			Profiler.start(7);

            // Eight slots indexed by effect. The assignments below are not in index order, so
            // match each index to its getter.
            mPandoraAllowedEffects = new boolean[8];
            mPandoraAllowedEffects[0] = smLevel.getPandoraboxEarthquake();
            mPandoraAllowedEffects[5] = smLevel.getPandoraboxTimelyRecovery();
            mPandoraAllowedEffects[2] = smLevel.getPandoraboxGoldSense();
            mPandoraAllowedEffects[3] = smLevel.getPandoraboxJewel();
            mPandoraAllowedEffects[1] = smLevel.getPandoraboxMemoryLapse();
            mPandoraAllowedEffects[7] = smLevel.getPandoraboxJinxed();
            mPandoraAllowedEffects[6] = smLevel.getPandoraboxPriceHike();
            mPandoraAllowedEffects[4] = smLevel.getPandoraboxSale();

            LayerLink[] layers = smLevel.getLayers();

			levelWidth = 0;
			levelHeight = 0;

            // get foreground dimensions as those are the original, valid dimensions
            for(int l = 0; l < layers.length; l++) {

				LayerLink current = layers[l];
				// If several foreground layers exist, the last one sets the size. With none, both
				// values stay 0 and only the narrow-screen rule below gives a width.
				if(current != null && current.getType() == 1) {
					LayerForegroundTiles ft = current.getLayerForegroundTiles();
					levelWidth = ft.getWidth();
					levelHeight = ft.getHeight();
				}
            }

            // This must be captured before the quick-game and narrow-screen changes below.
            // (levelWidth - oldLayerWidth) / 2 is the column offset that centres the original map,
            // and the same offset is applied to tiles, collapses, trapped miners, tutorials, fog
            // of war and the start location. For example, widths 7 and 5 give an offset of 1.
            oldLayerWidth = levelWidth;

            // if it is quick game, get it 20 times deeper, but not wider
            if(isQuickGame()) {
                // This is applied before setMapSize and before the layers load, so both already
                // see the enlarged height.
                levelHeight *= 20;
            }

            // If narrow mine set min width in order to take full screen w
            if(levelWidth * 80 < Toolkit.getScreenWidth()) {
                // Tiles are taken as 80 pixels wide here. For example, with a 480 screen and a
                // width of 5 tiles, 400 < 480, so the width becomes 480 / 80 + 1 = 7 tiles, or 560
                // pixels.
                levelWidth = Toolkit.getScreenWidth() / 80 + 1;
            }
            
			smSpendMoneyInShop = 0;
			mScrollingMap.setMapSize(levelWidth, levelHeight);

			mItems = Items.getInstance();
            mItems.init(mScrollingMap);

            // Left null so that step 6 can tell the level had no collapses layer and build an
            // empty one.
            mCollapses = null;

            // dummy non-null instance
            mTrappedMiners = new int[0][0];

            mArtifactFound = false;
            mMineDepthReached = false;

			mArtifactScreen.setArtifactScreenPhase(0);

            // Fill artifact screen data
            for(byte m = 0; m < Tuner.ARTIFACT_LEVELS.length; m++) {
                // Only levels listed in ARTIFACT_LEVELS initialise the artifact screen, though its
                // phase is reset for every level.
                if(Tuner.ARTIFACT_LEVELS[m] == mCurrentLevel) {
                    mArtifactScreen.initialize();
                    break;
                }
            }

            mSupplyBoxAnimationState = 0;

            initTutorials();

			Profiler.start(7);
			Profiler.start(8);

			// Now load all Layers. The order can be arbitrary.
            for(int l = 0; l < layers.length; l++) {

				LayerLink current = layers[l];

				if(current == null)
					continue;

				switch(current.getType()) {
				case 1: {
					LayerForegroundTiles curLayer = current.getLayerForegroundTiles();
					Tile[] foregroundTiles = curLayer.getTiles();
					int w = curLayer.getWidth();
					int h = curLayer.getHeight();

                    if(isQuickGame()) {

                        // if the original width is smaller than new width, extend it
                        if(oldLayerWidth != levelWidth) {
                            Tile[] oldTiles = foregroundTiles;
                            foregroundTiles = new Tile[levelWidth * levelHeight];

                            for(int y = 0; y < h; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    // The original row goes to columns offset to
                                    // offset+oldLayerWidth-1. Padding columns on both sides repeat
                                    // the first tile of that original row. For widths 7 and 5,
                                    // columns 0 and 6 are padding.
                                    foregroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                        }
                        w = levelWidth;

                        // load tiles only for the special width and 20 times height
                        Tile[] largeForegroundTiles = new Tile[w * h * 20];

                        // copy predefined free space at the top
                        for(int y = 0; y < h; y++) {
                            for (int x = 0; x < w; x++) {
                                largeForegroundTiles[y * w + x] = foregroundTiles[y * w + x];
                            }
                        }

                        // fill the rest with copies of the second-to-last row
                        for(int y = h; y < h * 20; y++) {
                            for (int x = 0; x < w; x++) {
                                // Requires h >= 2. Every generated row starts as a copy of row h-2
                                // of the original layer, and random placement then overwrites
                                // parts of it.
                                largeForegroundTiles[y * w + x] = foregroundTiles[(h-2) * w + x];
                            }
                        }

                        // disregard the normal layer rules. We want to generate it randomly
                        for (int y = h; y < h * 20; y+=5) {

                            // keep number of pieces that exists in this stratum
                            int[] arrTypeCount = new int[8];
                            // Strata are five rows tall and start at row h. With h = 10, y runs 10
                            // to 195 and stratumNum runs 0 to 37. QUICK_GAME_ROCK_NUMBER_IN_ZONES
                            // needs an entry for every stratum, and each entry may hold at most 8
                            // counts to fit arrTypeCount.
                            int stratumNum = (y - h) / 5;

                            for(int k = 0; k < Tuner.QUICK_GAME_ROCK_NUMBER_IN_ZONES[stratumNum].length; k++) {

                                // put f.e. all necessary boulders
                                while(arrTypeCount[k] < Tuner.QUICK_GAME_ROCK_NUMBER_IN_ZONES[stratumNum][k]) {
                                    // For a non-negative random value the column is 1 to
                                    // levelWidth-2, which keeps off the outer columns. The row is
                                    // y plus 0 to 4, inside the current five-row stratum.
                                    int placeToPut = (Utils.getRandom() % (levelWidth - 2)) + 1 + (y +
                                            (Utils.getRandom() % 5)) * w;

                                    // Picks past the end of the array still count as placed, which
                                    // keeps the while loop finite. The zone then gets fewer pieces
                                    // than the table asks for.
                                    if(placeToPut >= largeForegroundTiles.length) {
                                        arrTypeCount[k]++;
                                        continue;
                                    }

                                    // horizontal rows of boulders
                                    if(k == 4 || k == 7) {

                                        // For a non-negative random value the length is 2 to 5.
                                        // The row is cleared leftward from placeToPut, and each
                                        // cleared cell is set to null in the new foreground.
                                        int length = Math.max(Utils.getRandom() % 6, 2);
                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep the whole row inside the original mine area
                                        while(bottomLeftX - length < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX + length >= (levelWidth - oldLayerWidth) / 2
                                                + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }

                                        for(; length > 0 && bottomLeftX > (levelWidth - oldLayerWidth) / 2; length--) {
                                            mScrollingMap.replaceTile(placeToPut, 8, -99, false, false);
                                            largeForegroundTiles[placeToPut] = null;
                                            placeToPut--;
                                        }

                                        if(k == 7) {
                                            // After the loop, placeToPut + 1 is the leftmost
                                            // cleared cell. For type 7 it receives the tile at
                                            // column offset+1 of template row 2.
                                            largeForegroundTiles[placeToPut + 1]
                                                    = foregroundTiles[(levelWidth - oldLayerWidth) / 2 + 1
                                                    + (2 * levelWidth)];
                                        }
                                    }
                                    // vertical columns of boulders
                                    else if(k == 5) {

                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep inside the original mine area
                                        while(bottomLeftX < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX >= (levelWidth - oldLayerWidth) / 2 + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }

                                        // The column is 2 to 5 cells tall and is cleared upward
                                        // one row at a time from placeToPut, so it can reach above
                                        // the current stratum into earlier rows.
                                        for(int height = Math.max(Utils.getRandom() % 6, 2); height > 0; height--) {
                                            mScrollingMap.replaceTile(placeToPut, 8, -99, false, false);
                                            largeForegroundTiles[placeToPut] = null;
                                            placeToPut -= w;
                                        }
                                    }
                                    // relict
                                    else if(k == 6) {

                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep inside the original mine area
                                        while(bottomLeftX < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX >= (levelWidth - oldLayerWidth) / 2 + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }
                                        // This reads the background from mScrollingMap while the
                                        // foreground layer is being built, so the result depends
                                        // on the background the map holds when this layer is
                                        // processed.
                                        if(mScrollingMap.getBackgroundTileType(placeToPut) == 30) {
                                            // place just in the line of dirt layer
                                            largeForegroundTiles[placeToPut]
                                                    = foregroundTiles[(levelWidth - oldLayerWidth) / 2
                                                    + (2 * levelWidth)];
                                        }
                                    }
                                    // everything else on foreground
                                    else {

                                        int bottomLeftX = placeToPut % levelWidth;

                                        // keep inside the original mine area
                                        while(bottomLeftX < (levelWidth - oldLayerWidth) / 2 + 1) {
                                            bottomLeftX++;
                                            placeToPut++;
                                        }
                                        while(bottomLeftX >= (levelWidth - oldLayerWidth) / 2 + oldLayerWidth - 1) {
                                            bottomLeftX--;
                                            placeToPut--;
                                        }

                                        // The top rows of the original foreground act as a
                                        // palette. Type k takes the tile from column offset+k of
                                        // row 0 or row 1, picked at random, so editing those
                                        // template cells in the level data changes what is
                                        // scattered below.
                                        largeForegroundTiles[placeToPut]
                                                = foregroundTiles[(levelWidth - oldLayerWidth) / 2 + k
                                                + (Utils.getRandom() % 2) * levelWidth];
                                    }
                                    arrTypeCount[k]++;
                                }
                            }
                        }

                        mScrollingMap.setTilesForeground(largeForegroundTiles);
                    } else {
                        // is the original width is less than area size, extend it also in the original maps
                        if(foregroundTiles.length < levelWidth * levelHeight) {
                            Tile[] oldTiles = foregroundTiles;
                            foregroundTiles = new Tile[levelWidth*levelHeight];

                            for(int y = 0; y < levelHeight; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    foregroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    foregroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                        }
                        mScrollingMap.setTilesForeground(foregroundTiles);
                    }
				}
				break;

				case 0: {
					LayerGround curLayer = current.getLayerGround();
					Tile[] backgroundTiles = curLayer.getTiles();
					int w = curLayer.getWidth();
					int h = curLayer.getHeight();

                    if(isQuickGame()) {

                        // if the original width is smaller than new width, extend it
                        if(oldLayerWidth != levelWidth) {
                            Tile[] oldTiles = backgroundTiles;
                            backgroundTiles = new Tile[levelWidth * levelHeight];

                            for(int y = 0; y < h; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    backgroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                            // Here w changes only when the layer was widened, whereas the
                            // foreground branch always sets it to levelWidth.
                            w = levelWidth;
                        }

                        // load tiles only for the special width and 20 times height
                        Tile[] largeBackgroundTiles = new Tile[w * h * 20];

                        // copy predefined at the top
                        for(int y = 0; y < h; y++) {
                            for (int x = 0; x < w; x++) {
                                largeBackgroundTiles[y * w + x] = backgroundTiles[y * w + x];
                            }
                        }

                        // fill the rest with copies of the second-to-last row
                        for(int y = h; y < h * 20; y++) {
                            for(int x = 0; x < w; x++) {
                                // The background gets no random content, so every generated row
                                // repeats row h-2.
                                largeBackgroundTiles[y * w + x] = backgroundTiles[(h-2) * w + x];
                            }
                        }

                        mScrollingMap.setTilesBackground(largeBackgroundTiles);
                    } else {
                        if(backgroundTiles.length < levelWidth * levelHeight) {
                            Tile[] oldTiles = backgroundTiles;
                            backgroundTiles = new Tile[levelWidth*levelHeight];

                            for(int y = 0; y < levelHeight; y++) {
                                for(int x = 0; x < oldLayerWidth; x++) {
                                    backgroundTiles[levelWidth*y+ x + (levelWidth - oldLayerWidth) / 2]
                                            = oldTiles[oldLayerWidth*y+x];
                                }
                                for(int x = 0; x < (levelWidth - oldLayerWidth) / 2; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                                for(int x = (levelWidth - oldLayerWidth) / 2 + oldLayerWidth; x < levelWidth; x++) {
                                    backgroundTiles[levelWidth * y + x] = oldTiles[oldLayerWidth * y];
                                }
                            }
                        }

                        mScrollingMap.setTilesBackground(backgroundTiles);
                    }
                }
				break;

				case 3: {
					LayerCollapses tmpLayerCollapses = current.getLayerCollapses();
					mCollapses = new Collapses(levelWidth, levelHeight, tmpLayerCollapses.getObjects(),
							tmpLayerCollapses.getShallowGravelTunnel(), tmpLayerCollapses.getMediumGravelTunnel(),
							tmpLayerCollapses.getDeepGravelTunnel(), tmpLayerCollapses.getLightRockAboveTunnel(),
							tmpLayerCollapses.getMediumRockAboveTunnel(), tmpLayerCollapses.getHeavyRockAboveTunnel(), (levelWidth - oldLayerWidth) / 2);
				}
				break;

				case 6: {
					Debugger.verbose("============ LAYER_TYPE_FOGOFWAR ==========");
					fogOfWarInfos = current.getLayerFogofwar().getObjects();
				}
				break;

				case 7: {
					// Reset only when the level has a trapped-miner layer.
					mRescuedTrappedMinerIndex = -1;
					ObjectLinkTrappedminers[] trappedMiners = current.getLayerTrappedminers().getObjects();
					if (trappedMiners != null) {
						// Each row holds x shifted by the centring offset, then y, then a third
						// value that starts at 0.
						mTrappedMiners = new int[trappedMiners.length][3];
						for (byte i = 0; i < mTrappedMiners.length; i++) {
							byte[] location = trappedMiners[i].getObjectTrappedMiner().getLocation();
							mTrappedMiners[i][0] = location[0] + (levelWidth - oldLayerWidth) / 2;
							mTrappedMiners[i][1] = location[1];
							mTrappedMiners[i][2] = 0;
						}
					}
				}
				break;

				case 8: {
					Debugger.verbose("============ LAYER_TYPE_TUTORIAL ==========");
					ObjectLinkTutorial[] tutorials = current.getLayerTutorial().getObjects();
					initTutorials(tutorials, (levelWidth - oldLayerWidth) / 2);
				}
				break;

				default:
				break;
				}
			}

			Profiler.start(8);
			Profiler.start(9);
		} else if (step == 6) {
			if (mCollapses == null) {
				// Levels without a collapses layer get one with all tunnel and rock settings 0 and
				// a column offset of 0.
				mCollapses = new Collapses(levelWidth, levelHeight, null, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, 0);
			}

			mLavaIceGas.reset();

            setItems();

            quickGameInit();

            mDaysLeft = smLevel.getDays();

            mTurnsLeft = 40;
            mStaminaWarningCounter = Tuner.STAMINA_WARNING_PERCENTAGES.length;

			// The actions turn cost is reloaded from the level data every time a map loads.

			if (mActionsTurnCost == null) {
				// Allocated only on the first load; indices 0 to 18 match the getters below.
				mActionsTurnCost = new int[19];
			}
			
            mActionsTurnCost[0] = smLevel.getTurnCostMove();
            mActionsTurnCost[1] = smLevel.getTurnCostMoveItems();
            mActionsTurnCost[2] = smLevel.getTurnCostLadder();
            mActionsTurnCost[3] = smLevel.getTurnCostElevator();
            mActionsTurnCost[4] = smLevel.getTurnCostDigGoldTiny();
            mActionsTurnCost[5] = smLevel.getTurnCostDigGoldSmall();
            mActionsTurnCost[6] = smLevel.getTurnCostDigGoldMedium();
            mActionsTurnCost[7] = smLevel.getTurnCostDigGoldModerate();
            mActionsTurnCost[8] = smLevel.getTurnCostDigGoldLarge();
            mActionsTurnCost[9] = smLevel.getTurnCostDigGoldBig();
            mActionsTurnCost[10] = smLevel.getTurnCostDigGoldHuge();
            mActionsTurnCost[11] = smLevel.getTurnCostDigDiamondsSmall();
            mActionsTurnCost[12] = smLevel.getTurnCostDigDiamondsLarge();
            mActionsTurnCost[13] = smLevel.getTurnCostMineRockSmall();
            mActionsTurnCost[14] = smLevel.getTurnCostMineRockMedium();
            mActionsTurnCost[15] = smLevel.getTurnCostMineRockLarge();
            mActionsTurnCost[16] = smLevel.getTurnCostMineRockGravel();
            mActionsTurnCost[17] = smLevel.getTurnCostBuyItem();
            mActionsTurnCost[18] = smLevel.getTurnCostUseExplosive();

			// define inventory
			mInventory.reset();

			Profiler.start(9);
			Profiler.start(10);

            if(isQuickGame()) {
                mInventory.add(2, 3);
                mInventory.add(1, 0);
                mInventory.add(0, 0);
            } else {
                mInventory.add(2, smLevel.getInventoryBurrowCharge());
                mInventory.add(3, smLevel.getInventoryTowerCharge());
                mInventory.add(1, smLevel.getInventoryMoleBlast());
                mInventory.add(4, smLevel.getInventorySupport());
                mInventory.add(0, smLevel.getInventoryTunnelBlast());
            }
            
            mPlayer = new Player(mScrollingMap, isQuickGame());
            mPlayer.setGoldSenseLevel(mCurrentLevel);

            // player starting location
            byte[] location = smLevel.getStartLocation();
            // This must come before endCreation, which takes the player's tile index. The x
            // coordinate is shifted by the centring offset.
            mPlayer.setInTile(location[0] + (levelWidth - oldLayerWidth) / 2, location[1]);

            mParticles.resetAll();

            mParticles.setWindowSize(0, 0, Toolkit.getScreenWidth()*4, 320);

			Profiler.start(10);
			Profiler.start(11);

			// finish map creation with the fog of war data
			mScrollingMap.endCreation(fogOfWarInfos, mPlayer.getTileIndex(), (levelWidth - oldLayerWidth) / 2);

			Profiler.start(11);
			Profiler.start(12);

            // cover everything below row 10 with fog of war
            if(isQuickGame()) {
                mScrollingMap.hideFogOfWarArea(0, 10, levelWidth, levelHeight);
                // Runs after the blanket hide so that the player's position is applied on top of
                // it.
                mScrollingMap.updateFogOfWar(mPlayer.getTileIndex());
            }

            mShortPath = new ShortPath(levelWidth, levelHeight);
            // Centres the camera on the player, clamped to the map. For example, with a 480
            // screen, an 800-pixel map and player x 700, the result is min(800 - 480, 700 - 240) =
            // 320. A player exactly at the half-screen point leaves the camera at its earlier
            // value.
            if(mPlayer.getX() > Toolkit.getScreenWidth() >> 1) {
                mCameraX = Math.min(mScrollingMap.getWidthInPixels() - Toolkit.getScreenWidth(),
                        mPlayer.getX() - (Toolkit.getScreenWidth() >> 1));
            }
            else if(mPlayer.getX() < Toolkit.getScreenWidth() >> 1) {
                mCameraX = Math.max(0, mPlayer.getX() - (Toolkit.getScreenWidth() >> 1));
            }

			if(mPlayer.getY() > Toolkit.getScreenHeight() >> 1) {
                mCameraY = Math.min(mScrollingMap.getHeightInPixels() - Toolkit.getScreenHeight(),
                        mPlayer.getY() - (Toolkit.getScreenHeight() >> 1));
            }
            else if(mPlayer.getY() < Toolkit.getScreenHeight() >> 1) {
                mCameraY = Math.max(0, mPlayer.getY() - (Toolkit.getScreenHeight() >> 1));
            }

            mCreatures = new Creatures(smLevel.getCreatureBatAmount(), mScrollingMap);
			mCreatureCreationTimer = 0;

            removeAllGameInfos();
            // The character info screen survives only when returning from pause. The flag is
            // cleared below, so the next load uninstalls it again.
            if (!mReturningFromPause) {
                mCharacterInfo.uninstallCharacterInfoScreen();
            }

            if(!isQuickGame()) {
                mScrollingMap.setEffectGlittering(-1);
            }
            reset();
            Profiler.start(12);
            mReturningFromPause = false;

			// Marks loading as done and drops the provider and tile manager. Running any later
			// step again requires starting over from step 0.
			smLoadingOver = true;
			dataProvider = null;
			tileManager = null;
		}
    }
}
