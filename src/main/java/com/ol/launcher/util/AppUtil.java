/*
 * Two device helpers: one sets the wallpaper from a raw resource, the other reports whether the
 * active network is connected Wi-Fi.
 */
package com.ol.launcher.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

public final class AppUtil {
    public static void setWallpaperByResId(Context context, Resources res, int resId) throws IOException {
        WallpaperManager.getInstance(context).setStream(res.openRawResource(resId));
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false, and so does a connected network of any other type, such
        // as mobile.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
