/*
 * Runs a big/small guessing round on the middle score with three buttons: guess small, collect,
 * guess big. A guess registers rollTimerHandler, which flashes random numbers; setRollResult then
 * doubles or clears the middle score, and a second later setStatus either shows the buttons again
 * or ends the round. Collecting fixes a step in setScoreStatus and registers mTimerHandler, which
 * moves the middle score into the total tick by tick and then hands play back to the start button.
 * Both timers fire every 0.05 s and unregister themselves when done.
 */
package com.galbelix.slotmachine.widget;

import android.os.Handler;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.event.UpdateTimer;
import com.galbelix.slotmachine.scene.GameScene;
import com.galbelix.slotmachine.scene.RechargeScene;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine_uc.R;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class MiddleLayout extends ViewGroupEntity {

	/**
	 * Horizontal gap between neighbouring buttons, each placed after the previous one's right
	 * edge.
	 */
	private static final float OFFSET = 5;
	
	private GameScene mGameScene;
	
	private ButtonEntity buttonChooseSmall;
	private ButtonEntity buttonReturnCoin;
	private ButtonEntity buttonChooseBig;
	
	private UpdateTimer mTimerHandler;
	/**
	 * Count-up state: updateScore is the total shown so far, endScore the total it must finish at,
	 * reduceScore what is left in the middle, and perUpdateScore the step per tick.
	 */
	private int perUpdateScore;
	private int updateScore;
	private int reduceScore;
	private int endScore;
	private Handler mHandler;
	
	private UpdateTimer rollTimerHandler;
	private boolean isBig;
	/**
	 * displayNum holds the latest roll; displayCount counts roll ticks and goes back to 0 when a
	 * roll ends.
	 */
	private int displayNum;
	private int displayCount;
	private boolean isGuessRight;
	private Random mRandom;
	
	/**
	 * Coin animation frame duration in milliseconds; together with frameNum it also sets the
	 * target number of count-up ticks.
	 */
	private int frameDurationEach = 120, frameNum = 5;
	private String displayStr;
	
	public MiddleLayout(float pX, float pY, GameScene pGameScene) {
		super(pX, pY);
		
		this.initView();
		this.initEvent();
		
		this.initScoreTimerHandler();
		this.initRollTimerHandler();

		this.mGameScene = pGameScene;
		this.mHandler = new Handler();
		this.mRandom = new Random();
	}

	private void initView() {
		buttonChooseSmall = new ButtonEntity(0, 0, "button_choose_small");
		this.attachChild(buttonChooseSmall);
		
		buttonReturnCoin = new ButtonEntity(buttonChooseSmall.getRightX() + OFFSET, 0, "button_return_coin");
		this.attachChild(buttonReturnCoin);
		
		buttonChooseBig = new ButtonEntity(buttonReturnCoin.getRightX() + OFFSET, 0, "button_choose_big");
		this.attachChild(buttonChooseBig);
	}
	
	private void initEvent() {
		buttonChooseSmall.setOnClickListener(onClickListener);
		buttonReturnCoin.setOnClickListener(onClickListener);
		buttonChooseBig.setOnClickListener(onClickListener);
	}
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pButtonEntity == buttonChooseSmall) {
				isBig = false;
				setYadaxiao();
			}
			else if(pButtonEntity == buttonReturnCoin) {
				// setScoreStatus reads both scores before the count-up timer starts changing them.
				setScoreStatus();
				setCoinStatus();
				mGameScene.registerUpdateHandler(mTimerHandler);
				resetAll();
			}
			else if(pButtonEntity == buttonChooseBig) {
				isBig = true;
				setYadaxiao();
			}
		}
	};
	
	public void setClickEnable(boolean pEnable) {
		this.buttonChooseSmall.setEnabled(pEnable);
		this.buttonReturnCoin.setEnabled(pEnable);
		this.buttonChooseBig.setEnabled(pEnable);
	}

	public void setButtonVisible(boolean pVisible) {
		this.buttonChooseSmall.setVisible(pVisible);
		this.buttonReturnCoin.setVisible(pVisible);
		this.buttonChooseBig.setVisible(pVisible);
	}

	private void setScoreStatus() {
		updateScore = mGameScene.getBaseLayout().getmTotalScore().getScore();
		endScore = mGameScene.getBaseLayout().getmTotalScore().getScore() + 
				mGameScene.getBaseLayout().getmMiddleScore().getScore();
		reduceScore = mGameScene.getBaseLayout().getmMiddleScore().getScore();
		
		// Targets 120 * 5 / 50 = 12 ticks: a middle score of 30 or less steps by score / 12 (30
		// gives 2), a larger one by score / 24 (100 gives 4, about 25 ticks).
		int updateCount = frameDurationEach * frameNum / 50;
		
		if(reduceScore <= 30) {
			perUpdateScore = reduceScore / updateCount;
		} else {
			perUpdateScore = reduceScore / (updateCount * 2);
		}

		// Small amounts such as 5 give 5 / 12 = 0; a step of 1 keeps the count-up moving so it can
		// finish.
		if(perUpdateScore == 0) {
			perUpdateScore = 1;
		}
	}
	
	public void setCoinStatus() {
		if(Shared.getIsSound(mGameScene.getActivity())) {
			this.mGameScene.getmMusicsManager().getCoinBigDroping().play();
		}
		
		// The coin sprite is shown only while its animation plays and is hidden by the end
		// listener.
		this.setCoinAction(this.mGameScene.getBaseLayout().getCoinSprite(), frameDurationEach, 0);
	}
	
	// Starts the big/small guess roll
	private void setYadaxiao() {
		this.mGameScene.getBaseLayout().getRollNum().setVisible(true);
		this.mGameScene.registerUpdateHandler(rollTimerHandler);
		
		// The buttons stay hidden and disabled until setStatus acts on the result.
		setButtonVisible(false);
		setClickEnable(false);
	}
	
	private void setCoinAction(final PackerSprite pPackerSprite, long pFrameDurationEach, int pLoopCount) {
		pPackerSprite.setVisible(true);
		pPackerSprite.animate(pFrameDurationEach, pLoopCount, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				pPackerSprite.setVisible(false);
			}
		});
	}
	
	private void resetAll() {
		this.mGameScene.getBaseLayout().getLightPackerSprite().setVisible(false);
		setButtonVisible(false);
		setClickEnable(false);
		mGameScene.getBaseLayout().getmFontLayout().setVisible(false);
		mGameScene.getBaseLayout().getRollNum().setVisible(false);
		mGameScene.getBaseLayout().getLogoGroup().setVisible(true);
		
		mGameScene.getBaseLayout().getmBottomLayout().resetScore();
	}
	
	private void initScoreTimerHandler() {
		// Example: total 50 and middle 25 give a step of 2; after 12 ticks the total shows 74 with
		// 1 left, and the 13th tick sends reduceScore to -1, so the middle shows 0 and the total
		// becomes endScore 75.
		this.mTimerHandler = new UpdateTimer(0.05f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// The total is clamped at endScore and persisted on every tick.
				updateScore += perUpdateScore;
				if(updateScore <= endScore) {
					mGameScene.getBaseLayout().getmTotalScore().updateNum(updateScore);
					Shared.setScore(mGameScene.getActivity(), updateScore);
				} else {
					updateScore = endScore;
					mGameScene.getBaseLayout().getmTotalScore().updateNum(updateScore);
					Shared.setScore(mGameScene.getActivity(), updateScore);
				}
				reduceScore -= perUpdateScore;
				// The count ends only once reduceScore drops below zero, so a drain to exactly 0
				// takes one more tick. That final tick snaps the total to endScore and re-enables
				// play.
				if(reduceScore >= 0) {
					mGameScene.getBaseLayout().getmMiddleScore().updateNum(reduceScore);
				} else {
					mGameScene.getBaseLayout().getmMiddleScore().updateNum(0);
					
					updateScore = endScore;
					mGameScene.getBaseLayout().getmTotalScore().updateNum(updateScore);
					Shared.setScore(mGameScene.getActivity(), updateScore);
					
					mGameScene.getBaseLayout().getButtonStart().setEnabled(true);
					mGameScene.getBaseLayout().getmBottomLayout().setClickEnabled(true);
					mGameScene.isPlaying = false;
					mGameScene.unregisterUpdateHandler(mTimerHandler);
				}
			}
		});
	}
	
	private void initRollTimerHandler() {
		this.rollTimerHandler = new UpdateTimer(0.05f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Rolls 1 to 12; values above 6 count as big in setRollResult.
				displayNum = mRandom.nextInt(12) + 1;
				mGameScene.getBaseLayout().getRollNum().updateNum(displayNum);
				if(Shared.getIsSound(mGameScene.getActivity())) {
					mGameScene.getmMusicsManager().getLineSound().play();
				}
				
				displayCount++;
				// The roll ends on the 31st tick, about 1.55 s after it starts, and the number
				// shown last is the result.
				if(displayCount > 30) {
					displayCount = 0;
					setRollResult(displayNum);
					mGameScene.unregisterUpdateHandler(rollTimerHandler);
				}
			}
			
		});
	}
	
	private void setRollResult(int pDisplayNum) {
		// 7 to 12 is big and 1 to 6 small; a right guess doubles the middle score shown, a wrong
		// one clears it through updateNum.
		if(pDisplayNum > 6) {
			if(isBig) {
				isGuessRight = true;
				displayStr = mGameScene.getActivity().getResources().getString(R.string.bet_big_right);
				mGameScene.getBaseLayout().getmMiddleScore().updateNum(mGameScene.getBaseLayout().getmMiddleScore().getScore() * 2);
			} else {
				isGuessRight = false;
				displayStr = this.mGameScene.getActivity().getResources().getString(R.string.bet_big_wrong);
				updateNum();
			}
		} else {
			if(isBig) {
				isGuessRight = false;
				displayStr = this.mGameScene.getActivity().getResources().getString(R.string.bet_small_wrong);
				updateNum();
			} else {
				isGuessRight = true;
				displayStr = mGameScene.getActivity().getResources().getString(R.string.bet_small_right);
				mGameScene.getBaseLayout().getmMiddleScore().updateNum(mGameScene.getBaseLayout().getmMiddleScore().getScore() * 2);
			}
		}
		this.mGameScene.getBaseLayout().getmFontLayout().getChangeableText().setText(displayStr);
		this.mGameScene.getBaseLayout().adjustTextPosition();
		
		setStatus();
	}
	
	private void setStatus() {
		// After 1000 ms, a right guess hides the roll number and brings the three buttons back, so
		// the player can guess again on the doubled amount or collect; a wrong guess resets the
		// layout and hands play back to the start button.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(isGuessRight) {
					mGameScene.getBaseLayout().getRollNum().setVisible(false);
					
					setButtonVisible(true);
					setClickEnable(true);

				} else {
					resetAll();
					
					mGameScene.getBaseLayout().getButtonStart().setEnabled(true);
					mGameScene.getBaseLayout().getmBottomLayout().setClickEnabled(true);
					mGameScene.isPlaying = false;
				}
			}
		}, 1000);
	}
	
	private void updateNum() {
		this.mGameScene.getBaseLayout().getmMiddleScore().updateNum(0);
		// When the stored total is 0 after a lost guess, the recharge scene is started after 1000
		// ms.
		if(Shared.getScore(this.mGameScene.getActivity()) == 0) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mGameScene.startScene(new RechargeScene());
				}
			}, 1000);
		}
	}
	
}
