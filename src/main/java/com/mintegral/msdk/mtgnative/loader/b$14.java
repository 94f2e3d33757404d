/*
 * Callback whose a() filters the captured campaigns through access$7800 and delivers a non-empty
 * result via access$8200, otherwise reports "has no ads" via access$8100.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.out.NativeListener;

import java.util.List;

final class b$14 implements b.d {
	final b loader;
	final List campaigns;
	final int pageSize;
	final NativeListener.NativeAdListener listener;

	b$14(b loader, List campaigns, int pageSize,
			NativeListener.NativeAdListener listener) {
		this.loader = loader;
		this.campaigns = campaigns;
		this.pageSize = pageSize;
		this.listener = listener;
	}

	@Override
	public final void a() {
		// The false passed here is the only difference from b$13, which passes true to the same
		// filter.
		List filterCampaigns = b.access$7800(this.loader, this.campaigns, false);
		if (filterCampaigns != null && filterCampaigns.size() > 0) {
			b.access$8200(this.loader, filterCampaigns, this.pageSize, this.listener);
		} else {
			b.access$8100(this.loader, this.listener, "has no ads");
		}

	}
}
