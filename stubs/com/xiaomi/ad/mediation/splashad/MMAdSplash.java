// Stand-in for the mediation ad SDK, which can't be had here: a splash ad.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {

	private final String posId;

	public MMAdSplash(Context context, String posId) {
		this.posId = posId;
	}

	public void onCreate() {
	}

	/** Fills the splash container with the placeholder; Close means the splash has run its time. */
	public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
		MMAdError error = MiMoNewSdk.check(posId);
		if (error != null) {
			listener.onError(error);
			return;
		}
		LinearLayout ad = MiMoNewSdk.placeholder(config.container, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onAdClicked());
		MiMoNewSdk.button(ad, "Skip", v -> listener.onAdSkip());
		MiMoNewSdk.button(ad, "Close", v -> listener.onAdDismissed());
		listener.onAdShow();
	}

	public interface SplashAdInteractionListener {

		void onAdSkip();

		void onError(MMAdError error);

		void onAdShow();

		void onAdClicked();

		void onAdDismissed();
	}
}
