package com.jalriza;

import android.view.View;

/** The panel's action button shows a loaded ad; with no loaded ad the tap only closes the panel. */
final class ActionButtonClickListener implements View.OnClickListener {
    final RewardAdManager owner;

    ActionButtonClickListener(RewardAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // showAd makes the whole decision. This listener keeps no state of its own.
        owner.showAd();
    }
}
