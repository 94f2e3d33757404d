package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.out.NativeListener;

import java.util.List;

final class b$15 implements Runnable {
	final b d;
	final NativeListener.NativeAdListener a;
	final List b_3;
	final int c;

	b$15(b loader, NativeListener.NativeAdListener listener, List campaigns,
			int pageSize) {
		this.d = loader;
		this.a = listener;
		this.b_3 = campaigns;
		this.c = pageSize;
	}

	/**
	 * Calls access$11000 first, then hands the campaigns and page size to onAdLoaded.
	 */
	@Override
	public final void run() {
		b.access$11000(this.d);
		this.a.onAdLoaded(this.b_3, this.c);
	}
}
