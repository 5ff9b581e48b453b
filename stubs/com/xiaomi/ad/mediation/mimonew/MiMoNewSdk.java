// Stand-in for the mediation ad SDK, which can't be had here (an ad service is not rebuilt): its
// init, and the one placeholder ad that every load serves, with callbacks on the calling thread.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

	private static boolean ready;

	/** Fails with code 1 when appId is empty; each call sets readiness anew. */
	public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
			IMediationConfigInitListener listener) {
		ready = !TextUtils.isEmpty(appId);
		if (config.debug) {
			Log.d("MiMoNewSdk", "init " + appId + " (" + appName + "), staging " + config.staging);
		}
		if (ready) {
			listener.onSuccess();
		} else {
			listener.onFailed(1);
		}
	}

	/** Why a load of posId fails, or null when it can load. */
	public static MMAdError check(String posId) {
		if (!ready) {
			return new MMAdError(1, "the SDK is not initialised");
		}
		if (TextUtils.isEmpty(posId)) {
			return new MMAdError(2, "the position id is empty");
		}
		return null;
	}

	/** Adds the placeholder ad to parent: the word "Ad" on a solid colour; a tap on it runs onClick. */
	public static LinearLayout placeholder(ViewGroup parent, int width, int height, View.OnClickListener onClick) {
		Context context = parent.getContext();
		LinearLayout ad = new LinearLayout(context);
		ad.setGravity(Gravity.CENTER);
		ad.setBackgroundColor(0xFF1E4E8C);
		ad.setOnClickListener(onClick);
		TextView word = new TextView(context);
		word.setText("Ad");
		word.setTextColor(Color.WHITE);
		word.setTextSize(20);
		ad.addView(word);
		parent.addView(ad, new ViewGroup.LayoutParams(width, height));
		return ad;
	}

	public static void button(LinearLayout ad, String word, View.OnClickListener onClick) {
		Button button = new Button(ad.getContext());
		button.setText(word);
		button.setTextColor(Color.BLACK);
		button.setBackgroundColor(0xFFFFC940);
		button.setOnClickListener(onClick);
		ad.addView(button);
	}

	public static void remove(View ad) {
		if (ad != null && ad.getParent() != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
		}
	}
}
