package com.jalriza;

import android.view.View;

/** A tap on the panel's backdrop closes the panel. */
final class RootViewClickListener implements View.OnClickListener {
    final RewardAdManager owner;

    RootViewClickListener(RewardAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The backdrop can only be tapped while it is visible, so this toggle always closes the
        // panel.
        owner.toggleVisibility();
    }
}
