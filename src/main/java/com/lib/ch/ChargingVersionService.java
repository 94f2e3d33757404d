/*
 * Each getter opens the same private preferences file on every call and reads one key, falling
 * back to the bundled resource only when the key was never stored.
 */
package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovan.ol.R;

/**
 * Remote settings, kept in SharedPreferences by the config download (not part of this project),
 * with defaults from res/values.
 */
public final class ChargingVersionService {
    public static final String PREF_FILE = "charging_version";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getAdMobAppid(Context context) {
        return prefs(context).getString("admob_app_id", context.getString(R.string.admob_app_id));
    }

    public static String getThemeAdmobReward(Context context) {
        // A stored empty value is returned, not the default; IncentiveActivity then makes no
        // request, and the reward test relies on this to force a failed panel.
        return prefs(context).getString("theme_admob_reward", context.getString(R.string.theme_admob_reward));
    }

    public static boolean isSendAppClick(Context context) {
        return prefs(context).getBoolean("send_app_click", context.getResources().getBoolean(R.bool.send_app_click));
    }
}
