package com.mintegral.msdk.mtgnative.loader;

import java.util.UUID;

final class b$5 implements com.mintegral.msdk.base.common.e.a_2.b {
	final b f;
	final boolean a;
	final String b_3;
	final UUID c;
	final long d;
	final int e;

	b$5(b loader, boolean flag, String key, UUID requestId, long delay,
			int retryCount) {
		this.f = loader;
		this.a = flag;
		this.b_3 = key;
		this.c = requestId;
		this.d = delay;
		this.e = retryCount;
	}

	/**
	 * Only the status equal to a_3.e triggers the check, posted to r so it runs on that handler's
	 * thread.
	 */
	@Override
	public final void a(int status) {
		if (status == com.mintegral.msdk.base.common.e.a_2.a_3.e) {
			b.r.post(new b$5$1(this));
		}

	}
}
