// Stand-in for the ad SDK's click controller: its static click flag.
package com.mintegral.msdk.click;

public final class a_2 {
	public static boolean a;
}
