// Stand-in for the host framework (com.u8.sdk): a loaded reward video, shown when the game wants.
package com.u8.sdk.ad;

import android.app.Activity;

public interface RewardedVideoAd {

	void show(Activity context);
}
