/*
 * Stand-in for the 2D engine's scene: an entity the size of the camera, one of the activity's stack.
 * The lifecycle methods are for subclasses. A touch goes to the topmost visible ButtonEntity (last
 * attached, depth first) whose box holds it; the moves, up and cancel of that touch go to the same one.
 */
package com.orangegame.engine.entity.scene;

import android.content.Intent;
import android.view.KeyEvent;

import com.orangegame.engine.activity.OrangeGameActivity;
import com.orangegame.engine.entity.scene.tool.SceneBundle;
import com.orangegame.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class SingleScreenScene extends Entity {
	private OrangeGameActivity mActivity;
	private int mRequestCode;
	private int mResultCode;
	private ButtonEntity mTouchTarget;

	public void setActivity(OrangeGameActivity pActivity) {
		mActivity = pActivity;
	}

	public OrangeGameActivity getActivity() {
		return mActivity;
	}

	public void onCreate(SceneBundle pSceneBundle) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void startScene(SingleScreenScene pScene) {
		mActivity.startScene(pScene);
	}

	public void startSceneForResult(SingleScreenScene pScene, int pRequestCode) {
		pScene.setRequestCode(pRequestCode);
		mActivity.startScene(pScene);
	}

	public void finish() {
		mActivity.finishScene(this);
	}

	public void setRequestCode(int pRequestCode) {
		mRequestCode = pRequestCode;
	}

	public void setResult(int pResultCode) {
		mResultCode = pResultCode;
	}

	@Override
	public float getWidth() {
		return mActivity.getCameraWidth();
	}

	@Override
	public float getHeight() {
		return mActivity.getCameraHeight();
	}

	public boolean onSceneTouchEvent(TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			mTouchTarget = findTouchTarget(this, pTouchEvent);
			return mTouchTarget != null;
		}
		ButtonEntity target = mTouchTarget;
		if (target == null) {
			return false;
		}
		if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			mTouchTarget = null;
		}
		return target.onAreaTouched(pTouchEvent, pTouchEvent.getX() - target.getSceneX(), pTouchEvent.getY() - target.getSceneY());
	}

	private static ButtonEntity findTouchTarget(Entity pParent, TouchEvent pTouchEvent) {
		for (int i = pParent.getChildCount() - 1; i >= 0; i--) {
			Entity child = pParent.getChild(i);
			if (!child.isVisible()) {
				continue;
			}
			ButtonEntity target = findTouchTarget(child, pTouchEvent);
			if (target != null) {
				return target;
			}
			if (child instanceof ButtonEntity && child.contains(pTouchEvent.getX(), pTouchEvent.getY())
					&& ((ButtonEntity) child).onAreaTouched(pTouchEvent, pTouchEvent.getX() - child.getSceneX(),
							pTouchEvent.getY() - child.getSceneY())) {
				return (ButtonEntity) child;
			}
		}
		return null;
	}
}
