/*
 * Collects the fields of one payment report: the app package name, a device identifier, a channel
 * code from manifest meta-data, the product code and a pay id. PayRequest reads them through the
 * getters to build its query string.
 */
package com.orange.googleplaysdk.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PayInfo {
	public PayInfo(Context context,String msgCode,String randomId,int payStep){
		this.msgCode = msgCode;		
		// The pay id is the random prefix followed by the message code, so prefix 1234563071 with
		// code 7abc gives 12345630717abc.
		this.payId=randomId +msgCode;
		step  = 2;
		appId = readPackageName(context);
		channel = readChannel(context);
		// The device id falls back to the subscriber id when it is null, and to 000000 when that
		// is also null or empty. An empty device id is kept as it is.
		String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if(deviceId == null){
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			if(deviceId != null && deviceId.length() > 0) {
			} else {
			    deviceId = "000000";
			} 
		}
		this.imei = deviceId;
	}
	
	/**
	 * return current package's code, default 0.
	 */
	public static int readVersionCode(Context context) {
		int code = 0;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			code = packInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * return current's channel ,default ""
	 */
	public static String readChannel(Context context) {
		String channel = "";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing key yields the text null, while a null metaData throws and leaves the
			// empty default.
			channel = String.valueOf(info.metaData
					.get("Wimipay_Channel"));

			int len = channel.length();
			// Pads on the left with zeros to four characters, so 12 becomes 0012, and longer
			// values are kept unchanged.
			if (len < 4) {
				for (int i = 0; i < 4 - len; i++) {
					channel = "0" + channel;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channel;

	}
	
	/**
	 * return current's appId,  default  ""
	 */
	public static String readPackageName(Context context) {
		String packagename = "";
		try {
			packagename = context.getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packagename;
	}
	public String getImei() {
		return imei;
	}
	public String getChannel() {
		return channel;
	}
	public String getPayId() {
		return payId;
	}
	public String getAppId() {
		return appId;
	}
	public String getMsgCode() {
		return msgCode;
	}



	public int getStep() {
		return step;
	}



	private String appId = "";  // 应用程序的包名称		
	private String imei = "";  // 手机设备的ＩＭＥＩ号
	private String channel = ""; // 渠道信息
	private String msgCode = ""; // 商品代码
	private String payId = ""; 
	private int step = 1; // OR 2 默认为 1处理
}
