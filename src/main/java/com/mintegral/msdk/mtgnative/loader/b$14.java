package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.out.NativeListener;

import java.util.List;

final class b$14 implements b.d {
	final b d;
	final List a;
	final int b_3;
	final NativeListener.NativeAdListener c;

	b$14(b loader, List campaigns, int pageSize,
			NativeListener.NativeAdListener listener) {
		this.d = loader;
		this.a = campaigns;
		this.b_3 = pageSize;
		this.c = listener;
	}

	/**
	 * Filters with flag false; a null or empty result reports "has no ads" instead of loading.
	 */
	@Override
	public final void a() {
		List filterCampaigns = b.access$7800(this.d, this.a, false);
		if (filterCampaigns != null && filterCampaigns.size() > 0) {
			b.access$8200(this.d, filterCampaigns, this.b_3, this.c);
		} else {
			b.access$8100(this.d, this.c, "has no ads");
		}

	}
}
