// Stand-in for the in-app billing helper's purchase record: only the product id (sku) the project reads.
package com.example.android.trivialdrivesample.util;

/**
 * A purchase of one product.
 */
public class Purchase {
	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	/** The product id, e.g. "gold_01". */
	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
