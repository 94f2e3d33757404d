/*
 * Robolectric tests of the reward panel and IncentiveActivity, judged by the exact lines
 * EventLogger writes, by view visibility, by the unlock preference and by sent broadcasts. Panel
 * tests build an activity, attach the panel to its content view and show it; idle then runs the ad
 * callbacks posted to the main looper. reset runs before and after each test: it nulls the panel's
 * singleton by reflection and clears the two RewardedVideoAd switches that make loads fail or make
 * closes go unrewarded.
 */
package com.jalriza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    /**
     * Running on both sides means a failing test cannot hand its panel or its switches to the next
     * one.
     */
    @Before
    @After
    public void reset() throws Exception {
        Field f = RewardAdManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        RewardedVideoAd.failLoads = false;
        RewardedVideoAd.skipReward = false;
    }

    /** The panel as a caller shows it: over a running activity. */
    private RewardAdManager panel() {
        // setup takes the activity through create, start and resume, so its content view exists
        // for attachTo.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdManager m = RewardAdManager.getInstance(activity);
        m.attachTo(activity.findViewById(android.R.id.content));
        m.show();
        return m;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /** Runs what is due now; the tickers' first run (500 ms) is never reached. */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Counts exact matches under EventLogger's tag, so a test can insist that a line was written
     * once rather than merely at all.
     */
    private static int logged(String line) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            n += item.msg.equals(line) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void loadedAdIsShownAndRewardUnlocksTheme() {
        RewardAdManager m = panel();
        // Showing the panel logs the show event and the position line before any load completes.
        assertEquals(1, logged("ad_show=admob,video,theme_download,"));
        assertEquals(1, logged("admob_incent_show_position_para=theme"));
        idle();
        assertTrue(m.rewardedVideoAd.isLoaded());
        assertEquals(1, logged("admob_incent_show_and_request_para=succ"));

        // A tap on the hint with a loaded ad logs hasad and shows the ad. Once rewarded, the panel
        // unlocks, sends the package-prefixed reward broadcast and hides itself.
        tap(R.id.reward_hint);
        idle();
        assertEquals(1, logged("admob_incent_click_has_ad_or_no_para=hasad"));
        assertEquals(1, logged("ad_click=admob,video,theme_download,"));
        assertEquals(1, logged("admob_incent_call_back_position_para=theme"));
        assertTrue(RewardAdManager.isThemeUnlocked(app));
        assertEquals(app.getPackageName() + "_action_admob_reward", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(View.GONE, visibility(R.id.reward_root));
        assertFalse(m.rewardedVideoAd.isLoaded());

        // idle after the reward: a hint tap loads again
        tap(R.id.reward_hint);
        idle();
        assertTrue(m.rewardedVideoAd.isLoaded());

        RewardAdManager.lockTheme(app);
        assertFalse(RewardAdManager.isThemeUnlocked(app));
        RewardAdManager.setThemeUnlocked(app);
        assertTrue(app.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getBoolean("unlock_theme", false));
    }

    @Test
    public void hintWhileLoadingShowsAdOnceLoadedAndUnrewardedCloseReloads() {
        RewardedVideoAd.skipReward = true;
        RewardAdManager m = panel();
        tap(R.id.reward_hint);
        // With no ad yet, the tap swaps the offer for the loading view and logs noad before any
        // idle.
        assertEquals(View.VISIBLE, visibility(R.id.reward_loading));
        assertEquals(View.GONE, visibility(R.id.reward_content));
        assertEquals(1, logged("admob_incent_click_has_ad_or_no_para=noad"));
        idle();
        // shown once on load, closed without reward, loaded again but not reopened
        assertEquals(1, logged("ad_click=admob,video,theme_download,"));
        // There are two succ lines, for the first load and for the reload after the unrewarded
        // close, but only one click, since the reload is not shown.
        assertEquals(2, logged("admob_incent_show_and_request_para=succ"));
        assertTrue(m.rewardedVideoAd.isLoaded());
        assertFalse(RewardAdManager.isThemeUnlocked(app));

        m.show(); // ready: the offer replaces the loading view
        assertEquals(View.GONE, visibility(R.id.reward_loading));
        for (int id : new int[] {R.id.reward_root, R.id.reward_content, R.id.reward_icon, R.id.reward_title,
                R.id.reward_subtitle, R.id.reward_hint, R.id.reward_action}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
    }

    @Test
    public void failedOrMissingAdShowsNoAdMessage() throws Exception {
        // Every load now fails, so the tap's request ends in STATE_FAILED and logs fail.
        RewardedVideoAd.failLoads = true;
        RewardAdManager m = panel();
        tap(R.id.reward_hint);
        idle();
        assertEquals(RewardAdManager.STATE_FAILED, m.state);
        assertEquals(1, logged("admob_incent_show_and_request_para=fail"));
        // The no-ad text is expected as contentContainer's first child, shown in place of the
        // loading view and the hint.
        TextView noAd = (TextView) m.contentContainer.getChildAt(0);
        assertEquals(app.getString(R.string.reward_no_ad), noAd.getText().toString());
        assertEquals(View.VISIBLE, noAd.getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.reward_content));
        assertEquals(View.GONE, visibility(R.id.reward_loading));
        assertEquals(View.GONE, visibility(R.id.reward_hint));

        // failed: a hint tap loads again, and the ad asked for by the first tap is shown
        RewardedVideoAd.failLoads = false;
        tap(R.id.reward_hint);
        idle();
        assertEquals(1, logged("ad_click=admob,video,theme_download,"));

        // A stored empty ad unit id overrides the resource default, so the next panel makes no
        // request and stays failed without ever loading.
        app.getSharedPreferences("charging_version", Context.MODE_PRIVATE).edit().putString("theme_admob_reward", "").commit();
        reset();
        m = panel();
        idle();
        assertEquals(RewardAdManager.STATE_FAILED, m.state);
        assertFalse(m.rewardedVideoAd.isLoaded());
    }

    @Test
    public void backdropAndActionButtonClosePanel() {
        RewardAdManager m = panel();
        List<Boolean> seen = new ArrayList<>();
        // One backdrop tap is expected to notify the listener exactly once, with true.
        m.visibilityListener = seen::add;
        tap(R.id.reward_root);
        assertEquals(View.GONE, visibility(R.id.reward_root));
        assertEquals(Arrays.asList(true), seen);

        m.show();
        tap(R.id.reward_action); // still loading: only closes
        assertEquals(View.GONE, visibility(R.id.reward_root));
        idle();
        // Even after its load completes, the panel closed by the action tap shows no ad.
        assertEquals(0, logged("ad_click=admob,video,theme_download,"));

        m.show();
        tap(R.id.reward_action);
        assertEquals(1, logged("ad_click=admob,video,theme_download,"));
        assertFalse(m.rewardedVideoAd.isLoaded());
    }

    /**
     * Native graphics mode makes Robolectric paint real pixels, which the last asserts read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void progressRingTicksSlidesAndStopsOnDestroy() {
        // Taken from the application with no panel attached; the ticker is run by hand rather than
        // after 500 ms.
        RewardAdManager m = RewardAdManager.getInstance(app);
        // Each run adds 100 and sets the sum as the level: 0 gives 100, 9900 gives 10000, and one
        // more run passes 10000 and wraps to 0.
        m.progressTicker.run();
        assertEquals(100, m.progressDrawable.getLevel());
        m.progress = 9900;
        m.progressTicker.run();
        assertEquals(10000, m.progressDrawable.getLevel());
        m.progressTicker.run();
        assertEquals(0, m.progressDrawable.getLevel());

        // After destroy, a run leaves progress at 0, and getInstance returns the same object, so
        // destroy keeps the singleton.
        RewardAdManager.destroy();
        m.progressTicker.run();
        assertEquals(0, m.progress);
        assertSame(m, RewardAdManager.getInstance(app));

        // pause and resume reach a loaded ad only
        List<String> calls = new ArrayList<>();
        // An anonymous RewardedVideoAd that always reports loaded records the calls that pause and
        // resume pass on.
        m.rewardedVideoAd = new RewardedVideoAd() {
            @Override public boolean isLoaded() { return true; }
            @Override public void pause(Context c) { calls.add("pause"); }
            @Override public void resume(Context c) { calls.add("resume"); }
        };
        m.pause();
        m.resume();
        assertEquals(Arrays.asList("pause", "resume"), calls);

        // level 6667 slides the image half the width right; the pill's right cap clips it
        Bitmap b = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        m.progressDrawable.setBounds(0, 0, 100, 20);
        m.progressDrawable.setLevel(6667);
        m.progressDrawable.draw(new Canvas(b));
        // Pixel 40, left of the slid image, stays transparent; pixel 95 carries the image's
        // colour; the corner pixel 99,1 lies outside the rounded cap.
        assertEquals(0, b.getPixel(40, 10));
        assertEquals(0xFFFF9800, b.getPixel(95, 10));
        assertEquals(0, b.getPixel(99, 1));
    }

    @Test
    public void incentiveActivityShowsAdNowOrWhenLoaded() {
        // The ad loads during the first idle, so the tap shows it and logs hasad and the prime
        // click; the reward and the close then give RESULT_OK and finishing.
        IncentiveActivity a = Robolectric.buildActivity(IncentiveActivity.class).setup().get();
        idle();
        a.findViewById(R.id.incentive_button).performClick();
        idle();
        assertEquals(1, logged("admob_incent_click_has_ad_or_no_para=hasad"));
        assertEquals(1, logged("ad_click=admob,video,prime,"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        RewardedVideoAd.failLoads = true;
        RewardedVideoAd.skipReward = true;
        a = Robolectric.buildActivity(IncentiveActivity.class).setup().get();
        idle();
        RewardedVideoAd.failLoads = false;
        // The tap finds no ad, logs noad and swaps contentView for noAdMessage. After idle, the ad
        // from the following load is shown and closes unrewarded, so the result stays
        // RESULT_CANCELED.
        a.findViewById(R.id.incentive_button).performClick();
        assertEquals(1, logged("admob_incent_click_has_ad_or_no_para=noad"));
        assertEquals(View.GONE, a.contentView.getVisibility());
        assertEquals(View.VISIBLE, a.noAdMessage.getVisibility());
        assertFalse(a.isFinishing());
        idle();
        assertEquals(2, logged("ad_click=admob,video,prime,"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
