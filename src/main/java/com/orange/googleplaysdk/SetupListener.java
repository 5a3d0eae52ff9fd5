/*
 * Completes IabHelper setup. A failure leaves billingReady false, which makes GooglePlay.play show
 * a dialog instead of purchasing. Success sets billingReady first and then queries inventory for
 * the skus given to the constructor.
 */
package com.orange.googleplaysdk;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;

import java.util.ArrayList;

final class SetupListener implements
		IabHelper.OnIabSetupFinishedListener {
	private GooglePlay play;
	private final ArrayList skus;
	
	SetupListener(GooglePlay p, ArrayList skus) {
		play = p;
		this.skus = skus;
	}

	public final void onIabSetupFinished(IabResult result){
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            if (GooglePlay.DEBUG) play.showError(result.toString());
            play.billingReady = false;
            return;
        } else {
        	play.billingReady = true;
        }
        
        play.helper.queryInventoryAsync(play.inventoryListener, skus);
		}
}
