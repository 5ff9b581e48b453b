/*
 * Runs the plug-in's ad requests in turn under Robolectric and prints every callback, each line
 * tagged with its Printer's name. Setup must come before the requests: the application goes to the
 * host singleton, and the Mimo SDK is initialised before the MimoAd is made. Each full-screen ad
 * is closed by a tap before the next one is shown.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.ad.mimo.MimoAd;
import com.u8.sdk.ad.mimo.MimoAdSDK;
import com.u8.sdk.ad.mimo.SplashAdActivity;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the host framework's part, under Robolectric (the Android host here): initSDK once, then
 * new MimoAd(activity) and every IAd job, printing each callback; a player taps Close on each
 * full-screen ad and the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class MimoAdExample {

	@Test
	public void run() {
		Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The host singleton holds the application for the plug-in, so it is set before initSDK
		// below.
		U8SDK.getInstance().setApplication(RuntimeEnvironment.getApplication());
		Map<String, String> values = new HashMap<String, String>();
		values.put("MIMO_AD_APP_ID", "example-app");
		values.put("MIMO_AD_APP_NAME", "Example Game");
		values.put("MIMO_AD_DEBUG_MODE", "true");
		values.put("MIMO_AD_SPLASH_POS_ID", "splash-1");
		values.put("MIMO_AD_BANNER_POS_ID", "banner-1");
		values.put("MIMO_AD_POPUP_POS_ID", "popup-1");
		values.put("MIMO_AD_VIDEO_POS_ID", "video-1");
		MimoAdSDK.getInstance().initSDK(new SDKParams(values));

		MimoAd ad = new MimoAd(game);
		// Native ad methods are reported unsupported, so this prints false.
		System.out.println("isSupportMethod(loadNativeAd): " + ad.isSupportMethod("loadNativeAd"));
		// The position is read as Gravity flags, so bottom and horizontal centre combine with a
		// bitwise or.
		ad.showBannerAd(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, new Printer("banner at bottom"));
		FrameLayout box = new FrameLayout(game);
		game.addContentView(box, new FrameLayout.LayoutParams(600, 90, Gravity.TOP));
		ad.showBannerAd(box, new Printer("banner in container"));

		ad.showSplashAd(new Printer("splash"));
		// Robolectric records a started activity instead of launching it, so the splash is built
		// here from the recorded intent.
		Intent started = shadowOf(game).getNextStartedActivity();
		SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, started).setup().get();
		tap(splash, "Close");
		System.out.println("splash opened " + shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		ad.showPopupAd(new Printer("popup"));
		// The banners still carry their own Close buttons, so tap must pick the last match, which
		// belongs to the ad added last.
		tap(game, "Close");
		ad.showVideoAd(new Printer("video"));
		tap(game, "Close");
		ad.showRewardVideoAd("gold", 100, new Printer("reward video"));
		tap(game, "Close");
		Printer later = new Printer("loaded reward video");
		ad.loadRewardVideoAd("gem", 5, later);
		// The load calls back before it returns, so later.loaded is already set when the game
		// chooses to show it.
		later.loaded.show(game);
		tap(game, "Close");
	}

	/** Taps the last button with this word, the one on the ad shown last. */
	private static void tap(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		// Matches ignore case and can be any part of the text, and they are gathered over the
		// whole window in tree order.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// With no match this is get(-1), which throws IndexOutOfBoundsException.
		found.get(found.size() - 1).performClick();
	}

	private static class Printer implements IRewardVideoAdListener, IRewardedAdListener {

		private final String name;

		RewardedVideoAd loaded;

		Printer(String name) {
			this.name = name;
		}

		private void print(String callback) {
			System.out.println(name + ": " + callback);
		}

		public void onLoaded() {
			print("onLoaded");
		}

		public void onLoaded(RewardedVideoAd ad) {
			loaded = ad;
			print("onLoaded(RewardedVideoAd)");
		}

		public void onFailed(int code, String msg) {
			print("onFailed(" + code + ", " + msg + ")");
		}

		public void onShow() {
			print("onShow");
		}

		public void onClicked() {
			print("onClicked");
		}

		public void onClosed() {
			print("onClosed");
		}

		public void onSkip() {
			print("onSkip");
		}

		public void onReward(String itemName, int count) {
			print("onReward(" + itemName + ", " + count + ")");
		}
	}
}
