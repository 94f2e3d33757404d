package com.charging.util;

import android.content.Context;

/** Statistics events of the theme store; they go to the same sink as EventLogger. */
public final class StatsUtil {
    /**
     * Writes the same "event=value" line format as EventLogger.log, under the same tag.
     */
    public static void onEvent(Context context, String event, String value) {
        EventLogger.log(context, event, value);
    }
}
