// Stand-in for the host framework (com.u8.sdk): the game's parameters by key, as the host hands
// them to a plug-in.
package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

	private final Map<String, String> values;

	public SDKParams(Map<String, String> values) {
		this.values = new HashMap<String, String>(values);
	}

	/** The value of key, or null when it is absent. */
	public String getString(String key) {
		return values.get(key);
	}

	/** True only when key holds "true" in any case. */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(values.get(key));
	}
}
