/*
 * Runnable that first calls access$11000 on the loader and only then hands the captured campaigns
 * and page size to the listener's onAdLoaded, on whichever thread runs it.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.out.NativeListener;

import java.util.List;

final class b$15 implements Runnable {
	final b loader;
	final NativeListener.NativeAdListener listener;
	final List campaigns;
	final int pageSize;

	b$15(b loader, NativeListener.NativeAdListener listener, List campaigns,
			int pageSize) {
		this.loader = loader;
		this.listener = listener;
		this.campaigns = campaigns;
		this.pageSize = pageSize;
	}

	@Override
	public final void run() {
		b.access$11000(this.loader);
		this.listener.onAdLoaded(this.campaigns, this.pageSize);
	}
}
