package com.ol.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;

/** Launcher settings, kept in the default SharedPreferences. */
public final class SettingData {
    /** Picks the set of built-in themes the store lists. */
    public static int getThemeTabInitType(Context context) {
        // Returns 1 if the key was never written. Another type stored under this key throws.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_theme_tab_init_type", 1);
    }
}
