#!/usr/bin/env python3
"""Writes two binary resources beside this script:

  65536.bin    the menu flow that FlowProcessor.initializeFlow / loadMenu / loadGameScreen /
               loadBranch parse: 22 menus (states 0..21), 17 game screens (22..38) and
               11 branches (39..49), the event-to-state table, state groups, start state 39.
  3407877.bin  the soft key table that DCDynamite.initializeSoftkeys reads.

Every multi-byte value is big-endian. Run it with Python 3 from anywhere:
    python3 src/main/resources/assets/make_flow.py

Events 0..29 are the named events of MenuIDs; event 30+s ("GOTO s") just enters state s.
"""

import os
import struct

HERE = os.path.dirname(os.path.abspath(__file__))

NO_EVENT = 0xFF   # event byte meaning "no event"
NO_KEY = -1       # soft key id meaning "no key" (byte 0xFF)
NO_TEXT = -1      # Toolkit.getText(-1) is ""

# ---------------------------------------------------------------------------------------------
# Soft key ids (SoftkeyIDs.java)
SK_SELECT, SK_OK, SK_YES, SK_BACK, SK_EXIT, SK_NO = 0, 1, 2, 5, 6, 7
SK_PAUSE, SK_DONE, SK_CANCEL, SK_MENU, SK_SKIP, SK_CONTINUE = 9, 10, 11, 13, 14, 15
SK_PLAY, SK_REPLAY, SK_PURCHASE, SK_USE, SK_INVENTORY = 32, 39, 40, 41, 42
SK_TAKE, SK_QUESTION_MARK = 45, 46

# ---------------------------------------------------------------------------------------------
# Named events (MenuIDs.java)
EV_ACTIVATE_LICENSE_MANAGER = 0
EV_ACTIVATE_CONTROLLER = 1
EV_GMG_FIRST = 2
EV_PLAY_GAME = 3
EV_START_QUICK_GAME = 4
EV_EXIT_GAME = 5
EV_PAUSE_GAME = 6
EV_BACK_TO_MAIN_MENU = 7
EV_HIGH_SCORE_FROM_GAME = 8
EV_END_LEVEL = 9
EV_END_QUICK_GAME = 10
EV_MINE_STATUS = 11
EV_PAUSE_MENU_SWITCH_SOUND = 12
EV_CONTINUE_GAME = 16
EV_CONTINUE_MAP = 17
EV_ABANDON_MINE = 18
EV_RESTART_LEVEL = 19
EV_SWITCH_SOUND_SETTING = 20
EV_SETTINGS_LANGUAGE_SELECTED = 24
EV_RESET_GAME = 25
EV_ENABLE_SOUNDS = 26
EV_DISABLE_SOUNDS = 27
EV_LANGUAGE_SELECTED = 28
EV_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU = 29

STATE_COUNT = 50
GOTO_BASE = 30
EVENT_COUNT = GOTO_BASE + STATE_COUNT   # 80


def G(state):
    """The plain navigation event that enters state."""
    return GOTO_BASE + state


# Where each event leads (-1: no state change; Game.eventOccurred still runs).
EVENT_TARGETS = {
    EV_ACTIVATE_LICENSE_MANAGER: 28,        # licence activated / trial time up -> LM_ACTIVATED
    EV_ACTIVATE_CONTROLLER: 36,
    EV_GMG_FIRST: 26,
    EV_PLAY_GAME: 38,                       # map
    EV_START_QUICK_GAME: 43,                # licence check at game start, then the game
    EV_EXIT_GAME: -1,                       # Game sets m_exitApplication
    EV_PAUSE_GAME: 10,
    EV_BACK_TO_MAIN_MENU: 0,
    EV_HIGH_SCORE_FROM_GAME: 34,
    EV_END_LEVEL: 44,                       # licence check at game end
    EV_END_QUICK_GAME: 44,                  # licence check at game end
    EV_MINE_STATUS: 30,
    EV_PAUSE_MENU_SWITCH_SOUND: -1,
    13: -1, 14: -1, 15: -1,                 # these reset the game: never attached to anything
    EV_CONTINUE_GAME: 30,
    EV_CONTINUE_MAP: 38,
    EV_ABANDON_MINE: 30,
    EV_RESTART_LEVEL: 43,                   # a restart is a game start
    EV_SWITCH_SOUND_SETTING: -1,
    21: -1, 22: -1, 23: -1,                 # these reset the game: never attached to anything
    EV_SETTINGS_LANGUAGE_SELECTED: 4,
    EV_RESET_GAME: 4,
    EV_ENABLE_SOUNDS: 22,
    EV_DISABLE_SOUNDS: 22,
    EV_LANGUAGE_SELECTED: 41,
    EV_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU: 10,
}
for _s in range(STATE_COUNT):
    EVENT_TARGETS[G(_s)] = _s

# ---------------------------------------------------------------------------------------------
# Text ids (TextIDs.java)
TID_GEN_SK_OK, TID_GEN_SK_SELECT, TID_GEN_SK_EXIT, TID_GEN_SK_BACK, TID_GEN_SK_MENU = 2, 3, 4, 5, 6
TID_GEN_SK_YES, TID_GEN_SK_NO, TID_GEN_SK_CANCEL = 10, 11, 12
TID_GEN_SK_DONE, TID_GEN_SK_PAUSE, TID_GEN_SK_CONTINUE, TID_PURCHASE = 15, 16, 17, 18
TID_GEN_EXIT_CONFIRMATION, TID_GEN_ABOUT_TEXT = 19, 20
TID_GEN_ABOUT_TEXT_2 = 25
TID_GEN_PLAY, TID_GEN_CONTINUE, TID_GEN_SETTINGS, TID_GEN_SOUND = 27, 28, 29, 30
TID_GEN_ON, TID_GEN_OFF, TID_GEN_LANGUAGE, TID_GEN_RESET_GAME = 31, 32, 33, 34
TID_GEN_RESET_GAME_CONFIRMATION, TID_GEN_INSTRUCTIONS, TID_GEN_CONTROLS = 35, 36, 37
TID_GEN_ABOUT, TID_GEN_PAUSE, TID_GEN_ENABLE_SOUNDS, TID_HS_HIGH_SCORES = 39, 40, 41, 42
TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION, TID_GEN_MINE_STATUS, TID_GEN_RESTART_TEXT = 43, 44, 45
TID_GMG_GET_MORE_GAMES, TID_GAME_TITLE = 47, 50
TID_SKIP, TID_USE, TID_PLAY, TID_PROFILE, TID_REPLAY, TID_INVENTORY = 53, 54, 55, 56, 57, 58
TID_SK_QUESTION_MARK, TID_ARTIFACTS, TID_GAME_LEAVE_MINE = 59, 60, 61
TID_RESTART, TID_QUICK_GAME, TID_ACHIEVEMENT_TITLE = 81, 82, 85
TID_INSTRUCTIONS_SHOP_ITEMS_TITLE, TID_INSTRUCTIONS_SHOP_ITEMS = 101, 102
TID_INSTRUCTIONS_GOALS_TITLE, TID_INSTRUCTIONS_GOALS, TID_INSTRUNCTIONS_HUD = 103, 104, 105
TID_INSTRUCTIONS_QUICKGAME, TID_INSTRUCTIONS_LEGENDARY_MINE = 106, 107
TID_INSTRUCTIONS_CONTROLS, TID_INSTRUCTIONS_INVENTORY_USE, TID_INSTRUCTIONS_CAMERA = 108, 109, 110
TID_INSTRUNCTIONS_SHOP_INVENTORY = 111
TID_INSTRUCTIONS_MISC_TITLE, TID_INSTRUCTIONS_MISC, TID_INSTRUCTIONS_PANDORA = 112, 113, 114
TID_INSTRUCTIONS_ENVIRONMENTS_TITLE, TID_INSTRUCTIONS_ENVIRONMENTS = 115, 116
TID_INSTRUCTIONS_ENVIRONMENTS_LAVA, TID_INSTRUCTIONS_ENVIRONMENTS_ICE = 117, 118
TID_INSTRUCTIONS_ENVIRONMENTS_GAS = 119
TID_TAKE, TID_INVENTORY_QUIT_CONFIRM = 149, 163
TID_ARTIFACT_TITLE = 65710
TID_CONTROLLER = -2        # Game.processText turns -2 into null for the controller items

# Title text of each Tuner.ACHIEVEMENTS row (column 2), one trivia page each.
ACHIEVEMENT_TITLES = [
    65725, 65727, 65729, 65731, 65733, 131073, 131075, 131077, 131079, 131081, 131083,
    131085, 131087, 131089, 131092, 131093, 131095, 131097, 131099, 131101, 131103, 131105,
]

# ---------------------------------------------------------------------------------------------
# Soft key table: id -> (label text, topLeft). topLeft 1 draws the key on the left, 0 on the
# right; keys shown together are on different sides. Image id -1 (text only) for all.
SOFT_KEYS = [
    (SK_SELECT, TID_GEN_SK_SELECT, 1),
    (SK_OK, TID_GEN_SK_OK, 1),
    (SK_YES, TID_GEN_SK_YES, 1),
    (SK_BACK, TID_GEN_SK_BACK, 0),
    (SK_EXIT, TID_GEN_SK_EXIT, 0),
    (SK_NO, TID_GEN_SK_NO, 0),
    (SK_PAUSE, TID_GEN_SK_PAUSE, 0),
    (SK_DONE, TID_GEN_SK_DONE, 1),
    (SK_CANCEL, TID_GEN_SK_CANCEL, 0),
    (SK_MENU, TID_GEN_SK_MENU, 0),
    (SK_SKIP, TID_SKIP, 0),
    (SK_CONTINUE, TID_GEN_SK_CONTINUE, 1),
    (SK_PLAY, TID_PLAY, 1),
    (SK_REPLAY, TID_REPLAY, 1),
    (SK_PURCHASE, TID_PURCHASE, 1),
    (SK_USE, TID_USE, 1),
    (SK_INVENTORY, TID_INVENTORY, 1),
    (SK_TAKE, TID_TAKE, 1),
    (SK_QUESTION_MARK, TID_SK_QUESTION_MARK, 1),
]

# ---------------------------------------------------------------------------------------------
# Menus 0..21. Items, by index:
#   ('N', text, event)                 normal item (binary type 0)
#   ('S', text, [option texts], event) switch item (binary type 1); option 0 = off, 1 = on
#   ('T', text)                        text line (binary type 4, shown as item type 1)
# keys: (soft key A, its event), (soft key B, its event). A BACK key with no event goes back in
# the history (Toolkit.getSoftKeyType(5) == 2).
SOUND_OPTIONS = [TID_GEN_OFF, TID_GEN_ON]
SELECT = (SK_SELECT, NO_EVENT)
BACK = (SK_BACK, NO_EVENT)
NONE = (NO_KEY, NO_EVENT)


def menu(group, title, keys, items, layout=1):
    return dict(group=group, title=title, keys=keys, items=items, layout=layout)


MENUS = {
    # 0 MAIN_MENU. Item indices are fixed by MenuIDs / Game.isMenuItemVisible. No BACK key: the
    # history may be empty here.
    0: menu(0, TID_GAME_TITLE, (SELECT, (SK_EXIT, G(6))), [
        ('N', NO_TEXT, G(29)),                      # 0 licence (label from the licence manager)
        ('N', TID_GMG_GET_MORE_GAMES, EV_GMG_FIRST),  # 1 more games, first visit (blinks)
        ('N', TID_GEN_PLAY, EV_PLAY_GAME),          # 2 play -> map
        ('N', TID_QUICK_GAME, EV_START_QUICK_GAME),  # 3 quick game
        ('N', TID_PROFILE, G(18)),                  # 4 profile
        ('N', NO_TEXT, NO_EVENT),                   # 5 controller (always hidden)
        ('N', TID_GEN_SETTINGS, G(4)),              # 6 settings
        ('N', TID_GMG_GET_MORE_GAMES, G(26)),       # 7 more games, visited
        ('N', NO_TEXT, G(25)),                      # 8 tell a friend (always hidden)
        ('N', TID_GEN_INSTRUCTIONS, G(2)),          # 9 help
        ('N', TID_GEN_ABOUT, G(3)),                 # 10 about
        ('N', NO_TEXT, G(29)),                      # 11 licence, bottom (always hidden)
        ('N', TID_GEN_SK_EXIT, G(6)),               # 12 exit
    ]),
    # 1 SHOP_ITEMS (help page)
    1: menu(1, TID_INSTRUCTIONS_SHOP_ITEMS_TITLE, (NONE, BACK), [
        ('T', TID_INSTRUCTIONS_SHOP_ITEMS),
        ('T', TID_INSTRUNCTIONS_SHOP_INVENTORY),
    ]),
    # 2 INSTRUCTIONS
    2: menu(1, TID_GEN_INSTRUCTIONS, (SELECT, BACK), [
        ('N', TID_INSTRUCTIONS_GOALS_TITLE, G(16)),         # 0 goals
        ('N', TID_GEN_CONTROLS, G(5)),                      # 1 controls
        ('N', TID_INSTRUCTIONS_SHOP_ITEMS_TITLE, G(1)),     # 2 shop items
        ('N', TID_INSTRUCTIONS_MISC_TITLE, G(15)),          # 3 misc
        ('N', TID_INSTRUCTIONS_ENVIRONMENTS_TITLE, G(14)),  # 4 environments
    ]),
    # 3 ABOUT (item 0 becomes text 21 in free-trial mode)
    3: menu(0, TID_GEN_ABOUT, (NONE, BACK), [
        ('T', TID_GEN_ABOUT_TEXT),
        ('T', TID_GEN_ABOUT_TEXT_2),
    ]),
    # 4 SETTINGS. Item 0 must be the sound switch; 1..3 are hidden by Game.
    4: menu(0, TID_GEN_SETTINGS, (SELECT, BACK), [
        ('S', TID_GEN_SOUND, SOUND_OPTIONS, EV_SWITCH_SOUND_SETTING),  # 0 sound
        ('N', TID_GEN_SOUND, NO_EVENT),             # 1 sound slider (hidden)
        ('N', NO_TEXT, NO_EVENT),                   # 2 vibra (hidden)
        ('N', TID_CONTROLLER, NO_EVENT),            # 3 controller (hidden)
        ('N', TID_GEN_LANGUAGE, G(9)),              # 4 language (shown with 2+ languages)
        ('N', TID_GEN_RESET_GAME, G(12)),           # 5 reset game
    ]),
    # 5 CONTROLS (help page)
    5: menu(1, TID_GEN_CONTROLS, (NONE, BACK), [
        ('T', TID_INSTRUCTIONS_CONTROLS),
        ('T', TID_INSTRUCTIONS_INVENTORY_USE),
        ('T', TID_INSTRUCTIONS_CAMERA),
    ]),
    # 6 EXIT_CONFIRMATION
    6: menu(0, NO_TEXT, (SELECT, BACK), [
        ('T', TID_GEN_EXIT_CONFIRMATION),
        ('N', TID_GEN_SK_YES, EV_EXIT_GAME),
        ('N', TID_GEN_SK_NO, G(0)),
    ]),
    # 7 SOUNDS_QUERY (start-up; not in the history, so no BACK)
    7: menu(3, NO_TEXT, (SELECT, NONE), [
        ('T', TID_GEN_ENABLE_SOUNDS),
        ('N', TID_GEN_SK_YES, EV_ENABLE_SOUNDS),
        ('N', TID_GEN_SK_NO, EV_DISABLE_SOUNDS),
    ]),
    # 8 LANGUAGE_QUERY (start-up): Game makes one item per language (event 28), so 0 items.
    8: menu(3, NO_TEXT, (SELECT, NONE), []),
    # 9 SETTINGS_LANGUAGE: Game makes one item per language (event 24), so 0 items.
    9: menu(0, TID_GEN_LANGUAGE, (SELECT, BACK), []),
    # 10 PAUSE_MENU. Item 4 must be the sound switch; 5..7 are hidden by Game. Back continues.
    10: menu(2, TID_GEN_PAUSE, (SELECT, (SK_BACK, G(47))), [
        ('N', TID_GEN_CONTINUE, G(47)),             # 0 continue (game or map)
        ('N', TID_GEN_MINE_STATUS, EV_MINE_STATUS),  # 1 mine status
        ('N', TID_GAME_LEAVE_MINE, G(49)),          # 2 abandon mine
        ('N', TID_RESTART, G(48)),                  # 3 restart
        ('S', TID_GEN_SOUND, SOUND_OPTIONS, EV_PAUSE_MENU_SWITCH_SOUND),  # 4 sound
        ('N', TID_GEN_SOUND, NO_EVENT),             # 5 sound slider (hidden)
        ('N', TID_CONTROLLER, NO_EVENT),            # 6 controller (hidden)
        ('N', NO_TEXT, NO_EVENT),                   # 7 vibra (hidden)
        ('N', TID_GEN_INSTRUCTIONS, G(2)),          # 8 help
        ('N', TID_GEN_SK_MENU, G(11)),              # 9 quit to the main menu
    ]),
    # 11 PAUSE_EXIT_CONFIRMATION: quitting a game ends it, so "yes" passes branch 44.
    11: menu(2, NO_TEXT, (SELECT, BACK), [
        ('T', TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION),
        ('N', TID_GEN_SK_YES, G(44)),
        ('N', TID_GEN_SK_NO, G(10)),
    ]),
    # 12 RESET_GAME
    12: menu(0, NO_TEXT, (SELECT, BACK), [
        ('T', TID_GEN_RESET_GAME_CONFIRMATION),
        ('N', TID_GEN_SK_YES, EV_RESET_GAME),
        ('N', TID_GEN_SK_NO, G(4)),
    ]),
    # 13 SOUNDS_MUTED_NOTIFICATION (only via branch 45, which is always false)
    13: menu(-1, NO_TEXT, (SELECT, NONE), [
        ('T', TID_GEN_SOUND),
        ('T', TID_GEN_OFF),
        ('N', TID_GEN_SK_OK, G(22)),
    ]),
    # 14 ENVIRONMENTS (help page)
    14: menu(1, TID_INSTRUCTIONS_ENVIRONMENTS_TITLE, (NONE, BACK), [
        ('T', TID_INSTRUCTIONS_ENVIRONMENTS),
        ('T', TID_INSTRUCTIONS_ENVIRONMENTS_LAVA),
        ('T', TID_INSTRUCTIONS_ENVIRONMENTS_ICE),
        ('T', TID_INSTRUCTIONS_ENVIRONMENTS_GAS),
    ]),
    # 15 MISC (help page)
    15: menu(1, TID_INSTRUCTIONS_MISC_TITLE, (NONE, BACK), [
        ('T', TID_INSTRUCTIONS_MISC),
        ('T', TID_INSTRUCTIONS_PANDORA),
    ]),
    # 16 GOALS (help page)
    16: menu(1, TID_INSTRUCTIONS_GOALS_TITLE, (NONE, BACK), [
        ('T', TID_INSTRUCTIONS_GOALS),
        ('T', TID_INSTRUNCTIONS_HUD),
        ('T', TID_INSTRUCTIONS_QUICKGAME),
        ('T', TID_INSTRUCTIONS_LEGENDARY_MINE),
    ]),
    # 17 TRIVIA_MILESTONES: pages (layout 3); Game attaches a sub-page to items 0..21.
    17: menu(0, TID_ACHIEVEMENT_TITLE, (NONE, BACK),
             [('N', t, NO_EVENT) for t in ACHIEVEMENT_TITLES], layout=3),
    # 18 PROFILE
    18: menu(0, TID_PROFILE, (SELECT, BACK), [
        ('N', TID_ARTIFACTS, G(19)),                # 0 artifacts
        ('N', TID_ACHIEVEMENT_TITLE, G(17)),        # 1 trivia / achievements
        ('N', TID_HS_HIGH_SCORES, G(24)),           # 2 high scores
    ]),
    # 19 ARTIFACT: the artifact screen draws itself over an empty menu.
    19: menu(0, TID_ARTIFACT_TITLE, (NONE, BACK), []),
    # 20 RESTART_LEVEL_CONFIRMATION (only via branch 48, which is always false)
    20: menu(2, NO_TEXT, (SELECT, BACK), [
        ('T', TID_GEN_RESTART_TEXT),
        ('N', TID_GEN_SK_YES, EV_RESTART_LEVEL),
        ('N', TID_GEN_SK_NO, G(10)),
    ]),
    # 21 FINISH_MINE_CONFIRMATION (only via branch 49, which is always false)
    21: menu(2, NO_TEXT, (SELECT, BACK), [
        ('T', TID_INVENTORY_QUIT_CONFIRM),
        ('N', TID_GEN_SK_YES, EV_ABANDON_MINE),
        ('N', TID_GEN_SK_NO, G(10)),
    ]),
}

# Game screens 22..38: (group, event table). Only entry 0 is used, re-dispatched when
# Game.logicUpdate returns -2.
GAME_SCREENS = {
    22: (4, [G(23)]),                   # SPLASH -> title
    23: (4, [G(40)]),                   # TITLE -> licence manager at app start
    24: (0, []),                        # HS_FROM_MENU: returns -3 (back)
    25: (0, []),                        # TELL_A_FRIEND: returns -3
    26: (0, []),                        # GET_MORE_GAMES: returns -3
    27: (-1, [G(42)]),                  # LM_APP_START -> high scores at app start
    28: (-1, [EV_BACK_TO_MAIN_MENU]),   # LM_ACTIVATED -> main menu
    29: (0, []),                        # LM_FROM_MENU: returns -3
    30: (2, []),                        # GAME: its -2 must do nothing
    31: (-1, [G(46)]),                  # HS_APP_START -> controller branch
    32: (-1, [G(30)]),                  # LM_GAME_START -> game
    33: (-1, [G(0)]),                   # LM_GAME_END -> main menu
    34: (2, [EV_CONTINUE_GAME]),        # HS_FROM_GAME -> back into the game (continueGame)
    35: (-1, []),                       # CONTROLLER_APP_START: never returns
    36: (-1, []),                       # CONTROLLER_ACTIVATED: never returns
    37: (0, []),                        # CONTROLLER_FROM_MENU: never returns
    38: (5, [G(43)]),                   # MAP: play/replay -> licence check at game start
}

# Branches 39..49: (group, event if true, event if false).
BRANCHES = {
    39: (3, G(8), G(41)),               # language undefined? -> language query / sounds
    40: (-1, G(27), G(42)),             # licence manager at app start?
    41: (3, G(7), G(22)),               # sounds query (always true)
    42: (-1, G(31), G(46)),             # high score manager at app start?
    43: (-1, G(32), G(30)),             # licence manager at game start? (setState(3))
    44: (-1, G(33), G(0)),              # licence manager at game end? (setState(5))
    45: (-1, G(13), G(22)),             # sounds muted (always false)
    46: (-1, G(35), G(0)),              # controller at app start (always false)
    47: (2, EV_CONTINUE_MAP, EV_CONTINUE_GAME),   # on the map?
    48: (2, G(20), EV_RESTART_LEVEL),             # restart confirmation (always false)
    49: (2, G(21), EV_ABANDON_MINE),              # finish-mine confirmation (always false)
}

START_STATE = 39
GROUP_COUNT = 6
MENU_COUNT, GAME_SCREEN_COUNT, BRANCH_COUNT = 22, 17, 11

# ---------------------------------------------------------------------------------------------
# Encoders


def u8(v):
    assert 0 <= v <= 0xFF, v
    return struct.pack('>B', v)


def s8(v):
    assert -128 <= v <= 127, v
    return struct.pack('>b', v)


def u16(v):
    return struct.pack('>H', v & 0xFFFF)


def s32(v):
    return struct.pack('>i', v)


def event(e):
    assert e == NO_EVENT or 0 <= e < EVENT_COUNT, e
    return u8(e)


def images(count):
    """count image/animation entries, all 'none' (id -1, type 0)."""
    return (s32(-1) + u8(0)) * count


def encode_item(item):
    kind = item[0]
    if kind == 'N':
        _, text, ev = item
        return u8(0) + s32(text) + images(3) + event(ev)
    if kind == 'S':
        _, text, options, ev = item
        out = u8(1) + s32(text) + images(4) + s8(len(options))
        for option in options:
            out += s32(option)
        return out + images(len(options)) + event(ev)
    if kind == 'T':
        _, text = item
        return u8(4) + s32(text) + images(1)
    raise ValueError(item)


def encode_menu(m):
    (key_a, event_a), (key_b, event_b) = m['keys']
    out = s8(len(m['items']))       # item count
    out += s8(m['layout'])          # layout
    out += s8(1)                    # scroll type
    out += s8(0)                    # style: menu over the background
    out += s32(m['title'])          # title text
    out += images(1)                # title image
    out += s8(0)                    # title bar position
    out += s8(key_a) + event(event_a)
    out += s8(key_b) + event(event_b)
    for item in m['items']:
        out += encode_item(item)
    return out


def encode_game_screen(events):
    return u8(len(events)) + b''.join(event(e) for e in events)


def encode_branch(if_true, if_false):
    return event(if_true) + event(if_false)


def build_flow():
    groups = []
    records = []
    for s in range(STATE_COUNT):
        if s < MENU_COUNT:
            groups.append(MENUS[s]['group'])
            records.append(encode_menu(MENUS[s]))
        elif s < MENU_COUNT + GAME_SCREEN_COUNT:
            group, events = GAME_SCREENS[s]
            groups.append(group)
            records.append(encode_game_screen(events))
        else:
            group, if_true, if_false = BRANCHES[s]
            groups.append(group)
            records.append(encode_branch(if_true, if_false))

    header_length = 2 + 2 * EVENT_COUNT + 4 + STATE_COUNT + 2 * STATE_COUNT + 1
    offsets = []
    position = header_length
    for record in records:
        offsets.append(position)
        position += len(record)
    assert position < 0x8000, 'offsets are read as short: keep the file under 32 KB'

    out = u8(EVENT_COUNT) + u8(0)   # event count, "wild event" count (unused)
    for e in range(EVENT_COUNT):
        out += u16(EVENT_TARGETS[e])
    out += u8(GROUP_COUNT) + u8(MENU_COUNT) + u8(GAME_SCREEN_COUNT) + u8(BRANCH_COUNT)
    for g in groups:
        out += s8(g)
    for offset in offsets:
        out += u16(offset)
    out += u8(START_STATE)
    assert len(out) == header_length
    return out + b''.join(records)


def build_soft_keys():
    out = s8(len(SOFT_KEYS))
    for key, label, top_left in SOFT_KEYS:
        out += s8(key) + s32(label) + s32(-1) + s8(top_left)
    return out


def check():
    """Consistency checks on the tables above."""
    assert sorted(EVENT_TARGETS) == list(range(EVENT_COUNT))
    for target in EVENT_TARGETS.values():
        assert target == -1 or 0 <= target < STATE_COUNT
    assert sorted(MENUS) == list(range(MENU_COUNT))
    assert sorted(GAME_SCREENS) == list(range(MENU_COUNT, MENU_COUNT + GAME_SCREEN_COUNT))
    assert sorted(BRANCHES) == list(range(MENU_COUNT + GAME_SCREEN_COUNT, STATE_COUNT))
    side = dict((key, top_left) for key, _, top_left in SOFT_KEYS)
    for s, m in MENUS.items():
        assert -1 <= m['group'] < GROUP_COUNT
        keys = [k for k, _ in m['keys'] if k != NO_KEY]
        for k in keys:
            assert k in side, (s, k)
        assert len(set(side[k] for k in keys)) == len(keys), ('two keys on one side', s)
        for item in m['items']:
            # events 13-15 and 21-23 reset the game: never on an item
            assert item[0] == 'T' or item[-1] not in (13, 14, 15, 21, 22, 23), (s, item)


def main():
    check()
    flow = build_flow()
    keys = build_soft_keys()
    with open(os.path.join(HERE, '65536.bin'), 'wb') as f:
        f.write(flow)
    with open(os.path.join(HERE, '3407877.bin'), 'wb') as f:
        f.write(keys)
    print('65536.bin: %d bytes, 3407877.bin: %d bytes' % (len(flow), len(keys)))


if __name__ == '__main__':
    main()
