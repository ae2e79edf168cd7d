// Stand-in for the native core (lib "evtevel") behind com.evtevel.Rank: a submitted rank entry is
// only logged.
package nativecore;

import android.util.Log;

import com.evtevel.Rank;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Rank.class)
public class ShadowRank {
    @Implementation
    protected static void submit(int score, int rankType, int gameNum, int rankWorld) {
        Log.i("Rank", "submit " + score + " " + rankType + " " + gameNum + " " + rankWorld);
    }
}
