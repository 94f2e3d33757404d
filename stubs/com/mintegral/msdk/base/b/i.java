// Stand-in for the ad SDK's database: in-memory tables, one store per app, none without a context.
package com.mintegral.msdk.base.b;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.h;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class i {
	private static i a;
	public final List<CampaignEx> campaigns = new CopyOnWriteArrayList<>();
	public final List<String> impressions = new CopyOnWriteArrayList<>();
	public final List<h> reports = new CopyOnWriteArrayList<>();

	public static synchronized i a(Context c) {
		if (c == null) {
			return null;
		}
		if (a == null) {
			a = new i();
		}
		return a;
	}
}
