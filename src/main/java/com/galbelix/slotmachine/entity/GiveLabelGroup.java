/*
 * Shows a label sprite with a row of digits on top of it. updateNum sets the digits and centres
 * them on the label's centre X. A number of 0 hides the whole group, so a zero give amount shows
 * no label.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.galbelix.slotmachine.scene.RechargeScene;

public class GiveLabelGroup extends ViewGroupEntity{
	private NumGroup giveNum;
	private PackerSprite label;
	private RechargeScene mRechargeScene;
	public GiveLabelGroup(float pX, float pY,RechargeScene mRechargeScene) {
		super(pX, pY);
		this.mRechargeScene=mRechargeScene;
		initView();
	}
	
	private void initView() {
		label=new PackerSprite(0, 0, "shop_label");
		attachChild(label);
		giveNum=new NumGroup(24, 40, 0, "num_red",mRechargeScene);
		attachChild(giveNum);
	
	}
	
	public void updateNum(int number){
		giveNum.updateNum(number);
		float centreX = label.getCentreX();
		giveNum.setCentrePositionX(centreX);
		if(number==0){
			this.setVisible(false);
		}
	}

}
