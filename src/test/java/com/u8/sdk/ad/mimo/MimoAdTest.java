/*
 * Checks the Mimo ad plug-in under Robolectric. Each test resets the MimoAdSDK singleton and
 * initialises it through start, with chosen keys left empty. It then drives a MimoAd and compares
 * the ordered callback names that a Recorder collects with the expected list. A player's taps are
 * clicks on the last view whose text holds a word, and back presses are dispatched key events. The
 * mediation SDK classes here call back on the calling thread, so each assertion can follow its
 * call directly.
 */
package com.u8.sdk.ad.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The plug-in as the host joins it, with the ad service's stand-in; a player taps its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MimoAdTest {

	/**
	 * JUnit makes a new test object for each test, so each test starts with an empty Recorder.
	 */
	private final Recorder listener = new Recorder();

	private Activity game;

	@Before
	public void setUp() throws Exception {
		// MimoAdSDK is a process-wide singleton that outlives a test: start each from a new one.
		Field instance = MimoAdSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		U8SDK.getInstance().setApplication(RuntimeEnvironment.getApplication());
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** initSDK with every parameter set, but emptyKeys left empty, then a MimoAd in the game. */
	private MimoAd start(String... emptyKeys) {
		Map<String, String> values = new HashMap<String, String>();
		// Each value is its key in lower case; for example, APP_ID gives MIMO_AD_APP_ID = app_id.
		// Debug mode is never set.
		for (String key : new String[] {"APP_ID", "APP_NAME", "SPLASH_POS_ID", "BANNER_POS_ID", "POPUP_POS_ID", "VIDEO_POS_ID"}) {
			values.put("MIMO_AD_" + key, key.toLowerCase());
		}
		// These are full key names, such as MIMO_AD_APP_ID, and they overwrite the value set above
		// with an empty string.
		for (String key : emptyKeys) {
			values.put(key, "");
		}
		MimoAdSDK.getInstance().initSDK(new SDKParams(values));
		return new MimoAd(game);
	}

	private static List<View> find(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	private static void tap(Activity activity, String word) {
		List<View> found = find(activity, word);
		found.get(found.size() - 1).performClick();
	}

	private SplashAdActivity showSplash(MimoAd ad) {
		ad.showSplashAd(listener);
		// Robolectric only records the started intent, so the splash activity is built from it by
		// hand.
		return Robolectric.buildActivity(SplashAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private static void pressBack(Activity activity) {
		// Both halves are sent because an Activity acts on Back at key up, after tracking the key
		// down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void assertGameOpened(Activity splash) {
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private void assertEvents(String... events) {
		assertEquals(Arrays.asList(events), listener.events);
	}

	@Test
	public void bannerAtPositionIsPlacedByGravityAndCloses() {
		start().showBannerAd(Gravity.BOTTOM, listener);
		assertEvents("loaded", "show");
		// The parent of Close is the placeholder ad, and its parent is the banner container, whose
		// layout gravity carries the position.
		View container = (View) find(game, "Close").get(0).getParent().getParent();
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		tap(game, "Close");
		assertEvents("loaded", "show", "closed");
	}

	@Test
	public void bannerShowsInCallersContainer() {
		FrameLayout box = new FrameLayout(game);
		start().showBannerAd(box, listener);
		assertEvents("loaded", "show");
		// The box is never attached to the window, yet the banner placeholder still goes into it.
		assertEquals(1, box.getChildCount());
	}

	@Test
	public void splashBlocksBackThenOpensGameOnClose() {
		SplashAdActivity splash = showSplash(start());
		pressBack(splash);
		assertFalse(splash.isFinishing());
		tap(splash, "Close");
		assertEvents("show", "closed");
		assertGameOpened(splash);
	}

	@Test
	public void splashBackKeyPassesOnceContainerHidden() {
		SplashAdActivity splash = showSplash(start());
		splash.findViewById(R.id.u8_ad_mimo_splash_ad_container).setVisibility(View.GONE);
		pressBack(splash);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void popupShowsOnLoadAndCloses() {
		start().showPopupAd(listener);
		assertEvents("loaded", "show");
		tap(game, "Close");
		assertEvents("loaded", "show", "closed");
		// Closing removes the popup's view from the content, leaving no Close anywhere in the
		// window.
		assertTrue(find(game, "Close").isEmpty());
	}

	@Test
	public void secondPopupDestroysTheFirst() {
		MimoAd ad = start();
		ad.showPopupAd(listener);
		ad.showPopupAd(listener);
		// Each popup carries one Skip button, so a single match means the first popup's view was
		// removed when the second was shown.
		assertEquals(1, find(game, "Skip").size());
	}

	@Test
	public void rewardVideoRewardsOnComplete() {
		start().showRewardVideoAd("gold", 100, listener);
		tap(game, "Close");
		// Close fires complete, then reward, then closed; the reward carries the item name and
		// count given to showRewardVideoAd.
		assertEvents("loaded", "show", "reward gold 100", "closed");
	}

	@Test
	public void skippedRewardVideoGivesNoReward() {
		start().showRewardVideoAd("gold", 100, listener);
		tap(game, "Skip");
		assertEvents("loaded", "show", "skip", "closed");
	}

	@Test
	public void videoIgnoresTheReward() {
		start().showVideoAd(listener);
		tap(game, "Close");
		assertEvents("loaded", "show", "closed");
	}

	@Test
	public void loadedRewardVideoShowsLater() {
		MimoAd ad = start();
		ad.loadRewardVideoAd("gem", 5, listener);
		assertEvents("loaded");
		RewardedVideoAd first = listener.loaded;
		// A second load before the first is shown leaves each handle its own ad.
		ad.loadRewardVideoAd("gold", 100, listener);
		first.show(game);
		listener.loaded.show(game);
		// The gem ad is shown first and the gold ad over it. The last Close belongs to gold, so
		// gold's reward and close come before gem's.
		tap(game, "Close");
		tap(game, "Close");
		assertEvents("loaded", "loaded", "show", "show", "reward gold 100", "closed", "reward gem 5", "closed");
	}

	@Test
	public void nativeAdMethodsAreUnsupportedInAnyCase() {
		MimoAd ad = start();
		// Names match without regard to case, and a null name counts as supported.
		assertFalse(ad.isSupportMethod("LoadNativeAd"));
		assertFalse(ad.isSupportMethod("BINDADTOVIEW"));
		assertTrue(ad.isSupportMethod("showPopupAd"));
		assertTrue(ad.isSupportMethod(null));
	}

	@Test
	public void emptyAppIdFailsLoadsAndSplashStillOpensGame() {
		MimoAd ad = start("MIMO_AD_APP_ID");
		// ShadowLog keeps android.util.Log output, so the init failure is found by its U8SDK tag
		// and the start of its message.
		assertTrue(ShadowLog.getLogsForTag("U8SDK").stream().anyMatch(log -> log.msg.startsWith("mi ad config init failed")));
		ad.showBannerAd(Gravity.TOP, listener);
		ad.showPopupAd(listener);
		ad.showRewardVideoAd("gold", 1, listener);
		SplashAdActivity splash = showSplash(ad);
		// Code 56 marks a failed load and 57 a failed show, so the three loads give 56 and the
		// splash gives 57.
		assertEvents("failed 56", "failed 56", "failed 56", "failed 57");
		assertGameOpened(splash);
	}

	@Test
	public void missingPositionIds() {
		MimoAd ad = start("MIMO_AD_BANNER_POS_ID", "MIMO_AD_POPUP_POS_ID", "MIMO_AD_VIDEO_POS_ID");
		ad.showBannerAd(Gravity.TOP, listener);
		ad.showPopupAd(listener);
		ad.showVideoAd(listener);
		ad.loadRewardVideoAd("gold", 1, listener);
		assertEvents("failed 57");
	}

	@Test
	public void showOnFinishingActivityFails() {
		MimoAd ad = start();
		game.finish();
		ad.showPopupAd(listener);
		ad.showRewardVideoAd("gold", 1, listener);
		// Loads succeed regardless; the finishing activity is only checked when an ad is shown,
		// giving 57 after each loaded.
		assertEvents("loaded", "failed 57", "loaded", "failed 57");
	}

	private static class Recorder implements IRewardVideoAdListener, IRewardedAdListener {

		/**
		 * Callback names in arrival order; rewards keep the item name and count, and failures keep
		 * their code.
		 */
		final List<String> events = new ArrayList<String>();

		/**
		 * The handle from the latest onLoaded(RewardedVideoAd); a later load overwrites it.
		 */
		RewardedVideoAd loaded;

		public void onLoaded() {
			events.add("loaded");
		}

		public void onLoaded(RewardedVideoAd ad) {
			loaded = ad;
			events.add("loaded");
		}

		public void onFailed(int code, String msg) {
			events.add("failed " + code);
		}

		public void onShow() {
			events.add("show");
		}

		public void onClicked() {
			events.add("clicked");
		}

		public void onClosed() {
			events.add("closed");
		}

		public void onSkip() {
			events.add("skip");
		}

		public void onReward(String itemName, int count) {
			events.add("reward " + itemName + " " + count);
		}
	}
}
