// Stand-in for the ad SDK's impression table: rows of the in-memory store.
package com.mintegral.msdk.base.b;

public final class m {
	private final i a;

	private m(i store) {
		a = store;
	}

	public static m a(i store) {
		return new m(store);
	}

	public void b(String campaignId) {
		a.impressions.add(campaignId);
	}
}
