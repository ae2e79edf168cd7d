/*
 * Acceptance state is held in native methods, and open delegates to CoreManagerNative.
 */
package com.evtevel;

import com.selnoVio.CoreManagerNative;

public class UserAgreement {
	public static native boolean isAccepted();
	public static native void accept();
	
	public static boolean open() {
		return CoreManagerNative.openUserAgreement();
	}
	
}
