/*
 * Runs the slot board: an engine timer lights 22 positions one step at a time until it reaches a
 * stop picked by weighted chance, then shows the result. The start button marks isPlaying,
 * disables betting and registers the timer; when the step total is reached, the timer unregisters
 * itself and showResult runs 500 ms later. A loss re-enables betting and may open the recharge
 * scene; onDestroy adds the bet still on the table back to the stored score.
 */
package com.galbelix.slotmachine.scene;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;

import com.orangegame.engine.entity.scene.tool.SceneBundle;
import com.galbelix.slotmachine.event.UpdateTimer;
import com.galbelix.slotmachine.modle.Vo_probability;
import com.galbelix.slotmachine.tool.GameTool;
import com.galbelix.slotmachine.util.LogUtil;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine.util.ToastUtil;
import com.galbelix.slotmachine.util.Util;
import com.galbelix.slotmachine.widget.BaseLayout;
import com.galbelix.slotmachine.widget.BottomLayout;
import com.galbelix.slotmachine.widget.FontLayout;
import com.galbelix.slotmachine_uc.R;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class GameScene extends BaseScene {

	private BaseLayout mBaseLayout;

	private GameTool mGameTool;
	
	private UpdateTimer mTimerHandler;
	
	private Handler mHandler;
	
	private Vo_probability vo_probability;

	int index = 0;
	
	/**
	 * Next position to light; it can reach 22 after a tick and is wrapped to 0 before use.
	 */
	int curIndex = 0;
	
	/**
	 * Where the last run stopped; the next run lights from here.
	 */
	public int startIndex = 0;
	
	private float speed_time = 0.4f;
	
	// steps taken in the current run
	private int jumpCount = 0;
	
	/**
	 * Steps in the current run; 0 means not chosen yet, so the next tick picks the stop.
	 */
	private int jumpNum =0;
	
	public boolean isPlaying = false;
	
	boolean isExit = false;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		
		mGameTool = new GameTool(this);
		
		mHandler = new Handler();
		
		
		vo_probability = new Vo_probability();
		
		vo_probability.loadProbability(getActivity());
		
		// The timer is built before any start click can register it through getTimerHandler.
		initTimerHandler();
		initView();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// a second back press within two seconds leaves the game
			if(isExit){
				setRequestCode(REQUEST_CODE);
		        setResult(Activity.RESULT_CANCELED);
		        finish();
			}else{
				ToastUtil.showShortToast(getActivity(), R.string.game_back_tip);
			}
			// Set on every press; a one-shot 2 s timer clears it and then unregisters itself.
			isExit = true;
			registerUpdateHandler(new UpdateTimer(2f, false, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					isExit = false;
					unregisterUpdateHandler(pTimerHandler);
				}
			}));
		}
		return true;
	}

	private void initView() {
		mBaseLayout = new BaseLayout(0, 0, this);

		mBaseLayout.setCentrePositionX(super.getCentreX());

		attachChild(mBaseLayout);
	}

	private void initTimerHandler() {
		
		mTimerHandler = new UpdateTimer(speed_time, true,new ITimerCallback() {
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// wrap around the 22 board positions
				if(curIndex >= 22){
					
					curIndex=0;
					
				} 
				mGameTool.setJumpEffect(curIndex);
				curIndex++;
				
				jumpCount++;
				
				if(jumpNum==0){
					// With startIndex 5 and stop 3, jumpNum is 44+3+17+1 = 65; step k lights
					// (5+k-1) mod 22, so step 65 lights 69 mod 22 = 3, the chosen stop for any
					// startIndex.
					int index = vo_probability.getStopIndex();
					
					// two full laps, back to position 0, then on to the chosen stop
					jumpNum = 44 + index  +(22 - startIndex)+ 1;
					LogUtil.showLog_d("\u505c\u7559\u4f4d\u7f6e:" + index);
					LogUtil.showLog_d("jumpNum:" + jumpNum);
				}
				
				// The next wait is recomputed on each tick from jumpCount and jumpNum by
				// Util.getSpeed.
				speed_time = Util.getSpeed(jumpCount, jumpNum);
							
				mTimerHandler.setTimerSeconds(speed_time);
				
				if(jumpCount >= jumpNum){
					
					// curIndex was already moved past the lit position, so it steps back; zeroed
					// counters make the next run pick a new stop.
					curIndex--;
					jumpCount = 0;
					jumpNum = 0;
					startIndex = curIndex;
					showResult(curIndex);
					
					unregisterUpdateHandler(mTimerHandler);
					
				}
			}
		});
		
	}
	
	/**
	 * Shows the stop position and the result of the run after a short delay.
	 */
	private void showResult(final int curIndex){
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mBaseLayout.getEndSprite().setVisible(true);
				mBaseLayout.getEndSprite().setPosition(
						mBaseLayout.getOffsetX()[curIndex],
						mBaseLayout.getOffsetY()[curIndex]);
				LogUtil.showLog_d("\u7ed3\u679ccurIndex:"+curIndex);
				// Any score above zero is a win; zero or less takes the loss branch.
				final int resultScore = mGameTool.getGameResultScore(curIndex);
				mBaseLayout.getmMiddleScore().updateNum(resultScore);

				if (resultScore > 0) {
					if (Shared.getIsSound(getActivity())) {
						getmMusicsManager().getWinSound().play();
					}
					
					// On a win, isPlaying stays true and the start button stays disabled here.
					setItemsVisible();
				} else {
					if (Shared.getIsSound(getActivity())) {
						getmMusicsManager().getLoseSound().play();
					}
					isPlaying = false;
					mBaseLayout.getButtonStart().setEnabled(true);
					mBaseLayout.getmBottomLayout().setClickEnabled(true);
					mBaseLayout.getmBottomLayout().resetScore();
					startToRechargeScene();
				}
				
			}
		}, 500);
	}
	
	/**
	 * Shows the win display.
	 */
	private void setItemsVisible(){
		mBaseLayout.getLogoGroup().setVisible(false);
		mBaseLayout.getLightPackerSprite().setVisible(true);
		mBaseLayout.getmFontLayout().setVisible(true);
		mBaseLayout.getmMiddleLayout().setButtonVisible(true);
		mBaseLayout.getmMiddleLayout().setClickEnable(true);
	}
	
	private void startToRechargeScene(){
		// Only an exact zero opens recharge, one second after the loss.
		if(Shared.getScore(getActivity()) == 0){
			// out of coins: open the recharge scene
			mHandler.postDelayed(new Runnable() {
				public void run() {
					startScene(new RechargeScene());
				}
			}, 1000);
		}
	}

	public BaseLayout getBaseLayout() {
		return mBaseLayout;
	}

	public UpdateTimer getTimerHandler() {
		return mTimerHandler;
	}
	
	public BottomLayout getmBottomLayout(){
		return mBaseLayout.getmBottomLayout();
	}
	
	public FontLayout getmFontLayout(){
		return mBaseLayout.getmFontLayout();
	}

	public void onResume(){
		super.onResume();
		
		int allScore = Shared.getScore(getActivity());

		mBaseLayout.getmTotalScore().updateNum(allScore);
		// Betting is re-enabled only when no run is in progress.
		if(!mBaseLayout.getmBottomLayout().isEnabled()){
			if(!isPlaying){
				mBaseLayout.getmBottomLayout().setClickEnabled(true);
			}
		}
				
		// Undoes onPause so a paused run's timer ticks again.
		this.setIgnoreUpdate(false);
		
		if(getmMusicsManager().getGame_bgMusic().isPlaying()){
			getmMusicsManager().bgMusicPause();
		}
	}
	public void onPause(){
		super.onPause();
		getmBottomLayout().reset();
		
		this.setIgnoreUpdate(true);
		
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// give back the bet that is still on the table
		int allScore = Shared.getScore(getActivity());
		allScore += getmBottomLayout().getNowAllBetScore();
		Shared.setScore(getActivity(), allScore);
		getmBottomLayout().setnowAllBetScore(0);
	}
	
	

}
