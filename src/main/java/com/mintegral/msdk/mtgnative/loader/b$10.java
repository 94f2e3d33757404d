/*
 * On a(), clears the static flag click.a_2.a, passes the campaign and g_3's ad listener to u.a,
 * then calls access$7900 with that campaign.
 */
package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.entity.CampaignEx;

final class b$10 extends com.mintegral.msdk.widget.a_2 {
	final b loader;
	final CampaignEx campaign;

	b$10(b loader, CampaignEx campaign) {
		super();
		this.loader = loader;
		this.campaign = campaign;
	}

	@Override
	protected final void a() {
		com.mintegral.msdk.click.a_2.a = false;
		this.loader.u.a(this.campaign, this.loader.g_3.getAdListener());
		b.access$7900(this.loader, this.campaign);
	}
}
