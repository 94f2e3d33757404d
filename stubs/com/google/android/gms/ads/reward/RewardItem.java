// Stand-in for Google Mobile Ads' reward item (callers never read it).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
