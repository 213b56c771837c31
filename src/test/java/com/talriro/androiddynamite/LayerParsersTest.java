/*
 * Builds a fog layer from bytes served by a loader lambda that returns the array only for id 77,
 * then checks the size and the typed records read from it. An unknown type must leave a null slot
 * and read nothing after its type byte, so the glitter record after it still parses from the right
 * place.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import org.junit.Test;

public class LayerParsersTest
{
    @Test
    public void fogLayerReadsSizeAndTypedRecordsAndSkipsUnknownTypes()
    {
        final byte[] data = {
            0, 0, 0, 10, 0, 0, 1, 44,       // width 10, height 300
            0, 4,                           // four records
            0, 1, 2, 3, 4,                  // fog of war here, area 1 2 3 4
            9,                              // unknown type: null, no payload read
            1, 5, 6, 7, 8,                  // glitter, area 5 6 7 8
            2, 0, 0, 0, 0 };                // lava (its payload follows)
        // Any id other than 77 makes the loader return null.
        LayerFogofwar layer = new LayerFogofwar(77, id -> id == 77 ? data : null);

        assertEquals(10, layer.getWidth());
        assertEquals(300, layer.getHeight());
        ObjectLinkFogofwar[] objects = layer.getObjects();
        assertEquals(4, objects.length);
        assertEquals(ObjectLinkFogofwar.OBJECT_TYPE_FOG_OF_WAR_HERE, objects[0].getType());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, objects[0].getObjectFogOfWarHere().getArea());
        // The unknown type 9 leaves this slot null but the count of four slots stays.
        assertNull(objects[1]);
        assertEquals(ObjectLinkFogofwar.OBJECT_TYPE_GLITTER, objects[2].getType());
        assertArrayEquals(new byte[] {5, 6, 7, 8}, objects[2].getObjectGlitter().getArea());
        assertEquals(ObjectLinkFogofwar.OBJECT_TYPE_LAVA, objects[3].getType());
    }
}
