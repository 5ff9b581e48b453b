// Stand-in for the host framework (com.u8.sdk) that loads this plug-in: the ad interface that the
// host calls, written from the methods that MimoAd implements.
package com.u8.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

public interface IAd {

	boolean isSupportMethod(String methodName);

	void showBannerAd(int pos, IAdListener listener);

	void showBannerAd(ViewGroup containerView, IAdListener listener);

	void showSplashAd(IAdListener listener);

	void showPopupAd(IAdListener listener);

	void showVideoAd(IAdListener listener);

	void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener listener);

	void loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener listener);

	void loadNativeAd(Activity context, INativeAdListener listener);

	boolean bindAdToView(Activity context, NativeAdData data, ViewGroup containerView, List<View> clickableViews,
			View dislikeView, IAdListener listener);
}
