/*
 * Stand-in for the 2D engine's button: a sprite of a named region. A press shows tile 1 where the
 * region has two (as does a button turned off); a release inside the button clicks its listener while
 * it is enabled.
 */
package com.orangegame.engine.entity.view.widget;

import com.orangegame.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

public class ButtonEntity extends PackerSprite {
	private OnClickListener mOnClickListener;
	private boolean mEnabled = true;
	private boolean mPressed;

	public ButtonEntity(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	public OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
		showTile(!pEnabled);
	}

	private void showTile(boolean pPressedOrOff) {
		if (getTextureRegion().getTileCount() > 1) {
			setCurrentTileIndex(pPressedOrOff ? 1 : 0);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!isVisible()) {
			return false;
		}
		boolean inside = contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
		} else if (pSceneTouchEvent.isActionUp() && mPressed && inside) {
			mPressed = false;
			if (mEnabled && mOnClickListener != null) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel() || !inside) {
			mPressed = false;
		}
		showTile(mPressed || !mEnabled);
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
