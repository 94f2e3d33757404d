package com.mintegral.msdk.mtgnative.loader;

import java.util.UUID;

final class b$4 extends com.mintegral.msdk.base.common.e.a_2 {
	final com.mintegral.msdk.mtgnative.loader.b g;
	final String a;
	final boolean b_3;
	final UUID c;
	final com.mintegral.msdk.base.common.e.a_2 d;
	final long e;
	final int f;

	b$4(com.mintegral.msdk.mtgnative.loader.b loader, String key, boolean flag,
			UUID requestId, com.mintegral.msdk.base.common.e.a_2 task,
			long delay, int retryCount) {
		super();
		this.g = loader;
		this.a = key;
		this.b_3 = flag;
		this.c = requestId;
		this.d = task;
		this.e = delay;
		this.f = retryCount;
	}

	/**
	 * Reads and removes both "_ttc" keys; the request-id key wins when both exist because it is
	 * read second.
	 */
	@Override
	public final void a() {
		boolean bolF = false;
		if ((this.g.P != null) && (!this.g.P.isEmpty())) {
			if (this.g.P.containsKey(this.a + "_" + this.b_3 + "_ttc")) {
				bolF = (Boolean) this.g.P.get(this.a + "_" + this.b_3 + "_ttc");
				this.g.P.remove(this.a + "_" + this.b_3 + "_ttc");
			}

			if (this.g.P.containsKey(this.c + this.a + "_" + this.b_3 + "_ttc")) {
				bolF = (Boolean) this.g.P.get(this.c + this.a + "_" + this.b_3
						+ "_ttc");
				this.g.P.remove(this.c + this.a + "_" + this.b_3 + "_ttc");
			}
		}

		// The follow-up is posted only when no "_ttc" entry was true, so a missing entry counts as
		// false.
		if (!bolF) {
			com.mintegral.msdk.mtgnative.loader.b.r.post(new b$4$1(this));
		}

	}

	@Override
	public final void b() {
	}
}
