/*
 * Offers one rewarded video in its own activity. onCreate builds the views, starts the progress
 * ring's ticker 500 ms later and requests an ad at once. waitForAd sets showWhenLoaded. The
 * loading flag is set by a request and cleared by either load callback, and it keeps waitForAd
 * from starting a second request while one runs. A reward only sets RESULT_OK and the close
 * callback finishes the activity, so a close without a reward leaves the caller the default
 * cancelled result.
 */
package com.jalriza;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lib.ch.ChargingVersionService;

/** Offers a rewarded video on a screen of its own: the reward sets RESULT_OK, closing the ad finishes. */
public final class IncentiveActivity extends Activity implements RewardedVideoAdListener {
    RewardedVideoAd rewardedVideoAd;
    View contentView;
    View noAdMessage;
    ImageView progressRing;
    ArcProgressDrawable progressDrawable;
    int progress;
    boolean progressRising;
    Runnable progressTicker = new IncentiveProgressRunnable(this);
    /**
     * Stays false when no ad unit id is configured, so a later waitForAd calls loadAd again.
     */
    private boolean loading;
    /**
     * Never cleared once set, so every load that completes afterwards shows the ad at once.
     */
    private boolean showWhenLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_incentive);
        contentView = findViewById(R.id.incentive_content);
        noAdMessage = findViewById(R.id.incentive_no_ad);
        findViewById(R.id.incentive_button).setOnClickListener(new IncentiveClickHandler(this));
        progressRing = findViewById(R.id.incentive_progress);
        progressDrawable = new ArcProgressDrawable(ContextCompat.getDrawable(this, R.drawable.reward_progress));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            progressRing.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }
        progressRing.setImageDrawable(progressDrawable);
        progressRing.postDelayed(progressTicker, 500);
        // The listener is set before loadAd so that the first load's callbacks reach this
        // activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadAd();
    }

    private void loadAd() {
        // initialize runs only for a non-empty app id; the load below is attempted either way.
        String admobApp = ChargingVersionService.getAdMobAppid(this);
        if (!TextUtils.isEmpty(admobApp)) {
            MobileAds.initialize(this, admobApp);
        }
        String adUnitId = ChargingVersionService.getThemeAdmobReward(this);
        // With no ad unit id, no request is made and no load callback follows.
        if (!TextUtils.isEmpty(adUnitId)) {
            loading = true;
            rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
        }
    }

    /** Loads unless a load is under way, and shows the ad as soon as it loads. */
    void waitForAd() {
        showWhenLoaded = true;
        if (!loading) {
            loadAd();
        }
    }

    void showAd() {
        rewardedVideoAd.show();
        AdEventReporter.AdEvent event = new AdEventReporter.AdEvent();
        event.adSource = "admob";
        event.adType = "video";
        event.placement = "prime";
        event.extraInfo = "";
        event.action = "click";
        AdEventReporter.report(this, event);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        setResult(RESULT_OK);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        finish();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Clearing loading lets the next waitForAd request again. Since showWhenLoaded stays set,
        // that retry shows the ad when it loads; the test's second activity follows this path.
        loading = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        loading = false;
        if (showWhenLoaded) {
            showAd();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }
}
