/*
 * Stand-in for the 2D engine's game activity: a stack of scenes over AndEngine's activity. The top
 * scene gets each frame (unless it ignores updates), the activity's pause and resume, key-ups and
 * activity results. The camera's size is set by SingleScreenActivity.
 */
package com.orangegame.engine.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.orangegame.engine.entity.scene.SingleScreenScene;
import com.orangegame.engine.entity.scene.tool.SceneBundle;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class OrangeGameActivity extends BaseGameActivity {
	private final List<SingleScreenScene> mScenes = new ArrayList<SingleScreenScene>();
	private float mCameraWidth;
	private float mCameraHeight;
	private boolean mPaused;

	public float getCameraWidth() {
		return mCameraWidth;
	}

	public float getCameraHeight() {
		return mCameraHeight;
	}

	protected void setCameraSize(float pWidth, float pHeight) {
		mCameraWidth = pWidth;
		mCameraHeight = pHeight;
	}

	/** The scene on top of the stack, or null before the first one starts. */
	public SingleScreenScene getTopScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	/** Pauses the top scene, pushes the new one, then creates and resumes it. */
	public void startScene(SingleScreenScene pScene) {
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onPause();
		}
		pScene.setActivity(this);
		mScenes.add(pScene);
		pScene.onCreate(new SceneBundle());
		pScene.onResume();
	}

	/** Destroys and removes the scene; when it was on top, the one now on top resumes. */
	public void finishScene(SingleScreenScene pScene) {
		boolean wasTop = pScene == getTopScene();
		if (wasTop) {
			pScene.onPause();
		}
		pScene.onDestroy();
		mScenes.remove(pScene);
		SingleScreenScene top = getTopScene();
		if (wasTop && top != null) {
			top.onResume();
		}
	}

	@Override
	protected void onEngineUpdate(float pSecondsElapsed) {
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SingleScreenScene top = getTopScene();
		if (mPaused && top != null) {
			top.onResume();
		}
		mPaused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPaused = true;
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onPause();
		}
	}

	/** Key-ups go to the top scene; back never finishes the activity by itself. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		SingleScreenScene top = getTopScene();
		if (top != null && top.onKeyUp(keyCode, event)) {
			return true;
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onActivityResult(requestCode, resultCode, data);
		}
	}
}
