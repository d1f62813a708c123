/* Stand-in for Appodeal's rewarded video callbacks (see Appodeal). */
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String currencyName);

    void onRewardedVideoClosed(boolean finished);
}
