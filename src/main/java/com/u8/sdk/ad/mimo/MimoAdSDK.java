/*
 * Holds the process-wide Mimo ad state and drives every ad type. initSDK reads the app and
 * position IDs from SDKParams and starts the Mimo mediation SDK, and initInActivity then builds
 * one loader per configured position. The show and load methods fill an MMAdConfig, load an ad and
 * relay the SDK's callbacks to the caller's listener. Loaders and the last loaded popup or reward
 * ad live in fields shared by all calls. Failures use code 56 when the SDK reports a failed load,
 * and 57 for exceptions and render or playback errors.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.utils.U8AdUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MimoAdSDK {
	
	/**
	 * Created on the first getInstance call and reused afterwards. Every adapter and
	 * SplashAdActivity therefore see the same IDs, loaders and splash listener.
	 */
	private static MimoAdSDK instance;
	private final String TAG = "U8SDK";
	
	private MMAdBanner bannerAd;
	private MMAdFullScreenInterstitial popupAd;
	private MMFullScreenInterstitialAd popupAdObj;
	private MMAdRewardVideo rewardVideoAd;
	private MMRewardVideoAd rewardVideoAdObj;
	
	/**
	 * Feeds both setDebug and setStaging of the Mimo config, so one key switches logging and
	 * staging together.
	 */
	private boolean testMode = false;
	
	private String appID;
	private String appName;
	
	private String splashPosID;
	private String bannerPosID;
	private String popupPosID;
	private String rewardVideoPosID;
	
	/**
	 * Passed to SplashAdActivity through this field rather than through the Intent. Each
	 * showSplashAd call replaces it.
	 */
	private IAdListener splashListener;
	
	private MimoAdSDK() {		
	}
	
	public static MimoAdSDK getInstance() {
		if (instance == null) {
			instance = new MimoAdSDK();
		}
		return instance;
	}
	
	/**
	 * Only these values reach initInActivity and SplashAdActivity. This must therefore run before
	 * either of them, or every position ID stays null.
	 */
	private void parseSDKParams(SDKParams params) {
		this.appID = params.getString("MIMO_AD_APP_ID");
		this.appName = params.getString("MIMO_AD_APP_NAME");
		this.testMode = params.getBoolean("MIMO_AD_DEBUG_MODE");
		
		this.splashPosID = params.getString("MIMO_AD_SPLASH_POS_ID");
		this.bannerPosID = params.getString("MIMO_AD_BANNER_POS_ID");
		this.popupPosID = params.getString("MIMO_AD_POPUP_POS_ID");
		this.rewardVideoPosID = params.getString("MIMO_AD_VIDEO_POS_ID");
	}
	
	public String getSplashPosID() {
		return splashPosID;
	}
	
	public IAdListener getSplashListener() {
		return splashListener;
	}
	
	/**
	 * Exceptions from parsing or from starting the SDK are printed and not rethrown. The outcome
	 * of the config init only reaches the log, through the listener below.
	 */
	public void initSDK(SDKParams params) {
		try {
			parseSDKParams(params);
			MiMoNewSdk.init(
					U8SDK.getInstance().getApplication(),		//Application
					appID,								//miAppId
					appName,										//miAppName
					new MIMOAdSdkConfig.Builder()
						.setDebug(testMode)					// 是否展示log，发布包请设置为false，默认情况不显示log
						.setStaging(testMode)				//是否为测试模式，发布包请设置为false，默认为非测试模式
						.build(),
					new IMediationConfigInitListener() {
					@Override
					public void onSuccess() {
						Log.d(TAG, "mi ad config init success");
					}

					@Override
					public void onFailed(int errorCode) {
						Log.e(TAG, "mi ad config init failed:" + errorCode);
					}
				});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Each loader is built only when its position ID is non-empty, so an unconfigured ad type
	 * leaves its field null. Every call builds fresh loaders and overwrites the earlier ones. The
	 * loaders get the Application context, not an Activity.
	 */
	public void initInActivity() {
		if (!TextUtils.isEmpty(bannerPosID)) {
			bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(),  //应用全局context
					bannerPosID);
			bannerAd.onCreate();
		}
		
		if (!TextUtils.isEmpty(popupPosID)) {
			popupAd = new MMAdFullScreenInterstitial(U8SDK.getInstance().getApplication(),//应用全局context
					popupPosID);
			popupAd.onCreate();
		}
		
		if (!TextUtils.isEmpty(rewardVideoPosID)) {
			rewardVideoAd = new MMAdRewardVideo(U8SDK.getInstance().getApplication(), //应用全局context
					rewardVideoPosID);
			rewardVideoAd.onCreate();
		}
	}
	
	/**
	 * Builds a container placed according to pos through U8AdUtils, then uses the container
	 * overload.
	 */
	public void showBannerAd(final Activity context, int pos, final IAdListener listener) {
		ViewGroup container = U8AdUtils.generateBannerViewContainer(context, pos);
		showBannerAd(context, container, listener);
	}
	
	/**
	 * loadAndShow loads and displays in one request, so onAdLoad and onAdShow come from the same
	 * call. If no banner ID was configured, bannerAd is null, the call throws, and the catch
	 * reports code 57 to the listener.
	 */
	public void showBannerAd(final Activity context, ViewGroup container, final IAdListener listener) {
		try {
			// Requests 640x320 creatives shown in a 600x90 view inside the given container, with
			// the Activity for the banner set alongside it.
			final MMAdConfig adConfig = new MMAdConfig();
			adConfig.supportDeeplink = true; 
			adConfig.imageWidth = 640;
			adConfig.imageHeight = 320;
			adConfig.viewWidth = 600;
			adConfig.viewHeight = 90;
			adConfig.setBannerContainer(container);
			adConfig.setBannerActivity(context);
			
			bannerAd.loadAndShow(adConfig, new MMAdBanner.BannerAdInteractionListener(){
				@Override
				public void onAdLoad() {
					Log.d(TAG, "onAdLoaded banner");
					listener.onLoaded();
				}

				@Override
				public void onError(MMAdError mmAdError) {
					Log.e(TAG, " banner ad onError. code: "+ mmAdError.errorCode
			                + "; msg:" + mmAdError.errorMessage);
					listener.onFailed(56, "banner ad load failed");
				}

				@Override
				public void onAdShow() {
					Log.d(TAG, "banner ad onAdShown");
					listener.onShow();
				}

				@Override
				public void onAdClicked() {
					Log.d(TAG, "banner ad onAdClick");
					listener.onClicked();
				}

				@Override
				public void onAdDismissed() {
					Log.d(TAG, "banner ad onAdClosed");
					listener.onClosed();
				}
				
			});
		}
		catch (Exception e) {
			listener.onFailed(57, "banner ad failed." + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * If the popup loader was never built, this only logs and returns. Otherwise it releases the
	 * previously loaded ad, then loads a new one and shows it as soon as it arrives, so to the
	 * caller loading and showing are one step.
	 */
	public void showPopupAd(final Activity context, final IAdListener listener) {
		try {
			if (popupAd == null) {
				Log.e(TAG, "showPopupAd failed. the ad pos id not configed or init failed.");
				return;
			}
			
			if (popupAdObj != null) {
				// The earlier ad is destroyed before the field is cleared. The new ad only
				// replaces it once the load callback runs.
				popupAdObj.onDestroy();
				popupAdObj = null;
			}
			
			MMAdConfig adConfig = new MMAdConfig();
			adConfig.supportDeeplink = true;
			adConfig.imageHeight = 1920;
			adConfig.imageWidth = 1080;
			adConfig.setInsertActivity(context);
			
			popupAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
	            @Override
	            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
	            	Log.d(TAG, "pop ad loaded");
	            	// onLoaded is sent before the interaction listener is attached and before
	            	// showAd. The caller therefore hears of the load before any show callback from
	            	// this ad.
	            	listener.onLoaded();
	                popupAdObj = mmFullScreenInterstitialAd;
	                popupAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
						@Override
						public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
							Log.d(TAG, "pop ad onAdShown");
							listener.onShow();
						}

						@Override
						public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
							Log.d(TAG, "pop ad onAdClick");
							listener.onClicked();
						}

						@Override
						public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
							// Video completion is only logged; closing the ad still reports
							// onClosed.
							Log.d(TAG, "pop ad onAdVideoComplete");
						}

						@Override
						public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
							Log.d(TAG, "pop ad onAdClosed");
							listener.onClosed();
						}

						@Override
						public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
							Log.d(TAG, "pop ad onAdVideoSkipped");
							listener.onSkip();
						}

						@Override
						public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
							Log.e(TAG, "pop ad onAdRenderFail. code:" 
								+ errorCode + "msg:" + errorMessage);
							listener.onFailed(57, "pop ad failed");
						}
	            	
	                });//END setInteractionListener
	                
	                popupAdObj.showAd(context);
	            }
	            
				@Override
				public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
					Log.e(TAG, " pop ad onFullScreenInterstitialAdLoadError. code: "+ mmAdError.errorCode
			                + "; msg:" + mmAdError.errorMessage);
					listener.onFailed(56, "pop ad load failed");
				}
			});//END load
			
		}
		catch (Exception e) {
			e.printStackTrace();
			listener.onFailed(57, "fail to get pop ad, " + e.getMessage());
		}
	}
	
	/**
	 * Loads a reward video and shows it immediately. itemName and itemNum go to the SDK as the
	 * reward name and count, and they come back unchanged in onReward.
	 */
	public void showRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardVideoAdListener listener) {
		try {
			
			if (rewardVideoAd == null) {
				Log.e(TAG, "showRewardVideoAd failed. the ad pos id not configed or init failed.");
				return;
			}
			
			if (rewardVideoAdObj != null) {
				// Only drops the reference; the old ad is not destroyed here. The field is filled
				// again when the new load succeeds.
				rewardVideoAdObj = null;
			}
			
			// Uses the U8 user ID when a token exists. Otherwise it falls back to the current time
			// in milliseconds, written as text.
			String uid = "" + System.currentTimeMillis();
			if (U8SDK.getInstance().getUToken() != null) {
				uid = U8SDK.getInstance().getUToken().getSdkUserID();
			}
			MMAdConfig adConfig = new MMAdConfig();
			adConfig.imageWidth = 1080;
			adConfig.imageHeight = 1920;
			adConfig.rewardCount = itemNum;
			adConfig.rewardName = itemName;
			adConfig.userId = uid;
			adConfig.setRewardVideoActivity(context);
			
			rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
	            @Override
	            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
	                Log.d(TAG, "reward ad loaded");
	                // As with popups, onLoaded comes before the listener is attached and showAd is
	                // called.
	                listener.onLoaded();
	                rewardVideoAdObj = mmRewardVideoAd;
	                rewardVideoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
						@Override
						public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
							Log.d(TAG, "reward ad onAdShown");
							listener.onShow();
						}

						@Override
						public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
							Log.d(TAG, "reward ad onAdClick");
							listener.onClicked();
						}

						@Override
						public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
							Log.e(TAG, "reward ad onAdError. code:" 
								+ mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
							listener.onFailed(57, "reward ad failed");
						}

						@Override
						public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
							Log.d(TAG, "reward ad onAdVideoComplete called");
							Log.d(TAG, "reward ad onAdReward");
							// The reward is sent from video completion, not from onAdReward, which
							// only logs. The values sent are the ones captured when this load
							// started.
							listener.onReward(itemName, itemNum);
						}

						@Override
						public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
							Log.d(TAG, "reward ad onAdClosed");
							listener.onClosed();
						}

						@Override
						public void onAdReward(MMRewardVideoAd  mmRewardVideoAd, MMAdReward mmAdReward){ 
							Log.d(TAG, "reward ad onAdReward");
						}

						@Override
						public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
							Log.d(TAG, "reward ad onAdVideoSkipped");
							listener.onSkip();
						}
	                });
	                
	                rewardVideoAdObj.showAd(context);
	            }

				@Override
				public void onRewardVideoAdLoadError(MMAdError mmAdError) {
					Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: "+ mmAdError.errorCode
			                + "; msg:" + mmAdError.errorMessage);
					listener.onFailed(56, "reward ad load failed");
				}
			});
		}
		catch (Exception e) {
			listener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads without showing: the caller receives a RewardedVideoAd handle through onLoaded and
	 * decides when to call show. The interaction listener is attached only inside show. This
	 * method shares rewardVideoAdObj with showRewardVideoAd, so whichever load finishes last holds
	 * that field.
	 */
	public void loadRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardedAdListener listener) {
		try {
			
			if (rewardVideoAd == null) {
				Log.e(TAG, "showRewardVideoAd failed. the ad pos id not configed or init failed.");
				return;
			}
			
			if (rewardVideoAdObj != null) {
				rewardVideoAdObj = null;
			}
			
			String uid = "" + System.currentTimeMillis();
			if (U8SDK.getInstance().getUToken() != null) {
				uid = U8SDK.getInstance().getUToken().getSdkUserID();
			}
			// Same request as showRewardVideoAd: the user ID, reward name and count are fixed at
			// load time, not when show is called.
			MMAdConfig adConfig = new MMAdConfig();
			adConfig.imageWidth = 1080;
			adConfig.imageHeight = 1920;
			adConfig.rewardCount = itemNum;
			adConfig.rewardName = itemName;
			adConfig.userId = uid;
			adConfig.setRewardVideoActivity(context);
			
			rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
	            @Override
	            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
	                Log.d(TAG, "reward ad loaded");
	                rewardVideoAdObj = mmRewardVideoAd;
	                listener.onLoaded(new RewardedVideoAd() {
						@Override
						public void show(Activity context) {
							// Shows the ad that this handle loaded, whatever a later load or show
							// puts in the shared field.
							mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
								@Override
								public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
									Log.d(TAG, "reward ad onAdShown");
									listener.onShow();
								}

								@Override
								public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
									Log.d(TAG, "reward ad onAdClick");
									listener.onClicked();
								}

								@Override
								public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
									Log.e(TAG, "reward ad onAdError. code:" 
										+ mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
									listener.onFailed(57, "reward ad failed");
								}

								@Override
								public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
									Log.d(TAG, "reward ad onAdVideoComplete called");
									// The reward uses the itemName and itemNum from the load call,
									// even if show is called much later.
									listener.onReward(itemName, itemNum);
								}

								@Override
								public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
									Log.d(TAG, "reward ad onAdClosed");
									listener.onClosed();
								}

								@Override
								public void onAdReward(MMRewardVideoAd  mmRewardVideoAd, MMAdReward mmAdReward){ 
									Log.d(TAG, "reward ad onAdReward");
								}

								@Override
								public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
									Log.d(TAG, "reward ad onAdVideoSkipped");
									listener.onSkip();
								}
			                });
			                
			                mmRewardVideoAd.showAd(context);
						}
	                });//END listener.onLoaded()
	                
	            }

				@Override
				public void onRewardVideoAdLoadError(MMAdError mmAdError) {
					Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: "+ mmAdError.errorCode
			                + "; msg:" + mmAdError.errorMessage);
					// Only the load failure reaches the caller here; onLoaded is never called for
					// this load, so no handle is given out.
					listener.onFailed(56, "reward ad load failed");
				}
			});
		}
		catch (Exception e) {
			listener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Plays a reward video with the reward name "none" and a count of 0, wrapping the caller's
	 * plain listener. The reward callback is dropped, and every other callback is passed on
	 * unchanged. An unconfigured reward position gives the same silent return as in
	 * showRewardVideoAd.
	 */
	public void showVideoAd(final Activity context, final IAdListener listener) {
		showRewardVideoAd(context, "none", 0, new IRewardVideoAdListener() {
			@Override
			public void onReward(String itemName, int count) {
				Log.d(TAG, "video ad ignore reward....");
			}

			@Override
			public void onFailed(int code, String msg) {
				listener.onFailed(code, msg);
			}

			@Override
			public void onLoaded() {
				listener.onLoaded();
			}

			@Override
			public void onShow() {
				listener.onShow();
			}

			@Override
			public void onClicked() {
				listener.onClicked();
			}

			@Override
			public void onClosed() {
				listener.onClosed();
			}

			@Override
			public void onSkip() {
				listener.onSkip();
			}
		});
	}
	
	/**
	 * Stores the listener, then starts SplashAdActivity from the given Activity. Loading the ad,
	 * its callbacks and the return to the game all happen in that activity.
	 */
	public void showSplashAd(final Activity context, IAdListener listener) {
		splashListener = listener;
		final Intent intent = new Intent(context, SplashAdActivity.class);
		context.startActivity(intent);
	}
}
