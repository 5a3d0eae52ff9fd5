/*
 * Shows a number from 0 to 99 with two right-aligned digit sprites from the "num" sheet. The score
 * field is separate: only setScore changes it, and updateNum leaves it alone.
 */
package com.galbelix.slotmachine.widget;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;

public class SmallScoreLayout extends ViewGroupEntity {

	private static final float OFFSET = -3;
	
	private PackerSprite[] numSprites = new PackerSprite[2];
	
	private int score = 0;
	
	public SmallScoreLayout(float pX, float pY) {
		super(pX, pY);

		initView();
	}

	private void initView() {
		for(int i = 0; i<numSprites.length; i++) {
			if(i == 0) {
				numSprites[i] = new PackerSprite(0, 0, "num");
			} else {
				// A negative OFFSET overlaps each sprite 3 units onto its left neighbour.
				numSprites[i] = new PackerSprite(numSprites[i-1].getRightX() + OFFSET, 0, "num");
			}
			attachChild(numSprites[i]);
		}
	}
	
	public void updateNum(int number) {
		if(number < 0 || number > 99) {
			return;
		}
		for(int i = 0; i < numSprites.length; i++) {
			// Both tiles go back to index 0 first, so 7 sets only the last sprite to tile 7 and
			// the first keeps tile 0.
			numSprites[i].setCurrentTileIndex(0);
		}
		char[] numbers = (number + "").toCharArray();
		int len = numbers.length;
		for(int i = 0; i < len; i++) {
			int num = Integer.valueOf(numbers[i] + "");
			numSprites[numSprites.length - len + i].setCurrentTileIndex(num);
		}
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
}
