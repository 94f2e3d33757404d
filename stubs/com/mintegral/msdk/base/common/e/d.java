// Stand-in for the ad SDK's report interface.
package com.mintegral.msdk.base.common.e;

public interface d {
	void a();

	void a(String unitId);

	void a(int adType);

	void b(int template);
}
