/*
 * Timer task that ends its wait by calling callback.a() and then loader.g() once any stop
 * condition holds. The conditions are elapsed time, f().l() combined with the network type, or the
 * download state of the captured campaigns. When none holds, a run returns without calling either.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.utils.h;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.videocommon.download.k;

import java.util.List;
import java.util.TimerTask;

final class b$7 extends TimerTask {
	final b loader;
	final long startTime;
	final b.d callback;
	final List campaigns;

	b$7(b loader, long startTime, b.d callback, List campaigns) {
		super();
		this.loader = loader;
		this.startTime = startTime;
		this.callback = callback;
		this.campaigns = campaigns;
	}

	@Override
	public final void run() {
		h.a(b.e_3, "search campain status");
		// 60000 ms after startTime. For example, started at 1000 and run at 61000, the wait ends
		// even with nothing ready.
		if (System.currentTimeMillis() - this.startTime >= 60000L) {
			this.callback.a();
			this.loader.g();
		} else {
			int networkType = com.mintegral.msdk.base.utils.c.n(this.loader.h_3);
			int nwd = this.loader.f().l();
			// Value 2 of f().l() ends the wait only when the network type is not 9. Value 3 ends
			// it on any network type.
			if ((networkType != 9) && (nwd == 2)) {
				this.callback.a();
				this.loader.g();
			} else if (nwd == 3) {
				this.callback.a();
				this.loader.g();
			} else {
				// only the last campaign of the list decides the result
				boolean ready = false;
				for (Campaign campaign : (List<Campaign>) this.campaigns) {
					com.mintegral.msdk.videocommon.download.a_2 info = com.mintegral.msdk.videocommon.download.c
							.getInstance().a(this.loader.i_3, campaign.getId());
					// A campaign with no entry for i_3 and its id counts as not ready.
					ready = info != null && k.a(info, this.loader.f().d());
				}
				// An empty list leaves ready false, so this branch makes no call.
				if (ready) {
					this.callback.a();
					this.loader.g();
				}
			}
		}
	}
}
