// Stand-in for the Umeng update SDK: the update check does nothing.
package com.umeng.update;

import android.content.Context;

/**
 * Update agent. Checks nothing.
 */
public class UmengUpdateAgent {
	private UmengUpdateAgent() {
	}

	public static void update(Context context) {
	}
}
