/*
 * Exposes one native entry, open, implemented entirely in native code.
 */
package com.evtevel;

public class Feedback {
	public static native void open();
}
