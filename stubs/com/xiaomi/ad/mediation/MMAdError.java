// Stand-in for the mediation ad SDK, which can't be had here: why an ad failed.
package com.xiaomi.ad.mediation;

public class MMAdError {

	public int errorCode;
	public String errorMessage;

	public MMAdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
