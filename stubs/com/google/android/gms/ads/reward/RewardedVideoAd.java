/* Stand-in for the Google ads SDK's rewarded video type, only a field type in the app. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
