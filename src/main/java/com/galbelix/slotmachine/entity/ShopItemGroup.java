/*
 * Builds one purchasable item from the resource names passed in: a button drawn from the item
 * background, a give label, a price sprite, a gold icon and a gold-amount sprite. Tapping the
 * button hands the item id and the scene to a BuyOnClickListener. updateGiveNum forwards to the
 * label, which hides itself on 0.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.event.BuyOnClickListener;
import com.galbelix.slotmachine.scene.RechargeScene;

public class ShopItemGroup extends ViewGroupEntity{

	private ButtonEntity itemButton;
	private PackerSprite goldIcon;
	private PackerSprite goldNum;
	private PackerSprite moneyNum;
	private GiveLabelGroup mLabelGroup;
	private RechargeScene mRechargeScene;
	private String itemId;
	private String moneyResString;
	private String goldResString;
	private String goldNumResString;
	
	public ShopItemGroup(String itemId,float pX, float pY,String moneyReString,
			String goldResString,String goldNumResString,RechargeScene mRechargeScene) {
		super(pX, pY);
		this.itemId= itemId;
		this.mRechargeScene=mRechargeScene;
		this.moneyResString=moneyReString;
		this.goldResString=goldResString;
		this.goldNumResString=goldNumResString;
		initView();
		addToGroup();
		initEvent();
	}
	
	private void initView(){
		itemButton= new ButtonEntity(0, 0, "shop_item_bg");
		mLabelGroup= new GiveLabelGroup(-5f, 4f,mRechargeScene);
		moneyNum= new PackerSprite(90, 25, moneyResString);
		// Right-aligns the price 23 inside the button's right edge. Below, the amount is centred 3
		// left of the button's centre. Both positions are measured after the button is built.
		moneyNum.setRightPositionX(itemButton.getRightX()-23);
		goldIcon=new PackerSprite(41, 70, goldResString);
		goldNum=new PackerSprite(60, 145, goldNumResString);
		goldNum.setCentrePositionX(itemButton.getCentreX()-3);
	
	}
	
	private void addToGroup(){
		this.attachChild(itemButton);
		this.attachChild(mLabelGroup);
		this.attachChild(moneyNum);
		this.attachChild(goldIcon);
		this.attachChild(goldNum);
	}
	
	private void initEvent(){
		itemButton.setOnClickListener(new BuyOnClickListener(itemId, mRechargeScene));
	}

	public void updateGiveNum(int number) {
		mLabelGroup.updateNum(number);
	}
	/**
	 * Sets the button's enabled flag along with its visibility.
	 */
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		itemButton.setVisible(pVisible);
		this.itemButton.setEnabled(pVisible);
	}
	
}
