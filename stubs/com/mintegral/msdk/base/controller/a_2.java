// Stand-in for the ad SDK's controller: keeps the context the SDK was started with.
package com.mintegral.msdk.base.controller;

import android.content.Context;

public final class a_2 {
	private static final a_2 a = new a_2();
	private Context b;

	public static a_2 d() {
		return a;
	}

	public void a(Context c) {
		b = c.getApplicationContext();
	}

	public Context i() {
		return b;
	}
}
