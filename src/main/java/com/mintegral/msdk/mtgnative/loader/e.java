package com.mintegral.msdk.mtgnative.loader;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.n;
import com.mintegral.msdk.base.entity.h;
import com.mintegral.msdk.base.utils.l;

/**
 * Wraps campaign unit h, filled with network info at construction and written to the database by
 * a().
 */
public final class e implements com.mintegral.msdk.base.common.e.d {
    private Context c_3;
    private h a;
    private i b = null;

    public e(h campaignUnit) {
        this.a = campaignUnit;
        this.c_3 = com.mintegral.msdk.base.controller.a_2.d().i();
        this.b = i.a(c_3);
        // With a null unit or context the network fields are left unset.
        if (a != null && c_3 != null) {
            int nw = com.mintegral.msdk.base.utils.c.n(this.c_3);
            this.a.e(nw);
            this.a.c(com.mintegral.msdk.base.utils.c.a(this.c_3, nw));
            if (l.a()) {
                this.a.c(1);
            } else {
                this.a.c(2);
            }
        }
    }

    /**
     * 同步数据库操作
     */
    @Override
    public final void a() {

        // Does nothing when the unit is null.
        if (a != null) {
            n.a(this.b).a(this.a);

        }
    }

    public final void c(int networkType) {

        if (a != null) {
            this.a.d(networkType);
        }
    }

    @Override
    public final void a(String mUnitId) {
        // A null unit, or a null or empty unit id, leaves the unit unchanged.
        if (this.a != null && !TextUtils.isEmpty(mUnitId)) {
            this.a.a(mUnitId);
        }
    }

    @Override
    public final void a(int nativeAdType) {
        if (this.a != null) {
            this.a.a(nativeAdType);
        }
    }

    @Override
    public final void b(int template) {
        if (this.a != null) {
            this.a.b(template);
        }
    }
}
