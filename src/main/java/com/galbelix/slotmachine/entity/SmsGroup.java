/*
 * Lays out two ShopItemGroups side by side, gap_x apart, with item ids "001" and "002". The first
 * gets a give number of 0, which hides its label, and the second shows 200. setVisible passes
 * visibility down to both items, which also enable or disable their buttons.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.galbelix.slotmachine.scene.RechargeScene;

public class SmsGroup extends ViewGroupEntity{
	/**
	 * Horizontal distance between the left edges of the two items.
	 */
	private static final int gap_x=244;
	private ShopItemGroup mShopItemGroup_2rmb;
	private ShopItemGroup mShopItemGroup_6rmb;
	private RechargeScene mRechargeScene;
	
	public SmsGroup(float pX, float pY,RechargeScene mRechargeScene) {
		super(pX, pY);
		this.mRechargeScene=mRechargeScene;
		initView();
		addToGroup();
	}
	
	private void initView(){
		mShopItemGroup_2rmb= new ShopItemGroup("001", 0, 0, "shop_2rmb", "shop_gold_small", "shop_gold200",mRechargeScene);
		mShopItemGroup_2rmb.updateGiveNum(0);
		mShopItemGroup_6rmb=new ShopItemGroup("002", gap_x, 0, "shop_6rmb", "shop_gold_big", "shop_gold600",mRechargeScene);
		mShopItemGroup_6rmb.updateGiveNum(200);
		
	}
	
	private void addToGroup(){
		this.attachChild(mShopItemGroup_2rmb);
		this.attachChild(mShopItemGroup_6rmb);
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		this.mShopItemGroup_2rmb.setVisible(pVisible);
		this.mShopItemGroup_6rmb.setVisible(pVisible);
	}
	
	
}
