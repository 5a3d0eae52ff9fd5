/*
 * Stand-in for the 2D engine's single-screen activity. onCreate shows the layout "main", asks for the
 * orientation, sizes the camera from the desired size and ratio mode (1 keeps the height and widens
 * to the screen's ratio, 2 keeps the width), then calls onLoadResources, onInit and onLoadComplete
 * once. Touches on the activity are scaled from screen pixels to the camera and go to the top scene.
 */
package com.orangegame.engine.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.orangegame.engine.entity.scene.SingleScreenScene;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class SingleScreenActivity extends OrangeGameActivity {

	protected abstract float getDesiredWidth();

	protected abstract float getDesiredHeight();

	protected abstract int getRatioMode();

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract void onInit();

	public void onLoadResources() {
	}

	public void onLoadComplete() {
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(getResources().getIdentifier("main", "layout", getPackageName()));
		setRequestedOrientation(getScreenOrientation() == EngineOptions.ScreenOrientation.LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (getRatioMode() == 1) {
			setCameraSize(getDesiredHeight() * getRealRatio(), getDesiredHeight());
		} else {
			setCameraSize(getDesiredWidth(), getDesiredWidth() / getRealRatio());
		}
		onLoadResources();
		onInit();
		onLoadComplete();
	}

	/** The screen's width over its height. */
	protected float getRealRatio() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (float) metrics.widthPixels / metrics.heightPixels;
	}

	protected float getDesiredRatio() {
		return getDesiredWidth() / getDesiredHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		SingleScreenScene top = getTopScene();
		if (top == null) {
			return super.onTouchEvent(event);
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float x = event.getX() * getCameraWidth() / metrics.widthPixels;
		float y = event.getY() * getCameraHeight() / metrics.heightPixels;
		top.onSceneTouchEvent(new TouchEvent(event.getActionMasked(), x, y));
		return true;
	}
}
