// Stand-in for the mediation ad SDK, which can't be had here: a loaded popup ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMFullScreenInterstitialAd {

	private FullScreenInterstitialAdInteractionListener listener;

	private LinearLayout view;

	public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
		this.listener = listener;
	}

	/** Lays the placeholder over the activity's content; Close means the video ran to its end. */
	public void showAd(Activity activity) {
		if (activity.isFinishing()) {
			listener.onAdRenderFail(this, 3, "the activity is finishing");
			return;
		}
		view = MiMoNewSdk.placeholder(activity.findViewById(android.R.id.content),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				v -> listener.onAdClicked(this));
		MiMoNewSdk.button(view, "Skip", v -> {
			listener.onAdVideoSkipped(this);
			onDestroy();
			listener.onAdClosed(this);
		});
		MiMoNewSdk.button(view, "Close", v -> {
			listener.onAdVideoComplete(this);
			onDestroy();
			listener.onAdClosed(this);
		});
		listener.onAdShown(this);
	}

	/** Removes the ad if it is still on screen. */
	public void onDestroy() {
		MiMoNewSdk.remove(view);
	}

	public interface FullScreenInterstitialAdInteractionListener {

		void onAdShown(MMFullScreenInterstitialAd ad);

		void onAdClicked(MMFullScreenInterstitialAd ad);

		void onAdVideoComplete(MMFullScreenInterstitialAd ad);

		void onAdClosed(MMFullScreenInterstitialAd ad);

		void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

		void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);
	}
}
