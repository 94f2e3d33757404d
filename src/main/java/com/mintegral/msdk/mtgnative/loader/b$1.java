/*
 * Handler that calls into a b loader for two message codes, with the no-argument Handler
 * constructor binding it to the looper of the constructing thread. Any exception thrown while
 * handling a message is caught and handed to h.d, so handleMessage never throws.
 */
package com.mintegral.msdk.mtgnative.loader;

import android.os.Handler;
import android.os.Message;

import com.mintegral.msdk.base.utils.h;
import com.mintegral.msdk.out.Campaign;

import java.util.List;

final class b$1 extends Handler {
	final b loader;

	b$1(b loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			if (msg.what == 0) {
				// A non-String obj fails the cast, and the catch below absorbs the failure.
				this.loader.s.a(msg.arg1, (String) msg.obj);
			}

			if (msg.what == 1) {
				b.access$8900(this.loader);
				h.b(b.e_3, "time out return");
				String unitId = this.loader.i_3;
				List<Campaign> campaigns = this.loader.b(unitId);
				// The campaigns from b(unitId) reach access$8300 only while C is false.
				if (!this.loader.C) {
					h.b(b.e_3, "time out return isReturn = " + this.loader.C);
					b.access$8300(this.loader, campaigns);
				}
			}
		} catch (Exception e) {
			h.d(b.e_3, com.mintegral.msdk.mtgnative.b.a_2.a(e));
		}

	}
}
