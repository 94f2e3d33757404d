// Stand-in for the ad SDK's background task: a() runs it, b() cancels it, listeners hear its status.
package com.mintegral.msdk.base.common.e;

public abstract class a_2 {
	public interface a_3 {
		int e = 4;
	}

	public interface b {
		void a(int status);
	}

	public abstract void a();

	public abstract void b();
}
