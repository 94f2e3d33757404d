/*
 * Callback that receives either a Bitmap or a failure message with an id; both methods are empty,
 * so every outcome is ignored.
 */
package com.mintegral.msdk.mtgnative.loader;

import android.graphics.Bitmap;

final class b$6 implements com.mintegral.msdk.base.common.c.c {
	final b loader;

	b$6(b loader) {
		this.loader = loader;
	}

	@Override
	public final void onFailedLoad(String message, String id) {
	}

	@Override
	public final void onSuccessLoad(Bitmap bitmap, String id) {
	}
}
