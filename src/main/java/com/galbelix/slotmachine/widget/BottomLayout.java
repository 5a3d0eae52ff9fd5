/*
 * Runs the betting bar: eight long-press bet buttons in a row, a bet display above each, and the
 * bet bookkeeping. Each accepted click adds one to that symbol's bet and takes one coin from the
 * count stored through Shared, updating the total score on the scene's BaseLayout. resetScore
 * saves the round's bets as the previous ones and zeroes them; updateBetAsLast later charges for
 * and restores those saved bets in one step. setClickEnabled and reset act on all eight buttons
 * together.
 */
package com.galbelix.slotmachine.widget;

import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.scene.GameScene;
import com.galbelix.slotmachine.tool.LongPressButtonSprite;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine.util.ToastUtil;
import com.galbelix.slotmachine_uc.R;

public class BottomLayout extends ViewGroupEntity {

	/**
	 * Buttons overlap by 2 px: each starts 2 px left of the previous one's right edge.
	 */
	private static final float OFFSET = -2;
	/**
	 * Gap between neighbouring bet displays; the row starts at (7, -62), above the buttons.
	 */
	private static final float SCORE_OFFSET = 5.2f;
	private LongPressButtonSprite buttonApple, buttonOrange, buttonOlive,
			buttonAlarm, buttonWatermelon, buttonStar, button777, buttonBar;
	private SmallScoreLayout mAppleScore, mOrangeScore, mOliveScore,
			mAlarmScore, mWatermelonScore, mStarScore, m777Score, mBarScore;
	/**
	 * Current bet per symbol, kept between 0 and 99; only clicks, resetScore and updateBetAsLast
	 * change them.
	 */
	private int appleScore = 0, orangeScore = 0, oliveScore = 0, alarmScore = 0,
			watermelonScore = 0, starScore = 0, score777 = 0, barScore = 0;
	private GameScene mGameScene;
	/**
	 * Bets saved by the last resetScore call; all 0 until it first runs, so updateBetAsLast before
	 * then only shows the no-bet toast.
	 */
	private int oldAppleScore = 0,oldOrangeScore = 0,oldOliveScore = 0,oldAlarmScore = 0,oldWatermelonScore = 0,oldStarScore = 0,	oldScore777 = 0, oldBarScore = 0;
	/**
	 * Count of accepted clicks; only the click handler and setnowAllBetScore change it, so
	 * resetScore and updateBetAsLast leave it as it is.
	 */
	private int nowAllBetScore;
	/**
	 * Last value given to setClickEnabled, reported by isEnabled.
	 */
	private boolean isEnabled = true;
	
	public BottomLayout(float pX, float pY, GameScene pGameScene) {
		super(pX, pY);
		mGameScene = pGameScene;
		initView();
		initEvent();
	}

	private void initView() {
		buttonApple = new LongPressButtonSprite(0, 0, "button_apple");
		this.attachChild(buttonApple);
		buttonOrange = new LongPressButtonSprite(buttonApple.getRightX()
				+ OFFSET, 0, "button_orange");
		this.attachChild(buttonOrange);
		buttonOlive = new LongPressButtonSprite(buttonOrange.getRightX()
				+ OFFSET, 0, "button_olive");
		this.attachChild(buttonOlive);
		buttonAlarm = new LongPressButtonSprite(buttonOlive.getRightX() + OFFSET,
				0, "button_alarm");
		this.attachChild(buttonAlarm);
		buttonWatermelon = new LongPressButtonSprite(buttonAlarm.getRightX()
				+ OFFSET, 0, "button_watermelon");

		this.attachChild(buttonWatermelon);
		buttonStar = new LongPressButtonSprite(
				buttonWatermelon.getRightX() + OFFSET, 0, "button_star");
		this.attachChild(buttonStar);
		button777 = new LongPressButtonSprite(buttonStar.getRightX() + OFFSET,
				0, "button777");
		this.attachChild(button777);
		buttonBar = new LongPressButtonSprite(button777.getRightX() + OFFSET,
				0, "button_100bar");
		this.attachChild(buttonBar);

		mAppleScore = new SmallScoreLayout(7, -62);
		this.attachChild(mAppleScore);
		mOrangeScore = new SmallScoreLayout(mAppleScore.getRightX() + SCORE_OFFSET,
				mAppleScore.getTopY());
		this.attachChild(mOrangeScore);
		mOliveScore = new SmallScoreLayout(mOrangeScore.getRightX() + SCORE_OFFSET,
				mAppleScore.getTopY());
		this.attachChild(mOliveScore);
		mAlarmScore = new SmallScoreLayout(mOliveScore.getRightX() + SCORE_OFFSET,
				mAppleScore.getTopY());
		this.attachChild(mAlarmScore);
		mWatermelonScore = new SmallScoreLayout(mAlarmScore.getRightX()
				+ SCORE_OFFSET, mAppleScore.getTopY());
		this.attachChild(mWatermelonScore);
		mStarScore = new SmallScoreLayout(mWatermelonScore.getRightX()
				+ SCORE_OFFSET, mAppleScore.getTopY());
		this.attachChild(mStarScore);

		m777Score = new SmallScoreLayout(mStarScore.getRightX() + SCORE_OFFSET,
				mAppleScore.getTopY());
		this.attachChild(m777Score);
		mBarScore = new SmallScoreLayout(m777Score.getRightX() + SCORE_OFFSET,
				mAppleScore.getTopY());
		this.attachChild(mBarScore);
	}

	private void initEvent() {
		buttonApple.setOnClickListener(onClickListener);
		buttonOrange.setOnClickListener(onClickListener);
		buttonOlive.setOnClickListener(onClickListener);
		buttonAlarm.setOnClickListener(onClickListener);
		buttonWatermelon.setOnClickListener(onClickListener);
		buttonStar.setOnClickListener(onClickListener);
		button777.setOnClickListener(onClickListener);
		buttonBar.setOnClickListener(onClickListener);
	}
	
	/**
	 * Passes reset on to each of the eight buttons; the bet values and their displays are not
	 * touched.
	 */
	@Override
	public void reset() {
		buttonApple.reset();
		buttonOrange.reset();
		buttonOlive.reset();
		buttonAlarm.reset();
		buttonWatermelon.reset();
		buttonStar.reset();
		button777.reset();
		buttonBar.reset();
	}
	
	//设置下注按钮是否可点击
	public void setClickEnabled(boolean isEnabled){
		// The flag is stored too, so isEnabled reports it without asking the buttons.
		this.isEnabled = isEnabled;
		buttonApple.setEnabled(isEnabled);
		buttonOrange.setEnabled(isEnabled);
		buttonOlive.setEnabled(isEnabled);
		buttonAlarm.setEnabled(isEnabled);
		buttonWatermelon.setEnabled(isEnabled);
		buttonStar.setEnabled(isEnabled);
		button777.setEnabled(isEnabled);
		buttonBar.setEnabled(isEnabled);
	}
	
	//记录上次下注并清零
	public void resetScore () {
		// The current bets overwrite the saved ones before they are zeroed, so updateBetAsLast can
		// replay this round.
		oldAppleScore = appleScore;
		oldOrangeScore =orangeScore;
		oldOliveScore = oliveScore;
		oldAlarmScore = alarmScore;
		oldWatermelonScore = watermelonScore;
		oldStarScore = starScore;
		oldScore777 = score777;
		oldBarScore = barScore;
		
		appleScore = 0;
		orangeScore = 0;
		oliveScore = 0;
		alarmScore = 0;
		watermelonScore = 0;
		starScore = 0;
		score777 = 0;
		barScore = 0;
		
		mAppleScore.updateNum(0);
		mOrangeScore.updateNum(0);
		mOliveScore.updateNum(0);
		mAlarmScore.updateNum(0);
		mWatermelonScore.updateNum(0);
		mStarScore.updateNum(0);
		m777Score.updateNum(0);
		mBarScore.updateNum(0);
	}

	/**
	 * 是否投注游戏过
	 * @return
	 */
	public boolean isGamble() {
		// Only a total above 0 counts as having bet.
		int addScore = appleScore + orangeScore + oliveScore + alarmScore
				+ watermelonScore + starScore + score777 + barScore;
		if (addScore > 0)
			return true;
		return false;
	}
	
	//按上次下注重新下注,成功返回true
	public boolean updateBetAsLast() {
		// Charges the saved total all at once or not at all. Example: saved apple 3 and star 2
		// give 5; with 20 coins stored, the balance becomes 15 and both bets are restored. With a
		// saved total of 0, or fewer stored coins than that total, it only shows a toast and
		// returns false.
		boolean bInvested = false;
		int oldAllBetScore = oldAppleScore+oldOrangeScore+oldOliveScore+oldAlarmScore+oldWatermelonScore+oldStarScore+oldScore777+oldBarScore;
		if(oldAllBetScore==0){
			ToastUtil.showShortToast(mGameScene.getActivity(), R.string.game_noBet_tip);
		}else{
			int allScore = Shared.getScore(mGameScene.getActivity());
			if(allScore<oldAllBetScore){
				ToastUtil.showLongToast(mGameScene.getActivity(), R.string.game_noEnough_tip);
			}else{
				allScore = allScore - oldAllBetScore;
				// Display and stored balance are updated together, so they show the same count.
				mGameScene.getBaseLayout().getmTotalScore().updateNum(allScore);
				Shared.setScore(mGameScene.getActivity(), allScore);

				appleScore = oldAppleScore;
				orangeScore = oldOrangeScore;
				oliveScore = oldOliveScore;
				alarmScore = oldAlarmScore;
				watermelonScore = oldWatermelonScore;
				starScore = oldStarScore;
				score777 = oldScore777;
				barScore = oldBarScore;
				
		        mAppleScore.updateNum(oldAppleScore);
		       	mOrangeScore.updateNum(oldOrangeScore);
		       	mOliveScore.updateNum(oldOliveScore);
		       	mAlarmScore.updateNum(oldAlarmScore);
		       	mWatermelonScore.updateNum(oldWatermelonScore);
		       	mStarScore.updateNum(oldStarScore);
		       	m777Score.updateNum(oldScore777);
		       	mBarScore.updateNum(oldBarScore);
				
				bInvested = true;
			}
		} 
		return bInvested;
	}

	/**
	 * One listener serves all eight buttons and tells them apart by comparing the clicked entity
	 * with each button field.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Checked before any bet: at 0 coins or fewer, every bet button is disabled and
			// nothing is charged.
			int allScore = Shared.getScore(mGameScene.getActivity());
			if (allScore <= 0) {
				setClickEnabled(false);
				ToastUtil.showShortToast(mGameScene.getActivity(),R.string.game_noEnough_coin);
				return;
			}

			if (buttonApple == pButtonEntity) {
				// A symbol already at 99 returns here, before the sound and the coin charge, so a
				// capped click costs nothing.
				if (appleScore >= 99) {
					return;
				}
				appleScore += 1;
				mAppleScore.setScore(appleScore);
				mAppleScore.updateNum(appleScore);
			} else if (buttonOrange == pButtonEntity) {
				if (orangeScore >= 99) {
					return;
				}
				orangeScore += 1;
				mOrangeScore.updateNum(orangeScore);
			} else if (buttonOlive == pButtonEntity) {
				if (oliveScore >= 99) {
					return;
				}
				oliveScore += 1;
				mOliveScore.updateNum(oliveScore);
			} else if (buttonAlarm == pButtonEntity) {
				if (alarmScore >= 99) {
					return;
				}
				alarmScore += 1;
				mAlarmScore.updateNum(alarmScore);
			} else if (buttonWatermelon == pButtonEntity) {
				if (watermelonScore >= 99) {
					return;
				}
				watermelonScore += 1;
				mWatermelonScore.updateNum(watermelonScore);
			} else if (buttonStar == pButtonEntity) {
				if (starScore >= 99) {
					return;
				}
				starScore += 1;
				mStarScore.updateNum(starScore);
			} else if (button777 == pButtonEntity) {
				if (score777 >= 99) {
					return;
				}
				score777 += 1;
				m777Score.updateNum(score777);
			} else if (buttonBar == pButtonEntity) {
				if (barScore >= 99) {
					return;
				}
				barScore += 1;
				mBarScore.updateNum(barScore);
			}
			
			// The bet sound plays only when the stored sound setting is on.
			if (Shared.getIsSound(mGameScene.getActivity())) {
				mGameScene.getmMusicsManager().getBetButtonSound().play();
			}
			
			
			// The stored count is read again and lowered by one; with 1 coin it becomes 0, and the
			// next click then hits the check above and disables the buttons.
			allScore = Shared.getScore(mGameScene.getActivity()) - 1;
			mGameScene.getBaseLayout().getmTotalScore()
					.updateNum(allScore);
			Shared.setScore(mGameScene.getActivity(), allScore);
			
			// Counts every accepted click across all symbols.
			nowAllBetScore += 1;
		}

	};

	public int getNowAllBetScore() {
		return nowAllBetScore;
	}
	
	public void setnowAllBetScore(int nowAllBetScore) {
		this.nowAllBetScore = nowAllBetScore;
	}
	
	public int getAppleScore() {
		return appleScore;
	}

	public int getOrangeScore() {
		return orangeScore;
	}

	public int getOliveScore() {
		return oliveScore;
	}

	public int getAlarmScore() {
		return alarmScore;
	}

	public int getWatermelonScore() {
		return watermelonScore;
	}

	public int getStarScore() {
		return starScore;
	}

	public int getScore777() {
		return score777;
	}

	public int getBarScore() {
		return barScore;
	}
	public boolean isEnabled() {
		return isEnabled;
	}

}
