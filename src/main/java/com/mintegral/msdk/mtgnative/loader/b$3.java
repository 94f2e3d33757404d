/*
 * Task whose a() prepares the loader's U, calls c() on the d built from it and stores
 * a(placementId) in T. It then sets a "_ttc" entry in the shared map P to true. b$4.a() reads and
 * removes these same entries and skips its posted work when one was true. Its b() does nothing.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.b.i;

import java.util.UUID;

final class b$3 extends com.mintegral.msdk.base.common.e.a_2 {
	final com.mintegral.msdk.mtgnative.loader.b loader;
	final String placementId;
	final UUID requestId;
	final boolean forceLoad;

	b$3(com.mintegral.msdk.mtgnative.loader.b loader, String placementId,
			UUID requestId, boolean forceLoad) {
		super();
		this.loader = loader;
		this.placementId = placementId;
		this.requestId = requestId;
		this.forceLoad = forceLoad;
	}

	@Override
	public final void a() {
		// U is created from h_3 only on first use and reused afterwards.
		if (this.loader.U == null) {
			this.loader.U = i.a(this.loader.h_3);
		}

		com.mintegral.msdk.base.b.d db = com.mintegral.msdk.base.b.d.a(this.loader.U);
		db.c();
		this.loader.T = db.a(this.placementId);
		if (this.loader.P != null && !this.loader.P.isEmpty()) {
			// Only keys already present are set, so no entry is ever created here. For example,
			// placement "p1" with forceLoad false and no request id gives "p1_false_ttc". With a
			// request id, the id is prefixed with no separator.
			if ((this.requestId == null)
					&& (this.loader.P.containsKey(this.placementId + "_" + this.forceLoad + "_ttc"))) {
				this.loader.P.put(this.placementId + "_" + this.forceLoad + "_ttc", true);
			} else if ((this.requestId != null)
					&& (this.loader.P.containsKey(this.requestId + this.placementId + "_"
							+ this.forceLoad + "_ttc"))) {
				this.loader.P.put(this.requestId + this.placementId + "_" + this.forceLoad + "_ttc",
						true);
			}
		}

	}

	@Override
	public final void b() {
	}
}
