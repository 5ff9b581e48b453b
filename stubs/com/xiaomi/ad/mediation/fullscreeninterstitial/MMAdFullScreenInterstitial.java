// Stand-in for the mediation ad SDK, which can't be had here: loads a popup ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdFullScreenInterstitial {

	private final String posId;

	public MMAdFullScreenInterstitial(Context context, String posId) {
		this.posId = posId;
	}

	public void onCreate() {
	}

	/**
	 * Answers at once, on the calling thread; the real SDK loads asynchronously.
	 */
	public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
		MMAdError error = MiMoNewSdk.check(posId);
		if (error != null) {
			listener.onFullScreenInterstitialAdLoadError(error);
		} else {
			listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
		}
	}

	public interface FullScreenInterstitialAdListener {

		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

		void onFullScreenInterstitialAdLoadError(MMAdError error);
	}
}
