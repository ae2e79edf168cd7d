/* Stand-in for the OAID library's loader (com.bun.miitmdid.core), which can't be had here: nothing to load. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
