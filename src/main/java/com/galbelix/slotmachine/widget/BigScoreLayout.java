/*
 * Shows a non-negative number as a right-aligned row of seven digit sprites and keeps the last
 * value shown.
 */
package com.galbelix.slotmachine.widget;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;

public class BigScoreLayout extends ViewGroupEntity {

	private static final float OFFSET = -3;
	private PackerSprite[] numSprites = new PackerSprite[7];
	private int score = 0;

	public BigScoreLayout(float pX, float pY) {
		super(pX, pY);
		initView();
	}

	private void initView() {
		// Each digit starts 3 px left of the previous one's right edge, so neighbours overlap
		// slightly.
		for (int i = 0; i < numSprites.length; i++) {
			if (i == 0) {
				numSprites[i] = new PackerSprite(0, 0, "num");
			} else {
				numSprites[i] = new PackerSprite(
						numSprites[i - 1].getRightX() + OFFSET, 0, "num");
			}
			this.attachChild(numSprites[i]);
		}
	}

	/**
	 * Tile index equals digit value. For 1234, every tile is reset to 0 first, then positions 3 to
	 * 6 get 1, 2, 3 and 4, so positions 0 to 2 show zeros. A negative number returns at once and
	 * leaves everything unchanged, while anything above 9999999 is clamped.
	 */
	public void updateNum(int number) {
		if (number < 0)
			return;
		if (number > 9999999) {
			number = 9999999;
		}
		score = number;
		for (int i = 0; i < numSprites.length; i++) {
			numSprites[i].setCurrentTileIndex(0);
		}
		char[] numbers = (number + "").toCharArray();
		int len = numbers.length;
		for (int i = 0; i < len; i++) {
			int j = Integer.valueOf(numbers[i] + "");
			numSprites[numSprites.length - len + i].setCurrentTileIndex(j);
		}
	}
	public int getScore() {
		return score;
	}
}
