// Stand-in for the native-ad SDK's exception helper: the stack trace as text.
package com.mintegral.msdk.mtgnative.b;

import android.util.Log;

public final class a_2 {
	public static String a(Exception e) {
		return Log.getStackTraceString(e);
	}
}
