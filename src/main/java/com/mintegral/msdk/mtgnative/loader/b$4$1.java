package com.mintegral.msdk.mtgnative.loader;

final class b$4$1 implements Runnable {
	final b$4 parent;

	b$4$1(b$4 parent) {
		this.parent = parent;
	}

	/**
	 * Marks any existing "_post" entry true, mirrors the flag into B, hands the task to O, then
	 * calls a(1, delay, retryCount).
	 */
	@Override
	public final void run() {
		if ((this.parent.loader.P != null) && (!this.parent.loader.P.isEmpty())) {
			if (this.parent.loader.P.containsKey(this.parent.placementId + "_" + this.parent.flag + "_post")) {
				this.parent.loader.P.put(this.parent.placementId + "_" + this.parent.flag + "_post", true);
			}

			if (this.parent.loader.P.containsKey(this.parent.requestId + this.parent.placementId + "_"
					+ this.parent.flag + "_post")) {
				this.parent.loader.P.put(this.parent.requestId + this.parent.placementId + "_" + this.parent.flag
						+ "_post", true);
			}
		}

		if (this.parent.flag) {
			this.parent.loader.B = true;
		} else {
			this.parent.loader.B = false;
		}

		if (this.parent.loader.O != null) {
			this.parent.loader.O.a(this.parent.task);
		}
		this.parent.loader.a(1, this.parent.delay, this.parent.retryCount);
	}
}
