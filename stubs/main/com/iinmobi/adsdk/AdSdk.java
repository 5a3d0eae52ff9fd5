// Stand-in for the iinmobi ad SDK: every call does nothing and no touch is taken.
package com.iinmobi.adsdk;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Ad SDK entry point. Shows no ads.
 */
public class AdSdk {
	private static final AdSdk INSTANCE = new AdSdk();

	private AdSdk() {
	}

	public static AdSdk getInstance() {
		return INSTANCE;
	}

	public void start(Activity activity) {
	}

	public void setGooglePlayApp() {
	}

	public void activityStart(Activity activity, int mode) {
	}

	public void activityStop(Activity activity) {
	}

	/** Never takes the touch: false. */
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
