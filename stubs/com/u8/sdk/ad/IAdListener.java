// Stand-in for the host framework (com.u8.sdk): the callbacks of one ad.
package com.u8.sdk.ad;

public interface IAdListener {

	void onLoaded();

	/** code 56: the ad failed to load; 57: it failed to show or run. */
	void onFailed(int code, String msg);

	void onShow();

	void onClicked();

	void onClosed();

	void onSkip();
}
