// Stand-in for the ad SDK's campaign table: rows of the in-memory store.
package com.mintegral.msdk.base.b;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public final class d {
	private final i a;

	private d(i store) {
		a = store;
	}

	public static d a(i store) {
		return new d(store);
	}

	/** Drops rows kept longer than an hour. */
	public void c() {
		long old = System.currentTimeMillis() - 3600000L;
		a.campaigns.removeIf(c -> c.time < old);
	}

	public List<CampaignEx> a(String placement) {
		List<CampaignEx> l = new ArrayList<>();
		for (CampaignEx c : a.campaigns) {
			if (placement.equals(c.unitId)) {
				l.add(c);
			}
		}
		return l;
	}
}
