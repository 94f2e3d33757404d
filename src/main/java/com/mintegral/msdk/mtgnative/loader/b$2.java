/*
 * Runnable that passes the captured message to the listener's onAdLoadError on whichever thread
 * runs it.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.out.NativeListener;

final class b$2 implements Runnable {
	final b loader;
	final NativeListener.NativeAdListener listener;
	final String message;

	b$2(b loader, NativeListener.NativeAdListener listener, String message) {
		this.loader = loader;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		this.listener.onAdLoadError(this.message);
	}
}
