// Stand-in for the in-app billing helper's inventory: the purchases owned, by product id. Starts empty.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The products owned. The stand-in helper hands out an empty one; a test may add purchases.
 */
public class Inventory {
	private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	/** The owned purchase of sku, or null when it is not owned. */
	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}

	/** No product details are kept: always null. */
	public Object getSkuDetails(String sku) {
		return null;
	}

	/** Makes purchase's product owned. */
	public void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}
}
