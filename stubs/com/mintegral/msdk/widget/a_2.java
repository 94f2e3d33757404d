// Stand-in for the ad SDK's click listener: a click runs a().
package com.mintegral.msdk.widget;

import android.view.View;

public abstract class a_2 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		a();
	}

	protected abstract void a();
}
