/*
 * A tiled button that shrinks to 90% on a press and returns to full size on cancel, on leaving its
 * bounds, or on release, calling the click listener on a release inside the bounds. Only the click
 * checks the enabled flag, so the press shrink happens even while disabled.
 */
package com.galbelix.slotmachine.tool;

import com.orangegame.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScaleButtonSprite extends ButtonEntity {

	private boolean enabled = true;

	public ScaleButtonSprite(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown() ) {
			this.setScale(0.9f);
		} else if (pSceneTouchEvent.isActionCancel()
				|| !this.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
			this.setScale(1f);
		} else if (pSceneTouchEvent.isActionUp()) {
			this.setScale(1f);
			if (this.getOnClickListener() != null && enabled) {
				this.getOnClickListener().onClick(this, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		}
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
