package com.mintegral.msdk.mtgnative.loader;

final class b$5$1 implements Runnable {
	final b$5 parent;

	b$5$1(b$5 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Here B is only set, never cleared.
		if (this.parent.flag) {
			this.parent.loader.B = true;
		}

		// Same rule as for "_ttc": both "_post" keys are read and removed, the request-id key
		// wins, and a(1, delay, retryCount) runs only when neither was true.
		boolean handled = false;
		if ((this.parent.loader.P != null) && (!this.parent.loader.P.isEmpty())) {
			if (this.parent.loader.P.containsKey(this.parent.placementId + "_" + this.parent.flag + "_post")) {
				handled = this.parent.loader.P.get(this.parent.placementId + "_" + this.parent.flag
						+ "_post");
				this.parent.loader.P.remove(this.parent.placementId + "_" + this.parent.flag + "_post");
			}

			if (this.parent.loader.P.containsKey(this.parent.requestId + this.parent.placementId + "_"
					+ this.parent.flag + "_post")) {
				handled = this.parent.loader.P.get(this.parent.requestId + this.parent.placementId + "_"
						+ this.parent.flag + "_post");
				this.parent.loader.P.remove(this.parent.requestId + this.parent.placementId + "_" + this.parent.flag
						+ "_post");
			}
		}

		if (!handled) {
			this.parent.loader.a(1, this.parent.delay, this.parent.retryCount);
		}

	}
}
