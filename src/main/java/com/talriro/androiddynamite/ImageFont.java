/*
 * Measures and draws text either from glyph strips in one image or with a system font and optional
 * outline, chosen by whether both the image and the metrics were given. drawString turns a
 * Graphics anchor into a top-left point from the measured width and height, then draws.
 * drawStringClipped wraps that in a clip and shifts the text by a scroll offset, taken from a
 * static timer that updateTimer advances for every font at once.
 */
package com.talriro.androiddynamite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A font for the game's texts. With an image and its metrics stream it draws the glyphs from
 * the image: the stream holds the characters as one UTF string, then one width byte per
 * character, and the glyphs stand side by side in the image in that order, as tall as the
 * image. Without them it draws with the system font in the given colour, with a one pixel
 * outline in the outline colour (-1 for none).
 */
public class ImageFont
{
    /** Milliseconds that a clipped string scrolls by one pixel. */
    private static final int CLIP_SCROLL_TIME = 40;

    /**
     * Shared by all instances, so every clipped string scrolls in step.
     */
    private static int smTimer;

    private final Image mImage;
    private final Font mFont;
    private final int mColor, mOutlineColor;
    private String mCharacters;
    /**
     * Left edge and width of each glyph in the image, indexed like mCharacters; null for a system
     * font.
     */
    private int[] mGlyphX, mGlyphWidth;

    public ImageFont(Image image, InputStream metrics, Font font, int color, int outlineColor) throws IOException
    {
        mFont = font;
        mColor = color;
        mOutlineColor = outlineColor;
        if (image != null && metrics != null)
        {
            DataInputStream in = new DataInputStream(metrics);
            mCharacters = in.readUTF();
            mGlyphX = new int[mCharacters.length()];
            mGlyphWidth = new int[mCharacters.length()];
            // Glyph x positions are running sums of the widths, so widths 5 and 7 put the glyphs
            // at 0 and 5.
            for (int i = 0, x = 0; i < mGlyphX.length; x += mGlyphWidth[i++])
            {
                mGlyphX[i] = x;
                mGlyphWidth[i] = in.readUnsignedByte();
            }
            in.close();
            mImage = image;
        }
        else
            mImage = null;
    }

    /** Advances the time that clipped strings scroll by. */
    public static void updateTimer(int elapsedTime)
    {
        smTimer += elapsedTime;
    }

    public int getHeight()
    {
        return mImage != null ? mImage.getHeight() : mFont.getHeight();
    }

    public int stringWidth(String text)
    {
        if (mImage == null)
            return mFont.stringWidth(text);
        int width = 0;
        for (int i = 0; i < text.length(); i++)
            width += charWidth(text.charAt(i));
        return width;
    }

    private int charWidth(char c)
    {
        int index = mCharacters.indexOf(c);
        // A character missing from the font advances a third of the image height and draws
        // nothing: 4 pixels for a 12-pixel image.
        return index >= 0 ? mGlyphWidth[index] : mImage.getHeight() / 3;
    }

    /** Draws text at x, y placed by a Graphics anchor (VCENTER allowed). */
    public void drawString(Graphics g, String text, int x, int y, int anchor)
    {
        if (text == null)
            return;
        int width = stringWidth(text);
        if ((anchor & Graphics.HCENTER) != 0)
            x -= width / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= width;
        // Vertical anchors move y to the top edge. An image font puts its baseline at the glyph
        // bottom, so BASELINE acts as BOTTOM there.
        if ((anchor & Graphics.VCENTER) != 0)
            y -= getHeight() / 2;
        else if ((anchor & Graphics.BOTTOM) != 0)
            y -= getHeight();
        else if ((anchor & Graphics.BASELINE) != 0)
            y -= mImage != null ? getHeight() : mFont.getBaselinePosition();

        if (mImage != null)
        {
            for (int i = 0; i < text.length(); i++)
            {
                int index = mCharacters.indexOf(text.charAt(i));
                if (index >= 0 && mGlyphWidth[index] > 0)
                    g.drawRegion(mImage, mGlyphX[index], 0, mGlyphWidth[index], mImage.getHeight(),
                            Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
                // x advances even for unknown characters, which keeps later glyphs where
                // stringWidth measured them.
                x += charWidth(text.charAt(i));
            }
            return;
        }
        g.setFont(mFont);
        // The outline is four copies offset by one pixel on each axis, drawn under the main
        // colour.
        if (mOutlineColor != -1)
        {
            g.setColor(mOutlineColor);
            g.drawString(text, x - 1, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, x + 1, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, x, y - 1, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, x, y + 1, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(mColor);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws text within width pixels of its anchor point. Text wider than that is clipped and
     * scrolls slowly from its start to its end and back to the start.
     */
    public void drawStringClipped(Graphics g, String text, int x, int y, int anchor, int width)
    {
        if (text == null)
            return;
        int textWidth = stringWidth(text);
        if (textWidth <= width)
        {
            drawString(g, text, x, y, anchor);
            return;
        }
        // The clip box is placed from width, not from the text width, with the same anchor rules
        // as drawString.
        int left = x;
        if ((anchor & Graphics.HCENTER) != 0)
            left -= width / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            left -= width;
        int top = y;
        if ((anchor & Graphics.VCENTER) != 0)
            top -= getHeight() / 2;
        else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
            top -= getHeight();

        int range = textWidth - width;
        // The offset climbs to range and back down, one pixel per CLIP_SCROLL_TIME ms. For
        // 130-pixel text in 100 pixels, range is 30; at 1600 ms the step is 40 mod 60 = 40, so the
        // offset is 60 - 40 = 20.
        int step = (smTimer / CLIP_SCROLL_TIME) % (2 * range);
        int offset = step <= range ? step : 2 * range - step;

        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        // clipRect intersects with the current clip, so that clip is saved first and restored
        // after drawing.
        g.clipRect(left, top, width, getHeight() + 2);
        drawString(g, text, left - offset, top, Graphics.TOP | Graphics.LEFT);
        g.setClip(cx, cy, cw, ch);
    }
}
