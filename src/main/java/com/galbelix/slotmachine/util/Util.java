/*
 * Game helpers: a symmetric step-value table for a jump sequence, a percentage random roll, and
 * stock Android toasts posted to the UI thread.
 */
package com.galbelix.slotmachine.util;

import android.os.Looper;
import android.widget.Toast;

import com.orangegame.engine.activity.OrangeGameActivity;

import java.util.Random;

public class Util {
	/**
	 * One Random instance shared by every roll.
	 */
	private static Random mRand = new Random();
	
	/**
	 * The value depends on the step's distance from the nearer end of the sequence. With jumpNum
	 * 20, steps 0 and 19 give 0.5, steps 1 and 18 give 0.4, steps 9 and 10 give 0.03, and step 11
	 * gives 0.04.
	 */
	public static float getSpeed(int jumpCount, int jumpNum){
		if(jumpCount == 0 || jumpCount == jumpNum-1){
			return 0.5f;
		}
		if(jumpCount == 1 || jumpCount == jumpNum-2){
			return 0.4f;
		}
		if(jumpCount == 2 || jumpCount == jumpNum-3){
			return 0.3f;
		}
		if(jumpCount == 3 || jumpCount == jumpNum-4){
			return 0.2f;
		}
		if(jumpCount == 4 || jumpCount == jumpNum-5){
			return 0.1f;
		}
		if(jumpCount == 5 || jumpCount == jumpNum-6){
			return 0.08f;
		}
		if(jumpCount == 6 || jumpCount == jumpNum-7){
			return 0.06f;
		}
		if(jumpCount == 7 || jumpCount == jumpNum-8){
			return 0.05f;
		}
		if(jumpCount == 8 || jumpCount == jumpNum-9){
			return 0.04f;
		}
		return 0.03f;
	}
	
	/**随机百分比中奖几率.
	 * @param percentage
	 * @return true 中奖
	 */
	public static boolean getRndNumP(int percentage){
		// nextInt(100) is uniform over 0 to 99, so the roll wins with probability percentage/100.
		// For example, 30 wins on 0 to 29. A value of 0 or less never wins, and 100 or more always
		// wins.
		int num = mRand.nextInt(100);
		return (num<percentage) ? true : false;
	}
	
	public static void toastOnUIThread(final OrangeGameActivity activity, final String pText, final int pDuration){
		// Uses the same main-thread check as ToastUtil, but with the stock Toast.makeText look.
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
			Toast.makeText(activity, pText, pDuration).show();
		}else{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, pText, pDuration).show();
				}
			});
		}
	}
	
	public static void showLongToast(OrangeGameActivity activity, int pString){
		// pString is a resource ID here, unlike the String overloads.
		toastOnUIThread(activity,activity.getResources().getString(pString), Toast.LENGTH_LONG);
	}
	
	public static void showShortToast(OrangeGameActivity activity, String pString){
		toastOnUIThread(activity,pString, Toast.LENGTH_SHORT);
	}
	
	public static void showLongToast(OrangeGameActivity activity, String pString){
		toastOnUIThread(activity, pString, Toast.LENGTH_LONG);
	}
}
