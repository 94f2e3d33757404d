/*
 * Keeps one rewarded-video panel and its ad, shared through a lazily created singleton. The
 * constructor inflates the panel, starts the first ad load and starts the progress ticker. A
 * numeric state (idle, failed, loading, ready) is updated by loadAd and the ad callbacks, and is
 * read by show and RewardClickHandler. pendingShow and closed together decide whether a load that
 * finishes after a click plays the ad at once. A reward writes the theme unlock to shared
 * preferences and broadcasts it. attachTo moves the panel under a new parent, and destroy releases
 * the ad while keeping the instance.
 */
package com.jalriza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.util.EventLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lib.ch.ChargingVersionService;

public final class RewardAdManager implements RewardedVideoAdListener {
    /**
     * Process-wide flag that starts true; disable is its only change, and nothing here sets it
     * back.
     */
    public final static class AdPromptState {
        private static boolean enabled = true;
        public static boolean isEnabled() {
            return enabled;
        }
        public static void disable() {
            enabled = false;
        }
    }
    public static interface RewardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * RewardClickHandler compares these against state; STATE_READY is set only by
     * onRewardedVideoAdLoaded.
     */
    static int STATE_IDLE = 0;
    static int STATE_FAILED = 1;
    static int STATE_LOADING = 2;
    private static int STATE_READY = 3;
    /**
     * Static, so the detach in attachTo is serialized across any instance.
     */
    private final static Object lock = new Object();
    private String adPlacement = "theme_download";
    public String extraInfo = "";
    public RewardVisibilityListener visibilityListener;
    private ViewGroup rootView;
    Context context;
    ViewGroup contentContainer;
    View loadingView;
    View actionButton;
    ArcProgressDrawable progressDrawable;
    ImageView progressRing;
    private TextView noAdMessage;
    RewardedVideoAd rewardedVideoAd;
    private TextView titleText;
    private TextView subtitleText;
    private View hintView;
    private ImageView iconView;
    private static RewardAdManager instance;
    boolean destroyed;
    /**
     * Every view used by showNoAdState must be found before loadAd runs, because an empty ad unit
     * id sends loadAd straight into showNoAdState.
     */
    private RewardAdManager(Context context) {
        this.context = context.getApplicationContext();
        this.rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.reward_ad_panel, null);
        // The panel root becomes the reward_root child; inflating with a null parent leaves no
        // parent layout params applied.
        this.rootView = rootView.findViewById(R.id.reward_root);
        contentContainer = rootView.findViewById(R.id.reward_content);
        loadingView = rootView.findViewById(R.id.reward_loading);
        titleText = rootView.findViewById(R.id.reward_title);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        hintView = rootView.findViewById(R.id.reward_hint);
        iconView = rootView.findViewById(R.id.reward_icon);
        subtitleText  = rootView.findViewById(R.id.reward_subtitle);
        actionButton = rootView.findViewById(R.id.reward_action);
        rootView.setOnClickListener(new RootViewClickListener(this));
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        progressRing = rootView.findViewById(R.id.reward_progress);
        progressRing.bringToFront();
        loadAd();
        hintView.setOnClickListener(new RewardClickHandler(this));
        progressRing.setVisibility(View.VISIBLE);
        progressRing.bringToFront();
        progressDrawable = new ArcProgressDrawable(ContextCompat.getDrawable(progressRing.getContext(), R.drawable.reward_progress));
        // On API 15 and older the ring draws in a software layer, so the drawable's clipPath runs
        // in software there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            progressRing.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }
        progressRing.setImageDrawable(progressDrawable);
        // The first tick comes after 500 ms; every later tick reposts itself with no delay.
        progressRing.postDelayed(progressTicker, 500);
        AdEventReporter.AdEvent event = new AdEventReporter.AdEvent();
        event.adSource = "admob";
        event.adType = "video";
        event.placement = adPlacement;
        // extraInfo is always "" here, since no caller can reach the instance before the
        // constructor ends.
        event.extraInfo = extraInfo;
        event.action = "show";
        AdEventReporter.report(contentContainer.getContext(), event);
        EventLogger.log(this.context, "admob_incent_show_position_para", "theme");
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static RewardAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdManager(context);
        }
        return instance;
    }

    /**
     * setThemeUnlocked, lockTheme and isThemeUnlocked share one preference key; commit writes
     * synchronously, and a missing key reads as false.
     */
    public static void setThemeUnlocked(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("unlock_theme", true).commit();
    }
    
    /**
     * Setting destroyed stops ProgressTickRunnable from reposting. Any exception from releasing
     * the ad is swallowed, and the instance stays cached for getInstance.
     */
    public static void destroy() {
        if (instance != null) {
            instance.destroyed = true;
            try {
                instance.pendingShow = false;
                instance.visibilityListener = null;
                instance.rewardedVideoAd.destroy(instance.context);
            } catch(Exception e) {
            }
        }
    }
    
    public static void  lockTheme(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("unlock_theme", false).commit();
    }

    public static boolean isThemeUnlocked(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
        return prefs.getBoolean("unlock_theme", false);
    }
    
    boolean progressRising;

    int progress = 0;
    
    Runnable progressTicker = new ProgressTickRunnable(this);
    
    boolean pendingShow;
    
    int state = STATE_IDLE;
    
    /**
     * Does nothing while an ad is already loaded. With an ad unit id it moves to STATE_LOADING and
     * waits for onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad. Without one it falls
     * into the failed state at once.
     */
    final void loadAd() {
        if (!rewardedVideoAd.isLoaded()) {
            String admobApp = ChargingVersionService.getAdMobAppid(context);
            if (!TextUtils.isEmpty(admobApp)) {
                MobileAds.initialize(context, admobApp);
            }
            String adUnitId = ChargingVersionService.getThemeAdmobReward(context);
            if (!TextUtils.isEmpty(adUnitId)) {
                state = STATE_LOADING;
                rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
            } else {
                showNoAdState();
            }
        }
    }
    
    final void showAd() {
        // The panel is hidden and the listener notified even when no ad is loaded; "click" is
        // reported only when the ad is actually shown.
        toggleVisibility();
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            AdEventReporter.AdEvent event = new AdEventReporter.AdEvent();
            event.adSource = "admob";
            event.adType = "video";
            event.placement = adPlacement;
            event.extraInfo = extraInfo;
            event.action = "click";
            AdEventReporter.report(contentContainer.getContext(), event);
        }
    }
    
    private void showNoAdState() {
        if (noAdMessage == null) {
            // Inflated once and inserted at index 0, so later calls reuse the same view.
            noAdMessage = (TextView) LayoutInflater.from(context).inflate(R.layout.reward_no_ad, contentContainer, false);
            contentContainer.addView(noAdMessage, 0); 
        }
        // The view swap happens only while the loading spinner shows, meaning the user is waiting;
        // otherwise only the state changes to failed.
        if (loadingView.getVisibility() == View.VISIBLE) {
            noAdMessage.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.VISIBLE);

            loadingView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
        }
        state = STATE_FAILED;
    }

    public final void attachTo(ViewGroup parent) {
        // Re-attaching detaches from the old parent first, which also resets state to idle and
        // drops any pending auto-show.
        if (rootView.getParent() != null) {
            synchronized (lock) {
                if (rootView != null && rootView.getParent() != null) {
                    ((ViewGroup)rootView.getParent()).removeView(rootView);
                    state = STATE_IDLE;
                    pendingShow = false;
                }
            }
        }
        parent.addView(rootView);
        rootView.bringToFront();
        // A destroyed panel's ticker has stopped reposting; it starts again here.
        if (destroyed) {
            // Removing before posting keeps a single ticker chain; a run still queued would
            // otherwise continue beside the new one after destroyed is cleared.
            progressRing.removeCallbacks(progressTicker);
            progressRing.postDelayed(progressTicker, 500);
        }
        destroyed = false;
        pendingShow = false;
    }

    /**
     * Hides the panel if it is visible and notifies the listener.
     *
     * @return true if the panel was visible before the call
     */
    public final boolean toggleVisibility() {
        boolean visible;
        if (rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
            if (visibilityListener != null) {
                // The listener receives true when this call hid the panel, and false when it was
                // already gone.
                visibilityListener.onVisibilityChanged(true);
            }
            visible = true;
        } else {
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(false);
            }
            visible = false;
        }
        return visible;
    }

    public final void show() {
        rootView.setVisibility(View.VISIBLE);
        // Idle starts a load and shows the full content; ready shows it without loading. Loading
        // and failed only reveal the root and leave the spinner or no-ad message as they are.
        if (state == STATE_IDLE) {
            loadAd();
            loadingView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.VISIBLE);
            if (noAdMessage != null) {
                noAdMessage.setVisibility(View.GONE);
            }
        } else if (state == STATE_READY) {
            loadingView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * resume and pause reach the ad only while it reports loaded.
     */
    public final void resume() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.resume(context);
        }
    }
    
    public final void pause() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.pause(context);
        }
    }
    
    /**
     * Set only by onRewarded and cleared only by resetRewarded; while it stays set, closing an ad
     * skips the reload.
     */
    private boolean rewarded;
    public final void resetRewarded() {
        rewarded = false;
    }
    public final boolean isRewarded() {
        return rewarded;
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        rewarded = true;
        RewardAdManager.setThemeUnlocked(context);
        EventLogger.log(context, "admob_incent_call_back_position_para", "theme");
        // The broadcast action is the package name plus "_action_admob_reward", e.g.
        // "com.example_action_admob_reward".
        final Intent intent = new Intent(context.getPackageName() + "_action_admob_reward");
        context.sendBroadcast(intent);
        toggleVisibility();
        state = STATE_IDLE;
    }

    /**
     * Set by every ad close; RewardClickHandler clears it when the user asks for an ad again.
     */
    boolean closed;

    @Override
    public final void onRewardedVideoAdClosed() {
        state = STATE_IDLE;
        // Without a reward the spent ad is replaced at once: the spinner shows and loadAd's
        // init-and-request steps repeat, falling back to the no-ad state when no unit id is
        // configured.
        if (!rewarded) {
            contentContainer.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            String admobApp = ChargingVersionService.getAdMobAppid(context);
            if (!TextUtils.isEmpty(admobApp)) {
                MobileAds.initialize(context, admobApp);
            }
            String adUnitId = ChargingVersionService.getThemeAdmobReward(context);
            if (!TextUtils.isEmpty(adUnitId)) {
                state = STATE_LOADING;
                rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
            } else {
                showNoAdState();
            }
        }
        closed = true;
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {
        EventLogger.log(context, "admob_incent_show_and_request_para", "fail");
        showNoAdState();
    }

    /**
     * This and the empty callbacks below change no state.
     */
    @Override
    public final void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        state = STATE_READY;
        // Auto-plays only if a click arrived during loading (pendingShow) and no ad has closed
        // since that click.
        if (!closed && pendingShow) {
            showAd();
        }
        EventLogger.log(context, "admob_incent_show_and_request_para", "succ");
    }

    @Override
    public final void onRewardedVideoAdOpened() {
    }

    @Override
    public final void onRewardedVideoCompleted() {
    }

    @Override
    public final void onRewardedVideoStarted() {
    }

}
