package com.mintegral.msdk.mtgnative.loader;

final class b$5$1 implements Runnable {
	final b$5 a;

	b$5$1(b$5 listener) {
		this.a = listener;
	}

	@Override
	public final void run() {
		// B is only set here, never cleared.
		if (this.a.a) {
			this.a.f.B = true;
		}

		// Same rule as for "_ttc": both "_post" keys are read and removed, the request-id key
		// wins, and a(1, d, e) runs only when neither was true.
		boolean bolF = false;
		if ((this.a.f.P != null) && (!this.a.f.P.isEmpty())) {
			if (this.a.f.P.containsKey(this.a.b_3 + "_" + this.a.a + "_post")) {
				bolF = (Boolean) this.a.f.P.get(this.a.b_3 + "_" + this.a.a
						+ "_post");
				this.a.f.P.remove(this.a.b_3 + "_" + this.a.a + "_post");
			}

			if (this.a.f.P.containsKey(this.a.c + this.a.b_3 + "_"
					+ this.a.a + "_post")) {
				bolF = (Boolean) this.a.f.P.get(this.a.c + this.a.b_3 + "_"
						+ this.a.a + "_post");
				this.a.f.P.remove(this.a.c + this.a.b_3 + "_" + this.a.a
						+ "_post");
			}
		}

		if (!bolF) {
			this.a.f.a(1, this.a.d, this.a.e);
		}

	}
}
