// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class Utils {

    /**
     * Reads one of the host's settings, which live in the default shared preferences.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
