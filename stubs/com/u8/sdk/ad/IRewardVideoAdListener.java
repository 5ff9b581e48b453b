// Stand-in for the host framework (com.u8.sdk): the callbacks of a reward video.
package com.u8.sdk.ad;

public interface IRewardVideoAdListener extends IAdListener {

	void onReward(String itemName, int count);
}
