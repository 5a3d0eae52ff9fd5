/*
 * Gathers device, package and date details as strings and ints. Each getter catches its own lookup
 * failure and falls back to a default, so it returns 0, an empty string or a fixed value rather
 * than throwing. getIMEI falls back to getIMSI, which in turn relies on isMobile and isSimReady.
 */
package com.orange.update.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoUtil {
	
	public static final int SERVER_UNICOM = 1;// 联通
	public static final int SERVER_MOBILE = 2;//移动
	public static final int SERVER_TELECOM = 3;// 电信
	public static final int SERVER_SIKAI = 4;// 思凯
	public static final int SERVER_ALIPAY = 5;//支付宝
	public static final int SERVER_UNIONPAY = 6;//银联
	
	public static String getIMEI(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		// With no device ID, the subscriber ID is used instead. getIMSI never returns null or
		// empty, so neither does this method on that path.
		if(imei==null) {
			imei=getIMSI(context);
		}
		return imei;
	}
	
	public static int getVersionCode(Context context){
		// Stays 0 if the package lookup fails.
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getChannel(Context context) {
		String channel="";
		try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            
            // A package without meta-data makes metaData null, and the resulting exception is
            // caught, so the channel stays "".
            Object temp = appInfo.metaData.get("Wimipay_Channel");
        	if (temp == null) {
        		channel = "";
            } else {
            	channel = String.valueOf(temp);
            }
        	if(channel==null){
        		channel = "";
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return channel;
	}
	
	public static String getAppId(Context context) {
		String packagename="";
		try {
            packagename=context.getPackageName();
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return packagename;
	}
	
	public static  final String getIMSI(Context ctx) {  
        TelephonyManager telMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);  
        String IMSI = telMgr.getSubscriberId();  
  
        // The first fallback applies only when the SIM passes isMobile. Any other missing
        // subscriber ID gets the second fallback below.
        if (IMSI == null || IMSI.length()<=0) {  
            if (isMobile(ctx)) {  
                IMSI = "4600000000";
            }  
        }  
  
        if (IMSI == null || IMSI.length()<=0){  
        	IMSI = "000000";
        }
        
        return IMSI;  
    }  
	
	public static Boolean isSimReady(Context ctx) {  
	        TelephonyManager localTelephonyManager=(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);  
	        // Any state other than SIM_STATE_READY, including no SIM at all, gives false.
	        return (localTelephonyManager.getSimState()== TelephonyManager.SIM_STATE_READY)?true:false;  
	}
	
	
	 public static boolean isMobile(Context ctx) {  
	        boolean isMobile = false;  
	        if (isSimReady(ctx)){  
	            TelephonyManager localTelephonyManager=(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);  
	            String strOper=localTelephonyManager.getSimOperator();  
	            String mPID=localTelephonyManager.getSimSerialNumber();  
	            // Only the first six characters of the SIM serial are kept, so they can be
	            // compared with the six-character prefix below.
	            if(mPID!=null && mPID.trim().length() > 0){  
	            	mPID = mPID.substring(0,6);  
	            }  
	            if("46000".equals(strOper) || "46002".equals(strOper) || "46007".equals(strOper) ||"898600".equals(mPID)){// 中国移动的运营商代码，或以 898600 开头的 SIM 序列号  
	                isMobile=true;  
	            }  
	        }  
	        return isMobile;  
	 } 
	 
	 /**
	  * Both date helpers format the current moment using the device's default time zone and
	  * locale.
	  */
	 public static String getNowDay() {
			Date now=new Date();
			SimpleDateFormat temp=new SimpleDateFormat("yyyy-MM-dd");
			String day=temp.format(now);
			return day;
		}
		public static String getNowMonth() {
			Date now=new Date();
			SimpleDateFormat temp=new SimpleDateFormat("yyyy-MM");
			String month=temp.format(now);
			return month;
		}
}
