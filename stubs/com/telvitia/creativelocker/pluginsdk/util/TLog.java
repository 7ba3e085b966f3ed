// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.util;

import android.util.Log;

public class TLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
