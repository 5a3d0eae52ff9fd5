package com.galbelix.slotmachine.event;

import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.scene.GameScene;

import java.util.Random;

public class StartButtonOnClickListener implements ButtonEntity.OnClickListener {

	private GameScene mGameScene;
	
	private int jumpNum;

	public StartButtonOnClickListener(GameScene pGameScene) {
		mGameScene = pGameScene;
	}

	@Override
	public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// without a fresh bet, repeat the last one; stop if that is not possible
		if (!mGameScene.getBaseLayout().getmBottomLayout().isGamble()) {
			boolean isCanRun = mGameScene.getBaseLayout().getmBottomLayout().updateBetAsLast();
			if(!isCanRun){
				return;
			}
		} 
			
		mGameScene.getBaseLayout().getEndSprite().setVisible(false);
		
		// Start stays disabled for the whole run; only a losing result in GameScene re-enables it.
		mGameScene.getBaseLayout().getButtonStart().setEnabled(false);
		
		Random rand = new Random();
		
		// nextInt(22) gives 0 to 21, so jumpNum is 44 to 65.
		jumpNum = 44 + rand.nextInt(22);
		mGameScene.isPlaying = true;
		// no betting while the lights are running
		mGameScene.getBaseLayout().getmBottomLayout().setClickEnabled(false);
		// Registering the scene's repeating timer starts the run, one board position per tick.
		mGameScene.registerUpdateHandler(mGameScene.getTimerHandler());
		
		// The bet total is cleared once the run starts, so GameScene.onDestroy refunds nothing for
		// a bet already played.
		mGameScene.getmBottomLayout().setnowAllBetScore(0);
	}

	public int getJumpNum() {
		return jumpNum;
	}

	
}
