/*
 * Stand-in for the FMOD sound engine's Java side, which is not rebuilt here: init and close only
 * log (tag "FMOD").
 */
package org.fmod;

import android.content.Context;
import android.util.Log;

public class FMOD {
    public static void init(Context context) {
        Log.d("FMOD", "init");
    }

    public static void close() {
        Log.d("FMOD", "close");
    }
}
