// Stand-in for the native-ad SDK's view tracker: its visibility callback.
package com.mintegral.msdk.mtgnative.loader;

import android.view.View;

import java.util.ArrayList;

final class a_2 {
	interface a_3 {
		void a(ArrayList<View> visibleViews);
	}
}
