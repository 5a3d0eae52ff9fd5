/*
 * Builds PayRequest query paths on a plain activity, first as it starts, then after a device id
 * and Wimipay_Channel metadata are set through Robolectric shadows. The two expected strings show
 * payId as PayInfo's third argument followed by its msgCode: "1234" and "7002" give 12347002.
 * Channel 12 is padded to 0012. The last PayInfo argument, 1 or 2, leaves versionCode at 1 in
 * both.
 */
package com.orange.googleplaysdk.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay report's query: app id, device id (000000 without one), channel padded to 4, payId, msgCode, step 2. */
@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {

	@Test
	public void payQueryNamesAppDeviceChannelPayIdAndStep2() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("pay?appId=com.galbelix.slotmachine_uc&imei=000000&channel=&payId=12347002&msgCode=7002&step=2&versionCode=1",
				new PayRequest(activity, new PayInfo(activity, "7002", "1234", 1)).getQueryPath());

		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Bundle meta = new Bundle();
		meta.putInt("Wimipay_Channel", 12);
		// Edits Robolectric's package info in place, so the PayRequest built next reads this
		// metadata.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		assertEquals("pay?appId=com.galbelix.slotmachine_uc&imei=356938035643809&channel=0012&payId=97001&msgCode=7001&step=2&versionCode=1",
				new PayRequest(activity, new PayInfo(activity, "7001", "9", 2)).getQueryPath());
	}
}
