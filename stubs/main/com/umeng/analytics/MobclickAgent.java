// Stand-in for the Umeng analytics SDK: every call does nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics agent. Records and sends nothing.
 */
public class MobclickAgent {
	private MobclickAgent() {
	}

	public static void onError(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
