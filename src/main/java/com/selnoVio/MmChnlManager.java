/*
 * Declares one native lookup that returns a string for a key.
 */
package com.selnoVio;

public class MmChnlManager {
    public native static String nativeGetValue(String key);
}
