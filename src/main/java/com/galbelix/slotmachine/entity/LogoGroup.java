/*
 * Places one logo sprite at the group's origin; the scene passed in is only stored.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.galbelix.slotmachine.scene.GameScene;

public class LogoGroup extends ViewGroupEntity {

	private PackerSprite logoSprite;
	private GameScene mGameScene;

	public LogoGroup(float pX, float pY,GameScene mGameScene) {
		super(pX, pY);
		this.mGameScene=mGameScene;
		initView();
	}

	private void initView() {
		logoSprite = new PackerSprite(0, 0, "logo");
		this.attachChild(logoSprite);
	}

	/**
	 * Sets the logo sprite's visibility as well as the group's, so both flags match after every
	 * call.
	 */
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		logoSprite.setVisible(pVisible);
	}
	
}
