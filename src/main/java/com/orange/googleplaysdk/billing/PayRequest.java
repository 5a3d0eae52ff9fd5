/*
 * Sends a PayInfo to the billing server. When started as a thread, it builds the pay query from
 * the info's fields plus the app's version code.
 */
package com.orange.googleplaysdk.billing;

import android.app.Activity;

public final class PayRequest extends BillThread {
	private Activity activity;
	private PayInfo info;

	public PayRequest(Activity activity, PayInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final String getQueryPath() {
		return "pay?appId=" + info.getAppId() + "&imei=" + info.getImei()
				+ "&channel=" + info.getChannel() + "&payId=" + info.getPayId()
				+ "&msgCode=" + info.getMsgCode() + "&step=" + info.getStep()
				+ "&versionCode=" + PayInfo.readVersionCode(activity);
	}

}
