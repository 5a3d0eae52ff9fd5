/*
 * A tiled button that shrinks to 90% on a press and returns to full size on cancel, on a drag
 * outside its bounds, or on release. Only a release inside the bounds calls the click listener,
 * and only while enabled.
 */
package com.galbelix.slotmachine.tool;

import com.orangegame.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class ChangeButtonSprite extends ButtonEntity {
	private boolean enabled = true;

	public ChangeButtonSprite(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return false;
		}
		// When disabled, a down event skips the shrink and, inside the bounds, matches no branch,
		// so the press shows nothing.
		if (pSceneTouchEvent.isActionDown() && enabled) {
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
