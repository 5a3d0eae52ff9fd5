/*
 * Shows the shop as a dialog: an 80 percent black overlay with a ShopGroup on top. It also acts as
 * the Google Play billing listener, registered with GooglePlayManager on create. Activity results
 * go to GooglePlayManager first. When an unmanaged purchase succeeds, its SKU chooses a score
 * bonus that is added to the saved score before the dialog closes. GooglePlayManager is released
 * in onDestroy.
 */
package com.galbelix.slotmachine.scene;

import android.content.Intent;
import android.view.KeyEvent;

import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.orange.googleplaysdk.IGooglePlayListener;
import com.orangegame.engine.entity.scene.DialogScene;
import com.orangegame.engine.entity.scene.tool.SceneBundle;
import com.galbelix.slotmachine.entity.ShopGroup;
import com.galbelix.slotmachine.tool.GooglePlayManager;
import com.galbelix.slotmachine.tool.MusicsManager;
import com.galbelix.slotmachine.util.LogUtil;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine.util.ToastUtil;
import com.galbelix.slotmachine_uc.R;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * 充值界面场景
 */
public class RechargeScene extends DialogScene implements IGooglePlayListener{
	private Rectangle mRectangle;
	
	private MusicsManager mMusicsManager;

	@Override
	public void onCreate(SceneBundle mSceneBundle) {
		super.onCreate(mSceneBundle);
		mMusicsManager=MusicsManager.getInstance();
		initView();
		
		GooglePlayManager.getInstance().init(getActivity(), this);
	}
	
	private void initView()
	{
		mRectangle=new Rectangle(0, 0, getRightX(), getBottomY());
		mRectangle.setColor(0, 0, 0, 0.8f);
		attachChild(mRectangle);
		
		ShopGroup mShopGroup=new ShopGroup(0, 0,this);
		// The shop panel is placed 50 to the right of the screen centre.
		mShopGroup.setCentrePosition(getCentreX()+50, getCentreY());
		attachChild(mShopGroup);
	}
	
	public MusicsManager getmMusicsManager() {
		return mMusicsManager;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
	    if (!GooglePlayManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves
	        LogUtil.showLog_d("onActivityResult 结果没有被IABUtil处理.");
	        // Only results the billing helper did not handle fall through to the base scene.
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	    	LogUtil.showLog_d("onActivityResult 结果已被IABUtil处理.");
	    }
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up is reported as handled.
		return true;
	}

	@Override
	public void onPlayManageSuccessd(boolean pIsSucc, Purchase pPurchase) {
		LogUtil.showLog_i("受管理的商品购买情况");
	}

	@Override
	public void onPlayNorManageSuccessd(boolean pIsSucc, Purchase pPurchase) {
		LogUtil.showLog_i("不受管理的商品购买情况");
		if (pIsSucc) {
			LogUtil.showLog_i("支付成功");
			// gold_01 adds 200 and gold_02 adds 800. Any other SKU, or a failed payment, leaves
			// the score unchanged.
			if (pPurchase.getSku().equals("gold_01")) {
				buyScore(200);
			}else if (pPurchase.getSku().equals("gold_02")) {
				buyScore(800);
			}
		}else {
			LogUtil.showLog_i("支付失败");
			
		}
	}

	@Override
	public void onQueryFinished(boolean pIsSucc, Inventory pInventory) {
		LogUtil.showLog_i("商品查询情况");
	}
	
	/**
	 * 购买到具体的分数
	 * @param pScore 增加的分数
	 */
	private void buyScore(int pScore)
	{
		// Reads the saved score, adds the bonus and writes it back. For example, a stored 1000
		// plus a gold_02 purchase stores 1800. A toast then shows and finish() closes the dialog.
		int userScore=Shared.getScore(getActivity());
		userScore+=pScore;
		Shared.setScore(getActivity(), userScore);
		ToastUtil.showLongToast(getActivity(), R.string.buy_succ_tip);
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Billing is released after the base scene's teardown.
		GooglePlayManager.getInstance().onDestroy();
	}
	
}
