#!/usr/bin/env python3
"""Writes the level resources beside this script, each as <id>.bin:

  2293808.bin        the tile manager (TileManager): one tile set of 64 tiles, 80x80
  <tile id>.bin      one tile record per tile (Tile.load): type, collision, image id
  Tuner.LEVELS[i]    the 32 level headers (LevelMine): 31 map mines and the quick game (index 31)
  <layer id>.bin     their layers, under the ids ResourceIDs names for them: ground (type 0),
                     foreground (1), collapses (3), fog of war (6), trapped miners (7),
                     tutorial (8)

Every multi-byte value is big-endian. Run it with Python 3 from anywhere:
    python3 src/main/resources/assets/make_levels.py
It prints one line per level. The output is the same on every run (seeded random).

How a mine is built (see make_mine): rows 0..2 are sky, row 3 is the surface with the shop
(foreground 13 = left end, 12 = door, 14 = right end, on ground background 21), rows 4 and
down are the mine: gravel background 30 everywhere, with rocks, gold veins, diamonds, boxes,
lava, ice, gas and caves in the foreground; the outer columns and the last two rows are
bedrock (44). Rock and gold get richer with depth. The gold goals come from a simple greedy
miner (plan): it starts at the shop, digs the cheapest path to the nearest gold, fills the
backpack (15 chunks) and cashes it at the shop, within the level's days (40 turns a day plus
the first 40). Milestones are 30%, 55% and 80% of what it earns.
Mines 6, 13 and 22 have hazards placed by the start (hazards_level_*).
"""

import heapq
import os
import random
import struct

HERE = os.path.dirname(os.path.abspath(__file__))

# ---------------------------------------------------------------------------------------------
# Tile types (Tile.java)
TUNNEL_END_LR, TUNNEL_END_L, TUNNEL_END_R, TUNNEL_END_BOTTOM = 0, 1, 2, 3
LADDER, LADDER_TOP, LADDER_BOTTOM, LAMP, SHAFT, TUNNEL = 4, 5, 6, 7, 8, 9
SHOP_BUCKET, SHOP_BOTTOM, SHOP, SHOP_LEFT, SHOP_RIGHT = 10, 11, 12, 13, 14
GROUND_LEFT, GROUND_RIGHT, GROUND_MIDDLE, GROUND_SINGLE, GROUND_OPEN = 19, 20, 21, 22, 23
GAS = 24
INSIDE_SHOP_LEFT, INSIDE_SHOP_MIDDLE, INSIDE_SHOP_RIGHT = 26, 27, 28
GRAVEL = 30
GOLD_TINY = 31        # 31..37: tiny, small, medium, moderate, large, big, huge; 38 large special
DIAMOND_SMALL, DIAMOND_LARGE = 39, 40
ROCK_SMALL, ROCK_MEDIUM, ROCK_LARGE, BEDROCK = 41, 42, 43, 44
PANDORA, ARTIFACT, SUPPLY, LAVA = 48, 49, 50, 51
ICE, UNDIGGABLE = 54, 56

GOLD_IN_A_VEIN = [1, 2, 3, 5, 6, 8, 15]    # Tuner.GOLD_IN_A_VEIN; type 38 uses entry 4


def gold_units(t):
    return GOLD_IN_A_VEIN[4] if t == 38 else GOLD_IN_A_VEIN[t - GOLD_TINY]


def is_gold(t):
    return t is not None and 31 <= t <= 38


# ---------------------------------------------------------------------------------------------
# The tile set: (type, tile record id, image id). Record ids are the ResourceIDs TILE_* stamps,
# image ids their IMG_TILE_* (stamp + 1) where ResourceIDs has one, else the stamp itself; every
# image is an 80x80 placeholder (DavinciUtilities.getImage). Tile j < 59 has type j, so a cell
# byte of a primary tile is its type; 59.. are second looks of rocks and gravel.
TILES = [
    (0, 2621447, 2621448),    # TILE_TUNNELS_0           tunnel end left and right
    (1, 2686977, 2686978),    # TILE_TUNNELS_1           tunnel end left
    (2, 2686980, 2686981),    # TILE_TUNNELS_2           tunnel end right
    (3, 2752513, 2752514),    # TILE_TUNNELS_3           tunnel end bottom
    (4, 2752516, 2752517),    # TILE_TUNNELS_OBJECTS_0   ladder
    (5, 2752519, 2752520),    # TILE_TUNNELS_OBJECTS_1   ladder top
    (6, 2752522, 2752523),    # TILE_TUNNELS_OBJECTS_2   ladder bottom
    (7, 2359303, 2359304),    # TILE_GRAVEL01_4          lamp (a support placed at load)
    (8, 2359300, 2359301),    # TILE_GRAVEL01_3          shaft
    (9, 2359297, 2359298),    # TILE_GRAVEL01_2          tunnel
    (10, 2818049, 2818049),   # TILE_SHOP01_0            shop bucket
    (11, 2818050, 2818050),   # TILE_SHOP01_1            shop bottom
    (12, 2818051, 2818051),   # TILE_SHOP01_2            shop (door)
    (13, 2818052, 2818052),   # TILE_SHOP01_3            shop left end
    (14, 2818053, 2818053),   # TILE_SHOP01_5            shop right end
    (15, 2818054, 2818054),   # TILE_SHOP01_6            shop left grass
    (16, 2818055, 2818055),   # TILE_SHOP01_7            shop right grass
    (17, 2818056, 2818056),   # TILE_SHOP01_8            sky
    (18, 2818057, 2818057),   # TILE_SHOP01_9            sky low
    (19, 3014657, 3014657),   # TILE_GRASS01_0           ground left
    (20, 3014658, 3014658),   # TILE_GRASS01_1           ground right
    (21, 3014659, 3014659),   # TILE_GRASS01_2           ground middle
    (22, 3014660, 3014660),   # TILE_GRASS01_3           ground single
    (23, 3014661, 3014661),   # TILE_GRASS01_4           ground open
    (24, 3014662, 3014663),   # TILE_SPECIAL_0           gas
    (25, 3014665, 3014666),   # TILE_SPECIAL_1           gas spread
    (26, 3342337, 3342338),   # TILE_UNDERGROUND_SHPO_0  inside shop left
    (27, 3342340, 3342341),   # TILE_UNDERGROUND_SHPO_1  inside shop middle
    (28, 3342343, 3342344),   # TILE_UNDERGROUND_SHPO_2  inside shop right
    (29, 2818058, 2818058),   # TILE_SHOP01_10           empty
    (30, 2293809, 2293810),   # TILE_GRAVEL01_0          gravel (the earth of the mine)
    (31, 2883588, 2883589),   # TILE_GOLD_NUGGETS01_0    gold vein tiny
    (32, 2883591, 2883592),   # TILE_GOLD_NUGGETS01_1    gold vein small
    (33, 2883594, 2883595),   # TILE_GOLD_NUGGETS01_2    gold vein medium
    (34, 2949121, 2949122),   # TILE_GOLD_NUGGETS01_3    gold vein moderate
    (35, 2949124, 2949125),   # TILE_GOLD_NUGGETS01_4    gold vein large
    (36, 2949127, 2949128),   # TILE_GOLD_NUGGETS01_5    gold vein big
    (37, 2949130, 2949131),   # TILE_GOLD_NUGGETS01_6    gold vein huge
    (38, 3145738, 3145739),   # TILE_GOLD_MASK_0         gold vein large special
    (39, 2818063, 2818064),   # TILE_DIAMONDS01_0        diamond small
    (40, 2818066, 2818067),   # TILE_DIAMONDS01_1        diamond large
    (41, 2424836, 2424837),   # TILE_ROCK01_0            rock small
    (42, 2424839, 2424840),   # TILE_ROCK01_1            rock medium
    (43, 2424842, 2424843),   # TILE_ROCK01_2            rock large
    (44, 2490369, 2490370),   # TILE_ROCK01_3            bedrock
    (45, 2490372, 2490373),   # TILE_ROCK01_4            cracked small
    (46, 2490375, 2490376),   # TILE_ROCK01_5            cracked medium
    (47, 3014671, 3014672),   # TILE_ROCK03_0            cracked large
    (48, 2818069, 2818070),   # TILE_PANDORA_0           pandora box
    (49, 2818072, 2818073),   # TILE_PANDORA_1           artifact box
    (50, 2883585, 2883586),   # TILE_PANDORA_2           supply box
    (51, 3014668, 3014669),   # TILE_SPECIAL_2           lava
    (52, 3080193, 3080194),   # TILE_ROCK03_1            lava spread
    (53, 3080196, 3080197),   # TILE_ROCK03_2            lava harden
    (54, 3080202, 3080203),   # TILE_ROCK03_4            ice
    (55, 3145729, 3145730),   # TILE_ROCK03_5            ice melt
    (56, 3145732, 3145733),   # TILE_ROCK03_6            rock that can't be dug
    (57, 2293812, 2293813),   # TILE_GRAVEL01_1          gravel collapsed
    (58, 3080199, 3080200),   # TILE_ROCK03_3            lava harden cracked
    (41, 2490378, 2490379),   # 59 TILE_ROCK02_0         rock small, second look
    (42, 2555905, 2555906),   # 60 TILE_ROCK02_1         rock medium, second look
    (43, 2555908, 2555909),   # 61 TILE_ROCK02_2         rock large, second look
    (44, 2555911, 2555912),   # 62 TILE_ROCK02_3         bedrock, second look
    (30, 2424833, 2424834),   # 63 TILE_GRAVEL01_6       gravel, second look
]
TILESET_ID = 2293808
ALT = {ROCK_SMALL: 59, ROCK_MEDIUM: 60, ROCK_LARGE: 61, BEDROCK: 62, GRAVEL: 63}

# ---------------------------------------------------------------------------------------------
# Levels (Tuner.LEVELS) and their layers (ResourceIDs LAYER_LEVEL_*), as (id, type) in header order
L_GROUND, L_FOREGROUND, L_COLLAPSES, L_FOG, L_TRAPPED, L_TUTORIAL = 0, 1, 3, 6, 7, 8
LEVEL_IDS = [
    2162696, 2162700, 2162706, 2162711, 2162717, 2162723, 2228228, 2228234, 2228239, 2228244,
    2228249, 2228254, 2228260, 2228265, 2228270, 2228275, 2228280, 2228285, 2228291, 2228296,
    2228302, 2228307, 2228312, 2293765, 2293770, 2293776, 2293781, 2293786, 2293791, 2293795,
    2293799, 2293805]


def consecutive(level_id, types):
    return [(level_id + 1 + i, t) for i, t in enumerate(types)]


G, F, C, W, T, U = L_GROUND, L_FOREGROUND, L_COLLAPSES, L_FOG, L_TRAPPED, L_TUTORIAL
LAYERS = [
    consecutive(2162696, [G, F, U]),                                   # LEVEL_01
    consecutive(2162700, [G, F, C, W, U]),                             # LEVEL_02
    consecutive(2162706, [G, F, W, C]),                                # LEVEL_03
    consecutive(2162711, [G, F, C, W, U]),                             # LEVEL_04
    consecutive(2162717, [G, F, C, W, U]),                             # LEVEL_05
    [(2162724, G), (2228224, F), (2228225, C), (2228226, W), (2228227, T)],   # LEVEL_06
    consecutive(2228228, [G, F, T, W, C]),                             # LEVEL_07
    consecutive(2228234, [G, F, C, W]),                                # LEVEL_08
    consecutive(2228239, [G, F, C, W]),                                # LEVEL_09
    consecutive(2228244, [G, F, C, W]),                                # LEVEL_10
    consecutive(2228249, [G, F, C, W]),                                # LEVEL_11
    consecutive(2228254, [G, F, C, T, W]),                             # LEVEL_12
    consecutive(2228260, [G, F, C, W]),                                # LEVEL_13
    consecutive(2228265, [G, F, W, C]),                                # LEVEL_14
    consecutive(2228270, [G, F, C, W]),                                # LEVEL_15
    consecutive(2228275, [G, F, C, W]),                                # LEVEL_16
    consecutive(2228280, [G, F, C, W]),                                # LEVEL_17
    consecutive(2228285, [G, F, T, C, W]),                             # LEVEL_18
    consecutive(2228291, [G, F, C, W]),                                # LEVEL_19
    consecutive(2228296, [G, F, T, C, W]),                             # LEVEL_20
    consecutive(2228302, [G, F, C, W]),                                # LEVEL_21
    consecutive(2228307, [G, F, C, W]),                                # LEVEL_22
    [(2293760, G), (2293761, F), (2293762, T), (2293763, C), (2293764, W)],   # LEVEL_23
    consecutive(2293765, [G, F, C, W]),                                # LEVEL_24
    consecutive(2293770, [G, F, C, W, T]),                             # LEVEL_25
    consecutive(2293776, [G, F, C, W]),                                # LEVEL_96
    consecutive(2293781, [G, F, C, W]),                                # LEVEL_97
    consecutive(2293786, [G, F, C, W]),                                # LEVEL_98
    consecutive(2293791, [G, F, C]),                                   # LEVEL_99
    consecutive(2293795, [G, F, C]),                                   # LEVEL_100
    consecutive(2293799, [G, F, C, W, U]),                             # LEVEL_101 (legendary)
    consecutive(2293805, [G, F]),                                      # LEVEL_QUICKGAME (ground first)
]
ARTIFACT_LEVELS = [4, 7, 14, 16, 21]          # Tuner.ARTIFACT_LEVELS
RUMOR_LEVELS = [4, 9, 13, 19, 21]             # levels whose rumor can open a bonus mine
QUICK_GAME = 31

# Tutorial key choices (ObjectTutorial.KEYS_*), index into {1,2,3,4,8,12,31}
K_LEFT, K_RIGHT, K_LEFT_RIGHT, K_UP, K_DOWN, K_UP_DOWN, K_ALL = range(7)
STAY, TIMED = 0, 1                            # stay on screen until the next text / fixed time

# Turn costs (LevelMine): move, move with items, ladder, elevator, gold tiny..huge (7),
# diamond small, large, rock small, medium, large, gravel, buy item, use explosive.
# A move costs 0, but every 5th step in a row costs 1 turn (GameEngine.doAction).
TURN_COSTS = [0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 0, 1]
COST_GOLD, COST_DIAMOND, COST_BOX = 1, 1, 1
COST_ROCK = {ROCK_SMALL: 1, ROCK_MEDIUM: 2 + 1, ROCK_LARGE: 3 + 2 + 1}   # 43 -> 42 -> 41 -> gone
COST_GRAVEL = 1
WALK = 0.2                                   # turns per step (1 in 5 steps costs a turn)
BACKPACK = 15                                # Tuner.MAX_GOLD_CHUNK_IN_BAG[0]


# ---------------------------------------------------------------------------------------------
# Encoding
def s8(v):
    return struct.pack('>b', v)


def u8(v):
    return struct.pack('>B', v)


def s16(v):
    return struct.pack('>h', v)


def s32(v):
    return struct.pack('>i', v)


def tile_record(t, image):
    collision = 1 if t > 29 else (2 if t == LADDER_TOP else 0)
    return s8(t) + s8(collision) + s32(image)


def tile_manager():
    return u8(1) + u8(len(TILES)) + u8(80) + u8(80) + b''.join(s32(rid) for _, rid, _ in TILES)


def grid_layer(w, h, cells):
    """Ground or foreground: width, height, one tile set (index 0), one signed byte a cell."""
    out = s32(w) + s32(h) + u8(1) + u8(0)
    for y in range(h):
        for x in range(w):
            c = cells[y][x]
            out += s8(-1 if c is None else c)
    return out


def objects_layer(w, h, objects):
    """Fog of war, trapped miners, tutorials: width, height, s16 count, (u8 type, payload)*."""
    out = s32(w) + s32(h) + s16(len(objects))
    for kind, payload in objects:
        out += u8(kind) + payload
    return out


def collapses_layer(m):
    out = b''.join(s32(v) for v in [m.w, m.h] + list(m.collapse_proba) + [0])
    out += s16(len(m.collapses))
    for kind, x, y, w, h in m.collapses:
        out += u8(kind) + s8(x) + s8(y) + s8(w) + s8(h)
    return out


# ---------------------------------------------------------------------------------------------
# A mine: background and foreground grids of cell bytes (tile index or None), plus objects
class Mine:
    def __init__(self, w, h):
        self.w, self.h = w, h
        self.bg = [[None] * w for _ in range(h)]
        self.fg = [[None] * w for _ in range(h)]
        self.reserved = set()
        self.collapses = []          # (0 shallow / 1 medium / 2 deep, x, y, w, h)
        self.collapse_proba = (0, 0, 0, 0, 0, 0)
        self.fog = []                # (0 forced fog / 1 glitter / 2 lava, x, y, w, h)
        self.miners = []             # (x, y)
        self.tutorials = []          # (x, y, type, keys, stay, text id)
        self.shop = None             # the start tile, on the shop
        self.start = None
        for x in range(w):
            self.bg[3][x] = GROUND_MIDDLE
        self.bg[3][0], self.bg[3][w - 1] = GROUND_LEFT, GROUND_RIGHT
        for y in range(4, h):
            for x in range(w):
                self.bg[y][x] = GRAVEL
                if x in (0, w - 1) or y >= h - 2:
                    self.fg[y][x] = BEDROCK

    def ftype(self, x, y):
        c = self.fg[y][x]
        return None if c is None else TILES[c][0]

    def btype(self, x, y):
        c = self.bg[y][x]
        return None if c is None else TILES[c][0]

    def type_at(self, x, y):
        t = self.ftype(x, y)
        return self.btype(x, y) if t is None else t

    def inside(self, x, y):
        return 1 <= x <= self.w - 2 and 4 <= y <= self.h - 3

    def plain(self, x, y):
        """Untouched gravel: nothing placed there yet."""
        return (self.inside(x, y) and (x, y) not in self.reserved
                and self.fg[y][x] is None and self.btype(x, y) == GRAVEL)

    def put(self, x, y, fg=None, bg=None, reserve=True):
        if fg is not None:
            self.fg[y][x] = fg
        if bg is not None:
            self.bg[y][x] = bg
        if reserve:
            self.reserved.add((x, y))

    def surface_shop(self, x):
        """Shop on row 3: left end 13 at x, door 12 at x+1, right end 14 at x+2; start on the door."""
        self.put(x, 3, SHOP_LEFT)
        self.put(x + 1, 3, SHOP)
        self.put(x + 2, 3, SHOP_RIGHT)
        self.shop = self.start = (x + 1, 3)

    def underground_shop(self, x, y):
        """Shop inside the mine (backgrounds 26 27 28, never replaced); start in its middle."""
        for i, t in enumerate((INSIDE_SHOP_LEFT, INSIDE_SHOP_MIDDLE, INSIDE_SHOP_RIGHT)):
            self.put(x + i, y, bg=t)
            self.fg[y][x + i] = None
        for i in range(-1, 4):
            self.reserved.add((x + i, y - 1))
            self.reserved.add((x + i, y + 1))
        self.reserved.add((x - 1, y))
        self.reserved.add((x + 3, y))
        self.shop = self.start = (x + 1, y)

    def hide(self, x, y, w, h):
        """Forced fog over columns x..x+w-1, rows y..y+h-1 (FogOfWar.create writes the row
        above the stored y, so y+1 is stored)."""
        self.fog.append((0, x, y + 1, w, h))


# ---------------------------------------------------------------------------------------------
# Placing things at random free cells
def rows_of(m, lo, hi):
    """Rows between fractions lo..hi of the mine depth (row 5 .. last row above the bedrock)."""
    top, bottom = 5, m.h - 3
    a = top + int(round(lo * (bottom - top)))
    b = top + int(round(hi * (bottom - top)))
    return list(range(a, max(a, b) + 1))


def free_cells(m, rows, need=lambda x, y: True):
    return [(x, y) for y in rows for x in range(1, m.w - 1) if m.plain(x, y) and need(x, y)]


def pick(rng, cells):
    return rng.choice(cells) if cells else None


def place_run(m, rng, rows, length, fg, bg=None, need=None):
    """A horizontal run of `length` cells (fg over bg); returns its cells or []."""
    starts = free_cells(m, rows, lambda x, y: all(
        m.plain(x + i, y) and (need is None or need(x + i, y)) for i in range(length)))
    start = pick(rng, starts)
    if start is None:
        return []
    cells = [(start[0] + i, start[1]) for i in range(length)]
    for x, y in cells:
        m.put(x, y, fg, bg)
    # keep the run apart from other features
    for x, y in cells:
        for dx in (-1, 0, 1):
            for dy in (-1, 0, 1):
                m.reserved.add((x + dx, y + dy))
    return cells


def place_rocks(m, rng, density, heavy, undiggable=0):
    """Rocks on plain gravel; `density` at the top growing to 2x at the bottom, harder below.
    `heavy` (0..1) shifts the mix to large rocks."""
    rows = rows_of(m, 0.0, 1.0)
    for y in [4] + rows:
        f = (y - 4) / float(max(1, m.h - 7))
        for x in range(1, m.w - 1):
            if not m.plain(x, y) or rng.random() >= density * (1 + f):
                continue
            r = rng.random()
            if r < undiggable * f:
                t = UNDIGGABLE
            elif r < 0.55 - 0.4 * f - 0.3 * heavy:
                t = ROCK_SMALL
            elif r < 0.9 - 0.3 * f - 0.3 * heavy:
                t = ROCK_MEDIUM
            else:
                t = ROCK_LARGE
            if t == UNDIGGABLE and (m.type_at(x, y - 1) == UNDIGGABLE or m.type_at(x - 1, y) == UNDIGGABLE):
                t = ROCK_LARGE
            m.put(x, y, ALT[t] if t in ALT and rng.random() < 0.5 else t, reserve=False)


def place_gold(m, rng, veins, richness):
    """`veins` gold veins below row 4, bigger with depth; `richness` shifts the sizes up."""
    placed = []
    rows = rows_of(m, 0.0, 1.0)
    for _ in range(veins):
        # deeper rows are twice as likely as the top ones
        y = rng.choice(rows + rows[len(rows) // 2:])
        cells = free_cells(m, [y])
        if not cells:
            cells = free_cells(m, rows)
        c = pick(rng, cells)
        if c is None:
            break
        f = (c[1] - 5) / float(max(1, m.h - 8))
        size = int(f * 4 + richness + rng.random() * 2.2 - 0.8)
        t = GOLD_TINY + max(0, min(5, size))             # up to 36 (8 chunks); 37 is set apart
        if t == 35 and rng.random() < 0.3:
            t = 38
        m.put(c[0], c[1], t, reserve=False)
        placed.append(c)
    return placed


def place_specials(m, rng, spec, idx):
    """Diamonds, boxes, artifact, lava, ice, gas and caves, miners."""
    for _ in range(spec.get('diamonds', 0)):
        c = pick(rng, free_cells(m, rows_of(m, 0.4, 1.0)))
        if c:
            m.put(c[0], c[1], DIAMOND_LARGE if rng.random() < 0.4 else DIAMOND_SMALL)
    # boxes sit in a small hollow (tunnel background), so the cell opens once dug
    for kind, count, band in ((PANDORA, spec.get('pandora', 0), (0.3, 0.9)),
                              (SUPPLY, spec.get('supply', 0), (0.2, 0.7))):
        for _ in range(count):
            c = pick(rng, free_cells(m, rows_of(m, *band)))
            if c:
                m.put(c[0], c[1], kind, TUNNEL)
    if idx in ARTIFACT_LEVELS and not spec.get('artifact_at'):
        c = pick(rng, free_cells(m, rows_of(m, 0.6, 1.0)))
        m.put(c[0], c[1], ARTIFACT, TUNNEL)
    for _ in range(spec.get('lava', 0)):
        length = rng.choice((2, 3))
        cells = place_run(m, rng, rows_of(m, 0.45, 1.0), length, LAVA,
                          need=lambda x, y: m.type_at(x, y - 1) != TUNNEL and m.type_at(x, y + 1) != TUNNEL)
        if cells:
            m.fog.append((2, cells[0][0], cells[0][1], 1, 1))
    for _ in range(spec.get('ice', 0)):
        place_run(m, rng, rows_of(m, 0.3, 1.0), rng.choice((1, 2, 3)), ICE)
    for _ in range(spec.get('gas', 0)):
        cells = place_run(m, rng, rows_of(m, 0.3, 0.9), rng.choice((2, 3)), GAS, TUNNEL)
        if cells:
            m.hide(cells[0][0], cells[0][1], len(cells), 1)
    for _ in range(spec.get('caves', 0)):
        cells = place_run(m, rng, rows_of(m, 0.2, 0.9), rng.choice((2, 3, 4)), None, TUNNEL)
        if cells:
            m.hide(cells[0][0], cells[0][1], len(cells), 1)
    for _ in range(spec.get('miners', 0)):
        cells = place_run(m, rng, rows_of(m, 0.5, 1.0), 2, None, TUNNEL)
        if cells:
            m.hide(cells[0][0], cells[0][1], 2, 1)
            m.miners.append(cells[rng.randrange(2)])


def collapse_areas(m, rng, count):
    """Collapse areas in the middle and deep part; deeper ones are of a worse kind."""
    for i in range(count):
        f = (i + 1.0) / (count + 1.0)
        y = 5 + int(f * (m.h - 10))
        w = rng.randint(3, max(3, m.w - 4))
        x = rng.randint(1, m.w - 1 - w - 1)
        h = rng.randint(2, 4)
        kind = 0 if f < 0.34 else (1 if f < 0.67 else 2)
        m.collapses.append((kind, x, y, w, min(h, m.h - 3 - y)))


def glitter(m, rng, count):
    """Glitter hints over the richest veins that no other fog object marks."""
    veins = [(gold_units(m.ftype(x, y)), x, y) for y in range(5, m.h) for x in range(m.w)
             if is_gold(m.ftype(x, y))]
    veins.sort(reverse=True)
    for units, x, y in veins[:count]:
        if len(m.fog) < 40:
            m.fog.append((1, x, y, 1, 1))


# ---------------------------------------------------------------------------------------------
# The greedy miner that sets the gold goals
def enter_cost(m, x, y):
    """Turns to open cell (x, y) so it can be stood on, or None if it can't be."""
    if not (0 <= x < m.w and 3 <= y < m.h):
        return None
    ft, bt = m.ftype(x, y), m.btype(x, y)
    t = bt if ft is None else ft
    if t is None or ft in (BEDROCK, UNDIGGABLE, LAVA):
        return None
    if t <= 29:
        return 1 if ft == GAS else 0
    cost = 0
    if ft in COST_ROCK:
        cost += COST_ROCK[ft]
    elif is_gold(ft):
        cost += gold_units(ft) * COST_GOLD
    elif ft == DIAMOND_SMALL:
        cost += COST_DIAMOND
    elif ft == DIAMOND_LARGE:
        cost += 2 * COST_DIAMOND
    elif ft in (PANDORA, ARTIFACT, SUPPLY):
        cost += COST_BOX
    elif ft == ICE:
        return cost + COST_GRAVEL
    if bt == GRAVEL:
        cost += COST_GRAVEL
    return cost


def can_enter_upward(m, x, y):
    """Gravel, rock and ice can't be dug upward; an open cell or a box (over a tunnel) can."""
    ft = m.ftype(x, y)
    return enter_cost(m, x, y) == 0 or (ft in (PANDORA, ARTIFACT, SUPPLY) and m.btype(x, y) == TUNNEL)


def paths(m, start, opened):
    """Dijkstra over the grid: cost to stand on each cell, digging what is in the way."""
    dist, prev = {start: 0.0}, {}
    heap = [(0.0, start)]
    while heap:
        d, (x, y) = heapq.heappop(heap)
        if d > dist[(x, y)]:
            continue
        for dx, dy in ((1, 0), (-1, 0), (0, 1), (0, -1)):
            n = (x + dx, y + dy)
            if n in opened:
                step = WALK
            else:
                c = enter_cost(m, *n)
                if c is None or (dy < 0 and not can_enter_upward(m, *n)):
                    continue
                step = c + WALK
            if dy < 0 and y <= 3:
                continue                    # no moving up from the surface
            if d + step < dist.get(n, 1e9):
                dist[n], prev[n] = d + step, (x, y)
                heapq.heappush(heap, (d + step, n))
    return dist, prev


def plan(m, days):
    """Money a greedy miner brings to the shop within the days (and how many turns it used)."""
    budget = 40 * (days + 1)
    opened = {(x, y) for y in range(3, m.h) for x in range(m.w) if enter_cost(m, x, y) == 0}
    prizes = {}
    for y in range(4, m.h):
        for x in range(m.w):
            t = m.ftype(x, y)
            if is_gold(t):
                prizes[(x, y)] = ('gold', gold_units(t))
            elif t in (DIAMOND_SMALL, DIAMOND_LARGE):
                prizes[(x, y)] = ('gem', 1000 if t == DIAMOND_SMALL else 3000)
    pos, used, money, bag = m.shop, 0.0, 0, 0
    sx, sy = m.shop

    def back(p):
        return WALK * 1.5 * (abs(p[0] - sx) + abs(p[1] - sy)) + 1

    while True:
        dist, prev = paths(m, pos, opened)
        best = None
        for (vx, vy), (kind, amount) in prizes.items():
            if amount <= 0 or (kind == 'gold' and bag >= BACKPACK):
                continue
            for a in ((vx - 1, vy), (vx + 1, vy), (vx, vy - 1), (vx, vy + 1)):
                if a not in dist or (a[1] == 3 and vy == 4 and kind == 'gold'):
                    continue
                if kind == 'gold':
                    take = min(amount, BACKPACK - bag)
                    dig, value = take * COST_GOLD, take
                else:
                    take = amount
                    dig, value = (COST_DIAMOND if amount == 1000 else 2 * COST_DIAMOND), amount // 1000
                cost = dist[a] + dig
                if used + cost + back(a) + WALK * bag > budget:
                    continue
                score = cost / value
                if best is None or score < best[0]:
                    best = (score, a, (vx, vy), kind, take, cost)
        if best is None:
            break
        _, a, v, kind, take, cost = best
        node = a
        while node != pos:
            opened.add(node)
            node = prev[node]
        used += cost
        pos = a
        if kind == 'gold':
            bag += take
            prizes[v] = (kind, prizes[v][1] - take)
            if bag >= BACKPACK:
                used += back(pos)
                money += bag * 1000
                bag, pos = 0, m.shop
        else:
            money += take
            prizes[v] = (kind, 0)
    if bag:
        used += back(pos)
        money += bag * 1000
    return money, used, budget


# ---------------------------------------------------------------------------------------------
# Level specs. Sizes in tiles (a 480x800 screen shows 6x10); days of 40 turns each.
# zone: 0 forest, 1 desert, 2 ice (background theme of the header); bat_first: turns before the
# first bat comes (15 unless given)
SPECS = {
    # 0..4: Willow Creek. 0 is hand-built; 1, 3, 4 (and 30) start with a tutorial trail
    0: dict(w=9, h=13, days=2, zone=0),
    1: dict(w=10, h=16, days=3, veins=10, rich=0.4, rocks=0.10, heavy=0.0, diamonds=1, zone=0,
            collapses=1, inventory=(2, 0, 1, 1, 1)),
    2: dict(w=10, h=16, days=3, veins=11, rich=0.5, rocks=0.10, heavy=0.0, diamonds=1, zone=0,
            caves=1, collapses=1),
    3: dict(w=11, h=18, days=4, veins=12, rich=0.6, rocks=0.12, heavy=0.1, diamonds=1, zone=0,
            bats=2, caves=2, collapses=2, inventory=(1, 1, 0, 0, 0)),
    4: dict(w=11, h=18, days=4, veins=12, rich=0.7, rocks=0.12, heavy=0.1, diamonds=1, zone=0,
            bats=1, pandora=1, supply=1, collapses=2),
    # 5..9: Red Canyon
    5: dict(w=12, h=20, days=4, veins=13, rich=0.8, rocks=0.13, heavy=0.2, diamonds=1, zone=1,
            miners=3, collapses=2),
    6: dict(w=12, h=20, days=4, veins=13, rich=0.8, rocks=0.14, heavy=0.2, diamonds=2, zone=1,
            bats=2, bat_first=1, miners=2, collapses=2),
    7: dict(w=12, h=22, days=5, veins=14, rich=0.9, rocks=0.15, heavy=0.2, diamonds=1, zone=1,
            pandora=1, supply=1, collapses=2, depth=18),
    8: dict(w=12, h=22, days=5, veins=14, rich=1.0, rocks=0.22, heavy=0.6, diamonds=2, zone=1,
            bats=2, caves=1, undiggable=0.05, collapses=2),
    9: dict(w=13, h=22, days=5, veins=15, rich=1.0, rocks=0.16, heavy=0.3, diamonds=2, zone=1,
            pandora=1, supply=1, collapses=2),
    # 10..14: Misty Lake
    10: dict(w=13, h=24, days=5, veins=15, rich=1.1, rocks=0.16, heavy=0.3, diamonds=2, zone=0,
             bats=1, lava=2, collapses=2),
    11: dict(w=13, h=24, days=5, veins=15, rich=1.1, rocks=0.16, heavy=0.3, diamonds=2, zone=0,
             gas=2, miners=1, collapses=2),
    12: dict(w=13, h=24, days=6, veins=16, rich=1.2, rocks=0.17, heavy=0.3, diamonds=2, zone=0,
             bats=2, lava=2, ice=4, pandora=1, collapses=2),
    13: dict(w=14, h=26, days=6, veins=16, rich=1.2, rocks=0.17, heavy=0.4, diamonds=2, zone=0,
             gas=2, lava=1, supply=1, collapses=2),
    14: dict(w=14, h=26, days=6, veins=16, rich=1.3, rocks=0.17, heavy=0.4, diamonds=2, zone=0,
             caves=2, collapses=3, surface=True, heavy_collapses=True),
    # 15..19: Silver Ridge
    15: dict(w=14, h=28, days=6, veins=17, rich=1.4, rocks=0.18, heavy=0.4, diamonds=2, zone=1,
             bats=2, pandora=1, collapses=3, depth=24),
    16: dict(w=14, h=28, days=6, veins=17, rich=1.4, rocks=0.24, heavy=0.7, diamonds=2, zone=1,
             gas=1, supply=1, undiggable=0.05, collapses=3),
    17: dict(w=15, h=28, days=6, veins=17, rich=1.5, rocks=0.18, heavy=0.5, diamonds=2, zone=1,
             miners=1, caves=1, collapses=3),
    18: dict(w=15, h=32, days=7, veins=18, rich=1.6, rocks=0.18, heavy=0.5, diamonds=3, zone=1,
             bats=2, pandora=1, supply=1, collapses=3, depth=28),
    19: dict(w=15, h=32, days=7, veins=18, rich=1.6, rocks=0.19, heavy=0.5, diamonds=2, zone=1,
             gas=2, miners=3, collapses=3),
    # 20..24: Thunder Peaks
    20: dict(w=15, h=30, days=7, veins=18, rich=1.7, rocks=0.19, heavy=0.5, diamonds=2, zone=2,
             bats=2, ice=8, caves=1, collapses=3),
    21: dict(w=15, h=30, days=7, veins=18, rich=1.7, rocks=0.19, heavy=0.5, diamonds=3, zone=2,
             ice=6, pandora=1, supply=1, collapses=3),
    22: dict(w=16, h=32, days=7, veins=19, rich=1.8, rocks=0.20, heavy=0.6, diamonds=2, zone=2,
             bats=2, ice=5, gas=1, miners=2, collapses=4, heavy_collapses=True,
             inventory=(1, 0, 0, 0, 2)),
    23: dict(w=16, h=34, days=8, veins=19, rich=1.9, rocks=0.20, heavy=0.6, diamonds=3, zone=2,
             lava=2, ice=5, pandora=1, collapses=4, depth=30, huge=True),
    24: dict(w=16, h=36, days=8, veins=20, rich=2.0, rocks=0.21, heavy=0.7, diamonds=3, zone=2,
             bats=3, lava=2, ice=4, gas=1, miners=2, pandora=1, supply=1, undiggable=0.04,
             collapses=4, depth=32),
    # 25..29: hidden bonus mines, rich and small
    25: dict(w=10, h=18, days=3, veins=14, rich=1.2, rocks=0.10, heavy=0.2, diamonds=2, zone=0,
             collapses=1),
    26: dict(w=11, h=20, days=4, veins=14, rich=1.4, rocks=0.14, heavy=0.3, diamonds=2, zone=1,
             bats=2, pandora=2, caves=1, collapses=2),
    27: dict(w=11, h=20, days=4, veins=14, rich=1.5, rocks=0.14, heavy=0.4, diamonds=4, zone=0,
             gas=1, supply=1, collapses=2),
    28: dict(w=12, h=22, days=4, veins=15, rich=1.6, rocks=0.16, heavy=0.4, diamonds=2, zone=1,
             pandora=1, collapses=2, surface=True),
    29: dict(w=12, h=22, days=4, veins=12, rich=1.6, rocks=0.16, heavy=0.5, diamonds=8, zone=2,
             collapses=2),
    # 30: the legendary mine
    30: dict(w=18, h=40, days=10, veins=26, rich=2.2, rocks=0.21, heavy=0.7, diamonds=4, zone=1,
             bats=3, lava=2, ice=5, gas=2, caves=2, pandora=2, supply=2, undiggable=0.03,
             collapses=4, depth=36, huge=True),
}

NAMES = ["Beginner's Pit", "Blast Practice", "Creek Bed", "Bat Hollow", "Relic Mine", "Lost Crew",
         "Echo Tunnels", "Dusty Depths", "Hard Knocks", "Copper Bend", "Lakeside Dig",
         "Sunken Shaft", "Hot Spring", "Steam Vents", "Crystal Cave", "Ridge Run", "Stone Hill",
         "Twin Shafts", "The Long Drop", "Deep Rescue", "Cold Feet", "Icy Ledge", "Rockfall Pass",
         "Summit Vein", "The Last Lode", "Hidden Hoard", "Secret Seam", "Treasure Pocket",
         "Smuggler's Stash", "Jewel Grotto", "The Legendary Mine", "Quick game"]


# ---------------------------------------------------------------------------------------------
# Tutorial mines (their tutorial texts are in text_en.txt: 177..189 and 65536..65560)
def tutorial_level_0():
    """Beginner's Pit: walk, dig, rock, ladders, gold, backpack, cash in, days, stars, shop,
    money bar, diamonds. The first steps allow only the keys the text asks for."""
    m = Mine(9, 13)
    m.surface_shop(1)                                   # 13 (1,3), door (2,3), 14 (3,3)
    m.put(5, 4)                                         # the first shaft: gravel
    m.put(5, 5, ROCK_MEDIUM)                            # rock under it
    m.put(5, 6)
    m.put(6, 6, 33)                                     # gold to its right (3 chunks)
    m.put(5, 7)
    m.put(4, 7, DIAMOND_LARGE)                          # diamond left of the shaft
    for x, y, t in ((2, 6, 32), (1, 8, 34), (3, 9, 33), (6, 9, 35), (7, 5, 31), (2, 10, 32),
                    (7, 10, 33), (4, 10, 34)):
        m.put(x, y, t)
    for x, y, t in ((3, 5, 41), (1, 6, 42), (7, 7, 41), (2, 8, 43), (5, 9, 42), (6, 10, 41),
                    (3, 7, 41), (4, 5, 41)):
        m.put(x, y, ALT[t] if (x + y) % 2 else t)
    m.tutorials = [
        (2, 3, 0, K_LEFT_RIGHT, STAY, 177),   # at the start: walk to the marker
        (5, 3, 0, K_DOWN, STAY, 178),         # dig down
        (5, 4, 0, K_DOWN, STAY, 179),         # rock below
        (5, 5, 0, K_DOWN, STAY, 180),         # ladders
        (5, 6, 0, K_RIGHT, STAY, 181),        # gold to the right
        (6, 6, 0, K_ALL, STAY, 182),          # bag: back to the shop
        (3, 3, 0, K_ALL, STAY, 183),          # cash in at the shop
        (2, 3, 0, K_ALL, TIMED, 184),         # days
        (1, 3, 0, K_ALL, TIMED, 185),         # stars
        (2, 3, 0, K_ALL, STAY, 186),          # fire at the shop
        (3, 3, 0, K_ALL, TIMED, 187),         # money bar
        (5, 7, 0, K_ALL, STAY, 188),          # diamond to the left
        (4, 7, 0, K_ALL, TIMED, 189),         # well done: one more backpack, then the door
        (2, 3, 1, K_ALL, TIMED, 189),         # type 1: back at the door the mine ends
    ]
    return m


def tutorial_level_1(m):
    """Blast Practice: explosives, gold in blasts, burrow charge, cave-ins, supports, tower."""
    m.put(2, 4)
    m.put(2, 5)
    for x in (1, 3, 4, 5):
        m.put(x, 5, ROCK_LARGE if x != 1 else ROCK_MEDIUM)   # a tunnel blast clears these
    m.put(4, 6, 34)                                          # gold under the blast
    for y in range(6, 10):
        m.put(5, y, ROCK_MEDIUM if y % 2 else ROCK_LARGE)    # a burrow charge goes down here
    for x in (6, 7):
        m.put(x, 9)
    for y in range(4, 9):
        m.put(7, y, ROCK_SMALL if y % 2 else ROCK_MEDIUM)    # a tower charge goes up here
    m.collapses.append((1, 4, 8, 4, 3))                      # around the bottom tunnel
    m.tutorials = [
        (2, 3, 0, K_ALL, TIMED, 65536),       # inventory
        (2, 5, 0, K_ALL, STAY, 65537),        # tunnel blast here
        (4, 5, 0, K_ALL, TIMED, 65538),       # gold below
        (5, 5, 0, K_ALL, STAY, 65539),        # burrow charge down
        (5, 9, 0, K_ALL, TIMED, 65540),       # cave-ins
        (6, 9, 0, K_ALL, STAY, 65541),        # support
        (7, 9, 0, K_ALL, TIMED, 65542),       # tower charge up
    ]


def tutorial_level_3(m):
    """Bat Hollow: dark areas, bats, supply box, gold sense, trips, diamonds, mole blast."""
    m.put(2, 4)
    m.put(2, 5)
    for x in (4, 5, 6, 7):
        m.put(x, 7, bg=TUNNEL)                                # a dark hollow where bats live
    m.hide(4, 7, 4, 1)
    m.put(2, 6)
    m.put(2, 7)
    m.put(3, 7)
    m.put(3, 8, SUPPLY, TUNNEL)
    m.put(3, 9)
    m.put(4, 9, 35)
    m.put(2, 9)
    m.put(2, 10)
    m.put(2, 11, 34)
    m.put(1, 10)
    m.put(1, 11, DIAMOND_SMALL)
    m.put(3, 10)
    for x in (4, 5, 6):
        m.put(x, 10, ROCK_MEDIUM)                             # for the mole blast
    m.tutorials = [
        (2, 3, 0, K_ALL, TIMED, 65543),       # dark areas
        (2, 5, 0, K_ALL, TIMED, 65544),       # bats sleep
        (2, 7, 0, K_ALL, TIMED, 65545),       # bats bump
        (3, 7, 0, K_ALL, STAY, 65546),        # supply box below
        (3, 8, 0, K_ALL, TIMED, 65547),       # take from it
        (3, 9, 0, K_ALL, STAY, 65548),        # gold sense
        (2, 9, 0, K_ALL, TIMED, 65549),       # the bar
        (2, 10, 0, K_ALL, TIMED, 65550),      # plan trips
        (1, 10, 0, K_ALL, STAY, 65551),       # diamond below
        (3, 10, 0, K_ALL, STAY, 65552),       # mole blast to the right
        (4, 10, 0, K_ALL, TIMED, 65553),      # blasts and bats
    ]


def tutorial_level_4(m):
    """Relic Mine: depth map, leaving, mystery box, artifact box, artifacts."""
    m.put(5, 4)
    m.put(5, 5)
    m.put(5, 6)
    m.put(6, 6, PANDORA, TUNNEL)
    m.put(5, 7)
    m.put(5, 8)
    m.put(4, 8)
    m.put(3, 8)
    m.put(3, 9, ARTIFACT, TUNNEL)
    m.tutorials = [
        (3, 3, 0, K_ALL, TIMED, 65554),       # depth map, on the walk to the shaft (the start
        (5, 3, 0, K_ALL, TIMED, 65555),       # leave from the shop    tile fires only on a turn)
        (5, 6, 3, K_ALL, STAY, 65556),        # mystery box to the right
        (3, 8, 2, K_ALL, STAY, 65557),        # artifact box below
        (3, 9, 0, K_ALL, TIMED, 65558),       # artifacts open the legendary mine
    ]
    return (3, 9)


def tutorial_level_30(m):
    """The legendary mine: keep digging; stopping a dig."""
    m.put(2, 4)
    m.put(2, 5, ROCK_LARGE)
    m.tutorials = [
        (2, 3, 0, K_ALL, TIMED, 65559),
        (2, 4, 0, K_ALL, TIMED, 65560),
    ]


def digging_level_2(m):
    """Creek Bed: one of each kind of tile to dig beside the shop (door at (5, 3)): a supply box,
    a large rock and a large diamond on row 4; a huge gold vein (a full backpack), ice and more
    gold around the shaft below the door; the gravel between them is kept plain."""
    assert m.shop == (5, 3), m.shop
    m.put(4, 4, SUPPLY, TUNNEL)
    m.put(6, 4, ROCK_LARGE)
    m.put(7, 4, DIAMOND_LARGE)
    m.put(4, 5, 37)
    m.put(6, 5, ICE)
    m.put(5, 6, 32)
    for x, y in ((5, 4), (5, 5), (7, 5), (8, 5), (8, 4)):
        m.put(x, y)


# ---------------------------------------------------------------------------------------------
# Hazards by the start: one of each kind where a player meets it within a few steps
def hazards_level_6(m):
    """Echo Tunnels: a hall under the shop (rows 7..9, the mine's only cave), where bats turn up
    from the first turn on; a shaft into it right of the shop, with a gold vein beside it."""
    for y in range(4, 10):
        for x in range(2, m.w - 1):
            if y > 6 or x == 4:
                m.put(x, y, bg=TUNNEL)
    m.put(3, 5, 33)


def hazards_level_13(m):
    """Steam Vents (shop at 5): left of the shop a lava pool in rock, under a gravel shaft; right
    of it ice under the surface, a gravel shaft with ice at (11,5), and at its foot a gas pocket
    (8..9,6) behind a gravel wall, open below at (8,7)."""
    for x, y in ((2, 4), (2, 5), (1, 4), (3, 4)):
        m.put(x, y)
    for x, y in ((1, 5), (3, 5), (4, 6), (1, 7), (2, 7), (3, 7)):
        m.put(x, y, ROCK_LARGE)
    for x in (1, 2, 3):
        m.put(x, 6, LAVA)
    for x in (8, 9, 10):
        m.put(x, 4, ICE)
    m.put(11, 4)
    m.put(11, 5, ICE)
    m.put(8, 6, GAS, TUNNEL)
    m.put(9, 6, GAS, TUNNEL)
    m.put(8, 7, bg=TUNNEL)
    m.put(10, 6)
    m.put(11, 6, bg=TUNNEL)
    m.put(12, 6, bg=TUNNEL)
    for x in (7, 9, 10, 11, 12):
        m.put(x, 7)


def hazards_level_22(m):
    """Rockfall Pass: under the shop a low tunnel (row 5) below large rocks, in a deep collapse
    area; a gold vein at its left end."""
    m.put(2, 4)
    m.put(1, 5, 33)
    for x in range(2, 9):
        m.put(x, 5, bg=TUNNEL)
        m.put(x, 6)
        if x > 2:
            m.put(x, 4, ROCK_LARGE)
    m.collapses.append((2, 2, 5, 7, 1))


# ---------------------------------------------------------------------------------------------
# Headers
def shop_stock(idx, spec):
    """(price, amount) for the 14 shop items; amount 0 hides an item."""
    def item(price, amount, from_level=0):
        return (price, amount if idx >= from_level else 0)
    bonus = 25 <= idx <= 29
    if idx == QUICK_GAME:
        return [(0, 0)] * 14
    return [
        item(1500, 2 if idx == 0 else 4),                     # tunnel blast
        item(2500, 3, 3),                                     # mole blast
        item(2000, 3, 1),                                     # burrow charge
        item(2000, 4 if spec.get('surface') else 2, 1),       # tower charge
        item(2500, 2, 10),                                    # prospector map
        (0, 0),                                               # bridge (not sold)
        item(1500, 2, 4),                                     # depth map
        (0, 0),                                               # mechanical elevator (not sold)
        item(1000, 3 if idx == 0 else 5),                     # support
        (0, 0),                                               # assistant (not sold)
        (1000, 0 if bonus or idx == 30 or idx < 4 else (2 if idx in RUMOR_LEVELS else 1)),  # rumor
        (0, 0), (0, 0), (0, 0),                               # gold cart, gold shaft, inside shop
    ]


def header(idx, spec, m, milestones, layers):
    days = spec['days']
    inv = spec.get('inventory', (1 if idx >= 2 else 0, 0, 0, 0, 0))
    if spec.get('surface'):
        inv = (inv[0], inv[1], inv[2], 3, inv[4])
    supply = [1, 1 if idx >= 3 else 0, 1, 1 if idx >= 8 else 0, 0, 0, 1 if idx >= 4 else 0, 0,
              1, 0, 0, 0, 0]
    pandora = [1, 1, 1, 1, 1, 0, 0, 0] if idx < 10 else [1] * 8
    out = s32(days) + s8(m.start[0]) + s8(m.start[1]) + s32(spec.get('money', 0))
    out += s8(spec['zone']) + s8(0)                                          # background, weather
    out += s32(spec.get('bats', 0)) + s32(spec.get('bat_first', 15)) + s32(30)   # bats, first, interval
    out += b''.join(s32(c) for c in TURN_COSTS)
    out += b''.join(s32(v) for v in milestones)
    out += s32(spec.get('depth', 0)) + u8(1 if spec.get('surface') else 0)
    out += b''.join(s32(v) for v in inv)
    for price, amount in shop_stock(idx, spec):
        out += s32(price) + s32(amount)
    out += b''.join(s32(v) for v in supply)
    out += b''.join(u8(v) for v in pandora)
    out += u8(len(layers)) + b''.join(s32(rid) + u8(t) for rid, t in layers)
    assert len(out) == 310 + 5 * len(layers)
    return out


def layer_data(m, kind):
    if kind == L_GROUND:
        return grid_layer(m.w, m.h, m.bg)
    if kind == L_FOREGROUND:
        return grid_layer(m.w, m.h, m.fg)
    if kind == L_COLLAPSES:
        return collapses_layer(m)
    if kind == L_FOG:
        return objects_layer(m.w, m.h, [(k, s8(x) + s8(y) + s8(w) + s8(h)) for k, x, y, w, h in m.fog])
    if kind == L_TRAPPED:
        return objects_layer(m.w, m.h, [(0, s8(x) + s8(y)) for x, y in m.miners])
    if kind == L_TUTORIAL:
        return objects_layer(m.w, m.h, [(0, s8(x) + s8(y) + s8(1) + s8(1) + s8(t) + s8(k) + s8(s) + s32(text))
                                        for x, y, t, k, s, text in m.tutorials])
    raise ValueError(kind)


# ---------------------------------------------------------------------------------------------
def make_mine(idx, spec):
    rng = random.Random(7919 * (idx + 1))
    m = Mine(spec['w'], spec['h'])
    if spec.get('surface'):
        # start deep in an underground shop; the bonus goal is to get back to the surface
        m.underground_shop(2, m.h // 3 + 2)
    else:
        m.surface_shop(1 + rng.randrange(max(1, m.w - 5)) if idx not in (1, 3, 4, 6, 13, 22, 30)
                       else 5 if idx == 13 else 1)
    if idx == 1:
        tutorial_level_1(m)
    elif idx == 3:
        tutorial_level_3(m)
    elif idx == 4:
        spec['artifact_at'] = tutorial_level_4(m)
    elif idx == 30:
        tutorial_level_30(m)
    elif idx == 2:
        digging_level_2(m)
    elif idx == 6:
        hazards_level_6(m)
    elif idx == 13:
        hazards_level_13(m)
    elif idx == 22:
        hazards_level_22(m)
    place_specials(m, rng, spec, idx)
    place_gold(m, rng, spec['veins'], spec['rich'])
    if spec.get('huge'):
        c = pick(rng, free_cells(m, rows_of(m, 0.8, 1.0)))
        m.put(c[0], c[1], 37)                                 # the richest vein
    place_rocks(m, rng, spec['rocks'], spec['heavy'], spec.get('undiggable', 0))
    collapse_areas(m, rng, spec.get('collapses', 0))
    m.collapse_proba = (6, 12, 20, 4, 8, 16) if not spec.get('heavy_collapses') else (10, 20, 30, 8, 16, 30)
    glitter(m, rng, min(12, 40 - len(m.fog)))
    return m


def quick_game():
    """The quick game template (GameEngine.initLevel): the map is made 20x deeper by repeating
    row h-2 and scattering rocks, tunnels, gold and boxes in 5-row strata. Rows 0..2 of the
    foreground are its palette: row 0 / row 1 columns 0..3 are light, medium, heavy rock and
    bedrock (two looks), row 2 column 0 the gold ("relict"), column 1 the item box."""
    m = Mine(9, 10)
    m.fg[0][0:4] = [ROCK_SMALL, ROCK_MEDIUM, ROCK_LARGE, BEDROCK]
    m.fg[1][0:4] = [ALT[ROCK_SMALL], ALT[ROCK_MEDIUM], ALT[ROCK_LARGE], UNDIGGABLE]
    m.fg[2][0:2] = [33, SUPPLY]
    for y in (8, 9):                                     # row h-2 is the one that is repeated
        for x in range(1, m.w - 1):
            m.fg[y][x] = None
    m.surface_shop(1)
    for x, y, t in ((3, 5, 32), (6, 6, 33), (2, 7, 31), (5, 4, ROCK_SMALL), (7, 6, ROCK_MEDIUM)):
        m.put(x, y, t)
    return m


def write(rid, data):
    with open(os.path.join(HERE, '%d.bin' % rid), 'wb') as f:
        f.write(data)


def main():
    write(TILESET_ID, tile_manager())
    for t, rid, image in TILES:
        write(rid, tile_record(t, image))

    print('idx name                  size   days turns  gold diam  earned(used)    m1/m2/m3             extras')
    for idx, level_id in enumerate(LEVEL_IDS):
        layers = LAYERS[idx]
        kinds = [k for _, k in layers]
        if idx == QUICK_GAME:
            spec = dict(days=1, zone=0)
            m = quick_game()
            milestones = [0, 0, 0]
            earned = used = budget = 0
        else:
            spec = dict(SPECS[idx])
            if idx == 0:
                m = tutorial_level_0()
            else:
                m = make_mine(idx, spec)
            if L_TRAPPED not in kinds:
                assert not m.miners, idx
            if L_FOG not in kinds:
                m.fog = []
            if L_COLLAPSES not in kinds:
                m.collapses = []
            earned, used, budget = plan(m, spec['days'])
            start = spec.get('money', 0)
            fractions = (0.25, 0.5, 0.75) if idx == 0 else (0.3, 0.55, 0.8)
            milestones = [start + max(1000, int(f * earned) // 500 * 500) for f in fractions]
            assert milestones[0] < milestones[1] < milestones[2], (idx, milestones)
        assert len(m.fog) <= 40
        write(level_id, header(idx, spec, m, milestones, layers))
        for rid, kind in layers:
            write(rid, layer_data(m, kind))

        gold = sum(gold_units(m.ftype(x, y)) for y in range(m.h) for x in range(m.w)
                   if is_gold(m.ftype(x, y)) and y >= 3)
        diamonds = sum(1 for y in range(4, m.h) for x in range(m.w)
                       if m.ftype(x, y) in (DIAMOND_SMALL, DIAMOND_LARGE))
        extras = []
        for name, value in (('bats', spec.get('bats', 0)), ('lava', count(m, LAVA)),
                            ('ice', count(m, ICE)), ('gas', count(m, GAS)),
                            ('miners', len(m.miners)), ('pandora', count(m, PANDORA)),
                            ('supply', count(m, SUPPLY)), ('artifact', count(m, ARTIFACT)),
                            ('collapse', len(m.collapses)), ('fog', len(m.fog)),
                            ('tutorials', len(m.tutorials)), ('depth', spec.get('depth', 0)),
                            ('surface', 1 if spec.get('surface') else 0)):
            if value:
                extras.append('%s %d' % (name, value))
        print('%2d  %-21s %2dx%-3d %3d  %4d  %4d  %3d  %6d(%3d/%3d)  %-20s %s' % (
            idx, NAMES[idx], m.w, m.h, spec['days'], 40 * (spec['days'] + 1), gold, diamonds,
            earned, used, budget, '/'.join(str(v) for v in milestones), ', '.join(extras)))


def count(m, t):
    return sum(1 for y in range(m.h) for x in range(m.w) if m.ftype(x, y) == t and y >= 3)


if __name__ == '__main__':
    main()
