// Stand-in for the ad SDK's task runner: each task runs on a worker thread.
package com.mintegral.msdk.base.common.e;

public final class b {
	public void a(a_2 task) {
		new Thread(task::a).start();
	}
}
