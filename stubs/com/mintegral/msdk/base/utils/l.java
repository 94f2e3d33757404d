// Stand-in for the ad SDK's device helper: whether external storage is mounted.
package com.mintegral.msdk.base.utils;

import android.os.Environment;

public final class l {
	public static boolean a() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
