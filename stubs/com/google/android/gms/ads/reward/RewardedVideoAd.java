// Stand-in for Google Mobile Ads' rewarded video ad: loads at once, "plays" by posting its callbacks.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Test switches: loads fail with no fill; shows are closed before the reward. */
    public static boolean failLoads, skipReward;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(() -> {
            if (failLoads) {
                listener.onRewardedVideoAdFailedToLoad(3);
            } else {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Unlike the real SDK, open, reward and close all run in one posted task, with no video
        // watched.
        handler.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            if (!skipReward) {
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {});
            }
            listener.onRewardedVideoAdClosed();
        });
    }

    /** Nothing plays in the stand-in, so there is nothing to pause or resume. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        loaded = false;
    }
}
