/*
 * Full-screen activity that loads one Mimo splash ad into a layout container and forwards its
 * events to the listener saved in MimoAdSDK. On skip, dismiss, load error or exception it opens
 * the cocos2d-x AppActivity and finishes itself. The position ID and listener are read from the
 * singleton in onCreate, so showSplashAd should set them before this activity starts.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.utils.ResourceHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdActivity extends Activity {
	
	private static final String TAG = "U8SDK";

	private ViewGroup mContainer;

	private MMAdSplash splashAd;
	
	private String splashPosID;
	
	/**
	 * May be null when the activity starts without a prior showSplashAd; every callback checks
	 * before use.
	 */
	private IAdListener adListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and container are found by name at runtime through ResourceHelper, so they
		// must exist under these names in the app's resources.
		setContentView(ResourceHelper
				.getIdentifier(this, "R.layout.u8_ad_mimo_splash_layout"));

		mContainer = findViewById(ResourceHelper.getIdentifier(this,
				"R.id.u8_ad_mimo_splash_ad_container"));
		splashPosID = MimoAdSDK.getInstance().getSplashPosID();
		adListener = MimoAdSDK.getInstance().getSplashListener();
		// Unlike the other loaders, this one is built with this Activity as its context.
		splashAd = new MMAdSplash(this,  //Activity上下文
				splashPosID);
		splashAd.onCreate();
		
		fetchSplashAd();
	}
	
	public void fetchSplashAd() {
		try {
			MMAdConfig adConfig = new MMAdConfig();
			adConfig.supportDeeplink = true;
			adConfig.imageHeight = 1920;
			adConfig.imageWidth = 1080;
			adConfig.splashAdTimeOut = 3;
			adConfig.setSplashActivity(this);
			adConfig.setSplashContainer(mContainer);
			adConfig.sloganColor = Color.WHITE;
			// Skip, error and dismiss each leave through gotoNext. Show and click only notify the
			// listener, so the activity stays up until one of the first three arrives.
			splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
	            @Override
	            public void onAdSkip() {
	            	Log.d(TAG, "splash ad onAdSkip");
	            	if (adListener != null) {
		        		adListener.onSkip();
		        	}
	            	gotoNext();
	            }
				
				@Override
	            public void onError(MMAdError mmAdError) {
	                Log.e(TAG, "splash ad fail message : code:" + mmAdError.errorCode
	                        + ";msg:" + mmAdError.errorMessage);
	                if (adListener != null) {
		        		adListener.onFailed(57, "fail to load splash ad");
		        	}
	                gotoNext();
	            }

	            @Override
	            public void onAdShow() {
	            	Log.d(TAG, "splash ad onAdShow");
	            	if (adListener != null) {
		        		adListener.onShow();
		        	}
	            }

	            @Override
	            public void onAdClicked() {
	            	Log.d(TAG, "splash ad onAdClick");
	            	if (adListener != null) {
		        		adListener.onClicked();
		        	}
	            }

				@Override
				public void onAdDismissed() {
					Log.d(TAG, "splash ad onAdDismissed");
					if (adListener != null) {
		        		adListener.onClosed();
		        	}
					gotoNext();
				}
	        });
		}
		catch (Exception e) {
			e.printStackTrace();
			// Hiding the container lets dispatchKeyEvent pass the back key through again, in case
			// gotoNext cannot leave.
			mContainer.setVisibility(View.GONE);
			if (adListener != null) {
        		adListener.onFailed(57, "fail to get splash ad, " + e.getMessage());
        	}
			gotoNext();
		}
	}
	
	@Override
	protected void onDestroy() {
		 // Any exception from super.onDestroy is swallowed.
		 try {
			 super.onDestroy();
		 }
		 catch (Exception e) {
		 }
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed while the ad container is visible, so it cannot close the activity
		// mid-ad. Once the container is hidden after an exception, back behaves normally.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (mContainer.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	private void gotoNext() {
		try {
			// The game activity is looked up by name, so nothing here refers to it at compile
			// time. If the class is absent, the exception is only printed and this activity stays
			// open.
			Class cls = Class.forName("org.cocos2dx.cpp.AppActivity");

			Intent intent = new Intent(this, cls);
			startActivity(intent);
			finish();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
