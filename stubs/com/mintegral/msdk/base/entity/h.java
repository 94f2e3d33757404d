// Stand-in for the ad SDK's load report row: plain fields.
package com.mintegral.msdk.base.entity;

public final class h {
	public String unitId, netName;
	public int adType, template, flag, networkType, nw;

	public void a(String v) { unitId = v; }
	public void c(String v) { netName = v; }
	public void a(int v) { adType = v; }
	public void b(int v) { template = v; }
	public void c(int v) { flag = v; }
	public void d(int v) { networkType = v; }
	public void e(int v) { nw = v; }
}
