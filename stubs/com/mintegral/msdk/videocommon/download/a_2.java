// Stand-in for the ad SDK's video download state: percent downloaded.
package com.mintegral.msdk.videocommon.download;

public final class a_2 {
	public final int progress;

	public a_2(int progress) {
		this.progress = progress;
	}
}
