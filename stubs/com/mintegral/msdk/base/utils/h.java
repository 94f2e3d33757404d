// Stand-in for the ad SDK's logger: android.util.Log.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public final class h {
	public static void a(String tag, String msg) { Log.v(tag, msg); }
	public static void b(String tag, String msg) { Log.d(tag, msg); }
	public static void d(String tag, String msg) { Log.w(tag, msg); }
}
