package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.b.i;

import java.util.UUID;

final class b$3 extends com.mintegral.msdk.base.common.e.a_2 {
	final com.mintegral.msdk.mtgnative.loader.b d_3;
	final String a;
	final UUID b_3;
	final boolean c;

	b$3(com.mintegral.msdk.mtgnative.loader.b loader, String placementId,
			UUID requestId, boolean forceLoad) {
		super();
		this.d_3 = loader;
		this.a = placementId;
		this.b_3 = requestId;
		this.c = forceLoad;
	}

	/**
	 * Opens the database and loads T for the placement, then marks a matching "_ttc" entry in P as
	 * true.
	 */
	@Override
	public final void a() {
		if (this.d_3.U == null) {
			this.d_3.U = i.a(this.d_3.h_3);
		}

		com.mintegral.msdk.base.b.d db = com.mintegral.msdk.base.b.d.a(this.d_3.U);
		db.c();
		this.d_3.T = db.a(this.a);
		if (this.d_3.P != null && !this.d_3.P.isEmpty()) {
			// Key is placement_flag_ttc, prefixed by the request id with no separator when one
			// exists, e.g. "u1_true_ttc". Absent keys are not added.
			if ((this.b_3 == null)
					&& (this.d_3.P.containsKey(this.a + "_" + this.c + "_ttc"))) {
				this.d_3.P.put(this.a + "_" + this.c + "_ttc", true);
			} else if ((this.b_3 != null)
					&& (this.d_3.P.containsKey(this.b_3 + this.a + "_"
							+ this.c + "_ttc"))) {
				this.d_3.P.put(this.b_3 + this.a + "_" + this.c + "_ttc",
						true);
			}
		}

	}

	@Override
	public final void b() {
	}
}
