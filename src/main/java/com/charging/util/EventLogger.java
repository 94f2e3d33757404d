package com.charging.util;

import android.content.Context;
import android.util.Log;

/** The app's event log; the analytics backend is not part of this project, so events go to the system log. */
public final class EventLogger {
    public static final String TAG = "EventLogger";

    /**
     * Each event becomes one info line "event=value" under TAG. RewardAdTest counts whole lines
     * under this tag.
     */
    public static void log(Context context, String event, String value) {
        Log.i(TAG, event + "=" + value);
    }
}
