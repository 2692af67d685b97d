// Stand-in for the StartApp SDK: init keeps nothing and reaches no ad service.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
	private StartAppSDK() {
	}

	public static void init(Context context, String developerId, String appId) {
	}
}
