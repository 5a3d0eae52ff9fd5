/*
 * Checks GameTool.getGameResultScore for all 22 board positions against the GamePlay tables. A
 * position whose SYMBOL is negative pays 0 and leaves the win text as it was. Any other position
 * pays the bet on its symbol times TIMES[pos], and the win text then ends in "×" and that
 * multiplier.
 */
package com.galbelix.slotmachine.tool;

import static org.junit.Assert.assertEquals;

import com.galbelix.slotmachine.scene.GamePlay;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameToolTest {

	@Test
	public void eachPositionPaysTheBetOnItsSymbolTimesItsMultiplierAndShowsThatWinText() {
		GamePlay p = new GamePlay(100);
		// Symbol i gets a bet of i+1, so a paying position gives (symbol+1)*TIMES[pos]; for
		// example, symbol 3 with multiplier 10 pays 4*10 = 40.
		for (int i = 0; i < 8; i++) {
			p.bet(i, i + 1);
		}
		GameTool tool = new GameTool(p.scene);
		ChangeableText text = p.board.getmFontLayout().getChangeableText();
		for (int pos = 0; pos < 22; pos++) {
			// Captured before the call, so a position that pays nothing can be shown to leave the
			// text unchanged.
			String before = text.getText();
			int symbol = GamePlay.SYMBOL[pos];
			assertEquals("position " + pos, symbol < 0 ? 0 : (symbol + 1) * GamePlay.TIMES[pos], tool.getGameResultScore(pos));
			assertEquals("position " + pos, symbol < 0 ? before : "×" + GamePlay.TIMES[pos],
					symbol < 0 ? text.getText() : text.getText().substring(text.getText().indexOf('×')));
		}
	}
}
