// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.util;

import android.util.Log;
import android.view.MotionEvent;

public class EventLog {

    /**
     * One line for a touch event and what the view answered for it.
     */
    public static void log(String tag, MotionEvent event, boolean result) {
        Log.d(tag, MotionEvent.actionToString(event.getAction()) + " -> " + result);
    }
}
