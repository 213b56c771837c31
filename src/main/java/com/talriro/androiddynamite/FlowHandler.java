/*
 * Callbacks from a FlowProcessor into the game. The processor asks whether a state needs a menu
 * and has the handler fill one through the menuSet* calls. It drives the loading and unloading of
 * states and groups and asks for their loading counts and percentages. It forwards each state's
 * key, pointer, logic and drawing work, and the handler decides branch conditions, child groups
 * and history storage by id.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The application side of a FlowProcessor: it builds the menus of the flow's states, loads and
 * unloads states and groups, answers branch conditions and handles each state's events, logic
 * and drawing. Game implements it.
 */
public interface FlowHandler
{
    void drawLoadingScreen(Graphics g, int loadedPercentage, int pass);

    void eventOccurred(int state, int eventID);

    void licenseManagerActivated();

    void controllerActivated();

    void pauseGame();

    void processMenu(int state, MenuObject menu, int processEvent);

    void menuSetItem(int state, MenuObject menu, int itemID, int itemType, String text, SpriteObject sprite, Image[] images, int useCurrentTranslator);

    void menuSetTitleBar(int state, MenuObject menu, String text, Image image, int useCurrentTranslator);

    void menuSetTitleBarDvc(int state, MenuObject menu, String text, SpriteObject sprite, int useCurrentTranslator);

    void menuSetSwitchItem(int state, MenuObject menu, int itemID, String text, SpriteObject onSprite, Image[] onImages, String[] switchText, SpriteObject offSprite, Image[] offImages, int initialValue);

    void menuSetScreen(int state, MenuObject menu, int layout, int numOfItems, int scrollType);

    void menuSetSize(int state, MenuObject menu);

    void menuSetSoftkey(int state, MenuObject menu, int key, int label);

    void menuSetStyle(int state, MenuObject menu, int style);

    String processText(int id_menu, int id_text, int id_item);

    void screenSizeChanged();

    boolean isChildGroup(int groupID, int parentGroupID);

    boolean isMenuNeeded(int state);

    boolean shouldStoreStateToHistory(int state);

    /**
     * Events carry the state they belong to as the first argument, so one handler serves every
     * state.
     */
    void keyEventOccurred(int state, int keyCode, int keyEvent);

    void pointerEventOccurred(int state, int x, int y, int pointerEvent);

    int logicUpdate(int state, int elapsedTime);

    void doDraw(int state, Graphics g);

    void drawMenu(int state, Graphics g, MenuObject menu);

    int getDavinciLoadingPercentage(int state);

    int getStateGroupLoadingCount(int groupID);

    int getStateLoadingCount(int state);

    /**
     * Each load or unload call receives a pass number as well as the id, and drawLoadingScreen
     * gets one too.
     */
    void loadStateGroup(int groupID, int pass);

    void unloadStateGroup(int groupID, int pass);

    void loadState(int state, int pass);

    void unloadState(int state, int pass);

    void setLoading(int state, boolean loading);

    void switchState(int currentState, int newState, MenuObject menu);

    boolean evaluateBranchCondition(int branchID);
}
