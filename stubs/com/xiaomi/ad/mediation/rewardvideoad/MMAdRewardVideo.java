// Stand-in for the mediation ad SDK, which can't be had here: loads a reward video.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {

	private final String posId;

	public MMAdRewardVideo(Context context, String posId) {
		this.posId = posId;
	}

	public void onCreate() {
	}

	/**
	 * Answers at once, on the calling thread; the real SDK loads asynchronously.
	 */
	public void load(MMAdConfig config, RewardVideoAdListener listener) {
		MMAdError error = MiMoNewSdk.check(posId);
		if (error != null) {
			listener.onRewardVideoAdLoadError(error);
		} else {
			listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
		}
	}

	public interface RewardVideoAdListener {

		void onRewardVideoAdLoaded(MMRewardVideoAd ad);

		void onRewardVideoAdLoadError(MMAdError error);
	}
}
