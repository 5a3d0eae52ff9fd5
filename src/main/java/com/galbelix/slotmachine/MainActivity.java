/*
 * Sets up the landscape game screen for the slot machine and ties third-party services to the
 * activity lifecycle. onCreate starts the ad SDK and the analytics and update checks,
 * onStart/onStop pair the ad SDK and EasyTracker, and onResume/onPause start and stop the engine
 * alongside the analytics session. Once the logo textures are loaded, the engine calls
 * onLoadComplete, which opens the logo scene. Touches reach the ad SDK before the engine.
 */
package com.galbelix.slotmachine;

import android.os.Bundle;
import android.view.MotionEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.iinmobi.adsdk.AdSdk;
import com.orange.update.OrangeUpdate;
import com.orangegame.engine.activity.SingleScreenActivity;
import com.orangegame.engine.resources.texture.TextureResources;
import com.galbelix.slotmachine.scene.LogoScene;
import com.galbelix.slotmachine.tool.MusicsManager;
import com.galbelix.slotmachine.util.Constant;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.anddev.andengine.engine.options.EngineOptions;

public class MainActivity extends SingleScreenActivity {

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		//-----集成广告
		AdSdk.getInstance().start(this);
		// 设置发布链接到google play
		AdSdk.getInstance().setGooglePlayApp();
		
		//-----自动更新
        MobclickAgent.onError(this);
        //下载在线参数配置
        MobclickAgent.updateOnlineConfig(this);
        UmengUpdateAgent.update(this);
        // Both update checks run on every creation of the activity, after the analytics setup
        // above.
        OrangeUpdate.update(this);
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The engine is stopped here and restarted in onResume, so the game loop does not run
		// while the activity is out of the foreground.
		this.getEngine().stop();
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		AdSdk.getInstance().activityStop(this);
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The ad SDK and EasyTracker are started here and stopped in onStop, so each visible
		// period is bracketed by a matching start and stop.
		AdSdk.getInstance().activityStart(this, 0);
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getEngine().start();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected float getDesiredWidth() {
		return Constant.DESIRED_WIDTH;
	}

	@Override
	protected float getDesiredHeight() {
		return Constant.DESIRED_HEIGHT;
	}

	@Override
	protected int getRatioMode() {
		// A real aspect ratio wider than the desired one gives 1; an equal or narrower one gives
		// 2. For example, a real 1.78 against a desired 1.5 gives 1.
		return this.getRealRatio() > this.getDesiredRatio() ? 1 : 2;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	@Override
	public void onLoadResources() {
		// Only the logo textures are loaded at this stage, because the logo scene is the first one
		// started by onLoadComplete.
		super.onLoadResources();

		//这里加载logo界面要用到的资源
		TextureResources.loadTexturesFromAssets(this, this.getTextureManager(), "gfx/logo.xml");
	}
	
	@Override
	protected void onInit() {
		
	}

	@Override
	public void onLoadComplete() {
		this.startScene(new LogoScene());
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		// When the ad SDK reports that it handled the touch, the event is consumed and never
		// reaches the game.
		if (AdSdk.getInstance().onTouchEvent(event)){
			return true;
		}
		return super.onTouchEvent(event);
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Music is released before the process is killed, because nothing runs after killProcess.
		MusicsManager.getInstance().bgMusicRelease();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
