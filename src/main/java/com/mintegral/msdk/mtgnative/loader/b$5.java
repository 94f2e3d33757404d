/*
 * Status listener that acts only on status a_3.e, posting b$5$1 to the static handler r. There, B
 * is set when flag is true, and a(1, delay, retryCount) runs unless a "_post" entry in P was true.
 */
package com.mintegral.msdk.mtgnative.loader;

import java.util.UUID;

final class b$5 implements com.mintegral.msdk.base.common.e.a_2.b {
	final b loader;
	final boolean flag;
	final String placementId;
	final UUID requestId;
	final long delay;
	final int retryCount;

	b$5(b loader, boolean flag, String placementId, UUID requestId, long delay,
			int retryCount) {
		this.loader = loader;
		this.flag = flag;
		this.placementId = placementId;
		this.requestId = requestId;
		this.delay = delay;
		this.retryCount = retryCount;
	}

	@Override
	public final void a(int status) {
		if (status == com.mintegral.msdk.base.common.e.a_2.a_3.e) {
			b.r.post(new b$5$1(this));
		}

	}
}
