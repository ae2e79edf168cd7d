/* Stand-in for androidx.multidex (not served here): the JVM host has no dex files, so it does nothing. */
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
