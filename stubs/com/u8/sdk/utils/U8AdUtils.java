// Stand-in for the host framework (com.u8.sdk): its ad helpers.
package com.u8.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class U8AdUtils {

	/** A new container laid over the activity's content, placed by pos read as Gravity flags. */
	public static ViewGroup generateBannerViewContainer(Activity activity, int pos) {
		FrameLayout container = new FrameLayout(activity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, pos));
		return container;
	}
}
