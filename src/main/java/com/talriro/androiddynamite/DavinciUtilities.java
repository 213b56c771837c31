/*
 * Builds placeholder animations and images from text descriptions. initialize reads the
 * description file once into a table keyed by id, and createAnimation parses an id's description,
 * or a default, into an Animation. getImage paints that animation's first frame into a new image.
 * Every call builds a fresh object, and only the descriptions are cached.
 */
package com.talriro.androiddynamite;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads Davinci animations and images by resource id. The art is missing, so every id is a
 * blank placeholder: one animation of flat rectangles. "animations.txt" in the assets describes
 * the ids that differ from the default, one a line:
 *
 *   id width height frames frameDuration [#rrggbb] [@pivotX,pivotY] [x,y,w,h ...]
 *
 * The pivot is the point within the frame that is drawn at the sprite's position (the top left
 * where none is given). Each x,y,w,h is a collision box relative to the pivot; the boxes are the
 * same on every frame. An id without boxes has box 0 over the whole frame, and an
 * id without a line is DEFAULT_SIZE square, one frame of DEFAULT_DURATION ms.
 */
public class DavinciUtilities
{
    private static final int DEFAULT_SIZE = 80;
    private static final int DEFAULT_DURATION = 100;

    /**
     * Description text after the id, keyed by Integer id; null until initialize first runs.
     */
    private static Hashtable smDescriptions;

    public static void initialize()
    {
        // Later calls return at once, so every loader can call it first.
        if (smDescriptions != null)
            return;
        smDescriptions = new Hashtable();
        String[] lines = Toolkit.readLines("animations.txt");
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i].trim();
            if (line.length() > 0 && !line.startsWith("#"))
            {
                // A kept line needs a space after its id; lines starting with # are comments.
                int space = line.indexOf(' ');
                smDescriptions.put(Integer.valueOf(line.substring(0, space)), line.substring(space + 1).trim());
            }
        }
    }

    /** The animation of the given id, as the only element; -1 gives an empty animation. */
    public static Animation[] loadAnimation(int id)
    {
        return new Animation[] { createAnimation(id) };
    }

    /** The same as loadAnimation(id): placeholder art has no images to load now or later. */
    public static Animation[] loadAnimation(int id, boolean loadImages)
    {
        return loadAnimation(id);
    }

    /** One animation for each id, in order. */
    public static Animation[] loadAnimations(int[] ids)
    {
        Animation[] animations = new Animation[ids.length];
        for (int i = 0; i < ids.length; i++)
            animations[i] = createAnimation(ids[i]);
        return animations;
    }

    /** Loading work left for later frames: placeholders leave none. */
    public static int getAdditionalLoadingCount()
    {
        return 0;
    }

    public static void loadNext()
    {
    }

    /** The image of the given id: its first frame as a flat rectangle; null for -1. */
    public static Image getImage(int id)
    {
        if (id == -1)
            return null;
        Animation animation = createAnimation(id);
        // Fills the image in the animation colour, with a one-pixel border in a darker shade just
        // inside its edge.
        Image image = Image.createImage(animation.mWidth[0], animation.mHeight[0]);
        Graphics g = image.getGraphics();
        g.setColor(animation.mColor);
        g.fillRect(0, 0, animation.mWidth[0], animation.mHeight[0]);
        g.setColor(darker(animation.mColor));
        g.drawRect(0, 0, animation.mWidth[0] - 1, animation.mHeight[0] - 1);
        return image;
    }

    /** A tile image: the palette and size hints of packed images do not apply to placeholders. */
    public static Image getImage(int id, int palette, int maxSize)
    {
        return getImage(id);
    }

    static int darker(int color)
    {
        // Halves each colour channel, so 0xFF8040 becomes 0x7F4020.
        return (color >> 1) & 0x7f7f7f;
    }

    private static Animation createAnimation(int id)
    {
        initialize();
        // Id -1 gives one frame of 100 ms with zero size, colour 0 and no boxes.
        if (id == -1)
        {
            Animation empty = new Animation(1, 0);
            empty.mDuration[0] = DEFAULT_DURATION;
            empty.mBoxes[0] = new CollisionBox[0];
            return empty;
        }
        String description = (String) smDescriptions.get(new Integer(id));
        // An id without a line parses as 80 80 1 100: an 80-pixel square, one frame of 100 ms.
        String[] words = split(description == null ? DEFAULT_SIZE + " " + DEFAULT_SIZE + " 1 " + DEFAULT_DURATION : description);
        int width = Integer.parseInt(words[0]), height = Integer.parseInt(words[1]);
        // The default colour comes from the id; setting 0x80 in each channel keeps every channel
        // between 0x80 and 0xFF.
        int color = 0x808080 | (id * 0x9E3779B1 >>> 8 & 0x7f7f7f);
        // Words 0 to 3 are width, height, frame count and duration. Optional words from index 4
        // are taken in order: colour, then pivot, then boxes.
        int next = 4;
        if (words.length > next && words[next].startsWith("#"))
            color = Integer.parseInt(words[next++].substring(1), 16);
        int[] pivot = { 0, 0 };
        if (words.length > next && words[next].startsWith("@"))
            pivot = numbers(words[next++].substring(1), 2);

        // There is always at least one box. Box 0 defaults to the whole frame shifted by the
        // pivot, and the first listed box replaces it; for 10 20 2 50 @5,10, box 0 is -5, -10, 10,
        // 20.
        CollisionBox[] boxes = new CollisionBox[Math.max(words.length - next, 1)];
        boxes[0] = new CollisionBox(-pivot[0], -pivot[1], width, height);
        for (int i = 0; next < words.length; i++, next++)
        {
            int[] v = numbers(words[next], 4);
            boxes[i] = new CollisionBox(v[0], v[1], v[2], v[3]);
        }

        Animation animation = new Animation(Integer.parseInt(words[2]), color);
        for (int f = 0; f < animation.getFrameCount(); f++)
        {
            animation.mWidth[f] = width;
            animation.mHeight[f] = height;
            animation.mPivotX[f] = pivot[0];
            animation.mPivotY[f] = pivot[1];
            animation.mDuration[f] = Integer.parseInt(words[3]);
            // Every frame shares the same box array.
            animation.mBoxes[f] = boxes;
        }
        return animation;
    }

    /** The first count comma-separated numbers of text. */
    private static int[] numbers(String text, int count)
    {
        int[] values = new int[count];
        // The trailing comma lets the last number end at a comma like the rest; text must hold at
        // least count numbers, and 3,4 gives 3 and 4.
        text += ",";
        for (int k = 0, at = 0; k < count; k++, at = text.indexOf(',', at) + 1)
            values[k] = Integer.parseInt(text.substring(at, text.indexOf(',', at)));
        return values;
    }

    private static String[] split(String text)
    {
        java.util.Vector words = new java.util.Vector();
        // Splits at single spaces and drops the empty words that repeated spaces leave.
        for (int start = 0, end; start < text.length(); start = end + 1)
        {
            end = text.indexOf(' ', start);
            if (end < 0)
                end = text.length();
            if (end > start)
                words.addElement(text.substring(start, end));
        }
        String[] result = new String[words.size()];
        words.copyInto(result);
        return result;
    }
}
