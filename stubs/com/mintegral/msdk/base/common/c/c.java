// Stand-in for the ad SDK's image load callback.
package com.mintegral.msdk.base.common.c;

import android.graphics.Bitmap;

public interface c {
	void onFailedLoad(String message, String id);

	void onSuccessLoad(Bitmap bitmap, String id);
}
