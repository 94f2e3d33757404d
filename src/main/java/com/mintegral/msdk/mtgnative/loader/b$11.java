/*
 * Callback given a list of views that hands the captured campaign to access$8700 only when the
 * list holds at least one view. An empty list leads to no call.
 */
package com.mintegral.msdk.mtgnative.loader;

import android.view.View;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.h;

import java.util.ArrayList;

final class b$11 implements a_2.a_3 {
	final b loader;
	final CampaignEx campaign;

	b$11(b loader, CampaignEx campaign) {
		this.loader = loader;
		this.campaign = campaign;
	}

	@Override
	public final void a(ArrayList<View> views) {
		h.d(b.e_3, "trackView onVisibilityChanged");
		if (views.size() > 0) {
			h.d(b.e_3, "trackView send");
			b.access$8700(this.loader, this.campaign);
		}

	}
}
