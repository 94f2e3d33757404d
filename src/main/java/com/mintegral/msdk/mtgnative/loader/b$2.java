package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.out.NativeListener;

final class b$2 implements Runnable {
	final b c;
	final NativeListener.NativeAdListener a;
	final String b;

	b$2(b loader, NativeListener.NativeAdListener listener, String message) {
		this.c = loader;
		this.a = listener;
		this.b = message;
	}

	/**
	 * Delivers the stored error message to the listener when this Runnable runs.
	 */
	@Override
	public final void run() {
		this.a.onAdLoadError(this.b);
	}
}
