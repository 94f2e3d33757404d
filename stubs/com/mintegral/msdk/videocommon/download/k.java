// Stand-in for the ad SDK's video readiness check: downloaded at least rate percent.
package com.mintegral.msdk.videocommon.download;

public final class k {
	public static boolean a(a_2 state, int rate) {
		return state.progress >= rate;
	}
}
