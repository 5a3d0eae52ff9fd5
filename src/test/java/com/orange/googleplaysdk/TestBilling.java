/*
 * Subclasses IabHelper so tests can see and steer billing. launchPurchaseFlow records each sku;
 * only when paid is set does it finish at once with a successful Purchase, otherwise it hands over
 * to IabHelper. consumeAsync records the sku and answers with consumeResult, leaving any inventory
 * untouched. install uses reflection on GooglePlayManager's private mGooglePlay field to put a new
 * instance into the GooglePlay that the singleton holds.
 */
package com.orange.googleplaysdk;

import android.app.Activity;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.galbelix.slotmachine.tool.GooglePlayManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The billing stand-in as a test drives it: records purchases and consumptions; only here may a purchase be paid. */
public class TestBilling extends IabHelper {
	public final List<String> bought = new ArrayList<String>();
	public final List<String> consumed = new ArrayList<String>();
	public boolean paid;
	/**
	 * Result 0 makes consumes succeed; tests assign another result to make them fail.
	 */
	public IabResult consumeResult = new IabResult(0, "consumed");

	public TestBilling() {
		super(null, null);
	}

	/** Puts a new TestBilling into the GooglePlay that GooglePlayManager holds. */
	public static TestBilling install() throws Exception {
		Field field = GooglePlayManager.class.getDeclaredField("mGooglePlay");
		field.setAccessible(true);
		TestBilling billing = new TestBilling();
		((GooglePlay) field.get(GooglePlayManager.getInstance())).helper = billing;
		return billing;
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		bought.add(sku);
		if (paid) {
			// The listener runs before launchPurchaseFlow returns, so the caller's callbacks have
			// already happened when play returns.
			listener.onIabPurchaseFinished(new IabResult(0, "paid"), new Purchase(sku));
		} else {
			super.launchPurchaseFlow(activity, sku, requestCode, listener);
		}
	}

	@Override
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		consumed.add(purchase.getSku());
		// Answers synchronously too, so consume callbacks run inside the caller's call.
		listener.onConsumeFinished(purchase, consumeResult);
	}
}
