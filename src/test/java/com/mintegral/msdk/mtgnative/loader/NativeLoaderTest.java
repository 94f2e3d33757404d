/*
 * Robolectric tests that drive b and its numbered inner classes one at a time, checking the
 * listener's recorded calls, b's fields and the records under i.a(ctx). Messages sent to b.r run
 * when the main looper is idled, and results that appear only later are polled for with await.
 * Each test starts from a fresh b for unit u1.
 */
package com.mintegral.msdk.mtgnative.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.h;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.NativeListener.NativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NativeLoaderTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback becomes one line, holding the ids in list order plus the page size, so a test
     * can compare the whole sequence at once.
     */
    private final NativeAdListener rec = new NativeAdListener() {
        @Override
        public void onAdLoaded(List<Campaign> campaigns, int pageSize) {
            calls.add("loaded " + ids(campaigns) + " " + pageSize);
        }

        @Override
        public void onAdLoadError(String message) {
            calls.add("error " + message);
        }
    };

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private b loader() {
        return new b(ctx(), "u1", 2, rec);
    }

    private static CampaignEx cx(String id) {
        return new CampaignEx(id, "u1");
    }

    private static void video(String id, int percent) {
        com.mintegral.msdk.videocommon.download.c.getInstance().a("u1", id,
                new com.mintegral.msdk.videocommon.download.a_2(percent));
    }

    private static String ids(List<? extends Campaign> campaigns) {
        List<String> l = new ArrayList<>();
        for (Campaign c : campaigns) {
            l.add(c.getId());
        }
        return l.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), then asserts once more so that a
     * timeout fails on the final value.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs one poll tick of b$7 and says whether it fired; firing and stopping the timer go together. */
    private static boolean poll(b l, long start, List<Campaign> campaigns) {
        boolean[] fired = {false};
        l.q = new Timer();
        new b$7(l, start, () -> fired[0] = true, campaigns).run();
        assertEquals(fired[0], l.q == null);
        l.g();
        return fired[0];
    }

    @Test
    public void deliveryFiltersThenLoadsOrReportsNoAds() {
        b l = loader();
        video("r1", 100);
        video("r3", 40);
        List<Campaign> all = Arrays.asList(cx("r1"), cx("r2"), cx("r3"));
        // With r1 registered at 100, r3 at 40 and r2 not registered at all, the expected calls
        // show b$13 passing only r1 and b$14 passing all three. A list lacking r1, or an empty
        // one, ends in "has no ads".
        new b$13(l, all, 5, rec).a();
        new b$14(l, all, 5, rec).a();
        new b$13(l, all.subList(1, 3), 5, rec).a();
        new b$14(l, new ArrayList<Campaign>(), 5, rec).a();
        idle();
        assertEquals(Arrays.asList("loaded [r1] 5", "loaded [r1, r2, r3] 5", "error has no ads",
                "error has no ads"), calls);
        assertTrue(l.C);
    }

    @Test
    public void handlerForwardsErrorsAndDeliversCacheOnTimeoutUntilReturned() {
        b l = loader();
        List<Object> errors = new ArrayList<>();
        l.s = (code, msg) -> errors.addAll(Arrays.asList(code, msg));
        // Message 0 carries the code in arg1 and the text in obj; s is expected to get them as 7
        // and "boom".
        b.r.obtainMessage(0, 7, 0, "boom").sendToTarget();
        l.T = new ArrayList<>(Collections.singletonList(cx("t1")));
        // Message 1 with t1 in T delivers it with page size 2, the value the helper gives every b.
        b.r.sendEmptyMessage(1);
        idle();
        b.r.sendEmptyMessage(1); // the delivery set C: this time-out delivers nothing
        idle();
        assertEquals(Arrays.asList(7, "boom"), errors);
        assertEquals(Collections.singletonList("loaded [t1] 2"), calls);
    }

    @Test
    public void pollStopsAfter60sOnNwdOrWhenLastVideoIsReady() {
        b l = loader();
        video("v1", 100);
        List<Campaign> readyLast = Arrays.asList(cx("v0"), cx("v1"));
        List<Campaign> readyFirst = Arrays.asList(cx("v1"), cx("v0"));
        // A start 60 s back fires even with readyFirst, and readyLast fires because its last
        // campaign is at 100. With readyFirst, nwd 3 fires, and nwd 2 fires until a connected
        // Wi-Fi network is set.
        long now = System.currentTimeMillis();
        assertTrue(poll(l, now - 60000, readyFirst));
        assertTrue(poll(l, now, readyLast));
        l.f().nwd = 3;
        assertTrue(poll(l, now, readyFirst));
        l.f().nwd = 2; // Robolectric's network is mobile
        assertTrue(poll(l, now, readyFirst));
        shadowOf((ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(poll(l, now, readyFirst));
    }

    @Test
    public void clicksClearFlagHandOverThenDropCampaign() {
        b l = loader();
        CampaignEx k1 = cx("k1"), k2 = cx("k2"), k3 = cx("k3"), k4 = cx("k4");
        l.T = new ArrayList<>(Arrays.asList(k1, k2, k3, k4));
        List<String> seen = new ArrayList<>();
        // u records each handed-over campaign id, whether the listener is the test's own, and the
        // value of click.a_2.a at that moment.
        l.u = (c, listener) -> seen.add(c.getId() + (listener == rec) + com.mintegral.msdk.click.a_2.a);
        for (View.OnClickListener k : new View.OnClickListener[] {new b$8(l, k1), new b$9(l, k2), new b$10(l, k3)}) {
            // Setting the flag true before every click means each expected false shows that b$8,
            // b$9 and b$10 each cleared it.
            com.mintegral.msdk.click.a_2.a = true;
            k.onClick(null);
        }
        assertEquals(Arrays.asList("k1truefalse", "k2truefalse", "k3truefalse"), seen);
        assertEquals(Collections.singletonList(k4), l.T);
    }

    @Test
    public void impressionRecordedOnlyForShownViewsAndStoreFailureOnlyLogged() throws Exception {
        b l = loader();
        List<String> rows = i.a(ctx()).impressions;
        // With no views nothing is recorded; with one view m2 is recorded, possibly later, so
        // await polls the same list object.
        new b$11(l, cx("m1")).a(new ArrayList<View>());
        new b$11(l, cx("m2")).a(new ArrayList<>(Collections.singletonList(new View(ctx()))));
        await(() -> rows.contains("m2"));
        assertFalse(rows.contains("m1"));
        // With h_3 null, b$12 is expected to run through without throwing and to record nothing.
        l.h_3 = null; // no store
        new b$12(l, cx("m3")).run();
        assertFalse(rows.contains("m3"));
    }

    @Test
    public void cacheTaskMarksTtcAndTrueTtcSkipsTheRequest() throws Exception {
        b l = loader();
        UUID id = UUID.randomUUID();
        i.a(ctx()).campaigns.add(cx("f1"));
        l.P.put("u1_true_ttc", false);
        l.P.put(id + "u1_false_ttc", false);
        // b$3 only sets an existing ttc key to true. The first call marks u1_true_ttc, the second
        // marks the id-prefixed u1_false_ttc, and the third finds no u1_false_ttc and adds none. T
        // is filled with f1 from i.a(ctx).
        new b$3(l, "u1", null, true).a();
        new b$3(l, "u1", id, false).a();
        new b$3(l, "u1", null, false).a(); // no such key: none added
        // TreeMap sorts the keys, so the comparison does not depend on P's own iteration order.
        assertEquals("{" + id + "u1_false_ttc=true, u1_true_ttc=true}", new TreeMap<>(l.P).toString());
        assertEquals("[f1]", ids(l.T));

        l.P.clear();
        l.P.put("u1_true_ttc", false);
        l.P.put(id + "u1_true_ttc", true); // read last, so it wins
        // With the winning ttc key true, b$4 is expected to clear P and queue no message 1.
        new b$4(l, "u1", true, id, null, 3000, 2).a();
        idle();
        assertTrue(l.P.isEmpty());
        assertFalse(b.r.hasMessages(1));

        l.P.put("u1_false_ttc", true);
        l.P.put(id + "u1_false_ttc", false);
        l.P.put("u1_false_post", false);
        l.P.put(id + "u1_false_post", false);
        l.B = true;
        l.T = null;
        // Here the id key's false wins, with B true and T null. The ttc keys are removed, both
        // post keys become true, B is cleared, message 1 is queued, and T gets filled later.
        new b$4(l, "u1", false, id, new b$3(l, "u1", null, false), 3000, 2).a();
        idle();
        assertEquals("{" + id + "u1_false_post=true, u1_false_post=true}", new TreeMap<>(l.P).toString());
        assertFalse(l.B);
        assertTrue(b.r.hasMessages(1));
        await(() -> l.T != null); // O ran the task
    }

    @Test
    public void doneTaskRequestsUnlessPostWasMarked() {
        b l = loader();
        UUID id = UUID.randomUUID();
        int done = com.mintegral.msdk.base.common.e.a_2.a_3.e;
        l.P.put("u1_true_post", false);
        l.P.put(id + "u1_true_post", true); // read last, so it wins
        // With the id-prefixed post key true winning, status done sets B and clears P with no
        // message; the call with the status one below adds nothing.
        new b$5(l, true, "u1", id, 3000, 2).a(done);
        new b$5(l, false, "u1", null, 3000, 2).a(done - 1);
        idle();
        assertTrue(l.B);
        assertTrue(l.P.isEmpty());
        assertFalse(b.r.hasMessages(1));

        l.P.put("u1_false_post", false);
        // With u1_false_post false and status done, the key is removed and message 1 is queued.
        new b$5(l, false, "u1", null, 3000, 2).a(done);
        idle();
        assertTrue(l.B); // never cleared here
        assertTrue(l.P.isEmpty());
        assertTrue(b.r.hasMessages(1));
    }

    @Test
    public void reportTakesNetworkFlagAndIdsAndIsStored() {
        Context ctx = ctx();
        com.mintegral.msdk.base.controller.a_2.d().a(ctx);
        List<h> rows = i.a(ctx).reports;
        int before = rows.size();
        // A report over a null row is expected to store nothing and not to throw.
        new e(null).a();
        h row = new h();
        e report = new e(row);
        report.a("u1");
        report.a(2);
        report.b(3);
        report.a();
        int nw = com.mintegral.msdk.base.utils.c.n(ctx);
        // The expected row holds nw from c.n, netName from c.a on it, a flag of 1 or 2 from l.a(),
        // then the unit, type and template set above.
        assertEquals(Arrays.asList(nw, com.mintegral.msdk.base.utils.c.a(ctx, nw),
                com.mintegral.msdk.base.utils.l.a() ? 1 : 2, "u1", 2, 3),
                Arrays.asList(row.nw, row.netName, row.flag, row.unitId, row.adType, row.template));
        assertEquals(before + 1, rows.size());
        assertEquals(row, rows.get(before));
    }
}
