// Stand-in for the ad SDK's network helper: the active network, 9 for Wi-Fi, 0 for none.
package com.mintegral.msdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class c {
	public static int n(Context ctx) {
		NetworkInfo i = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (i == null || !i.isConnected()) {
			return 0;
		}
		return i.getType() == ConnectivityManager.TYPE_WIFI ? 9 : 1;
	}

	public static String a(Context ctx, int type) {
		return type == 9 ? "wifi" : type == 0 ? "none" : "mobile";
	}
}
