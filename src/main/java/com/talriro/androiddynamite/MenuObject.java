/*
 * Holds one screen of item slots and turns key, pointer and timer input into a selection, a scroll
 * offset and a single pending action. setScreen must come first, because every item setter indexes
 * into the slot array it creates. Changes that affect wrapping or sizes only clear a layout flag;
 * ensureLayout wraps and places the items again on the next input or draw. Requests to scroll to
 * the selection are also deferred until then. doDraw records where the menu was drawn, and pointer
 * events are hit-tested against that spot. The action latched by input stays pending until
 * logicUpdate hands it out.
 */
package com.talriro.androiddynamite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu and text-box widget that the flow, the game and the map build their screens with.
 *
 * A screen has a fixed number of item slots, filled by index. Normal, switch, slider, input and
 * sub-menu items can be selected. Text items (item type 1, which includes title items) cannot.
 * Empty or destroyed slots are skipped.
 *
 * Items are stacked under an optional title bar. They are centred when they fit; otherwise they
 * scroll and arrows are shown. Layout 3 instead shows one item at a time as a page, which left and
 * right flip.
 *
 * Styles: 0 is a menu over the caller's background, with a bar behind the selected item. 2 is
 * text only, because the caller draws the frame. 4 and 5 (text boxes) and 8 are drawn on a framed
 * white box.
 *
 * Key and pointer events move the selection and the scrolling at once. An activated item
 * ({1, event}) or a soft key ({0, id}) is returned once, by the next logicUpdate.
 */
public class MenuObject
{
    /**
     * Only the value 3 is ever tested; any other layout stacks the items vertically.
     */
    private static final int LAYOUT_PAGES = 3;

    /**
     * Only these styles are tested. Any other style draws no box and, unlike style 0, keeps no
     * clearance above the soft key area.
     */
    private static final int STYLE_MENU = 0;
    private static final int STYLE_TEXT_BOX = 4;
    private static final int STYLE_TEXT_BOX_ALT = 5;
    private static final int STYLE_BOX = 8;

    // Item kinds. 0 and 1 are also setItem's item types.
    private static final int KIND_NORMAL = 0;
    /**
     * Text is the only kind that isSelectable rejects, and only while the item has no sub-menu.
     */
    private static final int KIND_TEXT = 1;
    private static final int KIND_SWITCH = 2;
    private static final int KIND_SLIDER = 3;
    /**
     * activate sets no action for input items.
     */
    private static final int KIND_INPUT = 4;

    /**
     * Indexes into both mFonts and smDefaultFonts.
     */
    private static final int FONT_TITLE = 0;
    private static final int FONT_TEXT = 1;
    private static final int FONT_SELECTION = 2;

    // Event types. Keys: 0 press, 1 release, 3 soft key. Pointers: 0 press, 1 release, 2 drag.
    private static final int EVENT_PRESSED = 0;
    private static final int EVENT_RELEASED = 1;
    private static final int EVENT_DRAGGED = 2;
    private static final int EVENT_SOFTKEY = 3;

    // Toolkit game actions
    private static final int ACTION_UP = 9;
    private static final int ACTION_LEFT = 11;
    private static final int ACTION_FIRE = 12;
    private static final int ACTION_RIGHT = 13;
    private static final int ACTION_DOWN = 15;

    // Kinds of the actions logicUpdate returns
    private static final int ACTION_SOFTKEY = 0;
    private static final int ACTION_ITEM = 1;

    private static final int MARGIN_X = Statics.ITEM_X_MARGIN;
    /**
     * Text and images are positioned by their top centre point.
     */
    private static final int ANCHOR = Graphics.TOP | Graphics.HCENTER;

    /**
     * Shared by every menu; font() falls back to these for each role the menu leaves null.
     */
    private static final ImageFont[] smDefaultFonts = new ImageFont[3];
    /**
     * The arrow column is reserved only when both the up and down arrows are set.
     */
    private static SpriteObject smUpArrow, smDownArrow, smLeftArrow, smRightArrow;

    /**
     * One slot's content. lines, y and height are rewritten by every measure call.
     */
    private static class Item
    {
        int kind;
        String text;
        Image[] images;
        SpriteObject sprite;
        /**
         * Input and slider items keep -1, and so do the items that setSubMenuItem creates.
         * Activating such a page reports {1, -1}.
         */
        int event = -1;
        // Switch: option texts, and the option images or a sprite with one animation per option
        String[] options;
        Image[] optionImages;
        /**
         * One animation per option, chosen by showOption.
         */
        SpriteObject optionSprite;
        // The switch's option index, or the slider's value
        int value, min, max;
        // Input: the text shown under the label
        String info;
        // Shown and hidden durations, alternating, starting with shown
        int[] blink;
        /**
         * Accumulated in logicUpdate and reduced modulo the cycle by isBlinkShown.
         */
        int blinkTime;
        MenuObject subMenu;
        // Layout: the wrapped lines and the place in the content
        String[] lines = new String[0];
        /**
         * y is relative to the top of the content; in layout 3 it is always 0.
         */
        int y, height;
    }

    /**
     * Empty rather than null, so the loops over it do nothing before setScreen.
     */
    private Item[] mItems = new Item[0];
    private int mLayout, mStyle;
    private final ImageFont[] mFonts = new ImageFont[3];
    private String mTitle;
    private Image mTitleImage;
    private SpriteObject mTitleSprite;
    /** The soft key id at each position, -1 for none. */
    private final int[] mSoftkeys = { -1, -1, -1, -1 };

    // The bounds, and where the menu was last drawn (pointer events are tested there)
    private int mX, mY, mWidth, mHeight;
    /**
     * Start at the setBounds position and are overwritten by every doDraw.
     */
    private int mDrawX, mDrawY;

    /**
     * -1 means no selection. The slot it names may have been destroyed since; getSelectedItem and
     * layout pick a replacement.
     */
    private int mSelected = -1;
    /**
     * How many pixels the content is scrolled up. scrollBy keeps it between 0 and maxScroll.
     */
    private int mScrollY;
    /**
     * Deferred because the layout may be stale when the selection is set or the menu is shown;
     * ensureLayout scrolls to the selection after laying out.
     */
    private boolean mRevealSelection;

    /**
     * Cleared by any change that can alter wrapping or heights.
     */
    private boolean mLayoutValid;
    /**
     * The content height at the width measured last, with the arrow column taken out when there is
     * one.
     */
    private int mContentHeight;
    private boolean mArrowColumn;

    /**
     * Null while no action is pending.
     */
    private int[] mAction;
    /**
     * mPointerDown holds only for a press inside the menu and outside the arrow column. mDragged
     * is set once the pointer moves more than half a line.
     */
    private boolean mPointerDown, mDragged;
    private int mPressedItem = -1;
    /**
     * mPressY anchors the drag threshold; mPointerY is the last row seen, so each drag event
     * scrolls by the distance moved since the one before.
     */
    private int mPressY, mPointerY;

    // ---- Shared settings ----

    /** The fonts used when a menu sets none of its own, or sets null. */
    public static void setDefaultImageFonts(ImageFont titleFont, ImageFont textFont, ImageFont selectionFont)
    {
        // A role left null both here and on the menu makes font() return null, and measuring or
        // drawing then dereferences it.
        smDefaultFonts[FONT_TITLE] = titleFont;
        smDefaultFonts[FONT_TEXT] = textFont;
        smDefaultFonts[FONT_SELECTION] = selectionFont;
    }

    /** The arrows shown above and below content that does not fit. */
    public static void setScrollArrowsDvc(SpriteObject up, SpriteObject down)
    {
        // If either arrow is null, content that overflows gets no arrow column, but it still
        // scrolls.
        smUpArrow = up;
        smDownArrow = down;
    }

    /** The arrows shown beside a page in layout 3 when there is another page on that side. */
    public static void setHorizontalScrollArrows(SpriteObject left, SpriteObject right)
    {
        // Each arrow is drawn only when it is set.
        smLeftArrow = left;
        smRightArrow = right;
    }

    /** Wraps text into lines no wider than width, at '\n' and between words (cutting a longer word). */
    public static String[] splitString(String text, ImageFont font, int width)
    {
        Vector lines = new Vector();
        int start = 0;
        // Each '\n' ends a paragraph. "a\n\nb" gives the lines "a", "", "b", and a trailing '\n'
        // adds a final empty line.
        while (true)
        {
            int end = text.indexOf('\n', start);
            wrapParagraph(text.substring(start, end < 0 ? text.length() : end), font, width, lines);
            if (end < 0)
                break;
            start = end + 1;
        }

        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Fills each line greedily, word by word.
     */
    private static void wrapParagraph(String paragraph, ImageFont font, int width, Vector lines)
    {
        String line = "";
        int pos = 0;
        while (pos < paragraph.length())
        {
            // Two spaces in a row produce an empty word, so the extra spaces stay inside the line
            // as long as it fits.
            int space = paragraph.indexOf(' ', pos);
            if (space < 0)
                space = paragraph.length();
            String word = paragraph.substring(pos, space);
            // After the last word pos passes the paragraph's length, which ends the loop.
            pos = space + 1;

            String candidate = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(candidate) <= width)
            {
                line = candidate;
                continue;
            }

            // The word does not fit, so the current line is stored and the word starts a new one.
            if (line.length() > 0)
                lines.addElement(line);
            line = word;
            // A word that is too wide on its own is cut into pieces. Each piece keeps at least one
            // character, even if that character is wider than width. With a font that fits three
            // letters, "abcdefg" gives "abc" and "def", and "g" stays as the open line for the
            // next words.
            while (line.length() > 1 && font.stringWidth(line) > width)
            {
                int cut = line.length() - 1;
                while (cut > 1 && font.stringWidth(line.substring(0, cut)) > width)
                    cut--;
                lines.addElement(line.substring(0, cut));
                line = line.substring(cut);
            }
        }
        // The open line is always added, even when it is empty, so every paragraph yields at least
        // one line.
        lines.addElement(line);
    }

    // ---- Screen and items ----

    /** Starts a screen with itemCount empty slots. Every scrollType scrolls the same way. */
    public void setScreen(int layout, int itemCount, int scrollType)
    {
        mLayout = layout;
        // Every slot starts null; the item setters write into this array.
        mItems = new Item[itemCount];
        // The next layout picks the first selectable item.
        mSelected = -1;
        mScrollY = 0;
        mLayoutValid = false;
    }

    /** A normal item (type 0), which can be selected and fires event, or a text item (type 1). */
    public void setItem(int index, int type, String text, Image[] images, int event)
    {
        // Any type other than 0 gives a text item. images[0] is drawn normally, and images[1], if
        // present, while the item is selected.
        newItem(index, type == 0 ? KIND_NORMAL : KIND_TEXT, text, event).images = images;
    }

    public void setItemDvc(int index, int type, String text, SpriteObject sprite, int event)
    {
        // The sprite is drawn above the text and is advanced by logicUpdate.
        newItem(index, type == 0 ? KIND_NORMAL : KIND_TEXT, text, event).sprite = sprite;
    }

    /** A switch item at option 0. Each activation moves to the next option and fires event. */
    public void setSwitchItem(int index, String text, Image[] images, String[] options, Image[] optionImages, int event)
    {
        // value starts at 0, so option 0 is shown.
        Item item = newItem(index, KIND_SWITCH, text, event);
        item.images = images;
        item.options = options;
        item.optionImages = optionImages;
    }

    public void setSwitchItemDvc(int index, String text, SpriteObject sprite, String[] options, SpriteObject optionSprite, int event)
    {
        Item item = newItem(index, KIND_SWITCH, text, event);
        item.sprite = sprite;
        item.options = options;
        item.optionSprite = optionSprite;
        // Sets the sprite's animation to match value. The image variant needs no such call,
        // because optionImage reads value at draw time.
        showOption(item);
    }

    /** A slider item. Left and right move its int value by one, between min and max. */
    public void setSliderItem(int index, String text, Image[] images, int min, int max, int value)
    {
        // value is stored as given; only key moves clamp it to min..max.
        newSlider(index, text, min, max, value).images = images;
    }

    public void setSliderItemDvc(int index, String text, SpriteObject sprite, int min, int max, int value)
    {
        newSlider(index, text, min, max, value).sprite = sprite;
    }

    /**
     * An input item: its label, with the input text below. This build has no text entry
     * (Statics.ENABLE_TEXT_INPUT is false). So type, constraints and maximumLength are not used,
     * and activating the item does nothing.
     */
    public void setInputItem(int index, int type, String text, String infoText, Image[] images, int constraints, int maximumLength)
    {
        // Created with event -1, and activate sets no action for this kind.
        Item item = newItem(index, KIND_INPUT, text, -1);
        item.info = infoText;
        item.images = images;
    }

    public void setInputItemDvc(int index, int type, String text, String infoText, SpriteObject sprite, int constraints, int maximumLength)
    {
        Item item = newItem(index, KIND_INPUT, text, -1);
        item.info = infoText;
        item.sprite = sprite;
    }

    /** Shows subMenu as the item's page (layout 3). An empty slot becomes an item with no event. */
    public void setSubMenuItem(int index, MenuObject subMenu)
    {
        // An existing item keeps its kind, text and event and gains the page. A text item that
        // gets a page becomes selectable.
        if (mItems[index] == null)
            newItem(index, KIND_NORMAL, null, -1);
        mItems[index].subMenu = subMenu;
        mLayoutValid = false;
    }

    /** Makes the item blink: durations in ms, alternately shown and hidden, repeated. */
    public void setItemBlink(int index, int[] durations)
    {
        // The slot must be filled. Resetting blinkTime starts the cycle in its shown phase.
        mItems[index].blink = durations;
        mItems[index].blinkTime = 0;
    }

    /** The option index of a switch item, or the value of a slider item. */
    public int getItemIntValue(int index)
    {
        return mItems[index].value;
    }

    public void setItemIntValue(int index, int value)
    {
        // Stored without a range check. For a switch, itemText ignores an out-of-range value and
        // shows only the label.
        mItems[index].value = value;
        showOption(mItems[index]);
        // A switch's text and option image depend on value, so its height may change.
        mLayoutValid = false;
    }

    /** Empties the slot. calculateItemLayout closes up the items that remain. */
    public void destroyItem(int index)
    {
        // If the selection pointed here, it moves at the next layout or getSelectedItem.
        mItems[index] = null;
        mLayoutValid = false;
    }

    /** Lays the items out again. resetSelection selects the first item, else a lost one moves on. */
    public void calculateItemLayout(boolean resetSelection)
    {
        // findSelectable clamps -1 to 0, so the first selectable item is chosen.
        if (resetSelection)
            mSelected = -1;
        // Lays out now instead of waiting for the next input or draw.
        layout();
    }

    public void setTitleBar(String text, Image image, int position)
    {
        mTitle = text;
        mTitleImage = image;
        // The image and the sprite replace each other. The text can go with either, drawn at the
        // same top centre.
        mTitleSprite = null;
        mLayoutValid = false;
    }

    public void setTitleBarDvc(String text, SpriteObject sprite, int position)
    {
        mTitle = text;
        mTitleImage = null;
        mTitleSprite = sprite;
        mLayoutValid = false;
    }

    /** Records the soft key shown at position, which setVisible shows. Id -1 means no key. */
    public void setSoftkey(int id, int position)
    {
        // position must be 0 to 3. Only stored here; the Toolkit is told in setVisible.
        mSoftkeys[position] = id;
    }

    public void setStyle(int style)
    {
        mStyle = style;
        mLayoutValid = false;
    }

    public int getStyle()
    {
        return mStyle;
    }

    /** The title, text and selected-item fonts. A null font falls back to the default. */
    public void setImageFonts(ImageFont titleFont, ImageFont textFont, ImageFont selectionFont)
    {
        mFonts[FONT_TITLE] = titleFont;
        mFonts[FONT_TEXT] = textFont;
        mFonts[FONT_SELECTION] = selectionFont;
        mLayoutValid = false;
    }

    public void setTextImageFont(ImageFont textFont)
    {
        mFonts[FONT_TEXT] = textFont;
        mLayoutValid = false;
    }

    /** Selects the item, or the nearest selectable one after it, or else before it (or none, -1). */
    public void setSelectedItem(int index)
    {
        // findSelectable clamps the index. With items text, normal, text, selecting 2 finds
        // nothing at or after 2, and searching back selects 1.
        mSelected = findSelectable(index);
        mRevealSelection = true;
    }

    public int getSelectedItem()
    {
        // Re-resolves a selection whose slot was emptied or turned unselectable since it was set.
        if (mSelected >= 0 && !isSelectable(mSelected))
            mSelected = findSelectable(mSelected);
        return mSelected;
    }

    /** Shows the menu: sets its soft keys through the Toolkit and scrolls back to the top. */
    public void setVisible()
    {
        // Positions holding -1 make no Toolkit call.
        for (int position = 0; position < mSoftkeys.length; position++)
            if (mSoftkeys[position] >= 0)
                Toolkit.setSoftKey(mSoftkeys[position], position);
        // Dropping the pending action and the pointer press keeps input from before the menu was
        // shown from being reported.
        mScrollY = 0;
        mRevealSelection = true;
        mAction = null;
        mPointerDown = false;
    }

    /** Drops the items and their sub-menus, the title and any pending action. */
    public void releaseScreen()
    {
        // Pages are released first, recursively.
        for (int i = 0; i < mItems.length; i++)
            if (mItems[i] != null && mItems[i].subMenu != null)
                mItems[i].subMenu.releaseScreen();
        // Style, fonts, soft keys and bounds are kept.
        mItems = new Item[0];
        mTitle = null;
        mTitleImage = null;
        mTitleSprite = null;
        mSelected = -1;
        mAction = null;
        mLayoutValid = false;
    }

    // ---- Size ----

    /** The width that the title and the unwrapped items need, margins included, at most maxWidth. */
    public int getPreferredWidth(int maxWidth)
    {
        int width = (mTitle != null) ? font(FONT_TITLE).stringWidth(mTitle) : 0;
        for (int i = 0; i < mItems.length; i++)
        {
            Item item = mItems[i];
            String text = (item == null) ? null : itemText(item);
            if (text == null)
                continue;

            // With Integer.MAX_VALUE as the width no word ever wraps, so only '\n' breaks a line.
            String[] lines = splitString(text, font(FONT_TEXT), Integer.MAX_VALUE);
            for (int j = 0; j < lines.length; j++)
            {
                width = Math.max(width, font(FONT_TEXT).stringWidth(lines[j]));
                // Selectable items are also measured in the selection font, because that is the
                // font they are drawn in while selected.
                if (isSelectable(item))
                    width = Math.max(width, font(FONT_SELECTION).stringWidth(lines[j]));
            }
        }
        return Math.min(width + 2 * MARGIN_X, maxWidth);
    }

    /** The height the menu needs at this width, margins included, at most maxHeight. */
    public int getPreferredHeight(int width, int maxHeight)
    {
        // Measured without an arrow column. measure rewrites every item's lines and heights at
        // this width, so the layout is marked stale and is redone at the real width.
        int height = marginY() + titleHeight() + measure(width - 2 * MARGIN_X) + marginY();
        mLayoutValid = false;
        return Math.min(height, maxHeight);
    }

    public void setBounds(int x, int y, int width, int height)
    {
        // The draw position is set as well, so pointer tests work before the first draw.
        mX = mDrawX = x;
        mY = mDrawY = y;
        setSize(width, height);
    }

    public void setSize(int width, int height)
    {
        mWidth = width;
        mHeight = height;
        mLayoutValid = false;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }

    // ---- Input and update ----

    /**
     * Up and down move the selection, or scroll when no selectable item lies that way. Fire
     * activates the selected item. Left and right flip pages in layout 3, or else move a slider. A
     * soft key gives {0, id}, except SELECT, which activates the selected item when there is one.
     */
    public void keyEventOccurred(int keyCode, int type)
    {
        // Lays out first, so selection and scroll limits reflect the current items.
        ensureLayout();
        if (type == EVENT_SOFTKEY)
        {
            // SELECT with nothing selected falls through and reports {0, SELECT}.
            if (keyCode == SoftkeyIDs.SK_ID_SELECT && mSelected >= 0)
                activate(mSelected);
            else
                setAction(ACTION_SOFTKEY, keyCode);
            return;
        }
        if (type != EVENT_PRESSED)
            return;

        int action = Toolkit.getToolkitGameAction(keyCode);
        boolean sideways = (action == ACTION_LEFT || action == ACTION_RIGHT);
        // Fire with nothing selected does nothing.
        if (action == ACTION_FIRE)
        {
            if (mSelected >= 0)
                activate(mSelected);
        }
        else if (mLayout == LAYOUT_PAGES)
        {
            // Up, down and other keys go to the shown page's sub-menu, which keeps its own
            // selection and pending action.
            if (sideways)
                moveSelection(action == ACTION_LEFT ? -1 : 1);
            else if (mSelected >= 0 && mItems[mSelected].subMenu != null)
                mItems[mSelected].subMenu.keyEventOccurred(keyCode, type);
        }
        else if (action == ACTION_UP || action == ACTION_DOWN)
        {
            // moveSelection scrolls one line when nothing selectable lies that way.
            moveSelection(action == ACTION_UP ? -1 : 1);
        }
        else if (sideways && mSelected >= 0 && mItems[mSelected].kind == KIND_SLIDER)
        {
            Item item = mItems[mSelected];
            // With min 0, max 10 and value 10, right gives min(10, 11), so the value stays at 10.
            item.value = Math.max(item.min, Math.min(item.max, item.value + (action == ACTION_LEFT ? -1 : 1)));
        }
    }

    /**
     * Pointer events are in screen coordinates and are tested where the menu was last drawn.
     * - A press selects the item under it.
     * - A release on that same item activates it, unless the pointer was dragged.
     * - A drag scrolls the content. A press in the scroll arrows' column scrolls one line.
     * - In layout 3, a tap near the left or right edge flips the page, and any other tap
     *   activates the page.
     */
    public void pointerEventOccurred(int x, int y, int type)
    {
        ensureLayout();
        if (type == EVENT_PRESSED)
        {
            // A press outside the last drawn rectangle leaves mPointerDown false, so the drags and
            // release that follow are ignored.
            mPointerDown = x >= mDrawX && x < mDrawX + mWidth && y >= mDrawY && y < mDrawY + mHeight;
            mDragged = false;
            mPressedItem = -1;
            mPressY = mPointerY = y;
            // Layout 3 handles taps only on release.
            if (!mPointerDown || mLayout == LAYOUT_PAGES)
                return;

            // The arrow column is the strip at the right, inside the margin.
            if (mArrowColumn && x >= mDrawX + mWidth - MARGIN_X - arrowColumnWidth())
            {
                // A press in the upper half of the view scrolls up one line, in the lower half
                // down one. Clearing mPointerDown keeps the release from activating anything.
                scrollBy(y < mDrawY + viewTop() + viewHeight() / 2 ? -lineStep() : lineStep());
                mPointerDown = false;
                return;
            }

            int index = itemAt(y);
            // Pressing a text item selects nothing, but dragging from it still scrolls.
            if (index >= 0 && isSelectable(index))
                mSelected = mPressedItem = index;
        }
        else if (type == EVENT_DRAGGED && mPointerDown)
        {
            // Measured from the press point: with 16-pixel lines, moving more than 8 pixels marks
            // a drag, and the release then does nothing.
            if (Math.abs(y - mPressY) > lineStep() / 2)
                mDragged = true;
            // Moving the pointer up from row 100 to 90 scrolls by +10, so the content follows the
            // pointer.
            if (mLayout != LAYOUT_PAGES)
                scrollBy(mPointerY - y);
            mPointerY = y;
        }
        else if (type == EVENT_RELEASED && mPointerDown)
        {
            mPointerDown = false;
            if (mDragged)
                return;

            // With a width of 240, the 30 pixels at each side flip the page.
            int edge = mWidth / 8;
            if (mLayout != LAYOUT_PAGES)
            {
                // The release must land on the item that was pressed; moving off it cancels the
                // activation.
                if (mPressedItem >= 0 && itemAt(y) == mPressedItem)
                    activate(mPressedItem);
            }
            else if (x < mDrawX + edge)
                moveSelection(-1);
            else if (x >= mDrawX + mWidth - edge)
                moveSelection(1);
            else if (mSelected >= 0)
                activate(mSelected);
        }
    }

    /**
     * Advances the animations. Returns the action of the input since the last update: {1, event}
     * for an activated item, {0, id} for a soft key, or else null.
     */
    public int[] logicUpdate(int ms)
    {
        // Blinking and sprite animations advance even for items that are off screen.
        for (int i = 0; i < mItems.length; i++)
        {
            Item item = mItems[i];
            if (item == null)
                continue;

            item.blinkTime += ms;
            if (item.sprite != null)
                item.sprite.logicUpdate(ms);
            if (item.optionSprite != null)
                item.optionSprite.logicUpdate(ms);
        }
        if (mTitleSprite != null)
            mTitleSprite.logicUpdate(ms);
        // Only the page being shown has its sub-menu advanced.
        if (mLayout == LAYOUT_PAGES && mSelected >= 0 && mItems[mSelected].subMenu != null)
            mItems[mSelected].subMenu.logicUpdate(ms);

        // Each action is handed out once and then cleared.
        int[] action = mAction;
        mAction = null;
        return action;
    }

    private void activate(int index)
    {
        Item item = mItems[index];
        // A switch cycles through its options: with three options, value 2 becomes 0. With no
        // options, value stays as it is. The text changes, so the layout is redone.
        if (item.kind == KIND_SWITCH)
        {
            if (item.options.length > 0)
                item.value = (item.value + 1) % item.options.length;
            showOption(item);
            mLayoutValid = false;
        }
        // Slider, input and plain text items report nothing; a text item with a page does.
        if (item.kind == KIND_NORMAL || item.kind == KIND_SWITCH || item.subMenu != null)
            setAction(ACTION_ITEM, item.event);
    }

    /** Keeps the first action since the last update, so one activation gives one action. */
    private void setAction(int kind, int value)
    {
        // The first action wins; later ones before the next update are dropped.
        if (mAction == null)
            mAction = new int[] { kind, value };
    }

    /** Selects the next selectable item that way (a page, in layout 3), or else scrolls a line. */
    private void moveSelection(int direction)
    {
        // In layout 3 the selection is the page, and reveal does nothing there.
        int next = nextSelectable(mSelected, direction);
        if (next >= 0)
            reveal(mSelected = next);
        else
            scrollBy(direction * lineStep());
    }

    // ---- Drawing ----

    /** Draws the menu at its bounds. */
    public void doDraw(Graphics g)
    {
        // mX and mY come from setBounds.
        doDraw(g, mX, mY);
    }

    /** Draws the menu with its top-left corner at x, y, where pointer events are then tested. */
    public void doDraw(Graphics g, int x, int y)
    {
        // Recorded before anything is drawn, so pointer events that follow are tested against this
        // frame.
        mDrawX = x;
        mDrawY = y;
        ensureLayout();

        // Only these styles get the white framed box; otherwise the caller's background shows
        // through.
        if (mStyle == STYLE_TEXT_BOX || mStyle == STYLE_TEXT_BOX_ALT || mStyle == STYLE_BOX)
        {
            g.setColor(Statics.COLOR_BLANK_BACKGROUND);
            g.fillRect(x, y, mWidth, mHeight);
            g.setColor(Statics.FONT_COLOR_BORDERS);
            g.drawRect(x, y, mWidth - 1, mHeight - 1);
        }

        // The title image, sprite and text all share the same top centre and overlap; titleHeight
        // reserves room for the tallest.
        int centreX = x + mWidth / 2;
        if (mTitleImage != null)
            g.drawImage(mTitleImage, centreX, y + marginY(), ANCHOR);
        if (mTitleSprite != null)
            drawSprite(g, mTitleSprite, centreX, y + marginY());
        if (mTitle != null)
            font(FONT_TITLE).drawString(g, mTitle, centreX, y + marginY(), ANCHOR);

        int viewTop = y + viewTop();
        int viewHeight = viewHeight();
        // The clip is saved so the items can be clipped to the view, then restored so the arrows
        // drawn after them are not clipped.
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        // clipRect intersects the new area with the caller's clip.
        g.clipRect(x, viewTop, mWidth, viewHeight);

        if (mLayout != LAYOUT_PAGES)
        {
            int contentTop = viewTop + contentOffset();
            for (int i = 0; i < mItems.length; i++)
            {
                Item item = mItems[i];
                // Only items that overlap the view are drawn.
                if (item != null && contentTop + item.y < viewTop + viewHeight && contentTop + item.y + item.height > viewTop)
                    drawItem(g, item, x + MARGIN_X, contentTop + item.y, contentWidth(), i == mSelected);
            }
        }
        else if (mSelected >= 0)
        {
            // Only the selected page is shown, centred vertically. A sub-menu's own doDraw records
            // where it was drawn, for its pointer events.
            Item page = mItems[mSelected];
            if (page.subMenu != null)
                page.subMenu.doDraw(g, centreX - page.subMenu.getWidth() / 2, viewTop + (viewHeight - page.subMenu.getHeight()) / 2);
            else
                drawItem(g, page, x + MARGIN_X, viewTop + (viewHeight - page.height) / 2, contentWidth(), false);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        // Scroll arrows
        if (mLayout == LAYOUT_PAGES)
        {
            int centreY = viewTop + viewHeight / 2;
            // With no selection, nextSelectable(-1, -1) starts at -2 and finds nothing. The right
            // arrow tests mSelected explicitly, because nextSelectable(-1, 1) would find item 0.
            if (smLeftArrow != null && nextSelectable(mSelected, -1) >= 0)
                drawSprite(g, smLeftArrow, x + MARGIN_X + smLeftArrow.getWidth() / 2, centreY - smLeftArrow.getHeight() / 2);
            if (smRightArrow != null && mSelected >= 0 && nextSelectable(mSelected, 1) >= 0)
                drawSprite(g, smRightArrow, x + mWidth - MARGIN_X - smRightArrow.getWidth() / 2, centreY - smRightArrow.getHeight() / 2);
        }
        else if (mArrowColumn)
        {
            // The column's width includes a MARGIN_X gap on its left, so the arrows are centred in
            // the rest of it.
            int arrowX = x + mWidth - MARGIN_X - (arrowColumnWidth() - MARGIN_X) / 2;
            // The up arrow shows once scrolled down from the top; the down arrow shows until the
            // end is reached.
            if (mScrollY > 0)
                drawSprite(g, smUpArrow, arrowX, viewTop);
            if (mScrollY < maxScroll())
                drawSprite(g, smDownArrow, arrowX, viewTop + viewHeight - smDownArrow.getHeight());
        }
    }

    /** Draws an item with its top-left corner at left, top, in a column of the given width. */
    private void drawItem(Graphics g, Item item, int left, int top, int width, boolean selected)
    {
        if (selected)
        {
            // The bar is drawn even during the hidden phase of a blink, so only the content
            // blinks.
            g.setColor(Statics.COLOR_BLANK_SELECTED_TEXT_BACKGROUND);
            g.fillRect(left, top, width, item.height);
        }
        if (!isBlinkShown(item))
            return;

        int centreX = left + width / 2;
        // Half of the item's vertical margin goes above the content; itemHeight adds the full
        // margin, which leaves the other half below.
        int y = top + Statics.ITEM_Y_MARGIN / 2;
        if (item.images != null && item.images[0] != null)
        {
            boolean second = selected && item.images.length > 1 && item.images[1] != null;
            g.drawImage(item.images[second ? 1 : 0], centreX, y, ANCHOR);
            // Always advances by images[0], as itemHeight does, even when images[1] was drawn.
            y += item.images[0].getHeight();
        }
        if (item.sprite != null)
        {
            drawSprite(g, item.sprite, centreX, y);
            y += item.sprite.getHeight();
        }

        ImageFont font = font(selected ? FONT_SELECTION : FONT_TEXT);
        for (int i = 0; i < item.lines.length; i++)
        {
            font.drawString(g, item.lines[i], centreX, y, ANCHOR);
            y += lineHeight(item);
        }

        Image optionImage = optionImage(item);
        if (optionImage != null)
        {
            g.drawImage(optionImage, centreX, y, ANCHOR);
            y += optionImage.getHeight();
        }
        if (item.optionSprite != null)
        {
            drawSprite(g, item.optionSprite, centreX, y);
            y += item.optionSprite.getHeight();
        }

        // The bar is half the column wide and half a line tall. With min 0, max 10, value 5 and a
        // 100-pixel bar, 50 pixels are filled; multiplying before dividing keeps the precision.
        if (item.kind == KIND_SLIDER)
        {
            int barWidth = width / 2;
            int range = item.max - item.min;
            g.setColor(Statics.FONT_COLOR_BORDERS);
            g.drawRect(centreX - barWidth / 2, y, barWidth - 1, lineStep() / 2 - 1);
            // When max equals min only the outline is drawn, which also avoids dividing by zero.
            if (range > 0)
                g.fillRect(centreX - barWidth / 2, y, barWidth * (item.value - item.min) / range, lineStep() / 2);
        }
    }

    /** Draws a sprite with the top centre of its frame at x, y. */
    private static void drawSprite(Graphics g, SpriteObject sprite, int x, int y)
    {
        sprite.draw(g, x - sprite.getWidth() / 2 + sprite.getPivotX(), y + sprite.getPivotY());
    }

    // ---- Layout ----

    private void ensureLayout()
    {
        // Lays out before revealing, because reveal reads the item's y and height.
        if (!mLayoutValid)
            layout();
        if (mRevealSelection)
        {
            mRevealSelection = false;
            reveal(mSelected);
        }
    }

    /** Wraps and places the items. If they overflow, a column on the right is kept for the arrows. */
    private void layout()
    {
        int width = mWidth - 2 * MARGIN_X;
        mArrowColumn = false;
        mContentHeight = measure(width);
        // Measures at full width first. If the content overflows and both arrows are set, it
        // measures again without the arrow column, which can make the content taller. Layout 3
        // never gets the column.
        if (mLayout != LAYOUT_PAGES && mContentHeight > viewHeight() && smUpArrow != null && smDownArrow != null)
        {
            mArrowColumn = true;
            mContentHeight = measure(width - arrowColumnWidth());
        }
        mLayoutValid = true;

        // Replaces a missing, out-of-range, emptied or unselectable selection with the nearest
        // selectable item.
        if (mSelected < 0 || mSelected >= mItems.length || !isSelectable(mSelected))
            mSelected = findSelectable(mSelected);
        // Clamps the scroll into the new range, for example after the content has shrunk.
        scrollBy(0);
    }

    /** Wraps and places the items. Returns their total height (in layout 3, the tallest page's). */
    private int measure(int width)
    {
        int total = 0;
        for (int i = 0; i < mItems.length; i++)
        {
            Item item = mItems[i];
            if (item == null)
                continue;

            String text = itemText(item);
            // An item with no text gets no lines, so its height comes from its margin and graphics
            // alone.
            item.lines = (text == null) ? new String[0] : splitString(text, font(FONT_TEXT), width);
            item.height = itemHeight(item);
            // In layout 3 every page starts at 0, and the total is the tallest page.
            item.y = (mLayout == LAYOUT_PAGES) ? 0 : total;
            total = (mLayout == LAYOUT_PAGES) ? Math.max(total, item.height) : total + item.height;
        }
        return total;
    }

    private int itemHeight(Item item)
    {
        // A page takes its sub-menu's current height, which only that sub-menu's setSize or
        // setBounds sets.
        if (item.subMenu != null && mLayout == LAYOUT_PAGES)
            return item.subMenu.getHeight();

        // The height is the wrapped lines plus the vertical margin, each graphic, and half a line
        // for a slider bar.
        int height = item.lines.length * lineHeight(item) + Statics.ITEM_Y_MARGIN;
        if (item.images != null && item.images[0] != null)
            height += item.images[0].getHeight();
        if (item.sprite != null)
            height += item.sprite.getHeight();
        if (optionImage(item) != null)
            height += optionImage(item).getHeight();
        if (item.optionSprite != null)
            height += item.optionSprite.getHeight();
        if (item.kind == KIND_SLIDER)
            height += lineStep() / 2;
        return height;
    }

    /** The text an item shows. A switch adds its option; an input item adds its input on a new line. */
    private static String itemText(Item item)
    {
        // A switch labelled "Sound" showing option "On" reads "Sound On" on one line before
        // wrapping. An input item puts its input text on a new line under the label.
        if (item.kind == KIND_SWITCH && item.value >= 0 && item.value < item.options.length)
            return (item.text == null) ? item.options[item.value] : item.text + " " + item.options[item.value];
        if (item.kind == KIND_INPUT && item.info != null)
            return (item.text == null) ? item.info : item.text + "\n" + item.info;
        return item.text;
    }

    /** The lines of a selectable item have room for both the text font and the selection font. */
    private int lineHeight(Item item)
    {
        // Selectable lines are as tall as the taller of the two fonts, so heights do not change as
        // the selection moves.
        int height = font(FONT_TEXT).getHeight();
        return isSelectable(item) ? Math.max(height, font(FONT_SELECTION).getHeight()) : height;
    }

    private int lineStep()
    {
        // The unit for scroll steps, the drag threshold and the slider bar's height, taken from
        // the text font even for selectable items.
        return font(FONT_TEXT).getHeight();
    }

    private int titleHeight()
    {
        // With no title text, image or sprite, the height is 0 and no margin is added.
        int height = (mTitle != null) ? font(FONT_TITLE).getHeight() : 0;
        if (mTitleImage != null)
            height = Math.max(height, mTitleImage.getHeight());
        if (mTitleSprite != null)
            height = Math.max(height, mTitleSprite.getHeight());
        return (height == 0) ? 0 : height + Statics.ITEM_Y_MARGIN;
    }

    /**
     * The margin above and below the content: an eighteenth of the screen height, the margin
     * that CharacterInfo leaves around the text in its speech bubble.
     */
    private static int marginY()
    {
        // A 320-pixel screen gives 17, since the division is integer.
        return Toolkit.getScreenHeight() / 18;
    }

    /** The top of the item area, relative to the menu. */
    private int viewTop()
    {
        return marginY() + titleHeight();
    }

    /** The height of the item area. A style-0 menu keeps its items clear of the soft key area. */
    private int viewHeight()
    {
        int bottomMargin = marginY();
        // The bottom margin grows to cover any part of the menu that lies in the soft key area.
        // With a 320-pixel screen, a 40-pixel key area and a menu at y 0 that is 320 tall, it
        // becomes max(17, 40) = 40. It is computed from mY, not from the draw position.
        if (mStyle == STYLE_MENU)
            bottomMargin = Math.max(bottomMargin, mY + mHeight - (Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()));
        // Never negative, even when the title and margins fill the menu.
        return Math.max(0, mHeight - viewTop() - bottomMargin);
    }

    private int contentWidth()
    {
        return mWidth - 2 * MARGIN_X - (mArrowColumn ? arrowColumnWidth() : 0);
    }

    private int arrowColumnWidth()
    {
        // The arrows' width plus a MARGIN_X gap.
        return Math.max(smUpArrow.getWidth(), smDownArrow.getWidth()) + MARGIN_X;
    }

    /** Where the content starts below the view top: centred when it fits, else scrolled. */
    private int contentOffset()
    {
        // Content 150 tall in a 200-pixel view starts 25 pixels down; taller content starts
        // -mScrollY.
        return (mContentHeight <= viewHeight()) ? (viewHeight() - mContentHeight) / 2 : -mScrollY;
    }

    private int maxScroll()
    {
        return Math.max(0, mContentHeight - viewHeight());
    }

    private void scrollBy(int distance)
    {
        // All scrolling goes through here, so mScrollY never leaves 0..maxScroll.
        mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY + distance));
    }

    /** Scrolls the least that brings the item into view. An item taller than the view shows its top. */
    private void reveal(int index)
    {
        if (index < 0 || mLayout == LAYOUT_PAGES)
            return;

        Item item = mItems[index];
        // An item below the view has its bottom aligned with the view's bottom. The check for
        // above runs second, so an item taller than the view ends with its top at the view's top.
        // With a 100-pixel view and an item at y 150 that is 30 tall, the scroll goes from 0 to
        // 80.
        if (item.y + item.height > mScrollY + viewHeight())
            mScrollY = item.y + item.height - viewHeight();
        if (item.y < mScrollY)
            mScrollY = item.y;
        scrollBy(0);
    }

    /** The item at screen row y, as last drawn, or -1. */
    private int itemAt(int y)
    {
        // Uses the last draw position and turns y into a row in content coordinates.
        int viewTop = mDrawY + viewTop();
        if (y < viewTop || y >= viewTop + viewHeight())
            return -1;

        int row = y - viewTop - contentOffset();
        for (int i = 0; i < mItems.length; i++)
        {
            Item item = mItems[i];
            // Returns the first item whose band holds the row; text items are returned too.
            if (item != null && row >= item.y && row < item.y + item.height)
                return i;
        }
        return -1;
    }

    // ---- Items ----

    private Item newItem(int index, int kind, String text, int event)
    {
        Item item = new Item();
        item.kind = kind;
        item.text = text;
        item.event = event;
        // Replaces whatever the slot held, including its page and blink.
        mItems[index] = item;
        mLayoutValid = false;
        return item;
    }

    private Item newSlider(int index, String text, int min, int max, int value)
    {
        Item item = newItem(index, KIND_SLIDER, text, -1);
        item.min = min;
        item.max = max;
        item.value = value;
        return item;
    }

    /** Shows the switch's option as the matching animation of its option sprite. */
    private static void showOption(Item item)
    {
        // A value with no matching animation leaves the sprite as it was.
        if (item.optionSprite != null && item.value < item.optionSprite.getAnimationCount())
            item.optionSprite.setAnimation(item.value, -1, true);
    }

    private static Image optionImage(Item item)
    {
        // Only switches have option images, and only for an option in range.
        if (item.kind != KIND_SWITCH || item.optionImages == null || item.value < 0 || item.value >= item.optionImages.length)
            return null;
        return item.optionImages[item.value];
    }

    private static boolean isBlinkShown(Item item)
    {
        if (item.blink == null)
            return true;

        // With durations {500, 250} the cycle is 750 ms. At 600 ms the time is past the first 500
        // and within the second phase, so the item is hidden; at 800 ms the time wraps to 50 and
        // it is shown.
        int cycle = 0;
        for (int i = 0; i < item.blink.length; i++)
            cycle += item.blink[i];
        // An empty array, or all-zero durations, leaves the item always shown.
        int time = (cycle > 0) ? item.blinkTime % cycle : 0;
        for (int i = 0; i < item.blink.length; i++)
        {
            if (time < item.blink[i])
                return (i & 1) == 0;
            time -= item.blink[i];
        }
        return true;
    }

    private static boolean isSelectable(Item item)
    {
        return item.kind != KIND_TEXT || item.subMenu != null;
    }

    private boolean isSelectable(int index)
    {
        return mItems[index] != null && isSelectable(mItems[index]);
    }

    /** The next selectable item from from, in direction (+1 or -1), or -1. */
    private int nextSelectable(int from, int direction)
    {
        // Starts from the neighbour and skips empty and text slots; from -1 going forward it
        // starts at 0.
        for (int i = from + direction; i >= 0 && i < mItems.length; i += direction)
            if (isSelectable(i))
                return i;
        return -1;
    }

    /** The selectable item at index, or the nearest one after it, or else before it, or -1. */
    private int findSelectable(int index)
    {
        // On an empty screen the index clamps to 0, neither loop runs, and -1 is returned.
        index = Math.max(0, Math.min(index, mItems.length - 1));
        for (int i = index; i < mItems.length; i++)
            if (isSelectable(i))
                return i;
        for (int i = index - 1; i >= 0; i--)
            if (isSelectable(i))
                return i;
        return -1;
    }

    private ImageFont font(int role)
    {
        // A font set on the menu takes precedence over the shared default for the same role.
        return (mFonts[role] != null) ? mFonts[role] : smDefaultFonts[role];
    }
}
