/*
 * Loads 22 integer weights from the asset data/probability_win and picks a board position at
 * random in proportion to them; loadProbability must run before getStopIndex.
 */
package com.galbelix.slotmachine.modle;

import android.content.Context;

import com.galbelix.slotmachine.util.LogUtil;
import com.galbelix.slotmachine.util.PropertiesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

public class Vo_probability {

	// weight of each of the 22 board positions
	private int[] probabilitys = new int[22];

	private Random mRandom = new Random();

	public void loadProbability(Context context) {
		InputStream input = null;
		try {
			input = context.getAssets().open("data/probability_win");
		} catch (IOException e) {
			e.printStackTrace();
		}

		Properties pro = null;
		if (input != null) {
			pro = PropertiesUtil.loadProperties(context, input);
			int len = probabilitys.length;
			for (int i = 0; i < len; i++) {
				// Keys are "1" to "22"; if the asset cannot be opened, every weight stays 0.
				probabilitys[i] = Integer.valueOf(pro
						.getProperty(String.valueOf(i + 1)));
				LogUtil.showSystemOut("\u8bfb\u53d6\u672c\u5730\u6587\u672c\u6570\u636e:\u6e38\u620f\u91cc\u9762\u7684\uff1aprobabilitys[i]" + i
						+ ":" + probabilitys[i]);
			}
		}

	}

	/**
	 * Picks a board position at random, weighted by the loaded probabilities.
	 */
	public int getStopIndex() {
		int winCount = 0;
		int len = probabilitys.length;
		for (int i = 0; i < len; i++) {
			winCount += probabilitys[i];
		}

		// rand runs from 1 to winCount and the weights are subtracted in order: with weights
		// 3,1,0,... a rand of 1 to 3 gives 0 and 4 gives 1. The total must be positive, since
		// nextInt rejects a bound of 0.
		int rand = mRandom.nextInt(winCount) + 1;
		for (int i = 0; i < len; i++) {
			rand -= probabilitys[i];
			if (rand <= 0) {
				return i;
			}
		}
		return 0;
	}

}
