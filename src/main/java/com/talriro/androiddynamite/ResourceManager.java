/*
 * Loads animation sprites in batches and caches them in one static table keyed by animation id,
 * shared by every caller. Each loading set is a row of ids. doLoadingStep walks one slice of a row
 * and hands each position to doLoadingSingleStep, which builds a sprite only when its id is not
 * cached yet. getAnimation reads from the cache, so a sprite is only returned after its set has
 * been loaded. freeAnimation drops a sprite and releases it.
 */
package com.talriro.androiddynamite;

import java.util.Hashtable;

public class ResourceManager {

    /**
     * Their values 0 to 2 match the three rows of ANIMATIONS, so they fit as the animSet argument.
     */
    public static final int INITIAL_LOADING = 0;
    public static final int MENU_LOADING = 1;
    public static final int GAME_LOADING = 2;

    /**
     * Number of row positions one doLoadingStep call covers.
     */
    public static final int NUMBER_OF_RES_LOADED_IN_ONE_STEP = 300;

    private static final boolean CACHE_ANIMATIONS = true;

    // Animation resource ids per loading set; -1 marks an empty slot
    private static final int ANIMATIONS[][] =
    {
            {
                    327710, 327711, 327712, 327713, 327714, 327715, 327716, 327717, 327718,
                    393216, 393217, 393218, 393219, 393220, 393221, 393222, 393223, 393224, 393225, 393226, 393231, 393232,
                    393230, 393229, 393227, 393233, 393228, 393234, 393235, 393236, 458770, 393237
            },
            {
                    458805, 458806, 458807, 458816, 458817, 458818, 458819, 458820, 458821, 458822, 458823, 458824, 458825,
                    458826, 458827, 393250, 393251, 393252, 393253, 393254, 393255, 393256, 393257, 393258, 393259, 393260,
                    393261, 393262, 393263, 393264, 393265, 393337, 458838, 458839, 458841, 458840, 393266, 393267, 393268,
                    393269, 393270, 393271, 393272, 393273, 393274, 393275, 393276, 393277, 393278, 393279, 393280, 393281,
                    393282, -1, 393283, 393284, 393285, 393286, 393287, 393288, -1, 393289, 393290, 393291, 393292, 393293
            },
            {
                    393294, 393295, 393296, 393297, 393298, 393299, 393300, 393301, 393302, 393303, 393304, 393305, 393306,
                    393307, -1, 393308, -1, -1, 393309, 393310, 458761, 458760, 393311, 393312, 393313, 393314, 393315, 393316,
                    393317, 393318, 393319, 393320, 393321, 393322, 393323, 393324, 393325, 393326, 393327, 393328, 393329,
                    393330, 393331, 393332, 393333, 393334, 393382, 393335, 393336, 393337, 393338, 393339, 393340, 393341,
                    393342, 393343, 393344, 393345, 393346, 393347, 393348, 393349, 393350, 393351, 393352, 393353, 393354,
                    393355, 393356, 393357, 393358, 393359, 393360, 393361, 393362, 393363, 393364, 393365, 393366, 393367,
                    393368, 393369, 393370, 393371, 393372, 393373, 393374, 393375, 393376, 393377, 393378, 393379, 393380,
                    393381, 393382, 393383, 393384, 393385, 393386, 393387, 393389, 393388, 393390, 393391, 393392, 393393,
                    393394, 393395, 393396, 393397, 393398, 393399, 393400, 393401, 393402, 393403, 393404, 393405, 393406,
                    393407
            }
    };

    /**
     * Maps a boxed animation id to its SpriteObject; Integer keys compare by value, so a fresh
     * Integer finds an earlier entry.
     */
    private static Hashtable mAnimations = new Hashtable();

    /**
     * Step n covers positions n*300 up to n*300+299, stopping at the row end; for set 0, which has
     * 32 ids, step 0 loads positions 0 to 31 and step 1 loads nothing.
     */
    public static void doLoadingStep(int animSet, int step, int screenSize)
    {
        Profiler.start(16);
        for(int i=step*NUMBER_OF_RES_LOADED_IN_ONE_STEP; i< (step+1)*NUMBER_OF_RES_LOADED_IN_ONE_STEP && i<ANIMATIONS[animSet].length; i++)
        {
            doLoadingSingleStep(animSet, i, screenSize);
        }
        Profiler.stop(16);
    }

    public static void doLoadingSingleStep(int animSet, int index, int screenSize)
    {
        // The assert reports a bad index, and the check below still skips an index past the row
        // end so no array access fails there.
        Debugger.doAssert(index>=0 && index<ANIMATIONS[animSet].length, "Illegal loading step");
        if(index < ANIMATIONS[animSet].length)
        {
            int animIndex = ANIMATIONS[animSet][index];

            // A -1 slot has no animation and is left out of the cache.
            if(animIndex != -1)
            {
                Integer iInd = new Integer(animIndex);
                SpriteObject sprite = (SpriteObject)mAnimations.get(iInd);
                // Loading only on a cache miss makes repeated steps, or an id that shows up in
                // more than one set, build the sprite just once.
                if(sprite == null)
                {
                    sprite = new SpriteObject(DavinciUtilities.loadAnimation(animIndex), true);
                    mAnimations.put(iInd, sprite);
                }
            }
        }
            
    }

    /**
     * Returns the first position of the id in the given set, or -1 when the id is -1 or not in the
     * row.
     */
    private static int getIndex(int animSet, int animIndex)
    {
        int[] loops = ANIMATIONS[animSet];
        for(int i=0; i<loops.length; i++)
        {
            if(animIndex == -1)
            {
                return -1;
            }
            else if(animIndex == loops[i])
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null both for the -1 id and for an id that is not loaded yet, logging a warning only
     * in the second case.
     */
    public static SpriteObject getAnimation(Integer animationIndex)
    {
        if(animationIndex.intValue() == -1)
        {
            return null;
        }
        else
        {
            SpriteObject sprite = (SpriteObject)mAnimations.get(animationIndex);
            if(sprite == null)
            {
                Debugger.verbose("Warning: Animation " + animationIndex + " has not been loaded");
            }
            return sprite;
        }
    }

    /**
     * Same lookup as the Integer overload, boxing the id first so it matches the cache keys.
     */
    public static SpriteObject getAnimation(int animationIndex)
    {
        if(animationIndex == -1)
        {
            return null;
        }
        else
        {
            Integer iKey = new Integer(animationIndex);
            SpriteObject sprite = (SpriteObject)mAnimations.get(iKey);
            if(sprite == null)
            {
                Debugger.verbose("Warning: Animation " + animationIndex + " has not been loaded");
            }
            return sprite;
        }
    }

    /**
     * Removing the entry first means a later getAnimation returns null until a loading step builds
     * the sprite again; an id that is not cached is ignored.
     */
    public static void freeAnimation(int animIndex)
    {
        if(animIndex!=-1)
        {
            Integer iIndex = new Integer(animIndex);
            SpriteObject sprite = (SpriteObject)mAnimations.remove(iIndex);
            if(sprite != null)
            {
                sprite.freeResources();
            }
        }
    }

    public static void freeResources(int animationIndex)
    {
    }

    /**
     * Integer division plus one gives the number of steps to request, e.g. a row of 32 ids gives
     * 32/300 + 1 = 1 step.
     */
    public static int getLoadingCount(int animSet)
    {
        return (ANIMATIONS[animSet].length / NUMBER_OF_RES_LOADED_IN_ONE_STEP) + 1;
    }
    
}
