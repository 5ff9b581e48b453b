// Stand-in for the mediation ad SDK, which can't be had here: a loaded reward video.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMRewardVideoAd {

	private RewardVideoAdInteractionListener listener;

	public void setInteractionListener(RewardVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	/** Lays the placeholder over the activity's content; Close means the video ran to its end. */
	public void showAd(Activity activity) {
		if (activity.isFinishing()) {
			listener.onAdError(this, new MMAdError(3, "the activity is finishing"));
			return;
		}
		// Adds a static placeholder in place of the video the real SDK plays, so nothing happens
		// until a button is tapped.
		final LinearLayout view = MiMoNewSdk.placeholder(activity.findViewById(android.R.id.content),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				v -> listener.onAdClicked(this));
		MiMoNewSdk.button(view, "Skip", v -> {
			listener.onAdVideoSkipped(this);
			MiMoNewSdk.remove(view);
			listener.onAdClosed(this);
		});
		MiMoNewSdk.button(view, "Close", v -> {
			listener.onAdVideoComplete(this);
			listener.onAdReward(this, new MMAdReward());
			MiMoNewSdk.remove(view);
			listener.onAdClosed(this);
		});
		listener.onAdShown(this);
	}

	public interface RewardVideoAdInteractionListener {

		void onAdShown(MMRewardVideoAd ad);

		void onAdClicked(MMRewardVideoAd ad);

		void onAdError(MMRewardVideoAd ad, MMAdError error);

		void onAdVideoComplete(MMRewardVideoAd ad);

		void onAdClosed(MMRewardVideoAd ad);

		void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

		void onAdVideoSkipped(MMRewardVideoAd ad);
	}
}
