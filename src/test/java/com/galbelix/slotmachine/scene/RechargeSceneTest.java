/*
 * Drives the running game through GameDriver taps to reach the coin shop twice. The first visit
 * comes from the recharge button with one coin saved: purchases go through an unpaid TestBilling
 * and the score stays at 1. The second visit comes after that coin is bet and lost: a paid
 * TestBilling adds 800 coins and a pay report reaches the server. The static helpers seen and
 * shown read only what visible entities display, so assertions count what the player could see.
 * The test itself creates the server and sets the two properties, and tearDown clears them and
 * calls stop on it, so server must be assigned before anything can fail.
 */
package com.galbelix.slotmachine.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.galbelix.slotmachine.GameDriver;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine_uc.R;
import com.orange.googleplaysdk.TestBilling;
import com.orange.standin.StandInServer;
import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The coin shop, from the recharge button and from a loss at 0 coins; unpaid, then paid by a test helper. */
@RunWith(RobolectricTestRunner.class)
public class RechargeSceneTest {
	private StandInServer server;

	@After
	public void tearDown() {
		System.clearProperty("orange.update.url");
		System.clearProperty("orange.bill.url");
		server.stop();
	}

	/** The sprites of that region the player sees (they and every group above them visible), in order. */
	static List<PackerSprite> seen(Entity pEntity, String pRegion, List<PackerSprite> pFound) {
		// An invisible entity cuts off its whole subtree, so a visible sprite under a hidden group
		// is never collected.
		if (pEntity.isVisible()) {
			// Matches by the texture region's name, and casts every PackerSprite's region to
			// PackerTiledTextureRegion to read it.
			if (pEntity instanceof PackerSprite
					&& ((PackerTiledTextureRegion) ((PackerSprite) pEntity).getTextureRegion()).getName().equals(pRegion)) {
				pFound.add((PackerSprite) pEntity);
			}
			// A parent is added before its children, in child index order; shown relies on this
			// order to read digits left to right.
			for (int i = 0; i < pEntity.getChildCount(); i++) {
				seen(pEntity.getChild(i), pRegion, pFound);
			}
		}
		return pFound;
	}

	/** The number the digit sprites of that region show. */
	static int shown(Entity pEntity, String pRegion) {
		// Joins each visible digit's tile index as text; tiles 0, 2, 0 give "020", which parses to
		// 20. With no visible digit the parse throws NumberFormatException.
		String digits = "";
		for (PackerSprite digit : seen(pEntity, pRegion, new ArrayList<PackerSprite>())) {
			digits += digit.getCurrentTileIndex();
		}
		return Integer.parseInt(digits);
	}

	@Test
	public void shopOpensFromTheButtonAndAtZeroCoinsOnlyAPaidPackAddsCoins() throws Exception {
		server = new StandInServer();
		System.setProperty("orange.update.url", server.base() + "/none");
		System.setProperty("orange.bill.url", server.base() + "/bill/");
		Context app = RuntimeEnvironment.getApplication();
		// One saved coin, so a single bet later empties the save and a loss reaches zero.
		Shared.setScore(app, 1);
		GameDriver game = GameDriver.startToLogin();
		game.tap(400, 410); // op_start
		// Polls until GameScene is on top; the reference is kept to check that leaving the shop
		// returns to this same instance.
		game.waitFor(() -> game.top() instanceof GameScene);
		GameScene gameScene = (GameScene) game.top();

		game.tap(762, 130); // button_recharge
		RechargeScene shop = (RechargeScene) game.top();
		// Child 0 of the shop is a full-screen 800x480 dimming rectangle at alpha 0.8.
		Rectangle overlay = (Rectangle) shop.getChild(0);
		assertEquals("800.0x480.0 0.8", overlay.getWidth() + "x" + overlay.getHeight() + " " + overlay.getAlpha());
		assertEquals(1, seen(shop, "shop_bg", new ArrayList<PackerSprite>()).size());
		assertEquals(2, seen(shop, "shop_item_bg", new ArrayList<PackerSprite>()).size());
		assertEquals(1, seen(shop, "shop_exit", new ArrayList<PackerSprite>()).size());
		List<PackerSprite> labels = seen(shop, "shop_label", new ArrayList<PackerSprite>());
		assertEquals(1, labels.size());
		// The single visible label lies right of the screen midpoint at 400.
		assertTrue(labels.get(0).getSceneX() > 400); // on the second pack
		assertEquals(200, shown(shop, "num_red"));
		// The back key is swallowed while the shop is open; the same scene stays on top.
		game.back();
		assertSame(shop, game.top());

		// A fresh helper with paid false: launchPurchaseFlow records each sku, then hands over to
		// IabHelper, so no coins are credited.
		TestBilling billing = TestBilling.install();
		game.tap(355, 255); // pack 1
		game.tap(599, 255); // pack 2
		// Both taps reached billing in tap order, yet the shop stays open and the save keeps its
		// single coin.
		assertEquals(Arrays.asList("gold_01", "gold_02"), billing.bought);
		assertSame(shop, game.top());
		assertEquals(1, Shared.getScore(app));
		game.tap(719, 95); // shop_exit
		assertSame(gameScene, game.top());
		assertEquals(1, shown(gameScene.getBaseLayout().getmTotalScore(), "num"));

		// The last coin on the bar; a loss (or a lost guess after a rare win) leaves 0 and opens the shop.
		game.tap(450, 429);
		// Tapping the bar staked the only coin, so the save now holds 0.
		assertEquals(0, Shared.getScore(app));
		game.tap(725, 429); // button_start
		// Child 0 of the middle layout is used as the guess button; the poll taps it whenever it
		// shows and stops once RechargeScene is on top.
		Entity guessSmall = gameScene.getBaseLayout().getmMiddleLayout().getChild(0);
		game.waitFor(() -> {
			if (guessSmall.isVisible()) {
				game.tap(guessSmall);
			}
			return game.top() instanceof RechargeScene;
		});

		// A new install replaces the earlier helper, so consumed starts empty; with paid set, the
		// purchase finishes at once and is consumed.
		billing = TestBilling.install();
		billing.paid = true;
		game.tap(599, 255); // pack 2, paid
		assertEquals(Arrays.asList("gold_02"), billing.consumed);
		// Pack 2 turns 0 coins into 800, saved and shown on the total score, with the success
		// toast and the shop closed.
		assertEquals(800, Shared.getScore(app));
		TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_view);
		assertEquals(app.getString(R.string.buy_succ_tip), tip.getText().toString());
		assertSame(gameScene, game.top());
		assertEquals(800, shown(gameScene.getBaseLayout().getmTotalScore(), "num"));
		// The pay report reaches the server on another thread, so the test waits for the first
		// recorded query before reading it.
		game.waitFor(() -> !server.billQueries.isEmpty());
		String report = server.billQueries.get(0);
		// The report names this app, msgCode 7002 (the code the gold_02 purchase reports in
		// GooglePlayRulesTest) and step 2.
		assertTrue(report, report.startsWith("appId=com.galbelix.slotmachine_uc&")
				&& report.contains("&msgCode=7002&step=2&"));
	}
}
