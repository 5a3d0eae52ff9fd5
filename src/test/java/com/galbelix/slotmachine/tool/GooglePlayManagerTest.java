/*
 * Starts the activity with the update check pointed at StandInServer, sets GooglePlayManager up
 * with it and a new RechargeScene, and swaps in a TestBilling. While mAsyncInProgress is set, buy
 * reaches no purchase flow and only shows the processing toast. Once the flag is cleared, the same
 * call reaches launchPurchaseFlow, which records the sku. A total toast count of 1 shows that the
 * second, unpaid buy added no toast of its own.
 */
package com.galbelix.slotmachine.tool;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galbelix.slotmachine.GameDriver;
import com.galbelix.slotmachine.scene.RechargeScene;
import com.galbelix.slotmachine_uc.R;
import com.orange.googleplaysdk.TestBilling;
import com.orange.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** GooglePlayManager.buy: while a purchase is under way it only shows the processing tip. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayManagerTest {

	@Test
	public void buyWhileAPurchaseIsUnderWayShowsTheProcessingTipOnly() throws Exception {
		StandInServer server = new StandInServer();
		System.setProperty("orange.update.url", server.base() + "/none");
		try {
			GameDriver game = new GameDriver();
			// install reads the manager's mGooglePlay field through reflection, so init runs
			// first.
			GooglePlayManager.getInstance().init(game.activity, new RechargeScene());
			TestBilling billing = TestBilling.install();
			// mAsyncInProgress is IabHelper's flag for an operation under way; setting it directly
			// puts the helper in that state without a real request.
			billing.mAsyncInProgress = true;
			GooglePlayManager.getInstance().buy(2, "gold_01", "001");
			assertEquals(0, billing.bought.size());
			TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_view);
			assertEquals(game.activity.getString(R.string.Processing_tip), tip.getText().toString());

			billing.mAsyncInProgress = false;
			GooglePlayManager.getInstance().buy(2, "gold_01", "001");
			assertEquals("[gold_01]", billing.bought.toString());
			assertEquals(1, ShadowToast.shownToastCount());
		} finally {
			System.clearProperty("orange.update.url");
			server.stop();
		}
	}
}
