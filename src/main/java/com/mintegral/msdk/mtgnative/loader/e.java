/*
 * Holds an h record for a campaign unit and passes it on. The constructor fills it with the
 * current network type, a value c.a derives from that type, and 1 or 2 chosen by l.a(). Then a()
 * hands it to n.a(database), where database comes from i.a(context). The remaining setters copy
 * their argument onto the record. Every method, and the constructor's filling step, does nothing
 * when the record is null.
 */
package com.mintegral.msdk.mtgnative.loader;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.n;
import com.mintegral.msdk.base.entity.h;
import com.mintegral.msdk.base.utils.l;

public final class e implements com.mintegral.msdk.base.common.e.d {
    private Context context;
    private h campaignUnit;
    private i database = null;

    public e(h campaignUnit) {
        this.campaignUnit = campaignUnit;
        this.context = com.mintegral.msdk.base.controller.a_2.d().i();
        this.database = i.a(this.context);
        // The context comes from the controller and may be null, in which case the unit is left
        // exactly as given.
        if (this.campaignUnit != null && this.context != null) {
            int networkType = com.mintegral.msdk.base.utils.c.n(this.context);
            this.campaignUnit.e(networkType);
            this.campaignUnit.c(com.mintegral.msdk.base.utils.c.a(this.context, networkType));
            // l.a() true stores 1, false stores 2.
            if (l.a()) {
                this.campaignUnit.c(1);
            } else {
                this.campaignUnit.c(2);
            }
        }
    }

    /**
     * 同步数据库操作
     */
    @Override
    public final void a() {

        // With a null unit, nothing is passed to n.
        if (this.campaignUnit != null) {
            n.a(this.database).a(this.campaignUnit);

        }
    }

    /**
     * Stores the argument with d(), separately from the e() call the constructor makes with the
     * network type.
     */
    public final void c(int networkType) {

        if (this.campaignUnit != null) {
            this.campaignUnit.d(networkType);
        }
    }

    @Override
    public final void a(String unitId) {
        // A null unit, or a null or empty unit id, leaves the unit unchanged.
        if (this.campaignUnit != null && !TextUtils.isEmpty(unitId)) {
            this.campaignUnit.a(unitId);
        }
    }

    @Override
    public final void a(int nativeAdType) {
        if (this.campaignUnit != null) {
            this.campaignUnit.a(nativeAdType);
        }
    }

    @Override
    public final void b(int template) {
        if (this.campaignUnit != null) {
            this.campaignUnit.b(template);
        }
    }
}
