/*
 * Receives the result of a purchase flow launched by GooglePlay.play. A failure is reported as
 * false. A purchase whose sku matches play.sku is reported and sent to the billing server. Any
 * other successful purchase is consumed asynchronously, and ConsumeListener then finishes it.
 */
package com.orange.googleplaysdk;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.orange.googleplaysdk.billing.PayInfo;
import com.orange.googleplaysdk.billing.PayRequest;

import java.util.Random;

final class PurchaseListener implements
		IabHelper.OnIabPurchaseFinishedListener {
	private GooglePlay play;

	PurchaseListener(GooglePlay p) {
		play = p;
	}

	public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		if (result.isFailure()) {
			// Handle error
			if (GooglePlay.DEBUG)
				play.showError("Error purchasing: " + result);
			play.listener.onPlayManageSuccessd(false, null);
			return;
		} else if (purchase.getSku().equals(play.sku)) {
			// notify the listener of the purchase
			play.listener.onPlayManageSuccessd(true, purchase);
			// add orderId
			play.orderId = "7" + play.payload;

			// Create PayRequest Send to Server
			long curr = System.currentTimeMillis();
			int rand = new Random().nextInt(10);
			int rand1 = new Random().nextInt(10);
			int rand2 = new Random().nextInt(10);
			int rand3 = new Random().nextInt(10);
			PayInfo info = new PayInfo(play.activity, play.orderId, curr
					+ "" + rand + "" + rand1 + "" + rand2 + "" + rand3, 2);
			PayRequest r = new PayRequest(play.activity, info);
			r.start();
		} else {
			// play.sku is set only by type 1 in GooglePlay.play, so a type 2 purchase lands here
			// unless its sku equals the one from an earlier type 1 purchase.
			play.helper.consumeAsync(purchase, play.consumeListener);
		}
	}
}
