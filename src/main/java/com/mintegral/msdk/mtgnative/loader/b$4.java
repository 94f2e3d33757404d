/*
 * Task that reads the "_ttc" entries for its placement and flag from the shared map P, which b$3
 * sets to true. When neither entry is true, it posts b$4$1 to the static handler r. b$4$1 marks
 * any "_post" entries, copies flag into B, hands task to O and calls a(1, delay, retryCount).
 */
package com.mintegral.msdk.mtgnative.loader;

import java.util.UUID;

final class b$4 extends com.mintegral.msdk.base.common.e.a_2 {
	final com.mintegral.msdk.mtgnative.loader.b loader;
	final String placementId;
	final boolean flag;
	final UUID requestId;
	final com.mintegral.msdk.base.common.e.a_2 task;
	final long delay;
	final int retryCount;

	b$4(com.mintegral.msdk.mtgnative.loader.b loader, String placementId, boolean flag,
			UUID requestId, com.mintegral.msdk.base.common.e.a_2 task,
			long delay, int retryCount) {
		super();
		this.loader = loader;
		this.placementId = placementId;
		this.flag = flag;
		this.requestId = requestId;
		this.task = task;
		this.delay = delay;
		this.retryCount = retryCount;
	}

	@Override
	public final void a() {
		boolean handled = false;
		// Each key is removed once read, so a given entry affects only one run.
		if ((this.loader.P != null) && (!this.loader.P.isEmpty())) {
			if (this.loader.P.containsKey(this.placementId + "_" + this.flag + "_ttc")) {
				handled = this.loader.P.get(this.placementId + "_" + this.flag + "_ttc");
				this.loader.P.remove(this.placementId + "_" + this.flag + "_ttc");
			}

			// Read last, so the request-id key overrides the plain one. For example, with
			// "p1_true_ttc" true and the request-id key false, handled ends false and the post
			// still happens.
			if (this.loader.P.containsKey(this.requestId + this.placementId + "_" + this.flag + "_ttc")) {
				handled = this.loader.P.get(this.requestId + this.placementId + "_" + this.flag
						+ "_ttc");
				this.loader.P.remove(this.requestId + this.placementId + "_" + this.flag + "_ttc");
			}
		}

		if (!handled) {
			com.mintegral.msdk.mtgnative.loader.b.r.post(new b$4$1(this));
		}

	}

	@Override
	public final void b() {
	}
}
