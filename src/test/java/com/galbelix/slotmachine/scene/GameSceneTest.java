/*
 * Plays the game screen from a fresh start through GamePlay. It covers bets, their coin cost and
 * hold-to-repeat; a full spin with its light steps, timing and payout; the big-or-small guess
 * after a win, with the coin count-up; and the back key and pause. Coins are the saved score, so
 * each bet tap lowers it at once and a collected win raises it.
 */
package com.galbelix.slotmachine.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.galbelix.slotmachine_uc.R;

import com.orangegame.engine.entity.sprite.PackerSprite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Betting, spins, wins and leaving on the game screen, played from the app's start by taps and keys. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

	@Test
	public void betsCostACoinEachRepeatWhileHeldStopAt99AndTurnOffWithNoCoins() throws Exception {
		// 110 coins leave 109 after one apple bet; the counter shows two tiles and the total shows
		// seven.
		GamePlay p = new GamePlay(110);
		p.bet(0, 1);
		assertEquals("01", p.counter(0));
		assertEquals("0000109", p.total());
		assertEquals(109, p.saved());

		// hold orange: nothing before the long-press timeout, then a repeat every 120 ms or more
		Entity orange = p.bets.getChild(1);
		float x = orange.getSceneX() + 20, y = orange.getSceneY() + 20;
		long down = SystemClock.uptimeMillis(), timeout = ViewConfiguration.getLongPressTimeout();
		p.game.touch(MotionEvent.ACTION_DOWN, x, y);
		// Just short of the long-press timeout no repeat has fired yet.
		p.game.run(timeout - 50);
		assertEquals("00", p.counter(1));
		// the repeats reach the game on the thread that delivers the touches, never while it is busy
		p.game.run(100);
		// The clock is pushed 500 ms on and real time passes, yet the orange score stays 0 until
		// frames run again.
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		Thread.sleep(300);
		assertEquals(0, p.bets.getOrangeScore());
		// Each repeat moves exactly one coin from the saved score to the orange counter, so their
		// sum stays at 109.
		p.game.waitFor(() -> p.bets.getOrangeScore() >= 3 && p.bets.getOrangeScore() + p.saved() == 109);
		// Three repeats need at least the timeout plus three 120 ms gaps.
		assertTrue(SystemClock.uptimeMillis() - down >= timeout + 3 * 120);
		p.game.touch(MotionEvent.ACTION_UP, x, y);
		// After the release the count is read once things have settled past 3 s, and it must not
		// grow over the next second.
		p.game.waitFor(() -> p.bets.getOrangeScore() + p.saved() == 109 && SystemClock.uptimeMillis() - down > 3000);
		int held = p.bets.getOrangeScore();
		p.game.waitFor(() -> SystemClock.uptimeMillis() - down > 4000);
		assertEquals(held, p.bets.getOrangeScore());
		assertEquals(109 - held, p.saved());

		// a counter stops at 99 and costs nothing more
		p.bet(0, 99);
		assertEquals("99", p.counter(0));
		// The apple counter was already at 1, so only 98 of the 99 taps cost a coin: 109 − held −
		// 98 = 11 − held.
		assertEquals(11 - held, p.saved());
		assertEquals(String.format("%07d", 11 - held), p.total());

		// spend the rest; at 0 a tap turns every bet button off and tips
		while (p.saved() > 0) {
			p.bet(5, 1);
		}
		// With no coins left this tap adds nothing; the buttons go off and the no-coins tip shows.
		p.bet(7, 1);
		assertEquals("00", p.counter(7));
		assertFalse(p.bets.isEnabled());
		assertEquals(p.string(R.string.game_noEnough_coin), p.tip());
		int toasts = ShadowToast.shownToastCount();
		// Once the buttons are off, a tap neither bets nor shows another tip.
		p.bet(3, 1);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals("00", p.counter(3));
		assertEquals(0, p.saved());
	}

	@Test
	public void spinStopsOnTheWeightsPaysBetTimesMultiplierAndALossAtNoCoinsOpensTheShop() throws Exception {
		// Eight coins, one on each button, leave 0 saved.
		GamePlay p = new GamePlay(8);
		for (int i = 0; i < 8; i++) {
			p.bet(i, 1);
		}
		Sound jump = p.scene.getmMusicsManager().getJumpSound();
		int jumps = jump.getPlayCount();
		p.tapStart();
		assertEquals(1, p.board.getButtonStart().getCurrentTileIndex());
		// A bet tap during the run changes nothing: the apple counter stays at 1.
		p.bet(0, 1);
		assertEquals("01", p.counter(0));
		// the light moves one position a step, slow, fast, then slow again
		List<Long> steps = new ArrayList<Long>();
		int lit = -1;
		while (p.marker() < 0) {
			p.game.run(16);
			// Each step plays the jump sound once, so a higher play count marks one step. The lit
			// box must be the next position round the board, and every other box must be hidden or
			// dimmer.
			if (jump.getPlayCount() > jumps + steps.size()) {
				assertEquals(jumps + steps.size() + 1, jump.getPlayCount());
				steps.add(SystemClock.uptimeMillis());
				lit = (lit + 1) % 22;
				PackerSprite[] boxes = p.board.getScrollSprite();
				for (PackerSprite box : boxes) {
					assertTrue(box == boxes[lit] ? box.isVisible() : !box.isVisible() || box.getAlpha() < boxes[lit].getAlpha());
				}
			}
			// Two laps plus at most 21 positions is 88 steps, so 90 means the run never stopped.
			assertTrue(steps.size() < 90);
		}
		long last = SystemClock.uptimeMillis();
		int stop = p.marker();
		assertEquals(lit, stop);
		// For example, a stop at 14 takes 81 jump sounds.
		assertEquals(67 + stop, steps.size()); // from position 0: two laps, then on to the stop
		// The first gap must be at least 380 ms and the last at least 480 ms, while the middle gap
		// is at most 50 ms. The result shows at least 500 ms after the last step.
		assertTrue(steps.get(1) - steps.get(0) >= 380 && steps.get(steps.size() - 1) - steps.get(steps.size() - 2) >= 480);
		assertTrue(steps.get(steps.size() / 2) - steps.get(steps.size() / 2 - 1) <= 50);
		assertTrue(last - steps.get(steps.size() - 1) >= 500);
		// With one coin on every button the win is just the stop's multiplier; positions 9 and 16
		// pay 0.
		int win = GamePlay.TIMES[stop];
		assertEquals(String.format("%07d", win), p.middle());
		// The win shows in the middle score but is not yet in the saved coins.
		assertEquals(0, p.saved());

		// until a loss: collect the win and bet everything on the bar (1 stop in 445)
		for (int spins = 0; win > 0; spins++) {
			assertTrue(spins < 10);
			p.collect();
			assertEquals(win, p.saved());
			p.bet(7, Math.min(p.saved(), 99));
			// Only the bar's position 3 pays, 100 per coin on the bar, so the loop ends at the
			// first spin that stops anywhere else.
			win = GamePlay.TIMES[stop = p.spin()] * p.bets.getBarScore() * (stop == 3 ? 1 : 0);
			assertEquals(String.format("%07d", win), p.middle());
		}
		for (int i = 0; i < 8; i++) {
			assertEquals("00", p.counter(i));
		}
		assertEquals(0, p.board.getButtonStart().getCurrentTileIndex());
		assertTrue(p.bets.isEnabled());
		// When the loss leaves no coins, the shop opens between 900 and 1100 ms later.
		if (p.saved() == 0) {
			p.game.run(900);
			assertTrue(p.game.top() instanceof GameScene);
			p.game.run(200);
			assertTrue(p.game.top() instanceof RechargeScene);
		}
	}

	@Test
	public void afterAWinARightGuessDoublesAWrongOneLosesAndReturnCoinCountsIntoTheTotal() throws Exception {
		GamePlay p = new GamePlay(400);
		for (int i = 0; i < 8; i++) {
			p.bet(i, 1);
		}
		ChangeableText text = p.board.getmFontLayout().getChangeableText();
		Entity buttons = p.board.getmMiddleLayout();
		boolean right = false, wrong = false;
		for (int spins = 0; !(right && wrong); spins++) {
			assertTrue(spins < 40);
			int win = GamePlay.TIMES[p.spin()];
			if (win == 0) {
				continue;
			}
			assertTrue(p.board.getLightPackerSprite().isVisible() && p.board.getmFontLayout().isVisible());
			assertTrue(buttons.getChild(0).isVisible() && buttons.getChild(1).isVisible() && buttons.getChild(2).isVisible());
			int coins = p.saved();
			String winText = text.getText();
			// Even-numbered spins guess big and odd ones guess small, so both guesses get tried
			// until one is right and one is wrong.
			boolean big = spins % 2 == 0;
			p.tapMiddle(big ? 2 : 0);
			long tap = SystemClock.uptimeMillis();
			assertFalse(buttons.getChild(1).isVisible());
			p.until(() -> !text.getText().equals(winText));
			// The roll takes at least 1.5 s to appear.
			assertTrue(SystemClock.uptimeMillis() - tap >= 1500);
			int roll = Integer.parseInt(GamePlay.digits(p.board.getRollNum()));
			assertTrue(roll >= 1 && roll <= 12);
			// Rolls of 7 to 12 count as big and 1 to 6 as small. A right guess doubles the win and
			// a wrong one clears it.
			boolean guessed = (roll > 6) == big;
			assertEquals(p.string(roll > 6 ? (guessed ? R.string.bet_big_right : R.string.bet_big_wrong)
					: (guessed ? R.string.bet_small_right : R.string.bet_small_wrong)), text.getText());
			assertEquals(String.format("%07d", guessed ? 2 * win : 0), p.middle());
			p.game.run(1000);
			// A second later, return coin is offered again only after a right guess.
			assertEquals(guessed, buttons.getChild(1).isVisible());
			assertFalse(p.board.getRollNum().isVisible());
			if (guessed) {
				right = true;
				int coinSounds = p.scene.getmMusicsManager().getCoinBigDroping().getPlayCount();
				p.tapMiddle(1);
				assertTrue(p.board.getCoinSprite().isVisible());
				assertEquals(coinSounds + 1, p.scene.getmMusicsManager().getCoinBigDroping().getPlayCount());
				// 120 ms into the count, the total shows part of the doubled win, already saved.
				// For example, 392 coins and a win of 5 give a total strictly between 392 and 402.
				p.game.run(120);
				int shown = Integer.parseInt(p.total());
				assertTrue(shown > coins && shown < coins + 2 * win && p.saved() == shown);
				p.until(() -> !p.scene.isPlaying);
				assertEquals(coins + 2 * win, p.saved());
				assertEquals(String.format("%07d", coins + 2 * win), p.total());
				assertEquals("0000000", p.middle());
				p.until(() -> !p.board.getCoinSprite().isVisible());
			} else {
				wrong = true;
				assertTrue(p.board.getLogoGroup().isVisible());
				assertFalse(p.board.getLightPackerSprite().isVisible() || p.board.getmFontLayout().isVisible());
				assertEquals(coins, p.saved());
			}
			// Either way the screen is back to idle: Start off, bets on and no run.
			assertEquals(0, p.board.getButtonStart().getCurrentTileIndex());
			assertTrue(p.bets.isEnabled() && !p.scene.isPlaying);
		}
	}

	@Test
	public void backTwiceWithin2sLeavesAndGivesBackAnUnplayedBetPauseFreezesARun() throws Exception {
		GamePlay p = new GamePlay(100);
		p.bet(0, 3);
		p.tapStart();
		// 1.5 s into the run; while paused for 2 s no light step plays.
		p.game.run(1500);
		Sound jump = p.scene.getmMusicsManager().getJumpSound();
		int jumps = jump.getPlayCount();
		p.game.controller.pause();
		p.game.run(2000);
		assertEquals(jumps, jump.getPlayCount());
		p.game.controller.resume();
		assertFalse(p.bets.isEnabled());
		assertEquals(1, p.board.getButtonStart().getCurrentTileIndex());
		p.until(() -> p.marker() >= 0);
		// Three coins were on apple, so an apple stop is a win that must be collected before
		// betting again.
		if (GamePlay.SYMBOL[p.marker()] == 0) {
			p.collect();
		}
		int coins = p.saved();
		p.bet(1, 2);
		assertEquals(coins - 2, p.saved());
		p.game.back();
		assertEquals(p.string(R.string.game_back_tip), p.tip());
		// After more than 2 s the next press only tips again. Only the press 1.5 s after that
		// leaves, and the two unplayed orange coins come back.
		p.game.run(2100);
		p.game.back();
		assertTrue(p.game.top() instanceof GameScene);
		p.game.run(1500);
		p.game.back();
		assertTrue(p.game.top() instanceof LoginScene);
		assertEquals(coins, p.saved());
	}
}
