// Stand-in for the host framework (com.u8.sdk): the host's singleton, giving the plug-in the
// application and the signed-in user's token.
package com.u8.sdk;

import android.app.Application;

public class U8SDK {

	private static U8SDK instance;

	private Application application;

	private UToken token;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public Application getApplication() {
		return application;
	}

	/** The host sets the application once at start. */
	public void setApplication(Application application) {
		this.application = application;
	}

	/** The signed-in user's token; there is no sign-in here, so it stays null. */
	public UToken getUToken() {
		return token;
	}
}
