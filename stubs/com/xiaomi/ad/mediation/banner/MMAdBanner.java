// Stand-in for the mediation ad SDK, which can't be had here: a banner ad.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdBanner {

	private final String posId;

	public MMAdBanner(Context context, String posId) {
		this.posId = posId;
	}

	public void onCreate() {
	}

	/** Puts the placeholder, viewWidth by viewHeight, into the banner container; Close removes it. */
	public void loadAndShow(MMAdConfig config, final BannerAdInteractionListener listener) {
		MMAdError error = MiMoNewSdk.check(posId);
		if (error != null) {
			listener.onError(error);
			return;
		}
		final LinearLayout ad = MiMoNewSdk.placeholder(config.container, config.viewWidth, config.viewHeight,
				v -> listener.onAdClicked());
		MiMoNewSdk.button(ad, "Close", v -> {
			MiMoNewSdk.remove(ad);
			listener.onAdDismissed();
		});
		listener.onAdLoad();
		listener.onAdShow();
	}

	public interface BannerAdInteractionListener {

		void onAdLoad();

		void onError(MMAdError error);

		void onAdShow();

		void onAdClicked();

		void onAdDismissed();
	}
}
