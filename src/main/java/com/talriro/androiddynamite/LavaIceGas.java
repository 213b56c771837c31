/*
 * Keeps the gas and lava on a tile map as one list of up to 100 entries in parallel arrays, each
 * pairing a tile index with a type and a timer, and groups lava tiles into at most 10 pools.
 * spread is called once per turn: gas grows every third call, enclosed lava wakes, and each
 * unhardened pool pushes new spreading lava out from one of its tiles. logicUpdate advances
 * animations by a time delta and settles finished spreads, hardening and gas explosions, changing
 * map tiles as it goes; doDraw paints the entries. For lava entries the timer slot holds the pool
 * id, so only types below the sprite count are animated or drawn.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class LavaIceGas {

	/**
	 * Shared instance created on the first getInstance call.
	 */
	private static LavaIceGas instance = null;

	/**
	 * Loads one animation per RES entry, so sprite slot k animates entries of type k (GAS,
	 * GAS_SPREAD, LAVA_SPREAD, LAVA_HARDEN).
	 */
	protected LavaIceGas() {
		for (int i = RES.length - 1; i >= 0; i--) {
			mSprites[i] = ResourceManager.getAnimation(RES[i]);
			mSprites[i].setAnimation(0, 1, false);
		}

		reset();
	}

	public static final int SLEEPING_LAVA = 10;
	public static final int LAVA = 11;
	public static final int DELETE_THIS = 13;

	public static final int LAVA_SPREADING = 0;
	public static final int LAVA_HARDEN = 3;

	private static final int MAX = 100;
	private static final int MAX_LAVA_POOLS = 10;
	public static final int LAVA_SLEEPING = -1;
	public static final int LAVA_SPREAD = 2;
	public static final int LAVA_SPREADED = LAVA;

	public static final int GAS = 0;
	public static final int GAS_SPREAD = 1;
	public static final int GAS_EXPLODED = 12;

	private static final int[] RES = { 393403, 393404, 393405, 393406, };
	/**
	 * Slot i of these arrays describes one entry; only slots 0..mNumber-1 are live. mTimer is
	 * animation time for types 0 to 3 but the pool id for SLEEPING_LAVA and LAVA.
	 */
	private int[] mType = new int[MAX];
	private int[] mIndex = new int[MAX];
	private int[] mTimer = new int[MAX];
	private int[] mPoolId = new int[MAX];
	/**
	 * Number of sleeping lava tiles that joined each pool; the pool hardens once its lava count
	 * reaches three times this.
	 */
	private int[] mLavaPoolInitialSize = new int[MAX_LAVA_POOLS];
	/**
	 * Rebuilt on each spread call: -1 means no tile of the pool was seen yet, a value below zero
	 * is minus the tile index of the first tile seen, and a positive value counts tiles added this
	 * call.
	 */
	private int[] mLavaPoolExpansion = new int[MAX_LAVA_POOLS];
	private boolean[] mLavaPoolHarden = new boolean[MAX_LAVA_POOLS];
	private SpriteObject mSprites[] = new SpriteObject[RES.length];
	private int mNumber;
	private int mNumberOfLavaPools;
	/**
	 * Counts spread calls so that gas expands on every third one.
	 */
	private int mNumberOfTurnSinceLastGasExpansion;

	/**
	 * Adds particle type 9 or 10 at random at the centre of an 80-pixel tile, e.g. tile (2, 1)
	 * gives (200, 120).
	 */
	private void addExplosion(ParticleSystem ps, int x, int y) {
		ps.add((Utils.getRandom() % 2) + 9, x * 80 + 40, y * 80 + 40, 0,
				Integer.MAX_VALUE, 0);
	}

	public static LavaIceGas getInstance() {
		if (instance == null)
			instance = new LavaIceGas();
		return instance;
	}

	/**
	 * The argument is a pool id, matched against mTimer, which lava entries use for their pool.
	 */
	private int getLavaCountForId(int index) {

		int lavaCount = 0;
		for (int i = 0; i < mNumber; i++) {
			if ((mType[i] == SLEEPING_LAVA || mType[i] == LAVA || mType[i] == LAVA)
					&& (mTimer[i] == index)) {
				lavaCount++;
			}
		}

		return lavaCount;
	}

	/**
	 * Adds an entry only when the tile has none, except that LAVA_SPREAD may overwrite any gas
	 * entry on that tile; entries beyond the MAX capacity are dropped with only a log line.
	 */
	public void add(int index, int type, int width) {

		int number = find(index);
		// spreading lava may replace gas, everything else only fills free slots
		if (number == -1 || (type == LAVA_SPREAD
				&& (mType[number] == GAS || mType[number] == GAS_SPREAD || mType[number] == GAS_EXPLODED))) {
			if (mNumber < MAX || number != -1) {

				if (number == -1) {
					mType[mNumber] = type;
					mIndex[mNumber] = index;
					mTimer[mNumber] = 0;
				} else {
					mType[number] = type;
					mIndex[number] = index;
					mTimer[number] = 0;
				}
				// This branch only runs for a new slot, since replacing needs type LAVA_SPREAD, so
				// mNumber is the slot just filled.
				if (type == SLEEPING_LAVA) {

					int lavaPoolId = mNumberOfLavaPools;

					// Joins the pool of a sleeping lava tile to the right, then below, then
					// below-left; e.g. with width 20, tile 45 checks 46, 65 and 64.
					int neighbourLabva = find(index + 1);
					if (neighbourLabva != -1
							&& mType[neighbourLabva] == SLEEPING_LAVA) {
						lavaPoolId = mTimer[neighbourLabva];
					} else {
						neighbourLabva = find(index + width);
						if (neighbourLabva != -1
								&& mType[neighbourLabva] == SLEEPING_LAVA) {
							lavaPoolId = mTimer[neighbourLabva];
						} else {
							neighbourLabva = find(index + width - 1);
							if (neighbourLabva != -1
									&& mType[neighbourLabva] == SLEEPING_LAVA) {
								lavaPoolId = mTimer[neighbourLabva];
							} else {
								neighbourLabva = -1;
							}
						}
					}

					mTimer[mNumber] = lavaPoolId;

					if (neighbourLabva == -1) {
						Debugger.verbose("000000000000000000000000000000000000000000000000");
						// A tile with no sleeping neighbour opens a new pool; once all 10 ids are
						// used it is counted into the last pool instead.
						if (mNumberOfLavaPools < MAX_LAVA_POOLS) {
							mLavaPoolInitialSize[lavaPoolId] = 1;
							mLavaPoolHarden[lavaPoolId] = false;
							mNumberOfLavaPools++;
						} else {
							Debugger.verbose("************************* LavaIceGas::MAX_LAVA_POOLS too small *************************");
							mTimer[mNumber] = MAX_LAVA_POOLS - 1;
							mLavaPoolInitialSize[MAX_LAVA_POOLS - 1]++;
						}
					} else {
						mLavaPoolInitialSize[lavaPoolId]++;
					}
				}

				if (number == -1) {
					mNumber++;
				}
			} else {
				Debugger.verbose("************************* LavaIceGas::MAX too small *************************");
			}
		}

	}

	/**
	 * Unlike add, this always writes: it reuses the tile's slot or appends at mNumber, and
	 * restarts the timer.
	 */
	public void addOrReplace(int index, int type) {
		int number = find(index);
		if (number == -1) {
			number = mNumber;
			mNumber++;
		}

		mType[number] = type;
		mIndex[number] = index;
		mTimer[number] = 0;
	}

	public void doDraw(Graphics g, int xOff, int yOff, ScrollingMap sm, FogOfWar f) {

		int mapWidth = sm.getLevelWidth();
		int mapHeight = sm.getLevelHeight();
		int tileWidth = sm.getTileWidth();
		int tileHeight = sm.getTileHeight();
		int startX = sm.getTopTileXToShow();
		int startY = sm.getTopTileYToShow();
		// Covers the screen plus one extra tile, e.g. a 240-pixel screen with 80-pixel tiles shows
		// 4 columns from startX, clamped to the map edge.
		int stopX = Math.min(mapWidth, startX + Toolkit.getScreenWidth()
				/ tileWidth + 1);
		int stopY = Math.min(mapHeight, startY + Toolkit.getScreenHeight()
				/ tileHeight + 1);

		for (int i = 0; i < mNumber; i++) {
			// Types 10 and above have no sprite and are never drawn; entries on unrevealed tiles
			// are hidden.
			if (mType[i] < mSprites.length && f.isTileRevealed(mIndex[i])) {
				int col = mIndex[i] % mapWidth;
				int row = mIndex[i] / mapWidth;

				if (col >= startX && col < stopX && row >= startY
						&& row < stopY) {
					// mTimer is passed as the animation time, which for types 0 to 3 holds elapsed
					// time.
					mSprites[mType[i]]
							.draw(g, col * tileWidth - xOff, row * tileHeight
									- yOff, mTimer[i]);
				}
			}
		}

	}

	/**
	 * Only marks the gas; logicUpdate later removes it and chains the explosion to neighbouring
	 * gas.
	 */
	public void explodeTile(int index) {
		int number = find(index);
		if (number >= 0) {
			switch (mType[number]) {
			case GAS:
			case GAS_SPREAD:
				mType[number] = GAS_EXPLODED;
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Linear scan returning the first live slot for the tile, or -1.
	 */
	public int find(int index) {
		for (int i = 0; i < mNumber; i++) {
			if (mType[i] != -1 && mIndex[i] == index) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the pool id of a neighbouring lava entry, or -1 when none is left beside it.
	 */
	public int getCountFromAround(int index, ScrollingMap sm) {
		int number = getIndexOfTypeAround(index, SLEEPING_LAVA,
				sm.getLevelWidth());
		if (number == -1)
			number = getIndexOfTypeAround(index, LAVA, sm.getLevelWidth());
		if (number == -1)
			number = getIndexOfTypeAround(index, LAVA, sm.getLevelWidth());

		return number == -1 ? -1 : mTimer[number];
	}

	/**
	 * Checks left, right, up, then down, returning the slot of the first neighbour of the given
	 * type or -1.
	 */
	public int getIndexOfTypeAround(int index, int type, int level_width) {
		int number = find(index - 1);
		if (number == -1 || mType[number] != type) {
			number = find(index + 1);
			if (number == -1 || mType[number] != type) {
				number = find(index - level_width);
				if (number == -1 || mType[number] != type) {
					number = find(index + level_width);
					if (number == -1 || mType[number] != type) {
						number = -1;
					}
				}
			}
		}
		return number;
	}

	public int getType(int index) {
		int number = find(index);
		if (number == -1)
			return -1;
		return mType[number];
	}

	/**
	 * GAS_SPREAD and GAS_EXPLODED entries do not count as gas here.
	 */
	public boolean isGas(int index) {
		for (int i = 0; i < mNumber; i++) {
			if (mType[i] == GAS && mIndex[i] == index) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true when an entry was hardened or exploded and removed; DELETE_THIS removals alone
	 * return false.
	 */
	public boolean logicUpdate(int delta, ScrollingMap sm, ParticleSystem ps) {
		boolean posChanged = false;
		for (int i = 0; i < mNumber; i++) {
			if (mType[i] < mSprites.length) {
				// Entries of types 0 to 3 act only when their animation has run to its end.
				mTimer[i] += delta;
				if (mTimer[i] >= mSprites[mType[i]].getAnimationLength()) {

					int index = mIndex[i];
					if (mType[i] == GAS_SPREAD) {
						mType[i] = GAS;
						mTimer[i] = 0;
					} else if (mType[i] == LAVA_SPREAD) {

						// The pool id comes from a neighbouring lava tile, because this entry's
						// mTimer still holds animation time.
						int lavaPoolId = getCountFromAround(index, sm);
						// spreading lava hardens when one of these tile types is next to it, or
						// when no lava of its pool is left beside it
						if (lavaPoolId == -1
								|| sm.isTileTypeAround(index, 54)
								|| sm.isTileTypeAround(index, 26)
								|| sm.isTileTypeAround(index, 27)
								|| sm.isTileTypeAround(index, 28)) {

							if (lavaPoolId != -1) {
								mLavaPoolHarden[lavaPoolId] = true;
							}
							mType[i] = LAVA_HARDEN;
							mTimer[i] = 0;
						} else {

							sm.replaceTile(index, ScrollingMap.SET_TO_NULL, 51);

							mType[i] = LAVA_SPREADED;
							mTimer[i] = lavaPoolId;

							// Hardens the pool once its lava reaches initial size times 3, e.g. a
							// pool of 4 sleeping tiles hardens at its 12th lava tile.
							if (getLavaCountForId(mTimer[i]) >= mLavaPoolInitialSize[mTimer[i]]
									* 30 / 10) {
								mLavaPoolHarden[mTimer[i]] = true;
								mType[i] = LAVA_HARDEN;
								mTimer[i] = 0;
							}
						}
					} else if (mType[i] == LAVA_HARDEN) {

						sm.replaceTile(index, 53, ScrollingMap.SET_TO_NULL);
						sm.getFogOfWar().removeInfo(index);

						// harden the neighbouring lava as well
						int n = find(index - 1);
						if (n != -1
								&& (mType[n] == LAVA || mType[n] == SLEEPING_LAVA)) {
							// Each neighbour was found, so addOrReplace overwrites it in place and
							// never appends; the new LAVA_HARDEN entry then animates and spreads
							// hardening further.
							addOrReplace(index - 1, LAVA_HARDEN);
						}
						n = find(index + 1);
						if (n != -1
								&& (mType[n] == LAVA || mType[n] == SLEEPING_LAVA)) {
							addOrReplace(index + 1, LAVA_HARDEN);
						}
						n = find(index - sm.getLevelWidth());
						if (n != -1
								&& (mType[n] == LAVA || mType[n] == SLEEPING_LAVA)) {
							addOrReplace(index - sm.getLevelWidth(),
									LAVA_HARDEN);
						}
						n = find(index + sm.getLevelWidth());
						if (n != -1
								&& (mType[n] == LAVA || mType[n] == SLEEPING_LAVA)) {
							addOrReplace(index + sm.getLevelWidth(),
									LAVA_HARDEN);
						}

						// remove shifts later slots down, so i is stepped back to visit the
						// shifted entry.
						remove(i);
						i--;
						posChanged = true;

					} else {
						// Other animated types, such as GAS, loop their animation by carrying over
						// the excess time.
						mTimer[i] -= mSprites[mType[i]].getAnimationLength();
					}
				}
			} else if (mType[i] == GAS_EXPLODED) {
				// A neighbour marked exploded here is handled later in this pass if its slot is
				// above i, or on the next call otherwise.
				int index = mIndex[i];
				int width = sm.getLevelWidth();

				int n = find(index - 1);
				if (n != -1 && (mType[n] == GAS || mType[n] == GAS_SPREAD)) {
					mType[n] = GAS_EXPLODED;
					addExplosion(ps, index % width, index / width);
				}
				n = find(index + 1);
				if (n != -1 && (mType[n] == GAS || mType[n] == GAS_SPREAD)) {
					mType[n] = GAS_EXPLODED;
					addExplosion(ps, index % width, index / width);
				}
				n = find(index - width);
				if (n != -1 && (mType[n] == GAS || mType[n] == GAS_SPREAD)) {
					mType[n] = GAS_EXPLODED;
					addExplosion(ps, index % width, index / width);
				}
				n = find(index + width);
				if (n != -1 && (mType[n] == GAS || mType[n] == GAS_SPREAD)) {
					mType[n] = GAS_EXPLODED;
					addExplosion(ps, index % width, index / width);
				}

				remove(i);
				i--;
				posChanged = true;
			} else if (mType[i] == DELETE_THIS) {
				remove(i);
				i--;
			}

		}
		return posChanged;
	}

	public void remove(int number) {
		if (number < 0)
			return;
		// Shifts every slot up to the array end, not only the live ones, then shrinks the count.
		for (int k = number; k < MAX - 1; k++) {
			mType[k] = mType[k + 1];
			mIndex[k] = mIndex[k + 1];
			mTimer[k] = mTimer[k + 1];
		}
		mNumber--;
	}

	/**
	 * Array contents are left in place; loops bounded by mNumber ignore them and add rewrites pool
	 * data.
	 */
	public void reset() {
		mNumber = 0;
		mNumberOfLavaPools = 0;
		mNumberOfTurnSinceLastGasExpansion = 0;
	}

	public void spread(ScrollingMap sm) {
		mNumberOfTurnSinceLastGasExpansion++;

		boolean gasExpandTurn = false;
		// The counter runs 1, 2, 3, so gas expands on every third call.
		if (mNumberOfTurnSinceLastGasExpansion == 3) {
			mNumberOfTurnSinceLastGasExpansion = 0;
			gasExpandTurn = true;
		}

		int width = sm.getLevelWidth();
		for (int i = mLavaPoolExpansion.length - 1; i >= 0; i--) {
			mLavaPoolExpansion[i] = -1;
		}

		// Entries appended by add during this loop are visited too; new GAS_SPREAD entries match
		// no case.
		for (int i = 0; i < mNumber; i++) {
			int index = mIndex[i];
			switch (mType[i]) {
			case GAS:
				if (gasExpandTurn) {
					// Gas grows left, right and down only, into non-solid tiles; add skips tiles
					// that already hold an entry.
					int[] neightbours = { -1, 1, width };
					for (int n = neightbours.length - 1; n >= 0; n--) {
						if (!sm.isSolidTile(index + neightbours[n])) {
							add(index + neightbours[n], GAS_SPREAD, width);
						}
					}
				}
				break;

			case LAVA_SPREAD:
			case LAVA:

				int lavaPoolId;
				// A LAVA_SPREAD entry with no lava beside it has no pool and is skipped.
				if (mType[i] == LAVA_SPREAD) {
					lavaPoolId = getCountFromAround(index, sm);
					if (lavaPoolId == -1) {
						break;
					}
				} else {
					lavaPoolId = -1;
				}

				if (lavaPoolId == -1)
					lavaPoolId = mTimer[i];

				if (!mLavaPoolHarden[lavaPoolId]) {

					if (mLavaPoolExpansion[lavaPoolId] == -1) {
						// The first tile of the pool met in slot order records minus its tile
						// index as a marker.
						mLavaPoolExpansion[lavaPoolId] = -mIndex[i];
					}

					// Once one tile of the pool has added lava the value is at least 1, so the
					// pool grows from a single tile per call; a tile that adds nothing leaves the
					// marker for the next one.
					if (mLavaPoolExpansion[lavaPoolId] < 1) {
						int neightbours[] = { -1, 1, -width, width };
						for (int n = neightbours.length - 1; n >= 0; n--) {

							int x = index + neightbours[n];
							int tileType = sm.getTileType(x);

							// Neighbours are tried down, up, right, then left; each tile that
							// qualifies gets spreading lava, and the items on it are removed.
							if (tileType == 30
									|| ((!sm.isSolidTile(x)
											&& !sm.isGrass(x) && tileType != 23))) {
								if (mLavaPoolExpansion[lavaPoolId] < 0) {
									mLavaPoolExpansion[lavaPoolId] = 0;
								}
								mLavaPoolExpansion[lavaPoolId] += 1;
								add(index + neightbours[n], LAVA_SPREAD, width);

								Items
										.getInstance()
										.remove(
												index + neightbours[n]);

								if (mLavaPoolExpansion[lavaPoolId] < 1) {
									break;
								}
							}
						}
					}
				}
				break;

			case SLEEPING_LAVA:

				int x = index % width;
				int y = index / width;

				// Sleeping lava wakes into LAVA when any of its four neighbours is not solid,
				// keeping its pool id in mTimer.
				if (sm.isSolidTile(x - 1, y) && sm.isSolidTile(x + 1, y)
						&& sm.isSolidTile(x, y - 1) && sm.isSolidTile(x, y + 1)) {
					// fully enclosed lava stays asleep
				} else {
					mType[i] = LAVA;
				}
				break;
			}
		}

		// harden pools...
		for (int i = mNumberOfLavaPools - 1; i >= 0; i--) {
			// A pool whose marker is still below -1 added no lava this call, so the tile recorded
			// in the marker starts hardening; e.g. a marker of -57 hardens the entry at tile 57.
			if (mLavaPoolExpansion[i] < -1) {

				int number = find(-mLavaPoolExpansion[i]);
				mType[number] = LAVA_HARDEN;
				mTimer[number] = 0;
			}
		}
	}

}
