// Stands in for the native core (lib "evtevel") behind com.sysaTia.PHManagetNative:
// the pushed customer action handed to the core is only logged.
package nativecore;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.sysaTia.PHManagetNative;

@Implements(PHManagetNative.class)
public class ShadowPHManagetNative {

	@Implementation
	protected static void nativeSetCustomerAction(String content) {
		Log.i("PHManagetNative", "nativeSetCustomerAction " + content);
	}
}
