// Stand-in for the ad SDK's native-ad listener types.
package com.mintegral.msdk.out;

import java.util.List;

public class NativeListener {
	public interface NativeAdListener {
		void onAdLoaded(List<Campaign> campaigns, int pageSize);

		void onAdLoadError(String message);
	}
}
