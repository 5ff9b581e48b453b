// Stand-in for the host framework (com.u8.sdk): the token of a signed-in user.
package com.u8.sdk;

public class UToken {

	private String sdkUserID;

	public String getSdkUserID() {
		return sdkUserID;
	}
}
