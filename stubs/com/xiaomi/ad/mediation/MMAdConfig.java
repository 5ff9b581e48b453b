// Stand-in for the mediation ad SDK, which can't be had here: what one ad load asks for.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

	public boolean supportDeeplink;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public int rewardCount;
	public String rewardName;
	public String userId;
	public int splashAdTimeOut;
	public int sloganColor;

	/** The activity that the ad belongs to, and the container of a banner or splash. */
	public Activity activity;
	public ViewGroup container;

	public void setBannerContainer(ViewGroup container) {
		this.container = container;
	}

	public void setSplashContainer(ViewGroup container) {
		this.container = container;
	}

	public void setBannerActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInsertActivity(Activity activity) {
		this.activity = activity;
	}

	public void setRewardVideoActivity(Activity activity) {
		this.activity = activity;
	}

	public void setSplashActivity(Activity activity) {
		this.activity = activity;
	}
}
