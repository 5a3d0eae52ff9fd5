// Stand-in for the in-app billing helper: setup succeeds, the inventory owns nothing and every purchase
// answers unpaid (a failure result, no purchase). Listeners are called at once, on the caller's thread.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Billing helper. Nothing here makes a purchase paid; a test that needs one overrides
 * launchPurchaseFlow in a subclass.
 */
public class IabHelper {
	/** Response code of the unpaid answer. */
	private static final int UNPAID = 1;

	/** True while an operation runs; the stand-in finishes each at once, so it stays false. */
	public boolean mAsyncInProgress = false;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	/** Reports success. */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	/** Reports success with an empty inventory. */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener, List<String> skus) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory query successful."),
				new Inventory());
	}

	/** Reports a failure and no purchase: the purchase is not paid. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		listener.onIabPurchaseFinished(new IabResult(UNPAID, "Purchase not paid: " + sku), null);
	}

	/** Reports that purchase was consumed. */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(0, "Consumed: " + purchase.getSku()));
	}

	/** No purchase flow goes through an activity, so no result is handled: false. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
