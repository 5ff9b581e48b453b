// Stand-in for the host framework (com.u8.sdk): finds a resource by name at run time.
package com.u8.sdk.utils;

import android.content.Context;

public class ResourceHelper {

	/** Takes "R.type.name"; returns that resource's id in the context's package, 0 when none. */
	public static int getIdentifier(Context context, String name) {
		String[] parts = name.split("\\.");
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
