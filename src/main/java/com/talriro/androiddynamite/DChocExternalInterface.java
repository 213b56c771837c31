/*
 * Stub bridge: always reports availability, and every call returns null.
 */
package com.talriro.androiddynamite;

public class DChocExternalInterface {
    public static boolean isAvailable(){
        return true;
    }

    public static Object call(String method, Object[] params){
        return null;
    }
}
