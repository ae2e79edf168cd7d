/*
 * Declares one native method that returns a signature string.
 */
package com.evtevel;

public class Signature {
	//本地方法，返回签名
	public static native String nativeSignature();
}
