/*
 * Builds the shop panel from a background, the SmsGroup of purchase items offset at (90, 70), and
 * an exit button placed 549 across and 15 down from the background's top-left corner. Children are
 * attached background first. Tapping exit calls finish on the recharge scene.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.scene.RechargeScene;

public class ShopGroup extends ViewGroupEntity {
	private PackerSprite shopBg;
	private SmsGroup mSmsGroup;
	private ButtonEntity exitButton;
	private RechargeScene mRechargeScene;
	
	public ShopGroup(float pX, float pY,RechargeScene mRechargeScene) {
		super(pX, pY);
		this.mRechargeScene=mRechargeScene;
		initView();
		addToGroup();
		initEvent();
	}
	
	private void initView(){
		shopBg=new PackerSprite(0.0f, 0.0f, "shop_bg");
		mSmsGroup=new SmsGroup(90.0f, 70.0f,mRechargeScene);
	    exitButton=new ButtonEntity(shopBg.getLeftX()+549, shopBg.getTopY()+15, "shop_exit");
	}
	
	private void addToGroup(){
		this.attachChild(shopBg);
		this.attachChild(mSmsGroup);
		this.attachChild(exitButton);
	}
	
	private void initEvent(){
		exitButton.setOnClickListener(onClickListener);
	}
	
	/**
	 * Compares the sender with exitButton, so this listener ignores any other button it is
	 * attached to.
	 */
	private ButtonEntity.OnClickListener onClickListener= new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(exitButton==pButtonEntity){
				mRechargeScene.finish();
			}
		}
	};
}
