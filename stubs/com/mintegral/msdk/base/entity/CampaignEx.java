// Stand-in for the ad SDK's stored campaign row: id, unit and when it was stored.
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

public class CampaignEx extends Campaign {
	public final String unitId;
	public long time = System.currentTimeMillis();

	public CampaignEx(String id, String unitId) {
		this.id = id;
		this.unitId = unitId;
	}
}
