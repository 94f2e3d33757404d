package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.h;

final class b$12 implements Runnable {
	final b b_3;
	final CampaignEx a;

	b$12(b loader, CampaignEx campaign) {
		this.b_3 = loader;
		this.a = campaign;
	}

	/**
	 * A database failure is caught and only logged, so it never propagates out of this task.
	 */
	@Override
	public final void run() {
		try {
			m.a(i.a(this.b_3.h_3)).b(this.a.getId());
		} catch (Exception e) {
			h.d(b.e_3, "campain can't insert db");
		}

	}
}
