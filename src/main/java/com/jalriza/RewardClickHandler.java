/*
 * Handles clicks on the panel's hint view, choosing by load status and state: it plays a loaded
 * ad, marks a pending show during a load, or starts a fresh load. In the last two cases the
 * content is swapped for the spinner.
 */
package com.jalriza;

import android.view.View;

import com.charging.util.EventLogger;

final class RewardClickHandler implements View.OnClickListener {
    final RewardAdManager owner;

    RewardClickHandler(RewardAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.log(owner.context, "admob_incent_click_position_para", "theme");
        // When state is ready but the ad reports not loaded, none of the branches below runs and
        // the click is only logged.
        if (owner.rewardedVideoAd.isLoaded()) {
            owner.showAd();
            EventLogger.log(owner.context, "admob_incent_click_has_ad_or_no_para", "hasad");
        } else {
            if (owner.state == RewardAdManager.STATE_LOADING) {
                // show the ad as soon as the pending load finishes
                owner.pendingShow = true;
                owner.loadingView.setVisibility(View.VISIBLE);
                owner.contentContainer.setVisibility(View.GONE);
                owner.actionButton.setVisibility(View.GONE);
                // Clearing closed allows onRewardedVideoAdLoaded to act on pendingShow.
                owner.closed = false;
                EventLogger.log(owner.context, "admob_incent_click_has_ad_or_no_para", "noad");
            } else if (owner.state == RewardAdManager.STATE_IDLE || owner.state == RewardAdManager.STATE_FAILED) {
                // This branch leaves pendingShow unchanged, so the finished load is played only if
                // pendingShow was already set.
                owner.loadAd();
                owner.loadingView.setVisibility(View.VISIBLE);
                owner.contentContainer.setVisibility(View.GONE);
                owner.closed = false;
            }
        }
    }
}
