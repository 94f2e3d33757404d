// Stand-in for the native-ad SDK's loader: in-memory, no network.
package com.mintegral.msdk.mtgnative.loader;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.NativeListener.NativeAdListener;
import com.mintegral.msdk.videocommon.download.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
	static final String e_3 = "NativeLoader";
	static Handler r;
	Context h_3;
	final String i_3;
	final int w;
	boolean C, B;
	final Map<String, Boolean> P = new ConcurrentHashMap<>();
	i U;
	volatile List<CampaignEx> T;
	final com.mintegral.msdk.base.common.e.b O = new com.mintegral.msdk.base.common.e.b();
	E s;
	K u;
	final G g_3 = new G();
	private final S F = new S();
	Timer q; // the poll b$7 runs on

	interface d {
		void a();
	}

	interface E {
		void a(int code, String msg);
	}

	/** The host's click handling. */
	interface K {
		void a(CampaignEx campaign, NativeAdListener listener);
	}

	static final class G {
		NativeAdListener a;

		public NativeAdListener getAdListener() {
			return a;
		}
	}

	/** Unit settings: nwd (when to stop waiting for videos) and the ready rate in percent. */
	static final class S {
		int nwd = 1, rate = 100;

		int l() {
			return nwd;
		}

		int d() {
			return rate;
		}
	}

	public b(Context context, String unitId, int pageSize, NativeAdListener listener) {
		h_3 = context;
		i_3 = unitId;
		w = pageSize;
		g_3.a = listener;
		s = (code, msg) -> g_3.getAdListener().onAdLoadError(msg);
		r = new b$1(this);
	}

	List<Campaign> b(String unitId) {
		List<Campaign> l = new ArrayList<>();
		if (T != null) {
			for (CampaignEx c : T) {
				if (unitId.equals(c.unitId)) {
					l.add(c);
				}
			}
		}
		return l;
	}

	S f() {
		return F;
	}

	void g() {
		if (q != null) {
			q.cancel();
			q = null;
		}
	}

	/** Starts a request; with no network it ends in the time-out (what 1) after delay ms. */
	void a(int type, long delay, int retry) {
		C = false;
		r.removeMessages(1);
		r.sendEmptyMessageDelayed(1, delay);
	}

	static List access$7800(b l, List campaigns, boolean videoReady) {
		List out = new ArrayList();
		for (Object o : campaigns) {
			com.mintegral.msdk.videocommon.download.a_2 v = com.mintegral.msdk.videocommon.download.c
					.getInstance().a(l.i_3, ((Campaign) o).getId());
			if (!videoReady || v != null && k.a(v, l.f().d())) {
				out.add(o);
			}
		}
		return out;
	}

	/** A clicked campaign leaves the cache. */
	static void access$7900(b l, CampaignEx c) {
		if (l.T != null) {
			l.T.remove(c);
		}
	}

	static void access$8100(b l, NativeAdListener listener, String msg) {
		r.post(new b$2(l, listener, msg));
	}

	static void access$8200(b l, List campaigns, int pageSize, NativeAdListener listener) {
		r.post(new b$15(l, listener, campaigns, pageSize));
	}

	static void access$8300(b l, List campaigns) {
		new b$14(l, campaigns, l.w, l.g_3.getAdListener()).a();
	}

	static void access$8700(b l, CampaignEx c) {
		new Thread(new b$12(l, c)).start();
	}

	static void access$8900(b l) {
		l.g();
	}

	static void access$11000(b l) {
		l.C = true;
	}
}
