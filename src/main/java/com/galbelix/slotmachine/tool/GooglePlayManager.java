/*
 * Holds one shared GooglePlay billing wrapper for the game. init builds it with the activity, a
 * listener and the list of purchasable SKUs; buy starts a purchase; handleActivityResult passes
 * results back from the activity; onDestroy shuts it down. init must run before the other three,
 * which call the wrapper without a null check.
 */
package com.galbelix.slotmachine.tool;

import android.content.Intent;

import com.orange.googleplaysdk.GooglePlay;
import com.orange.googleplaysdk.IGooglePlayListener;
import com.orangegame.engine.activity.OrangeGameActivity;
import com.galbelix.slotmachine.util.LogUtil;
import com.galbelix.slotmachine.util.ToastUtil;
import com.galbelix.slotmachine_uc.R;

import java.util.ArrayList;

public class GooglePlayManager {

  private static GooglePlayManager mGooglePlayManager;
  private GooglePlay mGooglePlay;
  private OrangeGameActivity activity;

  private GooglePlayManager() {

  }

  /**
   * Created lazily on the first call; every later call returns that same instance.
   */
  public static GooglePlayManager getInstance() {
    if (mGooglePlayManager == null) {
      mGooglePlayManager = new GooglePlayManager();
    }
    return mGooglePlayManager;
  }

  public void init(OrangeGameActivity activity, IGooglePlayListener pGooglePlayListener) {
    this.activity = activity;
    LogUtil.showLog_d("谷歌支付初始化");
    ArrayList<String> skus = new ArrayList<String>();
    skus.add("gold_01");
    skus.add("gold_02");
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    mGooglePlay =
            new GooglePlay(activity, base64EncodedPublicKey, pGooglePlayListener, skus);
  }

  public void buy(int playMode, String sku, String itemId) {
    boolean result = mGooglePlay.play(playMode, sku, itemId);
    // A false return from play shows the processing tip as a long toast and does nothing else.
    if (!result) {
      ToastUtil.showLongToast(activity, R.string.Processing_tip);
    }
  }

  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    LogUtil.showLog_d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
    return mGooglePlay.handleActivityResult(requestCode, resultCode, data);
  }

  public void onDestroy() {
    LogUtil.showLog_d("谷歌支付onDestroy");
    mGooglePlay.onDestroy();
  }

}
