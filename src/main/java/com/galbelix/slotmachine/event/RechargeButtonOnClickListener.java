/*
 * Opens a new RechargeScene from the game scene on each click, playing a sound first when
 * Shared.getIsSound reports sound on.
 */
package com.galbelix.slotmachine.event;

import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.scene.GameScene;
import com.galbelix.slotmachine.scene.RechargeScene;
import com.galbelix.slotmachine.util.Shared;

public class RechargeButtonOnClickListener implements ButtonEntity.OnClickListener {

	/**
	 * Supplies the activity for the sound setting, the music manager, and the call that starts the
	 * scene.
	 */
	private GameScene mGameScene;

	public RechargeButtonOnClickListener(GameScene pGameScene) {
		mGameScene = pGameScene;
	}

	@Override
	public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (Shared.getIsSound(mGameScene.getActivity())) {
			mGameScene.getmMusicsManager().getActionHelpIn().play();
		}
		mGameScene.startScene(new RechargeScene());
	}

}
