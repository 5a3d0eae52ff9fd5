/*
 * Builds a GooglePlay on a plain activity with skus gold_01 and gold_02. Its listener logs each
 * callback as one entry in calls, and a TestBilling goes straight into its helper field, while pay
 * reports go to StandInServer. The purchase test steps through unpaid, paid managed and paid
 * consumed purchases, then a failed consume, checking callbacks, orderId and reports. The query
 * test feeds the inventory listener several results. awaitReports polls because reports arrive on
 * another thread.
 */
package com.orange.googleplaysdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.orange.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase, consume and query callbacks of GooglePlay, with the test's billing helper. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayRulesTest {
	/**
	 * One entry per listener callback in call order; a purchase appears through its toString.
	 */
	private final List<String> calls = new ArrayList<String>();
	private StandInServer server;
	private GooglePlay play;
	private TestBilling billing = new TestBilling();

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		System.setProperty("orange.bill.url", server.base() + "/bill/");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		play = new GooglePlay(activity, "key", new IGooglePlayListener() {
			public void onPlayNorManageSuccessd(boolean pSuccess, Purchase pPurchase) {
				calls.add("consumed " + pSuccess + " " + pPurchase);
			}

			public void onPlayManageSuccessd(boolean pSuccess, Purchase pPurchase) {
				calls.add("managed " + pSuccess + " " + pPurchase);
			}

			public void onQueryFinished(boolean pSuccess, Inventory pInventory) {
				calls.add("query " + pSuccess);
			}
		}, new ArrayList<String>(asList("gold_01", "gold_02")));
		// Replaces the helper, so every later purchase and consume goes to billing.
		play.helper = billing;
	}

	@After
	public void tearDown() {
		System.clearProperty("orange.bill.url");
		server.stop();
	}

	/** Waits (at most 20 s) until that many pay reports reached the bill stand-in. */
	private void awaitReports(int pCount) throws InterruptedException {
		// Polls every 10 ms until the count is reached or 20 s pass; the assert then reports the
		// count actually seen.
		for (long end = System.currentTimeMillis() + 20000; server.billQueries.size() < pCount
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		assertEquals(pCount, server.billQueries.size());
	}

	@Test
	public void purchaseAndConsumeBranches() throws Exception {
		assertTrue(play.billingReady);
		// Unpaid: TestBilling hands over to IabHelper, the listener gets managed false with no
		// purchase, and orderId stays empty.
		play.play(2, "gold_01", "001"); // unpaid
		assertEquals("[managed false null]", calls.toString());
		assertEquals("", play.orderId);

		billing.paid = true;
		// Type 1 with gold_01 calls managed true without consuming; type 2 with gold_02 consumes
		// first, then calls consumed true and sets orderId to 7002.
		play.play(1, "gold_01", "001"); // managed: reported, not consumed
		play.play(2, "gold_02", "002"); // another sku: consumed, reported
		assertEquals("[gold_02]", billing.consumed.toString());
		assertEquals("[managed false null, managed true Purchase: gold_01, consumed true Purchase: gold_02]", calls.toString());
		assertEquals("7002", play.orderId);
		// Each of the two paid purchases sends one pay report, one with msgCode 7001 and one with
		// 7002.
		awaitReports(2);
		String reports = server.billQueries.toString();
		assertTrue(reports, reports.contains("&msgCode=7001&") && reports.contains("&msgCode=7002&"));

		calls.clear();
		// A consume answered with result 8 fails: the listener gets consumed false with no
		// purchase, and orderId keeps 7002.
		billing.consumeResult = new IabResult(8, "not owned");
		play.play(2, "gold_02", "003");
		assertEquals("[consumed false null]", calls.toString());
		assertEquals("7002", play.orderId);
	}

	@Test
	public void queryConsumesTheFirstOwnedPack() throws Exception {
		Inventory inventory = new Inventory();
		// A successful query of an empty inventory calls nothing; a failed one (result 6) calls
		// query false.
		play.inventoryListener.onQueryInventoryFinished(new IabResult(0, "ok"), inventory);
		play.inventoryListener.onQueryInventoryFinished(new IabResult(6, "error"), inventory);
		inventory.addPurchase(new Purchase("gold_02"));
		play.inventoryListener.onQueryInventoryFinished(new IabResult(0, "ok"), inventory);
		inventory.addPurchase(new Purchase("gold_01"));
		// Each successful query consumes the first sku in list order that the inventory holds, so
		// gold_01 goes here although gold_02 is still held; consumeAsync never removes anything
		// from the inventory.
		play.inventoryListener.onQueryInventoryFinished(new IabResult(0, "ok"), inventory);
		assertEquals("[gold_02, gold_01]", billing.consumed.toString());
		assertEquals("[query false, consumed true Purchase: gold_02, consumed true Purchase: gold_01]", calls.toString());
		// Each of the two consumes sends one pay report.
		awaitReports(2);
	}
}
