// Stand-in for the native core (lib "evtevel") behind com.evtevel.Feedback: opening feedback is
// only logged.
package nativecore;

import android.util.Log;

import com.evtevel.Feedback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Feedback.class)
public class ShadowFeedback {
    @Implementation
    protected static void open() {
        Log.i("Feedback", "open");
    }
}
