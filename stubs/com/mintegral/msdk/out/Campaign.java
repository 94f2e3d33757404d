// Stand-in for the ad SDK's public campaign: its id.
package com.mintegral.msdk.out;

public class Campaign {
	protected String id;

	public String getId() {
		return id;
	}
}
