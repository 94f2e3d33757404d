// Stand-in for the ad SDK's report table: rows of the in-memory store.
package com.mintegral.msdk.base.b;

import com.mintegral.msdk.base.entity.h;

public final class n {
	private final i a;

	private n(i store) {
		a = store;
	}

	public static n a(i store) {
		return new n(store);
	}

	public void a(h report) {
		a.reports.add(report);
	}
}
