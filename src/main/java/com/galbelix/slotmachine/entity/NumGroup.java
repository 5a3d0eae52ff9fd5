/*
 * Draws a non-negative integer as a row of tiled sprites, one per decimal digit, where each
 * sprite's tile index equals its digit. updateNum adds or removes one sprite per recursive call
 * until the count matches the number of digits, then sets the tiles and the total width.
 * updateNumDynamic counts from curUpdateNum toward a target through a repeating timer registered
 * on the dialog scene. Each tick feeds the running value into updateNum. Animation needs the
 * constructor that takes a scene.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.scene.DialogScene;
import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class NumGroup extends ViewGroupEntity {
	private char[] numbers;
	private int mDigit;
	private float mGap;
	private float perWidth;

	/**
	 * Caches the last number so its digits are split again only when it changes; -1 matches no
	 * accepted input.
	 */
	private int oldNum = -1;
	private int len = 0;
	private String mPackerTiledTextureRegionIndexStr;
	private float mWidth;
	private List<PackerSprite> numSpriteList;
	private TimerHandler mTimerHandler;

	/**
	 * Running value shown by the animation. It starts at 0 and updateNum does not change it, so an
	 * animation starts from the last animated value or from one passed to setCurUpdateNum.
	 */
	private int curUpdateNum = 0;
	private int targetNum = 0;
	private int perAddNum = 0;
	private DialogScene mScene;
	private PackerSprite mScoreBg;

	public NumGroup(float pX, float pY, float pGap,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY);
		init(pX, pY, pGap, pPackerTiledTextureRegionIndexStr);
	}

	public NumGroup(float pX, float pY, float pGap,
			String pPackerTiledTextureRegionIndexStr, DialogScene pScene) {
		super(pX, pY);
		this.mScene = pScene;
		init(pX, pY, pGap, pPackerTiledTextureRegionIndexStr);

	}

	private void init(float pX, float pY, float pGap,
			String pPackerTiledTextureRegionIndexStr) {
		this.mGap = pGap;
		this.mPackerTiledTextureRegionIndexStr = pPackerTiledTextureRegionIndexStr;
		numSpriteList = new ArrayList<PackerSprite>();
		initView();
		initTimerHandler();
	}

	/**
	 * Starts with one sprite, whose width becomes the per-digit width used in every later width
	 * sum.
	 */
	private void initView() {
		mDigit = 1;
		PackerSprite numSprite = new PackerSprite(0, 0,
				mPackerTiledTextureRegionIndexStr);
		this.attachChild(numSprite);
		numSpriteList.add(numSprite);
		perWidth = numSprite.getWidth();
	}

	public void updateNumDynamic(int number, float pDurationSeconds,
			float pPerTimerSeconds, PackerSprite pScoreBg) {
		this.targetNum = number;
		this.mScoreBg = pScoreBg;
		int addNum = targetNum - curUpdateNum;
		if (addNum != 0) {
			// The step is the difference divided by the number of ticks. Counting from 0 to 1000
			// over 2 s with 0.1 s ticks gives 20 ticks of 50. A step smaller than 1 truncates to 0
			// and is raised to 1 or -1.
			float perNum = (addNum) / (pDurationSeconds / pPerTimerSeconds);
			perAddNum = (int) perNum;
			if (perAddNum == 0) {
				if (perNum > 0) {
					perAddNum = 1;
				} else if (perNum < 0) {
					perAddNum = -1;
				}
			}
			mTimerHandler.setTimerSeconds(pPerTimerSeconds);
			// Unregistering first keeps a single registration when this is called again
			// mid-animation.
			mScene.unregisterUpdateHandler(mTimerHandler);
			mScene.registerUpdateHandler(mTimerHandler);
		}
		
	}

	private void initTimerHandler() {
		mTimerHandler = new TimerHandler(0.1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						curUpdateNum += perAddNum;
						
						// The clamp follows the sign of the step, so the last tick lands exactly
						// on the target and stops the timer.
						if (perAddNum>0) {
							if (curUpdateNum >= targetNum) {
								curUpdateNum = targetNum;
								mScene.unregisterUpdateHandler(mTimerHandler);
							}
						} else {
							if (curUpdateNum <= targetNum) {
								curUpdateNum = targetNum;
								mScene.unregisterUpdateHandler(mTimerHandler);
							}
						}
						updateNum(curUpdateNum);
						if (mScoreBg!=null) {
							// Keeps the row's centre 15 to the right of the score background's
							// centre as the width changes.
							setLeftPositionX(mScoreBg.getCentreX()+15-getmWidth()*0.5f);	
						}
					}
				});
	}

	public void updateNum(int number) {
		if (number < 0) {
			return;
		}

		if (oldNum != number) {
			numbers = (number + "").toCharArray();
			len = numbers.length;
			oldNum = number;
		}

		// Example: showing 123 after 7 adds two sprites over two recursive calls, then sets tiles
		// 1, 2 and 3 and a width of 3*perWidth + 2*mGap.
		if (len > mDigit) {
			// 长度增大，添加一个精灵
			PackerSprite lastSprite = numSpriteList.get(mDigit - 1);
			float pX = lastSprite.getRightX() + mGap;
			PackerSprite numSprite = new PackerSprite(pX, 0,
					mPackerTiledTextureRegionIndexStr);
			this.attachChild(numSprite);
			numSpriteList.add(numSprite);
			mDigit++;
			// 递归
			updateNum(number);

		} else if (len >= mDigit) {
			for (int i = 0; i < numbers.length; i++) {
				int index = Integer.valueOf(numbers[i] + "");
				numSpriteList.get(i).setCurrentTileIndex(index);
			}
			mWidth = mDigit * perWidth + mGap * (mDigit - 1);
		} else {
			// 长度缩小，删减一个精灵
			this.detachChild(numSpriteList.get(mDigit - 1));
			// 从List删除
			numSpriteList.remove(mDigit - 1);
			mDigit--;
			// 递归
			updateNum(number);
		}

	}

	@Deprecated
	public void setNum(final int number) {
		if (number < 0) {
			return;
		}
		mScene.getActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				char[] numbers = (number + "").toCharArray();
				mDigit = numbers.length;
				mWidth = mDigit * perWidth + mGap * (mDigit - 1);
				PackerSprite[] mNumSprite = new PackerSprite[mDigit];
				for (int i = 0; i < mDigit; i++) {
					mNumSprite[i] = new PackerSprite(0, 0,
							mPackerTiledTextureRegionIndexStr);
					if (i > 0) {
						float pX = mNumSprite[i - 1].getRightX() + mGap;
						mNumSprite[i].setLeftPositionX(pX);
					}
					attachChild(mNumSprite[i]);
					int index = Integer.valueOf(numbers[i] + "");
					mNumSprite[i].setCurrentTileIndex(index);
				}
			}
		});
	}

	public float getmGap() {
		return mGap;
	}

	public void setmGap(float mGap) {
		this.mGap = mGap;
		mWidth = mDigit * perWidth + mGap * (mDigit - 1);
	}

	public int getmDigit() {
		return mDigit;
	}

	public float getPerWidth() {
		return perWidth;
	}

	public float getmWidth() {
		return mWidth;
	}

	public List<PackerSprite> getNumSpriteList() {
		return numSpriteList;
	}

	public void setCurUpdateNum(int curUpdateNum) {
		this.curUpdateNum = curUpdateNum;
	}

}
