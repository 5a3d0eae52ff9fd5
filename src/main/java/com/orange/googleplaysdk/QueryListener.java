/*
 * Handles the inventory query that SetupListener starts once billing is ready, consuming at most
 * one already-owned purchase so that it can be bought again. A failure goes to onQueryFinished
 * with false. A successful query is not reported to the listener here and is only consumed through
 * ConsumeListener.
 */
package com.orange.googleplaysdk;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

final class QueryListener implements
		IabHelper.QueryInventoryFinishedListener {
	private GooglePlay play;

	QueryListener(GooglePlay p) {
		play = p;
	}

	public final void onQueryInventoryFinished(IabResult result,
			Inventory inventory) {
		if (result.isFailure()) {
			// handle error
			if (GooglePlay.DEBUG)
				play.showError("Failed to query inventory: " + result);
			play.listener.onQueryFinished(false, inventory);
			return;
		}

		if (!result.isFailure()) {
			// consume an owned purchase of the first sku, else of the second
			inventory.getSkuDetails((String) play.skus.get(0));
			Purchase purchase = inventory.getPurchase((String) play.skus
					.get(0));
			if (purchase != null) {
				play.helper.consumeAsync(inventory.getPurchase((String) play.skus
						.get(0)), play.consumeListener);
			} else {
				// This is reached only when the first sku is not owned, and then skus must hold at
				// least two entries or get(1) throws.
				inventory.getSkuDetails((String) play.skus.get(1));
				purchase = inventory.getPurchase((String) play.skus
						.get(1));
				if (purchase != null)
					play.helper.consumeAsync(inventory.getPurchase((String) play.skus
							.get(1)), play.consumeListener);
			}
		}
	}
}
