/*
 * Animates the manager's progress drawable through the same rising cycle as the activity's ticker,
 * stopping once the manager is marked destroyed.
 */
package com.jalriza;

/** Advances the progress animation by one step and reschedules itself until the manager is destroyed. */
final class ProgressTickRunnable implements Runnable {
    final RewardAdManager owner;

    ProgressTickRunnable(RewardAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Once destroyed is set, this run neither updates nor reposts, which ends the chain until
        // attachTo posts a new run.
        if (!owner.destroyed) {
            // The level steps 0→100→…→10000, then resets to 0, then climbs again.
            if (owner.progress <= 0) {
                owner.progressRising = true;
            }
            if (owner.progress >= 10000) {
                owner.progressRising = false;
            }
            if (owner.progressRising) {
                owner.progress += 100;
                owner.progressDrawable.setLevel(owner.progress);
                owner.progressRing.post(owner.progressTicker);
            } else {
                owner.progress = 0;
                owner.progressDrawable.setLevel(owner.progress);
                owner.progressRing.post(owner.progressTicker);
            }
        }
    }
}
