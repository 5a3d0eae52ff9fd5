/*
 * Handles a shop buy button: a click calls GooglePlayManager.buy with 2, a product string picked
 * from the item id, and the id itself.
 */
package com.galbelix.slotmachine.event;

import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.scene.RechargeScene;
import com.galbelix.slotmachine.tool.GooglePlayManager;

public class BuyOnClickListener implements ButtonEntity.OnClickListener {
	private RechargeScene mRechargeScene;
	private String itemId;

	public BuyOnClickListener(String itemId, RechargeScene mRechargeScene) {
		this.mRechargeScene = mRechargeScene;
		this.itemId = itemId;
	}

	@Override
	public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only ids "001" and "002" lead to a purchase; any other id makes the click do nothing.
		if (itemId.equals("001")) {
			GooglePlayManager.getInstance().buy(2,
					"gold_01", itemId);
		} else if (itemId.equals("002")) {
			GooglePlayManager.getInstance().buy(2,
					"gold_02", itemId);
		}
	}

}
