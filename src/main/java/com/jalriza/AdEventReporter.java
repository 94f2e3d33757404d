/*
 * Turns an ad event into one event-log line: the key is "ad_" plus the action, and the value is
 * the four other fields joined with commas.
 */
package com.jalriza;

import android.content.Context;

import com.charging.util.EventLogger;

/** Reports ad events (show, click) to the app's event log. */
final class AdEventReporter {
    static final class AdEvent {
        String adSource;
        String adType;
        String placement;
        String extraInfo;
        String action;
    }

    static void report(Context context, AdEvent event) {
        // A null field prints as "null", because string concatenation does that.
        EventLogger.log(context, "ad_" + event.action,
                event.adSource + "," + event.adType + "," + event.placement + "," + event.extraInfo);
    }
}
