/*
 * Static platform layer the game calls for everything outside its own logic. initialize must run
 * first: it stores the MIDlet that vibration and application properties go through, and the screen
 * size that the soft key layout and tap tests derive from. The language list is read on first
 * need, and each language's text table is parsed once and cached. Soft keys live in three id-keyed
 * tables plus a two-slot array of shown keys that drawing and tapping read. Music keeps at most
 * one player, and the high score and licence managers are built on first request.
 */
package com.talriro.androiddynamite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * The platform facade: screen size, soft keys, resources, texts and languages, records, music,
 * vibration, key mapping, toolkit properties, and the high score and licence managers.
 *
 * Resources are files under Statics.RESOURCE_PATH named by their id: "id.bin" for bytes,
 * "id.png" for images, "id.mid" for music. Languages are listed one code a line in
 * "languages.txt"; each language's texts are "text_CODE.txt", one "id=text" a line, with "\n"
 * for a line break and {0}, {1}, ... for the parameters replaceParameters fills.
 */
public class Toolkit
{
    /**
     * Set by initialize and setScreenSize; every soft key position and hit test is computed from
     * these.
     */
    private static int smScreenWidth, smScreenHeight;
    /**
     * Null until initialize; vibrate and getToolkitProperty then do nothing or give null.
     */
    private static DChocMIDlet smMIDlet;

    // Soft keys: the table's keys by id, and the one shown on each side (-1 none)
    private static final Hashtable smSoftKeyLabels = new Hashtable();
    /**
     * Only ids given an image are present; createSoftKey removes the entry when given none, so the
     * label is drawn instead.
     */
    private static final Hashtable smSoftKeyImages = new Hashtable();
    /**
     * Holds a Boolean per registered id; setSoftKey ignores ids missing here.
     */
    private static final Hashtable smSoftKeyLeft = new Hashtable();
    /**
     * Slot 0 is the left key, slot 1 the right; -1 means nothing shown there.
     */
    private static final int[] smShownSoftKeys = { -1, -1 };
    /**
     * While null, keys without an image are not drawn and their corner has no label width.
     */
    private static ImageFont smSoftKeyFont;

    // Texts
    private static String[] smLanguageCodes;
    /**
     * Parallel to smLanguageCodes; each slot stays null until texts parses that language.
     */
    private static Hashtable[] smLanguageTexts;
    /**
     * Index into smLanguageCodes; 0 until setSelectedLanguage picks a valid one.
     */
    private static int smSelectedLanguage;

    // Music
    private static int smMusicVolume = 3;
    /**
     * setMusicVolume and playMusic close this player before silencing or replacing it.
     */
    private static Player smPlayer;

    private static IHighScore smHighScoreManager;
    private static ILicenseManager smLicenseManager;

    static void initialize(DChocMIDlet midlet, int width, int height)
    {
        smMIDlet = midlet;
        setScreenSize(width, height);
    }

    static void setScreenSize(int width, int height)
    {
        smScreenWidth = width;
        smScreenHeight = height;
    }

    public static int getScreenWidth()
    {
        return smScreenWidth;
    }

    public static int getScreenHeight()
    {
        return smScreenHeight;
    }

    // ---------------------------------------------------------------------------------------
    // Soft keys
    // ---------------------------------------------------------------------------------------

    /** Registers soft key id with its label text and image; topLeft 1 puts it on the left. */
    public static void createSoftKey(int id, int labelTextId, Image image, byte topLeft)
    {
        Integer key = new Integer(id);
        // The label is looked up in the language selected now, so after a language change it keeps
        // the old text until createSoftKey or setSoftKeyLabel runs again.
        smSoftKeyLabels.put(key, getText(labelTextId));
        if (image != null)
            smSoftKeyImages.put(key, image);
        else
            smSoftKeyImages.remove(key);
        // Any non-zero topLeft counts as left.
        smSoftKeyLeft.put(key, new Boolean(topLeft != 0));
    }

    /**
     * Shows soft key id on its side (the table's topLeft flag), in place of the key shown there.
     * The position is the caller's slot; the side comes from the table.
     */
    public static void setSoftKey(int id, int position)
    {
        Boolean left = (Boolean) smSoftKeyLeft.get(new Integer(id));
        if (left != null)
            smShownSoftKeys[left.booleanValue() ? 0 : 1] = id;
    }

    public static void setSoftKeyLabel(int id, String label)
    {
        smSoftKeyLabels.put(new Integer(id), label);
    }

    public static void removeAllSoftKeys()
    {
        // Registrations stay; only what is shown is cleared.
        smShownSoftKeys[0] = smShownSoftKeys[1] = -1;
    }

    /** 2 for back, 0 for every other soft key. */
    public static int getSoftKeyType(int id)
    {
        return id == SoftkeyIDs.SK_ID_BACK ? 2 : 0;
    }

    public static void setSoftkeyImageFont(ImageFont font)
    {
        smSoftKeyFont = font;
    }

    public static int getSoftKeyAreaHeight()
    {
        // A twelfth of the screen height by integer division, e.g. 26 pixels on a 320-pixel
        // screen.
        return smScreenHeight / 12;
    }

    /** The soft key shown on the given side (0 left, 1 right), or -1. */
    static int getShownSoftKey(int side)
    {
        return smShownSoftKeys[side];
    }

    /**
     * The soft key under a tap, or -1 when the tap is outside the soft key area's corner where that
     * key's label is drawn.
     */
    static int getSoftKeyAt(int x, int y)
    {
        // On a 240x320 screen the area starts at y 294; a tap at (20, 300) hits the left key when
        // its corner is at least 20 wide, and a tap at (230, 300) is measured as 10 from the right
        // edge.
        int side = x < smScreenWidth / 2 ? 0 : 1;
        if (y < smScreenHeight - getSoftKeyAreaHeight() || (side == 0 ? x : smScreenWidth - x) > getSoftKeyWidth(side))
            return -1;
        return smShownSoftKeys[side];
    }

    /** The width of the soft key area's corner on a side: the shown key's label and its margins. */
    private static int getSoftKeyWidth(int side)
    {
        Integer key = new Integer(smShownSoftKeys[side]);
        Image image = (Image) smSoftKeyImages.get(key);
        // An image's width wins over the label; with neither an image nor a font the corner is
        // only the margins.
        int width = image != null ? image.getWidth()
                : smSoftKeyFont != null && smSoftKeyLabels.get(key) != null ? smSoftKeyFont.stringWidth((String) smSoftKeyLabels.get(key)) : 0;
        // Four margins on each side of the label, matching the inset drawSoftKeys uses from the
        // screen edge.
        return width + Statics.SOFT_KEY_MARGIN * 8;
    }

    /**
     * Draws the shown soft keys' labels in the bottom corners of the screen, over what the game
     * draws there (the game lays out its HUD to the screen's bottom edge).
     */
    static void drawSoftKeys(Graphics g)
    {
        int h = getSoftKeyAreaHeight();
        int y = smScreenHeight - h;
        // Resets the clip so a clip the game left set cannot hide the keys.
        g.setClip(0, 0, smScreenWidth, smScreenHeight);
        for (int side = 0; side < 2; side++)
        {
            Integer key = new Integer(smShownSoftKeys[side]);
            if (key.intValue() == -1)
                continue;
            // Each key is anchored to its own screen edge, so the right key's label extends
            // leftwards from its inset.
            int anchor = Graphics.VCENTER | (side == 0 ? Graphics.LEFT : Graphics.RIGHT);
            int x = side == 0 ? Statics.SOFT_KEY_MARGIN * 4 : smScreenWidth - Statics.SOFT_KEY_MARGIN * 4;
            Image image = (Image) smSoftKeyImages.get(key);
            // Images are centred vertically in the area; font labels are placed by their top edge
            // with the same horizontal anchor.
            if (image != null)
                g.drawImage(image, x, y + h / 2, anchor);
            else if (smSoftKeyFont != null)
                smSoftKeyFont.drawString(g, (String) smSoftKeyLabels.get(key), x,
                        y + (h - smSoftKeyFont.getHeight()) / 2, Graphics.TOP | (anchor & ~Graphics.VCENTER));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Resources
    // ---------------------------------------------------------------------------------------

    public static InputStream getResourceStream(int id)
    {
        // Null when no such asset ships, which getResourceBytes passes on as null.
        return openAsset(id + ".bin");
    }

    public static byte[] getResourceBytes(int id)
    {
        return readAll(getResourceStream(id));
    }

    public static Image getImage(int id)
    {
        InputStream in = openAsset(id + ".png");
        if (in == null)
            return null;
        try
        {
            // A decoding failure is logged and becomes null, like a missing file; the stream is
            // closed either way.
            return Image.createImage(in);
        }
        catch (IOException e)
        {
            Debugger.verbose("Toolkit: image " + id + " unreadable: " + e);
            return null;
        }
        finally
        {
            close(in);
        }
    }

    static InputStream openAsset(String name)
    {
        return Toolkit.class.getResourceAsStream(Statics.RESOURCE_PATH + name);
    }

    static byte[] readAll(InputStream in)
    {
        // Null input, from a missing asset, gives null rather than an empty array.
        if (in == null)
            return null;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks and stops when read returns -1 or 0.
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
        catch (IOException e)
        {
            // A read error discards the bytes already read; the finally block still closes the
            // stream.
            return null;
        }
        finally
        {
            close(in);
        }
    }

    private static void close(InputStream in)
    {
        try
        {
            in.close();
        }
        catch (IOException e)
        {
        }
    }

    // ---------------------------------------------------------------------------------------
    // Texts and languages
    // ---------------------------------------------------------------------------------------

    private static void loadLanguages()
    {
        // Loads once; the first call fixes the language list for the rest of the run.
        if (smLanguageCodes != null)
            return;
        Vector codes = new Vector();
        String[] lines = readLines("languages.txt");
        // Codes are trimmed and blank lines skipped, so "en", "", "fr" give en index 0 and fr
        // index 1.
        for (int i = 0; i < lines.length; i++)
            if (lines[i].trim().length() > 0)
                codes.addElement(lines[i].trim());
        smLanguageCodes = new String[codes.size()];
        codes.copyInto(smLanguageCodes);
        // Each table stays null until that language is first asked for.
        smLanguageTexts = new Hashtable[smLanguageCodes.length];
    }

    private static Hashtable texts(int language)
    {
        loadLanguages();
        // Parses each language file once; later calls get the cached table.
        if (smLanguageTexts[language] == null)
        {
            Hashtable table = new Hashtable();
            String[] lines = readLines("text_" + smLanguageCodes[language] + ".txt");
            for (int i = 0; i < lines.length; i++)
            {
                int eq = lines[i].indexOf('=');
                // eq > 0 rejects lines with no key and '#' lines are comments; only the key is
                // trimmed, the text keeps its spaces, and a later line with the same id replaces
                // the earlier one.
                if (eq > 0 && !lines[i].startsWith("#"))
                    table.put(Integer.valueOf(lines[i].substring(0, eq).trim()), unescape(lines[i].substring(eq + 1)));
            }
            smLanguageTexts[language] = table;
        }
        return smLanguageTexts[language];
    }

    /** The text of the selected language; "" for -1 and for an id that has no text. */
    public static String getText(int id)
    {
        return getText(smSelectedLanguage, id);
    }

    private static String getText(int language, int id)
    {
        // A missing id gives "" instead of null, so callers can use the result directly.
        String text = (String) texts(language).get(new Integer(id));
        return text == null ? "" : text;
    }

    /** Puts params[i] in place of each {i}. */
    public static String replaceParameters(String text, String[] params)
    {
        // Each {i} is replaced everywhere it appears: "{0} of {1}" with {"3", "5"} gives "3 of 5";
        // a parameter that itself contains a later tag such as {1} is replaced in the next pass.
        for (int i = 0; i < params.length; i++)
        {
            String tag = "{" + i + "}";
            for (int at; (at = text.indexOf(tag)) >= 0;)
                text = text.substring(0, at) + params[i] + text.substring(at + tag.length());
        }
        return text;
    }

    /** One row per language: its name, and the select soft key's label in that language. */
    public static String[][] getLanguageDescriptions()
    {
        loadLanguages();
        String[][] descriptions = new String[smLanguageCodes.length][];
        for (int i = 0; i < descriptions.length; i++)
            descriptions[i] = new String[] { getText(i, TextIDs.TID_LANGUAGE_NAME), getText(i, TextIDs.TID_GEN_SK_SELECT) };
        return descriptions;
    }

    public static int getSelectedLanguageIndex()
    {
        return smSelectedLanguage;
    }

    public static String getSelectedLanguageCode()
    {
        loadLanguages();
        return smLanguageCodes[smSelectedLanguage];
    }

    public static void setSelectedLanguage(int index)
    {
        loadLanguages();
        // Out-of-range indexes leave the selection as it was.
        if (index >= 0 && index < smLanguageCodes.length)
            smSelectedLanguage = index;
    }

    /** The lines of a UTF-8 text asset; none where it does not ship. */
    static String[] readLines(String name)
    {
        byte[] data = readAll(openAsset(name));
        // A missing file becomes the empty string, which splitLines turns into one empty line.
        return splitLines(data == null ? "" : utf8(data));
    }

    private static String utf8(byte[] data)
    {
        try
        {
            return new String(data, "UTF-8");
        }
        catch (IOException e)
        {
            // Falls back to the platform's default encoding when UTF-8 is not supported.
            return new String(data);
        }
    }

    private static String[] splitLines(String text)
    {
        Vector lines = new Vector();
        int start = 0;
        // Splits on '\n' and drops a trailing '\r', so LF and CRLF files both read the same; a
        // final newline yields a last empty line.
        for (int end; (end = text.indexOf('\n', start)) >= 0; start = end + 1)
            lines.addElement(stripCR(text.substring(start, end)));
        lines.addElement(stripCR(text.substring(start)));
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private static String stripCR(String line)
    {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    private static String unescape(String text)
    {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // A backslash escapes the next character: "\n" becomes a line break and any other pair
            // keeps its second character; a backslash at the very end stays.
            if (c == '\\' && i + 1 < text.length())
            {
                c = text.charAt(++i);
                out.append(c == 'n' ? '\n' : c);
            }
            else
                out.append(c);
        }
        return out.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Records
    // ---------------------------------------------------------------------------------------

    /** The record's bytes, or null when it was never written. */
    public static byte[] readRecord(String name)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try
            {
                // Only record 1 is read; a store with no records reads as never written.
                return store.getNumRecords() > 0 ? store.getRecord(1) : null;
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Stores data as the record's content; null data deletes the record. The mode is how the
     * caller saves (0 progress, 1 settings); both are written at once.
     */
    public static void writeRecord(String name, byte[] data, int mode)
    {
        try
        {
            // Deleting a store that does not exist throws and is only logged.
            if (data == null)
            {
                RecordStore.deleteRecordStore(name);
                return;
            }
            RecordStore store = RecordStore.openRecordStore(name, true);
            try
            {
                // Record 1 is overwritten once it exists, so writes made here keep the store to a
                // single record.
                if (store.getNumRecords() == 0)
                    store.addRecord(data, 0, data.length);
                else
                    store.setRecord(1, data, 0, data.length);
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            Debugger.verbose("Toolkit: record " + name + " not written: " + e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Music and vibration
    // ---------------------------------------------------------------------------------------

    public static int getMusicVolume()
    {
        return smMusicVolume;
    }

    /** 0 is silent; the game uses 0 and 3. */
    public static void setMusicVolume(int volume)
    {
        smMusicVolume = volume;
        // Silencing closes the player; raising the volume again does not restart music until the
        // next playMusic.
        if (volume == 0)
            stopMusic();
        else if (smPlayer != null)
            setPlayerVolume();
    }

    /** Plays music id loopCount times (-1 for ever), where a sound of that id ships. */
    public static void playMusic(int id, int loopCount)
    {
        stopMusic();
        // At volume 0 the music is not even loaded.
        if (smMusicVolume == 0)
            return;
        InputStream in = openAsset(id + ".mid");
        if (in == null)
            return;
        try
        {
            smPlayer = Manager.createPlayer(in, "audio/midi");
            smPlayer.realize();
            // The loop count is set before start; -1 repeats for ever.
            smPlayer.setLoopCount(loopCount);
            setPlayerVolume();
            smPlayer.start();
        }
        catch (Exception e)
        {
            Debugger.verbose("Toolkit: music " + id + " not played: " + e);
            // On any failure the player is dropped, so a later stopMusic does nothing.
            smPlayer = null;
        }
    }

    private static void setPlayerVolume()
    {
        VolumeControl control = (VolumeControl) smPlayer.getControl("VolumeControl");
        if (control != null)
            control.setLevel(smMusicVolume * 100 / 3);
    }

    public static void stopMusic()
    {
        if (smPlayer != null)
        {
            smPlayer.close();
            smPlayer = null;
        }
    }

    public static void vibrate(int milliseconds)
    {
        if (smMIDlet != null)
            Display.getDisplay(smMIDlet).vibrate(milliseconds);
    }

    // ---------------------------------------------------------------------------------------
    // Keys, properties and managers
    // ---------------------------------------------------------------------------------------

    /**
     * The game action of a toolkit key code: 9 up, 11 left, 12 fire, 13 right, 15 down (the codes
     * of the number keys 2, 4, 5, 6 and 8, which act the same); any other key gives its own code.
     */
    public static int getToolkitGameAction(int keyCode)
    {
        // Directional and fire keys fold onto the number-key codes, so game code handles one code
        // per action.
        switch (keyCode)
        {
            case Statics.KEYCODE_KEY_UP: return Statics.KEYCODE_KEY_2;
            case Statics.KEYCODE_KEY_LEFT: return Statics.KEYCODE_KEY_4;
            case Statics.KEYCODE_ACTION_KEY: return Statics.KEYCODE_KEY_5;
            case Statics.KEYCODE_KEY_RIGHT: return Statics.KEYCODE_KEY_6;
            case Statics.KEYCODE_KEY_DOWN: return Statics.KEYCODE_KEY_8;
            default: return keyCode;
        }
    }

    /** The MIDlet's application property "Toolkit-Property-id" (a JAD sets it), or null. */
    public static String getToolkitProperty(int id)
    {
        // For example, id 4 reads "Toolkit-Property-4".
        return smMIDlet == null ? null : smMIDlet.getAppProperty("Toolkit-Property-" + id);
    }

    public static IHighScore getHighScoreManager()
    {
        // Built on first request and the same instance returned afterwards.
        if (smHighScoreManager == null)
            smHighScoreManager = new HighScoreManager();
        return smHighScoreManager;
    }

    public static ILicenseManager getLicenseManager()
    {
        if (smLicenseManager == null)
            smLicenseManager = new LicenseManager();
        return smLicenseManager;
    }
}
