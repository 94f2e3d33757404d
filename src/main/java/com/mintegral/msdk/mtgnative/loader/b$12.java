/*
 * Runnable that calls b() with the captured campaign's id on the m object built from i.a(h_3). Any
 * exception is swallowed after a fixed message goes to h.d, so run never throws.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.h;

final class b$12 implements Runnable {
	final b loader;
	final CampaignEx campaign;

	b$12(b loader, CampaignEx campaign) {
		this.loader = loader;
		this.campaign = campaign;
	}

	@Override
	public final void run() {
		try {
			m.a(i.a(this.loader.h_3)).b(this.campaign.getId());
		} catch (Exception e) {
			h.d(b.e_3, "campain can't insert db");
		}

	}
}
