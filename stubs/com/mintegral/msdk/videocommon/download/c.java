// Stand-in for the ad SDK's video download manager: in-memory state per unit and campaign.
package com.mintegral.msdk.videocommon.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c {
	private static final c a = new c();
	private final Map<String, a_2> b = new ConcurrentHashMap<>();

	public static c getInstance() {
		return a;
	}

	public a_2 a(String unitId, String campaignId) {
		return b.get(unitId + "/" + campaignId);
	}

	public void a(String unitId, String campaignId, a_2 state) {
		b.put(unitId + "/" + campaignId, state);
	}
}
