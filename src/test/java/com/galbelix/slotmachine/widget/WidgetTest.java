/*
 * Each test builds a GamePlay on the game screen and drives the widgets under it. Start with no
 * bet shows the no-bet tip. With an earlier bet, start repeats it only if the saved coins cover
 * its sum, moving those coins into the bet counters. Returning a win moves it into the total on a
 * timer, in steps chosen by its size. The score layouts right-align their digits and ignore values
 * they cannot show, except that values over seven digits are clamped to 9999999.
 */
package com.galbelix.slotmachine.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.galbelix.slotmachine.scene.GamePlay;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine_uc.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the game screen's widgets: repeating the last bet, the return-coin count, the score digits. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Test
	public void startRepeatsTheLastBetOnlyWhenThereIsOneAndCoinsCoverIt() {
		GamePlay p = new GamePlay(100);
		// No bet was ever placed, so start shows the no-bet tip and no round begins.
		p.tapStart();
		assertEquals(p.string(R.string.game_noBet_tip), p.tip());
		assertFalse(p.scene.isPlaying);

		p.bet(0, 2);
		p.bet(1, 1);
		// resetScore clears the counters while the last bet of 2 and 1 stays remembered for
		// repeating.
		p.bets.resetScore(); // as the end of a round leaves them
		// A save of 2 is less than the remembered 3, so start refuses and changes neither the
		// counters nor the save.
		Shared.setScore(p.game.activity, 2);
		p.tapStart();
		assertEquals(p.string(R.string.game_noEnough_tip), p.tip());
		assertEquals("00", p.counter(0));
		assertEquals(2, p.saved());
		assertFalse(p.scene.isPlaying);

		// With 3 coins the repeat fits: the counters show 02 and 01, and the save drops to 0.
		Shared.setScore(p.game.activity, 3);
		p.tapStart();
		assertTrue(p.scene.isPlaying);
		assertEquals("02", p.counter(0));
		assertEquals("01", p.counter(1));
		assertEquals(2, p.bets.getAppleScore());
		assertEquals("0000000", p.total());
		assertEquals(0, p.saved());
	}

	@Test
	public void returnCoinMovesTheWinEvery50msBy1OrATwelfthOrATwentyFourthEndingExactly() throws Exception {
		GamePlay p = new GamePlay(40);
		// win, step: under 12 moves 1 a tick, up to 30 a twelfth, above 30 a twenty-fourth
		for (int[] c : new int[][] {{5, 1}, {25, 2}, {100, 4}}) {
			// Each case starts from whatever the previous case left saved, so totals build up
			// across the three wins.
			int total = p.saved();
			// Puts the win on the middle display and sets the controls as a winning round leaves
			// them, so tapping the middle starts the return.
			p.board.getmMiddleScore().updateNum(c[0]);
			p.board.getButtonStart().setEnabled(false);
			p.board.getmMiddleLayout().setButtonVisible(true);
			p.board.getmMiddleLayout().setClickEnable(true);
			p.tapMiddle(1);
			List<Integer> seen = new ArrayList<Integer>();
			List<Long> times = new ArrayList<Long>();
			times.add(SystemClock.uptimeMillis());
			// Records each new total shown, requires it to be saved already, and stops when the
			// start button's tile turns back to 0.
			p.until(() -> {
				int shown = Integer.parseInt(p.total());
				if (shown != (seen.isEmpty() ? total : seen.get(seen.size() - 1))) {
					seen.add(shown);
					times.add(SystemClock.uptimeMillis());
					assertEquals(shown, p.saved());
				}
				return p.board.getButtonStart().getCurrentTileIndex() == 0;
			});
			List<Integer> expected = new ArrayList<Integer>();
			// Expected totals rise by the step and the last move is cut short to land on total
			// plus win; for win 25 with step 2: +2, +4, … +24, then +25.
			for (int v = total + c[1]; v < total + c[0]; v += c[1]) {
				expected.add(v);
			}
			expected.add(total + c[0]);
			assertEquals(expected, seen);
			// Successive changes fall between 32 and 64 ms apart, around the 50 ms tick.
			for (int i = 1; i < times.size(); i++) {
				assertTrue(times.get(i) - times.get(i - 1) >= 32 && times.get(i) - times.get(i - 1) <= 64);
			}
			assertEquals("0000000", p.middle());
			assertEquals(total + c[0], p.saved());
		}
	}

	@Test
	public void scoreDisplaysShowTheDigitsRightAlignedAndIgnoreValuesTheyCannotShow() {
		GamePlay p = new GamePlay(100);
		BigScoreLayout big = p.board.getmTotalScore();
		big.updateNum(1234);
		assertEquals("0001234", GamePlay.digits(big));
		// A negative value is ignored, and the score keeps 1234.
		big.updateNum(-5);
		assertEquals("0001234", GamePlay.digits(big));
		assertEquals(1234, big.getScore());
		// A value over seven digits is not ignored but clamped to 9999999.
		big.updateNum(12345678);
		assertEquals("9999999", GamePlay.digits(big));
		assertEquals(9999999, big.getScore());
		big.updateNum(0);
		assertEquals("0000000", GamePlay.digits(big));

		// Child 8 of the bet layout is cast to SmallScoreLayout, and it shows two digits.
		SmallScoreLayout small = (SmallScoreLayout) p.bets.getChild(8);
		small.updateNum(7);
		assertEquals("07", GamePlay.digits(small));
		// 100 and -1 are both out of range for two digits and leave 07.
		small.updateNum(100);
		small.updateNum(-1);
		assertEquals("07", GamePlay.digits(small));
		small.updateNum(99);
		assertEquals("99", GamePlay.digits(small));
	}
}
