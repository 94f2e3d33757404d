/*
 * Animates the activity's progress drawable by stepping a shared level and reposting itself
 * through the progress ring view, with no stop condition.
 */
package com.jalriza;

/** Advances the activity's progress animation by one step and reschedules itself. */
final class IncentiveProgressRunnable implements Runnable {
    final IncentiveActivity activity;
    
    IncentiveProgressRunnable(IncentiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        // The level climbs by 100 per run and takes 100 runs to reach 10000. On the next run it
        // drops to 0, and the run after that starts climbing again.
        if (activity.progress <= 0) {
            activity.progressRising = true;
        }
        if (activity.progress >= 10000) {
            activity.progressRising = false;
        }
        if (activity.progressRising) {
            activity.progress += 100;
            activity.progressDrawable.setLevel(activity.progress);
            // A plain post with no delay, so the loop runs again on the next message-queue pass.
            activity.progressRing.post(activity.progressTicker);
        } else {
            activity.progress = 0;
            activity.progressDrawable.setLevel(activity.progress);
            activity.progressRing.post(activity.progressTicker);
        }
    }
}
