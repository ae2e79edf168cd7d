// Stand-in for the native core (lib "evtevel") behind com.evtevel.tj.TJNative: the customer event
// handed to the core is only logged.
package nativecore;

import android.util.Log;

import com.evtevel.tj.TJNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TJNative.class)
public class ShadowTJNative {
    @Implementation
    protected static void nativeCustomerEvent(String eventId, String label) {
        Log.i("TJNative", "nativeCustomerEvent " + eventId + " " + label);
    }
}
