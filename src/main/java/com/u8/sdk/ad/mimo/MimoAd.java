/*
 * Adapts the generic IAd interface to the Mimo ad SDK. Each ad request is forwarded to the
 * MimoAdSDK singleton, together with the Activity captured at construction. Native ads are not
 * offered: isSupportMethod reports them as unsupported, and their two methods do nothing.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.IAd;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

public class MimoAd implements IAd {
	
	private Activity activity;
	
	/**
	 * Creating an adapter builds the banner, popup and reward-video loaders from the position IDs.
	 * MimoAdSDK.initSDK must already have parsed those IDs, or no loader is built.
	 */
	public MimoAd(Activity context) {
		activity = context;
		MimoAdSDK.getInstance().initInActivity();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// The comparison ignores case, so "BindAdToView" also gives false. Only the two native-ad
		// names give false; any other name, including null, gives true.
		return ! ("loadNativeAd".equalsIgnoreCase(methodName) || "bindAdToView".equalsIgnoreCase(methodName));
	}

	@Override
	public void showBannerAd(int pos, IAdListener listener) {
		MimoAdSDK.getInstance().showBannerAd(activity, pos, listener);
	}

	@Override
	public void showBannerAd(ViewGroup containerView, IAdListener listener) {
		MimoAdSDK.getInstance().showBannerAd(activity, containerView, listener);
		
	}

	@Override
	public void showSplashAd(IAdListener listener) {
		MimoAdSDK.getInstance().showSplashAd(activity, listener);
	}

	@Override
	public void showPopupAd(IAdListener listener) {
		MimoAdSDK.getInstance().showPopupAd(activity, listener);
	}

	@Override
	public void showVideoAd(IAdListener listener) {
		MimoAdSDK.getInstance().showVideoAd(activity, listener);
		
	}

	@Override
	public void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener listener) {
		MimoAdSDK.getInstance().showRewardVideoAd(activity, itemName, itemNum, listener);
	}

	@Override
	public void loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener listener) {
		MimoAdSDK.getInstance().loadRewardVideoAd(activity, itemName, itemNum, listener);
	}

	@Override
	public void loadNativeAd(Activity context, INativeAdListener listener) {
	}

	@Override
	public boolean bindAdToView(Activity context, NativeAdData data, ViewGroup containerView, List<View> clickableViews,
			View dislikeView, IAdListener listener) {
		// Always false, matching what isSupportMethod reports for this name.
		return false;
	}

}
