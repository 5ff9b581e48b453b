// Stand-in for the host framework (com.u8.sdk): the callbacks of a reward video that is loaded
// now and shown later.
package com.u8.sdk.ad;

public interface IRewardedAdListener {

	void onLoaded(RewardedVideoAd ad);

	void onFailed(int code, String msg);

	void onShow();

	void onClicked();

	void onClosed();

	void onSkip();

	void onReward(String itemName, int count);
}
