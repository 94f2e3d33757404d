/*
 * Click listener for the activity's ad button that logs the click and then branches on whether the
 * rewarded video is loaded. It either plays the ad, or swaps the content view for the no-ad
 * message and waits for a load.
 */
package com.jalriza;

import android.view.View;

import com.charging.util.EventLogger;

final class IncentiveClickHandler implements View.OnClickListener {
    final IncentiveActivity activity;

    IncentiveClickHandler(IncentiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.log(activity.getApplicationContext(), "admob_incent_click_position_para", "prime");
        // The "noad" result is logged only after waitForAd has been called.
        if (!activity.rewardedVideoAd.isLoaded()) {
            activity.contentView.setVisibility(View.GONE);
            activity.noAdMessage.setVisibility(View.VISIBLE);
            activity.waitForAd();
            EventLogger.log(activity.getApplicationContext(), "admob_incent_click_has_ad_or_no_para", "noad");
        } else {
            EventLogger.log(activity.getApplicationContext(), "admob_incent_click_has_ad_or_no_para", "hasad");
            activity.showAd();
        }
    }
}
