package com.mintegral.msdk.mtgnative.loader;

final class b$4$1 implements Runnable {
	final b$4 a;

	b$4$1(b$4 task) {
		this.a = task;
	}

	/**
	 * Marks any existing "_post" entry true, mirrors the flag into B, hands task d to O, then
	 * calls a(1, e, f).
	 */
	@Override
	public final void run() {
		if ((this.a.g.P != null) && (!this.a.g.P.isEmpty())) {
			if (this.a.g.P.containsKey(this.a.a + "_" + this.a.b_3 + "_post")) {
				this.a.g.P.put(this.a.a + "_" + this.a.b_3 + "_post", true);
			}

			if (this.a.g.P.containsKey(this.a.c + this.a.a + "_"
					+ this.a.b_3 + "_post")) {
				this.a.g.P.put(this.a.c + this.a.a + "_" + this.a.b_3
						+ "_post", true);
			}
		}

		if (this.a.b_3) {
			this.a.g.B = true;
		} else {
			this.a.g.B = false;
		}

		if (this.a.g.O != null) {
			this.a.g.O.a(this.a.d);
		}
		this.a.g.a(1, this.a.e, this.a.f);
	}
}
