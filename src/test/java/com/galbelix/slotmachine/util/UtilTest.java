/*
 * Checks Util.getSpeed over a 67-step run. Each step takes its distance to the nearer end of the
 * run as an index into a nine-value ramp from 0.5 down to 0.04, and uses 0.03 beyond the ramp. For
 * example, steps 2 and 64 both give 0.3, and step 33 gives 0.03.
 */
package com.galbelix.slotmachine.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

	@Test
	public void stepIntervalRampsDownFromBothEndsOfARunTo3Hundredths() {
		float[] ramp = {0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.08f, 0.06f, 0.05f, 0.04f};
		int steps = 67;
		for (int i = 0; i < steps; i++) {
			int fromEnd = Math.min(i, steps - 1 - i);
			assertEquals("step " + i, fromEnd < ramp.length ? ramp[fromEnd] : 0.03f, Util.getSpeed(i, steps), 0);
		}
	}
}
