// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.util;

import android.icu.util.ULocale;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    // The Chinese calendar with its own day names ("初四"), as a lunar date is written.
    private static final ULocale LUNAR_LOCALE = new ULocale("zh@calendar=chinese;numbers=hanidays");

    public static String getDateStr(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The lunar month and day, e.g. "十一月初四".
     */
    public static String getLunarStr(long millis) {
        return new android.icu.text.SimpleDateFormat("MMMMd", LUNAR_LOCALE).format(new Date(millis));
    }
}
