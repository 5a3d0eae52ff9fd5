/*
 * Tests the stop chooser owned by the game screen. It draws from the chooser many times and checks
 * each position's count against that position's share of the weights. This is done first with the
 * weights from the asset file and then with weights set by reflection. Finally it checks that a
 * spin stops at the only weighted position and pays one coin times 20.
 */
package com.galbelix.slotmachine.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import com.galbelix.slotmachine.scene.GamePlay;
import com.galbelix.slotmachine.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Vo_probabilityTest {

	@Test
	public void stopsLandInProportionToTheWeightsAndNeverWhereTheWeightIs0() throws Exception {
		// the game screen's own chooser, with the shipped weights: key i + 1 is board position i
		GamePlay p = new GamePlay(100);
		Field own = GameScene.class.getDeclaredField("vo_probability");
		own.setAccessible(true);
		Vo_probability vo = (Vo_probability) own.get(p.scene);
		Properties file = new Properties();
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("data/probability_win")) {
			file.load(in);
		}
		int[] weights = new int[22];
		for (int i = 0; i < 22; i++) {
			// Reading key i + 1 into weights[i] shifts the file's 1-based keys to board positions
			// 0 to 21.
			weights[i] = Integer.parseInt(file.getProperty(String.valueOf(i + 1)).trim());
		}
		assertDraws(vo, weights);

		// chosen weights: 3 to 1 at positions 1 and 21, none elsewhere (position 0 included)
		weights = new int[22];
		weights[1] = 3;
		weights[21] = 1;
		Field field = Vo_probability.class.getDeclaredField("probabilitys");
		field.setAccessible(true);
		field.set(vo, weights.clone());
		assertDraws(vo, weights);

		// the game's run stops where the chooser says: only position 14 (777, x20) weighs
		weights = new int[22];
		weights[14] = 1;
		field.set(vo, weights);
		p.bet(6, 1);
		assertEquals(14, p.spin());
		// Position 14 is button 6 with multiplier 20, so one coin shows 0000020.
		assertEquals("0000020", p.middle());
	}

	private static void assertDraws(Vo_probability pVo, int[] pWeights) {
		int sum = 0;
		for (int weight : pWeights) {
			sum += weight;
		}
		// 200 draws per unit of weight: weights 3 and 1 give 800 draws, with 600 and 200 expected.
		int draws = sum * 200;
		int[] seen = new int[22];
		for (int n = 0; n < draws; n++) {
			seen[pVo.getStopIndex()]++;
		}
		for (int i = 0; i < 22; i++) {
			double p = (double) pWeights[i] / sum;
			double sd = Math.sqrt(draws * p * (1 - p));
			// Each count must lie within six standard deviations of its binomial mean. For weight
			// 3 of 4 over 800 draws the bound is 6 × √150 ≈ 73.5. A zero weight gives p = 0 and sd
			// = 0, so it allows no draws at all.
			assertTrue("position " + i + ": " + seen[i], Math.abs(seen[i] - draws * p) <= 6 * sd);
		}
		assertEquals(draws, java.util.Arrays.stream(seen).sum());
	}
}
