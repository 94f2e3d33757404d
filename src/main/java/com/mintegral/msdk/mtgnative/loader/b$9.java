package com.mintegral.msdk.mtgnative.loader;

import com.mintegral.msdk.base.entity.CampaignEx;

final class b$9 extends com.mintegral.msdk.widget.a_2 {
	final b b_3;
	final CampaignEx a;

	b$9(b loader, CampaignEx campaign) {
		super();
		this.b_3 = loader;
		this.a = campaign;
	}

	/**
	 * Clears the static click flag before forwarding the click to u with the current ad listener.
	 */
	@Override
	protected final void a() {
		com.mintegral.msdk.click.a_2.a = false;
		this.b_3.u.a(this.a, this.b_3.g_3.getAdListener());
		b.access$7900(this.b_3, this.a);
	}
}
